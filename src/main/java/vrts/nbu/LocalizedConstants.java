/*
 * Holds the console's user-visible text and image locations as fields of an interface, so any type
 * that implements or names it reads them directly. Almost every String is the return value of
 * ResourceTranslator.translateDefaultBundle, called with a short lookup key and an English
 * default, and most URL fields are built by Util.getURL from the path String declared just before
 * them. These initializers are method calls, not compile-time constants, so they run once, in
 * declaration order, when the interface is initialized, and the fields are implicitly public,
 * static and final. A few fields reuse others instead of doing a lookup: the refresh icons come
 * from the extended interface, and two install-test messages embed an earlier message through
 * Util.format.
 */
package vrts.nbu;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * NetBackup Constants for strings that may need to be localized.
 */

public interface LocalizedConstants extends vrts.LocalizedConstants
{
// New BPM Constants

// The Impact Report button
String BT_Impact_Report = ResourceTranslator.translateDefaultBundle("JnBBT_Im_Rep","Impact Report|I");
/**
 * The default holds a label and a trailing letter in one value, split by a vertical bar, with the
 * ellipsis kept before the bar: "Append Master Server...|M". Both halves come back from a single
 * lookup under a single key, so a translation replaces the label and its letter together and can
 * pick a letter that occurs in the translated label.
 */
String MNe_Append_Master_Server =
    ResourceTranslator.translateDefaultBundle("JnBM.ApdMstr","Append Master Server...|M");

/**
 * The field and its key keep the word Class while the default text reads Policy. Callers reach
 * this menu text through MN_Class, so the field name cannot be brought in line with the wording
 * without changing every reference to it.
 */
String MN_Class = ResourceTranslator.translateDefaultBundle("JnBMN__Class","Policy|P");
/**
 * The two icon-size entries end in different letters, L and S, each taken from its own label. A
 * translation of either key supplies its own letter in the same bar-and-letter form, independently
 * of the other key.
 */
String MN_Large_Icons = ResourceTranslator.translateDefaultBundle("JnBMNLgIcons","Large Icons|L");
String MN_Small_Icons = ResourceTranslator.translateDefaultBundle("JnBMNSmIcons","Small Icons|S");
// New BPM Constants end.
 
// start Product names
// start Menu titles
String ST_Version                        = ResourceTranslator.translateDefaultBundle("JcMuti000120", "Version");
String ST_Copyright                      = ResourceTranslator.translateDefaultBundle("JcMuti000121", "Copyright 1993-2000");
String ST_VERITAS_Software_Corporation   = ResourceTranslator.translateDefaultBundle("JcMuti000122", "Example Vendor Ltd");
String ST_All_Rights_Reserved            = ResourceTranslator.translateDefaultBundle("JcMuti000123", "All Rights Reserved");
String ST_NetBackup                      = ResourceTranslator.translateDefaultBundle("JcMuti000124", "NetBackup");
String ST_Backup_Policy_Management       = ResourceTranslator.translateDefaultBundle("JcMuti000125", "Backup Policy Management");
/**
 * The plain tool titles from here down to the storage-unit title carry no bar suffix, while the
 * About entries that follow end in |A. Title and About text sit under separate keys, so a tool's
 * title and its About text are translated independently and a change to one does not reach the
 * other.
 */
String ST_Device_Monitor                 = ResourceTranslator.translateDefaultBundle("JcMuti000126", "Device Monitor");
String ST_Activity_Monitor               = ResourceTranslator.translateDefaultBundle("JcMuti000127", "Activity Monitor");
String ST_Reports                        = ResourceTranslator.translateDefaultBundle("JcMuti000128", "Reports");
String ST_Media_and_Device_Management    = ResourceTranslator.translateDefaultBundle("JcMuti000129", "Media and Device Management");
String ST_Storage_Unit_Management        = ResourceTranslator.translateDefaultBundle("JcMuti000130", "Storage Unit Management");
String ST_About_NetBackup                = ResourceTranslator.translateDefaultBundle("JcMuti000131", "About NetBackup|A");
String ST_About_Backup_Policy_Management = ResourceTranslator.translateDefaultBundle("JcMuti000132", "About Backup Policy Management|A");
String ST_About_Device_Monitor           = ResourceTranslator.translateDefaultBundle("JcMuti000133", "About Device Monitor|A");
String ST_About_Activity_Monitor         = ResourceTranslator.translateDefaultBundle("JcMuti000134", "About Activity Monitor|A");
String ST_About_Reports                  = ResourceTranslator.translateDefaultBundle("JcMuti000135", "About Reports|A");
String ST_About_Media_and_Device_Management = ResourceTranslator.translateDefaultBundle("JcMuti000136", "About Media and Device Management|A");
String ST_About_Storage_Unit_Management  = ResourceTranslator.translateDefaultBundle("JcMuti000137", "About Storage Unit Management|A");
String ST_Backup_Archive_Restore         = ResourceTranslator.translateDefaultBundle("JcMuti000138", "Backup, Archive and Restore");
/**
 * Unlike the About entries from JcMuti000131 to JcMuti000137, this About entry has no |A suffix,
 * and its key directly follows the key of its matching title.
 */
String ST_About_Backup_Archive_Restore   = ResourceTranslator.translateDefaultBundle("JcMuti000139", "About Backup, Archive and Restore");

// end Menu titles

// start images
String GF_About_Backup_Archive_Restore            = ResourceTranslator.translateDefaultBundle("JcMuti000140", "vrts/common/utilities/images/bar.gif");
/**
 * The About images are file paths passed through the same lookup, so a bundle may map one of these
 * keys to a different image path. Unlike the images further down, no URL field is derived from
 * these paths in this interface, so a caller has to resolve each path itself.
 */
String GF_About_Backup_Policy_Management          = ResourceTranslator.translateDefaultBundle("JcMuti000141", "vrts/common/utilities/images/bpmgmt.gif");
String GF_About_Device_Monitor                    = ResourceTranslator.translateDefaultBundle("JcMuti000142", "vrts/common/utilities/images/dmtr.gif");
String GF_About_Activity_Monitor                  = ResourceTranslator.translateDefaultBundle("JcMuti000143", "vrts/common/utilities/images/amtr.gif");
String GF_About_Reports                           = ResourceTranslator.translateDefaultBundle("JcMuti000144", "vrts/common/utilities/images/reports.gif");
String GF_About_Media_and_Device_Management       = ResourceTranslator.translateDefaultBundle("JcMuti000145", "vrts/common/utilities/images/mediamgmt.gif");
String GF_About_Storage_Unit_Management           = ResourceTranslator.translateDefaultBundle("JcMuti000146", "vrts/common/utilities/images/sumgmt.gif");
/**
 * The keys from JcMuti000120 through JcMuti000155 run without a gap across the menu titles, these
 * image paths and the product names below. A new entry in this group therefore cannot take a
 * number inside that range without clashing with an existing key.
 */
String GF_About_NetBackup_Administration          = ResourceTranslator.translateDefaultBundle("JcMuti000147", "vrts/common/utilities/images/admin.gif");

// end images

String ST_NetBackup_BusinesServer    = ResourceTranslator.translateDefaultBundle("JcMuti000148", "NetBackup BusinesServer");
String ST_NetBackup_GDM              = ResourceTranslator.translateDefaultBundle("JcMuti000149", "Global Data Manager");
String ST_NetBackup_Administration   = ResourceTranslator.translateDefaultBundle("JcMuti000150", "NetBackup Administration Console");
/**
 * The console title and its About text have adjacent keys. The About default repeats the title
 * inside a longer sentence, so a translation of the title alone leaves the About text in English
 * until its own key is translated too.
 */
String ST_About_NetBackup_Administration = ResourceTranslator.translateDefaultBundle("JcMuti000151", "About NetBackup Administration Console");
String ST_HSM_FSA                    = ResourceTranslator.translateDefaultBundle("JcMuti000152", "File System Analyzer");

String ST_NetBackup_DataCenter       = ResourceTranslator.translateDefaultBundle("JcMuti000153", "NetBackup DataCenter");
String ST_Backup_Exec                = ResourceTranslator.translateDefaultBundle("JcMuti000154", "Backup Exec");
String ST_NetBackup_Client           = ResourceTranslator.translateDefaultBundle("JcMuti000155", "NetBackup Client");

// end Product names

// Start Loading Dialog
String TTL_Loading_Data = ResourceTranslator.translateDefaultBundle("JnBLoad_Data","Loading Data");
// End Loading Dialog

//Start Titles

// Start Frame Titles
String LAUNCH_FRAME_TITLE           = ResourceTranslator.translateDefaultBundle("JnBadm_L_TTL","NetBackup Administration Console - Java");
/**
 * The launch frame's default is the console name under JcMuti000150 followed by " - Java", and
 * this frame title repeats the default of JcMuti000149 under a different key. Each pair therefore
 * needs two translations to stay consistent on screen.
 */
String GDM_FRAME_TITLE              = ResourceTranslator.translateDefaultBundle("JnBgdm_L_TTL","Global Data Manager");

// End Frame Titles

  
//Start Login Strings
String LB_Login_in_progress          = ResourceTranslator.translateDefaultBundle("JnBadm_Login","Login in progress");

// Labels.
// Absolute pathname.
String LBc_Absolute_pathname = 
    ResourceTranslator.translateDefaultBundle("JnBL.AbsPath", "Absolute pathname:");

// Active
String LB_Active=
    ResourceTranslator.translateDefaultBundle("JnBLB_Active", "Active");
  

// End Login Strings  

// Backup Policy Management Strings
String LBc_Backup_copy_method=
    ResourceTranslator.translateDefaultBundle("JnBL.BUCpMth", "Offhost backup method:");
/**
 * In this group a field named LB_ holds a bare label, while its LBc_ counterpart, like
 * LBc_Backup_copy_method just above, ends in a colon. The two forms are separate keys, so
 * translating one leaves the other as it was.
 */
String LB_Backup_network_drives=
    ResourceTranslator.translateDefaultBundle("JnBLBBUNetDr", "Backup network drives");

// End Backup Policy Management Strings  



// Device Monitor Management Strings
// Barcode tag
String LB_Barcode_tag=
    ResourceTranslator.translateDefaultBundle("JnBLBBarcTag", "Barcode tag");
// Barcode tag
String LBc_Barcode_tag=
    ResourceTranslator.translateDefaultBundle("JnBL.BarcTag", "Barcode tag:");

// Block device
String LB_Block_device = 
    ResourceTranslator.translateDefaultBundle("JnBLB_BlkDev", "Block device");

// Block device
String LBc_Block_device = 
    ResourceTranslator.translateDefaultBundle("JnBL._BlkDev", "Block device:");

// Block level incremental
String LB_Block_level_incremental=
    ResourceTranslator.translateDefaultBundle("JnBLBBlockIn", "Block level incremental");
/**
 * The pattern takes three arguments: {0} and {1} are text and {2} is the status. The embedded \n
 * splits the message into two lines. Read as a java.text.MessageFormat pattern, the arguments
 * "hostA", "login" and "7" give "Cannot connect to NB-Java application server: hostA" on one line
 * and "login status: 7." on the next.
 */
String LBc_Cannot_connect_to_app_server=
    ResourceTranslator.translateDefaultBundle("JnBRptconsrv","Cannot connect to NB-Java application server: {0}\n{1} status: {2}.");
String LBc_Destination=
    ResourceTranslator.translateDefaultBundle("JnBL.Destina","Destination:");

/**
 * The {0} placeholder takes the percentage of memory in use, and the three leading spaces are part
 * of the default value. With the argument 85 the line reads "NetBackup-Java is using 85% of its
 * allocated memory." after those spaces. Code refers to this field by its exact name, spelling
 * included.
 */
String LBc_Memory_threshhold_warning=
     ResourceTranslator.translateDefaultBundle("JnBRptmemwrn","   NetBackup-Java is using {0}% of its allocated memory.");
// Recommendation shown with the memory warning
String LBc_Memory_threshhold_recommend =
     ResourceTranslator.translateDefaultBundle("JnBRptmemrcm",
"If NetBackup-Java attempts to exceed its memory allocation, it can become inoperative, requiring you to terminate and restart it.\n\n"+
"You can immediately reduce NetBackup-Java memory usage by terminating the NetBackup-Java application that is currently executing.\n\n"+
"To increase NetBackup-Java's memory allocation, increase the value of the MAX_MEMORY parameter in the nbj.conf file. "+
"For the new setting to take effect, you must stop and restart NetBackup-Java.");


// Character device
String LB_Character_device=
    ResourceTranslator.translateDefaultBundle("JnBLBCharDev","Character device");

// Character device
String LBc_Character_device=
    ResourceTranslator.translateDefaultBundle("JnBL.CharDev","Character device:");
// End Device Monitor Management Strings

// Media and Device Management Strings

// Classes deprecated --> Policies
String LB_Classes								=
    ResourceTranslator.translateDefaultBundle("JnBLBClasses", "Policies");

// Class to copy 
String LBc_Class_to_copy						=
    ResourceTranslator.translateDefaultBundle("JnBL.ClasCpy", "Policy to copy:");

// Class name 
String LBc_Class_name							=
    ResourceTranslator.translateDefaultBundle("JnBL.ClassNa", "Policy name:");

// Class type 
String LBc_Class_type							=
    ResourceTranslator.translateDefaultBundle("JnBL.ClassTy", "Policy type:");

// Class storage unit 
String LBc_Class_storage_unit					=
    ResourceTranslator.translateDefaultBundle("JnBL.ClStoUn", "Policy storage unit:");

// Class volume pool 
String LBc_Class_volume_pool					=
    ResourceTranslator.translateDefaultBundle("JnBL.ClVolPo", "Policy volume pool:");

// Cleaning count
String LB_Cleaning_count=
    ResourceTranslator.translateDefaultBundle("JnBLBClngCnt","Cleaning count");

/**
 * Across this group, keys that begin with "JnBL." belong to the colon forms and keys that begin
 * with "JnBLB" to the bare forms, as with JnBL.ClngCnt here and JnBLBClngCnt above. The two
 * message patterns earlier in the group use JnBRpt keys instead and fall outside this rule.
 */
String LBc_Cleaning_count =
    ResourceTranslator.translateDefaultBundle("JnBL.ClngCnt", "Cleaning count:");


// Client
String LB_Client=
    ResourceTranslator.translateDefaultBundle("JnBLB_Client", "Client");
// Client
String LBc_Client=
    ResourceTranslator.translateDefaultBundle("JnBL._Client", "Client:");
// Clients
String LBc_Clients=
    ResourceTranslator.translateDefaultBundle("JnBL.Clients", "Clients:");

// Client (host name)
String LBc_Client_host_name=
    ResourceTranslator.translateDefaultBundle("JnBL.CliHstN", "Client (host name):");

// Client name
String LBc_Client_name=
    ResourceTranslator.translateDefaultBundle("JnBL.ClientN", "Client name:");


// End Media and Device Management Strings

// Reports Strings

// Collect disaster recovery information
String LB_Collect_disaster_recovery_info=
    ResourceTranslator.translateDefaultBundle("JnBLBDisastr", "Collect disaster recovery information");

// Compression
String LB_Compression =
    ResourceTranslator.translateDefaultBundle("JnBLBCompres", "Compression");

// Allow multiple data streams
String LB_Concurrent_data_streams=
    ResourceTranslator.translateDefaultBundle("JnBLBConDtSt", "Allow multiple data streams");

// Cross mount points
String LB_Cross_mount_points=
    ResourceTranslator.translateDefaultBundle("JnBLBCrsMtPt", "Cross mount points");

// Compress catalog after:
String LBc_Delay_to_compress_db=
    ResourceTranslator.translateDefaultBundle("JnBL._CDBDly","Compress catalog after:");

/**
 * The default states that 0 days means no compression. This string only describes that rule; the
 * meaning of 0 is applied wherever the days value is read. The text completes the label
 * LBc_Delay_to_compress_db above, whose own key is separate.
 */
String LB_Days_0_dont_compress=
    ResourceTranslator.translateDefaultBundle("JnBLB_CDBD_D", "days (0 = do not compress)");

// Density
String LB_Density=
    ResourceTranslator.translateDefaultBundle("JnBLBDensity","Density");
// Density
String LBc_Density=
    ResourceTranslator.translateDefaultBundle("JnBL.Density","Density:");

// Description
String LB_Description=
    ResourceTranslator.translateDefaultBundle("JnBLB___Desc", "Description");

// Description
String LBc_Description =
    ResourceTranslator.translateDefaultBundle("JnBL.___Desc", "Description:");


// Device name
String LB_Device_Name=
    ResourceTranslator.translateDefaultBundle("JnBLBDevName", "Device name (Ex. TAPE0)");

// Device name
String LBc_Device_Name=
    ResourceTranslator.translateDefaultBundle("JnBL.DevName", "Device name (Ex. TAPE0):");

// Directory
String LB_Directory=
    ResourceTranslator.translateDefaultBundle("JnBLBDirecto","Directory");

// Duration
String LBc_Duration=
    ResourceTranslator.translateDefaultBundle("JnBL.Duratio","Duration:");


// Duration to retain logs
String LBc_Duration_to_retain_logs=
    ResourceTranslator.translateDefaultBundle("JnBL.RetLogs","Duration to retain logs:");

// EMail address for notifications:
String LBc_EMail_address_for_notification=
    ResourceTranslator.translateDefaultBundle("JnBL.__Email","E-mail address for notifications:");

// Encryption
String LB_Encryption =
    ResourceTranslator.translateDefaultBundle("JnBLBEncrypt","Encryption");

// Ends
String LBc_Ends=
    ResourceTranslator.translateDefaultBundle("JnBL.___Ends","Ends:");

// End day
String LBc_End_day=
    ResourceTranslator.translateDefaultBundle("JnBL._EndDay","End day:");

// End time
String LBc_End_time=
    ResourceTranslator.translateDefaultBundle("JnBL.EndTime","End time:");


// Follow NFS
String LB_Follow_NFS=
    ResourceTranslator.translateDefaultBundle("JnBLBFollNFS","Follow NFS");

// Frequency
String LBc_Frequency=
    ResourceTranslator.translateDefaultBundle("JnBL.Frequen","Frequency:");

// Allow frozen image clients
String LB_Allow_frozen_image_clients=
    ResourceTranslator.translateDefaultBundle("JnBLBFrzimcl","Allow frozen image clients");

// Global Attributes
String LB_Global_attributes=
    ResourceTranslator.translateDefaultBundle("JnBLB_GloAtt", "Global Attributes");

// Hardware
String LB_Hardware=
    ResourceTranslator.translateDefaultBundle("JnBLBHardwar","Hardware");
// Hardware
String LBc_Hardware=
    ResourceTranslator.translateDefaultBundle("JnBL.Hardwar","Hardware:");

// Hardware and operating system
String LBc_Hardware_and_opsys=
    ResourceTranslator.translateDefaultBundle("JnBL.HWandOS", "Hardware and operating system:");

// Host name
String LB_Host_name=
    ResourceTranslator.translateDefaultBundle("JnBLBHostnam", "Host name");

// Host name
String LBc_Host_name=
    ResourceTranslator.translateDefaultBundle("JnBL.Hostnam", "Host name:");

// K_TIR_I - How long to keep TIR information
String LBc_TIR_Retention =
    ResourceTranslator.translateDefaultBundle("JnBL.K_TIR_I", "How long to keep TIR information:");

// Individual file restore from raw
String LB_Individual_file_rfr=
    ResourceTranslator.translateDefaultBundle("JnBLB__IFRFR","Individual file restore from raw");

// Information Store
String LB_Information_Store=
    ResourceTranslator.translateDefaultBundle("JnBLBInfStor","Information Store");

// Job priority
String LBc_Job_priority=
    ResourceTranslator.translateDefaultBundle("JnBL.JobPrio", "Job priority:");

// Keyword phrase (optional)
String LBc_Keyword_phrase_optional=
    ResourceTranslator.translateDefaultBundle("JnBL.KeyPhrs", "Keyword phrase (optional):");

// Maximum cleanings
String LB_Maximum_cleanings=
    ResourceTranslator.translateDefaultBundle("JnBLBMaxmCln","Maximum cleanings");

// Label only.
String LBc_Maximum_cleanings =
    ResourceTranslator.translateDefaultBundle("JnBL.MaxmCln", "Maximum cleanings:");

// Maximum mounts
String LB_Maximum_mounts=
    ResourceTranslator.translateDefaultBundle("JnBLBMaxmMnt","Maximum mounts");

// Label only.
String LBc_Maximum_mounts =
    ResourceTranslator.translateDefaultBundle("JnBL.MaxmMnt", "Maximum mounts:");

// Limit jobs per policy
String LBc_Limit_jobs_per_class=
    ResourceTranslator.translateDefaultBundle("JnBL.Job%Cla", "Limit jobs per policy:");

// Maximum jobs per client
String LBc_Max_jobs_per_client=
    ResourceTranslator.translateDefaultBundle("JnBL.MaxJobs", "Maximum jobs per client:");

// minutes (0 = no timeout)
String LB_Minutes_0_no_timeout=
    ResourceTranslator.translateDefaultBundle("JnBLBMedMntM","minutes (0 = no timeout)");


// Media mount timeout
String LBc_Media_mount_timeout=
    ResourceTranslator.translateDefaultBundle("JnBL.MedMntT","Media mount timeout:");

// Media type
String LB_Media_type=
    ResourceTranslator.translateDefaultBundle("JnBLBMedType", "Media type");


// Label only
String LBc_Media_type =
    ResourceTranslator.translateDefaultBundle("JnBL.MedType", "Media type:");
// Media ID
String LB_Media_ID=
    ResourceTranslator.translateDefaultBundle("JnBLB__MedID", "Media ID");
// Label only
String LBc_Media_ID =
    ResourceTranslator.translateDefaultBundle("JnBL.__MedID", "Media ID:");
// Media multiplexing
String LB_Media_multiplexing=
    ResourceTranslator.translateDefaultBundle("JnBLB____MPX", "Media multiplexing");
// Media multiplexing
String LBc_Media_multiplexing=
    ResourceTranslator.translateDefaultBundle("JnBL.____MPX", "Media multiplexing:");
// Multiple copies
String LB_Multiple_copies=
    ResourceTranslator.translateDefaultBundle("JnBLBMultCps","Multiple copies");

// Name
String LB_Name=
    ResourceTranslator.translateDefaultBundle("JnBLB___Name","Name");

// New policy
String LBc_New_class=
    ResourceTranslator.translateDefaultBundle("JnBL.NewClas", "New policy:");

// New schedule
String LBc_New_schedule=
    ResourceTranslator.translateDefaultBundle("JnBL.NewSche", "New schedule:");

// No rewind device
String LB_No_rewind_device=
    ResourceTranslator.translateDefaultBundle("JnBLBNRewDev", "No rewind device");
// No rewind device
String LBc_No_rewind_device=
    ResourceTranslator.translateDefaultBundle("JnBL.NRewDev", "No rewind device:");
// Non Robotic
String LB_Non_Robotic=
    ResourceTranslator.translateDefaultBundle("JnBLB_NRobot", "Non Robotic");
// Non Robotic
String LBc_Non_Robotic=
    ResourceTranslator.translateDefaultBundle("JnBL._NRobot", "Non Robotic:");
// Operating System
String LB_OpSys=
    ResourceTranslator.translateDefaultBundle("JnBLB_____OS", "Operating System");

// Operating System
String LBc_OpSys=
    ResourceTranslator.translateDefaultBundle("JnBL._____OS", "Operating System:");

// Override policy storage unit
String LBc_Ovr_class_storage_unit=
    ResourceTranslator.translateDefaultBundle("JnBL.OvClStU", "Override policy storage unit:");

// Override policy volume pool
String LBc_Ovr_class_volume_pool=
    ResourceTranslator.translateDefaultBundle("JnBL.OvClVoP", "Override policy volume pool:");


// Password
String LB_Password=
    ResourceTranslator.translateDefaultBundle("JnBLBPasswor","Password");
// Pool name
String LB_Pool_name=
    ResourceTranslator.translateDefaultBundle("JnBLBPoolnam","Pool name");
// Pool name
String LBc_Pool_name=
    ResourceTranslator.translateDefaultBundle("JnBL.Poolnam","Pool name:");

// Retention
String LB_Retention=
    ResourceTranslator.translateDefaultBundle("JnBLBRetenti","Retention");
// Retention Periods
String LB_Retention_Periods=
    ResourceTranslator.translateDefaultBundle("JnBLB_RetPer","Retention Periods");
// Retention
String LBc_Retention=
    ResourceTranslator.translateDefaultBundle("JnBL.Retenti","Retention:");
// Rewind device
String LB_Rewind_device=
    ResourceTranslator.translateDefaultBundle("JnBLB_RewDev","Rewind device");
// Rewind device
String LBc_Rewind_device=
    ResourceTranslator.translateDefaultBundle("JnBL._RewDev","Rewind device:");

