package vrts.nbu.admin.devicemgmt;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hides the window whose close box was clicked, so that its owner can show it again.
 */
public class DialogCloser extends WindowAdapter {

	public void windowClosing(WindowEvent e) {
		e.getWindow().setVisible(false);
	}
}
