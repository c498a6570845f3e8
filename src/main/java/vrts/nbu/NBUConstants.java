/*
 * Defines the shared numeric codes and display strings that the rest of the program passes around
 * and shows to users. It covers class (client) types, schedule types with their short, long and
 * extended labels, time spans and retention units, storage-unit and backup-check types, and exit
 * and error status codes. It also covers file-list option bits, job type, state and operation
 * codes, and field positions within job records. Everything is a static final field of one
 * interface, so classes either implement it or write NBUConstants.NAME. The int and String fields
 * are compile-time constants inlined into every user, so a changed value only takes effect once
 * the code that reads it is recompiled. An int code and its label are linked only by a shared name
 * suffix; no table here maps one to the other.
 */
package vrts.nbu;

/**
 * This interface contains all of the NetBackup constants
 */
public interface NBUConstants {

  /**
   *  undefined
   */
  public static final int CT_UNDEFINED    = -1;
  /**
   *  lowest NetBackup class constant (inclusive)
   */
  public static final int CT_LOW          = 0;
  /**
   *  (same as CT_STANDARD)
   */
  public static final int CT_STANDARD     = 0;
  /**
   * Class type codes run without gaps from CT_LOW (0) to CT_HIGH (32), so a range test of CT_LOW
   * <= t <= CT_HIGH accepts every named type, including CT_ANY. CT_UNDEFINED (-1) falls below that
   * range.
   */
  public static final int CT_PROXY        = 1;
  public static final int CT_NONSTANDARD  = 2;
  public static final int CT_APOLLO_WBAK  = 3;
  public static final int CT_OBACKUP      = 4;
  /**
   *  Any
   */
  public static final int CT_ANY          = 5;
  public static final int CT_INFORMIX     = 6;
  public static final int CT_SYBASE       = 7;
  public static final int CT_MAC          = 8;
  public static final int CT_WINDOWS      = 9;
  public static final int CT_NETWARE      = 10;
  public static final int CT_BACKTRACK    = 11;
  public static final int CT_AUSPEX_FASTBACK = 12;
  public static final int CT_WINDOWS_NT   = 13;
  public static final int CT_OS2          = 14;
  public static final int CT_SQL_SERVER   = 15;
  public static final int CT_EXCHANGE     = 16;
  public static final int CT_SAP          = 17;
  public static final int CT_DB2          = 18;
  public static final int CT_NDMP         = 19;
  public static final int CT_FLASHBACKUP  = 20;
  public static final int CT_SPLITMIRROR  = 21;
  public static final int CT_AFS          = 22;
  public static final int CT_DFS          = 23;
  public static final int CT_EXTENSIBLE   = 24;
  public static final int CT_LOTUS_NOTES  = 25;
  public static final int CT_NCR_TERADATA = 26;
  public static final int CT_VAX_VMS      = 27;
  public static final int CT_HP3000_MPE   = 28;
  public static final int CT_TPC          = 29;
  public static final int CT_VAULT        = 30;
  public static final int CT_BE_SQL_SERVER   = 31;
  public static final int CT_BE_EXCHANGE     = 32;
  
  /**
   * CT_HIGH has the same value as CT_BE_EXCHANGE, the last code declared; a class type added after
   * it is rejected by a CT_LOW..CT_HIGH test unless CT_HIGH is raised to match.
   */
  public static final int CT_HIGH        = 32;
  /**
   * Narrower upper bounds than CT_HIGH: CT_HIGH_BETA (23) has the value of CT_DFS and CT_HIGH_31
   * (20) that of CT_FLASHBACKUP. A range test against either one excludes every type numbered
   * above it.
   */
  public static final int CT_HIGH_BETA   = 23;
  public static final int CT_HIGH_31    = 20;
  
  /**
   * Has the same value, 21, as CT_SPLITMIRROR; nothing in this interface ties the two together.
   */
  public static final int CT_ACTIVE = 21;

  /**
   * Resolves to 0, the same value as CT_STANDARD.
   */
  public static final int CT_DEFAULT        = CT_LOW;  // LOW is default

  // Client type strings
  public static final String CTS_STANDARD          = "Standard";
  /**
   * Each CTS_ label pairs with the CT_ code of the same suffix. CTS_VAULT and CTS_TPC are declared
   * in the opposite order to their codes (30 and 29), so declaration order must not be used as an
   * index.
   */
  public static final String CTS_PROXY             = "Proxy";
  public static final String CTS_NONSTANDARD       = "Non-Standard";
  public static final String CTS_APOLLO_WBAK       = "Apollo-wbak";
  public static final String CTS_OBACKUP           = "Oracle";
  /**
   * A second label for code 4 alongside CTS_OBACKUP; a reverse lookup from text may need to accept
   * both spellings.
   */
  public static final String CTS_OBACKUP_OLD       = "Oracle-Obackup";
  public static final String CTS_ANY               = "Any";
  public static final String CTS_INFORMIX          = "Informix-On-BAR";
  public static final String CTS_SYBASE            = "Sybase";
  public static final String CTS_MAC               = "Macintosh";
  public static final String CTS_WINDOWS           = "MS-Windows";
  public static final String CTS_NETWARE           = "NetWare";
  public static final String CTS_BACKTRACK         = "DataTools-SQL-BackTrack";
  public static final String CTS_AUSPEX_FASTBACK   = "Auspex-FastBackup";
  public static final String CTS_WINDOWS_NT        = "MS-Windows-NT";
  public static final String CTS_OS2               = "OS/2";
  public static final String CTS_SQL_SERVER        = "MS-SQL-Server";
  public static final String CTS_EXCHANGE          = "MS-Exchange-Server";
  public static final String CTS_SAP               = "SAP";
  public static final String CTS_DB2               = "DB2";
  public static final String CTS_NDMP              = "NDMP";
  public static final String CTS_FLASHBACKUP       = "FlashBackup";
  public static final String CTS_SPLITMIRROR       = "Split-Mirror";
  public static final String CTS_AFS               = "AFS";
  public static final String CTS_DFS               = "DFS";
  public static final String CTS_EXTENSIBLE        = "DataStore";
  public static final String CTS_LOTUS_NOTES       = "Lotus-Notes";
  public static final String CTS_NCR_TERADATA      = "NCR-Teradata";
  public static final String CTS_VAX_VMS           = "OpenVMS";
  public static final String CTS_HP3000_MPE        = "MPE/iX";
  public static final String CTS_VAULT             = "Vault";
  public static final String CTS_TPC               = "Third-Party-Copy";
  public static final String CTS_BE_SQL_SERVER     = "BE-MS-SQL-Server";
  public static final String CTS_BE_EXCHANGE       = "BE-MS-Exchange-Server";
  /**
   * Fallback label with no CT_ code of its own, for a value that matches no known type.
   */
  public static final String CTS_UNKNOWN           = "Unknown Class Type";

