/*
 * Acts as the Devices tree node. It has three children, Host, Robot and Drive, and shares one
 * DeviceMgmt among them. getChildren and getDisplayComponent may run in either order, and each
 * lazily creates its own part. Whichever runs second connects the children to the manager: host
 * and robot UI objects, base-info listeners, the device-management interface, and the manager
 * given to the drive node. listenersSet_ ensures this connection happens once. Toolbar, menu bar,
 * activation and export go straight to the manager, so the display component must exist before
 * they are used.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.awt.datatransfer.Transferable;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;

/**
 * Device Object
 */

public class NBEDeviceObject extends NBEObject implements FrameworkConstants, WindowIconProvider, WindowTitleProvider, Exportable
{
    /**
     * Created on the first getDisplayComponent call; subclasses can reach it because it is
     * protected.
     */
    protected DeviceMgmt deviceMgmt_ = null;

    /**
     * Becomes true once the children have been connected to the manager. It prevents the second of
     * the two creation paths from registering listeners again.
     */
    private boolean listenersSet_ = false;
    private Image windowIcon_ = null;


    /**
     * The constructor for this class simply does the work of calling the
     * super constructor.
     */
    public NBEDeviceObject(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
    }


    /**
     * Creates the device manager on first use and returns its panel.
     */
    public Component getDisplayComponent()
    {
        //null check to ensure that displayer is not created again.
        if (deviceMgmt_ == null)
        {
            deviceMgmt_ = new DeviceMgmt(argumentSupplier_, this);
            // If the children have not been built yet, the connection is left for getChildren to
            // make.
            if (children_ != null)
            {
                // The fixed child order (0 host, 1 robot, 2 drive) from getChildren is what makes
                // these index-based casts valid.
                deviceMgmt_.setHostUIObject(children_[0]);
                deviceMgmt_.setRobotUIObject(children_[1]);
                if (!listenersSet_)
                {
                    ((NBEHostObject)children_[0]).setBaseInfoListener(deviceMgmt_);
                    ((NBERobotObject)children_[1]).setBaseInfoListener(deviceMgmt_);
                    ((NBEHostObject)children_[0]).setDeviceMgmtInf(deviceMgmt_);
                    ((NBERobotObject)children_[1]).setDeviceMgmtInf(deviceMgmt_);
                    ((NBEDriveObject)children_[2]).setDeviceMgmt(deviceMgmt_);
                    listenersSet_ = true;
                }
            }
        }
        return deviceMgmt_.getPanel();
    }


    public boolean hasChildren()
    {
        return true;
    }

    public UIObject[] getChildren()
    {
        if (children_ == null)
        {
            // The slot order here must match the casts used when connecting the children to the
            // manager.
            children_ = new UIObject[3];
            children_[0] = new NBEHostObject(argumentSupplier_);
            children_[1] = new NBERobotObject(argumentSupplier_);
            children_[2] = new NBEDriveObject(argumentSupplier_);

            // Setting the parent lets children such as the drive node delegate their panel, bars
            // and help to this object.
            children_[0].setParent(this);
            children_[1].setParent(this);
            children_[2].setParent(this);
            // Connection happens here only when the display component was built first; otherwise
            // getDisplayComponent does it later.
            if (deviceMgmt_ != null)
            {
                deviceMgmt_.setHostUIObject(children_[0]);
                deviceMgmt_.setRobotUIObject(children_[1]);
                if (!listenersSet_)
                {
                    ((NBEHostObject)children_[0]).setBaseInfoListener(deviceMgmt_);
                    ((NBERobotObject)children_[1]).setBaseInfoListener(deviceMgmt_);
                    ((NBEHostObject)children_[0]).setDeviceMgmtInf(deviceMgmt_);
                    ((NBERobotObject)children_[1]).setDeviceMgmtInf(deviceMgmt_);
                    ((NBEDriveObject)children_[2]).setDeviceMgmt(deviceMgmt_);
                    listenersSet_ = true;
                }
            }
        }
        return children_;
    }

    public void activate(boolean actionPerformed)
    {
        // The view is reinitialized only when activation came from a user action. The dead-node
        // state is always reset with false, whereas the drive child passes true.
        if (actionPerformed)
        {
            deviceMgmt_.initializeView();
        }
        deviceMgmt_.deadNodeSelected(false);
    }


    /**
     * Deactivation needs no work for this node; the drive child forwards its own deactivation
     * here.
     */
    public void deactivate(boolean actionPerformed)
    {
    }


    public ImageIcon getImageIcon()
    {
        if (imageIcon_ == null)
        {
            try
            {
                imageIcon_ = new ImageIcon(Util.getURL(LocalizedConstants.GF_Devices));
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
        return (LocalizedConstants.TR_Devices);
    }


    public UIObject makeCopy(UIArgumentSupplier argumentSupplier)
    {
        return new NBEDeviceObject(argumentSupplier);
    }


    /**
     * Unlike getPopupMenu, this and getAppMenuBar expect the manager to exist already.
     */
    public JToolBar getAppToolBar()
    {
        return deviceMgmt_.getToolBar();
    }


    public JMenuBar getAppMenuBar()
    {
        return deviceMgmt_.getMenuBar();
    }


    public CommonPopupMenu getPopupMenu()
    {
        CommonPopupMenu menu = null;
        if (deviceMgmt_ != null)
        {
            menu = deviceMgmt_.getPopupMenu();
        }
        return menu;
    }
    public boolean allowServerChange()
    {
        return true;
    }

    public boolean allowNewWindow()
    {
        return true;
    }


    public void doAction(int action)
    {
        if ((action == 1) &&
                (deviceMgmt_ != null))
        {
            deviceMgmt_.deadNodeSelected(false);
        }
    }
    public boolean isAuthorized()
    {
        return argumentSupplier_.isAppAuthorized(APP_MEDIA_MGMT);
    }

    public void showHelpTopic(int tag, Window helpCaller)
    {
        Util.showHelpTopic(tag, "MMDevicesMainHelp", true, helpCaller);
    }

    /**
     * Only host types 0 and 1 are supported.
     */
    public boolean supportsHostType(int type)
    {
        return (type == 0 || type == 1);
    }

    public Image getWindowIcon()
    {
        if (windowIcon_ == null)
        {
            try
            {
                windowIcon_ = new ImageIcon(vrts.LocalizedConstants.URL_GF_IconDEVICES).getImage();
            }
            catch (Exception ex)
            {
                //use default icon if not found.
            }
        }
        return windowIcon_;
    }

    private String windowTitle = null;

    /**
     * Built once from the display name, server name and application title, and then cached. The
     * cast requires the supplier to be an NBEMain.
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
    public boolean isExportable()
    {
        return true;
    }

    public Transferable getTransferable()
    {
        return deviceMgmt_.getTransferable();
    }

}
