/*
 * Holds one set of server configuration values as strings plus an integer copy count. The values
 * are filled either by splitting a single output line into 15 tokens or by passing each value
 * directly. Every constructor first calls init(), so all string fields start as "" and the count
 * as 0; parse() or initializeFields() then overwrite them. Getters only read the fields, which
 * lets toString() build its text once and cache it in to_string_ until initializeFields() clears
 * that cache. The icon is loaded once into a static field shared by all instances.
 */
package vrts.nbu.admin.icache;

import java.awt.Image;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;

public class ConfigInfo extends BaseInfo implements LocalizedConstants
{
  /**
   * Loaded once when the class is initialized and returned by every instance's getImage().
   */
  private static Image image_ = Util.getImage(Util.getURL(GF_volume));

  private String
    mailAdmin_             = null,
    wakeInterval_          = null,
    maxJobsPerClient_      = null,
    backupTriesHours_      = null,
    backupTriesAttempts_   = null,
    keepLogs_              = null,
    maxDrivesPerMaster_    = null,
    compressDbFiles_       = null,
    mediaMntTimeout_       = null,
    sharedTimeout_         = null,
    postProcessImage_      = null,
    displayReports_        = null,
    keepTIRInfo_           = null,
    prepInterval_          = null;

  private int
    maxBackupCopies_       = 0;

  /**
   * Cached result of toString(); null means the text must be rebuilt. Any code that changes a
   * field after toString() has run must reset this to null, as initializeFields() does.
   */
  private String to_string_ = null;


  private static final Long ZERO = new Long(0);

  /**
   * Number of tokens parse() asks tokenize for and reads: indexes 0 to 13 are strings, and index
   * 14 is the copy count.
   */
  public static final int NUM_CONFIG_TOKENS = 15;


  // Constructors

  public ConfigInfo()
  {
    init();
  }

  /**
   * A null string is reported and leaves the object with the init() defaults rather than throwing.
   */
  public ConfigInfo(String config_output)
  {
    init();

    if (config_output == null)
    {
      errorPrint("CONSTRUCTOR ERROR - null config_output string");
      return;
    }

    this.parse(config_output);
  }

  /**
   * Fields are filled in token order, so a short line leaves later fields at their init() values.
   * With 10 tokens, indexes 0 to 9 are assigned, reading tokens[10] throws, and postProcessImage_
   * through prepInterval_ stay "" while maxBackupCopies_ stays 0. The exception is caught and
   * logged with the token count, so construction does not fail on a short line.
   */
  private void parse(String config_output)
  {
    // Parse config_output string

    // parse tokens from config_output string

    String[] tokens = BaseInfo.tokenize(config_output, NUM_CONFIG_TOKENS);
    // When tokenize gives no array, every field keeps its init() default.
    if (tokens == null)
    {
      errorPrint("CONSTRUCTOR ERROR - config_output does not tokenize.  WARNING - fields not initialized.");
      return;
    }

    // Assign tokens to fields.

    try
    {
      this.mailAdmin_            = BaseInfo.dashToEmptyString(tokens[ 0]);
      this.wakeInterval_         = BaseInfo.dashToEmptyString(tokens[ 1]);
      this.maxJobsPerClient_     = BaseInfo.dashToEmptyString(tokens[ 2]);
      this.backupTriesHours_     = BaseInfo.dashToEmptyString(tokens[ 3]);
      this.backupTriesAttempts_  = BaseInfo.dashToEmptyString(tokens[ 4]);
      this.keepLogs_             = BaseInfo.dashToEmptyString(tokens[ 5]);
      this.maxDrivesPerMaster_   = BaseInfo.dashToEmptyString(tokens[ 6]);
      this.compressDbFiles_      = BaseInfo.dashToEmptyString(tokens[ 7]);
      this.mediaMntTimeout_      = BaseInfo.dashToEmptyString(tokens[ 8]);
      this.sharedTimeout_        = BaseInfo.dashToEmptyString(tokens[ 9]);
      this.postProcessImage_     = BaseInfo.dashToEmptyString(tokens[10]);
      this.displayReports_       = BaseInfo.dashToEmptyString(tokens[11]);
      this.keepTIRInfo_          = BaseInfo.dashToEmptyString(tokens[12]);
      this.prepInterval_         = BaseInfo.dashToEmptyString(tokens[13]);

      // The last token is the only numeric field; 0 is passed to parseInt as the second argument,
      // the same value init() sets.
      this.maxBackupCopies_      = this.parseInt(tokens[14], 0);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      errorPrint("parse():" +
                 " ERROR - config_output does not have expected" +
                 " number of tokens." +
                 "  #tokens="   + tokens.length +
                 " #expected=" + NUM_CONFIG_TOKENS +
                 " config_output=" + config_output);
    }
    return;
  }

  public ConfigInfo(
    String mailAdmin,
    String wakeInterval,
    String maxJobsPerClient,
    String backupTriesHours,
    String backupTriesAttempts,
    String keepLogs,
    String maxDrivesPerMaster,
    String compressDbFiles,
    String mediaMntTimeout,
    String sharedTimeout,
    String postProcessImage,
    String displayReports,
    String keepTIRInfo,
    String prepInterval,
    int    maxBackupCopies
  )
  {
    init();

    initializeFields(mailAdmin,
                     wakeInterval,
                     maxJobsPerClient,
                     backupTriesHours,
                     backupTriesAttempts,
                     keepLogs,
                     maxDrivesPerMaster,
                     compressDbFiles,
                     mediaMntTimeout,
                     sharedTimeout,
                     postProcessImage,
                     displayReports,
                     keepTIRInfo,
                     prepInterval,
                     maxBackupCopies);
  }

