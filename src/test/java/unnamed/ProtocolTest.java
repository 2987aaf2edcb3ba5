/*
 * Exercises the messenger protocol classes over loopback sockets and a local HTTP server.
 * CommandBuilder and MessageParser are checked as plain string functions, and Encryptor is checked
 * against the JDK's MD5. MsnCommandHandler.feed receives bytes in arbitrary chunks and answers a
 * challenge through a Connection. That Connection's peer is a socket the test accepts itself, so
 * every byte written can be read back exactly. Authenticator is pointed at the test's HTTP server
 * by swapping its static nexus URL, which is restored afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import org.junit.jupiter.api.Test;

/** The messenger protocol pieces that work without a (licensed) session, against 127.0.0.1 only. */
class ProtocolTest {

	private static ServerSocket server() throws Exception {
		// Port 0 lets the system pick a free port, and the bind address keeps it on loopback; a
		// backlog of 1 queues the one client until accept.
		return new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
	}

	/** The next count bytes the peer got (at most 5 s of waiting). */
	private static String read(Socket peer, int count) throws Exception {
		byte[] data = new byte[count];
		// Without the timeout, a byte that never arrives would hang the test instead of failing
		// it.
		peer.setSoTimeout(5000);
		new DataInputStream(peer.getInputStream()).readFully(data);
		return new String(data, "UTF-8");
	}

	@Test
	void linesCarryTheFirstIdDrawnAfterReset() {
		CommandBuilder builder = new CommandBuilder();
		builder.reset();
		int key = builder.nextTrId();
		int call = builder.nextTrId();
		builder.setCommand("XFR");
		builder.addArg("SB");
		assertEquals("XFR " + key + " SB\r\n", builder.toString());
		// Ids are drawn consecutively, yet the line carries the first one drawn after reset, not
		// the latest.
		assertEquals(key + 1, call);
	}

	@Test
	void splitsLinesAndDecodesNames() {
		// The double space yields no empty token, so runs of separators collapse.
		assertArrayEquals(new String[] { "LST", "N=a@b.c", "F=x" }, MessageParser.split("LST  N=a@b.c F=x", ' '));
		assertArrayEquals(new String[] { "CAL", "2", "RINGING", "17" }, MessageParser.tokenize("CAL 2 RINGING 17"));
		// %C3%B6 is read as UTF-8 and %20 as a space, while the malformed %zz and a trailing %
		// stay literal.
		assertEquals("J\u00f6rg %zz 50%", MessageParser.decode("J%C3%B6rg%20%zz 50%"));
	}

	@Test
	void hashIsMd5() throws Exception {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", new String(Encryptor.encode(new Encryptor().hash("abc".getBytes()))));
		// every padding case: lengths around the 56- and 64-byte block edges, and two blocks
		byte[] data = new byte[130];
		for (int length = 0; length < data.length; length++) {
			// The cast wraps modulo 256, e.g. 7*37=259 becomes 3; the prefix copied below excludes
			// the byte just written.
			data[length] = (byte) (length * 37);
			byte[] part = new byte[length];
			System.arraycopy(data, 0, part, 0, length);
			assertArrayEquals(MessageDigest.getInstance("MD5").digest(part), new Encryptor().hash(part), "length " + length);
		}
	}

	@Test
	void challengeSplitAcrossReadsIsAnsweredWithQryAndAPayloadIsNotReadAsLines() throws Exception {
		try (ServerSocket server = server()) {
			Connection connection = new Connection("127.0.0.1", server.getLocalPort());
			// Connecting before accept works because the backlog holds the pending connection.
			connection.connect();
			try (Socket peer = server.accept()) {
				MsnCommandHandler handler = new MsnCommandHandler(null);
				handler.setConnection(connection);
				// A line waits for its end (-1: nothing handled), an error line is 99, and a MSG line
				// waits for its whole payload (100 bytes), so the CHL inside it is not answered.
				String[] chunks = { "CH", "L 0 29409134351025259292\r\n911 3\r\nMSG a b 100\r\nhi", "\r\nCHL 0 1\r\n" };
				int[] results = { -1, 99, -1 };
				for (int i = 0; i < chunks.length; i++)
					assertEquals(results[i], handler.feed(chunks[i].getBytes(), chunks[i].length()), chunks[i]);
				String answer = new String(Encryptor.encode(MessageDigest.getInstance("MD5")
						.digest("29409134351025259292PRODUCT_KEY_PLACEHOLDER".getBytes())));
				String line = "QRY 1 PRODUCT_ID_PLACEHOLDER 32\r\n";
				// QRY takes transaction id 1, and its declared length 32 matches the hex answer
				// that follows.
				assertEquals(line + answer, read(peer, line.length() + 32));
				connection.send("END\r\n");
				assertEquals("END\r\n", read(peer, 5)); // nothing came after the 32 bytes
			}
			connection.close();
		}
	}

