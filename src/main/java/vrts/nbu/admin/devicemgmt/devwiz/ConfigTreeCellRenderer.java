package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CompositeIcon;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.MultihostedDriveInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * The default tree-cell renderer is replaced by this one. It allows for
 * ensuring that the box and image icons are displayed.
 */
public class ConfigTreeCellRenderer extends DefaultTreeCellRenderer
         implements DeviceMgmtConstants, LocalizedConstants {

    /**
    * The index into the device statuses array for configured
    */
    private static final int DEVSTATUS_CONFIGURED = 0;

    /**
    * Composite icons are reusued for efficiency
    */
    private CompositeIcon reusableIcon_;

    /**
    * Creates an instance of this tree-node renderer
    */
    public ConfigTreeCellRenderer() {
        // One CompositeIcon is shared by every cell. Each call sets both of its halves before
        // installing it, so it never shows icons left over from another row.
        reusableIcon_ = new CompositeIcon();
    }

    /**
    * Sets the value of the current tree cell to <code>value</code>. This
    * method is overridden to display the box or checkbox icon together with
    * the device icon.
    * @param tree the tree we are displaying in
    * @param value the node we are rendering
    * @param sel true if the node is selected
    * @param expanded true if the node is expanded
    * @param leaf true if the node is a leaf
    * @param row the index of the node
    * @param hasFocus true if the node has focus
    * @return Component the component to display in the tree cell
    */
    public Component getTreeCellRendererComponent(final JTree tree,
                                                  final Object value,
                                                  final boolean sel,
                                                  final boolean expanded,
                                                  final boolean leaf,
                                                  final int row,
                                                  final boolean hasFocus) {
        // The superclass fills in the text, colours and default icon first. The icon is replaced
        // below only for recognised device nodes.
        final Component component = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        // Values that are not DefaultMutableTreeNode keep the default rendering unchanged.
        if (! (value instanceof DefaultMutableTreeNode)) {
            return (component);
        }
        final Object entry = ((DefaultMutableTreeNode) value).getUserObject();
        // Only nodes wrapping a CommonTreeNode get the box and device icons. Any other user object
        // keeps the default icon.
        if (entry == null || ! (entry instanceof CommonTreeNode)) {
            return (component);
        }
        Object userObject = ((CommonTreeNode) entry).getUserObject();

        ImageIcon firstIcon;
        ImageIcon secondIcon;

        if (userObject == null) {
            firstIcon = null;
            secondIcon = null;
        } else {
            // The property-sheet wrapper is unwrapped so that the device inside it picks the
            // icons.
            if (userObject instanceof DevicePropertySheetObject) {
                userObject = ((DevicePropertySheetObject) userObject).getDevice();
            }
            if (userObject instanceof GlobalDeviceInfo) {
                //Display the checked or unchecked image
                firstIcon = ((GlobalDeviceInfo) userObject).isEnabled()
                            ? DeviceWizardPanel.IMAGE_ICON_checked	:
                              DeviceWizardPanel.IMAGE_ICON_unchecked;
                // If MultihostedDriveInfo is also a DriveInfo, testing it first keeps it out of
                // the DriveInfo branch.
                if (userObject instanceof MultihostedDriveInfo) {
                    secondIcon = TreePage.IMAGE_ICON_mhdrive;
                } else if (userObject instanceof DriveInfo) {
                    secondIcon = ((DriveInfo) userObject).isMultihosted()
                                  ? TreePage.IMAGE_ICON_mhdrive
                                  : DeviceWizardPanel.IMAGE_ICON_drive;
                } else if (userObject instanceof RobotInfo) {
                    secondIcon = TreePage.IMAGE_ICON_GFs_robot;
                } else {
                    secondIcon = null;
                }
            } else if (userObject instanceof SlotObject) {
    			final SlotObject slot = (SlotObject) userObject;
                // A slot without a drive shows the disabled box next to a plain drive icon.
                if (slot.getDrive() == null) { // Box icon
                    firstIcon = TreePage.IMAGE_ICON_disabled_box;
                    secondIcon = DeviceWizardPanel.IMAGE_ICON_drive;
                } else { //Display the checked or unchecked image
                    // This assumes a slot's drive is a GlobalDeviceInfo; any other type throws
                    // ClassCastException here.
                    firstIcon = ((GlobalDeviceInfo) slot.getDrive()).isEnabled()
		                        ? DeviceWizardPanel.IMAGE_ICON_checked	:
		                          DeviceWizardPanel.IMAGE_ICON_unchecked;
					secondIcon = (((GlobalDeviceInfo) slot.getDrive()).isMultihosted() ?
								  TreePage.IMAGE_ICON_mhdrive	: DeviceWizardPanel.IMAGE_ICON_drive);
                }
            } else {
                firstIcon = null;
                secondIcon = null;
            }
        }
        // Both halves are always assigned, nulls included, so a null here clears that half for
        // this row.
        reusableIcon_.setFirstIcon(firstIcon);
        reusableIcon_.setSecondIcon(secondIcon);
        this.setIcon(reusableIcon_);
        return (component);
    }
}
