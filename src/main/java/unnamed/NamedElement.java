package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class NamedElement {
	public NamedElement() {
	}
	public NamedElement(String p0, String p1, String p2) {
	}
	public String getId() {
		throw new RuntimeException("not written yet");
	}
	public String getName() {
		throw new RuntimeException("not written yet");
	}
	public String getNickname() {
		throw new RuntimeException("not written yet");
	}
	public void setNickname(String p0) {
		throw new RuntimeException("not written yet");
	}
}
