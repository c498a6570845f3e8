/*
 * Holds the user-visible strings and image locations for the device and media management screens
 * as interface constants. Each value comes from passing a resource key and its English text to
 * translateDefaultBundle when the interface loads. The name prefixes sort the constants into
 * groups: menu entries, dialog titles, column headers, labels with and without colons, message
 * patterns with numbered placeholders, a question, device auto-configuration error text and a tool
 * tip. Image paths go through the same call, and the URL fields then pass those results to
 * Util.getURL, so they depend on the path fields declared above them. Because every value comes
 * from a method call, none is a compile-time constant, and all are computed together, in textual
 * order, when the interface is first initialized.
 */
package vrts.nbu.admin;

import java.net.URL;

import static vrts.common.utilities.ResourceTranslator.translateDefaultBundle;
import vrts.common.utilities.Util;

/**
 * Without an import, the simple name LocalizedConstants resolves to the type of that name in this
 * package, so any class implementing this interface sees both sets of names. Interface fields are
 * implicitly public, static and final, so the written static final modifiers change nothing.
 */
public interface MMLocalizedConstants extends LocalizedConstants
{
    /**
     * Each menu text ends in a bar followed by one uppercase letter that also occurs in the label,
     * as A does in Analyze. The bar and letter are part of the stored string, so any code that
     * shows the label as it is will show them too.
     */
    static final String MNe_Analyze_Configuration =  translateDefaultBundle(
                 "JnBmmM.00001", "Analyze Device Configuration...|A" );

    /**
     * The letter need not match the case used in the label: H here pairs with the h in Change, and
     * E below with an e in New Drive.
     */
    static final String MNe_Change_Drive =  translateDefaultBundle(
                 "JnBmedC.0001", "Change Drive...|H" );

    static final String MNe_Drive =  translateDefaultBundle(
                 "JnBmedM.0001", "Drive...|D" );

    static final String MNe_New_Drive =  translateDefaultBundle(
                 "JnBmedN.0001", "New Drive...|E" );

    /**
     * The English text says Shared while the constant name says Multihosted; callers reach the
     * constant by name, so a new text or translation leaves them unchanged.
     */
    static final String MNe_Configure_Multihosted_Drive =  translateDefaultBundle(
                 "JnBmedM.0008", "Configure Shared Drive...|S" );

    // Dialogs and Dialog Titles
    static final String DG_Configuration_Analyzer =  translateDefaultBundle(
                 "JnBmmDG00000", "Configuration Analyzer" );

    /**
     * Dialog titles use the JnBmmDG key series. Two constants given one key would resolve against
     * the same bundle entry, so each key here is distinct.
     */
    static final String DG_Global_Device_Database =  translateDefaultBundle(
                 "JnBmmDG00001", "Global Device Database" );

    // Column Headers
    // XXX: Some of these are duplicates of LocalizedConstants properties
    static final String CH_CharacterDevice =  translateDefaultBundle(
                 "JnBmmCH00001", "Character Device" );

    /**
     * When LocalizedConstants declares a field with one of these header names, the field here
     * hides it, so the text shown depends on which interface the reference goes through.
     */
    static final String CH_DeviceHost =  translateDefaultBundle(
                 "JnBmmCH00002", "Device Host" );

    /**
     * Alias with an underscore spelling that holds the very same String reference as
     * CH_DeviceHost, so both names show identical text and no second lookup runs.
     */
    static final String CH_Device_Host = CH_DeviceHost;

    static final String CH_DriveType =  translateDefaultBundle(
                 "JnBmmCH00003", "Drive Type" );

    /**
     * Alias as above; it has to stay below CH_DriveType, because the compiler rejects a forward
     * reference to a field whose initializer has not appeared yet.
     */
    static final String CH_Drive_Type = CH_DriveType;

    static final String CH_DrivePath =  translateDefaultBundle(
                 "JnBmmCH00004", "Drive Path" );

    static final String CH_DriveName =  translateDefaultBundle(
                 "JnBmmCH00005", "Drive Name" );

    /**
     * Written fully qualified because the bare name LocalizedConstants in this file means the
     * same-package interface; this header reuses the value from the vrts.nbu interface instead of
     * having its own key.
     */
    static final String CH_HostName = vrts.nbu.LocalizedConstants.CH_Host_Name;

    static final String CH_Residence =  translateDefaultBundle(
                 "JnBmmCH00007", "Residence" );

