package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class MenuPanel extends Bounds {
	public MenuPanel(MenuNode p0, TreeNode[] p1) {
	}
	public ItemList getItems() {
		throw new RuntimeException("not written yet");
	}
	public void addListener(FocusHandler p0) {
		throw new RuntimeException("not written yet");
	}
	public Size getPreferredSize() {
		throw new RuntimeException("not written yet");
	}
	public int getLeft() {
		throw new RuntimeException("not written yet");
	}
	public int getTop() {
		throw new RuntimeException("not written yet");
	}
	public void setLeft(int p0) {
		throw new RuntimeException("not written yet");
	}
	public void setTop(int p0) {
		throw new RuntimeException("not written yet");
	}
	public int getSelectedIndex() {
		throw new RuntimeException("not written yet");
	}
	public int getItemCount() {
		throw new RuntimeException("not written yet");
	}
	public void repaint() {
		throw new RuntimeException("not written yet");
	}
}
