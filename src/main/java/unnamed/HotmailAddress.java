package unnamed;

/**
 * The one pseudo-contact that the notification server's mail notices come from.
 */
public class HotmailAddress extends Tile {
	public HotmailAddress() {
		// Tile is given the same fixed name for both of its strings.
		super("Mail", "Mail");
	}
}
