package unnamed;

/**
 * An animated image that knows which part of it changed in the last step.
 */
public interface Scrollable {
	/**
	 * @return the area changed by the last animation step, relative to the image, or null
	 */
	Rect getUpdateArea();
}
