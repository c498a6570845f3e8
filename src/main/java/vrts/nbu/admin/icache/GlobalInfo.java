/*
 * Builds an in-memory model of robots, drives and hosts from the device listing lines passed to
 * initialize, then answers lookups against that model. parseOutput tokenizes each line and
 * collects a sorted host list without duplicates. It groups robots by robot number and drives by
 * device name, making the first entry of each group its primary. It then creates one HostInfo per
 * host and cross-links drives, robots and hosts. Getters either return the primary arrays directly
 * (the condensed forms) or flatten each primary with its grouped entries, and host matching tries
 * a case-insensitive exact compare before HostnameValidator.isSameHost.
 */
package vrts.nbu.admin.icache;

import java.util.Vector;

import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.BaseInfo;

public class GlobalInfo extends BaseInfo implements LocalizedConstants {
    /**
     * Sorted hostnames seen in the device lines, without the master server; null until initialize
     * runs, because init clears it.
     */
    private String[] hostnames_;
    /**
     * The same list as hostnames_, plus the master server when no entry matched it; one HostInfo
     * is built per entry.
     */
    private String[] hostnamesMS_;
    private HostInfo[] hostInfo_;
    /**
     * Primary robots only, one per distinct robot number; other robots with that number hang off
     * each primary's robot info list.
     */
    private RobotInfo[] robotInfo_;
    private DriveInfo[] standaloneDriveInfo_;
    /**
     * Primary drives, one per distinct device name, robotic and standalone alike;
     * standaloneDriveInfo_ holds the non-robotic subset.
     */
    private DriveInfo[] allDriveInfo_;
    private String globalDatabaseHost_;
    private String masterServerName_;
    private final String INITIAL_VMGLOB_TOKEN = "VMGLOB3.4";
    private final String VMGLOB_ROBOT_TOKEN = "robot";
    private final String VMGLOB_DRIVE_TOKEN = "drive";
    /**
     * Indexes into a tokenized line; they agree with the literal indexes parseOutput reads: type
     * 1, name 2, hostnames 4 and 5, robot number 6.
     */
    private final int TOKEN_DEVICE_TYPE = 1;
    private final int TOKEN_DEVICE_NAME = 2;
    private final int TOKEN_HOSTNAME = 4;
    private final int TOKEN_VMDB_HOSTNAME = 5;
    private final int TOKEN_ROBOT_NUMBER = 6;

    /**
     * Starts in the empty state from init, so the array getters return empty arrays and
     * getHostnames returns null until initialize is called.
     */
    public GlobalInfo() {
        init();
    }

    /**
     * Resets all parsed state and rebuilds it; a null array leaves the empty arrays from init in
     * place and only logs an error. Holding the object lock for the whole rebuild keeps the
     * synchronized getters from reading a partly built model.
     */
    public synchronized void initialize(String[] vmglobOutput) {
        init();
        if (vmglobOutput == null) {
            errorPrint("CONSTRUCTOR ERROR - null or empty input info");
        } else {
            parseOutput(vmglobOutput);
        }
    }

