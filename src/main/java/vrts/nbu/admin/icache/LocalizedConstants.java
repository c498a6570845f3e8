/*
 * Holds the translated user-visible text for the media and storage-unit administration screens:
 * status words, library and access-port states, message patterns with numbered placeholders, error
 * texts, labels, and image resource paths. Every text value comes from one
 * ResourceTranslator.translateDefaultBundle call that takes a bundle key and an English text. Each
 * call runs once, when the interface is first initialized, so every string stays fixed for the
 * life of the loaded interface. The last five fields turn image paths declared earlier into URLs
 * through Util.getURL, so they depend on declaration order. Code reaches the constants by
 * implementing this interface, which also brings in everything from MMLocalizedConstants.
 */
package vrts.nbu.admin.icache;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 * A class that implements this interface can name these fields, and those inherited from
 * MMLocalizedConstants, without qualification. No field here is a compile-time constant, because
 * each value is a method result, so javac does not inline them into the classes that use them. The
 * first read of any one of them initializes the whole interface, which runs every bundle lookup
 * and the URL lookups at the end in a single pass.
 */
public interface LocalizedConstants extends MMLocalizedConstants {
    /**
     * Each field passes a key and an English text as a pair. The key, not the field name or its
     * position, picks the bundle entry, so renaming or moving a field leaves its translation
     * unchanged. Reusing a key for a second field would give both fields the same text. In this ST
     * group the keys run from JnBicaST0000 to JnBicaST0049, each used once, in declaration order.
     */
    public final static String ST_PEND = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0000","PEND");

    public final static String ST_DOWN = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0001","DOWN");

    public final static String ST_AVR = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0002","AVR");

    public final static String ST_OPR = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0003","OPR");

    public final static String ST_Write = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0004","Write");

    public final static String ST_Read = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0005","Read");

    /**
     * The four eject and enter texts are complete phrases that carry the "Library status:" prefix
     * themselves. The unknown-status text below ends open instead, so it can take a value after
     * it.
     */
    public final static String ST_Library_status_eject_in_progress = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0006","Library status: eject in progress");

    public final static String ST_Library_status_eject_is_pending = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0007","Library status: eject is pending");

    public final static String ST_Library_status_enter_in_progress = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0008","Library status: enter in progress");

    public final static String ST_Library_status_enter_is_pending = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0009","Library status: enter is pending");

    /**
     * The text ends in "= " with a trailing space, so anything appended after it reads as a value.
     * Appending 12 gives "Library status: unknown status = 12". A translation has to keep that
     * trailing form, or the appended value runs straight into the words.
     */
    public final static String ST_Library_status_unknown_status = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0010","Library status: unknown status = ");

    /**
     * The long names ST_Cartridge_Access_Port and ST_Media_Access_Port pair with the short forms
     * ST_CAP and ST_MAP below. They are four separate bundle entries, so a translation must keep
     * each long name consistent with its short form by hand.
     */
    public final static String ST_Cartridge_Access_Port = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0011","Cartridge Access Port");

    public final static String ST_Media_Access_Port = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0012","Media Access Port");

    public final static String ST_CAP = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0013","CAP");

    public final static String ST_MAP = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0014","MAP");

    /**
     * The embedded \n\n splits the message into two paragraphs wherever it is shown with line
     * breaks honoured. A translation needs the same escape in the same place to keep that layout.
     */
    public final static String ST_Selected_volumes_are_not = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0015","Selected volumes are not from the same robot.\n\nEject volumes from one robot at a time.");

    public final static String ST_Eject_successful = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0016","Eject successful");

    public final static String ST_In_robotic_library = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0017","In robotic library");

    public final static String ST_In_media_drive = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0018","In media drive");
    public final static String ST_In_transit = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0019", "In transit");

    public final static String ST_Volume_not_in_library = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0020", "Volume not in library");

    public final static String ST_Media_eject_in_progress = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0021", "Media eject in progress");

    /**
     * Starts in lower case and ends in "= ", so it reads as a fragment meant to be followed by a
     * value rather than a sentence of its own. Appending 3 gives "media status = 3".
     */
    public final static String ST_Media_status = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0022", "media status = ");

    public final static String ST_Cancel_media_eject = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0023", "Cancel Media Eject?");

    public final static String ST_Robot_busy = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0024", "Robot busy");

    public final static String ST_Robot_hardware_error = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0025", "Robot hardware error");

    /**
     * This entry has key JnBicaST0026, while ERRORMSG_INVALID_MEDIA_ID further down has key
     * JnBicaER0008. The two texts differ in the case of "ID", and editing one bundle entry does
     * not change the other.
     */
    public final static String ST_ERRORMSG_EC_INVALID_MEDIA_ID = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0026", "Invalid media id");

    /**
     * Like ST_Media_status, this ends in "= " so that a value can follow. Appending 5 gives "Media
     * Manager status = 5".
     */
    public final static String ST_Media_Manager_status = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0027", "Media Manager status = ");

    public final static String ST_Success = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0028", "Success");

