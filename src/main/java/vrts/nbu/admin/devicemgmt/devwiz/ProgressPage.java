package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.RowHandle;
import vrts.common.utilities.Util;
import vrts.nbu.admin.DensityType;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.DeviceDiscoveryAgent;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveSharingHostInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.MultihostedDriveInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.StorageUnitInfo;
import vrts.nbu.admin.icache.StorageUnitType;

/**
 * The purpose of this panel is 2-fold:
 *     1) To commit all device configuration changes.
 *     2) To determine the default storage unit definitions for the
 *        configured devices which are not yet defined on the server.
 */

public class ProgressPage
	extends DeviceWizardPanel
	implements ExecuteWizardPanel
{
	private String globalDBHost_ = null;

	/** currently processed device configuration changes */
	private Vector		devices_		= null;
	private Vector		stoUnitWrappers_	= new Vector();

	/** The frame containing this page, looked up when the worker shows busy. */
	private	Frame		frame_			= null;

	// components which comprise the panel
	private MultilineLabel	statusLabel_;
	private CommonLabel	label2_;
	private CommonAnimateImageButton
				animImage_;
	private CommonTable	table_;
	private boolean		statusColumnVisible_	= false;
	
// define constants & status codes in order to show appropriate result
	public static final int	NO_CHANGE	= 0;
	public static final int	CHANGED		= 1;
	public static final int	FAILURE		= 2;
	public static final int	INTERRUPTED	= 3;

	private ConfigurationWorker worker_ = null;
	/** the thread running worker_ */
	private Thread workerThread_ = null;

	/** the number of devices that were changed */
	private int numChanges_ = 0;

	protected static final int COL_TASK = 0;
	protected static final int COL_HOST = 1;
	protected static final int COL_STATUS = 2;

	protected static final int NUM_COLS = 3;

	/*
	**	functions
	*/

	class TaskObject implements DeviceMgmtConstants
	{
		private String hostDisplayName_ = "";
		private String description_ = "";
		private RowHandle rowHandle_;

		public TaskObject(String hostDisplayName, String description)
		{
			hostDisplayName_ = hostDisplayName;
			description_ = description;
		}

		public void addTaskRow()
		{
			try
			{
				CommonUtil.invokeAndWait(new Runnable(){
					public void run()
					{
						statusLabel_.setText(description_);
						setFontStyle(statusLabel_, Font.ITALIC);
						statusLabel_.repaint();
						// This runs through invokeAndWait, so it must be called off the event
						// thread. rowHandle_ is set here, which is why addTaskRow() must run
						// before showOutcome() for the same task.
						rowHandle_ = table_.addRowLast(new Object[] {description_, hostDisplayName_, ""}, getArrowImage(), description_, true);
						table_.autoAdjust();
					}
				});
			}
			catch (InterruptedException exc) 
			{
				debugPrint("addTaskRow(): InterruptedException");
			}
			catch (InvocationTargetException exc)
			{
				debugPrint("addTaskRow(): InvocationTargetException");
			}
		}

		public void showOutcome(int result, String outcome)
		{
			boolean doDebug = Debug.doDebug(4);
			if (doDebug)
			{
				debugPrint("showOutcome(): result = " + result + ", outcome = <" + outcome + ">, description = " + description_);
			}
			// Only NO_CHANGE is shown with the checkmark; every other result gets the failure image
			final Image image;
			switch (result)
			{
				case NO_CHANGE:
				{
					// The checkmark image is loaded on first use and cached. The image is chosen
					// on the worker thread, before the event-thread update.
					if (IMAGE_GFs_checkmark == null)
						IMAGE_GFs_checkmark = Util.getImage(LocalizedConstants.URL_GFs_checkmark);
					image = IMAGE_GFs_checkmark;
					break;
				}
				default:
				{
					image = getFailureImage();
					break;
				}
			} // end outcome switch
			try
			{
				CommonUtil.invokeAndWait(new Runnable(){
					public void run()
					{
						statusLabel_.setText("");
						setFontStyle(statusLabel_, Font.PLAIN);
						statusLabel_.repaint();
						try
						{
							table_.setImageAt(image, rowHandle_.getRow(), COL_TASK);
							table_.setValueAt(outcome, rowHandle_.getRow(), COL_STATUS);
							// The status column is shown the first time any row gets non-blank
							// text. It stays shown until initialize() hides it again.
							if (!Util.isBlank(outcome) && statusColumnVisible_ == false)
							{
								table_.hideColumn(COL_STATUS, false);
								statusColumnVisible_ = true;
							}
							table_.autoAdjust();
						}
						catch (InvalidRowColumnException exc)
						{
							if (Debug.doDebug(4))
								exc.printStackTrace(Debug.out);
						}
					}
				});
			}
			catch (InterruptedException exc)
			{ 
				debugPrint("showOutcome(): InterruptedException");
			}
			catch (InvocationTargetException exc)
			{ 
				debugPrint("showOutcome(): InvocationTargetException");
			}
		} // end public void showOutcome()

	} // end class TaskObject

	class ConfigurationWorker
		implements Runnable, LocalizedConstants
	{
		boolean interrupted = false;

		/** agent used to remove the device database backups */
		private DeviceDiscoveryAgent	discoveryAgent_ = null;

		/** the devices committed by this worker, kept even if the page lets go of its list */
		private Vector	devices_ = ProgressPage.this.devices_;

		/** the thread of the worker started before this one, if any */
		private Thread	previous_ = null;

		public ConfigurationWorker()
		{
		}

		public void interrupt()
		{ interrupted = true; }
		
		public int saveChange(GlobalDeviceInfo device)
		{
			boolean doDebug = Debug.doDebug(4);
			boolean isRobot = (device instanceof RobotInfo);
			// Only robots and drives with a non-empty change history reach the agents. Robots are
			// tested first.
			if (!isRobot && !(device instanceof DriveInfo))
			{
				// no information changes for this type of device
				return NO_CHANGE;
			}
			Hashtable changeHistory = device.getChangeHistory();
			if (changeHistory.isEmpty())
			{
				// no changes
				if (doDebug)
				{
					debugPrint("saveChange(GlobalDeviceInfo): no changes to device: " + device.getDisplayName());
				}
				return NO_CHANGE;
			}
			if (isRobot)
			{
				if (doDebug)
				{
					debugPrint("saveChange(GlobalDeviceInfo): change robot: " + device);
				}
				return saveRobotChange((RobotInfo)device);
			}
			else
			{
				final DriveInfo drive = (DriveInfo)device;
				if (doDebug)
				{
					debugPrint("saveChange(GlobalDeviceInfo): change drive: " + drive.getDriveName());
					debugPrint("saveChange(DriveInfo): Changes: " + changeHistory);
				}
				return saveDriveChange(drive);
			}
		}

		/**
		* Save changed robot information back to the server.
		*
		* @param robot the robot whose change history is to be saved.
		*
		* @return NO_CHANGE, CHANGED, FAILURE, INTERRUPTED
		*/
		private int saveRobotChange(RobotInfo robot) 
		{
			if (robot == null)
			{
				// This is more of a secondary error, so we won't take action
				return NO_CHANGE;
			}
			final boolean doDebug = Debug.doDebug(4);
			Object[] msgArg = { new Integer(robot.getRobotNumberString()) };
			String description = format(FMT_Saving_change_to_Robot, msgArg);
			TaskObject	taskObject = new TaskObject(robot.getDeviceHostname(), description);

			try
			{
				// The interrupt flag is checked before the task row is added. An interrupted save
				// therefore leaves no row in the table.
				if (interrupted)
				{
					return INTERRUPTED;
				}
				taskObject.addTaskRow();
				int result = NO_CHANGE;
				// Update the device configuration
				if (DeviceDiscoveryAgent.isSimulating())
				{
					taskObject.showOutcome(NO_CHANGE, "");
					// In simulation the row shows success and CHANGED is returned without
					// contacting the server. numChanges_ still counts it, so the robot cache is
					// still cleared.
					return CHANGED;
				}
				ServerPacket packet = getRobotAgent().updateRobot(robot, robot.getChangeHistory());
				if (packet == null)
				{
					errorPrint("saveRobotChange(): ERROR - updateRobot returned null ServerPacket");
					result = FAILURE;
				}
				else 
				{
					if (doDebug)
						debugPrint("saveRobotChange(): packet: " + packet);
					int outcome = NO_CHANGE;
					if (isError(packet))
					{
						outcome = FAILURE;
					}
					String msg = "";
					// check for an error message
					if (outcome != FAILURE)
					{
						// On success, only the first server message is shown in the status column.
						// On failure, the formatted error replaces it.
						String[] outcomeMsgs = packet.getMessages();
						if ((outcomeMsgs != null) && (outcomeMsgs.length > 0))
						{
							msg = outcomeMsgs[0];
						}
						taskObject.showOutcome(outcome, msg);

						// Mark ltid on this host to be restarted
						String host = robot.getDeviceHostname();
						// ltidActions_ is keyed by host, so several changes on one host queue a
						// single restart. The actions run later in do_ltidActions().
						ltidActions_.put(host, ProgressPage.LTID_RESTART);
						result = CHANGED;
					}
					else
					{
						msg = getFormattedMMErrMsg(packet);
						taskObject.showOutcome(FAILURE, msg);
						result = FAILURE;
					}
				}
				return result;
			} // end of try block
			catch (IllegalArgumentException exc)
			{
				taskObject.showOutcome(FAILURE, exc.getMessage());
			}
			catch (Exception e)
			{
				if (Debug.doDebug(4))
					e.printStackTrace(Debug.out);
				debugPrint("saveRobotChange(): BUG - (?) Untrapped exception while constructing/sending robot changes.");
				taskObject.showOutcome(FAILURE, e.getMessage());
			}
			return FAILURE;
		}

		/** 
		* Save changed drive information back to the server.
		*
		* @param drive the drive whose change history is to be saved.
		*
		* @return NO_CHANGE, CHANGED, FAILURE, INTERRUPTED
		*/
		public int saveDriveChange(final DriveInfo drive)
		{
			TaskObject	taskObject = null;
			// set debugging
			final boolean doDebug = Debug.doDebug(4);
			if (drive == null)
			{
				// This is more of a secondary error, so we won't take action
				return NO_CHANGE;
			}

			Object[] msgArg = { drive.getDriveName() };
			String description = format(FMT_Saving_change_to_drive, msgArg);

			// First ensure that the drive's host has the remote robot
			// configuration before the drive change is sent.
			String warnMsg = "";			
			PropertyChangeHistory changeHistory = drive.getChangeHistory();
			if (changeHistory.containsKey("remoteRobot"))
			{
				RobotInfo robot;
				try 
				{
					robot = (RobotInfo)changeHistory.getPreviousValue("remoteRobot");
					if (doDebug)
					{
						debugPrint("saveDriveChange(): Ensure that drive has remote robot config: " + robot);
					}
					// The robot add is skipped when simulating.
					if (!DeviceDiscoveryAgent.isSimulating())
					{
						String hostname = drive.getDeviceHostname();
						ServerPacket packet = addRobot(hostname, robot);
						if (doDebug)
						{
							debugPrint("saveDriveChange(): packet: " + packet);
						}
						if (isError(packet))
						{
							debugPrint("saveDriveChange(): Failure while adding robot.  Perhaps it already exists; packet: " + packet);
						}
					}
				} 
				catch (IllegalArgumentException exc)
				{
					debugPrint("saveDriveChange(): IllegalArgumentException while constructing/sending remote robot add.");
				}
				catch (Exception e)
				{
					if (Debug.doDebug(4))
					{
						e.printStackTrace(Debug.out);
						debugPrint("saveDriveChange(): BUG- (?)Untrapped exception while constructing/sending remote robot add.");
					}
				}
				// The remoteRobot entry is removed from the history even when the robot add threw
				// or failed. configureDrive below therefore never receives it. A failed add is
				// only logged, and the drive change is still sent.
				changeHistory.remove("remoteRobot");
			} // end remove remote robot
			int result = NO_CHANGE;
			try 
			{
				// The remoteRobot handling above has already run and changed the history by the
				// time this interrupt check is made.
				if (interrupted)
				{
					result = INTERRUPTED;
					return result;
				}
				String outcome = "";
				taskObject = new TaskObject(drive.getDeviceHostname(), description);
				taskObject.addTaskRow();

				// since there is no point in invoking drive agent on simulations
				if (DeviceDiscoveryAgent.isSimulating())
				{
					taskObject.showOutcome(NO_CHANGE, "");
					result = CHANGED;
				} 
				else
				{
					ServerPacket packet = getDriveAgent().configureDrive(drive, changeHistory);
					if (doDebug)
					{
						debugPrint("saveDriveChange(): packet: " + packet);
					}
					int outcome_set = NO_CHANGE;
					if (isError(packet))
					{
						outcome_set = FAILURE;
					}
					String msg = "";
					if (outcome_set == FAILURE)
					{
						msg = getFormattedMMErrMsg(packet);
					}
					else
					{
						// On success, the first message from the server is shown, if there is one.
						String[] outcomeMsgs = packet.getMessages();
						if ((outcomeMsgs != null) && (outcomeMsgs.length > 0))
						{
							msg = outcomeMsgs[0];
						}
					}
					taskObject.showOutcome(outcome_set, msg);

					if (outcome_set != FAILURE)
					{
						// Reset ChangeHistory to something empty
						drive.setChangeHistory(new PropertyChangeHistory());
						// Mark ltid on this host to be restarted
						String hostname = drive.getDeviceHostname();
						DeviceWizardPanel.ltidActions_.put(hostname, DeviceWizardPanel.LTID_RESTART);
						result = CHANGED;
					}
					else
					{
						result = FAILURE;
					}	
				}
				return result;
			} // try block
			catch (IllegalArgumentException exc)
			{
				debugPrint("saveDriveChange(): BUG - (?)Untrapped exception while constructing/sending drive changes.");
				if (taskObject != null)
				{
					taskObject.showOutcome(FAILURE, exc.getMessage());
				}
			}
			catch (Exception e)
			{
				if (Debug.doDebug(4))
				{
					e.printStackTrace(Debug.out);
				}
				debugPrint("saveDriveChange(): BUG - (?)Untrapped exception while constructing/sending drive changes.");
				if (taskObject != null)
				{
					taskObject.showOutcome(FAILURE, e.getMessage());
				}
			}
			return FAILURE;
		}
		/**
		* Restarts ltid on the given hostname.
		*
		* @param hostname the fully qualified hostname
		*
		* @return INTERRUPTED, FAILURE, CHANGED
		*/
		public int restartDaemon(String hostname)
		{
			int result = CHANGED;
			// The ltid restart row is added before the simulation check, so a row appears in both
			// modes.
			TaskObject	taskObject = new TaskObject(hostname, LB_Restarting_ltid);
			taskObject.addTaskRow();

			if (DeviceDiscoveryAgent.isSimulating())
			{
				taskObject.showOutcome(NO_CHANGE, "");
				return result;
			}

			// Restart ltid 
			ServerPacket packet = getDaemonAgent().restartDaemon(hostname);
			// The interrupt flag is checked only after the restart request has returned. An
			// interrupt during the call does not stop the request; it only changes how the result
			// is reported.
			if (interrupted)
			{
				taskObject.showOutcome(INTERRUPTED, ST_Interrupted);
				result = INTERRUPTED;
			} 
			else 
			{
				if (isError(packet))
				{
					taskObject.showOutcome(FAILURE, "");
					result = FAILURE;
				}
				else
				{
					taskObject.showOutcome(NO_CHANGE, "");
				}
			}
			return result;
		}

		/**
		* Starts ltid on the given hostname.
		*
		* @param hostname the fully qualified hostname
		*
		* @return INTERRUPTED, FAILURE, CHANGED
		*/
		public int startDaemon(String hostname)
		{
			int result = CHANGED;
			TaskObject	taskObject = new TaskObject(hostname, LB_Starting_ltid);
			taskObject.addTaskRow();
			// since there is no point in invoking the daemon agent on simulations
			if (DeviceDiscoveryAgent.isSimulating())
			{
				taskObject.showOutcome(NO_CHANGE, "");
				result = CHANGED;
			} 
			else
			{
				ServerPacket packet = getDaemonAgent().startLTIDDaemon(hostname);
				// As with restart, the start request has already been sent when the interrupt is
				// noticed.
				if (interrupted)
				{
					taskObject.showOutcome(INTERRUPTED, ST_Interrupted);

					return INTERRUPTED;
				}
				if (isError(packet))
				{
					taskObject.showOutcome(FAILURE, "");
					return FAILURE;
				}
				// Pause for 10 seconds before reporting success.
				try
				{
					Thread.currentThread();
					Thread.sleep(10000);
				} catch (Exception e)
				{
				}
				taskObject.showOutcome(NO_CHANGE, "");
			}
			return result;
		}

		/* 
		 * This method creates a StorageUnitInfo object for the given drive.
		 * Note that this method creates an object that just wraps the device.
		 * It does not create the storage unit on the server.  If multiple
		 * hosts share the same non-robotic drive, then one storage unit
		 * object is created for each host.
		 *
		 * @param drive contains information about the drive (and host).
		 */ 
		private void createSADriveStorageUnitInfo(DriveInfo drive)
		{
			// select density type
			boolean doDebug = Debug.doDebug(4);
			boolean fastrax = drive.isFastrax();
			DensityType density = drive.getDriveType().getDefaultDensityType();
			if (density == null)
			{
				errorPrint("createSADriveStorageUnitInfo(): ERROR - unable to obtain density for drive: " + drive.toString(true));
				return;
			}

			// A shared standalone drive gets one unit per sharing host, named and placed on that
			// host rather than the drive's own host. Null host entries are skipped.
			if (drive instanceof MultihostedDriveInfo)
			{
				DriveSharingHostInfo[] hosts = ((MultihostedDriveInfo)drive).getDriveSharingHosts();
				int numHosts = (hosts == null ? 0 : hosts.length);

				for (int i = 0; i < numHosts; i++)
				{
					if (hosts[i] != null)
					{
						if (doDebug)
						{
							debugPrint("createSADriveStorageUnitInfo(): creating a StorageUnitInfo object for drive: " + drive.getDisplayName() + " for host " + hosts[i].getHostname());
						}
						defineSADriveStorageUnit(hosts[i].getHostname(), density, fastrax);
					}
				}
				return;
			}
			if (doDebug)
			{
				debugPrint("createSADriveStorageUnitInfo(): creating a StorageUnitInfo object for drive: " + drive.getDisplayName());
			}
			defineSADriveStorageUnit(drive.getDeviceHostname(), density, fastrax);
		}

		/* 
		 * This method is called to create the StorageUnitInfo object.
		 * It just sets most of the parameters which are common to all
		 * storage units.
		 *
		 * @param stoUnitName the name of the storage unit.
		 * @param hostname the fully qualified hostname.
		 * @param density the density type of the storage unit.
		 * @param fastrax selects the storage unit type.
		 */
		private StorageUnitInfo createStorageUnitInfo(String stoUnitName, String hostname, DensityType density, boolean fastrax)
		{
			// The storage unit type is picked by position in the array from
			// getValidSUTypeData(false), so this relies on that array's order. An array shorter
			// than five entries throws here when fastrax is set, and an array shorter than three
			// always throws.
			StorageUnitType[] suTypes = getSUTypeAgent().getValidSUTypeData(false);
			StorageUnitInfo suInfo = new StorageUnitInfo(DeviceWizardPanel.getHostname());
			if (fastrax)
				suInfo.setSUType(suTypes[4]);
			else
				suInfo.setSUType(suTypes[2]);

			suInfo.setLabel(stoUnitName);
			suInfo.setMediaServerName(hostname);  // robot host and storage unit host
			suInfo.setDensityTypeOrdinal(new Integer(density.getOrdinal()));
			// Every unit starts at one drive. consolidateStorageUnits() adds the counts together
			// when units for the same device are merged.
			suInfo.setMaxConcurrentDrives(new Long(1));
			return suInfo;
		}

		/*
		 * This method saves the storage unit definition information in an
		 * internal list.  This is a utility function which eliminates some
		 * redundant code.
		 */
		private void defineSADriveStorageUnit(String hostname, DensityType density, boolean fastrax)
		{
			String stoUnitName = getDefaultStunitName(hostname, density.getIdentifier());
			StorageUnitInfo suInfo = createStorageUnitInfo(stoUnitName, hostname, density, fastrax);
			stoUnitWrappers_.add(new StorageUnitWrapper(suInfo));
		}

		/*
		 * This method saves the storage unit definition information in an
		 * internal list.  This is a utility function which eliminates some
		 * redundant code.
		 */
		private void defineRoboticDriveStorageUnit(String hostname, DensityType density, 
		 Integer robotTypeOrdinal, Integer robotNumber, String robotNumberString, 
		 String robotType, boolean fastrax)
		{
			// The default name is built from the host, the density identifier, the robot type and
			// the robot number string. Units for one robot on one host and density therefore get
			// the same name.
			String stoUnitName = getDefaultStunitName(hostname, density.getIdentifier(), robotType, robotNumberString);
			StorageUnitInfo suInfo = createStorageUnitInfo(stoUnitName, hostname, density, fastrax);
			// Save robotic information
			suInfo.setRobotTypeOrdinal(robotTypeOrdinal);
			suInfo.setRobotNumber(robotNumber);
			stoUnitWrappers_.add(new StorageUnitWrapper(suInfo));
		}

		/* 
		 * This method creates a StorageUnitInfo object for each drive in
		 * the given robot.  Note that this method creates an object that 
		 * just wraps the device.  It does not create the storage unit on 
		 * the server.
		 *
		 * @param robot contains information about the robot.
		 */ 
		private void createStorageUnitInfoObjects(RobotInfo robot)
		{
			boolean doDebug = Debug.doDebug(4);
			DriveInfo[] drives = robot.getDriveInfo();
			int numDrives = (drives == null ? 0 : drives.length);
			RobotType robotType = robot.getRobotType();
			if (robotType == null)
			{
				errorPrint("createStorageUnitInfoObjects(RobotInfo): ERROR - unable to obtain robot type for robot: " + robot.toString(true));
				return;
			}

			Integer ordinal = new Integer(robotType.getOrdinal());
			String type = robotType.getIdentifier();
			Integer robNum = new Integer(robot.getRobotNumber());
			String numStr = robot.getRobotNumberString();
			for (int i = 0; i < numDrives; i++)
			{
				DensityType density = null;
				DriveInfo drive = null; 
				if (drives[i] == null)
					continue;
				drive = drives[i];
				// Drives that are not in config status 0, or that have no drive type, get no
				// storage unit. A drive with no default density is logged and skipped.
				if (drive.getConfigStatus() != DEVSTATUS_ENABLED ||
				 drive.getDriveType() == null)
					continue;
				// select density type
				density = drive.getDriveType().getDefaultDensityType();
				if (density == null)
				{
					errorPrint("createStorageUnitInfoObjects(RobotInfo): ERROR - unable to obtain density for robot's drive: " + drive);
					continue;
				}
				// A shared robotic drive yields one unit per sharing host. Each unit carries the
				// same robot number, robot type and density, so consolidation later merges units
				// for the same host.
				if (drive instanceof MultihostedDriveInfo)
				{
					DriveSharingHostInfo[] hosts = ((MultihostedDriveInfo)drive).getDriveSharingHosts();
					int numHosts = (hosts == null ? 0 : hosts.length);

					for (int j = 0; j < numHosts; j++)
					{
						if (hosts[j] != null)
						{
							if (doDebug)
							{
								debugPrint("createStorageUnitInfoObjects(RobotInfo): creating a StorageUnitInfo object for robotic drive: " + drive.getDisplayName() + " for host " + hosts[j].getHostname());
							}
							defineRoboticDriveStorageUnit(hosts[j].getHostname(), density, ordinal, robNum, numStr, type, drive.isFastrax());
						}
					}
					continue;
				}
				if (doDebug)
				{
					debugPrint("createStorageUnitInfoObjects(RobotInfo): creating a StorageUnitInfo object for robotic drive: " + drive.getDisplayName());
				}
				defineRoboticDriveStorageUnit(drive.getDeviceHostname(), density, ordinal, robNum, numStr, type, drive.isFastrax());
			}
		}

		/* 
		 * This method determines whether storage units need to be created.
		 * It does so by scanning through the devices and calling helper
		 * methods to generate the requirement.  Once the requirement is
		 * generated, the list of storage units to be created is checked
		 * against the current list of storage units on the server.
		 */
		private void createStorageUnitInfoObjects()
		{
			// When completeSimulation_ is set, no storage units are proposed. stoUnitWrappers_
			// stays empty and getNextPanel() returns 10.
			if (completeSimulation_)
			{
				errorPrint("createStorageUnitInfoObjects(): SIMULATION DOES NOT YET COVER STORAGE UNIT CREATION");
				return;
			}
			boolean doDebug = Debug.doDebug(4);
			// First create a list of the storage units required by this configuration.
			Vector devices = getDevices();
			if (devices == null)
				return;
			Object device;
			String hostname = "";
			final short MASTER_SERVER = 0;
			final short MEDIA_SERVER = 1;
			int servertype_mm = MEDIA_SERVER;

			/******************* Figure out the storage units *******************/
			for (Enumeration enumeration = devices.elements(); enumeration.hasMoreElements(); )
			{
				device = enumeration.nextElement();
				if (!(device instanceof GlobalDeviceInfo))
					continue;
				GlobalDeviceInfo global = (GlobalDeviceInfo)device;
				if (global.getConfigStatus() != DEVSTATUS_ENABLED)
					continue;
				// Only devices with config status 0 get storage units. Robotic drives are skipped
				// here because they are reached through their robot below.
				if (device instanceof DriveInfo)
				{
					DriveInfo drive = (DriveInfo)device;
					if (doDebug)
					{
						debugPrint("createStorageUnitInfoObjects(): drive: " + drive.toString(true));
					}
					if (drive.getDriveType() == null)
						continue;
					else if (drive.isRobotic())
						continue;
					createSADriveStorageUnitInfo(drive);
				} else if (device instanceof RobotInfo)
				{
					RobotInfo robot = (RobotInfo)device;
					if (doDebug)
					{
						debugPrint("createStorageUnitInfoObjects(): robot: " + robot.toString(true));
					}
					if (robot.getRobotType() == null)
						continue;
					createStorageUnitInfoObjects(robot);
				} // end evaluating device 
			} // end automatic storage unit definition loop
			/******************* Done figuring out the storage units *******************/
			int size = stoUnitWrappers_.size();
			if (doDebug)
			{
				debugPrint("createStorageUnitInfoObjects(): # storage units = " + size);
			}
			// With no proposed units, consolidation and the server query are skipped.
			if (size < 1)
			{
				// Simplifies program logic a lot if there aren't any
				return;
			}
			// Reduce the number of storage objects to the smallest set possible -- 
			// this consolidates the "max concurrent drives" too.
			consolidateStorageUnits();
			// Drop the storage units which are already defined on the server.
			removeDuplicateStorageUnits();
			if (doDebug)
			{
				debugPrint("createStorageUnitInfoObjects(): final storage units: ");
				printVector(stoUnitWrappers_);
			}
		}

		/* 
		* Eliminate any duplicates.  The list of storage units is built 
		* from separate devices.  Some device definitions will result in  
		* duplicate storage unit requirements (consider multi-hosted devices).
		* The "max concurrent drives" of duplicates are added together.
		*/
		private void consolidateStorageUnits()
		{
			boolean doDebug = Debug.doDebug(4);
			if (doDebug)
			{
				debugPrint("consolidateStorageUnits(): consolidating duplicate stunit definitions; all storage units:");
				printVector(stoUnitWrappers_);
			}
			for (int i = 0; i < stoUnitWrappers_.capacity() - 1; i++)
			{
				StorageUnitInfo next_suInfo = null, last_suInfo = null;
				try
				{
					next_suInfo = ((StorageUnitWrapper)(stoUnitWrappers_.get(i))).getStorageUnit();
				} catch (ArrayIndexOutOfBoundsException aioobe)
				{
					// The capacity can exceed the number of elements; skip such indexes.
					continue;
				} catch (Exception e)
				{
					e.printStackTrace(Debug.out);
				}
				if (next_suInfo == null)
					continue;
				// This scans downward and removes matches at index k. Removing at k leaves every
				// lower index, including i, pointing at the same element. The matched entry's
				// drive count is added into entry i before the entry is removed.
				for (int k = stoUnitWrappers_.capacity(), j = i; j < k; k--)
				{
					try
					{
						last_suInfo = ((StorageUnitWrapper)(stoUnitWrappers_.get(k))).getStorageUnit();
					} catch (ArrayIndexOutOfBoundsException aioobe)
					{
						// The capacity can exceed the number of elements; skip such indexes.
						continue;
					} catch (Exception e)
					{
						e.printStackTrace(Debug.out);
					}
					if (last_suInfo == null)
						continue;
					if (isSameDevice(last_suInfo, next_suInfo))
					{
						if (doDebug)
						{
							debugPrint("consolidateStorageUnits(): same devices: " + next_suInfo + "  AND \n" + last_suInfo);
						}
						// This sums the drive counts of the two matched units, treating null as 0.
						// Every unit is created with 1, so three drives that share a host and
						// density end up as one unit with max concurrent drives 3.
						long maxConcurrentDrives = 0;
						Long nextLong, lastLong;
						nextLong = next_suInfo.getMaxConcurrentDrives();
						lastLong = last_suInfo.getMaxConcurrentDrives();
						if (nextLong != null) 
							maxConcurrentDrives+=nextLong.longValue();
						if (lastLong != null)
							maxConcurrentDrives+=lastLong.longValue();
						next_suInfo.setMaxConcurrentDrives(new Long(maxConcurrentDrives));
						// Remove this because it's no longer necessary to track
						try
						{
							stoUnitWrappers_.removeElementAt(k);
						} catch (Exception e)
						{
							e.printStackTrace(Debug.out);
						}
					}		
				} 
			} 

			if (doDebug)
			{
				debugPrint("consolidateStorageUnits(): DONE consolidating duplicate stunit definitions; #units = " + stoUnitWrappers_.size());
				printVector(stoUnitWrappers_);
			}
		}

		/*
		* Eliminate any storage units that are already defined on the server.
		* Note:  This method is more efficient if consolidateStorageUnits() 
		* is called first.
		*/
		private void removeDuplicateStorageUnits()
		{
			boolean doDebug = Debug.doDebug(4);
			if (doDebug)
			{
				debugPrint("removeDuplicateStorageUnits(): Eliminating stunits which are already defined...");
			}
			Object prev_suInfo = null;
			boolean getDetails = false;
			ServerPacket packet = getStorageUnitAgent().getStorageUnitList(getDetails);	
			Throwable exc = packet.getException();
			final int unusedRetVal = packet.getStatusCode();
			// If the server list cannot be obtained, nothing is removed. The wizard then proposes
			// every consolidated unit, including ones that may already exist.
			if (exc != null || unusedRetVal != 0)	
			{
				if (Debug.doDebug(4))
				{
					String errmsg = "removeDuplicateStorageUnits(): WARNING - unable to get list of stunits; ";
					if (exc != null)
					{
						errmsg = errmsg + "exception: " + exc.getClass().getName() + ", message = " + exc.getMessage();
					}
					else
					{
						String msg = getErrMsg(packet);
						boolean msgReturned = false;
						if (!Util.isBlank(msg))
							msgReturned = true;

						errmsg = errmsg + "statusCode = " + unusedRetVal;
						if (msgReturned)
							errmsg = errmsg + ", error message:" + msg;
						else
							errmsg = errmsg + " NONE";
					}
					debugPrint(4, errmsg);
				}
				return;
			}		
			Object[] obj =  packet.getObjects();

			StorageUnitInfo[] currentDefs = (StorageUnitInfo[])obj;
			int num = (currentDefs != null ? currentDefs.length : 0);
			if (doDebug)
			{
				debugPrint("removeDuplicateStorageUnits(): currently defined stunits: (total=" + num + ")");
			}
			for (int i = 0; i < num; i++)
			{
				if (doDebug)
				{
					debugPrint("removeDuplicateStorageUnits(): currentDefs[" + i + "]: " + currentDefs[i]);
				}
				if (currentDefs[i] == null)
					continue;
				// This walks downward so that removeElementAt(k) does not shift the indexes still
				// to be visited. Every proposed unit that matches a unit already defined on the
				// server is dropped.
				for (int k = stoUnitWrappers_.capacity(); 0 <= k; k--)
				{
					StorageUnitInfo next_suInfo = null;
					try
					{
						next_suInfo = ((StorageUnitWrapper)(stoUnitWrappers_.get(k))).getStorageUnit();
					} catch (ArrayIndexOutOfBoundsException aioobe)
					{
						// The capacity can exceed the number of elements; skip such indexes.
						continue;
					} catch (Exception e)
					{
						e.printStackTrace(Debug.out);
					}
					if (next_suInfo == null)
						continue;
					if (isSameDevice(currentDefs[i], next_suInfo))
					{
						try
						{
							if (doDebug)
							{
								debugPrint("removeDuplicateStorageUnits(): removing storage unit: " + next_suInfo);
							}
							stoUnitWrappers_.removeElementAt(k);
						} catch (ArrayIndexOutOfBoundsException aioobe)
						{
							// The capacity can exceed the number of elements; ignore.
						} catch (Exception e)
						{
							e.printStackTrace(Debug.out);
						}
					}		
				} 
			} 
		}

		/**
		* Delete the device database backups made during this run of
		* the wizard.
		*/
		private void deleteDeviceDBBackups()
		{
			discoveryAgent_ = getDeviceDiscoveryAgent();
			String formattedTaskName = LB_Committing_device_configuration_changes;
			// One row covers the global backup and all local backups together.
			TaskObject	taskObject = new TaskObject(vrts.LocalizedConstants.LB_All_hosts, formattedTaskName);
			int outcome = NO_CHANGE;
			taskObject.addTaskRow();
			// In simulation no backups are deleted, and the backed-up flags and host list are left
			// as they are.
			if (DeviceDiscoveryAgent.isSimulating())
			{
				taskObject.showOutcome(NO_CHANGE, "");
				return;
			}

			// Delete the global backup
			if (getGlobalDBBackedUp())
			{
				// A failed deletion is recorded, but the remaining hosts are still processed.
				if (deleteGlobalDeviceDBBackup() != CHANGED)
					outcome = FAILURE;
				// The backed-up flag is cleared even when the deletion failed. A later run will
				// not try this backup again.
				setGlobalDBBackedUp(false);
			}
			// Next, delete the local backups
			Vector backedUpDBHosts = getBackedUpDBHosts();
			if (backedUpDBHosts != null)
			{
				for (Enumeration enumeration2 = backedUpDBHosts.elements(); enumeration2.hasMoreElements(); )
				{
					String hostname = (String)enumeration2.nextElement();
					if (!Util.isBlank(hostname))
					{
						if (deleteLocalDeviceDBBackup(hostname) != CHANGED)
							outcome = FAILURE;
					}
				} // end of delete each host's local backup
				// The host list is dropped even if some deletions failed.
				setBackedUpDBHosts(null);
			} // end of local delete
			if (outcome != FAILURE)
			{
				taskObject.showOutcome(NO_CHANGE, "");
			}
			else
			{
				taskObject.showOutcome(FAILURE, "");
			}
		}

		/**
		* Delete backup of the global device database 
		*
		* @return CHANGED, or FAILURE if an exception was caught
		*/
		private int deleteGlobalDeviceDBBackup()
		{
			return deleteDeviceDBBackup(null, true);
		}

		/**
		* Delete backup of the local device database for the given host
		*
		* @param hostname the local host whose database was backed up
		*
		* @return CHANGED, or FAILURE if an exception was caught
		*/
		private int deleteLocalDeviceDBBackup(String hostname)
		{
			return deleteDeviceDBBackup(hostname, false);
		}

		/**
		* Delete backup of the device database using the discovery
		* agent.
		*
		* @param backupTarget the host whose local backup is deleted;
		* not used for the global backup.
		*
		* @param global true to delete the global DB backup; false to do
		* the local host
		*
		* @return CHANGED, or FAILURE if an exception was caught
		*/
		private int deleteDeviceDBBackup(String backupTarget, boolean global)
		{
			boolean doDebug = Debug.doDebug(4);
			ServerPacket packet = null;
			try 
			{
				if (global)
				{
					packet = discoveryAgent_.removeGlobalDatabaseBackup(globalDBHost_);
				}
				else
				{
					packet = discoveryAgent_.removeLocalDatabaseBackup(backupTarget);
				}

				// Interrupts and errors are only logged here. Only an exception yields FAILURE, so
				// an error packet still returns CHANGED.
				if (interrupted || DeviceWizardPanel.getDataLoadInterrupted())
				{
					debugPrint("deleteDeviceDBBackup(): global = " + global + ((global == true)? "" : backupTarget) 
						+ ", interrupted = " + interrupted 
						+ ", getDataLoadInterrupted() = " + DeviceWizardPanel.getDataLoadInterrupted());
				}
				else if (isError(packet))
				{
					debugPrint("deleteDeviceDBBackup(): global = " + global + ((global == true)? "" : (", hostname = " + backupTarget)) 
						+ ", packet = " + packet);
				}
			} // try block
			catch (Exception e) 
			{
				errorPrint("deleteDeviceDBBackup(): ERROR - Possible BUG encountered while scanning -- exception caught; global = " + global + ((global == true)? "" : (", hostname = " + backupTarget)));
				e.printStackTrace(Debug.out);
				return FAILURE;
			}
			if (DeviceWizardPanel.doDebug_)
			{
				String msg = "deleteDeviceDBBackup(): hostname = ";
				if (global)
				{
					msg = msg + globalDBHost_;
				}
				else
				{
					msg = msg + backupTarget;
				}
				msg = msg + ", global = " + global + ", packet: " +  packet;

				debugPrint(msg);
			}	
			return CHANGED;
		}

		private void do_ltidActions()
		{
			for (Enumeration enumeration = DeviceWizardPanel.ltidActions_.keys(); enumeration.hasMoreElements(); )
			{
				String hostname = (String)enumeration.nextElement();
				Object action = DeviceWizardPanel.ltidActions_.get(hostname);
				// Actions are compared by reference to the shared constants. Any other object
				// falls to the error branch.
				if (action == DeviceWizardPanel.LTID_START)
				{
					startDaemon(hostname);
				}
				else if (action == DeviceWizardPanel.LTID_RESTART)
				{
					restartDaemon(hostname);
				}
				else
				{
					debugPrint("run(): ERROR - unknown ltidAction: " + action);
				}
			}
			// The map is cleared after one pass, so each host's start or restart is run once per
			// worker run.
			DeviceWizardPanel.ltidActions_.clear();
		}

		private void showBusy()
		{
			if (frame_ == null)
			{
				frame_ = Util.getFrame(ProgressPage.this);
			}
			try
			{
				// invokeAndWait cannot be called from the event dispatch thread
				if (CommonUtil.isEventDispatchThread())
				{
					CommonUtil.invokeLater(new Runnable()
					{
						public void run()
						{
							ProgressPage.this.showBusy();
						}
					});

				}
				else
				{
					debugPrint("SHOWING BUSY from EventDispatch");
					CommonUtil.invokeAndWait(new Runnable(){
						public void run()
						{
							ProgressPage.this.showBusy();
						}
					});

				}
			} catch (InterruptedException e)
			{
				if (Debug.doDebug(4))
				{
					e.printStackTrace(Debug.out);
				}
				debugPrint("ERROR - Unable to show the wizard as busy.");
			} catch (InvocationTargetException i)
			{
				if (Debug.doDebug(4))
				{
					i.printStackTrace(Debug.out);
				}
				debugPrint("ERROR - Unable to show the wizard as busy.");
			}
		}

		/* 
		* Save the drive changes.  The devices are scanned twice: the first
		* pass saves the drives whose config status is 1, the second pass
		* saves all the other drives.  Robotic drives are taken from their
		* robots.
		*/
		private void saveDriveChanges()
		{
			int	result = NO_CHANGE;
			final boolean doDebug = Debug.doDebug(4);
			boolean first_iteration = true;
			if (doDebug)
			{
				debugPrint("saveDriveChanges(): Committing drive config changes...");
			}
			for (Enumeration enumeration = devices_.elements(); enumeration.hasMoreElements(); )
			{
				Object device = enumeration.nextElement();
				if (device instanceof DriveInfo)
				{
					// Send configure drive messages for all SA devices that have changes
					DriveInfo drive = (DriveInfo)device;
					if (doDebug)
					{
						debugPrint("saveDriveChanges(): first_iteration = " + first_iteration + ", processing drive: " + drive.toString(true));
					}
					if ((first_iteration && drive.getConfigStatus() == DEVSTATUS_DISABLED) ||
					 (!first_iteration && drive.getConfigStatus() != DEVSTATUS_DISABLED))
					{
						result = saveChange(drive);
						switch (result)
						{
							case INTERRUPTED:
							{
								CommonUtil.invokeLater(new Runnable(){
									public void run()
									{
										showNotBusy();
									}
								});

								return;
							}
							case CHANGED:
							{
								// CHANGED falls through to the default break. numChanges_ counts
								// each drive saved.
								numChanges_++;
							}
							default:
							{
								break;
							}
						}
					}
				} // end drive check
				if (device instanceof RobotInfo)
				{
					// Send configure drive messages for the drives of a robot
					// if the contained drive(s) have changes
					RobotInfo robot = (RobotInfo)device;
					DriveInfo[] roboticDrives = robot.getDriveInfo();
					int numDrives = (roboticDrives != null ? roboticDrives.length : 0);
					if (doDebug)
					{
						debugPrint("saveDriveChanges(): first_iteration = " + first_iteration + ", processing robotic " + 
						 "drives for robot " + robot.getDisplayName() + "; #drives = " + numDrives 
						 + ", robot: " + robot.toString(true));
					}
					for (int i = 0; i < numDrives; i++)
					{
						if (roboticDrives[i] == null)
							continue;
						DriveInfo drive = roboticDrives[i];
						if ((first_iteration && drive.getConfigStatus() == DEVSTATUS_DISABLED) ||
						 (!first_iteration && drive.getConfigStatus() != DEVSTATUS_DISABLED))
						{
							result = saveChange(drive);
							switch (result)
							{
								case INTERRUPTED:
								{
									CommonUtil.invokeLater(new Runnable(){
										public void run()
										{
											showNotBusy();
										}
									});

									return;
								}
								case CHANGED:
								{
									// Same fall-through as for standalone drives: one increment
									// per robotic drive saved.
									numChanges_++;
								}
								default:
								{
									break;
								}
							}
						}
					}
				} // end robotic configuration check 
				// Ensure that after process the first iteration, we still process the rest of
				// the data one more time.
				if (first_iteration && !enumeration.hasMoreElements())
				{
					// Reaching the end of the first pass restarts the enumeration, so the loop
					// makes exactly two passes over devices_. Drives with config status 1 are
					// saved in the first pass and all others in the second. For example, with
					// [D1(status 0), R(holding D2 with status 1)], D2 is saved first and D1
					// second.
					first_iteration = false;
					enumeration = devices_.elements();
				}
			} // end configuration loop
		}

		/* 
		 * Save the robot-level changes from the device objects.  The first
		 * pass saves the robots whose config status is 1, the second pass
		 * saves all the other robots.
		 */
		private void saveRobotChanges()
		{
			int	result = NO_CHANGE;
			final boolean doDebug = Debug.doDebug(4);
			boolean first_iteration = true;
			if (doDebug)
			{
				debugPrint("saveRobotChanges(): Committing robot config changes...");
			}
			for (Enumeration enumeration = devices_.elements(); enumeration.hasMoreElements(); )
			{
				Object device = enumeration.nextElement();
				if (!(device instanceof RobotInfo))
				{
					// A non-robot element at the end of the list must also restart the
					// enumeration. Otherwise the second pass would never run when the last device
					// is not a robot.
					if (first_iteration && !enumeration.hasMoreElements())
					{
						first_iteration = false;
						enumeration = devices_.elements();
					}
					continue;
				}
				final RobotInfo robot = (RobotInfo)device;
				if (doDebug)
				{
					debugPrint("saveRobotChanges(): processing robot: " + robot.toString(true));
				}
				// Robots with config status 1 are saved in the first pass and all others in the
				// second. For example, with [R1(status 0), R2(status 1)], R2 is saved before R1.
				if (first_iteration && robot.getConfigStatus() != DEVSTATUS_DISABLED)
				{
					debugPrint("saveRobotChanges(): first iteration, ignore the enable robot operation");
					// A skipped robot can be the last element, so the restart is repeated here.
					// The second-pass skip below needs no restart, because first_iteration is
					// already false.
					if (!enumeration.hasMoreElements())
					{
						first_iteration = false;
						enumeration = devices_.elements();
					}
					continue;
				}
				else if (!first_iteration && robot.getConfigStatus() == DEVSTATUS_DISABLED)
				{
					debugPrint("saveRobotChanges(): second iteration, ignore the disable robot operation");
					continue;
				}
				// A CHANGED result increments numChanges_, which triggers
				// a clearing of the robot cache.
				result = saveChange(robot);
				switch (result)
				{
					case INTERRUPTED:
					{
						CommonUtil.invokeLater(new Runnable(){
							public void run()
							{
								showNotBusy();
							}
						});

						return;
					}
					case CHANGED:
					{
						// CHANGED falls through into the default case only to reach its break. The
						// count is kept once per device.
						numChanges_++;
					}
					default:
					{
						break;
					}
				}
				// Ensure that after process the first iteration, we still process the rest of
				// the data one more time.
				if (first_iteration && !enumeration.hasMoreElements())
				{
					first_iteration = false;
					enumeration = devices_.elements();
				}
			}
		}

		/**
		* Returns true, after the wizard is shown as not busy, if this
		* worker has been interrupted.
		*/
		private boolean stopIfInterrupted()
		{
			if (!interrupted)
				return false;
			CommonUtil.invokeLater(new Runnable(){
				public void run()
				{
					showNotBusy();
				}
			});
			return true;
		}

		/**
		* The main thread
		*/
		public void run()
		{
			boolean doDebug = Debug.doDebug(4);
			// Wait for the previous worker to finish before touching the shared state.
			if (previous_ != null)
			{
				try
				{
					previous_.join();
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
			stoUnitWrappers_.removeAllElements();
			showBusy();	// show busy cursor	
			// The steps below run in a fixed order. Backups are deleted first and robots saved
			// next. The robot cache is cleared only if a robot save counted as a change, and this
			// happens before drives are saved. The ltid actions queued by those saves run after
			// both saves. Storage unit requirements are worked out last, from the saved
			// configuration.
			numChanges_ = 0; // reset the number of changes
			deleteDeviceDBBackups();
			saveRobotChanges();
			if (numChanges_ > 0)
			{
				// If any device definition change has occurred, the cache needs
				// to be blown away.
				OVMedia.clearRobotCache();
			}
			// After an interrupt no more devices are saved, but ltid is still restarted on the
			// hosts whose changes were already saved.
			if (!interrupted)
				saveDriveChanges();
			do_ltidActions();
			if (stopIfInterrupted())
				return;
			// This code sets up a row for checking: "determining storage unit requirements".
			String formattedTaskName = LB_Determining_stunit_reqs;
			// The empty host name leaves the host cell of this row blank.
			TaskObject	taskObject = new TaskObject("", formattedTaskName);
			taskObject.addTaskRow();
			createStorageUnitInfoObjects();
			taskObject.showOutcome(NO_CHANGE, "");
			// The final UI update is queued to the event thread. It re-enables the three buttons
			// disabled by showBusy(), so they stay disabled until every step above has returned.
			CommonUtil.invokeLater(new Runnable(){
				public void run()
				{
					statusLabel_.setText(ST_Update_completed);
					label2_.setVisible(true);
					label2_.invalidate();
					ProgressPage.this.validate();
					setFontStyle(statusLabel_, Font.PLAIN);
					statusLabel_.repaint();
					animImage_.stop();
					setEnabled(8102, true);
					setEnabled(8103, true);
					setEnabled(8101, true);
					setWaitCursor(false);
				}
			});
		} // end of thread's main loop class definition
	}

	/**
	 * Create a new progress page.
	 *
	 * @param manager application manager
	 */
	public ProgressPage(DefaultWizardPanelArgSupplier manager)
	{
		super(DEV_WIZARD_PANEL_PROGRESS, manager, LocalizedConstants.LB_PanelD3B_0, LocalizedConstants.LB_Dev_ProgressPage_1, false);
		super.debugHeader_ = "DEVWIZ.ProgressPage";
	}

	/**
	* Updates the panel for display.  This is called immediately before
	* the panel is set visible.
	*
	* @param arg an argument; if the argument is a Vector, it is
	* considered to be a list of devices whose configuration may have
	* changed.
	*/
	public void initialize(Object arg)
	{
		// State from an earlier visit is cleared here: the table rows, the proposed storage units
		// and the visible status column.
		devices_ = null;
		table_.removeRows();
		label2_.setVisible(false);
		stoUnitWrappers_.removeAllElements();
		statusLabel_.setText("");
		try
		{
			table_.hideColumn(COL_STATUS, true);
			statusColumnVisible_ = false;
		}
		catch (InvalidRowColumnException exc)
		{
			if (Debug.doDebug(4))
			{
				exc.printStackTrace(Debug.out);
			}
		}

		if (arg == null)
		{
			debugPrint("initialize(): ERROR - null argument.");
			return;
		}
		else if (!(arg instanceof Vector))
		{
			errorPrint("initialize(): ERROR - argument is not a Vector.");
			return;
		}
		// cast the argument and save it as the set of devices
		devices_ = (Vector)arg;
	}

	/*
	**	callback function
	*/
	protected void showNotBusy()
	{
		animImage_.stop();
		setEnabled(8102, true);
		setEnabled(8103, true);
		setEnabled(8101, true);
		setWaitCursor(false);
	}

	/**
	 * Create the interior panel.
	 *
	 * @return component the top-level component in the interior panel
	 */
	protected Component createMainPanel()
	{
		Container panel = new JPanel();

		// Create the labels for the progress page
		label2_ = new CommonLabel(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next, 2);
		statusLabel_ = new MultilineLabel("   ");

		try
		{
			// Create the common table that this progress page will utilize
			table_ = CommonTable.getInstance();
			table_.addColumnsRows(new String[] {LocalizedConstants.CH_Operation, LocalizedConstants.CH_Host, vrts.nbu.LocalizedConstants.CH_Status}, 0);
			table_.setShowGrid(false);
		}
		catch (Exception e)
		{
			if (Debug.doDebug(4)) 
			{
				e.printStackTrace(Debug.out);
			}
		}

		// Create the animated mascot
		animImage_ = new CommonAnimateImageButton(MMLocalizedConstants.GF_mmcrawler, "", 52, 52, 56, 2);

		// Specify how the components are to be laid out in the panel
		GridBagLayout grid = new GridBagLayout();
		panel.setLayout(grid);
		constrain(animImage_, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);	
		// Handle the status label for the progress table of tasks
		constrain(statusLabel_, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 20, 20), 0.0, 0.0, GridBagConstraints.REMAINDER, 1);
		// Handle the progress table  in the progress page 
		constrain(table_, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0, GridBagConstraints.REMAINDER, 1);
		// Handle the second status label for the end of processing in the progress page 
		constrain(label2_, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0.0, 0.0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);

		return panel;
	}

	/*
	**	callback functions
	*/
	protected void showBusy()
	{
		animImage_.start();
		setEnabled(8102, false);
		setEnabled(8103, false);
		setEnabled(8101, false);
		setWaitCursor(true);
	}

	/**
	 * Called when the Next button is pressed.  If the function wants
	 * the panel not to close, it should return false.  This
	 * implementation just returns true.
	 *
	 * @return false if don't close; true otherwise
	 */
	public boolean nextClicked()
	{
		return true;
	}

	/**
	* Starts a worker thread which commits the configuration changes.
	*/
	public void startExecution()
	{
		// The global database host is captured before the worker starts. deleteDeviceDBBackup()
		// reads it for the global backup.
		globalDBHost_ = DeviceWizardPanel.getGlobalDBHostname();
		// interrupt() only sets a flag that the old worker checks at certain points. The new
		// worker waits for the old one to finish before doing any work.
		if (worker_ != null)	// stop any previous worker
		{
			worker_.interrupt();
		}
		// initialize() leaves devices_ null when its argument is null or not a Vector, so no
		// worker is started in that case.
		if (devices_ == null)	// obviously, this should not happen
		{
			debugPrint("startExecution(): ERROR - possible bug.  There are no devices. This page should not have been shown when there are no devices.");
			return;
		}
		try
		{
			debugPrint("startExecution(): Committing config changes...");
			// start a thread			
			worker_ = new ConfigurationWorker();
			worker_.previous_ = workerThread_;
			workerThread_ = new Thread(worker_);
			workerThread_.start();
		}
		catch (Exception e)
		{
			if (Debug.doDebug(4))
				e.printStackTrace(Debug.out);
		}
	}

	/**
	 * Cleanup as appropriate when leaving this page.
	 */
	public void cleanup()
	{
		if (worker_ != null)
		{
			debugPrint("cleanup(): Halting ConfigurationWorker thread...");
			// Interrupting only sets the worker's flag. Any request already in progress runs to
			// completion.
			worker_.interrupt();
		}
		devices_ = null;
		// A running worker still uses the list; initialize() and the next worker empty it.
		if (workerThread_ == null || !workerThread_.isAlive())
			stoUnitWrappers_.removeAllElements();
		globalDBHost_ = null;
	}

	/**
	* Returns the index of the next panel that should be shown.
	*
	* @return 7 if there are storage units to create; 10 otherwise
	*/
	public int getNextPanel()
	{
		// The next panel depends on stoUnitWrappers_, which the worker fills. The result is only
		// meaningful after the worker has finished.
		if (stoUnitWrappers_.size() < 1)
		{
			return DEV_WIZARD_PANEL_END;
		}
		else 
		{
			return DEV_WIZARD_PANEL_STUNIT;
		}
	}

	/**
	* Returns the next argument that should be passed to the next panel
	*
	* @return list of storage units to create
	*/
	public Object getNextArgument()
	{
		if (getNextPanel() == DEV_WIZARD_PANEL_STUNIT)
		{
			// The live vector is handed on rather than a copy, so cleanup() and initialize() empty
			// the same list the next panel receives.
			return stoUnitWrappers_;
		}
		else
		{
			return null;
		}
	}

	/**
	 * This function exists as a development tool.  If you reach some
	 * code that you think should not execute, add a call to this 
	 * function.
	 * 
	 * @param code_section an arbitrary number that identifies a section
	 * of code.
	 */
	private boolean isUnreachableCode(int code_section)
	{
		switch (code_section)
		{
			case 25:
			case 37: 
			{
				return true;
			}
			default:
			{
				break;
			}
		}
		return false;
	}

	/**
	 * Writes each element of the vector to the debug output.
	 *
	 * @param v the vector to write out for display purposes.
	 */
	private void printVector(Vector v)
	{
		if (v == null)
			return;
		if (!Debug.doDebug(4))
			return;
		for (int i = 0, num = v.capacity(); i < num; i++)
		{
			Object obj = null;
			try
			{
				obj = v.get(i);
				if (obj instanceof StorageUnitWrapper)
				{
					obj = ((StorageUnitWrapper)obj).getStorageUnit();
				}
			} catch (Exception e)
			{
			}
			debugPrint("array[" + i + "]=" + obj);
		}
	}

	/**
	 * Determine if one StorageUnitInfo is for the same device (configuration)
	 * as another.
	 *
	 * @param su1 a fully configured StorageUnitInfo object.
	 * @param su2 the other fully configured StorageUnitInfo object.
	 * @return true if the two configurations are effectively the same. 
	 * False otherwise.
	 */
	private boolean isSameDevice(StorageUnitInfo su1, StorageUnitInfo su2)
	{
		// This returns false when exactly one argument is null.
		if (su1 == null)
		{
			if (su2 != null)
				return false;
		} else if (su2 == null)
		{
			return false;
		}
		String host1 = su1.getMediaServerName();
		String host2 = su2.getMediaServerName();
		// Host names are compared case insensitively.
		boolean sameHosts = (host1 == null ? host2 == null : (host2 == null ? false : (host1.equalsIgnoreCase(host2))));
		if (sameHosts == false)
		{
			return false;
		}
		try
		{
			// Two robotic units match on robot number, robot type ordinal and density. Two
			// non-robotic units match on density alone. A robotic and a non-robotic unit never
			// match. The label and the storage unit type are not compared.
			if (su1.isRobotic() && su2.isRobotic())
			{
				// Robotic differences
				if (!su1.getRobotNumber().equals(su2.getRobotNumber()))
					return false;
				else if (!su1.getRobotTypeOrdinal().equals(su2.getRobotTypeOrdinal()))
					return false;
				// Check density
				else if (!su1.getDensityTypeOrdinal().equals(su2.getDensityTypeOrdinal()))
					return false;
			} 
			else if (su1.isRobotic() || su2.isRobotic())	// diff type
				return false;
			else 
			{
				// density check
				if (!su1.getDensityTypeOrdinal().equals(su2.getDensityTypeOrdinal()))
					return false;
			}
		} catch (Exception e)
		{
			e.printStackTrace(Debug.out);
			return false;
		}
		return true;
	}

}
