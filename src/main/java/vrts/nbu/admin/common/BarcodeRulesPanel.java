/*
 * Lists the barcode rules of one media manager host in a multi-select table, above New, Change and
 * Delete buttons. The buttons are public and carry the action commands "new-barcode-rule",
 * "change-barcode-rule" and "delete-barcode-rule" for an outside listener. initialize sets the
 * host header and calls display, which refills the rows and keeps each BarcodeRuleInfo as its row
 * object. getSelectedBarcodeRules reads those objects back. Change and Delete are enabled only
 * while at least one row is selected: selectionChanged keeps them in step, and display disables
 * them because clearing the rows drops the selection.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Image;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.StopWatch;
import vrts.common.utilities.SwingTable;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.BarcodeRuleInfo;

final class BarcodeRulesPanel extends JPanel implements LocalizedConstants, MediaManagerConstants, TableSelectionListener {

    /**
     * Public so the owner can attach listeners; the panel itself registers none.
     */
    public CommonImageButton addButton;
    public CommonImageButton changeButton;
    public CommonImageButton deleteButton;

    private String mmhost_ = "";
    private SwingTable table;
    private MultilineLabel tableLabel;
    private static int TABLE_HEIGHT = 100; // Height of table

    /**
     * The images are loaded once per class and shared by all instances.
     */
    private static Image barcode_rule = Util.getImage(Util.getURL(GFl_barcode_rule));
    private static Image volume = Util.getImage(Util.getURL(GFs_volume));

    private static int LABEL_WIDTH = 300; // Width of multiline label

    public BarcodeRulesPanel() {
        super();
        setBorder(new EmptyBorder(8, 8, 8, 8));
        StopWatch.start("CONSTRUCTOR-BarcodeRulesPanel");

        // Create a table with the Bar Code Rule Table Columns
        try {
            // Column headers come from a blank BarcodeRuleInfo, and the table starts with zero
            // rows.
            table = new SwingTable();
            table.setMultipleSelectionAllowed(true);
            // The panel is its own selection listener and receives selectionChanged calls.
            table.addSelectionListener(this);
            BarcodeRuleInfo rule = new BarcodeRuleInfo();
            int numColumns = rule.getNumberTableColumns();
            String columnHeader[] = new String[numColumns];
            for (int i = 0; i < numColumns; i++) {
                columnHeader[i] = rule.getTableColumnHeader(i);
            }
            table.addColumnsRows(columnHeader, 0);

            table.setShowGrid(false);
            for (int i = 0; i < numColumns; i++) {
                table.fitColumnWidthToHeaderText(i);
            }
        } catch (Exception e) {
            // Setup errors are only printed at debug level 4, and construction of the rest of the
            // panel continues.
            if (Debug.doDebug(4)) {
                e.printStackTrace(Debug.out);
            }

        }
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridLayout(1, 3, 5, 5));
        addButton = new CommonImageButton(vrts.LocalizedConstants.BTe_New);
        changeButton = new CommonImageButton(BT_Change_h);
        deleteButton = new CommonImageButton(vrts.LocalizedConstants.BT_Delete);
        // These command strings match the mode names used by BarcodeRuleDialog.
        addButton.setActionCommand("new-barcode-rule");
        changeButton.setActionCommand("change-barcode-rule");
        deleteButton.setActionCommand("delete-barcode-rule");
        buttonPanel.add(addButton);
        buttonPanel.add(changeButton);
        buttonPanel.add(deleteButton);

        // Main Panel
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(5, 5));
        // initialize rewrites this header with the host name it is given.
        tableLabel = new MultilineLabel(getTableHeader("host.example"));
        tableLabel.setSize(LABEL_WIDTH, 1);
        mainPanel.add(tableLabel, BorderLayout.NORTH);
        mainPanel.add(table, BorderLayout.CENTER);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new StackLayout(1, 8));
        // Create the top description panel
        topPanel.add(createDescriptionPanel(), "Left Wide");

        setLayout(new BorderLayout(0, 0));
        add(topPanel, BorderLayout.NORTH);
        add(mainPanel, BorderLayout.CENTER);
    }

    private Component createDescriptionPanel() {
        // The image sits west of the wrapped description text.
        Component newLine1 = new MultilineLabel(LB_BarcodeRulesPanel_text);
        Component barcodeCanvas = new LightImageCanvas(barcode_rule, this);
        JPanel panel = new JPanel();
        newLine1.setSize(300, 1);
        panel.setLayout(new BorderLayout(8, 8));
        panel.add(newLine1, BorderLayout.CENTER);
        panel.add(barcodeCanvas, BorderLayout.WEST);
        return panel;
    }

    /**
     * Initialize the Bar Code Rules Panel with a hostname and then calls
     * 'display(BarcodeRuleInfo[])' with the rules specified in 'rules'.
     */
    public void initialize(String hostname, BarcodeRuleInfo[] rules) {
        // A null host is shown as an empty name.
        mmhost_ = ((hostname == null) ? "" : hostname);
        tableLabel.setText(getTableHeader(mmhost_));
        display(rules);
    }

    /**
     * Populates the table with the list of given BarcodeRuleInfo objects.
     */
    public void display(BarcodeRuleInfo rules[]) {
        // Clearing the rows removes any selection, so Change and Delete are disabled to match.
        table.removeRows();

        changeButton.setEnabled(false);
        deleteButton.setEnabled(false);

        if (rules == null) {
            return;
        }
        // rows counts only non-null rules, so table indexes stay contiguous. For example, [A,
        // null, B] fills rows 0 and 1.
        int rows = 0;
        for (int i = 0; i < rules.length; i++) {
            if (rules[i] == null) {
                debugPrint("display(): ERROR - BarcodeRuleInfo[" + i + "] is null");
                continue;
            }

            table.addRowsLast(1);
            try {
                int numColumns = rules[i].getNumberTableColumns();
                for (int j = 0; j < numColumns; j++) {
                    table.setValueAt(rules[i].getColumnValue(j), rows, j);
                }
                // Column 0 of each row also carries the volume icon.
                table.setImageAt(volume, rows, 0);
                table.setRowObject(rows, rules[i]);
            } catch (InvalidRowColumnException exrc) {
                if (Debug.doDebug(4)) {
                    exrc.printStackTrace(Debug.out);
                }
                debugPrint("display(): ERROR: problems loading rows into table.");
            }
            rows++;
        }
    }

    private String getTableHeader(String host) {
        return Util.format(FMT_Barcode_rules_stored_on_Media_Manager_host_hostArg, host);
    }

    /** Returns the array of selected barcoderules */
    public BarcodeRuleInfo[] getSelectedBarcodeRules() {

        // Returns null, not an empty array, when nothing is selected.
        int[] rows = table.getSelectedRows();
        boolean isSelection = (rows != null) && (rows.length > 0);
        if (!isSelection) {
            return null;
        }

        int len = rows.length;
        BarcodeRuleInfo rules[] = new BarcodeRuleInfo[len];
        for (int i = 0; i < len; i++) {
            try {
                // A failed lookup leaves that array entry null.
                rules[i] = (BarcodeRuleInfo) table.getRowObject(rows[i]);
            } catch (InvalidRowColumnException ex) {
                // Should NEVER happen
            }
        }
        return rules;
    }

    /** Returns the BarcodeRuleInfo for the selected row or else null */
    public BarcodeRuleInfo getSelectedBarcodeRule() {
        // Only the first selected rule is returned, even when several rows are selected.
        BarcodeRuleInfo rules[] = getSelectedBarcodeRules();
        if (rules == null || rules.length < 1 || rules[0] == null) {
            return null;
        }
        return rules[0];
    }

    /**
     * Called by the table on every selection change.
     */
    public void selectionChanged() {
        debugPrint("Selection Event: ");
        int[] rows = table.getSelectedRows();
        boolean isSelection = (rows != null) && (rows.length > 0);
        debugPrint(" Row selected? " + isSelection);

        changeButton.setEnabled(isSelection);
        deleteButton.setEnabled(isSelection);
    }

    /**
     * Messages print at debug level 8, prefixed with the panel name.
     */
    protected void debugPrint(String s) {
        Debug.println(8, "BarcodeRulesPanel-> " + s, true);
    }
}