  // Drive label
  String LB_Drive = ResourceTranslator.translateDefaultBundle("JnBLB__Drive", "Drive");

// Robot
String LB_Robot=
    ResourceTranslator.translateDefaultBundle("JnBLB__Robot","Robot");
// Robot
String LBc_Robot=
    ResourceTranslator.translateDefaultBundle("JnBL.__Robot","Robot:");
// Robots
String LB_Robots=
    ResourceTranslator.translateDefaultBundle("JnBLB_Robots","Robots");
// Robots
String LBc_Robots=
    ResourceTranslator.translateDefaultBundle("JnBL._Robots","Robots:");

// Robot drive number
String LBc_Robot_drive_number=
    ResourceTranslator.translateDefaultBundle("JnBL.RobDrvN","Robot drive number:");

// Schedule
String LB_Schedule=
    ResourceTranslator.translateDefaultBundle("JnBLBSchedul","Schedule");
// Schedule type
String LBc_Schedule_type=
    ResourceTranslator.translateDefaultBundle("JnBL.SchedTp", "Schedule type:");

// Schedule backup attempts:
String LBc_Schedule_backup_attempts=
    ResourceTranslator.translateDefaultBundle("JnBL.SchedBA","Schedule backup attempts:");

/**
 * This message and the one below cover two separate failures of a host field: a host that was
 * given but is invalid or missing from the network, and no host given at all. Each failure has its
 * own key and its own text.
 */
String LB_Host_invalid = 
    ResourceTranslator.translateDefaultBundle("JnBHost__inv", "The NetBackup host specified is invalid or does not exist.");

/**
 * This key begins with "Jnb" in lower case, unlike the "JnB" prefix on its neighbours. A search
 * for JnB keys misses it, and a bundle entry has to carry the key exactly as it is written here.
 */
String LB_Host_required = 
    ResourceTranslator.translateDefaultBundle("JnbHost__req", "A NetBackup host is required.");
// tries per
String LB_tries_per=
    ResourceTranslator.translateDefaultBundle("JnBLBSchedBT","tries per");
// Schedules
String LBc_Schedules=
    ResourceTranslator.translateDefaultBundle("JnBL._Scheds", "Schedules:");

// Start time
String LBc_Start_time=
    ResourceTranslator.translateDefaultBundle("JnBL.StartTi", "Start time:");

// Interval for status reports
String LBc_Interval_for_status_reports=
    ResourceTranslator.translateDefaultBundle("JnBL._SR_Int", "Interval for status reports:");


// Storage
String LB_Storage=
    ResourceTranslator.translateDefaultBundle("JnBLBStorage","Storage");
// Storage
String LBc_Storage=
    ResourceTranslator.translateDefaultBundle("JnBL.Storage", "Storage:");
// Server
String LB_Server=
    ResourceTranslator.translateDefaultBundle("JnBLB_Server", "Server");
// Server
String LBc_Server=
    ResourceTranslator.translateDefaultBundle("JnBL._Server", "Server:");
// True image restore information
String LB_True_image_restore_information =
    ResourceTranslator.translateDefaultBundle("JnBLB____TIR", "Collect true image restore information");
// with move detection
String LB_TIR_with_move_detection =
    ResourceTranslator.translateDefaultBundle("JnBLBTIRMvDt", "with move detection");

// Type
String LB_Type=
    ResourceTranslator.translateDefaultBundle("JnBLB___Type","Type");

// Label only
String LBc_Type=
    ResourceTranslator.translateDefaultBundle("JnBL.___Type", "Type:");
// Type of backup
String LBc_Type_of_backup =
    ResourceTranslator.translateDefaultBundle("JnBL._TypeBU", "Type of backup:");

// Units
String LBc_Units =
    ResourceTranslator.translateDefaultBundle("JnBL.__Units", "Units:");


// User
String LB_User	=
    ResourceTranslator.translateDefaultBundle("JnBLB___User","User");

// User
String LBc_User	=
    ResourceTranslator.translateDefaultBundle("JnBL.___User", "User:");

// User name is required
String LB_Username_required = 
       ResourceTranslator.translateDefaultBundle("JnBUser__req", "A username is required.");

// Value
String LBc_Value =
    ResourceTranslator.translateDefaultBundle("JnBL.__Value", "Value:");

// Volume header device
String LB_Volume_header_device=
    ResourceTranslator.translateDefaultBundle("JnBLB__VHDev","Volume header device");
// Volume header device
String LBc_Volume_header_device=
    ResourceTranslator.translateDefaultBundle("JnBL.__VHDev","Volume header device:");
// Volume pool
String LB_Volume_pool=
    ResourceTranslator.translateDefaultBundle("JnBLB___VolP","Volume pool");
// Volume pool
String LBc_Volume_pool=
    ResourceTranslator.translateDefaultBundle("JnBL.___VolP","Volume pool:");
// Volume group
String LB_Volume_group=
    ResourceTranslator.translateDefaultBundle("JnBLB___VolG","Volume group");
// Volume group
String LBc_Volume_group	=
    ResourceTranslator.translateDefaultBundle("JnBL.___VolG","Volume group:");

// Volume
String LB_Volume=
    ResourceTranslator.translateDefaultBundle("JnBLB____Vol","Volume");
// Volume
String LBc_Volume=
    ResourceTranslator.translateDefaultBundle("JnBL.____Vol","Volume:");

// Wakeup interval
String LBc_Wakeup_interval=
    ResourceTranslator.translateDefaultBundle("JnBL.WakeInt", "Wakeup interval:");

