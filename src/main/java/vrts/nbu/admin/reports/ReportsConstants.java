/*
 * Shared numbers and names for the report screens; ReportsCatalog implements this interface and
 * ReportProblems uses it unqualified, and every field here is implicitly public, static and final.
 * Each report has a number (_N), a localized title (_S) and a fully qualified class name (_C). For
 * positions 0 to 9, the three agree with the order of ReportsCatalog's arrays. The remaining
 * groups are fixed codes and flag bits.
 */
package vrts.nbu.admin.reports;

public interface ReportsConstants {
  
  //used for array of reports
  public static final int BACKUPSTAT_N = 0;
  public static final int CLIENTBACKUP_N = 1;
  public static final int PROBLEMSBACKUP_N = 2;
  public static final int ALLLOGENTRIES_N = 3;
  public static final int MEDIALISTS_N = 4;
  public static final int MEDIACONTENTS_N = 5;
  public static final int IMAGESONMEDIA_N = 6;
  public static final int MEDIALOGS_N = 7;
  public static final int MEDIASUMMARY_N = 8;
  public static final int MEDIAWRITTEN_N = 9;
  /**
   * REPORTPAGE_N is 10, one past the last catalog position, and the REPORTPAGE title and class
   * have no entry in ReportsCatalog's arrays.
   */
  public static final int REPORTPAGE_N = 10;
  
  public static final int MAKE_CANCEL_DEFAULT = 1;
  public static final int MAKE_LOOKUP_DEFAULT = 2;
  
  //report titles from the localized strings
  public static final String BACKUPSTAT_S = LocalizedConstants.LB_BackupStatus;
  /**
   * These titles are also the keys ReportsCatalog adds entries under and looks them up by, so they
   * are taken straight from LocalizedConstants.
   */
  public static final String CLIENTBACKUP_S = LocalizedConstants.LB_ClientBackups;
  public static final String PROBLEMSBACKUP_S = LocalizedConstants.LB_ProblemsWithBackups;
  public static final String ALLLOGENTRIES_S = LocalizedConstants.LB_AllLogEntries;
  public static final String MEDIALISTS_S = LocalizedConstants.LB_MediaLists;
  public static final String MEDIACONTENTS_S = LocalizedConstants.LB_MediaContents;
  public static final String IMAGESONMEDIA_S = LocalizedConstants.LB_ImagesOnMedia;
  public static final String MEDIALOGS_S = LocalizedConstants.LB_MediaLogs;
  public static final String MEDIASUMMARY_S = LocalizedConstants.LB_MediaSummary;
  public static final String MEDIAWRITTEN_S = LocalizedConstants.LB_MediaWritten;
  public static final String REPORTPAGE_S = LocalizedConstants.LB_Reports;
  
  /**
   * Stored under className in each catalog entry; a report class that is renamed or moved needs
   * the matching string changed here.
   */
  public static final String BACKUPSTAT_C = "vrts.nbu.admin.reports.ReportBackStat";
  public static final String CLIENTBACKUP_C = "vrts.nbu.admin.reports.ReportClientBackup";
  public static final String PROBLEMSBACKUP_C = "vrts.nbu.admin.reports.ReportProblems";
  public static final String ALLLOGENTRIES_C = "vrts.nbu.admin.reports.ReportAllLog";
  public static final String MEDIALISTS_C = "vrts.nbu.admin.reports.ReportMediaLists";
  public static final String MEDIACONTENTS_C = "vrts.nbu.admin.reports.ReportMediaContents";
  public static final String IMAGESONMEDIA_C = "vrts.nbu.admin.reports.ReportImagesOnMedia";
  public static final String MEDIALOGS_C = "vrts.nbu.admin.reports.ReportMediaLogs";
  public static final String MEDIASUMMARY_C = "vrts.nbu.admin.reports.ReportMediaSummary";
  public static final String MEDIAWRITTEN_C = "vrts.nbu.admin.reports.ReportMediaWritten";
  public static final String REPORTPAGE_C = "vrts.nbu.admin.reports.ReportPage";
  
  public static final int PRINTER_PAGE_WIDTH = 512;
  
  public static final int SORT_COLUMN = 92;
  public static final int COLUMN_LAYOUT = 91;
  public static final int TOKEN_MEDIA_LIST = 26;
  public static final int TOKEN_MEDIA_WRITTEN = 6;
  public static final int TOKEN_CLIENT_BACKUP = 43;
  
  /**
   * The PT_ codes skip 1, 2, 5, 8 and 9, so they are fixed codes rather than a dense 0-based
   * sequence.
   */
  public static final int  PT_STANDARD_N = 0;
  public static final int PT_APOLLO_N = 3;
  public static final int PT_ORACLE_N = 4;
  public static final int PT_INFORMIX_N = 6;
  public static final int PT_SYBASE_N = 7;
  public static final int PT_NETWARE_N = 10;
  public static final int PT_DATATOOLS_N = 11;
  public static final int PT_AUSPEX_N = 12;
  public static final int PT_WINDOWSNT_N = 13;
  public static final int PT_OS2_N = 14;
  public static final int PT_MSSQL_N = 15;
  public static final int PT_MSEXCHANGE_N = 16;
  public static final int PT_SAP_N = 17;
  public static final int PT_DB2_N = 18;
  public static final int PT_NDMP_N = 19;
  public static final int PT_FLASKBACKUP_N = 20; 
  public static final int PT_SPLITMIRROR_N = 21;
  public static final int PT_AFS_N = 22;
  
  /**
   * The ST_ codes run from 0 to 4 without gaps.
   */
  public static final int ST_FULL_N = 0;
  public static final int ST_DIFFINCR_N = 1;
  public static final int ST_USERBACKUP_N = 2;
  public static final int ST_USERARCHIVE_N = 3;
  public static final int ST_CUMINCR_N = 4;
  
  /**
   * Each of these is a distinct power of two, so several can be combined in one int with | and
   * tested with &; for example, FROZE | MEDIA_FULL is 9, and 9 & SUSPENDED is 0.
   */
  public static final int FROZE = 1;
  public static final int SUSPENDED = 2;
  public static final int MEDIA_FULL = 8;
  public static final int MULT_RETLEV =  64;
  public static final int IMPORTED = 128;
  public static final int MPX_MEDIA = 512;
}
