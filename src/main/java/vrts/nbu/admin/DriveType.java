package vrts.nbu.admin;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.ConfigTypeInf;
import vrts.nbu.VMConstants;

/**
 * Type property of a drive.<p>
 * 
 * @see		MediaType
 * @see		DensityType
 */
public class DriveType 
	implements Cloneable, MMLocalizedConstants, VMConstants,
	           ConfigTypeInf {


	///////////////////////////////////////////////////////////////////////////
	// C O N S T A N T    F I E L D S ///////////////////////////////////////

	    /**
		 * The initial token read from the NB command.
		 */
	    protected static final String INITIAL_VMOPRCMD_TOKEN= "DRIVETYPE";


	///////////////////////////////////////////////////////////////////////////
	// M E M B E R   F I E L D S //////////////////////////////////////////////

		/**
		 * The hostname of the server that reported this drive type.
		 */
		protected String hostname;

		/**
		 * The integer value used in commands.
		 */
	    protected int ordinal = -1;

		/**
		 * The string value used in commands.
		 */
	    protected String identifier;

		/**
		 * The integer value of the default media type, or -1 if unknown.
		 */
	    protected int defaultMediaTypeOrdinal = -1;

		/**
		 * The integer value of the default density type, or -1 if unknown.
		 */
	    protected int defaultDensityTypeOrdinal = -1;

		/**
		 * The displayname string for use in GUI components.
		 */
	    protected String name;
	
		/**
		 * Default media and density types, looked up lazily.
		 */
		protected MediaType defaultMediaType = null;
		protected DensityType defaultDensityType = null;

		/**
		 * The number of tokens in the `vmoprcmd -listdrivetypes' command output.
		 */
	    private static final int NUM_VMOPRCMD_TOKENS= 6;


		/**
		 * Failsafe array...
		 */
	    private static DriveType[] driveTypes = null;
	    static {
			try {
				// Each entry's ordinal equals its array index. Ordinals 1, 4, 7 and 12 all carry
				// the identifier "8mm" and the same display name, so an identifier does not pick
				// out a single entry here.
				driveTypes = new DriveType[19];
				driveTypes[0] = new DriveType(0, "qscsi", 
					"1/4\" Cartridge (qscsi)");
				driveTypes[1] = new DriveType(1, "8mm", 
					"8mm Cartridge (8mm)");
				driveTypes[2] = new DriveType(2, "hreel", 
					"1/2\" reel to reel (hreel)");
				driveTypes[3] = new DriveType(3, "hcart", 
					"1/2\" Cartridge (hcart)");
				driveTypes[4] = new DriveType(4, "8mm", 
					"8mm Cartridge (8mm)");
				driveTypes[5] = new DriveType(5, "vhs", 
					"VHS Cartridge (vhs)");
				driveTypes[6] = new DriveType(6, "odisk", 
					"Optical Disk (odisk)");
				driveTypes[7] = new DriveType(7, "8mm", 
					"8mm Cartridge (8mm)");
				driveTypes[8] = new DriveType(8, "4mm", 
					"4mm Cartridge (4mm)");
				driveTypes[9] = new DriveType(9, "dlt", 
					"DLT Cartridge (dlt)");
				driveTypes[10] = new DriveType(10, "hcart2", 
					"1/2\" Cartridge 2 (hcart2)");
				driveTypes[11] = new DriveType(11, "dlt2", 
					"DLT Cartridge 2 (dlt2)");
				driveTypes[12] = new DriveType(12, "8mm", 
					"8mm Cartridge (8mm)");
				driveTypes[13] = new DriveType(13, "8mm2", 
					"8mm Cartridge 2 (8mm2)");
				driveTypes[14] = new DriveType(14, "d2", 
					"D2 Cartridge (d2)");
				driveTypes[15] = new DriveType(15, "dtf", 
					"DTF Cartridge (dtf)");
				driveTypes[16] = new DriveType(16, "hcart3", 
					"1/2\" Cartridge 3 (hcart3)");
				driveTypes[17] = new DriveType(17, "dlt3", 
					"DLT Cartridge 3 (dlt3)");
				driveTypes[18] = new DriveType(18, "8mm3", 
					"8mm Cartridge 3 (8mm3)");
			} catch (Exception e) {
				// Failures are only logged, and only when Debug.doDebug(3) allows. Entries not
				// reached stay null, and getFailSafeDefaultInfo then returns null in those slots.
				if (Debug.doDebug(3)) e.printStackTrace();
			}
	    }


	///////////////////////////////////////////////////////////////////////////
	// C O N S T R U C T O R S ////////////////////////////////////////////////

		/**
		 * Protected because user class should use static getDriveType(int)
		 * or getDriveType(String) methods.
		 */
	    protected DriveType() {
			// Every field starts unknown: ordinal -1, empty identifier and name, no cached
			// defaults. init does not touch hostname, so it stays null until set elsewhere.
			init();
	    }

		/**
		 * Private constructor used to build the failsafe array.
		 */
		private DriveType(int intID, String commandIdentifier, String displayName) {
			// The default media and density ordinals stay -1, so getDefaultMediaType and
			// getDefaultDensityType fall back to their lookups by identifier or by valid media
			// type.
			init();

			ordinal = intID;
			identifier = commandIdentifier;
			name = displayName;
		}

		/**
		 *  <b>Form of vmoprcmd output string</b>.<p>
		 *  <pre>
		 * tokens[0] tokens[1] tokens[2] tokens[3] tokens[4] tokens[5] 
		 * =========	======	=========	=======	=======	==============
		 * DRIVETYPE	ordinal	identifier	densityT	mediaT	display name
		 *	</pre>
		 */
		protected DriveType(String vmoprcmd_output) {
			init();

			// A null string still yields an object, with every field left at the unknown values
			// from init.
			if (vmoprcmd_output == null) {
				debugPrint("CONSTRUCTOR ERROR - null vmoprcmd_output string");
				return;
			}

			String[] tokens = OVMedia.tokenize(vmoprcmd_output, 
				NUM_VMOPRCMD_TOKENS);
			// On a null token array every field keeps its unknown value.
			if (tokens == null) {
				errorPrint("CONSTRUCTOR ERROR - vmoprcmd_output does not " +
					"tokenize.  WARNING - fields not initialized.");
				return;
			}

			// Fields are set in token order, so a failure partway keeps the earlier ones. Example:
			// "DRIVETYPE 9 dlt x 8 name" sets ordinal 9 and identifier "dlt", then stops at "x",
			// leaving both default ordinals -1 and the name empty.
			try {
				if (!tokens[0].equals(INITIAL_VMOPRCMD_TOKEN)) {
					errorPrint("CONSTRUCTOR ERROR - output string does not " +
						"begin with expected initial token `DRIVETYPE'");
					return;
				}
				ordinal = Integer.parseInt(tokens[1]);
				identifier = tokens[2];
				// Density comes before media in the output: token 3 is density, token 4 media.
				defaultDensityTypeOrdinal = Integer.parseInt(tokens[3]);
				defaultMediaTypeOrdinal = Integer.parseInt(tokens[4]);
				name = tokens[5];
			} catch (NumberFormatException e) {
				if (Debug.doDebug(3)) e.printStackTrace(Debug.out);
				errorPrint("CONSTRUCTOR ERROR - unable to parse integer value.");
			} catch (ArrayIndexOutOfBoundsException e) {
				if (Debug.doDebug(3)) e.printStackTrace(Debug.out);
				errorPrint("CONSTRUCTOR ERROR - vmoprcmd_output  does not " +
					"have expected number of tokens.  #tokens=" +
					tokens.length + " #expected=" + NUM_VMOPRCMD_TOKENS +
					" vmoprcmd_output=" + vmoprcmd_output);
			}
		}

		/**
		 * Reset all fields to their unknown values.
		 */
		private void init() {
			ordinal = -1;
	    	identifier = "";
			defaultMediaTypeOrdinal = -1;
			defaultDensityTypeOrdinal = -1;
			name = "";

			defaultMediaType = null;
			defaultDensityType = null;
		}


	///////////////////////////////////////////////////////////////////////////
	// M E T H O D S //////////////////////////////////////////////////////////

		/**
		 * Calculate whether this drive type should be treated as optical.
		 */
		public boolean isOptical() {
			// Only the exact, case-sensitive identifier "odisk" counts as optical.
			return identifier.equals("odisk");
		}



		/**
		 * Calculate whether a the drive type specified by 'driveTypeStr' should be 
		 * treated as optical.
		 */
		public static boolean isOptical(String driveTypeStr) {
			// A null string is treated as not optical.
			if (driveTypeStr == null) {
				return false;
			} else if (driveTypeStr.equals("odisk")) {
				return true;
			} else {
				return false;
			}
		}


		/**
		 * Returns null both when the cache is empty and when OVMedia returns null, and callers
		 * cannot tell these apart.
		 */
		private MediaType[] getValidMediaTypes()
		{
			MediaType[] validMediaTypes = null;

			try {
			
				boolean lookingInCacheOnly= false;
				validMediaTypes= OVMedia.getValidMediaTypes(hostname, 
					lookingInCacheOnly);

			} catch (EmptyCacheException e) {
			}

			return validMediaTypes;

		} // getValidMediaTypes()


		/**
		 * Return the default density type, using defaultDensityTypeOrdinal
		 * when it is known.
		 */
		public DensityType getDefaultDensityType() 
		{
			// Only a non-null result is cached, so a failed lookup is retried on every call.
			if (null != defaultDensityType) {
				return defaultDensityType;
			}

			// Ordinal 0 counts as known here, unlike getDefaultMediaType, which needs an ordinal
			// above 0.
			if (defaultDensityTypeOrdinal > -1) {

				debugPrint("getDefaultDensityType(): " +
					"defaultDensityTypeOrdinal = " +
					defaultDensityTypeOrdinal);
				defaultDensityType = 
					DensityType.getDensityType(defaultDensityTypeOrdinal, hostname);
				return defaultDensityType;
			}
		
			//
			// No ordinal known: take the first valid media type that is
			// valid for this drive type and use the density whose
			// equivalent media type matches it.
			//
			try {
			
				// Fallback chain: valid media types, then the first one valid for this drive, then
				// the density mapped to it. Any step that finds nothing returns null.
				MediaType[] medias = getValidMediaTypes();
				MediaType thisMedia = null;

				if ((medias == null)) {
					debugPrint("getDefaultDensityType(): ERROR - unable " +
						"to get media types.");
					defaultDensityType= null;
					return defaultDensityType;
				}

				//
				// Get one of the medias.
				int idx= 0;
				// Null entries are skipped and the first match wins, so the order of the returned
				// array decides the default.
				while (idx < medias.length) {
					if ((medias[idx] != null) &&
						(medias[idx].isValidDriveType(this))) {
						thisMedia= medias[idx];
						break;
					}
					idx++;
				} 
				if (null == thisMedia) {
					debugPrint("getDefaultDensityType(): ERROR - unable " +
						"to get media type.");
					defaultDensityType= null;
					return defaultDensityType;
				}

				DensityType[] densities= OVMedia.getValidDensityTypes(hostname); 
				if (densities == null) {
					debugPrint("getDefaultDensityType(): ERROR - unable " +
						"to get densities.");
					defaultDensityType= null;
					return defaultDensityType;
				}

				//
				// Get the corresponding density.
				idx= 0;
				// The first density whose equivalentMediaType equals the chosen media's ordinal is
				// used.
				while (idx < densities.length) {
					if ((densities[idx] != null) &&
						(thisMedia.ordinal ==
						densities[idx].equivalentMediaType)) {
						break;
					}
					idx++;
				} 
				if (idx < densities.length) {
					defaultDensityType= densities[idx];
				} else {
					debugPrint("getDefaultDensityType(): ERROR - unable " +
						"to get density.");
					defaultDensityType= null;
					return defaultDensityType;
				}

				if (Debug.doDebug(5)) {
					debugPrint("getDefaultDensityType(): defaultDensityType = " +
						defaultDensityType);
				}

			} catch (EmptyCacheException e) {
				debugPrint("getDefaultDensityType(): ERROR - EmptyCacheException");
				return null;
			}
			return defaultDensityType;
		}


		/**
		 * Return the default media type, using defaultMediaTypeOrdinal
		 * when it is known, otherwise a media type chosen by identifier.
		 *<p>
		 * @return = null if unknown
		 */
		public MediaType getDefaultMediaType() {
			if (null != defaultMediaType) {
				return defaultMediaType;
			}

			// Ordinal 0 is treated as unknown here and falls through to the identifier mapping.
			if (defaultMediaTypeOrdinal > 0) {
				debugPrint("getDefaultMediaType(): defaultMediaTypeOrdinal = " +
					defaultMediaTypeOrdinal);
				defaultMediaType= MediaType.getMediaType(hostname, 
					defaultMediaTypeOrdinal);
			} else {
				// Most identifiers map to a media name with the same text. The exceptions are
				// odisk to "odiskwm", qscsi to "qcart" and vhs to "t120". Any other identifier
				// leaves the result null.
				if (identifier.equals("dlt")) {
					defaultMediaType = MediaType.getMediaType(hostname, "dlt");
				} else if (identifier.equals("8mm")) {
					defaultMediaType = MediaType.getMediaType(hostname, "8mm");
				} else if (identifier.equals("4mm")) {
					defaultMediaType = MediaType.getMediaType(hostname, "4mm");
				} else if (identifier.equals("hcart")) {
					defaultMediaType = MediaType.getMediaType(hostname, "hcart");
				} else if (identifier.equals("dtf")) {
					defaultMediaType = MediaType.getMediaType(hostname, "dtf");
				} else if (identifier.equals("odisk")) {
					defaultMediaType = MediaType.getMediaType(hostname, "odiskwm");
				} else if (identifier.equals("qscsi")) {
					defaultMediaType = MediaType.getMediaType(hostname, "qcart");
				} else if (identifier.equals("dlt2")) {
					defaultMediaType = MediaType.getMediaType(hostname, "dlt2");
				} else if (identifier.equals("hcart2")) {
					defaultMediaType = MediaType.getMediaType(hostname, "hcart2");
				} else if (identifier.equals("hcart3")) {
					defaultMediaType = MediaType.getMediaType(hostname, "hcart3");
				} else if (identifier.equals("dlt3")) {
					defaultMediaType = MediaType.getMediaType(hostname, "dlt3");
				} else if (identifier.equals("hreel")) {
					defaultMediaType = MediaType.getMediaType(hostname, "hreel");
				} else if (identifier.equals("vhs")) {
					defaultMediaType = MediaType.getMediaType(hostname, "t120");
				} else if (identifier.equals("8mm2")) {
					defaultMediaType = MediaType.getMediaType(hostname, "8mm2");
				} else if (identifier.equals("d2")) {
					defaultMediaType = MediaType.getMediaType(hostname, "d2");
				} else if (identifier.equals("8mm3")) {
					defaultMediaType = MediaType.getMediaType(hostname, "8mm3");
				}

				debugPrint("getDefaultMediaType(): " +
					"defaultMediaType = " + defaultMediaType);
			}

			if (Debug.doDebug(5)) {
				debugPrint("getDefaultMediaType(): defaultMediaType = " +
					defaultMediaType);
			}

			return defaultMediaType;
		}


		/**
		 * @return = null id unable to get drive type from VM using
		 *	id
		 */
	    static public DriveType getDriveType(int id) {
	    	return(OVMedia.getDriveType(id));
		}


		/**
		 * @return = null id unable to get drive type from VM using
		 *	id
		 */
	    static public DriveType getDriveType(String id) {
	    	return(OVMedia.getDriveType(id));
		}


	    /** 
		 * @return	the robot types valid for this drive type, or null if none	
		 */
	    public RobotType[] 
		getValidRobotTypes() {

			// Never returns an empty array: an empty cache, a null list or no matching robot type
			// all give null.
			Vector validRobotTypes= null;
			RobotType[] robotTypesFromVector = null;

	    	RobotType[] robotTypes= null; 
	    	try 
			{
				robotTypes = OVMedia.getValidRobotTypes(hostname); 
				if (robotTypes == null) {
					return null;
				}

			} 
			catch (EmptyCacheException e) 
			{
				errorPrint("getValidRobotTypes() - WARNING - cache is " +
					"empty.  this method returning null.");

				return null;
			}

			validRobotTypes= new Vector(robotTypes.length);
	    	for (int cnt= 0; cnt < robotTypes.length; cnt++) 
			{
				if ((robotTypes[cnt] != null) &&
					(robotTypes[cnt].isValidDriveType(this))) 
				{
					validRobotTypes.addElement(robotTypes[cnt]);
				}
			}

			if (validRobotTypes.size() < 1) 
			{
				errorPrint("POSSIBLE ERROR: getValidRobotTypes() found " +
					"none.   Returning null array.");

				return null;
			}

			robotTypesFromVector= new RobotType[validRobotTypes.size()];
			validRobotTypes.copyInto(robotTypesFromVector);
			return robotTypesFromVector;
	    }


		/**
		 * Clone the drive type.
		 */
		static public DriveType clone(DriveType src) {
			// The cached defaultMediaType and defaultDensityType are not copied, so the copy
			// repeats those lookups on first use.
			if (src == null) {
				errorPrint("clone(DriveType) - USAGE ERROR - null DriveType");
				return null;
			}

			DriveType dest = new DriveType(); 
			dest.ordinal = src.ordinal;
			dest.identifier = src.identifier;
			dest.defaultMediaTypeOrdinal =src.defaultMediaTypeOrdinal;
			dest.defaultDensityTypeOrdinal = src.defaultDensityTypeOrdinal;
			dest.name = src.name;
			dest.hostname = src.hostname;
			return dest;
		}


	    /** 
		 * Return the string used by the command line interfaces.
		 * @return
		 */
	    public String getDebugName() {
			// Gives the command identifier, not the display name.
			return(getCommandIdentifier());
	    }


	    public String getDisplayName() {
			return(name);
	    }


	    public String getFullDisplayName() {
			return(name);
	    }


	    /** 
		 * Return the string used by the command line interfaces.
		 * @return
		 */
	    public String getCommandIdentifier() {
			return(identifier);
		}


	    /** 
		 * Return the string used by the command line interfaces.
		 * @return
		 */
	    public String getIdentifier() {
			return(identifier);
	    }


	    /** 
		 * Return the number used by the command lines.
		 */
	    public int getIntID() {
			return(ordinal);
		}


	    /** 
		 * Return the number used by the command lines.
		 */
	    public int getOrdinal() {
			return(ordinal);
		}


	    /** 
		 * Does this drive type need a "VH" attached(b) device name (alternative
	     *  name)?
		 */
	    public boolean hasVHDriveName(int vmOrdinal) {

			// vmOrdinal is checked apart from this object's own ordinal. The result is true only
			// for "odisk" with vmOrdinal 6, 2, 1 or 8.
			if (identifier.equals("odisk") && needsVHDevice(vmOrdinal)) {
		    	return(true);
			}
			return(false);
	    }


	    /** 
		 * Does this drive type need a "NH" no-rewind drive name (alternative
	     *  name)?
		 */
	    public boolean 
		hasAltDriveName(
			int vmOrdinal) 
		{
			// Always the opposite of hasDriveName for the same input. A vmOrdinal of 11 or an
			// optical type gets a drive name and no alternative name.
			if ((vmOrdinal == 11) || isOptical()) {
		    	return(false);
			} 
			return(true);
		}


	    /** 
			Does this drive type need a Drive Name? 
		 */
	    public boolean
		hasDriveName(
			int vmOrdinal) {
			if ((vmOrdinal == 11) || isOptical()) {
				return true;
			}
			return false;
	    }


		/**
		 * This method does not return the string contains ':' as
		 * getDriveNameLabel() does here.
		 * <br>
		 * @see #getDriveNameLabel
		 */
	    public String
		getDriveNameDisplayName(
			int vmOrdinal) {

			// vmOrdinal 11 is checked first, so it wins even for "odisk". getDriveNameLabel
			// differs only in the other two cases, where it adds the colon.
			if (vmOrdinal == 11) {
				return(LB_Device_name_ex);
			}

			if (identifier.equals("odisk")) {
				return(LB_Character_device);
			} 
			return("Rewind device");
		}


	    /**
	     * For some label fields, you may want larger spaces that the
	     * labels are placed in.  If you use this method, you should shorten
	     * the label space, but not cut off human-readable information, such
		 * as the language dependant colon for localization.
	     */
	    public String
		getDriveNameLabel(
			int vmOrdinal) {
			if (vmOrdinal == 11) {
				return(LB_Device_name_ex);
			}

			if (identifier.equals("odisk")) {
				return(LBc_Character_device);
			} else {
				return("Rewind device:");
			}
		}

	    /**
		 * This method does not return the string contains ':' as
		 * getAltDriveNameLabel() does here.
		 * <br>
		 * @see #getAltDriveNameLabel
		 */
	    public String
		getAltDriveNameDisplayName(
			int vmOrdinal) {

			if (identifier.equals("odisk")) {
				return("Block device");
			} else {
				return(LB_No_rewind_device);
			}
		}


	    /**
	     * For some label fields, you may want larger spaces that the
	     * labels are placed in.  If you use this method, you should shorten
	     * the label space, but not cut off human-readable information, such
		 * as the language dependant colon for localization.
	     */
	    public String
		getAltDriveNameLabel(
			int vmOrdinal) {

			if (identifier.equals("odisk")) {
				return("Block device:");
			} else {
				return(LBc_No_rewind_device);
			}
		}


	    /**
		 * Does this drive type need a Virtual Host device name (b device)?
		 */
	    public boolean needsVHDevice(int vmOrdinal) {

	    	// Only these four ordinals give true. The other "8mm" ordinals in the failsafe array
	    	// (4, 7 and 12) give false.
	    	switch (vmOrdinal) {
			case 6:/*odisk*/
	    	case 2:/*hreel*/
	    	case 1:/*8mm*/
	    	case 8:/*4mm*/
				return(true);

	    	default: return(false);  
			}
		}
		

		/**
		 * Return the failsafe list of drive types for use when the
		 * media manager is not available.
		 */
		public static DriveType[] getFailSafeDefaultInfo() {
			// Fresh copies are made on every call, so callers can change them without touching the
			// shared array. Each copy's hostname is null.
			DriveType[] clones = new DriveType[driveTypes.length];
			for (int cnt = 0; cnt < driveTypes.length; cnt++) {
				clones[cnt] = clone(driveTypes[cnt]);
			}

			return clones;
		}


		/**
		 * Returns the display name, identifier, ordinal and host.
		 */
		public String toString()
		{
			// 100 is only the initial capacity, and the buffer grows as needed.
			StringBuffer s= new StringBuffer(100); // length

			s.append(getDisplayName());
			s.append("  ");
			s.append(identifier);
			s.append(" ordinal=");
			s.append(Integer.toString(ordinal));
			s.append(" host=");
			s.append(hostname);
			return s.toString();
		}


		/**
		 * Print an error message to Debug.
		 */
		private static void errorPrint(String s)
		{
			// Logs at level 5, the same level as debugPrint.
			Debug.println(5,
				"vrts.nbu.admin.DriveType-> " + s, true);
		}


		/**
		 * Print a message to Debug.
		 */
		private static void debugPrint(String s)
		{
			Debug.println(5, 
				"vrts.nbu.admin.DriveType-> " + s, true);
		}


}//DriveType