    static final String CH_Robot =  translateDefaultBundle(
                 "JnBmmCH00008", "Robot" );

    static final String CH_RobotType =  translateDefaultBundle(
                 "JnBmmCH00009", "Robot Type" );

    /**
     * Same reference as CH_RobotType, kept so both spellings compile.
     */
    static final String CH_Robot_Type = CH_RobotType;

    static final String CH_VolumeHeaderDevice =  translateDefaultBundle(
                 "JnBmmCH00010", "Volume Header Device" );

    static final String CH_Robot_Properties =  translateDefaultBundle(
                 "JnBmmCH00011", "Robot Properties" );

    static final String CH_Drive_Properties =  translateDefaultBundle(
                 "JnBmmCH00012", "Drive Properties" );

    // Port Types
    static final String ST_SCSI =  translateDefaultBundle(
                 "JnBmmST00000", "SCSI" );

    // Misc Strings
    static final String ST_unknown =  translateDefaultBundle(
                 "JnBmmST00001", "unknown" );

    /**
     * The ST strings hold no numbered placeholder, so they can be shown as they are without
     * formatting arguments.
     */
    static final String ST_unprintable =  translateDefaultBundle(
                 "JnBmmST00002", "unprintable" );

    static final String ST_The_eject_operation_has =  translateDefaultBundle(
                 "JnBmmST00003", "The eject operation has completed with error(s)." );

    // Small Graphics
    static final String GFs_MultihostedDrive =  translateDefaultBundle(
                 "JnBmmGsmhdrv", "vrts/nbu/images/MHDrive_16.gif" );

    /**
     * Short alias for the multihosted drive image path. The URL below is built from the original
     * field, but since both hold one reference the result is the same.
     */
    static final String GFs_mhdrive = GFs_MultihostedDrive;

    /**
     * Image paths go through the translation call just like text, so a bundle entry under the key
     * can give a locale a different image; the default is a relative path under vrts/nbu/images.
     */
    static final String GFs_BlockedMultihostedDrive =  translateDefaultBundle(
                 "JnBmmGsmhdrA", "vrts/nbu/images/mhdrives.gif" );

    static final String GFs_tape_drive =  translateDefaultBundle(
                 "JnBmmGs00015", "vrts/nbu/images/tapedrives.gif" );

    static final String GFs_tape_drives =  translateDefaultBundle(
                 "JnBmmGs00016", "vrts/nbu/images/tapedrivess.gif" );

    static final String GFs_optical_drive =  translateDefaultBundle(
                 "JnBmmGs00017", "vrts/nbu/images/opticaldrives.gif" );

    static final String GFs_multihosted_drive_failure =  translateDefaultBundle(
                 "JnBmmGs00018", "vrts/nbu/images/mhdrive-failures.gif" );

    /**
     * A down drive uses the same image path as a failed one, and URL_GFs_multihosted_drive_down
     * below is built from this alias, so both states share one image.
     */
    static final String GFs_multihosted_drive_down = GFs_multihosted_drive_failure;
    
    static final String GFs_mmcrawler =  translateDefaultBundle(
                 "JnBmmGs00019", "vrts/nbu/images/analyzedevconfig_16.gif" );

    static final String GFs_MediaMgr_Connected =  translateDefaultBundle(
                 "JnBmmGs00020", "vrts/nbu/images/mm-connected.gif" );

    /**
     * Carries the plain GF prefix but sits among the small images, and its URL is listed with the
     * small image URLs below.
     */
    static final String GF_new_drive =  translateDefaultBundle(
                 "JnBmedGF1017", "vrts/nbu/images/newdrives.gif" );

    // Large Graphics
    static final String GFl_MultihostedDrive =  translateDefaultBundle(
                 "JnBmmGlmhdrv", "vrts/nbu/images/mhdrivel.gif" );

    /**
     * Short alias holding the same reference as GFl_MultihostedDrive.
     */
    static final String GFl_mhdrive = GFl_MultihostedDrive;
    
    static final String GF_mmcrawler =  translateDefaultBundle(
                 "JnBmmGF00000", "vrts/nbu/images/crawl-anim-48.gif" );

    /**
     * Declared under large graphics, yet its URL field is grouped with the small ones below;
     * either way the URL is built from this one path.
     */
    static final String GF_new_volume =  translateDefaultBundle(
                 "JnBmedGF1013", "vrts/nbu/images/mediamgmtnews.gif" );

