package unnamed;

import java.util.Vector;

/**
 * A container. A BorderLayout places its children by their constraints; without one they are
 * stacked at their preferred heights across the whole width (or, in a Display, keep the place
 * given them), inside the style's padding. It does not take the focus itself: its interactive
 * children do. Children are shown and hidden with it.
 */
public class Composite extends Element {
	final Vector children = new Vector();
	/** The constraint of each child, at the child's index. */
	private final Vector constraints = new Vector();
	private BorderLayout layout;
	private boolean scrollable;
	/** Children without a layout keep the place given them instead of being stacked. */
	boolean free;

	public Composite() {
		setInteractive(false);
	}

	public Composite(BorderLayout layout) {
		this();
		this.layout = layout;
	}

	public void setLayout(BorderLayout layout) {
		this.layout = layout;
		remeasure();
	}

	/** Adds the child; a child with the same constraint (e.g. "Center") is replaced. */
	public void add(Object constraint, Bounds child) {
		// The old holder of the constraint goes first, so each constraint has one child; a null
		// constraint never matches.
		Bounds old = getChild(constraint);
		if (old != null) {
			remove(old);
		}
		// A child has one parent: it leaves its old container first.
		if (child.getParent() != null) {
			((Composite) child.getParent()).remove(child);
		}
		children.addElement(child);
		constraints.addElement(constraint);
		child.setParent(this);
		// A child added while this container is shown is attached and shown now; otherwise onShown
		// does it later.
		if (isShowing()) {
			child.onAttach();
			child.onShow();
		}
		childrenChanged();
	}

	public void addItem(Bounds child) {
		add(null, child);
	}

	public void remove(Bounds child) {
		int index = children.indexOf(child);
		if (index >= 0) {
			children.removeElementAt(index);
			// constraints stays index-aligned with children.
			constraints.removeElementAt(index);
			// The child is hidden before it loses its parent.
			child.onHide();
			child.setParent(null);
			childrenChanged();
		}
	}

	private void childrenChanged() {
		remeasure();
		Display host = getHost();
		if (host != null) {
			// The host recomputes which components can take the focus once the children change.
			host.refreshInteractive();
		}
	}

	/** The child added with this constraint, or null. */
	Bounds getChild(Object constraint) {
		int index = constraint == null ? -1 : constraints.indexOf(constraint);
		return index < 0 ? null : (Bounds) children.elementAt(index);
	}

	/** The child at the index (TabbedPanel's getComponentAt means its tabs). */
	private Bounds child(int index) {
		return (Bounds) children.elementAt(index);
	}

	public int getCount() {
		return children.size();
	}

	public Bounds getComponentAt(int index) {
		return (Bounds) children.elementAt(index);
	}

	public void revalidate() {
		layoutChildren();
		notifyChanged();
	}

	public void relayout() {
		revalidate();
	}

	/** The height taken above the children (a Display's title bar). */
	int contentTop() {
		return 0;
	}

	/** Places the children inside the bounds, then lays out the containers among them. */
	void layoutChildren() {
		ThemeStyle style = getSkin();
		int x = style.getPadding(1), y = style.getPadding(0) + contentTop();
		// The width leaves room for the vertical scroll bar.
		int width = getWidth() - x - style.getPadding(3) - getVerticalBarSize();
		int height = getHeight() - y - style.getPadding(2);
		if (layout != null) {
			layout.layout(this, x, y, width, height);
			// With a layout, free and stacking are ignored.
			return;
		}
		for (int i = 0; i < children.size(); i++) {
			Bounds child = child(i);
			if (free) {
				// Free children keep their position but take their preferred size.
				place(child, child.getBoundsX(), child.getBoundsY(), child.getPreferredWidth(), child.getPreferredHeight());
			} else {
				place(child, x, y, width, child.getPreferredHeight());
				// The next child starts right below the height just given.
				y += child.getHeight();
			}
		}
	}

	static void place(Bounds child, int x, int y, int width, int height) {
		child.setBoundsX(x);
		child.setBoundsY(y);
		child.setWidth(width);
		child.setHeight(height);
		// Nested containers are laid out at once, so one call places the whole tree.
		if (child instanceof Composite) {
			((Composite) child).layoutChildren();
		}
	}

