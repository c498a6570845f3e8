package vrts.nbu.admin;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ConfigTypeInf;
import vrts.nbu.VMConstants;

/**
 * Class that represents a type of robot hardware.
 */
public class RobotType implements VMConstants, ConfigTypeInf {



    /**
     * When this debug level is on, equals(RobotType) takes the branch that logs which field
     * differed. It returns the same results either way.
     */
    private static final int DEBUG_HIGH = 64;



/**
Name of host to which this RobotType belongs.
Defaults to null.
*/
    protected String hostname;

/**
Short display name for the type (ie: TLH, TLD, etc)
Defaults to the empty string.
*/
    protected String name;

/**
Full display name for the type (ie: TLD - Tape Library DLT)
Defaults to the empty string.
*/
    protected String fullName;

/**
Internal identifier for the type (ie: tld, tlh, etc)
Defaults to the empty string.
*/
    protected String identifier;

/**
Ordinal of this robot type.
Defaults to -1.
*/
    protected int ordinal;

/**
Ordinal of this robot type as an Integer.
Defaults to null.
*/
    protected Integer ordinalI;

/**
Valid drive types bitmap.
Defaults to zero (no valid drives for a given robot type).
*/
    protected int validDriveTypes;

/**
Valid media types bitmap
Defaults to zero (no valid media types for a given robot type).
*/
    protected int validMediaTypes;

/**
Default type of media to be used for this robot type.
Defaults to zero; -1 means none.
*/
    protected int defaultMediaType;

/**
Default type of density to be used for this robot type.
Defaults to zero; -1 means none.
*/
    protected int defaultDensityType;

/**
Minimum slot for a given robot type
Defaults to zero.
*/
    protected int minslot;

/**
Maximum slot for a given robot type
Defaults to zero.
*/
    protected int maxslot;

/**
Maxvols for a given robot type
Defaults to zero.
*/
    protected int maxvols;

/**
Maxdrives for a given robot type
A negative value in the vmoprcmd output is stored as unlimited (ie: Integer.MAX_VALUE).
Defaults to zero.
*/
    protected int maxdrive;

/**
Flags for a given robot type
Defaults to zero.
*/
    protected int flags;

/**
Vendor media bitmap for a given robot type
(represents which vendor media slots are valid for the given type)
Defaults to zero.
*/
    protected int validVendorMedia;

/**
For internal usage
Defaults to the empty string.
*/
    protected String reserved;

    protected String reserved2;

/**
Size of vmoprcmd_output array we expect to get
*/
    private static final int NUM_VMOPRCMD_TOKENS = 16;

    /**
     * Every vmoprcmd line given to the constructor must start with this token. Any other line is
     * rejected and the object keeps its init() defaults.
     */
    public static final String INITIAL_VMOPRCMD_TOKEN = "ROBOTIC";

// Built-in default robot types, indexed by ordinal
    private static RobotType[] robotTypes = null;
    static {
        try {
            // The size 19 matches ordinals 0 to 18, and each entry's index equals its ordinal. The
            // static lookups by ordinal index this array directly, and the lookups by identifier
            // read the identifier of every slot, so every slot must be filled. Adding a type means
            // growing the array.
            robotTypes = new RobotType[19];
            robotTypes[0] = new RobotType(0, "NONE", "NONE - Not Robotic", "none");
            robotTypes[1] = new RobotType(1, "ACS", "ACS - Automated Cartridge System", "acs");
            robotTypes[2] = new RobotType(2, "TS8", "TS8 - Tape Stacker 8MM", "ts8");
            robotTypes[3] = new RobotType(3, "TC8", "TC8 - Tape Carousel 8MM", "tc8");
            robotTypes[4] = new RobotType(4, "VTL", "VTL - VHS Tape Library", "vtl");
            robotTypes[5] = new RobotType(5, "ODL", "ODL - Optical Disk Library", "odl");
            robotTypes[6] = new RobotType(6, "TL8", "TL8 - Tape Library 8MM", "tl8");
            robotTypes[7] = new RobotType(7, "TL4", "TL4 - Tape Library 4MM", "tl4");
            robotTypes[8] = new RobotType(8, "TLD", "TLD - Tape Library DLT", "tld");
            robotTypes[9] = new RobotType(9, "TC4", "TC4 - Tape Carousel 4MM", "tc4");
            robotTypes[10] = new RobotType(10, "TSD", "TSD - Tape Stacker DLT", "tsd");
            robotTypes[11] = new RobotType(11, "TSH", "TSH - Tape Stacker Half-inch", "tsh");
            robotTypes[12] = new RobotType(12, "TLH", "TLH - Tape Library Half-inch", "tlh");
            robotTypes[13] = new RobotType(13, "TLM", "TLM - Tape Library Multimedia", "tlm");
            robotTypes[14] = new RobotType(14, "TL2", "TL2 - Tape Library D2", "tl2");
            robotTypes[15] = new RobotType(15, "SL1", "SL1 - Site Library 1", "sl1");
            robotTypes[16] = new RobotType(16, "SL2", "SL2 - Site Library 2", "sl2");
            robotTypes[17] = new RobotType(17, "LMF", "LMF - Library Management Facility", "lmf");
            robotTypes[18] = new RobotType(18, "RSM", "RSM - Removable Storage Manager", "rsm");
        } catch (Exception ex) {
            // Any failure is only printed at debug level 3, so robotTypes can be left partly
            // filled.
            if (Debug.doDebug(3)) {
                ex.printStackTrace();
            }
        }
    } // end static initializer


