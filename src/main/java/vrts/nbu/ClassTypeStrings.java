/*
 * Maps policy type numbers to display strings and to option strings through two parallel arrays.
 * Three bit sets mark which type numbers count as databases and which allow the all-local-drives
 * option, with or without multiple data streams. Each static lookup checks the index against
 * classTypes.length and returns a default when it is out of range.
 */
package vrts.nbu;

import java.util.BitSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Display and option strings for the class (policy) types, indexed by type number.
 */

public class ClassTypeStrings implements NBUConstants, LocalizedConstants
{
    public static final String STANDARD = LocalizedConstants.CTST_Standard;
    public static final String APOLLO_WBAK = LocalizedConstants.CTST_Apollo_wbak;
    public static final String OBACKUP = LocalizedConstants.CTST_Oracle;
    public static final String INFORMIX = LocalizedConstants.CTST_Informix_On_BAR;
    public static final String SYBASE = LocalizedConstants.CTST_Sybase;
    public static final String NETWARE = LocalizedConstants.CTST_NetWare;
    public static final String BACKTRACK = LocalizedConstants.CTST_DataTools_SQL_BackTrack;
    public static final String AUSPEX_FASTBACK = LocalizedConstants.CTST_Auspex_FastBackup;
    public static final String WINDOWS_NT = LocalizedConstants.CTST_MS_Windows_NT;
    public static final String OS2 = LocalizedConstants.CTST_OS_2;
    public static final String SQL_SERVER = LocalizedConstants.CTST_MS_SQL_Server;
    public static final String EXCHANGE = LocalizedConstants.CTST_MS_Exchange;
    public static final String SAP = LocalizedConstants.CTST_SAP;
    public static final String DB2 = LocalizedConstants.CTST_DB2;
    public static final String NDMP = LocalizedConstants.CTST_NDMP;
    public static final String FLASHBACKUP = LocalizedConstants.CTST_FlashBackup;
    public static final String SPLITMIRROR = LocalizedConstants.CTST_SplitMirror;
    public static final String AFS = LocalizedConstants.CTST_AFS;
    public static final String DFS = LocalizedConstants.CTST_DFS;
    public static final String DATASTORE = LocalizedConstants.CTST_DataStore;
    /**
     * The same string as DATASTORE, so both names read the same text.
     */
    public static final String EXTENSIBLE = DATASTORE;
    public static final String LOTUS_NOTES = LocalizedConstants.CTST_Lotus_Notes;
    public static final String TERADATA = LocalizedConstants.CTST_NCR_Teradata;
    public static final String VAX_VMS = LocalizedConstants.CTST_OpenVMS;
    public static final String HP3000_MPE = LocalizedConstants.CTST_MPE_iX;
    public static final String VAULT = LocalizedConstants.CTST_VAULT;

    /**
     * Fills the gaps in the type numbering.
     */
    public static final String UNUSED = vrts.LocalizedConstants.ST_unused;

    /**
     * An entry's position is its type number. There are 31 entries, 0 to 30, with 1, 2, 5, 8, 9
     * and 29 unused. A new type must go at its own number in both arrays so they stay aligned.
     */
    public static final String[] classTypes =
    {
        STANDARD,  // = 0
        UNUSED,  // = 1
        UNUSED,  // = 2
        APOLLO_WBAK,  // = 3
        OBACKUP,  // = 4
        UNUSED,  // = 5
        INFORMIX,  // = 6
        SYBASE,  // = 7
        UNUSED,  // = 8
        UNUSED,  // = 9
        NETWARE,  // = 10
        BACKTRACK,  // = 11
        AUSPEX_FASTBACK,  // = 12
        WINDOWS_NT,  // = 13
        OS2,  // = 14
        SQL_SERVER,  // = 15
        EXCHANGE,  // = 16
        SAP,  // = 17
        DB2,  // = 18
        NDMP, // = 19
        FLASHBACKUP, // = 20
        SPLITMIRROR, //  = 21
        AFS,         // = 22
        DFS,         // = 23
        DATASTORE,   // = 24
        LOTUS_NOTES, // = 25
        TERADATA,    // = 26
        VAX_VMS,     // = 27
        HP3000_MPE,  // = 28
        UNUSED, // = 29
        VAULT       // = 30
    };

