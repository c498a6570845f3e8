/*
 * Builds the configuration tree node for UNIX clients, a container with two fixed child nodes:
 * client settings and busy-file settings. The child array is created lazily and only once by
 * createAllChildren, which getChildren calls before availableChildren reads it. The node shows a
 * static panel of four label lines and has no editable properties of its own. refreshPanel and
 * updateChangedProperties therefore do nothing, and the reset and default buttons are disabled
 * while it is selected.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;

public class UnixClient extends ConfigObject
{
    ConfigObject allChildren[];
    private static final int NODE_CLIENT_SETTINGS = 0;
    private static final int NODE_BUSY_FILE_SETTINGS = 1;
    String title = LocalizedConstants.SS_UnixClient;
    
    UnixClient() {}
    
    String getDisplayName() {
	return title;
    }
    
    public boolean hasChildren() {
	return true;
    }
    
    /**
     * Runs only once, because later calls return early while the array exists; the two children
     * sit at their fixed index constants.
     */
    public void createAllChildren()
    {
	if (allChildren != null)
	    return;
	allChildren = new ConfigObject[32];
	allChildren[NODE_CLIENT_SETTINGS] = new UnixClientSettings();
	allChildren[NODE_BUSY_FILE_SETTINGS] = new BusyFileSettings();
    }
    
    /**
     * Reads allChildren without checking it, so createAllChildren must already have run;
     * getChildren ensures this. It returns both children in the same order every time.
     */
    public ConfigObject[] availableChildren() {
	ArrayList allowedChildren = new ArrayList(32);
	
	HPD.getHostType();
	
	allowedChildren.add(allChildren[NODE_CLIENT_SETTINGS]);
	allowedChildren.add(allChildren[NODE_BUSY_FILE_SETTINGS]);
	
	return (ConfigObject[])allowedChildren.toArray
	    (new ConfigObject[allowedChildren.size()]);
    }
    
    public ConfigObject[] getChildren() {
	if (allChildren == null)
	    createAllChildren();
	return availableChildren();
    }
    
    protected JPanel getMyDisplayComponent() {
	// Stacks four localized label lines in one column, rows 0 to 3, left-aligned with no padding.
	CommonLabel clLine1 = new CommonLabel
	    (LocalizedConstants.LB_UCLine1);
	CommonLabel clLine2 = new CommonLabel
	    (LocalizedConstants.LB_UCLine2);
	CommonLabel clLine3 = new CommonLabel
	    (LocalizedConstants.LB_CLine3);
	CommonLabel clLine4 = new CommonLabel
	    (LocalizedConstants.LB_CLine4);
	Insets generalInsets = new Insets(0, 0, 0, 0);
	JPanel jp = new JPanel(new GridBagLayout());
	GUIHelper.addTo(jp, clLine1, 0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			generalInsets, 0, 0);
	GUIHelper.addTo(jp, clLine2, 0, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			generalInsets, 0, 0);
	GUIHelper.addTo(jp, clLine3, 0, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			generalInsets, 0, 0);
	GUIHelper.addTo(jp, clLine4, 0, 3, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			generalInsets, 0, 0);
	
	return jp;
    }
    
    /**
     * Disables all three reset and default buttons, since this node holds no values that they
     * could restore.
     */
    public void setBtnsState() {
	ConfigObject.btn_reset.setEnabled(false);
	ConfigObject.btn_resetAll.setEnabled(false);
	ConfigObject.btn_defaults.setEnabled(false);
    }
    
    ImageIcon getImageIcon() {
	return new ImageIcon(LocalizedConstants.URL_GF_UnixClient);
    }
    
    protected void refreshPanel(boolean retrieve) {}
    
    String updateChangedProperties() {
	return null;
    }
    
    protected int getNodeID() {
	return 21;
    }
}
