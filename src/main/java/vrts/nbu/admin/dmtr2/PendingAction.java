/*
 * Handles the "display-pending-action" command for the row selected in the request display. It
 * takes the request ID from the selected row and asks the device monitor agent for that request's
 * pending-action text on the current device host. It then turns each tab into spaces and shows the
 * result in a non-modal PendingActionDialog. The dialog is kept between calls and reused when
 * hidden. Any other command is logged as an error and only resets the cursor.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.RequestInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * The class that acts upon any action for the pending actions list table
 * 
 */
final class PendingAction
        extends DeviceMonitorAction
        implements DeviceMonitorMgmtConstants, VMConstants, LocalizedConstants {
    /**
     * Cached across invocations so a hidden dialog can be refilled instead of rebuilt; it stays
     * null until the first successful display.
     */
    private PendingActionDialog pendingDlg_ = null;

    // ----------------------------------------------------------------

    public PendingAction(DeviceMonitorMgmtI _devMonMgmt) {
        super(_devMonMgmt);

        // Prefix for this action's debug and error output.
        debugHeader_ = "DMTR2.PendingAction-> ";
    }

    // ----------------------------------------------------------------

    /**
     * Override the BaseAction method that actually does the acting.
     * 
     * @param e
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        Object result = null;
        ServerPacket serverPacket = null;

        String actionCommand = e.getActionCommand();

        debugPrint("actionPerformed(): " + "actionCommand = " +
                actionCommand);

        // Only the request display is consulted, so the drive selection plays no part in this
        // action.
        DataDisplayer displayer = getDataDisplayer(REQUEST_DISPLAY_INT);
        Object selectedObject = displayer.getSelectedObject();

        // Returns before the wait cursor is set, so there is no cursor to restore on this path.
        if (selectedObject == null) {
            debugPrint("actionPerformed(): WARNING " + "- no selected object");

            return;
        }

        setWaitCursor(true);

        // Assumes the request display holds RequestInfoTableRowWrapper rows; any other selected
        // type would fail this cast.
        RequestInfoTableRowWrapper requestWrapper =
            (RequestInfoTableRowWrapper) selectedObject;
        RequestInfo requestInfo = requestWrapper.getRequestInfo();
        int requestID = requestInfo.getRequestID();


        if (actionCommand.equals("display-pending-action")) {

            serverPacket =
                devMonMgmt_.getDeviceMonitorAgent().performRequestAction(actionCommand,
                                                                         devMonMgmt_.getCurrentDeviceHost(),
                                                                         requestID);

            if (Debug.doDebug(8)) {
                debugPrint("actionPerformed(): serverPacket: " + serverPacket);
            }

            // Either a captured exception or a nonzero status counts as failure. The cursor is
            // restored before the error dialog is shown, and no pending-action dialog is opened.
            if (serverPacket.getException() != null ||
                 serverPacket.getStatusCode() != 0) {

                setWaitCursor(false);
                displayMMErrorMessage(DG_Device_Monitor_NetBackup,
                                      serverPacket);

                return;
            }

            String pendingActionText = "";
            String expandedLine = "";
            String piece = null;

            int startingIndex = 0;
            int location = 0;

            String[] message = serverPacket.getMessages();

            // Null entries are skipped; each non-null message becomes one output line ending in
            // "\n".
            for (int i = 0; i < message.length; i++) {
                if (message[i] == null) {
                    continue;
                }

                location = 0;
                startingIndex = 0;
                expandedLine = "";

                // Each pass of the loop cuts the text up to the next tab into expandedLine, adds a
                // fixed run of spaces, and continues from just after that tab. startingIndex stays
                // 0, so every cut starts at the front of rest. For example, "a\tb" becomes "a"
                // plus the spaces plus "b". Spaces are not aligned to tab stops.
                String rest = message[i];

                // replace each tab with a run of spaces
                while ((location = rest.indexOf("\t")) != -1) {
                    try {
                        piece = rest.substring(startingIndex, location);
                        expandedLine = expandedLine + piece;
                    }
                    catch (StringIndexOutOfBoundsException ex) {
                        // ignore this exception
                    }

                    expandedLine = expandedLine + "         ";
                    rest = rest.substring(location + 1);
                } // while

                // append what follows the last tab
                piece = rest.substring(startingIndex);
                // Adds the text after the last tab, or the whole message if it had no tab.
                expandedLine = expandedLine + piece;

                pendingActionText = pendingActionText + expandedLine + "\n";
            } // for loop

            Frame frame = argumentSupplier_.getFrame();

            // A hidden dialog is reused with the new text. If the cached dialog is still showing,
            // a new one replaces it in the cache, and the old one stays open on its own.
            if (pendingDlg_ != null && !pendingDlg_.isVisible()) {
                pendingDlg_.setMessage(pendingActionText);
            }
            else {
                // create a new dialog when none exists or the current one
                // is still showing
                pendingDlg_ =
                        new PendingActionDialog(frame,
                                                pendingActionText, false);
                pendingDlg_.setTitle(DG_Display_Pending_Action);
            }
            pendingDlg_.setLocationRelativeTo(frame);
            // The dialog is non-modal, so setVisible returns at once; the cursor is reset before
            // showing it so the frame is not left waiting.
            setWaitCursor(false);
            pendingDlg_.setVisible(true);

        } // if display pending action
        else {
            // Any command other than "display-pending-action" only logs and restores the cursor,
            // which was set to waiting above.
            errorPrint("actionPerformed(): invalid action command: " +
                    actionCommand);
            setWaitCursor(false);
        }
    }
}
