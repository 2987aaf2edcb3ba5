package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public interface RangeListener {
	void rangeChanged(int p0, int p1);
	void onRangeChanged(int p0, int p1);
}
