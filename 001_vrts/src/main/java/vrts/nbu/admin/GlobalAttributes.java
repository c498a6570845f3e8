/*
 * Turns a ParameterList of licence, wizard and feature settings into public boolean and long
 * fields that describe what a server configuration may do. The only constructor reads each key
 * through getParameter and converts it with the private parse helpers. Construction stops with
 * NBUCommandOutputException at the first value that is not a valid long or not exactly 0 or 1. The
 * product flags isDC and isBS come from PRODID together with RMS, so RMS must be parsed before the
 * product check. After construction the fields are plain public state that callers read or change
 * directly, and toString renders them as one semicolon-separated line.
 */
package vrts.nbu.admin;

import vrts.common.utilities.ParameterList;

//////////// CLASS DOC BEGIN   ///////////////////////////////////////////////////
//
// TITLE:  public class GlobalAttributes
// 
// DESCRIPTION:
//	Global attributes which may put limits and restrictions on the total 
//  configuration of a Server.
//
//	These are parsed from a ParameterList and translate into a set of 
//  boolean and numeric variables.
//
//////////// CLASS DOC END     ///////////////////////////////////////////////////

public class GlobalAttributes implements vrts.LocalizedConstants
{
	////////////////////////// INSTANCE DATA ////////////////////////////////////
	// from license pref:
	public long 	DCproductID 				= 6; // Data Center
	/**
	 * Compared with the parsed PRODID in the constructor; a match sets isBS and clears isDC
	 * whatever RMS says.
	 */
	public long		BSproductID 				= 7; // Business Server
	/**
	 * Starts as DCproductID, but the constructor always replaces it with the parsed PRODID before
	 * the object is returned.
	 */
	public long		productID 					= DCproductID;
	public boolean	allowRemoteMediaServers 	= true;
	
	// from licensing pref:
	public boolean  allowVerifyImages 			= true;
	public boolean  allowDuplicateImages		= true;
	public boolean  allowImportImages 			= true;
	public boolean  allowOTM 					= false; 
	/**
	 * 2147483647 is Integer.MAX_VALUE even though these fields are long; the constructor assigns
	 * every limit below, so these initial values never reach a caller.
	 */
	public long		maxClients 					= 2147483647;
	public long 	maxStorageUnits 			= 2147483647;
	public long	 	maxConcurrentJobsPerClient 	= 2147483647;
	public long 	maxStandAloneDrives			= 2147483647;
	public long		maxDrives					= 2147483647;
	public long		maxMultiplexingPerDrive		= 2147483647;
	public long		maxJobsPerClient			= 2147483647;
	public long		maxRobotsPerServer			= 2147483647;
	/**
	 * Read from MSC with "0" as getParameter's second argument, unlike the other limits.
	 */
	public long		maxSimultaneousCopies		= 0;
	public long	 	softwareExpiration 			= 2147483647;
	
	public boolean	isGDM 						= false;
	/**
	 * isDC and isBS keep these starting values unless the product check flips both, so after
	 * construction exactly one of them is true.
	 */
	public boolean	isDC 						= true;
	public boolean	isBS 						= false;
	
	// from wizard pref:
	public boolean  allowGettingStartedWizard 	   = false;
	public boolean  allowDataCenterGettingStartedWizard = false;
	public boolean  allowCatalogBackupWizard 	   = true;
	public boolean  allowBackupPolicyWizard 	   = true;
	public boolean  allowMultihostedDriveWizard    = true;
	public boolean  allowConfigureDeviceWizard 	   = false;
	public boolean  allowDataCenterDeviceWizard    = false;
	public boolean  allowMediaWizard 			   = false;
	public boolean  allowTroubleshootingWizard 	   = true;
	
	// Data Center enhancements:
	public boolean	allowNDMP 					= false;
	public boolean	allowFastrax 				= false;
	public boolean	allowSplitMirror 			= false;
	public boolean	allowFlashBackup 			= false;
	public boolean	allowBlockLevelIncrementals = false;
	public boolean	allowEncryption 			= false;
	public boolean  allowCalendarSchedules      = false;
    public boolean  allowInlineCloning          = false;
	public boolean  allowSSO             		= false;
	public boolean  allowExchange               = false;
	public boolean  allowLotusNotes             = false;
	public boolean  allowVault                  = false;
	public boolean  allowCoreFI                 = false;

