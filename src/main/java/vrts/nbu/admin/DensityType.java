package vrts.nbu.admin;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.ConfigTypeInf;
import vrts.nbu.VMConstants;

/**
 * A DensityType describe how data is recorded on the media.
 * Each density type object describes one possible data encoding
 * used on media.  This class' purpose is to provide a container
 * for the default DensityType objects and the default display name
 * for each, used to convert ordinal values to displayable strings.
 * 
 * @see MediaType
 * @see RobotType
 */ 

public class DensityType implements Cloneable, VMConstants, ConfigTypeInf {

	protected int ordinal;
	protected String identifier;
	protected String name;
	protected int validRobots;
	protected int equivalentMediaType;
	protected String reserved1;
	protected String reserved2;
	protected String hostname;

    //
    //  The number of different default density types.
    //
    private static final int NUM_DENSITY_TYPES = 23;
    

    /** 
     * This member stores each instance of each DensityType, for use
     * when tokenizing vmoprcmd output.
     */
    private static DensityType[] densityTypes = null;
    
    //***********************************************************
    // 
    // STATIC CONSTRUCTOR
    //
    // This section constructs each DensityType object and 
    // adds it to the densityTypes array.
    //
    //***********************************************************
    static {

			try {
				// NUM_DENSITY_TYPES must match the number of entries assigned below. Every loop
				// over densityTypes[0..NUM_DENSITY_TYPES) relies on that.
				densityTypes = new DensityType[NUM_DENSITY_TYPES];

				//
				// create empty instances for each
				// possible density type.
				//
				for(int i=0; i < NUM_DENSITY_TYPES; i++){
					// This fills every slot before the explicit entries are built. If the static
					// block fails partway, the lookup loops still find a non-null object (ordinal
					// -1) in every slot.
					densityTypes[i] = new DensityType();
				}

	   		// Each entry's array index must equal its ordinal, because the static lookups read
	   		// densityTypes[ordinal] directly. The identifier "8mm" occurs at 7, 11 and 16, so
	   		// getOrdinal("8mm") returns 7.
	   		densityTypes[0]  = new DensityType(0,"qscsi","qscsi - 1/4 Inch Cartridge");
	   		densityTypes[1]  = new DensityType(1,"hc8mm","8mm - 8mm Cartridge (hc8mm)");
	   		densityTypes[2]  = new DensityType(2,"800","800 - 1/2 Inch Open Reel");
	   		densityTypes[3]  = new DensityType(3,"1600","1600 - 1/2 Inch Open Reel");
	   		densityTypes[4]  = new DensityType(4,"3200","3200 - 1/2 Inch Open Reel");
	   		densityTypes[5]  = new DensityType(5,"6250","6250 - 1/2 Inch Open Reel");
	   		densityTypes[6]  = new DensityType(6,"hcart","hcart - 1/2 Inch Cartridge");
	   		densityTypes[7]  = new DensityType(7,"8mm","8mm - 8mm Cartridge");
	   		densityTypes[8]  = new DensityType(8,"t120","t120 - VHS Cartridge");
	   		densityTypes[9]  = new DensityType(9,"odiskwm","odiskwm - Optical Disk Write-Many");
	   		densityTypes[10] = new DensityType(10,"odiskwo","odiskwo - Optical Disk Write-Once");
	   		densityTypes[11] = new DensityType(11,"8mm","8mm - 8mm Cartridge");
	   		densityTypes[12] = new DensityType(12,"4mm","4mm - 4mm Cartridge");
	   		densityTypes[13] = new DensityType(13,"dlt","dlt - DLT Cartridge");
	   		densityTypes[14] = new DensityType(14,"hcart2","hcart2 - 1/2 Inch Cartridge 2");
	   		densityTypes[15] = new DensityType(15,"dlt2","dlt2 - DLT Cartridge 2");
	   		densityTypes[16] = new DensityType(16, "8mm", "8mm - 8mm Cartridge");
	   		densityTypes[17] = new DensityType(17, "8mm2", "8mm2 - 8mm Cartridge 2");
	   		densityTypes[18] = new DensityType(18,"d2","d2 - D2 Cartridge");
	   		densityTypes[19] = new DensityType(19,"dtf", "dtf - DTF Cartridge");
	   		densityTypes[20] = new DensityType(20,"hcart3","hcart3 - 1/2 Inch Cartridge 3");
	   		densityTypes[21] = new DensityType(21,"dlt3","dlt3 - DLT Cartridge 3");
	   		densityTypes[22] = new DensityType(22,"8mm3","8mm3 - 8mm Cartridge 3");

      } catch(Exception e) {
			if(Debug.doDebug(3)) {
				e.printStackTrace(Debug.out);
			}
			errorPrint("STATIC BLOCK: ERROR - "+
				"while creating default density type objects.");
		}
    } // end static block

