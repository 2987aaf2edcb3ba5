package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class KeyMap {
	public static KeyMap getInstance() {
		throw new RuntimeException("not written yet");
	}
	public int getGameAction(int p0) {
		throw new RuntimeException("not written yet");
	}
}
