package unnamed;

/**
 * The toolkit's drawing surface: a MIDP Graphics with the toolkit's Image and Font types.
 */
public class Graphics {
	/**
	 * The anchor of every MIDP draw here, so x, y is always the top left corner.
	 */
	private static final int TOP_LEFT = javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT;

	private final javax.microedition.lcdui.Graphics g;

	public Graphics(javax.microedition.lcdui.Graphics g) {
		this.g = g;
	}

	/** The MIDP Graphics underneath, for images and text. */
	javax.microedition.lcdui.Graphics getNative() {
		return g;
	}

	public int getColor() {
		return g.getColor();
	}

	/** The alpha byte is ignored, as in MIDP. */
	public void setColor(int rgb) {
		g.setColor(rgb);
	}

	void setFont(Font font) {
		g.setFont(font.getNative());
	}

	/** Draws the text with its top left corner at x, y in the current colour and font. */
	void drawString(String text, int x, int y) {
		g.drawString(text, x, y, TOP_LEFT);
	}

	/** Tiles the image over the rectangle from its top left corner; a null image draws nothing. */
	public void drawImageRect(int x, int y, int width, int height, Image image) {
		if (image == null) {
			return;
		}
		// The clip is saved, narrowed to the rectangle so that the edge tiles are cut off, and
		// then restored. A 50-wide rectangle and a 16-wide image give 4 tiles, the last showing 2
		// columns.
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		g.clipRect(x, y, width, height);
		for (int tileY = 0; tileY < height; tileY += image.getHeight()) {
			for (int tileX = 0; tileX < width; tileX += image.getWidth()) {
				drawImage(image, x + tileX, y + tileY);
			}
		}
		g.setClip(clipX, clipY, clipW, clipH);
	}

	public void fillRect(int x, int y, int width, int height) {
		g.fillRect(x, y, width, height);
	}

	/**
	 * Fills with a style colour, leaving the current colour as it was. -1 (no colour) fills nothing;
	 * an alpha byte other than 0 or 0xff blends the colour over what is there.
	 */
	public void fillRect(int x, int y, int width, int height, int color) {
		// -1 means no colour, so opaque white (0xffffffff) cannot be filled this way.
		if (color == -1 || width <= 0 || height <= 0) {
			return;
		}
		int alpha = color >>> 24;
		// An alpha of 0 is taken as opaque, so a plain 0xRRGGBB colour fills solid.
		if (alpha == 0 || alpha == 0xff) {
			int old = g.getColor();
			g.setColor(color);
			g.fillRect(x, y, width, height);
			g.setColor(old);
			return;
		}
		// A blended fill builds a width * height pixel array, 2000 ints for 100 by 20.
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = color;
		}
		drawRgb(pixels, 0, width, x, y, width, height, true);
	}

	public void drawRect(int x, int y, int width, int height) {
		g.drawRect(x, y, width, height);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		g.drawLine(x1, y1, x2, y2);
	}

	/** The image draws itself, so subclasses of Image paint their own way. */
	public void drawImage(Image image, int x, int y) {
		image.draw(this, x, y);
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	public int getClipX() {
		return g.getClipX();
	}

	public int getClipY() {
		return g.getClipY();
	}

	public int getClipWidth() {
		return g.getClipWidth();
	}

	public int getClipHeight() {
		return g.getClipHeight();
	}

	public void clipRect(int x, int y, int width, int height) {
		g.clipRect(x, y, width, height);
	}

	public void setClip(int x, int y, int width, int height) {
		g.setClip(x, y, width, height);
	}

	public void translate(int x, int y) {
		g.translate(x, y);
	}

	public int getTranslateX() {
		return g.getTranslateX();
	}

	public int getTranslateY() {
		return g.getTranslateY();
	}

	/**
	 * As MIDP drawRGB, but through an image, so that the translation, the clip and the alpha
	 * blending apply on every device.
	 */
	public void drawRgb(int[] argb, int offset, int scanLength, int x, int y, int width, int height, boolean processAlpha) {
		if (width <= 0 || height <= 0) {
			return;
		}
		int[] pixels = argb;
		// createRGBImage takes no offset or scan length, so the rows are first copied into a tight
		// array.
		if (offset != 0 || scanLength != width) {
			pixels = new int[width * height];
			for (int row = 0; row < height; row++) {
				System.arraycopy(argb, offset + row * scanLength, pixels, row * width, width);
			}
		}
		g.drawImage(javax.microedition.lcdui.Image.createRGBImage(pixels, width, height, processAlpha), x, y, TOP_LEFT);
	}
}
