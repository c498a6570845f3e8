package vrts.nbu.admin.devicemgmt.devwiz;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.common.utilities.SwingTableCellRenderer;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;

/**
 * Image cell renderer for storage units in the table.
 *
 * This renderer supports wrapper objects that hold
 * "selected" state such that the table displays check boxes
 * in the first column followed by storage unit name.
 *
 *
 */
public
class StunitImageCellRenderer extends SwingTableCellRenderer
                    implements DeviceMgmtConstants
{
    /**
     * @param table JTable instance which is asking the renderer to draw
     * @param value object containing the data to draw
     * @param row row index of the table element
     * @param col column index of the table element
     */
      protected void setValue(JTable table, Object value, int row, int col, int secondVal) {
        String labelValue = null;

        // get StorageUnitWrapper object which contains "selected" state
        if (value != null) {
            // A value that is not a wrapper shows its toString(). A null value leaves the label
            // text null.
            labelValue = value.toString();

            if (value instanceof StorageUnitWrapper) {
                StorageUnitWrapper wrapperObject = (StorageUnitWrapper)value;

                // Both icons are shared statics on DeviceWizardPanel and are loaded together here,
                // so testing the checked icon alone covers both.
                if (DeviceWizardPanel.IMAGE_ICON_checked == null) {
                    // load the check box icons once
                    DeviceWizardPanel.IMAGE_ICON_checked = new ImageIcon(LocalizedConstants.URL_GF_MARK);

                    DeviceWizardPanel.IMAGE_ICON_unchecked = new ImageIcon(LocalizedConstants.URL_GF_UNMARK);
                }

                // One renderer instance draws every row of the column. Both branches must set the
                // icon, or a previous row's icon would stay.
                if (wrapperObject.isSelected()) {
                    setIcon(DeviceWizardPanel.IMAGE_ICON_checked);
                } else {
                    setIcon(DeviceWizardPanel.IMAGE_ICON_unchecked);
                }

                // get the storage unit name
                labelValue = wrapperObject.getDisplayName();
            }
        }

        setText(labelValue);
    }
}