  //--------------------------------------------------------------------------------
  // schedule types
  //--------------------------------------------------------------------------------
  
  /**
   * undefined
   */
  public static final int ST_UNDEFINED    = -1;
  /**
   * Schedule codes: ST_LOW through ST_SNSMP all share the value 0. Which of these names applies
   * depends on the class type the schedule belongs to.
   */
  public static final int ST_LOW          = 0;
  public static final int ST_FULL         = 0;
  /**
   * These S-prefixed per-type aliases all equal ST_FULL, so a stored 0 cannot tell them apart. The
   * class type is needed to choose between, for example, STS_SSYBASE and STS_FULL.
   */
  public static final int ST_SOBACKUP     = 0;
  public static final int ST_SINFORMIX    = 0;
  public static final int ST_SSYBASE      = 0;
  public static final int ST_SSQL_SERVER  = 0;
  public static final int ST_SNCR_TERADATA= 0;
  public static final int ST_SEXCHANGE    = 0;
  public static final int ST_SLOTUS_NOTES = 0;
  public static final int ST_BACKTRACK    = 0;
  public static final int ST_SSAP         = 0;
  public static final int ST_SDB2         = 0;
  public static final int ST_SEXTENSIBLE  = 0;
  public static final int ST_SNSMP        = 0;

  /**
   * ST_SIINFORMIX shares 1 with ST_INCR; it is the only per-type alias with this value.
   */
  public static final int ST_INCR         = 1;
  public static final int ST_SIINFORMIX   = 1;

  /**
   * Every U-prefixed alias equals ST_UBACKUP (2), so the same rule holds as for the 0 aliases: the
   * label depends on the class type, not on the code.
   */
  public static final int ST_UBACKUP      = 2;
  public static final int ST_UOBACKUP     = 2;
  public static final int ST_UINFORMIX    = 2;
  public static final int ST_USYBASE      = 2;
  public static final int ST_USQL_SERVER  = 2;
  public static final int ST_UNCR_TERADATA= 2;
  public static final int ST_UEXCHANGE    = 2;
  public static final int ST_ULOTUS_NOTES = 2;
  public static final int ST_UBACKTRACK   = 2;
  public static final int ST_USAP         = 2;
  public static final int ST_UDB2         = 2;
  public static final int ST_UEXTENSIBLE  = 2;
  public static final int ST_UNDMP        = 2;

  public static final int ST_UARCHIVE     = 3;

  /**
   * After ST_CINC (4), codes 5 to 8 are placeholders with matching "UNUSED" labels.
   */
  public static final int ST_CINC         = 4;
  public static final int ST_UNUSED4      = 5;
  public static final int ST_UNUSED3      = 6;
  public static final int ST_UNUSED2      = 7;
  public static final int ST_UNUSED1      = 8;

  /**
   * ST_HIGH is 8, so a test of ST_LOW <= s <= ST_HIGH accepts 0 to 8, placeholders included. It
   * rejects ST_ANY (9) and the 10 to 12 codes that follow.
   */
  public static final int ST_HIGH         = ST_UNUSED1;

  /**
   * ST_ANY lies just above ST_HIGH and so is never inside the ST_LOW..ST_HIGH range.
   */
  public static final int ST_ANY          = 9;

  /**
   * Codes 10 to 12 are also above ST_HIGH; a range check against ST_HIGH must not be used to
   * validate them.
   */
  public static final int ST_SCHED        = 10;
  public static final int ST_USER         = 11;
  public static final int ST_NOT_ARCHIVE  = 12;

  /**
   * Resolves to 0, the same value shared by ST_FULL and its per-type aliases.
   */
  public static final int ST_DEFAULT      = ST_FULL;
  /**
   * A single-bit value, 0x4000000 (bit 26, 67108864). No schedule code from -1 to 12 sets that
   * bit, so (s | ST_ATTRS) & ~ST_ATTRS returns s for every s from 0 to 12; for example (3 |
   * ST_ATTRS) & ~ST_ATTRS gives 3.
   */
  public static final int ST_ATTRS        = 0x4000000;

  // Schedule types
  public static final String STS_FULL             = "FULL";
  /**
   * Short labels for the general schedule codes, one per code from 0 to 12 in the same order as
   * the ST_ block, with "ANY" for 9.
   */
  public static final String STS_INCR             = "INCR";
  public static final String STS_UBACKUP          = "UBAK";
  public static final String STS_UARCHIVE         = "UARC";
  public static final String STS_CINC             = "CINC";
  public static final String STS_UNUSED4          = "UNUSED4";
  public static final String STS_UNUSED3          = "UNUSED3";
  public static final String STS_UNUSED2          = "UNUSED2";
  public static final String STS_UNUSED1          = "UNUSED1";
  public static final String STS_ANY              = "ANY";

  public static final String STS_SCHED            = "SCHED";
  public static final String STS_USER             = "USER";
  public static final String STS_NOT_ARCHIVE      = "NOT_ARCHIVE";

  /**
   * From here on the short labels come in S/U pairs per class type: the S label goes with code 0
   * and the U label with code 2.
   */
  public static final String STS_SOBACKUP         = "SObk";
  public static final String STS_UOBACKUP         = "Obak";

  /**
   * Unlike the other pairs, this group has three labels, full, incremental and user. These line up
   * with ST_SINFORMIX (0), ST_SIINFORMIX (1) and ST_UINFORMIX (2), although the names end in ONBAR
   * rather than INFORMIX.
   */
  public static final String STS_SONBAR          = "SF_On-BAR";
  public static final String STS_SIONBAR          = "SI_On-BAR";
  public static final String STS_UONBAR           = "On-BAR";

  /**
   * Paired with ST_BACKTRACK and ST_UBACKTRACK; the scheduled code name has no S prefix, unlike
   * the other per-type codes.
   */
  public static final String STS_SBACKTRACK       = "SSQL-BT";
  public static final String STS_UBACKTRACK       = "SQL-BT";

  public static final String STS_SSYBASE          = "SSybase";
  public static final String STS_USYBASE          = "Sybase";

  public static final String STS_SSQL_SERVER      = "SSQL Server";
  public static final String STS_USQL_SERVER      = "SQL Server";

  public static final String STS_SNCR_TERADATA    = "NCR Teradata";
  public static final String STS_UNCR_TERADATA    = "Teradata";

  public static final String STS_SEXCHANGE        = "SExchange";
  public static final String STS_UEXCHANGE        = "Exchange";

  public static final String STS_SLOTUS_NOTES     = "SLotus Notes";
  public static final String STS_ULOTUS_NOTES     = "Lotus Notes";

  public static final String STS_SSAP             = "SSAP";
  public static final String STS_USAP             = "SAP";

  public static final String STS_SDB2             = "SDB2";
  public static final String STS_UDB2             = "DB2";

