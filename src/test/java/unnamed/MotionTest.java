/*
 * Checks motion: a scrollable Composite bringing a focused child into view at once or by
 * animation, dragging with momentum after release, linear and decelerating interpolators measured
 * against their formulas over real elapsed time, rectangle edge rules, and a widget that lays out
 * the composite it is paired with. The device and context are set up once for all tests. The tests
 * step the animation themselves by calling animate, and the timing comes from sleeps and
 * System.currentTimeMillis.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MotionTest {
	@BeforeAll
	static void device() throws Exception {
		Emu.device();
		AppContext.init(null);
	}

	/** A form whose centre is a scrollable list of 30 focusable items; the form has the focus on the first. */
	static Composite list(boolean draggable) {
		Form form = new Form("T", 0);
		form.setLayout(new BorderLayout());
		Composite list = new Composite();
		list.setScrollable(true);
		// Set before the list has a host, so that no ticker runs: the test plays the host's ticks.
		list.setDraggable(draggable);
		for (int i = 0; i < 30; i++) {
			Item item = new Item("item " + i);
			item.setSelectable(true);
			list.addItem(item);
		}
		form.add("Center", list);
		// Layout sizes the list and lets the form focus the first item.
		form.revalidate();
		// The form focused the first item: let that scroll end (at most 2 s).
		for (long end = System.currentTimeMillis() + 2000; list.animate();)
			assertTrue(System.currentTimeMillis() < end, "the scroll never ends");
		return list;
	}

	static boolean shows(Composite list, int index) {
		Bounds item = list.getComponentAt(index);
		// True only when the child lies fully inside the list's visible span, edges included.
		return list.getY() <= item.getBoundsY() && item.getBoundsY() + item.getHeight() <= list.getY() + list.getHeight();
	}

	@Test
	void scrollableCompositeScrollsToItsFocusedChild() {
		Composite list = list(false);
		assertTrue(list.isScrollableY());
		assertFalse(shows(list, 29));
		// Without dragging, focusing moves the list at once to show item 29.
		list.getHost().setFocus(list.getComponentAt(29));
		assertTrue(shows(list, 29));
		list.getHost().setFocus(list.getComponentAt(0));
		assertTrue(shows(list, 0));
		// A child cut by the top edge is scrolled fully into view too.
		list.setY(list.getComponentAt(1).getBoundsY() + 1);
		list.getHost().setFocus(list.getComponentAt(1));
		assertTrue(shows(list, 1));
	}

	@Test
	void draggableCompositeScrollsSmoothlyToItsFocusedChild() throws InterruptedException {
		Composite list = list(true);
		int start = list.getY();
		list.getHost().setFocus(list.getComponentAt(29));
		// With dragging, focusing starts an animation instead, so the list has not moved yet.
		assertEquals(start, list.getY());
		assertTrue(list.animate());
		// 200 ms later the step still reports motion but has brought item 29 into view, and the
		// next step reports the scroll done.
		Thread.sleep(200);
		assertTrue(list.animate());
		assertTrue(shows(list, 29));
		assertFalse(list.animate());
	}

	@Test
	void dragScrollsAndReleaseLeavesMomentum() throws InterruptedException {
		Composite list = list(true);
		int start = list.getY();
		// Moving the pointer from y 100 to 80 scrolls by the 20-px difference; the sleeps give the
		// drag a measurable speed.
		list.onDrag(0, 100);
		Thread.sleep(20);
		list.onDrag(0, 80);
		assertEquals(start + 20, list.getY());
		Thread.sleep(20);
		// Release comes 20 px further on, and 50 ms of momentum must carry the list past the 40 px
		// the pointer moved in all.
		list.onDragRelease(0, 60);
		Thread.sleep(50);
		assertTrue(list.animate());
		assertTrue(list.getY() > start + 40, "" + list.getY());
	}

	interface Curve {
		double at(double ms);
	}

	/** Starts the motion, waits, and checks getValue against the curve over the possible elapsed times. */
	static void follows(Interpolator motion, long waitMs, Curve curve) throws InterruptedException {
		long before = System.currentTimeMillis();
		motion.start();
		long after = System.currentTimeMillis();
		Thread.sleep(waitMs);
		long t1 = System.currentTimeMillis();
		int value = motion.getValue();
		long t2 = System.currentTimeMillis();
		// The true elapsed time lies between t1 - after and t2 - before, so the value must fall
		// between the curve's values at those two times, with a slack of 1 for rounding.
		double a = curve.at(t1 - after), b = curve.at(t2 - before);
		assertTrue(value >= Math.min(a, b) - 1 && value <= Math.max(a, b) + 1, value + " not in " + a + ".." + b);
	}

	@Test
	void linearMovesEvenlyAndStopsAtTheEnd() throws InterruptedException {
		assertEquals(100, Interpolator.createLinear(0, 100, 1000).getValue()); // never started: finished
		Interpolator down = Interpolator.createLinear(100, 0, 1000);
		// From 100 down to 0 over 1000 ms, so about 80 after 200 ms.
		follows(down, 200, t -> 100 - t / 10);
		assertFalse(down.isFinished());
		Interpolator quick = Interpolator.createLinear(0, 100, 50);
		// 80 ms exceeds the 50 ms duration, so the value rests at 100.
		follows(quick, 80, t -> 100);
		assertTrue(quick.isFinished());
	}

	@Test
	void acceleratedSlowsDownUntilItsSpeedIsSpent() throws InterruptedException {
		Interpolator motion = Interpolator.createAccelerated(10, -0.5f, 0.001f);
		// Speed starts at -0.5 per ms and falls off by 0.001 per ms each ms, reaching zero at 500
		// ms; at 200 ms the curve gives 10 - (100 - 20) = -70.
		follows(motion, 200, t -> 10 - (0.5 * t - 0.001 * t * t / 2));
		assertFalse(motion.isFinished());
		Thread.sleep(350);
		// 200 + 350 ms passes the 500 ms at which the speed is spent.
		assertTrue(motion.isFinished());
	}

	@Test
	void rectEdges() {
		Rect r = new Rect(0, 0, 10, 10);
		assertTrue(r.contains(new Rect(0, 0, 10, 10)));
		// Shifted right by 1, the rectangle reaches x 11 and is no longer contained.
		assertFalse(r.containsRect(1, 0, 10, 10));
		// A point on the far edges, x 10 and y 10, counts as inside.
		assertTrue(r.containsPoint(10, 10));
		assertFalse(r.containsPoint(-1, 5));
		assertFalse(r.intersects(10, 0, 5, 5)); // touching edges
		// An overlap of 1 px at x 9-10 counts; a width of 0 never overlaps.
		assertTrue(r.intersects(9, 9, 5, 5));
		assertFalse(r.intersects(2, 2, 0, 5)); // empty
		assertTrue(r.intersects(-5, -5, 20, 20));
	}

	@Test
	void widgetLaysOutTheCompositesItIsGiven() {
		Composite pane = new Composite();
		pane.setWidth(50);
		pane.addItem(new Item("a"));
		Widget widget = new Widget() {
			public void process(Graphics g) {
			}

			public Widget copy() {
				return this;
			}

			public boolean animate() {
				return false;
			}
		};
		// Before pairing, the pane's item has no width; setPair lays out the pane at its 50 px
		// width.
		assertEquals(0, pane.getComponentAt(0).getWidth());
		widget.setPair(new Item("b"), pane);
		assertTrue(pane.getComponentAt(0).getWidth() > 40); // the width less the padding
	}
}
