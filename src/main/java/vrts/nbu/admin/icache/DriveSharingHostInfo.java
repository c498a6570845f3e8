package vrts.nbu.admin.icache;

import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.SCSIInfo;
import vrts.nbu.admin.common.MediaManagerConstants;

/**
 * The purpose of this class is to encapsulate <b>individual</b> DriveSharingHost objects description in
 * the DriveShare vm.conf file (DASH lines) <b>only</b>.
 */
public class DriveSharingHostInfo extends BaseInfo implements MediaManagerConstants
{
 //#############################################################################################
 // INSTANCE FIELDS
 //#############################################################################################

    /**
     * A host that is involved in sharing a secondary drive with another application server.
     */
    private String hostName_;
    
    /** NetBackup internal string to uniquely identify a specific drive on a specific host. */
    private String drivePath_;
    
    /** Volume Header device name. */
    private String volumeHeaderDevice_;
    
    /** Host type; 99 means not yet known. */
    private int hostType_ = 99;
    
    private SCSIInfo scsiInfo;

 //#############################################################################################
 // CLASS FIELDS
 //#############################################################################################

    /** Initial tokens of vmdareq output lines. */
    public static final String INITIAL_VMDAREQ_TOKEN         = "DA_HOST";
    /**
     * DA_HOST is a prefix of DA_HOST_INFO, so a startsWith test on DA_HOST alone also matches info
     * lines.
     */
    public static final String INITIAL_VMDAREQ_INFO_TOKEN = "DA_HOST_INFO";

 //#############################################################################################
 // PUBLIC METHODS
 //#############################################################################################

    /**
     * Constructor takes an unparsed drive availability query result line.
     *
     * @param vmdaOutputLine one drive availability query line.
     */
    public DriveSharingHostInfo(String vmdaOutputLine)
    {
        // init() runs before the blank check, so a blank line still yields empty strings, not
        // nulls.
        init();

        if(Util.isBlank(vmdaOutputLine)) return;

        // Tokenize.
        String tokens[] = BaseInfo.tokenize(vmdaOutputLine);
        // Only the host in the second token is kept; the drive path and volume header stay empty.
        // A one-token line leaves the host empty.
        if((2<=tokens.length) && (tokens[1] != null))
        {
            hostName_ = tokens[1];
        }
    }

    /**
     * Constructor accepts individual arguments and does basic null parameter tolerance and
     * fixing.
     *
     * @param hostname name of a host with which the drivePath_ argument is associated
     * @param drivePath secondary drive internal NetBackup identifier on the <b>hostName_</b> host
     */
    public DriveSharingHostInfo(String hostname, String drivePath)
    {
        hostName_ = Util.nullToEmptyString(hostname);
        drivePath_ = Util.nullToEmptyString(drivePath);
        volumeHeaderDevice_ = "";
        // The host type stays unknown until getHostType() first asks for it.
        hostType_ = 99;
        scsiInfo = null;
    }
    
    /**
     * Constructor accepts individual arguments and does basic null parameter tolerance and
     * fixing.
     *
     * @param hostname name of a host with which the drivePath_ argument is associated
     * @param drivePath secondary drive internal NetBackup identifier on the <b>hostName_</b> host
     * @param volumeHeaderDevice NetBackup drive configuration info
     */
    public DriveSharingHostInfo(String hostname, String drivePath, String volumeHeaderDevice)
    {
        hostName_ = Util.nullToEmptyString(hostname);
        drivePath_ = Util.nullToEmptyString(drivePath);
        volumeHeaderDevice_ = Util.nullToEmptyString(volumeHeaderDevice);
        hostType_ = 99;
        scsiInfo = null;
    }

    /**
     * Copy constructor.
     *
     * @param original
     */
    public DriveSharingHostInfo(DriveSharingHostInfo original)
    {
        // A null original is reported and yields the same empty state as init().
        if(original == null)
        {
            errorPrint("CONSTRUCTOR(DriveSharingHostInfo): " + "ERROR - null arg.");
            init();
            return;
        }

        hostName_ = original.hostName_;
        drivePath_ = original.drivePath_;
        volumeHeaderDevice_ = original.volumeHeaderDevice_;
        hostType_  = original.hostType_;
        // The SCSIInfo object is shared with the original, not copied, so changes to it show in
        // both.
        scsiInfo = original.getSCSIInfo();
    }

    private void init()
    {
        hostName_ = "";
        drivePath_ = "";
        volumeHeaderDevice_ = "";
        hostType_  = 99;
        scsiInfo = null;
    }
    
