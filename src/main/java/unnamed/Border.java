package unnamed;

/**
 * A one-pixel line around a component, drawn in the current colour. A filled border also paints
 * the component's background in its style's background colour and opacity.
 */
public class Border {
	private final boolean filled;

	Border(boolean filled) {
		this.filled = filled;
	}

	/** Draws at the component's bounds. */
	public void paintOutline(Graphics g, Component c) {
		// drawRect covers width + 1 by height + 1 pixels, so one is taken off to stay inside the
		// bounds.
		g.drawRect(c.getBoundsX(), c.getBoundsY(), c.getWidth() - 1, c.getHeight() - 1);
	}

	public void paintBackground(Graphics g, Component c) {
		Bounds.paintBackground(g, c.getSkin(), c.getBoundsX(), c.getBoundsY(), c.getWidth(), c.getHeight());
	}

	public boolean isFilled() {
		return filled;
	}

	/** The same line; Component draws it in the highlight colour while focused. */
	public Border getHighlighted() {
		// Returns itself, so the focused and unfocused borders differ only in colour.
		return this;
	}
}
