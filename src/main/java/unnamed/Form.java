package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Form extends Display {
	public Form(String p0, int p1) {
	}
	public void setTitle(String p0) {
		throw new RuntimeException("not written yet");
	}
	public void addCommand(Command p0) {
		throw new RuntimeException("not written yet");
	}
	public void show() {
		throw new RuntimeException("not written yet");
	}
	public void clearForm() {
		throw new RuntimeException("not written yet");
	}
}
