package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Status {
	public Status(Object p0, int p1) {
	}
	public int getState() {
		throw new RuntimeException("not written yet");
	}
	public Object getSource() {
		throw new RuntimeException("not written yet");
	}
}
