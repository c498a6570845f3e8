/*
 * Holds the user-visible text, image paths and image URLs for the device and media administration
 * screens. Each String comes from one ResourceTranslator.translateDefaultBundle call given a
 * lookup key and an English text. These calls are not compile-time constants, so every field is
 * computed when the interface is first initialized, in textual order, and all readers share the
 * resulting objects from then on. The URL fields pass resolved image path strings from earlier
 * fields to Util.getURL, so each image URL follows whatever the lookup returns for its path key.
 * Strings holding {n} placeholders are message patterns that later code fills with arguments.
 */
package vrts.nbu.admin.common;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 * Code reaches these names by implementing the interface or by qualified reference such as
 * LocalizedConstants.LB_DEFAULT. Because it extends MMLocalizedConstants, inherited fields are
 * also reachable through this type. A field declared here with the same simple name as an
 * inherited one would hide the inherited one for every reader that goes through this type.
 */
public interface LocalizedConstants extends MMLocalizedConstants {

    /**
     * The key string, not the field name, is the argument that selects the text, so a field can be
     * renamed without touching its lookup. This title repeats the English wording of
     * TT_Start_Stop_Media_Manager_Device_Daemon and, apart from the ellipsis and bar suffix, of
     * MNe_Start_Stop_Media_Manager_Device_Daemon. The three use different keys (DG0000, TT__01,
     * M.0003), so each is looked up independently.
     */
    public final static String DG_Start_Stop_Media_Manager_Device_Daemon = ResourceTranslator
            .translateDefaultBundle("JnBcomDG0000", "Stop/Restart Media Manager Device Daemon");

    // robot inventory dialog
    public final static String DG_ROBOT_INVENTORY = ResourceTranslator
            .translateDefaultBundle("JnBcomDG0001", "Robot Inventory");

    /**
     * Dialog titles in this group use keys numbered JnBcomDG0000 upward. Two fields that passed
     * the same key would receive the same looked-up value even with different English text, so a
     * new title needs its own key.
     */
    public final static String DG_UPDATE_OPTIONS = ResourceTranslator
            .translateDefaultBundle("JnBcomDG0002", "Update Options");

    // settings
    public final static String DG_BARCODE_RULES = ResourceTranslator.translateDefaultBundle(
            "JnBcomDG0003", "Barcode Rules");

    /**
     * This is the dialog title for the mapping tables whose explanatory paragraphs are the five
     * LB_*_media_mappings_descriptive_text fields and whose column headings are the
     * LB_*_Media_Type labels further down.
     */
    public final static String DG_MEDIA_TYPE_MAPPINGS = ResourceTranslator.translateDefaultBundle(
            "JnBcomDG0004", "Media Type Mappings");

    /**
     * The English words match LB_Media_Id_Prefix, but this title uses key JnBcomDG0005 and the
     * label uses JnBcomLB0046. The two lookups are separate and may return different texts.
     */
    public final static String DG_MEDIA_ID_PREFIX = ResourceTranslator.translateDefaultBundle(
            "JnBcomDG0005", "Media ID Prefix");

    /**
     * The Add, Change and Delete titles for barcode rules (DG0006 to DG0008) mirror the
     * generation-rule titles at DG0010 to DG0012. Dialogs that handle both rule kinds pick from
     * matching pairs.
     */
    public final static String DG_NEW_BARCODE_RULE = ResourceTranslator.translateDefaultBundle(
            "JnBcomDG0006", "Add a New Barcode Rule");

    public final static String DG_CHANGE_BARCODE_RULE = ResourceTranslator.translateDefaultBundle(
            "JnBcomDG0007", "Change Barcode Rule");

    public final static String DG_DELETE_BARCODE_RULES = ResourceTranslator.translateDefaultBundle(
            "JnBcomDG0008", "Delete Barcode Rules");

    /**
     * This is the title for the generation-rule settings. The explanatory paragraphs
     * LB_MediaIdGenerationPanel_text and LB_MediaIdGenerationDialog_text, and the column headings
     * CH_Barcode_length and CH_Media_ID_generation_rule, belong to the same screens.
     */
    public final static String DG_MEDIA_ID_GENERATION = ResourceTranslator.translateDefaultBundle(
            "JnBcomDG0009", "Media ID Generation");

    public final static String DG_NEW_GENERATION_RULE = ResourceTranslator.translateDefaultBundle(
            "JnBcomDG0010", "Add a Media ID Generation Rule");

    public final static String DG_DELETE_GENERATION_RULES = ResourceTranslator
            .translateDefaultBundle("JnBcomDG0011", "Delete Media ID Generation Rules");

    public final static String DG_CHANGE_GENERATION_RULE = ResourceTranslator
            .translateDefaultBundle("JnBcomDG0012", "Change Media ID Generation Rule");

    // drive config page
    public final static String DG_GLOBAL_DEVICE_DATABASE_ERROR = ResourceTranslator
            .translateDefaultBundle("JnBcomDG0013", "Global Device Database Error");

    /**
     * This is the drive details title. ERRORMSG_CANT_DISPLAY_DRV_DETAILS and
     * ERRORMSG_MISMATCHED_GDBHOST near the end report the failure cases for the same drive-detail
     * view.
     */
    public final static String DG_Drive_Details = ResourceTranslator.translateDefaultBundle(
            "JnBcomDG0014", "Drive Details");

    /**
     * Label keys in this group run from JnBcomLB0001 upward. The refresh-preference strings here,
     * together with FMT_Refresh_preferences_text1 further down, make up one preferences panel's
     * text.
     */
    public final static String LB_Enable_automatic_refresh = ResourceTranslator
            .translateDefaultBundle("JnBcomLB0001", "Enable automatic refresh");

    /**
     * The field name carries "text2" because its companion FMT_Refresh_preferences_text1 lives in
     * the message-format group. That companion holds number placeholders, while this sentence has
     * none.
     */
    public final static String LB_Refresh_preferences_text2 = ResourceTranslator
            .translateDefaultBundle(
                    "JnBcomLB0002",
                    "Device monitor will automatically increase the refresh rate if the data can not be refreshed within the specified period.");

    public final static String LB_Refresh_display_every = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0003", "Refresh display every");

    /**
     * The wizard labels from LB0004 to LB0014 are the page titles and instructions of a multi-page
     * analysis wizard: welcome, host selection, a page shown while analysis runs, and results.
     * ERRORMSG_UNABLE_TO_START_CRAWL_WIZARD is the message for when it cannot open.
     */
    public final static String LB_Welcome_Wizard_Text = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0004", "This wizard will analyze the device configuration on one or more device hosts.");

