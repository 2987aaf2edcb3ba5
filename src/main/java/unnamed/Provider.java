package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public interface Provider {
	Bounds resolve(Context p0, Object p1, int p2, boolean p3);
	Bounds getDefaultMessage();
}
