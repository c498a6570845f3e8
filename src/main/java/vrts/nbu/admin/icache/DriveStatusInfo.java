/*
 * Turns one drive status line from vmoprcmd into fields for a drive on a given control host. The
 * constructor sends a line to the 3.2 parser or the older parser, and each parser fills fields by
 * token position. Any field a parser does not reach keeps the default set by init. The 3.2 format
 * packs several yes/no facts into an integer flags field, which is decoded into localized strings
 * and booleans. Getters return the parsed values, and the cleaning date is formatted lazily on
 * first request.
 */
package vrts.nbu.admin.icache;

import java.util.Date;

import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.DriveType;

/**
 * This Class represents a Drive Status of a host. Parses the vmoprcmd command result line and
 * populates data accordingly.
 */
public final class DriveStatusInfo extends BaseInfo implements FrameworkConstants, LocalizedConstants, VMConstants
{
    private String driveName_;
    private String driveIndex_;
    private String type_;
    private String control_;
    private String user_;
    private String label_;
    private String rvsn_;
    private String evsn_;
    private String ready_;
    private String writeEnabled_;
    private String requestID_;
    private String comment_;
    private String mhAssignHost_;

    /** Drive status flags bit field. */
    private int flags_;

    /** Scan host. */
    String scanHost_;

    /**
     * Set to true by init, so lines in the older format, which carry no flags, report local
     * control.
     */
    private boolean localControl_;

    /** Unix-style date for when the drive was cleaned. */
    private String unixDate_cleaningDate_;
    /**
     * Formatted cleaning date, built on the first getCleaningDate call; it is not set by init, so
     * null means it has not been computed yet.
     */
    private String cleaningDate_;

    private String robotType_;
    private String robotNumber_;

    private boolean multihosted_;
    
    private String controlHostname_;

    /**
     * Expected token counts passed to the tokenizer for each format.
     */
    private static final int NUM_VMOPRCMD31_TOKENS = 12;
    private static final int NUM_VMOPRCMD32_TOKENS = 16;
    
    public static final String INITIAL_VMOPRCMD31_TOKEN = "DRIVESTATUS";
    /**
     * This token begins with the older token, so a 3.2 line also starts with "DRIVESTATUS"; the
     * constructor must test for this longer token to tell the two formats apart.
     */
    public static final String INITIAL_VMOPRCMD32_TOKEN = "DRIVESTATUS3.2";
    
    /**
     * Constructor accepts the vmoprcmd command result line and parses it.<br>
     * Lines starting with the DRIVESTATUS3.2 token are parsed in the newer format,
     * all others in the older DRIVESTATUS format.
     *
     * @param vmhostname the host controlling the drive
     * @param vmoprcmd_result the result of the vmoprcmd command on a particular host
     */
    public DriveStatusInfo(String vmhostname, String vmoprcmd_result)
    {
        super();

        init();
        controlHostname_ = vmhostname;
        
        // A blank line leaves every field at its init default, with only the control host set.
        if(Util.isBlank(vmoprcmd_result))
        {
            errorPrint("<CONSTRUCTOR>(vmoprcmd_output): " + "ERROR - blank vmoprcmd_output str");
            return;
        }

        // Every line that does not start with the 3.2 token goes to the older parser, which logs
        // an error unless its first token is exactly "DRIVESTATUS".
        if(vmoprcmd_result.startsWith(INITIAL_VMOPRCMD32_TOKEN))
            parse32Format(vmoprcmd_result);
        else
            parse31Format(vmoprcmd_result);
    }
    
    /**
     * Indicates whether some other Object is "equal to" this one.
     *
     * @param   obj     the reference object with which to compare.
     * @return <code>true</code> if this object is the same as the obj argument; <code>false</code>
     *           otherwise.   
     */
    public boolean equals(Object obj)
    {
        if(this == obj) 
            return true;

        // An instanceof check, so null and objects of other types give false before the cast.
        if(!(obj instanceof DriveStatusInfo)) return false;

        return equals((DriveStatusInfo)obj);
    }
    
