package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class CommandBuilder {
	public CommandBuilder() {
	}
	public void reset() {
		throw new RuntimeException("not written yet");
	}
	public void setCommand(String p0) {
		throw new RuntimeException("not written yet");
	}
	public void addArg(String p0) {
		throw new RuntimeException("not written yet");
	}
	public String build() {
		throw new RuntimeException("not written yet");
	}
	public int nextTrId() {
		throw new RuntimeException("not written yet");
	}
	public static int nextTransactionId() {
		throw new RuntimeException("not written yet");
	}
	public void startCommand(String p0) {
		throw new RuntimeException("not written yet");
	}
	public void append(String p0) {
		throw new RuntimeException("not written yet");
	}
}
