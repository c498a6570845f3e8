/*
 * Builds the Swing settings page for the "OTM_*" properties, fills its controls from per-host
 * values held by HPD, and writes edits back to every host. getMyDisplayComponent creates all
 * controls as fields and lays them out, so it has to run before refreshPanel, enablePanel,
 * updateChangedProperties or the listeners touch them. refreshPanel reads either every property
 * (force) or only the one behind the control in lastFocus. When hosts disagree a control is shown
 * as a blank spinner, an empty text field, tri-state checkbox state 1 or a hidden radio button.
 * updateChangedProperties skips those undecided controls, and the reset methods ask HPD to revert
 * keys by name.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateCheckBox;

/**
 * OTM class extends the general ConfigObject class
 */

class OTM extends ConfigObject implements LocalizedConstants,ItemListener, ChangeListener 
{ 
    JPanel displayComponent;

    /**
     * Returned unchanged by getDisplayName.
     */
    String title=LocalizedConstants.SS_OTM;

    TriStateCheckBox tcbEnableOTM;
    
    //Basic
    CommonLabel clLogging, clFile, clMaxSize, clIniSize;
    
    //Advanced
    CommonLabel clCachedFiles, clBusyFileWait, clLoggingComment;
    CommonLabel clBusyFileTimeOut, clSec1, clSec2, clSec3;
    CommonLabel clSyncTimeOut, clMB1, clMB2, clMB3;
    
    CommonImageButton cbBrowse;
    CommonTextField ctfFile;
    AutoNumberSpinner ansLogging,ansMaxSize,ansIniSize;
    AutoNumberSpinner ansCachedFiles,ansBusyFileWait;
    AutoNumberSpinner ansBusyFileTimeOut,ansSyncTimeOut;
    /**
     * rb_hideSnapShot and rb_hideErrControl are never shown; selecting one clears the visible
     * buttons of its group when hosts disagree, because a ButtonGroup cannot otherwise be emptied
     * once a button is chosen.
     */
    CommonRadioButton rbIndDrive,rbAbErr,rbDisOTM,rbRetOTM,rb_hideSnapShot,rb_hideErrControl;
    CommonRadioButton rbGlobalDrive;
    ButtonGroup btngrpSnapShot,btngrpErrControl;
    /**
     * hNameDot is the first host name plus a dot, used as the key prefix when reading, e.g. host
     * "alpha" and key "OTM_Logging" give "alpha.OTM_Logging".
     */
    String hName,hNameDot;

    /**
     * Created on the first build and then reused, so a rebuilt panel keeps the same chooser and
     * its last directory.
     */
    JFileChooser 		m_FileChooser;
    
    String getDisplayName() {
	return title;
    } 
    
    ImageIcon getImageIcon() {
	return new ImageIcon(LocalizedConstants.URL_GF_OTM);
    }
    
