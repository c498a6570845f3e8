package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;

import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.config.HostsPanel;

//This class represents one tree item.
//Basically a tree item has a component that it displays, a label/icon
//that identifies the item in the tree and an optional app menu
//that is displayed when the item is selected in the tree.
public class NBEHostPropertiesObject extends NBEObject
	implements WindowIconProvider, WindowTitleProvider
{
	private HostsPanel hostsPanel = null;

	public NBEHostPropertiesObject(UIArgumentSupplier argSupplier)
	{
		super(argSupplier);
	}
	
	/**
	 * The panel is created once and handed this node's children.
	 */
	public HostsPanel getHostsPanel()
	{
		if (hostsPanel == null)
		{
			hostsPanel = new HostsPanel(argumentSupplier_);
			// Must be read before getChildren(), which fills children_.
			boolean noChildren = (children_ == null);
			hostsPanel.setChild(getChildren());
			// When the children were only just built, the tree's lazy loader is removed and the
			// children are added directly, so the tree shows the same objects the panel holds.
			if (noChildren)
			{
				getTreeNode().unregisterChildNodeLoader();
				argumentSupplier_.addChildrenToTree(this);
			}
		}
		return hostsPanel;
	}

	//Returns the component which will be displayed in the right panel
	public Component getDisplayComponent()
	{
		// Common panel 0 is this node's view. The master server child uses panel 1.
		return (Component)getHostsPanel().getCommonPanel(0);
	}
	
	//Returns the image icon 
	public ImageIcon getImageIcon()
	{
		if (imageIcon_ == null)
		{
			try
			{
				imageIcon_ = new ImageIcon(vrts.nbu.admin.config.LocalizedConstants.URL_GF_HostProperties);
			}
			catch (Exception exc)
			{
                return null;
            }
        }
        return imageIcon_;
    }

    //Returns the Displayed name
    public String getDisplayName()
    {
        return LocalizedConstants.TR_HostProperties;
    }

    //Returns if this object has a child
    public boolean hasChildren()
    {
        return true;
    }

    //Returns the children of this object, which depend on the server type.
    //A null return indicates no children.
    public UIObject[] getChildren()
    {
	// Server type 0 gives master, media and client children, type 1 gives media only, and type 2
	// gives client only. Any other type leaves children_ null, so null is returned and the check
	// repeats on every call.
	if (children_ == null)
	{
	    if (argumentSupplier_.getServerType() == 0)
	    {
		children_ = new UIObject[3];

		children_[0]=(UIObject) new  NBEMasterServerPropertiesObject(argumentSupplier_);
		children_[0].setParent(this);

		children_[1]=(UIObject) new  NBEMediaServerPropertiesObject(argumentSupplier_);
		children_[1].setParent(this);

		children_[2]=(UIObject) new  NBEClientPropertiesObject(argumentSupplier_);
		children_[2].setParent(this);
	    }
	    else if (argumentSupplier_.getServerType() == 1)
	    {
		children_ = new UIObject[1];
		children_[0]=(UIObject) new  NBEMediaServerPropertiesObject(argumentSupplier_);
		children_[0].setParent(this);
	    }
	    else
	    {
		if (argumentSupplier_.getServerType() == 2)
		{
		    children_ = new UIObject[1];
		    children_[0]=(UIObject) new  NBEClientPropertiesObject(argumentSupplier_);
		    children_[0].setParent(this);
		}
	    }
	}
	return children_;
    }
      
    //Indicates whether or not the window containing the common panel can be 
    //displayed in its own window,a negative implies the feature to not display
    //in a window will not be available
    public boolean allowNewWindow()
    {
	return true;
    }
	  
    //Makes a copy of object, this is used when new wndow is created
    public UIObject makeCopy(UIArgumentSupplier argSupplier)
    {
	return new NBEHostPropertiesObject(argSupplier);
    }
	 
    //Returns the toolbar specific for this object, this can be null
    public javax.swing.JToolBar getAppToolBar()
    {
	return (javax.swing.JToolBar)getHostsPanel().getToolBar();
    }
	 
    //Returns the Menu bar specific for this object, this can be null
    public javax.swing.JMenuBar getAppMenuBar()
    {
	return (javax.swing.JMenuBar)getHostsPanel().getMenuBar();
    }
	 
    //Allow server to be selected eg Server selection dialog 
    //can be enabled
    public boolean allowServerChange()
    {
	return true;
    }

    //Handles Action Commands; nothing is handled here
    public void doAction(int id)
    {
    }

    //activate is called when the tree is selected
    public void activate(boolean b)
    {
    }

    //Called when the tree item is deactivated
    public void deactivate(boolean b)
    {
	// Panel index 0 matches the one shown by getDisplayComponent.
	getHostsPanel().deactivate(0);
    }

    //Shows the help topic specific for this tree, any further 
    //refinement required can be done here
    public void showHelpTopic(int topicId,Window parent)
    {
	Util.showHelpTopic(topicId, "HostMainHelp", 
		true,parent);
    }

    public boolean isAuthorized()
    {
	if (argumentSupplier_.isAppAuthorized(APP_HOST_PROPERTIES) == true)
	{
	    return true;
	}
	else
	{
	    return false;
	}
    }

    //Specifies if this is a valid host type for the application,
    //used in drag and drop
    public boolean supportsHostType(int hostType)
    {
	// Only host type 0 is accepted.
	if (0 == hostType)
	{
	    return true;
	}
	else
	return false;
    }

    // Implementation of the Titles interface.
    private Image windowIcon = null;

    /**
     * @return An image used to iconify the window containing this object.
     */
    public Image getWindowIcon()
    {
	// Errors are ignored. A null icon is retried on the next call.
	if (windowIcon == null)
		try
		{
			windowIcon =
				new ImageIcon(
					vrts.LocalizedConstants.URL_Gl_IconCONFIGURE)
					.getImage();
		} catch (Exception e)
		{
		}
	return windowIcon;
	}

    private String windowTitle = null;
	
    /**
    * @return The string title displayed in a window title bar, formatted from
    * getDisplayName(), the server name and getApplicationTitle().
	 */
	    public String getWindowTitle()
	    {
		// Built once and cached, so a later server name change is not reflected. Requires
		// argumentSupplier_ to be an NBEMain, or the cast throws.
		if( windowTitle == null ) 
		{                                      
			windowTitle = Util.format(
				LocalizedConstants.FMT_Application_Title,
				       new String[] { getDisplayName(),argumentSupplier_.getServerName(),
						((NBEMain )argumentSupplier_).getApplicationTitle()});        
		}
		return windowTitle;
    }	
}
