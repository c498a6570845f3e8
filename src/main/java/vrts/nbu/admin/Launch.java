/*
 * Builds the administration launch applet. It reads applet parameters and system properties, sets
 * the Swing fonts and shows a login dialog. Once a server connection arrives in loginComplete, it
 * asks the server which applications the user may run, builds the menu bar and the clickable
 * button image, and enables or dims each entry by position. The int array m_intAuthorize, indexed
 * by the Posn constants, is the state that the menus, the canvas, the assistant and the app
 * threads all read. Each application is reached through a per-position initializer and opened on
 * its own low-priority thread, while a background thread watches heap use against a configured
 * maximum.
 */
package vrts.nbu.admin;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import vrts.NbjConfig;
import vrts.common.licensing.LicenseKeyDialog;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AdjustTZDlg;
import vrts.common.utilities.AdjustTimeZone;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuBar;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.CommonWorkerHack;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FontProvider;
import vrts.common.utilities.PersistenceService;
import vrts.common.utilities.ReloadWindowEvent;
import vrts.common.utilities.StopWatch;
import vrts.common.utilities.SystemStrings;
import vrts.common.utilities.Util;
import vrts.nbu.AboutDialog;
import vrts.nbu.LoginClient;
import vrts.nbu.LoginDialog;
import vrts.nbu.MOM;
import vrts.nbu.NBAssistant;
import vrts.nbu.NBUDebugConstants;

/**
 * NetBackup Administration launch screen
 *
 */
public class Launch extends JApplet implements FontProvider, ActionListener, LoginClient, NBServer, LocalizedConstants, Serializable, NBUDebugConstants, NBUApplicationLauncher

{
    /**
     * When true, timing and memory figures for startup are printed to standard output; it is set
     * only from the LOG_LAUNCH_STATS system property at the start of init.
     */
    private boolean logLaunchStats = false;

    /**
     * saved serialized launchApp path
     */
    public static final String SERIALIZED_LAUNCH_PATH = "saveLaunch";

    /**
     * signal sent by child process when started
     */
    public static final String CHILD_SPAWNED_SIGNAL = "%$!StArTeD&*)";

    /**
     * variable set as a system property which may provide the host name
     */
    public static final String HOST_NAME_PROPERTY_NAME =
        "vrts.nbu.admin.HOST_NAME";

    /**
     * variable set as a system property which determines whether to log launch
     * screen stats
     */
    public static final String LOG_LAUNCH_STATS_PROPERTY_NAME =
        "vrts.nbu.admin.LOG_LAUNCH_STATS";

    /**
     * variable set as a system property which determines whether to use the
     * AppInitializer
     */
    public static final String USE_APP_INITIALIZER_PROPERTY_NAME =
        "vrts.nbu.admin.USE_APP_INITIALIZER";

    /**
     * variable set as a system property which determines the max heap size
     */
    public static final String MAX_HEAP_SIZE_PROPERTY_NAME =
        "vrts.nbu.admin.MAX_HEAP_SIZE";

    /**
     * variable set as a system property which determines warning memory use as a percentage of max
     */
    public static final String MEM_USE_WARNING_PROPERTY_NAME =
        "vrts.nbu.admin.MEM_USE_WARNING";

    /**
     * Directory prefix joined with FILE_SYSTEM_ANALYZER_SCRIPT to build the shell command run for
     * the FSA menu item when the file separator is not a backslash.
     */
    public static final String INSTALLED_DIR_ON_UNIX = "/usr/openv/java/";
    public static final String FILE_SYSTEM_ANALYZER_SCRIPT = "FSA";
    /**
     * Batch file run for the FSA menu item when the file separator is a backslash, either directly
     * or through cmd.exe depending on the reported OS code.
     */
    public static final String FSA_CMD = "fsa.bat";
    /**
     * Defaults for the applet's own font served through FontProvider; each can be overridden by a
     * matching applet parameter read in init.
     */
    public static final int DEFAULT_FONT_SIZE = 10;
    public static final int DEFAULT_FONT_HEIGHT = 14;
    public static final int DEFAULT_FONT_DESCEND = -4;
    /**
     * Point size used with the SwingFont parameter when SwingFontSize is absent, unparsable or not
     * positive.
     */
    public static final int DEFAULT_SWING_FONT_SIZE = 12;
    /**
     * Debug.doDebug with this code gates the font tracing in every setSwingFont variant and in the
     * local FontTable class.
     */
    public static final int DEBUG_SWING_FONT = 0x20;     // debug (Launch) Swing font code
    /**
     * Applet size taken from the width and height parameters in init; 0 when the parameter is
     * absent.
     */
    int width;
    int height;

    /**
     * Face, style and size behind getAppFont and getAppFontBold; the bold getter ignores
     * m_intFontOpt and uses Font.BOLD.
     */
    private String m_strFontFace  = DEF_FONT;
    private int m_intFontOpt      = Font.PLAIN;
    private int m_intFontSize     = DEFAULT_FONT_SIZE;
    private int m_intFontHeight   = DEFAULT_FONT_HEIGHT;
    private int m_intFontDescend  = DEFAULT_FONT_DESCEND;

    /**
     * Created lazily by the getters and then cached, so a later change to the face or size fields
     * does not reach a font already handed out.
     */
    private Font m_appNormalFont = null;
    private Font m_appBoldFont   = null;

    /**
     * NO_BUTTONS counts the seven application positions, PosnMM through PosnDM, that have menu
     * items, canvas regions and initializers; NO_AUTH_POSITIONS adds one slot for PosnAS, the
     * assistant.
     */
    final int NO_BUTTONS = 7;
    final int NO_AUTH_POSITIONS = 8;

    /**
     * Per-position authorization: 1 allowed, 0 refused (menu item disabled, dimmed image drawn),
     * and -1 as written by AppCanvas.initPositions before loginComplete fills it in; the canvas
     * blocks selection only for 0.
     */
    int[] m_intAuthorize = new int[NO_AUTH_POSITIONS];
    /**
     * Set by invokeApp when an application thread is started; disposeAppFrame acts only on
     * positions marked here.
     */
    private boolean appStarted[] = new boolean[NO_AUTH_POSITIONS];

    /**
     * Empty by default and not changed by the shown code.
     */
    private String m_strClientNameOverride = "";

    /**
     * Status returned by MOM.getInitStatus after login; any nonzero value withdraws every
     * authorized position except PosnBAR in loginComplete and selects the MOM error text for the
     * warning.
     */
    private int m_intMOMInitStatus = 0;

    // used to open/close menu Persistence
    private transient PersistenceHandle persistence = new PersistenceHandle();

    /**
     * Server connection handed to loginComplete; it is null until then, and most NBServer getters
     * dereference it without a check, so they are only usable after login completes.
     */
    private ServerRequest m_SR = null;
    /**
     * Copied from MOM after login, pushed into the ServerRequest as well, and returned by getDC
     * and getBS.
     */
    private boolean m_blBS,// on BS host
                    m_blDC;// on DC host

    /**
     * Set to this object first thing in init; the canvas calls invokeApp through it and the
     * assistant window is parented on it.
     */
    Launch m_appApplet;

    private int m_intOptions = 0;

    /**
     * True while startAssistant is about to open the assistant automatically; the canvas then
     * keeps the default cursor over buttons instead of switching to the hand.
     */
    boolean autoShowingAssistant = false;

    static public final int AuthMM = 0x01;
    static public final int AuthSUM = 0x02;
    static public final int AuthBPM = 0x04;
    static public final int AuthBAR = 0x08;
    static public final int AuthREP = 0x10;
    static public final int AuthAM = 0x20;
    static public final int AuthDM = 0x40;

    /**
     * Indexes shared by m_intAuthorize, appStarted, appInitializers, appInitializerNames and the
     * Start menu order; the first seven also match the canvas regions and the dimmed images stored
     * at index plus one. PosnINVALID is what getAppIndex returns for an unknown name.
     */
    static public final int PosnINVALID = -1;
    static public final int PosnMM = 0;
    static public final int PosnSUM = 1;
    static public final int PosnBPM = 2;
    static public final int PosnBAR = 3;
    static public final int PosnREP = 4;
    static public final int PosnAM = 5;
    static public final int PosnDM = 6;
    static public final int PosnAS = 7;

    /**
     * Initializer class names by position; an empty name makes Class.forName fail in
     * beginAppInitialization, so that position keeps a null initializer, except in spawn mode
     * where a stub is made for every entry.
     */
    private static String appInitializerNames[] = {
        "",
        "",
        "vrts.nbu.admin.bpmgmt.AppInitializer",
        "vrts.nbu.client.JBP.AppInitializer",
        "vrts.nbu.admin.reports.AppInitializer",
        "",
        ""
    };

    /**
     * Set by appInitializationDone as each initializer reports back; the post-initialization
     * summary and garbage collection run only once all seven are true. Static, so shared by every
     * Launch object in the VM.
     */
    private static boolean secondaryAppInitComplete[] = {
        false, false, false, false, false, false, false
    };
    /**
     * Static flag shared with the memory thread: false until the first low-memory warning, and
     * passed negated to MemLowDialog.activate.
     */
    static boolean memWarned = false;

    /**
     * Static, so filled once per VM by beginAppInitialization and read by the nested AppThread
     * through the class name rather than through an instance.
     */
    private static AbstractAppInitializer appInitializers[] =
        new AbstractAppInitializer[appInitializerNames.length];

    // for logging launch time stats
    private long secondaryAppInitTime[] =
        new long[appInitializerNames.length];
    /**
     * Heap totals sampled as each initializer finishes; only filled and printed when
     * logLaunchStats is on.
     */
    private long totalMemory[] =
        new long[appInitializerNames.length];
    private long freeMemory[] =
        new long[appInitializerNames.length];

    /**
     * The assistant's window, created on its first display in startAssistant and shown again on
     * later requests.
     */
    LaunchApp ast_app = null;
    /**
     * Created on the first About request in actionPerformed and reused afterwards.
     */
    AboutDialog aboutDlg = null;
    NBAssistant assistant = null;
    /**
     * License key dialog, created by MenuThread on the first request and reused afterwards.
     */
    LicenseKeyDialog LKeyDlg = null;

    private CommonMenuBar menuBar;
    private AppCanvas appCanvas;

    /**
     * Cursors swapped by the canvas as the pointer enters or leaves a selectable button region.
     */
    Cursor HandCursor = new Cursor(Frame.HAND_CURSOR);
    Cursor DefCursor = new Cursor(Frame.DEFAULT_CURSOR);

    private URL HELP_URL;
    /**
     * Startup preference read from NBAssistant.showAssistantAtStartup in loginComplete;
     * startAssistant consults it only until the assistant object exists.
     */
    private boolean showAssistantOnStartup = false;

    // Stuff for Applet Parameters
    int port = 0;
    /**
     * Debug level and mask copied here by setDebugOptions and returned through getDebug and
     * getDebugMask.
     */
    int debug = 0;
    int debugMask = 0;
    int options = 0;
    boolean multipleServerOperationsAllowed = false;
    /**
     * When true, initializers do their setup during startup; when false, AppThread runs both setup
     * steps just before showing each app. The USE_APP_INITIALIZER system property can override it.
     */
    boolean preInitialize = true;

    // stuff for spawning new vm's
    boolean spawnNewVM = false;
    /**
     * Program started by AppStubInitializer to run an app in another VM; it defaults to startStub
     * in the working directory unless the SPAWN_COMMAND parameter supplies one.
     */
    String spawnCommand = "";
    /**
     * Transient, so Java serialization leaves these out of the copy written by serializeLaunch;
     * the lock and the flag keep that copy to one per object.
     */
    transient boolean serialized = false;
    transient Object serializerLock = new Object();
    /**
     * File name of the serialized copy, kept so the stub can pass it to the child and destroy can
     * delete it.
     */
    private String serializedName;

