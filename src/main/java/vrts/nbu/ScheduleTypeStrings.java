/*
 * Maps policy types and numeric schedule types to localized schedule-type names. Static tables
 * hold one row per policy type, where a row position is a schedule number, null marks a policy
 * type without rows and UNUSED marks a slot that does not apply. An instance builds, for one
 * policy type, an ordered list of selectable names and a reverse map back to numbers, using the
 * rule-based table. The static getScheduleTypeString does the single lookup in the other
 * direction.
 */
package vrts.nbu;

import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.Debug;

public class ScheduleTypeStrings implements NBUConstants, LocalizedConstants {
    private final static int ERROR_DEBUG_LEVEL = 1;

    public static final String FULL_BACKUP = STST_Full_Backup;
    public static final String DIFFERENTIAL_INCREMENTAL_BACKUP = STST_Differential_Incremental_Backup;
    public static final String USER_BACKUP = STST_User_Backup;
    public static final String USER_ARCHIVE = STST_User_Archive;
    public static final String CUMULATIVE_INCREMENTAL_BACKUP = STST_Cumulative_Incremental_Backup;

    public static final String DB_AUTO_BACKUP = STST_DB_Auto_Backup;
    public static final String DB_AUTO_FULL_BACKUP = STST_DB_Auto_Full_Backup;
    public static final String DB_AUTO_INCR_BACKUP = STST_DB_Auto_Incr_Backup;
    public static final String DB_AUTO_DIFF_INCR_BACKUP = STST_DB_Auto_Diff_Incr_Backup;
    public static final String DB_AUTO_CUMULATIVE_INCR_BACKUP = STST_DB_Auto_Cumulative_Incr_Backup;
    public static final String DB_APPLICATION_BACKUP = STST_DB_Application_Backup;
    public static final String DB_BACKUP_POLICY = DB_APPLICATION_BACKUP;

    public static final String VAULT_AUTO = STST_VAULT_AUTO;

    /**
     * Placeholder for slots a policy type does not support; createScheduleTypeList leaves it out
     * of the list.
     */
    private static final String UNUSED = vrts.LocalizedConstants.ST_unused;

    /**
     * Row position is the schedule number: 0 full, 1 differential incremental, 2 user backup, 3
     * user archive, 4 cumulative incremental.
     */
    public static final String[] genericScheduleTypes = {FULL_BACKUP,
	    DIFFERENTIAL_INCREMENTAL_BACKUP, USER_BACKUP, USER_ARCHIVE,
	    CUMULATIVE_INCREMENTAL_BACKUP };

    /**
     * Same as the generic row except that slot 3 (user archive) is UNUSED.
     */
    public static final String[] noArchiveScheduleTypes = {FULL_BACKUP,
	    DIFFERENTIAL_INCREMENTAL_BACKUP, USER_BACKUP, UNUSED,
	    CUMULATIVE_INCREMENTAL_BACKUP };

    public static final String[] dbScheduleTypes1 = {DB_AUTO_FULL_BACKUP,
	    DB_AUTO_INCR_BACKUP, DB_APPLICATION_BACKUP };

    /**
     * Has only three entries, so schedule numbers 3 and 4 fall past the end of this row.
     */
    public static final String[] dbScheduleTypes2 = {DB_AUTO_BACKUP, UNUSED,
	    DB_APPLICATION_BACKUP };

    public static final String[] dbScheduleTypes3 = {DB_AUTO_FULL_BACKUP,
	    DB_AUTO_DIFF_INCR_BACKUP, DB_APPLICATION_BACKUP, UNUSED,
	    DB_AUTO_CUMULATIVE_INCR_BACKUP };

    /**
     * Slots 2 and 3 are UNUSED, so only the scheduled backup types remain.
     */
    public static final String[] scheduledOnlyScheduleTypes = {FULL_BACKUP,
	    DIFFERENTIAL_INCREMENTAL_BACKUP, UNUSED, UNUSED,
	    CUMULATIVE_INCREMENTAL_BACKUP };

    /**
     * Only slot 0 is usable, so this row offers a single schedule type.
     */
    public static final String[] vaultScheduleTypes = {VAULT_AUTO, UNUSED,
	    UNUSED, UNUSED, UNUSED };

    // indexed by policy (class) type
    public static final String[][] scheduleTypes = {
    genericScheduleTypes,

    null,

    null,

    genericScheduleTypes,

    dbScheduleTypes3,

    null,

    dbScheduleTypes1,

    dbScheduleTypes2,

    null,

    null,

    genericScheduleTypes,

    dbScheduleTypes2,

    scheduledOnlyScheduleTypes,

    genericScheduleTypes,

    genericScheduleTypes,

    dbScheduleTypes2,

    noArchiveScheduleTypes,

    dbScheduleTypes2,

    dbScheduleTypes2,

    scheduledOnlyScheduleTypes,

    scheduledOnlyScheduleTypes,

    scheduledOnlyScheduleTypes,

    scheduledOnlyScheduleTypes,

    scheduledOnlyScheduleTypes,

    dbScheduleTypes2,

    noArchiveScheduleTypes,

    dbScheduleTypes2,

    scheduledOnlyScheduleTypes,

    scheduledOnlyScheduleTypes,

    null,

    vaultScheduleTypes

    };

