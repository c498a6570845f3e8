/*
 * Holds process-wide state about the master server the console is connected to and whether it acts
 * as a master of masters. It also holds the localized labels, message formats and tree images used
 * to show that server and the masters it knows. init must be called first: it logs on through the
 * given ServerRequest and fetches a master server info packet through a lazily built
 * MasterServerAgent. That fetch fills the static status, license and server-list fields that the
 * accessors return. All state is static and init runs at most once, because it marks itself done
 * even when logon or the fetch fails; callers read getInitStatus and getInitErrMsg to learn the
 * outcome.
 */
package vrts.nbu;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.net.URL;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Vector;

import vrts.ImageLoader;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.icache.MasterServerAgent;
import vrts.nbu.admin.icache.MasterServerInterface;
import vrts.nbu.admin.icache.NBConfigurationInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Static-only holder whose accessors return whatever init left in place; before init they return
 * the defaults below: not a master of masters, no server list, an empty server name and status 0.
 */
public class MOM implements LocalizedConstants, NBUDebugConstants {

    /**
     * Master server info object taken from the first object of the fetched packet; null until a
     * fetch gets that far.
     */
    private static MasterServerInterface m_masterServerInfo = null;
    private static boolean m_bIsMOM = false;
    /**
     * Integer.MAX_VALUE is the default that isEvaluation tests against; it is replaced by the
     * global attributes' value after a successful fetch.
     */
    private static long m_softwareExpiration = Integer.MAX_VALUE;
    /**
     * Defaults to true and is overwritten only when the global attributes are read.
     */
    private static boolean m_bIsDC = true;
    private static boolean m_bIsBS = false;
    /**
     * Deduplicated master names; stays null unless the server reports that it is a master of
     * masters.
     */
    private static String[] m_serverList = null;
    /**
     * Set at the end of every init call, successful or not, so later calls return at once and a
     * failed init is not retried.
     */
    private static boolean m_bInitialized = false;
    /**
     * Host name of the ServerRequest, set only when init logs on; stays empty if init got a null
     * request or the session is on a client machine.
     */
    private static String MOMServer = "";
    private static String m_initErrorMsg = "";
    /**
     * 0 after success or before init, -1 after any logon, fetch or message failure, with
     * m_initErrorMsg then holding the text.
     */
    private static int m_initStatus = 0;
    private static int NBUCommandOutputExc_status_code = -1;

    public static final String MOMTreeTitle = ResourceTranslator.translateDefaultBundle("JnBMOMTreTtl", "All Master Servers");

    /**
     * The {0} slot takes MOMServer and is filled by getTableTitle.
     */
    private final static String MOMTableFormat = ResourceTranslator.translateDefaultBundle("JnBMOMTblFmt", "All Master Servers for {0} (Master of Masters)");

    private final static String MOMNodeFormat = ResourceTranslator.translateDefaultBundle("JnBMOMNodFmt", "{0} (Master Server)");

    private final static String MOMRootFormat = ResourceTranslator.translateDefaultBundle("JnBMOMRotFmt", "{0} (Master of Masters)");

    private final static String MOMAllServers = ResourceTranslator.translateDefaultBundle("JnBMOMAllSrv", "All Recognized Master Servers");

    public static final String MOMRecognize = ResourceTranslator.translateDefaultBundle("JnBMOM_Recog", "Recognize Master Server(s)");

    public static final String MOMIgnore = ResourceTranslator.translateDefaultBundle("JnBMOMIgnore", "Ignore Master Server(s)");

    public static final String MOMAppend = ResourceTranslator.translateDefaultBundle("JnBMOMAppend", "Append Master Server");

    public static final String MOMAppendMenu = LocalizedConstants.MNe_Append_Master_Server;

    public static final String MOMRefreshConfirm = ResourceTranslator.translateDefaultBundle("JnB__RefConf", "It may take several seconds to load all the data. Would you like to proceed?");

    public static final String MOMRefreshConfirmLong = ResourceTranslator.translateDefaultBundle("JnB_RefConfL", "It may take several minutes to load all the data because a connection is made to each Master Server and each Media Server.  Would you like to proceed?\n\nNote:\nIf automatic refresh is enabled the data is retrieved in parallel and progress dialogs are not displayed.");

    private final static String MOMRecognizeReloadFmt = ResourceTranslator.translateDefaultBundle("JnBRecReload", "The Master Server ''{0}'' is now recognized. Would you like to reload the data (optional)?");

