/*
 * Holds a drive record that is always flagged multihosted and keeps a table of sharing hosts,
 * keyed by hostname and guarded by hostListLock_. The table can be seeded from a source drive's
 * device host, deep-copied from another multihosted drive, or replaced wholesale by
 * setSharingHosts, which always re-adds configHost_ first. If the table is still empty when it is
 * read, getDriveSharingHosts builds it from this drive and the drives in its drive info list.
 * Blank drive paths are filled in on demand by finding the drive whose device hostname matches the
 * host.
 */
package vrts.nbu.admin.icache;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import vrts.common.utilities.Util;

public class MultihostedDriveInfo extends DriveInfo implements Serializable {

    /**
     * Maps each hostname to its DriveSharingHostInfo, so a second host with the same hostname
     * replaces the first rather than adding a duplicate.
     */
    protected Hashtable sharingHosts_;
    protected boolean hostListInfoRetrieved_;

    /**
     * Every read or write of sharingHosts_ that must stay consistent synchronizes on this object,
     * not on the drive.
     */
    private Object hostListLock_ = new Object();
    /**
     * When true, setupSharingHosts builds nothing, so the host list of a new drive comes only from
     * addSharingHost or setSharingHosts.
     */
    private boolean isNewMultihostedDrive_ = false;
    /**
     * Stays null after the no-arg and String[] constructors; otherwise it is the host that the
     * source drive was configured on.
     */
    private DriveSharingHostInfo configHost_;

    public MultihostedDriveInfo() {
        super();
        this.multihosted_ = true;
        sharingHosts_ = new Hashtable(10);
        hostListInfoRetrieved_ = false;
    }

    public MultihostedDriveInfo(String[] vals) {
        super(vals);
        this.multihosted_ = true;
        sharingHosts_ = new Hashtable(10);
        hostListInfoRetrieved_ = false;
    }

    public MultihostedDriveInfo(DriveInfo source) {
        super(source);
        sharingHosts_ = new Hashtable(10);

        this.multihosted_ = true;

        if (source == null) {
            return;
        }

        String cfgName = source.getDeviceHostname();
        String cfgPath = source.getDrivePath();

        // The configuring host is both remembered in configHost_ and entered in the table, so the
        // table starts with one entry.
        configHost_ = new DriveSharingHostInfo(cfgName, cfgPath);
        configHost_.setSCSIInfo(source.getSCSIInfo());
        addSharingHost(configHost_);

        hostListInfoRetrieved_ = false;
    }

    public MultihostedDriveInfo(MultihostedDriveInfo source) {
        super(source);

        if (source == null) {
            return;
        }

        // configHost_ is copied separately from the table entries, so in the copy it is a
        // different object from the table entry with the same hostname.
        configHost_ = new DriveSharingHostInfo(source.configHost_);

        // destination table's size is at least 10 elements.
        sharingHosts_ = new Hashtable(Math.max(source.sharingHosts_.size(), 10));
        Enumeration hosts = source.sharingHosts_.elements();

        while (hosts.hasMoreElements()) {
            DriveSharingHostInfo host = (DriveSharingHostInfo) hosts.nextElement();
            // Each host is copied, so later drive-path updates on the copy do not change the
            // source's hosts.
            addSharingHost(new DriveSharingHostInfo(host));
        }

        hostListInfoRetrieved_ = source.isHostListRetrieved();
    }

    public void addSharingHost(DriveSharingHostInfo host) {

        if (host == null) {
            errorPrint("addSharingHost(): ERROR - null DriveSharingHostInfo arg.");
            return;
        }

        synchronized (hostListLock_) {
            // put replaces any earlier entry with the same hostname.
            sharingHosts_.put(host.getHostname(), host);
        }
    }

