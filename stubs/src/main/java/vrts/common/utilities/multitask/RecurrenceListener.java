// Replacement written from the program's calls: told of each repeated operation and each finished round.
package vrts.common.utilities.multitask;

import java.util.EventListener;

public interface RecurrenceListener extends EventListener
{
	void recurrenceEventFinished(RecurrenceEvent e);

	/** A round of all operations ended; the argument is its length in milliseconds. */
	void recurrenceActivityFinished(long millis);
}
