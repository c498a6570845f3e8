/*
 * Runs the caller's LoadInProgressWorker over each server in turn, showing the title and a
 * per-server message in the dialog, and wires the dialog's interrupt button, if any, to stop the
 * run. Once the run completes without interruption, finished calls the worker's finished callback
 * and hides the dialog.
 */
package vrts.nbu.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonWorkerHack;
import vrts.common.utilities.Util;

//
// Loads the data for each server off the event thread while the modal
// dialog is shown, then takes the dialog down when done or interrupted.
//

/**
 * @invisible
 */
class LoadWorker extends CommonWorkerHack {
    final LoadInProgressMessage message;
    final LoadInProgressWorker worker;
    final String[] serverNames;
    final Object object;

    /**
     * Set only by the button listener; finished reads it so an interrupted run neither calls
     * worker.finished nor hides the dialog a second time.
     */
    boolean interrupted;

    CommonImageButton interruptButton;

    ActionListener buttonListener;

    LoadWorker(LoadInProgressMessage message, LoadInProgressWorker worker, String[] serverNames, Object object) {
	this.message = message;
	this.worker = worker;
	this.serverNames = serverNames;
	this.object = object;

	interrupted = false;

	interruptButton = null;
	buttonListener = null;
    }

    /**
     * The button is fetched in construct, so this does nothing when the dialog was built without
     * one.
     */
    void armInterruptButton() {
	if (interruptButton != null) {
	    interruptButton.addActionListener(
		buttonListener = new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			// Disarming first keeps a second click from repeating the interrupt steps.
			disarmInterruptButton();
			interrupted = true;
			interrupt();
			worker.interrupted();
			message.setVisible(false);
		    }
		});
	    interruptButton.setEnabled(true);
	}
    }

    void disarmInterruptButton() {
	if (interruptButton != null) {
	    interruptButton.setEnabled(false);
	    interruptButton.removeActionListener(buttonListener);
	}
    }


    public Object construct()
    {
	interruptButton = message.getButton();
	armInterruptButton();

	Object rv = null;
	String master;

	if (message.userTitle != null) {
	    master = message.userTitle;
	}
	else {
	    master = message.LOAD_TITLE;
	}
	message.setTitle(master);

	// master now switches from the title to the per-server message format.
	master = message.LOAD_MSG;

	for (int i = 0; i < serverNames.length; i++) {
	    if (message.userLoadText != null) {
		message.setLoadText(message.userLoadText);
	    }
	    else {
		message.setLoadText(Util.format(master, serverNames[i]));
	    }

	    worker.loadData(serverNames[i], object);

	    // The check runs only after loadData returns, so the loop stops between servers and never
	    // in the middle of one.
	    if (Thread.currentThread().isInterrupted()) {
		break;		// bail out of loop
	    }
	}

	disarmInterruptButton();

	return object;

    }

    public void finished() {
	if (!interrupted) {
	    worker.finished();
	    message.setVisible(false);
	}
    }
}
