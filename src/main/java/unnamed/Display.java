package unnamed;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A screen of the size of the canvas: its components under a title bar, one of them focused.
 * UP and DOWN move the focus (a list keeps them for its own rows), the other keys go to the
 * focused component; the screen scrolls to keep it in view. It also hosts the components'
 * repaints and animations (EventSinks, ticked every 50 ms while any are registered).
 */
public class Display extends Composite {
	/**
	 * Public, so a device whose soft keys send other codes can set its own.
	 */
	public int leftSoftKey = -6;
	public int rightSoftKey = -7;
	/** The title bar's text; null for none. */
	String title;
	private final ThemeStyle topArea = StyleManager.getInstance().getStyle("Title");
	private final ThemeStyle bottomArea = StyleManager.getInstance().getStyle("SoftButton");
	private Backdrop backdrop;
	private Bounds focused;
	private final Vector sinks = new Vector();
	private Timer ticker;

	public Display() {
		free = true;
		setWidth(AppContext.getInstance().getWidth());
		setHeight(AppContext.getInstance().getHeight());
	}

	public Display getHost() {
		return this;
	}

	public void keyPressed(int keyCode) {
		int action = AppContext.getInstance().getKeyAction(keyCode);
		// A list keeps UP and DOWN for its rows. At the first or last component moveFocus fails,
		// and the key goes on to the focused component.
		if ((action == Canvas.UP || action == Canvas.DOWN) && !(focused instanceof ItemPanel) && moveFocus(action == Canvas.DOWN)) {
			return;
		}
		if (focused != null) {
			focused.onKeyPress(keyCode);
		}
		requestRepaint();
	}

	/** Actions run on key press. */
	public void keyReleased(int keyCode) {
	}

