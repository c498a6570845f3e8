package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.SelectableTreeNodeRenderer;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.Util;

/**
 * The base class for JBP trees.
 */

public abstract class BaseTree extends JPanel
							   implements LocalizedConstants,
										  ClientConstants,
										  vrts.dbext.LocalizedConstants,
										  BRTreeNodeArgSupplier,
										  CommonTreeNodeLoader {

	protected SwingTree tree = null;
	private AttentionDialog noFilesDlg = null;
	private AttentionDialog errorDlg = null;
	protected TreeListener treeListener = null;
	MarkSelectedListener markSelectedListener =
											new MarkSelectedListener();
	UnmarkSelectedListener unmarkSelectedListener =
											new UnmarkSelectedListener();
	protected String m_fileSeparator;
	protected OVConfigurationDialog m_ovcd = null;

	/**
	 * fixedDrives starts as an empty array rather than null.
	 */
	protected String LOTUS_LIB = "libvnbln.so";
	protected String PC_LOTUS_LIB = "NbLotusNotes.dll";
	protected String[] fixedDrives = new String[0];

	/**
	 * Loads children nodes.
	 */
	public boolean loadChildren(CommonTree tree,
								CommonTreeNode node) {

		// Always reports success without adding any children.
		return true;
	}

	/**
	 * Creates the tree with the given parameters.
	 * @param ovcd the server information.
	 */
	public BaseTree(OVConfigurationDialog ovcd) {
		super();

		setBackground(Color.white);
		setLayout(new BorderLayout(0, 0));
		m_ovcd = ovcd;
		// The separator is read once, at construction.
		m_fileSeparator = OVConfigurationDialog.getFileSeparator();

		try {
			SelectableTreeNodeRenderer nodeRenderer =
								new SelectableTreeNodeRenderer();
			tree = new SwingTree(nodeRenderer);
			tree.setUI(new JBPTreeUI());
			tree.setBackground(Color.white);
			tree.addTreeTitleBar(LAB_DIRSTR);
			// Keys are bound on the inner tree from getRealTree with WHEN_FOCUSED, so keypad - and
			// + work only while that component has focus.
			tree.getRealTree().registerKeyboardAction(
						unmarkSelectedListener,
						KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0),
						JComponent.WHEN_FOCUSED);
			tree.getRealTree().registerKeyboardAction(
						markSelectedListener,
						KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0),
						JComponent.WHEN_FOCUSED);

			add(BorderLayout.CENTER, tree);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the OVConfigurationDialog for this tree.
	 *
	 * @return OVConfigurationDialog
	 */
	public OVConfigurationDialog getOVConfigurationDialog() {
		return m_ovcd;
	}

	/**
	 * Returns the Frame for the BaseTree
	 */
	public Frame getGuiFrame() {
		return Util.getFrame(this);
	}

	/**
	 * Returns the current command line string.
	 */
	public String getCommandString() {
		return "commandString";
	}

	/**
	 * Returns the underlying tree
	 *
	 */

	public SwingTree getTree() {
		return tree;
	}

	/**
	 * Returns the underlying table
	 *
	 */

	public BaseTable getTable() {
		return null;
	}

	/**
	 * Returns true if the platform is PC.
	 *
	 */

 	public boolean isPC() {
		return m_ovcd.getPC();
	}

	/**
	 * Returns an array of the local drive letters
	 * on the server machine.
	 */
	public String[] getFixedDrives() {
		return fixedDrives;
	}

	/**
	 * Returns this panel
	 */

 	public BaseTree getTreePanel() {
		return this;
	}

	/**
	 * Sets focus back to the tree.
	 */
	public void setFocusToPreviousSelection() {
	}

	/**
	 * Updates the state of the appropriate buttons
	 */
	public abstract void updateButtons();

	/**
	 * Loads the attributes for the selected tree node.
	 * @param node the object node selected in the tree.
	 */
	public abstract void selectNode(BRTreeNode node);

	/**
	 * Puts up confirmation dialog for directories and
	 * files not found.  Use only if needed.
	 */
	public  void showNoFilesDialog() {
		// The dialog is made once and reused. With no enclosing frame, nothing is shown and the
		// next call tries again. A dialog already showing is left as is.
		if (noFilesDlg == null) {
			noFilesDlg = createDialog(BPLIST_UPDATE_NO_FILES, true);
			if (noFilesDlg == null)
				return;
		}
		else {
			if (noFilesDlg.isVisible())
				return;
		}
		noFilesDlg.setVisible(true);
	}

	/**
	 * Puts up an error message dialog.  Use only if needed.
	 */
	public void showErrorDlg(String message) {
		if (errorDlg == null)   {
			errorDlg = createDialog(message, false);
			if (errorDlg == null)
				return;
		}
		else {
			// While the dialog is showing, a new message is dropped rather than replacing the text
			// on screen.
			if (errorDlg.isVisible())
				return;
			errorDlg.setText(message);
		}
		errorDlg.setVisible(true);
	}

	/**
	 * Creates a dialog for error messages or informational
	 * messages.
	 * @return dialog the created dialog
	 */
	private AttentionDialog createDialog(String msg, boolean reformat) {
		AttentionDialog dialog = null;
		Frame frame = Util.getFrame(this);
		// Returns null when this panel is not inside a Frame, so callers must check.
		if (frame != null) {
			dialog = new AttentionDialog(frame, msg, LAB_MSGBOX, reformat);
			AttentionDialog.resizeDialog(dialog);
		}
		return dialog;
	}

	/**
	 * Returns the error message for a failed server request.
	 */
	public String getErrorMessage(ServerRequestPacket packet) {

		String errorMessage;
		String errorMsg;
		String serverName = m_ovcd.getServerName();
		String clientName = m_ovcd.getClient();

		// A blank or whitespace-only server name takes precedence over a blank client name. Only
		// when both are set is the packet's message, or the default client/server text, wrapped
		// with its status code.
		if (serverName == null || serverName.trim().equals(""))
			errorMsg = ERR_NBSERVER;

		else if (clientName == null || clientName.trim().equals(""))
			errorMsg = ERR_SRC_CLNT;

		else {
			if (packet.errorMessage != null &&
					!packet.errorMessage.trim().equals("")) {
				errorMessage = packet.errorMessage;
			}
			else {
				Object errMsgFmt[] = {clientName, serverName};
				errorMessage = Util.format(BPLIST_ERR, errMsgFmt);
			}
			Object errMsgFmt[] = {errorMessage, new Integer(packet.statusCode)};
			errorMsg = Util.format(ERR_EXIT_STATUS, errMsgFmt);
		}
		return errorMsg;
	}

	static protected class MyMouseAdapter extends MouseAdapter {

		protected MyMouseAdapter(BaseTree pnl) {
			myPnl = pnl;
		}

		public void mousePressed(MouseEvent me) {
			int x = me.getX();
			int y = me.getY();
			BRTreeNode node = (BRTreeNode)myPnl.tree.getNodeAtPoint(x, y);
			Rectangle rect = myPnl.tree.getBoundsForLocation(me);

			if (rect != null && node != null) {
				if (!((SelectableTreeNode)node).isSelectable())
					return;
				// Select the node when the click lands on its check box.
				int rectMiddle = rect.y + (rect.height/2);
				// Example: bounds at x 40, y 100, height 18 give a middle of 109. A click at (45,
				// 112) gives left 5 and top 3, inside the 3 to 13 by -4 to 4 area.
				int left = x - rect.x;
				int top = y - rectMiddle;
				if ((left > 2 && left < 14) && (top >= -4 && top <= 4)) {
					node.selectNodeFromTree();
					myPnl.updateButtons();
				}
			}
		}
		private BaseTree myPnl = null;
	}

	private void setNodeSelection(int mark) {
		BRTreeNode node =
			(BRTreeNode)tree.getSelectedNode();

		// Nothing happens without a selected node, or when that node is not selectable.
		// updateButtons runs only after a change.
		if (node != null && ((SelectableTreeNode)node).isSelectable()) {
			node.selectNodeFromTree(mark);
			updateButtons();
		}
	}

	private class MarkSelectedListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// 2 marks and 0 unmarks, matching the values used by BaseTable.
			setNodeSelection(2);
		}
	}

	private class UnmarkSelectedListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			setNodeSelection(0);
		}
	}

}
