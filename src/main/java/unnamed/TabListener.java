package unnamed;

/**
 * Action listener of a TabbedPanel's tab bar: a chosen tab hands the focus to its content.
 */
public class TabListener implements StatusListener {
	private final TabbedPanel panel;

	public TabListener(TabbedPanel panel) {
		this.panel = panel;
	}

	public void onEvent(Status status) {
		Display host = panel.getHost();
		int index = panel.getSelectedIndex();
		// Nothing happens while the panel has no host display or no tab is selected (index -1).
		if (host != null && index >= 0)
			host.setFocus(panel.getComponentAt(index));
	}
}