    /**
     * Creates every control, registers this object as item and change listener, wires the browse
     * button to the file chooser, and nests the sub-panels into one GridBag panel that is
     * returned; no values are loaded here, that is left to refreshPanel.
     */
    protected JPanel getMyDisplayComponent() {
	tcbEnableOTM = new TriStateCheckBox(LocalizedConstants.BT_Enable_OTM);
	// Starts as a plain two-state box; refreshPanel switches on tri-state behaviour only when
	// hosts hold different values.
	tcbEnableOTM.setTriStateBehavior(false);
	tcbEnableOTM.addItemListener(this);

	//Basic
	clLogging = new CommonLabel(LocalizedConstants.LB_Log_Level);
	clLoggingComment = new CommonLabel("");
	clFile = new CommonLabel(LocalizedConstants.LB_File);
	clIniSize = new CommonLabel(LocalizedConstants.LB_Ini_Size);
	clMaxSize = new CommonLabel(LocalizedConstants.LB_Max_Size);
	
	//Advanced
	clCachedFiles = new CommonLabel(LocalizedConstants.LB_Cache_Files);
	clBusyFileWait = new CommonLabel(LocalizedConstants.LB_File_Wait);
	clBusyFileTimeOut = new CommonLabel(LocalizedConstants.LB_File_Timeout);
	clSec1 = new CommonLabel(LocalizedConstants.LB_Sec);
	clSec2 = new CommonLabel(LocalizedConstants.LB_Sec);
	clSec3 = new CommonLabel(LocalizedConstants.LB_Sec);
	clMB1 = new CommonLabel(LocalizedConstants.LB_MB);
	clMB2 = new CommonLabel(LocalizedConstants.LB_MB);
	clMB3 = new CommonLabel("");
	clSyncTimeOut = new CommonLabel(LocalizedConstants.LB_Sync_Timeout);
	
	// BASIC
	ansLogging=new AutoNumberSpinner(5,0,0,10);
	// ADVANCED
	ansBusyFileWait = new AutoNumberSpinner(5, 0, 1, 32767);
	ansBusyFileTimeOut=new AutoNumberSpinner(5,0,1,32767);
	ansCachedFiles = new AutoNumberSpinner(5,0,0,32767);
	// BASIC
	ansIniSize = new AutoNumberSpinner(5,0,10,32767);
	ansMaxSize = new AutoNumberSpinner(5,0,10,32767);
	// ADVANCED
	ansSyncTimeOut=new AutoNumberSpinner(5,0,0,32767);
	// Only these two spinners are watched, because stateChanged puts a special label beside each
	// of them when its value is 0.
	ansCachedFiles.addChangeListener(this);
	ansLogging.addChangeListener(this);
	// BASIC
	cbBrowse  = new CommonImageButton(LocalizedConstants.BT_ThreeDots);
	ctfFile = new CommonTextField( "", 20 );
	// A one-element list holding 0, given only to the max-size spinner.
	long[] allowedLongs = new long[1];
	allowedLongs[0] = 0;
	
	ansMaxSize.setAllowedLongs(allowedLongs); 

	Insets insetsRadio = new Insets(1,5,1,5);
	Insets insetsVertical = new Insets(1,0,1,0);
	Insets insetsCheckbox = new Insets(1,0,1,5);
	Insets insetsCheckboxIND = new Insets(1,10,5,5);
	Insets insetsSpinner = new Insets(0,5,2,1);
	Insets insetsSpinnerFirst = new Insets(5,5,10,1);
	Insets insetsLabel = new Insets(0,5,0,5);
	Insets insetsLabelFirst = new Insets(0,5,0,5);
	Insets insetsUnit = new Insets(0,5,10,5);
	Insets insetsPanel =new Insets(0,1,0,1);

	JPanel displayPanel   = new JPanel(new GridBagLayout());

	JComponent cachePanel    = new JPanel(new GridBagLayout());

	// The null check keeps an existing chooser when the panel is built again.
	if(m_FileChooser == null){
	    m_FileChooser = new JFileChooser();
	}
	m_FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	m_FileChooser.setDialogTitle(LocalizedConstants.LB_File);

	cbBrowse.addActionListener(new ActionListener(){
	    public void actionPerformed(ActionEvent e){
		
		// Only APPROVE_OPTION copies the chosen path into the text field; cancelling or closing
		// the dialog leaves the field as it was.
		int fc = m_FileChooser.showOpenDialog(HPD.getInstance());
		if(fc == JFileChooser.APPROVE_OPTION) {
		    ctfFile.setText(m_FileChooser.getSelectedFile().getPath());
		}
	    }
	});

	JPanel enableHolder = new JPanel( new GridBagLayout());
	// The checkbox is wrapped in a GridBag panel, then a left FlowLayout, then a BorderLayout, so
	// it keeps its natural size and stays at the left edge when the page widens.
	GUIHelper.addTo(enableHolder, tcbEnableOTM, 0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.EAST,
			GridBagConstraints.NONE,
			new Insets(1,0,1,0), 30, 0);
	Container enableFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
	enableFlow.add(enableHolder);
	
	Container enableWrap = new JPanel( new BorderLayout(0, 0));
	enableWrap.add(enableFlow);
	
	// Grid of the cache box: row 0 holds the file label across 7 columns, row 1 the text field
	// across 6, row 2 three labels each two columns wide at x 0, 2 and 4, and row 3 a spinner with
	// its unit label under each of those labels.
	cachePanel.setBorder( new TitledBorder(SS_Cache) );
	
	// FILE
	GUIHelper.addTo( cachePanel, clFile, 0, 0,7, 1, 0.0, 0.0,
		   GridBagConstraints.WEST,
		   GridBagConstraints.NONE,
		   insetsVertical, 30, 0);
	JPanel tmpFilePanel = new JPanel(new GridBagLayout());
	GUIHelper.addTo( cachePanel, ctfFile, 0,1, 6, 1, 0.0, 0.0,
		   GridBagConstraints.WEST, GridBagConstraints.BOTH,
		   insetsVertical, 0, 0);
	// Initial size
	GUIHelper.addTo( cachePanel, clIniSize, 0,2, 2, 1, 0.0, 0.0,
		   GridBagConstraints.WEST,
		   GridBagConstraints.NONE,
		   insetsVertical, 0, 0);
	// MAx SIZE
	GUIHelper.addTo( cachePanel, clMaxSize,2,2, 2, 1, 0.0, 0.0,
		   GridBagConstraints.WEST,
		   GridBagConstraints.NONE,
		   insetsVertical, 0, 0);
	// Cache files
	GUIHelper.addTo( cachePanel, clCachedFiles, 4, 2, 2, 1, 0.0, 0.0,
		   GridBagConstraints.WEST,
		   GridBagConstraints.NONE,
		   insetsVertical, 70, 0);
	
	// BASIC
	GUIHelper.addTo( cachePanel, ansIniSize, 0, 3, 1, 1, 0.0, 0.0,
		   GridBagConstraints.WEST,
		   GridBagConstraints.NONE,
		   insetsCheckbox, 0, 0);

	GUIHelper.addTo( cachePanel, clMB1,1, 3, 1, 1, 0.0, 0.0,
		   GridBagConstraints.WEST,
		   GridBagConstraints.NONE,
		   new Insets(1,0,1,0), 20, 0);
	// BASIC
	GUIHelper.addTo( cachePanel, ansMaxSize, 2, 3, 1, 1, 0.0, 0.0,
		   GridBagConstraints.WEST,
		   GridBagConstraints.NONE,
		   insetsCheckbox, 0, 0);
	GUIHelper.addTo( cachePanel, clMB2, 3, 3, 1, 1, 0.0,0.0,
		   GridBagConstraints.WEST,
		   GridBagConstraints.NONE,
		   new Insets(1,0,1,0),20, 0);

	// Cache files
	GUIHelper.addTo( cachePanel, ansCachedFiles, 4, 3, 1, 1, 0.0, 0.0,
		   GridBagConstraints.WEST,
		   GridBagConstraints.NONE,
		   insetsCheckbox, 0, 0);
	// Starts empty; stateChanged writes LB_Infinite here when the cached-files spinner holds 0.
	GUIHelper.addTo( cachePanel, clMB3, 5, 3, 2, 1, 0.0,0.0,
		   GridBagConstraints.WEST,
		   GridBagConstraints.NONE,
		   new Insets(1,0,1,0),20, 0);
	
	// SNAPSHOT
	JComponent snapshotPanel    = new JPanel(new GridBagLayout());
	JPanel snapshotButtons = new JPanel(new BorderLayout());

	snapshotPanel.setBorder( new TitledBorder(SS_Snapshot));

	rbIndDrive = new CommonRadioButton(LocalizedConstants.BT_Ind_Snapshot);
	rbGlobalDrive = new CommonRadioButton(LocalizedConstants.BT_Global_Snapshot);
	// hidden radio button
	rb_hideSnapShot = new CommonRadioButton(LocalizedConstants.BT_Global_Snapshot);
	rb_hideSnapShot.setVisible(false);

	// Grouping makes the three buttons mutually exclusive, hidden one included.
	btngrpSnapShot = new ButtonGroup();
	btngrpSnapShot.add(rbIndDrive);
	btngrpSnapShot.add(rbGlobalDrive);
	btngrpSnapShot.add(rb_hideSnapShot);

	GUIHelper.addTo(snapshotPanel, rbIndDrive, 0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
			new Insets(1,0,1,0), 35, 0);
	GUIHelper.addTo(snapshotPanel, rbGlobalDrive, 0, 1, 1, 1, 0.0, 0.0, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
			new Insets(1,0,1,0), 35, 0);
	
	// ERROR CONTROL
	JPanel errControlButtons = new JPanel(new GridBagLayout());
	
	rbAbErr = new CommonRadioButton(LocalizedConstants.BT_Abort_Err);
	rbDisOTM = new CommonRadioButton(LocalizedConstants.BT_Dis_OTM);
	rbRetOTM = new CommonRadioButton(LocalizedConstants.BT_Ret_OTM);
	// hidden radio button
	rb_hideErrControl = new CommonRadioButton();
	rb_hideErrControl.setVisible(false);
	
	btngrpErrControl = new ButtonGroup();
	btngrpErrControl.add(rbAbErr);
	btngrpErrControl.add(rbDisOTM);
	btngrpErrControl.add(rbRetOTM);
	btngrpErrControl.add(rb_hideErrControl);
	
	GUIHelper.addTo(errControlButtons, rbAbErr, 0, 0, 1, 1, 0.0, 0.0, 
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			insetsRadio, 0, 0);
	GUIHelper.addTo(errControlButtons, rbDisOTM, 0, 1, 1, 1, 0.0, 0.0, 
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			insetsRadio, 0, 0);
	GUIHelper.addTo(errControlButtons, rbRetOTM, 0, 2, 1, 1, 0.0, 0.0, 
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			insetsRadio, 0, 0);

	// Same left-flow wrapping as the enable checkbox, so the radio column keeps its natural width
	// inside the titled border.
	Container errControlFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
	errControlFlow.add(errControlButtons);
	JPanel errControlPanel = new JPanel( new BorderLayout(0, 0) );
	errControlPanel.setBorder( new TitledBorder(SS_Err_Control));
	errControlPanel.add(errControlFlow);
	
	// ADVANCED SETTINGS
	JPanel loggingPanel = new JPanel(new GridBagLayout());
	// Grid rows of this panel: 0 logging label, 1 logging spinner with its comment, 2 and 3
	// busy-file-wait label and spinner, 4 and 5 busy-file-timeout label and spinner, 6 and 7
	// sync-timeout label and spinner; adding order does not matter, only gridy does.
	GUIHelper.addTo(loggingPanel, clLogging, 0, 0, 2, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			insetsLabelFirst, 0, 0); 
	GUIHelper.addTo(loggingPanel, ansLogging, 0, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			insetsSpinner, 0, 0);
	GUIHelper.addTo(loggingPanel, clLoggingComment, 1, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			insetsLabelFirst, 0, 0);

	GUIHelper.addTo(loggingPanel, clBusyFileWait, 0, 2, 2, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			insetsLabelFirst, 0, 0); 
	GUIHelper.addTo(loggingPanel, clBusyFileTimeOut, 0, 4, 2, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			insetsLabelFirst, 0, 0); 


	GUIHelper.addTo(loggingPanel, ansBusyFileWait, 0, 3, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			insetsSpinner, 0, 0); 
	GUIHelper.addTo(loggingPanel, clSec1, 1, 3, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			insetsUnit, 0, 0); 
	GUIHelper.addTo(loggingPanel, ansBusyFileTimeOut, 0, 5, 1, 1, 0.0, 0.0, 
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			insetsSpinner, 0, 0); 
	GUIHelper.addTo(loggingPanel, clSec2, 1, 5, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			insetsUnit, 0, 0);
	
	JPanel timeOutPanel = new JPanel(new GridBagLayout());	
	GUIHelper.addTo(loggingPanel, clSyncTimeOut, 0, 6, 2, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			insetsLabel, 0, 0);
	GUIHelper.addTo(loggingPanel, ansSyncTimeOut, 0, 7, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			insetsSpinner, 0, 0); 
	GUIHelper.addTo(loggingPanel, clSec3, 1, 7, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			insetsUnit, 0, 0);

	// Page grid: row 0 the enable checkbox and row 1 the cache box across both columns; column 0
	// of rows 2 and 3 holds snapshot and error control, and the logging panel fills column 1 over
	// those two rows.
	GUIHelper.addTo(displayPanel, enableWrap, 0,0,2,1, 0.0, 0.0,
	 		GridBagConstraints.WEST, GridBagConstraints.BOTH,
			insetsPanel, 0, 0);

	GUIHelper.addTo(displayPanel, cachePanel, 0,1, 2, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.BOTH,
			insetsPanel, 0, 0);
	
	GUIHelper.addTo(displayPanel, snapshotPanel, 0, 2,1, 1, 0.0, 0.0, 
			GridBagConstraints.WEST, GridBagConstraints.BOTH,
			new Insets(1, 1, 1, 4), 0, 0);	

	GUIHelper.addTo(displayPanel, errControlPanel, 0, 3,1, 1, 0.0, 0.0, 
			GridBagConstraints.WEST, GridBagConstraints.BOTH,
			new Insets(1, 1, 4, 4), 0, 0);	
	
	GUIHelper.addTo(displayPanel, loggingPanel, 1,2,1,2, 0.0, 0.0, 
			GridBagConstraints.WEST, GridBagConstraints.BOTH,
			insetsPanel, 0, 0);

	return displayPanel;
    }
    
