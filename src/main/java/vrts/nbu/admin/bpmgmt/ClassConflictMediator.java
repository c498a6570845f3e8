package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Holds the dialog that tells the user of a policy name conflict; any of its buttons dismisses it.
 */
class ClassConflictMediator
{
	static class ClassConflictDialog extends JDialog
	{
		ClassConflictDialog(Frame parent, String message)
		{
			super(parent, LocalizedString.DIALOG_TITLE, true);
			getContentPane().add(new JLabel(message), BorderLayout.CENTER);
			JPanel buttons = new JPanel();
			JButton ok = new JButton(LocalizedString.OK_BUTTON);
			ok.addActionListener(new DialogDismissListener(this));
			buttons.add(ok);
			getContentPane().add(buttons, BorderLayout.SOUTH);
			pack();
			setLocationRelativeTo(parent);
		}

		void dismissDialog()
		{
			setVisible(false);
			dispose();
		}
	}
}
