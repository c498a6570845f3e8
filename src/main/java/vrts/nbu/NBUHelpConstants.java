/*
 * Declares a flat set of string constants, each named for a help topic, most followed by a boolean
 * flag whose name adds _HIDE_TOC to the string constant's name. Every one of those flags is set to
 * true. There are no methods, so callers either read the fields by qualified name or implement the
 * interface and use the names unqualified. All fields are compile-time constants, so javac copies
 * their values into each reading class, and a changed value reaches that class only when it is
 * recompiled. The pairing is by naming alone: several report keys have no flag, and
 * REPORTS_ALL_HELP_HIDE_TOC has no string partner.
 */
package vrts.nbu;

/**
 * Interface containing help constants.
 */
public interface NBUHelpConstants {

//================================ AmtrMainHelp ===============================
//ID="AmtrMainHelp"
    public static final String AMTR_MAIN_HELP = "AmtrMainHelp";
    /**
     * Nothing in the interface ties this flag to AMTR_MAIN_HELP apart from the shared prefix, so
     * renaming one of the pair leaves the other as it was and any code matching them by name
     * drifts apart.
     */
    public static final boolean  AMTR_MAIN_HELP_HIDE_TOC = true;

//================================ AMFilterHelp ==============================
//ID="AMFilterHelp"
    public static final String AM_FILTER_HELP = "AMFilterHelp";
    /**
     * The flag is a constant true, so a reader's if test on it is folded at compile time; changing
     * it to false alters behaviour only in classes that are recompiled against the new value.
     */
    public static final boolean  AM_FILTER_HELP_HIDE_TOC = true;
    
//================================ AMPreferencesHelp ==============================
//ID="AMPreferencesHelp"
    public static final String AM_PREFERENCES_HELP = "AMPreferencesHelp";
    /**
     * Field names are the upper-case, underscore form and values the camel-case form:
     * AM_PREFERENCES_HELP becomes "AMPreferencesHelp", and it is the value, not the field name,
     * that callers receive.
     */
    public static final boolean  AM_PREFERENCES_HELP_HIDE_TOC = true;

//================================ BPMAttributesHelp ==============================
//ID="BPMAttributesHelp"
    public static final String BPM_ATTRIBUTES_HELP = "BPMAttributesHelp";
    /**
     * The BPM group starts here; each BPM key keeps the BPM prefix in its value, e.g.
     * "BPMAttributesHelp", which keeps it distinct from the CB group's "CBAttributesHelp" further
     * down.
     */
    public static final boolean  BPM_ATTRIBUTES_HELP_HIDE_TOC = true;

//================================ BPMChangeHelp ===============================
//ID="BPMChangeHelp"
    public static final String BPM_CHANGES_HELP = "BPMChangeHelp";
    /**
     * The field name is plural (BPM_CHANGES_HELP) but its value is singular, "BPMChangeHelp";
     * renaming the field to match would not change the string callers get, while editing the
     * string would.
     */
    public static final boolean  BPM_CHANGES_HELP_HIDE_TOC = true;

//================================ BPMClientsChangeHelp ==============================
//ID="BPMClientsChangeHelp"
    public static final String BPM_CLIENTS_CHANGE_HELP = "BPMClientsChangeHelp";
    /**
     * "BPMClientsChangeHelp" and "BPMChangeHelp" above are separate values, so the clients-change
     * key cannot stand in for the general change key or the other way round.
     */
    public static final boolean  BPM_CLIENTS_CHANGE_HELP_HIDE_TOC = true;

//================================ BPMClientsHelp ==============================
//ID="BPMClientsHelp"
    public static final String BPM_CLIENTS_HELP = "BPMClientsHelp";
    /**
     * Three client keys exist, "BPMClientsHelp", "BPMClientsTabHelp" and "BPMClientsInstallHelp";
     * each differs only in its middle word, so a typo there yields another valid-looking key.
     */
    public static final boolean  BPM_CLIENTS_HELP_HIDE_TOC = true;

//================================ BPMClientsTabHelp ==============================
//ID="BPMClientsTabHelp"
    public static final String BPM_CLIENTS_TAB_HELP = "BPMClientsTabHelp";
    public static final boolean  BPM_CLIENTS_TAB_HELP_HIDE_TOC = true;

//================================ BPMClientsInstallHelp ==============================
//ID="BPMClientsInstallHelp"
    public static final String BPM_CLIENTS_INSTALL_HELP = "BPMClientsInstallHelp";
    /**
     * Same flag pattern as its neighbours; the value "BPMClientsInstallHelp" is distinct from both
     * the clients and clients-tab values just above it.
     */
    public static final boolean  BPM_CLIENTS_INSTALL_HELP_HIDE_TOC = true;

//================================ BPMFilesChangeHelp ==============================
//ID="BPMFilesChangeHelp"
    public static final String BPM_FILES_CHANGE_HELP = "BPMFilesChangeHelp";
    public static final boolean  BPM_FILES_CHANGE_HELP_HIDE_TOC = true;

//================================ BPMFilesHelp ==============================
//ID="BPMFilesHelp"
    public static final String BPM_FILES_HELP = "BPMFilesHelp";
    /**
     * Files keys mirror the clients keys: a change key, a plain key and a tab key, each with its
     * own true flag.
     */
    public static final boolean  BPM_FILES_HELP_HIDE_TOC = true;

//================================ BPMFilesTabHelp ==============================
//ID="BPMFilesTabHelp"
    public static final String BPM_FILES_TAB_HELP = "BPMFilesTabHelp";
    public static final boolean  BPM_FILES_TAB_HELP_HIDE_TOC = true;

//================================ BPMFrozenImageClientConfigHelp ==============================
//ID="BPMFrozenImageClientConfigHelp"
    public static final String BPM_FROZEN_IMAGE_CLIENT_CONFIG_HELP = "BPMFrozenImageClientConfigHelp";
    /**
     * The longest BPM value, "BPMFrozenImageClientConfigHelp", follows the same rule of joining
     * the field's words in camel case with the Help suffix.
     */
    public static final boolean  BPM_FROZEN_IMAGE_CLIENT_CONFIG_HELP_HIDE_TOC = true;

//================================ BPMMainHelp ===============================
//ID="BPMMainHelp"
    public static final String BPM_MAIN_HELP = "BPMMainHelp";
    /**
     * The main BPM key sits between the frozen-image and schedules keys; ordering in the interface
     * carries no meaning, as each field stands alone.
     */
    public static final boolean  BPM_MAIN_HELP_HIDE_TOC = true;
//================================ BPMSchedulesHelp ===============================
//ID="BPMSchedulesHelp"
    public static final String BPM_SCHEDULES_HELP = "BPMSchedulesHelp";
    public static final boolean  BPM_SCHEDULES_HELP_HIDE_TOC = true;

//================================ BPMSchedulesStartWindowHelp ===============================
//ID="BPMSchedulesStartWindowHelp"
    public static final String BPM_SCHEDULES_START_WINDOW_HELP = "BPMSchedulesStartWindowHelp";
    /**
     * The four schedule keys (plain, start window, exclude, calendar) share the "BPMSchedules"
     * start; only the suffix tells them apart.
     */
    public static final boolean  BPM_SCHEDULES_START_WINDOW_HELP_HIDE_TOC = true;

//================================ BPMSchedulesExcludeHelp ===============================
//ID="BPMSchedulesExcludeHelp"
    public static final String BPM_SCHEDULES_EXCLUDE_HELP = "BPMSchedulesExcludeHelp";
    public static final boolean  BPM_SCHEDULES_EXCLUDE_HELP_HIDE_TOC = true;

//================================ BPMSchedulesCalendarHelp ===============================
//ID="BPMSchedulesCalendarHelp"
    public static final String BPM_SCHEDULES_CALENDAR_HELP = "BPMSchedulesCalendarHelp";
    public static final boolean  BPM_SCHEDULES_CALENDAR_HELP_HIDE_TOC = true;

//================================ BPMSchedulesTabHelp ==============================
//ID="BPMSchedulesTabHelp"
    public static final String BPM_SCHEDULES_TAB_HELP = "BPMSchedulesTabHelp";
    /**
     * "BPMSchedulesTabHelp" uses the plural Schedules, while the attributes key below uses the
     * singular "BPMScheduleAttributesHelp"; the two spellings are different strings.
     */
    public static final boolean  BPM_SCHEDULES_TAB_HELP_HIDE_TOC = true;
    
//================================ BPMScheduleAttributesHelp ==============================
//ID="BPMScheduleAttributesHelp"
    public static final String BPM_SCHEDULE_ATTRIBUTES_HELP = "BPMScheduleAttributesHelp";
    public static final boolean  BPM_SCHEDULE_ATTRIBUTES_HELP_HIDE_TOC = true;

//================================ BPMTapeTwinHelp ==============================
//ID="BPMTapeTwinHelp"
    public static final String BPM_TAPE_TWIN_HELP = "BPMTapeTwinHelp";
    /**
     * Last of the BPM group; its value "BPMTapeTwinHelp" follows the usual camel-case pattern.
     */
    public static final boolean  BPM_TAPE_TWIN_HELP_HIDE_TOC = true;
    
//================================ CBAttributesHelp ===============================
//ID="CBAttributesHelp"
    public static final String CB_ATTRIBUTES_HELP = "CBAttributesHelp";
    /**
     * The CB group reuses word endings from the BPM group (Attributes, Files, Main, Schedules), so
     * the CB or BPM prefix is the only thing separating, for example, "CBFilesHelp" from
     * "BPMFilesHelp".
     */
    public static final boolean  CB_ATTRIBUTES_HELP_HIDE_TOC = true;

//================================ CBFilesHelp ===============================
//ID="CBFilesHelp"
    public static final String CB_FILES_HELP = "CBFilesHelp";
    public static final boolean  CB_FILES_HELP_HIDE_TOC = true;

//================================ CBMainHelp ===============================
//ID="CBMainHelp"
    public static final String CB_MAIN_HELP = "CBMainHelp";
    public static final boolean  CB_MAIN_HELP_HIDE_TOC = true;
    
//================================ CBSchedulesHelp ===============================
//ID="CBSchedulesHelp"
    public static final String CB_SCHEDULES_HELP = "CBSchedulesHelp";
    public static final boolean  CB_SCHEDULES_HELP_HIDE_TOC = true;

//================================ CBWizMediaHelp ===============================
//ID="CBWizMediaHelp"
    public static final String CB_WIZ_MEDIA_HELP = "CBWizMediaHelp";
    /**
     * The two CB wizard keys put "Wiz" in the value, "CBWizMediaHelp" and "CBWizScheduleHelp"; the
     * wizard schedule key uses the singular form.
     */
    public static final boolean  CB_WIZ_MEDIA_HELP_HIDE_TOC = true;
    
//================================ CBWizScheduleHelp ===============================
//ID="CBWizScheduleHelp"
    public static final String CB_WIZ_SCHEDULE_HELP = "CBWizScheduleHelp";
    public static final boolean  CB_WIZ_SCHEDULE_HELP_HIDE_TOC = true;    

//================================ CLIENT_PROP_CLIENT_NAME ===============================
//ID="ClientPropClientName"
    public static final String CLIENT_PROP_CLIENT_NAME = "ClientPropClientName";
    /**
     * From here the field names drop the _HELP suffix and the values drop "Help":
     * CLIENT_PROP_CLIENT_NAME maps to "ClientPropClientName".
     */
    public static final boolean  CLIENT_PROP_CLIENT_NAME_HIDE_TOC = true;
    
//================================ CLIENT_PROP_CLIENT_SETTING_UNIX ===============================
//ID="ClientPropClientSettingUnix"
    public static final String CLIENT_PROP_CLIENT_SETTING_UNIX = "ClientPropClientSettingUnix";
    public static final boolean  CLIENT_PROP_CLIENT_SETTING_UNIX_HIDE_TOC = true;

//================================ CLIENT_PROP_CLIENT_SETTING_WIN ===============================
//ID="ClientPropClientSettingWin"
    public static final String CLIENT_PROP_CLIENT_SETTING_WIN = "ClientPropClientSettingWin";
    /**
     * The Unix and Windows client-setting keys differ only in their last word, "Unix" against
     * "Win".
     */
    public static final boolean  CLIENT_PROP_CLIENT_SETTING_WIN_HIDE_TOC = true;
    
//================================ CLIENT_PROP_ENCRYPTION =========================================
//ID="ClientPropEncryption"
    public static final String CLIENT_PROP_ENCRYPTION = "ClientPropEncryption";
    public static final boolean  CLIENT_PROP_ENCRYPTION_HIDE_TOC = true;
    
//================================ CLIENT_PROP_EXCHANGE =========================================
//ID="ClientPropExchange"
    public static final String CLIENT_PROP_EXCHANGE = "ClientPropExchange";
    public static final boolean  CLIENT_PROP_EXCHANGE_HIDE_TOC = true;
    
//================================ CLIENT_PROP_GENERAL =========================================
//ID="ClientPropGeneral"
    public static final String CLIENT_PROP_GENERAL = "ClientPropGeneral";
    public static final boolean  CLIENT_PROP_GENERAL_HIDE_TOC = true;
    
//================================ CLIENT_PROP_INCLUDE_EXCLUDE =========================================
//ID="ClientPropIncludeExclude"
    public static final String CLIENT_PROP_INCLUDE_EXCLUDE = "ClientPropIncludeExclude";
    public static final boolean  CLIENT_PROP_INCLUDE_EXCLUDE_HIDE_TOC = true;
    
//================================ CLIENT_PROP_LOTUS_NOTES =========================================
//ID="ClientPropLotusNotes"
    public static final String CLIENT_PROP_LOTUS_NOTES = "ClientPropLotusNotes";
    public static final boolean  CLIENT_PROP_LOTUS_NOTES_HIDE_TOC = true;
    
//================================ CLIENT_PROP_NOVELL =========================================
//ID="ClientPropClientSettingNovell"
    public static final String CLIENT_PROP_NOVELL = "ClientPropClientSettingNovell";
    /**
     * The field is CLIENT_PROP_NOVELL, yet its value is "ClientPropClientSettingNovell", matching
     * the client-setting form of the Unix and Windows keys rather than the field name.
     */
    public static final boolean  CLIENT_PROP_NOVELL_HIDE_TOC = true;

//================================ CLIENT_PROP_PORT_RANGES =========================================
//ID="ClientPropPortRanges"
    public static final String CLIENT_PROP_PORT_RANGES = "ClientPropPortRanges";
    public static final boolean  CLIENT_PROP_PORT_RANGES_HIDE_TOC = true;

//================================ CLIENT_PROP_TIMEOUTS =========================================
//ID="ClientPropTimeouts"
    public static final String CLIENT_PROP_TIMEOUTS = "ClientPropTimeouts";
    public static final boolean  CLIENT_PROP_TIMEOUTS_HIDE_TOC = true;

//================================ CLIENT_PROP_UNIVERSAL =========================================
//ID="ClientPropUniversal"
    public static final String CLIENT_PROP_UNIVERSAL = "ClientPropUniversal";
    /**
     * The flag keeps the same prefix as CLIENT_PROP_UNIVERSAL; like every client-property flag it
     * is true.
     */
    public static final boolean  CLIENT_PROP_UNIVERSAL_HIDE_TOC = true;

//================================ CLIENT_PROP_UNIX_BUSY_FILE =========================================
//ID="ClientPropUnixBusyFile"
    public static final String CLIENT_PROP_UNIX_BUSY_FILE = "ClientPropUnixBusyFile";
    public static final boolean  CLIENT_PROP_UNIX_BUSY_FILE_HIDE_TOC = true;

//================================ CLIENT_PROP_WIN_NETWORK =========================================
//ID="ClientPropWinNetwork"
    public static final String CLIENT_PROP_WIN_NETWORK = "ClientPropWinNetwork";
    public static final boolean  CLIENT_PROP_WIN_NETWORK_HIDE_TOC = true;

//================================ CLIENT_PROP_WIN_OTM ====================================
//ID="ClientPropWinOTM"
    public static final String CLIENT_PROP_WIN_OTM = "ClientPropWinOTM";
    /**
     * The value keeps "OTM" in upper case, "ClientPropWinOTM"; being a Java string it is compared
     * case-sensitively, so "ClientPropWinOtm" would be a different key.
     */
    public static final boolean  CLIENT_PROP_WIN_OTM_HIDE_TOC = true;

//================================ CLIENT_PROP_WIN_TROUBLESHOOTING ====================================
//ID="ClientPropWinTroubleshooting"
    public static final String CLIENT_PROP_WIN_TROUBLESHOOTING = "ClientPropWinTroubleshooting";
    /**
     * Last of the client-property group; the Windows entries share the "ClientPropWin" start,
     * followed by Network, OTM or Troubleshooting.
     */
    public static final boolean  CLIENT_PROP_WIN_TROUBLESHOOTING_HIDE_TOC = true;
    
//================================ DMMainHelp ===============================
//ID="DMMainHelp"
    public static final String DM_MAIN_HELP = "DMMainHelp";
    public static final boolean  DM_MAIN_HELP_HIDE_TOC = true;

//================================ DMPreferencesHelp ==============================
//ID="DMPreferencesHelp"
    public static final String DM_PREFERENCES_HELP = "DMPreferencesHelp";
    /**
     * DM keys repeat the AM layout, a main key and a preferences key, each with its own flag.
     */
    public static final boolean  DM_PREFERENCES_HELP_HIDE_TOC = true;

//================================ ImageDupHelp ===============================
//ID="ImageDupHelp"
    public static final String IMAGE_DUP_HELP = "ImageDupHelp";
    public static final boolean  IMAGE_DUP_HELP_HIDE_TOC = true;

//================================ ImageDupResultsHelp ===============================
//ID="ImageDupResultsHelp"
    public static final String IMAGE_DUP_RESULTS_HELP = "ImageDupResultsHelp";
    /**
     * The duplication pair is a base key and a results key, "ImageDupHelp" and
     * "ImageDupResultsHelp"; the import and verify pairs below follow the same shape.
     */
    public static final boolean  IMAGE_DUP_RESULTS_HELP_HIDE_TOC = true;
    
//================================ ImageImportHelp ===============================
//ID="ImageImportHelp"
    public static final String IMAGE_IMPORT_HELP = "ImageImportHelp";
    public static final boolean  IMAGE_IMPORT_HELP_HIDE_TOC = true;

//================================ ImageImportResults ===============================
//ID="ImageImportResults"
    public static final String IMAGE_IMPORT_RESULTS_HELP = "ImageImportResults";
    /**
     * The import-results value is "ImageImportResults", with no Help suffix, unlike the duplicate
     * and verify results values, so building it by appending "Help" would give a different string.
     */
    public static final boolean  IMAGE_IMPORT_RESULTS_HELP_HIDE_TOC = true;
    
//================================ ImageVerifyHelp ===============================
//ID="ImageVerifyHelp"
    public static final String IMAGE_VERIFY_HELP = "ImageVerifyHelp";
    public static final boolean  IMAGE_VERIFY_HELP_HIDE_TOC = true;

//================================ ImageVerifyResultsHelp ===============================
//ID="ImageVerifyResultsHelp"
    public static final String IMAGE_VERIFY_RESULTS_HELP = "ImageVerifyResultsHelp";
    /**
     * Verify results complete the three image pairs; all six image flags are true.
     */
    public static final boolean  IMAGE_VERIFY_RESULTS_HELP_HIDE_TOC = true;
    
//================================ NBUMainHelp ===============================
//ID="NBUMainHelp"
    public static final String NB_MAIN_HELP = "NBUMainHelp";
    /**
     * The field is NB_MAIN_HELP, but its value begins "NBU", "NBUMainHelp"; the prefixes of field
     * and value differ.
     */
    public static final boolean  NB_MAIN_HELP_HIDE_TOC = true;

//================================ BARMainHelp ===============================
//ID="BARMainHelp"
    public static final String JBP_MAIN_HELP = "BARMainHelp";
    /**
     * JBP_MAIN_HELP holds "BARMainHelp"; field prefix and value prefix differ here too, so
     * searching for one will not find the other.
     */
    public static final boolean  JBP_MAIN_HELP_HIDE_TOC = true;
    
