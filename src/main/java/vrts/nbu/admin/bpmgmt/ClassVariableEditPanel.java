package vrts.nbu.admin.bpmgmt;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.BackupCopyTypeStrings;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.BackupCopyDestinationDialog;
import vrts.nbu.admin.BackupCopyDestinationValidator;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.icache.StorageUnitDataI;

public abstract class ClassVariableEditPanel extends BackupPoliciesJPanel implements NBUConstants, PropertyChangeListener,
    StorageUnitDataProvider, VolumePoolListProvider, LocalizedString, StorageUnitSelectionProvider {

    public static int DEBUG_LEVEL = 8;

    static BackupPolicyObject helper = new BackupPolicyObject();

    // Property names 
    public static final String CLASS_NODE_CHANGED          = "classNode";
    public static final String SELECTED_STORAGE_UNIT_CHANGED  = "selectedStorageUnit";
    public static final String MULTIPLE_COPIES_SELECTION_CHANGED = "multipleCopies";

    private JCheckBox multipleCopiesCheckbox;
    private CommonImageButton copiesConfigurationButton;

    // Panel dialog for configuring the destination of multiple backup 
    // copies, and the same dialog once it has been initialized.
    private BackupCopyDestinationDialog copyDestinationDialog = null;
    /**
     * Null means the copy destination dialog must be initialized before it is next shown.
     */
    private BackupCopyDestinationDialog initializedCopyDestinationDialog = null;

    // Backup Policy Properties save area
    ClassNode classNode = null;
    ClassAttributeRules rules = null;
    ClassAttributeRule rule = null;
    ServerRequest serverRequest = null;

    private String selectedStorageUnit = null;
    private int copyCount = 0;
    /**
     * -1 means no copy count has been saved.
     */
    private int saveCopyCount = -1;
    private String[] storageUnits = null;
    private String[] volumePools = null;
    // If some copies can fail, this array indicates whether the copy 
    // must succeed in order to continue with the succeeding copies.
    private boolean[] failOnError = null;

    private ListStorageUnitsCommand listStorageUnits = null;
    private BackupPoliciesView view = null;
    private VolumePoolListProvider volumePoolProvider = null;
    private EditPanelDialog parentDialog = null;
    private java.awt.Frame parentFrame = null;
    Component lastErrorComponent = null;

    // Delegate helping our property change support implementation
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);

    //  Listener list and event for processing changes to panel data.
    //  These change events indicate a change in a UI element value,
    //  rather than a change in an existing Backup Policy Object property,
    //  which is indicated by using the transmitting PropertyChangeEvent
    //  mechanism.
    EventListenerList listenerList = new EventListenerList();
    private ChangeEvent changeEvent = null;

    // Cached class object used as the listener type for change listeners
    static Class changeListenerClass;

    /**
     * Constructor
     */
    public ClassVariableEditPanel(
        BackupPoliciesView view, 
        VolumePoolListProvider volumePoolProvider) {
        super();
        this.view = view;
        this.volumePoolProvider = volumePoolProvider;
        // Set this class as a property change listener to handle the class
        // node property changes.
        addPanelPropertyChangeListener(this);
    }
    
    /**
     * Overridden to initialize parentDialog.
     * Cannot initialize it as soon as it is instantiated, because it is not
     * loaded into any container
     */
    public void addNotify() {
	super.addNotify();
	Component c;
	// Walks up the container chain until an EditPanelDialog or the top is reached. If none is
	// found, parentDialog stays null and packDialog and setEnabled skip their dialog handling.
	for (c = getParent(); (c != null) &&  !(c instanceof EditPanelDialog); c = c.getParent())
	;
        if (c != null) {
	   parentDialog = (EditPanelDialog) c;
	   parentFrame = vrts.common.utilities.Util.getFrame(parentDialog);
        }
	
    }

    /**
     * Returns the parent EditPanelDialog for this panel. The parent
     * dialog is found when this panel is added to its container.
     */
    public EditPanelDialog getParentDialog() {
        return parentDialog;
    }


    /*
     * Returns the BackupPoliciesView this panel has been 
     * initialized with.
     *
     * @return the BackupPoliciesView this panel has been 
     * initialized with.
     */
    BackupPoliciesView getView() {
        return view;
    }

    /**
     * Packs the parent EditPanelDialog for this panel. 
     */
    public void packDialog() {
        if (parentDialog != null) {
            parentDialog.pack();
        }
    }

    /**
     * Sets the enabled state of this panel.
     */
    public void setEnabled(boolean enabled) {
        if (parentDialog != null) {
            // The old state is read before super.setEnabled runs at the end, so the default button
            // is moved only on a real change of state.
            boolean old_enabled = isEnabled();
            ((BackupPolicyEditDialog)parentDialog).okButton.setEnabled(
                enabled);
            int mode = ((BackupPolicyEditDialog)parentDialog).getDialogMode();
            // mode 0 is the add dialog
            if (mode == 0) {
                ((BackupPolicyEditDialog)parentDialog).addButton.setEnabled(
                    enabled);
            }
            if (enabled != old_enabled) {
                CommonImageButton btn = null;
                // Enabling makes Add the default button in mode 0 and OK otherwise; disabling
                // makes Cancel/Close the default. The casts require the parent dialog to be a
                // BackupPolicyEditDialog.
                if (enabled) {
                    if (mode == 0) {
                        btn = ((BackupPolicyEditDialog)parentDialog).addButton;
                    }
                    else {
                        btn = ((BackupPolicyEditDialog)parentDialog).okButton;
                    }
                }
                else {
                    btn = ((BackupPolicyEditDialog)parentDialog).cancelCloseButton;
                }
                if (btn != null) {
                    parentDialog.setDefaultButton(btn);
                }
            }
        }
        super.setEnabled(enabled);
    }

    /**
     * Sets the class attribute rules that should apply to this panel's
     * attributes in the class node.
     */
    public void setRules(ClassAttributeRules rules) {
        this.rules = rules;
        // The rule is cleared and is recomputed only by the next classNodeChanged.
        rule = null;
    }

    /**
     * Sets the server request to use for making requests of the master 
     * server.
     */
    public void setServerRequest(ServerRequest request) {
        // A null request, or one not equal to the current request, forces the copy destination
        // dialog to be initialized again on its next use.
        if (request == null || !request.equals(serverRequest)) { 
            // master server may have changed, so set the copy
            // destination dialog to uninitialized
            initializedCopyDestinationDialog = null;
            serverRequest = request;
        }
    }

    /*
     * Requests focus for the last component flagged with an error.
     */
    public void requestLastErrorFocus() {
        if (lastErrorComponent != null) {
            lastErrorComponent.requestFocus();
            // Focus is requested only once for each flagged error.
            lastErrorComponent = null;
        } 
    }


    public void reset() {
        debugPrintln(DEBUG_LEVEL, "super.reset()");
        // Clearing the class node fires CLASS_NODE_CHANGED when a node was set, and
        // classNodeChanged then disables the panel because no rule can be found. Setting
        // saveCopyCount to -1 means there is no saved count for multipleCopiesSelectionChanged to
        // restore.
        initializedCopyDestinationDialog = null;
        setClassVariables(null);
        storageUnits = null;
        volumePools = null;
        failOnError = null;
        saveCopyCount = -1;
    }

    /**
     * Returns an array of booleans indicating, if there are 
     * multiple copies, whether the copy must succeed in order to 
     * continue with the succeeding copies. Returns null if multiple
     * copies is not selected.
     *
     * @return boolean array indicating whether the failure of a 
     * copy must abort processing of subsequent copies 
     */
    public boolean[] getFailOnError() {

        // Returns null while the checkbox is unchecked or was never created, even when failOnError
        // holds values.
        if (!isMultipleCopiesSelected()) {
            return null;
        } 
        return failOnError; 
    }

    /**
     * Sets an array of booleans indicating whether the failure of a 
     * copy must abort processing of subsequent copies
     *
     * @param flags boolean array indicating whether the failure of a 
     * copy must abort processing of subsequent copies 
     */
    public void setFailOnError(boolean[] flags) {
        failOnError = BackupPoliciesUtil.cloneArray(flags);
    }

    /**
     * Returns an array of booleans indicating, if there would be 
     * multiple copies, whether processing should continue after
     * a copy fails.
     *
     * @return boolean array indicating whether processing should 
     * continue after the failure of a copy
     */

    boolean[] getContinueOnFailure() {
        return BackupPoliciesUtil.invertArray(failOnError);
    }

    /**
     * Add a PropertyChangeListener for a specific property.  The preferred
     * way to manage this is with the class constant property variables.
     */
    void addPanelPropertyChangeListener(PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    /**
     * Remove a PropertyChangeListener for a specific property.
     */
    void removePanelPropertyChangeListener(PropertyChangeListener listener) {
        changes.removePropertyChangeListener(listener);
    }

    /**
     * Report a property change.
     */
    void firePanelPropertyChange(String property, Object oldValue, Object newValue) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, 
                "super.firePanelPropertyChange(): " +
                 property + ", oldValue = " + oldValue + 
                 ", newValue = " + newValue);
        } 
        // PropertyChangeSupport skips the notification when old and new values are equal and
        // non-null, so firing the same value twice reaches no listener.
        changes.firePropertyChange(property, oldValue, newValue); 
    }

    /**
     * Formats a string using the specified arguments
     */ 
    String format(String messageFormat, String[] args) {
        return BackupPolicyObject.format(messageFormat, args);
    }

    void debugPrintln(int level, String msg) {
        Debug.println(this, level, msg);
    }

    ClassNode getClassNode() {
        return classNode;
    }

    void setClassNode(ClassNode newClassNode) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, 
                "super.setClassNode(): class node = " + 
                newClassNode);
        } 

        // Null-safe inequality test, so setting an equal node again neither fires
        // CLASS_NODE_CHANGED nor reruns classNodeChanged.
        if ((classNode != null && !classNode.equals(newClassNode)) ||
            (classNode == null && newClassNode != null)) {
            ClassNode old = classNode;
            classNode = newClassNode;
            firePanelPropertyChange(CLASS_NODE_CHANGED, old, classNode); 
        }
    }

    /*
     * Returns an array containing the names of the storage units to
     * be used in backup copy configurations.
     * 
     * @return the names of the storage units to be used in backup copy configurations.
     */
    public String[] getStorageUnits() {
        return storageUnits;
    }

    /*
     * Sets the names of the storage units to be used in backup 
     * copy configurations to the names contained in the specified array.
     * 
     * @param units the names of the storage units to be 
     * used in backup copy configurations.
     */
    void setStorageUnits(String[] units) {
        storageUnits = BackupPoliciesUtil.cloneArray(units);
    }

    /*
     * Returns an array containing the names of the volume pools
     * to be used in backup copy configurations.
     * 
     * @return the names of the volume pools to be used in backup copy configurations.
     */
    public String[] getVolumePools() {
        return volumePools;
    }

    /*
     * Sets the names of the volume pools to be used in backup 
     * copy configurations to the names contained in the specified array.
     * 
     * @param pools the names of the volume pools to be 
     * used in backup copy configurations.
     */
    public void setVolumePools(String[] pools) {
        volumePools = BackupPoliciesUtil.cloneArray(pools);
    }

    public int getCopyCount() {
        return copyCount;
    }

    /**
     * The count is saved as well, so turning multiple copies off and on again brings back this
     * value.
     */
    public void setCopyCount(int count) {
        copyCount = count;
        saveCopyCount = count;
    }

    CopyDestinationPanel getDestinationPanel(int leftMargin, int rightMargin, 
        MultipleCopiesConfigurationConsumer consumer) {
        return new ClassVariableEditPanel.CopyDestinationPanel(
            this, leftMargin, rightMargin, consumer);
    }

    CopyDestinationPanel getDestinationPanel(int leftMargin, int rightMargin) {
        return getDestinationPanel(leftMargin, rightMargin, null);
    }

    void processCopyDestinationDialogResults(
            BackupCopyDestinationDialog dialog) {
        // Only a dialog result of 0 copies the count, units, pools and flags back; any other
        // result leaves the previous values unchanged.
        if (dialog != null && dialog.getResult() == 0) {
            copyCount = dialog.getNumberOfCopies();
            storageUnits = dialog.getSelectedStorageUnits();
            volumePools = dialog.getSelectedVolumePools();
            // failOnError is kept in the opposite sense to the dialog's continue-on-failure flags;
            // invertArray is applied here and again in getContinueOnFailure.
            failOnError = BackupPoliciesUtil.invertArray(
                dialog.getContinueOnFailure());
        }
    }

    void setMultipleCopiesSelected(boolean selected) {
        if (multipleCopiesCheckbox != null) {
            multipleCopiesCheckbox.setSelected(selected);
        } 
    }

    boolean isMultipleCopiesSelected() {
        if (multipleCopiesCheckbox != null) {
            return (multipleCopiesCheckbox.isSelected());
        } 
        return false;
    }

    void setEnabledMultipleCopies(MultipleCopiesConfigurationConsumer consumer) {
        setEnabledMultipleCopies(consumer.isMultipleCopiesEditable());
    }

    void setEnabledMultipleCopies(boolean enabled) {
        if (multipleCopiesCheckbox != null) {
            // Deselecting before disabling fires the item listener added by CopyDestinationPanel,
            // so the copy count falls back and the configure button is disabled as well.
            if (!enabled && multipleCopiesCheckbox.isSelected()) {
                multipleCopiesCheckbox.setSelected(false);
            }
            multipleCopiesCheckbox.setEnabled(enabled);
        } 
    }

    // 
    // Implementation of interface VolumePoolListProvider
    //
    public String[] getVolumePoolList(StorageUnitSelectionProvider provider,
        BackupPoliciesView caller) {
        try {
            // A null volumePoolProvider yields an empty array; any NullPointerException raised
            // inside the provider also ends as an empty array.
            return volumePoolProvider.getVolumePoolList(provider, caller);
        }
        catch (NullPointerException ex) {
            // no provider available, so simply return a
            // zero length array
            return new String[0];
        }
    }

    // 
    // Implementation of interface StorageUnitSelectionProvider
    //
    
    /**
     * Returns the selected storage unit, or null, if no
     * storage unit is selected.
     *
     * @return the first of the configured storage units, or null,
     * if no storage unit is selected.
     */
    public StorageUnitDataI getSelectedStorageUnit() {
        // The first configured storage unit counts as the selected one; with no units or no list
        // the result is null.
        String[] units = getStorageUnits();
        return getStorageUnit(units != null && units.length > 0 ?
            units[0] : null);
    }


    // 
    // Implementation of interface StorageUnitDataProvider
    //
    
    public StorageUnitDataEnumeration enumerateStorageUnits() {
        try {
            // listStorageUnits stays null until setStorageUnitList is called; until then an empty
            // enumeration is returned whose nextElement always throws.
            return listStorageUnits.getStorageUnitEnumeration();
        }
        catch (NullPointerException ex) {

           /* return an empty enumeration */
           return new StorageUnitDataEnumeration() {
                public boolean hasMoreElements() {
                    return false;
                }
                public StorageUnitDataI nextElement()
                    throws java.util.NoSuchElementException {
                    throw new java.util.NoSuchElementException();
                }
           };
        }
    }

    public int getStorageUnitCount() {
        try {
            return listStorageUnits.getStorageUnitCount();
        }
        catch (NullPointerException ex) {
            return 0;
        }
    }

    public StorageUnitDataI getStorageUnit(String name) {
        StorageUnitDataI data = null; 
        if (listStorageUnits != null) {
            data = listStorageUnits.getStorageUnitInfo(name); 
        }
        return data;
    }

    void setSelectedStorageUnit(String storageUnit) {

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, 
                "super.setSelectedStorageUnit(): storage unit = " + 
                storageUnit);
        } 

        // Same null-safe test as in setClassNode; an equal storage unit name fires no event.
        if ((selectedStorageUnit == null && storageUnit != null) ||
            (selectedStorageUnit != null && 
            !selectedStorageUnit.equals(storageUnit))) {
            String oldStorageUnit = selectedStorageUnit;
            selectedStorageUnit = storageUnit;
            firePanelPropertyChange(SELECTED_STORAGE_UNIT_CHANGED, 
                oldStorageUnit,  selectedStorageUnit); 
        }
    }

    /*
     * Validate volume pool name according to following rules:
     * <ul>
     * <li> String "None" may not be used as a valid pool name.
     * <li> A blank pool name is only allowed when the storage unit is "disk".
     * <li> No spaces are allowed within a pool name.
     * </ul>
     *
     * @param volPoolStr      Name of volume pool to validate.
     * @param storageUnitName Name of associated storage unit.
     *
     * @return null if validation succeeds, or a String containing an error message siutable 
     * for a user to read; this method only validates the string format, and does not 
     * check existence of <b>storageUnitName</b>, or the validity of this type in combination 
     * with a specific backup copy.
     */
    String validateVolumePool(String volPoolStr, String storageUnitName) {

        String msg = null;

        // force input string to non-null value
        if (volPoolStr == null) {
            // A null pool name is treated as blank, so on a storage unit that is not disk it gets
            // the blank name message.
            volPoolStr = "";
        }

        // trim whitespace
        volPoolStr = volPoolStr.trim();

        // check for embedded spaces
        if (volPoolStr.indexOf(" ") >= 0) {
            msg = SPACES_IN_VOLUME_POOL_NAME_MSG;
        }
        else if (volPoolStr.equals("None")) {
            msg = Util.format(NONE_VOLUME_POOL_SELECTED_MSG, "None");
        }

        // make sure blank volume pool is not used with tape storage unit
        else if (volPoolStr.length() == 0 && 
            !storageUnitIsDisk(storageUnitName)) {
            msg = BLANK_VOLUME_POOL_NAME_MSG;
        }

        return msg;

    }

    /*
     * Validates a storage unit name for a multiple copies configuration.
     * Returns an error message if the storage unit name contains only
     * blanks.
     *
     * @return an error message to be used if the storage unit name
     * is not valid; if the storage unit name is valid, returns null.
     */

    private String validateStorageUnit(String unitName, int type, int index) {        
        // A name made only of blanks is reported with the 1-based copy number, so index 0 shows as
        // copy 1. A null name goes on to the check below, whose message uses the any-available
        // string.
        if (unitName != null && unitName.trim().length() == 0) { 
            return Util.format(MULTIPLE_COPIES_BLANK_STORAGE_UNIT_NAME_MSG,
                new Integer(index + 1)); 
        }
        return validateStorageUnit(unitName, type);
    }

    /*
     * Returns a localized error message if the storage unit 
     * is not allowed given the current backup copy type, or
     * null otherwise.
     *
     * @param unitName the storage unit name
     * @param type the current backup copy type
     *
     * @return a localized error message, or null if the 
     * storage unit is valid.
     */
    String validateStorageUnit(String unitName, int type) { 
        String msg = null;
        if (!isValidStorageUnit(unitName, type)) {
            msg = Util.format(STORAGE_UNIT_NOT_ALLOWED_MSG,
                new Object[] {
                (unitName != null? 
                unitName : LocalizedConstants.ANY_AVAILABLE_STRING),
                BackupCopyTypeStrings.getBackupCopyTypeString(type),
                new Integer(type)}); 
        }
        return msg;
    }

    /*
     * Determines if a storage unit is allowed for use with
     * the current backup copy type.
     *
     * @param unitName the storage unit for which to check validity.
     * @param type the current backup copy type.
     *
     * @return true if the storage unit is valid, false otherwise,
     * including when a problem occurs during the check.
     */
    boolean isValidStorageUnit(String unitName, int type) { 
        // getStorageUnit returns null when no storage unit list is set; any exception from the
        // check counts as not valid.
        try {
            return BackupCopyTypeStrings.isValidStorageUnit(
                getStorageUnit(unitName), type);
        }
        catch (Exception e) {
            return false;
        }
    }

    /*
     * Sets the enabled state of the storage unit component.
     */
    abstract void setEnabledStorageUnit();

    /*
     * Sets the enabled state of the volume pool component.
     */
    abstract void setEnabledVolumePool();

    public void setClassVariables(ClassNode node) {
        setClassNode(node);
    }
    
    public void setStorageUnitList(ListStorageUnitsCommand command)
        throws CommandOutputException {
        listStorageUnits = command;
   }

    /**
     * Implementation of the java.beans.PropertyChangeListener interface for 
     * property changes in the class node or the selected storage unit.
     */
    public void propertyChange(PropertyChangeEvent evt) {

        String property = evt.getPropertyName();

        if (property.equals(CLASS_NODE_CHANGED)) {
            classNodeChanged();
        } 
        else if (property.equals(SELECTED_STORAGE_UNIT_CHANGED)) {
            storageUnitChanged(evt);
        }
        else if (property.equals(MULTIPLE_COPIES_SELECTION_CHANGED)) {
            multipleCopiesSelectionChanged();
        }
    }

    /**
     * Handles changes in the selected storage unit for a backup copy.
     * Subclasses who are interested in this method should override
     * this abstract method as appropriate.
     */
    abstract void storageUnitChanged(PropertyChangeEvent evt);

    /**
     * Handles changes in the backup class for a backup copy.
     */
    void classNodeChanged() {
        // A panel disabled for a previous class is enabled first; it is disabled again below when
        // no rule exists for the new class type. Both calls also adjust the dialog's buttons.
        if (!isEnabled()) {
            /* The panel may have been disabled for a previous class.
            ** Enable it here; the rules are recalculated below and
            ** if no rule is found, the panel is disabled again.
            */
            setEnabled(true);
        }

        if (classNode != null && rules != null) {
            rule = rules.getRule(classNode.getClassType());
        }
        else {
            rule = null;
        }

        if (rule == null) {
            setEnabled(false);
        }  
    }

    /**
     * Handles changes in the value of the multiple copies checkbox.
     */
    void multipleCopiesSelectionChanged() {

        // Unchecking stores the current count and falls back to the single copy count: with 3
        // copies, saveCopyCount becomes 3 and copyCount 1, and checking again restores 3. In every
        // other case a saved count of 0 or more is restored.
        if (!isMultipleCopiesSelected() && 
            copyCount > getDefaultSingleCopyCount()) {
            saveCopyCount = copyCount;
            copyCount = getDefaultSingleCopyCount();
        }
        else if (saveCopyCount >= 0) {
            copyCount = saveCopyCount;
        }
        // Storage unit and volume pool enablement depend on the copy count, so they are recomputed
        // only after it is settled.
        setEnabledStorageUnit();
        setEnabledVolumePool();
    }

    /**
     * Returns 1, the default generic copy count for save
     * and reset used with multiple copies.  Subclasses should 
     * override this as necessary.
     */
    int getDefaultSingleCopyCount() {
        return 1;
    }

    boolean storageUnitIsDisk(String storageUnitName) {
        boolean isDisk = false;
        // A NullPointerException during the type lookup is ignored and the unit counts as not
        // disk.
        if (storageUnitName != null && listStorageUnits != null) {
            try {
                // storage unit type 0 is disk
                isDisk = 
                    listStorageUnits.getStorageUnitType(storageUnitName) == 
                        0;
            }
            catch (java.lang.NullPointerException ex) {
            }
        }
        return isDisk;
    }

    /**
     *
     * Sets the cursor for this component.
     *
     * @param cursor The cursor to set.
     */
    public void setCursor(java.awt.Cursor cursor) {
        // Cursor calls go to the parent dialog only; before addNotify has found one, setCursor
        // does nothing and getCursor returns null.
        try {
            parentDialog.setCursor(cursor);
        }
        catch (java.lang.Exception ex) {
        }
    }

    /**
     *
     * Gets the cursor for this component.
     *
     * @return The cursor for this component.
     */
    public java.awt.Cursor getCursor() {
        try {
            return parentDialog.getCursor();
        }
        catch (java.lang.Exception ex) {
        }
        return null;
    }

   /**
    * Adds a listener to be notified when a change occurs to panel data.
    *
    * @param l listener to be notified of the change
    */
    public void addChangeListener(ChangeListener l) {
        // The listener type is looked up by name once and cached in a static field; a failed
        // lookup surfaces as NoClassDefFoundError from classForName.
        listenerList.add(
	    changeListenerClass == null ?
	    ( changeListenerClass = classForName("javax.swing.event.ChangeListener") ) :
	    changeListenerClass, l );
    }

   /**
    * Removes a listener that has been notified when a change occurs
    * to panel data.
    *
    * @param l listener to be notified of the change
    */
    public void removeChangeListener(ChangeListener l) {
        listenerList.remove(
	    changeListenerClass == null ?
	    ( changeListenerClass = classForName("javax.swing.event.ChangeListener") ) :
	    changeListenerClass, l );
    }

    /**
     * Notifies all listeners that data for this panel has changed.
     */
    protected void fireStateChanged() {
        // Process the listeners last to first, notifying
        // those that are interested in this event.
        Object[] listeners = listenerList.getListenerList();
        // EventListenerList keeps pairs of listener type and listener, so the walk steps by two
        // from the end and the most recently added listener is notified first.
        for (int i = listeners.length - 2; i >= 0; i -=2 ) {
           if ( listeners[i] == 
	       ( changeListenerClass == null ? 
               ( changeListenerClass = classForName("javax.swing.event.ChangeListener") ) :
                 changeListenerClass ) ) {
               // One ChangeEvent, with this panel as its source, is created on first use and
               // reused for every later notification.
               if (changeEvent == null) {
                   changeEvent = new ChangeEvent(this);
               }
               ((ChangeListener)listeners[i + 1]).stateChanged(changeEvent);
           }
        }
    }

    static Class classForName(String className) {
        try {
	    return Class.forName(className);
	} catch (ClassNotFoundException cnfe) {
	    throw new NoClassDefFoundError(cnfe.getMessage());
	}
    }


	/**
	 * This panel writes the outer panel's checkbox and configure button fields. A second panel
	 * built with a consumer replaces them, and without any consumer the checkbox stays null, so
	 * multiple copies always reads as not selected.
	 */
	static class CopyDestinationPanel extends JPanel 
        implements BackupCopyDestinationValidator {

	    private JPanel contentPanel;
	    private int leftMargin = 5;
	    private int rightMargin = 5;
	    private Boolean multipleCopiesSelected = Boolean.FALSE;

	    // error message from the last validation, returned
	    // by getConfigurationError
	    private String validatorErrorString = null;

	    // Listener list for processing changes to attributes
	    private EventListenerList attributeListeners;
	    private final ClassVariableEditPanel editPanel;

	    CopyDestinationPanel(ClassVariableEditPanel panel, 
		int left, int right, MultipleCopiesConfigurationConsumer consumer) {

		super();

                editPanel = panel;

		setBorder(new TitledBorder(new EtchedBorder(), 
                    DESTINATION_LABEL, TitledBorder.LEFT,
                    TitledBorder.TOP));
		setLayout(new GridBagLayout());

		int x = 0;
                int width = 1;
		int y = 0;

		leftMargin = left;
		rightMargin = right;

                if (consumer != null) {

                    // Create Multiple Copies components
                    editPanel.multipleCopiesCheckbox = 
                        consumer.getMultipleCopiesCheckbox(MULTIPLE_COPIES_LABEL);
                    if (editPanel.multipleCopiesCheckbox == null) {
                        editPanel.multipleCopiesCheckbox = 
                            new JCheckBox(MULTIPLE_COPIES_LABEL);
                    }
                    editPanel.multipleCopiesCheckbox.setSelected(false);
		    editPanel.addTo(this, editPanel.multipleCopiesCheckbox, 
		         x, y, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
		        GridBagConstraints.NONE, new Insets(5, left, 0, 0), 0);

                    editPanel.copiesConfigurationButton = 
                        consumer.getConfigureButton(CONFIGURE_BUTTON);
                    if (editPanel.copiesConfigurationButton == null) {
                        editPanel.copiesConfigurationButton = 
                            new CommonImageButton(CONFIGURE_BUTTON);
                    }
                    // The button stays disabled until the multiple copies checkbox is selected.
                    editPanel.copiesConfigurationButton.setEnabled(false);
		    // The checkbox sits at column 0 and the button at column 1 of row 0. width becomes 2,
		    // so the content panel on the next row spans both columns; without a consumer it takes
		    // row 0 with width 1.
		    editPanel.addTo(this, editPanel.copiesConfigurationButton, 
		         ++x, y++, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHEAST,
		        GridBagConstraints.NONE, new Insets(5, left, 0, right), 0);
                    width++;

                    addListeners(consumer);
                }

                // Create panel for the rest of the attributes
                contentPanel = new JPanel();
		editPanel.addTo(this, contentPanel, 0, y++, width, 1, 
		    1.0, 1.0, GridBagConstraints.NORTHWEST,
		    GridBagConstraints.BOTH,
		    new Insets(0, 0, 0, 0), 0);
	    }

	    /**
	     * Validates a parameter on the destination dialog.
	     * Parameter 0 is the storage unit, parameter 1 the volume pool.
	     */
	    public boolean isParameterValid(int param, int idx) {
                // The error string is cleared on every call. With no dialog, or a parameter other
                // than 0 or 1, the parameter counts as valid.
                validatorErrorString = null;
                BackupCopyDestinationDialog dialog = editPanel.copyDestinationDialog; 
                if (dialog != null) {
                    if (param == 0) {
                        String storageUnit = dialog.getSelectedStorageUnit(idx);
                        ClassNode classNode = editPanel.getClassNode();
		        // This requires a class node to be set, since the copy type comes from its
		        // attributes.
		        int copyType = classNode.getAttributes().getBackupCopyType();
                        validatorErrorString = editPanel.validateStorageUnit(
                            storageUnit, copyType, idx);
                    }
                    else if (param == 1) {
                        String volumePool = dialog.getSelectedVolumePool(idx);
                        String storageUnit = dialog.getSelectedStorageUnit(idx);
                        validatorErrorString = editPanel.validateVolumePool(volumePool, storageUnit);
                    }
                }
                if (validatorErrorString != null) {
                    return false;
                }
                return true;
	    }

	    public String getConfigurationError() {
                // The error is handed out once; a second call returns null until the next failed
                // validation.
                String errorString = validatorErrorString;
                validatorErrorString = null;
                return errorString;
	    }

            private void addListeners(final MultipleCopiesConfigurationConsumer consumer) {
                // Add an item listener to the multiple copies checkbox
                // and an action listener to the copy configuration button
                // in the parent panel.
                if (consumer != null) {
                    editPanel.multipleCopiesCheckbox.addItemListener(new ItemListener() {
                        public void itemStateChanged(ItemEvent evt) {
                            processMultipleCopiesStateChange();
                        }
                    });
                    editPanel.copiesConfigurationButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            processCopiesConfigurationButtonAction(consumer);
                        }
                    });
                }
            }
	    /**
	     * This method handles changes in the state of the multiple copies 
             * checkbox.
             */
	    final void processMultipleCopiesStateChange() {

		boolean isSelected = editPanel.multipleCopiesCheckbox.isSelected();

		// Translate boolean value to object
		Boolean isSelectedValue = (isSelected ? Boolean.TRUE : Boolean.FALSE);

		// Notify listeners of the selection change
		editPanel.firePanelPropertyChange(MULTIPLE_COPIES_SELECTION_CHANGED, 
		    multipleCopiesSelected, isSelectedValue);
		multipleCopiesSelected = isSelectedValue;

		// enable the configure button only if multiple copies
		// is selected and the checkbox is enabled
		boolean enabled = isSelected && 
		    editPanel.multipleCopiesCheckbox.isEnabled();
		// The default button is moved away before the configure button is disabled.
		if (!enabled && ((JButton)editPanel.copiesConfigurationButton).isDefaultButton()) {
		    // reset the default button because configure button will be disabled
		    ((BackupPolicyEditDialog) editPanel.getParentDialog()).setDefaultButton();
		}
		editPanel.copiesConfigurationButton.setEnabled(enabled);
	    }

            /**
	     * This method handles clicks of the multiple copies configuration button.
             *
             * @param consumer MultipleCopiesConfigurationConsumer used to configure the
             * backup copy destination dialog. 
	     */
	    final void processCopiesConfigurationButtonAction(
                MultipleCopiesConfigurationConsumer consumer) {

                // Copy Destination dialog should be created only as needed,
		// but retained for future use after creation. 
		// Initialize when configure button is first clicked.
                if (editPanel.initializedCopyDestinationDialog == null) {
                    if (editPanel.copyDestinationDialog == null) {
                        editPanel.copyDestinationDialog = 
                            new BackupCopyDestinationDialog(
                                editPanel.getParentDialog(),
                                consumer.getCopyDestinationDialogTitle(),
                                true, 
                                consumer.getCopyDestinationDialogMode());
                        // The dialog validates its entries through this panel's isParameterValid
                        // and gets storage unit data from the edit panel.
                        editPanel.copyDestinationDialog.setValidator(this);
                        editPanel.copyDestinationDialog.setStorageUnitDataProvider(editPanel);
		    }
		    BackupPolicyNode classNode = (BackupPolicyNode) editPanel.classNode;
                    editPanel.copyDestinationDialog.init(classNode.getServerName(),
                        editPanel.serverRequest);
                    editPanel.initializedCopyDestinationDialog = editPanel.copyDestinationDialog;
                }
		else {
                    editPanel.copyDestinationDialog.resetToDefaults();
		}

                // Set up the configuration dialog based on the
		// specific requirements and invoke it.
		consumer.initializeCopyDestinationDialog(
                    editPanel.initializedCopyDestinationDialog);
                // The results are read and stored as soon as setVisible returns.
                editPanel.initializedCopyDestinationDialog.setVisible(true);

                // Process values from dialog that need to be
                // retained for save and reset.
               	editPanel.processCopyDestinationDialogResults(
                    editPanel.initializedCopyDestinationDialog);

		if (attributeListeners != null) {
		    editPanel.fireAttributeChanged(attributeListeners);
		}
	    }

            int getLeftMargin() {
                return leftMargin;
            }

            int getRightMargin() {
                return rightMargin;
            }

            JPanel getContentPanel() {
                return contentPanel;
            }
	}

    /*
     * Interface used for classes which serve as the container panels for
     * edit panel components which configure backup copy destinations.
     * The implementation of this interface provides the components with
     * which the user interacts for the purpose of initiating the
     * configuration of multiple backup copy destinations.
     */
    public interface MultipleCopiesConfigurationConsumer {

        /**
         * A null return makes the panel create its own checkbox.
         */
        JCheckBox getMultipleCopiesCheckbox(String label);

        /**
         * A null return makes the panel create its own configure button.
         */
        CommonImageButton getConfigureButton(String label);

        String getCopyDestinationDialogTitle();

        int getCopyDestinationDialogMode();

        /**
         * Read by setEnabledMultipleCopies; false also clears the checkbox selection.
         */
        boolean isMultipleCopiesEditable();

        void initializeCopyDestinationDialog(BackupCopyDestinationDialog dialog);
    }
}
