package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Splits protocol lines into fields and decodes the URL-encoded names in them.
 */
public class MessageParser {
	/** The words of a line (split on blanks). */
	public static String[] tokenize(String line) {
		// Only spaces separate words; tabs stay inside them.
		return split(line, ' ');
	}

	/** The parts of text between separators; runs of separators count as one, so no part is empty. */
	public static String[] split(String text, char separator) {
		Vector parts = new Vector();
		int start = 0;
		// The end of the text counts as a final separator, so the last part is kept; "a  b " gives
		// "a" and "b".
		for (int i = 0; i <= text.length(); i++) {
			if (i == text.length() || text.charAt(i) == separator) {
				if (i > start) {
					parts.addElement(text.substring(start, i));
				}
				start = i + 1;
			}
		}
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	/** Same as tokenize. */
	public static String[] splitWords(String line) {
		return tokenize(line);
	}

	/** Replaces every %XX by its byte and reads the bytes as UTF-8; a % without two hex digits stays. */
	public static String decode(String text) {
		try {
			// Working on bytes lets decoded bytes and plain characters join into one UTF-8
			// sequence, so "%C3%A9" becomes é.
			byte[] in = text.getBytes("UTF-8");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int i = 0; i < in.length; i++) {
				// A % needs two more bytes after it to be decoded.
				int high = in[i] == '%' && i + 2 < in.length ? Character.digit((char) in[i + 1], 16) : -1;
				int low = high < 0 ? -1 : Character.digit((char) in[i + 2], 16);
				if (low < 0) {
					out.write(in[i]);
				} else {
					out.write((high << 4) | low);
					i += 2;
				}
			}
			return new String(out.toByteArray(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 is unsupported, the text comes back undecoded.
			return text;
		}
	}
}