    public String getAppletInfo()
    {
        return "Name: Launch\r\n" + "Author: J. Doe\r\n";
    }

    /**
     * Order matters here: the applet is registered with AppContext before persistence opens, Swing
     * fonts are set before any component is built so new components take the changed UIDefaults,
     * and initializers are created and pre-initialized before login, without a server connection.
     */
    public void init()
    {
        // turn on performance logging through a system property
        logLaunchStats = getSystemProperty(LOG_LAUNCH_STATS_PROPERTY_NAME,
                logLaunchStats);
        if (logLaunchStats)
            StopWatch.start("LoginScreen");

        // initialize NbjConfig parameters
        NbjConfig.getInstance();

        m_appApplet = this;

        // Set applet in AppContext. Used by persistence
        AppContext.setApplet(m_appApplet);

        // Clears the started flags for all eight positions, PosnAS included.
        for (int i = 0; i < NO_AUTH_POSITIONS; i++)
            appStarted[i] = false;

        CommonUIFactory.setUIDefaults();

        // Set the font for the swing UI components from applet parameters
        setSwingFont(AppContext.getAppletParameter("SwingFont", null),
                     AppContext.getAppletParameter("SwingFontStyle", null),
                     AppContext.getAppletParameter("SwingFontSize", null));

        if (logLaunchStats) {
            StopWatch.start("PersistenceLoading");
        }

        // load the persistence service (Java user preferences)
        persistence.open();

        if (logLaunchStats) {
            long elapsed = StopWatch.stop("PersistenceLoading");
            System.out.println("Elapsed persistence loading time: " + StopWatch.elapsedToString(elapsed));
        }

        //  Initialize local variables from applet parameters etc.
        beginAppInitialization();

        // Absent parameters fall back to 0 for the size and to the class defaults for the font
        // fields.
        width = AppContext.getAppletParameter("width", 0);
        height = AppContext.getAppletParameter("height", 0);

        m_strFontFace = AppContext.getAppletParameter("FontFace", DEF_FONT);
        m_intFontSize = AppContext.getAppletParameter("FontSize", DEFAULT_FONT_SIZE);
        m_intFontHeight = AppContext.getAppletParameter("FontHeight", DEFAULT_FONT_HEIGHT);
        m_intFontDescend = AppContext.getAppletParameter("FontDescend", DEFAULT_FONT_DESCEND);

        multipleServerOperationsAllowed = AppContext.getAppletParameter("ALLOW_MULT_SERVER_OPS", false);

        // get master to administer from system property or applet parameter
        String hostNamePropertyDefault = getSystemProperty(HOST_NAME_PROPERTY_NAME, "");

        // The HostName parameter wins; when it is absent or empty the HOST_NAME system property is
        // used, and the empty string when neither is set.
        String hostName = AppContext.getAppletParameter("HostName", hostNamePropertyDefault);
        if (hostName == null || hostName.length() == 0)
            hostName = hostNamePropertyDefault;

        // log the user into NBJava
        LoginDialog ld = new LoginDialog(this, getContentPane(),
                (logLaunchStats), vrts.LocalizedConstants.GF_IconAdministration,
                vrts.nbu.LocalizedConstants.LAUNCH_FRAME_TITLE,
                vrts.LocalizedConstants.GF_banner, vrts.nbu.LocalizedConstants.GF_GSwizard,
                LB_AdminLogin_text, hostName, 0);

        // Login is started here; the rest of the setup happens in loginComplete, which needs the
        // ServerRequest it receives.
        ld.login(false);
    }            // init()

    /**
     * completion of login to master server
     * @param SR server request to use for communication with server
     */
    public void loginComplete(ServerRequest SR)
    {
        // A null request means there is no connection; nothing further is set up, so the menu bar
        // and canvas are never added.
        this.m_SR = SR;
        if (this.m_SR == null)
            return;

        // The canvas must be built before the authorization values below are set, because its
        // initPositions writes -1 into every m_intAuthorize entry.
        appCanvas = new AppCanvas(this);

        LaunchApp.setServerName(m_SR.getHost());

        // MOM.init must run before the MOM queries below and before setNBUBannerProperty, which
        // reads the same MOM state.
        MOM.init(m_SR);
        m_intMOMInitStatus = MOM.getInitStatus();

        // Get DC,BS for access as applet parameters
        m_blDC = MOM.isDC();
        m_blBS = MOM.isBS();
        m_SR.setDC(m_blDC);
        m_SR.setBS(m_blBS);

        // Get frame for indicating progress
        Frame frame = Util.getFrame(this);

        if (frame != null) {
            // use the GDM icon when administering a MOM
            if (MOM.isMOM()) {
                // When administering a MOM the frame gets the GDM icon and, below, the GDM title.
                frame.setIconImage(getImage(Util.getURL(vrts.LocalizedConstants.GF_IconGDM)));
                frame.setVisible(true);
            }

            // The title is DG_App_Title_w_Server_Name formatted with two values: the GDM title or
            // the frame's current title, then the server host.
            String[] params = new String[2];

            if (MOM.isMOM()) {
                params[0] = vrts.nbu.LocalizedConstants.GDM_FRAME_TITLE;
            } else {
                params[0] = frame.getTitle();
            }

            params[1] = m_SR.getHost();

            String title = Util.format(vrts.LocalizedConstants.DG_App_Title_w_Server_Name, params);

            frame.setTitle(title);

            // to change the title (above)
            frame.setVisible(true);
        }

        // Tell Util.getBannerImage where to find the banner by giving it
        // a path through the system properties.
        setNBUBannerProperty();

        // Setup serialized launch if this is to be run in its own vm.
        if (spawnNewVM)
            serializeLaunch();


        // Get authorization for top level menu items
        m_intAuthorize[PosnMM] = 0;
        // MM and SUM are not asked of the server and stay 0, so their menu items and canvas
        // buttons start out refused.
        m_intAuthorize[PosnSUM] = 0;


        // The applications with an initializer are checked with the server; the other positions
        // are fixed at 0 here.
        m_intAuthorize[PosnBPM] = getAuthorization("Admin", "BPM") ?
            1 : 0;

        // BAR is allowed when either the BAR or the JBP function is authorized; each
        // getAuthorization call is a server round trip that returns false on any exception.
        m_intAuthorize[PosnBAR] = getAuthorization("Admin", "BAR") || getAuthorization("Admin", "JBP") ? 1 : 0;

        m_intAuthorize[PosnREP] = getAuthorization("Admin", "REP") ? 1 : 0;
        // AM and DM also stay 0, so only BPM, BAR and REP can end up authorized.
        m_intAuthorize[PosnAM] = 0;
        m_intAuthorize[PosnDM] = 0;

        // Nonzero once at least one position is refused or withdrawn; it triggers the attention
        // dialog after the screen is shown.
        int  unauthorizedPositions = 0;
        String unauthorizedMessage = null;

        // withdraw authorization if logged into a client or MOM initialization failed
        if (m_SR.loggedIntoNBClient() || m_intMOMInitStatus != 0){
            // Logging into a client or a failed MOM setup raises the warning flag even if no
            // position turns out to be withdrawn.
            unauthorizedPositions = 1;


            for (int ii = 0;
                    ii < NO_BUTTONS;
                    ii++)
            {
                // The loop skips PosnBAR, the client application.
                if (ii != PosnBAR)
                {
                    // Only positions that were authorized are cleared; the message is built at the
                    // first such position and then kept.
                    if (m_intAuthorize[ii] == 1)
                    {
                        if (unauthorizedMessage == null)
                        {
                            // A MOM failure takes precedence, with its error text formatted into
                            // ERR_in_admin_auth_setup; otherwise the generic unauthorized text is
                            // joined with the client-login text.
                            if (m_intMOMInitStatus != 0)
                                // set the message so that it contains the error
                                unauthorizedMessage = Util.format(ERR_in_admin_auth_setup, MOM.getInitErrMsg());
                            else
                            {
                                StringBuffer uam = new StringBuffer();
                                uam.append(ERR_Some_unauthorized).append(ERR_no_admin_apps_on_client);
                                unauthorizedMessage = uam.toString();
                            }
                        }

                        // set position unauthorized
                        m_intAuthorize[ii] = 0;
                    }
                }
            }
        }


        // The assistant is authorized when both MM and SUM are, or when BPM is; with MM and SUM
        // set to 0 above, this follows the BPM result after any withdrawal.
        if ((m_intAuthorize[PosnMM] == 1 && m_intAuthorize[PosnSUM] == 1)
                || m_intAuthorize[PosnBPM] == 1)
            m_intAuthorize[PosnAS] = 1;
        else
            m_intAuthorize[PosnAS] = 0;

        /*****     Set up the menu bar *****/

        menuBar = createMenuBar();

        // Load time zone adjustment (if any)
        AdjustTimeZone atz = new AdjustTimeZone();
        // A saved time zone adjustment, when it loads, replaces the JVM default time zone for
        // everything that runs afterwards, getTimeStamp included.
        if (atz.loadTZFromFile()) {
            TimeZone.setDefault(atz.getTimeZone());
        }
        // Invoke AppInitializers for the server apps that we will show
        initializeApplicationThreads();

        // Enable the menu items according to the authorization variables.
        JMenu start = menuBar.getMenu(0);
        // Start menu items 0 to 6 are the seven applications in Posn order, as added by
        // createMenuBar; any refused position among them also raises the warning flag.
        for (int ii = 0; ii < NO_BUTTONS; ii++) {
            // set menu item authorization
            start.getItem(ii).setEnabled(m_intAuthorize[ii] == 1);
            // check to see if unauthorized menu items exist
            if (unauthorizedPositions == 0 && m_intAuthorize[ii] == 0)
              unauthorizedPositions = 1;
        }
        // Counted from the end of the twelve Start entries, separators included: the last is FSA,
        // the third from last is the assistant and the fourth from last is the catalog backup
        // item, which follows SUM.
        start.getItem(start.getItemCount() - 3).setEnabled(
                                     m_intAuthorize[PosnAS] == 1);
        start.getItem(start.getItemCount() - 4).setEnabled(
                                     m_intAuthorize[PosnSUM] == 1);
        // The FSA item is always disabled.
        start.getItem(start.getItemCount() - 1).setEnabled(false);

        // Configure menu: items 0 and 1 follow SUM, item 2 is a separator, and item 3, Adjust Time
        // Zone, is always enabled.
        JMenu config = menuBar.getMenu(1);
        config.getItem(0).setEnabled(m_intAuthorize[PosnSUM] == 1);
        config.getItem(1).setEnabled(m_intAuthorize[PosnSUM] == 1);
        config.getItem(3).setEnabled(true);

        // Images menu: the Import submenu, Verify and Duplicate all follow SUM.
        JMenu media = menuBar.getMenu(2);
        media.getItem(0).setEnabled(m_intAuthorize[PosnSUM] == 1);
        media.getItem(1).setEnabled(m_intAuthorize[PosnSUM] == 1);
        media.getItem(2).setEnabled(m_intAuthorize[PosnSUM] == 1);

        appCanvas.repaint();

        // Help menu: items 1 and 3 are separators, so 0 is Help Topics, 2 is License Keys and 4 is
        // About.
        JMenu help = menuBar.getMenu(3);
        help.getItem(0).setEnabled(true); //help
        help.getItem(2).setEnabled(m_intAuthorize[PosnSUM] == 1);
        help.getItem(4).setEnabled(true); // about nb admin

        /******  Set up main panel and Show Launch Applet *****/

        getContentPane().setLayout(new GridBagLayout());
        // The menu bar sits in row 0 stretched horizontally and the canvas in row 1 at its
        // preferred size, both aligned left.
        GridBagConstraints ogbc = new GridBagConstraints();
        ogbc.gridx = 0;
        ogbc.gridy = 0;
        ogbc.weightx = 0.0;
        ogbc.anchor             = GridBagConstraints.WEST;
        ogbc.fill               = GridBagConstraints.HORIZONTAL;
        ((GridBagLayout) getContentPane().getLayout()).setConstraints(menuBar, ogbc);
        getContentPane().add(menuBar);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        ((GridBagLayout) getContentPane().getLayout()).setConstraints(appCanvas,
                gbc);
        getContentPane().add(appCanvas);

        // A missing, zero or negative preferred size leaves the applet at its current size.
        Dimension size = getPreferredSize();
        if (size != null && size.width > 0 && size.height > 0) {
            resize(size);
        }

        // Make the frame visible and bring to top
        if (frame != null)
            frame.show();

        if (logLaunchStats) {
            long elapsed = StopWatch.stop("LaunchScreen");
            System.out.println("Elapsed time to show launch screen: " + StopWatch.elapsedToString(elapsed));
        }

        // Present warnings if applicable
        if (unauthorizedPositions != 0) {
            // The dialog shows the specific text built during withdrawal when there is one,
            // otherwise ERR_Some_unauthorized; it starts at 425 by 125 before resizeDialog adjusts
            // it.
            AttentionDialog dlg = null;
            if (unauthorizedMessage == null)
                dlg = new AttentionDialog(frame,
                        ERR_Some_unauthorized, null, 425, 125);
            else
                dlg = new AttentionDialog(frame,
                        unauthorizedMessage, null, 425, 125);
            AttentionDialog.resizeDialog(dlg);
            dlg.setVisible(true);
        }

        // Show the assistant
        showAssistantOnStartup = NBAssistant.showAssistantAtStartup();

        // The assistant is considered only when its position is authorized; startAssistant then
        // decides from the startup preference whether to show it.
        if (m_intAuthorize[PosnAS] == 1)
            startAssistant(false);

    }   // loginComplete()

