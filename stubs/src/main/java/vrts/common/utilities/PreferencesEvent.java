// Replacement written from the program's calls: preferences that changed.
package vrts.common.utilities;

import java.util.EventObject;

public class PreferencesEvent extends EventObject
{
	private final Preferences preferences;

	public PreferencesEvent(Object source, Preferences preferences)
	{
		super(source);
		this.preferences = preferences;
	}

	public Preferences getPreferences()
	{
		return preferences;
	}
}
