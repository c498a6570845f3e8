/*
 * Abstract base for the backup panels: keeps the configuration dialog and optional property change
 * support, declares the layout, refresh and selection methods each panel provides, and shows the
 * shared operation-started dialog.
 */
package vrts.nbu.client.JBP;

import java.beans.PropertyChangeSupport;

import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;

public abstract class BaseJBPPanel extends JPanel implements LocalizedConstants
{
	OVConfigurationDialog	config;
    BaseJBPPanel            myself;
    
    PropertyChangeSupport propChgSupt = null;

    public BaseJBPPanel(OVConfigurationDialog config)
	{
		this.config = config;
        
        myself = this;
	}
	
	
	// ABSTRACT METHODS
	
	public abstract int getDividerLocation();
	
	public abstract void setDividerLocation(int dloc);
	
	public abstract void refresh();
	
	public abstract void refreshDateColumns();
	
	public abstract void clearAllSelections();
	
	public abstract void markDisplayed(boolean displayed);
	
	public abstract void setDefaultButton();

    /**
     * Single-operation shortcut: the tab name becomes the lowercased title of the
     * OPERATION_INITIATED message.
     */
    public void showOpInitDlg(String tabName) {
        showOpInitDlg(LocalizedConstants.OPERATION_INITIATED, tabName.toLowerCase());
    }
    
    public void showOpInitDlg(String opsInitFormat, String title) {

        // build message
        String message = Util.format(opsInitFormat, title.toLowerCase());
        
        // One dialog, held statically, serves every panel: the first call builds it and later
        // calls only change its text and title.
        if (opInitDlg == null) {                
            String[] buttons     = new String[2];
            buttons[0]           = vrts.LocalizedConstants.BT_Yes;
            buttons[1]           = vrts.LocalizedConstants.BT_No;

            opInitDlg = new AttentionDialog (Util.getFrame(this), message, 
                                             LocalizedConstants.INFO_IMAGE, buttons, 
                                             425, 125, false);

        }
        else {
            opInitDlg.setText(message);
        }
        opInitDlg.setTitle(title);
        opInitDlg.setVisible(true);
        
        // Yes is button 0; it fires showTask only on panels whose propChgSupt was set.
        if (opInitDlg.getSelectedButtonIndex() == 0 && propChgSupt != null) {
            propChgSupt.firePropertyChange("showTask", null, null);
        }
    }
    
    private static AttentionDialog  opInitDlg = null;
}
