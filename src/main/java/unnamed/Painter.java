package unnamed;

/**
 * Paints a background or an overlay into a rectangle.
 */
public interface Painter {
	/**
	 * g is the target; area is the rectangle to paint.
	 */
	void paint(Graphics g, Rect area);
}