  public static final String STS_SEXTENSIBLE      = "SDataStore";
  public static final String STS_UEXTENSIBLE      = "DataStore";

  /**
   * Vault labels have no ST_ codes of their own, and the U labels hold the placeholder text
   * "<Invalid>" rather than a real name.
   */
  public static final String STS_SVAULT         = "SVault"; // 'S' for scheduled
  public static final String STS_UVAULT         = "<Invalid>"; // there is no "User" Vault


  // schedule type long strings
  public static final String STSL_FULL             = "Full Backup";
  /**
   * INCR is shown as a differential incremental and CINC as a cumulative incremental, so the two
   * incremental codes 1 and 4 must not be swapped when choosing a label.
   */
  public static final String STSL_INCR             = "Differential Incremental Backup";
  public static final String STSL_UBACKUP          = "User Backup";
  public static final String STSL_UARCHIVE         = "User Archive";
  public static final String STSL_CINC             = "Cumulative Incremental Backup";

  /**
   * STSL_SIOBACKUP and STSL_SCOBACKUP have no matching ST_ code or STS_ short label in this
   * interface.
   */
  public static final String STSL_SOBACKUP         = "Automatic Full Backup";
  public static final String STSL_SIOBACKUP        = "Automatic Differential Incremental Backup";
  public static final String STSL_SCOBACKUP        = "Automatic Cumulative Incremental Backup";
  public static final String STSL_UOBACKUP         = "Application Backup";

  /**
   * STSL_SONBAR has the same text as STSL_SOBACKUP, and STSL_UONBAR that of STSL_UOBACKUP.
   */
  public static final String STSL_SONBAR          = "Automatic Full Backup";
  public static final String STSL_SIONBAR          = "Automatic Incremental Backup";
  public static final String STSL_UONBAR           = "Application Backup";

  /**
   * From here every per-type pair uses the same two texts, "Automatic Backup" and "Application
   * Backup". A long label therefore cannot be mapped back to a class type; map from the codes
   * instead.
   */
  public static final String STSL_SBACKTRACK       = "Automatic Backup";
  public static final String STSL_UBACKTRACK       = "Application Backup";

  public static final String STSL_SSYBASE          = "Automatic Backup";
  public static final String STSL_USYBASE          = "Application Backup";

  public static final String STSL_SSQL_SERVER      = "Automatic Backup";
  public static final String STSL_USQL_SERVER      = "Application Backup";

  public static final String STSL_SNCR_TERADATA    = "Automatic Backup";
  public static final String STSL_UNCR_TERADATA    = "Application Backup";

  public static final String STSL_SEXCHANGE        = "Automatic Backup";
  public static final String STSL_UEXCHANGE        = "Application Backup";

  public static final String STSL_SLOTUS_NOTES     = "Automatic Backup";
  public static final String STSL_ULOTUS_NOTES     = "Application Backup";

  public static final String STSL_SSAP             = "Automatic Backup";
  public static final String STSL_USAP             = "Application Backup";

  public static final String STSL_SDB2             = "Automatic Backup";
  public static final String STSL_UDB2             = "Application Backup";

  public static final String STSL_SEXTENSIBLE      = "Automatic Backup";
  public static final String STSL_UEXTENSIBLE      = "Application Backup";

  public static final String STSL_SVAULT         = "Automatic Vault"; // 'S' for scheduled
  public static final String STSL_UVAULT         = "<Invalid>"; // there is no "User" Vault

  // Schedule Type "extended" string
  public static final String STSXL_SOBACKUP        = "Scheduled Obackup script";
  /**
   * Extended labels exist only for the per-type S/U pairs, none for the general codes. Unlike the
   * long labels, each one names its type, so they differ from pair to pair.
   */
  public static final String STSXL_UOBACKUP        = "Obackup initiated backup";

  public static final String STSXL_SONBAR        = "Scheduled Full On-BAR script";
  public static final String STSXL_SIONBAR        = "Scheduled Incr On-BAR script";
  public static final String STSXL_UONBAR         = "On-BAR initiated backup";

  public static final String STSXL_SBACKTRACK      = "Scheduled SQL-BackTrack script";
  public static final String STSXL_UBACKTRACK      = "SQL-BackTrack initiated backup";

  public static final String STSXL_SSYBASE         = "Scheduled Sybase script";
  public static final String STSXL_USYBASE         = "Sybase initiated backup";

  public static final String STSXL_SSQL_SERVER     = "Scheduled SQL Server script";
  public static final String STSXL_USQL_SERVER     = "SQL Server initiated backup";

  public static final String STSXL_SNCR_TERADATA   = "Scheduled NCR Teradata script";
  public static final String STSXL_UNCR_TERADATA   = "NCR Teradata initiated backup";

  public static final String STSXL_SEXCHANGE       = "Scheduled Exchange script";
  public static final String STSXL_UEXCHANGE       = "Exchange initiated backup";

  public static final String STSXL_SLOTUS_NOTES    = "Scheduled Lotus Notes script";
  public static final String STSXL_ULOTUS_NOTES    = "Lotus Notes initiated backup";

  public static final String STSXL_SSAP            = "Scheduled SAP script";
  public static final String STSXL_USAP            = "SAP initiated backup";

  public static final String STSXL_SDB2            = "Scheduled DB2 script";
  public static final String STSXL_UDB2            = "DB2 initiated backup";

  public static final String STSXL_SEXTENSIBLE     = "Scheduled DataStore script";
  public static final String STSXL_UEXTENSIBLE     = "DataStore initiated backup";

  /**
   * Both vault extended labels are "<Invalid>", so no vault schedule has a usable extended label.
   */
  public static final String STSXL_SVAULT         = "<Invalid>"; // 'S' for scheduled
  public static final String STSXL_UVAULT         = "<Invalid>"; // there is no "User" Vault

  //====================================================================
  //  OTHER NBU CONSTANTS
  //--------------------------------------------------------------------------------

  public static final int ONE_DAY_MINUTES          = (24 * 60);
  public static final int ONE_DAY_SECONDS          = (24 * 60 * 60);
  public static final int ONE_WEEK_SECONDS         = (24 * 60 * 60 * 7);
  /**
   * A month is taken as 31 days, 31 * 86400 = 2678400 seconds, so months counted with it run long
   * for shorter months.
   */
  public static final int ONE_MONTH_SECONDS        = (24 * 60 * 60 * 31);
  /**
   * A year is 365 days, 31536000 seconds, with no leap day. In int arithmetic, n *
   * ONE_YEAR_SECONDS overflows from n = 69 (2175984000 > 2147483647), while 68 years (2144448000)
   * still fits.
   */
  public static final int ONE_YEAR_SECONDS         = (365 * 24 * 60 * 60);
  /**
   * A long holding Integer.MAX_VALUE (2147483647) rather than Long.MAX_VALUE, so it can be
   * narrowed to int without change.
   */
  public static final long INFINITY                = Integer.MAX_VALUE;