    // Graphic URLs
    // small graphics
    static final URL URL_GFs_MultihostedDrive = Util.getURL( GFs_MultihostedDrive );
    /**
     * Each URL is computed once, during interface initialization, from the translated paths above.
     * These lines must stay after the fields they read, or the compiler rejects the forward
     * reference. If Util.getURL throws here, initialization of the whole interface fails with
     * ExceptionInInitializerError, and every later use of any constant in it fails with
     * NoClassDefFoundError.
     */
    static final URL URL_GF_BlockedMultihostedDrives = Util.getURL( GFs_BlockedMultihostedDrive );
    /**
     * Built from the down alias, which is the failure image path, so it resolves the same path as
     * a failure image would.
     */
    static final URL URL_GFs_multihosted_drive_down = Util.getURL( GFs_multihosted_drive_down );
    static final URL URL_GFs_tape_drive = Util.getURL( GFs_tape_drive );
    static final URL URL_GFs_tape_drives = Util.getURL( GFs_tape_drives );
    static final URL URL_GFs_optical_drive = Util.getURL( GFs_optical_drive );
    static final URL URL_GFs_mmcrawler = Util.getURL( GFs_mmcrawler );
    static final URL URL_GFs_MediaMgr_Connected = Util.getURL( GFs_MediaMgr_Connected );
    static final URL URL_GF_new_volume = Util.getURL( GF_new_volume );
    static final URL URL_GF_new_drive = Util.getURL( GF_new_drive );

    // large graphics
    static final URL URL_GFl_MultihostedDrive = Util.getURL( GFl_MultihostedDrive );

    // Labels followed by colons (":")
    static final String LBc_Character_device =  translateDefaultBundle(
                 "JnBmmL.00000", "Character device:" );

    /**
     * LBc labels include their trailing colon inside the translated text, so a translation can
     * place or replace the colon as its language needs.
     */
    static final String LBc_Drive_status =  translateDefaultBundle(
                 "JnBmmL.00001", "Drive status:" );

    static final String LBc_Drive_type =  translateDefaultBundle(
                 "JnBmmL.00002", "Drive type:" );

    static final String LBc_No_rewind_device =  translateDefaultBundle(
                 "JnBmmL.00003", "No rewind device:" );

    static final String LBc_Standalone =  translateDefaultBundle(
                 "JnBmmL.00004", "Standalone" );

    static final String LBc_Volume_database_host =  translateDefaultBundle(
                 "JnBmmL.00005", "Volume database host:" );

    static final String LBc_Volume_header_device =  translateDefaultBundle(
                 "JnBmmL.00006", "Volume header device:" );

    static final String LBc_Device_host =  translateDefaultBundle(
                 "JnBmmL.00007", "Device host:" );

    static final String LBc_Host_type =  translateDefaultBundle(
                 "JnBmmL.00008", "Host type:" );

    static final String LBc_Current_status =  translateDefaultBundle(
                 "JnBmmL.00009", "Current status:" );

    static final String LBc_Analyze_configurations_on_the_following_hosts =  translateDefaultBundle(
                 "JnBmmL.00010", "Analyze configurations on the following hosts:" );

    /**
     * The LBe prefix marks text ending in an ellipsis rather than a colon.
     */
    static final String LBe_Analyzing =  translateDefaultBundle(
                 "JnBmmL.00011", "Analyzing..." );

    static final String LBc_Multihosted_drive =  translateDefaultBundle(
                 "JnBmmL.00012", "Shared drive:" );

    static final String LBc_Drive =  translateDefaultBundle(
                 "JnBmmL.00013", "Drive:" );

    static final String LBc_Worldwide_name =  translateDefaultBundle(
                 "JnBmmL.00014", "Worldwide name:" );

    static final String LBc_Inquiry_string =  translateDefaultBundle(
                 "JnBmmL.00015", "Inquiry string:" );

    static final String LBc_Serial_number =  translateDefaultBundle(
                 "JnBmmL.00016", "Serial number:" );

    static final String LBc_SCSI_version =  translateDefaultBundle(
                 "JnBmmL.00017", "SCSI version:" );

    static final String LBc_DAS_server =  translateDefaultBundle(
                 "JnBmmL.00018", "DAS server:" );

