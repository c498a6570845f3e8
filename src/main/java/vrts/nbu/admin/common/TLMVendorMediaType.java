/*
 * Builds the TLM table of vendor media types, one entry per vendor ordinal from 1 to 20, and sets
 * each entry's default media type ordinal from what the robot type accepts. getVendorMediaTypes
 * creates every entry against one RobotType. The RobotType overload of getValidVendorMediaTypes
 * hands that table to the two-argument overload. The server-name overload first looks up the
 * server's TLM robot type through OVMedia, and a failed lookup returns null after a debug message.
 */
package vrts.nbu.admin.common;

import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;

/**
 * Class to provide TLM vendor to media type mapping tables
 * and functionality.
 */

public class TLMVendorMediaType extends VendorMediaType
	implements VMConstants, MMLocalizedConstants
{

	// constructor
	public TLMVendorMediaType(int ordinal, String displayName,
			String mediaType, RobotType robotType)
	{
		// The superclass runs even for a null robot type, so the entry exists with whatever
		// default the superclass gives it.
		super(ordinal, displayName, mediaType, robotType);

		if (robotType == null)
		{
			debugPrint("CONSTRUCTOR(): ERROR - null RobotType argument");
			return;
		}

		// When the robot does not accept this vendor ordinal, the default media type stays as the
		// superclass set it.
		if (robotType.isValidVendorMediaType(ordinal))
		{
			// Ordinals without a case, such as 0 or anything above 20, also keep the superclass
			// default.
			switch (ordinal)
			{
				// Single-choice cases set the default only if the robot accepts that one media
				// type; otherwise it stays unchanged.
				case 1:
				case 9:
				case 17:
					if (robotType.isValidMediaType(6))
						super.defaultMMMediaTypeOrdinal_ = 6;
					break;

				case 2:
					if (robotType.isValidMediaType(1))
						super.defaultMMMediaTypeOrdinal_ = 1;
					break;

				// These ordinals are set to -1 whatever the robot accepts.
				case 3:
				case 10:
				case 13:
				case 14:
				case 15:
				case 18:
				case 19:
					super.defaultMMMediaTypeOrdinal_ = -1;
					break;

				// The first accepted choice wins. For example, with a robot that rejects 11 but
				// accepts 16, the default becomes 16 and 26 is never tried.
				case 4:
					if (robotType.isValidMediaType(11))
						super.defaultMMMediaTypeOrdinal_ = 11;
					else if (robotType.isValidMediaType(16))
						super.defaultMMMediaTypeOrdinal_ = 16;
					else if (robotType.isValidMediaType(26))
						super.defaultMMMediaTypeOrdinal_ = 26;
					break;

				case 5:
				case 16:
					if (robotType.isValidMediaType(4))
						super.defaultMMMediaTypeOrdinal_ = 4;
					else if (robotType.isValidMediaType(18))
						super.defaultMMMediaTypeOrdinal_ = 18;
					else if (robotType.isValidMediaType(28))
						super.defaultMMMediaTypeOrdinal_ = 28;
					break;

				case 6:
					if (robotType.isValidMediaType(9))
						super.defaultMMMediaTypeOrdinal_ = 9;
					break;

				case 7:
					if (robotType.isValidMediaType(20))
						super.defaultMMMediaTypeOrdinal_ = 20;
					break;

				case 8:
					if (robotType.isValidMediaType(3))
						super.defaultMMMediaTypeOrdinal_ = 3;
					break;

				case 11:
					if (robotType.isValidMediaType(8))
						super.defaultMMMediaTypeOrdinal_ = 8;
					break;

				case 12:
					if (robotType.isValidMediaType(22))
						super.defaultMMMediaTypeOrdinal_ = 22;
					break;

				// The unknown vendor type tries nine media types in this order. If none is
				// accepted, the superclass default is kept.
				case 20:
					if (robotType.isValidMediaType(14))
						super.defaultMMMediaTypeOrdinal_ = 14;
					else if (robotType.isValidMediaType(16))
						super.defaultMMMediaTypeOrdinal_ = 16;
					else if (robotType.isValidMediaType(26))
						super.defaultMMMediaTypeOrdinal_ = 26;
					else if (robotType.isValidMediaType(6))
						super.defaultMMMediaTypeOrdinal_ = 6;
					else if (robotType.isValidMediaType(11))
						super.defaultMMMediaTypeOrdinal_ = 11;
					else if (robotType.isValidMediaType(28))
						super.defaultMMMediaTypeOrdinal_ = 28;
					else if (robotType.isValidMediaType(18))
						super.defaultMMMediaTypeOrdinal_ = 18;
					else if (robotType.isValidMediaType(4))
						super.defaultMMMediaTypeOrdinal_ = 4;
					else if (robotType.isValidMediaType(24))
						super.defaultMMMediaTypeOrdinal_ = 24;
					break;
			}
		}
	}	// constructor

	/**
	 * The array has 21 slots so that ordinals 1 to 20 can index it directly. Slot 0 stays null.
	 */
	public static VendorMediaType[] getVendorMediaTypes(RobotType robotType)
	{
		// Each entry is stored at the index of its vendor media type ordinal
		TLMVendorMediaType[] volTypes = new TLMVendorMediaType[21];

		debugPrint("getVendorMediaTypes()");
		volTypes[20]         = new TLMVendorMediaType(20,
						LB_Unknown,	"-tlm_unknown", robotType);
		volTypes[1]            = new TLMVendorMediaType(1,
						"3480", "-tlm_3480", robotType);
		volTypes[4]          = new TLMVendorMediaType(4,
						"DECDLT", "-tlm_decdlt", robotType);
		volTypes[6]             = new TLMVendorMediaType(6,
						"4MM", "-tlm_4mm", robotType);
		volTypes[5]             = new TLMVendorMediaType(5,
						"8MM",	"-tlm_8mm", robotType);
		volTypes[12]             = new TLMVendorMediaType(12,
						"DTF", "-tlm_dtf", robotType);
		volTypes[2]   = new TLMVendorMediaType
						(2, "OD_THICK", "-tlm_od_thick", robotType);
		volTypes[3]    = new TLMVendorMediaType(
						3, "OD_THIN", "-tlm_od_thin", robotType);
		volTypes[7]              = new TLMVendorMediaType(7,
						"D2", "-tlm_d2", robotType);
		volTypes[8]             = new TLMVendorMediaType(8,
						"VHS", "-tlm_vhs", robotType);
		volTypes[10]              = new TLMVendorMediaType(10,
						"CD", "-tlm_cd", robotType);
		volTypes[11]          = new TLMVendorMediaType(11,
						"TRAVAN", "-tlm_travan", robotType);
		volTypes[13]         = new TLMVendorMediaType(13,
						"BETACAM", "-tlm_betacam", robotType);
		volTypes[9]            = new TLMVendorMediaType(9,
						"3590",	"-tlm_3590", robotType);
		volTypes[14]             = new TLMVendorMediaType(14,
						"AUDIO_TAPE", "-tlm_audio_tape", robotType);
		volTypes[15]       = new TLMVendorMediaType(
						15, "BETACAMCL", "-tlm_betacamcl", robotType);
		volTypes[16]        = new TLMVendorMediaType(
						16, "SONY_AIT", "-tlm_sony_ait", robotType);
		volTypes[17]             = new TLMVendorMediaType(17,
						"LTO", "-tlm_lto", robotType);
		volTypes[18]            = new TLMVendorMediaType(18,
						"DVCM",	"-tlm_dvcm", robotType);
		volTypes[19]            = new TLMVendorMediaType(19,
						"DVCL", "-tlm_dvcl", robotType);

		return volTypes;
	}	// getVendorMediaTypes

	/**
	 * Constructs an array of valid or [probably] valid VendorMediaType
	 * objects for a given TLM RobotType.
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

			// The full table goes to the two-argument overload, and its result is what the caller
			// receives.
			volTypes =
				getValidVendorMediaTypes(volTypes, robotType);
		}
		else
			debugPrint("getValidVendorMediaTypes(): ERROR  null RobotType arg.");

		return volTypes;
	}	// getValidVendorMediaTypes

	/**
	 * Returns null when the robot type lookup or the table build fails, so callers must check for
	 * null.
	 */
	public static VendorMediaType[] getValidVendorMediaTypes
										(String serverName)
	{
		VendorMediaType volTypes[] = null;
		RobotType robotType = null;


		try
		{
			// Asks OVMedia for this server's TLM robot type, which can throw EmptyCacheException.
			robotType = OVMedia.getRobotType(serverName, "tlm");

			if (robotType == null)
			{
				debugPrint("getValidVendorMediaTypes(" + serverName +
					"): ERROR - Unable to get TLM robot type.");
				return null;
			}
		}
		catch (EmptyCacheException ece)
		{
			debugPrint("getValidVendorMediaTypes(" + serverName +
				"): ERROR - EmptyCacheException while trying to " +
				"retrieve TLM RobotType");
			return null;
		}

		// An EmptyCacheException raised while building the table also gives null instead of
		// reaching the caller.
		try
		{
			volTypes = getValidVendorMediaTypes(robotType);
		}
		catch (EmptyCacheException ece)
		{
			debugPrint("getValidVendorMediaTypes(" + serverName +
				"): ERROR - EmptyCacheException while trying to " +
				"get valid vendor media types for the TLM robot type");
			return null;
		}

		return volTypes;
	}	// getValidVendorMediaTypes

	protected static void debugPrint(String message)
	{
		String className = "MM.TLMVendorMediaType-> ";

		// Every message from this class goes out at debug level 4 with a fixed class prefix.
		Debug.println(4, className + message, true);
	}	// debugPrint

}	// class TLMVendorMediaType
