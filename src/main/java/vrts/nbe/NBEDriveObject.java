/*
 * Represents the Drives node under Devices. It has no panel, toolbar, menu bar or help of its own
 * and delegates all of them to its parent. It uses the DeviceMgmt that the parent hands in through
 * setDeviceMgmt for popups, activation, dead-node actions and export, always passing true for the
 * dead-node flag. Until the parent makes that call, those operations have no manager to work with.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;

/**
 * Drive Object
 */

public class NBEDriveObject extends NBEObject implements Exportable
{
    /**
     * Stays null until the parent calls setDeviceMgmt while connecting its children.
     */
    private DeviceMgmt deviceMgmt_ = null;

    /**
     * The constructor for this class simply does the work of calling the
     * super constructor.
     */
    public NBEDriveObject(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
    }



    /**
     * driveObject doesn't have it's own display component and hence uses deviceObject's.
     */
    public Component getDisplayComponent()
    {
        // The parent builds and owns the shared manager panel, so this node shows the same
        // component.
        return parent_.getDisplayComponent();
    }

    public boolean hasChildren()
    {
        return false;
    }

    public UIObject[] getChildren()
    {
        return null;
    }

    public ImageIcon getImageIcon()
    {
        if (imageIcon_ == null)
        {
            try
            {
                imageIcon_ = new ImageIcon(Util.getURL(LocalizedConstants.GF_Standalone_Drive));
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
        return (LocalizedConstants.TR_Drives);
    }


    public UIObject makeCopy(UIArgumentSupplier argumentSupplier)
    {
        return new NBEDriveObject(argumentSupplier);
    }


    public JToolBar getAppToolBar()
    {
        return parent_.getAppToolBar();
    }


    public JMenuBar getAppMenuBar()
    {
        return parent_.getAppMenuBar();
    }


    public CommonPopupMenu getPopupMenu()
    {
        CommonPopupMenu menu = null;
        // If the manager has not been supplied yet, a message goes to standard output and null is
        // returned, so no popup is shown.
        if (deviceMgmt_ != null)
        {
            menu = deviceMgmt_.getPopupMenu(6);
        }
        else
        {
            System.out.println("null in getPopupMenu\n");
        }
        return menu;
    }

    /**
     * Returning false keeps the server from being changed while this node is selected.
     */
    public boolean allowServerChange()
    {
        return false;
    }

    public void doAction(int action)
    {
        // Passing true here, where the Devices node passes false, tells the shared manager that
        // the drive node is the one selected.
        if (action == 1)
        {
            deviceMgmt_.deadNodeSelected(true);
        }
    }


    public void activate(boolean actionPerformed)
    {
        // The view is reinitialized only for user-initiated activation; the dead-node state is set
        // on every activation.
        if (actionPerformed)
        {
            deviceMgmt_.initializeView();
        }
        deviceMgmt_.deadNodeSelected(true);
    }


    public void deactivate(boolean actionPerformed)
    {
        // Under an NBEDeviceObject parent, this forwarded deactivation does nothing.
        parent_.deactivate(actionPerformed);
    }

    public void showHelpTopic(int tag, Window helpCaller)
    {
        parent_.showHelpTopic(tag, helpCaller);
    }

    public void setDeviceMgmt(DeviceMgmt deviceMgmt)
    {
        this.deviceMgmt_ = deviceMgmt;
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