    public final static String ST_Remove_media = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0029","Remove media");
    /**
     * From here to ST_Library_state_unknown_state, each declaration sits on one line but follows
     * the same key-and-text pattern. The keys continue without a gap from JnBicaST0030 to
     * JnBicaST0044.
     */
    public final static String ST_Load_media_in_MAP = ResourceTranslator.translateDefaultBundle("JnBicaST0030", "Load media in MAP(s)");
    public final static String ST_Scanning_for_media = ResourceTranslator.translateDefaultBundle("JnBicaST0031", "Scanning for media");
    public final static String ST_Inject_successful = ResourceTranslator.translateDefaultBundle("JnBicaST0032", "Inject successful");
    public final static String ST_Eject_aborted = ResourceTranslator.translateDefaultBundle("JnBicaST0033", "Eject aborted");
    public final static String ST_Inject_aborted = ResourceTranslator.translateDefaultBundle("JnBicaST0034", "Inject aborted");
    public final static String ST_Media_not_in_slot = ResourceTranslator.translateDefaultBundle("JnBicaST0035", "Media not in slot");
    public final static String ST_No_empty_mailslots = ResourceTranslator.translateDefaultBundle("JnBicaST0036", "No empty slots");
    public final static String ST_The_slot_number_specified = ResourceTranslator.translateDefaultBundle("JnBicaST0037", "The slot number specified for eject was empty");
    public final static String ST_There_are_no_empty_slots = ResourceTranslator.translateDefaultBundle("JnBicaST0038", "There are no empty slots available for inject");
    public final static String ST_Robot_does_not_have_a_media_access_port = ResourceTranslator.translateDefaultBundle("JnBicaST0039", "Robot does not have a media access port");
    public final static String ST_Media_access_port_already_contains_media = ResourceTranslator.translateDefaultBundle("JnBicaST0040", "Media access port already contains media");
    public final static String ST_Could_not_initialize_eject = ResourceTranslator.translateDefaultBundle("JnBicaST0041", "Could not intialize eject");
    public final static String ST_Volume_home = ResourceTranslator.translateDefaultBundle("JnBicaST0042", "Volume home");
    public final static String ST_Robot_open_failure = ResourceTranslator.translateDefaultBundle("JnBicaST0043", "Robot open failure");
    /**
     * Ends in "= " like the library status text above, so appending 4 yields "Library state:
     * unknown state = 4".
     */
    public final static String ST_Library_state_unknown_state = ResourceTranslator.translateDefaultBundle("JnBicaST0044", "Library state: unknown state = ");
    /**
     * ST_add and ST_update are bare lower-case verbs, suited to being placed inside a longer
     * sentence. The {0} slot of FMT_Error_Too_many_non_disk_SUs sits just before "the storage
     * unit", where either verb reads naturally.
     */
    public final static String ST_add = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0045", "add");

    public final static String ST_update = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0046", "update");

    public final static String ST_Volume_in_use = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0047","Volume in use");
    public final static String ST_Catalog = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0048","Catalog");
    public final static String ST_Storage_Migrator = ResourceTranslator.translateDefaultBundle(
        "JnBicaST0049","Storage Migrator");

    /**
     * FMT_ fields are patterns with numbered placeholders such as {0}. They hold no values
     * themselves, so each slot must be filled when the text is shown. With "X" as argument 0 this
     * pattern gives "PEND-X", which is the text of ST_PEND with a suffix added.
     */
    public final static String FMT_PEND_robottypeArg = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT000","PEND-{0}");
    public final static String FMT_DOWN_robottypeArg = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT001","DOWN-{0}");
    /**
     * Argument 0 is placed after the colon. Passing an exception's message text gives, for
     * example, "An exception occurred while retrieving NetBackup configuration data: timed out".
     */
    public final static String FMT_EXCEPTION_IN_NBCONF_MSG = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT002","An exception occurred while retrieving NetBackup configuration data: {0}");
    public final static String FMT_Unable_to_retrieve_data_errorcodeArg = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT003","Unable to retrieve data ({0})");

    /**
     * The key here is JnBicaFMT005 and the one before it is JnBicaFMT003. Keys only need to be
     * distinct, not sequential, because each lookup is made by key alone.
     */
    public final static String FMT_Error_errorcodeArg = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT005","Error: {0}");

    public final static String FMT_Error_Invalid_SU_type = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT006","Error in storage unit database: {0} has an invalid storage unit type");
    /**
     * Takes two arguments in order: with "CAP" and "3" it reads "CAP 3 is unavailable". The
     * offline and inject-mode patterns below use the same two slots in the same order, so a caller
     * can pass the same pair of arguments to any of the three.
     */
    public final static String FMT_Access_Port_is_unavailable = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT007","{0} {1} is unavailable");

    public final static String FMT_Access_Port_is_offline_and_unavailable = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT008","{0} {1} is offline and unavailable");

