package vrts.nbu.admin.configure.client;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class ParamsTextField extends JTextField {
    private final ConfigureFrozenImageClientDialog.ParamsColumnCellEditor editor;
    ParamsTextField(final ConfigureFrozenImageClientDialog.ParamsColumnCellEditor editor, final String s) {
	super(s);
	this.editor = editor;
    }

    /**
     * Returning true sends Tab keys to this field instead of letting the focus manager move focus.
     */
    @Override
    public boolean isManagingFocus() {
	return true;
    }

    @Override
    protected void processKeyEvent(final KeyEvent e) {
	// Ctrl+Tab leaves the table forwards, Ctrl+Shift+Tab backwards
	if ((e.getKeyCode() == KeyEvent.VK_TAB)
		&& ((e.getModifiers() & InputEvent.CTRL_MASK) == InputEvent.CTRL_MASK)
		&& (e.getID() == KeyEvent.KEY_PRESSED)) {
	    // Editing stops before focus leaves, so the typed value reaches the table first.
	    editor.fireEditingStopped();
	    if ((e.getModifiers() & InputEvent.SHIFT_MASK) != InputEvent.SHIFT_MASK) {
		editor.dialog.paramsTable.moveFocusAfter();
	    } else {
		editor.dialog.paramsTable.moveFocusBefore();
	    }
	} else {
	    // Plain Tab and every other key get normal text-field handling.
	    super.processKeyEvent(e);
	}
    }

}
