/*
 * Holds the device-management screens' display texts, image resource paths and image URLs as
 * constants of an interface, so any class can read them by name. Most text and path fields take
 * the value that ResourceTranslator.translateDefaultBundle returns for a bundle key and an English
 * default text. The URL fields pass those path fields through Util.getURL, and a few fields simply
 * alias constants held by other interfaces. None of these initializers is a compile-time constant,
 * so all of them run, top to bottom, when the interface is first initialized by reading any such
 * field. A field that reads another one must therefore stay below it. Texts with {n} placeholders
 * follow java.text.MessageFormat pattern syntax and need arguments in that order.
 */
package vrts.nbu.admin.devicemgmt;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 * Localized Constants for NBU Device Management
 *
 */
public interface LocalizedConstants extends
	vrts.nbu.admin.common.LocalizedConstants
    {

    /**
     * Each field below follows this call shape: a bundle key first, then the English default text.
     * A key names one lookup, so giving two fields the same key would tie their texts together.
     * Every call runs once during interface initialization. If any call throws, the JVM reports
     * ExceptionInInitializerError, and every later use of the interface fails with
     * NoClassDefFoundError.
     */
    public static final String TR_Standalone =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevTR0001",
	    "Standalone");

    /**
     * Has the same English default as LB_Standalone_Drives further down, but its own key, so the
     * two fields can be translated differently. Changing the default here does not change the
     * other one.
     */
    public static final String TR_Standalone_Drives =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevTR0002",
	    "Standalone Drives");

    /**
     * In MessageFormat syntax, {0,number} formats argument 0 with the locale's number format. For
     * example, 3 gives "Drive 3 (unused drive address)", and 1500 in an English locale gives
     * "Drive 1,500 (unused drive address)". A non-Number argument in that position makes
     * MessageFormat throw IllegalArgumentException.
     */
    public static final String TR_unused_drive_slot =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevTR0003",
	    "Drive {0,number} (unused drive address)");

    /**
     * Has no placeholder, so it can be shown without formatting. It pairs with
     * TR_unused_drive_slot above, which needs a number.
     */
    public static final String TR_unused_drive_bay =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevTR0004",
	    "Drive (unused bay)");

    /**
     * Needs argument 0 as a Number, the same as TR_unused_drive_slot. For example, 0 gives "Drive
     * 0 (attached to remote host)". The next field is the same text without a placeholder.
     */
    public static final String TR_remotely_attached_drive_with_slot_number =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevTR0005",
	    "Drive {0,number} (attached to remote host)");

    public static final String TR_remotely_attached_drive_no_slot_number =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevTR0006",
	    "Drive (attached to remote host)");

    /**
     * The default text holds a label, a vertical bar and a single letter that occurs in the label.
     * The bar and the letter are part of the string value itself, so anything that displays this
     * value must split them off.
     */
    public static final String MN_Global_Device_Database =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevMN0000",
	    "Global Device Database|G");


    /**
     * Follows the same label|letter layout, and the label ends with an ellipsis before the bar.
     * Fields prefixed MNe and BTe all share this layout.
     */
    public static final String MNe_Robot =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevM.0001",
	    "Robot...|R");

    /**
     * The field is named Multihosted_Drive, but its visible default text says "Shared Drive...".
     * Search by the text, not the field name, when locating this entry in the user interface.
     */
    public static final String MNe_Multihosted_Drive =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevM.0002",
	    "Shared Drive...|S");

    /**
     * CH fields run from here through CH_NDMP_Host. They hold short texts with no placeholders,
     * bars or colons. Their keys in this file run from JnBdevCH0002 to JnBdevCH0041, and
     * JnBdevCH0001 and JnBdevCH0029 are not used here.
     */
    public static final String CH_Robot_Number =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0002",
	    "Robot Number");

    public static final String CH_Drive_Status =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0003",
	    "Drive Status");

    /**
     * CH_Port, CH_Bus, CH_Target and CH_Lun form a set of four texts. The
     * ERRORMSG_MISSING_SCSI_PORT, _BUS, _TARGET and _LUN fields further down mirror the same four
     * parts.
     */
    public static final String CH_Port =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0004",
	    "Port");

    public static final String CH_Bus =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0005",
	    "Bus");

    public static final String CH_Target =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0006",
	    "Target");

    public static final String CH_Lun =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0007",
	    "Lun");

    public static final String CH_Cleaning_Frequency =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0008",
	    "Cleaning Frequency");

    public static final String CH_Volume_Header =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0009",
	    "Volume Header");

    public static final String CH_Drive_Comments =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0010",
	    "Drive Comments");

    public static final String CH_Serial_Number =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0011",
	    "Serial Number");

    /**
     * Holds only a heading. Any inquiry data placed under it is supplied elsewhere and is not part
     * of this text.
     */
    public static final String CH_Inquiry_Information =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0012",
	    "Inquiry Information");

    public static final String CH_World_Wide_ID =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0013",
	    "World Wide ID");

    public static final String CH_Robot_Name =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0014",
	    "Robot Name");

    public static final String CH_Host =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0015",
	    "Host");

    public static final String CH_Operation =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0016",
	    "Operation");

    public static final String CH_Drive_Path =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0017",
	    "Drive Path");

    public static final String CH_Serialized =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0018",
	    "Serialized");

    public static final String CH_Multihost_Properties =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0019",
	    "Shared Properties");

    public static final String CH_Device_Hosts =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0020",
	    "Device Hosts");

    public static final String CH_Mount_Time =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0021",
	    "Mount Time");

    /**
     * The default text reads "Robotic Path", although the field is named CH_Device_Path. Callers
     * rely on the field name, so renaming the text does not affect code.
     */
    public static final String CH_Device_Path =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0022",
	    "Robotic Path");

    public static final String CH_Control_Host =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0023",
	    "Robot Control Host");

    public static final String CH_Volume_DB_Host =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0024",
	    "Volume Database Host");

    /**
     * CH_Device_file and CH_Device_name keep lower-case second words in their defaults, unlike
     * most other CH texts, which capitalize every word.
     */
    public static final String CH_Device_file =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0025",
	    "Device file");

    public static final String CH_Device_name =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0026",
	    "Device name");

    public static final String CH_Identifier =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0027",
	    "Identifier");


    /**
     * Java field names are case-sensitive, so CH_LUN and CH_Lun above are two distinct fields.
     * They have different keys and default texts that differ only in case.
     */
    public static final String CH_LUN =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0028",
	    "LUN");

    /**
     * The key numbering skips from CH0028 to CH0030. New CH keys should avoid reusing any number
     * already taken in this block.
     */
    public static final String CH_Last_Cleaned =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0030",
	    "Last Cleaned");

    public static final String CH_Con_Status =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0031",
	    "Connection Status");

    public static final String CH_Stand_Vol_DB =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0032",
	    "Standalone Volume Database Host");

    public static final String CH_Shared =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0033",
	    "Shared");

    public static final String CH_Flags =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0034",
	    "Flags");

    public static final String CH_Robot_Drive_Number =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0035",
	    "Robot Drive Number");

    public static final String CH_Vendor_Drive_Name =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevCH0036",
	    "Vendor Drive Name");

    /**
     * The ACS group runs from CH_ACS through CH_ACS_Drive, and its keys are numbered in sequence.
     * The continuation lines of these calls are indented differently from the fields above, but
     * that has no effect on their values.
     */
    public static final String CH_ACS =
    	ResourceTranslator.translateDefaultBundle(
        	"JnBdevCH0037",
        	"ACS");
    
    public static final String CH_LSM =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevCH0038",
    		"LSM");

    /**
     * CH_ACS_Panel and CH_ACS_Drive default to the generic words "Panel" and "Drive". Their own
     * keys let a translation render them for the ACS context, separately from other texts that
     * contain the same word.
     */
    public static final String CH_ACS_Panel =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevCH0039",
    		"Panel");

    public static final String CH_ACS_Drive =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevCH0040",
    		"Drive");
    
    public static final String CH_NDMP_Host =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevCH0041",
    		"NDMP Host");

    /**
     * TT fields hold sentence-case texts with no placeholders and no bar-letter suffix. Their keys
     * use a double underscore before the two-digit number.
     */
    public static final String TT_Zoom_In =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevTT__01",
	    "Zoom in");

    public static final String TT_Zoom_Out =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevTT__02",
	    "Zoom out");

    public static final String TT_Fit_To_Window =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevTT__03",
	    "Fit to window");

    /**
     * This is the only TT text longer than a few words.
     */
    public static final String TT_Display_Overview =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevTT__04",
	    "Display the device topology overview window");

    public static final String TT_Find =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevTT__05",
	    "Find specified text");

    public static final String TT_NEW =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevTT__06",
	    "New");

    /**
     * GF and GFs fields hold resource paths with no leading slash. Because they pass through
     * translateDefaultBundle like the texts do, a translation can substitute a different image
     * path. This field is the only GF or GFs path here with no URL_ counterpart below.
     */
    public static final String GF_mhdrive_wizard =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevGF0001",
	    "vrts/nbu/images/mhdriveW.gif");

    /**
     * Its default path points into the reports package's image folder, unlike the other paths
     * here, which sit under vrts/nbu/images.
     */
    public static final String GF_info =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevGF0002",
	    "vrts/nbu/admin/reports/images/BackupStatusL.gif");

    /**
     * Has the same default path as GF_robot, but a separate key (Gs1005 against GF1001), so the
     * two can be pointed at different images independently.
     */
    public static final String GFs_robot =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevGs1005",
	    "vrts/nbu/images/mediamgmtrobots.gif");

    public static final String GFs_local_host_robot =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevGs1006",
	    "vrts/nbu/images/localhost.gif");

    public static final String GFs_remote_host_robot =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevGs1007",
	    "vrts/nbu/images/remotehost.gif");

    /**
     * The only GFs entry whose continuation lines use tab-and-space indentation. Its value follows
     * the same rules as the other GFs fields.
     */
    public static final String GFs_NDMP_host_robot =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevGs1008",
    		"vrts/nbu/images/NDMPhost.gif");
    
    public static final String GFs_new_mhdrive =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevGs1012",
	    "vrts/nbu/images/NewMHDrive_16.gif");

    public static final String GFs_new_drive =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevGs1013",
	    "vrts/nbu/images/newdrives.gif");

    public static final String GFs_Change_Standalone_VolDB =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevGs1014",
	    "vrts/nbu/images/changestandalonevoldbhosts.gif");

    public static final String GFs_checkmark =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevGs1020",
	    "vrts/nbu/images/checkmarks.gif");

    public static final String GFs_drive_notpermitted =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevGs1021",
	    "vrts/nbu/images/drive-notpermitted.gif");

    /**
     * Shares its default path with GFs_robot. URL_GF_robot and URL_GFs_robot are built from the
     * two fields separately.
     */
    public static final String GF_robot =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevGF1001",
	    "vrts/nbu/images/mediamgmtrobots.gif");

    public static final String GF_robot_notpermitted =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevGF1002",
	    "vrts/nbu/images/robot-notpermitted.gif");

    public static final String GF_robot_checked =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevGF1003",
	    "vrts/nbu/images/robot-m.gif");

    public static final String GF_robot_unchecked =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevGF1004",
	    "vrts/nbu/images/robot-u.gif");

    public static final String GF_drive_checked =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevGF1005",
	    "vrts/nbu/images/drive-m.gif");

    public static final String GF_drive_unchecked =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevGF1006",
	    "vrts/nbu/images/drive-u.gif");

    /**
     * Written with space indentation, like the other server-failure entries. The path is the one
     * read later by URL_GF_Server_Failure.
     */
    public static final String GF_Server_Failure =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevGF1008",
            "vrts/nbu/images/srv-failures.gif");

    /**
     * URL fields call Util.getURL on a path field during interface initialization. They read it
     * through the qualified name LocalizedConstants.GF_..., which Java accepts even as a forward
     * reference. Such a read sees null if the path field sits further down, so every URL field
     * must stay below the path it reads. What a missing resource yields here depends on
     * Util.getURL.
     */
    public static final URL URL_GF_robot_checked =
	Util.getURL(
	    LocalizedConstants.GF_robot_checked);

    public static final URL URL_GF_robot_unchecked =
	Util.getURL(
	    LocalizedConstants.GF_robot_unchecked);

    public static final URL URL_GF_info =
	Util.getURL(
	    LocalizedConstants.GF_info);

    public static final URL URL_GF_drive_checked =
	Util.getURL(
	    LocalizedConstants.GF_drive_checked);

    public static final URL URL_GF_drive_unchecked =
	Util.getURL(
	    LocalizedConstants.GF_drive_unchecked);

    public static final URL URL_GF_robot_notpermitted =
	Util.getURL(
	    LocalizedConstants.GF_robot_notpermitted);

    /**
     * Built the same way as the URL fields around it, only written on one line. It reads
     * GF_Server_Failure, which is declared above.
     */
    public static final URL URL_GF_Server_Failure =
        Util.getURL(LocalizedConstants.GF_Server_Failure);

    /**
     * Its value comes from GF_robot's translated path, not from GFs_robot, even though both
     * default to the same file.
     */
    public static final URL URL_GF_robot =
	Util.getURL(
	    LocalizedConstants.GF_robot);

    public static final URL URL_GFs_new_mhdrive =
	Util.getURL(
	    LocalizedConstants.GFs_new_mhdrive);

    public static final URL URL_GFs_robot =
	Util.getURL(
	    LocalizedConstants.GFs_robot);

    public static final URL URL_GFs_local_host_robot =
	Util.getURL(
	    LocalizedConstants.GFs_local_host_robot);

    public static final URL URL_GFs_remote_host_robot =
	Util.getURL(
	    LocalizedConstants.GFs_remote_host_robot);

    public static final URL URL_GFs_NDMP_host_robot =
    	Util.getURL(
    		LocalizedConstants.GFs_NDMP_host_robot);
    
    /**
     * The only URL field that reads another interface. Reading MMLocalizedConstants.GFl_mhdrive
     * initializes MMLocalizedConstants first, if that has not happened yet.
     */
    public static final URL URL_GFl_mhdrive =
	Util.getURL(
	    MMLocalizedConstants.GFl_mhdrive);

    public static final URL URL_GFs_checkmark =
	Util.getURL(
	    LocalizedConstants.GFs_checkmark);

    public static final URL URL_GFs_drive_notpermitted =
	Util.getURL(
	    LocalizedConstants.GFs_drive_notpermitted);

    public static final URL URL_GFs_new_drive =
	Util.getURL(
	    LocalizedConstants.GFs_new_drive);

    public static final URL URL_GFs_Change_Standalone_VolDB =
	Util.getURL(
	    LocalizedConstants.GFs_Change_Standalone_VolDB);

    /**
     * Its key ends in letters (_ACS) rather than digits, as do BTe_TLM and BTe_TLH. Keys only have
     * to match the bundle entries, not a numeric pattern.
     */
    public static final String BTe_ACS =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevB._ACS",
	    "ACS...|A");

    /**
     * Carries the same trailing letter A as BTe_ACS. BTe_TLM and BTe_TLH likewise both carry T.
     */
    public static final String BTe_ACS_Drive_ID =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevB.0000",
	    "ACS Drive ID...|A");

    public static final String BTe_Drive_Path =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevB.0001",
	    "Drive Path...|D");

    public static final String BTe_TLM =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevB._TLM",
	    "TLM...|T");

    public static final String BTe_TLH =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevB._TLH",
	    "TLH...|T");

    /**
     * A BT text in the label|letter layout, but without the ellipsis that the BTe texts have.
     */
    public static final String BT_Limitations =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevBT0000",
	    "Limitations|L");

    /**
     * LBc fields end their default text with a colon. Fields prefixed LB with the same words, such
     * as LB_NDMP_host_name, have no colon.
     */
    public static final String LBc_Drive_path =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0000",
	    "Drive path:");

    public static final String LBc_NDMP_host_name =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevL.0004",
    		"NDMP host name:");
    
    /**
     * The default text carries an instruction in parentheses, so a translation must keep that
     * instruction inside the label.
     */
    public static final String LBc_Robot_device =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0005",
	    "Robot device (click browse to select):");

    public static final String LBc_Robot_name =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0006",
	    "Robot name:");

    /**
     * The _2 suffix is part of the field name only, and no other LBc_Robotic_device_file field
     * appears in this interface.
     */
    public static final String LBc_Robotic_device_file_2 =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0007",
	    "Robotic device file:");

    public static final String LBc_IBM_Device_Name =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0008",
	    "IBM Device Name:");

    public static final String LBc_DAS_Drive_Name =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0009",
	    "DAS Drive Name:");

    public static final String LBc_Include_device_host =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0010",
	    "Include device host:");

    public static final String LBc_Robotic_library =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0011",
	    "Robotic library:");

    public static final String LBc_Cleaning_frequency_in_hours =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0012",
	    "Cleaning frequency (in hours):");

    public static final String LBc_Device_name =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0013",
	    "Device name:");

    public static final String LBc_Backup_Devices =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0014",
	    "Backup Devices:");

    public static final String LBc_Robot_device_name =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0015",
	    "Robot device name:");

    public static final String LBc_Vendor_drive_name =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0018",
	    "Vendor drive name:");

    public static final String LBc_Character_device_path =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0019",
	    "Character device path:");

    public static final String LBc_Volume_header_device_path =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0020",
	    "Volume header device path:");

    public static final String LBc_Drive_Attributes =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0021",
	    "Drive Attributes:");

    /**
     * {0} has no format type. MessageFormat formats a String argument as is, and a Number argument
     * with the locale's grouping. For example, 2 gives "Drives in Robot 2:", and 1200 gives
     * "Drives in Robot 1,200:" in an English locale.
     */
    public static final String LBc_Drives_In_Robot =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0022",
	    "Drives in Robot {0}:");

    /**
     * Takes argument 0 as the host. For example, "h1" gives "Drives on Host h1:".
     */
    public static final String LBc_Drives_By_Host =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0024",
	    "Drives on Host {0}:");

    /**
     * The six "List for" labels and the three plural labels that follow (Drive(s), Robot(s),
     * Host(s)) have no placeholders. The "(s)" is literal text.
     */
    public static final String LBc_Drive_List_for_Hosts =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0025",
	    "Drive List for Host(s):");

    public static final String LBc_Drive_List_for_Robots =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0026",
	    "Drive List for Robot(s):");

    public static final String LBc_Drives =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0027",
	    "Drive(s):");

    public static final String LBc_Robot_List_for_Hosts =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0028",
	    "Robot List for Host(s):");

    public static final String LBc_Robot_List_for_Drives =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0029",
	    "Robot List for Drive(s):");

    public static final String LBc_Robot_s =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0030",
	    "Robot(s):");

    public static final String LBc_Host_List_for_Robots =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0031",
	    "Host List for Robot(s):");

    public static final String LBc_Host_List_for_Drives =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0032",
	    "Host List for Drive(s):");

    public static final String LBc_Hosts =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevL.0033",
	    "Host(s):");

    /**
     * The question to be asked to the user asking if he wants to delete
     * the selected hosts from the tree in the hosts panel.
     */
    public static final String LB_Delete_selected_hosts =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLB1001",
            "Delete the selected hosts?");

    /**
     * Its key is numbered LB1002, like LB1001 on the field above, while the LB keys that follow
     * restart at LB0003.
     */
    public static final String LB_Robot_control =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB1002",
	    "Robot control");

    public static final String LB_No_devices_detected =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0003",
	    "No devices detected");

    public static final String LB_Scanning_for_devices =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0004",
	    "Scanning for devices.");

    public static final String LB_Rescanning_devices =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0005",
	    "Rescanning devices.");

    /**
     * LB_Restarting_ltid and LB_Starting_ltid both end with a period and take no arguments, unlike
     * the FMTq text further down, which names a host.
     */
    public static final String LB_Restarting_ltid =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0006",
	    "Restarting the Media Manager device daemon.");

    public static final String LB_Starting_ltid =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0007",
	    "Starting the Media Manager device daemon.");

    /**
     * The only LB text here that is all lower case. Its meaning is the same as CH_Shared's, but it
     * has a separate key.
     */
    public static final String LB_multihosted =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0008",
	    "shared");

    /**
     * Has the same default text as CH_Device_Hosts, but its own key. LB_PanelC_header aliases
     * CH_Device_Hosts, not this field.
     */
    public static final String LB_Device_Hosts =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0009",
	    "Device Hosts");

    public static final String LB_Drive_information =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0010",
	    "Drive information");

    public static final String LB_Robot_drive_information =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0011",
	    "Robot drive information");

    public static final String LB_Drive_is_in_a_robotic_library =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0012",
	    "Drive is in a robotic library.");

    public static final String LB_Drive_Cleaning_Information =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0013",
	    "Drive Cleaning Information");

    /**
     * Has no key of its own. It copies vrts.LocalizedConstants.ST_Finished_exclamation when this
     * interface initializes, and that read first initializes vrts.LocalizedConstants. Translating
     * the text means translating the source field.
     */
    public static final String LB_Finished = vrts.LocalizedConstants.ST_Finished_exclamation;

    /**
     * LB_Configured, LB_Unconfigured and LB_Unusable form a set of three status words with
     * consecutive keys.
     */
    public static final String LB_Configured =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0014",
	    "Configured");

    public static final String LB_Unconfigured =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0015",
	    "Unconfigured");

    public static final String LB_Unusable =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0016",
	    "Unusable");

    public static final String LB_Backup_Devices =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0017",
	    "Backup Devices");

    /**
     * Same words as LBc_NDMP_host_name without the colon, and with a separate key.
     */
    public static final String LB_NDMP_host_name =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLB0018",
    		"NDMP host name");
    
    /**
     * LB_Robot_Control_Local, _Remote and _NDMP describe three control choices. The remote choice
     * also has the longer, parameterized text FMT_Basic_Remote_Description.
     */
    public static final String LB_Robot_Control_Local =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0019",
	    "Robot is controlled locally by this device host.");

    public static final String LB_Robot_Control_Remote =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0020",
	    "Robot control is handled by a remote host.");

    public static final String LB_Robot_Control_NDMP =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLB0021",
    		"Robot control is attached to an NDMP host.");
    
    /**
     * The + joins compile-time string literals, so the whole message reaches
     * translateDefaultBundle as one constant argument. The double spaces after the periods are
     * kept exactly as written.
     */
    public static final String LB_LMF_Common_Description =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0022",
	    "Robot control for the selected robot type (LMF) is " +
	    "handled by the Library Management Facility.  All " +
	    "robotic control requests are forwarded to an LMF Server " +
	    "or LMF Client.");
    
    /**
     * No placeholders, so the remote host is not named in this text. Compare
     * FMT_Basic_Remote_Description, which takes the robot type and host as arguments.
     */
    public static final String LB_LMF_Remote_Description =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0023",
	    "You have chosen to configure this device host to share the LMF " +
            "robot with another device host in a configuration in which " +
	    "communication to and from the Library Management Facility " +
	    "occurs via the LMF Server (or LMF Client) on the other device " +
	    "host (referred to as the robot control host).");
    
    /**
     * LB_TLH_Common_Description and LB_TLH_Remote_Description pair up in the same way as the two
     * LMF texts above. FMT_TLH_Local_AIX_Description and FMT_TLH_Local_NonAIX_Description cover
     * the local case.
     */
    public static final String LB_TLH_Common_Description =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0024",
	    "Robot control for the selected robot type (TLH) is " +
	    "handled by the IBM Automated Tape Library (ATL).  All " +
	    "robotic control requests are forwarded to a single host " +
	    "where the IBM ATL client software (IBM ATL package/service " +
	    "or Library Manager Control Point (LMCP)) is installed.");
    
    public static final String LB_TLH_Remote_Description =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0025",
	    "By choosing the remote control option you are indicating that " +
	    "you will attach drives in a TLH robot to this host, while the " +
	    "TLH robotics are controlled from a remote host where IBM " +
	    "Automated Tape Library interface is communicating with the " +
	    "library.  Please provide the host name of the remote server " +
	    "that has this ATL interface.");
    
    /**
     * LB_RSM_Description, LB_ACS_Description and LB_TLM_Description each describe one robot type
     * and have no remote or local variant here.
     */
    public static final String LB_RSM_Description =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0026",
	    "Robot control for the selected robot type (RSM) is handled by " +
	    "Removable Storage Management, an interface in the Microsoft " +
	    "Windows 2000 operating system which enables applications such " +
	    "as NetBackup to access many types of automated devices in the " +
	    "same manner.");

    public static final String LB_ACS_Description =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0027",
	    "Robot control for the selected robot type (ACS) is handled by " +
	    "the Automated Cartridge System Library Software, a component " +
	    "installed on a remote host.  The robot control path is through " +
	    "the ACSLS server and requests go over the network through RPC.");

    public static final String LB_TLM_Description =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0028",
	    "Robot control for the selected robot type (TLM) is handled by an " +
	    "ADIC Distributed AML Server (DAS).  All robotic control requests " +
	    "are forwarded to the DAS Server over the network.");
    
    /**
     * Three texts on device browsing share the closing sentence "Please specify the robot control
     * parameters." This one and the NDMP one state that browsing is unsupported, while
     * LB_Browsing_for_devices_partial_failure covers a partial result.
     */
    public static final String LB_Browsing_for_devices_failed =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0029",
	    "Browsing for devices attached to the specified device host is " +
	    "not supported.  Please specify the robot control parameters.");

    public static final String LB_Clean_Drive =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0030",
	    "Clean Drive");

    public static final String LB_Change_Cleaning_Frequency =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0031",
	    "Change Cleaning Frequency");

    public static final String LB_Reset_Mount_Time =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0032",
	    "Reset Mount Time");
    
    public static final String LB_Browsing_for_devices_partial_failure =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0033",
	    "If auto-discovery did not find one or more of your attached " +
	    "devices you may enter the information manually.  Please specify " +
	    "the robot control parameters.");
	
    public static final String LB_Select_if_auto_discovery_failed =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0034",
	    "Select if auto-discovery failed to find all devices.");
    
    /**
     * Built with a leading + on the continuation line, so the two spaces after "supported." come
     * from the second literal.
     */
    public static final String LB_Browsing_for_NDMP_devices_failed =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLB0035",
    		"Browsing for devices attached to an NDMP host is not supported."
    		+ "  Please specify the robot control parameters.");
    
    public static final String LB_Additional_Information =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLB0036",
            "Additional Information");

    /**
     * LB_Drive_Supports_Tape_Alert and LB_Fastrax_Drive have no period and read as short attribute
     * labels.
     */
    public static final String LB_Drive_Supports_Tape_Alert =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLB0037",
            "Supports TapeAlert");
    
    public static final String LB_Fastrax_Drive =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLB0038",
    		"Fastrax Drive");

 
    /**
     * The key numbering skips from LB0038 to LB0041, and LB0044 is skipped before LB0045 further
     * down.
     */
    public static final String LB_Successful =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0041",
	    "Successful");
    
    /**
     * The embedded \n\n puts the question on its own paragraph. The text has no placeholders, so
     * it needs no formatting.
     */
    public static final String LB_Continue_and_commit_changes =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0042",
	    "After this point, the device configuration changes will be " +
	    "committed and clicking Cancel will not restore the original " +
	    "configuration.\n\nDo you want to continue?");
    
    public static final String LB_Committing_device_configuration_changes =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0043",
	    "Committing device configuration changes.");
    
    public static final String LB_Restoring_device_configuration =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0045",
	    "Restoring the original device configuration...");

    public static final String LB_All_Drives =
	ResourceTranslator.translateDefaultBundle(
    	"JnBdevLB0046",
    	"All Drives");

    public static final String LB_All_Robots =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0047",
	    "All Robots");

    public static final String LB_All_Hosts =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevLB0048",
	    "All Hosts");

    //
    // Dialog Titles
    //

    public static final String DG_MEDIA_MGMT =
	vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management;

    /**
     * DG fields hold title texts with no placeholders, bars or colons. Their keys run from DG0001
     * upward, and DG0012 is not used in this file.
     */
    public static final String DG_NEW_ROBOT =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevDG0001",
	    "Add a New Robot");

    public static final String DG_NEW_DRIVE =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevDG0002",
	    "Add a New Drive");

    public static final String DG_CHANGE_DRIVE =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevDG0003",
	    "Change Drive");

    public static final String DG_CHANGE_ROBOT =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevDG0004",
	    "Change Robot");

    public static final String DG_CHANGE_STANDALONE_VOLUME_HOST =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevDG0005",
	    "Change Standalone Volume Database Host");

    public static final String DG_ADD_DEVICE_HOST =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevDG0006",
	    "Add Device Host");

    /**
     * Has the same words as BTe_ACS_Drive_ID, but without the ellipsis and bar-letter suffix, and
     * with its own key.
     */
    public static final String DG_ACS_DRIVE_OPTIONS =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevDG0007",
    		"ACS Drive ID");

    public static final String DG_ADD_HOST =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevDG0008",
	    "Add Host");

    /**
     * The field name says MULTIHOSTED, but the text says "Shared", as with MNe_Multihosted_Drive.
     * ERRORMSG_CANNOT_DISABLE_MHDRIVES refers to this title by its English words.
     */
    public static final String DG_CONFIGURE_MULTIHOSTED_DRIVE =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevDG0009",
	    "Configure Shared Drive");   

    public static final String DG_CHANGE_DRIVE_PATH =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevDG0010",
	    "Change Drive Path");

    public static final String DG_DEVICES =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevDG0011",
	    "Devices");

    public static final String DG_DRIVE_CLEANING =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevDG0013",
	    "Drive Cleaning");
    
    /**
     * The default text is "Vendor Device Name", while CH_Vendor_Drive_Name and
     * LBc_Vendor_drive_name say "Drive". These are separate keys, so changing one leaves the
     * others as they are.
     */
    public static final String DG_DRIVE_NAME =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevDG0014",
	    "Vendor Device Name");

    /**
     * An LB field keyed in the DG range (DG0015). It has the same English default as
     * TR_Standalone_Drives.
     */
    public static final String LB_Standalone_Drives =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevDG0015",
            "Standalone Drives");

    /**
     * Same word as BT_Limitations without the bar-letter suffix, and with its own key.
     */
    public static final String DG_LIMITATIONS =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevDG0016",
            "Limitations");    
    /**
     * Has no key of its own. It copies MMLocalizedConstants.FMT_Media_Manager_hostArg at
     * initialization, so its placeholders are whatever that pattern defines.
     */
    public static final String FMT_Media_Manager_arg =
        MMLocalizedConstants.FMT_Media_Manager_hostArg;

    //
    // Formatted text general
    //

    public static final String FMT_PanelB_2 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMT002",
    		"I want to change the selected drive {0} on device host {1} " +
    		"to a shared drive and also change general attributes such " +
    		"as drive name, drive type, or residence.");

    /**
     * Uses the same two arguments as FMT_PanelB_2: {0} for the drive and {1} for the device host.
     * Only the second sentence differs.
     */
    public static final String FMT_PanelB_3 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMT003",
    		"I want to change the selected drive {0} on device host {1} " +
    		"to a shared drive.  The general attributes will remain unchanged.");

    /**
     * Takes three arguments: {0} the shared drive, {1} the host, {2} the drive type as it should
     * read before "drives". For example, "d1", "h1" and "X" give "...shared drive d1? ... on host
     * h1 which are compatible with X drives...".
     */
    public static final String FMT_PanelF_0 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMT004",
    		"Which robot will control shared drive {0}? " +
    		"\n\nThe list below shows the robots currently configured on host {1} " +
    		"which are compatible with {2} drives and for which " +
    		"drive sharing is permitted.  " +
    		"Select a robot in the list and specify a drive number " +
    		"(or specify the ACS drive ID).");
    
    /**
     * Takes one argument, the host. For example, "h1" gives "...for all standalone drives on host
     * h1:".
     */
    public static final String FMT_Enter_name_of_vmdbhost_for_standalone_drives_on_host_hostArg =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT005",
	    "Enter the name of the volume database host " +
	    "for all standalone drives on host {0}:");

    /**
     * {0} is the master server and {1} the drive limit. With a Number in {1}, MessageFormat
     * applies grouping, so 1000 prints as "1,000" in an English locale.
     * FMT_server_limited_to_n_robots and FMT_server_limited_to_n_drives_newdrive take the same two
     * arguments.
     */
    public static final String FMT_server_limited_to_n_drives_wizard_msg =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT006",
	    "The current Master Server, {0}, is limited to a maximum of {1} " +
	    "drives.\n\nBy enabling this drive you would exceed the maximum " +
	    "number of drives allowed.  To enable this drive you must first " +
	    "disable another drive.");

    public static final String FMT_server_limited_to_n_robots =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT007",
	    "The current Master Server, {0}, is limited to a maximum of {1} " +
	    "robot(s).\n\nBy enabling this robot you would exceed the " +
	    "maximum number of robots allowed.  To enable this robot you must " +
	    "first disable another robot.");

    /**
     * A String argument is inserted as is, and a Number is formatted by the locale. For example, 4
     * gives "Drive 4".
     */
    public static final String FMT_Drive_numArg =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT008",
	    "Drive {0}");

    /**
     * FMT_Must_specify_robot_type_for_robotArg and FMT_Must_specify_drive_type_for_driveArg take
     * one argument: the item that lacks a type.
     */
    public static final String FMT_Must_specify_robot_type_for_robotArg =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT009",
	    "The robot type is not specified for {0}.  " +
	    "Select the robot and click the Properties button " +
	    "to set the robot type.");

    public static final String FMT_Must_specify_drive_type_for_driveArg =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT010",
	    "The drive type is not specified for {0}.  " +
	    "Please select the drive and click the Properties button " +
	    "to set the drive type.");

    public static final String FMT_server_limited_to_n_drives_newdrive =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT011",
	    "The current Master Server, {0}, is limited to a maximum of {1} " +
	    "drives.\n\nIf you create a new drive you would exceed the maximum " +
	    "number of drives allowed.  To create a new drive you must first " +
	    "delete another drive.");

    /**
     * {0} is the storage unit and {1} the error text, followed by a literal period. For example,
     * "su1" and "No space" give "Unable to create the storage unit, su1, due to the following
     * error.\n\nNo space.".
     */
    public static final String FMT_Unable_to_create_stunit_nameArg =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMT012",
    		"Unable to create the storage unit, {0}, due to the following error." +
    		"\n\n{1}.");

    /**
     * {0} is the Media Manager host and {1} the error, placed after a blank line.
     * FMT_Unable_retrieve_devhost_list_fromGDBHost has the same layout for a different source.
     */
    public static final String FMT_Unable_retrieve_devhost_list =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMT013",
    		"Unable to retrieve the list of device hosts for Media Manager host {0}"
    		+ " due to the following error.\n\n{1}");
    
    /**
     * {0} appears four times and {1} once, and MessageFormat fills every occurrence of the same
     * index from one argument. For example, "R" and "h1" give "...drives in a R robot to this
     * device host (h1), while the R robotics...".
     */
    public static final String FMT_Basic_Remote_Description =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT014",
	    "By choosing the remote control option you are indicating that " +
	    "you will attach drives in a {0} robot to this device host ({1}), " +
	    "while the {0} robotics are controlled from a remote host (referred " +
	    "to as the robot control host).  When robots are shared in this " +
	    "manner it is important that you configure only one host to control " +
	    "the robot.  Please provide the host name of the remote server " +
	    "that will control the {0} robot.");
    
    /**
     * Takes one argument, the host that controls the robot locally.
     */
    public static final String FMT_LMF_Local_Description =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT015",
	    "You have chosen to configure the LMF robot to be controlled " +
	    "locally by {0}.  You must specify the library name which is used " +
	    "to identify the robot.  The library name was created when the " +
    	    "library was set up and configured.");
    
    /**
     * {0} is the AIX host and appears inside parentheses. The non-AIX text that follows takes its
     * host in {0} in the same way.
     */
    public static final String FMT_TLH_Local_AIX_Description =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT016",
	    "You have chosen to configure the TLH robot to be controlled " +
	    "locally by an AIX system ({0}).  On an AIX system, you must use " +
	    "the path to the LMCP device file as the robotic device file.  This " +
	    "file is set up when the Automated Tape Library is first configured.");
    
    /**
     * The Java escape \\ in the literal yields one backslash in the string. MessageFormat treats a
     * backslash as plain text, so the Windows path prints with a single backslash.
     */
    public static final String FMT_TLH_Local_NonAIX_Description =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT017",
	    "When configuring a TLH robot on a non-AIX system, such as {0}, " +
	    "you must use the library name.  This name, defined in " +
	    "/etc/ibmatl.conf (UNIX) or C:\\winnt\\ibmatl.conf (Windows), " +
	    "is set up when the Automated Tape Library is first configured.");
    
    public static final String FMT_Select_existing_device =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT018",
	    "Select one of the existing devices on host {0}.");
    
    /**
     * Two numeric arguments: for example, 3 and 1 give "Detected 3 tape drive(s) and 1 robot(s).".
     * FMT_Detected_n_drives and FMT_Detected_n_robots each take just the one count.
     */
    public static final String FMT_Detected_n_drives_and_n_robots =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT019",
	    "Detected {0} tape drive(s) and {1} robot(s).");
    
    public static final String FMT_Detected_n_drives =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT020",
	    "Detected {0} tape drive(s).");
    
    public static final String FMT_Detected_n_robots =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT021",
	    "Detected {0} robot(s).");
    
    /**
     * In MessageFormat the doubled apostrophe '' prints one apostrophe, so "h1", "h2" and "err"
     * give "Unable to set h1's global database hostname to h2 due to the following error:\n\nerr".
     */
    public static final String FMT_Unable_to_change_gdbhost =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT022",
	    "Unable to set {0}''s global database hostname to {1} due to " +
            "the following error:\n\n{2}");
    
    /**
     * {0} is the status. A Number status of 1000 or more would print with grouping, such as
     * "1,000", in an English locale.
     */
    public static final String FMT_Device_config_upgrade_required =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT023",
	    "Device configuration upgrade required. (MM Status {0})");
    
    /**
     * {0} fills the parenthesized status, and {1} appears twice for the same host. The command
     * path is literal text and is not a placeholder.
     */
    public static final String FMT_Device_config_upgrade_required_verbose =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT024",
	    "Device configuration upgrade required. ({0})\n\n" +
	    "{1} has not been upgraded properly.  It must be upgraded " +
	    "by running the following command on {1}:\n\n" +
	    "install_path/volmgr/bin/tpautoconf -upgrade");
    
    /**
     * {0} is the host and {1} the error, after a blank line. FMTq_Device_DB_backup_failed_continue
     * uses the same two arguments in the same order.
     */
    public static final String FMT_Restore_of_device_DB_failed =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMT025",
	    "The restore of the device database failed on host {0} " +
	    "due to the following error:\n\n{1}");
    
    /**
     * {0} appears twice, and both places take the device host. The text ends in a yes/no question.
     */
    public static final String FMTq_device_config_changed_on_hostArg0_Restart_ltid =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMTq01",
	    "The device configuration has been updated on device host {0}.  " +
	    "In order for the changes to take effect, the Media Manager device daemon (ltid) " +
	    "must be stopped and restarted.  If multiple changes are being made, wait until " +
	    "all changes are made before restarting the device daemon on {0}.\n\n" +
	    "Would you like to stop and restart the Media Manager device daemon now?");
    
    /**
     * Takes arguments in the order {0} type word, {1} drive, {2} host. For example, "X", "d1" and
     * "h1" give "Delete X drive d1 on device host h1?".
     */
    public static final String FMT_question_Delete_drive =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMTq02",
	    "Delete {0} drive {1} on device host {2}?");

    /**
     * {0} is the device host being removed and {1} the host holding the Global Device Database.
     */
    public static final String FMTq_Remove_device_host_hostArg_from_global_device_database_on_hostarg =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMTq03",
	    "Remove device host {0} from the Global Device Database on host {1}?");
	
    /**
     * {0} robot type, {1} robot index, {2} device host. A Number index of 1000 or more would be
     * grouped in an English locale.
     */
    public static final String FMTq_Delete_robottypeArg_robot_index_numberArg_on_device_host_hostArg =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMTq04",
	    "Delete {0} robot index {1} on device host {2}?");

    /**
     * {1} sits between two blank lines, so a multi-line error stays visually separated from the
     * warning and the question.
     */
    public static final String FMTq_Device_DB_backup_failed_continue =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMTq05",
	    "Warning!  The backup of the device database failed on host {0} " +
	    "due to the following error:\n\n{1}\n\nIf you continue, you will not " +
	    "be able to undo the device configuration changes after clicking Next.\n\n" +
	    "Do you want to continue?");

    //
    // Error messages
    //

    public static final String ERRORMSG_INVALID_INPUT =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0000",
	    "Invalid input.");

    /**
     * The ERRORMSG texts up to the shared-drive section are single sentences ending in a period
     * and take no arguments, except where a placeholder appears.
     */
    public static final String ERRORMSG_MISSING_MEDIA_MANAGER =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0001",
	    "The Media Manager is not specified.");

    public static final String ERRORMSG_BLANK_HOSTNAME =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0002",
	    "No host specified.");

    public static final String ERRORMSG_INVALID_HOST =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0003",
	    "Host is invalid.");

    public static final String ERRORMSG_SERVER_DOWN =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0004",
	    "Unable to connect to server; server may be down.");

    public static final String ERRORMSG_INVALID_HOSTNAME =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0005",
	    "Host name is invalid.");

    public static final String ERRORMSG_INVALID_ROBOT =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0006",
	    "Robot is invalid.");

    public static final String ERRORMSG_INVALID_DRIVETYPE =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0007",
	    "Drive type is invalid.");

    public static final String ERRORMSG_MISSING_DRIVETYPE =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0008",
	    "The drive type is not specified.");

    public static final String ERRORMSG_MISSING_DEVICE_HOST =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0009",
	    "The device host is not specified.");

    public static final String ERRORMSG_MISSING_DRIVE =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0010",
	    "Drive is not specified.");

    public static final String ERRORMSG_MISSING_VH_DRIVE_NAME =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0011",
	    "Volume header device is not specified.");

    public static final String ERRORMSG_INVALID_VH_DRIVE_NAME =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0012",
	    "Volume header device is invalid.");

    public static final String ERRORMSG_MISSING_ROBOT =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0013",
	    "Robot is not specified.");

    public static final String ERRORMSG_MISSING_ROBOT_DRIVE_NUMBER =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0014",
	    "Robot drive number is not specified.");

    public static final String ERRORMSG_MISSING_ROBOTTYPE =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0015",
	    "Robot type is not specified.");

    public static final String ERRORMSG_MISSING_VOL_DBHOST =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0016",
	    "Volume database host is not specified.");

    /**
     * ERRORMSG_MISSING_SCSI_PORT, _BUS, _TARGET and _LUN mirror the four CH address labels above.
     */
    public static final String ERRORMSG_MISSING_SCSI_PORT =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0017",
	    "SCSI port number is not specified.");

    public static final String ERRORMSG_MISSING_SCSI_BUS =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0018",
	    "SCSI bus number is not specified.");

    public static final String ERRORMSG_MISSING_SCSI_TARGET =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0019",
	    "SCSI target number is not specified.");

    public static final String ERRORMSG_MISSING_SCSI_LUN =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0020",
	    "SCSI lun number is not specified.");

    public static final String ERRORMSG_CONFIGURATION_FAILED =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0021",
	    "The configuration operation failed.");

    public static final String ERRORMSG_INVALID_DRIVE_NAME =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0022",
	    "The drive name is invalid.");

    /**
     * Despite its ERRORMSG prefix, the text opens with "Warning!", and its advice concerns every
     * host that shares the drive.
     */
    public static final String ERRORMSG_DRIVE_NAME_CHANGE_WARNING =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0023",
	    "Warning!  Before changing the drive name, " +
            "make sure that the new name is not used by any other drive " +
	    "on all of the hosts sharing this shared drive.");

    /**
     * Takes no arguments, so the conflicting drive and robot types are not named in the message.
     */
    public static final String ERRORMSG_INVALID_DRIVE_ROBOT_TYPE_COMBINATION =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0024",
	    "Invalid drive and robot type combination.");

    public static final String ERRORMSG_DEVICE_DISCOVERY_FAILED =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0025",
	    "Unable to retrieve device information.");

    /**
     * {0,number} must be a Number (the robot), {1} follows it after " - ", and {2} is the drive.
     * For example, 2, "X" and "d1" give "Both Robot 2 - X and drive d1 are serialized...".
     * FMT_Robot_number_and_type uses the same "Robot n - type" form.
     */
    public static final String ERRORMSG_CANNOT_MOVE_FULLYSERIALIZED =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0026",
	    "This move would misconfigure the drive." +
            "\n\nBoth Robot {0,number} - {1} and drive {2} are " +
            "serialized, which means that the robot can provide the " +
            "location and serial numbers of the drives located within " +
            "the robot, and the drive can provide its serial number.  " +
            "With this knowledge auto-discovery is able to accurately " +
            "match the drive to the robotic library at the correct " +
            "location. \n\nMoving the drive to another " +
            "location would result in a misconfiguration.");

    /**
     * The '' after {0,number} prints one apostrophe, so 2 gives "Robot 2's type is unspecified.".
     * {1} is what the user should select, and the later ''s in "robot''s" also prints as one
     * apostrophe.
     */
    public static final String ERRORMSG_SPECIFY_ROBOTTYPE_FIRST =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0027",
	    "Robot {0,number}''s type is unspecified.  " +
            "Select {1} and click the Properties button.   After you " +
	    "specify the robot''s type, you may then drag drives to the robot.");

    /**
     * {0}''s prints, for example, "Drive d1's type is unspecified." when given "d1".
     */
    public static final String ERRORMSG_SPECIFY_DRIVETYPE_FIRST =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0028",
	    "Drive {0}''s type is unspecified.  " +
            "Select the drive and click the Properties button.  " +
	    "After you specify the drive''s type, you may then move the drive.");

    /**
     * {0} is inserted between blank lines, so a caller can pass a multi-line list of robots.
     */
    public static final String ERRORMSG_ROBDRIVES_WITH_DISABLED_ROBOT =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0030",
	    "Warning!  The following robots are disabled " +
	    "but have drives that are configured and enabled." +
	    "\n\n{0}" +
	    "\n\nNetBackup will not make use of a robotic drive if the " +
	    "robot is disabled; therefore, if you want the robotic drive(s) " +
	    "to be used, you must also enable the robot.");

    /**
     * Continuation lines are indented differently from the call, but the literals still join into
     * one message.
     */
    public static final String ERRORMSG_NO_ENABLED_DRIVES =
	ResourceTranslator.translateDefaultBundle(
        "JnBdevER0031",
        "Warning!  There are no enabled drives.  " +
        "NetBackup will not make use of a disabled drive.  " +
        "Devices may be enabled by clicking the adjacent checkbox.");
	
    public static final String ERRORMSG_WISH_TO_CONTINUE_WITH_CONFIG_SAVE =
	ResourceTranslator.translateDefaultBundle(
        "JnBdevER0032",
        "Do you wish to continue and save the configuration as it is?");

    public static final String ERRORMSG_INVALID_PATH =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0033",
	    "Path is invalid.");
	
    /**
     * One message built from literals. Its only line breaks are the \n\n after the first sentence.
     */
    public static final String ERRORMSG_DC_NO_DEVICES_DISCOVERED =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevER0034",
    		"The wizard could not detect any removable media devices attached " +
    		"to the hosts you selected to scan.\n\n" +
    		"Have you verified that the devices are attached and that all configuration " +
    		"steps specified by the device vendor and operating system vendor " +
    		"have been performed?  For example, " +
    		"set SCSI ID on device; " +
    		"set device dip switches, if appropriate; " +
    		"enter an st.conf entry, if Unix host.  " +
    		"Note: Auto-discovery is not supported on all device types.  If you have " +
    		"one of these types of devices the wizard will be unable to auto-configure " +
    		"it.  See the help page for more information.");

    /**
     * ERRORMSG_CANNOT_DISABLE_MHDRIVES and ERRORMSG_CANNOT_CHANGE_MHDRIVES end with the same
     * sentence, which names the DG_CONFIGURE_MULTIHOSTED_DRIVE title in English.
     */
    public static final String ERRORMSG_CANNOT_DISABLE_MHDRIVES =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevER0035",
    		"Shared drives cannot be enabled or disabled.  " +
    		"Use the Configure Shared Drive wizard to modify " +
		"the configuration settings for a shared drive.");
    
    public static final String ERRORMSG_CANNOT_CHANGE_MHDRIVES =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevER0036",
    		"The configuration settings discovered for shared drives cannot " +
    		"be modified.  " +
    		"Use the Configure Shared Drive wizard to modify " +
		"the configuration settings for a shared drive.");

    public static final String ERRORMSG_CANNOT_DISABLE_REMOTE_CONTROLLED_ROBOTS =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevER0037",
    		"Robots controlled remotely by another host cannot be disabled.");

    /**
     * ERRORMSG_INVALID_IBM_DEVICE_NAME and ERRORMSG_INVALID_DAS_DRIVE_NAME pair with the labels
     * LBc_IBM_Device_Name and LBc_DAS_Drive_Name.
     */
    public static final String ERRORMSG_INVALID_IBM_DEVICE_NAME =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0038",
	    "The IBM device name is invalid.");
	
    public static final String ERRORMSG_INVALID_DAS_DRIVE_NAME =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0039",
	    "The DAS drive name is invalid.");
    
    /**
     * A warning, not an error, even though it carries the ERRORMSG prefix.
     */
    public static final String ERRORMSG_HOSTNAME_EXISTS_IN_LIST =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0040",
	    "Warning! Hostname already exists in list of device hosts.");

    /**
     * Takes one argument, the host that is not in the database.
     */
    public static final String ERRORMSG_HOST_NOT_PART_OF_GLOBAL_DATABASE =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevER0041",
	    "The host {0} is not part of the current Global Device Database.");
    
    

    // Shared drive wizard
    public static final String LB_PanelA_header =
    ResourceTranslator.translateDefaultBundle(
        "JnBdevLBmh00",
        "Welcome to the Shared Drive Wizard");

    /**
     * Panel texts in this section pair a header with a subheader. Several later panels reuse these
     * fields instead of having keys of their own.
     */
    public static final String LB_PanelA_subheader =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBmh01",
            "Specify type of configuration.");

    /**
     * Copies LB_PanelA_header at initialization. The source field must stay above this one,
     * because the qualified forward reference would otherwise read null. The same order rule holds
     * for every alias in this section.
     */
    public static final String LB_PanelB_header =
        LocalizedConstants.LB_PanelA_header;

    public static final String LB_PanelB_subheader =
        LocalizedConstants.LB_PanelA_subheader;

    /**
     * Panel G shares Panel A's header but has its own subheader, which follows.
     */
    public static final String LB_PanelG_header =
        LocalizedConstants.LB_PanelA_header;

    public static final String LB_PanelG_subheader =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBmh02",
            "Specify type of reconfiguration.");

    /**
     * Reuses CH_Device_Hosts, not LB_Device_Hosts, so the table column and this panel header
     * always show the same text.
     */
    public static final String LB_PanelC_header =
        LocalizedConstants.CH_Device_Hosts;

    public static final String LB_PanelC_subheader =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBmh03",
            "Specify the hosts sharing the drive.");

    /**
     * LB_PanelD_header through LB_PanelEnd_header each have their own keys, numbered in sequence
     * from LBmh04 to LBmh12.
     */
    public static final String LB_PanelD_header =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBmh04",
            "Drive Properties");

    public static final String LB_PanelD_subheader =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBmh05",
            "Specify the drive's properties.");

    public static final String LB_PanelE_header =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBmh06",
            "Volume Database Host");

    public static final String LB_PanelE_subheader =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBmh07",
            "Specify where volume database resides.");

    public static final String LB_PanelF_header =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBmh08",
            "Robotic Control");

    public static final String LB_PanelF_subheader =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBmh09",
            "Select the robot controlling the drive.");

    public static final String LB_PanelH_header =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBmh10",
            "Reconfigure Shared Drive");

    public static final String LB_PanelH_subheader =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBmh11",
            "Select the shared drive that you want to reconfigure.");

    public static final String LB_PanelEnd_header =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBmh12",
            "Save Changes");

    /**
     * {0} is the selected shared drive. The question starts after a blank line.
     */
    public static final String FMT_PanelG_1 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMTz00",
    		"You have selected the shared drive {0}. " +
    		"\n\nHow do you want to reconfigure the drive?");

    /**
     * Has no placeholders, yet writes host''s with a doubled apostrophe. Passed through
     * MessageFormat this prints "host's", but shown unformatted it keeps both apostrophes.
     */
    public static final String FMT_PanelG_chk1 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMTz01",
    		"I want to change the list of hosts that share this drive or " +
    		"change a host''s drive path.");

    public static final String FMT_PanelG_chk2 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMTz02",
    		"I want to change general attributes for this drive, " +
    		"such as drive name, drive type, or residence.");
    
    /**
     * {0} is the drive. The continuation line with extra leading spaces is only source layout.
     */
    public static final String FMT_PanelC_0 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMTz03",
    		"Which hosts do you want to share drive {0}? " +
    		"\n\nHere are the device hosts which are currently configured to share " +
                   "this drive.  The list may be incomplete if there are hosts which are unreachable " +
    		"or if daemons (or services) are not running.");

    /**
     * {0} appears twice, and both places take the same device host.
     */
    public static final String FMT_PanelH_0 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMTz04",
    		"The list below shows the shared drives that are configured on device host {0}. " +
    		"If the desired drive does not appear in the list, then the drive has not been " +
    		"configured on {0}; click the Back button to search for the drive on a different host.");

    /**
     * {0} appears four times, all filled from the same argument. The \n - sequences start each
     * reason on its own dash-led line.
     */
    public static final String FMT_PanelE_0 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevFMTz06",
            "The host specified below will serve as the volume database host for this and " +
            "all other standalone drives on all device hosts which share {0}." +
            "\n\nThis is because:" +
            "\n - All standalone tape drives on a device host must have the same volume database host," +            
            "\n - All device hosts that share {0} must use the same volume database host to manage its volumes," +
            "\n - {0} is a standalone tape drive.");

    /**
     * {0} is the shared drive, and the text takes no other argument.
     */
    public static final String FMT_PanelE_1 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevFMTz07",
            "WARNING:  If the volume database host specified below is different than the volume database host which is currently " +
            "used for existing standalone drives on a device host which shares {0}, then this change will lead to " +
            "the inability to access all media already configured for the standalone drives on that device host.");

    /**
     * LB_PanelA_0 to LB_PanelA_3 hold Panel A's question, its two choices and the host prompt.
     * Panel B reuses the first two by alias below.
     */
    public static final String LB_PanelA_0 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBz001",
            "What would you like to do?");

    public static final String LB_PanelA_1 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBz002",
            "I want to configure a new shared drive.");

    public static final String LB_PanelA_2 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBz003",
    		"I want to reconfigure an existing shared drive.");

    public static final String LB_PanelA_3 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBz004",
    		"Enter a host which is currently sharing the drive:");

    /**
     * LB_PanelB_0 and LB_PanelB_1 copy LB_PanelA_0 and LB_PanelA_1, so editing Panel A's default
     * texts changes Panel B too.
     */
    public static final String LB_PanelB_0 =
        LocalizedConstants.LB_PanelA_0;

    public static final String LB_PanelB_1 =
        LocalizedConstants.LB_PanelA_1;

    public static final String LB_PanelC_chk =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBz007",
            "Show drive paths");

    /**
     * Its LBe prefix goes with the trailing ellipsis in the text. The text takes no arguments.
     */
    public static final String LBe_PanelC_1 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBz008",
            "Retrieving drive paths...");

    /**
     * The example drive name is literal text inside the default, not a placeholder.
     */
    public static final String LB_PanelD_0 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBz009",
            "The drive name is used to uniquely identify drives. " +
            "The name of the shared drive must be unique per drive " +
            "and the same on every host which shares the drive; if not, " +
            "data may be lost as well as other serious consequences could occur." +
            "\n\nWe recommend names which are descriptive.  For example: " +
            "9710_DLT_Drive2");

    public static final String LB_PanelD_1 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBz010",
            "What unique name do you want to give the drive?");

    public static final String LB_PanelD_2 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBz011",
            "What is the drive type?");

    /**
     * The text ends with a colon and a space, and no host placeholder is included.
     */
    public static final String LB_PanelD_3 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBz012",
            "The drive is in a robotic library configured on host: ");

    public static final String LB_PanelF_1 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBz013",
            "What is the drive number in the robot?");

    /**
     * A single literal message with two paragraphs. The checkbox text LB_PanelEnd_chk1 follows it.
     */
    public static final String LB_PanelEnd_1 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBz014",
            "That is all the information needed to configure the shared drive." +
            "\n\nThere may be configuration conflicts between some of the " +
            "hosts sharing the drive.  After committing the changes, do you " +
            "want to perform an analysis of the configuration?  A configuration " +
            "analysis will take some time, but it is a good idea to correct " +
            "any problems right away so that you do not lose data.");

    public static final String LB_PanelEnd_chk1 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBz015",
            "Yes, after saving the changes, display all conflicts.");

    /**
     * LB_PanelEnd_2 and LB_PanelEnd_chk2 form a question-and-checkbox pair, like LB_PanelEnd_1 and
     * LB_PanelEnd_chk1 above.
     */
    public static final String LB_PanelEnd_2 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBz016",
            "The Media Manager device daemon should be restarted on all the device hosts " +
            "which will have their device configuration updated.  " +
            "Would you like the wizard to handle restarting daemons where necessary?");

    public static final String LB_PanelEnd_chk2 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBz017",
            "Yes, after saving the changes, restart the Media Manager device daemon "
            + "on all the device hosts which had configuration updates.");

    /**
     * ST_disk and ST_robot are lower-case single words. ST_Interrupted and ST_Update_completed are
     * capitalized.
     */
    public static final String ST_disk =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevST0000",
            "disk");

    public static final String ST_robot =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevST0001",
            "robot");

    public static final String ST_Interrupted =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevST0002",
            "Interrupted");

    public static final String ST_Update_completed = 
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevST0003",
    		"Update completed.");


    // Device configuration wizard
    public static final String LB_BS_DevIntroPage_3 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz00",
            "To begin, click Next.  The wizard will start by detecting " +
            "devices and determining their current state, which may take " +
            "some time.");
    
    /**
     * The LB_TreePage texts form one page's header, subheader and body paragraphs.
     * LB_TreePage_footer further down closes the same page.
     */
    public static final String LB_TreePage_0 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz01",
            "Drag and Drop Configuration");

    public static final String LB_TreePage_1 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz02",
            "Verify that the drive configuration is correct.");

    /**
     * No placeholders, but ''Standalone Drives'' uses doubled apostrophes. MessageFormat turns
     * each pair into one apostrophe, while unformatted display keeps both.
     */
    public static final String LB_TreePage_2 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz03",
            "If you need to make any changes, simply drag a drive to " +
            "its proper location.  Drives in robotic libraries should " +
            "appear under their robotic library.  Drives not in libraries " +
            "should appear under ''Standalone Drives''.  Make sure " +
            "drives are ordered according to how the drives are " +
            "ordered in the robot.");

    public static final String LB_TreePage_3 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz04",
            "Devices can be enabled and disabled by clicking the adjacent " +
            "checkbox.  NetBackup will not make use of a disabled device.");

    public static final String LB_PanelD3B_0 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz05",
            "Updating Device Configuration");

    /**
     * LB_PanelD8_0, LB_PanelD8_Checkbox, LB_PanelD8_2, LB_PanelD8_0b and LB_PanelD8_3 are disk
     * storage unit texts. The two "no devices" variants are FMT_PanelD8_1_BS and LB_PanelD8_1_DC.
     */
    public static final String LB_PanelD8_0 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz06",
            "Configure Disk Storage Unit");

    public static final String LB_PanelD8_Checkbox =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz07",
    		"Create a disk storage unit with the specified path.");

    /**
     * {0} is the host. LB_PanelD8_1_DC further down has the same message without naming a host.
     */
    public static final String FMT_PanelD8_1_BS =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMdz07",
    		"No removable media devices were found on {0}." +
    		"  You can perform backups to the hard disk by defining a disk storage unit.");

    public static final String LB_PanelD8_2 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz08",
    		"WARNING:  The destination disk must have enough space " +
    		"to hold all data you plan to back up with NetBackup." +
    		"  Verify that the path you specify has enough space " +
    		"before creating the storage unit.");

   public static final String LB_PanelD2_0 =
  	ResourceTranslator.translateDefaultBundle(
  		"JnBdevLBdz09",
  		"Review the devices NetBackup has found.");

  public static final String LB_PanelD8_0b =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz10",
            "You can store your data on disk by defining a disk " +
            "storage unit.");

  public static final String LB_PanelD8_3 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz11",
            "Enter the path to the folder where you want the backup " +
            "data to be stored."); 


   /**
    * The three LB_DevIntroPage_2 variants differ only in the examples inside the parentheses:
    * drivers for _nt, st.conf for _solaris, and neither in the plain one.
    */
   public static final String LB_DevIntroPage_2_nt =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz12",
            "IMPORTANT!\n" +
            "By this time you must have already attached your storage " +
            "device(s) to the server and performed all configuration " +
            "steps specified by the device vendor and operating system " +
            "vendor (e.g., install device drivers, set SCSI ID on device, " +
            "set device dip switches if appropriate, etc.)."); 

   public static final String LB_DevIntroPage_2_solaris =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz13",
            "IMPORTANT!\n" +
            "By this time you must have already attached your storage " +
            "device(s) to the server and performed all configuration " +
            "steps specified by the device vendor and operating system " +
            "vendor (e.g., enter st.conf entry, set SCSI ID on device, " +
            "set device dip switches if appropriate, etc.)."); 
  
  public static final String LB_DevIntroPage_2 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz14",
            "IMPORTANT!\n" +
            "By this time you must have already attached your storage " +
            "device(s) to the server and performed all configuration " +
            "steps specified by the device vendor and operating system " +
            "vendor (e.g., set SCSI ID on device, " +
            "set device dip switches if appropriate, etc.)."); 

  /**
   * LB_BS_DevIntroPage_0, LB_DevIntroPage_1 and LB_BS_DevIntroPage_3 make up the intro texts.
   * LB_DC_DevIntroPage_3 further down aliases another interface instead.
   */
  public static final String LB_BS_DevIntroPage_0 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz15",
            "Welcome to the Device Configuration Wizard.");

  public static final String LB_Yes_see_limitations =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz16",
            "Yes, see limitations");

  public static final String LB_DevFinishPage_0 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz17",
            "You have successfully completed the " +
            "NetBackup Device Configuration Wizard.\n\n" +
            "You may view or change current configuration settings " +
            "within Device Management or Storage Unit Management.");

  public static final String LB_DevFinishPage_1 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz18",
            "To exit the wizard, click Finish.");

  public static final String LB_DevHostsPage_0 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz19",
            "Specify the hosts on which to auto-discover/configure devices.");

  /**
   * A literal message with one blank-line break. It takes no arguments.
   */
  public static final String LB_DevHostsPage_1 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz20",
            "If you are running this wizard for the first time, please specify " +
            "all hosts with attached devices.\n\n" +
            "Only hosts that are checked will be scanned.  " +
            "So, if updating after device changes, only the affected hosts " +
            "need to be scanned.  However, all hosts sharing a device must be scanned.");

  public static final String LB_DevHostsPage_2 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz21",
            "To start device detection, click Next.");

  /**
   * Has no key of its own. It copies vrts.nbu.LocalizedConstants.LB_To_begin_click_Next at
   * initialization, unlike LB_BS_DevIntroPage_3, which has its own longer text.
   */
  public static final String LB_DC_DevIntroPage_3 = vrts.nbu.LocalizedConstants.LB_To_begin_click_Next;

  public static final String LB_Scanning_Hosts =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz22",
            "Scanning Hosts");

  public static final String LB_DevIntroPage_1 =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevLBdz23",
            "This wizard will help you configure NetBackup to use your " +
            "storage devices.");

  public static final String LB_Dev_ProgressPage_1 =
        ResourceTranslator.translateDefaultBundle(
        	"JnBdevLBdz24",
        	"Please wait while NetBackup updates the device configuration.");

  /**
   * FMT_Saving_change_to_Robot and FMT_Saving_change_to_drive take one argument, the robot or the
   * drive.
   */
  public static final String FMT_Saving_change_to_Robot =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevFMdz25",
            "Saving changes to robot {0}.");

  public static final String FMT_Saving_change_to_drive =
        ResourceTranslator.translateDefaultBundle(
            "JnBdevFMdz26",
            "Saving changes to drive {0}.");

  /**
   * {0} is inserted mid-sentence after "configured", so the argument must read naturally in that
   * position.
   */
  public static final String FMT_MHDrive_PropSheet =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMdz27",
    		"Of the hosts you specified to scan for devices, the " +
    		"following shared drives are configured {0}.  There " +
    		"could be other hosts sharing the drive, however these would " +
    		"have been detected only if the wizard had been instructed " +
    		"to auto-discover devices on those hosts.");

  /**
   * Same message as FMT_PanelD8_1_BS without a host placeholder, so it needs no formatting.
   */
  public static final String LB_PanelD8_1_DC =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz29",
    		"No removable media devices were found.  " +
    		"You can perform backups to the hard disk by " +
    		"defining a disk storage unit.");

  /**
   * {1} appears twice and takes the same device host both times. The robot''s form prints as
   * "robot's".
   */
  public static final String FMT_robot_scan_info_is_remote =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMdz30",
    		"Robot {0} is controlled remotely by device host {1}.  " +
    		"You will need to include {1} in the list of hosts to scan in order " +
    		"to view the robot''s properties.");
	
  public static final String LB_StunitPage_0 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz31",
    		"Configure Storage Units");

  public static final String LB_StunitPage_1 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz32",
    		"You can make the devices available to NetBackup by configuring storage units.");

  /**
   * {0} is the master server. The \n\n splits the explanation from the instruction.
   */
  public static final String FMT_StunitPage_2 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMdz33",
    		"A storage unit is a logical grouping of one or more storage devices " +
    		"attached to a server.  " +
    		"In order for NetBackup to write to the devices attached to a server, " +
    		"a storage unit must be configured for these devices.\n\n" +
    		"Check devices that you want configured as storage units " +
    		"on NetBackup master server {0}.");

  public static final String LB_Determining_stunit_reqs =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz34",
    		"Determining storage unit requirements.");

  public static final String LB_DevDC_ScanPage_0 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz35",
    		"Wait while devices are auto-discovered.");

  /**
   * LB_DevDC_ScanPage_1b has no placeholders, while FMT_DevBS_ScanPage_1b below names one host in
   * {0}, although its key carries the LBdz prefix.
   */
  public static final String LB_DevDC_ScanPage_1b =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz36",
    		"Hosts you specified on the previous page are now being scanned for devices." +
    		"\n\nNote that device scanning can take a very long time depending on " +
    		"your device configuration.");

  public static final String FMT_DevBS_ScanPage_1b =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz37",
    		"The device configuration wizard is now scanning for devices on host {0}.");

  /**
   * LB_DevDC_ScanPage_1c and LB_DevBS_ScanPage_1c are parallel completion texts. Only the DC one
   * mentions the checked hosts.
   */
  public static final String LB_DevDC_ScanPage_1c =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz38",
    		"Auto-detection has completed for all hosts checked.");

  public static final String LB_DevBS_ScanPage_1c =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz39",
    		"Auto-detection has completed.");

  public static final String LB_ScanPage_2 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz40",
    		"To view detected devices, click Next.");

  /**
   * A single literal message with no arguments. LB_ReviewPage_2 follows it as the closing line.
   */
  public static final String LB_ReviewPage_1 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz41",
    		"If you have a backup device that does not appear in this list, " +
    		"cancel this wizard and verify that the device is physically attached, " +
    		"and that all installation steps specified by the device vendor " +
    		"and operating system vendor have been performed.");

  public static final String LB_ReviewPage_2 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz42",
    		"If this is a complete list of devices, click Next.");

  /**
   * LB_GDBHostPage_0 to LB_GDBHostPage_2 hold the conflict page's header, subheader and two body
   * paragraphs.
   */
  public static final String LB_GDBHostPage_0 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz43",
    		"Conflict Detected");

  public static final String LB_GDBHostPage_0b =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz44",
    		"Select which host will store global device information.");

  public static final String LB_GDBHostPage_1 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz45",
    		"The hosts you selected do not agree on which host stores global device information.");

  public static final String LB_GDBHostPage_2 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz46",
    		"You need to specify which host will store global device configuration information.  " +
    		"We suggest you select a master server.  " +
    		"You may find it convenient to choose the host where you also want your volume database to reside.");

  public static final String LB_DevBS_ScanPage_Preparing =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz47",
    		"Preparing for device scan.");

  /**
   * {0} drive, {1} robot, {2} robot type. For example, "d1", 2 and "X" give "Warning!  Are you
   * sure drive d1 belongs in Robot 2 - X?". The text ends with \n\n, as the 1b texts do.
   */
  public static final String FMT_DragDropWarn_1a =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMdz48",
    		"Warning!  Are you sure drive {0} belongs in Robot {1} - {2}?\n\n");

  /**
   * {0} is the robot and {1} the slot. The key uses the LBdz prefix despite the FMT field name.
   * The drive''s form prints as "drive's".
   */
  public static final String FMT_DragDropWarn_1b =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz49",
    		"Robot {0} is fully-serialized, which means that the robot is able " +
    		"to provide the location and serial numbers of the drives located within the robot.  " +
    		"Slot {1} in the robot is empty either because the drive that resides at that address " +
    		"is not attached to any host, or is attached to a host you did not scan, or is attached to " +
    		"a host you did scan but the drive''s serial number is not available.  The latter " +
    		"case, while unusual, would be one reason why the drive could not automatically " +
    		"be matched to the robot at the proper location.\n\n");
   
  /**
   * Takes only {0}, the robot, because this variant has no slot to name.
   */
  public static final String FMT_DragDropWarn_1b_no_drive_slots =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMdz50",
    		"Robot {0} is fully-serialized, which means that the robot is able " +
    		"to provide the serial numbers of the drives located within the robot.  " +
    		"The drive element is empty either because the drive is not attached to any host, or is attached " +
    		"to a host you did not scan, or is attached to " +
    		"a host you did scan but the drive''s serial number is not available.  The latter " +
    		"case, while unusual, would be one reason why the drive could not automatically " +
    		"be matched to the robot.\n\n"); 

  /**
   * Uses four arguments, with {0}, {1} and {2} in the same order as FMT_DragDropWarn_1a, so one
   * argument array can serve both. {3} is the slot.
   */
  public static final String FMT_DragDropWarn_1c =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMdz51",
    		"If you are sure that your scan covered all the hosts with drives that may " +
    		"reside in Robot {1} - {2} and you are confident that drive {0} belongs " +
    		"at slot {3}, then select Continue and the wizard will proceed with that " +
    		"configuration.  If you are unsure, then cancel the dialog and read " +
    		"the online help for more information.\n\n" +
    		"Do you want to continue?");

  /**
   * Same as FMT_DragDropWarn_1c but with no {3}. An extra argument passed to it is ignored by
   * MessageFormat.
   */
  public static final String FMT_DragDropWarn_1c_no_drive_slots =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMdz52",
    		"If you are sure that your scan covered all the hosts with drives that may " +
    		"reside in Robot {1} - {2} and you are confident that drive {0} belongs " +
    		"in the robot, then select Continue and the wizard will proceed with that " +
    		"configuration.  If you are unsure, then cancel the dialog and read " +
    		"the online help for more information.\n\n" +
    		"Do you want to continue?");

  /**
   * {0} drive, {1} robot, {2} robot type, the same order as FMT_DragDropWarn_1a. The text ends
   * with \n\n.
   */
  public static final String FMT_DragDropWarn_3a =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMdz53",
    		"Drive {0} does not belong in Robot {1} - {2}.\n\n");
	
  /**
   * Keyed FMdz54 despite the LB name. It has no placeholders and uses single apostrophes in
   * "drive's" and "robot's".
   */
  public static final String LB_DragDropWarn_3b =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMdz54",
    		"Both the robot and the drive are serialized, which means that the robot can provide " +
    		"the location and serial numbers of the drives located within the robot, " +
    		"and the drive can provide its serial number.  With this knowledge " +
    		"auto-discovery is able to accurately match the drives to the right robotic library " +
    		"at the correct location. \n\n" +
    		"The drive's serial number is not in the robot's list and therefore does not belong at the " +
    		"position you have indicated.");
	
  public static final String LB_TreePage_footer =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz55",
    		"To commit the device configuration changes, click Next.");
 
  /**
   * {0,number} needs a Number. For example, 3 and "X" give "Robot 3 - X". The same "Robot n -
   * type" layout appears inside ERRORMSG_CANNOT_MOVE_FULLYSERIALIZED.
   */
  public static final String FMT_Robot_number_and_type =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMdz55",
    		"Robot {0,number} - {1}");

  /**
   * {0} appears three times and takes the same drive address each time. The drive''s form prints
   * as "drive's".
   */
  public static final String FMT_slot_has_remote_drive =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevFMdz56",
    		"Drive address {0} is already occupied by a drive.\n\n" +
    		"Auto-discovery of the robot indicates that there is a drive at " +
    		"drive address {0} in the robot.  The configuration details are not " +
    		"available because the drive is attached to a different host than the one " +
    		"controlling the robot.  In order to see the drive''s properties you must scan " +
    		"the host to which the drive is attached.");

  /**
   * The same explanation as FMT_slot_has_remote_drive without an address, and with a plain
   * apostrophe, since it has no placeholders.
   */
  public static final String LB_robot_has_remote_drive =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz56",
    		"Auto-discovery of the robot indicates that the drive exists.  The configuration details are not " +
    		"available because the drive is attached to a different host than the one " +
    		"controlling the robot.  In order to see the drive's properties you must scan " +
    		"the host to which the drive is attached.");

  /**
   * {0} is the host whose devices are added and {1} the database host. ERRORMSG_DEV_SYNC_FAILED2
   * takes the same two arguments.
   */
  public static final String ERRORMSG_DEV_SYNC_FAILED1 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevERR000",
    		"Unable to add the existing devices on {0} to the Global Device Database on {1} " +
		"because of a device conflict such as duplicate robot numbers or duplicate drive " +
		"names.");

  /**
   * Ends at "following error." with no placeholder for the error, so the error text has to be
   * shown separately from this message.
   */
  public static final String ERRORMSG_DEV_SYNC_FAILED2 =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevERR001",
    		"Unable to add {0}''s devices to the Global Device Database on {1} " +
		"due to the following error.");

  /**
   * {0} is the server and {1} the error, after a blank line.
   */
  public static final String ERRORMSG_CANT_GET_RELEASE_NUMBER =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevERR002",
    		"Unable to determine the NetBackup release version number for server {0}.\n\n{1}");

  /**
   * {0} appears twice. {1} is the host's version and {2} the application's version.
   */
  public static final String ERRORMSG_GDBHOST_NOT_COMPATIBLE =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevERR003",
    		"The version of NetBackup on host {0} ({1}) is not compatible with this application " +
    		"version ({2}) and therefore cannot be used as the Global Device Database Host.  " +
    		"Upgrade {0} to the latest version of NetBackup.");

  /**
   * {0} appears twice. {1} is the host's version and {2} the version on the database host.
   */
  public static final String ERRORMSG_DEVHOST_NOT_COMPATIBLE =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevERR004",
    		"The version of NetBackup on host {0} ({1}) is not compatible with the version of NetBackup " +
		"on the Global Device Database Host ({2}).  " +
		"Upgrade {0} to the latest version of NetBackup.");

  /**
   * LB_Restoring_gdb_hosts ends with an ellipsis and LB_Synchronizing_GDB with a period. Neither
   * takes arguments.
   */
  public static final String LB_Restoring_gdb_hosts =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz57",
    		"Restoring original global database hosts...");

  public static final String LB_Synchronizing_GDB =
    	ResourceTranslator.translateDefaultBundle(
    		"JnBdevLBdz58",
    		"Synchronizing global device database.");
    	
  public static final String ERRORMSG_CANT_PARSE_DATA =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevERR005",
	    "Unable to parse the data returned from the server.");

  /**
   * Its INF prefix sets it apart from the ERRORMSG texts, and it takes no arguments.
   */
  public static final String INFOMSG_NO_DEVICES_DETECTED =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevINF000",
	    "NetBackup could not detect any removable media devices to use for backups.");

  /**
   * {0} is the storage unit and {1} detail text after a blank line, the same layout as
   * FMT_Unable_to_create_stunit_nameArg but without the trailing period.
   */
  public static final String ERRORMSG_DUPLICATE_SU_PATH =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevERR006",
	    "Unable to create the storage unit, {0}, because a " +
	    "storage unit with the specified path already exists." +
	    "\n\n{1}");
  
  /**
   * {0} appears twice for the device and {1} once for the host.
   */
  public static final String ERRORMSG_PARTIALLY_CONFIGURED_DEVICE =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevERR007",
	    "The device {0} on host {1} cannot be changed because it " +
	    "is not fully configured. To complete the configuration of " +
	    "{0} click on Media and Device Management and use the " +
	    "Device Configuration Wizard.");
  
  /**
   * {1} appears twice and takes the same host each time. {0} is the drive.
   */
  public static final String ERRORMSG_PARTIAL_CONFIG_SHARED_DRIVE =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevERR008",
	    "The drive {0} cannot be changed because it is not fully " +
	    "configured on host {1}." +
	    "\n\nTo fully configure this drive on host {1}, the " +
	    "drive must first be deleted on that host.  Delete the " +
	    "drive by selecting it on the Drives tab and choosing Delete" +
	    " from the Edit menu.  The drive can then be configured by selecting" +
	    " Configure Shared Drive... in the Actions menu.");
  
  public static final String FMT_Unable_retrieve_devhost_list_fromGDBHost =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMdz57",
	    "Unable to retrieve the list of device hosts from the Global Device " +
	    "Database on {0} due to the following error.\n\n{1}");
  
  /**
   * Same layout as ERRORMSG_CANT_GET_RELEASE_NUMBER. Here the period before the blank line comes
   * from a separate literal.
   */
  public static final String ERRORMSG_CANT_GET_RELEASE_NUMBER_GDBHOST =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevERR009",
	    "Unable to determine the NetBackup release version number for Global Database Host {0}" +
	    ".\n\n{1}");

  /**
   * Takes one argument, the error text after the blank line. The field name mentions a timeout,
   * but the text describes any error.
   */
  public static final String FMT_Timeout_during_device_scan =
	ResourceTranslator.translateDefaultBundle(
	    "JnBdevFMdz58",
	    "Unable to retrieve device information due to the following error.\n\n{0}");

}
// EOF LocalizedConstants.java
