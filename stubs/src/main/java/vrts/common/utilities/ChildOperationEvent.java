// Replacement written from the program's calls: the end of a child operation and its outcome.
package vrts.common.utilities;

import java.util.EventObject;

public class ChildOperationEvent extends EventObject
{
	private final int outcome;

	public ChildOperationEvent(Object source, int outcome)
	{
		super(source);
		this.outcome = outcome;
	}

	public int getOperationOutcome()
	{
		return outcome;
	}
}
