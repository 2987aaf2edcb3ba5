package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * A TCP connection to a messenger server over MIDP's "socket://" connector.
 */
public class Connection {
	private final String address;
	private StreamConnection socket;
	private InputStream in;
	private OutputStream out;

	public Connection(String host, int port) {
		// The connector expects "host:port", as the other constructor documents.
		this(host + ":" + port);
	}

	/** address is "host:port". */
	public Connection(String address) {
		this.address = address;
	}

	/** Opens the socket; a failure is thrown as an unchecked exception. */
	public void connect() {
		try {
			socket = (StreamConnection) Connector.open("socket://" + address);
			in = socket.openInputStream();
			out = socket.openOutputStream();
		} catch (IOException e) {
			throw new RuntimeException("Cannot connect to " + address);
		}
	}

	/** Sends text as UTF-8; a failure is dropped here and shows as null from the next readLine(). */
	public void send(String text) {
		try {
			send(text.getBytes("UTF-8"));
		} catch (IOException e) {
		}
	}

	/** Sends data in one piece (senders on several threads do not interleave). */
	public synchronized void send(byte[] data) throws IOException {
		out.write(data);
		out.flush();
	}

	/**
	 * Reads one line without its CR LF, byte by byte so that what follows stays for receive();
	 * null at the end of the stream or on failure.
	 */
	public String readLine() {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		try {
			// Reads up to LF and drops every CR in the line, so "VER 1\r\n" gives "VER 1".
			for (int b = in.read(); b != '\n'; b = in.read()) {
				// A stream that ends before LF gives null even when some bytes of the line were
				// read.
				if (b < 0) {
					return null;
				}
				if (b != '\r') {
					line.write(b);
				}
			}
			return new String(line.toByteArray(), "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The bytes that have arrived (at most 4096), or null when none have: then it first waits
	 * 50 ms, so the reader loops that poll it do not spin. A closed or failed stream throws.
	 */
	public byte[] receive() throws IOException {
		// Sized by available() so that the read below does not block, and capped at 4096 bytes.
		byte[] data = new byte[Math.min(in.available(), 4096)];
		// read may return fewer bytes than asked, so the result is trimmed to count.
		int count = data.length > 0 ? in.read(data, 0, data.length) : 0;
		if (count > 0) {
			byte[] part = new byte[count];
			System.arraycopy(data, 0, part, 0, count);
			return part;
		}
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
		}
		return null;
	}

	public void close() {
		try {
			if (socket != null) {
				in.close();
				out.close();
				socket.close();
			}
		} catch (IOException e) {
		}
	}
}
