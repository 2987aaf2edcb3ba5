package unnamed;

/**
 * Told the new size of a resized view.
 */
public interface ResizeListener {
	/**
	 * Receives the view's new width and height after the resize.
	 */
	void onDimensionsChanged(int width, int height);
}
