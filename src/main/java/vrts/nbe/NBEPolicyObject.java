/*
 * Exposes backup policy management as a tree node whose panel comes from the shared
 * BackupPoliciesManager. getDisplayComponent fetches the manager and then a panel for this
 * argument supplier on first use. The toolbar, menu bar and export methods read from that panel
 * and fall back to null or false while it does not exist. close hands the panel back to the
 * manager and drops both references, so a later getDisplayComponent fetches them again.
 * Authorization needs the backup policy permission, and only host type 0 is supported.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.awt.datatransfer.Transferable;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bpmgmt.BackupPoliciesManager;
import vrts.nbu.admin.bpmgmt.BackupPoliciesPanel;

public class NBEPolicyObject extends NBEObject implements WindowIconProvider, WindowTitleProvider, Exportable
{
    private BackupPoliciesManager manager = null;
    private BackupPoliciesPanel   displayComponent = null;

    public NBEPolicyObject( UIArgumentSupplier argumentSupplier )
    {
        super( argumentSupplier );
    }

    public Component getDisplayComponent()
    {
        // The manager and the panel are fetched separately, and each only when its field is null.
        // After cleanup, both are fetched again, and the panel is requested with this object's
        // argument supplier.
        if ( manager == null )
        {
            manager = BackupPoliciesManager.sharedInstance();
        }

        if ( displayComponent == null )
        {
            displayComponent = manager.getNBEPanel( argumentSupplier_ );
        }
        
        return( displayComponent );
    }

    public ImageIcon getImageIcon()
    {
        if ( super.imageIcon_ == null )
        {
            try
            {
                super.imageIcon_ = new ImageIcon( Util.getURL( GF_BPMGMTMenuIcon ) );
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
        return( vrts.nbe.LocalizedConstants.TR_Backup_Policy_Management );
    }

    public UIObject makeCopy( UIArgumentSupplier argumentSupplier )
    {
        return( new NBEPolicyObject( argumentSupplier ) );
    }

    public JToolBar getAppToolBar()
    {
        // displayComponent is null before the first getDisplayComponent call and after close. The
        // caught NullPointerException turns that case into a null toolbar; getAppMenuBar,
        // isExportable and getTransferable use the same pattern.
        try 
        {
            return displayComponent.getJToolBar();
        } 

        catch( NullPointerException npe ) 
        {
            return null;
        }
    }

    public JMenuBar getAppMenuBar()
    {
        try 
        {
            return displayComponent.getJMenuBar();
        } 

        catch( NullPointerException npe )
        {
            return null;
        }
    }

    public boolean allowServerChange()
    {
        return( true );
    }

    public boolean allowNewWindow()
    {
        return( true );
    }

    public void doAction( int action )
    {
    }

    public boolean isAuthorized()
    {
        return( super.argumentSupplier_.isAppAuthorized( APP_BACKUP_POLICY_MGMT ) );
    }

    public void showHelpTopic( int target, Window parent )
    {
        Util.showHelpTopic( target, "BPMMainHelp", true, parent );
    }

    public void close()
    {
        // The manager is asked to close the panel only if a manager was fetched. cleanup runs in
        // every case.
        if ( manager != null )
        {
            manager.closeNBEPanel( displayComponent );
        }

        cleanup();
    }

    private void cleanup()
    {
        displayComponent = null;
        manager = null;
    }

    public boolean supportsHostType( int hostType )
    {
        // Only host type 0 returns true.
        return( 0 == hostType );
    }
    private Image windowIcon = null;

    public Image getWindowIcon()
    {
        // A failed image load is swallowed, leaving windowIcon null so that the next call retries.
        if ( windowIcon == null )
        {
            try
            {
                windowIcon = new ImageIcon( vrts.LocalizedConstants.URL_GF_IconBPMGMT ).getImage();
            }

            catch ( Exception e )
            {
            }
        }
        
        return( windowIcon );
    }
    private String windowTitle = null;

    public String getWindowTitle()
    {
        // Computed once from the display name, the server name and the application title, then
        // cached, so later calls return the first text even though server changes are allowed.
        // argumentSupplier_ must be an NBEMain for the cast to succeed.
        if ( windowTitle == null )
        {
            String[] args =
                {
                getDisplayName(),
                super.argumentSupplier_.getServerName(),
                ( ( NBEMain ) super.argumentSupplier_ ).getApplicationTitle()
            };
            
            windowTitle = Util.format( FMT_Application_Title, args );
        }
        
        return( windowTitle );
    }

    public boolean isExportable()
    {
        try 
        {
            return displayComponent.isExportable();
        } 

        catch( NullPointerException npe ) 
        {
            return false;
        }
    }

    public Transferable getTransferable()
    {
        try 
        {
            return displayComponent.getTransferable();
        } 

        catch( NullPointerException npe )
        {
            return null;
        }
    }

}
