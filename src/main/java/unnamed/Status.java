package unnamed;

/**
 * An event: its source (the widget, command's form or list cell) and a state code.
 */
public class Status {
	private final Object source;
	private final int state;

	/**
	 * The meaning of the state code depends on the source, such as ChatManager.SIGN_OUT from the
	 * main menu.
	 */
	public Status(Object source, int state) {
		this.source = source;
		this.state = state;
	}

	public int getState() {
		return state;
	}

	public Object getSource() {
		return source;
	}
}