   /**
    * Switches every editable control except tcbEnableOTM itself; labels and the two hidden radio
    * buttons are not touched.
    */
   void enablePanel( boolean enable ) {
       cbBrowse.setEnabled(enable);
       ctfFile.setEnabled(enable);
       ansLogging.setEnabled(enable);
       ansMaxSize.setEnabled(enable);
       ansIniSize.setEnabled(enable);
       ansCachedFiles.setEnabled(enable);
       ansBusyFileWait.setEnabled(enable);
       ansBusyFileTimeOut.setEnabled(enable);
       ansSyncTimeOut.setEnabled(enable);
       rbIndDrive.setEnabled(enable);
       rbAbErr.setEnabled(enable);
       rbDisOTM.setEnabled(enable);
       rbRetOTM.setEnabled(enable);
       rbGlobalDrive.setEnabled(enable);
   }

   /**
    * Only events from the enable checkbox act; SELECTED enables the page, and any other state
    * change disables it.
    */
   public void itemStateChanged(ItemEvent e) {
	if(e.getSource() == tcbEnableOTM) {
	      if(e.getStateChange() == ItemEvent.SELECTED) {
		    
		    enablePanel( true );
	    }
	    else {
		
		 enablePanel( false );
	    }
	}
   }

    /**
     * With force every block below runs in order; without it only the first block whose control
     * equals lastFocus runs and then returns, so a single control is reloaded, and when lastFocus
     * matches none nothing changes.
     */
    protected void refreshPanel(boolean force) {
	hName = HPD.getFirstHostName();
 	hNameDot = new StringBuffer().append(hName).append(".").toString();

	if (force || lastFocus == ansSyncTimeOut) {
	    try {
		// When HPD reports the property as the same, the first host's value is parsed and blank is
		// forbidden; otherwise blank is allowed and the spinner is cleared.
		if (HPD.isPropertySame("OTM_Sync_Timeout")){
		    ansSyncTimeOut.setAllowBlank(false);
		    // Integer.parseInt throws NumberFormatException on null as well as on non-numeric
		    // text, so a missing value also goes to the catch below.
		    ansSyncTimeOut.setCurrentValue(Integer.parseInt(HPD.getProperty(new StringBuffer().append(hNameDot)
										    .append("OTM_Sync_Timeout").toString())));
		    
		}
		else {
		    ansSyncTimeOut.setAllowBlank(true);
		    ansSyncTimeOut.setBlank();
		}
	    }
	    catch(NumberFormatException nfe) {
		try {
		    // Fallback chain: the default property parsed, e.g. "60" gives 60, and 0 if the
		    // default is not a number either; blank is already forbidden here, so a value is
		    // always shown.
		    ansSyncTimeOut.setCurrentValue(Integer.parseInt(HPD.getDefaultProperty("OTM_Sync_Timeout")));
		}
		catch (NumberFormatException n) {
		    ansSyncTimeOut.setCurrentValue(0);
		}
	    }
	    // Stops after the focused control so the other controls keep any unsaved edits.
	    if (!force) return;
	}
	
	// Same read, blank and fallback pattern as the sync timeout block, for the busy-file timeout.
	if (force || lastFocus == ansBusyFileTimeOut) {
	    try {
		if (HPD.isPropertySame("OTM_Quiescent_Timeout")){
		    ansBusyFileTimeOut.setAllowBlank(false);
		    ansBusyFileTimeOut.setCurrentValue(Integer.parseInt(HPD.getProperty(new StringBuffer().append(hNameDot)
										 .append("OTM_Quiescent_Timeout").toString())));
		    
		}
		else {
		    ansBusyFileTimeOut.setAllowBlank(true);
		    ansBusyFileTimeOut.setBlank();
		}
	    }
	    catch(NumberFormatException nfe) {
		try {
		    ansBusyFileTimeOut.setCurrentValue(Integer.parseInt(HPD.getDefaultProperty("OTM_Quiescent_Timeout")));
		}
		catch (NumberFormatException n) {
		    ansBusyFileTimeOut.setCurrentValue(0);
		}
	    }
	    if (!force) return;
	}
	
	// Same pattern for the busy-file wait.
	if (force || lastFocus == ansBusyFileWait) {
	    try {
		if (HPD.isPropertySame("OTM_Quiescent_Wait")){
		    ansBusyFileWait.setAllowBlank(false);
		    ansBusyFileWait.setCurrentValue
			(Integer.parseInt
			 (HPD.getProperty
			  (new StringBuffer().append(hNameDot).
			   append("OTM_Quiescent_Wait").toString())));
			   
		    
		}
		else {
		    ansBusyFileWait.setAllowBlank(true);
		    ansBusyFileWait.setBlank();
		}
	    }
	    catch(NumberFormatException nfe) {
		try {
		    ansBusyFileWait.setCurrentValue(Integer.parseInt(HPD.getDefaultProperty("OTM_Quiescent_Wait")));
		}
		catch (NumberFormatException n) {
		    ansBusyFileWait.setCurrentValue(0);
		}
	    }
	    if (!force) return;
	}
	
	// Same pattern for the cached-files count.
	if (force || lastFocus == ansCachedFiles) {
	    try {
		if (HPD.isPropertySame("OTM_Cache_Control")){
		    ansCachedFiles.setAllowBlank(false);
		    ansCachedFiles.setCurrentValue
			(Integer.parseInt(HPD.getProperty
					  (new StringBuffer().append(hNameDot).
					   append("OTM_Cache_Control").toString())));
		    
		}
		else {
		    ansCachedFiles.setAllowBlank(true);
		    ansCachedFiles.setBlank();
		}
	    }
	    catch(NumberFormatException nfe) {
		try {
		    ansCachedFiles.setCurrentValue(Integer.parseInt(HPD.getDefaultProperty("OTM_Cache_Control")));
		}
		catch (NumberFormatException n) {
		    ansCachedFiles.setCurrentValue(0);
		}
	    }
	    if (!force) return;
	}
	
	// Same pattern for the initial cache size.
	if (force || lastFocus == ansIniSize) {
	    try {
		if (HPD.isPropertySame("OTM_Cache_Size_Init")){
		    ansIniSize.setAllowBlank(false);
		    ansIniSize.setCurrentValue(Integer.parseInt(HPD.getProperty(new StringBuffer().append(hNameDot)
										.append("OTM_Cache_Size_Init").toString())));
		    
		}
		else {
		    ansIniSize.setAllowBlank(true);
		    ansIniSize.setBlank();
		}
	    }
	    catch(NumberFormatException nfe) {
		try {
		    ansIniSize.setCurrentValue(Integer.parseInt(HPD.getDefaultProperty("OTM_Cache_Size_Init")));
		}
		catch (NumberFormatException n) {
		    ansIniSize.setCurrentValue(0);
		}
	    }
	    if (!force) return;
	}
	
	// Same pattern for the maximum cache size.
	if (force || lastFocus == ansMaxSize) {
	    try {
		if (HPD.isPropertySame("OTM_Cache_Size_Max")){
		    ansMaxSize.setAllowBlank(false);
		    ansMaxSize.setCurrentValue(Integer.parseInt(HPD.getProperty(new StringBuffer().append(hNameDot).
									        append("OTM_Cache_Size_Max").toString())));
		}
		else {
		    ansMaxSize.setAllowBlank(true);
		    ansMaxSize.setBlank();
		}
	    }
	    catch(NumberFormatException nfe) {
		try {
		    ansMaxSize.setCurrentValue(Integer.parseInt(HPD.getDefaultProperty("OTM_Cache_Size_Max")));
		}
		catch (NumberFormatException n) {
		    ansMaxSize.setCurrentValue(0);
		}
	    }
	    if (!force) return;
	}
	
	// Same pattern for the logging level.
	if (force || lastFocus == ansLogging) {
	    try {
		if (HPD.isPropertySame("OTM_Logging")){
		    ansLogging.setAllowBlank(false);
		    ansLogging.setCurrentValue(Integer.parseInt(HPD.getProperty(new StringBuffer().append(hNameDot)
										.append("OTM_Logging").toString())));
		}
		else {
		    ansLogging.setAllowBlank(true);
		    ansLogging.setBlank();
		}
	    }
	    catch(NumberFormatException nfe) {
		try {
		    ansLogging.setCurrentValue(Integer.parseInt(HPD.getDefaultProperty("OTM_Logging")));
		}
		catch (NumberFormatException n) {
		    ansLogging.setCurrentValue(0);
		}
	    }
	    if (!force) return;
	}
	
	if (force || lastFocus == ctfFile) {
	    // Text is not parsed, so there is no fallback; differing hosts give an empty field, which
	    // focusGained then flags with LB_DIFFERENT.
	    if (HPD.isPropertySame("OTM_Cache_File")){
		ctfFile.setText(HPD.getProperty(new StringBuffer().append(hNameDot).
					    append("OTM_Cache_File").toString()));
	    }
	    else {
		ctfFile.setText("");
	    }
	    if (!force) return;
	}
	
	if (force || lastFocus == tcbEnableOTM) {
	    if (HPD.isPropertySame("OTM_Use")){
		tcbEnableOTM.setTriStateBehavior(false);
		// Only the exact text "YES" selects the box; any other text, including "yes", leaves it
		// unselected.
		tcbEnableOTM.setSelected(HPD.getProperty(new StringBuffer().append(hNameDot).
							  append("OTM_Use").toString()).equals("YES"));
	    }
	    else {
		tcbEnableOTM.setTriStateBehavior(true);
		// State 1 is the mixed state that updateChangedProperties recognises and does not write.
		tcbEnableOTM.setState(1);
	    }
	    if (!force) return;
	}
	
	if (force || lastFocus == rbIndDrive || lastFocus == rbGlobalDrive) {
	    if (HPD.isPropertySame("OTM_Current")){
		// "YES" selects the individual button and every other value the global one; differing
		// hosts select the hidden button, clearing both.
		if (HPD.getProperty(new StringBuffer().append(hNameDot).
				    append("OTM_Current").toString()).equals("YES")) {
		    rbIndDrive.setSelected(true);
		} else { 
		    rbGlobalDrive.setSelected(true);
		}
	    } 
	    else {
		rb_hideSnapShot.setSelected(true);
	    }
	    if (!force) return;
	}
	
	if (force || lastFocus == rbAbErr ||
	    lastFocus == rbDisOTM || lastFocus == rbRetOTM) {
	    if (HPD.isPropertySame("OTM_Error_Control")){
		// "0" selects abort, "1" disable, and any other value retry; since saving writes retry as
		// "2", a stored value such as "5" becomes "2" once the page is saved.
		if (HPD.getProperty(new StringBuffer().append(hNameDot).
				    append("OTM_Error_Control").toString()).equals("0")) { 
		    rbAbErr.setSelected(true);
		}
		else {  
		    if (HPD.getProperty(new StringBuffer().append(hNameDot).
					append("OTM_Error_Control").toString()).equals("1")) { 
			rbDisOTM.setSelected(true);
		    }
		    else { 
			rbRetOTM.setSelected(true);
		    }
		}
	    } 
	    else {
		rb_hideErrControl.setSelected(true);
	    }
	    if (!force) return;
	}
	// Only a forced refresh re-runs stateChanged for the two watched spinners, so their side
	// labels match the values just loaded.
	if (force) {
	    
	stateChanged(new ChangeEvent(ansCachedFiles));
	    stateChanged(new ChangeEvent(ansLogging));
	}
    }
    
