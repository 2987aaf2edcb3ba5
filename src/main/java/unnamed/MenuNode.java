package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class MenuNode extends ParentNode {
	public MenuNode() {
	}
	public String label;
	public boolean hasChildren;
	public boolean expanded;
	public MenuPanel menu;
}
