package unnamed;

public final class GlyphColorizer extends GlyphFont {

	private Image currentBitmap;
	private int[] pixels = null;
	private int currentColor;
	private int width;
	private int height;
	private String glyphs;
	private int[] glyphLeft;
	private int[] glyphAdvances;
	private Image[] recentBitmaps;
	private int[] recentColors;

	public GlyphColorizer(Image bitmap, int[] left, int[] advances,
			String glyphs) {
		super();
		/*
		 * Hold a reference on the glyph information to access it when needed.
		 */
		glyphLeft = left;
		glyphAdvances = advances;
		this.glyphs = glyphs;
		/*
		 * Initialise the buffering mechanism of the colorizer. We hold up to two
		 * old glyph sets, which are identified by the color they hold, and the
		 * one we currently show.
		 */
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		pixels = new int[width * height];
		bitmap.getRGB(pixels, 0, width, 0, 0, width, height);
		/*
		 * Use the red channel of the source bitmap as the alpha channel.
		 */
		for (int i = 0; i < pixels.length; i++) {
			// Only the red channel survives, shifted into the alpha byte; the RGB bits become zero
			// so any color can later be ORed in. For 0xFF80FF80 the result is 0x80000000.
			pixels[i] = (pixels[i] & 0xff0000) << 8;
		}

		currentBitmap = Image.createRGBImage(pixels, width, height);
		/*
		 * If the multiple Images feature is enabled, we don't deploy the
		 * buffering mechanisms and use the Image objects directly.
		 */
		if (AppContext.getInstance().isMultiImageEnabled()) {
			pixels = null;
		} else {
			recentColors = new int[2];
			recentBitmaps = new Image[2];
			for (int i = 0; i < recentColors.length; i++) {
				recentColors[i] = currentColor;
				recentBitmaps[i] = currentBitmap;
			}
		}
	}

