package vrts.nbu.admin.amtr2;

import java.util.Date;
import java.util.Vector;

import vrts.reporter.cell.DataCell;
import vrts.reporter.cell.TextCell;

/******************************************************************************************
 * This class is the central storehouse of all the data related to a job, kept as
 * DataCells indexed by field code.
 ******************************************************************************************/

public class JobData implements JobConstants, Comparable {

        Vector          listeners = null;
	/**
	 * One cell shared by every JobData and returned by getFieldCell for hidden or unset fields, so
	 * callers must never modify it.
	 */
	protected static final DataCell BLANK_CELL = new TextCell("");

	private int	jobId = -1;

	/**
	 * Milliseconds subtracted from the local clock before the live elapsed time is computed.
	 */
	private long timeDifferential;

        // long version of the job start time which is used to implement elapsed time
	private long	longStartTime = -1;  

	/**
	 * Indexed by field code 0..56. The getters and setters reject codes above 56. A negative code
	 * passes those checks and fails at the array access with ArrayIndexOutOfBoundsException.
	 */
	private DataCell[] fieldValues = new DataCell[57];

	private Vector  fileEntries = null;
	private Vector  tryStore = null;
	private Vector  tryStatus = null;

	private boolean filesUpdatePending = false;
	private boolean tryUpdatePending = false;

