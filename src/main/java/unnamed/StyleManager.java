package unnamed;

/**
 * Another name of ThemeManager.
 */
public class StyleManager {
	/**
	 * Returns the single shared ThemeManager, not a new one.
	 */
	public static ThemeManager getInstance() {
		return ThemeManager.getInstance();
	}
}
