// Replacement written from the program's calls: the writable property set behind report, table and column properties.
package vrts.reporter.property;

import java.util.Hashtable;

public class DefaultPropertySet implements RestrictedPropertySet
{
	private final Hashtable<String, Object> values = new Hashtable<String, Object>();

	/** A null value removes the property. */
	public void setProperty(String name, Object value)
	{
		if (value == null)
			values.remove(name);
		else
			values.put(name, value);
	}

	public Object getProperty(String name)
	{
		return values.get(name);
	}

	public boolean test(String name)
	{
		return values.containsKey(name);
	}

	/** Values are stored both as Boolean and as the strings "true"/"false". */
	protected boolean getBoolean(String name, boolean defaultValue)
	{
		Object v = values.get(name);
		return v == null ? defaultValue : Boolean.valueOf(v.toString()).booleanValue();
	}

	/** Values are stored both as Integer and as numeric strings. */
	protected int getInt(String name, int defaultValue)
	{
		Object v = values.get(name);
		return v instanceof Number ? ((Number)v).intValue()
			: v == null ? defaultValue : Integer.parseInt(v.toString().trim());
	}
}
