package unnamed;

/**
 * Paints the screen behind a popup menu over with the look's half-transparent tint.
 */
public class Backdrop implements Painter {
	private final Size size;

	public Backdrop(Size size) {
		this.size = size;
	}

	public void paint(Graphics g, Rect area) {
		// area is ignored: the whole screen size is tinted every time.
		g.fillRect(0, 0, size.getWidth(), size.getHeight(), ThemeManager.getInstance().getScrollBarPainter().getBackgroundColor());
	}
}
