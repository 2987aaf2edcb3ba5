package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class ChildList extends MenuPanel {
	public ChildList(TreeNode p0, TreeNode[] p1) {
		super(p0, p1);
	}
}
