/*
 * Gathers the Device Monitor's user-visible text and icon locations as constants. Each string is
 * fetched from the default resource bundle by key through
 * ResourceTranslator.translateDefaultBundle, and the English text or image path passed alongside
 * is the value to use when the bundle has none. Image paths are then turned into URL constants by
 * Util.getURL, so the icon URLs follow whatever path the bundle supplies. Because the interface
 * extends the shared admin LocalizedConstants, implementing classes such as PendingAction use
 * these names and the inherited ones unqualified. Fields set by method calls are not compile-time
 * constants, so their lookups run when the interface is first initialized, in declaration order.
 */
package vrts.nbu.admin.dmtr2;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Localized constants used by the <b> Device Monitor </b> module.</p>
 *
 */
public interface LocalizedConstants extends vrts.nbu.admin.common.LocalizedConstants {

    /** Device Monitor group name. */
    public static final String    DG_Device_Monitor             = vrts.nbu.LocalizedConstants.ST_Device_Monitor;

    /** Device Monitor - NetBackup title. */
    public static final String    DG_Device_Monitor_NetBackup   = ResourceTranslator.translateDefaultBundle("JnBdmtDG0000",
                                                                  "Device Monitor - NetBackup");

    /** display pending action dialog title */
    public static final String    DG_Display_Pending_Action     = ResourceTranslator.translateDefaultBundle("JnBdmtDG0001",
                                                                  "Display Pending Action");

    /** status of shared drives dialog title */
    public static final String    DG_View_DA_Summary            = ResourceTranslator.translateDefaultBundle("JnBdmtDG0002",
                                                                  "Status of Shared Drives");

    /** change device host dialog title */
    public static final String    DG_Change_Device_Host         = ResourceTranslator.translateDefaultBundle("JnBdmtDG0003",
                                                                  "Change Device Host");

    /** shared drive status dialog title */
    public static final String    DG_Shared_Drive_Status        = ResourceTranslator.translateDefaultBundle("JnBdmtDG0004",
                                                                  "Shared Drive Status");

    /** options dialog name */
    public static final String    DG_Options                    = ResourceTranslator.translateDefaultBundle("JnBdmtDG0005",
                                                                  "Device Monitor Options");

    /** drive details dialog name */
    public static final String    DG_Drive_Details              = ResourceTranslator.translateDefaultBundle("JnBdmtDG0006",
                                                                  "Drive Details");


    /** drive menu label */
    public static final String    MN_Drives                     = ResourceTranslator.translateDefaultBundle("JnBdmtMN0001", "Drives|D");

    /** request menu label */
    public static final String    MN_Requests                   = ResourceTranslator.translateDefaultBundle("JnBdmtMN0002", "Requests|R");

    /** reset drive menu item label */
    public static final String    MN_Reset_Drive                = ResourceTranslator.translateDefaultBundle("JnBdmtMN0003",
                                                                  "Reset Drive|R");

    /** up drive menu item label */
    public static final String    MN_Up_Drive                   = ResourceTranslator.translateDefaultBundle("JnBdmtMN0004", "Up Drive|U");

    /** up drive menu item label */
    public static final String    MN_Up_Drive_Operator_Control  = ResourceTranslator.translateDefaultBundle("JnBdmtMN0005",
                                                                  "Up Drive, Operator Control|O");

    /** down drive menu item label */
    public static final String    MN_Down_Drive                 = ResourceTranslator.translateDefaultBundle("JnBdmtMN0006",
                                                                  "Down Drive|D");

    /** assign request menu item label */
    public static final String    MN_Assign_Request             = ResourceTranslator.translateDefaultBundle("JnBdmtMN0007",
                                                                  "Assign Request|A");

    /** deny request menu item label */
    public static final String    MN_Deny_Request               = ResourceTranslator.translateDefaultBundle("JnBdmtMN0008",
                                                                  "Deny Request|N");