    // Label the first panel.
    String LB_To_begin_click_Next = 
  ResourceTranslator.translateDefaultBundle("JnBLBwiz0000","To begin, click Next.");

    // Label before panels you can jump to to see details.
    String LB_To_continue_click_Next = 
  ResourceTranslator.translateDefaultBundle("JnBLBwiz0001","To continue, click Next.");

    // Label the last panel, the Details panel - not for jumping into.
    String LB_To_exit_click_Finish = 
  ResourceTranslator.translateDefaultBundle("JnBLBwiz0002","To exit, click Finish.");

// End Reports Strings

//----------------------------------------------------------------------------------------------------------------------------


// Start column headings
  
// Absolute Pathname
String CH_Absolute_Pathname=
    ResourceTranslator.translateDefaultBundle("JnBCHAbsPath", "Absolute Pathname");
// Active
String CH_Active=
    ResourceTranslator.translateDefaultBundle("JnBCH_Active", "Active");
  
// Offhost Backup Method 
String CH_Backup_Copy_Method=
    ResourceTranslator.translateDefaultBundle("JnBCHBCMethd","Offhost Backup Method");
// Barcode
String CH_Barcode=
    ResourceTranslator.translateDefaultBundle("JnBCHBarcode", "Barcode");
// Barcode Rules
String CH_Barcode_Rules=
    ResourceTranslator.translateDefaultBundle("JnBCHBarcRls", "Barcode Rules");
// Barcode Tag
String CH_Barcode_Tag=
    ResourceTranslator.translateDefaultBundle("JnBCHBarcTag", "Barcode Tag");
// Block Level Incremental 
String CH_Block_Level_Incr =
    ResourceTranslator.translateDefaultBundle("JnBCHBlockIn", "Block Level Incrementals");
// Changes Pending
String CH_Changes_Pending =
    ResourceTranslator.translateDefaultBundle("JnBCHChgPend", "Changes Pending");
// Policy
String CH_Class=
    ResourceTranslator.translateDefaultBundle("JnBCH__Class", "Policy");
// Client
String CH_Client=
    ResourceTranslator.translateDefaultBundle("JnBCH_Client", "Client");
// Client Host Name
String CH_Client_Host_Name=
    ResourceTranslator.translateDefaultBundle("JnBCHCliHstN", "Client (Host Name)");
// Client Name
String CH_Client_Name=
    ResourceTranslator.translateDefaultBundle("JnBCHClientN", "Client Name");
// Comment
String CH_Comment=
    ResourceTranslator.translateDefaultBundle("JnBCHComment", "Comment");
// Collect Disaster Recovery Information
String CH_Collect_Disaster_Recovery_Info=
    ResourceTranslator.translateDefaultBundle("JnBCHDisastr", "Collect Disaster Recovery Information");
// Compression
String CH_Compression=
    ResourceTranslator.translateDefaultBundle("JnBCHCompres", "Compression");
// Allow Multiple Data Streams
String CH_Concurrent_Data_Streams=
    ResourceTranslator.translateDefaultBundle("JnBCHConDtSt", "Allow Multiple Data Streams");

// Cross Mount Points
String CH_Cross_Mount_Points=
    ResourceTranslator.translateDefaultBundle("JnBCHCrsMtPt", "Cross Mount Points");

// Density
String CH_Density=
    ResourceTranslator.translateDefaultBundle("JnBCHDensity", "Density");

// Description
String CH_Description=
    ResourceTranslator.translateDefaultBundle("JnBCH___Desc", "Description");

// Device
String CH_Device=
    ResourceTranslator.translateDefaultBundle("JnBCH_Device", "Device");

// Effective Date
String CH_Effective_Date=
    ResourceTranslator.translateDefaultBundle("JnBCHEffecDt", "Effective Date");


// Encryption
String CH_Encryption =
    ResourceTranslator.translateDefaultBundle("JnBCHEncrypt", "Encryption");

// Files
String CH_Files=
    ResourceTranslator.translateDefaultBundle("JnBCH__Files", "Files");

// Follow NFS
String CH_Follow_NFS=
    ResourceTranslator.translateDefaultBundle("JnBCHFollNFS", "Follow NFS");


// Frequency
String CH_Frequency=
    ResourceTranslator.translateDefaultBundle("JnBCHFrequen", "Frequency");

// Allow Frozen Image Clients
String CH_Frozen_Image=
    ResourceTranslator.translateDefaultBundle("JnBCHFrznImg", "Allow Frozen Image Clients");

// Hardware
String CH_Hardware=
    ResourceTranslator.translateDefaultBundle("JnBCHHardwar", "Hardware");

// Host Name
String CH_Host_Name=
    ResourceTranslator.translateDefaultBundle("JnBCHHostnam", "Host Name");

// Individual File Restore From Raw
String CH_IFRFR=
    ResourceTranslator.translateDefaultBundle("JnBCH__IFRFR", "Individual File Restore From Raw");

// Image ID 
String CH_Image_ID=
    ResourceTranslator.translateDefaultBundle("JnBCHImageID", "Image ID");

// Jobs/Policy
String CH_Jobs_Class=
    ResourceTranslator.translateDefaultBundle("JnBCHJob%Cla", "Jobs/Policy");

// Limitations
String CH_Limitations=
    ResourceTranslator.translateDefaultBundle("JnBCHLimitns", "Limitations");

// Keyword Phrase
String CH_Keyword_Phrase=
    ResourceTranslator.translateDefaultBundle("JnBCHKeyPhrs", "Keyword Phrase");

// Max Cleanings
String CH_Max_Cleanings=
    ResourceTranslator.translateDefaultBundle("JnBCHMaxClns", "Max Cleanings");

// Max Mounts
String CH_Max_Mounts=
    ResourceTranslator.translateDefaultBundle("JnBCHMaxMnts", "Max Mounts");

// Media Type
String CH_Media_Type=
    ResourceTranslator.translateDefaultBundle("JnBCHMedType", "Media Type");

// Media ID
String CH_Media_ID=
    ResourceTranslator.translateDefaultBundle("JnBCH__MedID", "Media ID");

// Media Multiplexing
String CH_Media_Multiplexing =
    ResourceTranslator.translateDefaultBundle("JnBCH____MPX", "Media Multiplexing");

// Name
String CH_Name=
    ResourceTranslator.translateDefaultBundle("JnBCH___Name", "Name");

// NetBackup State
String CH_NetBackup_State=
    ResourceTranslator.translateDefaultBundle("JnBCHNBState", "NetBackup State");

// Operating System
String CH_Operating_System=
    ResourceTranslator.translateDefaultBundle("JnBCH_____OS", "Operating System");

// Priority
String CH_Priority=
    ResourceTranslator.translateDefaultBundle("JnBCHPriorit", "Priority");

// Retention
String CH_Retention=
    ResourceTranslator.translateDefaultBundle("JnBCHRetenti", "Retention");
// Retention Level
String CH_Retention_Level=
    ResourceTranslator.translateDefaultBundle("JnBCHRetLeve", "Retention Level");
// Retention Period
String CH_Retention_Period=
    ResourceTranslator.translateDefaultBundle("JnBCHRetPeri", "Retention Period");

// Robots
String CH_Robots=
    ResourceTranslator.translateDefaultBundle("JnBCH_Robots", "Robots");

// Schedule
String CH_Schedule=
    ResourceTranslator.translateDefaultBundle("JnBCHSchedul", "Schedule");

// Schedule Count
String CH_Schedule_Count =
    ResourceTranslator.translateDefaultBundle("JnBCH_SchCnt", "Schedule Count");

// State
String CH_State=
    ResourceTranslator.translateDefaultBundle("JnBCH__State", "State");

// Status
String CH_Status=
    ResourceTranslator.translateDefaultBundle("JnBCH_Status", "Status");

// Storage
String CH_Storage=
    ResourceTranslator.translateDefaultBundle("JnBCHStorage", "Storage");

// Storage Unit
String CH_Storage_Unit=
    ResourceTranslator.translateDefaultBundle("JnBCHStorUni", "Storage Unit");

// Server
String CH_Server=
    ResourceTranslator.translateDefaultBundle("JnBCH_Server", "Server");

// Time
String CH_Time=
    ResourceTranslator.translateDefaultBundle("JnBCH___Time", "Time");

// True Image Recovery
String CH_TIR=
    ResourceTranslator.translateDefaultBundle("JnBCH____TIR", "True Image Recovery");

// True Image Recovery Move Detection
String CH_TIR_Move_Detection=
    ResourceTranslator.translateDefaultBundle("JnBCHTIRMvDt", "True Image Recovery Move Detection");

// Type
String CH_Type=
    ResourceTranslator.translateDefaultBundle("JnBCH___Type", "Type");

// User
String CH_User	=
    ResourceTranslator.translateDefaultBundle("JnBCH___User", "User");

// Volume Pool
String CH_Volume_Pool=
    ResourceTranslator.translateDefaultBundle("JnBCH___VolP", "Volume Pool");

// Volume Group
String CH_Volume_Group=
    ResourceTranslator.translateDefaultBundle("JnBCH___VolG", "Volume Group");

// Volume 
String CH_Volume=
    ResourceTranslator.translateDefaultBundle("JnBCH____Vol", "Volume");

// Image Dialogs
 // Product
    String CH_Product =
        ResourceTranslator.translateDefaultBundle("JnBCHProduct", "Product");
 // Version
    String CH_Version =
        ResourceTranslator.translateDefaultBundle("JnBCHVersion", "Version");
 // Expiration 
    String CH_Expiration =
        ResourceTranslator.translateDefaultBundle("JnBCH_Expire", "Expiration");
//End column headings  

//----------------------------------------------------------------------------------------------------------------------------
  
 
  // Start Bundle - Tab names
  String TB_Attributes               = ResourceTranslator.translateDefaultBundle("JnBTB__Attrs","Attributes");
  /**
   * The tab names and the tree-node names below share default text (Attributes, Clients, Files,
   * Schedules) but use separate JnBTB and JnBTR keys. A tab and the tree node with the same
   * English text can therefore show different translations.
   */
  String TB_Clients                  = ResourceTranslator.translateDefaultBundle("JnBTBClients","Clients");
  String TB_Files                    = ResourceTranslator.translateDefaultBundle("JnBTB__Files","Files");
  String TB_Schedules                = ResourceTranslator.translateDefaultBundle("JnBTB_Scheds","Schedules");
  // End Bundle - Tab names
  
