/*
 * Modal dialog that collects a name for a new policy and an option to use the policy wizard.
 * Callers set the collection with setClassCollection before showing the dialog. Showing it reads
 * the collection's global attributes to enable the wizard checkbox, and OK validates the typed
 * name against the collection. If the check fails, the dialog stays open with the reported text
 * selected. On success or cancel it hides, and the caller then reads getClassName and
 * useClassWizard.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class NewClassDialog extends BackupPolicyEditDialog {

    private static final ClassNameValidator nameValidator =
	new ClassNameValidator();
    private DefaultTextField classNameField = new DefaultTextField();
    private JCheckBox useWizardCheckbox =
        new JCheckBox(LocalizedString.USE_CLASS_WIZARD_LABEL);
    private Frame parentFrame;
    private ClassCollection classCollection;

    private static int minimumWidth = 325;
    private static int minimumHeight = 150;

    public NewClassDialog(Frame frame) {
	super(frame, true, 1, 1, null);
	parentFrame = frame;

	setTitle(LocalizedString.ADD_CLASS_TITLE);

	mainPanel.setLayout(new GridBagLayout());

	int y = 0;
	Insets insets = new Insets(15, 15, 0, 15);

	// Rows go at y 0, 1 and 2 in turn, and the top inset drops from 15 to 3 after the label is
	// added.
	addTo(mainPanel,
	      new JLabel(LocalizedString.CLASS_NAME_LABEL),
	      0, y++, insets);

	int topSpace = 3;
	insets.top = topSpace;
	addTo(mainPanel, classNameField, 0, y++, insets);

        useWizardCheckbox.setSelected(false);
        addTo(mainPanel, useWizardCheckbox, 0, y++,
              1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE, insets, 0);

	// Take the help button off this dialog.
	innerButtonPanel.remove(helpButton);

	// Packing after the help button is removed sizes the dialog to the remaining controls.
	pack();

	wantsFocusOnOpen = classNameField;
    }

    public void setClassCollection(ClassCollection classCollection) {
	this.classCollection = classCollection;
    }

    public void clearClassName() {
	setClassName("");
    }

    public void setClassName(String name) {
	classNameField.setText(name);
    }

    public String getClassName() {
	return classNameField.getText();
    }

    public boolean useClassWizard() {
        return useWizardCheckbox.isSelected();
    }

    public int getMinimumWidth() {
	return minimumWidth;
    }

    public int getMinimumHeight() {
	return minimumHeight;
    }

    public void setVisible(boolean visible) {
        if (visible) {
            boolean enable = false;
            try {
                // If no collection was set, the NullPointerException lands in the catch below and
                // the checkbox stays disabled.
                enable = classCollection.getGlobalAttributes().
                    allowBackupPolicyWizard;
            } catch (Exception e) {
                // Leave the wizard disabled if the attributes can't be read.
            }
            useWizardCheckbox.setEnabled(enable);
            // Clearing the selection stops a choice left from an earlier opening from taking
            // effect when the wizard is not allowed.
            if (!enable) useWizardCheckbox.setSelected(false);
        }
        super.setVisible(visible);
    }

    void okButton_Action(ActionEvent e) {
	super.okButton_Action(e);

	// check for valid name
	try {
	    nameValidator.validate(classNameField.getText(), classCollection);
	} catch (NodeNameException nne) {
	    showErrorMessage(nne.getMessage());
	    // The exception carries the span of text to highlight, so the user sees which part of the
	    // name failed.
	    classNameField.select(nne.invalidCharStart,
				  nne.invalidCharEnd);
	    classNameField.requestFocus();
	    return;
	}

	setVisible(false);
    }

    void cancelCloseButton_Action(ActionEvent e) {
	super.cancelCloseButton_Action(e);

	setVisible(false);
    }
}
