/*
 * Getters an implementer provides for the server info, a frame and the dialog used by
 * MediaServerWorker.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.Dialog;
import java.awt.Frame;

import vrts.nbu.admin.configure.ServerInfo;

interface MediaServerWorkerArgSupplier
{
    ServerInfo  getServerInfo();
    Frame       getFrame();
    Dialog      getDialog();
}