  /**
   * The same value as INFINITY, held as an int.
   */
  public static final int VUNLIMITED               = Integer.MAX_VALUE;
  public static final int MAXKEYLEN                = 128; // one more time for a null

  /**
   * Retention unit codes, with -1 for no limit.
   */
  public static final int     R_INFINITE           = -1;

  /**
   * Unit codes are not ordered by size: days through years are 1 to 4 and seconds through hours
   * are 5 to 7. For example, R_SECONDS (5) compares greater than R_YEARS (4), so comparing codes
   * does not compare units.
   */
  public static final int     R_SECONDS            = 5;
  public static final int     R_MINUTES            = 6;
  public static final int     R_HOURS              = 7;
  public static final int     R_DAYS               = 1;
  public static final int     R_WEEKS              = 2;
  public static final int     R_MONTHS             = 3;
  public static final int     R_YEARS              = 4;

  // Storage Unit type
  public static final int MTypeLOW                = 0;
  public static final int MTypeDISK               = MTypeLOW;
  public static final int MTypeUNITREE            = 1;
  public static final int MTypeRMEDIA             = 2;
  public static final int MTypeNDMP               = 3;
  public static final int MTypeFASTRAX            = 4; // only used internally
  public static final int MTypeCKPT               = 5; // used to mark ckpt files
  /**
   * MTypeHIGH is MTypeCKPT (5), so a MTypeLOW..MTypeHIGH range test also accepts MTypeFASTRAX and
   * MTypeCKPT.
   */
  public static final int MTypeHIGH               = MTypeCKPT;

  /**
   * Alias with the same value, 2, as MTypeRMEDIA; a reverse lookup from 2 cannot tell which name
   * was meant.
   */
  public static final int MTypeLTAPE              = MTypeRMEDIA;

  // Backup Check for STORAGE_UNIT
  public static final int BC_DEFAULT              = 0;
  /**
   * Backup-check codes run from 0 to 4. BC_MAXINVAL (5) is the first value past the end, so a
   * valid code c satisfies BC_DEFAULT <= c < BC_MAXINVAL.
   */
  public static final int BC_TPC                  = 1;
  public static final int BC_MSC                  = 2;
  public static final int BC_FASTRAX              = 3;
  public static final int BC_PFI                  = 4;
  public static final int BC_MAXINVAL             = 5;

  // Backup Check for STORAGE_UNIT string
  public static final String BCs_DEFAULT			   = "Standard";
  /**
   * One label per BC_ code, declared in code order 0 to 4. BCs_DEFAULT has the same text as
   * CTS_STANDARD, so the text alone does not tell a backup-check label from a class type label.
   */
  public static final String BCs_TPC              = "Third-Party-Copy";
  public static final String BCs_MSC              = "Media-Server-Copy";
  public static final String BCs_FASTRAX          = "Fastrax-Copy";
  public static final String BCs_PFI              = "Persistent-Frozen-Image-Copy";

  // BEGIN - INTERNAL ONLY
  public static final int CJ_DEFAULT              = 1;
  /**
   * Default values for storage-unit and job settings.
   */
  public static final int ODO_DEFAULT             = 0;
  /**
   * Upper disk fragment limits, given as 2000 and as 2. MAX_FRAG_DEFAULT and
   * STUNIT_MAX_FRAG_DEFAULT are both 0.
   */
  public static final int MAX_MAXFRAG_DISK        = 2000;
  public static final int MAX_MAXFRAG_DISK_GB     = 2;
  public static final int MAX_FRAG_DEFAULT        = 0;
  /**
   * Lower fragment limits: 20 for disk and 50 for tape.
   */
  public static final int MIN_MAXFRAG_DISK        = 20;
  public static final int MIN_MAXFRAG_TAPE        = 50;
  public static final int STUNIT_MPX_DEFAULT      = 1;
  public static final int STUNIT_MAX_FRAG_DEFAULT = 0;
  // END   - INTERNAL ONLY

  // Internal Options
  public static final String iOPs_ONLY_BE         = "ONLY_BE";
  /**
   * Option text values whose names parallel FLOP_ONLY_BE_FILES and FLOP_BE_NB_FILES; nothing in
   * this interface links the strings to those bits.
   */
  public static final String iOPs_BE_NB           = "BE_NB";

  /**
   * The release as display text and as an int, so code can compare releases numerically with
   * RELEASE_NUM rather than by parsing RELEASE_STR.
   */
  public static final String RELEASE_STR          = "4.5GA";
  public static final int    RELEASE_NUM          = 450000;

