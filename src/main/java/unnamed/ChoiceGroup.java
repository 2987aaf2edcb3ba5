package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class ChoiceGroup extends Bounds {
	public ChoiceGroup(String[] p0) {
	}
	public int getSelectedIndex() {
		throw new RuntimeException("not written yet");
	}
}