    public static final String MOMMasterServerCH = vrts.LocalizedConstants.CH_Master_Server;

    public static final String MOMHostTypeCH = vrts.LocalizedConstants.CH_Host_Type;

    public static final String MOMLastRefreshCH = vrts.LocalizedConstants.CH_Last_Refresh;

    public static final String MOMConnectionStatusCH = vrts.LocalizedConstants.CH_ConStat;

    public static final String MOMProductCH = LocalizedConstants.CH_Product;

    public static final String MOMVersionCH = LocalizedConstants.CH_Version;

    public static final String MOMExpirationCH = LocalizedConstants.CH_Expiration;

    public static final String MOMAppendHostSmallPath = LocalizedConstants.Gs_Appendhost;

    public static final URL MOMAppendHostSmallURL = LocalizedConstants.URL_Gs_Appendhost;

    public static final String MOMAppendHostLargePath = LocalizedConstants.Gl_Appendhost;

    public static final URL MOMAppendHostLargeURL = LocalizedConstants.URL_Gl_Appendhost;

    private static final String MasterServerExists = ResourceTranslator.translateDefaultBundle("JnB_MSExists", "The Master Server, {0}, already exists.");

    private static final String DeviceHostExists = ResourceTranslator.translateDefaultBundle("JnB_DHExists", "The Device Host, {0}, already exists.");

    private static final String MediaManagerExists = ResourceTranslator.translateDefaultBundle("JnB_MHExists", "The Media Manager, {0}, already exists.");

    private static final String MasterServerMissing = ResourceTranslator.translateDefaultBundle("JnB_MSNotFnd", "The Master Server, {0}, could not be found.");

    private static final String DeviceHostMissing = ResourceTranslator.translateDefaultBundle("JnB_DHNotFnd", "The Device Host, {0}, could not be found.");

    private static final String MediaManagerMissing = ResourceTranslator.translateDefaultBundle("JnB_MHNotFnd", "The Media Manager, {0}, could not be found.");

    /**
     * {0} is the unreachable server and {1} the logon host, in the order getHostUnreachableMsg
     * builds them.
     */
    private static final String ServerUnreachableFormat = ResourceTranslator.translateDefaultBundle("JnB_SvrUnrch", "Connection requested by invalid server.\n\nCheck to make sure that the configuration of {0} is set to allow access to server {1}.");

    private final static String ConnectionNotPermittedFormat = ResourceTranslator.translateDefaultBundle("JnB_CNtPermt", "Not permitted to connect to {0}");

    public final static String BENotSupportedErrMsg = ResourceTranslator.translateDefaultBundle("JnB_NoBESupp", "This application does not currently support Backup Exec servers.");

    public final static String BENotSupportedStatus = ResourceTranslator.translateDefaultBundle("JnB_NoBEStat", "Backup Exec not supported.");

    private static Image MOMRootImage;

    private static Image MOMNodeConnected;

    private static Image BENodeConnected;

    private static Image MOMNodeUnconnected;

    private static Image MOMNodeUnavailable;

    private static Image BENodeUnavailable;

    private static Image MOMNodeNotPermitted;

    private static Image BENodeNotPermitted;

    private static Image MOMDaemonDown;

    private static Image MOMAllMasterServers;

    private static Image MOMAllSlaveServers;

    private static Image MOMAllStorageUnits;

    private static Image MOMAppendHostSmall;

    private static Image MOMAppendHostLarge;

    private static MOM myself = new MOM();

    /**
     * Label used only as the component argument passed to ImageLoader when the images are loaded.
     */
    private static Label myComponent = new Label();

    private static String ADMINCMD_PATH = null;

    /**
     * Request given to init; reused by the argument supplier and by the one-argument
     * getServerInfo.
     */
    private static ServerRequest mySR;

    private static UIArgumentSupplier myUIArgumentSupplier = null;

    /**
     * Created lazily by getMasterServerAgent and reused for any later fetch.
     */
    private static MasterServerAgent masterServerAgent = null;

    private MOM() {
    }

