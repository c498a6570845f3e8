/*
 * Keeps the connection and media-server state that the configure screens share. connectToServer
 * stops any existing request, takes a fresh one from the UI argument supplier and refreshes the
 * static admincmd path from it. The density methods read the server selected in the mediaServer
 * combo box, or a given server name, into a lazily created MediaDensityList, then turn its entries
 * into display names or density strings. currentServer and remoteMediaServersAllowed are plain
 * state that setCurrentServer always sets together.
 */
package vrts.nbu.admin.configure;

import javax.swing.JComboBox;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.HostGenderInfo;

public class ServerInfo {

    /**
     * Static, so every ServerInfo shares one path; it keeps this default until connectToServer
     * obtains a request and overwrites it.
     */
    static String ADMINCMD_PATH = "/usr/openv/netbackup/bin/admincmd/"; // default
    public StorageUnitNode currentSUData = null;
    public NBSyncData nbSyncData;
    public String originalServer = "";
    public ServerRequest serverRequest = null;
    public LightComboBox mediaServer = null;
    public HostGenderInfo hostGenderInfo = null;

    private UIArgumentSupplier uiArgumentSupplier = null;
    public String currentServer = ""; // media server
    private boolean remoteMediaServersAllowed = true;
    boolean updatedPickList = false;
    MediaDensityList mediaDensityList = null;

    StorageUnitData storageUnitData = null;

    public ServerInfo(UIArgumentSupplier uiArgumentSupplier) {
	// constructor
	this.uiArgumentSupplier = uiArgumentSupplier;
	mediaServer = new LightComboBox();
    }

    // --------------------------------------------------------
    // method connectToServer() - public void connectToServer( )
    // replaces the server request and updates the admincmd path
    // --------------------------------------------------------
    public void connectToServer() {

	// The old request is stopped before it is replaced.
	if (serverRequest != null) {
	    serverRequest.StopServerIntf();
	    serverRequest = null;
	}

	serverRequest = getNewServerRequest(); // set as a ServerRequest object in ServerInfo

	// admincmd path reported by the server request
	if (serverRequest != null) {
	    // Skipped when getNewServerRequest returned null, so a failed connect leaves the previous
	    // path in place.
	    ADMINCMD_PATH = serverRequest.getNBAdmincmdPath();
	}

    }

    // ----------------------------------------------------
    // method readValidDensityTypes()
    // sets the mediaDensityList for the selected media server
    // ----------------------------------------------------
    public void readValidDensityTypes() {

	// The cast to JComboBox gives access to getSelectedItem; the result is whatever entry is
	// currently selected, possibly null.
	String serverName = (String) ((JComboBox) mediaServer).getSelectedItem();
	readValidDensityTypes(serverName);

    }

    public void readValidDensityTypes(String serverName) {
	// The first call builds the list for this server, and later calls reread into the same object,
	// so existing references to mediaDensityList stay valid.
	if (null == mediaDensityList)
	    mediaDensityList = new MediaDensityList(serverName);
	else
	    mediaDensityList.readValidDensityTypes(serverName);
    }

    public String[] getMediaDensityListDisplayNames(boolean readMediaDensities) {
	String[] names = null;

	if (readMediaDensities)
	    readValidDensityTypes();

	// Returns null, not an empty array, when no density list has been read yet.
	if (null != mediaDensityList) {
	    int listLength = mediaDensityList.getListLength();
	    names = new String[listLength];

	    for (int i = 0; i < listLength; i++) {
		names[i] = mediaDensityList.getDisplayText(i);
	    }
	}
	return names;
    }

    public String getDensityStr(int densityPosition, boolean readMediaDensities) {
	String densityName = null;

	if (readMediaDensities)
	    readValidDensityTypes();

	if (null != mediaDensityList) {
	    // The caller's position is mapped through getPosition to a list entry before the name
	    // lookup.
	    int entry = mediaDensityList.getPosition(densityPosition);

	    densityName = mediaDensityList.getDensityStr(entry);
	}
	return densityName;
    }

    public String getCurrentServer() {
	return currentServer;
    }

    public boolean isRemoteMediaServersAllowed() {
	return remoteMediaServersAllowed;
    }

    // ---------------------------------
    // method setCurrentServer
    // ---------------------------------
    public void setCurrentServer(String inServerName, boolean inValue) {
	currentServer = inServerName;
	remoteMediaServersAllowed = inValue;
    }

    // --------------------------------------------------------
    // get new serverRequest
    // --------------------------------------------------------
    private ServerRequest getNewServerRequest() {
	ServerRequest serverRequest = null;

	try {
	    // Uses the result of cloneMe rather than the supplier's own request; any exception leaves
	    // the result null.
	    serverRequest = (uiArgumentSupplier.getServerRequest()).cloneMe();
	} catch (final Exception e) {
	    errorPrint("getNewServerRequest(): ERROR - exception thrown while getting new server request");
	    e.printStackTrace(Debug.out);

	    // The error dialog is deferred through CommonUtil.invokeLater, and the method still
	    // returns null to its caller right away.
	    CommonUtil.invokeLater(new Runnable() {
		public void run() {
		    AttentionDialog.showMessageDialog(uiArgumentSupplier.getFrame(), e.getMessage());
		}
	    });
	}

	return serverRequest;
    }

    // ---------------------------------
    // method errorPrint()
    // prints an error message to the debug output
    // ---------------------------------
    private void errorPrint(String message) {
	Debug.println(-1, "CONFIGURE.ServerInfo-> " + message, true);
    }

}