    /**
     * The plural is formed by adding "s" straight after argument 0, so "MAP" gives "There are no
     * available MAPs." A translation in a language with other plural rules has to rework the
     * sentence around that slot.
     */
    public final static String FMT_There_are_no_available_Access_Ports = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT009","There are no available {0}s.");

    /**
     * {0,number} asks for a numeric argument. Formatted with java.text.MessageFormat, it uses the
     * current locale's number format, so 1500 shows as "1,500" under US English. A non-number
     * argument makes MessageFormat throw IllegalArgumentException.
     */
    public final static String FMT_Number_group_members = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT010","Number of group members: {0,number}");

    /**
     * {0} appears twice, and both places are filled from the single argument 0. With host "alpha",
     * both the version sentence and the "installed on alpha" clause name the same host.
     */
    public final static String FMT_The_version_of_the_selected_host = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT011","The version of the selected host ({0}) does not support remote Drive Cleaning through the NetBackup-Java GUI.  You must use an interface included in the software installed on {0} in order to clean drives attached to media servers in that environment.");

    public final static String FMT_Media_error = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT012","Media {0}: {1}");

    public final static String FMT_Access_Port_is_in_inject_mode = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT013","{0} {1} is in inject mode");

    /**
     * Uses {0} three times and {1,number} once, so it takes two arguments. With "srv1" and 8 it
     * ends "…reached the maximum number of drives allowed by srv1.  (The maximum number of drives
     * is 8.)". The \n\n escapes split the message into three paragraphs.
     */
    public final static String FMT_No_new_non_disk_SUs_allowed = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT014","Additional removable media storage units are not allowed.\n\nThe sum of the maximum concurrent drives value for all removable media storage units on server {0} has reached the maximum number of drives allowed by {0}.  (The maximum number of drives is {1,number}.)\n\nTo create a new removable media storage unit, you must first delete an existing one, or reduce the value of the maximum concurrent drives property of an existing storage unit");

    /**
     * Takes a single numeric argument: with 2 it reads "…limited to 2 per server."
     */
    public final static String FMT_No_new_robotic_SUs_allowed = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT015","Additional robotic storage units are not allowed.  The number of robotic storage units is limited to {0,number} per server.");

    /**
     * Prefixes argument 0 with "Copy_of_" and uses no spaces, so "su1" becomes "Copy_of_su1". A
     * translation should keep the result free of spaces if it is used as a name.
     */
    public final static String FMT_Copy_Of_Storage_Unit = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT016","Copy_of_{0}");

    /**
     * Takes five arguments: a verb, a server, a master server, the current sum of drives, and the
     * limit. With ("add", "srv1", "m1", 10, 8) the first sentences read "Unable to add the storage
     * unit.  The total number of concurrent drives on server srv1 can not exceed the maximum
     * number of drives allowed by master server m1." and later "…on server srv1 is 10.  (The
     * maximum number of drives allowed is 8.)".
     */
    public final static String FMT_Error_Too_many_non_disk_SUs = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT017","Unable to {0} the storage unit.  The total number of concurrent drives on server {1} can not exceed the maximum number of drives allowed by master server {2}.\n\nThe sum of the maximum concurrent drives value for all storage units on server {1} is {3,number}.  (The maximum number of drives allowed is {4,number}.)\n\nRecommendations:  To add a new removable media storage unit for server {1}, you must first do one of the following:\n\n1.  Reduce the value of the maximum concurrent drive property for this or another storage unit.\n2.  Delete an existing removable media storage unit.");

    public final static String FMT_The_version_of_NetBackup = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT018","The version of NetBackup on {0} is not compatible with the Global Device Database Host and therefore cannot be administered. Upgrade {0} to the latest version of NetBackup.");

    public final static String FMT_There_are_no_devices_defined = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT019","There are no devices defined on {0}. Only hosts with devices will be added to the Global Device Database. Configure devices using the Configure Storage Devices Assistant or by selecting Add New Robot or Add New Drive from the menu.");

    /**
     * Argument 0 appears twice, once in the statement and once in the closing question, and both
     * take the same host.
     */
    public final static String FMT_The_Global_Device_Database_for = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT020","The Global Device Database for {0} does not match the current Global Device Database host for this configuration. All hosts in this configuration must share the same Global Device Database. Would you like to update the Global Device Database host for {0}?");

    public final static String FMT_Warning_Failure_to_update= ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT021","Warning!  Failure to update the Global Device Database host on {0} will lead to configuration errors.");

    /**
     * Takes two arguments: {0} is the server that was queried and {1} is named in the closing
     * sentence about access. The MasterServer variant below uses only {0}.
     */
    public final static String FMT_Unable_to_Retrieve_Robot_Types = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT022","Unable to retrieve valid robot type information from server {0}.\n\nCheck to make sure that {0} is up.  Then check that the Media Manager volume daemon (vmd) is running and that it is properly configured to allow access from {1}.");

