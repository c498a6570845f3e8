/*
 * Holds the localized user-interface strings for the administration package as constant fields:
 * menu texts, labels, error and warning messages, format patterns with numbered placeholders, and
 * image paths. Each value is computed once, when the interface is initialized, by calling
 * ResourceTranslator.translateDefaultBundle with a lookup key and the English text. Because every
 * value comes from a method call and not a literal, none of these fields is a compile-time
 * constant, so users read them at run time and cannot use them as switch case labels.
 */
package vrts.nbu.admin;

import vrts.common.utilities.ResourceTranslator;

/**
 * Extends the parent package's constants interface, so a class implementing this one sees both
 * sets of strings by simple name; a field declared here with the same name as a parent field would
 * hide the parent's.
 */
public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {

    /**
     * Define your strings like this:
     * 
     * public static final String NAME = ResourceTranslator
     * .translateDefaultBundle(GROUP_ID_AND_INDEX, "English String");
     */

    /** Application Default Font */
    public static final String DEF_FONT = ResourceTranslator.translateDefaultBundle("JnBFNT___Def", "Dialog");

    /** NetBackup mnemonic */
    public static final String MN_BAR = ResourceTranslator.translateDefaultBundle("JnBadm___BAR",
	    "Backup, Archive, and Restore");

    /** Client menu command to do a quick catalog-backup of a client */
    public static final String MN_Backup_NB_Catalog = ResourceTranslator.translateDefaultBundle("JnBadm____NB",
	    "Back up \"NetBackup Catalog\"");

    /** Menu item to back up the netbackup catalog */
    public static final String MN_NetBackup_Catalog_Backup = ResourceTranslator.translateDefaultBundle("JnBadmCatBak",
	    "NetBackup Catalog Backup");

    /** Menu item to backup and print the netbackup system configuration */
    public static final String MN_NetBackup_System_Configuration = ResourceTranslator.translateDefaultBundle(
	    "JnBadmSysCnf", "NetBackup System Configuration");

    /** Import menu step 1 */
    public static final String MN_Import_Step_1 = ResourceTranslator.translateDefaultBundle("JnBadm___ST1",
	    "Step 1: Read catalog from media");

    /** Import menu step 2 */
    public static final String MN_Import_Step_2 = ResourceTranslator
	    .translateDefaultBundle("JnBadm___ST2", "Step 2: View results of Step 1");

    /** Import menu step 3 */
    public static final String MN_Import_Step_3 = ResourceTranslator.translateDefaultBundle("JnBadm___ST3",
	    "Step 3: Import images from media");

    /** Import menu step 4 */
    public static final String MN_Import_Step_4 = ResourceTranslator.translateDefaultBundle("JnBadm___ST4",
	    "Step 4: View results of Step 3");

    /** User interface term for configuring NetBackup */
    public static final String MN_Configure = ResourceTranslator.translateDefaultBundle("JnBadmConfNB", "Configure");

    /** User interface term for a duplication backup */
    public static final String MN_Duplicate = ResourceTranslator.translateDefaultBundle("JnBadmDuplic", "Duplicate");

    /** User interface term for a duplication backup especially with a hot key */
    public static final String MNe_Duplicate = ResourceTranslator.translateDefaultBundle("JnBadmeDupli",
	    "Duplicate...|D");

    /** Append_Media_Manager */
    public static final String MNe_Append_Media_Manager = ResourceTranslator.translateDefaultBundle("JnBadmM.0012",
	    "Append Media Manager...");

    /** Change Media Manager Host... */
    public static final String MNe_Change_Media_Manager_Host = ResourceTranslator.translateDefaultBundle(
	    "JnBadmM.0011", "Change Media Manager Host...");

    /** Images string for menus */
    public static final String MN_Images = ResourceTranslator.translateDefaultBundle("JnBadmImages", "Images");

    /** Import string for menus */
    public static final String MN_Import = ResourceTranslator.translateDefaultBundle("JnBadmImport", "Import");

    /** Start string for menus */
    public static final String MN_Start = ResourceTranslator.translateDefaultBundle("JnBadm_Start", "Start");

    /** Verify string for menus */
    public static final String MN_Verify = ResourceTranslator.translateDefaultBundle("JnBadmVerify", "Verify");

    /** Assistant string for menus */
    public static final String MN_Assistant = ResourceTranslator.translateDefaultBundle("JnBadm__Asst", "Assistant");

    /** Storage Unit string for menus */
    public static final String MN_Storage_Unit = ResourceTranslator.translateDefaultBundle("JnBadmstunit",
	    "Storage-Unit");

    /** Loading text */
    public static final String LBe_Loading_images = ResourceTranslator.translateDefaultBundle("JnBadmLBLdIm",
	    "Loading images...");

    /** For login to admin on UNIX master */
    public static final String LB_AdminLogin_text = ResourceTranslator
	    .translateDefaultBundle("JnBadmLIText",
		    "You may administer NetBackup on any UNIX NetBackup host. To login, enter the username and password for the specified UNIX NetBackup host.");
    /** Error loading images */
    public static final String ERR_Error_loading_images = ResourceTranslator.translateDefaultBundle("JnBadmER0002",
	    "Error loading images.");

    /** null URL */
    public static final String ERR_null_URL = ResourceTranslator.translateDefaultBundle("JnBadmER0003",
	    "Can't load icon image: null URL");

    /** Some applications unauthorized */
    public static final String ERR_Some_unauthorized = ResourceTranslator
	    .translateDefaultBundle("JnBadmER0006",
		    "You are not authorized to use some of the applications.\nAccess to those applications has been disabled.\n");

    /** No Administrator apps on a client */
    public static final String ERR_no_admin_apps_on_client = ResourceTranslator.translateDefaultBundle("JnBadmER0007",
	    "Administrator applications are not accessible on a NetBackup client.");

    /** No admin applications due to other error */
    public static final String ERR_in_admin_auth_setup = ResourceTranslator.translateDefaultBundle("JnBadmER0009",
	    "Administrator applications are not accessible due to the following error:\n{0}"); // {0}=Error
												// code

    public static final String ERR_negative_value_read_drives = ResourceTranslator.translateDefaultBundle(
	    "JnBadmER0010", "The value entered for read drives is invalid. Please enter a value greater than 0.");

    /**
     * Counterpart of the read-drives message above, keyed one index higher; the field name says
     * negative, but its text asks for a value greater than 0, so the message also reads correctly
     * for zero.
     */
    public static final String ERR_negative_value_write_drives = ResourceTranslator.translateDefaultBundle(
	    "JnBadmER0011", "The value entered for write drives is invalid. Please enter a value greater than 0.");

    /**
     * Wording for a read-drive count that was never given, as distinct from the invalid-value
     * message above.
     */
    public static final String ERR_select_read_drives = ResourceTranslator.translateDefaultBundle("JnBadmER0012",
	    "Please specify the number of read drives.");

    /**
     * Write-drive twin of the read-drive prompt just above, with the next key index.
     */
    public static final String ERR_select_write_drives = ResourceTranslator.translateDefaultBundle("JnBadmER0013",
	    "Please specify the number of write drives.");

    /** Specify Volume Pool */
    public static final String ERR_specify_volume_pool = ResourceTranslator.translateDefaultBundle("JnBadmER0014",
	    "Please specify the Volume Pool for copy {0}.");
    /**
     * Pathname having characters that are not legal for a UNIX file system
     */
    public static final String ERR_Pathname_having_illegal_characters = ResourceTranslator.translateDefaultBundle(
	    "JnBadmER0015",
	    "Pathname contains illegal characters. Legal characters are A-Z, a-z, 0-9, + - _ . : / \\. Do not use minus as the first character.");

    /**
     * The field name mentions specifying a server, but the text reports that duplication from
     * server {0} is already defined, so {0} must be the repeated server name.
     */
    public static final String ERR_specify_media_server = ResourceTranslator.translateDefaultBundle("JnBadmER0016",
	    "You have already defined duplication of images from server {0}.");

    /**
     * Plain sentence with no placeholders; the disk restriction it states applies only when
     * duplicating to more than one copy.
     */
    public static final String ERR_disk_storage_unit = ResourceTranslator.translateDefaultBundle("JnBadmER0017",
	    "Validation failed. One or more storage units are of an unsupported type (Disk) for duplication to more than one copy.");

    /**
     * Takes two arguments, {0} and {1}, both server names that the alternate-name list treats as
     * the same media server.
     */
    public static final String ERR_media_server_validation = ResourceTranslator.translateDefaultBundle("JnBadmER0018",
	    "Invalid configuration: {0} and {1} are considered to be the same media server (via the Alternate Media Server Names list on the Vault Properties dialog). Duplication rules must specify different media servers.");

    /**
     * Wraps another message: {0} is placed first, then blank lines and a Yes/No question, so the
     * inserted text should not end in its own question.
     */
    public static final String ERR_APPLY_CONFIG_CHANGES_FMT = ResourceTranslator.translateDefaultBundle("JnBadmFMT000",
	    "{0}\n\nMultiple copies may still be possible with this configuration.\nWould you like to ignore this warning and continue?\n\nSelect Yes to save the current selections.\nSelect No to go back and make changes.");

    /**
     * Message about a volume pool name that contains spaces; its text asks for a name without any.
     */
    public static final String ERR_SPACES_IN_VOLUME_POOL_NAME = ResourceTranslator.translateDefaultBundle(
	    "JnBadmFMT001", "Please enter a valid volume pool name: no spaces allowed.");
    /**
     * If this pattern is formatted with java.text.MessageFormat, each doubled apostrophe yields
     * one literal apostrophe, so the pool name appears in single quotes; a single apostrophe there
     * would instead quote out the placeholder.
     */
    public static final String ERR_NONE_VOLUME_POOL_SELECTED = ResourceTranslator.translateDefaultBundle(
	    "JnBadmFMT002", "The ''{0}'' volume pool may not be used.");

    /** Info two paragraph parameterized with newline */
    public static final String INFO_TWO_PARAGRAPH_FMT = ResourceTranslator.translateDefaultBundle("JnBadmFMT003",
	    "{0}\n\n{1}");

    /******************************************************************************/

    /** Icon image for catalog backup. */
    public static final String GF_IconCatBackup = ResourceTranslator.translateDefaultBundle("JnBGlCATBKUP",
	    "vrts/nbu/images/IconCATALOGBACKUP.gif");
    /** Icon image for configure. */
    public static final String GF_IconSysConfig = ResourceTranslator.translateDefaultBundle("JnBGlCONFIGR",
	    "vrts/nbu/images/IconCONFIGURE.gif");
    /** Icon image for duplicate images. */
    public static final String GF_IconDuplicate = ResourceTranslator.translateDefaultBundle("JnBGlDUPIMAG",
	    "vrts/nbu/images/IconDUPIMAGES.gif");
    /** Icon image for import images. */
    public static final String GF_IconImport = ResourceTranslator.translateDefaultBundle("JnBGlIMPIMAG",
	    "vrts/nbu/images/IconIMPIMAGES.gif");
    /** Icon image for verify images. */
    public static final String GF_IconVerify = ResourceTranslator.translateDefaultBundle("JnBGlVERIMAG",
	    "vrts/nbu/images/IconVERIMAGES.gif");

    /**
     * Like the other LBc fields in this interface, the text ends with a colon, while the LB fields
     * here have none.
     */
    public static final String LBc_Copies = ResourceTranslator.translateDefaultBundle("JnBL._Copies", "Copies:");

    /**
     * Statement with no placeholders: every storage unit must be connected to the same media
     * server.
     */
    public static final String LB_BackupCopiesInfo = ResourceTranslator.translateDefaultBundle("JnBLBBUCInfo",
	    "All storage units must be connected to the same media server.");

    /**
     * Tip text saying that copies needing different retentions are set up in the schedule.
     */
    public static final String LB_PolicyRetentionConfigTip = ResourceTranslator.translateDefaultBundle("JnBadmRetTip",
	    "Copies requiring different retentions must be configured in the schedule.");

    /** LB_Preserve_multiplexing */
    public static final String LB_Preserve_multiplexing = ResourceTranslator.translateDefaultBundle("JnBLB_PreMPX",
	    "Preserve multiplexing");

    /** Volume Pool */
    public static final String LBc_Volume_Pool = ResourceTranslator.translateDefaultBundle("JnBL.VolPool",
	    "Volume pool:");

    /** If Copy Fails If this copy fails */
    public static final String LBc_If_copy_fails = ResourceTranslator.translateDefaultBundle("JnBL._IfFail",
	    "For each image if this copy fails:");

    /** Copy 1: */
    public static final String LBc_Copy_1 = ResourceTranslator.translateDefaultBundle("JnBL._Copy_l", "Copy 1:");

    /** Copy 2: */
    public static final String LBc_Copy_2 = ResourceTranslator.translateDefaultBundle("JnBL._Copy_2", "Copy 2:");
    /** Copy 3: */
    public static final String LBc_Copy_3 = ResourceTranslator.translateDefaultBundle("JnBL._Copy_3", "Copy 3:");
    /** Copy 4: */
    public static final String LBc_Copy_4 = ResourceTranslator.translateDefaultBundle("JnBL._Copy_4", "Copy 4:");
    /** Set Backup Copy Destinations: */
    public static final String LB_Set_Destinations = ResourceTranslator.translateDefaultBundle("JnBLBSetDest",
	    "Set Backup Copy Destinations");

    /**
     * Lowercase, like LB_fail_entire_job above, so it reads as a short phrase rather than a
     * sentence or title.
     */
    public static final String LB_continue = ResourceTranslator.translateDefaultBundle("JnBLBContinu", "continue");

    /** fail_entire_job */
    public static final String LB_fail_entire_job = ResourceTranslator.translateDefaultBundle("JnBLBfail_en",
	    "fail all copies");

    /**
     * Same lowercase style as LB_continue; the three following LB fields drop the colon shown in
     * their own doc comments.
     */
    public static final String LB_no_change = ResourceTranslator.translateDefaultBundle("JnBLBno_chng", "no change");
    /** Hosts: */
    public static final String LB_Hosts = ResourceTranslator.translateDefaultBundle("JnBLBSLB0001", "Hosts");
    /** Robots: */
    public static final String LB_Robots = ResourceTranslator.translateDefaultBundle("JnBLBSLB0002", "Robots");
    /** Drives: */
    public static final String LB_Drives = ResourceTranslator.translateDefaultBundle("JnBLBSLB0003", "Drives");

    /** LBc_Destination */
    public static final String LBc_Destination = ResourceTranslator.translateDefaultBundle("JnBL.Destina",
	    "Destination:");

    /**
     * One of a set of colon-ended labels whose keys all start with "JnBL.", differing only in the
     * suffix.
     */
    public static final String LBc_Source = ResourceTranslator.translateDefaultBundle("JnBL._Source", "Source:");

    /**
     * Short label; the key suffix is spelled differently from the field name, so match by key, not
     * name, when editing bundles.
     */
    public static final String LBc_Primary = ResourceTranslator.translateDefaultBundle("JnBL._Primar", "Primary:");

    /**
     * Label for the server that performs the backup, next to the alternate read server label
     * below.
     */
    public static final String LBc_Backup_server = ResourceTranslator.translateDefaultBundle("JnBL.Bk_Serv",
	    "Backup server:");

    /**
     * Field name says read server, text says alternate read server.
     */
    public static final String LBc_Read_server = ResourceTranslator.translateDefaultBundle("JnBL.Rd_Serv",
	    "Alternate read server:");

    /**
     * Colon-ended label for the media server field.
     */
    public static final String LBc_Media_server = ResourceTranslator.translateDefaultBundle("JnBL.Md_Serv",
	    "Media server:");

    /**
     * The read-drive label says "Number of", while the write-drive label below is only "Write
     * drives:".
     */
    public static final String LBc_Read_drives = ResourceTranslator.translateDefaultBundle("JnBL.Rd_Drvs",
	    "Number of read drives:");

    /**
     * Shorter wording than its read-drive partner above, though both keys follow the same pattern.
     */
    public static final String LBc_Write_drives = ResourceTranslator.translateDefaultBundle("JnBL.Wr_Drvs",
	    "Write drives:");

    /**
     * Label ending in a colon, followed by the two radio-button texts below, which give two places
     * the source backups can reside.
     */
    public static final String LBc_Source_backups = ResourceTranslator.translateDefaultBundle("JnBL.So_Bkps",
	    "Source backups reside on:");

    /**
     * Uses a key from the "JnBadmLB" group instead of the "JnBL." group used by the labels above
     * it.
     */
    public static final String LBc_NetBackup_media_server = ResourceTranslator.translateDefaultBundle("JnBadmLBPD01",
	    "NetBackup media server:");

    /**
     * Radio-button text; its partner below covers removable media, disk, or both.
     */
    public static final String RB_Disk_only = ResourceTranslator.translateDefaultBundle("JnBRBDiskOnl", "Disk only");

    /**
     * The slash in "and/or" is part of the displayed text, not a separator.
     */
    public static final String RB_Removable_media = ResourceTranslator.translateDefaultBundle("JnBRBRemoMed",
	    "Removable media and/or disk");

    /**
     * Key comes from the "JnBnbu" group, not the "JnBadm" group most fields here use.
     */
    public static final String ERRORMSG_UNKNOWN = ResourceTranslator.translateDefaultBundle("JnBnbuER0001",
	    "Unknown error.");
    /**
     * Key from the "JnBmed" group; the limit of 6 characters lives only in this text, so a change
     * to the real limit needs a matching text change.
     */
    public static final String ERRORMSG_INVALID_MEDIA_ID_LENGTH = ResourceTranslator.translateDefaultBundle(
	    "JnBmedER0015", "Media IDs cannot be more than 6 chars.");

    /**
     * The English text is joined from several literals; the first part ends with a trailing space
     * after "changes." and contains {0} between blank lines, with no other placeholder.
     */
    public static final String ERRORMSG_ROBOT_WITH_NO_ENABLED_DRIVES = ResourceTranslator.translateDefaultBundle(
	    "JnBadmER0067",
	    "Warning!  The following robot(s) are enabled but do not have enabled drives configured.\n\n{0}\n\n"
		    + "In order to utilize a robot at least one enabled drive must be configured in the robot.\n\n"
		    + "We recommend configuring and enabling drives for the robots or disabling the robots."
		    + "  If you cannot configure drives in the robots, or choose not to, you may continue with "
		    + "the configuration changes. ");

    /**
     * Continues the warning above with key index 0068; it has no placeholders and starts with
     * "However", so it reads as a follow-on to the message at index 0067.
     */
    public static final String ERRORMSG_ROBOT_WITH_NO_ENABLED_DRIVES2 = ResourceTranslator.translateDefaultBundle(
	    "JnBadmER0068",
	    "However, be aware that in some cases after the changes are saved and the device "
		    + "daemon restarted, the daemon automatically shuts down if invalid devices are discovered "
		    + "(this is not the case for TLH, TLD, TL8, and LMF robots).  Also, attempts to inventory "
		    + "the robot will fail.");

    /**
     * Single-sentence error with no placeholders.
     */
    public static final String ERRORMSG_GLOBAL_DATABASE_HOST_NOT_RESPONDING = ResourceTranslator
	    .translateDefaultBundle("JnBadmER0069", "The Global Database host is not responding.");
    /**
     * Uses a "JnBmed" key with a "CH" prefix in the field name, unlike the other prefixes in this
     * interface.
     */
    public static final String CH_Robot_number = ResourceTranslator.translateDefaultBundle("JnBmedCH0007",
	    "Robot Number");
    /**
     * {0} goes in front of "Storage Units".
     */
    public static final String TR_0_Storage_Units = ResourceTranslator
	    .translateDefaultBundle("JnBadmTR0000", "{0} Storage Units");

    /**
     * Title for the Storage Unit Properties panels.
     */
    public static final String DG_SU_TYPE_PROPERTIES = ResourceTranslator.translateDefaultBundle("JnBadmDG0000",
	    "Storage Unit Type Properties");

    /**
     * Second title in the "JnBadmDG" key group, after the storage unit properties title above.
     */
    public static final String DG_NEW_STO_UNIT = ResourceTranslator.translateDefaultBundle("JnBadmDG0001",
	    "Add a New Storage Unit");
} /* End LocalizedConstants */
