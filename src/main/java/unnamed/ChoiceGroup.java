/*
 * Keeps an index into a fixed array of texts, steps it on key presses and repaints. Its preferred
 * size is sized for the widest text beside the drop-down image, so every selection fits the same
 * bounds.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A choice of one of some texts, showing the selected one and the look's drop-down image. LEFT
 * and RIGHT select the previous and next text, FIRE the next (both wrap around).
 */
public class ChoiceGroup extends Bounds {
	private final String[] texts;
	private int selected;

	public ChoiceGroup(String[] texts) {
		this.texts = texts;
	}

	public int getSelectedIndex() {
		return selected;
	}

	public void onKeyPress(int key) {
		int action = KeyMap.getInstance().getGameAction(key);
		if (action == Canvas.LEFT || action == Canvas.RIGHT) {
			// Adding length - 1 instead of subtracting 1 keeps the sum non-negative, so the modulo
			// in select wraps: with 3 texts and 0 selected, LEFT gives 2 % 3 = 2, the last text.
			select(selected + (action == Canvas.RIGHT ? 1 : texts.length - 1));
		} else {
			super.onKeyPress(key);
		}
	}

	public void onEnter() {
		select(selected + 1);
	}

	private void select(int index) {
		// The texts array must not be empty: the modulo divides by its length, and process reads
		// texts[selected].
		selected = index % texts.length;
		notifyChanged();
	}

	protected String getStyleName() {
		return "ChoiceGroup";
	}

	protected Dimension createPreferredSize() {
		ThemeStyle style = getSkin();
		Font font = style.getFont();
		Image arrow = ((Skin) StyleManager.getInstance().getScrollBarPainter()).getComboBoxImage();
		int width = 0;
		for (int i = 0; i < texts.length; i++) {
			width = Math.max(width, font.stringWidth(texts[i]));
		}
		// Left and right padding plus the widest text plus the arrow give the width; top and
		// bottom padding plus the taller of a text line and the arrow give the height.
		return new Dimension(style.getPadding(1) + style.getPadding(3) + width + (arrow == null ? 0 : arrow.getWidth()),
				style.getPadding(0) + style.getPadding(2) + Math.max(font.getHeight(), arrow == null ? 0 : arrow.getHeight()));
	}

	public void process(Graphics g) {
		ThemeStyle style = getSkin();
		Font font = style.getFont();
		Image arrow = ((Skin) StyleManager.getInstance().getScrollBarPainter()).getComboBoxImage();
		// The area between the top and bottom padding, in which the text and the arrow are each
		// centred vertically.
		int top = getBoundsY() + style.getPadding(0), height = getHeight() - style.getPadding(0) - style.getPadding(2);
		paintBackground(g, style, getBoundsX(), getBoundsY(), getWidth(), getHeight());
		StyleManager.getInstance().getScrollBarPainter().paintComponent(g, this);
		g.setFont(font);
		g.drawString(texts[selected], getBoundsX() + style.getPadding(1), align(4, top, height, font.getHeight()));
		if (arrow != null) {
			// The arrow sits against the right padding.
			g.drawImage(arrow, getBoundsX() + getWidth() - style.getPadding(3) - arrow.getWidth(), align(4, top, height, arrow.getHeight()));
		}
	}
}
