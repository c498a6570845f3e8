package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.MOM;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Base dialog class providing common display of NetBackup and
 * Media Manager error and information messages.
 */
public abstract class CommonBaseDialog extends BaseDialog implements LocalizedConstants {

    /**
     * Both formats are filled by displayMessage with the joined message text as argument 0 and the
     * status code as argument 1; nbuInfoMsgs picks FMT_ErrStat when true and FMT_MMErrStat when
     * false.
     */
    private static final String FMT_ErrStat = vrts.nbu.LocalizedConstants.FMT_ErrStat;
    private static final String FMT_MMErrStat = vrts.nbu.LocalizedConstants.FMT_MMErrStat;

    //--------------------------------------------------
    // Constructors
    //--------------------------------------------------

    public CommonBaseDialog(Dialog p, String t, boolean m, ActionListener a) {
	super(p, t, m, a);
    }

    public CommonBaseDialog(Dialog p, boolean m, ActionListener a) {
	super(p, m, a);
    }

    public CommonBaseDialog(Dialog p, ActionListener a) {
	super(p, a);
    }

    public CommonBaseDialog(Frame p, String t, boolean m, URL helpURL, ActionListener a) {
	super(p, t, m, helpURL, a);
    }

    public CommonBaseDialog(Frame p) {
	super(p);
    }

    public CommonBaseDialog(Frame p, boolean m) {
	super(p, m);
    }

    public CommonBaseDialog(Frame p, String t) {
	super(p, t);
    }

    public CommonBaseDialog(Frame p, ActionListener a) {
	super(p, a);
    }

    public CommonBaseDialog(Frame p, String t, boolean m, ActionListener a) {
	super(p, t, m, a);
    }


    /**
     * Displays the given status code and misc. error string from the NetBackup Server
     * in a modal popup dialog.
     */
    public void displayNBUErrorMessage(int errorCode, String miscErrStr) {
        displayNBUErrorMessage(errorCode, new String[] { miscErrStr } );
    }

    /**
     * Displays the given status code and misc. error string from the
     * Media Manager Server in a modal popup dialog.
     */
    public void displayMMErrorMessage(int errorCode, String miscErrStr) {
        // Java status codes are shown with the NetBackup message format.
        if (isJavaStatusCode(errorCode)) {
            displayNBUErrorMessage(errorCode, new String[] { miscErrStr } );
        }
        else {
            displayMMErrorMessage(errorCode, new String[] { miscErrStr } );
        }
    }

