package vrts.nbu.admin.amtr2;

import java.util.Collection;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.reporter.util.AbstractTableModelDecorator;

/**
 * This class provides support for filtering the JobTableModel.
 */
public class FilteredJobModel
    extends AbstractTableModelDecorator
    implements JobTableModel {

    /**
     * The JTable that this model is used with.
     */
    private JTable displayTable = null;

    /**
     * The data model that rows will be retrieved from.  Note that filtering
     * will not be applied when values are read from this model.  Instead,
     * we'll keep a list of those rows that pass our filtering, and read
     * only those rows.
     *
     * The current implementation requires an OrderedJobModel.
     */
    private OrderedJobModel underlyingModel;

    /**
     * JobFilter support
     */
    private TableModelListener tableListener = null;
    private JobFilterListener filterListener = null;
    private JobFilters filters = null;
    
    /**
     * Whether the filters are active and should be processed at all.
     */
    private boolean filtering = false;
    
    /**
     * Whether the model is sorted.
     */
    private boolean isSorted = false;
    
    /**
     * This tracks sort direction.  We care because it impacts addJob(), which
     * we'd like to make as fast as possible.
     */
    private boolean ascending = false;

    /**
     * To avoid magic numbers...
     */
    private final static int INSERT = 0;
    private final static int UPDATE = 1;
    private final static int DELETE = 2;
    private final static int REFRESH = 3;

    /**
     * List of rows vended out by this model.  Since these are rows that pass
     * our filter, I refer to these as the unfiltered rows.  Values are
     * vended out from this list, according to row index.
     */
    private Vector unfilteredRows;


    /**
     * Simple constructor that allows the caller to pass in the underlying
     * JobTableModel.
     *
     * @param model JobTableModel
     */
    public FilteredJobModel(JobTableModel model) {
        super();

        this.setModel(model);
    }


    /**
     * Wrapper method allows the underlying model to be specified.
     *
     * @param model JobTableModel
     */
    protected void setModel(JobTableModel model) {
        // Any other JobTableModel is rejected, because rows are read back through OrderedJobModel.
        if (!(model instanceof OrderedJobModel))
            throw new IllegalArgumentException("Sorry, current implementation depends on OrderedJobModel");
            
        // The listener is detached from the previous model first, so events from that model stop
        // driving applyFilters.
        if (getModel() != null)
            if (tableListener != null)
                getModel().removeTableModelListener(tableListener);

        super.setModel(model);
        
        // Keep the list of unfiltered rows in step with changes to the
        // underlying model
        this.tableListener = new TableModelListener ( ) {
            public void tableChanged(TableModelEvent e) {
                if (e.getSource() != this) {
                    // Someone else changed the model, so update our cache
                    applyFilters(e);
                }
            }
        };

        // From here on, every event from the underlying model reaches applyFilters.
        model.addTableModelListener(tableListener);

        this.underlyingModel = (OrderedJobModel)model;
            
        // Set my internal tracking variables relative to sort state
        this.ascending = underlyingModel.isOrderDescending();
    }


    /**
     * Wrapper method allows the JobFilters to be specified.  Setting
     * this, rather than passing it in the constructor, allows the user
     * to receive all events propagated from the underlying model.
     *
     * @param jobFilters JobFilters
     */
    public void setFilters(JobFilters jobFilters) {

        // Before we can proceed, we must explicitly nullify our existing
        // filters and filterListener
        if (this.filters != null) {
            if (filterListener != null) {
                this.filters.removeJobFilterListener(filterListener);

                filters = null;
            }
        }
        
        // Now set the new filters.  If it's being set to null, then we
        // simply don't process the filters
        if (jobFilters == null)
            filtering = false;
        else {
            this.filters = jobFilters;

            // A change of filters rebuilds the whole row list through initialize.
            this.filterListener = new JobFilterListener() {
                public void filtersChanged(JobFilters filters,
                                           boolean refreshAll) {
                    initialize(refreshAll);
                }
            };

            // Now refill cache
            initialize(true);
    
            // And add the listener
            this.filters.addJobFilterListener(filterListener);
        }
    }


    /**
     * Initializes internal state and fills rows cache with the unfiltered
     * rows, then fires a table data changed event.
     *
     * @param fireDataChanged boolean currently not evaluated
     */
    private void initialize(boolean fireDataChanged) {
        int i, lastRowIndex;

        if (filters != null) {
            // When areActive returns false, filtering turns off. The old list is left in place but
            // unused, because every read checks filtering first.
            filtering = filters.areActive();

            if (filtering) {
                // Initialize my list of vended rows manually, iterating across
                // all rows in the underlying model
                if (unfilteredRows != null) {
                    unfilteredRows.clear();
                    // The list is sized to the full underlying row count, the largest the filtered
                    // list can grow.
                    unfilteredRows.ensureCapacity(underlyingModel.getRowCount());
                }
                else
                    unfilteredRows = new Vector(underlyingModel.getRowCount());

                lastRowIndex = underlyingModel.getRowCount() - 1;
                for (i = 0; i <= lastRowIndex; i++) {
                    JobData job = underlyingModel.getJob(i);
                    if (job != null) {
                        // filterJob returns true for jobs to hide, so only jobs for which it
                        // returns false are kept.
                        if (!filterJob(job))
                                unfilteredRows.add(job);
                    }
                }
            }
        }
        else
            filtering = false;

        // This fires even when filtering is off, so the table re-reads from the underlying model.
        fireTableDataChanged();
    }


    /**
     * Method vends out values, based on iterating across the list we
     * maintain of rows that pass our filter.
     *
     * @param rowIndex int, index, starting at 0, meaning "row count"
     * @param columnIndex int representing column index, starting at 0
     * meaning column 0
     * @return Object
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        // While filtering, row indexes are positions in unfilteredRows, not in the underlying
        // model. Otherwise they pass straight through.
        if (filtering) { 
            return ((JobData)unfilteredRows.get(rowIndex)).
                getColumnValue(columnIndex);
        }
          
        return this.underlyingModel.getValueAt(rowIndex, columnIndex);
    }


    /**
     * Method returns row count, which may or may not be equal to the row
     * count of the underlying data model.
     *
     * @return int number of rows in the data model
     */
    public int getRowCount() {
        // If filtering is on but the list was never built, 0 rows are reported.
        if (filtering)
            return (unfilteredRows == null) ? 0 : unfilteredRows.size();
            
        return underlyingModel.getRowCount();
    }


    /**
     * Method returns name of the specified column.
     *
     * @param columnIndex int representing column index, starting at 0
     * meaning column 0
     * @return String representing the name of the column
     */
    public String getColumnName(int columnIndex) {
        return underlyingModel.getColumnName(columnIndex);
    }


    /**
     * Method returns number of columns in the table.
     */
    public int getColumnCount() {
        return underlyingModel.getColumnCount();
    }
    

    /**
     * @return JobData
     */
    public JobData getJob(int jobIndex) {
        if (filtering) {
            // An index at or past the end returns null rather than throwing. A negative index
            // still reaches elementAt and throws.
            if (unfilteredRows == null || jobIndex >= getRowCount())
                return null;
            else
                return (JobData)unfilteredRows.elementAt(jobIndex);
        }

        return underlyingModel.getJob(jobIndex);
    }


    //---------------------------------------------------------------------
    //  Wrappers for underlying model are all below
    //---------------------------------------------------------------------


    /**
     * Wrapper allows the underlying model call to be made.
     */
    public void initializeInternalState() {
        this.underlyingModel.initializeInternalState();
    }


    /**
     * Wrapper allows the underlying model call to be made.
     */
    public void reloadModel(Map map) {
        this.underlyingModel.reloadModel(map);
    }


    /**
     * Wrapper allows the underlying model call to be made.
     */
    public void update(Map map){
        this.underlyingModel.update(map);
    }


    /**
     * Wrapper allows the underlying model call to be made.
     */
    public void delete(Collection collection) {
        this.underlyingModel.delete(collection);
    }


    /**
     * Wrapper allows the underlying model call to be made.
     */
    public void update(JobData jobData) {
        this.underlyingModel.update(jobData);
    }


    /**
     * Wrapper allows the underlying model call to be made.
     */
    public void updateJob(JobData jobData, int index) {
        this.underlyingModel.updateJob(jobData, index);
    }


    /**
     * Wrapper allows the underlying model call to be made.
     */
    public void insertJob(JobData jobData) {
        this.underlyingModel.insertJob(jobData);
    }


    /**
     * Wrapper allows the underlying model call to be made.
     */
    public void removeJob(JobData jobData, int index) {
        this.underlyingModel.removeJob(jobData, index);
    }


    /** 
     * Wrapper allows the underlying model call to be made.
     */
    public void reset() {
        // The filtered list is cleared first, so a filtered view reports no rows even when there
        // is no underlying model.
        if (unfilteredRows != null)
            unfilteredRows.clear();

        if (underlyingModel != null)
            this.underlyingModel.reset();
    }


    /**
     * Returns the number of jobs that are "done".
     * @return The number of jobs "done"
     **/
    public int getDoneCount() {
        return this.underlyingModel.getDoneCount();
    }


    /**
     * Returns the number of jobs that are "queued".
     * @return The number of jobs "queued"
     **/
    public int getQueuedCount() {
        return this.underlyingModel.getQueuedCount();
    }


    /**
     * Returns the number of jobs that are "requeued".
     * @return The number of jobs "requeued"
     **/
    public int getRequeuedCount() {
        return this.underlyingModel.getRequeuedCount();
    }


    /**
     * Returns the number of jobs that are "active".
     * @return The number of jobs "active"
     **/
    public int getActiveCount() {
        return this.underlyingModel.getActiveCount();
    }


    /**
     * Returns the total number of jobs.
     * @return The total number of jobs
     **/
    public int getTotalCount() {
        return this.underlyingModel.getTotalCount();
    }


    /**
     * This method updates counter statistics (e.g. done, active, etc.).
     **/
    public void updateStateCounters(JobData jobData, boolean add) {
        this.underlyingModel.updateStateCounters(jobData, add);
    }


    /**
     * Sets if this is an initial load of the model.
     **/
    public void setInitialLoadInProgress(boolean val) {
        this.underlyingModel.setInitialLoadInProgress(val);
    }


    /**
     * Returns true if this an initial load of the model.
     */
    public boolean initialLoadInProgress() {
        return this.underlyingModel.initialLoadInProgress();
    }


    /**
     * This is the method that is invoked when the underlying model is
     * changed.  We use this notification to know when to update our
     * local vector.  Nothing is done unless filtering is active.
     */
    protected void applyFilters(TableModelEvent e) {

        // Nothing to maintain if we're not filtering
        if (!filtering)
            return;

        JobData jobData;
        int first, last, i;

        // Capture update parameters just in case we need to act on them
        first = e.getFirstRow();
        // For a whole-table event, getLastRow is Integer.MAX_VALUE. determineAction maps that to
        // REFRESH before any loop uses it.
        last = e.getLastRow();
        
        // Now decide how to use them
        switch (determineAction(e)) {
            case INSERT:
                // Here, we iterate across the affected rows, and if the job
                // passes our filter, then we add it
                for (i = first; i <= last; i++) {
                    // Event indexes refer to the underlying model, so jobs are fetched from it and
                    // not from unfilteredRows.
                    jobData = underlyingModel.getJob(i);
                    if (jobData != null) {
                        if (!filterJob(jobData))
                            addJob(jobData);
                    }
                }
            break;

            case UPDATE:
                // This case is tricky, because we need to worry about if the
                // job WAS filtered, and now it is not, and vice versa.  I
                // assume for the time being that the caller hasn't bothered
                // to check, and therefore I need to call the filter
                for (i = first; i <= last; i++) {
                    jobData = underlyingModel.getJob(i);
                    if (jobData != null) {
                        boolean wasFiltered = jobData.isFiltered();
                        boolean isFiltered = filterJob(jobData); 

                        // Only a change in the filter result alters the list. A job that stays
                        // visible, or stays hidden, is neither added nor removed.
                        if (wasFiltered && !isFiltered)
                            addJob(jobData);
                        else if (!wasFiltered && isFiltered)
                            removeJob(jobData);
                    }
                }
            break;

            // Deleted rows can no longer be fetched by index from the underlying model, so the
            // list is rebuilt from scratch.
            case DELETE:
                // Rows were removed from the underlying model, so rebuild
                // the list
                initialize(false);
            break;

            case REFRESH:
                // Entire table changed, so redo
                initialize(true);
            break;
            
            default:
                // Do nothing
            break;
        }
    }


    /**
     * This method adds a JobData to our table, accounting for the fact
     * that the model may be sorted.
     */
    public final void addJob(JobData job) {
        int index = 0;

        // We make the assumption here that either (a) the model is sorted
        // (in which case the indexOf() method of Vector will work correctly),
        // or (b) filters have changed since the original filtering was done,
        // in which case we bail on the notion of a perfectly sorted state
        // and just tack everything onto the ends of the table.
        index = findInsertionPoint(job);

        // Now insert the new rows
        unfilteredRows.insertElementAt(job, index);
        
        // Let folks know something changed
        fireTableRowsInserted(index, index);
    }


    /**
     * This method removes a JobData from our table.
     */
    public final void removeJob(JobData job) {
        // Matching uses JobData.equals through indexOf. A job not in the list is ignored and no
        // event fires.
        int index = unfilteredRows.indexOf(job);
        
        if (index >= 0) {
            unfilteredRows.removeElementAt(index);

            // Let folks know something changed
            fireTableRowsDeleted(index, index);
        }
    }


    /**
     * Determine the update action to take based upon the table model event
     * notification.
     */
    private final int determineAction(TableModelEvent e) {
        // fireTableDataChanged sends an UPDATE event whose last row is Integer.MAX_VALUE. That is
        // why this check must come before the type switch.
        if (e.getLastRow() == Integer.MAX_VALUE)
            return REFRESH;

        switch (e.getType()) {
            case TableModelEvent.DELETE: return DELETE;
            case TableModelEvent.UPDATE: return UPDATE;
            case TableModelEvent.INSERT: return INSERT;
            // -1 matches no case in applyFilters, so the event is ignored.
            default: return -1;
        }
    }
    
    
    /**
     * This method exists to allow us to efficiently search for the
     * insertion point used to maintain order during adds/updates
     */
    private int findInsertionPoint(JobData job) {
        int index = unfilteredRows.indexOf(job);

        if (!ascending) {
            if (index < 0)
                index = getRowCount();
        }
        else {
            if (index < 0)
                index = 0;
            else
                index = index + 1;
        }

        return index;
    }


    /**
     * This method encapsulates the filtering business logic, allowing
     * us to make calls on the filter using one more common method.
     *
     * We will filter only if we are filtering.
     *
     * @param job JobData
     * @return boolean true if job should be filtered, and false otherwise.
     */
    private boolean filterJob(JobData job) {
        // When filtering is off, nothing is hidden and filters is never touched, so it may be null
        // then.
        return (filtering) ? filters.applyJobFilters(job) : false;
    }

}
