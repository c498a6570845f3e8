package vrts.nbu.admin.mediamgmt2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;

/**
 * Turns an editor on or off when the radio button it listens to is selected:
 * "do not change" switches it off, "change to" switches it on.
 */
class ComponentEnabler implements ItemListener
{
	private final JComponent component_;
	private final boolean enable_;

	ComponentEnabler(JComponent component, boolean enable)
	{
		component_ = component;
		enable_ = enable;
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.SELECTED)
			component_.setEnabled(enable_);
	}
}
