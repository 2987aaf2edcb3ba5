package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A list of rows over an ItemList, the base of Pane, Context and MenuPanel: the selected index is
 * the ItemList's, UP and DOWN (LEFT and RIGHT when horizontal) move it, FIRE tells the status
 * listeners, and each row is painted by the component cell() gives for it.
 */
public class ItemPanel extends Bounds implements RangeListener {
	ItemList items;
	private final EventDispatcher actions = new EventDispatcher();
	boolean horizontal;
	/**
	 * gapX and gapY follow every row. The margins surround the list. A positive rowHeight fixes
	 * every row's height; zero uses each row's preferred height.
	 */
	int gapX, gapY, marginX, marginY, rowHeight;
	/** The largest row size across the list, set by walk(). */
	private int across;

	ItemPanel(ItemList items) {
		setItems(items);
	}

	public ItemList getItems() {
		return items;
	}

	public int getSelectedIndex() {
		return items.getSelectedIndex();
	}

	final void setItems(ItemList list) {
		// The old list stops notifying this panel before the new one is taken.
		if (items != null)
			items.removeDataListener(this);
		items = list;
		list.addDataListener(this);
		changed();
	}

	public void onRangeChanged(int type, int index) {
		changed();
	}

	/** Layout parameters or rows changed. */
	final void changed() {
		setLayoutDirty(true);
		repaint();
	}

	public void addStatusListener(StatusListener listener) {
		actions.addListener(listener);
	}

	public void repaint() {
		notifyChanged();
	}

	/** Selects a row and scrolls it into view. */
	public void select(int index) {
		items.setSelectedIndex(index);
		// Start and length of the row along the list; the length includes the gap after it. With
		// margin 2, rows 10 high and gap 1, row 1 starts at 13 with length 11.
		int start = walk(null, index), length = walk(null, index + 1) - start;
		scrollToVisible(horizontal ? new Rect(start, 0, length, getHeight()) : new Rect(0, start, getWidth(), length), null);
		repaint();
	}

	public void onKeyPress(int key) {
		int action = KeyMap.getInstance().getGameAction(key);
		int index = getSelectedIndex();
		// A horizontal list moves on LEFT and RIGHT, a vertical one on UP and DOWN.
		if (action == (horizontal ? Canvas.LEFT : Canvas.UP))
			index--;
		else if (action == (horizontal ? Canvas.RIGHT : Canvas.DOWN))
			index++;
		else
			super.onKeyPress(key);
		// No wrap: moving before the first row or past the last does nothing.
		if (index != getSelectedIndex() && index >= 0 && index < items.size())
			select(index);
	}

	/** The selected row is chosen (FIRE, or a tap released on the list). */
	public void onEnter() {
		actions.fireEvent(new Status(this, 8));
	}

	/** The component that paints a row. */
	Bounds cell(Object value, int index, boolean selected) {
		// The default cell needs Item values; panels with other values override it.
		Item item = (Item) value;
		item.setHighlighted(selected);
		return item;
	}

	/** Extra offset of a row across the list. */
	int indent(Object value) {
		return 0;
	}

	protected Dimension createPreferredSize() {
		// Without graphics walk only measures; it also sets across.
		int length = walk(null, items.size());
		return horizontal ? new Size(length + 2 * marginX, across + 2 * marginY)
				: new Size(across + 2 * marginX, length + 2 * marginY);
	}

	protected void paintDecoration(Graphics g) {
		paintBackground(g, getSkin(), getBoundsX(), getBoundsY(), getWidth(), getHeight());
		super.paintDecoration(g);
	}

	public void process(Graphics g) {
		walk(g, items.size());
	}

	/**
	 * Goes through the rows before end, painting them when g is given; returns the offset of row
	 * end along the list, margin included.
	 */
	private int walk(Graphics g, int end) {
		int offset = horizontal ? marginX : marginY;
		int selected = getSelectedIndex();
		across = 0;
		// An end past the last row stops at the list size.
		for (int i = 0; i < end && i < items.size(); i++) {
			Object value = items.getItem(i);
			Bounds row = cell(value, i, i == selected);
			int width = row.getPreferredWidth() + indent(value);
			int height = rowHeight > 0 ? rowHeight : row.getPreferredHeight();
			if (g != null) {
				int x = getBoundsX() + (horizontal ? offset : marginX + indent(value));
				int y = getBoundsY() + (horizontal ? marginY : offset);
				row.setBoundsX(x);
				row.setBoundsY(y);
				// A vertical row fills the width less both margins, its indent and the vertical
				// bar.
				row.setWidth(horizontal ? width : getWidth() - 2 * marginX - indent(value) - getVerticalBarSize());
				row.setHeight(horizontal ? getHeight() - 2 * marginY : height);
				row.paintInternal(g, false);
			}
			// The gap is added after every row, the last one included.
			offset += horizontal ? width + gapX : height + gapY;
			// across keeps the widest row of a vertical list, the tallest of a horizontal one.
			across = Math.max(across, horizontal ? height : width);
		}
		return offset;
	}
}
