// Replacement written from the program's calls: the connection's own reversible password encoding.
package vrts.common.server;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

/**
 * Encodes a password for the wire: its UTF-8 bytes are combined by XOR with the bytes of the key
 * followed by the hex key, repeated, and written as hex digits. unmangle reverses it.
 */
public class VMangle
{
	private static SecureRandom random;

	public static synchronized void init()
	{
		if (random == null)
			random = new SecureRandom();
	}

	/** A fresh hex key for one connection. */
	static synchronized String newHexKey()
	{
		init();
		return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
	}

	public static String mangle(String key, String hexKey, String password)
	{
		byte[] data = utf8(password == null ? "" : password);
		xor(data, utf8(key + hexKey));
		StringBuffer sb = new StringBuffer(data.length * 2);
		for (int i = 0; i < data.length; i++) {
			sb.append(Character.forDigit((data[i] >> 4) & 0xf, 16));
			sb.append(Character.forDigit(data[i] & 0xf, 16));
		}
		return sb.toString();
	}

	/** The password that mangle encoded with the same keys, or null when the text is not hex. */
	public static String unmangle(String key, String hexKey, String mangled)
	{
		if (mangled == null || mangled.length() % 2 != 0)
			return null;
		byte[] data = new byte[mangled.length() / 2];
		for (int i = 0; i < data.length; i++) {
			int hi = Character.digit(mangled.charAt(2 * i), 16), lo = Character.digit(mangled.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0)
				return null;
			data[i] = (byte) ((hi << 4) | lo);
		}
		xor(data, utf8(key + hexKey));
		try {
			return new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	private static void xor(byte[] data, byte[] key)
	{
		for (int i = 0; key.length > 0 && i < data.length; i++)
			data[i] ^= key[i % key.length];
	}

	private static byte[] utf8(String s)
	{
		try {
			return s.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e.toString());
		}
	}
}
