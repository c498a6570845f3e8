/*
 * Shared constants for storage unit screens: preferred window size, column indexes for the storage
 * unit and group tables, indexes into a storage unit's property list, and integer type codes with
 * boxed copies for use where objects are needed.
 */
package vrts.nbu.admin.common;

import vrts.common.utilities.framework.FrameworkConstants;

public interface StorageUnitConstants extends FrameworkConstants
{
	int SCREEN_PREF_WIDTH = 850;
	int SCREEN_PREF_HEIGHT = 600;

	/**
	 * Column indexes 0 to 11 follow, and the count is one past the last index, so a new column
	 * needs both a new index and a larger count.
	 */
	static final int NUM_COLUMNS = 12;
	int COL_NAME = 0;
	int COL_MEDIA_SERVER = 1;
	int COL_STO_UNIT_TYPE = 2;
	int COL_ROBOT_TYPE = 3;
	int COL_ROBOT_NUMBER = 4;
	int COL_DENSITY = 5;
	int COL_ON_DEMAND = 6;
	int COL_MAX_FRAGMENT_SIZE = 7;
	int COL_MAX_MPX = 8;
	int COL_MAX_CONC_DRIVES = 9;
	int COL_MAX_CONC_JOBS = 10;
	int COL_NDMP_HOST = 11;

	/**
	 * Group table columns run 0 to 2, with the count again one past the last index.
	 */
	static final int NUM_SU_GRP_COLUMNS = 3;
	static final int COL_GROUP_NAME = 0;
	static final int COL_GROUP_MEMBER_COUNT = 1;
	static final int COL_GROUP_MEMBERS = 2;

	// SU PROPERTY INDEXES
	String STORAGE_UNIT = "storage-unit";
	/**
	 * Property indexes use a different order from the table columns, for example SU_TYPE is 1
	 * while COL_STO_UNIT_TYPE is 2, so the two sets cannot be swapped.
	 */
	int SU_LABEL = 0;
	int SU_TYPE = 1;
	int ON_DEMAND_ONLY = 2;
	int MEDIA_SERVER = 3;
	int ROBOT_TYPE = 4;
	int ROBOT_NUMBER = 5;
	int DENSITY = 6;
	int NDMP_HOST = 7;
	int PATHNAME = 8;
	int MAX_CONC_DRIVES = 9;
	int MAX_CONC_JOBS = 10;
	int MAX_MPX = 11;
	int MAX_FRAG_SIZE = 12;
	int NUM_SU_PROPERTIES = 13;

	// SU_TYPE
	int NUM_SU_TYPES = 6;
	// OFFSET ACTUALLY USED
	int SU_INVALID = -1;
	// NOT SU_TYPE IN CONFIG FILE
	int SU_GROUP = -2;
	// REAL VALUE FOR RMS SETUP
	int ANY_AVAILABLE_SU = -3;
	// MEDIA MNGT
	int SU_MM = 2;
	// DISK
	int SU_DISK = 0;
	// NETWORK DATA MGT PROT
	int SU_NDMP = 3;

	/**
	 * Boxed forms of the type codes; each equals the matching MType value below, for example
	 * SU_MM_I and MTypeRMEDIA_I both hold 2.
	 */
	static final Integer SU_MM_I = new Integer(SU_MM);
	static final Integer SU_DISK_I = new Integer(SU_DISK);
	static final Integer SU_NDMP_I = new Integer(SU_NDMP);

	static final Integer MTypeRMEDIA_I = new Integer(2);
	static final Integer MTypeDISK_I = new Integer(0);
	static final Integer MTypeNDMP_I = new Integer(3);
	static final Integer MTypeFASTRAX_I = new Integer(4);

	// ATTRIBUTE DEFAULT VALUES
	static final Long INFINITY_L = new Long(Integer.MAX_VALUE);
}
