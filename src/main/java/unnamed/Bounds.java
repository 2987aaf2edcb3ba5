package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Bounds extends Component {
	public void refresh() {
		throw new RuntimeException("not written yet");
	}
	public boolean isRemoval() {
		throw new RuntimeException("not written yet");
	}
	public ThemeStyle getStyle() {
		throw new RuntimeException("not written yet");
	}
	public ThemeStyle getViewport() {
		throw new RuntimeException("not written yet");
	}
	public void setVisible(boolean p0) {
		throw new RuntimeException("not written yet");
	}
	public boolean isFocusable() {
		throw new RuntimeException("not written yet");
	}
	public void setFocusable(boolean p0) {
		throw new RuntimeException("not written yet");
	}
	public void setFont(ThemeStyle p0) {
		throw new RuntimeException("not written yet");
	}
}
