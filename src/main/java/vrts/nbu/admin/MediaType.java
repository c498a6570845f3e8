package vrts.nbu.admin;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.ConfigTypeInf;
import vrts.nbu.VMConstants;

/**
 * This class represents the properties of the media types (a.k.a., "media classes")
 * supported by NetBackup.
 *
 */

public class MediaType implements Cloneable, VMConstants, ConfigTypeInf
{

    // instance member variables
    
    protected    String hostname;
   
    protected    String  name;               // short, non-unique, display name
    protected    String  fullName;           // long, display name;  name is often the same as full_name
    protected    String  identifier;         // short, unique, non-localized, VMOPRCMD identifier
    private      String  baseIdentifier;

    protected    int     validDrives;        // integer with bits representing valid drive types. 
                                             //    Note: If bit b is set in the word, then the drive type with 
                                             //    ordinal value == b has media_type as a valid media type.  
                                             //
    protected     int     ordinal        = -1;     // internal NetBackup number
    
    protected     String   reserved2;         //  RESERVED FOR FUTURE USE
    
    private  final static int   NUM_MEDIA_TYPES   = 29;
    
    private  final static int   NUM_VMOPRCMD_TOKENS = 7;
    
    protected final static String  INITIAL_VMOPRCMD_TOKEN  = "MEDIATYPE";
    
    // static variables

    private static MediaType  mediaTypes[] = null;
    
    // static block to initialize static member variables

    static
    {        
        // If any construction below throws, the remaining slots keep their blank entry or stay
        // null, so every lookup in this class checks for null before using a slot.
        try
        {
            // Sized NUM_MEDIA_TYPES+1 (30) so slot i holds the type whose ordinal is i;
            // getDisplayName(int) and getFullDisplayName(int) index this array directly by ordinal
            // and depend on that match.
            mediaTypes = new MediaType [NUM_MEDIA_TYPES+1];     // need 0 thru NUM_MEDIA_TYPES
            // Fills slots 0 to 28 with blank types only; slot 29 gets its value from the explicit
            // assignment below, and every blank is then replaced.
            for (int i = 0; i < NUM_MEDIA_TYPES; i++)
            {
                mediaTypes[i]  = new MediaType( );
            }
            
            //    By virtue of the use of this MediaType class for both enterprise media manager 
            //    alone and any media server alone, it is certainly possible to be in a position 
            //    to request information on a media type that is valid in some editions or service 
            //    packs but not others.
            
            mediaTypes[  0] = new MediaType (  0, "default", "DEFAULT",  "DEFAULT" ); 
            mediaTypes[  1] = new MediaType (  1, "odiskwm", "REWR_OPT", "Rewritable optical disk" ); 
            mediaTypes[  2] = new MediaType (  2, "odiskwo", "WORM_OPT", "WORM optical disk" ); 
            mediaTypes[  3] = new MediaType (  3, "t120",    "T120",     "T120 cartridge tape" );
            mediaTypes[  4] = new MediaType (  4, "8mm",     "8MM",      "8MM cartridge tape" );
            mediaTypes[  5] = new MediaType (  5, "8mm_clean","8MM_CLN", "8MM cleaning tape" );
            mediaTypes[  6] = new MediaType (  6, "hcart",   "HCART",    "1/2\" cartridge tape" );
            mediaTypes[  7] = new MediaType (  7, "hreel",   "HREEL",    "1/2\" reel-to-reel tape" );
            mediaTypes[  8] = new MediaType (  8, "qcart",   "QCART",    "QIC - 1/4\" cartridge tape" );
            mediaTypes[  9] = new MediaType (  9, "4mm",     "4MM",      "4MM cartridge tape" );
            mediaTypes[ 10] = new MediaType ( 10, "4mm_clean","4MM_CLN", "4MM cleaning tape" ); 
            mediaTypes[ 11] = new MediaType ( 11, "dlt",     "DLT",      "DLT cartridge tape" );; 
            mediaTypes[ 12] = new MediaType ( 12, "dlt_clean","DLT_CLN", "DLT cleaning tape" );; 
            mediaTypes[ 13] = new MediaType ( 13, "hcart_clean","HC_CLN","1/2\" cleaning tape" );
            mediaTypes[ 14] = new MediaType ( 14, "hcart2",  "HCART2",   "1/2\" cartridge tape 2" );
            mediaTypes[ 15] = new MediaType ( 15, "hcart2_clean", "HC2_CLN","1/2\" cleaning tape 2" );
            mediaTypes[ 16] = new MediaType ( 16, "dlt2",    "DLT2",     "DLT2 cartridge tape" );
            mediaTypes[ 17] = new MediaType ( 17, "dlt2_clean","DLT2_CLN","DLT2 cleaning tape" );
            mediaTypes[ 18] = new MediaType ( 18, "8mm2",    "8MM2",     "8MM2 cartridge tape" );
            mediaTypes[ 19] = new MediaType ( 19, "8mm2_clean","8MM2_CLN","8MM2 cleaning tape" );
            mediaTypes[ 20] = new MediaType ( 20, "d2",      "D2",       "D2 cartridge tape" );
            mediaTypes[ 21] = new MediaType ( 21, "d2_clean","D2_CLN",   "D2 cleaning tape" );
            mediaTypes[ 22] = new MediaType ( 22, "dtf",     "DTF",      "DTF cartridge tape" );
            mediaTypes[ 23] = new MediaType ( 23, "dtf_clean","DTF_CLN", "DTF cleaning tape" );
            mediaTypes[ 24] = new MediaType ( 24, "hcart3",  "HCART3",   "1/2\" cartridge tape 3" );
            mediaTypes[ 25] = new MediaType ( 25, "hcart3_clean","HC3_CLN","1/2\" cleaning tape 3" );
            mediaTypes[ 26] = new MediaType ( 26, "dlt3",    "DLT3",     "DLT3 cartridge tape" );
            mediaTypes[ 27] = new MediaType ( 27, "dlt3_clean","DLT3_CLN","DLT3 cleaning tape" );
            mediaTypes[ 28] = new MediaType ( 28, "8mm3",    "8MM3",     "8MM3 cartridge tape" );
            mediaTypes[ 29] = new MediaType ( 29, "8mm3_clean","8MM3_CLN","8MM3 cleaning tape" );
            
        }
        catch ( Exception ex )
        {
            // The exception is swallowed so class loading still succeeds; lookups then work on
            // whatever part of the table was built.
            if ( vrts.common.utilities.Debug.doDebug( 3 )  )
                ex.printStackTrace ();
        }
    } // static block
    
    
    
