/*
 * Parses one policy type's section of the attribute rules into fields that say which policy and
 * schedule attributes may be edited, what their defaults are and what numeric ranges they allow.
 * The constructor reads each coded parameter from a ParameterList and turns it into fields through
 * helpers. processYesNo indexes two static tables, processAlwaysNever yields a boolean,
 * processYesNoMaybe picks a row of five flags, processMinMaxDefaults splits range strings, and
 * processListRange fills a RangeReference bit array. After construction the object is only read:
 * the is…Editable and get…Default methods combine these fields with the current selections of an
 * EditAttributesPanel or AttributesNode. Backup copy type lists are cached in a static Hashtable
 * that every instance shares.
 */
package vrts.nbu.admin.bpmgmt;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Vector;

import vrts.LocalizedConstants;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ParameterList;
import vrts.nbu.BackupCopyTypeStrings;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.ScheduleTypeStrings;
import vrts.nbu.admin.GlobalAttributes;

//
// This class represents a single backup policy attribute rule
// (a <class_type> section in the attribute rules).
//

class ClassAttributeRule extends BackupPolicyObject implements LocalizedString {

    //
    // default value for missing parameters
    //

    private final static String UNDEFINED = LocalizedConstants.ST_undefined;

    /**
     * Used in place of the r-bc rule when frozen image is not editable. processListRange turns it
     * into a one-entry range {true} with default 0, so only backup copy type 0 is offered.
     */
    private final static String DEFAULT_BACKUP_COPY_RANGE = "0-0:0";

    //
    // possible values for the "*Editable" boolean fields
    //

    public static final int MUST_BE_NO = 0;
    /**
     * These codes are the indices of yesNoFieldEditable and yesNoFieldDefault. Code 2 is the only
     * one that makes a field editable, and code 1 the only one whose default is true.
     */
    public static final int MUST_BE_YES = 1;
    public static final int YES_OR_NO = 2;

    //
    // For the yes/no/maybe fields
    //

    public static final int CANT_CHANGE = 0;
    /**
     * Same 0/1 encoding that processAlwaysNever maps to false/true.
     */
    public static final int CAN_CHANGE_ALWAYS = 1;

    //
    // for the TIR ranges
    //

    public static final int TIR_MAX_MOVE_DETECTION = 2;
    /**
     * Compared with tirMax and tirRangeDefault in the constructor. A TIR maximum of exactly 2 is
     * what makes move detection editable.
     */
    public static final int TIR_MAX_NO_MOVE_DETECTION = 1;

    //
    // translation table of yes/no field values (0 thru 2) to 
    // boolean "field is editable" values (their corresponding
    // index values are above).

    static boolean [] yesNoFieldEditable = { false, false, true };

    //
    // translation table of field values (0 thru 2) to  boolean defaults
    // (their corresponding
    // index values are above).

    static boolean [] yesNoFieldDefault =  { false, true, false };

    //
    // translation table of field values (0 thru 4) to boolean "field is editable"
    // values (their corresponding index values are above).
    //

    static boolean [] [] yesNoMaybeFieldEditable =
            { {false, false, false, false, false}, {true, true, true, true, true},
              {false, false, true, false, false }, {true, true, false, false, true },
              {false, false, true, true, false } };

    //
    // cache of backup copy type lists, keyed by their range string
    //

    private static Hashtable backupCopyTypeLists = new Hashtable();

    //
    // there are several formats of minimum, maximum and default values
    // for example, for a min, max, default of 0, 4, 1 you can have:
    // 0 
    // 0-4
    // 0-4:1
    // 0-4:1:1
    // the indeces are defined here.
    //

    private static final int MIN_OFFSET = 0;
    /**
     * Indices into the array returned by processMinMaxDefaults. That array has length 3 unless a
     * fourth, user default number was given, in which case it has length 4 and USER_DEFAULT_OFFSET
     * is valid.
     */
    private static final int MAX_OFFSET = 1;
    private static final int DEFAULT_OFFSET = 2;
    private static final int USER_DEFAULT_OFFSET = 3;

    //
    // static initialize list of NFS classes
    //

    public final static BitSet isNFS;

    static {
        // BitSet.size() reports the allocated capacity, which is rounded up to whole 64-bit words
        // and is at least the requested length. The loop therefore sets every bit of that
        // capacity, not only classTypes.length bits.
        isNFS = new BitSet(ClassTypeStrings.classTypes.length);
        for (int i = 0; i < isNFS.size(); i++)
            isNFS.set(i);
        // Only these two type numbers are left out of the NFS set. The constructor copies the bit
        // for its own type into nfsSupported.
        isNFS.clear(13);
        isNFS.clear(14);
    }

    //
    // static initialize list of classes that do not support wizard
    //

    private final static BitSet isNotWizardClass;

    static {
        // A single type number is flagged here. The constructor inverts the bit, so
        // wizardSupported is false only for that type.
        isNotWizardClass = new BitSet(ClassTypeStrings.classTypes.length);
        isNotWizardClass.set(30);
    }

    //
    // static initialize list of classes that cannot have clients
    //

    private final static BitSet cannotHaveClients;

    static {
        // Inverted into clientsAllowed by the constructor, so every type except the flagged one
        // may have clients.
        cannotHaveClients = new BitSet(ClassTypeStrings.classTypes.length);
        cannotHaveClients.set(30);
    }

    //
    // static initialize list of classes that do not require clients
    // for manual backup
    //

    private final static BitSet dontRequireClientsForManualBackup;

    static {
        // Inverted into clientsRequiredForManualBackup, so manual backups need clients for every
        // type but the flagged one.
        dontRequireClientsForManualBackup = new BitSet(ClassTypeStrings.classTypes.length);
        dontRequireClientsForManualBackup.set(30);
    }

