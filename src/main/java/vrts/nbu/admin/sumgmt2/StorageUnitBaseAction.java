/*
 * Provides the shared flow for storage unit actions. A first event opens a dialog, and the
 * dialog's OK event sends the request to the server and reports the result; actionPerformed tells
 * the two apart by the action command. Subclasses supply getInitializedDialog to build the dialog
 * and doServerAction to turn the dialog's contents into an agent call. After a successful request
 * the dialog is hidden, any server messages with content are shown, and the registered listeners
 * get an event with an empty command. It also loads the existing storage unit list for subclasses
 * and writes debug output with a prefix for each class.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseAction;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.StorageUnitAgent;
import vrts.nbu.admin.icache.StorageUnitInfo;

public abstract class StorageUnitBaseAction extends CommonBaseAction implements LocalizedConstants, StorageUnitConstants {

    // constants
    private final String CMD_OUTPUT_DELIM = "###EnD";

    // defaults
    static final int DEFAULT_DEBUG_LEVEL = 4;
    static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    // instance data
    final String actionType_;
    final StorageUnitAgent suAgent_;
    final StorageUnitMgmtI suMgmt_;
    DataDisplayer dataDisplayer_ = null;
    /**
     * Built on first use from the runtime class name, so each subclass logs under its own prefix.
     */
    private String debugHeader_ = null;

    public StorageUnitBaseAction(StorageUnitMgmtI suMgmt, StorageUnitAgent suAgent, String actionType,
            ActionListener listener, DataDisplayer dataDisplayer) {
        super(suMgmt);
        suAgent_ = suAgent;
        actionType_ = actionType;
        suMgmt_ = suMgmt;
        setDataDisplayer(dataDisplayer);
        addActionListener(listener);
    }

    public void addDataDisplayer(DataDisplayer dataDisplayer) {
        setDataDisplayer(dataDisplayer);
    }

    public final void actionPerformed(ActionEvent ae) {
        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            debugPrint("actionPerformed():  actionCommand = " + ae.getActionCommand());
        }
        String action = ae.getActionCommand();
        // Only the exact command "OK" means the dialog is confirming; any other command, including
        // null, opens the dialog. The OK event must come from a BaseDialog, or the cast fails and
        // the exception is only logged.
        if (action != null && action.equals("OK")) {
            try {
                BaseDialog actionDialog = (BaseDialog) ae.getSource();
                processOkButtonClicked(actionDialog);
            } catch (java.lang.ClassCastException cce) {
                cce.printStackTrace(Debug.out);
            }
        } else {
            // The wait cursor covers dialog setup, which a subclass may spend on server requests,
            // and it is reset before the dialog is shown.
            argumentSupplier_.getFrame().setCursor(WAIT_CURSOR);
            BaseDialog actionDialog = getInitializedDialog();
            argumentSupplier_.getFrame().setCursor(DEFAULT_CURSOR);
            // A null dialog means setup failed or the type is not handled, so nothing is shown.
            if (actionDialog != null) {
                actionDialog.setVisible(true);
            }
        }
    }

    public String getActionType() {
        return actionType_;
    }

    public void setDataDisplayer(DataDisplayer dataDisplayer) {
        dataDisplayer_ = dataDisplayer;
    }

    abstract CommonBaseDialog getInitializedDialog();

    abstract ServerPacket doServerAction(BaseDialog actionDialog);

    /**
     * Runs the request on the calling thread, so the dialog is busy until doServerAction returns.
     */
    final void processOkButtonClicked(BaseDialog actionDialog) {

        boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

        if (actionDialog == null) {
            errorPrint("processOkButtonClicked(): ERROR - null CommonBaseDialog argument");
            return;
        }

        // indicate that we're working...
        actionDialog.setWaitCursor(true);

        // query agent to perform the requested action
        ServerPacket results = doServerAction(actionDialog);

        // reset the cursor
        actionDialog.setWaitCursor(false);

        if (doDebug) {
            debugPrint("processOkButtonClicked(): doServerAction " + "returned: " + results);
        }

        // A null result means no request was made, so the dialog just closes; an exception or a
        // non-zero status leaves the dialog visible under the error message, so the user can
        // change the input and try again.
        if (results == null) {
            // do nothing
            actionDialog.setVisible(false);
        } else if ((results.getException() != null) || (results.getStatusCode() != 0)) {
            // display an error dialog if an exception occurred or the server
            // returned an error
            CommonBaseDialog.displayNBUErrorMessage(actionDialog, DG_APPLICATION_TITLE, results);
        } else {
            // hide the dialog, handle error messages, and do other cleanup
            actionDialog.setVisible(false);

            if (results.getMessages() != null) {
                boolean nonBlankMessagesExist = false;
                String[] messages = results.getMessages();

                // check results messages; if all non-empty messages are
                // blank, ignore them (the dialog may contain some
                // blank messages due to special processing)
                for (int mi = 0; mi < messages.length; mi++) {
                    // Each CMD_OUTPUT_DELIM entry is replaced in the array that is then displayed.
                    // For example, {"###EnD", "  "} has no content and nothing is shown, while
                    // {"###EnD", "done"} shows both entries with the first one empty.
                    if (messages[mi] != null) {
                        // the agent sometimes includes a CMD_OUTPUT_DELIM
                        // message element -- cloak this before we display
                        // the messages
                        if (messages[mi].equals(CMD_OUTPUT_DELIM)) {
                            messages[mi] = "";
                        } else if (!Util.isBlank(messages[mi].trim())) {
                            nonBlankMessagesExist = true;
                        }
                    }
                }

                // we found some non-blank messages, so display them
                if (nonBlankMessagesExist) {
                    actionDialog.displayInfoMessage(messages);
                }

            }

            // OK was selected, notify the datadisplayer
            // that the action was performed
            ActionEvent resetEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "");
            // The empty command tells listeners only that an action finished, not which one.
            actionListeners_.actionPerformed(resetEvent);
        }
    }

    /**
     * Returns null unless the list request succeeds, and expects the agent to always return a
     * packet. Messages are shown in either case: through the NBU error display on failure, or as
     * one information dialog per non-blank message otherwise.
     */
    StorageUnitInfo[] getExistingStorageUnits() {
        StorageUnitInfo[] retInfos = null;
        ServerPacket packet = suAgent_.getStorageUnitList(false);
        if (packet.getStatusCode() == 0) {
            StorageUnitInfo[] sus = (StorageUnitInfo[]) packet.getObjects();
            retInfos = sus;
        }
        String[] messages = packet.getMessages();
        if (messages != null && messages.length > 0) {
            // display an error dialog if an exception occurred or the server
            // returned an error
            if ((packet.getException() != null) || (packet.getStatusCode() != 0)) {
                displayNBUErrorMessage(DG_APPLICATION_TITLE, packet);
            } else {
                int msgType = JOptionPane.INFORMATION_MESSAGE;
                for (int mi = 0; mi < messages.length; mi++) {
                    if (!Util.isBlank(messages[mi])) {
                        AttentionDialog.showMessageDialog(argumentSupplier_.getFrame(), messages[mi],
                                DG_APPLICATION_TITLE, msgType);
                    }
                }
            }
        }

        return (retInfos);
    }

    /**
     * Both overloads build the same cached prefix; this one logs at the default level 4.
     */
    protected void debugPrint(String msg) {
        // precompute and cache the debug string header
        if (debugHeader_ == null) {
            StringBuffer debugHeaderTemp = new StringBuffer();
            debugHeaderTemp.append(getClass().getName()).append("-> ");
            debugHeader_ = debugHeaderTemp.toString();
        }
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg);
    }

    /**
     * Same as the other overload, but the caller chooses the debug level.
     */
    protected void debugPrint(int debugLevel, String msg) {
        // precompute and cache the debug string header
        if (debugHeader_ == null) {
            StringBuffer debugHeaderTemp = new StringBuffer();
            debugHeaderTemp.append(getClass().getName()).append("-> ");
            debugHeader_ = debugHeaderTemp.toString();
        }
        Debug.println(debugLevel, debugHeader_ + msg);
    }

}
