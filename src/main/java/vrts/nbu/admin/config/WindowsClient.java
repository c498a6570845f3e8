/*
 * Provides a configuration node with no editable properties: its panel shows four informational
 * labels, one above the next, and its content is seven child nodes. getChildren builds the child
 * objects on its first call and from then on returns them in a fixed order, in an array sized to
 * fit. The refresh and update hooks do nothing, and setBtnsState disables the three reset buttons.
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

public class WindowsClient extends ConfigObject {

    /**
     * Filled lazily by createAllChildren; slots are indexed by the NODE_ constants, and of its 32
     * slots only 0 through 6 are set.
     */
    ConfigObject allChildren[];
	
    /**
     * availableChildren adds the children in index order 0 to 6, so LotusNotes (5) comes before
     * Exchange (6) even though Exchange is created first.
     */
    private static final int NODE_OTM = 0;
	private static final int NODE_CLIENT_SETTINGS = 1;
	private static final int NODE_INCLUDE_EXCLUDE = 2;
	private static final int NODE_TROUBLE_SHOOTING = 3;
	private static final int NODE_NETWORK = 4;
	private static final int NODE_LOTUS_NOTES = 5;
	private static final int NODE_EXCHANGE = 6;

    String title;
    
    WindowsClient() {
       title = LocalizedConstants.SS_WindowsClient;
    }
    String getDisplayName() {
		return title;
    }

	protected JPanel getMyDisplayComponent() {
	    
		CommonLabel textLabel1 = new  CommonLabel(LocalizedConstants.LB_WCLine1);
		CommonLabel textLabel2 = new  CommonLabel(LocalizedConstants.LB_WCLine2);
		CommonLabel textLabel3 = new  CommonLabel(LocalizedConstants.LB_CLine3);
		CommonLabel textLabel4 = new  CommonLabel(LocalizedConstants.LB_CLine4);
		
	    Insets ZeroInset = new Insets(0, 0, 0, 0);

	    // The four labels sit in column 0, rows 0 to 3, with no insets, so the lines stack with no
	    // gaps.
	    JPanel tmpPanel = new JPanel(new GridBagLayout()); 

	    // Add to sub panel.
	    int yPos = 0;

	    // Informational message on the panel.
	    GUIHelper.addTo(tmpPanel, textLabel1, 0, yPos, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
		      GridBagConstraints.NONE, ZeroInset, 0, 0);

		yPos++;
		GUIHelper.addTo(tmpPanel, textLabel2, 0, yPos, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
		      GridBagConstraints.NONE, ZeroInset, 0, 0);

		yPos++;
		GUIHelper.addTo(tmpPanel, textLabel3, 0, yPos, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
		      GridBagConstraints.NONE, ZeroInset, 0, 0);

		yPos++;
		GUIHelper.addTo(tmpPanel, textLabel4, 0, yPos, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
		      GridBagConstraints.NONE, ZeroInset, 0, 0);

		return tmpPanel;

	}
	
	/**
	 * With no properties on this node, the reset, reset-all and defaults buttons are all disabled.
	 */
	protected void setBtnsState() {
		// Disable the reset/defaults buttons for WindowsClient
		// because there are no properties in the panel.
		btn_reset.setEnabled(false);
		btn_resetAll.setEnabled(false);
		btn_defaults.setEnabled(false);
	}
	ImageIcon getImageIcon() { return new ImageIcon(LocalizedConstants.URL_GF_WindowsClient); }
	boolean hasChildren() {  return true; }
	private void createAllChildren() { // this method is separate from getChildren
	    // This guard makes creation happen once, so repeated calls return the same child objects
	    // rather than new ones.
	    if(allChildren != null) return; 
	    allChildren =  new ConfigObject [ 32 ];
        allChildren[NODE_OTM] = new OTM();
		allChildren[NODE_CLIENT_SETTINGS] = new ClientSettings();
		allChildren[NODE_INCLUDE_EXCLUDE] = new IncludeExclude();
		allChildren[NODE_TROUBLE_SHOOTING] = new TroubleShoot();
		allChildren[NODE_NETWORK] = new Network();
		allChildren[NODE_EXCHANGE] = new Exchange();
		allChildren[NODE_LOTUS_NOTES] = new LotusNotes();
    }

	/**
	 * @return array of the available child nodes
	*/
    private ConfigObject [] availableChildren () {
		// The list fixes the order in which children are returned, from index 0 to 6.
		ArrayList ao = new ArrayList(32);

		// Populate the above list
		HPD.getHostType();
		ao.add(allChildren[NODE_OTM]);
		ao.add(allChildren[NODE_CLIENT_SETTINGS]);
		ao.add(allChildren[NODE_INCLUDE_EXCLUDE]);
		ao.add(allChildren[NODE_TROUBLE_SHOOTING]);
		ao.add(allChildren[NODE_NETWORK]);
		ao.add(allChildren[NODE_LOTUS_NOTES]);
		ao.add(allChildren[NODE_EXCHANGE]);
		
		
		// Finally create and return an array of available children
		ConfigObject co[] = new ConfigObject[ao.size()];
		return (ConfigObject[]) ao.toArray(co);            
		}

    /**
     * The null check makes sure allChildren exists before availableChildren reads from it.
     */
    ConfigObject getChildren()[]  {
        if(allChildren == null) {
            createAllChildren();
        } 
        return availableChildren();
    }
	protected void refreshPanel(boolean clear) {}
	/**
	 * Returns null, meaning no error, because there are no properties to write.
	 */
	String updateChangedProperties() { return null; }
	protected  int getNodeID() { return 20; } 
}