    /**
     * Read from the Type parameter. It indexes the four static BitSets and is passed to
     * ScheduleTypeStrings for names.
     */
    private int classType;
    //
    private ScheduleTypeStrings scheduleTypes = null;
    //
    boolean wizardSupported = false;
    /**
     * The true initial value holds only until the constructor overwrites it from isNFS.
     */
    boolean nfsSupported = true;
    private boolean clientsAllowed = true;
    private boolean clientsRequiredForManualBackup = true;
    //
    boolean activeEditable;
    /**
     * Each Editable/Default pair below is filled from one yes/no code in the constructor. The
     * pairs start false, so the "x || table" assignments there reduce to the table value.
     */
    boolean activeDefault;
    boolean compressionEditable;
    boolean compressionDefault;
    boolean followNFSEditable;
    boolean followNFSDefault;
    boolean crossMountPtEditable;
    boolean crossMountPtDefault;
    boolean tirEditable;
    boolean tirDefault;
    /**
     * Both are derived from the TIR range, not read from a parameter of their own.
     */
    boolean tirMoveDetectionEditable = false;
    boolean tirMoveDetectionDefault = false;
    boolean ifrfrEditable;
    boolean ifrfrDefault;
    boolean encryptionEditable;
    boolean encryptionDefault;
    boolean bliEditable;
    boolean bliDefault;
    boolean concurrentDSEditable = false;
    boolean concurrentDSDefault = false;
    //
    // effective date and multiple copies
    //
    boolean effectiveDateEditable = false;
    boolean multipleCopiesEditable = false;
    /**
     * Global (policy level) copy count. The constructor replaces all three values from r-cnc, and
     * multipleCopiesEditable becomes true only when the maximum exceeds 1.
     */
    int multipleCopiesDefault = 1;
    int multipleCopiesMin = 1;
    int multipleCopiesMax = 1;

    //
    // calendar scheduling
    //
    boolean calendarEditable = false;
    //
    // disaster recovery field
    //
    boolean disasterRecoveryEditable = false;
    boolean disasterRecoveryDefault = false;
    //
    // frozen image and backup copy fields
    //
    boolean frozenImageEditable = false;
    boolean frozenImageDefault = false;
    boolean backupCopyEditable = false;
    //
    boolean classVolPoolEditable = false;
    boolean classStorUnitEditable = false;
    boolean keywordEditable = false;
    boolean priorityEditable = false;
    boolean maxJobsPerClassEditable = false;
    boolean maxJobsPerClientEditable = false;
    //

    boolean schedMultipleCopiesEditable[];
    /**
     * Each array is a row of yesNoMaybeFieldEditable and always has five entries.
     * schedMultipleCopiesEditable is the exception: it is computed by processSchedMultipleCopies
     * with the same length as schedStorUnitEditable.
     */
    boolean schedVolPoolEditable[];
    boolean schedStorUnitEditable[];
    boolean frequencyEditable[];
    boolean schedTypeEditable[];
    boolean schedMaxMPXEditable[];
    boolean schedRetLevelEditable[];
    //
    int frequencyMin;
    int frequencyMax;
    /**
     * Five entries from getDefaults. Entries 2 and 3 hold the user default when the rule supplies
     * one, and the others hold the plain default.
     */
    int frequencyDefaults[];
    //
    int priorityMin;
    int priorityMax;
    int priorityDefaults[];
    //
    int maxJobsPerClassMin;
    int maxJobsPerClassMax;
    int maxJobsPerClassDefaults[];
    //
    boolean supportedSchedTypes[];
    /**
     * Schedule level copy range from r-snc. A missing parameter falls back to "0", so min, max and
     * every default are 0.
     */
    int schedMultipleCopiesMin;
    int schedMultipleCopiesMax;
    int[] schedMultipleCopiesDefaults;
    /**
     * Returned by processListRange for r-schtp: the explicit default after a colon, else the
     * lowest supported type index.
     */
    int schedTypeDefault;
    int schedMaxMPXMin;
    int schedMaxMPXMax;
    int schedMaxMPXDefaults[];
    //
    int retLevelMin;
    int retLevelMax;
    int retLevelDefaults[];
    //
    int tirMin = 0;
    int tirMax = 0;
    /**
     * Field initializers run in order, so this copies tirMax while it is still 0. The constructor
     * later replaces it with the TIR rule's default.
     */
    int tirRangeDefault = tirMax;
    //
    private Vector backupCopyTypeList;
    /**
     * Index of the default backup copy type, taken from the r-bc rule or from
     * DEFAULT_BACKUP_COPY_RANGE.
     */
    int backupCopyTypeDefault = 0;
    //
    private static final int DEBUG_LEVEL = 4096;
    //
    public int getClassType() {
        return classType;
    }

    //
    // parse the class-specific attribute rules
    //

