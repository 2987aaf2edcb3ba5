package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * The general widget: Component's members under the names the widgets use.
 */
public class Bounds extends Component {

	/** Takes the theme's style again; the values the program set on it are kept. */
	public void refresh() {
		applyStyle();
	}

	public ThemeStyle getStyle() {
		return getSkin();
	}

	public boolean isFocusable() {
		return isInteractive();
	}

	public void setFocusable(boolean focusable) {
		setInteractive(focusable);
	}

	public void setStyle(ThemeStyle style) {
		setSkin(style);
	}

	/** FIRE activates the component (onEnter); other keys go to Component. */
	public void onKeyPress(int key) {
		if (KeyMap.getInstance().getGameAction(key) == Canvas.FIRE) {
			onEnter();
		} else {
			super.onKeyPress(key);
		}
	}

	/** The content changed: measure again and repaint. */
	final void remeasure() {
		setLayoutDirty(true);
		notifyChanged();
	}

	/**
	 * Fills the rectangle with the style's background colour at the style's opacity (an opaque
	 * colour is passed without its alpha byte: 0xffffffff would be -1, no colour).
	 */
	static void paintBackground(Graphics g, ThemeStyle style, int x, int y, int width, int height) {
		int opacity = style.getTransparency(), color = style.getBackgroundColor();
		// -1 means no background colour; opacity 0 paints nothing.
		if (color != -1 && opacity != 0) {
			// Example: opacity 128 and colour 0x336699 give 0x80336699; at opacity 255, 0x336699
			// goes through unchanged.
			g.fillRect(x, y, width, height, opacity == 255 ? color : opacity << 24 | color & 0xffffff);
		}
	}

	/**
	 * Where content of the given size starts in the room from start: centred for alignment 4
	 * (CENTER), at the end for 3 (RIGHT) and 2 (BOTTOM), else at the start.
	 */
	static int align(int alignment, int start, int room, int size) {
		if (alignment == 4) {
			// Example: room 100 and size 40 start at start + 30.
			return start + (room - size) / 2;
		}
		return alignment == 3 || alignment == 2 ? start + room - size : start;
	}
}
