package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Display extends Composite {
	public int leftSoftKey;
	public int rightSoftKey;
	public Display() {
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
	public Bounds getFocusedComponent() {
		throw new RuntimeException("not written yet");
	}
	public void setBackdrop(Backdrop p0) {
		throw new RuntimeException("not written yet");
	}
	public ThemeStyle getTopArea() {
		throw new RuntimeException("not written yet");
	}
	public ThemeStyle getBottomArea() {
		throw new RuntimeException("not written yet");
	}
	public void add(Bounds p0) {
		throw new RuntimeException("not written yet");
	}
	public void removeAll() {
		throw new RuntimeException("not written yet");
	}
	public void doLayout() {
		throw new RuntimeException("not written yet");
	}
	public void repaintAll() {
		throw new RuntimeException("not written yet");
	}
	public Composite getChildren() {
		throw new RuntimeException("not written yet");
	}
	public Painter getOverlayPainter() {
		throw new RuntimeException("not written yet");
	}
	public void refreshInteractive() {
		throw new RuntimeException("not written yet");
	}
	public void addEventSink(EventSink p0) {
		throw new RuntimeException("not written yet");
	}
	public void removeEventSink(EventSink p0) {
		throw new RuntimeException("not written yet");
	}
	public void stopScrolling(Component p0) {
		throw new RuntimeException("not written yet");
	}
	public void componentChanged(Component p0) {
		throw new RuntimeException("not written yet");
	}
	public void requestRepaint() {
		throw new RuntimeException("not written yet");
	}
	public void prepareRepaint() {
		throw new RuntimeException("not written yet");
	}
	public void update() {
		throw new RuntimeException("not written yet");
	}
	public void setFocus(EventSink p0) {
		throw new RuntimeException("not written yet");
	}
}
