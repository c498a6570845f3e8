package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.MOM;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * <b>This is an implementation detail of the Device Configuration Wizard.</b>
 * <p>
 *
 * This class represents the UI page where the user chooses the Global Device
 * Database host if multiple MMS hosts are targeted for automatic
 * configuration.
 * <p>
 *
 */
public class GDBHostPage extends DeviceWizardPanel
			 implements ExecuteWizardPanel,
				    DocumentListener,
				    ActionListener {

    /**
     * Page for choosing the global device database host. The chosen host is written to every scan
     * host in nextClicked(), and those writes are undone if a later step fails.
     */
    private MultilineLabel	label1_ = null;
    private MultilineLabel	label2_ = null;
    private LightComboBox	hostChoice_ = null;

    // set internally to the array of scan hosts when initialize() is called.
    private String[]	deviceHosts_ = null;

    // set internally to the vector the user gives us in initialize();
    // each element is a String hostname
    private Vector	gdbHosts_ = null;

    private UIArgumentSupplier	uiArgumentSupplier_ = null;

    private HelpTopicInfo	helpTopicInfo_ = null;


    /**
     * Constructor
     */
    public GDBHostPage(DefaultWizardPanelArgSupplier argSupplier_param,
		       UIArgumentSupplier uiArgumentSupplier_param) {
	super(DEV_WIZARD_PANEL_GDBHOST,
	      argSupplier_param,
	      LocalizedConstants.LB_GDBHostPage_0,
	      LocalizedConstants.LB_GDBHostPage_0b,
	      false);
	uiArgumentSupplier_ = uiArgumentSupplier_param;
	debugHeader_ = "DEVWIZ.GDBHostPage";
    }

    //----------------------- Overridden Methods --------------------------//

    /**
     * Factory method that creates the UI and returns the Component that
     * should be placed into the UI by the caller.
     */
    protected Component createMainPanel() {
	//========== Local variables ================//
	Container	jp = new JPanel();

	Container	jp1 = null;
	JPanel	jp2 = null;
	LightImageCanvas	imgCanvas = null;

	hostChoice_ =  new LightComboBox();
	// Editable, so the user may type a host that is not in the list. That is why the editor item,
	// not the selected item, is read everywhere.
	hostChoice_.setEditable(true);

	imgCanvas = new LightImageCanvas(getWarningImage(), this);

	label1_ = new MultilineLabel(LocalizedConstants.LB_GDBHostPage_1);

	label2_ = new MultilineLabel(LocalizedConstants.LB_GDBHostPage_2);
	jp1 = new JPanel();
	jp1.setLayout(new GridBagLayout());

	//========== Layout ==========//
	jp.setLayout(new GridBagLayout());

	// jp2 is the panel with the warning icon on the upper left
	// and the text next to it
	jp2 = new JPanel();
	jp2.setBorder(new CompoundBorder(new EmptyBorder(2, 2, 2, 2),
				new BevelBorder(BevelBorder.LOWERED)));
	jp2.setLayout(new GridBagLayout());
	constrain(imgCanvas, jp2, 18, 0, new Insets(8, 8, 8, 8), 0.0, 0.0, 1, 1);
	constrain(label1_, jp2, 18, 2, new Insets(8, 0, 8, 8), 1.0, 0.0, 0, 1);

	constrain(jp2, jp1, 18, 2, new Insets(0, 0, 12, 0), 1.0, 0.0, 0, 1);
	constrain(label2_, jp1, 18, 2, new Insets(0, 0, 0, 0), 1.0, 0.0, 0, 1);
	constrain(hostChoice_, jp1, 18, 2, new Insets(8, 8, 0, 0),
				 0.5, 1.0, 0, 0);

	constrain(jp1, jp, 18, 1, new Insets(0, 0, 0, 20), 1.0,
		  1.0, 0, 0);

	return jp;
    }

    public void initialize(Object obj) {
	// we must remove the ActionListener and the DocumentListener that
	// are on the combo box's editor because when we add each GDB host to
	// the combo box, it might fire notifications -- but since we haven't
	// done the initial selection yet (the first host), we don't want to
	// fire notifications about whatever happens to be happening.  So,
	// the idea is to remove these listeners here at the beginning
	// and then add them back at the end.
	hostChoice_.removeActionListener( this );
	// Assumes the editable combo box's editor component is a JTextField. The same Document is
	// reused below, so the listener added back is on the document it was removed from.
	Document document_gdb_doc =
	    ((JTextField)hostChoice_.getEditor().getEditorComponent()).getDocument();
	document_gdb_doc.removeDocumentListener( this );

	// get rid of whatever we have in the combo box
	hostChoice_.removeAllItems();

	// get the GDB host list
	if( obj instanceof Vector == false ) {
	    // On a non-Vector argument the combo box is left empty, both listeners stay detached and
	    // deviceHosts_ keeps its earlier value.
	    errorPrint( "initialized(): ERROR - obj is not a Vector" );
	    return;
	}
	gdbHosts_ = (Vector)obj;

	// fill the combo box with the GDB hosts
	Enumeration enm = gdbHosts_.elements();
	while( enm.hasMoreElements() ) {
	    // Every element must be a String; any other type throws ClassCastException.
	    String hostname = (String)enm.nextElement();

	    // add the item to the combo box
	    hostChoice_.addItem( hostname );
	}

	// add the listeners back
	hostChoice_.addActionListener( this );
	// Reattached only after filling, so the items added above never reach hostFieldChanged() or
	// actionPerformed().
	document_gdb_doc.addDocumentListener( this );

	// this is the DWP method that enables/disables a certain component
	// in the UI.
	setEnabled(8102, hostChoice_.getSelectedItem() != null);

	// get the list of hosts whose global device database host may be
	// changed.
	deviceHosts_ = DeviceWizardPanel.getScanHosts();
    }


    //========== DocumentListener method ==========//

    /**
     * Sent to the listener when an attribute or set of attributes changes.
     */
    public void	changedUpdate(DocumentEvent e) {
	hostFieldChanged();
    }

    /**
     * Gives notification that there was an insert into the document. The
     * range given by the DocumentEvent bounds the freshly inserted region.
     *
     * @param e  the document event
     */
    public void	insertUpdate(DocumentEvent e) {
	hostFieldChanged();
    }

    /**
     * Gives notification that a portion of the document has been
     * removed.  The range is given in terms of what the view last
     * saw (that is, before updating sticky positions).
     *
     * @param e  the document event
     */
    public void	removeUpdate(DocumentEvent e) {
	hostFieldChanged();
    }

    /**
     * Checks to see if the host field is blank say, so that the
     * NEXT button is enabled/disabled accordingly.
     */
    private void hostFieldChanged( ) {
	// While the combo box is hidden, edits leave the next button as it was.
	if( hostChoice_.isVisible() ) {
	    String hostname = (String)hostChoice_.getEditor().getItem();
	    boolean isBlank = Util.isBlank(hostname);

	    // True only when the button disagrees with the text. Blank text with the button enabled
	    // disables it; non-blank text with it disabled enables it.
	    boolean needChange = isBlank == this.nextButton.isEnabled();

	    if( needChange ) {
		this.nextButton.setEnabled( !isBlank );
	    }
	}
    }


    //----------------------- ActionListener methods ----------------------//

    /**
     * Invoked when an action occurs on the combo box.
     */
    public void actionPerformed(ActionEvent evt) {
	String editorHost = (String)hostChoice_.getEditor().getItem();
	String listHost = (String)hostChoice_.getSelectedItem();

	// if the item in the editor isn't in the list, then we need to
	// flip it over so that the item in the editor is in the list.
	// Note that this relies on the fact that we are adding the item to
	// the ComboBox of course, and that requires that we remove the
	// action events and document events or we will get recursive
	// notifications.
	if( editorHost != null && listHost != null &&
	     !editorHost.equals(listHost) ) {
	    // For example, editor "hostA" with list selection "hostB" leaves "hostB" in the field.
	    // This fires document events that end in hostFieldChanged().
	    hostChoice_.getEditor().setItem( listHost );
	}

	hostFieldChanged();
    }

    //----------------------- ExecuteWizardPanel methods -------------------//

    /**
     * Called by the Wizard framework when the next button is clicked.
     * The host field is checked and then the global database host
     * value is updated.
     * @return boolean indicating to go on or stay on this panel
     */
    public boolean nextClicked() {
	boolean goToNextPage = true;

	// Taken from the editor, so a typed name not in the list is accepted if it validates.
	String globalDBHost = (String)hostChoice_.getEditor().getItem();

	// keep the original cursor so that we can go back to it when
	// we are all done
	Cursor oldCursor = this.getCursor();
	Cursor oldListCursor = hostChoice_.getCursor();

	// Both cursors are restored on every return path, here and in the early return below.
	this.setWizardCursor(WAIT_CURSOR);
	hostChoice_.setCursor(WAIT_CURSOR);

	// don't allow the host field to be blank or an invalid name;
	// isValidGDBHost() displays the error message.
	if( !isValidGDBHost(globalDBHost) ) {
	    // Restored here because this return skips the restore at the end of the method.
	    hostChoice_.setCursor( oldListCursor );
	    this.setWizardCursor( oldCursor );
	    setEnabled(8102, false);
	    hostChoice_.requestFocus();

	    return false;
	}

	if( doDebug_ ) {
	    debugPrint( "nextClicked(): changing global db host to "+globalDBHost );
	}

	// now we change the GDB host for all of the hosts in deviceHosts_.
	// If an error occurs, we stop.
	int gdbHostsChanged = 0;
	// A null host array is treated as empty, so no host is changed.
	int nDeviceHosts = (deviceHosts_ == null ? 0 : deviceHosts_.length);
	for( int i = 0; i < nDeviceHosts; ++i ) {
	    String hostname = deviceHosts_[i];

	    if( Util.isBlank(hostname) ) continue;

	    String origGDBHost = DeviceWizardPanel.getOriginalGlobalDBHost( hostname );

	    // on each host, check its global device host setting - if it is
	    // the same as the name that we have from the listbox, we don't
	    // have to do anything.  Otherwise, we have to set the database
	    // host value.
	    if( globalDBHost.equalsIgnoreCase(origGDBHost) ) {
		// easy - don't have to change anything
		if( doDebug_ ) {
		    debugPrint( "nextClicked(): "+hostname+
		     "'s global DB host is already set to "+globalDBHost );
		}
		continue;
	    }

	    if( doDebug_ ) {
		debugPrint( "nextClicked(): changing "+hostname+
			    "'s global db host from "+origGDBHost+
			    " to "+globalDBHost );
	    }

	    boolean errorSettingDBHost =
		!setGlobalDBHost(/*machine to set*/hostname,
				 /*value to set to*/globalDBHost,
				 true);
	    if( errorSettingDBHost ) {
		// bail completely out - ignore the remaining hosts
		goToNextPage = false;
		// Stops at the first failure. Hosts already set are counted in gdbHostsChanged and
		// restored below.
		break;
	    }

	    // count the changed hosts so that we know whether to undo
	    gdbHostsChanged++;
	}

	// now we still need to get the list of machines which should be
	// backed up.
	if( goToNextPage ) {
	    debugPrint( "nextClicked(): getting hosts to back up" );
	    // Expects deviceHosts_ to hold at least one entry; only the first scan host is queried.
	    String[] hosts=getDeviceHostnames(deviceHosts_[0], globalDBHost);

	    // An interrupted or failed load keeps the user on this page. It also triggers the restore
	    // below if any host was changed.
	    if( getDataLoadInterrupted() || getErrorDuringDataLoad() ) {
		goToNextPage = false;
	    } else {
		// put this into the other pages
		setHostsToBackUp(hosts);
	    }
	}

	if( goToNextPage ) {
	    // Undo is offered only once every host was set and the backup host list was loaded.
	    setCanUndoChanges( true );

	    setGlobalDBHostname( globalDBHost );
	} else if( gdbHostsChanged > 0 ) {
	    // undo the global db host we set however far we got on them
	    if( doDebug_ ) {
		debugPrint( "nextClicked(): restoring gdb hosts" );
	    }

	    // For example, with three hosts where the second fails, gdbHostsChanged is 1 and the
	    // restore runs. If the first fails, nothing is restored.
	    Runnable restore = new Runnable() {
		public void run() {
		    GDBHostPage.this.restoreOrigGlobalDBHosts();
		}
	    };
	    this.doWork( LocalizedConstants.LB_Restoring_gdb_hosts, restore );
	}

	// change the cursor back from WAIT_CURSOR
	this.setWizardCursor( oldCursor );
	hostChoice_.setCursor( oldListCursor );

	// False keeps the wizard on this page.
	return goToNextPage;
    }

    /**
     * Called by the Wizard framework to run this panel's execution step.
     * Makes the next button the default button.
     */
    public void	startExecution() {
	this.getRootPane().setDefaultButton(this.nextButton);
    }

    public int getNextPanel()	{
	return DEV_WIZARD_PANEL_SCAN;
    }

    public Object getNextArgument() {
	return null;
    }



    /**
     * Indicates whether this page should have a help page available. The help
     * page will be displayed when the user presses the help button on the UI.
     *
     * @return <code>true</code> if this page has an associated help page
     */
    public boolean helpPageAvailableHere() {
	return true;
    }

    /**
     * Get the help topic info for the help page associated with this page.
     *
     * @return The HelpTopicInfo for this page.
     */
    public HelpTopicInfo getHelpTopicInfo() {
	int helpProductIndex = 3;

	if( MOM.isBS() ) {
	    helpProductIndex = 1;
	}

	// Built once. The product index is taken from MOM.isBS() on the first call only.
	if( helpTopicInfo_ == null ) {
	    helpTopicInfo_ = new HelpTopicInfo(helpProductIndex,
		    "MMDevWizGDBHostHelp", true);
	}

	return helpTopicInfo_;
    }

/*
============================================================================
    private methods
============================================================================
*/
    /**
     * Checks an input String to make sure it is not blank and is a valid
     * hostname.  If not, displays an error message to the user.
     */
    private boolean isValidGDBHost(String attemptedHostname) {
	boolean isBlank = Util.isBlank(attemptedHostname);
	boolean isInvalid = isBlank;

	// A blank name skips the validator and gets the blank-host message instead of the invalid-host
	// one.
	if( isInvalid == false ) {
	    // skip this check if isInvalid is already true
	    isInvalid = !DeviceWizardPanel.getHostnameValidator().isValid(attemptedHostname);
	}

	if( isInvalid ) {
	    beep();
	    if( isBlank ) {
		this.displayErrorMessage( LocalizedConstants.ERRORMSG_BLANK_HOSTNAME );
	    } else {
		// must be invalid
		this.displayErrorMessage( LocalizedConstants.ERRORMSG_INVALID_HOST );
	    }
	    return false;
	}

	// now we have to check the media manager release version on this
	// machine.
	ServerPacket packet = verifyMMReleaseVersion(attemptedHostname,
						DeviceWizardPanel.getHostAgent(),
						true);
	if( isError(packet) ) {
	    beep();
	    // Only the first message of the packet is shown.
	    displayErrorMessage( packet.getMessages()[0] );
	    return false;
	}

	return true;
    }

}
