/*
 * Supplies the user-visible texts, image paths and icon URLs for the storage unit and storage unit
 * group screens as interface constants, so any class that implements the interface can use them by
 * simple name, along with those inherited from vrts.nbu.LocalizedConstants. Each text constant is
 * computed once, when the interface is initialized, by calling
 * ResourceTranslator.translateDefaultBundle with a bundle key and a default English text. The URL
 * constants are derived from the image-path constants, so they depend on those being set first.
 * Several texts hold numbered placeholders such as {0} and {1}, which the calling code must fill
 * with values in the matching order.
 */
package vrts.nbu.admin.sumgmt2;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
* This interface defines and initializes constants including
* localizable strings used within the SUMGMT2 package.
* This package is used to manage Storage Units and Storage Unit
* Groups defined within NetBackup.
*/

public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {

/**
 * Being static final, this value is fixed at interface initialization and never recomputed, so a
 * change of locale later in the run does not alter it. The text after the bar is part of the
 * default string and must be kept when the default is edited.
 */
public static final String MNe_Storage_Unit =
	ResourceTranslator.translateDefaultBundle(
		"JnBM.sto0000", "Storage Unit...|S"
	);

public static final String MNe_Storage_Unit_Group =
	ResourceTranslator.translateDefaultBundle(
		"JnBM.sto0001", "Storage Unit Group...|U"
	);

/**
 * Unlike the two entries above, this entry and the next carry no bar suffix, and they continue the
 * same key sequence.
 */
public static final String MNe_New_Storage_Unit =
	ResourceTranslator.translateDefaultBundle(
		"JnBM.sto0002", "New Storage Unit..."
	);

public static final String MNe_New_Storage_Unit_Group =
	ResourceTranslator.translateDefaultBundle(
		"JnBM.sto0003", "New Storage Unit Group..."
	);


// Column Headings (CH)
//-----------------------------------------------------------
public static final String CH_Master_Server =
	ResourceTranslator.translateDefaultBundle("JnBCHsto0001","Master Server");

/**
 * Column heading keys run in sequence under the JnBCHsto prefix. Every key must stay unique, since
 * two constants sharing one key would show the same translated text.
 */
public static final String CH_Density =
	ResourceTranslator.translateDefaultBundle("JnBCHsto0002","Density");

public static final String CH_Max_Fragment_Size =
	ResourceTranslator.translateDefaultBundle("JnBCHsto0003","Max. Fragment Size");

public static final String CH_Media_Server =
	ResourceTranslator.translateDefaultBundle("JnBCHsto0004","Media Server");

public static final String CH_NDMP =
	ResourceTranslator.translateDefaultBundle("JnBCHsto0005","NDMP");

public static final String CH_NDMP_Host =
	ResourceTranslator.translateDefaultBundle("JnBCHsto0006","NDMP Host");

public static final String CH_On_Demand =
	ResourceTranslator.translateDefaultBundle("JnBCHsto0007","On Demand");

public static final String CH_Robot_Type =
	ResourceTranslator.translateDefaultBundle("JnBCHsto0008","Robot Type");

public static final String CH_Robot_Number =
	ResourceTranslator.translateDefaultBundle("JnBCHsto0009","Robot Number");

public static final String CH_Storage_Unit_Type =
	ResourceTranslator.translateDefaultBundle("JnBCHsto0010","Storage Unit Type");

public static final String CH_Max_MPX =
	ResourceTranslator.translateDefaultBundle("JnBCHsto0011","Max. MPX");

public static final String CH_Max_Conc_Drives =
	ResourceTranslator.translateDefaultBundle("JnBCHsto0012","Max. Conc. Drives");

public static final String CH_Max_Conc_Jobs =
	ResourceTranslator.translateDefaultBundle("JnBCHsto0013","Max. Conc. Jobs");

/**
 * Heading for the member count column of the group table, kept separate from CH_Group_Members
 * below, which heads the list of members itself.
 */
public static final String CH_Group_Members_Count =
	ResourceTranslator.translateDefaultBundle("JnBCHsto0014","# Members");

/**
 * Its wording matches FMT_Invalid_SU_Group, which describes the same case of a group naming
 * storage units that do not exist.
 */
public static final String CH_Non_Existent_SUs =
	ResourceTranslator.translateDefaultBundle("JnBCHsto0015","Non-existent Storage Units");

public static final String CH_Group_Members =
	ResourceTranslator.translateDefaultBundle("JnBCHsto0016","Group Members");


// Dialog Title / Groups (DG)
//-----------------------------------------------------------
public static final String DG_APPLICATION_TITLE =
	ResourceTranslator.translateDefaultBundle("JnBstoDG0001","Storage Unit Management - NetBackup" );

/**
 * Dialog titles for the delete actions are plural, covering one or more selected items.
 */
public static final String DG_DELETE =
	ResourceTranslator.translateDefaultBundle("JnBstoDG0003", "Delete Storage Units" );

public static final String DG_NEW_MEDIA_SERVER =
	ResourceTranslator.translateDefaultBundle("JnBstoDG0004" ,"New Media Server" );

public static final String DG_DELETE_GROUPS =
	ResourceTranslator.translateDefaultBundle("JnBstoDG0005", "Delete Storage Unit Groups" );

public static final String DG_NEW_STO_UNIT_GROUP =
	ResourceTranslator.translateDefaultBundle("JnBstoDG0006","New Storage Unit Group" );

public static final String DG_CHANGE_STO_UNIT_GROUP =
	ResourceTranslator.translateDefaultBundle("JnBstoDG0007", "Change Storage Unit Group" );

public static final String DG_DELETE_SU_FROM_GROUP =
	ResourceTranslator.translateDefaultBundle("JnBstoDG0008","Delete Storage Units From Group");


// ToolTip Text (TT)
//-----------------------------------------------------------
public static final String TT_Change_Storage_Unit =
	ResourceTranslator.translateDefaultBundle("JnBstoTT_001", "Change Storage Unit");

public static final String TT_Copy_Storage_Unit =
	ResourceTranslator.translateDefaultBundle("JnBstoTT_002", "Copy Storage Unit");

public static final String TT_Delete_Storage_Unit =
	ResourceTranslator.translateDefaultBundle("JnBstoTT_003", "Delete Storage Unit");

/**
 * Tooltip texts are short phrases with no trailing punctuation, unlike the labels further down.
 */
public static final String TT_Help =
	ResourceTranslator.translateDefaultBundle("JnBstoTT_004", "Help");

public static final String TT_New_Storage_Unit =
	ResourceTranslator.translateDefaultBundle("JnBstoTT_005", "New Storage Unit");

public static final String TT_Refresh_Display =
	ResourceTranslator.translateDefaultBundle("JnBstoTT_006", "Refresh Display");

public static final String TT_New_Storage_Unit_Group =
	ResourceTranslator.translateDefaultBundle("JnBstoTT_007","New Storage Unit Group");


// Graphic File Names (GF)
//-----------------------------------------------------------
public static final String GF_New_Sto_Unit =
	ResourceTranslator.translateDefaultBundle("JnBstoGF0000", "vrts/nbu/images/newstunit_16.gif" );

/**
 * Image paths go through the same translation call as the texts, so a bundle entry under one of
 * these keys replaces the path that is loaded.
 */
public static final String GF_New_Sto_Unit_Group =
	ResourceTranslator.translateDefaultBundle("JnBstoGF0001", "vrts/nbu/images/newstunitgroup_16.gif" );

public static final String GF_Refresh =
	ResourceTranslator.translateDefaultBundle("JnBstoGF0002", "vrts/nbu/images/refreshs.gif" );

public static final String GF_Help =
	ResourceTranslator.translateDefaultBundle("JnBstoGF0003", "vrts/nbu/images/helps.gif" );


// convert graphic names to URLs
public static final URL URL_GF_New_Sto_Unit = Util.getURL( GF_New_Sto_Unit );
/**
 * These URL constants must stay below the GF declarations they read, because Java rejects a
 * simple-name reference in an initializer to a field declared later in the same type.
 */
public static final URL URL_GF_New_Sto_Unit_Group = Util.getURL( GF_New_Sto_Unit_Group );
/**
 * Built from GF_Refresh after that field has been set, so it reflects whatever path the
 * translation call returned.
 */
public static final URL URL_GF_Refresh = Util.getURL( GF_Refresh );
public static final URL URL_GF_Help = Util.getURL( GF_Help );


//Local ( L ) Strings
//-----------------------------------------------------------
public static final String LBc_Name_s =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0000", "Name(s):" );

/**
 * Labels named LBc_ end in a colon and sit in front of an input widget; the LB_ texts further down
 * carry no colon.
 */
public static final String LBc_Media_server =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0001", "Media server:" );

public static final String LBc_Absolute_pathname_to_directory =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0002", "Absolute pathname to directory:" );

public static final String LBc_Storage_unit_type =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0003", "Storage unit type:" );

public static final String LBc_Robot_type =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0004", "Robot type:" );

public static final String LBc_Drive_density =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0005", "Drive density:" );

public static final String LBc_Maximum_fragment_size =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0006", "Maximum fragment size:" );

public static final String LBc_Robot_number =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0007", "Robot number:" );

public static final String LBc_Maximum_concurrent_jobs =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.PD08", "Maximum concurrent jobs:" );

public static final String LBc_NDMP_host =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0009", "NDMP host:" );

public static final String LBc_Maximum_concurrent_drives =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0010", "Maximum concurrent drives:" );

public static final String LBc_Max_multiplexing_per_drive =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0011", "Maximum multiplexing per drive:" );

public static final String LBc_Storage_unit_name =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0012", "Storage unit name:" );

/**
 * This label and the next two read as the start of a phrase that the adjacent widget completes, so
 * they end in "to:".
 */
public static final String LBc_Limit_concurrent_drives_to =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0013", "Limit concurrent drives to:" );

public static final String LBc_fragment_size_to =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0014", "Limit fragment size to:" );

public static final String LBc_concurrent_jobs_to =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0015", "Limit concurrent jobs to:" );

public static final String LBc_Enter_media_server_name =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0016", "Enter the media server name:" );

public static final String LBc_Storage_unit_group_name =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0017", "Storage unit group name:" );

public static final String LBc_Storage_units_in_group =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0018", "Storage units in the group:" );

public static final String LBc_Storage_units_not_in_group =
	ResourceTranslator.translateDefaultBundle( "JnBstoL.0019", "Storage units not in the group:" );

/**
 * Texts without a colon, used as check box text, group headings or prompts rather than in front of
 * a field.
 */
public static final String LB_On_demand_only =
	ResourceTranslator.translateDefaultBundle( "JnBstoLBPG00", "On demand only" );

public static final String LB_Device_Properties =
	ResourceTranslator.translateDefaultBundle( "JnBstoLBPG01", "Device Properties" );

public static final String LB_Limits =
	ResourceTranslator.translateDefaultBundle( "JnBstoLBPG02", "Limits" );

/**
 * The confirmation prompts contain no placeholder, so the names of the items to delete have to be
 * shown beside the text rather than inside it.
 */
public static final String LB_Delete_Storage_Units =
	ResourceTranslator.translateDefaultBundle( "JnBstoLBPG03", "Delete the following storage units?" );

public static final String LB_Delete_Storage_Unit_Groups =
	ResourceTranslator.translateDefaultBundle( "JnBstoLBPG04", "Delete the following storage unit groups?" );


/**
 * All three occurrences of {0} take the same first argument, so the caller passes one value, the
 * group name, and it appears three times. The two newline pairs leave a blank line before the
 * question.
 */
public static final String LB_Delete_Storage_Unit_Group =
	ResourceTranslator.translateDefaultBundle(
		"JnBstoLBPG05",
		"You are about to delete all members from storage " +
		"unit group {0}.  If you continue, storage unit " +
		"group {0} itself will be deleted.\n\n" +
		"Do you want to continue and delete storage unit " +
		"group {0}?"
	);

// Formatted ( FMT )
//-----------------------------------------------------------
public static final String FMT_CHANGE_DIALOG_TITLE =
	ResourceTranslator.translateDefaultBundle(
		"JnBstoSS0003","Change Storage Unit - {0}"
	);

/**
 * {0} takes the name of the storage unit being copied, giving a title such as "Copy Storage Unit -
 * disk1" for the argument disk1.
 */
public static final String FMT_COPY_DIALOG_TITLE =
	ResourceTranslator.translateDefaultBundle(
		"JnBstoSS0004", "Copy Storage Unit - {0}"
	);

/**
 * {0} takes the master server name, giving text such as "Storage Units on Master Server m1".
 */
public static final String FMT_Storage_Units_on_Master_Server_0 =
	ResourceTranslator.translateDefaultBundle( "JnBstoSS0008","Storage Units on Master Server {0}" );

public static final String FMT_Storage_Unit_Grps_on_Master_Server_0 =
	ResourceTranslator.translateDefaultBundle( "JnBstoSS0009","Storage Unit Groups on Master Server {0}" );

/**
 * Takes two arguments in a fixed order: {0} is the member count and {1} the group name. For
 * example, 3 and G give "3 Storage Unit(s) in Storage Unit Group G"; swapping them would produce
 * "G Storage Unit(s) in Storage Unit Group 3".
 */
public static final String FMT_Storage_Units_in_Storage_Unit_Group =
	ResourceTranslator.translateDefaultBundle( "JnBstoSS0010","{0} Storage Unit(s) in Storage Unit Group {1}" );

/**
 * {0} is the group name. The blank lines split the message into a warning line, the cause and the
 * instruction to pick entries from the list.
 */
public static final String FMT_Invalid_SU_Group =
	ResourceTranslator.translateDefaultBundle(
		"JnBstoSS0011",
		"WARNING: Invalid storage unit group " +
		"configuration.\n\nStorage unit group {0} " +
		"contains storage unit(s) that do not exist." +
		"\n\nTo delete non-existent storage unit(s) " +
		"from the group, select the storage unit(s) " +
		"in the list below."
	);

public static final String FMT_Storage_Units_From_Group =
	ResourceTranslator.translateDefaultBundle(
		"JnBstoSS0012",
		"Delete the following storage units from " +
		"group {0}?"
	);

/**
 * {0} takes the error text, which appears after a blank line below the fixed sentence.
 */
public static final String FMT_ERROR_Unable_to_Change_SU_Config =
	ResourceTranslator.translateDefaultBundle(
		"JnBstoSS0013",
		"Unable to make storage unit configuration changes " +
		"due to the following error:\n\n{0}"
	);

/**
 * Same layout as the message above, with the error text placed in {0} after a blank line.
 */
public static final String FMT_ERROR_Unable_retrieve_media_servers =
	ResourceTranslator.translateDefaultBundle(
		"JnBstoSS0014",
		"Unable to get the list of media servers due to the " +
		"following error.\n\n{0}"
);

// Errors (ERROR)
//-----------------------------------------------------------
public static final String ERRORp_0_is_invalid =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0000","{0} is invalid."
	);

