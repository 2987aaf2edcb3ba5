package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class BaseNode extends MenuNode {
	public BaseNode() {
	}
	public boolean expandable;
	public boolean locked;
	public int getCount() {
		throw new RuntimeException("not written yet");
	}
	public boolean isExpanded() {
		throw new RuntimeException("not written yet");
	}
}
