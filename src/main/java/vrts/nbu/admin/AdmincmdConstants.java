/*
 * Admin command keywords, kept in an interface so that implementing classes can use them
 * unqualified. The first group holds the main keywords; the second holds keywords used in third
 * position or as option values. The value of each constant is its name without the AC_ prefix.
 */
package vrts.nbu.admin;

//
//  Constants that define admin command keywords
//

public interface AdmincmdConstants {

    //
    //  Main Keywords
    //
    public final static String   AC_CLIENT  = "CLIENT";
    public final static String   AC_EXCLUDE = "EXCLUDE";
    public final static String   AC_INCLUDE = "INCLUDE";
    public final static String   AC_INFO    = "INFO";
    public final static String   AC_BCMD    = "BCMD";
    public final static String   AC_RCMD    = "RCMD";
    
    public final static String   AC_RES     = "RES";
    public final static String   AC_CLASS   = "CLASS";
    public final static String   AC_POLICY  = "POLICY";
    public final static String   AC_NAMES   = "NAMES";
    public final static String   AC_SCHED   = "SCHED";

    
    //
    //  Third Keywords or option values
    //
    public final static String   AC_SCHEDWIN  = "SCHEDWIN";
    /**
     * SCHEDWIN and SCHEDRES take the SCHED prefix of the main keyword SCHED, as SCHEDPOOL,
     * SCHEDFOE and SCHEDRL do below.
     */
    public final static String   AC_SCHEDRES  = "SCHEDRES";

    public final static String   AC_IMAGE     = "IMAGE";
    public final static String   AC_HISTO     = "HISTO";
    public final static String   AC_FRAG      = "FRAG";
    public final static String   AC_FILES     = "FILES";

    public final static String   AC_SYNC      = "SYNC";
    public final static String   AC_SYNCSERV  = "SYNCSERV";

    public final static String   AC_POOL      = "POOL";
    public final static String   AC_SCHEDPOOL = "SCHEDPOOL";
    public final static String   AC_KEY       = "KEY";

    /**
     * FOE has a schedule form, SCHEDFOE, in the same way that POOL pairs with SCHEDPOOL.
     */
    public final static String   AC_FOE       = "FOE";
    public final static String   AC_SCHEDFOE  = "SCHEDFOE";
    public final static String   AC_SCHEDRL   = "SCHEDRL";
}
