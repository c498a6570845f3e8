package vrts.nbu.admin.amtr2;

/**
 * Implement this interface to be notified when a job's data changes or the job is destroyed.
 */

public interface JobDataListener {

	public void jobChanged( JobData changedJob);
	/**
	 * Sent by destroyJob after the job's details are purged, before its listeners are dropped.
	 */
	public void jobDestroyed( JobData deadJob);
}
