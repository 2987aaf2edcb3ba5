package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Element extends Bounds {
	public void paintRegion(Graphics p0, Component p1, Rect p2, boolean p3) {
		throw new RuntimeException("not written yet");
	}
	public void relayout() {
		throw new RuntimeException("not written yet");
	}
}
