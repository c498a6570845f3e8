package vrts.nbu.admin.dmtr2;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

/**
  * The DeviceAllocationDriveInfo is a class to represent drive information
  * parsed from a "DA_DRIVE_1" line of vmdareq output.
  **/

public final class DeviceAllocationDriveInfo extends DeviceAllocationInfo {




    /** Is drive reserved ? */
    private boolean  reserved_;

    /** Date and time the drive was reserved, formatted for the locale */
    private String  reservedDateTime_;

    /** Host currently scanning this drive */
    private String scanHost_;

    /** NBU Host which has reserved this Device*/    
    private String resvdHost_;

    /** Number of NBU Hosts which have registered this device */
    private int nRegHosts_; 

    /** 
     * Create a simple object to represent the information of the
     * DeviceAllocation_DriveInfo.
     *
     * @param daHost the device allocation host
     * @param formattedString the formatted string (by the parser) from which
     *        this object is extracted from
     */

    public DeviceAllocationDriveInfo(String daHost, String formattedString) {
	// Runs first so that every field holds a non-null default, even when the line is rejected or
	// parsing stops partway.
	init();
	daHost_ = Util.nullToEmptyString(daHost);
	// Reads four tokens: tag, drive name, reserved flag (0/1) and reservation time in seconds.
	// Scan host, reserved host and registered host count are only set through the setters.
	String tokens[] = tokenize(formattedString, NUMTOKENS_DA_DRIVE_1);
	String prefix = "ERROR - ";
	if (tokens == null || !(tokens[0].equals("DA_DRIVE_1"))) {
	    debugPrint(prefix + "invalid vmdareq line: "
		+formattedString);
	    return;
	}
	else {
	    try {
		name_ = tokens[1];
		reserved_ = getBoolean10(tokens[2]);
		reservedDateTime_ = parseDate (tokens[3]);
            }
	    catch (Exception e)	{
	       	e.printStackTrace (Debug.out);
		debugPrint(prefix + "invalid vmdareq line: "
		    +formattedString);
		debugPrint(prefix + e.getMessage());
	    }
	    return;
        }
    }

    /**
     * Returns true if the drive is reserved, otherwise false.
     *
     * @return true if reserved, otherwise false
     */
    public boolean getReserved() {
	return reserved_;
    }


    /** 
     * reservedDateTime is a date & time string formatted by the locale. 
     *
     * @return the reservedDateTime
     */
    public String getReservedDateTime(){
	return  reservedDateTime_;
    }

    /**
     * Returns the scanHost_
     * @return the scanHost
     */
    public String getScanHost(){
	return scanHost_;
    }

    /**
     * Returns the resvdHost_
     * @return the resvdHost
     */
    public String getReservedHost(){
	return resvdHost_;
    }


    /**
     * Returns the nRegHosts_
     * @return the number of registered hosts
     */
    public int getNRegHosts(){
	return nRegHosts_;
    }

    /**
     * Sets resvdHost 
     * @param reservedHost the host which has reserved this drive
     */
    public void setReservedHost(String reservedHost){
	resvdHost_ = reservedHost;
    }

    /**
     * Sets the scanHost 
     * @param scanHost the host currently scanning this drive
     */
    public void setScanHost(String scanHost){
	scanHost_= scanHost;
    }

    /**
     * Sets the nRegHosts
     * @param nRegHosts the number of registered hosts
     */
    public void setNRegHosts(int nRegHosts){
	nRegHosts_ = nRegHosts;
    }

    // Initialize all data using the defaults
    private void init() {
	name_ = "";
	daHost_ = "";
	reserved_ = false;
	reservedDateTime_ = "";
	scanHost_ = "";
	resvdHost_ = "";
	nRegHosts_ = 0;
    }
}
