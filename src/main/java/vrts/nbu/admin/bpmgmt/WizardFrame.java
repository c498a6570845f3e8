package vrts.nbu.admin.bpmgmt;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

//Policy Management

/** 
 * this extension of frame overrides getBounds and getLocation to return the 
 * bounds/location of the wizard or parent frame.  All other calls are passed
 * through to the super class.  show() and dispose() are empty.
 */ 
public class WizardFrame extends java.awt.Frame
{
	BackupPoliciesWizard wizard = null;

	public void show() {}
	public void dispose() {}

	/**
	 * Prefers the visible wizard, then the view's frame; null when neither applies, so callers
	 * fall back to this frame's own values.
	 */
	private Component getParentComponent() 
	{
		Component ret = null;
		if (wizard != null)
		{
			if (wizard.isVisible())
				ret = wizard;
			else if (wizard.view != null)	
				ret = wizard.view.getFrame();
		}
		return ret;
	}

	public Point getLocation()
	{
		Point ret = null;
		Component c = getParentComponent();
		if (c != null)
			ret = c.getLocation();
		else
			ret = super.getLocation(); 
		return ret;
	}
       
	public Rectangle getBounds()
	{
		Rectangle ret = null;
		Component c = getParentComponent();
		if (c != null)
			ret = c.getBounds();
		else
			ret = super.getBounds(); 
		return ret;
	}
}
