package unnamed;

/**
 * The row of one model node in a TreeView, with the row's own expanded state.
 */
public class TreeCell {
	final TreeView view;
	private final Model node;
	/**
	 * Starts collapsed. The state belongs to this cell, not to the node.
	 */
	private boolean expanded;

	public TreeCell(TreeView view, Model node) {
		this.view = view;
		this.node = node;
	}

	public TreeNode getNode() {
		// Throws ClassCastException if the model is not a TreeNode.
		return (TreeNode) node;
	}

	public void expand() {
		expanded = true;
	}

	public void collapse() {
		expanded = false;
	}

	public boolean isExpanded() {
		return expanded;
	}

	/** The row text: the node's label. */
	public String toString() {
		// Any model other than a MenuNode gives an empty row text.
		return node instanceof MenuNode ? ((MenuNode) node).label : "";
	}
}
