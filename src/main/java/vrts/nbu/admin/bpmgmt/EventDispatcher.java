package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends an action event to one action, as if its menu item or button had been used.
 */
class EventDispatcher
{
	private final ActionListener action;

	EventDispatcher(ActionListener action)
	{
		this.action = action;
	}

	void sendActionEvent()
	{
		action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
	}
}
