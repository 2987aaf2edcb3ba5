package unnamed;

/**
 * The screen a ListController's popup menu belongs to (ListController.canvas): the owning form.
 * While the menu is open the form paints the menu's screen (getPopup()) over itself and hands it
 * its keys and taps; those the menu does not take come back here and go to the form itself.
 */
public class ScreenCanvas {
	private final Form form;
	private final ListController menu;
	private Widget leftWidget;
	private Widget rightWidget;
	/** True while the form handles a key or tap the menu passed back. */
	private boolean passing;

	public ScreenCanvas(Form form, ListController menu) {
		this.form = form;
		this.menu = menu;
	}

	/** The menu's screen while the menu is open, else null. */
	Display getPopup() {
		// While the form handles an event passed back, this is null, so the form does not return
		// the event to the menu.
		return menu.expanded && !passing ? menu.menu.getHost() : null;
	}

	/** The height kept free at the bottom: none, the soft keys are the device's. */
	public int getHeaderHeight() {
		return 0;
	}

	public int getWidth() {
		// The whole display size, since no height is kept for soft keys.
		return AppContext.getInstance().getWidth();
	}

	public int getHeight() {
		return AppContext.getInstance().getHeight();
	}

	public void keyPressed(int keyCode) {
		// passing stays set for the form's call only, so the form takes the key itself.
		passing = true;
		form.keyPressed(keyCode);
		passing = false;
	}

	public void keyReleased(int keyCode) {
		passing = true;
		form.keyReleased(keyCode);
		passing = false;
	}

	public void pointerPressed(int x, int y) {
		passing = true;
		form.pointerPressed(x, y);
		passing = false;
	}

	public void pointerReleased(int x, int y) {
		passing = true;
		form.pointerReleased(x, y);
		passing = false;
	}

	public Widget getLeftWidget() {
		return leftWidget;
	}

	public Widget getRightWidget() {
		return rightWidget;
	}

	public void setLeftWidget(Widget widget) {
		leftWidget = widget;
	}

	public void setRightWidget(Widget widget) {
		rightWidget = widget;
	}

	public void repaint() {
		// The whole form repaints, including the menu drawn over it.
		form.repaintAll();
	}
}
