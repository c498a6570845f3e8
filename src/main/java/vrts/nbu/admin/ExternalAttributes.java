/*
 * Holds the capabilities and limits one media server reports, built from defaults, by copying
 * another instance, or by parsing vmoprcmd output lines that begin with ATTRIBUTE. The parsing
 * constructor first calls setDefaults, then each recognized attribute line overrides one field
 * through parseYNBoolean or parseLong. A line with an unknown name, too few tokens or a value that
 * does not parse is logged through errorPrint at debug level 3 and changes nothing. After all
 * lines are read, productID and allowRemoteHosts decide whether isDC or isBS is set.
 */
package vrts.nbu.admin;

import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;

/**
 * Attributes for a connection to a media server.
 * Each external attribute class must have a different INITIAL_VMOPRCMD_TOKEN.
 */
public class ExternalAttributes
	implements VMConstants
{
	private String hostname = "";
	public int errorCode = 0;
	public String errorMsg = null;

	public boolean allowRemoteHosts = false;
	public boolean allowLibrarySharing = false;
	public boolean allowNDMP = false;
	public boolean allowMHDrives = false;
	public boolean isDC = true;
	public boolean isBS = false;
	/**
	 * Integer.MAX_VALUE is kept for each maximum when no matching attribute line supplies a value.
	 */
	public long maxRobotsPerServer = Integer.MAX_VALUE;
	public long maxDrivesPerServer = Integer.MAX_VALUE;
	public long maxSlotsPerServer = Integer.MAX_VALUE;
	public long DCproductID = (long)6;
	public long BSproductID = (long)7;
	/**
	 * productID starts equal to DCproductID (6), so a default instance counts as DataCenter.
	 */
	public long productID = DCproductID;

	public static final String INITIAL_VMOPRCMD_TOKEN = "ATTRIBUTE";
    private static final int NUM_VMOPRCMD_TOKENS = 3;

	/*
	 * Private; callers use getDefaults().
	 */
	private ExternalAttributes() {
	}

	/**
	 * Copies every instance field except DCproductID and BSproductID, which keep their initializer
	 * values 6 and 7; a null argument throws NullPointerException on the first field read.
	 */
	public ExternalAttributes(ExternalAttributes ei){
		super();
		errorCode 		= ei.errorCode;
		hostname 		= ei.getHostname();
		errorMsg 		= ei.errorMsg;
		allowRemoteHosts = ei.allowRemoteHosts;
		allowLibrarySharing = ei.allowLibrarySharing;
		allowNDMP 		= ei.allowNDMP;
		allowMHDrives 	= ei.allowMHDrives;
		maxRobotsPerServer = ei.maxRobotsPerServer;
		maxDrivesPerServer = ei.maxDrivesPerServer;
		maxSlotsPerServer = ei.maxSlotsPerServer;
		productID		 	= ei.productID;
		isDC		 	= ei.isDC;
		isBS		 	= ei.isBS;
	}

	/*
	 * Parse the ATTRIBUTE lines of the vmoprcmd output.
	 */
	public ExternalAttributes(String hostname, String[] vmoprcmdOutputLines){
		super();
		setDefaults();
		this.hostname = hostname;

		String line = null;
		// A null array is treated as zero lines, so the result is the defaults with only hostname
		// set.
		int max = (vmoprcmdOutputLines != null ? vmoprcmdOutputLines.length : 0);

		for(int idx = 0; idx < max; idx++){
			line = vmoprcmdOutputLines[idx];
			// Lines not starting with ATTRIBUTE are skipped without any logging.
			if(line != null &&
			   line.startsWith(INITIAL_VMOPRCMD_TOKEN)){
				String[] tokens = ExternalTypes.tokenize(line);

				// tokens[1] is the attribute name and tokens[2] its value; tokens beyond the third
				// are ignored, and a blank name or value is reported the same way as a short line.
				if(tokens.length >= NUM_VMOPRCMD_TOKENS &&
				   !isBlank(tokens[1]) &&
				   !isBlank(tokens[2])){
					String attribute = nullToBlank(tokens[1]);
					String value = nullToBlank(tokens[2]);
					
					try{
						if(attribute.equals("REMOTE_HOST_SUPPORT")){
							allowRemoteHosts = parseYNBoolean(value);
						}
						else if(attribute.equals("LIBRARY_SHARING")){
							allowLibrarySharing = parseYNBoolean(value);
						}
						else if(attribute.equals("NDMP")){
							allowNDMP = parseYNBoolean(value);
						}
						else if(attribute.equals("MULTIHOSTED_DRIVES")){
							allowMHDrives = parseYNBoolean(value);
						}
						else if(attribute.equals("MAX_ROBOTS_PER_SERVER")){
							maxRobotsPerServer = parseLong(value);
						}
						else if(attribute.equals("MAX_DRIVES_PER_SERVER")){
							maxDrivesPerServer = parseLong(value);
						}
						else if(attribute.equals("MAX_SLOTS_PER_DEVICE")){
							// The attribute named MAX_SLOTS_PER_DEVICE is stored in
							// maxSlotsPerServer.
							maxSlotsPerServer = parseLong(value);
						}
						else if(attribute.equals("PRODUCT_ID")){
							productID = parseLong(value);
						}
						else {

							StringBuffer sb = new StringBuffer(200);
							sb.append("ERROR: The following vmoprcmd attribute ");
							sb.append("line is not handled.\n\t LINE: ");
							sb.append(line);
							errorPrint(sb.toString());
						}
					}
					catch(java.text.ParseException ex){
						// The field keeps its earlier value, either the default or one set by an
						// earlier line with the same name; a later valid line for the same name
						// overwrites an earlier one.
						StringBuffer sb = new StringBuffer(200);
						sb.append("ERROR: The following vmoprcmd attribute ");
						sb.append("line's value field did not parse according ");
						sb.append("to the expected data type.\n\t LINE: ");
						sb.append(line);
						errorPrint(sb.toString());
					}
				}
				else {
					StringBuffer sb = new StringBuffer(200);
					sb.append("ERROR: The following vmoprcmd attribute ");
					sb.append("line is invalid because it does not contain ");
					sb.append(Integer.toString(NUM_VMOPRCMD_TOKENS));
					sb.append(" tokens.\n\tLINE: ");
					sb.append(line);
					errorPrint(sb.toString());
				}
			}
		}
		/**
		 * A DataCenter product ID (or 0) without remote host support,
		 * or a BusinesServer product ID, means BusinesServer.
		 **/
		if(productID == DCproductID && !allowRemoteHosts ||
		  (productID == 0 && !allowRemoteHosts) ||
		  productID == BSproductID){
		  	// && binds tighter than ||, so the test reads (6 and no remote hosts) or (0 and no
		  	// remote hosts) or 7. For example, PRODUCT_ID 6 with REMOTE_HOST_SUPPORT N becomes
		  	// BusinesServer, 6 with Y stays DataCenter, 7 is BusinesServer either way, and any
		  	// other ID such as 5 stays DataCenter.
		  	isDC = false;
		  	isBS = true;
		}
	}

	public static ExternalAttributes getDefaults(){
		// The private constructor leaves the field initializers in place; setDefaults then writes
		// the same default values explicitly.
		ExternalAttributes defaultAtts = new ExternalAttributes();
		defaultAtts.setDefaults();
		return defaultAtts;
	}

	/**
	 * Resets every field except DCproductID and BSproductID; the parsing constructor calls it
	 * before assigning hostname, so the hostname passed in is kept.
	 */
	private void setDefaults(){
		hostname = "";
		errorCode = 0;
		errorMsg = null;
		allowRemoteHosts = false;
		allowLibrarySharing = false;
		allowNDMP = false;
		allowMHDrives = false;
		maxRobotsPerServer = Integer.MAX_VALUE;
		maxDrivesPerServer = Integer.MAX_VALUE;
		maxSlotsPerServer = Integer.MAX_VALUE;
		productID = (long)6;
		isDC = true;
		isBS = false;
	}

	public String getHostname(){
		return hostname;
	}

	/**
	 * Return a boolean object with the value corresponding to the given
	 * String, which must be one of { Y, y, N, n }.
	 *<p>
	 *@param value One of { Y, y, N, n }
	 */
	private boolean parseYNBoolean(String value) throws java.text.ParseException {
		// The match is exact apart from case, with no trimming, so " y" is not blank but still
		// throws ParseException.
		boolean retval = false;
		if(isBlank(value)){
			throw new java.text.ParseException("null/empty string", 0);
		}
		else if(value.toLowerCase().equals("n")){
			retval = false;
		}
		else if(value.toLowerCase().equals("y")){
			retval = true;
		}
		else throw new java.text.ParseException(
			"String is not in set {Y,y,N,n}", 0);

		return retval;
	}

	/**
	 * Parse a long value from a string.
	 *<p>
	 *@param value A String containing a value representatle as a long data type.
	 */
	private long parseLong(String value) throws java.text.ParseException {
		long retval;
		if(isBlank(value)){
			throw new java.text.ParseException("null/empty string", 0);
		}
		else try{
			// Long.parseLong does not trim, so "12 " fails here and is rethrown as ParseException
			// with offset 0.
			retval = Long.parseLong(value);
		}
		catch(java.lang.NumberFormatException ex){
			throw new java.text.ParseException("String does not contain long", 0);
		}

		return retval;
	}

	/**
	 * Return an empty string in place of a null string.  If the string is
	 * not null, return the string.
	 */
	protected static String nullToBlank(String s) {
		return (s == null ? "" : s);
	}

	private static boolean isBlank(String str){
		// A whitespace-only string counts as blank because trim() leaves length 0.
		return (str == null ||
				str.trim().length() < 1);
	}

	/**
	 * The output is the same for either value of verbose; this overload does not replace
	 * Object.toString().
	 */
	public String toString(boolean verbose) {
		StringBuffer sb = new StringBuffer(200);
		sb.append("\n\t  hostname=");
		sb.append(hostname);
		sb.append("\n\t  errorCode=");
		sb.append(errorCode);
		sb.append("\n\t  errorMsg=");
		sb.append(errorMsg);
		sb.append("\n\t  allowRemoteHosts? ");
		sb.append(allowRemoteHosts);
		sb.append("\n\t  allowLibrarySharing? ");
		sb.append(allowLibrarySharing);
		sb.append("\n\t  allowNDMP? ");
		sb.append(allowNDMP);
		sb.append("\n\t  allowMHDrives? ");
		sb.append(allowMHDrives);
		sb.append("\n\t  maxRobotsPerServer=");
		sb.append(Long.toString(maxRobotsPerServer));
		sb.append("\n\t  maxDrivesPerServer=");
		sb.append(Long.toString(maxDrivesPerServer));
		sb.append("\n\t  maxSlotsPerServer=");
		sb.append(Long.toString(maxSlotsPerServer));
		sb.append("\n\t  productID=");
		sb.append(productID);
		sb.append("\n\t  is DataCenter? ");
		sb.append(isDC);
		sb.append("\n\t  is BusinesServer? ");
		sb.append(isBS);

		return sb.toString();
	}

	private void debugPrint(String s, int debugLevel) {
		// A null message is dropped; otherwise the line is prefixed with the class name and
		// hostname.
		if(s == null) return;
		StringBuffer sb = new StringBuffer(200);
		sb.append("vrts.nbu.admin.ExternalAttributes-> ");
		sb.append(hostname);
		sb.append("  ");
		sb.append(s);
		Debug.println(debugLevel, sb.toString(), true);
	}

	private void debugPrint(String s) {
		debugPrint(s, 5);
	}

	private void errorPrint(String s) {
		debugPrint(s, 3);
	}

}
