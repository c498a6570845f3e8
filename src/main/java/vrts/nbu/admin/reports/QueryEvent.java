/*
 * An ActionEvent that carries the parameters of one report query: a type object fixed at
 * construction, plus server, client, media ID, volume pool, verbose flag, job ID and two dates.
 * Each of these fields is set separately and stays null, or false for verbose, until its setter
 * runs, so a listener must treat null as not supplied.
 */
package vrts.nbu.admin.reports;

import java.awt.event.ActionEvent;
import java.util.Date;

/**
 * An AWT ActionEvent that conveys all the information the QueryListener needs
 * to assume an action on query or load button click
 */

public class QueryEvent extends ActionEvent
{
    private Object actionType;
    private String server		= null;
    private String client		= null;
    private String mediaID		= null;
    private String volumePool	= null;
    private boolean verbose 	= false;
    private String jobID		= null;
    private Date   sDate		= null;
    private Date   eDate		= null;
    
    public QueryEvent(Object origin, Object type)
    {
        // Every event gets the id ACTION_FIRST and the same command string, so only the type
        // object differs from one query to the next.
        super(origin, ActionEvent.ACTION_FIRST,"Report Query");
	actionType = type;
    }
    
    public Object getType()
    {
        return actionType;
    }
    
    public void setServer(String server)
    {
	    this.server = server;
    }
    public void setClient(String client)
    {
	    this.client = client;
    }
    public void setMediaID(String mediaID)
    {
	    this.mediaID = mediaID;
    }
    
    public void setVolumePool(String volumePool)
    {
	    this.volumePool = volumePool;
    }
    
    public void setVerbose(boolean verbose)
    {
	    this.verbose = verbose;
    }
    
    public void setJobID(String jobID)
    {
        this.jobID = jobID;
    }
    
    /**
     * The Date is stored by reference, so later changes to the passed object show through
     * getsDate.
     */
    public void setsDate(Date sDate)
    {
        this.sDate = sDate;
    }
    
    public void seteDate(Date eDate)
    {
        this.eDate = eDate;
    }

    public String getServer()
    {
	    return (server);
    }
    public String getClient()
    {
	    return (client);
    }
    public String getMediaID()
    {
	    return (mediaID);
    }
    
    public String getVolumePool()
    {
	    return (volumePool);
    }
    
    public boolean getVerbose()
    {
	    return (verbose);
    }
    
    public String getJobID()
    {
        return (jobID);
    }
    
    public Date getsDate()
    {
        return (sDate);
    }
    
    public Date geteDate()
    {
        return (eDate);
    }
}