/**
 * Like ERRORp_0_is_invalid above, {0} takes the name of the missing item; the argument "Host"
 * gives "Host is not specified."
 */
public static final String ERRORp_0_is_not_specified =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0001", "{0} is not specified."
	);

public static final String ERROR_DEFAULT =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0002", "Miscellaneous failure."
	);

/**
 * The escaped quotes put literal quotation marks around the name, so the argument disk1 gives: The
 * storage unit "disk1" already exists. Choose another name.
 */
public static final String ERROR_Exists_0_Choose_another_name =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0003",
		"The storage unit \"{0}\" already exists. " +
		"Choose another name."
	);

public static final String ERROR_Unit_0_could_not_be_found =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0004", "The storage unit \"{0}\" could not be found."
	);

/**
 * Worded as a database error rather than an input error, covering a stored type value that cannot
 * be interpreted.
 */
public static final String ERROR_INV_SUTYPE =
    ResourceTranslator.translateDefaultBundle(
		"JnBERsto0005", "Error in database: Invalid storage unit type."
	);

public static final String ERROR_INVALID_HOST =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0006", "Host is invalid."
	);

public static final String ERROR_INVALID_HOSTNAME =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0007", "Hostname is invalid."
	);

public static final String ERROR_NO_HOST =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0008", "Host is unknown."
	);