    /**
     * Runs in three stages that must stay in this order: collect hosts and group devices line by
     * line, build HostInfo objects from the final host list, then link drives and robots to hosts,
     * since getHostInfo only finds hosts once hostInfo_ is filled. masterServerName_ must be set
     * through setMasterServerName beforehand.
     */
    private void parseOutput(String[] vmglobOutput) {
        Vector vxrobots = new Vector(10);
        Vector vstandaloneDrives = new Vector(10);
        Vector vdrives = new Vector(10);
        Vector vhostnames = new Vector(10);
        RobotInfo robotInfo = null;
        DriveInfo drive = null;
        init();
        for (int i = 0; i < vmglobOutput.length; i++) {
            // Field 1 is the device type, 2 the device name, 4 and 5 hostnames, 6 the robot
            // number, and 10 a numeric field tested for bit 8192 below.
            String[] device_tokens = BaseInfo.tokenize(vmglobOutput[i]);
            String vmglobHostname = null;
            // If this read fails, the line's hostname is treated as blank.
            try {
                vmglobHostname = BaseInfo.dashToEmptyString(device_tokens[4]);
            } catch (Exception e) {
                debugPrint("The vmglob output is corrupted for line " + i + ".");
                vmglobHostname = "";
            }
            // Two passes keep the list free of duplicates: first a case-insensitive exact match,
            // then HostnameValidator.isSameHost, which can equate differently written names of one
            // host; only a name matching neither is inserted in sorted position.
            if (!Util.isBlank(vmglobHostname)) {
                boolean found = false;
                int j = 0;
                while (true) {
                    if (j >= vhostnames.size()) {
                        break;
                    } else if (vmglobHostname.equalsIgnoreCase((String) vhostnames.elementAt(j))) {
                        found = true;
                        break;
                    } else {
                        j++;
                    }
                }
                int j2 = 0;
                while (true) {
                    if (found || j2 >= vhostnames.size()) {
                        break;
                    } else if (HostnameValidator.isSameHost(vmglobHostname, (String) vhostnames.elementAt(j2))) {
                        found = true;
                        break;
                    } else {
                        j2++;
                    }
                }
                if (!found) {
                    VectorSorter.addSortedElement(vhostnames, vmglobHostname, true, false);
                }
            }
            // The second hostname field joins the same list by the same two-pass test, so a host
            // that appears only there still gets a HostInfo.
            String vmdbHostname = BaseInfo.dashToEmptyString(device_tokens[5]);
            if (!Util.isBlank(vmdbHostname)) {
                boolean found2 = false;
                int j3 = 0;
                while (true) {
                    if (j3 >= vhostnames.size()) {
                        break;
                    } else if (vmdbHostname.equalsIgnoreCase((String) vhostnames.elementAt(j3))) {
                        found2 = true;
                        break;
                    } else {
                        j3++;
                    }
                }
                int j4 = 0;
                while (true) {
                    if (found2 || j4 >= vhostnames.size()) {
                        break;
                    } else if (HostnameValidator.isSameHost(vmdbHostname, (String) vhostnames.elementAt(j4))) {
                        found2 = true;
                        break;
                    } else {
                        j4++;
                    }
                }
                if (!found2) {
                    VectorSorter.addSortedElement(vhostnames, vmdbHostname, true, false);
                }
            }
            // Robot lines are grouped by robot number string: the first line for a number becomes
            // the primary in vxrobots, and later lines with that number are attached to it through
            // addRobotInfo. Example: lines for robot 0 on host A and then host B give one primary
            // (A) holding B.
            if (device_tokens[1].equals("robot")) {
                if (!Util.isBlank(vmglobHostname)) {
                    boolean found3 = false;
                    String robotNumberString = device_tokens[6];
                    int j5 = 0;
                    while (true) {
                        if (j5 >= vxrobots.size()) {
                            break;
                        }
                        robotInfo = (RobotInfo) vxrobots.elementAt(j5);
                        if (robotNumberString.equals(((GlobalDeviceInfo) robotInfo).getRobotNumberString())) {
                            found3 = true;
                            break;
                        }
                        j5++;
                    }
                    if (found3) {
                        // robotInfo still refers to the matched primary because the search loop
                        // broke on it.
                        robotInfo.addRobotInfo(new RobotInfo(device_tokens));
                    } else {
                        vxrobots.add(new RobotInfo(device_tokens));
                    }
                } else {
                    debugPrint("No hostname for robot.  Bad error.");
                }
            } else if (device_tokens[1].equals("drive")) {
                if (!Util.isBlank(vmglobHostname)) {
                    boolean found4 = false;
                    String deviceName = device_tokens[2];
                    int j6 = 0;
                    while (true) {
                        if (j6 >= vdrives.size()) {
                            break;
                        }
                        drive = (DriveInfo) vdrives.elementAt(j6);
                        if (deviceName.equals(((GlobalDeviceInfo) drive).getDeviceName())) {
                            found4 = true;
                            break;
                        }
                        j6++;
                    }
                    // Integer.decode accepts decimal, hex with a 0x or # prefix, and octal with a
                    // leading 0. A line whose value has the 8192 bit set becomes a
                    // MultihostedDriveInfo, otherwise a plain DriveInfo. Example: 0x2000 gives
                    // 8192 & 8192 > 0, so it is multihosted, while 4096 gives 0.
                    if ((Integer.decode(device_tokens[10]).intValue() & 8192) > 0) {
                        MultihostedDriveInfo md = new MultihostedDriveInfo(device_tokens);
                        if (found4) {
                            drive.addDriveInfo(md);
                        } else {
                            vdrives.add(md);
                        }
                    } else {
                        DriveInfo d = new DriveInfo(device_tokens);
                        if (found4) {
                            drive.addDriveInfo(d);
                        } else {
                            vdrives.add(d);
                        }
                    }
                } else {
                    debugPrint("No hostname for drive");
                }
            } else {
                debugPrint("Invalid output line...");
            }
        }
        // Empty vectors leave the zero-length arrays from init in place, so later loops over these
        // fields run zero times instead of meeting null.
        if (vxrobots.size() > 0) {
            this.robotInfo_ = new RobotInfo[vxrobots.size()];
            vxrobots.copyInto(this.robotInfo_);
        }
        if (vdrives.size() > 0) {
            this.allDriveInfo_ = new DriveInfo[vdrives.size()];
            vdrives.copyInto(this.allDriveInfo_);
        }
        // hostnames_ is copied before the master server is added, which gives getHostnames(false)
        // its list without it.
        this.hostnames_ = new String[vhostnames.size()];
        vhostnames.copyInto(this.hostnames_);
        // masterServerName_ is dereferenced here whenever the host list is non-empty, and init
        // leaves it untouched, so it has to be set before initialize.
        boolean found5 = false;
        int j7 = 0;
        while (true) {
            if (j7 >= vhostnames.size()) {
                break;
            } else if (this.masterServerName_.equalsIgnoreCase((String) vhostnames.elementAt(j7))) {
                found5 = true;
                break;
            } else {
                j7++;
            }
        }
        int j8 = 0;
        while (true) {
            if (found5 || j8 >= vhostnames.size()) {
                break;
            } else if (HostnameValidator.isSameHost(this.masterServerName_, (String) vhostnames.elementAt(j8))) {
                found5 = true;
                break;
            } else {
                j8++;
            }
        }
        if (!found5) {
            VectorSorter.addSortedElement(vhostnames, this.masterServerName_, true, false);
        }
        this.hostnamesMS_ = new String[vhostnames.size()];
        vhostnames.copyInto(this.hostnamesMS_);
        // Each host gets its HostInfo at the same index as in hostnamesMS_; getHostInfo, used by
        // every linking step below, searches only this array.
        this.hostInfo_ = new HostInfo[this.hostnamesMS_.length];
        for (int k = 0; k < this.hostnamesMS_.length; k++) {
            this.hostInfo_[k] = new HostInfo(this.hostnamesMS_[k]);
        }
        if (this.allDriveInfo_ != null) {
            for (int i2 = 0; i2 < this.allDriveInfo_.length; i2++) {
                DriveInfo d2 = this.allDriveInfo_[i2];
                // Robotic drives are joined to the primary robot with their robot number. The
                // inner loop's test repeats the outer match, so each robot grouped under that
                // primary also receives the drive.
                if (d2.isRobotic()) {
                    HostInfo hi = getHostInfo(((GlobalDeviceInfo) d2).getDeviceHostname());
                    if (hi != null) {
                        ((GlobalDeviceInfo) d2).setDeviceHostInfo(hi);
                    }
                    for (int k2 = 0; k2 < this.robotInfo_.length; k2++) {
                        if (((GlobalDeviceInfo) d2).getRobotNumberString().equals(((GlobalDeviceInfo) this.robotInfo_[k2]).getRobotNumberString())) {
                            this.robotInfo_[k2].addDrive(d2);
                            d2.setRobotInfo(this.robotInfo_[k2]);
                            RobotInfo robot = this.robotInfo_[k2];
                            RobotInfo[] ri = robot.getRobotInfoList();
                            for (int n = 0; n < ri.length; n++) {
                                if (((GlobalDeviceInfo) d2).getRobotNumberString().equals(((GlobalDeviceInfo) robot).getRobotNumberString())) {
                                    ri[n].addDrive(d2);
                                }
                            }
                            break;
                        }
                    }
                    // Grouped copies of a robotic drive get the primary robot with their number
                    // and their own host, which can differ from the primary drive's host.
                    DriveInfo[] di = d2.getDriveInfoList();
                    for (int m = 0; m < di.length; m++) {
                        int n2 = 0;
                        while (true) {
                            if (n2 < this.robotInfo_.length) {
                                if (((GlobalDeviceInfo) di[m]).getRobotNumberString().equals(((GlobalDeviceInfo) this.robotInfo_[n2]).getRobotNumberString())) {
                                    di[m].setRobotInfo(this.robotInfo_[n2]);
                                    break;
                                }
                                n2++;
                            } else {
                                break;
                            }
                        }
                        HostInfo hi2 = getHostInfo(((GlobalDeviceInfo) di[m]).getDeviceHostname());
                        if (hi2 != null) {
                            ((GlobalDeviceInfo) di[m]).setDeviceHostInfo(hi2);
                        }
                    }
                } else {
                    // Only the primary goes into the standalone list, but the primary and each
                    // grouped copy are registered as standalone on their own hosts.
                    vstandaloneDrives.add(d2);
                    HostInfo hi3 = getHostInfo(((GlobalDeviceInfo) d2).getDeviceHostname());
                    if (hi3 != null) {
                        hi3.addStandaloneDrive(d2);
                        ((GlobalDeviceInfo) d2).setDeviceHostInfo(hi3);
                    }
                    DriveInfo[] di2 = d2.getDriveInfoList();
                    for (int m2 = 0; m2 < di2.length; m2++) {
                        HostInfo hi4 = getHostInfo(((GlobalDeviceInfo) di2[m2]).getDeviceHostname());
                        if (hi4 != null) {
                            hi4.addStandaloneDrive(di2[m2]);
                            ((GlobalDeviceInfo) di2[m2]).setDeviceHostInfo(hi4);
                        }
                    }
                }
                // Robotic or not, the primary and each grouped copy are also added to their host's
                // full drive list; a hostname that resolves to no HostInfo is skipped without a
                // message.
                HostInfo hi5 = getHostInfo(((GlobalDeviceInfo) d2).getDeviceHostname());
                if (hi5 != null) {
                    hi5.addDrive(d2);
                }
                DriveInfo[] di3 = d2.getDriveInfoList();
                for (int m3 = 0; m3 < di3.length; m3++) {
                    HostInfo hi6 = getHostInfo(((GlobalDeviceInfo) di3[m3]).getDeviceHostname());
                    if (hi6 != null) {
                        hi6.addDrive(di3[m3]);
                    }
                }
            }
        }
        if (vstandaloneDrives.size() > 0) {
            this.standaloneDriveInfo_ = new DriveInfo[vstandaloneDrives.size()];
            vstandaloneDrives.copyInto(this.standaloneDriveInfo_);
        }
        // Robots are attached to hosts last; the primary and each grouped robot go to their own
        // host, so a robot reported by several hosts shows up under each of them.
        for (int k3 = 0; k3 < this.robotInfo_.length; k3++) {
            RobotInfo robot2 = this.robotInfo_[k3];
            HostInfo hi7 = getHostInfo(((GlobalDeviceInfo) robot2).getDeviceHostname());
            if (hi7 != null) {
                hi7.addRobot(robot2);
                ((GlobalDeviceInfo) robot2).setDeviceHostInfo(hi7);
            }
            RobotInfo[] ri2 = robot2.getRobotInfoList();
            for (int k4 = 0; k4 < ri2.length; k4++) {
                HostInfo hi8 = getHostInfo(((GlobalDeviceInfo) ri2[k4]).getDeviceHostname());
                if (hi8 != null) {
                    hi8.addRobot(ri2[k4]);
                    ((GlobalDeviceInfo) ri2[k4]).setDeviceHostInfo(hi8);
                }
            }
        }
    }