	/**
	 * Represents global attributes for a Domain -- shared by all Master Servers
	 * in a Domain.
	 */
	public GlobalAttributes(ParameterList pList)
		throws NBUCommandOutputException
	{
		// A PRODID of BSproductID, or a PRODID of 0 without remote media
		// servers, means Business Server.
		allowRemoteMediaServers = parseBooleanParameter(pList.getParameter(
			"RMS", ST_undefined));
		// Parsed after RMS because the product check below needs both values; a PRODID that is not
		// a valid long aborts construction.
		productID = parseLongParameter(pList.getParameter(
			"PRODID", "0"));
	 	// Example: PRODID 0 with RMS 0 gives Business Server; PRODID 0 with RMS 1, or PRODID 6,
	 	// leaves isDC true; PRODID 7 gives Business Server even with RMS 1.
	 	if ((productID == 0 && allowRemoteMediaServers == false)
	 		|| (productID == BSproductID))
	 	{
			isDC = false;
			isBS = true;
		}

		// Each assignment from here on can throw, and a throw leaves the constructor, so no partly
		// filled object is handed back and values parsed so far are lost.
		allowVerifyImages = parseBooleanParameter(pList.getParameter(
			"VI", ST_undefined));
		allowDuplicateImages = parseBooleanParameter(pList.getParameter(
			"DI", ST_undefined));
		allowImportImages = parseBooleanParameter(pList.getParameter(
			"II", ST_undefined));
		allowOTM = parseBooleanParameter(pList.getParameter(
			"OTM", ST_undefined));
		maxClients = parseLongParameter(pList.getParameter(
			"MXCL", ST_undefined));
		maxStorageUnits = parseLongParameter(pList.getParameter(
			"MXST", ST_undefined));
		maxConcurrentJobsPerClient = parseLongParameter(pList.getParameter(
			"CNCJB", ST_undefined));
		maxStandAloneDrives = parseLongParameter(pList.getParameter(
			"MSADRV", ST_undefined));
		maxDrives = parseLongParameter(pList.getParameter(
			"MDSRV", ST_undefined));
		maxMultiplexingPerDrive = parseLongParameter(pList.getParameter(
			"MMPXDR", ST_undefined));
		maxJobsPerClient = parseLongParameter(pList.getParameter(
			"MJTCL", ST_undefined));
		maxRobotsPerServer = parseLongParameter(pList.getParameter(
			"MXRB", ST_undefined));
		// maxSimultaneousCopies passes "0" as the second argument instead of ST_undefined, the
		// only limit key to do so.
		maxSimultaneousCopies = parseLongParameter(pList.getParameter(
			"MSC", "0"));
		softwareExpiration = parseLongParameter(pList.getParameter(
			"SWEXP", ST_undefined));
		// isGDM comes from MOMOK; it is parsed like the licence flags and has no effect on isDC or
		// isBS.
		isGDM = parseBooleanParameter(pList.getParameter(
			"MOMOK", ST_undefined));
			
	//////////////////////////////// Wizards //////////////////////////////////////
		allowGettingStartedWizard = parseBooleanParameter(pList.getParameter(
			"START", ST_undefined));
		allowCatalogBackupWizard = parseBooleanParameter(pList.getParameter(
			"DBBKUP", ST_undefined));
		allowBackupPolicyWizard = parseBooleanParameter(pList.getParameter(
			"POLICY", ST_undefined));
		// MULTIDRV, DCDEVICE, MEDIA and DCSTART pass "0" rather than ST_undefined as the second
		// argument, unlike the other wizard keys.
		allowMultihostedDriveWizard = parseBooleanParameter(pList.getParameter(
			"MULTIDRV", "0"));
		allowConfigureDeviceWizard = parseBooleanParameter(pList.getParameter(
			"DEVICE", ST_undefined));
		allowTroubleshootingWizard = parseBooleanParameter(pList.getParameter(
			"TROUB", ST_undefined));
		allowDataCenterDeviceWizard = parseBooleanParameter(pList.getParameter(
			"DCDEVICE", "0"));
		allowMediaWizard = parseBooleanParameter(pList.getParameter(
			"MEDIA", "0"));
		allowDataCenterGettingStartedWizard = parseBooleanParameter(pList.getParameter(
			"DCSTART", "0"));
			
	//////////////////////////////// Enhancements /////////////////////////////////
		allowNDMP = parseBooleanParameter(pList.getParameter(
			"NDMPOK", "0"));
		allowFastrax = parseBooleanParameter(pList.getParameter(
			"FXOK", "0"));
		allowSplitMirror = parseBooleanParameter(pList.getParameter(
			"SMOK", "0"));
		allowFlashBackup = parseBooleanParameter(pList.getParameter(
			"FBOK", "0"));
		allowBlockLevelIncrementals = parseBooleanParameter(pList.getParameter(
			"BIOK", "0"));
		allowEncryption = parseBooleanParameter(pList.getParameter(
			"ENCOK", "0"));
		allowCalendarSchedules = parseBooleanParameter(pList.getParameter(
			"CAL", "0"));
         allowInlineCloning = parseBooleanParameter(pList.getParameter(
		 "ICOK","0"));
		 allowSSO = parseBooleanParameter(pList.getParameter(
         "SSOOK", "0"));
         allowExchange = parseBooleanParameter(pList.getParameter(
		 "EXOK","0"));
         allowLotusNotes = parseBooleanParameter(pList.getParameter(
		 "LOOK","0"));
		 allowVault = parseBooleanParameter(pList.getParameter(
         "VLTOK","0"));
		 allowCoreFI = parseBooleanParameter(pList.getParameter(
         "FIOK","0"));
	}
	  