    public ClassAttributeRule(ParameterList params, GlobalAttributes globalAttributes, 
                       int attributeRuleVersion) throws CommandOutputException {
        // Rule revisions below 3 are rejected before any field is set, so no partly built object
        // escapes.
        if (attributeRuleVersion < 3)
            throw new CommandOutputException("invalid revision level " + attributeRuleVersion);
        //
        classType = params.getIntParameter("Type", -1);
        //
        //	relevant global attributes
        //
        nfsSupported = isNFS.get(classType);
        // Type must be present and non-negative. The -1 fallback would make the BitSet.get calls
        // here throw IndexOutOfBoundsException rather than CommandOutputException.
        wizardSupported =  !(isNotWizardClass.get(classType));
        clientsAllowed =  !(cannotHaveClients.get(classType));
        clientsRequiredForManualBackup =  !(dontRequireClientsForManualBackup.get(classType));
        // Effective date and calendar scheduling both follow the single global
        // allowCalendarSchedules flag. No per-type parameter can switch them on.
        effectiveDateEditable = globalAttributes.allowCalendarSchedules;
        //
        calendarEditable = globalAttributes.allowCalendarSchedules;
        //
        RangeReference tempRange = new RangeReference();
        //
        try {
            // Reused for every yes/no code below. processYesNo guarantees 0 to 2, so each table
            // lookup is in bounds.
            int val;
            //
            //	active
            //
            val = processYesNo(params.getParameter("y-act", UNDEFINED));
            // Example: y-act "2" gives yesNoFieldEditable[2] = true. A missing y-act falls back to
            // UNDEFINED, which processYesNo rejects with a CommandOutputException.
            activeEditable = activeEditable || yesNoFieldEditable[val];
            activeDefault = activeEditable || yesNoFieldDefault[val];
            //
            //	compression
            //
            val = processYesNo(params.getParameter("y-comp", UNDEFINED));
            // With code 2 the field is editable and the default is forced to false. With code 1 it
            // is read-only and defaults to true, and with code 0 it is read-only and defaults to
            // false.
            compressionEditable = compressionEditable || yesNoFieldEditable[val];
            compressionDefault = compressionEditable?false:yesNoFieldDefault[val];
            //
            //	follow nfs
            //
            val = processYesNo(params.getParameter("y-NFS", UNDEFINED));
            followNFSEditable = followNFSEditable || (yesNoFieldEditable[val]);
            followNFSDefault = followNFSDefault ||
                               (yesNoFieldDefault[val]);
            //
            //	cross mount points
            //
            val = processYesNo(params.getParameter("y-mnt_pnts", UNDEFINED));
            crossMountPtEditable = crossMountPtEditable || (yesNoFieldEditable[val]);
            crossMountPtDefault = crossMountPtDefault ||	(yesNoFieldDefault[val]);
            //
            //	true image restore
            //
            val = processYesNo(params.getParameter("y-tir", UNDEFINED));
            // Same pattern as compression. The TIR range read further down is independent of this
            // flag.
            tirEditable = tirEditable || yesNoFieldEditable[val];
            tirDefault = tirEditable?false:yesNoFieldDefault[val];
            //
            //	individual files from full raw
            //
            val = processYesNo(params.getParameter("y-ifrfr", UNDEFINED));
            ifrfrEditable = ifrfrEditable || (yesNoFieldEditable[val]);
            ifrfrDefault = ifrfrDefault || (yesNoFieldDefault[val]);
            //
            //  encryption
            //  (if not allowed globally, then both set to false)
            //
            if (globalAttributes.allowEncryption) {
                // y-encr is only read when the global attribute allows encryption. Otherwise the
                // parameter is ignored, even if it is invalid.
                val = processYesNo(params.getParameter("y-encr", UNDEFINED));
                encryptionEditable = encryptionEditable || (yesNoFieldEditable[val]);
            } else {
                // Forcing val to 0 makes the shared default expression below yield false, so a
                // globally disallowed feature is neither editable nor on by default.
                val = 0;
                encryptionEditable = false;
            }
            encryptionDefault = encryptionEditable ?
                                false:yesNoFieldDefault[val];
            //
            // block level incrementals
            // (if not allowed globally, then both set to false)
            //
            if (globalAttributes.allowBlockLevelIncrementals) {
                // Block level incrementals are gated on the global flag in the same way as
                // encryption.
                val = processYesNo(params.getParameter("y-blkinc", UNDEFINED));
                bliEditable = bliEditable || (yesNoFieldEditable[val]);
            } else {
                val = 0;
                bliEditable = false;
            }
            bliDefault = bliEditable?false:yesNoFieldDefault[val];
            //
            //	concurrent multiple data streams
            //
            val = processYesNo(params.getParameter("y-str", UNDEFINED));
            // The default is forced to false whenever the user may choose.
            concurrentDSEditable = concurrentDSEditable || (yesNoFieldEditable[val]);
            concurrentDSDefault =  concurrentDSEditable?false:yesNoFieldDefault[val];
            //
            //	disaster recovery
            //
            val = processYesNo(params.getParameter("y-dis", UNDEFINED));
            disasterRecoveryEditable = disasterRecoveryEditable || (yesNoFieldEditable[val]);
            disasterRecoveryDefault = disasterRecoveryDefault || yesNoFieldDefault[val];
            //
            //	frozen image
            //
            val = processYesNo(params.getParameter("y-fi", "0"));
            // Unlike the earlier codes, a missing y-fi falls back to "0", must be no, instead of
            // failing. The same holds for y-bc just below.
            frozenImageEditable = frozenImageEditable || (yesNoFieldEditable[val]);
            frozenImageDefault = frozenImageDefault || (yesNoFieldDefault[val]);
            //
            //	backup copy
            //
            val = processYesNo(params.getParameter("y-bc", "0"));
            backupCopyEditable = backupCopyEditable || (yesNoFieldEditable[val]);
            //
            String rangeStr;
            // The r-bc list is only consulted when frozen image is editable. Otherwise the fixed
            // "0-0:0" range limits the choice to type 0.
            if (frozenImageEditable == false)
                rangeStr = DEFAULT_BACKUP_COPY_RANGE;
            else
                rangeStr = params.getParameter("r-bc", "0");
            // Size 0 leaves RangeReference.range null, so the array is sized by the first range
            // met while walking backwards. For example, "0" yields {true} with default 0.
            backupCopyTypeDefault = processListRange(rangeStr, tempRange, 0);
            // tempRange.range is handed over here before tempRange is re-initialized for the
            // schedule types, which replaces the array rather than clearing it.
            backupCopyTypeList = createBackupCopyTypeList(tempRange.range, rangeStr);
            //
            //	multiple copies
            //
            int[] multipleCopies1 = processMinMaxDefaults(params.getParameter("r-cnc", "0"));
            // A missing r-cnc defaults to "0", giving min = max = default = 0 and leaving multiple
            // copies not editable.
            multipleCopiesMin = getMin(multipleCopies1);
            multipleCopiesMax = getMax(multipleCopies1);
            multipleCopiesEditable = multipleCopiesMax > 1;
            multipleCopiesDefault = getDefault(multipleCopies1);
            //
            //	frequency
            //
            int[] frequency = processMinMaxDefaults(params.getParameter("r-freq", UNDEFINED));
            // frequency, priority, max jobs, MPX and retention all require their r- parameter.
            // UNDEFINED is not a number, so processMinMaxDefaults throws for a missing one.
            frequencyMin = getMin(frequency);
            frequencyMax = getMax(frequency);
            frequencyDefaults = getDefaults(frequency);
            //
            //	priority
            //
            int[] priority = processMinMaxDefaults(params.getParameter("r-pri", UNDEFINED));
            priorityMin = getMin(priority);
            priorityMax = getMax(priority);
            priorityDefaults = getDefaults(priority);
            //
            //	max jobs per class
            //
            int[] jobsPerClass = processMinMaxDefaults(params.getParameter("r-mxjobcls", UNDEFINED));
            maxJobsPerClassMin = getMin(jobsPerClass);
            maxJobsPerClassMax = getMax(jobsPerClass);
            maxJobsPerClassDefaults = getDefaults(jobsPerClass);
            //
            //	schedule types list
            //
            schedTypeDefault = processListRange(params.getParameter("r-schtp", UNDEFINED), tempRange, 9);
            // Size 9 allocates nine schedule type slots up front. A listed type of 9 or more
            // overflows the array, and processListRange reports that as an invalid range.
            supportedSchedTypes = tempRange.range;
            // Built after the supported list is known, so the schedule type names reflect only the
            // enabled entries.
            scheduleTypes = new ScheduleTypeStrings(classType, supportedSchedTypes);
            //
            //	schedule multiple copies
            //
            int[] multipleCopies2 = processMinMaxDefaults(params.getParameter("r-snc", "0"));
            // Must be read before processSchedMultipleCopies runs at the end, because that method
            // tests schedMultipleCopiesMax.
            schedMultipleCopiesMin = getMin(multipleCopies2);
            schedMultipleCopiesMax = getMax(multipleCopies2);
            schedMultipleCopiesDefaults = getDefaults(multipleCopies2);
            //
            // schedule MaxMPX
            //
            int[] maxMPX = processMinMaxDefaults(params.getParameter("r-maxmpx", UNDEFINED));
            schedMaxMPXMin = getMin(maxMPX);
            schedMaxMPXMax = getMax(maxMPX);
            schedMaxMPXDefaults = getDefaults(maxMPX);
            //
            //	retention level
            //
            int[] retLevel = processMinMaxDefaults(params.getParameter("r-ret", UNDEFINED));
            retLevelMin = getMin(retLevel);
            retLevelMax = getMax(retLevel);
            retLevelDefaults = getDefaults(retLevel);
            //
            //	TIR
            //
            int[] tirRange = processMinMaxDefaults(params.getParameter("r-tir", UNDEFINED));
            // Example: r-tir "0-2:1" gives min 0, max 2 and default 1. Move detection is then
            // editable but off by default.
            tirMin = getMin(tirRange);
            tirMax = getMax(tirRange);
            tirRangeDefault = getDefault(tirRange);
            //
            //	move detection is only possible when the TIR maximum
            //	is TIR_MAX_MOVE_DETECTION
            //
            tirMoveDetectionEditable = (tirMax==TIR_MAX_MOVE_DETECTION)?true:false;
            // True only when the TIR default equals 2.
            tirMoveDetectionDefault = (tirRangeDefault==TIR_MAX_MOVE_DETECTION)?true:false;
            //
            //	yes/no/maybe fields
            //
            classVolPoolEditable = processAlwaysNever(params.getParameter("g-vpoolc", UNDEFINED));
            // Two encodings follow. g- fields read with processAlwaysNever accept only 0 or 1 and
            // give one flag. Those read with processYesNoMaybe accept 0 to 4 and give a five-entry
            // row.
            classStorUnitEditable = processAlwaysNever(params.getParameter("g-stuc", UNDEFINED));
            //
            //	schedule volume pool
            //
            schedVolPoolEditable = processYesNoMaybe(params.getParameter("g-vpools", UNDEFINED));
            //
            //	schedule storage unit
            //
            schedStorUnitEditable = processYesNoMaybe(params.getParameter("g-stus", UNDEFINED));
            //
            keywordEditable = processAlwaysNever(params.getParameter("g-key", UNDEFINED));
            // Frequency, schedule type, MPX, retention, volume pool and storage unit editability
            // are per-entry rows rather than single flags.
            frequencyEditable = processYesNoMaybe(params.getParameter("g-freq", UNDEFINED));
            priorityEditable = processAlwaysNever(params.getParameter("g-pri", UNDEFINED));
            maxJobsPerClassEditable = processAlwaysNever(params.getParameter("g-mjcls", UNDEFINED));
            maxJobsPerClientEditable = processAlwaysNever(params.getParameter("g-mjbclnt", UNDEFINED));
            schedTypeEditable = processYesNoMaybe(params.getParameter("g-schtp", UNDEFINED));
            schedMaxMPXEditable = processYesNoMaybe(params.getParameter("g-schmpx", UNDEFINED));
            // All g- fields, g-stus in particular, are parsed before processSchedMultipleCopies
            // below, which combines schedStorUnitEditable with schedMultipleCopiesMax.
            schedRetLevelEditable = processYesNoMaybe(params.getParameter("g-ret", UNDEFINED));
            //
            //	schedule multiple copies
            //
            schedMultipleCopiesEditable = processSchedMultipleCopies();
        } finally {	
            params = null;	
        }
    }

