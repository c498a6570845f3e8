package vrts.nbu.admin.configure;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.StorageUnitAgent;
import vrts.nbu.admin.icache.StorageUnitInfo;
import vrts.nbu.admin.icache.StorageUnitListFilter;

/*****************************************************************************
 * The purpose is to get and to manage the storage unit data for a group of
 * hosts.  One instance of this class should manage one set of SU data;
 * do not create multiple instances.
 *
 */

class StorageUnitData implements NBUConstants, NBConfMenuConstants, LocalizedStrings
{
    /**
     * Base debug level for this class. Node dumps print at base+20 and lookup traces print at
     * base-8.
     */
    private final static int DEFAULT_DEBUG_LEVEL = 16;

    //========================================================

    private ServerInfo  serverInfo = null;


    /**
     * Starts true so that a commitLastRefresh call before any getNewData does nothing and does not
     * replace SUnodes with a null tempSUnodes.
     */
    private boolean  committedLastRefresh = true;
    private String   formattedStatusString = null;
    private boolean  errorOccurred = false;
    private StorageUnitNode lastAccessedNode;

    private StorageUnitAgent  suAgent = null;
    private StorageUnitListFilter suFilter = null;

    /**
     * SUnodes is the committed set that the lookups read. tempSUnodes holds a refresh until
     * commitLastRefresh swaps it in. Both stay null until filled.
     */
    private Vector   SUnodes = null;
    private Vector   tempSUnodes = null;
    private UIArgumentSupplier uiArgSupplier = null;

    public StorageUnitData(ServerInfo serverInfo, UIArgumentSupplier uiArgSupplier) {
        this.uiArgSupplier = uiArgSupplier;
        this.serverInfo = serverInfo;
    }

    /**
     * Adds a node with zero drives and both flags false to the committed set, creating the vector
     * on first use. A second call for the same host adds a second node, and getStorageUnitNode
     * returns whichever node comes first.
     */
    public StorageUnitNode addEmptyStorageUnitNode(String mediaServer) {
        StorageUnitNode tmpNode = null;

        tmpNode = new StorageUnitNode(mediaServer);
        if (null == SUnodes) {
            SUnodes = new Vector(5);
        }
        SUnodes.addElement(tmpNode);

        return tmpNode;
    }

    /*************************************************************************
     * Commits the last round of data retrieval.
     */
    public void commitLastRefresh() {
        // If the last getNewData failed or returned early, tempSUnodes is still null. The commit
        // then sets SUnodes to null, and the getters fall back to 0 and false.
        if (!committedLastRefresh) {
            SUnodes = tempSUnodes;
            tempSUnodes = null;

            committedLastRefresh = true;

            if (Debug.doDebug(DEFAULT_DEBUG_LEVEL+20)) {
                printAllNodes(SUnodes, DEFAULT_DEBUG_LEVEL+20);
            }
        }
    }

    public boolean getErrorOccurred() {
        return errorOccurred;
    }

    public String getFormattedStatusString() {
        return formattedStatusString;
    }

    /**
     * Returns 0 when no node matches the host, including before any commit. The two getters below
     * return false in the same case.
     */
    public int getNumberSADrives(String mediaServer) {
        int numSADrives = 0;

        StorageUnitNode tmpNode;
        tmpNode = getStorageUnitNode(mediaServer);

        if (null != tmpNode){
            numSADrives = tmpNode.getStandaloneDriveCount();
        }

        return numSADrives;
    }

    public boolean getRemovableMediaConfigured(String mediaServer) {
        boolean removableConfig = false;

        StorageUnitNode tmpNode;
        tmpNode = getStorageUnitNode(mediaServer);

        if (null != tmpNode){
            removableConfig = tmpNode.isRemovableMediaConfigured();
        }

        return removableConfig;
    }

    public boolean getRobotConfigured(String mediaServer) {
        boolean robotConfig = false;

        StorageUnitNode tmpNode;
        tmpNode = getStorageUnitNode(mediaServer);

        if (null != tmpNode){
            robotConfig = tmpNode.isRobotConfigured();
        }

        return robotConfig;
    }

