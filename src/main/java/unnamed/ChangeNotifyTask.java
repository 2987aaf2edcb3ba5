package unnamed;

/**
 * Carries an ItemList change made off the UI thread to its listeners on the UI thread.
 */
public class ChangeNotifyTask implements Runnable {
	private final ItemList list;
	private final int type;
	private final int index;

	public ChangeNotifyTask(ItemList list, int type, int index) {
		this.list = list;
		this.type = type;
		this.index = index;
	}

	public void run() {
		// Runs on the UI thread with the list, type and index captured at construction.
		ItemList.fireChange(list, type, index);
	}
}
