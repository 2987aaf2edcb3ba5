package unnamed;

/**
 * Places the children of a Composite by their constraints: "North" and "South" across the top
 * and bottom at their preferred heights, "West" and "East" at their preferred widths between
 * them, and "Center" in the rest.
 */
public class BorderLayout {

	void layout(Composite c, int x, int y, int width, int height) {
		// North and South take their room first, so West, East and Center share only the height
		// left between them.
		int top = y, bottom = y + height, left = x, right = x + width;
		Bounds child = c.getChild("North");
		if (child != null) {
			Composite.place(child, x, top, width, child.getPreferredHeight());
			// The height placed equals the preferred height.
			top += child.getHeight();
		}
		if ((child = c.getChild("South")) != null) {
			bottom -= child.getPreferredHeight();
			Composite.place(child, x, bottom, width, child.getPreferredHeight());
		}
		if ((child = c.getChild("West")) != null) {
			Composite.place(child, left, top, child.getPreferredWidth(), bottom - top);
			left += child.getWidth();
		}
		if ((child = c.getChild("East")) != null) {
			right -= child.getPreferredWidth();
			Composite.place(child, right, top, child.getPreferredWidth(), bottom - top);
		}
		if ((child = c.getChild("Center")) != null) {
			// Center gets whatever remains; this is zero or negative when the sides take the whole
			// width.
			Composite.place(child, left, top, right - left, bottom - top);
		}
	}

	Dimension getPreferredSize(Composite c) {
		Dimension north = size(c.getChild("North")), south = size(c.getChild("South"));
		Dimension west = size(c.getChild("West")), east = size(c.getChild("East"));
		Dimension center = size(c.getChild("Center"));
		// Example: West 20x30, Center 50x40, East 10x10 and North 60x15 give 80x55.
		int middle = Math.max(center.getHeight(), Math.max(west.getHeight(), east.getHeight()));
		return new Dimension(Math.max(west.getWidth() + center.getWidth() + east.getWidth(),
				Math.max(north.getWidth(), south.getWidth())), north.getHeight() + middle + south.getHeight());
	}

	private static Dimension size(Bounds child) {
		return child == null ? new Dimension(0, 0) : new Dimension(child.getPreferredWidth(), child.getPreferredHeight());
	}
}
