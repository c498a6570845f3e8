package vrts.nbu.admin.amtr2;

import java.util.Collection;
import java.util.Map;

import javax.swing.table.TableModel;

/**
 * JobsTable returns its sorted model through this interface, so the row indices passed to the row
 * methods are that model's rows.
 */
public interface JobTableModel extends TableModel {

    /**
     * Performs any initialization work that isn't necessarily related to the
     * parent data object; it is intended either to initialize internal data
     * members, or a change in internal state of the object which may not be
     * reflected in the parent data object.
     */
    public void initializeInternalState();

    /*
     * Replaces the underlying data model with a new data model composed of
     * the specified jobs.
     */
    public void reloadModel(Map jobToLoad);
    
    public void update(Map jobToLoad);
    
    public void delete(Collection jobToDelete);
    
    public void update(JobData job);
    
    public void reset();
    
    /**
     * JobsTable treats the sum of the queued, requeued and active counts as the test for any job
     * still running.
     */
    public int getDoneCount();
    
    public int getQueuedCount();
    
    public int getRequeuedCount();
    
    public int getActiveCount();
    
    public int getTotalCount();
    
    /**
     * JobsTable passes selected table rows here, so the row is in this model's current order.
     */
    public JobData getJob(int row);

    public void updateJob(JobData job, int row);

    public void insertJob(JobData job);

    public void removeJob(JobData job, int row);

    public void addJob(JobData job);

    public void updateStateCounters(JobData job, boolean canceled);

     /**
     * Specifies that the initial load is either starting or ending.
     */
    public void setInitialLoadInProgress(boolean init);
    
    /**
     * Returns whether the initial load is in progress.
     */
    public boolean initialLoadInProgress()  ;

}
