/*
 * Wraps a subclass-supplied text panel in a scroll pane that fills the whole panel, for use as an
 * instruction panel in the Catalog configuration wizard. Subclasses pass the launcher, server info
 * and width to the constructor, then call init with their text panel. Each constrain overload
 * forwards to the full version, which fills in one shared GridBagConstraints and adds the
 * component. addActionListener forwards only once a subclass has assigned appButton; listeners
 * added earlier are dropped.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.configure.NBCatalogConfigStrings;
import vrts.nbu.admin.configure.ServerInfo;

/** Base class for instruction panels of the Catalog configuration wizard. 
 */
abstract class NBCatInstructionPanel extends JPanel implements 
							       NBCatalogConfigStrings, 
							       LocalizedConstants, 
							       vrts.nbu.admin.common.LocalizedConstants,
							       vrts.nbu.admin.mediamgmt2.LocalizedConstants {

/**
 * Optional button; stays null unless a subclass assigns it, and addActionListener checks for that.
 */
CommonImageButton appButton = null;
NBUApplicationLauncher launch;
int wwWidth;
ServerInfo serverInfo;
static int preferredWidth = 400;
static int preferredHeight = 200;
private JScrollPane scrollPane;

public NBCatInstructionPanel (NBUApplicationLauncher launch, 
			      ServerInfo serverInfo,
			      int wwWidth) {
    this.launch = launch;
    this.wwWidth = wwWidth;
    this.serverInfo = serverInfo;
}

/**
 * A null text panel only logs an error, so the layout is never set and the panel stays empty.
 */
void init (JPanel textPanel) {
    if (null == textPanel) {
	errorPrintln("init(): ERROR - null text panel");
	return;
    }
    // The text panel is shown inside a scroll pane.
    this.setLayout(new GridBagLayout());
	// Both scroll bars always show, even when the text fits.
	scrollPane = new JScrollPane(textPanel,
						  ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
						  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);	
	// Starts the view at the top-left corner of the text.
	scrollPane.getViewport().setViewPosition(new Point(0,0));					 
	// Weights of 1.0 with BOTH fill let the scroll pane take all extra space in either direction.
	constrain(this, scrollPane,
		  1,1,
		  GridBagConstraints.NORTHWEST,
		  new Insets(0, 0, 0, 0),
		  GridBagConstraints.BOTH,
		  1.0,1.0);    
}

/** Reusable GridBagConstraint object for when you
    know you are only going to use this manager
    for one layout */
GridBagConstraints gbc = new GridBagConstraints();  

// constrain: Utility method to constrain a component
void constrain(Container container, 
	       Component component,
	       int grid_x, int grid_y, 
	       int align, 
	       Insets insets, 
	       int fill) {
	// Uses zero weights and zero internal padding.
	constrain(container, component, grid_x, grid_y, align, insets, fill, 0,0,0,0);
}	           
void constrain(Container container, 
	       Component component,
	       int grid_x, int grid_y, 
	       int align, 
	       Insets insets, 
	       int fill,
	       int ipadx,
	       int ipady) {
	// Weights default to 0, so the component does not grow when the container gets larger.
	constrain(container, component, grid_x, grid_y, align, insets, fill, 0,0,ipadx,ipady);
}
void constrain(Container container, 
	       Component component,
	       int grid_x, int grid_y, 
	       int align, 
	       Insets insets, 
	       int fill,
	       double weightx,
	       double weighty) {
	constrain(container, component, grid_x, grid_y, align, insets, fill, weightx, weighty,0,0);
}
void constrain(Container container, 
	       Component component,
	       int grid_x, int grid_y, 
	       int align, 
	       Insets insets, 
	       int fill, 
	       double weightx,
	       double weighty,
	       int ipadx,
	       int ipady
		   ){
	// Every call resets padding, weights, position, anchor, insets and fill, so none of these
	// carry over from an earlier call.
	gbc.ipadx = ipadx;
	gbc.ipady = ipady;

	gbc.weightx = weightx;
	gbc.weighty = weighty;
	gbc.gridx = grid_x;
	gbc.gridy = grid_y;
	gbc.anchor = align;
	gbc.insets = insets;
	gbc.fill = fill;
	
	// The container must already use a GridBagLayout, or this cast throws ClassCastException.
	GridBagLayout gbl = (GridBagLayout)container.getLayout();
	gbl.setConstraints(component, gbc);
	container.add(component);
} // end constrain()    

public void addActionListener (ActionListener listener) {
    if (null != this.appButton) {
	this.appButton.addActionListener(listener);
    }
}

private void errorPrintln (String s) {
    // Logs at debug level -1.
    Debug.println(this, -1, s);
}

} // end abstract class NBCatInstructionPanel
