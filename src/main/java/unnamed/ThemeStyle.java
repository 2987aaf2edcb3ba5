package unnamed;

import java.util.Vector;

/**
 * The look of a component: colours, margins and paddings, background, border, font and
 * alignment. Sides are indexed 0 top, 1 left, 2 bottom, 3 right. A colour of -1 means none.
 * <p>
 * A style may be shared by several components. Changes of the font, margins or padding reach
 * them through their callbacks. A value set by the program (any setter whose override flag is
 * false, and the setters without one) is kept when a theme style is applied over this one.
 */
public class ThemeStyle {
	/**
	 * Bits of modified, one for each group of values the program can set.
	 */
	private static final int FONT = 1, MARGIN = 2, PADDING = 4, BORDER = 8, TRANSPARENCY = 16,
			BACKGROUND = 32, ALIGNMENT = 64;

	private int color;
	/**
	 * -1: no background colour until a theme or apply() gives one.
	 */
	private int backgroundColor = -1;
	private int fillColor;
	private int borderColor;
	private int focusColor;
	private int highlightColor;
	private int secondaryColor;
	private int[] margin = new int[4];
	private int[] padding = new int[4];
	private Image image;
	private boolean stretched;
	private Painter painter;
	private Border border;
	private Image borderImage;
	private Font font;
	private int alignment;
	/**
	 * Opaque by default.
	 */
	private int transparency = 255;
	/** Bits of the values the program set, which apply() leaves alone. */
	private int modified;
	private final Vector components = new Vector();
	private final Vector callbacks = new Vector();