    public void setSharingHosts(DriveSharingHostInfo[] sharingHosts) {
        int nHosts = (sharingHosts == null ? 0 : sharingHosts.length);

        synchronized (hostListLock_) {

            // Create the sharing host table with at least 10 elements
            sharingHosts_ = new Hashtable(Math.max(nHosts + 1, 10));
            // When configHost_ is null, addSharingHost only logs an error and the table starts
            // empty. Otherwise configHost_ goes in first, so a supplied host with the same
            // hostname overwrites it. For example, configHost_ hostA and the array [hostA', hostB]
            // give {hostA: hostA', hostB: hostB}.
            addSharingHost(configHost_);

            for (int i = 0; i < nHosts; i++) {
                if (sharingHosts[i] != null) {
                    sharingHosts_.put(sharingHosts[i].getHostname(), sharingHosts[i]);
                }
            }

            debugPrint("setSharingHosts(): " + toStringHostList());
        }
    }

    public DriveSharingHostInfo getConfigHost() {
        return configHost_;
    }

    public DriveSharingHostInfo[] getDriveSharingHosts() {

        synchronized (hostListLock_) {
            // An empty table triggers the lazy build. If the build adds nothing (a new drive, or a
            // blank device hostname), every later call retries it and returns an empty array.
            if (sharingHosts_.size() == 0) {
                // try to setup sharing hosts
                setupSharingHosts();
            }

            // The array is new, but its elements are the stored host objects themselves. Their
            // order follows the Hashtable enumeration, which has no defined order.
            DriveSharingHostInfo[] hostList = new DriveSharingHostInfo[sharingHosts_.size()];
            int i = 0;
            Enumeration hosts = sharingHosts_.elements();

            while (hosts.hasMoreElements()) {
                hostList[i] = (DriveSharingHostInfo) hosts.nextElement();
                i++;
            }

            return hostList;
        }
    }

    /**
     * Builds the sharing host table from this drive and the drives
     * in its drive info list.
     */
    private void setupSharingHosts() {
        // This runs only from inside getDriveSharingHosts' synchronized block and takes no lock of
        // its own.
        DriveInfo[] sharingDrives = getDriveInfoList();

        if (isNewMultihostedDrive_) {
            return;
        }

        if (Util.isBlank(getDeviceHostname())) {
            return;
        }

        // This drive's own host goes in first, so a listed drive with the same device hostname
        // overwrites it.
        sharingHosts_.put(getDeviceHostname(), new DriveSharingHostInfo(getDeviceHostname(),
            getDrivePath()));

        for (int i = 0; i < sharingDrives.length; i++) {
            sharingHosts_.put(sharingDrives[i].getDeviceHostname(),
                new DriveSharingHostInfo(sharingDrives[i].getDeviceHostname(),
                sharingDrives[i].getDrivePath()));
        }
    }

    /**
     * Answers whether all sharing hosts have retrieved their
     * respective drive paths.  Returns true if all sharing
     * hosts have drive paths.
     */
    public boolean areDrivePathsRetrieved() {

        // An empty table has nothing blank to find, so the method returns true.
        synchronized (hostListLock_) {
            Enumeration hosts = sharingHosts_.elements();

            while (hosts.hasMoreElements()) {

                if (Util.isBlank(((DriveSharingHostInfo) hosts.nextElement()).getDrivePath())) {
                    return false;
                }
            }
        }

        debugPrint("areDrivePathsRetrieved(): returning true.");
        return true;
    }

    public void retrieveDrivePaths() {
        DriveSharingHostInfo shost = null;
        String deviceName = getDriveName();
        String drivePath;

        if (Util.isBlank(deviceName)) {
            errorPrint("retrieveDrivePaths(): ERROR - null/blank drive name, "
                    + "therefore unable to construct queries.");
            return ;
        }

        synchronized (hostListLock_) {
            Enumeration hosts = sharingHosts_.elements();

            while (hosts.hasMoreElements()) {
                shost = (DriveSharingHostInfo) hosts.nextElement();

                // Only blank paths are looked up. The lookup returns null when no drive matches
                // the host, so that host stays blank and is tried again on the next call.
                if (Util.isBlank(shost.getDrivePath())) {
                    drivePath = getDrivePath(deviceName, shost.getHostname());
                    shost.setDrivePath(drivePath);
                }
            }
        }
    }

    /**
     * Not synchronized method
     *
     **/
    public boolean isSharing(String hostname) {

        if (Util.isBlank(hostname)) {
            debugPrint("isSharing(): ERROR - null/blank hostname");
            return false;
        }

        // The match is an exact, case-sensitive Hashtable key lookup.
        return (getSharingHost(hostname) != null);
    }

