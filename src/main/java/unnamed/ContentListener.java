package unnamed;

/**
 * Style listener of a TabbedPanel's content pane: a change of its font, margin or padding lays the
 * tab bar out again too.
 */
public class ContentListener extends Callback {
	public ContentListener(TabbedPanel panel) {
		// The callback is bound to the panel's tab bar, not to the content pane whose style it
		// hears.
		super(TabbedPanel.getTabBar(panel));
	}
}
