package vrts.nbu;

import java.awt.Frame;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.ChildOperation;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.Util;

/**  
 * Subclass of FormattedWizardPanel for use in Getting Started Wizards  
 */
public class GettingStartedWizardPanel extends FormattedWizardPanel implements GettingStartedWizardConstants {
	
	/**
	 * Returned by getNextPanel. The constructor without a next panel stores -1.
	 */
	private int nextPanelId;

	// The object that supplies utility methods.
	GettingStartedWizardPanelArgSupplier wizardUtility;
	
	
    /**
     * Stays null until getFrame first finds a frame.
     */
    protected Frame myFrame;

	/**
	 * Passed to the superclass as the gap below the main header text.
	 */
	private static final int HEADER_MAIN_TEXT_GAP = 20;
	
	/**
	 * Constructor.
	 * @param panelId  The panelId of this panel.
	 * @param wizardUtility  the wizard object, where we can get utility methods.
	 * @param wizardSubtitle  the title for the wizard
	 * @param headerTitle  the title for the panel
	 * @param headerMain  the instructions for the panel
	 * @param footerText  the text for the footer 
	 * @param nextPanelId  The panelId of the next panel to go to in the wizard.
	 */
	public GettingStartedWizardPanel(int panelId,
                                     GettingStartedWizardPanelArgSupplier wizardUtility,
                                     String wizardSubtitle, 
                                     String headerTitle, 
                                     String headerMain, 
									 String footerText,
									 int nextPanelId) {

		// Call the superclass's constructor.  
		super(
			panelId,
			null,  // provider is null
			wizardUtility,
			wizardSubtitle,
			headerTitle,  
			headerMain
			, footerText
			, null
			, HEADER_MAIN_TEXT_GAP
		);
		// The superclass is given a null provider, so navigation and server calls go through
		// wizardUtility.
		this.nextPanelId = nextPanelId;

		this.wizardUtility = wizardUtility;

	}  // end constructor


	/**
	 * Constructor without footer text.
	 * @param panelId  The panelId of this panel.
	 * @param wizardUtility  the wizard object, where we can get utility methods. 
	 * @param wizardSubtitle  the title for the wizard
	 * @param headerTitle  the title for the panel
	 * @param headerMain  the instructions for the panel
	 * @param nextPanelId  The panelId of the next panel to go to in the wizard.
	 */
	public GettingStartedWizardPanel(int panelId, 
			GettingStartedWizardPanelArgSupplier wizardUtility, 
			String wizardSubtitle, 
			String headerTitle, 
			String headerMain, 
			int nextPanelId) {

		// No footer. The superclass receives null for it.
		this(
			panelId,
			wizardUtility,
			wizardSubtitle,
			headerTitle,
			headerMain,
			null
			, nextPanelId
			);
		
	}  // end constructor


	/**
	 * Constructor without footer text and with no next panel (-1).
	 * @param panelId  The panelId of this panel.
	 * @param wizard  the wizard object, where we can get utility methods. 
	 * @param wizardSubtitle  the title for the wizard
	 * @param headerTitle  the title for the panel
	 * @param headerMain  the instructions for the panel
	 */
	public GettingStartedWizardPanel(int panelId, 
			GettingStartedWizard wizard, 
			String wizardSubtitle, 
			String headerTitle, 
			String headerMain) {

		// Passing -1 means this panel has no next panel.
		this(
			panelId,
			wizard,
			wizardSubtitle,
			headerTitle,
			headerMain,
			-1
			);
		
	}  // end constructor


	/**
	 * Called by showError on the current panel, and can be called when the user clicks on Close.
	 */
	public void cleanup() {
		// Does nothing by default.
	}
	
	/**
	 * Called when Next button is clicked in this panel.
	 * Default version.  May be overriden by subclass.
	 */
	public void nextButton_clicked() {
		// Subclasses can override this to check input before moving on.
		wizardUtility.showNextPanel();
	}

	/** 
	 * Get the next panel number after this one.
	 */
	public int getNextPanel() {
		return nextPanelId;
	}
	
	/** 
	 * Get the next wizard that's after this panel.
	 * Default returns -1 meaning there is no next wizard.
	 */
	public int getNextWizard() {
		// Subclasses that lead into another wizard return its number.
		return -1;
	}

	/** 
	 * Start the sequence of events for the child operation (in a non UI thread)
	 */
	public void initiateAChildOperation(ChildOperation op, Object creq) {
		// The wizard runs the operation off the UI thread.
		wizardUtility.initiateAChildOperation(op, creq);
	}
	
	/**
	 * Get the currently active server name.
	 * @return current server name
	 */
	public String getCurrentServer(){
		return wizardUtility.getCurrentServer();
	}
	
	/** 
	 * Get the ServerRequest from the wizard utility.
	 */
	public ServerRequest getServerRequest () {
		return wizardUtility.getServerRequest();
	}

	/**
	 * Whether user input is disabled.
	 * @return true  if user input is disabled; false by default
	 */
	public boolean isBusy() {
		// Subclasses return true while an operation blocks input.
		return false;
	}

	/**
	 * Get the top-level frame for this panel, looked up once and cached.
	 */
	protected Frame getFrame() {
		// If Util.getFrame returns null, nothing is cached and the lookup is tried again on the
		// next call.
		if (myFrame == null)
			myFrame = Util.getFrame(this);
		return myFrame;
	}


} // end class GettingStartedWizardPanel
