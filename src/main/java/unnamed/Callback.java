package unnamed;

/**
 * Tells one component that a property of its style changed.
 */
public class Callback {
	private final Component component;

	public Callback(Component component) {
		this.component = component;
	}

	final Component getComponent() {
		return component;
	}

	/** @param key "font", "margin" or "padding" */
	final void propertyChanged(String key) {
		// Only forwards the key; the component alone handles it.
		component.onPropertyChanged(key);
	}
}
