package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;

import javax.swing.ImageIcon;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;

/**
 * This class represents the Image Management node.
 * It in turn shows the Images View.
 */
public class NBEImageObject extends NBEObject
	implements WindowIconProvider, WindowTitleProvider
{
    /**
     * Created by getDisplayComponent. activate, deactivate, getAppToolBar, getAppMenuBar and
     * getPopupMenu use it without a null check, so getDisplayComponent must run first.
     */
    private vrts.nbu.admin.utils.ImagesMain imagesMain = null;

    public NBEImageObject(UIArgumentSupplier argSupplier)
    {
	super(argSupplier);
    }
 
    //Returns the component which will be displayed in the right panel
    public Component getDisplayComponent()
    {
	if( imagesMain == null ) 
	{
		imagesMain = new vrts.nbu.admin.utils.ImagesMain(argumentSupplier_);	
	}
        return (Component)imagesMain;
    }

    //activate is called when the tree is selected
    public void activate(boolean b)
    {
	imagesMain.initializeView();
    }
 
    //Called when the tree item is deactivated
    public void deactivate(boolean b)
    {	
	imagesMain.stopRefreshing();
    }
        

    //Returns the image icon 
    public ImageIcon getImageIcon()
    {
	if (imageIcon_ == null)
	{
	    try
	    {
		// Resolved through Util.getURL as a path relative to the resources.
		imageIcon_ = new ImageIcon(Util.getURL("vrts/nbu/images/TCCatalog_16.gif"));
	    }
	    catch(Exception exc)
	    {
		return null;
	    }
	}
        return imageIcon_;
    }

    //Returns the Displayed name
    public String getDisplayName()
    {
	return LocalizedConstants.TR_Image_Management;
    }
 
    public UIObject makeCopy(UIArgumentSupplier argSupplier)
    {
	return new NBEImageObject(argSupplier);
    }
       
    //Returns the toolbar specific for this object, this maybe null
    public javax.swing.JToolBar getAppToolBar()
    {
	return imagesMain.getToolBar();
    }
	  
  
    //Returns the Menu bar specific for this object, this maybe null
    public javax.swing.JMenuBar getAppMenuBar()
    {
	return imagesMain.getMenuBar();
    }

    //Allow server to be selected eg Server selection dialog 
    //can be enabled
    public boolean allowServerChange()
    {
	return true;
    }

    //Indicates whether or not the window containing the common panel can be
    //displayed in its own window, a negative implies the feature to not display
    //in a window will not be available
    public boolean allowNewWindow()
    {
	return true;
    }
	  
    //Handles Action Commands; nothing is handled here
    public void doAction(int actionId)
    {
	//Do not expect any actions to be performed here
    }

    /**
     * Authorization id 8.
     */
    public boolean isAuthorized()
    {
	return argumentSupplier_.isAppAuthorized(APP_CATALOG);
    }

    //Returns the Popup menu of the images view
    public CommonPopupMenu getPopupMenu()
    {
	return imagesMain.getPopupMenu();
    }

    //Shows the help topic specific for this tree
    public void showHelpTopic(int topicId,Window parent)
    {
	Util.showHelpTopic(topicId, "CBMainHelp", true, parent);
    }
 
    //Specifies if this is a valid host type for the application,
    //used in drag and drop
    public boolean supportsHostType(int hostType)
    {
	if (0 == hostType)
	    return true;	
	else
	    return false;
    }
     
    // Implementation of the Titles interface.
    private Image windowIcon=null;

    /**
     * @return An image used to iconify the window containing this object.
     */
    public Image getWindowIcon()
    {
	if (windowIcon==null)
	    try{windowIcon=new ImageIcon(vrts.LocalizedConstants.URL_Gl_IconCATALOGBACKUP).getImage();}catch(Exception e){}
	return windowIcon;
    }

    private String windowTitle=null;
	
    /**
     * @return The string title displayed in a window title bar, formatted from
     *	getDisplayName(), the server name and getApplicationTitle().
     */
    public String getWindowTitle()
    {
	// Built once and cached. Requires argumentSupplier_ to be an NBEMain, or the cast throws.
	if(windowTitle==null)
	{
	    windowTitle= Util.format(LocalizedConstants.FMT_Application_Title,
				     new String[]{getDisplayName(),
						      argumentSupplier_.getServerName(),
						      ((NBEMain)argumentSupplier_).getApplicationTitle()});
	}
	return windowTitle;
    }	
}