    /**
     * The cast holds because the listener is registered only on spinners and refreshPanel passes
     * spinners as sources.
     */
    public void stateChanged(ChangeEvent e) {
	AutoNumberSpinner spinner = (AutoNumberSpinner)e.getSource();
	int value = spinner.getCurrentValue();
	
	if (spinner == ansCachedFiles) {
	    // Blank is tested first, so a blank spinner never shows the text whatever getCurrentValue
	    // returns; e.g. 0 shows LB_Infinite, while 5 or blank clears the label.
	    if (!spinner.isBlank() && value == 0) {
		clMB3.setText(LB_Infinite);
	    }
	    else {
		clMB3.setText("");
	    }
	    return;
	}
	
	if (spinner == ansLogging) {
	    // Same rule for logging: a non-blank 0 shows LB_Off, anything else clears it.
	    if (!spinner.isBlank() && value == 0) {
		clLoggingComment.setText(LB_Off);
	    }
	    else {
		clLoggingComment.setText("");
	    }
	    return;
	}
    }

    
    /**
     * Writes each decided control to every host through HPD.setPropertyForAllHosts; blank
     * spinners, a hidden radio selection and checkbox state 1 are skipped, so hosts that differ
     * keep their own values. Returns null in every case.
     */
    String updateChangedProperties() {
	int spValue=0;
	
	String selectState = null;
	
	if (!ansSyncTimeOut.isBlank()) {
	    // The value is written as its decimal text, e.g. 30 becomes "30".
	    spValue = ansSyncTimeOut.getCurrentValue();
	    HPD.setPropertyForAllHosts("OTM_Sync_Timeout", spValue+"");
	}
	
	if (!ansBusyFileTimeOut.isBlank()) {
	    spValue = ansBusyFileTimeOut.getCurrentValue();
	    HPD.setPropertyForAllHosts("OTM_Quiescent_Timeout", spValue+"");
	}
	
	if (!ansBusyFileWait.isBlank()) {
	    spValue = ansBusyFileWait.getCurrentValue();
	    HPD.setPropertyForAllHosts("OTM_Quiescent_Wait", spValue+"");
	}
	
	if (!ansCachedFiles.isBlank()) {
	    spValue = ansCachedFiles.getCurrentValue();
	    HPD.setPropertyForAllHosts("OTM_Cache_Control", spValue+"");
	}
	
	if (!ansIniSize.isBlank()) {
	    spValue = ansIniSize.getCurrentValue();
	    HPD.setPropertyForAllHosts("OTM_Cache_Size_Init", spValue+"");
	}
	
	if (!ansMaxSize.isBlank()) {
	    spValue = ansMaxSize.getCurrentValue();
	    HPD.setPropertyForAllHosts("OTM_Cache_Size_Max", spValue+"");
	}
	
	if (!ansLogging.isBlank()) {
	    spValue = ansLogging.getCurrentValue();
	    HPD.setPropertyForAllHosts("OTM_Logging", spValue+"");
	}
	
	// An empty field is written only when hosts already agree, so clearing a field that showed
	// empty because of differing hosts does not overwrite each host's file; any non-empty text,
	// after trimming, goes to all hosts.
	String cValue = ctfFile.getText().trim();
	if (cValue.length() == 0) {
	    if (HPD.isPropertySame("OTM_Cache_File")) {
		HPD.setPropertyForAllHosts("OTM_Cache_File", cValue);
	    }
	} else {
	    
	    HPD.setPropertyForAllHosts("OTM_Cache_File", cValue);
	}
	
	// Skipped when the hidden snapshot button holds the selection.
	if ( rbIndDrive.isSelected() || rbGlobalDrive.isSelected() ) { 
	    HPD.setPropertyForAllHosts("OTM_Current", 
			      getYesNo(rbIndDrive.isSelected()));
	}
	
	if (rbAbErr.isSelected() || rbDisOTM.isSelected() || rbRetOTM.isSelected()) {  
	    // Radio order maps back to the codes refreshPanel reads: abort "0", disable "1", retry
	    // "2".
	    if (rbAbErr.isSelected()) { 
		HPD.setPropertyForAllHosts("OTM_Error_Control", "0");
	    }
	    else {
		if (rbDisOTM.isSelected()) { 
		    HPD.setPropertyForAllHosts("OTM_Error_Control", "1");
		} 
		else  {
		    HPD.setPropertyForAllHosts("OTM_Error_Control", "2");
		}
	    }
	}
	// state 1 is the indeterminate (mixed hosts) state
	if (tcbEnableOTM.getState() != 1) {
	    // getYesNo is given the selection state of the checkbox.
	    HPD.setPropertyForAllHosts("OTM_Use", 
				       getYesNo(tcbEnableOTM.isSelected()));
	}
	return null;
    }
    
