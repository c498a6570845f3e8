package vrts.nbu.admin.amtr2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import vrts.reporter.cell.DataCell;

/**
 * Table model holding one JobData per row, with per-state job counters and a batch mode. In batch
 * mode, change events are held back, and a single data-changed event is fired when the batch ends.
 * The column count is always MAX_COLUMNS, whatever names are supplied.
 */
public class DefaultJobTableModel
    extends AbstractTableModel
    implements JobConstants, JobTableModel {

    /**
     * Stores job data in the {@link JobData} format as required by the
     * model.  Every element is guaranteed to be a {@link JobData}.
     *
     * @see JobData
     */
    protected Vector dataVector;

    /**
     * The names of the columns in this model.
     */
    protected String[] columnNames;

    // ------------------ Internal state variables ----------------------

    private int columnCount;

    /**
     * True if a batch update is in progress.  This is used to suppress
     * firing a table data change event on every modification of the data
     * model during a batch update.
     */
    protected boolean batchUpdate;

    /**
     * If true, there is a table model reload in progress.  If false, there
     * is not.  This is used during the reloadModel() process to force
     * asynchronous calls into update() to wait until the reloadModel()
     * process is completed before proceeding.
     *
     * To make this possible, the reloadModel() must be synchronized.
     */
    protected boolean reloadInProgress;

    /**
     * True if a batch update is in progress for an initial load.
     */
    protected boolean initialLoad;

    /**
     * Keeps track of the number of jobs in each state.
     */
    protected int doneCount, queuedCount, activeCount, requeuedCount;

    /**
     * The row count for this model.  This count is maintained by
     * setDataVector(), reloadModel(), reset(), addJob() and removeJob().
     */
    protected int rowCount;

    /**
     * The index of the last row in the model.
     */
    protected int lastRowIndex;

    /**
     * Retains the highest jobid seen in the table model.  This is used by
     * addJob() as an optimization.  Any jobs with a higher jobid than the
     * current highest must not already exist in the vector, and therefore
     * can be added directly to the end of the list.
     */
    protected int lastJobId;


    /**
     * Constructs a DefaultJobTableModel as a subclass of an
     * AbstractTableModel with no data.
     */
    public DefaultJobTableModel() {
        // getColumnCount reports this fixed value (26), whatever the length of the column name
        // array.
        columnCount = JobConstants.MAX_COLUMNS;
        // batchUpdate is still false here, so this call fires no event.
        setBatchUpdate(false);
        reloadInProgress = false;
        initialLoad = false;

        // Initial state counts
        doneCount = queuedCount = activeCount = requeuedCount = 0;

        // Initialize row counts and indices
        this.rowCount = 0;
        this.lastRowIndex = -1;
        this.lastJobId = 0;
    }


    /**
     * Constructs a DefaultJobTableModel with the specified column names
     * and an empty Vector of rows.
     */
    public DefaultJobTableModel(String[] columnNames) {
        // this() runs first so that counters and flags exist before setDataVector toggles batch
        // mode and fires events.
        this();
        setColumnNames(columnNames);
        setDataVector(new Vector());
    }


    //***
    // Method for manipulating table data
    //***
    /**
     * Replaces the current dataVector instance variable with the new
     * Vector of rows, <I>dataVector</I>.  It is expected that each row in
     * <i>dataVector</i> is a <b>JobData</b> instance.  If any rows are not,
     * then the method will throw an <b>IllegalArgumentException</b>.
     *
     * @see getDataVector
     */
    public void setDataVector(Vector dataVector) {
        setBatchUpdate(true);

        // We can't accept anything but a JobData instance, so first do
        // a check for validity, then accept the argument
        if (dataVector == null) {
            throw new IllegalArgumentException("setDataVector() - null parameter");
        } else if (!verifyRowsAreJobs(dataVector)) {
            throw new IllegalArgumentException("setDataVector() - row(s) contain invalid data");
        }

        // The old vector is emptied before it is dropped, so a caller still holding it from
        // getDataVector sees it empty.
        if (this.dataVector != null) {
            this.dataVector.removeAllElements();
            this.dataVector = new Vector(0);
        }

        // set the data vector within the model.
        this.dataVector = dataVector;
        // Counters and rowCount are rebuilt before setBatchUpdate(false) fires the single
        // data-changed event, so listeners read counts that match the new rows.
        initializeInternalState();

        setBatchUpdate(false);
    }


    /**
     * Returns the Vector of JobData instances that contains the table's
     * data values.  The first row is index 0, the second row is index 1,
     * and so on.
     *
     * @see    java.util.Vector
     * @see    setDataVector
     */
    public Vector getDataVector() {
        // This is the live vector, not a copy. Rows added or removed through it bypass the
        // counters and rowCount until initializeInternalState runs.
        return dataVector;
    }


    /**
     * This method initializes internal state variables, such as counters,
     * etc.  It is intended to be called at the conclusion of a method that
     * fills or empties the dataVector instance variable, in order to ensure
     * the integrity of the model with the data in its vector.
     */
    public void initializeInternalState() {
        // Zero out the counters
        doneCount = queuedCount = activeCount = requeuedCount = 0;
        // lastJobId is reset to 0 and not recomputed from the rows, so the next addJob with a
        // positive id takes the direct-append path.
        lastJobId = 0;

        // Step through jobs in the model and establish state counts
        rowCount = dataVector.size();
        // Each row counts toward the counter for its state. Rows in STATE_UNKNOWN or any other
        // state count toward none, so the four counters can sum to less than rowCount.
        for (int i = 0; i < rowCount; i++) {
            // Update state counts, indicating these are new jobs
            updateStateCounters((JobData) dataVector.elementAt(i), true);
        }

        // Initialize indices
        lastRowIndex = rowCount - 1;
    }


    /**
     * This is a utility method to verify that all rows in the specified
     * <i>dataVector</i> are <b>JobData</b> instances.  If any row is not
     * we'll bail and return false.  Otherwise, we'll return true indicating
     * verification success.
     *
     * @see setDataVector
     */
    public boolean verifyRowsAreJobs(Vector dataVector) {
        int numJobs = dataVector.size();

        for (int i = 0; i < numJobs; i++) {
            // A null element fails instanceof, so a vector containing null rows is rejected.
            if (!(dataVector.elementAt(i) instanceof JobData))
                return false;
        }

        return true;
    }


    /**
     * Replaces the column names in the model with <I>columnNames</I>.
     * fireTableStructureChanged is called to update the table.
     *
     * @see    getColumnName(int col)
     */
    public void setColumnNames(String[] newColumnNames) {
        // A null argument gives MAX_COLUMNS null names instead of failing. This depends on
        // columnCount having been set in the constructor.
        if (newColumnNames == null)
            columnNames = new String[columnCount];
        else
            columnNames = newColumnNames;

        // This goes through fireTableChanged, so it is dropped while a batch update is in
        // progress.
        this.fireTableStructureChanged();
    }


    /** 
     *  @see AbstractTableModel.getColumnName()
     */
    public String getColumnName(int columnIndex) {
        // An index outside the names array throws ArrayIndexOutOfBoundsException, even when it is
        // below getColumnCount.
        return columnNames[columnIndex];
    }


    /**
     * Removes all rows in the existing model, and replaces them with the
     * rows in the specified jobsMap.
     *
     * @param jobsMap Map containing JobData instances
     *
     * @see setBatchUpdate
     * @see AbstractTableModel.fireTableDataChanged
     * @see JobData
     */
    public synchronized void reloadModel(Map jobsMap) {
        // If we are reloading, set a flag so that asynchronous calls into
        // update() wait until we're done
        reloadInProgress = true;

        // A null map leaves the rows as they are, but reloadInProgress is still cleared and
        // waiters are still woken below.
        if (jobsMap != null) {

            setBatchUpdate(true);

            // First, empty the vector of existing job data
            if (dataVector == null) {
                // The capacity is twice the map size so that later additions fit before the vector
                // grows; for example, 500 jobs give a capacity of 1000.
                dataVector = new Vector(2 * jobsMap.size());
            }
            else {
                dataVector.removeAllElements();
            }

            // Second, fill up the vector with new job data, but check
            // that Vector capacity is adequate first
            dataVector.ensureCapacity(2 * jobsMap.size());
            // Rows arrive in the map's iteration order. The values are not checked with
            // verifyRowsAreJobs, so a non-JobData value fails with ClassCastException in
            // initializeInternalState.
            dataVector.addAll(jobsMap.values());

            // Third, initialize internal state variables (counts, etc.)
            // to match the new content
            initializeInternalState();

            setBatchUpdate(false);
        }

        // We're done reloading
        reloadInProgress = false;
        // Wakes any thread blocked in update(JobData) that saw reloadInProgress set. The caller
        // must hold the monitor, which this synchronized method provides.
        notifyAll();
    }


    /**
     * Updates the existing model with the JobData instances in the
     * jobMap Map.  Each job that is already in the model is updated or
     * removed, and each job that is not yet in the model is added.
     * The map is cleared afterwards.
     *
     * All update notifications will be batched until every row has been
     * processed.
     *
     * @param jobMap Map whose values are JobData instances.
     *
     * @see JobData
     * @see setBatchUpdate
     */
    public synchronized void update(Map jobMap) {
        Iterator jobIterator;
        JobData jobData;

        if (jobMap != null) {
            // Events from every add, update or removal in the loop are suppressed.
            // setBatchUpdate(false) then fires one data-changed event for the whole map.
            setBatchUpdate(true);

            jobIterator = jobMap.values().iterator();
            while (jobIterator.hasNext()) {
                jobData = (JobData) jobIterator.next();
                update(jobData);
            }

            // The caller's map is emptied, so callers cannot reuse its contents after this call.
            jobMap.clear();     // Free resources used by the map now
            setBatchUpdate(false);
        }
    }


    /**
     * Updates a single jobData such that it takes on the values specified
     * in the <i>jobData</i> parameter.
     */
    public synchronized void update(JobData jobData) {
        int deleteIndex;

        // Before proceeding with the update, make sure any reload in
        // progress has completed
        if (reloadInProgress) {
            try {
                // wait releases the monitor until reloadModel calls notifyAll. Any exception,
                // including interruption, is swallowed and the update goes ahead.
                wait();
            }
            catch (Exception exc) {}
        }

        if (jobData != null) {
            // Vector.indexOf scans the rows linearly and matches with JobData.equals.
            deleteIndex = findIndexOfJob(jobData);

            if (deleteIndex >= 0) {
                // Job exists in the model
                if (jobData.isDeleted())
                    removeJob(jobData, deleteIndex);
                else {
                    // Just update the job (no insert or delete)
                    updateJob(jobData, deleteIndex);
                }
            }
            else {
                // Job not found, it will be handled as an insert
                addJob(jobData);
            }
        }
    }


    /**
     * Deleting a collection of jobs is not supported by this model; the
     * method does nothing.
     *
     * @param jobsCollection Collection of jobs
     */
    public void delete(Collection jobsCollection) {
    }


    /**
     * Method resets the model to its initial state.
     */
    public void reset() {
        // With no vector, nothing happens. reset fires no table event itself.
        if (dataVector != null) {
            this.dataVector.clear();
            initializeInternalState();
        }
    }


    /** 
     * @see JobTableModel.getDoneCount()
     */
    public int getDoneCount() {
        return doneCount;
    }


    /** 
     * @see JobTableModel.getQueuedCount()
     */
    public int getQueuedCount() {
        return queuedCount;
    }


    /** 
     * @see JobTableModel.getRequeuedCount()
     */
    public int getRequeuedCount() {
        return requeuedCount;
    }


    /** 
     * @see JobTableModel.getActiveCount()
     */
    public int getActiveCount() {
        return activeCount;
    }


    /** 
     * @see JobTableModel.getTotalCount()
     */
    public int getTotalCount() {
        // This is the maintained rowCount, not dataVector.size().
        return getRowCount();
    }


    /**
     * Method removes specified job from the model.
     */
    public void removeJob(JobData jobData, int index) {
        JobData existingData;

        // The job data passed in is the new job data; the job that is
        // actually removed is the one held by the model at the index,
        // provided that both have the same job id.
        existingData = (JobData) dataVector.elementAt(index);

        // The ids are compared so that an index pointing at a different job deletes nothing. On a
        // mismatch the model and counters are unchanged.
        if (jobData.getJobId() == existingData.getJobId()) {
            // Remove it from the vector
            dataVector.removeElementAt(index);
            // The decrement uses the model's own copy, whose state is the one that was counted on
            // insert.
            updateStateCounters(existingData, false);

            // Mark job as destroyed
            existingData.destroyJob();

            // Decrease rowCount and lastRowIndex
            rowCount--;
            lastRowIndex--;

            // Fired after the vector and counters change, so listeners that read the model see the
            // row gone.
            fireTableRowsDeleted(index, index);
        }
        else {
            System.out.println("AbstractJobtableModel.removeJob - jobid mismatch");
        }
    }


    /**
     * Updates information for specified job at the specified job index.
     */
    public void updateJob(JobData jobData, int index) {
        JobData existingData;

        existingData = (JobData) dataVector.elementAt(index);

        // On an id mismatch the row is left untouched and no event fires.
        if (jobData.getJobId() == existingData.getJobId()) {
            // Before updating, clear state information from the existing
            // job data if the new information has a state, and the states are
            // different (otherwise, don't bother).
            if (jobData.getJobState() != STATE_UNKNOWN) {
                // Counters move only when the incoming state is known and different. For example,
                // QUEUED to ACTIVE decrements queuedCount and increments activeCount.
                if (jobData.getJobState() != existingData.getJobState()) {
                    // This must run before updateData below, which overwrites the state this
                    // decrement reads.
                    updateStateCounters(existingData, false);
                    updateStateCounters(jobData, true);
               }
            }
            existingData.updateData(jobData);
            fireTableRowsUpdated(index, index);
        }
    }


    /**
     * Method inserts new job at the end of the model.
     */
    public void addJob(JobData jobData) {
        int jobId;

        // First, get the job id of the job data being added
        jobId = jobData.getJobId();

        // If job being added has a higher jobid than the current highest,
        // then add it directly to the end of the list, because the job table
        // is known not to have a job with this id
        if (jobId > lastJobId) {
            dataVector.addElement(jobData);
            lastJobId = jobId;
        }
        else {
            // insertJob also appends, counts the state and fires its own event, so the return
            // skips the code below to avoid counting twice. lastJobId is not raised on this path.
            insertJob(jobData);
            return;
        }

        if (jobData.getJobState() != STATE_UNKNOWN) {
            updateStateCounters(jobData, true);
        }

        // Increase rowCount and lastRowIndex
        rowCount++;
        lastRowIndex++;

        // A whole-table data-changed event is fired, not a row insert. It is suppressed during a
        // batch.
        fireTableDataChanged();
    }


    /**
     * Method adds (increments) or removes (decrements) the specified job
     * in the state counter matching its state.
     *
     * @see JobConstants#STATE_QUEUED, JobConstants#STATE_ACTIVE,
     * JobConstants#STATE_DONE, JobConstants#STATE_REQUEUED
     */
    public void updateStateCounters(JobData jobData, boolean add) {
        // A call with add false reverses an earlier call with add true for the same state.
        int increment = (add) ? 1 : -1;

        switch(jobData.getJobState()) {
            case STATE_QUEUED: queuedCount += increment;
            break;

            case STATE_ACTIVE: activeCount += increment;
            break;

            case STATE_DONE: doneCount += increment;
            break;

            case STATE_REQUEUED: requeuedCount += increment;
            break;

            // STATE_UNKNOWN and any value outside the four states change no counter.
            default:
        }
    }

                                         
    /** 
     * @see JobTableModel.getJob()
     */
    public JobData getJob(int jobIndex) {
        // An out-of-range index throws ArrayIndexOutOfBoundsException from Vector.
        return (JobData) dataVector.elementAt(jobIndex);
    }


    /**
     * Method inserts a job whose job id is not higher than every job id
     * in the existing table.  Ordered insertion is not implemented; the
     * job is appended to the end of the list.
     */
    public void insertJob(JobData jobData) {
        dataVector.addElement(jobData);

        if (jobData.getJobState() != STATE_UNKNOWN) {
            updateStateCounters(jobData, true);
        }

        rowCount++;
        lastRowIndex++;

        fireTableDataChanged();
    }


    /**
     * Method returns # of rows in the model.
     * 
     * @see AbstractTableModel.getRowCount()
     */
    public int getRowCount() {
        return this.rowCount;
    }


    /**
     * Method returns # of columns in the model.
     * 
     * @see AbstractTableModel.getColumnCount()
     */
    public int getColumnCount() {
        return columnCount;
    }


    /**
     * Finds index of specified job in the job list.  If the job is not
     * found, -1 is returned.  Otherwise, the index of the job is
     * returned.
     *
     * @see JobData
     */
    public int findIndexOfJob(JobData searchJob) {
        return dataVector.indexOf(searchJob);
    }


    /**
     * @see AbstractTableModel.getValueAt()
     * @param jobRow int representing the row in the table
     * @param jobColumn int
     * @return Object containing the cell for the specified row/col
     * combination
     */
    public Object getValueAt(int jobRow, int jobColumn) {
        // The row index is a direct position in dataVector; no sorting or filtering mapping is
        // applied here.
        return ((JobData) dataVector.elementAt(jobRow)).getColumnValue(jobColumn);
    }


    /**
     * @see AbstractTableModel.setValueAt()
     */
    public void setValueAt(DataCell newValue, int rowIndex, int columnIndex) {
        ((JobData) dataVector.elementAt(rowIndex)).setColumnValue(columnIndex, newValue);
    }


    /**
     * Returns the current status of batch update mode.
     *
     * @see setBatchUpdate
     */
    public boolean batchUpdateInProgress() {
        return this.batchUpdate;
    }


    /**
     * Sets the batch update mode.
     *
     * When batch update mode is true, change notifications will be
     * suppressed.  When it is set back to false after a batch update,
     * a single data changed notification is fired.
     */
    public void setBatchUpdate(boolean batchUpdateMode) {
        // Only the change from true to false fires an event. Batches do not nest, so the first
        // setBatchUpdate(false) ends any enclosing batch as well.
        if ((batchUpdateMode == false) &&
            (this.batchUpdate == true)) {

            // batchUpdateMode has finished, so turn it off and fire
            // change notification
            this.batchUpdate = batchUpdateMode;
            fireTableDataChanged();
        }

        this.batchUpdate = batchUpdateMode;
    }

                                 
    /**
     * Sets if this is an initial load of the model.
     **/
    public void setInitialLoadInProgress(boolean val) {
        initialLoad = val;
    }


    /**
     * Returns true if this an initial load of the model.
     */
    public boolean initialLoadInProgress() {
        return initialLoad;
    }


    /**
     * Causes the table change event to be fired.  If we are in batchUpdate
     * mode, nothing will happen.
     */
    public void fireTableChanged(TableModelEvent e) {
        // All AbstractTableModel fire helpers route through here, so every event type is dropped
        // in batch mode.
        if (!batchUpdate) {
            super.fireTableChanged(e);
        }
    }

}
