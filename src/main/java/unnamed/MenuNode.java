package unnamed;

/**
 * A node whose children are the entries of its menu: a popup menu entry, a contact-list node or
 * the ListController at the root of a popup menu.
 */
public class MenuNode extends ParentNode {
	public String label;
	public boolean hasChildren;
	public boolean expanded;
	/** The children, as the menu that shows them; null for a leaf. */
	public MenuPanel menu;
	/** Set by the parent constructor for each child; stays null for a root node. */
	public MenuNode parent;

	public boolean hasChildren() {
		return hasChildren;
	}

	public int getChildCount() {
		// hasChildren must be set only together with a menu; the count is its number of entries.
		return hasChildren ? menu.getItemCount() : 0;
	}

	public Model getChild(int index) {
		// The index must lie within the menu's entries.
		return (Model) menu.getItems().getItem(index);
	}

	public Model getParent() {
		return parent;
	}
}