    // instance constructor

    protected  MediaType() 
    {
        init();
    }
    
    
    /**
       constructs a new MediaType using the supplied values.
     */
    protected MediaType ( int ordinal, String identifier, String dispId, String fullName )
    {
        init();
        this.identifier           = identifier;
        this.name                 = dispId;
        this.fullName             = fullName;
        this.ordinal              = ordinal;
        validDrives        = 0;

        // Filled lazily by getBaseIdentifier().
        this.baseIdentifier       = "";         // just client-side overhead; not in vmoprcmd output
    }


    /**
       used in vmoprcmd output tokenization. 
     */
    protected  MediaType( String vmoprcmd_output )
    {
        // init() runs first so every early return below still leaves empty strings and ordinal -1
        // rather than nulls.
        init();

        if ( vmoprcmd_output == null )
        {
            debugPrint( "CONSTRUCTOR ERROR - null moprcmd_output string" );
            return;
        }
        
        // tokenize the output and initialize each instance data member.
         
        String[]      line = OVMedia.tokenize( vmoprcmd_output, NUM_VMOPRCMD_TOKENS );
        if ( line == null )
        {
            errorPrint( "CONSTRUCTOR ERROR - vmoprcmd_output does not tokenize."
                + "  WARNING - fields not initialized." );
            return;
        }


        try 
        {
            // Expected layout of the 7 tokens: MEDIATYPE, ordinal, identifier, display name,
            // validDrives, reserved2, full name.
            if ( ! line[0].equals(INITIAL_VMOPRCMD_TOKEN) ) 
            {
                errorPrint( "CONSTRUCTOR ERROR - output string does not begin with "
                     + "expected initial token `" + INITIAL_VMOPRCMD_TOKEN + "\'"   );
                return;
            }
            
            // Fields are assigned in token order, so a parse failure at token 4 leaves ordinal,
            // identifier and name already set while the later fields keep their init() values.
            this.ordinal         = Integer.parseInt( line[ 1 ] ); 
            this.identifier      = line[ 2 ]; 
            this.name        = line[ 3 ]; 
            validDrives   = Integer.parseInt( line[ 4 ] ); 
            this.reserved2        = OVMedia.dashToEmptyString( line[ 5 ] ); 
            this.fullName   = line[ 6 ]; 
        }
        catch ( NumberFormatException nex ) 
        { 
            if ( Debug.doDebug( 3 )  ) 
            { nex.printStackTrace( Debug.out ); }
            errorPrint( "CONSTRUCTOR ERROR - unable to parse integer value." );
        }  
        catch ( ArrayIndexOutOfBoundsException aioobe ) 
        { 
            if ( Debug.doDebug( 3 )  ) { aioobe.printStackTrace( Debug.out ); }
            errorPrint( "CONSTRUCTOR ERROR - vmoprcmd_output  does not have expected number of tokens." 
                  + "  #tokens=" + line.length + " #expected=" + NUM_VMOPRCMD_TOKENS 
                  + " vmoprcmd_output=" + vmoprcmd_output );
        }
        
    } // vmoprcmd_output  taking constructor

        
    
