package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class TextField extends Bounds {
	public TextField() {
	}
	public TextField(int p0, int p1) {
	}
	public TextField(int p0, int p1, int p2) {
	}
	public String getText() {
		throw new RuntimeException("not written yet");
	}
	public void setText(String p0) {
		throw new RuntimeException("not written yet");
	}
	public void setReadOnly(boolean p0) {
		throw new RuntimeException("not written yet");
	}
	public void setEditable(boolean p0) {
		throw new RuntimeException("not written yet");
	}
}
