/*
 * A wizard step that lists the multihosted drives of one host and lets the user pick one to carry
 * on to panel G. initialize takes a host name, looks the host up through DeviceMgmtInf and
 * completes its info if needed. It adds one table row per drive whose global entry reports all
 * drives configured, and shows an error for each partially configured shared drive instead of
 * listing it. The drives array is rebuilt to match table rows one-for-one, so getSelectedDrive can
 * map the selected row to its drive. Button 8102 is enabled only while a row is selected, checked
 * after initialize and after each row click.
 */
package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.RowClickedListener;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveSharingHostInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MultihostedDriveInfo;

/**
 * Listens for its own table's row clicks so the navigation button can follow the selection.
 */
public class PanelH extends MHDWizardPanel implements RowClickedListener {

//=========================================
// Data
//=========================================
    //=========================================
    // GUI Components
    protected MultilineLabel label0;
    protected CommonTable table;
    //=========================================

    // array of MultihostedDriveInfo objects to store drives being
    // displayed in the table.  (object 0 stored in element 0, etc.)
    // this array will be initialized/updated by intitialize()
    // and can be used to map selected row to the corresponding
    // MultihostedDriveInfo object
    protected MultihostedDriveInfo[] drives; 

    /**
     * Loaded once for the class and drawn in the name cell of every listed drive.
     */
    private static Image IMAGE_GFs_mhdrive =
        imageLoader.getImage(MMLocalizedConstants.GFs_mhdrive, new JLabel());

//=========================================
// Constants
//=========================================

    // Table column numbers
    private final int COL_DRIVE_NAME = 0;
    /**
     * These indices size and fill the four-entry header array in createMainPanel and address the
     * cells written in initialize, so they must stay within 0 to 3.
     */
    private final int COL_DRIVE_TYPE = 1;
    private final int COL_RESIDENCE = 2;
    private final int COL_DRIVE_PATH = 3;

//=========================================
// Constructor
//=========================================
    public PanelH(DefaultWizardPanelArgSupplier argSupplier, DeviceMgmtInf dmi) {
        super(MHD_WIZARD_PANEL_H, argSupplier, LocalizedConstants.LB_PanelH_header, LocalizedConstants.LB_PanelH_subheader, true, dmi);
        debugHeader = "MM.mhdrives.PanelH";
        drives = null; // initialized by initialize()
    }

//=========================================
// FormattedWizardPanel Methods
//=========================================

    protected Component createMainPanel() {
        Container myPanel = new JPanel();


        //=========================================
        // GUI Components

        String[] args = {""};
        String text;
        text = Util.format(LocalizedConstants.FMT_PanelH_0, args);
        label0 = new MultilineLabel(text);
        label0.setSize(WIDE_TEXT_WIDTH, 1);

        //=========================================
        // table
        try {
            // Single selection means getSelectedRow names at most one drive.
            table = CommonTable.getInstance();
            table.setMultipleSelectionAllowed(false);
            table.addRowClickedListener(this);
            table.setAutoResizeAllColumns();

            // Get TABLE COLUMN NAMES
            String[] columnNames = new String[4];
            columnNames[COL_DRIVE_NAME] = vrts.nbu.LocalizedConstants.CH_Name;
            columnNames[COL_DRIVE_TYPE] = vrts.nbu.LocalizedConstants.CH_Type;
            columnNames[COL_RESIDENCE] = MMLocalizedConstants.CH_Residence;
            columnNames[COL_DRIVE_PATH] = LocalizedConstants.CH_Drive_Path;
            // The table starts with zero rows; initialize adds one row per listed drive.
            table.addColumnsRows(columnNames, 0);
            table.setShowGrid(true);

        } catch (Exception e) {
            // A failure while setting up the table is only logged, and the layout below still
            // runs.
            e.printStackTrace(vrts.common.utilities.Debug.out);
        }

        //=========================================
        // myPanel Layout

        myPanel.setLayout(new GridBagLayout());

        //=========================================

        constrain(label0         , myPanel,       // label 0
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0),  0.8, 0.0,
            1, 1);

