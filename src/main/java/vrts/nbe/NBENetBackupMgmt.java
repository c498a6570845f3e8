/*
 * Acts as a parent node over five child objects that are created together the first time
 * getChildren is called. Its own display is the assistant pane of the parent NBEServerComponent.
 * It offers no toolbar, takes its menu bar from the parent, and expands automatically. Closing it
 * closes each child that was built. It is authorized when the user holds any one of five
 * application permissions.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.NBEAssistantConstants;

public class NBENetBackupMgmt extends NBEObject implements NBEAssistantConstants
{
    public NBENetBackupMgmt( UIArgumentSupplier argumentSupplier )
    {
        super( argumentSupplier );
    }

    public Component getDisplayComponent()
    {
        ( ( NBEServerComponent ) super.parent_ ).getAssistant().setConnectionData( 1 );

        return( ( ( NBEServerComponent ) super.parent_ ).getAssistantPane() );
    }

    public boolean hasChildren()
    {
        return( true );
    }

    public UIObject[] getChildren()
    {
        // The children are built once and cached in children_, each with this node's argument
        // supplier. Later calls return the same array and the same instances.
        if ( super.children_ == null )
        {
            super.children_ = new UIObject[ 5 ];

            super.children_[ 0 ] = new NBEReportObject( super.argumentSupplier_ );
            super.children_[ 1 ] = new NBEPolicyObject( super.argumentSupplier_ );
            super.children_[ 2 ] = new NBEStorageObject( super.argumentSupplier_ );
            super.children_[ 3 ] = new NBEImageObject( super.argumentSupplier_ );
            super.children_[ 4 ] = new NBEHostPropertiesObject( super.argumentSupplier_ );
        }

        return( super.children_ );
    }

    public ImageIcon getImageIcon()
    {
        if ( super.imageIcon_ == null )
        {
            try
            {
                super.imageIcon_ = new ImageIcon( Util.getURL( GF_NetBackup_Mgmt ) );
            }

            catch ( Exception e )
            {
                return( null );
            }
        }

        return( super.imageIcon_ );
    }

    public String getDisplayName()
    {
        return( vrts.nbe.LocalizedConstants.TR_NB_MGMT );
    }

    public UIObject makeCopy( UIArgumentSupplier argumentSupplier )
    {
        return( new NBENetBackupMgmt( argumentSupplier ) );
    }

    public JToolBar getAppToolBar()
    {
        return( null );
    }

    public JMenuBar getAppMenuBar()
    {
        return( super.parent_.getAppMenuBar() );
    }

    public void close()
    {
        // Does nothing if getChildren was never called, because children_ stays null until then.
        if ( super.children_ != null )
        {
            for ( int i = 0; i < super.children_.length; ++i )
            {
                super.children_[ i ].close();
            }
        }
    }

    public boolean allowServerChange()
    {
        return( true );
    }

    public boolean allowNewWindow()
    {
        return( false );
    }

    public void doAction( int action )
    {
    }

    public boolean isAuthorized()
    {
        // True when any one of the five permissions is granted. For example, a user who holds only
        // APP_CATALOG is still authorized for this node.
        return( ( super.argumentSupplier_.isAppAuthorized( APP_REPORTS ) )
                || ( super.argumentSupplier_.isAppAuthorized( APP_STORAGE_UNIT_MGMT ) )
                || ( super.argumentSupplier_.isAppAuthorized( APP_BACKUP_POLICY_MGMT ) )
                || ( super.argumentSupplier_.isAppAuthorized( APP_CATALOG ) )
                || ( super.argumentSupplier_.isAppAuthorized( APP_HOST_PROPERTIES ) ) );
    }

    public boolean autoExpandNode()
    {
        return( true );
    }

    public void showHelpTopic( int target, Window parent )
    {
        Util.showHelpTopic( target, "NBUMainHelp", true, parent );
    }
}
