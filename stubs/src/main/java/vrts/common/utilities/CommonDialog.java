// Replacement written from the program's calls: the base dialog of the console's windows.
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Window;
import javax.swing.JDialog;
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

	/** The window that holds a component, or the component when it is a window itself. */
	static Window windowOf(Component c) {
		return (c == null || c instanceof Window) ? (Window) c : SwingUtilities.getWindowAncestor(c);
	}
}
