package unnamed;

/**
 * Told about session events; every call comes on a network thread, so UI work is posted to the
 * UI thread.
 */
public interface ConnectionListener {
	/** A switchboard (chat) became ready: an invitation was accepted or a call was answered. */
	void onSwitchboard(ChatConnection connection);

	/** A plain-text message from contact. */
	void onMessage(Tile contact, String text);

	/** The server signed the session out (OUT). */
	void onDisconnect();

	/** A notification-server message (e.g. a mail notice) from contact, null when not known. */
	void onContactNick(Tile contact, String text);

	/** contact's status: -1 offline, 1 online, 2 busy, 3 idle, 4 be right back, 5 away, 6 phone, 7 lunch. */
	void onContactStatus(Tile contact, int status);
}
