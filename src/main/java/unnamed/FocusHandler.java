package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class FocusHandler {
	public FocusHandler(ListController p0, Object p1) {
	}
}
