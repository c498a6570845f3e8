// Replacement written from the program's calls: the base of a tool's management view; its menu items and buttons run the subclass's actions (getActionObject) or its doAction.
package vrts.common.utilities.framework;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.BitSet;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.Debug;

public abstract class BaseMgmt implements BaseMgmtInterface, ActionListener, ItemListener {
	protected UIArgumentSupplier argumentSupplier_;
	protected UIObject uiObject_;
	protected DataDisplayer dataDisplayer_;
	protected JPanel mainPanel_;
	protected JMenuBar menubar_;
	protected JToolBar toolbar_;
	protected String debugHeader_ = getClass().getName() + "-> ";
	private ActionEvent actionEvent_;

	public BaseMgmt(UIArgumentSupplier argumentSupplier, UIObject uiObject) {
		argumentSupplier_ = argumentSupplier;
		uiObject_ = uiObject;
	}

	/** Runs the command that is not one of the subclass's actions. */
	protected abstract void doAction(String command);

	public static ActionMenuItem createMenuItem(String label, CommonAbstractAction action) {
		return new ActionMenuItem(label, action);
	}

	public static ActionMenuItem createMenuItem(String label, URL image, CommonAbstractAction action) {
		return new ActionMenuItem(label, image, action);
	}

	public static ActionImageButton createImageButton(URL image, CommonAbstractAction action) {
		return new ActionImageButton(image, action);
	}

	public static ActionImageButton createImageButton(URL image, CommonAbstractAction action, String toolTip) {
		return new ActionImageButton(image, action, toolTip);
	}

	public static void addToolBarSpacer(JToolBar toolbar) {
		toolbar.addSeparator();
	}

	public CommonMenuItem createMenuItem(String command, String label) {
		return createMenuItem(command, label, (URL)null);
	}

	/** A menu item for command; it is enabled as the command's action is. */
	public CommonMenuItem createMenuItem(String command, String label, URL image) {
		CommonMenuItem item = image == null ? new CommonMenuItem(label) : new CommonMenuItem(label, image);
		bind(item, command);
		return item;
	}

	/** A tool bar button for command; it is enabled as the command's action is. */
	public CommonImageButton createImageButton(String command, String toolTip, URL image) {
		CommonImageButton button = new CommonImageButton(image);
		button.setToolTipText(toolTip);
		button.setDefaultToolBarButtonLAF();
		bind(button, command);
		return button;
	}

	private void bind(final AbstractButton widget, String command) {
		widget.setActionCommand(command);
		widget.addActionListener(this);
		Action action = getActionObject(command);
		if (action != null) {
			widget.setEnabled(action.isEnabled());
			action.addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent e) {
					if ("enabled".equals(e.getPropertyName()))
						widget.setEnabled(((Boolean)e.getNewValue()).booleanValue());
				}
			});
		}
	}

	/** A menu item or button hands its command to the command's action, or else to doAction. */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof Action)
			return;
		actionEvent_ = e;
		String command = e.getActionCommand();
		CommonAbstractAction action = getActionObject(command);
		if (action == null)
			doAction(command);
		else if (action.isEnabled())
			action.actionPerformed(e);
	}

	/** The last menu or button event. */
	protected ActionEvent getActionEvent() {
		return actionEvent_;
	}

	public Frame getFrame() {
		return argumentSupplier_.getFrame();
	}

	public JPanel getPanel() {
		return mainPanel_;
	}

	public JMenuBar getMenuBar() {
		return menubar_;
	}

	public JToolBar getToolBar() {
		return toolbar_;
	}

	public CommonPopupMenu getPopupMenu() {
		return null;
	}

	/** The UIObject of the console tree's selected node. */
	public Object getSelectedTreeObject() {
		CommonTree tree = argumentSupplier_.getTree();
		CommonTreeNode node = tree == null ? null : tree.getSelectedNode();
		return node == null ? null : node.getUserObject();
	}

	/** Shows the view's data afresh: bit 1 asks for everything, bit 10 for the whole view reloaded from the server. */
	public void initializeView() {
		BitSet all = new BitSet();
		all.set(1);
		all.set(10);
		refreshDisplay(all, false);
	}

	public int initializeView(BaseInfo info) {
		initializeView();
		return 0;
	}

	public void setWaitCursor(boolean wait) {
		Frame frame = getFrame();
		if (frame != null)
			frame.setCursor(Cursor.getPredefinedCursor(wait ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
	}

	protected void debugPrint(String message) {
		Debug.println(4, debugHeader_ + message, true);
	}

	protected void errorPrint(String message) {
		Debug.println(-1, debugHeader_ + message, true);
	}
}
