package vrts.nbu.admin.configure.catwiz;

import java.awt.Container;
import java.awt.Frame;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.configure.NBConfMenuConstants;
import vrts.nbu.admin.configure.ServerInfo;

/**
 * Base class for Catalog wizard pages. The supplier, helper, launcher, server info and media
 * number are static, so every panel shares them.
 */
abstract class NBCatalogConfigWizPanel extends FormattedWizardPanel 
  implements 
    NBCatalogConfigWizardConstants, 
    NBConfMenuConstants 
{    
	static final int HEADER_MAINTEXT_GAP = 10;
	private static int currentMediaNumber; 

	/**
	 * setArgSupplier must run before any panel is built, since the constructor passes this field
	 * to the superclass.
	 */
	static NBCatWizPanelArgSupplier argSupplier = null;
	static NBCatalogWizardHelper helper = null;
	static NBUApplicationLauncher launch = null;
	static ServerInfo serverInfo = null;
	static UIArgumentSupplier uiArgumentSupplier_ = null;
	
	// Frame of this component, looked up on first use
	private Frame frame = null;



  // Using the given gap between HEADER and MAIN TEXT
  public NBCatalogConfigWizPanel(int panelID, 
			      boolean setImage,
			      String headerText,
			      String subHeaderText,
			      String mainText,
			      Container body,
			      int margin)  {
	
    // panelID indexes PAGE_FOOTERS, and in the shorter constructors also the header and text
    // arrays, so it must be a valid index.
    super(panelID, /*PageID */ 
      	  setImage? WIZARD_IMAGE : null, /*ImageURL */ 
	      argSupplier, /*WizardPanelArgSupplier*/
	      headerText,  /*Headertext*/ 
	      subHeaderText, /*SubHeaderText*/ 
	      mainText,  /*MainText*/ 
	      PAGE_FOOTERS[panelID], /*Footertext*/ 
	      null, /*MainPanel*/
	      margin /*HEADER_MAINTEXT_GAP*/
	      );
	// Building any panel resets the shared media number to 0 for all panels.
	currentMediaNumber = 0;

	this.setBody(body);
    
    } // end  constructor
    public NBCatalogConfigWizPanel (int orderNumber, 
				  String headerText,
				  String subHeaderText,
				  String mainText,
				  Container body,
				  int margin) {
	this(orderNumber, 
	     true, 
	     headerText, 
	     subHeaderText,
	     mainText,
	     body,
	     margin);
    }
// NO body; default HEADER_MAINTEXT_GAP
public NBCatalogConfigWizPanel(int panelID, 
			       String headerText,
			       String subHeaderText,
			       String mainText) {
	this(panelID, true, headerText, subHeaderText, mainText, (Container)null, HEADER_MAINTEXT_GAP);
} // Using default gap; no body


// NO body; default HEADER_MAINTEXT_GAP
public NBCatalogConfigWizPanel(int panelID) {
	// The cast selects the (int, Container) constructor.
	this(panelID, (Container)null);
}

// Default HEADER_MAINTEXT_GAP
public NBCatalogConfigWizPanel(int panelID, Container body) {
	this(panelID, 
	     true, 
	     PAGE_HEADERS[panelID], 
	     PAGE_SUB_HEADERS[panelID], 
	     PAGE_TEXT_STRINGS[panelID], 
	     body, 
	     HEADER_MAINTEXT_GAP);
}

// Default HEADER_MAINTEXT_GAP
public NBCatalogConfigWizPanel(int panelID, Container body, boolean setImage) {
    	this(panelID, 
	     setImage, 
	     PAGE_HEADERS[panelID], 
	     PAGE_SUB_HEADERS[panelID], 
	     PAGE_TEXT_STRINGS[panelID], 
	     body, 
	     HEADER_MAINTEXT_GAP);
}

/** Clean up resources here. 
 */
public void cleanup () {
	
}

/** Default is return <b>false</b>.
*/
public boolean isBusy () {
    return false;
}

/** Return the current media number.
	@return The current media number.
*/
public int getCurrentMediaNumber () {
	return currentMediaNumber;
}

public static void initialize (UIArgumentSupplier uiArgumentSupplier) {
    // Also resets the shared media number before a new wizard run.
    currentMediaNumber = 0;
    uiArgumentSupplier_ = uiArgumentSupplier;
}

/** Initialize this panel; same as initialize(args, false).
    @param args An Object containing data needed by this panel. May be
    null. */
public void initialize (Object args) {
    initialize (args, false);
}

public void initialize (Object args, boolean canceling) {
}

/** Set enabled property of all components and subcomponents.
This method is to be used when the panel starts or stops
a potentially long running operation.
   @param enabled Does panel operation enable or disable
   all user controls */
public void setInputEnabled (boolean enabled) {
	// Show the busy cursor if we can't get input.
	this.setWaitCursor(!enabled);
		
	// Setting the States of components themselves.	
	super.setEnabled(enabled);
	
	// Setting the state of mainPanel (Components of the panel)
	this.getParent().setEnabled(enabled);
	// getParent() must not be null, so this panel has to be added to a container before this is
	// called.
	this.mainPanel.setEnabled(enabled);
	
	// Setting the state of button panel (Components of the button Panel).
		if (!enabled) {
		    this.cancelButton.setEnabled(false);
		    this.nextButton.setEnabled(false);
		    this.finishButton.setEnabled(false);
		    this.backButton.setEnabled(false);
		} else {
		    this.cancelButton.setEnabled(true);
		    // -1 means there is no next panel; back is handled the same way below.
		    this.nextButton.setEnabled(this.getNextPanel() != -1);
		    this.finishButton.setEnabled(this.canFinishHere());
		    this.backButton.setEnabled(this.getPreviousPanel() != -1);
		}
}

public static void setCurrentMediaNumber (int mediaNumber) {
	currentMediaNumber = mediaNumber;
}

protected boolean enableNextButtonWhenShown () {
    return true;
}

// Get the frame of this component
protected Frame getFrame() {
    // The frame is cached only once it is found. A null result is looked up again on the next
    // call.
    if(frame == null)
	frame = Util.getFrame(this);

    return frame;
}

/**
 * WIZPAGE_END is skipped, so its next button state and default button stay as they are.
 */
protected void panelShown() {
    // if the next button is enabled, make it the default button
    // (not done for WIZPAGE_END)
    if (this.getID() != WIZPAGE_END) {
		nextButton.setEnabled(enableNextButtonWhenShown());
		if (nextButton.isEnabled()) {
	 	    setDefaultButton(nextButton);
		}
    }
}

protected static void setArgSupplier(NBCatWizPanelArgSupplier supplier) {
    
    // set the static values.
    argSupplier = supplier;
    // A null supplier throws NullPointerException here, after argSupplier has already been set.
    helper = argSupplier.getWizardHelper();
    launch = argSupplier.getNBUApplicationLauncher();
    serverInfo = argSupplier.getServerInfo();

}

public void setDefaultButton(CommonImageButton button) {
    // Focus moves to the button before it becomes the root pane's default button.
    button.requestFocus();
    this.getRootPane().setDefaultButton(button);

}

/** Output debugging info.
    @param s Log text
*/
void debugPrintln (String s) {
	this.debugPrintln(36, s);
}

} // END: abstract class NBCatalogConfigWizPanel