	protected final void drawChar(Graphics gc, char character, int x, int y) {
		/*
		 * Store the current clipping region.
		 */
		int clipX = gc.getClipX();
		int clipY = gc.getClipY();
		int clipWidth = gc.getClipWidth();
		int clipHeight = gc.getClipHeight();
		/*
		 * Draw the colorized character onto the screen.
		 */
		int pos = glyphs.indexOf(character);
		/* If we don't currently recognize the character, skip character. */
		if (pos > -1) {
			/* Draw the character, taking in account clipping pixels. */
			setColor(gc);
			// Narrows the clip to one glyph cell so the shared strip image shows only that glyph;
			// the image is shifted left by the glyph's offset.
			gc.clipRect(x, y, glyphAdvances[pos], height);
			gc.drawImage(currentBitmap, x - glyphLeft[pos], y);
		}
		/*
		 * Reset the clipping region to the one found before we started drawing.
		 */
		gc.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	protected final void drawChars(Graphics gc, char[] characters, int offset,
			int length, int x, int y) {
		/*
		 * Initialise the Graphics object with the new color.
		 */
		setColor(gc);
		/*
		 * Store the current clipping region.
		 */
		int clipX = gc.getClipX();
		int clipY = gc.getClipY();
		int clipWidth = gc.getClipWidth();
		int clipHeight = gc.getClipHeight();
		/* Skip drawing, if the area does not intersect the clip rectangle. */
		if ((clipY <= y + height) && (clipY + clipHeight >= y)) {
			/*
			 * Draw the colorized characters onto the screen, 1-by-1.
			 */
			for (int i = 0; i < length; i++) {
				char character = characters[offset + i];
				int pos = glyphs.indexOf(character);
				/*
				 * If we don't currently recognize the character, skip character.
				 */
				if (pos < 0) {
					continue;
				}
				/* Draw the character, taking in account clipping pixels. */
				gc.clipRect(x, y, glyphAdvances[pos], height);
				// Skips the draw when the glyph cell falls fully outside the clip.
				if (gc.getClipWidth() > 0 && gc.getClipHeight() > 0) {
					gc.drawImage(currentBitmap, x - glyphLeft[pos], y);
				}
				// The pen still advances for glyphs that were clipped away, so later characters
				// keep their place.
				x += glyphAdvances[pos];
				/*
				 * Reset the clipping region to the one found before we started
				 * drawing.
				 */
				gc.setClip(clipX, clipY, clipWidth, clipHeight);
			}
		}
	}

	private void setColor(Graphics gc) {
		/*
		 * Check if we want to use a new color that is not currently used.
		 */
		final int color = gc.getColor();
		// Same color as before means the current bitmap is reused with no work.
		if (color == currentColor) {
			return;
		}
		/*
		 * We first check if we have a buffered image of characters, which has
		 * already a color matching the one wanted.
		 */
		boolean haveBuffered = false;
		if (!AppContext.getInstance().isMultiImageEnabled()) {
			// A hit swaps the cached image with the current one, so the previous color stays
			// buffered and no new image is created.
			for (int i = 0; i < recentColors.length; i++) {
				if (recentColors[i] == color) {
					recentColors[i] = currentColor;
					Image temp = recentBitmaps[i];
					currentColor = color;
					recentBitmaps[i] = currentBitmap;
					currentBitmap = temp;
					haveBuffered = true;
					break;
				}
			}
			/*
			 * Store the currently used color in the most recent slot, dropping
			 * the oldest one by a rotation.
			 */
			if (!haveBuffered) {
				// Shifts slot 0 into slot 1, dropping the old slot 1, before the current image
				// takes slot 0.
				for (int i = recentColors.length - 1; i > 0; i--) {
					recentColors[i] = recentColors[i - 1];
					recentBitmaps[i] = recentBitmaps[i - 1];
				}
				recentColors[0] = currentColor;
				recentBitmaps[0] = currentBitmap;
			}
		}
		/*
		 * If we don't have a buffered bitmap with the color we want, we make
		 * one.
		 */
		if (!haveBuffered) {
			// The alpha byte is masked off so the OR below keeps each pixel's own alpha from the
			// source bitmap.
			currentColor = color & 0xffffff;
			if (pixels == null) {
				pixels = currentBitmap.getPixels();
			}
			for (int i = 0; i < pixels.length; i++) {
				// Overwrites the pixel array in place, so when buffering is used the array always
				// matches the latest color rather than the images kept in the recent slots.
				pixels[i] = currentColor | (pixels[i] & 0xff000000);
			}
			currentBitmap = Image.createRGBImage(pixels, width, height);
			/*
			 * If we do not use the buffering mechanism, the pixel information can
			 * be safely discarded.
			 */
			if (AppContext.getInstance().isMultiImageEnabled()) {
				pixels = null;
			}
		}
	}

	/**
	 * Characters not in the glyph string advance 0 and are never drawn.
	 */
	public final int getAdvance(char character) {
		int pos = glyphs.indexOf(character);
		if (pos < 0) {
			/* If we don't recognize the character, don't advance. */
			return 0;
		}
		/* Report the advance of the character we want to draw. */
		return glyphAdvances[pos];
	}

	public final int getHeight() {
		return height;
	}

	public final void fade(byte progression) {
		/*
		 * Raise the alpha of every visible pixel by a fixed step and reapply
		 * the current color.
		 */
		if (pixels == null) {
			pixels = currentBitmap.getPixels();
		}
		for (int i = 0; i < pixels.length; i++) {
			// Unsigned shift so an alpha of 0x80 or more is not read as negative.
			int alpha = pixels[i] >>> 24;
			if (alpha != 0) {
				int step = 30;
				alpha = Math.min(alpha + step, 255);
				pixels[i] = (alpha << 24 & 0xff000000) | currentColor;
			}
		}
		currentBitmap = Image.createRGBImage(pixels, width, height);
	}
}
