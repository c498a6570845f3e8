// Replacement written from the program's calls: the result of one repeated operation.
package vrts.common.utilities.multitask;

import java.util.EventObject;

public class RecurrenceEvent extends EventObject
{
	private final Object definition;
	private final Object result;

	public RecurrenceEvent(Object source, Object definition, Object result)
	{
		super(source);
		this.definition = definition;
		this.result = result;
	}

	public Object getDefinition()
	{
		return definition;
	}

	public Object getResult()
	{
		return result;
	}
}
