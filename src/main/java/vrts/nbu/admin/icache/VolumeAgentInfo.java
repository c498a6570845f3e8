package vrts.nbu.admin.icache;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.MediaType;

/**
 *
 *  The VolmeAgentInfo is a container for user-inputted volume
 *  properties.
 *
 */
public final class VolumeAgentInfo extends BaseInfo
{
	private String description_;
	private Integer volumePoolNumber_;
	private Integer firstSlotNumber_;
	private String volumeGroup_;

	private RobotInfo robotInfo_;
	private int numberVolumes_;
	private String firstMediaID_;
	private MediaType mediaType_;
	private String partnerMediaID_;
	private int maxCleanings_;

	private int mediaIDStyle_;

	private int opticalMediaOption_;
	private boolean updateBarcodes_;

	private VolumeInfo[] volumes_;
	private String cleaningCount_;
	private String maxMounts_;
	private Long expirationDate_;
	private boolean ejectVolumeFromRobot_;
	private boolean injectVolumeIntoRobot_;


	/**
	 *
	 * Add Volume Constructor
	 *
	 * @param numberVolumes The number of volumes
	 * @param slot The slot number of the volume
	 * @param description The description of the volume
	 * @param volumeGroup The volume group of the volume
	 * @param firstMediaID 1st volume media ID
	 * @param volumePoolNumber The volume pool number for the volume
	 * @param mediaType The volume media type.
	 * @param partnerMediaID The Partner volume media ID
	 * @param maxCleanings  MAX cleaning count
	 * @param robotInfo  Robot object in which the volume resides
	 * @param mediaIDStyle  media ID style
	 * @param opticalMediaOption  optical media option
	 * @param updateBarcodes  update barcodes for volume add
	 */
	public VolumeAgentInfo(int numberVolumes, Integer slot, String description,
			String volumeGroup, String firstMediaID, Integer volumePoolNumber,
			MediaType mediaType,
			String partnerMediaID, int maxCleanings, RobotInfo robotInfo,
			int mediaIDStyle, int opticalMediaOption, boolean updateBarcodes)
	{
		// Only the add-volume fields are set here. volumes_ and the update fields stay null, and
		// seconds_ keeps its default of 1.
		numberVolumes_ = numberVolumes;
		firstSlotNumber_ = slot;
		description_ = description;
		volumeGroup_ = volumeGroup;
		firstMediaID_ = firstMediaID;
		volumePoolNumber_ = volumePoolNumber;
		mediaType_ = mediaType;
		partnerMediaID_ = partnerMediaID;
		maxCleanings_ = maxCleanings;
		robotInfo_ = robotInfo;
		mediaIDStyle_ = mediaIDStyle;
		opticalMediaOption_ = opticalMediaOption;
		updateBarcodes_ = updateBarcodes;
	}

	public int getNumberOfVolumes()
	{
		return numberVolumes_;
	}

	public Integer getFirstSlotNumber()
	{
		return firstSlotNumber_;
	}

	public String getDescription()
	{
		return description_;
	}

	public String getVolumeGroup()
	{
		return volumeGroup_;
	}

	public String getFirstMediaID()
	{
		return firstMediaID_;
	}

	public Integer getVolumePoolNumber()
	{
		return volumePoolNumber_;
	}

	public MediaType getMediaType()
	{
		return mediaType_;
	}

	public String getPartnerMediaID()
	{
		return partnerMediaID_;
	}

	/**
	 * Returns the value passed in as maxCleanings.
	 */
	public int getMMountsCCount()
	{
		return maxCleanings_;
	}

	public RobotInfo getRobot()
	{
		return robotInfo_;
	}

	public int getMediaIDStyle()
	{
		return mediaIDStyle_;
	}

	public int getLabelOpticalMediaOption()
	{
		return opticalMediaOption_;
	}

	public boolean getUpdateBarcodes()
	{
		return updateBarcodes_;
	}

	//Constructor for changing properties of several volumes at once
	public VolumeAgentInfo(final VolumeInfo[] volumes,
			final String description,
			final String cleaningCount,
			final String maxMounts,
			final Long expirationDate, final Integer volumePoolNumber)
	{
		// Only the multi-volume change fields are set here. robotInfo_, volumeGroup_ and the
		// add-volume fields stay null or zero.
		volumes_ = volumes;
		description_ = description;
		cleaningCount_ = cleaningCount;
		maxMounts_ = maxMounts;
		expirationDate_ = expirationDate;
		volumePoolNumber_ = volumePoolNumber;

	}

	public VolumeInfo[] getVolumes()
	{
		return volumes_;
	}

	/**
	 * Reads the same field as getDescription(), whichever constructor filled it.
	 */
	public String getNewDescription()
	{
		return description_;
	}

