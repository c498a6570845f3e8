/*
 * Builds the main administration window. The top area holds a banner, a menu bar with File and
 * Exit, and a toolbar panel. NBEMain is placed in the center with its status panel at the bottom,
 * and NBEMain fills the menus and toolbar. Window size and position are restored from persistent
 * data keyed by the root node's class name. They are saved again when the window closes, when
 * closeThisWindow runs, or when the persistence service sends an event of type 0. A SymWindow
 * listener selects the root node when the window opens and sets default focus on the first
 * activation.
 */
package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.BannerCanvas;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.PersistenceElement;
import vrts.common.utilities.PersistenceElementFactory;
import vrts.common.utilities.PersistenceEvent;
import vrts.common.utilities.PersistenceListener;
import vrts.common.utilities.PersistenceService;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.framework.UIObject;

public class NBEFrame extends CommonFrame
        implements LocalizedConstants, PersistenceListener, PersistenceConstants
{
    JPanel toolbarPanel = null;
    JPanel menubarPanel = null;
    JPanel topPanel = null;
    JMenuBar menuBar = null;
    CommonMenu fileMenu = null;
    ActionMenuItem exitItem = null;
    ExitAction exitAction = null;

    NBEMain nbeMain = null;
    BannerCanvas bannerCanvas = null;

    /**
     * Holds the root node's class name, so every frame opened on the same root node class reads
     * and writes the same saved geometry.
     */
    private String persistenceName = null;

    public NBEFrame(ServerRequest request,
                    UIObject uiRootNode,
                    String lastKnownSPVersion,
                    boolean lastKnownmsdcEnabled)
    {
        // By default the Exit item is enabled.
        this(request, uiRootNode, lastKnownSPVersion, lastKnownmsdcEnabled, false);
    }

    public NBEFrame(ServerRequest request,
                    UIObject uiRootNode,
                    String lastKnownSPVersion,
                    boolean lastKnownmsdcEnabled,
                    boolean exitDisabled)
    {
        Image icon = null;
        // A root node that provides its own window icon supplies it; otherwise the generic
        // administration icon is used.
        if (uiRootNode instanceof WindowIconProvider)
            icon = ((WindowIconProvider)uiRootNode).getWindowIcon();
        else
            icon = Util.getImage(Util.getURL(vrts.LocalizedConstants.GF_IconAdministration));
        setIconImage(icon);

        getContentPane().setLayout(new BorderLayout(0, 0));

        toolbarPanel = new JPanel();
        menubarPanel = new JPanel();
        topPanel = new JPanel();

        menuBar = new JMenuBar();
        fileMenu = new CommonMenu(vrts.LocalizedConstants.MN_File);
        menuBar.add(fileMenu);

        exitAction = new ExitAction(this);
        exitItem = new ActionMenuItem(vrts.LocalizedConstants.MN_Exit, exitAction);
        fileMenu.add(exitItem);
        // The Exit item stays in the menu and is only greyed out when exitDisabled is true.
        exitAction.setEnabled(!exitDisabled);

        toolbarPanel.setLayout(new BorderLayout(0, 0));
        menubarPanel.setLayout(new BorderLayout(0, 0));
        topPanel.setLayout(new BorderLayout(0, 0));
        getContentPane().add(BorderLayout.NORTH, topPanel);
        topPanel.add(BorderLayout.NORTH, menubarPanel);
        topPanel.add(BorderLayout.SOUTH, toolbarPanel);
        bannerCanvas = new BannerCanvas();
        menubarPanel.add(BorderLayout.NORTH, bannerCanvas);
        menubarPanel.add(BorderLayout.SOUTH, menuBar);
        // NBEMain is created after the panels exist, and setFrame then gives it a reference back
        // to this frame.
        nbeMain = new NBEMain(request, uiRootNode,
                lastKnownSPVersion,
                lastKnownmsdcEnabled,
                exitDisabled);
        nbeMain.setFrame(this);

        // The frame stays registered until stateChanged receives type 0 or closeThisWindow runs.
        PersistenceService.addPersistenceListener(this);
        persistenceName = uiRootNode.getClass().getName();

        // retrieve height, width of frame or use defaults
        Point p = new Point();
        PersistenceElement peFrame =
                PersistenceService.getPersistentData(persistenceName);
        // With saved data, the stored width, height, x and y are applied. Without it, the window
        // opens at 700x500 pixels at (200, 200).
        if (peFrame != null)
        {
            PersistenceElement peWidth = peFrame.peGetChild("width");
            PersistenceElement peHeight = peFrame.peGetChild("height");
            PersistenceElement peXCoord = peFrame.peGetChild("xCoord");
            PersistenceElement peYCoord = peFrame.peGetChild("yCoord");
            setSize(peWidth.peGetIntValue(),
                    peHeight.peGetIntValue());

            p.x = peXCoord.peGetIntValue();
            p.y = peYCoord.peGetIntValue();
            setLocation(p);
        }
        else
        {
            setLocation(200, 200);
            setSize(700, 500);
        }

        getContentPane().add(nbeMain, "Center");
        getContentPane().add("South", nbeMain.getStatusPanel());

        setTitle(nbeMain.getApplicationTitle());
        // NBEMain adds its menus to the same menu bar that already holds File, and its tools to
        // the toolbar panel.
        nbeMain.setMenuItems(menuBar);
        nbeMain.setToolBarItems(toolbarPanel);
        SymWindow aSymWindow = new SymWindow(this);
        addWindowListener(aSymWindow);
    }

    public void setTreeTitle(int serverType)
    {
        nbeMain.setServerType(serverType);
        nbeMain.setTreeTitle();
    }

    /**
     * Exit ends the whole application through JavaPresentationLayer rather than closing only this
     * frame.
     */
    private static class ExitAction extends CommonAbstractAction
    {
        private final NBEFrame frame;
        private ExitAction(NBEFrame frame)
        {
            this.frame = frame;
        }
        public void actionPerformed(ActionEvent event)
        {
            JavaPresentationLayer.exitApplication();
        }
    }

    /**
     * Keeps default focus from being set again on every later activation of the window.
     */
    private boolean firstTime = true;

    static class SymWindow extends WindowAdapter
    {
        private final NBEFrame frame;
        SymWindow(NBEFrame frame)
        {
            this.frame = frame;
        }

        public void windowOpened(WindowEvent event)
        {
            // The root node is selected only once the window is first shown, after the layout is
            // complete.
            frame.nbeMain.selectRootNode();
        }
        public void windowIconified(WindowEvent event)
        {
        }

        public void windowDeiconified(WindowEvent event)
        {
        }
        public void windowActivated(WindowEvent event)
        {
            if (frame.firstTime)
            {
                frame.firstTime = false;
                frame.nbeMain.setDefaultFocus();
            }
        }
        public void windowClosing(WindowEvent event)
        {
            // Geometry is saved before NBEMain is closed. Clearing nbeMain afterwards makes any
            // later closing event skip closeWindow.
            frame.saveState();
            if (frame.nbeMain != null)
            {
                frame.nbeMain.closeWindow();
                frame.nbeMain = null;
            }
        }
    }

    public void stateChanged(PersistenceEvent pe)
    {
        // Only events of type 0 cause a save and unregistration; all other types are ignored.
        if (pe.getType() == 0)
        {
            saveState();
            PersistenceService.removePersistenceListener(this);
        }
    }

    public void closeThisWindow()
    {
        // Unlike windowClosing, this saves, unregisters and drops NBEMain without calling its
        // closeWindow.
        saveState();
        PersistenceService.removePersistenceListener(this);
        nbeMain = null;
    }

    protected void saveState()
    {
        Dimension d = getSize();
        // The frame must be showing, because getLocationOnScreen throws
        // IllegalComponentStateException otherwise.
        Point p = getLocationOnScreen();
        PersistenceElement peFrame =
                PersistenceElementFactory.getInstance(persistenceName);
        PersistenceElement peWidth =
                PersistenceElementFactory.getInstance("width");
        PersistenceElement peHeight =
                PersistenceElementFactory.getInstance("height");
        PersistenceElement peXCoord =
                PersistenceElementFactory.getInstance("xCoord");
        PersistenceElement peYCoord =
                PersistenceElementFactory.getInstance("yCoord");
        // The four child names written here are the same ones the constructor reads back when
        // restoring the window.
        peWidth.peSetValue(d.width);
        peHeight.peSetValue(d.height);
        peXCoord.peSetValue(p.x);
        peYCoord.peSetValue(p.y);
        peFrame.peAddChild(peWidth);
        peFrame.peAddChild(peHeight);
        peFrame.peAddChild(peXCoord);
        peFrame.peAddChild(peYCoord);
        PersistenceService.setPersistentData(peFrame);
    }
}