        constrain(new JPanel() , myPanel,       // spacer
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(8, 0, 0, 0),  0.0, 0.0,
            0, 1);

        // The table fills both directions and gets the only nonzero weights, so it takes up the
        // space left over by the label and spacer.
        constrain(table         , myPanel, // table
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            new Insets(8, 0, 0, 0), 1.0, 1.0,
            0, 0);

        return myPanel;
    }

//=========================================
// LightWizardPanel Methods
//=========================================
    public void initialize(Object arg) {
        // The argument is expected to be a host name; anything else leaves the host name empty.
        debugPrint("initialize(hostname=" + arg + ")");
        String hostname = "";
        if ((arg != null) &&
            (arg instanceof String)) {

            hostname = (String)arg;
        }

        // The old drive list and table rows are cleared first, so with a blank host name the panel
        // shows an empty table and Next stays disabled.
        drives = null;

        // reset peripherals with new values
        table.removeRows();

        String[] args = {hostname};
        String t;
        t = Util.format(LocalizedConstants.FMT_PanelH_0, args);
        label0.setText(t);

        if (!Util.isBlank(hostname)) {

            HostInfo hostInfo = deviceMgmtInf_.getHostInfo(hostname, false);
            // A host missing from the global database shows an error and returns with the table
            // empty, and so with Next off.
            if (hostInfo == null) {
                setEnabled(8102, (table.getSelectedRow() != -1));
                // The error text is formatted with the host name that could not be found.
                displayErrorMessage(Util.format(LocalizedConstants.ERRORMSG_HOST_NOT_PART_OF_GLOBAL_DATABASE, args));
                return;
            }

            // The host's info is completed before its drive list is read.
            if (hostInfo.isInfoComplete() == false) {
                deviceMgmtInf_.setCompleteHostInfo(hostname, false);
            }

            drives = hostInfo.getMultihostedDriveInfo();
            String shortHostname = null;

            // A null drive list is treated as zero drives.
            int numDrives = (drives == null) ? 0 : drives.length;

            GlobalInfo gi = deviceMgmtInf_.getGlobalInfo(false);
            // shown is filled compactly: rowIndex counts only drives that get a row, so shown[i]
            // is the drive in table row i. With three drives where the second is partially
            // configured, rows 0 and 1 hold drives[0] and drives[2], and shown[2] stays null.
            MultihostedDriveInfo[] shown = new MultihostedDriveInfo[numDrives];
            int rowIndex = 0;

            for (int x=0; x<numDrives; x++) {
                // Null entries are skipped without adding a row.
                if (drives[x] == null) continue;
                // The global entry for the drive's device name decides whether the drive is
                // listed.
                DriveInfo globalDriveInfo = gi.getDriveInfo(drives[x].getDeviceName());
                if (!globalDriveInfo.isAllDrivesConfigured()) {
                    // partially configured shared drive: report it and leave it out of the table
                    if (!globalDriveInfo.isConfigured()) {
                        // The global entry itself is reported if it is unconfigured, and then each
                        // unconfigured drive in its list gets its own error message.
                        String[] errorArgs = {globalDriveInfo.getDeviceName(),
                            globalDriveInfo.getDeviceHostname()}; 
                        displayErrorMessage(Util.format(LocalizedConstants.ERRORMSG_PARTIAL_CONFIG_SHARED_DRIVE, errorArgs));
                    }
                    DriveInfo[] driveInfo = globalDriveInfo.getDriveInfoList();
                    for(int i = 0; i < driveInfo.length; i++){
                        if (!driveInfo[i].isConfigured()){
                            String[] errorArgs = {driveInfo[i].getDeviceName(),
                            driveInfo[i].getDeviceHostname()}; 
                            displayErrorMessage(Util.format(LocalizedConstants.ERRORMSG_PARTIAL_CONFIG_SHARED_DRIVE, errorArgs));
                        } 
                            
                    }
                } else {
                    // The row is appended before its cells are set; since the table was emptied
                    // above, the new row's index equals rowIndex.
                    table.addRowLast();
                    shown[rowIndex] = drives[x];
                    try {
                        table.setValueAt(drives[x].getDriveName(), rowIndex, COL_DRIVE_NAME);
                        table.setImageAt(IMAGE_GFs_mhdrive, rowIndex, COL_DRIVE_NAME);
                        table.setValueAt(drives[x].getDriveTypeIdentifier(), rowIndex, COL_DRIVE_TYPE);
                        table.setValueAt(drives[x].getResidence(), rowIndex, COL_RESIDENCE);
                        DriveSharingHostInfo configHost = drives[x].getConfigHost();
                        // Without a config host, the drive path cell is left blank.
                        if (configHost != null) {
                            table.setValueAt(configHost.getDrivePath(), rowIndex, COL_DRIVE_PATH);
                        }
                    } catch (InvalidRowColumnException e) {
                        e.printStackTrace(vrts.common.utilities.Debug.out);
                    }
                    rowIndex++;
                }
            }
            // Replacing drives with the compact list keeps the row-to-drive mapping that
            // getSelectedDrive uses.
            drives = shown;
        }

        // Enable the navigation button only when a row is selected
        setWaitCursor(true);
        // The wait cursor is shown while the button state is updated.
        setEnabled(8102, (table.getSelectedRow() != -1));
        setWaitCursor(false);

    }



    /**
     * Returns null when no row is selected; a selected row with no matching array entry is logged
     * and also returns null.
     */
    public MultihostedDriveInfo getSelectedDrive() {
        MultihostedDriveInfo d = null;

        // determine which row was selected
        int row = table.getSelectedRow();
        if (row == -1) {
            return null;
        }

        try {
            d = drives[row];

        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace(vrts.common.utilities.Debug.out);
            debugPrint("getSelectedDrive(): ERROR - select row (" + row + ")" +
                " does not have associated MultihostedDriveInfo object in array.");
        }

        return d;
    }

    /**
     * The selected drive, or null, becomes the argument for panel G, whose initialize treats null
     * as invalid and starts from an empty drive.
     */
    public Object getNextArgument() {
        // determine drive selected by user
        MultihostedDriveInfo d = getSelectedDrive();
            if (d != null) {
                debugPrint("getNextArgument(): Returning selected drive " + d.toString(true));
            } else {
            debugPrint("getNextArgument(): Returning NULL (no drive selected)");
        }

        return d;
    }

    public int getNextPanel() {
        // Next always leads to panel G and Previous always leads to panel A, whatever is selected.
        return MHD_WIZARD_PANEL_G;
    }

    public int getPreviousPanel() {
        return MHD_WIZARD_PANEL_A;
    }