    /**
     * The doubled quote is MessageFormat escaping: once formatted it prints a single apostrophe,
     * so "alpha" gives "Retrieving alpha's global database hostname...". Shown without formatting,
     * both quote marks would appear as written.
     */
    public final static String FMT_Retrieving_GDB_hostname = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT023","Retrieving {0}''s global database hostname...");

    public final static String FMT_Unable_to_Retrieve_Robot_Types_MasterServer = ResourceTranslator.translateDefaultBundle(
        "JnBicaFMT024","Unable to retrieve valid robot type information from server {0}.\n\nCheck to make sure that the Media Manager volume daemon (vmd) is running on the server.");

    /**
     * Image paths pass through the bundle in the same way as text, so a localized bundle can point
     * a field at a different image file. The value is a relative resource path, not a URL.
     */
    public final static String GF_volume = ResourceTranslator.translateDefaultBundle(
        "JnBicaGF1000","vrts/nbu/images/tapes.gif");

    /**
     * Gs_MM_stunit and the other Gs_ paths up to Gs_Fastrax_stunit are each turned into a URL by a
     * matching URL_ field at the end of the interface.
     */
    public final static String Gs_MM_stunit = ResourceTranslator.translateDefaultBundle(
        "JnBicaGF1001","vrts/nbu/images/mediastunit_16.gif");

    public final static String Gs_disk_stunit = ResourceTranslator.translateDefaultBundle(
        "JnBicaGF1002","vrts/nbu/images/diskstunit_16.gif");

    public final static String Gs_Stunit_Group = ResourceTranslator.translateDefaultBundle(
        "JnBicaGF1003","vrts/nbu/images/stunitgrp-nodes_16.gif");

    public final static String Gs_NDMP_Stunit = ResourceTranslator.translateDefaultBundle(
        "JnBicaGF1004","vrts/nbu/images/ndmpstunit_16.gif");

    public final static String Gs_Fastrax_stunit = ResourceTranslator.translateDefaultBundle(
        "JnBicaGF1005","vrts/nbu/images/fastraxstunit_16.gif");

    //ERROR MESSAGES
    public final static String ERRORMSG_DEFAULT =
        ResourceTranslator.translateDefaultBundle("JnBicaER0001","Miscellaneous failure.");

    /**
     * ER keys do not follow declaration order: this one is JnBicaER0029, the one before is
     * JnBicaER0001, and the next is JnBicaER0049. Order does not matter, because each lookup is
     * made by key.
     */
    public final static String ERRORMSG_INVALID_INPUT =
        ResourceTranslator.translateDefaultBundle("JnBicaER0029","Invalid input.");

    public final static String ERRORMSG_MISSING_MEDIA_MANAGER =
        ResourceTranslator.translateDefaultBundle("JnBicaER0049","The Media Manager is not specified.");

    public final static String ERRORMSG_BLANK_HOSTNAME =
        ResourceTranslator.translateDefaultBundle("JnBicaER0005","No host specified.");

    public final static String ERRORMSG_INVALID_HOST =
        ResourceTranslator.translateDefaultBundle("JnBicaER0051","Host is invalid.");

    public final static String ERRORMSG_SERVER_DOWN =
        ResourceTranslator.translateDefaultBundle("JnBicaER0004","Unable to connect to server; server may be down.");

    public final static String ERRORMSG_NO_HOST =
        ResourceTranslator.translateDefaultBundle("JnBicaER0003","Host is unknown.");

    public final static String ERRORMSG_INVALID_NVOLUMES =
        ResourceTranslator.translateDefaultBundle("JnBicaER0015","You have specified an invalid number of volumes.");

    public final static String ERRORMSG_INVALID_MEDIA_ID =
        ResourceTranslator.translateDefaultBundle("JnBicaER0008","Invalid media ID.");

    public final static String ERRORMSG_INVALID_MEDIA_ID_STYLE =
        ResourceTranslator.translateDefaultBundle("JnBicaER0010","Media ID style is not specified.");

    public final static String ERRORMSG_INVALID_MEDIA_ID_PREFIX =
        ResourceTranslator.translateDefaultBundle("JnBicaER0040","Media ID prefix is invalid.");

    public final static String ERRORMSG_INCOMPLETE_REFRESH =
        ResourceTranslator.translateDefaultBundle("JnBicaER0017","Unable to retrieve complete data.");

    public final static String ERRORMSG_INVALID_BARCODE_RULE_TAG =
        ResourceTranslator.translateDefaultBundle("JnBicaER0046","Invalid barcode rule tag.");

    /**
     * The text states a 6-character limit. Nothing in this interface enforces it, so any check
     * that shows this message must use the same number for the message to be accurate.
     */
    public final static String ERRORMSG_INVALID_MEDIA_ID_LENGTH =
        ResourceTranslator.translateDefaultBundle("JnBicaER0009","Media IDs cannot be more than 6 chars.");

    public final static String ERRORMSG_INVALID_VOLUME_POOLNUMBER =
        ResourceTranslator.translateDefaultBundle("JnBicaER0035","Volume pool number is invalid.");