  // error codes. (Various back ends return a variety of exit codes)
  public static final int EC_success                =    0;
  /**
   * Status codes start at 0 for success. The numbering has gaps with no named code: 79, 116 to
   * 119, 129, 136 to 139, 163, 187 to 188 and 192 to 193.
   */
  public static final int EC_conditional_success    =    1;
  public static final int EC_no_files_backed_up     =    2;
  public static final int EC_files_not_removed      =    3;
  public static final int EC_archive_remove_failed  =    4;
  public static final int EC_restore_failed         =    5;
  public static final int EC_backup_failed          =    6;
  public static final int EC_archive_failed         =    7;
  public static final int EC_rbak_status_unknown    =    8;
  public static final int EC_extension_sftw_missing =    9;
  public static final int EC_allocation_failed      =   10;
  public static final int EC_syscall_failed         =   11;
  public static final int EC_open_failed            =   12;
  public static final int EC_read_failed            =   13;
  public static final int EC_write_failed           =   14;
  public static final int EC_close_failed           =   15;
  public static final int EC_unimplemented          =   16;
  public static final int EC_pipe_open_failed       =   17;
  public static final int EC_pipe_close_failed      =   18;
  public static final int EC_cannot_getservbyname   =   19;
  public static final int EC_invalid_argument       =   20;
  public static final int EC_socket_open_failed     =   21;
  public static final int EC_socket_close_failed    =   22;
  public static final int EC_socket_read_failed     =   23;
  public static final int EC_socket_write_failed    =   24;
  public static final int EC_cannot_connect         =   25;
  public static final int EC_handshake_failed       =   26;
  public static final int EC_process_killed         =   27;
  public static final int EC_fork_failed            =   28;
  public static final int EC_exec_failed            =   29;
  public static final int EC_getpwnam_failed        =   30;
  public static final int EC_setuid_failed          =   31;
  public static final int EC_setgid_failed          =   32;
  public static final int EC_sendmail_failed        =   33;
  public static final int EC_wait_failed            =   34;
  public static final int EC_mkdir_failed           =   35;
  public static final int EC_malloc_failed          =   36;
  public static final int EC_invalid_server         =   37;
  public static final int EC_getgrnam_failed        =   38;
  public static final int EC_clientname_mismatch    =   39;
  public static final int EC_connection_broken      =   40;
  public static final int EC_connection_timeout     =   41;
  public static final int EC_network_read_error     =   42;
  public static final int EC_invalid_protocol_response = 43;
  public static final int EC_network_write_error    =   44;
  public static final int EC_requires_reserved_port =   45;
  public static final int EC_server_not_allowed     =   46;
  /** Host unreachable on network */
  public static final int EC_host_unreachable       =   47;
  /** Hostname lookup failed on client */
  public static final int EC_hostname_not_found     =   48;
  public static final int EC_client_didnt_start     =   49;
  public static final int EC_client_aborted         =   50;
  public static final int EC_dbquery_timeout        =   51;
  public static final int EC_mm_timeout             =   52;
  public static final int EC_cant_read_filelist     =   53;
  public static final int EC_no_net_response        =   54;
  public static final int EC_permission_denied      =   55;
  public static final int EC_net_unreachable        =   56;
  public static final int EC_connection_refused     =   57;
  public static final int EC_client_connect_failed  =   58;
  public static final int EC_client_has_invalid_server = 59;
  public static final int EC_cannot_read_mtab       =   60;
  public static final int EC_wbak_killed            =   61;
  public static final int EC_wbak_exited            =   62;
  public static final int EC_killed_by_signal       =   63;
  public static final int EC_backup_timeout         =   64;
  public static final int EC_continue_timeout       =   65;
  public static final int EC_no_continue_backup     =   66;
  public static final int EC_backup_cant_read_filelist = 67;
  public static final int EC_filelist_timeout       =   68;
  public static final int EC_filelist_str_invalid   =   69;
  public static final int EC_filelist_str_too_long  =   70;
  public static final int EC_files_dont_exist       =   71;
  public static final int EC_invalid_client_type    =   72;
  public static final int EC_bpstart_notify_failed  =   73;
  /** scripts did not finish before timeout */
  public static final int EC_bpstart_timeout        =   74;
  public static final int EC_bpend_timeout          =   75;
  public static final int EC_read_timeout           =   76;
  public static final int EC_exec_system_cmd_failed =   77;
  public static final int EC_afs_dfs_cmd_failed     =   78;
  public static final int EC_ltid_not_active        =   80;
  /** VMD server not active */
  public static final int EC_vmd_not_active         =   81;
  public static final int EC_mm_killed_by_signal    =   82;
  public static final int EC_media_open_error       =   83;
  public static final int EC_media_write_error      =   84;
  public static final int EC_media_read_error       =   85;
  public static final int EC_media_position_error   =   86;
  public static final int EC_media_close_error      =   87;
  public static final int EC_fastback_error         =   88;
  public static final int EC_unitree_system_failure =   89;
  public static final int EC_no_data_received       =   90;
  public static final int EC_media_database_error   =   91;
  public static final int EC_not_tar_image          =   92;
  public static final int EC_wrong_media            =   93;
  public static final int EC_wrong_image            =   94;
  public static final int EC_media_not_found        =   95;
  public static final int EC_no_available_media     =   96;
  public static final int EC_media_id_in_use        =   97;
  public static final int EC_cannot_tpreq           =   98;
  public static final int EC_ndmp_backup_failure    =   99;
  /**
   * Numbering continues at three digits; the extra spaces in these lines only change alignment,
   * not the values.
   */
  public static final int EC_user_command_system_error =100;
  public static final int EC_open_mail_pipe_failed  =  101;
  public static final int EC_close_mail_pipe_failed =  102;
  public static final int EC_initialization_failed  =  103;
  public static final int EC_file_invalid_path      =  104;
  public static final int EC_maxpathlen_exceeded    =  105;
  public static final int EC_bad_files_found        =  106;
  public static final int EC_too_many_args          =  107;
  public static final int EC_invalid_date_format    =  108;
  public static final int EC_invalid_date           =  109;
  public static final int EC_no_bp_config           =  110;
  public static final int EC_no_server_specified    =  111;
  public static final int EC_no_filelist_specified  =  112;
  public static final int EC_badop                  =  113;
  /** internal request for GUI messages */
  public static final int EC_error                  =  114;
  /** used in EC_handshake_failed_with_brm */
  public static final int EC_end                    =  115;
  /**
   * 116 to 119 have no names; any of those values received from elsewhere has no constant to
   * match.
   */
  public static final int EC_cannot_find_sync_record=  120;
  public static final int EC_no_sync_media_defined  =  121;
  public static final int EC_raw_path_does_not_exist=  122;
  public static final int EC_path_is_not_a_dir      =  123;
  public static final int EC_backup_error           =  124;
  public static final int EC_bpbackupdb_already_active= 125;
  public static final int EC_too_many_paths         =  126;
  public static final int EC_invalid_bpbackupdb_header= 127;
  public static final int EC_catalog_recovery_error =  128;
  /**
   * 129 is skipped between EC_catalog_recovery_error (128) and EC_system_error (130).
   */
  public static final int EC_system_error           =  130;
  public static final int EC_invalid_client         =  131;
  public static final int EC_invalid_user           =  132;
  public static final int EC_invalid_request        =  133;
  public static final int EC_resources_busy         =  134;
  public static final int EC_request_not_allowed    =  135;
  /**
   * 136 to 139 have no names.
   */
  public static final int EC_not_super_user         =  140;
  public static final int EC_not_absolute_path      =  141;
  /** cannot open file */
  public static final int EC_does_not_exist         =  142;
  public static final int EC_bad_protocol           =  143;
  public static final int EC_invalid_usage          =  144;
  public static final int EC_already_initiated      =  145;
  public static final int EC_cannot_get_socket      =  146;
  /** sms could not find a copy for an job.id */
  public static final int EC_copy_not_found         =  147;
  public static final int EC_daemon_fork_failed     =  148;
  public static final int EC_am_master              =  149;
  /** Terminate by parent process */
  public static final int EC_termination_requested  =  150;
  public static final int EC_Backup_Exec_op_failed  =  151;
  /** jobid not set */
  public static final int EC_required_value_not_set =  152;
  /** bpmedia */
  public static final int EC_am_not_master          =  153;
  public static final int EC_stunit_mismatch        =  154;
  public static final int EC_disk_full              =  155;
  public static final int EC_otm_error              =  156;
  public static final int EC_suspend_requested      =  157;
  public static final int EC_cannot_lock            =  158;
  public static final int EC_license_exceeded       =  159;
  public static final int EC_authentication_failed  =  160;
  public static final int EC_eval_expired           =  161;
  public static final int EC_license_platform_mismatch= 162;
  /**
   * 163 has no name.
   */
  public static final int EC_media_unavailable      =  164;
  public static final int EC_no_fragments           =  165;
  public static final int EC_cannot_span_media      =  166;
  public static final int EC_cannot_find_volume_pool=  167;
  public static final int EC_cannot_overwrite_media =  168;
  public static final int EC_media_expired          =  169;
  public static final int EC_tpc_backup_failure     =  170;
  public static final int EC_media_id_too_long      =  171;
  public static final int EC_cannot_read_media_header= 172;
  public static final int EC_cannot_read_backup_header= 173;
  public static final int EC_media_system_error     =  174;
  public static final int EC_not_all_files_restored =  175;
  public static final int EC_cannot_import          =  176;
  public static final int EC_cannot_deassign        =  177;
  public static final int EC_incorrect_media_pool   =  178;
  public static final int EC_density_mismatch       =  179;
  /** tar */
  public static final int EC_tar_success            =  180;
  /**
   * The tar block runs from 180 to 186. Its success value EC_tar_success (180) is nonzero, so a
   * test against EC_success alone treats it as a failure.
   */
  public static final int EC_tar_argsbad            =  181;
  public static final int EC_tar_badfile            =  182;
  public static final int EC_tar_badarch            =  183;
  public static final int EC_tar_system             =  184;
  public static final int EC_tar_filesmissing       =  185;
  public static final int EC_tar_nodata             =  186;
  /** other */
  public static final int EC_no_server_file_writes  =  189;
  /**
   * 187 to 188 and 192 to 193 have no names.
   */
  public static final int EC_no_images_found        =  190;
  public static final int EC_no_images_processed    =  191;
  public static final int EC_max_clnt_jobs_is_0     =  194;
  public static final int EC_client_bkup_not_attempted= 195;
  public static final int EC_no_attempt_window_closed= 196;
  public static final int EC_no_such_sched_in_class =  197;
  public static final int EC_no_sched_of_type_for_client= 198;
  /** a catchall for window not open error, some err msgs generated in bpsched */
  public static final int EC_no_window_open         =  199;
  public static final int EC_nothing_todo           =  200;
  public static final int EC_handshake_failed_with_brm= 201;
  public static final int EC_no_net_response_from_brm= 202;
  public static final int EC_net_unreachable_to_brm =  203;
  public static final int EC_connection_refused_by_brm= 204;
  public static final int EC_connect_to_brm_failed  =  205;
  public static final int EC_access_to_brm_server_denied= 206;
  public static final int EC_error_getting_last_bu  =  207;
  /** read user-defined file list failed */
  public static final int EC_read_ud_filelist_failed=  208;
  public static final int EC_error_get_create_msg_queue= 209;
  public static final int EC_error_recving_msg      =  210;
  public static final int EC_schedchild_killedbysig =  211;
  public static final int EC_error_sending_msg      =  212;
  public static final int EC_no_stunits_available   =  213;
  public static final int EC_reg_sched_already_exists= 214;
  public static final int EC_failed_reading_config_db= 215;
  public static final int EC_failed_reading_retention_db=216;
  /** failed reading storage unit db */
  public static final int EC_failed_reading_stunit_db= 217;
  public static final int EC_failed_reading_class_db=  218;
  public static final int EC_req_stunit_unavailable =  219;
  public static final int EC_db_system_error        =  220;
  /**
   * EC_continue and EC_done sit in the error range even though their names describe progress
   * rather than failure.
   */
  public static final int EC_continue               =  221;
  public static final int EC_done                   =  222;
  public static final int EC_invalid_value          =  223;
  public static final int EC_conflicting_specification= 224;
  public static final int EC_text_too_long          =  225;
  public static final int EC_already_exists         =  226;
  /** ffn */
  public static final int EC_none_were_found        =  227;
  public static final int EC_unable_to_process      =  228;
  public static final int EC_inconsistent_image     =  229;
  public static final int EC_no_such_class          =  230;
  public static final int EC_windows_overlap        =  231;
  public static final int EC_unexpected_reply       =  232;
  public static final int EC_premature_eof          =  233;
  /**  Terminated by signal (e.g., SIGCHLD from parent) */
  public static final int EC_interrupted            =  234;
  /** DO NOT USE - required for compatibility */
  public static final int EC_inadequate_buffer_space=  235;
  // for gui go here
  public static final int EC_no_such_client         =  236;
  /**
   * This block of codes continues unbroken from 236 up to EC_maxerror.
   */
  public static final int EC_no_such_sched          =  237;
  public static final int EC_db_inconsistent        =  238;
  public static final int EC_no_such_client_in_class=  239;
  public static final int EC_no_sched_of_type_in_class=240;
  public static final int EC_sched_is_wrong_type    =  241;
  public static final int EC_would_duplicate        =  242;
  public static final int EC_client_not_configured  =  243;
  public static final int EC_main_sched_already_exists= 244;
  public static final int EC_no_such_clnttype_in_class= 245;
  public static final int EC_no_such_clnttype       =  246;
  public static final int EC_class_inactive         =  247;
  public static final int EC_no_active_class        =  248;
  public static final int EC_flist_incomplete       =  249;
  public static final int EC_not_tir                =  250;
  public static final int EC_tir_zero_length        =  251;
  public static final int EC_written_to_stderr      =  252;
  /** DO NOT USE */
  public static final int EC_tir_unused1            =  253;
  public static final int EC_server_not_found       =  254;
  /**
   * EC_maxerror (255) is the top of the base range, and 255 is the largest value an 8-bit POSIX
   * process exit status can carry. Every code above it needs another channel than a plain exit
   * status.
   */
  public static final int EC_maxerror               =  255;

