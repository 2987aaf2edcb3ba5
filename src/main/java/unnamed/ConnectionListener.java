package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public interface ConnectionListener {
	void onSwitchboard(ChatConnection p0);
	void onMessage(Tile p0, String p1);
	void onDisconnect();
	void onContactNick(Tile p0, String p1);
	void onContactStatus(Tile p0, int p1);
}
