package vrts.nbu.admin.icache;

import java.awt.Component;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.ConfigInfoInf;
import vrts.common.utilities.framework.ConfigTypeInf;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.resettable.ConfigChangerModelAbs;
import vrts.common.utilities.resettable.ConfigDisplayerModelAbs;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.DensityType;
import vrts.nbu.admin.ExternalTypes;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.common.ServerDataLoader;
import vrts.nbu.admin.common.StorageUnitConstants;

/**
 * This class is the storage unit data model.
 */
public final class SUChangerModel extends ConfigChangerModelAbs
    implements StorageUnitConstants, LocalizedConstants, NBUConstants {

//****************************** (Private/Protected) Constants ********************************

// property types

/** Property type for properties that contain a device attribute */
private static final int DEVICE_PROPERTY = 0;
/** Property type for information and non-numeric general properties */
private static final int GENERAL_PROPERTY = 1;
/** Property type for properties that contain a limit on the value of a property */
private static final int LIMIT_PROPERTY = 2;

/** Used to check the limits on drive-type storage units. */
private static final String DRIVE = "DRIVE";

/** Used to check the limits on robot-type storage units. */
private static final String ROBOT = "ROBOT";

/**
 * Each array has one slot per property key, 0 to 12; the size must stay equal to getPropertyCount
 * and the count passed to the superclass.
 */
private static Object[] sDefaults_ = new Object[13];
private static boolean[] sIsEditable_ = new boolean[13];
private static boolean[] sIsEnabled_ = new boolean[13];
private static Number[] sMaxValues_ = new Number[13];
private static Integer[] sMinValues_ = new Integer[13];

/**
 * A Boolean equal to <code>new Boolean(true)</code>.
 *
 */
private static final Boolean TRUE_B = new Boolean(true);

/**
 * The maximum robot number.
 *
 */
private static final Integer MAXIMUM_ROBOT_NUMBER = new Integer(32767);

/**
 * Robot ordinal 0 marks a non-robotic unit in isDeviceType, initPropSpecifications and
 * processNewRobotType.
 */
private static final Integer NOT_ROBOTIC_ORDINAL = new Integer(0);

//****************************** (Private/Protected) Non-constants ********************************

private GlobalAttributes globals_;
private Component dlgParent_;
private RobotType[] validMasterSrvrRobotTypes_;
private MasterServerInterface masterServer_;
private long maxDrivesPerServer_;
private long maxRobotsPerServer_;
private ServerDataLoader dataLoader_ = null;
private UIArgumentSupplier uiArgSupplier_;
private VectorSorter mediaServerChoiceSorter_ = null;
private ChangeListener currentListener_;
private boolean newListener_ = false;
private DefaultLabelValidator defaultLabelValidator = new DefaultLabelValidator();
private boolean loadInterrupted_ = false;
private RobotType[] filteredRobotTypes_ = null;

/**
 * The media server choices; new servers are added in sorted order.
 */
private Vector sortedMediaServerChoices_;

// initObjects items

/**
 * A string that specifies the current operation.
 *
 * <p>
 * The elements in initObjects have the following order:
 * <ol>
 *     <li>index 0:
 *         a String object that specifies the current operation</li>
 *     <li>index 1:
 *         an array of ConfigInfoInf objects that represent the existing
 *         storage units</li>
 *     <li>index 2:
 *         optional Component</li>
 * </ol>
 *
 * @see #CURRENT_OPERATION_INDEX
 * @see #EXISTING_STO_UNITS_INDEX
 * @see #LOAD_DLG_PARENT_INDEX
 * @see #NUM_EXPECTED_INIT_ITEMS
 */
private String currentOperation_;

/**
 * The original storage unit; not set for the "new" operation.
 */
private ConfigInfoInf origSUInfo_;

/**
 * True if no more drive-type storage units are allowed.
 */
private boolean diskOnly_;

/**
 * The element at this index in the Object array must be the current operation String.
 *
 */
public static final int CURRENT_OPERATION_INDEX = 0;

/**
 * The element at this index in the Object array must be an array of existing storage units.
 *
 */
public static final int EXISTING_STO_UNITS_INDEX = 1;

/**
 * The element at this index in the Object array must be a dialog parent Component object.
 *
 */
public static final int LOAD_DLG_PARENT_INDEX = 2;

/**
 * The number of expected initialization objects.
 *
 */
public static final int NUM_EXPECTED_INIT_ITEMS = 2;

/**
 * The index of the default SU type.
 *
 */
public static final int DEFAULT_SU_TYPE_INT = 2;

static final int DEFAULT_DEBUG_LEVEL = 4;

private Object[] defaults_;
private boolean doDebug_ = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
private boolean nonRoboticOnly_;
private boolean remoteMediaServersAllowed_ = true;
private boolean robotChoicesStale_ = true;
private DensityType[] densityTypes_ = null;
private RobotType[] validMediaSrvrRobotTypes_ = null;
private StorageUnitListFilter suFilter_;
private StorageUnitListFilter nonDiskFilter_;
private Vector userMessages_ = new Vector(5);
private Component loadDlgParent_ = null;


//****************************** Public Methods ********************************

/**
 * Use this method to indicate whether or not the infinity symbol is permitted
 * in the property value for the specified SU type.
 * <p>
 *
 * @param propertyKey
 *         the property to check; for the maximum fragment size property
 *         the limit of the SU type is used
 *
 * @param suType
 *         the SU type to check
 *
 */
public static boolean isInfinityValid(int propertyKey, int suType) {
    boolean result = false;
    Number maxAllowed;

    // Property 12's limit depends on the SU type, so it is not in the static table. Any other key
    // outside 0..12, negative included, becomes IllegalArgumentException.
    if (propertyKey != 12) {

        // check for invalid propertyKey arg

        try {
            maxAllowed = sMaxValues_[propertyKey];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IllegalArgumentException("invalid propertyKey argument for "
                + "isInfinityValid method; propertyKey = " + propertyKey);
        }
    } else {
        maxAllowed = StorageUnitType.getMaxAllowedMaxFragSize(suType);
    }

    // A property without a maximum never accepts infinity.
    if (maxAllowed != null) {
        result = maxAllowed.equals(INFINITY_L);
    }

    return result;
}

/**
 * Use this method to indicate whether or not the infinity symbol is permitted
 * in the property value for the specified SU type.
 * <p>
 *
 * @param propertyKey
 *         the property to check
 *
 * @param suType
 *         a StorageUnitType object that represents the SU type to check
 *         (may be null)
 *
 */
public static boolean isInfinityValid(int propertyKey, ConfigTypeInf suType) {
    if (suType == null) {
        return false;
    }

    return isInfinityValid(propertyKey, suType.getIntID());
}

/**
 * Adds the specified change listener.
 *
 * @param l
 *         the ChangeListener to be added
 *
 */
public void addChangeListener(ChangeListener l) {
    setCurrentListener(l);
}

/**
 * Adds the specified choice and optionally fires a change event.
 * <p>
 * This method only works for the MEDIA_SERVER property and only if remote media servers are allowed.
 *
 * @param propertyKey
 *         identifies the property to be changed
 * @param newServer
 *         an object that identifies the new choice; it must be a String object
 * @param fireChange
 *         if true, fire a change event after adding the choice
 *
 */
public void addChoice(int propertyKey, Object newServer, boolean fireChange) {
    if (propertyKey == MEDIA_SERVER && remoteMediaServersAllowed_) {
        // Pending changed specs are cleared so the event fired by addNewMediaServer reports only
        // this change.
        clearChangedSpecs();
        addNewMediaServer(newServer, fireChange);
    } else {
        errorPrint("addChoice(): " +
                   "only the MEDIA_SERVER property is supported by the addChoice(int,Object) method " +
                   "and only if remote media servers are allowed; propertyKey = " + getDebugString(propertyKey) +
                   ", newChoice = " + newServer);
    }
}

public void setMediaServerChoices(String[] choices, boolean fireChange) {
    int numChoices = choices == null ? 0 : choices.length;

    if (remoteMediaServersAllowed_ && numChoices != 0) {
        // The list replaces earlier choices and keeps the given order. A null or empty array
        // leaves the choices unchanged.
        sortedMediaServerChoices_ = getVector(choices);
        if (fireChange) {
            clearChangedSpecs();
        }
        setChoices(MEDIA_SERVER, sortedMediaServerChoices_.toArray());
        if (fireChange) {
            fireChangeEvent();
        }
    }
}

// javadoc inherited
public String getDebugString(int propertyKey) {
    // Before any unit is loaded, the static name table gives the debug name.
    if (getConfigInfo() == null) {
        return StorageUnitInfo.getDebugNameStatic(propertyKey);
    } else {
        return super.getDebugString(propertyKey);
    }
}

/**
 * Gets the DensityType associated with the current ordinal ID from the list of all valid density types.
 *
 * @return the DensityType associated with the specified ordinal ID, or
 *         <code>null</code> if no DensityType is associated with the ID
 *
 * @param id
 *         an ordinal id value
 */
public DensityType getDensityType(int id) {
    return (DensityType)getConfigType(densityTypes_, id);
}

/**
 * Gets the DensityType associated with the current ordinal ID from the list of all valid density types.
 *
 * @return the DensityType associated with the specified ordinal ID, or
 *         <code>null</code> if no DensityType is associated with the ID
 *         or if the ID is null
 *
 * @param id
 *         the ordinal id
 */
public DensityType getDensityType(Integer id) {
    if (id == null) {
        return null;
    }
    return getDensityType(id.intValue());
}

/**
 * Gets the name of the master server.
 *
 */
public String getMasterServerName() {
    return masterServer_.getServerName();
}

/**
 * Gets the number of properties.
 *
 * @return the number of properties in this model
 *
 */
public int getPropertyCount()
{
    return 13;
}

/**
 * Gets the RobotType associated with the current ordinal ID from the list of all valid robot types.
 *
 * @return the RobotType associated with the specified ordinal ID, or
 *         <code>null</code> if no RobotType is associated with the ID
 *
 * @param id
 *         the ordinal id
 */
public RobotType getRobotType(int id) {
    return (RobotType)getConfigType(filteredRobotTypes_, id);
}

/**
 * Gets the RobotType associated with the current ordinal ID from the list of all valid robot types.
 *
 * @return the RobotType associated with the specified ordinal ID, or
 *         <code>null</code> if no RobotType is associated with the ID
 *
 * @param id
 *         the ordinal id
 */
public RobotType getRobotType(Integer id) {
    if (id == null) {
        return null;
    }
    return getRobotType(id.intValue());
}

/**
 * Gets the UI argument supplier that was passed to the constructor.
 * <P>
 *
 * @return the UIArgumentSupplier object that was passed to the constructor
 *
 */
public UIArgumentSupplier getUIArgumentSupplier() {
    return uiArgSupplier_;
}

/**
 * Gets any messages about things the user needs to know.
 * <p>
 * The messages are removed from this object each time this method is called.
 *
 * @return these messages in an array (0 length if there aren't any)
 *
 */
public String[] getUserMessages() {
    int numMessages = userMessages_.size();
    String[] r = new String[numMessages];

    if (numMessages > 0) {
        r = (String[])userMessages_.toArray(r);
    }

    // The messages are dropped after copying, so a second call returns an empty array.
    userMessages_.setSize(0);
    return r;
}

/**
 * Sees if the specified property is a choice property.
 * <p>
 *
 * @param propertyKey  specifies the property
 *
 * @return true if the property is a choice property
 *
 */
public boolean isChoiceProvider(int propertyKey) {
    // Property 6 is the density property, whose choices are density types.
    return propertyKey == SU_TYPE
            || propertyKey == MEDIA_SERVER
            || propertyKey == ROBOT_TYPE
            || propertyKey == 6;
}

/**
 * Sees if the specified property is a numeric property.
 * <p>
 *
 * @param propertyKey  specifies the property
 *
 * @return true if the property is a numeric property
 *
 */
public boolean isNumeric(int propertyKey)
{
    // Property 5 is a device property but holds a number, so it is listed on its own.
    return propertyKey == 5 || getPropertyType(propertyKey) == LIMIT_PROPERTY;
}

/**
 * Returns true if the specified storage unit does not exceed the device limits.
 * <p>
 * A null configuration info object is considered valid.
 *
 * @param configInfo
 *         identifies the configuration info object to check
 *
 */
public boolean isValidConfigInfo(ConfigInfoInf configInfo) {
    boolean r = true;

    if (doDebug_) {
        debugPrint("isValidConfigInfo(): suInfo = " + configInfo);
    }

    if (configInfo == null) {
        return r;
    }

    // Drives are checked first. The ROBOT check never reports an excess, so each call adds at most
    // one error message.
    r = !isMaxDevicesExceeded(configInfo, DRIVE);

    if (r) {
        r = !isMaxDevicesExceeded(configInfo, ROBOT);
    }

    if (doDebug_) {
        debugPrint("isValidConfigInfo(): valid = " + r);
    }

    return r;
}

// Robot type and density choices are passed as type objects and kept as ordinals.
public void setChoices(int propertyKey, Object[] choices) {
    if (propertyKey != ROBOT_TYPE && propertyKey != 6) {
        super.setChoices(propertyKey, choices);
        return;
    }

    Object[] choices2 = choices;

    ConfigTypeInf current  = null;
    Integer oldValue = (Integer)getCurrentValue(propertyKey);
    Integer defaultDensity = new Integer(13);
    // This resolves the old ordinal against the previous type arrays, because densityTypes_ and
    // filteredRobotTypes_ are only replaced below. Comparing it with the value resolved against
    // the new arrays tells whether the robot type object changed.
    ConfigTypeInf old = getConfigType(propertyKey, oldValue);
    Integer[] newChoices;

    if (propertyKey == 6) {
        densityTypes_ = (DensityType[])choices2;
    } else if (propertyKey == ROBOT_TYPE) {
        validMediaSrvrRobotTypes_ = (RobotType[])choices2;
        filteredRobotTypes_ = getFilteredRobotTypes(validMediaSrvrRobotTypes_);
        choices2 = filteredRobotTypes_;
    }

    int numTypes = choices2 == null ? 0 : choices2.length;
    newChoices = new Integer[numTypes];

    for (int i = 0; i < numTypes; ++i) {
        int ordinal = ((ConfigTypeInf)choices2[i]).getIntID();
        newChoices[i] = new Integer(ordinal);
    }

    super.setChoices(propertyKey, newChoices);

    if (oldValue != null) {
        current = getConfigType(propertyKey, oldValue);

        if (current == null) {
            if (doDebug_) {
                debugPrint("setChoices(): prop = " + getDebugString(propertyKey)
                        + ", old ordinal is no longer valid: " + oldValue);
            }

            // Several choices left: clear the current value.
            if (newChoices.length > 1) {
                set(propertyKey, CURRENT_VALUE_BIT, (Object)null);
            }
        } else if (propertyKey == ROBOT_TYPE) {
            // This is an identity comparison. Density choices are reloaded only when the robot
            // type resolves to a different object. The recursive call with property 6 may itself
            // set the density default or the current value.
            if (old != current) {
                setChoices(6, getDensityTypeChoices((RobotType)current));
            }
        }
    }

    // A lone remaining choice is selected automatically. Otherwise the density default is reset to
    // ordinal 13. This also happens when the new list is empty.
    if (current == null && newChoices.length == 1) {
        set(propertyKey, CURRENT_VALUE_BIT, newChoices[0]);
    } else if (propertyKey == 6) {
        set(propertyKey, 1003, defaultDensity);
    }
}

/**
 * Sets the change listener.
 * <p>
 * This sets the single change listener.
 *
 * @param listener
 *         the ChangeListener object (if null, this behaves like
 *         removeChangeListener)
 *
 */
public void setCurrentListener(ChangeListener listener) {
    // Only one listener is kept: setting a different one removes the previous one, and the same
    // listener again does nothing.
    if (currentListener_ != listener) {
        removeChangeListener(currentListener_);

        if (listener != null) {
            super.addChangeListener(listener);
            // This makes the next processNewConfigInfo set all bits for the new listener.
            newListener_ = true;
        }

        currentListener_ = listener;
    }
}

/**
 * Sets the dialog parent.
 *
 * @param dialogParent
 *           identifies the parent of the dialogs that this class brings up
 */
public void setDialogParent(Component dialogParent) {
    // A null parent is ignored and the previous parent is kept.
    if (dialogParent == null) {
        errorPrint("setDialogParent: ERROR - dialogParent is null");
    } else {
        dlgParent_ = dialogParent;
    }
}

/**
 * Sees if the array is null, empty or contains only null elements.
 * <p>
 *
 */
protected static boolean isEmpty(Object[] objects) {
    if (objects == null || objects.length == 0) {
        return true;
    }

    for (int i = 0; i < objects.length; ++i) {
        if (objects[i] != null) {
            return false;
        }
    }

    return true;
}

/**
 * Sets the initial property values of this object by using the specified configuration info object.
 *
 * @param configInfoInf  identifies the configuration information to use
 * @param args           arguments used during initialization
 *
 * @exception IllegalArgumentException  if args is null or has fewer than 2 elements
 *
 */
protected final boolean processNewConfigInfo(ConfigInfoInf configInfoInf, Object[] args) {
    final String prefix = "processNewConfigInfo(ConfigInfoInf,Object[]): ";
    // Per-load state is reset first; the listener and the cached robot types survive between
    // loads.
    init();
    // This must run before isTypeAllowed, which reads currentOperation_, origSUInfo_ and the unit
    // counts it loads.
    processInitObjects(configInfoInf, args);
    diskOnly_    = !isTypeAllowed(DRIVE);
    nonRoboticOnly_ = !isTypeAllowed(ROBOT);

    boolean ok = true;
    String msg = null;
    boolean inModifyOp = origSUInfo_ != null && !currentOperation_.equals("new");
    // Changing or copying a disk unit is exempt from the drive and robot limits.
    boolean isDiskSU = inModifyOp && ((StorageUnitType)origSUInfo_.getType()).isDiskType();

    if (!isDiskSU) {
        if (diskOnly_) {
            Object[] msgArgs = {
                masterServer_.getServerName(),
                new Long(maxDrivesPerServer_)
            };
            msg = Util.format(FMT_No_new_non_disk_SUs_allowed, msgArgs);

            // Copying a removable-media unit past the drive limit fails the load, while "new" only
            // warns and falls back to disk-only choices.
            if (currentOperation_.equals("copy")) {
                if (doDebug_) {
                    debugPrint(prefix + "can't copy removable-media SU");
                }

                ok = false;
                addUserMessage(msg, true);
            } else {
                addUserMessage(msg, false);
            }
        } else {
            if (isEmpty(validMasterSrvrRobotTypes_)) {
                validMasterSrvrRobotTypes_ =
                    getRobotTypeChoices(dlgParent_, masterServer_.getServerName());

                // Empty here means the load failed or the user interrupted it, so the load is
                // refused.
                if (isEmpty(validMasterSrvrRobotTypes_)) {
                    if (doDebug_) {
                        debugPrint(prefix + "unable to get valid robot types for "
                            + "the master or user interrupted the "
                            + "load; returning false");
                    }

                    ok = false;
                }
            }

            if (ok) {
                // The master's robot types are used only if no robot choices were set yet.
                if (isEmpty(getChoices(ROBOT_TYPE))) {
                    setChoices(ROBOT_TYPE, validMasterSrvrRobotTypes_);
                }

                if (nonRoboticOnly_) {
                    msg = Util.format(FMT_No_new_robotic_SUs_allowed,
                                       new Long(maxRobotsPerServer_));
                    addUserMessage(msg, false);
                }
            }
        }
    }

    if (!ok) {
        return false;
    }

    // This needs currentOperation_, diskOnly_ and nonRoboticOnly_ set above.
    initPropSpecifications();

    if (doDebug_) {
        debugPrint(prefix
            + "remote media servers are " + (remoteMediaServersAllowed_ ? "" : "not ") + "allowed"
            + ", changed values = " + getChangedSpecs());
    }

    super.processNewConfigInfo(configInfoInf, args);
    // This runs after super.processNewConfigInfo so robot and density choices follow the loaded
    // media server and robot type.
    processNewMediaServer((String)getCurrentValue(MEDIA_SERVER));
    processNewRobotType((Integer)getCurrentValue(ROBOT_TYPE));

    // A listener added since the last load is told about every property once.
    if (newListener_) {

        // A new listener is told about every property.

        setAllBits();
        newListener_ = false;
    }

    return true;
}

/**
 * Sets a boolean bit of the specified property.
 * <p>
 * When the robot type becomes applicable and its choices are stale, the
 * robot type choices are reloaded for the current media server.
 *
 */
protected boolean set(int propertyKey, int subBit, boolean enable) {
    boolean r = super.set(propertyKey, subBit, enable);

    debugPrint("set(int,int,boolean): property = " + getDebugString(propertyKey)
        + ", bit = " + subBit
        + ", new value = " + enable
        + ", property value changed = " + r
        + (propertyKey == ROBOT_TYPE ? ", robotChoicesStale_ = " + robotChoicesStale_ : ""));

    // Bit 1002 is the bit processSUType sets from the SU type's applicable properties. Reloading
    // here catches a media server change made while the robot type did not apply.
    if (propertyKey == ROBOT_TYPE
        && subBit == 1002
        && isApplicable(ROBOT_TYPE)) {
        debugPrint("set(int,int,boolean): robotChoicesStale_ = " + robotChoicesStale_);

        if (robotChoicesStale_) {
            String newMediaServer = (String)getCurrentValue(MEDIA_SERVER);

            if (!Util.isBlank(newMediaServer)) {
                setChoices(ROBOT_TYPE, getRobotTypeChoices(dlgParent_, newMediaServer));
            }
        }
    }

    return r;
}

/**
 * Sets a bit of the specified property to the specified value.
 * <p>
 * Numeric default values are clamped into the property's range; changes of
 * the SU type, robot type and media server update the dependent properties.
 *
 */
protected boolean set(int propertyKey, int subBit, Object value) {
    Object newValue = value;
    boolean doItemFix = propertyKey == SU_TYPE && subBit == CURRENT_VALUE_BIT && value == null;

    if (doItemFix) {
        errorPrint("set(SU_TYPE,CURRENT_VALUE_BIT,null): ERROR - current SU type can not be null");
        return false;
    }

    boolean r = false;

    try {
        // Bit 1003 carries the default. A numeric default is clamped to [min, max], so with max
        // 256 and min 0 a value of 300 becomes 256 and -1 becomes 0. A null default becomes the
        // maximum, or the minimum if there is no maximum.
        if (subBit == 1003 && isNumeric(propertyKey)) {

            // Keep the value within the property's bounds.

            Number maximum = getMaxValue(propertyKey);
            Number valueToFix = (Number)value;

            valueToFix = getMin(valueToFix, maximum);

            Number minimum = (Number)getMinValue(propertyKey);

            valueToFix = getMax(valueToFix, minimum);
            newValue = valueToFix;
        }

        r = super.set(propertyKey, subBit, newValue);

        // Only the current value bit and bit 1001 trigger the dependent updates below. Other bits
        // return early, except an SU_TYPE default, which updates the dependent properties without
        // touching current values.
        boolean checkOtherStuff = subBit == CURRENT_VALUE_BIT || subBit == 1001;

        debugPrint("set(): property = " + getDebugString(propertyKey)
            + ", bit = " + subBit
            + ", new value = " + newValue
            + ", changing current value = " + checkOtherStuff
            + ", property value changed = " + r);

        if (!checkOtherStuff) {
            if (subBit == 1003) {
                if (propertyKey == SU_TYPE) {
                    processSUType(false, (StorageUnitType)newValue);
                }
            }

            return r;
        }

        Object[] origValues;

        if (propertyKey == SU_TYPE) {
            processSUType(true, (StorageUnitType)newValue);
        } else if (propertyKey == ROBOT_TYPE) {
            processNewRobotType((Integer)newValue);
        } else if (propertyKey == MEDIA_SERVER) {
            origValues = getChoices(ROBOT_TYPE);

            processNewMediaServer((String)newValue);

            Object[] choices = getChoices(ROBOT_TYPE);

            // This is a reference check: a new media server that replaced the robot type choice
            // array counts as a change, even if super.set reported none.
            if (origValues != choices) {
                r = true;
            }
        }
    } catch (ClassCastException e) {
        throw new IllegalArgumentException("set(): invalid object argument; property = " + getDebugString(propertyKey)
            + ", bit = " + ((MyChangedSpecs)getChangedSpecs()).getBitString(subBit) + ", value = " + value);
    }

    return r;
}


//**************************************************
// Class initializer
//**************************************************
static {
    try {
        sIsEditable_[0] = true;
        sIsEditable_[5] = true;
        sIsEditable_[7] = true;
        sIsEditable_[8] = true;
        sIsEditable_[9] = true;
        sIsEditable_[10] = true;
        sIsEditable_[11] = true;
        sIsEditable_[12] = true;
        // Every property starts enabled except 5, the robot number, which processNewRobotType
        // enables only for a robotic type.
        ConfigDisplayerModelAbs.initializeBooleanArray(sIsEnabled_, true);
        sIsEnabled_[5] = false;
        // The ranges are: 5 in [0, 32767], 9 in [0, 256], 10 in [0, 2147483646], and 11 with
        // minimum 1 and its maximum taken from the global attributes. Defaults left null (1, 4, 6,
        // 12) are filled by the SU type and choice logic.
        sMinValues_[5] = new Integer(0);
        sMinValues_[11] = new Integer(1);
        sMinValues_[10] = sMinValues_[9] = new Integer(0);
        sMaxValues_[5] = MAXIMUM_ROBOT_NUMBER;
        sMaxValues_[9] = new Long(256);
        sMaxValues_[10] = new Long(Integer.MAX_VALUE - 1);
        sDefaults_[5] = new Integer(0);
        sDefaults_[8] = sDefaults_[7] = sDefaults_[3] = sDefaults_[0] = "";
        sDefaults_[2] = new Boolean(false);
        sDefaults_[10] = sDefaults_[9] = getLong(1);
        sDefaults_[11] = getLong(1);
    } catch (Exception e) {
        // A failure here is only printed, and the class still loads with partly filled tables.
        e.printStackTrace(Debug.out);
    }
}

/**
 * Creates a new storage unit model.
 * <p>
 *
 * @param uiArgSupplier       the UI argument supplier from the user interface
 * @param masterServer        the master server interface
 * @param availMediaServers   the list of media servers available to this master; the MEDIA_SERVER property gets its
 *                            choices from this list
 * @param dialogParent        identifies the parent of the dialogs that this class brings up
 *
 * @throws IllegalArgumentException
 *  if dialogParent is null
 * @exception IllegalArgumentException  if masterServer is null
 *
 */
public SUChangerModel(UIArgumentSupplier uiArgSupplier,
                      MasterServerInterface masterServer,
                      String[] availMediaServers,
                      Component dialogParent) {
    super(13, "ICACHE.SUChangerModel-> ");
    init();

    if (masterServer == null) {
        throw new IllegalArgumentException("MasterServerInterface argument is null");
    }

    if (dialogParent == null) {
        errorPrint("<init>: ERROR - dialogParent argument is null");
        throw new IllegalArgumentException("dialogParent argument is null");
    }

    uiArgSupplier_ = uiArgSupplier;
    masterServer_ = masterServer;
    dlgParent_ = dialogParent;
    sortedMediaServerChoices_ = getVector(availMediaServers);
    // remoteMediaServersAllowed_ is still at its initial true here because it is read from the
    // master at line 879. So the master server is always added, and the MEDIA_SERVER choices are
    // always pushed here.
    addNewMediaServer(masterServer_.getServerName(), false);

    nonDiskFilter_ = new StorageUnitListFilter();
    suFilter_ = new StorageUnitListFilter();

    // The maximums are copied so that setMaxValue on this instance does not change sMaxValues_.
    Number[] maximum = new Number[sMaxValues_.length];

    System.arraycopy(sMaxValues_, 0, maximum, 0, sMaxValues_.length);
    defaults_ = getCopy(sDefaults_);

    boolean[] isEditable = getCopy(sIsEditable_);
    boolean[] isEnabled = getCopy(sIsEnabled_);

    setDefaultsArray(defaults_);
    setEnabledArray(isEnabled);
    setEditableArray(isEditable);
    setMaximumValuesArray(maximum);
    setMinimumValuesArray(sMinValues_);

    {
        remoteMediaServersAllowed_ = masterServer_.isAllowedRemoteMediaServers();

        if (doDebug_) {
            debugPrint("<init>: remote media servers are "
                + (remoteMediaServersAllowed_ ? "" : "not ") + "allowed");
        }
    }

    globals_             = masterServer_.getGlobalAttributes();
    // globals_ must be read first because getMaxDevicesPerServer reads it. A null globals_ means
    // no drive limit.
    maxDrivesPerServer_  = getMaxDevicesPerServer(DRIVE);
    maxRobotsPerServer_  = getMaxDevicesPerServer(ROBOT);

    if (globals_ == null) {
        errorPrint("<init>: ERROR - getGlobalAttributes() returned null");
    }

    // This follows the same order as initPropSpecifications: the maximum comes first so the
    // default set next is clamped against it.
    setMaxValue(11);
    setDefaultValue(11);
    setChoices(SU_TYPE, masterServer_.getValidSUTypes(), false);

    // The valid SU types array must have at least three entries.
    StorageUnitType defaultType = masterServer_.getValidSUTypes()[DEFAULT_SU_TYPE_INT];

    defaults_[SU_TYPE] = defaultType;
}

//**************************************************
// Private methods
//**************************************************

private static ConfigTypeInf getConfigType(ConfigTypeInf[] types, Integer ordinal) {
    if (ordinal == null) {
        return null;
    }

    return getConfigType(types, ordinal.intValue());
}

private static ConfigTypeInf getConfigType(ConfigTypeInf[] types, int ordinal) {
    if (types == null) {
        sErrorPrint("getConfigType(): types array is null");
        return null;
    }

    ConfigTypeInf r = null;

    for (int i = 0; i < types.length; ++i) {
        // The first type with a matching ordinal wins, and every element must be non-null.
        if (types[i].getIntID() == ordinal) {
            r = types[i];
            break;
        }
    }

    if (r == null) {
        sDebugPrint("getConfigType(): WARNING - ordinal " + ordinal
            + " not found in types array; #types = " + types.length);
    }

    return r;
}

private static Number getMax(long l1, Long l2) {
    if (l2 != null && l1 < l2.longValue()) {
        return l2;
    }

    return getLong(l1);
}

private static Number getMax(Number n1, Number n2) {
    if (n1 == null) {
        return n2;
    }

    if (n2 != null && n1.longValue() < n2.longValue()) {
        return n2;
    }

    return n1;
}

private static Long getLong(long l) {
    // Integer.MAX_VALUE is the "no limit" value and maps to INFINITY_L. For example,
    // getLong(2147483647) gives INFINITY_L and getLong(256) gives a Long of 256.
    if (l == Integer.MAX_VALUE) {
        return INFINITY_L;
    }

    return new Long(l);
}

/**
 * A null bound is treated as absent; on equal values n1 is returned.
 */
private static Number getMin(Number n1, Number n2) {
    if (n1 == null) {
        return n2;
    }

    if (n2 == null) {
        return n1;
    }

    Number r = null;

    if (n1.longValue() <= n2.longValue()) {
        r = n1;
    } else {
        r = n2;
    }

    return r;
}

/**
 * Keys 0-2 are general, 3-8 device and 9-12 limit properties; any other key gives -1.
 */
private static int getPropertyType(int propertyKey) {
    switch (propertyKey) {
      case 0 :
      case 1 :
      case 2 :
      return GENERAL_PROPERTY;

      case 3 :
      case 4 :
      case 5 :
      case 6 :
      case 7 :
      case 8 :
      return DEVICE_PROPERTY;

      case 9 :
      case 10 :
      case 11 :
      case 12 :
      return LIMIT_PROPERTY;

      default :
      return -1;
    }
}

private static void sDebugPrint(String msg) {
    sDebugPrint(DEFAULT_DEBUG_LEVEL, msg);
}

private static void sDebugPrint(int debugLevel, String msg) {
    Debug.println(debugLevel, "ICACHE.SUChangerModel-> " + msg, true);
}

private static void sErrorPrint(String msg) {
    // Level -1 is used for errors.
    sDebugPrint(-1, msg);
}

private void addNewMediaServer(Object newServer, boolean fireChange) {
    if (!remoteMediaServersAllowed_) {
        return;
    }

    if (!(newServer instanceof String)) {
        errorPrint("addNewMediaServer(): ERROR - invalid newServer arg");
        return;
    } else if (Util.isBlank((String)newServer)) {
        errorPrint("addNewMediaServer(): ERROR - blank media server not allowed");
        return;
    }

    if (mediaServerChoiceSorter_ == null) {
        mediaServerChoiceSorter_ = new VectorSorter();
    }

    if (doDebug_) {
        debugPrint("addNewMediaServer(): newServer = " + newServer);
    }

    // This is the only path that places a server in sorted position.
    VectorSorter.addSortedElement(sortedMediaServerChoices_, newServer, true, false);
    setChoices(MEDIA_SERVER, sortedMediaServerChoices_.toArray());

    if (fireChange) {
        fireChangeEvent();
    }
}

private void addUserMessage(String msg, boolean isError) {
    if (Util.isBlank(msg)) {
        return;
    }

    // Later errors are still kept; the warning only notes that more than one was queued.
    if (isError && !userMessages_.isEmpty()) {
        errorPrint("addUserMessage(): WARNING - multiple error msgs");
    }

    userMessages_.add(msg);
}

private ConfigTypeInf getConfigType(int propertyKey, Integer ordinal) {
    if (ordinal == null) {
        return null;
    }

    if (propertyKey == 6) {
        return getConfigType(densityTypes_, ordinal);
    } else if (propertyKey == ROBOT_TYPE) {
        return getConfigType(filteredRobotTypes_, ordinal);
    } else {
        return null;
    }
}

private String getCopiedSULabel() {
    String current = Util.nullToEmptyString((String)super.getOriginalValue(0));
    String r = Util.format(FMT_Copy_Of_Storage_Unit, current);

    // A formatted label that fails validation falls back to the default label.
    if (!defaultLabelValidator.isValid(r)) {
        errorPrint("getCopiedSULabel(): ERROR - invalid label: " + r);
        r = (String)defaults_[0];
    }

    return r;
}

private long getCurrentMaxDevices(String deviceType) {
    long r = 0;

    if (deviceType.equals(ROBOT)) {
        r = maxRobotsPerServer_;
    } else if (deviceType.equals(DRIVE)) {
        // Unknown device types get a limit of 0.
        r = maxDrivesPerServer_ == Integer.MAX_VALUE ? maxDrivesPerServer_
            : Math.min(maxDrivesPerServer_, sMaxValues_[9].longValue());
    }

    return r;
}

private DensityType[] getDensityTypeChoices(Integer robotOrdinal) {
    return getDensityTypeChoices(getRobotType(robotOrdinal));
}

private DensityType[] getDensityTypeChoices(RobotType robotType) {
    DensityType[] r = null;

    if (robotType == null) {
        errorPrint("getDensityTypeChoices(RobotType): "
            + "ERROR - Unable to retrieve the list of valid densities; "
            + " robotType is null; returning null");
        return null;
    }

    r = robotType.getValidDensityTypes();

    if (r == null) {
        errorPrint("getDensityTypeChoices(RobotType): "
            + "ERROR - Unable to retrieve the list of valid densities; "
            + " (RobotType.getValidDensityTypes() returned null); "
            + "robotType = " + robotType);
        return null;
    }

    if (doDebug_) {
        debugPrint("getDensityTypeChoices(): robotType = "
            + robotType.getDisplayName()
            + ", density choices: " + (r == null ? "null" : "" + r.length));
    }

    return r;
}

private RobotType[] getFilteredRobotTypes(RobotType[] robotTypes) {
    StorageUnitType suType = (StorageUnitType)getCurrentValue(SU_TYPE);

    if (suType != null && suType.isFastraxType()) {
        // A Fastrax SU type offers only the robot type with ordinal 8.
        return new RobotType[] { (RobotType)getConfigType(robotTypes, 8) };
    }

    return robotTypes;
}

/**
 * Gets an upper limit on the maximum concurrent drives for removable-media storage units.
 * <p>
 *
 */
private long getMaxConcDrivesUpperLimit() {
    // The per-server drive limit is capped by the maximum of property 9. For example, maxDrives
    // 300 and a cap of 256 give 256.
    long upperLimit = Math.min(maxDrivesPerServer_, sMaxValues_[9].longValue());

    // Existing drives on all servers are deducted only when remote media servers are not allowed
    // and a drive limit is set. Otherwise the full limit applies.
    if (!remoteMediaServersAllowed_ && maxDrivesPerServer_ != Integer.MAX_VALUE) {
        long countAll = nonDiskFilter_.getMaxConcDrivesCount();
        boolean subtractOrig = currentOperation_.equals("change")
                               && ((StorageUnitType)origSUInfo_.getType()).isRemovableMediaType();

        // A changed removable-media storage unit's own drives do not count
        // against the limit.
        if (subtractOrig) {
            // A changed removable-media unit's own drives are subtracted first. For example, with
            // a limit of 10, 7 drives in use and 3 of them belonging to this unit, the upper limit
            // is 10 - 4 = 6.
            countAll -= (Long)origSUInfo_.getPropertyValue(9);
        }

        // This never goes below 0, even when existing units already exceed the limit.
        upperLimit = Math.max(0, upperLimit - countAll);

        if (doDebug_) {
            debugPrint("getMaxConcDrivesUpperLimit(): " + "max drives = " + maxDrivesPerServer_ + ", existing = "
                + countAll + ", upperLimit = " + upperLimit);
        }
    }

    return upperLimit;
}

/**
 * Gets the maximum number of devices allowed per server for the given device type.
 * <P>
 *
 * @param deviceType The type of device to determine the limit for (either ROBOT or DRIVE)
 *
 */
private long getMaxDevicesPerServer(String deviceType) {
    if (deviceType.equals(ROBOT)) {
        // Robots are never limited, so the ROBOT result is always Integer.MAX_VALUE, the "no
        // limit" value.
        return Integer.MAX_VALUE;
    }

    long infinity = (long)Integer.MAX_VALUE;
    long r = infinity;

    if (globals_ == null) {
        return r;
    }

    if (deviceType.equals(DRIVE)) {
        r = globals_.maxDrives;
    } else if (deviceType.equals(ROBOT)) {
        r = globals_.maxRobotsPerServer;
    }

    // A negative global limit is treated as no limit.
    if (r < 0) {
        errorPrint("getMaxDevicesPerServer(" + deviceType + "): ERROR - global attributes returned " + r);
        r = infinity;
    }

    if (doDebug_) {
        debugPrint("getMaxDevicesPerServer(" + deviceType + "): max allowed = "
            + (r == infinity ? "INFINITY" : Long.toString(r)));
    }

    return r;
}

private RobotType[] getRobotTypeChoices(Component dialogParent, String newMediaSrvr) {
    String prefix = "getRobotTypeChoices(): ";

    if (dialogParent == null) {
        errorPrint(prefix + "ERROR - parent arg is null");
        return new RobotType[]{};
    }

    if (Util.isBlank(newMediaSrvr)) {
        errorPrint(prefix + "ERROR - mediaServer arg is blank");
        return new RobotType[]{};
    }

    RobotType[] r = null;
    boolean isMasterServer = newMediaSrvr.equalsIgnoreCase(masterServer_.getServerName());

    // The master server's robot types are reused once loaded. Other servers are queried each time
    // their choices are needed.
    if (isMasterServer && !isEmpty(validMasterSrvrRobotTypes_)) {
        if (doDebug_) {
            debugPrint(prefix + "returning validMasterSrvrRobotTypes_");
        }

        r = validMasterSrvrRobotTypes_;
    } else {
        if (doDebug_) {
            debugPrint(prefix + "getting robot types from server: " + newMediaSrvr);
        }

        r = getValidRobotTypes(dialogParent, newMediaSrvr);

        if (isMasterServer) {
            validMasterSrvrRobotTypes_ = r;
        } else if (isEmpty(r)) {
            if (isEmpty(validMasterSrvrRobotTypes_)) {
                errorPrint(prefix + "ERROR - validMasterSrvrRobotTypes_ is empty");
            } else {
                if (doDebug_) {
                    debugPrint(prefix + "returning validMasterSrvrRobotTypes_");
                }

                r = validMasterSrvrRobotTypes_;
            }
        }
    }

    // Choices become fresh only when a non-empty list was obtained, so a failed load is retried
    // later.
    if (!isEmpty(r)) {
        robotChoicesStale_ = false;
    }

    return r;
}

private static String getServerName(MasterServerInterface masterSrvr) {
    if (masterSrvr == null) {
        return null;
    } else {
        return masterSrvr.getServerName();
    }
}

private RobotType[] getValidRobotTypes(Component dialogParent, String mediaServerStr) {
    RobotType[] r = null;
    ExternalTypes eT = null;

    loadInterrupted_ = false;

    // Without a server request, fail-safe default robot types are returned and nothing is loaded.
    if (uiArgSupplier_.getServerRequest() == null) {
        return RobotType.getFailSafeDefaultInfo();
    }

    if (Util.isBlank(mediaServerStr)) {
        errorPrint("getValidRobotTypes(): ERROR - blank String arg");
        return null;
    }

    // See if the cache is already defined.

    boolean isMaster = mediaServerStr.equalsIgnoreCase(masterServer_.getServerName());

    if (OVMedia.isExternalTypesLoaded(mediaServerStr)) {
        eT = OVMedia.getExternalTypes(mediaServerStr);

        boolean isCacheLoaded = eT.isCacheLoaded();

        if (doDebug_) {
            debugPrint("getValidRobotTypes(Component," + mediaServerStr
                + "): previous attempt succeeded = " + isCacheLoaded);
        }

        if (isCacheLoaded) {
            r = eT.getValidRobotTypes(true);
            return r;
        }

        // A failed earlier load for a non-master server is not retried; only the master server is
        // reloaded.
        if (!isMaster) {
            return null;
        }
    }

    if (dataLoader_ == null)
        dataLoader_ = new ServerDataLoader(uiArgSupplier_,
            uiArgSupplier_.getFrame(),
            " ");

    Window parent = Util.getWindow(dialogParent);

    // If the dialog's window is not shown, the load dialog is parented to the application frame
    // instead.
    if (!parent.isVisible()) {
        parent = uiArgSupplier_.getFrame();
    }

    ServerPacket packet = dataLoader_.getServerDataPacket(parent,
        "external_types",
        mediaServerStr,
        true,
        false,
        true);
    loadInterrupted_ = dataLoader_.isLoadInterrupted();

    if (!loadInterrupted_) {
        if (doDebug_) {
            debugPrint("getValidRobotTypes(Component," + mediaServerStr + "): packet: " + packet);
        }

        // On a load error a dialog is shown and r stays null, so callers must handle a null
        // result.
        if (!dataLoader_.getErrorOccurred()) {
            eT = (ExternalTypes)packet.getObjects()[0];
            r = eT.getValidRobotTypes(true);
        } else {
            String msg;

            if (isMaster) {
                msg = Util.format(FMT_Unable_to_Retrieve_Robot_Types_MasterServer, mediaServerStr);
            } else {
                String host = uiArgSupplier_.getServerRequest().getHost();
                Object[] msgArgs = {
                    mediaServerStr,
                    host
                };

                msg = Util.format(FMT_Unable_to_Retrieve_Robot_Types, msgArgs);
            }

            AttentionDialog.showMessageDialog(parent, msg, " ", JOptionPane.ERROR_MESSAGE);

            if (packet.getException() != null) {
                packet.getException().printStackTrace(Debug.out);
            }
        }
    } else {
        if (doDebug_) {
            debugPrint("getValidRobotTypes(Component," + mediaServerStr + "): load interrupted");
        }
    }

    if (doDebug_) {
        if (r == null) {
            debugPrint("getValidRobotTypes(Component," + mediaServerStr + "): robotTypes = null");
        } else {
            debugPrint("getValidRobotTypes(Component," + mediaServerStr + "): robotTypes.length = " + r.length);
        }
    }

    return r;
}

private void init() {
    doDebug_ = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
    currentOperation_ = null;
    origSUInfo_ = null;
    diskOnly_ = false;
    loadDlgParent_ = null;
    nonRoboticOnly_ = false;
    userMessages_.setSize(0);
}

private void initPropSpecifications() {
    boolean isNewOperation = currentOperation_.equals("new");

    set(0, 1006, !currentOperation_.equals("change"));
    set(SU_TYPE, 1007, isNewOperation && !diskOnly_);

    if (isNewOperation) {
        // A disk-only master defaults to SU type ordinal 0 instead of DEFAULT_SU_TYPE_INT.
        int defOrdinal = diskOnly_ ? 0 : DEFAULT_SU_TYPE_INT;

        set(SU_TYPE, 1003, masterServer_.getSUTypeObject(defOrdinal));
    }

    // Both branches default the robot type to non-robotic. Only a copy of a non-disk unit with no
    // robotic units allowed also forces the current value.
    if (nonRoboticOnly_) {
        set(ROBOT_TYPE, 1003, NOT_ROBOTIC_ORDINAL);

        if (currentOperation_.equals("copy")
            && !((StorageUnitInfo)getConfigInfo()).getSUType().isDiskType()) {
            set(ROBOT_TYPE, CURRENT_VALUE_BIT, NOT_ROBOTIC_ORDINAL);
        }
    } else {
        set(ROBOT_TYPE, 1003, NOT_ROBOTIC_ORDINAL);
    }

    set(ROBOT_TYPE, 1007, !nonRoboticOnly_);

    // The maximum must be set before the default, because setting a default clamps it against the
    // current maximum. In the other order, a default above a lowered maximum would be kept.
    setMaxValue(9);
    setDefaultValue(9);

    setChangedSpec(1005);
    setChangedSpec(ROBOT_TYPE);
    setChangedSpec(6);

    if (!currentOperation_.equals("new")) {
        processSUType(true, (StorageUnitType)getCurrentValue(SU_TYPE));

        if (currentOperation_.equals("copy")) {
            set(0, 1001, getCopiedSULabel());
        }

        // The unit's own media server is added so it is among the choices even if it was not in
        // the list given.
        if (remoteMediaServersAllowed_ && !currentOperation_.equals("new")) {
            addNewMediaServer((String)getCurrentValue(MEDIA_SERVER), false);
        }
    }

    if (doDebug_) {
        debugPrint("initPropSpecifications(): \n\tSU type enabled    = " + isEnabled(SU_TYPE) + "\n\trobotic allowed    = "
            + !nonRoboticOnly_ + "\n\trobot type enabled = " + isEnabled(ROBOT_TYPE));
    }
}

private boolean isMaxDevicesExceeded(ConfigInfoInf suInfo, String deviceType) {
    // No limits on number of robots.
    if (deviceType.equals(ROBOT)) {
        return false;
    }

    long newCount = 0;
    long countSoFar = 0;
    long maxAllowed = 0;
    boolean r = false;
    String mediaSrvr = (String)suInfo.getPropertyValue(MEDIA_SERVER);
    String prefix = "isMaxDevicesExceeded(" + suInfo.getPropertyValue(0) + "," + deviceType + "): ";
    boolean isNewTapeUnit = isAddingNewDeviceSU(suInfo, deviceType);

    if (!isNewTapeUnit) {
        if (doDebug_) {
            debugPrint(prefix + "not adding new " + deviceType + "-type storage unit; returning false");
        }

        return false;
    }

    maxAllowed = getCurrentMaxDevices(deviceType);

    if (maxAllowed == Integer.MAX_VALUE) {
        if (doDebug_) {
            debugPrint(prefix + "no limit on #devices; returning false");
        }

        return false;
    }

    // Existing drives are counted only on this unit's media server, unlike isTypeAllowed, which
    // counts across all servers.
    countSoFar = getCount(deviceType, mediaSrvr);

    if (deviceType.equals(DRIVE)) {
        try {
            newCount = ((Long)suInfo.getPropertyValue(9)).longValue();
        } catch (Exception e) {
            // A missing or non-Long drive count is treated as one drive.
            newCount = 1;
        }
    } else {
        newCount = 1;
    }

    // The check is strict, so reaching the limit exactly is allowed. For example, with a limit of
    // 8 and 6 existing drives, adding 3 gives 9 > 8 and is exceeded, while adding 2 is not.
    r = countSoFar + newCount > maxAllowed;

    if (doDebug_) {
        debugPrint(prefix + "maxAllowed = " + maxAllowed
            + ", existing = " + countSoFar
            + ", newCount = " + newCount
            + ", exceeded = " + r);
    }

    if (r) {
        String msg = null;
        Object[] msgArgs = null;

        if (deviceType.equals(DRIVE)) {
            msgArgs = new Object[]{
                currentOperation_.equals("change") ? ST_update : ST_add, mediaSrvr, masterServer_.getServerName(),
                new Long(countSoFar), new Long(maxAllowed)
            };

            msg = Util.format(FMT_Error_Too_many_non_disk_SUs, msgArgs);
        } else {
            msg = Util.format(FMT_No_new_robotic_SUs_allowed, new Long(maxAllowed));
        }

        addUserMessage(msg, true);
    }

    return r;
}

/**
 * Gets whether or not the specified property and value go together to describe a storage unit that is already defined.
 * <P>
 *
 * @param propertyKey   identifies the property of the value to be used for the check
 * @param propertyValue the property value for the check
 *
 */
private boolean isStorageUnitDefined(int propertyKey, Object propertyValue) {
    return suFilter_.isStorageUnitDefined(propertyKey, propertyValue);
}

private boolean isTypeAllowed(String deviceType) {
    // Robots are always allowed.

    if (deviceType.equals(ROBOT)) {
        return true;
    }

    long maxAllowed = getCurrentMaxDevices(deviceType);
    boolean r = true;

    // The limit is enforced only when remote media servers are not allowed and a finite limit
    // exists. Changing a unit that is already of this device type is exempt.
    if (!remoteMediaServersAllowed_ && maxAllowed != Integer.MAX_VALUE &&
            (!currentOperation_.equals("change") || !isDeviceType(origSUInfo_, deviceType))) {
        // The check is strict: with a limit of 10 and 10 drives in use, no more drive-type units
        // are allowed.
        r = getCount(deviceType) < maxAllowed;
    }

    if (doDebug_) {
        debugPrint("isTypeAllowed(" + deviceType + "): is allowed = " + r);
    }

    return r;
}

private long getCount(String deviceType) {
    long r = 0;

    if (deviceType.equals(DRIVE)) {
        r = nonDiskFilter_.getMaxConcDrivesCount();
    } else {
        r = nonDiskFilter_.getRoboticSUCount();
    }

    return r;
}

private long getCount(String deviceType, String mediaSrvr) {
    long r = 0;

    if (deviceType.equals(DRIVE)) {
        r = nonDiskFilter_.getMaxConcDrivesCount(mediaSrvr);
    } else {
        r = nonDiskFilter_.getRoboticSUCount(mediaSrvr);
    }

    return r;
}

private boolean isAddingNewDeviceSU(ConfigInfoInf candidate, String deviceType) {
    boolean r = false;
    String prefix = "isAddingNewDeviceSU(" + deviceType + "): ";

    if (doDebug_) {
        debugPrint(prefix + "suInfo = " + candidate.getPropertyValue(0)
            + ", suInfo type = " + candidate.getType().getDebugName()
            + (deviceType.equals(DRIVE) ? ""
            : ", robot type = " + candidate.getPropertyValue(ROBOT_TYPE)));
    }

    if (isDeviceType(candidate, deviceType)) {
        // A device-type unit counts as new unless this is a change of a unit of the same device
        // type that stays on the same media server. Moving it to another server counts as adding
        // one.
        r = !currentOperation_.equals("change") || !isDeviceType(origSUInfo_, deviceType) ||
                !isSameMediaServer(origSUInfo_, candidate);
    } else if (doDebug_) {
        debugPrint(prefix + "suInfo is not a " + deviceType + "-type SU");
    }

    if (doDebug_) {
        debugPrint(prefix + "adding new = " + r);
    }

    return r;
}

/**
 * Sees if an SU is a device attribute type ("DRIVE" or "ROBOT").
 * <p>
 *
 * @param suInfo        the SU to check
 * @param deviceType    the device attribute type to use for the check; can be one of the following:
 *                      <ul>
 *                          <li><code>DRIVE</code></li>
 *                          <li><code>ROBOT</code></li>
 *                      </ul>
 */
private boolean isDeviceType(ConfigInfoInf suInfo, String deviceType) {
    boolean isDeviceType = false;

    if (suInfo != null) {
        // Only removable-media storage units can be drive-type or robot-type units; any other type
        // yields false.
        if (((StorageUnitType)suInfo.getType()).isRemovableMediaType()) {
            if (deviceType.equals(DRIVE)) {
                isDeviceType = true;
            } else if (deviceType.equals(ROBOT)) {
                Integer robotType = (Integer)suInfo.getPropertyValue(ROBOT_TYPE);

                // A null robot type counts as robotic; only ordinal 0 marks a non-robotic unit.
                isDeviceType = !NOT_ROBOTIC_ORDINAL.equals(robotType);
            }
        }
    }

    return isDeviceType;
}

/**
 * Gets whether or not the two storage units use the same media server host.
 * <p>
 *
 * @param suInfo1  one of the storage units to compare
 * @param suInfo2  the other storage unit to compare
 *
 */
private boolean isSameMediaServer(ConfigInfoInf suInfo1, ConfigInfoInf suInfo2) {
    boolean r = true;
    String prefix = "isSameMediaServer(): ";

    if (suInfo1 == null || suInfo2 == null) {
        errorPrint(prefix + "ERROR - null argument; suInfo1 = " + suInfo1 + ", suInfo2 = " + suInfo2);
        r = false;
    } else {
        // When remote media servers are not allowed, the units are always treated as being on the
        // same host.
        if (remoteMediaServersAllowed_) {
            String server1 = (String)suInfo1.getPropertyValue(MEDIA_SERVER);
            String server2 = (String)suInfo2.getPropertyValue(MEDIA_SERVER);

            if (doDebug_) {
                debugPrint(prefix + "server1 = " + server1 + ", server2 = " + server2);
            }

            // Names are compared without regard to case first; otherwise both names are checked as
            // the same host through HostnameValidator.
            r = server1.equalsIgnoreCase(server2) || HostnameValidator.isSameHost(server1, server2);
        }

        if (doDebug_) {
            debugPrint(prefix + "same host = " + r);
        }
    }

    return r;
}

private void processInitObjects(ConfigInfoInf suInfo, Object[] initObjects) {
    boolean classCastException = false;
    boolean npe = false;
    ConfigInfoInf[] suGroups = null;
    int index = -1;

    // Elements 0 and 1 are required and element 2 is optional. A null operation String or an
    // element of the wrong class becomes IllegalArgumentException.
    if (initObjects == null || initObjects.length < NUM_EXPECTED_INIT_ITEMS) {
        throw new IllegalArgumentException("invalid argument for "
            + "the processInitObjects(ConfigInfoInfo,Object[]) method; initObjects has to "
            + "have " + NUM_EXPECTED_INIT_ITEMS
            + " elements; initObjects"
            + (initObjects == null ? " is null" : ".length = " + initObjects.length));
    }

    try {
        index = CURRENT_OPERATION_INDEX;
        currentOperation_ = (String)initObjects[index];

        // Only change and copy keep the original unit; for "new", origSUInfo_ stays null.
        if (!currentOperation_.equals("new")) {
            origSUInfo_ = suInfo;
        }

        index = EXISTING_STO_UNITS_INDEX;
        suGroups = (ConfigInfoInf[])initObjects[index];

        if (initObjects.length > LOAD_DLG_PARENT_INDEX) {
            index = LOAD_DLG_PARENT_INDEX;
            loadDlgParent_ = (Component)initObjects[index];
        }
    } catch (ClassCastException e) {
        classCastException = true;
        e.printStackTrace(Debug.out);
    } catch (NullPointerException e) {
        npe = true;
        e.printStackTrace(Debug.out);
    }

    if (classCastException || npe) {
        throw new IllegalArgumentException("invalid item in Object array for the processInitObjects(ConfigInfoInfo,Object[]) "
            + "method; initObjects[" + index + "] = " + initObjects[index]);
    }

    // suFilter_ sees all existing units and nonDiskFilter_ only the non-disk ones, which the
    // device counts use.
    suFilter_.setStorageUnits(suGroups);
    nonDiskFilter_.setStorageUnits(suFilter_.getNonDiskSUList());
}

private void processNewMediaServer(String newMediaSrvr) {
    if (Util.isBlank(newMediaSrvr)) {
        return;
    }

    if (isApplicable(ROBOT_TYPE)) {
        setChoices(ROBOT_TYPE, getRobotTypeChoices(dlgParent_, newMediaSrvr));
    } else {
        // Robot type choices are not loaded while the property does not apply. They are reloaded
        // in set(int,int,boolean) once bit 1002 makes the robot type applicable.
        robotChoicesStale_ = true; // reloaded once the robot type becomes applicable
    }

    {
        if (doDebug_) {
            debugPrint("processNewMediaServer(): newMediaSrvr = " + newMediaSrvr
                + ", isApplicable(ROBOT_TYPE) = " + isApplicable(ROBOT_TYPE)
                + ", robotChoicesStale_ = " + robotChoicesStale_);
        }
    }
}

private void processNewRobotType(Integer robotOrdinal) {
    RobotType robotType = null;

    if (robotOrdinal != null) {
        robotType = getRobotType(robotOrdinal);
    }

    processNewRobotType(robotType);
}

private void processNewRobotType(RobotType robotType) {
    DensityType[] densityTypes = null;

    boolean enableControl = false;

    if (robotType != null) {
        densityTypes = getDensityTypeChoices(robotType);
        // Robot ordinal 0 is the non-robotic type; it disables property 5, the robot number.
        enableControl = robotType.getOrdinal() != 0;
    }

    if (doDebug_) {
        debugPrint("processNewRobotType(): robotType = " + (robotType == null ? "null" : robotType.getDisplayName())
            + ", choices = " + (densityTypes == null ? "null" : "" + densityTypes.length)
            + ", enableRobotNumberControl = " + enableControl);
    }

    // A null robot type clears the density choices.
    setChoices(6, densityTypes);
    set(5, 1007, enableControl);
}

private void processSUType(boolean setCurrentValue, StorageUnitType suType) {
    if (suType == null) {
        errorPrint("processSUType(): ERROR suType is null");
        return;
    }

    // Robot type choices are recomputed because the filtering in getFilteredRobotTypes depends on
    // the current SU type.
    setChoices(ROBOT_TYPE, validMediaSrvrRobotTypes_);

    if (doDebug_) {
        debugPrint("processSUType(" + suType.getDebugName() + "): new storage unit  = " + setCurrentValue
            + ", new su type = " + suType);
    }

    // Fix the max fragment size property.

    setValidMaxFragSizeRange(suType);
    set(12, 1003, suType.getDefaultMaxFragSize());

    if (currentOperation_ != null && currentOperation_.equals("new")) {
        Boolean defaultOnDemandOnly = suType.getDefaultOnDemandOnlyState();

        set(2, 1003, defaultOnDemandOnly);

        if (setCurrentValue) {
            set(2, CURRENT_VALUE_BIT, defaultOnDemandOnly);
        }
    }

    // Update which properties apply to the SU type.

    boolean[] features = suType.getApplicableProperties();

    // Index i of the applicable-properties array is taken as property key i.
    for (int i = 0; i < features.length; ++i) {
        set(i, 1002, features[i]);
    }
}

private void setDefaultValue(int propertyKey) {
    if (!isNumeric(propertyKey)) {
        return;
    }

    Number n = (Number)sDefaults_[propertyKey];

    set(propertyKey, 1003, n);
}

private void setMaxValue(int propertyKey) {
    if (propertyKey != 11 && propertyKey != 9) {
        return;
    }

    Long n = null;

    if (globals_ == null) {
        n = (Long)sMaxValues_[propertyKey];

        if (n == null) {
            n = INFINITY_L;
        }
    } else {
        // Property 11 takes its maximum from the global attributes and property 9 from the
        // remaining drive count. Without global attributes, the static maximum or infinity is
        // used.
        long val = (propertyKey == 11) ? globals_.maxMultiplexingPerDrive : getMaxConcDrivesUpperLimit();

        n = getLong(val);
    }

    if (doDebug_) {
        debugPrint("setMaxValue(" + getDebugString(propertyKey) + "): maximum = " + n);
    }

    set(propertyKey, 1008, n);
}

// Sets the max fragment size range of the SU type and moves the current
// value into that range.
private void setValidMaxFragSizeRange(StorageUnitType suType) {
    if (suType == null) {
        return;
    }

    Number currentSize = (Number)getCurrentValue(12);
    Number maxSize = suType.getMaxAllowedMaxFragSize();
    Integer minSize = suType.getMinAllowedMaxFragSize();

    set(12, 1008, maxSize);
    set(12, 1009, minSize);

    // The current value is pulled into the new range. For example, with a maximum of 1000 a
    // current 2000 becomes 1000.
    if (currentSize != null && currentSize.longValue() > maxSize.longValue()) {
        set(12, CURRENT_VALUE_BIT, maxSize);
    }

    if (currentSize != null && currentSize.longValue() < minSize.longValue()) {
        set(12, CURRENT_VALUE_BIT, minSize);
    }
}

private Vector getVector(Object[] args) {
    if (args == null) {
        return new Vector(200);
    }

    // The capacity is at least 200, or twice the number of elements. A null array gives an empty
    // vector.
    Vector r = new Vector(Math.max(200, 2 * args.length));

    for (int i = 0; i < args.length; ++i) {
        r.add(args[i]);
    }

    return r;
}

} // end SUChangerModel
