package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class SplashContext extends AppController {
	public void postEvent(int p0) {
		throw new RuntimeException("not written yet");
	}
	public void transition(int p0, int p1) {
		throw new RuntimeException("not written yet");
	}
}
