package unnamed;

/**
 * Receives the events of buttons, lists and trees.
 */
public interface StatusListener {
	/**
	 * Called once per event. The source in the status tells which widget or cell sent it.
	 */
	void onEvent(Status status);
}
