package vrts.nbe;

import java.awt.Component;
import java.awt.Window;

import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;

/**
 * Child of NBEHostPropertiesObject. getDisplayComponent and deactivate cast getParent() to that
 * class, so any other parent throws.
 */
public class NBEMasterServerPropertiesObject extends NBEObject implements
		LocalizedConstants {

	// Standard Initialization
	public NBEMasterServerPropertiesObject(UIArgumentSupplier argSupplier) {
		super(argSupplier);
	}

	public Component getDisplayComponent() {
		// Index 1 matches the index passed to deactivate below.
		return (Component) ((NBEHostPropertiesObject) getParent())
				.getHostsPanel().getCommonPanel(1);
	}

	//Returns the image icon 
	public ImageIcon getImageIcon() {
		if (imageIcon_ == null) {
			try {
				imageIcon_ = new ImageIcon(vrts.nbu.admin.config.LocalizedConstants.URL_GF_Masters);
			} catch (Exception exc) {
				return null;
			}
		}
		return imageIcon_;
	}

	//This Property defines the display value for this object in the tree
	public String getDisplayName() {
		return LocalizedConstants.TR_MasterServers;
	}

	public UIObject makeCopy(UIArgumentSupplier argSupplier) {
		// Copying returns the parent's copy, so a new window opens the whole host properties node.
		return getParent().makeCopy(argSupplier);
	}

	//Returns the toolbar specific for this object, this maybe null
	public javax.swing.JToolBar getAppToolBar() {
		return getParent().getAppToolBar();
	}

	//Returns the Menu bar specific for this object, this maybe null
	public javax.swing.JMenuBar getAppMenuBar() {
		return getParent().getAppMenuBar();
	}

	//Shows the help topic specific for this tree, any further 
	//refinement required can be done here
	public void showHelpTopic(int topicId, Window parent) {
		Util.showHelpTopic(topicId,
				"HostMasterMainHelp", true, parent);
	}

	//Handles Action Commands; nothing is handled here
	public void doAction(int actionId) {
	}

	//Called when the tree item is deactivated
	public void deactivate(boolean b) {
		((NBEHostPropertiesObject) getParent()).getHostsPanel().deactivate(
				1);
	}
}