  // Exit codes for backup status returned from BpVLTclient
  public static final int EC_ok                     =   0;
  /**
   * The extended range runs from 256 to EC_ext_maxerror (999). EC_ext_baseerror,
   * EC_vault_baseerror and EC_bv_logic_error all equal 256, and EC_ok repeats EC_success's 0, so
   * reverse lookups from 0 or 256 are ambiguous.
   */
  public static final int EC_ext_baseerror          = 256;
  public static final int EC_ext_maxerror           = 999;
  public static final int EC_vault_baseerror        = 256;
  /**
   * EC_ext_lasterror (310) equals EC_vc_DiskSU, the highest code defined. Codes 311 to 999 lie
   * inside the extended range but have no names.
   */
  public static final int EC_ext_lasterror          = 310;

  /**
   * Codes 256 to 280 returned by the vault client, starting at the shared base 256.
   */
  public static final int EC_bv_logic_error          = 256;
  public static final int EC_bv_missing_req          = 257;
  public static final int EC_bv_child_failed         = 258;
  public static final int EC_bv_xmlfile_not_found    = 259;
  public static final int EC_bv_restart_file_not_found= 260;
  public static final int EC_bv_restart_parm_file_changed= 261;
  public static final int EC_bv_restart_failed       = 262;
  public static final int EC_bv_bad_dup_id           = 263;
  public static final int EC_bv_unknown_ostype       = 264;
  public static final int EC_bv_no_dup_id            = 265;
  public static final int EC_bv_bad_parameter_file   = 266;
  public static final int EC_bv_no_hostname          = 267;
  public static final int EC_bv_no_vault_directory   = 268;
  public static final int EC_bv_no_session_id        = 269;
  public static final int EC_bv_getpid_failed        = 270;
  public static final int EC_bv_xml_init_failure     = 271;
  public static final int EC_bv_callout_failed       = 272;
  public static final int EC_bv_invalid_jobid        = 273;
  public static final int EC_bv_no_profile           = 274;
  public static final int EC_bv_already_initiated    = 275;
  public static final int EC_bv_invalid_sessionid    = 276;
  public static final int EC_bv_system_print_failed  = 277;
  /**
   * 278 to 280 are placeholders inside the client block.
   */
  public static final int EC_bv_unused6              = 278;
  public static final int EC_bv_unused7              = 279;
  public static final int EC_bv_unused8              = 280;

