/*
 * Wraps one storage unit group as a node in the admin tree. Most of its display needs, such as the
 * panel, toolbar, menu bar and popup menu, come from the shared StorageUnitMgmtI, while its name
 * and icon come from the group itself. Activation and actions go back to that manager: activating
 * loads the group into the view, and doAction first passes the action to the inherited parent
 * node, then either announces a selection or swaps the manager's data object. Export takes its
 * transferable data from the groups table given at construction.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Component;
import java.awt.datatransfer.Transferable;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.BaseDisplayerTable;
import vrts.common.utilities.framework.DataDisplayerTable;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseWrapper;
import vrts.nbu.admin.icache.StorageUnitGroup;

public class SUGroupTreeNodeWrapper extends BaseWrapper implements LocalizedConstants, Exportable {
    private UIArgumentSupplier argumentSupplier_ = null;
    private StorageUnitGroup suGroup_ = null;
    private StorageUnitMgmtI sumgmt_ = null;
    private DataDisplayerTable suGroupsTable_;

    public SUGroupTreeNodeWrapper(UIArgumentSupplier argumentSupplier, StorageUnitMgmtI sumgmt,
            DataDisplayerTable suGroupsTable, StorageUnitGroup suGroup) {
        argumentSupplier_ = argumentSupplier;
        sumgmt_ = sumgmt;
        suGroupsTable_ = suGroupsTable;
        suGroup_ = suGroup;
    }

    @Override
    public Component getDisplayComponent() {
        // Every group node returns the same manager panel; which group it shows is decided by
        // activate.
        return sumgmt_.getPanel();
    }

    @Override
    public void activate(boolean refresh) {
        // refresh is ignored, so each activation re-initializes the view with the group held at
        // that moment, which setStorageUnitGroup may have replaced.
        sumgmt_.initializeView(suGroup_);
    }

    @Override
    public String getDisplayName() {
        return suGroup_.getLabel();
    }

    @Override
    public ImageIcon getImageIcon() {
        return suGroup_.getSmallImageIcon();
    }

    @Override
    public JToolBar getAppToolBar() {
        JToolBar toolbar = null;
        if (sumgmt_ != null)
            toolbar = sumgmt_.getToolBar();
        return toolbar;
    }

    @Override
    public JMenuBar getAppMenuBar() {
        JMenuBar menubar = null;
        if (sumgmt_ != null)
            menubar = sumgmt_.getMenuBar();
        return menubar;
    }

    @Override
    public CommonPopupMenu getPopupMenu() {
        CommonPopupMenu popupMenu = null;
        if (sumgmt_ != null)
            popupMenu = sumgmt_.getTreePopupMenu();
        return popupMenu;
    }

    public StorageUnitGroup getStorageUnitGroup() {
        return suGroup_;
    }

    @Override
    public void doAction(int action) {
        // The parent always receives the action first, whatever its code, and only then does this
        // node react.
        parent_.doAction(action);
        // Action 1 tells the inherited listener, if one is registered, that this group was
        // selected so a table can load it; action 0 makes this group the manager's storage-unit
        // data object; any other code reaches only the parent.
        if (action == 1 && baseInfoListener_ != null) {
            // load this group in table view
            baseInfoListener_.baseInfoSelected(new BaseInfoSelectionEvent(this, suGroup_));

        } else if (action == 0) {
            // change the SU data object
            sumgmt_.changeSUDataObject(suGroup_);

        }
    }

    public void setStorageUnitGroup(StorageUnitGroup suGroup) {
        suGroup_ = suGroup;
    }

    public boolean isExportable() {
        return true;
    }

    @Override
    public Transferable getTransferable() {
        // Requires the table given at construction to be a BaseDisplayerTable; any other type
        // makes this cast throw ClassCastException.
        return ((BaseDisplayerTable) suGroupsTable_).getTable().getTransferable();
    }
}
