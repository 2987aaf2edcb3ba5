package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class ItemPanel extends Bounds {
	public int getSelectedIndex() {
		throw new RuntimeException("not written yet");
	}
	public ItemList getItems() {
		throw new RuntimeException("not written yet");
	}
}
