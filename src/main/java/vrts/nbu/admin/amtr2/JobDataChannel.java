package vrts.nbu.admin.amtr2;

/**
 * Instances of this interface provide data for the activity monitor
 */
public interface JobDataChannel {

  public boolean initialize( MonitoredServer currentContext);
  public void start();
  public void shutdown();
  public void interrupt();
  public void load();
  public void update();
  public void forceRefresh();
  /**
   * Each request comes in two forms, one for a batch of jobs and one for a single job;
   * deleteJobs/deleteJob and killJobs/killJob are paired the same way.
   */
  public void getDetails( JobData[] jobsToRetrieve);
  public void getDetails( JobData jobToGetDetails);
  public void refreshDetails( int jobId);
  public void invalidateDetails( int jobId);
  public void deleteJobs( JobData[] jobsToDelete);
  public void deleteJob( int jobIdToDelete);
  public void killJobs( JobData[] jobsToKill);
  public void killJob( int jobIdToKill);
    /**
     * Kill all the jobs.
     */
    public void killAllJobs();
  public int getStatus();
  public void setRefreshInterval( int refreshInterval);
  public void setAutoRefresh( boolean shouldAutoupdate);

  /**
  * Query the time differential between the master server and the server where this 
  * process is running.
  */
  public long getJobTimeDifferential();
}
