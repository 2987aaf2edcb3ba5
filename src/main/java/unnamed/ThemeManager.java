package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class ThemeManager {
	public static ThemeManager getInstance() {
		throw new RuntimeException("not written yet");
	}
	public ThemeStyle getStyle(String p0) {
		throw new RuntimeException("not written yet");
	}
	public ControlRenderer getRenderer() {
		throw new RuntimeException("not written yet");
	}
	public void setTheme(Hashtable p0) {
		throw new RuntimeException("not written yet");
	}
	public ScrollBarPainter getScrollBarPainter() {
		throw new RuntimeException("not written yet");
	}
}
