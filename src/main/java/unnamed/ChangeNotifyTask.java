package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class ChangeNotifyTask implements Runnable {
	public ChangeNotifyTask(ItemList p0, int p1, int p2) {
	}
	public void run() {
		throw new RuntimeException("not written yet");
	}
}
