package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class MessageParser {
	public static String[] tokenize(String p0) {
		throw new RuntimeException("not written yet");
	}
	public static String[] split(String p0, char p1) {
		throw new RuntimeException("not written yet");
	}
	public static String[] splitWords(String p0) {
		throw new RuntimeException("not written yet");
	}
	public static String decode(String p0) {
		throw new RuntimeException("not written yet");
	}
}
