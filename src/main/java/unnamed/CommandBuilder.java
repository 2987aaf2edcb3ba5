package unnamed;

/**
 * Builds one command line "CMD trId arg1 arg2...\r\n". Each builder counts its own transaction
 * ids; the line carries the first id drawn after reset(), or a new one when none was drawn.
 */
public class CommandBuilder {
	/** Draws the ids of the static nextTransactionId(). */
	private static final CommandBuilder shared = new CommandBuilder();
	private final StringBuffer args = new StringBuffer();
	private String command = "";
	private int lastId;
	/** The id of the line being built, 0 while none has been drawn. */
	private int lineId;

	public CommandBuilder() {
	}

	public void reset() {
		command = "";
		args.setLength(0);
		// Clearing lineId makes the next line draw a fresh id; lastId keeps counting.
		lineId = 0;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public void addArg(String arg) {
		args.append(' ').append(arg);
	}

	/** Same as toString. */
	public String build() {
		return toString();
	}

	/**
	 * Synchronized because the shared builder is drawn from by all callers.
	 */
	public synchronized int nextTrId() {
		lastId++;
		// Only the first id drawn after reset becomes the line's id; later draws just advance the
		// counter.
		if (lineId == 0) {
			lineId = lastId;
		}
		return lastId;
	}

	/** A transaction id from the one builder shared by all callers. */
	public static int nextTransactionId() {
		return shared.nextTrId();
	}

	/** Same as setCommand. */
	public void startCommand(String command) {
		setCommand(command);
	}

	/** Same as addArg. */
	public void append(String arg) {
		addArg(arg);
	}

	/** The whole line; PNG and OUT carry no transaction id in the protocol. */
	public String toString() {
		if (command.equals("PNG") || command.equals("OUT")) {
			return command + "\r\n";
		}
		if (lineId == 0) {
			// Draws an id when none was drawn, so every other line carries one.
			nextTrId();
		}
		// Example: command "CHG", id 3 and the argument "NLN" give "CHG 3 NLN\r\n".
		return command + " " + lineId + args + "\r\n";
	}
}
