/*
 * Holds the text and image locations shown by the host-properties configuration screens as
 * constants on an interface, so a class can reach them by implementing it or by naming it. Nearly
 * every value is the result of ResourceTranslator.translateDefaultBundle, called with a key and an
 * English text. The image paths obtained that way are then passed to Util.getURL to build a URL.
 * Because every initializer is a method call, none of these fields is a compile-time constant. All
 * of them are computed once, in textual order, when the interface is first initialized. Classes
 * that use them read the values at run time instead of copying them in at compile time.
 */
package vrts.nbu.admin.config;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Extending the parent interface means an implementing class sees both sets of names. A field
 * declared here with the same name as a parent field hides the parent one for code that reaches it
 * through this interface. A class that inherits the same name along two different paths must
 * qualify it, because an unqualified reference would not compile. Since nothing here is a
 * compile-time constant, a change to a value or key takes effect in the classes that use it
 * without recompiling those classes.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants
{

//============================================================================
//-- BUTTON LABELS AND MENU ITEMS
//============================================================================
  public static final String BT_NA                           = ResourceTranslator.translateDefaultBundle("JnBconBT0001", "Not allowed|N");
  /**
   * Most button values use a "text|X" layout: the label, a bar, and then one character that
   * appears in that label, as in "Allowed|A". The bar and the character are part of the returned
   * string, so showing a value as is would print them. Code that displays these values has to
   * split at the bar first. BT_NA, BT_A and BT_Req form a set of three whose trailing characters,
   * N, A and R, all differ.
   */
  public static final String BT_A                            = ResourceTranslator.translateDefaultBundle("JnBconBT0002", "Allowed|A");
  public static final String BT_Req                          = ResourceTranslator.translateDefaultBundle("JnBconBT0003", "Required|R");
  /**
   * Des 40 and Des 56 carry the digits 4 and 5 after the bar. Each digit occurs in its own label,
   * so the character after the bar is not limited to letters.
   */
  public static final String BT_Des40                        = ResourceTranslator.translateDefaultBundle("JnBconBT0004", "Des 40|4");
  public static final String BT_Des56                        = ResourceTranslator.translateDefaultBundle("JnBconBT0005", "Des 56|5");
  /**
   * BTc_Add and BTc_Add1 return the same visible text, "New...", but end in different characters,
   * N and W. Choose the constant whose character does not match another control shown on the same
   * panel. Their keys put a dot in the group part where most button keys have "BT", so the keys
   * are not interchangeable.
   */
  public static final String BTc_Add                         = ResourceTranslator.translateDefaultBundle("JnBconB.0006", "New...|N");
  public static final String BTc_Add1                        = ResourceTranslator.translateDefaultBundle("JnBconB.0007", "New...|W");
  /**
   * BT_Rem and BT_Rem1 follow the same pattern for "Delete", using E and D. BT_New returns "New"
   * without the ellipsis that BTc_Add carries, so the two are not drop-in replacements for each
   * other.
   */
  public static final String BT_Rem                          = ResourceTranslator.translateDefaultBundle("JnBconBT0008", "Delete|E");
  public static final String BT_Rem1                         = ResourceTranslator.translateDefaultBundle("JnBconBT0009", "Delete|D");
  public static final String BT_New                          = ResourceTranslator.translateDefaultBundle("JnBconBT0010", "New|N");
  /**
   * BT_Enable_OTM, BT_Ind_Snapshot, BT_Global_Snapshot, BT_Abort_Err, BT_Dis_OTM and BT_Ret_OTM
   * end in E, N, G, A, M and R respectively. No two of these six share a character.
   */
  public static final String BT_Enable_OTM                   = ResourceTranslator.translateDefaultBundle("JnBconBT0011", "Enable OTM during backups|E");
  public static final String BT_Ind_Snapshot                 = ResourceTranslator.translateDefaultBundle("JnBconBT0012", "Individual drive snapshot|N");
  public static final String BT_Global_Snapshot              = ResourceTranslator.translateDefaultBundle("JnBconBT0013", "Global drive snapshot|G");
  public static final String BT_Abort_Err                    = ResourceTranslator.translateDefaultBundle("JnBconBT0014", "Abort on error|A");
  public static final String BT_Dis_OTM                      = ResourceTranslator.translateDefaultBundle("JnBconBT0015", "Disable OTM|M");
  public static final String BT_Ret_OTM                      = ResourceTranslator.translateDefaultBundle("JnBconBT0016", "Retry OTM|R");
  /**
   * BT_Perf_vs1 and BT_Perf_vs both read "Perform virus scan" but end in V and S. Likewise,
   * BT_Clean_Infected and BT_Clean_Infected1 both read "Clean infected file" but end in E and I.
   * Having distinct keys means each copy can be given its own translated value.
   */
  public static final String BT_Perf_vs1                     = ResourceTranslator.translateDefaultBundle("JnBconBT0017", "Perform virus scan|V");
  public static final String BT_Perf_vs                      = ResourceTranslator.translateDefaultBundle("JnBconBT0018", "Perform virus scan|S");
  public static final String BT_Clean_Infected               = ResourceTranslator.translateDefaultBundle("JnBconBT0019", "Clean infected file|E");
  public static final String BT_Clean_Infected1              = ResourceTranslator.translateDefaultBundle("JnBconBT0020", "Clean infected file|I");
  public static final String BT_Backup_Infected              = ResourceTranslator.translateDefaultBundle("JnBconBT0021", "Backup infected file|B");
  public static final String BT_MakeMaster                   = ResourceTranslator.translateDefaultBundle("JnBconBT0022", "Make Master|M");
  /**
   * BT_ImpactReport and LB_ImpactReport, in the label section, share the text "Impact Report|I".
   * Their keys differ only in the group part, BT versus LB, with the same number 0061.
   */
  public static final String BT_ImpactReport                 = ResourceTranslator.translateDefaultBundle("JnBconBT0061", "Impact Report|I");
  public static final String BT_Allow_Block_Incrementals     = ResourceTranslator.translateDefaultBundle("JnBconBT0062", "Allow Block Incrementals|B");
  public static final String BT_Must_use_localdrive          = ResourceTranslator.translateDefaultBundle("JnBconBT0063", "Must use local drive|M");
  public static final String BT_Use_random_port_assignments  = ResourceTranslator.translateDefaultBundle("JnBconBT0064", "Use random port assignments|U");
  /**
   * BT_Disallow_client_browse_and_restore (R) and BT_Disallow_client_restore (S) differ by only
   * two words of text, so their trailing characters are what keep them apart.
   */
  public static final String BT_Disallow_client_browse_and_restore  = ResourceTranslator.translateDefaultBundle("JnBconBT0065", "Disallow client browse and restore|R");
  public static final String BT_Disallow_client_restore      = ResourceTranslator.translateDefaultBundle("JnBconBT0066", "Disallow client restore|S");
  /**
   * BT_Connect_on_nonreserved_port and BT_Connect_non_privileged, further down, return the same
   * text, "Connect on non-reserved port|V", under different keys. Editing the English text of one
   * does not change the other.
   */
  public static final String BT_Connect_on_nonreserved_port  = ResourceTranslator.translateDefaultBundle("JnBconBT0067", "Connect on non-reserved port|V");
  public static final String BT_Use_server_settings          = ResourceTranslator.translateDefaultBundle("JnBconBT0068", "Use server settings|U");
  /**
   * BT_Allow_both, BT_Allow_list_only, BT_Denyboth and BT_Denyaccess end in W, I, B and Y. Each
   * character is a letter in its own label, and none is repeated among the four.
   */
  public static final String BT_Allow_both                   = ResourceTranslator.translateDefaultBundle("JnBconBT0069", "Allow both|W");
  public static final String BT_Allow_list_only              = ResourceTranslator.translateDefaultBundle("JnBconBT0070", "Allow list only|I");
  public static final String BT_Denyboth                     = ResourceTranslator.translateDefaultBundle("JnBconBT0071", "Deny both|B");
  public static final String BT_Denyaccess                   = ResourceTranslator.translateDefaultBundle("JnBconBT0072", "Deny access|Y");
  public static final String BT_Use_clientsettings           = ResourceTranslator.translateDefaultBundle("JnBconBT0073", "Use client settings|G");
  /**
   * The constant named BT_User_must_be_an_OS_Admin is a button label. The heading
   * CH_OS_Admin_Required in the choice section carries similar wording without a trailing
   * character.
   */
  public static final String BT_User_must_be_an_OS_Admin     = ResourceTranslator.translateDefaultBundle("JnBconBT0074", "User must be an OS Admin|U");
  /**
   * BT_Edit returns "Change...|G" rather than any text with "Edit" in it. Its key uses the dotted
   * group part, like BTc_Add.
   */
  public static final String BT_Edit                         = ResourceTranslator.translateDefaultBundle("JnBconB.0077", "Change...|G");
  public static final String BT_Send_email                   = ResourceTranslator.translateDefaultBundle("JnBconBT0078", "Send e-mail|S");
  public static final String BT_Ignore                       = ResourceTranslator.translateDefaultBundle("JnBconBT0079", "Ignore|I");
  /**
   * BT_Retry_backup, BT_Process_busy_files, BT_Wait and BT_Skip end in B, F, W and S, so all four
   * stay distinct from one another.
   */
  public static final String BT_Retry_backup                 = ResourceTranslator.translateDefaultBundle("JnBconBT0080", "Retry the backup|B");
  public static final String BT_Process_busy_files           = ResourceTranslator.translateDefaultBundle("JnBconBT0081", "Process busy files|F");
  public static final String BT_Wait                         = ResourceTranslator.translateDefaultBundle("JnBconBT0082", "Wait|W");
  public static final String BT_Skip                         = ResourceTranslator.translateDefaultBundle("JnBconBT0083", "Skip|S");
  /**
   * The character F for BT_Do_not_reset_file_access_time is taken from "file", not from the first
   * word.
   */
  public static final String BT_Do_not_reset_file_access_time  = ResourceTranslator.translateDefaultBundle("JnBconBT0084", "Do not reset file access time|F");
  public static final String BT_Permitaccess                 = ResourceTranslator.translateDefaultBundle("JnBconBT0085", "Permit access|M");
  public static final String BT_Perform_Incrementals         = ResourceTranslator.translateDefaultBundle("JnBconBT0086", "Perform incrementals based on archive bit|I");
  public static final String BT_Perform_Def_Search           = ResourceTranslator.translateDefaultBundle("JnBconBT0087", "Perform default search for restore|S");
  /**
   * BT_Disable_SCSI_Reserve_Release contains a slash with spaces around it, "Reserve / Release".
   * Splitting on the bar still gives that full text, because the slash is not a separator.
   */
  public static final String BT_Disable_SCSI_Reserve_Release  = ResourceTranslator.translateDefaultBundle("JnBconBT0088", "Disable SCSI Reserve / Release|R");
  public static final String BT_Disallow_backups_spanning_media  = ResourceTranslator.translateDefaultBundle("JnBconBT0089", "Disallow backups spanning media|W");
  /**
   * The constant named BT_Disallow_standalone_drive_extensions returns text that begins "Disable",
   * not "Disallow". Search by the returned text, not by the constant name, when looking for where
   * a visible label comes from.
   */
  public static final String BT_Disallow_standalone_drive_extensions    = ResourceTranslator.translateDefaultBundle("JnBconBT0090", "Disable standalone drive extensions|V");
  public static final String BT_Disable_job_logging          = ResourceTranslator.translateDefaultBundle("JnBconBT0091", "Disable job logging|G");
  /**
   * BT_Waitinqueue reuses W, which BT_Wait also carries. If both appear on one panel, their
   * characters will match.
   */
  public static final String BT_Waitinqueue                  = ResourceTranslator.translateDefaultBundle("JnBconBT0095", "Wait in queue|W");
  public static final String BT_Queueonerror                 = ResourceTranslator.translateDefaultBundle("JnBconBT0096", "Queue on error|Q");
  /**
   * BT_DisallowServer_FileWrites, BT_AllowNon_Reserved_Ports, BT_ServerSendsMail and
   * BT_ClientSendsMail end in F, A, S and M. BT_ClientSendsMail takes its M from "mail".
   */
  public static final String BT_DisallowServer_FileWrites    = ResourceTranslator.translateDefaultBundle("JnBconBT0097", "Disallow server file writes|F");
  public static final String BT_AllowNon_Reserved_Ports      = ResourceTranslator.translateDefaultBundle("JnBconBT0098", "Allow non reserved ports|A");
  public static final String BT_ServerSendsMail              = ResourceTranslator.translateDefaultBundle("JnBconBT0099", "Server sends mail|S");
  public static final String BT_ClientSendsMail              = ResourceTranslator.translateDefaultBundle("JnBconBT0100", "Client sends mail|M");
  public static final String BT_Allow_multiple_retentions_permedia    = ResourceTranslator.translateDefaultBundle("JnBconBT0101", "Allow multiple retentions per media|U");
  /**
   * BT_Reset uses T and BT_ResetAll uses L, both taken from inside their labels. The matching tool
   * tips TT_Reset, TT_ResetAll and TT_Default appear in the tool-tip section.
   */
  public static final String BT_Reset                        = ResourceTranslator.translateDefaultBundle("JnBconBT0102", "Reset|T");
  public static final String BT_ResetAll                     = ResourceTranslator.translateDefaultBundle("JnBconBT0103", "Reset All|L");
  public static final String BT_Defaults                     = ResourceTranslator.translateDefaultBundle("JnBconBT0104", "Defaults|D");
  /**
   * BT_Apply takes P, the second letter of "Apply". BT_Help and BT_Defaults take their first
   * letters.
   */
  public static final String BT_Apply                        = ResourceTranslator.translateDefaultBundle("JnBconBT0105", "Apply|P");
  public static final String BT_Help                         = ResourceTranslator.translateDefaultBundle("JnBconBT0106", "Help|H");
  /**
   * BT_Uncompressfilesbeforebackingup and BT_Backupmigratedfiles return "Uncompress files before
   * backing up" and "Back up migrated files". The constant names run words together that the text
   * keeps separate.
   */
  public static final String BT_Uncompressfilesbeforebackingup    = ResourceTranslator.translateDefaultBundle("JnBconBT0107", "Uncompress files before backing up|U");
  public static final String BT_Backupmigratedfiles          = ResourceTranslator.translateDefaultBundle("JnBconBT0108", "Back up migrated files|B");
  public static final String BT_Connect_non_privileged       = ResourceTranslator.translateDefaultBundle("JnBconBT0109", "Connect on non-reserved port|V");
  /**
   * BT_Connect_vnet_extra and BT_No_Callback return the same "No connect-back|K" under different
   * keys. K comes from "back".
   */
  public static final String BT_Connect_vnet_extra           = ResourceTranslator.translateDefaultBundle("JnBconBT0110", "No connect-back|K");
  /**
   * BT_ThreeDots has no bar at all. Splitting "..." at the bar yields just the one field, with no
   * trailing character to use.
   */
  public static final String BT_ThreeDots                    = ResourceTranslator.translateDefaultBundle("JnBconB.0115", "...");
  public static final String BT_No_Callback                  = ResourceTranslator.translateDefaultBundle("JnBconBT0116", "No connect-back|K");
  /**
   * BT_PerformanceData ends in E. BT_Enable_OTM also ends in E, so the two match if shown
   * together.
   */
  public static final String BT_PerformanceData              = ResourceTranslator.translateDefaultBundle("JnBconBT0117", "Enable performance data collection|E");
  /**
   * BTc_FrozenImage uses an ordinary BT key even though its name starts with BTc like the
   * dotted-key entries above it.
   */
  public static final String BTc_FrozenImage                 = ResourceTranslator.translateDefaultBundle("JnBconBT0118", "Frozen Image Configuration...|I");

  /**
   * Menu values follow the same "text|X" layout. MN_Properties and MN_Export keep an ellipsis in
   * the text part, before the bar.
   */
  public static final String MN_Properties                   = ResourceTranslator.translateDefaultBundle("JnBconMN0000", "Properties...|P");
  public static final String MN_Export                       = ResourceTranslator.translateDefaultBundle("JnBconMN0001", "Export...|X");
  /**
   * The constant MN_Refresh returns "Refresh Selected". The constant MN_RefreshAll returns plain
   * "Refresh" plus a third field, so the names and texts do not line up word for word.
   */
  public static final String MN_Refresh                      = ResourceTranslator.translateDefaultBundle("JnBconMN0002", "Refresh Selected|E");
  public static final String MN_LicenseKeys                  = ResourceTranslator.translateDefaultBundle("JnBconMN0003", "Manage License Keys...|L");
  /**
   * MN_RefreshAll and MN_SelectAll carry a third field after a second bar. Splitting
   * "Refresh|R|F5" on bars gives "Refresh", "R" and "F5". Code that expects exactly two fields
   * would drop or mishandle the third.
   */
  public static final String MN_RefreshAll                   = ResourceTranslator.translateDefaultBundle("JnBconMN0004", "Refresh|R|F5");
  /**
   * The third field here, "control A", contains a space. Splitting "Select All|S|control A" on
   * bars gives "Select All", "S" and "control A", but splitting on spaces would break both the
   * label and the key text.
   */
  public static final String MN_SelectAll                    = ResourceTranslator.translateDefaultBundle("JnBconMN0005", "Select All|S|control A");

//============================================================================
//-- DIALOG LABELS
//============================================================================

  public static final String DG_FILE_ENDINGS  = ResourceTranslator.translateDefaultBundle("JnBconDG0001", "File Endings");
  /**
   * Dialog titles such as DG_FILE_ENDINGS, DG_EXCLUDE_FILE and DG_INCLUDE_FILE carry no bar, so
   * they can be shown without splitting.
   */
  public static final String DG_EXCLUDE_FILE  = ResourceTranslator.translateDefaultBundle("JnBconDG0002", "Exclude File");
  public static final String DG_INCLUDE_FILE  = ResourceTranslator.translateDefaultBundle("JnBconDG0003", "Include File");
  public static final String DG_BUSY_FILE     = ResourceTranslator.translateDefaultBundle("JnBconDG0004", "Busy File");
  /**
   * The constant DG_AddFile returns "New File" rather than text containing "Add". The same pattern
   * holds for SS_AddServer, SS_AddClient, SS_AddUser and SS_AddHost in the screen section.
   */
  public static final String DG_AddFile       = ResourceTranslator.translateDefaultBundle("JnBconDG0005", "New File");
  /**
   * DG_InvalidClientName and DG_InvalidFileName are short titles, with "name" in lower case.
   * Longer error sentences live under ERROR_ names.
   */
  public static final String DG_InvalidClientName   = ResourceTranslator.translateDefaultBundle("JnBconDG0006", "Invalid Client name");
  public static final String DG_InvalidFileName   = ResourceTranslator.translateDefaultBundle("JnBconDG0007", "Invalid File name");
  public static final String DG_Warning       = ResourceTranslator.translateDefaultBundle("JnBconDG0008", "Warning");
  /**
   * DG_Restart_Daemons is a title. The message about restarting processes after a master-server
   * change is the FMT_Restart_Daemons text just below the label section.
   */
  public static final String DG_Restart_Daemons  = ResourceTranslator.translateDefaultBundle("JnBconDG0009", "Restart Daemons");

//============================================================================
//-- CHOICE LABELS
//============================================================================

  public static final String CH_HostType                     = ResourceTranslator.translateDefaultBundle("JnBconCH0000", "Host Type");
  /**
   * Choice labels, like CH_HostType and CH_Host, are plain text with no bar or slot.
   */
  public static final String CH_Host                         = ResourceTranslator.translateDefaultBundle("JnBconCH0001", "Host");
  public static final String CH_OperatingSystem              = ResourceTranslator.translateDefaultBundle("JnBconCH0002", "Operating System");
  public static final String CH_MachineType                  = ResourceTranslator.translateDefaultBundle("JnBconCH0003", "Machine Type");
  public static final String CH_Version                      = ResourceTranslator.translateDefaultBundle("JnBconCH0004", "Version");
  public static final String CH_User                         = ResourceTranslator.translateDefaultBundle("JnBconCH0005", "User");
  /**
   * CH_Domain_Group returns "Domain/Group" with a slash and no spaces.
   * ERROR_User_ID_Host_and_Domain_Group_must_be_specified names the same two words without a
   * slash.
   */
  public static final String CH_Domain_Group                 = ResourceTranslator.translateDefaultBundle("JnBconCH0006", "Domain/Group");
  public static final String CH_Local                        = ResourceTranslator.translateDefaultBundle("JnBconCH0007", "Local");
  /**
   * CH_OS_Admin_Required returns "OS Admin Required", the heading-style counterpart of the button
   * text in BT_User_must_be_an_OS_Admin.
   */
  public static final String CH_OS_Admin_Required            = ResourceTranslator.translateDefaultBundle("JnBconCH0008", "OS Admin Required");
  public static final String CH_Server                       = ResourceTranslator.translateDefaultBundle("JnBconCH0009", "Server");
  /**
   * CH_IPFrom and CH_IPTo are the two ends of an address range. ERROR_Partial_Overlap and
   * ERROR_Overlap refer to ranges of this kind.
   */
  public static final String CH_IPFrom                       = ResourceTranslator.translateDefaultBundle("JnBconCH0010", "IP From");
  public static final String CH_IPTo                         = ResourceTranslator.translateDefaultBundle("JnBconCH0011", "IP To");
  /**
   * CH_RetentionLevel, CH_RetentionPeriod, CH_ScheduleCount and CH_ChangesPending are four
   * consecutive keys, 0012 through 0015.
   */
  public static final String CH_RetentionLevel               = ResourceTranslator.translateDefaultBundle("JnBconCH0012", "Retention Level");
  public static final String CH_RetentionPeriod              = ResourceTranslator.translateDefaultBundle("JnBconCH0013", "Retention Period");
  public static final String CH_ScheduleCount                = ResourceTranslator.translateDefaultBundle("JnBconCH0014", "Schedule Count");
  public static final String CH_ChangesPending               = ResourceTranslator.translateDefaultBundle("JnBconCH0015", "Changes Pending");
  /**
   * CH_ClassName returns "Policy Name", and LB_Class returns "Policy". In this file, the word
   * "Class" in a constant name shows the text "Policy".
   */
  public static final String CH_ClassName                    = ResourceTranslator.translateDefaultBundle("JnBconCH0016", "Policy Name");
  public static final String CH_SchedName                    = ResourceTranslator.translateDefaultBundle("JnBconCH0017", "Schedule Name");
  /**
   * CH_Failover returns "Failover Servers", plural. SS_AddFailover and SS_EditFailover use the
   * singular word.
   */
  public static final String CH_Failover                     = ResourceTranslator.translateDefaultBundle("JnBconCH0018", "Failover Servers");

//============================================================================
//-- TOOL TIPS
//============================================================================

public static final String TT_Refresh = ResourceTranslator.translateDefaultBundle("JnBconTT0000", "Refresh the list of hosts");
/**
 * TT_Reset says a reset returns only the last focused control to its saved value. TT_ResetAll
 * covers every control on the panel. The text "it's" is part of the stored value.
 */
public static final String TT_Reset = ResourceTranslator.translateDefaultBundle("JnBconTT0001", "Resets value of last focused control to it's last saved value");
public static final String TT_ResetAll = ResourceTranslator.translateDefaultBundle("JnBconTT0002", "Resets value of all controls on this panel to their last saved values");
/**
 * TT_Default differs from TT_ResetAll: it sets controls to default values rather than to last
 * saved ones. The key is TT0003 while the constant name says Default and the button is
 * BT_Defaults.
 */
public static final String TT_Default = ResourceTranslator.translateDefaultBundle("JnBconTT0003", "Sets value of all controls on this panel to their default values");

//============================================================================
//-- GRAPHICS
//============================================================================

  public static final String GF_Masters                      = ResourceTranslator.translateDefaultBundle("JnBconGF0000", "vrts/nbu/images/masters.gif");
  /**
   * Each URL_ field is built from the String field declared just above it. Java forbids an
   * interface field initializer from using, by simple name, a field declared later, so keeping the
   * String first is required for compilation. Because the URL is built from the value returned for
   * the key, a different path returned for that key changes which image loads. If Util.getURL or
   * the translator throws here, interface initialization fails with ExceptionInInitializerError,
   * and later access to any field of this interface fails as well.
   */
  public static final URL    URL_GF_Masters                  = Util.getURL(GF_Masters);
  /**
   * GF_Medias points at mediamgmtdevhostss.gif under the shared images folder rather than the
   * config images folder. GF_Masters and GF_Clients do the same.
   */
  public static final String GF_Medias                       = ResourceTranslator.translateDefaultBundle("JnBconGF0001", "vrts/nbu/images/mediamgmtdevhostss.gif");
  public static final URL    URL_GF_Medias                   = Util.getURL(GF_Medias);
  public static final String GF_Clients                      = ResourceTranslator.translateDefaultBundle("JnBconGF0002", "vrts/nbu/images/clientss.gif");
  public static final URL    URL_GF_Clients                  = Util.getURL(GF_Clients);
  /**
   * From GF_Refresh onward, most paths sit in the config images folder and end in _16.gif. The
   * larger variants appear as a separate group with _32 names.
   */
  public static final String GF_Refresh                      = ResourceTranslator.translateDefaultBundle("JnBconGF0003", "vrts/nbu/admin/config/images/refresh_16.gif");
  public static final URL    URL_GF_Refresh                  = Util.getURL(GF_Refresh);
  /**
   * GF_Unconnected, GF_Connected and GF_ConnectFailure give three images for the unconnected,
   * connected and failed states. Their file names start with slv- and srv- and end in s.gif.
   */
  public static final String GF_Unconnected                  = ResourceTranslator.translateDefaultBundle("JnBconGF0004", "vrts/nbu/images/slv-unconnecteds.gif");
  public static final URL    URL_GF_Unconnected              = Util.getURL(GF_Unconnected);
  public static final String GF_Connected                    = ResourceTranslator.translateDefaultBundle("JnBconGF0005", "vrts/nbu/images/srv-connecteds.gif");
  public static final URL    URL_GF_Connected                = Util.getURL(GF_Connected);
  public static final String GF_ConnectFailure               = ResourceTranslator.translateDefaultBundle("JnBconGF0006", "vrts/nbu/images/srv-failures.gif");
  public static final URL    URL_GF_ConnectFailure           = Util.getURL(GF_ConnectFailure);
  /**
   * GF_HostProperties uses nbconfig_16.gif. GF_HostProperties32 further down uses nbconfig_32.gif,
   * so both sizes are available under separate names.
   */
  public static final String GF_HostProperties               = ResourceTranslator.translateDefaultBundle("JnBconGF0007", "vrts/nbu/admin/config/images/nbconfig_16.gif");
  public static final URL    URL_GF_HostProperties           = Util.getURL(GF_HostProperties);
  public static final String GF_Authorization                = ResourceTranslator.translateDefaultBundle("JnBconGF0008", "vrts/nbu/admin/config/images/Authorization_16.gif");
  public static final URL    URL_GF_Authorization            = Util.getURL(GF_Authorization);
  public static final String GF_BusyFileSettings             = ResourceTranslator.translateDefaultBundle("JnBconGF0009", "vrts/nbu/admin/config/images/BusyFileSettings_16.gif");
  public static final URL    URL_GF_BusyFileSettings         = Util.getURL(GF_BusyFileSettings);
  /**
   * From GF_ClientAttributes down to GF_Bandwidth, each image file is named after the screen it
   * sits beside, such as ClientAttributes_16.gif. SS_ titles with matching wording appear in the
   * screen section.
   */
  public static final String GF_ClientAttributes              = ResourceTranslator.translateDefaultBundle("JnBconGF0010", "vrts/nbu/admin/config/images/ClientAttributes_16.gif");
  public static final URL    URL_GF_ClientAttributes          = Util.getURL(GF_ClientAttributes);
  public static final String GF_ClientName                   = ResourceTranslator.translateDefaultBundle("JnBconGF0011", "vrts/nbu/admin/config/images/ClientName_16.gif");
  public static final URL    URL_GF_ClientName               = Util.getURL(GF_ClientName);
  public static final String GF_ClientSettings               = ResourceTranslator.translateDefaultBundle("JnBconGF0012", "vrts/nbu/admin/config/images/ClientSettings_16.gif");
  public static final URL    URL_GF_ClientSettings           = Util.getURL(GF_ClientSettings);
  public static final String GF_Encryption                   = ResourceTranslator.translateDefaultBundle("JnBconGF0013", "vrts/nbu/admin/config/images/Encryption_16.gif");
  public static final URL    URL_GF_Encryption               = Util.getURL(GF_Encryption);
  public static final String GF_ExchangeServer               = ResourceTranslator.translateDefaultBundle("JnBconGF0014", "vrts/nbu/admin/config/images/ExchangeServer_16.gif");
  public static final URL    URL_GF_ExchangeServer           = Util.getURL(GF_ExchangeServer);
  public static final String GF_Firewall                     = ResourceTranslator.translateDefaultBundle("JnBconGF0015", "vrts/nbu/admin/config/images/Firewall_16.gif");
  public static final URL    URL_GF_Firewall                 = Util.getURL(GF_Firewall);
  public static final String GF_GeneralServer                = ResourceTranslator.translateDefaultBundle("JnBconGF0016", "vrts/nbu/admin/config/images/GeneralServer_16.gif");
  public static final URL    URL_GF_GeneralServer            = Util.getURL(GF_GeneralServer);
  public static final String GF_GlobalAttributes             = ResourceTranslator.translateDefaultBundle("JnBconGF0017", "vrts/nbu/admin/config/images/GlobalAttributes_16.gif");
  public static final URL    URL_GF_GlobalAttributes         = Util.getURL(GF_GlobalAttributes);
  public static final String GF_IncludeExclude               = ResourceTranslator.translateDefaultBundle("JnBconGF0018", "vrts/nbu/admin/config/images/IncludeExclude_16.gif");
  public static final URL    URL_GF_IncludeExclude           = Util.getURL(GF_IncludeExclude);
  public static final String GF_Logging                      = ResourceTranslator.translateDefaultBundle("JnBconGF0019", "vrts/nbu/admin/config/images/Logging_16.gif");
  public static final URL    URL_GF_Logging                  = Util.getURL(GF_Logging);
  public static final String GF_LotusNotes                   = ResourceTranslator.translateDefaultBundle("JnBconGF0020", "vrts/nbu/admin/config/images/LotusNotes_16.gif");
  public static final URL    URL_GF_LotusNotes               = Util.getURL(GF_LotusNotes);
  public static final String GF_Media                        = ResourceTranslator.translateDefaultBundle("JnBconGF0021", "vrts/nbu/admin/config/images/Media_16.gif");
  public static final URL    URL_GF_Media                    = Util.getURL(GF_Media);
  public static final String GF_Network                      = ResourceTranslator.translateDefaultBundle("JnBconGF0022", "vrts/nbu/admin/config/images/Network_16.gif");
  public static final URL    URL_GF_Network                  = Util.getURL(GF_Network);
  public static final String GF_NovellClient                 = ResourceTranslator.translateDefaultBundle("JnBconGF0023", "vrts/nbu/admin/config/images/NovellClient_16.gif");
  public static final URL    URL_GF_NovellClient             = Util.getURL(GF_NovellClient);
  public static final String GF_OTM                          = ResourceTranslator.translateDefaultBundle("JnBconGF0024", "vrts/nbu/admin/config/images/OTM_16.gif");
  public static final URL    URL_GF_OTM                      = Util.getURL(GF_OTM);
  public static final String GF_PortRanges                   = ResourceTranslator.translateDefaultBundle("JnBconGF0025", "vrts/nbu/admin/config/images/PortRanges_16.gif");
  public static final URL    URL_GF_PortRanges               = Util.getURL(GF_PortRanges);
  public static final String GF_RestoreFailover              = ResourceTranslator.translateDefaultBundle("JnBconGF0026", "vrts/nbu/admin/config/images/RestoreFailover_16.gif");
  public static final URL    URL_GF_RestoreFailover          = Util.getURL(GF_RestoreFailover);
  /**
   * GF_RetentionPeriods and GF_UniversalSettings have an extra space before the equals sign, but
   * that alignment does not affect their values.
   */
  public static final String GF_RetentionPeriods              = ResourceTranslator.translateDefaultBundle("JnBconGF0027", "vrts/nbu/admin/config/images/RetentionPeriods_16.gif");
  public static final URL    URL_GF_RetentionPeriods          = Util.getURL(GF_RetentionPeriods);
  public static final String GF_Servers                      = ResourceTranslator.translateDefaultBundle("JnBconGF0028", "vrts/nbu/admin/config/images/Servers_16.gif");
  public static final URL    URL_GF_Servers                  = Util.getURL(GF_Servers);
  public static final String GF_Timeouts                     = ResourceTranslator.translateDefaultBundle("JnBconGF0029", "vrts/nbu/admin/config/images/Timeouts_16.gif");
  public static final URL    URL_GF_Timeouts                 = Util.getURL(GF_Timeouts);
  public static final String GF_TroubleShooting              = ResourceTranslator.translateDefaultBundle("JnBconGF0030", "vrts/nbu/admin/config/images/TroubleShooting_16.gif");
  public static final URL    URL_GF_TroubleShooting          = Util.getURL(GF_TroubleShooting);
  public static final String GF_UniversalSettings             = ResourceTranslator.translateDefaultBundle("JnBconGF0031", "vrts/nbu/admin/config/images/UniversalSettings_16.gif");
  public static final URL    URL_GF_UniversalSettings         = Util.getURL(GF_UniversalSettings);
  public static final String GF_UnixClient                   = ResourceTranslator.translateDefaultBundle("JnBconGF0032", "vrts/nbu/admin/config/images/UnixClient_16.gif");
  public static final URL    URL_GF_UnixClient               = Util.getURL(GF_UnixClient);
  public static final String GF_UnixServer                   = ResourceTranslator.translateDefaultBundle("JnBconGF0033", "vrts/nbu/admin/config/images/UnixServer_16.gif");
  public static final URL    URL_GF_UnixServer               = Util.getURL(GF_UnixServer);
  public static final String GF_VirusScan                    = ResourceTranslator.translateDefaultBundle("JnBconGF0034", "vrts/nbu/admin/config/images/VirusScan_16.gif");
  public static final URL    URL_GF_VirusScan                = Util.getURL(GF_VirusScan);
  public static final String GF_WindowsClient                = ResourceTranslator.translateDefaultBundle("JnBconGF0035", "vrts/nbu/admin/config/images/WindowsClient_16.gif");
  public static final URL    URL_GF_WindowsClient            = Util.getURL(GF_WindowsClient);
  /**
   * GF_Bandwidth is the last _16 image, with key GF0036. The keys run without gaps from GF0000 to
   * GF0040.
   */
  public static final String GF_Bandwidth                    = ResourceTranslator.translateDefaultBundle("JnBconGF0036", "vrts/nbu/admin/config/images/Bandwidth_16.gif");
  public static final URL    URL_GF_Bandwidth                = Util.getURL(GF_Bandwidth);

  /**
   * The 32-pixel group starts here. GF_HostProperties32 pairs with GF_HostProperties, and GF_GDM2
   * pairs with GF_GDM1 as the 32 and 16 forms of GDMDomain.
   */
  public static final String GF_HostProperties32             = ResourceTranslator.translateDefaultBundle("JnBconGF0037", "vrts/nbu/admin/config/images/nbconfig_32.gif");
  public static final URL    URL_GF_HostProperties32         = Util.getURL(GF_HostProperties32);
  public static final String GF_GDM1                         = ResourceTranslator.translateDefaultBundle("JnBconGF0038", "vrts/nbu/admin/config/images/GDMDomain_16.gif");
  public static final URL    URL_GF_GDM1                     = Util.getURL(GF_GDM1);
  public static final String GF_GDM2                         = ResourceTranslator.translateDefaultBundle("JnBconGF0039", "vrts/nbu/admin/config/images/GDMDomain_32.gif");
  public static final URL    URL_GF_GDM2                     = Util.getURL(GF_GDM2);
  /**
   * GF_GDM3 points to PortWindow_32.gif even though it is numbered with the GDM pair. It has no
   * 16-pixel counterpart in this file.
   */
  public static final String GF_GDM3                         = ResourceTranslator.translateDefaultBundle("JnBconGF0040", "vrts/nbu/admin/config/images/PortWindow_32.gif");
  public static final URL    URL_GF_GDM3                     = Util.getURL(GF_GDM3);

//============================================================================
//-- COMMON MESSAGES AND LABELS
//============================================================================
  public static final String LB_ClientName = ResourceTranslator.translateDefaultBundle("JnBconLB0001", "Client Name");
  /**
   * LB_Warning returns "WARNING!!!" in capitals with three marks. The short title used on dialogs
   * is DG_Warning, "Warning".
   */
  public static final String LB_Warning = ResourceTranslator.translateDefaultBundle("JnBconLB0002", "WARNING!!!");
  /**
   * LB_Changing_Client_Name ends mid-sentence. Shown before LB_Netbackup_Unusable, it reads
   * "Changing the client name may result in making" then "NetBackup unusable for this machine".
   * LB_Changing_Client_Name1, lower down, splits the same sentence at a different word, so mixing
   * the two pairs repeats or drops words.
   */
  public static final String LB_Changing_Client_Name = ResourceTranslator.translateDefaultBundle("JnBconLB0003", "Changing the client name may result in making");
  public static final String LB_Netbackup_Unusable = ResourceTranslator.translateDefaultBundle("JnBconLB0004", "NetBackup unusable for this machine");
  /**
   * LB_Wait_Time is followed in use by a number and a unit. For example, with 300 and LB_sec, it
   * reads "Wait time before clearing archive bit 300 seconds".
   */
  public static final String LB_Wait_Time = ResourceTranslator.translateDefaultBundle("JnBconLB0005", "Wait time before clearing archive bit");
  /**
   * LB_sec and LB_Sec both return "seconds" under different keys, 0006 and 0011. Changing the
   * English text of one leaves the other as it was.
   */
  public static final String LB_sec = ResourceTranslator.translateDefaultBundle("JnBconLB0006", "seconds");
  public static final String LB_Time_Overlap = ResourceTranslator.translateDefaultBundle("JnBconLB0008", "Time overlap");
  /**
   * LB_Comm_Buffer_Size is a label without its unit. LB_MB ("MB") and LB_KB ("kilobytes") write
   * the unit differently, so pick the one that matches the rest of the panel.
   */
  public static final String LB_Comm_Buffer_Size = ResourceTranslator.translateDefaultBundle("JnBconLB0009", "Communications buffer size");
  public static final String LB_MB = ResourceTranslator.translateDefaultBundle("JnBconLB0010", "MB");
  public static final String LB_Sec = ResourceTranslator.translateDefaultBundle("JnBconLB0011", "seconds");
  /**
   * LB_Max_Err reads "Maximum error messages". LB_Messages holds the single word "messages" for
   * use after a count.
   */
  public static final String LB_Max_Err = ResourceTranslator.translateDefaultBundle("JnBconLB0012", "Maximum error messages");
  public static final String LB_Server = ResourceTranslator.translateDefaultBundle("JnBconLB0013", "Server");
  /**
   * LB_Keep_Status ends with a comma and LB_Backups continues it, ending at "for". With a count of
   * 3 and LB_Days, the three parts read "Keep status of user-directed backups," "archives, and
   * restore for" "3 days".
   */
  public static final String LB_Keep_Status = ResourceTranslator.translateDefaultBundle("JnBconLB0014", "Keep status of user-directed backups,");
  public static final String LB_Backups = ResourceTranslator.translateDefaultBundle("JnBconLB0015", "archives, and restore for");
  public static final String LB_Messages = ResourceTranslator.translateDefaultBundle("JnBconLB0016", "messages");
  public static final String LB_Days = ResourceTranslator.translateDefaultBundle("JnBconLB0017", "days");
  /**
   * LB_KB spells out "kilobytes", while LB_KB_Sec, lower down, uses "KB/Sec". The two are not
   * interchangeable in text.
   */
  public static final String LB_KB = ResourceTranslator.translateDefaultBundle("JnBconLB0018", "kilobytes");
  public static final String LB_UserDir_Timeouts = ResourceTranslator.translateDefaultBundle("JnBconLB0019", "User directed timeouts");
  /**
   * LB_EncLibs and LB_EncKey are labels for the encryption panel. The screen titles for that panel
   * are SS_Encrypt, SS_EncPer and SS_EncStr.
   */
  public static final String LB_EncLibs = ResourceTranslator.translateDefaultBundle("JnBconLB0020", "Encryption libraries");
  public static final String LB_EncKey = ResourceTranslator.translateDefaultBundle("JnBconLB0021", "Encryption key file");
  public static final String LB_Type = ResourceTranslator.translateDefaultBundle("JnBconLB0022", "Type");
  /**
   * LB_Iden returns "Identifier" and LB_Type returns "Type", each a one-word label.
   */
  public static final String LB_Iden = ResourceTranslator.translateDefaultBundle("JnBconLB0023", "Identifier");
  public static final String LB_Mailbox = ResourceTranslator.translateDefaultBundle("JnBconLB0024", "Mailbox for message level backup and restore");
  public static final String LB_OS = ResourceTranslator.translateDefaultBundle("JnBconLB0025", "Operating system");
  public static final String LB_IP = ResourceTranslator.translateDefaultBundle("JnBconLB0026", "IP Address");
  public static final String LB_Client = ResourceTranslator.translateDefaultBundle("JnBconLB0027", "Client");
  /**
   * LB_Class returns "Policy" and LB_Sch returns "Schedule", matching CH_ClassName and
   * CH_SchedName in wording.
   */
  public static final String LB_Class = ResourceTranslator.translateDefaultBundle("JnBconLB0028", "Policy");
  public static final String LB_Sch = ResourceTranslator.translateDefaultBundle("JnBconLB0029", "Schedule");
  public static final String LB_Exclude = ResourceTranslator.translateDefaultBundle("JnBconLB0030", "Exclude");
  /**
   * LB_Exclude is one word, while LB_Include spells out "Include files/Directories", so the two
   * are not shaped alike.
   */
  public static final String LB_Include = ResourceTranslator.translateDefaultBundle("JnBconLB0031", "Include files/Directories");
  public static final String LB_Path = ResourceTranslator.translateDefaultBundle("JnBconLB0032", "Path");
  public static final String LB_INIFile = ResourceTranslator.translateDefaultBundle("JnBconLB0033", "INI File");
  /**
   * LB_BPCD and LB_BPRD include the service name in parentheses with no space before the opening
   * bracket.
   */
  public static final String LB_BPCD = ResourceTranslator.translateDefaultBundle("JnBconLB0034", "NetBackup client service port(BPCD)");
  public static final String LB_BPRD = ResourceTranslator.translateDefaultBundle("JnBconLB0035", "NetBackup request service port(BPRD)");
  public static final String LB_Announce_DHCP = ResourceTranslator.translateDefaultBundle("JnBconLB0036", "Announce DHCP interval");
  /**
   * LB_Log_Level, LB_Gen_Level and LB_Tcp_Level are three separate level labels. The key for
   * LB_Gen_Level is written with no space after the comma, which does not change the call.
   */
  public static final String LB_Log_Level = ResourceTranslator.translateDefaultBundle("JnBconLB0037", "Logging level");
  public static final String LB_File = ResourceTranslator.translateDefaultBundle("JnBconLB0038", "File");
  public static final String LB_Ini_Size = ResourceTranslator.translateDefaultBundle("JnBconLB0039", "Initial size");
  public static final String LB_Max_Size = ResourceTranslator.translateDefaultBundle("JnBconLB0040", "Maximum size");
  public static final String LB_Cache_Files = ResourceTranslator.translateDefaultBundle("JnBconLB0041", "Cached files");
  /**
   * LB_File_Wait, LB_File_Timeout and LB_Sync_Timeout are consecutive labels. Key 0045 does not
   * appear in this file, so the next key, LB_Client_Read, is 0046.
   */
  public static final String LB_File_Wait = ResourceTranslator.translateDefaultBundle("JnBconLB0042", "Busy file wait");
  public static final String LB_File_Timeout = ResourceTranslator.translateDefaultBundle("JnBconLB0043", "Busy file timeout");
  public static final String LB_Sync_Timeout = ResourceTranslator.translateDefaultBundle("JnBconLB0044", "Synchronization timeout");
  /**
   * LB_Client_Read and LB_Clientreadtimeout, further down, both return "Client read timeout" under
   * keys 0046 and 0132.
   */
  public static final String LB_Client_Read = ResourceTranslator.translateDefaultBundle("JnBconLB0046", "Client read timeout");
  public static final String LB_Gen_Level = ResourceTranslator.translateDefaultBundle("JnBconLB0047","General level");
  public static final String LB_Tcp_Level = ResourceTranslator.translateDefaultBundle("JnBconLB0048", "Tcp level");
  public static final String LB_WakeupInterval = ResourceTranslator.translateDefaultBundle("JnBconLB0049", "Wakeup interval");
  public static final String LB_ScheduleBackupAttempts = ResourceTranslator.translateDefaultBundle("JnBconLB0050", "Schedule backup attempts");
  /**
   * LB_DurationToRetainLogs and LB_HowLongToKeepTIRInformation end at "for" and are completed by a
   * count and a unit. For example, with 28 and LB_Days, the first reads "Keep logs for 28 days".
   */
  public static final String LB_DurationToRetainLogs = ResourceTranslator.translateDefaultBundle("JnBconLB0051", "Keep logs for");
  public static final String LB_HowLongToKeepTIRInformation = ResourceTranslator.translateDefaultBundle("JnBconLB0052", "Keep TIR information for");
  public static final String LB_CompressCatalogAfter = ResourceTranslator.translateDefaultBundle("JnBconLB0053", "Compress catalog after");
  public static final String LB_IntervalForStatusReport = ResourceTranslator.translateDefaultBundle("JnBconLB0054", "Status report interval");
  public static final String LB_MaximumBackupCopies = ResourceTranslator.translateDefaultBundle("JnBconLB0055", "Maximum backup copies");
  public static final String LB_MaximumJobsPerClient = ResourceTranslator.translateDefaultBundle("JnBconLB0056", "Maximum jobs per client");
  public static final String LB_Email = ResourceTranslator.translateDefaultBundle("JnBconLB0057", "Administrator e-mail address");
  /**
   * LB_Min, LB_TriesPer and LB_Hours are lower-case fragments placed after numbers. For example, 2
   * and 12 give "2 tries per 12 hours".
   */
  public static final String LB_Min = ResourceTranslator.translateDefaultBundle("JnBconLB0058", "minutes");
  public static final String LB_TriesPer = ResourceTranslator.translateDefaultBundle("JnBconLB0059", "tries per");
  public static final String LB_Hours = ResourceTranslator.translateDefaultBundle("JnBconLB0060", "hours");
  /**
   * LB_ImpactReport is in the label section but keeps the bar and trailing character I. It has to
   * be split like a button value before being shown.
   */
  public static final String LB_ImpactReport = ResourceTranslator.translateDefaultBundle("JnBconLB0061", "Impact Report|I");
  public static final String LB_Value = ResourceTranslator.translateDefaultBundle("JnBconLB0062", "Value");
  public static final String LB_Units = ResourceTranslator.translateDefaultBundle("JnBconLB0063", "Units");
  /**
   * LB_Weeks, LB_Months and LB_Years are capitalised, like LB_CDays, unlike the lower-case
   * LB_Days. Key 0064 is not present between LB_Units and LB_Weeks.
   */
  public static final String LB_Weeks = ResourceTranslator.translateDefaultBundle("JnBconLB0065", "Weeks");
  public static final String LB_Months = ResourceTranslator.translateDefaultBundle("JnBconLB0066", "Months");
  public static final String LB_Years = ResourceTranslator.translateDefaultBundle("JnBconLB0067", "Years");
  /**
   * LB_Infinite and LB_ExpireImmd are whole phrases rather than units, so they stand in place of a
   * number and unit rather than after one.
   */
  public static final String LB_Infinite = ResourceTranslator.translateDefaultBundle("JnBconLB0068", "Infinite");
  public static final String LB_ExpireImmd = ResourceTranslator.translateDefaultBundle("JnBconLB0069", "Expires immediately");
  public static final String LB_MasterServers = ResourceTranslator.translateDefaultBundle("JnBconLB0073", "Master Servers");
  public static final String LB_MediaServers = ResourceTranslator.translateDefaultBundle("JnBconLB0074", "Media Servers");
  public static final String LB_Clients1 = ResourceTranslator.translateDefaultBundle("JnBconLB0075", "Clients");
  /**
   * These four labels carry a {0} slot that the caller fills. For example, putting "alpha" into
   * LB_HostPropertiesFor gives "Host Properties for alpha". Shown without filling, the braces stay
   * in the text.
   */
  public static final String LB_HostPropertiesFor = ResourceTranslator.translateDefaultBundle("JnBconLB0076", "Host Properties for {0}");
  public static final String LB_AllMasterServersFor = ResourceTranslator.translateDefaultBundle("JnBconLB0077", "All Master Servers for {0}");
  public static final String LB_AllMediaServersFor = ResourceTranslator.translateDefaultBundle("JnBconLB0078", "All Media Servers for {0}");
  public static final String LB_AllClientsFor = ResourceTranslator.translateDefaultBundle("JnBconLB0079", "All Clients for {0}");
  /**
   * LB_exit, LB_help, LB_save and LB_change are lower-case single words, unlike the capitalised
   * button labels.
   */
  public static final String LB_exit = ResourceTranslator.translateDefaultBundle("JnBconLB0084", "exit");
  public static final String LB_help = ResourceTranslator.translateDefaultBundle("JnBconLB0085", "help");
  public static final String LB_save = ResourceTranslator.translateDefaultBundle("JnBconLB0086", "save");
  public static final String LB_change = ResourceTranslator.translateDefaultBundle("JnBconLB0087", "change");
  public static final String LB_CDays = ResourceTranslator.translateDefaultBundle("JnBconLB0088", "Days");
  /**
   * LB_SelectedHosts writes the plural as "Host(s)", so the same text fits one or many selections.
   */
  public static final String LB_SelectedHosts = ResourceTranslator.translateDefaultBundle("JnBconLB0089", "Selected Host(s)");
  public static final String LB_MasterServer = ResourceTranslator.translateDefaultBundle("JnBconLB0090", "Master Server");
  public static final String LB_AdditionalServers = ResourceTranslator.translateDefaultBundle("JnBconLB0091", "Additional Servers");
  /**
   * LB_Servers_that_can, LB_access_the_currently and LB_selected_host are three fragments of one
   * sentence. In that order they read "Servers that can" "access the currently" "selected host".
   */
  public static final String LB_Servers_that_can = ResourceTranslator.translateDefaultBundle("JnBconLB0092", "Servers that can");
  public static final String LB_access_the_currently = ResourceTranslator.translateDefaultBundle("JnBconLB0093", "access the currently");
  public static final String LB_selected_host = ResourceTranslator.translateDefaultBundle("JnBconLB0094", "selected host");
  public static final String LB_GDMServer = ResourceTranslator.translateDefaultBundle("JnBconLB0095", "GDM Server");
  /**
   * LB_From and LB_To, together with LB_Bandwidth and LB_KB_Sec, are short labels. For example, a
   * row with 500 reads "Bandwidth 500 KB/Sec".
   */
  public static final String LB_From                    = ResourceTranslator.translateDefaultBundle("JnBconLB0101", "From");
  public static final String LB_To                      = ResourceTranslator.translateDefaultBundle("JnBconLB0102", "To");
  public static final String LB_Bandwidth               = ResourceTranslator.translateDefaultBundle("JnBconLB0103", "Bandwidth");
  public static final String LB_KB_Sec                  = ResourceTranslator.translateDefaultBundle("JnBconLB0104", "KB/Sec");
  /**
   * The long constant name ends in "Client_Machines", but the returned text is only "Bandwidth for
   * these clients".
   */
  public static final String LB_Bandwidth_settings_for_these_NetBackup_Client_Machines  = ResourceTranslator.translateDefaultBundle("JnBconLB0105", "Bandwidth for these clients");
  public static final String LB_Delay_on_Multiplexed_Restores = ResourceTranslator.translateDefaultBundle("JnBconLB0106", "Delay on Multiplexed Restores");
  public static final String LB_Reread_Interval = ResourceTranslator.translateDefaultBundle("JnBconLB0107", "Re-read Interval");
  /**
   * The four port-window labels differ by the words "Client" or "Server" and "Reserved".
   * LB_Server_Port_Window1, lower down, returns the same words with lower-case "port window".
   */
  public static final String LB_Client_Port_Window      = ResourceTranslator.translateDefaultBundle("JnBconLB0108", "Client Port Window");
  public static final String LB_Client_Reserved_Port_Window = ResourceTranslator.translateDefaultBundle("JnBconLB0109", "Client Reserved Port Window");
  public static final String LB_Server_Port_Window      = ResourceTranslator.translateDefaultBundle("JnBconLB0110", "Server Port Window");
  public static final String LB_Server_Reserved_Port_Window = ResourceTranslator.translateDefaultBundle("JnBconLB0111", "Server Reserved Port Window");
  /**
   * LB_Clients and LB_Clients1 both return "Clients" under keys 0112 and 0075.
   */
  public static final String LB_Clients                 = ResourceTranslator.translateDefaultBundle("JnBconLB0112", "Clients");
  public static final String LB_Maximumdata_streams     = ResourceTranslator.translateDefaultBundle("JnBconLB0113", "Maximum data streams");
  /**
   * LB_Maximum_restore ends with "arg. chars", and LB_chars holds "chars" alone for use after a
   * number.
   */
  public static final String LB_Apollo_restore_timeout  = ResourceTranslator.translateDefaultBundle("JnBconLB0114", "Apollo restore timeout");
  public static final String LB_Maximum_restore         = ResourceTranslator.translateDefaultBundle("JnBconLB0115", "Maximum restore Apollo arg. chars");
  public static final String LB_NFS_access_timeout      = ResourceTranslator.translateDefaultBundle("JnBconLB0116", "NFS access timeout");
  public static final String LB_chars                   = ResourceTranslator.translateDefaultBundle("JnBconLB0117", "chars");
  /**
   * LB_Local_Network returns "Local / Network" with spaced slash. Key 0121 does not appear in this
   * file, so LB_Working_Directory is 0122.
   */
  public static final String LB_Local_Network           = ResourceTranslator.translateDefaultBundle("JnBconLB0120", "Local / Network");
  public static final String LB_Working_Directory       = ResourceTranslator.translateDefaultBundle("JnBconLB0122", "Working Directory");
  public static final String LB_Files                   = ResourceTranslator.translateDefaultBundle("JnBconLB0123", "Files");
  public static final String LB_RetryCount              = ResourceTranslator.translateDefaultBundle("JnBconLB0124", "Retry Count");
  /**
   * LB_Operator_email_Address and LB_Emailaddressfortheadministrator_ofthis_NetBackupclient are
   * e-mail labels. LB_Email, above, is a third one for the administrator.
   */
  public static final String LB_Operator_email_Address  = ResourceTranslator.translateDefaultBundle("JnBconLB0125", "Operator's e-mail Address");
  /**
   * LB_Do_not_compress and LB_files_ending_with are two halves of one phrase, "Do not compress"
   * "files ending with". LB_File_Endings gives a single-sentence form that ends in a colon and
   * space.
   */
  public static final String LB_Do_not_compress         = ResourceTranslator.translateDefaultBundle("JnBconLB0126", "Do not compress");
  public static final String LB_files_ending_with       = ResourceTranslator.translateDefaultBundle("JnBconLB0127", "files ending with");
  public static final String LB_Megabytes_of_memory     = ResourceTranslator.translateDefaultBundle("JnBconLB0128", "Megabytes of memory");
  /**
   * LB_Lockedfile_action and SS_Lockedfile_action return the same "Locked file action" text from
   * different keys and sections.
   */
  public static final String LB_Lockedfile_action       = ResourceTranslator.translateDefaultBundle("JnBconLB0129", "Locked file action");
  public static final String LB_MultipleIPAddresses     = ResourceTranslator.translateDefaultBundle("JnBconLB0130", "Multiple IP Addresses");
  /**
   * These timeout labels, through LB_Timeoutinqueue, have no unit. The unit words LB_sec, LB_Min
   * and LB_Hours are kept as separate values.
   */
  public static final String LB_Clientconnecttimeout    = ResourceTranslator.translateDefaultBundle("JnBconLB0131", "Client connect timeout");
  public static final String LB_Clientreadtimeout       = ResourceTranslator.translateDefaultBundle("JnBconLB0132", "Client read timeout");
  public static final String LB_Backupstartnotify_timeout  = ResourceTranslator.translateDefaultBundle("JnBconLB0133", "Backup start notify timeout");
  public static final String LB_Backupendnotify_timeout    = ResourceTranslator.translateDefaultBundle("JnBconLB0134", "Backup end notify timeout");
  /**
   * LB_Filebrowse_timeout and LB_Filebrowsetimeout both return "File browse timeout" under keys
   * 0135 and 0148.
   */
  public static final String LB_Filebrowse_timeout         = ResourceTranslator.translateDefaultBundle("JnBconLB0135", "File browse timeout");
  public static final String LB_Mediaserverconnect_timeout = ResourceTranslator.translateDefaultBundle("JnBconLB0136", "Media server connect timeout");
  public static final String LB_Initialbrowsesearch_limit  = ResourceTranslator.translateDefaultBundle("JnBconLB0137", "Initial browse search limit");
  public static final String LB_Enforcemediamounttimeoutafter   = ResourceTranslator.translateDefaultBundle("JnBconLB0138", "Media mount timeout");
  public static final String LB_BPTMquerytimeout             = ResourceTranslator.translateDefaultBundle("JnBconLB0139", "BPTM query timeout");
  public static final String LB_Timeoutinqueue               = ResourceTranslator.translateDefaultBundle("JnBconLB0140", "Timeout in queue");
  public static final String LB_RequiredNetwork_Interface    = ResourceTranslator.translateDefaultBundle("JnBconLB0141", "Required network interface");
  public static final String LB_PreferredGroup               = ResourceTranslator.translateDefaultBundle("JnBconLB0142", "Preferred group");
  public static final String LB_RestoreRetries               = ResourceTranslator.translateDefaultBundle("JnBconLB0143", "Restore retries");
  /**
   * LB_VerboseLogging_Level returns "Global logging level". LB_VERBOSE_GLOBAL, "Same as global",
   * refers back to that setting by wording.
   */
  public static final String LB_VerboseLogging_Level         = ResourceTranslator.translateDefaultBundle("JnBconLB0144", "Global logging level");
  public static final String LB_Emailaddressfortheadministrator_ofthis_NetBackupclient  = ResourceTranslator.translateDefaultBundle("JnBconLB0145", "Client administrator's E-mail");
  public static final String LB_Server_Port_Window1           = ResourceTranslator.translateDefaultBundle("JnBconLB0146", "Server port window");
  /**
   * LB_Master_Server and LB_MasterServer both return "Master Server" under keys 0147 and 0090.
   */
  public static final String LB_Master_Server                 = ResourceTranslator.translateDefaultBundle("JnBconLB0147", "Master Server");
  public static final String LB_Filebrowsetimeout             = ResourceTranslator.translateDefaultBundle("JnBconLB0148", "File browse timeout");
  public static final String LB_Logging                       = ResourceTranslator.translateDefaultBundle("JnBconLB0150", "Logging");
  /**
   * Each of these seven labels names one process in the form "X logging level". LB_BPVAULT says
   * "Vault" rather than the constant's spelling, and LB_DATABASE is an eighth label of the same
   * form.
   */
  public static final String LB_BPRDLL                        = ResourceTranslator.translateDefaultBundle("JnBconLB0152", "BPRD logging level");
  public static final String LB_BPDBM                         = ResourceTranslator.translateDefaultBundle("JnBconLB0153", "BPDBM logging level");
  public static final String LB_BPSCHED                       = ResourceTranslator.translateDefaultBundle("JnBconLB0154", "BPSCHED logging level");
  public static final String LB_BPBRM                         = ResourceTranslator.translateDefaultBundle("JnBconLB0155", "BPBRM logging level");
  public static final String LB_BPTM                          = ResourceTranslator.translateDefaultBundle("JnBconLB0156", "BPTM logging level");
  public static final String LB_BPDM                          = ResourceTranslator.translateDefaultBundle("JnBconLB0157", "BPDM logging level");
  public static final String LB_BPVAULT                       = ResourceTranslator.translateDefaultBundle("JnBconLB0158", "Vault logging level");
  /**
   * LB_Schedules_using_this_RL writes "Schedule(s)", so one label fits any number of schedules.
   */
  public static final String LB_Schedules_using_this_RL       = ResourceTranslator.translateDefaultBundle("JnBconLB0159", "Schedule(s) using this retention level");
  /**
   * LB_UCLine1, LB_WCLine1 and LB_NCLine1 return the same first line under three keys. Each pairs
   * with its own second line naming UNIX, Windows or Netware, and LB_CLine3 and LB_CLine4 then add
   * the instructions shared by the three.
   */
  public static final String LB_UCLine1                       = ResourceTranslator.translateDefaultBundle("JnBconLB0162", "Subnodes of this node allow configuring");
  public static final String LB_UCLine2                       = ResourceTranslator.translateDefaultBundle("JnBconLB0163", "parameters specific to a UNIX Client.");
  public static final String LB_WCLine1                       = ResourceTranslator.translateDefaultBundle("JnBconLB0164", "Subnodes of this node allow configuring");
  public static final String LB_WCLine2                       = ResourceTranslator.translateDefaultBundle("JnBconLB0165", "parameters specific to a Windows Client.");
  public static final String LB_CLine3                        = ResourceTranslator.translateDefaultBundle("JnBconLB0166", "Expand this node and click on the individual");
  public static final String LB_CLine4                        = ResourceTranslator.translateDefaultBundle("JnBconLB0167", "subnodes for configuring these paramaters.");
  /**
   * LB_File_Endings ends with a colon and a space, so text placed right after it is already
   * separated.
   */
  public static final String LB_File_Endings                  = ResourceTranslator.translateDefaultBundle("JnBconLB0168", "Specify files ending with: ");
  /**
   * LB_MediaIDprefix, LB_Mediaunmount_delay and LB_Mediarequest_delay are media labels. Key 0172
   * does not appear in this file, so LB_Space is 0173.
   */
  public static final String LB_MediaIDprefix                 = ResourceTranslator.translateDefaultBundle("JnBconLB0169", "Media ID prefix");
  public static final String LB_Mediaunmount_delay            = ResourceTranslator.translateDefaultBundle("JnBconLB0170", "Media unmount delay");
  public static final String LB_Mediarequest_delay            = ResourceTranslator.translateDefaultBundle("JnBconLB0171", "Media request delay");
  /**
   * LB_Space is two space characters. Trimming it leaves an empty string, so it should not be
   * trimmed.
   */
  public static final String LB_Space                         = ResourceTranslator.translateDefaultBundle("JnBconLB0173", "  ");
  /**
   * LB_KeepVaultSessionsDays ends at "for" and needs a count and unit. For example, 30 and LB_Days
   * give "Keep vault logs for 30 days".
   */
  public static final String LB_KeepVaultSessionsDays         = ResourceTranslator.translateDefaultBundle("JnBconLB0176", "Keep vault logs for");
  public static final String LB_Changing_Client_Name1         = ResourceTranslator.translateDefaultBundle("JnBconLB0177", "may result in making NetBackup");
  /**
   * LB_For_Server, "for server", is a lower-case fragment meant to sit between other text and a
   * server name.
   */
  public static final String LB_For_Server                    = ResourceTranslator.translateDefaultBundle("JnBconLB0179", "for server");

  /**
   * LB_NCLine1 and LB_NCLine2 are the Netware pair. The second line spells it "Netware", as does
   * SS_NetwareClient, while SS_NovellClient uses the other name.
   */
  public static final String LB_NCLine1                        = ResourceTranslator.translateDefaultBundle("JnBconLB0180", "Subnodes of this node allow configuring");
  public static final String LB_NCLine2                        = ResourceTranslator.translateDefaultBundle("JnBconLB0181", "parameters specific to a Netware Client.");
  /**
   * LB_DIFFERENT is a full sentence about values that vary across the selected hosts. It is not a
   * fragment to be combined with other text.
   */
  public static final String LB_DIFFERENT                     = ResourceTranslator.translateDefaultBundle("JnBconLB0182", "This value is different on the selected hosts");
  /**
   * LBc_StatusCode starts with a period and a space and ends at the colon. For example, "Problem
   * saving data" plus this value plus "5" gives "Problem saving data. StatusCode:5" unless the
   * caller adds a space before the number.
   */
  public static final String LBc_StatusCode                   = ResourceTranslator.translateDefaultBundle("JnBconLB0183", ". StatusCode:");
  /**
   * LB_Forever, LB_Never, LB_Off, LB_None and LB_LastFullBackup are lower-case words and phrases
   * that stand in for a value rather than label a field.
   */
  public static final String LB_Forever                       = ResourceTranslator.translateDefaultBundle("JnBconLB0184", "forever");
  public static final String LB_Never                         = ResourceTranslator.translateDefaultBundle("JnBconLB0185", "never");
  public static final String LB_Off                           = ResourceTranslator.translateDefaultBundle("JnBconLB0186", "off");
  public static final String LB_None                          = ResourceTranslator.translateDefaultBundle("JnBconLB0187", "none");
  public static final String LB_LastFullBackup                = ResourceTranslator.translateDefaultBundle("JnBconLB0188", "last full backup");

  /**
   * LBc_EnterFileName, LBc_EnterFileFolderName and LBc_EnterFileName1 end with a colon and a
   * space. The leading space on LBc_EnterFileFolderName's line is only layout.
   */
  public static final String LBc_EnterFileName  = ResourceTranslator.translateDefaultBundle("JnBconLB0189", "Enter path for file name: ");
 public static final String LBc_EnterFileFolderName  = ResourceTranslator.translateDefaultBundle("JnBconLB0190", "Enter path for file or folder name: ");
  /**
   * LB_Override returns "Process specific overrides" without a hyphen. LB_Dashboard_Port_Window is
   * another port-window label.
   */
  public static final String LB_Override                      = ResourceTranslator.translateDefaultBundle("JnBconLB0193", "Process specific overrides");
  public static final String LB_Dashboard_Port_Window         = ResourceTranslator.translateDefaultBundle("JnBconLB0194", "Dashboard Port Window");
  public static final String LB_Export                        = ResourceTranslator.translateDefaultBundle("JnBconLB0195", "Export");
  public static final String LBc_EnterFileName1               = ResourceTranslator.translateDefaultBundle("JnBconLB0196", "Enter file name: ");
  /**
   * LB_VERBOSE_MIN and LB_VERBOSE_MAX hold "0 (minimum)" and "5 (maximum)" as text, so the numbers
   * 0 and 5 are part of the label and are not parsed from it.
   */
  public static final String LB_VERBOSE_MIN                   = ResourceTranslator.translateDefaultBundle("JnBconLB0197", "0 (minimum)" );
  public static final String LB_VERBOSE_MAX                   = ResourceTranslator.translateDefaultBundle("JnBconLB0198", "5 (maximum)" );
  public static final String LB_VERBOSE_GLOBAL                = ResourceTranslator.translateDefaultBundle("JnBconLB0199", "Same as global" );
  public static final String LB_DATABASE                      = ResourceTranslator.translateDefaultBundle("JnBconLB0200", "Database logging level");

//============================================================================
//-- FORMATED STRINGS
//============================================================================

  public static final String FMT_Restart_Daemons
    = ResourceTranslator.translateDefaultBundle("JnBconFMT001", "Settings on Master Server(s) {0} have changed.\n\nTo ensure that the new values are used by NetBackup processes, all daemons & utilities, including the NetBackup Administration Console, should be restarted.");

//============================================================================
//-- SPLIT SCREEN
//============================================================================

  public static final String SS_Encrypt                      = ResourceTranslator.translateDefaultBundle("JnBconSS0001", "Encryption");
  /**
   * Screen titles in this section are mostly plain text, but a few carry a bar and a character.
   * SS_Use_Case is one, and the format names from SS_ANSI onward are others.
   */
  public static final String SS_Client_Name                  = ResourceTranslator.translateDefaultBundle("JnBconSS0002", "Client Name");
  public static final String SS_Client_Sets                  = ResourceTranslator.translateDefaultBundle("JnBconSS0003", "Client Settings");
  public static final String SS_GlobalAttributes             = ResourceTranslator.translateDefaultBundle("JnBconSS0004", "Global Attributes");
  /**
   * SS_All returns the single word "All". SS_Archive_Bit and SS_Exchange are two-word and one-word
   * titles.
   */
  public static final String SS_All                          = ResourceTranslator.translateDefaultBundle("JnBconSS0005", "All");
  public static final String SS_Archive_Bit                  = ResourceTranslator.translateDefaultBundle("JnBconSS0006", "Archive Bit");
  public static final String SS_EncPer                       = ResourceTranslator.translateDefaultBundle("JnBconSS0007", "Encryption permissions");
  public static final String SS_EncStr                       = ResourceTranslator.translateDefaultBundle("JnBconSS0008", "Encryption strength");
  public static final String SS_Exchange                     = ResourceTranslator.translateDefaultBundle("JnBconSS0009", "Exchange");
  /**
   * SS_Gen_Props returns "General Properties", and SS_General_Server further down returns "General
   * Server". The two keys are not related.
   */
  public static final String SS_Gen_Props                    = ResourceTranslator.translateDefaultBundle("JnBconSS0010", "General Properties");
  public static final String SS_Network                      = ResourceTranslator.translateDefaultBundle("JnBconSS0011", "Network");
  public static final String SS_Lotus_Notes                  = ResourceTranslator.translateDefaultBundle("JnBconSS0012", "Lotus Notes");
  public static final String SS_OTM                          = ResourceTranslator.translateDefaultBundle("JnBconSS0013", "OTM");
  /**
   * SS_Cache, SS_Snapshot and SS_Err_Control are titles. Key 0017 does not appear in this file, so
   * SS_Virus_Scan is 0018.
   */
  public static final String SS_Cache                        = ResourceTranslator.translateDefaultBundle("JnBconSS0014", "Cache");
  public static final String SS_Snapshot                     = ResourceTranslator.translateDefaultBundle("JnBconSS0015", "Snapshot");
  public static final String SS_Err_Control                  = ResourceTranslator.translateDefaultBundle("JnBconSS0016", "Error Control");
  public static final String SS_Virus_Scan                   = ResourceTranslator.translateDefaultBundle("JnBconSS0018", "Virus Scan");
  public static final String SS_Backup                       = ResourceTranslator.translateDefaultBundle("JnBconSS0019", "Backup");
  public static final String SS_Restore                      = ResourceTranslator.translateDefaultBundle("JnBconSS0020", "Restore");
  /**
   * SS_Timeout and SS_Timeouts both return "Timeouts" under keys 0021 and 0070.
   */
  public static final String SS_Timeout                      = ResourceTranslator.translateDefaultBundle("JnBconSS0021", "Timeouts");
  public static final String SS_Troub_Shoot                  = ResourceTranslator.translateDefaultBundle("JnBconSS0022", "Troubleshooting");
  public static final String SS_IncEx                        = ResourceTranslator.translateDefaultBundle("JnBconSS0023", "Include Exclude");
  /**
   * SS_Use_Case ends in "|U", so it has to be split at the bar before display, like a button
   * label.
   */
  public static final String SS_Use_Case                     = ResourceTranslator.translateDefaultBundle("JnBconSS0024", "Use case sensitive Exclude|U");
  public static final String SS_Busy_File_Settings           = ResourceTranslator.translateDefaultBundle("JnBconSS0025", "Busy File Settings");

  /**
   * SS_Retention_Periods, SS_Servers, SS_Restore_Failover, SS_IPAddress and SS_Bandwidth are
   * titles. SS_AddServer and SS_EnterServerName go together as a title and a prompt.
   */
  public static final String SS_Retention_Periods    = ResourceTranslator.translateDefaultBundle("JnBconSS0026", "Retention Periods");
  public static final String SS_Servers              = ResourceTranslator.translateDefaultBundle("JnBconSS0027", "Servers");
  public static final String SS_AddServer            = ResourceTranslator.translateDefaultBundle("JnBconSS0028", "New Server");
  public static final String SS_EnterServerName      = ResourceTranslator.translateDefaultBundle("JnBconSS0029", "Enter Server Name");
  public static final String SS_Restore_Failover     = ResourceTranslator.translateDefaultBundle("JnBconSS0030", "Restore Failover");
  public static final String SS_IPAddress            = ResourceTranslator.translateDefaultBundle("JnBconSS0031", "IP Address");
  public static final String SS_Bandwidth            = ResourceTranslator.translateDefaultBundle("JnBconSS0032", "Bandwidth");

  /**
   * Keys jump from SS0032 to SS0045 here. SS_ListRestore and SS_FreeBrowse are two titles that
   * relate to one another.
   */
  public static final String SS_Client_Attributes              = ResourceTranslator.translateDefaultBundle("JnBconSS0045", "Client Attributes");
  public static final String SS_ListRestore                    = ResourceTranslator.translateDefaultBundle("JnBconSS0046", "List and Restore");
  public static final String SS_FreeBrowse                     = ResourceTranslator.translateDefaultBundle("JnBconSS0047", "Free Browse");
  /**
   * SS_Attributes_for_the_selected_client is a sentence-case heading, unlike SS_Client_Attributes,
   * which is title case.
   */
  public static final String SS_Attributes_for_the_selected_client= ResourceTranslator.translateDefaultBundle("JnBconSS0048", "Attributes for the selected client");
  public static final String SS_AddClient            = ResourceTranslator.translateDefaultBundle("JnBconSS0049", "New Client");
  /**
   * SS_Enter_Client_Name, SS_EnterServerName and SS_Enter_Host_Name are prompts with no trailing
   * colon or space, unlike the LBc_Enter prompts.
   */
  public static final String SS_Enter_Client_Name    = ResourceTranslator.translateDefaultBundle("JnBconSS0050", "Enter Client Name");
  public static final String SS_UnixServer            = ResourceTranslator.translateDefaultBundle("JnBconSS0051", "UNIX Server");
  /**
   * SS_Authorization is read through a key from the CH group, unlike the other SS entries.
   */
  public static final String SS_Authorization                  = ResourceTranslator.translateDefaultBundle("JnBconCH0052", "Authorization");
  public static final String SS_AddUser              = ResourceTranslator.translateDefaultBundle("JnBconSS0064", "New User");
  public static final String SS_EditUser             = ResourceTranslator.translateDefaultBundle("JnBconSS0065", "Change User");
  /**
   * SS_File_Action and SS_Action_taken_on_busy_file are titles, and SS_Action_taken_on_busy_file
   * returns only "Busy file action".
   */
  public static final String SS_File_Action                    = ResourceTranslator.translateDefaultBundle("JnBconSS0067", "File Action");
  public static final String SS_Action_taken_on_busy_file      = ResourceTranslator.translateDefaultBundle("JnBconSS0068", "Busy file action");
  public static final String SS_Lockedfile_action              = ResourceTranslator.translateDefaultBundle("JnBconSS0069", "Locked file action");
  public static final String SS_Timeouts            = ResourceTranslator.translateDefaultBundle("JnBconSS0070", "Timeouts");
  public static final String SS_Admin               = ResourceTranslator.translateDefaultBundle("JnBconSS0071", "Administrator");

  /**
   * SS_UniversalSettings returns "Universal Settings" and pairs by wording with the
   * GF_UniversalSettings image.
   */
  public static final String SS_UniversalSettings   = ResourceTranslator.translateDefaultBundle("JnBconSS0072", "Universal Settings");

  /**
   * SS_Machines is the lower-case word "machines", meant to follow other text rather than stand
   * alone.
   */
  public static final String SS_Machines                       = ResourceTranslator.translateDefaultBundle("JnBconSS0073", "machines");
  public static final String SS_MasterServer                   = ResourceTranslator.translateDefaultBundle("JnBconSS0074", "Master Server");
  public static final String SS_MediaServer                    = ResourceTranslator.translateDefaultBundle("JnBconSS0075", "Media Server");
  public static final String SS_Client                         = ResourceTranslator.translateDefaultBundle("JnBconSS0076", "Client");
  public static final String SS_UnknownHost                    = ResourceTranslator.translateDefaultBundle("JnBconSS0077", "Unknown Host");
  /**
   * These three titles carry a {0} slot. Filling SS_ClientProperties with "alpha" gives "Client
   * Properties: alpha".
   */
  public static final String SS_MasterServerProperties         = ResourceTranslator.translateDefaultBundle("JnBconSS0078", "Master Server Properties: {0}");
  public static final String SS_MediaServerProperties          = ResourceTranslator.translateDefaultBundle("JnBconSS0079", "Media Server Properties: {0}");
  public static final String SS_ClientProperties               = ResourceTranslator.translateDefaultBundle("JnBconSS0080", "Client Properties: {0}");
  public static final String SS_Media                          = ResourceTranslator.translateDefaultBundle("JnBconSS0081", "Media");
  /**
   * SS_Allow_host_override and SS_Allowmedia_overwrite are titles in sentence case.
   */
  public static final String SS_Allow_host_override            = ResourceTranslator.translateDefaultBundle("JnBconSS0082", "Allow host override");
  public static final String SS_Allowmedia_overwrite           = ResourceTranslator.translateDefaultBundle("JnBconSS0083", "Allow media overwrite");
  /**
   * SS_TheToMediaHostisnotspecified and SS_TheFromMediaHostisnotspecified are whole sentences that
   * quote the words To and From in single quotes.
   */
  public static final String SS_TheToMediaHostisnotspecified   = ResourceTranslator.translateDefaultBundle("JnBconSS0084", "The 'To' media host is not specified.");
  public static final String SS_TheFromMediaHostisnotspecified = ResourceTranslator.translateDefaultBundle("JnBconSS0085", "The 'From' media host is not specified.");
  /**
   * SS_CreatingHostPropertiesDialog and SS_InitializingHostPropertiesDialog end with two dots, not
   * three.
   */
  public static final String SS_CreatingHostPropertiesDialog   = ResourceTranslator.translateDefaultBundle("JnBconSS0086", "Creating Host Properties Dialog..");
  public static final String SS_InitializingHostPropertiesDialog  = ResourceTranslator.translateDefaultBundle("JnBconSS0087", "Initializing Host Properties Dialog..");
  /**
   * SS_attempttogetinexistentelement starts in lower case, so placing it at the start of a message
   * leaves the first letter lower case.
   */
  public static final String SS_attempttogetinexistentelement  = ResourceTranslator.translateDefaultBundle("JnBconSS0088", "attempt to get inexistent element");
  /**
   * SS_MultipleOperatingSystem returns "Multiple Operating Systems" in the plural, which the
   * constant name does not show.
   */
  public static final String SS_MultipleOperatingSystem      = ResourceTranslator.translateDefaultBundle("JnBconSS0089", "Multiple Operating Systems");
  public static final String SS_MultipleMachineTypes         = ResourceTranslator.translateDefaultBundle("JnBconSS0090", "Multiple Machine Types");
  /**
   * SS_Config_could_not ends in a colon and expects a list of hosts after it.
   */
  public static final String SS_Config_could_not               = ResourceTranslator.translateDefaultBundle("JnBconSS0091", "Configuration settings of the following hosts could not be obtained:");
  /**
   * SS_Gettingdatafrom ends with two spaces, and SS_Updating ends with one. For example, "Updating
   * " plus "alpha" gives "Updating alpha".
   */
  public static final String SS_Gettingdatafrom                = ResourceTranslator.translateDefaultBundle("JnBconSS0092", "Getting data from  ");
  public static final String SS_Problemwith                    = ResourceTranslator.translateDefaultBundle("JnBconSS0093", "Problem with:");
  public static final String SS_Updating                       = ResourceTranslator.translateDefaultBundle("JnBconSS0094", "Updating ");

  /**
   * The eight format names SS_ANSI, SS_CPIO, SS_TAR, SS_AOSVS, SS_DBR, SS_MTF, SS_BEMTF1 and
   * SS_RSMTF1 end in N, I, A, S, B, M, E and F, and no two of them match. SS_RSMTF1 sits apart
   * from the others, after SS_PortRanges.
   */
  public static final String SS_ANSI                      = ResourceTranslator.translateDefaultBundle("JnBconSS0095", "ANSI|N");
  public static final String SS_CPIO                      = ResourceTranslator.translateDefaultBundle("JnBconSS0096", "CPIO|I");
  public static final String SS_TAR                       = ResourceTranslator.translateDefaultBundle("JnBconSS0097", "TAR|A");
  public static final String SS_AOSVS                     = ResourceTranslator.translateDefaultBundle("JnBconSS0098", "AOS/VS|S");
  public static final String SS_DBR                       = ResourceTranslator.translateDefaultBundle("JnBconSS0099", "DBR|B");
  public static final String SS_MTF                       = ResourceTranslator.translateDefaultBundle("JnBconSS0100", "MTF|M");
  public static final String SS_BEMTF1                    = ResourceTranslator.translateDefaultBundle("JnBconSS0101", "BE-MTF1|E");
  /**
   * SS_NovellClient returns "Novell Client", while SS_NetwareClient, lower down, returns "Netware
   * Client". They are different keys, 0102 and 0140.
   */
  public static final String SS_NovellClient              = ResourceTranslator.translateDefaultBundle("JnBconSS0102", "Novell Client");
  public static final String SS_General_Server              = ResourceTranslator.translateDefaultBundle("JnBconSS0105", "General Server");
  public static final String SS_PortRanges                  = ResourceTranslator.translateDefaultBundle("JnBconSS0106", "Port Ranges");
  public static final String SS_RSMTF1                      = ResourceTranslator.translateDefaultBundle("JnBconSS0107", "RS-MTF1|F");
  /**
   * SS_Firewall, SS_Attributes, SS_AddHost and SS_Enter_Host_Name are titles and a prompt.
   */
  public static final String SS_Firewall                  = ResourceTranslator.translateDefaultBundle("JnBconSS0108", "Firewall");
  public static final String SS_Attributes                 = ResourceTranslator.translateDefaultBundle("JnBconSS0109", "Attributes");
  public static final String SS_AddHost                  = ResourceTranslator.translateDefaultBundle("JnBconSS0110", "New Host");
  public static final String SS_Enter_Host_Name          = ResourceTranslator.translateDefaultBundle("JnBconSS0111", "Enter Host Name");
  /**
   * SS_ImpactReport ends with a space so that a name can follow. For example, "Impact Report for "
   * plus "alpha" gives "Impact Report for alpha".
   */
  public static final String SS_ImpactReport                    = ResourceTranslator.translateDefaultBundle("JnBconSS0115", "Impact Report for ");
  /**
   * SS_NO_PROBLEMS is a complete sentence. SS_RunningImpactReport ends with two dots, like the
   * dialog-creation messages.
   */
  public static final String SS_NO_PROBLEMS                     = ResourceTranslator.translateDefaultBundle("JnBconSS0116", "No problems were found with the updated configuration.");
  public static final String SS_RunningImpactReport             = ResourceTranslator.translateDefaultBundle("JnBconSS0120", "Running Impact Report. Please wait..");
  /**
   * SS_NotNecessary holds line breaks as \n characters, including a blank line before the
   * question. SS_Runanyway is a short title.
   */
  public static final String SS_NotNecessary                    = ResourceTranslator.translateDefaultBundle("JnBconSS0121", "Since nothing has changed, it is\nunnecessary to run the Impact Report.\n\nDo you want to run it anyway?");
  public static final String SS_Runanyway                       = ResourceTranslator.translateDefaultBundle("JnBconSS0122", "Run anyway?");
  /**
   * SS_SaveRequired is a message with blank lines, and SS_Save is its short title, "Save Data?".
   */
  public static final String SS_SaveRequired                    = ResourceTranslator.translateDefaultBundle("JnBconSS0123", "Running the Impact Report requires\nsaving of the retention level data.\n\nDo you wish to save it?");
  public static final String SS_Save                            = ResourceTranslator.translateDefaultBundle("JnBconSS0124", "Save Data?");
  public static final String SS_UnixClient                      = ResourceTranslator.translateDefaultBundle("JnBconSS0125", "UNIX Client");
  public static final String SS_WindowsClient                   = ResourceTranslator.translateDefaultBundle("JnBconSS0126", "Windows Client");
  /**
   * The six "getting" values begin with ": " so they follow a host name. For example, "alpha" plus
   * SS_Getting_BASIC gives "alpha: getting basic data...".
   */
  public static final String SS_Getting_BASIC                  = ResourceTranslator.translateDefaultBundle("JnBconSS0127", ": getting basic data...");
  public static final String SS_Getting_GA                     = ResourceTranslator.translateDefaultBundle("JnBconSS0128", ": getting global attributes...");
  public static final String SS_Getting_RL                     = ResourceTranslator.translateDefaultBundle("JnBconSS0129", ": getting retention data...");
  public static final String SS_Getting_BPCL                   = ResourceTranslator.translateDefaultBundle("JnBconSS0130", ": getting client data...");
  public static final String SS_Getting_BPCLLIST               = ResourceTranslator.translateDefaultBundle("JnBconSS0131", ": getting policy data...");
  public static final String SS_Getting_RBS                    = ResourceTranslator.translateDefaultBundle("JnBconSS0132", ": getting authorization data...");

  /**
   * The six "setting" values mirror the six "getting" values in name and order, again starting
   * with ": " for use after a host name.
   */
  public static final String SS_Setting_BASIC                  = ResourceTranslator.translateDefaultBundle("JnBconSS0133", ": setting basic data...");
  public static final String SS_Setting_GA                     = ResourceTranslator.translateDefaultBundle("JnBconSS0134", ": setting global attributes...");
  public static final String SS_Setting_RL                     = ResourceTranslator.translateDefaultBundle("JnBconSS0135", ": setting retention data...");
  public static final String SS_Setting_BPCL                   = ResourceTranslator.translateDefaultBundle("JnBconSS0136", ": setting client data...");
  public static final String SS_Setting_BPCLLIST               = ResourceTranslator.translateDefaultBundle("JnBconSS0137", ": setting policy data...");
  public static final String SS_Setting_RBS                    = ResourceTranslator.translateDefaultBundle("JnBconSS0138", ": setting authorization data...");

  /**
   * SS_Cleanup returns "Cleanup" as one word.
   */
  public static final String SS_Cleanup                     = ResourceTranslator.translateDefaultBundle("JnBconSS0139", "Cleanup");

  public static final String SS_NetwareClient               = ResourceTranslator.translateDefaultBundle("JnBconSS0140", "Netware Client");
  public static final String SS_Properties                   = ResourceTranslator.translateDefaultBundle("JnBconSS0141", "Properties");
  /**
   * SS_PreparingToRunImpactReport ends with three dots, unlike SS_RunningImpactReport's two.
   */
  public static final String SS_PreparingToRunImpactReport     = ResourceTranslator.translateDefaultBundle("JnBconSS0142", "Preparing to run Impact Report. Please wait...");
  /**
   * SS_SureToChange is a full question in one string with no line breaks.
   */
  public static final String SS_SureToChange                   = ResourceTranslator.translateDefaultBundle("JnBconSS0143", "This will disable the ability to change settings on the selected host(s). Are you sure you want to change this setting?");
  public static final String SS_AddFailover                    = ResourceTranslator.translateDefaultBundle("JnBconSS0144", "Add Failover");
  public static final String SS_EditFailover                   = ResourceTranslator.translateDefaultBundle("JnBconSS0145", "Change Failover");
  /**
   * SS_Queue is a title. SS_CommaSpace is a comma and a space for joining items, so joining "a"
   * and "b" with it gives "a, b".
   */
  public static final String SS_Queue                        = ResourceTranslator.translateDefaultBundle("JnBconSS0146", "Queue");
  public static final String SS_CommaSpace                   = ResourceTranslator.translateDefaultBundle("JnBconSS0147", ", ");
  /**
   * SS_Asterix is a single "*". SS_GDM is the three letters GDM, and GF_GDM1 and GF_GDM2 are its
   * images.
   */
  public static final String SS_Asterix                      = ResourceTranslator.translateDefaultBundle("JnBconSS0148", "*");
  public static final String SS_GDM                          = ResourceTranslator.translateDefaultBundle("JnBconSS0149", "GDM");
  /**
   * SS_MsgGDM1 and SS_MsgGDM2 are long paragraphs with no line breaks in them.
   */
  public static final String SS_MsgGDM1                      = ResourceTranslator.translateDefaultBundle("JnBconSS0150", "A Global Data Manager domain consists of multiple master servers managed by one of the master servers, referred to the GDM Server. Specify the GDM Server that is permitted to manage and access this master server.");
  public static final String SS_MsgGDM2                      = ResourceTranslator.translateDefaultBundle("JnBconSS0151", "If this system sits behind a firewall that does not include the other systems in the GDM domain (GDM Server or managed servers), you may specify a range of port addresses for listening to communications from the systems outside the firewall.");

//============================================================================
//-- ERRORS
//============================================================================

  public static final String ERROR_Error_accessing_server_0 = ResourceTranslator.translateDefaultBundle("JnBconER0001", "Error accessing server ");
  /**
   * ERROR_Error_accessing_server_0 ends with a space so that a name can follow. The next value has
   * a {0} slot and ends with two newlines, so text appended after it starts after a blank line.
   */
  public static final String ERROR_Therewasaproblemobtaininginformationaboutfollowinghosts = ResourceTranslator.translateDefaultBundle("JnBconER0002", "There was a problem obtaining information from {0}.\n\n");
  /**
   * ERROR_Noneoftheselectedhostscouldbecontacted is a full sentence. ERROR_Problemaccessinghosts
   * and ERROR_Problemaccessinghost differ only in "host(s)" versus "host".
   */
  public static final String ERROR_Noneoftheselectedhostscouldbecontacted = ResourceTranslator.translateDefaultBundle("JnBconER0003", "None of the selected hosts could be contacted.");
  public static final String ERROR_Problemaccessinghosts = ResourceTranslator.translateDefaultBundle("JnBconER0004", "Problem accessing host(s)");
  /**
   * Key ER0005 does not appear in this file. ERROR_Errorupdatingserver ends with a colon and a
   * space to take a server name.
   */
  public static final String ERROR_Invalidupdate = ResourceTranslator.translateDefaultBundle("JnBconER0006", "Invalid update");
  public static final String ERROR_Errorupdatingserver = ResourceTranslator.translateDefaultBundle("JnBconER0007", "Error updating server: ");
  public static final String ERROR_Problemaccessinghost = ResourceTranslator.translateDefaultBundle("JnBconER0008", "Problem accessing host");
  public static final String ERROR_ProblemSavingData = ResourceTranslator.translateDefaultBundle("JnBconER0009", "Problem saving data");
  /**
   * ERROR_Invalid_Input and ERROR_Input_Error are short titles. ERROR_Invalid_Host_name_specified
   * and ERROR_Invalid_host_name_Please_enter_again are two different sentences for the same kind
   * of input.
   */
  public static final String ERROR_Invalid_Input                                          = ResourceTranslator.translateDefaultBundle("JnBconER0010", "Invalid Input");
  public static final String ERROR_Invalid_Host_name_specified                            = ResourceTranslator.translateDefaultBundle("JnBconER0011", "Invalid host name specified. Please specify a unique and valid host name.");
  public static final String ERROR_Invalid_host_name_Please_enter_again                   = ResourceTranslator.translateDefaultBundle("JnBconER0012", "Invalid host name. Please enter again.");
  public static final String ERROR_Input_Error                                          = ResourceTranslator.translateDefaultBundle("JnBconER0013", "Input Error");
  /**
   * ERROR_User_ID_Host_and_Domain_Group_must_be_specified has no final period, unlike most
   * sentences in this section.
   */
  public static final String ERROR_User_ID_Host_and_Domain_Group_must_be_specified = ResourceTranslator.translateDefaultBundle("JnBconER0014", "User ID, Host and Domain Group must be specified");
  /**
   * ERROR_is_not_a_valid_IP_Address starts with a space so that it follows the entered value. For
   * example, "1.2.3" plus this gives "1.2.3 is not a valid IP Address". Key ER0015 does not appear
   * in this file.
   */
  public static final String ERROR_InvalidIPAddressformat = ResourceTranslator.translateDefaultBundle("JnBconER0016", "Invalid IP Address format");
  public static final String ERROR_is_not_a_valid_IP_Address = ResourceTranslator.translateDefaultBundle("JnBconER0017", " is not a valid IP Address");
  /**
   * ERROR_Invalid_user_name_Please_enter_again and ERROR_Invalid_domain_name_Please_enter_again
   * are full sentences with the same shape.
   */
  public static final String ERROR_Invalid_user_name_Please_enter_again = ResourceTranslator.translateDefaultBundle("JnBconER0018", "Invalid user name specified. Please enter again.");
  public static final String ERROR_Invalid_domain_name_Please_enter_again = ResourceTranslator.translateDefaultBundle("JnBconER0019", "Invalid domain name specified. Please enter again.");
  /**
   * ERROR_is_not_a_valid_name_for_a_GDM_Server also starts with a space to follow a name.
   * ERROR_null_IP_address_is_not_valid starts in lower case.
   */
  public static final String ERROR_is_not_a_valid_name_for_a_GDM_Server = ResourceTranslator.translateDefaultBundle("JnBconER0020", " is not a valid name for a GDM Server");
  public static final String ERROR_null_IP_address_is_not_valid = ResourceTranslator.translateDefaultBundle("JnBconER0021", "null IP address is not valid");
  /**
   * ERROR_AnErrorOccurred ends with a colon, so the error text that follows it should be supplied
   * by the caller.
   */
  public static final String ERROR_AnErrorOccurred = ResourceTranslator.translateDefaultBundle("JnBconER0022", "An error occurred while running the report:");
  /**
   * ERROR_Both_or_none concerns a pair of overriding hosts. ERROR_Partial_Overlap says some ranges
   * were skipped, and ERROR_Overlap says none was added, so the message chosen tells the user
   * which case happened.
   */
  public static final String ERROR_Both_or_none = ResourceTranslator.translateDefaultBundle("JnBconER0023", "Either both or none of the overriding hosts must be specified.");
  public static final String ERROR_Partial_Overlap = ResourceTranslator.translateDefaultBundle("JnBconER0024", "At least one duplicate or overlapping IP range was found and ignored.");
  public static final String ERROR_Overlap = ResourceTranslator.translateDefaultBundle("JnBconER0025", "Duplicate or overlapping IP ranges were found. No range was added.");
  /**
   * ERROR_Information returns "Information", used as a title even though it sits under the ERROR_
   * names.
   */
  public static final String ERROR_Information = ResourceTranslator.translateDefaultBundle("JnBconER0026", "Information");
  /**
   * ERROR_Error_accessing_rbs_host and ERROR_Error_updating_rbs_host end with "on " and a space,
   * so a host name follows directly.
   */
  public static final String ERROR_Error_accessing_rbs_host = ResourceTranslator.translateDefaultBundle("JnBconER0027", "Error occured while trying to access RBS data on ");
  public static final String ERROR_Error_updating_rbs_host = ResourceTranslator.translateDefaultBundle("JnBconER0028", "Error occured while updating RBS data on ");
  /**
   * ERROR_Invalid_Port_Ranges ends with a newline, so what follows it starts on the next line.
   */
  public static final String ERROR_Invalid_Port_Ranges = ResourceTranslator.translateDefaultBundle("JnBconER0029", "Invalid Port Ranges specified for\n");
  /**
   * ERROR_InvalidFileName and ERROR_DupFileName ask a question, while ERROR_InvalidFile and
   * ERROR_DupFile state the same problem without one. The first quotes the comma inside escaped
   * double quotes.
   */
  public static final String ERROR_InvalidFileName             =   ResourceTranslator.translateDefaultBundle("JnBconER0030", "File name cannot contain \",\".  Do you want to select another file ?");
  public static final String ERROR_DupFileName                 =   ResourceTranslator.translateDefaultBundle("JnBconER0031", "File name already exists. Do you want to select another file ?");
  public static final String ERROR_InvalidFile                 =   ResourceTranslator.translateDefaultBundle("JnBconER0032", "File name cannot contain ,");
  public static final String ERROR_DupFile                     =   ResourceTranslator.translateDefaultBundle("JnBconER0033", "File name already exists ");
  /**
   * ERROR_ExportingData and ERROR_FatalError are short titles.
   */
  public static final String ERROR_ExportingData               =   ResourceTranslator.translateDefaultBundle("JnBconER0034", "Error exporting data");
  public static final String ERROR_FatalError                  =   ResourceTranslator.translateDefaultBundle("JnBconER0035", "Fatal Error");
  /**
   * ERROR_IllegalFailoverServer carries a {0} slot inside parentheses. Filling it with "alpha"
   * gives "A failover server (alpha) cannot be same as the server being failed over."
   */
  public static final String ERROR_IllegalFailoverServer = ResourceTranslator.translateDefaultBundle("JnBconER0036", "A failover server ({0}) cannot be same as the server being failed over.");
  /**
   * ERROR_OneOrMoreServersInvalid and ERROR_Invalid_Server_name_specified are separate sentences,
   * one about failover servers and one about a single server name.
   */
  public static final String ERROR_OneOrMoreServersInvalid = ResourceTranslator.translateDefaultBundle("JnBconER0037", "Invalid server specified. Please specify one or more valid non-empty failover servers.");
  public static final String ERROR_Invalid_Server_name_specified            = ResourceTranslator.translateDefaultBundle("JnBconER0038", "Invalid server name specified. Please specify a unique and valid server name.");
  /**
   * ERROR_Pre45Hosts carries a {0} slot inside parentheses, for the list of hosts it names.
   */
  public static final String ERROR_Pre45Hosts = ResourceTranslator.translateDefaultBundle("JnBconER0039", "This operation cannot be performed on pre-4.5 hosts ({0}).");
  /**
   * ERROR_SpaceNotAllowed is the last value and, unlike the two earlier file-name errors, is about
   * spaces, not commas or duplicates.
   */
  public static final String ERROR_SpaceNotAllowed = ResourceTranslator.translateDefaultBundle("JnBconER0040", "Spaces are not allowed in the file names.");
}
