/*
 * Gathers the shared constants for the device monitor drive and request views: column counts and
 * column indices for the drive, request and drive availability tables, token positions for parsed
 * host and drive messages, refresh bit values, table type indices, a preferred screen size and an
 * error code. Implementing classes such as the row wrapper and the drive table use these names
 * directly, so each count must stay in step with the indices it covers.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.Image;

import vrts.common.utilities.Util;
import vrts.nbu.admin.common.DeviceMonitorConstants;

public interface DeviceMonitorMgmtConstants extends DeviceMonitorConstants
{

// java.awt.Image
//------------------------

    public static final Image LARGE_INFO_IMAGE = Util.getImage(vrts.LocalizedConstants.URL_GF_infobubble);

// NUM COLUMNS
//------------------------

    // ...for drive tables
    public static final int NUM_DRIVE_COLUMNS = 16;

    // ...for request table
    public static final int NUM_REQUEST_COLUMNS = 11;

    // ...for drive availability table
    public static final int NUM_DADRIVE_COLUMNS = 6;

    // ...for drive availability table
    public static final int NUM_DAHOST_COLUMNS = 7;

// COLUMN TOKEN NUM INDEX
//------------------------

    // ...for drive tables
    public static final int DCOL_DRIVE_NAME = 0;
    /**
     * Drive table indices run from 0 to 15 without gaps, matching NUM_DRIVE_COLUMNS of 16; the row
     * wrapper and the table both switch on these values, so renumbering one shifts both cell
     * values and headers.
     */
    public static final int DCOL_DRIVE_INDEX = 1;
    public static final int DCOL_DEVICE_HOST = 2;
    public static final int DCOL_TYPE = 3;
    public static final int DCOL_CONTROL = 4;
    public static final int DCOL_IS_MULTIHOSTED = 5;
    public static final int DCOL_ASSIGNED_MULTIHOST = 6;
    public static final int DCOL_USER = 7;
    public static final int DCOL_LABEL = 8;
    public static final int DCOL_RVSN = 9;
    public static final int DCOL_EVSN = 10;
    public static final int DCOL_READY = 11;
    public static final int DCOL_WRITE_ENABLED = 12;
    public static final int DCOL_REQUEST_ID = 13;
    public static final int DCOL_DATE_LAST_CLEANED = 14;
    public static final int DCOL_COMMENT = 15;

    // ...for request table
    public static final int RCOL_REQUEST_ID = 0;
    public static final int RCOL_DEVICE_HOST = 1;
    public static final int RCOL_USER = 2;
    public static final int RCOL_RVSN = 3;
    public static final int RCOL_EVSN = 4;
    public static final int RCOL_DENSITY = 5;
    public static final int RCOL_MODE = 6;
    public static final int RCOL_TIME = 7;
    public static final int RCOL_BARCODE = 8;
    public static final int RCOL_VOLUME_GROUP = 9;
    public static final int RCOL_VOLUME_DESC = 10;

    // ...for drive availability table
    public static final int DACOL_DAHOST = 0;
    /**
     * Host rows of the availability table use indices 0 to 6, the seven columns counted by
     * NUM_DAHOST_COLUMNS.
     */
    public static final int DACOL_HOST = 1;
    public static final int DACOL_nREGISTERED_DRIVES = 2;
    public static final int DACOL_nRESERVED = 3;
    public static final int DACOL_AVAILABLE = 4;
    public static final int DACOL_SCAN_ABILITY = 5;
    public static final int DACOL_SCANNING = 6;

    // ...for drive availability table
    public static final int DCOL_NAME = 0;
    /**
     * These availability drive indices, 0 to 5, match NUM_DADRIVE_COLUMNS of 6; they reuse the
     * DCOL_ prefix and overlap drive table values (DCOL_DAHOST and DCOL_DRIVE_INDEX are both 1),
     * so they have meaning only inside the availability drive table.
     */
    public static final int DCOL_DAHOST = 1;
    public static final int DCOL_nREGISTERED_HOSTS = 2;
    public static final int DCOL_RESERVED = 3;
    public static final int DCOL_RESVD_HOST = 4;
    public static final int DCOL_SCANHOST = 5;

// da_host_sep
//------------------------

    // Num Tokens
    public static final int NUMTOKENS_DA_HOST_INFO = 6;

    // Tokens
    public static final int DA_HOST_INFO_NAME = 1;
    /**
     * Token positions start at 1, so the count of six also covers position 0, which no constant
     * here names.
     */
    public static final int DA_HOST_INFO_AVAILABLE = 2;
    public static final int DA_HOST_INFO_SCAN_ABILITY = 3;
    public static final int DA_HOST_INFO_nREG_DRIVES = 4;
    public static final int DA_HOST_INFO_nRSVD_DRIVES = 5;

// OTHERS
//------------------------

    public static final int SCREEN_PREF_WIDTH = 850;
    public static final int SCREEN_PREF_HEIGHT = 600;

// MESSAGE TYPES
//------------------------

    // Command Initial Types
    public static final String INITIAL_DA_DRIVE_1 = "DA_DRIVE_1";
    public static final String INITIAL_DA_HOST = "DA_HOST";
    public static final String INITIAL_DA_HOST_INFO = "DA_HOST_INFO";

    // da_host_sep
    public static final int NUMTOKENS_DA_HOST = 5;
    /**
     * As with the host info tokens, positions 1 to 4 are named and the count of five also covers
     * position 0.
     */
    public static final int DA_HOST_NAME = 1;
    public static final int DA_HOST_RESERVED = 2;
    public static final int DA_HOST_IS_SCANHOST = 3;
    public static final int DA_HOST_AVAILABLE = 4;

    // da_drive_1_sep
    public static final int NUMTOKENS_DA_DRIVE_1 = 4;

// REFRESH TYPES
//------------------------

    public static final int DM_BIT_ALL_DATA = 1;
    public static final int DM_BIT_DRIVES = 2;
    public static final int DM_BIT_REQUESTS = 3;
    public static final int DM_BIT_SLAVE_SERVERS = 4;

    /**
     * This is one more than the largest refresh bit, 4, so an array of this length can be indexed
     * directly by bit values 1 to 4, with slot 0 unused.
     */
    public static final int DM_NUM_REFRESH_BITS = 5;

// TABLE TYPES
//------------------------

    public static final int DRIVE_DISPLAY_INT = 0;
    public static final int REQUEST_DISPLAY_INT = 1;
    /**
     * Counts the two table type values, 0 and 1.
     */
    public static final int NUM_TABLES = 2;

// ERROR CODES
//------------------------

    public static final int ERROR_CANNOT_CONNECT_TO_VMD = 70;
}
