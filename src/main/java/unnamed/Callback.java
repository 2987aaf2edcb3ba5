package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Callback {
	public Callback(Component p0) {
	}
}
