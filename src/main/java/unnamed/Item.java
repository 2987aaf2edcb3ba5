package unnamed;

/**
 * A label: an image and a text after it, placed in the padding box by a horizontal alignment
 * (setAlignX) and a vertical one (setAlignY): 1 left, 3 right, 0 top, 2 bottom,
 * 4 centre. It takes the focus only when selectable.
 */
public class Item extends Bounds {
	/** Pixels between the image and the text. */
	private static final int GAP = 2;
	String text;
	private Image image;
	private int alignX = 1;
	private int alignY = 4;
	private final Options options = new Options();

	public Item() {
		this(null);
	}

	public Item(String text) {
		this.text = text;
		setInteractive(false);
	}

	public void setAlignY(int alignment) {
		alignY = alignment;
		notifyChanged();
	}

	public void setAlignX(int alignment) {
		alignX = alignment;
		notifyChanged();
	}

	public void setImage(Image image) {
		this.image = image;
		remeasure();
	}

	public void setText(String text) {
		this.text = text;
		remeasure();
	}

	public void setSelectable(boolean selectable) {
		setInteractive(selectable);
	}

	/** Shows the item as focused (a list's selected row). */
	public void setHighlighted(boolean highlighted) {
		setFocused(highlighted);
	}

	public Item.Options getOptions() {
		return options;
	}

	protected Dimension createPreferredSize() {
		Dimension size = StyleManager.getInstance().getScrollBarPainter().measure(this);
		Font font = getSkin().getFont();
		// The text alone sets the content size; a null text adds no width and no height.
		int width = text == null ? 0 : font.stringWidth(text), height = text == null ? 0 : font.getHeight();
		if (image != null) {
			// The gap only separates the image from a text, so it is left out without one. An
			// image 16 wide before a text 40 wide gives 58.
			width += image.getWidth() + (text == null ? 0 : GAP);
			height = Math.max(height, image.getHeight());
		}
		// The content size is added to the size the look measures for the item itself.
		size.setWidth(size.getWidth() + width);
		size.setHeight(size.getHeight() + height);
		return size;
	}

	/** The look paints the background; then the image and the text in the text colour. */
	public void process(Graphics g) {
		ScrollBarPainter look = StyleManager.getInstance().getScrollBarPainter();
		look.paint(g, this);
		ThemeStyle style = getSkin();
		Font font = style.getFont();
		// Padding indices follow the alignment codes: 0 top, 1 left, 2 bottom, 3 right.
		int x = getBoundsX() + style.getPadding(1), y = getBoundsY() + style.getPadding(0);
		int width = getWidth() - style.getPadding(1) - style.getPadding(3);
		int height = getHeight() - style.getPadding(0) - style.getPadding(2);
		String shown = text == null ? "" : text;
		int imageWidth = image == null ? 0 : image.getWidth() + GAP;
		// imageWidth already holds the gap, so the fit test covers the whole line.
		if (options.ellipsis && imageWidth + font.stringWidth(shown) > width) {
			// Characters are dropped from the end until text plus "..." fits; if nothing fits,
			// only "..." is drawn.
			while (shown.length() > 0 && imageWidth + font.stringWidth(shown + "...") > width) {
				shown = shown.substring(0, shown.length() - 1);
			}
			shown += "...";
		}
		// Image and text are aligned across as one block, the text right after the image.
		x = align(alignX, x, width, imageWidth + font.stringWidth(shown));
		if (image != null) {
			g.drawImage(image, x, align(alignY, y, height, image.getHeight()));
		}
		look.paintComponent(g, this);
		g.setFont(font);
		// Image and text are each aligned vertically on their own height, so a tall image does not
		// move the text.
		g.drawString(shown, x + imageWidth, align(alignY, y, height, font.getHeight()));
	}

	/** Painting options: option 0 ends a text too long for the item with "..." (the default). */
	public static class Options {
		boolean ellipsis = true;

		public void setOption(int option, boolean on) {
			if (option == 0) {
				ellipsis = on;
			}
		}
	}
}