	// **********************************************************  
	// 
	// end STATIC BLOCK
	// 
	// **********************************************************  
   
   
   
  /**
   * The number of fields expected in vmoprcmd output.
   */
  private static final int NUM_VMOPRCMD_TOKENS = 8;
  
  /**
   * Every line of rdensities output must start with this token before the fields are read.
   */
  protected static final String INITIAL_VMOPRCMD_TOKEN = "DENSITY";

    //
    // Prevents this class from being instantiated externally.
    //
	protected DensityType () {
		init();
	}

    /** 
     * Constructs a DensityType object with only an ordinal, command
     * identifier and display name.  Other members will keep their 
     * default values.  There should only be a need to create 
     * DensityTypes in this package.
     */
	protected DensityType (int ordinal, String identifier, String name) {
		init();
		this.ordinal=ordinal;
		this.identifier=identifier;
		this.name=name;
	}

	/**
	* Constructs a DensityType object from the string returned by the 
   * vmoprcmd command `rdensities'.
	*/
	protected DensityType (String vmoprcmd_output) {

		//
		// init local fields with default values
		//
		init();
		// A null input yields an object with ordinal -1 and empty strings.
		if(vmoprcmd_output==null){
			debugPrint("CONSTRUCTOR ERROR - null vmoprcmd_output string");
			return;
		}
		
		//
		// split the string into discreet values.
		//
		String[] tokens = OVMedia.tokenize(vmoprcmd_output,NUM_VMOPRCMD_TOKENS);
		if(tokens==null){
			errorPrint("CONSTRUCTOR ERROR - "+
				"vmoprcmd_output does not tokenize.  "+
				"WARNING - fields not initialized.");
			return;
		}

		//
		// parse values for the object's corresponding values
		//
		try {
			// The early return leaves every field at its init default, with ordinal -1.
			if(!tokens[0].equals(INITIAL_VMOPRCMD_TOKEN)){
				errorPrint("CONSTRUCTOR ERROR - "+
						"output string does not begin with expected "+
						"initial token `"+INITIAL_VMOPRCMD_TOKEN+"'");
				return;
			}
         // If a later token fails to parse, the fields assigned before it keep their parsed values
         // and the rest keep the init defaults. For example, a non-numeric tokens[3] leaves
         // ordinal and identifier set and validRobots 0.
         ordinal = Integer.parseInt(tokens[1]);

         identifier = tokens[2];

         validRobots = Integer.parseInt(tokens[3]);

         equivalentMediaType = Integer.parseInt(tokens[4]); 

         reserved1 = tokens[5];

         reserved2 = tokens[6];

			name = tokens[7];

		//
		// handle possible errors in parsing/indexing.
		//
		} catch (NumberFormatException  nfe) {
			if (Debug.doDebug(3)) {
				nfe.printStackTrace(Debug.out);
			}
			errorPrint("CONSTRUCTOR ERROR - unable to parse integer value.");
		} catch (ArrayIndexOutOfBoundsException e) {
			if (Debug.doDebug(3)) {
				e.printStackTrace(Debug.out);
			}
			// Here tokens is known to be non-null, because a null result returned earlier.
			errorPrint("CONSTRUCTOR ERROR - "+
				"vmoprcmd_output  does not have expected number of tokens."+
				"  #tokens="+tokens.length+
				" #expected="+(NUM_VMOPRCMD_TOKENS)+
				" vmoprcmd_output="+vmoprcmd_output);
		}
	}
    
