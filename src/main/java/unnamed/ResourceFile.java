package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class ResourceFile {
	public static ResourceFile load(String p0) throws IOException {
		throw new RuntimeException("not written yet");
	}
	public Image getImage(String p0) {
		throw new RuntimeException("not written yet");
	}
	public Hashtable getTheme(String p0) {
		throw new RuntimeException("not written yet");
	}
	public String[] getNames() {
		throw new RuntimeException("not written yet");
	}
}