    //                     Main Menu contents
//================================ HELP ===============================
//ID="Help"
    public static final String MAIN_HELP = "Help";
    /**
     * MAIN_HELP holds the shortest value, "Help", which is also the suffix of most other values;
     * code testing whether a key ends with "Help" would match this key as well.
     */
    public static final boolean  MAIN_HELP_HIDE_TOC = true;
//================================ LoginHelp ===============================
//ID="LoginHelp"
    public static final String LOGIN_HELP = "LoginHelp";
    /**
     * The login key and flag follow the usual pattern.
     */
    public static final boolean  LOGIN_HELP_HIDE_TOC = true;

//======================== Media Manager Wizards ========================
//================================ MMMHDwizHelp ===============================
    public static final String MM_MHDRIVE_WIZ_HELP = "MMMHDwizHelp";
    /**
     * The device wizard keys from here on carry no ID marker line; the string value itself is
     * still the key, e.g. "MMMHDwizHelp".
     */
    public static final boolean  MM_MHDRIVE_WIZ_HELP_HIDE_TOC = true;
    //================================ MMDevWizDiskStunit==============================
    public static final String MM_DEVCONF_STOUNIT_HELP = "MMDevWizDiskStunit";
    /**
     * Some wizard values drop the Help suffix, "MMDevWizDiskStunit", "MMDevWizHosts" and
     * "MMDevWizReview", while "MMDevWizTreeHelp" and "MMDevWizGDBHostHelp" keep it.
     */
    public static final boolean  MM_DEVCONF_STOUNIT_HELP_HIDE_TOC = true;
    //================================ MMDevWizHosts ==============================
    public static final String MM_DEVCONF_DEVHOSTS_WIZ_HELP = "MMDevWizHosts";
    public static final boolean  MM_DEVCONF_DEVHOSTS_WIZ_HELP_HIDE_TOC = true;
    //================================ MMDevWizTreeHelp ===============================
    public static final String MM_DEVCONF_TREE_WIZ_HELP = "MMDevWizTreeHelp";
    public static final boolean  MM_DEVCONF_TREE_WIZ_HELP_HIDE_TOC = true;
    //================================ MMDevWizReview ==============================
    public static final String MM_DEVCONF_REVIEW_WIZ_HELP = "MMDevWizReview";
    public static final boolean  MM_DEVCONF_REVIEW_WIZ_HELP_HIDE_TOC = true;
    //================================ MMDevWizGDBHostHelp ===============================
    public static final String MM_DEVCONF_GDB_WIZ_HELP = "MMDevWizGDBHostHelp";
    /**
     * Last of the device wizard group; the value "MMDevWizGDBHostHelp" keeps its upper-case run
     * intact.
     */
    public static final boolean  MM_DEVCONF_GDB_WIZ_HELP_HIDE_TOC = true;
    //     Master Help Set contents
//================================ MMMCwizSupDevHelp ===============================
//ID="MMMCwizSupDevHelp"
    public static final String MM_VOLCONF_SUP_DEV_WIZ_HELP = "MMMCwizSupDevHelp";
    /**
     * The field says VOLCONF, yet the value is "MMMCwizSupDevHelp"; the field name does not appear
     * in the string.
     */
    public static final boolean  MM_VOLCONF_SUP_DEV_WIZ_HELP_HIDE_TOC = true;

//================================ MMBarCodeRuleHelp ============================
//ID="MMBarCodeRuleHelp"
    public static final String MM_BARCODE_RULE_HELP = "MMBarCodeRuleHelp";
    public static final boolean  MM_BARCODE_RULE_HELP_HIDE_TOC = true;

//================================ MMMHDcrlHelp ===============================
//ID="MMMHDcrlHelp"
    public static final String MM_CRAWLER_HELP = "MMMHDcrlHelp";
    /**
     * The value "MMMHDcrlHelp" shares the "MMMHD" start with the wizard value "MMMHDwizHelp" yet
     * is a separate key.
     */
    public static final boolean  MM_CRAWLER_HELP_HIDE_TOC = true;

//================================ MMDriveNewHelp ===============================
//ID="MMDriveNewHelp"
    public static final String MM_DRIVE_NEW_HELP = "MMDriveNewHelp";
    public static final boolean  MM_DRIVE_NEW_HELP_HIDE_TOC = true;
    
//================================= MMDriveUpdateHelp ===========================
//ID="MMDriveUpdateHelp"
    public static final String MM_DRIVE_CHANGE_HELP = "MMDriveUpdateHelp";
    /**
     * The field says CHANGE, but the value says Update, "MMDriveUpdateHelp", which pairs with the
     * new-drive key "MMDriveNewHelp" above.
     */
    public static final boolean  MM_DRIVE_CHANGE_HELP_HIDE_TOC = true;
    
//================================ MMInventoryHelp ===============================
//ID="MMInventoryHelp"
    public static final String MM_INVENTORY_HELP = "MMInventoryHelp";
    public static final boolean  MM_INVENTORY_HELP_HIDE_TOC = true;
    
//================================ MMMainHelp ===============================
//ID="MMMainHelp"
    public static final String MM_MAIN_HELP = "MMMainHelp";
    public static final boolean  MM_MAIN_HELP_HIDE_TOC = true;

//================================ MMMappingsHelp ===============================
//ID="MMMappingsHelp"
    public static final String MM_MAPPINGS_HELP = "MMMappingsHelp";
    public static final boolean  MM_MAPPINGS_HELP_HIDE_TOC = true;

//============================Media Manager Preferences Dialog===================
//ID="MMPreferencesHelp"
    public static final String MM_PREFERENCES_HELP = "MMPreferencesHelp";
    public static final boolean  MM_PREFERENCES_HELP_HIDE_TOC = true;

//====================== Media Manager Update Dialog =============================
//================================ MMRobotUpdateHelp ==============================
//ID="MMRobotUpdateHelp"
    public static final String MM_ROBOT_UPDATE_HELP = "MMRobotUpdateHelp";
    /**
     * The robot-update key belongs to the update-dialog block together with the media and
     * update-options keys below.
     */
    public static final boolean  MM_ROBOT_UPDATE_HELP_HIDE_TOC = true;

//================================ MMMediaIDTabHelp ===============================
//ID="MMMediaIDTabHelp"
    public static final String MM_MEDIA_GEN_HELP = "MMMediaIDTabHelp";
    /**
     * MM_MEDIA_GEN_HELP holds "MMMediaIDTabHelp"; the word GEN in the field name appears nowhere
     * in the value.
     */
    public static final boolean  MM_MEDIA_GEN_HELP_HIDE_TOC = true;

//================================ MMUpdateOptionsHelp ===============================
//ID="MMUpdateOptionsHelp"
    public static final String MM_UPDATE_OPTIONS_HELP = "MMUpdateOptionsHelp";
    public static final boolean  MM_UPDATE_OPTIONS_HELP_HIDE_TOC = true;

// MediaManagement

//================================ MMMediaDeviceMainHelp ===============================
//ID="MMMediaDeviceMainHelp"
    public static final String MEDIAMGMT_MAIN_HELP = "MMMediaDeviceMainHelp";
    /**
     * MEDIAMGMT_MAIN_HELP holds "MMMediaDeviceMainHelp", a different string from the media and
     * devices main keys that follow.
     */
    public static final boolean  MEDIAMGMT_MAIN_HELP_HIDE_TOC = true;

//================================ MMMediaMainHelp ===============================
//ID="MMMediaMainHelp"
    public static final String MEDIA_MAIN_HELP = "MMMediaMainHelp";
    public static final boolean  MEDIA_MAIN_HELP_HIDE_TOC = true;

//================================ MMDevicesMainHelp ===============================
//ID="MMDevicesMainHelp"
    public static final String DEVICES_MAIN_HELP = "MMDevicesMainHelp";
    /**
     * The three media-management main keys, "MMMediaDeviceMainHelp", "MMMediaMainHelp" and
     * "MMDevicesMainHelp", differ only in their middle words.
     */
    public static final boolean  DEVICES_MAIN_HELP_HIDE_TOC = true;

//================================ MMDriveCleaningHelp ===============================
//ID="MMDriveCleaningHelp"
    public static final String MM_DRIVE_CLEANING_HELP = "MMDriveCleaningHelp";
    /**
     * The drive-cleaning key closes the media-management block and follows the usual pairing.
     */
    public static final boolean  MM_DRIVE_CLEANING_HELP_HIDE_TOC = true;

// Reports

//================================ Reports All Help ===============================
    public static final boolean  REPORTS_ALL_HELP_HIDE_TOC = true;

//================================ ReportsAllLogEntriesHelp ===============================
//ID="ReportsAllLogEntriesHelp"
    public static final String REPORTS_ALLLOGENTRIES_HELP = "ReportsAllLogEntriesHelp";
    
//================================ ReportsClientBackupsHelp ===============================
//ID="ReportsClientBackupsHelp"
    public static final String REPORTS_CLIENTBACKUPS_HELP = "ReportsClientBackupsHelp";
    
//================================ ReportsCriteriaHelp ===============================
    public static final String REPORTS_CRITERIA_HELP = "ReportsCriteriaHelp";
    /**
     * Among the report keys only criteria, main and preferences have a flag; the remaining report
     * keys stand alone as strings.
     */
    public static final boolean  REPORTS_CRITERIA_HELP_HIDE_TOC = true;

//================================ ReportsImagesOnMediaHelp ===============================
//ID="ReportsImagesOnMediaHelp"
    public static final String REPORTS_IMAGESONMEDIA_HELP = "ReportsImagesOnMediaHelp";

//================================ ReportsMainHelp ===============================
    public static final String REPORTS_MAIN_HELP = "ReportsMainHelp";
    /**
     * The main report key and its flag; the flag is true like the others.
     */
    public static final boolean  REPORTS_MAIN_HELP_HIDE_TOC = true;
    
//================================ ReportsMediaContentsHelp ===============================
//ID="ReportsMediaContentsHelp"
    public static final String REPORTS_MEDIACONTENTS_HELP = "ReportsMediaContentsHelp";
    
//================================ ReportsMediaListsHelp ===============================
//ID="ReportsMediaListsHelp"
    public static final String REPORTS_MEDIALISTS_HELP = "ReportsMediaListsHelp";
    
//================================ ReportsMediaLogsHelp ===============================
//ID="ReportsMediaLogsHelp"
    public static final String REPORTS_MEDIALOGS_HELP = "ReportsMediaLogsHelp";
    
//================================ ReportsMediaSummaryHelp ===============================
//ID="ReportsMediaSummaryHelp"
    public static final String REPORTS_MEDIASUMMARY_HELP = "ReportsMediaSummaryHelp";
    
//================================ ReportsMediaWrittenHelp ===============================
//ID="ReportsMediaWrittenHelp"
    public static final String REPORTS_MEDIAWRITTEN_HELP = "ReportsMediaWrittenHelp";

//================================ ReportsPreferencesHelp ==============================
//ID="ReportsPreferencesHelp"
    public static final String REPORTS_PREFERENCES_HELP = "ReportsPreferencesHelp";
    /**
     * The preferences report key is paired with a flag, while the problems and status keys below
     * are not.
     */
    public static final boolean  REPORTS_PREFERENCES_HELP_HIDE_TOC = true;

//================================ ReportsProblemsHelp ===============================
//ID="ReportsProblemsHelp"
    public static final String REPORTS_PROBLEMS_HELP = "ReportsProblemsHelp";
    
//================================ ReportsStatusofBackupsHelp ===============================
//ID="ReportsStatusofBackupsHelp"
    public static final String REPORTS_STATUSOFBACKUPS_HELP = "ReportsStatusofBackupsHelp";

// Host Properties

//================================ HostMainHelp ===============================
//ID="HostMainHelp"
    public static final String HOST_PROPERTIES_MAIN_HELP = "HostMainHelp";
    /**
     * Four host keys cover the main, master, media and client views, each value ending in
     * "MainHelp".
     */
    public static final boolean  HOST_PROPERTIES_MAIN_HELP_HIDE_TOC = true;

//================================ HostMasterMainHelp ===============================
//ID="HostMasterMainHelp"
    public static final String HOST_PROPERTIES_MASTER_MAIN_HELP = "HostMasterMainHelp";
    public static final boolean  HOST_PROPERTIES_MASTER_MAIN_HELP_HIDE_TOC = true;

//================================ HostMediaMainHelp ===============================
//ID="HostMediaMainHelp"
    public static final String HOST_PROPERTIES_MEDIA_MAIN_HELP = "HostMediaMainHelp";
    public static final boolean  HOST_PROPERTIES_MEDIA_MAIN_HELP_HIDE_TOC = true;

//================================ HostClientMainHelp ===============================
//ID="HostClientMainHelp"
    public static final String HOST_PROPERTIES_CLIENT_MAIN_HELP = "HostClientMainHelp";
    /**
     * The client host key closes the host group; all four host flags are true.
     */
    public static final boolean  HOST_PROPERTIES_CLIENT_MAIN_HELP_HIDE_TOC = true;

//================================ Server Properties - Server ===============================

//================================ ServerPropAuthorization ===============================
//ID="ServerPropAuthorization"
    public static final String SERVER_PROP_AUTHORIZATION = "ServerPropAuthorization";
    /**
     * Server-property keys drop the Help suffix in both field and value, as in
     * "ServerPropAuthorization".
     */
    public static final boolean  SERVER_PROP_AUTHORIZATION_HIDE_TOC = true;
    
//================================ ServerPropBandwidth ===============================
//ID="ServerPropBandwidth"
    public static final String SERVER_PROP_BANDWIDTH = "ServerPropBandwidth";
    public static final boolean  SERVER_PROP_BANDWIDTH_HIDE_TOC = true;

//================================ ServerPropClientAttr ===============================
//ID="ServerPropClientAttr"
    public static final String SERVER_PROP_CLIENT_ATTR = "ServerPropClientAttr";
    public static final boolean  SERVER_PROP_CLIENT_ATTR_HIDE_TOC = true;
    
//================================ ServerPropFirewall ===============================
//ID="ServerPropFirewall"
    public static final String SERVER_PROP_FIREWALL = "ServerPropFirewall";
    /**
     * This flag's name inserts _ATTR after SERVER_PROP_FIREWALL, so the flag cannot be found just
     * by adding _HIDE_TOC to the string constant's name.
     */
    public static final boolean  SERVER_PROP_FIREWALL_ATTR_HIDE_TOC = true;
    
//================================ ServerPropGDM ===============================
//ID="ServerPropGDM"
    public static final String SERVER_PROP_GDM = "ServerPropGDM";
    /**
     * Like the firewall flag, this one inserts _ATTR after SERVER_PROP_GDM before the _HIDE_TOC
     * suffix.
     */
    public static final boolean  SERVER_PROP_GDM_ATTR_HIDE_TOC = true;
    
//================================ ServerPropGeneralProperties ===============================
//ID="ServerPropGeneralProperties"
    public static final String SERVER_PROP_GENERAL_PROPERTIES = "ServerPropGeneralProperties";
    public static final boolean  SERVER_PROP_GENERAL_PROPERTIES_HIDE_TOC = true;
    
//================================ ServerPropGeneralServer ===============================
//ID="ServerPropGeneralServer"
    public static final String SERVER_PROP_GENERAL_SERVER = "ServerPropGeneralServer";
    /**
     * "ServerPropGeneralServer" and "ServerPropGeneralProperties" are distinct values despite the
     * shared "ServerPropGeneral" start.
     */
    public static final boolean  SERVER_PROP_GENERAL_SERVER_HIDE_TOC = true;
    
//================================ ServerPropGlobalAttr ===============================
//ID="ServerPropGlobalAttr"
    public static final String SERVER_PROP_GLOBAL_ATTR = "ServerPropGlobalAttr";
    public static final boolean  SERVER_PROP_GLOBAL_ATTR_HIDE_TOC = true;
    
//================================ ServerPropLogging ===============================
//ID="ServerPropLogging"
    public static final String SERVER_PROP_LOGGING = "ServerPropLogging";
    public static final boolean  SERVER_PROP_LOGGING_HIDE_TOC = true;

//================================ ServerPropMedia ===============================
//ID="ServerPropMedia"
    public static final String SERVER_PROP_MEDIA = "ServerPropMedia";
    public static final boolean  SERVER_PROP_MEDIA_HIDE_TOC = true;
    
//================================ ServerPropRestoreFailover ===============================
//ID="ServerPropRestoreFailover"
    public static final String SERVER_PROP_RESTORE_FAILOVER = "ServerPropRestoreFailover";
    /**
     * The value reads "ServerPropRestoreFailover", spelling the words out in the same camel-case
     * order as the field.
     */
    public static final boolean  SERVER_PROP_RESTORE_FAILOVER_HIDE_TOC = true;

//================================ ServerPropRetention ===============================
//ID="ServerPropRetention"
    public static final String SERVER_PROP_RETENTION = "ServerPropRetention";
    public static final boolean  SERVER_PROP_RETENTION_HIDE_TOC = true;
    
//================================ ServerPropServers ===============================
//ID="ServerPropServers"
    public static final String SERVER_PROP_SERVERS = "ServerPropServers";
    public static final boolean  SERVER_PROP_SERVERS_HIDE_TOC = true;
    
//================================ ServerPropUnixServer ===============================
//ID="ServerPropUnixServer"
    public static final String SERVER_PROP_UNIX_SERVER = "ServerPropUnixServer";
    /**
     * The Unix server key closes the server-property block.
     */
    public static final boolean  SERVER_PROP_UNIX_SERVER_HIDE_TOC = true;

//=================================SU_*================================================

//================================ SUCopyHelp =========================================
//ID="SUCopyHelp"
	public static final String SU_COPY_HELP = "SUCopyHelp";
	/**
	 * The SU keys go back to the Help suffix in both field and value, "SUCopyHelp".
	 */
	public static final boolean SU_COPY_HELP_HIDE_TOC = true;

//================================ SUChangeHelp =========================================
//ID="SUChangeHelp"
	public static final String SU_CHANGE_HELP = "SUChangeHelp";
	public static final boolean SU_CHANGE_HELP_HIDE_TOC = true;
//================================ SUDiskHelp =========================================
//ID="SUDiskHelp"
	public static final String SU_DISK_HELP = "SUDiskHelp";
	public static final boolean SU_DISK_HELP_HIDE_TOC = true;
	/**
	 * Unlike its neighbours, this pair has no ID marker line above it; the string value itself is
	 * still the key.
	 */
	public static final String SU_GENERAL_HELP = "SUGeneralHelp";
	/**
	 * The general flag follows the same true setting as the SU flags around it.
	 */
	public static final boolean SU_GENERAL_HELP_HIDE_TOC = true;

//================================ SUGroupMainHelp =========================================
//ID="SUGroupMainHelp"
	public static final String SU_GROUP_MAIN_HELP = "SUGroupMainHelp";
	/**
	 * The group keys come as main, new and change, each value starting "SUGroup", so they are
	 * distinct from the plain "SUNewHelp" key below.
	 */
	public static final boolean SU_GROUP_MAIN_HELP_HIDE_TOC = true;

//================================ SUGroupNewHelp =========================================
//ID="SUGroupNewHelp"
	public static final String SU_GROUP_NEW_HELP = "SUGroupNewHelp";
	public static final boolean SU_GROUP_NEW_HELP_HIDE_TOC = true;
    //================================ SUGroupChangeHelp =========================================
    //ID="SUGroupChangeHelp"
    public static final String SU_GROUP_CHANGE_HELP = "SUGroupChangeHelp";
    /**
     * The group-change flag is true; its indentation differs from the lines around it but has no
     * effect on the value.
     */
    public static final boolean SU_GROUP_CHANGE_HELP_HIDE_TOC = true;
//================================ SUMainHelp =========================================
//ID="SUMainHelp"
	public static final String SU_MAIN_HELP = "SUMainHelp";
	public static final boolean SU_MAIN_HELP_HIDE_TOC = true;

//================================ SUMediaHelp =========================================
//ID="SUMediaHelp"
	public static final String SU_MEDIA_HELP = "SUMediaHelp";
	public static final boolean SU_MEDIA_HELP_HIDE_TOC = true;

//================================ SUNDMPHelp =========================================
//ID="SUNDMPHelp"
	public static final String SU_NDMP_HELP = "SUNDMPHelp";
	public static final boolean SU_NDMP_HELP_HIDE_TOC = true;

//================================ SUNewHelp =========================================
//ID="SUNewHelp"
	public static final String SU_NEW_HELP = "SUNewHelp";
	/**
	 * "SUNewHelp" and "SUGroupNewHelp" are separate values, so the plain new key and the group new
	 * key cannot be swapped.
	 */
	public static final boolean SU_NEW_HELP_HIDE_TOC = true;
//================================ SystemGlobalHelp =========================================
//ID="SystemGlobalHelp"
	public static final String SYSTEM_GLOBAL_HELP = "SystemGlobalHelp";
	public static final boolean SYSTEM_GLOBAL_HELP_HIDE_TOC = true;

//================================ SystemRetentionHelp =========================================
//ID="SystemRetentionHelp"
	public static final String SYSTEM_RETENTION_HELP = "SystemRetentionHelp";
	/**
	 * The system retention key is a different string from "ServerPropRetention", even though both
	 * concern retention.
	 */
	public static final boolean SYSTEM_RETENTION_HELP_HIDE_TOC = true;

//============================ Vault =========================================
	public static final String VAULT_DUPLICATION_HELP = "VaultDuplicationHelp";
    /**
     * The first vault keys keep the camel-case Help form; the ones below switch to an upper-case,
     * underscore-separated form.
     */
    public static final boolean VAULT_DUPLICATION_HELP_HIDE_TOC = true;

