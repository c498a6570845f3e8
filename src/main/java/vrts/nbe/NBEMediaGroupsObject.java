/*
 * Presents a media manager host's volume groups as a tree node with a table view and one child
 * node per group. getDisplayComponent builds a MediaManagerMgmt once, with a MediaGroupTable as
 * its data display, and returns its panel; the toolbar, menu bar and popup stay null until then.
 * getChildren fetches the groups through a HostAgent and wraps each in a VolumeGroupWrapper.
 * updateChildren fetches again, diffs against the stored snapshot both ways, and reports added and
 * deleted wrappers to the argument supplier as property change events before editing children_.
 * Wrappers receive cMediaMgmt_ and cVolumeTable_, so setMediaMgmt must run before children are
 * built for them to get non-null values.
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
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.DataDisplayerTable;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.common.VolumeGroupWrapper;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.mediamgmt2.MediaGroupTable;
import vrts.nbu.admin.mediamgmt2.MediaManagerMgmt;
import vrts.nbu.admin.mediamgmt2.VolumeTable;

public class NBEMediaGroupsObject extends NBEObject implements Exportable {
	
	/**
	 * Created on the first fetch and reused for every later fetch.
	 */
	private HostAgent agent_ = null;
	
	private BaseInfoSelectionListener baseInfoListener_ = null;
	
	/**
	 * Stays null until getDisplayComponent succeeds; the bar, menu and popup getters test it and
	 * return null while it is unset.
	 */
	protected MediaManagerMgmt mediaMgmt_ = null;
	
	private MediaGroupTable mediaGroupTable_ = null;
	
	/**
	 * Groups from the last fetch; updateChildren diffs each new fetch against this snapshot.
	 */
	private VolumeGroupInfo[] volumeGroupInfo_ = null;
	
	/**
	 * Handed to every new wrapper along with cVolumeTable_; both are null until setMediaMgmt is
	 * called.
	 */
	private MediaManagerMgmt cMediaMgmt_ = null;
	
	private VolumeTable cVolumeTable_ = null;
	
   /**
     * Constructor.
     * @param argSupplier class implementing UIArgumentSupplier.
     */
    public NBEMediaGroupsObject(UIArgumentSupplier argSupplier) {
        super(argSupplier);
        
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.framework.UIObject#getDisplayComponent()
     */
    public Component getDisplayComponent() {
    	// Built only once, and later calls return the same panel; a failed build leaves mediaMgmt_
    	// null, so the next call tries again.
    	if (mediaMgmt_ == null) {
    		try {
        		mediaMgmt_ = new MediaManagerMgmt(argumentSupplier_, this);
        		
        		// Create the volume group table with display and view 
            	mediaGroupTable_ = new MediaGroupTable("Volume-Group-Table");
    			mediaGroupTable_.setMultipleSelectionAllowed(true);
    			mediaGroupTable_.setDataDisplayerName("volume-group-display");
    			mediaGroupTable_.setTitle(Util.format(
    					LocalizedConstants.FMT_Media_Groups_in_Media_Manager_hostArg, 
    					argumentSupplier_.getServerName()));
    			mediaMgmt_.addDataDisplayer(mediaGroupTable_);
    			mediaMgmt_.setMediaGroupUIObject(this);
    			mediaMgmt_.setMediaMgmtUIObject(parent_);
    			mediaGroupTable_.addItemListener(mediaMgmt_);
			} catch (Exception e) {
				// Both fields are reset so no half-built view is kept, and the checked cause is
				// rethrown wrapped in an unchecked exception.
				mediaMgmt_ = null;
				mediaGroupTable_ = null;
				throw new RuntimeException(e);
			}
    	}
        
        return ((BaseMgmt)mediaMgmt_).getPanel();
    }
    
	/**
	 * Requires getDisplayComponent to have run first, because both fields are used without a null
	 * check.
	 */
	public void activate(boolean isActive) {
        ((DataDisplayerTable)mediaGroupTable_).clearSelection();
		
		((BaseMgmt)mediaMgmt_).initializeView();
	}

    /* (non-Javadoc)
     * @see vrts.common.utilities.framework.UIObject#hasChildren()
     */
    public boolean hasChildren() {
        return true;
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.framework.UIObject#getChildren()
     */
    public UIObject[] getChildren() {
        // The first call fetches and caches the wrappers; later calls return the cache, which only
        // updateChildren changes.
        if (children_ == null) {
        	volumeGroupInfo_ = getVolumeGroupInfo();
        	
        	children_ = wrapVolumeGroups(volumeGroupInfo_);
        }
        return children_;
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.framework.UIObject#updateChildren()
     */
    public void updateChildren() {
    	// Before getChildren has run there is no snapshot to diff against and no tree to update.
    	if (children_ == null)
    		return;
    	
        synchronized (children_) {
            // Fetch the current volume groups.
        	VolumeGroupInfo[] volGrpInfo = getVolumeGroupInfo();
        	
            // This result is wrapped as new nodes, so it is used as the groups in the new fetch
            // that the snapshot lacks; the call below with its arguments swapped gives the removed
            // ones. For example, old {A,B} and new {B,C} give C to add and A to delete.
            Vector vcdiff = BaseInfo.diffArray(volumeGroupInfo_, volGrpInfo);
            // New nodes.
            if (vcdiff != null && vcdiff.size() > 0) {
                VolumeGroupInfo[] addGrpInfo = new VolumeGroupInfo[vcdiff.size()];
                vcdiff.copyInto(addGrpInfo);

                // The new wrappers are announced to the argument supplier before they join
                // children_.
                VolumeGroupWrapper[] newVolumeGroups = wrapVolumeGroups(addGrpInfo);

                ((PropertyChangeListener) argumentSupplier_).propertyChange(
                        new PropertyChangeEvent(this, "add_children", null, newVolumeGroups));
                
                addToChildren(newVolumeGroups);
            }
           
            Vector vcdiff2 = BaseInfo.diffArray(volGrpInfo, volumeGroupInfo_);
            // Deleted nodes.
            if (vcdiff2 != null && vcdiff2.size() > 0) {
            	VolumeGroupInfo[] delGrpInfo = new VolumeGroupInfo[vcdiff2.size()];
                vcdiff2.copyInto(delGrpInfo);

                // Only groups that already have a wrapper are found; a removed group with no
                // wrapper is dropped silently.
                VolumeGroupWrapper[] delVolumeGroups = getDelWrapper(delGrpInfo);

                ((PropertyChangeListener) argumentSupplier_).propertyChange(
                        new PropertyChangeEvent(this, "delete_children", null, delVolumeGroups));
                
                // Removal matches wrappers by display name rather than by info equality.
                removeFromChildren(delVolumeGroups);
            }
            
            // Replace the stored info with the latest result and update existing nodes (in case any property has changed).
            volumeGroupInfo_ = volGrpInfo;
            
            // Groups that compare equal can still differ in their properties, so each matching
            // wrapper gets the new info object. This costs one pass over the children for each
            // group.
            for (int i = 0; i < volGrpInfo.length; i++) {
            	for (int j = 0; j < children_.length; j++) {
            		VolumeGroupWrapper child = (VolumeGroupWrapper) children_[j];
            		if (volGrpInfo[i].equals(child.getVolumeGroupInfo())) {
            			child.setVolumeGroupInfo(volGrpInfo[i]);
            		}
            	}
            }
        }//sync
    }
    
    /*
     * call icache to get volume groups information
     */
    private VolumeGroupInfo[] getVolumeGroupInfo() {
    	if (agent_ == null)
    		agent_ = new HostAgent(argumentSupplier_);

    	// The false argument is passed to the agent unchanged; its getObjects result is cast to
    	// MediaManagerInfo[].
    	MediaManagerInfo[] mediaMgrInfos = (MediaManagerInfo[]) agent_.getMediaManagerInfo(false).getObjects();
    	
    	if (mediaMgrInfos == null)
    		return new VolumeGroupInfo[0];
    	
    	// Only the first media manager entry is read.
    	MediaManagerInfo mediaMgrInfo = mediaMgrInfos[0]; 
    	
    	// This may be null; it is returned as an empty array, meaning no groups.
    	VolumeGroupInfo[] volumeGroupInfo = mediaMgrInfo.getVolumeGroups();
    	
    	// A null group list becomes an empty array, so callers never see null.
    	return volumeGroupInfo != null ? volumeGroupInfo : new VolumeGroupInfo[0];
    }
    
    /**
     * Returns one wrapper per info, in input order; a null input gives an empty array.
     */
    private VolumeGroupWrapper[] wrapVolumeGroups(VolumeGroupInfo[] volumeGroupInfo) {
    	if (volumeGroupInfo != null ) {
        	VolumeGroupWrapper[] volGrpWrappers = new VolumeGroupWrapper[volumeGroupInfo.length];
        	
        	for (int i = 0; i < volumeGroupInfo.length; i++) {
        		volGrpWrappers[i] = new VolumeGroupWrapper(argumentSupplier_, cMediaMgmt_, 
        				cVolumeTable_, volumeGroupInfo[i]);
        		
        		// Each wrapper's parent is this node, and cMediaMgmt_ is its base info listener.
        		volGrpWrappers[i].setParent(NBEMediaGroupsObject.this);
        		volGrpWrappers[i].setBaseInfoListener(cMediaMgmt_);
        	}
        	return volGrpWrappers;
        } else {
        	return new VolumeGroupWrapper[0];
        }
    }
    
    /* (non-Javadoc)
     * @see vrts.common.utilities.framework.UIObject#getImageIcon()
     */
    public ImageIcon getImageIcon() {
        // Loaded lazily; if loading fails, null is returned and imageIcon_ stays null, so the next
        // call tries again.
        if (imageIcon_ == null) {
            try {
                imageIcon_ = new ImageIcon(Util.getURL(vrts.LocalizedConstants.GF_Media_Mgmt_Vol_Groups));
            } catch (Exception e) {
                // ignore
                return null;
            }
        }
        return imageIcon_;
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.framework.UIObject#getDisplayName()
     */
    public String getDisplayName() {
        return LocalizedConstants.TR_Media_Groups;
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.framework.UIObject#makeCopy(vrts.common.utilities.framework.UIArgumentSupplier)
     */
    public UIObject makeCopy(UIArgumentSupplier argSupplier) {
        return new NBEMediaGroupsObject(argSupplier);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.framework.UIObject#getAppToolBar()
     */
    public JToolBar getAppToolBar() {
    	JToolBar toolbar = null;
    	if (mediaMgmt_!= null)
    		toolbar = mediaMgmt_.getToolBar();
        return toolbar;
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.framework.UIObject#getAppMenuBar()
     */
    public JMenuBar getAppMenuBar() {
    	JMenuBar menubar = null;
    	if (mediaMgmt_!= null)
    		menubar = mediaMgmt_.getMenuBar();
        return menubar;
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.framework.UIObject#getPopupMenu()
     */
    public CommonPopupMenu getPopupMenu() {
    	CommonPopupMenu popup = null;
    	if (mediaMgmt_ != null)
    		popup = mediaMgmt_.getPopupMenu();
        return popup;
    }
	
	/* (non-Javadoc)
	 * @see vrts.common.utilities.framework.UIObject#allowServerChange()
	 */
	public boolean allowServerChange() {
		// This node never allows a server change.
		return false;
	}
	
	/* (non-Javadoc)
	 * @see vrts.common.utilities.framework.UIObject#doAction(int)
	 */
	public void doAction(int actionId) {
		// Action 1 also informs mediaMgmt_ when it exists, and every action id, including 1, is
		// then forwarded to the parent.
		if( actionId == 1)   {
			if (mediaMgmt_ != null)
				mediaMgmt_.deadNodeSelected();
		}

		parent_.doAction(actionId);
	}
	
	/* (non-Javadoc)
	 * @see vrts.common.utilities.framework.UIObject#deactivate(boolean)
	 */
	public void deactivate(boolean isClose) {
		parent_.deactivate(isClose);
	}	
        
        public void showHelpTopic(int id, java.awt.Window w) {
            parent_.showHelpTopic(id, w);
        }
	
	/**
	 * For each info, takes the first child whose info is equal, so the result follows the order of
	 * delGrpInfo and may be shorter.
	 */
	private VolumeGroupWrapper[] getDelWrapper(VolumeGroupInfo[] delGrpInfo) {
		Vector tmp = new Vector();
		for (int i = 0; i < delGrpInfo.length; i++) {
			for (int j = 0; j < children_.length; j++) {
				if (delGrpInfo[i].equals(((VolumeGroupWrapper) children_[j]).
						getVolumeGroupInfo())) {
					tmp.addElement((VolumeGroupWrapper)children_[j]);
					break;
				}
			}
		}
		VolumeGroupWrapper[] delWrapper = new VolumeGroupWrapper[tmp.size()];
		tmp.copyInto(delWrapper);
		return delWrapper;
	}
	
	/**
	 * When there are no children yet, the given array itself becomes children_; otherwise the new
	 * wrappers are appended after the existing ones in a new array.
	 */
	private void addToChildren(VolumeGroupWrapper[] volgropWrapper) {
		if (children_ == null) {
			children_ = volgropWrapper;
			return;
		}
		Vector tmp = new Vector();
		for (int i = 0; i < children_.length; i++) {
			tmp.addElement((VolumeGroupWrapper)children_[i]);
		}
		for (int i = 0; i < volgropWrapper.length; i++) {
			tmp.addElement(volgropWrapper[i]);
		}
		VolumeGroupWrapper[] result = new VolumeGroupWrapper[tmp.size()];
		tmp.copyInto(result);
		
		children_ = result;
	}
	
	/**
	 * Keeps each child whose display name matches none of the given wrappers, so all children
	 * sharing a removed name are dropped.
	 */
	private void removeFromChildren(VolumeGroupWrapper[] volgroupWrapper) {
		Vector tmp = new Vector();
		for (int i = 0, j = 0; i < children_.length; i++) {
			boolean isDel = false;
			for (j = 0; j < volgroupWrapper.length; j++) {
				if (volgroupWrapper[j].getDisplayName().
						equals(((VolumeGroupWrapper) children_[i]).getDisplayName())) {
					isDel = true;
					break;
				}
			}
			if (!isDel)
				tmp.addElement((VolumeGroupWrapper)children_[i]);
		}
		
		VolumeGroupWrapper[] result = new VolumeGroupWrapper[tmp.size()];
		tmp.copyInto(result);
		children_ = result;
	}
	
	/**
	 * Only wrappers created after this call receive the new values; existing children keep what
	 * they had.
	 */
	protected void setMediaMgmt(MediaManagerMgmt mediammt, VolumeTable voltab) {
		cMediaMgmt_ = mediammt;
		cVolumeTable_ = voltab;
	}
	
	/**
	 * Both UI object links are removed from mediaMgmt_ only if the view was ever built.
	 */
	public void close() {
		super.close();
		if (mediaMgmt_ != null) {
			mediaMgmt_.removeMediaMgmtUIObject();
			mediaMgmt_.removeMediaGroupUIObject();
		}
	}
	
	public boolean isExportable() {
		return true;
	}
	
	/**
	 * Requires getDisplayComponent to have built mediaMgmt_, since the field is used without a
	 * null check.
	 */
	public java.awt.datatransfer.Transferable getTransferable() {
		return mediaMgmt_.getTransferable();
	}
}
