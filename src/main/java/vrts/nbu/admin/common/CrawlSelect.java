/*
 * Lets the user check which hosts to analyse, in a one-column table whose rows are the
 * CrawlTableEntry objects of the shared CrawlWizardData. initialize fills the table from the data.
 * A click on a row's checkbox image, the space key, or the mark and unmark buttons change the
 * entries' selected flags, and each path then checks again whether any host is checked, to enable
 * or disable moving on. Because the table rows and the data's host list hold the same objects, the
 * checks made here are what CrawlPerform reads through getNextArgument.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CompositeIcon;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.RowClickedListener;
import vrts.common.utilities.SwingTableCellRenderer;
import vrts.common.utilities.TableSelectionListener;

public class CrawlSelect extends CrawlWizardPanel
        implements LocalizedConstants, CrawlWizardConstants, RowClickedListener, TableSelectionListener, ActionListener {
    private CommonTable commonTable_;
    private CommonImageButton clearAllButton_;
    private CommonImageButton selectAllButton_;
    private CrawlWizardData crawlWizardData_;

    public CrawlSelect(DefaultWizardPanelArgSupplier supplier) {
        super(CRAWL_WIZARD_PANEL_SELECT, supplier, LB_Select_Device_Host,
                LB_Specify_Hosts, false);
        debugHeader_ = "vrts.common.test.CrawlSelect";
    }

    protected Component createMainPanel() {
        setFooterText(LB_To_Begin_Analysis);

        // These two buttons act only on the highlighted rows, through actionPerformed and
        // changeRowsStates; selectAllButtonClicked and clearAllButtonClicked are separate and
        // cover every host.
        selectAllButton_ = new CommonImageButton(vrts.nbu.LocalizedConstants.URL_GF_MARK, vrts.LocalizedConstants.BT_Mark_Selected);
        clearAllButton_ = new CommonImageButton(vrts.nbu.LocalizedConstants.URL_GF_UNMARK, vrts.LocalizedConstants.BT_Unmark_Selected);

        selectAllButton_.setAlignment(2);
        clearAllButton_.setAlignment(2);

        selectAllButton_.setEnabled(true);
        clearAllButton_.setEnabled(true);

        selectAllButton_.addActionListener(this);
        clearAllButton_.addActionListener(this);

        try {
            CrawlImageCellRenderer hostsTableCellRenderer =
                    new CrawlImageCellRenderer(this);
            commonTable_ = CommonTable.getInstance();
            commonTable_.setMultipleSelectionAllowed(true);
            commonTable_.addSelectionListener(this);
            commonTable_.addRowClickedListener(this);
            commonTable_.addColumnsRows(new String[]{vrts.nbu.admin.LocalizedConstants.LB_Hosts}, 0);
            commonTable_.setColumnRenderer(0, hostsTableCellRenderer);
            // Space toggles every highlighted row while the table has focus, the keyboard
            // counterpart of clicking the checkbox image.
            ActionListener al = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    int[] selectedRows = commonTable_.getSelectedRows();
                    if (null != selectedRows && selectedRows.length > 0) {
                        toggleRowsStates(selectedRows);
                    }
                    return;
                }
            };
            commonTable_.registerKeyboardAction(al, KeyStroke.getKeyStroke(' '), JComponent.WHEN_FOCUSED);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Container clearAndSelectAllPanel = new JPanel(new GridLayout(0, 1));

        clearAndSelectAllPanel.add(selectAllButton_);
        clearAndSelectAllPanel.add(clearAllButton_);

        // The one-column grid stacks the buttons, and placing it at NORTH of a BorderLayout keeps
        // them at their natural height at the top instead of stretched along the east edge.
        Container tmp = new JPanel(new BorderLayout());
        tmp.add(clearAndSelectAllPanel, BorderLayout.NORTH);

        Container mainContainer = new JPanel(new BorderLayout(10, 10));
        mainContainer.add(tmp, BorderLayout.EAST);
        mainContainer.add(commonTable_, BorderLayout.CENTER);

        return (mainContainer);
    }

    public void initialize(Object initObject) {

        // Rows are removed first so that returning to this panel does not add every host a second
        // time.
        commonTable_.removeRows();

        // With no data the table stays empty and the data reference is cleared, so later reads of
        // crawlWizardData_ see null.
        if (initObject == null) {
            errorPrintln("initialize(Object): ERROR - object is null");
            crawlWizardData_ = null;
            return;
        }

        crawlWizardData_ = (CrawlWizardData) initObject;

        boolean anyEntriesSelected = false;

        for (CrawlTableEntry entry :
                (ArrayList<CrawlTableEntry>) crawlWizardData_.getHostArray()) {
            Object[] rows = {entry};
            // The entry is both the displayed cell value, drawn by CrawlImageCellRenderer, and the
            // row object that getRowObject returns.
            commonTable_.addRowLast(rows, entry, true);
            if (entry.isSelected()) {
                anyEntriesSelected = true;
            }
        }

        // Only the all-unchecked case changes the control; when some host is already checked, its
        // state is left as it was.
        if (anyEntriesSelected == false) {
            setEnabled(8102, false);
        }

    }

    /**
     * Get the number of the panel to be traversed to
     * upon clicking "Next".
     */
    public int getNextPanel() {
        return (CRAWL_WIZARD_PANEL_PERFORM);
    }

    /**
     * Get the number of the panel to be traversed to
     * upon clicking "Back".
     */
    public int getPreviousPanel() {
        return (CRAWL_WIZARD_PANEL_INTRO);
    }

    public void actionPerformed(ActionEvent ae) {
        // setBusy(true) returns the earlier state, so an event that arrives while another is being
        // handled sees true and is dropped.
        if (!setBusy(true)) {
            Object source = ae.getSource();

            if (source == selectAllButton_) {
                changeRowsStates(commonTable_.getSelectedRows(), true);
            } else if (source == clearAllButton_) {
                changeRowsStates(commonTable_.getSelectedRows(), false);
            }
            setBusy(false);
        }
    }

    /**
     * Guards actionPerformed against overlapping runs; it is read and written only through
     * setBusy, under busyLock_.
     */
    private boolean busyState_ = false;
    private Object busyLock_ = new Object();

    /**
     * Test-and-set that stores b and returns the old value. Example: from false, setBusy(true)
     * returns false and the caller proceeds; a second setBusy(true) before setBusy(false) returns
     * true.
     */
    private boolean setBusy(boolean b) {
        synchronized (busyLock_) {
            boolean oldState = busyState_;
            busyState_ = b;
            return (oldState);
        }
    }


    public void selectionChanged() {
    }

    public void processRowClickedEvent(RowClickedEvent event) {
        int[] selectedRows = commonTable_.getSelectedRows();

        int x = event.getX();
        int col = event.getColumn();

        // Since the event will be passed to us, whether we want it or
        // not, we need to decide if we want to actually do anything
        // with the event.
        // The column has to be the "checkbox" column (column zero)
        // and exactly one row must be selected
        if ((selectedRows.length == 1) && (col == 0)) {
            //    ...and the clicked point must be on the checkbox image,
            //         which is assumed to lie between an x of 0 and 16,
            //         inclusive
            if ((x >= 0) && (x <= 16)) {
                toggleRowsStates(selectedRows);
            }
        }
    }

    /**
     * Flips each highlighted row in order and updates the Next button after each one, so the
     * default button reflects the last row. Example: with rows 0 (unchecked) and 1 (checked)
     * highlighted, row 0 becomes checked, which enables Next and makes it the default. Row 1 then
     * becomes unchecked, the scan finds row 0 checked, Next stays enabled and Back becomes the
     * default.
     */
    private void toggleRowsStates(int[] selectedRows) {
        CrawlTableEntry entry = null;
        for (int i = 0; i < selectedRows.length; i++) {
            int rowToRefresh = selectedRows[i];
            try {
                entry = (CrawlTableEntry) commonTable_.getRowObject(rowToRefresh);
                entry.setSelected(!entry.isSelected());
                if (entry.isSelected()) {
                    nextButton.setEnabled(true);
                    getRootPane().setDefaultButton(nextButton);
                } else {
                    // Since this one isnt selected, we need
                    // to ascertain if any of the others are
                    // selected
                    int nRows = commonTable_.getRowCount();
                    boolean anySelected = false;
                    // The scan stops at the first checked row; Next is disabled only if no row is
                    // checked.
                    for (int j = 0; !anySelected && j < nRows; j++) {
                        entry = (CrawlTableEntry) commonTable_.getRowObject(j);
                        if (entry.isSelected()) anySelected = true;
                    }
                    nextButton.setEnabled(anySelected);
                    getRootPane().setDefaultButton(backButton);
                }

                // Redraws only column 0 of this row so the new check image shows.
                commonTable_.refreshCell(rowToRefresh, 0);
            } catch (InvalidRowColumnException invalidRowColumnException) {
                invalidRowColumnException.printStackTrace(Debug.out);
            }
        }
    }

    /**
     * Unlike toggleRowsStates, sets every highlighted row to the same state and decides the
     * enabled control once, after all rows are done, from a scan that stops at the first checked
     * row.
     */
    private void changeRowsStates(int[] selectedRows, boolean state) {

        CrawlTableEntry entry = null;
        for (int i = 0; i < selectedRows.length; i++) {
            int rowToRefresh = selectedRows[i];
            try {
                entry = (CrawlTableEntry) commonTable_.getRowObject(rowToRefresh);
                entry.setSelected(state);
                commonTable_.refreshCell(rowToRefresh, 0);
            } catch (InvalidRowColumnException invalidRowColumnException) {
                invalidRowColumnException.printStackTrace(Debug.out);
            }
        }

        int nRows = commonTable_.getRowCount();
        boolean anySelected = false;
        for (int i = 0; !anySelected && i < nRows; i++) {
            try {
                entry = (CrawlTableEntry) commonTable_.getRowObject(i);
            } catch (InvalidRowColumnException e) {
                e.printStackTrace(Debug.out);
            }
            if (entry.isSelected()) anySelected = true;
        }
        setEnabled(8102, anySelected);
    }

    /**
     * Unchecks every host in the data, not just the highlighted rows; the table shows the change
     * after refresh because its rows are the same entry objects.
     */
    public void clearAllButtonClicked() {
        CrawlTableEntry entry = null;
        ArrayList allEntries = crawlWizardData_.getHostArray();
        Iterator it = allEntries.iterator();
        while (it.hasNext()) {
            entry = (CrawlTableEntry) it.next();
            entry.setSelected(false);
        }
        commonTable_.refresh();
        setEnabled(8102, false);
    }

    /**
     * Checks every host in the data and enables the control without scanning.
     */
    public void selectAllButtonClicked() {
        CrawlTableEntry entry = null;
        ArrayList allEntries = crawlWizardData_.getHostArray();
        Iterator it = allEntries.iterator();
        while (it.hasNext()) {
            entry = (CrawlTableEntry) it.next();
            entry.setSelected(true);
        }
        commonTable_.refresh();
        setEnabled(8102, true);
    }

    /**
     * Passes the same data object, with the checks made here, on to the perform panel.
     */
    public Object getNextArgument() {
        return (crawlWizardData_);
    }

    /**
     * True for null, empty or whitespace-only text; for example, "  " gives true and " a " gives
     * false.
     */
    protected boolean isBlank(String s) {
        return ((s == null) || (s.trim().length() < 1));
    }

    /**
     * Draws a CrawlTableEntry as a checked or unchecked image followed by a host image, with the
     * host name as its text.
     */
    public static class CrawlImageCellRenderer extends SwingTableCellRenderer {
        protected ImageIcon checkedIcon_;
        protected ImageIcon unCheckedIcon_;
        protected ImageIcon hostIcon_;

        /**
         * One CompositeIcon is shared by all cells, so setValue must set both parts on every call
         * before passing it to setIcon.
         */
        CompositeIcon reusableIcon_;

        private final CrawlSelect crawlSelect;

        /**
         * Create a new CrawlImageCellRenderer object.
         */
        public CrawlImageCellRenderer(CrawlSelect crawlSelect) {
            this.crawlSelect = crawlSelect;
            checkedIcon_ = null;
            unCheckedIcon_ = null;
            hostIcon_ = null;
            reusableIcon_ = new CompositeIcon();

            checkedIcon_ = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_MARK);
            unCheckedIcon_ = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_UNMARK);
            hostIcon_ = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_server);
        }

        protected void setValue(JTable table, Object value, int row, int col, int state) {
            String displayString = null;

            if ((value != null) && value instanceof CrawlTableEntry) {
                CrawlTableEntry entry = (CrawlTableEntry) value;

                displayString = entry.getHostname();

                reusableIcon_.setFirstIcon(entry.isSelected() ? checkedIcon_ : unCheckedIcon_);
                reusableIcon_.setSecondIcon(hostIcon_);
                setIcon(reusableIcon_);
            }

            setText(displayString);
        }

    }
}