	///////////////////////// INSTANCE METHODS（实例方法） ////////////////////////

	// Returns an int value obtained from the given String, using 
	// Integer.parseInt(String).  
	// Throws an NBUCommandOutputException in case the String is not valid.
	private int parseIntParameter(String param)
		throws NBUCommandOutputException
	{
		try {
			// Integer.parseInt throws NumberFormatException for null, surrounding spaces and
			// values outside the int range, so all of these reach the caller as
			// NBUCommandOutputException carrying the bad text.
			return (Integer.parseInt(param));
		} catch (NumberFormatException nfe) {
			throw new NBUCommandOutputException("invalid numeric input: "+
				param);
		}
	}

	// Returns a long value obtained from the given String, using 
	// Long.parseLong(String).  
	// Throws an NBUCommandOutputException in case the String is not valid.
	private long parseLongParameter(String param)
		throws NBUCommandOutputException
	{
		try {
			// Long.parseLong does not trim, so " 5" or "5 " is rejected, unlike
			// parseBooleanParameter, which trims first; null and values beyond the long range are
			// rejected the same way. Example: "2147483647" becomes 2147483647L.
			return (Long.parseLong(param));
		} catch (NumberFormatException nfe) {
			throw new NBUCommandOutputException("invalid numeric input: "+
				param);
		}
	}

	// Returns a boolean value of true or false, assuming that the 'param' string
	// contains either 0 (false) or 1 (true).  If the String contains any other
	// value, an NBUCommandOutputException is thrown.
	private boolean parseBooleanParameter(String param)
		throws NBUCommandOutputException
	{
		boolean bool = false;
		// trim is called on param directly, so a null param raises NullPointerException instead of
		// NBUCommandOutputException.
		String tmpStr = param.trim();
		
		// Only an exact "0" or "1" after trimming is accepted. " 1\n" gives true, while "true",
		// "01" or an empty string throw, and the message shows the trimmed text.
		if (tmpStr.equals("0"))
			bool = false;
		else if (tmpStr.equals("1"))
			bool = true;
		else
			throw new NBUCommandOutputException("invalid true/false input: "+
					tmpStr);
				
		return bool;
	}
	
	//////////////////////////////////////////////////////////////////////////////

