/*
 * Holds what is known about one host: connection status, host type, release, database hosts, and
 * the robots and drives found on it. Callers fill it through the setters and add methods and read
 * it back later, with status starting at -51 (unconnected) until set. Drives are kept in separate
 * standalone and all-drives lists, and every array getter returns a new array, zero-length when
 * its list is empty. Setters are synchronized but getters are not, and equals compares host
 * identity through HostnameValidator rather than contents.
 */
package vrts.nbu.admin.icache;

import java.util.Vector;

import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.DeviceManagerConstants;
import vrts.nbu.admin.common.MediaManagerConstants;

public class HostInfo extends BaseInfo
                      implements LocalizedConstants,
                                 MediaManagerConstants,
                                 DeviceManagerConstants
{

    private String  hostname_;
    private int     hostType_;
    private String  mmReleaseVersion_;
    private int	    mmReleaseVersionNumber_;
    private String  volumeDBHost_ = null;
    private String  globalDBHost_ = null;

    /**
     * getStatusString names 0, -51, 7, 37 and 70; any other code is shown as a formatted error
     * carrying the number.
     */
    private int     status_;
    boolean infoComplete_ = false;

    // Whether this host is a volume database host.
    boolean isVolumeDatabaseHost_ = false;

    private Vector  robotInfoVector_;
    private Vector  standaloneDriveInfoVector_;
    /**
     * addStandaloneDrive and addDrive fill separate lists, so a standalone drive appears here only
     * if it is also passed to addDrive.
     */
    private Vector  allDriveInfoVector_;    // robot and standalone drives


    public HostInfo(String hostname)
    {
        super();
        init();
        hostname_ = hostname;
    }   // HostInfo(String)


    public String  getDisplayName()
    {
        return getHostname();
    }

    public String  getHostname()
    {
        return hostname_;
    }

    public synchronized void setStatus(int status)
    {
        status_ = status;
    }

    public int getStatus()
    {
        return status_;
    }

    public String getStatusString()
    {
        String statusString;

        switch(status_)
        {
            case 0:
                statusString = MMLocalizedConstants.LB_Connected;
            break;

            case -51:
                statusString = MMLocalizedConstants.LB_Unconnected;
            break;

            case 7:
                statusString = MMLocalizedConstants.LB_MM_device_daemon_is_inactive;
            break;

            case 37:
                statusString = MMLocalizedConstants.LB_Not_authorized;
            break;

            case 70:
                statusString = MMLocalizedConstants.LB_Cannot_connect;
            break;

            default:
                // Example: status 12 is not listed, so FMT_Unable_to_retrieve_data_errorcodeArg is
                // filled with "12".
                statusString = 
                    Util.format(FMT_Unable_to_retrieve_data_errorcodeArg,
                        Integer.toString(status_));

            break;
        }

        return statusString;
    }   // getStatusString()


    public synchronized void setInfoComplete(boolean flag)
    {
        infoComplete_ = flag;
    }

    // So we can tell if the info for this host is incomplete.
    public boolean isInfoComplete()
    {
        return infoComplete_;
    }

    public synchronized void setVolumeDatabaseHost(boolean flag)
    {
        isVolumeDatabaseHost_ = flag;
    }

    public boolean isVolumeDatabaseHost()
    {
        return isVolumeDatabaseHost_;
    }


    public synchronized void setHostType(int type)
    {
        hostType_ = type;
    }

    public int getHostType()
    {
        return hostType_;
    }

    public synchronized void setMMReleaseVersion(String release)
    {
        mmReleaseVersion_ = release;
    }

    public String getMMReleaseVersion()
    {
        return mmReleaseVersion_;
    }

    public synchronized void setMMReleaseVersionNumber(String number)
    {
	    // Null or non-numeric input is caught and stores 0: "650000" gives 650000, "6.5" gives 0.
	    try		
	    {
            mmReleaseVersionNumber_ = (new Integer(number)).intValue();
	    }	// try
	    catch(Exception e)		
	    {
            mmReleaseVersionNumber_ = (new Integer("0")).intValue();
	    }	// catch
    }

    public int getMMReleaseVersionNumber()
    {
        return mmReleaseVersionNumber_;
    }


    public void setVolDBHost(String hostName)
    {
        volumeDBHost_ = hostName;
    }

    public String getVolDBHost ()
    {
        return volumeDBHost_;
    }

    protected void setGlobalDatabaseHost (String hostName)
    {
        globalDBHost_ = hostName;
    }

    public String getGlobalDatabaseHost ()
    {
        return globalDBHost_;
    }

    public void addStandaloneDrive(DriveInfo standaloneDriveInfo)
    {
        standaloneDriveInfoVector_.addElement(standaloneDriveInfo);
    }

    public void addDrive(DriveInfo driveInfo)
    {
        allDriveInfoVector_.addElement(driveInfo);
    }

    public void addRobot(RobotInfo robotInfo)
    {
        robotInfoVector_.addElement(robotInfo);
    }  // addRobot(RobotInfo)


    public DriveInfo[] getStandaloneDriveInfo()
    {
        if (standaloneDriveInfoVector_.size() < 1)
        {
            return new DriveInfo[0];
        }

        DriveInfo[] driveArray =
            new DriveInfo[standaloneDriveInfoVector_.size()];

        standaloneDriveInfoVector_.copyInto(driveArray);

        return driveArray;
    }

    public DriveInfo[] getAllDriveInfo()
    {
        if (allDriveInfoVector_.size() < 1)
        {
            return new DriveInfo[0];
        }

        DriveInfo[] driveArray =
            new DriveInfo[allDriveInfoVector_.size()];

        allDriveInfoVector_.copyInto(driveArray);

        return driveArray;
    }


    /**
     * Scans only the all-drives list, wrapping each drive whose isMultihosted() is true in a new
     * MultihostedDriveInfo. Drives added only through addStandaloneDrive are not seen.
     */
    public MultihostedDriveInfo[] getMultihostedDriveInfo()
    {
        int driveCount = allDriveInfoVector_.size();

        Vector<MultihostedDriveInfo> storeForLater = 
            new Vector<MultihostedDriveInfo>();

        for (int index = 0; index < driveCount; index++)
        {
        
            if ( (((DriveInfo)allDriveInfoVector_.elementAt(index)).isMultihosted())) 
                 storeForLater.addElement(
                 new MultihostedDriveInfo(
                     ((DriveInfo)allDriveInfoVector_.elementAt(index))));
        }
        if (storeForLater.size() < 1)
        {
            return new MultihostedDriveInfo[0];
        }
        else
        {
            MultihostedDriveInfo[] retmult;
            retmult = new MultihostedDriveInfo[storeForLater.size()];
            storeForLater.copyInto(retmult);
            return retmult;
        }
    }  // getMultihostedDriveInfo()


    public RobotInfo[] getRobotInfo()
    {
        if (robotInfoVector_.size() < 1)
        {
            return new RobotInfo[0];
        }

        RobotInfo[] robotArray = new RobotInfo[robotInfoVector_.size()];

        robotInfoVector_.copyInto(robotArray);

        return robotArray;
    }   // getRobotInfo()


    /**
     * Linear search comparing robotNumber with each robot's getRobotNumberString(), returning the
     * first match or null for an empty list or no match. Each stored robot must also be a
     * GlobalDeviceInfo for the cast to succeed.
     */
    public RobotInfo getRobotInfo(String robotNumber)
    {
        RobotInfo robotInfo = null;

        if (robotInfoVector_.size() < 1)
        {
            return null;
        }

        int numRobots = robotInfoVector_.size();
        for (int index = 0; index < numRobots; index++)
        {
            robotInfo = (RobotInfo) robotInfoVector_.elementAt(index);
            if (robotNumber.equals(
                 ((GlobalDeviceInfo)robotInfo).getRobotNumberString()))
            {
                return robotInfo;
            }
        }

        // Arriving here means we didn't find a robot matching the
        // robot number passed in.
        return null;
    }   // getRobotInfo(String)


    /**
     * The argument must be a HostInfo or the cast throws ClassCastException. Equal means
     * HostnameValidator.isSameHost accepts both hostnames, whatever the other fields hold.
     */
    public boolean equals(BaseInfo otherbase)
    {
    	HostInfo otherhost = (HostInfo)otherbase;
        return HostnameValidator.isSameHost(hostname_, otherhost.getHostname());
    }




    /**
     * Runs after the field initializers, so globalDBHost_ ends as "" rather than null; the
     * constructor then replaces the null hostname set here.
     */
    private void init()
    {
        hostname_ = null;
        volumeDBHost_ = null;
        globalDBHost_ = "";

        robotInfoVector_ = new Vector<RobotInfo>(10);
        standaloneDriveInfoVector_ = new Vector<DriveInfo>(10);
        allDriveInfoVector_ = new Vector<DriveInfo>(10);
        status_ = -51;  // Unconnected

        super.debugHeader_ = "HostInfo";
    }

}   // class vrts.nbu.admin.icache.HostInfo
