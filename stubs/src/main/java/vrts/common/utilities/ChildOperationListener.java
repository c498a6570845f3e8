// Replacement written from the program's calls: told when a child operation ends.
package vrts.common.utilities;

import java.util.EventListener;

public interface ChildOperationListener extends EventListener
{
	void childOperationFinished(ChildOperationEvent e);
}
