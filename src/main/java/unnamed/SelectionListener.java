package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class SelectionListener {
	public SelectionListener(TabbedPanel p0) {
	}
	public void selectionChanged(int p0, int p1) {
		throw new RuntimeException("not written yet");
	}
}
