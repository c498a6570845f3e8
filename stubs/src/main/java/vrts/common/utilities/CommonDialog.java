// Replacement written from the program's calls: the base dialog of the console's windows.
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Window;
import java.awt.event.ActionListener;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class CommonDialog extends JDialog {

	public CommonDialog(Frame owner) {
		this(owner, "", false);
	}

	public CommonDialog(Window owner, boolean modal) {
		this(owner, "", modal);
	}

	public CommonDialog(Component owner, String title, boolean modal) {
		super(windowOf(owner), title, modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
	}

	/** The layout that setLayout gave the content pane, as the subclasses read it back. */
	public LayoutManager getLayout() {
		return isRootPaneCheckingEnabled() ? getContentPane().getLayout() : super.getLayout();
	}

	/** Enter in the dialog presses this button. */
	public void setDefaultButton(CommonImageButton button) {
		getRootPane().setDefaultButton(button);
	}

	/** Puts the panel, bordered, over OK and Cancel on the right, OK pressed by Enter, and sizes the dialog beside its owner. */
	void layOutWithOkCancel(JComponent center, ActionListener ok, ActionListener cancel) {
		center.setBorder(BorderFactory.createEmptyBorder(10, 10, 6, 10));
		JButton okButton = new JButton(ResourceTranslator.translateDefaultBundle("BT_OK", "OK"));
		JButton cancelButton = new JButton(ResourceTranslator.translateDefaultBundle("BT_Cancel", "Cancel"));
		okButton.addActionListener(ok);
		cancelButton.addActionListener(cancel);
		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		south.add(okButton);
		south.add(cancelButton);
		add(center, BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
		pack();
		setLocationRelativeTo(getOwner());
	}

	/** Makes the panel the dialog's content over centred OK and Cancel image buttons, OK pressed by Enter. */
	static void setContentWithOkCancel(JDialog dialog, Component center, ActionListener ok, ActionListener cancel) {
		CommonImageButton okButton = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
		CommonImageButton cancelButton = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
		okButton.addActionListener(ok);
		cancelButton.addActionListener(cancel);
		JPanel buttons = new JPanel();
		buttons.add(okButton);
		buttons.add(cancelButton);
		JPanel content = new JPanel(new BorderLayout(0, 10));
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.add(center, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		dialog.setContentPane(content);
		dialog.getRootPane().setDefaultButton(okButton);
	}

	/** The window that holds a component, or the component when it is a window itself. */
	static Window windowOf(Component c) {
		return (c == null || c instanceof Window) ? (Window) c : SwingUtilities.getWindowAncestor(c);
	}
}
