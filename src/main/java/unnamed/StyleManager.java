package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class StyleManager {
	public static StyleManager getInstance() {
		throw new RuntimeException("not written yet");
	}
	public ThemeStyle getStyle(String p0) {
		throw new RuntimeException("not written yet");
	}
	public ScrollBarPainter getScrollBarPainter() {
		throw new RuntimeException("not written yet");
	}
}