    /**
     * ADMINCMD_PATH and the master server fetch both depend on a successful Logon, so they run
     * only after it. Images load before the null check, so they are available even without a
     * request.
     */
    public static void init(ServerRequest sr) {
        if (m_bInitialized)
            return;
        mySR = sr;
        loadImages();
        if (mySR != null)
            if (!mySR.loggedIntoNBClient()) {
                MOMServer = mySR.getHost();
                try {
                    ServerRequestPacket srp = mySR.Logon();
                    // A nonzero logon status is turned into the FMT_ErrStat message, built from
                    // the error text and the code.
                    if (srp.statusCode == 0) {
                        ADMINCMD_PATH = mySR.getNBAdmincmdPath();
                        getMasterServerInfo();
                    } else {
                        m_initStatus = -1;
                        Object args[] = {
                            srp.errorMessage, new Integer(srp.statusCode)
                        };
                        m_initErrorMsg = Util.format(LocalizedConstants.FMT_ErrStat, args);
                    }
                } catch (ServerException se) {
                    m_initStatus = -1;
                    Object args[] = {
                        se.getErrorMsg(), new Integer(se.getErrorCode())
                    };
                    m_initErrorMsg = Util.format(LocalizedConstants.FMT_ErrStat, args);
                } catch (Exception e) {
                    Debug.println(-1, "MOM:init: ERROR - unexpected exception thrown:");
                    e.printStackTrace(Debug.out);
                    m_initStatus = -1;
                    m_initErrorMsg = e.getMessage();
                }
            } else {
                Debug.println(1, "MOM:init:Logged into a NB client machine");
            }
        Debug.println(1, new StringBuffer().append("MOM:init:m_initStatus = ").append(m_initStatus).append(Util.isBlank(m_initErrorMsg) ? "" : new StringBuffer().append(", m_initErrorMsg = ").append(m_initErrorMsg).toString()).toString());
        // Set after every branch, so failure paths also stop further init attempts.
        m_bInitialized = true;
    }

    /**
     * Fetches and checks the info packet, then copies the global attributes. For a master of
     * masters it also builds m_serverList from the KNOWN_MASTER option, adding the logon host
     * first when it names the same host as the NBM server.
     */
    private static void getMasterServerInfo() throws Exception {
        // Bits 1 and 2 select which packet messages to request; the same bits later decide which
        // returned messages count as errors.
        BitSet messagesToFetch = new BitSet(4);
        messagesToFetch.set(1);
        messagesToFetch.set(2);
        ServerPacket serverPacket = getMasterServerAgent().getMasterServerInfoPacket(false, messagesToFetch);
        Exception rc = serverPacket.getException();
        // An exception stored in the packet is rethrown, so init's handlers set the status and
        // message.
        if (rc != null)
            throw rc;
        m_initStatus = serverPacket.getStatusCode();
        if (m_initStatus != 0) {
            // The message is built with the packet's own status before m_initStatus is normalized
            // to -1.
            Object args[] = {
                serverPacket.getMessages()[0], new Integer(m_initStatus)
            };
            m_initStatus = -1;
            m_initErrorMsg = Util.format(LocalizedConstants.FMT_ErrStat, args);
            return;
        }
        String myMessages[] = serverPacket.getMessages();
        // Only messages whose index has its bit set are checked, and a nonblank one is treated as
        // an error; message 0 is not checked here.
        for (int i = 0; i < myMessages.length; i++)
            if (messagesToFetch.get(i) && !Util.isBlank(myMessages[i])) {
                m_initStatus = -1;
                m_initErrorMsg = myMessages[i];
                return;
            }

        // The first returned object is cast to the master server interface; its global attributes
        // supply the flags and the expiration.
        m_masterServerInfo = (MasterServerInterface)serverPacket.getObjects()[0];
        GlobalAttributes ga = m_masterServerInfo.getGlobalAttributes();
        m_bIsMOM = ga.isGDM;
        m_softwareExpiration = ga.softwareExpiration;
        m_bIsDC = ga.isDC;
        m_bIsBS = ga.isBS;
        // A server that is not a master of masters leaves m_serverList null.
        if (!m_bIsMOM)
            return;
        NBConfigurationInfo nbci = m_masterServerInfo.getNBConfigurationData();
        // The KNOWN_MASTER option may be absent; its null vector is treated as zero masters.
        Vector knownMasterVector = nbci.getOptionValue("KNOWN_MASTER");
        int numKnownMasters = knownMasterVector == null ? 0 : knownMasterVector.size();
        // With no known masters the list holds only the logon host.
        if (numKnownMasters == 0) {
            m_serverList = new String[1];
            m_serverList[0] = MOMServer;
            return;
        }
        String nbmServer = nbci.getNBMServer();
        int serverIndex = 0;
        int numServers = 0;
        // When the logon host matches the NBM server it goes first and the known masters shift by
        // one. For example, host alpha, NBM server alpha.lab and known masters beta, gamma give
        // alpha, beta, gamma.
        if (sameServer(MOMServer, nbmServer)) {
            serverIndex = 1;
            numServers = numKnownMasters + 1;
        } else {
            serverIndex = 0;
            numServers = numKnownMasters;
        }
        String servers[] = new String[numServers];
        if (serverIndex != 0)
            servers[0] = MOMServer;
        // Known masters fill the array from serverIndex on, each taken from the vector at i minus
        // that offset.
        for (int i = serverIndex; i < numServers; i++)
            servers[i] = (String)knownMasterVector.elementAt(i - serverIndex);

        // Pairwise dedup using sameServer: for each match the longer name is kept in the earlier
        // slot and the later slot is nulled. For example, alpha, beta, alpha.lab becomes
        // alpha.lab, beta, null, with validServers at 2. Nulled slots never match again because
        // sameServer returns false for null.
        int validServers = numServers;
        for (int i = 0; i < numServers - 1; i++) {
            for (int j = i + 1; j < numServers; j++)
                if (sameServer(servers[i], servers[j])) {
                    validServers--;
                    // On equal lengths the earlier entry is kept.
                    if (servers[i].length() >= servers[j].length()) {
                        servers[j] = null;
                        continue;
                    }
                    servers[i] = servers[j];
                    servers[j] = null;
                }

        }

        // Copies the remaining names, in their original order, into an array of exactly
        // validServers entries.
        m_serverList = new String[validServers];
        int curr = 0;
        for (int i = 0; i < numServers; i++)
            if (servers[i] != null) {
                m_serverList[curr] = servers[i];
                curr++;
            }

    }