    /**
    Create a new RobotType object with the given display name, full name, and
    command identifier.  All other fields keep their init() defaults.
    ARGS:   name - the display name of the RobotType (ie: "TLD")
            fullName - the full display name of the RobotType (ie: "TLD - Tape Library DLT")
            identifier - the command line identifier of the RobotType (ie: "tld")
    @see RobotType.getRobotType(int ordinal)
    */
    protected RobotType(String name, String fullName, String identifier) {
        // Fields not passed in keep their init() defaults, so ordinal stays -1 and ordinalI stays
        // null. clone() overwrites both afterwards.
        init();
        this.name = name;
        this.fullName = fullName;
        this.identifier = identifier;
    }


    /**
    Create a built-in default RobotType with the given ordinal and names.
    */
    private RobotType(int ordinal, String name, String fullName, String identifier) {
        init();
        this.ordinal = ordinal;
        // The ordinal is boxed once here, so getOrdinalI() always returns this same Integer.
        ordinalI = new Integer(ordinal);
        this.name = name;
        this.fullName = fullName;
        this.identifier = identifier;
    }


/**
Builds a RobotType from one line of vmoprcmd output.
Fields keep their init() defaults when the line cannot be parsed.
*/
    protected RobotType(String vmoprcmd_output) {
        // init() runs before any check, so every early return below leaves an object holding the
        // same default values.
        init(); // Enables sane fall back position.
        if (vmoprcmd_output == null) {
            debugPrint("CONSTRUCTOR ERROR - null vmoprcmd_output string");
            return;
        }

        // A null result means the line could not be split, and all fields keep their defaults.
        String[] vmoprcmd_output_tokens = OVMedia.tokenize(vmoprcmd_output, NUM_VMOPRCMD_TOKENS);
        if (vmoprcmd_output_tokens == null) {
            errorPrint("CONSTRUCTOR ERROR - vmoprcmd_output does not tokenize.  WARNING - fields not initialized.");
            return;
        }

// token order: key ordinal identifier name valid_media valid_drives default_density
//              default_media minslot maxslot maxvols maxdrive flags vendor_media reserved full_name

        try {
            // The first token is checked before anything is parsed. A line with a different first
            // token returns with all fields at their defaults.
            if (!vmoprcmd_output_tokens[0].equals(INITIAL_VMOPRCMD_TOKEN)) {
                errorPrint("CONSTRUCTOR ERROR - output string does not begin with expected initial token `" + INITIAL_VMOPRCMD_TOKEN + "\'");
                return;
            }
            // Fields are assigned in token order, so a parse failure at token n leaves the fields
            // before n set and the rest at their init() defaults. If token 1 fails, ordinal stays
            // -1 and ordinalI stays null.
            ordinalI = new Integer(vmoprcmd_output_tokens[1]);
            ordinal = ordinalI.intValue();
            identifier = vmoprcmd_output_tokens[2];
            name = vmoprcmd_output_tokens[3];
            validMediaTypes = Integer.parseInt(vmoprcmd_output_tokens[4]);
            validDriveTypes = Integer.parseInt(vmoprcmd_output_tokens[5]);
            defaultDensityType = Integer.parseInt(vmoprcmd_output_tokens[6]);
            defaultMediaType = Integer.parseInt(vmoprcmd_output_tokens[7]);
            minslot = Integer.parseInt(vmoprcmd_output_tokens[8]);
            maxslot = Integer.parseInt(vmoprcmd_output_tokens[9]);
            maxvols = Integer.parseInt(vmoprcmd_output_tokens[10]);
            maxdrive = Integer.parseInt(vmoprcmd_output_tokens[11]);
            // A negative count from vmoprcmd means unlimited. Storing Integer.MAX_VALUE lets a
            // plain count <= maxdrive comparison accept any number of drives, for example -1
            // becomes 2147483647.
            if (maxdrive < 0) maxdrive = Integer.MAX_VALUE;
            flags = Integer.parseInt(vmoprcmd_output_tokens[12]);
            validVendorMedia = Integer.parseInt(vmoprcmd_output_tokens[13]);
            reserved = OVMedia.dashToEmptyString(vmoprcmd_output_tokens[14]);
            // The full name is the last of the 16 tokens. If it is missing, the out-of-bounds
            // handler runs after every other field has already been set.
            fullName = vmoprcmd_output_tokens[15];

        } catch (NumberFormatException ne) {
            if (Debug.doDebug(3)) {
                ne.printStackTrace(Debug.out);
            }
            errorPrint("CONSTRUCTOR ERROR - unable to parse integer value.");
        } catch (ArrayIndexOutOfBoundsException ae) {
            if (Debug.doDebug(3)) {
                ae.printStackTrace(Debug.out);
            }
            errorPrint("CONSTRUCTOR ERROR - vmoprcmd_output "
                + " does not have expected number of tokens.  #tokens=" + vmoprcmd_output_tokens.length
                + " #expected=" + NUM_VMOPRCMD_TOKENS + " vmoprcmd_output=" + vmoprcmd_output);
        }
    }


