package unnamed;

/**
 * Gives the component that paints a row of a Context.
 */
public interface Provider {
	/**
	 * index is the row's position; selected marks the highlighted row.
	 */
	Bounds resolve(Context list, Object value, int index, boolean selected);

	/** The component shown when the list has no rows. */
	Bounds getDefaultMessage();
}
