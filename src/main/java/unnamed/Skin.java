package unnamed;

/**
 * The plain look and feel: the widgets' images (check box, radio button, combo box, tree toggle),
 * radio buttons with their text, item backgrounds, tabs and tree toggles, from the components'
 * styles.
 */
public class Skin extends ScrollBarPainter {
	/** Pixels between a radio or check box image and its text. */
	private static final int GAP = 3;

	private Image comboBoxImage;
	private Image checkBoxOn;
	private Image checkBoxOff;
	private Image radioOn;
	private Image radioOff;
	/** Collapsed, expanded and leaf frames. */
	private Image[] treeToggle = new Image[3];

	public Skin() {
	}

	public void setComboBoxImage(Image down) {
		comboBoxImage = down;
	}

	Image getComboBoxImage() {
		return comboBoxImage;
	}

	public void setCheckBoxImages(Image checked, Image unchecked) {
		checkBoxOn = checked;
		checkBoxOff = unchecked;
	}

	Image getCheckBoxImage(boolean checked) {
		return checked ? checkBoxOn : checkBoxOff;
	}

	public void setRadioImages(Image selected, Image unselected) {
		radioOn = selected;
		radioOff = unselected;
	}

	public void setTreeToggleImages(Image collapsed, Image expanded, Image leaf) {
		treeToggle[0] = collapsed;
		treeToggle[1] = expanded;
		treeToggle[2] = leaf;
	}

	public void paint(Graphics g, LabelItem item) {
		paint(g, (Item) item);
	}

	public void paint(Graphics g, MenuItem item) {
		paint(g, (Item) item);
	}

	public void paint(Graphics g, GaugeItem item) {
		paint(g, (Item) item);
	}

	public void paint(Graphics g, DateItem item) {
		paint(g, (Item) item);
	}

	/** Paints the item's background: its style's background colour at the style's opacity. */
	public void paint(Graphics g, Item item) {
		Bounds.paintBackground(g, item.getSkin(), item.getBoundsX(), item.getBoundsY(), item.getWidth(), item.getHeight());
	}

	/** The radio image, then the text in the style's colour and font, inside the padding. */
	public void paint(Graphics g, RadioButtonItem item) {
		ThemeStyle style = item.getSkin();
		paint(g, (Item) item);
		Image radio = item.isSelected() ? radioOn : radioOff;
		// Padding index 1 is the left side and 0 is the top, in ThemeStyle's side order.
		int x = item.getBoundsX() + style.getPadding(1);
		int y = item.getBoundsY() + style.getPadding(0);
		// The row is as tall as the taller of the image and the font, and both are centred in it.
		// A 12 px image with a 16 px font draws the image 2 px down and the text at 0.
		int height = Math.max(radio.getHeight(), style.getFont().getHeight());
		g.drawImage(radio, x, y + (height - radio.getHeight()) / 2);
		g.setColor(style.getColor());
		g.setFont(style.getFont());
		// The text starts GAP pixels after the radio image.
		g.drawString(item.getText(), x + radio.getWidth() + GAP, y + (height - style.getFont().getHeight()) / 2);
	}

	/**
	 * Draws the node's toggle (collapsed, expanded, or leaf) into the last 16-pixel indent slot of
	 * the image, centred in it; a node at level 0 has no slot.
	 */
	public void paint(Image image, TreeCell cell) {
		TreeNode node = cell.getNode();
		int level = node.getCount();
		if (level > 0) {
			// Index 2 (leaf) is used for a node without children; otherwise 1 or 0 by the cell's
			// own expanded state.
			Image toggle = treeToggle[node.hasChildren() ? (cell.isExpanded() ? 1 : 0) : 2];
			// level - 1 << 4 is (level - 1) * 16, since shift binds looser than minus. At level 3
			// the slot starts at x 32, so a 10 px toggle lands at x 35.
			image.getGraphics().drawImage(toggle, (level - 1 << 4) + (16 - toggle.getWidth()) / 2, (16 - toggle.getHeight()) / 2);
		}
	}

	public Size measure(LabelItem item) {
		return measure((Item) item);
	}

	public Size measure(MenuItem item) {
		return measure((Item) item);
	}

	public Size measure(DateItem item) {
		return measure((Item) item);
	}

	public Size measure(GaugeItem item) {
		return measure((Item) item);
	}

	/** The room the style's padding takes around the content. */
	public Size measure(Item item) {
		return paddingSize(item);
	}

	public Size measure(Pane pane) {
		return paddingSize(pane);
	}

	public Size measure(RadioButtonItem item) {
		ThemeStyle style = item.getSkin();
		Font font = style.getFont();
		Size size = paddingSize(item);
		// The size is measured with the unselected image, so it holds for both radio images only
		// when they have the same size. setRadioImages must have been called first.
		size.setWidth(size.getWidth() + radioOff.getWidth() + GAP + font.stringWidth(item.getText()));
		size.setHeight(size.getHeight() + Math.max(radioOff.getHeight(), font.getHeight()));
		return size;
	}

	/** A tab showing the text and image, in the active or normal style. */
	public Component createComponent(TabbedPanel pane, String text, Image image, boolean isActive, boolean isHighlighted, ThemeStyle normalStyle, ThemeStyle activeStyle, int tabWidth, int index, Size leftOverflow, Size rightOverflow) {
		// Only the text, the image and the active flag are used; the other parameters make no
		// difference here.
		TabItem tab = new TabItem(text, image);
		tab.setSkin(isActive ? activeStyle : normalStyle);
		return tab;
	}

	/** Fills the tab's rectangle with the pane's fill colour and outlines it in its border colour. */
	public void paintTab(TabbedPanel pane, Graphics g, Rect bounds, Size clipRegion, int x, int y, Size tabPos, int width, int height) {
		ThemeStyle style = pane.getSkin();
		g.fillRect(x, y, width, height, style.getFillColor());
		g.setColor(style.getBorderColor());
		// width - 1 and height - 1 keep the outline's right and bottom edges inside the filled
		// rectangle.
		g.drawRect(x, y, width - 1, height - 1);
	}

	private static Size paddingSize(Component c) {
		ThemeStyle style = c.getSkin();
		// Width is left plus right padding, height is top plus bottom. Padding 2,4,2,4 (top, left,
		// bottom, right) gives 8 by 4.
		return new Size(style.getPadding(1) + style.getPadding(3), style.getPadding(0) + style.getPadding(2));
	}
}
