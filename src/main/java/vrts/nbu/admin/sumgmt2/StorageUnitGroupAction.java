/*
 * Runs storage unit group actions of type new, change and delete. getInitializedDialog prepares
 * the dialog for the action type; each dialog is created once, cached in a field and reinitialized
 * on later calls. doServerAction then turns the dialog's result into StorageUnitAgent calls and
 * returns the resulting ServerPacket, or null when nothing was sent. Selected items and the
 * current tree node come from sumgmt_. handleNonExistentSUs offers to remove group members that no
 * longer exist unless the user chose not to see that dialog again.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.StorageUnitAgent;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.StorageUnitInfo;

/**
 * Action for storage unit groups.
 * 
 */

public final class StorageUnitGroupAction extends StorageUnitBaseAction {

    // *********************************************************************
    // PRIVATE VARIABLES
    // *********************************************************************

    private DeleteSUItemDialog deleteDialog_ = null;
    /**
     * Created lazily and reused for both new and change.
     */
    private StorageUnitGroupDialog suGroupDlg_ = null;
    private DeleteInvalidMembersDialog deleteInvalidMembersDlg_ = null;
    private String masterServerName_;
    private StorageUnitMgmtI sumgmt_;

    // *********************************************************************
    // PUBLIC CONSTRUCTORS
    // *********************************************************************

    public StorageUnitGroupAction(StorageUnitMgmtI sumgmt,
        StorageUnitAgent suAgent, String actionType, ActionListener listener,
        DataDisplayer displayer, String masterServerName) {
        super(sumgmt, suAgent, actionType, listener, displayer);
        sumgmt_ = sumgmt;
        masterServerName_ = masterServerName;
    }

    // *********************************************************************
    // PUBLIC METHODS
    // *********************************************************************

    /**
     * Returns the initialized dialog for the current action type, or null
     * if there is none.
     */
    public CommonBaseDialog getInitializedDialog() {
        // Any action type other than delete, change or new yields null.
        CommonBaseDialog dialog = null;

        if (super.actionType_.equals("delete")) {
            // DELETE
            dialog = getInitializedDeleteDialog();
        } else if (super.actionType_.equals("change")
                || super.actionType_.equals("new")) {
            // CHANGE NEW
            StorageUnitGroup sug;
            if (suGroupDlg_ == null) {
                suGroupDlg_ = new StorageUnitGroupDialog(sumgmt_.getFrame(),
                        this, masterServerName_);
            }

            // The existing units are given to the dialog as the choices for group members.
            StorageUnitInfo[] s = super.getExistingStorageUnits();

            if (super.actionType_.equals("change")) {
                // get selected group
                sug = (StorageUnitGroup) sumgmt_.getSelectedObject();
                suGroupDlg_.initialize(sug, s);

            } else {

                // new
                // new group: check if there are SUs; fatal error if not

                if (s == null || s.length <= 0) {
                    displaySimpleErrorMessage(LocalizedConstants.ERROR_NO_STORAGE_UNITS,
                            LocalizedConstants.DG_APPLICATION_TITLE);
                    return null;
                }

                suGroupDlg_.initialize(s); // new group

            } // new
            dialog = suGroupDlg_;

        } // CHANGE|NEW

        return dialog;
    } // end getIntializedDialog()

    public void handleNonExistentSUs(StorageUnitGroup sug, Vector badMembers) {

        // Null or empty lists show nothing.
        if (badMembers == null || badMembers.size() == 0)
            return;

        boolean doDebug = Debug.doDebug(4);
        int count = badMembers.size();

        if (doDebug) {
            debugPrint("handleNonExistentSUs(): " + "showing dialog for group "
                    + sug + "; # non-existent storage units = " + count);
        }

        // The first call always shows the dialog; later calls reuse the cached one, so its "don't
        // show again" choice lasts for the life of this action.
        if (deleteInvalidMembersDlg_ == null) {
            deleteInvalidMembersDlg_ = new DeleteInvalidMembersDialog(sumgmt_
                    .getFrame(), this);
        } else if ((deleteInvalidMembersDlg_).getDontShowMeAgain()) {
            // Don't show the dialog if the "don't show this again" button
            // was selected
            return;
        }
        deleteInvalidMembersDlg_.initialize(sug, badMembers);
        deleteInvalidMembersDlg_.setVisible(true);

    } // handleNonExistentSUs()

    // *********************************************************************
    // OVERRIDDEN METHODS
    // *********************************************************************

