/*
 * Installs client software for an edit dialog while showing a wait cursor. construct() runs the
 * install through the manager and restores the dialog's cursor; finished() then tells the dialog
 * that the install is done for the next client and re-dispatches the original action event. The
 * dialog must also be a Window and a BackupPolicyEditDialog.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;

import vrts.common.utilities.CommonWorkerHack;

class ClientInstallWorker extends CommonWorkerHack {
    private final InstallSoftwareDialog dialog;
    private final BackupPoliciesView activeView;
    private final ClientNode nextClient;
    private final ActionEvent event;
    private final BackupPoliciesManager manager;

    ClientInstallWorker(BackupPoliciesManager manager, InstallSoftwareDialog d,
            BackupPoliciesView v, ClientNode c, ActionEvent e) {
        this.manager = manager;
        dialog = d;
        activeView = v;
        nextClient = c;
        event = e;
    }

    public Object construct() {
        Cursor oldC = ((Component) dialog).getCursor();
        ((Window) dialog).setCursor(BackupPoliciesManager.WAIT_CURSOR);
        // The install targets the auxiliary server of the active view.
        manager.installClient(manager.getAuxilliaryServer(activeView),
                manager.installSoftware, activeView, false);

        ((Window) dialog).setCursor(oldC);
        return new Object();
    }

    public void finished() {
        dialog.clientInstallDone(manager.installSoftware,
                nextClient);
        ((BackupPolicyEditDialog) dialog).redispatchActionEvent(event);
    }
}