	private boolean filtered = false;
	private boolean staleData = true;
	private boolean deleted = false;


/**
 * Create an instance for the data associated with a specific job.
 **/
public JobData( int jobId) {
	this( new Integer( jobId));
}

/**
 *  Constructor taking the job ID as an Integer instead of an int.
 */
public JobData( Integer jobId) {
	this.jobId = jobId.intValue();
	// Zero and negative ids are rejected, so every instance has a positive id in field 0.
	if ( this.jobId <= 0 ) {
		throw new IllegalArgumentException( 
			"JobData() - jobId must be greater than zero");
	}
	// Field 0 is always filled here; getIntegerJobId, toString and the formatter read it without a
	// null check.
	fieldValues[ 0] = new JobidCell( jobId);
}

public void setTimeDifferential( long timeDiff) {
  timeDifferential = timeDiff;
}

public long getTimeDifferential() {
  return timeDifferential;
}

/**
 * Sets the value of the specified field to the DataCell
 * @param fieldCode the field to which the value belongs
 * @param cell  the DataCell containing the new value for the field
 */
public void setFieldValue( int fieldCode, DataCell cell) {
	if ( fieldCode > 56 ) {
		throw new IllegalArgumentException( 
			"setFieldValue() field out of range");
	}
	fieldValues[fieldCode] = cell;

	//  JOB_START_TIME
	if ( fieldCode == 8 && !isDone() ) { 
		// Only cached while the job is not done. The cell must hold a Date or the cast fails. Set
		// field 2 first, because isDone reads it.
		longStartTime = ((Date) fieldValues[ fieldCode].getObject()).getTime();
	}
	// The assignment above must come first so isActive and isDone see the new state. A state other
	// than active resets percent to 100 when done and 0 otherwise.
	if ( fieldCode == 2 && !isActive() ) {
	    if ( isDone() ) {
			setPercentComplete( 100);
		} else {
			setPercentComplete( 0);
		}
	}
	
}
/**
 * Returns the value of the specified field as a string
 * @param fieldCode the field for which the value should be returned
 */
public String getFieldValue( int fieldCode) {
	if ( fieldCode > 56 ) {
		throw new IllegalArgumentException(
			"getFieldValue() field out of range");
	}
	// The same hiding rules appear in getFieldObject and getFieldCell; change all three together.
	// Status 3 is hidden until done; fields 13 and 16 are blanked once done.
	if ( fieldCode == 3 && !isDone() ) {
		return null;
	}
	if ( fieldCode == 13 && isDone() ) {
		return "";
	}
	if ( fieldCode == 16 && isDone() ) {
		return "";
	}
	return (fieldValues[fieldCode] == null) ? "" : fieldValues[fieldCode].toString();
}
/**
 * Returns the value of the specified field as an object
 * @param fieldCode the field for which the value should be returned
 */
public Object getFieldObject( int fieldCode) {
	if ( fieldCode > 56 ) {
		throw new IllegalArgumentException( 
			"getFieldValue() field out of range");
	}
	if ( fieldCode == 3 && !isDone() ) {
		return null;
	}
	// For a done job this returns an empty String rather than the stored object.
	if ( fieldCode == 13 && isDone() ) {
		return "";
	}
	if ( fieldCode == 16 && isDone() ) {
		return "";
	}
	return (fieldValues[fieldCode] == null ) ? null : fieldValues[fieldCode].getObject();
}

/**
 * Query the DataCell which backs the specified field.
 * @param fieldCode identifier of the field for which the cell should be returned
 */
public DataCell getFieldCell( int fieldCode) {
	if ( fieldCode > 56 ) {
		throw new IllegalArgumentException(
			"getFieldValue() field out of range");
	}
	if ( fieldCode == 3 && !isDone() ) {
		return BLANK_CELL;
	}
	if ( fieldCode == 13 && isDone() ) {
		return BLANK_CELL;
	}
	if ( fieldCode == 16 && isDone() ) {
		return BLANK_CELL;
	}
	DataCell cell = fieldValues[fieldCode];
	return (cell == null) ? BLANK_CELL : cell;
}
/**
 * Get the data value which would be reported in the specified relative column position,
 * mapping the column number to its field code.
 */
public Object getColumnValue( int columnNum) {

	// Columns 0..26 map to field codes, then the same hiding rules as getFieldCell apply.
	if ( columnNum > 26 ) {
	    throw new IllegalArgumentException(
			"getColumnValue() - column out of range");
    }
    return getFieldCell( columnToFieldCode[ columnNum]);
}
/**
 * Sets the data value to be reported in the specified relative column position,
 * mapping the column number to its field code.
 */
public void setColumnValue( int columnNum, DataCell cell) {

	if ( columnNum > 26 ) {
	    throw new IllegalArgumentException(
			"setColumnValue() - column out of range");
    }
    setFieldValue( columnToFieldCode[ columnNum], cell);
}

public DataCell getColumnCell( int columnNum) {
    // Unlike getColumnValue, this reads the raw cell: no range check, no hiding rules, and null
    // for an unset field.
    return fieldValues[ columnToFieldCode[ columnNum]];
}

/**
 * Return the job ID stored in this object.
 */
public int getJobId() {
	return jobId;
}
/**
 * Return the job ID associated with this job, as an Integer
 */
public Integer getIntegerJobId() {
	return (Integer) (fieldValues[ 0].getObject());
}
/**
 * Query the state of this job as the integer code - see JOBSTATE constants
 */
public int getJobState() {
	// With no state set, MIN_VALUE matches no state code, so every
	// isQueued/isActive/isDone/isRequeued test is false.
	return (fieldValues[ 2] != null) ? 
		((Integer) fieldValues[ 2].getObject()).intValue() : Integer.MIN_VALUE;
}
/**
 * Return the status code for this job
 */
public Integer getStatus() {
	DataCell statusCell = fieldValues[ 3];
	return (Integer) ((statusCell == null) ? null : statusCell.getObject());
}
/**
 * Return true if this job is in the queued state
 */
public boolean isQueued() {
	return getJobState() == 0;
}
/**
 * Returns true if this job is in the active state
 */
public boolean isActive() {
	return getJobState() == 1;
}
/**
 * Returns true if this job is in the done state
 */
public boolean isDone() {
	return getJobState() == 3;
}
/**
 * Returns true if this job is in the requeued state
 */
public boolean isRequeued() {
	return getJobState() == 2;
}
/**
 * Returns true if this job is a restore type job
 */
public boolean isRestore() {
	return isType( 2);
}
/**
 * Returns true if this job is a backup job
 */
public boolean isBackup() {
	return isType( 0);
}
/**
 * Returns true if this job is an archive job
 */
public boolean isArchive() {
	return isType( 1);
}
/**
 * Returns true if this job is a verify job
 */
public boolean isVerify() {
    return isType( 3);
}

/**
 * Returns true if this job is of type duplicate
 */
public boolean isDuplicate() {
    return isType( 4);
}
public boolean isImport() {
    return isType( 5);
}
public boolean isDbBackup() {
    return isType( 6);
}
public boolean isVault() {
    return isType( 7);
}

private final boolean isType( int typeCode) {
	boolean retValue = false;
	Integer jobType = (Integer) getFieldObject( 1);
	if ( jobType != null ) {
			retValue = jobType.intValue() == typeCode ;
	}
	return retValue;
}


public String getMasterServerName() {
	DataCell cell = getFieldCell( 25);
	return cell.getText();
}


public void updateData( JobData newData) {

	DataCell[] newValues = newData.getFieldArray();
	// Only cells that newData has set are taken, so unset fields keep their old values. The cell
	// objects are shared with newData, not copied.
	for ( int i=0; i < 57; i++ ) {
		if ( newValues[ i] != null) {
			fieldValues[ i] = newValues[ i];
		}
	}
	if ( newValues[ 8] != null && !isDone() ) {
		longStartTime = ((Date) fieldValues[ 8].getObject()).getTime();
	}

	// If the new data reports the job as done, calculate the total elapsed time
	// and mark the job as fully complete.
		
	if ( newValues[ 2] != null && newData.isDone() ) {
		setTotalElapsedTime();
		setPercentComplete( 100);
	}
		
	// Adopts newData's try vectors. The old vector is emptied, so anyone still holding it sees no
	// entries.
	if ( newData.tryStore != null ) {
		Vector oldStore = tryStore;
		tryStore = newData.tryStore;
		if ( oldStore != null ) {
			oldStore.removeAllElements();	
			oldStore = null;
		}
	}
	if ( newData.tryStatus != null ) {
		Vector oldStatus = tryStatus;
		tryStatus = newData.tryStatus;
		if ( oldStatus != null ) {
			oldStatus.removeAllElements();
			oldStatus = null;
		}
	}
	if ( isActive() ) {
		calculateElapsedTime();
		calculatePercentComplete();
	}
	// Marks the filter result out of date; setFiltered clears it again.
	staleData = true;
	fireChangeNotifications();
}

// return the array of field values backing this object.
protected DataCell[] getFieldArray() {
	return fieldValues;
}

private void calculatePercentComplete() {

	if ( fieldValues[ 14] == null || 
		 fieldValues[ 29] == null) {
		return;
	}

	long kbWritten = ((Integer)fieldValues[ 14].getObject()).intValue();
	kbWritten *= 100;  // for percentage
	int kbToWrite = ((Integer)fieldValues[ 29].getObject()).intValue();
	if ( kbToWrite != 0 ) {
		// Example: 450 KB written of 900 gives 45000 / 900 = 50. Results above 100 show 99;
		// exactly 100 stays 100. A zero total leaves the percent unchanged.
		long percentComplete = kbWritten / kbToWrite;
		if ( percentComplete > 100 ) {
			percentComplete = 99;
		}
		setPercentComplete( (int) percentComplete);
	}
}

public void setPercentComplete( int newPercent) {

	// The existing cell is updated in place. The cast requires field 17 to hold a PercentCell.
	PercentCell percCell = (PercentCell) fieldValues[ 17];
	if ( percCell == null ) {
		percCell = new PercentCell( newPercent);
		fieldValues[ 17] = percCell;
	} else {
		percCell.setIntValue( newPercent);
	}
}

private void calculateElapsedTime() {
	if ( longStartTime < 0 ) { 
		return;
	}
	// Example: now 1,000,120,000 ms, differential 20,000, start 1,000,000,000 gives 100 seconds.
	int elapsedSeconds = (int) (( (System.currentTimeMillis() - timeDifferential) - longStartTime) / 1000);		
	ElapsedTimeCell timeCell = (ElapsedTimeCell) fieldValues[ 9];
	if ( timeCell == null ) {
		timeCell = new ElapsedTimeCell( elapsedSeconds);
		fieldValues[ 9] = timeCell;
	} else {
		timeCell.setTime( elapsedSeconds);
	}
}

public void setTotalElapsedTime() {

	if ( fieldValues[ 8] != null &&
		 fieldValues[ 10] != null ) {
		Date startDate =  ((Date) fieldValues[ 8].getObject());
		long startTime = startDate.getTime();
		long endTime = ((Date) fieldValues[ 10].getObject()).getTime();

		// Integer division truncates: 90,500 ms gives 90 seconds.
		int elapsedSeconds = (int) ( (endTime - startTime) / 1000);

		fieldValues[ 9] = new ElapsedTimeCell( elapsedSeconds);
	}
}

/**
 * Sets an internal flag which indicates whether the data for this job is filtered out.
 * The flag may be retrieved using the isFiltered method.
 */
public void setFiltered( boolean isFiltered) {
	this.filtered = isFiltered;
	// Filtering is now current for this data, until updateData marks it stale again.
	staleData = false;
}
/**
 * Return an indication of whether this job is filtered out currently.
 */
public boolean isFiltered() {
	return filtered;
}
/**
 * Method for retrieving the flag which indicates whether the job data is stale.
 */
public boolean isDataStale() {
	return staleData;
}
/**
 * Return a flag which indicates whether the system is currently fetching the job details
 */
public boolean isFilesUpdatePending() {
	return filesUpdatePending;
}
public void setFilesUpdatePending( boolean isUpdating) {
	filesUpdatePending = isUpdating;
}
/**
 * Store a new entry for the job detail display
 */
public void addJobFileEntry( String entry) {
	if ( fileEntries == null) {
		fileEntries = new Vector();
	}
	fileEntries.addElement( entry);
}
/**
 * Return the vector of file entries, or null if none were added
 */
public Vector getFileEntries() {
	return fileEntries;
}
/**
 * Return the number of file entries currently in the file entries cache.
 */
public int getFileEntryCount() {
	if ( fileEntries == null ) {
		return 0;
	} else {
		return fileEntries.size();
	}
}

/**
 * Remove all the try and file details held for this job.
 */
public void purgeJobDetails() {
	if ( tryStore != null ) {
		// Each per-try vector is emptied before the outer vector, so references handed out by
		// getTryStore also see empty lists.
		for ( int i=0; i < tryStore.size(); i++) 
			((Vector) tryStore.elementAt( i)).removeAllElements();
		tryStore.removeAllElements();
	}
	if ( tryStatus != null) {
		tryStatus.removeAllElements();
	}
	if ( fileEntries != null) {
		fileEntries.removeAllElements();
	}
}

/**
 * Return the vector holding the details recorded for the specified try,
 * creating it and any missing earlier entries if needed.
 */
synchronized public Vector getTryStore( int tryNum) {
	if ( tryStore == null ) {
		tryStore = new Vector( 4);
	}

	// Pads with empty vectors up to tryNum. Example: size 1 and tryNum 3 adds entries 1, 2 and 3.
	if ( tryNum >= tryStore.size() ) {
		for ( int i=tryStore.size(); i <= tryNum; i++) {
			tryStore.addElement( new Vector());
		}
	}
	return (Vector) tryStore.get( tryNum);
}
/**
 * Set the status message of the specified job try.
 */
public void setTryStatus( int tryNumber, String statusMessage) {
	if ( tryStatus == null) {
		tryStatus = new Vector( 4);
	}
	// tryNumber must not exceed the current count or insertElementAt throws. An entry already at
	// that index is shifted up by one, not replaced.
	tryStatus.insertElementAt( statusMessage, tryNumber);
}
/**
 * Return the total number of try statuses recorded for this job
 */
public int getTryStatusCount() {
	return (tryStatus == null) ? 0 : tryStatus.size();
}
/**
 * Return the status which has been recorded for the specified attempt.
 */
public String getTryStatus( int tryNumber) {
	String status = null;
	// An index past the recorded statuses gives null.
	if ( tryStatus != null && tryNumber < tryStatus.size()) {
		status = (String) tryStatus.elementAt( tryNumber);
	}
	return status;
}
/**
 * Return the number of job trys which are currently being tracked in the local store
 */
synchronized public int getRecordedTryCount() {
	return (tryStore == null) ? 0 : tryStore.size();
}

/**
 * Indicates whether we have requested an update for a job which has not yet responded
 */
public boolean isTryUpdatePending() {
	return tryUpdatePending;
}
/**
 * Store an indication that we are updating the try details
 */
public void setTryUpdatePending( boolean tryPending) {
	tryUpdatePending = tryPending;
}
/**
 * Mark this object as deleted or remove the mark.
 */
public void setDeleted( boolean deleted) {
	this.deleted = deleted;
}
/**
 * Return true if this job has been deleted
 */
public boolean isDeleted() {
	return deleted;
}

///////////////////////////////////////////////////////////////////////////////
// Methods supporting implementation of the Comparable interface
///////////////////////////////////////////////////////////////////////////////
public int compareTo( JobData otherJob) {
	int otherJobId = otherJob.getJobId();
	// Ordering uses only the job id, which agrees with equals.
	if ( jobId < otherJobId) {
		return -1;
	} else if ( jobId == otherJobId) {
		return 0;
	} else {
		return 1;
	}
}

public int compareTo( Object other) {
	return compareTo( (JobData) other);
}

//---- SYNCHRONIZED CONTROL FOR THREAD SAFE DATA ACCESS ---------------------------------------

/**
 * Mark both the file and the try details as pending.
 */
synchronized public void setDetailsPending() {
	filesUpdatePending = true;
	tryUpdatePending = true;
}
/**
 * Query whether this object is updating its details
 */
synchronized public boolean detailsPending() {
	return filesUpdatePending || tryUpdatePending;
}
/**
 * Indicate that we have finished getting file details for this job.
 */
synchronized public void setFileDetailsRead() {
	filesUpdatePending = false;
	// Waiters are woken only once both the file and the try flags are clear.
	if ( !tryUpdatePending ) {
		notifyAll();
	}
}
/**
 * Flag indicating that we have finished with try details
 */
synchronized public void setTryDetailsRead() {
	tryUpdatePending = false;
	if ( ! filesUpdatePending) {
		notifyAll();
	}
}
/**
 * Wait until the job details have been read, for no more than five seconds.
 */
public void waitForDetails() {

	synchronized( this) {
		// Waits once for at most 5000 ms, and a single wakeup ends the wait, so callers should
		// check detailsPending afterwards. Clearing the flags through setFilesUpdatePending or
		// setTryUpdatePending wakes no one.
		if ( filesUpdatePending || tryUpdatePending ) {
			try {
				wait( 5000);
			} catch ( Exception e) {
				e.printStackTrace();
				System.out.println( e.getMessage());
			}
		}
	}
}

//------ JOBDATA LISTENERS ------------------

