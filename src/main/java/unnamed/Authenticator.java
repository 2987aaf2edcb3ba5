package unnamed;

import java.io.IOException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * The TWN sign-in over HTTPS: the nexus names the login server, which takes the account, the
 * password and the notification server's challenge and answers with the ticket.
 */
public class Authenticator {
	/** Asked for the login server's address; a test points it at a local server. */
	static String nexus = "https://nexus.passport.com/rdr/pprdr.asp";

	public Authenticator() {
	}

	/** The ticket for "USR TWN S", or null when the sign-in fails. */
	public String authenticate(String account, String password, String challenge) {
		try {
			// The nexus answers with a PassportURLs header; DALogin= names the login host and
			// path, ended by a comma.
			String login = value(get(nexus, null, "PassportURLs"), "DALogin=", ',');
			if (login == null) {
				return null;
			}
			// The login server is reached with the nexus's scheme
			return value(get(nexus.substring(0, nexus.indexOf("//") + 2) + login,
					"Passport1.4 OrgVerb=GET,OrgURL=http%3A%2F%2Fmessenger%2Emsn%2Ecom,sign-in=" + encode(account)
							+ ",pwd=" + encode(password) + "," + challenge, "Authentication-Info"), "from-PP='", '\'');
		} catch (Exception e) {
			// Any network or encoding failure counts as a failed sign-in.
			return null;
		}
	}

	/** GETs url, following redirects; the named header of a 200 answer, or null for any other answer. */
	private static String get(String url, String authorization, String header) throws IOException {
		// At most five requests, so a redirect loop ends with null.
		for (int hop = 0; hop < 5; hop++) {
			HttpConnection http = (HttpConnection) Connector.open(url);
			try {
				if (authorization != null) {
					http.setRequestProperty("Authorization", authorization);
				}
				int code = http.getResponseCode();
				if (code == HttpConnection.HTTP_OK) {
					return http.getHeaderField(header);
				}
				// Only 3xx answers are followed; 4xx and 5xx give null.
				if (code / 100 != 3) {
					return null;
				}
				url = http.getHeaderField("Location");
			} finally {
				// Closed on every path, the redirect included, before the next hop opens.
				http.close();
			}
		}
		return null;
	}

	/** The text after key in header, up to stop or the end; null when either is missing. */
	private static String value(String header, String key, char stop) {
		// header is null when the server sent no such header.
		int start = header == null ? -1 : header.indexOf(key);
		if (start < 0) {
			return null;
		}
		start += key.length();
		int end = header.indexOf(stop, start);
		return header.substring(start, end < 0 ? header.length() : end);
	}

	/** URL-encodes text: every UTF-8 byte but letters and digits becomes %XX. */
	private static String encode(String text) throws IOException {
		byte[] bytes = text.getBytes("UTF-8");
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// The cast keeps a negative byte negative, so bytes of multibyte UTF-8 characters
			// never fall in the ASCII ranges and are always escaped.
			char c = (char) bytes[i];
			if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9') {
				out.append(c);
			} else {
				out.append('%').append(new String(Encryptor.encode(new byte[] { bytes[i] })).toUpperCase());
			}
		}
		return out.toString();
	}
}