    /**
    default constructor functionality
    Assign field values to safe defaults (ie: ordinal = -1, identifier = "", name = "", fullName = "").
    */
    private void init() {
        // init() never touches hostname or reserved2, which stay at their Java default of null.
        // defaultMediaType and defaultDensityType start at 0, not -1, so getDefaultMediaType() on
        // a default object looks up media type 0 instead of returning null.
        ordinal = -1;
        ordinalI = null;
        identifier = "";
        name = "";
        validMediaTypes = 0;
        validDriveTypes = 0;
        defaultDensityType = 0;
        defaultMediaType = 0;
        minslot = 0;
        maxslot = 0;
        maxvols = 0;
        maxdrive = 0;
        flags = 0;
        validVendorMedia = 0;
        reserved = "";
        fullName = "";
    }


    public int getMaxSlot() {
        return maxslot;
    }

    public int getMinSlot() {
        return minslot;
    }

    public int getMaxVols() {
        return maxvols;
    }

    public int getMaxDrive() {
        return maxdrive;
    }


/**
Number of media id mappings for this robot type.
*/
    public int getNumberMediaMappings() {
        return getNumberMediaMappings(identifier);
    }


    public static String getDisplayName(int ordinal) {
        try {
            // An ordinal that is out of range, including a negative one, is caught below. Like an
            // empty slot, it yields "" instead of throwing.
            if (robotTypes[ordinal] == null) {
                debugPrint("getDisplayName(): ERROR - no RobotType at that ordinal index: " + ordinal);
                return "";
            } else return robotTypes[ordinal].getDisplayName();
        } catch (ArrayIndexOutOfBoundsException ex) {
            debugPrint("getDisplayName(): ERROR - Invalid ordinal: " + ordinal);
            return ""; // invalid ordinal passed in
        }
    } // end method getDisplayName()


    public static String getDisplayName(String identifier) {
        try {
            // A blank identifier skips the search and falls through to the error log, returning
            // "". The match ignores case, so "TLD" and "tld" both succeed. Only the built-in table
            // is searched, not any host's cache.
            if (!Util.isBlank(identifier)) {
                for (int i = 0; i < robotTypes.length; i++) 
                    if (robotTypes[i].identifier.equalsIgnoreCase(identifier)) return robotTypes[i].getDisplayName();
            } // end if
        } catch (Exception e) {e.printStackTrace(Debug.out);}
        errorPrint("getDisplayName(): ERROR - robot type not found for <" + identifier + ">");
        return "";
    } // end method getDisplayName()


    public static String getFullDisplayName(String identifier) {
        try {
            if (!Util.isBlank(identifier)) {
                for (int i = 0; i < robotTypes.length; i++) 
                    if (robotTypes[i].identifier.equalsIgnoreCase(identifier)) return robotTypes[i].getFullDisplayName();
            } // end if
        } catch (Exception e) {e.printStackTrace(Debug.out);}
        errorPrint("getFullDisplayName(): ERROR - robot type not found for <" + identifier + ">");
        return "";
    } // end method getFullDisplayName()