    ServerPacket doServerAction(BaseDialog dialog) {
        ServerPacket serverPacket = null;

        boolean doDebug = Debug.doDebug(4);

        if (doDebug)
            debugPrint("doServerAction(): action type = " + super.actionType_);

        boolean isStorageUnitGroup = false;

        // A group delete is taken only when the first selected object is itself a
        // StorageUnitGroup; deleting storage units from a group goes to the else branch as a group
        // change.
        if (super.actionType_.equals("delete")) {
            Object[] obj = (sumgmt_).getSelectedObjects();
            if (obj[0] instanceof StorageUnitGroup)
                isStorageUnitGroup = true;
        }

        if (isStorageUnitGroup) {
            Object[] all = deleteDialog_.getSelectedItems();
            if (all != null && all.length > 0) {
                if (doDebug)
                    debugPrint("doServerAction(): deleting SU groups");
                serverPacket = super.suAgent_
                    .deleteStorageUnitGroups((StorageUnitGroup[]) all);
            }
        } else {
            // The dialog must implement GroupDialogI, which supplies the new or edited group.
            StorageUnitGroup sug = ((GroupDialogI) dialog)
                .getStorageUnitGroup();
            if (sug == null) {
                errorPrint("doServerAction(): ERROR - group is null");
            } else {
                if (doDebug) {
                    debugPrint("doServerAction(): new/updated group = " + sug);
                    if (Debug.doDebug(16)) {
                        debugPrint(16, "doServerAction(): members:");
                        sug.printMembers(4);
                    }
                }

                if (super.actionType_.equals("new")) {
                    serverPacket = super.suAgent_.addStorageUnitGroup(sug);
                } else if (super.actionType_.equals("change")
                        || super.actionType_.equals("delete")) {
                    // A change or member delete that leaves the group with no members becomes a
                    // request to delete the whole group, e.g. removing a group's last storage
                    // unit.
                    if (sug.getMemberCount() > 0) {
                        serverPacket = super.suAgent_.changeStorageUnitGroup(sug);
                    } else {
                        String msg = Util.format(
                                LocalizedConstants.LB_Delete_Storage_Unit_Group, sug.getLabel());
                        boolean isYes = ((GroupDialogI) dialog)
                            .displayYesNoMessage(msg);
                        // Answering no sends nothing and returns null.
                        if (isYes) {
                            serverPacket = deleteGroup(sug);
                        }
                    }
                }
            }
        }

        if (doDebug)
            debugPrint("doServerAction(): server packet = " + serverPacket);

        return serverPacket;
    } // end doServerAction()

    /**
     * Wraps one group in an array for the agent's delete call.
     */
    private ServerPacket deleteGroup(StorageUnitGroup sug) {
        StorageUnitGroup[] all = { sug };
        return super.suAgent_.deleteStorageUnitGroups(all);
    }

    private CommonBaseDialog getInitializedDeleteDialog() {
        CommonBaseDialog dialog;

        boolean doDebug = Debug.doDebug(4);

        // Created once and reinitialized on each call.
        if (deleteDialog_ == null) {
            deleteDialog_ = new DeleteSUItemDialog(sumgmt_.getFrame(), this);
        }
        Object[] selected = (sumgmt_).getSelectedObjects();
        // No selection means no dialog.
        if (selected == null || selected.length == 0)
            return null;

        // The first selected object decides the kind of delete for the whole selection.
        if (selected[0] instanceof StorageUnitInfo) {
            // selected items are storage units; need to pass the
            // DeleteSUItemDialog the StorageUnitGroup from which
            // the items are being deleted

            SUGroupTreeNodeWrapper wrapper = (SUGroupTreeNodeWrapper) sumgmt_
                .getCurrentTreeObject();

            if (wrapper == null) {
                errorPrint("getInitializedDeleteDialog(): ERROR - "
                    + "unable to determine the current storage " + "unit group; "
                    + "returning null");
                return null;
            }

            StorageUnitGroup sug = wrapper.getStorageUnitGroup();

            if (doDebug) {
                debugPrint("getInitializedDeleteDialog(): "
                    + "deleting storage unit(s) from group: " + sug.getLabel());
            }

            deleteDialog_.initialize(masterServerName_,
                (StorageUnitInfo[]) selected, sug);

        } else {

            if (doDebug) {
                debugPrint("getInitializedDeleteDialog(): "
                    + "deleting selected groups");
            }

            deleteDialog_.initialize(masterServerName_, getSelectedGroups());
        }
        dialog = deleteDialog_;

        return dialog;
    } // end getInitializedDeleteDialog()

    /**
     * The result has one slot per selected object; objects that are neither a group row wrapper
     * nor a group leave their slot null.
     */
    private StorageUnitGroup[] getSelectedGroups() {
        Object[] selectedObjects = (sumgmt_).getSelectedObjects();
        if (selectedObjects == null)
            return null;
        StorageUnitGroup[] selectedGroups = new StorageUnitGroup[selectedObjects.length];
        for (int i = 0; i < selectedObjects.length; i++) {
            if (selectedObjects[i] instanceof SUGroupTableRowWrapper) {
                SUGroupTableRowWrapper wrapper = (SUGroupTableRowWrapper) selectedObjects[i];
                selectedGroups[i] = wrapper.getStorageUnitGroup();
            } else if (selectedObjects[i] instanceof StorageUnitGroup) {
                selectedGroups[i] = (StorageUnitGroup) selectedObjects[i];
            }
        }
        return selectedGroups;
    }

} // end StorageUnitGroupAction