  // Start Bundle - Tree nodes names
  String TR_Attributes               = ResourceTranslator.translateDefaultBundle("JnBTR__Attrs","Attributes");
  String TR_Clients                  = ResourceTranslator.translateDefaultBundle("JnBTRClients","Clients");
  String TR_Device_Hosts             = ResourceTranslator.translateDefaultBundle("JnBTRDevHsts","Device Hosts");
  String TR_Files                    = ResourceTranslator.translateDefaultBundle("JnBTR__Files","Files");
  String TR_Robot                    = ResourceTranslator.translateDefaultBundle("JnBTR__Robot","Robot");
  /**
   * The tree-node text for non-robotic devices has the same default as LB_Non_Robotic, but its
   * JnBTR key is separate, so the tree label and the field label can be translated apart.
   */
  String TR_Non_Robotic              = ResourceTranslator.translateDefaultBundle("JnBTR_NRobot","Non Robotic");
  String TR_Schedules                = ResourceTranslator.translateDefaultBundle("JnBTR_Scheds","Schedules");
  String TR_Volume_Groups            = ResourceTranslator.translateDefaultBundle("JnBTRVolGrps","Volume Groups");
  String TR_Volume_Pools             = ResourceTranslator.translateDefaultBundle("JnBTR_VolPls","Volume Pools");
  String TR_Tape_Drives              = ResourceTranslator.translateDefaultBundle("JnBTRTapeDvs","Tape Drives");
  // End Bundle - Tree nodes names  

  // Start Bundle - Protocol errors    
  String ER_ProtocolError              = ResourceTranslator.translateDefaultBundle("JnBERProtErr","A protocol error has occurred between the NBJava application and application server.");
  // End Bundle - Protocol errors

  // Start Bundle - Errors
  String ERR_Unable_to_login              = ResourceTranslator.translateDefaultBundle("JnBERR_LOGIN", "Unable to login, status: {0}\n{1}");
  /**
   * {0} takes the name of the command that was run and {1} the text it produced. As a
   * MessageFormat pattern, "cmdA" and "garbled" give "Unexpected output from cmdA command:
   * garbled". The default has two trailing spaces after the closing parenthesis, outside the
   * string, which have no effect.
   */
  String ERR_Unexpected_output            = ResourceTranslator.translateDefaultBundle("JnBERRUOUTPT","Unexpected output from {0} command: {1}");  
  // End Bundle - Errors
  
  // Start Bundle - NBU Format strings
  String FMT_Media_Manager               = ResourceTranslator.translateDefaultBundle("JnBSS_MedMgr", "{0} (Media Manager)");
  /**
   * The pattern has one placeholder, which takes the source being read. "hostA" gives "Loading
   * data from hostA". FMT_Loading, further down, has its own shorter pattern and its own key, so
   * the two are translated separately.
   */
  String FMT_Loading_data_from           = ResourceTranslator.translateDefaultBundle("JnBSSMoMLoad","Loading data from {0}");
  /**
   * {0,number} formats its argument as a number in the current locale. 3 gives "(Retention Level
   * 3)", and 1234 gives "(Retention Level 1,234)" in an English locale. A String passed here makes
   * MessageFormat throw IllegalArgumentException, so callers pass a Number.
   */
  String FMT_Retention_Level             = ResourceTranslator.translateDefaultBundle("JnBSSRetLevl", "(Retention Level {0,number})");
  /**
   * Two spaces separate the message from the bracketed status in the default. With the arguments
   * "Drive down" and 25 the result is "Drive down  (Status 25)". {1,number} expects a Number, as
   * in the retention-level pattern above.
   */
  String FMT_ErrStat                     = ResourceTranslator.translateDefaultBundle("JnBSSErrStat", "{0}  (Status {1,number})");
  /**
   * This has the same shape as FMT_ErrStat but labels the code "MM Status". With "No volume" and
   * 12 it gives "No volume  (MM Status 12)". Keep the two patterns under separate keys so each
   * status kind can be worded on its own.
   */
  String FMT_MMErrStat                   = ResourceTranslator.translateDefaultBundle("JnBSSMMErrSt", "{0}  (MM Status {1,number})");
  /**
   * {0} takes the host whose configuration must allow access and {1} the server being refused. The
   * \n\n pair puts a blank line between the first sentence and the advice, and the default's line
   * break inside the call is only Java string concatenation of two literals.
   */
  String FMT_Connection_Requested_by_Invalid_server = ResourceTranslator.translateDefaultBundle("JnBSSInvSrvr",
    "Connection requested by invalid server.\n\nCheck to make sure that the configuration of {0} is set to allow access to server {1}.");
  // End Bundle - NBU Format strings
  
  // Start Bundle - NBU images
  String GF_nblaunch                     = ResourceTranslator.translateDefaultBundle("JnBadmlaunch", "vrts/nbu/images/nblaunch.gif");
  /**
   * Each URL field in this block is built from the String field on the line above it, so a bundle
   * that maps the key to another path changes which resource this URL points at. The String has to
   * be declared first: an initializer may not read a field declared later in the same interface.
   */
  URL    URL_GF_nblaunch                 = vrts.common.utilities.Util.getURL(GF_nblaunch);