	@Test
	void parserGetsPastAnEmptyLineAndAReadLongerThanItsBuffer() {
		MsnCommandHandler handler = new MsnCommandHandler(null);
		// The empty line is skipped (98) and the error line after it handled (99).
		assertEquals(99, handler.feed("\n911 3\r\n".getBytes(), 8));
		// Of a read longer than the 16384-byte buffer the last part is kept and parsed.
		byte[] big = new byte[17000];
		java.util.Arrays.fill(big, (byte) 'x');
		// The line sits in the last 9 bytes, starting at 16991, so only the tail beyond the buffer
		// size must survive.
		System.arraycopy("\r\n911 3\r\n".getBytes(), 0, big, big.length - 9, 9);
		assertEquals(99, handler.feed(big, big.length));
	}

	@Test
	void connectionReadsLinesAndLeavesTheRestToReceive() throws Exception {
		try (ServerSocket server = server()) {
			Connection connection = new Connection("127.0.0.1:" + server.getLocalPort());
			connection.connect();
			try (Socket peer = server.accept()) {
				connection.send("VER 1 MSNP10\r\n");
				assertEquals("VER 1 MSNP10\r\n", read(peer, 14));
				// Nothing has arrived yet, so receive returns null rather than blocking.
				assertNull(connection.receive());
				peer.getOutputStream().write("VER 1 MSNP10\r\nMSG a b 2\r\nhi".getBytes());
				assertEquals("VER 1 MSNP10", connection.readLine());
				String rest = "";
				// Receive may hand back partial data or null, so it is polled until all 13 bytes
				// of the rest arrive, up to 100 tries.
				for (int tries = 0; rest.length() < 13 && tries < 100; tries++) {
					byte[] data = connection.receive();
					rest += data == null ? "" : new String(data);
				}
				assertEquals("MSG a b 2\r\nhi", rest);
				peer.close();
				// Once the peer closes, readLine reports end of stream as null.
				assertNull(connection.readLine());
			}
			connection.close();
			assertThrows(java.io.IOException.class, connection::receive);
		}
		int closed;
		try (ServerSocket server = server()) {
			// The port is freed when this block ends, so the connect below finds nothing listening
			// and its failure surfaces as a RuntimeException.
			closed = server.getLocalPort();
		}
		assertThrows(RuntimeException.class, new Connection("127.0.0.1", closed)::connect);
	}

	@Test
	void signInFollowsTheLoginServerToTheTicket() throws Exception {
		final HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final String base = "127.0.0.1:" + http.getAddress().getPort();
		http.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String auth = exchange.getRequestHeaders().getFirst("Authorization");
			int code = 401;
			if (path.equals("/rdr")) {
				// The redirect step publishes DALogin, which points back to this server.
				exchange.getResponseHeaders().add("PassportURLs", "DARealm=R,DALogin=" + base + "/login,DAReg=x");
				code = 200;
			} else if (path.equals("/login")) {
				exchange.getResponseHeaders().add("Location", "http://" + base + "/login2");
				code = 302;
			} else if (("Passport1.4 OrgVerb=GET,OrgURL=http%3A%2F%2Fmessenger%2Emsn%2Ecom,sign-in=a%40b%2Ec,"
					+ "pwd=p%2Cw%C3%A4,lc=1033,id=507").equals(auth)) {
				exchange.getResponseHeaders().add("Authentication-Info", "Passport1.4 da-status=success,from-PP='t=T&p=P',ru=x");
				code = 200;
			}
			// A length of -1 sends headers with no body.
			exchange.sendResponseHeaders(code, -1);
			exchange.close();
		});
		http.start();
		// The static field is saved so the finally block restores it for other tests.
		String nexus = Authenticator.nexus;
		try {
			Authenticator.nexus = "http://" + base + "/rdr";
			assertEquals("t=T&p=P", new Authenticator().authenticate("a@b.c", "p,w\u00e4", "lc=1033,id=507"));
			// A wrong password gets 401 from /login2, and authenticate returns null.
			assertNull(new Authenticator().authenticate("a@b.c", "wrong", "lc=1033,id=507"));
		} finally {
			Authenticator.nexus = nexus;
			http.stop(0);
		}
	}
}
