package unnamed;

/**
 * A MIDP font.
 */
public class Font {
	private final javax.microedition.lcdui.Font font;

	/**
	 * Private, so fonts come only from getFont.
	 */
	private Font(javax.microedition.lcdui.Font font) {
		this.font = font;
	}

	/** MIDP face, style and size constants; 0, 0, 0 is the medium plain system font. */
	public static Font getFont(int face, int style, int size) {
		// Each call wraps the font anew, so two wrappers of the same MIDP font are different
		// objects.
		return new Font(javax.microedition.lcdui.Font.getFont(face, style, size));
	}

	javax.microedition.lcdui.Font getNative() {
		return font;
	}

	public int charWidth(char c) {
		return font.charWidth(c);
	}

	int stringWidth(String text) {
		return font.stringWidth(text);
	}

	int getHeight() {
		return font.getHeight();
	}
}
