package vrts.nbu.admin.mediamgmt2.volwiz;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;

/**
 * This is used to store and retrieve information about a newly-configured Standalone
 * device.
 */
class SADriveTypeInfo extends BaseInfo implements VolumeConfigWizardConstants {

	// Drive type ID (ex. HCART).
	private final String driveTypeID_;

	/**
	 * Fully-qualified hostname to which the drive is connected.
	 */
	private final String deviceHost_;

	/**
	 * Built lazily by getDisplayName() and null until then. A blank drive type caches an empty
	 * name, so its error is printed only once per object.
	 */
	private String displayName_ = null;

	/**
	 * Number of drives for this driver type.
	 */
	private int driveCount_;

	/**
	 * Cache the value of this.toString().
	 */
	private String string_ = null;

	/**
	 * Fully-qualified volume database host name.
	 */
	private String volDBHost_ = null;

	/**
	 * Creates an instance of SADriveTypeInfo.
	 * 
	 * @param driveCount the number of drives associated with this drive type.
	 * @param deviceHost the the fully-qualified hostname to which the drive is connected.
	 *                   This is | separated if greater than one.
	 * @param driveTypeID the cryptic drive type string.
	 */
	public SADriveTypeInfo(int driveCount, String deviceHost, String driveTypeID) {

		// Prefix that errorPrint() puts before every message from this object.
		super.debugHeader_ = "VOLWIZ.SADriveTypeInfo-> ";

		driveCount_ = driveCount;
		driveTypeID_ = driveTypeID;
		deviceHost_ = deviceHost;
	}

	/**
	 * Gets the number of drives that belong to this drive type.
	 */
	public int getDriveCount() {
		return driveCount_;
	}

	/**
	 * Gets the fully-qualified hostname to which the drive is connected. if all drives
	 * are not connected to the same host, then | separated list.
	 */
	public String getDeviceHostname() {
		return deviceHost_;
	}

	/**
	 * Gets the uppercase drive type used to display to the user.
	 */
	public String getDriveTypeDisplayName() {
		// Throws NullPointerException if the drive type ID passed to the constructor was null.
		return driveTypeID_.toUpperCase();
	}

	/**
	 * Gets the internal abbreviated drive type ID string.
	 */
	public String getDriveTypeID() {
		return driveTypeID_;
	}

	/**
	 * Gets the display name for this info object, e.g., Standalone HCART
	 */
	public String getDisplayName() {
		if (null == displayName_) {
			if (Util.isBlank(driveTypeID_)) {
				errorPrint("getDisplayName(): ERROR - driveTypeID_ is blank");
				displayName_ = "";
			} else {
				// The result is cached, so later changes to the localized format are not picked up
				// by this object.
				displayName_ = Util.format(LocalizedConstants.FMT_StandaloneDriveType,
						                   getDriveTypeDisplayName());
			}
		}
		return displayName_;
	}

	/**
	 * Gets the fully-qualified name of the volume database host.
	 */
	public String getVolumeDBHost() {
		return volDBHost_;
	}

	/**
	 * Increments the drive count.
	 */
	public void incrementDriveCount() {
		// Clear the cached toString() text so the next call shows the new count.
		string_ = null;
		++driveCount_;
	}

	/**
	 * Sets the fully-qualified volume database host name.
	 */
	public void setVolumeDBHost(String dbHost) {
		// Clear the cached toString() text so the next call shows the new host. The other fields
		// shown are final and never need this.
		string_ = null;
		volDBHost_ = dbHost;
	}

	/**
	 * Returns the String representation of this BaseInfo object.
	 */
	public String toString() {

		if (string_ == null) {
			// 150 is only the starting capacity; the buffer grows if the text is longer.
			StringBuffer buffer = new StringBuffer(150);

			buffer.append("SADriveTypeInfo[")
				  .append("drive count=").append(driveCount_)
				  .append(",device host=").append(deviceHost_)
				  .append(",volume DB host=").append(volDBHost_)
				  .append(",drive type ID=").append(driveTypeID_)
				  .append("]");

			string_ = buffer.toString();
		}
		return string_;
	}

	protected void errorPrint(String string) {
		Debug.println(-1, debugHeader_ + string, true);
	}
}
