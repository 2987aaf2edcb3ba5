package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class SplashScreenWorkItem extends WorkItem {
	public SplashScreenWorkItem(AppRegistry p0) {
	}
}