    /**
     * Flattens the groups into one array, each primary followed by its grouped robots; returns a
     * zero-length array rather than null when there are none.
     */
    public synchronized RobotInfo[] getRobotInfo() {
        Vector vrobotInfo = new Vector(10);
        RobotInfo[] robotInfo = null;
        for (int i = 0; i < this.robotInfo_.length; i++) {
            RobotInfo ri = this.robotInfo_[i];
            vrobotInfo.add(ri);
            RobotInfo[] vxri = ri.getRobotInfoList();
            for (int j = 0; j < vxri.length; j++) {
                vrobotInfo.add(vxri[j]);
            }
        }
        if (vrobotInfo.size() > 0) {
            robotInfo = new RobotInfo[vrobotInfo.size()];
            vrobotInfo.copyInto(robotInfo);
        } else {
            robotInfo = new RobotInfo[0];
        }
        return robotInfo;
    }

    /**
     * Returns the internal primaries array itself, so callers share it with this object.
     */
    public synchronized RobotInfo[] getCondensedRobotInfo() {
        return this.robotInfo_;
    }

    public synchronized RobotInfo getRobotInfo(String robotNumber) {
        return getRobotInfo(robotNumber, null);
    }

    /**
     * Searches in two passes, so an exact case-insensitive hostname match wins over an isSameHost
     * match; with a null hostname only primaries can match in the first pass. Example: robot 0 has
     * its primary on host A and a grouped entry on B; asking for ("0", "b") fails on A, then
     * matches B in the first pass.
     */
    public synchronized RobotInfo getRobotInfo(String robotNumber, String hostname) {
        for (int i = 0; i < this.robotInfo_.length; i++) {
            RobotInfo robotInfo = this.robotInfo_[i];
            if (robotNumber.equals(((GlobalDeviceInfo) robotInfo).getRobotNumberString()) && (hostname == null || hostname.equalsIgnoreCase(((GlobalDeviceInfo) robotInfo).getDeviceHostname()))) {
                return robotInfo;
            }
            RobotInfo[] vxri = robotInfo.getRobotInfoList();
            for (int j = 0; j < vxri.length; j++) {
                RobotInfo ri = vxri[j];
                if (robotNumber.equals(((GlobalDeviceInfo) ri).getRobotNumberString()) && hostname != null && hostname.equalsIgnoreCase(((GlobalDeviceInfo) ri).getDeviceHostname())) {
                    return ri;
                }
            }
        }
        // The second pass repeats the search with isSameHost, which can match names written
        // differently for one host.
        for (int i2 = 0; i2 < this.robotInfo_.length; i2++) {
            RobotInfo robotInfo2 = this.robotInfo_[i2];
            if (robotNumber.equals(((GlobalDeviceInfo) robotInfo2).getRobotNumberString()) && (hostname == null || HostnameValidator.isSameHost(hostname, ((GlobalDeviceInfo) robotInfo2).getDeviceHostname()))) {
                return robotInfo2;
            }
            RobotInfo[] vxri2 = robotInfo2.getRobotInfoList();
            for (int j2 = 0; j2 < vxri2.length; j2++) {
                RobotInfo ri2 = vxri2[j2];
                if (robotNumber.equals(((GlobalDeviceInfo) ri2).getRobotNumberString()) && HostnameValidator.isSameHost(hostname, ((GlobalDeviceInfo) ri2).getDeviceHostname())) {
                    return ri2;
                }
            }
        }
        return null;
    }