    static final String LBc_ACSLS_host =  translateDefaultBundle(
                 "JnBmmL.00019", "ACSLS host:" );

    static final String LBc_Target_number =  translateDefaultBundle(
                 "JnBmmL.00020", "Target number:" );

    static final String LBc_Bus_number =  translateDefaultBundle(
                 "JnBmmL.00021", "Bus number:" );

    static final String LBc_LUN_number =  translateDefaultBundle(
                 "JnBmmL.00022", "LUN number:" );

    static final String LBc_Port_number =  translateDefaultBundle(
                 "JnBmmL.00023", "Port number:" );

    static final String LBc_Robot_control_host =  translateDefaultBundle(
                 "JnBmmL.00024", "Robot control host:" );

    static final String LBc_Library_name =  translateDefaultBundle(
                 "JnBmmL.00025", "Library name:" );

    static final String LBc_Robotic_device_file =  translateDefaultBundle(
                 "JnBmmL.00026", "Robotic device file:" );

    static final String LBc_LMCP_device_file =  translateDefaultBundle(
                 "JnBmmL.00027", "LMCP device file:" );

    static final String LBc_Robot_type =  translateDefaultBundle(
                 "JnBmmL.00028", "Robot type:" );

    static final String LBc_Robot_number =  translateDefaultBundle(
                 "JnBmmL.00029", "Robot number:" );

    /**
     * The leading # is part of the label text itself; LBc_Number_of_drives below spells out the
     * same idea under its own key.
     */
    static final String LBc_nDrives =  translateDefaultBundle(
                 "JnBmmL.00030", "#Drives:" );

    static final String LBc_Enabled =  translateDefaultBundle(
                 "JnBmmL.00031", "Enabled:" );

    static final String LBc_Drive_name =  translateDefaultBundle(
                 "JnBmmL.00032", "Drive name:" );
    
    static final String LBc_Number_of_drives =  translateDefaultBundle(
                  "JnBmmL.00033", "Number of drives:" );

    static final String LBc_Media_Description =  translateDefaultBundle(
                  "JnBmmL.00034", "Media Description:" );
    
    // Labels without colons (":")
    static final String LB_Character_device =  translateDefaultBundle(
                 "JnBmmLB00001", "Character device" );

    /**
     * The example device name in parentheses is part of the translated string, so a bundle can
     * localize the example along with the label.
     */
    static final String LB_Device_name_ex =  translateDefaultBundle(
                 "JnBmmLB00002", "Device name (Ex. TAPE0)" );

    static final String LB_No_rewind_device =  translateDefaultBundle(
                 "JnBmmLB00003", "No rewind device" );

    static final String LB_Standalone =  translateDefaultBundle(
                 "JnBmmLB00004", "Standalone" );

    static final String LB_Volume_header_device =  translateDefaultBundle(
                 "JnBmmLB00005", "Volume header device" );

    /**
     * The status words from here to Not authorized carry no final punctuation, unlike the full
     * sentence that follows them.
     */
    static final String LB_Unconnected =  translateDefaultBundle(
                 "JnBmmLB00006", "Unconnected" );

    static final String LB_Connected =  translateDefaultBundle(
                 "JnBmmLB00007", "Connected" );

    static final String LB_Running =  translateDefaultBundle(
                 "JnBmmLB00008", "Running" );

    static final String LB_Stopped =  translateDefaultBundle(
                 "JnBmmLB00009", "Stopped" );

    static final String LB_Unknown =  translateDefaultBundle(
                 "JnBmmLB00010", "Unknown" );

    static final String LB_Cannot_connect =  translateDefaultBundle(
                 "JnBmmLB00011", "Cannot connect" );

    static final String LB_Not_authorized =  translateDefaultBundle(
                 "JnBmmLB00012", "Not authorized" );

    /**
     * Full sentence with its own period; FMT_Media_Manager_device_daemon_is_not_active_on_hostArg
     * below is the form that names a host.
     */
    static final String LB_MM_device_daemon_is_inactive =  translateDefaultBundle(
                 "JnBmmLB00013", "Media Manager device daemon is inactive." );

    static final String LB_Start =  translateDefaultBundle(
                 "JnBmmLB00014", "Start" );

    static final String LB_Stop =  translateDefaultBundle(
                 "JnBmmLB00015", "Stop" );

    static final String LB_Action =  translateDefaultBundle(
                 "JnBmmLB00016", "Action" );

