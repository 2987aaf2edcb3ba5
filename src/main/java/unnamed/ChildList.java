package unnamed;

/**
 * The children of a TreeNode, held as the menu that shows them.
 */
public class ChildList extends MenuPanel {
	public ChildList(TreeNode owner, TreeNode[] children) {
		// Keeps no state of its own; MenuPanel holds the owner and the children.
		super(owner, children);
	}
}