  /**
   * Public so an existing object can be refilled. Values are stored as given, without the
   * dashToEmptyString step parse() applies, so nulls passed here reach the getters and toString().
   */
  public void initializeFields(
    String mailAdmin,
    String wakeInterval,
    String maxJobsPerClient,
    String backupTriesHours,
    String backupTriesAttempts,
    String keepLogs,
    String maxDrivesPerMaster,
    String compressDbFiles,
    String mediaMntTimeout,
    String sharedTimeout,
    String postProcessImage,
    String displayReports,
    String keepTIRInfo,
    String prepInterval,
    int    maxBackupCopies
    )
  {
    this.mailAdmin_            = mailAdmin;
    this.wakeInterval_         = wakeInterval;
    this.maxJobsPerClient_     = maxJobsPerClient;
    this.backupTriesHours_     = backupTriesHours;
    this.backupTriesAttempts_  = backupTriesAttempts;
    this.keepLogs_             = keepLogs;
    this.maxDrivesPerMaster_   = maxDrivesPerMaster;
    this.compressDbFiles_      = compressDbFiles;
    this.mediaMntTimeout_      = mediaMntTimeout;
    this.sharedTimeout_        = sharedTimeout;
    this.postProcessImage_     = postProcessImage;
    this.displayReports_       = displayReports;
    this.keepTIRInfo_          = keepTIRInfo;
    this.prepInterval_         = prepInterval;
    this.maxBackupCopies_      = maxBackupCopies;
    // Clears the cached text so the next toString() reflects the new values.
    this.to_string_            = null;

    return;
  }

  public Image getImage()
  {
    return image_;
  }

  /**
   * Runs before parse() or initializeFields() in every constructor, so no string field is null
   * when a parse stops early.
   */
  private void init()
  {
    this.mailAdmin_           = "";
    this.wakeInterval_        = "";
    this.maxJobsPerClient_    = "";
    this.backupTriesHours_    = "";
    this.backupTriesAttempts_ = "";
    this.keepLogs_            = "";
    this.maxDrivesPerMaster_  = "";
    this.compressDbFiles_     = "";
    this.mediaMntTimeout_     = "";
    this.sharedTimeout_       = "";
    this.postProcessImage_    = "";
    this.displayReports_      = "";
    this.keepTIRInfo_         = "";
    this.prepInterval_        = "";
    this.maxBackupCopies_     = 0;

    this.debugHeader_ = "ConfigInfo";

    return;
  }

  public int getMaxBackupCopies()        { return this.maxBackupCopies_;      }

  public String getMailAdmin()           { return this.mailAdmin_;            }
  public String getWakeInterval()        { return this.wakeInterval_;         }
  public String getMaxJobsPerClient()    { return this.maxJobsPerClient_;     }
  public String getBackupTriesHours()    { return this.backupTriesHours_;     }
  public String getBackupTriesAttempts() { return this.backupTriesAttempts_;  }
  public String getKeepLogs()            { return this.keepLogs_;             }
  public String getMaxDrivesPerMaster()  { return this.maxDrivesPerMaster_;   }
  public String getCompressDbFiles()     { return this.compressDbFiles_;      }
  public String getMediaMntTimeout()     { return this.mediaMntTimeout_;      }
  public String getSharedTimeout()       { return this.sharedTimeout_;        }
  public String getPostProcessImage()    { return this.postProcessImage_;     }
  public String getDisplayReports()      { return this.displayReports_;       }
  public String getKeepTIRInfo()         { return this.keepTIRInfo_;          }
  public String getPrepInterval()        { return this.prepInterval_;         }


  public String toString()
  {
    // Built only on the first call; later calls return the same String until initializeFields()
    // resets the cache.
    if (this.to_string_ == null)
    {
      StringBuffer tmp = new StringBuffer(1000);

      tmp.append("\t Mail Admin: ");           tmp.append(this.mailAdmin_);
      tmp.append("\n\t Wake Interval: ");        tmp.append(this.wakeInterval_);
      tmp.append("\n\t Max Jobs per Client: ");    tmp.append(this.maxJobsPerClient_);
      tmp.append("\n\t Backup Tries Hours: ");      tmp.append(this.backupTriesHours_);
      tmp.append("\n\t Backup Tries Attempts: ");  tmp.append(this.backupTriesAttempts_);
      tmp.append("\n\t Keep Logs: ");             tmp.append(this.keepLogs_);
      tmp.append("\n\t Max Drives per Master: ");   tmp.append(this.maxDrivesPerMaster_);
      tmp.append("\n\t Compress DB Files: ");      tmp.append(this.compressDbFiles_);
      tmp.append("\n\t Media Mnt Timeout: ");      tmp.append(this.mediaMntTimeout_);
      tmp.append("\n\t Shared Timeout: ");        tmp.append(this.sharedTimeout_);
      tmp.append("\n\t Post Process Image: ");     tmp.append(this.postProcessImage_);
      tmp.append("\n\t Display Reports: ");       tmp.append(this.displayReports_);
      tmp.append("\n\t Keep TIR Info: ");         tmp.append(this.keepTIRInfo_);
      tmp.append("\n\t Prep Interval: ");         tmp.append(this.prepInterval_);
      // maxBackupCopies_ is an int, so append writes its decimal digits.
      tmp.append("\n\t Mac Backup Copies: ");     tmp.append(this.maxBackupCopies_);

      this.to_string_ = tmp.toString();
    }
    return this.to_string_;
  } // end toString
}
