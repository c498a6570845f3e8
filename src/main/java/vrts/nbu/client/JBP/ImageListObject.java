package vrts.nbu.client.JBP;

import java.util.StringTokenizer;

/**
 * One whitespace-separated line of image list output. The fields are backup time, expire time,
 * file count, size in KB, compressed flag, schedule type index, an unused token, class name, then
 * an optional keyword phrase.
 */
public class ImageListObject implements LocalizedConstants {

    ////////////////////////////////////////////////////////////////////////
    //
    // Static Members
    //
    //////////////////////////////////////////////////////////////////////
    private static final int MIN_TOKENS = 8;

    private static final String SchedTypeArr[] = {vrts.nbu.LocalizedConstants.STST_Full_Backup, vrts.nbu.LocalizedConstants.STST_Differential_Incremental_Backup, vrts.nbu.LocalizedConstants.STST_User_Backup, vrts.nbu.LocalizedConstants.STST_User_Archive, vrts.nbu.LocalizedConstants.STST_Cumulative_Incremental_Backup};

    private static final String YesNoArr[] = {vrts.LocalizedConstants.LB_No, vrts.LocalizedConstants.LB_Yes};

    //////////////////////////////////////////////////////////////////////
    //
    // Data Members
    //
    //////////////////////////////////////////////////////////////////////
    Long m_rawBackupDate;
    Long m_rawExpireDate;
    Integer m_numFiles;
    Integer m_sizeInKBs;
    String m_compressed;
    String m_schedType;
    String m_className;
    String m_keywordPhrase = null;
    boolean m_valid = false;

    //////////////////////////////////////////////////////////////////////
    //
    // Constructor
    //
    //////////////////////////////////////////////////////////////////////
    public ImageListObject(String imageLine) {
        // ----------------------------------------------------------------------
        // Parse the image list line into ImageListObject
        // ----------------------------------------------------------------------
        StringTokenizer tok = new StringTokenizer(imageLine);
        // A line with fewer than MIN_TOKENS tokens leaves every field null and m_valid false.
        int nbTokens = tok.countTokens();
        int index;
        int yesNo;

        if (nbTokens >= MIN_TOKENS) {
            // Get the backup and expire dates
            m_rawBackupDate = new Long(tok.nextToken());
            m_rawExpireDate = new Long(tok.nextToken());

            // Get the number of files
            m_numFiles = new Integer(tok.nextToken());

            // Get the size in KB's
            m_sizeInKBs = new Integer(tok.nextToken());

            // Get the compressed flag
            yesNo = Integer.parseInt(tok.nextToken());
            // 0 maps to No and 1 to Yes. Any other value throws ArrayIndexOutOfBoundsException.
            m_compressed = YesNoArr[yesNo];

            // Get the schedule type
            index = Integer.parseInt(tok.nextToken());
            // An index from 0 to 4 selects the schedule type in SchedTypeArr order. Anything
            // outside that range throws.
            m_schedType = SchedTypeArr[index];

            // Ignore the next token
            tok.nextToken();

            // Get the class name
            m_className = tok.nextToken();

            // --------------------------------------------
            // Get the optional Keyword Phrase
            // --------------------------------------------
            // The rest of the line after the fixed fields is the keyword
            // phrase; its first character is the separator and is dropped.
            if (nbTokens > MIN_TOKENS) {
                // For example, a remainder of " my phrase" becomes "my phrase".
                m_keywordPhrase = tok.nextToken("");
                m_keywordPhrase = m_keywordPhrase.substring(1);
            }
            // Set only once every fixed field has parsed.
            m_valid = true;
        }
    }
}
