package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Account {
	public Account() {
	}
	public Account(String p0, String p1, String p2) {
	}
	public String getEmail() {
		throw new RuntimeException("not written yet");
	}
	public String getPassword() {
		throw new RuntimeException("not written yet");
	}
	public void setPassword(String p0) {
		throw new RuntimeException("not written yet");
	}
}