    //
    // This method parses a yes/no field value.  Valid values are
    // 0 (must be no), 1 (must be yes) and 2 (yes or no).  Any other
    // value causes a CommandOutputException.
    //

    int processYesNo(String yesNoMaybeValue) throws CommandOutputException {

        // The message is built up front so that both the range check and the parse failure report
        // the original text.
        String errmsg = "Invalid yes/no value '" + yesNoMaybeValue
                        + "' specified for class attribute rule";
        int yesNoMaybeInt = -1;

        try {
            // Parsing first means non-numeric text such as UNDEFINED lands in the
            // NumberFormatException handler. Both paths surface as CommandOutputException.
            yesNoMaybeInt = Integer.parseInt(yesNoMaybeValue);
            // Example: "3" or "-1" is rejected. Only 0, 1 and 2 are valid indices for the two
            // yes/no tables.
            if ((yesNoMaybeInt > 2) || (yesNoMaybeInt < 0)) {
                throw new CommandOutputException(errmsg);
            }
            else {
                return (yesNoMaybeInt);
            }
        }
        catch (NumberFormatException e) {
            throw new CommandOutputException(errmsg);
        }        
    }

    //
    // This method parses an always/never field value.  Valid values
    // are 0 (never) and 1 (always).  Any other value causes a
    // CommandOutputException.
    //

