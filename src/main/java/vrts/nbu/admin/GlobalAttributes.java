/*
 * Builds a read-only snapshot of product limits and feature switches from a ParameterList of short
 * keyed text values. The constructor reads each key and converts it with one of two parsers: one
 * accepts only "0" or "1" as flags, the other accepts whole numbers as longs. Every field except
 * the two product-id constants and the isDC/isBS pair is overwritten during construction, so the
 * field initializers mostly serve as documentation. Any malformed value throws
 * NBUCommandOutputException out of the constructor, so callers never receive a half-filled
 * instance. toString renders the parsed state for logging.
 */
package vrts.nbu.admin;

import vrts.LocalizedConstants;
import vrts.common.utilities.ParameterList;

public class GlobalAttributes implements LocalizedConstants {
    /**
     * DCproductID and BSproductID are never reassigned. Only BSproductID is compared against the
     * parsed PRODID; DCproductID only seeds productID's initializer.
     */
    public long DCproductID = 6;
    public long BSproductID = 7;
    public long productID = DCproductID;
    public boolean allowRemoteMediaServers = true;
    public boolean allowVerifyImages = true;
    public boolean allowDuplicateImages = true;
    public boolean allowImportImages = true;
    public boolean allowOTM = false;
    /**
     * These long limits start at Integer.MAX_VALUE, but the constructor replaces each one from its
     * key.
     */
    public long maxClients = 2147483647;
    public long maxStorageUnits = 2147483647;
    public long maxConcurrentJobsPerClient = 2147483647;
    public long maxStandAloneDrives = 2147483647;
    public long maxDrives = 2147483647;
    public long maxMultiplexingPerDrive = 2147483647;
    public long maxJobsPerClient = 2147483647;
    public long maxRobotsPerServer = 2147483647;
    public long maxSimultaneousCopies = 0;
    public long softwareExpiration = 2147483647;
    public boolean isGDM = false;
    /**
     * isDC and isBS are the only attributes the constructor may leave at their initial values,
     * which keeps the default pair at DC = true, BS = false.
     */
    public boolean isDC = true;
    public boolean isBS = false;
	public boolean allowGettingStartedWizard		= false;
    public boolean allowDataCenterGettingStartedWizard	= false;
	public boolean allowCatalogBackupWizard			= true;
	public boolean allowBackupPolicyWizard			= true;
	public boolean allowMultihostedDriveWizard		= true;
	public boolean allowConfigureDeviceWizard		= false;
	public boolean allowDataCenterDeviceWizard  	= false;
	public boolean allowMediaWizard					= false;
	public boolean allowTroubleshootingWizard		= true;
	public boolean allowNDMP = false;
	public boolean allowFastrax = false;
	public boolean allowSplitMirror = false;
	public boolean allowFlashBackup = false;
	public boolean allowBlockLevelIncrementals = false;
	public boolean allowEncryption = false;
	public boolean allowCalendarSchedules = false;
	public boolean allowInlineCloning = false;
	public boolean allowSSO = false;
	public boolean allowExchange = false;
    public boolean allowLotusNotes = false;
    public boolean allowVault = false;
    public boolean allowCoreFI = false;

