package unnamed;

/**
 * The base of TreeNode.
 */
public class BaseNode extends MenuNode {
	/** True when the node was created with children. */
	public boolean expandable;
	/** A locked node does not open with the RIGHT key. */
	public boolean locked;

	/**
	 * The depth of the node: 1 for a child of the root; a tree row is indented by one 16 pixel
	 * slot per level.
	 */
	public int getCount() {
		// Counts ancestors: a root gives 0 and its child 1, so a grandchild is indented 32 pixels.
		int depth = 0;
		for (Model node = getParent(); node != null; node = node.getParent())
			depth++;
		return depth;
	}

	public boolean isExpanded() {
		return expanded;
	}
}