    boolean processAlwaysNever(String alwaysNeverValue) throws CommandOutputException {

        String errmsg = "Invalid always/never value '" + alwaysNeverValue 
                        + "' specified for class attribute rule";
        boolean alwaysNever;

        try {
            // Any integer other than 0 or 1, and any non-numeric text, ends in
            // CommandOutputException.
            int alwaysNeverint = Integer.parseInt(alwaysNeverValue);
            if (alwaysNeverint == 0)
                alwaysNever = false;
            else if (alwaysNeverint == 1)
                alwaysNever = true;
                 else throw new CommandOutputException(errmsg);
            //
        }
        catch (NumberFormatException e) {
            throw new CommandOutputException(errmsg);
        }        
        return alwaysNever;
    }

    //
    // This method parses a yes/no/maybe field value.  Valid values are
    // 0 thru 4; the matching row of yesNoMaybeFieldEditable is returned.
    // Any other value (for example, 6) causes a CommandOutputException.
    //

    boolean[] processYesNoMaybe(String value) throws CommandOutputException {
        String errmsg = "Invalid yes/no/maybe value '" + value
                        + "' specified for class attribute rule";
        boolean yesNoMaybe[] = null;

        try {
            // The returned array is the table row itself, not a copy. Callers must not modify it,
            // or every rule using that code would see the change.
            int yesNoMaybeInt = Integer.parseInt(value);
            // Example: "3" returns {true, true, false, false, true}. "5" is outside the table's
            // five rows and is rejected.
            if ((yesNoMaybeInt > 4) || (yesNoMaybeInt < 0))
                throw new CommandOutputException(errmsg);
            else yesNoMaybe = yesNoMaybeFieldEditable[yesNoMaybeInt];
        }
        catch (NumberFormatException e) {
            throw new CommandOutputException(errmsg);
        }                
        return (yesNoMaybe);
    }

    //
    // This method processes any of the following field types (x represents an integer):
    // x -> all three values set to x
    // x-y -> min = x, max = y, default = x
    // x-y:z -> min = x, max = y, default = z
    // x-y:z:a -> min = x, max = y, default = z, user default = a
    //

    int[] processMinMaxDefaults(String rule) throws CommandOutputException {

        if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "processMinMaxDefaults(): " + rule);

