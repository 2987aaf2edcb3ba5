package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public interface Scrollable {
	Rect getUpdateArea();
}
