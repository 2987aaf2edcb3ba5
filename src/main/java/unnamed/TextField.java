package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

/**
 * A text box of some rows: the text is wrapped to the width and its last lines are shown
 * (masked with '*' for MIDP's PASSWORD constraint). FIRE edits it, unless it is read-only, in a
 * MIDP TextBox with the same constraints and room for rows times columns characters: OK puts the
 * text back, Cancel keeps the old one.
 */
public class TextField extends Bounds {
	private static final javax.microedition.lcdui.Command OK = new javax.microedition.lcdui.Command("OK", javax.microedition.lcdui.Command.OK, 1);
	private static final javax.microedition.lcdui.Command CANCEL = new javax.microedition.lcdui.Command("Cancel", javax.microedition.lcdui.Command.CANCEL, 1);
	private final int rows;
	private final int columns;
	private final int constraints;
	private String text = "";
	private boolean editable = true;

	/** One row of up to 256 characters. */
	public TextField() {
		this(1, 256);
	}

	public TextField(int rows, int columns) {
		this(rows, columns, 0);
	}

	public TextField(int rows, int columns, int constraints) {
		this.rows = rows;
		this.columns = columns;
		this.constraints = constraints;
	}

	/** Never null. */
	public String getText() {
		return text;
	}

	/** Null is taken as "". */
	public void setText(String text) {
		this.text = text == null ? "" : text;
		notifyChanged();
	}

	public void setReadOnly(boolean readOnly) {
		editable = !readOnly;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void onEnter() {
		if (editable) {
			// The capacity is rows times columns, raised to the current text's length, since a
			// TextBox rejects text longer than its maximum size. With 3 rows of 20 the capacity is
			// 60.
			final TextBox box = new TextBox(null, text, Math.max(rows * columns, text.length()), constraints);
			box.addCommand(OK);
			box.addCommand(CANCEL);
			box.setCommandListener(new CommandListener() {
				public void commandAction(javax.microedition.lcdui.Command command, Displayable d) {
					if (command == OK) {
						setText(box.getString());
					}
					// OK and Cancel both leave the box; only OK copies its text back.
					AppContext.getInstance().setCurrent(null);
				}
			});
			AppContext.getInstance().setCurrent(box);
		}
	}

	protected String getStyleName() {
		return "TextField";
	}

	protected Dimension createPreferredSize() {
		ThemeStyle style = getSkin();
		Font font = style.getFont();
		// The width allows columns widths of 'M'. 20 columns of a 9 px 'M' plus 2 + 2 padding
		// gives 184.
		return new Dimension(style.getPadding(1) + style.getPadding(3) + columns * font.charWidth('M'),
				style.getPadding(0) + style.getPadding(2) + rows * font.getHeight());
	}

	public void process(Graphics g) {
		ThemeStyle style = getSkin();
		Font font = style.getFont();
		int x = getBoundsX() + style.getPadding(1), y = getBoundsY() + style.getPadding(0);
		int width = getWidth() - style.getPadding(1) - style.getPadding(3);
		// At least one row is shown even when the height leaves no room for a full row.
		int visible = Math.max(1, (getHeight() - style.getPadding(0) - style.getPadding(2)) / font.getHeight());
		paintBackground(g, style, getBoundsX(), getBoundsY(), getWidth(), getHeight());
		StyleManager.getInstance().getScrollBarPainter().paintComponent(g, this);
		g.setFont(font);
		// A password wraps as its stars, so its line breaks follow the star widths rather than the
		// widths of its characters.
		Vector lines = wrap((constraints & javax.microedition.lcdui.TextField.PASSWORD) != 0 ? mask(text) : text, font, width);
		// Only the last visible lines are drawn, so the end of a long text stays in view.
		for (int i = Math.max(0, lines.size() - visible); i < lines.size(); i++) {
			g.drawString((String) lines.elementAt(i), x, y);
			y += font.getHeight();
		}
	}

	private static String mask(String text) {
		StringBuffer stars = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			stars.append('*');
		}
		return stars.toString();
	}

	/** Breaks the text at line ends ('\r' is dropped) and where a line would pass the width. */
	private static Vector wrap(String text, Font font, int width) {
		Vector lines = new Vector();
		StringBuffer line = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// A line breaks before a character that would take it past the width, but never while
			// the line is empty. So a single character wider than the field still gets a line of
			// its own. '\r' never causes a break.
			if (c == '\n' || c != '\r' && line.length() > 0 && font.stringWidth(line.toString() + c) > width) {
				lines.addElement(line.toString());
				line.setLength(0);
			}
			if (c != '\n' && c != '\r') {
				line.append(c);
			}
		}
		// The last line is always added, so empty text gives one empty line, and a trailing '\n'
		// gives an empty last line.
		lines.addElement(line.toString());
		return lines;
	}
}
