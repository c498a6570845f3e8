/*
 * Wraps an ActivityMonitor as a tree node that allows server changes and opening in a new window.
 * The monitor and its scroll pane are built lazily on the first getDisplayComponent call. Until
 * then, activate, deactivate and close do nothing, and the toolbar and menu bar getters return
 * null. Once the monitor exists, the bar getters initialize it on demand before asking for its
 * bars. The window icon and title are computed on first request and cached.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.amtr2.ActivityMonitor;

public class NBEMonitorObject extends NBEObject implements WindowIconProvider, WindowTitleProvider
{
    private ActivityMonitor monitor = null;
    private JScrollPane scrollPane = null;

    public NBEMonitorObject( UIArgumentSupplier argumentSupplier )
    {
        super( argumentSupplier );
    }

    public void activate( boolean inDisplay )
    {
        if ( monitor != null )
            monitor.activate( inDisplay );
    }

    public void deactivate( boolean inDisplay )
    {
        if ( monitor != null )
            monitor.deactivate( inDisplay );
    }

    /**
     * Deactivates with inDisplay set to true before calling departing, whatever argument the last
     * activate call received.
     */
    public void close()
    {
        if ( monitor != null )
        {
            monitor.deactivate( true );
            monitor.departing();
        }
    }

    /**
     * Creates the monitor from the argument supplier and wraps it in a scroll pane only once.
     * Later calls return the same pane.
     */
    public Component getDisplayComponent()
    {
        if ( monitor == null )
        {
            monitor = new ActivityMonitor( super.argumentSupplier_ );
            scrollPane = new JScrollPane( monitor );
        }

        return( scrollPane );
    }

    public ImageIcon getImageIcon()
    {
        if ( super.imageIcon_ == null )
        {
            try
            {
                super.imageIcon_ = new ImageIcon( Util.getURL( GF_AMTRMenuIcon ) );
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
        return( vrts.nbe.LocalizedConstants.TR_Activity_Monitor );
    }

    public UIObject makeCopy( UIArgumentSupplier argumentSupplier )
    {
        return( new NBEMonitorObject( argumentSupplier ) );
    }

    public JToolBar getAppToolBar()
    {
        JToolBar toolBar = null;
        
        if ( monitor != null )
        {
            // The bars can be requested before the monitor has been initialized, so initialization
            // happens here on first need. getAppMenuBar repeats the same check.
            if ( !monitor.isInitialized() )
                monitor.initialize();
            toolBar = monitor.getToolBar();
        }

        return( toolBar );
    }

    public JMenuBar getAppMenuBar()
    {
        JMenuBar menuBar = null;
        
        if ( monitor != null )
        {
            if ( !monitor.isInitialized() )
                monitor.initialize();
            
            menuBar = monitor.getMenuBar();
        }

        return( menuBar );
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

    /**
     * Either condition is enough: the activity monitor permission, or a server type of 3.
     */
    public boolean isAuthorized()
    {
        return( super.argumentSupplier_.isAppAuthorized( APP_ACTIVITY_MONITOR ) ||
                super.argumentSupplier_.getServerType() == 3 );
    }

    public void showHelpTopic( int target, Window parent )
    {
        Util.showHelpTopic( target, "AmtrMainHelp", parent );
    }

    /**
     * Supported on every host type except 2; for example, 0 and 1 return true and 2 returns false.
     */
    public boolean supportsHostType( int hostType )
    {
        return( !( 2 == hostType ) );
    }

    private Image windowIcon = null;

    /**
     * A failed image load is swallowed and leaves windowIcon null, so the next call tries again.
     */
    public Image getWindowIcon()
    {
        if ( windowIcon == null )
        {
            try
            {
                windowIcon = new ImageIcon( vrts.LocalizedConstants.URL_GF_IconAMTR ).getImage();
            }

            catch ( Exception e )
            {
            }
        }
        
        return( windowIcon );
    }
    private String windowTitle = null;

    /**
     * Built once from the display name, the current server name and the application title through
     * FMT_Application_Title, then cached; later calls return that first text. argumentSupplier_
     * must be an NBEMain for the cast to succeed.
     */
    public String getWindowTitle()
    {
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
}