    /**
     * "VaultProfileHelp" is a different string from "HVIDD_NEW_PROFILE" and "HVIDD_COPY_PROFILE",
     * so the profile, new-profile and copy-profile keys stay separate.
     */
    public static final String VAULT_PROFILE_HELP = "VaultProfileHelp";
    public static final boolean VAULT_PROFILE_HELP_HIDE_TOC = true;


	/**
	 * From here the vault values take the "HVIDD_" form, and the field name no longer matches the
	 * value: VAULT_NEW_ROBOT_HELP holds "HVIDD_ROBOT".
	 */
	public static final String VAULT_NEW_ROBOT_HELP = "HVIDD_ROBOT";
    public static final boolean VAULT_NEW_ROBOT_HELP_HIDE_TOC = true;
    
   	/**
   	 * The field mentions NEW, but the value "HVIDD_VAULT" carries no such word.
   	 */
   	public static final String VAULT_NEW_VAULT_HELP = "HVIDD_VAULT";
   	public static final boolean VAULT_NEW_VAULT_HELP_HIDE_TOC = true;
   	    	
   	public static final String VAULT_NEW_PROFILE_HELP = "HVIDD_NEW_PROFILE";
   	public static final boolean VAULT_NEW_PROFILE_HELP_HIDE_TOC = true;
   	
