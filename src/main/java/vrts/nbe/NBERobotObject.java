/*
 * Represents the robots folder in two modes chosen by setMediaMgmt. In device-management mode,
 * display, bars, activation and help go to the parent node, and popups and export go to a
 * DeviceMgmtInf. In media-management mode the node builds its own MediaManagerMgmt with a robot
 * table. Children are RobotWrapper nodes built from robot data fetched through a HostAgent.
 * updateChildren refetches that data, diffs it against the cached array, announces added and
 * removed wrappers to the argument supplier, and refreshes the info in the remaining ones.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.RobotWrapper;
import vrts.nbu.admin.devicemgmt.RobotInfoTable;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.mediamgmt2.MediaManagerMgmt;
import vrts.nbu.admin.mediamgmt2.VolumeTable;

/**
 * UIObject representing the robots folder.
 */
public class NBERobotObject extends NBEObject implements Exportable {
    /**
     * Created on the first fetch and reused for every later one.
     */
    private HostAgent agent_ = null;
    private BaseInfoSelectionListener baseInfoListener_ = null;
    /**
     * Robot data the current children were built from; updateChildren diffs fresh data against it.
     */
    private RobotInfo[] robots_ = null;
    private DeviceMgmtInf deviceMgmtInf_ = null;
    /**
     * Set only by setMediaMgmt and never cleared; it switches most methods between the two modes.
     */
    private boolean isMediaMgmt_ = false;
    /**
     * Built by getDisplayComponent in media-management mode; null until then or after a failed
     * build.
     */
    protected MediaManagerMgmt mediaMgmt_ = null;
    // media management objects handed to the robot wrappers
    private MediaManagerMgmt cMediaMgmt_ = null;
    private VolumeTable cVolumeTable_ = null;
    private RobotInfoTable robotInfoTable_ = null;

    public NBERobotObject(UIArgumentSupplier parent) {
        super(parent);
    }

    public Component getDisplayComponent() {
        if (isMediaMgmt_) {
            if (mediaMgmt_ == null) {
                // The manager and its all-robots table are created together. The table is
                // registered as a displayer and as an item source of the manager, and the manager
                // is told which nodes are the robot and media objects.
                try {
                    mediaMgmt_ = new MediaManagerMgmt(argumentSupplier_,
                            this);
                    robotInfoTable_ = new RobotInfoTable("ALL_ROBOTS",
                            LocalizedConstants.LB_All_robots, mediaMgmt_);
                    robotInfoTable_.setDataDisplayerName("robot-display");
                    robotInfoTable_.setTitle(LocalizedConstants.LB_All_robots);
                    mediaMgmt_.addDataDisplayer(robotInfoTable_);
                    mediaMgmt_.setRobotUIObject(this); // isMediaMgmt_ true
                    // get the media UIObject
                    mediaMgmt_.setMediaMgmtUIObject(parent_);
                    robotInfoTable_.addItemListener(mediaMgmt_);
                } catch (Exception e) {
                    // On failure both are reset to null so the next call rebuilds them, and the
                    // error is rethrown unchecked.
                    mediaMgmt_ = null;
                    robotInfoTable_ = null;
                    throw new RuntimeException(e);
                }
            }
            return mediaMgmt_.getPanel();
        }
        // Outside media-management mode the parent's pane is reused.
        return (parent_.getDisplayComponent());
    }

    public boolean hasChildren() {
        return true;
    }

    public UIObject[] getChildren() {
        if (children_ == null) {
            // A failed fetch returns null, which wrapRobots turns into an empty array, so
            // children_ is never null here.
            robots_ = getRobotInfo();
            children_ = wrapRobots(robots_);
        }
        return children_;
    }

