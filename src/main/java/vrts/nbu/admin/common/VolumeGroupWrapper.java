/*
 * Presents one volume group as a navigation node. It hands out the panel, toolbar, menu bar and
 * popup menu of the device management interface it was given. When activated, it loads this group
 * into that view and titles the volume table with the returned count and the group name. Actions
 * go to the parent first and are then reported to any listener, together with the current group
 * info.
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
import vrts.nbu.admin.icache.VolumeGroupInfo;

/**
 * VolumeGroupWrapper wraps a volume group for display.
*/

public class VolumeGroupWrapper extends BaseWrapper  implements LocalizedConstants
{
    private UIArgumentSupplier argumentSupplier_ = null;
    private VolumeGroupInfo volumeGroupInfo_ = null;
    private DataDisplayer volumeTable_;
    /**
     * Every instance shares this one icon, which is loaded once when the class is initialized,
     * from the GF_Media_Vol_Group resource through Util.getURL.
     */
    protected static ImageIcon imageIcon_ = null;

    static
    {
        imageIcon_ = new ImageIcon(Util.getURL(GF_Media_Vol_Group));
    }

    public VolumeGroupWrapper(UIArgumentSupplier argumentSupplier, DeviceMgmtInf deviceMgmtInf, DataDisplayer volumeTable, VolumeGroupInfo volumeGroupInfo)
    {
        argumentSupplier_ = argumentSupplier;
        deviceMgmtInf_ = deviceMgmtInf;
        volumeTable_ = volumeTable;
        volumeGroupInfo_ = volumeGroupInfo;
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
        // The selection is cleared before the view is reloaded, so a row selected under the
        // previously shown node is not carried over.
        volumeTable_.clearSelection();
        // initializeView returns the count used in the title. With 12 volumes in group "G1", the
        // format gets args {"12", "G1"}, count first and name second.
        int count = ((BaseMgmtInterface)deviceMgmtInf_).initializeView(volumeGroupInfo_);
        String[] args = {""+count, volumeGroupInfo_.getVolumeGroupName()};
        volumeTable_.setTitle(Util.format(MMLocalizedConstants.FMT_numberArg_Volumes_in_Volume_Group_nameArg, args));
    }


    /**
     * Returns the volume group name as the string displayed in the navigation panel.
     */
    public String getDisplayName()
    {
        return volumeGroupInfo_.getVolumeGroupName();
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
             // Index 3 picks this node's popup menu from the interface; the volume pool wrapper
             // asks for 2.
             pm = deviceMgmtInf_.getPopupMenu(3);
        }

        return pm;
    }


    public void setVolumeGroupInfo(VolumeGroupInfo volumeGroupInfo)
    {
        // Only the reference is swapped. getDisplayName and the next activate use the new info,
        // but nothing is redrawn here.
        volumeGroupInfo_ = volumeGroupInfo;
    }

    public VolumeGroupInfo getVolumeGroupInfo()
    {
        return volumeGroupInfo_;
    }

    public void doAction(int actionId)
    {
        // The parent handles the action first, so the listener below is notified only after that
        // call returns.
        parent_.doAction(actionId);

        // notify listeners also ...
        if( baseInfoListener_ != null)
        {
            // The event carries this wrapper and whatever group info is held at the time of the
            // call.
            baseInfoListener_.baseInfoSelected(new BaseInfoSelectionEvent(this, volumeGroupInfo_));
        }
    }

    public boolean isExportable()
    {
        return true;
    }
}