    /**
     * Helper method.
     *
     **/
    private DriveSharingHostInfo getSharingHost(String hostname) {
        DriveSharingHostInfo sharingHost = null;

        synchronized (hostListLock_) {
            sharingHost = (DriveSharingHostInfo) sharingHosts_.get(hostname);
        }

        return sharingHost;
    }

    /**
     * Not synchronized method
     *
     **/
    public String getDrivePath(String hostname) {

        if (Util.isBlank(hostname)) {
            debugPrint("getDrivePath(): ERROR - null/blank hostname");
            return "";
        }

        // The host must already be in the table. A host that appears only in the drive info list
        // still yields "".
        DriveSharingHostInfo shost = getSharingHost(hostname);

        if (shost == null) {
            return "";
        }

        String drivePath = shost.getDrivePath();
        if (Util.isBlank(drivePath)) {
            // A found path is stored on the host, so later calls skip the lookup. If nothing
            // matches, null is stored and returned.
            drivePath = getDrivePath(getDriveName(), hostname);
            shost.setDrivePath(drivePath);
        }
        return drivePath;
    }

    /**
     * Looks up the drive path for the given host among this drive
     * and the drives in its drive info list.
     *
     * @param deviceName The device to get the drive path.
     * @param hostname The hostname that needs drive path information.
     */
    private String getDrivePath(String deviceName, String hostname) {

        // This drive's own device host wins. After that, the first listed drive with a matching
        // device hostname supplies the path.
        if (getDeviceHostname().equals(hostname)) {
            return getDrivePath();
        }

        DriveInfo[] sharingDrives = getDriveInfoList();

        for (int i = 0; i < sharingDrives.length; i++) {

            if (sharingDrives[i].getDeviceHostname().equals(hostname)) {
                return sharingDrives[i].getDrivePath();
            }
        }

        return null;
    }

    public boolean isHostListRetrieved() {
        return hostListInfoRetrieved_;
    }

    public void setHostListRetrieved(boolean isRetrieved) {
        hostListInfoRetrieved_ = isRetrieved;
    }

    String wizardDeviceHostname_ = "";

    public void setWizardDeviceHostname(String hostname) {
        wizardDeviceHostname_ = hostname;
    }

    public String getWizardDeviceHostname() {
        return wizardDeviceHostname_;
    }

    /**
     * Initialize members to default data they would hold
     * if just constructed w/o params.
     *
     */
    protected void init() {
        // configHost_ and isNewMultihostedDrive_ are left as they are. Only the table, the
        // multihosted flag and the retrieved flag are reset.
        sharingHosts_ = new Hashtable(10);
        this.multihosted_ = true;
        hostListInfoRetrieved_ = false;
    }

    public String toString() {
        return toString(false);
    }

    public String toString(boolean full) {
        String str = super.toString(full);
        // The table is read here without taking hostListLock_.
        int nSharingHosts = sharingHosts_.size();

        str += "\n\t ConfigHost=" + configHost_;
        str += "\n\t " + nSharingHosts + " Sharing Hosts (Retrieved? " + isHostListRetrieved() + ") ";

        if (full) {
            str += " = " + toStringHostList();
        }

        return str;
    }

    public String toStringHostList() {
        DriveSharingHostInfo host;
        int cnt = 1;
        String str = "";
        // Entries are numbered from 1 in enumeration order. The method takes no lock itself, and
        // setSharingHosts calls it while already holding hostListLock_.
        Enumeration hosts = sharingHosts_.elements();

        while (hosts.hasMoreElements()) {
            host = (DriveSharingHostInfo) hosts.nextElement();
            str += "\n\t   " + cnt + " " + host.toString();
            cnt++;
        }

        return str;
    }

    public void setIsNewMultihostedDrive(boolean isNewMultihostedDrive) {
        isNewMultihostedDrive_ = isNewMultihostedDrive;
    }

    public boolean isNewMultihostedDrive() {
        return isNewMultihostedDrive_;
    }

}