public static final String ERROR_INVALID_INPUT =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0009", "Invalid input."
	);

public static final String ERROR_NO_NDMP =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0010", "NDMP storage units are not supported."
	);

public static final String ERROR_BLANK_CHANGE_HOST =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0011", "No host specified."
	);

public static final String ERROR_NO_STO_UNIT_SELECTED =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0012", "No storage unit selected."
	);

public static final String ERROR_POS_INT =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0013", "Enter a positive integer."
	);

public static final String ERROR_VALID_NAME =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0015", "Enter a valid storage unit name."
	);

public static final String ERROR_MEDIA_SERVER_NAME =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0016", "Select or enter a valid media server name."
	);

public static final String ERROR_PATH =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0017", "Enter a valid path to be used for the disk storage unit."
	);

public static final String ERROR_ENTITY_EXISTS =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0018",
		"Storage unit already exists.\n\n" +
		"A storage unit already exists which has the " +
		"same name or definition (such as robot type " +
		"and density, or pathname to directory)."
	);

/**
 * The permitted range of 20 MB to 2000 MB is stated in the text itself, so a changed range needs a
 * matching edit to both this default and its bundle entry.
 */
public static final String ERROR_FRAG_DISK =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0019",
		"The value for the maximum fragment size must " +
		"be from 20 MB to 2000 MB."
	);

