// Replacement written from the program's calls: a list of event listeners.
package vrts.common.utilities;

import javax.swing.event.EventListenerList;

public class CommonEventListenerList extends EventListenerList
{
}
