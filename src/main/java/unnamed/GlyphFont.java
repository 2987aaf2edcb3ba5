package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class GlyphFont {
	public GlyphFont() {
	}
}
