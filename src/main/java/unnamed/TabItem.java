package unnamed;

/**
 * A tab of a TabbedPanel's tab bar: its title and icon.
 */
public class TabItem extends Item {
	/**
	 * Skin.createComponent makes these and then sets their active or normal style.
	 */
	public TabItem(String title, Image icon) {
		super(title);
		setImage(icon);
	}
}