    /** resubmit request menu item label */
    public static final String    MN_Resubmit_Request           = ResourceTranslator.translateDefaultBundle("JnBdmtMN0009",
                                                                  "Resubmit Request|Q");

    /** up drive on every host menu */
    public static final String    MN_Up_Each_Drive_Instance     = ResourceTranslator.translateDefaultBundle("JnBdmtMN0010",
                                                                  "Up the Drive on Every Host|I");

    /** down drive on every host menu */
    public static final String    MN_Down_Each_Drive_Instance   = ResourceTranslator.translateDefaultBundle("JnBdmtMN0011",
                                                                  "Down the Drive on Every Host|W");

    /** display pending action menu item label */
    public static final String    MN_Display_Pending_Action     = ResourceTranslator.translateDefaultBundle("JnBdmtMN0012",
                                                                  "Display Pending Action|P");

    /** display drive details menu item label */
    public static final String    MN_Drive_Details              = ResourceTranslator.translateDefaultBundle("JnBdmtMN0013",
                                                                  "Drive Details|T");


    /** change drive comment name */
    public static final String    MNe_Change_Drive_Comment      = ResourceTranslator.translateDefaultBundle("JnBdmtM.0002",
                                                                  "Change Drive Comment...|C");

    /** view da summary name */
    public static final String    MNe_View_DA_Summary           = ResourceTranslator.translateDefaultBundle("JnBdmtM.0004",
                                                                  "View Status of Shared Drives...|V");

    /** analyze device configuration name */
    public static final String    MNe_Analyze_Configuration     = ResourceTranslator.translateDefaultBundle("JnBdmtM.0006",
                                                                  "Analyze Device Configuration...|Z");

    /** volume label column header */
    public static final String    CH_Media_Label                = ResourceTranslator.translateDefaultBundle("JnBdmtCH0005",
                                                                  "Media Label");

    /** rvsn column header */
    public static final String    CH_RVSN                       = ResourceTranslator.translateDefaultBundle("JnBdmtCH0006",
                                                                  "Recorded Media ID");

    /** evsn column header */
    public static final String    CH_EVSN                       = ResourceTranslator.translateDefaultBundle("JnBdmtCH0007",
                                                                  "External Media ID");

    /** ready column header */
    public static final String    CH_Ready                      = ResourceTranslator.translateDefaultBundle("JnBdmtCH0008", "Ready");

    /** writable column header */
    public static final String    CH_Writable                   = ResourceTranslator.translateDefaultBundle("JnBdmtCH0009", "Writable");

    /** request id column header */
    public static final String    CH_Request_ID                 = ResourceTranslator.translateDefaultBundle("JnBdmtCH0010",
                                                                  "Request ID");

    /** mode column header */
    public static final String    CH_Mode                       = ResourceTranslator.translateDefaultBundle("JnBdmtCH0013", "Mode");

    /** assigned host column header */
    public static final String    CH_Assigned_Host              = ResourceTranslator.translateDefaultBundle("JnBdmtCH0017",
                                                                  "Assigned Host");

    /** last cleaned column name */
    public static final String    CH_Last_Cleaned               = ResourceTranslator.translateDefaultBundle("JnBdmtCH0018",
                                                                  "Last Cleaned");

    /** multihosted drives column name */
    public static final String    CH_Multihosted                = ResourceTranslator.translateDefaultBundle("JnBdmtCH0019", "Shared");

    /** nRegisteredDrives column header */
    public static final String    CH_nRegistered_Drives         = ResourceTranslator.translateDefaultBundle("JnBdmtCH0021",
                                                                  "#Registered Drives");

    /** nReservedDrives column header */
    public static final String    CH_nReserved_Drives           = ResourceTranslator.translateDefaultBundle("JnBdmtCH0022",
                                                                  "#Reserved Drives");

    /** available column header */
    public static final String    CH_Available                  = ResourceTranslator.translateDefaultBundle("JnBdmtCH0023", "Available");

