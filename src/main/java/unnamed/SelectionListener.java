package unnamed;

/**
 * Selection listener of a TabbedPanel's tab bar: shows the component of the selected tab in the
 * content pane.
 */
public class SelectionListener {
	/**
	 * The content pane shows this panel's component for the tab at the new index.
	 */
	private final TabbedPanel panel;

	public SelectionListener(TabbedPanel panel) {
		this.panel = panel;
	}

	public void selectionChanged(int oldIndex, int newIndex) {
		Object tab = TabbedPanel.getTabBar(panel).getItems().getItem(newIndex);
		// An index with no item, or a tab with no component, leaves the content pane empty.
		Bounds shown = tab == null ? null : (Bounds) TabbedPanel.getTabComponents(panel).get(tab);
		Composite content = TabbedPanel.getContentPane(panel);
		// Only the first child of the content pane is managed. If it is already the selected tab's
		// component, nothing is removed or relaid.
		if (content.getCount() > 0) {
			if (content.getComponentAt(0) == shown)
				return;
			content.remove(content.getComponentAt(0));
		}
		if (shown != null)
			content.add("Center", shown);
		panel.revalidate();
	}
}
