package vrts.nbu.admin.common;

import java.awt.Component;
import java.util.BitSet;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * Tree node for one robot. The four-argument constructor sets up the media management view; the
 * two-argument one sets up the device management view. Most methods branch on that mode.
 */
public class RobotWrapper extends BaseWrapper 
							implements LocalizedConstants
{

    private RobotInfo robotInfo_ = null;
    private ImageIcon imageIcon_ = null;
    private UIArgumentSupplier argumentSupplier_ = null;
    private vrts.common.utilities.framework.DataDisplayer volumeTable_;
    private boolean isMediaMgmt_ = false;

    /**
     * Loaded once at class load and shared by all wrappers.
     */
    private static ImageIcon isVolDBHost_ =
        new ImageIcon(Util.getURL(GFs_robot_server_vol_db_host));
    private static ImageIcon isNotVolDBHost_ =
        new ImageIcon(Util.getURL(GFs_robot_server_not_vol_db_host));
        
    /**
     * Ctor used by the Media Manager when it represents the tree from the 
     * logical device configuration perspective.  Wraps a single vrts.nbu.admin.icache.RobotInfo 
     * object.
     */
    public RobotWrapper(UIArgumentSupplier argumentSupplier, 
                        DeviceMgmtInf deviceMgmtInf,
                        DataDisplayer volumeTable,
                        RobotInfo robotInfo)
    {
        // isMediaMgmt_ becomes true only through this constructor.
        this(argumentSupplier, robotInfo);
        super.deviceMgmtInf_ = deviceMgmtInf;
        volumeTable_ = volumeTable;
        isMediaMgmt_ = true;
    }


    /**
     * Ctor used by the Device Management UI which shows the physical device
     * representation.
     *
     */
    public RobotWrapper(UIArgumentSupplier argumentSupplier, 
                        RobotInfo robotInfo)
    {
        // This path leaves volumeTable_ null and isMediaMgmt_ false, so the volume table is never
        // touched.
        argumentSupplier_ = argumentSupplier;
        robotInfo_ = robotInfo;
    }

	/**
	 * Returns the appropriate component for display to the right hand side of the 
	 * device tree.
	 */	
    public Component getDisplayComponent()
    {
        if ( isMediaMgmt_ )
        {
            // deviceMgmtInf_ must also implement BaseMgmtInterface in media management mode.
            return ((BaseMgmtInterface)super.deviceMgmtInf_).getPanel();
        }
        else
            return super.getDisplayComponent();
    } // end getDisplayComponent()

    /**
     * Returns the RobotInfo object associated w/ this wrapper.
     */
    public RobotInfo getRobotInfo()
    {
        return robotInfo_;
    }


    /**
     * Registers the new RobotInfo object w/ this wrapper.
     */
    public void setRobotInfo(RobotInfo robotInfo)
    {
        robotInfo_ = robotInfo;
        
        return;
    } // end setRobotInfo(robotInfo)
    



	/**
	 * Returns the string used to title the volume display when the robot
	 * is selected.
	 */
    public String getDisplayName()
    {
        // robotInfo_ must be non-null here and in the icon and activate paths.
        return robotInfo_.getPrimaryViewDisplayName();
    }


	/**
	 * Handles the given action.
	 */
    public void doAction(int actionType)
    {
        /**
         * Check membership of action.
         */
        if ( actionType == 1 &&
             super.baseInfoListener_ != null)
        { 
            // Notify the listener that this robot was selected
            super.baseInfoListener_.baseInfoSelected(new BaseInfoSelectionEvent(this, robotInfo_));

        }
        return;
    } // end doAction(int)
        

    public void activate(boolean cachedDataValid)
    {
        if ( isMediaMgmt_ )
        {
            // The selection is cleared before the view is reloaded with this robot's volumes.
            volumeTable_.clearSelection();

            /**
             * Revalidate view.
             */
            int numDisplayed = ((BaseMgmtInterface)super.deviceMgmtInf_)
                                   .initializeView(robotInfo_);

            /** Resetting the View title */
            String msgArgs[] = {numDisplayed + "", 
                                robotInfo_.getPrimaryViewDisplayName() };
            // The title gets the count and the name, e.g. {"12", robot name} for 12 volumes shown.
            volumeTable_.setTitle(Util.format(MMLocalizedConstants.FMT_numberArg_Volumes_in_Robot_nameArg,
                                              msgArgs));

        } 
        else if (cachedDataValid)
        {
            // Only bit 1 is set. The refresh happens only when cached data is valid.
            BitSet chooserArg = new BitSet(10);

            chooserArg.set(1);

            ((BaseMgmtInterface)super.deviceMgmtInf_).refreshDisplay(chooserArg, false);
        }

    }
    
    public void deactivate(boolean quitting)
    {
		if ( isMediaMgmt_ )
		{
			super.deactivate(quitting);
		} 
		else
		{
			// Outside media management, deactivation goes to the parent node, not to BaseWrapper.
			super.parent_.deactivate(quitting);
		}

    } // end deactivate(quitting)
    
	/**
	 * Returns the tree icon for the Robot.
	 */	
    public ImageIcon getImageIcon()
    {
        // The server name from argumentSupplier_ is compared with the robot's volume database host
        // to choose the icon.
        if ( HostnameValidator.isSameHost(argumentSupplier_.getServerName(),
				((GlobalDeviceInfo)robotInfo_).getVolumeDatabaseHost()) )
        {
            // Show VDB host icon if this host is the same
            return isVolDBHost_;
        }
        else
        {
            return isNotVolDBHost_;
        }
    }


	/**
	 * Gets the Media Management tool bar.
	 */	
    public JToolBar getAppToolBar() 
    {
        if ( isMediaMgmt_ )
        {
			JToolBar str = null;
			// Null is returned when no management object is set.
			if ( super.deviceMgmtInf_ != null )
				str = ((BaseMgmtInterface)super.deviceMgmtInf_).getToolBar();
			return str;
        }
        else
            return super.getAppToolBar();
    } // end getAppToolBar()

	/**
	 * Gets the Media Management menu bar.
	 */	
    public JMenuBar getAppMenuBar()
    {
        if ( isMediaMgmt_ )
        {
			JMenuBar mbar = null;
			if ( super.deviceMgmtInf_ != null )
				mbar = ((BaseMgmtInterface)super.deviceMgmtInf_).getMenuBar();
			return mbar;
        }
        else
            return super.getAppMenuBar();
    } // end getAppMenuBar()

	/**
	 * Returns the logical view's popup menu for the Robot.
	 */	
	public CommonPopupMenu getPopupMenu()
	{
        if ( isMediaMgmt_ )
        {
			CommonPopupMenu cpmRet = null;
			if ( super.deviceMgmtInf_ != null )
				cpmRet = super.deviceMgmtInf_.getPopupMenu(4);
		  	return cpmRet;
		}
		else
            return super.parent_.getPopupMenu();
	}


    /**
     * True if the underlying data is exportable.
     */
    public boolean isExportable()
    {
        // Robots are always reported as exportable.
        return(true);
    }
    
}
