/*
 * Base for Vault actions: it keeps the management object and a source type string that subclasses
 * test, ignores data displayers, and shows messages in an untitled dialog.
 */
package vrts.nbu.admin.bpvault;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.admin.common.CommonBaseAction;

public abstract class VaultBaseAction
    extends CommonBaseAction
{
    String                  actionSourceType_ = "";
    VaultBaseMgmt           vaultBaseMgmt_    = null;

    public VaultBaseAction(VaultBaseMgmt vaultBaseMgmt, String actionSourceType)
    {
        super(vaultBaseMgmt);
        this.vaultBaseMgmt_    = vaultBaseMgmt;
        this.actionSourceType_ = actionSourceType;
    }

    public void addDataDisplayer(DataDisplayer dataDisplayer)
    {
    }

    /**
     * Uses the frame from argumentSupplier_ as the dialog parent, with an empty title.
     */
    protected void displayDebugMessage(String message)
    {
        AttentionDialog.showMessageDialog(argumentSupplier_.getFrame(), message,
            "");
    }
}