   	/**
   	 * VAULT_CHOOSE_BACKUPS_HELP holds "HVIDD_PROFILE_SELECTION"; the field's words and the value's
   	 * words do not overlap apart from the prefix.
   	 */
   	public static final String VAULT_CHOOSE_BACKUPS_HELP = "HVIDD_PROFILE_SELECTION";
   	public static final boolean VAULT_CHOOSE_BACKUPS_HELP_HIDE_TOC = true;
   	
   	public static final String VAULT_CLIENT_LIST_HELP = "HVIDD_VAULT_CLIENTLIST";
   	public static final boolean VAULT_CLIENT_LIST_HELP_HIDE_TOC = true;
   	
   	/**
   	 * The list keys share the "HVIDD_VAULT_" start and end in a short list name: CLIENTLIST,
   	 * MSLIST, POLICYLIST, SCHEDULELIST and POOLLIST.
   	 */
   	public static final String VAULT_MEDIASERVER_LIST_HELP = "HVIDD_VAULT_MSLIST";
   	public static final boolean VAULT_MEDIASERVER_LIST_HELP_HIDE_TOC = true;
   	
   	public static final String VAULT_POLICY_LIST_HELP = "HVIDD_VAULT_POLICYLIST";
   	public static final boolean VAULT_POLICY_LIST_HELP_HIDE_TOC = true;
   	
