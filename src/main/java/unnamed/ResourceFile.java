package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Named images and themes read from a class-path resource. The format is a DataInputStream:
 * an int count, then per entry a type byte, the name (UTF) and the entry: for an image (type 0)
 * an int length and that many bytes of PNG; for a theme (type 1) an int count and as many key
 * and value pairs (UTF).
 */
public class ResourceFile {
	private final Hashtable images = new Hashtable();
	private final Hashtable themes = new Hashtable();
	private final Vector themeNames = new Vector();

	private ResourceFile() {
	}

	/** @throws IOException when the resource is missing or not in the format */
	public static ResourceFile load(String name) throws IOException {
		// A name without a leading slash is resolved against this class's package.
		InputStream stream = ResourceFile.class.getResourceAsStream(name);
		if (stream == null) {
			throw new IOException("No resource " + name);
		}
		DataInputStream in = new DataInputStream(stream);
		try {
			ResourceFile file = new ResourceFile();
			// A count of zero or less gives a file with no entries.
			for (int count = in.readInt(); count > 0; count--) {
				int type = in.readByte();
				String id = in.readUTF();
				if (type == 0) {
					byte[] png = new byte[in.readInt()];
					// readFully throws EOFException when the resource ends before the full image.
					in.readFully(png);
					file.images.put(id, Image.decode(png, 0, png.length));
				} else if (type == 1) {
					Hashtable theme = new Hashtable();
					for (int pairs = in.readInt(); pairs > 0; pairs--) {
						// Arguments are evaluated left to right, so the key is read before its
						// value.
						theme.put(in.readUTF(), in.readUTF());
					}
					file.themes.put(id, theme);
					// A repeated name replaces the earlier theme but is listed again among the
					// names.
					file.themeNames.addElement(id);
				} else {
					// The size of an unknown entry is not known, so loading stops here.
					throw new IOException("Bad entry type " + type + " in " + name);
				}
			}
			return file;
		} finally {
			// The stream is closed on success and on failure alike.
			in.close();
		}
	}

	/** @return the image, or null for an unknown id */
	public Image getImage(String id) {
		return (Image) images.get(id);
	}

	/** @return the theme's keys and values, or null for an unknown name */
	public Hashtable getTheme(String name) {
		return (Hashtable) themes.get(name);
	}

	/** The theme names in file order. */
	public String[] getNames() {
		String[] names = new String[themeNames.size()];
		themeNames.copyInto(names);
		return names;
	}
}
