package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class ShowTypingTask implements Runnable {
	public ShowTypingTask(ChatScreen p0) {
	}
	public void run() {
		throw new RuntimeException("not written yet");
	}
}