  /**
   * Seven dim images follow, one per tool group, each a path String followed by its URL. Their
   * keys begin with JnBadm and their file names end in -dim.gif, apart from the shared images/
   * folder used throughout this block.
   */
  String GF_mmdim                        = ResourceTranslator.translateDefaultBundle("JnBadm_DimMM", "vrts/nbu/images/mm-dim.gif");
  URL    URL_GF_mmdim                    = vrts.common.utilities.Util.getURL(GF_mmdim);

  String GF_sumdim                       = ResourceTranslator.translateDefaultBundle("JnBadmDimSUM", "vrts/nbu/images/sum-dim.gif");
  URL    URL_GF_sumdim                   = vrts.common.utilities.Util.getURL(GF_sumdim);

  String GF_bpmdim                       = ResourceTranslator.translateDefaultBundle("JnBadmDimBPM", "vrts/nbu/images/bpm-dim.gif");
  URL    URL_GF_bpmdim                   = vrts.common.utilities.Util.getURL(GF_bpmdim);

  String GF_bardim                       = ResourceTranslator.translateDefaultBundle("JnBadmDimBAR", "vrts/nbu/images/bar-dim.gif");
  URL    URL_GF_bardim                   = vrts.common.utilities.Util.getURL(GF_bardim);

  String GF_reportsdim                   = ResourceTranslator.translateDefaultBundle("JnBadmDimREP", "vrts/nbu/images/reports-dim.gif");
  URL    URL_GF_reportsdim               = vrts.common.utilities.Util.getURL(GF_reportsdim);

  String GF_amdim                        = ResourceTranslator.translateDefaultBundle("JnBadm_DimAM", "vrts/nbu/images/am-dim.gif");
  URL    URL_GF_amdim                    = vrts.common.utilities.Util.getURL(GF_amdim);

  String GF_dmdim                        = ResourceTranslator.translateDefaultBundle("JnBadm_DimDM", "vrts/nbu/images/dm-dim.gif");
  URL    URL_GF_dmdim                    = vrts.common.utilities.Util.getURL(GF_dmdim);

  /**
   * The Gs_ and Gl_ fields come in pairs whose default paths differ only in a trailing s or l
   * before .gif, such as news.gif and newl.gif. Each has its own key, so a bundle can replace one
   * size without the other.
   */
  String Gs_New                          = ResourceTranslator.translateDefaultBundle("JnBGs____New", "vrts/nbu/images/news.gif");
  URL    URL_Gs_New                      = vrts.common.utilities.Util.getURL(Gs_New);

  String Gl_New                          = ResourceTranslator.translateDefaultBundle("JnBGl____New", "vrts/nbu/images/newl.gif");
  URL    URL_Gl_New                      = vrts.common.utilities.Util.getURL(Gl_New);

  String Gs_Appendhost                   = ResourceTranslator.translateDefaultBundle("JnBGs_Append", "vrts/nbu/images/appendhosts.gif");
  URL    URL_Gs_Appendhost               = vrts.common.utilities.Util.getURL(Gs_Appendhost);

  String Gl_Appendhost                   = ResourceTranslator.translateDefaultBundle("JnBGl_Append", "vrts/nbu/images/appendhostl.gif");
  URL    URL_Gl_Appendhost               = vrts.common.utilities.Util.getURL(Gl_Appendhost);

  String Gs_Change                       = ResourceTranslator.translateDefaultBundle("JnBGs_Change", "vrts/nbu/images/changes.gif");
  URL    URL_Gs_Change                   = vrts.common.utilities.Util.getURL(Gs_Change);

  String Gl_Change                       = ResourceTranslator.translateDefaultBundle("JnBGl_Change", "vrts/nbu/images/changel.gif");
  URL    URL_Gl_Change                   = vrts.common.utilities.Util.getURL(Gl_Change);

  String Gs_Copy                         = ResourceTranslator.translateDefaultBundle("JnBGs___Copy", "vrts/nbu/images/copys.gif");
  URL    URL_Gs_Copy                     = vrts.common.utilities.Util.getURL(Gs_Copy);

  String Gl_Copy                         = ResourceTranslator.translateDefaultBundle("JnBGl___Copy", "vrts/nbu/images/copyl.gif");
  URL    URL_Gl_Copy                     = vrts.common.utilities.Util.getURL(Gl_Copy);

  String Gs_Delete                       = ResourceTranslator.translateDefaultBundle("JnBGs_Delete", "vrts/nbu/images/deletes.gif");
  URL    URL_Gs_Delete                   = vrts.common.utilities.Util.getURL(Gs_Delete);

  String Gl_Delete                       = ResourceTranslator.translateDefaultBundle("JnBGl_Delete", "vrts/nbu/images/deletel.gif");
  URL    URL_Gl_Delete                   = vrts.common.utilities.Util.getURL(Gl_Delete);

  String Gs_InsertNew                    = ResourceTranslator.translateDefaultBundle("JnBGsInsrtNw", "vrts/nbu/images/insertnews.gif");
  URL    URL_Gs_InsertNew                = vrts.common.utilities.Util.getURL(Gs_InsertNew);

  String Gl_InsertNew                    = ResourceTranslator.translateDefaultBundle("JnBGlInsrtNw", "vrts/nbu/images/insertnewl.gif");
  URL    URL_Gl_InsertNew                = vrts.common.utilities.Util.getURL(Gl_InsertNew);
  
  /**
   * Unlike their neighbours, the refresh entries make no lookup of their own. They take
   * GF_refreshs and URL_GF_refreshs from the extended interface, so they hold whatever that
   * interface has assigned, and translating the parent's keys changes these fields too.
   */
  String Gs_Refresh                      = GF_refreshs;
  URL    URL_Gs_Refresh                  = URL_GF_refreshs;
  
  /**
   * The large refresh icon reuses the parent interface's fields in the same way, so neither
   * refresh size has a JnB key of its own in this interface.
   */
  String Gl_Refresh                      = GF_refreshl;
  URL    URL_Gl_Refresh                  = URL_GF_refreshl;
  
  /**
   * Only a large help image is defined here. No small Gs_ counterpart exists in this interface, so
   * a small-icon slot cannot use a matching help field.
   */
  String Gl_Help                         = ResourceTranslator.translateDefaultBundle("JnBGl___Help", "vrts/nbu/images/help_topics_32.gif");
  URL    URL_Gl_Help                     = vrts.common.utilities.Util.getURL(Gl_Help);

  // Server icon for the top level tree node
  String Gs_server                       = ResourceTranslator.translateDefaultBundle("JnBGs____srv", "vrts/nbu/images/srvs.gif");
  URL    URL_Gs_server                   = vrts.common.utilities.Util.getURL(Gs_server);
  
  String Gs_Wand                         = ResourceTranslator.translateDefaultBundle("JnBGs___Wand", "vrts/nbu/images/wands.gif");
  URL    URL_Gs_Wand                     = vrts.common.utilities.Util.getURL(Gs_Wand);

  String Gl_Wand                         = ResourceTranslator.translateDefaultBundle("JnBGl___Wand", "vrts/nbu/images/wandl.gif");
  URL    URL_Gl_Wand                     = vrts.common.utilities.Util.getURL(Gl_Wand);

  /**
   * Six marking images cover three states (mark, partmark and unmark), each in a plain form and a
   * NOSEL form. A consumer picks one of the six by state and by variant, and every pair shares the
   * same path pattern with a "nosel" prefix on the file name.
   */
  String GF_MARK                         = ResourceTranslator.translateDefaultBundle("JnBGs___Mark", "vrts/nbu/images/mark.gif");
  URL    URL_GF_MARK                     = vrts.common.utilities.Util.getURL(GF_MARK);

  String GF_PARTMARK                     = ResourceTranslator.translateDefaultBundle("JnBGs_PrtMrk", "vrts/nbu/images/partmark.gif");
  URL    URL_GF_PARTMARK                 = vrts.common.utilities.Util.getURL(GF_PARTMARK);

  String GF_UNMARK                       = ResourceTranslator.translateDefaultBundle("JnBGs_Unmark", "vrts/nbu/images/unmark.gif");
  URL    URL_GF_UNMARK                   = vrts.common.utilities.Util.getURL(GF_UNMARK);
  
  String GF_NOSEL_MARK                   = ResourceTranslator.translateDefaultBundle("JnBGs_NSMark", "vrts/nbu/images/noselmark.gif");
  URL    URL_GF_NOSEL_MARK               = vrts.common.utilities.Util.getURL(GF_NOSEL_MARK);

  String GF_NOSEL_PARTMARK               = ResourceTranslator.translateDefaultBundle("JnBGs_NSPMrk", "vrts/nbu/images/noselpartmark.gif");
  URL    URL_GF_NOSEL_PARTMARK           = vrts.common.utilities.Util.getURL(GF_NOSEL_PARTMARK);

  String GF_NOSEL_UNMARK                 = ResourceTranslator.translateDefaultBundle("JnBGs_NSUMrk", "vrts/nbu/images/noselunmark.gif");
  URL    URL_GF_NOSEL_UNMARK             = vrts.common.utilities.Util.getURL(GF_NOSEL_UNMARK);
    
  // Tree menu icons.
  String Gs_AMTRMenuIcon                 = ResourceTranslator.translateDefaultBundle("JnBG__AMTRMI", "vrts/nbu/images/AMTRMenuIcon.gif");
  /**
   * Ten tree-menu icons follow, all small Gs_ images with no large form. Each key has twelve
   * characters, JnBG plus an eight-character tag ending in MI, and each path names its file after
   * the field's tag with MenuIcon.gif appended.
   */
  URL    URL_Gs_AMTRMenuIcon             = vrts.common.utilities.Util.getURL(Gs_AMTRMenuIcon);

  String Gs_BPMGMTMenuIcon               = ResourceTranslator.translateDefaultBundle("JnBGBPMGMTMI", "vrts/nbu/images/BPMGMTMenuIcon.gif");
  URL    URL_Gs_BPMGMTMenuIcon           = vrts.common.utilities.Util.getURL(Gs_BPMGMTMenuIcon);

  String Gs_CLIENTMenuIcon               = ResourceTranslator.translateDefaultBundle("JnBGCLIENTMI", "vrts/nbu/images/CLIENTMenuIcon.gif");
  URL    URL_Gs_CLIENTMenuIcon           = vrts.common.utilities.Util.getURL(Gs_CLIENTMenuIcon);

  String Gs_DMTRMenuIcon                 = ResourceTranslator.translateDefaultBundle("JnBG__DMTRMI", "vrts/nbu/images/DMTRMenuIcon.gif");
  URL    URL_Gs_DMTRMenuIcon             = vrts.common.utilities.Util.getURL(Gs_DMTRMenuIcon);

  String Gs_REPORTSMenuIcon              = ResourceTranslator.translateDefaultBundle("JnBGREPORTMI", "vrts/nbu/images/REPORTSMenuIcon.gif");
  URL    URL_Gs_REPORTSMenuIcon          = vrts.common.utilities.Util.getURL(Gs_REPORTSMenuIcon);

  String Gs_SUMGMTMenuIcon               = ResourceTranslator.translateDefaultBundle("JnBGSUMGMTMI", "vrts/nbu/images/SUMGMTMenuIcon.gif");
  URL    URL_Gs_SUMGMTMenuIcon           = vrts.common.utilities.Util.getURL(Gs_SUMGMTMenuIcon);

