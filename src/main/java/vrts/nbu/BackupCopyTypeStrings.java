/*
 * Maps backup copy type indices to display strings and back, compares them by locale collation,
 * and decides whether a storage unit type is valid for a window type. The static block builds the
 * collation keys and the string-to-index table, then fills the storage unit table; the validity
 * checks look up entries as [storageTypeID][windowType], with special rows for negative IDs.
 */
package vrts.nbu;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Hashtable;

import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.StorageUnitDataI;

public class BackupCopyTypeStrings 
	implements NBUConstants, LocalizedConstants, StorageUnitConstants
{
    /** The names used where the copy types are displayed. 
     */
    public static final String[] backupCopyTypes = new String[] {
	BCST_Default, 
	BCST_Third_Party_Copy, 
	BCST_Media_Server_Copy,
	BCST_Fastrax_Copy, 
        BCST_Persistent_Frozen_Image_Copy
    };

    private static final CollationKey[] collationKeys;
    private static final Hashtable backupCopyTypeHash;

    /**
     * Rows are assigned in initializeValidStorageUnits, only at indices 0, 2, 3 and 4.
     */
    private static final boolean[][] validStorageUnits = new boolean[6][];
    private static final boolean validDiskUnit[] = new boolean[] {
	true, false, true, false, true
    };
    private static final boolean validMMUnit[] = new boolean[] {
	true, true, true, false, true
    };
    private static final boolean validNDMPUnit[] = new boolean[] {
	true, false, false, false, true
    };
    private static final boolean validFastraxUnit[] = new boolean[] {
	false, false, false, true, true
    };
    private static final boolean validAnyAvailable[] = new boolean[] {
	true, false, false, false, true
    };
    private static final boolean validStorageUnitGroup[] = new boolean[] {
	true, true, true, true, true
    };


    static {
	// Collator.getInstance uses the default locale, so the sort order follows it.
	Collator coll = Collator.getInstance();
	collationKeys = new CollationKey[backupCopyTypes.length];
	backupCopyTypeHash = new Hashtable();

	for (int i = 0; i < collationKeys.length; i++) {
	    collationKeys[i] = coll.getCollationKey(backupCopyTypes[i]);
	    backupCopyTypeHash.put(backupCopyTypes[i], new Integer(i));
	}
	initializeValidStorageUnits();
    }

    /**
     * An index outside 0 to 4, including a negative one, returns ST_unused instead of throwing.
     */
    public static String getBackupCopyTypeString(int i) {

	String str = vrts.LocalizedConstants.ST_unused;
	try {
	    str = backupCopyTypes[i];
	}
	catch (ArrayIndexOutOfBoundsException e) {
	}

	return str;
    }

    /**
     * Looks up by exact string equality; an unknown string returns -1.
     */
    public static int getBackupCopyType(String str) {
	Integer val = (Integer)backupCopyTypeHash.get(str);
	int ret = -1;
	if (val != null) {
	    ret = val.intValue();
	}
	return ret;
    }


    /**
     * An invalid first index gives 1 and a valid first with an invalid second gives -1, so
     * compareStrings(0, 9) is -1 and compareStrings(9, 0) is 1.
     */
    public static int compareStrings(int first, int second) {

	int ret = 0;
	try {
	    CollationKey key = 
		collationKeys[first];
	    try {
		ret = key.compareTo(collationKeys[second]);
	    }

	    catch (ArrayIndexOutOfBoundsException e) {
		ret = -1;
	    }
	}
	catch (ArrayIndexOutOfBoundsException e) {
	    ret = 1;
	}
	return ret;
    }

    private static void initializeValidStorageUnits() {
	
	validStorageUnits[2] = validMMUnit;
	validStorageUnits[0] = validDiskUnit;
	validStorageUnits[3] = validNDMPUnit;
	validStorageUnits[4] = validFastraxUnit;
		
    }
    /*
     * Return the storage unit data type ID, or 6 if it could not be determined.
     */
    private static int getStorageUnitType(StorageUnitDataI su) {
	// The fallback 6 is past the end of the six-row table, so the lookup below throws and the unit
	// is judged invalid.
	int unittype = 6;

	try {
	    unittype = su.getSUDataTypeID();
	}
	catch (Exception e) {
	}
	return unittype;
    }

    public static boolean isValidStorageUnit(StorageUnitDataI su, 
	int windowType, int srctype, int dsttype) {
	// Window 3 with source 4 and destination 2 bypasses the table and accepts only type IDs 2 and
	// 0.
	if ((windowType == 3) &&
	(srctype == 4) &&
	(dsttype == 2)) {
	    int storageTypeID =  getStorageUnitType(su);
	    return ((storageTypeID == 2) ||
	    (storageTypeID == 0));
	}
	else {
	    return isValidStorageUnit(su, windowType);
	}
   }

    public static boolean isValidStorageUnit(StorageUnitDataI su, int windowType) {
	int storageTypeID =  getStorageUnitType(su);
	try {
	    return (isValidStorageUnit(storageTypeID, windowType));
	}
	catch (IndexOutOfBoundsException exc) {
 	   System.out.println("BackupCopyTypeStrings.isValidStorageUnit() index out of bounds, "+
		                "storage unit type: "+storageTypeID);
	   return false;
	}
    }

    /**
     * Negative IDs choose a fixed row: -3 uses validAnyAvailable, -2 uses validStorageUnitGroup,
     * any other is false. For example (-2, 3) is true, (-3, 3) is false, and (2, 3) reads
     * validMMUnit[3], which is false.
     */
    public static boolean isValidStorageUnit(int storageTypeID, int windowType) throws IndexOutOfBoundsException  {

	boolean isValid = false;
	if (storageTypeID >= 0) {
	    isValid = validStorageUnits[storageTypeID][windowType];
	}
	else if (storageTypeID == -3) {
	    isValid = validAnyAvailable[windowType];
	}
	else if (storageTypeID == -2 ) {
	    isValid = validStorageUnitGroup[windowType];
	}

	return isValid;

    }

}
