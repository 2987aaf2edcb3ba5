package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Pane extends Bounds {
	public Pane() {
	}
	public void setTabListener(TabListener p0) {
		throw new RuntimeException("not written yet");
	}
	public void setGap(int p0) {
		throw new RuntimeException("not written yet");
	}
	public void setOpaque(boolean p0) {
		throw new RuntimeException("not written yet");
	}
	public void setSelectionListener(SelectionListener p0) {
		throw new RuntimeException("not written yet");
	}
	public void revalidateTabs() {
		throw new RuntimeException("not written yet");
	}
	public int getTabCount() {
		throw new RuntimeException("not written yet");
	}
	public ItemList getItems() {
		throw new RuntimeException("not written yet");
	}
	public int getSelectedIndex() {
		throw new RuntimeException("not written yet");
	}
	public void select(int p0) {
		throw new RuntimeException("not written yet");
	}
	public void setOrientation(int p0) {
		throw new RuntimeException("not written yet");
	}
}
