/*
 * Checks image operations: recolouring, cropping, cached scaling, rotation and resizing of plain
 * RGB images and of palette images that hold one index byte per pixel, lazy decoding of encoded
 * bytes, clipped drawing, glyphs tinted by the current colour, and a radio button painted from
 * skin images. The device and application context are set up once, before any test runs, and every
 * test shares them. Helpers build fixed inputs (a 4x2 palette image and the bytes of a PNG
 * resource) and read results back as pixel arrays, often drawn onto fresh mutable images.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ImagesTest {
	/**
	 * Opaque colours with alpha ff: only red, only green, only blue, and all channels full for
	 * white.
	 */
	static final int R = 0xffff0000, G = 0xff00ff00, B = 0xff0000ff, W = 0xffffffff;

	@BeforeAll
	static void device() throws Exception {
		// Runs once for the class: the emulated device is set up before the application context is
		// initialised.
		Emu.device();
		AppContext.init(null);
	}

	/** 4x2: R G B W / W B G R */
	static PackedImage packed() {
		// Four palette colours and one index byte per pixel, row after row: indices 0 1 2 3 give R
		// G B W, then 3 2 1 0 give W B G R.
		return new PackedImage(4, 2, new int[] { R, G, B, W }, new byte[] { 0, 1, 2, 3, 3, 2, 1, 0 });
	}

	static byte[] logo() throws Exception {
		InputStream in = ImagesTest.class.getResourceAsStream("/msn/images/msnflash.png");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Copies one byte at a time until read returns -1 at end of stream; if the resource is
		// missing, getResourceAsStream returns null and this read throws.
		for (int b; (b = in.read()) >= 0;)
			out.write(b);
		return out.toByteArray();
	}

	/** Draws the image through Graphics.drawImage onto a fresh white 6x3 mutable image. */
	static int[] drawn(Image image, int x, int y) {
		// Callers expect every undrawn pixel of the 6x3 target, 18 in all, to read W.
		Image target = Image.create(6, 3);
		target.getGraphics().drawImage(image, x, y);
		return target.getPixels();
	}

	@Test
	void recolorDropsTheRemovedColourAndSetsAlphaOnTheRest() {
		Image image = Image.createRGBImage(new int[] { W, R, 0 }, 3, 1);
		// W drops to alpha 0, R keeps its colour with alpha a0, and the already transparent pixel
		// stays 0.
		assertArrayEquals(new int[] { 0, 0xa0ff0000, 0 }, image.recolor((byte) 0xa0, W).getPixels());
		// The original's third pixel has alpha 0, and the image is asserted not opaque.
		assertFalse(image.isOpaque());
	}

	@Test
	void imageCropsScalesFromItsCacheAndResizes() {
		Image image = Image.createRGBImage(new int[] { R, G, B, W }, 2, 2);
		// Source is R G / B W; the 1-wide, 2-high region at column 1 is G over W.
		assertArrayEquals(new int[] { G, W }, image.getRegion(1, 0, 1, 2, true).getPixels());
		// Scaling to the current size returns the image itself; a new size is cached, so getScaled
		// then returns the same object.
		assertSame(image, image.scale(2, 2));
		Image big = image.scale(4, 2);
		assertArrayEquals(new int[] { R, R, G, G, B, B, W, W }, big.getPixels());
		assertSame(big, image.getScaled(4, 2));
		// The 90 degree frame of R G / B W is B R / W G, a quarter turn clockwise.
		assertArrayEquals(new int[] { B, R, W, G }, image.getFrame(90).getPixels());
		image.resize(1, 1);
		assertArrayEquals(new int[] { R }, image.getPixels());
	}

	@Test
	void packedImageCropsAndScalesThroughImageNames() {
		Image image = packed();
		// Columns 1-2 of R G B W / W B G R give G B over B G.
		assertArrayEquals(new int[] { G, B, B, G }, image.getRegion(1, 0, 2, 2, true).getPixels());
		assertSame(image, image.scale(4, 2));
		Image half = image.scale(2, 1);
		assertTrue(half instanceof PackedImage);
		// The 2x1 result stays packed and holds B and R, the colours of row 1's columns 1 and 3.
		assertArrayEquals(new int[] { B, R }, half.getPixels());
		assertSame(half, image.getScaled(2, 1));
		// getRGB honours the scan length of the destination
		int[] rgb = new int[6];
		// Offset 1, scan length 3: columns 2-3 of both rows, B W and G R, land at indices 1-2 and
		// 4-5, and indices 0 and 3 keep 0.
		image.getRGB(rgb, 1, 3, 2, 0, 2, 2);
		assertArrayEquals(new int[] { 0, B, W, 0, G, R }, rgb);
		image.resize(8, 2);
		assertEquals(8, image.getWidth());
		// Only the first 8 pixels, the top row, are compared; each source pixel is doubled.
		assertArrayEquals(new int[] { R, R, G, G, B, B, W, W }, java.util.Arrays.copyOf(image.getPixels(), 8));
		// A packed image refuses a rotated frame.
		assertThrows(RuntimeException.class, () -> image.getFrame(90));
	}

	@Test
	void packedImageDrawsItsRowsInsideTheClip() {
		Image target = Image.create(6, 3);
		Graphics g = target.getGraphics();
		g.setClip(0, 1, 6, 2);
		g.drawImage(packed(), 1, 0);
		// The clip covers rows 1-2, so the image's first row at y 0 is cut; its second row, W B G
		// R, lands at x 1-4 of row 1, indices 7-10.
		assertArrayEquals(new int[] { W, W, W, W, W, W, W, W, B, G, R, W, W, W, W, W, W, W }, target.getPixels());
		// A plain RGB image drawn at 2, 1 fills indices 8 and 9 with G and B.
		assertArrayEquals(new int[] { W, W, W, W, W, W, W, W, G, B, W, W, W, W, W, W, W, W },
				drawn(Image.createRGBImage(new int[] { G, B }, 2, 1), 2, 1));
	}

	@Test
	void lazyImageDecodesOnlyWhenUsed() throws Exception {
		LazyImageData broken = LazyImageData.of(new byte[] { 1, 2, 3 });
		// Creating the image does not decode it; the bad bytes fail only when a size is first
		// asked for.
		assertThrows(IllegalArgumentException.class, () -> broken.getWidth());
		LazyImageData lazy = LazyImageData.of(logo());
		assertEquals(60, lazy.getHeight());
		assertEquals(10, lazy.getRegion(0, 0, 10, 5, true).getWidth());
		// The resource decodes to 100x60, which is 6000 pixels.
		assertEquals(100 * 60, lazy.getPixels().length);
		assertEquals(50, lazy.scale(50, 30).getWidth());
	}

	/** Draws the text from x 0 in the colour onto a white 8x1 image and returns its RGB. */
	static int[] text(GlyphColorizer font, int color, String text) {
		Image target = Image.create(8, 1);
		Graphics g = target.getGraphics();
		g.setColor(color);
		font.drawChars(g, text.toCharArray(), 0, text.length(), 0, 0);
		// After drawing, the clip still spans the full 8-pixel width.
		assertEquals(8, g.getClipWidth());
		int[] rgb = target.getPixels();
		for (int i = 0; i < rgb.length; i++)
			rgb[i] &= 0xffffff;
		return rgb;
	}

	@Test
	void glyphColorizerDrawsGlyphsFromItsStripInTheCurrentColour() {
		// The red channel is the glyph's alpha: A is columns 0-1, B columns 2-4 (the last one half).
		Image strip = Image.createRGBImage(new int[] { R, 0xff000000, R, R, 0xff800000 }, 5, 1);
		GlyphColorizer font = new GlyphColorizer(strip, new int[] { 0, 2 }, new int[] { 2, 3 }, "AB");
		assertEquals(3, font.getAdvance('B'));
		// A character missing from the strip advances 0 and draws nothing.
		assertEquals(0, font.getAdvance('?'));
		int[] blue = text(font, 0xff, "B?A");
		// B covers x 0-2 from strip columns 2-4, '?' adds nothing, and A covers x 3-4, where its
		// second column has red 0 and leaves white.
		assertEquals(0xff, blue[0]);
		assertEquals(0xff, blue[1]);
		assertEquals(0xff, blue[3]);
		assertEquals(0xffffff, blue[4]);
		// Blue blended onto white keeps white's red in proportion to the uncovered share, so a
		// value strictly between 0 and ff shows that the 80 column drew partly.
		int half = blue[2] >> 16;
		assertTrue(half > 0 && half < 0xff, Integer.toHexString(blue[2]));
		// In green, A's full column gives pure green at x 0, and its empty column leaves x 1
		// white.
		assertArrayEquals(new int[] { 0xff00, 0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff },
				text(font, 0xff00, "A"));
		font.fade((byte) 0);
		assertTrue(text(font, 0xff00, "B")[2] >> 16 < half); // same colour: fade itself redraws the strip
	}

	static boolean has(Image image, int color) {
		// Compares whole ARGB values, alpha included.
		return java.util.Arrays.stream(image.getPixels()).anyMatch(p -> p == color);
	}

	@Test
	void radioButtonTogglesAndIsPaintedByTheLook() {
		// Two solid 10x1 strips, all red and all green, so the painted state can be told by its
		// colour.
		int[] red = new int[10], green = new int[10];
		java.util.Arrays.fill(red, R);
		java.util.Arrays.fill(green, G);
		((Skin) ThemeManager.getInstance().getScrollBarPainter()).setRadioImages(Image.createRGBImage(red, 10, 1),
				Image.createRGBImage(green, 10, 1));
		RadioButtonItem radio = new RadioButtonItem();
		// The padding, the image and the 3-pixel gap before the (empty) text.
		ThemeStyle style = radio.getSkin();
		// Paddings at indices 1 and 3 are summed: with paddings of 2 and 2 the width would be 2 +
		// 2 + 10 + 3 = 17.
		assertEquals(style.getPadding(1) + style.getPadding(3) + 10 + 3, radio.getPreferredWidth());
		Image target = Image.create(20, 20);
		radio.process(target.getGraphics());
		// While unselected, only the second, green image is painted.
		assertTrue(has(target, G) && !has(target, R));
		radio.onEnter();
		assertTrue(radio.isSelected());
		// The target is painted again without being cleared, so only the appearance of red is
		// asserted.
		radio.process(target.getGraphics());
		assertTrue(has(target, R));
	}
}
