package unnamed;

/**
 * A contact group from the LSG list, looked up by its id.
 */
public class Invitation {
	private final String id;

	/**
	 * Only the id is kept; the name argument is not stored.
	 */
	public Invitation(String id, String name) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