  String Gs_MEDIAMGMTMenuIcon            = ResourceTranslator.translateDefaultBundle("JnBGMDMGMTMI", "vrts/nbu/images/MEDIAMGMTMenuIcon.gif");
  URL    URL_Gs_MEDIAMGMTMenuIcon        = vrts.common.utilities.Util.getURL(Gs_MEDIAMGMTMenuIcon);

  String Gs_DUPIMAGESMenuIcon            = ResourceTranslator.translateDefaultBundle("JnBGDUPIMGMI", "vrts/nbu/images/DUPIMAGESMenuIcon.gif");
  URL    URL_Gs_DUPIMAGESMenuIcon        = vrts.common.utilities.Util.getURL(Gs_DUPIMAGESMenuIcon);

  String Gs_VERIMAGESMenuIcon            = ResourceTranslator.translateDefaultBundle("JnBGVERIMGMI", "vrts/nbu/images/VERIMAGESMenuIcon.gif");
  URL    URL_Gs_VERIMAGESMenuIcon        = vrts.common.utilities.Util.getURL(Gs_VERIMAGESMenuIcon);

  String Gs_IMPIMAGESMenuIcon            = ResourceTranslator.translateDefaultBundle("JnBGIMPIMGMI", "vrts/nbu/images/IMPIMAGESMenuIcon.gif");
  URL    URL_Gs_IMPIMAGESMenuIcon        = vrts.common.utilities.Util.getURL(Gs_IMPIMAGESMenuIcon);
  
  // Policy nodes.
  String Gl_Master                       = ResourceTranslator.translateDefaultBundle("JnBGl_MASTER", "vrts/nbu/images/masterl.gif");
  /**
   * The master and MOM icons are listed large first and then small, the reverse of the
   * small-then-large order used for the toolbar images above. The pairing comes from the Gl_ and
   * Gs_ prefixes, not from position.
   */
  URL    URL_Gl_Master                   = vrts.common.utilities.Util.getURL(Gl_Master);

  String Gs_Master                       = ResourceTranslator.translateDefaultBundle("JnBGs_MASTER", "vrts/nbu/images/masters.gif");
  URL    URL_Gs_Master                   = vrts.common.utilities.Util.getURL(Gs_Master);

  String Gl_MOM                          = ResourceTranslator.translateDefaultBundle("JnBGl____MOM", "vrts/nbu/images/moml.gif");
  URL    URL_Gl_MOM                      = vrts.common.utilities.Util.getURL(Gl_MOM);

  String Gs_MOM                          = ResourceTranslator.translateDefaultBundle("JnBGs____MOM", "vrts/nbu/images/moms.gif");
  URL    URL_Gs_MOM                      = vrts.common.utilities.Util.getURL(Gs_MOM);

  /**
   * The plural and singular schedule images have near-identical paths. scheduless.gif belongs to
   * Gs_Schedules and schedules.gif to Gs_Schedule, so swapping the two small fields would show the
   * wrong image without any error.
   */
  String Gl_Schedules                    = ResourceTranslator.translateDefaultBundle("JnBGl_SCHEDS", "vrts/nbu/images/schedulesl.gif");
  URL    URL_Gl_Schedules                = vrts.common.utilities.Util.getURL(Gl_Schedules);

  String Gs_Schedules                    = ResourceTranslator.translateDefaultBundle("JnBGs_SCHEDS", "vrts/nbu/images/scheduless.gif");
  URL    URL_Gs_Schedules                = vrts.common.utilities.Util.getURL(Gs_Schedules);

  String Gl_Schedule                     = ResourceTranslator.translateDefaultBundle("JnBGl__SCHED", "vrts/nbu/images/schedulel.gif");
  URL    URL_Gl_Schedule                 = vrts.common.utilities.Util.getURL(Gl_Schedule);

  String Gs_Schedule                     = ResourceTranslator.translateDefaultBundle("JnBGs__SCHED", "vrts/nbu/images/schedules.gif");
  URL    URL_Gs_Schedule                 = vrts.common.utilities.Util.getURL(Gs_Schedule);
  
  /**
   * The four schedule-page images use a -16 suffix in their paths instead of the s/l convention,
   * and none has a large form. Their keys use JnBGsSCH with a four-letter tag.
   */
  String Gs_ScheduleAttributes           = ResourceTranslator.translateDefaultBundle("JnBGsSCHATTR", "vrts/nbu/images/schedattributes-16.gif");
  URL    URL_Gs_ScheduleAttributes       = vrts.common.utilities.Util.getURL(Gs_ScheduleAttributes);
  
  String Gs_ScheduleStartWindow          = ResourceTranslator.translateDefaultBundle("JnBGsSCHSTWN", "vrts/nbu/images/schedstartwindow-16.gif");
  URL    URL_Gs_ScheduleStartWindow      = vrts.common.utilities.Util.getURL(Gs_ScheduleStartWindow);
  
  String Gs_ScheduleExcludeDates         = ResourceTranslator.translateDefaultBundle("JnBGsSCHEXCL", "vrts/nbu/images/schedexcludedates-16.gif");
  URL    URL_Gs_ScheduleExcludeDates     = vrts.common.utilities.Util.getURL(Gs_ScheduleExcludeDates);

  String Gs_ScheduleCalendar             = ResourceTranslator.translateDefaultBundle("JnBGsSCHCALE", "vrts/nbu/images/schedcalendar-16.gif");
  URL    URL_Gs_ScheduleCalendar         = vrts.common.utilities.Util.getURL(Gs_ScheduleCalendar);
  

  String Gl_Class                        = ResourceTranslator.translateDefaultBundle("JnBGl__CLASS", "vrts/nbu/images/classl.gif");
  URL    URL_Gl_Class                    = vrts.common.utilities.Util.getURL(Gl_Class);

  String Gs_Class                        = ResourceTranslator.translateDefaultBundle("JnBGs__CLASS", "vrts/nbu/images/classs.gif");
  URL    URL_Gs_Class                    = vrts.common.utilities.Util.getURL(Gs_Class);
  
  /**
   * The composite policy image follows yet another naming form, comp_classes_16.gif, and has no
   * large counterpart. Its key, JnBGsCOMPCLS, sits beside the plain policy keys.
   */
  String Gs_Composite_Class              = ResourceTranslator.translateDefaultBundle("JnBGsCOMPCLS", "vrts/nbu/images/comp_classes_16.gif");
  URL    URL_Gs_Composite_Class          = vrts.common.utilities.Util.getURL(Gs_Composite_Class);

  String Gl_Attr                         = ResourceTranslator.translateDefaultBundle("JnBGl___ATTR", "vrts/nbu/images/attrl.gif");
  URL    URL_Gl_Attr                     = vrts.common.utilities.Util.getURL(Gl_Attr);

  String Gs_Attr                         = ResourceTranslator.translateDefaultBundle("JnBGs___ATTR", "vrts/nbu/images/attrs.gif");
  URL    URL_Gs_Attr                     = vrts.common.utilities.Util.getURL(Gs_Attr);

  String Gl_Clients                      = ResourceTranslator.translateDefaultBundle("JnBGlCLIENTS", "vrts/nbu/images/clientsl.gif");
  URL    URL_Gl_Clients                  = vrts.common.utilities.Util.getURL(Gl_Clients);

  String Gs_Clients                      = ResourceTranslator.translateDefaultBundle("JnBGsCLIENTS", "vrts/nbu/images/clientss.gif");
  URL    URL_Gs_Clients                  = vrts.common.utilities.Util.getURL(Gs_Clients);

  String Gl_Client                       = ResourceTranslator.translateDefaultBundle("JnBGl_CLIENT", "vrts/nbu/images/clientl.gif");
  URL    URL_Gl_Client                   = vrts.common.utilities.Util.getURL(Gl_Client);

  /**
   * As with the schedules, clientss.gif belongs to the plural Gs_Clients and clients.gif to the
   * singular Gs_Client. The large pair, clientsl.gif and clientl.gif, follows the same
   * plural-versus-singular rule.
   */
  String Gs_Client                       = ResourceTranslator.translateDefaultBundle("JnBGs_CLIENT", "vrts/nbu/images/clients.gif");
  URL    URL_Gs_Client                   = vrts.common.utilities.Util.getURL(Gs_Client);

  String Gl_Files                        = ResourceTranslator.translateDefaultBundle("JnBGl__FILES", "vrts/nbu/images/filesl.gif");
  URL    URL_Gl_Files                    = vrts.common.utilities.Util.getURL(Gl_Files);

  String Gs_Files                        = ResourceTranslator.translateDefaultBundle("JnBGs__FILES", "vrts/nbu/images/filess.gif");
  URL    URL_Gs_Files                    = vrts.common.utilities.Util.getURL(Gs_Files);

  String Gl_File                         = ResourceTranslator.translateDefaultBundle("JnBGl___FILE", "vrts/nbu/images/filel.gif");
  URL    URL_Gl_File                     = vrts.common.utilities.Util.getURL(Gl_File);

  /**
   * The small file image uses files.gif, while the plural Gs_Files uses filess.gif. The singular
   * and plural paths differ by one letter, as they do for clients and schedules.
   */
  String Gs_File                         = ResourceTranslator.translateDefaultBundle("JnBGs___FILE", "vrts/nbu/images/files.gif");
  URL    URL_Gs_File                     = vrts.common.utilities.Util.getURL(Gs_File);
  
  // Information Config Parameter
  String DEF_LoadInProgressMessage  = ResourceTranslator.translateDefaultBundle("JnBLIPparams", 
    "LoadInProgressMessage.numberOfFrames=5|LoadInProgressMessage.imageWidth=105|LoadInProgressMessage.imageHeight=35|LoadInProgressMessage.dialogWidth=300|LoadInProgressMessage.dialogHeight=140");