    /** scanning ability column header */
    public static final String    CH_Scan_Ability               = ResourceTranslator.translateDefaultBundle("JnBdmtCH0024",
                                                                  "Scan Ability");

    /** scanning column header */
    public static final String    CH_Scanning                   = ResourceTranslator.translateDefaultBundle("JnBdmtCH0025", "Scanning");

    /** nHosts column header */
    public static final String    CH_nRegistered_Hosts          = ResourceTranslator.translateDefaultBundle("JnBdmtCH0026",
                                                                  "#Registered Hosts");

    /** reservedHost column header */
    public static final String    CH_Reserved_Host              = ResourceTranslator.translateDefaultBundle("JnBdmtCH0027",
                                                                  "Reserved by");

    /** reserved column header */
    public static final String    CH_Reserved                   = ResourceTranslator.translateDefaultBundle("JnBdmtCH0028", "Reserved");

    /** current scan host column name */
    public static final String    CH_Scan_Host                  = ResourceTranslator.translateDefaultBundle("JnBdmtCH0029",
                                                                  "Current Scan Host");

    /** index column name */
    public static final String    CH_Index                      = ResourceTranslator.translateDefaultBundle("JnBdmtCH0030", "Index");

    /** volume description column name */
    public static final String    CH_Volume_Description         = ResourceTranslator.translateDefaultBundle("JnBdmtCH0031",
                                                                  "Media Description");

    /**
     * Device Allocation Host column name
     */
    public static final String    CH_Device_Allocation_Host     = ResourceTranslator.translateDefaultBundle("JnBdmtCH0032",
                                                                  "Device Allocation Host");

    /** Options tool tip */
    public static final String    TT_OPTIONS                    = ResourceTranslator.translateDefaultBundle("JnBdmtTT0000", "Options");

    /** Down drive tool tip */
    public static final String    TT_DOWN_DRIVE                 = ResourceTranslator.translateDefaultBundle("JnBdmtTT0001",
                                                                  "Down the selected drive");

    /** Up drive tool tip */
    public static final String    TT_UP_DRIVE                   = ResourceTranslator.translateDefaultBundle("JnBdmtTT0002",
                                                                  "Up the selected drive");

    /** Reset drive tool tip */
    public static final String    TT_RESET_DRIVE                = ResourceTranslator.translateDefaultBundle("JnBdmtTT0003",
                                                                  "Reset the selected drive");

    /** Deny request tool tip */
    public static final String    TT_DENY_REQUEST               = ResourceTranslator.translateDefaultBundle("JnBdmtTT0004",
                                                                  "Deny the selected pending request");

    /** Resubmit request tool tip */
    public static final String    TT_RESUBMIT_REQUEST           = ResourceTranslator.translateDefaultBundle("JnBdmtTT0005",
                                                                  "Resubmit the selected pending request");

    /** Assign request tool tip */
    public static final String    TT_ASSIGN_REQUEST             = ResourceTranslator.translateDefaultBundle("JnBdmtTT0006",
                                                                  "Assign the selected tape drive to the selected pending request");

    /** Change device host tool tip */
    public static final String    TT_CHANGE_HOST                = ResourceTranslator.translateDefaultBundle("JnBdmtTT0007",
                                                                  "Change the device host to be monitored");

    /**
     * Image paths below use the same lookup as the text constants: the key picks a bundle entry,
     * and the relative classpath-style path is the default when the bundle has none. A localized
     * bundle can therefore point an icon at another image without a code change. This value is
     * resolved into URL_GF_RESET_DRIVE further down, so any override given here also changes that
     * URL.
     */
    public static final String    GF_RESET_DRIVE                = ResourceTranslator.translateDefaultBundle("JnBdmtGF0000",
                                                                  "vrts/nbu/images/dmtrresets.gif");

