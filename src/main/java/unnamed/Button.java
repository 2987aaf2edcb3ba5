package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Button extends Item {
	public Button(String p0) {
	}
	public Button(String p0, Image p1) {
	}
	public String getText() {
		throw new RuntimeException("not written yet");
	}
	protected void toggle() {
		throw new RuntimeException("not written yet");
	}
	protected void refreshState() {
		throw new RuntimeException("not written yet");
	}
	public void addListener(StatusListener p0) {
		throw new RuntimeException("not written yet");
	}
}
