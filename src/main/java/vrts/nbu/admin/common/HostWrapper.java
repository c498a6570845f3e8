/*
 * Wraps a HostInfo so a host can sit as a tree node, taking its display name from the host name
 * and sharing one static icon across all instances. The popup menu is menu 5 of the device
 * management interface, or null when none is set. Action 1 sends a selection event carrying the
 * host to the listener. Opening the node refreshes the display with only bit 1 of the BitSet set,
 * while deactivation is passed on to the parent node.
 */
package vrts.nbu.admin.common;

import java.util.BitSet;

import javax.swing.ImageIcon;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.nbu.admin.icache.HostInfo;

/**
  *  Hosts are used in tree by this wrapper which knows how to get
  *  the host
  */
public class HostWrapper extends BaseWrapper {

    private HostInfo host_ = null;

    private static ImageIcon imageIcon_ = new ImageIcon( Util.getURL( LocalizedConstants.GFs_Device_Host ) );

    public HostWrapper( HostInfo host ) {
        host_ = host;
    }
 
     public String getDisplayName(){
        return host_.getHostname();
    }

    public HostInfo getHostInfo() {
        return host_;
    }

    public void setHostInfo(HostInfo hostInfo) {
        host_ = hostInfo;
    }

    public CommonPopupMenu getPopupMenu() {
        CommonPopupMenu popupMenu = null;

        if( deviceMgmtInf_ != null ) { 
            popupMenu = deviceMgmtInf_.getPopupMenu(5);
        }

        return(popupMenu);
    }

    public void doAction( int action ){
        if( action == 1 && baseInfoListener_ != null ){
            baseInfoListener_.baseInfoSelected(
               new BaseInfoSelectionEvent( this, host_ ) );
        }
    }

    public void activate( boolean open ){
        if( open ) {
            BitSet doHosts = new BitSet( 10 );

            doHosts.set( 1 );

            ((BaseMgmtInterface)deviceMgmtInf_).refreshDisplay( doHosts, false );
        }
    }

    public void deactivate( boolean open ) {
        parent_.deactivate( open);
    }

    public ImageIcon getImageIcon() {
        return(imageIcon_);
    }

    public boolean isExportable() {
        return(true);
    }
}
