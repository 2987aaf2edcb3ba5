/*
 * Base renderer that leaves the painting and measuring of each item type to subclasses and
 * supplies shared scroll bar drawing. The track and thumb are sized from the "Scroll" and
 * "ScrollThumb" theme styles. Each is drawn from its style's image when there is one, and
 * otherwise filled in flat colours. The track size helpers read the same style, so drawScrollBar
 * and any caller reserving room for the bar agree on its width.
 */
package unnamed;

public abstract class ScrollBarPainter extends ControlRenderer {
	private int backgroundColor = 0x7f000000;
	private int disabledColor = 0xcccccc;
	private boolean visible = true;
	private int scrollDuration = 150;
	private Image[] parts = new Image[3];

	public void layout(Component component) {}

	public abstract void paint(Graphics graphics, LabelItem stringItem);

	public abstract void paint(Graphics graphics, MenuItem menuItem);

	public abstract void paint(Graphics graphics, GaugeItem gauge);

	public abstract void paint(Graphics graphics, Item abstractItem);

	public abstract void paint(Image image, TreeCell treeCell);

	public abstract void paint(Graphics graphics, RadioButtonItem choiceGroupItem);

	public abstract void paint(Graphics graphics, DateItem dateField);

	public abstract Size measure(LabelItem stringItem);

	public abstract Size measure(MenuItem menuItem);

	public abstract Size measure(Item abstractItem);

	public abstract Size measure(Pane scrollArea);

	public abstract Size measure(RadioButtonItem choiceGroupItem);

	public abstract Size measure(DateItem dateField);

	public abstract Size measure(GaugeItem gauge);

	public void drawScrollBar(Graphics graphics, Component component, float contentRatio, float visibleRatio) {
		// The bar sits flush with the component's right edge and takes the width that
		// getTrackWidth computes.
		int offset = component.getBoundsX() + component.getWidth() - getTrackWidth();
		int offsetTop = component.getBoundsY();
		int height = component.getHeight();
		ThemeStyle scrollStyle = ThemeManager.getInstance().getStyle("Scroll");
		ThemeStyle thumbStyle = ThemeManager.getInstance().getStyle("ScrollThumb");
		graphics.setColor(scrollStyle.getColor());
		int trackWidth = getTrackWidth();
		// Margins 0 and 1 shift the start position, while margins 2 and 3 only shrink the size;
		// the same holds for the thumb below.
		int trackX = offset + scrollStyle.getMargin(1);
		int trackY = offsetTop + scrollStyle.getMargin(0);
		int trackW = trackWidth - (scrollStyle.getMargin(1) + scrollStyle.getMargin(3));
		int trackH = height - (scrollStyle.getMargin(0) + scrollStyle.getMargin(2));
		if (scrollStyle.getImage() != null) {
			ScrollBarPainter.drawPart(graphics, scrollStyle, trackX, trackY, trackW, trackH);
		} else {
			graphics.fillRect(trackX, trackY, trackW, trackH, scrollStyle.getFillColor());
			graphics.setColor(scrollStyle.getBorderColor());
			graphics.fillRoundRect(trackX, trackY + 1, trackW, trackH - 2, 10, 10);
		}
		int thumbX = trackX + thumbStyle.getMargin(1);
		int thumbW = trackW - (thumbStyle.getMargin(1) + thumbStyle.getMargin(3));
		int thumbY = trackY + thumbStyle.getMargin(0);
		int thumbTrackH = trackH - (thumbStyle.getMargin(0) + thumbStyle.getMargin(2));
		// Both ratios scale the inner thumb track: with 200 pixels, a contentRatio of 0.25 and a
		// visibleRatio of 0.5 give a thumb starting 50 down and 100 tall, with no clamping
		// applied.
		int thumbOffset = (int) (thumbTrackH * contentRatio);
		int thumbH = (int) (thumbTrackH * visibleRatio);
		if (thumbStyle.getImage() != null) {
			ScrollBarPainter.drawPart(graphics, thumbStyle, thumbX, thumbY + thumbOffset, thumbW, thumbH);
		} else {
			graphics.setColor(thumbStyle.getColor());
			graphics.fillRoundRect(thumbX, thumbY + thumbOffset, thumbW, thumbH, 10, 10);
		}
	}

	/**
	 * Only sets the colour and draws nothing: the background colour set first is always replaced
	 * by the disabled, focus or style colour.
	 */
	public final void paintComponent(Graphics graphics, Component component) {
		ThemeStyle style = component.getSkin();
		graphics.setColor(style.getBackgroundColor());
		if (component.isEnabled()) {
			// The focus colour applies only when the component is both focused and set to
			// highlight on focus.
			if (component.isFocused() && component.isHighlightOnFocus()) {
				graphics.setColor(style.getFocusColor());
			} else {
				graphics.setColor(style.getColor());
			}
		} else {
			graphics.setColor(disabledColor);
		}
	}

	/**
	 * The width is the sum of the margins and paddings at indexes 1 and 3; getTrackHeight uses
	 * indexes 0 and 2.
	 */
	public static int getTrackWidth() {
		ThemeStyle scrollStyle = ThemeManager.getInstance().getStyle("Scroll");
		return scrollStyle.getMargin(1) + scrollStyle.getMargin(3) + scrollStyle.getPadding(1) + scrollStyle.getPadding(3);
	}

	public static int getTrackHeight() {
		ThemeStyle scrollStyle = ThemeManager.getInstance().getStyle("Scroll");
		return scrollStyle.getMargin(0) + scrollStyle.getMargin(2) + scrollStyle.getPadding(0) + scrollStyle.getPadding(2);
	}

	public abstract Component createComponent(TabbedPanel pane, String text, Image image, boolean isActive, boolean isHighlighted, ThemeStyle normalStyle, ThemeStyle activeStyle, int tabWidth, int index, Size leftOverflow, Size rightOverflow);

	public abstract void paintTab(TabbedPanel pane, Graphics graphics, Rect bounds, Size clipRegion, int x, int y, Size tabPos, int width, int height);

	public final int getBackgroundColor() {
		return this.backgroundColor;
	}

	public final boolean isVisible() {
		return this.visible;
	}

	public final int getScrollDuration() {
		return this.scrollDuration;
	}

	/**
	 * Returns the array itself, so callers can fill its three slots in place.
	 */
	public final Image[] getParts() {
		return this.parts;
	}

	// Draws the style's image over the area, stretched if the style asks for it, else tiled.
	private static void drawPart(Graphics graphics, ThemeStyle part, int x, int y, int width, int height) {
		Image partImage = part.getImage();
		if (partImage != null) {
			if (part.isStretched()) {
				// Scaling is skipped when the image already matches the area.
				if (partImage.getWidth() != width || partImage.getHeight() != height) {
					partImage = partImage.scale(width, height);
				}
				graphics.drawImage(partImage, x, y);
			} else {
				int imageWidth = partImage.getWidth();
				int imageHeight = partImage.getHeight();
				// Tiles start at the area's origin and step by the image size; with a 25-wide area
				// and a 10-wide image, tiles land at 0, 10 and 20, and the last one runs 5 past
				// the area's edge.
				for (int tileX = 0; tileX < width; tileX += imageWidth) {
					for (int tileY = 0; tileY < height; tileY += imageHeight) {
						graphics.drawImage(partImage, x + tileX, y + tileY);
					}
				}
			}
		}
	}
}
