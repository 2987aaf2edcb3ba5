package unnamed;

/**
 * The account that signs in: its e-mail address and password.
 */
public class Account {
	private String email;
	private String password;

	/**
	 * Leaves e-mail and password null.
	 */
	public Account() {
	}

	/** name is not kept: ContactEntry keeps the account's nickname itself. */
	public Account(String email, String password, String name) {
		this.email = email;
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * The only setter: the e-mail stays as constructed.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
}