    /**
     * Given the status code and misc error strings from the NetBackup server in a
     * String[] format,  a combined error message is composed and shown to the user
     */
    public void displayNBUErrorMessage(int errorCode, String[] errorMsgs) {
        CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), errorCode, errorMsgs);
    }

    /**
     * Given the status code and misc error strings from the Media server in a
     * String[] format,  a combined error message is composed and shown to the user
     */
    public void displayMMErrorMessage(int errorCode, String[] errorMsgs) {
        // Java status codes are shown with the NetBackup message format.
        if(isJavaStatusCode(errorCode)) {
            CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), errorCode, errorMsgs);
        }
        else {
            CommonBaseDialog.displayMMErrorMessage(this, getTitle(), errorCode, errorMsgs);
        }
    }

    /**
     * Given the status code and misc error strings from the NetBackup server in a
     * String[] format,  a combined error message is composed and shown to
     * the user
     */
    public static void displayNBUErrorMessage(Component parentComp, String title, int errorCode, String errorMsgs[]) {
        // NetBackup codes always use the NetBackup format, whatever their range.
        displayMessage(parentComp, title, new Integer(errorCode), errorMsgs,
		       JOptionPane.ERROR_MESSAGE, true);
    }

    /**
     * Given the status code and misc error strings from the Media server in a
     * String[] format,  a combined error message is composed and shown to
     * the user
     */
    public static void displayMMErrorMessage(Component parentComp, String title, int errorCode, String errorMsgs[]) {
        //
        // Java status codes are shown with the NetBackup message format.
        //
        if (isJavaStatusCode(errorCode)) {
            displayMessage(parentComp, title, new Integer(errorCode),
			   errorMsgs, JOptionPane.ERROR_MESSAGE, true);
        }
        else {
            displayMessage(parentComp, title, new Integer(errorCode),
			   errorMsgs, JOptionPane.ERROR_MESSAGE, false);
        }
    }

    /**
     * No status code is passed, so the text is shown without either status format; a blank title
     * falls back to the default error title.
     */
    public static void displaySimpleErrorMessage(Frame parentComp, String errorMsg, String title) {
        displayMessage(parentComp, title, null, new String[] { errorMsg }, JOptionPane.ERROR_MESSAGE, true);
    }
    /**
     * Shows the localized NetBackup error message of the given packet,
     * using the given string as the dialog title.
     */
    public void displayNBUErrorMessage(String errorMsg, ServerPacket sp) {
        CommonBaseDialog.displayNBUErrorMessage(this, errorMsg, sp);
    }


    /**
     * A null packet is logged and nothing is shown; a blank localized message returns silently,
     * with no log, unlike the Media Manager variant.
     */
    public static void displayNBUErrorMessage(Component parentComp, String title, ServerPacket sp) {
        if ( sp == null ) {
            BaseDialog.sErrorPrint("displayNBUErrorMessage(): ERROR - packet is null");
            return;
        }

        String msg = sp.getLocalizedNBUErrorMessage();
        if (Util.isBlank(msg))
            return;

        AttentionDialog.showMessageDialog(parentComp, msg, title, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Shows the localized Media Manager error message of the given packet,
     * using the given string as the dialog title.
     */
    public void displayMMErrorMessage(String errorMsg, ServerPacket sp) {
        CommonBaseDialog.displayMMErrorMessage(this, errorMsg, sp);
    }

    public static void displayMMErrorMessage(Component parentComp, String title, ServerPacket sp) {
        if ( sp == null ) {
            BaseDialog.sErrorPrint("displayMMErrorMessage(): ERROR - packet is null");
            return;
        }

        // A blank message is logged and no dialog appears.
        String msg = sp.getLocalizedMMErrorMessage();
        if (Util.isBlank(msg)) {
            BaseDialog.sErrorPrint("displayMMErrorMessage(): ERROR - getLocalizedMMErrorMessage returned a blank string");
            return;
        }

        String errVect = msg;

        AttentionDialog.showMessageDialog(parentComp, errVect, title, JOptionPane.ERROR_MESSAGE);
    }


    /**
     * keys and sps must be non-null and of equal length, or IllegalArgumentException is thrown
     * after logging. errStatusCol is not read. Row i pairs keys[i] with the message of sps[i].
     */
    public static void displayMMErrorMessages(Component parentComponent, String title,
					      String keyColLabel,
					      int errStatusCol,     // currently ignored
					      String[] keys,        // lhs column values
					      ServerPacket[] sps) { // rhs column values
        //
        // Check the args
        //
        if (     keys == null
	      || sps == null
	      || keys.length != sps.length  ) {

            String errMsg = "displayMMErrorMessages(): ERROR - invalid args; keys = " +
                    keys + (keys != null ? ""+keys.length : "") + ", " +
                    "packets = " +
                    sps + (sps != null ? ""+sps.length : "");

            BaseDialog.sErrorPrint(errMsg);
            throw new IllegalArgumentException(errMsg);
        }

        // The table dialog is owned by the enclosing window; any window that is not a Dialog is
        // cast to Frame.
        Window w = Util.getWindow(parentComponent);

        TableDialog td = null;
        String[] colLabels = new String[] { keyColLabel, vrts.LocalizedConstants.CH_Error};
        if (w instanceof Dialog)
            td  = new TableDialog((Dialog)w, title, LocalizedConstants.ERRORMSG_THE_FOLLOWING_ERRORS_OCCURRED, colLabels);
        else
            td  = new TableDialog((Frame)w, title, LocalizedConstants.ERRORMSG_THE_FOLLOWING_ERRORS_OCCURRED, colLabels);

        td.setMaxTableWidth(425);
        td.setPreferredTableHeight(200);
        td.setAutoAdjust(true);
        td.setDefaultColumnHeaderAlignment(1);
        ((JDialog) td).setLocationRelativeTo(w);

        //
        // check if any error packets actually arrived in the list.
        //
        boolean foundError = false;
        // One row array is refilled and passed to addRow for every failed entry.
        String row[] = new String[2];
        for (int i = 0; i < keys.length; i++) {
            // A null packet or a zero status code is a success.
            if (     sps[i] == null  ||  sps[i].getStatusCode() == 0  )
                continue;

            foundError = true;

            row[0] = keys[i];   // lhs
            row[1] = sps[i].getLocalizedMMErrorMessage();   // rhs

            td.addRow(row);
        }

        // Rows are cleared after the dialog is shown, and the dialog is disposed whether or not it
        // was shown.
        if (foundError) {
            td.setVisible(true);
            td.removeRows();
        }
        td.dispose();
    }

    public static void displayNBUInfoMessage(Component parentComponent, String title, int informationCode, String[] informationMessages) {
	displayMessage(parentComponent, title, new Integer(informationCode),
		       informationMessages, JOptionPane.INFORMATION_MESSAGE, true);
    }

    public static void displayMMInfoMessage(Component parentComponent, String title, int informationCode, String[] informationMessages) {
	//
	// Java status codes are shown with the NetBackup message format.
	//
	if (isJavaStatusCode(informationCode)) {
	    displayMessage(parentComponent, title, new Integer(informationCode),
			   informationMessages, JOptionPane.INFORMATION_MESSAGE, true);
	    return;
	}
	else {
	    displayMessage(parentComponent, title, new Integer(informationCode),
			   informationMessages, JOptionPane.INFORMATION_MESSAGE, false);
	    return;
	}
    }


    /*
    ** Set the topic info to the help system.
    */
    public void setHelpTopicInfo(String altkey) {
        // docID is 2 unless MOM.isBS() holds, when it is 0.
        int docID = 2;
        if (MOM.isBS()){
            docID = 0;
        }

	super.setHelpTopicInfo(new HelpTopicInfo(docID, altkey, true));
    }

    //--------------------------------------------------
    // MEMBERS: Protected Class Methods
    //--------------------------------------------------

    /**
     * Composes the given messages and optional status code into one message
     * and shows it in a dialog of the given message type.
     */
    protected static void displayMessage(Component parentComponent, String title, Integer informationCode, String[] informationMessages, int type, boolean nbuInfoMsgs) {
	// Null or empty informationMessages show the default error text. Blank entries are dropped and
	// each kept entry ends with a newline, so {"a", "", "b"} gives "a\nb\n".
	StringBuffer msg = new StringBuffer("");
	String viewTitle = title;

	// A blank title is replaced with the default error dialog title.
	if (Util.isBlank(title))
	    viewTitle = vrts.common.utilities.framework.LocalizedConstants.DG_Error_Message;

	if (informationMessages == null || informationMessages.length < 1)
	    msg.append(vrts.common.utilities.framework.LocalizedConstants.ERRORMSG_DEFAULT);
	else {
	    for (int i = 0; i < informationMessages.length; i++) {
		if (!Util.isBlank(informationMessages[i]))    // skip blank messages
		    msg.append(informationMessages[i]).append("\n");
	    }
	}

	String viewMsg;
	// Without a code the joined text is shown as is; if every entry was blank, that text is empty
	// and no dialog appears.
	if (informationCode == null)
	    viewMsg = msg.toString();
	else {
	    // With a code, the joined text and the code are formatted together, so the dialog still
	    // appears even when every message was blank.
	    String formatStr = nbuInfoMsgs ? FMT_ErrStat : FMT_MMErrStat;
	    viewMsg = Util.format(formatStr, new Object[] { msg.toString(), informationCode} );
	}

	if (!Util.isBlank(viewMsg)) {
	    // The dialog is parented to the visible parent of the given component.
	    AttentionDialog.showMessageDialog(BaseDialog.getVisibleParent(parentComponent), viewMsg, viewTitle, type);
	}
    }

    //--------------------------------------------------
    // MEMBERS: Private Class Methods
    //--------------------------------------------------

    /**
     * Return true if the error code is one of the java defined status codes,
     * that is, in the range [500-600).
     */
    private static boolean isJavaStatusCode(int code) {
	// Bounds: 500 and 599 are Java codes, 499 and 600 are not.
	return (code >= 500 && code < 600) ? true : false;
    }

}
