package vrts.nbu.admin.common;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.RobotType;

/**
  A vendor media type.  This is the superclass for vendor-specific media types.
**/
public abstract class VendorMediaType implements VMConstants {

    /**
      reference for vendor media type
**/
    protected int vendorMediaTypeOrdinal_ = -1;


    /**
      reference for displayName of the object.
**/
    protected String displayName_ = "";


    /**
      What option on the MM Command line is used to specify this vendor media
      type when it is used to define a volume?
    */
    protected String commandlineMappingOption_ = "";


    /**
     Here, mediaTypeOrdinal is used to identify the MediaType that is
     selected by default when defining a volume of VendorVolume's mediaType.
    */
    protected int defaultMMMediaTypeOrdinal_ = -1;

    /**
      The RobotType whose valid media types are checked against this vendor media type.
    */
    protected RobotType designatedRobotType_;

    /**
     Construct a VendorMediaType object with the specified fields.

     @param vendorMediaTypeOrdinal the ordinal of this vendor media type
     @param displayName the name of the media type as it is displayed in UI
     @param commandlineMappingOption - what option on the NetBackup
      MM command line maps to this MediaType
     @param designatedRobotType the RobotType whose valid media types are used
    */
    public VendorMediaType
	(int vendorMediaTypeOrdinal,
	 String displayName, String commandlineMappingOption,
	 RobotType designatedRobotType) {
        // The constructor always resets the default MM media type ordinal to -1. Only code outside
        // it can set a real default.
        vendorMediaTypeOrdinal_ = vendorMediaTypeOrdinal;
	displayName_ = displayName;
	commandlineMappingOption_ = commandlineMappingOption;
	defaultMMMediaTypeOrdinal_ = -1;
	designatedRobotType_ = designatedRobotType;
    }


    /**
       Returns the Display Name
       @return String - Display Name
     */
    public String getDisplayName() {
	return displayName_;
    }



    /**
       Returns the Ordinal Value   ie the Vendor types Id Tag
       @return int - ordinal
     */
    public int getOrdinal() {
	return vendorMediaTypeOrdinal_;
    }



    /**
      Returns command line mapping.
    */
    public String getCLIMappingOption() {
	return commandlineMappingOption_;
    }



    /**
      Get the default MM MediaType associated with this
      vendor-specific mediaType.
      @param domainName The MasterServer that the MMMediaType
      belongs to.
    */
    public MediaType getDefaultMMMediaType(String domainName) {
	// If the media type cache is empty, this logs the error and returns null instead of throwing,
	// so callers must handle null.
	try {
	    return
		MediaType.getMediaType(domainName,
				       defaultMMMediaTypeOrdinal_);
	}
	catch( EmptyCacheException ece ) {
	    debugPrint("getDefaultMMMediaType("+domainName+",ordinal="+
		       defaultMMMediaTypeOrdinal_+"): ERROR - " +
		       "EmptyCacheException while trying to retrieve media type.");

	    return null;
	}
    }



    /**
      Get the list of MM MediaType's that the user could choose for this
      vendor-specific mediaType.
    **/
    public MediaType[] getValidMMMediaTypes(String masterServerName) {
	// Without a designated robot type there is no list to filter, so the result is null rather
	// than an empty array.
	if (designatedRobotType_ == null) {
	    debugPrint("getValidMMMediaTypes(): ERROR - null designatedRobotType; returning null");
	    return null;
	} else {
	    MediaType[] mediaTypes = designatedRobotType_.getValidMediaTypes();
	    Vector v = new Vector(10);
	    for( int i=0; i<mediaTypes.length; i++ ) {
		// Keeps only the robot's media types that accept a mapping from this vendor ordinal on
		// this same robot type.
		if( mediaTypes[i].isValidVendorMediaMapping(designatedRobotType_, vendorMediaTypeOrdinal_) )
		    v.addElement(mediaTypes[i]);
	    }
	    
	    MediaType[] validMediaTypes = null;
	    
	    // No match gives null, never a zero-length array. Matches keep the order of
	    // getValidMediaTypes().
	    if( 0 < v.size() ) {
		validMediaTypes =  new MediaType[v.size()];
		v.copyInto(validMediaTypes);
	    }
	    
	    return validMediaTypes;
	}
    }


    /**
      Sort through list of vendor media types, discarding those which cannot
      be used for this robot.
    */
    public static VendorMediaType[] getValidVendorMediaTypes
       (VendorMediaType[] mediaTypes, RobotType robotType_) {
	VendorMediaType[] result = null;

	 // A null robot type yields null. Callers get null, not an empty array, whenever nothing
	 // applies.
	 if (robotType_ == null) return result;

	 String robotTypeId = robotType_.getIdentifier();	
	 // Only these five identifiers can have vendor media types, and the comparison is
	 // case-sensitive. getIdentifier() must not return null, or equals() throws.
	 if (!(robotTypeId.equals("acs") || robotTypeId.equals("tlm") ||
	       robotTypeId.equals("tlh") || robotTypeId.equals("lmf") || 
	       robotTypeId.equals("rsm"))) {
	    return result;
	 }
	    Vector v = new Vector();
	    if (mediaTypes == null) {
		debugPrint("getValidVendorMediaTypes(RobotType="+ (robotType_ != null ? robotType_.getIdentifier() : "NULL") +") returning null.");
		return result;
	    }

	    
	    for( int i=0; i<mediaTypes.length; i++ ) {
		// Null entries in the input are skipped rather than causing an error.
		if (mediaTypes[i] != null)
		{

		    // Each candidate's ordinal is checked against the robot type itself, not against a
		    // designated robot type.
		    boolean isValidVendorMediaType = 
			(robotType_.isValidVendorMediaType(mediaTypes[i].vendorMediaTypeOrdinal_)); 
		    if (isValidVendorMediaType)
			v.addElement(mediaTypes[i]);
		}
	    }

	    // Kept types stay in input order. For example, with three inputs of which the second is
	    // rejected, the result holds the first and third.
	    if( 0 < v.size() ) {
		result =  new VendorMediaType[v.size()];
		v.copyInto(result);
	    }
	 
	    return result;
    }



    /**
      @return String summary of this instance.
    */
    public String toString() {
	StringBuffer sb = new StringBuffer(200);

	sb.append(displayName_);

	sb.append(" ordinal=");
	sb.append(vendorMediaTypeOrdinal_);

	sb.append(" cliOption=");
	sb.append(commandlineMappingOption_);

	sb.append(" defaultMMType=");
	sb.append(defaultMMMediaTypeOrdinal_);

	return sb.toString();
    }



    /**
     Print the debug message.
     */
    protected static void debugPrint(String s) {
        // Messages go out at debug level 4 with a fixed prefix, so their output can be filtered.
        Debug.println(4, "MM.VendorMediaType-> " + s, true);
    }


}
