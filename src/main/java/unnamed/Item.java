package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Item extends Bounds {
	public Item() {
	}
	public Item(String p0) {
	}
	public void setRows(int p0) {
		throw new RuntimeException("not written yet");
	}
	public void setColumns(int p0) {
		throw new RuntimeException("not written yet");
	}
	public void setImage(Image p0) {
		throw new RuntimeException("not written yet");
	}
	public void setText(String p0) {
		throw new RuntimeException("not written yet");
	}
	public void setSelectable(boolean p0) {
		throw new RuntimeException("not written yet");
	}
	public void setKind(int p0) {
		throw new RuntimeException("not written yet");
	}
	public void setMode(int p0) {
		throw new RuntimeException("not written yet");
	}
	public Item.Options getOptions() {
		throw new RuntimeException("not written yet");
	}
	public void setHighlighted(boolean p0) {
		throw new RuntimeException("not written yet");
	}
	public static class Options {
		public void setOption(int p0, boolean p1) {
			throw new RuntimeException("not written yet");
		}
	}
}
