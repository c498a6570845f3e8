/*
 * Wraps a JobTableModel in the sorting behaviour inherited from SortedTableModel and also presents
 * the JobTableModel interface, so callers use one object for both. Nearly every job method
 * forwards to the wrapped model; methods that take a row index first pass it through
 * getSortedRowIndex, while counters, inserts and bulk updates forward unchanged.
 */
package vrts.nbu.admin.amtr2;

import java.util.Collection;
import java.util.Map;

//
// A wrapper model, derived from SortedTableModel, that also implements a
// JobTableModel in order to present a uniform interface on top of the two
// in the backup table itself.

public class SortedJobModel extends SortedTableModel implements JobTableModel {

   public SortedJobModel (JobTableModel m) {
      super (m);

      // Kept alongside the reference passed to super so job-specific calls reach the same model
      // through its JobTableModel type.
      underlyingJobModel = m;
   }  // SortedJobModel

// Methods from JobTableModel:

   public void initializeInternalState() {
      underlyingJobModel.initializeInternalState();
   }

   public void reloadModel (Map locationInfo) {
      underlyingJobModel.reloadModel (locationInfo);
   }

   public void update (Map newJobInfo) {
      underlyingJobModel.update (newJobInfo);
   }

   public void delete (Collection jobIdsToDelete) {
      underlyingJobModel.delete (jobIdsToDelete);
   }

   public void      update(JobData newJobData){
      underlyingJobModel.update(newJobData);
   }

   public void reset() {
      underlyingJobModel.reset();
      // The only method that does more than forward: the wrapped model is reset first, and then
      // the sort is dropped.
      unsort();
   }

   public int getDoneCount() {
      return underlyingJobModel.getDoneCount();
   }

   public int getQueuedCount() {
      return underlyingJobModel.getQueuedCount();
   }

   public int getRequeuedCount() {
      return underlyingJobModel.getRequeuedCount();
   }

   public int getActiveCount() {
      return underlyingJobModel.getActiveCount();
   }

   public int getTotalCount() {
      return underlyingJobModel.getTotalCount();
   }

   public JobData getJob(int row) {
      // The caller's row index goes through getSortedRowIndex before the lookup, and updateJob and
      // removeJob do the same.
      return underlyingJobModel.getJob(getSortedRowIndex(row));
   }

   public void updateJob (JobData aData, int row) {
      underlyingJobModel.updateJob (aData, getSortedRowIndex(row));
   }


   public void insertJob(JobData aData) {
      // No row index here, so the call is forwarded as is; addJob likewise.
      underlyingJobModel.insertJob(aData);
   }


   public void removeJob(JobData aData, int row) {
      underlyingJobModel.removeJob(aData, getSortedRowIndex(row));
   }


   public void addJob (JobData aData) {
      underlyingJobModel.addJob (aData);
   }

   public void updateStateCounters(JobData aData, boolean decrementBefore) {
      underlyingJobModel.updateStateCounters (aData, decrementBefore);
   }

   public void setInitialLoadInProgress(boolean inProgress) {
       underlyingJobModel.setInitialLoadInProgress(inProgress);
   }

   public boolean initialLoadInProgress() {
       return underlyingJobModel.initialLoadInProgress();
   }

// Attributes:

   JobTableModel  underlyingJobModel;
}