	/**
	 * return formatted string of all the data
	 */
	public String toString()
	{
		// Builds the result as name = value pairs, with "; " before every name but the first.
		// Example: "allowRemoteMediaServers = true; allowVerifyImages = false; ...".
		StringBuffer sb= new StringBuffer();
		
		sb.append("allowRemoteMediaServers = ");
		sb.append(String.valueOf(allowRemoteMediaServers));
		sb.append("; allowVerifyImages = ");
		sb.append(String.valueOf(allowVerifyImages));
		sb.append("; allowDuplicateImages = ");
		sb.append(String.valueOf(allowDuplicateImages));
		sb.append("; allowImportImages = ");
		sb.append(String.valueOf(allowImportImages));
		sb.append("; allowOTM = ");
		sb.append(String.valueOf(allowOTM));
		sb.append("; maxClients = ");
		sb.append(String.valueOf(maxClients));
		sb.append("; maxStorageUnits = ");
		sb.append(String.valueOf(maxStorageUnits));
		sb.append("; maxConcurrentJobsPerClient = ");
		sb.append(String.valueOf(maxConcurrentJobsPerClient));
		sb.append("; maxStandAloneDrives = ");
		sb.append(String.valueOf(maxStandAloneDrives));
		sb.append("; maxDrives = ");
		sb.append(String.valueOf(maxDrives));
		sb.append("; maxMultiplexingPerDrive = ");
		sb.append(String.valueOf(maxMultiplexingPerDrive));
		sb.append("; maxJobsPerClient = ");
		sb.append(String.valueOf(maxJobsPerClient));
		sb.append("; maxRobotsPerServer = ");
		sb.append(String.valueOf(maxRobotsPerServer));
		sb.append("; maxSimultaneousCopies = ");
		sb.append(String.valueOf(maxSimultaneousCopies));
		sb.append("; softwareExpiration = ");
		sb.append(String.valueOf(softwareExpiration));
		sb.append("; isGDM = ");
		sb.append(String.valueOf(isGDM));
		// isDC and isBS are printed as the constructor derived them; the raw PRODID value is not
		// part of the output.
		sb.append("; isDC = ");
		sb.append(String.valueOf(isDC));
		sb.append("; isBS = ");
		sb.append(String.valueOf(isBS));
		sb.append("; allowGettingStartedWizard = ");
		sb.append(String.valueOf(allowGettingStartedWizard));
		sb.append("; allowDataCenterGettingStartedWizard = ");
		sb.append(String.valueOf(allowDataCenterGettingStartedWizard));
		sb.append("; allowCatalogBackupWizard = ");
		sb.append(String.valueOf(allowCatalogBackupWizard));
		sb.append("; allowBackupPolicyWizard = ");
		sb.append(String.valueOf(allowBackupPolicyWizard));
		sb.append("; allowMultihostedDriveWizard = ");
		sb.append(String.valueOf(allowMultihostedDriveWizard));
		sb.append("; allowConfigureDeviceWizard = ");
		sb.append(String.valueOf(allowConfigureDeviceWizard));
		sb.append("; allowDataCenterDeviceWizard = ");
		sb.append(String.valueOf(allowDataCenterDeviceWizard));		
		sb.append("; allowMediaWizard = ");
		sb.append(String.valueOf(allowMediaWizard));
		sb.append("; allowTroubleshootingWizard = ");
		sb.append(String.valueOf(allowTroubleshootingWizard));
		sb.append("; allowNDMP = ");
		sb.append(String.valueOf(allowNDMP));
		sb.append("; allowFastrax = ");
		sb.append(String.valueOf(allowFastrax));
		sb.append("; allowSplitMirror = ");
		sb.append(String.valueOf(allowSplitMirror));
		sb.append("; allowFlashBackup = ");
		sb.append(String.valueOf(allowFlashBackup));
		sb.append("; allowBlockLevelIncrementals = ");
		sb.append(String.valueOf(allowBlockLevelIncrementals));
		sb.append("; allowEncryption = ");
		sb.append(String.valueOf(allowEncryption));
		sb.append("; allowCalendarSchedules = ");
		sb.append(String.valueOf(allowCalendarSchedules));
     // These last six labels carry two spaces after the equals sign, so text split on " = " gets a
     // leading space in their values.
     sb.append("; allowInlineCloning =  ");
	   sb.append(String.valueOf(allowInlineCloning));
	   sb.append("; allowSSO =  ");
	   sb.append(String.valueOf(allowSSO));
	   sb.append("; allowExchange =  ");
	   sb.append(String.valueOf(allowExchange));
	   sb.append("; allowLotusNotes =  ");
	   sb.append(String.valueOf(allowLotusNotes));
	   sb.append("; allowVault =  ");
	   sb.append(String.valueOf(allowVault));
	   sb.append("; allowCoreFI =  ");
	   sb.append(String.valueOf(allowCoreFI));
		
		return sb.toString();
	}

	//////////////////////////////////////////////////////////////////////////////

}
