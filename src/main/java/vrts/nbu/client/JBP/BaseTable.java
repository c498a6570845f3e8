/*
 * A white Swing panel that wraps one CommonTable and leaves loading, marking and selection to
 * subclasses through abstract hooks. The constructor makes the panel the table's row-click and
 * drill-down listener and attaches a popup menu with Mark and Unmark items. It also binds keys:
 * space calls markRow, keypad plus and minus call setMarked(2) and setMarked(0), and shift with
 * plus or minus calls setSelection(true) or setSelection(false). changeHeaders swaps whole column
 * layouts. Before rebuilding the columns from the new TableHeader, it saves the current widths and
 * view order into the old one. The cell renderers are static, so every instance shares them.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.DrillDownListener;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.RowClickedListener;
import vrts.common.utilities.SelectableColumnRenderer;
import vrts.common.utilities.TableCellDateTimeRenderer;

/*
 * The base class for JBP tables.
 */
public abstract class BaseTable
    extends JPanel
    implements RowClickedListener, DrillDownListener, LocalizedConstants,
        ClientConstants {

    /**
     * These stay null until the constructor's createPopupMenu call creates them, and they start
     * disabled.
     */
    CommonMenuItem markMI = null;
    CommonMenuItem unmarkMI = null;

    /**
     * One listener instance serves both a key binding and a popup item, so the key and the menu
     * run the same action.
     */
    TableActionListener tableActionListener =
                                                    new TableActionListener();
    MarkSelectedListener markSelectedListener =
                                                    new MarkSelectedListener();
    UnmarkSelectedListener unmarkSelectedListener =
                                                    new UnmarkSelectedListener();
    SelectDisplayedListener selectDisplayedListener =
                                                    new SelectDisplayedListener();

    /**
     * The table.
     */
    CommonTable table = null;

    /**
     * The table header currently shown.
     */
    TableHeader tableHeader = null;
    /**
     * Static renderers are shared by every BaseTable; getDateRenderer hands out this same
     * instance.
     */
    static TableCellDateTimeRenderer dateRenderer =
                                                new TableCellDateTimeRenderer();
    static JBPImageCellRenderer imageRenderer =
                                                new JBPImageCellRenderer();
    static SelectableColumnRenderer selectableColumnRenderer =
                                                new SelectableColumnRenderer();
    static AttentionDialog filterErrDlg = null;

    /**
     * Constructs the table for the object.
     */
    public BaseTable() {
        super();

        setBackground(Color.white);

        setLayout(new BorderLayout(0, 0));

        // If any step throws, the remaining steps are skipped without notice, so the panel may end
        // up without the table added or without some key bindings.
        try {
            table = CommonTable.getInstance();

            table.addRowClickedListener(this);
            table.addDrillDownListener(this);
            table.setAutoResizeOff();

            // Must run after table is assigned, since the popup is armed on the table's mouse
            // events.
            createPopupMenu().armMouse(table);

            table.registerKeyboardAction(tableActionListener,
                                         KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0),
                                         JComponent.WHEN_FOCUSED);

            table.registerKeyboardAction(markSelectedListener,
                                         KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0),
                                         JComponent.WHEN_FOCUSED);

            table.registerKeyboardAction(unmarkSelectedListener,
                                         KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0),
                                         JComponent.WHEN_FOCUSED);

            // The action command "S" or "U" lets one SelectDisplayedListener tell shift+plus
            // (select) from shift+minus (deselect).
            table.registerKeyboardAction(selectDisplayedListener,
                                         "S",
                                         KeyStroke.getKeyStroke(KeyEvent.VK_ADD, KeyEvent.SHIFT_MASK),
                                         JComponent.WHEN_FOCUSED);

            table.registerKeyboardAction(selectDisplayedListener,
                                         "U",
                                         KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, KeyEvent.SHIFT_MASK),
                                         JComponent.WHEN_FOCUSED);

            add(BorderLayout.CENTER, table);
        }
        catch (Exception ex) {
        }
    }

    /**
     * Creates the popup menu.
     */
    CommonPopupMenu createPopupMenu() {
        CommonPopupMenu popupMenu = new CommonPopupMenu();
        // A heavyweight popup is used, so the menu can show above heavyweight components.
        popupMenu.setLightWeightPopupEnabled(false);

        markMI = new CommonMenuItem(MARK,
                                    vrts.nbu.LocalizedConstants.URL_GF_MARK);
        markMI.addActionListener(markSelectedListener);
        markMI.setEnabled(false);

        popupMenu.add(markMI);

        unmarkMI = new CommonMenuItem(UNMARK,
                                      vrts.nbu.LocalizedConstants.URL_GF_UNMARK);

        unmarkMI.addActionListener(unmarkSelectedListener);

        unmarkMI.setEnabled(false);
        popupMenu.add(unmarkMI);

        return popupMenu;
    }

    /*
     * Sets the display to marked.
     */
    abstract void setMarked(int flags);

    /**
     * Sets the display to selected.
     */
    abstract void setSelection(boolean value);

    /*
     * Clears all the data from the table.
     */
    public abstract void clearTable();

    /**
     * Refreshes the date columns.
     */
    public abstract void refreshDateColumns();

    /*
     * Loads the table.
     */
    public abstract void loadTable(BRTreeNode node);

    /*
     * Reloads the table.
     */
    public abstract void reloadTable();

    /*
     * Handles the RowClickedEvent.
     */
    public abstract void processRowClickedEvent(RowClickedEvent event);

    /*
     * Handles the DrillDownEvent.
     */
    public abstract void processDrillDownEvent(DrillDownEvent event);

    /*
     * Returns the Headers for this object.
     */
    public abstract TableHeader getDefaultTableHeader();

    /**
     * Returns a cell renderer used to render the date columns.
     */
    public static TableCellDateTimeRenderer getDateRenderer() {
        return dateRenderer;
    }

    /**
     * Marks the current row.
     */
    protected void markRow() {};

    /**
     * Removes all the columns.
     */
    public void removeColumns() {
        table.removeColumns();
    }

    /**
     * Changes the Header for the Table
     */
    public void changeHeaders(TableHeader tableHeader) {
        // Identity check: passing the header already shown skips the rebuild, even if its columns
        // were removed through removeColumns.
        if (tableHeader == this.tableHeader) {
            return;
        }
        try {
            TableColumn currColumn = null;
            // On the first call no header is shown yet, so nothing is saved.
            if (this.tableHeader != null) {
                TableColumnModel currTableColumnModel = table.getColumnModel();
                // Walks the view positions of the old header and stores each column's width under
                // its model index, along with which model index sits at that view position. For
                // example, if the column with model index 2 was dragged to view 0 at width 80,
                // then preferredSize[2] = 80 and view 0 maps to 2. The column model must hold at
                // least headers.length columns, otherwise getColumn throws and the catch leaves
                // the shown header unchanged.
                int numberOfColumns = this.tableHeader.headers.length;
                for (int i = 0; i < numberOfColumns; i++) {
                    currColumn = currTableColumnModel.getColumn(i);
                    int currModelIndex = currColumn.getModelIndex();
                    this.tableHeader.preferredSize[currModelIndex] =
                                                        currColumn.getWidth();
                    this.tableHeader.setModelIndexForView(i, currModelIndex);
                }
            }
            table.removeColumns();

            // Orders the titles by the saved view order: with headers {A,B,C} and view-to-model
            // map [2,0,1], the result is {C,A,B}.
            String dupHeaders[] = new String[tableHeader.headers.length];
            for (int i = 0; i < dupHeaders.length; i++)
                dupHeaders[i] = tableHeader.headers[tableHeader.getModelIndexForView(i)];

            table.addColumnsRows(dupHeaders, 0);
            TableColumnModel tableColumnModel = table.getColumnModel();
            for (int i = 0; i < tableHeader.headers.length; i++) {
                currColumn = tableColumnModel.getColumn(i);
                int modelIndex = tableHeader.getModelIndexForView(i);
                // Renderers are indexed by model index; a null entry keeps the table's default
                // renderer for that column.
                DefaultTableCellRenderer cellRenderer = tableHeader.renderers[modelIndex];
                if (cellRenderer != null)
                    currColumn.setCellRenderer(cellRenderer);
                // Points the view column at the data column recorded in modelIndex, so it reads
                // the right data after reordering.
                currColumn.setModelIndex(tableHeader.modelIndex[modelIndex]);
                currColumn.setPreferredWidth(
                                    tableHeader.preferredSize[modelIndex]);
                // The same width is applied through the column and both table setters, so the
                // table reports it consistently.
                table.setColumnWidth(i, tableHeader.preferredSize[modelIndex]);
                table.setColumnPreferredWidth(i,
                                    tableHeader.preferredSize[modelIndex]);
            }
            // The new header is recorded only after every column is built; if anything failed
            // earlier, the old header stays recorded even though its columns may already be gone.
            this.tableHeader = tableHeader;
        } catch (Exception ex) {
        }
    }

    /**
     * Updates the images in the table.
     */

    public void updateImages() {
        // Refreshes only column 0.
        table.refreshColumn(0);
    }

    /**
     * Unmarks all of the items
     */
    public void unmarkAll() {
        // Changes no mark state here; it only refreshes column 0 through updateImages.
        updateImages();
    }

    private class TableActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // markRow is empty by default, so space does nothing unless a subclass overrides it.
            markRow();
        }
    }

    private class MarkSelectedListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Flag 2 means marked and 0 unmarked, the same values DirectoryDateObject keeps in
            // m_selectionState, where 1 means partly marked.
            setMarked(2);
        }
    }

    private class UnmarkSelectedListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            setMarked(0);
        }
    }

    private class SelectDisplayedListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            boolean select = false;

            // Any command other than "S", such as "U", leads to setSelection(false).
            if (e.getActionCommand().equals("S"))
                select = true;
            setSelection(select);
        }
    }
}
