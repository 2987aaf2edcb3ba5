package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class LoginScreenWorkItem extends WorkItem {
	public LoginScreenWorkItem(AppRegistry p0) {
	}
}
