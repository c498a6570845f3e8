/*
 * Performs delete, change, copy and new operations on storage units by filling the dialog hooks of
 * StorageUnitBaseAction. getInitializedDialog uses actionType_ to prepare either a delete dialog
 * or a property dialog, and reuses it on later calls; it loads the existing units, the current
 * selection and the master server data it needs. doServerAction later reads the user's input back
 * from those same dialogs and sends it to the agent as a delete, add or change request. The master
 * server data is fetched once and kept, unless the fetch fails.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.event.ActionListener;
import java.util.BitSet;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseAction;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.MasterServerInterface;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.StorageUnitAgent;
import vrts.nbu.admin.icache.StorageUnitInfo;

public final class StorageUnitAction extends StorageUnitBaseAction {
    /**
     * Created on the first delete and reused afterwards; doServerAction reads it for deletes, so
     * getInitializedDialog must have run first.
     */
    private DeleteSUItemDialog deleteDialog_ = null;
    /**
     * Cached after the first successful fetch; a failed fetch leaves it null, so the next dialog
     * tries again.
     */
    private MasterServerInterface masterServerInfo_ = null;
    private StorageUnitDialog suDialog_ = null;
    private String masterServerName_;
    private UIArgumentSupplier uiArgSupplier_;

    public StorageUnitAction(UIArgumentSupplier uiArgSupplier, StorageUnitMgmtI suMgmt, StorageUnitAgent suAgent,
            String actionType, ActionListener listener, DataDisplayer dataDisplayer, String masterServerName) {
        super(suMgmt, suAgent, actionType, listener, dataDisplayer);
        uiArgSupplier_ = uiArgSupplier;
        masterServerName_ = masterServerName;
    }

    public CommonBaseDialog getInitializedDialog() {
        CommonBaseDialog retDialog = null;
        // actionType_ is compared as an exact string; a type other than the four handled returns
        // null, and no dialog is shown.
        if (super.actionType_.equals("delete")) {
            // data for all existing storage units already exists --
            // just get the current selection; no need to do an
            // agent action to get the data
            StorageUnitInfo[] suInfos = (StorageUnitInfo[]) argumentSupplier_.getSelectedObjects();
            if (deleteDialog_ == null) {
                deleteDialog_ = new DeleteSUItemDialog(argumentSupplier_.getFrame(), this);
            }
            deleteDialog_.initialize(masterServerName_, suInfos);
            retDialog = deleteDialog_;
        } else if (super.actionType_.equals("change") || super.actionType_.equals("copy")
                || super.actionType_.equals("new")) {
            StorageUnitInfo selectedSUInfo = null;
            String[] mediaServerNames = null;

            // Fetched every time a dialog opens, for change and copy as well, so the dialog sees
            // current units; it is null when the list request fails.
            StorageUnitInfo[] allStorageUnits = getExistingStorageUnits();
            if (super.actionType_.equals("change") || super.actionType_.equals("copy")) {
                selectedSUInfo = (StorageUnitInfo) argumentSupplier_.getSelectedObject();
            }
            // create the data needed to initialize the dialog
            if (masterServerInfo_ == null) {
                masterServerInfo_ = getMasterServerInterface();
                if (masterServerInfo_ == null) {
                    // Without master server data the dialog cannot be built, and returning null
                    // makes the base action skip showing it.
                    return null;
                }
            }

            // When remote media servers are not allowed, the only media server offered is the
            // master server itself.
            if (masterServerInfo_.isAllowedRemoteMediaServers()) {
                mediaServerNames = super.suMgmt_.getMediaServerList(false);
            } else {
                mediaServerNames = new String[] { masterServerInfo_.getServerName() };
            }

            if (suDialog_ == null) {
                // The constructor gets the master server data and server list from the first call
                // only; later calls pass the current list through initialize.
                suDialog_ = new StorageUnitDialog(uiArgSupplier_, this, masterServerInfo_, mediaServerNames);
            }

            if (super.actionType_.equals("new")) {
                suDialog_.initialize(allStorageUnits, mediaServerNames);
            } else if (super.actionType_.equals("change") || super.actionType_.equals("copy")) {
                suDialog_.initialize(selectedSUInfo, super.actionType_, allStorageUnits, mediaServerNames);
            }
            retDialog = suDialog_;
        }
        return (retDialog);
    }

    ServerPacket doServerAction(BaseDialog actionDialog) {
        ServerPacket retPacket = null;
        if (super.actionType_.equals("delete")) {
            // The units to delete come from the delete dialog rather than from the table
            // selection.
            StorageUnitInfo[] storageUnits = (StorageUnitInfo[]) deleteDialog_.getSelectedItems();
            retPacket = super.suAgent_.deleteStorageUnit(storageUnits);
        } else {
            StorageUnitInfo suInfo = suDialog_.getStorageUnitInfo();
            // Copy is sent as an add, like new; a type that matches none of these leaves retPacket
            // null, which the base action takes as nothing to report and simply hides the dialog.
            if (super.actionType_.equals("new") || super.actionType_.equals("copy")) {
                retPacket = super.suAgent_.addStorageUnit(suInfo);
            } else if (super.actionType_.equals("change")) {
                retPacket = super.suAgent_.changeStorageUnit(suInfo);
            }
        }
        return (retPacket);
    }

    private MasterServerInterface getMasterServerInterface() {
        // Only info items 1 and 3 are requested; the BitSet size is just an initial capacity.
        BitSet requestedInfo = new BitSet(4);
        requestedInfo.set(1, true);
        requestedInfo.set(3, true);

        ServerPacket packet = super.suMgmt_.getMasterServerInfoPacket(requestedInfo);
        if (packet == null) {
            // error or interruption
            debugPrint("getMasterServerInterface(): error or interruption during MS data load");
            return null;
        }

        boolean errorOccurred = false;
        String[] messages = packet.getMessages();
        // Messages are checked in order and must not be null; index 3 and blank entries are
        // skipped, and the first other message is shown as an error and ends the scan. For
        // example, {"", "", "", "x"} counts as success.
        for (int i = 0; i < messages.length; i++) {
            // message 3 is not treated as an error
            if ((i == 3) || Util.isBlank(messages[i])) {
                continue;
            }
            errorOccurred = true;
            String errorMsg = Util.format(FMT_ERROR_Unable_to_Change_SU_Config, messages[i]);
            AttentionDialog.showMessageDialog(argumentSupplier_.getFrame(), errorMsg, DG_APPLICATION_TITLE,
                    JOptionPane.ERROR_MESSAGE);
            break;
        }
        if (!errorOccurred) {
            // On success, the first packet object is taken as the master server data.
            return (MasterServerInterface) packet.getObjects()[0];
        } else {
            return null;
        }

    }

}
