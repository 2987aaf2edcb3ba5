package unnamed;

/**
 * The look and feel under the names its widgets call it by; ScrollBarPainter is the rest of it.
 */
public abstract class ControlRenderer {
	/**
	 * Final, so the names the widgets call always reach paint and measure; subclasses implement
	 * only those.
	 */
	public final void attach(Graphics g, RadioButtonItem item) {
		paint(g, item);
	}

	public final Size resolveSize(RadioButtonItem item) {
		return measure(item);
	}

	public abstract void paint(Graphics g, RadioButtonItem item);

	public abstract Size measure(RadioButtonItem item);

	public abstract void paint(Image image, TreeCell cell);
}
