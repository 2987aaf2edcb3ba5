package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class TabListener {
	public TabListener(TabbedPanel p0) {
	}
}
