package unnamed;

/**
 * The parent of components: a container (Composite).
 */
public abstract class Element extends Bounds {

	/**
	 * Paints the children that meet the area (screen coordinates) and lie above the child (after
	 * it) or, when above is false, below it; the translation is at this container's own origin.
	 */
	public abstract void paintRegion(Graphics g, Component child, Rect area, boolean above);

	/** Lays the children out again after one of them changed its size. */
	public abstract void relayout();
}