    /**
     * This is a more convenient equals method.
     * @see DriveStatusInfo#equals(Object);
     */
    public boolean equals(DriveStatusInfo dssInfo)
    {
        if(this == dssInfo) return true;
        if(dssInfo == null) return false;
        
        try{
            // A match needs the same drive name, compared case-sensitively, and the same control
            // host, compared ignoring case.
            return(this.getDriveName().equals(dssInfo.getDriveName()) &&
                   controlHostname_.equalsIgnoreCase(dssInfo.getControlHostname()));
        }
        catch(NullPointerException ne)
        {
            ne.printStackTrace(Debug.out);
            // A null field on either side, such as a missing drive name, makes the objects unequal
            // instead of throwing.
            return false;
        }
    }
    
    public String getControlHostname()
    {
        return controlHostname_;
    }
    
    /**
     * Parse the DRIVESTATUS line format.
     */
    private void parse31Format(String vmoprcmd_result)
    {
        String tokens[] = BaseInfo.tokenize(vmoprcmd_result, NUM_VMOPRCMD31_TOKENS);

        // On a null token array every field keeps its init default.
        if(tokens == null)
        {
            errorPrint("parse31Format(): vmquery_output arg does not " + "tokenize; WARNING - fields not initialized.  String: " +
                       vmoprcmd_result);
            return;
        }

        try
        {
            if(tokens[0].equals(INITIAL_VMOPRCMD31_TOKEN))
            {
                driveIndex_       = tokens[1];
                // The older format has no separate drive name, so the index also serves as the
                // name.
                driveName_        = driveIndex_;
                type_             = tokens[2];
                control_          = parseControl(tokens[3]);
                user_             = nullToNull(tokens[4]);
                label_            = tokens[5];
                rvsn_             = nullToNull(tokens[6]);
                evsn_             = nullToNull(tokens[7]);
                ready_            = nullToNull(tokens[8]);
                writeEnabled_     = tokens[9];
                requestID_        = tokens[10];
                comment_          = nullToNull(tokens[11]);
            }
            else
            {
                errorPrint("parse31Format(): ERROR - vmoprcmd_output does" +
                           " not begin with the expected initial token `" + INITIAL_VMOPRCMD31_TOKEN + "\'");
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // Tokens read before the missing position stay assigned, and later fields keep their
            // defaults.
            errorPrint("parse31Format(): ERROR - vmoprcmd_output does " + "not have expected number of tokens.  #tokens=" + tokens.length +
                       " #expected=" + NUM_VMOPRCMD31_TOKENS + " vmoprcmd_output=" + vmoprcmd_result);
        }
    }
    
    /**
     * Parse the DRIVESTATUS3.2 line format.
     */
    private void parse32Format(String vmoprcmd_result)
    {
        String tokens[] = BaseInfo.tokenize(vmoprcmd_result, NUM_VMOPRCMD32_TOKENS);

        if(tokens == null)
        {
            errorPrint("parse32Format(): vmquery_output arg does not " + "tokenize; WARNING - fields not initialized.  String: " +
                       vmoprcmd_result);
            return;
        }

        try
        {
            if(tokens[0].equals(INITIAL_VMOPRCMD32_TOKEN))
            {
                driveIndex_       = tokens[1];
                type_             = tokens[2];
                control_          = parseControl(tokens[3]);
                user_             = dashToEmptyString(nullToNull(tokens[4]));
                
                // The flags are parsed before the fields that depend on them. Bit 2 means ready, 4
                // unlabelled, 8 write-enabled, 128 multihosted and 256 local control, as listed in
                // flagsToString.
                flags_            = parseInt(tokens[10], 0);
                // 2 = drive ready, 4 = unlabelled
                label_            = getBoolean(flags_, 2) ?
                                        (getBoolean(flags_, 4) ? vrts.LocalizedConstants.LB_No : vrts.LocalizedConstants.LB_Yes) : "-";
                // The token order differs from the field order: token 5 is the recorded volume
                // serial, and token 10, the flags, was read above.
                rvsn_             = dashToEmptyString(nullToNull(tokens[5]));
                evsn_             = dashToEmptyString(nullToNull(tokens[6]));
                requestID_        = dashToEmptyString(tokens[7]);     
                robotType_        = dashToEmptyString(tokens[8]);
                robotNumber_      = dashToEmptyString(tokens[9]);
                // Unlike the label and write-enabled fields, ready is always Yes or No, never "-".
                ready_            = getYesNo(flags_, 2);
                multihosted_      = getBoolean(flags_, 128);
                // 8 = write enabled
                writeEnabled_     = getBoolean(flags_, 2) ?
                                        (getBoolean(flags_, 8) ? vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No) : "-";
                localControl_     = getBoolean(flags_, 256);
                driveName_        = tokens[11];
                mhAssignHost_        = dashToEmptyString(tokens[12]);
                scanHost_         = dashToEmptyString(tokens[13]);
                unixDate_cleaningDate_     = tokens[14];
                comment_          = nullToNull(tokens[15]);
            }
            else
            {
                errorPrint("parse32Format(): ERROR - vmoprcmd_output does" +
                           " not begin with the expected initial token `" + INITIAL_VMOPRCMD32_TOKEN + "\'");
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            errorPrint("parse32Format(): ERROR - vmoprcmd_output does " + "not have expected number of tokens.  #tokens=" + tokens.length +
                       " #expected=" + NUM_VMOPRCMD32_TOKENS + " vmoprcmd_output=" + vmoprcmd_result);
        }
    }

    private String getYesNo(int flags, int mask)
    {
        return getBoolean(flags, mask) ? vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No;
    }

    /**
     * True only when every bit in the mask is set in the flags.
     */
    private boolean getBoolean(int flags, int mask)
    {
        // For example, flags 130 with mask 128 give true, and flags 2 with mask 128 give false.
        return (flags & mask) == mask;
    }

    /**
     * Maps the control code to localized text. An exact match such as "AVR" or "DOWN" is checked
     * first, then the "DOWN-" and "PEND-" prefixes, whose suffix is passed as the robot type, so
     * "DOWN-TLD" formats with "TLD". Any other code is returned unchanged, and null returns an
     * empty string.
     */
    private String parseControl(String control)
    {
        if(control == null) return "";

        if(control.equals("DOWN"))
            return LocalizedConstants.ST_DOWN;
        else if(control.equals("AVR"))
            return LocalizedConstants.ST_AVR;
        else if(control.equals("OPR"))
            return LocalizedConstants.ST_OPR;
        else if(control.equals("PEND"))
            return LocalizedConstants.ST_PEND;
        else if(control.startsWith("DOWN-"))
        {
            try
            {
                String robotType = control.substring("DOWN-".length());
                if(robotType != null)
                    return Util.format(LocalizedConstants.FMT_DOWN_robottypeArg, robotType);
            }
            catch (Exception e)
            {
                e.printStackTrace(Debug.out);
            }
        }
        else if(control.startsWith("PEND-"))
        {
            try
            {
                String robotType = control.substring("PEND-".length());
                if(robotType != null)
                    return Util.format(LocalizedConstants.FMT_PEND_robottypeArg, robotType);
            }
            catch (Exception e)
            {
                e.printStackTrace(Debug.out);
            }
        }
        // Also reached when formatting a prefixed code throws, so the raw code is shown instead.
        return control;
    }

    public int getDriveIndex()
    {
        try
        {
            // In the older format this is the first token after "DRIVESTATUS"; before a successful
            // parse it is "", which fails here.
            return Integer.parseInt(driveIndex_);
        }
        catch (NumberFormatException pe)
        {
            pe.printStackTrace(Debug.out);
            errorPrint("getDriveIndex(): ERROR: - non-integer drive index: " + driveIndex_);
        }

        // -1 marks an index that is blank or not numeric.
        return -1;
    }

    public String getDriveName()
    {
        return driveName_;
    }

    public String getDriveType()
    {
        return type_;
    }

    public String getControl()
    {
        return control_;
    }

    public String getUser()
    {
        return user_;
    }

    public String getLabel()
    {
        return label_;
    }

    public String getRvsn()
    {
        return rvsn_;
    }

    public String getEvsn()
    {
        return evsn_;
    }

    public String getReady()
    {
        return ready_;
    }

    public String getWriteEnabled()
    {
        return writeEnabled_;
    }

    public String getRequestID()
    {
        return requestID_;
    }

    public String getComment()
    {
        return comment_;
    }

    public String getMHAssignHost()
    {
        return mhAssignHost_;
    }

    public boolean isOptical()
    {
        return DriveType.isOptical(type_);
    }

    public String getScanHost()
    {
        return scanHost_;
    }

    public String getCleaningDate()
    {
        // Computed once; an empty result is also cached, because it is not null.
        if(cleaningDate_ == null)
            cleaningDate_ = parseDate(unixDate_cleaningDate_);
        return cleaningDate_;
    }

    /** Produce a human-readable date or datetime from a unix-type datetime.
     *
     * @param unix_date      unix-style date (seconds since 1/1/70)
     * @return a human-readable date string
     */
    private String parseDate(String unix_date)
    {
        if(Util.isBlank(unix_date)) return "";

        try
        {
            // Seconds are converted to milliseconds for Date; for example, "86400" becomes
            // 86400000, one day after the epoch.
            long time = Long.parseLong(unix_date) * 1000;

            // A zero time means no cleaning date and gives an empty string rather than the epoch.
            if(time == 0L) return "";

            return ResourceTranslator.formatDateTime(new Date(time));

        }
        catch (NumberFormatException nfe)
        {
            debugPrint("parseDate(" + unix_date + "): ERROR - " + "unable to extract date/time from unix cleaning date.");

            // A value that is not numeric gives the same empty result as a blank one.
            return "";
        }
    }

    private void init()
    {
        super.debugHeader_ = "DriveStatusInfo-> ";

        driveName_              = "";
        driveIndex_             = "";
        type_                   = "";
        control_                = "";
        user_                   = "";
        label_                  = "";
        rvsn_                   = "";
        evsn_                   = "";
        ready_                  = "";
        writeEnabled_           = "";
        requestID_              = "";
        comment_                = "";

        multihosted_            = false;
        localControl_           = true;

        robotType_              = "";
        robotNumber_            = "";

        flags_                  = 0;
        unixDate_cleaningDate_  = "";
        scanHost_               = "";
        mhAssignHost_           = "";
        controlHostname_        = "";
    }

    /**
     * Return what should be displayed to a user as a drive name. <br>
     * Prevents having to specifically check for one vs. the other at the
     * client.
     * @return the device-like name if avail. otherwise, a generic name.
     */
    public String getDisplayName()
    {
        // Falls back to index and type when no drive name was parsed; for example, index "3" and
        // type "hcart" give "3-hcart".
        return Util.isBlank(driveName_) ? (driveIndex_ + "-" + type_) : driveName_;
    }

    public boolean isMultihosted()
    {
        return multihosted_;
    }

    public String getRobotNumber()
    {
        return robotNumber_;
    }

    public String getRobotType()
    {
        return robotType_;
    }

    public boolean isLocalControl()
    {
        return localControl_;
    }
    
    /**
     * Lists the flags as a decimal number, as binary, and as one Yes or No line for each of the
     * fourteen known bits, from 1 up to 8192.
     */
    public String flagsToString()
    {
        StringBuffer sb = new StringBuffer(300);
        sb.append(Integer.toString(flags_));
        sb.append("  ");
        sb.append(Integer.toBinaryString(flags_));
        sb.append("\n\t ASSIGNED: ");
        sb.append(getYesNo(flags_, 1));
        sb.append("\n\t DRIVE_READY: ");
        sb.append(getYesNo(flags_, 2));
        sb.append("\n\t UNLABELLED: ");
        sb.append(getYesNo(flags_, 4));
        sb.append("\n\t WRITEENABLED: ");
        sb.append(getYesNo(flags_, 8));
        sb.append("\n\t ROBOTIC_DRIVE: ");
        sb.append(getYesNo(flags_, 16));
        sb.append("\n\t SKIP_SCAN_CYCLE: ");
        sb.append(getYesNo(flags_, 32));
        sb.append("\n\t SCAN_ACTIVE: ");
        sb.append(getYesNo(flags_, 64));
        sb.append("\n\t MULTIHOST_DRIVE: ");
        sb.append(getYesNo(flags_, 128));
        sb.append("\n\t LOCAL_CONTROL: ");
        sb.append(getYesNo(flags_, 256));
        sb.append("\n\t TAPE_ALERT_DISABLED: ");
        sb.append(getYesNo(flags_, 512));
        sb.append("\n\t WAITING_FOR_UNLOAD: ");
        sb.append(getYesNo(flags_, 1024));
        sb.append("\n\t DA_RESERVED: ");
        sb.append(getYesNo(flags_, 2048));
        sb.append("\n\t DA_RSVD_FOR_THIS_HOST: ");
        sb.append(getYesNo(flags_, 4096));
        sb.append("\n\t LAST_DA_CALL_FAILED: ");
        sb.append(getYesNo(flags_, 8192));
        
        return sb.toString();
    }

    /**
     * @return human-readable string of this drive status.
     */
    public String toString()
    {
        return toString(false);
    }

    /**
     * Return useful debugging information in a formatted line.
     */
    public String toString(boolean show_long)
    {
        StringBuffer sb = new StringBuffer(200);

        // The long form lists every parsed field on its own line; the short form gives only the
        // identifying fields and the control state.
        if(show_long)
        {
            sb.append("  DriveIndex=");
            sb.append(driveIndex_);
            sb.append("\n   DriveName=");
            sb.append(driveName_);
            sb.append("\n   ControlHostname=");
            sb.append(controlHostname_);
            sb.append("\n   Type=");
            sb.append(type_);
            sb.append("\n   Control=");
            sb.append(control_);
            sb.append("\n   User=");
            sb.append(user_);
            sb.append("\n   Label=");
            sb.append(label_);
            sb.append("\n   RVSN=");
            sb.append(rvsn_);
            sb.append("\n   EVSN=");
            sb.append(evsn_);
            sb.append("\n   Ready=");
            sb.append(ready_);
            sb.append("\n   WrEnb=");
            sb.append(writeEnabled_);
            sb.append("\n   ReqID=");
            sb.append(requestID_);
            sb.append("\n   flags=");
            sb.append(Integer.toString(flags_));
            sb.append("\n   Robot#=");
            sb.append(robotNumber_);
            sb.append("\n   RobotType=");
            sb.append(robotType_);
            sb.append("\n   LocalControl=");
            sb.append(localControl_);
            sb.append("\n   ScanHost=");
            sb.append(scanHost_);
            sb.append("\n   MHAssignHost=");
            sb.append(mhAssignHost_);
            sb.append("\n   Comment=");
            sb.append(comment_);
        }
        else    // !show_long
        {
            sb.append(" DriveIndex=");
            sb.append(driveIndex_);
            sb.append("   DriveName=");
            sb.append(driveName_);
            sb.append("   ControlHostname=");
            sb.append(controlHostname_);        
            sb.append("   Type=");
            sb.append(type_);
            sb.append("   Control=");
            sb.append(control_);
        }

        return sb.toString();
    }
}
