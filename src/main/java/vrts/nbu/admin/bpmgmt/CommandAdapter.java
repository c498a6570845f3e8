/*
 * Swing action base that runs processCommand for an event only when no earlier call on the same
 * action is still in progress; an event that arrives while busy is dropped, not queued.
 */
package vrts.nbu.admin.bpmgmt;

import javax.swing.Icon;

import vrts.common.utilities.CommonAbstractAction;

abstract class CommandAdapter extends CommonAbstractAction
{
    public CommandAdapter(String label, Icon imageIcon) {
	super(label, imageIcon);
    }

    public CommandAdapter(String label) {
	super(label);
    }

    public CommandAdapter() {
	super();
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
	// setBusy returns the old flag, so false means this call has just claimed the action.
	if (setBusy(true) == false) {
	    processCommand(e);
	    setBusy(false);
	}
    }

    abstract void processCommand(java.awt.event.ActionEvent e);

    private boolean busyState = false;

    private boolean setBusy(boolean newState)
    {
	synchronized (this)
	{
	    boolean result = busyState;
	    busyState = newState;
	    return result;
	}
    }
}
