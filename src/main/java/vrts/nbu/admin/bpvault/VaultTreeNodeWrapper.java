/*
 * Wraps a VaultProfileMgmt so that it can serve as a tree node. It passes the panel, toolbar, menu
 * bar, popup, vault name and vault info through to that manager. activate calls initializeView,
 * doAction with type 1 calls treeNodeSelected, and updateChildren is forwarded to the parent node.
 * One icon is loaded once for all instances.
 */
package vrts.nbu.admin.bpvault;

import javax.swing.ImageIcon;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.BaseWrapper;

/**
 * This class wraps the VaultProfileMgmt class, in order to show extra information about the node
 * in the tree.
 *
 */

public class VaultTreeNodeWrapper extends BaseWrapper implements LocalizedConstants {	
    
    private UIArgumentSupplier argumentSupplier_ = null;
    protected VaultProfileMgmt vaultProfileMgmt_ = null;
    /**
     * Shared by all instances. If loading fails, a marker is printed and the icon stays null, so
     * getImageIcon then returns null.
     */
    static ImageIcon imageIcon_ = null;
    
    static {
        try {
            imageIcon_ = new ImageIcon(LocalizedConstants.URL_GF_Vlt_Vlt);
        } catch(Exception e) {
            System.out.println("FINDIT");
        }
    }  
    
    public VaultTreeNodeWrapper(UIArgumentSupplier argumentSupplier, VaultProfileMgmt vaultProfileMgmt) {
        argumentSupplier_ = argumentSupplier;
        vaultProfileMgmt_ = vaultProfileMgmt;
    }
    
    public java.awt.Component getDisplayComponent() {
        return vaultProfileMgmt_.getPanel();
    }
    
    
    public void activate( boolean forward){
        vaultProfileMgmt_.initializeView();
    }
    
    public String getDisplayName() {
        return vaultProfileMgmt_.getVaultName();
    }

    public javax.swing.ImageIcon getImageIcon() {
        return imageIcon_;
    }
    
    public javax.swing.JToolBar getAppToolBar() {
        return vaultProfileMgmt_.getToolBar();
    }
    
    public javax.swing.JMenuBar getAppMenuBar() {
        return vaultProfileMgmt_.getMenuBar();
    }
    
    public CommonPopupMenu getPopupMenu(){
        return vaultProfileMgmt_.getPopupMenu();
    }
    
    public void doAction( int type ) {
        // Any type other than 1 is ignored.
        if ( type == 1 ){
            vaultProfileMgmt_.treeNodeSelected();
        }
    }
    
    public void updateChildren() {
        this.getParent().updateChildren();
    }
    
    public VaultInfo getVaultInfo() {
        return vaultProfileMgmt_.getVaultInfo();
    }

}