    public final static String ERRORMSG_INVALID_ROBOTNUMBER =
        ResourceTranslator.translateDefaultBundle("JnBicaER0036","Robot number is invalid.");

    public final static String ERRORMSG_INVALID_ROBOTHOST =
        ResourceTranslator.translateDefaultBundle("JnBicaER0037","Robot host is invalid.");

    public final static String ERRORMSG_INVALID_ROBOTVMHOST =
        ResourceTranslator.translateDefaultBundle("JnBicaER0027","Invalid volume database host name.");

    public final static String ERRORMSG_MISSING_MEDIATYPE =
        ResourceTranslator.translateDefaultBundle("JnBicaER0038","Media type is not specified.");

    public final static String ERRORMSG_INVALID_VOLUME_POOLNAME =
        ResourceTranslator.translateDefaultBundle("JnBicaER0012","Volume pool name is invalid.");

    public final static String ERRORMSG_INVALID_VOLUME_GROUP =
        ResourceTranslator.translateDefaultBundle("JnBicaER0013","Volume group name is invalid.");

    public final static String ERRORMSG_INVALID_HOSTNAME =
        ResourceTranslator.translateDefaultBundle("JnBicaER0016","Host name is invalid.");

    /**
     * States a limit of 25 ASCII characters for media descriptions. As with the media ID length
     * text, the number lives only in the message, so the check that shows it must use the same
     * limit.
     */
    public final static String ERRORMSG_INVALID_VOLUME_DESCRIPTION_LENGTH =
        ResourceTranslator.translateDefaultBundle("JnBicaER0042","Media descriptions cannot be longer than 25 ASCII characters.");

    /**
     * Ends with ": " so that a list of host names can be appended. Appending "h1, h2" gives
     * "Unable to retrieve complete information for the device host(s): h1, h2".
     */
    public final static String ERRORMSG_DEVICEHOST_INFO_INCOMPLETE =
        ResourceTranslator.translateDefaultBundle("JnBicaER0011","Unable to retrieve complete information for the device host(s): ");

    public final static String ERRORMSG_VOLUME_DATA_INCOMPLETE =
        ResourceTranslator.translateDefaultBundle("JnBicaER0045","Unable to retrieve complete volume information.");

    public final static String ERRORMSG_VMD_DAEMON_DOWN =
        ResourceTranslator.translateDefaultBundle("JnBicaER0047","Cannot connect to vmd (70).");

    public final static String ERRORMSG_LTID_DAEMON_DOWN =
        ResourceTranslator.translateDefaultBundle("JnBicaER0048","Media Manager device daemon (ltid) is not active (7).");

    public final static String ERRORMSG_INVALID_ROBOT =
        ResourceTranslator.translateDefaultBundle("JnBicaER0034","Robot is invalid.");

    //Errors during configuration
    public final static String ERRORMSG_INVALID_EXPIRATION_DATE =
        ResourceTranslator.translateDefaultBundle("JnBicaER0014","Expiration date is invalid or incomplete. Expected format is: mm/dd/yyyy hh:mm:ss");

    public final static String ERRORMSG_INVALID_DRIVETYPE =
        ResourceTranslator.translateDefaultBundle("JnBicaER0018","Drive type is invalid.");

    public final static String ERRORMSG_MISSING_DRIVETYPE =
        ResourceTranslator.translateDefaultBundle("JnBicaER0019","The drive type is not specified.");

    public final static String ERRORMSG_MISSING_DEVICE_HOST =
        ResourceTranslator.translateDefaultBundle("JnBicaER0020","The device host is not specified.");

    public final static String ERRORMSG_MISSING_DRIVE =
        ResourceTranslator.translateDefaultBundle("JnBicaER0050","Drive is not specified.");

    public final static String ERRORMSG_MISSING_VH_DRIVE_NAME =
        ResourceTranslator.translateDefaultBundle("JnBicaER0022","Volume header device is not specified.");

    public final static String ERRORMSG_INVALID_VH_DRIVE_NAME =
        ResourceTranslator.translateDefaultBundle("JnBicaER0023","Volume header device is invalid.");

    public final static String ERRORMSG_MISSING_ROBOT =
        ResourceTranslator.translateDefaultBundle("JnBicaER0039","Robot is not specified.");

    public final static String ERRORMSG_MISSING_ROBOT_DRIVE_NUMBER =
        ResourceTranslator.translateDefaultBundle("JnBicaER0041","Robot drive number is not specified.");

    public final static String ERRORMSG_INVALID_ROBOTTYPE =
        ResourceTranslator.translateDefaultBundle("JnBicaER0025","Robot type is invalid.");

    public final static String ERRORMSG_MISSING_ROBOTTYPE =
        ResourceTranslator.translateDefaultBundle("JnBicaER0026","Robot type is not specified.");

    public final static String ERRORMSG_MISSING_VOL_DBHOST =
        ResourceTranslator.translateDefaultBundle("JnBicaER0028","Volume database host is not specified.");

