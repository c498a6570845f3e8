package vrts.nbu.admin.dmtr2;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

/**
  * The DeviceAllocationHostInfo is a class to represent host information
  * parsed from a "DA_HOST_INFO" line of vmdareq output.
  **/

final class DeviceAllocationHostInfo extends DeviceAllocationInfo {




    /** NBU Host is available ? */
    private boolean  available_;

    /** Is NBU Host currently doing a scan */
    private boolean  scanning_; 

    /** Determines whether NBU Host can do MM Drive Scan */
    private int  scanAbility_;

    /** Number of Drives Registered on this NBU Host */
    private int nRegDrives_;

    /** Number of Drives which are Reserved currently on this host */
    private int nRsvdDrives_;

    /** 
     * Create a simple object to represent the information of the
     * DeviceAllocation_HostInfo.
     *
     * @param daHost the device allocation host
     * @param formattedString the formatted string (by the parser) from which
     *        this object is extracted from
     */

    public DeviceAllocationHostInfo(String daHost, String formattedString) {
	// Runs first so that a rejected or partly parsed line still leaves defined defaults.
	init();
	daHost_ = Util.nullToEmptyString(daHost);
	// Reads six tokens: tag, host name, available flag (0/1), scan ability, registered drive count
	// and reserved drive count. scanning_ is only set through setScanning.
	String tokens[] = tokenize(formattedString, NUMTOKENS_DA_HOST_INFO);
	String prefix = "ERROR - ";
	if (tokens == null || !(tokens[0].equals("DA_HOST_INFO"))) {
	    debugPrint(prefix + "invalid vmdareq line: "
		+formattedString);
	    return;
	}
	else {
	    try {
		name_ = tokens[DA_HOST_INFO_NAME];
		available_ = getBoolean10(tokens[DA_HOST_INFO_AVAILABLE]);
		scanAbility_ = parseInt(tokens[DA_HOST_INFO_SCAN_ABILITY]);
		nRegDrives_ = parseInt(tokens[DA_HOST_INFO_nREG_DRIVES]);
		nRsvdDrives_ = parseInt(tokens[DA_HOST_INFO_nRSVD_DRIVES]);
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
     * Returns true if the host is available otherwise false.
     *
     * @return true if available, otherwise false
     */
    public boolean getAvailable() {
	return available_;
    }


    /** 
     * Returns true if the host is currently scanning otherwise false. 
     *
     * @return true if scanning, otherwise false
     */
    public boolean getScanning(){
	return  scanning_;
    }

    /**
     * Returns the scanAbility
     * @return the scanAbility
     */
    public int getScanAbility(){
	return scanAbility_;
    }

    /**
     * Returns the nRegDrives_
     * @return the number of registered drives
     */
    public int getNRegDrives(){
	return nRegDrives_;
    }

    /**
     * Returns the nRsvdDrives_
     * @return the number of reserved drives
     */
    public int getNRsvdDrives(){
	return nRsvdDrives_;
    }

    /**
     * Sets scanning 
     * @param isScanning true to set scanning
     */
    public void setScanning(boolean isScanning){
	scanning_= isScanning;
    }


    // Initialize all data using the defaults
    private void init() {
	// scanAbility_ is not set here, so it keeps the int default of 0 until it is parsed.
	name_ = "";
	daHost_ = "";
	available_ = false;
	scanning_ = false;
	nRegDrives_ = 0;
	nRsvdDrives_ = 0;
    }
}
