package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class TabItem extends Item {
	public TabItem(String p0, Image p1) {
	}
}
