package vrts.nbe;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * This interface contains localized strings and image resources.
 * 
 */

public interface LocalizedConstants extends vrts.LocalizedConstants {

    // --------------------------------------------------------------
    // String: LB_Change_Server
    // Desc: label for menu item used to change master server.
    public static final String LB_Change_Server =
    ResourceTranslator.translateDefaultBundle("JnBnbeLB0001", "Change Server");
    
    // String: LB_Select_New_Server
    // Desc: default text for input dialog when asking for new master sever name.
    public static final String LB_Select_New_Server =
    ResourceTranslator.translateDefaultBundle("JnBnbeLB0002", "Select new server");
    
    // String: LB_Master_Server
    // Desc: default text for combo box in "Select server name" dialog.
    public static final String LB_Master_Server =
    ResourceTranslator.translateDefaultBundle("JnBnbeLB0003", "Master Server");
    
    // String: LB_Media_Server
    // Desc: default text for combo box in "Select server name" dialog.
    public static final String LB_Media_Server =
    ResourceTranslator.translateDefaultBundle("JnBnbeLB0004", "Media Server");
    
    // String: LB_Client 
    // Desc: default text for combo box in "Select server name" dialog.
    public static final String LB_Client =
    ResourceTranslator.translateDefaultBundle("JnBnbeLB0005", "Client");
    
    // --------------------------------------------------------------
    // String: LB_All_robots
    // Desc: when selected, the lister should display all robots.
    public static final String LB_All_robots =
    ResourceTranslator.translateDefaultBundle("JnBnbeLB0006", "All robots");
    
    // String: LB_BackupExec
    // Desc: for lister to display backup exec media servers only
    public static final String LB_BackupExec =
    ResourceTranslator.translateDefaultBundle("JnBnbeLB0007", "Backup Exec");
    
    // --------------------------------------------------------------
    // String: LB_Standalone_Volumes
    // Desc: when selected, the lister should display both non robotic drives AND
    // standalone volumes.
    public static final String LB_Standalone_Volumes =
    ResourceTranslator.translateDefaultBundle("JnBnbeLB0008", "Standalone Volumes");
    
    // --------------------------------------------------------------
    
