package vrts.nbu.admin.bpmgmt;

import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.InputTextDialog;

/**
 * Provides a text field to get the name of the Policy
 */
class ClassNameInputDialog extends InputTextDialog {
    private final ClassCollection parentNode;
    private final BackupPoliciesManager manager;

    ClassNameInputDialog(BackupPoliciesManager manager,
            ClassCollection parentNode, Frame f, String t, String[] l,
            boolean m) {
        super(f, t, l, m);
        this.manager = manager;
        this.parentNode = parentNode;
    }

    /**
     * When user press OK, this function get called automatically. Validates
     * the typed name before closing the dialog.
     */
    public void okButton_clicked() {
        try {
            // Field 1 holds the policy name; the dialog closes only if validation throws nothing.
            manager.classNameValidator.validate(getInputText(1), parentNode);
            super.okButton_clicked();
        } catch (NodeNameException exc) {
            // This exception occurs when the policy name is invalid.
            manager.showErrorMessage(this, exc.getMessage());

            // Select the invalid part of the policy name.
            CommonTextField field = getTextField(1);
            ((JTextComponent) field).select(exc.invalidCharStart, exc.invalidCharEnd);

            // Give focus to this field
            ((JComponent) field).requestFocus();
        }
    }
}
