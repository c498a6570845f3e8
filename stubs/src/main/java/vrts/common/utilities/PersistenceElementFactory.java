// Replacement written from the program's calls: makes persistence elements.
package vrts.common.utilities;

public class PersistenceElementFactory
{
	public static PersistenceElement getInstance(String name)
	{
		return new PersistenceElement(name);
	}
}
