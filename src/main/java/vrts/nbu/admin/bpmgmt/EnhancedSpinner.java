/*
 * Wraps one component with up and down arrow buttons. Clicking an arrow calls fireSpin, which
 * first changes the wrapped field's value, then tells every action listener and then every
 * attribute change listener, all held in one shared listener list. The wrapped component must be
 * set with setObject before a spin can change any value.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.basic.BasicArrowButton;

import pv.jfcx.JPVNumeric;
import pv.jfcx.JPVTime;

import vrts.common.utilities.Debug;

//Policy Management

/**
 * A field with up and down arrow buttons beside it. A spin steps a number field by one and a
 * time field by its step at the caret, then tells the action and attribute change listeners.
 * The modifiers of the action event say the direction: 64 is up, 128 is down.
 */
public class EnhancedSpinner extends JPanel implements AttributeChange
{
	public static int DEBUG_LEVEL = 16;

	/**
	 * Sent as the modifiers of the spin event; fireSpin treats any value other than SPIN_UP as
	 * down.
	 */
	static final int SPIN_UP = 64;
	static final int SPIN_DOWN = 128;

	/**
	 * The wrapped field, laid out in the center; while null, a spin changes nothing but still
	 * notifies listeners.
	 */
	private JComponent object = null;
	/**
	 * One list keyed by listener class serves both action and attribute change listeners.
	 */
	private EventListenerList listeners = new EventListenerList();

	public EnhancedSpinner()
	{
		super(new BorderLayout(0, 0));
		JPanel arrows = new JPanel(new GridLayout(2, 1, 0, 0));
		arrows.add(createArrow(SwingConstants.NORTH, SPIN_UP));
		arrows.add(createArrow(SwingConstants.SOUTH, SPIN_DOWN));
		add(arrows, BorderLayout.EAST);
	}

	private BasicArrowButton createArrow(int direction, final int modifiers)
	{
		BasicArrowButton arrow = new BasicArrowButton(direction);
		// Clicking an arrow then does not take keyboard focus.
		arrow.setFocusable(false);
		arrow.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The arrow buttons themselves stay enabled, so a disabled spinner is held by this
				// check.
				if (isEnabled())
				{
					fireSpin(modifiers);
				}
			}
		});
		return arrow;
	}

	public void setObject(JComponent object)
	{
		// Removing the old component first keeps a single component in the center.
		if (this.object != null)
		{
			remove(this.object);
		}
		this.object = object;
		if (object != null)
		{
			add(object, BorderLayout.CENTER);
		}
		revalidate();
	}

	public JComponent getObject()
	{
		return object;
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		if (object != null)
		{
			object.setEnabled(enabled);
		}
	}

	public void fireSpin(int modifiers)
	{
		// Any modifiers other than SPIN_UP count as down, 0 included.
		boolean up = (modifiers == SPIN_UP);
		if (Debug.doDebug(DEBUG_LEVEL))
		{
			Debug.println(this, DEBUG_LEVEL, "fireSpin(): " + (up ? "up" : "down"));
		}
		// A component of another type is left unchanged.
		if (object instanceof JPVTime)
		{
			((JPVTime) object).shiftField(-1, up);
		}
		else if (object instanceof JPVNumeric)
		{
			JPVNumeric numeric = (JPVNumeric) object;
			// For example 5 becomes 6 on up and 4 on down.
			numeric.setLong(numeric.getLong() + (up ? 1 : -1));
		}
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "spin", modifiers);
		Object[] list = listeners.getListenerList();
		// The list holds class and listener pairs, so stepping by two from the end calls the
		// action listeners in reverse order of adding.
		for (int i = list.length - 2; i >= 0; i -= 2)
		{
			if (list[i] == ActionListener.class)
			{
				((ActionListener) list[i + 1]).actionPerformed(event);
			}
		}
		// Attribute change listeners are told only after all action listeners.
		BackupPoliciesUtil.fireAttributeChanged(listeners);
	}

	public void addActionListener(ActionListener l)
	{
		listeners.add(ActionListener.class, l);
	}

	public void addAttributeChangeListener(AttributeChangeListener l)
	{
		listeners.add(AttributeChangeListener.class, l);
	}

	public void removeAttributeChangeListener(AttributeChangeListener l)
	{
		listeners.remove(AttributeChangeListener.class, l);
	}
}
