package vrts.nbu.admin.icache;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.MOM;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.common.MediaManagerConstants;

/**
 * Hosts a media manager's Volume Group and Volume Pool
 * arrays, and the media manager's host name.
 *
 */
public final class MediaManagerInfo extends BaseInfo
	implements LocalizedConstants, MediaManagerConstants {

    private String hostname_;
    private VolumePoolInfo[] volumePools_;
    private VolumeGroupInfo[] volumeGroups_;
    private int hostType_; // platform id; 99 is unknown
    private int status_; // -51 is unconnected; 0 is connected
    private String mmReleaseVersion_;

    /**
     * Creates a new instance with the given volume pools and volume groups.
     */
    public MediaManagerInfo(String mmHostname,
	    VolumePoolInfo[] volumePoolArray, VolumeGroupInfo[] volGroupArray,
	    int hostType, String mmReleaseVersion, int status) {

	init();
	hostname_ = mmHostname;
	volumePools_ = volumePoolArray;
	volumeGroups_ = volGroupArray;
	hostType_ = hostType;
	mmReleaseVersion_ = mmReleaseVersion;
	// Both branches store the given status unchanged.
	status_ = (status == 0) ? 0 : status;
    }

    /** 
     * Sets the VolumePoolInfo[] for this instance.
     * This VolumePoolInfo[] array is the list of pools owned by this instance's hostname.
     */
    public void setVolumePools(VolumePoolInfo[] volPools) {
	volumePools_ = volPools;
    }

    /** 
     * Sets the VolumeGroupInfo[] for this instance.
     * This VolumeGroupInfo[] array is the list of groups owned by this instance's hostname.
     */
    public void setVolumeGroups(VolumeGroupInfo[] volGroups) {
	volumeGroups_ = volGroups;
    }

    /**
     * Sets the status of this volume manager;
     * @param status status of volume manager
     */
    public void setStatus(int status) {
	status_ = status;
    }

    /**
     * Sets the status of this volume manager;
     * @param status status of volume manager
     */
    public void setStatus(String status) {
	try {
	    // A non-numeric string keeps the previous status. The error is logged and the debug line
	    // below still prints the kept value.
	    status_ = Integer.parseInt(status);
	    if (status_ == 0) {
		status_ = 0;
	    }
	} catch (NumberFormatException nfe) {
	    errorPrint("setStatus(status=" + status + ") ERROR - Unable to parse int.");
	}
	debugPrint("setStatus(status=" + status + ") parsed: " + status_);
    }

    /** 
     * Returns the status of this volume manager
     * @return  status of volume manager.
     */
    public int getStatus() {
	return status_;
    }

    /** 
     * Returns a localized status string based on status.
     */
    public String getStatusString() {

	// isBackupExec() always returns false, so the status switch decides the result.
	if (isBackupExec()) {
	    return MOM.BENotSupportedStatus;
	}

	switch (status_) {
	case -51:
	    return MMLocalizedConstants.LB_Unconnected;
	case 0:
	    return MMLocalizedConstants.LB_Connected;
	case 7:
	    return MMLocalizedConstants.LB_MM_device_daemon_is_inactive;
	case 37:
	    return MMLocalizedConstants.LB_Not_authorized;
	case 70:
	    return MMLocalizedConstants.LB_Cannot_connect;
	// Unmapped codes are shown with their number, e.g. status 12 yields the "unable to retrieve
	// data" message carrying "12".
	default:
	    // include the raw status code for unmapped values
	    return Util.format(LocalizedConstants.FMT_Unable_to_retrieve_data_errorcodeArg,
		    Integer.toString(status_));
	} // switch status
    }

    /**
     * Returns the user-detectable failure reason for problems with a master server's Media Manager.  
     * Will return null for good statuses.
     */
    public String getErrorStatusReason() {

	if (isBackupExec()) {
	    return MOM.BENotSupportedStatus;
	}

	switch (status_) {
	case -51:
	// Unconnected (-51) and connected (0) both count as no error and return null.
	case 0:
	    return null;
	case 7:
	    return LocalizedConstants.ERRORMSG_LTID_DAEMON_DOWN;
	case 37:
	    return Util.format(MMLocalizedConstants.FMT_Not_permitted_to_connect_to_host_hostArg, hostname_);
	case 70:
	    return LocalizedConstants.ERRORMSG_VMD_DAEMON_DOWN;
	default:
	    return Util.format(LocalizedConstants.FMT_Unable_to_retrieve_data_errorcodeArg,
		    Integer.toString(status_));
	} // switch status
    }

    /**
     * Returns a MediaManager's Platform Id.
     */
    public int getHostType() {
	// if the host type is unknown and the media manager is not
	// connected, leave it unknown
	if ((hostType_ == 99) && (status_ != 0) && (status_ != 0)) {
	    return 99;
	}

	// Reached with 99 only when status_ is 0, so only a connected host is queried. A successful
	// answer is cached. On EmptyCacheException the value stays 99 and the next call queries again.
	if (hostType_ == 99) {
	    try {
		debugPrint("getHostType():  querying OVMedia for " + hostname_ + "'s host type...");
		hostType_ = OVMedia.getHostType(hostname_);
	    } catch (EmptyCacheException ece) {
		debugPrint("getHostType(): Unable to retrieve host type for this host (" + hostname_ + ") ...returning UNKNOWN_HOST.");
		hostType_ = 99;
	    }
	}

	return hostType_;
    }

    /**
     * Returns a MediaManager's display host type an NBU string.
     */
    public String getHostTypeString() {

	return OVMedia.getHostTypeString(getHostType());
    }

    /** 
     * Returns the media manager's NBU release string, querying
     * OVMedia for it if not yet known and the media manager is connected.
     */
    public String getNBUVersion() {
	String returnVal = mmReleaseVersion_;
	// The release version is fetched only for a connected host with no version yet. If the fetch
	// also gives a blank, the next call fetches again.
	if (Util.isBlank(mmReleaseVersion_) && (status_ == 0)) {
	    mmReleaseVersion_ = OVMedia.getReleaseVersion(hostname_);
	    returnVal = mmReleaseVersion_;
	}
	return returnVal;
    }
    
    /** 
     * Returns whether this Media Manager is for Backup Exec
     * @return always false
     */
    public boolean isBackupExec() {
	if (status_ == -51) {
	    return false;
	} else {
	    // Both branches return false whatever the status.
	    return false;
	}
    }

    /**
     * Sets the Host Type
     * @param hostType host type as a string
     */
    public void setHostType(String hostType) {
	try {
	    // A non-numeric string keeps the previous host type and only logs an error.
	    this.hostType_ = Integer.parseInt(hostType);
	} catch (NumberFormatException nfe) {
	    errorPrint("setHostType(type=" + hostType + ") ERROR - Unable to parse int.");
	}
	debugPrint("setHostType(type=" + hostType + ") parsed: " + this.hostType_);
    }

    private void init() {
	this.hostname_ = "";
	// Defaults mean unconnected (-51) with an unknown platform (99). The constructor then
	// overwrites every one of these fields.
	this.status_ = -51;
	this.volumePools_ = null;
	this.volumeGroups_ = null;
	this.hostType_ = 99;
	this.mmReleaseVersion_ = null;
    }

    /**
     * Returns the hostame of the host with the Volume Groups and Volume Pools owned by it.
     */
    public String getHostname() {
	return hostname_;
    }

    /**
     * Returns the list of Volume Groups owned by the host associated with this instance.
     */
    public VolumeGroupInfo[] getVolumeGroups() {
	return volumeGroups_;
    }

    /**
     * Returns the list of Volume Pools owned by the host associated with this instance.
     */
    public VolumePoolInfo[] getVolumePools() {
	return volumePools_;
    }

    /**
     * Returns the number of Volume Pools owned by the host associated with this instance.
     */
    public int getNumberOfVolumePools() {
	// A null array counts as zero pools.
	return (volumePools_ == null) ? 0 : volumePools_.length;
    }

    /**
     * Returns the number of Volume Groups owned by the host associated with this instance.
     */
    public int getNumberOfVolumeGroups() {
	return (volumeGroups_ == null) ? 0 : volumeGroups_.length;
    }

    /**
     * Returns a textual representation of this instance.
     */
    public String toString() {
	StringBuffer buf = new StringBuffer(200);
	// The host name is wrapped in a backquote and an apostrophe, e.g. `hostA'.
	buf.append("`");
	buf.append(getHostname());
	buf.append("'");
	return buf.toString();
    }

}
