/*
 * Presents a robot's vault list as a node in an administration tree, handing panel, toolbar,
 * menus, popup and robot data to the VaultMgmt it is given. getChildren builds one
 * VaultTreeNodeWrapper per VaultInfo on first call, each backed by its own VaultProfileMgmt, and
 * keeps the VaultInfo array as a snapshot. updateChildren later diffs that snapshot against a
 * fresh list from the manager, appends and drops wrappers, sends add_children and delete_children
 * events through the argument supplier, refreshes node labels in the SwingTree and then asks the
 * parent to update.
 */
package vrts.nbe;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.SwingTreeNode;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bpvault.RobotInfo;
import vrts.nbu.admin.bpvault.VaultInfo;
import vrts.nbu.admin.bpvault.VaultMgmt;
import vrts.nbu.admin.bpvault.VaultProfileMgmt;
import vrts.nbu.admin.bpvault.VaultTreeNodeWrapper;

public class NBEVaultRobotObject extends NBEObject 
					implements vrts.nbu.admin.bpvault.LocalizedConstants {
    protected VaultMgmt vaultMgmt_ = null;
    /**
     * The VaultInfo list the children were last built from or synced to; updateChildren diffs the
     * manager's current list against it.
     */
    protected VaultInfo vaultInfo_[] = null;

    public NBEVaultRobotObject(UIArgumentSupplier supplier, VaultMgmt vaultMgmt) {
        super(supplier);
        vaultMgmt_ = vaultMgmt;
    }

    public Component getDisplayComponent() {
	return ((BaseMgmt)vaultMgmt_).getPanel();
    }

    /**
     * Goes through getChildren, so even this check builds the child list on first use.
     */
    public boolean hasChildren() {
        if ( getChildren().length > 0 ) {
            return true;
        }
        return false; 
    }

    public UIObject[] getChildren() {
        // Built only once; later changes go through updateChildren, which does nothing until this
        // array exists.
        if ( children_ == null ) {
            VaultInfo[] vaultlist = vaultMgmt_.getVaultInfo();
            children_ = new UIObject[vaultlist.length];
            vaultInfo_ = vaultlist;
            for ( int i = 0; i < vaultlist.length; i++ ) {
                VaultProfileMgmt vaultProfileMgmt = new VaultProfileMgmt(
					argumentSupplier_, 
					vaultMgmt_.getVaultInfoAgent(), 
					vaultlist[i]);
                children_[i] = new VaultTreeNodeWrapper(
                                        argumentSupplier_, vaultProfileMgmt);
                children_[i].setParent(this);
                // Links each profile manager back to the wrapper node that shows it.
                vaultProfileMgmt.setUIObject(children_[i]);
            } 
        }
        return children_;
    }

    public void updateChildren() {
       // Skipped entirely when getChildren has never run, so no events are sent and the parent is
       // not updated.
       if ( children_ != null ) {
	    VaultInfo vaultlist[] = vaultMgmt_.getVaultInfo();
            VaultTreeNodeWrapper[] addedChildren = null;
            VaultTreeNodeWrapper[] vaultNodes = null;

	    // Entries from diffArray(vaultInfo_, vaultlist) become new wrappers appended at the end;
	    // the supplier must be a PropertyChangeListener or the cast throws ClassCastException.
	    Vector removedPolicies = BaseInfo.diffArray(vaultInfo_, vaultlist);
	    if ( removedPolicies != null && removedPolicies.size() > 0 ) {
		VaultInfo[] removedVaultInfo = new VaultInfo[removedPolicies.size()];
		removedPolicies.copyInto(removedVaultInfo);
		addedChildren = createVaultObjects(removedVaultInfo);
		 // add it to the tree
		addToChildren(addedChildren);  
		// Notify the vector changes here.
		((PropertyChangeListener)argumentSupplier_).propertyChange( 
			new PropertyChangeEvent(this, "add_children",
				null, addedChildren));
	    }

	    // Entries from the reverse diff are matched to existing wrappers by equals on VaultInfo,
	    // and those wrappers are dropped and reported in the delete_children event.
	    Vector addedPolicies = BaseInfo.diffArray(vaultlist, vaultInfo_);
	    if ( addedPolicies != null && addedPolicies.size() > 0 ) {
		VaultInfo[] addedVaultInfo = new VaultInfo[addedPolicies.size()];
		addedPolicies.copyInto(addedVaultInfo);
		vaultNodes = getVaultObjects(addedVaultInfo);
		removeFromChildren(vaultNodes);
		((PropertyChangeListener)argumentSupplier_).propertyChange(
			new PropertyChangeEvent(this, "delete_children", 
				null, vaultNodes));
            }

	    // The snapshot is replaced only after both diffs, since each diff needs the old list.
	    vaultInfo_ = vaultlist;
	    // Every remaining child's label is reset from getDisplayName whether or not it changed;
	    // children with no tree node yet are skipped.
	    for (int i = 0; i < children_.length; i++) {
		String displayName = children_[i].getDisplayName();
		SwingTreeNode node = (SwingTreeNode)children_[i].getTreeNode();
		if ( node != null ) {
		    node.setText(displayName);
		     ((SwingTree)argumentSupplier_.getTree()).
			notifyNodeChanged(node);
		}
	    }
	    // Update the parent that the children have changed.
	    getParent().updateChildren();
       }
    }

    // This method should create the children and pass the parent as "this"
    // instead of passing in the vault management object.
    private VaultTreeNodeWrapper[] createVaultObjects(VaultInfo[] vaults) {
	// Same wiring as getChildren: a new VaultProfileMgmt per vault sharing the manager's info
	// agent, with this object as parent.
	VaultTreeNodeWrapper[] vaultObjects = new VaultTreeNodeWrapper[vaults.length];
	for ( int i =0; i < vaults.length; i++ ) {
	    VaultProfileMgmt vaultProfileMgmt = 
			new VaultProfileMgmt(argumentSupplier_,
				vaultMgmt_.getVaultInfoAgent(), vaults[i]);
	    vaultObjects[i] = new VaultTreeNodeWrapper(
						argumentSupplier_,
						vaultProfileMgmt);
	    vaultObjects[i].setParent(this);
	    vaultProfileMgmt.setUIObject(vaultObjects[i]);
	}	
	return vaultObjects;
    }

    /**
     * Existing children keep their order and the new ones follow; when there are no children yet
     * the given array is used directly.
     */
    private void addToChildren(VaultTreeNodeWrapper[] childrenAdded) {
	// add it to the array of children.
	if ( children_ == null ) {
	    children_ = childrenAdded;
	} else {
	    Vector childVector = new Vector();
	    for ( int i =0; i < children_.length; i++ ) {
		childVector.addElement((VaultTreeNodeWrapper)children_[i]);
	    }
	    for ( int i=0; i <childrenAdded.length; i++ ) {
		childVector.addElement(childrenAdded[i]);
	    }
	    VaultTreeNodeWrapper[] childWrapper = 
		new VaultTreeNodeWrapper[childVector.size()];
	    childVector.copyInto(childWrapper);
	    children_ = childWrapper;
	}
    }


    /**
     * For each VaultInfo takes the first child whose VaultInfo equals it; vaults with no match are
     * skipped, so three vaults with one unmatched give two nodes.
     */
    private VaultTreeNodeWrapper[] getVaultObjects(VaultInfo[] vaults) {
	Vector v = new Vector();
	// add the appopriate children to the vector v
	for ( int i = 0; i < vaults.length; i++ ) {
	    for ( int j = 0; j < children_.length; j++ ) {
	 	if ( vaults[i].equals(((VaultTreeNodeWrapper)
				children_[j]).getVaultInfo()) ) {
		    v.addElement((VaultTreeNodeWrapper)children_[j]);
		    break;
		}
	    }
	}
	VaultTreeNodeWrapper[] newChildren = new VaultTreeNodeWrapper[v.size()];
	v.copyInto(newChildren);
	return newChildren;
    }

    // remove the children list the ones that show up in the list.
    private void removeFromChildren(VaultTreeNodeWrapper[] vaults) {
	// The flag marks a match, and matched children are left out; the others stay in their original
	// order.
	Vector tempVector = new Vector();
	for ( int i = 0; i < children_.length; i++ ) {
	    boolean keepIt = false;
	    for ( int j=0; j<vaults.length; j++) {
		if( vaults[j].getVaultInfo().equals(
				((VaultTreeNodeWrapper)children_[i]).getVaultInfo()) ) {
		    keepIt = true;
		}
	    }
	    if ( keepIt == false ) {
		tempVector.addElement((VaultTreeNodeWrapper)children_[i]);
	    }
	}
	VaultTreeNodeWrapper[] newChildren = new VaultTreeNodeWrapper[tempVector.size()];
	tempVector.copyInto(newChildren);
	children_ = newChildren;
    }

    /**
     * reuseData is not read; each activation re-initializes the manager's view.
     */
    public void activate(boolean reuseData) {
        vaultMgmt_.initializeView();
    }      
    public void deactivate(boolean reuseData) {

    }      

    public ImageIcon getImageIcon() {
        // Loaded lazily; any exception is swallowed, leaving the field null so the next call tries
        // again.
        if ( imageIcon_ == null ) {
            try {
                imageIcon_ = new ImageIcon(URL_GF_Vlt_Rbt);
            } catch ( Exception e ) {}
        }
        return imageIcon_;
    }
    
    public String getDisplayName() {
        return vaultMgmt_.getRobotName();
    }

    public UIObject makeCopy(UIArgumentSupplier arg) {
        return new NBEVaultObject(arg);
    }

    public JToolBar getAppToolBar() {
	return vaultMgmt_.getToolBar();
    }

    public JMenuBar getAppMenuBar() {
	return vaultMgmt_.getMenuBar(); 
    }

    public CommonPopupMenu getPopupMenu() {
	return vaultMgmt_.getPopupMenu();  
    }

    public boolean allowServerChange() {
	return true;
    }

    public void doAction(int action) {
	// Only action code 1 is handled; other codes do nothing.
	if ( action == 1 ) {
	    vaultMgmt_.treeNodeSelected();
	}
    }

    public RobotInfo getRobotInfo() {
	return vaultMgmt_.getRobotInfo();
    }
}
