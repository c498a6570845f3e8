/*
 * Defines a tree node with two fixed children, OTM and NetwareClientSettings, created once on the
 * first getChildren call and returned in that order on every call. Its own panel is four static
 * labels with no editable fields, so refreshPanel and updateChangedProperties do nothing, and
 * setBtnsState disables the shared reset buttons.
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

/**
 * Netware client node of the properties tree.
 */
public class NetwareClient extends ConfigObject {
	/**
	 * Only slots 0 and 1 are filled; the array is null until createAllChildren runs.
	 */
	ConfigObject [] allChildren;

	private static final int NODE_OTM                      = 0;
	private static final int NODE_NW_CLIENT_SETTINGS       = 1;

    String title = SS_NetwareClient;

	NetwareClient() {}

	/**
	 * Same value as MasterRootComponent's NODE_NETWARE_CLIENT slot, where this node is created.
	 */
	protected int getNodeID(){
		return 22;
	}
    	/**
     	 * Return title for this panel node.
     	 */
    	String getDisplayName(){
		return title;
    	}

   	/**
    	 * Indicate if there is a sub-branch for this node.
     	 *
     	 */
    	public boolean hasChildren() {
        	return true;
    	}

    	public void createAllChildren() {
        	// The guard keeps the first pair of child objects for every later call.
        	if (allChildren != null) return;

        	allChildren = new ConfigObject[32];

		allChildren[NODE_OTM]         = new OTM();
		allChildren[NODE_NW_CLIENT_SETTINGS]   = new NetwareClientSettings();
    	}

   	/**
   	 * Returns both children whatever the host, with OTM first. allChildren must already exist,
   	 * which getChildren ensures.
   	 */
   	public ConfigObject[] availableChildren() {
        	ArrayList aCollection = new ArrayList(32);

        	HPD.getHostType();

		aCollection.add(allChildren[NODE_OTM]);
		aCollection.add(allChildren[NODE_NW_CLIENT_SETTINGS]);

        	return (ConfigObject[])aCollection.toArray(new ConfigObject[aCollection.size()]);
    	}

	/**
     	 * Return the available children, creating them on first use.
     	 */
    	public ConfigObject[] getChildren() {
		// Lazy creation, so no child objects exist until the tree first asks for this node's
		// children.
		if(allChildren == null)
                	createAllChildren();
    		return availableChildren();
    	}

    	/**
     	 * Return component that represents this panel.
     	 */
    	protected JPanel getMyDisplayComponent() {
		// Builds a new panel and new labels on each call; the four labels stack in rows 0 to 3 of
		// one column with no insets.
		CommonLabel clNcLine1 = new CommonLabel(LB_NCLine1);
		CommonLabel clNcLine2 = new CommonLabel(LB_NCLine2);
		CommonLabel clCLine3 = new CommonLabel(LB_CLine3);
		CommonLabel clCLine4 = new CommonLabel(LB_CLine4);

		Insets aI = new Insets(0,0,0,0);

		JPanel displayComp = new JPanel(new GridBagLayout());

        	GUIHelper.addTo(displayComp, clNcLine1, 0,0,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,aI,0,0);
        	GUIHelper.addTo(displayComp, clNcLine2, 0,1,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,aI,0,0);
        	GUIHelper.addTo(displayComp, clCLine3, 0,2,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,aI,0,0);
        	GUIHelper.addTo(displayComp, clCLine4, 0,3,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,aI,0,0);

        	return displayComp;
    	}

   	/**
     	 * Refresh the panel with new properties.
     	 */
    	protected void refreshPanel(boolean ignoreLastFocus) {}


    	/**
     	 * Store any changes made in this panel into the properties.
     	 *
     	 */
    	String updateChangedProperties() {
		// Nothing to store; null matches the no-error result returned by the other nodes.
		return null;
    	}


	/**
	 * Disables the three button fields inherited from ConfigObject, the same three that
	 * MasterRootComponent.setBtnsState disables.
	 */
	public void setBtnsState(){
		btn_reset.setEnabled(false);
		btn_resetAll.setEnabled(false);
		btn_defaults.setEnabled(false);
	}

    	ImageIcon getImageIcon() {
		return new ImageIcon(URL_GF_NovellClient);
    	}

}