   	public static final String VAULT_SCHEDULE_LIST_HELP = "HVIDD_VAULT_SCHEDULELIST";
   	public static final boolean VAULT_SCHEDULE_LIST_HELP_HIDE_TOC = true;
   	
   	/**
   	 * "HVIDD_PROFILE_DUPLICATION" is a different string from the camel-case "VaultDuplicationHelp"
   	 * at the top of the vault block.
   	 */
   	public static final String VAULT_PROFILE_DUPLICATION_HELP = "HVIDD_PROFILE_DUPLICATION";
   	public static final boolean VAULT_PROFILE_DUPLICATION_HELP_HIDE_TOC = true;
   	
   	public static final String VAULT_TWINNING_MULTIPLE_HELP = "HVIDD_TWINNING_MULTIPLE";
   	public static final boolean VAULT_TWINNING_MULTIPLE_HELP_HIDE_TOC = true;
   	
   	/**
   	 * The two twinning keys differ only in the last word, MULTIPLE against ADVANCED.
   	 */
   	public static final String VAULT_TWINNING_ADVANCED_HELP = "HVIDD_TWINNING_ADVANCED";
   	public static final boolean VAULT_TWINNING_ADVANCED_HELP_HIDE_TOC = true;
   	
   	public static final String VAULT_PROFILE_CATALOG_HELP = "HVIDD_PROFILE_CATALOG";
   	public static final boolean VAULT_PROFILE_CATALOG_HELP_HIDE_TOC = true;
   	
