package unnamed;

/**
 * A contact: its id (the e-mail address), the name from the contact list and the nickname the
 * server last announced for it (empty until then).
 */
public class NamedElement {
	private final String id;
	private final String name;
	private String nickname;

	public NamedElement() {
		// Empty strings, not null, since getName reads the nickname's length.
		this("", "", "");
	}

	public NamedElement(String id, String name, String nickname) {
		this.id = id;
		this.name = name;
		this.nickname = nickname;
	}

	public String getId() {
		return id;
	}

	/** The name to show: the announced nickname when there is one, else the listed name. */
	public String getName() {
		// The nickname must never be null, as its length is read here.
		return nickname.length() > 0 ? nickname : name;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
