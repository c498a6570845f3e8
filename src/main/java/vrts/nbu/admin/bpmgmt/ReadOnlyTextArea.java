package vrts.nbu.admin.bpmgmt;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;

/**
 * Text area that displays text but doesn't allow
 * changing it.  Adds the functionality needed to
 * use this class properly in a scroll pane:
 * 1:  Removes focus traversal capability
 * 2:  Ignores the Enter key and doesn't pass it
 *     along to the scroll pane's JRootPane, which
 *     prevents the default button from being invoked.
 */
public class ReadOnlyTextArea extends JTextArea {

    public ReadOnlyTextArea(int rows, int cols) {
	super(rows, cols);
	setEditable(false);
	setBackground(Color.white);
    }

    /**
     * Returning false leaves Tab to move focus out of the area.
     */
    public boolean isManagingFocus() {
	return false;
    }

    protected boolean processKeyBinding(KeyStroke keyStroke, KeyEvent e,
					int condition, boolean pressed) {
	// Enter is refused for press and release and under every condition. All other keys keep their
	// normal bindings.
	if (e.getKeyCode() == e.VK_ENTER) {
	    return false;
	} else {
	    return super.processKeyBinding(keyStroke, e, condition, pressed);
	}
    }
}