    public static String getFullDisplayName(int ordinal) {
        try {
            if (robotTypes[ordinal] == null) {
                debugPrint("getFullDisplayName(): ERROR - no RobotType at that ordinal index: " + ordinal);
                return "";
            } else return robotTypes[ordinal].getFullDisplayName();
        } catch (ArrayIndexOutOfBoundsException ex) {
            debugPrint("getFullDisplayName(): ERROR - Invalid ordinal: " + ordinal);
            return ""; // invalid ordinal passed in
        }
    } // end method getFullDisplayName()


/**
Number of media id mappings for the robot type with the given identifier.
Returns 0 for robot types without media id mappings.
*/
    public static int getNumberMediaMappings(String identifier) {
        // These comparisons are exact and case-sensitive, so "ACS" returns 0.
        if (identifier.equals("acs"))      return 29;
        if (identifier.equals("tlh"))      return 6;
        if (identifier.equals("tlm"))      return 21;
        if (identifier.equals("lmf"))      return 4;

        return 0;
    } // end getNumberMediaMappings(identifier)

    public static int getNumberMediaMappings(int ordinal) {
        // A cache miss or an empty cache gives null here, which is reported as 0 mappings.
        RobotType robot = getRobotType(ordinal);
        if (robot == null)
            return 0;
        return robot.getNumberMediaMappings();
    } // end getNumberMediaMappings(ordinal)


    public boolean hasSlotNumbers() {
        return hasSlotNumbers(identifier);
    }

    public static boolean hasSlotNumbers(String identifier) {
        if (identifier == null)
            return false;
        // The identifier is lowercased so that case does not matter. Blank, "none" and the listed
        // API-driven types report no slot numbers. Any other value, including an unknown
        // identifier, reports true.
        String tmp = identifier.toLowerCase();
        if (tmp.trim().equals("") ||
            tmp.equals("none") ||
            tmp.equals("tlh")  ||
            tmp.equals("lmf")  ||
            tmp.equals("tlm")  ||
            tmp.equals("acs")) {
            return false;
        } else {
            return true;
        }
    } // end hasSlotNumbers(identifier)


    public boolean canDistinguishCleaningVsDataMedia() {
        if (identifier == null)
            return false;
        // This comparison is case-sensitive, unlike hasSlotNumbers(String).
        if (identifier.equals("acs") ||
            identifier.equals("lmf") ||
            identifier.equals("odl") ||
            identifier.equals("rsm") ||
            identifier.equals("tlh") ) {
            return true;
        } else {
            return false;
        }
    } // end canDistinguishCleaningVsDataMedia()


    public boolean hasBarcodeReader() {
        if (identifier == null)
            return false;
        if (identifier.equals("ts8") ||
            identifier.equals("tc8") ||
            identifier.equals("tl2") ||
            identifier.equals("tl8") ||
            identifier.equals("tld") ||
            identifier.equals("sl1") ||
            identifier.equals("tc4") ||
            identifier.equals("sl2") ) {
            return true;
        } else {
            return false;
        }
    } // end hasBarcodeReader()


    public boolean hasMailslot() {
        // The comparison is case-sensitive. Only these five identifiers report a mailslot.
        if (!identifier.equals("tl8") &&
            !identifier.equals("tsh") &&
            !identifier.equals("tld") &&
            !identifier.equals("lmf") &&
            !identifier.equals("odl") ) {
            return false;
        }
        return true;
    } // end hasMailslot()


    public boolean isLANRobot() {
        // acs and tlm are also in the isAPIRobot list, so every LAN robot is also an API robot.
        if (!identifier.equals("acs") && !identifier.equals("tlm")) {
            return false; 
        }
        return true;
    } // end isLANRobot()


    /**
     * The instance version compares case-sensitively, while isAPIRobot(String) ignores case.
     */
    public boolean isAPIRobot() {
        if (!identifier.equals("acs") && !identifier.equals("tlm") &&
            !identifier.equals("rsm") &&
            !identifier.equals("lmf") &&
            !identifier.equals("tlh") ) {
            return false; 
        } else {
            return true;
        }
    } // end isAPIRobot()


    public static boolean isAPIRobot(String identifier) {
        if (identifier == null)
            return false;
        if (!identifier.equalsIgnoreCase("acs") && !identifier.equalsIgnoreCase("tlm") &&
            !identifier.equalsIgnoreCase("rsm") &&
            !identifier.equalsIgnoreCase("lmf") &&
            !identifier.equalsIgnoreCase("tlh") ) {
            return false; 
        } else {
            return true;
        }
    } // end isAPIRobot(identifier)