   	/**
   	 * The profile keys share "HVIDD_PROFILE_"; this one ends in EJECT, next to CATALOG and REPORT.
   	 */
   	public static final String VAULT_PROFILE_EJECT_HELP = "HVIDD_PROFILE_EJECT";
   	public static final boolean VAULT_PROFILE_EJECT_HELP_HIDE_TOC = true;
   	
   	public static final String VAULT_POOL_LIST_HELP = "HVIDD_VAULT_POOLLIST";
   	public static final boolean VAULT_POOL_LIST_HELP_HIDE_TOC = true;
   	
   	public static final String VAULT_PROFILE_REPORT_HELP = "HVIDD_PROFILE_REPORT";
   	public static final boolean VAULT_PROFILE_REPORT_HELP_HIDE_TOC = true;
   	   	
    /**
     * "HVIDD_REPORT_NAMES" starts with REPORT rather than PROFILE, so it is a different key from
     * "HVIDD_PROFILE_REPORT" just above.
     */
    public static final String VAULT_REPORT_NAMES_HELP = "HVIDD_REPORT_NAMES";
    public static final boolean VAULT_REPORT_NAMES_HELP_HIDE_TOC = true;
    
    /**
     * The email tab holds "HVIDD_VAULT_PROPERTIES2" and the tab below holds the value ending in 1;
     * only that trailing digit separates the two, so swapping them swaps the keys.
     */
    public static final String VAULT_EMAIL_TAB_HELP = "HVIDD_VAULT_PROPERTIES2";
    public static final boolean VAULT_EMAIL_TAB_HELP_HIDE_TOC = true;
    
    public static final String VAULT_ALTMS_TAB_HELP = "HVIDD_VAULT_PROPERTIES1";
    public static final boolean VAULT_ALTMS_TAB_HELP_HIDE_TOC = true;

    /**
     * The copy-profile key is the last field; like every flag in the interface, its flag is true.
     */
    public static final String VAULT_COPY_PROFILE_HELP = "HVIDD_COPY_PROFILE";
    public static final boolean VAULT_COPY_PROFILE_HELP_HIDE_TOC = true;

}