    /**
     * Default path for the up-drive icon; it becomes the source of URL_GF_UP_DRIVE, so a bundle
     * entry under this key replaces the icon everywhere that URL is used.
     */
    public static final String    GF_UP_DRIVE                   = ResourceTranslator.translateDefaultBundle("JnBdmtGF0001",
                                                                  "vrts/nbu/images/dmtravrups.gif");

    /**
     * Separate key and image for the operator-control variant of the up action, so the two up
     * actions can carry different icons; resolved later into URL_GF_UP_DRIVE_OPR_CONTROL.
     */
    public static final String    GF_UP_DRIVE_OPR_CONTROL       = ResourceTranslator.translateDefaultBundle("JnBdmtGF0002",
                                                                  "vrts/nbu/images/dmtroprups.gif");

    /**
     * Down-drive icon path, consumed by URL_GF_DOWN_DRIVE.
     */
    public static final String    GF_DOWN_DRIVE                 = ResourceTranslator.translateDefaultBundle("JnBdmtGF0003",
                                                                  "vrts/nbu/images/dmtrdowns.gif");

    /**
     * Request-action icons start here; each of the three request paths (assign, deny, resubmit)
     * has its own key and its own URL constant below.
     */
    public static final String    GF_ASSIGN_REQUEST             = ResourceTranslator.translateDefaultBundle("JnBdmtGF0004",
                                                                  "vrts/nbu/images/dmtrassigns.gif");

    /**
     * Deny-request icon path, consumed by URL_GF_DENY_REQUEST.
     */
    public static final String    GF_DENY_REQUEST               = ResourceTranslator.translateDefaultBundle("JnBdmtGF0005",
                                                                  "vrts/nbu/images/dmtrdenys.gif");

    /**
     * Resubmit-request icon path, consumed by URL_GF_RESUBMIT_REQUEST.
     */
    public static final String    GF_RESUBMIT_REQUEST           = ResourceTranslator.translateDefaultBundle("JnBdmtGF0006",
                                                                  "vrts/nbu/images/dmtrredos.gif");

    /**
     * No URL constant in this interface is built from GF_slave. Its default path is the same as
     * GFs_slave's, but the two use different keys, so a bundle can give them different images.
     */
    public static final String    GF_slave                      = ResourceTranslator.translateDefaultBundle("JnBdmtGF0007",
                                                                  "vrts/nbu/images/slaves.gif");

    /**
     * Two URL constants depend on this value: URL_GF_pending_action directly, and
     * URL_GF_DISPLAY_PENDING_ACTION through the alias declared two fields below. Overriding key
     * JnBdmtGF0008 therefore changes both icons together.
     */
    public static final String    GF_pending_action             = ResourceTranslator.translateDefaultBundle("JnBdmtGF0008",
                                                                  "vrts/nbu/images/mediamgmtnonrobotics.gif");

    /**
     * Pending-request icon path; it has its own key, separate from the pending-action image, and
     * is resolved into URL_GF_pending_request at the end of the URL block.
     */
    public static final String    GF_pending_request     = ResourceTranslator.translateDefaultBundle("JnBdmtGF0009", "vrts/nbu/images/dmtrpendreqs.gif");

    /**
     * Makes no lookup of its own; it copies whatever GF_pending_action received. It works only
     * because that field is declared above it. A non-constant field read before its declaration
     * during interface initialization would still be null here.
     */
    public static final String    GF_DISPLAY_PENDING_ACTION     = GF_pending_action;

    /**
     * Auto-refresh icon path, consumed by URL_GF_AutoRefresh; a separate key and image from the
     * plain refresh icon declared next.
     */
    public static final String    GF_AutoRefresh                = ResourceTranslator.translateDefaultBundle("JnBdmtGF0010",
                                                                  "vrts/nbu/images/refresh-anim-16.gif");

    /**
     * Plain refresh icon path, consumed by URL_GF_Refresh.
     */
    public static final String    GF_Refresh                    = ResourceTranslator.translateDefaultBundle("JnBdmtGF0011",
                                                                  "vrts/nbu/images/refreshs.gif");

