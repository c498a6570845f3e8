/*
 * VolumeWizardPanel gives the wizard panels their constructor wiring, shared static state, data
 * loading, messages, debug output, layout help and cursor handling. The constructor reads the
 * static panel argument supplier, so setWizardPanelArgSupplier() must run before any panel is
 * built. getMMHost() and every loader or agent use the UI argument supplier, so setUIArgSupplier()
 * must run before data is loaded. The data loader and both agents are created lazily and cached
 * across panels. Each load, and each volume list read through volumes(), overwrites one shared
 * outcome that later calls read back.
 */
package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightWizard;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.common.ServerDataLoader;
import vrts.nbu.admin.common.ServerDataLoaderListener;
import vrts.nbu.admin.common.AgentProvider;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.RobotInventoryAgent;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.VolumeAgent;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;

/**
 * Base class of the volume configuration wizard panels. The wizard's state that
 * the panels share (argument suppliers, the chosen device, the agents and the
 * outcome of the last data load) is held in static members, set by
 * VolumeConfigWizard and cleared by staticCleanup().
 */
abstract class VolumeWizardPanel extends FormattedWizardPanel
    implements VolumeConfigWizardConstants, VMConstants {

    static final String LB_ROBOT_INVENTORY = LocalizedConstants.LB_PanelRobotInvResults_Title;

    /**
     * Indexed by panel ID: PanelDevices (1) and PanelCleaning (4) match their entries.
     */
    private static final String[] PANEL_NAMES = {
        "VOL_WIZ_PANEL_INTRO", "VOL_WIZ_PANEL_DEVICES", "VOL_WIZ_PANEL_ROBOT_INV",
        "VOL_WIZ_PANEL_ROBOT_INV_RESULTS", "VOL_WIZ_PANEL_CLEANING",
        "VOL_WIZ_PANEL_STANDALONE", "VOL_WIZ_PANEL_END"
    };

    /**
     * Read once when the class loads.
     */
    protected static boolean doDebug_ = Debug.doDebug(DEBUG_VOLUME_WIZARD);

    private static UIArgumentSupplier uiArgSupplier_ = null;
    private static DefaultWizardPanelArgSupplier wizardPanelArgSupplier_ = null;
    private static boolean allowLibrarySharing_ = false;
    private static boolean allowRemoteMediaServers_ = false;
    private static boolean isDC_ = false;

    // the robot (RobotInfo) or standalone drive type (SADriveTypeInfo) chosen on the devices panel
    private static Object currentDevice_ = null;

    private static ServerDataLoader dataLoader_ = null;
    private static VolumeAgent volumeAgent_ = null;
    private static RobotInventoryAgent robotInventoryAgent_ = null;

    // outcome of the last data load
    private static ServerPacket serverPacket_ = null;
    private static boolean loadInterrupted_ = false;
    private static boolean loadError_ = false;

    protected String debugHeader_ = "VOLWIZ.VolumeWizardPanel-> ";

    /**
     * Subclasses that override getNextPanel() do not use this value.
     */
    private final int nextPanel_;
    private final HelpTopicInfo helpTopicInfo_;

    VolumeWizardPanel(int id, String title, String subTitle, String mainText, int nextPanel,
                      HelpTopicInfo help, String footer, boolean showImage) {

        // The argument supplier is read at construction, so a panel built before
        // setWizardPanelArgSupplier() gets null.
        super(id, showImage ? WIZARD_IMAGE : null, wizardPanelArgSupplier_, title, subTitle, mainText, footer);
        nextPanel_ = nextPanel;
        helpTopicInfo_ = help;
    }

    VolumeWizardPanel(int id, String title, String subTitle, String mainText, int nextPanel,
                      HelpTopicInfo help, boolean showImage) {

        // Same as the full constructor with a null footer.
        this(id, title, subTitle, mainText, nextPanel, help, null, showImage);
    }

    public int getNextPanel() {
        return nextPanel_;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return helpTopicInfo_;
    }

    // ---- static state ----

    static void setUIArgSupplier(UIArgumentSupplier supplier) {
        // A new UI supplier drops the cached loader and agents so they are rebuilt on the new
        // supplier when next used.
        uiArgSupplier_ = supplier;
        dataLoader_ = null;
        volumeAgent_ = null;
        robotInventoryAgent_ = null;
    }

    static void setWizardPanelArgSupplier(DefaultWizardPanelArgSupplier supplier) {
        wizardPanelArgSupplier_ = supplier;
    }

    static void staticCleanup() {
        // Clears only the chosen device and the last load outcome; suppliers, flags and cached
        // agents stay.
        currentDevice_ = null;
        serverPacket_ = null;
        loadInterrupted_ = loadError_ = false;
    }

    static void setAllowLibrarySharing(boolean allow) {
        allowLibrarySharing_ = allow;
    }

    static void setAllowRemoteMediaServers(boolean allow) {
        allowRemoteMediaServers_ = allow;
    }

    static void setIsDC(boolean isDC) {
        isDC_ = isDC;
    }

    static boolean isEmpty(Object[] array) {
        // True for null as well as for a zero-length array.
        return array == null || array.length == 0;
    }

    protected static boolean isAllowedRemoteMediaServers() {
        return allowRemoteMediaServers_;
    }

    protected static boolean isDC() {
        return isDC_;
    }

    protected static Object getCurrentDevice() {
        return currentDevice_;
    }

    protected static void setCurrentDevice(Object device) {
        currentDevice_ = device;
    }

    // the Media Manager host the wizard runs for
    protected static String getMMHost() {
        // Requires setUIArgSupplier() to have been called.
        return uiArgSupplier_.getServerName();
    }

    protected static String getPanelIDString(int panelID) {
        // An ID outside the table prints as its number, e.g. 9 gives "9".
        return (panelID >= 0 && panelID < PANEL_NAMES.length) ? PANEL_NAMES[panelID] : String.valueOf(panelID);
    }

    // ---- data loading ----

    protected static boolean getDataLoadInterrupted() {
        return loadInterrupted_;
    }

    protected static boolean getErrorDuringDataLoad() {
        return loadError_;
    }

    protected static ServerPacket getServerPacket() {
        return serverPacket_;
    }

    /**
     * Loads a ServerDataLoader data type for the host; the outcome is kept for
     * getDataLoadInterrupted(), getErrorDuringDataLoad() and getServerPacket().
     */
    protected ServerPacket getServerDataPacket(String dataType, String hostname, boolean refresh,
                                               boolean showError, boolean interruptable) {
        // Created once, with the window of the first panel that loads, and reused by all panels
        // after that.
        if (dataLoader_ == null) {
            dataLoader_ = new ServerDataLoader(uiArgSupplier_, Util.getWindow(this),
                                               (ServerDataLoaderListener) null, (AgentProvider) null,
                                               vrts.nbu.LocalizedConstants.DG_Volume_Configuration_Wizard);
        }
        serverPacket_ = dataLoader_.getServerDataPacket(Util.getWindow(this), dataType, hostname,
                                                        refresh, showError, interruptable);
        // Interrupted and error flags are copied from the loader after every call, so they always
        // describe the latest load.
        loadInterrupted_ = dataLoader_.isLoadInterrupted();
        loadError_ = dataLoader_.getErrorOccurred();
        if (doDebug_) {
            debugPrintln("getServerDataPacket(): type = " + dataType + ", host = " + hostname +
                         ", interrupted = " + loadInterrupted_ + ", error = " + loadError_);
        }
        return serverPacket_;
    }

    protected MediaManagerInfo getMediaManagerInfo(String host) {
        ServerPacket packet = getServerDataPacket(ServerDataLoader.MEDIA_MANAGER_INFO, host, false, true, true);
        // Returns null on error, interruption or an empty packet; refresh is false, so the loader
        // may reuse earlier data.
        return (loadError_ || loadInterrupted_ || packet == null || isEmpty(packet.getObjects()))
            ? null : (MediaManagerInfo) packet.getObjects()[0];
    }

    protected VolumeInfo[] getVolumeInfo(String volDBHost, boolean showError, boolean refresh) {
        ServerPacket packet = getServerDataPacket(ServerDataLoader.VOLUME_DATA, volDBHost, refresh, showError, true);
        // Unlike getMediaManagerInfo(), an empty object array is returned as it is rather than as
        // null.
        return (loadError_ || loadInterrupted_ || packet == null) ? null : (VolumeInfo[]) packet.getObjects();
    }

    protected VolumeInfo[] getStandaloneVolumes(String volDBHost, boolean refresh) {
        // Goes through the volume agent and volumes(), not the data loader.
        return volumes(getVolumeAgent().getStandaloneVolumeList(volDBHost));
    }

    protected VolumeInfo[] getRoboticVolumes(RobotInfo robot) {
        return volumes(getVolumeAgent().getVolumeList(robot));
    }

    private VolumeInfo[] volumes(ServerPacket packet) {
        // Sets the same outcome fields a data load does, so callers can check
        // getErrorDuringDataLoad() either way; interrupted is always false here.
        serverPacket_ = packet;
        loadInterrupted_ = false;
        // A null packet, a nonzero status or an exception each count as an error, and the result
        // is then null.
        loadError_ = packet == null || packet.getStatusCode() != 0 || packet.getException() != null;
        return loadError_ ? null : (VolumeInfo[]) packet.getObjects();
    }

    /**
     * The volumes of allVolumes whose media ID is not in oldVolumes.
     */
    protected VolumeInfo[] getNewRoboticVolumes(RobotInfo robot, VolumeInfo[] oldVolumes, VolumeInfo[] allVolumes) {
        // Compares by media ID with a nested scan. Example: old A and B, all A, B and C give just
        // C; a null oldVolumes makes every volume new.
        Vector found = new Vector();
        for (int i = 0; allVolumes != null && i < allVolumes.length; i++) {
            boolean old = false;
            for (int j = 0; oldVolumes != null && j < oldVolumes.length && !old; j++) {
                old = allVolumes[i].getMediaID().equals(oldVolumes[j].getMediaID());
            }
            if (!old) {
                found.addElement(allVolumes[i]);
            }
        }
        VolumeInfo[] newVolumes = new VolumeInfo[found.size()];
        found.copyInto(newVolumes);
        return newVolumes;
    }

    protected static VolumeAgent getVolumeAgent() {
        // Created on first use and kept until setUIArgSupplier() is called again.
        if (volumeAgent_ == null) {
            volumeAgent_ = new VolumeAgent(uiArgSupplier_);
        }
        return volumeAgent_;
    }

    protected static RobotInventoryAgent getRobotInventoryAgent() {
        if (robotInventoryAgent_ == null) {
            robotInventoryAgent_ = new RobotInventoryAgent(uiArgSupplier_);
        }
        return robotInventoryAgent_;
    }

    // ---- messages ----

    /**
     * The localized Media Manager (mmError) or backup server error message of the packet,
     * or the default message when it has none.
     */
    protected static String getFormattedServerMsg(ServerPacket packet, boolean mmError) {
        // mmError picks the Media Manager or the backup server message; a null packet or a blank
        // message gives ERRORMSG_DEFAULT.
        String message = (packet == null) ? null
            : mmError ? packet.getLocalizedMMErrorMessage() : packet.getLocalizedNBUErrorMessage();
        return Util.isBlank(message) ? ERRORMSG_DEFAULT : message;
    }

    protected void displayErrorMessage(String message) {
        AttentionDialog.showMessageDialog(this, message, vrts.nbu.LocalizedConstants.DG_Volume_Configuration_Wizard,
                                          JOptionPane.ERROR_MESSAGE);
    }

    protected void displayErrorMessage(ServerPacket packet) {
        displayErrorMessage(getFormattedServerMsg(packet, true));
    }

    protected void displayInfoMessage(String message) {
        AttentionDialog.showMessageDialog(this, message, vrts.nbu.LocalizedConstants.DG_Volume_Configuration_Wizard,
                                          JOptionPane.INFORMATION_MESSAGE);
    }

    protected String format(String formatString, String[] args) {
        return Util.format(formatString, args);
    }

    protected void debugPrintln(String message) {
        if (doDebug_) {
            // Debug lines are printed only when wizard debugging is on; errorPrintln() always
            // prints, at level -1.
            Debug.println(DEBUG_VOLUME_WIZARD, debugHeader_ + message);
        }
    }

    protected void errorPrintln(String message) {
        Debug.println(-1, debugHeader_ + message);
    }

    // ---- layout and window ----

    protected static void constrain(Component component, Container container, int anchor, int fill,
                                    Insets insets, double weightx, double weighty,
                                    int gridwidth, int gridheight) {
        // Fresh constraints for each call, so settings never leak from one component to the next.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = anchor;
        c.fill = fill;
        c.insets = insets;
        c.weightx = weightx;
        c.weighty = weighty;
        c.gridwidth = gridwidth;
        c.gridheight = gridheight;
        ((GridBagLayout) container.getLayout()).setConstraints(component, c);
        container.add(component);
    }

    protected Dialog getParentDialog() {
        return Util.getDialog(this);
    }

    protected void setDefaultButton(JButton button) {
        JRootPane root = getRootPane();
        // The root pane is null until the panel is in a window, and then nothing is set.
        if (root != null) {
            root.setDefaultButton(button);
        }
    }

    /**
     * Shows the wait cursor (or the default one) on the wizard; returns the cursor it had.
     */
    protected Cursor showWaitCursor(boolean wait) {
        // Returns the earlier cursor so the caller can put it back.
        Cursor old = getCursor();
        setWaitCursor(wait);
        return old;
    }

    public void setWaitCursor(boolean wait) {
        super.setWaitCursor(wait);
        // Also sets the cursor on the enclosing LightWizard, so the whole wizard window shows it.
        Component root = Util.getWindow(this);
        if (root instanceof LightWizard) {
            ((LightWizard) root).setWaitCursor(wait);
        }
    }
}