	/** The component under the point takes the focus. */
	public void pointerPressed(int x, int y) {
		Vector list = new Vector();
		collectFocusable(list);
		// Searched from the end, so where components overlap, the one collected last wins.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (((Bounds) list.elementAt(i)).contains(x, y)) {
				focus((Bounds) list.elementAt(i));
				return;
			}
		}
	}

	/** Activates the focused component when released over it. */
	public void pointerReleased(int x, int y) {
		if (focused != null && focused.contains(x, y)) {
			focused.onEnter();
			requestRepaint();
		}
	}

	private boolean moveFocus(boolean down) {
		Vector list = new Vector();
		collectFocusable(list);
		// With nothing focused indexOf is -1: DOWN gives 0, the first component, and UP gives -2,
		// which fails.
		int index = list.indexOf(focused) + (down ? 1 : -1);
		if (index < 0 || index >= list.size()) {
			return false;
		}
		focus((Bounds) list.elementAt(index));
		return true;
	}

	private void focus(Bounds next) {
		Bounds old = focused;
		// Focusing the same component again fires no focus events.
		if (old == next) {
			return;
		}
		focused = next;
		// The old component loses the focus before the new one gains it.
		if (old != null) {
			old.setFocused(false);
			old.fireFocusLost();
		}
		if (next != null) {
			next.setFocused(true);
			next.fireFocusGained();
			reveal(next);
		}
		requestRepaint();
	}

	/**
	 * Scrolls the containers around the component to show it, then this screen so that it lies
	 * between the title bar and the bottom.
	 */
	private void reveal(Bounds c) {
		Rect area = new Rect(c.getBoundsX(), c.getBoundsY(), c.getWidth(), c.getHeight());
		for (Element parent = c.getParent(); parent != null && parent != this; parent = parent.getParent()) {
			parent.scrollToVisible(area, c);
		}
		int top = c.getAbsoluteY() + c.getY();
		// Positive when the bottom falls below the screen, capped so that the top stays below the
		// title bar; negative when the top is under the title bar. With a height of 200, a
		// contentTop of 20, top 190 and a component 30 high, the screen scrolls by 20.
		int shift = Math.min(Math.max(0, top + c.getHeight() - getHeight()), top - contentTop());
		// Never scrolls above the top of the screen.
		setY(Math.max(0, getY() + shift));
	}

	public Bounds getFocusedComponent() {
		return focused;
	}

	/** Focuses the component, or the first focusable one inside a container that is not. */
	public void setFocus(EventSink target) {
		Bounds c = (Bounds) target;
		if (!c.isInteractive() && c instanceof Composite) {
			Vector list = new Vector();
			((Composite) c).collectFocusable(list);
			// If no component can take the focus, the focus is cleared (focus(null)).
			c = list.isEmpty() ? null : (Bounds) list.elementAt(0);
		}
		focus(c);
	}

	/** If the focused component can no longer take the focus, the first one that can takes it. */
	public void refreshInteractive() {
		// Also applies when the focused component has moved to another screen.
		if (focused == null || !focused.isInteractive() || focused.getHost() != this) {
			setFocus(this);
		}
	}

	/** Painted behind the components. */
	public void setBackdrop(Backdrop backdrop) {
		this.backdrop = backdrop;
		requestRepaint();
	}

	/** The title bar's style. */
	public ThemeStyle getTopArea() {
		return topArea;
	}

	/** The soft-key bar's style (the soft keys themselves are the device's). */
	public ThemeStyle getBottomArea() {
		return bottomArea;
	}

	public void add(Bounds child) {
		addItem(child);
	}

	public void removeAll() {
		// Removed from the end, so the components still to remove keep their places.
		while (!children.isEmpty()) {
			remove((Bounds) children.lastElement());
		}
	}

	public void doLayout() {
		revalidate();
	}

	public void repaintAll() {
		requestRepaint();
	}

	public Composite getChildren() {
		return this;
	}

	/** Nothing is painted over the screen. */
	public Painter getOverlayPainter() {
		return null;
	}

	public void addEventSink(EventSink sink) {
		// A sink registered twice is kept once. The first sink starts the timer, which first ticks
		// after 50 ms.
		if (!sinks.contains(sink)) {
			sinks.addElement(sink);
		}
		if (ticker == null) {
			ticker = new Timer();
			ticker.schedule(new Tick(), 50, 50);
		}
	}

	public void removeEventSink(EventSink sink) {
		sinks.removeElement(sink);
		// The last sink removed stops the timer. A cancelled Timer cannot be scheduled again, so
		// the next sink makes a new one.
		if (sinks.isEmpty() && ticker != null) {
			ticker.cancel();
			ticker = null;
		}
	}

	public void stopScrolling(Component c) {
		c.clearMomentum(0, 0);
	}

	public void componentChanged(Component c) {
		requestRepaint();
	}

	protected void notifyDirty(Component node) {
		requestRepaint();
	}

	public void requestRepaint() {
		AppContext.getInstance().repaint();
	}

	public void prepareRepaint() {
		requestRepaint();
	}

	/** Takes the theme again (after the theme changed) and repaints. */
	public void update() {
		topArea.apply(StyleManager.getInstance().getStyle("Title"));
		bottomArea.apply(StyleManager.getInstance().getStyle("SoftButton"));
		refresh();
		requestRepaint();
	}

	protected void onShown() {
		super.onShown();
		refreshInteractive();
	}

	int contentTop() {
		// The title bar is the font height plus paddings 0 and 2, above and below the text; with
		// no title it is 0 high.
		return title == null ? 0 : topArea.getFont().getHeight() + topArea.getPadding(0) + topArea.getPadding(2);
	}

	/** Paints the whole screen: the backdrop, the components and the title bar. */
	void paintScreen(Graphics g) {
		// Lays out before painting so that the components are painted where they now belong.
		layoutChildren();
		if (backdrop != null) {
			backdrop.paint(g, getBounds());
		}
		paintInternal(g, false);
		// The title is painted after the components, so it covers those scrolled under it.
		if (title != null) {
			Font font = topArea.getFont();
			int left = topArea.getPadding(1);
			paintBackground(g, topArea, 0, 0, getWidth(), contentTop());
			g.setColor(topArea.getColor());
			g.setFont(font);
			g.drawString(title, align(topArea.getAlignment(), left, getWidth() - left - topArea.getPadding(3), font.stringWidth(title)), topArea.getPadding(0));
		}
		if (getOverlayPainter() != null) {
			getOverlayPainter().paint(g, getBounds());
		}
	}

	/** Advances the animations on the UI thread and repaints when one moved. */
	private final class Tick extends TimerTask {
		public void run() {
			// The Timer runs on its own thread; the tick posts itself so that animate() only runs
			// on the UI thread.
			if (!AppContext.getInstance().isDispatchThread()) {
				AppContext.getInstance().post(this);
				return;
			}
			boolean moved = false;
			// Walks backwards, so a sink that removes itself in animate() makes the loop skip no
			// other sink.
			for (int i = sinks.size() - 1; i >= 0; i--) {
				// |= instead of ||, so that every sink animates even after one has moved.
				moved |= ((EventSink) sinks.elementAt(i)).animate();
			}
			if (moved) {
				requestRepaint();
			}
		}
	}
}
