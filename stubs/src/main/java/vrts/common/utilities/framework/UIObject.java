// Replacement written from the program's calls: a node of the console's tree, which gives the console its panel, bars and children.
package vrts.common.utilities.framework;

import java.awt.Component;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTreeNode;

public interface UIObject {
	Component getDisplayComponent();
	ImageIcon getImageIcon();
	String getDisplayName();
	void doAction(int action);
	UIObject makeCopy(UIArgumentSupplier argumentSupplier);
	JToolBar getAppToolBar();
	JMenuBar getAppMenuBar();
	CommonPopupMenu getPopupMenu();
	CommonTreeNode getTreeNode();
	void setTreeNode(CommonTreeNode treeNode);
	UIObject[] getChildren();
	void updateChildren();
	boolean hasChildren();
	void activate(boolean inDisplay);
	void deactivate(boolean inDisplay);
	void close();
	boolean allowServerChange();
	boolean allowNewWindow();
	void setParent(UIObject parent);
	UIObject getParent();
	boolean isAuthorized();
	boolean autoExpandNode();
	void showHelpTopic(int helpId, Window parent);
	boolean supportsHostType(int hostType);
}
