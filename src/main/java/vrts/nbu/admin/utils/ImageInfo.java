/*
 * Holds one backup image record, either parsed from a whitespace-separated line of server output
 * or built from values already known. valid is true only when construction reached the end without
 * a number format error. Callers check isValid before using a parsed record.
 */
package vrts.nbu.admin.utils;

import java.io.Serializable;
import java.util.Date;
import java.util.StringTokenizer;

import vrts.LocalizedConstants;

class ImageInfo implements Serializable,LocalizedStrings {

    String imageID;
    Date date;
    String classname;
    String schedule;
    String mediaServer;
    String mediaID;
    String masterServer;
    String copyNo;
    int copyNum;
    String primary;
    /**
     * Stays false after the default constructor and after any parse that stops early.
     */
    boolean valid;

    /**
     * Lines with fewer tokens are rejected before any field is parsed.
     */
    public static final int MIN_EXPECTED_TOKENS = 8;

    /**
     * default constructor, to construct a dummy object with default data to
     * allow one to mark it as invalid.
     */
    public ImageInfo() {
      init();
    }

    public ImageInfo(String str, String master) {
        init();
        if (str == null) {
            errorPrint("DeviceInfo(string): CONSTRUCTOR ERROR - null string");
            return;
        }
        StringTokenizer st = new StringTokenizer(str);
        int tknCount = st.countTokens();
        if ( tknCount < MIN_EXPECTED_TOKENS) {
            errorPrint("CONSTRUCTOR ERROR - wrong number of tokens in str=" + str);
            return;
        }
        st = new StringTokenizer(str);  // reset to start

        try {
            String tok = st.nextToken();
            // The first token is in seconds, and Date needs milliseconds: "1000" becomes 1,000,000
            // ms.
            date = new Date(Long.parseLong(tok)*1000);
            masterServer = master;
            tok = st.nextToken();
            classname = nullToNull(tok);
            tok = st.nextToken();
            schedule = nullToNull(tok);

            tok = st.nextToken();
            imageID = nullToNull(tok);

            tok = st.nextToken();
            mediaServer = nullToNull(tok);

            tok = st.nextToken();
            String wk = nullToNull(tok);
            // A quoted media ID may contain spaces. For the input "ab cd" 1 1, the token "ab gives
            // ab. The tokenizer then reads up to the next quote, giving " cd", so the ID becomes
            // "ab cd". nextToken(" ") then consumes the closing quote, and the copy number is read
            // from "1".
            if (wk.startsWith("\"")){
                wk = wk.substring(1);
                if (!wk.endsWith("\"")) {
                    wk += st.nextToken("\"");
                    tok = st.nextToken(" ");
                } else {
                    // The quotes open and close within one token, so only the closing quote is
                    // stripped.
                    wk= wk.substring(0,wk.length()-1);
                }
            }
            mediaID=wk;

            tok = st.nextToken();
            copyNo = nullToNull(tok);
            // A non-numeric copy jumps to the catch below, leaving valid false, and keeps the
            // fields parsed so far.
            copyNum = Integer.parseInt(copyNo);

            tok = st.nextToken();
            primary = nullToNull(tok);
            // A primary flag of 1 maps to the localized Yes, and any other number maps to No.
            if (Integer.parseInt(primary) == 1) {
                primary =  LocalizedConstants.LB_Yes;
            } else {
                primary = LocalizedConstants.LB_No;
            }

            // Any extra tokens are further media IDs, joined with ", ": "A1" followed by "A2"
            // gives "A1, A2".
            while (st.hasMoreTokens()) {
                tok = st.nextToken();
                mediaID += ", "+nullToNull(tok);
            }
            valid = true;

        } catch (NumberFormatException e) {
            System.out.println(e);
        }
    }

    /**
    * ImageInfo constructor from given fields
    */
   public ImageInfo(String master, String img, Date d, String cls,
                String sched, String mSvr, String mID, String copy, String prim) {
        init();
        // This record is marked valid even when copy is not numeric; in that case copyNum keeps
        // its previous value, 0 for a new object.
        valid = true;
        imageID = img;
        date = d;
        classname = cls;
        schedule = sched;
        mediaServer = mSvr;
        mediaID = mID;
        masterServer = master;
        copyNo = copy;
        try {
            copyNum = Integer.parseInt(copy);
        } catch (NumberFormatException e) {
            System.out.println(e);
        }
        primary = prim;
   }


    /**
     * Resets the strings to empty and date to null. It does not touch copyNum, which keeps its int
     * default of 0.
     */
    private void init() {
        valid = false;
        imageID = "";
        date = null;
        classname = "";
        schedule = "";
        mediaServer = "";
        mediaID = "";
        masterServer = "";
        copyNo = "";
        primary = "";

    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Maps the server's "*NULL*" marker to a Java null, and passes any other token through
     * unchanged.
     */
    private String nullToNull(String str) {
        if (str.equals("*NULL*")) return null;
        return str;
    }

    private void errorPrint(String s) { }

}