    /**
     * Help icon path, consumed by URL_GF_Help.
     */
    public static final String    GF_Help                       = ResourceTranslator.translateDefaultBundle("JnBdmtGF0012",
                                                                  "vrts/nbu/images/helps.gif");

    /**
     * The GFs_ constants use keys with a Gs segment rather than GF, and neither of the two has a
     * URL counterpart in this interface.
     */
    public static final String    GFs_device_allocator          = ResourceTranslator.translateDefaultBundle("JnBdmtGs0013",
                                                                  "vrts/nbu/images/cbwrld.gif");

    /**
     * Same default path as GF_slave but looked up under its own key, so the two can diverge when a
     * bundle defines only one of them.
     */
    public static final String    GFs_slave                     = ResourceTranslator.translateDefaultBundle("JnBdmtGs0014",
                                                                  "vrts/nbu/images/slaves.gif");

    /**
     * Although named like the GF_ icons, this one is looked up under a Gs key (JnBdmtGs0015). The
     * key as written is what a bundle must define to replace the drive-details image, which
     * URL_GF_Drive_Details then resolves.
     */
    public static final String    GF_Drive_Details              = ResourceTranslator.translateDefaultBundle("JnBdmtGs0015",
                                                                  "vrts/nbu/images/TBInfo_16.gif");

    /**
     * Each URL constant calls Util.getURL once, at interface initialization, on the
     * already-translated path. For example, if the bundle has no JnBdmtGF0000 entry,
     * GF_RESET_DRIVE holds "vrts/nbu/images/dmtrresets.gif" and this URL is built from that
     * string. The GF_ fields are declared above this block, so the values read here are already
     * set.
     */
    public static final URL       URL_GF_RESET_DRIVE            = Util.getURL(GF_RESET_DRIVE);

    /**
     * Built from the translated up-drive path; it changes only if key JnBdmtGF0001 is overridden.
     */
    public static final URL       URL_GF_UP_DRIVE               = Util.getURL(GF_UP_DRIVE);

    /**
     * Built from the operator-control up-drive path.
     */
    public static final URL       URL_GF_UP_DRIVE_OPR_CONTROL   = Util.getURL(GF_UP_DRIVE_OPR_CONTROL);

    /**
     * Built from the down-drive path.
     */
    public static final URL       URL_GF_DOWN_DRIVE             = Util.getURL(GF_DOWN_DRIVE);

    /**
     * Built from the assign-request path.
     */
    public static final URL       URL_GF_ASSIGN_REQUEST         = Util.getURL(GF_ASSIGN_REQUEST);

    /**
     * Built from the deny-request path.
     */
    public static final URL       URL_GF_DENY_REQUEST           = Util.getURL(GF_DENY_REQUEST);

    /**
     * Built from the resubmit-request path.
     */
    public static final URL       URL_GF_RESUBMIT_REQUEST       = Util.getURL(GF_RESUBMIT_REQUEST);

    /**
     * GF_DISPLAY_PENDING_ACTION is an alias, so this call and the one on the next constant receive
     * the same path string; they are still two separate Util.getURL calls.
     */
    public static final URL       URL_GF_DISPLAY_PENDING_ACTION = Util.getURL(GF_DISPLAY_PENDING_ACTION);

    /**
     * Receives the same path as URL_GF_DISPLAY_PENDING_ACTION, because both come from key
     * JnBdmtGF0008.
     */
    public static final URL       URL_GF_pending_action         = Util.getURL(GF_pending_action);

    /**
     * Built from the auto-refresh path.
     */
    public static final URL       URL_GF_AutoRefresh            = Util.getURL(GF_AutoRefresh);

    /**
     * Built from the refresh path.
     */
    public static final URL       URL_GF_Refresh                = Util.getURL(GF_Refresh);

    /**
     * Built from the help path.
     */
    public static final URL       URL_GF_Help                   = Util.getURL(GF_Help);

