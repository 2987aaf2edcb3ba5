package unnamed;

/**
 * One popup menu of a ListController: its entries are TreeNodes, shown by their labels, at the
 * position the controller gives it.
 */
public class MenuPanel extends ItemPanel {
	/**
	 * One Item serves every entry; cell sets its text before each row is measured or painted.
	 */
	private final Item row = new Item("");

	public MenuPanel(MenuNode owner, TreeNode[] nodes) {
		// The owner is not kept.
		super(new ItemList(nodes));
	}

	public void addListener(FocusHandler handler) {
		addStatusListener(handler);
	}

	public Size getPreferredSize() {
		return new Size(getPreferredWidth(), getPreferredHeight());
	}

	public int getLeft() {
		return getBoundsX();
	}

	public int getTop() {
		return getBoundsY();
	}

	public void setLeft(int x) {
		setBoundsX(x);
	}

	public void setTop(int y) {
		setBoundsY(y);
	}

	public int getItemCount() {
		return items.size();
	}

	/** The deepest open menu (no entry of it open) takes the focus. */
	public void repaint() {
		boolean open = false;
		for (int i = 0; i < items.size(); i++)
			open |= ((MenuNode) items.getItem(i)).hasChildren && ((MenuNode) items.getItem(i)).expanded;
		if (!open && getHost() != null)
			getHost().setFocus(this);
		super.repaint();
	}

	Bounds cell(Object value, int index, boolean selected) {
		// Every entry must be a MenuNode.
		row.setText(((MenuNode) value).label);
		return super.cell(row, index, selected);
	}

	protected String getStyleName() {
		return "Menu";
	}
}
