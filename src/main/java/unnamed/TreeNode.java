package unnamed;

/**
 * A default implementation of an Object to be stored as a node of
 * a Tree.
 */
public final class TreeNode extends BaseNode {

    private int nodeId;
    /**
     * Creates a leaf node with the specified label.
     *
     * @param label The label to apply to the node for display purposes.
     */
    public TreeNode(int nodeId, String label) {
        this(label);
        this.nodeId=nodeId;
    }

    /**
     * Creates a non-leaf node with the specified label and set of
     * children.
     *
     * @param label The label to apply to the node for display purposes.
     */
    public TreeNode(int nodeId, String label, TreeNode[] children) {
        this(label,children);
        this.nodeId=nodeId;
    }


    /**
     * Creates a node with the specified label and set of children.
     *
     * @param label The label to apply to the node for display purposes.
     *
     */
    private TreeNode(String label, TreeNode[] children) {
        this.label = label;
        // Only a non-null children array makes the node expandable; an empty array still counts as
        // expandable.
        if (children != null) {
            this.expandable = this.hasChildren = true;
            this.menu = new ChildList(this,children);
            // Each child's parent is overwritten, so a node passed to two parents keeps only the
            // last one.
            for (int i = 0; i < children.length; i++) {
                ( children[i]).parent = this;
            }
        }
    }
    /**
     * Creates a leaf node with the specified label.
     *
     * @param label The label to apply to the node for display purposes.
     */
    private TreeNode(String label) {
        this.label = label;
    }

    public final int getNodeId() {
        return nodeId;
    }

}
