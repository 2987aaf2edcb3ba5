package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Context extends Bounds {
	public Context() {
	}
	public void setScrollBarVisible(boolean p0) {
		throw new RuntimeException("not written yet");
	}
	public void setRows(ItemList p0) {
		throw new RuntimeException("not written yet");
	}
	public void setModel(ItemList p0) {
		throw new RuntimeException("not written yet");
	}
	public void setEntryProxy(Provider p0) {
		throw new RuntimeException("not written yet");
	}
	public void addStatusListener(StatusListener p0) {
		throw new RuntimeException("not written yet");
	}
	public void clear() {
		throw new RuntimeException("not written yet");
	}
	public void setRootVisible(boolean p0) {
		throw new RuntimeException("not written yet");
	}
	public void setRowHeight(int p0) {
		throw new RuntimeException("not written yet");
	}
	public void setIndentWidth(int p0) {
		throw new RuntimeException("not written yet");
	}
	public void setCellGap(int p0, int p1) {
		throw new RuntimeException("not written yet");
	}
	public void setMargins(int p0, int p1) {
		throw new RuntimeException("not written yet");
	}
	public boolean isExpanded() {
		throw new RuntimeException("not written yet");
	}
	public Object getSelectedItem() {
		throw new RuntimeException("not written yet");
	}
	public Vector getChildren(TreeCell p0) {
		throw new RuntimeException("not written yet");
	}
}
