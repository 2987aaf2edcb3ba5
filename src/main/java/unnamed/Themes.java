package unnamed;

/**
 * Holds the default font of every style.
 */
public class Themes {
	private static Font defaultFont;

	/** The medium plain system font, one instance for the whole program. */
	public static Font getDefaultFont() {
		// Created on the first call; later calls return the same instance.
		if (defaultFont == null) {
			defaultFont = Font.getFont(javax.microedition.lcdui.Font.FACE_SYSTEM, javax.microedition.lcdui.Font.STYLE_PLAIN, javax.microedition.lcdui.Font.SIZE_MEDIUM);
		}
		return defaultFont;
	}
}
