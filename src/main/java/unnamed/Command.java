package unnamed;

/**
 * A command of a Form, shown on the soft keys as a MIDP command of the screen's canvas.
 */
public class Command {
	/** The MIDP command standing for this one on the canvas. */
	final javax.microedition.lcdui.Command peer;

	public Command(String label) {
		// Every command is a SCREEN command of priority 1, so MIDP places them on the soft keys
		// itself.
		peer = new javax.microedition.lcdui.Command(label, javax.microedition.lcdui.Command.SCREEN, 1);
	}

	/** Runs when the command is chosen; the status' source is the form. */
	public void perform(Status status) {
	}
}
