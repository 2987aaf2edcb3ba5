package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class TreeCell {
	public TreeCell(TreeView p0, Model p1) {
	}
	public TreeNode getNode() {
		throw new RuntimeException("not written yet");
	}
	public void expand() {
		throw new RuntimeException("not written yet");
	}
	public void collapse() {
		throw new RuntimeException("not written yet");
	}
	public boolean isExpanded() {
		throw new RuntimeException("not written yet");
	}
}