    static final String LB_Stop_Restart =  translateDefaultBundle(
                 "JnBmmLB00017", "Stop/Restart" );

    static final String LB_ALL_hosts_in_environment =  translateDefaultBundle(
                 "JnBmmLB00018", "ALL hosts in environment" );

    /**
     * Every fragment joined by + is a literal, so the compiler joins them into one string before
     * the call. The space at the end of each fragment is what separates the words, and dropping
     * one would run two words together.
     */
    static final String LB_crawler_text =  translateDefaultBundle(
                 "JnBmmLB00019",
                 "The configuration analyzer will verify the correctness of the " +
                 "current drive configurations on the selected hosts, reporting " +
                 "any conflicts or potential problems." );

    static final String LB_Analysis_completed =  translateDefaultBundle(
                 "JnBmmLB00021", "Analysis completed." );

    static final String LB_Analysis_interrupted =  translateDefaultBundle(
                 "JnBmmLB00022", "Analysis interrupted" );

    // more Column Headers
    static final String LB_Criteria =  translateDefaultBundle(
                 "JnBmmLB00023", "Criteria" );

    static final String LB_ALL_drives =  translateDefaultBundle(
                 "JnBmmLB00024", "ALL drives" );

    /**
     * Colon-free twins of LBc labels above, each under its own key, so the two forms can be
     * translated separately; this one matches LBc_Library_name minus the colon.
     */
    static final String LB_Library_name =  translateDefaultBundle(
                 "JnBmmLB00025", "Library name" );

    static final String LB_Robotic_device_file =  translateDefaultBundle(
                 "JnBmmLB00026", "Robotic device file" );

    static final String LB_Robot_control_host =  translateDefaultBundle(
                 "JnBmmLB00027", "Robot control host" );

    static final String LB_ACSLS_host =  translateDefaultBundle(
                 "JnBmmLB00028", "ACSLS host" );

    static final String LB_DAS_server =  translateDefaultBundle(
                 "JnBmmLB00029", "DAS server" );

    static final String LB_Media_Description =  translateDefaultBundle(
                 "JnBmmLB00030", "Media Description" );
    
    /**
     * The two Yes answers differ only in whether old labels may be overwritten, and each has its
     * own key so translations can word them apart.
     */
    static final String LB_Yes_but_do_not_overwrite =  translateDefaultBundle(
                 "JnBmmLB00031", "Yes, but do not overwrite old labels" );

    static final String LB_Yes_overwrite_as_needed =  translateDefaultBundle(
                 "JnBmmLB00032", "Yes, overwrite as needed" );
    
    // Message Formats
    static final String FMT_Not_authorized_to_connect_to_vmd_on_host =  translateDefaultBundle(
                 "JnBmmFMT0001", "Not authorized to connect to vmd on {0}" );

    /**
     * In these patterns {0} and {1} are numbered argument slots; with host h1 this one reads Media
     * Manager device daemon (ltid) is not active on h1. If they are filled with
     * java.text.MessageFormat, any apostrophe added in a translation would have to be doubled,
     * since a single one starts a quoted run that hides the placeholders.
     */
    static final String FMT_Media_Manager_device_daemon_is_not_active_on_hostArg =  translateDefaultBundle(
                 "JnBmmFMT0002", "Media Manager device daemon (ltid) is not active on {0}." );

    static final String FMT_Cannot_connect_to_vmd_on_host_hostArg =  translateDefaultBundle(
                 "JnBmmFMT0003", "Cannot connect to vmd on host {0}." );

    static final String FMT_Not_permitted_to_connect_to_host_hostArg =  translateDefaultBundle(
                 "JnBmmFMT0004", "Not permitted to connect to host {0}" );

    /**
     * The \n\n pair leaves one blank line between the failure and the advice; only {0} is used.
     */
    static final String FMT_Unable_to_connect_to_host_hostArg_Check_that_daemons_up_etc =  translateDefaultBundle(
                 "JnBmmFMT0005",
                 "Unable to connect to host {0}; it failed to respond.\n\n" +
                 "Check to make sure that it is up and that the NetBackup daemons are " +
                 "running and properly configured to allow access from this host." );