    /******************* Applet Methods *************************/

    private static String getTimeStamp()
    {
        // Formats the current time as a bracketed US short date and long time in the default time
        // zone, which loginComplete may have replaced with a saved adjustment.
        Date currentTime = new Date();
        DateFormat df =
            DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                DateFormat.LONG, Locale.US);

        df.setTimeZone(TimeZone.getDefault());

        StringBuffer sbuf = new StringBuffer();
        sbuf.append("[");
        sbuf.append(df.format(currentTime));
        sbuf.append("]");

        return sbuf.toString();
    }


    /**
     * wrapper for getting string system property (catches exceptions)
     * @param propName String name of variable
     * @param defaultValue String default if property not set
     * @return String returned value or default
     */
    private String getSystemProperty(String propName, String defaultValue)
    {
        // Any exception, such as a SecurityException where property access is denied, leaves the
        // default in place.
        String val = defaultValue;

        try {
            val = System.getProperty(propName, defaultValue);
        }
        catch (Exception e) {
        }

        return val;
    }

    /**
     * wrapper for getting integer system property (catches exceptions)
     * @param propName String name of variable
     * @param defaultValue int default if property not set, no value, or null
     * @return int returned value or default
     */
    private int getSystemProperty(String propName, int defaultValue)
    {
        // An unset property yields the default's own text, which parses back to the default; text
        // such as 12k fails to parse and also returns the default.
        int val = defaultValue;

        try {
            String valStr = System.getProperty(propName, String.valueOf(defaultValue));
            if (valStr != null && valStr.length() > 0)
                val = Integer.parseInt(valStr);
        }
        catch (Exception e) {
        }

        return val;
    }

    /**
     * wrapper for getting boolean system property (catches exceptions)
     * @param propName String name of variable
     * @param defaultValue boolean default if property not set, no value, or null
     * @return boolean returned value or default
     */
    private boolean getSystemProperty(String propName, boolean defaultValue)
    {
        // Boolean.valueOf is true only for the text true in any case, so other text such as yes
        // yields false rather than the default.
        boolean val = defaultValue;

        try {
            String valStr = System.getProperty(propName, String.valueOf(defaultValue));
            if (valStr != null && valStr.length() > 0)
                val = Boolean.valueOf(valStr).booleanValue();
        }
        catch (Exception e) {
        }

        return val;
    }

    /**
     * Persistence is closed first, which also blocks reopening, then the serialized copy is
     * removed, then the server interface is stopped if a login ever stored a request.
     */
    public void destroy()
    {
        // close persistence (menu preferences)
        persistence.close();

        // Remove the serialized Launch file.
        if (serialized) {
            File lcf = new File(serializedName);
            if (lcf.exists())
                lcf.delete();
        }

        // if we are already logged into the server then log out.
        if (m_SR != null)
            m_SR.StopServerIntf(true);

        super.destroy();
    }

    /**
     * pass the applet parameters needed for app initialization
     */
    void beginAppInitialization()
    {
        // The system property can override the preInitialize default of true before any
        // initializer runs.
        preInitialize = getSystemProperty(USE_APP_INITIALIZER_PROPERTY_NAME, preInitialize);
        // Only the exact text true, in any case, turns on running each application in a separate
        // VM.
        spawnNewVM = "true".equalsIgnoreCase(AppContext.getAppletParameter("SPAWN_NEW_VM", "false"));

        if (spawnNewVM) {
            // Built from the user.dir system property, so the default stub is looked up in the
            // working directory the VM was started from.
            spawnCommand = System.getProperty("user.dir") + java.io.File.separator + "startStub";

            spawnCommand = AppContext.getAppletParameter("SPAWN_COMMAND", spawnCommand);
        }

        // One pass per position: in spawn mode every entry, even one with an empty name, gets a
        // stub; otherwise the class is loaded by name and kept only if it is an
        // AbstractAppInitializer. Any exception, including a failed load or doInitialize on a null
        // slot, is swallowed and leaves that slot as it was.
        for (int ii = 0; ii < appInitializerNames.length; ii++) {
            try {
                if (spawnNewVM) {
                    appInitializers[ii] = new AppStubInitializer(appInitializerNames[ii]);
                } else {
                    Object initializer = Class.forName(
                            appInitializerNames[ii]).newInstance();

                    if (initializer instanceof AbstractAppInitializer) {
                        appInitializers[ii] =
                            (AbstractAppInitializer) initializer;
                    }
                }

                // The no-argument setup step runs before login; the step that needs the server
                // follows later in initializeApplicationThreads.
                if (preInitialize)
                    appInitializers[ii].doInitialize();

            }
            catch (Exception e) {
            }
        }

    }

    /**
     * method used to serialize the Launch object (used to exec a new vm)
     */
    void serializeLaunch()
        throws IllegalStateException
    {
        // The lock and the serialized flag make repeat calls return without writing; a call before
        // login throws IllegalStateException.
        synchronized (serializerLock) {
            if (!serialized) {
                if (m_SR == null)
                    throw new IllegalStateException();
                else {
                    // The name is the fixed prefix followed by the current time in milliseconds,
                    // resolved against the working directory.
                    serializedName = SERIALIZED_LAUNCH_PATH + (new java.util.Date()).getTime();
                    File lcf = new File(serializedName);
                    FileOutputStream fiss = null;
                    try {
                        fiss = new FileOutputStream(lcf);
                        ObjectOutputStream fos = new ObjectOutputStream(fiss);
                        // Writes this whole applet object graph; transient fields such as the
                        // persistence handle and the lock are skipped by Java serialization.
                        fos.writeObject(this);
                        // Set before the streams close, so a failure while closing keeps the file,
                        // while a failure during writing deletes it.
                        serialized = true;
                        fos.close();
                        fiss.close();
                    }
                    catch (IOException e) {
                        System.out.println("serializeLaunch: IOException: " + e);
                        if (fiss != null) {
                            try {
                                fiss.close();
                            } catch (IOException ce) {
                            }
                        }
                        if (!serialized)
                            lcf.delete();
                    }
                }
            }
        }
    }


    /**
     * Show the assistant if requested or if it is set to show automatically
     */
    public void startAssistant(boolean reload)
    {

// This timer runs on every call, whether or not logLaunchStats is on.
StopWatch.start("startAssistant");

        // Before the assistant is first created the login-time preference decides; afterwards the
        // assistant's own alwaysShow setting does.
        if (assistant == null) {
           // Not started yet: use the startup setting
           autoShowingAssistant = showAssistantOnStartup;
        } else {
           // The assistant has been started at least once.  What was the most recent setting?
           autoShowingAssistant = assistant.alwaysShow();
        }

        // reload is true for the menu command, so the assistant opens even when auto-show is off;
        // loginComplete passes false.
        if ((reload) || (autoShowingAssistant)) {
            if (assistant == null) { // create a new assistant

                assistant = new NBAssistant(this);
                assistant.setConnectionData(m_intAuthorize, m_SR);
            }

            if (ast_app == null) { // show it
                showStatus(Util.format(vrts.nbu.LocalizedConstants.FMT_Loading, MN_Assistant));

                // The window is built once at the assistant's preferred size; later calls only
                // show it again.
                ast_app = new LaunchApp(m_appApplet, assistant.getTitle(), assistant,
                                    assistant.getMyPreferredSize().width,
                            assistant.getMyPreferredSize().height,
                                    vrts.LocalizedConstants.GF_IconASSISTANT, true, true);
                showStatus(" ");

                // Clearing the flag lets the canvas show the hand cursor again once the window
                // exists.
                autoShowingAssistant = false;
            } else {
                ast_app.show();
            }

            // Reload the assistant window
            ReloadWindowEvent reloadEvent = new ReloadWindowEvent(ast_app.getFrame());
            // A reload event goes to the window's frame on every showing, whether the window is
            // new or reused.
            ast_app.getFrame().dispatchEvent(reloadEvent);
        }

StopWatch.stop("startAssistant");

    } // startAssistant()

    void setDebugOptions()
    {
        String strVal = "";

        // debugOn accepts true and debugTimeStamp accepts on, both in any case; other text leaves
        // the Debug flags as they were.
        strVal = AppContext.getAppletParameter("debugOn", "false");
        if ("true".equalsIgnoreCase(strVal)) {
            Debug.debugOn = true;
        }

        strVal = AppContext.getAppletParameter("debugTimeStamp", "off");
        if ("on".equalsIgnoreCase(strVal)) {
            Debug.useTimeStamp = true;
        }

        // Level and mask go both into Debug and into the fields returned by getDebug and
        // getDebugMask.
        Debug.debugLevel = AppContext.getAppletParameter("debugLevel", 0);
        debug = Debug.debugLevel;
        Debug.debugMask = AppContext.getAppletParameter("debugMask", 0);
        debugMask = Debug.debugMask;
    }

    /**
     * Set the system property that gives the path of the banner image.
     */
    void setNBUBannerProperty()
    {
        String bannerPath;

        // First match wins: the MOM banner, then the DC banner (evaluation or not), otherwise the
        // BS banner (evaluation or not).
        if (MOM.isMOM())
            bannerPath = vrts.LocalizedConstants.GF_gdmbanner;
        else if (MOM.isDC()) {
            if (MOM.isEvaluation()) {
                bannerPath = vrts.LocalizedConstants.GF_nbuDCBannerEval;
            } else {
                bannerPath = vrts.LocalizedConstants.GF_nbuDCBanner;
            }
        } else if (MOM.isEvaluation()) {
            bannerPath = vrts.LocalizedConstants.GF_nbuBSBannerEval;
        } else {
            bannerPath = vrts.LocalizedConstants.GF_nbuBSBanner;
        }

        // Exceptions from changing system properties are ignored, leaving any earlier banner path
        // in place.
        try {
            // don't need to use localized value for property name
            System.getProperties().put("vrts.common.utilities.BANNER_PATH", bannerPath);

        } catch (Exception ex) {
        }
    }


    /**
     * Set the default font for the apps' swing UI components
     */
    void setSwingFont(String fontString, String fontStyleString, String fontSizeString)
    {
        // Work with default sizes/styles of Swing components
        int swingFontSize = -1;
        // A size of -1 means none was given; a non-numeric SwingFontSize prints a stack trace and
        // also leaves -1.
        int swingFontStyle = Font.PLAIN;

        // null style string -> no style specified
        String trimmedStyleString = (null == fontStyleString) ? "" : fontStyleString.trim();

        boolean doDebug = (Debug.doDebug(DEBUG_SWING_FONT));
        if (doDebug)
            Debug.println(this, DEBUG_SWING_FONT, "setSwingFont(): fontString = " + fontString + ", fontStyleString = " + fontStyleString + ", fontSizeString = " + fontSizeString);

        // Get the font size to be used with the specified fontString or the default font
        if (fontSizeString != null && fontSizeString.length() > 0) {
            try {
                swingFontSize = Integer.parseInt(fontSizeString);
                if (doDebug)
                    Debug.println(this, DEBUG_SWING_FONT, "setSwingFont(): swingFontSize = " + swingFontSize);
            } catch (NumberFormatException nfe) { nfe.printStackTrace(Debug.out); };
        }

        // Get the font style to use with that font size
        boolean fontStyleSpecified = false;
        // Recognized names are plain, bold, italic and bolditalic in any case; any other name
        // clears the flag, and the style stays Font.PLAIN.
        if (trimmedStyleString.length() > 0) {
            fontStyleSpecified = true;
            if (fontStyleString.trim().equalsIgnoreCase("plain"))
                swingFontStyle = Font.PLAIN;
            else if (fontStyleString.trim().equalsIgnoreCase("bold"))
                swingFontStyle = Font.BOLD;
            else if (fontStyleString.trim().equalsIgnoreCase("italic"))
                swingFontStyle = Font.ITALIC;
            else if (fontStyleString.trim().equalsIgnoreCase("bolditalic"))
                swingFontStyle = (Font.BOLD | Font.ITALIC);
            else fontStyleSpecified = false;    // unknown style name
            if (doDebug)
                Debug.println(this, DEBUG_SWING_FONT, "setSwingFont(): style specified = " + fontStyleSpecified + ", swingFontStyle = " + swingFontStyle);
        }

        // Get the FontUIResource that will be used for most items
        FontUIResource newFont = null;
        // Example: SwingFont Dialog, SwingFontStyle bold and SwingFontSize 14 give a 14 point bold
        // Dialog font; with no usable size it becomes DEFAULT_SWING_FONT_SIZE, 12.
        if (fontString != null && fontString.trim().length() > 0) {
            fontString = fontString.trim();
            if (swingFontSize > 0)
                newFont = new FontUIResource(fontString, swingFontStyle, swingFontSize);
            else
                newFont = new FontUIResource(fontString, swingFontStyle, DEFAULT_SWING_FONT_SIZE);
            // The returned font may differ from the one specified.
            // Warn unless it matches by name or family and, if given, by style.
            if (!fontString.equalsIgnoreCase(newFont.getFontName()) && !fontString.equalsIgnoreCase(newFont.getFamily())
                 || fontStyleSpecified && newFont.getStyle() != swingFontStyle) {
                // The warning fires when neither the face name nor the family matches the request,
                // or when a style was given and not honoured; && binds tighter than || in the
                // condition above.
                Debug.println(this, -1, "setSwingFont(): WARNING -- font mismatch: specified font: " + fontString + ", returned font: " + getFontString(newFont));
            }
        }

        // Keys that only get their size adjusted
        Vector exclusions = new Vector(1);

        // With a face, every font key takes the new font and the password field only changes size;
        // without a face but with a size or style, fonts are derived key by key with an empty skip
        // list; with nothing usable, UIDefaults is untouched.
        if (null != newFont) {
            exclusions.add("PasswordField.font");     // keep the password field's font, only resize it
            setSwingFont(newFont, exclusions);
        } else if (swingFontSize > 0 || fontStyleSpecified) {
            setSwingFont(swingFontSize, fontStyleSpecified, swingFontStyle, exclusions);
        }

    } // setSwingFont(), for the SwingFont, SwingFontStyle, SwingFontSize parameter values


    /**
     * Set the font size and/or style of all Swing component fonts to the size & style specified
     * @param size int to set for all Swing component fonts, or <= 0
     * @param styleSet if true, sets all component fonts to the style specified by 'style'
     * @param style int as one of Font.PLAIN, BOLD, ITALIC in which to set the style if styleSet (otherwise ignored)
     * @param skipCmpts Vector of UIDefaults keys to exclude from setting new font
     */
    void setSwingFont(final int size, final boolean styleSet, final int style, Vector skipCmpts)
    {
        // Only keys whose current value is a FontUIResource and not in skipCmpts change, and only
        // when their size or style actually differs.
        boolean doDebug = (Debug.doDebug(DEBUG_SWING_FONT));

        // Local storage for the different "derived" forms of font already encountered
        class FontTable {

            /**
             * Each vector holds pairs: a key string at one index and its font at the next.
             */
            final Vector fontTable[] = new Vector[] {
                new Vector(5),  // PLAIN font forms
                new Vector(5),  // BOLD forms
                new Vector(5),  // ITALIC forms
                new Vector(5),  // BOLDITALIC forms
                new Vector(5),  // other
            };

            /**
             * The style picks the vector, so the same name and size in two styles never collide.
             */
            private Vector getFontVector(int style) {
                switch (style) {
                case Font.PLAIN :
                    return fontTable[0];
                case Font.BOLD :
                    return fontTable[1];
                case Font.ITALIC :
                    return fontTable[2];
                case (Font.BOLD | Font.ITALIC) :
                    return fontTable[3];
                default :
                    return null;
                }
            }

            /**
             * The key is the face name with the size appended, so Dialog at 12 points gives
             * Dialog12.
             */
            private String getKey(String fontName, int fontSize) {
                return new StringBuffer(fontName).append(Integer.toString(fontSize)).toString();
            }

            public void put(String fontName, int fontSize, int fontStyle, FontUIResource font) {
                if (doDebug)
                    Debug.println(this, DEBUG_SWING_FONT, "put(): key = " + getKey(fontName, fontSize) + ", style = " + fontStyle + ", font = " + getFontString(font));

                // Key and font are appended back to back, which keeps each font right after its
                // key for get to find.
                getFontVector(fontStyle).add(getKey(fontName, fontSize));
                getFontVector(fontStyle).add(font);
            }

            public FontUIResource get(String fontName, int fontSize, int fontStyle) {
                FontUIResource font = null;
                Vector fontVector = getFontVector(fontStyle);
                if (null != fontVector) {
                    String key = getKey(fontName, fontSize);
                    // Lookup finds the first matching key and returns the element after it; a miss
                    // returns null, and the caller then derives and stores the font.
                    if (fontVector.contains(key)) {
                        try {
                            font = (FontUIResource)fontVector.get(fontVector.indexOf(key) + 1);
                        } catch (Exception ex) { ex.printStackTrace(Debug.out); }
                    }
                }

                if (doDebug)
                    Debug.println(this, DEBUG_SWING_FONT, "get(): key = " + getKey(fontName, fontSize) + ", style = " + fontStyle + ", font = " + getFontString(font));

                return font;
            }
        } // class FontTable

        final FontTable table = new FontTable();

        // Modify all the fonts of all Swing components, if they're not in the skip list
        UIDefaults fontDefaults = UIManager.getDefaults();
        Enumeration keys = fontDefaults.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            Object value = fontDefaults.get(key);
            if (value instanceof FontUIResource && !skipCmpts.contains(key)) {
                Font font = (Font) value;
                if (doDebug)
                    Debug.println(this, DEBUG_SWING_FONT, "setSwingFont(int,bool...): key = " + key + ", origfont = " + getFontString(font));

                // A size of 0 or less, or styleSet false, leaves that attribute alone; for example
                // size 14 with no style on a 12 point bold font yields a 14 point bold font.
                boolean changingSize = (size > 0 && font.getSize() != size);
                boolean changingStyle = (styleSet && font.getStyle() != style);
                if (doDebug)
                    Debug.println(this, DEBUG_SWING_FONT, "Launch-> setSwingFont(int,bool...): changingSize = " + changingSize + ", changingStyle = " + changingStyle);

                // If something needs to actually be done?
                if (changingSize || changingStyle) {
                    int derivedFormStyle = (changingStyle ? style : font.getStyle());
                    int derivedFormSize = (changingSize ? size : font.getSize());

                    // First check if this size/style font is already in the table
                    String fontName = font.getFontName();
                    // Keys sharing a face, target size and style get the same derived instance, so
                    // each combination is derived only once per call.
                    FontUIResource derivedFont = table.get(fontName, derivedFormSize, derivedFormStyle);
                    if (null == derivedFont) {
                        derivedFont = Util.deriveFontUIResource(font, derivedFormStyle, derivedFormSize);
                        table.put(fontName, derivedFormSize, derivedFormStyle, derivedFont);
                    }

                    if (doDebug)
                        Debug.println(this, DEBUG_SWING_FONT, "Launch-> setSwingFont(int,bool...): key = " + key + ", old value = " + font + ", new value = " + derivedFont);

                    fontDefaults.put(key, derivedFont);
                }
            }
        }
    } // setSwingFont(int,bool,...)


    /**
     * Set the font for all the Swing components; keys in the skip list only get the new size
     * @param newFont FontUIResource font to use as default in all Swing components
     * @param skipList Vector of UIDefaults keys whose fonts only get resized
     */
    void setSwingFont(FontUIResource newFont, Vector skipList)
    {
        // Every key outside the skip list receives the same newFont instance, losing its own face,
        // style and size.
        boolean doDebug = (Debug.doDebug(DEBUG_SWING_FONT));
        if (doDebug)
            Debug.println(this, DEBUG_SWING_FONT, "setSwingFont(FontUIResource): new font = " + getFontString(newFont));

        // Modify all the fonts of all Swing components
        UIDefaults fontDefaults = UIManager.getDefaults();
        Enumeration keys = fontDefaults.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            Object value = fontDefaults.get(key);
            if (value instanceof FontUIResource) {
                // Set all components' fonts to new font except those in the skip list
                if (!skipList.contains(key)) {
                    fontDefaults.put(key, newFont);
                } else {
                    // For skipped keys only the size is changed
                    Font font = (Font) value;
                    // A skipped key keeps its face and style and only a differing size changes, so
                    // a 12 point password font becomes 14 points when newFont is 14.
                    if (font.getSize() != newFont.getSize()) {
                        if (doDebug)
                            Debug.println(this, DEBUG_SWING_FONT, "setSwingFont(FontUIResource): changing size only for " + key);

                          fontDefaults.put(key, font.deriveFont((float) newFont.getSize()));
                     }
                 }
             }
         }
    } // setSwingFont(FontUIResource,Vector)


    /**
     * Write a compressed version of a font description for debugging output
     * @param font to describe in a single line in a condensed form
     * @return String summary of the font attributes
     */
    private String getFontString(Font font) {
        // Produces one line: the class name, then family, logical name, face name, style and size
        // in brackets; a style outside the four known values is left out.
        if (null == font)
            return "null";
        StringBuffer s = new StringBuffer(font.getClass().getName()).append("[");
        s.append("family=" + font.getFamily());
        s.append(",logical name=" + font.getName());
        s.append(",font face name=" + font.getFontName());
        switch (font.getStyle()) {
        case Font.PLAIN :
            s.append(",style=plain");
            break;
        case Font.BOLD :
           s.append(",style=bold");
           break;
        case Font.ITALIC :
           s.append(",style=italic");
           break;
        case (Font.BOLD | Font.ITALIC) :
           s.append(",style=bolditalic");
           break;
        default :  // text style "unknown"
        }
        s.append(",size=" + font.getSize()).append("]");
        return s.toString();
    }

    /**
     * Run the initializers of the authorized apps and start the low memory monitor.
     */
    void initializeApplicationThreads()
    {
        // The per-initializer timers started below are stopped in appInitializationDone, keyed by
        // the initializer class name.
        if (logLaunchStats) {
            // keep track of timing and memory
            StopWatch.start("SecondaryAppInitializers");
        }

        for (int ii = 0; ii < NO_BUTTONS; ii++) {
            // Only authorized positions that have an initializer get the server-side setup here,
            // and only when preInitialize is on; otherwise AppThread does it when the app is first
            // opened.
            if ((m_intAuthorize[ii] == 1) &&
                (appInitializers[ii] != null)) {
                if (preInitialize) {
                    if (logLaunchStats) {
                        StopWatch.start(appInitializerNames[ii]);
                    }
                    // Each initializer's timer starts just before its server-side setup call.
                    appInitializers[ii].doInitialize(this, m_SR);
                }
            }
        }

        // start thread for detecting low memory
        new Thread() {
            public void run() {
                MemLowDialog memdlg = new MemLowDialog();
                int multiplier = 1; // assume bytes
                final String DEFAULT_MAX_HEAP = "-13"; // negative means no max size
                final float DEFAULT_WARN = 0.8f;  // warn at 80% of the max heap by default
                final String DEFAULT_MEM_USE_WARNING = "";
                long maxMemLimit = 0;

                // The maximum is a number with an optional k or m suffix in any case; for example
                // 512m gives 512 * 1048576 = 536870912 bytes and 1024k gives 1048576.
                String strVal=getSystemProperty(MAX_HEAP_SIZE_PROPERTY_NAME, DEFAULT_MAX_HEAP);
                String warnStr=getSystemProperty(MEM_USE_WARNING_PROPERTY_NAME, DEFAULT_MEM_USE_WARNING);

                // check for (optional) trailing k or m multiplier
                char suffixChar;
                // An empty value is given the digit '0' as its suffix, so nothing is stripped,
                // parsing the empty text fails and the catch ends the thread.
                if (strVal.length() > 0){
                suffixChar = strVal.charAt(strVal.length() - 1);
                }
                else
                suffixChar = '0';

                if (Character.toUpperCase(suffixChar)=='K')
                    multiplier=1024;
                else
                    if (Character.toUpperCase(suffixChar)=='M')
                        multiplier=(1024*1024);

                float warnPercent=DEFAULT_WARN;

                try{
                    // remove trailing suffix, if any.
                    maxMemLimit = (long)multiplier * (new Integer(strVal.substring(0,strVal.length() - (Character.isDigit(suffixChar)?0:1)))).intValue();
                    // The warning level is a percentage, so 90 gives 0.9; an empty value keeps
                    // 0.8, and a non-number ends the thread through the catch below.
                    if (warnStr.length()>0){
                        warnPercent=(new Float(warnStr)).floatValue()/100.0f;
                        if (warnPercent<=0) return; // 0 disables, but > 100 means never..
                    }
                }
                catch(NumberFormatException nfe){
                    System.out.println("Invalid Max Size parameter");
                    System.out.flush();
                    return;
                }

                // With the default text and a multiplier of 1 the limit is negative, so the thread
                // returns here before any polling.
                if (maxMemLimit<0){
                    System.out.println("No Max Size parameter");
                    System.out.flush();
                    return;
                }

                Runtime rt=Runtime.getRuntime();

                float memPercent = 0f;
                // Polls once a second while the dialog reports itself enabled; used memory is
                // totalMemory minus freeMemory, taken as a fraction of the configured limit.
                while (memdlg.enabled()) {
                    try {
                        sleep(1000); // only poll every second

                        if (warnPercent < ((float)rt.totalMemory() - (float)rt.freeMemory())/(float)maxMemLimit) {
                            memPercent = (((float)rt.totalMemory() - (float)rt.freeMemory())/(float)maxMemLimit);
                            // The shown percentage is truncated to a whole number, so 0.857
                            // appears as 85; the first argument is true only for the first warning
                            // in this VM.
                            memdlg.activate(!memWarned, new Float(memPercent*100.0f).intValue() * 1.0f);
                            memdlg.setVisible(true);
                            // After a warning the threshold moves toward 1: with memPercent 0.85,
                            // 0.85 raised to e/0.85 is about 0.595, the step factor is min(0.405,
                            // 0.5), and the new threshold is 0.85 + 0.15 * 0.405, about 0.911.
                            memWarned = true;
                            // raise the threshold for the next warning
                            warnPercent = memPercent + ((1f-memPercent)*(float)Math.min(1f-(float)Math.pow(memPercent,Math.E/memPercent),0.5));
                        }
                   } catch (InterruptedException ex) {}
                }
            }
        }.start();
    }

    /**
     * Called with an initializer's class name; it marks every position with that name complete
     * and, when logging, stops that position's timer and samples heap totals, while allDone is
     * computed over all seven positions in the same pass.
     */
    public void appInitializationDone(String initializerName) {
        // record that this initializer is done and check whether all are done
        boolean allDone = true;
        for (int ii = 0; ii < NO_BUTTONS; ii++) {
            if (initializerName.equals(appInitializerNames[ii])) {
                if (logLaunchStats) {
                    secondaryAppInitTime[ii] =
                            StopWatch.stop(appInitializerNames[ii]);
                    Runtime rt = Runtime.getRuntime();
                    totalMemory[ii] = rt.totalMemory();
                    freeMemory[ii] = rt.freeMemory();
                }
                secondaryAppInitComplete[ii] = true;
            }
            allDone = allDone && secondaryAppInitComplete[ii];
        }

        // The summary and the garbage collection run only when every flag is true; because the
        // flags stay set, any later call repeats them.
        if (allDone) {
            if (logLaunchStats) {
                long elapsed = StopWatch.stop("SecondaryAppInitializers");
                System.out.println("Elapsed time for secondary app " + "initializers:");
                for (int ii = 0; ii < NO_BUTTONS; ii++) {
                    System.out.println("  " + appInitializerNames[ii] + ": " +
                            StopWatch.elapsedToString(secondaryAppInitTime[ii]));
                }

                System.out.println("Memory usage after secondary app initializers:");
                for (int ii = 0; ii < NO_BUTTONS; ii++) {
                    // Memory figures are divided by 1000, not 1024, before being labelled KB.
                    System.out.println("  " + appInitializerNames[ii] +
                            " - total memory: " +
                            (totalMemory[ii] / 1000) +
                            "KB free memory: " +
                            (freeMemory[ii] / 1000) + "KB");
                }
                System.out.println("Elapsed time for all secondary app " + "initializers: " + StopWatch.elapsedToString(elapsed));

                Runtime rt = Runtime.getRuntime();
                System.out.println("Memory usage after all secondary app " +
                        "initializers (before gc) - total memory: " +
                        (rt.totalMemory() / 1000) + "KB free memory: " +
                        (rt.freeMemory() / 1000) + "KB");
            }

            // collect the garbage left over from initialization
            Runtime.getRuntime().gc();

            if (logLaunchStats) {
                Runtime rt = Runtime.getRuntime();
                System.out.println("Memory usage after all secondary app " +
                        "initializers (after gc) - total memory: " +
                        (rt.totalMemory() / 1000) + "KB free memory: " +
                        (rt.freeMemory() / 1000) + "KB");
            }
        }
    }

    /**
     * Start each NBJava application in it's own thread
     */
    void invokeApp(int which)
    {
        // Spawn the thread that will show the application to the user

        AppThread myApp = new AppThread(this, which);

        // run below normal priority
        myApp.setPriority(3);

        // Start the thread
        myApp.start();

        // Marked right after the thread starts, so disposeAppFrame may see the position as started
        // while the thread is still opening the app.
        appStarted[which] = true;

    } // invokeApp()

    public void actionPerformed(ActionEvent e)
    {
        String strItem;

        // Only menu item sources are handled; startApp builds an event around a new CommonMenuItem
        // so that it passes this check.
        if (e.getSource() instanceof CommonMenuItem) {
            appCanvas.repaint();
            strItem = e.getActionCommand();

            // The seven application names map to a position through getAppIndex and open on an
            // AppThread.
            if (strItem.equals(vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management) ||
                    strItem.equals(vrts.nbu.LocalizedConstants.ST_Storage_Unit_Management) ||
                    strItem.equals(vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management) ||
                    strItem.equals(MN_BAR) ||
                    strItem.equals(vrts.nbu.LocalizedConstants.ST_Reports) ||
                    strItem.equals(vrts.nbu.LocalizedConstants.ST_Activity_Monitor) ||
                    strItem.equals(vrts.nbu.LocalizedConstants.ST_Device_Monitor)) {

                int index = getAppIndex(strItem);
                invokeApp(index);
            } else if (strItem.equals(vrts.LocalizedConstants.MN_Help_Topics)) {
                // nothing is done for help topics
            } else if (strItem.equals(vrts.nbu.LocalizedConstants.ST_About_NetBackup_Administration)) {
                // The About dialog is created once and reused on later requests.
                if (aboutDlg == null) {
                    aboutDlg = new AboutDialog(Util.getFrame(this), 7);
                }
                aboutDlg.setVisible(true);
            } else if (strItem.equals(vrts.nbu.LocalizedConstants.ST_HSM_FSA)) {
                String[] cmd4 = null;

                SystemStrings strings = new SystemStrings(false);
                // A backslash separator selects Windows commands: when getOS returns 1 the batch
                // file runs directly, otherwise it goes through cmd /c start /min, which starts it
                // minimized.
                if (strings.getFileSeparator().equals("\\")) {
                    int theOS = strings.getOS();
                    Debug.println(1, "FSA Launch:On PC:OS:" + theOS);
                    if (theOS == 1) {
                        cmd4 = new String[1];
                        cmd4[0] = FSA_CMD;
                    } else {
                        cmd4 = new String[5];
                        cmd4[0] = "cmd.exe";
                        cmd4[1] = "/c";
                        cmd4[2] = "start";
                        cmd4[3] = "/min";
                        cmd4[4] = FSA_CMD;
                    }

                } else {
                    // Other hosts run the script through /bin/sh -c, with its full path wrapped in
                    // double quotes.
                    cmd4 = new String[3];
                    cmd4[0] = "/bin/sh";
                    cmd4[1] = "-c";
                    cmd4[2] = "\"" + INSTALLED_DIR_ON_UNIX + FILE_SYSTEM_ANALYZER_SCRIPT + "\"";
                }

                try {
                    if (cmd4.length == 5) {
                        Debug.println(1, "FSA Launch:" + cmd4[0] + " " + cmd4[1] + " " + cmd4[2] + " " + cmd4[3] + " " + cmd4[4]);
                    } else if (cmd4.length == 3) {
                        Debug.println(1, "FSA Launch:" + cmd4[0] + " " + cmd4[1] + " " + cmd4[2]);
                    } else {
                        Debug.println(1, "FSA Launch:" + cmd4[0]);
                    }

                    // Runtime.exec does not wait for the command; any failure is printed and
                    // otherwise ignored.
                    Runtime.getRuntime().exec(cmd4);
                } catch (Exception ex) {
                    System.out.println("Exception launching FSA:" + ex);
                    ex.printStackTrace();
                }

                cmd4 = null;

            } else {
                // Every other command runs on a MenuThread at priority 3, below
                // Thread.NORM_PRIORITY (5), so dialogs it opens are not built on the event thread.
                Thread t = new MenuThread(this, strItem);
                t.setPriority(3);
                t.start();
            }

        }
    } // actionPerformed()

    /**
     * Dispose the frame of a started app if it is not visible.
     */
    public void disposeAppFrame(String appName)
    {
        int which = getAppIndex(appName);

        // Only a started position whose initializer frame exists and is hidden is disposed; a
        // visible frame is left alone.
        if (appStarted[which] == true) {
            Frame f = appInitializers[which].getFrame();
            if (f != null) {
                if (!f.isVisible()) {
                    f.dispose();

                }
            }

        }
    } // disposeApp


    /**
     * Start an app by name as if it was chosen from the menu.
     */
    public void startApp(String appName)
    {

        // Routes through actionPerformed, so appName must match a menu item's action command
        // exactly.
        ActionEvent e = new ActionEvent(new CommonMenuItem(), ActionEvent.ACTION_PERFORMED, appName);
        actionPerformed(e);
        return;
    } // startApp

    private int getAppIndex(String appName)
    {
        int which;

        // Matches the exact localized item text, so only strings taken from the same
        // LocalizedConstants entries resolve to a position.
        if (appName.equals(vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management)) {
            which = PosnMM;
        } else if (appName.equals(vrts.nbu.LocalizedConstants.ST_Storage_Unit_Management)) {
            which = PosnSUM;
        } else if (appName.equals(vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management)) {
            which = PosnBPM;
        } else if (appName.equals(MN_BAR)) {
            which = PosnBAR;
        } else if (appName.equals(vrts.nbu.LocalizedConstants.ST_Reports)) {
            which = PosnREP;
        } else if (appName.equals(vrts.nbu.LocalizedConstants.ST_Activity_Monitor)) {
            which = PosnAM;
        } else if (appName.equals(vrts.nbu.LocalizedConstants.ST_Device_Monitor)) {
            which = PosnDM;
        } else {
            which = PosnINVALID;
        }

        return which;
    }

    /**
     * Create the menu bar for the Launch screen
     */
    private CommonMenuBar createMenuBar()
    {
        // Create the menu bar
        CommonMenuBar mb = new CommonMenuBar(true);

        // The item order below is relied on by index in loginComplete; adding, removing or
        // reordering entries, separators included, shifts those indexes.
        mb.setBackground(Color.lightGray);

        // Set up the "Start" Menu
        CommonMenu mStart = new CommonMenu(MN_Start);

        // The first seven Start items must stay in Posn order, because loginComplete enables item
        // ii from m_intAuthorize[ii].
        mStart.add(createMenuItem(vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management,
                vrts.nbu.LocalizedConstants.URL_Gs_MEDIAMGMTMenuIcon, true));
        mStart.add(createMenuItem(vrts.nbu.LocalizedConstants.ST_Storage_Unit_Management,
                vrts.nbu.LocalizedConstants.URL_Gs_SUMGMTMenuIcon, true));
        mStart.add(createMenuItem(vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management,
                vrts.nbu.LocalizedConstants.URL_Gs_BPMGMTMenuIcon, true));
        mStart.add(createMenuItem(MN_BAR, vrts.nbu.LocalizedConstants.URL_Gs_CLIENTMenuIcon, true));
        mStart.add(createMenuItem(vrts.nbu.LocalizedConstants.ST_Reports,
                vrts.nbu.LocalizedConstants.URL_Gs_REPORTSMenuIcon, true));
        mStart.add(createMenuItem(vrts.nbu.LocalizedConstants.ST_Activity_Monitor,
                vrts.nbu.LocalizedConstants.URL_Gs_AMTRMenuIcon, true));
        mStart.add(createMenuItem(vrts.nbu.LocalizedConstants.ST_Device_Monitor,
                vrts.nbu.LocalizedConstants.URL_Gs_DMTRMenuIcon, true));
        mStart.addSeparator();
        mStart.add(createMenuItem(MN_Backup_NB_Catalog, true));
        mStart.add(createMenuItem(MN_Assistant, vrts.nbu.LocalizedConstants.URL_Gs_Wand, true));
        mStart.addSeparator();
        mStart.add(createMenuItem(vrts.nbu.LocalizedConstants.ST_HSM_FSA, true));
        mb.add(mStart);

        // Set up the "Configure Menu"
        CommonMenu mConfig = new CommonMenu(MN_Configure);

        mConfig.add(createMenuItem(MN_NetBackup_Catalog_Backup, true));
        mConfig.add(createMenuItem(MN_NetBackup_System_Configuration, true));
        mConfig.addSeparator();
        mConfig.add(createMenuItem(vrts.LocalizedConstants.MN_Adjust_TimeZone,
                vrts.LocalizedConstants.URL_Gs_AdjustTZ, true));
        mb.add(mConfig);

        // Set up the "Images Menu" with the "Import" submenu
        CommonMenu mImages = new CommonMenu(MN_Images);

        CommonMenu ImportsubMenu = new CommonMenu(MN_Import);

        ImportsubMenu.setIcon(vrts.nbu.LocalizedConstants.URL_Gs_IMPIMAGESMenuIcon);

        ImportsubMenu.add(createMenuItem(MN_Import_Step_1, true));
        ImportsubMenu.add(createMenuItem(MN_Import_Step_2, true));
        ImportsubMenu.add(createMenuItem(MN_Import_Step_3, true));
        ImportsubMenu.add(createMenuItem(MN_Import_Step_4, true));
        mImages.add(ImportsubMenu);
        mImages.add(createMenuItem(MN_Verify, vrts.nbu.LocalizedConstants.URL_Gs_VERIMAGESMenuIcon, true));
        mImages.add(createMenuItem(MN_Duplicate, vrts.nbu.LocalizedConstants.URL_Gs_DUPIMAGESMenuIcon, true));
        mb.add(mImages);

        // Set up the "Help Menu"
        CommonMenu mHelp = new CommonMenu(vrts.LocalizedConstants.MN_Help);

        mHelp.add(createMenuItem(vrts.LocalizedConstants.MN_Help_Topics, vrts.LocalizedConstants.URL_Gs_Help, true));
        mHelp.addSeparator();
        mHelp.add(createMenuItem(vrts.LocalizedConstants.MN_License_Keys, vrts.LocalizedConstants.URL_GF_LKey_Sh, true));
        mHelp.addSeparator();
        mHelp.add(createMenuItem(vrts.nbu.LocalizedConstants.ST_About_NetBackup_Administration, true));
        mb.add(mHelp);

        return mb;
    } // createMenuBar()
    private CommonMenuItem createMenuItem(String name, boolean enabled)
    {
        return (createMenuItem(name, null, enabled));
    }

    private CommonMenuItem createMenuItem(String name, URL imageLocation, boolean enabled)
    {
        // The item's display name doubles as its action command, which actionPerformed and
        // MenuThread compare against.
        CommonMenuItem item = new CommonMenuItem(name, imageLocation);

        item.setActionCommand(name);
        item.setEnabled(enabled);
        item.addActionListener(this);

        return (item);
    }

    public JApplet getApplet()
    {
        return (m_appApplet);
    }

    ServerRequest getServerRequest()
    {
        return m_SR;
    }

    /**
     * see NBServer
     */
    public int getConnection()
    {
        // A fixed value of 1, whatever the login state.
        return 1;
    }

    /**
     * see NBServer
     */
    public String getHost()
    {
        // Usable only after loginComplete has stored the ServerRequest, as with getOptions,
        // getMSPort, getUser and getPassword.
        return m_SR.getHost();
    }

    /**
     * see NBServer
     */
    public int getOptions()
    {
        return m_SR.getOptions();
    }

    /**
     * see NBServer
     */
    public boolean getPC()
    {
        // Unlike the other request-backed getters, this one returns false before login instead of
        // dereferencing null.
        if (m_SR != null)
            return m_SR.getPC();
        else
            return false;
    }

    /**
     * see NBServer
     */
    public int getMSPort()
    {
        return m_SR.getMSPort();
    }

    /**
     * see NBServer
     */
    public String getUser()
    {
        return m_SR.getUser();
    }

    /**
     * see NBServer
     */
    public boolean getDC()
    {
        // Returns the value captured from MOM in loginComplete, false before that.
        return m_blDC;
    }

    /**
     * see NBServer
     */
    public boolean getBS()
    {
        return m_blBS;
    }

    /**
     * see NBServer
     */
    public String getPassword()
    {
        return m_SR.getPassword();
    }

    /**
     * see NBServer
     */
    public int getDebug()
    {
        return debug;
    }

    /**
     * see NBServer
     */
    public int getDebugMask()
    {
        return debugMask;
    }

    /**
     * see NBServer
     */
    public boolean getAuthorization(String p, String f)
    {
        ServerRequestPacket srp;

        try {
            // Any exception, including one from a missing connection, is reported and counts as
            // refused; status code 0 means allowed, any other code refused.
            srp = m_SR.getAuthorization(p, f);
        }

        catch (Exception e) {
            System.out.println("Exception in getAuthorization: " + e);

            return (false);
        }

        if (0 == srp.statusCode) {
            return true;
        } else {
            return false;
        }
    }

