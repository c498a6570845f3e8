/*
 * Represents the media and device management node of the admin tree. The constructor builds one
 * MediaManagerMgmt with a volume table registered as its data displayer, and that pair is handed
 * to the four child nodes that getChildren creates on first use. Toolbar, menu bar, popup menu,
 * transfer data and dead-node handling all delegate to that manager. Whether the server may be
 * switched depends on the wizard flag and on the remote-media setting fetched from the master
 * server. close unregisters the UI objects from the manager and closes any children that were
 * built.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;

import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.BaseDisplayerTable;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.SimpleDisplayerTable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.icache.GlobalAttributesAgent;
import vrts.nbu.admin.icache.MasterServerInterface;
import vrts.nbu.admin.mediamgmt2.MediaManagerMgmt;
import vrts.nbu.admin.mediamgmt2.VolumeTable;

/**
 *
 *  Tree node for media and device management; shows the volume table.
 *
 */

public class NBEMediaObject extends NBEObject implements UIObject,
        LocalizedConstants, WindowIconProvider, WindowTitleProvider,
        Exportable {

    /**
     * Created in the constructor. If building the manager throws, setMediaMgmt rethrows the
     * exception and the constructor fails.
     */
    private MediaManagerMgmt mediaMgmt_ = null;

    /**
     * Handed to each child through its setMediaMgmt call, together with mediaMgmt_.
     */
    private VolumeTable volumeTable_ = null;

    /**
     * Guards the one-time registration of mediaMgmt_ as the robot child's base-info listener.
     * Whichever of setMediaMgmt or getChildren first sees both the manager and the children does
     * the registration.
     */
    private boolean listenersSet_ = false;

    /**
     * Set through setLaunchedFromWizard and carried into copies by makeCopy; it restricts
     * allowServerChange.
     */
    private boolean launchedFromWizard_ = false;

    private MasterServerInterface msInfo = null;

    /**
     * Construction fails with a RuntimeException if the manager or the volume table cannot be
     * built, so every constructed instance has both fields set.
     */
    public NBEMediaObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
        setMediaMgmt();
    }

    public Component getDisplayComponent() {
        return ((BaseMgmt) mediaMgmt_).getPanel();
    }

    /**
     * Clears the volume selection and rebuilds the table title from the current server name on
     * every activation, then lets the manager refresh its view.
     */
    public void activate(boolean appActivate) {
        ((SimpleDisplayerTable) volumeTable_).clearSelection();
        ((BaseDisplayerTable) volumeTable_).setTitle(Util.format(
                FMT_Volumes_in_Media_Manager_hostArg,
                super.argumentSupplier_.getServerName()));
        ((BaseMgmt) mediaMgmt_).initializeView();
    }

    public boolean hasChildren() {
        return true;
    }

    public UIObject[] getChildren() {
        // Children are built once, and later calls return the same array. Index order matters:
        // close and the casts below expect pools at 0, groups at 1, robots at 2 and standalone at
        // 3.
        if (super.children_ == null) {
            super.children_ = new UIObject[4];
            super.children_[0] = new NBEMediaPoolsObject(argumentSupplier_);
            super.children_[1] = new NBEMediaGroupsObject(argumentSupplier_);
            super.children_[2] = new NBERobotObject(argumentSupplier_);
            super.children_[3] = new NBEMediaStandaloneObject(argumentSupplier_);

            ((NBEObject) super.children_[0]).setParent(this);
            ((NBEObject) super.children_[1]).setParent(this);
            ((NBEObject) super.children_[2]).setParent(this);
            ((NBEObject) super.children_[3]).setParent(this);

            // Only the robot child listens to the manager, and the flag stops this from repeating
            // if setMediaMgmt already registered it.
            if ((mediaMgmt_ != null) && (listenersSet_ == false)) {
                ((NBERobotObject) super.children_[2])
                        .setBaseInfoListener(mediaMgmt_);
                listenersSet_ = true;
            }

            ((NBEMediaPoolsObject) super.children_[0]).setMediaMgmt(mediaMgmt_,
                    volumeTable_);
            ((NBEMediaGroupsObject) super.children_[1]).setMediaMgmt(
                    mediaMgmt_, volumeTable_);
            ((NBERobotObject) super.children_[2]).setMediaMgmt(mediaMgmt_,
                    volumeTable_);
            ((NBEMediaStandaloneObject) super.children_[3]).setMediaMgmt(
                    mediaMgmt_, volumeTable_);

            // The manager is told about the pools, groups and robot nodes but not the standalone
            // node; close later removes these same three references.
            mediaMgmt_.setMediaPoolUIObject(super.children_[0]);
            mediaMgmt_.setMediaGroupUIObject(super.children_[1]);
            mediaMgmt_.setRobotUIObject(super.children_[2]);

        }
        return super.children_;
    }

    public javax.swing.ImageIcon getImageIcon() {
        if (super.imageIcon_ == null) {
            // On a failed load null is returned and imageIcon_ stays null, so the next call tries
            // again.
            try {
                super.imageIcon_ = new javax.swing.ImageIcon(Util
                        .getURL(GF_Media));
            } catch (Exception ex) {
                return null;
            }
        }
        return super.imageIcon_;
    }

    public String getDisplayName() {
        return TR_Media_and_Device_Management;
    }

    public UIObject makeCopy(UIArgumentSupplier newSupplier) {
        // The copy builds its own manager and volume table in its constructor; only the wizard
        // flag is carried over.
        NBEMediaObject newObj = new NBEMediaObject(newSupplier);
        newObj.launchedFromWizard_ = launchedFromWizard_;
        return newObj;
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

    public boolean allowServerChange() {
        vrts.nbu.admin.GlobalAttributes globAttr = null;
        GlobalAttributesAgent globAttributesAgent_;
        vrts.nbu.admin.icache.ServerPacket packet = null;
        boolean allowRemoteMedia = true;

        // Outside the wizard the result is always true. Inside it, the change is allowed only when
        // the fetch had no exception, returned status 0 and has allowRemoteMediaServers set. For
        // example, a status of 1 leaves globAttr null, and the method returns false.
        globAttributesAgent_ = new GlobalAttributesAgent(argumentSupplier_);
        try {
            packet = globAttributesAgent_.getGlobalAttributes(false);
            if (packet.getException() == null
                    && packet.getStatusCode() == 0) {
                globAttr = (GlobalAttributes) (packet.getObjects()[0]);
            }
        } catch (Exception ex) {
            // Any failure of the fetch, including a null packet, is printed and handled as if the
            // setting were unavailable.
            System.out.println(ex);
        }
        if (globAttr != null) {
            allowRemoteMedia = globAttr.allowRemoteMediaServers;
            if (launchedFromWizard_ && allowRemoteMedia) {
                // When launched from the wizard, allow the change only if
                // remote media servers are allowed.
                return true;
            }
        }

        // Reached when the attributes are unavailable or remote media is not allowed: true outside
        // the wizard, false inside it.
        return !launchedFromWizard_;
    }

    public boolean allowNewWindow() {
        return true;
    }

    public void doAction(int action) {
        // Only action 1, the dead-node selection, is handled; other codes are ignored.
        if (action == 1 && mediaMgmt_ != null) {
            mediaMgmt_.deadNodeSelected();
        }
    }

    public boolean isAuthorized() {
        return argumentSupplier_.isAppAuthorized(APP_MEDIA_MGMT);
    }

    public void showHelpTopic(int context, Window parentWindow_) {
        Util.showHelpTopic(context, "MMMediaMainHelp", true, parentWindow_);

    }

    /**
     * The volume table is registered both as a displayer and as an item source of the manager, so
     * its selection changes reach the manager. Any exception is rethrown as an unchecked exception.
     */
    private void setMediaMgmt() {
        try {
            mediaMgmt_ = new MediaManagerMgmt(argumentSupplier_, this);
            volumeTable_ = new vrts.nbu.admin.mediamgmt2.VolumeTable(
                    "Volume-Table");
            ((BaseDisplayerTable) volumeTable_)
                    .setDataDisplayerName("volume-display");
            ((BaseDisplayerTable) volumeTable_).setTitle(Util.format(
                    FMT_Volumes_in_Media_Manager_hostArg,
                    super.argumentSupplier_.getServerName()));
            mediaMgmt_.addDataDisplayer(volumeTable_);
            ((BaseDisplayerTable) volumeTable_).addItemListener(mediaMgmt_);
            mediaMgmt_.setMediaMgmtUIObject(this);
            mediaMgmt_.isMainMediaMgmtObject(true);

            // Runs only if children already exist at this point; otherwise getChildren does the
            // same registration.
            if ((super.children_ != null) && (listenersSet_ == false)) {
                ((NBERobotObject) super.children_[2])
                        .setBaseInfoListener(mediaMgmt_);
                listenersSet_ = true;
            }
        } catch (Exception ex) {
            throw new RuntimeException("Media manager could not be created", ex);
        }
    }

    public void close() {
        super.close();

        // mediaMgmt_ is set in every constructed instance, so it needs no null check here.
        // Children are closed only if getChildren built them.
        mediaMgmt_.removeMediaMgmtUIObject();
        mediaMgmt_.removeMediaPoolUIObject();
        mediaMgmt_.removeMediaGroupUIObject();
        mediaMgmt_.removeRobotUIObject();

        if (super.children_ != null) {
            ((NBEMediaPoolsObject) super.children_[0]).close();
            ((NBEMediaGroupsObject) super.children_[1]).close();
            ((NBERobotObject) super.children_[2]).close();
            ((NBEMediaStandaloneObject) super.children_[3]).close();
        }
    }

    public void setLaunchedFromWizard(boolean launchedFromWizard) {
        launchedFromWizard_ = launchedFromWizard;
    }

    public boolean supportsHostType(int hostType) {

    // Only host types 0 and 1 are supported; any other value returns false.
    return (hostType == 0 
                || hostType == 1);
    
}
    
    

    // Implementation methods from WindowIconProvider
    private java.awt.Image windowIcon = null;

    public java.awt.Image getWindowIcon() {
	// Loaded on the first call and cached for the life of this object.
	if (windowIcon == null)
	{
	    windowIcon = new javax.swing.ImageIcon(vrts.LocalizedConstants.URL_GF_IconMEDIA ).getImage();
	}
        return windowIcon;
    }
    
    private String windowTitle = null;
    /**
     * Provides window title. This title will be displayed in title bar of the
     * windows launched at top level from this UIObject. <i>Top Level </i>means,
     * windows that are launched from this UIObject. The title is formatted from
     * the display name, the server name and the application title.
     * 
     */
    public String getWindowTitle() {
	// Built once from the display name, server name and application title, and later calls return
	// the cached string. argumentSupplier_ must be an NBEMain or the cast throws
	// ClassCastException.
	if (windowTitle == null) {
	    String[] titleArgs = new String[3];
	    titleArgs[0] = getDisplayName();
	    titleArgs[1] = argumentSupplier_.getServerName();
	    titleArgs[2] = ((NBEMain)argumentSupplier_).getApplicationTitle();
	    windowTitle = Util.format(LocalizedConstants.FMT_Application_Title, titleArgs);
	}	
        return windowTitle;
    }

    
    public boolean isExportable() {
        return true;
    }

    public Transferable getTransferable() {
        // Delegates to the shared manager built in the constructor.
        return mediaMgmt_.getTransferable();
    }

}
