package vrts.nbe;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.DataDisplayerTable;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.BaseWrapper;
import vrts.nbu.admin.icache.StorageUnitAgent;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.sumgmt2.SUGroupTreeNodeWrapper;
import vrts.nbu.admin.sumgmt2.StorageUnitMgmt;

/**
 * Displays Storage Unit Groups.
 *
 */

public class NBEStorageGroupsObject extends NBEObject 
    implements LocalizedConstants, Exportable
{
    private static final String DEBUG_HEADER = "NBE.NBEStorageGroupsObject-> ";
    private static final int DEFAULT_DEBUG_LEVEL = 6;

    // Cursors
    private static final Cursor DEFAULT_CURSOR =
        Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR);
    private static final Cursor WAIT_CURSOR =
        Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR);

    /**
     * Shared by all instances and loaded on first use. A failed load leaves it null, so the next
     * call tries again.
     */
    private static ImageIcon IMAGE_ICON = null;

    /**
     * childNodeSUMgmt_ is supplied by the caller and feeds the child wrappers. sumgmt_ is a
     * separate instance created here for the panel, toolbar, menus and transfer.
     */
    private StorageUnitMgmt childNodeSUMgmt_;
    private StorageUnitMgmt sumgmt_ = null;
    private StorageUnitAgent storageUnitAgent_ = null;

    // true, if updateChildren() is currently in progress
    private boolean updatingChildren_ = false;

    /** Constructor 
     * @param childNodeSUMgmt storage unit management that supplies the
     * data used by this object's children tree model nodes.
     */
    public NBEStorageGroupsObject(
        UIArgumentSupplier argumentSupplier,
        StorageUnitMgmt    childNodeSUMgmt,
        StorageUnitAgent   storageUnitAgent)
    {
	super( argumentSupplier);

        this.childNodeSUMgmt_ = childNodeSUMgmt;
        this.storageUnitAgent_ = storageUnitAgent;
    }


    /**
     * Get an initialized visual Component suitable for rendering
     * in the right hand side of the console
     * @return display component
     */
    public Component getDisplayComponent()
    {
        // Made once. If construction throws, null is returned and the next call tries again.
        if ( sumgmt_ == null ) {
            try {
                sumgmt_ = new StorageUnitMgmt(
                    super.argumentSupplier_, "SU-groups-display", this, 
                    storageUnitAgent_);
            } catch (Exception e) {
                e.printStackTrace(Debug.out);
                return null;
            }
        }

        return sumgmt_.getPanel();
    } 

    /**
     * Needs sumgmt_, so getDisplayComponent must have succeeded first. The same holds for
     * deactivate and getTransferable.
     */
    public void activate(boolean initial) 
    {
        // init the view only when activated
        sumgmt_.initializeView();
    } 

    public void deactivate(boolean initial) 
    {
        // prevent manager from holding resources 
        // when it is no longer visible
        sumgmt_.deactivate();
    }

    /**
     * @return an ImageIcon representing how to draw this node
     */
    public ImageIcon getImageIcon()
    {
        if ( IMAGE_ICON == null ) {
	    try {
		IMAGE_ICON = new ImageIcon(URL_GF_Storage_Unit_Groups);
	    } catch (Exception e) {
                e.printStackTrace(Debug.out);
                return null;
            }
        }
        return IMAGE_ICON;
    }

    /**
     * @return the displayable string that should name the node representing this object
     */
    public String getDisplayName()
    {
        return TR_StorageUnitGroups;
    }

    /**
     * create a copy of this object
     * @return copy of this object
     */
     public UIObject makeCopy(UIArgumentSupplier args)
     {
        return new NBEStorageObject(args);
     }

    /**
     * @return a preconfigured JToolBar for this object
     */
    public JToolBar getAppToolBar()
    {                 
        // Toolbar, menu bar and popup menu are null until the display component exists.
        JToolBar result = null;
        if (sumgmt_ != null) {
            result = sumgmt_.getToolBar();
        }
        return result;
     }

    /**
     * @return a preconfigured JMenuBar for this object
     */
    public JMenuBar getAppMenuBar()
    {  
        JMenuBar result = null;
        if (sumgmt_ != null) {
            result = sumgmt_.getMenuBar();
        }
        return result;
    } 

    /**
     * @return a preconfigured CommonPopupMenu for this object
     */
     public CommonPopupMenu getPopupMenu()
     {
         CommonPopupMenu result = null;
         if (sumgmt_ != null) {
             result = sumgmt_.getTreePopupMenu();
         }
         return result;
     }

    /**
     * @return true, if the server to which this object points can be changed
     */
    public boolean allowServerChange()
    {
	return true;
    }
    
    public void doAction(int method)
    {

    }


    /**
     * show the specified help topic for this object's help set
     * @param ctx ID of Help topic
     * @param parent Window that is parent of this Help object
     */
    public  void showHelpTopic(int ctx, Window parent)
    {
	// Help goes to the parent node, so setParent must have been called first.
	super.parent_.showHelpTopic( ctx, parent);
    }

    /**
     * @return true, if there are child nodes
     */
    public boolean hasChildren()
    {
	return true;
    }

    /**
     * @return an array of child UIObjects, any of which may be null
     *  if hasChildren() would return false
     */
    public UIObject[] getChildren()
    {
        boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
	if (doDebug) {
		debugPrint("getChildren(): children_ is " +
			   (super.children_ != null ? "not " : "") + "null");
	}

        super.argumentSupplier_.getFrame().setCursor(WAIT_CURSOR);

	// Groups are fetched and wrapped only once; afterwards updateChildren keeps children_ current.
	if (super.children_ == null) {
            StorageUnitGroup[] groups = 
                childNodeSUMgmt_.getStorageUnitGroups(false);

            super.children_ = wrapGroups(groups);
	}

        if (sumgmt_ == null) {
            getDisplayComponent();
        }

        // Passed on every call so the display manager's tree nodes match children_.
        sumgmt_.setSUGroupTreeNodes(super.children_);

        super.argumentSupplier_.getFrame().setCursor(DEFAULT_CURSOR);

	return super.children_;
    }
    
    /**
     * Updates the children that are being displayed, removing wrappers
     * of deleted groups and adding wrappers for new groups.
     *
     */
    public void updateChildren()
    {
        // Order matters: deleted wrappers are removed before new ones are added. Listeners are
        // told before children_ changes, through the supplier, which must implement
        // PropertyChangeListener.
        boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

        // not installed yet (caller should check for this)
        if (super.children_ == null) {
            debugPrint("updateChildren(): not updating because " +
                "children have not been retrieved yet");
            return;
        }

        // A nested call made while an update runs returns at once, including one from the
        // listeners notified below.
        if (updatingChildren_) {
            debugPrint("updateChildren(): already doing it");
            return;
        }
        updatingChildren_ = true;

        StorageUnitGroup[] currentGroups = getCurrentGroups();
        StorageUnitGroup[] refreshedGroups = 
            childNodeSUMgmt_.getStorageUnitGroups(false);

        Vector deletedGroups = null;
        if (currentGroups != null) {
            // The arguments here are in the opposite order to the diff for additions below;
            // swapping them swaps the meaning.
            deletedGroups = BaseInfo.diffArray(refreshedGroups, currentGroups);
            if (doDebug) {
                if (deletedGroups == null || deletedGroups.size() == 0) {
                    debugPrint("updateChildren(): deletedGroups is null " +
                        "or empty");
                } else {
                    debugPrint("updateChildren(): deletedGroups: ");
                    for (int i = 0; i < deletedGroups.size(); i++) {
                        StorageUnitGroup group = 
                            (StorageUnitGroup) deletedGroups.get(i);
                        debugPrint("\t" + (group == null ? "null" : 
                            group.getLabel()));
                    }
                }
            }
        } else {
            debugPrint("updateChildren(): currentGroups is null");
        }
                  
        // deleted children (get rid of old first)
        if (deletedGroups != null && deletedGroups.size() > 0) {       
            // Wrappers are taken from children_ itself, so removeFromChildren can match them with
            // equals.
            SUGroupTreeNodeWrapper[] delWrapper = getDelWrapper(deletedGroups);
            ((PropertyChangeListener) super.argumentSupplier_).propertyChange(
                new PropertyChangeEvent(this, "delete_children", null, delWrapper));
            removeFromChildren(delWrapper);
        }

        // calculated added children
        StorageUnitGroup[] groupsToAdd = null;
        if (refreshedGroups != null) {
            // When there were no current groups, every refreshed group is added.
            if (currentGroups == null) {
                groupsToAdd = refreshedGroups;
            } else {
                Vector diffGroups = BaseInfo.diffArray(currentGroups, 
                    refreshedGroups);
                if (diffGroups != null && diffGroups.size() > 0) {
                    groupsToAdd = (StorageUnitGroup[])diffGroups.toArray(
                        new StorageUnitGroup[diffGroups.size()]);
                }
                if (doDebug) {
                    if (groupsToAdd == null) {
                        debugPrint("updateChildren(): groupsToAdd is null");
                    } else {
                        debugPrint("updateChildren(): groupsToAdd: ");
                        for (int i = 0; i < groupsToAdd.length; i++) {
                            debugPrint("\t" + groupsToAdd[i].getLabel());
                        }
                    } 
                }
            }
        } else {
            debugPrint("updateChildren(): refreshedGroups is null");
        }
            
        if (groupsToAdd != null && groupsToAdd.length > 0) {
            // New wrappers go after the existing children, which keep their order.
            SUGroupTreeNodeWrapper[] newWrappers = wrapGroups(groupsToAdd);
            ((PropertyChangeListener) super.argumentSupplier_).propertyChange(
                new PropertyChangeEvent(this, "add_children", null, newWrappers));
            addToChildren(newWrappers);
        }

        // update display components tree model
        if (sumgmt_ == null) {
            getDisplayComponent();
        }
        sumgmt_.setSUGroupTreeNodes(super.children_);

        super.argumentSupplier_.getFrame().setCursor(DEFAULT_CURSOR);
 
        updatingChildren_ = false;
    }

    /**
     * Add the array to the existing children_.
     */
    private void addToChildren(SUGroupTreeNodeWrapper cWrappers_[])
    {

        // case 1, not yet initialized
        if (super.children_ == null) {
            // The given array becomes children_ as is, without copying.
            super.children_ = cWrappers_;
            return;
        }

        // case 2, nothing to add
        if (cWrappers_ == null) {
            return;
        }

        // case 3, existing plus new
        Vector newWrappers = new Vector(super.children_.length + cWrappers_.length);
        for (int i = 0; i < super.children_.length; i++) {
            newWrappers.addElement((SUGroupTreeNodeWrapper)super.children_[i]);
        }
        for (int i = 0; i < cWrappers_.length; i++) {
            newWrappers.addElement(cWrappers_[i]);
        }

        //don't forget to set the new exportable objects children_
        super.children_ = new SUGroupTreeNodeWrapper[newWrappers.size()];
        super.children_ = 
            (SUGroupTreeNodeWrapper[])newWrappers.toArray(super.children_);
    }

    private void debugPrint(String s)
    {
        Debug.println(DEFAULT_DEBUG_LEVEL, DEBUG_HEADER + s);
    }

    /**
     * Remove the array of elements from the existing children_.
     */
    private void removeFromChildren(SUGroupTreeNodeWrapper[] cWrappers_)
    {
        // case 1, there is nothing to remove
        if (cWrappers_ == null || cWrappers_.length == 0) {
            return;
        }
        // case 2, super.children_ is uninitialized, so no point in removing
        //    anything
        if (super.children_ == null) {
            return;
        }

        // cWrappers_ must not be longer than children_, since Vector rejects a negative initial
        // capacity. The same holds for deletedGroups in getDelWrapper.
        Vector rmWrappers = 
            new Vector(super.children_.length - cWrappers_.length);
        boolean found;

        for (int i = 0; i < super.children_.length; i++) {
            found = false;
            for (int j = 0; j < cWrappers_.length; j++) {
                // Matched with equals, so every child equal to any entry of cWrappers_ is removed.
                if (cWrappers_[j].equals(super.children_[i])) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                rmWrappers.addElement((SUGroupTreeNodeWrapper)super.children_[i]);
            }
        }

     
        //don't forget to set the new array of ui objects to this class
        //rmWrappers is now the new children_
        super.children_ = new SUGroupTreeNodeWrapper[rmWrappers.size()];
        super.children_ = 
            (SUGroupTreeNodeWrapper[])rmWrappers.toArray(super.children_);
    }

    /**
     * Get an array of StorageUnitGroups from the wrappers
     */ 
    private StorageUnitGroup[] getCurrentGroups()
    {
        if (super.children_ == null) {
            return null;
        }
        // One group per child, in the same order; every child must be an SUGroupTreeNodeWrapper.
        StorageUnitGroup[] groups = new StorageUnitGroup[super.children_.length];
        for (int i = 0; i < super.children_.length; i++) {
            groups[i] = ((SUGroupTreeNodeWrapper)super.children_[i])
                .getStorageUnitGroup();
        }
        return groups;
    }

    /**
     * Return an array of SUGroupWrappers that await to be deleted
     */
    private SUGroupTreeNodeWrapper[] getDelWrapper(Vector deletedGroups)
    {
        boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        if (deletedGroups == null || deletedGroups.size() == 0) {
            return null;
        }
        if (super.children_ == null) {
            return null;
        }

        int deleteLength = deletedGroups.size();
        Vector deletedVector = 
            new Vector(super.children_.length - deleteLength);
        // For each deleted group only the first matching wrapper is taken. Groups with no wrapper
        // are skipped, so the result can be shorter than deletedGroups.
        for (int i = 0; i < deleteLength; i++) {
            StorageUnitGroup du = (StorageUnitGroup)deletedGroups.get(i);
            for (int j = 0; j < super.children_.length; j++) {
                SUGroupTreeNodeWrapper currentWrapper = 
                    (SUGroupTreeNodeWrapper)super.children_[j];
                StorageUnitGroup group = currentWrapper.getStorageUnitGroup();
                if (du.equals(group)) {
                    if (doDebug) {
                        debugPrint("getDelWrapper(): adding wrapper for " +
                            "group: " + 
                            group.getLabel() +
                            ", tree node = " + 
                            ((BaseWrapper) currentWrapper).getTreeNode() +
                            ", parent = " +
                            ((BaseWrapper) currentWrapper).getParent());
                    }
                    deletedVector.addElement(currentWrapper);
                    break;
                }
            }
        }

        SUGroupTreeNodeWrapper[] deletedWrappers = new 
            SUGroupTreeNodeWrapper[deletedVector.size()];
        deletedWrappers = 
            (SUGroupTreeNodeWrapper[])deletedVector.toArray(deletedWrappers);
        return deletedWrappers;
    }

    /*
     * Wrap the array of groups to make a SUGroupWrapper
     */
    private SUGroupTreeNodeWrapper[] wrapGroups(StorageUnitGroup[] groups)
    {
        // A null array yields an empty wrapper array, and this node is still registered with
        // childNodeSUMgmt_.
        int groupLength = (groups == null) ? 0 : groups.length; 
        SUGroupTreeNodeWrapper[] groupWrapper = 
            new SUGroupTreeNodeWrapper[groupLength];
        DataDisplayerTable dataDisp = 
            (DataDisplayerTable)childNodeSUMgmt_.getDataDisplayer();

        childNodeSUMgmt_.setSUGroupsTreeNode( this);
        for( int i = 0; i < groupLength; i++) {
            groupWrapper[i] = new SUGroupTreeNodeWrapper(
                super.argumentSupplier_, childNodeSUMgmt_, dataDisp, groups[i]);
            groupWrapper[i].setParent(this); //this is a UIObject
        }

        return groupWrapper;
    }

    //
    // Implementation of Exportable interface.
    //
    
    public boolean isExportable() {return true;} 
    public Transferable getTransferable() {
        return sumgmt_.getTransferable();
    }

}
