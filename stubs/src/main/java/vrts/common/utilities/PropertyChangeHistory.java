// Replacement written from the program's calls: the changed properties of an object and their earlier values.
package vrts.common.utilities;

import java.util.Hashtable;

/**
 * Maps each changed property to the value last recorded for it; the first value recorded for a
 * property is kept as its original value.
 */
public class PropertyChangeHistory extends Hashtable
{
	private static final Object NULL = new Object();
	private final Hashtable originals = new Hashtable();

	public void setChanged(String key, Object value)
	{
		Object v = (value == null) ? NULL : value;
		if (!containsKey(key))
			originals.put(key, v);
		put(key, v);
	}

	public void setChanged(String key, String value)
	{
		setChanged(key, (Object) value);
	}

	public void setChanged(String key, int value)
	{
		setChanged(key, Integer.valueOf(value));
	}

	public void setChanged(String key, boolean value)
	{
		setChanged(key, Boolean.valueOf(value));
	}

	public Object getPreviousValue(String key)
	{
		Object v = get(key);
		return v == NULL ? null : v;
	}

	public Object getOriginalValue(String key)
	{
		Object v = containsKey(key) ? originals.get(key) : null;
		return v == NULL ? null : v;
	}

	public Object getOriginalValue(int key)
	{
		return getOriginalValue(Integer.toString(key));
	}

	public synchronized Object remove(Object key)
	{
		originals.remove(key);
		return super.remove(key);
	}
}