        // Becomes true only for the four-number form. That form is the only case where the result
        // keeps a fourth slot.
        boolean hasUserDefaults = false;
        int[] minMaxDefaults = {0, 0, 0, 0};
        //
        try {
            //
            //	3 possible offsets - start, end, array position
            //
            int startPosn = 0;
            // The test is > 0 rather than >= 0, so a leading minus such as "-1" is not taken as a
            // range separator. The whole string is then parsed as a single negative number.
            int endPosn = rule.indexOf("-");
            if (endPosn > 0) {
                //
                // get range start (1st #)
                //
                minMaxDefaults[MIN_OFFSET] = Integer.parseInt(rule.substring(startPosn, endPosn));
                // Max and default start equal to min, so shorter forms inherit it. For "0-4",
                // default stays 0.
                minMaxDefaults[MAX_OFFSET] = minMaxDefaults[MIN_OFFSET];
                minMaxDefaults[DEFAULT_OFFSET] = minMaxDefaults[MIN_OFFSET];
                //
                // get range end (2nd #), if possible
                //
                startPosn = endPosn + 1;
                // Searching from just after the hyphen finds the colon that ends the maximum. If
                // there is none, the rest of the string is the maximum.
                endPosn = rule.indexOf(":", startPosn);
                if (endPosn > 0) {
                    minMaxDefaults[MAX_OFFSET] = Integer.parseInt(rule.substring(startPosn, endPosn));
                    startPosn = endPosn + 1;
                    //
                    // get range default (3rd #), if possible
                    //
                    endPosn = rule.indexOf(":", startPosn);
                    // A second colon means the x-y:z:a form. Example: "0-4:1:2" yields {0, 4, 1,
                    // 2}.
                    if (endPosn > 0) {
                        //
                        // last possible format selected
                        //
                        hasUserDefaults = true;
                        //
                        minMaxDefaults[DEFAULT_OFFSET] = Integer.parseInt(rule.substring(startPosn, endPosn));
                        startPosn = endPosn + 1;
                        // Everything after the second colon must parse as one integer, so extra
                        // colons or text make the rule invalid.
                        minMaxDefaults[USER_DEFAULT_OFFSET] = Integer.parseInt(rule.substring(startPosn));
                    } else minMaxDefaults[DEFAULT_OFFSET] = Integer.parseInt(rule.substring(startPosn));
                } else minMaxDefaults[MAX_OFFSET] = Integer.parseInt(rule.substring(startPosn));
            } else {
                minMaxDefaults[MIN_OFFSET] = Integer.parseInt(rule);
                minMaxDefaults[MAX_OFFSET] = minMaxDefaults[MIN_OFFSET];
                minMaxDefaults[DEFAULT_OFFSET] = minMaxDefaults[MIN_OFFSET];
            }	//
            //
            if (hasUserDefaults == false) {
                //
                // setup array without an extra array value 
                // (minMaxDefaults is length 4, 
                // USER_DEFAULT_OFFSET is zero-based)
                //
                int[] odd = new int[USER_DEFAULT_OFFSET];
                //
                System.arraycopy(minMaxDefaults, 0, odd, 0, USER_DEFAULT_OFFSET);
                // Trims to three entries. Example: "0-4:1" yields {0, 4, 1}. getDefaults relies on
                // this length to detect that no user default was given.
                minMaxDefaults = odd;
            }
            //
        }
        catch (Exception e) {
            // Catching Exception covers bad numbers, a null rule and substring errors alike. All
            // of them become the localized invalid min/max/default message quoting the rule.
            String [] args = {rule};
            throw new CommandOutputException(format(INVALID_MIN_MAX_DEFAULT_EXCEPTION, args));
        }
        //
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.print(DEBUG_LEVEL, "defaults: ");
            for (int i=0; i<minMaxDefaults.length; i++)
                Debug.print(DEBUG_LEVEL, minMaxDefaults[i] + " ", false);
            Debug.print(DEBUG_LEVEL, "\n",false);
        }
        //
        return (minMaxDefaults);
    }

    //
    // These methods return the minimum, maximum, default, and user default
    // values from the array of those values.
    //

    int getMin(int[] minMaxDefaults) {
        return (minMaxDefaults[MIN_OFFSET]);
    }

    int getMax(int[] minMaxDefaults) {
        return (minMaxDefaults[MAX_OFFSET]);
    }

    int getDefault(int[] minMaxDefaults) {
        return (minMaxDefaults[DEFAULT_OFFSET]);
    }

    int[] getDefaults(int[] minMaxDefaults) {
        // Always five entries whatever the input. Example: {0, 4, 1, 2} gives {1, 1, 2, 2, 1}, and
        // {0, 4, 1} gives five 1s.
        int[] defaults = new int[5];

        // entries 2 and 3 take the user default when one is given
        for (int i = 0; i < defaults.length; i++)
            if ( (minMaxDefaults.length > USER_DEFAULT_OFFSET)
                 && ( (i == 2) || (i == 3))) {
                // Only entries 2 and 3 are given the user default.
                defaults[i] = minMaxDefaults[USER_DEFAULT_OFFSET];
            } else defaults[i] = minMaxDefaults[DEFAULT_OFFSET];
        //
        return (defaults);
    }

    //
    // This method processes a format (x represents an integer):
    // a list of numbers and ranges    Ex: "1,2,4-7"
    // optionally followed by a default Ex: "0-5:0"
    //

    private int processListRange(String rule, RangeReference rangeRef, 
                                 int size) throws CommandOutputException {

        // A positive size preallocates the result array. Size 0 leaves it null, so enableRange
        // sizes it from the first range processed, which is the last one in the string.
        rangeRef.initialize(size);
        // -2 marks "no explicit default" and is replaced below by the lowest enabled index.
        int defaultInt = -2;
        //
        if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "processListRange(): input = " + rule);
        //
        try {
            // lastIndexOf means only text after the final colon is the default. Example: "0-5:0"
            // gives default 0 and list "0-5".
            int lastIndex = rule.lastIndexOf(":");
            //
            if (lastIndex >= 0) {
                String defaultStr = rule.substring(lastIndex + 1);
                //
                defaultInt = Integer.parseInt(defaultStr);
                //
                // shorten string for list processing
                //
                rule = rule.substring(0, lastIndex);
            } else lastIndex = rule.length();
            //
            //	walk the list backwards
            //
            StringCharacterIterator sci = new StringCharacterIterator(rule);
            // lastIndex is the exclusive end of the current number. Scanning from the right, each
            // number ends just before the previously found delimiter.
            char byteVal = sci.last();
            int firstIndex;
            // Holds the upper end of a range once its hyphen is met. -1 means the next number
            // stands alone.
            int last = -1;
            //
            while (true) {
                if (Debug.doDebug(DEBUG_LEVEL))
                    debugPrintln(DEBUG_LEVEL, "processListRange(): character: " + byteVal);
                //
                if ( (byteVal == ',') || (byteVal == '-') || (byteVal == CharacterIterator.DONE)) {
                    //
                    // Found new number to process
                    //
                    firstIndex = sci.getIndex();
                    // At DONE the iterator sits on index 0 and the number starts there. At a comma
                    // or hyphen it starts one position after the delimiter.
                    if (byteVal != CharacterIterator.DONE)
                        firstIndex += 1;
                    //
                    if (Debug.doDebug(DEBUG_LEVEL))
                        debugPrintln(DEBUG_LEVEL, "processListRange(): firstIndex: "
                                     + firstIndex + ", lastIndex: " + lastIndex);
                    //        
                    if (byteVal == '-') { //
                        // found a range
                        //
                        last = Integer.parseInt(rule.substring(firstIndex, lastIndex));
                        //
                        if (Debug.doDebug(DEBUG_LEVEL))
                            debugPrintln(DEBUG_LEVEL, "processListRange(): rangeEnd: "
                                         + last);
                    } else { //
                        // found a single number
                        //
                        int val = Integer.parseInt(rule.substring(firstIndex, lastIndex));
                        //
                        if (last == -1)
                            last = val;
                        //
                        rangeRef.enableRange(val, last);
                        // Reset so that a following comma-separated value is treated as a single
                        // number unless another hyphen intervenes.
                        last = -1;
                        //
                        if (byteVal == CharacterIterator.DONE)
                            break;
                    }
                    // The delimiter's own index becomes the exclusive end of the next number to
                    // the left. Trace for "1,2,4-7": "7" is read as a range end, "4" enables 4 to
                    // 7, then 2 and 1 are enabled, so bits 1, 2 and 4 to 7 are set.
                    lastIndex = firstIndex - 1;
                }
                // previous() returns DONE once index 0 has been processed. That triggers the final
                // single-number branch and the break.
                byteVal = sci.previous();
            }
            //
        }
        catch (Exception e) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                e.printStackTrace(System.out);
                debugPrintln(DEBUG_LEVEL, "processListRange(): " + e);
            }
            String [] args = {rule};
            throw new CommandOutputException(format(INVALID_RANGE_EXCEPTION, args));
        }
        //
        if ( (defaultInt == -2) && (rangeRef.range != null) 
            && (rangeRef.range.length > 0)) { //
            // no specified default - use first enabled bit
            //
            for (int x = 0; x < rangeRef.range.length; x++)
                if (rangeRef.range[x] == true) {
                    if (Debug.doDebug(DEBUG_LEVEL))
                        debugPrintln(DEBUG_LEVEL, "processListRange(): setting default value to: "
                                     + x);
                    //
                    defaultInt = x;
                    //
                    break;
                }
        }
        //
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.print(DEBUG_LEVEL, "processListRange(): returning range:", true);
            for (int i = 0; i < rangeRef.range.length; i++)
                Debug.print(DEBUG_LEVEL, " " + rangeRef.range[i], false);
            Debug.print(DEBUG_LEVEL, "\n", false);
        }
        // Returns the explicit default, or else the lowest enabled index, which is 1 for
        // "1,2,4-7". The enabled flags are left in rangeRef.range for the caller.
        return (defaultInt);
    }

    //
    // this method enables/disables the schedule multiple copies for display - this is keyed
    // off whether or not storage units are allowed in the given policy type
    //

    private boolean[] processSchedMultipleCopies() {
        // Same length as the schedule storage unit row, which is always five entries.
        boolean[] currentList = new boolean[schedStorUnitEditable.length];
        //
        // multiple copies are only possible if max copies is greater than 1
        //
        boolean multiplexingOn = schedMultipleCopiesMax > 1 ? true : false;
        //
        for (int i = 0; i < currentList.length; i++)
            currentList[i] = schedStorUnitEditable[i] && multiplexingOn;
        //
        return (currentList);
    }

    //
    // Returns the schedule types of this policy type.
    //

    public ScheduleTypeStrings getScheduleTypes() {
        return (scheduleTypes);
    }

    //
    // Returns the display string of a schedule type.
    //

    public String getScheduleTypeString(int type1) {
        String s = null;
        try {
            // An index unknown to ScheduleTypeStrings leaves s null instead of propagating the
            // exception.
            s = ScheduleTypeStrings.getScheduleTypeString(type1, classType);
        } catch (ArrayIndexOutOfBoundsException aie) {
            //do nothing
        }
        //
        if ((s == null) || (supportedSchedTypes[type1] == false)) {
            // Types that are unknown or not enabled in supportedSchedTypes get the localized
            // invalid-type text containing the number.
            s = format(INVALID_SCHEDULE_TYPE_STRING, String.valueOf(type1));
        }
        //
        return (s);
    }

    Vector getBackupCopyTypeList() {
        return backupCopyTypeList;
    }

    private Vector createBackupCopyTypeList(boolean[] flags, String backupTypesListString) {
        //
        //	We will create a list of allowed backup copy types.
        //	Lists are cached in the hashtable, keyed off the range string;
        //	if the list doesn't exist yet, then create it.
        //
        Vector list = (Vector)backupCopyTypeLists.get(backupTypesListString);
        // Lists are shared. Every rule with the same range string receives the same Vector
        // instance from the static cache.
        if (list == null) {
            list = new Vector(flags.length);
            //
            for (int i = 0; i < flags.length; i++) {
                // Only enabled indices become entries, so a list position differs from the type
                // index when lower types are missing.
                if (flags[i] ==  true)
                    list.addElement(BackupCopyTypeStrings.getBackupCopyTypeString(i));
            }
            //
            backupCopyTypeLists.put(backupTypesListString, list);
        }
        //
        return (list);
    }

    /**
     * Mutable holder that lets processListRange return the enabled-flag array alongside its
     * integer default.
     */
    class RangeReference {
        /**
         * Index i is true when value i appears in the parsed list. It is null until initialize
         * allocates it or enableRange sizes it.
         */
        boolean[] range;
        //
        //	for enabling a single number or multiple range val
        //
        void enableRange(int rangeStart, int rangeEnd) {
            // When range is still null, it is allocated with rangeEnd + 1 slots. A later range
            // reaching higher then throws, and processListRange reports that as an invalid range.
            if (Debug.doDebug(DEBUG_LEVEL))
                Debug.println(this, DEBUG_LEVEL,
                              "enableRange(): range start: " + rangeStart
                              + ", range end: " + rangeEnd);
            //
            //	allocate available memory
            //
            if (range == null)
                range = new boolean[rangeEnd + 1];
            //
            for (int x = rangeStart; x <= rangeEnd; x++)
                range[x] = true;
        }
        //
        //	sets up bool[] of the given length
        //
        void initialize(int length) {
            // Zero or a negative length means "size lazily on first enableRange".
            if (length > 0)
                range = new boolean[length];
            else range = null;
        }
    }

    //
    // These methods retrieve specific fields from the global or
    // class-specific attributes as needed.
    //

    boolean isFollowNFSEditable(EditAttributesPanel eaPanel) {
        // A selected frozen image or any backup copy type above 0 overrides the rule and makes
        // follow NFS read-only. The default getter below applies the same two checks.
        if (eaPanel.getFrozenImageSelection())
            return (false);
        //
        int bcType = eaPanel.getBackupCopyTypeSelection();
        // Backup copy type 0 is the only selection that leaves the rule's own value in force.
        if (bcType > 0)
            return (false);
        //
        return (followNFSEditable);
    }

    boolean getFollowNFSDefault(EditAttributesPanel eaPanel) {
        if (eaPanel.getFrozenImageSelection())
            return (false);
        //
        int bcType = eaPanel.getBackupCopyTypeSelection();
        if (bcType > 0)
            return (false);
        //
        return (followNFSDefault);
    }

    /**
     * Same two overrides as follow NFS: a frozen image selection or a backup copy type above 0.
     */
    boolean isCrossMountPointsEditable(EditAttributesPanel eaPanel) {
        if (eaPanel.getFrozenImageSelection())
            return (false);
        //
        int bcType = eaPanel.getBackupCopyTypeSelection();
        if (bcType > 0)
            return (false);
        //
        return (crossMountPtEditable);
    }

    boolean getCrossMountPointsDefault(EditAttributesPanel eaPanel) {
        if (eaPanel.getFrozenImageSelection())
            return (false);
        //
        int bcType = eaPanel.getBackupCopyTypeSelection();
        if (bcType > 0)
            return (false);
        //
        return (crossMountPtDefault);
    }

    /**
     * TIR only depends on the backup copy type; frozen image selection does not affect it.
     */
    boolean isTrueImageRecoveryEditable(EditAttributesPanel eaPanel) {
        int bcType = eaPanel.getBackupCopyTypeSelection();
        if (bcType > 0)
            return (false);
        //
        return (tirEditable);
    }

    boolean getTrueImageRecoveryDefault(EditAttributesPanel parent) {
        int bcType = parent.getBackupCopyTypeSelection();
        if (bcType > 0)
            return (false);
        //
        return (tirDefault);
    }

    /**
     * Compression and encryption both use just the backup copy type check before falling back to
     * the rule's flag.
     */
    boolean isCompressionEditable(EditAttributesPanel parent) {
        int bcType = parent.getBackupCopyTypeSelection();
        if (bcType > 0)
            return (false);
        return (compressionEditable);
    }

    boolean getCompressionDefault(EditAttributesPanel eaPanel) {

        int bcType = eaPanel.getBackupCopyTypeSelection();
        if (bcType > 0)
            return (false);
        return (compressionDefault);
    }

    boolean isEncryptionEditable(EditAttributesPanel eaPanel) {
        int bcType = eaPanel.getBackupCopyTypeSelection();
        if (bcType > 0)
            return (false);
        return (encryptionEditable);
    }

    boolean getEncryptionDefault(EditAttributesPanel eaPanel) {

        int bcType = eaPanel.getBackupCopyTypeSelection();
        if (bcType > 0)
            return (false);
        return (encryptionDefault);
    }

    //	multiple data streams are not allowed with block level incrementals
    private boolean isMultipleDataStreamsAllowed(EditAttributesPanel eaPanel) {
        // Block level incrementals and concurrent data streams exclude each other. Each side
        // checks the other's current selection.
        if (eaPanel.getBlockLevelIncrSelection())
            return (false);

        return (true);
    }

    boolean isMultipleDataStreamsEditable(EditAttributesPanel eaPanel) {
        // The rule's flag is applied first, so a selection can only take editability away, never
        // grant it.
        return (concurrentDSEditable ? isMultipleDataStreamsAllowed(eaPanel) : false);
    }

    boolean getMultipleDataStreamsDefault(EditAttributesPanel eaPanel) {
        return (concurrentDSDefault ? isMultipleDataStreamsAllowed(eaPanel) : false);
    }

    boolean isBlockLevelIncrementalEditable(EditAttributesPanel eaPanel) {
        // The concurrent stream, frozen image and backup copy type checks each force false before
        // the rule's own flag is consulted.
        if (eaPanel.getConcurrentDataStreamsSelection())
            return (false);

        if (eaPanel.getFrozenImageSelection())
            return (false);

        if (eaPanel.getBackupCopyTypeSelection() > 0)
            return (false);

        return (bliEditable);
    }

    boolean getBlockLevelIncrementalDefault(EditAttributesPanel eaPanel) {
        if (eaPanel.getConcurrentDataStreamsSelection())
            return (false);

        if (eaPanel.getFrozenImageSelection())
            return (false);

        if (eaPanel.getBackupCopyTypeSelection() > 0)
            return (false);
        //
        return (bliDefault);
    }

    boolean isMultipleCopiesEditable(EditAttributesPanel eaPanel) {
        // Unlike the other overrides, only these three backup copy types block multiple copies; 0
        // and 2 leave the rule's value in force.
        int bcType = eaPanel.getBackupCopyTypeSelection();
        //
        // multiple copies are not editable for backup copy types 1, 3 and 4
        if ((bcType == 1) || (bcType == 3)
            || (bcType == 4))
            return (false);

        return (multipleCopiesEditable);
    }

    /**
     * Schedule level variant. ida indexes the five-entry schedMultipleCopiesEditable row, and the
     * backup copy type comes from the node instead of the panel.
     */
    boolean isMultipleCopiesEditable(AttributesNode node, int ida) {
        int bcType = node.getBackupCopyType();
        //
        // multiple copies are not editable for backup copy types 1, 3 and 4
        if ((bcType == 1) || (bcType == 3)
            || (bcType == 4))
            return (false);
        //
        return (schedMultipleCopiesEditable[ida]);
    }
    /**
     * Derived in the constructor from cannotHaveClients for this policy type.
     */
    boolean areClientsAllowed() {
        return (clientsAllowed);
    }
    /**
     * Derived in the constructor from dontRequireClientsForManualBackup for this policy type.
     */
    boolean areClientsRequiredForManualBackup() {
        return (clientsRequiredForManualBackup);
    }
}