    /**
     * Checks each node in order: first an exact name match, then a same-host match against each of
     * its names. An alias match on an earlier node therefore wins over an exact match on a later
     * one.
     */
    public StorageUnitNode getStorageUnitNode(String mediaServer) {
        StorageUnitNode tmpNode = null;

        if (null != SUnodes) {
            // for each SUnode in the collection, check the vector of
            // mediaServers to find the requested mediaServer
            for (int i=0; i<SUnodes.size(); i++) {
                tmpNode = (StorageUnitNode) SUnodes.elementAt(i);
                Vector tmpMediaServers = tmpNode.getMediaServers();
                int k = tmpMediaServers.size();

                // if the strings MediaServer and this node's mediaServer are equal...
                if (tmpNode.containsMediaServer(mediaServer)) {
                    debugPrintln(DEFAULT_DEBUG_LEVEL - 8,
                        "getStorageUnitNode(): equal strings found, returning "+tmpNode);
                    return tmpNode;

                } else {
                    // see if the host names refer to the same host...
                    for (int j=0; j<k ; j++) {
                        if (HostnameValidator.isSameHost(mediaServer,
                            (String)tmpMediaServers.elementAt(j)))
                        {
                            debugPrintln(DEFAULT_DEBUG_LEVEL - 8,
                                "getStorageUnitNode(): equal host names found, returning "+tmpNode);
                            // This appends to the node's own vector, so a lookup changes the
                            // stored node. The next lookup with the same name then succeeds
                            // through the exact check.
                            tmpMediaServers.addElement(mediaServer);
                            return tmpNode;
                        }
                    }
                }
            } // end for loop
        }

        debugPrintln(DEFAULT_DEBUG_LEVEL - 8,
            "getStorageUnitNode(): returning null");
        return null;
    }

    /**
     * Refresh the storage unit data for the current server.
     */
    public void refreshData() {
        getNewData(serverInfo.getCurrentServer(),
                 serverInfo.isRemoteMediaServersAllowed());
    }

    /**
     * Refresh the storage unit data, taking into account the current status
     * value of the remote media servers allowed flag.
     *
     * Then, set the booleans like "removableMediaConfigured".
     *
     * @param masterServer - serverInfo.getCurrentServer()
     */
    public void getNewData(String masterServer,
                                boolean remoteMediaServersAllowed)
    {
        // State is reset before any check. A blank master or a failed call therefore leaves
        // tempSUnodes null, and a following commit clears the committed data.
        this.committedLastRefresh = false;
        this.tempSUnodes = null;
        this.errorOccurred = false;
        this.formattedStatusString = null;


        // A blank master returns without setting errorOccurred or a status string, so callers see
        // no error.
        if (isBlank(masterServer)) {
            errorPrintln("getStorageUnitData(): ERROR - masterServer is blank");
            return;
        }

        // The agent is created once and reused by every later refresh.
        if (suAgent == null) {
            suAgent = new StorageUnitAgent(uiArgSupplier);
        }

        ServerPacket packet = suAgent.getStorageUnitList(true);

        debugPrintln("getStorageUnitData(): master server = " + masterServer +
            ", remoteMediaServersAllowed = " + remoteMediaServersAllowed +
            ", packet: " + packet);

        // Statuses 0 and 227 both count as success. Any other status, or any exception, marks an
        // error.
        if (   (packet.getException() != null) ||
            (!((packet.getStatusCode() == 0)  || (packet.getStatusCode() == 227)))
           )
            {
            // there was an error.

            if (packet.getException() != null) {
                errorPrintln(
                    "getStorageUnitData(): exception thrown");
                packet.getException().printStackTrace(Debug.out);
            }

            errorOccurred = true;

            // save the message - this will be used in the error dialog that
            // will be presented later!
            this.formattedStatusString = packet.getLocalizedNBUErrorMessage();
            // Falls back to a default so the later error dialog never receives a blank message.
            if (Util.isBlank(this.formattedStatusString)) {
                this.formattedStatusString = LocalizedConstants.ERRORMSG_DEFAULT;
            }

        } else {

                // no error, send the data to be processed...
                processResults(masterServer,
                    (StorageUnitInfo[])(packet.getObjects()),
                    remoteMediaServersAllowed);
        }

    }

    //================================================================
    // PRIVATE METHODS...
    //================================================================

    public void printAllNodes(int debugLevel) {
        printAllNodes(SUnodes, debugLevel);
    }

