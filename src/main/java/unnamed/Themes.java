package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Themes {
	public static Font getDefaultFont() {
		throw new RuntimeException("not written yet");
	}
}
