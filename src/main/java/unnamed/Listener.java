package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Listener {
	public Listener(TreeView p0, Object p1) {
	}
	public void onChange() {
		throw new RuntimeException("not written yet");
	}
}