/**
 * This message states only a lower bound of 50 MB, in contrast to the closed range in
 * ERROR_FRAG_DISK above.
 */
public static final String ERROR_FRAG_MM =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0020",
		"The value for the maximum fragment size must be " +
		"50 MB or greater."
	);

public static final String ERROR_SERVER_DOWN =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0021",
		"Unable to connect to server; server may be down."
	);

public static final String ERROR_INCOMPLETE_REFRESH =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0022",
		"Unable to retrieve complete data."
	);

/**
 * Ends in a colon with no placeholder, so the host names have to be shown after this text rather
 * than substituted into it.
 */
public static final String ERROR_DEVICEHOST_INFO_INCOMPLETE =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0023",
		"Unable to retrieve complete information for the hosts:"
	);

public static final String ERROR_NDMP_HOST_NAME =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0025",
		"Enter a valid NDMP host name."
	);

public static final String ERROR_SELECT_ROBOT_TYPE =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0026",
		"Select the robot type."
	);

public static final String ERROR_SELECT_DRIVE_DENSITY =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0027",
		"Select the drive density."
	);

public static final String ERROR_VALID_GROUP_NAME =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0028",
		"Enter a valid storage unit group name."
	);

/**
 * Shown when no storage unit exists at all, since a group cannot be created without members to
 * choose from.
 */