    /**
     * Lazily creates a single agent bound to the shared argument supplier.
     */
    private static MasterServerAgent getMasterServerAgent() {
        if (masterServerAgent == null)
            masterServerAgent = new MasterServerAgent(getUIArgumentSupplier());
        return masterServerAgent;
    }

    /**
     * Builds a minimal supplier for the agent. It gives a hidden Frame created on first request
     * and the shared mySR, writes status text only to the debug log, authorizes every app code and
     * reports server type 0.
     */
    private static UIArgumentSupplier getUIArgumentSupplier() {
        if (myUIArgumentSupplier == null)
            myUIArgumentSupplier = new UIArgumentSupplierAdapter() {

                Frame frame = null;

                public Frame getFrame() {
                    if (frame == null)
                        frame = new Frame();
                    return frame;
                }

                public ServerRequest getServerRequest() {
                    return mySR;
                }

                public String getServerName() {
                    // Dereferences mySR, so it relies on init having received a non-null request.
                    return mySR.getHost();
                }

                public void showStatus(String status) {
                    if (!Util.isBlank(status))
                        Debug.println(1, new StringBuffer().append("MOM:showStatus: ").append(status).toString());
                }

                public boolean isAppAuthorized(int appcode) {
                    return true;
                }

                public int getServerType() {
                    return 0;
                }

            }
;
        return myUIArgumentSupplier;
    }

    /**
     * Treats two names as one host when they are equal, or when one is a prefix of the other and
     * the longer name's first dot sits right after that prefix. For example, alpha and alpha.lab
     * match, but alpha and alphabet.lab do not, because the first dot is at 8, not 5. The
     * comparison is case-sensitive, and a null on either side gives false.
     */
    private static boolean sameServer(String server1, String server2) {
        boolean rc = false;
        if (server1 == null || server2 == null)
            return rc;
        if (server1.equals(server2))
            rc = true;
        else
        if (server2.startsWith(server1)) {
            // indexOf finds the first dot, so alpha.lab against alpha.lab.x does not match: the
            // first dot is at 5, not 9.
            if (server2.indexOf('.') == server1.length())
                rc = true;
        } else
        if (server1.startsWith(server2) && server1.indexOf('.') == server2.length())
            rc = true;
        return rc;
    }

    public static int getInitStatus() {
        return m_initStatus;
    }

    public static String getInitErrMsg() {
        return m_initErrorMsg;
    }

    public static boolean isMOM() {
        return m_bIsMOM;
    }

    public static long getSoftwareExpiration() {
        return m_softwareExpiration;
    }