    /**
     * Returns a DensityType object for the given integer value
     * of this object's ordinal value, as defined in this class.  
     * A cached version of the object is given if it exists, 
     * otherwise a default object, or null if there is none.
     */
    public static DensityType getDensityType(int ordinal) {
        DensityType[] cached_densityTypes = null;

        try {
            // Cached, host-specific objects take precedence over the static defaults. Entries in
            // the cached array are dereferenced without a null check.
            cached_densityTypes = OVMedia.getValidDensityTypes();
            if(cached_densityTypes != null) {
                for(int i = 0; i < cached_densityTypes.length; i++) {
                    if(cached_densityTypes[i].ordinal == ordinal) {
                        // A copy is returned, so callers can change it without touching the cache.
                        return clone(cached_densityTypes[i]);
                    }
                }
            }
        } catch(EmptyCacheException ece) {
            // object will be null, so keep looking for correct dens object
        }

        
        //
        // If the object was not found in the cache, 
        // see if a static default object is available
        // for the specified ordinal.
        //
        for(int i=0;i<NUM_DENSITY_TYPES;i++){
            if(densityTypes[i].ordinal==ordinal) {
                // The fallback object has no hostname and validRobots 0. For it, isValidRobotType
                // is always false and equals is always false.
                errorPrint("getDensityType(ordinal=" + ordinal + ") "+
                    " WARNING - density type not found in local cache. "+
                    " This method will return a DensityType object with "+
                    "incomplete field values.");
                return clone(densityTypes[i]);
            }
        }
        
        //
        // The object requested does not exist in the cache
        // nor as a default object, so return null.
        //
        
        return null;
    }
    
    /**
     * Returns a DensityType object for the given integer value
     * of this object's ordinal value, as defined in this class.  
     * All densities from the specified host are searched.
     */
    public static DensityType getDensityType(int ordinal, String host) {
        // Unlike the single-argument lookup, this one has no static fallback. It returns null
        // whenever the host's cache lacks the ordinal.
        DensityType[] cached_densityTypes = OVMedia.getValidDensityTypes(host);

        if(cached_densityTypes != null) {
            for(int i = 0; i < cached_densityTypes.length; i++) {
                if(cached_densityTypes[i].ordinal == ordinal) {
                    return clone(cached_densityTypes[i]);
                }
            }
        }
        return null;
    }
    
    /** 
     * Returns the display name of the specified DensityType, as
     * used by NBU in the NBU user interface.
     */
    public static String getFullDisplayName(int ordinal)
    {
        try 
        {
            // An ordinal outside 0..22, including the -1 default, lands in the catch below, so
            // both bad cases yield "".
            if ( densityTypes[ordinal] == null )
            {
                debugPrint("getFullDisplayName(): ERROR - no DensityType at that ordinal index: " + ordinal);
                return "";
            }
            else 
            {
                // The static getFullDisplayName returns the long name, such as "hcart - 1/2 Inch
                // Cartridge". The static getDisplayName returns only the identifier.
                return densityTypes[ordinal].getDisplayName();
            }
            
        } 
        catch ( ArrayIndexOutOfBoundsException e ) 
        {
            debugPrint("getFullDisplayName(): ERROR - Invalid ordinal: " + ordinal);
            return "";
        }
    
    }
    /** 
     * Returns the command identifier of the specified DensityType,
     * used as its short display name.
     */
    public static String getDisplayName(int ordinal)
    {
        try 
        {
            if ( densityTypes[ordinal] == null )
            {
                debugPrint("getDisplayName(): ERROR - no DensityType at that ordinal index: " + ordinal);
                return "";
            }
            else 
            {
                // This returns the identifier, for example "hcart", while the instance
                // getDisplayName returns the long name.
                return densityTypes[ordinal].getIdentifier();
            }
            
        } 
        catch ( ArrayIndexOutOfBoundsException e ) 
        {
            debugPrint("getDisplayName(): ERROR - Invalid ordinal: " + ordinal);
            return "";
        }
    
    }