  // Vault Core error codes
  public static final int EC_vc_GenError            = 281;
  /**
   * Vault core codes follow on from 281 to 310 with no gaps, ending at EC_ext_lasterror.
   */
  public static final int EC_vc_SysError            = 282;
  public static final int EC_vc_UnknownError        = 283;
  public static final int EC_vc_Error_in_params     = 284;
  public static final int EC_vc_Cant_locate_dir     = 285;
  public static final int EC_vc_Internal_error      = 286;
  public static final int EC_vc_DistCopy            = 287;
  public static final int EC_vc_OpenLogFile         = 288;
  public static final int EC_vc_VltcoreCall         = 289;
  public static final int EC_vc_MultEjectErrors     = 290;
  public static final int EC_vc_MapOverflow         = 291;
  public static final int EC_vc_EjectFailedStart    = 292;
  public static final int EC_vc_EjectAborted        = 293;
  public static final int EC_vc_DataBaseBU          = 294;
  public static final int EC_vc_BadInfo             = 295;
  public static final int EC_vc_NothingToDo         = 296;
  public static final int EC_vc_VolsMissing         = 297;
  public static final int EC_vc_LibraryError        = 298;
  public static final int EC_vc_NoMap               = 299;
  public static final int EC_vc_EjectVerify         = 300;
  public static final int EC_vc_MultiEjectCmd       = 301;
  public static final int EC_vc_PhaseI_backup       = 302;
  public static final int EC_vc_VMerror             = 303; 
  public static final int EC_vc_ProfileNotFound     = 304; 
  public static final int EC_vc_DupProfile          = 305; 
  public static final int EC_vc_PartialSuccess      = 306; 
  public static final int EC_vc_ejectdone           = 307; 
  public static final int EC_vc_DuplicationFailed   = 308; 
  public static final int EC_vc_RptNoEject          = 309; 
  public static final int EC_vc_DiskSU              = 310; 

  public static final long  EXPIRATION_DATE_CONST = 137587625L;

  // ===== LICENSE KEY PRODUCT IDS =====
  public static final long  MLIC_PRODID_NBDC = 6L;
  public static final long  MLIC_PRODID_NBBS = 7L;

  // ===== FLIST OPTIONS =====
  public static final int FLOP_NONE                = 0x0;   //00000000000000  - do nothing
  /**
   * File-list option flags: each one is a distinct power of two, so they combine with | and are
   * tested with &. For example, FLOP_ONE_PASS | FLOP_NO_HSHAKE is 0x3, and (0x3 & FLOP_NO_HSHAKE)
   * != 0 is true.
   */
  public static final int FLOP_ONE_PASS            = 0x1;   //00000000000001  - one pass
  public static final int FLOP_NO_HSHAKE           = 0x2;   //00000000000010  - no handshake
  public static final int FLOP_GET_ALL_FILES       = 0x4;   //00000000000100  - get all files
  public static final int FLOP_INCLUDE_TIR         = 0x8;   //00000000001000  - include TIR's
  public static final int FLOP_ONLY_TIR            = 0x10;  //00000000010000  - only TIR's
  public static final int FLOP_ONLY_DIRS           = 0x20;  //00000000100000  - only dir entries
  public static final int FLOP_FILESYSTEM_ONLY     = 0x40;  //00000001000000  - only what the libfs says it can handle
  public static final int FLOP_ONE_CONNECT         = 0x80;  //00000010000000  - single session
  public static final int FLOP_INCLUDE_RAW_INCR    = 0x100; //00000100000000  - include raw incremental
  public static final int FLOP_INCLUDE_BITMAP      = 0x200; //00001000000000  - include bitmap entries
  public static final int FLOP_INCLUDE_EDI         = 0x400; //00010000000000  - include Raptor entries (raw partition)
  public static final int FLOP_INCLUDE_FSMAP       = 0x800; //00100000000000  - include FSMAP entries
  public static final int FLOP_INCLUDE_RAWP        = 0x1000; //01000000000000 - include the whole disk, if in raw format
  /**
   * Two flags specific to NDMP, still one bit each (0x2000 and 0x4000).
   */
  public static final int FLOP_NDMP_RAW_ONLY       = 0x2000; //nb_ndmp specific
  public static final int FLOP_NDMP_ENV_ONLY       = 0x4000; //nb_ndmp specific
  public static final int FLOP_IGNORE_CASE         = 0x8000; //Ignore case when comparing file names for win32 platform
  /**
   * Bits 0x200000 to 0x40000000 are left unnamed between FLOP_BE_NB_FILES and the browsing-mode
   * flag.
   */
  public static final int FLOP_INCLUDE_EFI         = 0x10000; // include EFI partitions
  public static final int FLOP_GET_CBLK_FILES      = 0x20000; // to get the inline files when searching with TS file lists
  public static final int FLOP_INCLUDE_FCB 		   = 0x40000; // include FCB paritions - DB2AS400 database
  public static final int FLOP_ONLY_BE_FILES       = 0x80000;// display Backup Exec specific files.
  public static final int FLOP_BE_NB_FILES         = 0x100000;// display both Backup Exec and NetBackup files.
  /**
   * 0x80000000 is the int sign bit, so this flag equals Integer.MIN_VALUE (-2147483648). Any flags
   * value with it set is negative, so test it with (flags & FLOP_LIST_FILES_BROWSING_MODE) != 0,
   * not flags > 0. Widening it to long sign-extends to 0xFFFFFFFF80000000.
   */
  public static final int FLOP_LIST_FILES_BROWSING_MODE
      = 0x80000000;   // used to list files for a given image in a
                      // bp.conf browse window (for Windows GUI)