    /**
     * True whenever the stored expiration holds any value other than the Integer.MAX_VALUE
     * default.
     */
    public static boolean isEvaluation() {
        return m_softwareExpiration == Integer.MAX_VALUE ? false : true;
    }

    public static boolean isDC() {
        return m_bIsDC;
    }

    public static boolean isBS() {
        return m_bIsBS;
    }

    /**
     * Returns the field's array itself, which is null when the server is not a master of masters.
     */
    public static String[] getServerList() {
        return m_serverList;
    }

    public static String getTreeTitle() {
        return MOMTreeTitle;
    }

    /**
     * Before a logon MOMServer is empty, so the {0} slot is filled with an empty string.
     */
    public static String getTableTitle() {
        return formatMsg(MOMTableFormat, MOMServer);
    }

    /**
     * Formats directly with MessageFormat into a buffer, putting the server into the {0} slot.
     */
    public static String getNodeText(String server) {
        StringBuffer sb = new StringBuffer();
        (new MessageFormat(MOMNodeFormat)).format(new String[] {
            server
        }, sb, null);
        return sb.toString();
    }

    public static String getRootText() {
        return getRootText(null);
    }

    /**
     * A null argument falls back to the logon host name.
     */
    public static String getRootText(String rootText) {
        StringBuffer sb = new StringBuffer();
        String myText[] = new String[1];
        if (rootText != null)
            myText[0] = rootText;
        else
            myText[0] = getMOMServer();
        (new MessageFormat(MOMRootFormat)).format(myText, sb, null);
        return sb.toString();
    }

    public static String getMOMServer() {
        return MOMServer;
    }

    public static String getAllServersText() {
        return MOMAllServers;
    }

    public static String getRecognizeText() {
        return MOMRecognize;
    }

    public static String getIgnoreText() {
        return MOMIgnore;
    }

    public static String getAppendText() {
        return MOMAppend;
    }

    public static String getAppendMenuText() {
        return MOMAppendMenu;
    }

    public static String getMasterServerCH() {
        return MOMMasterServerCH;
    }

    public static String getHostTypeCH() {
        return MOMHostTypeCH;
    }

    public static String getLastRefreshCH() {
        return MOMLastRefreshCH;
    }

    public static String getConnectionStatusCH() {
        return MOMConnectionStatusCH;
    }

    public static String getProductCH() {
        return MOMProductCH;
    }

    public static String getVersionCH() {
        return MOMVersionCH;
    }

    public static String getExpirationCH() {
        return MOMExpirationCH;
    }

    public static String getRefreshConfirmMsg() {
        return MOMRefreshConfirm;
    }

    public static String getRecognizeReloadMsg(String server) {
        return formatMsg(MOMRecognizeReloadFmt, server);
    }

    public static Image getConnectedImage() {
        return getConnectedImage(false);
    }

    /**
     * isBE selects the Backup Exec variant; the no-argument forms pass false.
     */
    public static Image getConnectedImage(boolean isBE) {
        if (isBE)
            return BENodeConnected;
        else
            return MOMNodeConnected;
    }

    public static Image getUnconnectedImage() {
        return MOMNodeUnconnected;
    }

    public static Image getUnavailableImage() {
        return getUnavailableImage(false);
    }

    public static Image getUnavailableImage(boolean isBE) {
        if (isBE)
            return BENodeUnavailable;
        else
            return MOMNodeUnavailable;
    }

    public static Image getNotPermittedImage() {
        return getNotPermittedImage(false);
    }

    public static Image getNotPermittedImage(boolean isBE) {
        if (isBE)
            return BENodeNotPermitted;
        else
            return MOMNodeNotPermitted;
    }

    public static Image getDaemonDownImage() {
        return MOMDaemonDown;
    }

    public static Image getAllMasterServersImage() {
        return MOMAllMasterServers;
    }

    public static Image getAllSlaveServersImage() {
        return MOMAllSlaveServers;
    }

    public static Image getAllStorageUnitsImage() {
        return MOMAllStorageUnits;
    }

    public static Image getRootImage() {
        return MOMRootImage;
    }

    public static Image getAppendHostImage(boolean big) {
        if (big)
            return MOMAppendHostLarge;
        else
            return MOMAppendHostSmall;
    }

    /**
     * This synchronized form uses the request saved by init, while the two-argument form takes its
     * own request and is not synchronized.
     */
    public static synchronized MOMServerInfo getServerInfo(String server) {
        return MOMServerInfo.getServerInfo(server, mySR);
    }

