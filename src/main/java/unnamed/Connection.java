package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Connection {
	public Connection(String p0, int p1) {
	}
	public Connection(String p0) {
	}
	public void connect() {
		throw new RuntimeException("not written yet");
	}
	public void send(String p0) {
		throw new RuntimeException("not written yet");
	}
	public void send(byte[] p0) {
		throw new RuntimeException("not written yet");
	}
	public String readLine() {
		throw new RuntimeException("not written yet");
	}
	public byte[] receive() {
		throw new RuntimeException("not written yet");
	}
	public void close() {
		throw new RuntimeException("not written yet");
	}
}
