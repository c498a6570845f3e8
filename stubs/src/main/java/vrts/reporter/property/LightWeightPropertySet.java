// Replacement written from the program's calls: a small property set for hyperlink data.
package vrts.reporter.property;

import java.util.HashMap;

public class LightWeightPropertySet implements PropertySet
{
	private final HashMap<String, Object> values;

	public LightWeightPropertySet(int initialCapacity, float loadFactor)
	{
		values = new HashMap<String, Object>(initialCapacity, loadFactor);
	}

	public void setProperty(String name, Object value)
	{
		values.put(name, value);
	}

	public Object getProperty(String name)
	{
		return values.get(name);
	}
}
