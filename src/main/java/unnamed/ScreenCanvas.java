package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class ScreenCanvas {
	public int getHeaderHeight() {
		throw new RuntimeException("not written yet");
	}
	public int getWidth() {
		throw new RuntimeException("not written yet");
	}
	public int getHeight() {
		throw new RuntimeException("not written yet");
	}
	public void keyPressed(int p0) {
		throw new RuntimeException("not written yet");
	}
	public void keyReleased(int p0) {
		throw new RuntimeException("not written yet");
	}
	public void pointerPressed(int p0, int p1) {
		throw new RuntimeException("not written yet");
	}
	public void pointerReleased(int p0, int p1) {
		throw new RuntimeException("not written yet");
	}
	public Widget getLeftWidget() {
		throw new RuntimeException("not written yet");
	}
	public Widget getRightWidget() {
		throw new RuntimeException("not written yet");
	}
	public void setLeftWidget(Widget p0) {
		throw new RuntimeException("not written yet");
	}
	public void setRightWidget(Widget p0) {
		throw new RuntimeException("not written yet");
	}
	public void repaint() {
		throw new RuntimeException("not written yet");
	}
}