    /**
       This method sets all String data members to empty strings and resets
       the ordinal and the valid drive bits.
     */
    private  void init ()
    {
        name             = "";     
        this.fullName       = "";
        identifier          = "";          
        ordinal = -1;
        reserved2           = "";
        validDrives  = 0;

        baseIdentifier      = "";
    }
    
    
    /**
       Returns a new MediaType instance whose ordinal, identifier, names, hostname,
       valid drive types and base identifier are copies of those of the supplied MediaType.
       @param      mediaType   the MediaType to be cloned.
       @return     a copy of the specified MediaType.  If <CODE>mediaType</CODE> is 
       <CODE>null</CODE>, <CODE>null</CODE> is returned.
     */
    static public MediaType clone( MediaType mediaType )
    {
        if ( mediaType == null ) 
        { 
            errorPrint( "clone(MediaType) - USAGE ERROR - null MediaType" ); 
            return null; 
        }
 
        // Only ordinal, identifier, names, hostname, validDrives and baseIdentifier are copied;
        // reserved2 stays empty in the copy.
        MediaType   newies = new MediaType( );
        
        newies.ordinal               = mediaType.ordinal;
        newies.identifier            = mediaType.identifier;
        newies.name                  = mediaType.name;
        newies.fullName              = mediaType.fullName;
        newies.hostname              = mediaType.hostname;
        newies.validDrives           = mediaType.validDrives;

        newies.baseIdentifier        = mediaType.baseIdentifier;
    
        return newies;
    }
    

    /**
       Returns an instance of MediaType corresponding to the supplied ordinal number.
       @param    ordinal
       @return  a  MediaType corresponding to the ordinal.
                The MediaType properties reflect the media types obtained 
                  through OVMedia.getValidMediaTypes().
                If that list does not contain this ordinal, but there is an 
                  entry for this ordinal in the local list of media types,
                  then that entry is returned, but a non-fatal error is also emitted.
                If neither list contains this ordinal, <CODE>null</CODE> is returned.
         NOTE - if two or more possible MediaTypes have the same ordinal then  
         one will be returned.
     */
    public static MediaType getMediaType( int ordinal )
    {
         MediaType   result = null;
        
         try
         {
             // The list obtained through OVMedia is preferred; an EmptyCacheException or a missing
             // ordinal falls through to the local table below.
             MediaType[]  validMediaTypes = OVMedia.getValidMediaTypes( );
             
             if ( validMediaTypes != null )      //  defensive code
             {
                 for ( int i = 0; i < validMediaTypes.length; i++ )
                 {
                     if ( validMediaTypes[i].ordinal == ordinal )
                     {
                        // A copy is returned so callers cannot change the shared cached entry.
                        return clone(       // a clone to preserve information hiding
                            validMediaTypes[i]  );
                     }
                 }
             }
         }
         catch ( EmptyCacheException ece )
         {
             /* NO-OP */
         }
         
         // Local fallback: the entry carries only the fields set by the static block, so
         // validDrives is 0 and hostname is null, which the warning reports.
         for ( int i = 0; i < mediaTypes.length; i++ )
         {
             if ( ( mediaTypes[i] != null ) &&   // can be null if for some reason the static block didn't complete
                    ( mediaTypes[i].ordinal == ordinal ) )
                 {
                     result = mediaTypes[i];
                     errorPrint( "getMediaType(ordinal=" + ordinal + ") " 
                         + " WARNING - media type not found in local cache. "
                         + " This method will return a MediaType object with "
                         + "incomplete field values."   );
                     // A copy is returned so callers cannot change the static table entry.
                     return clone( result );    // a clone to preserve info hiding
                 }
         }
         
         return null;    // unknown ordinal
    }
    

    /**
       Returns an instance of MediaType corresponding to the supplied ordinal number.
       @param   hostname   the name of the machine whose media types are to be searched.
       @param    ordinal
       @return  a  MediaType corresponding to the ordinal.
                If a list of media types can be successfully retrieved for 
                  <CODE>hostname</CODE> and
                  media type referred to by <CODE>ordinal</CODE> is not
                  in <CODE>hostname</CODE>'s list of media types, <CODE>null</CODE>
                  is returned.  NOTE - if two or more possible MediaTypes have the 
                  same ordinal then one will be returned.
                If a list of media types cannot be obtained for <CODE>hostname</CODE>, 
                  <CODE>null</CODE> is returned.
     */
    public static MediaType getMediaType( String   hostname,  int ordinal )
    {
         MediaType   result          = null;
        
         try
         {
             // Unlike getMediaType(int), this overload never falls back to the local table; an
             // empty cache or a missing ordinal gives null.
             MediaType[]  validMediaTypes = OVMedia.getValidMediaTypes( hostname );

             if ( validMediaTypes == null )     //  defensive code
             {
                return null;                   // will occur when stated condition occurs 
             }
             else
             {
                 for ( int i = 0; i < validMediaTypes.length; i++ )
                 {
                     if ( validMediaTypes[i].ordinal == ordinal )
                     {
                        return clone(       // a clone to preserve information hiding
                            validMediaTypes[i]  );
                     }
                 }
             }
         }
         catch ( EmptyCacheException ece )
         {
             debugPrint( "getMediaType(" + hostname + ", ordinal=" + ordinal
                     + ")" + ": ERROR - EmptyCacheException while retrieving media types." );
             return null;
         }
         
         return result;    
    }
    
    
    /**
       Returns the display name of the media type that has the supplied ordinal number.
       @param     ordinal   ordinal of the MediaType to be obtained.
       @return    Returns the <CODE>String</CODE> corresponding to the display name of the
                  MediaType that has the supplied ordinal.
                  If <CODE>ordinal</CODE> is not a valid ordinal for a MediaType, an empty
                  string is returned.
     */
    public static String getDisplayName( int ordinal )
    {
        try
        {
            // The ordinal is used as an array index; a negative value or one above 29 throws and
            // is caught below, and a null slot means the static block stopped early.
            if ( mediaTypes[ordinal] == null )
            {
                debugPrint( "getDisplayName(): ERROR - no MediaType at that ordinal index: " + ordinal );
                return "";     // there has been no construction of this type at that index number
            }
            else 
            {
                return mediaTypes[ordinal].getDisplayName( );
            }
        }
        catch ( ArrayIndexOutOfBoundsException aioobe )
        {
            debugPrint( "getDisplayName(): ERROR - Invalid ordinal: " + ordinal );
            return "";                // invalid ordinal
        }
    }
    
 
    /**
       Returns a <CODE>String</CODE> corresponding to the full name of the
         MediaType that has the supplied ordinal.
       @param      ordinal   the ordinal of the MediaType to be obtained.
       @return     If <CODE>ordinal</CODE> is not a valid ordinal for a MediaType, 
                   an empty string is returned.
     */
    public static String getFullDisplayName(  int ordinal  )
    {
        try
        {
            // Same direct indexing by ordinal as getDisplayName(int).
            if ( mediaTypes[ordinal] == null )
            {
                debugPrint( "getFullDisplayName(): ERROR - no MediaType at that ordinal index: " + ordinal );
                return "";     // there has been no construction of this type at that index number
            }
            else 
            {
                return mediaTypes[ordinal].getFullDisplayName( );
            }
        }
        catch ( ArrayIndexOutOfBoundsException aioobe )
        {
            debugPrint( "getFullDisplayName(): ERROR - Invalid ordinal: " + ordinal );
            return "";                // invalid ordinal
        }
    }


