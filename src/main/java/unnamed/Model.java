package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Model {
	public Model() {
	}
	public boolean hasChildren() {
		throw new RuntimeException("not written yet");
	}
	public int getChildCount() {
		throw new RuntimeException("not written yet");
	}
	public Model getChild(int p0) {
		throw new RuntimeException("not written yet");
	}
	public Model getParent() {
		throw new RuntimeException("not written yet");
	}
}