    /**
     * Same flattening as getRobotInfo(), applied to the standalone primaries and their grouped
     * copies.
     */
    public synchronized DriveInfo[] getStandaloneDriveInfo() {
        DriveInfo[] driveInfo = null;
        DriveInfo[] vxdi = null;
        Vector vdriveInfo = new Vector(10);
        for (int i = 0; i < this.standaloneDriveInfo_.length; i++) {
            DriveInfo di = this.standaloneDriveInfo_[i];
            vdriveInfo.add(di);
            vxdi = di.getDriveInfoList();
            for (int j = 0; j < vxdi.length; j++) {
                vdriveInfo.add(vxdi[j]);
            }
        }
        if (vdriveInfo.size() > 0) {
            driveInfo = new DriveInfo[vdriveInfo.size()];
            vdriveInfo.copyInto(driveInfo);
        } else {
            driveInfo = new DriveInfo[0];
        }
        return driveInfo;
    }

    public synchronized DriveInfo[] getCondensedStandaloneDriveInfo() {
        return this.standaloneDriveInfo_;
    }

    /**
     * Flattens every primary drive, robotic or standalone, together with its grouped copies.
     */
    public synchronized DriveInfo[] getAllDriveInfo() {
        DriveInfo[] driveInfo = null;
        DriveInfo[] vxdi = null;
        Vector vdriveInfo = new Vector(10);
        for (int i = 0; i < this.allDriveInfo_.length; i++) {
            DriveInfo di = this.allDriveInfo_[i];
            vdriveInfo.add(di);
            vxdi = di.getDriveInfoList();
            for (int j = 0; j < vxdi.length; j++) {
                vdriveInfo.add(vxdi[j]);
            }
        }
        if (vdriveInfo.size() > 0) {
            driveInfo = new DriveInfo[vdriveInfo.size()];
            vdriveInfo.copyInto(driveInfo);
        } else {
            driveInfo = new DriveInfo[0];
        }
        return driveInfo;
    }

