/*
 * Runs the wizard step that edits which hosts share a multihosted drive and, optionally, the drive
 * path each host uses. `initialize` loads a `MultihostedDriveInfo` into the inherited `mhDrive_`,
 * and `displayHosts` mirrors its sharing-host array into `hosts_` and the table, row for row. The
 * add, change and remove buttons replace or edit `hosts_`, and `getNextArgument` writes it back
 * into the drive for the next step. A busy flag keeps button clicks from overlapping, and the
 * checkbox shows or hides the drive-path column, first filling blank paths from the drive as it
 * was before editing.
 */
package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.LocalizedConstants;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveSharingHostInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MultihostedDriveInfo;

/**
 * Sharing hosts panel.
 *
 * @see MultihostedDriveInfo
 */
public class PanelC extends MHDWizardPanel
                    implements ItemListener, TableSelectionListener,
                               ActionListener
{
    /**
     * Shows or hides the drive-path column; while it is being checked, missing paths are filled in
     * first.
     */
    protected JCheckBox checkbox;
    protected MultilineLabel label0;


    /**
     * Notice shown only while drive paths are being retrieved; `addNotify` paints its text in the
     * background colour so it is otherwise unseen.
     */
    protected CommonLabel label1;
    protected CommonTable table;
    protected CommonImageButton                 addButton;
    protected CommonImageButton                 removeButton;
    protected CommonImageButton                 changeButton;
    /**
     * The two dialogs are created on first use and reused; the second constructor argument is 0
     * for adding a host and 1 for changing a path.
     */
    protected DriveSharingHostDialog            addHostDialog;
    protected DriveSharingHostDialog            changePathDialog;

    /**
     * Backs the table index for index: row n shows `hosts_[n]`, so every change to the rows must
     * go through `displayHosts` or keep both in step. Null means no hosts.
     */
    private DriveSharingHostInfo[] hosts_;
    private final int COL_HOST_NAME = 0;
    private final int COL_DRIVE_PATH = 1;
    /**
     * Columns hidden unless the checkbox is selected.
     */
    private final int optionalColumns[] = { COL_DRIVE_PATH };

    /**
     * Icon drawn beside each host name in the table.
     */
    private static Image IMAGE_GFs_mhdrive =
        MHDWizardPanel.imageLoader.getImage(
            LocalizedConstants.GFs_device_host, new JLabel());

    /**
     * Create new Panel C.
     *
     * @param prevPanel previous GUI panel in wizard.
     * @param dmInf main DM interface object.
     */
    public PanelC(DefaultWizardPanelArgSupplier prevPanel,
                  DeviceMgmtInf dmInf)
    {
        // Registers this step as panel C with its localized header and subheader.
        super(MHD_WIZARD_PANEL_C, prevPanel,
                  vrts.nbu.admin.devicemgmt.LocalizedConstants.LB_PanelC_header,
                  vrts.nbu.admin.devicemgmt.LocalizedConstants.LB_PanelC_subheader,
                  false,
                  dmInf);
        super.debugHeader = "MM.mhdrives.PanelC";
        hosts_ = null;
    } // end constructor


    /**
     * Builds the main panel contents.
     */
    protected Component createMainPanel()
    {
        // Builds the panel from top to bottom: an explanatory label, the checkbox, the retrieval
        // notice, then the host table with the three buttons stacked beside it.
        Container p = new JPanel();


        checkbox = new JCheckBox(
            vrts.nbu.admin.devicemgmt.LocalizedConstants.LB_PanelC_chk, false);

        addButton = new CommonImageButton(vrts.LocalizedConstants.BTe_Add);
        removeButton = new CommonImageButton(vrts.LocalizedConstants.BT_Remove);
        changeButton = new CommonImageButton(
            vrts.nbu.admin.devicemgmt.LocalizedConstants.BTe_Drive_Path);

        addButton.setActionCommand("Add");
        removeButton.setActionCommand("Remove");
        changeButton.setActionCommand("Drive Path...");
        // The drive name is not known yet, so the text is formatted with an empty name;
        // `initTextAreas` replaces it once `initialize` receives the drive.
        String[] args = { "" };
        String formattedMessage = Util.format(
            vrts.nbu.admin.devicemgmt.LocalizedConstants.FMT_PanelC_0, args);
        this.label0 = new MultilineLabel(formattedMessage);

        // Gives the multiline label a fixed width so its text wraps to the wizard's
        // text-plus-image width.
        label0.setSize(MHDWizardPanel.WIDE_TEXT_WIDTH +
                       FormattedWizardPanel.IMAGE_WIDTH, 1);
        label1 = new CommonLabel(
            vrts.nbu.admin.devicemgmt.LocalizedConstants.LBe_PanelC_1);

        try
        {
            // Single selection lets `getSelectedRow` identify the one host that the change and
            // remove buttons act on. Two columns are created with zero rows. If setup throws, the
            // exception is only printed.
            table = CommonTable.getInstance();
            table.setMultipleSelectionAllowed(false);
            table.addSelectionListener(this);
            table.setAutoResizeAllColumns();
            String[] names1 = { MMLocalizedConstants.CH_DeviceHost,
                                MMLocalizedConstants.CH_DrivePath };
            table.addColumnsRows(names1, 0);
            table.setShowGrid(true);
        }
        catch (Exception e)
        {
            e.printStackTrace(Debug.out);
        }

        checkbox.addItemListener(this);
        addButton.addActionListener(this);
        changeButton.addActionListener(this);
        removeButton.addActionListener(this);
        // Most components anchor to the top left; the buttons use centre or north anchors instead.
        int i = GridBagConstraints.NORTHWEST;

        p.setLayout(new GridBagLayout());
        MHDWizardPanel.constrain(label0, p, i, GridBagConstraints.HORIZONTAL,
                                   new Insets(0, 0, 0, 0), 1.0, 0.0,
                                   GridBagConstraints.REMAINDER, 1);
        MHDWizardPanel.constrain(checkbox, p, i, GridBagConstraints.NONE,
                             new Insets(8,0,0,0), 0.0, 0.0,
                             GridBagConstraints.REMAINDER, 1);
        MHDWizardPanel.constrain(label1, p, i, GridBagConstraints.NONE,
                             new Insets(0,0,0,0), 0.0, 0.0,
                             GridBagConstraints.REMAINDER, 1);
        // A width of -1 is `GridBagConstraints.RELATIVE`, which leaves the last column for the
        // buttons. A zero in the last argument is REMAINDER.
        MHDWizardPanel.constrain(table, p, i, GridBagConstraints.BOTH,
                             new Insets(0,0,0,8), 1.0, 1.0, -1, 0);
        MHDWizardPanel.constrain(addButton, p, GridBagConstraints.CENTER,
                             GridBagConstraints.HORIZONTAL,
                             new Insets(0,0,5,0), 0.0, 0.0,
                             GridBagConstraints.REMAINDER, 1);
        MHDWizardPanel.constrain(removeButton, p, GridBagConstraints.CENTER,
                             GridBagConstraints.HORIZONTAL,
                             new Insets(0,0,5,0), 0.0, 0.0,
                             GridBagConstraints.REMAINDER, 1);
        // The change button takes the leftover vertical weight, so the three buttons stay packed
        // at the top of their column.
        MHDWizardPanel.constrain(changeButton, p, GridBagConstraints.NORTH,
                             GridBagConstraints.HORIZONTAL,
                             new Insets(0,0,0,0), 0.0, 1.0,
                             GridBagConstraints.REMAINDER, 0);

        return p;
    } // end createMainPanel


    /**
     * Runs once the component has a native peer, so the background colour is available to hide the
     * notice text.
     */
    public void addNotify()
    {
        super.addNotify();
        label1.setForeground(this.getBackground());
        Font fnt = label1.getFont();
        // Falls back to a 12-point italic font when the label has none; otherwise the existing
        // font is made italic.
        if (fnt == null)
            label1.setFont(new Font("SanSerif", Font.ITALIC, 12));
        else
            label1.setFont(Util.deriveFont(fnt, Font.ITALIC));
        label1.repaint();
    }


    /**
     * Respond to user action.
     *
     * @param evt user action event.
     */
    public void actionPerformed(ActionEvent evt)
    {
        // Handles the three buttons. `setBusy(true)` returns the earlier flag value, so a click
        // that arrives while another is being handled is refused with a beep. Each path that
        // proceeds clears the flag again.
        if (evt == null) return;
        Object obj = evt.getSource();
        if (obj == null) return;
        String cmd = ((CommonImageButton)evt.getSource()).getActionCommand();
        if (setBusy(true) == false)
        {
            debugPrint(cmd + " Button clicked.");
            this.setWaitCursor(true);

            // Adding opens a blank dialog. On OK the new host is compared with every listed host
            // using `HostnameValidator.isSameHost`, and a match shows an error.
            if (obj == addButton)
            {
                if (addHostDialog == null)
                {
                    addHostDialog =
                        new DriveSharingHostDialog(super.deviceMgmtInf_, 0,
                                                   null);
                }
                addHostDialog.initialize(null);
                this.setWaitCursor(false);
                addHostDialog.setVisible(true);
                if (addHostDialog.okClicked())
                {
                    boolean same = false;
                    DriveSharingHostInfo[] hosts;
                    DriveSharingHostInfo shost =
                        addHostDialog.getDriveSharingHostInfo();
                    if (shost != null)
                    {
                        for (int i = 0; hosts_ != null && i < hosts_.length; i++)
                        {
                            if (HostnameValidator.isSameHost(
                                       shost.getHostname(),
                                       hosts_[i].getHostname()))
                                same = true;
                        }
                        if(same)
                        {
                            displayErrorMessage(
                                   vrts.nbu.admin.devicemgmt.LocalizedConstants.ERRORMSG_HOSTNAME_EXISTS_IN_LIST);
                        }
                        else
                        {
                            // Grows the list by one with the new host last. For example, 2 hosts
                            // become an array of 3 with the new host at index 2. When `hosts_` is
                            // null the result is a one-element array.
                            int newSize = (hosts_ == null ? 1 : hosts_.length+1);
                            hosts = new DriveSharingHostInfo[newSize];
                            for (int i = 0; i < newSize-1; i++)
                                hosts[i] = hosts_[i];
                            hosts[newSize-1] = shost;
                            // The new array goes into the drive at once and is then shown, which
                            // also makes it the new `hosts_`.
                            super.mhDrive_.setSharingHosts(hosts);
                            displayHosts(hosts);
                        }
                    }
                }
            } // end if (obj == addButton)
            else if (obj == changeButton)
            {
                // Changing a path needs a selected host with a non-blank name. Otherwise it beeps,
                // restores the cursor, clears the busy flag and returns.
                if (changePathDialog == null)
                {
                    changePathDialog =
                        new DriveSharingHostDialog(super.deviceMgmtInf_, 1,
                                                   null);
                }
                DriveSharingHostInfo selHost = getSelectedHost();
                if (selHost == null)
                {
                    errorPrint("actionPerformed(): ERROR - possible bug; " +
                               "Properties button was clicked, but " +
                               "no host is selected in the table.");
                    beep();
                    this.setWaitCursor(false);
                    setBusy(false);
                    return;
                }

                String hostName = selHost.getHostname();
                if (Util.isBlank(hostName))
                {
                    errorPrint("actionPerformed(): ERROR - possible bug; " +
                               "Properties button was clicked, but " +
                               "selected host's name is blank/null.");
                    beep();
                    this.setWaitCursor(false);
                    setBusy(false);
                    return;
                }

                // Get current info; and retrieve drivePath if currently shared
                DriveInfo di = MHDWizardPanel.getBeforeDrive();
                // Fills in a blank path before the dialog opens, but only when the drive as it was
                // before editing already shares with this host. In that case the host's full
                // information is loaded first, so the stored drive path can be read.
                if (di != null &&
                    (di instanceof MultihostedDriveInfo) &&
                    Util.isBlank(selHost.getDrivePath()) &&
                    ((MultihostedDriveInfo)di).isSharing(hostName))
                {
                    debugPrint("actionPerformed(): Retrieving drive " +
                               "path on " + hostName);
                    MultihostedDriveInfo mhdi = (MultihostedDriveInfo) di;
                    HostInfo hinf = super.deviceMgmtInf_.getHostInfo(hostName,
                                                                      false);
                    if (hinf.isInfoComplete() == false)
                    {
                        super.deviceMgmtInf_.setCompleteHostInfo(hinf, false);
                        hinf.setInfoComplete(false);
                    }
                    selHost.setDrivePath(mhdi.getDrivePath(hostName));
                }

                changePathDialog.initialize(selHost);
                this.setWaitCursor(false);
                changePathDialog.setVisible(true);
                if (changePathDialog.okClicked())
                {
                    DriveSharingHostInfo shost =
                        changePathDialog.getDriveSharingHostInfo();
                    // On OK the edited host replaces the entry at the selected row, and only that
                    // row's cells are rewritten, so the rest of the table is left untouched.
                    int ix = table.getSelectedRow();
                    if (0 <= ix)
                    {
                        try
                        {
                            hosts_[ix] = shost;
                            table.setValueAt(hosts_[ix].getHostname(), ix,
                                             COL_HOST_NAME);
                            table.setImageAt(IMAGE_GFs_mhdrive, ix,
                                             COL_HOST_NAME);
                            table.setValueAt(hosts_[ix].getDrivePath(), ix,
                                             COL_DRIVE_PATH);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace(Debug.out);
                        }
                    }
                }
            } // end if (obj == changeButton)
            else if (obj == removeButton)
            {
                removeSelectedHost();
            } // end if (obj == removeButton)
            // Reached only by requests that got past the busy check; the refused branch leaves the
            // flag as the running request set it.
            setBusy(false);
        }
        else
        {
            debugPrint("doAction(): Blocking a click on " + cmd +
                       " button while operation in progress.");
            beep();
        }
        this.setWaitCursor(false);
    } // end actionPerformed


    /**
     * Guards against re-entry from button clicks; `busyLock` makes each read and replace of the
     * flag atomic.
     */
    private boolean busyState = false;
    private Object  busyLock = new Object();
    /**
     * Sets the flag and returns its previous value, so `setBusy(true) == false` means this caller
     * has just claimed it.
     */
    private boolean setBusy(boolean b)
    {
        synchronized(busyLock)
        {
            boolean oldVal = busyState;
            busyState = b;
            return oldVal;
        }
    }


    /**
     * Return currently selected sharing host.
     */
    public DriveSharingHostInfo getSelectedHost()
    {
        // Maps the selected row to its entry in `hosts_`. It returns null when nothing is
        // selected, and on any exception, such as an index beyond the array.
        try
        {
            int ix = table.getSelectedRow();
            if (ix < 0) return null;
            return hosts_[ix];
        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
            ex.printStackTrace(Debug.out);
        }
        catch (Exception e)
        {
        }
        return null;
    }


    /**
     * Remove the selected sharing host.
     */
    public void removeSelectedHost()
    {
        // Rebuilds `hosts_` without the selected entry. With no row selected it only logs a
        // warning and still disables the buttons below.
        try
        {
            int ix = table.getSelectedRow();
            if (ix < 0)
            {
                errorPrint("removeSelectedHost(): WARNING - " +
                           "no table row selected.");
                return;
            }

            int len = (hosts_ == null ? 0 : hosts_.length);
            DriveSharingHostInfo[] hosts = null;
            // Copies every entry except the selected one, reusing `len` as the source index and
            // `i1` as the destination. For example, 3 hosts with row 1 selected give {h0, h2}.
            // With one host or fewer, `hosts` stays null and the table is emptied.
            if (1 < len)
            {
                int i1;
                hosts = new DriveSharingHostInfo[len-1];
                for (i1=0, len=0; len < hosts_.length; len++)
                {
                    if (len == ix) continue;
                    hosts[i1++] = hosts_[len];
                }
            }
            displayHosts(hosts);
        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
            ex.printStackTrace(Debug.out);
        }
        catch (Exception e)
        {
            e.printStackTrace(Debug.out);
        }
        // Selection is gone after the rebuild, so the buttons that need it are disabled.
        changeButton.setEnabled(false);
        removeButton.setEnabled(false);
        table.repaint();
    }


    private void initTextAreas(String driveName)
    {
        // Treats a null drive name as empty when formatting the explanatory text.
        String[] args = { driveName == null ? "" : driveName };
        label0.setText(Util.format(
            vrts.nbu.admin.devicemgmt.LocalizedConstants.FMT_PanelC_0, args));
    }


    /**
     * Initialize panel with current data.
     *
     * @param obj drive being modified or created.
     */
    public void initialize(Object obj)
    {
        // Resets the step before loading the drive. The checkbox is cleared and, if it was
        // selected, Swing fires `itemStateChanged`. The table is emptied, and the host column
        // takes the full table width with the path column hidden.
        this.setWaitCursor(true);
        MultihostedDriveInfo mhd;
        String driveName = "";
        checkbox.setSelected(false);
        displayHosts(null);
        try
        {
            table.hideColumns(optionalColumns, true);
            table.setColumnWidth(COL_HOST_NAME,
                table.getSize().width);
        }
        catch (InvalidRowColumnException e)
        {
            e.printStackTrace(Debug.out);
        }
        // Only a `MultihostedDriveInfo` is accepted; any other argument leaves the table empty and
        // the text with no drive name.
        if (obj != null && obj instanceof MultihostedDriveInfo)
        {
            mhd = (MultihostedDriveInfo) obj;
            super.mhDrive_ = mhd;
            debugPrint("initialize(): " + super.mhDrive_.toString(true));

            driveName = mhd.getDriveName();
            mhd = null;

            // The drive's sharing hosts become `hosts_` and the table rows.
            displayHosts(super.mhDrive_.getDriveSharingHosts());
            initTextAreas(driveName);
            // Completes host information and retrieves drive paths now, so the checkbox can later
            // show them.
            makeSureHostInfoComplete(super.mhDrive_);
        }
        else // arg was null or of the wrong type
        {
            debugPrint("initialize(): ERROR - null or non-MultihostedDriveInfo arg.");
            initTextAreas("");
        }
        this.setWaitCursor(false);
    } // end initialize


    /**
     * The one place where the table rows and `hosts_` are replaced together. A null entry still
     * gets a row, left empty, so row numbers stay aligned with array indexes.
     */
    private void displayHosts(DriveSharingHostInfo[] hosts)
    {
        table.removeRows();
        this.hosts_ = hosts;
        int len = (hosts == null ? 0 : hosts.length);
        debugPrint("displayHosts(): #hosts=" + len);
        if (hosts == null)
        {
            removeButton.setEnabled(false);
            changeButton.setEnabled(false);
            return;
        }
        for (int i = 0; i < len; i++)
        {
            table.addRowLast();
            debugPrint("displayHosts(): host#" + i + " " + hosts_[i]);
            if (hosts_[i] != null)
            {
                try
                {
                    table.setValueAt(hosts_[i].getHostname(), i, COL_HOST_NAME);
                    table.setImageAt(IMAGE_GFs_mhdrive, i, COL_HOST_NAME);
                    table.setValueAt(hosts_[i].getDrivePath(), i,
                                     COL_DRIVE_PATH);
                }
                catch (InvalidRowColumnException e)
                {
                    e.printStackTrace(Debug.out);
                }
            }
        } // end for i
        // No row is selected after the rebuild, so both buttons stay disabled until
        // `selectionChanged` enables them.
        removeButton.setEnabled(false);
        changeButton.setEnabled(false);
    } // end displayHosts


    /**
     * There is no further page: this step always leads to the wizard's end panel.
     */
    public int getNextPanel()
    {
        return MHD_WIZARD_PANEL_END;
    }


    /**
     * Get multihosted drive object (constructed in initialize,
     * modified by this panel).
     */
    public Object getNextArgument()
    {
        // If no drive was set, it continues with a new empty drive instead of failing, then stores
        // the current host list into that drive.
        if (super.mhDrive_ == null)
        {
            debugPrint("getNextArgument(): ERROR - null mhdrive; recovering...");
            super.mhDrive_ = new MultihostedDriveInfo();
        }
        super.mhDrive_.setSharingHosts(hosts_);
        return super.mhDrive_;
    }


    public void itemStateChanged(ItemEvent obj)
    {
        // Events from anything other than the checkbox are only logged.
        ItemSelectable is = obj.getItemSelectable();
        if (is != null && is == checkbox)
        {
            boolean drivePathOption = checkbox.isSelected();
            String action = (drivePathOption ? "checked" : "unchecked");
            debugPrint("User " + action + " the `Show drive paths' checkbox");
            this.setWaitCursor(true);
            // Retrieval runs only when the box is checked, a drive is loaded and that drive
            // reports its paths as not yet retrieved. The notice turns red while it runs and
            // returns to the background colour afterwards.
            if (drivePathOption && super.mhDrive_ != null &&
                !super.mhDrive_.areDrivePathsRetrieved())
            {
                debugPrint("Retrieving drive paths...");

                label1.setForeground(Color.red);
                label1.setVisible(true);

                DriveInfo beforeDrive = MHDWizardPanel.getBeforeDrive();
                if (beforeDrive != null && (beforeDrive instanceof MultihostedDriveInfo))
                {
                    // Fill in blank drive paths in hosts_ from the
                    // matching sharing hosts of the drive before editing.

                    MultihostedDriveInfo beforeMHDrive = (MultihostedDriveInfo) beforeDrive;
                    makeSureHostInfoComplete(beforeMHDrive);
                    DriveSharingHostInfo[] beforeSharingHosts =
                        beforeMHDrive.getDriveSharingHosts();
                    int ilen = (beforeSharingHosts == null ? 0 : beforeSharingHosts.length);
                    int ihoslen = (hosts_ == null ? 0 : hosts_.length);
                    int i, j;
                    for (i = 0; i < ilen; i++)
                    {
                        if (beforeSharingHosts[i] == null) continue;
                        for (j = 0; j < ihoslen; j++)
                        {
                            if (hosts_[j] == null) continue;
                            // A listed host takes the path of the matching host in the earlier
                            // drive only when its own path is blank, so paths edited in this step
                            // are kept.
                            if (beforeSharingHosts[i].isSameHost(hosts_[j]) == true &&
                                Util.isBlank(hosts_[j].getDrivePath()))
                            {
                                hosts_[j].setDrivePath(
                                    beforeSharingHosts[i].getDrivePath());
                            }
                        } // end for j
                    } // end for i
                } // end if beforeDrive != null && instanceof MultihostedDriveInfo

                label1.setForeground(getBackground());
            } // end if drivePathOption

            // Redraws the rows so filled-in paths appear, then sizes the columns. For example, a
            // 400-pixel table gives each visible column 200 pixels, or the host column alone gets
            // all 400.
            displayHosts(hosts_);
            try
            {
                table.hideColumns(optionalColumns, !drivePathOption);
                if (drivePathOption)
                {
                    int half = table.getSize().width / 2;
                    table.setColumnWidth(COL_HOST_NAME, half);
                    table.setColumnWidth(COL_DRIVE_PATH, half);
                }
                else
                {
                    table.setColumnWidth(COL_HOST_NAME,
                        table.getSize().width);
                }
            }
            catch (InvalidRowColumnException e)
            {
                e.printStackTrace(Debug.out);
            }
            this.setWaitCursor(false);
        } // end if is != null
        else
        {
            debugPrint("itemStateChanged(): ATTENTION - untrapped event " +  obj);
        }
    } // end itemStateChanged


    /**
     * A new drive has nothing stored to look up, so it returns at once.
     */
    private void makeSureHostInfoComplete(MultihostedDriveInfo mhd)
    {
        if (mhd.isNewMultihostedDrive() == true) return; // nothing to do

        String cHost = null;

        // checking makes sure this step is done once per ADI
        if (mhd.isInfoComplete() == false)
        {
            HostInfo hinf = super.deviceMgmtInf_.getHostInfo(
                          mhd.getDeviceHostname(), false);
            if (hinf.isInfoComplete() == false)
            {
                super.deviceMgmtInf_.setCompleteHostInfo(hinf, false, false);
                hinf.setInfoComplete(false);
            }
        } // end if

        DriveInfo[] adis = mhd.getDriveInfoList();
        for (int i = 0; i < adis.length; i++)
        {
            if (adis[i].isInfoComplete() == false)
            {
                HostInfo hinf = super.deviceMgmtInf_.getHostInfo(
                    adis[i].getDeviceHostname(), false);
                if (hinf.isInfoComplete() == false)
                {
                    super.deviceMgmtInf_.setCompleteHostInfo(hinf, false, false);
                    hinf.setInfoComplete(false);
                }
            }
        }

        mhd.retrieveDrivePaths();
    } // end makeSureHostInfoComplete

    /**
     * Enables change and remove exactly when a row is selected; since the table allows single
     * selection, that is at most one row.
     */
    public void selectionChanged()
    {
        int[] rowList = table.getSelectedRows();

        boolean selected = (rowList != null && rowList.length > 0);

        if (selected)
            debugPrint("Sharing host row selected: " + getSelectedHost());

        changeButton.setEnabled(selected);
        removeButton.setEnabled(selected);
    }

} // end class PanelC
