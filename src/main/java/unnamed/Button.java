package unnamed;

/**
 * An item that takes the focus and is pressed with FIRE (or a tap): its listeners get a Status
 * with the button as source and state 0.
 */
public class Button extends Item {
	private final EventDispatcher listeners = new EventDispatcher();

	public Button(String text) {
		this(text, null);
	}

	/** The image is shown before the text. */
	public Button(String text, Image image) {
		super(text);
		setImage(image);
		// Makes the button reachable by focus traversal, so FIRE reaches onEnter.
		setInteractive(true);
	}

	public String getText() {
		return text;
	}

	public void addListener(StatusListener listener) {
		listeners.addListener(listener);
	}

	public void onEnter() {
		toggle();
	}

	/** The button was pressed: it shows its state again and tells the listeners. */
	protected void toggle() {
		refreshState();
		// The state is always 0: listeners tell buttons apart by the source.
		listeners.fireEvent(new Status(this, 0));
	}

	/** Shows the current state. */
	protected void refreshState() {
		notifyChanged();
	}

	protected String getStyleName() {
		return "Button";
	}
}
