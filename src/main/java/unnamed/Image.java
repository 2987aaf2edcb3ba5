package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Hashtable;

import javax.microedition.lcdui.game.Sprite;

/**
 * A picture wrapping a MIDP image. Each hook has one implementation; the public names below
 * reach it through the name that PackedImage carries for it (LazyImageData overrides the public
 * names), so either subclass does its own work when used through this class.
 */
public class Image {
	/**
	 * Indexed by the number of clockwise quarter turns.
	 */
	private static final int[] TURNS = { Sprite.TRANS_NONE, Sprite.TRANS_ROT90, Sprite.TRANS_ROT180,
			Sprite.TRANS_ROT270 };

	private javax.microedition.lcdui.Image image;
	/** Scaled copies by size, weakly held. */
	private Hashtable scaledCache;

	/**
	 * @param source the image whose picture this one shares; subclasses pass null
	 */
	protected Image(Image source) {
		if (source != null) {
			// Shares the MIDP picture with source; it is not a copy.
			this.image = source.image;
		}
	}

	private static Image wrap(javax.microedition.lcdui.Image picture) {
		Image result = new Image(null);
		result.image = picture;
		return result;
	}

	/** Reads a PNG stream; a null stream throws. */
	public static Image loadImage(InputStream in) throws IOException {
		return wrap(javax.microedition.lcdui.Image.createImage(in));
	}

	public static Image decode(byte[] data, int offset, int length) {
		return wrap(javax.microedition.lcdui.Image.createImage(data, offset, length));
	}

	/** A mutable image, white at first. */
	public static Image create(int width, int height) {
		return wrap(javax.microedition.lcdui.Image.createImage(width, height));
	}

	public static Image createRGBImage(int[] argb, int width, int height) {
		return wrap(javax.microedition.lcdui.Image.createRGBImage(argb, width, height, true));
	}

	/** A Graphics that draws into this image; only mutable images have one. */
	public Graphics getGraphics() {
		// MIDP throws IllegalStateException for an immutable image.
		return new Graphics(image.getGraphics());
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	/** True for animated images, which are EventSinks; a still image is not. */
	public boolean isActive() {
		return false;
	}

	public boolean isOpaque() {
		// Reads every pixel on each call.
		int[] pixels = getPixels();
		for (int i = 0; i < pixels.length; i++) {
			if (pixels[i] >>> 24 != 0xff) {
				return false;
			}
		}
		return true;
	}

	public Image getSubImage(int x, int y, int width, int height, boolean processAlpha) {
		return cropRegion(x, y, width, height, processAlpha);
	}

	public Image getRegion(int x, int y, int width, int height, boolean processAlpha) {
		return getSubImage(x, y, width, height, processAlpha);
	}

	protected Image cropRegion(int x, int y, int width, int height, boolean processAlpha) {
		int[] pixels = new int[width * height];
		getRGB(pixels, 0, width, x, y, width, height);
		return wrap(javax.microedition.lcdui.Image.createRGBImage(pixels, width, height, processAlpha));
	}

	/** Turned clockwise by a multiple of 90 degrees. */
	public Image getFrame(int degrees) {
		return rotateImage(degrees);
	}

	protected Image rotateImage(int degrees) {
		// degrees / 90 & 3 wraps any multiple of 90: 450 gives 1 (90 degrees), -90 gives 3 (270
		// degrees). Other angles are truncated, so 100 counts as 90.
		return wrap(javax.microedition.lcdui.Image.createImage(image, 0, 0, getWidth(), getHeight(),
				TURNS[degrees / 90 & 3]));
	}

	public Image recolor(byte alpha, int removeColor) {
		return getFrame(alpha, removeColor);
	}

	/**
	 * A copy where pixels of removeColor become fully transparent and the other visible pixels
	 * take the given alpha; fully transparent pixels stay so.
	 */
	public Image getFrame(byte alpha, int removeColor) {
		int[] pixels = getPixels();
		removeColor &= 0xffffff;
		for (int i = 0; i < pixels.length; i++) {
			// Fully transparent pixels keep their value.
			if (pixels[i] >>> 24 != 0) {
				int rgb = pixels[i] & 0xffffff;
				// The byte sign-extends, but the shift by 24 drops the extended bits: (byte) 0x80
				// gives 0x80000000.
				pixels[i] = rgb == removeColor ? 0 : rgb | alpha << 24;
			}
		}
		return createRGBImage(pixels, getWidth(), getHeight());
	}

	public Image getScaled(int width, int height) {
		return scaledCopy(width, height);
	}

	public Image scale(int width, int height) {
		return getScaled(width, height);
	}

	/** Same size gives this image; other sizes are scaled once and then read from the cache. */
	protected Image scaledCopy(int width, int height) {
		int w = getWidth();
		int h = getHeight();
		if (w == width && h == height) {
			// The same size returns this image itself, not a copy.
			return this;
		}
		Size size = new Size(width, height);
		Image result = prepareFor(size);
		if (result == null) {
			int[] src = getPixels();
			int[] dst = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Nearest neighbour. The source row is worked out before it is multiplied by
					// w: scaling 10 rows to 20 maps row 5 to source row 2.
					dst[y * width + x] = src[y * h / height * w + x * w / width];
				}
			}
			result = createRGBImage(dst, width, height);
			finishResize(size, result);
		}
		return result;
	}

	public void resize(int width, int height) {
		resizeInPlace(width, height);
	}

	/**
	 * Takes the picture of the scaled copy; at the same size the picture is kept.
	 */
	protected void resizeInPlace(int width, int height) {
		image = getScaled(width, height).image;
	}

	/** @return the scaled copy of that size made before, or null */
	protected Image prepareFor(Size size) {
		// Keyed by the Size's string, so equal sizes find the same entry.
		WeakReference ref = scaledCache == null ? null : (WeakReference) scaledCache.get(size.toString());
		// A weak entry may have been cleared by the collector; then the copy is scaled again and
		// the entry replaced.
		return ref == null ? null : (Image) ref.get();
	}

	protected void finishResize(Size size, Image scaled) {
		if (scaledCache == null) {
			scaledCache = new Hashtable();
		}
		scaledCache.put(size.toString(), new WeakReference(scaled));
	}

	/** Called by Graphics.drawImage. */
	protected void draw(Graphics g, int x, int y) {
		drawRows(g, x, y);
	}

	protected void drawRows(Graphics g, int x, int y) {
		g.getNative().drawImage(image, x, y, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
	}

	protected void getRGB(int[] argb, int offset, int scanLength, int x, int y, int width, int height) {
		copyPixelsTo(argb, offset, scanLength, x, y, width, height);
	}

	protected void copyPixelsTo(int[] argb, int offset, int scanLength, int x, int y, int width, int height) {
		image.getRGB(argb, offset, scanLength, x, y, width, height);
	}

	/** The ARGB pixels of the whole image, row by row. */
	public int[] getPixels() {
		return toIntArray();
	}

	protected int[] toIntArray() {
		int w = getWidth();
		int[] pixels = new int[w * getHeight()];
		getRGB(pixels, 0, w, 0, 0, w, getHeight());
		return pixels;
	}
}
