/*
 * Shows server and command errors to the user in an attention dialog. The constructor used decides
 * the parent window: a dialog when one was given, otherwise the given frame or the supplier's
 * frame.
 */
package vrts.nbu.admin.utils;

import javax.swing.JOptionPane;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;

/**
 * This class provides a generic error handling for image management
 *
 *
 */

class ErrorHandler implements LocalizedStrings
{


    CommandArgumentSupplier	argSrc;
    java.awt.Frame		frame;
    java.awt.Dialog		dialog;

    public ErrorHandler(CommandArgumentSupplier supplier) {
	argSrc = supplier;
	frame = null;
	dialog = null;
    }

    public ErrorHandler(java.awt.Frame frame) {
	this.frame = frame;
	dialog = null;
    }

    public ErrorHandler(java.awt.Dialog dialog) {
	this.dialog = dialog;
	frame = null;
    }



    /**
     * Combines the packet's error message and status code through the FMT_ErrStat pattern.
     */
    private String getFormattedErrorMessage(ServerRequestPacket srp) {


	Object[] args = new Object[] {srp.errorMessage, new
	    Integer(srp.statusCode)};
	    return Util.format(LocalizedConstants.FMT_ErrStat, args);
    }


    public void serverException(ServerException se) {
	// Passes null to getErrorMsg and shows the message it returns.
	showMessage(se.getErrorMsg(null));
    }


    public void execCommandError(ServerRequestPacket srp) {

	showMessage(getFormattedErrorMessage(srp));
    }

    public void execCommandError(String prefix,
	ServerRequestPacket srp) {

	String msg = getFormattedErrorMessage(srp);

	// The prefix is joined directly to the message with no separator, so callers add any spacing.
	showMessage(prefix + msg);
    }


    public void showMessage(String message)
    {
	showMessage(message, LB_Warning_Title);
    }


    public void showMessage(String message, String title)
    {
	java.awt.Frame useThisFrame = frame;

	if (dialog != null) {
	    AttentionDialog.showMessageDialog(dialog,
		message, title, JOptionPane.OK_OPTION);
	}
	else {

	    if (useThisFrame == null) {
		// Only the supplier constructor leaves frame null, so argSrc is read in that case.
		useThisFrame = argSrc.getFrame();
	    }
	    AttentionDialog.showMessageDialog(useThisFrame, message,
		title, JOptionPane.OK_OPTION);
	}
    }
}