    /**
    Returns a RobotType object representing a Non-Robotic definition.
    Note that this is ideally to be called when we are certain we are going to
    get back a `none' robot type (ie: as opposed to using getRobotType(ordinal))
    @return RobotType object representing `none'. null if none found in cache.
    ARGS: serverName - the name of the server to query for data.
    */
    public static RobotType getNonRoboticType(String serverName) {
        RobotType[] types = null;
        try {
            types = OVMedia.getValidRobotTypes(serverName, true);
            if (types != null) {
                for (int i = 0; i < types.length; i++) {
                    // Ordinal 0 is the non-robotic type, matching "NONE" at index 0 of the
                    // built-in table.
                    if (types[i].ordinal == 0)
                        return clone(types[i]);
                }
            } else {
                errorPrint("getNonRoboticType(String): ERROR - OVMedia.getValidRobotTypes(true) returned null, therefore this function is returning null.");
                return null; // just to be clear
            }
        } catch (EmptyCacheException ece) {
            // After logging, execution falls through to the final return null.
            errorPrint("getNonRoboticType(): ERROR - local cache is empty.  Returning null.");
        }
        return null;
    } // end getNonRoboticType(String serverName)


    /**
    Returns a RobotType object representing a Non-Robotic definition.
    Note that this is ideally to be called when we are certain we are going to
    get back a `none' robot type (ie: as opposed to using getRobotType(ordinal))
    @return RobotType object representing `none'. null if none found in cache.
    */
    public static RobotType getNonRoboticType() {
        RobotType[] types = null;
        try {
            types = OVMedia.getValidRobotTypes(true);
            if (types == null) {
                errorPrint("getNonRoboticType(): ERROR - OVMedia.getValidRobotTypes(true) " +
                    " returned null, therefore this function is returning null.");
                return null; // just to be clear 
            }
        } catch (EmptyCacheException ece) {
            errorPrint("getNonRoboticType(): ERROR - local cache is empty.  Returning null.");
            return null;
        }

        for (int i = 0; i < types.length; i++) {
            if (types[i].ordinal == 0)
                return clone(types[i]);
        }
        return null; // just to be clear about it
    } // end getNonRoboticType()


    /**
    Returns a copy of the cached RobotType with the given ordinal.
    @param robotNum - number of robot type to return.
    @return RobotType object or null if none found in cache.
    */
    public static RobotType getRobotType(int robotNum) { return getRobotType(robotNum, null); } // end getRobotType(int)

/**
here to allow caller to specify hostname
*/
    public static RobotType getRobotType(int robotNum, String serverName) {
        // A null serverName selects OVMedia's lookup that takes no host.
        RobotType[] types = null;
        try {
            if (serverName == null)  types = OVMedia.getValidRobotTypes();
            else types = OVMedia.getValidRobotTypes(serverName);
            if (types == null) {
                errorPrint("getRobotType(): ERROR - OVMedia.getValidRobotTypes() "
                    + " returned null, therefore this function is returning null.");
                return null; // just to be clear 
            }
        } catch (EmptyCacheException ece) {
            errorPrint("getRobotType(): ERROR - local cache is empty.  Returning null.");
            return null;
        }
        for (int i = 0; i < types.length; i++) {
            // The first cached entry with a matching ordinal is returned as a copy, so the caller
            // can change it without altering the cached entry.
            if (types[i].ordinal == robotNum) return clone(types[i]);
        }
        // Ordinal 4 gets its own log message. Both paths return null.
        if (robotNum == 4) // unknown robot type ordinal
            errorPrint("getRobotType(ordinal=" + robotNum + "): Returning null because this is the unknown robot type ordinal.");
        else errorPrint("getRobotType(ordinal=" + robotNum + "," + serverName + "): ERROR - RobotType not found.");
        return null;
    } // end getRobotType(int, String)

/**
look up the given robot type without naming a host
*/
    public static RobotType getRobotType(String robotType) {
        return getRobotType(null, robotType);
    } // end getRobotType(String robotType)

/**
here to allow caller to specify hostname and robot type identifier
*/
    public static RobotType getRobotType(String hostname, String robotType) {
        // Unlike getRobotType(int, String), this path returns whatever OVMedia returns without
        // cloning it here.
        if (hostname == null)
            return OVMedia.getRobotType(robotType);
        else
            return OVMedia.getRobotType(hostname, robotType);
    } // end getRobotType(String hostname, String robotType)

/**
clone the object
@param robotType - object to clone
@return cloned object or null if param passed in is null
*/
    public static RobotType clone(RobotType robotType) {
        if (robotType == null) {
            errorPrint("clone(RobotType) - USAGE ERROR - null RobotType");
            return null;
        }
        // Copying is field by field, so any new field must be added here. Otherwise copies handed
        // out by getRobotType, getNonRoboticType and getFailSafeDefaultInfo carry that field's
        // default instead of its value.
        RobotType clone = new RobotType(robotType.name, robotType.fullName, robotType.identifier);
        clone.ordinal = robotType.ordinal;
        clone.ordinalI = robotType.ordinalI;
        clone.validMediaTypes = robotType.validMediaTypes;
        clone.validDriveTypes = robotType.validDriveTypes;
        clone.defaultDensityType = robotType.defaultDensityType;
        clone.defaultMediaType = robotType.defaultMediaType;

        clone.minslot = robotType.minslot;
        clone.maxslot = robotType.maxslot;
        clone.maxvols = robotType.maxvols;
        clone.maxdrive = robotType.maxdrive;
        clone.flags = robotType.flags;
        clone.validVendorMedia = robotType.validVendorMedia;
        clone.reserved = robotType.reserved;
        // The hostname is copied so that getValidMediaTypes, getValidDensityTypes and
        // getValidDriveTypes on the copy query the same host as the original.
        clone.hostname = robotType.hostname;
        return clone;
    }


