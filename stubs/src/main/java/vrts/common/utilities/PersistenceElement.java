// Replacement written from the program's calls: a named value with named children, kept by PersistenceService.
package vrts.common.utilities;

import java.io.Serializable;
import java.util.Vector;

public class PersistenceElement implements Serializable
{
	private final String name;
	private String value = "";
	private final Vector children = new Vector();

	PersistenceElement(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	/** A child of the same name is replaced. */
	public void peAddChild(PersistenceElement child)
	{
		PersistenceElement old = peGetChild(child.name);
		if (old != null)
			children.remove(old);
		children.addElement(child);
	}

	public PersistenceElement peGetChild(String childName)
	{
		for (int i = 0; i < children.size(); i++) {
			PersistenceElement e = (PersistenceElement) children.elementAt(i);
			if (e.name.equals(childName))
				return e;
		}
		return null;
	}

	public String peGetValue()
	{
		return value;
	}

	public int peGetIntValue()
	{
		return Integer.parseInt(value.trim());
	}

	public boolean peGetBooleanValue()
	{
		return "true".equals(value);
	}

	public void peSetValue(String v)
	{
		value = (v == null) ? "" : v;
	}

	public void peSetValue(int v)
	{
		value = String.valueOf(v);
	}

	public void peSetValue(boolean v)
	{
		value = String.valueOf(v);
	}
}