	public int getColor() {
		return color;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public int getFillColor() {
		return fillColor;
	}

	public int getBorderColor() {
		return borderColor;
	}

	public int getFocusColor() {
		return focusColor;
	}

	public int getHighlightColor() {
		return highlightColor;
	}

	public int getSecondaryColor() {
		return secondaryColor;
	}

	public int getMargin(int side) {
		return margin[side];
	}

	public int getPadding(int side) {
		return padding[side];
	}

	public void setMargins(int top, int left, int bottom, int right) {
		// The value is marked as set by the program even when it is equal to the current one.
		modified |= MARGIN;
		setSides(margin, new int[] { top, left, bottom, right }, "margin");
	}

	public void setPadding(int top, int left, int bottom, int right) {
		modified |= PADDING;
		setSides(padding, new int[] { top, left, bottom, right }, "padding");
	}

	/** The background image (tiled, or stretched when isStretched()). */
	public Image getImage() {
		return image;
	}

	public boolean isStretched() {
		return stretched;
	}

	public void setBackgroundImage(Image image, boolean override) {
		// With override true, the value is set as a theme would set it, so a later apply() can
		// replace it.
		if (!override) {
			modified |= BACKGROUND;
		}
		this.image = image;
	}

	public Image getBorderImage() {
		return borderImage;
	}

	public Painter getPainter() {
		return painter;
	}

	public Border getBorder() {
		return border;
	}

	public void setBorder(Border border) {
		modified |= BORDER;
		this.border = border;
	}

	/** The style's font, else the default font. */
	public Font getFont() {
		return font == null ? Themes.getDefaultFont() : font;
	}

	public void setFont(Font font, boolean override) {
		if (!override) {
			modified |= FONT;
		}
		// The font is compared by identity, and the callbacks hear only of a different instance.
		if (font != this.font) {
			this.font = font;
			fire("font");
		}
	}

	int getAlignment() {
		return alignment;
	}

	public void setAlignment(int alignment, boolean override) {
		if (!override) {
			modified |= ALIGNMENT;
		}
		this.alignment = alignment;
	}

	/** Background opacity, 0 (background not painted) to 255 (opaque). */
	int getTransparency() {
		return transparency;
	}

	/** Sets the background opacity (see getTransparency()). */
	public void setTransparency(int transparency, boolean override) {
		if (!override) {
			modified |= TRANSPARENCY;
		}
		this.transparency = transparency;
	}

	public void addComponent(Component component) {
		components.addElement(component);
	}

	/** The component leaves the style, and so do its callbacks. */
	public void removeComponent(Component component) {
		components.removeElement(component);
		// Walks backwards so that removing an element does not skip the next one.
		for (int i = callbacks.size() - 1; i >= 0; i--) {
			if (((Callback) callbacks.elementAt(i)).getComponent() == component) {
				callbacks.removeElementAt(i);
			}
		}
	}

	public void setCallback(Callback callback) {
		callbacks.addElement(callback);
	}

	/** A ContentListener is a Callback too. */
	public void setListener(ContentListener listener) {
		callbacks.addElement(listener);
	}

	/** A style used by one component at most may be changed in place by apply(). */
	public boolean isMutable() {
		// Once two or more components use the style, a change made by apply() would reach all of
		// them.
		return components.size() <= 1;
	}

	/**
	 * Takes the other style's values, except those the program set on this one, and tells the
	 * callbacks what changed.
	 */
	public void apply(ThemeStyle other) {
		// These values have no program flag, so the other style's values always win.
		color = other.color;
		backgroundColor = other.backgroundColor;
		fillColor = other.fillColor;
		borderColor = other.borderColor;
		focusColor = other.focusColor;
		highlightColor = other.highlightColor;
		secondaryColor = other.secondaryColor;
		stretched = other.stretched;
		painter = other.painter;
		borderImage = other.borderImage;
		if ((modified & BACKGROUND) == 0) {
			image = other.image;
		}
		if ((modified & BORDER) == 0) {
			border = other.border;
		}
		if ((modified & ALIGNMENT) == 0) {
			alignment = other.alignment;
		}
		if ((modified & TRANSPARENCY) == 0) {
			transparency = other.transparency;
		}
		// setSides copies element by element, so the two styles never share a margin or padding
		// array.
		if ((modified & MARGIN) == 0) {
			setSides(margin, other.margin, "margin");
		}
		if ((modified & PADDING) == 0) {
			setSides(padding, other.padding, "padding");
		}
		// As in setFont, the callbacks fire only for a different font instance.
		if ((modified & FONT) == 0 && font != other.font) {
			font = other.font;
			fire("font");
		}
	}

	/**
	 * Sets one value from a theme without marking it as set by the program. Keys: fgColor,
	 * bgColor, fillColor, borderColor, focusColor, highlightColor, secondaryColor (hexadecimal
	 * RRGGBB), margin and padding ("top,left,bottom,right"), transparency (0 to 255), align, and
	 * border ("line" or "filled"). Other keys are ignored.
	 */
	void setThemeValue(String key, String value) {
		if (key.endsWith("Color")) {
			// Hexadecimal without a prefix: "FF0000" gives 0xFF0000. A bad number throws
			// NumberFormatException. A key ending in "Color" that is not listed below is parsed
			// and then dropped.
			int rgb = Integer.parseInt(value, 16);
			if (key.equals("fgColor")) {
				color = rgb;
			} else if (key.equals("bgColor")) {
				backgroundColor = rgb;
			} else if (key.equals("fillColor")) {
				fillColor = rgb;
			} else if (key.equals("borderColor")) {
				borderColor = rgb;
			} else if (key.equals("focusColor")) {
				focusColor = rgb;
			} else if (key.equals("highlightColor")) {
				highlightColor = rgb;
			} else if (key.equals("secondaryColor")) {
				secondaryColor = rgb;
			}
		} else if (key.equals("margin") || key.equals("padding")) {
			int[] sides = key.equals("margin") ? margin : padding;
			// If fewer than four parts come back, parts[i] throws ArrayIndexOutOfBoundsException;
			// parts after the fourth are ignored.
			String[] parts = MessageParser.split(value, ',');
			for (int i = 0; i < 4; i++) {
				// The values are written into the array directly, so unlike setSides no callback
				// is told.
				sides[i] = Integer.parseInt(parts[i].trim());
			}
		} else if (key.equals("transparency")) {
			transparency = Integer.parseInt(value);
		} else if (key.equals("align")) {
			alignment = Integer.parseInt(value);
		} else if (key.equals("border")) {
			// Any value other than "filled" makes a line border.
			border = new Border(value.equals("filled"));
		}
	}

	/** A copy with the same values and no components. */
	ThemeStyle copy() {
		ThemeStyle copy = new ThemeStyle();
		// A new style has no modified bits, so apply() takes every value. The components,
		// callbacks and modified bits are not copied.
		copy.apply(this);
		return copy;
	}

	private void setSides(int[] sides, int[] values, String key) {
		boolean changed = false;
		for (int i = 0; i < 4; i++) {
			// Every side is copied, and the callback fires once, only if some side differed.
			changed |= sides[i] != values[i];
			sides[i] = values[i];
		}
		if (changed) {
			fire(key);
		}
	}

	/**
	 * Callbacks run in the order they were added.
	 */
	private void fire(String key) {
		for (int i = 0; i < callbacks.size(); i++) {
			((Callback) callbacks.elementAt(i)).propertyChanged(key);
		}
	}
}
