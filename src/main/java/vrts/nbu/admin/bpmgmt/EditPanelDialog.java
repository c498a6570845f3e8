/*
 * Abstract dialog base that shows one caller-supplied panel filling its main panel. Forms without
 * a title default it to a single space. setPanel gives the dialog its content and repacks it.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JPanel;

/**
 * The class EditPanelDialog is an abstract class which extends
 * BackupPolicyEditDialog.
 */
public abstract class EditPanelDialog extends BackupPolicyEditDialog {

    public EditPanelDialog(Frame frame, String title, boolean modal, 
	int command) 
    {
	super(frame, title, modal, command, 1, "");
    }

    public EditPanelDialog(Frame frame, boolean modal, int command) {
	this(frame, " ", modal, command);
    }

    public EditPanelDialog(Dialog dialog, String title, boolean modal, 
	int command) 
    {
	super(dialog, title, modal, command, 1, "");
    }

    public EditPanelDialog(Dialog dialog, boolean modal, int command) {
	this(dialog, " ", modal, command);
    }

    /**
     * Add a main JPanel to it.
     *
     * @see javax.swing.JPanel
     */
    public void setPanel(JPanel panel) {
	// Both gaps are zero, since 0 ANDed with any mask is 0.
	mainPanel.setLayout(new BorderLayout(0&(~0>>>1), 0));
	mainPanel.add("Center", panel);
	pack();
    }

}
