package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Encryptor {
	public Encryptor() {
	}
	public byte[] hash(byte[] p0) {
		throw new RuntimeException("not written yet");
	}
	public static byte[] encode(byte[] p0) {
		throw new RuntimeException("not written yet");
	}
}
