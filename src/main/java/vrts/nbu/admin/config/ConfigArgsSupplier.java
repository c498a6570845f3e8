/*
 * Holds what the config screens know about one host: its name, type, machine and OS strings,
 * release, connection state, and OS and hardware class. Values come from a constructor or the
 * setters. fillMissingInfo can instead query the host through HostGenderAgent to fill in machine
 * type, version, release number and OS, then mark the host CONNECTED so that later calls skip the
 * query. connectState only ever holds 0, 1 or 2.
 */
package vrts.nbu.admin.config;

import vrts.common.server.ServerRequest;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.HostGenderInfo;
import vrts.nbu.admin.icache.ServerPacket;

public class ConfigArgsSupplier implements LocalizedConstants {

    public static final int MASTER_SERVER = 1;
    public static final int MEDIA_SERVER  = 2;
    public static final int CLIENT        = 3;

    static final int PC         = 4;
    static final int UNIX       = 5;
    static final int NETWARE    = 6;
    static final int MULTIPLE   = 7;

    /**
     * These are the machine-type strings that getMachineType(HostGenderInfo) returns.
     */
    public static final String STR_PC =  "PC";
    public static final String STR_UNIX =  "UNIX";
    public static final String STR_NETWARE =  "NetWare";

    private String hostName;
    private int hostType;
    private String machineType;
    private String os;
    private String nbVersion;
    private int releaseNumber;
    private int connectState;
    private String classOS;
    private String classHardware;

    /**
     * These are the values connectState may take; setConnectState and the long constructor ignore
     * anything outside 0 to 2.
     */
    public static final int YET_TO_CONNECT = 0;
    public static final int CONNECTED = 1;
    public static final int CONNECT_FAILED = 2;

    /**
     * This leaves connectState at YET_TO_CONNECT and the other details null or 0 until they are
     * set or filled by fillMissingInfo.
     */
    public ConfigArgsSupplier(String hostName, String classOS,
                                                String classHardware) {
        this.hostName = hostName;
        this.classOS = classOS;
        this.classHardware = classHardware;
    }


    public ConfigArgsSupplier(String hostName,
                                int hostType,
                                String machineType,
                                String os,
                                String nbVersion,
                                int connectState,
                                String classOS,
                                String classHardware) {

        this.hostName = hostName;
        this.hostType = hostType;
        this.machineType = machineType;
        this.os = os;
        this.nbVersion = nbVersion;
        this.classOS = classOS;
        this.classHardware = classHardware;

        // An out-of-range state such as 5 is dropped, and the field keeps its default of
        // YET_TO_CONNECT.
        if( (connectState >= 0) && (connectState <= 2) ) {
            this.connectState = connectState;
        }
    }

    public String getHostName() {
        return this.hostName;
    }

    public int getHostType() {
        return this.hostType;
    }

    public String getMachineType() {
        return this.machineType;
    }

    public String getOS() {
        return this.os;
    }

    public String getNBVersion() {
        return this.nbVersion;
    }

    /**
     * Neither constructor sets this; it stays 0 until setReleaseNumber or a successful
     * fillMissingInfo.
     */
    public int getReleaseNumber() {
        return this.releaseNumber;
    }

    public int getConnectState() {
        return this.connectState;
    }

    /**
     * A null class string is reported as an empty string, here and in getClassHW.
     */
    public String getClassOS() {
        return (classOS == null) ? "" : classOS;
    }

    public String getClassHW() {
        return (classHardware == null) ? "" : classHardware;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setHostType(int hostType) {
        this.hostType = hostType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public void setOS(String os) {
        this.os = os;
    }

    public void setNBVersion(String nbVersion) {
        this.nbVersion = nbVersion;
    }

    public void setReleaseNumber(int releaseNumber) {
        this.releaseNumber = releaseNumber;
    }

    /**
     * Out-of-range values are silently ignored, and the previous state is kept.
     */
    public void setConnectState(int connectState) {

        if( (connectState >= 0) && (connectState <= 2) ) {
            this.connectState = connectState;
        }
    }

    public void setClassOS(String classOS) {
        this.classOS = classOS;
    }

    public void setClassHW(String classHardware) {
        this.classHardware = classHardware;
    }


    /**
     * Returns true at once if the host is already CONNECTED, otherwise only after a successful
     * query. Returns false when hostName is null or the reply has a non-zero status or an
     * exception, and in those cases no field is changed.
     */
    public boolean fillMissingInfo(ServerRequest source) {
        if (connectState == CONNECTED) {
            return true;
        }

        if (hostName == null) {
            return false;
        }

        HostGenderAgent hostGenderAgent = new HostGenderAgent(HPD.getUIArgumentSupplier());
        if (hostGenderAgent == null) {
            return false;
        }
        ServerPacket packet = hostGenderAgent.getHostGenderInfo(hostName, true);
        if (packet.getStatusCode() !=0 || packet.getException() != null) {
            System.out.println("Problem connecting to server " + hostName );
            System.out.println("Exception : " + packet.getException());
            return false;
        }
        // The first object in the reply is taken as the host's HostGenderInfo.
        Object[] data = packet.getObjects();
        HostGenderInfo connected = (HostGenderInfo) data[0];
        setMachineType(getMachineType(connected));
        setNBVersion(connected.getReleaseString());
        setReleaseNumber(connected.getReleaseNumber());
        setOS(connected.getPlatform());
        // Marking the host CONNECTED makes later calls return true without querying again.
        setConnectState(CONNECTED);
        return true;
    }

    /**
     * The NetWare test on the platform string comes first, so a platform containing "NetWare" maps
     * to STR_NETWARE even if isWindows is true. Otherwise Windows hosts map to STR_PC and all
     * others to STR_UNIX.
     */
    String getMachineType(HostGenderInfo connected) {
        String tosOriginal = connected.getPlatform();
        if (tosOriginal.indexOf("NetWare") >=0) {
            return STR_NETWARE;
        }
        if(connected.isWindows()) {
            return STR_PC;
        }
        return STR_UNIX;
    }

    /**
     * Null fields appear as "null" in the text.
     */
    public String toString() {
          return "host=" + hostName +
                    " machineType=" + machineType +
                    " OS=" + os +
                    " nbVersion=" + nbVersion +
                    " releaseNum=" + releaseNumber +
                    " connectState=" + connectState +
                    " classOS= " + classOS +
                    " classHardware= " + classHardware;
    }


}
