/*
 * Computes an MD5 digest over a byte array. It pads the array into 32-bit little-endian words,
 * runs four 16-step rounds per 64-byte block over a four-word state, and writes that state out as
 * 16 bytes. encode then turns any digest into lower-case hexadecimal text.
 */
package unnamed;

/**
 * MD5 (RFC 1321) written out, since CLDC has no message digest; answers the server's CHL challenge.
 */
public class Encryptor {
	private static final int[] K = {
		0xd76aa478, 0xe8c7b756, 0x242070db, 0xc1bdceee, 0xf57c0faf, 0x4787c62a, 0xa8304613, 0xfd469501,
		0x698098d8, 0x8b44f7af, 0xffff5bb1, 0x895cd7be, 0x6b901122, 0xfd987193, 0xa679438e, 0x49b40821,
		0xf61e2562, 0xc040b340, 0x265e5a51, 0xe9b6c7aa, 0xd62f105d, 0x02441453, 0xd8a1e681, 0xe7d3fbc8,
		0x21e1cde6, 0xc33707d6, 0xf4d50d87, 0x455a14ed, 0xa9e3e905, 0xfcefa3f8, 0x676f02d9, 0x8d2a4c8a,
		0xfffa3942, 0x8771f681, 0x6d9d6122, 0xfde5380c, 0xa4beea44, 0x4bdecfa9, 0xf6bb4b60, 0xbebfbc70,
		0x289b7ec6, 0xeaa127fa, 0xd4ef3085, 0x04881d05, 0xd9d4d039, 0xe6db99e5, 0x1fa27cf8, 0xc4ac5665,
		0xf4292244, 0x432aff97, 0xab9423a7, 0xfc93a039, 0x655b59c3, 0x8f0ccc92, 0xffeff47d, 0x85845dd1,
		0x6fa87e4f, 0xfe2ce6e0, 0xa3014314, 0x4e0811a1, 0xf7537e82, 0xbd3af235, 0x2ad7d2bb, 0xeb86d391
	};
	/**
	 * Rotation amounts, four per round, picked by the step index modulo 4.
	 */
	private static final int[] SHIFTS = { 7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21 };

	public Encryptor() {
	}

	/** The 16-byte MD5 digest of data. */
	public byte[] hash(byte[] data) {
		// Little-endian words of the message, the 0x80 marker, zeros and the bit length in the last two words
		int[] words = new int[(((data.length + 8) >> 6) + 1) << 4];
		// The word count rounds up to whole 16-word blocks with room for the marker and the
		// length: 3 bytes give 16 words, 56 bytes give 32.
		for (int i = 0; i < data.length; i++) {
			words[i >> 2] |= (data[i] & 0xff) << ((i & 3) << 3);
		}
		words[data.length >> 2] |= 0x80 << ((data.length & 3) << 3);
		words[words.length - 2] = data.length << 3;
		// The high word of the bit count holds the bits of length times 8 that do not fit in 32
		// bits.
		words[words.length - 1] = data.length >>> 29;
		int[] state = { 0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476 };
		for (int block = 0; block < words.length; block += 16) {
			int a = state[0], b = state[1], c = state[2], d = state[3];
			for (int i = 0; i < 64; i++) {
				int f, g;
				if (i < 16) {
					f = (b & c) | (~b & d);
					g = i;
				} else if (i < 32) {
					f = (d & b) | (~d & c);
					g = (5 * i + 1) & 15;
				} else if (i < 48) {
					f = b ^ c ^ d;
					g = (3 * i + 5) & 15;
				} else {
					f = c ^ (b | ~d);
					g = (7 * i) & 15;
				}
				int sum = a + f + K[i] + words[block + g];
				// i>>4 picks the round and i&3 the column, so step 17 reads SHIFTS[5], which is 9.
				int shift = SHIFTS[((i >> 4) << 2) | (i & 3)];
				a = d;
				d = c;
				c = b;
				// Rotates sum left by shift and adds b, while a, d and c take the old d, c and b.
				b += (sum << shift) | (sum >>> (32 - shift));
			}
			state[0] += a;
			state[1] += b;
			state[2] += c;
			state[3] += d;
		}
		byte[] digest = new byte[16];
		for (int i = 0; i < 16; i++) {
			// The output is little-endian, with the low byte of state[0] first.
			digest[i] = (byte) (state[i >> 2] >>> ((i & 3) << 3));
		}
		return digest;
	}

	/** The bytes as lower-case hexadecimal text (ASCII). */
	public static byte[] encode(byte[] data) {
		byte[] hex = new byte[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			// Masking with 15 undoes the sign extension of negative bytes, so 0xff gives "ff".
			hex[2 * i] = (byte) "0123456789abcdef".charAt((data[i] >> 4) & 15);
			hex[2 * i + 1] = (byte) "0123456789abcdef".charAt(data[i] & 15);
		}
		return hex;
	}
}
