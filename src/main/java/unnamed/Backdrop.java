package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Backdrop {
	public Backdrop(Size p0) {
	}
}