public static final String ERROR_NO_STORAGE_UNITS =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0029",
		"At least one Storage Unit needs to be created before creating a Storage Unit Group"
	);

/**
 * Covers the case where storage units exist but none has been moved into the new group.
 */
public static final String ERROR_NO_SUS_CHOSEN =
	ResourceTranslator.translateDefaultBundle(
		"JnBERsto0030",
		"Add a Storage Unit to the new Storage Unit Group"
	);

// Strings
//-----------------------------------------------------------
public static final String ST_megabytes =
        ResourceTranslator.translateDefaultBundle(
                "JnBSTsto0000", "megabytes"
        );

/**
 * The angle brackets are literal characters in the displayed text, not markup.
 */
public static final String ST_Unknown_Type =
        ResourceTranslator.translateDefaultBundle(
                "JnBSTsto0001", "<UNKNOWN TYPE>"
        );

// Button (BT) Strings
//-----------------------------------------------------------
public static final String BT_Increase_Priority =
   ResourceTranslator.translateDefaultBundle(
	"JnBBTsto0000", "Increase Priority"
);

/**
 * Paired with BT_Increase_Priority, using the next key in the same JnBBTsto sequence.
 */
public static final String BT_Decrease_Priority =
   ResourceTranslator.translateDefaultBundle(
	"JnBBTsto0001", "Decrease Priority"
);

}   // End of LocalizedConstants Interface