//---------------------------------------------------------------------
//  FontProvider: maintains the app's fonts
//---------------------------------------------------------------------

    public Font getAppFont()
    {
        // Created on first request from the face, style and size fields, then reused.
        if (m_appNormalFont == null) {
            m_appNormalFont = new Font(m_strFontFace, m_intFontOpt, m_intFontSize);
        }

        return m_appNormalFont;
    }

    public int getAppFontSize()
    {
        return m_intFontSize;
    }


    public int getAppFontHeight()
    {
        return m_intFontHeight;
    }

    public int getAppFontDescend()
    {
        return m_intFontDescend;
    }

    public Font getAppFontBold()
    {
        if (m_appBoldFont == null) {
            // The bold variant uses Font.BOLD whatever m_intFontOpt holds.
            m_appBoldFont = new Font(m_strFontFace, Font.BOLD, m_intFontSize);
        }

        return m_appBoldFont;
    }

    public String getAppFontFace()
    {
        return m_strFontFace;
    }

    void helpButtonAction(ActionEvent e)
    {
    }


    /**
     * Thread that shows an admin application
     */
    private  static class AppThread extends Thread
    {
        private int which;
        private final Launch launch;
        AppThread(Launch l, int which)
        {
            this.launch = l;
            this.which = which;
        }

        /**
         * Shows a loading message, opens the app only if it has an initializer and is authorized,
         * and clears the status line in either case.
         */
        public void run()
        {
            // This default text covers any position outside the switch below.
            String itemName = vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management;

            switch(which) {
            case PosnMM:
                itemName = vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management;
                break;
            case PosnSUM:
                itemName = vrts.nbu.LocalizedConstants.ST_Storage_Unit_Management;
                break;
            case PosnBPM:
                itemName = vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management;
                break;
            case PosnBAR:
                itemName = MN_BAR;
                break;
            case PosnREP:
                itemName = vrts.nbu.LocalizedConstants.ST_Reports;
                break;
            case PosnAM:
                itemName = vrts.nbu.LocalizedConstants.ST_Activity_Monitor;
                break;
            case PosnDM:
                itemName = vrts.nbu.LocalizedConstants.ST_Device_Monitor;
                break;
            }

            launch.showStatus(Util.format(vrts.nbu.LocalizedConstants.FMT_Loading, itemName));
            if (Launch.appInitializers[which] != null &&
                    launch.m_intAuthorize[which] == 1) {
                // Without preInitialize both setup steps run here, the no-argument step first,
                // each time the app is opened.
                if (!launch.preInitialize) {
                    Launch.appInitializers[which].doInitialize();
                    Launch.appInitializers[which].doInitialize(this.launch, launch.m_SR);
                }
                // doShowApp runs on this worker thread, not on the event thread.
                Launch.appInitializers[which].doShowApp(launch, launch.m_SR);
            }
            launch.showStatus(" ");

        }
    }

    /**
     * Thread for actions from the menu bar.
     */
    private static class MenuThread extends Thread
    {
        private String cmd;
        private final Launch launch;

        MenuThread(Launch l, String strCmd)
        {
            this.launch = l;
            cmd = strCmd;
        }

        public void run()
        {
            // The catalog backup, system configuration, import, verify and duplicate commands fall
            // into branches that do nothing, so for them only the loading status is shown and
            // cleared.
            launch.showStatus(Util.format(vrts.nbu.LocalizedConstants.FMT_Loading, cmd));


            if (cmd.equals(MN_NetBackup_Catalog_Backup) ||
                cmd.equals(MN_Backup_NB_Catalog) ||
                cmd.equals(MN_NetBackup_System_Configuration)) {
                // nothing is done for these commands
            } else if (cmd.equals(vrts.LocalizedConstants.MN_Adjust_TimeZone)) {
                (new AdjustTZDlg(Util.getFrame(launch), true)).setVisible(true);
            } else if (cmd.equals(MN_Duplicate)
                    || cmd.equals(MN_Verify)
                    || cmd.equals(MN_Import_Step_1)
                    || cmd.equals(MN_Import_Step_2)
                    || cmd.equals(MN_Import_Step_3)
                    || cmd.equals(MN_Import_Step_4)) {
                // nothing is done for these commands
            } else if (cmd.equals(MN_Assistant)) {
                // reload true opens the assistant even when auto-show is off.
                launch.startAssistant(true);
            } else if (cmd.equals(vrts.LocalizedConstants.MN_License_Keys)) {
		// The license dialog is created once, parented on the canvas, and reused.
		if (launch.LKeyDlg == null) {
                   launch.LKeyDlg = new LicenseKeyDialog(launch.appCanvas);
		}
                launch.LKeyDlg.setVisible(true);
            }

            launch.showStatus(" ");

        } // run()
    }

    /**********************************************************
    * AppCanvas shows the launch image with the app buttons
    ***********************************************************/

    private static class AppCanvas extends JPanel implements MouseMotionListener, MouseListener
    {
        /**
         * The base image followed by the dimmed images of the buttons.
         */
        private transient Image m_Images[];

        /**
         * Index of image currently being downloaded
         */
        private int m_nCurrImage;

        /**
         * Width of canvas
         */
        private int m_nImgWidth;

        /**
         * Height of canvas
         */
        private int m_nImgHeight;

        /**
         * Flag when images are fully downloaded
         */
        private boolean m_fAllLoaded;

        private final int NUM_IMAGES = 1;

        /**
         * Position under the pointer when it is selectable, else -1; m_intLastSelected keeps the
         * previous value so repaints happen only on a change.
         */
        private int m_intSelected;           // which icon is image at mouse?
        private int m_intLastSelected;

        /**
         * Each position's hot region has its top-left at (m_intXHot, m_intYHot) with the given
         * width and height; its dimmed image is drawn at (m_intXDim, m_intYDim).
         */
        private int m_intXHot[];              // x position for hot region;
        private int m_intYHot[];              // y position for hot region;
        private int m_intXHotWidth[];         // width of hotregion;
        private int m_intYHotHeight[];        // height of hotregion
        private int m_intXDim[];              // x position for dimmed image;
        private int m_intYDim[];              // y position for dimmed image;

        /**
         * Cleared on release and also by mouseDragged when the pointer leaves every button while
         * pressed.
         */
        private int m_intMouse;              // 1 while the mouse is pressed on a button

        Object m_obFrame;
        private final Launch launch;

        /**
         * Positions are set before the images load, and loadImage blocks in
         * MediaTracker.waitForAll, so construction waits until every image is fetched or fails.
         */
        public AppCanvas(Launch l)
        {
            this.launch = l;

            m_nImgWidth = 0;
            m_nImgHeight = 0;

            m_fAllLoaded = false;

            m_intSelected = -1;
            m_intLastSelected = -1;
            m_intXHot = new int[launch.NO_BUTTONS];
            m_intYHot = new int[launch.NO_BUTTONS];
            m_intXHotWidth = new int[launch.NO_BUTTONS];
            m_intYHotHeight = new int[launch.NO_BUTTONS];
            m_intXDim = new int[launch.NO_BUTTONS];
            m_intYDim = new int[launch.NO_BUTTONS];

            m_intMouse = 0;

            m_obFrame = null;
            initPositions();

            loadImage();

            addMouseListener(this);
            addMouseMotionListener(this);
        }

        /**
         * Also writes -1 into m_intAuthorize for all eight positions, erasing earlier values;
         * example: position 0 is hit for x from 46 to 164 and y from 41 to 154, since the mouse
         * tests are strict.
         */
        private void initPositions()
        {
            int intIndex = 0;

            launch.m_intAuthorize[intIndex] = -1;
            m_intYHotHeight[intIndex] = 115;
            m_intXHotWidth[intIndex] =  120;
            m_intXDim[intIndex] = 65;
            m_intYDim[intIndex] = 47;
            m_intXHot[intIndex] = 45;
            m_intYHot[intIndex++] = 40;

            launch.m_intAuthorize[intIndex] = -1;
            m_intYHotHeight[intIndex] = 112;
            m_intXHotWidth[intIndex] =  115;
            m_intXDim[intIndex] = 208;
            m_intYDim[intIndex] = 12;
            m_intXHot[intIndex] = 183;
            m_intYHot[intIndex++] = 6;

            launch.m_intAuthorize[intIndex] = -1;
            m_intYHotHeight[intIndex] = 115;
            m_intXHotWidth[intIndex] =  120;
            m_intXDim[intIndex] = 341;
            m_intYDim[intIndex] = 48;
            m_intXHot[intIndex] = 320;

            m_intYHot[intIndex++] = 40;
            launch.m_intAuthorize[intIndex] = -1;
            m_intYHotHeight[intIndex] = 109;
            m_intXHotWidth[intIndex] =  115;
            m_intXDim[intIndex] = 206;
            m_intYDim[intIndex] = 123;
            m_intXHot[intIndex] = 183;
            m_intYHot[intIndex++] = 121;

            launch.m_intAuthorize[intIndex] = -1;
            m_intYHotHeight[intIndex] = 110;
            m_intXHotWidth[intIndex] =  120;
            m_intXDim[intIndex] = 68;
            m_intYDim[intIndex] = 199;
            m_intXHot[intIndex] = 45;
            m_intYHot[intIndex++] = 193;

            launch.m_intAuthorize[intIndex] = -1;
            m_intYHotHeight[intIndex] = 100;
            m_intXHotWidth[intIndex] =  115;
            m_intXDim[intIndex] = 211;
            m_intYDim[intIndex] = 240;
            m_intXHot[intIndex] = 183;
            m_intYHot[intIndex++] = 234;

            launch.m_intAuthorize[intIndex] = -1;
            m_intYHotHeight[intIndex] = 110;
            m_intXHotWidth[intIndex] =  120;
            m_intXDim[intIndex] = 348;
            m_intYDim[intIndex] = 198;
            m_intXHot[intIndex] = 320;
            m_intYHot[intIndex++] = 193;

            // Index 7 is PosnAS, which has no region on the canvas but is reset too.
            launch.m_intAuthorize[intIndex] = -1;
        } // initPositions()

        private void displayImage(Graphics g)
        {
            if (m_fAllLoaded) {
                g.drawImage(m_Images[0], 1, 1, this); // skirt around the edge so border can be seen.
            }
        }

        /**
         * Skips the default background clear and paints directly over the image.
         */
        public void update(Graphics g)
        {
            paint(g);
        }

        public void paint(Graphics g)
        {
            if (m_fAllLoaded) {
                displayImage(g);

                g.setColor(Color.black);
                // The border traces the image size one pixel in, around the image drawn at (1,1).
                g.drawRect(0, 0, m_nImgWidth - 1, m_nImgHeight - 1);
                // mouse events
                drawSelected(g);
            }
        } // paint()

        /**
         * Draw the button currently selected by the mouse and dim unauthorized buttons
         */
        void drawSelected(Graphics g)
        {
            // For the selected region a raised bevel is drawn with white top and left edges and
            // black bottom and right edges; while the mouse is held the colours swap for a pressed
            // look.
            for (int which = 0;
                 which < launch.NO_BUTTONS;
                 which++) {
                if ((m_intMouse == 1) && (which == m_intSelected)) {
                    g.setColor(Color.black);
                } else {
                    g.setColor(Color.white);
                }

                if (which == m_intSelected) {
                    g.drawLine(m_intXHot[which], m_intYHot[which], m_intXHot[which],
                               m_intYHot[which] +
                               m_intYHotHeight[which]);
                    g.drawLine(m_intXHot[which], m_intYHot[which], m_intXHot[which] + m_intXHotWidth[which],
                               m_intYHot[which]);
                }

                if ((m_intMouse == 1) && (which == m_intSelected)) {
                    g.setColor(Color.white);
                } else {
                    g.setColor(Color.black);
                }

                if (which == m_intSelected) {
                    g.drawLine(m_intXHot[which] + m_intXHotWidth[which],
                               m_intYHot[which] + m_intYHotHeight[which],
                               m_intXHot[which],
                               m_intYHot[which] + m_intYHotHeight[which]);

                    g.drawLine(m_intXHot[which] + m_intXHotWidth[which],
                               m_intYHot[which] + m_intYHotHeight[which],
                               m_intXHot[which] + m_intXHotWidth[which],
                               m_intYHot[which]);
                }

                // Refused positions (0) get their dimmed image, stored at position plus one,
                // painted over the base image; -1 and 1 are left as drawn.
                if (launch.m_intAuthorize[which] == 0) {
                    g.drawImage(m_Images[which + 1], m_intXDim[which], m_intYDim[which], null);
                }
            }

            // Put box around selected button
            if (m_intSelected != -1) {
                g.setColor(Color.black);
                // The outer box extends one pixel beyond the region on each side.
                g.drawRect(m_intXHot[m_intSelected] - 1,
                           m_intYHot[m_intSelected] - 1,
                           m_intXHotWidth[m_intSelected] + 2,
                           m_intYHotHeight[m_intSelected] + 2);
            }
        } // drawSelected()

        // Get the width and height
        public Dimension getPreferredSize()
        {
            // The size comes from the base image; java.awt.Image returns -1 for a width or height
            // not yet known.
            int iWidth = m_Images[0].getWidth(this);
            int iHeight = m_Images[0].getHeight(this);

            return new Dimension(iWidth, iHeight);
        } // getPreferredSize()

        /**
         * Load the images if they haven't been loaded and take the width and
         * height from the base image.
         */
        public void loadImage()
        {
            // Image i is registered with MediaTracker ID i, so a failing ID maps straight to the
            // image name reported below.
            m_nCurrImage = 0;

            if (m_fAllLoaded == false) {
                repaint();

                m_Images = new Image[launch.NO_BUTTONS + 1];
                MediaTracker mt;
                mt = new MediaTracker(this);

                m_Images[0] = launch.getImage(vrts.nbu.LocalizedConstants.URL_GF_nblaunch);
                mt.addImage(m_Images[0], 0);

                m_Images[1] = launch.getImage(vrts.nbu.LocalizedConstants.URL_GF_mmdim);
                mt.addImage(m_Images[1], 1);

                m_Images[2] = launch.getImage(vrts.nbu.LocalizedConstants.URL_GF_sumdim);
                mt.addImage(m_Images[2], 2);

                m_Images[3] = launch.getImage(vrts.nbu.LocalizedConstants.URL_GF_bpmdim);
                mt.addImage(m_Images[3], 3);

                m_Images[4] = launch.getImage(vrts.nbu.LocalizedConstants.URL_GF_bardim);
                mt.addImage(m_Images[4], 4);

                m_Images[5] = launch.getImage(vrts.nbu.LocalizedConstants.URL_GF_reportsdim);
                mt.addImage(m_Images[5], 5);

                m_Images[6] = launch.getImage(vrts.nbu.LocalizedConstants.URL_GF_amdim);
                mt.addImage(m_Images[6], 6);

                m_Images[7] = launch.getImage(vrts.nbu.LocalizedConstants.URL_GF_dmdim);
                mt.addImage(m_Images[7], 7);

                // Wait for all the images to be loaded
                try {
                    mt.waitForAll();
                    // Any image error, or an interrupt during the wait, leaves m_fAllLoaded false;
                    // paint then draws nothing and the mouse handlers return at once.
                    m_fAllLoaded = !mt.isErrorAny();
                } catch (InterruptedException e) {
                }

                if (!m_fAllLoaded) {
                    // The first failing ID among 0 to 7 is reported; when none is found, as after
                    // an interrupt, the name stays empty.
                    int failedID = -1;
                    for (int ii = 0; ii <= launch.NO_BUTTONS; ii++) {
                        if (mt.isErrorID(ii)) {
                            failedID = ii;
                            break;
                        }
                    }
                    String failedImageName = "";

                    switch (failedID) {
                    case 0:
                        failedImageName = vrts.nbu.LocalizedConstants.GF_nblaunch;
                        break;
                    case 1:
                        failedImageName = vrts.nbu.LocalizedConstants.GF_mmdim;
                        break;
                    case 2:
                        failedImageName = vrts.nbu.LocalizedConstants.GF_sumdim;
                        break;
                    case 3:
                        failedImageName = vrts.nbu.LocalizedConstants.GF_bpmdim;
                        break;
                    case 4:
                        failedImageName = vrts.nbu.LocalizedConstants.GF_bardim;
                        break;
                    case 5:
                        failedImageName = vrts.nbu.LocalizedConstants.GF_reportsdim;
                        break;
                    case 6:
                        failedImageName = vrts.nbu.LocalizedConstants.GF_amdim;
                        break;
                    case 7:
                        failedImageName = vrts.nbu.LocalizedConstants.GF_dmdim;
                        break;
                    default:
                        break;
                    }
                    launch.showStatus(ERR_Error_loading_images + " " +
                                        failedImageName);

                    // Returns before recording the image size, so width and height stay 0.
                    return;
                }

                m_nImgWidth = m_Images[0].getWidth(this);
                m_nImgHeight = m_Images[0].getHeight(this);
            }

            repaint();
        } // loadImage()

        // mouse handling

        // mouseDown - select button
        public void mousePressed(MouseEvent e)
        {
            // A press counts only over a selectable button; m_intMouse set to 1 makes drawSelected
            // show it pressed.
            if (m_intSelected != -1) {
                m_intMouse = 1;
                repaint();
            }
        } // mousePressed()

        // mouseUp - invoke button
        public void mouseReleased(MouseEvent evt)
        {
            // The app opens only if the press started on a button and the pointer has not since
            // left all buttons; the release position is used only for debug output.
            int intSelected = m_intSelected;
            int x = evt.getX();
            int y = evt.getY();

            if (this.launch.debug > 0) {
                System.out.println("mouseReleased:" + x + " " + y + " " + m_intSelected + " " + intSelected);
            }

            if (m_intSelected != -1) {
                if (m_intMouse == 1) {
                    // Goes through m_appApplet, which init set to the same Launch object.
                    launch.m_appApplet.invokeApp(intSelected);
                    repaint();
                }
            }

            m_intMouse = 0;
        } // mouseReleased()

        public void mouseEntered(MouseEvent evt)
        {
        }

        public void mouseExited(MouseEvent evt)
        {
        }

        // mouseDrag - select with cursor
        public void mouseDragged(MouseEvent evt)
        {
            if (m_fAllLoaded == false) {
                return;
            }

            int x = evt.getX();
            int y = evt.getY();
            int intOld = m_intLastSelected;
            boolean fImageChanged = false;

            // Hit test: the first region containing the point ends the search, and when that
            // region is refused the selection stays -1.
            m_intSelected = -1;

            for (int ii = 0;
                 ii < launch.NO_BUTTONS;
                 ii++) {
                if ((x > m_intXHot[ii]) &&
                        (x < m_intXHot[ii] + m_intXHotWidth[ii])) {
                    if ((y > m_intYHot[ii]) &&
                            (y < m_intYHot[ii] + m_intYHotHeight[ii])) {
                        if ((launch.m_intAuthorize[ii] != 0) &&
                                (m_intSelected != ii)) {
                            m_intSelected = ii;
                        }

                        break;
                    }
                }
            }

            // if there's no match for drag (cursor is off icon)
            // invalidate flag keeping mouse down.  mouse release w/out
            // mouse motion over active icon will not invoke application
            if (m_intMouse == 1) {
                if (m_intSelected == -1) {
                    m_intMouse = 0;
                    fImageChanged = true;
                }
            }

            // The cursor change and repaint happen only when the selection changes or a press is
            // cancelled.
            if ((m_intSelected != intOld) || fImageChanged) {
                if (m_intSelected == -1) {
                    setCursor(launch.DefCursor);
                } else {
                    // The hand cursor is withheld while the assistant is being opened
                    // automatically.
                    if (!launch.autoShowingAssistant)
                        setCursor(launch.HandCursor);
                }
                m_intLastSelected = m_intSelected;

                repaint();
            }
        } // mouseDragged()


        // mouseMove - select with cursor
        public void mouseMoved(MouseEvent evt)
        {
            if (m_fAllLoaded == false) {
                return;
            }

            int x = evt.getX();
            int y = evt.getY();
            int intOld = m_intLastSelected;

            // Same hit test as mouseDragged, without the press handling.
            m_intSelected = -1;
            for (int ii = 0;
                 ii < launch.NO_BUTTONS;
                 ii++) {
                if ((x > m_intXHot[ii]) &&
                        (x < m_intXHot[ii] + m_intXHotWidth[ii])) {
                    if ((y > m_intYHot[ii]) &&
                            (y < m_intYHot[ii] + m_intYHotHeight[ii])) {
                        if ((launch.m_intAuthorize[ii] != 0) &&
                                (m_intSelected != ii)) {
                            m_intSelected = ii;
                        }

                        break;
                    }
                }
            }

            if (m_intSelected != intOld) {
                if (m_intSelected == -1) {
                    setCursor(launch.DefCursor);
                } else {
                    if (!launch.autoShowingAssistant)
                        setCursor(launch.HandCursor);
                }

                m_intLastSelected = m_intSelected;
                repaint();
            }
        } // mouseMoved()

        public void mouseClicked(MouseEvent evt)
        {
        }

    } // AppCanvas class

    /**
     * Initializer used in spawn mode: instead of loading the app in this VM it runs spawnCommand;
     * as an inner class it reads spawnCommand and serializedName from the enclosing Launch when
     * showApp runs.
     */
    class AppStubInitializer extends AbstractAppInitializer {
        String appInitializerName = "";

        public AppStubInitializer(String name) {
            appInitializerName = name;
        }

        /**
         * Starts another vm running the given app initializer on the serialized
         * Launch object, and waits up to 60 seconds for the child's start signal.
         * A worker prints the child's output once the child exits.
         */
        public void showApp(Launch launch, ServerRequest SR) {
            // The child receives three arguments: the spawn program, this position's initializer
            // class name and the serialized file name written by serializeLaunch.
            String[] command = new String[3];
            command[0] = spawnCommand;
            command[1] = appInitializerName;
            command[2] = serializedName;
            try {
                // exec starts the child without waiting; its standard output is the only channel
                // watched here.
                final Process process = Runtime.getRuntime().exec(command);
                class MiscWorker extends CommonWorkerHack {
                    private Object returnValue = null;
                    public Object construct() {
                        returnValue = new Object();
                        try {
                          process.waitFor();

                            InputStream resultStream = process.getInputStream();
                            BufferedReader resultReader = new BufferedReader(new InputStreamReader(resultStream));
                            String result  = null;
                            while ((result = resultReader.readLine()) != null) {
                                System.out.println(result);
                            }
                            resultReader.close();
                            resultStream.close();
                        } catch (Exception e) {
                            System.out.println("Exception in showApp: " + e);
                        }
                        return returnValue;
                    }
                }

                // The same output stream is read here for the start signal and again by the worker
                // once the child exits.
                InputStream inStream = process.getInputStream();
                MiscWorker worker = new MiscWorker();
                worker.start();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
                // Up to 60 idle one-second waits for the signal; a line that is not the signal
                // does not use up a second, so the loop can run longer while the child keeps
                // printing.
                int countDown = 60;
                while (countDown > 0) {
                    if (!reader.ready()) {
                        // no data yet: wait a second
                        try {
                            Debug.println(this, 1, "startup countdown = " + countDown);
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        } finally {
                            countDown--;
                        }
                        continue;
                    }
                    if (reader.readLine().equals(CHILD_SPAWNED_SIGNAL))
                        break;
                }
                // the worker reads the rest of the output and closes the stream
                return;
            } catch (Exception e) {
                System.out.println("Exception in showApp: " + e);
            }
        }

        public LaunchApp createLaunchApp(Launch launch, ServerRequest SR) {
            // Returns null: in spawn mode no LaunchApp is created in this VM.
            return null;
        }

    }

    /**
     * Wraps the persistence service so it opens at most once and cannot be reopened after a close.
     */
    class PersistenceHandle {
        boolean isOpen = false;                  // persistence open
        boolean destroyInProgress = false;       // avoid reopening after close

        // open the persistence service needed for the menu
        void open() {
            synchronized (this) {
                // Both checks run under the handle's lock, so concurrent open calls open the
                // service only once.
                if (!isOpen && !destroyInProgress) {
                    PersistenceService.open("vrts.nbu.persistence");
                    isOpen = true;
                }
            }
        }

        // close persistence service and flag for "destroy"
        void close() {
            synchronized (this) {
                // A close before any open does nothing and does not block a later open; after a
                // real close isOpen stays true and destroyInProgress blocks reopening.
                if (isOpen) {
                    PersistenceService.close();
                    destroyInProgress = true;
                }
            }
        }
    }


} // Launch class
