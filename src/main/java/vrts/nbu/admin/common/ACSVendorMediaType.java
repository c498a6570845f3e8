package vrts.nbu.admin.common;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;

/**
 *	ACSVendorMediaType
 *	====================================
 *	The ACS class derived from VendorMediaType
 *
 *	@see vrts.nbu.admin.common.VendorMediaType
 *
 */

public class ACSVendorMediaType extends VendorMediaType 
                                implements MMLocalizedConstants {

    /**
     * Constructor- constructs an ACSVendorMediaType based on the ordinal
     * and robot type.
     * @param m_ordinal	The ACS vendor media type ordinal. (int)
     * @param m_name	The label associated with this vendor media type.
     *			(String)
     * @param m_key	This media type key
     * @param t	RobotType - represents the type of robot
     */ 
    public ACSVendorMediaType(int m_ordinal, String m_name, String m_key,
								RobotType t) {
	// Construct the base VendorMediaType so fields are properly init'd
	super(m_ordinal, m_name, m_key, t);

        // The base constructor has already run, so a null robot type leaves the default media type
        // as the base set it, and no selection is made.
        if (t == null) {
            debugPrint("CONSTRUCTOR(): ERROR - null RobotType argument");
            return;
        }

        // First make sure the vendor media type is valid in general for this robot
        if (t.isValidVendorMediaType(m_ordinal)) {

            // Vendor media type has passed the first test of validity
            // and can now be checked in this context (i.e. this
            // particular vendor media type and robot)
            switch(m_ordinal) {
                // Ordinals missing from this switch, and any the robot rejects as a vendor media
                // type, get no default here. Candidates run 14, 6, 24, 11, 16, 26; if both 6 and
                // 11 are valid, 6 is chosen because it is checked first.
                case 1: // unknown
				
					// Default media type is dependent on what is available.
					// If more than one type is available, the order of the checks below
					// determines which of these is the default for this vendor media type.
					if (t.isValidMediaType(14)){
						super.defaultMMMediaTypeOrdinal_ = 14;
						break;
					}
					else if (t.isValidMediaType(6)){
						super.defaultMMMediaTypeOrdinal_ = 6;
					         break;
					}
					else if (t.isValidMediaType(24)){
						super.defaultMMMediaTypeOrdinal_ = 24;
					         break;
					}
					else if (t.isValidMediaType(11)){
						super.defaultMMMediaTypeOrdinal_ = 11;
					         break;
					}
					else if (t.isValidMediaType(16)){
						super.defaultMMMediaTypeOrdinal_ = 16;
					         break;
					}
					else if (t.isValidMediaType(26)){
						super.defaultMMMediaTypeOrdinal_ = 26;
						break;
					}
                    // Reached only when no candidate is valid, so the default stays as the base
                    // constructor set it. The last break of each group below works the same way.
                    break;

                // These types prefer 6, then 14, then 24. The next group tries the same three with
                // 6 and 14 swapped, so a robot that supports both gets a different default in each
                // group.
                case 2: // 3480
                case 3: // 3490e
                case 11: // stk1r
                case 13: // eecart
                case 14: // jlabel
                case 17: // klabel
		case 18: // lto_100g
		case 19: // lto_50gb
		case 20: // lto_35gb
		case 21: // lto_10gb
                    if (t.isValidMediaType(6)){
                        super.defaultMMMediaTypeOrdinal_ = 6;
                        break;
                    }
		    else if (t.isValidMediaType(14)){
                        super.defaultMMMediaTypeOrdinal_ = 14;
                        break;
                    }
		    else if (t.isValidMediaType(24)){
			super.defaultMMMediaTypeOrdinal_ = 24;
                        break;
                    }
                    break;

                // Same three candidates as the group above, but 14 is tried before 6.
                case 4: // dd3a
                case 5: // dd3b
                case 6: // dd3c
                case 15: // stk2p
		case 26: // virtual
		case 28: // lto_200g
                    if (t.isValidMediaType(14)){
                        super.defaultMMMediaTypeOrdinal_ = 14;
                        break;
                    }
		    else if (t.isValidMediaType(6)){
                        super.defaultMMMediaTypeOrdinal_ = 6;
                        break;
                    }
		    else if (t.isValidMediaType(24)){
			super.defaultMMMediaTypeOrdinal_ = 24;
                        break;
                    }
                    break;

		// Preference is 15, then 13, then 25. The stk1u and lto_cln group below tries the same
		// three with 13 first.
		case 7: // dd3d
                case 16: // stk2w
		    if (t.isValidMediaType(15)){
			super.defaultMMMediaTypeOrdinal_ = 15;
			break;
                    }
		    else if (t.isValidMediaType(13)){
			super.defaultMMMediaTypeOrdinal_ = 13;
			break;
                    }
		    else if (t.isValidMediaType(25)){
			super.defaultMMMediaTypeOrdinal_ = 25;
			break;
                    }
		    break;

                // Preference is 11, then 16, then 26. The sdlt case tries the same three in
                // reverse order.
                case 8: // dltiii
		case 9: // dltiv
                case 10: // dltiiixt
		    if (t.isValidMediaType(11)){
			super.defaultMMMediaTypeOrdinal_ = 11;
			break;
                    }
		    else if (t.isValidMediaType(16)){
                        super.defaultMMMediaTypeOrdinal_ = 16;
                        break;
                    }
		    else if (t.isValidMediaType(26)){
			super.defaultMMMediaTypeOrdinal_ = 26;
		    break;
                    }
		    break;

		// Preference is 13, then 15, then 25, which is the dd3d and stk2w order with the first two
		// swapped.
		case 12: // stk1u
		case 22: // lto_cln2
                case 23: // lto_cln3
		case 24: // lto_cln1
		case 27: // lto_clnu
                    if (t.isValidMediaType(13)){
                        super.defaultMMMediaTypeOrdinal_ = 13;
                        break;
                    }
		    else if (t.isValidMediaType(15)){
			super.defaultMMMediaTypeOrdinal_ = 15;
		         break;
		    }
		    else if (t.isValidMediaType(25)){
			super.defaultMMMediaTypeOrdinal_ = 25;
		        break;
		    }
                    break;

                // Reverse of the dltiii order: 26, then 16, then 11.
                case 25: // sdlt
                    if (t.isValidMediaType(26)){
                        super.defaultMMMediaTypeOrdinal_ = 26;
                        break;
		                   }
		    else if (t.isValidMediaType(16)){
                        super.defaultMMMediaTypeOrdinal_ = 16;
                        break;
                    }
		    else if (t.isValidMediaType(11)){
			super.defaultMMMediaTypeOrdinal_ = 11;
		         break;
		    }
                    break;

            } // end switch
        }
}


    /**
     * getVendorMediaTypes retrieves full list of ACS vendor media types
     * @param robotType the RobotType for this ACS robot
     */
    public static VendorMediaType[] getVendorMediaTypes(RobotType robotType) {

            debugPrint("getVendorMediaTypes()");

            /* Set up the vendor media type instances */
            ACSVendorMediaType vendorMediaType[] = new ACSVendorMediaType[29];

            // The array has 29 slots so that each index equals its ordinal. Slot 0 is never filled
            // and stays null, while every slot from 1 through 28 gets an entry.
            vendorMediaType[1] = new ACSVendorMediaType(1,
                                                 LB_Unknown, "-acs_unknown", robotType);
            vendorMediaType[2] = new ACSVendorMediaType(2, "3480", "-acs_3480", robotType);
            
            vendorMediaType[3] = new ACSVendorMediaType(3, "3490E", "-acs_3490e", robotType);
  
            vendorMediaType[4] = new ACSVendorMediaType(4, "DD3A", "-acs_dd3a", robotType);
            vendorMediaType[5] = new ACSVendorMediaType(5, "DD3B", "-acs_dd3b", robotType);
            vendorMediaType[6] = new ACSVendorMediaType(6, "DD3C", "-acs_dd3c", robotType);
            vendorMediaType[7] = new ACSVendorMediaType(7, "DD3D", "-acs_dd3d", robotType);

            vendorMediaType[8] = new ACSVendorMediaType(8, "DLTIII", "-acs_dltiii", robotType);
            vendorMediaType[9] = new ACSVendorMediaType(9, "DLTIV", "-acs_dltiv", robotType);
            vendorMediaType[10] = new ACSVendorMediaType(10, "DLTIIIXT", "-acs_dltiiixt", robotType);
            vendorMediaType[11] = new ACSVendorMediaType(11, "STK1R", "-acs_stk1r", robotType);

            vendorMediaType[12] = new ACSVendorMediaType(12, "STK1U", "-acs_stk1u", robotType);

            vendorMediaType[13] = new ACSVendorMediaType(13, "EECART", "-acs_eecart", robotType);
            vendorMediaType[14] = new ACSVendorMediaType(14, "JLABEL", "-acs_jlabel", robotType);
            vendorMediaType[15] = new ACSVendorMediaType(15, "STK2P", "-acs_stk2p", robotType);
            vendorMediaType[16] = new ACSVendorMediaType(16, "STK2W", "-acs_stk2w", robotType);

            vendorMediaType[17] = new ACSVendorMediaType(17, "KLABEL", "-acs_klabel", robotType);
            vendorMediaType[18] = new ACSVendorMediaType(18, "LTO_100G", "-acs_lto_100g", robotType);
            vendorMediaType[19] = new ACSVendorMediaType(19, "LTO_50GB", "-acs_lto_50gb", robotType);
            vendorMediaType[20] = new ACSVendorMediaType(20, "LTO_35GB", "-acs_lto_35gb", robotType);
            vendorMediaType[21] = new ACSVendorMediaType(21, "LTO_10GB", "-acs_lto_10gb", robotType);

	    // These are filled out of order, which does not matter because each slot index matches the
	    // ordinal passed in.
	    vendorMediaType[24] = new ACSVendorMediaType(24,"LTO_CLN1", "-acs_lto_cln1", robotType);
	    vendorMediaType[22] = new ACSVendorMediaType(22,"LTO_CLN2", "-acs_lto_cln2", robotType);
	    vendorMediaType[23] = new ACSVendorMediaType(23,"LTO_CLN3", "-acs_lto_cln3", robotType);

	    vendorMediaType[25] = new ACSVendorMediaType(25,"SDLT", "-acs_sdlt", robotType);

	    vendorMediaType[26] = new ACSVendorMediaType(26,"VIRTUAL", "-acs_virtual", robotType);


	    vendorMediaType[27] = new ACSVendorMediaType(27,"LTO_CLNU", "-acs_lto_clnu", robotType);
	    vendorMediaType[28] = new ACSVendorMediaType(28,"LTO_200G", "-acs_lto_200g", robotType);

            return vendorMediaType;

    }
             
    /**
     * getValidVendorMediaTypes retrieves valid ACS vendor media types
     * (based on which are supported)
     * @param acsName the name of the ACS robot
     */
	public static VendorMediaType[] getValidVendorMediaTypes(String acsName) {
		RobotType robotType = null;

		// Every failure path returns null instead of throwing, so callers must check for null.
		try {
			robotType = OVMedia.getRobotType(acsName, "acs");
			if (robotType == null) {
				debugPrint("getValidVendorMediaTypes(" + acsName + "): ERROR - " +
				"Unable to get ACS robot type.");
				return null;
			}
		} catch (EmptyCacheException e) {
			debugPrint("getValidVendorMediaTypes(" + acsName + "): ERROR - " +
			    "EmptyCacheException while trying to retrieve ACS RobotType");
			return null;
		}

		try {
			return(getValidVendorMediaTypes(robotType));
		} catch (EmptyCacheException e) {
			debugPrint("getValidVendorMediaTypes(" + acsName + "): ERROR - " +
				"EmptyCacheException while trying to get valid vendor media types for the ACS robot type");
			return null;
		}
    }

    /**
     * getValidVendorMediaTypes retrieves valid ACS vendor media types
     * (based on which are supported)
     * @param robotType the RobotType corresponding to ACS
     */
	private static VendorMediaType[] getValidVendorMediaTypes(RobotType robotType) {
		VendorMediaType vendorMediaType[];
		
		// A null robot type yields null, matching what the public overload returns on failure.
		if (robotType == null) {
			debugPrint("getValidVendorMediaTypes(): ERROR  null RobotType arg.");
			return null;
    }

		/* Get the full list and then weed the valid ones out */
		vendorMediaType = getVendorMediaTypes(robotType);

		// Use the convenience method to get the valid ones
		vendorMediaType = VendorMediaType.getValidVendorMediaTypes(vendorMediaType, robotType);

		return vendorMediaType;
    }


    /**
     * Print a debug message to the log file.
     * @param msg Debug message.
     */
    protected static void debugPrint(String msg) {
	// Logs at level 4, and the prefix tags each line with this class.
	Debug.println(4, 
	    "MM.ACSVendorMediaType-> " + msg, true);
    }

}