  // End Bundle - NBU images
  // Start Bundle - Class Types
  String CTST_Standard                   = ResourceTranslator.translateDefaultBundle("JnBCT0000000", "Standard");
  /**
   * The numeric key suffixes for policy types are not contiguous: 0000001, 0000002, 0000005,
   * 0000008, 0000009, 0000030 and 0000031 are absent, and the list ends at 0000032. A key cannot
   * be worked out by counting fields, so a new type needs its key checked against this list.
   */
  String CTST_Apollo_wbak                = ResourceTranslator.translateDefaultBundle("JnBCT0000003", "Apollo-wbak");
  String CTST_Oracle                     = ResourceTranslator.translateDefaultBundle("JnBCT0000004", "Oracle");
  String CTST_Informix_On_BAR            = ResourceTranslator.translateDefaultBundle("JnBCT0000006", "Informix-On-BAR");
  String CTST_Sybase                     = ResourceTranslator.translateDefaultBundle("JnBCT0000007", "Sybase");
  String CTST_NetWare                    = ResourceTranslator.translateDefaultBundle("JnBCT0000010", "NetWare");
  String CTST_DataTools_SQL_BackTrack    = ResourceTranslator.translateDefaultBundle("JnBCT0000011", "DataTools-SQL-BackTrack");
  String CTST_Auspex_FastBackup          = ResourceTranslator.translateDefaultBundle("JnBCT0000012", "Auspex-FastBackup");
  String CTST_MS_Windows_NT              = ResourceTranslator.translateDefaultBundle("JnBCT0000013", "MS-Windows-NT");
  String CTST_OS_2                       = ResourceTranslator.translateDefaultBundle("JnBCT0000014", "OS/2");
  String CTST_MS_SQL_Server              = ResourceTranslator.translateDefaultBundle("JnBCT0000015", "MS-SQL-Server");
  String CTST_MS_Exchange                = ResourceTranslator.translateDefaultBundle("JnBCT0000016", "MS-Exchange");
  String CTST_SAP                        = ResourceTranslator.translateDefaultBundle("JnBCT0000017", "SAP");
  String CTST_DB2                        = ResourceTranslator.translateDefaultBundle("JnBCT0000018", "DB2");
  String CTST_NDMP                       = ResourceTranslator.translateDefaultBundle("JnBCT0000019", "NDMP");
  String CTST_FlashBackup                = ResourceTranslator.translateDefaultBundle("JnBCT0000020", "FlashBackup");
  String CTST_SplitMirror                = ResourceTranslator.translateDefaultBundle("JnBCT0000021", "Split-Mirror");
  String CTST_AFS                        = ResourceTranslator.translateDefaultBundle("JnBCT0000022", "AFS");
  String CTST_DFS                        = ResourceTranslator.translateDefaultBundle("JnBCT0000023", "DFS");
  String CTST_DataStore                  = ResourceTranslator.translateDefaultBundle("JnBCT0000024", "DataStore");
  String CTST_Lotus_Notes                = ResourceTranslator.translateDefaultBundle("JnBCT0000025", "Lotus-Notes");
  String CTST_NCR_Teradata               = ResourceTranslator.translateDefaultBundle("JnBCT0000026", "NCR-Teradata");
  String CTST_OpenVMS                    = ResourceTranslator.translateDefaultBundle("JnBCT0000027", "OpenVMS");
  String CTST_MPE_iX                     = ResourceTranslator.translateDefaultBundle("JnBCT0000028", "MPE/iX");
  String CTST_VAULT                      = ResourceTranslator.translateDefaultBundle("JnBCT0000029", "Vault");
  String CTST_BE_EXCHANGE                = ResourceTranslator.translateDefaultBundle("JnBCT0000032", "BE-MS-Exchange");
  // End Bundle - Class Types
    
  // Start Bundle - Schedule Types
  String STST_Full_Backup                   = ResourceTranslator.translateDefaultBundle("JnBST___FULL", "Full Backup");
  /**
   * The key for the differential incremental is JnBST___INCR and the cumulative one uses
   * JnBST___CINC, so keys are looked up from the field, not derived from its name. The STST_DB_
   * fields that follow use their own JnBSTDB keys.
   */
  String STST_Differential_Incremental_Backup = ResourceTranslator.translateDefaultBundle("JnBST___INCR", "Differential Incremental Backup");
  String STST_User_Backup                   = ResourceTranslator.translateDefaultBundle("JnBST___UBAK", "User Backup");
  String STST_User_Archive                  = ResourceTranslator.translateDefaultBundle("JnBST___UARC", "User Archive");
  String STST_Cumulative_Incremental_Backup = ResourceTranslator.translateDefaultBundle("JnBST___CINC", "Cumulative Incremental Backup");
  String STST_DB_Auto_Backup                = ResourceTranslator.translateDefaultBundle("JnBST_DBAUTO",  "Automatic Backup");
  String STST_DB_Auto_Full_Backup           = ResourceTranslator.translateDefaultBundle("JnBSTDBAFULL",  "Automatic Full Backup");
  String STST_DB_Auto_Incr_Backup           = ResourceTranslator.translateDefaultBundle("JnBSTDBAINCR",  "Automatic Incremental Backup");
  String STST_DB_Auto_Diff_Incr_Backup      = ResourceTranslator.translateDefaultBundle("JnBSTDBADINC",  "Automatic Differential Incremental Backup");
  String STST_DB_Auto_Cumulative_Incr_Backup= ResourceTranslator.translateDefaultBundle("JnBSTDBACINC",  "Automatic Cumulative Incremental Backup");
  String STST_DB_Application_Backup         = ResourceTranslator.translateDefaultBundle("JnBSTDBAPBAC",  "Application Backup");
  String STST_VAULT_AUTO                    = ResourceTranslator.translateDefaultBundle("JnBST__VAULT", "Automatic Vault");
  // End Bundle - Schedule Types
  
  // Start Bundle - Backup Copy types
  String BCST_Default                    = ResourceTranslator.translateDefaultBundle("JnBBC0000000", "Local Host");
  /**
   * Keys run from 0000000 to 0000004 in declaration order with no gap. The first field,
   * BCST_Default, shows the text "Local Host", so its name and its displayed text differ.
   */
  String BCST_Third_Party_Copy           = ResourceTranslator.translateDefaultBundle("JnBBC0000001", "Third-Party Copy Device");
  String BCST_Media_Server_Copy          = ResourceTranslator.translateDefaultBundle("JnBBC0000002", "NetBackup Media Server");
  String BCST_Fastrax_Copy               = ResourceTranslator.translateDefaultBundle("JnBBC0000003", "Fastrax Copy Device");
  String BCST_Persistent_Frozen_Image_Copy = ResourceTranslator.translateDefaultBundle("JnBBC0000004", "Persistent Frozen Image Copy");
  // End Bundle - Backup Copy types
  
  String FMT_Loading = ResourceTranslator.translateDefaultBundle("JnBadm__Load", "Loading {0}");
  /**
   * Both patterns take one argument, the item being loaded or run. "Running {0}" with "Reports"
   * gives "Running Reports". Their keys use the JnBadm prefix, unlike the FMT_ patterns above,
   * which use JnBSS.
   */
  String FMT_Running = ResourceTranslator.translateDefaultBundle("JnBadm___Run", "Running {0}");
 
  // Assistant title and button names
  String LB_ASST_TITLE =
     ResourceTranslator.translateDefaultBundle("JnBLBAstTitl", "NetBackup Assistant");
  /**
   * Each assistant button has a matching description below that shares its four-letter tag after
   * the key prefix (GSWz, DVWz, MDWz, CAWz, BPWz), and an image further down under JnBGF with the
   * same tag. Adding a new assistant entry means adding all three keys in step.
   */
  String BT_Getting_Started  = ResourceTranslator.translateDefaultBundle("JnBBTAstGSWz",
    "Getting Started");
  String BT_Configure_Devices  = ResourceTranslator.translateDefaultBundle("JnBBTAstDVWz",
    "Configure Storage Devices");
  String BT_Configure_Volumes = ResourceTranslator.translateDefaultBundle("JnBBTAstMDWz",
    "Configure Volumes");
  String BT_Configure_NetBackup_Catalog_Backup = ResourceTranslator.translateDefaultBundle("JnBBTAstCAWz",
    "Configure the Catalog Backup");
  String BT_Create_a_Backup_Policy = ResourceTranslator.translateDefaultBundle("JnBBTAstBPWz",
    "Create a Backup Policy");
  /**
   * The two login buttons carry the bar-and-letter suffix, unlike the assistant buttons just
   * above, whose defaults have none. Their tooltips further down are plain text under JnBTT_ keys.
   */
  String BT_Login_Help = ResourceTranslator.translateDefaultBundle("JnBBT___Help","Help|H");
  String BT_Login_Login = ResourceTranslator.translateDefaultBundle("JnBBT__Login","Login|L");
  String LB_Always_show_assistant =
    ResourceTranslator.translateDefaultBundle("JnBLBAstShow","Always show Assistant at startup.");
  // Assistant wizard labels
  String LB_Getting_Started  = ResourceTranslator.translateDefaultBundle("JnBLBAstGSWz",
    "Get step-by-step help setting up NetBackup from start to finish.");
  String LB_Configure_Devices = ResourceTranslator.translateDefaultBundle("JnBLBAstDVWz",
    "Define robots and drives.");
  String LB_Configure_Volumes  = ResourceTranslator.translateDefaultBundle("JnBLBAstMDWz",
    "Inventory robots and define volumes for use in standalone drives.");
  /**
   * The default is two literals joined with +, which the compiler folds into one constant before
   * the call. The space at the end of the first literal keeps "catalog information" apart; without
   * it the translated lookup would receive "cataloginformation".
   */
  String LB_Configure_NetBackup_Catalog_Backup = ResourceTranslator.translateDefaultBundle
    ("JnBLBAstCAWz","Specify how and when NetBackup configuration and catalog " +
    "information is to be backed up.");
  String LB_Create_a_Backup_Policy = ResourceTranslator.translateDefaultBundle("JnBLBAstBPWz",
    "Define schedules for backing up data on a single client or a set of clients.");



/**
 * Two similar invalid-host messages exist. LB_Host_invalid speaks of a host and this one speaks of
 * the master server, and their keys differ, so callers choose one by field and translations of the
 * two are independent.
 */
String LB_Invalid_host = ResourceTranslator.translateDefaultBundle("JnBLBAstInvH",
    "The master server is invalid or does not exist.");

  /**
   * The three assistant error messages have keys that end in ER0a, ER0b and ER0c. The first two
   * name the Class_att_defs file in their text, and that file name stays unchanged in every
   * translation that keeps the default's wording.
   */
  String LB_CANT_PARSE_CLASS_ATT_DEFS_MSG =  ResourceTranslator.translateDefaultBundle("JnBLBAstER0a",
    "Unable to parse the Class_att_defs file.");
  String LB_CANT_GET_CLASS_ATT_DEFS_INFO_MSG =  ResourceTranslator.translateDefaultBundle("JnBLBAstER0b",
    "Could not get Class_att_defs information.");
  String LB_CANNOT_CONNECT_ON_SOCKET_MSG =  ResourceTranslator.translateDefaultBundle("JnBLBAstER0c",
    "Cannot connect on socket.");
  // Image links Assistant images
  String GF_Asst_GS_Wizard = 
    ResourceTranslator.translateDefaultBundle("JnBGFAstGSWz","vrts/nbu/images/asstGettingStarted.gif");
  /**
   * The assistant images follow the same String-then-URL order as the earlier image blocks, and
   * each key repeats the tag of the matching button. A translated path changes which resource the
   * URL names.
   */
  URL URL_GF_Asst_GS_Wizard = vrts.common.utilities.Util.getURL(GF_Asst_GS_Wizard);
  String GF_Asst_ConfDevicesWizard = 
    ResourceTranslator.translateDefaultBundle("JnBGFAstDVWz","vrts/nbu/images/asstConfDevices.gif");
  URL URL_GF_Asst_ConfDevicesWizard = vrts.common.utilities.Util.getURL(GF_Asst_ConfDevicesWizard);
  String GF_Asst_ConfVolumeWizard = 
    ResourceTranslator.translateDefaultBundle("JnBGFAstMDWz","vrts/nbu/images/asstConfMedia.gif");
  URL URL_GF_Asst_ConfVolumeWizard = vrts.common.utilities.Util.getURL(GF_Asst_ConfVolumeWizard);
  String GF_Asst_CatalogBackupWizard = 
    ResourceTranslator.translateDefaultBundle("JnBGFAstCAWz","vrts/nbu/images/asstCatBackup.gif");
  URL URL_GF_Asst_CatalogBackupWizard = vrts.common.utilities.Util.getURL(GF_Asst_CatalogBackupWizard);
  String GF_Asst_BackupPolicyWizard = 
    ResourceTranslator.translateDefaultBundle("JnBGFAstBPWz","vrts/nbu/images/asstBackupPol.gif");
  URL URL_GF_Asst_BackupPolicyWizard = vrts.common.utilities.Util.getURL(GF_Asst_BackupPolicyWizard);

