package vrts.nbu.admin.sumgmt2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.icache.StorageUnitAgent;
import vrts.nbu.admin.icache.StorageUnitGroup;

/**
 * Action that calls either the group data action or the storage unit data
 * action depending upon the current selection.
 * 
 */
class StorageUnitDataAction extends CommonBaseAction {

    private static final int DEFAULT_DEBUG_LEVEL = 4;

    private static final String STORAGE_UNIT_DISPLAYER = "SUs-display";
    private static final String SU_GRP_DISPLAYER = "SU-groups-display";
    private static final String NEW_STORAGE_UNIT = "new_su";
    private static final String NEW_GROUP = "new_group";
    // user specified type of action that is requested from
    // the action event listeners
    // i.e. NEW, CHANGE, COPY, DELETE, etc.
    private String actionType_;
    private StorageUnitGroupAction suGroupAction_;
    private StorageUnitAction suInfoAction_;
    private StorageUnitMgmtI sumgmt_;
    private UIArgumentSupplier uiArgSupplier_;

    public StorageUnitDataAction(UIArgumentSupplier uiArgSupplier, StorageUnitMgmtI sumgmt, StorageUnitAgent suAgent,
            String actionType, ActionListener listener, DataDisplayer dataDisplayer, String masterServerName) {
        super(sumgmt);
        uiArgSupplier_ = uiArgSupplier;

        sumgmt_ = sumgmt;
        actionType_ = actionType;

        // the actual work is delegated to the group action or
        // the storage unit action
        suGroupAction_ = new StorageUnitGroupAction(sumgmt_, suAgent, actionType, listener, dataDisplayer,
                masterServerName);
        suInfoAction_ = new StorageUnitAction(uiArgSupplier_, sumgmt, suAgent, actionType, listener, dataDisplayer,
                masterServerName);
    }

    /**
     * Pass the action on to the group action or the storage unit action.
     * 
     */
    public void actionPerformed(ActionEvent ae) {
        // A true local flag routes to the group action. It is normally the negation of
        // isStorageUnitsNodeSelected().
        boolean isStorageUnitsNodeSelected = false;
        if (!actionType_.equals("new")) {
            isStorageUnitsNodeSelected = !isStorageUnitsNodeSelected();
        } else {
            // a new action may explicitly ask for a new storage unit or
            // a new group; otherwise the current selection decides
            String command = ae.getActionCommand();
            // For new actions the action command must not be null. A null command throws
            // NullPointerException.
            if (command.equals(NEW_STORAGE_UNIT)) {
                isStorageUnitsNodeSelected = false;
            } else if (command.equals(NEW_GROUP)) {
                isStorageUnitsNodeSelected = true;
            } else {
                isStorageUnitsNodeSelected = !isStorageUnitsNodeSelected();
            }
        }

        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            StringBuffer debugStrBuffer = new StringBuffer();
            debugStrBuffer.append("actionPerformed(): data type = ")
                    .append(sumgmt_.getDataDisplayerType())
                    .append(", current tree object = ")
                    .append(sumgmt_.getCurrentTreeObject())
                    .append(", group action = ")
                    .append(isStorageUnitsNodeSelected);

            debugPrint(debugStrBuffer.toString());
        }

        if (isStorageUnitsNodeSelected) {
            suGroupAction_.actionPerformed(ae);
        } else {
            suInfoAction_.actionPerformed(ae);
        }
    }

    /**
     * Add the Selection Listeners (dataDisplayer)
     * 
     */
    public void addDataDisplayer(DataDisplayer dataDisplayer) {
        suGroupAction_.addDataDisplayer(dataDisplayer);
        suInfoAction_.addDataDisplayer(dataDisplayer);
    }

    /**
     * Always handled by the group action.
     */
    public void handleNonExistentSUs(StorageUnitGroup suGrp, Vector nonExistentSUs) {
        suGroupAction_.handleNonExistentSUs(suGrp, nonExistentSUs);
    }

    protected void debugPrint(String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, "SUMGMT2.StorageUnitDataAction-> " + msg, true);
    }

    /**
     * True only when the displayer type is "SUs-display" and the current tree object is not a
     * group node. For example, a group node selected while the storage unit display is shown gives
     * false, so actionPerformed uses the group action.
     */
    private boolean isStorageUnitsNodeSelected() {
        boolean onStorageUnitDisplay = sumgmt_.getDataDisplayerType().equals(STORAGE_UNIT_DISPLAYER);
        boolean onGroupTreeObject = (sumgmt_.getCurrentTreeObject() instanceof SUGroupTreeNodeWrapper);
        return (onStorageUnitDisplay && !onGroupTreeObject);
    }

}
