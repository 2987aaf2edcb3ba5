package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class AppContext {
	public static void init(javax.microedition.midlet.MIDlet p0) {
		throw new RuntimeException("not written yet");
	}
	public static AppContext getInstance() {
		throw new RuntimeException("not written yet");
	}
	public static AppContext current() {
		throw new RuntimeException("not written yet");
	}
	public int getKeyAction(int p0) {
		throw new RuntimeException("not written yet");
	}
	public int getWidth() {
		throw new RuntimeException("not written yet");
	}
	public int getHeight() {
		throw new RuntimeException("not written yet");
	}
	public Display getDisplay() {
		throw new RuntimeException("not written yet");
	}
	public boolean isDispatchThread() {
		throw new RuntimeException("not written yet");
	}
	public void invokeLater(Runnable p0) {
		throw new RuntimeException("not written yet");
	}
	public void queue(Runnable p0) {
		throw new RuntimeException("not written yet");
	}
	public void post(Runnable p0) {
		throw new RuntimeException("not written yet");
	}
	public boolean isMultiImageEnabled() {
		throw new RuntimeException("not written yet");
	}
}