    /**
     * {0} appears twice, so the first argument names the host being reached in both places and {1}
     * names the host connecting to it; with arguments a and b the text ends with access from b.
     */
    static final String FMT_hostArg2_cannot_connect_vmd_on_hostArg1_long =  translateDefaultBundle(
                 "JnBmmFMT0006",
                 "Could not connect to the Media Manager volume daemon on host {0}; " +
                 "it failed to respond.\n\nCheck to make sure that {0} is up.  Then " +
                 "check that the daemon (vmd) is running and that it is properly " +
                 "configured to allow access from {1}." );

    /**
     * Here {0} is the host being refused and {1} the host where vmd runs, the reverse of the slot
     * roles in the pattern above.
     */
    static final String FMT_hostArg1_not_authorized_to_connect_to_vmd_on_hostArg2 =  translateDefaultBundle(
                 "JnBmmFMT0007",
                 "Host {0} is not authorized to connect to the Media " +
                 "Manager volume daemon on {1}." );

    /**
     * Takes one argument, the host list; the variant below takes the drive as {0} and the hosts as
     * {1}.
     */
    static final String FMT_Analyzing_config_on_hostListArg =  translateDefaultBundle(
                 "JnBmmFMT0008", "Analyzing ALL drive configurations on {0}" );

    static final String FMT_Analyzing_driveArg_config_on_hostListArg =  translateDefaultBundle(
                 "JnBmmFMT0009", "Analyzing drive {0} configurations on {1}" );

    /**
     * A single \n puts the reason from {1} on its own line under the host named by {0}.
     */
    static final String FMT_DeleteDriveFailed =  translateDefaultBundle(
                 "JnBmmFMT0010", "Delete drive operation on host {0} failed:\n{1}" );

    static final String FMT_Configure_drive_failed_on_hostArg1_reasonArg2 =  translateDefaultBundle(
                 "JnBmmFMT0011", "Configure shared drive operation on host {0} failed:\n{1}" );

    /**
     * Arguments are matched by number, not by where they sit in the text: the robot display name
     * pattern below, Robot {1} ({0}), given arguments A and 3, yields Robot 3 (A).
     */
    static final String FMT_typeArg1_robot_with_numberArg2_already_exists =  translateDefaultBundle(
                 "JnBmmFMT0012", "A {0} robot with number {1} already exists." );

    /**
     * The first argument is inserted as it is; with argument X these two give X is not specified.
     * and X is invalid.
     */
    static final String FMT_arg_is_not_specified =  translateDefaultBundle(
                 "JnBmmFMT0013", "{0} is not specified." );

    static final String FMT_arg_is_invalid =  translateDefaultBundle(
                 "JnBmmFMT0014", "{0} is invalid." );

    static final String FMT_Unable_to_retrieve_host_list_from_hostArg1_reasonArg2 =  translateDefaultBundle(
                 "JnBmmFMT0015", "Unable to retrieve host list from {0}: {1}" );

    // Robot display name
    static final String FMT_robot_display_name1 =  translateDefaultBundle(
                 "JnBmmFMT0016", "Robot {1} ({0})" );

    static final String FMT_Media_Manager_hostArg =  translateDefaultBundle(
                 "JnBmmFMT0017", "Media Manager {0}" );
    
    /**
     * {0} is the count and {1} the name; with 5 and P this gives 5 Volume(s) in Volume Pool P, the
     * (s) standing for both one and many.
     */
    static final String FMT_numberArg_Volumes_in_Volume_Pool_nameArg =  translateDefaultBundle(
                 "JnBmmFMT0018", "{0} Volume(s) in Volume Pool {1}" );

    static final String FMT_numberArg_Volumes_in_Volume_Group_nameArg =  translateDefaultBundle(
                 "JnBmmFMT0019", "{0} Volume(s) in Volume Group {1}" );

    /**
     * The question that follows also takes its host as {0} and uses \n\n to set the statement
     * apart from the question.
     */
    static final String FMT_numberArg_Volumes_in_Robot_nameArg =  translateDefaultBundle(
                 "JnBmmFMT0020", "{0} Volume(s) in Robot {1}" );

    // Questions
    static final String FMTq_ltid_daemon_inactive_Restart =  translateDefaultBundle(
                 "JnBmmFMTq000",
                 "The Media Manager device daemon (ltid) is inactive on {0}.\n\n" +
                 "If you have verified that it is properly configured, you may start " +
                 "it at this time.  Do you want to start the daemon now?" );