    /**
     * Each getParameter call passes a key and a fallback string. Most fallbacks are ST_undefined;
     * the newer keys pass "0". Parsing runs top to bottom, and the first value that fails stops
     * construction with NBUCommandOutputException.
     */
    public GlobalAttributes(ParameterList globalAttributesParameterList) throws NBUCommandOutputException {
		allowRemoteMediaServers = 	
		    parseBooleanParameter(
		    	globalAttributesParameterList.getParameter("RMS", ST_undefined));
		// RMS has to be parsed before this line, because the product-type test just below reads
		// allowRemoteMediaServers alongside productID.
		productID = parseLongParameter(
				globalAttributesParameterList.getParameter("PRODID", "0"));
		// The instance switches to BS when PRODID is 7, or when PRODID is 0 and RMS is 0. For
		// example, PRODID "0" with RMS "1" fails both tests and stays DC, and PRODID "6" also
		// stays DC. Nothing ever sets isDC back to true, so the two flags never end up both true.
		if ((productID == 0 && !allowRemoteMediaServers) || (productID == BSproductID)) {
		    isDC = false;
		    isBS = true;
		}

		allowVerifyImages = 	
		    parseBooleanParameter(
			globalAttributesParameterList.getParameter("VI", ST_undefined));
		allowDuplicateImages = 	
		    parseBooleanParameter(
			globalAttributesParameterList.getParameter("DI", ST_undefined));
		allowImportImages = 	
		    parseBooleanParameter(
			globalAttributesParameterList.getParameter("II", ST_undefined));
		allowOTM = 	
		    parseBooleanParameter(
			globalAttributesParameterList.getParameter("OTM", ST_undefined));
		maxClients = parseLongParameter(
		    globalAttributesParameterList.getParameter("MXCL", ST_undefined));
		maxStorageUnits = parseLongParameter(
		    globalAttributesParameterList.getParameter("MXST", ST_undefined));
		maxConcurrentJobsPerClient = parseLongParameter(
		    globalAttributesParameterList.getParameter("CNCJB",
		                                               ST_undefined));
		maxStandAloneDrives = parseLongParameter(
		    globalAttributesParameterList.getParameter("MSADRV", ST_undefined));
		maxDrives = parseLongParameter(
		    globalAttributesParameterList.getParameter("MDSRV", ST_undefined));
		maxMultiplexingPerDrive = parseLongParameter(
		    globalAttributesParameterList.getParameter("MMPXDR", ST_undefined));
		maxJobsPerClient = parseLongParameter(
		    globalAttributesParameterList.getParameter("MJTCL", ST_undefined));
		maxRobotsPerServer = parseLongParameter(
		    globalAttributesParameterList.getParameter("MXRB", ST_undefined));
		// MSC is one of the few numeric keys with a "0" fallback, matching the field's initial
		// value of 0.
		maxSimultaneousCopies = parseLongParameter(
		    globalAttributesParameterList.getParameter("MSC", "0"));
		softwareExpiration = parseLongParameter(
		    globalAttributesParameterList.getParameter("SWEXP", ST_undefined));
		isGDM = 	
		    parseBooleanParameter(
			globalAttributesParameterList.getParameter("MOMOK", ST_undefined));

		allowGettingStartedWizard = 	
		    parseBooleanParameter(
			globalAttributesParameterList.getParameter("START", ST_undefined));

		allowCatalogBackupWizard = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("DBBKUP", ST_undefined));
		allowBackupPolicyWizard = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("POLICY", ST_undefined));
		// From here on, most wizard and feature keys pass "0" as their fallback, which
		// parseBooleanParameter turns into false.
		allowMultihostedDriveWizard =  
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("MULTIDRV", "0"));
		allowConfigureDeviceWizard = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("DEVICE", ST_undefined));
		allowTroubleshootingWizard = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("TROUB", ST_undefined));
		allowDataCenterDeviceWizard = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("DCDEVICE", "0"));
		allowMediaWizard = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("MEDIA", "0"));
		allowDataCenterGettingStartedWizard = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("DCSTART", "0"));
		allowNDMP = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("NDMPOK", "0"));
		allowFastrax = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("FXOK", "0"));
		allowSplitMirror = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("SMOK", "0"));
		allowFlashBackup = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("FBOK", "0"));
		allowBlockLevelIncrementals = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("BIOK", "0"));
		allowEncryption = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("ENCOK", "0"));
		allowCalendarSchedules = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("CAL", "0"));
		allowInlineCloning = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("ICOK", "0"));
		allowSSO = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("SSOOK", "0"));
		allowExchange = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("EXOK", "0"));
		allowLotusNotes = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("LOOK", "0"));
		allowVault = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("VLTOK", "0"));
		allowCoreFI = 	
		    parseBooleanParameter(
		    globalAttributesParameterList.getParameter("FIOK", "0"));
    }

    private int parseIntParameter(String text)
	throws NBUCommandOutputException {
	try {
	    return Integer.parseInt(text);
	} catch(NumberFormatException e) {
	    throw new NBUCommandOutputException(
		    new StringBuffer().append("invalid numeric input: ")
		    .append(text).toString());
	}
    }

    /**
     * Long.parseLong does not trim, so " 5" fails, as do "", "abc" and null. Each failure is
     * rethrown as NBUCommandOutputException with the raw text in its message. A value such as
     * "9999999999" parses, because the result is a long.
     */
    private long parseLongParameter(String text)
	throws NBUCommandOutputException {
			
	long returnValue = 0;
	try {
	    // For example, "2147483647" gives 2147483647L and "-1" gives -1L. There is no range check,
	    // so negative limits are accepted.
	    returnValue = Long.parseLong(text);
	} catch(NumberFormatException e) {
	    NBUCommandOutputException commandOutputException =
		new NBUCommandOutputException(
		    new StringBuffer().append("invalid numeric input: ")
		    .append(text).toString());
	    throw commandOutputException;
	}
	return returnValue;
    }
		
    /**
     * Only "0" and "1" are accepted, after surrounding whitespace is removed. " 1 " gives true,
     * while "true", "yes" or "2" throw NBUCommandOutputException quoting the trimmed text.
     */
    private boolean parseBooleanParameter(String text)
    	throws NBUCommandOutputException {

    	boolean returnValue = false;
    	// A null text fails here with NullPointerException from trim rather than with
    	// NBUCommandOutputException.
    	String trimText = text.trim();
    	if(trimText.equals("0"))
    		returnValue = false;
    	else if(trimText.equals("1"))
    		returnValue = true;
    	else {
    		NBUCommandOutputException commandOutputException =
				new NBUCommandOutputException(
					new StringBuffer().append("invalid true/false input: ").append(
						trimText).toString());
    		throw commandOutputException;
    	}
    	return returnValue;
	}

    /**
     * The output is fixed-order "name = value" pairs joined by "; ". productID is left out; its
     * effect shows only through isDC and isBS. The last six labels carry two spaces after "=".
     */
    public String toString() {
	StringBuffer result = new StringBuffer();
	result.append("allowRemoteMediaServers = ")
	    .append(String.valueOf(allowRemoteMediaServers))
	    .append("; allowVerifyImages = ")
	    .append(String.valueOf(allowVerifyImages))
	    .append("; allowDuplicateImages = ")
	    .append(String.valueOf(allowDuplicateImages))
	    .append("; allowImportImages = ")
	    .append(String.valueOf(allowImportImages))
	    .append("; allowOTM = ")
	    .append(String.valueOf(allowOTM))
	    .append("; maxClients = ")
	    .append(String.valueOf(maxClients))
	    .append("; maxStorageUnits = ")
	    .append(String.valueOf(maxStorageUnits))
	    .append("; maxConcurrentJobsPerClient = ")
	    .append(String.valueOf(maxConcurrentJobsPerClient))
	    .append("; maxStandAloneDrives = ")
	    .append(String.valueOf(maxStandAloneDrives))
	    .append("; maxDrives = ")
	    .append(String.valueOf(maxDrives))
	    .append("; maxMultiplexingPerDrive = ")
	    .append(String.valueOf(maxMultiplexingPerDrive))
	    .append("; maxJobsPerClient = ")
	    .append(String.valueOf(maxJobsPerClient))
	    .append("; maxRobotsPerServer = ")
	    .append(String.valueOf(maxRobotsPerServer))
	    .append("; maxSimultaneousCopies = ")
	    .append(String.valueOf(maxSimultaneousCopies))
	    .append("; softwareExpiration = ")
	    .append(String.valueOf(softwareExpiration))
	    .append("; isGDM = ")
	    .append(String.valueOf(isGDM))
	    .append("; isDC = ")
	    .append(String.valueOf(isDC))
	    .append("; isBS = ")
	    .append(String.valueOf(isBS))
	    .append("; allowGettingStartedWizard = ")
	    .append(String.valueOf(allowGettingStartedWizard))
	    .append("; allowDataCenterGettingStartedWizard = ")
	    .append(String.valueOf(allowDataCenterGettingStartedWizard))
	    .append("; allowCatalogBackupWizard = ")
	    .append(String.valueOf(allowCatalogBackupWizard))
	    .append("; allowBackupPolicyWizard = ")
	    .append(String.valueOf(allowBackupPolicyWizard))
	    .append("; allowMultihostedDriveWizard = ")
	    .append(String.valueOf(allowMultihostedDriveWizard))
	    .append("; allowConfigureDeviceWizard = ")
	    .append(String.valueOf(allowConfigureDeviceWizard))
	    .append("; allowDataCenterDeviceWizard = ")
	    .append(String.valueOf(allowDataCenterDeviceWizard))
	    .append("; allowMediaWizard = ")
	    .append(String.valueOf(allowMediaWizard))
	    .append("; allowTroubleshootingWizard = ")
	    .append(String.valueOf(allowTroubleshootingWizard))
	    .append("; allowNDMP = ")
	    .append(String.valueOf(allowNDMP))
	    .append("; allowFastrax = ")
	    .append(String.valueOf(allowFastrax))
	    .append("; allowSplitMirror = ")
	    .append(String.valueOf(allowSplitMirror))
	    .append("; allowFlashBackup = ")
	    .append(String.valueOf(allowFlashBackup))
	    .append("; allowBlockLevelIncrementals = ")
	    .append(String.valueOf(allowBlockLevelIncrementals))
	    .append("; allowEncryption = ")
	    .append(String.valueOf(allowEncryption))
	    .append("; allowCalendarSchedules = ")
	    .append(String.valueOf(allowCalendarSchedules))
	    .append("; allowInlineCloning =  ")
	    .append(String.valueOf(allowInlineCloning))
	    .append("; allowSSO =  ")
	    .append(String.valueOf(allowSSO))
	    .append("; allowExchange =  ")
	    .append(String.valueOf(allowExchange))
	    .append("; allowLotusNotes =  ")
	    .append(String.valueOf(allowLotusNotes))
	    .append("; allowVault =  ")
            .append(String.valueOf(allowVault))
	    .append("; allowCoreFI =  ")
            .append(String.valueOf(allowCoreFI));
	return result.toString();
    }
}