  // Getting Started wizard images
  String GF_GSwizard = 
    ResourceTranslator.translateDefaultBundle("JnBGFget0000","vrts/nbu/images/waterGettingStarted.gif");
  /**
   * The String is spelled GF_GSwizard with a lower-case w, while its URL field is URL_GF_GSWizard
   * with a capital W. Each has to be referenced by its own exact name.
   */
  URL URL_GF_GSWizard = vrts.common.utilities.Util.getURL(GF_GSwizard);
 
  String GF_BlackCheckmark = 
    ResourceTranslator.translateDefaultBundle("JnBGFget0001","vrts/nbu/images/check-blk.gif");
  URL URL_GF_BlackCheckmark = vrts.common.utilities.Util.getURL(GF_BlackCheckmark);

  String GF_ArrowBullet = 
    ResourceTranslator.translateDefaultBundle("JnBGFget0002","vrts/nbu/images/bullet-tri.gif");
  URL URL_GF_ArrowBullet = vrts.common.utilities.Util.getURL(GF_ArrowBullet);

  /**
   * Only steps 1 and 3 have a not-complete message here, with keys ending ER01 and ER04. Each
   * default is two literals joined with +, and the space after "able to" keeps the words apart in
   * the folded string.
   */
  String LB_Step1_Not_Complete = 
    ResourceTranslator.translateDefaultBundle("JnBLBgetER01","You will not be able to " +
    "advance to the next step until you assign storage units for NetBackup to use.");

  String LB_Step3_Not_Complete = 
    ResourceTranslator.translateDefaultBundle("JnBLBgetER04","You will not be able to " +
    "advance to the next step until you configure the Catalog backup.");

  // Getting Started screens
  String GETTING_STARTED_WIZARD_TITLE        = ResourceTranslator.translateDefaultBundle("JnBget000000", "Getting Started Wizard");
  // Steps 0 
  String LB_PanelIntro1_Title    =
    ResourceTranslator.translateDefaultBundle("JnBLBget0000", "Welcome to NetBackup!");
  String LB_PanelIntro1_Text     =
    ResourceTranslator.translateDefaultBundle("JnBLBget0001", "This wizard helps you configure NetBackup for the first time.");
  /**
   * This default is four literals joined with +. Each of the first three ends in a space, so the
   * folded text reads as one sentence: "...must be physically attached and correctly
   * configured..." Dropping one trailing space would fuse two words.
   */
  String LB_PanelIntro1_0        = 
    ResourceTranslator.translateDefaultBundle("JnBLBget001c","Before NetBackup can be properly " +
    "configured, your storage devices must be physically attached and " +
    "correctly configured as specified by the device and operating system " +
    "vendors.");
  String LB_PanelIntro2_Text     =
    ResourceTranslator.translateDefaultBundle("JnBLBget001a", "This wizard takes you through the following steps.");
  String LB_PanelIntro2_0        =
    ResourceTranslator.translateDefaultBundle("JnBLBget001b", "To configure storage devices, click Next.");

  // Steps 1, Wait Message
  String LB_PanelStep1_Title     = 
    ResourceTranslator.translateDefaultBundle("JnBLBget0002", "Step 1.  Configure Storage Devices");
  /**
   * Step 1 has only a title and this wait text, while steps 2 and 3 each have a Title, a Text and
   * an _0 instruction. Its default is three literals, and the trailing spaces after "start" and
   * "may" keep words apart.
   */
  String LB_PanelStep1_3           = 
    ResourceTranslator.translateDefaultBundle("JnBLBget003s","The Device Configuration wizard will start " +
    "by detecting devices and determining their current state, which may " +
    "take some time.");

  // Steps 2,     
  String LB_PanelStep2_Title     =
    ResourceTranslator.translateDefaultBundle("JnBLBget0004", "Step 2.  Configure Volumes");
  /**
   * Two spaces after the first sentence are part of the default value, as in the step 3 text
   * below. A translation that keeps the wording keeps that spacing only if it is written into the
   * bundle entry.
   */
  String LB_PanelStep2_Text      =
    ResourceTranslator.translateDefaultBundle("JnBLBget0005", "You have completed device configuration.  The next step is to configure volumes.");
  String LB_PanelStep2_0         =
    ResourceTranslator.translateDefaultBundle("JnBLBget005a", "To configure volumes, click Next.");

  // Steps 3
  String LB_PanelStep3_Title     =
    ResourceTranslator.translateDefaultBundle("JnBLBget005b", "Step 3.  Configure the Catalog Backup");
  String LB_PanelStep3_Text      =
    ResourceTranslator.translateDefaultBundle("JnBLBget005c", "You have completed volume configuration.  The next step is to ensure that the Catalog is backed up on a regular basis.");
  String LB_PanelStep3_0         =
    ResourceTranslator.translateDefaultBundle("JnBLBget005d", "To configure the Catalog backup, click Next.");


  String LB_PanelStep4_Title     =
    ResourceTranslator.translateDefaultBundle("JnBLBget0006", "Step 4.  Policy Configuration");
  /**
   * The default ends in two spaces that are part of the value. If it is joined with further text,
   * the next sentence starts after those spaces. LB_PanelStep4_Text below starts with a similar
   * sentence and has its own key.
   */
  String LB_PanelStep4_Intro     =
    ResourceTranslator.translateDefaultBundle("JnBLBget006a", "You have completed Catalog properties configuration.  ");
  /**
   * The \n\n pair puts a blank line between the completion sentence and the next-step sentence.
   * The + joins two literals into one default before the lookup.
   */
  String LB_PanelStep4_Text      =
    ResourceTranslator.translateDefaultBundle("JnBLBget006b", "You have completed configuration of the Catalog backup.\n\n" +
    "The next step is to define backup policies for the machines you want to backup.");
  String LB_PanelStep4_0         =
    ResourceTranslator.translateDefaultBundle("JnBLBget006c", "To create backup policies, click Next.");

  /**
   * Like LB_PanelStep4_Intro, this default ends in two spaces. Joined with LB_PanelStep4End_Text
   * it would read "...policy configuration.  You may change your..." with both sentences under
   * separate keys.
   */
  String LB_PanelStep4End_Text0     =
    ResourceTranslator.translateDefaultBundle("JnBLBget006r", "You have completed NetBackup policy configuration.  ");
  String LB_PanelStep4End_Text      =
    ResourceTranslator.translateDefaultBundle("JnBLBget006s", "You may change your NetBackup policies at any time by selecting the Policies entry in the tree.");
  
  String LB_PanelInstallTest_Title     =
    ResourceTranslator.translateDefaultBundle("JnBLBget0020", "NetBackup Installation Test");
  /**
   * This text is embedded in both install-test errors below, so a change to it reaches them as
   * well. Each numbered item sits on its own line through \n, with a blank line after the opening
   * sentence.
   */
  String LB_PanelInstallTest_How_To   =
    ResourceTranslator.translateDefaultBundle("JnBLBget0021", "To do a test backup, you must go back and create a backup policy that has:\n\n1. This NetBackup server in the client list.\n2. Valid directories/files in the file list.\n3. A full backup schedule.");

  // Both errors end with the instructions from LB_PanelInstallTest_How_To
  String LB_PanelInstallTest_No_Policy_Error   =
    Util.format(ResourceTranslator.translateDefaultBundle("JnBLBget0022", "There is no policy that can be used for a test backup.\n\n{0}"),
    LB_PanelInstallTest_How_To);
  /**
   * Here, and in the field above, the translated pattern is fetched first, and Util.format then
   * fills {0} with LB_PanelInstallTest_How_To. That field is declared earlier, so its value is
   * already set when these initializers run. These two are the only fields whose value is the
   * result of Util.format rather than of the lookup itself.
   */
  String LB_PanelInstallTest_Policy_Load_Error   =
    Util.format(ResourceTranslator.translateDefaultBundle("JnBLBget0023", "The NetBackup Installation Test is disabled due to an error that occurred while loading information about backup policies.\n\n{0}"),
    LB_PanelInstallTest_How_To);

  
  // Steps done.
  String LB_PanelEnd_Title    =
    ResourceTranslator.translateDefaultBundle("JnBLBget0011", "Setup is Complete");
  String LB_PanelEnd_Text     =
    ResourceTranslator.translateDefaultBundle("JnBLBget0012", "You may view or change current configuration settings at any time by using the following NetBackup applications:");
  /**
   * The single placeholder takes a host name and the rest is literal, underscores included. As a
   * MessageFormat pattern, "hostA" gives "hostA_disk_storage_unit".
   */
  String FMT_Default_Disk_StUnit_Name =
    ResourceTranslator.translateDefaultBundle("JnBSSget0000", "{0}_disk_storage_unit");
  // End Getting Started screens

  // Step values.
  String LB_Step1    =
    ResourceTranslator.translateDefaultBundle("JnBLBget0014", "1.  Configure Storage Devices");
  /**
   * The step values repeat the step titles in a shorter "1.  " form under separate keys. Step 4's
   * text here, "Create a Backup Policy", differs from its page title, "Policy Configuration", so
   * the two are translated apart.
   */
  String LB_Step2    =
    ResourceTranslator.translateDefaultBundle("JnBLBget0015", "2.  Configure Volumes");
  String LB_Step3    =
    ResourceTranslator.translateDefaultBundle("JnBLBget0016", "3.  Configure the Catalog Backup");
  String LB_Step4    =
    ResourceTranslator.translateDefaultBundle("JnBLBget0017", "4.  Create a Backup Policy");

  /**
   * The text refers to step 2 by number. Renumbering the wizard steps means changing this default
   * as well as LB_Step2 and the step 2 title.
   */
  String LB_CanNotStartVolumeWizard    =
    ResourceTranslator.translateDefaultBundle("JnBLBget0018", "Step 2 can not be executed because there are no removable media storage units configured.");

  /**
   * The default is the single token Any_available with an underscore, not spaced text. Its JnBbpmS
   * key prefix appears nowhere else in this interface.
   */
  String ANY_AVAILABLE_STRING = ResourceTranslator.translateDefaultBundle("JnBbpmS00010", "Any_available");

  // Login tool tips
  String TT_Login_Help_Button = ResourceTranslator.translateDefaultBundle("JnBTT_LIHeBT", "Help for Login");
  /**
   * The login tooltips are plain text under JnBTT_ keys, with no bar suffix, while the login
   * buttons they describe, BT_Login_Help and BT_Login_Login, do carry one.
   */
  String TT_Login_Host        = ResourceTranslator.translateDefaultBundle("JnBTT_LIHost", "NetBackup Host Name");
  String TT_Login_Login_Button= ResourceTranslator.translateDefaultBundle("JnBTT_LILiBT", "Login to Host");
  String TT_Login_Password    = ResourceTranslator.translateDefaultBundle("JnBTT_LIPasW", "User Password");
  String TT_Login_User        = ResourceTranslator.translateDefaultBundle("JnBTT_LIUser", "User Name");
  // End Login tool tips

  // Device Configuration Wizard Bundle ----------------------------------------------------------
  // Device Configuration Wizard
  String DG_Device_Configuration_Wizard = ResourceTranslator.translateDefaultBundle("JnBnbuDG0001", "Device Configuration Wizard");
  // Volume Configuration Wizard
  String DG_Volume_Configuration_Wizard = ResourceTranslator.translateDefaultBundle("JnBnbuDG0002", "Volume Configuration Wizard");
  // End Device Configuration Wizard Bundle ----------------------------------------------------------
}