    /**
    Return the default media type to be used for this robot type.
    ARGS: none
    @return a MediaType object or null if none found.
    */
    public MediaType getDefaultMediaType() {
        // Only -1 means none. Any other value, including the default 0, is looked up.
        if (defaultMediaType == -1)
            return null;
        return MediaType.getMediaType(defaultMediaType); // null if none found
    } // end getDefaultMediaType()


    /** 
    Return the Density Type to be used for a given robot (ordinal) type. 
    ARGS: none 
    @return a DensityType object or null if none found. 
    */ 
    public DensityType getDefaultDensityType() {        
        if (defaultDensityType == -1)
            return null;
        return DensityType.getDensityType(defaultDensityType); // null if none found
    } // end getDefaultDensityType()

    /** 
    Return the Media Types valid for this robot type. 
    ARGS: none 
    @return an array of MediaType objects or null if none found. 
    */ 
    public MediaType[] getValidMediaTypes() {
        return getValidMediaTypes(false);
    }

    public MediaType[] getValidMediaTypes(boolean defaultChoice) { 
        MediaType[] types = null;
        MediaType[] validTypes = null;
        try {
            types = OVMedia.getValidMediaTypes(this.hostname, defaultChoice);
        } catch (EmptyCacheException ece) {
            errorPrint("getValidMediaTypes() - ERROR - local cache is empty");
            return null;
        }
        // Only types whose bit is set are kept. An empty result returns null, not an empty array,
        // so callers must check for null.
        Vector v = new Vector(25);

        // Check every known MediaType against this RobotType
        for (int i = 0; i < types.length; i++) {
            if (isValidMediaType(types[i]))
                v.addElement(types[i]);
        }
        if (v.size() < 1) {
            errorPrint("POSSIBLE ERROR: getValidMediaTypes() found none.   Returning null array.");
            return null;
        }
        validTypes = new MediaType[v.size()];
        v.copyInto(validTypes);
        return validTypes;
    } // end getValidMediaTypes()


    /** 
    Return the Density Types valid for this robot type. 
    ARGS: none 
    @return an array of DensityType objects or null if none found. 
    */ 
    public DensityType[] getValidDensityTypes() {  
        DensityType[] types = null;
        try {
            types = OVMedia.getValidDensityTypes(this.hostname);
            if (types == null)
                return null;
        } catch (EmptyCacheException ece) {
            errorPrint("getValidDensityTypes() - WARNING - cache is empty.  this method returning null.");
            return null;
        }
        // Check every known DensityType against this RobotType
        Vector v = new Vector(types.length);
        // An empty result returns null, not an empty array.
        for (int i = 0; i < types.length; i++) {  
            if (isValidDensityType(types[i]))  
                v.addElement(types[i]);  
        }  
        if (v.size() < 1) {
            errorPrint("POSSIBLE ERROR: getValidDensityTypes() found none.   Returning null array.");
            return null;
        }
        DensityType[] validTypes = new DensityType[v.size()];  
        v.copyInto(validTypes);  
        return validTypes; 
    } // end getValidDensityTypes() 


    public boolean isValidDriveType(DriveType type) {
        if (type == null)
            return false;
        // Precedence makes this (validDriveTypes >> ordinal) & 1, a single-bit test. With
        // validDriveTypes = 10 (binary 1010), ordinal 1 gives (10 >> 1) & 1 = 1, so it is valid,
        // and ordinal 2 gives (10 >> 2) & 1 = 0, so it is not. Java uses only the low five bits of
        // an int shift count, so ordinals must stay within 0 to 31; ordinal 33 would test bit 1.
        return (validDriveTypes >> type.ordinal & 1) == 1;
    } // end isValidDriveType(DriveType)

