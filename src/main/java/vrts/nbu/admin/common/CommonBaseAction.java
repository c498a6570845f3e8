/*
 * Base for actions that show error dialogs. Each display method passes the frame from the
 * inherited argumentSupplier_ to the matching static CommonBaseDialog method. The NBU and MM
 * variants take either an error code with messages or a ServerPacket. The single-message overloads
 * wrap the text in a one-element array and call the array form.
 */
package vrts.nbu.admin.common;

import vrts.common.utilities.framework.BaseAction;
import vrts.nbu.admin.icache.ServerPacket;

public abstract class CommonBaseAction extends BaseAction {
    
    public CommonBaseAction(CommonBaseMgmtInf baseMgmtInf) {
        super(baseMgmtInf);
    }
    
    public void displayNBUErrorMessage(String title, int error, String msg) {
        displayNBUErrorMessage(title, error, new String[]{msg});
    }
    
    public void displayMMErrorMessage(String title, int error, String msg) {
        displayMMErrorMessage(title, error, new String[]{msg});
    }
    
    public void displayNBUErrorMessage(String title, int error, String [] msgs) {
        CommonBaseDialog.displayNBUErrorMessage(
                argumentSupplier_.getFrame(), title, error, msgs);
    }
    
    public void displayMMErrorMessage(String title, int error, String [] msgs) {
        CommonBaseDialog.displayMMErrorMessage(
                argumentSupplier_.getFrame(), title, error, msgs);
    }
    
    /**
     * The packet forms take no error code here; reading the status and messages from the
     * ServerPacket is left to CommonBaseDialog.
     */
    public void displayNBUErrorMessage(String title, ServerPacket packet) {
        CommonBaseDialog.displayNBUErrorMessage(
                        argumentSupplier_.getFrame(), title, packet);
    }
    
    public void displayMMErrorMessage(String title, ServerPacket packet) {
        CommonBaseDialog.displayMMErrorMessage(
                        argumentSupplier_.getFrame(), title, packet);
    }
    
    /**
     * This plain form takes only a title and one message, with no NBU or MM error code.
     */
    public void displaySimpleErrorMessage(String title, String msg) {
        CommonBaseDialog.displaySimpleErrorMessage(argumentSupplier_.getFrame(), title, msg);
    }

}