//=========================================
// RowClickedListener Methods
//=========================================
    /** Updates the navigation button state when a table row is clicked.
     * @param e The event that was generated
     */
    public void processRowClickedEvent(RowClickedEvent e) {
        // Every click re-checks the selection, so clicks that leave no row selected turn the
        // button off again.
        debugPrint("Row Click Event: " + e);

        // Enable the navigation button only when a row is selected
        setEnabled(8102, (table.getSelectedRow() != -1));
    }

//=========================================
// Testing Methods
//=========================================

    public static void main(String[] args) {
        // Standalone test harness: it sets debug output to level 9, supplies a stub argument
        // supplier, and passes a null DeviceMgmtInf.
        CommonUIFactory.setUIDefaults();
        vrts.common.utilities.Debug.debugLevel = 9;
        DefaultWizardPanelArgSupplier panelSupplier = new DefaultWizardPanelArgSupplier() {
            public int getPreferredPanelWidth() {
                return 200;
            }
            public boolean isWizardUsingCommonImage() {
                return false;
            }
            public void clickCancelButton() {
            }
        };

        PanelH a = new PanelH(panelSupplier, null);
        Frame f = new Frame("Testing PanelH");
        f.setSize(MultihostedDriveWizard.WIZARD_WIDTH, MultihostedDriveWizard.WIZARD_HEIGHT);
        f.setLayout(new BorderLayout());
        f.add(a, BorderLayout.CENTER);
        f.setLocation(200, 200);
        f.setVisible(true);
    }
}