    public final static String ERRORMSG_MISSING_SCSI_PORT =
        ResourceTranslator.translateDefaultBundle("JnBicaER0030","SCSI port number is not specified.");

    public final static String ERRORMSG_MISSING_SCSI_BUS =
        ResourceTranslator.translateDefaultBundle("JnBicaER0031","SCSI bus number is not specified.");

    public final static String ERRORMSG_MISSING_SCSI_TARGET =
        ResourceTranslator.translateDefaultBundle("JnBicaER0033","SCSI target number is not specified.");

    public final static String ERRORMSG_MISSING_SCSI_LUN =
        ResourceTranslator.translateDefaultBundle("JnBicaER0032","SCSI lun number is not specified.");

    public final static String ERRORMSG_MISSING_VOLUME_GROUP =
        ResourceTranslator.translateDefaultBundle("JnBicaER0024","Volume group is not specified.");

    /**
     * States a 30-character limit for volume pool descriptions, which is separate from the
     * 25-character limit given for media descriptions above.
     */
    public final static String ERRORMSG_INVALID_VOLUME_POOL_DESCRIPTION_LENGTH =
        ResourceTranslator.translateDefaultBundle("JnBicaER0043","Volume pool descriptions can be no longer than 30 ASCII characters.");

    public final static String ERRORMSG_MISSING_ACS_OPTIONS =
        ResourceTranslator.translateDefaultBundle("JnBicaER0052","The ACS drive ID values are not specified.");

    public final static String ERRORMSG_CONFIGURATION_FAILED =
        ResourceTranslator.translateDefaultBundle("JnBicaER0053","The configuration operation failed.");

    public final static String ERRORMSG_OUT_OF_MEMORY_ERROR_ADDING_VOLUMES =
        ResourceTranslator.translateDefaultBundle("JnBicaER0054","An out of memory error occurred while trying to add the volumes.  If you are adding multiple volumes, please specify a smaller number and try the operation again.");

    public final static String ERRORMSG_INVALID_DRIVE_NAME =
        ResourceTranslator.translateDefaultBundle("JnBicaER0055","The drive name is invalid.");

    public final static String ERRORMSG_INVALID_FIRST_MEDIA_ID =
        ResourceTranslator.translateDefaultBundle("JnBicaER0056","Invalid first media ID for the specified media ID naming style.");

    public final static String ERRORMSG_DRIVE_NAME_CHANGE_WARNING =
        ResourceTranslator.translateDefaultBundle("JnBicaER0057","Warning!  Before changing the drive name, make sure that the new name is not used by any other drive on all of the hosts sharing this shared drive.");

    public final static String ERRORMSG_INVALID_DRIVE_ROBOT_TYPE_COMBINATION =
        ResourceTranslator.translateDefaultBundle("JnBicaER0058","Invalid drive and robot type combination.");

    public final static String ERRORMSG_CANNOT_CHANGE_ROBOTIC_DRIVE_LOCATION =
        ResourceTranslator.translateDefaultBundle("JnBicaER0059","Robotic drive's location cannot be changed.");

    public final static String ERRORMSG_CANNOT_CHANGE_DRIVE_LOCATION =
        ResourceTranslator.translateDefaultBundle("JnBicaER0060",
                                                  "Drive's location cannot be changed.");

    public final static String ERRORMSG_DEVICE_DISCOVERY_FAILED =
        ResourceTranslator.translateDefaultBundle("JnBicaER0061",
                                                  "Unable to retrieve device information.");

    public final static String ERRORMSG_UNABLE_CREATE_STUNITS =
        ResourceTranslator.translateDefaultBundle("JnBicaER0062",
                                                  "Unable to create storage units.");

    public final static String ERRORMSG_CHANGES_FAILED =
        ResourceTranslator.translateDefaultBundle("JnBicaER0063",
                                                  "Changes failed.");

    /**
     * Uses \n\n to break the warning into three paragraphs. Keep the escapes in a translation to
     * preserve that layout.
     */
    public final static String ERRORMSG_CANNOT_MOVE_FULLYSERIALIZED_DRIVES =
        ResourceTranslator.translateDefaultBundle("JnBicaER0064",
                                                  "Warning!  This move will misconfigure the drive.\n\nBoth the robot and the drive are serialized, which means that the robot can provide the location and serial numbers of the drives located within the robot, and the drive can provide its serial number.  With this knowledge auto-discovery is able to accurately match the drive to the robotic library at the correct location. \n\nMoving the drive to another location would result in a misconfiguration.");

    public final static String ERRORMSG_SPECIFY_ROBOTTYPE_FIRST =
        ResourceTranslator.translateDefaultBundle("JnBicaER0065",
                                                  "Please specify the destination robot's type first.  Select the robot where you intend to drag the drive and click the Properties button.   After you specify the robot's type, you may then drag drives to the robot.");

    public final static String ERRORMSG_SPECIFY_DRIVETYPE_FIRST =
        ResourceTranslator.translateDefaultBundle("JnBicaER0066",
                                                  "Please specify the drive's type first.  Select the drive and click the Properties button to change or set the drive type.");

