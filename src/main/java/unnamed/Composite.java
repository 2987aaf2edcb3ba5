package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Composite extends Element {
	public Composite() {
	}
	public Composite(BorderLayout p0) {
	}
	public void setLayout(BorderLayout p0) {
		throw new RuntimeException("not written yet");
	}
	public void add(Object p0, Bounds p1) {
		throw new RuntimeException("not written yet");
	}
	public void addItem(Bounds p0) {
		throw new RuntimeException("not written yet");
	}
	public void remove(Bounds p0) {
		throw new RuntimeException("not written yet");
	}
	public void revalidate() {
		throw new RuntimeException("not written yet");
	}
	public void paint(Graphics p0) {
		throw new RuntimeException("not written yet");
	}
	public void setFocusTraversal(boolean p0) {
		throw new RuntimeException("not written yet");
	}
	public Display getActiveTask() {
		throw new RuntimeException("not written yet");
	}
	public Display getOwner() {
		throw new RuntimeException("not written yet");
	}
	public void reset() {
		throw new RuntimeException("not written yet");
	}
	public void setScrollable(boolean p0) {
		throw new RuntimeException("not written yet");
	}
	public boolean isShown() {
		throw new RuntimeException("not written yet");
	}
	public void clearView() {
		throw new RuntimeException("not written yet");
	}
	protected void onChange() {
		throw new RuntimeException("not written yet");
	}
	protected void detach() {
		throw new RuntimeException("not written yet");
	}
	public int getCount() {
		throw new RuntimeException("not written yet");
	}
	public Bounds getComponentAt(int p0) {
		throw new RuntimeException("not written yet");
	}
}
