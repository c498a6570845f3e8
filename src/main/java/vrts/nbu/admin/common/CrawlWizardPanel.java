/*
 * An abstract base for wizard panels. Each constructor picks the shared default image when
 * needImage is true and builds the body from the subclass's createMainPanel. The cursor, location
 * and bounds helpers walk up the parent chain to the enclosing wizard container. setEnabled moves
 * focus to the Next button and makes it the default button when it changes from disabled to
 * enabled.
 */
package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.LightWizard;

public abstract class CrawlWizardPanel extends FormattedWizardPanel implements CrawlWizardConstants
{
	public static int DEFAULT_WIDTH = 400;
	public static int DEFAULT_HEIGHT = 200;
	
	protected static int MIN_TEXT_WIDTH = 300;
	protected static int WIDE_TEXT_WIDTH = 440;
	protected static int MIN_TEXT_HEIGHT = 20;


	protected String debugHeader_ = "CrawlWizardPanel";

	protected static boolean isBusinessServer_ = true;
	
	/**
	 * The image is loaded once when the class loads and is shared by every panel built with
	 * needImage true.
	 */
	private static	Image defaultImage_ = vrts.common.utilities.Util.getImage(LocalizedConstants.URL_GF_device_wizard);

	private  Frame frame_;

	public CrawlWizardPanel(int inMode, DefaultWizardPanelArgSupplier inArgSupplier, String title, String header, boolean needImage)
	{
		super(inMode,needImage?defaultImage_: (Image)null, inArgSupplier, title, header);
		// createMainPanel runs inside this constructor, so a subclass's initialized instance
		// fields are not yet assigned when it is called.
		setBody(createMainPanel());
	}
	public CrawlWizardPanel(int inMode, DefaultWizardPanelArgSupplier inArgSupplier, String title, String header, String footer, boolean needImage)
	{
		super(inMode,needImage?defaultImage_: (Image)null, inArgSupplier, title, header);
		setBody(createMainPanel());
		setFooterText(footer);
	}

	public void cleanup()
	{
	
	}

	public void setWaitCursor(boolean flag)
	{
		super.setWaitCursor(flag);
		
		Component c = this;
		// If no LightWizard ancestor exists, only this panel's cursor changes, through the super
		// call above.
		while (c != null &&  !(c instanceof LightWizard)  )
			c = c.getParent();


		if(c != null && c instanceof LightWizard)
			((LightWizard)c).setWaitCursor(flag);
	}

	public void setWizardCursor(java.awt.Cursor cur)
	{
		Component c = this;
		while (c != null &&  !(c instanceof LightWizard)  )
			c = c.getParent();


		if(c != null && c instanceof LightWizard)
			((LightWizard)c).setCursor(cur);
	}

	public boolean isBusy()
	{
		return false;
	}

	protected static boolean isBusinesServer()
	{
		return isBusinessServer_;
	}

	protected Frame getFrame()
	{
		// A non-null frame is cached; a null lookup is repeated on the next call.
		if(frame_ == null)
		{
			frame_ = vrts.common.utilities.Util.getFrame(this);
		}

		return frame_;
	}

	public Point getWizardLocation()
	{
		Component c = this;
		while (c != null &&  !(c instanceof vrts.common.utilities.DefaultWizard)  )
			c = c.getParent();

		// Returns null when the panel has no DefaultWizard ancestor, such as before it is added to
		// one.
		if(c == null)
			return null;

		return c.getLocation();
	} 
	public Rectangle getWizardBounds()
	{
		Component c = this;
		while (c != null &&  !(c instanceof vrts.common.utilities.DefaultWizard)  )
			c = c.getParent();

		if(c == null)
			return null;

		return  c.getBounds();
	}
       
	protected void setFontStyle(vrts.common.utilities.MultilineLabel comp, int style)
	{
		if(comp == null) return;
		Font f = comp.getFont();

		if(f == null)
		{
			// This fallback is used only when the label has no font yet.
			comp.setFont(new Font("SanSerif", style, 12));
		}
		else
		{
			comp.setFont(vrts.common.utilities.Util.deriveFont(f, style));
		}
	}
	
	protected vrts.common.utilities.LightImageCanvas getLeftImage()
	{
		return null;
	}

	public void addNotify()
	{
		super.addNotify();
	}

	public void onExit()
	{

	}

	protected abstract Component createMainPanel();
	
	public void setEnabled(int button, boolean enabled)
	{
		boolean nextEnabledBefore = false;
		// 8102 identifies the Next button
		if(button == 8102)
		{
			if(enabled && nextButton.isEnabled() == false)
			{
				nextEnabledBefore = true;
			}
		}
		
		// The super call comes first because a button that is still disabled cannot take focus.
		super.setEnabled(button, enabled);
		
		if(nextEnabledBefore)
		{
			nextButton.requestFocus();
			
			getRootPane().setDefaultButton(nextButton);
		}
	}
}
