/*
 * Keeps one media server's storage unit summary: how many standalone drives it has, whether
 * removable media is configured and whether a robot is configured, plus every host name known to
 * refer to that server. A node starts with one host name, and join folds another node's totals
 * into it, optionally recording that node's name as another alias. containsMediaServer matches
 * names exactly, and getMediaServers hands out the live name list so callers can extend it.
 */
package vrts.nbu.admin.configure;

import java.util.Vector;

import vrts.common.utilities.Debug;

public class StorageUnitNode implements NBConfMenuConstants {

    private int  standaloneDriveCount_ = 0;
    private boolean removableMediaConfigured_ = false;
    private boolean robotConfigured_ = false;

    /**
     * Never empty, since both constructors add the first name; containsMediaServer reads element 0
     * and relies on this.
     */
    private Vector mediaServers = new Vector(5);

    public StorageUnitNode(String mediaServer) {
        mediaServers.add(mediaServer);
    }

    public StorageUnitNode(String mediaServer, int standaloneDriveCount,
        boolean removableMediaConfigured, boolean robotConfigured) {

        this(mediaServer);

        standaloneDriveCount_ = standaloneDriveCount;
        removableMediaConfigured_ = removableMediaConfigured;
        robotConfigured_ = robotConfigured;
    }

    public Vector getMediaServers() {
        return mediaServers;
    }

    public int getStandaloneDriveCount() {
        return standaloneDriveCount_;
    }

    public boolean isRemovableMediaConfigured() {
        return removableMediaConfigured_;
    }

    public boolean isRobotConfigured() {
        return robotConfigured_;
    }

    /**
     * Drive counts are summed and the flags are OR-ed, so a node with 2 drives and no robot joined
     * with one holding 1 drive and a robot gives 3 drives and a robot. Names are appended without
     * a duplicate check, so the caller decides through addMediaServer.
     */
    public void join(StorageUnitNode node, String mediaServer, boolean addMediaServer) {
        standaloneDriveCount_ += node.getStandaloneDriveCount();
        removableMediaConfigured_ = (removableMediaConfigured_ ||
                                        node.isRemovableMediaConfigured());
        robotConfigured_ = (robotConfigured_ || node.isRobotConfigured());

        if (addMediaServer) {
            mediaServers.addElement(mediaServer);
        }
    }

    public String toString() {
        String myString = "CONFIGURE.StorageUnitNode [";

        // Each name gets its own label with no separator between names.
        for (int i=0; i<this.mediaServers.size(); i++) {
            myString += "mediaServer(s)=" + this.mediaServers.elementAt(i);
        }


        myString += ("," +
             "standaloneDriveCount_=" + this.standaloneDriveCount_ +
            ",removableMediaConfigured_=" + this.removableMediaConfigured_ +
            ",robotConfigured_=" + this.robotConfigured_);
        myString += "]";

        return myString;
    }

    /**
     * Case-sensitive String.equals over every alias; mediaServer must not be null or the call
     * throws NullPointerException.
     */
    public boolean containsMediaServer(String mediaServer) {
        int k = mediaServers.size();

        debugPrintln(8,
            "containsMediaServer(): " +
            "looking for " + mediaServer +
            ", mediaServers(0) = "+mediaServers.elementAt(0));

        for (int i=0; i<k; i++) {
            if (mediaServer.equals((String) mediaServers.elementAt(i))) {
                debugPrintln(8,
                    "containsMediaServer(): " +
                    mediaServer + " found, node = "+ this);
                return true;
            }
        }

        debugPrintln(8,
            "containsMediaServer(): " + mediaServer + " not found");
        return false;
    }

    private void errorPrintln(String message) {
        debugPrintln(-1, message);
    }

    private void debugPrintln(int debugLevel, String string) {
        Debug.println(debugLevel, "StorageUnitNode-> " + string, true);
    }
}