    /**
       Returns the ordinal value associated with the media type with
       the supplied media type <CODE>name</CODE>.
       @param    mediaType    identifier or name of the media type to search for.
       @return   Returns the <CODE>int</CODE> ordinal value maps to the specified media type
                 identifier (e.g., "dlt") or name (e.g., "DLT").
                 If <CODE>mediaType</CODE> is not a recognized MediaType, <CODE>-1</CODE>
                 is returned.
     */
    public static int getOrdinal( String mediaType )
    {
        // Matching is exact and case-sensitive after trimming, against identifier ("dlt") or
        // display name ("DLT"); the full name is not tried. The first slot that matches wins.
        String     medName = nullToEmptyString(mediaType).trim();
    
        for ( int i = 0;
            i < mediaTypes.length;
            i++ )
        {
            if ( ( mediaTypes[i] != null ) && 
                  ( mediaTypes[i].identifier.equals( medName )  || 
                    mediaTypes[i].name.equals( medName )   ) )
            {
                return mediaTypes[i].ordinal;
            }
        }
        
        debugPrint( "getOrdinal(mediaType=" + mediaType + ") - unknown media type" );
        // -1 is never a table ordinal, so callers use it as the not-found marker.
        return  -1;
    }
    
    
    /**
       Returns the MediaType data object that corresponds to the type 
       having the supplied media type name.
       @param    mediaType    the name of the media type to be obtained.
       @return   Returns  an instance of MediaType corresponding to the supplied 
                 <CODE>mediaType</CODE> name.  If <CODE>mediaType</CODE> is not
                 a valid name for a MediaType, <CODE>null</CODE> is returned.
     */
    public static MediaType getMediaType(  String mediaType )
    {
        // The name is resolved only against the local table, then the ordinal is looked up again,
        // server list first. A name that appears only in the server list therefore yields null.
        int   mt = getOrdinal( mediaType );    // -1 is invalid
        if ( mt == -1 )
        {
            return null;  // will occur when stated condition occurs
        }
        else
        {
            return
                getMediaType( mt );
        }
    }


    /**
       Returns the MediaType data object that corresponds to the type 
       having the supplied media type name.
       @param  hostname  the name of the host whose media types are to be searched.
       @param    mediaType    the name of the media type whose data object is to be obtained.
       @return   Returns  an instance of MediaType corresponding to the supplied 
                 <CODE>mediaType</CODE> name.  If <CODE>mediaType</CODE> is not
                 a recognized MediaType name, <CODE>null</CODE> is returned.
     */
    public static MediaType getMediaType( String  hostname, String mediaType )
    {
        // getOrdinal trims again; both trims give the same result.
        int     mt = getOrdinal(
            nullToEmptyString(mediaType).trim() );    
        // -1 is invalid
        if ( mt == -1 )
        {
            return null;   // will occur when stated condition occurs
        }
        else
        {
            return
                getMediaType( hostname, mt );
        }
    }


    private static String   nullToEmptyString( String orig )
    {
        if ( orig == null )
        {
            return "";
        }
        else
        {
            return orig;
        }
    }
    

