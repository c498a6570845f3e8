/*
 * Builds a Swing container around the shared CommonTable, with the table in the centre and a
 * status bar below it. Job data passes through three stacked models: OrderedJobModel holds the
 * jobs, FilteredJobModel wraps it, and SortedJobModel wraps that and is the model the JTable
 * displays, so row indices from the table are sortedModel rows. Header clicks go to SortListener,
 * which re-sorts sortedModel. Selection and drill-down notifications from CommonTable are relayed
 * to listeners registered here. setFilters passes filters to the filtered model and keeps column
 * widths in step with the filters' hidden columns.
 */
package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.DrillDownListener;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.reporter.util.AbstractTableModelDecorator;

/**
 * Container for table that displays activity data.
 */

class JobsTable extends Container implements ActivityMonitorConstants, 
                                             DrillDownListener 
{
    /**
     * Static, so each construction overwrites the column names shared by every JobsTable.
     */
    private static String[] headers;
     
    private static int[] fieldCodeForColumn;
    
    private static boolean hidingInitialized = false;
    
    /**
     * Translated name of the first activity column, computed once when the class loads. The insert
     * listener compares the sort column's name with it to tell whether the table is sorted by job
     * id.
     */
    private static String jobIdColumnName = ResourceTranslator.translateDefaultBundle (ACTIVITY_COLUMN_NAMES[0][0],
                                                                                       ACTIVITY_COLUMN_NAMES[0][1]);
    
    // Event listeners
    private Vector selectionListeners = new Vector(5);
    private Vector drillDownListeners = new Vector(5);
    /**
     * Listener currently registered on filters, kept so it can be removed when setFilters replaces
     * them.
     */
    private JobFilterListener filterListener = null;
    private JobFilters filters = null;
    private boolean hidingColumns = false;

    /**
     * Stays null if construction fails before the status bar is created, a case setMasterServer
     * checks for.
     */
    private StatusBar statusBar = null;
    
    /**
     * Package-visible and obtained from CommonTable.getInstance, so SortListener can reach it to
     * clear the selection.
     */
    CommonTable commonTable = null;
    private JTable jTable;

    private boolean[] hideColsCur = null;

    public static int DELETING = -1;
    public static int ADDING = 1;
    public static int CHANGING = 0;
    
    /**
     * Rows selected in the table and rows passed to getJob refer to sortedModel, the outermost of
     * these three.
     */
    private OrderedJobModel orderedModel;
    private SortedJobModel sortedModel;
    private FilteredJobModel filteredModel;

    /**
     * Creates a new job table.
     */
    
    public JobsTable () {
        setLayout(new BorderLayout());

        // Column names are read before the models are built, because OrderedJobModel is given
        // them.
        headers = StringLocalizer.getActivityColumnNames ();

	// Any exception while building the table leads to a warning dialog, and the fields not yet
	// set, such as statusBar, are left unset.
	try {
            // start Common Table
            commonTable = CommonTable.getInstance ();
            jTable = commonTable.getTable();
            jTable.setDefaultRenderer (Object.class,
                                        new DefaultDataCellRenderer ());
            jTable.setRowSelectionAllowed(true);

            // 1000 is only the initial capacity of the job vector.
            orderedModel = new OrderedJobModel(new Vector(1000), headers);
            filteredModel = new FilteredJobModel(orderedModel);
            // sortedModel wraps filteredModel, which wraps orderedModel; sortedModel is the model
            // handed to the table below.
            sortedModel = new SortedJobModel(filteredModel);

            // Rewrites the table selection after rows are inserted, except during the initial
            // load.
            sortedModel.addTableModelListener(new TableModelListener () {
                public void tableChanged (TableModelEvent tme) {
                    if (orderedModel.initialLoadInProgress() ||
                        tme.getType() != TableModelEvent.INSERT) {
                        // only row insertions outside the initial load
                        // affect the selection
                        return;
                    }

                    // When the table is not sorted, only a selection on row 0 is dropped, and
                    // other selected rows stay as they are.
                    if (sortedModel.isSorted() == false) {
                        // not sorted: clear the selection of row 0
                        if (jTable.isRowSelected(0)) {
                            jTable.removeRowSelectionInterval(0,0);
                        }
                        return;
                    }

                    // we are sorted, get the sorted column
                    int iSortedColumn = sortedModel.getSortColumn();

                    // Only a sort on the job id column with more than one row triggers the
                    // remapping below; any other sort column leaves the selection unchanged.
                    String sName =
                        sortedModel.getColumnName (iSortedColumn);

                    // check to see if JOB ID
                    if (sName.equals (jobIdColumnName) &&
                        jTable.getRowCount() > 1) {
                        // sorted by JOB ID: get the selected rows,
                        // clear the selection and re-select the
                        // adjusted rows

                        int[] iSelections = jTable.getSelectedRows();

                        // have the selections, now clear
                        jTable.clearSelection();

                        // Each selected row moves up one when sorting is ascending and stays put
                        // when descending, and row 0 is dropped. For example, the selection {0, 3,
                        // 5} becomes {2, 4} when ascending and {3, 5} when descending.
                        for (int i=0; i < iSelections.length; i++) {
                            if (iSelections[i] <= 0) {
                                // row 0 is not re-selected
                                continue;
                            }

                            // reset the selection in common table
                            if (sortedModel.getIsSortAscending()) {
                                jTable.addRowSelectionInterval
                                    (iSelections[i] -1 , iSelections[i] -1);
                            }
                            else {
                                jTable.addRowSelectionInterval
                                    (iSelections[i],iSelections[i]);
                            }
                        }
                    }
                }
            }
                                          );

            // set the data model
            commonTable.getTable().setModel(sortedModel);

            // restore persisted data if any
            commonTable.loadPersistence (getClass().getName());

            // default settings
            commonTable.setRowSelectionAllowed(true);
	    commonTable.setMultipleSelectionAllowed(true);
	    commonTable.setAutoResizeOff();
            commonTable.setSortable(false); // we have our own sorts
            
            // Header clicks go to SortListener, which sorts through sortedModel in place of
            // CommonTable's own sorting.
            jTable.getTableHeader().addMouseListener(new SortListener(this));
            // Selection changes from CommonTable are relayed to this table's own selection
            // listeners.
            commonTable.addSelectionListener (new TableSelectionListener()
                                              {
                                                  public void selectionChanged ()
                                                  {
                                                      forwardSelectionNotification();
                                                  }
                                              }
                                              );
            // Drill-down events from CommonTable arrive in processDrillDownEvent and are relayed
            // from there.
            commonTable.addDrillDownListener(this);
	    
            add(commonTable, BorderLayout.CENTER);

            // create and add status bar
            statusBar = new StatusBar ();

            // The status bar listens to the unfiltered orderedModel, not the sorted view, so it
            // receives change events for every job whatever the filters.
            orderedModel.addTableModelListener (statusBar);

            add(statusBar, BorderLayout.SOUTH);
	} catch (Exception e) {
            // The warning names the unfiltered jobs tab, and the dialog is disposed as soon as
            // setVisible returns.
            AttentionDialog dlg = new AttentionDialog
                (Util.getFrame (this),
                 Util.format
                 (StringLocalizer.localizeMessageText
                  ("unable-to-create-table-message"),
                  StringLocalizer.localizeTabLabel ("jobs-unfiltered")),
                 StringLocalizer.localizeFrameTitleId ("warning-title"));

            dlg.setVisible(true);
            dlg.dispose();
	}
    }

    
    /**
     * Sets the activity filters for filtering activities displayed in 
     * this table.
     */

    public void setFilters (final JobFilters filters) {
    	
        // The listener is removed from the previous filters so they stop changing column widths
        // here; this.filters is cleared only when a listener was registered.
        if (this.filters != null) {
            if (filterListener != null) {
                this.filters.removeJobFilterListener (filterListener);

                this.filters = null;
            }
        }
       
        // Null only detaches the old listener: filteredModel.setFilters is not called, and column
        // widths stay as they are.
        if (filters == null) {
            hidingColumns = false;
        }
        else {
            hidingColumns = true;
            this.filters = filters;

            // re-set the filter
            filteredModel.setFilters (this.filters);
            
            // The listener changes column widths only when the filter change reports that column
            // hiding is enabled.
            filterListener = new JobFilterListener() {
            	public void filtersChanged (JobFilters jbFilters,
                                            boolean columnHidingEnabled) {
                    if (columnHidingEnabled) {
                        setHiddenColumns (jbFilters);
                    }
                }
            };
            
            this.filters.addJobFilterListener (filterListener);
            // Hidden columns are applied at once instead of waiting for the first filter change.
            setHiddenColumns (filters);
        }
    }
    
    /**
     * Sets the hidden columns for this table based on the hidden 
     * columns specified in the filter.
     */
    private void setHiddenColumns (JobFilters jbfilters) {
        // hiddenColumns is indexed by model column, and the loop stops at whichever is shorter,
        // the table's column count or this array.
        boolean[] hiddenColumns = jbfilters.getHiddenColumns();
        TableColumnModel cm = jTable.getColumnModel ();
        
        try {
            
            for (int i = 0; 
                 i < commonTable.getColumnCount() && 
                 i < hiddenColumns.length; 
                 i++) {
                
                // The model index is converted to a view index because columns may have been moved
                // in the view.
                TableColumn column = cm.getColumn(commonTable.convertColumnIndexToView (i));
                
                int currentWidth = column.getWidth();
                
                // A hidden column has every width set to 0, so it cannot be dragged wider. A shown
                // column is reset to 60 pixels only when its width is currently 0, so a visible
                // 120-pixel column keeps its width, while a previously hidden one comes back at
                // 60.
                if (hiddenColumns[i]) {
                    column.setMinWidth(0);
                    column.setMaxWidth(0);
                    column.setWidth(0);
                    column.setPreferredWidth(0);
                } 
                else if (!hiddenColumns[i] && currentWidth == 0) {
                    // set to default MIN WIDTH
                    column.setMinWidth(60);
                    // The maximum is raised to Integer.MAX_VALUE to undo the 0 set while the
                    // column was hidden.
                    column.setMaxWidth(Integer.MAX_VALUE);
                    column.setWidth(60);
                    column.setPreferredWidth(60);
                }
            }
            
            commonTable.repaint();
        } 
        catch (Exception e) {
            // An exception stops the loop and skips the repaint; it is only printed.
            e.printStackTrace();
        }
    }

    /** 
     * This forces the JobsTable and all activities to be reset.
     */

    public void reset () {
        // reset the table model
    	sortedModel.reset();
    	
        // Cleared after the model reset so that no rows selected before the reset remain selected.
        commonTable.clearSelection();
    }
    
    /**
     * Returns the outer sorted model, so row arguments match the table's displayed rows.
     */
    public JobTableModel getModel() {
    	return sortedModel;
    }
    
    /**
     * Returns whether there are any jobs in the CommonTable that are active
     * @return Returns true if there is at least one job that is active.
     */

    public boolean areJobsActive () {
    	int queued = 0;
    	int requeued = 0;
    	int active = 0;


    	queued = sortedModel.getQueuedCount();
    	requeued = sortedModel.getRequeuedCount();
    	active = sortedModel.getActiveCount();

        // Done jobs are not counted. Queued 0, requeued 0 and active 1 gives true, and a table
        // holding only done jobs gives false.
        return (queued + requeued + active) > 0;
    }

    /**
     * Returns the selected jobs.
     * @return An array of selected jobs, or null if no jobs are selected.
     */

    public JobData[] getSelectedJobs () {

    	// Stays null, not an empty array, when nothing is selected or orderedModel was never
    	// created.
    	JobData [] result = null;

    	if (orderedModel != null) {

            // Selected rows are sortedModel rows, so each is passed straight to
            // sortedModel.getJob.
            int[] rows = commonTable.getSelectedRows();
            int length = rows.length;

            if (length > 0) {
            	result = new JobData[length];

            	for (int i = 0; i < length; i++) {
                    result[i] = sortedModel.getJob (rows[i]);
                }
            }
	}

    	return result;
    }

    /**
     * This sets the master server for the table.
     * @param masterServer The master server.
     */

    public void setMasterServer (String masterServer) {
    	if (statusBar != null) {
            statusBar.setMasterServer (masterServer);
        }
    }

    /** 
     * This method selects all rows in the CommonTable.
     *     
     */
    public void selectAllJobs () {
    	// Relies on sortedModel being an AbstractTableModelDecorator; otherwise the cast throws.
    	int rows = ((AbstractTableModelDecorator)sortedModel).getRowCount ();

    	// With no rows nothing is selected, which avoids the interval 0 to -1.
    	if (rows > 0) {
            commonTable.setRowSelectionInterval (0, rows - 1);
        }
    }
    
    public int jobCount () {
        return ((AbstractTableModelDecorator)sortedModel).getRowCount(); 
    }
    
    /** 
     * Adds a table selection listener.
     */

    public void addSelectionListener (TableSelectionListener l) {
        selectionListeners.addElement (l);
    }

    /** 
     * Removes a table selection listener.
     */

    public void removeSelectionListener (TableSelectionListener l) {
        selectionListeners.remove (l);
    }

    /**
     * This forwards as selection notification.
     */

    private void forwardSelectionNotification () {
        // Listeners are notified by index, in the order they were added.
        for (int i = 0; i < selectionListeners.size (); i++) {
            TableSelectionListener listener =
                (TableSelectionListener)selectionListeners.elementAt (i);
            listener.selectionChanged (); 
        }
    }

    
    /**
     * Processes a drilldown event.
     */

    public void processDrillDownEvent (DrillDownEvent e) {
        forwardDrillDownEvent(e);
    }

    /** 
     * Adds a drilldown event listener.
     */
    
    public void addDrillDownListener (DrillDownListener l) {
        drillDownListeners.addElement(l);
    }

    /** 
     * Removes a drilldown event listener.
     */
    
    public void removeDrillDownListener (DrillDownListener l) {
        drillDownListeners.remove(l);
    }
    
    /** 
     * This forwards a drilldown event.
     */

    private void forwardDrillDownEvent (DrillDownEvent e) {
        for (int i = 0; i < drillDownListeners.size (); i++) {
            DrillDownListener listener =
                (DrillDownListener)drillDownListeners.elementAt(i);
            // Each listener receives a new event whose source is this JobsTable and whose point is
            // (0, 0), not the event that came from CommonTable.
            listener.processDrillDownEvent
                (new DrillDownEvent(this, new Point()));
        }
    }
    
     /**
      * Returns a copy of the table data for all rows, one delimited
      * string per row.
      */    
     public synchronized String[] getDelimitedTableData (String delimiter) {
         // Synchronized on this JobsTable. Row and column counts are read once, before any row is
         // read.
         int rowCount = ((AbstractTableModelDecorator)sortedModel).getRowCount ();
         int columnCount = ((AbstractTableModelDecorator)sortedModel).getColumnCount ();
         
         // A null delimiter defaults to a tab.
         if (delimiter == null) {
             delimiter = "\t";
         }
         
         // One string per row; with no rows the result is an empty array.
         String[] result = new String[rowCount];
         
         for (int i = 0; i < rowCount; i++) {
             StringBuffer sb = new StringBuffer (500);
             // Special Case Job Id
             sb.append (((SortedTableModel)sortedModel).getValueAt (i, 0));
             sb.append (delimiter);
             // Every column, the last included, is followed by the delimiter. With a tab and the
             // values 12, A and null, the row is 12, tab, A, tab, a space, tab.
             for (int j = 1; j < columnCount; j++) {
                 Object value = ((SortedTableModel)sortedModel).getValueAt (i, j);
                 
                 if (value == null) value = " ";
                 sb.append (value.toString());
                 sb.append (delimiter);
             }
             result[i] = sb.toString();
         }
         return result;
    }

    /**
     * Header mouse listener that sorts sortedModel by the clicked column and reverses the
     * direction when the same column is clicked again.
     */
    protected static class SortListener extends MouseAdapter
    {
        /**
         * Model index of the last sorted column, or -1 when there is none.
         */
        int previousColumn;
        boolean ascending;
        private final JobsTable jobsTable;

        protected SortListener (JobsTable table) {
            jobsTable = table;
            previousColumn = -1;
            ascending = true;
        }

        /**
         * Resyncs previousColumn with the model: it becomes the current sort column when the model
         * is sorted, or -1 otherwise, so a click on that column toggles the direction.
         */
        public void reset () {
            previousColumn = -1;
            if (((SortedTableModel)jobsTable.sortedModel).isSorted()) {
                TableColumnModel columnModel =
                    jobsTable.commonTable.getColumnModel ();

                previousColumn =
                    ((SortedTableModel)jobsTable.sortedModel).getSortColumn();
            }
        }

        public void mouseClicked(MouseEvent e) {
            // Clicks are ignored while the initial load is in progress.
            if (jobsTable.orderedModel.initialLoadInProgress()) {
                // table not loaded? just return
                return;
            }

            TableColumnModel columnModel =
                jobsTable.jTable.getColumnModel();
            // getColumnIndexAtX gives -1 outside any column, and that -1 passes through the model
            // conversion, so the check below catches clicks past the last header.
            int viewColumn = columnModel.getColumnIndexAtX(e.getX());
            int column = jobsTable.jTable.convertColumnIndexToModel (viewColumn);

            if (column < 0) {
                // just return, not over a column header
                return;
            }

            // Only single clicks sort. Clicking column 3 sorts ascending, clicking it again sorts
            // descending, and then clicking column 5 starts ascending again.
            if(e.getClickCount() == 1 && column != -1) {
                if(column == previousColumn)
                    ascending = ! ascending;
                else
                    ascending = true;

                ((SortedTableModel)jobsTable.sortedModel).sortByColumn(column, ascending);

                previousColumn = column;
               
                // The selection is cleared because sorting moves jobs to other rows.
                jobsTable.commonTable.clearSelection();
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