	public String getNewCleaningCount()
	{
		return cleaningCount_;
	}

	public String getNewMaximumMounts()
	{
		return maxMounts_;
	}

	public Long getNewExpirationDate()
	{
		return expirationDate_;
	}

	/**
	 * public constructor when this is used to update volume group name
	 * or robot
	 **/
	public VolumeAgentInfo(final VolumeInfo[] volumes, final RobotInfo robotInfo, final String volumeGroup,
			final boolean eject,
			final boolean inject, final Integer slotNumber)
	{

		volumes_ = volumes;
		robotInfo_ = robotInfo;
		volumeGroup_ = volumeGroup;
		ejectVolumeFromRobot_ = eject;
		injectVolumeIntoRobot_ = inject;
		firstSlotNumber_ = slotNumber;
	}

	/**
	 * Reads the same field as getVolumePoolNumber().
	 */
	public Integer getNewVolumePoolNumber()
	{
		return volumePoolNumber_;
	}

	/**
	 * Reads the same field as getRobot().
	 */
	public RobotInfo getNewRobotInfo()
	{
		return robotInfo_;
	}

	public String getNewVolumeGroup()
	{
		return volumeGroup_;
	}

	public boolean ejectVolumeFromRobot()
	{
		return ejectVolumeFromRobot_;
	}

	public boolean injectVolumeIntoRobot()
	{
		return injectVolumeIntoRobot_;
	}

	/**
	 * Field initializers run before constructor bodies. Every constructor except
	 * VolumeAgentInfo(VolumeInfo[], int) therefore leaves this at 1, and that constructor's value
	 * replaces it.
	 */
	private int seconds_ = 1;

	public void setSeconds(final int seconds)
	{
		seconds_ = seconds;
	}

	public int getSeconds()
	{
		return seconds_;
	}

	public VolumeAgentInfo(VolumeInfo[] volumes, String volumeGroup)
	{
		volumes_ = volumes;
		volumeGroup_ = volumeGroup;
	}

	public VolumeAgentInfo(String volumeGroup, RobotInfo robotInfo)
	{
		volumeGroup_ = volumeGroup;
		robotInfo_ = robotInfo;
	}

	public VolumeAgentInfo(String volumePoolName, String hostAccess,
			String description, Boolean scratchPool)
	{
		// Only the pool fields are set here. The volume and robot fields stay null.
		volumePoolName_ = volumePoolName;
		hostAccess_ = hostAccess;
		description_ = description;
		scratchPool_ = scratchPool;
	}

	public VolumeAgentInfo(VolumeInfo[] volumes, int seconds)
	{
		volumes_ = volumes;
		// Assigning null here gives the same result as leaving the field at its default.
		volumeGroup_ = null;
		seconds_ = seconds;
	}

	private String volumePoolName_;

	public String getVolumePoolName()
	{
		return volumePoolName_;
	}

	private String hostAccess_;

	public String getHostAccess()
	{
		return hostAccess_;
	}

	private Boolean scratchPool_;

	public Boolean isScratchPool()
	{
		return scratchPool_;
	}

	public VolumeAgentInfo(String names[], String locations[], String status[],
			String cap[], String errors[], boolean eject_boolean)
	{
		// The array references are stored as given, not copied. Later changes to the caller's
		// arrays show through the getters, and changes made through the getters show in the
		// caller's arrays.
		volumeNames_ = names;
		locations_ = locations;
		status_ = status;
		caps_ = cap;
		errors_ = errors;
		ejectBoolean_ = eject_boolean;
	}

	private String volumeNames_[];
	private String locations_[];
	private String status_[];
	private String caps_[];
	private String errors_[];
	private boolean ejectBoolean_;

	public String[] getVolumeNames()
	{
		return volumeNames_;
	}

	public String[] getLocations()
	{
		return locations_;
	}

	public String[] getStatus()
	{
		return status_;
	}

	public String[] getCaps()
	{
		return caps_;
	}

	public String[] getErrors()
	{
		return errors_;
	}

	public boolean getEjectBoolean()
	{
		return ejectBoolean_;
	}

	private String defaultCap_;

	public void setDefaultCap(String defaultCap)
	{
		defaultCap_ = defaultCap;
	}

	public String getDefaultCap()
	{
		return defaultCap_;
	}

	private boolean isCap_;

	/**
	 * @param isCap the cap indicator
	 */
	public void setIsCap(boolean isCap)
	{
		isCap_ = isCap;
	}

	/**
	 * gets the cap indicator
	 * @return the cap indicator
	 */
	public boolean getIsCap()
	{
		return isCap_;
	}

	private String robotType_;

	public void setRobotType(String robotType)
	{
		robotType_ = robotType;
	}

	public String getRobotType()
	{
		return robotType_;
	}


}
