/*
 * Getters an implementer provides for the server info, parent dialog and frame, host gender agent,
 * original server names, a wizard-mode flag and the master server name.
 */
package vrts.nbu.admin.configure.catwiz;

import java.util.Vector;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonFrame;
import vrts.nbu.admin.configure.ServerInfo;
import vrts.nbu.admin.icache.HostGenderAgent;

public interface CatalogPathsDialogArgSupplier
{
    ServerInfo          getServerInfo();
    CommonDialog        getCommonDialog();
    CommonFrame         getCommonFrame();
    HostGenderAgent     getHostGenderAgent();
    Vector              getOriginalServerNames();
    boolean             isWizardMode();
    String              getMasterServer();
}
