package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class ChatManager {
	public static void update(ChatManager p0, ListenerRegistry p1) {
		throw new RuntimeException("not written yet");
	}
	public static TabbedPanel getTabs(ChatManager p0) {
		throw new RuntimeException("not written yet");
	}
	public static Hashtable getChatScreens(ChatManager p0) {
		throw new RuntimeException("not written yet");
	}
}