	/**
	* Initializes each field to a default value
	* (val=-1 or 0, string="").
	*/
	private void init() {
		// -1 marks an unparsed ordinal and a missing equivalent media type. hostname is not reset
		// here and stays null unless copied in by clone.
		ordinal=-1;
		identifier="";
		validRobots=0;
		equivalentMediaType=-1;
		reserved1="";
		reserved2="";
      name="";
	}
	/** 
	* Returns true if the given robot type can
	* use this density type, false otherwise.
	*/
	public boolean isValidRobotType(RobotType robotType){

		if(robotType==null){
			return false;
		}
		// Bit n of validRobots stands for the robot type whose ordinal is n. For example,
		// validRobots=5 (binary 101) accepts ordinals 0 and 2 but not 1. Java takes the shift
		// distance modulo 32, so only ordinals 0 to 31 map to distinct bits.
		return(((validRobots>>(robotType.ordinal))&1)==1);
	}

	/** 
	* Returns the different robot types which can 
	* use this density type.
	*/
	public RobotType[] getValidRobotTypes(){
		// Without a hostname, as for the static defaults, the lookup depends on what
		// getValidRobotTypes does with null.
		RobotType[] robotTypes = null;
		try {
			robotTypes = OVMedia.getValidRobotTypes(hostname);
			if(robotTypes==null){
				return null;
			}
		} catch (EmptyCacheException ece){
			errorPrint("getValidRobotTypes() - "+
				"WARNING - cache is empty.  "+
				"this method returning null.");
			return null;
		}
		Vector store = new Vector(robotTypes.length);
		for(int i=0;i<robotTypes.length;i++){
			if(isValidRobotType(robotTypes[i])){
				store.addElement(robotTypes[i]);
			}
		}
		// Callers receive null rather than an empty array when no robot type matches.
		if(store.size()<1) {
			errorPrint("POSSIBLE ERROR: "+
				"getValidRobotTypes() found none.  "+
				" Returning null array.");
		    return null;	
		}
		robotTypes = new RobotType[store.size()];
		store.copyInto(robotTypes);
		return robotTypes;
	}

	/**
	* Specifies the copy constructor.
	*/
	public static DensityType clone(DensityType d){

		if(d==null){
			errorPrint("clone(DensityType) - USAGE ERROR - null DensityType");
			return null;
		}

		// All fields, including hostname, are copied. The String fields are shared, which is
		// harmless because String is immutable.
		DensityType newDensityType = new DensityType();

		newDensityType.ordinal=d.ordinal;
		newDensityType.identifier=d.identifier;
		newDensityType.validRobots=d.validRobots;
		newDensityType.equivalentMediaType=d.equivalentMediaType;
		newDensityType.reserved1=d.reserved1;
		newDensityType.reserved2=d.reserved2;
		newDensityType.name=d.name;
		newDensityType.hostname=d.hostname;

		return newDensityType;
	}

	/** 
	* Returns the displayName name for this density type.
	* This name is used in the graphical user interface
	* to represent this density type to the user.
	*/
	public String getDisplayName(){
		return name;
	}
        
        /** 
	* Returns the displayName name for this density type.
	* This name is used in the graphical user interface
	* to represent this density type to the user.
	*/
	public String getFullDisplayName(){
		return name;
	}

    /**
     * Returns the string identifier of this DensityType,
     * as used as a command line argument in NetBackup
     * Volume manager commands.
     */
    public String getCommandIdentifier() {
        return identifier;
    }
        
    /**
     * Returns the string identifier of this DensityType,
     * as used as a command line argument in NetBackup
     * Volume manager commands.
     */
    public static String getCommandIdentifier(int ordinal){
    
        try 
        {
            if ( densityTypes[ordinal] == null )
            {
                debugPrint("getCommandIdentifier(int): ERROR - no DensityType at that ordinal index: " + ordinal);
                return "";
            }
            else 
            {
                return densityTypes[ordinal].getIdentifier();
            }
            
        } 
        catch ( ArrayIndexOutOfBoundsException e ) 
        {
            debugPrint("getCommandIdentifier(int): ERROR - Invalid ordinal: " + ordinal);
            return "";
        }
     
    }

