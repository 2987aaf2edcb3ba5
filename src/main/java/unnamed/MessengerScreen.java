package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class MessengerScreen extends Screen {
	public MessengerScreen(WorkItem workItem, ScreenContext context) {
		super(workItem, context);
	}
	public MessengerScreen.Emotions emotions;
	public void endChat(Tile p0, ChatScreen p1) {
		throw new RuntimeException("not written yet");
	}
	public static class Emotions {
		public void setState(int p0) {
			throw new RuntimeException("not written yet");
		}
	}
}
