package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.RowClickedListener;
import vrts.common.utilities.Util;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.DeviceDiscoveryAgent;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.StorageUnitAgent;
import vrts.nbu.admin.icache.StorageUnitInfo;

/**
 * This page displays the storage units that were discovered and it allows the
 * user to choose which ones to put into the nbu configuration.
 *
 * Once the user hits "Next", the storage units are added to the configuration.
 *
 *
 */
public
class StunitPage extends DeviceWizardPanel
    implements RowClickedListener, ExecuteWizardPanel {

    private MultilineLabel label2_;
    private CommonTable table_;

    // definitions discovered on host
    private Vector definitions_;

    /**
     * Ctor.
     *
     * @param wizardPanelArgSupplier DefaultWizardPanelArgSupplier
     */
    public StunitPage(DefaultWizardPanelArgSupplier wizardPanelArgSupplier) {
        super(DEV_WIZARD_PANEL_STUNIT,
              wizardPanelArgSupplier,
              LocalizedConstants.LB_StunitPage_0,
              LocalizedConstants.LB_StunitPage_1,
              false);
        super.debugHeader_ = "DEVWIZ.StunitPage";
    }

    /**
     * Creates the main panel for this page consisting of the
     * table for the selection of storage units.
     *
     * @return Component
     */
    protected Component createMainPanel() {
        JPanel panel = new JPanel();

        this.label2_ =
            new MultilineLabel(LocalizedConstants.FMT_StunitPage_2);

        // A failure while building the table is only printed at debug level 4; the layout below
        // still runs.
        try {
            table_ = CommonTable.getInstance();
            table_.setMultipleSelectionAllowed(true);
            table_.addRowClickedListener(this);

            String[] colNames =
            { vrts.nbu.LocalizedConstants.CH_Storage_Unit };

            // The table starts with zero rows; initialize() fills it each time the page is
            // entered.
            table_.addColumnsRows(colNames, 0);

            // Apply image renderer
            //
            StunitImageCellRenderer renderer =
                                  new StunitImageCellRenderer();
            table_.setColumnRenderer(0, renderer);
            table_.setShowGrid(false);

            // provide keyboard support for clicking the checkbox
            ActionListener actionListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    int[] rows = table_.getSelectedRows();
                    if (rows != null && rows.length > 0) {
                        // only deal with rows when user selects storage units
                        // and hits "space"; so do nothing if no rows are
                        // highlighted
                        StunitPage.this.toggleRowsStates(rows);
                    }
                }
            };

            // Space toggles every highlighted row at once. A mouse click toggles only when exactly
            // one row is selected.
            table_.registerKeyboardAction(actionListener,
                    KeyStroke.getKeyStroke(' '),
                    JComponent.WHEN_FOCUSED);
        } catch (Exception jt) {
            if (Debug.doDebug(4))
                jt.printStackTrace(Debug.out);
        }

        panel.setLayout(new GridBagLayout());

        DeviceWizardPanel.constrain(this.label2_, panel, GridBagConstraints.NORTHWEST,
              GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20),
              0.0D, 0.0D, 0, 1);

        DeviceWizardPanel.constrain(this.table_, panel, GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.BOTH,
                                    new Insets(0, 0, 0, 24),
                                    1.0D, 1.0D, 0, 0);

        return panel;
    }

    /**
     * @param arg Object containing information passed from previous page.
     * For this page, it is assumed to be a Vector.
     */
    public void initialize(Object arg) {
        String host = DeviceWizardPanel.getHostname();

        // label2_ is created in createMainPanel, so that must run before initialize.
        this.label2_.setText(
                    this.format(LocalizedConstants.FMT_StunitPage_2, host));

        // arguments come as a Vector of StorageUnitWrapper objects
        if (arg == null) {
            // A null arg or a non-Vector arg gives an empty list, so the table is only cleared.
            definitions_ = new Vector();
        } else if (!(arg instanceof Vector)) {
            debugPrint("initialize(): ERROR - arg is not a Vector");
            definitions_ = new Vector();
        } else {
            definitions_ = (Vector)arg;
        }

        // clear table
        table_.removeRows();

        int numDefs = definitions_.capacity();

        for (int i = 0; i < numDefs; i++) {
            StorageUnitWrapper wrapper = null;

            try {
                // Elements that are null or not StorageUnitWrapper are skipped without a message.
                wrapper = (StorageUnitWrapper)definitions_.elementAt(i);
            } catch (Exception cex) {
                wrapper = null;
            }
            if (wrapper != null) {
                // Every unit starts selected on each visit, so earlier choices on this page are
                // discarded.
                wrapper.setSelected(true);
                // The wrapper is both the single cell value and the row object; later code casts
                // getRowObject results back to StorageUnitWrapper.
                table_.addRowLast(new Object [] { wrapper },
                                  wrapper, true);
            }
        }
    }

    public void processRowClickedEvent(RowClickedEvent event) {
        // determine which row
        int[] rows = table_.getSelectedRows();
        int row = event.getRow();
        int x = event.getX();
        int col = event.getColumn();

        /*
         * check in, if exactly one row AND the check
         * box is being clicked: column 0, x-pos [0..16]
         */
        if (rows.length == 1 && col == 0 && x >= 0 && x <= 16) {
            debugPrint("processRowClickedEvent(): User clicked checkbox.");

            // The row toggled is the single selected row, not event.getRow().
            changeRowState(rows[0]);
        }
    }

    /**
     * Sets state of the element at the row specified where
     * "row" refers to the visual display position in the table.
     *
     * @param row int - visual order of the wrapper object for storage unit in the table
     */
    private void changeRowState(int row) {
        try {
            StorageUnitWrapper wrapper = (StorageUnitWrapper)table_.getRowObject(row);

            wrapper.setSelected(!wrapper.isSelected());

            // Only on a business server is control 8102 updated. Selecting enables it at once;
            // deselecting rescans all rows, because others may still be selected.
            if (isBusinesServer()) {
                if (wrapper.isSelected()) {
                    this.setEnabled(8102, true);
                } else {
                    updateNextButton();
                }
            }

            // refresh the checkbox column
            table_.refreshCell(row, 0);
        } catch (InvalidRowColumnException irce)
        {
            if (Debug.doDebug(4))
                irce.printStackTrace(Debug.out);
        }
    }

    /**
     * Determines whether or not the argument corresponds to
     * a nbu status code where the user needs to be
     * advised that a device or storage unit is unreachable
     * from the host.
     *
     * @param statusCode int - status code from action on device/storage unit
     * @return boolean - set if the status code corresponds to an unreachable condition
     */
    private boolean isUnreachableCode(int statusCode) {
        // Only codes 25 and 37 count; every other code, 0 included, returns false.
        switch (statusCode) {
        case 25:
        case 37:
            return true;

        default:
            break;
        }

        return false;
    }

    /**
     * Called by WizardEngine before user reaches this page.
     * For this page, nothing needs to be done.
     */
    public void startExecution() {
    }

    /**
     * Configure the nbu environment by adding the storage units
     * the user selected to the configuration.
     *
     * @return boolean - always true
     */
    public boolean nextClicked() {
        // The adds run on this thread before returning, and the wait cursor covers the whole loop.
        this.setWaitCursor(true);
        configureStorageUnits();
        this.setWaitCursor(false);

        // Always true, so failures shown in dialogs never keep the user on this page.
        return true;
    }

    /**
     * Make calls to the nbu to add the selected storage units
     * to the configuration.
     */
    private void configureStorageUnits() {
        boolean doDebug = Debug.doDebug(4);
        int numDefs = definitions_.capacity();
        // In simulation mode the loop only walks the selected units and logs them; nothing is
        // added.
        boolean useSimulation = DeviceDiscoveryAgent.isSimulating();
        StorageUnitAgent agent = getStorageUnitAgent();

        for (int i = 0; i < numDefs; i++) {
            StorageUnitWrapper wrapper = null;

            try {
                wrapper = (StorageUnitWrapper)definitions_.elementAt(i);
            } catch (Exception cex) {
                wrapper = null;
            }

            if (wrapper == null) {
                continue;
            }
            // Units the user unchecked are left out of the configuration.
            if (!wrapper.isSelected()) continue;

            // get the storage unit
            StorageUnitInfo unit = wrapper.getStorageUnit();

            if (doDebug) {
                debugPrint("configureStunits(): storage unit: " + unit);
            }

            if (useSimulation == false) {
                try {

                    // add the storage unit
                    ServerPacket packet = agent.addStorageUnit(unit);
                    // A null packet ends the loop, so the remaining selected units are not
                    // attempted.
                    if (packet == null) break;
                    if (doDebug) debugPrint("configureStunits(): packet: " + packet);

                    int statusCode = packet.getStatusCode();
                    // Besides 0, codes 226 and 242 also count as success. Each failure shows its
                    // own dialog, and the loop goes on to the next unit.
                    if (packet.getException() != null ||
                        (!(statusCode == 0 || statusCode == 226 || statusCode == 242)))
                    {
                        // nbu error - display a dialog explaining the reason for failure
                        Object[] args = {unit.getLabel(), getFormattedNBUErrMsg(packet)};
                        String str = LocalizedConstants.FMT_Unable_to_create_stunit_nameArg;
                        this.displayErrorMessage(Util.format(str, args));

                        if (isUnreachableCode(statusCode)) {
                            // FIXME: set host unreachable
                            debugPrint("configureStunit(): ADD CODE "
                                       + " - set host unreachable: "
                                       + getHostname());
                        }

                    } // else success!
                } catch (Exception ex) {
                    // An exception while adding one unit is printed at any debug level and shown
                    // in a dialog, and the loop continues with the next unit.
                    ex.printStackTrace(Debug.out);
                    Object[] args = {unit.getLabel(), ex.toString()};
                    String str = LocalizedConstants.FMT_Unable_to_create_stunit_nameArg;
                    this.displayErrorMessage(Util.format(str, args));
                }
            }
        }
    }

    /**
     * Return the caller to the page to display after this one.
     *
     * @return int - the page following this one
     */
    public int getNextPanel() {
        // The following page is always the last, whatever was added.
        return DEV_WIZARD_PANEL_END;
    }

    /**
     * Return object to be passed as argument to next page.
     *
     * @return null
     */
    public Object getNextArgument() {
        // The next page receives no argument.
        return null;
    }

    /**
     * Given an array of rows containing objects, toggle the row from
     * true to false in terms of its "selected" state.
     *
     * @param rows int[]
     */
    private void toggleRowsStates(int[] rows) {
        Object rowobj = null;
        boolean somethingSelected = false;

        for (int i = 0; i < rows.length; i++) {
            // get the row number and reverse its "selected" state
            int row = rows[i];

            try {
                rowobj =
                    table_.getRowObject(row);
                StorageUnitWrapper wrapper = (StorageUnitWrapper)rowobj;

                // Each row flips on its own, so a mixed selection swaps states instead of becoming
                // all checked or all unchecked.
                wrapper.setSelected(!wrapper.isSelected());

                if (wrapper.isSelected()) {
                    somethingSelected = true;
                }

                // refresh the checkbox column
                table_.refreshCell(row, 0);
            } catch (InvalidRowColumnException irce)
            {
                irce.printStackTrace(Debug.out);
            }
        }

        // Control 8102 is enabled if any toggled row ended up selected. Otherwise all rows are
        // rescanned, because rows that were not toggled may still be selected.
        if (isBusinesServer()) {
            if (somethingSelected) {
                this.setEnabled(8102, true);
            } else {
                updateNextButton();
            }
        }
    }

    /**
     * Helper that examines the state of all rows containing storage units.
     * If any of these has their "selected" state set true, then this method
     * sets the "next" button to the enabled state.  Otherwise, ensure the
     * "next" button is disabled.
     */
    private void updateNextButton() {
        // Outside a business server, control 8102 is left as it is.
        if (!isBusinesServer()) return;

        StorageUnitWrapper wrapper = null;
        boolean anySelected = false;

        int rows = table_.getRowCount();
        for (int i = 0; i < rows; i++) {
            try {
                // A row whose lookup fails is printed and counts as unselected.
                wrapper = (StorageUnitWrapper)table_.getRowObject(i);

                if (wrapper.isSelected()) {
                    anySelected = true;
                    break;
                }
            } catch (InvalidRowColumnException irce)
            {
                irce.printStackTrace(Debug.out);
            }
        }

        // With an empty table nothing is selected, so this disables control 8102.
        this.setEnabled(8102, anySelected);
    }
}
