// Replacement written from the program's calls: a report link "scheme:target?name=value&...".
package vrts.reporter;

import vrts.reporter.property.LightWeightPropertySet;
import vrts.reporter.property.PropertySet;

public class ReporterURL
{
	private final String scheme, target;
	private LightWeightPropertySet parameters;

	public ReporterURL(String url)
	{
		int colon = url.indexOf(':');
		if (colon <= 0)
			throw new IllegalArgumentException("No scheme in report URL: " + url);
		scheme = url.substring(0, colon);
		int query = url.indexOf('?', colon);
		target = url.substring(colon + 1, query < 0 ? url.length() : query);
		if (query < 0)
			return;
		parameters = new LightWeightPropertySet(4, 0.75F);
		for (String pair : url.substring(query + 1).split("&"))
		{
			int eq = pair.indexOf('=');
			if (eq < 0)
				parameters.setProperty(pair, "");
			else
				parameters.setProperty(pair.substring(0, eq), pair.substring(eq + 1));
		}
	}

	public String getScheme()
	{
		return scheme;
	}

	public String getTarget()
	{
		return target;
	}

	/** The query's name=value pairs as strings, or null when the URL has no query. */
	public PropertySet getParameters()
	{
		return parameters;
	}
}
