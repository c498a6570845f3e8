package vrts.nbu.admin.bpmgmt;

import java.text.CollationKey;

import vrts.nbu.LocalizedConstants;

/**
 * All localized strings for use by classes in this package. This interface
 * extends vrts.nbu.LocalizedConstants, so any constants in this interface are in
 * addition to those inherited from vrts.nbu.LocalizedConstants.
 * <p>
 * Grouping is by usage. Specific strings are grouped together according to the
 * classes in which they are used. Strings used in multiple classes are grouped
 * by type, such as table and menu headers. The grouping is for organizational
 * purposes only. There is no specific significance placed upon the value of the
 * ID contained in the string key and the purpose or contents of the data.
 */

public interface LocalizedString extends LocalizedConstants
{
  // Other FILES
  /**
   * Used by: BMBackupTypePanel Tabs: Other &gt; Install Client Software...
   */
  String ADD_TO_CLASS_LABEL = BackupPolicyObject.translate("JnBbpmL00000", "Add schedule to policy:"); // JN0000
  /**
   * Used by: ClassTypePanel Tabs: Files
   */
  String SELECT_THE_CLASS_TYPE_LABEL = BackupPolicyObject.translate("JnBbpmL00001", "Select the policy type:"); // JN0001
  /**
   * Used by ClassTypePanel
   */
  String USE_CLASS_WIZARD_LABEL = BackupPolicyObject.translate("JnBbpmL00002", "Use add policy wizard."); // JN0002

  /**
   * Used by BMMngFilesTab in Directive Set Popup menu
   */
  String DIRECTIVE_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00011", "Directive set:"); // JN0011