    public boolean isValidDensityType(DensityType type) {
        if (type == null)
            return false;
        // Density validity is decided by DensityType, not by a bitmap held here.
        return type.isValidRobotType(this);
    } // end isValidDensityType(DensityType)

    /** 
    Return true if this is a valid Media Type for this RobotType.
    */ 
    public boolean isValidMediaType(MediaType type) {
        if (type == null)
            return false;
        // This uses the same single-bit test as isValidDriveType, applied to validMediaTypes and
        // the media type's ordinal, so it has the same 0 to 31 ordinal range.
        return (validMediaTypes >> type.ordinal & 1) == 1;
    } // end isValidMediaType(MediaType)

/**
here in case we want to use MediaType.ordinal values
*/
    public boolean isValidMediaType(int ord) { return ((validMediaTypes >> ord) & 1) == 1; }

/**
is a given vendor media verification flag valid for this robot type?
*/
    public boolean isValidVendorMediaType(int ord) { return ((validVendorMedia >> ord) & 1) == 1; }

/**
can drives be shared among backups?
*/
    public boolean isValidDriveSharingType() { return (flags & 1) == 1; }

    /** 
    Return the Drive Types valid for this robot type. 
    ARGS: none 
    @return an array of DriveType objects or null if none found.
    */ 
    public DriveType[] getValidDriveTypes() {
        DriveType[] types = null;
        try {
            types = OVMedia.getValidDriveTypes(this.hostname);
            if (types == null)
                return null;
        } catch (EmptyCacheException ece) {
            errorPrint("getValidDriveTypes() - WARNING - cache is empty.  this method returning null.");
            return null;
        }
        // Check every known DriveType against this RobotType
        Vector v = new Vector(types.length);
        // An empty result returns null, not an empty array.
        for (int i = 0; i < types.length; i++) {
            if (isValidDriveType(types[i]))
                v.addElement(types[i]);
        }
        if (v.size() < 1) {
            errorPrint("POSSIBLE ERROR: getValidDriveTypes() found none.   Returning null array.");
            return null;
        }
        DriveType[] validTypes = new DriveType[v.size()];
        v.copyInto(validTypes);
        return validTypes;
    } // end getValidDriveTypes()


    /**
    Return the name used in debug output, which is the command identifier
    ARGS: none
    @return the command identifier
    */
    public String getDebugName() {
        return getCommandIdentifier();
    }


    /**
    Return the short display (short) name of the robot type
    ARGS: none
    @return the display name (short)
    */
    public String getDisplayName() {
        return name;
    }


    /**
    Return the full name of the robot type
    ARGS: none
    @return the full name of the robot type
    */
    public String getFullDisplayName() {
        return fullName;
    }


    /**
    Return the String command identifier associated with the robot type's type.
    ARGS: none
    @return the identifier (ie: "tc8", "tld", etc) for the RobotType object
    */
    public String getCommandIdentifier() {
        return identifier;
    }


    public static String getCommandIdentifier(int ordinal) {
        try {
            if (robotTypes[ordinal] == null) {
                debugPrint("getCommandIdentifier(int): ERROR - no RobotType at that ordinal index: " + ordinal);
                return "";
            } else return robotTypes[ordinal].getCommandIdentifier();
        } catch (ArrayIndexOutOfBoundsException ex) {
            debugPrint("getCommandIdentifier(int): ERROR - Invalid ordinal: " + ordinal);
            return ""; // invalid ordinal passed in
        }
    } // end method getCommandIdentifier()


    /**
    Return the String command identifier associated with the robot type's type.
    ARGS: none
    @return the identifier (ie: "tc8", "tld", etc) for the RobotType object
    */
    public String getIdentifier() {
        return identifier;
    }

    /**
    Return the ordinal of the RobotType object
    ARGS: none
    @return the ordinal for the RobotType object
    */
    public int getIntID() {
        return ordinal;
    }

    public int getOrdinal() { return ordinal; }

    public Integer getOrdinalI() {
        return ordinalI;
    } // end getOrdinalI()


    /**
     * A cast of null succeeds, so a null argument reaches equals(RobotType) and returns false
     * there. Only ordinal, the names, the identifier, the two bitmaps and the two defaults are
     * compared. Slot limits, flags, vendor media and hostname are ignored.
     */
    public boolean equals(Object o) {
        try {
            return equals((RobotType) o);
        } catch (ClassCastException ex) {
            debugPrint("equals(Object): object is not a RobotType object; , object = " + o);
            return false; 
        }
    }

