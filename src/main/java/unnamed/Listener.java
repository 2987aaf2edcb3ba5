package unnamed;

import java.util.Vector;

/**
 * A TreeView's model listener: when the model changes, the view rebuilds its cells (so new nodes
 * get one), keeps the rows that were open open, and lists its rows again.
 */
public class Listener {
	private final TreeView view;

	public Listener(TreeView view, Object marker) {
		this.view = view;
	}

	public void onChange() {
		// The open nodes are noted first, since setModel gives fresh, closed cells.
		ItemList rows = TreeView.getRowsOf(view);
		Vector open = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			TreeCell cell = (TreeCell) rows.getItem(i);
			if (cell.isExpanded())
				open.addElement(cell.getNode());
		}
		view.setModel(TreeView.getModelOf(view));
		for (int i = 0; i < open.size(); i++) {
			TreeCell cell = view.getCell((Model) open.elementAt(i));
			// A node that left the model has no cell and is skipped.
			if (cell != null)
				cell.expand();
		}
		view.relayout();
	}
}