    /**
     * This warning and the one after it end with the same question that
     * ERRORMSG_WISH_TO_CONTINUE_WITH_CONFIG_SAVE holds on its own. The three are separate bundle
     * entries, so a translation has to keep that sentence the same in all three.
     */
    public final static String ERRORMSG_ROBDRIVES_WITH_DISABLED_ROBOT =
        ResourceTranslator.translateDefaultBundle("JnBicaER0068",
                                                  "Warning!  There are drives configured and enabled in a robot which is disabled.  NetBackup will not make use of a robotic drive if the robot is disabled; therefore, if you want the robotic drive(s) to be used, you must also enable the robot.\n\nDo you wish to continue and save the configuration as it is?");

    public final static String ERRORMSG_NO_ENABLED_DRIVES =
        ResourceTranslator.translateDefaultBundle("JnBicaER0069",
                                                  "Warning!  There are no enabled drives.  NetBackup will not make use of a disabled drive.  Devices may be enabled by clicking the adjacent checkbox.\n\nDo you wish to continue and save the configuration as it is?");

    /**
     * Holds only the continue-and-save question, so it can be shown after a warning text that does
     * not already include it.
     */
    public final static String ERRORMSG_WISH_TO_CONTINUE_WITH_CONFIG_SAVE =
        ResourceTranslator.translateDefaultBundle("JnBicaER0070",
                                                  "Do you wish to continue and save the configuration as it is?");

    public final static String ERRORMSG_NO_VOLUME_POOL_SELECTED =
        ResourceTranslator.translateDefaultBundle("JnBicaER0071",
                                                  "Please select a volume pool.");

    public final static String ERRORMSG_CANNOT_MOVE_VOLUME_GROUP =
        ResourceTranslator.translateDefaultBundle("JnBicaER0072",
                                                  "Cannot move volume group.");

    public final static String ERRORMSG_MISSING_DENSITYTYPE =
        ResourceTranslator.translateDefaultBundle("JnBicaER0073",
                                                  "Density type is missing.");

    public final static String ERRORMSG_INVALID_PATH =
        ResourceTranslator.translateDefaultBundle("JnBicaER0074",
                                                  "Path is invalid.");

    public final static String ERRORMSG_DC_NO_DEVICES_DISCOVERED =
        ResourceTranslator.translateDefaultBundle("JnBicaER0075",
                                                  "The wizard could not detect any removable media devices attached to the hosts you selected to scan.\n\nHave you verified that the devices are attached and that all configuration steps specified by the device vendor and operating system vendor have been performed?  For example, set SCSI ID on device; set device dip switches, if appropriate; enter an st.conf entry, if Unix host.  Note: Auto-discovery is not supported on all device types.  If you have one of these types of devices the wizard will be unable to auto-configure it.  See the help page for more information.");

    public final static String ERRORMSG_CANNOT_DISABLE_MHDRIVES =
        ResourceTranslator.translateDefaultBundle("JnBicaER0076",
                                                  "Shared drives cannot be enabled or disabled.  Use the Configure Shared Drive wizard to modify the configuration settings for a shared drive.");

    public final static String ERRORMSG_CANNOT_CHANGE_MHDRIVES =
        ResourceTranslator.translateDefaultBundle("JnBicaER0077",
                                                  "The configuration settings discovered for shared drives cannot be modified.  Use the Configure Shared Drive wizard to modify the configuration settings for a shared drive.");

    public final static String ERRORMSG_CANNOT_DISABLE_REMOTE_CONTROLLED_ROBOTS =
        ResourceTranslator.translateDefaultBundle("JnBicaER0078",
                                                  "Robots controlled remotely by another host cannot be disabled.");        

    public final static String ERRORMSG_BLANK_PARTNER_ID =
        ResourceTranslator.translateDefaultBundle("JnBicaER0080",
                                                  "No partner ID specified.");


    /** Shown when tpformat reports errors. */
    public final static String ERRORMSG_TPFORMAT_WARNING =
        ResourceTranslator.translateDefaultBundle("JnBicaER0081",
                                                  "Please note the following tpformat errors:");

    public final static String ERRORMSG_MEDIA_ID_PREFIX_NOT_SELECTED =
        ResourceTranslator.translateDefaultBundle("JnBicaER0082",
                                                  "No media ID prefix selected");

    /** The user may have selected a prefix which is already in the list. */
    public final static String ERRORMSG_PREFIX_ALREADY_IN_LIST =
        ResourceTranslator.translateDefaultBundle("JnBicaER0083",
                                                  "The specified media ID prefix is already in the list.");

    /** The IBM device name has an invalid form. */
    public final static String ERRORMSG_INVALID_IBM_DEVICE_NAME =
        ResourceTranslator.translateDefaultBundle("JnBicaER0084",
                                                  "The IBM device name is invalid.");

    /** The DAS drive name has an invalid form. */
    public final static String ERRORMSG_INVALID_DAS_DRIVE_NAME =
        ResourceTranslator.translateDefaultBundle("JnBicaER0085",
                                                  "The DAS drive name is invalid.");


