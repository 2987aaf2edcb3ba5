package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class ControlRenderer {
	public void attach(Graphics p0, RadioButtonItem p1) {
		throw new RuntimeException("not written yet");
	}
	public Size resolveSize(RadioButtonItem p0) {
		throw new RuntimeException("not written yet");
	}
	public void paint(Image p0, TreeCell p1) {
		throw new RuntimeException("not written yet");
	}
}