    /**
       Determines if this MediaType is a valid vendor media format code. 
       @param     robotType   the vendor robot type to be tested for validity
       @param     mediaTypeFormatCode    the vendor format type to be tested for validity.
       @return    <CODE>true</CODE>  if this MediaType has a media format type recognized 
                  by <CODE>robotType</CODE>;  <CODE>false</CODE>  if <CODE>robotType</CODE>
                   is <CODE>null</CODE>  or <CODE>mediaTypeFormatCode</CODE> is not a vendor
                   format code recognized by <CODE>robotType</CODE>.
     */
    public boolean  isValidVendorMediaMapping( RobotType robotType,  int mediaTypeFormatCode )
    {
        // Vendor format codes only mean something relative to a robot type, so there is nothing to
        // test without one.
        if ( robotType == null )
        {
            return false;     // media format codes depend on robot type
        }
        
        // Compared exactly with lower-case ids; any other robot type skips every branch and ends
        // at false.
        String  robotTypeId = robotType.getIdentifier();
        // the inner switches test this MediaType's ordinal against the local media type table
        
        if ( robotTypeId.equals( "acs" ) )
        {
            // Outer switch on the vendor code, inner on this type's ordinal from the static table
            // (for example 6, 14 and 24 are hcart, hcart2 and hcart3). A listed pair is only a
            // candidate; the robot type still decides. Example: "acs" with code 1 and ordinal 11
            // (dlt) defers to robotType.isValidMediaType.
            switch ( mediaTypeFormatCode )
            {
                case 1:
                    switch ( ordinal  ) 
                    { 
                        case 6:
                        case 11:
                        case 14:
                        case 16:
                        case 24:
                        case 26:
                            return robotType.isValidMediaType( this );
                    }
                    // An ordinal not listed for this code breaks out of the outer switch and
                    // reaches the final false.
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 11:
                case 13:
                case 14:
                case 15:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 26:
                case 28:
                    switch ( ordinal  ) 
                    { 
                        case 6:
                        case 14:
                        case 24:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                case 7:
                case 12:
                case 16:
                case 22:
                case 23:
                case 24:
                case 27:
                    switch ( ordinal  ) 
                    { 
                        case 13:
                        case 15:
                        case 25:
                            return robotType.isValidMediaType( this );
                    }
                    break;       
                case 8:
                case 9:
                case 10:
                case 25:
                    switch ( ordinal  ) 
                    { 
                        case 11:
                        case 16:
                        case 26:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                default:
                    break;
           } // switch on mediaTypeFormatCode
            
        } // robot type equals `acs'
        else if ( robotTypeId.equals( "tlh" ) )
        {
            switch ( mediaTypeFormatCode )
            {
                case 1:
                case 2:
                case 3:
                case 5:
                    switch ( ordinal  ) 
                    { 
                        case 6:
                        case 14:
                        case 24:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                case 4:
                    switch ( ordinal  ) 
                    { 
                        case 6:
                        case 14:
                        case 24:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                default:
                    break;
            }
        }
        else if ( robotTypeId.equals( "lmf" ) )
        {
            switch ( mediaTypeFormatCode )
            {
                case 1:
                case 2:
                    switch ( ordinal  ) 
                    { 
                        case 6:
                        case 14:
                        case 24:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                case 3:
                    switch ( ordinal  ) 
                    { 
                        case 6:
                        case 14:
                        case 24:
                            return robotType.isValidMediaType( this );
                    }
                    break;
              default:
                    break;
            }
        }
        else if ( robotTypeId.equals( "rsm" ) ) 
        {
            switch ( mediaTypeFormatCode )
            {
                case 1:
                    switch ( ordinal  ) 
                    { 
                        case 9:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                case 2:
                case 3:
                case 4:
                    switch ( ordinal  ) 
                    { 
                        case 8:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                case 5:
                case 6:
                case 7:
                case 13:
                case 15:
                case 16:
                    switch ( ordinal  ) 
                    { 
                        case 4:
                        case 18:
                        case 28:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                case 8:
                    switch ( ordinal  ) 
                    { 
                        case 11:
                        case 16:
                        case 26:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                case 9:
                case 10:
                case 11:
                case 17:
                case 18:
                case 19:
                    switch ( ordinal  ) 
                    { 
                        case 6:
                        case 14:
                        case 24:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                case 12:
                    switch ( ordinal  ) 
                    { 
                        case 5:
                        case 10:
                        case 12:
                        case 13:
                        case 15:
                        case 17:
                        case 19:
                        case 25:
                        case 27:
                        case 29:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                case 14:
                    switch ( ordinal  ) 
                    { 
                        case 4:
                        case 6:
                        case 8:
                        case 9:
                        case 11:
                        case 14:
                        case 16:
                        case 18:
                        case 24:
                        case 26:
                        case 28:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                default:
                    break;
            }
        }
        else if ( robotTypeId.equals( "tlm" ) )
        {
            switch ( mediaTypeFormatCode )
            {
                case 1:
                case 9:
                case 17:
                    switch ( ordinal  ) 
                    { 
                        case 6:
                        case 14:
                        case 24:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                case 2:
                    switch ( ordinal  ) 
                    { 
                        case 1:
                        case 2:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                // Code 3 under "tlm" is rejected for every media type, without asking the robot
                // type.
                case 3:
                    return false;
                case 4:
                    switch ( ordinal  ) 
                    { 
                        case 11:
                        case 16:
                        case 26:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                case 5:
                case 16:
                    switch ( ordinal  ) 
                    { 
                        case 4:
                        case 18:
                        case 28:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                case 6:
                    switch ( ordinal  ) 
                    { 
                        case 9:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                case 7:
                    switch ( ordinal  ) 
                    { 
                        case 20:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                case 8:
                    switch ( ordinal  ) 
                    { 
                        case 3:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                case 10:
                    switch ( ordinal  ) 
                    { 
                        case 24:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                case 11:
                    switch ( ordinal  ) 
                    { 
                        case 8:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                case 12:
                    switch ( ordinal  ) 
                    { 
                        case 22:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                // These codes are likewise rejected outright for every media type.
                case 13:
                case 14:
                case 15:
                case 18:
                case 19:
                    return false;
                case 20:
                    switch ( ordinal  ) 
                    { 
                        case 4:
                        case 6:
                        case 11:
                        case 14:
                        case 16:
                        case 18:
                        case 24:
                        case 26:
                        case 28:
                            return robotType.isValidMediaType( this );
                    }
                    break;
                default:
                    break;
                    
            } // switch
        } // robot type  tlm
        
        // Reached for unknown robot types, unknown codes and ordinals not paired with the code.
        return false;     // passed all tests without getting `true' result
        
    } // isValidVendorMediaMapping
    

    /**
       Tests for validity of the specified <CODE>driveType</CODE>.
       @param    driveType    the drive type to be tested.
       @return   <CODE>true</CODE> if this MediaType is a valid MediaType 
                 for <CODE>driveType</CODE>; 
                 <CODE>false</CODE> if this MediaType is not a valid 
                 MediaType for <CODE>driveType</CODE> or <CODE>driveType</CODE> 
                 is null.
     */
    public  boolean  isValidDriveType( DriveType driveType )
    {
        if ( driveType == null )
        {
            return false;
        }
        else
        {
            // Bit n of validDrives marks drive-type ordinal n. Example: validDrives 0x14 (bits 2
            // and 4) accepts drive ordinals 2 and 4 and rejects 3. Java uses only the low 5 bits
            // of the shift distance, so ordinal 32 tests bit 0 again.
            return
                (  ( ( validDrives >> driveType.ordinal ) & 0x00000001) == 0x00000001  );
        }
    }
    
    
    /**
       Gets a list of all valid drive types for this media type.
       @return   array of DriveType objects.
                 <CODE>null</CODE> is returned if none is found or 
                 if the cache is empty.
     */
    public DriveType[] getValidDriveTypes( )
    {
        DriveType[]   allDriveTypes = null;
        try
        {
             // Uses this instance's hostname, which stays null unless it was copied by clone from
             // a server entry.
             allDriveTypes = OVMedia.getValidDriveTypes( this.hostname );
             if ( allDriveTypes == null ) 
             { 
                 return null; 
             }
        }
        catch ( EmptyCacheException ece )
        {
            errorPrint( "getValidDriveTypes() - WARNING - cache is empty.  this method returning null." );
            return null;
        }
        
        // Example: four drive types whose ordinals are 0 to 3, with validDrives 0x6, keep ordinals
        // 1 and 2.
        Vector     v = new Vector( allDriveTypes.length );
        for ( int i =0; i < allDriveTypes.length; i++ )
        {
            if ( isValidDriveType( allDriveTypes[i] ) )
            {
                v.addElement( allDriveTypes[i] );
            }
        }
        
        // No match gives null rather than an empty array, so callers must check for null.
        if ( v.size() < 1 ) 
        {
            errorPrint( "POSSIBLE ERROR: getValidDriveTypes() found none." 
                  + "   Returning null array." );
              return null;
        }
        else
        {
           DriveType[]    retVal = new DriveType[ v.size() ];
           v.copyInto( retVal );
           return retVal;
        }
    }


    /**
       Returns <CODE>true</CODE> if the supplied media type name denotes a cleaning tape.
       @param    mediaTypeName     name of the media type to be tested.
       @return   <CODE>true</CODE> if the supplied media type name denotes a cleaning tape;
                 <CODE>false</CODE> if the supplied media type name does not denote a cleaning tape
                 or is null.
     */
    public static boolean isCleaningTape( String mediaTypeName )
    {
        String     medName = nullToEmptyString(mediaTypeName).trim();
     
        // Case-sensitive suffix test: "_CLN" matches display names such as "8MM_CLN" and "_clean"
        // matches identifiers such as "8mm_clean". Null and blank input give false.
        if (  (  ( medName.endsWith(  "_CLN"  ) )
                || ( medName.endsWith(  "_clean" )   )  )
                )
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    /**
       Tests whether the specified <CODE>mediaType</CODE> 
         supports optical disk.
       @return   <CODE>true</CODE> if this MediaType supports optical disk; 
                 <CODE>false</CODE> if <CODE>mediaType</CODE> is not known or 
                 does not support optical disk.
     */
    public static boolean isOptical( String mediaType )
    {
        // Goes through getMediaType(String), so an unknown name, or one found locally but missing
        // on the server list, returns false.
        MediaType     medType = getMediaType( mediaType );
        if ( medType == null ) 
        { 
            return false; 
        }
        
        return
            medType.isOptical( );
    }   
  
    
    /**
       Tests whether this MediaType supports 
       optical disk.
       @return   <CODE>true</CODE> if this MediaType supports optical disk; 
                 <CODE>false</CODE> if this MediaType does not support optical disk
                 or has no identifier.
     */
    public  boolean  isOptical(  )
    {
       if ( identifier  == null )
       {
           return false;
       }
       else
       {
           // Only the two identifiers of ordinals 1 and 2 count as optical; the test is
           // case-sensitive.
           return ( identifier.equals( "odiskwm" )   ||  identifier.equals( "odiskwo" )   );
       }
    }
    
    
    /** 
       Tests whether this MediaType identifies a cleaning tape.
       @return   <CODE>true</CODE> if this MediaType identifies a cleaning tape type;
                 <CODE>false</CODE> otherwise.
     */
    public boolean isCleaningTape( )
    {
        // Tests the display name, so it depends on name keeping the "_CLN" suffix.
        return 
            isCleaningTape( name  );
    }
    
    
    /**
       Gets the MediaType that is the cleaning partner of this MediaType.
       @return    The MediaType whose identifier is the same as this MediaType's but
                  with `_clean' added to its end.
           If this MediaType is a cleaning tape type, <CODE>null</CODE> is returned.
           If the tape type that is the cleaning version of this MediaType does
             not exist, <CODE>null</CODE> is returned.   
     */
    public  MediaType  getCleaningPartner( )
    {
        return
            getCleaningPartner( identifier );
    }
    
    
    /**
       Gets the MediaType that is the cleaning partner of the supplied 
       media type <CODE>identifier</CODE>.
       @param     identifier   the identifier of the media type whose cleaning 
                  version is to be found.
       @return    The MediaType whose identifier is the same as <CODE>identifier</CODE> with
                  `_clean' added to its end.
           If <CODE>identifier</CODE> is a cleaning tape type, <CODE>null</CODE> is returned.
           If the tape type that is the cleaning version of <CODE>identifier</CODE> does
             not exist, <CODE>null</CODE> is returned. 
           
     */
    public  static  MediaType  getCleaningPartner( String identifier )
    {  
        MediaType    result;
    
        // A cleaning type has no cleaning partner, so it short-circuits to null.
        if ( ( identifier == null )  ||  isCleaningTape( identifier ) )
        {
            return null;  // will occur when stated condition occurs 
        }
        
        // Example: "hcart2" becomes "hcart2_clean", ordinal 15. Lower-casing lets a display name
        // such as "DLT" reach "dlt_clean", but the suffix is added before lower-casing, so the
        // whole string is lower-cased.
        result =
            getMediaType( (identifier + "_clean").toLowerCase() );
        
        return  result;
    }

    
    /**
       Gets an unlocalizable, debug name for this MediaType object;  this is
         the command identifier of this media type.
       @return    The unlocalizable name for this media type.
     */
    public String   getDebugName( )
    {
        return
            getCommandIdentifier( );
    }
    
   
    /**
       This method gets the display name for this MediaType object;  
         this is the name to use when displaying this MediaType in a GUI.
       @return    The display name for this MediaType.
     */
    public String   getDisplayName( )
    { 
        return
            name;
    }
    
    
    /**
       This method gets the full display name for this MediaType object.
       @return    The full name for this MediaType.
     */
    public String   getFullDisplayName( )
    {
        return
            fullName;
    }
    
    
    /**
       This method gets the unlocalizable identifier used in vmoprcmd
         commands and output for this MediaType object.
       @return     The unlocalizable identifier used in vmoprcmd
         commands and output for this MediaType.
     */
    public String   getCommandIdentifier( )  
    {
        return
            identifier;
    }


    /**
       Returns the value to be used for the identifier of this MediaType  for communication 
         to NetBackup servers.
       @return   The value to be used for the identifier of this MediaType  for communication 
         to NetBackup servers.
     */
    public String   getIdentifier( )
    {
        return 
            identifier; 
    }
    

    /**
       Gets this MediaType's identifier without a `_clean' suffix, if any.
       @return   This MediaType's identifier without a `_clean' suffix, if any.
        The identifier for a DLT media type is `dlt';  the identifier for the DLT
          cleaning tape media type is `dlt_clean'. So if this identifies a DLT media
          type, the identifier for this MediaType is returned.
     */
    public  String   getBaseIdentifier( )
    {
        // Computed on first use and kept. An unknown identifier yields "", which counts as blank,
        // so the lookup runs again on every call.
        if ( isBlank( baseIdentifier ) ) 
        { 
            baseIdentifier =  getBaseIdentifier( identifier ); 
        }
        return baseIdentifier;
    }
    
    
    /**
       Returns the ordinal value for this media type.
       @return  the ordinal value for this MediaType.
     */
      public  int     getIntID( )
      { 
          return  ordinal;
      }
    
   
    /**
       Returns the ordinal value for this MediaType.
         <B><I>NOTE</I></B>:  Ordinals might not be unique.
       @return  the ordinal value for this MediaType.
     */
      public  int     getOrdinal() 
      { 
          return  ordinal;
      }
      
    
    /**
       Returns the identifier of the local media type whose full name, name or
       identifier equals the supplied name, or <CODE>null</CODE> if none matches.
     */
    public  static  String  getIdentifier( String mediaTypeName )
    {
        String   withoutCaps = nullToEmptyString(mediaTypeName).trim();
        debugPrint( "getIdentifier(mediaType=" + withoutCaps + ") ..." );
        
        for ( int i = 0;
            i < mediaTypes.length;
            i++ )
        {
            // Unlike getOrdinal, the full name ("DLT cartridge tape") is also accepted. The first
            // match in table order wins.
            if ( ( mediaTypes[i] != null ) && 
                  (   mediaTypes[i].fullName.equals( withoutCaps )  ||
                 mediaTypes[i].name.equals( withoutCaps )  ||
                     mediaTypes[i].identifier.equals( withoutCaps )   ) )
            {
                // Returns a separate String object rather than the table's own instance.
                return new String( mediaTypes[i].identifier );
            }
        }
        
        debugPrint( "getIdentifier(mediaType=" + mediaTypeName + ") - unknown media type" );
        return null;
    }
    
    
    /**
       Returns the identifier of the supplied media type without a `_clean' suffix,
       or an empty string if the media type is unknown.
     */
    public  static  String   getBaseIdentifier( String mediaTypeName )
    {
        String    withoutCaps = nullToEmptyString(mediaTypeName).trim();
        debugPrint( "getBaseIdentifier(mediaType=" + withoutCaps + ") ..." );
        String    theIdentifier  = getIdentifier( withoutCaps );
        if ( theIdentifier == null )
        {
            return new String( "" ); 
        }
        
        // isCleaningTape accepts "_CLN" too, but identifiers in the table end in "_clean", which
        // is what the cut below assumes.
        if ( ! isCleaningTape( theIdentifier ) )
        {
            return theIdentifier;       // already is base type
        }
        
        String    result;
        try
        {
            // Removes the 6 characters of "_clean". Example: "dlt_clean" (9 chars) keeps the first
            // 3, giving "dlt".
            result = theIdentifier.substring( 0, (theIdentifier.length()-"_clean".length()) );
        }
        catch ( Exception e )
        {
            result = null;
        }
        
        // Returns "" rather than null, so callers can test with isBlank and need no null check.
        return result == null ? new String( "" ) : result;        
    }
    
    
    /**
       Returns a three character identifier of the MediaType having the supplied ordinal number.
       @return     The three character identifier of the MediaType having this ordinal.
     */
    public static String     get3CharID( int ordinalNumber )
    {
        // Case order does not matter in a switch. Ordinals 3, 7, 26 and 27, and any unknown
        // ordinal, fall to "AAA".
        switch ( ordinalNumber )
        {
            case  0:  return "DEF";
            case  1:  return "OPR";
            case  2:  return "OPW";
            case  4:  return "8MM";
            case  5:  return "CL1";
            case  6:  return "HIC";
            case  8:  return "QIC";
            case  9:  return "4MM";
            case 10:  return "CL2";
            case 29:  return "C10";
            case 11:  return "DLT";
            case 12:  return "CL0";
            case 14:  return "HC2";
            case 13:  return "CL4";
            case 16:  return "DL2";
            case 15:  return "CL5";
            case 17:  return "CL3";
            case 18:  return "8M2";
            case 19:  return "CL6";
            case 20:  return "D20";
            case 21:  return "CL7";
            case 22:  return "DTF";
            case 23:  return "CL8";
            case 24:  return "HC3";
            case 25:  return "CL9";
            case 28:  return "8M3";  
            
            default:  return "AAA";
        }
    }
    

    /**
       Returns a <CODE>String</CODE> that represents this MediaType's complete set of 
       properties grouped together.
       @return    a <CODE>String</CODE> representation of this MediaType's complete 
                  properties.
     */
    public String  toString( )
    {
        StringBuffer     sb = new StringBuffer( 100 );
        
        sb.append( getFullDisplayName( )  );
        sb.append( " " );
        sb.append( getDisplayName( )  );
        sb.append( " " );
        sb.append( identifier );
        sb.append( " " );
        sb.append( "ordinal=" );
        sb.append( ordinal );
        sb.append( " " );
        sb.append( "validDrives=" );
        sb.append( validDrives );
        
        sb.append( " " );
        sb.append( "reserved2=" );
        sb.append( reserved2 );
        sb.append( " " );
        sb.append( "hostname=" );
        sb.append( hostname );
        sb.append( " " );
        sb.append( "baseIdentifier=" );
        sb.append( baseIdentifier );
        
        return sb.toString( );
    }

    
    private static void      errorPrint( String message )
    {        
        // Errors and debug messages share level 5 and the same prefix, so both appear under the
        // same debug setting.
        Debug.println( 
            5, 
            "vrts.nbu.admin.MediaType" + "-> " + message, 
            true );
    }

    
    private static void      debugPrint( String message )
    {        
        Debug.println( 
            5, 
            "vrts.nbu.admin.MediaType" + "-> " + message, 
            true );
    }


    /**
       Determines whether the supplied string is <CODE>null</CODE> or has trimmed length < 1.
     */
    private static boolean isBlank( String str )
    {
        // A string of only spaces counts as blank.
        if (  ( str == null ) || ( str.trim().length() < 1 )  )
        {
            return true;
        }
        else 
        {
            return false;
        }
    }
    
    
} // class MediaType
