package unnamed;

/**
 * A font whose glyphs are drawn by the subclass (from a bitmap strip, for example).
 */
public abstract class GlyphFont {
	protected abstract void drawChar(Graphics g, char character, int x, int y);

	/**
	 * Draws characters[offset] through characters[offset + length - 1], starting at x, y.
	 */
	protected abstract void drawChars(Graphics g, char[] characters, int offset, int length, int x, int y);

	/** @return how far the pen moves after the character */
	public abstract int getAdvance(char character);

	public abstract int getHeight();
}
