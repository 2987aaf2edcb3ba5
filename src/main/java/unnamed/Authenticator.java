package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Authenticator {
	public Authenticator() {
	}
	public String authenticate(String p0, String p1, String p2) {
		throw new RuntimeException("not written yet");
	}
}
