package unnamed;

/**
 * The width and height pair used by Rect and the widgets; the same thing as Dimension.
 */
public class Size extends Dimension {
	/**
	 * Zero width and zero height.
	 */
	public Size() {
		super(0, 0);
	}

	public Size(int width, int height) {
		super(width, height);
	}
}
