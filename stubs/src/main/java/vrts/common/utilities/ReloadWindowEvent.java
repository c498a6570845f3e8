// Replacement written from the program's calls: a window activation that asks the window to reload its data.
package vrts.common.utilities;

import java.awt.Frame;
import java.awt.event.WindowEvent;

public class ReloadWindowEvent extends WindowEvent {

	public ReloadWindowEvent(Frame frame) {
		super(frame, WindowEvent.WINDOW_ACTIVATED);
	}
}