    /**
     * Parallel to classTypes and the same length. The comma after the last entry is allowed in an
     * array initializer and adds no element.
     */
    public static final String[] classTypeOptionStrings =
    {
        "Standard",  // = 0
        UNUSED,  // = 1
        UNUSED,  // = 2
        "Apollo-wbak",  // = 3
        "Oracle-Obackup",  // = 4
        UNUSED,  // = 5
        "Informix-On-BAR",  // = 6
        "Sybase",  // = 7
        UNUSED,  // = 8
        UNUSED,  // = 9
        "NetWare",  // = 10
        "DataTools-SQL-BackTrack",  // = 11
        "Auspex-FastBackup",  // = 12
        "MS-Windows-NT",  // = 13
        "OS/2",  // = 14
        "MS-SQL-Server",  // = 15
        "MS-Exchange-Server",  // = 16
        "SAP",  // = 17
        "DB2",  // = 18
        "NDMP",  // = 19
        "FlashBackup",  // = 20
        "Split-Mirror",  // = 21
        "AFS",           // = 22
        "DFS",           // = 23
        "DataStore",     // =24
        "Lotus-Notes",   // =25
        "NCR-Teradata",  // =26
        "OpenVMS",       // =27
        "MPE/iX",       // =28
        UNUSED,  // = 29
        "Vault",         // =30
    };

    /**
     * All three sets are sized to the number of types; the static block sets their bits once at
     * class load.
     */
    static final private BitSet isDataBase = new BitSet(classTypes.length);
    static final private BitSet allowAllLocalDrives = new BitSet(classTypes.length);
    static final private BitSet allowAllLocalDrivesMultipleStreams = new BitSet(classTypes.length);

    static
    {
        // Database types: 4, 6, 7, 11, 15, 17, 18, 24 and 26.
        isDataBase.set(4);
        isDataBase.set(6);
        isDataBase.set(7);
        isDataBase.set(11);
        isDataBase.set(15);
        isDataBase.set(17);
        isDataBase.set(18);
        isDataBase.set(26);
        isDataBase.set(24);

        // Types 0, 10, 13 and 14 allow all local drives with a single stream. Only 0 and 13 also
        // allow it with multiple streams.
        allowAllLocalDrives.set(0);
        allowAllLocalDrives.set(13);
        allowAllLocalDrives.set(10);
        allowAllLocalDrives.set(14);

        allowAllLocalDrivesMultipleStreams.set(0);
        allowAllLocalDrivesMultipleStreams.set(13);
    }

    private Vector classTypeList = new Vector();
    private Hashtable classTypeHash = new Hashtable();

    public static String getClassTypeString(int forIndex)
    {
        // Out-of-range indices give the undefined text, while gap numbers inside the range give
        // the unused text. Example: 30 gives the vault string, while 31 and -1 give the undefined
        // text.
        String classTypeString = vrts.LocalizedConstants.ST_undefined;

        if (forIndex >= 0 && forIndex < classTypes.length)
        {
            classTypeString = classTypes[forIndex];
        }

        return classTypeString;
    }

    // checks a value against an array of types that are databases...
    // true if database...
    public static boolean
            isDataBase(int aClientType)
    {
        // The lower bound matters because BitSet.get throws on a negative index. Example: 24 gives
        // true and 0 gives false.
        if (aClientType >= 0 && aClientType < classTypes.length)
        {
            return isDataBase.get(aClientType);
        }

        return false;
    }

    public static boolean
            allowAllLocalDrivesOption(int aClientType, boolean isMultipleDataStreams)
    {
        // The stream flag picks the set. Example: type 10 allows the option with one stream but
        // not with multiple streams, while 13 allows it with either.
        BitSet whichSet = isMultipleDataStreams ? allowAllLocalDrivesMultipleStreams : allowAllLocalDrives;
        boolean doesAllow = false;

        if (aClientType >= 0 && aClientType < classTypes.length)
        {
            doesAllow = whichSet.get(aClientType);
        }

        return doesAllow;
    }
}
