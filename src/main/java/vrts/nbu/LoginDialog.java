/*
 * Builds a Swing login form (host, user and password fields with login and help buttons) inside a
 * caller-supplied container, then checks the input and logs on to a server. login lays out the
 * panes and registers SymAction, so Enter in any field or a click on the login button runs
 * loginButtonAction. That method validates the fields, calls checkAuthorization (which opens the
 * connection through connectServer) and, if requested, checkJbpAuthorization. On success
 * loginComplete removes the form and hands the ServerRequest to the LoginClient; on failure focus
 * moves to a field chosen from the error and an AttentionDialog shows m_errorMessage. m_SR, m_SRP,
 * m_statusCode and m_errorMessage are shared state written by the checks and read afterwards, so
 * login must run before any action can fire.
 */
package vrts.nbu;

import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import vrts.NbjConfig;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StopWatch;
import vrts.common.utilities.SystemStrings;
import vrts.common.utilities.Util;
import vrts.nbu.admin.NBServer;

/**
*  This is the Login Dialog class, for getting user registration
*  information.
*/
public class LoginDialog extends JPanel
                 implements NBServer, LocalizedConstants {
    /**
     * When true, timing and memory figures are printed to standard output while the form is built
     * and when login completes.
     */
    private boolean logLaunchStats = true;
    private String      iconPath = null;
    private String         title = null;
    private String    bannerPath = null;
    private String     imagePath = null;
    private String     loginText = null;

    /**
     * Replaced by connectServer on every attempt; passed to loginClient.loginComplete on success
     * and used by checkJbpAuthorization and disconnectServer.
     */
    private ServerRequest      m_SR = null;
    /**
     * Packet returned by Logon; set back to null whenever either authorization check ends with a
     * nonzero status.
     */
    private ServerRequestPacket m_SRP = null;
    /**
     * Status of the last check, from the server packet or a ServerException; each check first
     * resets it to -1, and 0 means success.
     */
    private int m_statusCode = -1;
    /**
     * Text shown in the AttentionDialog; written either by field validation or by the
     * authorization checks.
     */
    private String m_errorMessage = new String("");

    LoginClient loginClient;
    /**
     * Nominal width from which panelw is derived in login.
     */
    int width = 360;
    String client_name = "";
    String host        = "";
    int    port        = 0;
    int    debug       = 0;
    int    debugMask   = 0;
    int    options     = 0;
    String user        = "";
    String password    = "";
    char passwordArray[] = null;

    JTextField hostTextfield;
    JTextField usernameTextfield;
    JPasswordField passwordTextfield;
    CommonImageButton loginButton;
    CommonImageButton helpButton;
    Dimension buttonSize;
    JPanel validationPane = null;
    JPanel loginPane = null;
    JPanel imagePane = null;
    JPanel buttonPane = null;
    SymAction        lSymAction   = new SymAction();
    HelpAction       lHelpAction  = new HelpAction();
    URL url = null;
    LightImageCanvas imageCanvas = null;
    Dimension imageCanvasSize;
    /**
     * Width left for the login pane; half of it becomes the right inset of every row, which keeps
     * the fields narrow.
     */
    int panelw;
    /**
     * Set by login; when true, loginButtonAction also runs checkJbpAuthorization after the first
     * check succeeds.
     */
    boolean jbpAuthorization;

    Container container;

    AppletContext appletContext = null;

    int helpSet;

    /** Creates the login panel.
    */
    public LoginDialog(
        LoginClient loginClient,
        Container container,
        boolean logLaunchStats,
        String iconPath,
        String title,
        String bannerPath,
        String imagePath,
        String loginText,
        String host,
        int    helpSet) {

        // A null argument leaves its field at the default (null for the paths, title and text,
        // empty string for host), so login skips the icon, title, image, text or banner step for
        // each null one.
        this.loginClient = loginClient;
        this.logLaunchStats = logLaunchStats;
        this.container = container;
        this.helpSet = helpSet;
        setDebugOptions();

        if (iconPath   != null) this.iconPath = iconPath;
        if (title      != null) this.title = title;
        if (bannerPath != null) this.bannerPath = bannerPath;
        if (imagePath  != null) this.imagePath = imagePath;
        if (loginText  != null) this.loginText = loginText;
        if (host       != null) this.host = host;

        // The port is not a parameter; it always comes from the shared NbjConfig instance.
        port = (NbjConfig.getInstance()).getBpjavaPort();

        // user still holds the literal "" from its initializer here, so the reference comparison
        // is true and the default name comes from SystemStrings.
        if (user == "") user = new SystemStrings(true).getUser();        
    }


    /** getLoginSRP -- used by the application to extract the login
     *  server request packet after login is complete.
     */
    public ServerRequestPacket getLoginSRP() {
        // Returns m_SRP only once a connection has been attempted; after a failed check m_SRP is
        // itself null, so callers get null either way.
        if (m_SR != null) {
            return m_SRP;
        }
        return null;
    }

    private Frame myFrame = null;
    /**
     * Resolves the frame from the container once and caches it in myFrame for every later call.
     */
    private Frame getFrame() {
        if (myFrame == null) {
            myFrame = Util.getFrame(container);
        }
        return myFrame;
    }

    /** Invoke the Login dialog
    */
    public void login(boolean jbpAuthorization) {
        this.jbpAuthorization = jbpAuthorization;

        // This call also fills myFrame, which the rest of this method and helpButtonAction read
        // directly, so it must come before them.
        Frame frame = getFrame();

        // Add icon to Login Dialog

        if (iconPath != null) {
            url = Util.getURL(iconPath);
            Image img = Util.getImage(url);
            frame.setIconImage(img);
        }

        // Set title for Login Dialog

        if (title != null) {
            frame.setTitle(title);
        }

        // The container's layout is replaced so that validationPane can later be added at
        // "Center".
        container.setLayout(new BorderLayout());

        // Create Image Canvas pane.

        GridBagConstraints imageConstraints = new GridBagConstraints();

        if (imagePath != null) {
            url = Util.getURL(imagePath);
            Image img = Util.getImage(url);
            imageCanvas = new LightImageCanvas(img, container);
            Dimension size = imageCanvas.getSize();
            imagePane = new JPanel();
            imagePane.setBorder(new EtchedBorder());
            imagePane.setLayout(new GridBagLayout());
            imageConstraints.weightx = 1.0; // occupies spare space
            ((GridBagLayout)imagePane.getLayout()).setConstraints(
                imageCanvas,
                imageConstraints);
            imagePane.add(imageCanvas);
            // The image width is taken away from the space for the login pane; for example, with
            // the default width 360 and an image 100 pixels wide, panelw = 360 - 100 - 40 = 220,
            // so each row gets a right inset of 110.
            panelw = width - size.width - 40;
        } else {
            // No image - force login panel to occupy entire space
            panelw = width - 40;
        }

        // Column count shared by all three text fields.
        int textfieldLength = 20;

        // Create login prompt pane.

        validationPane = new JPanel();
        validationPane.setBorder(new EtchedBorder());
        validationPane.setLayout(new BorderLayout());
        if (imagePane != null) {
            validationPane.add("West",imagePane);
        }

        loginPane = new JPanel();
        loginPane.setBorder(new EtchedBorder());
        loginPane.setLayout(new GridBagLayout());


        // layout components in loginPane
        int gridy = 0;
        int gridx = 0;
        // One constraints object is reused for every row; each row sets gridy and insets again,
        // while gridx, anchor and fill carry over from here.
        GridBagConstraints loginPaneConstraints = new GridBagConstraints();
        loginPaneConstraints.gridx = gridx;
        // gridy++ gives row 0 to the optional login text, so the host label always starts at row 1
        // whether or not the text exists.
        loginPaneConstraints.gridy = gridy++;
        loginPaneConstraints.anchor =
            GridBagConstraints.WEST;
        loginPaneConstraints.fill   =
            GridBagConstraints.HORIZONTAL;

        Insets textfieldInsets = new Insets(5,5,5,5);

        // If text is supplied, add a panel to display it.

        if (loginText != null) {
            Component loginTextLabel = new MultilineLabel(loginText);
            // The label is given panelw as its width before layout, matching the space computed
            // above.
            loginTextLabel.setSize(panelw,1);
            loginPaneConstraints.insets = new Insets(5,20,5,20);
            // Only the text row takes spare horizontal space; weightx is reset to 0 right after
            // this block.
            loginPaneConstraints.weightx = 1.0;
            (
                (GridBagLayout)loginPane.getLayout()).setConstraints(
                    loginTextLabel,
                    loginPaneConstraints);
            loginPane.add(loginTextLabel);
        }

        loginPaneConstraints.weightx = 0.0;

        loginPaneConstraints.gridy = gridy++;
        // Labels get a bottom inset of 0 and fields a bottom inset of 5, so each label sits close
        // to the field below it.
        loginPaneConstraints.insets = new Insets(5,20,0,panelw / 2);

        CommonLabel hostLabel = new CommonLabel(LB_Host_name, 2);

        ((GridBagLayout)loginPane.getLayout()).setConstraints(
            hostLabel,
            loginPaneConstraints);
        hostLabel.setText(LB_Host_name);
        loginPane.add(hostLabel);

        loginPaneConstraints.gridy  = gridy++;
        loginPaneConstraints.insets = new Insets(5, 20,5,panelw / 2);

        hostTextfield = new JTextField(textfieldLength);
        hostTextfield.setBackground(Color.white);
        hostTextfield.setMargin(textfieldInsets);
        hostTextfield.setText(host);
        hostTextfield.setToolTipText(TT_Login_Host);
        ((GridBagLayout)loginPane.getLayout()).setConstraints(
            hostTextfield,
            loginPaneConstraints);
        loginPane.add(hostTextfield);

        loginPaneConstraints.gridy  = gridy++;
        loginPaneConstraints.insets = new Insets(5,20,0,panelw / 2);

        CommonLabel userLabel = new CommonLabel(LB_User, 2);

        ((GridBagLayout)loginPane.getLayout()).setConstraints(
            userLabel,
            loginPaneConstraints);
        userLabel.setText(LB_User);
        loginPane.add(userLabel);

        loginPaneConstraints.gridy  = gridy++;
        loginPaneConstraints.insets = new Insets(5,20,5, panelw / 2);

        usernameTextfield = new JTextField(textfieldLength);
        usernameTextfield.setBackground(Color.white);
        usernameTextfield.setMargin(textfieldInsets);
        usernameTextfield.setText(user);
        usernameTextfield.setToolTipText(TT_Login_User);

        ((GridBagLayout)loginPane.getLayout()).setConstraints(
            usernameTextfield,
            loginPaneConstraints);
        loginPane.add(usernameTextfield);

        loginPaneConstraints.gridy = gridy++;
        loginPaneConstraints.insets = new Insets(5,20,0,panelw / 2);

        CommonLabel passwordLabel = new CommonLabel(LB_Password, 2);

        ((GridBagLayout)loginPane.getLayout()).setConstraints(
            passwordLabel,
            loginPaneConstraints);
        passwordLabel.setText(LB_Password);
        loginPane.add(passwordLabel);

        loginPaneConstraints.gridy = gridy++;
        loginPaneConstraints.insets = new Insets(5,20,5,panelw / 2);

        // The password field starts empty; only host and user are prefilled from the fields above.
        passwordTextfield = new JPasswordField(textfieldLength);
        passwordTextfield.setBackground(Color.white);
        passwordTextfield.setMargin(textfieldInsets);
        passwordTextfield.setEchoChar('*');
        passwordTextfield.setToolTipText(TT_Login_Password);

        ((GridBagLayout)loginPane.getLayout()).setConstraints(
            passwordTextfield,
            loginPaneConstraints);
        loginPane.add(passwordTextfield);

        // validationPane now holds the image pane at "West" (when present) and the login pane at
        // "Center".
        validationPane.add("Center", loginPane);

        // Display the Login and Help buttons

        loginPaneConstraints.gridy = gridy++;
        Insets buttonInsets = new Insets(5, 5, 5, 5);

        loginButton = new CommonImageButton(BT_Login_Login);
        loginButton.setText(BT_Login_Login);
        loginButton.setToolTipText(TT_Login_Login_Button);
        loginButton.setMargin(buttonInsets);


        helpButton = new CommonImageButton(BT_Login_Help);
        helpButton.setText(BT_Login_Help);
        helpButton.setToolTipText(TT_Login_Help_Button);
        helpButton.setMargin(buttonInsets);

        // create and layout the button panel in the loginPanel.
        buttonPane = new JPanel();
        buttonPane.setLayout( new BorderLayout() );
        // The button row uses the same fill and insets as the field rows so its edges line up with
        // the fields; the inner BorderLayout puts Login at the left and Help at the right.
        loginPaneConstraints.fill = GridBagConstraints.HORIZONTAL;
        loginPaneConstraints.insets = new Insets(5, 20, 5, panelw / 2);
        buttonPane.add("West", loginButton);
        buttonPane.add("East", helpButton);
        ((GridBagLayout)loginPane.getLayout()).setConstraints(
            buttonPane,
            loginPaneConstraints);
        loginPane.add(buttonPane);

        //  register the event handlers.
        loginButton.addActionListener(lSymAction);
        // Pressing Enter in any of the three fields runs the same handler as clicking Login.
        passwordTextfield.addActionListener(lSymAction);
        hostTextfield.addActionListener(lSymAction);
        usernameTextfield.addActionListener(lSymAction);
        helpButton.addActionListener(lHelpAction);

        // Install this dialog's default button
        if (myFrame instanceof JFrame) {
            ((JFrame)myFrame).getRootPane().setDefaultButton(loginButton);
        }

        // If there is a login banner, hide the container while the
        // login form is added, then show the frame and container again.

        if (bannerPath != null) {
            // With a banner, the container is hidden while the form is added and shown again
            // afterwards together with the frame.
            container.setVisible(false);
        }

        // Add the new pane object to the template panel
        container.add ("Center", validationPane);

        if (bannerPath != null) {
            // The frame is made visible here only when a banner path was given; otherwise
            // visibility is left to the caller.
            myFrame.setVisible(true);
            container.setVisible(true);
        }

        if (logLaunchStats) {
            // Stops the "LoginScreen" timer and prints the elapsed time in the StopWatch's own
            // format.
            long elapsed = StopWatch.stop("LoginScreen");
            System.out.println("Elapsed time to show login screen: " +
                    StopWatch.elapsedToString(elapsed));
        }

        if (logLaunchStats) {
            Runtime runtime = Runtime.getRuntime();
            // Figures are divided by 1000, so "KB" here means thousands of bytes; 8,192,000 bytes
            // prints as 8192KB.
            System.out.println(
                "Memory usage after login frame complete (before gc) - " +
                "total memory: " + (runtime.totalMemory() / 1000L) +"KB " +
                "free memory: " + (runtime.freeMemory() / 1000L) + "KB");

            // Requesting a collection between the two reports shows how much memory it reclaims.
            runtime.gc();

            System.out.println(
                "Memory usage after login frame complete (after gc) - " +
                "total memory: " + (runtime.totalMemory() / 1000L) +"KB " +
                "free memory: " + (runtime.freeMemory() / 1000L) + "KB");
        }
    }
    /**************************************************************************
     * loginComplete -- Clear the applet pane area, remove java listeners, and
     *  notify the loginClient of our success
     *************************************************************************/
    private void loginComplete() {

        // Remove the Login prompts from the applet pane

        clearAppletPane();

        //  unregister the event handlers.
        loginButton.removeActionListener(lSymAction);
        passwordTextfield.removeActionListener(lSymAction);
        helpButton.removeActionListener(lHelpAction);

        if (logLaunchStats) {
            Runtime runtime = Runtime.getRuntime();
            System.out.println(
                "Memory usage after login request - " +
                "total memory: " + (runtime.totalMemory() / 1000L) + "KB " +
                "free memory: " + (runtime.freeMemory() / 1000L) + "KB" );
        }

        // The ServerRequest is still connected when handed over; from here the client uses it.
        loginClient.loginComplete(m_SR);
    }

    /**************************************************************************
     * setDefaultFocus -- Default focus is the password field
     *************************************************************************/
     public void setDefaultFocus() {
        // The field is null until login has built the form, so calling this earlier does nothing.
        if (passwordTextfield != null) {
            passwordTextfield.requestDefaultFocus();
            passwordTextfield.requestFocus();
        }
     }

    /**************************************************************************
     *  loginButtonAction -- Validates the entered fields and attempts
     *  to log in; shows an error dialog on failure.
     *************************************************************************/
    void loginButtonAction(ActionEvent event) {
        if (logLaunchStats) {
            // Starts a "LaunchScreen" timer on every attempt, including attempts that fail.
            StopWatch.start("LaunchScreen");
        }

        boolean errorflag  = false;

        host = hostTextfield.getText();
        user = usernameTextfield.getText();
        // getPassword returns a char array, which the loop below joins into the password string.
        passwordArray = passwordTextfield.getPassword();

        password = new String("");
        // Characters are appended one at a time; an empty field leaves password as "".
        for ( int i=0; i<passwordArray.length; i++ ) {
            password = password + passwordArray[i];
        }

        // Host is checked before user, so when both are empty the host message is the one shown.
        if ( host.length() == 0 ) {
            errorflag = true;
            m_errorMessage = LB_Host_required;
        } else if ( user.length() == 0 ) {
            errorflag = true;
            m_errorMessage = LB_Username_required;
        }

        // The wait cursor stays up while the host is validated and the previous cursor is put back
        // afterwards.
        Cursor previousCursor = Util.setFrameWaitCursor(getFrame());
        // The host is validated even when an earlier check failed; if it fails, its message
        // replaces the username message, e.g. with a non-empty invalid host and an empty user,
        // LB_Host_invalid is shown.
        if (!HostnameValidator.isValidHost(host)) {
            errorflag = true;
            m_errorMessage = LB_Host_invalid;
        }
        Util.setFrameCursor(previousCursor, getFrame());

        if (errorflag) {
           // Focus is chosen by comparing the start of the message with the known validation
           // messages.
           if (m_errorMessage.startsWith(LB_Host_required) ||
                    m_errorMessage.startsWith(LB_Host_invalid)) {
                hostTextfield.requestFocus();
            } else if (m_errorMessage.startsWith(LB_Username_required)) {
                usernameTextfield.requestFocus();
            } else {
                passwordTextfield.requestFocus();
            }
        } else { // We have a valid host

            // The wait cursor covers the network logon and is restored before any dialog appears.
            Cursor previousCursor2 = Util.setFrameWaitCursor(getFrame());

            int status = checkAuthorization();

            Util.setFrameCursor(previousCursor2, getFrame());

            if (status == 0) { // valid authorization
                // The second check runs only when login(true) was used; if it fails, the
                // connection opened by checkAuthorization is closed.
                if (jbpAuthorization) {
                    status = checkJbpAuthorization();
                    // not authorized: disconnect from the server
                    if (status != 0) {
                        disconnectServer();
                        String[] args = { String.valueOf(m_statusCode),
                             m_errorMessage };
                    }
                }
                if (status == 0) { // still valid
                    // Record the current date, time, host, etc in the log
                    Locale locale = Locale.getDefault();
                    // The log line records timestamp, host, port, user and locale, but not the
                    // password.
                    System.out.println("Login at: " + getTimeStamp() +
                           " - host: " + host + 
                           " port: " + port +
                           " username: " + user + 
                           " locale: " + locale);
                    loginComplete();
                    // Returning here skips the error dialog at the end of the method.
                    return;
                }
            }

            // After a server failure, these status codes send focus to the host field, 501 to 503
            // send it to the user field, and any other code clears the password and focuses it.
            if (m_statusCode == 505 || m_statusCode == 514) {
                hostTextfield.requestFocus();
            } else if (m_statusCode == 503 || m_statusCode == 502 ||
                    m_statusCode == 501) {
                usernameTextfield.requestFocus();
            } else {
                passwordTextfield.setText("");
                passwordTextfield.requestFocus();
            }
        }

        // Reached after both validation and server failures; 425 by 125 is the initial size before
        // resizeDialog adjusts it.
        AttentionDialog dlg = new AttentionDialog(
                getFrame(), m_errorMessage, null, 425, 125);
        AttentionDialog.resizeDialog(dlg);
        dlg.setVisible(true);
    }

    /**
     * Returns the logon status, 0 meaning success; a nonzero status from the packet or an
     * exception is formatted into ERR_Unable_to_login with the code and the server's text as its
     * two arguments, e.g. code 7 becomes args {"7", message}.
     */
    int checkAuthorization() {
        m_statusCode = -1;
        String[] args = new String[2];

        // The status message is shown while connecting and replaced by a single space afterwards,
        // whether the logon returned or threw.
        loginClient.showStatus(LB_Login_in_progress);
        try {
            m_SRP = connectServer();
            m_statusCode = m_SRP.statusCode;
            if (m_statusCode != 0) {
                args[0] = String.valueOf(m_statusCode);
                args[1] = m_SRP.errorMessage;
                m_errorMessage = Util.format(ERR_Unable_to_login, args);
            }
        } catch (ServerException se) {
            m_statusCode = se.getErrorCode();
            args[0] = String.valueOf(m_statusCode);
            args[1] = se.getErrorMsg();
            m_errorMessage = Util.format(ERR_Unable_to_login, args);
        }
        loginClient.showStatus(" ");

        if (m_statusCode != 0) {
            // On failure only m_SRP is cleared; m_SR keeps the request that connectServer created.
            m_SRP = (ServerRequestPacket)null;
        }

        return m_statusCode;
    }

    /**
     * Requires m_SR from a successful checkAuthorization; unlike that check, the error message
     * here is the raw server text, not formatted.
     */
    int checkJbpAuthorization() {
        m_statusCode = -1;
        ServerRequestPacket srp = (ServerRequestPacket)null;

        try {
            // Asks the open connection for the "Admin"/"JBP" authorization; a ServerException is
            // turned into a status and message below.
            srp = m_SR.getAuthorization("Admin", "JBP");
            m_statusCode = srp.statusCode;
            m_errorMessage = srp.errorMessage;
        } catch(ServerException se) {
            m_statusCode = se.getErrorCode();
            m_errorMessage = se.getErrorMsg();
        }

        if (m_statusCode != 0) {
            m_SRP = (ServerRequestPacket)null;
        }

        return m_statusCode;
    }

    /**************************************************************************
     * getTimeStamp - return a timestamp for logging
     *************************************************************************/
    private static String getTimeStamp() {
        // Produces a bracketed timestamp with a short date and a long time in US format, in the
        // default time zone.
        Date today = new Date();
        DateFormat df =
            DateFormat.getDateTimeInstance(
                DateFormat.SHORT,
                DateFormat.LONG,
                Locale.US);
        df.setTimeZone(TimeZone.getDefault());
        return ("[" + df.format(today) + "]" );
    }

    /**************************************************************************
     * connectServer -- Get a ServerRequest object
     *************************************************************************/
    ServerRequestPacket connectServer() throws ServerException {

        // Every attempt builds a new ServerRequest from the current field values and replaces the
        // previous m_SR.
        m_SR = new ServerRequest(user, password, host, port);
        // A positive debug mask takes precedence over the plain debug level.
        if (debugMask > 0) {
            m_SR.setDebugLevel(debugMask);
        } else {
            m_SR.setDebugLevel(debug);
        }


        if (debug > 0) {
            System.out.println("LoginDialog:" + "Setting debug:" + debug);
            // The debug output prints a placeholder in place of the password.
            System.out.println("LoginDialog:" + "connectServer:[" +
                    user + "][<users_pw>][" +
                    host + "][" +
                    port + "]");
        }
        // Logon may throw ServerException, which checkAuthorization catches; m_SRP is set only
        // when it returns.
        m_SRP = m_SR.Logon();

        return m_SRP;
    }

    /**************************************************************************
     * disconnectServer -- Disconnect from the server
     *************************************************************************/
    void disconnectServer() {
        if (m_SR != null) {
            // Does nothing if no connection was ever attempted.
            m_SR.StopServerIntf(true);
        }
    }

    /**************************************************************************
     * setDebugOptions -- Copy the debug level and mask from Debug
     *************************************************************************/
    void setDebugOptions() {

        // Copies the global Debug settings once, at construction; later changes to Debug do not
        // reach connectServer.
        debug = Debug.debugLevel;
        debugMask = Debug.debugMask;
    }


    /**************************************************************************
     * clearAppletPane -- Remove the login pane from the container
     *************************************************************************/
    void clearAppletPane() {
        // validationPane exists only after login has run, so this must not be called before it.
        container.remove( validationPane );
        container.repaint();
    }

    /**************************************************************************
     * helpButtonAction -- The help button event handler
     *************************************************************************/
    void helpButtonAction(ActionEvent event) {
        // Uses the cached myFrame, which login fills before the help button can be pressed.
        Util.showHelpTopic(helpSet, "LoginHelp", true, Util.getWindow(myFrame));
    }

    /**************************************************************************
     *  SymAction -- action listener
     *************************************************************************/
    class SymAction implements ActionListener {
        /**
         * The four checks are independent, but the source can match only one, so each event runs
         * loginButtonAction at most once.
         */
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            if ( object == loginButton )
                loginButtonAction(event);
            if ( object == hostTextfield )
                loginButtonAction(event);
            if ( object == usernameTextfield )
                loginButtonAction(event);
            if ( object == passwordTextfield )
                loginButtonAction(event);
        }
    }

    /**************************************************************************
     *  HelpAction -- action listener
     *************************************************************************/
    class HelpAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            // Only the help button triggers the help topic; other sources are ignored.
            if ( event.getSource() == helpButton )
                helpButtonAction(event);
        }
    }


}
