package vrts.nbu.admin.devicemgmt.devwiz;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;

import vrts.common.utilities.CompositeIcon;
import vrts.common.utilities.SwingTableCellRenderer;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;

/**
 * Renderer for device host table cells
 */
class HostImageCellRenderer extends SwingTableCellRenderer
				implements DeviceMgmtConstants {
    private static ImageIcon	IMAGE_ICON_host = null;
    private static boolean	iconsLoaded_ = false;

    private CompositeIcon	reusableIcon_ = new CompositeIcon();

    public HostImageCellRenderer() {
    }

    protected void setValue(JTable table, Object value,
			    int row, int column, int model_col) {
	String text = null;
	if( value == null ) {
	    // we allow a value of null to be blank with no image (most likely
	    // to happen when the table is being built)
	    text = null;
	}
	else if( value instanceof DeviceHostWrapper ) {
	    // load the image icons if they need refreshing
	    if( !iconsLoaded_ ) {
		// The checked and unchecked icons are shared statics. They are created only when absent,
		// so icons set elsewhere are kept.
		if( DeviceWizardPanel.IMAGE_ICON_checked == null ) {
		    DeviceWizardPanel.IMAGE_ICON_checked =
				new ImageIcon(LocalizedConstants.URL_GF_MARK);
		    DeviceWizardPanel.IMAGE_ICON_unchecked =
				new ImageIcon(LocalizedConstants.URL_GF_UNMARK);
		}
		IMAGE_ICON_host =
				new ImageIcon(LocalizedConstants.URL_Gs_server);
	    }

	    DeviceHostWrapper hstWrapper = (DeviceHostWrapper)value;

	    // One CompositeIcon is reused for every cell. This works because each cell is painted
	    // before the renderer is set up for the next one.
	    reusableIcon_.setFirstIcon( hstWrapper.isSelected()?
					    DeviceWizardPanel.IMAGE_ICON_checked :
					    DeviceWizardPanel.IMAGE_ICON_unchecked );
	    reusableIcon_.setSecondIcon( IMAGE_ICON_host );
	    setIcon( reusableIcon_ );
	    text = hstWrapper.getHostname();
	} else {
	    // Values that are neither null nor host wrappers show their toString() text.
	    text = value.toString();
	}

	this.setText( text );
    }

}
