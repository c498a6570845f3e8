package vrts.nbu.admin.common;

import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Management side of the NetBackup and Media Manager message display, plus lookup of media
 * external attributes.
 */
public interface CommonBaseMgmtInf extends BaseMgmtInterface {

    //-------------------------------
    // Public interface
    //-------------------------------

    /**
     * Displays the given status code and misc. error string from the NetBackup server
     * in a modal popup dialog.
     */
    public void displayNBUErrorMessage(String title, int errorCode, String miscErrStr);

    /**
     * Displays the given status code and misc. error strings from the NetBackup server
     * in a modal popup dialog.
     */
    public void displayNBUErrorMessage(String title, int errorCode, String[] errorMsgs);

    /**
     * Displays the given status code and misc. error string from the Media Manager
     * Server in a modal popup dialog.
     */
    public void displayMMErrorMessage(String title, int errorCode, String miscErrStr);

    /**
     * Displays the given status code and misc. error strings from the Media Manager
     * Server in a modal popup dialog.
     */
    public void displayMMErrorMessage(String title, int errorCode, String[] errorMsgs);

    /**
     * In CommonBaseMgmt the errorMsg string is passed on as the dialog title; the text shown comes
     * from the packet.
     */
    public void displayNBUErrorMessage(String errorMsg, ServerPacket sp);

    /**
     * As above, errorMsg becomes the dialog title; a null packet or a blank message shows nothing.
     */
    public void displayMMErrorMessage(String errorMsg, ServerPacket sp);

    /**
     *	Returns the external attributes of the given media.
     */
    public ExternalAttributes getExternalAttributes(String mediaName);
}
