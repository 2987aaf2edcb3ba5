package unnamed;

/**
 * A button that is checked or not, shown with the look's check box image; pressing it toggles it.
 */
public class CheckBox extends Button {
	private boolean checked;

	public CheckBox(String text) {
		super(text);
		// Button's constructor left the image null; this puts up the unchecked image.
		refreshState();
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		refreshState();
	}

	public boolean isChecked() {
		return checked;
	}

	protected void toggle() {
		// Flipped before super.toggle, so the image and the listeners see the new state.
		checked = !checked;
		super.toggle();
	}

	protected void refreshState() {
		setImage(((Skin) StyleManager.getInstance().getScrollBarPainter()).getCheckBoxImage(checked));
		super.refreshState();
	}

	protected String getStyleName() {
		return "CheckBox";
	}
}
