package vrts.nbu.admin.icache;

import java.awt.Image;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.ConfigTypeInf;

public class StorageUnitGroup
	extends BaseInfo
	implements StorageUnitDataI, LocalizedConstants
{

	/**
	 * Attribute identifier for the storage unit group label.
	 */
	public static final int SU_GROUP_LABEL = 0;
	
	/**
	 * Attribute identifier for the unsorted member storage unit labels.
	 */
	public static final int SU_GROUP_MEMBERS = 1;

	/**
	 * Attribute identifier for the master server name.
	 */
	public static final int SU_GROUP_MASTER_SERVER = 2;
	
	/**
	 * Attribute identifier for the number members in the storage unit group.
	 */
	public static final int SU_GROUP_MEMBER_COUNT = 3;

	/**
	 * The number of storage unit group attributes supported by this class.
	 */
	public static final int NUM_SU_GROUP_PROPERTIES = 4;

	private static final int DEFAULT_DEBUG_LEVEL = 4;

	private static Image IMAGE = null;
	private static ImageIcon IMAGE_ICON = null;

	private String label_;
	private String memberDisplayString_ = null;
	private String masterServer_;
	private String[] members_ = null;


	/**
	 * Private default constructor.
	 */
	private StorageUnitGroup()
	{

	}


	/**
	 * Construct a storage unit group object using the specified master server and the given
	 * storage unit group label (usually the complete output of the ICache storage unit group
	 * command).
	 * 
	 * @param  masterServer name of the master server
	 * @param  commandOutput the storage unit group output from the ICache storage unit group
	 *         command
	 * @exception  IllegalArgumentException  if commandOutput contains no label token
	 */
	public StorageUnitGroup(String masterServer, String commandOutput)
	{
		// Only this constructor sets the debug header. The other constructors keep whatever value
		// BaseInfo gives it.
		debugHeader_ = "ICACHE.StorageUnitGroup-> ";

		// StringTokenizer with no delimiter argument splits on spaces, tabs, CR, LF and form
		// feeds. For "grp1 su_a su_b" the label is grp1 and the members are su_a and su_b.
		StringTokenizer tokens = new StringTokenizer(commandOutput);

		try
		{
			// Empty or whitespace-only output fails here with NoSuchElementException, which
			// becomes the IllegalArgumentException below. A label with no further tokens yields an
			// empty members array, not null.
			String label = tokens.nextToken();	// first token is the label

			// use token.hasMoreElements()
			Vector members = new Vector(100);	// used as a dynamic array

			while (tokens.hasMoreElements())
			{
				members.add(tokens.nextToken());
			}

			init(masterServer, label, (String[])members.toArray(new String[members.size()]));
		}
		catch (NoSuchElementException e)
		{
			errorPrint("<init>: ERROR - invalid commandOutput argument: " + commandOutput);
			throw new IllegalArgumentException(
				"Invalid commandOutput argument for the " +
				"StorageUnitGroup(String,String) constructor"
			);
		}
	}


	/**
	 * Construct a storage unit group object using the specified master server and the given
	 * storage unit group label and storage unit group member labels.
	 * 
	 * @param  label storage unit group name
	 * @param  masterServer name of the master server
	 * @param  members a String array containing the storage unit labels that are members of
	 *         this storage unit group
	 */
	public StorageUnitGroup(String masterServer, String label, String[] members)
	{
		init(masterServer, label, members);
	}


	/**
	 * Construct a storage unit group object using the specified master server and the given
	 * storage unit group label and storage unit group member labels.
	 * 
	 * @param  label storage unit group name
	 * @param  masterServer name of the master server
	 * @param  memberInfos a StorageUnitInfo array from which member labels of this storage
	 *         unit group will be extracted
	 */
	public StorageUnitGroup(String masterServer, String label, StorageUnitInfo[] memberInfos)
	{
		init(masterServer, label, memberInfos);
	}


	/**
	 * An accessor for the debug string for the specified storage unit group property.
	 * <p>
	 * @param  storageUnitGroupPropertyID an identifier for the storage unit group object
	 *         property of interest; must be greater than or equal to 0 and less than
	 *         NUM_SU_GROUP_PROPERTIES
	 * @return a String containing a short name identifying the specified storage unit
	 *         property
	 * @see  vrts.nbu.admin.icache.StorageUnitGroup#getDebugName(int)
	 */
	public static String getDebugNameStatic(int storageUnitGroupPropertyID)
	{
		switch (storageUnitGroupPropertyID)
		{
			case SU_GROUP_LABEL:
				return "SU_GROUP_LABEL";

			case SU_GROUP_MEMBERS:
				return "SU_GROUP_MEMBERS";

			case SU_GROUP_MASTER_SERVER:
				return "SU_GROUP_MASTER_SERVER";

			case SU_GROUP_MEMBER_COUNT:
				return "SU_GROUP_MEMBER_COUNT";

			default:
				throw new IllegalArgumentException(
					"invalid argument for getDebugName(int) method: " +
					storageUnitGroupPropertyID
				);
		}
	}


	/**
	 * Determine if the specified object is equal to this StorageUnitGroup in every way.
	 * 
	 * @param  o the object to compare to this StorageUnitGroup object
	 * @return true if the objects are equal in every way; false otherwise
	 */
	public boolean equals(Object o)
	{
		final boolean doDebug = Debug.doDebug(16);

		if (o == null)
		{
			if (doDebug)
			{
				debugPrint(
					16,
					"equals(Object): object is null; returning false"
				);
			}

			return false;
		}

		if (this == o)
		{
			if (doDebug)
			{
				debugPrint(
					16,
					"equals(Object): object == this; returning true"
				);
			}

			return true;
		}

		if (!(o instanceof StorageUnitGroup))
		{
			if (doDebug)
			{
				debugPrint(
					16,
					"equals(Object): object is not a StorageUnitGroup object; returning false"
				);
			}

			return false;
		}

		return equals((StorageUnitGroup)o);
	}


	/**
	 * Determine if the specified BaseInfo object is equal to this one in every way.
	 * 
	 * @param  obj the object to compare to this one
	 * @return true if the objects are equal in every way; false otherwise
	 */
	public boolean equals(BaseInfo obj)
	{
		final boolean doDebug = Debug.doDebug(16);

		if (obj == null)
		{
			if (doDebug)
			{
				debugPrint(
					16,
					"equals(BaseInfo): object is null; returning false"
				);
			}

			return false;
		}

		if (this == obj)
		{
			if (doDebug)
			{
				debugPrint(
					16,
					"equals(BaseInfo): object == this; returning true"
				);
			}

			return true;
		}

		if (!(obj instanceof StorageUnitGroup))
		{
			if (doDebug)
			{
				debugPrint(
					16,
					"equals(BaseInfo): object is not a StorageUnitGroup object; returning false"
				);
			}

			return false;
		}

		return equals((StorageUnitGroup)obj);
	}


	/**
	 * Determine if the specified StorageUnitGroup object is equal to this one in every way.
	 * 
	 * @param  su the object to compare to this one
	 * @return true if the objects are equal in every way; false otherwise
	 */
	public boolean equals(StorageUnitGroup su)
	{
		final boolean doDebug = Debug.doDebug(16);
		
		if (su == null)
		{
			if (doDebug)
			{
				debugPrint(
					16,
					"equals(StorageUnitGroup): object is null; returning false"
				);
			}

			return false;
		}

		if (this == su)
		{
			if (doDebug)
			{
				debugPrint(
					16,
					"equals(StorageUnitGroup): object == this; returning true"
				);
			}

			return true;
		}

		StorageUnitGroup sug = su;

		// Labels compare case-sensitively while master server names do not. The label of this
		// object must not be null here.
		if (!getLabel().equals(sug.getLabel()))
		{
			if (doDebug)
			{
				debugPrint(
					16,
					"equals(StorageUnitGroup): labels not equal (" + getLabel() + " != " + sug.getLabel() +
					"); returning false"
				);
			}

			return false;
		}

		int memberCount = getMemberCount();
		int sugMemberCount = sug.getMemberCount();

		if (memberCount != sugMemberCount)
		{
			if (doDebug)
			{
				debugPrint(
					16,
					"equals(StorageUnitGroup): member counts not equal (" + memberCount + " != " +
					sugMemberCount + "); returning false"
				);
			}

			return false;
		}

		if (memberCount != 0)
		{
			String[] members = getMembers();
			String[] sugMembers = sug.getMembers();

			// Members compare position by position, so groups with the same labels in a different
			// order are not equal.
			for (int i = 0; i < memberCount; i++)
			{
				if (!members[i].equals(sugMembers[i]))
				{
					if (doDebug)
					{
						debugPrint(
							16,
							"equals(StorageUnitGroup): members[" + i + "] not equal (" + members[i] +
							" != " + sugMembers[i] + "); returning false"
						);
					}

					return false;
				}
			}
		}

		if (!getMasterServerName().equalsIgnoreCase(sug.getMasterServerName()))
		{
			if (doDebug)
			{
				debugPrint(
					16,
					"equals(StorageUnitGroup): master servers not equal (" + getMasterServerName() + " != " +
					sug.getMasterServerName() + "); returning false"
				);
			}

			return false;
		}

		if (doDebug)
		{
			debugPrint(
				16,
				"equals(StorageUnitGroup): groups are equal: this = " + this +
				", group = " + sug
			);
		}

		return true;
	}


	/**
	 * An accessor for the debug string for the specified storage unit group property.
	 * <p>
	 * @param  storageUnitGroupPropertyID an identifier for the storage unit group object
	 *         property of interest; must be greater than or equal to 0 and less than
	 *         NUM_SU_GROUP_PROPERTIES
	 * @return a String containing a short name identifying the specified storage unit
	 *         property
	 * @see  vrts.nbu.admin.icache.StorageUnitGroup#getDebugNameStatic(int)
	 */
	public String getDebugName(int storageUnitGroupPropertyID)
	{
		return getDebugNameStatic(storageUnitGroupPropertyID);
	}


	/**
	 * Gets the text to be displayed when the value for a specific property needs to be shown
	 * to the user.
	 * <p>
	 * @param  propertyId identifier for the storage unit group property being queried
	 *         (e.g., represents the name member variable)
	 * @return the text to be displayed for the requested property
	 */
	public Object getDisplayValue(int propertyId)
	{
		switch (propertyId)
		{
			case SU_GROUP_LABEL:
				return label_;

			case SU_GROUP_MEMBERS:
				{
					// do this to avoid having to do it on every call to getDisplayValue():

					if (memberDisplayString_ != null)
					{
						return memberDisplayString_;
					}

					// Both a null and an empty member list display as an empty string, and that
					// empty string is cached as well.
					if (members_ == null || members_.length == 0)
					{
						return (memberDisplayString_ = "");
					}

					String value = "";

					String[] args = new String[2];
					
					if (members_.length != 1)
					{
						for (int i = 0; i < members_.length; i++)
						{
							if (i == 0)
							{
								args[0] = members_[i];
								// Pre-incrementing i consumes the first two members in one step,
								// so the loop resumes at index 2. The length != 1 guard ensures
								// index 1 exists.
								args[1] = members_[++i];
								
								// Each later member is folded in by formatting the text so far
								// with the next label. For A, B, C the result is
								// FMT_list2(FMT_list2(A, B), C).
								value = Util.format(vrts.LocalizedConstants.FMT_list2, args);
							}
							else
							{
								args[0] = value;
								args[1] = members_[i];
								
								value = Util.format(vrts.LocalizedConstants.FMT_list2, args);
							}
						}
					}
					else
					{
						value = members_[0];
					}

					return (memberDisplayString_ = value.toString());
				}

			case SU_GROUP_MASTER_SERVER:
				return masterServer_;

			case SU_GROUP_MEMBER_COUNT:
				// This returns an Integer in this form. The English form below returns formatted
				// text instead.
				return members_ == null ? new Integer(0) : new Integer(members_.length);

			default:
				throw new IllegalArgumentException(
					"invalid argument for getDisplayValue(int) method: " + propertyId
				);
			}
	}


	/**
	 * Gets the text to be displayed when the value for a specific property needs to be shown
	 * to the user.
	 * <p>
	 * @param  propertyId identifier for the storage unit group property being queried
	 *         (e.g., represents the name member variable)
	 * @param  englishFormat a boolean flag indicating if the text should be formatted as in
	 *         English or as is appropriate when multiple values are associated with the
	 *         given property
	 * @return the text to be displayed for the requested property in the requested format
	 */
	public Object getDisplayValue(int propertyId, boolean englishFormat)
	{
		// Only the member count differs between the two forms. Every other property gives the same
		// value either way.
		if (!englishFormat)
		{
			return getDisplayValue(propertyId);
		}

		Object value;

		switch (propertyId)
		{
			case SU_GROUP_LABEL:
				value = label_;
				break;

			case SU_GROUP_MEMBERS:
			case SU_GROUP_MASTER_SERVER:
			{
				value = getDisplayValue(propertyId);
				break;
			}

			case SU_GROUP_MEMBER_COUNT:

				int count;

				if (members_ == null)
				{
					count = 0;
				}
				else
				{
					count = members_.length;
				}

				value = Util.format(
					LocalizedConstants.FMT_Number_group_members, new Object[] { new Integer(count) }
				);

				break;

			default:
				throw new IllegalArgumentException(
					"invalid argument for getDebugName(int,boolean) method: " +
					propertyId
				);
		}// end of switch()

		return value;
	}


	/**
	 * Return the Storage Unit Group data type ID (which is an int) derived from the value in
	 * the ConfigTypeInf exposed by getSUDataType().
	 * <p>
	 * @return  this storage unit group's data type ID from the ConfigTypeInf object the
	 *          typeObject_ refers to.
	 */
	public int getSUDataTypeID()
	{
		return ((ConfigTypeInf)getSUDataType()).getIntID();
	}


	/**
	 * Gets the type specific attributes for the Storage Unit Group that must be exposed by
	 * the data object through this interface.
	 * <p>
	 * @return  the Storage Unit type specific attributes for this Storage Unit Group
	 *          instance.
	 */
	public StorageUnitDataTypeI getSUDataType()
	{
		return typeObject_;
	}


	/**
	 * Gets the storage unit group's label.
	 * <p>
	 * @return the storage unit group's label
	 */
	public String getLabel()
	{
		return label_;
	}


	/**
	 * Gets a large image that may be used to display this type in the GUI.
	 * <p>
	 * @return  a Image that may be used in the GUI
	 */
	public Image getLargeImage()
	{
		// Groups have no separate large artwork; the large accessors return the small image and
		// icon.
		return getSmallImage();
	}


	/**
	 * Gets a large image icon that may be used to display this type in the GUI.
	 * <p>
	 * @return  a Icon that may be used in the GUI
	 */
	public ImageIcon getLargeImageIcon()
	{
		return getSmallImageIcon();
	}


	/**
	 * Gets the label string of this storage unit group's master server object.
	 * <p>
	 * @return  the name of this storage unit group's master server
	 */
	public String getMasterServerName()
	{
		return masterServer_;
	}


	/**
	 * Gets the number of members in this storage unit group.
	 * <p>
	 * @return  the number of members in this storage unit group
	 */
	public int getMemberCount()
	{
		return members_ == null ? 0 : members_.length;
	}


	/**
	 * Gets the label strings of the members of this storage unit group.
	 * <p>
	 * @return  a String array of the members of this storage unit group.
	 */
	public String[] getMembers()
	{
		// This returns the stored array, not a copy. Changing its entries in place does not clear
		// the cached display string; only setMembers does.
		return members_;
	}


	/**
	 * Get the storage unit members and non-members of this storage unit group from the
	 * specified StorageUnitInfo objects.  Storage units not contained in this group are
	 * returned as well.
	 * <p>
	 * @param  infos StorageUnitInfo objects to determined the members and non-members of
	 *         this storage unit group
	 * @return a Vector array that contains two Vector objects which contain the members and
	 *         non-members of this storage unit group: the first element (index 0) contains
	 *         the members of this storage unit group (each element is a StorageUnitInfo
	 *         object); the second element (index 1) contains the non-members of this
	 *         storage unit group (each element is a String object)
	 */
	public Vector[] getMembers(StorageUnitInfo[] infos)
	{
		Vector[] sortedStoUnits = new Vector[2];	// [0] - members, [1] - non-members

		// With no member labels, both vectors are empty whatever infos holds.
		if (members_ == null || members_.length == 0)
		{
			sortedStoUnits[0] = new Vector(0);
			sortedStoUnits[1] = new Vector(0);

			return sortedStoUnits;
		}

		// Index 1 holds member labels of this group (Strings) that match no entry in infos. It
		// does not hold the other storage units.
		Vector nonMembers = new Vector(members_.length);

		sortedStoUnits[1] = nonMembers;

		// With no infos to match against, every member label is reported as not found.
		if (infos == null || infos.length == 0)
		{
			sortedStoUnits[0] = new Vector(0);

			for (int i = 0; i < members_.length; i++)
			{
				nonMembers.add(members_[i]);
			}

			if (Debug.doDebug(4))
			{
				debugPrint(
					4,
					"getMembers(): none of the members were in the " +
					"array of StorageUnitInfo objects"
				);
			}

			return sortedStoUnits;
		}

		Vector members = new Vector(members_.length);

		sortedStoUnits[0] = members;

		for (int i = 0; i < members_.length; i++)
		{
			boolean found = false;
			String label = members_[i];

			// Null member labels appear in neither result vector.
			if (label != null)
			{
				for (int j = 0; j < infos.length; j++)
				{
					StorageUnitInfo info = infos[j];

					// The first info with a matching label wins. Because infos is not consumed, a
					// label repeated in members_ matches the same info again.
					if (info != null && label.equals(info.getLabel()))
					{
						found = true;
						members.add(info);
						break;
					}
				}

				if (!found)
				{
					nonMembers.add(label);
				}
			}
		}

		if (Debug.doDebug(4))
		{
			debugPrint(4, "getMembers(): members of this group:");

			int numMembers = members.size();

			for (int i = 0; i < numMembers; i++)
			{
				debugPrint(4, "\t" + ((StorageUnitInfo)members.get(i)).getLabel());
			}

			debugPrint(4, "getMembers(): non-members of this group:");

			int numNonMembers = nonMembers.size();

			for (int i = 0; i < numNonMembers; i++)
			{
				debugPrint(4, "\t" + nonMembers.get(i));
			}
		}

		return sortedStoUnits;
	}


	/**
	 * Separate the entries in the specified StorageUnitInfo array into two arrays: the first
	 * array contains the members of the storage unit group; the second array contains all
	 * remaining storage units.
	 * <p>
	 * Optionally, if members of this storage unit group are not found in the master storage
	 * unit list, create those missing members anyway.
	 * <p>
	 * @param  stunits a list of storage units represented by StorageUnitInfo objects;
	 *         entries in this array can be null
	 * @param  unknownsToo true if an entry shall be added to the members array, for each
	 *         and every member of this storage unit group that is not found in stunits;
	 *         false otherwise
	 * @return a StorageUnitInfo array of arrays; the object stored at index 0 contains
	 *         a StorageUnitInfo array containing the members of this storage unit group;
	 *         the object stored at index 1 contains a StorageUnitInfo array containing
	 *         all storage units that are not members of this storage unit group
	 */
	public StorageUnitInfo[][] getSortedStoUnits(StorageUnitInfo[] stunits, boolean unknownsToo)
	{
		// These locals shadow the class constants of the same name and use different numbers
		// (members here is index 0, where the class constant SU_GROUP_MEMBERS is 1). Inside this
		// method they are array slots, not property IDs.
		final int SU_GROUP_MEMBERS = 0;
		final int SU_GROUP_NON_MEMBERS = 1;
		
		StorageUnitInfo[][] sortedStoUnits = new StorageUnitInfo[2][];	// [0] - members, [1] - non-members

		// determine the number of stunits; with no stunits and no unknowns wanted, there
		// is nothing to sort:

		int numStoUnits;

		if (stunits == null)
		{
			if (!unknownsToo)
			{
				return sortedStoUnits;
			}

			numStoUnits = 0;
		}
		else
		{
			numStoUnits = stunits.length;
		}

		// if there are no members, leave the members array null and return a non-members
		// array that refers to stunits:

		if (members_ == null)
		{
			// With no member list, the members slot stays null and the non-members slot is the
			// caller's stunits array itself (possibly null), not a copy.
			sortedStoUnits[SU_GROUP_NON_MEMBERS] = stunits;

			return sortedStoUnits;
		}

		// create a Vector to hold the members of this group, in the order in which they
		// appear in this storage unit group member array and the non-members, in the order
		// in which they appear in stunits:

		Vector members = new Vector(numStoUnits / 2);
		Vector nonMembers = new Vector(numStoUnits);

		// Null entries of stunits are copied too. They are skipped when matching, so they end up
		// in the non-members result.
		for (int i = 0; i < numStoUnits; i++)
		{
			nonMembers.add(stunits[i]);
		}

		// build a list of the group's members:

		StorageUnitInfo info;
		int remainingNonMembers;
		String name;

		for (int i = 0; i < members_.length; i++)
		{
			boolean found = false;

			name = members_[i];

			if (name != null)
			{
				remainingNonMembers = nonMembers.size();

				for (int j = 0; j < remainingNonMembers; j++)
				{
					info = (StorageUnitInfo)nonMembers.get(j);

					if (info != null && name.equals(info.getLabel()))
					{
						members.add(info);
						// This removes the first element of nonMembers equal to info. A matched
						// unit therefore lands in exactly one of the two result arrays, and a
						// repeated label in members_ finds no second match.
						nonMembers.remove(info);	// so it isn't picked up again
						found = true;
						// The break is required: remove() has shrunk nonMembers, so
						// remainingNonMembers is stale and the loop must not go on.
						break;
					}
				}

				// When unknownsToo is set, a member label with no matching unit gets a placeholder
				// carrying only the label and this group's master server. Members then keep the
				// order of members_.
				if (!found && unknownsToo)
				{
					info = new StorageUnitInfo(masterServer_);
					info.setLabel(name);
					members.add(info);
				}
			}
		}

		StorageUnitInfo[] members_sto = new StorageUnitInfo[members.size()];
		StorageUnitInfo[] non_members_sto = new StorageUnitInfo[nonMembers.size()];

		sortedStoUnits[SU_GROUP_MEMBERS] = (StorageUnitInfo[])members.toArray(members_sto);
		sortedStoUnits[SU_GROUP_NON_MEMBERS] = (StorageUnitInfo[])nonMembers.toArray(non_members_sto);

		return sortedStoUnits;
	}


	public Object getPropertyValue(int propertyID)
	{
		switch (propertyID)
		{
			case SU_GROUP_LABEL:
				return label_;

			case SU_GROUP_MEMBERS:
				return members_;

			case SU_GROUP_MASTER_SERVER:
				return masterServer_;

            case SU_GROUP_MEMBER_COUNT:
                return new Integer(getMemberCount());

			default:
				throw new IllegalArgumentException(
					"invalid argument " +
					"for getPropertyValue(int) method: " +
					propertyID
				);
			}
	}


	/**
	 * Gets a small image that may be used to display this type in the GUI.
	 * <p>
	 * @return  a Image that may be used in the GUI
	 */
	public Image getSmallImage()
	{
		// The image and icon are static, so all groups share one copy, loaded on the first call.
		if (IMAGE == null)
		{
			IMAGE = Util.getImage(URL_Gs_Stunit_Group);
		}

		return IMAGE;
	}


	/**
	 * Gets a small image icon that may be used to display this type in the GUI.
	 * <p>
	 * @return  a Icon that may be used in the GUI
	 */
	public ImageIcon getSmallImageIcon()
	{
		// The icon is built from getSmallImage, so both lazily loaded statics end up referring to
		// the same image.
		if (IMAGE_ICON == null)
		{
			Image image = getSmallImage();

			IMAGE_ICON = new ImageIcon(image);
		}

		return IMAGE_ICON;
	}


	/**
	 * Gets the type specific attributes for this Storage Unit that just happen to be Storage
	 * Unit strings and are exposed by this Storage Unit data object through
	 * ConfigTypeInf.getStrID.
	 * <p>
	 * @return  the Storage Unit type specific attributes for this Storage Unit instance.
	 */
	public ConfigTypeInf getType()
	{
		return getSUDataType();
	}


	public void printMembers(int debugLevel)
	{
		String[] members = getMembers();

		if (members == null || members.length == 0)
		{
			if (Debug.doDebug(debugLevel))
			{
				debugPrint(debugLevel, "printMembers(): no members");
			}

			return;
		}

		if (Debug.doDebug(debugLevel))
		{
			debugPrint(
				debugLevel,
				"printMembers(): label = " +
				getLabel() +
				", # members = " +
				members.length
			);

			for (int i = 0; i < members.length; i++)
			{
				Debug.println(
					debugLevel,
					"\tmember " + i + ": " + members[i]
				);
			}
		}
	}


	/**
	 * Assigns a label to this storage unit group object.
	 * <p>
	 * @param  label the label to be assigned
	 */
	public void setLabel(String label)
	{
		this.label_ = label;
	}


	/**
	 * Assigns the storage unit group membership.  Passing null in will cause the internal
	 * members_ array to be set to null (which causes current membership information to be
	 * lost).
	 * <p>
	 * @param  members an array of storage units, represented as strings, to become members
	 *         of this storage unit group
	 */
	public void setMembers(String[] members)
	{
		this.members_ = members;
		// Clearing the cache here forces getDisplayValue to rebuild the joined member text from
		// the new array.
		this.memberDisplayString_ = null;	// don't use the old members' string next time someone wants it
	}


	/**
	 * Assigns the storage unit group membership.  Passing null in will cause the internal
	 * members_ array to be set to null (which causes current membership information to be
	 * lost).
	 * <p>
	 * @param  members an array of storage units to become members of this storage unit
	 *         group
	 */
	public void setMembers(StorageUnitInfo[] members)
	{
		memberDisplayString_ = null;	// don't use the old members' string next time someone wants it

		if (members == null)
		{
			this.members_ = null;

			return;
		}

		// The result keeps the input length. A null entry in members stays a null label at the
		// same index.
		this.members_ = new String[members.length];

		for (int i = 0; i < members.length; i++)
		{
			if (members[i] != null)
			{
				this.members_[i] = members[i].getLabel();
			}
		}
	}


	public void setPropertyValue(int propertyID, Object object)
	{
		try
		{
			switch (propertyID)
			{
				case SU_GROUP_LABEL:
					this.label_ = (String)object;
					return;

				// This goes through setMembers so that the cached display string is cleared too.
				case SU_GROUP_MEMBERS:
					this.setMembers((String[])object);
					return;

				// The master server and member count cannot be set through this method. This
				// exception is not a ClassCastException, so it passes the catch below unchanged.
				default:
					throw new IllegalArgumentException(
						"invalid int argument for setPropertyValue(int,Object) method: " + propertyID
					);
				}
		}
		catch (ClassCastException cce)
		{
			// A value of the wrong type for a settable property is reported as
			// IllegalArgumentException, after the stack trace goes to the debug stream.
			cce.printStackTrace(Debug.out);

			throw new IllegalArgumentException(
				"invalid Object argument for " +
				"setPropertyValue(int,Object) method: " +
				object
			);
		}
	}


	/**
	 * Returns a debug string representation of this StorageUnitGroup object.
	 * <p>
	 * @return the string representation for this object.
	 */
	public String toString()
	{
		StringBuffer strBuf = new StringBuffer("vrts.nbu.admin.icache.StorageUnitGroup[label=");

		strBuf.append(this.label_);

		if (members_ == null)
		{
			strBuf.append(",members=null");
		}
		else
		{
			strBuf.append(",#members=").append(members_.length);
		}

        strBuf.append("]");

		return strBuf.toString();
	}


	/**
	 * Logs the given message as an error (using debugPrint() so it'll always be logged).
	 * <p>
	 * @param  msg text to be appended to the debug header and then written as an error
	 */
	protected void errorPrint(String msg)
	{
		debugPrint(-1, msg);
	}


	private void debugPrint(int debugLevel, String msg)
	{
		Debug.println(debugLevel, super.debugHeader_ + msg);
	}


	private void init(String masterServer, String label, String[] members)
	{
		this.masterServer_ = masterServer;

		this.label_ = label;
		this.members_ = members;
	}


	private void init(String masterServer, String label, StorageUnitInfo[] members)
	{
		// A null array leaves members_ null, which differs from an empty array for
		// getSortedStoUnits. getMemberCount and the display text treat both as zero members.
		if (members != null)
		{
			String[] memnames = new String[members.length];

			for (int i = 0; i < members.length; i++)
			{
				if (members[i] != null)
				{
					memnames[i] = members[i].getLabel();
				}
			}

			init(masterServer, label, memnames);

			return;
		}

		init(masterServer, label, (String[])null);
	}

	/**
	 * This shared type object is what getSUDataType, getType and getSUDataTypeID report for every
	 * group. Its command identifier is null.
	 */
	private static final StorageUnitDataTypeI typeObject_ = new StorageUnitDataTypeI() {
		public String getCommandIdentifier()
		{
			return null;
		}

		public String getDebugName()
		{
			return "StorageUnitGroup#StorageUnitDataTypeI";
		}

		public String getDisplayName()
		{
			return LocalizedConstants.LB_Group;
		}

		public String getDisplayNameInParens()
		{
			return Util.format(LB_SU_Type_Parens, getDisplayName());
		}

		public String getFullDisplayName()
		{
			return LocalizedConstants.LB_Storage_Unit_Group;
		}

		public int getIntID()
		{
			return -2;
		}
	};


}// end of class StorageUnitGroup
