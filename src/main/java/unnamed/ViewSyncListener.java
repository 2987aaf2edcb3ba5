package unnamed;

public final class ViewSyncListener implements TreeListener,
		ResizeListener {
	private final TreeView owner;

	public final void onEvent(Status event) {
		// The selected item must be a TreeCell that is not null, or the cast or the node lookup
		// below throws.
		final TreeCell parentCell = (TreeCell) TreeView.getContainerOf(owner)
				.getSelectedItem();
		if (TreeView.getTreeListenerOf(owner) != null) {
			/*
			 * Forward the event to the application listener, bound to the
			 * currently selected cell.
			 */
			final Status localState = new Status(parentCell, event.getState());
			TreeView.getTreeListenerOf(owner).onEvent(localState);
		}
		/*
		 * The model expansion state might have changed: Mimic this change to the
		 * view.
		 */
		if (parentCell.getNode().isExpanded()) {
			/*
			 * Expand the parent cell.
			 */
			parentCell.expand();
			/*
			 * Refresh the view to reflect the modified tree structure.
			 */
			TreeView.refreshOf(owner);
			// The container model is set again after the refresh and before the children are
			// loaded.
			TreeView.getContainerOf(owner).setModel(
					TreeView.getRowsOf(owner));
			/*
			 * Populate the children of the expanded cell.
			 */
			TreeView.getContainerOf(owner)
					.getChildren(parentCell);
		} else {
			/*
			 * Collapse the parent cell and refresh the view.
			 */
			parentCell.collapse();
			TreeView.refreshOf(owner);
			TreeView.getContainerOf(owner).setModel(
					TreeView.getRowsOf(owner));
		}
	}

	public final void onDimensionsChanged(int width, int height) {
		final TreeCell parentCell = (TreeCell) TreeView.getContainerOf(owner)
				.getSelectedItem();
		// Any resize pushes an update for the node of the selected cell; width and height are not
		// used.
		TreeView.getModelOf(owner).setCurrent(parentCell.getNode());
	}

	/*
	 * Accessor constructor used by the enclosing view.
	 */
	public ViewSyncListener(TreeView treeView, marker marker) {
		// Public entry point that takes a marker argument and hands over to the private
		// constructor.
		this(treeView);
	}

	private ViewSyncListener(TreeView treeView) {
		super();
		owner = treeView;
	}

}
