package vrts.nbu.admin.amtr2;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.event.TableModelEvent;

/**
 * The job data model.  This class extends a normal TableModel implimentation
 * and is optimised to provide information needed for the associated GUI
 *
 */
public class OrderedJobModel extends DefaultJobTableModel
implements JobConstants {

    /* Flag indicating whether rows are presented in descending order */
    private boolean descending = true;

    /* Index of the last row */
    private int lastRowIndex = -1;

    /** Create the data model with the given data and column names.  The
     ** data and column count and column names are assumed to be consistant.
     */
    public OrderedJobModel(Vector data, String[] columnNames) {
        super();
        setDataVector(data, columnNames);
    }


    /**
     * Initialize the data vector to these objects.  This does not follow
     * the Swing convention since we have no way of verifying that the objects
     * passed are instances of JobData.  In order to take advantage of the
     * sorted objects we require these to be instances of JobData.
     */
    public void setDataVector(Vector newData, String[] columnNames) {
        // Batch mode is switched on here and off again at the end of this method, around the whole
        // replacement.
        setBatchUpdate(true);

        if (newData == null || columnNames == null) {
            throw new IllegalArgumentException
            ("setDataVector() - null parameter");
        }

        // Every row must be a JobData. The sort below and the casts in initializeInternalState()
        // rely on this.
        if (!verifyRowsAreJobs(newData)) {
            throw new IllegalArgumentException
            ("setDataVector() - row(s) contain invalid data");
        }

        if (dataVector != null) {
            dataVector.removeAllElements();
            dataVector = new Vector(0);
        }
        setColumnNames(columnNames);
        // The caller's vector is sorted in place and becomes the model's storage. findIndexOfJob()
        // depends on this sorted order.
        Collections.sort(newData);
        dataVector = newData;
        lastJobId = newData.isEmpty() ? 0 : ((JobData)newData.lastElement()).getJobId();
        initializeInternalState();

        setBatchUpdate(false);
    }


    /**
     * Clear the data vector, leaving the table empty for reloading.
     */
    public void reset() {
        if (dataVector != null) {
            dataVector.removeAllElements();
            dataVector = new Vector(0);
        }
        initializeInternalState();
    }


    /**
     * Initializes the state counters and row indices
     */
    public void initializeInternalState() {
        // The counters are rebuilt from scratch. Only rows with a job id of zero or more are
        // counted, and states outside 0 to 3 add to no counter.
        doneCount = 0;
        queuedCount = 0;
        activeCount = 0;
        requeuedCount = 0;
        rowCount = dataVector.size();

        for (int i=0;i<rowCount;i++) {
            JobData job = (JobData)dataVector.elementAt(i);
            if (job.getJobId() >= 0) {
                switch (job.getJobState()) {
                    case 0: queuedCount++; break;     /* queued */
                    case 1: activeCount++; break;     /* active */
                    case 2: requeuedCount++; break;   /* requeued */
                    case 3: doneCount++; break;       /* done */
                }
            }
        }

        // For an empty vector this is -1, so adjustedRowIndex() maps view row 0 to -1 when
        // descending.
        lastRowIndex = rowCount - 1;
    }



    /**
     * Clear the data vector, filling it with new job data
     * and positioning the flag pointer
     */
    public synchronized void reloadModel(Map data) {
        // While this flag is set, update(JobData) waits. notifyAll() below releases it.
        reloadInProgress = true;

        if (data != null) {
            setBatchUpdate(true);

            /* Copy data to the data vector */
            if (dataVector == null) {
                /* Pre-size the vector to avoid resizing */
                dataVector = new Vector(data.size() * 2);
            }
            else {
                dataVector.removeAllElements();
            }

            // The capacity is twice the map size, which leaves room for later incremental adds
            // without growing the vector.
            dataVector.ensureCapacity(data.size() * 2);

            dataVector.addAll(data.values());

            // After sorting, the last element gives the lastJobId used by addJob() to decide
            // whether it can append.
            Collections.sort(dataVector);

            /* Save the last jobid for incremental updates */
            if (getTotalCount() > 0) {
                // This is the id of the last element after sorting. It is 0 when the map is empty.
                lastJobId = ((JobData)dataVector.elementAt(getTotalCount()-1)).getJobId();
            }
            else {
                lastJobId = 0;
            }
            initializeInternalState();

            setBatchUpdate(false);
        }

        reloadInProgress = false;

        /* Notify any threads waiting for the reload to complete */
        notifyAll();
    }



    /**
     * Update the vector with the map of new or changed Jobs.  This is the
     * pending actions table we are updating.
     */
    public synchronized void update(Map data) {
        JobData updateObject = null;
        int index = 0;

        if (data != null) {
            Collection values = data.values();

            Iterator it = values.iterator();
            // Each entry goes through the single-job update. The map is emptied afterwards, so the
            // caller's map is consumed.
            while (it.hasNext())
                update((JobData)it.next());

            /* Empty the map */
            data.clear();
        }
    }


    /**
     * Update the vector with this new or changed Job.
     */
    public synchronized void update(JobData job) {

        /* Block if needed */
        synchronized(this) {
            if (reloadInProgress) {
                try {
                    // Wait until reloadModel() finishes and calls notifyAll().
                    wait();
                }
                catch (Exception e) {}
            }
        }

        if (job != null) {
            // A non-negative result means the job is already in the sorted vector. Otherwise the
            // job is added.
            int index = findIndexOfJob(job);

            if (index >= 0) {
                if (job.isDeleted())
                    removeJob(job, index);
                else
                    updateJob(job, index);
            }
            else {
                addJob(job);
            }
        }
    }


    /**
     * Remove the parameter from the data vector.
     */
    public synchronized void delete(Collection purgeList) {
        if (purgeList != null) {
            setBatchUpdate(true);

            // Removal uses JobData equality. The counters are then rebuilt from the rows that
            // remain, and the purge list is emptied.
            dataVector.removeAll(purgeList);

            initializeInternalState();
            purgeList.clear();
            setBatchUpdate(false);
        }
    }


    /**
     * Remove the parameter from the data vector
     */
    public void removeJob(JobData newJob, int row) {

        // row is a vector index, not a view row. If the ids differ, the mismatch is only logged
        // and nothing changes.
        JobData oldJob = (JobData)dataVector.elementAt(row);
        if (newJob.getJobId() == oldJob.getJobId()) {
            dataVector.removeElementAt(row);
            // The old job's state is taken out of the counters before destroyJob() runs on it.
            updateStateCounters(oldJob, false);
            oldJob.destroyJob();
            rowCount--;
            lastRowIndex--;
            fireTableRowsDeleted(descending ? row - 1 : row, descending ? row - 1 : row);
        }
        else
            System.out.println("OrderedJobModel.removeJob - jobid mismatch");
    }


    /**
     * Update the existing parameter in the vector.
     */
    public void updateJob(JobData newJob, int row) {
        JobData oldJob = (JobData)dataVector.elementAt(row);
        if (newJob.getJobId() == oldJob.getJobId()) {

            // Integer.MIN_VALUE means no state was supplied. The counters move only when a real
            // state changes.
            int newState = newJob.getJobState();
            if (newState != Integer.MIN_VALUE &&
                    newState != oldJob.getJobState()) {

                updateStateCounters(oldJob, false);
                updateStateCounters(newJob, true);
            }

            // The existing object is updated in place, so the row keeps its position in the sorted
            // vector.
            oldJob.updateData(newJob);
            fireTableRowsUpdated(row, row);
        }
    }


    /**
     * Add the parameter to the end of the data vector.
     */
    public void addJob(JobData job) {
        int jobId = job.getJobId();
        // Fast path: a job id above every stored id can be appended and still keep the vector
        // sorted. Any other id is placed by binary search.
        if (jobId > lastJobId) {
            dataVector.addElement(job);
            lastJobId = jobId;

            if (job.getJobState() != Integer.MIN_VALUE)
                updateStateCounters(job, true);

            rowCount++;
            lastRowIndex++;

            // When descending, the appended element is at lastRowIndex, which maps to view row 0.
            if (descending) {
                fireTableRowsInserted(lastRowIndex, lastRowIndex);
            }
            else
            {
                fireTableRowsInserted(lastRowIndex, lastRowIndex);
            }
        }
        else
        {
            /*
	    * This job can't be added to the end of our vector.
	    * We need to lookup its appropriate index.
             */
            insertJob(job);
        }
    }


    /**
     * Return the jobdata at this row index
     */
    public JobData getJob(int row) {
        // row is a view row and is converted to a vector index here. An out-of-range row returns
        // null.
        row = adjustedRowIndex(row);
        if (row < 0 || row >= getRowCount())
            return null;

        return (JobData)dataVector.elementAt(row);
    }


    /**
     * Insert the parameter job into the data vector.  The index converstion
     * should be done here maintain appropriate event notifications.
     */
    public void insertJob(JobData job) {

        /*
	* Lookup the index of this job object based
	* on its primary key.
         */
        int row = findIndexOfJob(job)+1;
        // binarySearch returns -(insertion point)-1 for a missing job. Example: insertion point 3
        // gives -4, then -3 after the +1, then 3 after abs. A job already present at index i is
        // inserted at i+1.
        try {
            row = Math.abs(row);
            dataVector.insertElementAt(job, row);

            /* Update progress */
            updateStateCounters(job, true);

            rowCount++;
            lastRowIndex++;
        }
        catch (Exception e) {
            System.out.println("OrderedJobModel.insertJob - caught exception: " + e.toString());
        }
        fireTableRowsInserted(row, row);
    }


    /**
     * This method finds the index of the given job in the sorted vector
     * using Collections.binarySearch().  A negative value is returned
     * if the job is not present.
     */
    public int findIndexOfJob(JobData job) {
        // The result is only meaningful while dataVector stays sorted in JobData's natural order.
        return Collections.binarySearch(dataVector, job);
    }


    //----------------------------- Public Methods --------------------------

    /** Provide the value of the table based on the passed row/column.
     */
    public Object getValueAt (int row, int column) {
        Object value = null;
        try {
            // Any bad row or column is swallowed, and null is returned.
            value = ((JobData)dataVector.elementAt(adjustedRowIndex(row))).getColumnValue(column);
        }
        catch (Exception e) {}

        return value;
    }


    /** Utility method that returns the correct row index for the model.
     ** Since our models can be descending or ascending we use this to
     ** give back the appropriate row index based on the flag that
     ** indicates descending or ascending.
     **
     ** e.g. if 100 objects are in the model and method is called
     **                with 1 then 98 will be returned.
     */
    private final int adjustedRowIndex (int inRow) {
        // With 100 rows, lastRowIndex is 99, so view row 0 maps to vector index 99. This depends
        // on lastRowIndex tracking the vector size.
        return (descending ? lastRowIndex - inRow : inRow);
    }


    /** Returns true if this model returns objects in descending order.
     */
    public boolean isOrderDescending() {
        return descending;
    }


    /**
     * Returns the true size of the internal data vector.
     */
    public int getTotalCount() {
        return (dataVector == null) ? 0 : dataVector.size();
    }


    /** Set whether this model returns objects in descending order
     **/
    public void setOrderDescending(boolean flag) {
        // No table event is fired here. Only the row mapping used from now on changes.
        descending = flag;
    }


    /** Utility method for firing table change events.  This
     ** messes with the parameters to adjust for a descending
     ** or ascending model.
     **/
    public void fireTableRowsInserted  (int startRow, int endRow) {
        // Callers pass vector indices. They are converted to view rows before listeners see them.
        super.fireTableChanged( new TableModelEvent(this, adjustedRowIndex(startRow),
                adjustedRowIndex(endRow),
                TableModelEvent.ALL_COLUMNS,
                TableModelEvent.INSERT));
    }



    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#fireTableRowsUpdated(int, int)
     */
    public void fireTableRowsUpdated  (int startRow, int endRow) {
        super.fireTableChanged( new TableModelEvent(this, adjustedRowIndex(startRow),
                adjustedRowIndex(endRow),
                TableModelEvent.ALL_COLUMNS,
                TableModelEvent.UPDATE));
    }


    /** Utility method for firing table change events.  This
     ** messes with the parameters to adjust for a descending
     ** or ascending model.
     **/
    public void fireTableRowsDeleted(int startRow, int endRow) {
        super.fireTableChanged( new TableModelEvent(this, adjustedRowIndex(startRow),
                adjustedRowIndex(endRow),
                TableModelEvent.ALL_COLUMNS,
                TableModelEvent.DELETE));
    }


    /** Utility method for firing table change events.  This
     ** messes with the parameters to adjust for a descending
     ** or ascending model.
     **/
    public void fireTableCellUpdated(int row, int column) {
        row = adjustedRowIndex(row);
        // The column is passed through unchanged. Only the row is converted.
        fireTableChanged( new TableModelEvent(this, row, row, column));
    }
}
