/*
 * Holds a width and height that callers read and change in place; toString joins them with an x,
 * so 320 and 240 give 320x240.
 */
package unnamed;

/**
 * A mutable width and height pair.
 */
public class Dimension {
	private int width;
	private int height;

	public Dimension(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String toString() {
		return width + "x" + height;
	}
}
