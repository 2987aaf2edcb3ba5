package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public interface Painter {
	void paint(Graphics p0, Rect p1);
}
