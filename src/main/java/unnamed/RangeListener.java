package unnamed;

/**
 * Told when items are added to or removed from an ItemList.
 */
public interface RangeListener {
	/**
	 * @param type 1 for an insert or add, 0 for a removal
	 * @param index the index concerned (for an add, the new size)
	 */
	void onRangeChanged(int type, int index);
}