    /**
     * Built from the path looked up under the Gs key JnBdmtGs0015.
     */
    public static final URL       URL_GF_Drive_Details          = Util.getURL(GF_Drive_Details);

    /**
     * Declared last, but GF_pending_request is declared well above, so its translated path is
     * already available when this initializer runs.
     */
    public static final URL       URL_GF_pending_request = Util.getURL(GF_pending_request);
    /** string for the retrieving data label */
    public static final String    LBe_Retrieving_data           = ResourceTranslator.translateDefaultBundle("JnBdmtLBe000",
                                                                  "Retrieving data...");


    /** string for da host summary label */
    public static final String    LB_Device_Allocation_Host_Summary = ResourceTranslator.translateDefaultBundle("JnBdmtLB0001",
                                                                  "Device Allocation Host Summary");

    /** string for multihosted drive summary label */
    public static final String    LB_Multihosted_Drive_Summary  = ResourceTranslator.translateDefaultBundle("JnBdmtLB0002",
                                                                  "Shared Drive Summary");


    /** select desired da hosts label */
    public static final String    LBc_Select_desired_da_hosts   = ResourceTranslator.translateDefaultBundle("JnBdmtL.0001",
                                                                  "Select device allocation host(s):");

    /** enter name of desired device host label */
    public static final String    LBc_Enter_name_of_device_host_to_monitor = ResourceTranslator.translateDefaultBundle("JnBdmtL.0002",
                                                                  "Enter name of device host to monitor:");


    /** do not scan these hosts label */
    public static final String    LBc_Do_not_scan_these_hosts   = ResourceTranslator.translateDefaultBundle("JnBdmtL.0003",
                                                                  "Do not scan these hosts:");

    /** scan these hosts label */
    public static final String    LBc_Scan_these_hosts          = ResourceTranslator.translateDefaultBundle("JnBdmtL.0004",
                                                                  "Scan these hosts:");

    /**
     * A pattern, not finished text: the one {0} slot is filled in MessageFormat style by the
     * caller. Formatting it with "serverA", for example, yields "Scanning serverA...". A
     * translation must keep the {0} slot, or the argument is silently dropped.
     */
    public static final String    FMTe_Scanning_hostArg         = ResourceTranslator.translateDefaultBundle("JnBdmtFMT001",
                                                                  "Scanning {0}...");

    /**
     * Pattern with a single {0} slot for the drive name. Formatting it with "DRV1" yields "Drive
     * status on every host sharing drive DRV1:". As with the scanning pattern, a translated entry
     * under JnBdmtFMT002 must keep {0} for the name to appear.
     */
    public static final String    FMTe_Drive_Status_On_Each_Host_driveNameArg = ResourceTranslator.translateDefaultBundle("JnBdmtFMT002",
                                                                  "Drive status on every host sharing drive {0}:");

    /** String for no selected drive message */
    public static final String    ERRORMSG_NO_DRIVE_SELECTED    = ResourceTranslator.translateDefaultBundle("JnBdmtER0000",
                                                                  "Please select a drive from the list on which the operation is to be performed.");

    /** blank device hostname error */
    public static final String    ERRORMSG_BLANK_DEVICE_HOSTNAME = ResourceTranslator.translateDefaultBundle("JnBdmtER0001",
                                                                  "No device host specified.");

    /** unable to retrieve da host data */
    public static final String    ERRORMSG_UNABLE_RETRIEVE_DA_HOST_DATA = ResourceTranslator.translateDefaultBundle("JnBdmtER0002",
                                                                  "Unable to retrieve device allocation host data for {0} due to the following error.\n\n{1}");

    /** unable to retrieve da drive data */
    public static final String    ERRORMSG_UNABLE_RETRIEVE_DA_DRIVE_DATA = ResourceTranslator.translateDefaultBundle("JnBdmtER0003",
                                                                  "Unable to retrieve device allocation drive data for {0} due to the following error.\n\n{1}");


}
