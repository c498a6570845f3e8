/*
 * Represents the volume-pool node under the media node. Its children are VolumePoolWrapper nodes,
 * one per pool reported by the first media manager that HostAgent returns, each wired to the
 * manager and volume table the parent passes in through setMediaMgmt. Separately,
 * getDisplayComponent builds this node's own manager and pool table on first use, and activate,
 * the menus, close and getTransferable rely on them. updateChildren compares a fresh pool list
 * with the last one, announces added and removed wrappers to the argument supplier as
 * property-change events, and keeps children_ in step.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDisplayerTable;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.DataDisplayerTable;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.common.VolumePoolWrapper;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;
import vrts.nbu.admin.mediamgmt2.MediaManagerMgmt;
import vrts.nbu.admin.mediamgmt2.MediaPoolTable;
import vrts.nbu.admin.mediamgmt2.VolumeTable;

public class NBEMediaPoolsObject extends NBEObject implements Exportable {
    /**
     * Created on first use in getVolumePoolInfo and reused for later queries.
     */
    private vrts.nbu.admin.icache.HostAgent agent_ = null;

    private BaseInfoSelectionListener baseInfoListener_ = null;

    protected MediaManagerMgmt mediaMgmt_ = null;

    private MediaPoolTable mediaPoolTable_ = null;

    /**
     * Pool list last used to build or update children_; updateChildren diffs the next fetch
     * against it.
     */
    private vrts.nbu.admin.icache.VolumePoolInfo[] volumePoolInfo_ = null;

    /**
     * The parent's manager and volume table from setMediaMgmt, given to every wrapper. They stay
     * null until setMediaMgmt runs, so it must be called before getChildren for the wrappers to be
     * wired.
     */
    private MediaManagerMgmt cMediaMgmt_ = null;

    private VolumeTable cVolumeTable_ = null;

    public NBEMediaPoolsObject(
            vrts.common.utilities.framework.UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }

    /**
     * Builds the manager and pool table on the first call only. The pool table allows multiple
     * selection, and the parent node is registered as the manager's main media object.
     */
    public Component getDisplayComponent() {
        if (mediaMgmt_ == null) {
            try {
                mediaMgmt_ = new MediaManagerMgmt(argumentSupplier_, this);
                mediaPoolTable_ = new MediaPoolTable("Volume-Pool-Table");
                ((BaseDisplayerTable) mediaPoolTable_)
                        .setMultipleSelectionAllowed(true);
                ((BaseDisplayerTable) mediaPoolTable_)
                        .setDataDisplayerName("volume-pool-display");
                ((BaseDisplayerTable) mediaPoolTable_).setTitle(Util.format(
                        LocalizedConstants.FMT_Media_Pools_in_Media_Manager_hostArg,
                        super.argumentSupplier_.getServerName()));
                mediaMgmt_.addDataDisplayer(mediaPoolTable_);
                mediaMgmt_.setMediaPoolUIObject(this);
                mediaMgmt_.setMediaMgmtUIObject(super.parent_);
                ((BaseDisplayerTable) mediaPoolTable_).addItemListener(
                        mediaMgmt_);
            } catch (Exception ex) {
                // Both fields are reset so a later call retries from the start instead of using a
                // half-built manager.
                mediaMgmt_ = null;
                mediaPoolTable_ = null;
                throw new RuntimeException("Unable to build the volume pool view: " + ex, ex);
            }
        }

        return ((BaseMgmt) mediaMgmt_).getPanel();
    }

    /**
     * Expects getDisplayComponent to have run first, since both fields are null until then.
     */
    public void activate(boolean appActivate) {
        ((DataDisplayerTable) mediaPoolTable_).clearSelection();
        ((BaseMgmt) mediaMgmt_).initializeView();
    }

    public boolean hasChildren() {
        return true;
    }

    public UIObject[] getChildren() {
        // Fetched and wrapped once; later refreshes go through updateChildren.
        if (super.children_ == null) {
            volumePoolInfo_ = getVolumePoolInfo();
            super.children_ = wrapVolumePools(volumePoolInfo_);
        }

        return super.children_;
    }

    public void updateChildren() {
        // If the children have never been loaded, don't care.
        if (super.children_ == null) {
            // Nothing to reconcile before the first load, because getChildren will fetch current
            // data anyway.
            return;
        }

        synchronized (super.children_) {
            // Get the latest info
            VolumePoolInfo[] thisLatest = getVolumePoolInfo();
            // The first diff (old, latest) is used as the pools to add, and the second, with its
            // arguments swapped, as the pools to remove. Listeners are notified before children_
            // changes. For example, old [A, B] and latest [B, C] add C, giving [A, B, C], then
            // remove A, giving [B, C].
            Vector diff = BaseInfo.diffArray(volumePoolInfo_, thisLatest);
            VolumePoolWrapper[] wrappers = null;

            // Add all the newly found items to super.children_
            if ((diff != null) && (diff.size() > 0)) {
                VolumePoolInfo[] added = new VolumePoolInfo[diff.size()];
                diff.copyInto(added);
                wrappers = wrapVolumePools(added);
                ((PropertyChangeListener) super.argumentSupplier_)
                        .propertyChange(new PropertyChangeEvent(this,
                                "add_children", null, wrappers));
                addToChildren(wrappers);
            }

            diff = BaseInfo.diffArray(thisLatest, volumePoolInfo_);
            // Generate a list of wrappers whom we want removed from the tree.
            if ((diff != null) && (diff.size() > 0)) {
                VolumePoolInfo[] removed = new VolumePoolInfo[diff.size()];
                diff.copyInto(removed);

                // Removed wrappers are found by VolumePoolInfo equality, but removeFromChildren
                // drops children by display name.
                wrappers = getDelWrapper(removed);
                ((PropertyChangeListener) super.argumentSupplier_)
                        .propertyChange(new PropertyChangeEvent(this,
                                "delete_children", null, wrappers));
                removeFromChildren(wrappers);
            }

            // Update the volumePoolInfo_ array with this new one.
            volumePoolInfo_ = thisLatest;

            // Each child whose pool info equals a latest entry receives that latest object, so
            // wrappers that remain carry fresh data.
            for (int i = 0; i < thisLatest.length; i++) {
                // Update the base info objects for this table.
                for (int j = 0; j < super.children_.length; j++) {
                    VolumePoolWrapper wrapper = (VolumePoolWrapper) super.children_[j];
                    if (thisLatest[i].equals(wrapper.getVolumePoolInfo())) {
                        wrapper.setVolumePoolInfo(thisLatest[i]);
                    }
                }
            }
        }
    }

    private VolumePoolInfo[] getVolumePoolInfo() {
        if (agent_ == null) {
            agent_ = new HostAgent(argumentSupplier_);
        }

        MediaManagerInfo[] mInfo = ((MediaManagerInfo[]) agent_
                .getMediaManagerInfo(false).getObjects());

        VolumePoolInfo[] vpInfo = null;
        // A null object array yields an empty list; otherwise only the first manager's pools are
        // used.
        if (mInfo == null) {
            vpInfo = new VolumePoolInfo[0];
        } else {
            vpInfo = mInfo[0].getVolumePools();
        }

        return vpInfo;

    }

    private VolumePoolWrapper[] wrapVolumePools(VolumePoolInfo[] vpInfo) {
        // A null input gives an empty array, never null.
        if (vpInfo != null) {
            VolumePoolWrapper[] vpWrappers = new VolumePoolWrapper[vpInfo.length];
            for (int i = 0; i < vpInfo.length; i++) {
                vpWrappers[i] = new VolumePoolWrapper(argumentSupplier_,
                        cMediaMgmt_, cVolumeTable_, vpInfo[i]);
                vpWrappers[i].setParent(this);
                vpWrappers[i].setBaseInfoListener(cMediaMgmt_);
            }
            return vpWrappers;
        }
        return new VolumePoolWrapper[0];
    }

    public javax.swing.ImageIcon getImageIcon() {
        if (super.imageIcon_ == null) {
            try {
                super.imageIcon_ = new javax.swing.ImageIcon(Util
                        .getURL(vrts.LocalizedConstants.GF_Media_Mgmt_Vol_Pools));
            } catch (java.lang.Exception ex) {
                return null;
            }
        }

        return super.imageIcon_;
    }

    public String getDisplayName() {
        return LocalizedConstants.TR_Media_Pools;
    }

    public UIObject makeCopy(
            vrts.common.utilities.framework.UIArgumentSupplier argumentSupplier) {
        // The copy holds no managers, and its wrappers get null ones until setMediaMgmt is called
        // on it.
        return new NBEMediaPoolsObject(argumentSupplier);
    }

    public javax.swing.JToolBar getAppToolBar() {
        javax.swing.JToolBar toolbar = null;
        if (mediaMgmt_ != null)
            toolbar = mediaMgmt_.getToolBar();
        return toolbar;
    }

    public javax.swing.JMenuBar getAppMenuBar() {
        javax.swing.JMenuBar menuBar = null;
        if (mediaMgmt_ != null)
            menuBar = mediaMgmt_.getMenuBar();
        return menuBar;
    }

    public vrts.common.utilities.CommonPopupMenu getPopupMenu() {
        vrts.common.utilities.CommonPopupMenu popupMenu = null;
        if (mediaMgmt_ != null)
            popupMenu = mediaMgmt_.getPopupMenu();
        return popupMenu;
    }

    /**
     * The server can never be switched from this node.
     */
    public boolean allowServerChange() {
        return false;
    }

    public void doAction(int action) {
        // Handles action 1 here when the view was built, then forwards every action to the parent,
        // so the parent's own action 1 handling runs as well.
        if (action == 1 && mediaMgmt_ != null) {
            mediaMgmt_.deadNodeSelected();
        }
        super.parent_.doAction(action);
    }

    public void deactivate(boolean appDeactivate) {
        super.parent_.deactivate(appDeactivate);
    }

    public void showHelpTopic(int context, Window parentWindow_) {
        super.parent_.showHelpTopic(context, parentWindow_);
    }

    private VolumePoolWrapper[] getDelWrapper(VolumePoolInfo[] deletedPools) {
        Vector tempVector = new Vector();
        // Each deleted pool matches at most the first child with equal pool info. Pools with no
        // matching child are skipped, so the result may be shorter than the input.
        for (int i = 0; i < deletedPools.length; i++) {
            for (int j = 0; j < super.children_.length; j++) {
                // if there is a match for a deleted node in present children.
                if (deletedPools[i].equals(((VolumePoolWrapper) (super.children_[j]))
                        .getVolumePoolInfo())) {

                    tempVector.addElement((super.children_[j]));
                    break;
                }
            }
        }

        VolumePoolWrapper[] delWrappers = new VolumePoolWrapper[tempVector
                .size()];
        tempVector.copyInto(delWrappers);
        return delWrappers;
    }

    private void addToChildren(VolumePoolWrapper[] wrappers) {
        // With no children yet, the given array becomes children_ as it is. Otherwise new wrappers
        // are appended after the existing ones; for example, [A, B] plus [C] gives [A, B, C].
        if (super.children_ == null) {
            super.children_ = wrappers;
            return;
        }
        Vector tempObjList = new Vector();

        for (int i = 0; i < super.children_.length; i++)
            tempObjList.addElement((VolumePoolWrapper) super.children_[i]);

        for (int i = 0; i < wrappers.length; i++)
            tempObjList.addElement(wrappers[i]);

        VolumePoolWrapper[] wrappersCS = new VolumePoolWrapper[tempObjList
                .size()];
        tempObjList.copyInto(wrappersCS);
        super.children_ = wrappersCS;
    }

    private void removeFromChildren(VolumePoolWrapper[] wrappers) {
        Vector tempObjList = new Vector();
        boolean matchingChild = false;

        // Keeps each child whose display name matches none of the given wrappers, so every child
        // sharing a name with a removed wrapper is dropped. For example, children [A, B, C] minus
        // [B] gives [A, C].
        for (int i = 0; i < super.children_.length; i++) {
            matchingChild = false;
            for (int j = 0; j < wrappers.length; j++) {
                String treeItemName = wrappers[j].getDisplayName();
                // Check with the deleted volume pool child. If there is a match
                // break.
                if (treeItemName.equals(((VolumePoolWrapper) (super.children_[i]))
                        .getDisplayName())) {
                    matchingChild = true;
                    break;
                }
            }
            if (matchingChild == false)
                tempObjList.addElement(((VolumePoolWrapper) (super.children_[i])));
        }
        VolumePoolWrapper[] wrappersCS = new VolumePoolWrapper[tempObjList
                .size()];
        tempObjList.copyInto(wrappersCS);
        super.children_ = wrappersCS;
    }

    /**
     * Called by the parent right after it creates this node. The values are only stored and are
     * used by wrappers made later.
     */
    protected void setMediaMgmt(MediaManagerMgmt mediaMgmt, VolumeTable volTbl) {
        cMediaMgmt_ = mediaMgmt;
        cVolumeTable_ = volTbl;
    }

    public void close() {
        super.close();

        // Unregisters only when getDisplayComponent built this node's manager; the parent's
        // manager is left to the parent.
        if (mediaMgmt_ != null) {
            mediaMgmt_.removeMediaMgmtUIObject();
            mediaMgmt_.removeMediaPoolUIObject();
        }
    }

    public boolean isExportable() {
        return true;
    }

    public Transferable getTransferable() {
        // Requires getDisplayComponent to have built mediaMgmt_.
        return mediaMgmt_.getTransferable();
    }
}
