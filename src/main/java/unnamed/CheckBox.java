package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class CheckBox extends Button {
	public CheckBox(String p0) {
		super(p0);
	}
	public void setChecked(boolean p0) {
		throw new RuntimeException("not written yet");
	}
	public boolean isChecked() {
		throw new RuntimeException("not written yet");
	}
}