	/**
	* Returns the name of this object, used for debugging.
	*/
	public String getDebugName(){
		// This calls the instance getCommandIdentifier, not the static lookup by ordinal.
		return getCommandIdentifier();
	}

	/** 
	* Returns the identifier used by nbu as a command line
	* arguement for this density type.
	*/
	public String getIdentifier(){
		return identifier;
	}

    /**
     * Returns the equivalent media type of this density type,
     * or null if there is none.
     */
	public MediaType getEquivalentMediaType(){
		// -1 is the init default, meaning there is no equivalent media type.
		if(equivalentMediaType==-1){
			return null;
		}
        return MediaType.getMediaType(equivalentMediaType);
	}

	/**
	* Returns the integer ID of this density type, a value
	* which is unique to each density type.
	*/
	public int getIntID(){
		return ordinal;
	}

	/** 
	* Returns the unique integer ID of this density type, as 
	* a value which can be cached on a Server.
	*/
	public int getOrdinal(){
		return ordinal;
	}

    /**
    * Gets the ordinal associated with the string type name.
	* -1 is returned if the DensityType name is not found.
    */ 
    public static int getOrdinal(String strDensityType)
    {
        int ordinal = -1;
        
        // compare string against types, ignoring whitespace
        String trimmedDensityType = strDensityType.trim();

		// Only the static defaults are searched, never the host caches.
		for (int i =0; i < densityTypes.length; i++)
		{
			// The argument matches either the short identifier or the full display name, and the
			// first matching entry wins.
			if (densityTypes[i] != null) 
				if ((densityTypes[i].identifier.equals(trimmedDensityType)) || 
					(densityTypes[i].name.equals(trimmedDensityType)))
			        return densityTypes[i].ordinal;
		}

        debugPrint("getOrdinal(DensityType=" + strDensityType +
            ") - unknown media type");
        return ordinal;
    }

/****
    *  Returns a String representing this object and it's field values.
    */
    public String toString(){
        StringBuffer out = new StringBuffer(100);
        out.append(getDisplayName());
        out.append(" ");
        out.append(identifier);
        out.append(" ordinal=");
        out.append(ordinal);
        out.append(" validRobots=");
        out.append(validRobots);
        out.append(" equivalentMediaType=");
        out.append(equivalentMediaType);
        out.append(" host=");
        out.append(hostname);
        return out.toString();
    }

    /**
     * Returns true if the object is equivalent to the
     * given object.
     * This checks that ordinal, hostname, name and identifier match identically
     * and that the validRobots integer and the equivalentMediaType
     * match e.g. a DensityType does not equal itself minus 
     * an equivalent robot.
     */
	public boolean equals(Object object){
		DensityType d = null;
		try {
			// A null argument casts without error and reaches equals(DensityType), which returns
			// false. A non-DensityType argument returns false through the catch.
			d=(DensityType)object;
		} catch (ClassCastException cce){
       debugPrint("equals(Object): object is not a DensityType object; , "+
        "object = "+object);
			return false;
		}
		return equals(d);
	}

    /**
     * Returns true if the object is equivalent to the
     * given object.
     * This checks that ordinal, hostname, name and identifier match identically
     * and that the validRobots integer and the equivalentMediaType
     * match e.g. a DensityType does not equal itself minus 
     * an equivalent robot.
     */
	public boolean equals(DensityType d){
		// A null hostname on this object makes the result false. Static defaults and their clones
		// never get a hostname, so such an object does not equal even itself.
		return  ( d!=null &&
			ordinal==(d.ordinal) &&
			hostname!=null &&
			hostname.equals(d.hostname) &&
			name!=null &&
			name.equals(d.name) &&
			identifier!=null &&
			identifier.equals(d.identifier) &&
			validRobots==(d.validRobots) &&
			equivalentMediaType==(d.equivalentMediaType));
	}
    
    private static void errorPrint(String text) {
        Debug.println(5,  "vrts.nbu.admin.DensityType-> " + text, true);
    }

    private static void debugPrint(String text) {
        Debug.println(5,  "vrts.nbu.admin.DensityType-> " + text, true);
    }

}// end DensityType class