    public boolean equals(RobotType robotType) {

        // Both branches must apply the same checks in the same order. The debug branch differs
        // only in logging which field differed first.
        if (!Debug.doDebug(DEBUG_HIGH)) {
            if (robotType == null)
                return false;
            if (ordinal != robotType.ordinal)
                return false;
            // A null field on this side returns false, even when the other object's field is also
            // null.
            if ((name == null) || !name.equals(robotType.name)) return false;
            if ((fullName == null) || !fullName.equals(robotType.fullName)) return false;
            if ((identifier == null) || !identifier.equals(robotType.identifier)) return false;
            if (validDriveTypes != robotType.validDriveTypes) return false;
            if (validMediaTypes != robotType.validMediaTypes) return false;
            if (defaultMediaType != robotType.defaultMediaType) return false;
            if (defaultDensityType != robotType.defaultDensityType) return false;
            return true;

        } else {
            String prefix = "equals(RobotType): ";
            String suffix = ", returning false";
            if (robotType == null) {
                debugPrint(DEBUG_HIGH, prefix + "robotType is null" + suffix);
                return false;
            }
            debugPrint(DEBUG_HIGH, prefix + "this = " + this);
            debugPrint(DEBUG_HIGH, prefix + "robotType = " + robotType);
            if (ordinal != robotType.ordinal) { debugPrint(DEBUG_HIGH, prefix + "ordinals do not match" + suffix); return false; }
            if ((name == null) || !name.equals(robotType.name)) { debugPrint(DEBUG_HIGH, prefix + "names do not match" + suffix); return false; }
            if ((fullName == null) || !fullName.equals(robotType.fullName)) { debugPrint(DEBUG_HIGH, prefix + "full names do not match" + suffix); return false; }
            if ((identifier == null) || !identifier.equals(robotType.identifier)) { debugPrint(DEBUG_HIGH, prefix + "identifiers do not match" + suffix); return false; }
            if (validDriveTypes != robotType.validDriveTypes) { debugPrint(DEBUG_HIGH, prefix + "valid drive types do not match" + suffix); return false; }
            if (validMediaTypes != robotType.validMediaTypes) { debugPrint(DEBUG_HIGH, prefix + "valid media types do not match" + suffix); return false; }
            if (defaultMediaType != robotType.defaultMediaType) { debugPrint(DEBUG_HIGH, prefix + "default media types do not match" + suffix); return false; }
            if (defaultDensityType != robotType.defaultDensityType) { debugPrint(DEBUG_HIGH, prefix + "default density types do not match" + suffix); return false; }
            return true;
        }

    } // end equals(RobotType)


    public static RobotType[] getFailSafeDefaultInfo() {
        // Fresh copies are made on every call, so callers cannot alter the built-in table.
        RobotType[] clones = new RobotType[robotTypes.length];
        for (int i = 0; i < robotTypes.length; i++) clones[i] = clone(robotTypes[i]);
        return clones;
    } // end getFailSafeDefaultInfo()


    /***                   **/
    /** UTILITY FUNCTIONS  **/
    /***                   **/


    /**
    DEBUGGING METHOD: Used to print out the current values of the RobotType data
    */
    public String toString() {
        StringBuffer sb = new StringBuffer(fullName);
        sb.append("  "); sb.append(identifier);
        sb.append("  ordinal="); sb.append(Integer.toString(ordinal));
        sb.append(" name="); sb.append(name);
        sb.append(" validMediaTypes="); sb.append(validMediaTypes);
        sb.append(" validDriveTypes="); sb.append(validDriveTypes);
        sb.append(" defaultDensityType="); sb.append(defaultDensityType);
        sb.append(" defaultMediaType="); sb.append(defaultMediaType);
        sb.append(" minslot="); sb.append(minslot);
        sb.append(" maxslot="); sb.append(maxslot);
        sb.append(" maxvols="); sb.append(maxvols);
        sb.append(" maxdrive="); sb.append(maxdrive);
        sb.append(" validVendorMedia="); sb.append(validVendorMedia);
        sb.append(" reserved="); sb.append(reserved);
        sb.append(" hostname="); sb.append(hostname);
        return sb.toString();
    } // end toString()



    private static void errorPrint(String s) {
        // errorPrint and debugPrint log at the same level, so their output differs only in the
        // calling site.
        Debug.println(5, "vrts.nbu.admin.RobotType-> " + s, true);
    }

    private static void debugPrint(String s) {
        Debug.println(5, "vrts.nbu.admin.RobotType-> " + s, true);
    }

    private static void debugPrint(int level, String s) {
        Debug.println(level, "vrts.nbu.admin.RobotType-> " + s, true);
    }

} // end public class RobotType
