package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Invitation {
	public Invitation(String p0, String p1) {
	}
	public String getId() {
		throw new RuntimeException("not written yet");
	}
}
