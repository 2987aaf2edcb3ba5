package unnamed;

/**
 * Action listener of every menu of a ListController: a chosen entry with children opens or closes
 * its sub-menu; a chosen leaf closes the whole popup menu and is reported to the controller's
 * listener as Status(node, node id).
 */
public class FocusHandler implements StatusListener {
	private final ListController controller;

	public FocusHandler(ListController controller, Object marker) {
		this.controller = controller;
	}

	public void onEvent(Status status) {
		ItemPanel menu = (ItemPanel) status.getSource();
		TreeNode node = (TreeNode) menu.getItems().getItem(menu.getSelectedIndex());
		// Choosing an entry with children never closes the menu; a locked one does not even
		// toggle.
		if (node.expandable) {
			if (!node.locked)
				ListController.toggleExpanded(controller, node);
			return;
		}
		// The whole menu is closed and restored before the listener hears of the choice.
		ListController.collapseAll(controller);
		controller.expanded = false;
		ListController.restore(controller);
		StatusListener listener = ListController.getListener(controller);
		if (listener != null)
			listener.onEvent(new Status(node, node.getNodeId()));
	}
}
