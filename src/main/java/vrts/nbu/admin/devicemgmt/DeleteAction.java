package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * <CODE>DeleteAction</CODE> is the action which executes the "Delete" Device
 * Management menu command.  Generally, this action is used for deleting device
 * information (such as drive and robot information) from the vmdb.
 */

final class DeleteAction extends DeviceMgmtAction 
{
	/**
	 * holds instance of action which executes the "Delete Robot" menu
	 * command;
	 */
	private DeleteRobotAction deleteRobotAction_;

	
	/**
	 * holds instance of action which executes the "Delete Drive" menu
	 * command;
	 */
	private DeleteDriveAction deleteDriveAction_;
	
	

	//javadoc inherited
	public DeleteAction(DeviceMgmtInf deviceMgmtInf, DeleteRobotAction deleteRobotAction, DeleteDriveAction deleteDriveAction)
	{
		//base class constructor, performs basic initializations
		super(deviceMgmtInf);
		
		// Both delegates are later called without a null check, so they must be non-null.
		deleteRobotAction_ = deleteRobotAction;
		deleteDriveAction_ = deleteDriveAction;
		
	}


	//javadoc inherited
	public void actionPerformed(ActionEvent event)
	{
		doAction(event);
	}

	/**
	 * Executes the "Delete" Device Management menu command. The method is
	 * called by the actionPerformed method of this class.
	 * 
	 * @param event
	 *            the action event which started this method's execution.
	 *  
	 */
	//----------------------------------------------------------------------------
	public void doAction(ActionEvent event)
	{
		// first, get the selected object
		Object selectedObject = deviceMgmtInf_.getSelectedObject();
		
		// make sure an object is selected
		if (selectedObject == null) 
		{
			// Returning here also skips the wait cursor reset at the end of this method.
			debugPrint("doAction(): WARNING - no selected objects; aborting operation.");
			return;
		}
		
		// Only the single selected object decides which delete action runs. That action then reads
		// the full selection itself.
		if (selectedObject instanceof DriveInfo)
		{
			deleteDriveAction_.actionPerformed(event);
		}
		else if (selectedObject instanceof RobotInfo)
		{
			deleteRobotAction_.actionPerformed(event);
		}
		else
		{
			// Any other selected type is only logged and nothing is deleted. The wait cursor is
			// still reset below.
			errorPrint("doAction(): ERROR!!! delete should not be enabled => no drive, robot, or standalone devices selected.");
		}		
		

		deviceMgmtInf_.setWaitCursor(false);

	}
	

	//---------------------------------------------------------------------------

}