    public final static String ERRORMSG_NO_DEVICES_ARE_DEFINED =
        ResourceTranslator.translateDefaultBundle("JnBicaER0086",
                                                  "No devices are currently defined on the host.");

    /** Warning during device sync. */
    public final static String ERRORMSG_DEV_SYNC_FAILED =
        ResourceTranslator.translateDefaultBundle("JnBicaER0087",
                                                  "The syncronize operation was not able to add all devices to the Global Device Database because of a device conflict.  These conflicts include duplicate robot numbers and duplicate drive names.");

    /**
     * The LBc_ labels end in a colon and use the key prefix "JnBicaL.", which differs from the
     * "JnBicaLB" prefix of the LB_ labels below.
     */
    public final static String LBc_Drive_path = ResourceTranslator.translateDefaultBundle(
        "JnBicaL.0001","Drive path:");

    public final static String LBc_Multihosted = ResourceTranslator.translateDefaultBundle(
        "JnBicaL.0002","Shared:");

    //Constant Labels
    public static final String LB_Disk = ResourceTranslator.translateDefaultBundle(
        "JnBicaLB0000","Disk");

    public static final String LB_Media_Manager = ResourceTranslator.translateDefaultBundle(
        "JnBicaLB0001","Media Manager");

    public static final String LB_NDMP = ResourceTranslator.translateDefaultBundle(
        "JnBicaLB0002","NDMP");

    public static final String LB_Disk_Long = ResourceTranslator.translateDefaultBundle(
        "JnBicaLB0003","Disk (Directory on a Hard Drive)");

    public static final String LB_Media_Manager_Long = ResourceTranslator.translateDefaultBundle(
        "JnBicaLB0004","Media Manager (Robot or Standalone Drive)");

    /**
     * Despite its LB_ prefix this is a pattern: argument 0 is wrapped in parentheses, so the text
     * of LB_Disk gives "(Disk)".
     */
    public static final String LB_SU_Type_Parens = ResourceTranslator.translateDefaultBundle(
        "JnBicaLB0005","({0})");

    public static final String LB_NOT_USED = ResourceTranslator.translateDefaultBundle(
        "JnBicaLB0007","NOT USED");

    public static final String LB_DEFAULT = ResourceTranslator.translateDefaultBundle(
        "JnBicaLB0008","DEFAULT");

    public static final String LB_Group = ResourceTranslator.translateDefaultBundle(
        "JnBicaLB0009","Group");

    public static final String LB_Storage_Unit_Group = ResourceTranslator.translateDefaultBundle(
        "JnBicaLB0010","Storage Unit Group");

    /**
     * The LB_Status_ texts end in "..." and describe a retrieval that is under way.
     */
    public static final String LB_Status_Retrieving_StorageUnits = ResourceTranslator.translateDefaultBundle(
        "JnBicaLB0011","Retrieving storage units from the server...");

    public static final String LB_Status_Retrieving_StorageUnit_Groups = ResourceTranslator.translateDefaultBundle(
        "JnBicaLB0012","Retrieving storage unit groups from the server...");

    public static final String LB_Status_Retrieving_StorageUnitData = ResourceTranslator.translateDefaultBundle(
        "JnBicaLB0013","Retrieving storage units and storage unit groups from the server...");

    public static final String LB_Status_Retrieving_HostGender = ResourceTranslator.translateDefaultBundle(
        "JnBicaLB0014","Retrieving host version information...");

    public static final String LB_Status_Retrieving_ServerAttributes = ResourceTranslator.translateDefaultBundle(
        "JnBicaLB0015","Retrieving global and policy attributes from the server...");

    public static final String LB_Status_Retrieving_NetBackup_Configuration = ResourceTranslator.translateDefaultBundle(
        "JnBicaLB0016","Retrieving NetBackup configuration from the server...");

    public static final String LB_Fastrax = ResourceTranslator.translateDefaultBundle(
        "JnBicaLB0017","Fastrax");
    
    /**
     * These URL_ fields have no final modifier, but every field of an interface is implicitly
     * public, static and final. They are initialized in textual order after the Gs_ strings they
     * read, and naming those strings by simple name before their declaration would not compile.
     * Util.getURL runs once per field during interface initialization.
     */
    public static URL URL_Gs_MM_stunit = Util.getURL( Gs_MM_stunit );
    public static URL URL_Gs_disk_stunit = Util.getURL( Gs_disk_stunit );
    public static URL URL_Gs_Stunit_Group = Util.getURL( Gs_Stunit_Group );
    /**
     * Reads Gs_NDMP_Stunit, whose name has a capital S, while this field's own name ends in a
     * lower-case "stunit".
     */
    public static URL URL_Gs_NDMP_stunit = Util.getURL( Gs_NDMP_Stunit );
    public static URL URL_Gs_Fastrax_stunit = Util.getURL( Gs_Fastrax_stunit );    
}
