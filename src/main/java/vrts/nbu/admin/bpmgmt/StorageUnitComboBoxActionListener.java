/*
 * On each combo-box action, stores the owner's current storage unit as its selected one, then
 * fires an attribute change to the combo box's listeners; the owner is cast to two panel types.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StorageUnitComboBoxActionListener implements ActionListener
{
    StorageUnitComboBoxActionListener(
            EditAttributesPanel.InnerStorageUnitComboBox comboBox)
    {
        this.comboBox = comboBox;
    }


    // ActionListener

    public void actionPerformed(ActionEvent ae)
    {
        ((ClassVariableEditPanel)comboBox.owner).setSelectedStorageUnit(
        	comboBox.owner.getStorageUnit());
        ((BackupPoliciesJPanel)comboBox.owner).fireAttributeChanged(
	        comboBox.attributeListeners);
    }


    private final EditAttributesPanel.InnerStorageUnitComboBox comboBox;
}