    /**
     * Reverts only the key behind the control in lastFocus; any button of a radio group maps to
     * that group's single key, and an unmatched focus reverts nothing.
     */
    protected void resetToSaved() {
	if (lastFocus == ctfFile) {
	    HPD.resetPropertyForAllHosts("OTM_Cache_File");
	}
	else if (lastFocus == ansSyncTimeOut) {
	    HPD.resetPropertyForAllHosts("OTM_Sync_Timeout");
	}
	else if (lastFocus == ansBusyFileTimeOut) {
	    HPD.resetPropertyForAllHosts("OTM_Quiescent_Timeout");
	}
	else if (lastFocus == ansBusyFileWait) {
	    HPD.resetPropertyForAllHosts("OTM_Quiescent_Wait");
	}
	else if (lastFocus == ansCachedFiles) {
	    HPD.resetPropertyForAllHosts("OTM_Cache_Control");
	}
	else if (lastFocus == ansIniSize) {
	    HPD.resetPropertyForAllHosts("OTM_Cache_Size_Init");
	}
	else if (lastFocus == ansMaxSize) {
	    HPD.resetPropertyForAllHosts("OTM_Cache_Size_Max");
	}
	else if (lastFocus == ansLogging) {
	    HPD.resetPropertyForAllHosts("OTM_Logging");
	}
	else if (lastFocus == rbIndDrive ||
		 lastFocus == rbGlobalDrive ) {
	    
	    HPD.resetPropertyForAllHosts("OTM_Current");
	    
	}
	else if (lastFocus == rbAbErr || lastFocus == rbDisOTM ||
		 lastFocus == rbRetOTM ) {
	    
	    HPD.resetPropertyForAllHosts("OTM_Error_Control");
	}
	else if (lastFocus == tcbEnableOTM) {
	    HPD.resetPropertyForAllHosts("OTM_Use");
	}
	
    }

    
    /**
     * Reverts all eleven keys this page reads and writes, whatever has focus.
     */
    protected void resetAllToSaved() {
	HPD.resetPropertyForAllHosts("OTM_Cache_File");
	HPD.resetPropertyForAllHosts("OTM_Sync_Timeout");
	HPD.resetPropertyForAllHosts("OTM_Quiescent_Timeout");
	HPD.resetPropertyForAllHosts("OTM_Quiescent_Wait");
	HPD.resetPropertyForAllHosts("OTM_Cache_Control");
	HPD.resetPropertyForAllHosts("OTM_Cache_Size_Init");
	HPD.resetPropertyForAllHosts("OTM_Cache_Size_Max");
	HPD.resetPropertyForAllHosts("OTM_Logging");
	HPD.resetPropertyForAllHosts("OTM_Current");
	HPD.resetPropertyForAllHosts("OTM_Error_Control");
	HPD.resetPropertyForAllHosts("OTM_Use");
    }

