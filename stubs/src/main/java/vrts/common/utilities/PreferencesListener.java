// Replacement written from the program's calls: told when preferences change.
package vrts.common.utilities;

import java.util.EventListener;

public interface PreferencesListener extends EventListener
{
	void preferencesChanged(PreferencesEvent e);
}