  // ===== JOB/IMAGE PROGRESS LOG TYPES =====
  public static final int JTYPE_UNDEFINED       = -1;
  /**
   * Job types run from JTYPE_LOW (0) to JTYPE_HIGH (7, vault), and JTYPE_UNDEFINED (-1) lies
   * outside that range.
   */
  public static final int JTYPE_BACKUP          = 0;
  public static final int JTYPE_ARCHIVE         = 1;
  public static final int JTYPE_RESTORE         = 2;
  public static final int JTYPE_VERIFY          = 3;
  public static final int JTYPE_DUPLICATE       = 4;
  public static final int JTYPE_IMPORT          = 5;
  public static final int JTYPE_DBBACKUP        = 6;
  public static final int JTYPE_VAULT           = 7;
  public static final int JTYPE_LOW             = 0;
  public static final int JTYPE_HIGH            = JTYPE_VAULT;
  /**
   * Negative job states are markers that fall outside the JSTATE_LOW..JSTATE_HIGH range, so a
   * range test rejects deleted, new, job-id-only and undefined states.
   */
  public static final int JSTATE_DELETED        = -4;
  public static final int JSTATE_NEW            = -3;
  public static final int JSTATE_JOBID          = -2;
  public static final int JSTATE_UNDEFINED      = -1;
  public static final int JSTATE_QUEUED         = 0;
  public static final int JSTATE_ACTIVE         = 1;
  
  /**
   * The real states run from 0 to 3; JSTATE_HIGH is JSTATE_DONE and JSTATE_LOW is JSTATE_QUEUED.
   */
  public static final int JSTATE_REQUEUED       = 2;
  public static final int JSTATE_DONE           = 3;
  public static final int JSTATE_HIGH           = JSTATE_DONE;
  public static final int JSTATE_LOW            = JSTATE_QUEUED;
  /**
   * Job operation codes: -2 and -1 are markers, and 0 to 3 are the media and transfer steps.
   */
  public static final int JOPS_ENDED            = -2;
  public static final int JOPS_UNDEFINED        = -1;
  public static final int JOPS_MOUNTING         = 0;
  public static final int JOPS_POSITIONING      = 1;
  public static final int JOPS_CONNECTING       = 2;
  public static final int JOPS_WRITING          = 3;
  /**
   * Codes 4 to 9 form the sub-range JOPS_VLT_LOW..JOPS_VLT_HIGH, inclusive; 0 to 3 lie outside it.
   */
  public static final int JOPS_VLT_INIT         = 4;
  public static final int JOPS_VLT_DUPIMG       = 5;
  public static final int JOPS_VLT_DUPCMP       = 6;
  public static final int JOPS_VLT_BK_NBCAT     = 7;
  public static final int JOPS_VLT_EJRPT        = 8;
  public static final int JOPS_VLT_COMPLETE     = 9;
  public static final int JOPS_VLT_LOW          = JOPS_VLT_INIT;
  public static final int JOPS_VLT_HIGH         = JOPS_VLT_COMPLETE; 

  // backup file image field meanings (all lines)
  public static final int I_JOBID       = 0;
  /**
   * Zero-based positions of fields in a job record. Positions 0 to 5 apply to every job type.
   */
  public static final int I_VERSION     = 1;
  public static final int I_ACTPID      = 2;
  public static final int I_MAINPID     = 3;
  public static final int I_RQSTPID     = 4;
  public static final int I_PARENTJOBID = 5; // parent's jobid

  // backup file image field meanings for JTYPE_BACKUP
  public static final int I_PRODUCT     = 6; // master + clients
  
  /**
   * Per the comment above, these positions apply to JTYPE_BACKUP records. Positions 12, 24, 25 and
   * 27 are reserved and have no names.
   */
  public static final int I_TYPE        = 7;
  public static final int I_BACKUPTYPE  = 8; // backup, archive, etc.
  public static final int I_STATUS      = 9; // status code
  public static final int I_CLASS       = 10;
  public static final int I_CLASSTYPE   = 11;
  // reserved 12
  public static final int I_SCHEDULE     = 13;
  /**
   * Schedule name, schedule type and client sit at 13 to 15, right after reserved position 12.
   */
  public static final int I_SCHEDULETYPE = 14;
  public static final int I_CLIENT       = 15;
  public static final int I_PRIORITY     = 16;
  public static final int I_OWNER        = 17;
  public static final int I_GROUP        = 18;
  public static final int I_RETENTION    = 19;
  public static final int I_COMPRESSION  = 20;
  public static final int I_LASTBACKUP   = 21;
  public static final int I_STATE        = 22;
  public static final int I_OPERATION    = 23;
  // 24 and 25 reserved
  public static final int I_STREAMNUMBER = 26;
  // 27 reserved
  public static final int I_SRCSTORAGE_UNIT= 28;
  public static final int I_SRCMEDIA_SERVER= 29;
  public static final int I_SRCMEDIAID     = 30;
  public static final int I_DSTSTORAGE_UNIT= 31;
  public static final int I_DSTMEDIA_SERVER= 32;
  public static final int I_DSTMEDIAID     = 33;
  /**
   * Start and end sit at 34 and 35; the positions before them hold source and destination storage
   * unit, media server and media id at 28 to 33.
   */
  public static final int I_STARTED      = 34;
  public static final int I_ENDED        = 35;
  public static final int I_TRY          = 36;
  public static final int I_KILOBYTES    = 37;
  public static final int I_FILES        = 38;
  /**
   * Positions 39 to 41 have no names, so I_LASTINFO starts at 42 after I_FILES at 38.
   */
  public static final int I_LASTINFO     = 42;
  public static final int I_KBPERSEC     = 43;
  public static final int I_PATHNAME     = 44;
  public static final int I_COMPLETION   = 45;
  public static final int I_ESTKB        = 46;
  public static final int I_ESTFILE      = 47;
  public static final int I_JOBSTVERSION = 48; /* int */
  public static final int I_BITFIELD     = 49; /* 0x00 - 0x80(unsigned int) */
  public static final int I_TAPECOPYNUMBER = 50; /* int */

  /**
   * The last positions, 51 to 56, are named. A record must hold at least 57 fields before
   * I_ACTIVESTART (56) can be read.
   */
  public static final int I_ROBOTNAME	 = 51;
  public static final int I_VAULTNAME 	 = 52;
  public static final int I_PROFILE	 	 = 53;
  public static final int I_SESSIONID 	 = 54;
  public static final int I_NUMTAPESEJECT= 55; /* int */
  public static final int I_ACTIVESTART  = 56;

  /**
   * Name of the default pool for duplicate copies.
   */
  public final static String DUP_DEFAULT_POOL = "NB_duplicates";

  public final static String COMMONKEY = "COMMON_KEY_PLACEHOLDER";
  
  /**
   * The same 86400 as ONE_DAY_SECONDS, but typed long. With the int form, days * ONE_DAY_SECONDS
   * overflows from 24856 days (2147558400 > 2147483647), while with this constant the product is
   * computed in long.
   */
  public final static long SECONDS_PER_DAY = 24 * 60 * 60;
  /**
   * The number of schedule windows per week, one for each day, 7.
   */
  public final static int SCHEDULE_WINDOWS_PER_WEEK = 7;

}