  /**
   * Used by: ClassMngFilesTab.AddFilesPanel, ChangeFilePanel, and
   * SpecialTargetForDB Tabs: Files, Special targets for DB
   */
  String PATHNAME_OR_DIRECTIVE_LABEL = BackupPolicyObject.translate("JnBbpmL00013", "Pathname or directive:"); // JN0013
  /**
   * Used by: AddFilesPanel Tabs: Files
   */
  String LIST_OF_FILES_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00014",
          "List of pathnames and directives to add to file list:"); // JN0014
  /**
   * Used by: AddFilesPanel Tabs: Files
   */
  String LIST_OF_FILES_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00015",
          "List of pathnames and directives to insert in file list:"); // JN0015

  // INFORMIX QUICKSTART ATTRIBUTES
  /**
   * Used by ClassMngAttribTab.InformixQuickStartPanel.
   */
  String ALL_LOCAL_DRIVES_CHECKBOX_LABEL = BackupPolicyObject.translate("JnBbpmL00020", "Back up all local drives."); // JN0020
  /**
   * Used by: BMSchedule, ...
   */
  String INCREMENTAL_BACKUP_LABEL = BackupPolicyObject.translate("JnBbpmL00021", "Incremental Backup"); // JN0021

  // MANUAL BACKUP
  /**
   * Used by: ManualInfoPanel Tabs: Other &gt; Manual Backup
   */
  String START_BACKUP_FOR_INSTALL_TEST_LABEL = BackupPolicyObject.translate("JnBbpmL00030",
          "Start an immediate backup of the NetBackup server to verify the installation."); // JN0030
  /**
   * Used by: ManualInfoPanel Tabs: Other &gt; Manual Backup
   */
  String CLASS_TO_USE_FOR_TEST_BACKUP_LABEL = BackupPolicyObject.translate("JnBbpmL00031", "NetBackup policy to use:"); // JN0031
  /**
   * Used by ManualInfoPanel.
   */
  String FILE_LIST_OF_SELECTED_CLASS_LABEL = BackupPolicyObject.translate("JnBbpmL00032",
          "File list of selected policy:"); // JN0032

  // NON-SPECIFIC (may be used in trees, dialogs and tables)
  /**
   * Used by: BPMWizard Tabs: Servers &gt; Add New Backup Policy...
   */
  String ACTIVE_EFFECTIVE_LABEL = BackupPolicyObject.translate("JnBbpmL00040",
          "Active. Go into effect at:"); // JN0040

  // NON-SPECIFIC (may be used in trees, dialogs and tables)
  /**
   * Used by BMWizard
   */
  String CALENDAR_SCHEDULE_LABEL = BackupPolicyObject.translate("JnBbpmL00050", "Calendar"); // JN0050
  /**
   * Each translate call pairs a JnBbpm key with English text. When adding a constant, take an
   * unused key rather than copying a neighbour's, so no two constants share one.
   */
  String RETRIES_AFTER_RUN_DAY_LABEL = BackupPolicyObject.translate("JnBbpmL00051", "Retries allowed after runday"); // JN0051
  String MODIFY_DAY_LABEL = BackupPolicyObject.translate("JnBbpmL00052", "Modify day:"); // JN0052
  /**
   * The wording states the input form days hours:minutes, so four days and two and a half hours
   * reads as 4 02:30. Keep the label in step with the format the field actually accepts.
   */
  String DURATION_LABEL = BackupPolicyObject.translate("JnBbpmL00053", "Duration (days hours:minutes):");
  String RESOLUTION_LABEL = BackupPolicyObject.translate("JnBbpmL00054", "Resolution:"); // JN0053

  /**
   * Used by BPMWizard
   */
  String DAILY_WINDOWS_LABEL = BackupPolicyObject.translate("JnBbpmL00060", "Start Windows:"); // JN0060
  /**
   * The parentheses keep this placeholder from being read as a real entry name; keep them in
   * translations.
   */
  String NONE_DEFINED_LABEL = BackupPolicyObject.translate("JnBbpmL00061", "(none defined)"); // JN0061

  // FORMATS
  /**
   * Used by MFFileListUtil.
   */
  String FOUR_ITEM_LIST_FMT = BackupPolicyObject.translate("JnBbpmFMT000",
          "{0,choice,1#{1}|2#{1}, {2}|3#{1}, {2}, {3}|4#{1}, {2}, {3}, {4}|5#{1}, {2}, {3}, {4}...}"); // JN0000
  /**
   * Used by: BMFrameAdapter
   */
  String CLASSES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT010",
          "{0,choice,-1#{1}: Policies|0#{1}: {0} Policies|1#{1}: {0} Policy|2#{1}: {0} Policies}"); // JN0001
  /**
   * Used by: BMFrameAdapter
   */
  String SCHEDULES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT011",
          "{0,choice,-1#{1}: Schedules|0#{1}: {0} Schedules|1#{1}: {0} Schedule|2#{1}: {0} Schedules}"); // JN0002
  /**
   * Used by: BMFrameAdapter
   */
  String CLIENTS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT012",
          "{0,choice,-1#{1}: Clients|0#{1}: {0} Clients|1#{1}: {0} Client|2#{1}: {0} Clients}"); // JN0003
  /**
   * Used by: BMFrameAdapter
   */
  String FILES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT013",
          "{0,choice,-1#{1}: Files|0#{1}: {0} Files|1#{1}: {0} File|2#{1}: {0} Files}"); // JN0004

  /**
   * Used by: BMFrameAdapter
   */
  String SERVER_CLIENTS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT015",
          "{0,choice,-1#{1}: Clients|0#{1}: {0} Clients|1#{1}: {0} Client|2#{1}: {0} Clients ({2} Unique Clients)}"); // JN0005
  // Window start and end times on calendar
  /**
   * Used by PDtScheduleCalendar
   */
  String SCHEDULE_WINDOW_START_TO_END_FMT = BackupPolicyObject.translate("JnBbpmFMT020",
          "{0} {1}  to  {2} {3}  "
                  + "({4,number} {4,choice,0#days,|1#day, |2#days,} "
                  + "{5,number,00} {5,choice,0#hours,|1#hour, |2#hours,} "
                  + "{6,number,00} {6,choice,0#minutes|1#minute|2#minutes})"); // JN0020
  /**
   * Used by BMFrameAdapter.checkServersForErrors()
   */
  String EXIT_STATUS_FMT = FMT_ErrStat;
  /**
   * This aliases the inherited FMT_MMErrStat. Its text and placeholders are defined there, not in
   * this interface.
   */
  String MM_EXIT_STATUS_FMT = FMT_MMErrStat;
  /**
   * Used by BaseTableMgr
   */
  String TABLE_TITLE_FMT = BackupPolicyObject.translate("JnBbpmTabHdr", "{0}: {1}"); // JN0061

  // GUI TITLES
  /**
   * Used by BMApp
   */
  String APP_TITLE = BackupPolicyObject.translate("JnBbpmAppTtl", "Backup Policy Management - NetBackup"); // JN0070
  /**
   * Used by BMFrameAdapter
   */
  String DIALOG_TITLE = ST_Backup_Policy_Management;
  /**
   * Used in ChangeHostDlg...
   */
  String CHANGE_MASTER_SERVER_TITLE = MN_Change_Master_Server;
  String WARNING_TITLE = BackupPolicyObject.translate("JnBbpmWRNTtl", "WARNING"); // JN0071

  String MANUAL_BACKUP_TITLE = BackupPolicyObject.translate("JnBbpmT00000", "Manual Backup"); // JN0110
  String ADD_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00020", "Add a New Policy"); // JN0120
  String DELETE_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00030", "Delete a Policy"); // JN0130
  /**
   * {0} takes the policy name, e.g. Change Client - Policy weekly. Because the title is a
   * MessageFormat pattern, a literal apostrophe in a translation must be written as ''.
   */
  String CHANGE_CLIENT_TITLE = BackupPolicyObject.translate("JnBbpmT00050", "Change Client - Policy {0}"); // JN0150
                                                                                                           // ClientsTab
  String ADD_CLIENT_TITLE = BackupPolicyObject.translate("JnBbpmT00060", "Add Client - Policy {0}"); // JN0160
                                                                                                     // ClientsTab
  String CHANGE_FILE_TITLE = BackupPolicyObject.translate("JnBbpmT00070", "Change File - Policy {0}"); // JN0170
                                                                                                       // FilesTab
  String SELECT_FILE_TITLE = BackupPolicyObject.translate("JnBbpmT00071", "Select Component Database - Policy {0}"); // JN0171
                                                                                                                     // PDtSelectFile
  String ADD_FILE_TITLE = BackupPolicyObject.translate("JnBbpmT00080", "Add File - Policy {0}"); // JN0180 FilesTab
  /**
   * Counterpart of ADD_FILE_TITLE. TOOLTIP_INSERT_FILE states that insertion places new entries
   * before the selected file.
   */
  String INSERT_FILE_TITLE = BackupPolicyObject.translate("JnBbpmT00081", "Insert File - Policy {0}"); // JN0181
                                                                                                        // FilesTab
  String CHANGE_ATTRIBUTES_TITLE = BackupPolicyObject.translate("JnBbpmT00090", "Change Attributes - {0}"); // JN0190
                                                                                                           // ClassMngAttribTab
  String CHANGE_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00091", "Change Policy - {0}"); // JN0191
                                                                                                   // ClassMngAttribTab
  String ERROR_FOR_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00100", "Error: Policy ''{0}''"); // JN0100
                                                                                                        // BMWizardParams
  String CHANGE_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00110", "Change Schedule - Policy {0}"); // JN0110
                                                                                                               // SchedulesTab
  String ADD_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00120", "Add Schedule - Policy {0}"); // JN0120
                                                                                                         // SchedulesTab
  String COPY_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00130", "Copy a Policy"); // JN0130
  /**
   * Unlike CHANGE_SCHEDULE_TITLE, no "Policy" precedes {0}, so the caller's argument appears bare
   * after the dash.
   */
  String COPY_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00140", "Copy Schedule - {0}"); // JN0140
  String TREE_TITLE = BackupPolicyObject.translate("JnBbpmT00150", "All Policies");
  String INSTALL_SOFTWARE_TITLE = BackupPolicyObject.translate("JnBbpmT00160", "Install UNIX Client Software");
  String BPM_WIZARD_TITLE = BackupPolicyObject.translate("JnBbpmT00170", "Backup Policy Configuration Wizard");
  String MULTIPLE_COPIES_DIALOG_TITLE = BackupPolicyObject.translate("JnBbpmT00180", "Configure Multiple Copies");
  /**
   * The trailing colon is part of the border title text.
   */
  String VALIDATOR_DETAILS_BORDER_TITLE = BackupPolicyObject.translate("JnBbpmT00190", "Details:");

  // GENERAL PURPOSE
  /**
   * Used by MFFile, und numerous places; IDENTICAL to use in MFMSServerName,
   * and MFServerName Used by: ClassMngFilesTab.AddFilesPanel, ChangeFilePanel,
   * and SpecialTargetForDB
   */
  String ABSOLUTE_PATH_LABEL = PATHNAME_OR_DIRECTIVE_LABEL;
  /**
   * OVERRIDES vrts.LocalizedConstants.CLASSES_LABEL
   */
  String CLASSES_LABEL = LB_Classes; // LBForms
  /**
   * Used by: MFClassName, BMClassTabUI, ChangeClassPanel Tabs: Add New
   * Classrite
   */
  String CLASS_NAME_LABEL = LBc_Class_name; // LBForms
  /**
   * Used by: BMCopyClassPopup Tabs: Copy Classrite
   */
  String CLASS_TO_COPY_LABEL = LBc_Class_to_copy; // LBForms
  /**
   * Used by: BWAbstractMediaDumpTab, BWAbstractMediaVerifyTab,
   * BWAbstractMediaCompareTab...
   */
  String DESTINATION_LABEL = LBc_Destination; // LBForms
  /**
   * Used by BMAddClassPopup, BMCopyClassPopup and BMAddScheduleTab.
   */
  String NEW_CLASS_LABEL = LBc_New_class; // LBForms
  /**
   * Used by BMCopyClassPopup
   */
  String NEW_SCHEDULE_LABEL = LBc_New_schedule; // LBForms
  /**
   * OVERRIDES vrts.LocalizedConstants.SCHEDULES_LABEL
   */
  String SCHEDULES_LABEL = LBc_Schedules; // LBForms

  /**
   * Aliases the inherited LB_Multiple_copies.
   */
  String MULTIPLE_COPIES_LABEL = LB_Multiple_copies;

  /**
   * Used by: BMClientTabUI Tabs: Clients
   */
  String CLIENTS_LABEL = LBc_Clients; // LBForms
  /**
   * Used by: BMClientTabUI Tabs: Clients
   */
  String CLIENT_HOST_LABEL = LBc_Client_name; // LBForms
  /**
   * Used by: BMClientTabUI Tabs: Clients
   */
  String HARDWARE_OS_LABEL = LBc_Hardware_and_opsys; // LBForms
  /**
   * Used by: BMAbstractMediaTabUI, BMAbstractMediaPopup Tabs: Media
   */
  String PROGRESS_LABEL = vrts.LocalizedConstants.LBc_Progress; // LBForms

  /**
   * Used by schedule node table.
   */
  String INVALID_SCHEDULE_TYPE_STRING = BackupPolicyObject.translate("JnBbpmS00020", "Invalid ({0})"); // JNS020

  /**
   * Used by InstallWorker.
   */
  String ONLY_UNIX_CLIENTS_INSTALLED_STRING = BackupPolicyObject.translate("JnBbpmS00030",
          "Only UNIX clients can be installed."); // JNS030
  String DONT_INSTALL_CLIENTS_STRING = BackupPolicyObject.translate("JnBbpmS00031", "Don't install these clients:"); // JNS031
  String DO_INSTALL_CLIENTS_STRING = BackupPolicyObject.translate("JnBbpmS00032", "Install these clients:"); // JNS032
  /**
   * {0} receives a client host name. The two lines below take the same argument, so one host
   * yields Installing software on hostA..., then Software installation on hostA succeeded or
   * failed.
   */
  String INSTALLING_SOFTWARE_STRING = BackupPolicyObject.translate("JnBbpmS00033", "Installing software on {0}..."); // JNS033
  String SOFTWARE_INSTALL_SUCCEEDED_STRING = BackupPolicyObject.translate("JnBbpmS00034",
          "Software installation on {0} succeeded."); // JNS034
  String SOFTWARE_INSTALL_FAILED_STRING = BackupPolicyObject.translate("JnBbpmS00035",
          "Software installation on {0} failed."); // JNS035
  /**
   * Heading placed above the installer's messages; it takes no argument.
   */
  String SOFTWARE_INSTALL_OUTPUT_STRING = BackupPolicyObject.translate("JnBbpmS00036",
          "Software installation messages:"); // JNS036

  /**
   * Used by BMMngFilesTab.InsertPanelListener.
   */
  String ADD_FILES_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00040",
          "Construct a list of pathnames (and directives, if applicable) to add to the file list."); // JNS040
  /**
   * Insert counterpart of ADD_FILES_HINT_STRING; only the verb and preposition differ.
   */
  String INSERT_FILES_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00041",
          "Construct a list of pathnames (and directives, if applicable) to insert into the file list."); // JNS041

  /**
   * Used by various table nodes.
   */
  String ANY_AVAILABLE_TABLE_COL_STRING = BackupPolicyObject.translate("JnBbpmS00050", "<any>"); // FSSEST00

  /**
   * Used by PanelMultipleCopies.
   */
  String MULTIPLE_COPIES_COMBO_BOX_STRING = BackupPolicyObject.translate("JnBbpmS00051",
          "Multiple copies. Use 'Configure' button."); // JNS051

  /**
   * Used by Schedule Node in updating schedule table.
   */
  String CALENDAR_TABLE_COL_STRING = BackupPolicyObject.translate("JnBbpmS00053", "<calendar>");

  /**
   * Interface fields are initialized in textual order, so this key must stay below
   * CALENDAR_TABLE_COL_STRING; placed above it, the initializer would see that field as still
   * null. The key is built once, from whatever collator BackupPoliciesUtil.getCollator() returns
   * at that moment. Compare it only with keys from that same collator, because keys from different
   * collators do not order against each other.
   */
  CollationKey CALENDAR_TABLE_COL_STRING_COLLATION_KEY = BackupPoliciesUtil.getCollator().getCollationKey(
          LocalizedString.CALENDAR_TABLE_COL_STRING);

  /**
   * Used by BMFrameAdapter in status bar.
   */
  String STATUS_0002 = BackupPolicyObject.translate("JnBbpmST0002", "Loading data from server");
  /**
   * Status-bar text shown as a phrase with no trailing punctuation, like STATUS_0002 above.
   */
  String STATUS_0003 = BackupPolicyObject.translate("JnBbpmST0003", "Performing cleanup before reloading data");
  String STATUS_0004 = BackupPolicyObject.translate("JnBbpmST0004", "Processing configuration data");

  // MESSAGES
  String MANUAL_BACKUP_INSTRUCTIONS_MSG = BackupPolicyObject.translate("JnBbpmM00000",
          "Select a schedule and one or more clients to start the backup. "
                  + "To start a backup for all clients, press OK without selecting any clients. "
                  + "Use the Activity Monitor to view progress."); // JNM000
  String BLANK_CLIENT_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00010", "A host name must be specified."); // JNM010
  String DUPLICATE_CLIENT_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00020",
          "This host exists in the client list."); // JNM020
  String BLANK_PATH_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00030", "A pathname must be specified."); // JNM030
  String SPACES_IN_CLIENT_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00040",
          "Please enter a valid client name: no spaces allowed."); // JNM040
  /**
   * Shown beside the job priority field; higher numbers mean higher priority, matching the range
   * in INVALID_PRIORITY_RANGE_MSG.
   */
  String JOB_PRIORITY_MSG = BackupPolicyObject.translate("JnBbpmM00050", "(higher number is greater priority)"); // JNM050
  String BLANK_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00060", "A policy name must be specified."); // JNM060
  String SPACES_IN_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00061",
          "Please enter a valid policy name: no spaces allowed."); // JNM060
  /**
   * Has no placeholder, unlike CLASS_NOT_FOUND_MSG, which names the policy.
   */
  String UNKNOWN_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00062",
          "The name of an existing policy must be specified."); // JNM062
  String INVALID_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00063",
          "Please enter a valid policy name: invalid character entered."); // JNM063
  /**
   * Used by MFClassName
   */
  String INVALID_CHAR_IN_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00064",
          "The \"{0}\" character can not be used in a policy name."); // JNM064
  /**
   * {0} receives the offending character. The backslashes escape the double quotes for Java only;
   * MessageFormat treats double quotes as ordinary text, so the output reads, e.g., The "-"
   * character can not be used to begin a policy name.
   */
  String INVALID_CHAR_STARTING_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00066",
          "The \"{0}\" character can not be used to begin a policy name."); // JNM066
  String INVALID_CHAR_ENDING_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00067",
          "The \"{0}\" character can not be used to end a policy name."); // JNM067
  /**
   * {0} is the status value and {1} the detail text. The \n places the detail on its own line,
   * e.g. "...file list, status: 12" followed by the detail below it.
   */
  String ADD_FILE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00070",
          "The file could not be added to the file list, status: {0}\n{1}"); // JNM070, used in BMMngFilesTab
  String DELETE_FILE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00071",
          "The file could not be deleted from the file list, status: {0}\n{1}"); // JNM071, used in BMMngFilesTab
  String CHANGE_FILE_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00072",
          "An error occurred while changing the file definition, status: {0}\n{1}"); // JNM072, used in BMMngFilesTab
  String INSERT_FILE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00073",
          "The file could not be inserted in the file list, status: {0}\n{1}"); // JNM073, used in BMMngFilesTab
  /**
   * Used in BMAddFilesPopup
   */
  String ADD_FILES_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00074",
          "One or more files could not be added to the policy''s file list, status: {0}\n{1}"); // JNM074
  /**
   * ''{0}'' is the MessageFormat escape for a literal apostrophe around the argument. With
   * ("weekly", 12, "details") this prints The policy 'weekly' could not be added, status: 12, and
   * details goes on the next line. A lone ' would instead start a quoted run and suppress the
   * placeholder.
   */
  String ADD_CLASS_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00080",
          "The policy ''{0}'' could not be added, status: {1}\n{2}"); // JNM080, used in BMClassAbsPopup
  /**
   * Same argument order as ADD_CLASS_FAILED_MSG: policy name, status, detail.
   */
  String DELETE_CLASS_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00081",
          "The policy ''{0}'' could not be deleted, status: {1}\n{2}"); // JNM081, used in BMDeleteClassPopup
  String CHANGE_CLASS_ATTRIBUTES_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00082",
          "An error occurred while changing policy, status: {0}\n{1}"); // JNM082, used in BMClassTabUI
  /**
   * Four arguments: source policy, new name, status, detail.
   */
  String COPY_CLASS_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00083",
          "The policy ''{0}'' could not be copied as ''{1}'', status: {2}\n{3}"); // JNM083, used in BMCopyClassPopup
  /**
   * ''{0}'' prints the policy name inside single quotes.
   */
  String CLASS_NOT_FOUND_MSG = BackupPolicyObject.translate("JnBbpmM00084",
          "The policy ''{0}'' could not be found."); // JNM084
  String CLASS_ALREADY_EXISTS_MSG = BackupPolicyObject.translate("JnBbpmM00085",
          "The policy ''{0}'' already exists. Please choose another name."); // JNM085
  /**
   * Used by BMCopyClassPopup
   */
  String NO_CLIENTS_IN_CLASS_MSG = BackupPolicyObject.translate("JnBbpmM00086",
          "No clients are defined for policy ''{0}''."); // JNM086
  /**
   * The parenthetical states that user backup and user archive schedules do not count toward the
   * automatic schedules checked.
   */
  String NO_AUTOMATIC_SCHEDULES_IN_CLASS_MSG = BackupPolicyObject.translate("JnBbpmM00087",
          "No automatic backup schedules are defined for policy ''{0}'' (user backup and user archive schedules, if any, are excluded)."); // JNM087
  /**
   * Used in BMClassTabUI
   */
  String ACTIVATE_CLASS_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00088",
          "The policy ''{0}'' could not be activated, status: {1}\n{2}"); // JNM088
  String DEACTIVATE_CLASS_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00089",
          "The policy ''{0}'' could not be deactivated, status: {1}\n{2}"); // JNM089
  /**
   * Used in MMSchedule.
   */
  String SCHEDULE_OVERLAP_STRING = BackupPolicyObject.translate("JnBbpmM00090", "{0} schedule window overlaps into {1}."); // JNM090
  /**
   * Used in MMSchedule.
   */
  String SCHEDULE_START_FIELD_ERROR_STRING = BackupPolicyObject.translate("JnBbpmM00091",
          "The start time for {0} is invalid."); // JNM091
  /**
   * Used in MMSchedule.
   */
  String SCHEDULE_DURATION_FIELD_ERROR_STRING = BackupPolicyObject.translate("JnBbpmM00092",
          "The duration for {0} is invalid."); // JNM092

  /**
   * Takes three arguments: {0} server, {1} status, {2} message. The \n\n leaves a blank line
   * before the error.
   */
  String CANT_GET_STORAGE_UNIT_INFO_MSG = BackupPolicyObject.translate("JnBbpmM00100",
          "Unable to load information about NetBackup storage units from {0}.\n\nError status {1}: {2}"); // JNM100
  /**
   * Only {0}, the server; no status is reported because nothing failed.
   */
  String NO_STORAGE_UNITS_DEFINED_MSG = BackupPolicyObject.translate("JnBbpmM00101",
          "There are no storage units defined for {0}. "
                  + "You will not be able to assign a storage unit for this policy until "
                  + "you use the Storage Unit Management application to create storage units."); // JNM101
  /**
   * {2} selects the list of permitted unit types. -1 gives the unsupported sentence, 0 to 3 give
   * the four fixed lists, and 4 or more gives "check documentation". Inside the choice, '<' and
   * '>' are quoted so ChoiceFormat keeps them as literal text and does not read '<' as a limit
   * separator.
   */
  String STORAGE_UNIT_NOT_ALLOWED_MSG = BackupPolicyObject.translate("JnBbpmM00102",
          "The ''{0}'' storage unit may not be used with the ''{1}'' offhost backup method. "
                  + "Please select a storage unit that is compatible with ''{1}''.\n\n"
                  + "You may use the following storage unit type(s) with the ''{1}'' offhost backup method: "
                  + "{2,choice,-1#'<'this offhost backup method is unsupported'>'.|0#Media Manager, Disk, NDMP.|1#Media Manager.|2#Media Manager, Disk.|3#Fastrax.|4#check documentation.}"); // JNM102
  /**
   * Uses {0} and {1} like STORAGE_UNIT_NOT_ALLOWED_MSG, but the permitted types are fixed text
   * with no choice.
   */
  String ORACLE_UBACKUP_STORAGE_UNIT_NOT_ALLOWED_MSG = BackupPolicyObject.translate(
          "JnBbpmM00103",
          "The ''{0}'' storage unit may not be used with the ''{1}'' offhost backup method and "
                  + "the Oracle Application Backup schedule. "
                  + "Please select a storage unit that is compatible.\n\n"
                  + "You may use the following storage unit type(s) with the ''{1}'' offhost backup method and "
                  + "the Oracle Application Backup schedule: Media Manager, Disk."); // JNM103

  String BLANK_STORAGE_UNIT_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00104", "A storage unit must be specified."); // JNM104
  /**
   * {0} is the copy number, e.g. Please select a storage unit for copy 2.
   */
  String MULTIPLE_COPIES_BLANK_STORAGE_UNIT_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00105",
          "Please select a storage unit for copy {0}."); // JNM105

  /**
   * Two arguments only: {0} server and {1} detail, with no separate status as in
   * CANT_GET_STORAGE_UNIT_INFO_MSG.
   */
  String CANT_GET_VOLUME_POOL_INFO_MSG = BackupPolicyObject.translate("JnBbpmM00110",
          "Unable to load information about NetBackup volume pools from {0}.\n\n{1}"); // JNM110

  /**
   * {0} is the error text and {1} the server, printed in single quotes.
   */
  String CANT_GET_CLASS_ATT_DEFS_INFO_MSG = BackupPolicyObject.translate("JnBbpmM00120",
          "Could not get Class_att_defs information: {0}\n\n"
                  + "You will not be allowed to change NetBackup policy attributes "
                  + "for server ''{1}''."); // JNM120
  String CANT_GET_RETLEVEL_MSG = BackupPolicyObject.translate("JnBbpmM00121",
          "Could not get retention level information: {0}"); // JNM121
  String LOGIN_AS_ROOT_MSG = BackupPolicyObject.translate("JnBbpmM00122",
          "A command execution error occurred. The application will not be "
                  + "fully functional."); // JNM122
  /**
   * {0} server, {1} reason, {2} appended at the very end with no closing period.
   */
  String CANT_GET_HARDWARE_LIST_MSG = BackupPolicyObject.translate("JnBbpmM00123",
          "Could not get list of client hardware and operating systems "
                  + "supported by the server {0}. Reason: {1}\n\n"
                  + "You will be unable to configure clients for {2}"); // JNM123
  String CANT_PARSE_CLASS_ATT_DEFS_MSG = BackupPolicyObject.translate("JnBbpmM00126", "Unable to parse Class_att_defs"); // JNM126

  String ADD_CLIENT_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00130",
          "The client could not be added to the client list, status: {0}\n{1}"); // JNM130, used in BMClientTabUI
  String DELETE_CLIENT_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00131",
          "The client could not be deleted from the client list, status: {0}\n{1}"); // JNM131, used in BMClientTabUI
  String CHANGE_CLIENT_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00132",
          "An error occurred while changing the client definition, status: {0}\n{1}"); // JNM132, used in BMClientTabUI
  /**
   * Used in BMClientAddWorker used by BMAddClientPopup.
   */
  String ADD_CLIENTS_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00133",
          "One or more clients could not be added to the policy''s client list, status: {0}\n{1}"); // JNM133

  /**
   * Used by MFSName.
   */
  String INVALID_CHAR_STARTING_SCHEDULE_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00136",
          "The \"{0}\" character can not be used to begin a schedule name."); // JNM136
  String INVALID_CHAR_ENDING_SCHEDULE_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00137",
          "The \"{0}\" character can not be used to end a schedule name."); // JNM137
  /**
   * Same form as INVALID_CHAR_IN_CLASS_NAME_MSG: {0} is the single rejected character, shown
   * inside double quotes.
   */
  String INVALID_CHAR_IN_SCHEDULE_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00138",
          "The \"{0}\" character can not be used in a schedule name."); // JNM138

  String ADD_SCHEDULE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00140",
          "The schedule could not be added, status: {0}\n{1}"); // JNM140, used in BMMngSchedulesTab
  String DELETE_NAMED_SCHEDULE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00141",
          "The ''{0}'' schedule could not be deleted, status: {1}\n{2}"); // JNM141, used in
                                                                          // BMMngSchedulesTab
  /**
   * Used by MMSchedule.
   */
  String BLANK_SCHEDULE_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00142", "You must specify a schedule name."); // JNM142
  String INVALID_SCHEDULE_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00143",
          "Please enter a valid schedule name: invalid character entered."); // JNM143
  String SPACES_IN_SCHEDULE_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00144",
          "Please enter a valid schedule name: no spaces allowed."); // JNM144
  String DUPLICATE_SCHEDULE_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00145",
          "This schedule name exists in the schedule list."); // JNM145;
  /**
   * used in MFSchedule. see getErrorMessage()
   */
  String CHANGE_SCHEDULE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00146",
          "An error occurred while changing schedule, status: {0}\n{1}"); // JNM146
  /**
   * used in BMSchedule. see getErrorMessage()
   */
  String CHANGE_SCHEDULE_PARTIAL_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00147",
          "An error occurred while changing schedule window, status: {0}\n{1}"); // JNM147

  /**
   * Used in SchedNameLister
   */
  String ADD_NAMED_SCHEDULE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00148",
          "The ''{0}'' schedule could not be added, status: {1}\n{2}"); // JNM148
  /**
   * This reports partial success. The schedule named by {0} exists; {1} and {2} describe only the
   * failed start-window change.
   */
  String CHANGE_NAMED_SCHEDULE_WINDOW_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00149",
          "The ''{0}'' schedule was successfully created, "
                  + "but an error occurred while changing the start window, status: {1}\n{2}"); // JNM149

  String SPACES_IN_VOLUME_POOL_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00150",
          "Please enter a valid volume pool name: no spaces allowed."); // JNM150
  /**
   * ''{0}'' prints the rejected pool name inside single quotes.
   */
  String NONE_VOLUME_POOL_SELECTED_MSG = BackupPolicyObject.translate("JnBbpmM00151",
          "The ''{0}'' volume pool may not be used for backup policies or schedules."); // JNM151
  String BLANK_VOLUME_POOL_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00152",
          "A volume pool must be specified."); // JNM152

  String EXCEPTION_OCCURRED_MSG = BackupPolicyObject.translate("JnBbpmM00160", "An exception occurred: {0}"); // JNM160

  /**
   * {0} is the command name and {1} the output that was not understood.
   */
  String UNEXPECTED_OUTPUT_MSG = BackupPolicyObject.translate("JnBbpmM00170", "Unexpected output from {0} command: {1}"); // JNM160

  // Used by BMSchedulesTab
  /**
   * Used in BMManualInfoPopup.
   */
  String MANUAL_BACKUP_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00181",
          "An error occurred while starting manual backup for policy ''{0}'', status: {1}\n{2}"); // JNM181
  String MANUAL_BACKUP_CLASS_INACTIVE_MSG = BackupPolicyObject.translate("JnBbpmM00182",
          "Unable to do manual backup of policy ''{0}''. Policy is not active."); // JNM182

  /**
   * Used by BMMngFilesTab.DeletePanel.
   */
  String DELETE_FILE_CONFIRM_MSG = BackupPolicyObject.translate("JnBbpmM00190",
          "Are you sure you want to delete the selected files from the file list for the policy, ''{0}'', on {1}?"); // JNM190
  /**
   * Used by BMMngSchedulesTab.
   */
  String DELETE_SCHEDULE_CONFIRM_MSG = BackupPolicyObject.translate("JnBbpmM00191",
          "Are you sure you want to delete the selected schedules?"); // JNM191
  /**
   * Used by BMClientTabUI.
   */
  String DELETE_CLIENT_CONFIRM_MSG = BackupPolicyObject.translate("JnBbpmM00192",
          "Are you sure you want to delete the selected clients from the client list for the policy, ''{0}'', on {1}?"); // JNM192

  String EXCHANGE_PANEL_HEADER_MSG = BackupPolicyObject.translate("JnBbpmM00200",
          "Microsoft Exchange Server component database selection"); // JNM200
  String EXCHANGE_PANEL_VERBOSE_HEADER_MSG = BackupPolicyObject.translate("JnBbpmM00201",
          "Check the Microsoft Exchange Server database components to back up."); // JNM201

  /**
   * {0} and {1} are the lower and upper bounds. If they are passed as numbers, MessageFormat
   * formats them with locale grouping, so a bound of 10000 appears as 10,000 in most English
   * locales.
   */
  String INVALID_PRIORITY_RANGE_MSG = BackupPolicyObject.translate("JnBbpmM00210",
          "Invalid Job Priority:\n\nPlease enter an integer between {0} and {1}."); // JNM210
  String INVALID_PRIORITY_MSG = BackupPolicyObject.translate("JnBbpmM00211",
          "Invalid Job Priority:\n\nPlease enter an integer."); // JNM211
  /**
   * Same bounds form and number formatting as INVALID_PRIORITY_RANGE_MSG.
   */
  String INVALID_MAX_JOBS_PER_CLASS_RANGE_MSG = BackupPolicyObject.translate("JnBbpmM00212",
          "Invalid Maximum Jobs Per Policy:\n\nPlease enter an integer between {0} and {1}."); // JNM212
  String INVALID_MAX_JOBS_PER_CLASS_MSG = BackupPolicyObject.translate("JnBbpmM00213",
          "Invalid Maximum Jobs Per Policy:\n\nPlease enter an integer."); // JNM213

  /**
   * This text has no placeholders and holds plain single quotes. They survive only while the text
   * is shown as is; if it were run through MessageFormat, each quote would be consumed as quoting
   * unless written as ''.
   */
  String CACHE_REQUIRED_MSG = BackupPolicyObject.translate(
          "JnBbpmM00220",
          "For this policy type, the first file entry must start with 'CACHE=' "
                  + "and specify the cache raw partition."); // JNM220

  /**
   * Used by BMNetVaultSchedulesPanel
   */
  String CHANGE_MSG = BackupPolicyObject.translate("JnBbpmM00230", "Will be changed from {0} to {1}."); // JNM230;
  String DELETE_MSG = BackupPolicyObject.translate("JnBbpmM00231", "Will be deleted."); // JNM231;
  String NO_CHANGE_MSG = BackupPolicyObject.translate("JnBbpmM00232", "None."); // JNM232;
  String SCRIPT_TO_FILE_HEADER = BackupPolicyObject.translate("JnBbpmM00233",
          "These scripts should be replaced with a file list:");
  /**
   * {0} names the script type that replaces the file paths.
   */
  String FILE_TO_SCRIPT_HEADER = BackupPolicyObject.translate("JnBbpmM00234",
          "These filepaths should be replaced with {0} scripts:");
  /**
   * {0} is the current script type and {1} the replacement type.
   */
  String SCRIPT_TO_SCRIPT_HEADER = BackupPolicyObject.translate("JnBbpmM00235",
          "These {0} scripts should be replaced with {1} scripts:");
  String ADD_MSG = BackupPolicyObject.translate("JnBbpmM00236", "Will be added."); // JNM236;

  /**
   * Used by BMNetVaultSchedulesPanel
   */
  String COMPATIBILITY_WARNING_MSG = BackupPolicyObject.translate("JnBbpmM00237",
          "Because the {0} policy type is not compatible with the {1} policy type, the following actions will occur:"); // JNM237

  /**
   * {0} server and {1} detail, separated by a blank line.
   */
  String NBCONF_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00240",
          "An error occurred while reading NetBackup configuration information for server {0}:\n\n{1}");

  String HOST_GENDER_ERROR_MSG = BackupPolicyObject.translate(
          "JnBbpmM00241",
          "An error occurred while reading NetBackup version and operating system information for server {0}:\n\n{1}");

  String CANNOT_CONNECT_ON_SOCKET_MSG = BackupPolicyObject.translate("JnBbpmM00250", "cannot connect on socket"); // JNM250

  /**
   * Used by MFMSServerName.
   */
  String BLANK_MASTER_SERVER_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00260",
          "A master server name must be specified."); // JNM260
  String SPACES_IN_MASTER_SERVER_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00261",
          "Please enter a valid master server name: no spaces allowed."); // JNM261

  // Used by BMSchedulesTab
  /**
   * Used in BMMngFilesTab.
   */
  String ABORT_FILE_CHANGE_MSG = BackupPolicyObject.translate("JnBbpmM00280",
          "You are editing the following pathname or directive and have not "
                  + "added it to the list:\n\n{0}\n\nDo you want to include it in the list?"); // JNM280

  // Used by BMClassesWizard
  /**
   * Used in BMClassesWizard.addWizardMember().
   */
  String NO_CLASS_ATT_DEFS_FOR_WIZARD_MSG = BackupPolicyObject.translate("JnBbpmM00290",
          "The Backup Policy configuration wizard can not be started. "
                  + "Policy attribute information (Class_att_defs) for master server ''{0}'' is unavailable."); // JNM290
  String ASK_IF_WIZARD_RESTART_MSG = BackupPolicyObject.translate("JnBbpmM00291",
          "Would you like to create another NetBackup policy?"); // JNM291

  // Used by BMClassesWizard
  /**
   * Used in BMClassesWizard.finish().
   */
  String ADD_CLASS_ATTRIBUTE_CHANGE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00300",
          "Successfully added policy ''{0}'', but was unable to change its attributes; status {1}\n{2}\n\nWill delete ''{0}''."); // JNM300

  // Used by BMClientAddWorker, BMAddClientPopup
  /**
   * Used in BMClientAddWorker.doAddClients().
   */
  String CLIENT_LIMIT_EXCEEDED_MSG = BackupPolicyObject.translate("JnBbpmM00310",
          "This client can not be added because it would exceed the limit "
                  + "of {0} remote clients for this server."); // JNM310

  // Used by BMWizard
  /**
   * Used in BMWizard.loadClassParams()
   */
  String READ_CLASS_CONFIG_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00320",
          "An error occurred while reading configuration information for policy ''{0}''.\n\nError status {1}: {2}"); // JNM320

  // Used by BMClassTabUI
  /**
   * Used in BMClassTabUI.checkForPendingAttributeChangs()
   */
  String CONFIRM_SAVE_ATTRIBUTES_MSG = BackupPolicyObject.translate("JnBbpmM00330",
          "You made changes to 1 or more policy attributes. "
                  + "Before you exit this tab your changes should be saved.\n\n"
                  + "Select \"Yes\" to save the changes. If you select \"No\" "
                  + "your changes will be discarded."); // JNM330

  // Used by BMSchedStartWindowTab and PDtScheduleWindow
  /**
   * Used by PDtScheduleWindow &amp; BMSchedStartWindowTab.
   */
  String START_WINDOW_MSG = BackupPolicyObject.translate("JnBbpmM00340", "To define a time window during which "
          + "backups can start, select a day, and enter a start time. Then enter "
          + "either the end day and time, or the duration.\n\n"
          + "To select an existing time window, move your mouse over "
          + "the time window and click to select it, "
          + "or select the day from the 'Modify Day' list."); // JNM340

  // Used by MMSchedule

  /**
   * Used in MMSchedule.getScheduleAttribs()
   */

  String CALENDAR_SCHEDULING_NOT_ENABLED_MSG = BackupPolicyObject.translate("JnBbpmM00350",
          "Warning: attempting to set a calendar scheduling option, "
                  + "but calendar scheduling is currently not allowed in Class_att_defs."); // JNM350

  /**
   * The two literals are joined at compile time into one key text; the space at the start of the
   * second piece keeps the words apart.
   */
  String MULTIPLE_COPIES_NOT_ENABLED_MSG = BackupPolicyObject.translate("JnBbpmM00351",
          "Warning: attempting to set a tape twinning option," + " but tape twinning is currently not allowed for this policy type in Class_att_defs."); // JNM351

  /**
   * Used in PDtMultipleCopies.getCopyForStorageUnitName().
   */

  String CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG = BackupPolicyObject.translate("JnBbpmM00352",
          "Warning: attempting to set a tape twinning option," + " but tape twinning is currently not allowed on policies."); // JNM352

  /**
   * Used in PDtMultipleCopies.getCopyForStorageUnitName().
   */

  String ILLEGAL_SCHEDULE_COPY_COUNT_MSG = BackupPolicyObject.translate("JnBbpmM00353",
          "Warning: setting an invalid copy count of 1 for a schedule, valid values are 0 or greater than 1."); // JNM353

  /**
   * Used in CProgressDialog.closeDialog().
   */
  String CONFIRM_FROZEN_IMAGE_VALIDATION_MSG = BackupPolicyObject.translate("JnBbpmM00360",
          "Would you like to validate that the clients specified in this policy "
                  + "have been configured for frozen image backups?");

  /**
   * Used in ValidateWorker.validate().
   */
  String SERVER_EXCEPTION_DURING_VALIDATION_MSG = BackupPolicyObject.translate("JnBbpmM00361",
          "An exception occurred while attempting configuration validation. "
                  + "Validation could not be performed.\n\nException: {0}");

  /**
   * Used in CProgressDialog.
   */
  String FROZEN_IMAGE_VALIDATION_ERROR_HEADLINE_MSG = BackupPolicyObject.translate("JnBbpmM00362",
          "There was an error found with the frozen image configuration on one or more of the clients specified in this policy. Frozen image backups cannot be performed on these clients until they are configured correctly. You must configure the clients for frozen image backups.\n\nRefer to the information below for details.");

  /**
   * Used in ValidatorDetailDialog constructor.
   */
  String VALIDATOR_DEFAULT_CONFIRMATION_MSG = BackupPolicyObject.translate("JnBbpmM00363",
          "Do you want to ignore the error(s)?");

  /**
   * {0} is the policy and {1} the master server. ''{1}'' and ''Refresh'' both print inside single
   * quotes after formatting.
   */
  String PARSE_ERROR_MSG = BackupPolicyObject.translate("JnBbpmPARSER",
          "An error occurred while reading configuration information. Policy: {0}.\n\n"
                  + "Select the ''{1}'' master server, then select the ''Refresh'' button or menu item to reload policy data.");

  /**
   * {0} is the value bpclvalid returned that could not be used.
   */
  String INVALID_MIN_MAX_DEFAULT_EXCEPTION = BackupPolicyObject.translate("JnBbpmEX0010",
          "Invalid MinMaxDefault value {0} reported by bpclvalid");

  String INVALID_RANGE_EXCEPTION = BackupPolicyObject.translate("JnBbpmEX0020",
          "Invalid range value {0} reported by bpclvalid");

  // MENUS
  /**
   * Your basic Main menu items. Used by: BMAbstractMainFrame Tabs: Server
   */
  String MENU_MANUAL_BACKUP = BackupPolicyObject.translate("JnBbpmMN0000", "Manual Backup...|B"); // JNMN00
  /**
   * Menu aliases without $ map to MN_ constants; names ending in $ map to MNe_ constants.
   */
  String MENU_ACTIVATE = MN_Activate;
  String MENU_DEACTIVATE = MN_Deactivate;
  /**
   * Keep the |letter suffix when translating; every menu and button text built with translate in
   * this file carries one.
   */
  String MENU_ABOUT = BackupPolicyObject.translate("JnBbpmMN0010", "About Backup Policy Management|A"); // JNMN10
  /**
   * Used by: BMGeneralHelpAction, ... Tabs: Other
   */
  String MENU_INSTALL_SOFTWARE = BackupPolicyObject.translate("JnBbpmMN0020", "Install UNIX Client Software...|S"); // JNMN10
  /**
   * Used by: BMAbstractActionMenu Tabs: Other &gt; Frozen Image Properties...
   */
  String MENU_PROPERTIES = BackupPolicyObject.translate("JnBbpmMN0030", "Frozen Image Properties...|F"); // JNMN20

  /**
   * Submenu for Actions, Used by: BMDeleteClassPopup, BMDeleteClientAction,
   * BMDeleteSchedAction, and BMDeleteFileAction Tabs: Servers &gt; Actions
   */
  String MENU_ACTIONS = MN_Actions;
  /**
   * Used by: BMMngClientsTab Tabs: Change
   */
  String MENU_CHANGE$ = MNe_Change; // LBForms
  /**
   * Used by: BMAppendHostAction Tabs: Servers &gt; Change Master Server
   */
  String MENU_CHANGE_MASTER_SERVER$ = MNe_Change_Master_Server; // LBForms
  /**
   * Used by: BMAbstractMainFrame, BMCopyClassAction, ... Tabs: Servers
   */
  String MENU_CLASS = MN_Class; // LBForms
  String MENU_COPY$ = MNe_Copy; // LBForms
  String MENU_DELETE$ = MNe_Delete; // LBForms
  /**
   * Used by: BMMngFilesTab Tabs: Edit
   */
  String MENU_EDIT = MN_Edit; // LBForms
  String MENU_EXIT = MN_Exit; // LBForms
  String MENU_FIND = MN_Find; // LBForms
  String MENU_HELP = MN_Help; // LBForms
  /**
   * Used by: InsertFilesDlg Tabs: Edit
   */
  String MENU_INSERT$ = MNe_Insert; // LBForms
  String MENU_HELP_TOPICS = MN_Help_Topics; // LBForms
  // Used by: BMTreeUtil Tabs: View
  /**
   * Used by BMTreeUtil Tabs: View &gt; Large Icons
   */
  String MENU_LARGE_ICONS = MN_Large_Icons; // LBForms
  String MENU_NEW$ = MNe_New; // LBForms
  String MENU_PREFERENCES$ = MNe_Preferences; // LBForms
  String MENU_REFRESH = MN_Refresh; // LBForms
  /**
   * Used by BMTreeUtil Tabs: View &gt; Small Icons
   */
  String MENU_SMALL_ICONS = MN_Small_Icons; // LBForms
  String MENU_VIEW = MN_View; // LBForms
  // Toolbar Tip Text
  String TOOLTIP_CHANGE = TT_Change; // LBForms
  String TOOLTIP_COPY = TT_Copy; // LBForms
  String TOOLTIP_DELETE = TT_Delete; // LBForms
  String TOOLTIP_HELP = TT_Help; // LBForms
  String TOOLTIP_INSERT = TT_Insert; // LBForms
  String TOOLTIP_NEW = TT_New; // LBForms
  String TOOLTIP_CHANGE_MASTER_SERVER = TT_Change_Master_Server; // LBForms

  String TOOLTIP_REFRESH = BackupPolicyObject.translate("JnBbpmTT0000", "Reload data and refresh display"); // JNIT00
  String TOOLTIP_REFRESH_MOM_SERVER = BackupPolicyObject.translate("JnBbpmTT0001",
          "Reload server data and refresh display"); // JNIT00
  String TOOLTIP_REFRESH_MASTER_SERVER = BackupPolicyObject.translate("JnBbpmTT0002",
          "Reload master server data and refresh display"); // JNIT01
  String TOOLTIP_REFRESH_ATTRIBUTES = BackupPolicyObject.translate("JnBbpmTT0003",
          "Reload policy attribute information and refresh display"); // JNIT02
  String TOOLTIP_REFRESH_CLASS = BackupPolicyObject.translate("JnBbpmTT0004",
          "Reload policy information and refresh display"); // JNIT03
  /**
   * The single apostrophe in "policy's" behaves like the quotes in CACHE_REQUIRED_MSG: fine as
   * literal text, but it would have to be doubled if placeholders were ever added.
   */
  String TOOLTIP_REFRESH_SCHEDULES = BackupPolicyObject.translate("JnBbpmTT0005",
          "Reload this policy's schedule list and refresh display"); // JNIT04
  String TOOLTIP_REFRESH_FILES = BackupPolicyObject.translate("JnBbpmTT0006",
          "Reload this policy's file list and refresh display"); // JNIT05
  String TOOLTIP_REFRESH_CLIENTS = BackupPolicyObject.translate("JnBbpmTT0007",
          "Reload this policy's client list and refresh display"); // JNIT06

  String TOOLTIP_CHANGE_ATTRIBUTES = BackupPolicyObject.translate("JnBbpmTT0010", "Change policy attributes"); // JNIT10
  String TOOLTIP_CHANGE_A_CLASS = BackupPolicyObject.translate("JnBbpmTT0011", "Change a policy"); // JNIT11
  String TOOLTIP_CHANGE_CLASS = BackupPolicyObject.translate("JnBbpmTT0012", "Change this policy"); // JNIT12
  String TOOLTIP_CHANGE_SCHEDULE = BackupPolicyObject.translate("JnBbpmTT0013", "Change schedule"); // JNIT13
  String TOOLTIP_CHANGE_FILE = BackupPolicyObject.translate("JnBbpmTT0014", "Change file"); // JNIT14
  String TOOLTIP_CHANGE_CLIENT = BackupPolicyObject.translate("JnBbpmTT0015", "Change client"); // JNIT15

  String TOOLTIP_NEW_SCHEDULE = BackupPolicyObject.translate("JnBbpmTT0020", "Add new schedules to policy");
  String TOOLTIP_NEW_FILE = BackupPolicyObject.translate("JnBbpmTT0021", "Add new files to policy");
  String TOOLTIP_NEW_CLIENT = BackupPolicyObject.translate("JnBbpmTT0022", "Add new clients to policy");
  String TOOLTIP_NEW_CLASS = BackupPolicyObject.translate("JnBbpmTT0023", "Add new policy");

  String TOOLTIP_COPY_CLASS = BackupPolicyObject.translate("JnBbpmTT0030", "Copy policy"); // JNIT30
  String TOOLTIP_COPY_SCHEDULE = BackupPolicyObject.translate("JnBbpmTT0031", "Copy schedule"); // JNIT31

  String TOOLTIP_DELETE_CLASS = BackupPolicyObject.translate("JnBbpmTT0040", "Delete policy"); // JNIT40
  String TOOLTIP_DELETE_SCHEDULE = BackupPolicyObject.translate("JnBbpmTT0041", "Delete schedule from policy"); // JNIT41
  String TOOLTIP_DELETE_FILE = BackupPolicyObject.translate("JnBbpmTT0042", "Delete file from policy"); // JNIT42
  String TOOLTIP_DELETE_CLIENT = BackupPolicyObject.translate("JnBbpmTT0043", "Delete client from policy"); // JNIT43

  String TOOLTIP_APPEND_HOST = BackupPolicyObject.translate("JnBbpmTT0050", "Append a master server to the master server list"); // JNIT50

  /**
   * Insert places files before the current selection, unlike TOOLTIP_NEW_FILE, which adds.
   */
  String TOOLTIP_INSERT_FILE = BackupPolicyObject.translate("JnBbpmTT0060", "Insert new files before the selected file"); // JNIT30

  /**
   * The checkbox depends on setup on the Clients tab, which the tooltip states.
   */
  String TOOLTIP_ALLOW_FROZEN_IMAGE_CHECKBOX = BackupPolicyObject.translate("JnBbpmTT0070",
          "Requires frozen image configuration on the Clients tab"); // JNIT30

  /**
   * Used by BMScheduleAttribLabel
   */
  String TOOLTIP_FORMAT_START_WINDOW = BackupPolicyObject.translate("JnBbpmTTF000",
          "Window opens on {0} at {1} and closes on {2} at {3}"); // JNIT70;

  /**
   * Used by BMScheduleAttribLabel
   */
  String TOOLTIP_FORMAT_EXTENDED_START_WINDOW = BackupPolicyObject.translate("JnBbpmTTF001",
          "Window opens on {0} at {1} and closes the following {2} at {3}"); // JNIT71;
  // TABS
  /**
   * Used by BMClassTabUI Tabs: Change &gt; Attributes Used by: BMNewClassWizard
   * Tabs: Add New Classrite
   */
  String TAB_ATTRIBUTES = TB_Attributes; // LBForms
  String TAB_SCHEDULES = TB_Schedules; // LBForms
  /**
   * Used by BMClassTabUI Tabs: Change &gt; Files If translating, be sure to
   * check BMSchedTabUI.
   */
  String TAB_FILES = TB_Files; // LBForms
  /**
   * Used by BMClassTabUI, and others... Tabs: Change &gt; Clients,..
   */
  String TAB_CLIENTS = TB_Clients; // LBForms
  /**
   * Used by BMSchedTabUI Tabs: Add New Schedule &gt; s Start Window
   */
  String TAB_SCHED_START_WINDOW = BackupPolicyObject.translate("JnBbpmTB0000", "Start Window"); // JNTBST;
  /**
   * Used by BMSchedTabUI Tabs: Add New Schedule &gt; s Exclude Dates
   */
  String TAB_SCHED_EXCLUDE_DATES = BackupPolicyObject.translate("JnBbpmTB0001", "Exclude Dates"); // JNTBED;
  /**
   * Used by BMSchedTabUI Tabs: Add Days to Exclude
   */
  String TAB_SCHED_CALENDAR_SCHEDULE = BackupPolicyObject.translate("JnBbpmTB0002", "Calendar Schedule"); // JNTBCS;

  // TREE HEADERS
  String TREE_HEADER_ATTRIBUTES = TR_Attributes; // LBForms
  String TREE_HEADER_SCHEDULES = TR_Schedules; // LBForms
  String TREE_HEADER_FILES = TR_Files; // LBForms
  String TREE_HEADER_CLIENTS = TR_Clients; // LBForms
  // TABLE HEADERS
  String HEADER_ABS_PATH = BackupPolicyObject.translate("JnBbpmCH0010", "Pathname or Directive"); // JNCH00
  String HEADER_ACTIVE = CH_Active; // LBForms
  String HEADER_BLOCK_INC = CH_Block_Level_Incr; // LBForms
  String HEADER_CONCURRENT_DS = CH_Concurrent_Data_Streams; // LBForms
  String HEADER_CLASS = CH_Class; // LBForms
  String HEADER_CLIENT_NAME = CH_Client_Name; // LBForms
  String HEADER_COMPRESSION = CH_Compression; // LBForms
  String HEADER_CROSS_MT_PTS = CH_Cross_Mount_Points; // LBForms
  String HEADER_EFFECTIVE = CH_Effective_Date; // LBForms
  String HEADER_ENCRYPT = CH_Encryption; // LBForms
  String HEADER_FOLLOW_NFS = CH_Follow_NFS; // LBForms
  String HEADER_FREQUENCY = CH_Frequency; // LBForms
  String HEADER_IFRFR = CH_IFRFR; // LBForms
  String HEADER_JOBS_PER_CLASS = CH_Jobs_Class; // LBForms
  String HEADER_MPX = CH_Media_Multiplexing; // LBForms
  String HEADER_NAME = CH_Name; // LBForms
  String HEADER_PRIORITY = CH_Priority; // LBForms
  String HEADER_RETENTION_LEVEL = CH_Retention_Level; // LBForms
  String HEADER_RETENTION_PERIOD = CH_Retention_Period; // LBForms
  String HEADER_STORAGE_UNIT = CH_Storage_Unit; // LBForms
  String HEADER_TIR = CH_TIR; // LBForms
  String HEADER_TIR_MOVE_DETECTION = CH_TIR_Move_Detection; // LBForms
  String HEADER_DISASTER_RECOVERY = CH_Collect_Disaster_Recovery_Info; // LBForms
  String HEADER_FROZEN_IMAGE = CH_Frozen_Image; // LBForms
  String HEADER_BACKUP_COPY_METHOD = CH_Backup_Copy_Method; // LBForms
  String HEADER_KEYWORD_PHRASE = CH_Keyword_Phrase; // FSSEST00
  String HEADER_TYPE = CH_Type; // FSSEST00
  String HEADER_VOLUME_POOL = CH_Volume_Pool; // LBForms
  String HEADER_HARDWARE = CH_Hardware; // LBForms
  String HEADER_OS = CH_Operating_System; // LBForms
  // LABELS and other TEXT
  /**
   * Used by various table models, and elsewhere. OVERRIDES
   * vrts.LocalizedConstants.LABEL_YES
   */
  String LABEL_YES = LB_Yes; // LBForms
  /**
   * OVERRIDES vrts.LocalizedConstants.LABEL_NO
   */
  String LABEL_NO = LB_No; // LBForms
  /**
   * Used in tables, switch displays, etc... that do not have meaningful data
   */
  String LABEL_DASHES = LB_DashDash; // LBForms

  // BUTTONS
  /**
   * Used by: BMGeneralHelpAction
   */
  String YES_BUTTON = BT_Yes; // LBForms
  String NO_BUTTON = BT_No; // LBForms
  /**
   * Used by: BMAddClientsPanel, ... Tabs: Add New Classrite
   */
  String ADD_BUTTON = BT_Add; // LBForms
  /**
   * Many instances.
   */
  String NEW_BUTTON = BT_New; // LBForms
  String APPLY_BUTTON = BT_Apply; // LBForms
  /**
   * Used by: InsertFilesDlg Tabs: Insert
   */
  String INSERT_BUTTON = BT_Insert; // LBForms
  /**
   * Used by BWAbstractNetBackupMainPanel Tabs: Add New
   */
  String DELETE_BUTTON = BT_Delete; // LBForms
  String OK_BUTTON = BT_OK; // LBForms
  String CANCEL_BUTTON = BT_Cancel; // LBForms

  /**
   * CLOSE_BUTTON... Used in ValiDatorDetailDialog.
   */
  String CLOSE_BUTTON = BT_Close;

  /**
   * Used in SchedFmts.
   */
  String CONFIGURE_BUTTON = BTe_Configure;

  String HELP_BUTTON = BT_Help; // LBForms

  /**
   * Used by BWListDlgPanel Tabs: Add New Schedule &gt; s Immediate Backups
   */
  String UNDO_BUTTON = BT_Undo; // LBForms

  /**
   * Used by: BMServerTabUI Tabs: Client Settings
   */
  String ADD_TO_SELECTION_BUTTON = SYM_add_to_selection; // LBForms
  /**
   * Used by: BMServerTabUI Tabs: Client Settings
   */
  String REMOVE_FROM_SELECTION_BUTTON = SYM_remove_from_selection; // LBForms
  /**
   * Used by: BMOtherTabUI Tabs: Install Client Software
   */
  String INSTALL_CLIENT_SOFTWARE_BUTTON = BackupPolicyObject.translate("JnBbpmBT0000", "Install Client Software|I"); // JNBT00
  /**
   * Used by BMInstallSoftwarePopup and BMOtherTabUI. Tabs: Client Settings
   */
  String INSTALL_SOFTWARE_BUTTON = BackupPolicyObject.translate("JnBbpmBT0001", "Install Software|I"); // JNBT00
  String ADD_TO_LIST_BUTTON1 = BackupPolicyObject.translate("JnBbpmBT0010", "Add|D"); // JNBT10
  /**
   * This is the same inherited BT_Add as ADD_BUTTON, so changing BT_Add changes both.
   * ADD_TO_LIST_BUTTON1 has its own key and suffix.
   */
  String ADD_TO_LIST_BUTTON2 = BT_Add; // LBForms
  String FROZEN_IMAGE_BUTTON = BackupPolicyObject.translate("JnBbpmBT0030", "Frozen Image|F"); // JNBT20
  /**
   * Duplicate and Clear use P and R after the bar; keep these distinct from the other buttons in
   * the same view.
   */
  String DUP_BUTTON = BackupPolicyObject.translate("JnBbpmBT0040", "Duplicate|P");
  String CLEAR_BUTTON = BackupPolicyObject.translate("JnBbpmBT0041", "Clear|R");
  String CHANGE_BUTTON = BackupPolicyObject.translate("JnBbpmBT0050", "Change|E");

  // TREE VIEW NAMES
  String ALL_CLASSES_NODE_NAME = BackupPolicyObject.translate("JnBbpmAllCls", "All Policies on Recognized Servers");
  String SERVER_CLASSES_NODE_NAME = BackupPolicyObject.translate("JnBbpmSrvCls", "Summary of All Policies");
  String ALL_SCHEDULES_NODE_NAME = BackupPolicyObject.translate("JnBbpmAllSch", "All Schedules on Recognized Servers");
  String ALL_FILES_NODE_NAME = BackupPolicyObject.translate("JnBbpmAllFil", "All Files on Recognized Servers");
  String ALL_CLIENTS_NODE_NAME = BackupPolicyObject.translate("JnBbpmAllClt", "All Clients on Recognized Servers");

  // TABLE COLUMN HEADERS
  String SCHEDULE_HEADER = BackupPolicyObject.translate("JnBCHSchedul", "Schedule");
  String FILE_HEADER = CH_File; // LBForms
  String ACTION_HEADER = CH_Action; // LBForms

  // CHANGE POLICY PANEL
  /**
   * Used by ChangeClassPanel Tabs: Change &gt; Attributes
   */
  String CLASS_TYPE_LABEL = LBc_Class_type; // LBForms
  /**
   * Used by ChangeClassPanel Tabs: Change &gt; Attributes
   */
  String CLASS_STORAGE_UNIT_LABEL = LBc_Class_storage_unit; // LBForms
  /**
   * Used by ChangeClassPanel Tabs: Change &gt; Attributes
   */
  String CLASS_VOLUME_POOL_LABEL = LBc_Class_volume_pool; // LBForms
  /**
   * Used by ChangeClassPanel Tabs: Change &gt; Attributes
   */
  String MAX_JOBS_PER_CLASS_LABEL = LBc_Limit_jobs_per_class; // LBForms
  /**
   * Used by ChangeClassPanel Tabs: Change &gt; Attributes
   */
  String JOB_PRIORITY_LABEL = LBc_Job_priority; // LBForms
  /**
   * Used by ChangeClassPanel Tabs: Change &gt; Attributes
   */
  String KEYWORD_PHRASE_LABEL = LBc_Keyword_phrase_optional; // LBForms
  /**
   * Used by ChangeClassPanel Tabs: Change &gt; Attributes
   */
  String ACTIVE_LABEL = LB_Active; // LBForms
  /**
   * Used by ChangeClassPanel
   */
  String FOLLOW_NFS_LABEL = LB_Follow_NFS; // LBForms
  /**
   * Used by ChangeClassPanel
   */
  String BACKUP_NETWORK_DRIVES_LABEL = LB_Backup_network_drives; // LBForms
  /**
   * Used by ChangeClassPanel
   */
  String CROSS_MOUNT_POINTS_LABEL = LB_Cross_mount_points; // LBForms
  /**
   * Used by ChangeClassPanel
   */
  String TIR_LABEL = LB_True_image_restore_information; // LBForms
  /**
   * Used by ChangeClassPanel
   */
  String TIR_MOVE_DETECTION_LABEL = LB_TIR_with_move_detection; // LBForms
  /**
   * Used by ChangeClassPanel
   */
  String COMPRESSION_LABEL = LB_Compression; // LBForms
  /**
   * Used by ChangeClassPanel
   */
  String ENCRYPTION_LABEL = LB_Encryption; // LBForms
  /**
   * Used by ChangeClassPanel
   */
  String IFRFR_LABEL = LB_Individual_file_rfr; // LBForms
  /**
   * Used by ChangeClassPanel
   */
  String BLOCK_INCR_LABEL = LB_Block_level_incremental; // LBForms
  /**
   * Used by ChangeClassPanel
   */
  String CONCURRENT_DS_LABEL = LB_Concurrent_data_streams; // LBForms
  /**
   * Used by ChangeClassPanel
   */
  String DISASTER_RECOVERY_LABEL = LB_Collect_disaster_recovery_info; // LBForms
  /**
   * Used by ChangeClassPanel
   */
  String FROZEN_IMAGE_LABEL = LB_Allow_frozen_image_clients; // LBForms
  /**
   * Used by ChangeClassPanel
   */
  String BACKUP_COPY_METHOD_LABEL = LBc_Backup_copy_method; // LBForms
  /**
   * Used by ChangeClassPanel
   */
  String INFORMATION_STORE_LABEL = LB_Information_Store; // LBForms
  /**
   * Used by ChangeClassPanel
   */
  String DIRECTORY_LABEL = LB_Directory; // LBForms

  // SCHEDULES TAB
  // NOTE: NO END SPACES IN SCHED ABBREVS!
  /**
   * OVERRIDES vrts.LocalizedConstants.SUN_LABEL Used by: BMAutoScheduler
   * Tabs: Add New Schedule &gt; s Calendar Schedule
   */
  String SUN_LABEL = vrts.LocalizedConstants.LB_Sun; // LBForms
  /**
   * The day labels name vrts.LocalizedConstants explicitly instead of resolving through the
   * extended vrts.nbu.LocalizedConstants. A same-named constant in the inherited interface
   * therefore does not affect them.
   */
  String MON_LABEL = vrts.LocalizedConstants.LB_Mon; // LBForms
  String TUE_LABEL = vrts.LocalizedConstants.LB_Tue; // LBForms
  String WED_LABEL = vrts.LocalizedConstants.LB_Wed; // LBForms
  String THU_LABEL = vrts.LocalizedConstants.LB_Thu; // LBForms
  String FRI_LABEL = vrts.LocalizedConstants.LB_Fri; // LBForms
  String SAT_LABEL = vrts.LocalizedConstants.LB_Sat; // LBForms
  /**
   * OVERRIDES vrts.LocalizedConstants.SUNDAY_LABEL Used by: BMSchedTabUI Tabs:
   * Add New Schedule &gt; s Exclude Dates
   */
  String SUNDAY_LABEL = vrts.LocalizedConstants.LB_Sunday; // LBForms
  /**
   * Full day names for the exclude-dates view; the abbreviated forms above fall under the
   * no-trailing-space rule for schedule abbreviations.
   */
  String MONDAY_LABEL = vrts.LocalizedConstants.LB_Monday; // LBForms
  String TUESDAY_LABEL = vrts.LocalizedConstants.LB_Tuesday; // LBForms
  String WEDNESDAY_LABEL = vrts.LocalizedConstants.LB_Wednesday; // LBForms
  String THURSDAY_LABEL = vrts.LocalizedConstants.LB_Thursday; // LBForms
  String FRIDAY_LABEL = vrts.LocalizedConstants.LB_Friday; // LBForms
  String SATURDAY_LABEL = vrts.LocalizedConstants.LB_Saturday; // LBForms
  /**
   * OVERRIDES vrts.LocalizedConstants.NAME_LABEL
   */
  String NAME_LABEL = vrts.LocalizedConstants.LBc_Name; // LBForms
  /**
   * Used by: BMSchedTabUI Tabs: Add New Schedule &gt; s
   */
  String TYPE_OF_BACKUP_LABEL = LBc_Type_of_backup; // LBForms
  /**
   * Used by: BMSchedTabUI Tabs: Add New Schedule &gt; s
   */
  String RETENTION_LABEL = LBc_Retention; // LBForms
  /**
   * Used by: BMSchedTabUI Tabs: Add New Schedule &gt; s
   */
  String FREQUENCY_LABEL = LBc_Frequency; // LBForms
  /**
   * Used by BMCriteriaLabeledSwitch used by FilterDlg.
   */
  String SCHEDULE_LABEL = LB_Schedule; // LBForms

  /**
   * Used by MMSchedule.
   */
  String SCHEDULE_TYPE_LABEL = LBc_Schedule_type; // LBForms
  /**
   * Used by: BMSchedTabUI, PDtScheduleWindow &gt;
   */
  String START_TIME_LABEL = LBc_Start_time; // LBForms
  /**
   * Used by: BMSchedTabUI Tabs: Add New Schedule &gt; s
   */
  String END_DAY_LABEL = LBc_End_day; // LBForms
  /**
   * Used by: BMSchedTabUI Tabs: Add New Schedule &gt; s
   */
  String END_TIME_LABEL = LBc_End_time; // LBForms

  /**
   * Used by PanelScheduleOverrides and BWOverridePanel Tabs: Add New Schedule
   * &gt; s
   */
  String OVERRIDE_STORAGE_UNIT_LABEL = LBc_Ovr_class_storage_unit; // LBForms
  /**
   * Used by PanelScheduleOverrides and BWOverridePanel Tabs: Add New Schedule
   * &gt; s
   */
  String OVERRIDE_VOLUME_POOL_LABEL = LBc_Ovr_class_volume_pool; // LBForms
  /**
   * Used by MFAttributeUtil
   */
  String MPX_LABEL = LBc_Media_multiplexing; // LBForms

  /**
   * Used by BWServerNamePanel Tabs: General Settings
   */
  String SERVER_LABEL = LBc_Server; // LBForms
  /**
   * Used by BWServerNamePanel Tabs: General Settings
   */
  String MASTER_SERVER_LABEL = vrts.LocalizedConstants.LBc_Master_server; // LBForms
  String CONNECTED_STRING = vrts.LocalizedConstants.ST_Connected; // LBForms
  String UNCONNECTED_STRING = vrts.LocalizedConstants.ST_Unconnected; // LBForms
  String CONNECTION_INTERRUPTED_STRING = vrts.LocalizedConstants.ST_ConnInt; // LBForms
  /**
   * Names bpgetconfig as the failing step, separating it from the Java-exception case below.
   */
  String UNCONNECTED_BPGETCONFIG_ERROR_STRING = BackupPolicyObject.translate("JnBbpmCnEr00",
          "Connection error: bpgetconfig failure");

  String UNCONNECTED_JAVA_EXCEPTION_STRING = BackupPolicyObject.translate("JnBbpmCnEr01",
          "Connection error: a Java Exception occurred");

  // WIZARD

  /**
   * Used by ExitStatusPage
   */
  String WIZ_INTRO_P1 = BackupPolicyObject.translate("JnBbpmWZ0001",
          "This wizard will guide you through the process of creating a backup policy.");

  /**
   * Used by ExitStatusPage
   */
  String WIZ_INTRO_P2 = BackupPolicyObject.translate("JnBbpmWZ0002",
          "A NetBackup policy defines what data is to be backed up, when it is to be backed up, "
                  + "and where the data is to be stored. Policies allow you to back up a number of similar clients.");

  String WIZ_INTRO_P3 = BackupPolicyObject.translate("JnBbpmWZ0003",
          "This wizard will ask you for a minimum of information and uses mostly default settings. "
                  + "Policies can be customized using Backup Policy Management.");

  String WIZ_INTRO_TO_BEGIN = BackupPolicyObject.translate("JnBbpmWZ0004", "To begin, click Next.");

  String WIZ_FINALE_P1 = BackupPolicyObject.translate("JnBbpmWZ0101",
          "A NetBackup policy has been configured to back up files on the specified client machines "
                  + "according to the schedules described on the previous screens.");

  String WIZ_FINALE_P2 = BackupPolicyObject.translate("JnBbpmWZ0102",
          "After saving this policy, changes can be made by selecting the policy in Backup Policy Management.");

  String WIZ_FINALE_CLICK_FINISH = BackupPolicyObject.translate("JnBbpmWZ0103",
          "To save this NetBackup policy, click Finish.");

  /**
   * Used by BusinessLogicPage
   */
  String WIZ_CLASS_HEADER = BackupPolicyObject.translate("JnBbpmWZ0200", "Policy Name and Type"); // JNWZCA

  /**
   * Used by BusinessLogicPage
   */
  String WIZ_CLASS_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0201", "Specify the policy name and policy type."); // JNWZCA

  /**
   * Used by BusinessLogicPage
   */
  String WIZ_CLASS_CLASS_TYPE_DESC = BackupPolicyObject.translate("JnBbpmWZ0202",
          "The policy type determines the types of clients that can be backed "
                  + "up by this policy or the type of backups that this policy will "
                  + "perform on those clients.");

  /**
   * Used by BusinessLogicPage
   */
  String WIZ_CLASS_TIP1 = BackupPolicyObject.translate("JnBbpmWZ0203",
          "Use the \"standard\" policy type for Windows 95/98, Macintosh, "
                  + "target-based NetWare, and UNIX clients. Use the \"MS-Windows-NT\" policy "
                  + "type for Windows NT and Windows 2000 clients.");

  /**
   * Used by ClientListPage
   */
  String WIZ_CLIENT_HEADER = BackupPolicyObject.translate("JnBbpmWZ0300", "Client List"); // JNWZCL

  /**
   * Used by ClientListPage
   */
  String WIZ_CLIENT_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0301", "List all clients in this policy."); // JNWZCL

  /**
   * Used by ClientListPage
   */
  String WIZ_CLIENT_P1 = BackupPolicyObject.translate("JnBbpmWZ0302",
          "NetBackup will back up these clients according to the file list, "
                  + "schedules, and attributes for the policy. NetBackup clients "
                  + "must be in at least one policy and can be in more than one "
                  + "policy. The NetBackup server is also a client for backups.");

  /**
   * Used by ClientListPage
   */
  String WIZ_CLIENT_P2 = BackupPolicyObject.translate("JnBbpmWZ0303",
          "For easier management, fill the client list with clients that "
                  + "have similar configurations and perform the same type of work.");

  /**
   * Used by FileListPage
   */
  String WIZ_FILE_HEADER = BackupPolicyObject.translate("JnBbpmWZ0400", "Files"); // JNWZFL

  /**
   * Used by FileListPage
   */
  String WIZ_FILE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0401", "Specify the files or directories to back up.");

  /**
   * Used by FileListPage
   */
  String WIZ_FILE_P1 = BackupPolicyObject.translate("JnBbpmWZ0402",
          "The file list identifies the files and directories to be backed "
                  + "up by scheduled backups for the clients in this policy. NetBackup uses "
                  + "the same file list for all clients in the policy, but all the files "
                  + "and folders do not have to exist on all clients.");

  /**
   * Used by FileListPage
   */
  String WIZ_FILE_P2 = BackupPolicyObject.translate("JnBbpmWZ0403",
          "This file list is ignored by user directed backups because in "
                  + "those instances the user selects the files to back up.");

  /**
   * Used by ExchangeFileListPage
   */
  String WIZ_EXCHANGE_FILE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0500", // JNWZFL
          "Specify the server components to back up.");

  /**
   * Used by BackupTypePage
   */
  String WIZ_BACKUP_TYPE_HEADER = BackupPolicyObject.translate("JnBbpmWZ0600", "Backup Type"); // JNWZBT

  /**
   * Used by BackupTypePage
   */
  String WIZ_BACKUP_TYPE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0601", "Specify the types of backups."); // JNWZBT

  /**
   * Used by BackupTypePage
   */
  String WIZ_BACKUP_TYPE_FULL_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0602",
          "Unconditionally backs up all the files that are specified "
                  + "in the file list.");

  /**
   * Used by BackupTypePage
   */
  String WIZ_BACKUP_TYPE_INCR_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0603",
          "Backs up all changed files specified " + "in the file list.");

  /**
   * Used by BackupTypePage
   */
  String WIZ_BACKUP_TYPE_USER_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0604",
          "A user directed backup is not scheduled, but allows a user "
                  + "on the client machine to back up files of their choosing whenever "
                  + "this schedule allows it.");

  /**
   * Used by BackupTypePage
   */
  String WIZ_BACKUP_TYPE_DIFFERENTIAL_LABEL = BackupPolicyObject.translate("JnBbpmWZ0605",
          "Differential " + "(files changed since last full or incremental backup)");

  /**
   * Used by BackupTypePage
   */
  String WIZ_BACKUP_TYPE_CUMULATIVE_LABEL = BackupPolicyObject.translate("JnBbpmWZ0606",
          "Cumulative " + "(files changed since last full backup)");

  /**
   * Used by DBBackupTypePage to determine initiation method for scheduled
   * backups for those policies that specify a database backup.
   */
  String WIZ_DB_BACKUP_TYPE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0700", "Specify NetBackup scheduled backups.");

  String WIZ_DB_BACKUP_TYPE_SPECIFY_SCHEDULES = BackupPolicyObject.translate("JnBbpmWZ0701",
          "Specify any schedules to be initiated by the NetBackup scheduler.");

  /**
   * Tells the user the script path must be full; WIZ_DB_BACKUP_TYPE_MORE_INFO adds that the script
   * lives on the client.
   */
  String WIZ_DB_BACKUP_TYPE_SPECIFY_SCRIPT_PATH = BackupPolicyObject.translate("JnBbpmWZ0702",
          "The schedule will start a user-defined script that "
                  + "initiates a database backup. Specify the full script path.");

  String WIZ_DB_BACKUP_TYPE_MORE_INFO = BackupPolicyObject.translate("JnBbpmWZ0703",
          "When the NetBackup scheduler determines that a backup is due, "
                  + "it will start this script which must reside on the client machine.");

  /**
   * Used by RotationPage
   */
  String WIZ_ROTATION_HEADER = BackupPolicyObject.translate("JnBbpmWZ0800", "Rotation"); // JNWZRT

  /**
   * Used by RotationPage
   */
  String WIZ_ROTATION_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0801",
          "Select a frequency for scheduled backups and a time period for " + "retaining backups.");

  /**
   * Used by RotationPage
   */
  String WIZ_ROTATION_SPECIFY_FULL = BackupPolicyObject.translate("JnBbpmWZ0802", "Specify how often to start full backups.");

  /**
   * Used by RotationPage
   */
  String WIZ_ROTATION_SPECIFY_INCREMENTAL = BackupPolicyObject.translate("JnBbpmWZ0803",
          "Specify how often to start incremental backups.");

  /**
   * Used by RotationPage
   */
  String WIZ_ROTATION_SPECIFY_RETENTION = BackupPolicyObject.translate("JnBbpmWZ0804", "Specify how long to retain backups.");

  /**
   * Used by ScheduleWindowPage
   */
  String WIZ_SCHEDULE_WINDOW_HEADER = BackupPolicyObject.translate("JnBbpmWZ0900", "Start Window"); // JNWZBW

  /**
   * Used by ScheduleWindowPage
   */
  String WIZ_SCHEDULE_WINDOW_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0901",
          "Specify the time window during which backups are allowed to start.");

  /**
   * Used by ScheduleWindowPage for non-database backups
   */
  String WIZ_SCHEDULE_WINDOW_SPECIFY_SCHEDULED_WINDOW = BackupPolicyObject.translate(
          "JnBbpmWZ0902", "Specify the window for starting scheduled backups. This window " + "applies to full, incremental and "
                  + "automatic database backups. Backups may be initiated by NetBackup "
                  + "during the selected range of hours, 7 days a week. Use Backup Policy "
                  + "Management to customize these default settings.");

  /**
   * Used by ScheduleWindowPage
   */
  String WIZ_SCHEDULE_WINDOW_SPECIFY_USER_WINDOW = BackupPolicyObject.translate("JnBbpmWZ0903",
          "Specify the window for starting user directed backups. "
                  + "Users may start backups during the selected range of hours, "
                  + "7 days a week. Use Backup Policy " + "Management to customize these default settings.");

  /**
   * Used by ScheduleWindowPage
   */
  String WIZ_SCHEDULE_WINDOW_OFF_HOURS_FMT = BackupPolicyObject.translate("JnBbpmWZ0904",
          "Off hours ({0,time,HH:mm} to {1,time,HH:mm})");

  /**
   * Used by ScheduleWindowPage
   */
  String WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT = BackupPolicyObject.translate("JnBbpmWZ0905",
          "Working hours ({0,time,HH:mm} to {1,time,HH:mm})");

  /**
   * Used by ScheduleWindowPage For scheduled database backup policies which do
   * not have a working hours schedule (because they use user- defined scripts
   * to initiate scheduled backups or they only have user-directed backups
   * specified [which are not scheduled])
   */
  String WIZ_SCHEDULE_WINDOW_ALL_DAY_LABEL = BackupPolicyObject.translate("JnBbpmWZ0906", "All day");

  /**
   * Used by BMClassesWizard
   */

  String WIZ_FULL_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSfull", "Full");

  /**
   * Used by BMClassesWizard
   */

  String WIZ_DIFFERENTIAL_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSdiff", "Differential-Inc");

  /**
   * Used by BMClassesWizard
   */

  String WIZ_CUMULATIVE_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWScinc", "Cumulative-Inc");

  /**
   * Used by BMClassesWizard
   */

  String WIZ_USER_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSuser", "User");

  /**
   * Used by BPMWizard.
   */
  String GIF_PATH_BPM_WIZARD = BackupPolicyObject.translate("JnBbpmGF0000", "vrts/nbu/images/waterBackupPol.gif");
}