    public static MOMServerInfo getServerInfo(String server, ServerRequest sr) {
        return MOMServerInfo.getServerInfo(server, sr);
    }

    /**
     * Fills {0} with the given server and {1} with the logon host.
     */
    public static String getHostUnreachableMsg(String server) {
        String[] args = new String[2];
        args[0] = server;
        args[1] = getMOMServer();
        return formatMsg(ServerUnreachableFormat, args);
    }

    public static String getConnectionNotPermittedMsg(String server) {
        String[] args = new String[1];
        args[0] = server;
        return formatMsg(ConnectionNotPermittedFormat, args);
    }

    public static String getMasterServerExistsMsg(String server) {
        return formatMsg(MasterServerExists, server);
    }

    public static String getDeviceHostExistsMsg(String server) {
        return formatMsg(DeviceHostExists, server);
    }

    public static String getMediaManagerExistsMsg(String server) {
        return formatMsg(MediaManagerExists, server);
    }

    public static String getMasterServerMissingMsg(String server) {
        return formatMsg(MasterServerMissing, server);
    }

    public static String getDeviceHostMissingMsg(String server) {
        return formatMsg(DeviceHostMissing, server);
    }

    public static String getMediaManagerMissingMsg(String server) {
        return formatMsg(MediaManagerMissing, server);
    }

    /**
     * Both overloads delegate to Util.format, one with a single argument and one with an array.
     */
    private static String formatMsg(String formatString, String serverString) {
        return Util.format(formatString, serverString);
    }

    private static String formatMsg(String formatString, String serverStringArray[]) {
        return Util.format(formatString, serverStringArray);
    }

    /**
     * Each path is looked up in the translation bundle with the literal as fallback, so a bundle
     * can point to other images. The append-host images use paths from LocalizedConstants
     * directly.
     */
    private static void loadImages() {
        ImageLoader loader = new ImageLoader();
        MOMRootImage = loader.getImage(ResourceTranslator.translateDefaultBundle("JnBG_MOMRoot", "vrts/nbu/images/moms.gif"), myComponent);
        MOMNodeConnected = loader.getImage(ResourceTranslator.translateDefaultBundle("JnBG_MOMConn", "vrts/nbu/images/srv-connecteds.gif"), myComponent);
        BENodeConnected = loader.getImage(ResourceTranslator.translateDefaultBundle("JnBG__BEConn", "vrts/nbu/images/be-srv-connecteds.gif"), myComponent);
        MOMNodeUnconnected = loader.getImage(ResourceTranslator.translateDefaultBundle("JnBG_MOMUnkn", "vrts/nbu/images/srv-unconnecteds.gif"), myComponent);
        MOMNodeUnavailable = loader.getImage(ResourceTranslator.translateDefaultBundle("JnBG_MOMUnav", "vrts/nbu/images/srv-failures.gif"), myComponent);
        BENodeUnavailable = loader.getImage(ResourceTranslator.translateDefaultBundle("JnBG__BEUnav", "vrts/nbu/images/be-srv-failures.gif"), myComponent);
        MOMNodeNotPermitted = loader.getImage(ResourceTranslator.translateDefaultBundle("JnBG_NotPerm", "vrts/nbu/images/srv-notpermitteds.gif"), myComponent);
        BENodeNotPermitted = loader.getImage(ResourceTranslator.translateDefaultBundle("JnBGBENoPerm", "vrts/nbu/images/be-srv-notpermitteds.gif"), myComponent);
        MOMDaemonDown = loader.getImage(ResourceTranslator.translateDefaultBundle("JnBG_DmnDown", "vrts/nbu/images/srv-downs.gif"), myComponent);
        MOMAllMasterServers = loader.getImage(ResourceTranslator.translateDefaultBundle("JnBGAllMsSvr", "vrts/nbu/images/all-serverss.gif"), myComponent);
        MOMAllSlaveServers = loader.getImage(ResourceTranslator.translateDefaultBundle("JnBGAllSlSvr", "vrts/nbu/images/all-slavess.gif"), myComponent);
        MOMAllStorageUnits = loader.getImage(ResourceTranslator.translateDefaultBundle("JnBGAllStuns", "vrts/nbu/images/all-stunitss.gif"), myComponent);
        MOMAppendHostSmall = loader.getImage(MOMAppendHostSmallPath, myComponent);
        MOMAppendHostLarge = loader.getImage(MOMAppendHostLargePath, myComponent);
    }
}
