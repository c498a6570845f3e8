// Replacement written from the program's calls: told before PersistenceService writes its store.
package vrts.common.utilities;

import java.util.EventListener;

public interface PersistenceListener extends EventListener
{
	void stateChanged(PersistenceEvent event);
}
