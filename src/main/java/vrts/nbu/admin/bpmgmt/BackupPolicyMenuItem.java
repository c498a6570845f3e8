package vrts.nbu.admin.bpmgmt;

import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.CommonAbstractAction;

// An ActionMenuItem that keeps from having both menu and tree view commands
// enabled for menu items that are common between them.
public class BackupPolicyMenuItem
				extends ActionMenuItem
				{
    /**
     * Action command that marks an item as belonging to the tree menu.
     */
    private static String
    TREE_MENU_COMMAND = "Tree Menu Command";

    private String
    actionCommand = "";

			public static ActionMenuItem newMenuItem(String text,
															CommonAbstractAction action,
															boolean isTreeMenu) {
				 BackupPolicyMenuItem item = new BackupPolicyMenuItem(text, action);
				 item.setTreeMenu(isTreeMenu);
				 return item;
				}

public static ActionMenuItem newMenuItem(String text,
												java.net.URL iconURL,
												CommonAbstractAction action,
												boolean isTreeMenu) {
				 BackupPolicyMenuItem item = new BackupPolicyMenuItem(text, iconURL, action);
				 item.setTreeMenu(isTreeMenu);
				 return item;
				}

private BackupPolicyMenuItem(String text, CommonAbstractAction action) {
				 super(text, action);
				}

private BackupPolicyMenuItem(String text, java.net.URL iconURL, CommonAbstractAction action) {
				 super(text, iconURL, action);
				}

/**
 * Passing false leaves the command unchanged, so the item stays a normal menu item.
 */
private void setTreeMenu(boolean value) {
				 if (value)
					  setActionCommand(TREE_MENU_COMMAND);
				}

/**
 * Keeps a copy so property changes can tell tree items from normal ones. It starts as "", meaning
 * not a tree item.
 */
public void setActionCommand(String command) {
				 this.actionCommand = command;
				 super.setActionCommand(command);
				}

/**
 * Normal items follow only "enabled" and tree items only "treeEnabled". Both come from the shared
 * action. The new value must be a Boolean.
 */
protected void processPropertyChangeEvent(java.beans.PropertyChangeEvent evt) {
				 String
					  propertyName = evt.getPropertyName();
				 if (// Keep from enabling tree menu bar items from menu actions.
					  (propertyName.equals("enabled") &&
						!this.actionCommand.equals(TREE_MENU_COMMAND)) ||
					  // Keep from enabling menu items from tree menu bar actions.
					  (propertyName.equals("treeEnabled") &&
						this.actionCommand.equals(TREE_MENU_COMMAND)))
					  setEnabled(((Boolean)evt.getNewValue()).booleanValue());
				}
}