    public void setSCSIInfo(SCSIInfo info)
    {
        scsiInfo = info;
    }
    
    public SCSIInfo getSCSIInfo()
    {
        return scsiInfo;
    }
    
    /**
     * @see Object#hashCode;
     */
    public int hashCode()
    {
        // Hashes the same host-plus-path concatenation that equals(DriveSharingHostInfo) compares,
        // so objects that compare equal hash alike.
        return (new String(hostName_ +  drivePath_)).hashCode();
    }
    
    /** Compares host name and drive path with those of another DriveSharingHostInfo. */
    public boolean equals(DriveSharingHostInfo dsh_info)
    {
        if(dsh_info == null) return false;
        return (hostName_ +  drivePath_).equals(
                dsh_info.getHostname() +  dsh_info.getDrivePath());
    }
        
    /**
     * Checks whether the other DriveSharingHostInfo refers to the same host.
     */
    public boolean isSameHost(DriveSharingHostInfo dsh_info)
    {
        if(dsh_info == null) return false;
        // Identical names match without consulting HostnameValidator; names that differ as strings
        // are left to it to decide.
        return (hostName_.equals(dsh_info.getHostname()) || 
                HostnameValidator.isSameHost(hostName_, dsh_info.getHostname()));
    }

    /**
     * Encapsulations a device name for a particular host and for a particular device code.
     *
     * @param dtype the type of the drive
     *
     * @return String parsed device name for this host and driveType.
     */
    public String getDevconfigString(DriveType dtype)
    {
        StringBuffer sb = new StringBuffer(100);

        // With no drive path there are no device flags at all, not even -altname.
        if(Util.isBlank(drivePath_))
        {
            return "";
        }

        // Without a drive type there is no way to choose -name or to add -vhname, so only -altname
        // is written.
        if(dtype == null)
        {
            errorPrint("getDevconfigString(): WARNING - " + "null DriveType argument.");

            // fall back to the -altname flag.
            sb.append(" -altname ");
            sb.append(drivePath_);

            return sb.toString();
        }

        // use the -name flag for optical drives.
        sb.append(dtype.isOptical()? " -name ": " -altname ");
        sb.append(drivePath_);

        // Add Volume Header drive name for systems that use it?
        if( dtype.hasVHDriveName(getHostType()) &&
            !Util.isBlank(volumeHeaderDevice_))
        {
            sb.append(" -vhname ");
            sb.append(volumeHeaderDevice_);
        }

        return sb.toString();
    }

    /**
     * Method if for lazy-initialization of hostType_ field. If the host type has not been set yet,
     * then it will retrieve it through OVMedia.
     *
     * @return integer NBU-encoded host type (ala MediaManagerConstants).
     */
    public int getHostType()
    {
        // 99 marks the type as unknown. A failed lookup leaves 99, so the next call tries again.
        if(hostType_ == 99)
        {
            // get the host type of this host.
            try
            {
                hostType_ = OVMedia.getHostType(hostName_);
            }
            catch (EmptyCacheException ece)
            {
                debugPrint("getHostType() - ERROR - " + "Unable to retrieve host type...returning UNKNOWN_HOST.");
                hostType_  = 99;
            }
        }

        return hostType_;
    }

    /** @return hostname of this sharing destination. */
    public String getHostname()
    {
        return hostName_;
    }

    /** @return secondary drive NetBackup device path string. */
    public String getDrivePath()
    {
        return drivePath_;
    }

    /** @return Volume Header device for shared drive under some operating systems. */
    public String getVolumeHeaderDevice()
    {
        return volumeHeaderDevice_;
    }

    /** Set the secondary drive NetBackup device path string. */
    public void setDrivePath(String newPath)
    {
        drivePath_ = Util.nullToEmptyString(newPath);
    }

    /** Set the volume header device name. */
    public void setVolumeHeaderDevice(String vhDevName)
    {
        volumeHeaderDevice_ = Util.nullToEmptyString(vhDevName);
    }


    /** Convert this DriveSharingHostInfo into a human-readable debugging string. */
    public String toString()
    {
        StringBuffer sb = new StringBuffer("DriveSharingHostInfo[host=");
        sb.append(hostName_);
        sb.append("; DrivePath=");
        sb.append(drivePath_);

        // The volume header part appears only when one is set.
        sb.append(Util.isBlank(volumeHeaderDevice_) ?
                    "]" : "; VolHdrDevice="+volumeHeaderDevice_+"]");
        return sb.toString();
    }

}
