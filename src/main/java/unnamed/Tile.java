/*
 * Extends NamedElement with a public status field that anyone may set.
 */
package unnamed;

public class Tile extends NamedElement {

	public int status;

	public Tile() {
		super();
	}

	public Tile(String text, String description) {
		super(text, description, "");
	}

}