    public void updateChildren() {
        // Nothing to update before the children were first built.
        if (children_ == null)
            return;
        synchronized (children_) {
            RobotInfo[] newRobot = getRobotInfo();

            // The result of diffArray(old, new) is treated as added robots: they are wrapped,
            // announced to the argument supplier as add_children, then appended to children_.
            Vector addList = BaseInfo.diffArray(robots_, newRobot);
            if (addList != null && addList.size() > 0) {
                RobotInfo[] addRobot = new RobotInfo[addList.size()];
                addList.copyInto(addRobot);
                RobotWrapper[] addChild = wrapRobots(addRobot);
                ((PropertyChangeListener) argumentSupplier_)
                        .propertyChange(new PropertyChangeEvent(this,
                                "add_children", null, addChild));

                addToChildren(addChild);
            }

            // With the arguments swapped, the result is treated as removed robots: their existing
            // wrappers are looked up, announced as delete_children, then dropped from children_.
            Vector removedList = BaseInfo.diffArray(newRobot, robots_);
            if (removedList != null && removedList.size() > 0) {
                RobotInfo[] removedRobot = new RobotInfo[removedList.size()];
                removedList.copyInto(removedRobot);
                RobotWrapper[] removedChild = getDelWrapper(removedRobot);

                ((PropertyChangeListener) argumentSupplier_)
                        .propertyChange(new PropertyChangeEvent(this,
                                "delete_children", null, removedChild));

                removeFromChildren(removedChild);
            }
            // The new data becomes the baseline for the next diff, even when the fetch returned
            // null.
            robots_ = newRobot;
            // synchronize the UI object with data object
            if (newRobot == null) {
                return;
            }
            // Each wrapper whose robot equals a new entry receives that entry, so changed details
            // appear without replacing the node. For example, with two old robots and three new
            // ones of which two match, one wrapper is added and the two matching wrappers get
            // fresh info.
            for (int i = 0; i < newRobot.length; i++) {
                for (int j = 0; j < children_.length; j++) {
                    RobotWrapper robotWrap = (RobotWrapper) children_[j];
                    if (newRobot[i].equals(robotWrap.getRobotInfo())) {
                        robotWrap.setRobotInfo(newRobot[i]);
                    }
                }
            }
        }
    }

    private RobotInfo[] getRobotInfo() {
        if (agent_ == null)
            agent_ = new HostAgent(argumentSupplier_);
        RobotInfo[] result = null;
        // Returns null when the global-info request reports a nonzero status or carries no
        // objects. Otherwise the condensed robot list of the first GlobalInfo is used.
        ServerPacket gPacket = agent_.getGlobalInfo(false);
        if (gPacket.getStatusCode() != 0)
            return null;
        GlobalInfo[] gInfo = (GlobalInfo[]) gPacket.getObjects();
        if (gInfo == null)
            return null;
        result = gInfo[0].getCondensedRobotInfo();
        // In media-management mode only configured robots are kept; for example, five robots with
        // two configured yield an array of two.
        if (isMediaMgmt_) {
            Vector addRobot = new Vector(10);
            for (int i = 0; i < result.length; i++) {
                if (result[i].isRobotConfigured()) {
                    addRobot.add(result[i]);
                }
            }
            result = new RobotInfo[addRobot.size()];
            addRobot.copyInto(result);
            return result;
        } else
            return result;
    }

    /**
     * Media-management wrappers get the stored manager and volume table, and other wrappers get
     * the DeviceMgmtInf. Every wrapper gets this node as parent and the current selection
     * listener.
     */
    private RobotWrapper[] wrapRobots(RobotInfo[] infos) {
        if (infos == null)
            return new RobotWrapper[0];
        RobotWrapper[] result = new RobotWrapper[infos.length];
        for (int i = 0; i < infos.length; i++) {
            if (isMediaMgmt_) {
                result[i] = new RobotWrapper(argumentSupplier_, cMediaMgmt_,
                        cVolumeTable_, infos[i]);
            } else {
                result[i] = new RobotWrapper(argumentSupplier_, infos[i]);
                result[i].setDeviceMgmtInf(deviceMgmtInf_);
            }
            result[i].setParent(this);
            result[i].setBaseInfoListener(baseInfoListener_);
        }
        return result;
    }

    /**
     * Returns the existing wrapper for each given robot, matched by equals on its info. Robots
     * with no wrapper are skipped, so the result can be shorter than the input.
     */
    private RobotWrapper[] getDelWrapper(RobotInfo[] infos) {
        Vector res = new Vector();
        for (int i = 0; i < infos.length; i++) {
            for (int j = 0; j < children_.length; j++) {
                RobotWrapper robot = (RobotWrapper) children_[j];
                if (infos[i].equals(robot.getRobotInfo())) {
                    res.addElement((RobotWrapper) children_[j]);
                    break;
                }
            }
        }
        RobotWrapper[] result = new RobotWrapper[res.size()];
        res.copyInto(result);
        return result;
    }

    /**
     * Builds a new array with the existing wrappers first and the added ones after, in order.
     */
    private void addToChildren(RobotWrapper[] addWrap) {
        if (children_ == null) {
            children_ = addWrap;
            return;
        }
        Vector pool = new Vector();
        for (int i = 0; i < children_.length; i++) {
            pool.addElement((RobotWrapper) children_[i]);
        }

        for (int i = 0; i < addWrap.length; i++) {
            pool.addElement(addWrap[i]);
        }

        RobotWrapper[] result = new RobotWrapper[pool.size()];
        pool.copyInto(result);
        children_ = result;
    }

