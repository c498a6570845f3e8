package vrts.nbu.admin.dmtr2;

import java.util.Date;
import java.util.StringTokenizer;

import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
  * The DeviceAllocationInfo is a base class to represent host/drive 
  * information parsed from vmdareq output.
  **/

abstract class DeviceAllocationInfo implements DeviceMonitorMgmtConstants,
					LocalizedConstants{
    /** Device or host name */
    protected String name_;

    /** Device Allocation Host */
    protected String daHost_;

    /**
     * Returns the name. 
     *
     * @return the name;
     */
    public String getName() {
        return name_;
    }
	
    /**
     * Get Device Allocation Host Name.
     *
     * @return Device Allocation Host Name.
     */
    public String getDAHost() {
        return daHost_;
    }


    /** 
     *  Parses date & time represented as seconds since the epoch
     *  and formats it as a string using the current locale. 
     *
     *  @param unixTime The number of seconds.
     *  @return the formatted date & time, otherwise blank string
     */
    protected String parseDate( String unixTime){
	// Converts epoch seconds to milliseconds, so "60" becomes 60000. Blank, zero and non-numeric
	// input all return "". A very large value overflows the long silently.
	long longVal;

	if(Util.isBlank(unixTime)){
	    return "";
	}
	else {
	    try {
		longVal =  1000L* Long.parseLong(unixTime);
		// A time of zero means no time was recorded, so it is shown as blank rather than as the
		// epoch.
		if(longVal == 0) {
		    return "";
		}
	    }
	    catch(NumberFormatException nfe){
		debugPrint("parseDate(" + unixTime + "): " 
		    + "ERROR - unable to extract date/time from unix time");
		return "";
	    }
	    return ResourceTranslator.formatDateTime(new Date(longVal));
	}
    }


    /**
     * Returns the boolean value of any  token. 
     * Valid values for String tokens are
     * either "0" or "1". For a non-null, non-blank String, the following 
     * mapping defines the returned value:
     * <CENTER>
     * <table border=1>
     * <TR><TH>Token</TH><TH>Value</TH></TR>
     * <TR> <TD>1</TD><TD>true</TD></TR>
     * <TR> <TD>0</TD><TD>false</TD></TR>
     * </table>
     * </CENTER>
     *
     * @param token token String whose boolean value is needed
     * @return true if it represents boolean value true ("1"),otherwise false
     * @exception Exception if the token is blank or not "0" or "1"
     */
    protected boolean getBoolean10(String token) throws Exception {
	// A blank token, a non-numeric token (via NumberFormatException) and any number other than 0
	// or 1, such as "2", all throw.
	if (Util.isBlank(token)) {
	    throw new Exception("Null/empty boolean field");
	}
	int value = Integer.parseInt (token);
	if(value != 1 && value != 0) {
	    throw new Exception("Not a boolean field: " + token);
	}

	return (value==1);
    }



    /**
     * Breaks a formatted String into individual String tokens
     * based on the format of the underlying String.
     * The formatted String is assumed to be in the following
     * format.
     * 
     * <CENTER> <I>Token1 Token2 Token3 Token4....</I></CENTER>
     *
     * Individual tokens are separated by whitespace.
     * If there are fewer tokens than requested, the remaining
     * locations in the array are null.
     *
     * @return the array of tokens from the formatted String, 
     *  otherwise null if the formatted String is null, or blank.
     * @param formattedString The formatted String
     * @param tk_cnt the number of tokens to extract
     */
    protected static String[] tokenize(String formattedString, int tk_cnt)
    {
	// Tokens beyond tk_cnt are ignored, and missing ones stay null. For example, a three-word line
	// asked for 6 tokens yields tokens[3..5] == null.
	if(Util.isBlank(formattedString)) {
	    return null;
	}

	int n = tk_cnt;
	String[] tokens = new String[n];
	StringTokenizer tokenizer = new StringTokenizer(formattedString);
	int i=0;

	while (tokenizer.hasMoreElements() && i<n){
	    tokens[i++]=tokenizer.nextToken();
	}
	return tokens;
    }


    /**
     * Returns an int value of token.
     *
     * @return int value
     * @exception Exception if exception is thrown while
     * trying to parse the String as a decimal int
     */
    protected int parseInt(String token) throws Exception {
	int result;
	try {
	    // Any failure, including a null token, is rethrown as a plain Exception with a fixed
	    // message, so the bad text is not reported.
	    result=Integer.parseInt(token);
	}
	catch (Exception e){
	    throw new Exception("Unparseable int field");
	}
	return result;
    }





    // Print error message to the debug log if required
    protected void errorPrint(String msg) {
	msg = "DMTR.DeviceAllocationInfo.java-> " + msg;
	// Errors are logged at level 4 and debug messages at level 8 (debugPrint), so errors appear at
	// a lower debug setting.
	Debug.println(4, msg, true);
    }


    // Print debug message to the debug log if required
    protected void debugPrint(String msg) {
	msg = "DMTR.DeviceAllocationInfo.java-> " + msg;
	Debug.println(8, msg, true);
    }
}
