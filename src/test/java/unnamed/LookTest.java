/*
 * Checks the theme layer: the resource file's images and theme table, the active look's scroll bar
 * colours, styles built from a theme table and restored by the default theme, how applying a style
 * keeps program-set values and unshares a shared style, painting offsets, fills with alpha, and
 * tree toggle images. The application is started once, so all tests share its theme manager and
 * the screen it shows. One test installs its own theme and then calls applyDefaultTheme, after
 * which the resource's Scroll colour is back. Counted shows when a style change triggers layout,
 * because its preferred width counts how often its size was computed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.Hashtable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LookTest {
	@BeforeAll
	static void start() throws Exception {
		Emu.startMidlet();
	}

	/** A component that counts how often its preferred size is computed. */
	static final class Counted extends Component {
		/**
		 * Bumped on each call and returned as the width, so a width of n means n computations.
		 */
		int layouts;

		protected Dimension createPreferredSize() {
			return new Dimension(++layouts, 1);
		}
	}

	@Test
	void shippedResourceHoldsEveryImageTheLookCutsAndItsTheme() throws Exception {
		ResourceFile res = ResourceFile.load("/WM6Theme.res");
		String[] ids = { "scrollup", "scrolldown", "winlogo", "titlebarbutton1", "titlebarbutton2", "titlebarbutton3",
				"titlebarbutton4", "titlebarbutton5", "titlebarmiddle", "bottom", "menucheck", "menuemptyicon",
				"menuradiocheck", "menusubmenu", "hyper", "waitingcursor", "comboboxdown", "checkboxunselected",
				"checkboxselected", "radiounselected", "radioselected", "treetoggle" };
		for (int i = 0; i < ids.length; i++)
			assertNotNull(res.getImage(ids[i]), ids[i]);
		assertEquals(9, res.getImage("treetoggle").getWidth());
		assertEquals(27, res.getImage("treetoggle").getHeight());
		// Colours in the theme table are hex strings with no prefix.
		assertEquals("808080", res.getTheme(res.getNames()[0]).get("Scroll.fillColor"));
		// A missing resource fails at load with an IOException.
		assertThrows(IOException.class, () -> ResourceFile.load("/none.res"));
	}

	@Test
	void lookIsWm6ThemeAndPaintsTheScrollBarInItsThemeColours() {
		ThemeManager themes = ThemeManager.getInstance();
		assertTrue(themes.getScrollBarPainter() instanceof Wm6Theme);
		assertEquals(12, ScrollBarPainter.getTrackWidth());
		Counted c = new Counted();
		// The component spans x 10-39, so the 12-px bar starts at 10 + 30 - 12 = 28.
		c.setBoundsX(10);
		c.setWidth(30);
		c.setHeight(100);
		Image target = Image.create(40, 100);
		themes.getScrollBarPainter().drawScrollBar(target.getGraphics(), c, 0.5f, 0.25f);
		int[] px = target.getPixels();
		// Bar at x 28..39; track 76 px below the 12-px up arrow: the thumb starts at 12 + 38.
		assertEquals(0xe8e8e8, px[30 * 40 + 33] & 0xffffff);
		assertEquals(0xa0b8e0, px[55 * 40 + 33] & 0xffffff);
		assertEquals(0xffffff, px[55 * 40 + 20] & 0xffffff);
	}

	@Test
	void themeStylesStartFromTheDefaultAndReleaseRestoresTheResourceTheme() {
		ThemeManager themes = ThemeManager.getInstance();
		Hashtable theme = new Hashtable();
		// fgColor has no style prefix and reaches style X, while 'X.padding' belongs to X only.
		theme.put("fgColor", "112233");
		theme.put("X.padding", "1,2,3,4");
		themes.setTheme(theme);
		ThemeStyle x = themes.getStyle("X");
		assertEquals(0x112233, x.getColor());
		// Padding values are listed in index order, so index 2 reads the third value, 3.
		assertEquals(3, x.getPadding(2));
		assertEquals(0, themes.getStyle("unknown").getPadding(2));
		// getStyle builds a new style on every call.
		assertNotSame(x, themes.getStyle("X"));
		// The screen shown takes the theme again when the look's own theme is restored.
		Display shown = AppContext.getInstance().getDisplay();
		// update makes the shown screen take the current theme, so its top area carries fgColor.
		shown.update();
		assertEquals(0x112233, shown.getTopArea().getColor());
		Wm6Theme.applyDefaultTheme();
		assertEquals(0x808080, themes.getStyle("Scroll").getFillColor());
		assertEquals(themes.getStyle("Title").getColor(), shown.getTopArea().getColor());
		assertNotEquals(0x112233, shown.getTopArea().getColor());
		assertEquals(0, x.getMargin(0));
	}

	@Test
	void applyKeepsProgramValuesAndTellsTheComponentsAndASharedStyleIsReplaced() {
		Counted a = new Counted();
		ThemeStyle style = a.getSkin();
		// The first computation sets layouts to 1.
		a.getPreferredWidth();
		Font font = Font.getFont(0, 1, 0);
		style.setFont(font, false);
		// The font and transparency set here are kept when the Scroll style is applied below,
		// while its padding is taken.
		style.setTransparency(100, false);
		assertTrue(style.isMutable());
		// applyStyle keeps a mutable style in place.
		a.applyStyle();
		assertSame(style, a.getSkin());
		style.apply(ThemeManager.getInstance().getStyle("Scroll"));
		assertEquals(6, style.getPadding(1));
		assertSame(font, style.getFont());
		assertEquals(100, style.getTransparency());
		// Applying the style made the component compute its size once more, so the width is 2.
		assertEquals(2, a.getPreferredWidth());

		Counted b = new Counted();
		// Sharing the style with a second component makes it immutable.
		b.setSkin(style);
		assertFalse(style.isMutable());
		// applyStyle then gives b its own copy, and the original becomes mutable again for a.
		b.applyStyle();
		assertNotSame(style, b.getSkin());
		assertTrue(style.isMutable());
		int bLayouts = b.getPreferredWidth();
		// Changing the original lays out a again but not b, which no longer shares it.
		style.setPadding(0, 0, 0, 0);
		assertEquals(3, a.getPreferredWidth());
		assertEquals(bLayouts, b.getPreferredWidth());
	}

	@Test
	void aComponentThatIsNotFixedIsPaintedAtItsParentsOffset() {
		Composite parent = new Composite();
		parent.setBoundsX(10);
		parent.setWidth(30);
		parent.setHeight(10);
		int[] origin = { -1 };
		Component child = new Component() {
			public void process(Graphics g) {
				origin[0] = g.getTranslateX();
			}
		};
		child.setWidth(5);
		child.setHeight(5);
		child.setParent(parent);
		// A child that is not fixed is painted translated by its parent's x, 10.
		child.setFixedSize(false);
		child.paint(Image.create(40, 10).getGraphics(), false);
		assertEquals(10, origin[0]);
	}

	@Test
	void fillWithStyleColourSkipsNoneAndBlendsAlphaWhereTranslated() {
		Image target = Image.create(3, 1);
		Graphics g = target.getGraphics();
		g.setColor(0x123456);
		g.translate(1, 0);
		// With the translation of 1, x -1 is pixel 0; colour -1 means no fill, so that pixel stays
		// white.
		g.fillRect(-1, 0, 1, 1, -1);
		g.fillRect(0, 0, 1, 1, 0x0000ff);
		// Half-alpha black over white leaves the blue channel near 0x80.
		g.fillRect(1, 0, 1, 1, 0x80000000);
		int[] px = target.getPixels();
		assertEquals(0xffffff, px[0] & 0xffffff);
		assertEquals(0x0000ff, px[1] & 0xffffff);
		assertTrue((px[2] & 0xff) > 0x60 && (px[2] & 0xff) < 0xa0);
		// The fills took explicit colours and did not change the current one.
		assertEquals(0x123456, g.getColor());
	}

	static int pixel(TreeCell cell, int x, int y) {
		Image image = Image.create(32, 16);
		// Renders the cell onto a fresh 32x16 image; the pixel is returned without its alpha.
		ThemeManager.getInstance().getRenderer().paint(image, cell);
		return image.getPixels()[y * 32 + x] & 0xffffff;
	}

	@Test
	void treeToggleShowsTheNodeStateInItsLastIndentSlot() {
		TreeNode leaf = new TreeNode(2, "leaf");
		TreeNode child = new TreeNode(1, "child", new TreeNode[] { leaf });
		new TreeNode(0, "root", new TreeNode[] { child });
		// child has a child of its own, so its cell shows a toggle; leaf has none.
		TreeCell cell = new TreeCell(null, child);
		// The 9x9 frame sits at 3, 3 of the first slot: "+" when collapsed, "-" when expanded.
		assertEquals(0, pixel(cell, 7, 5));
		cell.expand();
		assertEquals(0xffffff, pixel(cell, 7, 5));
		assertEquals(0, pixel(cell, 7, 7));
		// A leaf shows no toggle, so the centre of its slot at 16 + 7 stays white.
		assertEquals(0xffffff, pixel(new TreeCell(null, leaf), 16 + 7, 7));
	}
}
