package vrts.nbu.admin.sumgmt2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.BitSet;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ConfigInfoInf;
import vrts.common.utilities.framework.ConfigTypeInf;
import vrts.common.utilities.resettable.ConfigChangerModelAbs;
import vrts.common.utilities.resettable.ConfigChangerPanelAbs;
import vrts.common.utilities.resettable.ConfigDisplayerModelAbs;
import vrts.common.utilities.resettable.ConfigDisplayerPanelAbs;
import vrts.common.utilities.resettable.ResettableComboBox;
import vrts.common.utilities.resettable.ResettableControl;
import vrts.common.utilities.resettable.ResettableInfinitySpinner;
import vrts.common.utilities.resettable.WidgetPanel;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.MasterServerInterface;
import vrts.nbu.admin.icache.SUChangerModel;
import vrts.nbu.admin.icache.StorageUnitInfo;
import vrts.nbu.admin.icache.StorageUnitListFilter;
import vrts.nbu.admin.icache.StorageUnitType;

/**
 * Panel for editing one storage unit's 13 numbered properties, grouped into general, device and
 * limit sub-panels.
 */
final public class SUChangerPanel extends ConfigChangerPanelAbs
                                  implements ChangeListener,
									         StorageUnitDialogConstants,
									         LocalizedConstants,
									         StorageUnitConstants {

// debug stuff
private static final int DEFAULT_DEBUG_LEVEL = 16;  
private static final int DEBUG_LEVEL_HIGH = 32; 

// the model holding the storage unit data
private final SUChangerModel model_;

// the storage unit being displayed
private StorageUnitInfo currentSUInfo_ = null;

// storage unit list filter for checking existing storage unit names
private StorageUnitListFilter suFilter_ = new StorageUnitListFilter();

private boolean isShowable_ = false;

private boolean processActionPerformed_ = true;

// panels, sub-panels, and controls
private BorderedPanel[] panels_;

private Component[] controlPanels_;
private ResettableControl[] controls_;

private ControlListener controlListener_ = new ControlListener();


// controls
private CommonImageButton newMediaServerButton_;

// media server related
private HostnameValidator hostnameValidator_ = new HostnameValidator();

// property types
private static final int DEVICE = 0;
private static final int GENERAL = 1;
private static final int LIMIT = 2;
private static final int NUM_PROPERTY_TYPES = 3;

// property keys
private static final int NUM_PROPERTIES = 13;

// insets and margins
private final Insets CONTROL_INSETS = new Insets(0, 0, 10, 10);
private static final int LEFT_MARGIN = 10;
private static final int RIGHT_MARGIN = 5;

// min dimensions for components
private static final int NAME_FIELD_MIN_WIDTH = 150;
private static final int SERVER_MIN_WIDTH = 200;
/**
 * -1 means not yet measured. The field is static, so the width comes from the first panel's font
 * and is shared by every later instance.
 */
private static int ROB_TYPE_MIN_WIDTH = -1;
private static int SU_TYPE_MIN_WIDTH = -1;

// ordered properties
private static final int[] ORDERED_PROPERTIES = new int[NUM_PROPERTIES];
static {
	// Each slot i holds i, so the property order is the identity 0..12 whatever order the
	// assignments run in. An index error is possible only if NUM_PROPERTIES drops below 13.
	try {
		ORDERED_PROPERTIES[0] = 0;
		ORDERED_PROPERTIES[1] = 1;
		ORDERED_PROPERTIES[2] = 2;
		ORDERED_PROPERTIES[3] = 3;
		ORDERED_PROPERTIES[8] = 8;
		ORDERED_PROPERTIES[7] = 7;
		ORDERED_PROPERTIES[4] = 4;
		ORDERED_PROPERTIES[5] = 5;
		ORDERED_PROPERTIES[6] = 6;
		ORDERED_PROPERTIES[9] = 9;
		ORDERED_PROPERTIES[10] = 10;
		ORDERED_PROPERTIES[11] = 11;
		ORDERED_PROPERTIES[12] = 12;
	}
	catch (Exception e) {
		e.printStackTrace(Debug.out);
	}
}

// variables related to the master and media servers
private MasterServerInterface masterServer_ = null;
private String masterServerName_;

// displays based on the current mode
private String currentMode_;

// dialog that contains this panel
private Frame parentFrame_;

private boolean remoteMediaServersAllowed_;

/**
 * Properties 0-2 are GENERAL, 3-8 DEVICE and 9-12 LIMIT. Any other value throws, so every loop to
 * NUM_PROPERTIES needs all 13 keys mapped here.
 */
private static int getPropertyType(int property) {
	switch(property) {
	case 0 :
	case 1 :
	case 2 :
		return GENERAL;
	case 3 :
	case 4 :
	case 5 :
	case 6 :
	case 7 :
	case 8 :
		return DEVICE;
	case 9 :
	case 10 :
	case 11 :
	case 12 :
		return LIMIT;
	default :
		throw new IllegalArgumentException("invalid argument for " +
			"getPropertyType(int) method; property = " + property);
	}
}

/**
 * Returns the set of user messages to be displayed by this panel.
 *
 * @return the set of user messages to be displayed by this panel
 */
public String[] getUserMessages() { return model_.getUserMessages(); }

/* package */ SUChangerPanel(Frame parent, MasterServerInterface server, SUChangerModel model) {
	// invoke parent constructor
	super(model, new GridBagLayout(), "SUMGMT2.SUChangerPanel");

	// copy parameters to instance variables
	parentFrame_ = parent;
	model_ = model;
	
	// determine the width of the robot type combo box
	determineMinimumRobotTypeWidth();

	// setOrderedProperties(int[]) is in the parent
	setOrderedProperties(ORDERED_PROPERTIES);
	
	
	//generate panel
	init();
	
	
	// The server is stored only after init(), so anything init() runs that reads masterServer_ or
	// masterServerName_ still sees null here; a null server fails on the next line.
	masterServer_ = server;
	masterServerName_ = masterServer_.getServerName();
	remoteMediaServersAllowed_ = masterServer_.isAllowedRemoteMediaServers();
}

public boolean isShowable() { return isShowable_; }

// initialize the controls in this panel.
public void setConfigInfo(StorageUnitInfo info, Object[] advConfig) {
	// get the existing storage units
	StorageUnitInfo[] suInfos = (StorageUnitInfo[])advConfig[1];
	
	// save the storage unit info
	currentSUInfo_ = info;
	
   // get the current mode
	String mode = (String)advConfig[0];
	currentMode_ = mode;
	
	// by default assume the panel is to be hidden
	isShowable_ = false;
	
	// set up the storage unit filter
	suFilter_.setStorageUnits(suInfos);
	
	// turn the wait cursor off if it's on
	setWaitCursor(false);
	
	// The listener and dialog parent are registered before the parent call, which sets up the
	// model with this info.
	model_.setDialogParent(this);
	model_.setCurrentListener(this);
	
	// set up the model
	super.setConfigInfo(currentSUInfo_, advConfig);
	
}

/**
 * Applies the current (and input) values in this panel to the underlying
 * configuration model.
 *
 * @return true if the values in this panel were incorporated into the
 * underlying model
 *
 * @see #isValidInput(Object, int)
 */
public boolean applyCurrentValues(ConfigInfoInf info) {
	// we will apply changes directly to the model only
	ConfigChangerModelAbs model = (ConfigChangerModelAbs)model_;
	// Only applicable properties are pushed from their controls into the model before the parent
	// applies the rest.
	for(int i = 0; i < NUM_PROPERTIES; i++) {
		// skip any property that can't be changed
		if(!model_.isApplicable(i))
			continue;
		// set the current value for this property
		model.setCurrentValue(i, getInput(i), false, false, true);
	}
	return super.applyCurrentValues(info);
}

public boolean isValidInput(Object inputValue, int property) {
	// the robot number needs no check while no robot type (or type 0) is selected
	if ( property == 5 ) {
		Integer selected = (Integer)getInput (4);
		if ( (selected == null) || (selected.intValue() == 0) ) {
			return true;
		}
	}
	
	// by default assume the input is valid
	boolean valid = true;
	
	// the localized message string describing why the input is invalid
	String invalidMsg = null;
	
	// Labeled block used as a jump: every branch sets valid and breaks out to the shared reporting
	// code below.
	inputValid: {
	
	if(model_.isNumeric(property)) {
		
		if(inputValue == null || !(inputValue instanceof Number)) {
			// invalid input
			errorPrint("isValidInput(" + inputValue + ", " + getDebugString(property) +
				"): ERROR - inputValue is not a Number object");
			valid = false;
			break inputValid;

		}
		Integer lowerLimit = ((ConfigChangerModelAbs)model_).getMinValue(property);
		// A Number passes when no minimum is defined, or when its long value is at least the
		// minimum; with a minimum of 1, input 0 is rejected.
		valid = (lowerLimit == null || lowerLimit.intValue() <= ((Number)inputValue).longValue());
		break inputValid;
		
	}
	switch(property) {
	case 0 :
		// unless in change mode, check for the uniqueness of the name
		if (!currentMode_.equals("change")) {
			String suName = (String)getInput(0);
			if (isStorageUnitDefined(suName)) {
				valid = false;
				invalidMsg = Util.format(LocalizedConstants.ERROR_Exists_0_Choose_another_name, suName);
				break inputValid;
			}
		}
		
		// the storage unit name must be non-blank
		String stgUnitName = (String)inputValue;
		
		valid = !Util.isBlank(stgUnitName);
		break inputValid;
		
	case 3 :
	case 7 :
		valid = hostnameValidator_.isValid((String)inputValue);
		break inputValid;

	case 8 :
		// check the validity of the path
		valid = Util.isLegalSUBUPath((String)inputValue);
		break inputValid;

	default :
		valid = (inputValue != null);
		break inputValid;
	}
	}
	if (doDebug_) {
		debugPrint("isValidInput(): " +
			"propertyKey = " + getDebugString(property) + ", " +
			"inputValue = " + inputValue + ", " +
			"valid = " + valid);
	}

	if (!valid) {

		// A specific message such as the duplicate-name text takes precedence over the
		// per-property message. With neither, no dialog is shown, but focus still moves to the
		// control and its content is selected.
		if (invalidMsg == null)
			invalidMsg = getInvalidErrorMessage(property);
		if (invalidMsg != null)
			showErrorMessage(invalidMsg);

			// here set focus and exit event
		ResettableControl control = controls_[property];
		if(control != null) {
			control.requestFocus();
			control.selectAll();
		}
	}
	return valid;

}

/**
 * Invoked by the model when the current specs for the storage unit change.
 *
 * @param e the ChangeEvent object
 */
public void stateChanged(ChangeEvent e) {
 
	// the model should've computed the changed specifications
	// at this point if not do nothing

	boolean robotTypeChanged = false;
	boolean densityChanged = false;
	
	changedSpecs: {
	
	// A null result means the model could not process the data; the whole method is then skipped
	// and isShowable_ stays false.
	BitSet changedSpecs = ((ConfigDisplayerModelAbs)model_).getChangedSpecs();
	if(changedSpecs == null)  {
		debugPrint("stateChanged(): the model could not process the current data");
		break changedSpecs;
	}

	// check if any of the changed specs require the limits panel to be hidden
	// or displayed.
	boolean affectsLimits = false;

	// robot specs changed: check the robot type (4) and drive density (6)
	if(changedSpecs.get(1005)) {
		robotTypeChanged = changedSpecs.get(4);
		densityChanged = changedSpecs.get(6);
	}				
 
	if(	 changedSpecs.get(1001) || 
	   	 changedSpecs.get(1) ) 
		affectsLimits =  true;

	
	isShowable_ = true;

	// invoke parent method to synchronize the model with the changed values
	super.stateChanged(e);

	// if the robot type or drive density changed, make sure input in the UI matches
	if(robotTypeChanged || densityChanged) {
		// Visits 4 and then 6, skipping either one that did not change. After the parent sync, the
		// control's value is written back so the model matches what the combo box shows.
		for(int i = 0; i < 2; i++) {
			int p = i == 0 ? 4 : 6;
			if(!(p == 4 && robotTypeChanged) &&
			   !(p == 6 && densityChanged))
				continue;
			Object inputValue = controls_[p].getControlValue();
			((ConfigDisplayerModelAbs)model_).setCurrentValue(p, inputValue, true, false);
		}
	}

	
	if (affectsLimits ) {

		// check if we need to hide/display the limits panel
		boolean showLimitsPanel = false;
		// The limits panel stays visible only if at least one LIMIT property (9-12) is applicable.
		for(int i = 0; i < NUM_PROPERTIES; i++) {
			if(getPropertyType(i) != LIMIT)
				continue;
			if(model_.isApplicable(i)) {
				showLimitsPanel = true;
				break;
			}
		}
		if(doDebug_)
			debugPrint("stateChanged(): showLimitsPanel = " + showLimitsPanel);
		panels_[LIMIT].setVisible(showLimitsPanel);
	}

	} 

}

// helper method
private void determineMinimumRobotTypeWidth() {
	// only determine the min width once
	if(ROB_TYPE_MIN_WIDTH == -1) {
		// use the width of the widest robot type label
		FontMetrics fm = getFontMetrics(getFont());
		// Covers robot type ordinals 0-17. Starting from -1, the max keeps the widest label; a
		// 120-pixel widest label gives a 160-pixel minimum once 40 is added.
		for(int i = 0; i < 18; i++) {
			int width = fm.stringWidth(RobotType.getFullDisplayName(i));
			ROB_TYPE_MIN_WIDTH = Math.max(ROB_TYPE_MIN_WIDTH, width);
		}
		// allot some room for the drop down button
		ROB_TYPE_MIN_WIDTH += 40;
	}
	if (doDebugHigh_)
	debugPrint(64, "<init>: ROB_TYPE_MIN_WIDTH = " + 
		ROB_TYPE_MIN_WIDTH);
}

/** 
 * Constructs and adds panels to contain all of the configuration option
 * controls
 */
protected void addControlPanels() {

	// row++ leaves row at 1, and ++row then puts DEVICE in row 2 and LIMIT in row 3, so row 1
	// stays empty. DEVICE and LIMIT split extra height 0.5 each; GENERAL gets none.
	int row = 0;
	
	// get the controls
	controls_ = getControls();
	controlPanels_ = getControlPanels();
	
	// create one sub panel for each type of property
	panels_ = new BorderedPanel[NUM_PROPERTY_TYPES];
	for(int i = 0; i < NUM_PROPERTY_TYPES; i++)
		panels_[i] = new BorderedPanel(this, i);
	
	// add the general properties panel to the top
	GUIHelper.addTo(this, panels_[GENERAL], 0, row++, 2, StorageUnitDialogConstants.NO_INSETS, 1.0, 0.0);

	// add the device and limit panels below it
	GUIHelper.addTo(this, panels_[DEVICE], 0, ++row, 1, StorageUnitDialogConstants.NO_INSETS, 1.0, 0.5);
	
	GUIHelper.addTo(this, panels_[LIMIT], 0, ++row, 1, StorageUnitDialogConstants.NO_INSETS, 1.0, 0.5);

}

/** 
 * Creates a control for the specified property, if the property has
 * a control associated with it
 *
 * @param property the property for which a control should be
 * created.
 */
protected ResettableControl createControl(int property) {
	ResettableControl control = super.createControl(property);
	// Integer.MAX_VALUE is the value that stands for no limit in every infinity spinner.
	if(control instanceof ResettableInfinitySpinner) {
		((ResettableInfinitySpinner)control).setInfinityValue(Integer.MAX_VALUE);
	}
	return control;
}

// adds a button along with the media server widget
protected Component createControlPanel(int property, ResettableControl control) {
	// The media server (3) control is stacked with a Browse button. The button shares
	// controlListener_, which recognises it by identity.
	if (property == 3 && control != null) {
		WidgetPanel widgetPanel;
		widgetPanel = GUIHelper.createLabelWidgetPanel(getControlPanelText(property), (Component)control, true);
		// add the button to the panel
		newMediaServerButton_ = new CommonImageButton(vrts.LocalizedConstants.BT_Browse_Button);
		newMediaServerButton_.addActionListener(controlListener_);
		newMediaServerButton_.setDefaultCapable(false);
		
		// stack the components and return them in a panel
		JPanel ctrlPnl = new JPanel(new StackLayout(0));
		ctrlPnl.add(widgetPanel, "Wide");
		ctrlPnl.add(newMediaServerButton_, "Bottom");
		return ctrlPnl;

	}
	return super.createControlPanel(property, control);
}

protected void debugPrint(String msg) {
	debugPrint(DEFAULT_DEBUG_LEVEL, msg);
}

protected void debugPrint(int level, String msg) {
	Debug.println(level, "SUMGMT2.SUChangerPanel-> " + msg, true);
}

protected void errorPrint(String msg) {
	// Level -1 marks error output.
	debugPrint(-1, msg);
}

/**
 * Returns the action listener to use for a control that relates to the
 * specified property, or null if the control does not have an associated
 * action listener (ie resettable spinner controls do not have associated
 * action listeners).
 *
 * @param property the property for which to get the action listener
 *
 * @return the action listener for the control associated with the property
 * or null if the control has no action listener
 */
protected ActionListener getActionListener(int property) {
	// Only these four properties have action listeners, and actionPerformed maps its sources to
	// exactly these.
	switch(property) {
		case 1 : return controlListener_;
		case 3 : return controlListener_;
		case 4 : return controlListener_;
		case 6 : return controlListener_;
		default : return null;
	}
}

protected String getCheckBoxText(int property) {
	if(property == 2) 
			return LocalizedConstants.LB_On_demand_only;
	else {
		switch ( property ) {
			case 9 : return LocalizedConstants.LBc_Limit_concurrent_drives_to;
			case 10 : return LocalizedConstants.LBc_concurrent_jobs_to;
			case 12 : return LocalizedConstants.LBc_fragment_size_to;
		}
	}
	return "";
}
 
/**
 * Returns the list cell renderer to be used for the combo box for the
 * specified property, or null if no list cell renderer is needed.
 *
 * @return a list cell renderer for the combo box of the specified property,
 * or null
 */
protected ListCellRenderer getComboBoxRenderer(int property) {
	if(property == 1 || property == 4 || property == 6)
		return new ChoiceListRenderer(this, property);
	return null;
}

protected String getControlPanelText(int property) {
	
	switch(property) {
		case 3:
			return LocalizedConstants.LBc_Media_server;
		case 0:
			return LocalizedConstants.LBc_Storage_unit_name;
		case 1:
			return LocalizedConstants.LBc_Storage_unit_type;
		case 6 :
			return LocalizedConstants.LBc_Drive_density;
		case 4 :
			return LocalizedConstants.LBc_Robot_type;
		case 5 :
			return LocalizedConstants.LBc_Robot_number;
		case 8 :
			return LocalizedConstants.LBc_Absolute_pathname_to_directory;
		case 7 :
			return LocalizedConstants.LBc_NDMP_host;
		default:	
			return "";
	}
}

/**
 * Returns the type of control to use for the specified property:
 * INFINITY_NUM_SPINNER for the limit properties, otherwise one of
 * TEXTFIELD, COMBOBOX, CHECKBOX or NUM_SPINNER.
 *
 * @param property the property for which to return the type of control
 *
 * @return the type of the control
 */
protected String getControlType(int property) {
	// check for infinity spinners first
	if(getPropertyType(property) == LIMIT) 
		return "INFINITY_NUM_SPINNER";
	// LIMIT properties return before the switch, so 9-12 never reach it.
	switch(property) {
		case 0 :
		case 7 :
		case 8 :	
			return "TEXTFIELD";
		case 3 :
			return "COMBOBOX";
		case 1 :
		case 6:	
		case 4:
			return "COMBOBOX";
		case 2 :
			return "CHECKBOX";
		case 5 :
			return "NUM_SPINNER";
		default :
			return "";		
	}
}

/**
 * Returns the current value for the specified property. The current value
 * is the value that is being represented by this configuration settings
 * panel.
 *
 * @param property the id of the property for which the current value should
 * be returned
 *
 * @return the current value for the property
 */
protected Object getCurrentValue(int property) { 
	return ((ConfigDisplayerModelAbs)model_).getCurrentValue(property);
}

protected String getSpinnerText(int property) {

	if (getPropertyType(property) == LIMIT) {
		switch (property) {
		case 9 :
			return LocalizedConstants.LBc_Maximum_concurrent_drives;
		case 12 :
			return  LocalizedConstants.LBc_Maximum_fragment_size;
		case 11 :
			return LocalizedConstants.LBc_Max_multiplexing_per_drive;
		case 10 :
			return LocalizedConstants.LBc_Maximum_concurrent_jobs;
		}	
	}	
	return "";
}

protected String getSpinnerUnitsText(int property) {
	if (property == 12) 
		return  LocalizedConstants.ST_megabytes;
	else return "";	
}

/** 
 * Returns true if the control for the specified property is a combo box that
 * uses the selected index to store/retrieve the current value from the
 * model.
 *
 * @param property the property whose control is to be checked
 *
 * @return true if the property's control is a combo box that uses the
 * selected index to store/retrieve the property's values
 */
protected boolean isComboBoxUsingSelectedIndex(int property) {
	// Only the storage unit type combo box stores the selected index rather than the item.
	return property == 1;
}

/**
 * Returns true if only label characters can be entered into the control for
 * the specified property.
 *
 * @param property the property for which to check if only label characters
 * can be entered
 *
 * @return true if only label characters can be entered with this property's
 * control
 */
protected boolean isOnlyLabelCharsAllowed(int property) {
	return property == 0;
}

/**
 * Resets the controls for each of the specified properties in this panel,
 * with processActionPerformed_ set to false so the resulting action events
 * are ignored.
 *
 * @param specs the storage unit specs representing the current values for the
 * properties being updated
 * @param properties the properties that need updating
 */
protected void resetControlValues(BitSet specs, int[] properties) {
	// set the processActionPerformed_ flag false so that updating the
	// controls does not cause actions to be performed
	processActionPerformed_ = false;
	super.resetControlValues(specs, properties);
	processActionPerformed_ = true;
}

protected void setControlPanelEnabled(int property) {
	// For the storage unit type, only the control is enabled or disabled, not its whole panel.
	if(property != 1) {
		super.setControlPanelEnabled(property);
		return;
	}
	boolean enabled = ((ConfigChangerModelAbs)model_).isEnabled(property);
	if (doDebug_)
		debugPrint("setControlPanelEnabled(): " + "property = " +
			"SU_TYPE" + " , enable = " + enabled);
	((ConfigChangerPanelAbs)this).getControl(property).setEnabled(enabled);
}

/**
 * Applies the min value to the controls of numeric properties that have
 * a min value.
 */
protected void applyMinValue(int property, ResettableControl control) {
	if(!model_.isNumeric(property)) {
		return;
	}
	Integer minValue = ((ConfigChangerModelAbs)model_).getMinValue(property);

	if(minValue == null) {
		return;
	}
	
	// this kind of spinner has an alternate value used to indicate nolimit
	if ( getPropertyType ( property ) == LIMIT ) {
		((ResettableInfinitySpinner)control).setAlternateValue(minValue);
	}
	
	// only min values of zero or one are passed on to the parent
	if(minValue.intValue() < 2) {
		super.applyMinValue(property, control);
	}
}

private int[] getProperties(int panelType) {

	// Collects a panel type's properties in ascending order; LIMIT gives {9, 10, 11, 12}.
	int[] properties = new int[NUM_PROPERTIES];
	int numChosen = 0;
	for(int i = 0; i < NUM_PROPERTIES; i++) {
		if(getPropertyType(i) == panelType)
			properties[numChosen++] = i;
	}
	int[] myProperties = new int[numChosen];
	if(numChosen > 0)
		System.arraycopy(properties, 0, myProperties, 0, myProperties.length);
	return myProperties;
}

private int getSelectedSUTypeID() {
	return getSelectedSUType().getSUType_int();
}

private StorageUnitType getSelectedSUType() {
	return (StorageUnitType)getControl(1).getControlValue();
}

private boolean isStorageUnitDefined(String name) {
	return suFilter_.isStorageUnitDefined(0, name);
}

private boolean isSUTypeChangable() {
	return ((ConfigChangerModelAbs)model_).isEnabled(1);
}

// refreshes the density choices and the robot number for the selected robot type
private void processRobotTypeChanged() {
	boolean robotic = false;
	RobotType robotType = (RobotType)getInput(4);
	if(robotType != null) {
		initializeChoiceList(6, true);
		robotic = SUGUIHelper.isRobotic(robotType);
	} else {
		clearChoiceList(6);
	}
	controlPanels_[5].setEnabled(robotic);
}


/**
 * Returns the error message to display to the user when the specified
 * property's value is invalid.
 *
 * @param property the id for the property for which to return the error
 * message.
 *
 * @return the error message to display to the user
 */
private String getInvalidErrorMessage(int property) {
	switch(property) {
	case 7 :
		return ERROR_NDMP_HOST_NAME;
	case 8 :
		return ERROR_PATH;
	case 0 :
		return ERROR_VALID_NAME;
	case 4:
		return ERROR_SELECT_ROBOT_TYPE;
	case 6:
		return ERROR_SELECT_DRIVE_DENSITY;
	case 3:
		return ERROR_MEDIA_SERVER_NAME;
	case 12:
		// A storage unit type ID of 0 selects the disk fragment-size message; any other ID selects
		// the other message.
		if ( getSelectedSUTypeID() == 0 )
			return ERROR_FRAG_DISK;
		else return ERROR_FRAG_MM;

	default	:
		errorPrint("getInvalidErrorMessage(" + getDebugString(property) + "):" +
			" ERROR - no error message defined");
		return null;
	}
}

private Window getVisibleParent() {

	Window wnd;
	Window parentDialog = getParentWindow();
	
	// The panel's own window is used as parent only while parentFrame_ is visible; otherwise
	// parentFrame_ is used.
	if ( parentDialog != null && parentFrame_ != null && parentFrame_.isVisible() ) {
		wnd = parentDialog;
	} else {
		wnd = parentFrame_;
	}
	return wnd;
}

/////////////////////////////////////////////////////////////////////////////
//
//	access to the control object via a listener
//
//
/////////////////////////////////////////////////////////////////////////////
class ControlListener implements ActionListener, FocusListener {

	/**
	 * Each deferred update gets its own Postponer. Its run() reads getInput(property)
	 * when it executes, not the saved input field.
	 */
	class Postponer implements Runnable {
		int property;
		Object input;
		public void run() { setCurrentValue(); }
		private void setCurrentValue() {
			Object newValue = getInput (property);
			if(doDebug_) {
				debugPrint("Postponer-> setCurrentValue(): property = " +
					getDebugString(property) + ", new value = " + newValue);
			}
			((ConfigDisplayerModelAbs)model_).setCurrentValue (property, newValue);
		}
	}


	// the Postponer instance that will set the current value later
	private Postponer postponer_ = new Postponer();

		// this method is invoked when the user activates a control. we will take
		// action based on the setting of the processActionPerformed_ flag
		public void actionPerformed(ActionEvent e) {
			// if this flag is set to false then the change that caused the
			// action event is an indirect change, so we don't want to change the
			// state of the panel/controls/model at this time
			if(!processActionPerformed_) {
				return;
			}
			
			if(doDebug_) {
				debugPrint("actionPerformed(): e = " + e);
			}
			
			
			// get the source of the action event
			Object source = e.getSource();
			
			// if the user clicked the button to add another media server,
			// invoke the helper method to handle this action
			if(source == newMediaServerButton_) {
				inputNewMediaServer();
				return;
			}
			// figure out what property this control relates to
			int property;
			// Sources are matched by identity against the controls array, which is indexed by
			// property.
			if(source == controls_[4] )
				property = 4;
			else if ( source == controls_[1] )
				property = 1;
			else if ( source == controls_[3] )
				property = 3;
			else if ( source == controls_[6] )
				property = 6;
			else {
				errorPrint("actionPerformed(): ERROR - unknown source: " + source);
				return;
			}
			Object inputValue = getInput(property);
			
			if(doDebug_) {
				debugPrint("actionPerformed(): property = " + getDebugString(property) +
					", input = " + inputValue);
			}
			 
			// the drive density is updated in the model immediately, the
			// other properties later
			if(property ==  6 ) {
				((ConfigDisplayerModelAbs)model_).setCurrentValue (property, inputValue, true, false);
				}
			else {
				
				// Deferred to the event queue so the model is updated after the current event has
				// finished; only the drive density (6) is written immediately.
				setCurrentValueLater(property, inputValue);
			}
		}

		public void focusGained(FocusEvent e) {}
		public void focusLost(FocusEvent e) {
			if(e.getSource() == controls_[3]) {
				
			
				Object inputValue = getInput(3);
				
				if(doDebug_) {
					debugPrint("focusLost(): media server text field fired a focus lost " +
						"event; input = " + inputValue);
				}
				
				// Losing focus on the media server control commits typed text through the same
				// deferred path as a selection.
				setCurrentValueLater(3, inputValue);
			}
		}
		
		// handles input from user when getting a new media server name
		private void inputNewMediaServer() {
			// get the visible parent window
			Window parentWnd = getVisibleParent();
			
			InputTextDialog dlg;
			if(parentWnd instanceof Frame)
				dlg = new InputTextDialog((Frame)parentWnd,
				DG_NEW_MEDIA_SERVER, LocalizedConstants.LBc_Enter_media_server_name);
			else
				dlg = new InputTextDialog((Dialog)parentWnd,
				DG_NEW_MEDIA_SERVER, LocalizedConstants.LBc_Enter_media_server_name);

			
		    // add a window listener so the input field gets the focus once
		    // the dialog is opened
		    final InputTextDialog dialog = dlg;
		    // Focus is requested from a later event-queue task so it runs after the dialog has
		    // finished opening.
		    dlg.addWindowListener(new WindowAdapter() {
			    public void windowOpened(WindowEvent we) {
					// setting focus must be done later in the event queue
					CommonUtil.invokeLater(new Runnable() {
						public void run() { dialog.requestInputFocus(); }
						});
			    }
		   });
		
		dlg.setInputText("");
	   	dlg.setVisible(true);
	   	// Any non-zero result leaves the media server list unchanged.
	   	if(dlg.getResult() != 0) {
		   	return;
	   	}				
			
		   	String serverName = dlg.getInputText();
		   	
		   	if(doDebug_) {
				debugPrint("inputNewMediaServer(): new server = " + serverName);
		   	}
		   	
			ResettableComboBox mediaServerWdg = (ResettableComboBox)controls_[3];
			// add the new server to the model, then select it
			model_.addChoice(3, serverName, true);
			mediaServerWdg.setSelectedItem(serverName, true);
		}		

		// uses the EventDispatchThread to set the value for a property
		private void setCurrentValueLater(int p, Object newValue) {
			postponer_ = new Postponer();
			postponer_.property = p;
			postponer_.input = newValue;
			CommonUtil.invokeLater(postponer_);
		}
	}

// renders the display names of the combo box choices
static class ChoiceListRenderer extends BasicComboBoxRenderer {

	private int propertyKey_;
	final private SUChangerPanel owner ;
	public ChoiceListRenderer (SUChangerPanel owner, int property) {
		super();
		this.owner = owner;
		propertyKey_ = property;
	}
	
	public Component getListCellRendererComponent
	(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		
		// get the component that will render the option labels and set up its
		// colors, fonts, and alignments
		JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		
		// get the renderer's new label
		String newLabel = getDisplayName(propertyKey_, value);
		
		// if we got a valid label, use it instead
		if(newLabel != null)
			label.setText(newLabel);
		
		return label;
	}

	/**
	 * A null value renders as an empty string. A value of the wrong type is logged and also
	 * renders empty.
	 */
	private String getDisplayName(int propertyKey, Object value) {
		String displayName = "";
		try {
			if(value == null) {
				// use the default (blank) individual display name
			} else if(propertyKey == 1)
				displayName = ((StorageUnitType)value).getFullDisplayName();
				else if ( (propertyKey == 4) ||
                   ( propertyKey == 6) )
				displayName = getFullDisplayName(propertyKey, ((Integer)value).intValue());
			else {
				// just use the string value of the object
				displayName = value.toString();
			}
		} catch(ClassCastException ex) {
			owner.errorPrint("getDisplayName(): " +
				"ERROR - value was not of the" +
				"expected type for the " +
				owner.getDebugString(propertyKey) + 
				" property; value = " + value);
				ex.printStackTrace(Debug.out);
		}
		
		return displayName;
	}
	
	private String getFullDisplayName(int propertyKey, int ordinal) {
		if(propertyKey != 4 && 
		   propertyKey != 6 ) {
				owner.errorPrint("getFullDisplayName(): " +
					"ERROR - invalid ordinal: " + ordinal);
					return "";
		}
		else {
		
		ConfigTypeInf type;	
		type = propertyKey == 4 ?
			owner.model_.getRobotType(ordinal) :
			owner.model_.getDensityType(ordinal);
		
		// An unknown ordinal shows the localized unknown-type text rather than blank.
		if(type != null) {
			return type.getFullDisplayName();
		} else {
			owner.errorPrint("getFullDisplayName(): " +
				"ERROR - unable to get the type; , " +
				"property = " +
				owner.getDebugString(propertyKey) +
				", ordinal = " + ordinal);
			return LocalizedConstants.ST_Unknown_Type;
		}
	  }	
	}
}
//	
//// class BorderedPanel keeps different types of controls together. 


static class BorderedPanel extends JPanel {
	
	
	// holds constants corresponding to control types: Class BorderedPanel
	private int propertyType_;
	
	final private SUChangerPanel owner;
	
	public BorderedPanel (SUChangerPanel owner, int panelType) {
		super(new BorderLayout());
		this.owner = owner;
		
		propertyType_ = panelType;
		
		// GENERAL gets no title and so no border.
		String titleStr = null;
		// choose the border title for the panel type
		if(propertyType_ == DEVICE)
			titleStr = LB_Device_Properties;
		else if(propertyType_ == LIMIT)
			titleStr = LB_Limits;

		// add a border if required/specified
		if(!Util.isBlank(titleStr))
			setBorder(new TitledBorder(new EtchedBorder(), titleStr));
		
		// add the inner panel that contains labels and controls
		JPanel innerPnl = getInnerPanel();
		this.add(innerPnl, BorderLayout.CENTER);
	}	
		
			private void addHorStrut (JPanel panel, int x, int y, int minWidth) {
				GUIHelper.addHorizontalStrut(panel, x, y, minWidth);
			}
			private void addCtrlPanel (JPanel panel, int property, int x, int y, boolean 
						   blankControl) {

				// Defaults to one cell with horizontal stretch, 0.5 horizontal weight and
				// CONTROL_INSETS.
				int compX = 1;
				int compY = 1;
				int anchor = GridBagConstraints.NORTHWEST;
				int fill = GridBagConstraints.HORIZONTAL;
				Insets insets = owner.CONTROL_INSETS;
				int ipadx = 0;
				double weightx = 0.5;
				double weighty = 0.0;
				Component component = null;
				
				// A blank filler soaks up spare space; in the limits panel it also takes the full
				// horizontal weight.
				if(blankControl) {
					component = new JPanel();
					weighty = 1.0;
					fill = GridBagConstraints.BOTH;
					insets = NO_INSETS;
					if(propertyType_ == LIMIT)
						weightx = 1.0;
				} else {
					
					component = owner.controlPanels_[property];
					
					String type = owner.getControlType(property);
					if(type.equals("COMBOBOX") ||
					   type.equals("TEXTFIELD")) {
						// the combo boxes and text fields should stretch horizontally as
						// the dialog size grows
						fill = GridBagConstraints.HORIZONTAL;
					} else {
						// the other types (ie checkbox) should not change its size
						fill = GridBagConstraints.NONE;
						// Checkboxes keep a weight of 0.5 without resizing; spinners get no
						// horizontal weight.
						if(!type.equals("CHECKBOX"))
						weightx = 0.0;
					}
					// The path control (8) spans two columns without horizontal weight. The
					// on-demand checkbox (2) is anchored bottom-left.
					if (property == 8  ) {
						compX = 2;
						weightx = 0.0;
					} else if ( property == 2 ) {
						fill = GridBagConstraints.NONE;
						anchor = GridBagConstraints.SOUTHWEST;
					}
					
								
				}
		            GUIHelper.addTo(panel, component, x, y, compX, compY,
			            weightx, weighty, anchor, fill, insets, ipadx);
			}

			private void addCtrlPanel (JPanel panel, int p, int x, int y) {
				addCtrlPanel (panel, p, x, y, false);
			}
	
	// create composite dialog panels: BorderedPanel.getInnerPanel()
	private JPanel getInnerPanel()
	{
		// the internal panel
		JPanel innerPnl = new JPanel(new GridBagLayout());
		
		// initial strut
		addHorStrut(innerPnl, 0, 0, LEFT_MARGIN);
		
		// create the the panels based on the type
		switch(propertyType_) {
			case DEVICE :
				addDevicePropControls(innerPnl, 1);
				break;
			case GENERAL :
				addGenPropControls(innerPnl, 1);
				break;
			case LIMIT :
				addLimitPropControls(innerPnl, 1);
				break;
		}
		
		return innerPnl;
	}
	
	// device panel containing media server, robot etc controls
	private void addDevicePropControls(JPanel innerPnl, int col) {
		
		int row = 0;
		int minWidth = Math.max(SERVER_MIN_WIDTH, ROB_TYPE_MIN_WIDTH);
		
		// Column 1 holds media server, robot type, path and density; path shares the robot type
		// cell. Column 2 holds NDMP host, robot number and a filler.
		addCtrlPanel (innerPnl, 3, col, row);
		
		addCtrlPanel (innerPnl, 4, col, ++row);
		addCtrlPanel (innerPnl, 8, col, row);
		
		addCtrlPanel (innerPnl, 6, col, ++row);
		// The width of column 1 is the larger of the server minimum (200) and the measured robot
		// type width.
		addHorStrut(innerPnl, col, ++row, minWidth);
		
		addCtrlPanel (innerPnl, 7, ++col, 0);
		addCtrlPanel (innerPnl, 5 , col, 1);
		
		addCtrlPanel (innerPnl, -1, col, 2, true);
		addHorStrut(innerPnl, col, 3, SERVER_MIN_WIDTH);
		
		// calculate the min height required for the panel cells
		int minPnlHeight = getMinDevicePanelHeight();
		GUIHelper.addRigidArea(innerPnl, ++col, 0, 3, new Dimension(5, minPnlHeight));	
	}

	/**
	 * Returns the minimum height required by the device properties panel.
	 */
	private int getMinDevicePanelHeight()
	{
		// Server + tallest of robot type/number/path + density + three 10-pixel bottom insets +
		// 10; heights 25, 30 and 25 give 120.
		int robCmp1 = Math.max(owner.controlPanels_[4].getPreferredSize().height, owner.controlPanels_[5].getPreferredSize().height) ;
		
		int robCmp2 = Math.max(owner.controlPanels_[8].getPreferredSize().height, robCmp1) ;
				
		int minHeight = owner.controlPanels_[3].getPreferredSize().height  + robCmp2 + 
				 owner.controlPanels_[6].getPreferredSize().height + 3 * owner.CONTROL_INSETS.bottom + 10;
		return minHeight;		 
	}
		
	
		
	// general panel containing the name, type and on demand controls
	private void addGenPropControls(JPanel innerPnl, int col) {
		
		int row = 0;
		
		// add storage unit name panel
		addCtrlPanel (innerPnl, 0, col, row);
		addCtrlPanel (innerPnl, 1, col, ++row);
		
		col++;
		// The on-demand checkbox sits to the right of the storage unit type, in the same row.
		addCtrlPanel (innerPnl, 2, col, row);
	}

		
		
		// limits panel
	private void addLimitPropControls(JPanel innerPnl, int col) {
		
		int row = 0;
		
		// the limit properties handled by the reset button
		int[] driveLimits = owner.getProperties(LIMIT);
	
		// Properties 9 and 10 share cell (1,0); 12 is below them. Property 11 and the reset button
		// for all limit properties sit two columns right of a 32-pixel strut.
		addCtrlPanel (innerPnl, 9, col, row, false);
		
		addCtrlPanel (innerPnl, 10, col, row, false);
		addCtrlPanel (innerPnl, 12, col, ++row, false);
		
		// spacer between the two columns of limit controls
		addHorStrut(innerPnl, ++col, 0, 32);
		
		row = 0;
		addCtrlPanel (innerPnl, 11, ++col, row, false);
		owner.addResetButton(innerPnl, col,  ++row, 1.0, 1.0, driveLimits);
		
		// set up the rigid area for the min height of the control panel
		
		++col;
		row = 0;
		Component[] innerCtrlPnls = new Component[3];
		innerCtrlPnls[0] = owner.controlPanels_[9] ;
		innerCtrlPnls[1] = owner.controlPanels_[10];
		innerCtrlPnls[2] = owner.controlPanels_[11];
		
		int height = 0;
		for(int i = 0; i < innerCtrlPnls.length; i++) {
			height = Math.max(height, innerCtrlPnls[i].getPreferredSize().height);
		}
		
		Component[] trailingCtrlPnls = new Component[1];
		trailingCtrlPnls[0] = owner.controlPanels_[12];
		
		int trailingHeight = 0;
		for(int i = 0; i < trailingCtrlPnls.length; i++) {
			trailingHeight = Math.max(trailingHeight, trailingCtrlPnls[i].getPreferredSize().height);
		}
		
		// Minimum height is the tallest of 9, 10 and 11, plus 12, plus one 10-pixel inset; 28 and
		// 28 give 66.
		height += trailingHeight + owner.CONTROL_INSETS.bottom;
		GUIHelper.addRigidArea(innerPnl, col, row, 3, new Dimension(5, height));

	
	}
	
}
}
