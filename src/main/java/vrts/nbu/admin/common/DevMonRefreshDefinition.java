package vrts.nbu.admin.common;

import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.multitask.OperationDefinition;

/** This is the refresh definition used by the device monitor.  It describes
 * a refresh of drive status info, of drive properties, or of the sharing
 * hosts status of a drive.
 */
public class DevMonRefreshDefinition implements OperationDefinition, DeviceMonitorConstants {

	public static final String DRIVE_STATUS_INFO = "status";
	public static final String DRIVE_PROPERTIES = "properties";
	public static final String SHARING_HOSTS_STATUS = "hosts";

	private final String driveName_;
	private final String hostName_;
	private final String type_;
	private final String string_;

	/** This is the constructor used to refresh status info.
	 *
	 * @param hostname  is the hostname for whom we are refreshing status info.
	 */
	public DevMonRefreshDefinition(String hostname) {
		this.type_ = DRIVE_STATUS_INFO;
		// A null hostname becomes "" and is trimmed, so " hostA " and "hostA" build equal
		// definitions and equals() never sees a null host from this constructor.
		this.hostName_ = nullToBlank(hostname).trim();
		// Status refreshes carry no drive; equals() returns before comparing drive names for this
		// type.
		this.driveName_ = null;
		this.string_ = new StringBuffer(this.type_)
		.append("(").append(this.hostName_).append(")").toString();
	}

	/** This is the constructor used to refresh drive properties or
	 * sharing hosts status info.
	 *
	 * @param hostname  is the hostname which will receive the request.
	 * @param driveName is the name of the drive for whom we are obtaining
	 * additional properties.
	 * @param type is either DRIVE_PROPERTIES or SHARING_HOSTS_STATUS
	 */
	public DevMonRefreshDefinition(String hostname, String driveName, String type) {
		// Only the two per-drive types pass; a null type throws NullPointerException here.
		if (!type.equals(DRIVE_PROPERTIES) && !type.equals(SHARING_HOSTS_STATUS))
			throw new IllegalArgumentException("invalid type argument: " + type);
		this.type_ = type;
		this.hostName_ = nullToBlank(hostname).trim();
		// Unlike the hostname, the drive name is not trimmed, so drive names must match exactly.
		this.driveName_ = nullToBlank(driveName);
		// For example "properties(drv1, hostA)"; the string is fixed at construction.
		this.string_ = new StringBuffer(this.type_)
		.append("(").append(this.driveName_).append(", ").append(this.hostName_).append(")").toString();
	}

	public String getDriveName() {
		return this.driveName_;
	}

	public String getHostname() {
		return this.hostName_;
	}

	public String getType() {
		return this.type_;
	}

	public String nullToBlank(String s) {
		return s == null ? "" : s;
	}

	/**
	 * Matches when types are equal, the hosts match by case-insensitive name or by
	 * HostnameValidator, and, except for status refreshes, the drive names are equal.
	 */
	public boolean equals(OperationDefinition def) {
		if (def == null || !(def instanceof DevMonRefreshDefinition))
			return false;
		DevMonRefreshDefinition rdef = (DevMonRefreshDefinition) def;
		String hname = rdef.getHostname();
		String type = rdef.getType();
		if (hname == null || this.hostName_ == null || type == null || this.type_ == null)
			return false;
		if (!type.equals(this.type_))
			return false; // different refresh types are not the same
		if (hname.equalsIgnoreCase(this.hostName_) || HostnameValidator.isSameHost(hname, this.hostName_)) {
			if (this.type_.equals(DRIVE_STATUS_INFO))
				return true;
			String driveName = rdef.getDriveName();
			if (driveName == null || this.driveName_ == null)
				return false;
			return this.driveName_.equals(driveName);
		} else
			return false; // different hosts means they are different defs
	}

	/** Returns a copy of this definition, built from its hostname, drive name
	 * and type.
	 * @return the cloned definition object.
	 */

	public OperationDefinition cloneIt() {
		// Status definitions must go through the one-argument constructor because the
		// three-argument one rejects DRIVE_STATUS_INFO.
		if (this.type_.equals(DRIVE_STATUS_INFO))
			return new DevMonRefreshDefinition(this.hostName_);
		return new DevMonRefreshDefinition(this.hostName_, this.driveName_, this.type_);
	}

	/** Returns the type followed by the drive name and/or hostname.
	 */
	public String toString() {
		return this.string_;
	}

}
