package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.BitSet;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.SwingTable;
import vrts.common.utilities.Util;
import vrts.common.utilities.resettable.ConfigDisplayerModelAbs;
import vrts.common.utilities.resettable.ConfigDisplayerPanelAbs;
import vrts.common.utilities.resettable.ResettableControl;
import vrts.common.utilities.resettable.ResettableLabel;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.RobotType;

/**
 * Shows one drive's details in label/value rows. Indices 0–29 are label fields; index 30 is the
 * sharing hosts status table.
 */
class DriveDetailsPanel extends ConfigDisplayerPanelAbs
	implements DeviceMonitorConstants, LocalizedConstants {

   /** model responsible for driving this panel */
   private DriveDetailsModel model_;
   /**
    * Same index as fieldLabels_: fieldLabels_[i] holds the key text and displayLabels_[i] holds
    * the value shown for it.
    */
   private ResettableLabel[] displayLabels_;
   /**
    * 31 slots for indices 0–30. createControlPanel fills 0–29; slot 30 stays null because that
    * control is a table panel.
    */
   private CommonLabel[] fieldLabels_;
   private EventListenerList changeListeners_;
   /**
    * Optional groups whose visibility follows model_.isPropertyGroupApplicable(i): 0 robotic
    * library, 1 drive location, 2 TLM/TLH.
    */
   private JPanel[] propPanels_;
   private SwingTable sharingHostsStatusTable_;
   private JPanel sharingHostsStatusPanel_;

   private static final int CONTROL_FIELD_INDEX = 0;
   private static final int HOST_FIELD_INDEX = 1;

   /**
    * Level at which updateHostsStatusTable also prints every token of each row.
    */
   private static final int DEBUG_LEVEL_HIGH = 16;

   public DriveDetailsPanel(DriveDetailsModel model) {
	   super(
				model, // model
				new GridBagLayout(), // parent's layout manager
				"DMTR2.DriveDetailsPanel-> " // debugHeader
				);

	   // createControlPanel and createDrivePropertiesPanel write into these arrays, so they are
	   // allocated before init().
	   changeListeners_ = new EventListenerList();
	   fieldLabels_ = new CommonLabel[NUM_PROPERTIES];
	   propPanels_ = new JPanel[3];
	   model_ = model;

	   init(); // initialize ConfigDisplayerPanel
   }
   public void addChangeListener(ChangeListener l) {
      changeListeners_.add(
         (changeListenerClass == null
         ? (changeListenerClass = classForName("javax.swing.event.ChangeListener"))
         : changeListenerClass),
         l);
   }

   public void removeChangeListener(ChangeListener l) {
	   changeListeners_.remove(
         (changeListenerClass == null
         ? (changeListenerClass = classForName("javax.swing.event.ChangeListener"))
         : changeListenerClass),
         l);
   }

   public void stateChanged(ChangeEvent e) {
		// let parent class update all ResettableLabels
		BitSet changedSpecs = ((ConfigDisplayerModelAbs)model_).getChangedSpecs();
		// A null set ends the update early: labels, group visibility and listeners are all left
		// untouched.
		if (changedSpecs == null) {
			errorPrint("stateChanged(): ERROR - model_.getChangedSpecs() returned null");
			return;
		}
		// Labels are refreshed by the superclass before group visibility and the path label are
		// adjusted.
		super.stateChanged(e);

		// Only specs 1001 and 1004 can change which groups apply and which drive path caption
		// fits.
		boolean changed = (changedSpecs.get(1001)
								|| changedSpecs.get(1004));

		if (changed) {
			// change visibility of the property panels according to model
			for (int i=0; i < 3; i++) {
					// Index i must match the group order used when propPanels_ is filled in
					// createDrivePropertiesPanel.
					propPanels_[i].setVisible(model_.isPropertyGroupApplicable(i));
			}

			// change drive path label text
			fieldLabels_[6].setText(getDrivePathLabel());
		}

		// inform any of our listeners
		fireChangeEvent();
	}

	protected void addControlPanels() {
		// retrieve the ResettableLabels of super's ConfigDisplayerPanelAbs
		ResettableControl[] controls = getControls();
		// Every control is cast to ResettableLabel, so a control of another class throws
		// ClassCastException here.
		displayLabels_ = new ResettableLabel[controls.length]; // fields that display values, not keys
		for (int i = 0; i < controls.length; i++) {
			displayLabels_[i] = (ResettableLabel)controls[i]; // cast ResettableControl as a ResettableLabel
		}

		// add the two top level panels to parent's layout
		GUIHelper.addTo(this, createDrivePropertiesPanel(), 0, 0,
					GridBagConstraints.NORTHWEST, 1, new Insets(0,0,0,15), 1.0, 0.0);
		// Needs sharingHostsStatusPanel_, which is set only by createControlPanel(30, ...). The
		// weighty of 1.0 gives this column the spare height.
		GUIHelper.addTo(this, createDeviceMonitorPanel(), 1, 0,
					GridBagConstraints.NORTHWEST, 1, DeviceMonitorConstants.NO_INSETS, 1.0, 1.0);
	}

	// override super since the sharing hosts status control (index 30) is a table, not a label
	protected void applyValueToControl(int spec, int index) {
		// change specs 1001, 1003 and 1004 refresh or clear the sharing hosts table
		if ((index==SHARING_HOSTS_STATUS) && ((spec==1001)
							|| (spec==1004) || (spec==1003))) {

			// Spec 1003 only empties the table. Specs 1001 and 1004 rebuild it from the model.
			if (spec==1003) sharingHostsStatusTable_.removeRows();
			else updateHostsStatusTable();
		}
		else super.applyValueToControl(spec, index);
	}

   /** 
	* Special initialization is required for the sharing hosts status control;
	* otherwise, a label holding the control's text is created.
	*/
   protected Component createControlPanel(int index, ResettableControl control) {
		Component component = null;
		// The panel is kept in a field because createDeviceMonitorPanel places it later.
		if (index==SHARING_HOSTS_STATUS) {
			sharingHostsStatusPanel_ = createSharingHostsStatusPanel();
			component = sharingHostsStatusPanel_; // place table into parent's layout
		}
		else {
			fieldLabels_[index] = new CommonLabel(getControlPanelText(index));
			component = fieldLabels_[index];
		}
		return component;
   }

	/**
	 * Returns the label used by each control to identify itself.
	 *
	 * @param index Index of control panel component.
	 */
	protected String getControlPanelText(int index) {
		String retVal;
		switch (index) {
			case DRIVE_NAME:
				retVal = LBc_Drive_Name;
				break;
			case DEVICE_HOST:
				retVal = LBc_Device_Host;
				break;
			case IS_SHARED_DRIVE:
				retVal = LBc_Shared;
				break;
			case DRIVE_TYPE:
				retVal = LBc_Drive_Type;
				break;
			case DRIVE_INDEX:
				retVal = LBc_Drive_Index;
				break;
			case VM_DB_HOST:
				retVal = LBc_Volume_Database_Host;
				break;
			case DRIVE_PATH:
				// Replaced by getDrivePathLabel() whenever spec 1001 or 1004 changes.
				retVal = LBc_Drive_Path; // temporary placeholder, we will change this to no rewind, or device name
				break;
			case DRIVE_COMMENT:
				retVal = LBc_Drive_Comment;
				break;
			case CLEANING_FREQUENCY:
				retVal = LBc_Cleaning_Frequency;
				break;
			case WORLD_WIDE_ID:
				retVal = LBc_World_Wide_ID;
				break;
			case SERIAL_NUMBER:
				retVal = LBc_Serial_Number;
				break;
			case INQUIRY_INFO:
				retVal = LBc_Inquiry_String;
				break;
			case VOLUME_HEADER_PATH:
				retVal = LBc_Volume_Header_Device_Path;
				break;
			case ROBOT_TYPE:
				retVal = LBc_Robot_Type;
				break;
			case ROBOT_NUMBER:
				retVal = LBc_Robot_Number;
				break;
			case ROBOT_DRIVE_NUMBER:
				retVal = LBc_Robot_Drive_Number;
				break;
			case ACS:
				retVal = LBc_ACS;
				break;
			case LSM:
				retVal = LBc_LSM;
				break;
			case ACS_PANEL:
				retVal = LBc_Panel;
				break;
			case ACS_DRIVE:
				retVal = MMLocalizedConstants.LBc_Drive;
				break;
			case TLM_TLH_VENDOR_DRIVE_NAME:
				retVal = LBc_Vendor_Drive_Name;
				break;
			case CONTROL:
				retVal = LBc_Control;
				break;
			case USER:
				retVal = vrts.nbu.LocalizedConstants.LBc_User;
				break;
			case EXTERNAL_MEDIA_ID:
				retVal = LBc_EVSN;
				break;
			case RECORDED_MEDIA_ID:
				retVal = LBc_RVSN;
				break;
			case LABEL:
				retVal = LBc_Label;
				break;
			case REQUEST_ID:
				retVal = LBc_Request_ID;
				break;
			case LAST_TIME_CLEANED:
				retVal = LBc_Last_Time_Cleaned;
				break;
			case WRITABLE:
				retVal = LBc_Writable;
				break;
			case ASSIGNED_HOST:
				retVal = LBc_Assigned_Host;
				break;
			// Index 30 and any unknown index get an empty caption.
			default:
				retVal = "";
		}
		return retVal;
	}

	/**
	 * Returns the control type for each control panel
	 * component.
	 *
	 * @param index Index of control panel component.
	 */
	 protected String getControlType(int index) {
		// index is here only to support requesting a ControlPanel which is not a LABEL:
		// the sharing hosts status table
		return (index==SHARING_HOSTS_STATUS ? null : "LABEL");
	}

   /* BEGIN: methods to build GUI */
   
   	private void addTitle(JPanel panel, String title) {
		EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
		panel.setBorder(new TitledBorder(etchedBorder, title));
	}
	
   private JPanel createDrivePropertiesPanel() {
//* General Drive Properties:
		JPanel generalPanel = createPropertyPanel(FIRST_GENERAL_PROPERTY, LAST_GENERAL_PROPERTY);
		propPanels_[0] = createPropertyPanel(FIRST_ROBOT_PROPERTY, LAST_ROBOT_PROPERTY, LB_Robotic_Library);

//* Drive Location:
		RobotType robotType = RobotType.getRobotType(1);
		// The location group is titled with the display name of robot type 1.
		String drivePanelTitle = robotType.getDisplayName();
		propPanels_[1] = createPropertyPanel(FIRST_ACS_PROPERTY, LAST_ACS_PROPERTY, drivePanelTitle);

//* TLM/TLH Information:
		propPanels_[2] = createPropertyPanel(FIRST_TLM_TLH_PROPERTY, LAST_TLM_TLH_PROPERTY, LB_TLM_TLH);

		JPanel panel = new JPanel(new GridBagLayout()); // to be returned
		int y = 0;
		Insets customInsets = new Insets(0, 0, 7, 0);

//* Put panels together:
      GUIHelper.addTo(panel, generalPanel, 0, y++, customInsets, GridBagConstraints.HORIZONTAL);
      GUIHelper.addTo(panel, propPanels_[0], 0, y++, customInsets, GridBagConstraints.HORIZONTAL);
      // the location panels share one row
      GUIHelper.addTo(panel, propPanels_[1], 0, y, DeviceMonitorConstants.NO_INSETS, GridBagConstraints.HORIZONTAL);
      // y is not advanced between the location and TLM/TLH panels, so both occupy the same grid
      // cell.
      GUIHelper.addTo(panel, propPanels_[2], 0, y++, DeviceMonitorConstants.NO_INSETS, GridBagConstraints.HORIZONTAL);
		// The filler takes all spare height, which keeps the groups packed at the top.
		GUIHelper.addTo(panel, new JPanel(), 0, y++, GridBagConstraints.BOTH,
					DeviceMonitorConstants.NO_INSETS, 1.0, 1.0); // let extra weight displace upwards

		addTitle(panel, LB_Drive_Properties);

		return panel;
   }

	private JPanel createDeviceMonitorPanel() {
		JPanel panel = new JPanel(new GridBagLayout()); // to be returned; one column
		// top portion
		JPanel propPanel = createPropertyPanel(FIRST_DEVICE_MON_PROPERTY, LAST_DEVICE_MON_PROPERTY, LB_Drive_Status);
		int y = 0;
		GUIHelper.addTo(panel, propPanel, 0, y++, new Insets(0, 0, 15, 0), GridBagConstraints.HORIZONTAL);
		JPanel innerPanel = new JPanel(new BorderLayout());
		innerPanel.add(sharingHostsStatusPanel_, BorderLayout.CENTER);
		// The inner panel takes the status panel's preferred size. With the table set to 200x200,
		// this keeps the table from collapsing.
		innerPanel.setPreferredSize(sharingHostsStatusPanel_.getPreferredSize());
		GUIHelper.addTo(panel, innerPanel, 0, y++, GridBagConstraints.BOTH, DeviceMonitorConstants.NO_INSETS, 1.0, 1.0); // make grow to fill

		return panel;
	}

	private JPanel createPropertyPanel(int index1, int index2) {
		return createPropertyPanel(index1, index2, null);
	}

   /* Create a JPanel containing consecutive rows of label/value pairs
	* corresponding to the fields <code>index1..index2</code>
	*/
	private JPanel createPropertyPanel(int index1, int index2, String title) {
		Insets customInsets = new Insets(0, 0, 0, 10);
		double verticalWeight = 0.0;
		JPanel panel = new JPanel(new GridBagLayout());

		for (int y=0, fieldIndex=index1; fieldIndex <= index2; fieldIndex++, y++) {
			if (fieldIndex == index2) {
				verticalWeight = 1.0;
			}
			 GUIHelper.addTo(panel, fieldLabels_[fieldIndex], 0, y,
							 GridBagConstraints.NONE, customInsets, 0.0, verticalWeight);
			 GUIHelper.addTo(panel, displayLabels_[fieldIndex], 1, y,
							 GridBagConstraints.HORIZONTAL, DeviceMonitorConstants.NO_INSETS, 1.0, verticalWeight);
		}
		if (!Util.isBlank(title)) {
			addTitle(panel, title);
		}
		return panel;
	}

	/* Creates panel with title and SHARED HOSTS STATUS table */
	private JPanel createSharingHostsStatusPanel() {
		// create the shared hosts status table 
		sharingHostsStatusTable_ = new SwingTable();

		String[] columnNames = { MMLocalizedConstants.CH_Device_Host, CH_Control };
		sharingHostsStatusTable_.addColumns(columnNames);

        sharingHostsStatusTable_.setRowSelectionAllowed(false);

		sharingHostsStatusTable_.setAutoResizeAllColumns();
		
		// This is to set size of sharing hosts status table
		sharingHostsStatusTable_.setPreferredSize(new Dimension(200, 200));
		try {
			// If this fails, the trace is printed and the table is still built with its default
			// header alignment.
			sharingHostsStatusTable_.setColumnHeaderAlignment(0, 1);
		} catch (InvalidRowColumnException irce) {
			irce.printStackTrace(Debug.out);
		}

		// in order to have the table label stay at the top while the table resizes with the dialog
		// we need another (inner) panel with a BorderLayout
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new CommonLabel(LBc_Shared_Drive_Hosts), BorderLayout.NORTH);
		panel.add(sharingHostsStatusTable_, BorderLayout.CENTER);
		panel.setBorder(new EmptyBorder(new Insets(5, 5, 5, 5))); // for look and feel
		// Starts hidden.
		panel.setVisible(false); // initially

		return panel;
	}

	private void fireChangeEvent() {
		Object[] listeners = changeListeners_.getListenerList();
		ChangeEvent e = new ChangeEvent(this);
		if (Debug.doDebug(32)) {
			debugPrint("fireChangeEvent(): firing ChangeEvent");
		}

		// process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==(changeListenerClass == null ? (changeListenerClass = classForName("javax.swing.event.ChangeListener")) : changeListenerClass)) {
				((ChangeListener)listeners[i+1]).stateChanged(e);
			}
		}
	}

	private String getDrivePathLabel() {
		String label = null;
		DriveDetailsInfo info = (DriveDetailsInfo)getConfigInfo();
		Object driveTypeValue = info.getPropertyValue(DRIVE_TYPE);
		if (driveTypeValue instanceof DriveType) {
			// cast to DriveType and get alternate drive name (if any)
			DriveType driveType = (DriveType)driveTypeValue;
			if (driveType == null) {
				errorPrint("getDrivePathLabel(): ERROR - drive type is null");
			}
			else {
				int hostType = info.getHostType();
				// An alternate name takes precedence. When it exists but its label is not the
				// no-rewind one, the drive name is not checked and the generic caption is used.
				if (driveType.hasAltDriveName(hostType)) {
					if (driveType.getAltDriveNameLabel(hostType).equals(MMLocalizedConstants.LBc_No_rewind_device)) {
						label = LBc_No_Rewind_Device;
					}
				}
				else if (driveType.hasDriveName(hostType)) {
					if (driveType.getDriveNameLabel(hostType).equals(MMLocalizedConstants.LB_Device_name_ex)) {
						label = LBc_Device_Name;
					}
				}
			}
		}
		// If the value is not a DriveType or no label matches, the caption falls back to
		// LBc_Drive_Path.
		if (Util.isBlank(label)) {
			label = LBc_Drive_Path;
		}
		return label;
	}

	// registered host's responses
	private void updateHostsStatusTable() {
		// Cleared first, so an inapplicable, null or empty value leaves an empty table.
		sharingHostsStatusTable_.removeRows();
		if (Debug.doDebug(32)) {
			debugPrint("updateHostsStatusTable(): model_.isApplicable(SHARING_HOSTS_STATUS) = "
					+ ((ConfigDisplayerModelAbs)model_).isApplicable(SHARING_HOSTS_STATUS));
		}
		if (!((ConfigDisplayerModelAbs)model_).isApplicable(SHARING_HOSTS_STATUS)) return;

		// typecast value object to string[][]
		Object value = model_.getCurrentValue(SHARING_HOSTS_STATUS);  
		if (value == null) return;
		// A value that is not a String[][] throws ClassCastException here, outside the per-row
		// try.
		String[][] hostStatusInfo = (String[][])value;
		if (hostStatusInfo.length == 0) return;

		boolean debugHigh = Debug.doDebug(DEBUG_LEVEL_HIGH);
		Object[] rowValues = new Object[2];

		for (int i=0; i<hostStatusInfo.length; i++) {
			try {
				String[] tokens = hostStatusInfo[i];
				if (debugHigh) {
					debugPrint(DEBUG_LEVEL_HIGH, "updateHostsStatusTable(): outputTokens:");
					for (int j=0; j<tokens.length; j++) debugPrint(DEBUG_LEVEL_HIGH, "\t<" + tokens[j] + ">");
				}
				// device host column
				rowValues[0] = tokens[HOST_FIELD_INDEX];
				// control column
				rowValues[1] = tokens[CONTROL_FIELD_INDEX];
				sharingHostsStatusTable_.addRowLast(rowValues, true);
			} catch (Exception e) {
				e.printStackTrace(Debug.out);
			}
		}
	}


	/**
	*
	* Cached ChangeListener class used as the key in the listener list
	*
	*/
	static Class changeListenerClass;
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrown as an unchecked error so callers need no checked-exception handling.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
} // end class DriveDetailsPanel