    private void printAllNodes(Vector nodes, int debugLevel) {
        if (null != nodes) {
            for (int i=0; i<nodes.size(); i++) {
                StorageUnitNode node = (StorageUnitNode) nodes.elementAt(i);
                debugPrintln(debugLevel,
                    "combineSUNodes(): node(" + i + "): "+node);
            }
        }
    }

    /**
     * Take the SUnodes vector and combine those nodes from the incoming
     * data that refer to the same actual hosts into single nodes
     *
     * some of this is a bit wierd because we don't actually have master server
     * information.  This means that we have to assume that the master server
     * name is on or the first one in the list of media servers for that SU...
     */
    private void processResults(String masterServer,
        StorageUnitInfo[] allSU,
        boolean remoteMediaServersAllowed)
    {
        // Keyed by media server name. A name that appears twice in the server list replaces the
        // earlier node.
        Hashtable tempHash = new Hashtable();
        boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

        if (debug) {
            debugPrintln("processResults(): " +
                "masterServer = " + masterServer +
                ", remote srvs allowed = " + remoteMediaServersAllowed +
                ", total # units = "+ (allSU == null ? 0 : allSU.length) );
        }

        if (suFilter == null) {
            suFilter = new StorageUnitListFilter();
        }

        // With remote servers allowed, each media server named in the units gets its own node.
        // Otherwise a single node for the master counts every unit.
        if (remoteMediaServersAllowed) {

            // create a vector of the media servers for the filter...
            Vector mediaServers = suFilter.getMediaServerList(allSU, false, (Vector)null);

            // for each media server in the storage units, create the new node
            Enumeration enumeration = mediaServers.elements();
            while (enumeration.hasMoreElements()) {
                String tmpString = (String) enumeration.nextElement();
                addStorageUnitNodeToTable(tempHash, tmpString, allSU,
                    remoteMediaServersAllowed, debug);
            }  // end while enumeration

        } else {
            // otherwise, add in the master server only:
            addStorageUnitNodeToTable(tempHash, masterServer, allSU,
                remoteMediaServersAllowed, debug);

        } // end if

        combineSUNodes(tempHash);

    }

