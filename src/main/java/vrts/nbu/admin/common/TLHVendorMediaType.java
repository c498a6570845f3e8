package vrts.nbu.admin.common;

import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;

/**
 * Class to provide TLH vendor to media type mapping tables
 * and functionality.
 */

public class TLHVendorMediaType extends VendorMediaType
	implements VMConstants, MMLocalizedConstants
{

	// constructor
	public TLHVendorMediaType(int ordinal, String displayName,
			String mediaType, RobotType robotType)
	{
		// The superclass runs first. With a null robotType, the default media type ordinal keeps
		// whatever value the superclass gave it.
		super(ordinal, displayName, mediaType, robotType);

		if (robotType == null)
		{
			debugPrint("CONSTRUCTOR(): ERROR - null RobotType argument");
			return;
		}

		// A default is chosen only when this vendor ordinal is valid for the robot. The first
		// media type the robot accepts, in the order listed, wins. If it accepts none, the
		// superclass value stays.
		if (robotType.isValidVendorMediaType(ordinal))
		{
			switch (ordinal)
			{
				// Ordinals 1, 2, 3 and 5 try 6, then 14, then 24.
				case 1:
				case 2:
				case 3:
				case 5:
					if (robotType.isValidMediaType(6))
						super.defaultMMMediaTypeOrdinal_ = 6;
					else if (robotType.isValidMediaType(14))
						super.defaultMMMediaTypeOrdinal_ = 14;
					else if (robotType.isValidMediaType(24))
						super.defaultMMMediaTypeOrdinal_ = 24;
					break;

				// Ordinal 4 tries 14 before 6, then 24.
				case 4:
					if (robotType.isValidMediaType(14))
						super.defaultMMMediaTypeOrdinal_ = 14;
					else if (robotType.isValidMediaType(6))
						super.defaultMMMediaTypeOrdinal_ = 6;
					else if (robotType.isValidMediaType(24))
						super.defaultMMMediaTypeOrdinal_ = 24;
					break;
			}
		}
	}	// constructor

	/**
	 * The array has 6 slots and index 0 stays null, so callers must allow null entries. Every type
	 * is built whatever the robot supports; filtering happens in getValidVendorMediaTypes.
	 */
	public static VendorMediaType[] getVendorMediaTypes(RobotType robotType)
	{
		// Each entry is stored at the index of its vendor media type ordinal
		TLHVendorMediaType[] volTypes = new TLHVendorMediaType[6];

		// Ordinals 1 through 5 fill slots 1 through 5 of the array.
		debugPrint("getVendorMediaTypes()");
		volTypes[4] = new TLHVendorMediaType(4,
						LB_Unknown, "-tlh_unknown", robotType);
		volTypes[1]    = new TLHVendorMediaType(1, "3480",
						"-tlh_3480", robotType);
		volTypes[2]   = new TLHVendorMediaType(2, "3490E",
						"-tlh_3490e", robotType);
		volTypes[3]   = new TLHVendorMediaType(3, "3590J",
						"-tlh_3590j", robotType);
		volTypes[5]   = new TLHVendorMediaType(5, "3590K",
						"-tlh_3590k", robotType);

		return volTypes;
	}	// getVendorMediaTypes

	/**
	 * Constructs an array of valid or [probably] valid VendorMediaType
	 * objects for a given TLH RobotType.
	 *
	 * @param robotType used to determine if individual VendorMediaType
	 *      instances are valid for a given RobotType instance
	 *
	 * @return   VendorMediaType[]      the array of valid or [probably]
	 *      valid VendorMediaType instances
	 */
	public static VendorMediaType[] getValidVendorMediaTypes
								(RobotType robotType)
	{
		VendorMediaType volTypes[] = null;

		if (robotType != null)
		{
			volTypes =
				getVendorMediaTypes(robotType);

			// The superclass overload narrows the full table to the entries valid for this robot.
			volTypes =
				getValidVendorMediaTypes(volTypes, robotType);
		}
		else
			debugPrint("getValidVendorMediaTypes(): ERROR  null RobotType arg.");

		return volTypes;
	}	// getValidVendorMediaTypes

	/**
	 * Returns null when the TLH robot type is not found or the cache is empty, either during
	 * lookup or during filtering.
	 */
	public static VendorMediaType[] getValidVendorMediaTypes
										(String serverName)
	{
		VendorMediaType volTypes[] = null;
		RobotType robotType = null;


		try
		{
			robotType = OVMedia.getRobotType(serverName, "tlh");

			if (robotType == null)
			{
				debugPrint("getValidVendorMediaTypes(" + serverName +
					"): ERROR - Unable to get TLH robot type.");
				return null;
			}
		}
		catch (EmptyCacheException ece)
		{
			debugPrint("getValidVendorMediaTypes(" + serverName +
				"): ERROR - EmptyCacheException while trying to " +
				"retrieve TLH RobotType");
			return null;
		}

		try
		{
			volTypes = getValidVendorMediaTypes(robotType);
		}
		catch (EmptyCacheException ece)
		{
			debugPrint("getValidVendorMediaTypes(" + serverName +
				"): ERROR - EmptyCacheException while trying to " +
				"get valid vendor media types for the TLH robot type");
			return null;
		}

		return volTypes;
	}	// getValidVendorMediaTypes

	protected static void debugPrint(String message)
	{
		String className = "MM.TLHVendorMediaType-> ";

		Debug.println(4, className + message, true);
	}	// debugPrint

}	// class TLHVendorMediaType
