package vrts.nbu.admin.common;

import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;

/**
 * LMFVendorMediaType represents the vendor media types of LMF robots.
 *
 * @see vrts.nbu.admin.common.VendorMediaType
 */
public class LMFVendorMediaType extends VendorMediaType
    implements VMConstants, MMLocalizedConstants {

    /**
     * Constructor
     * @param vmTypeOrdinal int the vendor media type's integral
     * ordinal value
     * @param vmTypeLabel Localized "user-friendly" vendor media type label
     * @param vmTag vendor media tag
     * @param robotType RobotType to which this vendor media type applies
     */
     public LMFVendorMediaType(int vmTypeOrdinal,
				String vmTypeLabel, String vmTag, RobotType robotType) {
		// With a null robot type, only the superclass setup applies and the default media type is
		// left unchanged.
		super(vmTypeOrdinal, vmTypeLabel, vmTag, robotType);
		if (robotType == null) {
			debugPrint("CONSTRUCTOR(): ERROR - null RobotType argument");
		}
		else {
			// pick the first media type valid for the robot as the default
			int mmDefault = -1;
			if (robotType.isValidVendorMediaType(vmTypeOrdinal)) {
				// Ordinals 1 and 2 prefer media type 6, then 14, then 24. Ordinal 3 prefers 14,
				// then 6, then 24. The first type the robot accepts wins.
				switch (vmTypeOrdinal) {
					case 1:
					case 2:
						if (robotType.isValidMediaType(6)) mmDefault = 6;
						else if (robotType.isValidMediaType(14)) mmDefault = 14;
						else if (robotType.isValidMediaType(24)) mmDefault = 24;
						break;
					case 3:
						if (robotType.isValidMediaType(14)) mmDefault = 14;
						else if (robotType.isValidMediaType(6)) mmDefault = 6;
						else if (robotType.isValidMediaType(24)) mmDefault = 24;
						break;
					default:
						break;
				}
				// If none of the candidates is valid, the superclass default is kept.
				if (mmDefault != -1) {
					super.defaultMMMediaTypeOrdinal_ = mmDefault;
				}
			}
		}
	}

    /** 
	 * Returns this vendor's media types for the given robot type.
	 * @return VendorMediaType[] array of supported vendor media types.
     */
    public static VendorMediaType[] getVendorMediaTypes(RobotType robotType)
		{
        // Indexed by ordinal: slots 1–3 are filled and slot 0 stays null.
        VendorMediaType[] vendorMediaTypes = new LMFVendorMediaType[4];
		
		debugPrint("getVendorMediaTypes()");

        // populate the vendor media types
        vendorMediaTypes[3] =
			new LMFVendorMediaType(3, LB_Unknown, "-lmf_unknown", robotType);
        vendorMediaTypes[1] =
			new LMFVendorMediaType(1, "18/36TRK", "-lmf_36trk", robotType);
        vendorMediaTypes[2] =
			new LMFVendorMediaType(2, "128TRK", "-lmf_128trk", robotType);

		return vendorMediaTypes;
	}

    /**
     * Retrieve <code>VendorMediaType</code>s valid for this <code>RobotType</code>.
     *
     * @param robotType
     *
     * @return array of valid <code>VendorMediaType</code>s for a robot type.
     */
    public static VendorMediaType[] getValidVendorMediaTypes( RobotType robotType ) {
        VendorMediaType[] vendorMediaTypes = null;

        if (robotType == null) {
            debugPrint("getValidVendorMediaTypes(): ERROR  null RobotType arg.");
        }
		else {
			// filter contained values against robot-specific acceptable values
			vendorMediaTypes = VendorMediaType.getValidVendorMediaTypes(getVendorMediaTypes(robotType), robotType);
		}

        return vendorMediaTypes;
    }

    /**
     * Retrieve <code>LMFVendorMediaType</code>s valid for the specified robot.
	 * finds the LMF RobotType of the robot
     *
     * @param robotName
     *
     * @return array of valid <code>VendorMediaType</code>s for robot.
     */
    public static VendorMediaType[] getValidVendorMediaTypes(String robotName)
		{
		// Returns null when the LMF robot type cannot be found or either lookup hits an empty
		// cache. The two catches tell those two failures apart in the log.
		VendorMediaType[] vendorMediaTypes = null;
        RobotType robotType = null;

		try {
			robotType = OVMedia.getRobotType(robotName, "lmf");
			if (robotType == null) {
				debugPrint("getValidVendorMediaTypes(" + robotName + "): ERROR - Unable to get LMF robot type.");
			}
			else {
				try {
					vendorMediaTypes = getValidVendorMediaTypes(robotType);
				}
				catch (EmptyCacheException e) {
					debugPrint("getValidVendorMediaTypes(" + robotName
								+ "): ERROR - EmptyCacheException while trying to get valid vendor media types for the LMF robot type");
				}
			}
		}
		catch (EmptyCacheException e) {
			debugPrint("getValidVendorMediaTypes(" + robotName
						+ "): ERROR - EmptyCacheException while trying to retrieve LMF RobotType");
		}

        return vendorMediaTypes;
    }

    /* BEGIN: general utilities */

	protected static void debugPrint(String msg) {
		// Printed only when debug level 4 is enabled.
		Debug.println(4, "MM.LMFVendorMediaType-> " + msg, true);
	}

    /* END: general utilities */

}
