package unnamed;

import java.util.Vector;

/**
 * A Display shown on the program's canvas, with a title bar and commands (the canvas' MIDP
 * commands while the form is shown). Its components are stacked, and scroll, unless it has a
 * layout.
 */
public class Form extends Display {
	/** The form's Commands, in the order added. */
	final Vector commands = new Vector();

	/** The style argument is not used. */
	public Form(String title, int style) {
		free = false;
		setScrollable(true);
		this.title = title;
	}

	public void setTitle(String title) {
		this.title = title;
		requestRepaint();
	}

	public void addCommand(Command command) {
		commands.addElement(command);
		// While the form is on screen it is shown again, so that the canvas takes the new command.
		if (AppContext.getInstance().getDisplay() == this) {
			show();
		}
	}

	/** Makes this form the one on the screen. */
	public void show() {
		AppContext.getInstance().show(this);
	}

	/**
	 * Clears what the last visit left: scrolls back to the top and gives the focus to the first
	 * field. It may be called from any thread; the work runs on the UI thread.
	 */
	public void clearForm() {
		AppContext.getInstance().post(new Runnable() {
			public void run() {
				reset();
				setFocus(Form.this);
			}
		});
	}

	protected String getStyleName() {
		return "Form";
	}

	/** Performs the form's command for the canvas command chosen. */
	void perform(javax.microedition.lcdui.Command chosen) {
		for (int i = 0; i < commands.size(); i++) {
			Command command = (Command) commands.elementAt(i);
			// No break: every command that shares the chosen peer is performed, in the order
			// added.
			if (command.peer == chosen) {
				command.perform(new Status(this, 0));
			}
		}
	}
}
