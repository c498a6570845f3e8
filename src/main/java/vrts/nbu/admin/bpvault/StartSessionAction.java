/*
 * Starts a Vault session for the selected profile by building a remote command line and running it
 * in the background through the server request object. It acts only when the action source type is
 * "VAULT". It shows a wait cursor, gathers the connected host, the command directories and the
 * robot/vault/profile names, and picks the path separator and executable name from the host's
 * Windows flag. It then reports success or the returned error message, restoring the cursor on
 * every exit path.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.HostGenderInfo;

/**
 * Action for starting a Vault session.
 */
public class StartSessionAction
    extends VaultBaseAction
    implements VaultConstants, vrts.nbu.admin.icache.LocalizedConstants
{
    /**
     * Hides the base class field of the same name; the constructor stores the same object in both.
     */
    VaultBaseMgmt           vaultBaseMgmt_;

    public StartSessionAction(VaultBaseMgmt vaultBaseMgmt,
        String actionSourceType)
    {
        super(vaultBaseMgmt, actionSourceType);
        vaultBaseMgmt_ = vaultBaseMgmt;
    }

    public void actionPerformed(ActionEvent event)
    {
        String                  command;
        ServerRequestPacket     resultPacket = null;

        // Any other source type makes the action do nothing.
        if (super.actionSourceType_.equals("VAULT"))
        {
            Cursor      origCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
            Cursor      waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

            vaultBaseMgmt_.getFrame().setCursor(waitCursor);
            // First lets get the hostname to start the session from
            UIArgumentSupplier uiSupplier = vaultBaseMgmt_.getUIArgumentSupplier();
            ServerRequest serverRequest = vaultBaseMgmt_.getServerRequest();
            String      connectedHost = uiSupplier.getServerName();
            // now find the command paths:
            String      bpCmdPath = serverRequest.getNBBinPath();
            String      admCmdPath = serverRequest.getNBAdmincmdPath();
            String      cmdPath;

            // now find vault and profile.
            ProfileInfo profile = (ProfileInfo) vaultBaseMgmt_.getSelectedObject();
            String  profileIdentifier = profile.getProfileName();
            VaultInfo vault = profile.getParent();
            String  vaultIdentifier = vault.getVaultName();
            String  robotNumber = Integer.toString(vault.getParent().getRobotNumber());

            String separator = "/";
            String vltrun = "vltrun ";
            VaultDataManager vaultDataManager = vaultBaseMgmt_.getVaultDataManager();
            HostGenderInfo genderInfo = vaultDataManager.getGenderInfo(false);
            // Without host platform information the command cannot be formed, so the cursor is
            // restored and the action ends silently.
            if (genderInfo == null)
            {
                vaultBaseMgmt_.getFrame().setCursor(origCursor);
                return;
            }

            if (genderInfo.isWindows())
            {
                separator = "\\";
                vltrun = "vltrun.exe ";
            }

            // Directory strings are concatenated without separators, so they must already end in
            // one. For example, admin dir /a/, host h, bin dir /b/, robot 0, vault V and profile P
            // give /a/bprsh h "/b/vltrun 0/V/P" -FF.
            cmdPath = admCmdPath + "bprsh " + connectedHost + " ";
            cmdPath += "\"" + bpCmdPath + vltrun;
            cmdPath += robotNumber + separator + vaultIdentifier;
            cmdPath += separator + profileIdentifier + "\" -FF";
            command = cmdPath;
            try
            {
                // A thrown exception is printed and shown in an error dialog; resultPacket stays
                // null, so the null check below ends the action.
                resultPacket = serverRequest.execInBackground(command);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                vaultBaseMgmt_.getFrame().setCursor(origCursor);
                AttentionDialog.showMessageDialog(
                    uiSupplier.getFrame(),
                    e.toString(),
                        LocalizedConstants.TR_Vault_Mgr,
                        JOptionPane.ERROR_MESSAGE);
            }

            if (resultPacket == null)
            {
                vaultBaseMgmt_.getFrame().setCursor(origCursor);
                return;
            }

            // Status 0 shows the localized success message; any other status shows the packet's
            // error message through displayDebugMessage.
            if (resultPacket.statusCode == 0)
            {
                vaultBaseMgmt_.getFrame().setCursor(origCursor);
                AttentionDialog.showMessageDialog(
                    uiSupplier.getFrame(),
                    LocalizedConstants.ST_START_SESSION_SUCESS,
                        LocalizedConstants.TR_Vault_Mgr,
                        JOptionPane.INFORMATION_MESSAGE);
            }
            else
            {
                vaultBaseMgmt_.getFrame().setCursor(origCursor);
                displayDebugMessage(resultPacket.errorMessage);
            }
            vaultBaseMgmt_.getFrame().setCursor(origCursor);
        }
    }
}
