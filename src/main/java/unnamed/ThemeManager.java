package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The styles of the current theme, by style id, and the look and feel that paints with them
 * (a Wm6Theme, made on first use, which applies the theme of its resource file).
 */
public class ThemeManager {
	private static final ThemeManager instance = new ThemeManager();

	/** Theme styles by id; "" is the default style, used for a null or unknown id. */
	private Hashtable styles = new Hashtable();
	private ScrollBarPainter look;

	private ThemeManager() {
		styles.put("", new ThemeStyle());
	}

	public static ThemeManager getInstance() {
		return instance;
	}

	/** A new copy of the theme's style for the id, for one component to own. */
	public ThemeStyle getStyle(String id) {
		// Making the look on first use applies the default theme, so the styles read below come
		// from it.
		getScrollBarPainter();
		ThemeStyle style = (ThemeStyle) styles.get(id == null ? "" : id);
		if (style == null) {
			style = (ThemeStyle) styles.get("");
		}
		// A copy is returned, so one component's changes do not reach the theme or the other
		// components.
		return style.copy();
	}

	/**
	 * Replaces the styles with the theme's. A key is "id.name" for the style id, or "name" for
	 * the default style, on which every other style starts (names: ThemeStyle.setThemeValue).
	 */
	public void setTheme(Hashtable theme) {
		ThemeStyle base = new ThemeStyle();
		Hashtable result = new Hashtable();
		result.put("", base);
		// Default keys are applied in a first pass because Hashtable order is undefined and every
		// id style starts as a copy of base.
		for (Enumeration keys = theme.keys(); keys.hasMoreElements();) {
			String key = (String) keys.nextElement();
			if (key.indexOf('.') < 0) {
				base.setThemeValue(key, (String) theme.get(key));
			}
		}
		for (Enumeration keys = theme.keys(); keys.hasMoreElements();) {
			String key = (String) keys.nextElement();
			int dot = key.lastIndexOf('.');
			if (dot >= 0) {
				String id = key.substring(0, dot);
				ThemeStyle style = (ThemeStyle) result.get(id);
				if (style == null) {
					// An id style copies base only once base is complete, which is why the two
					// passes are needed.
					style = base.copy();
					result.put(id, style);
				}
				style.setThemeValue(key.substring(dot + 1), (String) theme.get(key));
			}
		}
		// The whole table is replaced in one step. Styles handed out earlier keep their old
		// values.
		styles = result;
	}

	public ScrollBarPainter getScrollBarPainter() {
		// Runs only while look is still null, so the default theme is applied once.
		if (look == null) {
			look = new Wm6Theme();
			Wm6Theme.applyDefaultTheme();
		}
		return look;
	}

	/** The same look and feel as getScrollBarPainter(). */
	public ControlRenderer getRenderer() {
		return getScrollBarPainter();
	}
}