    /**
     * Same eleven keys, reset to defaults instead of saved values.
     */
    protected void resetToDefaults() {
	HPD.resetToDefaultForAllHosts("OTM_Cache_File");
	HPD.resetToDefaultForAllHosts("OTM_Sync_Timeout");
	HPD.resetToDefaultForAllHosts("OTM_Quiescent_Timeout");
	HPD.resetToDefaultForAllHosts("OTM_Quiescent_Wait");
	HPD.resetToDefaultForAllHosts("OTM_Cache_Control");
	HPD.resetToDefaultForAllHosts("OTM_Cache_Size_Init");
	HPD.resetToDefaultForAllHosts("OTM_Cache_Size_Max");
	HPD.resetToDefaultForAllHosts("OTM_Logging");
	HPD.resetToDefaultForAllHosts("OTM_Current");
	HPD.resetToDefaultForAllHosts("OTM_Error_Control");
	HPD.resetToDefaultForAllHosts("OTM_Use");
    }
    
    protected int getNodeID() { 
	return 25;
    }

    /**
     * super.focusGained runs first; status text is set only when HPD.getShowStatusText is true,
     * and it is LB_DIFFERENT solely for an empty cache-file field whose hosts differ, otherwise an
     * empty string that clears the status.
     */
    public void focusGained(FocusEvent e) {
	super.focusGained(e);
        
        if(HPD.getShowStatusText()) {
	    Object source = e.getSource();
	    String text = "";

	    if ((source == ctfFile) && 
		(ctfFile.getText().trim().length() == 0) && 
		!HPD.isPropertySame("OTM_Cache_File")) {
		text = LB_DIFFERENT;
	    }

	    HPD.setStatusText(text);
	}
    }
}
