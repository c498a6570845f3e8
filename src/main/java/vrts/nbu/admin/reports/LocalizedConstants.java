/*
 * Supplies the reports screens with their display text and icon locations as constants, each
 * string computed once by passing a key and an English default text to
 * ResourceTranslator.translateDefaultBundle. Icon entries come in pairs: a path string obtained
 * the same way, followed directly by a URL built from that path through
 * vrts.common.utilities.Util.getURL. Every field is implicitly public, static and final because it
 * sits in an interface, so they are set in textual order when the interface is first initialized.
 * An implementing class can use these names unqualified, alongside those it inherits from
 * vrts.nbu.LocalizedConstants.
 */
package vrts.nbu.admin.reports;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;

/**
 * Because this extends vrts.nbu.LocalizedConstants, a field declared here with the same simple
 * name as one there hides it for any code that reaches the name through this interface, while
 * every other name still resolves to the parent's field. Initializing this interface does not by
 * itself initialize that superinterface; the parent's fields are set when the parent is
 * initialized in its own right.
 */
public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {

	// Naming Convention for Constants :
	// BT  => Buttons
	// SS  => Static Strings
	// GF  => File names for icons
	// Gs_ => Small icon file names
	// Gl_ => Large icon file names
	// LBc => Label Captions
	// LB  => Label Text
	// FMT => Formatted Strings
	// DG_ => Titles of Dialogs
	// TT  => ToolTips
	// ST  => Scrolling Text i.e. menu label
	// MNe => Menu Explicit, using this because MN and MN_ exist already
	// TA  => TextArea String
	// ERROR => Error messages

    /////////////////////////////////////////////////////////////////////
	////////////////////////////// SS_ ////////////////////////////////////
	/////////////////////////////////////////////////////////////////////

    public final static String SS_Show = ResourceTranslator.translateDefaultBundle("JnBSSrpt0001", "Show");
    /**
     * SS_Show and SS_Hide form a pair; the same show and hide wording recurs in the tooltips
     * TT_SetStateShow and TT_SetStateHide and in the Gs_Show and Gs_Hide icon paths further down,
     * each of them under a key of its own.
     */
    public final static String SS_Hide = ResourceTranslator.translateDefaultBundle("JnBSSrpt0002", "Hide" );

    /**
     * Eighteen labels run from here through SS_AFS, with keys JnBSSrpt0003 to JnBSSrpt0020 in
     * declaration order; the blank line after SS_Auspex splits them into a group of eight and a
     * group of ten and has no effect at runtime.
     */
    public final static String SS_Standard = ResourceTranslator.translateDefaultBundle("JnBSSrpt0003", "Standard");
    public final static String SS_Apollo = ResourceTranslator.translateDefaultBundle("JnBSSrpt0004", "Apollo-wbak");
    public final static String SS_Oracle = ResourceTranslator.translateDefaultBundle("JnBSSrpt0005", "Oracle");
    public final static String SS_Informix = ResourceTranslator.translateDefaultBundle("JnBSSrpt0006", "Informix");
    public final static String SS_Sybase = ResourceTranslator.translateDefaultBundle("JnBSSrpt0007", "Sybase");
    public final static String SS_NerWare = ResourceTranslator.translateDefaultBundle("JnBSSrpt0008", "NetWare");
    public final static String SS_DataTools = ResourceTranslator.translateDefaultBundle("JnBSSrpt0009", "DataTools-SQL-BackTrack" );
    public final static String SS_Auspex = ResourceTranslator.translateDefaultBundle("JnBSSrpt0010", "Auspex-FastBackup" );

    /**
     * This second group carries the key sequence on from JnBSSrpt0011. No two fields in this
     * interface share a key, even where their default texts are identical, so each field is tied
     * to its own entry.
     */
    public final static String SS_WindowsNT = ResourceTranslator.translateDefaultBundle("JnBSSrpt0011", "Windows NT" );
    public final static String SS_OS2 = ResourceTranslator.translateDefaultBundle("JnBSSrpt0012", "OS/2" );
    public final static String SS_MSSQL = ResourceTranslator.translateDefaultBundle("JnBSSrpt0013", "MS-SQL-Server" );
    public final static String SS_Exchange = ResourceTranslator.translateDefaultBundle("JnBSSrpt0014", "MS-Exchange" );
    public final static String SS_SAP = ResourceTranslator.translateDefaultBundle("JnBSSrpt0015", "SAP" );
    public final static String SS_DB2 = ResourceTranslator.translateDefaultBundle("JnBSSrpt0016", "DB2" );
    public final static String SS_NDMP = ResourceTranslator.translateDefaultBundle("JnBSSrpt0017", "NDMP" );
    public final static String SS_Flashback = ResourceTranslator.translateDefaultBundle("JnBSSrpt0018", "Flashback" );
	public final static String SS_SplitMirror = ResourceTranslator.translateDefaultBundle("JnBSSrpt0019", "Split-Mirror" );
	public final static String SS_AFS = ResourceTranslator.translateDefaultBundle( "JnBSSrpt0020", "AFS" );


    /**
     * Five labels with keys JnBSSrpt0021 to JnBSSrpt0025. SS_Full has the same default text as
     * LB_Full further down, but the keys differ (JnBSSrpt0021 against JnBrptLB0122), so the two
     * are separate entries that need not read the same once translated.
     */
    public final static String SS_Full = ResourceTranslator.translateDefaultBundle("JnBSSrpt0021", "Full" );
    public final static String SS_DiffIncremental = ResourceTranslator.translateDefaultBundle("JnBSSrpt0022", "Diff Incremental" );
    public final static String SS_UserBackup = ResourceTranslator.translateDefaultBundle("JnBSSrpt0023", "User Backup" );
    public final static String SS_UserArchive = ResourceTranslator.translateDefaultBundle("JnBSSrpt0024", "User Archive" );
    public final static String SS_CumIncremental = ResourceTranslator.translateDefaultBundle("JnBSSrpt0025", "Cumulative Incremental" );

    /**
     * SS_Yes and SS_No are a matched pair with consecutive keys, 0026 and 0027.
     */
    public final static String SS_Yes = ResourceTranslator.translateDefaultBundle("JnBSSrpt0026", "Yes" );
    public final static String SS_No = ResourceTranslator.translateDefaultBundle("JnBSSrpt0027", "No" );

    public final static String SS_RMed = ResourceTranslator.translateDefaultBundle("JnBSSrpt0028", "RMed" );
    public final static String SS_Disk = ResourceTranslator.translateDefaultBundle("JnBSSrpt0029", "Disk" );

    public final static String SS_True = ResourceTranslator.translateDefaultBundle("JnBSSrpt0030", "True" );

    /**
     * SS_Active, SS_Frozen and SS_Suspended have the same default text as LB_Active, LB_Froze and
     * LB_Suspended in the LB_ section; each of the six has its own key.
     */
    public final static String SS_Active = ResourceTranslator.translateDefaultBundle("JnBSSrpt0032", "Active" );
    public final static String SS_Frozen = ResourceTranslator.translateDefaultBundle("JnBSSrpt0033", "Frozen" );

    public final static String SS_Suspended = ResourceTranslator.translateDefaultBundle("JnBSSrpt0034", "Suspended" );
    public final static String SS_Unreported = ResourceTranslator.translateDefaultBundle("JnBSSrpt0035", "Unreported" );
    /**
     * Each of these words appears twice, upper case in SS_POLICY, SS_SCHED and SS_STATUS and lower
     * case in SS_policy, SS_schedule and SS_status. Java names are case-sensitive, so SS_POLICY
     * and SS_policy are distinct fields with distinct keys; the upper-case SS_SCHED is also
     * shortened, where SS_schedule spells the word out.
     */
    public final static String SS_POLICY = ResourceTranslator.translateDefaultBundle("JnBSSrpt0036", "POLICY" );
    public final static String SS_policy = ResourceTranslator.translateDefaultBundle("JnBSSrpt0037", "policy" );
    public final static String SS_SCHED = ResourceTranslator.translateDefaultBundle("JnBSSrpt0038", "SCHED" );
    public final static String SS_schedule = ResourceTranslator.translateDefaultBundle("JnBSSrpt0039", "schedule" );
    public final static String SS_STATUS = ResourceTranslator.translateDefaultBundle("JnBSSrpt0040", "STATUS" );
    public final static String SS_status = ResourceTranslator.translateDefaultBundle("JnBSSrpt0041", "status" );
    public final static String SS_within = ResourceTranslator.translateDefaultBundle("JnBSSrpt0042", "within" );
    /**
     * The tokens "=", "(" and "," go through the bundle like words, so the string a caller gets is
     * whatever translateDefaultBundle returns for those keys. LB_BracS near the end of the LB_
     * section holds "(" as a plain literal that never passes through translation.
     */
    public final static String SS_TokenEqual = ResourceTranslator.translateDefaultBundle("JnBSSrpt0043", "=" );
    public final static String SS_TokenOpenB = ResourceTranslator.translateDefaultBundle("JnBSSrpt0044", "(" );
    public final static String SS_TokenComma = ResourceTranslator.translateDefaultBundle("JnBSSrpt0045", "," );
    /**
     * SS_NotAv is the last SS_ entry, key JnBSSrpt0046.
     */
    public final static String SS_NotAv = ResourceTranslator.translateDefaultBundle("JnBSSrpt0046", "N/A" );

	/////////////////////////////////////////////////////////////////////
	////////////////////////////// BT_ ////////////////////////////////////
	/////////////////////////////////////////////////////////////////////

    public final static String BT_Run = ResourceTranslator.translateDefaultBundle("JnBBTrpt0001", "Run|R" );
    /**
     * Button texts put the visible label before a '|' and a single letter after it. The
     * "NoMnemonics Ones" group below keeps only the label part, and none of the SS_ strings above
     * contain a '|'.
     */
    public final static String BT_Close = ResourceTranslator.translateDefaultBundle("JnBBTrpt0002", "Close|C" );
    public final static String BT_Help = ResourceTranslator.translateDefaultBundle("JnBBTrpt0003", "Help|H" );
    public final static String BT_Ok = ResourceTranslator.translateDefaultBundle("JnBBTrpt0004", "OK|O" );
    public final static String BT_Cancel = ResourceTranslator.translateDefaultBundle("JnBBTrpt0005", "Cancel|C" );
    public final static String BT_RunReport = ResourceTranslator.translateDefaultBundle("JnBBTrpt0006", "Run Report|R" );
    public final static String BT_StopReport = ResourceTranslator.translateDefaultBundle("JnBBTrpt0007", "Stop Report|S" );
    /**
     * The trailing "..." belongs to the label segment. For "Set Defaults...|D", the part before
     * the '|' is "Set Defaults..." and the part after it is "D".
     */
    public final static String BT_SetDefaults = ResourceTranslator.translateDefaultBundle("JnBBTrpt0008", "Set Defaults...|D" );
    public final static String BT_LookupCode = ResourceTranslator.translateDefaultBundle("JnBBTrpt0009", "Lookup Code|L" );
    public final static String BT_Print = ResourceTranslator.translateDefaultBundle("JnBBTrpt0010", "Print|P" );
    	
    /////////////////////////////////////////////////////////////////////
	////////////////////////////// MNe_ ////////////////////////////////////
	/////////////////////////////////////////////////////////////////////

    public final static String MNe_New_Report = ResourceTranslator.translateDefaultBundle("JnBMNrpt0001", "New Report...|N|control N");
    /**
     * MNe_New_Report above has three '|' segments, "New Report...", "N" and "control N", the last
     * written in the text form accepted by Swing's KeyStroke.getKeyStroke(String). MNe_Preferences
     * has only a label and a letter.
     */
    public final static String MNe_Preferences = ResourceTranslator.translateDefaultBundle("JnBMNrpt0002", "Preferences...|P" );
    /**
     * MN_About_reports, MN_Reports and the later MN_ fields sit under the MNe_ heading yet use the
     * MN_ prefix. Any field of the same name in vrts.nbu.LocalizedConstants is therefore hidden by
     * these for code that reaches the name through this interface.
     */
    public final static String MN_About_reports = ResourceTranslator.translateDefaultBundle("JnBMNrpt0003", "About Reports|A" );
    /**
     * MN_Reports has no '|' at all, so its whole default text is the label.
     */
    public final static String MN_Reports = ResourceTranslator.translateDefaultBundle("JnBMNrpt0004", "Reports" );
    /**
     * The ten report names from here to MNe_Media_Written recur in the same order in the ST_
     * entries, the TT_View_ tooltips, TT_Type1 to TT_Type10, LB_Reports to LB_MediaWritten,
     * LB_Type1 to LB_Type10 and the Gs_ and Gl_ icon pairs. By position, the fifth entry of each
     * family is the one for media lists.
     */
    public final static String MNe_Backup_Status = ResourceTranslator.translateDefaultBundle("JnBMNrpt0005", "Status of Backups" );
    public final static String MNe_Client_Backups = ResourceTranslator.translateDefaultBundle("JnBMNrpt0006", "Client Backups" );
    public final static String MNe_Problems = ResourceTranslator.translateDefaultBundle("JnBMNrpt0007", "Problems" );
    public final static String MNe_All_Log_Entries = ResourceTranslator.translateDefaultBundle("JnBMNrpt0008", "All Log Entries" );
    public final static String MNe_Media_Lists = ResourceTranslator.translateDefaultBundle("JnBMNrpt0009", "Media Lists" );
    public final static String MNe_Media_Contents = ResourceTranslator.translateDefaultBundle("JnBMNrpt0010", "Media Contents" );
    public final static String MNe_Images_on_Media = ResourceTranslator.translateDefaultBundle("JnBMNrpt0011", "Images on Media" );
    public final static String MNe_Media_Logs = ResourceTranslator.translateDefaultBundle("JnBMNrpt0012", "Media Logs" );
    public final static String MNe_Media_Summary = ResourceTranslator.translateDefaultBundle("JnBMNrpt0013", "Media Summary" );
    public final static String MNe_Media_Written = ResourceTranslator.translateDefaultBundle("JnBMNrpt0014", "Media Written" );
    /**
     * MNe_Report_Page's default "ReportPage" has no space and no '|' segment, unlike the menu
     * labels around it.
     */
    public final static String MNe_Report_Page = ResourceTranslator.translateDefaultBundle("JnBMNrpt0015", "ReportPage");


    /**
     * "Refresh|R|F5" carries a third segment that is a bare function-key name, in contrast to the
     * "control N" and "control C" segments on MNe_New_Report and MN_Copy, which add a modifier.
     */
    public final static String MN_Reports_Refresh = ResourceTranslator.translateDefaultBundle("JnBMNrpt0018", "Refresh|R|F5");
  
    /**
     * Next and Previous take different letters, N and V, so their mnemonic segments do not
     * collide.
     */
    public final static String MN_Next = ResourceTranslator.translateDefaultBundle("JnBMNrpt0019", "Next|N"); 
    public final static String MN_Previous = ResourceTranslator.translateDefaultBundle("JnBMNrpt0020","Previous|V");
    /**
     * Clear History takes its letter H from the second word of the label.
     */
    public final static String MN_Clear = ResourceTranslator.translateDefaultBundle("JnBMNrpt0021", "Clear History|H");
 
    /**
     * Six of the entries from here to MN_Copy have a twin in the "NoMnemonics Ones" group whose
     * default text is the same label with every '|' segment removed. MN_RunReport has no such
     * twin.
     */
    public final static String MN_EditDefaultTime = ResourceTranslator.translateDefaultBundle("JnBMNrpt0023","Edit Default Time...|E");
    public final static String MN_PrintReport = ResourceTranslator.translateDefaultBundle("JnBMNrpt0024", "Print Report|P");
    public final static String MN_ColumnLayout = ResourceTranslator.translateDefaultBundle("JnBMNrpt0025", "Column Layout...|C");
    public final static String MN_TroubleShooter = ResourceTranslator.translateDefaultBundle("JnBMNrpt0026", "Troubleshooter...|T");
    public final static String MN_Sort = ResourceTranslator.translateDefaultBundle("JnBMNrpt0027", "Sort...|O");
    /**
     * The field name speaks of running a report, but the default label reads "Select Report".
     * Match menus by the text, not the name.
     */
    public final static String MN_RunReport= ResourceTranslator.translateDefaultBundle("JnBMNrpt0028", "Select Report|R");
    /**
     * The twin MN_Copy_NoMne drops both the "C" letter and the "control C" key-stroke segment,
     * leaving "Copy to Clipboard".
     */
    public final static String MN_Copy = ResourceTranslator.translateDefaultBundle("JnBMNrpt0029", "Copy to Clipboard|C|control C");
    

	// NoMnemonics Ones
	
    public final static String MN_EditDefaultTime_NoMne = ResourceTranslator.translateDefaultBundle("JnBMNrpt0030", "Edit Default Time...");
    /**
     * Each twin has its own key (JnBMNrpt0030 to 0035, against 0023 to 0029 above), so editing a
     * default label in one group leaves its twin unchanged. A wording change has to be made in
     * both places to keep the pairs alike.
     */
    public final static String MN_PrintReport_NoMne = ResourceTranslator.translateDefaultBundle("JnBMNrpt0031", "Print Report");
    public final static String MN_ColumnLayout_NoMne = ResourceTranslator.translateDefaultBundle("JnBMNrpt0032", "Column Layout...");
    public final static String MN_TroubleShooter_NoMne = ResourceTranslator.translateDefaultBundle("JnBMNrpt0033", "Troubleshooter...");
    public final static String MN_Sort_NoMne = ResourceTranslator.translateDefaultBundle("JnBMNrpt0034", "Sort...");
    public final static String MN_Copy_NoMne = ResourceTranslator.translateDefaultBundle("JnBMNrpt0035", "Copy to Clipboard");
   

    /////////////////////////////////////////////////////////////////////
	////////////////////////////// ST_ ////////////////////////////////////
	/////////////////////////////////////////////////////////////////////

    public final static String ST_Reports = ResourceTranslator.translateDefaultBundle("JnBrptMNRpts", "Reports|R"  );
    /**
     * ST_ keys are short mixed-case names rather than numbered sequences, unlike every other group
     * here. Each default text ends in a '|' and one letter, as in the BT_ group.
     */
    public final static String ST_Backup_Status = ResourceTranslator.translateDefaultBundle("JnBRptMBStat", "Backup Status|B"  );
    public final static String ST_Client_Backups = ResourceTranslator.translateDefaultBundle("JnBRptMClBck", "Client Backups|C"  );
    public final static String ST_Problems = ResourceTranslator.translateDefaultBundle("JnBRptMPrblm", "Problems|P"  );
    public final static String ST_All_Log_Entries = ResourceTranslator.translateDefaultBundle("JnBRptMAllLg", "All Log Entries|A" );
    /**
     * As with the MNe_ entries, the ST_ report entries follow the ten-report order.
     * ST_Backup_Status reads "Backup Status" where MNe_Backup_Status reads "Status of Backups".
     */
    public final static String ST_Media_Lists = ResourceTranslator.translateDefaultBundle("JnBRptMMLsts", "Media Lists|M"  );
    public final static String ST_Media_Contents = ResourceTranslator.translateDefaultBundle("JnBRptMMCtns", "Media Contents|C"  );
    public final static String ST_Images_on_Media = ResourceTranslator.translateDefaultBundle("JnBRptMMImge", "Images on Media|I"  );
    public final static String ST_Media_Logs = ResourceTranslator.translateDefaultBundle("JnBRptMMLogs", "Media Logs|L"  );
    public final static String ST_Media_Summary = ResourceTranslator.translateDefaultBundle("JnBRptMMSmry", "Media Summary|S"  );
    public final static String ST_Media_Written = ResourceTranslator.translateDefaultBundle("JnBRptMMWrtn", "Media Written|W"  );
	
	/////////////////////////////////////////////////////////////////////
	////////////////////////////// DG_ ////////////////////////////////////
	/////////////////////////////////////////////////////////////////////

    public final static String DG_APPLICATION_TITLE = ResourceTranslator.translateDefaultBundle("JnBrptDG0001", "Reports - NetBackup"  );
    /**
     * DG_Append_Master_Server's short title sits beside TT_Append_master_server's longer tooltip
     * wording for appending a master server; the two have separate keys.
     */
    public final static String DG_Append_Master_Server = ResourceTranslator.translateDefaultBundle("JnBrptDG0002", "Append Master Server" );
    public final static String DG_Report_Settings = ResourceTranslator.translateDefaultBundle("JnBrptDG0003", "Report Settings" );
    public final static String DG_DateTimeRange = ResourceTranslator.translateDefaultBundle("JnBrptDG0004", "Date/Time Range" );
    /**
     * DG_Error has the same default text as ERROR_Error near the end of the interface, under
     * JnBrptDG0005 rather than JnBERrpt0012.
     */
    public final static String DG_Error = ResourceTranslator.translateDefaultBundle("JnBrptDG0005", "Error" );
    public final static String DG_Print_Report = ResourceTranslator.translateDefaultBundle("JnBrptDG0006", "Print Report" );

	
	/////////////////////////////////////////////////////////////////////
	////////////////////////////// CH_ ////////////////////////////////////
	/////////////////////////////////////////////////////////////////////

    public final static String CH_Status = ResourceTranslator.translateDefaultBundle("JnBrptCH0001", "Status" );
    public final static String CH_Client = ResourceTranslator.translateDefaultBundle("JnBrptCH0002", "Client" );
    public final static String CH_Policy = ResourceTranslator.translateDefaultBundle("JnBrptCH0003", "Policy" );
    public final static String CH_Schedule = ResourceTranslator.translateDefaultBundle("JnBrptCH0004", "Schedule" );

    /**
     * CH_Server, CH_Host (JnBrptCH0048) and CH_MediaServer (JnBrptCH0088) all default to "Media
     * Server" under three keys. The same heading text can come from any of the three fields, and
     * changing one default leaves the other two as they were.
     */
    public final static String CH_Server = ResourceTranslator.translateDefaultBundle("JnBrptCH0005", "Media Server" );
    public final static String CH_TimeCompleted = ResourceTranslator.translateDefaultBundle("JnBrptCH0006", "Time Completed" );
    public final static String CH_Description = ResourceTranslator.translateDefaultBundle("JnBrptCH0007", "Description" );
    public final static String CH_BackupID = ResourceTranslator.translateDefaultBundle("JnBrptCH0008", "Backup ID" );
    public final static String CH_PolicyType = ResourceTranslator.translateDefaultBundle("JnBrptCH0009", "Policy Type" );
    /**
     * CH_ScheduleLabel's default heading is "Schedule Name", not a word matching the field name.
     */
    public final static String CH_ScheduleLabel = ResourceTranslator.translateDefaultBundle("JnBrptCH0010", "Schedule Name" );
    public final static String CH_ScheduleType = ResourceTranslator.translateDefaultBundle("JnBrptCH0011", "Schedule Type" );
    /**
     * The default heading reads "Retention Period" although the field name says level; the text,
     * not the name, is what gets shown.
     */
    public final static String CH_RetentionLevel = ResourceTranslator.translateDefaultBundle("JnBrptCH0012", "Retention Period" );
    public final static String CH_BackupTime = ResourceTranslator.translateDefaultBundle("JnBrptCH0013", "Backup Date/Time" );
    public final static String CH_ElapsedTime = ResourceTranslator.translateDefaultBundle("JnBrptCH0014", "Elapsed Time" );
    /**
     * CH_ExpirationTime defaults to "Expiration Time", while CH_ExiparationTime and CH_Expires
     * below both default to the longer "Expiration Date/Time".
     */
    public final static String CH_ExpirationTime = ResourceTranslator.translateDefaultBundle("JnBrptCH0015", "Expiration Time" );
    public final static String CH_Compressed = ResourceTranslator.translateDefaultBundle("JnBrptCH0016", "Compressed" );
    public final static String CH_Encrypted = ResourceTranslator.translateDefaultBundle("JnBrptCH0017", "Encrypted" );
    public final static String CH_Kilobytes = ResourceTranslator.translateDefaultBundle("JnBrptCH0018", "Kilobytes" );
    public final static String CH_NumberofFiles = ResourceTranslator.translateDefaultBundle("JnBrptCH0019", "Number of Files" );
    public final static String CH_PrimaryCopy = ResourceTranslator.translateDefaultBundle("JnBrptCH0020", "Primary Copy" );
    public final static String CH_ImageType = ResourceTranslator.translateDefaultBundle("JnBrptCH0021", "Image Type" );
    public final static String CH_Keyword = ResourceTranslator.translateDefaultBundle("JnBrptCH0022", "Keyword" );
    public final static String CH_ExtSecurityInfo = ResourceTranslator.translateDefaultBundle("JnBrptCH0023", "Extended Security Information" );
    public final static String CH_FileRestoreRaw = ResourceTranslator.translateDefaultBundle("JnBrptCH0024", "File Restore Raw" );
    public final static String CH_ImageDumpLevel = ResourceTranslator.translateDefaultBundle("JnBrptCH0025", "Image Dump Level" );
    public final static String CH_FileSystemOnly = ResourceTranslator.translateDefaultBundle("JnBrptCH0026", "File System Only" );
    public final static String CH_ObjectDescriptor = ResourceTranslator.translateDefaultBundle("JnBrptCH0027", "Object Descriptor" );
    public final static String CH_Multiplexed = ResourceTranslator.translateDefaultBundle("JnBrptCH0028", "Multiplexed" );
    /**
     * This heading spells its words out in full; LB_TIR in the LB_ section holds a three-letter
     * text under a key of its own.
     */
    public final static String CH_TIRAvailable = ResourceTranslator.translateDefaultBundle("JnBrptCH0029", "True Image Restore Available" );
    public final static String CH_DateTime = ResourceTranslator.translateDefaultBundle("JnBrptCH0030", "Date/Time" );
    public final static String CH_MediaID = ResourceTranslator.translateDefaultBundle("JnBrptCH0031", "Media ID" );
    public final static String CH_Images = ResourceTranslator.translateDefaultBundle("JnBrptCH0032", "Images" );
    public final static String CH_VImages = ResourceTranslator.translateDefaultBundle("JnBrptCH0033", "Valid Images" );
    public final static String CH_AllocatedTime = ResourceTranslator.translateDefaultBundle("JnBrptCH0034", "Allocated Date/Time" );
    /**
     * CH_ExiparationTime and CH_Expires (JnBrptCH0050) share the default "Expiration Date/Time".
     * In the same way, CH_LastUpdated and CH_LastWritten (JnBrptCH0051) share "Last Written
     * Date/Time". Each pair is two fields with two keys.
     */
    public final static String CH_ExiparationTime = ResourceTranslator.translateDefaultBundle("JnBrptCH0035", "Expiration Date/Time" );
    /**
     * CH_LastUpdated's default reads "Last Written Date/Time", with nothing about updating.
     */
    public final static String CH_LastUpdated = ResourceTranslator.translateDefaultBundle("JnBrptCH0036", "Last Written Date/Time" );
    public final static String CH_LastRead = ResourceTranslator.translateDefaultBundle("JnBrptCH0037", "Last Read Date/Time" );
    public final static String CH_Density = ResourceTranslator.translateDefaultBundle("JnBrptCH0038", "Density" );
    public final static String CH_Restores = ResourceTranslator.translateDefaultBundle("JnBrptCH0039", "Number of Restores" );
    public final static String CH_Master = ResourceTranslator.translateDefaultBundle("JnBrptCH0040", "Master" );
    public final static String CH_T = ResourceTranslator.translateDefaultBundle("JnBrptCH0041", "T" );
    public final static String CH_PC = ResourceTranslator.translateDefaultBundle("JnBrptCH0042", "PC" );
    public final static String CH_CopyNumber = ResourceTranslator.translateDefaultBundle("JnBrptCH0043", "Copy Number" );
    public final static String CH_FragmentNumber = ResourceTranslator.translateDefaultBundle("JnBrptCH0044", "Fragment Number" );
    public final static String CH_Type = ResourceTranslator.translateDefaultBundle("JnBrptCH0045", "Type" );
    /**
     * CH_FNumber and CH_FileNumber (JnBrptCH0063) both default to "File Number".
     */
    public final static String CH_FNumber = ResourceTranslator.translateDefaultBundle("JnBrptCH0046", "File Number" );
    public final static String CH_Offset = ResourceTranslator.translateDefaultBundle("JnBrptCH0047", "Offset" );
    public final static String CH_Host = ResourceTranslator.translateDefaultBundle("JnBrptCH0048", "Media Server" );
    public final static String CH_DeviceWrittenOn = ResourceTranslator.translateDefaultBundle("JnBrptCH0049", "Device Written On" );
    public final static String CH_Expires = ResourceTranslator.translateDefaultBundle("JnBrptCH0050", "Expiration Date/Time" );
    public final static String CH_LastWritten = ResourceTranslator.translateDefaultBundle("JnBrptCH0051", "Last Written Date/Time" );
    /**
     * CH_ReportType's default is only "Report".
     */
    public final static String CH_ReportType = ResourceTranslator.translateDefaultBundle("JnBrptCH0052", "Report" );
    
    public final static String CH_FileNumber = ResourceTranslator.translateDefaultBundle("JnBrptCH0063", "File Number" );
    public final static String CH_CreationDate = ResourceTranslator.translateDefaultBundle("JnBrptCH0064", "Creation date" );
    /**
     * CH_BlockSize ("Block size(in bytes)") and CH_BlockSizeK ("Block Size(Bytes)") both name a
     * size in bytes, with different wording and capitalization; the K in the second name does not
     * appear in its default text.
     */
    public final static String CH_BlockSize = ResourceTranslator.translateDefaultBundle("JnBrptCH0065", "Block size(in bytes)" );
    public final static String CH_BackupCopy = ResourceTranslator.translateDefaultBundle("JnBrptCH0066", "Backup Copy" );
    
    public final static String CH_ReportName = ResourceTranslator.translateDefaultBundle("JnBrptCH0067", "Name of Report" );
    /**
     * CH_StartDate and CH_EndDate default to the bare words "Start" and "End". LBc_Start and
     * LBc_End in the LBc_ section add a colon and a trailing space.
     */
    public final static String CH_StartDate = ResourceTranslator.translateDefaultBundle("JnBrptCH0068", "Start" );
    public final static String CH_EndDate = ResourceTranslator.translateDefaultBundle("JnBrptCH0069", "End" );
    public final static String CH_Heading = ResourceTranslator.translateDefaultBundle("JnBrptCH0070", "Heading" );
    public final static String CH_State = ResourceTranslator.translateDefaultBundle("JnBrptCH0071", "State" );

    public final static String CH_TimesWritten = ResourceTranslator.translateDefaultBundle("JnBrptCH0072", "Times Written" );
    
    public final static String CH_JobID = ResourceTranslator.translateDefaultBundle("JnBrptCH0073", "Job ID" );
    
    public final static String CH_Severity = ResourceTranslator.translateDefaultBundle("JnBrptCH0074", "Severity" );
    public final static String CH_Process = ResourceTranslator.translateDefaultBundle("JnBrptCH0075", "Process" );
    public final static String CH_PartnerID = ResourceTranslator.translateDefaultBundle("JnBrptCH0076", "Partner ID" );
    public final static String CH_LastOffset = ResourceTranslator.translateDefaultBundle("JnBrptCH0077", "Last Offset" );
    public final static String CH_HeaderSize = ResourceTranslator.translateDefaultBundle("JnBrptCH0078", "Header Size" );
    public final static String CH_SectorSize = ResourceTranslator.translateDefaultBundle("JnBrptCH0079", "Sector Size" );
    public final static String CH_VolumePool = ResourceTranslator.translateDefaultBundle("JnBrptCH0080", "Volume Pool" );

    public final static String CH_MediaType = ResourceTranslator.translateDefaultBundle("JnBrptCH0081", "Media Type" );
    public final static String CH_MediaDateTime = ResourceTranslator.translateDefaultBundle("JnBrptCH0082", "Media Date/Time" );
    /**
     * CH_Multiplexing differs in wording from CH_Multiplexed (JnBrptCH0028) and LB_Multiplexed;
     * all three have separate keys.
     */
    public final static String CH_Multiplexing = ResourceTranslator.translateDefaultBundle("JnBrptCH0083", "Multiplexing" );

    /**
     * CH_Imported, LB_Import and LB_Imported all default to "Imported", under three keys.
     */
    public final static String CH_Imported = ResourceTranslator.translateDefaultBundle("JnBrptCH0084", "Imported" );

    /**
     * CH_MultipleRL matches LB_MultRetLevel's default word for word; they stay two fields with two
     * keys.
     */
    public final static String CH_MultipleRL = ResourceTranslator.translateDefaultBundle("JnBrptCH0085", "Multiple Retention Levels" );

    public final static String CH_BlockSizeK = ResourceTranslator.translateDefaultBundle("JnBrptCH0086", "Block Size(Bytes)" );
    
    public final static String CH_Sort = ResourceTranslator.translateDefaultBundle("JnBrptCH0087", "Sort" );
    
    public final static String CH_MediaServer = ResourceTranslator.translateDefaultBundle("JnBrptCH0088", "Media Server" );

    public final static String CH_Remainder = ResourceTranslator.translateDefaultBundle("JnBrptCH0089", "Remainder" );
    public final static String CH_Blockmap = ResourceTranslator.translateDefaultBundle("JnBrptCH0090", "Blockmap" );

    public final static String CH_MediaSummaryHeading = ResourceTranslator.translateDefaultBundle("JnBrptCH0091", "" );

    /**
     * CH_MasterServer reads "Master Server", the same words as LBc_Master_Server, while CH_Master
     * and TA_Master each hold only "Master".
     */
    public final static String CH_MasterServer = ResourceTranslator.translateDefaultBundle("JnBrptCH0092", "Master Server" );
   	
	/////////////////////////////////////////////////////////////////////
	////////////////////////////// TT_ ////////////////////////////////////
	/////////////////////////////////////////////////////////////////////

    public final static String TT_Help = ResourceTranslator.translateDefaultBundle("JnBrptTT_001", "Help" );
    public final static String TT_New_Report = ResourceTranslator.translateDefaultBundle("JnBrptTT_002", "New Report" );
    public final static String TT_Append_master_server = ResourceTranslator.translateDefaultBundle("JnBrptTT_003", "Append Server to List of Master Servers" );
    /**
     * TT_Run_report and TT_Stop_report are the tooltip counterparts of BT_RunReport and
     * BT_StopReport. The tooltips carry no '|' segment.
     */
    public final static String TT_Run_report = ResourceTranslator.translateDefaultBundle("JnBrptTT_004", "Run the Selected Report" );
    public final static String TT_Stop_report = ResourceTranslator.translateDefaultBundle("JnBrptTT_005", "Stop Running the Selected Report" );
    /**
     * The ten TT_View_ tooltips follow the MNe_ menu order, and their default texts match the menu
     * labels except TT_Client_backups, which reads "Details of Client Backups".
     */
    public final static String TT_View_status = ResourceTranslator.translateDefaultBundle("JnBrptTT_006", "Status of Backups" );
    public final static String TT_Client_backups = ResourceTranslator.translateDefaultBundle("JnBrptTT_007", "Details of Client Backups" );
    public final static String TT_View_problems = ResourceTranslator.translateDefaultBundle("JnBrptTT_008", "Problems" );
    public final static String TT_View_all_log_entries = ResourceTranslator.translateDefaultBundle("JnBrptTT_009", "All Log Entries" );
    public final static String TT_View_media_lists = ResourceTranslator.translateDefaultBundle("JnBrptTT_010", "Media Lists" );
    public final static String TT_View_media_contents = ResourceTranslator.translateDefaultBundle("JnBrptTT_011", "Media Contents" );
    public final static String TT_View_images_on_media = ResourceTranslator.translateDefaultBundle("JnBrptTT_012", "Images on Media" );
    public final static String TT_View_media_logs = ResourceTranslator.translateDefaultBundle("JnBrptTT_013", "Media Logs" );
    public final static String TT_View_media_summary = ResourceTranslator.translateDefaultBundle("JnBrptTT_014", "Media Summary" );
    public final static String TT_View_media_written = ResourceTranslator.translateDefaultBundle("JnBrptTT_015", "Media Written" );
    /**
     * TT_Type1 to TT_Type10 number the same ten reports by position. For example, TT_Type3 ("Click
     * for backup problems") lines up with MNe_Problems, the third menu entry, and with LB_Type3,
     * the third description.
     */
    public final static String TT_Type1 = ResourceTranslator.translateDefaultBundle("JnBrptTT_016", "Click for status of backups report" );
    public final static String TT_Type2 = ResourceTranslator.translateDefaultBundle("JnBrptTT_017", "Click for backup report for a client" );
    public final static String TT_Type3 = ResourceTranslator.translateDefaultBundle("JnBrptTT_018", "Click for backup problems" );
    public final static String TT_Type4 = ResourceTranslator.translateDefaultBundle("JnBrptTT_019", "Click for all log entries report" );
    public final static String TT_Type5 = ResourceTranslator.translateDefaultBundle("JnBrptTT_020", "Click for media lists" );
    public final static String TT_Type6 = ResourceTranslator.translateDefaultBundle("JnBrptTT_021", "Click for media contents" );
    public final static String TT_Type7 = ResourceTranslator.translateDefaultBundle("JnBrptTT_022", "Click for images on media" );
    public final static String TT_Type8 = ResourceTranslator.translateDefaultBundle("JnBrptTT_023", "Click for media logs" );
    public final static String TT_Type9 = ResourceTranslator.translateDefaultBundle("JnBrptTT_024", "Click for media summary" );
    public final static String TT_Type10 = ResourceTranslator.translateDefaultBundle("JnBrptTT_025", "Click for media written" );
    
    public final static String TT_EditTimeSettings = ResourceTranslator.translateDefaultBundle("JnBrptTT_026", "Edit Default Time Settings" ); 
    public final static String TT_TroubleShootingGuide = ResourceTranslator.translateDefaultBundle("JnBrptTT_027", "Troubleshooting Guide" );
    /**
     * TT_PrintReport's default matches DG_Print_Report and MN_PrintReport_NoMne word for word,
     * each under its own key.
     */
    public final static String TT_PrintReport = ResourceTranslator.translateDefaultBundle("JnBrptTT_028", "Print Report" );
    public final static String TT_CopyReport = ResourceTranslator.translateDefaultBundle("JnBrptTT_029", "Copy Report to Clipboard" );
    public final static String TT_SaveReport = ResourceTranslator.translateDefaultBundle("JnBrptTT_030", "Save This Report" );

    /**
     * TT_PreviousReport and TT_NextReport pair with the MN_Previous and MN_Next menu texts, which
     * add '|' letters.
     */
    public final static String TT_PreviousReport = ResourceTranslator.translateDefaultBundle("JnBrptTT_035", "Previous Report" );
    public final static String TT_NextReport = ResourceTranslator.translateDefaultBundle("JnBrptTT_036", "Next Report" );

    public final static String TT_SetStateShow = ResourceTranslator.translateDefaultBundle("JnBrptTT_037", "Set State to Show" );
    public final static String TT_SetStateHide = ResourceTranslator.translateDefaultBundle("JnBrptTT_038", "Set State to Hide" );

    /**
     * TT_AscendingSort and TT_DescendingSort share their stems with the GF_AscendingSort and
     * GF_DecendingSort icon fields and with LB_Ascending and LB_Decending.
     */
    public final static String TT_AscendingSort = ResourceTranslator.translateDefaultBundle("JnBrptTT_039", "Sort Ascending " );
    public final static String TT_DescendingSort = ResourceTranslator.translateDefaultBundle("JnBrptTT_040", "Sort Descending" );

    public final static String TT_EditDateTime = ResourceTranslator.translateDefaultBundle("JnBrptTT_041", "Edit Date/Time using calendar dialog" );	
	/////////////////////////////////////////////////////////////////////
	////////////////////////////// GF_ ////////////////////////////////////
	/////////////////////////////////////////////////////////////////////

    public final static String GF_Time = ResourceTranslator.translateDefaultBundle("JnBrptGF0001", "vrts/nbu/admin/reports/images/TimeSettingS.gif");
	/**
	 * No static or final is written, but as an interface field this is implicitly public, static
	 * and final. It is computed once from GF_Time during interface initialization and cannot be
	 * reassigned. It has to stay below GF_Time, since naming GF_Time before its declaration is an
	 * illegal forward reference and will not compile.
	 */
	public URL URL_GF_Time = vrts.common.utilities.Util.getURL(GF_Time);
    /**
     * Because the path itself comes back from translateDefaultBundle, the URL beneath it is built
     * from whatever string that call returns for key JnBrptGF0002, not necessarily from the
     * literal path shown here.
     */
    public final static String GF_Print = ResourceTranslator.translateDefaultBundle("JnBrptGF0002", "vrts/nbu/admin/reports/images/PrintS.gif");
	public URL URL_GF_Print = vrts.common.utilities.Util.getURL(GF_Print);
    public final static String GF_Copy = ResourceTranslator.translateDefaultBundle("JnBrptGF0003", "vrts/nbu/admin/reports/images/CopyS.gif");
	public URL URL_GF_Copy = vrts.common.utilities.Util.getURL(GF_Copy);
    public final static String GF_SaveReport = ResourceTranslator.translateDefaultBundle("JnBrptGF0004", "vrts/nbu/admin/reports/images/CopyS.gif");
	public URL URL_GF_SaveReport = vrts.common.utilities.Util.getURL(GF_SaveReport);
    /**
     * Every default path is slash-separated and begins with vrts/nbu/admin/reports/images, the
     * directory form of this interface's own package followed by an images folder.
     */
    public final static String GF_ColumnLayout = ResourceTranslator.translateDefaultBundle("JnBrptGF0005", "vrts/nbu/admin/reports/images/column_layout_16.gif");
	public URL URL_GF_ColumnLayout = vrts.common.utilities.Util.getURL(GF_ColumnLayout);
    /**
     * Each URL field names its path field directly, so a renamed path field must be renamed in the
     * URL initializer on the next line as well.
     */
    public final static String GF_TroubleShooter = ResourceTranslator.translateDefaultBundle("JnBrptGF0006", "vrts/nbu/admin/reports/images/troubleshooter.gif");
	public URL URL_GF_TroubleShooter = vrts.common.utilities.Util.getURL(GF_TroubleShooter);

    public final static String GF_Sort = ResourceTranslator.translateDefaultBundle("JnBrptGF0007", "vrts/nbu/admin/reports/images/sort_16.gif");
	public URL URL_GF_Sort = vrts.common.utilities.Util.getURL(GF_Sort);
    public final static String GF_AscendingSort = ResourceTranslator.translateDefaultBundle("JnBrptGF0008", "vrts/nbu/admin/reports/images/sort_ascending_16.gif");
	public URL URL_GF_AscendingSort = vrts.common.utilities.Util.getURL(GF_AscendingSort);
    public final static String GF_DecendingSort = ResourceTranslator.translateDefaultBundle("JnBrptGF0009", "vrts/nbu/admin/reports/images/sort_descending_16.gif");
	public URL URL_GF_DecendingSort = vrts.common.utilities.Util.getURL(GF_DecendingSort);
    /**
     * GF_PrintB names print_32.gif, a different file from the PrintS.gif used by GF_Print.
     */
    public final static String GF_PrintB = ResourceTranslator.translateDefaultBundle("JnBrptGF0010", "vrts/nbu/admin/reports/images/print_32.gif");
	public URL URL_GF_PrintB = vrts.common.utilities.Util.getURL(GF_PrintB);

    /**
     * From here, Gs_ and Gl_ entries come in pairs per report whose file names end in S and L.
     * They follow the MNe_ menu order, and each path field is again followed directly by its URL
     * field.
     */
    public final static String Gs_BackupStatus = ResourceTranslator.translateDefaultBundle("JnBrptGs0001", "vrts/nbu/admin/reports/images/BackupStatusS.gif");
	public URL URL_Gs_BackupStatus = vrts.common.utilities.Util.getURL(Gs_BackupStatus);
    /**
     * The Gl_ URL is built from its own path only, so a bundle entry that changes the large path
     * leaves the small URL above unchanged, and the reverse.
     */
    public final static String Gl_BackupStatus = ResourceTranslator.translateDefaultBundle("JnBrptGl0001", "vrts/nbu/admin/reports/images/BackupStatusL.gif");
	public URL URL_Gl_BackupStatus = vrts.common.utilities.Util.getURL(Gl_BackupStatus);
    public final static String Gs_ClientBackups = ResourceTranslator.translateDefaultBundle("JnBrptGs0002", "vrts/nbu/admin/reports/images/ClientBackupsS.gif");
	public URL URL_Gs_ClientBackups = vrts.common.utilities.Util.getURL(Gs_ClientBackups);
    public final static String Gl_ClientBackups = ResourceTranslator.translateDefaultBundle("JnBrptGl0002", "vrts/nbu/admin/reports/images/ClientBackupsL.gif");
	public URL URL_Gl_ClientBackups = vrts.common.utilities.Util.getURL(Gl_ClientBackups);

    public final static String Gs_Problems = ResourceTranslator.translateDefaultBundle("JnBrptGs0003", "vrts/nbu/admin/reports/images/ProblemsS.gif");
	public URL URL_Gs_Problems = vrts.common.utilities.Util.getURL(Gs_Problems);
    public final static String Gl_Problems = ResourceTranslator.translateDefaultBundle("JnBrptGl0003", "vrts/nbu/admin/reports/images/ProblemsL.gif");
	public URL URL_Gl_Problems = vrts.common.utilities.Util.getURL(Gl_Problems);
    public final static String Gs_AllLogEntries = ResourceTranslator.translateDefaultBundle("JnBrptGs0004", "vrts/nbu/admin/reports/images/AllLogEntriesS.gif");
	public URL URL_Gs_AllLogEntries = vrts.common.utilities.Util.getURL(Gs_AllLogEntries);
    public final static String Gl_AllLogEntries = ResourceTranslator.translateDefaultBundle("JnBrptGl0004", "vrts/nbu/admin/reports/images/AllLogEntriesL.gif");
	public URL URL_Gl_AllLogEntries = vrts.common.utilities.Util.getURL(Gl_AllLogEntries);


    public final static String Gs_MediaLists = ResourceTranslator.translateDefaultBundle("JnBrptGs0005", "vrts/nbu/admin/reports/images/MediaListsS.gif");
	public URL URL_Gs_MediaLists = vrts.common.utilities.Util.getURL(Gs_MediaLists);
    /**
     * The blank line between this path and its URL changes nothing; URL_Gl_MediaLists is still
     * initialized right after Gl_MediaLists.
     */
    public final static String Gl_MediaLists = ResourceTranslator.translateDefaultBundle("JnBrptGl0005", "vrts/nbu/admin/reports/images/MediaListsL.gif");

	public URL URL_Gl_MediaLists = vrts.common.utilities.Util.getURL(Gl_MediaLists);
    public final static String Gs_MediaContents = ResourceTranslator.translateDefaultBundle("JnBrptGs0006", "vrts/nbu/admin/reports/images/MediaContentsS.gif");
	public URL URL_Gs_MediaContents = vrts.common.utilities.Util.getURL(Gs_MediaContents);
    public final static String Gl_MediaContents = ResourceTranslator.translateDefaultBundle("JnBrptGl0006", "vrts/nbu/admin/reports/images/MediaContentsL.gif");
	public URL URL_Gl_MediaContents = vrts.common.utilities.Util.getURL(Gl_MediaContents);

    public final static String Gs_ImagesOnMedia = ResourceTranslator.translateDefaultBundle("JnBrptGs0007", "vrts/nbu/admin/reports/images/ImagesOnMediaS.gif");
	public URL URL_Gs_ImagesOnMedia = vrts.common.utilities.Util.getURL(Gs_ImagesOnMedia);
    public final static String Gl_ImagesOnMedia = ResourceTranslator.translateDefaultBundle("JnBrptGl0007", "vrts/nbu/admin/reports/images/ImagesOnMediaL.gif");
	public URL URL_Gl_ImagesOnMedia = vrts.common.utilities.Util.getURL(Gl_ImagesOnMedia);

    public final static String Gs_MediaLogs = ResourceTranslator.translateDefaultBundle("JnBrptGs0008", "vrts/nbu/admin/reports/images/MediaLogsS.gif");
	public URL URL_Gs_MediaLogs = vrts.common.utilities.Util.getURL(Gs_MediaLogs);
    public final static String Gl_MediaLogs = ResourceTranslator.translateDefaultBundle("JnBrptGl0008", "vrts/nbu/admin/reports/images/MediaLogsL.gif");
	public URL URL_Gl_MediaLogs = vrts.common.utilities.Util.getURL(Gl_MediaLogs);
    public final static String Gs_MediaSummary = ResourceTranslator.translateDefaultBundle("JnBrptGs0009", "vrts/nbu/admin/reports/images/MediaSummaryS.gif");
	public URL URL_Gs_MediaSummary = vrts.common.utilities.Util.getURL(Gs_MediaSummary);
    public final static String Gl_MediaSummary = ResourceTranslator.translateDefaultBundle("JnBrptGl0009", "vrts/nbu/admin/reports/images/MediaSummaryL.gif");
	public URL URL_Gl_MediaSummary = vrts.common.utilities.Util.getURL(Gl_MediaSummary);

    public final static String Gs_MediaWritten = ResourceTranslator.translateDefaultBundle("JnBrptGs0010", "vrts/nbu/admin/reports/images/MediaWrittenS.gif");
	public URL URL_Gs_MediaWritten = vrts.common.utilities.Util.getURL(Gs_MediaWritten);
    public final static String Gl_MediaWritten = ResourceTranslator.translateDefaultBundle("JnBrptGl0010", "vrts/nbu/admin/reports/images/MediaWrittenL.gif");
	public URL URL_Gl_MediaWritten = vrts.common.utilities.Util.getURL(Gl_MediaWritten);
    /**
     * The Run, Stop and New Report pairs after the ten report pairs use keys Gs0011 to Gs0013 and
     * Gl0011 to Gl0013, continuing the same numbering.
     */
    public final static String Gs_Run_Report = ResourceTranslator.translateDefaultBundle("JnBrptGs0011", "vrts/nbu/admin/reports/images/RunS.gif");
	public URL URL_Gs_Run_Report = vrts.common.utilities.Util.getURL(Gs_Run_Report);
    public final static String Gl_Run_Report = ResourceTranslator.translateDefaultBundle("JnBrptGl0011", "vrts/nbu/admin/reports/images/RunL.gif");
	public URL URL_Gl_Run_Report = vrts.common.utilities.Util.getURL(Gl_Run_Report);


    public final static String Gs_Stop_Report = ResourceTranslator.translateDefaultBundle("JnBrptGs0012", "vrts/nbu/admin/reports/images/StopS.gif");
	public URL URL_Gs_Stop_Report = vrts.common.utilities.Util.getURL(Gs_Stop_Report);
    public final static String Gl_Stop_Report = ResourceTranslator.translateDefaultBundle("JnBrptGl0012", "vrts/nbu/admin/reports/images/StopL.gif");
	public URL URL_Gl_Stop_Report = vrts.common.utilities.Util.getURL(Gl_Stop_Report);

    public final static String Gs_New_Report = ResourceTranslator.translateDefaultBundle("JnBrptGs0013", "vrts/nbu/admin/reports/images/NewReportS.gif");	 
	public URL URL_Gs_New_Report = vrts.common.utilities.Util.getURL(Gs_New_Report);
    public final static String Gl_New_Report = ResourceTranslator.translateDefaultBundle("JnBrptGl0013", "vrts/nbu/admin/reports/images/NewReportL.gif");
	public URL URL_Gl_New_Report = vrts.common.utilities.Util.getURL(Gl_New_Report);

    /**
     * Gs_Show and Gs_Hide, keys Gs0014 and Gs0015, exist only in the small form, with no Gl_
     * partner.
     */
    public final static String Gs_Show = ResourceTranslator.translateDefaultBundle("JnBrptGs0014", "vrts/nbu/admin/reports/images/show_16.gif");
        /**
         * The deeper indentation here and below has no meaning. Like every field of the interface,
         * this URL is static and final.
         */
        public URL URL_Gs_Show = vrts.common.utilities.Util.getURL(Gs_Show);
    public final static String Gs_Hide = ResourceTranslator.translateDefaultBundle("JnBrptGs0015", "vrts/nbu/admin/reports/images/hide_16.gif");
		public URL URL_Gs_Hide = vrts.common.utilities.Util.getURL(Gs_Hide);

	/////////////////////////////////////////////////////////////////////
	////////////////////////////// LBc_ ////////////////////////////////////
	/////////////////////////////////////////////////////////////////////

    public final static String LBc_Client = ResourceTranslator.translateDefaultBundle("JnBrptLBc001", "Client:");
    /**
     * Most LBc_ captions end in a colon. LBc_Start and LBc_End also keep a trailing space inside
     * the default text, and LBc_Master_Server has no colon.
     */
    public final static String LBc_Date = ResourceTranslator.translateDefaultBundle("JnBrptLBc002", "Date:");
    public final static String LBc_End = ResourceTranslator.translateDefaultBundle("JnBrptLBc003", "End: ");
    public final static String LBc_Master_Server = ResourceTranslator.translateDefaultBundle("JnBrptLBc004", "Master Server");
    public final static String LBc_Media_ID = ResourceTranslator.translateDefaultBundle("JnBrptLBc005", "Media ID:");
    public final static String LBc_Report_Type = ResourceTranslator.translateDefaultBundle("JnBrptLBc006", "Report Type:");
    public final static String LBc_Server = ResourceTranslator.translateDefaultBundle("JnBrptLBc007", "Server:");
    public final static String LBc_Start = ResourceTranslator.translateDefaultBundle("JnBrptLBc008", "Start: ");
    public final static String LBc_Time = ResourceTranslator.translateDefaultBundle("JnBrptLBc009", "Time:");
    public final static String LBc_Volume_pool = ResourceTranslator.translateDefaultBundle("JnBrptLBc010", "Volume pool:");
    /**
     * LB_Media_Lists and LB_Backup_Status sit among the LBc_ captions and use keys JnBrptLBc011
     * and JnBrptLBc012. They are distinct from LB_MediaLists and LB_BackupStatus further down,
     * which have the same default text under LB keys; the underscore is the only difference in the
     * names.
     */
    public final static String LB_Media_Lists = ResourceTranslator.translateDefaultBundle("JnBrptLBc011", "Media Lists");
    public final static String LB_Backup_Status = ResourceTranslator.translateDefaultBundle("JnBrptLBc012", "Status of Backups");

	/////////////////////////////////////////////////////////////////////
	////////////////////////////// LB_ ////////////////////////////////////
	/////////////////////////////////////////////////////////////////////
    

    public final static String LB_All = ResourceTranslator.translateDefaultBundle("JnBrptLB0001", "All");
    /**
     * LB_All, LB_ALL and LB_all differ only by case, in both name and default text, each with its
     * own key, so the casing a caller gets depends on which field it names.
     */
    public final static String LB_ALL = ResourceTranslator.translateDefaultBundle("JnBrptLB0002", "ALL");
    public final static String LB_all = ResourceTranslator.translateDefaultBundle("JnBrptLB0003", "all");
    /**
     * LB_Verbose_listing is the plain label. LB_Verbose, under JnBrptLB0023, reads "Verbose
     * Listing|B", with different capitalization and a '|' letter.
     */
    public final static String LB_Verbose_listing = ResourceTranslator.translateDefaultBundle("JnBrptLB0004", "Verbose listing");	
    public final static String LB_DefaultTimeSettings = ResourceTranslator.translateDefaultBundle("JnBrptLB0005", "Default Time Settings");
    public final static String LB_DefaultTimeSpan = ResourceTranslator.translateDefaultBundle("JnBrptLB0006", "Default Time Span");
    public final static String LB_Specify_time_span = ResourceTranslator.translateDefaultBundle("JnBrptLB0007", "Specify time span");
    public final static String LB_hours = ResourceTranslator.translateDefaultBundle("JnBrptLB0008", "hours");
    public final static String LB_days = ResourceTranslator.translateDefaultBundle("JnBrptLB0009", "days");
    /**
     * LB_hours through LB_years are the time-span units; LB_monthes defaults to "months".
     */
    public final static String LB_monthes = ResourceTranslator.translateDefaultBundle("JnBrptLB0010", "months");
    public final static String LB_years = ResourceTranslator.translateDefaultBundle("JnBrptLB0011", "years");
    public final static String LB_DefaultEndTime = ResourceTranslator.translateDefaultBundle("JnBrptLB0012", "Default End Time");
    public final static String LB_Specify_date_and_time = ResourceTranslator.translateDefaultBundle("JnBrptLB0013", "Specify date and time");
    public final static String LB_Current_date_and_time = ResourceTranslator.translateDefaultBundle("JnBrptLB0014", "Current date and time");
    public final static String LB_ReportSettings = ResourceTranslator.translateDefaultBundle("JnBrptLB0015", "Report Settings");
    /**
     * LB_Between and LB_and give the two halves of a range caption, "Between:" and "and:".
     */
    public final static String LB_Between = ResourceTranslator.translateDefaultBundle("JnBrptLB0016", "Between:");
    public final static String LB_and = ResourceTranslator.translateDefaultBundle("JnBrptLB0017", "and:");
    /**
     * LB_CurrentTime carries a '|C' segment, unlike its neighbours in this section.
     */
    public final static String LB_CurrentTime = ResourceTranslator.translateDefaultBundle("JnBrptLB0018", "Current Time|C");
    /**
     * LB_Server's default is "Media Server:", whereas LBc_Server in the LBc_ section defaults to
     * "Server:".
     */
    public final static String LB_Server = ResourceTranslator.translateDefaultBundle("JnBrptLB0019", "Media Server:");
    public final static String LB_Client = ResourceTranslator.translateDefaultBundle("JnBrptLB0020", "Client:" );
    public final static String LB_JobID = ResourceTranslator.translateDefaultBundle("JnBrptLB0021", "Job ID:" );
    public final static String LB_MediaID = ResourceTranslator.translateDefaultBundle("JnBrptLB0022", "Media ID:");
    public final static String LB_Verbose = ResourceTranslator.translateDefaultBundle("JnBrptLB0023", "Verbose Listing|B");
    public final static String LB_VolumePool = ResourceTranslator.translateDefaultBundle("JnBrptLB0024", "Volume pool:");

    /**
     * The three error-code labels share their words but end in different runs of blanks, a long
     * run after "Error Code:", one space after "Error code" in LB_Errorcode and several in
     * LB_Error_code. The blanks are part of each default text, so the three are not
     * interchangeable.
     */
    public final static String LB_ErrorCode = ResourceTranslator.translateDefaultBundle("JnBrptLB0026", "Error Code:               ");
    public final static String LB_Errorcode = ResourceTranslator.translateDefaultBundle("JnBrptLB0027", "Error code ");
    public final static String LB_Error_code = ResourceTranslator.translateDefaultBundle("JnBrptLB0028", "Error code       ");
    public final static String LB_Explanation = ResourceTranslator.translateDefaultBundle("JnBrptLB0029", "Explanation");
    public final static String LB_RecommendedAction = ResourceTranslator.translateDefaultBundle("JnBrptLB0030", "Recommended Action");
    public final static String LB_Calender = ResourceTranslator.translateDefaultBundle("JnBrptLB0031", "Calendar");
    public final static String LB_Working = ResourceTranslator.translateDefaultBundle("JnBrptLB0032","Working...");

    /**
     * LB_Reports through LB_MediaWritten repeat the report names in menu order;
     * LB_ProblemsWithBackups defaults to just "Problems".
     */
    public final static String LB_Reports = ResourceTranslator.translateDefaultBundle("JnBrptLB0033", "Reports");

    public final static String LB_BackupStatus = ResourceTranslator.translateDefaultBundle("JnBrptLB0034", "Status of Backups");

    public final static String LB_ClientBackups = ResourceTranslator.translateDefaultBundle("JnBrptLB0035", "Client Backups");

    public final static String LB_ProblemsWithBackups = ResourceTranslator.translateDefaultBundle("JnBrptLB0036", "Problems");

    public final static String LB_AllLogEntries = ResourceTranslator.translateDefaultBundle("JnBrptLB0037", "All Log Entries");

    public final static String LB_MediaLists = ResourceTranslator.translateDefaultBundle("JnBrptLB0038", "Media Lists");

    public final static String LB_MediaContents = ResourceTranslator.translateDefaultBundle("JnBrptLB0039", "Media Contents");
    public final static String LB_ImagesOnMedia = ResourceTranslator.translateDefaultBundle("JnBrptLB0040", "Images on Media");

	
	public final static String LB_MediaLogs = ResourceTranslator.translateDefaultBundle("JnBrptLB0041", "Media Logs");
    public final static String LB_MediaSummary = ResourceTranslator.translateDefaultBundle("JnBrptLB0042", "Media Summary");
    public final static String LB_MediaWritten = ResourceTranslator.translateDefaultBundle("JnBrptLB0043", "Media Written");
    /**
     * LB_Colan (" : ") has a space on each side of the colon, while LB_ColanS further down holds a
     * bare ":". LB_Dash and LB_Ampersand also carry a space on both sides, so text joined with
     * them needs no extra spacing.
     */
    public final static String LB_Colan = ResourceTranslator.translateDefaultBundle("JnBrptLB0044", " : ");
    /**
     * LB_Type1 to LB_Type10 are one-sentence descriptions in the same report order. LB_Type6, the
     * sixth, speaks of reading a volume directly from the media, matching
     * LB_MediaContentsWarningMessage near the end of this section.
     */
    public final static String LB_Type1 = ResourceTranslator.translateDefaultBundle("JnBrptLB0045", "Status and error information on backups completed within a specified time period");
    public final static String LB_Type2 = ResourceTranslator.translateDefaultBundle("JnBrptLB0046", "Detailed information on client backups completed within a specified time period");
    public final static String LB_Type3 = ResourceTranslator.translateDefaultBundle("JnBrptLB0047", "Problems logged by the server during a specified time period");
    public final static String LB_Type4 = ResourceTranslator.translateDefaultBundle("JnBrptLB0048", "All entries logged within a specific time period");
    public final static String LB_Type5 = ResourceTranslator.translateDefaultBundle("JnBrptLB0049", "Information about the removable media that has been allocated for backups");
    public final static String LB_Type6 = ResourceTranslator.translateDefaultBundle("JnBrptLB0050", "Contents of a volume read directly from the media and backup headers");
    public final static String LB_Type7 = ResourceTranslator.translateDefaultBundle("JnBrptLB0051", "Contents of the media");
    public final static String LB_Type8 = ResourceTranslator.translateDefaultBundle("JnBrptLB0052", "Media errors and informational messages recorded in the error catalog");
    public final static String LB_Type9 = ResourceTranslator.translateDefaultBundle("JnBrptLB0053", "Summary of active and non-active volumes according to expiration date");
    public final static String LB_Type10 = ResourceTranslator.translateDefaultBundle("JnBrptLB0054", "Media used for backups within a specified time period");
    public final static String LB_Dash = ResourceTranslator.translateDefaultBundle("JnBrptLB0055", " - ");
    public final static String LB_Ampersand = ResourceTranslator.translateDefaultBundle("JnBrptLB0056", " & ");
    public final static String LB_SetColumnLayout = ResourceTranslator.translateDefaultBundle("JnBrptLB0057", "Set Column Layout");
    public final static String LB_ColanS = ResourceTranslator.translateDefaultBundle("JnBrptLB0058", ":" );
    /**
     * The LB_MNE_ fields hold one capital letter each under keys 0059 to 0069 and pass through the
     * bundle like any other text. They are separate from the letters embedded after '|' in the
     * BT_, MN_, MNe_ and ST_ strings.
     */
    public final static String LB_MNE_B = ResourceTranslator.translateDefaultBundle("JnBrptLB0059", "B" );
    public final static String LB_MNE_C = ResourceTranslator.translateDefaultBundle("JnBrptLB0060", "C" );
    public final static String LB_MNE_P = ResourceTranslator.translateDefaultBundle("JnBrptLB0061", "P" );
    public final static String LB_MNE_L = ResourceTranslator.translateDefaultBundle("JnBrptLB0062", "L" );
    public final static String LB_MNE_M = ResourceTranslator.translateDefaultBundle("JnBrptLB0063", "M" );
    public final static String LB_MNE_T = ResourceTranslator.translateDefaultBundle("JnBrptLB0064", "T" );
    public final static String LB_MNE_I = ResourceTranslator.translateDefaultBundle("JnBrptLB0065", "I" );
    public final static String LB_MNE_O = ResourceTranslator.translateDefaultBundle("JnBrptLB0066", "O" );
    public final static String LB_MNE_S = ResourceTranslator.translateDefaultBundle("JnBrptLB0067", "S" );
    public final static String LB_MNE_W = ResourceTranslator.translateDefaultBundle("JnBrptLB0068", "W" );
    public final static String LB_MNE_R = ResourceTranslator.translateDefaultBundle("JnBrptLB0069", "R" );
    /**
     * LB_Pipe holds "|", the same character that separates label, letter and key-stroke segments
     * in the button and menu strings.
     */
    public final static String LB_Pipe = ResourceTranslator.translateDefaultBundle("JnBrptLB0070", "|" );

	/**
	 * LB_Space and LB_BracS are set from plain literals, so unlike the rest they are compile-time
	 * constants and never pass through translation. The compiler copies " " and "(" into every
	 * class that uses them, reading them does not trigger this interface's initialization, and a
	 * change here reaches those classes only after they are recompiled.
	 */
	public final static String LB_Space= " ";
	public final static String LB_BracS = "(";
	
    /**
     * The default "Part " keeps a trailing space.
     */
    public final static String LB_Part = ResourceTranslator.translateDefaultBundle("JnBrptLB0073", "Part " );

    public final static String LB_LoadFromCache = ResourceTranslator.translateDefaultBundle("JnBrptLB0074", "Loading Report from the History" );
    public final static String LB_Ascending = ResourceTranslator.translateDefaultBundle("JnBrptLB0075", "Ascending" );
    /**
     * LB_Decending defaults to the correctly spelled "Descending"; the field name stays as
     * declared.
     */
    public final static String LB_Decending = ResourceTranslator.translateDefaultBundle("JnBrptLB0076", "Descending" );
    public final static String LB_SortColumn = ResourceTranslator.translateDefaultBundle("JnBrptLB0077", "Sort Column" );
    public final static String LB_Empty = ResourceTranslator.translateDefaultBundle("JnBrptLB0078", "" );

    /**
     * The four startup progress messages, keys JnBrptLB0079 to 0082, each end in "...".
     */
    public final static String LB_InitializingReports = ResourceTranslator.translateDefaultBundle("JnBrptLB0079", "Initializing the Reports feature..." );
    public final static String LB_CatalogCreation = ResourceTranslator.translateDefaultBundle("JnBrptLB0080", "Creating and loading reports catalog information..." );
    public final static String LB_HistoryCreation = ResourceTranslator.translateDefaultBundle("JnBrptLB0081", "Creating and initializing the reports history..." );
    public final static String LB_LoadServerInfo = ResourceTranslator.translateDefaultBundle("JnBrptLB0082", "Getting server information..." );
    /**
     * In Java source "\n" is a single newline character, so LB_NewLine's default is a
     * one-character string.
     */
    public final static String LB_NewLine = ResourceTranslator.translateDefaultBundle("JnBrptLB0083", "\n" );
    
    /**
     * Three of the LB_All_ defaults wrap their text in angle brackets, which are ordinary
     * characters in these strings; LB_All_Job_Ids has none.
     */
    public final static String LB_All_Media_Servers = ResourceTranslator.translateDefaultBundle("JnBrptLB0084", "<All Media Servers>" ); 
    public final static String LB_All_Volume_Pools = ResourceTranslator.translateDefaultBundle("JnBrptLB0085", "<All Volume Pools>"  );
    public final static String LB_All_Job_Ids = ResourceTranslator.translateDefaultBundle("JnBrptLB0086", "All Job IDs");
    public final static String LB_All_Media_Ids= ResourceTranslator.translateDefaultBundle("JnBrptLB0087", "<All Media IDs>");
    public final static String LB_All_Clients= ResourceTranslator.translateDefaultBundle("JnBrptLB0088", "<All Clients>");

    /**
     * Twenty density labels follow, keys JnBrptLB0089 to 0108 in declaration order. Even the
     * lowercase names and plain numbers among them pass through the bundle like any other text.
     */
    public final static String LB_qscsi_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0089", "qscsi");	
    public final static String LB_hc8mm_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0090", "hc8mm");
    public final static String LB_800_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0091", "800");
    public final static String LB_1600_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0092", "1600");
    public final static String LB_3200_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0093", "3200");
    public final static String LB_6250_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0094", "6250");
    public final static String LB_hcart_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0095", "hcart");
    public final static String LB_8mm_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0096", "8mm");
    public final static String LB_t120_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0097", "t120");
    public final static String LB_odiskwm_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0098", "odiskwm");
    public final static String LB_odiskwo_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0099", "odiskwo");
    public final static String LB_4mm_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0100", "4mm");
    public final static String LB_dlt_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0101", "dlt");
    public final static String LB_hcart2_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0102", "hcart2");
    public final static String LB_dlt2_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0103", "dlt2");
    public final static String LB_8mm2_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0104", "8mm2");
    public final static String LB_d2_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0105", "d2");
    public final static String LB_Policy_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0106", "Policy");
    public final static String LB_site2_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0107", "site2");
    public final static String LB_dtf_Density = ResourceTranslator.translateDefaultBundle("JnBrptLB0108", "dtf");

    /**
     * LB_Error_While's default ends in a space and the four fragments below each end in ';', so
     * joined directly they read, for example, "Error occured while obtaining Client Info;".
     */
    public final static String LB_Error_While= ResourceTranslator.translateDefaultBundle("JnBrptLB0109", "Error occured while obtaining ");
    public final static String LB_C_error= ResourceTranslator.translateDefaultBundle("JnBrptLB0110", "Client Info;");
    public final static String LB_VP_error= ResourceTranslator.translateDefaultBundle("JnBrptLB0111", "Volumepool Info;");
    public final static String LB_MeS_error= ResourceTranslator.translateDefaultBundle("JnBrptLB0112", "MediaServer Info;");
    public final static String LB_MID_error= ResourceTranslator.translateDefaultBundle("JnBrptLB0113", "MediaID Info;");

    public final static String LB_Regular = ResourceTranslator.translateDefaultBundle("JnBrptLB0114", "Regular");
	public final static String LB_Import = ResourceTranslator.translateDefaultBundle("JnBrptLB0115", "Imported");
	public final static String LB_PreImport = ResourceTranslator.translateDefaultBundle("JnBrptLB0116", "Pre-Imported");
	public final static String LB_BackupExec = ResourceTranslator.translateDefaultBundle("JnBrptLB0117", "Backup-Exec");
	public final static String LB_Unknown= ResourceTranslator.translateDefaultBundle("JnBrptLB0118", "Unknown");
	public final static String LB_SelectMedia = ResourceTranslator.translateDefaultBundle("JnBrptLB0119", "Select a media id");

	/**
	 * LB_Froze, LB_Suspended, LB_Active and LB_Full repeat the default text of SS_Frozen,
	 * SS_Suspended, SS_Active and SS_Full under LB keys in the 0120s.
	 */
	public final static String LB_Froze = ResourceTranslator.translateDefaultBundle("JnBrptLB0120", "Frozen");
	public final static String LB_Suspended = ResourceTranslator.translateDefaultBundle("JnBrptLB0121", "Suspended");
	public final static String LB_Full = ResourceTranslator.translateDefaultBundle("JnBrptLB0122", "Full");
	public final static String LB_MultRetLevel = ResourceTranslator.translateDefaultBundle("JnBrptLB0123", "Multiple Retention Levels");
	public final static String LB_Imported = ResourceTranslator.translateDefaultBundle("JnBrptLB0124", "Imported");
	public final static String LB_Active = ResourceTranslator.translateDefaultBundle("JnBrptLB0125", "Active");
	public final static String LB_Multiplexed = ResourceTranslator.translateDefaultBundle("JnBrptLB0126", "Multiplexed");

	/**
	 * LB_Expired has no SS_ counterpart among the status words above.
	 */
	public final static String LB_Expired = ResourceTranslator.translateDefaultBundle("JnBrptLB0127", "Expired");
    
	/**
	 * The four LB_Collecting_ messages, for media servers, media IDs, clients and volume pools,
	 * cover the same four subjects as the error fragments LB_MeS_error, LB_MID_error, LB_C_error
	 * and LB_VP_error.
	 */
	public final static String LB_Collecting_MS = ResourceTranslator.translateDefaultBundle("JnBrptLB0128", "Collecting list of Media Servers...");

	public final static String LB_Collecting_MIDs = ResourceTranslator.translateDefaultBundle("JnBrptLB0129", "Collecting list of MediaIDs...");

	public final static String LB_Collecting_CL = ResourceTranslator.translateDefaultBundle("JnBrptLB0130", "Collecting list of Clients...");
	
    public final static String LB_Collecting_VP = ResourceTranslator.translateDefaultBundle("JnBrptLB0131", "Collecting list of Volume Pools..."); 

	/**
	 * LB_unable_to_connect and ERROR_Cannot_connect_server word connection trouble differently and
	 * use different keys.
	 */
	public final static String   LB_unable_to_connect= ResourceTranslator.translateDefaultBundle("JnBrptLB0132", "Error occured while connecting to server");

	/**
	 * LB_Submitting_PrintJob and LB_Cancelled_PrintJob are the progress and cancel texts around
	 * printing, next to DG_Print_Report and the print menu texts above.
	 */
	public final static String   LB_Submitting_PrintJob= ResourceTranslator.translateDefaultBundle("JnBrptLB0133", "Submitting the Printjob...");
	public final static String   LB_Cancelled_PrintJob= ResourceTranslator.translateDefaultBundle("JnBrptLB0134", "Cancelled Printing");

	public final static String   LB_TIR= ResourceTranslator.translateDefaultBundle("JnBrptLB0135","TIR");

	/**
	 * The two literals are joined by + at compile time into a single default text. The second
	 * piece starts with a space so the two sentences do not run together.
	 */
	public final static String LB_MediaContentsWarningMessage = ResourceTranslator.translateDefaultBundle("JnBrptLB0136", "This report is generated by reading the selected Media." +
																										 " Make sure the media are available in the robotic library or standalone drive and press OK to run the report.");
	/**
	 * LB_clickToSort is entirely lowercase, unlike the capitalized sort texts LB_SortColumn and
	 * CH_Sort.
	 */
	public final static String LB_clickToSort = ResourceTranslator.translateDefaultBundle("JnBrptLB0137", "click to sort");


	/////////////////////////////////////////////////////////////////////
	////////////////////////////// FMT_ ////////////////////////////////////
	/////////////////////////////////////////////////////////////////////

    public final static String FMT_Connecting_to_0 = ResourceTranslator.translateDefaultBundle("JnBrptSS0001", "Connecting to {0}");
    // {0}->Report name
	public final static String FMT_PrintStat = ResourceTranslator.translateDefaultBundle("JnBrptSS0002", "Do you want to print: {0} Report ");

	/////////////////////////////////////////////////////////////////////
	////////////////////////////// TA_ ////////////////////////////////////
	/////////////////////////////////////////////////////////////////////

    public final static String TA_Master = ResourceTranslator.translateDefaultBundle("JnBrptTA0001", "Master");
    
	/////////////////////////////////////////////////////////////////////
	////////////////////////////// ERROR_ ////////////////////////////////
	/////////////////////////////////////////////////////////////////////

    public final static String ERROR_Cannot_run = ResourceTranslator.translateDefaultBundle("JnBERrpt0001", "Cannot run report on Master of Masters or ignored servers.");

    /**
     * ERROR_No_server_specified has no placeholder, unlike the two server-name messages that
     * follow it.
     */
    public final static String ERROR_No_server_specified= ResourceTranslator.translateDefaultBundle("JnBERrpt0002", "No server specified");
    // {0}-> Server Name
    public final static String ERROR_No_known_server_named_0= ResourceTranslator.translateDefaultBundle("JnBERrpt0003", "No known server named {0}");
    // {0}-> Server Name
    public final static String ERROR_0_is_already_in_master_server_list = ResourceTranslator.translateDefaultBundle("JnBERrpt0004", "{0} is already in master server list");
    /**
     * ERROR_Specify_Media_ID names the Media Contents report in its text, the sixth in the report
     * order, and goes with LB_SelectMedia's "Select a media id" prompt.
     */
    public final static String ERROR_Specify_Media_ID = ResourceTranslator.translateDefaultBundle("JnBERrpt0005", "Error - must specify Media ID for Media Contents report");
	// {0}->No of lines removed

    public final static String ERROR_Insufficient_memory_0 = ResourceTranslator.translateDefaultBundle("JnBERrpt0006", "\n***  Insufficient memory in the application program\n" +
			"     space to display all data.  Last {0} lines truncated.\n" +
			"\n" +
			"     Please limit your search (e.g. Start time and\n" +
			"     End time) and rerun the report.  ***\n"  );	

    /**
     * {0} and {1} are positional placeholders, in line with the "{0}-> Server Name" notes above.
     * The default starts with a space, as does ERROR_Error_accessing_server_0 below, which keeps
     * only {0}.
     */
    public final static String ERROR_Error_accessing_server_0_1= ResourceTranslator.translateDefaultBundle("JnBERrpt0007", " Error accessing server {0} - {1}");


    public final static String ERROR_Error_accessing_server_0= ResourceTranslator.translateDefaultBundle("JnBERrpt0008", " Error accessing server {0}");

    /**
     * ERROR_Cannot_run_report_on_MOM has exactly the same default text as ERROR_Cannot_run
     * (JnBERrpt0001) but its own key, JnBERrpt0009.
     */
    public final static String ERROR_Cannot_run_report_on_MOM= ResourceTranslator.translateDefaultBundle("JnBERrpt0009", "Cannot run report on Master of Masters or ignored servers.");

    public final static String ERROR_Invalid_Master_Server= ResourceTranslator.translateDefaultBundle("JnBERrpt0010", "Invalid Master server name.");

    /**
     * ERROR_No_Report_Available is a complete sentence with a closing period, unlike
     * ERROR_Cannot_connect_server and the invalid-input messages below.
     */
    public final static String ERROR_No_Report_Available= ResourceTranslator.translateDefaultBundle("JnBERrpt0011", "No report data available.");

    /**
     * ERROR_Error defaults to "Error", the same text as DG_Error's dialog title under
     * JnBrptDG0005.
     */
    public final static String ERROR_Error= ResourceTranslator.translateDefaultBundle("JnBERrpt0012", "Error");
    public final static String ERROR_Cannot_connect_server= ResourceTranslator.translateDefaultBundle("JnBERrpt0013", "Cannot connect to server");
    /**
     * The four invalid-input messages, for server, client, media id and volume pool, cover the
     * same four kinds of input as the LB_Collecting_ messages and the LB_All_ choices above.
     */
    public final static String ERROR_Error_invalid_server_name = ResourceTranslator.translateDefaultBundle("JnBERrpt0014", "Invalid server name specified");					
    public final static String ERROR_Error_invalid_client_name= ResourceTranslator.translateDefaultBundle("JnBERrpt0015", "Invalid client name specified"); 	
    public final static String ERROR_Error_invalid_media_id = ResourceTranslator.translateDefaultBundle("JnBERrpt0016", "Invalid media id specified"); 
    public final static String ERROR_Error_invalid_volumepool_name= ResourceTranslator.translateDefaultBundle("JnBERrpt0017", "Invalid volume pool"); 

    /**
     * ERROR_Error_Could_not_logon and ERROR_Error_Invalid_StatusCode close the error group with
     * keys JnBERrpt0018 and 0019.
     */
    public final static String ERROR_Error_Could_not_logon= ResourceTranslator.translateDefaultBundle("JnBERrpt0018", "Could not logon to the server"); 	
    public final static String ERROR_Error_Invalid_StatusCode= ResourceTranslator.translateDefaultBundle("JnBERrpt0019", "Invalid status code specified");
	
}
