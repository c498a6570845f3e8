package vrts.nbu.admin.configure;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 * Constants used with the bpgetmedia command.
 */
public interface NBGetMediaConstants extends NBConfMenuConstants {
    // The media ID is always returned as the first field.
    final static int MEDIA_ID_FIELD = 0;
    // The robot type may or may not be meaningful, e.g. for standalone media.
    final static int ROBOT_TYPE_FIELD = 1;
    // The robot number may or may not be meaningful, e.g. for standalone media.
    final static int ROBOT_NUMBER_FIELD = 2;
    // The density is always the fourth field.
    final static int DENSITY_FIELD = 3;
    // And is the number of fields returned for each media.
    final static int NUM_FIELDS = 4;
    // Only the NetBackup pool.
    final static String POOL = "NetBackup"; 

    /**
     * Column order differs from field order. For example, density is field 3 but column 1, so map
     * by name rather than by index.
     */
    final static int MEDIA_ID_COLUMN = 0;
    final static int DENSITY_COLUMN = 1;
    final static int ROBOT_TYPE_COLUMN = 2;
    final static int ROBOT_NUMBER_COLUMN = 3;
    /**
     * Equals NUM_FIELDS, giving one column per returned field.
     */
    final static int NUM_MEDIA_PICKLIST_COLUMNS = 4;
    final static int NUMBER_VISIBLE_ROWS = 8;

    /**
     * Header labels are taken from shared constants, so they follow the same translations.
     */
    final static String LB_MEDIA_ID = LocalizedConstants.LB_Media_ID;
    final static String LB_ROBOT_TYPE = MMLocalizedConstants.CH_RobotType;
    final static String LB_ROBOT_NUMBER = vrts.nbu.admin.LocalizedConstants.CH_Robot_number;
    final static String LB_DENSITY = LocalizedConstants.LB_Density;

    // Preferred column widths; not subject to localization.
    final static int MEDIA_ID_COLUMN_PREF_WIDTH = 70;
    final static int DENSITY_COLUMN_PREF_WIDTH = 240;
    final static int ROBOT_TYPE_COLUMN_PREF_WIDTH = 160;
}