    public synchronized DriveInfo[] getCondensedAllDriveInfo() {
        return this.allDriveInfo_;
    }

    public synchronized DriveInfo getDriveInfo(String driveName) {
        return getDriveInfo(driveName, null);
    }

    /**
     * Matches on getDriveName, not the device name used for grouping, with the same two-pass
     * hostname rule as getRobotInfo(String, String): grouped copies are considered in the first
     * pass only when a hostname is given.
     */
    public synchronized DriveInfo getDriveInfo(String driveName, String hostname) {
        for (int i = 0; i < this.allDriveInfo_.length; i++) {
            DriveInfo driveInfo = this.allDriveInfo_[i];
            if (driveName.equals(driveInfo.getDriveName()) && (hostname == null || hostname.equalsIgnoreCase(((GlobalDeviceInfo) driveInfo).getDeviceHostname()))) {
                return driveInfo;
            }
            DriveInfo[] vxdi = driveInfo.getDriveInfoList();
            for (int j = 0; j < vxdi.length; j++) {
                DriveInfo di = vxdi[j];
                if (driveName.equals(di.getDriveName()) && hostname != null && hostname.equalsIgnoreCase(((GlobalDeviceInfo) di).getDeviceHostname())) {
                    return di;
                }
            }
        }
        for (int i2 = 0; i2 < this.allDriveInfo_.length; i2++) {
            DriveInfo driveInfo2 = this.allDriveInfo_[i2];
            if (driveName.equals(driveInfo2.getDriveName()) && (hostname == null || HostnameValidator.isSameHost(hostname, ((GlobalDeviceInfo) driveInfo2).getDeviceHostname()))) {
                return driveInfo2;
            }
            DriveInfo[] vxdi2 = driveInfo2.getDriveInfoList();
            for (int j2 = 0; j2 < vxdi2.length; j2++) {
                DriveInfo di2 = vxdi2[j2];
                if (driveName.equals(di2.getDriveName()) && HostnameValidator.isSameHost(hostname, ((GlobalDeviceInfo) di2).getDeviceHostname())) {
                    return di2;
                }
            }
        }
        return null;
    }

