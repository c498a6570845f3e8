// Replacement written from the program's calls: the base of the data objects that the management views show, with the parsing helpers they share.
package vrts.common.utilities.framework;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.Debug;

public abstract class BaseInfo implements Cloneable {
	public String debugHeader_ = getClass().getName() + "-> ";

	/** The elements of newer that no element of older equals, as BaseInfo.equals(BaseInfo) decides. */
	public static Vector diffArray(BaseInfo[] older, BaseInfo[] newer) {
		Vector diff = new Vector();
		for (int i = 0; newer != null && i < newer.length; i++) {
			boolean found = false;
			for (int j = 0; older != null && j < older.length && !found; j++)
				found = older[j] != null && older[j].equals(newer[i]);
			if (!found)
				diff.addElement(newer[i]);
		}
		return diff;
	}

	public boolean equals(BaseInfo other) {
		return super.equals(other);
	}

	public static String[] tokenize(String line) {
		if (line == null)
			return null;
		StringTokenizer st = new StringTokenizer(line);
		String[] tokens = new String[st.countTokens()];
		for (int i = 0; i < tokens.length; i++)
			tokens[i] = st.nextToken();
		return tokens;
	}

	/** At most count whitespace separated tokens; the last one keeps the rest of the line. */
	public static String[] tokenize(String line, int count) {
		if (line == null)
			return null;
		Vector tokens = new Vector();
		String rest = line.trim();
		while (rest.length() > 0) {
			if (tokens.size() == count - 1) {
				tokens.addElement(rest);
				break;
			}
			int end = 0;
			while (end < rest.length() && !Character.isWhitespace(rest.charAt(end)))
				end++;
			tokens.addElement(rest.substring(0, end));
			rest = rest.substring(end).trim();
		}
		String[] result = new String[tokens.size()];
		tokens.copyInto(result);
		return result;
	}

	public static String dashToEmptyString(String s) {
		return s == null || s.equals("-") ? "" : s;
	}

	public static String stripTilde(String s) {
		return s == null ? "" : s.replace('~', ' ');
	}

	protected String negativeOneToEmptyString(String s) {
		return s == null || s.trim().equals("-1") ? "" : s;
	}

	protected String nullToNull(String s) {
		return s == null || s.equals("(null)") || s.equalsIgnoreCase("null") ? "" : s;
	}

	protected String parseString(String s) {
		s = dashToEmptyString(s);
		if (s.length() > 1 && s.startsWith("\"") && s.endsWith("\""))
			s = s.substring(1, s.length() - 1);
		return s;
	}

	public int parseInt(String s, int defaultValue) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	protected void debugPrint(String message) {
		Debug.println(4, debugHeader_ + message, true);
	}

	protected void errorPrint(String message) {
		Debug.println(-1, debugHeader_ + message, true);
	}
}