    /**
     * Merges the nodes in tempHash into tempSUnodes. Two nodes merge when the key equals, or is
     * the same host as, the first name of an already collected node. Hashtable key order is
     * unspecified, so which name ends up first in a merged node can vary between runs.
     */
    private void combineSUNodes(Hashtable tempHash) {

        Enumeration enumeration = tempHash.keys();
        this.tempSUnodes = new Vector(tempHash.size());
            // just make it fit the size of the new collection...

        boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

        // for each NEW node in the hash table, walk through the collection
        // and check for a node with the same first media server.
        while (enumeration.hasMoreElements()) {
            StorageUnitNode tempNode;
            StorageUnitNode iterNode;
            // On an exact match join does not append the name again, so the name list holds no
            // duplicate of the first entry.
            boolean exactMatch = false;
            boolean same = false;
            String tmpName = (String) enumeration.nextElement();
            tempNode = (StorageUnitNode) tempHash.get(tmpName);
            tmpName = tmpName.trim();

            // walk the existing collection:
            int i=0;
            while (i < this.tempSUnodes.size()) {
                iterNode = (StorageUnitNode) tempSUnodes.elementAt(i);
                Vector iterMediaServers = iterNode.getMediaServers();

                // Only the first name of each collected node is compared. Names that join appended
                // later are not consulted.
                String tmpServer = (String) iterMediaServers.elementAt(0);
                // if the master servers are the same...
                if (tmpName.equals(tmpServer)) {
                    same = true;
                    exactMatch = true;
                } else if (HostnameValidator.isSameHost(tmpName, tmpServer)) {
                    same = true;
                }

                if (same) {
                    if (debug) {
                        debugPrintln(
                            "combineSUNodes(): combining " +
                            iterNode + " with " + tempNode);
                    }

                    // join will add in media server if exactMatch == false
                    iterNode.join(tempNode, tmpName, exactMatch==false);
                    // Stops at the first matching node, so each key is merged into at most one
                    // node.
                    break;
                }

                i++;
            } // end while (i...)

            if (!same) { // not found; add it to the collection:
                if (debug) {
                    debugPrintln(
                        "combineSUNodes(): adding " + tempNode);
                }
                tempSUnodes.addElement(tempNode);
            }

        }  // end while enumeration

        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL+20)) {
            printAllNodes(tempSUnodes, DEFAULT_DEBUG_LEVEL+20);
        }
    }

    /**
     * Add a StorageUnitNode to the collection, if the mediaServer is non-null
     */
    private void addStorageUnitNodeToTable(
        Hashtable tempHash, String mediaServer,
        StorageUnitInfo[] allSU, boolean remoteMediaServersAllowed,
        boolean debug) {

        // No node is added when mediaServer is blank, when allSU is null or empty, or when no unit
        // is left for this server.
        StorageUnitNode newNode = null;
        StorageUnitInfo[] tempSU = null;

        // check the media server for null...
        if (Util.isBlank(mediaServer)) {
            errorPrintln("addStorageUnitNodeToTable(): " +
                "ERROR - mediaServer is null or blank");

        } else if (allSU != null && allSU.length > 0) {

            // Without remote servers, every unit counts toward the master's node. With them, the
            // filter keeps only the units for this one media server.
            if (!remoteMediaServersAllowed) {
                // if no remote media servers allowed, then only use SUs that
                // belong to this host (i.e., the "master host") by setting "tempSU"
                // to the whole set of storage units:
                tempSU = allSU;

            } else {
                // get the storage units for this single media server only:
                tempSU = suFilter.getAcceptable(3,
                    mediaServer, allSU);
            }

            if (debug) {
                debugPrintln(
                    "addStorageUnitNodeToTable(): " +
                    "mediaServer = " + mediaServer +
                    ", # units = " +
                    (tempSU == null ? "0" : ""+tempSU.length));
            }


            if (tempSU != null && tempSU.length > 0) {

                // look at the array for robotic libraries or non-disk storage
                // units.  If either one is true, then set the boolean
                // removableMediaConfigured to true
                int numSADrives;
                boolean removableMediaConfigured, robotConfigured;
                // The filter holds these units only while counting. It is cleared again once the
                // node is built.
                suFilter.setStorageUnits(tempSU);

                int nonDiskSUCount = suFilter.getNonDiskSUCount();
                // With no non-disk units the robotic count is not queried, and everything stays
                // false or zero.
                if (nonDiskSUCount > 0) {
                    removableMediaConfigured = true;
                    int numRoboticUnits = suFilter.getRoboticSUCount();

                    robotConfigured = numRoboticUnits > 0;
                    // For example, 5 non-disk units with 2 robotic gives robotConfigured true and
                    // 3 standalone drives.
                    numSADrives = nonDiskSUCount - numRoboticUnits;

                } else {
                    removableMediaConfigured = false;
                    robotConfigured = false;
                    numSADrives = 0;
                }

                if (debug) {
                    debugPrintln(
                        "addStorageUnitNodeToTable(): nonDiskSUCount = "+nonDiskSUCount
                        +", removableMediaConfigured = "+removableMediaConfigured
                        +", robotConfigured = "+robotConfigured
                        +", numSADrives = " + numSADrives);
                }

                newNode = new StorageUnitNode(mediaServer,
                                        numSADrives,
                                        removableMediaConfigured,
                                        robotConfigured);

                // reset tempSU to non-references...and gc
                tempSU = null;
                suFilter.setStorageUnits(tempSU);

            }
        }

        if (debug){
            debugPrintln("addStorageUnitNodeToTable(): mediaServer = " + mediaServer +
                ", node created? " + (newNode != null));
        }

        // add the node into the collection:
        if (newNode != null) {
            // The key is mediaServer exactly as passed, untrimmed.
            tempHash.put(mediaServer, newNode);
        }
    }

    /**
     * Both null and whitespace-only names count as blank.
     */
    private boolean isBlank(String name) {
        return (null == name || name.trim().equals(""));
    }


//==============================================================
//
//                  D E B U G   P R I N T
//
//==============================================================

    private void debugPrintln(int debugLevel, String string) {
        Debug.println(debugLevel, "CONFIGURE.StorageUnitData-> " + string, true);
    }

    private void debugPrintln(String string) {
        debugPrintln(DEFAULT_DEBUG_LEVEL, string);
    }

    private void errorPrintln(String string) {
        // Errors are printed at level -1, below every debug level this class uses.
        debugPrintln(-1, string);
    }

    /**
     * Throws and catches an exception only to print the current call stack.
     */
    private void printStackTrace() {
        try {
            throw new Exception("debugging StorageUnitData");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
