package unnamed;

import java.util.Vector;

/**
 * The rows of a TreeView: a list of TreeCells painted by the view's Provider. FIRE on a row with
 * children opens or closes it (the node's expanded flag is toggled; the view's ViewSyncListener
 * then shows the change).
 */
public class Context extends ItemPanel {
	private Provider proxy;
	private int indentWidth;
	private boolean rootVisible;

	public Context() {
		super(new ItemList());
	}

	public void setScrollBarVisible(boolean visible) {
		// Only hiding takes effect; passing true leaves the scrollbar as it is.
		if (!visible)
			hideScrollbar(true);
	}

	public void setModel(ItemList rows) {
		setItems(rows);
	}

	public void setEntryProxy(Provider proxy) {
		this.proxy = proxy;
		changed();
	}

	public void clear() {
		while (items.size() > 0)
			items.remove(0);
	}

	/** A visible root takes the first indentation level. */
	public void setRootVisible(boolean visible) {
		rootVisible = visible;
		changed();
	}

	public void setRowHeight(int height) {
		rowHeight = height;
		changed();
	}

	/** The extra indentation per level, added to the renderer's own. */
	public void setIndentWidth(int width) {
		indentWidth = width;
		changed();
	}

	public void setCellGap(int width, int height) {
		gapX = width;
		gapY = height;
		changed();
	}

	public void setMargins(int width, int height) {
		marginX = width;
		marginY = height;
		changed();
	}

	/** Whether the selected row is open. */
	public boolean isExpanded() {
		Object selected = getSelectedItem();
		return selected instanceof TreeCell && ((TreeCell) selected).isExpanded();
	}

	public Object getSelectedItem() {
		return items.getItem(getSelectedIndex());
	}

	public Vector getChildren(TreeCell cell) {
		return cell.view.getChildren(cell);
	}

	public boolean isScrollableY() {
		return getPreferredHeight() > getHeight();
	}

	public void onEnter() {
		// Every row must be a TreeCell, or this cast throws.
		TreeCell cell = (TreeCell) getSelectedItem();
		if (cell == null)
			return;
		// Only a row with children opens or closes; a leaf goes straight on to super.onEnter().
		if (cell.getNode().hasChildren())
			cell.getNode().expanded = !cell.isExpanded();
		super.onEnter();
	}

	Bounds cell(Object value, int index, boolean selected) {
		return proxy.resolve(this, value, index, selected);
	}

	int indent(Object value) {
		// With the root hidden, one level less is indented: an indentWidth of 8 and a getCount()
		// of 3 give 16.
		return indentWidth * (((TreeCell) value).getNode().getCount() - (rootVisible ? 0 : 1));
	}

	public void process(Graphics g) {
		// An empty list paints the provider's default message in its place, inside the margins.
		if (items.size() > 0) {
			super.process(g);
			return;
		}
		Bounds empty = proxy.getDefaultMessage();
		empty.setBoundsX(getBoundsX() + marginX);
		empty.setBoundsY(getBoundsY() + marginY);
		empty.setWidth(getWidth() - 2 * marginX);
		// A rowHeight of 0 or less means no fixed height, so the message takes its preferred
		// height.
		empty.setHeight(rowHeight > 0 ? rowHeight : empty.getPreferredHeight());
		empty.paintInternal(g, false);
	}
}