    // Discovery Auto-Configuration Error Message Buffer Constants
    static final String ERRORMSG_DRIVE_NOT_SERIALIZED =  translateDefaultBundle(
                 "JnBmmER00001", "Drive does not support serialization." );

    /**
     * The error message constants take no arguments; each is a complete sentence ending in a
     * period, keyed in the JnBmmER series in declaration order.
     */
    static final String ERRORMSG_ROBOT_NOT_SERIALIZED =  translateDefaultBundle(
                 "JnBmmER00002", "Robot does not support serialization." );

    static final String ERRORMSG_TOO_MANY_DRIVES =  translateDefaultBundle(
                 "JnBmmER00003", "Too many drives in robot." );

    static final String ERRORMSG_TOO_MANY_SLOTS =  translateDefaultBundle(
                 "JnBmmER00004", "Too many slots in robot." );

    static final String ERRORMSG_ROB_NOT_LICENSED =  translateDefaultBundle(
                 "JnBmmER00005", "No license for this robot type." );

    static final String ERRORMSG_DRV_NOT_LICENSED =  translateDefaultBundle(
                 "JnBmmER00006", "No license for this drive type." );

    static final String ERRORMSG_ILL_DRV_IN_ROB =  translateDefaultBundle(
                 "JnBmmER00007", "Illegal drive in the robot." );

    static final String ERRORMSG_ROB_TYPE_UNKNOWN =  translateDefaultBundle(
                 "JnBmmER00008", "Unable to determine robot type." );

    static final String ERRORMSG_DRV_TYPE_UNKNOWN =  translateDefaultBundle(
                 "JnBmmER00009", "Unable to determine drive type." );

    static final String ERRORMSG_SA_OR_UNKWN_ROB =  translateDefaultBundle(
                 "JnBmmER00010", "Drive is standalone or in unknown robot." );

    static final String ERRORMSG_ROB_DR_NUM_UNKNOWN =  translateDefaultBundle(
                 "JnBmmER00011", "Robot drive number is unknown." );

    static final String ERRORMSG_DRV_LIMIT_XCEEDED =  translateDefaultBundle(
                 "JnBmmER00012", "Drive exceeds drive limit." );

    static final String ERRORMSG_ROB_LIMIT_XCEEDED =  translateDefaultBundle(
                 "JnBmmER00013", "Robot exceeds robot limit." );

    static final String ERRORMSG_GENERIC_REASON =  translateDefaultBundle(
                 "JnBmmER00014", "General auto-detection anomaly." );

    static final String ERRORMSG_DRV_IN_BAD_ROB =  translateDefaultBundle(
                 "JnBmmER00015", "Drive is in an unlicensed robot." );

    /**
     * This is the one error text split across two lines of source; the literal fits on a single
     * line and no concatenation is involved.
     */
    static final String ERRORMSG_CANT_PASSTHRU =  translateDefaultBundle(
                 "JnBmmER00016",
                 "Drive's scsi adapter does not support pass-thru (or pass-thru path does not exist)." );

    static final String ERRORMSG_NO_CONF_DEVFILE =  translateDefaultBundle(
                 "JnBmmER00017", "No configuration device file exists." );

    static final String ERRORMSG_DRV_IN_API_ROB =  translateDefaultBundle(
                 "JnBmmER00018", "Drive is configured in a robot that is not supported by device discovery." );

    static final String ERRORMSG_INVALID_VOL_DBHOST =  translateDefaultBundle(
                 "JnBmmER00019", "Volume database host is not specified." );

    static final String ERRORMSG_MISSING_DRIVE_NAME =  translateDefaultBundle(
                 "JnBmmER00020", "The drive name is not specified." );

    static final String ERRORMSG_MISSING_MEDIA_ID =  translateDefaultBundle(
                 "JnBmmER00021", "The media ID is not specified." );

    static final String ERRORMSG_SSO_NOT_LICENSED =  translateDefaultBundle(
                 "JnBmmER00022", "No shared storage option license installed." );

    /**
     * The tool tip after this uses a key from the JnBmed series, like the drive menu entries near
     * the top, rather than the JnBmm series most fields here use.
     */
    static final String ERRORMSG_NO_COMPRESS_PATH =  translateDefaultBundle(
                 "JnBmmER00023", "Unable to determine compression device file." );

    //
    // Tool tips
    //
    static final String TT_Refresh_Display = translateDefaultBundle( "JnBmedTT__05", "Refresh display" );
}
