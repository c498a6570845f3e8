package vrts.nbe;

import java.awt.Component;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.AppsPermissionConstants;

/**
 * Base class for tree nodes. Subclasses supply the display component, icon, name, action handling,
 * copy and bars, and every other method has a neutral default.
 */
public abstract class NBEObject implements UIObject, NBEConstants, vrts.nbe.LocalizedConstants,
                                           FrameworkConstants, AppsPermissionConstants
{
    /**
     * These fields are protected so that subclasses can cache their icon and children in them
     * directly.
     */
    protected UIArgumentSupplier argumentSupplier_ = null;
    protected CommonTreeNode     treeNode_         = null;
    protected ImageIcon          imageIcon_        = null;
    protected ServerRequest      sr_               = null;
    protected UIObject[]         children_         = null;
    /**
     * parent_ stays null until setParent is called. Subclasses that forward calls to it need that
     * call to happen first.
     */
    protected UIObject           parent_           = null;

    abstract public Component getDisplayComponent();
    abstract public ImageIcon getImageIcon();
    abstract public String getDisplayName();
    abstract public void doAction( int action );
    abstract public UIObject makeCopy( UIArgumentSupplier argumentSupplier );
    abstract public JToolBar getAppToolBar();
    abstract public JMenuBar getAppMenuBar();

    /**
     * argumentSupplier must not be null. The server request is read from it once here and is not
     * refreshed later.
     */
    public NBEObject( UIArgumentSupplier argumentSupplier )
    {
        argumentSupplier_ = argumentSupplier;
        sr_ = argumentSupplier.getServerRequest();
    }

    /**
     * Returns the tree node for this object
     */
    public CommonTreeNode getTreeNode()
    {
        return( treeNode_ );
    }

    /**
     * Sets the tree node for this object
     */
    public void setTreeNode( CommonTreeNode treeNode )
    {
        treeNode_ = treeNode;
    }

    /**
     * This method is used to get the children of this object.
     * If the object contains no children then an empty
     * UIObject array should be returned.
     */
    public UIObject[] getChildren()
    {
        // An empty array is allocated on the first call, and the same instance is returned from
        // then on.
        if ( children_ == null )
        {
            children_ = new UIObject[ 0 ];
        }

        return( children_ );
    }

    /**
     * Updates the children of this object.
     */
    public void updateChildren()
    {
    }

    /**
     * This method is used to query if this object has children.
     */
    public boolean hasChildren()
    {
        return( false );
    }

    /**
     * This method is used to inform the object, that it should
     * activate itself.
     */
    public void activate( boolean inDisplay )
    {
    }

    /**
     * This method is used to inform the object, that it should
     * deactivate itself.
     */
    public void deactivate( boolean inDisplay )
    {
    }

    /**
     * This method is used to inform the object, that it should
     * free up its resources.
     */
    public void close()
    {
    }

    /**
     * Determines whether or not the UIObject allows changing its server
     */
    // Default: false
    public boolean allowServerChange()
    {
        return( false );
    }

    /**
     * Determines whether or not the UIObject allows opening in a new window
     */
    // Default: false
    public boolean allowNewWindow()
    {
        return( false );
    }

    /**
     * Returns the popup menu associated with the UIObject
     */
    public CommonPopupMenu getPopupMenu()
    {
        return( null );
    }

    /**
     * Sets the parent of this object
     */
    public void setParent( UIObject parent )
    {
        parent_ = parent;
    }

    /**
     * Returns the parent of this object
     */
    public UIObject getParent()
    {
        return( parent_ );
    }

    /**
     * This method is used to query whether the current user is
     * authorized to see this object.
     */
    public boolean isAuthorized()
    {
        // By default every user is authorized, and subclasses narrow this by checking application
        // permissions.
        return( true );
    }

    /**
     * Determines whether or not the UIObject should be automatically
     * expanded in a viewObject display.  If true, the node will be expanded.
     */
    public boolean autoExpandNode()
    {
        // The default value for this will be false
        return( false );
    }

    /**
     * Request that the object display the corresponding help topic
     */
    public void showHelpTopic( int help_id, Window parent )
    {
        // "Help" is the fallback topic, and subclasses override this to name their own topic.
        Util.showHelpTopic( help_id, "Help", true, parent );
    }

    /**
     * Is this object supported on the specified host type?
     */
    public boolean supportsHostType( int host_type )
    {
        // By default an object is not supported on a specific host type
        return( false );
    }
}
