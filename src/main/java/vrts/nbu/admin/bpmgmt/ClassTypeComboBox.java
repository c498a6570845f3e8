package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.utilities.VectorComboBox;

/**
 * The combo box to select a backup type.
 */
class ClassTypeComboBox extends VectorComboBox {
    private boolean wizard = false;

    /**
     * Create a new combo box for selecting the class type.
     */
    ClassTypeComboBox(ActionListener actionListener, boolean wizard) {
        super(actionListener);
        // The flag is passed to getClassTypeList, which picks the class type list for wizard or
        // non-wizard use.
        this.wizard = wizard;
    }

    /**
     * Create a new combo box for selecting the class type.
     */
    ClassTypeComboBox(ActionListener actionListener) {
        // Defaults to the non-wizard list.
        this(actionListener, false);
    }

    /**
     * Change the selection.
     * Called in reaction to policy data change.
     *
     * @param classType class type object
     * @param silent    if true, changes the value without firing actions
     *                  if false, the value is changed and actions fired
     */
    void changeSelection(String classType,
                         boolean silent) {
        // With silent set, the value changes without firing the listener.
        super.setSelectedItem(classType, silent);
    }

    /**
     * Change the items to those data that occur in the policy.
     * Called in reaction to policy data change.
     *
     * @param allRules      rules providing the class types;
     *                      if null, the list is emptied
     * @param keepSelection keep the current selection if possible
     */
    void changeData(ClassAttributeRules allRules,
                    boolean keepSelection) {
        Vector classTypes;
        if (allRules != null) {
            classTypes = allRules.getClassTypeList(wizard);
        } else {
            // Null rules give an empty vector, so the list is cleared rather than left unchanged.
            classTypes = new Vector(1);
        }
        super.changeData(classTypes, keepSelection);
    }
}
