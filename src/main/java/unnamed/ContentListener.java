package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class ContentListener {
	public ContentListener(TabbedPanel p0) {
	}
}
