// Replacement written from the program's calls: a table that keeps every value put under a key.
package vrts.common.utilities;

import java.util.Hashtable;
import java.util.Vector;

public class MultiHash
{
	private final Hashtable table = new Hashtable();

	public synchronized boolean containsKey(Object key)
	{
		return table.containsKey(key);
	}

	/** Adds the value to those already kept under the key. */
	public synchronized void put(Object key, Object value)
	{
		Vector values = (Vector) table.get(key);
		if (values == null)
			table.put(key, values = new Vector());
		values.addElement(value);
	}

	/** The values kept under the key, in the order put; empty when there are none. */
	public synchronized Vector get(Object key)
	{
		Vector values = (Vector) table.get(key);
		return values == null ? new Vector() : (Vector) values.clone();
	}

	/** Removes one value from under the key and returns it, or null when it was not there. */
	public synchronized Object remove(Object key, Object value)
	{
		Vector values = (Vector) table.get(key);
		if (values == null || !values.removeElement(value))
			return null;
		if (values.isEmpty())
			table.remove(key);
		return value;
	}
}
