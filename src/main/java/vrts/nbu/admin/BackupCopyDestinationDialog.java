/*
 * Dialog, modal or not, around a BackupCopyDestinationPanel that holds the storage unit, volume
 * pool, retention, drive and copy settings. Nearly every public method passes straight through to
 * that panel, so the dialog adds only the layout, the button handling and a result code. OK asks
 * the panel to validate: an invalid setup shows the panel's error and keeps the dialog open, and a
 * vetoable one asks the user to confirm. Listeners hear OK, CANCEL and help through
 * fireActionPerformed. A component listener ties the panel's visibility to the dialog's and
 * repacks it on each show.
 */
package vrts.nbu.admin;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.MOM;

/**
* This implements a Dialog that allows the
* user to define Storage Unit(s) and associated
* parameters for the purpose of backup or duplication.
*/
public class BackupCopyDestinationDialog extends BaseDialog
    implements         BackupCopyDestinationInterface
                       , LocalizedConstants
{
    
    /**
     * Result codes for getResult; each button handler stores the matching one.
     */
    public static final int OK=0;
    public static final int CANCEL=1;
    public static final int HELP=2;

    /**
     * okButton_clicked compares these numbers with destinationPanel.isConfigurationValid(), so the
     * panel must report the same codes.
     */
    private static final int CONFIG_VALID=0;
    private static final int CONFIG_INVALID=1;
    private static final int CONFIG_INVALID_VETOABLE=2;
    
    private BackupCopyDestinationPanel destinationPanel;
    /**
     * Holds 0, equal to OK, until a button is clicked, because int fields start at zero.
     */
    private int result;   
    /**
     * Passed to the panel, and also read by helpButton_clicked, where 3 and 4 pick fixed help
     * topics.
     */
    private int mode; // defines mode
    
    /**
     * Both constructors give BaseDialog a null last argument and build the same content through
     * initialize.
     */
    public BackupCopyDestinationDialog(
                Frame parentFrame,
                String title,
                boolean modal,
                int mode )
        {
	super(parentFrame, title, modal, null);
	this.mode = mode;
	initialize( mode );
    }
    

    public BackupCopyDestinationDialog(
                Dialog parentDialog,
                String title,
                boolean modal, 
                int mode )
        {
	super(parentDialog, title, modal, null );
	this.mode = mode;
	initialize( mode );
    }

    
    /**
     * Builds the panel and the button panel, then places them in two grid-bag rows and packs.
     */
    private void initialize( int mode )
    {
	destinationPanel = new BackupCopyDestinationPanel( mode );

	// need a button panel for our version of okay, cancel, help
	JPanel buttonPanel = createButtonPanel
	    (true,
	     false
             );

	//
	// put together my layout scheme
	//
	GridBagLayout layout = new GridBagLayout();
	setLayout( layout );
	
	GridBagConstraints myConstraints = new GridBagConstraints();
	// Row 0: the panel has no insets, spans the full width and takes all extra space (weights
	// 1.0), so resizing the dialog grows only the panel.
	myConstraints.gridx=0;
	myConstraints.gridy=0;
	myConstraints.insets.top=0;
	myConstraints.insets.left=0;
	myConstraints.insets.bottom=0;
	myConstraints.insets.right=0;
	myConstraints.anchor=GridBagConstraints.WEST;
	myConstraints.fill=GridBagConstraints.BOTH;
	myConstraints.gridwidth=GridBagConstraints.REMAINDER;
	myConstraints.weightx=1.0;
	myConstraints.weighty=1.0;
	layout.setConstraints( destinationPanel, myConstraints );
	add( destinationPanel );
	
	// Row 1 reuses the same constraints object, so each field the panel row set is overwritten
	// here. The buttons sit at the east edge with 5-pixel insets, no fill and no weight, which
	// keeps them at their preferred size.
	myConstraints.gridy++;
	myConstraints.anchor=GridBagConstraints.EAST;
	myConstraints.insets.top=5;
	myConstraints.insets.left=5;
	myConstraints.insets.bottom=5;
	myConstraints.insets.right=5;
	myConstraints.weightx=0.0;
	myConstraints.weighty=0.0;
	myConstraints.fill=GridBagConstraints.NONE;
	myConstraints.gridwidth=1;
	layout.setConstraints( buttonPanel, myConstraints );
	add( buttonPanel );
	
	// OK is made the default here and again on every show, because helpButton_clicked moves the
	// default to help.
	setDefaultButton( getButton("OK") );
	
	// pack to kick off component layout stuff
	pack();

        // The listener keeps the panel's visibility in step with the dialog and restores OK as the
        // default whenever the dialog is shown.
        addComponentListener(new InnerComponentListener(this));
    }
    
    
    /**
     * result becomes OK even when validation fails. If the panel reports vetoable and the user
     * answers yes, the code turns valid, the dialog hides and OK fires. If the user answers no,
     * the dialog stays up and no event fires.
     */
    protected void okButton_clicked() {
	result=OK;
	int configurationValid=destinationPanel.isConfigurationValid();
	if ( configurationValid == CONFIG_INVALID ) {
	    // Invalid: only the panel's error is shown; the dialog stays visible and OK is not fired.
	    displayErrorMessage( destinationPanel.getConfigurationError() );
	} else {
	    if ( configurationValid == CONFIG_INVALID_VETOABLE ) {
		String configurationError=destinationPanel.getConfigurationError();
		String message=Util.format( ERR_APPLY_CONFIG_CHANGES_FMT,
		    configurationError );
                    boolean answer =
                            displayYesNoMessage(getTitle(),
                                                message,
                                                1);
		if ( answer ) {
		    configurationValid=CONFIG_VALID;
		}
	    }
	    if ( configurationValid == CONFIG_VALID ) {
		setVisible(false);
	    }
	}
	// This runs after setVisible(false), so listeners get OK with the dialog already hidden.
	if ( configurationValid == CONFIG_VALID ) {
	    fireActionPerformed( "OK" );
	}
    }
    
    protected void cancelButton_clicked() {
	
        // Base cancel handling runs before the result is stored and CANCEL is fired.
        super.cancelButton_clicked();
        
	result=CANCEL;
	fireActionPerformed( "CANCEL" );
    }
    
    /**
     * The topic and TOC flag come from the panel. The product is 2 by default and 0 when
     * MOM.isBS() is true. Modes 3 and 4 override all three with a fixed topic, TOC on and product
     * 7. Example: in mode 4 with isBS true, the dialog still shows HVIDD_TWINNING_MULTIPLE with
     * product 7.
     */
    protected void helpButton_clicked() {
	result=HELP;
	
	String helpTopicID = destinationPanel.setHelpTopicId();
	boolean useToc = destinationPanel.setHelpToc();
	// Help stays the default until componentShown puts OK back on the next show.
	setDefaultButton( getButton("help") );
	
    	// Listeners are told before the help topic is displayed.
    	fireActionPerformed( "help" );

        // product id of the help set to show
        int product= 2;
        if(MOM.isBS()){

            product= 0;       
        }
        
        if ( mode==3 ) {
    	    	helpTopicID = "HVIDD_TWINNING_ADVANCED";
    	    	useToc=true;
        	product=7;
        	
    	} else if ( mode == 4 ) {
    	    	helpTopicID = "HVIDD_TWINNING_MULTIPLE";
    	    	useToc=true;
        	product=7;
    	}
    	Util.showHelpTopic( product,
    	    	    	    helpTopicID,
    	    	    	    useToc,
                            Util.getWindow(this)
    	    	    	    );
    }
    
    
    /**
     * Last button code stored by a handler; 0 (OK) if none has been clicked.
     */
    public int getResult() {
	return result;
    }
    
    
    public void init( String server, ServerRequest serverRequest ) {
	destinationPanel.init( server, serverRequest );
    }
    
    
    public void resetToDefaults() {
	destinationPanel.resetToDefaults();
    }
    
    
    /**
     * From here on, each method passes its arguments or return value through destinationPanel
     * unchanged; validation, defaults and per-copy values all live in the panel.
     */
    public void setValidator( BackupCopyDestinationValidator val ) {
	destinationPanel.setValidator( val );
    }

    
    public void setStorageUnitDataProvider( StorageUnitDataProvider sudp ) {
	destinationPanel.setStorageUnitDataProvider( sudp );
    }

    
    /**
     * Setters with a copyNumber change one copy, and the array forms set every copy at once.
     */
    public void setSelectedStorageUnit( String storageUnitName, int copyNumber ) {
	destinationPanel.setSelectedStorageUnit( storageUnitName, copyNumber );
    }

    
    public void setSelectedStorageUnits( String [] storageUnitName ) {
	destinationPanel.setSelectedStorageUnits( storageUnitName );
    }
    
    public String[] getSelectedStorageUnits()
    {
	return destinationPanel.getSelectedStorageUnits();
    }

    public String getSelectedStorageUnit( int copyNumber )
    {
	return destinationPanel.getSelectedStorageUnit( copyNumber );
    }

    public void setFilterAnyAvailableStorageUnit(boolean filterIt)
    {
        destinationPanel.setFilterAnyAvailableStorageUnit(filterIt);
    }

    public void setWriteDrivesEditable( boolean editable ) {
	destinationPanel.setWriteDrivesEditable( editable );
    }

    
    public void setNumberOfWriteDrives( int numDrives, int copyNumber ) {
	destinationPanel.setNumberOfWriteDrives( numDrives, copyNumber );
    }

    
    public void setNumberOfWriteDrives( int [] numDrives ) {
	destinationPanel.setNumberOfWriteDrives( numDrives );
    }
    
    public int[] getNumberOfWriteDrives() {
        return destinationPanel.getNumberOfWriteDrives();
    }
    	
    
    public void setMediaServersForValidation( String [] mediaServerNames, String [] robotControlHosts ) {
	destinationPanel.setMediaServersForValidation( mediaServerNames, robotControlHosts );
    }

    
    public void refreshVolumePoolcombos() {
	destinationPanel.refreshVolumePoolcombos();
    }

    
    public void setSelectedVolumePool( String volumePoolName, int copyNumber ) {
	destinationPanel.setSelectedVolumePool( volumePoolName, copyNumber );
    }

    
    public void setSelectedVolumePools( String [] volumePoolNames ) {
	destinationPanel.setSelectedVolumePools( volumePoolNames );
    }
    
    public String[] getSelectedVolumePools()
    {
	return destinationPanel.getSelectedVolumePools();
    }

    public String getSelectedVolumePool( int copyNumber )
    {
	return destinationPanel.getSelectedVolumePool( copyNumber );
    }

    
    public void setSelectedRetentionLevel( int retentionLevel, int copyNumber )  {
	destinationPanel.setSelectedRetentionLevel( retentionLevel, copyNumber );
    }

    
    public void setSelectedRetentionLevels( int [] retentionLevel ) {
	destinationPanel.setSelectedRetentionLevels( retentionLevel );
    }
    
    public int[] getSelectedRetentionLevels()
    {
	return destinationPanel.getSelectedRetentionLevels();
    }

    
    public void setContinueOnFailure( boolean continueOnFailure, int copyNumber ) {
	destinationPanel.setContinueOnFailure( continueOnFailure, copyNumber );
    }

    
    public void setContinueOnFailure( boolean [] continueOnFailure ) {
	destinationPanel.setContinueOnFailure( continueOnFailure );
    }
    
    public boolean[] getContinueOnFailure() {
        return destinationPanel.getContinueOnFailure();
    }

    
    public void setNumberOfCopies( int numberOfCopies ) {
	destinationPanel.setNumberOfCopies( numberOfCopies );
    }

    public int getNumberOfCopies() {
	return destinationPanel.getNumberOfCopies();
    }
    
    public void setPreserveMultiplexing( boolean preserve ) {
	destinationPanel.setPreserveMultiplexing( preserve );
    }
    
    public boolean getPreserveMultiplexing(){
        return destinationPanel.getPreserveMultiplexing();
    }
    	
    public void setBackupServer( String backupServer ) {
	destinationPanel.setBackupServer( backupServer );
    }
    
    public String getBackupServer() {
        return destinationPanel.getBackupServer();
    }
    
    public void setReadServer( String readServer ) {
	destinationPanel.setReadServer( readServer );
    }
    public String getReadServer() {
        return destinationPanel.getReadServer();
    }
	
    
    public void showReadServer( boolean show ) {
	destinationPanel.showReadServer( show );
    }

    
    public void setNumberOfReadDrives( int numDrives ) {
	destinationPanel.setNumberOfReadDrives( numDrives );
    }
    
    public int getNumberOfReadDrives() {
        return destinationPanel.getNumberOfReadDrives();
    }
    
    public void setPrimaryCopy(int value){
        destinationPanel.setPrimaryCopy( value);
    }
    public int getPrimaryCopy(){
        
        return destinationPanel.getPrimaryCopy();
      
    }
    
    
    
    	
    //
    //  listener class to make window size fit
    //
    static class InnerComponentListener extends ComponentAdapter {

        private final BackupCopyDestinationDialog dialog;
        
        InnerComponentListener(BackupCopyDestinationDialog dialog) {
            super();
            this.dialog = dialog;
        }
        
        @Override
        public void componentHidden(ComponentEvent e) {
            // Hiding the dialog hides the panel too, and componentShown makes it visible again.
            dialog.destinationPanel.setVisible(false);
        }

        @Override
        public void componentShown(ComponentEvent e) {
	    dialog.destinationPanel.setVisible(true);
            // Puts OK back as the default, since help may have taken it, and moves focus to OK.
            final CommonImageButton okButton = dialog.getButton( "OK" );
            dialog.setDefaultButton( okButton );
            okButton.requestFocus();
            // Repacks so the dialog fits the panel as it now stands.
            dialog.pack();
	}
	
    }

}
