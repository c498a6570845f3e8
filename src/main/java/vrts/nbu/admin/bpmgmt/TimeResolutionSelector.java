/*
 * Shows one of four minute resolutions (5, 10, 15, 30) as a localized, read-only label inside a
 * spinner, and reports each change to attribute-change listeners. Up and down arrow presses in the
 * field call fireSpin with 64 or 128. The spinner's action listener reads the event modifiers as a
 * direction, moves one wrapping index shared by the value and label arrays, updates the text and
 * fires the change. getResolution returns the minutes at the current index.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.event.EventListenerList;

import pv.jfcx.JPVEdit;

import vrts.LocalizedConstants;
import vrts.common.utilities.Util;

//Policy Management

class TimeResolutionSelector extends EnhancedSpinner implements AttributeChange, LocalizedString
{
	private JPVEdit editField;

	/**
	 * Position in both resolutions and choices; the wrap in the action listener keeps it within
	 * 0..3.
	 */
	private int index = 0; 

	private EventListenerList	attributeListeners = new EventListenerList();

	private static int[] resolutions = {5, 10, 15, 30};

	/**
	 * Labels built once in the same order as resolutions, so one index selects both the text and
	 * the minutes.
	 */
	private static String[] choices =
	{
		Util.format(LocalizedConstants.FMT_min, new Integer[] {new Integer(resolutions[0])}),
		Util.format(LocalizedConstants.FMT_min, new Integer[] {new Integer(resolutions[1])}),
		Util.format(LocalizedConstants.FMT_min, new Integer[] {new Integer(resolutions[2])}),
		Util.format(LocalizedConstants.FMT_min, new Integer[] {new Integer(resolutions[3])})
	};

	TimeResolutionSelector()
	{
		editField = new JPVEdit()
                {
                        public void processKeyEvent(KeyEvent keyEvent)
                        {
                                if (keyEvent.getID() == KeyEvent.KEY_PRESSED)
                                {
                                        int keyCode = keyEvent.getKeyCode();
                                        // arrow keys spin up (64) or down (128)
                                        if (keyCode == KeyEvent.VK_UP)
                                        {
                                                TimeResolutionSelector.this.fireSpin(64);
                                                keyEvent.consume();
                                        }
                                        else if (keyCode == KeyEvent.VK_DOWN)
                                        {
                                                TimeResolutionSelector.this.fireSpin(128);
                                                keyEvent.consume();
                                        }
                                }
                        }
                };

		// Read-only, so the value changes only by spinning.
		editField.setEditable(false);
		editField.setText(choices[index]);

		setObject(editField);

		addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent ev) 
			{
			    // A modifiers value of exactly 64 steps forward; any other value steps back.
			    int direction = (ev.getModifiers() == 64) ? 1 : -1;
			   
			    // Adding the length first keeps the sum non-negative before the modulo: at index 0
			    // a step back gives 0 - 1 + 4 = 3, and at index 3 a step forward gives 8 % 4 = 0.
			    index += direction + choices.length;
			    index %= choices.length;
			    editField.setText(choices[index]);
			    BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
			}
		});
	}

	int getResolution(){return resolutions[index];}

	public void addAttributeChangeListener(AttributeChangeListener l) 
	{
		// The listener Class is looked up on first use and cached in a static field; classForName
		// turns a missing class into NoClassDefFoundError.
		attributeListeners.add(attributeChangeListenerClass == null 
			? (attributeChangeListenerClass = classForName("vrts.nbu.admin.bpmgmt.AttributeChangeListener"))
			: attributeChangeListenerClass,
			l);
	}

	public void  removeAttributeChangeListener(AttributeChangeListener l) 
	{
		attributeListeners.remove(attributeChangeListenerClass == null 
			? (attributeChangeListenerClass = classForName("vrts.nbu.admin.bpmgmt.AttributeChangeListener"))
			: attributeChangeListenerClass,
			l);
	}

	static Class classForName(String name)
    	{
        	try
        	{
            		return Class.forName(name);
        	} catch (ClassNotFoundException x)
        	{
            		throw new NoClassDefFoundError(x.getMessage());
        	}
    	}
	static Class attributeChangeListenerClass; // static class reference
}
