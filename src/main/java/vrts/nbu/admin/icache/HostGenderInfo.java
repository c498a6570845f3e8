/*
 * Parses one host's semicolon-separated description into a value object that never changes after
 * construction. The constructor reads four required fields, then optional release, bin path,
 * platform, host type and configuration-membership fields when the string is longer. Any field
 * that is absent or empty keeps the default set by the private constructor. Backup Exec and
 * Windows flags are derived once during parsing, and only getReleaseString computes anything after
 * that.
 */
package vrts.nbu.admin.icache;

import java.util.StringTokenizer;

import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;

public class HostGenderInfo extends BaseInfo implements LocalizedConstants
{
    private String hostname_;
    private String string_ = null;

    /**
     * Codes stored in hostType_; the extended host-type field is parsed as a plain integer and
     * stored without checking it against these values.
     */
    public static final int MASTER_SERVER = 0;
    public static final int MEDIA_SERVER = 1;
    public static final int CLIENT = 2;
    public static final int BACKUP_EXEC_SERVER = 3;

    /**
     * Delimiters are returned as tokens, so each field and its semicolon count as two tokens. Four
     * fields therefore need at least eight, and a string of exactly eight tokens stays in the
     * short format.
     */
    private static final int TOKENS_EXPECTED = 4;
    private static final int TOKENS_EXPECTED_POST32 = 8;

    private int hostType_;
    private boolean isInBPConf_;

    private String hostTypeString_;

    private String platform_;
    private String productVersion_;
    private String productType_;
    private String releaseStr_;
    private int releaseNum_;
    private String NB_BinPath_;
    private boolean isBackupExec_;
    private boolean isWindows_;

    public static final String MOMVersionError 
        = ResourceTranslator.translateDefaultBundle ("JnBMOMSIe233",
                                                      "Version {0} of {1} is not compatible with NetBackup version {2} on remote host: {3}.");

    /**
     * Defaults that survive when the extended fields are missing or empty: release "3.2" and
     * 320000, host type CLIENT, no bin path, flags false. Reached only as the first step of the
     * data constructor.
     */
    private HostGenderInfo()
    {
        super();
        super.debugHeader_ = "ICACHE.HostGenderInfo-> ";
        
        hostTypeString_ = null;
        platform_ = null;
        productVersion_ = null;
        productType_ = null;
        releaseStr_ = "3.2";
        releaseNum_ = 320000;
        NB_BinPath_ = null;
        isBackupExec_ = false;
        isWindows_ = false;

        hostType_ = CLIENT;
    }   // HostGenderInfo()


    protected HostGenderInfo(String hostname, String data)
    {
        this();

        hostname_ = hostname;

        if (Util.isBlank(data))
        {
            throw new IllegalArgumentException("null or blank String argument " +
                                                "not allowed for the HostGenderInfo constructor");
        }

        // Returning ";" as its own token is how an empty optional field is detected: two
        // delimiters in a row yield ";" where a value was expected. For
        // "Master;Solaris;6.0;NetBackup;" countTokens is 8.
        StringTokenizer tokenizer = new StringTokenizer(data, ";", true);
        int tokenCount = tokenizer.countTokens();

        if (tokenCount < TOKENS_EXPECTED * 2)
        {
            throw new IllegalArgumentException("invalid number of fields in data");
        }


        // Each required field is read as value then delimiter, so these four must be non-empty; an
        // empty one would shift every later read by one token.
        hostTypeString_ = tokenizer.nextToken();
        tokenizer.nextToken();  // get rid of semicolon

        platform_ = tokenizer.nextToken();
        tokenizer.nextToken();

        productVersion_ = tokenizer.nextToken();
        tokenizer.nextToken();

        productType_ = tokenizer.nextToken();
        tokenizer.nextToken();

        // Computed before the optional platform slot can replace platform_, so isWindows_ reflects
        // the first platform field. "Windows2003" or "nt" gives true, "Solaris" false.
        isBackupExec_ = productType_.startsWith("Backup Exec");
        isWindows_ = (   (platform_.indexOf("Windows") >= 0) 
                      || "NT".equalsIgnoreCase(platform_)
                      || platform_.startsWith("Windows"));


        // More than 8 tokens means the extended format. Otherwise, the defaults for release, bin
        // path, host type and isInBPConf_ remain.
        if (tokenCount > TOKENS_EXPECTED_POST32)
        {
            
            // The release string, release number, bin path and platform slots are read without
            // hasMoreTokens checks, so an extended string must carry all four slots, empty or not.
            // A ";" here means the slot was empty: the delimiter is already consumed and the
            // default stays.
            String tmpString = tokenizer.nextToken();
            if (!tmpString.equals(";"))
            {   
                releaseStr_ = tmpString;
                tokenizer.nextToken();  // get rid of semicolon
            }

            tmpString = tokenizer.nextToken();
            if (!tmpString.equals(";"))
            {   
                try 
                { 
                    // A non-numeric value is ignored: "650000" gives 650000, "6.5" leaves 320000.
                    releaseNum_ = new Integer(tmpString);
                }
                catch (Exception e) {}
                tokenizer.nextToken();  // get rid of semicolon
            }

            tmpString = tokenizer.nextToken();
            if (!tmpString.equals(";"))
            {   
                NB_BinPath_ = tmpString;
                tokenizer.nextToken();  // get rid of semicolon
            }

            tmpString = tokenizer.nextToken();
            if (!tmpString.equals(";"))
            {   
                if (tmpString != null)
                {
                    platform_ = tmpString;
                }
                
                tokenizer.nextToken();  // get rid of semicolon
            }

            // For Backup Exec the type is fixed from the product type and no token is consumed
            // here, so the next token read below is taken as the configuration-membership field.
            if (isBackupExec_)
            {
                hostType_ = BACKUP_EXEC_SERVER;
            }
            else
            {
                if ( tokenizer.hasMoreTokens() )
                {
                    tmpString = tokenizer.nextToken();
                    if (!tmpString.equals(";"))
                    {   
                        try
                        { 
                            hostType_ = new Integer(tmpString);
                        }
                        catch (Exception e)
                        {
                            // On a parse failure the trace is logged and hostType_ stays CLIENT.
                            errorPrint("<init>: ERROR - error parsing host type field; exception caught:");
                            e.printStackTrace(Debug.out);
                        }

                        tokenizer.nextToken();  // get rid of semicolon
                    }
                }
            }
            // Only the exact token "1" sets isInBPConf_; another value, an empty slot or no
            // remaining tokens gives false, the last two also logged.
            if ( tokenizer.hasMoreTokens() )
            {
                tmpString = tokenizer.nextToken();
                if (!tmpString.equals(";"))
                {   
                    if ( tmpString.equals("1"))
                        isInBPConf_ = true;
                    else
                        isInBPConf_ = false;
                
                    tokenizer.nextToken();  // get rid of semicolon
                }
                else
                {
                    isInBPConf_ = false;
                    errorPrint("<init>: ERROR - No isInBPConf field");
                }
            }
            else
            {
                isInBPConf_ = false;
                errorPrint("<init>: ERROR - Not enough fields.  Server should upgrade.");
            }
        }

   }   // HostGenderInfo(String, String)


