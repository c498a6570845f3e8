package vrts.nbu.admin.common;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;

/**
 * RSMVendorMediaType extends VendorMediaType to allow for vendor
 * media types which differ for tape robots cotnrolled by RSM.
 * The main difference is that vendor media types encode settings
 * which can influence the mapping between RSM and Media Manager
 * media types, and therefore the valid mappings between RSM vendor
 * media types and Media Manager media types are also needed.  These
 * mappings are instantiated for specific instances of this class and
 * therefore we are able to use VendorMediaType's capabilities to validiate
 * compatibilities of RSM vendor media types with their corresponding
 * RobotTypes and regular Media Manager MediaTypes.
 *
 */
public class RSMVendorMediaType extends VendorMediaType {

    /**
     * Initialize the RSMVendorMediaType.
     * @param ordinal This RSMVendorMediaType's ordinal.
     * @param displayName This RSMVendorMediaType's
     * display name.
     * @param identifier This RSMVendorMediaType's
     * identifier.
     * @param robotType The robot type used to pick the
     * default Media Manager media type.
     */
    public RSMVendorMediaType( int ordinal, String displayName,
        String identifier, RobotType robotType ) {

        // The super constructor receives robotType even when it is null; the null check below only
        // skips choosing a default.
        super( ordinal, displayName, identifier, robotType );

        // With a null or unsupported robot type, defaultMMMediaTypeOrdinal_ keeps whatever value
        // the super constructor gave it.
        if ( robotType == null ) {
            debugPrint( "CONSTRUCTOR(): ERROR - null RobotType argument" );
            return;
        }

        if ( robotType.isValidVendorMediaType(ordinal) == false )
            return;

        // Pick the first Media Manager media type ordinal the robot type supports.
        switch( ordinal ) {
            case 1:  // DDS_4mm
                if ( robotType.isValidMediaType(9) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 9;
                }
                break;
            case 2:  // MiniQic
            case 3:  // Travan
            case 4:  // QIC
                if ( robotType.isValidMediaType(8) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 8;
                }
                break;
            case 5:  // MP_8mm
            case 6:  // AME_8mm
            case 7:  // AIT1_8mm
            case 13: // MP2_8mm
            case 15: // VXATAPE_1
            case 16: // VXATAPE_2
                if ( robotType.isValidMediaType(4) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 4;
                } else if ( robotType.isValidMediaType(18) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 18;
                } else if ( robotType.isValidMediaType(28) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 28;
                }
                break;
            case 8:  // DLT
                if ( robotType.isValidMediaType(11) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 11;
                } else if ( robotType.isValidMediaType(16) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 16;
                } else if ( robotType.isValidMediaType(26) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 26;
                }
                break;
            case 9:  // IBM_Magstar_3590
            case 10: // IBM_Magstar_MP
            case 11: // STK_DATA_D3
            case 17: // STK_EAGLE
            case 18: // LTO_ULTRIUM
            case 19: // LTO_ACCELIS
                if ( robotType.isValidMediaType(6) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 6;
                } else if ( robotType.isValidMediaType(14) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 14;
                } else if ( robotType.isValidMediaType(24) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 24;
                }
                break;
            case 12: // CLEANER_CARTRIDGE
            case 14: // UNKNOWN
                // This case has the longest fallback chain, so that a default is found for almost
                // any robot type.
                if ( robotType.isValidMediaType(24) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 24;
                } else if ( robotType.isValidMediaType(14) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 14;
                } else if ( robotType.isValidMediaType(16) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 16;
                } else if ( robotType.isValidMediaType(26) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 26;
                } else if ( robotType.isValidMediaType(6) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 6;
                } else if ( robotType.isValidMediaType(11) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 11;
                } else if ( robotType.isValidMediaType(28) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 28;
                } else if ( robotType.isValidMediaType(18) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 18;
                } else if ( robotType.isValidMediaType(4) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 4;
                } else if ( robotType.isValidMediaType(9) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 9;
                } else if ( robotType.isValidMediaType(8) == true ) { 
                    defaultMMMediaTypeOrdinal_ = 8;
                }
                break;
            // Ordinal 0 and any ordinal not listed above get no Media Manager default from this
            // class.
            default:
                break;
        }
    }
    //  end constructor()
    //--------------------------------------------------
 