    /**
     * Keeps, in order, every child whose robot info equals none of the removed wrappers' info.
     */
    private void removeFromChildren(RobotWrapper[] removedWrap) {
        Vector pool = new Vector();
        boolean found;
        int index = 0;
        for (int i = 0; i < children_.length; i++) {
            found = false;
            for (int j = 0; j < removedWrap.length; j++) {
                if (removedWrap[j].getRobotInfo().equals(
                        ((RobotWrapper) children_[i]).getRobotInfo()))
                    found = true;
            }

            if (!found)
                pool.addElement((RobotWrapper) children_[i]);
        }

        RobotWrapper[] result = new RobotWrapper[pool.size()];
        pool.copyInto(result);
        children_ = result;
    }

    public ImageIcon getImageIcon() {
        if (imageIcon_ == null) {
            try {
                imageIcon_ = new ImageIcon(Util
                        .getURL("vrts/nbu/images/mediamgmtrobots.gif"));
            } catch (Exception e) {
                return null;
            }
        }
        return imageIcon_;
    }

    public String getDisplayName() {
        return LocalizedConstants.TR_Robots;
    }

    public UIObject makeCopy(UIArgumentSupplier parent) {
        return new NBERobotObject(parent);
    }

    public JToolBar getAppToolBar() {
        // In media-management mode the bar comes from the manager and is null until the pane has
        // been built; otherwise it is the parent's.
        if (isMediaMgmt_) {
            if (mediaMgmt_ != null)
                return mediaMgmt_.getToolBar();
            return null;
        } else
            return parent_.getAppToolBar();
    }

    public JMenuBar getAppMenuBar() {

        if (isMediaMgmt_) {
            if (mediaMgmt_ != null)
                return mediaMgmt_.getMenuBar();
            return null;
        } else
            return parent_.getAppMenuBar();
    }

    public CommonPopupMenu getPopupMenu() {
        CommonPopupMenu retPopup = null;
        if (isMediaMgmt_) {
            if (mediaMgmt_ != null)
                return mediaMgmt_.getPopupMenu();
            return null;
        }
        // Outside media-management mode the popup comes from DeviceMgmtInf with argument 4, or is
        // null when none was set.
        if (deviceMgmtInf_ != null)
            retPopup = deviceMgmtInf_.getPopupMenu(4);
        return retPopup;
    }

    public boolean allowServerChange() {
        return false;
    }

    public void doAction(int code) {
        if (isMediaMgmt_) {
            // Code 1 also tells the manager that a dead node was selected; every code is then
            // passed on to the parent.
            if (code == 1) {
                if (mediaMgmt_ != null)
                    mediaMgmt_.deadNodeSelected();
            }
        }
        parent_.doAction(code);
    }

    public void activate(boolean isUpDown) {
        if (isMediaMgmt_) {
            // Assumes getDisplayComponent has already built the table and the manager.
            robotInfoTable_.clearSelection();
            mediaMgmt_.initializeView();
        } else
            parent_.activate(isUpDown);
    }

    public void deactivate(boolean isUpDown) {
        parent_.deactivate(isUpDown);
    }

    public void showHelpTopic(int locationID, Window parent) {
        parent_.showHelpTopic(locationID, parent);
    }

    public void setBaseInfoListener(BaseInfoSelectionListener baseInfoListener) {
        // Stored for wrappers built later and pushed to any existing ones.
        baseInfoListener_ = baseInfoListener;
        if (children_ == null)
            return;
        for (int i = 0; i < children_.length; i++) {
            ((RobotWrapper) children_[i])
                    .setBaseInfoListener(baseInfoListener_);
        }
    }

    public void setDeviceMgmtInf(DeviceMgmtInf deviceMgmtInf) {
        // Stored for wrappers built later and pushed to any existing ones.
        deviceMgmtInf_ = deviceMgmtInf;
        if (children_ == null)
            return;
        for (int i = 0; i < children_.length; i++) {
            ((RobotWrapper) children_[i]).setDeviceMgmtInf(deviceMgmtInf_);
        }
    }

    protected void setMediaMgmt(MediaManagerMgmt mediaMgmt,
            VolumeTable volTable) {
        // Switches this node into media-management mode for good; wrappers built before this call
        // keep their earlier setup.
        isMediaMgmt_ = true;
        cMediaMgmt_ = mediaMgmt;
        cVolumeTable_ = volTable;
    }

    public void close() {
        super.close();
        // Detaches this node and the media node from the manager, if one was built.
        if (mediaMgmt_ != null) {
            mediaMgmt_.removeMediaMgmtUIObject();
            mediaMgmt_.removeRobotUIObject();
        }
    }

    /**
     * Robot objects are exportable.
     *
     * @return boolean true
     */
    public boolean isExportable() {
        return true;
    }

    /**
     * Returns transferable if possible
     *
     * @return  Transferable
     */
    public Transferable getTransferable() {
        // Delegates by mode; the manager or DeviceMgmtInf for that mode must already exist.
        if (isMediaMgmt_)
            return mediaMgmt_.getTransferable();
        else {
            return deviceMgmtInf_.getTransferable();
        }
    }
}