    public String getHostname()
    {
        return hostname_;
    }

    public int getHostType()
    {
        return hostType_;
    }

    public String getHostTypeString()
    {
        return hostTypeString_;
    }

    public String getMasterOrClient()
    {
        return hostTypeString_;
    }

    public String getNB_BinPath()
    {
        return NB_BinPath_;
    }

    public String getPlatform()
    {
        return platform_;
    }

    public String getProductType()
    {
        return productType_;
    }

    public String getProductVersion()
    {
        return productVersion_;
    }

    public int getReleaseNumber()
    {
        return releaseNum_;
    }

    /**
     * For Backup Exec, the third word of productType_ when it has exactly three
     * whitespace-separated words, e.g. "Backup Exec 9.1" gives "9.1"; any other word count gives
     * "". Otherwise releaseStr_, which is "3.2" unless the data supplied one.
     */
    public String getReleaseString()
    {
        String relStr = "";

        if (isBackupExec_)
        {
            try
            {
                StringTokenizer strTok = new StringTokenizer(productType_);

                if (strTok.countTokens() == 3)
                {
                    strTok.nextToken();
                    strTok.nextToken();
                    relStr = strTok.nextToken();
                }
            }
            catch (Exception e) {}
        }
        else
        {    
            relStr = releaseStr_;
        }
        
        return relStr;
    }

    public boolean isBackupExec()
    {
        return isBackupExec_;
    }

    public boolean isWindows()
    {
        return isWindows_;
    }

    public boolean isInBPConf()
    {
        return isInBPConf_;
    }

    public String toString()
    {
        // Built once and kept; valid because nothing changes the fields after construction.
        if (string_ == null)
        {
            StringBuffer buffer = new StringBuffer("HostGenderInfo [");
            buffer.append("hostname=").append(hostname_);
            buffer.append(" ;  Master/Media/Client=").append(hostTypeString_);
            buffer.append(" ;  Platform=").append(platform_);
            buffer.append(" ;  Product Version=").append(productVersion_);
            buffer.append(" ;  Type=").append(productType_);
            buffer.append(" ;  Release String=").append(releaseStr_);
            buffer.append(" ;  Release Num=").append(releaseNum_);
            buffer.append(" ;  NB bin Path=").append(NB_BinPath_);
            buffer.append(" ;  BackupExec=").append(isBackupExec_);
            buffer.append(" ;  Host Type =").append(hostType_);
            buffer.append(" ;  isInBPConfig= ").append(isInBPConf_);
            
            buffer.append("]");

            string_ = buffer.toString();
        }

        return string_;
    }   // toString()


    protected void errorPrint(String strToPrint)
    {
        Debug.println(-1,
            (super.debugHeader_ + strToPrint), false);
    }   // errorPrint(String)
}
