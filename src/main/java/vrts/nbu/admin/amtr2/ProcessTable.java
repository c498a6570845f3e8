package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.DrillDownListener;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;

/**
 *  ProcessTable is a container that holds the JTable and
 *  JTabelModel for the process log tab.
 *  It provides a number of methods to interact with the
 *  process data.
 */

class ProcessTable extends Container
                   implements ProcessConstants, DrillDownListener {

    protected CommonTable commonTable = null;
    private JTable     jTable;
    private ProcessDataModel processModel;
    private SortedTableModel sortedModel = null;

    /* -- DRILL-DOWN AND SELECTION LISTENERS -- */
    private Vector drillDownListeners = new Vector(5);
    private Vector selectionListeners = new Vector(5);

    /**
    * Constructs the process table, using the default headers.
    * The param determines whether the fourth column uses an
    * alternate header.
    */
    public ProcessTable(boolean includeIMColumn) {

        setLayout (new BorderLayout());

        try {
            // get the process tab column headers
            String columnHeaders[] = new String[PROCESS_COLUMN_COUNT];
            for (int i = 0; i < columnHeaders.length; i++) {
                columnHeaders[i] = StringLocalizer.localizeProcFieldColumnHeader(i);
            }

            // replace the fourth header with the alternate one
            if (includeIMColumn) {
               // The alternate header is index 5 of the localized headers and replaces index 3.
               columnHeaders[3] = StringLocalizer.localizeProcFieldColumnHeader(5);
            }

            // get a common table instance
            commonTable = CommonTable.getInstance();

            // get the JTable from the CommonTable container
            jTable = commonTable.getTable();

            // set the default cell renderer for this table
            jTable.setDefaultRenderer(Object.class, new DefaultDataCellRenderer());

            // set table properties
            jTable.setRowSelectionAllowed(true);
            jTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

            // create the process data model and set it for the table
            processModel = new ProcessDataModel(columnHeaders);
            // The JTable shows the sorted wrapper, so its row indexes are in sorted order and must
            // be mapped back through sortedModel before use with processModel.
            sortedModel = new SortedTableModel(processModel);
            // CommonTable's own sorting is turned off; SortListener on the header does the
            // sorting, so a click is not handled twice.
            commonTable.setSortable(false);
            jTable.setModel (sortedModel);
            jTable.getTableHeader().addMouseListener(new SortListener (this));
            // The table starts sorted by column 0 ascending. SortListener starts with no previous
            // column, so the first click on column 0 sorts ascending again instead of toggling.
            sortedModel.sortByColumn(0, true);

            commonTable.setRowSelectionAllowed(true);
            commonTable.setMultipleSelectionAllowed(true);

            // add a selection listener to the table
            commonTable.addSelectionListener(
                new TableSelectionListener() {
                    public void selectionChanged() {
                        forwardSelectionNotification();
                    }
                }
            );

            commonTable.addDrillDownListener (this);
            add (commonTable, BorderLayout.CENTER);

        } catch (Exception e) {
            System.out.println("Unable to create process table: exception " + e.toString());
            e.printStackTrace();

            AttentionDialog ad = new AttentionDialog(Util.getFrame(this),
                                            Util.format(StringLocalizer.localizeMessageText("unable-to-create-table-message"),
                                                        StringLocalizer.localizeTabLabel("processes")),
                                            StringLocalizer.localizeFrameTitleId("warning-title"));
            
            ad.setVisible(true);
            ad.dispose();
        }
    }


    /**
    * Return a reference to the table model.
    */
    public ProcessDataModel getModel() {
        return processModel;
    }


    /**
    * Returns the selected processes as an array.
    */
    public ProcessData[] getSelectedProcesses() {
        // Returns null, not an empty array, when no rows are selected, and also when a selected
        // row cannot be mapped.
        ProcessData[] processes = null;
        int[] rows = commonTable.getSelectedRows();

        if (rows != null && rows.length > 0) {
            processes = new ProcessData[rows.length];
            try {
               // need to map between the sorted row index to the underlying table model
               // row index
               for(int i = 0; i < rows.length; ++i) {
                   int modelRowIndex = sortedModel.getSourceRow(rows[i], 0);
                   processes[i] = processModel.getProcess(modelRowIndex);
               }
            } catch (Exception e) {
               // return null if the selected rows could not be mapped
               return null;
            }
           
        }

        return processes;
    }


    /**
    * Get a total count of the number of processes in the table.
    */
    public int processCount() {
        // The sorted model has the same number of rows as the table shows.
        return sortedModel.getRowCount();
    }


    /**
    * Return whether any processes are selected.
    */
    public boolean processSelected() {
        // Reports false while the table is not showing, even if rows are selected.
        if (isShowing()) {
            int[] rows = commonTable.getSelectedRows();
            if (rows != null && rows.length > 0) {
                return true;
            }
        }
        return false;
    }


    /**
    * Select all processes in the table.
    */
    public void selectAllProcesses() {
        int count = sortedModel.getRowCount();
        // An empty table is skipped, since the interval (0, -1) would be invalid.
        if (count > 0)
            commonTable.setRowSelectionInterval(0, (count - 1));
    }
    

    /**
    * Receives DrillDown Events and then just passes them on to
    * the listeners registered with this table.
    */
    public void processDrillDownEvent(DrillDownEvent event) {
        // pass the event on to the frame
        forwardDrillDownEvent(event);
    }


    /**
    * Adds a drill down (double clicking) listener to this object.
    */
    public void addDrillDownListener(DrillDownListener listener) {
        drillDownListeners.addElement(listener);
    }


    /**
    * Fires a drill down event to this object's drill down listeners.
    * Each event has this table as its source.
    */
   protected void forwardDrillDownEvent(DrillDownEvent event) {
        // Each listener gets a new event with this table as source and an empty Point; the
        // location of the incoming event is not passed on.
        for (int i = 0; i < drillDownListeners.size(); i++) {
            ((DrillDownListener)drillDownListeners.elementAt(i)).processDrillDownEvent(
                        new DrillDownEvent(this, new Point ())
                                                                           );
        }
    }



    /**
    * Adds a selection listener to this object.
    */
    public void addSelectionListener(TableSelectionListener listener) {
        // Duplicates are not checked, so a listener added twice is notified twice.
        selectionListeners.addElement(listener);
    }


    /**
    * Removes a selection listener from this object.
    */
    public void removeSelectionListener(TableSelectionListener listener) {
        selectionListeners.remove(listener);
    }


    /**
    * Notifies this object's selection listeners of a selection change.
    */
    private void forwardSelectionNotification() {
        for (int i = 0; i < selectionListeners.size(); i++) {
             ((TableSelectionListener)selectionListeners.elementAt(i)).selectionChanged();
        }
    }

    /**
     * Sorts on a header click: clicking the same column again reverses the direction, and a new
     * column starts ascending.
     */
    protected static class SortListener extends MouseAdapter {

        int previousColumn;
        boolean ascending;
        private final ProcessTable processTable;

        /**
         * Creates a new SortListener.
         */

        protected SortListener (ProcessTable table) {
            processTable = table;
            previousColumn = -1;
            ascending = true;
        }

        /**
         * Matches previousColumn to the model's current sort column, so the next click on that
         * column reverses the order instead of restarting ascending.
         */
        public void reset() {
            previousColumn = -1;
            if(processTable.sortedModel.isSorted()) {
               processTable.commonTable.getColumnModel();
               previousColumn = processTable.sortedModel.getSortColumn();
            }
        }

        public void mouseClicked(MouseEvent event) {

            TableColumnModel columnModel = processTable.jTable.getColumnModel();
            // The click x gives a view column, which is converted to a model column so sorting
            // follows the column after reordering. Outside any column both calls give -1.
            int columnIndex = columnModel.getColumnIndexAtX (event.getX());
            columnIndex =
              processTable.jTable.convertColumnIndexToModel(columnIndex);

            if (columnIndex < 0)
                return;

            // Only single clicks sort. In a double click the second event has a click count of 2
            // and is ignored.
            if (event.getClickCount() == 1 && columnIndex != -1) {

                if (columnIndex == previousColumn)
                    ascending = !ascending;
                else
                    ascending = true;

               processTable.sortedModel.sortByColumn
                                    (columnIndex, ascending);

                previousColumn = columnIndex;
                // The selection is cleared because the row indexes point to other processes after
                // a new sort.
                processTable.commonTable.clearSelection();
            }
        }

        public int getColumn() {
            return previousColumn;
        }

        public boolean getAscending() {
            return ascending;
        }
    }
}
