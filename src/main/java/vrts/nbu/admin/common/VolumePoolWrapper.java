/*
 * Presents one volume pool as a navigation node. It hands out the panel, toolbar, menu bar and
 * popup menu of the device management interface it was given. When activated, it loads this pool
 * into that view and titles the volume table with the returned count and the pool name. Actions go
 * to the parent first and are then reported to any listener, together with the current pool info.
 */
package vrts.nbu.admin.common;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.icache.VolumePoolInfo;

public class VolumePoolWrapper extends BaseWrapper  implements LocalizedConstants
{
    private UIArgumentSupplier argumentSupplier_ = null;
    private VolumePoolInfo volumePoolInfo_ = null;
    private DataDisplayer volumeTable_;
    /**
     * Every instance shares this one icon, which is loaded once when the class is initialized,
     * from the GF_Media_Vol_Pool resource through Util.getURL.
     */
    protected static ImageIcon imageIcon_ = null;

    static
    {
        imageIcon_ = new ImageIcon(Util.getURL(GF_Media_Vol_Pool));
    }

    public VolumePoolWrapper(UIArgumentSupplier argumentSupplier, DeviceMgmtInf deviceMgmtInf, DataDisplayer volumeTable, VolumePoolInfo volumePoolInfo)
    {
        argumentSupplier_ = argumentSupplier;
        deviceMgmtInf_ = deviceMgmtInf;
        volumeTable_ = volumeTable;
        volumePoolInfo_ = volumePoolInfo;
    }

    public Component getDisplayComponent()
    {
        // The cast requires the inherited deviceMgmtInf_ to also implement BaseMgmtInterface;
        // otherwise a ClassCastException is thrown.
        return ((BaseMgmtInterface)deviceMgmtInf_).getPanel();
    }

/**
* Activates this object
*/
    public void activate( boolean modal)
    {
        // The selection is cleared before reloading, so a row chosen under the previous node does
        // not stay selected.
        volumeTable_.clearSelection();
        // The count returned here goes first in the title args and the pool name second. For
        // example, 7 volumes in pool "P1" gives {"7", "P1"}.
        int count = ((BaseMgmtInterface)deviceMgmtInf_).initializeView(volumePoolInfo_);
        String[] args = {""+count, volumePoolInfo_.getVolumePoolName()};
        volumeTable_.setTitle(Util.format(MMLocalizedConstants.FMT_numberArg_Volumes_in_Volume_Pool_nameArg, args));
    }


    /**
     * Returns the volume pool name as the string displayed in the navigation panel.
     */
    public String getDisplayName()
    {
        return volumePoolInfo_.getVolumePoolName();
    }

    public ImageIcon getImageIcon()
    {
        return imageIcon_;
    }

    public JToolBar getAppToolBar()
    {
        JToolBar toolBar = null;
        if( (deviceMgmtInf_ != null) )
        {
            toolBar = ((BaseMgmtInterface)deviceMgmtInf_).getToolBar();
        }

        return toolBar;
    }

    public JMenuBar getAppMenuBar()
    {
        JMenuBar menuBar = null;
        if( (deviceMgmtInf_ != null) )
        {
            menuBar = ((BaseMgmtInterface)deviceMgmtInf_).getMenuBar();
        }
        return menuBar;
    }

    public CommonPopupMenu getPopupMenu()
    {
        CommonPopupMenu pm = null;
        if( deviceMgmtInf_ != null )
        {
             // Index 2 picks this node's popup menu; the volume group wrapper asks for 3.
             pm = deviceMgmtInf_.getPopupMenu(2);
        }

        return pm;
    }


    public void setVolumePoolInfo(VolumePoolInfo volumePoolInfo)
    {
        // Only the reference changes. getDisplayName and the next activate use the new info, but
        // no view is refreshed here.
        volumePoolInfo_ = volumePoolInfo;
    }

    public VolumePoolInfo getVolumePoolInfo()
    {
        return volumePoolInfo_;
    }

    public void doAction(int actionId)
    {
        // The parent acts first, so the listener below hears of the action only after that call
        // returns.
        parent_.doAction(actionId);

        // notify listeners also ...
        if( baseInfoListener_ != null)
        {
            // The event carries this wrapper and the pool info held at the time of the call.
            baseInfoListener_.baseInfoSelected(new BaseInfoSelectionEvent(this, volumePoolInfo_));
        }
    }

    public boolean isExportable()
    {
        return true;
    }
}
