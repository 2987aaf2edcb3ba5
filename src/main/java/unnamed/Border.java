package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Border {
	public void paintOutline(Graphics p0, Component p1) {
		throw new RuntimeException("not written yet");
	}
	public void paintBackground(Graphics p0, Component p1) {
		throw new RuntimeException("not written yet");
	}
	public boolean isFilled() {
		throw new RuntimeException("not written yet");
	}
	public Border getHighlighted() {
		throw new RuntimeException("not written yet");
	}
}