    /**
     * String : LB_Reading_Host_Information Desc: Message shown while host information is being read.
     */
    public static final String LB_Reading_Host_Information =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeLB0009",
	    "Reading host information");
    
    /**
     * String : LB_See_Log Desc: Label pointing the user to the log file for details of a failure.
     */
    public static final String LB_See_Log =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeLB0010", "See log file for details.");
   
    // String: LBc_Enter_Host_Name
    // Desc: Label prompting for a host name
    public static final String LBc_Enter_Host_Name =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeL.0011", "Enter host name:");
   
    // --------------------------------------------------------------
    // TITLES
    // --------------------------------------------------------------

    // String: TTL_Connecting
    // Desc: title for a panel which is displayed while attempting to connect
    // to the specified master server.
    public static final String TTL_Connecting =
    ResourceTranslator.translateDefaultBundle("JnBnbeTTL001", "Connecting");
    
    // --------------------------------------------------------------
    // TREE NODES
    // --------------------------------------------------------------
    // String: TR_Storage_Unit_Management
    // Desc: storage unit management main node
    public static final String TR_Storage_Unit_Management =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0001", "Storage Units");
    
    // String: TR_Activity_Monitor
    // Desc: activity monitor main node
    public static final String TR_Activity_Monitor =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0002", "Activity Monitor");
    
    // String: TR_Device_Monitor
    // Desc: device monitor main node
    public static final String TR_Device_Monitor =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0003", "Device Monitor");
    
    // String: TR_Reports
    // Desc: reports main node
    public static final String TR_Reports =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0004", "Reports");
    
    // String: TR_Backup_Archive_and_Restore
    // Desc: backup, archive and restore main node
    public static final String TR_Backup_Archive_and_Restore =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0005",
	    "Backup, Archive, and Restore");
    
    // String: TR_Backup_Policy_Management
    // Desc: backup policy management node
    public static final String TR_Backup_Policy_Management =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0006", "Policies");
    
    // String: TR_Media_and_Device_Management
    // Desc: media and device management main node
    public static final String TR_Media_and_Device_Management =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0007","Media");
    
    // String: TR_Image_Management
    // Desc: image management main node
    public static final String TR_Image_Management =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0008", "Catalog");
    
    // String: TR_NBE_Master
    // Desc: netbackup enterprise master node
    public static final String TR_NBE_Master =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0009", "NBE Master ");
    
    // String: TR_Image_Duplication
    // Desc: image duplication main node
    public static final String TR_Image_Duplication =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0010", "Image Duplication");
    
    // String: TR_Installation_and_Options
    // Desc: installation and options main node
    public static final String TR_Installation_and_Options =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0011",
	    "Installation and Options");
    
    // String: TR_Online_Support_and_Product_Information
    // Desc: online support and product information main node
    public static final String TR_Online_Support_and_Product_Information =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0012",
	    "Online Support and Product Information");
    
    // String: TR_Image_Verification
    // Desc: image verification main node
    public static final String TR_Image_Verification =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0013", "Image Verification");
    
    // --------------------------------------------------------------
    
    // String: TR_NB_MGMT
    // Desc: This string is the Netbackup Management tree node.
    public static final String TR_NB_MGMT =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0014", "NetBackup Management");

    // String: TR_MEDIA_MGMT
    // Desc: This string is the Media and Devices Management tree node.
    public static final String TR_MEDIA_MGMT =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0015",
	    "Media and Device Management");
    
    // String: TR_Robots
    // Desc: tree node for robots when they are a top level object
    public static final String TR_Robots =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0016", "Robots");
    
    // String: TR_Hosts
    // Desc: tree node for hosts when they are a top level object
    public static final String TR_Hosts =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0017", "Hosts");
    
    // String: TR_Drives
    // Desc: tree node for drives when they are a top level object
    public static final String TR_Drives =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0018", "Standalone Drives");
    
    // String: TR_Standalone
    // Desc: tree node for standalone media when they are a top level object
    public static final String TR_Standalone =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0019", "Standalone");
    
    // String: TR_Media_Pools
    // Desc: tree node for media pools when media pools are a top level object
    public static final String TR_Media_Pools =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0020", "Volume Pools");
    
    // String: TR_Media_Groups
    // Desc: tree node for media groups when they are a top level object
    public static final String TR_Media_Groups =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0021", "Volume Groups");
    
    // --------------------------------------------------------------
    
    // String: TR_Netbackup
    // Desc: tree node for netbackup when it appears as a top level object
    public static final String TR_Netbackup =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0022", "Netbackup");
    
    // String: TR_Devices
    // Desc: tree node for devices when it appears as a top level object
    public static final String TR_Devices =
      ResourceTranslator.translateDefaultBundle("JnBnbeTR0024", "Devices");
    
    // String: TR_Image_Search
    public static final String TR_Image_Search =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0025", "Image Search");
    
    // String: TR_Image_Results
    public static final String TR_Image_Results =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0026", "Image Results");
    
    /* STATUS OF BACKUPS */
    
    // String: TR_BackupStatus
    // Desc: backup status main node
    public static final String TR_BackupStatus =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0027", "Status of Backups");
    
    // String: TR_ClientBackups
    // Desc: client backups main node
    public static final String TR_ClientBackups =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0028", "Client Backups");
    
    // String: TR_ProblemsWithBackups
    // Desc: problems with backups main node
    public static final String TR_ProblemsWithBackups =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0029", "Problems");
    
    // String: TR_AllLogEntries
    // Desc: all log entries main node
    public static final String TR_AllLogEntries =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0030", "All Log Entries");
    
    /* MEDIA */
    
    // String: TR_MediaLists
    // Desc: media lists main node
    public static final String TR_MediaLists =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0031", "Media Lists");
    
    // String: TR_MediaContents
    // Desc: media contents main node
    public static final String TR_MediaContents =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0032", "Media Contents");
    
    // String: TR_ImagesOnMedia
    // Desc: images on media main node
    public static final String TR_ImagesOnMedia =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0033", "Images on Media");
    
    // String: TR_MediaLogs
    // Desc: media logs main node
    public static final String TR_MediaLogs =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0034", "Media Logs");
    
    // String: TR_MediaSummary
    // Desc: media summary main node
    public static final String TR_MediaSummary =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0035", "Media Summary");
    
    // String: TR_MediaWritten
    // Desc: media written main node
    public static final String TR_MediaWritten =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0036", "Media Written");
    
    /* HOST PROPERTIES */
    
    // String: TR_HostProperties
    // Desc: host properties main node
    public static final String TR_HostProperties =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0037", "Host Properties");
    
    // String: TR_MasterServers
    // Desc: master servers main node
    public static final String TR_MasterServers =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0038", "Master Servers");
    
    // String: TR_MediaServers
    // Desc: media servers main node
    public static final String TR_MediaServers =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0039", "Media Servers");
    
    // String: TR_Clients
    // Desc: clients main node
    public static final String TR_Clients =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0040", "Clients");
    
    // String: TR_StorageUnitGroups
    // Desc: storage unit groups main node
    public static final String TR_StorageUnitGroups =
    ResourceTranslator.translateDefaultBundle("JnBnbeTR0041", "Storage Unit Groups");

	// String TR_SavedReports
	// Desc: saved reports main node
	public static final String TR_SavedReports =
		ResourceTranslator.translateDefaultBundle("JnBnbeTR0042", "Saved Reports");
    
    // --------------------------------------------------------------
    
   // String: TT_Back
    // Desc: menu item which moves the view to the previous history location
    public static final String TT_Back =
    ResourceTranslator.translateDefaultBundle("JnBnbeTT0000", "Back");
    
    // String: TT_Forward
    // Desc: menu item which moves the view to the next history location
    public static final String TT_Forward =
    ResourceTranslator.translateDefaultBundle("JnBnbeTT0001", "Forward");
    
    // String: TT_Up_one_level
    // Desc: menu item which moves the view to the containing location
    public static final String TT_Up_one_level =
    ResourceTranslator.translateDefaultBundle("JnBnbeTT0002", "Up one level");
    
    // String: TT_Hide_Show_Tree
    // Desc: menu item which hides or shows the tree pane.
    public static final String TT_Hide_Show_Tree =
    ResourceTranslator.translateDefaultBundle("JnBnbeTT0003", "Hide/Show Tree");
    
    // String: TT_Change_Server
    // Desc: menu item which changes the server shown in the tree
    public static final String TT_Change_Server =
    ResourceTranslator.translateDefaultBundle("JnBnbeTT0004", "Change Server");
    
    
    // menu text with mnemonic and accelerator, separated by '|'
    public static final String MN_New_Window_from_Here =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeMN0000", "New Window from Here|H|control H");
    
    //mnemonic;
    public static final String MN_Close_Window =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeMN0001", "Close Window|W|control W");
    
    //mnemonic;
    public static final String MN_Console =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeMN0002", "Console|C");
      
	//mnemonic
	public static final String MN_Back =
		ResourceTranslator.translateDefaultBundle(
			"JnBnbeMN0004","Back|B|alt LEFT");
      
	//mnemonic
	public static final String MN_Forward =
		ResourceTranslator.translateDefaultBundle(
			"JnBnbeMN0005","Forward|F|alt RIGHT");
      
	//mnemonic
	public static final String MN_Up_One_Level =
		ResourceTranslator.translateDefaultBundle(
			"JnBnbeMN0006","Up One Level|U");
    
	//mnemonic
	public static final String MN_Show_Tree =
		ResourceTranslator.translateDefaultBundle(
			"JnBnbeMN0007","Show Tree|T");
      
	//mnemonic
	public static final String MNe_Change_Server =
		ResourceTranslator.translateDefaultBundle(
			"JnBnbeMN0008","Change Server...|C");
    
    // mnemonic 
    public static final String MN_About_NetBackup_Administration =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeMN0009",
	    "About NetBackup Administration Console|A");
    
    // mnemonic 
    public static final String MN_Vault_Help_Topics =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeMN0010", "Vault Management Help Topics|V");
    
    
    /**
     * String : FMT_Pending_Requests_for_Drives_on_hostArg Desc: This string is a formatted title for a dialog which
     * lists Pending Requests for Drives on a host.
     */
    public static final String FMT_Pending_Requests_for_Drives_on_hostArg =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeFMT001", "Pending Requests for Drives on {0}");
    
    /**
     * String : FMT_Drives_on_hostArg Desc: This string is a formatted title for a dialog which lists Drives on a host.
     */
    public static final String FMT_Drives_on_hostArg =
    ResourceTranslator.translateDefaultBundle("JnBnbeFMT002", "Drives on {0}");
    
    // --------------------------------------------------------------
    
    /**
     * String : FMT_Volumes_in_Media_Manager_hostArg Desc: This string is a formatted title for a dialog which lists
     * volumes in the media manager.
     */
    public static final String FMT_Volumes_in_Media_Manager_hostArg =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeFMT004",
	    "Volumes in Media Manager {0}");
    
    /**
     * String : FMT_Media_Pools_in_Media_Manager_hostArg Desc: This string is a formatted title for a dialog which lists
     * pools in the media manager.
     */
    public static final String FMT_Media_Pools_in_Media_Manager_hostArg =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeFMT005",
	    "Volume Pools in Media Manager {0}");
    
    /**
     * String : FMT_Media_Groups_in_Media_Manager_hostArg Desc: This string is a formatted title for a dialog which
     * lists groups in the media manager.
     */
    public static final String FMT_Media_Groups_in_Media_Manager_hostArg =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeFMT006",
	    "Volume Groups in Media Manager {0}");
    
    
    // --------------------------------------------------------------
    
    // String: FMT_Server_Name_Type
    // Desc: used to render the server label with its role
    public static final String FMT_Server_Name_Type =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeFMT007", "{0} ({1})");
    
    // --------------------------------------------------------------
    
    /**
     * String : FMT_No_Permission_for_Storage_Units Desc: This string is used when the user has no permission to
     * manage storage units.
     */
    public static final String FMT_No_Permission_for_Storage_Units =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeFMT008",
	    "No Permission for Storage Units");
    
    /**
     * String : FMT_Server_Not_Found Desc: This string is formatted with the name of a server to display an
     * error message when that server can not be found.
     */
    public static final String FMT_Server_Not_Found =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeFMT009", "The specified server, {0}, could not be found");
    
    /**
     * String : FMT_Connection_Error Desc: This string is formatted with the server name, the error message and the
     * error status to display an error message when a connection can not be made to that server.
     */
    public static final String FMT_Connection_Error =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeFMT010",
	    "Could not connect to server {0}. \n{1} (error status {2})");
    
    /**
     * String : FMT_BusinesServer_Error
     * 
     * Desc: This is the error message that appears when a BusinesServer host is used to configure a DataCenter host.
     */
    public static final String FMT_BusinesServer_Error =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeFMT011",
	    "The host you logged into, {0}, has BusinesServer installed. " +
	    "The host you are attempting to change to, {1}, has DataCenter " +
	    "installed. A BusinesServer host cannot be used to configure a " +
	    "DataCenter host.");
    
    /**
     * String: FMT_Connecting_To
     * 
     * Desc: This message shows up while the application is attempting to connect to the host that was entered.
     */
    public static final String FMT_Connecting_To =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeFMT012", "Attempting to connect to {0}");
    
    /*
     * String: FMT_Get_Display_Error_Source
     * 
     * Desc: This string is the formatted message that appears when the display
     * cannot be obtained.
     * 
     * Scope: Formatted with the parameter to specify which function cannot be performed.
     * 
     */
    public static final String FMT_Get_Display_Error_Source =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeFMT013",
	    "Unable to obtain display for {0}.");
    
    /*
     * String: FMT_Get_Display_Error_Msg
     * Desc: This is the end of the message produced when the display cannot be obtained.
     * Format string incorporates the message parameter
     * 
     */
    public static final String FMT_Get_Display_Error_Msg =
    ResourceTranslator.translateDefaultBundle("JnBnbeFMT014", "Error: {0}");
    
    /*
     * String: FMT_Back_Level_Not_Supported_Error_Msg
     * Desc: message which appears when a host runs a version of NetBackup
     * prior to 4.5.
     * Scope: This is a formatted message. The parameter is the name of the host for
     * which the error occurred.
     */
    public static final String FMT_Back_Level_Not_Supported_Error_Msg =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeFMT015",
	    "The host, {0}, has been determined to be from a previous " +
	    "version of NetBackup. The NetBackup Administration Console does " +
	    "not support versions of NetBackup prior to 4.5");
    
    /**
     * String: FMT_Not_Admin_Error_Msg
     * Desc: message which appears when user tries to configure a host machine 
     * without the right permissions.
     * Scope: This is a formatted message. The parameter is the name of the host for
     * which the error occurred.
     * 
     */
    public static final String FMT_Not_Admin_Error_Msg =
    ResourceTranslator.translateDefaultBundle("JnBnbeFMT016",
	    "The host, {0}, has enhanced authorization configured. " +
	    "You do not have NetBackup administrative privileges on {0}."
    );
    
    /**
     * String : FMT_Not_Applicable_Server
     * 
     * Desc: Message which appears when operations are not applicable to the type of host.
     * Scope: This is a formatted message. {0} is the operation, {1} is the host type
     */
    public static final String FMT_Not_Applicable_Server =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeFMT017",
	    "{0} operations are not applicable to {1} hosts.");
    
    /*
     * String: FMT_Feature_Requires_License
     * Desc: Message which appears when a feature has no valid license key on a host.
     * Scope: This is a formatted message. 0 spot is suppose to be the name of the
     * feature. 1 spot is host
     */
    public static final String FMT_Feature_Requires_License =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeFMT018",
	    "{0} requires a valid license key. The host, {1}, " +
	    "does not have a valid license key for {0}.");
    
    
    
    /*
     * String: FMT_Application_Title
     * Desc: formatted title for the frame with three arguments
     *
     */
    public static final String FMT_Application_Title =
    ResourceTranslator.translateDefaultBundle("JnBnbeFMT019",
	    "{0} - {1} - {2}");
    
    /*
     * String : FMT_Default_Application_Title
     * 
     * Desc: formatted title for the frame with two arguments
     */
    public static final String FMT_Default_Application_Title =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeFMT020", "{0} - {1}");
    
    
    
    /*
     * String : Remote_Clients_Err_MSG Desc: Message shown when operations
     * cannot be performed on remote clients.
     */
    public static final String Remote_Clients_Err_MSG =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeMSG001", "Cannot perform operations on remote clients");
    
    
    /***************************************************************************
     * String : Server_Name_Required_MSG Desc: This is the error message
     * displayed when no server name is specified.
     */
    public static final String Server_Name_Required_MSG =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeMSG002", "A server name must be specified");
    
    /***************************************************************************
     * String: Spaces_In_Server_Name_MSG
     * Desc: This message is used as the warning which displays if there are invalid
     * chars in a server name.
     */
    public static final String Spaces_In_Server_Name_MSG =
    ResourceTranslator.translateDefaultBundle("JnBnbeMSG003",
	    "Please enter a valid server name: no spaces allowed.");
    
    
    // GIF FILE NAMES
    // --------------------------------------------------------------
    public final static String GF_LeftArrow  =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeGF0001", "vrts/images/LeftArrow.gif");
    
    /**
     * Image paths go through the same keyed bundle call as the text labels, with the second
     * argument as the default path. Each value is fixed once, when the interface initializes, so
     * later bundle or locale changes are not seen. Any code that reads these fields keeps that
     * first value.
     */
    public final static String GF_RightArrow =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeGF0002", "vrts/images/RightArrow.gif");
    
    /**
     * The folder and arrow paths sit under vrts/images, not vrts/nbu/images. Moving the image
     * files means editing the default path here, unless a bundle entry for the key supplies
     * another one.
     */
    public final static String GF_Folder     =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeGF0003", "vrts/images/Folder.gif");
    
    /**
     * URL_GF_Collapse is resolved from this string.
     */
    public final static String GF_Collapse   =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeGF0004", "vrts/images/Collapse.gif");
    
    /**
     * The key numbering jumps from JnBnbeGF0004 to JnBnbeGF0006, and again past JnBnbeGF0007. Each
     * key is looked up on its own, so the gaps do no harm. Reusing a number, though, would make
     * two fields read the same bundle entry.
     */
    public final static String GF_CLIENTMenuIcon    =     
    ResourceTranslator.translateDefaultBundle(
	"JnBnbeGF0006","vrts/nbu/images/CLIENTMenuIcon.gif");
    
    /**
     * URL_GF_REPORTSMenuIcon is built from this string. Changing the default path here also
     * changes the URL that Util.getURL produces there.
     */
    public final static String GF_REPORTSMenuIcon   =
    ResourceTranslator.translateDefaultBundle(
	"JnBnbeGF0008","vrts/nbu/images/REPORTSMenuIcon.gif");
    
    /**
     * This interface declares no URL_ field for this path, so only the string is held here. The
     * same is true for GF_CLIENTMenuIcon, GF_AMTRMenuIcon, GF_MEDIAMGMTMenuIcon, GF_DMTRMenuIcon,
     * GF_Masters and the master tree node icons.
     */
    public final static String GF_BPMGMTMenuIcon    =
    ResourceTranslator.translateDefaultBundle(
	"JnBnbeGF0009","vrts/nbu/images/BPMGMTMenuIcon.gif");
    
    public final static String GF_AMTRMenuIcon      =
    ResourceTranslator.translateDefaultBundle(
	"JnBnbeGF0010","vrts/nbu/images/AMTRMenuIcon.gif");
    
    public final static String GF_MEDIAMGMTMenuIcon =
    ResourceTranslator.translateDefaultBundle(
	"JnBnbeGF0011","vrts/nbu/images/MEDIAMGMTMenuIcon.gif");
    
    public final static String GF_DMTRMenuIcon     =     
    ResourceTranslator.translateDefaultBundle(
	"JnBnbeGF0012","vrts/nbu/images/DMTRMenuIcon.gif");
    
    public final static String GF_Masters =
    ResourceTranslator.translateDefaultBundle(
	"JnBnbeGF0013","vrts/nbu/images/masters.gif");
    
    // STATUS OF BACKUPS SUB TREE MENU ITEMS
    public final static String GF_BuStatTMenuIcon =
    ResourceTranslator.translateDefaultBundle(
	"JnBnbeGF0014","vrts/nbu/admin/reports/images/BackupStatusS.gif");
    
    /**
     * This is one of the four status-of-backups icons under vrts/nbu/admin/reports/images. Each
     * has a matching URL_ field, so renaming one field means renaming both.
     */
    public final static String GF_CliBuTMenuIcon=     
    ResourceTranslator.translateDefaultBundle(
	"JnBnbeGF0015","vrts/nbu/admin/reports/images/ClientBackupsS.gif");
    
    public final static String GF_ProbBuTMenuIcon=     
    ResourceTranslator.translateDefaultBundle(
	"JnBnbeGF0016","vrts/nbu/admin/reports/images/ProblemsS.gif");
    
    public final static String GF_AllLogTMenuIcon=     
    ResourceTranslator.translateDefaultBundle(
	"JnBnbeGF0017","vrts/nbu/admin/reports/images/AllLogEntriesS.gif");
    
    // LOGS AND REPORTS SUB TREE MENU ITEMS
    public final static String GF_MedListTMenuIcon=            
    ResourceTranslator.translateDefaultBundle(
	"JnBnbeGF0018","vrts/nbu/admin/reports/images/MediaListsS.gif");
    
    /**
     * The media report icons use consecutive keys JnBnbeGF0019 to JnBnbeGF0023. Each has a URL_
     * field of the same stem further down.
     */
    public final static String GF_MedConTMenuIcon=            
    ResourceTranslator.translateDefaultBundle(
	"JnBnbeGF0019","vrts/nbu/admin/reports/images/MediaContentsS.gif");
    public final static String GF_ImgOnMedTMenuIcon=            
    ResourceTranslator.translateDefaultBundle(
	"JnBnbeGF0020","vrts/nbu/admin/reports/images/ImagesOnMediaS.gif");
    public final static String GF_MedLogTMenuIcon=            
    ResourceTranslator.translateDefaultBundle(
	"JnBnbeGF0021","vrts/nbu/admin/reports/images/MediaLogsS.gif");
    public final static String GF_MedSummTMenuIcon=            
    ResourceTranslator.translateDefaultBundle(
	"JnBnbeGF0022","vrts/nbu/admin/reports/images/MediaSummaryS.gif");
    public final static String GF_MedWrittenTMenuIcon=            
    ResourceTranslator.translateDefaultBundle(
	"JnBnbeGF0023","vrts/nbu/admin/reports/images/MediaWrittenS.gif");
    
    // Master tree nodes
    public final static String GF_Devices            =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeGF0024", "vrts/nbu/images/devices_16.gif");
    
    /**
     * The master tree node paths share the vrts/nbu/images directory with the menu icons. Only the
     * file name tells them apart.
     */
    public final static String GF_Hosts              =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeGF0025", "vrts/nbu/images/hosts_16.gif");
    
    public final static String GF_Standalone_Drive   =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeGF0026", "vrts/nbu/images/standalone_drives_16.gif");
    
    public final static String GF_Media              =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeGF0027", "vrts/nbu/images/media_16.gif");
    
    public final static String GF_NetBackup_Mgmt     =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeGF0028", "vrts/nbu/images/netbackup_management_16.gif");

	/**
	 * This field is indented differently from its neighbours, but it is still an implicitly public
	 * static final interface field like the rest. Its URL is URL_GF_Storage_Units.
	 */
	public final static String GF_Storage_Units      =
	ResourceTranslator.translateDefaultBundle(
		"JnBnbeGF0029", "vrts/nbu/images/stunit-parentnode_16.gif");
       
    /**
     * URL_GF_Storage_Unit_Groups is derived from this path. The file name ends in _16 like the
     * other master tree node icons beside it.
     */
    public final static String GF_Storage_Unit_Groups =
    ResourceTranslator.translateDefaultBundle(
	    "JnBnbeGF0030", "vrts/nbu/images/stunitgrp-parentnode_16.gif");
    

    
    // URLs
    // --------------------------------------------------------------
    
    public final static URL URL_GF_LeftArrow  = Util.getURL(GF_LeftArrow);
    
    /**
     * Every URL_ field reads its GF_ path while the interface initializes, and initialization runs
     * in declaration order. Keep each GF_ declaration above the URL_ field that uses it. A
     * simple-name forward reference will not compile, and a qualified one would hand Util.getURL a
     * null path.
     */
    public final static URL URL_GF_RightArrow = Util.getURL(GF_RightArrow);
    
    /**
     * This depends only on GF_Folder, which is declared above.
     */
    public final static URL URL_GF_Folder     = Util.getURL(GF_Folder);
    
    /**
     * This depends only on GF_Collapse, which is declared above.
     */
    public final static URL URL_GF_Collapse   = Util.getURL(GF_Collapse);
 
    // LOGS AND REPORTS MENU ITEM
    public final static URL URL_GF_REPORTSMenuIcon = Util.getURL(GF_REPORTSMenuIcon); 
    
    // STATUS OF BACKUPS SUB TREE MENU ITEMS
    public final static URL URL_GF_BuStatTMenuIcon = Util.getURL(GF_BuStatTMenuIcon); 
    /**
     * The three status URLs below follow GF_BuStatTMenuIcon's pattern. Each reads its own GF_ path
     * and nothing else.
     */
    public final static URL URL_GF_CliBuTMenuIcon = Util.getURL(GF_CliBuTMenuIcon); 
    public final static URL URL_GF_ProbBuTMenuIcon = Util.getURL(GF_ProbBuTMenuIcon); 
    public final static URL URL_GF_AllLogTMenuIcon = Util.getURL(GF_AllLogTMenuIcon); 
    
    // LOGS AND REPORTS SUB TREE MENU ITEMS
    public final static URL URL_GF_MedListTMenuIcon= Util.getURL(GF_MedListTMenuIcon); 
    /**
     * The media report URLs take their paths from the GF_ fields declared in the media report icon
     * block. Paths are relative, with no leading slash, and Util.getURL receives them exactly as
     * stored.
     */
    public final static URL URL_GF_MedConTMenuIcon= Util.getURL(GF_MedConTMenuIcon); 
    public final static URL URL_GF_ImgOnMedTMenuIcon= Util.getURL(GF_ImgOnMedTMenuIcon); 
    public final static URL URL_GF_MedLogTMenuIcon= Util.getURL(GF_MedLogTMenuIcon); 
    public final static URL URL_GF_MedSummTMenuIcon= Util.getURL(GF_MedSummTMenuIcon); 
    public final static URL URL_GF_MedWrittenTMenuIcon= Util.getURL(GF_MedWrittenTMenuIcon);
    /**
     * This depends only on GF_Storage_Unit_Groups.
     */
    public final static URL URL_GF_Storage_Unit_Groups = Util.getURL(GF_Storage_Unit_Groups);
    /**
     * This is declared after URL_GF_Storage_Unit_Groups, although GF_Storage_Units comes before
     * GF_Storage_Unit_Groups. Order among URL_ fields does not matter, since each one depends only
     * on its own GF_ string.
     */
    public final static URL URL_GF_Storage_Units = Util.getURL(GF_Storage_Units);

}
