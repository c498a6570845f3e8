/*
 * A main window that starts on a login panel and, once login completes, swaps in a JBP panel,
 * moves that panel's menus onto its own menu bar and puts the server host in the title. The server
 * request received at login is the state the other methods share: getServerName and
 * getAuthorizationFlags dereference it, so they must only run after loginComplete. A status bar at
 * the bottom shows text passed to showStatus. The frame also acts as the argument supplier handed
 * to JBP, answering with fixed values for the tree, authorization checks and server type.
 */
package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import vrts.NbjConfig;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.VMangle;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.LoginClient;
import vrts.nbu.client.JBP.JBP;

public class UserConsole
    extends JavaPresentationLayer
    implements UIArgumentSupplier, LoginClient
{
    /**
     * Stays null until loginComplete stores the request from the login.
     */
    ServerRequest serverRequest_ = null;
    private JLabel statusLabel_ = null;
    private JPanel statusPanel_ = null;

    private final static String persistenceName = "vrts.nbe.UserConsole";

    public UserConsole()
    {
        super(persistenceName);

        // A failure to load the icon is swallowed, so the frame keeps its default icon.
        try
        {
            ImageIcon imgIcon = new ImageIcon(vrts.LocalizedConstants.URL_GF_IconCLIENT);
            setIconImage(imgIcon.getImage());
        }
        catch (Exception e) {}

        // A single space instead of an empty string keeps a line of text in the label, so the
        // status bar has height before any status arrives.
        statusLabel_ = new JLabel(" ");
        statusPanel_ = new JPanel(new BorderLayout(5, 5));
        statusPanel_.setBorder(new BevelBorder(BevelBorder.LOWERED));
        statusPanel_.add("Center", statusLabel_);
        getContentPane().add("South", statusPanel_);

        // getInstance is called before the static getOptionValue lookup; its return value is not
        // kept.
        NbjConfig.getInstance();
        String defaultHost = NbjConfig.getOptionValue("CLIENT_HOST");
        // The CLIENT_HOST option becomes the default host in the login dialog; the trailing 8 is
        // passed as given.
        createLoginDialog(this,
                vrts.nbu.client.JBP.LocalizedConstants.JBP_TITLE,
                vrts.nbu.client.JBP.LocalizedConstants.JBP_TEXT,
                defaultHost,
                8);
    }

    public UserConsole(String fromCommandLine)
    {
        // Runs the full setup first, so the command-line title replaces the one set there.
        this();

        setTitle(fromCommandLine);
    }

    public static void main(String args[]) {
        // Any Throwable from building or showing the frame prints its stack trace and ends the
        // process with status 1.
        VMangle.init();
        try {
            UserConsole frame = new UserConsole();
            frame.setVisible(true);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            System.exit(1);
        }
    }

    public void addNotify() {
        // The size is read before super.addNotify creates the native peer. The insets and menu bar
        // height are then added on top, and frameSizeAdjusted limits this to the first call.
        // Example: 400x300 with insets 4/4/23/4 and a 20-pixel menu bar becomes 408x347.
        Dimension size = getSize();
        super.addNotify();
        if (frameSizeAdjusted)  return;
        frameSizeAdjusted = true;
        JComponent c = this.getRootPane().getJMenuBar();
        int menuBarHeight = 0;
        if (c != null) {
            menuBarHeight = c.getPreferredSize().height;
        }
        Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height + menuBarHeight);
    }

    public void loginComplete(
            ServerRequest serverRequest)
    {
        // Shows a wait cursor for the whole hand-over; it is restored only at the end of this
        // method.
        Util.setFrameWaitCursor(this);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        saveLoginWindowSize();
        serverRequest_ = serverRequest;

        // Passes the request to the superclass, which keeps its own copy.
        setServerRequest(serverRequest_);

        // File->Adjust Time Zone menu item
        fileMenu.insert(
                BaseMgmt.createMenuItem(
                        vrts.LocalizedConstants.MN_Adjust_TimeZone,
                        vrts.LocalizedConstants.URL_Gs_AdjustTZ,
                        adjustTZAction),
                0);
        // The separator goes at index 1, just below the item inserted at index 0.
        fileMenu.insertSeparator(1);


        // JBP receives this frame as its supplier, so its callbacks reach the getters below.
        JBP jbp = new JBP(this);
        jbp.setData(true, 0);

        JMenuBar m = jbp.getMenuBar();

        // The menus are copied into an array first. Adding a component to JMenuBar1 removes it
        // from m, which would shift the indices and shrink getMenuCount during a single loop.
        Component menus[] = new Component[m.getMenuCount()];

        for (int i = 0; i < menus.length; i++)
        {
            menus[i] = m.getComponent(i);
        }

        for (int i = 0; i < menus.length; i++)
        {
            JMenuBar1.add(menus[i]);
        }

        Container container = getContentPane();

        setMainWindowSize();

        // The login panel is removed and the pane repainted before the JBP panel is added in its
        // place.
        container.remove(loginPanel);
        container.invalidate();
        validate();
        ((JPanel)container).paintImmediately(((JPanel)container).getBounds());

        container.add(jbp, "Center");

        setTitle(
                Util.format(
                        vrts.LocalizedConstants.DG_App_Title_w_Server_Name, new String[]{
                                vrts.nbu.client.JBP.LocalizedConstants.JBP_TITLE,
                                serverRequest_.getHost()})
        );

        container.invalidate();
        validate();

        // Focus is set only after validate has laid out the new panel.
        jbp.setDefaultFocus();

        ((JPanel)container).paintImmediately(((JPanel)container).getBounds());

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        Util.setFrameCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR),
                this);
    }

    public void showStatus(String status)
    {
        // An empty status is shown as a single space, which keeps the bar's height.
        if (status.length() > 0)
        {
            statusLabel_.setText(status);
        }
        else
        {
            statusLabel_.setText(" ");
        }

        // paintImmediately repaints at once instead of queueing a repaint, so the text shows even
        // while the calling thread stays busy.
        statusPanel_.paintImmediately(statusLabel_.getBounds());
    }

    public Frame getFrame()
    {
        return this;
    }

    public CommonTree getTree()
    {
        // No tree is offered to callers.
        return null;
    }

    public ServerRequest getServerRequest() {
        return serverRequest_;
    }

    public String getServerName()
    {
        return serverRequest_.getHost();
    }

    public void propertyChange(PropertyChangeEvent e)
    {
    }

    /**
     * Every authorization check passes.
     */
    public boolean isAppAuthorized(int authToCheckFor) {
        return true;
    }

    public boolean enhancedAuthorizationSet()
    {
        return false;
    }

    public Boolean[] getAuthorizationFlags()
    {
        // Stays null if the command fails or returns a non-zero status.
        Boolean flags[] = null;

        // Builds a bpauthorize command against this server. The admin command path is wrapped in
        // quotes so that it may contain spaces.
        String cmd = "\"" + serverRequest_.getNBAdmincmdPath() + "bpauthorize\"" +
                " -M " +
                getServerName() +
                "  -get_privileges";

        try
        {
            ServerRequestPacket srp = serverRequest_.execCommand(cmd, true);
            if (srp == null || srp.statusCode != 0) {
                return flags;
            }
            // Only the first line of output is parsed, split on spaces. A token of 1 becomes true
            // and any other number false. Example: "1 0 1" gives [true, false, true, null, null],
            // because unfilled slots stay null.
            StringTokenizer toker = new StringTokenizer(srp.dataFromServer[0], " ");
            flags = new Boolean[NUM_FLAGS];
            for (int i = 0; toker.hasMoreTokens() && i < NUM_FLAGS; ++i) {
                flags[i] = new Boolean((Integer.parseInt(toker.nextToken()) == 1) ? true : false);
            }
        }
        catch (Exception e)
        {
        }

        return flags;
    }
    /**
     * Caps how many tokens are read into the result.
     */
    private int NUM_FLAGS = 5;

    public int getServerType()
    {
        // A fixed server type of 2.
        return 2;
    }

    public void addChildrenToTree(UIObject uio) {
    }

}