    public String[] getHostnames() {
        return getHostnames(true);
    }

    /**
     * Not synchronized, and both arrays are null until initialize has run, because init clears
     * them.
     */
    public String[] getHostnames(boolean includeMasterServer) {
        if (includeMasterServer) {
            return this.hostnamesMS_;
        }
        return this.hostnames_;
    }

    /**
     * Does nothing if getHostInfo already resolves the name, exactly or through isSameHost.
     * Otherwise it replaces hostInfo_ with a copy one element longer, so an array handed out
     * earlier by getHostInfo() does not show the new host.
     */
    protected synchronized void addHostInfo(HostInfo hi) {
        if (getHostInfo(hi.getHostname()) != null) {
            return;
        }
        HostInfo[] origHI = this.hostInfo_;
        this.hostInfo_ = new HostInfo[origHI.length + 1];
        int i = origHI.length;
        for (int j = 0; j < i; j++) {
            this.hostInfo_[j] = origHI[j];
        }
        this.hostInfo_[i] = hi;
    }

    public synchronized HostInfo[] getHostInfo() {
        return this.hostInfo_;
    }

    /**
     * A blank name gives null; otherwise an exact case-insensitive match is preferred over the
     * first isSameHost match.
     */
    public synchronized HostInfo getHostInfo(String hostname) {
        if (Util.isBlank(hostname)) {
            return null;
        }
        for (int i = 0; i < this.hostInfo_.length; i++) {
            if (hostname.equalsIgnoreCase(this.hostInfo_[i].getHostname())) {
                return this.hostInfo_[i];
            }
        }
        for (int i2 = 0; i2 < this.hostInfo_.length; i2++) {
            if (HostnameValidator.isSameHost(hostname, this.hostInfo_[i2].getHostname())) {
                return this.hostInfo_[i2];
            }
        }
        return null;
    }

    protected synchronized void setMasterServerName(String masterServerName) {
        this.masterServerName_ = masterServerName;
    }

    public synchronized String getMasterServerName() {
        return this.masterServerName_;
    }

    protected synchronized void setGlobalDatabaseHost(String globalDatabaseHost) {
        this.globalDatabaseHost_ = globalDatabaseHost;
    }

    public synchronized String getGlobalDatabaseHost() {
        return this.globalDatabaseHost_;
    }

    /**
     * Restores the empty state used before and between parses. masterServerName_ is left as it is,
     * so a name set earlier survives initialize, and the zero-length arrays let the getters loop
     * without null checks.
     */
    private void init() {
        this.hostnamesMS_ = null;
        this.hostnames_ = null;
        this.hostInfo_ = new HostInfo[0];
        this.robotInfo_ = new RobotInfo[0];
        this.standaloneDriveInfo_ = new DriveInfo[0];
        this.allDriveInfo_ = new DriveInfo[0];
        this.globalDatabaseHost_ = "";
        this.debugHeader_ = "Globalnfo";
    }
}
