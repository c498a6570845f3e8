/*
 * Holds what one host's device monitor reported: the host name, an integer status, and growable
 * lists of DriveStatusInfo and RequestInfo objects filled through the add and set methods. Every
 * method that changes the status or a list also clears the two cached strings, so the next
 * toString call rebuilds its text from current data. Host comparisons go through HostnameValidator
 * rather than plain string equality.
 */
package vrts.nbu.admin.icache;

import java.util.Vector;

import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.common.MediaManagerConstants;

/**
 * <b>DeviceMonitorInfo</b> is a ValueObject that encapsulates all the data provided by the
 * NetBackup vmoprcmd command when it queries the device monitor on a single host.
 */
public final class DeviceMonitorInfo extends BaseInfo implements MediaManagerConstants, LocalizedConstants
{
    private String hostname_;

    /**
     * Shown after "InfoCompl?" in toString; stays 0 until setStatus is called.
     */
    private int status_      = 0;

    
    private Vector driveStatusVector_;
    private Vector requestsVector_;
    
    /**
     * Cached output of toString(false) and toString(true); null means the cache is stale and the
     * text must be rebuilt.
     */
    private String to_string_;
    private String to_string_long_;
    
    //########################################################################
    // CONSTRUCTORS
    //########################################################################
    
    public DeviceMonitorInfo()
    {
        super();
        init();
    }
    
    public DeviceMonitorInfo(String host)
    {
        // Runs init first, so both lists exist before the host name replaces the empty default.
        this();
        
        hostname_ = host;
    }
    
    private void init()
    {
        hostname_         = "";
        driveStatusVector_    = new Vector(10);
        requestsVector_   = new Vector(10);
        to_string_        = null;
        to_string_long_   = null;
        
        super.debugHeader_ = "DeviceMonitorInfo";
    }
        
    //########################################################################
    // PUBLIC METHODS
    //########################################################################
        
    public boolean equals(DeviceMonitorInfo dmInfo)
    {
        // Equality is by host only; status, drives and requests are ignored.
        return isSameHost(dmInfo);
    }
    
    public boolean isSameHost(DeviceMonitorInfo dmInfo)
    {
        if(dmInfo == null) return false;
        return isSameHost(dmInfo.getHostname());
    }
    
    public void setStatus(int val)
    {
        status_ = val;
        to_string_      = null;
        to_string_long_ = null;
    }
    
    public boolean isSameHost(String host)
    {
        return HostnameValidator.isSameHost(hostname_, host);
    }
    
    public void addDriveStatus(DriveStatusInfo dssInfo)
    {
        if(dssInfo == null) return;
        driveStatusVector_.addElement(dssInfo);
        to_string_      = null;
        to_string_long_ = null; 
    }
    
    public void setDriveStatus(DriveStatusInfo[] dssInfo)
    {
        // The list is cleared before the null check, so a null or empty array leaves no drives
        // stored.
        driveStatusVector_.removeAllElements();
        if(dssInfo == null || dssInfo.length < 1) return;
        
        for(int i = 0; i<dssInfo.length; i++ )
            addDriveStatus(dssInfo[i]);
        
        to_string_      = null;
        to_string_long_ = null; 
    }
    
    public DriveStatusInfo[] getDriveStatus()
    {
        // Returns a new array sized to the current list, so resizing or reordering it leaves the
        // stored list unchanged.
        DriveStatusInfo[] dssInfo = new DriveStatusInfo[driveStatusVector_.size()];
        driveStatusVector_.copyInto(dssInfo);
        return dssInfo;
    }
    
    public void addRequest(RequestInfo reqInfo)
    {
        if(reqInfo == null) return;
        requestsVector_.addElement(reqInfo);
        to_string_      = null;
        to_string_long_ = null; 
    }
    
    public void setRequests(RequestInfo[] reqInfo)
    {
        requestsVector_.removeAllElements();
        if(reqInfo == null || reqInfo.length < 1) return;
        
        for(int i = 0; i<reqInfo.length; i++ )
            addRequest(reqInfo[i]);
        
        to_string_      = null;
        to_string_long_ = null; 
    }
    
    public RequestInfo[] getRequests()
    {
        RequestInfo[] reqInfo = new RequestInfo[requestsVector_.size()];
        requestsVector_.copyInto(reqInfo);
        return reqInfo;
    }
        
    public String getHostname()
    {
        return hostname_;
    }
    
    public String toString()
    {
        return toString(false);
    }
    
    public String toString(boolean isLongText)
    {
        // Returns the cached text for the requested form when one exists.
        if(isLongText && to_string_long_ != null) return to_string_long_;
        else if(!isLongText && to_string_ != null ) return to_string_;
        
        final int HOST_LENGTH      = 11;
        final String APPEND_STRING = "...";

        StringBuffer sb = new StringBuffer(200);

        sb.append("`");
        
        String host = getHostname();
        // Pad or truncate the quoted host name to a fixed width.
        try
        {
            // A long name is cut to 7 characters and "..." is added, making 10 and leaving room
            // for the closing quote; for example, "backupserver01" becomes "backups...".
            if(HOST_LENGTH < host.length())
            {
                // leave room for the closing quote
                host = host.substring(0, HOST_LENGTH-APPEND_STRING.length()-1);
                host += APPEND_STRING;
            }
            // Appending the quote and trailing spaces, then cutting to 11 characters, gives a
            // fixed-width column; "alpha" becomes "alpha'" followed by five spaces.
            host += "'              ";
            host = host.substring(0, HOST_LENGTH);
        }
        catch (StringIndexOutOfBoundsException se)
        { } // keep the host text built so far
        
        sb.append(host);
        
        sb.append("  InfoCompl? ");
        sb.append(status_);
       
        // Only the cache for the requested form is filled; the other form is rebuilt on its own
        // first call.
        if(isLongText)
            to_string_long_ = sb.toString();
        else
            to_string_ = sb.toString();
        
        return sb.toString(); 
    }
}
