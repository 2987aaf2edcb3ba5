package unnamed;

/**
 * The game action of a key code (MIDP: 1 UP, 2 LEFT, 5 RIGHT, 6 DOWN, 8 FIRE).
 */
public class KeyMap {
	private static final KeyMap instance = new KeyMap();

	public static KeyMap getInstance() {
		return instance;
	}

	/**
	 * Key codes map to actions as the application context maps them.
	 */
	public int getGameAction(int keyCode) {
		return AppContext.getInstance().getKeyAction(keyCode);
	}
}