	/**
	 * Add a JobDataListener to receive events when this object changes
	 */
    public void addListener ( JobDataListener listener) {
        if ( listeners == null ) {
            listeners = new Vector( 10);
        }
        listeners.addElement( listener);
    }
	/**
	 * Remove a JobDataListener so it is no longer notified about changes to this object.
	 */
    public void removeListener ( JobDataListener listener) {
        if ( listeners != null ) {
            listeners.removeElement( listener);
        }
    }

    private void fireChangeNotifications () {
        if ( listeners != null ) {
            for ( int i=0; i < listeners.size(); i++ )
                ((JobDataListener) listeners.elementAt(i)).jobChanged( this);
        }
    }
    private void fireDestructionNotifications () {
        if ( listeners != null ) {
            // A copy, since a listener may remove itself while it is told.
            Vector told = (Vector) listeners.clone();
            for ( int i=0; i < told.size(); i++ )
                ((JobDataListener) told.elementAt(i)).jobDestroyed( this);
        }
    }
	/**
	 * Call this method when the job is finished to notify other objects and clean up
	 * resources.
	 */
    public void destroyJob () {
        // Listeners get jobDestroyed after the details are purged and before they are dropped.
        purgeJobDetails();
        fireDestructionNotifications();
        if ( listeners != null ) {
            listeners.removeAllElements();
		}
    }


/**
 * Return the job ID as a string
 */
public String toString() {
	return getIntegerJobId().toString();
}
/**
 * Returns true for objects which represent the same job
 */
public boolean equals( Object other) {
	try {
		// Equal when the ids match. A non-JobData argument falls back to comparing toString texts.
		return ( (JobData) other).getJobId() == jobId;
	} catch ( Exception err) {
		return toString().equals( other.toString());
	}
}

} // JobData