    // this table includes all rules-based policy types, which may not
    // match the standard ScheduleTypes constants above
    private static final String[][] ruleBasedScheduleTypes = {
	    genericScheduleTypes,

	    null,

	    null,

	    genericScheduleTypes,

	    dbScheduleTypes3,

	    null,

	    dbScheduleTypes1,

	    dbScheduleTypes2,

	    null,

	    null,

	    genericScheduleTypes,

	    dbScheduleTypes2,

	    genericScheduleTypes,

	    genericScheduleTypes,

	    genericScheduleTypes,

	    dbScheduleTypes2,

	    genericScheduleTypes,

	    dbScheduleTypes2,

	    dbScheduleTypes2,

	    genericScheduleTypes,

	    genericScheduleTypes,

	    genericScheduleTypes,

	    genericScheduleTypes,

	    genericScheduleTypes,

	    dbScheduleTypes2,

	    genericScheduleTypes,

	    dbScheduleTypes2,

	    genericScheduleTypes,

	    genericScheduleTypes,

	    null,

	    vaultScheduleTypes };

    /**
     * Names offered for the chosen policy type, in supportedScheduleTypes order, with disabled and
     * unused slots left out.
     */
    private Vector scheduleTypeList = new Vector();
    /**
     * Reverse lookup from a listed name to its schedule number.
     */
    private Hashtable scheduleTypeHash = new Hashtable();
    /**
     * Order in which schedule numbers are offered; for a generic row: full, differential,
     * cumulative, user backup, user archive.
     */
    private int supportedScheduleTypes[] = { 0, 1, 4, 2, 3 };

    /**
     * A null enabledTypes enables every type; an unknown classType leaves the list empty.
     */
    public ScheduleTypeStrings(int classType, boolean enabledTypes[])
	    throws ArrayIndexOutOfBoundsException {
	createScheduleTypeList(classType, enabledTypes);
    }

    /**
     * Appends to the current list and map without clearing them, so a second call adds more names.
     * Example: classType 7 selects dbScheduleTypes2; number 0 is added, 1 is UNUSED, 4 and 3 fall
     * past the row's end, and 2 is added. The list is then [auto backup, application backup],
     * mapped to 0 and 2.
     */
    public void createScheduleTypeList(int classType, boolean enabledTypes[]) {

	// This local array hides the static table of the same name; the qualified name reads the
	// static one.
	String ruleBasedScheduleTypes[] = null;
	try {
	    ruleBasedScheduleTypes = ScheduleTypeStrings.ruleBasedScheduleTypes[classType];
	} catch (ArrayIndexOutOfBoundsException e) {
            if (Debug.doDebug(ERROR_DEBUG_LEVEL)) {
                String msg = "createScheduleTypeList(): unexpected class type = " + classType;
                Debug.println(this, ERROR_DEBUG_LEVEL, msg);
            }
	}

	if (ruleBasedScheduleTypes != null) {
	    for (int ii = 0; ii < supportedScheduleTypes.length; ii++) {
		// Catches an index past the end of a short row or of enabledTypes, which skips only that
		// schedule number.
		try {
		    boolean enabled = true;
		    if (enabledTypes != null)
			enabled = enabledTypes[supportedScheduleTypes[ii]];
		    String scheduleType = ruleBasedScheduleTypes[supportedScheduleTypes[ii]];
		    if (enabled && scheduleType != null && !scheduleType.equals(UNUSED)) {
			scheduleTypeList.addElement(scheduleType);
			scheduleTypeHash.put(scheduleType, Integer.valueOf(supportedScheduleTypes[ii]));
		    }
		} catch (ArrayIndexOutOfBoundsException e) {
		}
	    }
	}
    }

    public Vector getScheduleTypeList() {
	return scheduleTypeList;
    }

    /**
     * Returns -1 for a name that is not in this instance's list.
     */
    public int getScheduleType(String scheduleType) {
	Integer schedType = (Integer) scheduleTypeHash.get(scheduleType);

	int st = -1;
	if (schedType != null)
	    st = schedType.intValue();

	return st;
    }

    /**
     * Gives the localized "undefined" text for an out-of-range policy type, a null row or a number
     * past the row's end; a slot holding UNUSED returns that text. schedType must be non-negative,
     * since only its upper bound is checked.
     */
    public static String getScheduleTypeString(int schedType, int classType) {
	String schedTypeName = vrts.LocalizedConstants.ST_undefined;

	if (classType >= 0 && classType < ruleBasedScheduleTypes.length) {
	    String schedTypeNames[] = ruleBasedScheduleTypes[classType];
	    if (schedTypeNames != null) {
		if (schedType < schedTypeNames.length)
		    schedTypeName = schedTypeNames[schedType];
	    }
	}

	return schedTypeName;
    }
}
