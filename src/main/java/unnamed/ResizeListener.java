package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public interface ResizeListener {
	void onDimensionsChanged(int p0, int p1);
}
