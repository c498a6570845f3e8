/*
 * Presents the device monitor as a tree node. On the first getDisplayComponent call it builds a
 * DeviceMonitorMgmt and gives it a drive table and a pending-request table. It then returns the
 * manager's panel. Activation, deactivation, export data, toolbar, menu bar and dead-node actions
 * are all handed to that manager. activate, deactivate and getTransferable use the manager without
 * a null check, so the display component must be requested before them. Window icon and title are
 * built lazily and cached.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.awt.datatransfer.Transferable;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.dmtr2.DeviceMonitorMgmt;
import vrts.nbu.admin.dmtr2.DriveTable;
import vrts.nbu.admin.dmtr2.RequestTable;

public class NBEDeviceMonitorObject extends NBEObject implements WindowIconProvider, WindowTitleProvider, Exportable
{
    /**
     * Each table name is appended to the class name to form the table's identifier, giving for
     * example "vrts.nbe.NBEDeviceMonitorObject.Drives".
     */
    private static final String DRIVES_TABLE_NAME = "Drives";
    private static final String REQUESTS_TABLE_NAME = "Requests";
    /**
     * Stays null until the first getDisplayComponent call creates it.
     */
    private DeviceMonitorMgmt dmtrMgmt = null;
    private Image windowIcon = null;

    public NBEDeviceMonitorObject(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
    }

    public Component getDisplayComponent()
    {
        //null check to ensure that displayer is not created again.
        if (dmtrMgmt == null)
        {
            // Any exception during setup is printed to Debug.out rather than thrown. A failure
            // after the manager is built leaves it with only the tables added so far.
            try
            {
                dmtrMgmt = new DeviceMonitorMgmt(argumentSupplier_, this);

                /*create a drive table object that is added as a displayer and
                 item listener to the manager*/
                DriveTable driveTable =
                        new DriveTable(getClass().getName() + "." + DRIVES_TABLE_NAME);
                // The title names the server the supplier currently points at, formatted into the
                // localized pattern.
                driveTable.setMultipleSelectionAllowed(true);
                driveTable.setDataDisplayerName("drive-display");
                driveTable.setTitle(Util.format(LocalizedConstants.FMT_Drives_on_hostArg, argumentSupplier_.getServerName()));
                dmtrMgmt.addDataDisplayer(driveTable);
                // Each table is registered both ways: the manager pushes data into it as a
                // displayer, and the table reports selection changes back to the manager as an
                // item listener.
                driveTable.addItemListener(dmtrMgmt);

                RequestTable requestTable =
                        new RequestTable(getClass().getName() + "." + REQUESTS_TABLE_NAME);
                requestTable.setMultipleSelectionAllowed(true);
                requestTable.setDataDisplayerName("request-display");
                requestTable.setTitle(Util.format(LocalizedConstants.FMT_Pending_Requests_for_Drives_on_hostArg, argumentSupplier_.getServerName()));
                dmtrMgmt.addDataDisplayer(requestTable);
                requestTable.addItemListener(dmtrMgmt);
            }
            catch (Exception ex)
            {
                ex.printStackTrace(Debug.out);
            }
        }
        return dmtrMgmt.getPanel();
    }


    /**
     * Needs dmtrMgmt, so getDisplayComponent must have run first.
     */
    public void activate(boolean actionPerformed)
    {
        dmtrMgmt.activate();
    }

    /**
     * The null check lets a node that was never displayed be closed without error.
     */
    public void close()
    {
        if (dmtrMgmt != null)
        {
            dmtrMgmt.close();
        }
    }


    public void deactivate(boolean actionPerformed)
    {
        dmtrMgmt.deactivate();
    }


    public ImageIcon getImageIcon()
    {
        if (imageIcon_ == null)
        {
            try
            {
                imageIcon_ =
                        new ImageIcon(Util.getURL(LocalizedConstants.GF_DMTRMenuIcon));
            }

            catch (Exception e)
            {
                return null;
            }
        }
        return imageIcon_;
    }

    public String getDisplayName()
    {
        return (LocalizedConstants.TR_Device_Monitor);
    }


    public UIObject makeCopy(UIArgumentSupplier argumentSupplier)
    {
        return new NBEDeviceMonitorObject(argumentSupplier);
    }


    /**
     * Returns null until the manager exists, so no toolbar is shown before the first display.
     */
    public JToolBar getAppToolBar()
    {
        JToolBar toolbar = null;
        if (dmtrMgmt != null)
        {
            toolbar = dmtrMgmt.getToolBar();
        }
        return (toolbar);
    }


    public JMenuBar getAppMenuBar()
    {
        JMenuBar menubar = null;
        if (dmtrMgmt != null)
        {
            menubar = dmtrMgmt.getMenuBar();
        }
        return (menubar);
    }

    public boolean allowServerChange()
    {
        return true;
    }

    public boolean allowNewWindow()
    {
        return true;
    }


    /**
     * Action 1 puts the device monitor manager into the dead-node state.
     */
    public void doAction(int action)
    {
        // The action is dropped if the manager has not been built yet.
        if ((action == 1) &&
                (dmtrMgmt != null))
        {
            dmtrMgmt.deadNodeSelected();
        }
    }

    public boolean isExportable()
    {
        return true;
    }

    public Transferable getTransferable()
    {
        return dmtrMgmt.getTransferable();
    }

    public boolean isAuthorized()
    {
        // Access is granted by the device monitor permission or by server type 3.
        return (argumentSupplier_.isAppAuthorized(APP_DEVICE_MONITOR) ||
                argumentSupplier_.getServerType() == 3);
    }

    public void showHelpTopic(int tag, Window helpCaller)
    {
        Util.showHelpTopic(tag, "DMMainHelp", true, helpCaller);
    }

    /**
     * Every host type except 2 is supported.
     */
    public boolean supportsHostType(int type)
    {
        return 2 != type;
    }

    /**
     * If loading the image throws, null is returned and the next call retries.
     */
    public Image getWindowIcon()
    {
        if (windowIcon == null)
        {
            try
            {
                windowIcon = new ImageIcon(vrts.LocalizedConstants.URL_GF_IconDMTR).getImage();
            }
            catch (Exception ex)
            {
                //use default icon if not found.
            }
        }
        return windowIcon;
    }

    private String windowTitle = null;

    /**
     * The title is built once from the display name, server name and application title, and then
     * cached. Later changes to the server name therefore do not reach it. The cast requires the
     * argument supplier to be an NBEMain.
     */
    public String getWindowTitle()
    {
        if (windowTitle == null)
        {
            String title = LocalizedConstants.FMT_Application_Title;
            String[] vals = new String[]{getDisplayName(), argumentSupplier_.getServerName(), ((NBEMain)argumentSupplier_).getApplicationTitle()};
            windowTitle = Util.format(title, vals);
        }
        return windowTitle;
    }
}
