/*
 * Presents a media-management view with no child nodes, backed by a MediaManagerMgmt and
 * VolumeTable supplied through setMediaMgmt. The display component, toolbar, menu bar, popup menu
 * and transferable all come from that manager, while actions, deactivation and help are passed up
 * to the parent object. getDisplayComponent, activate and getTransferable use the manager without
 * a null check, so setMediaMgmt must be called before them. The bar and popup getters return null
 * until then.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDisplayerTable;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.SimpleDisplayerTable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.mediamgmt2.MediaManagerMgmt;
import vrts.nbu.admin.mediamgmt2.VolumeTable;

public class NBEMediaStandaloneObject extends NBEObject implements Exportable
{
    private HostAgent agent_ = null;
    private BaseInfoSelectionListener baseInfoListener_ = null;
    protected MediaManagerMgmt mediaMgmt_ = null;
    private VolumeTable volumeTable_ = null;

    public NBEMediaStandaloneObject( UIArgumentSupplier argumentSupplier )
    {
        super( argumentSupplier );
    }

    public Component getDisplayComponent()
    {
        return( ( BaseMgmt ) mediaMgmt_ ).getPanel();
    }

    /**
     * Resets the view each time the node is shown. The table selection is cleared first, then the
     * manager's view is reinitialized with a null argument, and last the table title is set to the
     * standalone label.
     */
    public void activate( boolean inDisplay )
    {
        // Clear the volume table selection
        ( ( SimpleDisplayerTable ) volumeTable_ ).clearSelection();

        mediaMgmt_.initializeView( null );
        ( ( BaseDisplayerTable ) volumeTable_ ).setTitle( LB_Standalone_Volumes );
    }

    public boolean hasChildren()
    {
        return( false );
    }

    public UIObject[] getChildren()
    {
        return( null );
    }

    public ImageIcon getImageIcon()
    {
        if ( super.imageIcon_ == null )
        {
            try
            {
                super.imageIcon_ = new ImageIcon( Util.getURL( "vrts/nbu/images/mediamgmtnonrobotics.gif" ) );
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
        return( vrts.nbe.LocalizedConstants.TR_Standalone );
    }

    public UIObject makeCopy( UIArgumentSupplier argumentSupplier )
    {
        return( new NBEMediaStandaloneObject( argumentSupplier ) );
    }

    /**
     * Returns null until setMediaMgmt supplies a manager; the menu bar and popup menu getters
     * below follow the same rule.
     */
    public JToolBar getAppToolBar()
    {
        JToolBar toolBar = null;
        
        if ( mediaMgmt_ != null )
            toolBar = mediaMgmt_.getToolBar();
        
        return( toolBar );
    }

    public JMenuBar getAppMenuBar()
    {
        JMenuBar menuBar = null;
        
        if ( mediaMgmt_ != null )
            menuBar = mediaMgmt_.getMenuBar();
        
        return( menuBar );
    }

    public CommonPopupMenu getPopupMenu()
    {
        CommonPopupMenu popupMenu = null;
        
        if ( mediaMgmt_ != null )
            popupMenu = mediaMgmt_.getPopupMenu();
        
        return( popupMenu );
    }

    public boolean allowServerChange()
    {
        return( false );
    }

    /**
     * Handles no action itself. parent_ must already be set, because this method and the next two
     * dereference it directly.
     */
    public void doAction( int action )
    {
        super.parent_.doAction( action );
    }

    public void deactivate( boolean inDisplay )
    {
        super.parent_.deactivate( inDisplay );
    }

    public void showHelpTopic( int target, Window parent )
    {
        super.parent_.showHelpTopic( target, parent );
    }

    /**
     * Supplies the manager and table that activate and the getters rely on. Both references are
     * replaced together on each call.
     */
    protected void setMediaMgmt( MediaManagerMgmt mediaMgmt, VolumeTable volumeTable )
    {
        mediaMgmt_ = mediaMgmt;
        volumeTable_ = volumeTable;
    }

    /**
     * Always reports exportable; the data itself is taken from the manager in getTransferable.
     */
    public boolean isExportable()
    {
        return( true );
    }

    public Transferable getTransferable()
    {
        return( mediaMgmt_.getTransferable() );
    }
}
