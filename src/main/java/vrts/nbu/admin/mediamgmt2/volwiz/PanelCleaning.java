/*
 * PanelCleaning shows the volumes an inventory just found in the robot and lets the user mark the
 * cleaning media among them. initialize() takes the two volume arrays and clears the marks.
 * startExecution() pre-marks volumes whose media type is already a cleaning type and fills the
 * table. Clicks in the mark column call toggle(), and the checkbox switches the table between new
 * and all volumes. marked_ is shared by toggle(), loadTable() and nextClicked(); nextClicked()
 * deletes the marked new volumes and picks the next panel from whether that delete succeeded.
 */
package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.RowClickedListener;
import vrts.common.utilities.SwingTable;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;

/**
 *  PanelCleaning lets the user mark the volumes just found in the robot that
 *  are cleaning media.  The marked volumes are deleted, and the robot
 *  inventory panel then runs again in cleaning media mode, which adds them
 *  back with the cleaning media type.
 */
class PanelCleaning
    extends VolumeWizardPanel
    implements ExecuteWizardPanel {

    /**
     * Text shown in the mark column for each row whose media ID is in marked_; unmarked rows get
     * an empty string.
     */
    private static final String MARK = "X";

    /**
     * Column indexes must match both the header order passed to addColumnsRows() and the row array
     * built in loadTable().
     */
    private static final int COL_MARK = 0;
    private static final int COL_MEDIA_ID = 1;
    private static final int COL_SLOT = 2;
    private static final int COL_BARCODE = 3;
    private static final int COL_MEDIA_TYPE = 4;

    private SwingTable table_;
    private JCheckBox newOnlyToggle_;
    private VolumeInfo[] allVolumes_ = null;
    private VolumeInfo[] newVolumes_ = null;
    /**
     * Keyed by media ID, so a volume appearing in both allVolumes_ and newVolumes_ is marked once
     * and shows as marked in either view.
     */
    private Hashtable marked_ = new Hashtable();    // media ID -> volume
    /**
     * Stays at the end panel unless nextClicked() deletes volumes successfully.
     */
    private int nextPanel_ = VOL_WIZ_PANEL_END;


    // ctor
    public PanelCleaning() {

        // Panel ID 4, with an empty subtitle that initialize() replaces with one naming the robot,
        // no main text, no help topic and no side image.
        super(4,
              LocalizedConstants.LB_PanelCleaning_Title,
              "",
              null,
              DETERMINE_NEXT_PANEL_DYNAMICALLY,
              null,
              LocalizedConstants.LB_PanelCleaning_ClickNext,
              false);
        debugHeader_ = "VOLWIZ.PanelCleaning-> ";

        setBody(createCenterPanel());
    }


    public void cleanup() {
        // Drops both arrays and all marks and empties the table, so nothing from this robot
        // carries over to a later run.
        allVolumes_ = newVolumes_ = null;
        marked_.clear();
        table_.removeRows();
    }


    /**
     * @param argument VolumeInfo[][] {all volumes in the robot, volumes new to the robot}
     */
    public void initialize(Object argument) {

        // Reset first, so a bad argument leaves both arrays null and startExecution() then refuses
        // to run.
        allVolumes_ = newVolumes_ = null;
        marked_.clear();
        nextPanel_ = VOL_WIZ_PANEL_END;
        if (argument instanceof VolumeInfo[][]) {
            allVolumes_ = ((VolumeInfo[][]) argument)[0];
            newVolumes_ = ((VolumeInfo[][]) argument)[1];
        }
        else {
            errorPrintln("initialize(): ERROR - argument is not a VolumeInfo[][]: " + argument);
        }
        // The subtitle uses the robot's display name, or an empty string when the current device
        // is not a RobotInfo.
        Object robot = getCurrentDevice();
        setSubHeader(format(LocalizedConstants.FMT_PanelCleaning_SubTitle,
                            new String[] {(robot instanceof RobotInfo) ? ((RobotInfo) robot).getDisplayName() : ""}));
        // Returns the view to new volumes only; setSelected() does not fire the checkbox's
        // ActionListener, so the table is filled later by startExecution().
        newOnlyToggle_.setSelected(true);
    }


    public int getNextPanel() {
        return nextPanel_;
    }


    // the inventory panel runs again for the robot
    public Object getNextArgument() {
        // The next panel receives the same robot as its argument.
        return getCurrentDevice();
    }


    // implements ExecuteWizardPanel interface
    public boolean startExecution() {

        // Without volumes or a robot there is nothing to show, so the panel does not start.
        if (allVolumes_ == null || !(getCurrentDevice() instanceof RobotInfo)) {
            errorPrintln("startExecution(): ERROR - no volumes or no robot");
            return false;
        }
        // media already configured as cleaning media start out marked
        for (int i = 0; i < allVolumes_.length; i++) {
            // These start marked and toggle() refuses to unmark them.
            if (MediaType.isCleaningTape(allVolumes_[i].getMediaTypeName())) {
                marked_.put(allVolumes_[i].getMediaID(), allVolumes_[i]);
            }
        }
        loadTable();
        return true;
    }


    // implements ExecuteWizardPanel interface:
    // deletes the volumes newly marked as cleaning media
    public boolean nextClicked() {

        // Only new volumes are candidates, and those already of a cleaning type are skipped.
        // Example: new A marked with a data type, new B unmarked, old C marked: only A is deleted.
        Vector delete = new Vector();
        for (int i = 0; newVolumes_ != null && i < newVolumes_.length; i++) {
            if (marked_.containsKey(newVolumes_[i].getMediaID())
                    && !MediaType.isCleaningTape(newVolumes_[i].getMediaTypeName())) {
                delete.addElement(newVolumes_[i]);
            }
        }
        // Reset before deciding, so pressing Next again with nothing to delete leads to the end
        // panel.
        nextPanel_ = VOL_WIZ_PANEL_END;
        if (delete.isEmpty()) {
            return true;
        }
        VolumeInfo[] volumes = new VolumeInfo[delete.size()];
        delete.copyInto(volumes);
        // The volumes are deleted from the robot's volume database host; the robot is treated as a
        // GlobalDeviceInfo, as PanelDevices also does.
        String volDBHost = ((GlobalDeviceInfo) getCurrentDevice()).getVolumeDatabaseHost();
        ServerPacket packet = getVolumeAgent().deleteVolumes(volDBHost, volumes);
        // A nonzero status or an exception counts as failure; the error is shown and true is still
        // returned, with the next panel left at the end.
        if (packet.getStatusCode() != 0 || packet.getException() != null) {
            displayErrorMessage(format(LocalizedConstants.FMT_VolWiz_CantConfigureCleaningMedia_DeleteErr,
                                       new String[] {getFormattedServerMsg(packet, true)}));
            return true;
        }
        // After a successful delete the robot inventory results panel comes next.
        nextPanel_ = VOL_WIZ_PANEL_ROBOT_INV_RESULTS;
        return true;
    }


    // marks or unmarks a volume; cleaning media stay marked, assigned volumes can not be marked
    private void toggle(int row) {

        VolumeInfo volume;
        try {
            // Any failure to read the row object ignores the click.
            volume = (VolumeInfo) table_.getRowObject(row);
        }
        catch (Exception e) {
            return;
        }
        String[] args = {volume.getMediaID(), volume.getRobotSlot()};
        // Marked cleaning media can't be unmarked, other marked volumes are unmarked, assigned
        // volumes can't be marked, and the rest get marked; both refusals leave the table as it
        // is.
        if (marked_.containsKey(volume.getMediaID())) {
            if (MediaType.isCleaningTape(volume.getMediaTypeName())) {
                displayErrorMessage(format(LocalizedConstants.FMT_PanelCleaning_CantUnmarkClnTape_single, args));
                return;
            }
            marked_.remove(volume.getMediaID());
        }
        else if (volume.isAssigned()) {
            displayErrorMessage(format(LocalizedConstants.FMT_PanelCleaning_CantMarkAssignedVol_single, args));
            return;
        }
        else {
            marked_.put(volume.getMediaID(), volume);
        }
        // Reloaded so the mark column shows the new state.
        loadTable();
    }


    // shows the new volumes, or all volumes in the robot
    private void loadTable() {

        table_.removeRows();
        // A null array gives an empty table.
        VolumeInfo[] volumes = newOnlyToggle_.isSelected() ? newVolumes_ : allVolumes_;
        for (int i = 0; volumes != null && i < volumes.length; i++) {
            Object[] row = new Object[5];
            row[COL_MARK] = marked_.containsKey(volumes[i].getMediaID()) ? MARK : "";
            row[COL_MEDIA_ID] = volumes[i].getMediaID();
            row[COL_SLOT] = volumes[i].getRobotSlot();
            row[COL_BARCODE] = volumes[i].getBarcode();
            row[COL_MEDIA_TYPE] = volumes[i].getMediaTypeName();
            // The VolumeInfo is stored as the row object so toggle() can fetch it from a clicked
            // row.
            table_.addRowLast(row, null, volumes[i], true);
        }
        table_.addComponentListener(new ComponentResizeListener(this, table_));
        table_.refresh();
    }


    private JPanel createCenterPanel() {

        table_ = new SwingTable();
        // Headers in COL_ order; the mark column has an empty header.
        table_.addColumnsRows(new String[] {
            "", vrts.nbu.LocalizedConstants.CH_Media_ID, LocalizedConstants.CH_Slot,
            vrts.nbu.LocalizedConstants.CH_Barcode, vrts.nbu.LocalizedConstants.CH_Media_Type}, 0);
        table_.addRowClickedListener(new RowClickedListener() {
            public void processRowClickedEvent(RowClickedEvent event) {
                // Only clicks in the mark column change a mark.
                if (event.getColumn() == COL_MARK) {
                    toggle(event.getRow());
                }
            }
        });
        // Starts selected, so the table first lists only new volumes; each click reloads the
        // table.
        newOnlyToggle_ = new JCheckBox(LocalizedConstants.LB_PanelCleaning_Toggle, true);
        newOnlyToggle_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                loadTable();
            }
        });

        JPanel panel = new JPanel(new BorderLayout(0, 5));
        panel.add(table_, BorderLayout.CENTER);
        panel.add(newOnlyToggle_, BorderLayout.SOUTH);
        return panel;
    }
}