    public final static String LB_Welcome_Wizard = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0005", "Welcome to the Configuration Analyzer");

    public final static String LB_Perform_Page = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0006", "Drive Configuration Analysis");

    /**
     * The English text keeps two spaces after the first sentence. It is returned as given, so any
     * spacing change belongs in the text itself.
     */
    public final static String LB_Crawl_Performing = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0007", "Analysis being performed.  Please wait.");

    public final static String LB_Drive_Properties = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0008", "Drive Properties");

    public final static String LB_Select_Device_Host = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0009", "Select Device Hosts");

    public final static String LB_Specify_Hosts = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0010", "Specify the hosts on which to analyze the device configuration.");

    public final static String LB_To_Begin_Analysis = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0011",
            "To begin the device configuration analysis, click Next.");

    public final static String LB_Wait_for_Analysis = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0012",
            "Wait while the device configuration analysis is performed.");

    public final static String LB_View_analysis_results = ResourceTranslator
            .translateDefaultBundle("JnBcomLB0013",
                    "View the results of the device configuration analysis.");

    public final static String LB_Configuration_Analyzer = ResourceTranslator
            .translateDefaultBundle("JnBcomLB0014", "Configuration Analyzer");

    /**
     * LB0015 to LB0022 label the robot inventory dialog. The four operation labels at LB0017 to
     * LB0020 correspond one to one with the ST_Operation_* status strings at ST2000 to ST2003.
     */
    public final static String LB_Select_a_robot = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0015", "Select robot");

    /**
     * The whole explanatory paragraph is a single value with no line breaks. Any wrapping has to
     * come from the component that displays it.
     */
    public final static String LB_BarcodeRulesPanel_text = ResourceTranslator
            .translateDefaultBundle("JnBcomLB0016", "A barcode rule specifies criteria for creating volume database entries for new robotic media added with the Update Volume Configuration feature.  If the barcode tag and the media type match, then the new volume's database entry is created with the properties specified by the barcode rule.");

    public final static String LB_Show_contents_of_robot = ResourceTranslator
            .translateDefaultBundle("JnBcomLB0017", "Show contents of robot.");

    public final static String LB_Compare_robot_contents_with_volume_configuration = ResourceTranslator
            .translateDefaultBundle("JnBcomLB0018",
                    "Compare robot contents with volume configuration.");

    public final static String LB_Preview_volume_configuration_update = ResourceTranslator
            .translateDefaultBundle("JnBcomLB0019", "Preview volume configuration update.");

    public final static String LB_Perform_volume_configuration_update = ResourceTranslator
            .translateDefaultBundle("JnBcomLB0020", "Perform volume configuration update.");

    public final static String LB_Empty_inport_prior_to_update = ResourceTranslator
            .translateDefaultBundle("JnBcomLB0021", "Empty media access port prior to update");

    public final static String LB_Select_inventory_operation = ResourceTranslator
            .translateDefaultBundle("JnBcomLB0022", "Select inventory operation");

    /**
     * Five near-identical paragraphs follow, one per robot family, each under its own key (LB0023
     * to LB0027). They are fixed strings rather than one pattern with a placeholder, so a wording
     * change has to be made in every one of them.
     */
    public final static String LB_ACS_media_mappings_descriptive_text = ResourceTranslator
            .translateDefaultBundle(
                    "JnBcomLB0023",
                    "The following media type mappings specify the Media Manager media types to which NetBackup will map the ACS media types when updating the volume data in the specified robot.  (The ACS media types come from the ACSLS software.)");

    public final static String LB_TLH_media_mappings_descriptive_text = ResourceTranslator
            .translateDefaultBundle(
                    "JnBcomLB0024",
                    "The following media type mappings specify the Media Manager media types to which NetBackup will map the TLH media types when updating the volume data in the specified robot.  (The TLH media types come from the IBM Automated Tape Library software.)");

    public final static String LB_TLM_media_mappings_descriptive_text = ResourceTranslator
            .translateDefaultBundle(
                    "JnBcomLB0025",
                    "The following media type mappings specify the Media Manager media types to which NetBackup will map the TLM media types when updating the volume data in the specified robot.  (The TLM media types come from the DAS Server software.)");

    public final static String LB_LMF_media_mappings_descriptive_text = ResourceTranslator
            .translateDefaultBundle(
                    "JnBcomLB0026",
                    "The following media type mappings specify the Media Manager media types to which NetBackup will map the LMF media types when updating the volume data in the specified robot.  (The LMF media types come from the Fujitsu Library Management Facility software.)");

    public final static String LB_RSM_media_mappings_descriptive_text = ResourceTranslator
            .translateDefaultBundle(
                    "JnBcomLB0027",
                    "The following media type mappings specify the Media Manager media types to which NetBackup will map the RSM media types when updating the volume data in the specified robot.  (The RSM media types come from the Removable Storage Management interface.)");

    /**
     * LB_RSM_Media_Type, LB_ACS_Media_Type, LB_TLM_Media_Type, LB_TLH_Media_Type and
     * LB_LMF_Media_Type label the robot-side column of a mapping table, and
     * LB_Media_Manager_Media_Type labels the other column. LB_Drive_Status sits among them with
     * key LB0029.
     */
    public final static String LB_RSM_Media_Type = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0028", "RSM Media Type");

    public final static String LB_Drive_Status = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0029", "Drive Status");

    public final static String LB_ACS_Media_Type = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0030", "ACS Media Type");

    public final static String LB_TLM_Media_Type = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0031", "TLM Media Type");

    public final static String LB_TLH_Media_Type = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0032", "TLH Media Type");

    public final static String LB_LMF_Media_Type = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0033", "LMF Media Type");

    public final static String LB_Media_Manager_Media_Type = ResourceTranslator
            .translateDefaultBundle("JnBcomLB0034", "Media Manager Media Type");

    public final static String LB_Use_barcode_rules = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0035", "Use barcode rules");

    /**
     * LB_DEFAULT, LB_AUTO_GENERATE, LB_NO_VOLUME_GROUP and LB_NOT_USED are upper-case display
     * values, not sentences. Each goes through the same lookup as every other label, so the text
     * shown can differ from the English given here.
     */
    public final static String LB_DEFAULT = ResourceTranslator.translateDefaultBundle("JnBcomLB0036",
            "DEFAULT");

    public final static String LB_New_media_only = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0037", "New media should be created with the following settings.");

    public final static String LB_AUTO_GENERATE = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0038", "AUTO-GENERATE");

    public final static String LB_NO_VOLUME_GROUP = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0039", "NO VOLUME GROUP");

    public final static String LB_NOT_USED = ResourceTranslator.translateDefaultBundle("JnBcomLB0040",
            "NOT USED");

    /**
     * The two \n escapes put a blank line between the main sentence and the parenthesised note, so
     * the value arrives as two paragraphs.
     */
    public final static String LB_Use_a_media_ID_prefix = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0041",
            "Use a media ID prefix for media with unreadable barcodes or if the robot does not support barcodes.\n\n(If not checked, the operation will fail if any media does not have a readable barcode or the robot does not support barcodes.)");

    public final static String LB_Use_media_ID_prefix_for_this_session = ResourceTranslator
            .translateDefaultBundle("JnBcomLB0042",
                    "Specify the media ID prefix for current session only.");

    /**
     * The prefix-choice labels from LB0042 to LB0048, together with LBc_Media_ID_prefix,
     * LBc_New_media_ID_prefix and FMT_The_current_default_prefix, make up the texts of the media
     * ID prefix selection dialog.
     */
    public final static String LB_Select_from_current_media_ID_prefix_list = ResourceTranslator
            .translateDefaultBundle("JnBcomLB0043",
                    "Choose from the media ID prefix list (stored in vm.conf file).");

    public final static String LB_Default_prefix_is_last_in_vm_conf = ResourceTranslator
            .translateDefaultBundle(
                    "JnBcomLB0044",
                    "The default prefix is the last prefix listed in the vm.conf file.  If none are listed, the default prefix is the letter A.");

    public final static String LB_Choose_Prefix = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0045", "Choose Prefix");

    public final static String LB_Media_Id_Prefix = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0046", "Media ID Prefix");

    public final static String LB_Specify_prefix = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0047", "Specify the media ID prefix.");

    public final static String LB_Use_default_prefix = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0048", "Use the default media ID prefix.");

    public final static String LB_MediaIdGenerationPanel_text = ResourceTranslator
            .translateDefaultBundle("JnBcomLB0049",
                    "Media ID generation rules allow you to manage your barcodes if you do not want to use the default rule for media ID generation.");

    /**
     * The value uses \n\n twice, giving three paragraphs: the rule format, a single-position
     * example, and the # insertion example with a sample rule. The # and colons are plain
     * characters here, not message placeholders.
     */
    public final static String LB_MediaIdGenerationDialog_text = ResourceTranslator
            .translateDefaultBundle(
                    "JnBcomLB0050",
                    "A rule consists of a maximum of six fields delimited by colons. Numbers in the fields of the rule define the positions of the characters in the barcode that are to be extracted.\n\nFor example, 2 extracts the second character from the barcode (numbering from the left).\n\nCharacters prefixed by # in a field result in that character being inserted in that position in the generated media ID. For example, #N:2:4:6:9");

    /**
     * The two "missing" labels (LB0051, LB0052) name the discrepancy kinds that can appear in the
     * list described by FMT_GlobalDatabaseErrorDialog_text.
     */
    public final static String LB_Global_Database_Entry_missing = ResourceTranslator
            .translateDefaultBundle("JnBcomLB0051", "Global Database Entry missing");

    public final static String LB_Device_Host_Entry_missing = ResourceTranslator
            .translateDefaultBundle("JnBcomLB0052", "Device Host Entry missing");

    /**
     * This is a progress label shown while the device daemon starts. The daemon's short name in
     * parentheses is part of the text.
     */
    public final static String LB_Starting_ltid = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0053", "Starting the Media Manager device daemon (ltid)...");

    public final static String LB_Robotic_Library = ResourceTranslator.translateDefaultBundle(
            "JnBcomLB0054", "Robotic Library");

    public final static String LB_TLM_TLH = ResourceTranslator.translateDefaultBundle("JnBcomLB0055",
            "TLM/TLH");

    public final static String LB_Options = ResourceTranslator.translateDefaultBundle("JnBcomLB0056",
            "Options");

    /**
     * LB_NSU uses an abbreviated field name. Only its key JnBcomLB0057 and its text tie it to the
     * option it labels.
     */
    public final static String LB_NSU = ResourceTranslator.translateDefaultBundle("JnBcomLB0057",
            "Eject standalone media");

    public final static String LB_Verbose = ResourceTranslator.translateDefaultBundle("JnBcomLB0058",
            "Enable verbose logging");

    // --------------------------------------------------------------------------
    // single line string literals
    // --------------------------------------------------------------------------

    // robot general
    public final static String LBc_Robots_volume_database_host = ResourceTranslator
            .translateDefaultBundle("JnBcomL.0000", "Robot's volume database host:");

    /**
     * Single-line labels use the key prefix JnBcomL. with a dot where other sections use two
     * letters, and their texts end in a colon because each is placed before a value or a control.
     */
    public final static String LBc_Media_moved_into_robot_assign_to_volume_group = ResourceTranslator
            .translateDefaultBundle("JnBcomL.0001",
                    "Media which have been moved into or within the robot should be assigned to the volume group:");

    /**
     * This label and the one above are a pair of volume-group prompts, one for media moved into or
     * within the robot and one for media removed from it. The three GF_move_media_* images further
     * down cover the same three movements.
     */
    public final static String LBc_Media_removed_from_robot_assign_to_volume_group = ResourceTranslator
            .translateDefaultBundle("JnBcomL.0002",
                    "Media which have been removed from the robot should be assigned to the volume group:");

    // robot settings
    public final static String LBc_If_set_options_override_barcode_rules = ResourceTranslator
            .translateDefaultBundle("JnBcomL.0003",
                    "If set, the following options will apply to all new volumes created and will override any barcode rules:");

    public final static String LBc_Media_ID_prefix = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0004", "Media ID prefix:");

    public final static String LBc_New_media_ID_prefix = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0005", "New media ID prefix:");

    /**
     * LBc_Barcode_length and LBc_Media_ID_generation_rule are the colon-ended form labels.
     * CH_Barcode_length and CH_Media_ID_generation_rule are the same words without colons under
     * their own CH keys, used as table headings.
     */
    public final static String LBc_Barcode_length = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0007", "Barcode length:");

    public final static String LBc_Media_ID_generation_rule = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0008", "Media ID generation rule:");

    // drive config page
    public final static String LBc_Drive_Comment = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0010", "Drive Comment:");

    public final static String LBc_Device_Name = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0011", "Device Name:");

    public final static String LBc_Request_ID = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0012", "Request ID:");

    public final static String LBc_Cleaning_Frequency = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0013", "Cleaning Frequency:");

    public final static String LBc_Last_Time_Cleaned = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0014", "Last Time Cleaned:");

    public final static String LBc_Drive_Name = ResourceTranslator.translateDefaultBundle("JnBcomL.0015",
            "Drive Name:");

    public final static String LBc_Device_Host = ResourceTranslator.translateDefaultBundle("JnBcomL.0016",
            "Device Host:");

    public final static String LBc_No_Rewind_Device = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0017", "No Rewind Device:");

    public final static String LBc_World_Wide_ID = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0018", "World Wide ID:");

    public final static String LBc_Drive_Index = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0019", "Drive Index:");

    public final static String LBc_Serial_Number = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0020", "Serial Number:");

    public final static String LBc_Drive_Path = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0021", "Drive Path:");

    public final static String LBc_Robot_Number = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0022", "Robot Number:");

    public final static String LBc_Robot_Drive_Number = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0023", "Robot Drive Number:");

    public final static String LBc_Robot_Type = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0024", "Robot Type:");

    public final static String LBc_Drive_Type = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0025", "Drive Type:");

    public final static String LBc_Inquiry_String = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0026", "Inquiry String:");

    public final static String LBc_Vendor_Drive_Name = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0027", "Vendor Drive Name:");

    public final static String LBc_Volume_Header_Device_Path = ResourceTranslator
            .translateDefaultBundle("JnBcomL.0028", "Volume Header Device Path:");

    /**
     * The labels from L.0030 to L.0037 are indented with tabs rather than spaces. That affects
     * only the source layout, not the values.
     */
    public final static String LBc_Shared = ResourceTranslator.translateDefaultBundle("JnBcomL.0029",
            "Shared:");

	public final static String LBc_ACS = ResourceTranslator.translateDefaultBundle(
			"JnBcomL.0030", "ACS:");

	public final static String LBc_LSM = ResourceTranslator.translateDefaultBundle(
			"JnBcomL.0031", "LSM:");

	public final static String LBc_Panel = ResourceTranslator.translateDefaultBundle(
			"JnBcomL.0032", "Panel:");

	public final static String LBc_Label = ResourceTranslator.translateDefaultBundle(
			"JnBcomL.0033", "Label:");

	public final static String LBc_Writable = ResourceTranslator.translateDefaultBundle(
			"JnBcomL.0034", "Writable:");

	public final static String LBc_Control = ResourceTranslator.translateDefaultBundle(
			"JnBcomL.0035", "Control:");

	public final static String LBc_Volume_Database_Host = ResourceTranslator.translateDefaultBundle(
			"JnBcomL.0036", "Volume Database Host:");

	public final static String LBc_Assigned_Host = ResourceTranslator.translateDefaultBundle(
			"JnBcomL.0037", "Assigned Host:");

    public final static String LBc_RVSN = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0038", "Recorded Media ID:");

    public final static String LBc_EVSN = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0039", "External Media ID:");

    /**
     * This prompt text is the colon-ended label for an input that edits the value shown under
     * LBc_Drive_Comment.
     */
    public final static String LBc_Enter_drive_comment = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0040", "Enter drive comment:");

    /**
     * The "(s)" in the text covers one or many sharing hosts. No pluralisation is applied, because
     * the value takes no arguments.
     */
    public final static String LBc_Shared_Drive_Hosts = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0041", "Shared Drive Host(s):");

    public final static String LBc_Label_media_local_host = ResourceTranslator.translateDefaultBundle(
            "JnBcomL.0042", "Label optical media (local host only):");

    // --------------------------------------------------------------------------
    // column headings
    // --------------------------------------------------------------------------
    public final static String CH_Barcode_length = ResourceTranslator
            .translateDefaultBundle("JnBcomCH0001", "Barcode length");

    /**
     * Column headings use keys JnBcomCH0001 upward and carry no trailing colon, unlike the LBc
     * labels that share their words, such as LBc_Device_Name and CH_Device_Name.
     */
    public final static String CH_Media_ID_generation_rule = ResourceTranslator
            .translateDefaultBundle("JnBcomCH0002", "Media ID generation rule");

    public final static String CH_Device_Name = ResourceTranslator.translateDefaultBundle("JnBcomCH0003",
            "Device Name");

    public final static String CH_Reason = ResourceTranslator.translateDefaultBundle("JnBcomCH0004",
            "Reason");

    public final static String CH_Control = ResourceTranslator.translateDefaultBundle("JnBcomCH0005",
            "Control");

    public final static String CH_Drive = ResourceTranslator.translateDefaultBundle("JnBcomCH0006",
            "Drive");

    public final static String CH_Host_Name = ResourceTranslator.translateDefaultBundle("JnBcomCH0007",
            "Host Name");

    public final static String CH_Drive_Name = ResourceTranslator.translateDefaultBundle("JnBcomCH0008",
            "Drive Name");

    public final static String CH_Drive_Index = ResourceTranslator.translateDefaultBundle(
            "JnBcomCH0009", "Drive Index");

    // --------------------------------------------------------------------------
    // graphic file names for large graphics
    // --------------------------------------------------------------------------
    public final static String GF_device_wizard =
            ResourceTranslator.translateDefaultBundle("JnBcomGF1000",
                    "vrts/nbu/images/waterConfDevices.gif");

    /**
     * Image path values are relative resource-style paths with no leading slash. Because they go
     * through the same lookup as text, the resolved path for a key can differ from the English
     * default given here, and any URL built from it follows that resolved value.
     */
    public final static String GF_move_media_out =
            ResourceTranslator.translateDefaultBundle("JnBcomGF1001",
                    "vrts/nbu/images/mv-mediaout.gif");

    public final static String GF_move_media_within =
            ResourceTranslator.translateDefaultBundle("JnBcomGF1002",
                    "vrts/nbu/images/mv-mediawithin.gif");

    public final static String GF_move_media_into =
            ResourceTranslator.translateDefaultBundle("JnBcomGF1003",
                    "vrts/nbu/images/mv-mediainto.gif");

    /**
     * GF_drive_cleaning is turned into a URL at URL_GF_drive_cleaning. GF_drive_checked, the three
     * GF_move_media_* paths and the two GF_Media_Vol_* paths stay plain path strings, so callers
     * of those build their own URL or resource lookup.
     */
    public final static String GF_drive_checked = ResourceTranslator.translateDefaultBundle(
            "JnBcomGF1004", "vrts/nbu/images/drive-m.gif");

    public final static String GF_drive_cleaning = ResourceTranslator.translateDefaultBundle(
            "JnBcomGF1005", "vrts/nbu/images/drivecleanings.gif");

    public final static String GF_Media_Vol_Group = ResourceTranslator.translateDefaultBundle(
            "JnBcomGF1006", "vrts/nbu/images/mediamgmtvolgroups.gif");

    public final static String GF_Media_Vol_Pool = ResourceTranslator.translateDefaultBundle(
            "JnBcomGF1007", "vrts/nbu/images/mediamgmtvolpools.gif");

    // --------------------------------------------------------------------------
    // graphic file names for large leaf graphic file names
    // --------------------------------------------------------------------------

    public final static String GFl_barcode_rule = ResourceTranslator.translateDefaultBundle(
            "JnBcomGl1000", "vrts/nbu/images/barcoderulel.gif");

    /**
     * Leaf image keys use the prefix JnBcomGl, a lower-case l, where small-image keys use Gs.
     * Neither leaf path has a URL field in this interface.
     */
    public final static String GFl_media_type_mapping = ResourceTranslator.translateDefaultBundle(
            "JnBcomGl1001", "vrts/nbu/images/mediamappingl.gif");

    // --------------------------------------------------------------------------
    // graphic file names for small graphics
    // --------------------------------------------------------------------------

    public final static String GFs_volume = ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0001", "vrts/nbu/images/tapes.gif");

    /**
     * GFs_Device_Host and GFs_device_host, further down, differ only in letter case. Java treats
     * them as two fields with different keys and different image paths, and only the lower-case
     * one is turned into a URL, as URL_GFs_device_host.
     */
    public final static String GFs_Device_Host = ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0002", "vrts/nbu/images/DeviceHost_16.gif");

    /**
     * The two robot icons form a pair. The "not" variant and the plain variant let a tree show
     * whether the robot's server is its volume database host. Picking between them is left to the
     * caller, because neither has a URL field here.
     */
    public final static String GFs_robot_server_not_vol_db_host = ResourceTranslator
            .translateDefaultBundle("JnBcomGs0003", "vrts/nbu/images/RobotNot_16.gif");

    public final static String GFs_robot_server_vol_db_host = ResourceTranslator
            .translateDefaultBundle("JnBcomGs0004", "vrts/nbu/images/Robot_16.gif");

    public final static String GFs_Zoom_In = ResourceTranslator.translateDefaultBundle("JnBcomGs0005",
            "vrts/nbu/images/ZoomIn_16.gif");

    public final static String GFs_Zoom_Out = ResourceTranslator.translateDefaultBundle("JnBcomGs0006",
            "vrts/nbu/images/ZoomOut_16.gif");

    public final static String GFs_Fit_To_Window = ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0007", "vrts/nbu/images/ResizeWindow_16.gif");

    public final static String GFs_Display_Overview = ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0008", "vrts/nbu/images/OverviewWindow_16.gif");

    public final static String GFs_Find = ResourceTranslator.translateDefaultBundle("JnBcomGs0009",
            "vrts/nbu/images/Find_16.gif");

    public final static String GFs_device_host = ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0010", "vrts/nbu/images/mediamgmtdevhosts.gif");

    public final static String GFs_New = ResourceTranslator.translateDefaultBundle("JnBcomGs0011",
            "vrts/nbu/images/news.gif");

    /**
     * The image for the unconnected state is exposed under the shorter name URL_GFs_MediaMgr. Code
     * looking for that URL by the path field's name will not find a URL_GFs_MediaMgr_unconnected.
     */
    public final static String GFs_MediaMgr_unconnected = ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0012", "vrts/nbu/images/mm-unconnected.gif");

    public final static String GFs_robot_inventory = ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0013", "vrts/nbu/images/robotinventorys.gif");

    public final static String GFs_new_robot = ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0014", "vrts/nbu/images/newrobots.gif");

    // menu and toolbar icons
    public final static String GFs_SYNC_DB =  ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0015", "vrts/nbu/images/SyncDatabase_16.gif");

    public final static String GFs_STOP_RESTART_DEVICE_SERVICE =
            ResourceTranslator.translateDefaultBundle("JnBcomGs0016",
                    "vrts/nbu/images/StopRestartDeviceServices_16.gif");

    public final static String GFs_EXPAND_ALL_ROBOTS =  ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0017", "vrts/nbu/images/ExpandAllRobots_16.gif");

    public final static String GFs_COLLAPSE_ALL_ROBOTS =  ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0018", "vrts/nbu/images/CollapseAllRobots_16.gif");

    public final static String GFs_ZOOM =  ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0019", "vrts/nbu/images/Zoom_16.gif");

    public final static String GFs_EXPAND_COLLAPSE_ROBOT = ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0020", "vrts/nbu/images/ExpandCollapseRobots_16.gif");

    public final static String GFs_PRINT = ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0021", "vrts/nbu/images/Print_16.gif");

    /**
     * GFs_PRINT_SETUP and GFs_PRINT_PREVIEW point to files without the _16 suffix that most
     * toolbar images here carry. They are used only through their URL fields.
     */
    public final static String GFs_PRINT_SETUP = ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0022", "vrts/nbu/images/print_setup.gif");

    public final static String GFs_PRINT_PREVIEW = ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0023", "vrts/nbu/images/print_preview.gif");

    // drive icons
    public final static String GFs_MHdrive_server_vol_db_host =  ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0024", "vrts/nbu/images/MHDrive_16.gif");

    public final static String GFs_MHdrive_server_not_vol_db_host = ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0025", "vrts/nbu/images/MHDrive_not_16.gif");

    public final static String GFs_drive_server_vol_db_host = ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0026", "vrts/nbu/images/Drives_16.gif");

    public final static String GFs_drive_server_not_vol_db_host = ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0027", "vrts/nbu/images/DrivesNot_16.gif");

    /**
     * The add and remove host icons feed URL_GFs_ADD_DEVICE_HOST and URL_GFs_REMOVE_DEVICE_HOST at
     * the end of the URL block. Their menu texts are MNe_Add_Device_Host and
     * MN_Remove_Device_Host.
     */
    public final static String GFs_add_device_host = ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0028", "vrts/nbu/images/AddDeviceHost_16.gif");

    public final static String GFs_remove_device_host = ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0029", "vrts/nbu/images/RemoveDeviceHost_16.gif");

    // --------------------------------------------------------------------------
    // URLs for large graphic files
    // --------------------------------------------------------------------------
    public final static URL URL_GF_device_wizard = Util.getURL(GF_device_wizard);

    /**
     * The value is whatever Util.getURL returns for the resolved path string. It is computed once
     * during interface initialization and is not recomputed if the lookup would later return
     * something else.
     */
    public final static URL URL_GF_drive_cleaning = Util.getURL(GF_drive_cleaning);

    // --------------------------------------------------------------------------
    // URLs for small graphic files
    // --------------------------------------------------------------------------
    public final static URL URL_GFs_robot_inventory = Util.getURL(GFs_robot_inventory);

    /**
     * The zoom, fit, overview and find URLs match the MN_ZOOM_IN, MN_ZOOM_OUT, MN_FIT_TO_WINDOW,
     * MN_OV_WINDOW and MN_FIND menu texts further down, which share the same actions.
     */
    public final static URL URL_GFs_Zoom_In = Util.getURL(GFs_Zoom_In);

    public final static URL URL_GFs_Zoom_Out = Util.getURL(GFs_Zoom_Out);

    public final static URL URL_GFs_Fit_To_Window = Util.getURL(GFs_Fit_To_Window);

    public final static URL URL_GFs_Display_Overview = Util.getURL(GFs_Display_Overview);

    public final static URL URL_GFs_Find = Util.getURL(GFs_Find);

    // Global label icon
    public final static URL URL_GFs_MediaMgr = Util.getURL(GFs_MediaMgr_unconnected);

    public final static URL URL_GFs_device_host = Util.getURL(GFs_device_host);

    public final static URL URL_GFs_New = Util.getURL(GFs_New);

    /**
     * The qualified name makes the source of this inherited field explicit. Reading a field of
     * MMLocalizedConstants that is not a constant variable triggers that interface's own
     * initialization before the value is used, so its path is resolved by the time Util.getURL
     * receives it.
     */
    public final static URL URL_GFs_mhdrive =
            Util.getURL(MMLocalizedConstants.GFs_mhdrive);

    public final static URL URL_GFs_new_robot = Util.getURL(GFs_new_robot);

    /**
     * URL_GFs_SYNC_DB goes with MN_Synchronize_Global_Device_Database.
     * URL_GFs_STOP_RESTART_DEVICE_SERVICE goes with MNe_Start_Stop_Media_Manager_Device_Daemon and
     * TT_Start_Stop_Media_Manager_Device_Daemon.
     */
    public final static URL URL_GFs_SYNC_DB = Util.getURL(GFs_SYNC_DB);

    public final static URL URL_GFs_STOP_RESTART_DEVICE_SERVICE =
            Util.getURL(GFs_STOP_RESTART_DEVICE_SERVICE);

    public final static URL URL_GFs_EXPAND_ALL_ROBOTS = Util.getURL(GFs_EXPAND_ALL_ROBOTS);

    public final static URL URL_GFs_COLLAPSE_ALL_ROBOTS =
            Util.getURL(GFs_COLLAPSE_ALL_ROBOTS);

    public final static URL URL_GFs_ZOOM = Util.getURL(GFs_ZOOM);

    /**
     * This URL shares its action with MN_EXPAND_COLLAPSE_ROBOT. The expand-all and collapse-all
     * URLs above go with MN_EXPAND_ALL_ROBOTS and MN_COLLAPSE_ALL_ROBOTS.
     */
    public final static URL URL_GFs_EXPAND_COLLAPSE_ROBOT =
            Util.getURL(GFs_EXPAND_COLLAPSE_ROBOT);

    public final static URL URL_GFs_PRINT = Util.getURL(GFs_PRINT);

    public final static URL URL_GFs_PRINT_SETUP = Util.getURL(GFs_PRINT_SETUP);

    public final static URL URL_GFs_PRINT_PREVIEW = Util.getURL(GFs_PRINT_PREVIEW);
    
    /**
     * These last two URLs use upper-case field names built from lower-case path fields,
     * GFs_add_device_host and GFs_remove_device_host, unlike the neighbouring pairs whose names
     * match apart from the prefix.
     */
    public final static URL URL_GFs_ADD_DEVICE_HOST = Util.getURL(GFs_add_device_host);
    
    public final static URL URL_GFs_REMOVE_DEVICE_HOST = Util.getURL(GFs_remove_device_host);

    // --------------------------------------------------------------------------
    // menu items
    // --------------------------------------------------------------------------
    public final static String MNe_Add_Device_Host = ResourceTranslator
            .translateDefaultBundle("JnBcomM.0001", "Add Device Host...|A");

    /**
     * Every menu text in this group ends in a bar and one letter, for example "New Robot...|N".
     * That suffix is part of the returned value, so code that shows the text must split at the bar
     * rather than display the value whole.
     */
    public final static String MNe_Start_Stop_Media_Manager_Device_Daemon = ResourceTranslator
            .translateDefaultBundle("JnBcomM.0003", "Stop/Restart Media Manager Device Daemon...|T");

    public final static String MNe_New_Robot = ResourceTranslator.translateDefaultBundle("JnBcomM.0004",
            "New Robot...|N");

    public final static String MNe_Inventory_Robot = ResourceTranslator.translateDefaultBundle(
            "JnBcomM.0005", "Inventory Robot...|I");

    /**
     * The text stays on one logical line even though the call is split across two source lines.
     * Only the string argument reaches the value.
     */
    public final static String MNe_Change_Standalone_Volume_Host = ResourceTranslator
    .translateDefaultBundle("JnBcomM.0006", "Change Standalone Volume Database Host...|C");

    public final static String MNe_Drive_Cleaning = ResourceTranslator.translateDefaultBundle(
            "JnBcomM.0007", "Drive Cleaning...|L");

    // toolbar and menu items
    public final static String MN_Synchronize_Global_Device_Database =  ResourceTranslator.translateDefaultBundle(
            "JnBcomMN0001", "Synchronize Global Device Database|G");

    public final static String MN_EXPAND_ALL_ROBOTS =  ResourceTranslator.translateDefaultBundle(
            "JnBcomMN0002", "Expand All Robots|A");

    public final static String MN_COLLAPSE_ALL_ROBOTS =  ResourceTranslator.translateDefaultBundle(
            "JnBcomMN0003", "Collapse All Robots|C");

    public final static String MN_ZOOM =  ResourceTranslator.translateDefaultBundle(
            "JnBcomMN0004", "Zoom|Z");

    public final static String MN_ZOOM_IN =  ResourceTranslator.translateDefaultBundle(
            "JnBcomMN0005", "Zoom In|I");

    public final static String MN_ZOOM_OUT =  ResourceTranslator.translateDefaultBundle(
            "JnBcomMN0006", "Zoom Out|O");

    public final static String MN_FIND =  ResourceTranslator.translateDefaultBundle(
            "JnBcomMN0007", "Find...|F");

    public final static String MN_FIT_TO_WINDOW =  ResourceTranslator.translateDefaultBundle(
            "JnBcomMN0008", "Fit to Window|F");

    public final static String MN_OV_WINDOW =  ResourceTranslator.translateDefaultBundle(
            "JnBcomMN0009", "Overview Window|W");

    public final static String MN_EXPAND_COLLAPSE_ROBOT = ResourceTranslator.translateDefaultBundle(
            "JnBcomMN0010", "Expand/Collapse Robot|E");

    public final static String MN_PRINT = ResourceTranslator.translateDefaultBundle(
            "JnBcomMN0011", "Print...|P");

    public final static String MN_PRINT_SETUP = ResourceTranslator.translateDefaultBundle(
            "JnBcomMN0012", "Print Setup...|S");

    public final static String MN_PRINT_PREVIEW = ResourceTranslator.translateDefaultBundle(
            "JnBcomMN0013", "Print Preview|V");

    /**
     * This entry's key comes from the M. series used by the MNe group, while its field sits in the
     * MN group. Only the key decides which lookup entry supplies the text.
     */
    public final static String MN_Remove_Device_Host =  ResourceTranslator.translateDefaultBundle(
            "JnBcomM.0014", "Remove Device Host|D");


    // --------------------------------------------------------------------------
    // status messages
    // --------------------------------------------------------------------------
    public final static String ST_Operation_Inventory = ResourceTranslator.translateDefaultBundle(
            "JnBcomST2000", "Operation: Inventory");

    /**
     * Each status line names one inventory operation and matches one of the LB_ operation labels
     * from LB0017 to LB0020 in the same order, so an operation's label and its status message can
     * be paired by position.
     */
    public final static String ST_Operation_Compare_Robot_Contents = ResourceTranslator
            .translateDefaultBundle("JnBcomST2001", "Operation: Compare Robot Contents");

    public final static String ST_Operation_Preview_of_Inventory_and_Update = ResourceTranslator
            .translateDefaultBundle("JnBcomST2002", "Operation: Preview of Inventory and Update");

    public final static String ST_Operation_Inventory_and_Update = ResourceTranslator
            .translateDefaultBundle("JnBcomST2003", "Operation: Inventory and Update");

    // --------------------------------------------------------------------------
    // toolbar tips
    // --------------------------------------------------------------------------

    public final static String TT_Start_Stop_Media_Manager_Device_Daemon = ResourceTranslator
            .translateDefaultBundle("JnBcomTT__01", "Stop/Restart Media Manager Device Daemon");

    // --------------------------------------------------------------------------
    // set questions
    // --------------------------------------------------------------------------
    public final static String STq_Delete_the_following_rules = ResourceTranslator
            .translateDefaultBundle("JnBcomSTq000", "Delete the following rules?");

    // --------------------------------------------------------------------------
    // message formats
    // --------------------------------------------------------------------------
    public final static String FMT_Barcode_rules_stored_on_Media_Manager_host_hostArg =
            ResourceTranslator.translateDefaultBundle("JnBcomFMT002",
                    "Barcode rules stored on Media Manager host {0}:");

    /**
     * The doubled apostrophe is the MessageFormat escape for a single quote. With arguments
     * "hostA", "robot1" and "hostB", the result reads "...on host hostA with the currently
     * selected robot's inventory, but the robot, robot1, is currently configured to use host
     * hostB...". The compare and update variants take the same three arguments in the same order.
     */
    public final static String FMT_RobotInventory_compare1_currentMMhostArg_robotArt_robotVMhostArg =
            ResourceTranslator.translateDefaultBundle(
                    "JnBcomFMT003",
                    "You have chosen to compare the contents of the Media Manager volume database on host {0} with the currently selected robot''s inventory, but the robot, {1}, is currently configured to use host {2} to maintain and manage its volumes.");

    public final static String FMT_RobotInventory_update1_currentMMhostArg_robotArt_robotVMhostArg =
            ResourceTranslator.translateDefaultBundle(
                    "JnBcomFMT004",
                    "You have chosen to update the Media Manager volume database on host {0} with the currently selected robot''s inventory, but the robot, {1}, is currently configured to use host {2} to maintain and manage its volumes.");

    /**
     * The \n\n escapes separate the lead-in sentence from option a). With argument "hostB" the
     * option reads "select host hostB as the Media Manager host". Option b) is the separate
     * ST_RobotInventory_text3 value.
     */
    public final static String FMT_RobotInventory_compare2_robotVMhostArg =
            ResourceTranslator.translateDefaultBundle(
                    "JnBcomFMT005",
                    "It is recommended that you do one of the following: \n\na) Cancel this operation, select host {0} as the Media Manager host, and then redo your comparison.");

    public final static String FMT_RobotInventory_update2_robotVMhostArg =
            ResourceTranslator.translateDefaultBundle(
                    "JnBcomFMT006",
                    "It is recommended that you do one of the following: \n\na) Cancel this operation, select host {0} as the Media Manager host, and then redo your operation.");

    /**
     * This value takes no arguments even though its key is in the FMT series. It carries option b)
     * of the advice that the compare2 and update2 patterns open with option a).
     */
    public final static String ST_RobotInventory_text3 = ResourceTranslator
            .translateDefaultBundle("JnBcomFMT007",
                    "b) Cancel this operation, select this robot in the tree and change the robot's volume database host to be the Media Manager volume database host that you want to use for long-term management of volumes in the robot.  (Note: before changing the robot's volume database host, be sure that there are no volumes assigned to the robot on the robot's current volume database host.)");

    /**
     * Here {0} appears once. With "hostA" it yields "...volumes configured on the current Media
     * Manager host, hostA, not the robot's configured volume database host." followed by a blank
     * line and the yes/no question.
     */
    public final static String FMT_RobotInventory_compare4_currentMMhostArg = ResourceTranslator.
    translateDefaultBundle("JnBcomFMT008",
            "The comparison report will compare the robot''s inventory with the volumes configured on the current Media Manager host, {0}, not the robot''s configured volume database host.\n\nDo you want to continue with the operation?");

    public final static String FMT_RobotInventory_update4_robotVMhostArg =
            ResourceTranslator.translateDefaultBundle(
                    "JnBcomFMT009",
                    "The update operation may add volumes to the current Media Manager host''s volume configuration, even though host {0} is configured to manage this robot''s volumes.  This could cause a situation where the same volumes are defined on multiple hosts, which may lead to data loss.\n\nDo you want to continue with the operation?");

    /**
     * Two arguments fill "Robot: {0} on {1}". With "TLD(0)" and "hostA" the result is "Robot:
     * TLD(0) on hostA". Argument order follows the field name, type then number.
     */
    public final static String FMT_Robot_colon_typeArg_on_numberArg = ResourceTranslator.translateDefaultBundle(
            "JnBcomFMT010", "Robot: {0} on {1}");

    public final static String FMT_Volume_Database_Host_hostArg = ResourceTranslator
            .translateDefaultBundle("JnBcomFMT011", "Volume Database Host: {0}");

    public final static String FMT_The_current_default_prefix = ResourceTranslator.translateDefaultBundle(
            "JnBcomFMT012", "Currently the default prefix is {0}.");

    public final static String FMT_Media_ID_generation_rules_for_hostarg = ResourceTranslator
            .translateDefaultBundle("JnBcomFMT013", "Media ID generation rules on Media Manager host {0}:");

    /**
     * The host name lands at the end of the first paragraph. The detected discrepancies are not
     * among the arguments, so the dialog shows them apart from this text.
     */
    public final static String FMT_GlobalDatabaseErrorDialog_text = ResourceTranslator.translateDefaultBundle(
            "JnBcomFMT015",
            "The following discrepancies have been detected between the Global Device Database and Device Host: {0}\n\nDo you wish to synchronize the Global Device Database for this Device Host?");

    public final static String FMT_Drive_nameArg = ResourceTranslator.translateDefaultBundle(
            "JnBcomFMT016", "Drive {0}");

    public final static String FMT_Refreshing_hostArg = ResourceTranslator.translateDefaultBundle(
            "JnBcomFMT020", "Refreshing {0}...");

    /**
     * {0,number} and {1,number} format numeric arguments with the locale's number format. With 300
     * and 10 in an English locale the sentences read "The default rate is 300 seconds." and "The
     * minimum rate that you can set is 10 seconds.", and 1000 would appear as "1,000".
     */
    public final static String FMT_Refresh_preferences_text1 = ResourceTranslator.translateDefaultBundle(
            "JnBcomFMT021",
            "Refresh Rate\n\nThe refresh rate specifies how often Device Monitor will automatically query the device host for fresh data.  The refresh rate should be sufficiently large to gather all the data.\n\nTo change the refresh rate, select the check box and set the desired rate.  The default rate is {0,number} seconds.  The minimum rate that you can set is {1,number} seconds.\n\nTo disable automatic refresh, unselect the check box.");

    // --------------------------------------------------------------------------
    // info/error messages
    // --------------------------------------------------------------------------
    public final static String ERRORMSG_PREFIX_ALREADY_IN_LIST = ResourceTranslator.translateDefaultBundle(
            "JnBcomER0000", "The specified media ID prefix is already in the list.");

    public final static String ERRORMSG_MEDIA_ID_PREFIX_NOT_SELECTED = ResourceTranslator
            .translateDefaultBundle("JnBcomER0001", "No media ID prefix selected");

    public final static String ERRORMSG_MEDIA_ID_GENERATION_RULE_IS_BLANK = ResourceTranslator
            .translateDefaultBundle("JnBcomER0004",
                    "Media ID generation rule is blank or contains spaces.");

    public final static String ERRORMSG_UNABLE_TO_START_CRAWL_WIZARD = ResourceTranslator
            .translateDefaultBundle(
                    "JnBcomER0005",
                    "Unable to start the Configuration Analyzer because there are no device hosts configured or there was an error getting the list of device hosts.");

    /**
     * Two arguments: {0} is the server name and {1} the error detail. With "srv1" and "timed out"
     * the message is "Unable to get the global database hostname for server srv1:" followed by a
     * blank line and "timed out".
     */
    public final static String ERRORMSG_UNABLE_TO_GET_GDBHOST = ResourceTranslator.translateDefaultBundle(
            "JnBcomER0006", "Unable to get the global database hostname for server {0}:\n\n{1}");

    public final static String ERRORMSG_CANT_DISPLAY_DRV_DETAILS = ResourceTranslator
            .translateDefaultBundle("JnBcomER0007",
                    "Unable to display drive details for drive {0} due to the following:\n\n{1}");

    public final static String ERRORMSG_SHARING_HOSTS_STATUS = ResourceTranslator
            .translateDefaultBundle("JnBcomER0008",
                    "Unable to retrieve the status of drive {0} on all hosts that share it due to the following error.\n\n{1}");

    /**
     * MessageFormat replaces every {0} with the same first argument. With "devA" and "mmB", the
     * device host name appears three times: in the opening sentence and twice in the advice after
     * the blank line.
     */
    public final static String ERRORMSG_MISMATCHED_GDBHOST = ResourceTranslator.translateDefaultBundle(
            "JnBcomER0009",
            "Device host {0}''s global database host and Media Manager host {1}''s global database host are not the same.\n\nTo view drive details for {0}, change the server to {0} or restart the console and log into {0}.");

    public final static String ERRORMSG_THE_FOLLOWING_ERRORS_OCCURRED =
            ResourceTranslator.translateDefaultBundle(
                    "JnBcomER0010", "The following errors occurred:");

    /**
     * This single-argument pattern takes the drive name. With "drive1" it yields "Unable to find
     * drive drive1 in the global database."
     */
    public final static String ERRORMSG_DRIVE_NOT_FOUND_IN_DB = ResourceTranslator
            .translateDefaultBundle("JnBcomER0011", "Unable to find drive {0} in the global database.");

    // --------------------------------------------------------------------------
    // button states
    // --------------------------------------------------------------------------
    public final static String BT_Stop_t = ResourceTranslator.translateDefaultBundle("JnBcomBT0000",
            "Stop|t");

    /**
     * Button texts use the same bar-and-letter suffix as the menu items, for example "Clear|l",
     * and their field names end in that letter.
     */
    public final static String BT_Clear_l = ResourceTranslator.translateDefaultBundle("JnBcomBT0001",
            "Clear|l");

    /**
     * This is the last button text, key JnBcomBT0002. The BT fields are the only group named after
     * their suffix letter, so a change to the letter after the bar should be matched in the field
     * name.
     */
    public final static String BT_Change_h = ResourceTranslator.translateDefaultBundle("JnBcomBT0002",
            "Change|h");

}
