/*
 * Expires the backup images selected in the window, using the server, master name and selection
 * supplied by argSource. actionPerformed gathers these, opens a progress dialog and hands the
 * selection to a worker, whose loadData calls doExpire. doExpire sends one bpexpdate command per
 * image and reports each failure. The fields sr, currentMaster, loadPending and interrupted are
 * set in actionPerformed or the worker callbacks and read by doExpire, so actionPerformed must run
 * first.
 */
package vrts.nbu.admin.utils;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;


/**
 * This class handles expire events for Images
 */
class ExpireEventHandler extends ImagesEventHandler implements ImagesConstants, ActionListener, LocalizedStrings {
    ServerRequest sr  = null;
    ServerRequestPacket srp  = null;
    String currentMaster;
    ImageInfo[] selectedImageInfos = null;
    /**
     * Set by the worker's interrupted() callback and cleared at the start of loadData; doExpire
     * checks it before each image and stops early when it is true.
     */
    boolean interrupted = false;
    LoadInProgressMessage loadPending;


    public ExpireEventHandler(CommandArgumentSupplier argSupplier) {
        super(argSupplier);
    }


    public void actionPerformed(ActionEvent event) {
        if (super.argSource == null) {
            debugPrint("WARNING: CommandArgumentSupplier is null");
            return;
        }

        sr = super.argSource.getServer();
        if (null == sr) return;

        // When validation fails nothing is run and no dialog is opened.
        if (super.argSource.validateFields()) {
            currentMaster = super.argSource.getCurrentServer();
        }
        else { return; }

        //Get selected rows
        ImageInfo[] selectedImageInfos = super.argSource.getSelectedImageInfos();
        // A null selection returns before the progress dialog is created.
        if(null == selectedImageInfos) {
            return;
        }

        //start the expire here
        loadPending = new LoadInProgressMessage(super.argSource.getFrame(), true, true, true);
        loadPending.setOperationTitle(LB_Expiring_Images);
        // The maximum is the image count, matching the index doExpire reports as progress.
        loadPending.setMaximum(selectedImageInfos.length);
        // The master name and the selected array are handed to the worker, which receives the
        // array back as an Object and casts it.
        loadPending.startLoad(currentMaster, selectedImageInfos, new LoadInProgressWorker(){
            public void loadData(String serverName, Object obj) {
                interrupted = false;
                ImageInfo[] infos = (ImageInfo[])obj;
                if (null != infos) {
                    doExpire(infos);
                }
            }

            public void interrupted() {
                interrupted = true;
            }

            public void finished() {

            }
        });

        ((Dialog) loadPending).dispose();
    }


    private void doExpire(ImageInfo[] selectedImageInfos) {
        if(null == selectedImageInfos) {
            return;
        }

        // Verify we have a server to send request
        if (null == sr) {
            return;
        }

        Cursor set = Util.setFrameWaitCursor(super.argSource.getFrame());

        for(int i = 0; i < selectedImageInfos.length; i++) {
            if (interrupted) break;

            // Progress is the number of images already handled, so three images report 0, 1 and 2
            // before each command.
            loadPending.setPercentComplete(i);
            //build the ExpireDate commands here
            String command = "\"" + super.argSource.getNBAdmincmdPath() + super.argSource.getFileSeparator() + "bpexpdate\"";
            command += " -force -d 0 -M ";
            command += currentMaster + " -backupid " + selectedImageInfos[i].imageID + " -copy " +selectedImageInfos[i].copyNum;

            try {
                ServerRequestPacket packet = sr.execCommand(command, true);
                // A non-zero status shows one attention dialog for that image, then the loop goes
                // on to the next image.
                if (packet.statusCode != 0) {
                    showCommandStatus(false, packet.errorMessage);
                }
            } catch (ServerException se) {
                // Server exceptions go to the shared error handler, and the loop still continues
                // with the remaining images.
                super.errHandler.serverException(se);
            }
        }

        // Restores the cursor that was saved before the loop.
        Util.setFrameCursor(set, super.argSource.getFrame());

    }
}
