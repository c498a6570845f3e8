package vrts.nbu.admin.mediamgmt2;

import java.awt.event.ActionEvent;
import java.util.BitSet;

import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.VolumeAgent;
import vrts.nbu.admin.icache.VolumeInfo;

/**
 * Performs action of rescanning and updating barcodes:
 * displays the rescan update barcodes dialog box.
 */

public class RescanBarcodesAction extends MediaMgmtAction implements LocalizedConstants
{
	/** The dialog for displaying volumes to rescan barcodes. */
	private RescanBarcodesDialog rescanBarcodesDialog_ = null;
	
	/** A proxy for querying and executing volume commands. */
	private VolumeAgent agent_ = null;
	
	/** The way to get to the volumes for this action from the UI client. */
	private DataDisplayer dataDisplayer_ = null;
	
	/** The UI client. */
	private DeviceMgmtInf deviceMgmtInf_;
	

	/**
	 * Creates a new RescanBarcodesAction,
	 * and initializes the volume agent.
	 * The Rescan Barcodes dialog and the Data Displayer
	 * are initialized to null, and will be populated later.
	 * @param deviceMgmtInf UI client
	 * @param agent volume agent to use
	 */
	public RescanBarcodesAction(DeviceMgmtInf deviceMgmtInf, VolumeAgent agent)
	{
		super(deviceMgmtInf);
		agent_ = agent;
		deviceMgmtInf_ = deviceMgmtInf;
	}


	/**
	 * Adds the data displayer used for accessing volumes.
	 * @param displayer the data displayer component.
	 */
	public void addDataDisplayer(DataDisplayer displayer)
	{
		this.dataDisplayer_ = displayer;
	}

	
	/**
	 * Displays the rescan update barcodes dialog box
	 * for the selected volumes.
	 * @param event UI event
	 */
	public void doAction(ActionEvent event)
	{
		try 
		{
			//
			// Gather list of volumes to rescan update barcodes.
			//

			Object objs[] = dataDisplayer_.getSelectedObjects();
			// A null or empty selection goes straight to the error branch. The wait cursor has not
			// been set at that point.
			if (objs != null && objs.length >= 1)
			{				
				deviceMgmtInf_.setWaitCursor(true);
				int nVolumes = objs.length;
				int nValidVolumes = 0;
				// The array keeps the same length as the selection. Entries that are not volumes
				// stay null so the indexes line up, and rescanBarcodes() and the dialog both skip
				// the null entries.
				VolumeInfo volumeObjs[] = new VolumeInfo[nVolumes]; // takes null'd list if no data
				for (int i=0; i<nVolumes; i++)
				{
					if (objs[i] == null)
					{
						debugPrint("doAction(): WARNING - selected object #" + i + " is null.");
						volumeObjs[i] = null;
					}
					else if (!(objs[i] instanceof VolumeInfo))
					{
						debugPrint("doAction(): WARNING - selected object #" + i + " is not a volume.");
						volumeObjs[i] = null;
					}
					else
					{
						volumeObjs[i] = (VolumeInfo)objs[i];
						nValidVolumes++;
					}
				}
				// If every entry is null, the action aborts before the dialog is created or shown.
				if (nValidVolumes < 1)
				{
					debugPrint("doAction(): WARNING - no selected volumes; aborting operation.");
					deviceMgmtInf_.setWaitCursor(false);
					displayErrorMessage(vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management, ERRORMSG_NO_VOLUME_SELECTED);
					return;		// abort
				}

				//
				// Get the currently selected Media Manager.
				//
				deviceMgmtInf_.setWaitCursor(true);
				MediaManagerInfo mm = deviceMgmtInf_.getSelectedMediaManagerInfo(false);
				if (mm == null)
				{
					deviceMgmtInf_.setWaitCursor(false);
					displayErrorMessage(vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management, ERRORMSG_MISSING_MEDIA_MANAGER);
					return;		// abort
				}
				
				//
				// Display the rescan update barcodes dialog.
				//
				if (rescanBarcodesDialog_ == null) {
					// The dialog is created once and then reused for every later invocation of
					// this action.
					rescanBarcodesDialog_ = new RescanBarcodesDialog(deviceMgmtInf_, this);
				}
				if (rescanBarcodesDialog_ == null) {
					return;
				}
				
				// Hiding first runs the dialog's setVisible(false). That resets its Media Manager,
				// volume list and output before the new data is loaded.
				if (rescanBarcodesDialog_.isVisible())
				{
					// Hide the dialog to clear any previous settings.
					rescanBarcodesDialog_.setVisible(false);
				}
				rescanBarcodesDialog_.initialize(mm, volumeObjs);
				deviceMgmtInf_.setWaitCursor(false);
				rescanBarcodesDialog_.setVisible(true);
				return;		// done.
			}
			else
			{
				debugPrint("doAction(): WARNING - no selected objects; aborting operation.");
				displayErrorMessage(vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management, ERRORMSG_NO_VOLUME_SELECTED);
				return;		// abort
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The wait cursor is reset on any failure so the UI is not left looking busy.
			deviceMgmtInf_.setWaitCursor(false);
			displayErrorMessage(vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management, vrts.common.utilities.framework.LocalizedConstants.ERRORMSG_DEFAULT);
		}
	}
	
		
	/**
	 * Rescans and updates barcodes for the selected volumes.
	 * Uses the volume agent to do the actual rescan and update of the barcodes.
	 * The display is refreshed afterwards to reflect the changes.
	 * @param mm Media Manager to rescan update barcodes of volumes.
	 * @param volumes volumes to rescan update
	 * @return 0 if all volumes succeeded, 1 otherwise.
	 */
	public int rescanBarcodes (MediaManagerInfo mm, VolumeInfo[] volumes)
	{
		ServerPacket pkt = null;
		int rc = 0;  // assume good
		// The array itself must not be null, but its entries may be.
		int nv = volumes.length;
		for (int i=0; i<nv; i++)
		{
			// entries for unselectable objects are null
			if (volumes[i] == null)
			{
				continue;
			}
			pkt = agent_.rescanBarCodes(mm.getHostname(), volumes[i].getMediaID());
			// A status of -1 counts as a failure without any message. A status of 0 appends the
			// server messages to the dialog. Any other status counts as a failure and shows either
			// the diagnosis or the raw packet error.
			if( pkt.getStatusCode() == -1 )
			{
				rc = 1;
			}
			else if (pkt.getStatusCode() == 0)
			{
				if (rescanBarcodesDialog_ != null)
				{
					rescanBarcodesDialog_.rescanUpdateOutput(pkt.getMessages());
				}
			}
			else
			{
				rc = 1;
				String diagnosis[] = getErrorDiagnosis(pkt);
				if (diagnosis != null)
				{
					displayErrorMessage(vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management, diagnosis);
				}
				else
				{
					displayPacketError(pkt);
				}
			}
		}
		// The display is refreshed even when every volume failed or was skipped.
		BitSet refreshedElements = new BitSet();
		refreshedElements.set(4);
		deviceMgmtInf_.refreshDisplay(refreshedElements, true);
		// The result is 1 if any volume failed, however many others succeeded.
		return rc;
	}
}
