// Replacement written from the program's calls: "key=value" pairs separated by '|'.
package vrts.common.utilities;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/** A token without '=' (such as a leading "GLOBALS" tag) names no parameter and is skipped. */
public class ParameterList
{
	private final Hashtable values = new Hashtable();

	public ParameterList(String text) throws IOException
	{
		if (text == null)
			throw new IOException("no parameter list");
		for (StringTokenizer st = new StringTokenizer(text, "|"); st.hasMoreTokens(); ) {
			String token = st.nextToken();
			int eq = token.indexOf('=');
			if (eq == 0)
				throw new IOException("parameter without a name: " + token);
			if (eq > 0)
				values.put(token.substring(0, eq).trim(), token.substring(eq + 1).trim());
		}
	}

	public String getParameter(String name, String def)
	{
		String v = (String) values.get(name);
		return v == null ? def : v;
	}

	public int getIntParameter(String name, int def)
	{
		try {
			return Integer.parseInt(getParameter(name, ""));
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
