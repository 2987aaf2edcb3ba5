package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The program's screen and UI thread: one MIDP Canvas, on which the current Form paints and
 * which hands it the keys, pointer events and commands, and the MIDP event thread, on which
 * these and the posted Runnables run.
 */
public class AppContext {
	/**
	 * Set by init; getInstance and current return null before init runs.
	 */
	private static AppContext instance;
	private final MIDlet midlet;
	private final Surface canvas = new Surface();
	private Form form;
	/** The thread that ran the last event, paint or posted Runnable. */
	private Thread eventThread;

	private AppContext(MIDlet midlet) {
		this.midlet = midlet;
	}

	public static void init(MIDlet midlet) {
		instance = new AppContext(midlet);
	}

	public static AppContext getInstance() {
		return instance;
	}

	public static AppContext current() {
		return instance;
	}

	/** The MIDP game action of the key. */
	public int getKeyAction(int keyCode) {
		return canvas.getGameAction(keyCode);
	}

	public int getWidth() {
		return canvas.getWidth();
	}

	public int getHeight() {
		return canvas.getHeight();
	}

	/** The form on the screen, or null before the first is shown. */
	public Display getDisplay() {
		return form;
	}

	/**
	 * False until the first event, paint or posted Runnable has run, since eventThread starts
	 * null.
	 */
	public boolean isDispatchThread() {
		return Thread.currentThread() == eventThread;
	}

	/** Runs the task on the UI thread, after the events already waiting. */
	public void invokeLater(final Runnable task) {
		javax.microedition.lcdui.Display.getDisplay(midlet).callSerially(new Runnable() {
			public void run() {
				// Recorded before the task runs, so isDispatchThread answers true inside it.
				eventThread = Thread.currentThread();
				task.run();
			}
		});
	}

	public void queue(Runnable task) {
		invokeLater(task);
	}

	public void post(Runnable task) {
		invokeLater(task);
	}

	/** Images are cheap on this host, so GlyphColorizer keeps no colour buffers. */
	public boolean isMultiImageEnabled() {
		return true;
	}

	/** Puts the form on the canvas, with its commands, and the canvas on the screen. */
	void show(Form next) {
		if (form != null) {
			// The old form's MIDP commands come off first, so only the new form's commands stay on
			// the soft keys.
			for (int i = 0; i < form.commands.size(); i++) {
				canvas.removeCommand(((Command) form.commands.elementAt(i)).peer);
			}
			// Showing the same form again swaps its commands without onHide, but onShow still runs
			// below.
			if (form != next) {
				form.onHide();
			}
		}
		form = next;
		for (int i = 0; i < next.commands.size(); i++) {
			canvas.addCommand(((Command) next.commands.elementAt(i)).peer);
		}
		next.onShow();
		// Brings the canvas back if a TextBox was on the screen.
		setCurrent(null);
		canvas.repaint();
	}

	/** Shows a MIDP screen (a TextBox), or the canvas again for null. */
	void setCurrent(Displayable screen) {
		javax.microedition.lcdui.Display.getDisplay(midlet).setCurrent(screen == null ? canvas : screen);
	}

	void repaint() {
		canvas.repaint();
	}

	private final class Surface extends Canvas implements CommandListener {
		Surface() {
			setCommandListener(this);
		}

		protected void paint(javax.microedition.lcdui.Graphics g) {
			// Each callback records its thread, so isDispatchThread is true for code run from it.
			eventThread = Thread.currentThread();
			form.paintScreen(new Graphics(g));
		}

		protected void keyPressed(int keyCode) {
			eventThread = Thread.currentThread();
			form.keyPressed(keyCode);
		}

		protected void keyReleased(int keyCode) {
			eventThread = Thread.currentThread();
			form.keyReleased(keyCode);
		}

		protected void pointerPressed(int x, int y) {
			eventThread = Thread.currentThread();
			form.pointerPressed(x, y);
		}

		protected void pointerReleased(int x, int y) {
			eventThread = Thread.currentThread();
			form.pointerReleased(x, y);
		}

		public void commandAction(javax.microedition.lcdui.Command command, Displayable d) {
			eventThread = Thread.currentThread();
			form.perform(command);
		}
	}
}
