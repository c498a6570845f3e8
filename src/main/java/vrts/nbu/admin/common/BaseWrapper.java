/*
 * Default UIObject for leaf tree nodes. It reports no children, does nothing on activate,
 * deactivate, close or doAction, and refuses server changes, new windows and export. Display
 * component, toolbar, menu bar and help requests go to the parent UIObject given through
 * setParent. The popup menu and transferable come from the DeviceMgmtInf given through
 * setDeviceMgmtInf. Subclasses supply only the icon and the display name.
 */
package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;

public abstract class BaseWrapper 
implements UIObject, FrameworkConstants, Exportable {

    protected CommonTreeNode treeNode_ = null;
    protected UIObject parent_ = null;
    protected BaseInfoSelectionListener baseInfoListener_ = null;
    protected DeviceMgmtInf deviceMgmtInf_ = null;


    /**
     * parent_ is used here without a null check, as in getAppToolBar and getAppMenuBar, so
     * setParent must be called before any of them.
     */
    public Component getDisplayComponent() {
        return parent_.getDisplayComponent();
    }

    public boolean hasChildren() {
        return false;
    }

    public UIObject [] getChildren() {
        return null;
    }

    public void updateChildren() {
    }

    public abstract ImageIcon getImageIcon();

    /**
     * Returning null means this node offers no copy for another argument supplier.
     */
    public UIObject makeCopy(UIArgumentSupplier args) {
        return null;
    }

    public void activate(boolean refresh) {
    }

    public void deactivate(boolean refresh) {
    }

    public void close() {
    }
    
    public void setTreeNode(CommonTreeNode node) {
        treeNode_ = node;
    }
    
    public CommonTreeNode getTreeNode() {
        return treeNode_;
    }

    public JToolBar getAppToolBar() {
        return parent_.getAppToolBar();
    }

    public JMenuBar getAppMenuBar() {
        return parent_.getAppMenuBar();
    }

    public abstract String getDisplayName(); 

    public boolean allowServerChange() {
        return false;
    }
    
    public boolean allowNewWindow() {
        return false;
    }
    
    public void doAction(int action) {
    }
    
    public void setParent(UIObject parent) {
        parent_ = parent;
    }
    
    public UIObject getParent() {
        return parent_;
    }

    /**
     * The stored DeviceMgmtInf is cast to BaseMgmtInterface, so it must also implement that
     * interface; with no DeviceMgmtInf set, there is no popup menu.
     */
    public CommonPopupMenu getPopupMenu() {
        if (deviceMgmtInf_ != null) {
            return ((BaseMgmtInterface)deviceMgmtInf_).getPopupMenu();
        }
        return null;
    }
    
    public void setBaseInfoListener(BaseInfoSelectionListener l) {
        baseInfoListener_ = l;
    }
    
    public void setDeviceMgmtInf(DeviceMgmtInf inf) {
        deviceMgmtInf_ = inf;
    }

    /**
     * isAuthorized returns whether the current login is authorized to have
     * this node on the TOC. This default always returns true.
     */
    public boolean isAuthorized() {
	return true; 
    }

    /**
     * Default is to not automatically expand the node.
     */
    public boolean autoExpandNode() {
        return false;
    }
    
    /**
     * Unlike the other delegating methods, this one checks for a missing parent and then does
     * nothing.
     */
    public void showHelpTopic(int topic, Window parent) {
        if (parent_ != null) {
            parent_.showHelpTopic(topic, parent);
        }
    }
    
    public boolean supportsHostType(int hostType) {
        return false;
    }
    
    public boolean isExportable() {
        return false;
    }
    
    /**
     * This one has no null check, so setDeviceMgmtInf must be called before it.
     */
    public Transferable getTransferable() {
        return deviceMgmtInf_.getTransferable();
    }
}
