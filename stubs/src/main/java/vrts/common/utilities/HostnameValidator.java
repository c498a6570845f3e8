// Replacement written from the program's calls: checks and compares host names.
package vrts.common.utilities;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostnameValidator implements InputTextValidator
{
	public boolean isValid(char c)
	{
		return c < 128 && (Character.isLetterOrDigit(c) || c == '-' || c == '.' || c == '_');
	}

	public boolean isValid(String host)
	{
		return isValidHost(host);
	}

	/**
	 * A name of dot-separated labels (at most 255 characters); each label has 1 to 63 letters,
	 * digits, '-' or '_' and neither starts nor ends with '-'.
	 */
	public static boolean isValidHost(String host)
	{
		if (host == null || host.length() == 0 || host.length() > 255)
			return false;
		String[] labels = host.split("\\.", -1);
		for (int i = 0; i < labels.length; i++) {
			String l = labels[i];
			if (l.length() == 0 || l.length() > 63 || l.startsWith("-") || l.endsWith("-"))
				return false;
			for (int j = 0; j < l.length(); j++) {
				char c = l.charAt(j);
				if (!(c < 128 && (Character.isLetterOrDigit(c) || c == '-' || c == '_')))
					return false;
			}
		}
		return true;
	}

	/**
	 * Names the same host: equal but for case, or equal in their first label when one of them is
	 * not qualified ("mars" and "MARS.example.com").
	 */
	public static boolean isSameHost(String a, String b)
	{
		if (a == null || b == null)
			return false;
		a = a.trim();
		b = b.trim();
		if (a.equalsIgnoreCase(b))
			return true;
		if (a.length() == 0 || b.length() == 0 || (a.indexOf('.') >= 0) == (b.indexOf('.') >= 0)
				|| Character.isDigit(a.charAt(0)) || Character.isDigit(b.charAt(0)))
			return false;
		return first(a).equalsIgnoreCase(first(b));
	}

	private static String first(String host)
	{
		int dot = host.indexOf('.');
		return dot < 0 ? host : host.substring(0, dot);
	}

	/** The host resolves to this machine. */
	public static boolean isLocalHost(String host) throws UnknownHostException
	{
		InetAddress addr = InetAddress.getByName(host);
		if (addr.isLoopbackAddress() || addr.isAnyLocalAddress())
			return true;
		try {
			return java.net.NetworkInterface.getByInetAddress(addr) != null;
		} catch (java.net.SocketException e) {
			return false;
		}
	}
}
