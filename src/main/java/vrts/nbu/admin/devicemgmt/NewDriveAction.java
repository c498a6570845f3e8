/*
 * Drives the new-drive dialog through action commands. "new-drive" or "new" prepares and shows the
 * dialog. "OK" adds the drive and, when that succeeds, hides the dialog and refreshes the display.
 * The dialog is created on first use and reused after that.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.util.BitSet;

import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.HostWrapper;
import vrts.nbu.admin.icache.DaemonAgent;
import vrts.nbu.admin.icache.DeviceMonitorAgent;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;

public final class NewDriveAction extends DriveAction {						
							
	public NewDriveAction(DeviceMgmtInf dmInf, HostAgent hostAgent, DaemonAgent daemonAgent,
						DeviceMonitorAgent deviceMonitorAgent) {
		super(dmInf, hostAgent, daemonAgent, deviceMonitorAgent);
	}
	
	
	public void actionPerformed(ActionEvent evt) {
		// Commands other than these and "OK" do nothing except clear the wait cursor.
		if (evt.getActionCommand().equals("new-drive") || evt.getActionCommand().equals("new")) {
			this.showDialog(evt);
		} else if (evt.getActionCommand().equals("OK")) {
			// A return of 0 means the drive was added; any other value leaves the dialog open so
			// the user can correct the input.
			if (super.addDrive(super.driveDialog_) == 0) {
				super.driveDialog_.setVisible(false);
				
				// parts of the display to refresh
				//
				BitSet		infoSet = new BitSet(10);
				
				infoSet.set(2);

				infoSet.set(5);
				
				if (super.driveDialog_.getDriveLocation() != null) {
					// Bits 2 and 5 are always set. Bit 3 is added only when the dialog has a drive
					// location.
					infoSet.set(3);
				}
				
				((BaseMgmtInterface)super.deviceMgmtInf_).refreshDisplay(infoSet, true);
			}
		}

		((BaseMgmtInterface) super.deviceMgmtInf_).setWaitCursor(false);
	}
	
	private void showDialog(ActionEvent evt) {
		System.out.println("using the jar\n");
		((BaseMgmtInterface) super.deviceMgmtInf_).setWaitCursor(true);
		
		// The dialog is built once and kept in the shared driveDialog_ field, so later opens reuse
		// the same instance.
		if (super.driveDialog_ == null)
			super.driveDialog_ = new DriveDialog(super.deviceMgmtInf_, super.hostAgent_, false, this);
		
		// An already visible dialog is hidden before it is filled in again.
		if (super.driveDialog_.isVisible())
			super.driveDialog_.setVisible(false);
		
		MediaManagerInfo	mmInfo = super.deviceMgmtInf_.getMediaManagerInfo(false);
		
		// With no media manager info the action stops after clearing the cursor and showing an
		// error, and the dialog is never shown.
		if (mmInfo == null) {			
			((BaseMgmtInterface) super.deviceMgmtInf_).setWaitCursor(false);
			this.displayErrorMessage(vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management, 
									LocalizedConstants.ERRORMSG_MISSING_MEDIA_MANAGER);
			
			return;
		}
		
		ExternalAttributes.getDefaults();			
			
		if (super.deviceMgmtInf_.getGlobalInfo(false) == null) {
			return;
		}
		
		// External attributes are fetched only when the status is 0. An EmptyCacheException is
		// only logged, and the dialog still opens.
		if (mmInfo.getStatus() == 0) {
			try {
				OVMedia.getExternalAttributes(mmInfo.getHostname());
						
			} catch (EmptyCacheException exc) {
				this.debugPrint("ERROR - unable to get ExternalAttributes");
			}
		}

		super.driveDialog_.initialize(mmInfo);
		
		Object object = ((BaseMgmtInterface) super.deviceMgmtInf_).getSelectedObject();
				
		// initialize drive dialog with selected host
		//
		if (object != null) {
			// Only a HostWrapper selection preselects a host; any other selection leaves the
			// dialog as initialize set it.
			if (object instanceof HostWrapper) {
				HostInfo hostInfo = ((HostWrapper)object).getHostInfo();
				
				super.driveDialog_.selectHostInfo(hostInfo);
			}
		}
				
		((BaseMgmtInterface) super.deviceMgmtInf_).setWaitCursor(false);
		super.driveDialog_.setVisible(true);
	}

}
