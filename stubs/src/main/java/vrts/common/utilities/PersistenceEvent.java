// Replacement written from the program's calls: an event of PersistenceService.
package vrts.common.utilities;

import java.util.EventObject;

public class PersistenceEvent extends EventObject
{
	/** The store is about to be written: listeners hand in their data now. */
	public static final int WRITE = 0;

	private final int type;

	public PersistenceEvent(Object source, int type)
	{
		super(source);
		this.type = type;
	}

	public int getType()
	{
		return type;
	}
}
