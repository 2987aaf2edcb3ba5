package unnamed;

/**
 * The tab bar of a TabbedPanel: a list of TabItems, in a row when the tabs are above or below the
 * content. Its selection decides the content shown (SelectionListener).
 */
public class Pane extends ItemPanel {
	private boolean opaque = true;

	public Pane() {
		super(new ItemList());
	}

	public void setTabListener(TabListener listener) {
		addStatusListener(listener);
	}

	public void setGap(int gap) {
		// One gap serves both directions; only the one along the bar takes effect.
		gapX = gapY = gap;
		changed();
	}

	public void setOpaque(boolean opaque) {
		this.opaque = opaque;
	}

	public void setSelectionListener(SelectionListener listener) {
		items.addChangeListener(listener);
	}

	public void revalidateTabs() {
		changed();
		// A change in tabs can change the bar's size, so the parent lays out again.
		if (getParent() != null)
			getParent().relayout();
	}

	public int getTabCount() {
		return items.size();
	}

	/** @param orientation 1 for a row of tabs, 0 for a column */
	public void setOrientation(int orientation) {
		horizontal = orientation == 1;
		changed();
	}

	/**
	 * After a removal the selection is set again, so the content follows the tab now selected; the
	 * first tab added to an empty bar is selected.
	 */
	public void onRangeChanged(int type, int index) {
		// After a removal, or when nothing is selected, the selection is kept within the tabs.
		// With tab 3 of 4 selected and the last tab removed, it becomes 2; an empty bar gives -1.
		if (type == 0 || getSelectedIndex() < 0)
			items.setSelectedIndex(Math.min(Math.max(getSelectedIndex(), 0), items.size() - 1));
		super.onRangeChanged(type, index);
	}

	protected void paintDecoration(Graphics g) {
		// A bar that is not opaque paints no background and no base decoration.
		if (opaque)
			super.paintDecoration(g);
	}
}