    /**
     * Creates and returns all possible VendorMediaType
     * objects that can be used with an instance of RobotType.
     * An array of length 20 is always returned, indexed by
     * the vendor media type ordinal.
     * @param robotType The robot type.
     * @return An array of VendorMediaType.
     * @see RobotType
     */
    public static VendorMediaType[] getVendorMediaTypes( RobotType robotType ) {

        // There are 20 slots for ordinals 0 to 19, and each slot's index equals the ordinal passed
        // to its constructor. Every slot is filled below, so the array has no null entries.
        RSMVendorMediaType[]  vendorMediaType = new RSMVendorMediaType[20];

	debugPrint( "getVendorMediaTypes()" );

        vendorMediaType[14] = 
	  new RSMVendorMediaType( 14, "UNKNOWN", 
	  "-rsm_unknown", robotType );

        vendorMediaType[1] = 
	  new RSMVendorMediaType( 1, "DDS_4mm", 
	  "-rsm_dds_4mm", robotType );

        vendorMediaType[2] = 
	  new RSMVendorMediaType( 2, "MiniQic", 
	  "-rsm_mini_qic", robotType );

        vendorMediaType[3] = 
	  new RSMVendorMediaType( 3, "Travan", 
	  "-rsm_travan", robotType );

        vendorMediaType[4] = 
	  new RSMVendorMediaType( 4, "QIC", 
	  "-rsm_qic", robotType );

        vendorMediaType[5] = 
	  new RSMVendorMediaType( 5, "MP_8mm", 
	  "-rsm_mp_8mm", robotType );

        vendorMediaType[6] = 
	  new RSMVendorMediaType( 6, "AME_8mm", 
	  "-rsm_ame_8mm", robotType );

        vendorMediaType[7] = 
	  new RSMVendorMediaType( 7, "AIT1_8mm", 
	  "-rsm_ait1_8mm", robotType );

        vendorMediaType[8] = 
	  new RSMVendorMediaType( 8, "DLT", 
	  "-rsm_dlt", robotType );

        vendorMediaType[9] = 
	  new RSMVendorMediaType( 9, "IBM_Magstar_3590", 
	  "-rsm_ibm_magstar_3590", robotType );

        vendorMediaType[10] = 
	  new RSMVendorMediaType( 10, "IBM_Magstar_MP", 
	  "-rsm_ibm_magstar_mp", robotType );

        vendorMediaType[11] = 
	  new RSMVendorMediaType( 11, "STK_DATA_D3", 
	  "-rsm_stk_data_d3", robotType );

        vendorMediaType[12] = 
	  new RSMVendorMediaType( 12, "CLEANER_CARTRIDGE", 
	  "-rsm_cleaner_cartridge", robotType );

        vendorMediaType[13] = 
	  new RSMVendorMediaType( 13, "MP2_8mm", 
	  "-rsm_mp2_8mm", robotType );

        vendorMediaType[15] = 
	  new RSMVendorMediaType( 15, "VXATAPE_1", 
	  "-rsm_vxatape_1", robotType );

        vendorMediaType[16] = 
	  new RSMVendorMediaType( 16, "VXATAPE_2", 
	  "-rsm_vxatape_2", robotType );

        vendorMediaType[17] = 
	  new RSMVendorMediaType( 17, "STK_EAGLE", 
	  "-rsm_stk_eagle", robotType );

        vendorMediaType[18] = 
	  new RSMVendorMediaType( 18, "LTO_ULTRIUM", 
	  "-rsm_lto_ultrium", robotType );

        vendorMediaType[19] = 
	  new RSMVendorMediaType( 19, "LTO_ACCELIS", 
	  "-rsm_lto_accelis", robotType );

        vendorMediaType[0] = 
	  new RSMVendorMediaType( 0, "NONE", "-rsm_none", robotType );

        return vendorMediaType;
    }
    //  end method getVendorMediaTypes
    //--------------------------------------------------
 
    /**
     * Creates and returns an array of all valid
     * types of VendorMediaType objects that can be
     * used with an instance of RobotType.
     * @param robotType The robot type.
     * @return An array of VendorMediaType.
     * @see RobotType
     */
    public static VendorMediaType[] getValidVendorMediaTypes(
      RobotType robotType ) {

	// Without this guard, all 20 constructors would run with a null robot type and each would log
	// its own error.
	if ( robotType == null ) {
	  debugPrint( "getValidVendorMediaTypes(): ERROR  null RobotType arg." );
	  return null;
	}        
      
        // All 20 types are built and then narrowed by the overload that takes the full array.
        return getValidVendorMediaTypes( getVendorMediaTypes(robotType), robotType );
    }
    //  end method getValidVendorMediaTypes()
    //--------------------------------------------------
 
    /**
     * Creates and returns an array of all valid
     * types of VendorMediaType objects that can be
     * used by a specific robot, specified by name.
     * @param robotName The robot name.
     * @return An array of VendorMediaType.
     * @see RobotType
     */
    public static VendorMediaType[] getValidVendorMediaTypes(
      String robotName ) {

        RobotType     robotType = null;

	try {
	  // The "rsm" argument is passed with the name when the robot type is looked up.
	  robotType = OVMedia.getRobotType( robotName, "rsm" );
	} catch ( EmptyCacheException ece ) {
	  debugPrint( "getValidVendorMediaTypes(" + robotName + "): ERROR - EmptyCacheException while trying to retrieve RSM RobotType" );
	  // Every failure path in this method returns null rather than throwing, so callers must
	  // null-check the result.
	  return null;
	}

	if ( robotType == null ) {
	  debugPrint( "getValidVendorMediaTypes(" + robotName + "): ERROR - Unable to get RSM robot type." );
	  return null;
	}        

        VendorMediaType[] vt = null;

	try {
	  vt = getValidVendorMediaTypes( robotType );
	} catch ( EmptyCacheException ece ) {
	  debugPrint( "getValidVendorMediaTypes(" + robotName + "): ERROR - EmptyCacheException while trying to get valid vendor media types for the RSM robot type" );
	  return null;
	}

        return vt;
    }
    //  end method getValidVendorMediaTypes()
    //--------------------------------------------------
 
   /**
    * Debug utility.
    * @param _message The message to print.
    */
    protected static void debugPrint(String _message ) {

          // The level 4 debug output is tagged with this class name.
          Debug.println( 4, "MM.RSMVendorMediaType-> " + _message, true );
    }
    // end method debugPrint
    //--------------------------------------------------
 
}
// end class RSMVendorMediaType()
//--------------------------------------------------
//--------------------------------------------------
