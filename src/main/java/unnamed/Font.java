package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Font {
	public static Font getFont(int p0, int p1, int p2) {
		throw new RuntimeException("not written yet");
	}
	public int charWidth(char p0) {
		throw new RuntimeException("not written yet");
	}
}
