package vrts.nbe;

import java.awt.Component;
import java.awt.Window;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.reports.ReportsConstants;
import vrts.reporter.AbstractReportCatalog;

/**
 * Report child node. Display, toolbar and menus come from parent_, and activate requires parent_
 * to be an NBEReportObject, whose catalog it tells to select the media contents report.
 */
public class NBEMediaContentsObject extends NBEObject
	implements ReportsConstants {

	    //Standard Initialization
    public NBEMediaContentsObject(UIArgumentSupplier argSupplier) {
	super(argSupplier);
    }

    /**
     * Return the graphical representation of the content
     */
    public Component getDisplayComponent() {
	return parent_.getDisplayComponent();
    }

    //Returns the image icon  
    public ImageIcon getImageIcon() {
	if (imageIcon_ == null) {
	    try {
		imageIcon_ = new ImageIcon(
		  LocalizedConstants.URL_GF_MedConTMenuIcon);
	    } catch (Exception exc) {
		return null;
	    }
	}
        return imageIcon_;
    }

    //This Property defines the display value for this object in the tree
    public String getDisplayName() {
        return LocalizedConstants.TR_MediaContents;
    }

    //Indicates whether or not the window containing the common panel can be
    //displayed in its own window, a negative implies the feature to not display
    //in a window will not be available
    public boolean allowNewWindow() {
	return false;
    }

    public UIObject makeCopy(UIArgumentSupplier argSupplier) {
	// The copy is an NBEReportObject, not another instance of this class.
	return new NBEReportObject(argSupplier,MEDIACONTENTS_N);
    }

    //Returns the toolbar specific for this object, this maybe null
    public javax.swing.JToolBar getAppToolBar() {
	return parent_.getAppToolBar();
    }

    //Returns the Menu bar specific for this object, this maybe null
    public javax.swing.JMenuBar getAppMenuBar() {
	return parent_.getAppMenuBar();
    }

    //Handles Action Commands; nothing is handled here
    public void doAction(int actionId) {
    }

    public void close() {
	//do nothing
    }

    //activate is called when the tree is selected
    public void activate(boolean b) {
	((AbstractReportCatalog) ((NBEReportObject) parent_).getReportsMain()
		.catalog).selectReport(MEDIACONTENTS_S);
    }

    //Called when the tree item is deactivated
    public void deactivate(boolean b) {
	// Clears the status text left by this report.
	argumentSupplier_.showStatus("");
    }

    //Shows the help topic specific for this tree, any further
    //refinement required can be done here 
    public void showHelpTopic(int topicId,Window parent) {
	// Help is always shown with the media contents topic name.
	Util.showHelpTopic(topicId, "ReportsMediaContentsHelp",true,parent);
    }

    /**             
     * Action that stores its owner object.
     */
    abstract static class NBEMediaContentsAction extends AbstractAction {
        private final NBEMediaContentsObject owner;

	NBEMediaContentsAction(NBEMediaContentsObject owner) {
	    this.owner = owner;
	}

	public void setState() {
	    setEnabled(isEnabled());
	}
    }
}
