package unnamed;

/**
 * A node of a tree model: a plain Model has no children and no parent. Its toString (identity
 * based) is the key under which a TreeView caches the node's cell.
 */
public class Model {
	/**
	 * A plain Model is a leaf; getChild always gives null.
	 */
	public boolean hasChildren() {
		return false;
	}

	public int getChildCount() {
		return 0;
	}

	public Model getChild(int index) {
		return null;
	}

	public Model getParent() {
		return null;
	}
}
