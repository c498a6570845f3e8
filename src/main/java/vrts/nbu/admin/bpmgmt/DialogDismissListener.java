package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class which dismisses a dialog when an action is performed.
 *
 */
class DialogDismissListener implements ActionListener {

    /**
     * Associated dialog which has to be dismissed.
     */
    private final ClassConflictMediator.ClassConflictDialog dialog;

    /**
     * Constructor.
     *
     * @param dialog the dialog to dismiss
     */
    DialogDismissListener(ClassConflictMediator.ClassConflictDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Method which dismisses the dialog.
     */
    public void actionPerformed(ActionEvent e) {
        // Every action on any source this is registered with closes the same dialog. The event
        // itself is ignored.
        dialog.dismissDialog();
    }
}
