/*
 * Keeps a display model of one drive's detail properties in step with a DriveDetailsInfo object.
 * processNewConfigInfo switches which DriveDetailsInfo the model listens to and works out which
 * properties apply. stateChanged then takes that object's change events and copies fresh values
 * into the base model with set() under request id 1004, either for a whole range of properties or
 * for one property. When any value changes, the applicability flags are recomputed with set()
 * under request id 1002 and one change event is fired. getCurrentValue turns the stored raw values
 * into display form.
 */
package vrts.nbu.admin.common;

import java.util.BitSet;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ConfigInfoInf;
import vrts.common.utilities.framework.ConfigTypeInf;
import vrts.common.utilities.resettable.ConfigDisplayerModelAbs;
import vrts.nbu.admin.DriveType;

class DriveDetailsModel
        extends ConfigDisplayerModelAbs
        implements DeviceMonitorConstants, vrts.LocalizedConstants, ChangeListener {
    // maintains information about which properties are/are not applicable
    private boolean[] applicable_ = new boolean[NUM_PROPERTIES];

    /**
     * The details object currently listened to; null until the first processNewConfigInfo call.
     */
    private DriveDetailsInfo details_ = null;

    /**
     * Per-group flags indexed by group id, filled only by the applicability methods below; all
     * false before the first config info arrives.
     */
    private boolean[] propertyGroupApplicable_ = new boolean[NUM_PROPERTY_SETS];

    public DriveDetailsModel() {
        super(NUM_PROPERTIES, "DMTR2.DriveDetailsModel-> ");
    }// end: <init>

    public Object getCurrentValue(int propertyKey) {
        // The base model keeps the raw property value, so set() compares raw values, while callers
        // of this method see the display form from getDisplayValue.
        return getDisplayValue(propertyKey, super.getCurrentValue(propertyKey));
    }// end: getCurrentValue()

    /**
     * groupId must lie in 0..NUM_PROPERTY_SETS-1, or the array access throws.
     */
    public boolean isPropertyGroupApplicable(int groupId) {
        return propertyGroupApplicable_[groupId];
    }// end: isPropertyGroupApplicable()

    /**
     * Listens for DriveDetailsChangeEvents from the current details
     * object and calls set() on the affected properties.
     *
     * @param event DriveDetailsChangeEvent - either a property
     * type-level event or a specific property-level event
     */
    public void stateChanged(ChangeEvent event) {
        // Debug output here is only built when debug level 32 is on, which skips the string
        // concatenation otherwise.
        boolean debug = Debug.doDebug(32);

        if (!(event instanceof DriveDetailsChangeEvent)) {
            return;
        }
        DriveDetailsChangeEvent detailsChangeEvent = (DriveDetailsChangeEvent) event;
        // sanity check source of the event
        if (event.getSource() != details_) {
            ((DriveDetailsInfo) event.getSource()).removeChangeListener(this);
            // The stale source has just been unregistered, so it will not call back again; its
            // event is dropped without touching any property.
            errorPrint("stateChanged(): ERROR - invalid source: " + event.getSource());
            return;
        }
        // For a range event the ID picks the range in updatePropertySet (0 drive, 1 status, 2
        // all); for a single-property event it must be 1004.
        int driveDetailsChangeType = detailsChangeEvent.getID();
        Integer specificPropertyKey = detailsChangeEvent.getPropertyKey();

        if (debug) {
            debugPrint("stateChanged(): event: " + event);
        }

        // No property key means a range event, handled as if set() were called once for each
        // property in the range.
        if (specificPropertyKey == null) {
            // property type-level event; treat as though there's one set()
            // call for each property
            updatePropertySet(driveDetailsChangeType);
        } else if (driveDetailsChangeType == 1004) {
            // specific property-level event
            int property = specificPropertyKey.intValue();
            Object newValue = detailsChangeEvent.getNewValue();
            if (debug) {
                debugPrint("stateChanged(): property = " + details_.getDebugName(property)
                                   + ", oldValue = " + detailsChangeEvent.getOldValue()
                                   + ", new value = " + newValue);
            }

            int requestId = 1004;
            boolean changed = false;
            // Clearing first means that after set() the changed specs hold only what this one
            // update recorded, which then limits the applicability recompute below.
            clearChangedSpecs();
            changed = set(property, requestId, newValue);

            if (debug) {
                debugPrint("stateChanged(): property = " + details_.getDebugName(property)
                                   + ", oldValue = " + detailsChangeEvent.getOldValue()
                                   + ", new value = " + newValue + ", changed = " + changed);
            }

            if (changed) {
                if (debug) {
                    debugPrint(
                            "stateChanged(): changed specs before updating applicable properties = "
                                    + getChangedSpecs());
                }
                // Only the applicability blocks whose key bit is in the specs run; if the specs
                // hold just the SHARING_HOSTS_STATUS bit, none of them run and only the robot
                // group flag is refreshed.
                setApplicableProperties(details_, getChangedSpecs());
                if (debug) {
                    debugPrint(
                            "stateChanged(): changed specs after updating applicable properties = "
                                    + getChangedSpecs());
                }

                // Listeners hear about the change only when set() reported that the stored value
                // actually changed.
                fireChangeEvent();
            }
        } else {
            // An event that has a property key but an ID other than 1004 is logged and ignored.
            errorPrint("stateChanged(): invalid id: " + driveDetailsChangeType);
        }
    }// end: stateChanged()

    /**
     * Takes the DriveDetailsInfo object as the new details, updates
     * the applicable properties and listens for its changes.
     *
     * @param configInfo ConfigInfoInf
     * @param userObjs are objects identifying user(s) to which
     * the change applies; a value of null indicates "all"
     * @return boolean always true
     */
    protected boolean processNewConfigInfo(ConfigInfoInf configInfo, Object[] userObjs) {
        boolean success = true;
        DriveDetailsInfo details = (DriveDetailsInfo) configInfo;
        // The old object is unregistered before the switch so its events stop arriving; if the
        // same object is passed again it is left registered.
        if (details_ != details && details_ != null) {
            details_.removeChangeListener(this);
        }

        // Applicability is computed from the argument before details_ is reassigned, so it never
        // reads the previous object.
        setApplicableProperties(details);
        details_ = details;
        details_.addChangeListener(this);

        return success;
    }// end: processNewConfigInfo()

    private void updatePropertySet(int id) {
        boolean debug = Debug.doDebug(32);
        boolean changed;
        int startProperty, endProperty;
        if (debug) {
            debugPrint("updatePropertySet(): id = " + id);
        }

        // Example: setDriveStatus passes 2 when the comment changed, so the loop runs from
        // FIRST_GENERAL_PROPERTY through SHARING_HOSTS_STATUS inclusive.
        if (id == 2) {
            // all properties
            startProperty = FIRST_GENERAL_PROPERTY;
            endProperty = SHARING_HOSTS_STATUS;
        } else if (id == 0) {
            // drive properties
            startProperty = FIRST_GENERAL_PROPERTY;
            endProperty = LAST_TLM_TLH_PROPERTY;
        } else if (id == 1) {
            // drive status properties
            startProperty = FIRST_DEVICE_MON_PROPERTY;
            endProperty = LAST_DEVICE_MON_PROPERTY;
        } else {
            errorPrint("updatePropertySet(): invalid id: " + id);
            return;
        }

        int property;
        // Every key in the chosen range must be one getPropertyValue accepts, or it throws
        // IllegalArgumentException partway through the loop.
        clearChangedSpecs();
        boolean modified = false;
        for (property = startProperty; property <= endProperty; property++) {
            // id is reused as the request id; the range id is no longer needed once the bounds are
            // fixed.
            id = 1004;
            changed = false;
            changed = set(property, id, details_.getPropertyValue(property));
            if (changed) {
                modified = true;
            }
        }
        if (debug) {
            debugPrint("stateChanged(): isChanged = " + modified);
        }
        if (modified) {
            // The specs are not passed here, so every applicability block is recomputed after a
            // range update.
            setApplicableProperties(details_);
            if (debug) {
                debugPrint("stateChanged(): changed specs: " + getChangedSpecs());
            }
            fireChangeEvent();
        }
    }

    /**
     * Request id 1002 marks an applicability update, as opposed to 1004 for a value update. isACS,
     * isTLH and isTLM are false for a non-robotic drive, so all three ranges turn off together in
     * that case.
     */
    private void setApplicableRobotProperties(DriveDetailsInfo details, BitSet specs) {
        boolean applicable = details.isRobotic();
        for (int property = FIRST_ROBOT_PROPERTY; property <= LAST_ROBOT_PROPERTY; property++) {
            set(property, 1002, applicable);
        }
        boolean acsApplicable = details.isACS();
        for (int property = FIRST_ACS_PROPERTY; property <= LAST_ACS_PROPERTY; property++) {
            set(property, 1002, acsApplicable);
        }
        boolean tlhTlmApplicable = details.isTLH() || details.isTLM();
        for (int property = FIRST_TLM_TLH_PROPERTY; property <= LAST_TLM_TLH_PROPERTY; property++) {
            set(property, 1002, tlhTlmApplicable);
        }
        // These group flags are read back through isPropertyGroupApplicable.
        propertyGroupApplicable_[ACS_PROPERTIES] = acsApplicable;
        propertyGroupApplicable_[TLM_TLH_PROPERTIES] = tlhTlmApplicable;
    }// end: setApplicableRobotProperties()

    private void setApplicableSharedDriveProperties(boolean isShared) {
        set(SHARING_HOSTS_STATUS, 1002, isShared);
    }// end: setApplicableSharedDriveProperties()

    private void setApplicableProperties(DriveDetailsInfo details) {
        setApplicableProperties(details, null);
    }// end: setApplicableProperties()

    private void setApplicableProperties(DriveDetailsInfo details, BitSet specs) {
        boolean applicable;
        // The robot group flag is refreshed on every call, whatever the specs hold.
        propertyGroupApplicable_[ROBOT_PROPERTIES] = details.isRobotic();
        if (specs == null || specs.get(ROBOT_TYPE)) {
            setApplicableRobotProperties(details, specs);
        }

        if (specs == null || specs.get(ROBOT_DRIVE_NUMBER)) {
            // Example: an ACS drive with a blank robot drive number makes the property not
            // applicable, while a standalone drive keeps it applicable even when blank.
            applicable =
                    (!Util.isBlank((String) details.getPropertyValue(ROBOT_DRIVE_NUMBER)))
                            || (!details.isACS() && !details.isTLH() && !details.isTLM());
            set(ROBOT_DRIVE_NUMBER, 1002, applicable);
        }

        if (specs == null || specs.get(DRIVE_TYPE)) {
            applicable = true;

            Object propertyValue = details.getPropertyValue(DRIVE_TYPE);
            // A DriveType only comes back once external types are loaded; before that the value is
            // the bare identifier string, and the volume header path is then marked not
            // applicable.
            if (propertyValue instanceof DriveType) {
                DriveType type = (DriveType) propertyValue;
                int hostType = details.getHostType();
                if (type != null) {
                    applicable = type.hasVHDriveName(hostType);
                }
                set(VOLUME_HEADER_PATH, 1002, applicable);
            } else {
                set(VOLUME_HEADER_PATH, 1002, false);
            }
        }

        if (specs == null || specs.get(IS_SHARED_DRIVE)) {
            // The sharing hosts status only applies to a multihosted drive.
            setApplicableSharedDriveProperties(details.isShared());
        }
    }// end: setApplicableProperties()

    private Object getDisplayValue(int property, Object value) {
        // The sharing hosts status stays null because it is a 2D array rather than text; every
        // other missing value shows as an empty string.
        if (value == null) {
            if (property == SHARING_HOSTS_STATUS) {
                return null;
            } else {
                return "";
            }
        }
        if (value instanceof Integer) {
            // An Integer -1, such as a drive index or cleaning frequency of -1, is shown as no
            // value.
            if (((Integer) value).intValue() == -1) {
                return null;
            }
        }

        // value is a property value; may be an enumerated (recognized) or
        //	unenumerated (unrecognized) type constant object
        try {
            switch (property) {
                case DRIVE_TYPE:
                    if (value instanceof ConfigTypeInf) {
                        value = ((ConfigTypeInf) value).getFullDisplayName();
                    } else {
                        // A bare type identifier, returned while external types are not loaded, is
                        // shown in upper case.
                        if (value instanceof String) {
                            return ((String) value).toUpperCase();
                        }
                    }
                    break;
                case ROBOT_NUMBER:
                case ROBOT_DRIVE_NUMBER:
                    // The robot numbers come back as strings, so "-1" is checked as text and shown
                    // as no value.
                    if (((String) value).equals("-1")) {
                        return null;
                    }
                    break;
                case IS_SHARED_DRIVE:
                    if (((Boolean) value).booleanValue()) {
                        return vrts.LocalizedConstants.LB_Yes;
                    } else {
                        return vrts.LocalizedConstants.LB_No;
                    }
                    // no break needed; did return above
                case ROBOT_TYPE:
                    if (value instanceof ConfigTypeInf) {
                        ConfigTypeInf type = (ConfigTypeInf) value;
                        return type.getFullDisplayName();
                    } else {
                        if (value instanceof String) {
                            return ((String) value).toUpperCase();
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (ClassCastException cce) {
            // A value of an unexpected class for its key, such as a non-String robot number, is
            // logged and shown as null rather than passed to the caller.
            cce.printStackTrace(Debug.out);
            errorPrint("getDisplayValue(): ERROR - invalid propertyKey: " + property);
            return null;
        }
        return value;
    }// end: getDisplayValue()
}// end: class