	protected Dimension createPreferredSize() {
		ThemeStyle style = getSkin();
		Dimension size;
		if (layout != null) {
			size = layout.getPreferredSize(this);
		} else {
			size = new Dimension(0, 0);
			for (int i = 0; i < children.size(); i++) {
				Bounds child = child(i);
				size.setWidth(Math.max(size.getWidth(), child.getPreferredWidth()));
				size.setHeight(size.getHeight() + child.getPreferredHeight());
			}
		}
		size.setWidth(size.getWidth() + style.getPadding(1) + style.getPadding(3));
		// contentTop is included, so a Display's title bar is counted.
		size.setHeight(size.getHeight() + style.getPadding(0) + style.getPadding(2) + contentTop());
		return size;
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	/** Only stacked children scroll: a layout fits them into the bounds. */
	public boolean isScrollableY() {
		return scrollable && layout == null && getPreferredHeight() > getHeight();
	}

	/** Same as setFocusable: whether the focus may stop on this container itself. */
	public void setFocusTraversal(boolean traversal) {
		setFocusable(traversal);
	}

	public void process(Graphics g) {
		paint(g);
	}

	/** Paints the background and the visible children, in the scrolled content coordinates. */
	public void paint(Graphics g) {
		// The background follows the scroll offset, so it fills the visible part.
		int scrollX = isScrollable() ? getX() : 0, scrollY = isScrollable() ? getY() : 0;
		paintBackground(g, getSkin(), getBoundsX() + scrollX, getBoundsY() + scrollY, getWidth(), getHeight());
		// Children paint in this container's coordinates; the translation is undone after them.
		g.translate(getBoundsX(), getBoundsY());
		for (int i = 0; i < children.size(); i++) {
			if (child(i).isVisible()) {
				child(i).paintInternal(g, false);
			}
		}
		g.translate(-getBoundsX(), -getBoundsY());
	}

	public void paintRegion(Graphics g, Component child, Rect area, boolean above) {
		int index = children.indexOf(child);
		g.translate(-getX(), -getY());
		// above paints the children after the given one, otherwise those before it. A child not
		// found (index -1) paints all children with above and none without it.
		for (int i = above ? index + 1 : 0; i < (above ? children.size() : index); i++) {
			Bounds c = child(i);
			if (c.isVisible() && area.intersects(c.getAbsoluteX() + c.getX(), c.getAbsoluteY() + c.getY(), c.getWidth(), c.getHeight())) {
				c.paintInternal(g, false);
			}
		}
		g.translate(getX(), getY());
	}

	/** Adds the components that can take the focus, in traversal order. */
	void collectFocusable(Vector list) {
		for (int i = 0; i < children.size(); i++) {
			Bounds child = child(i);
			if (child.isInteractive()) {
				list.addElement(child);
			}
			// The container is added before its children, so the order is depth first; only
			// visible containers are entered.
			if (child instanceof Composite && child.isVisible()) {
				((Composite) child).collectFocusable(list);
			}
		}
	}

	/** Re-applies the theme to this container and its children. */
	public void refresh() {
		// The container's own style is applied before its children's.
		super.refresh();
		for (int i = 0; i < children.size(); i++) {
			child(i).refresh();
		}
	}

	public Display getActiveTask() {
		return getHost();
	}

	public Display getOwner() {
		return getHost();
	}

	public boolean isShown() {
		return isShowing();
	}

	/** Scrolls back to the top left. */
	public void reset() {
		setX(0);
		setY(0);
	}

	/** Same as reset. */
	public void clearView() {
		reset();
	}

	protected void onShown() {
		for (int i = 0; i < children.size(); i++) {
			// Every child is attached and shown before onChange runs.
			child(i).onAttach();
			child(i).onShow();
		}
		onChange();
	}

	protected void onHide() {
		// Read before super.onHide, so the children are hidden and detach runs only when this
		// container was showing.
		boolean shown = isShowing();
		super.onHide();
		if (shown) {
			for (int i = 0; i < children.size(); i++) {
				child(i).onHide();
			}
			detach();
		}
	}

	/** Runs when the container is shown. */
	protected void onChange() {
	}

	/** Runs when the container is hidden. */
	protected void detach() {
	}
}
