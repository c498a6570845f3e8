/*
 * Builds the Swing panel for a profile's eject settings and converts between its controls and a
 * ProfileEjectInfo. The constructor lays out the controls and then fills them. It uses the given
 * ProfileEjectInfo when there is one; otherwise it applies defaults and the parent dialog's skip
 * flag. One shared EventHandler enables or disables dependent controls when the skip or suspend
 * check box changes. It also opens a SelectionDialog from the pool button, and that dialog works
 * on the same list model. isInputValid() also rewrites the day fields, so getProfileEjectInfo()
 * called after validation returns the normalized numbers.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.framework.BaseDialog;

/**
 * The panel to setup the eject options
 */
class EjectPanel extends JPanel implements LocalizedConstants, VaultConstants  {

	// skip eject check box
	JCheckBox skipEject_;

	// volume pool section components
	MultilineLabel volpoolLabel_;
	/**
	 * Displays the names held in poolListModel_; this class changes the model, never the list
	 * directly.
	 */
	JList volumepool_;
	/**
	 * Holds the chosen volume pool names and is handed to SelectionDialog. Its size decides both
	 * the button label and whether validation passes.
	 */
	DefaultListModel poolListModel_;
	/**
	 * Labelled Add while no pools are chosen and Change once the model holds some; it opens the
	 * pool selection dialog.
	 */
	CommonImageButton changeButton_;
	
	// components for suspend media
	MultilineLabel suspendLabel_;
	JCheckBox suspendMedia_;
	CommonLabel fromLabel_;
	/**
	 * Start and end day counts for suspending media, accepting digits only. They are enabled only
	 * while suspendMedia_ is checked and the panel is enabled.
	 */
	CommonTextField from_;
	CommonLabel toLabel_;
	CommonTextField to_;
	CommonLabel daysagoLabel_;
	
	// offsite volume group
	MultilineLabel offsiteLabel_;
	/**
	 * Shows the vault's offsite volume group read-only; setOffsiteVolumeGroup() disables it and
	 * enablePanel never re-enables it.
	 */
	CommonTextField offsiteVolGrp_;
    
	// the ejectmode
	JRadioButton automaticEject_;
	JRadioButton manualEject_;	
	MultilineLabel manualLabel_;
	/**
	 * Makes the automatic and deferred radio buttons mutually exclusive.
	 */
	ButtonGroup  buttonGroup_;
	
	// the parent dialog
	ProfileDialog parentDialog_;
	EventHandler eventHandler_ = null;
	/**
	 * Holds the values given at construction; getProfileEjectInfo() replaces it with a freshly
	 * built object on every call.
	 */
	ProfileEjectInfo profileEjectInfo_ =  null;
	VaultBaseMgmt 	vaultBaseMgmt_  = null;	
	boolean bDataValid_ = true;
				
	/**
	 * The order matters: addComponents() must create every control before initalize() sets values
	 * and enabled states, or the first setText would hit a null field.
	 */
	EjectPanel( ProfileDialog parentDialog_, VaultBaseMgmt vaultBaseMgmt , ProfileEjectInfo profileEjectInfo) {
		this.parentDialog_ = parentDialog_;
		this.vaultBaseMgmt_ = vaultBaseMgmt ;
		eventHandler_  = new EventHandler();
		profileEjectInfo_ = profileEjectInfo;
		addComponents();
		initalize();
	}
	
	void addComponents() {
	
		skipEject_ = new JCheckBox( LocalizedConstants.CB_SKIP_EJECT );
		skipEject_.addActionListener( eventHandler_ );
 
		volpoolLabel_ = new MultilineLabel( LocalizedConstants.LBc_EJECT_VOLUME_POOL);
		poolListModel_ = new DefaultListModel();
		volumepool_ = new JList(poolListModel_);
		volumepool_.setBorder( new EtchedBorder(EtchedBorder.LOWERED) );
		JComponent poolComp = new JScrollPane( volumepool_ );
		// Fixes the list area's preferred size at 300 by 150 pixels so an empty pool list still
		// shows a usable box.
		poolComp.setPreferredSize(new Dimension(300, 150));

        // Starts as Add; initalize switches the label to Change when the stored profile carries a
        // pool array.
        changeButton_ = new CommonImageButton( vrts.LocalizedConstants.BTe_Add );
        changeButton_.setDefaultCapable( false );
		changeButton_.addActionListener( eventHandler_);

		// gridbag layout for volume pool panel
		JPanel volumePoolPanel = new JPanel( new GridBagLayout() );
		Insets zeroInsets = new Insets( 0, 0, 0, 0 );
		Insets buttonInsets = new Insets( 5, 0, 0, 0 );
		
		GUIHelper.addTo( volumePoolPanel, volpoolLabel_, 0,0, 
					  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					  zeroInsets, 0.1,0);

		GUIHelper.addTo( volumePoolPanel, poolComp, 0,1,
					  GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
					  zeroInsets, 0.9,1);

		GUIHelper.addTo( volumePoolPanel, changeButton_, 0,2,
					  GridBagConstraints.NORTHEAST , GridBagConstraints.NONE,
					  buttonInsets, 0,0);
    	
 		suspendLabel_ = new MultilineLabel( LocalizedConstants.LBc_SUSPEND_MEDIA);
		suspendMedia_  = new JCheckBox( LocalizedConstants.CB_SUSPEND_MEDIA);
		suspendMedia_.addActionListener( eventHandler_ );
        
		fromLabel_ = new CommonLabel(  LocalizedConstants.LB_FROM );
		from_  = new CommonTextField( 3 );
		from_.allowNumericOnly( true );
		from_.setHorizontalAlignment( JTextField.RIGHT );
		toLabel_ = new CommonLabel(  LocalizedConstants.LB_TO );
		to_  = new CommonTextField( 3 );
		to_.allowNumericOnly( true);
		to_.setHorizontalAlignment( JTextField.RIGHT );
		daysagoLabel_ = new CommonLabel( LocalizedConstants.LB_DAYS_AGO );

		JPanel fromtoPanel = new JPanel( new GridBagLayout() );
		Insets labelInsets= new Insets( 0, 0, 5, 0);
		Insets fieldInsets= new Insets( 0, 2, 5, 2);
			GUIHelper.addTo( fromtoPanel, fromLabel_, 0,0,
					  GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
					  labelInsets, 0,0);
			GUIHelper.addTo( fromtoPanel, from_, 1,0,
					  GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
					  fieldInsets, 0,0);
			GUIHelper.addTo( fromtoPanel, toLabel_, 2,0,
					  GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
					  labelInsets, 0,0);
			GUIHelper.addTo( fromtoPanel, to_, 3,0,
					  GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
					  fieldInsets, 0,0);
			GUIHelper.addTo( fromtoPanel, daysagoLabel_, 4,0,
					  GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
					  fieldInsets, 0,0);

		JPanel suspendPanel = new JPanel();
		suspendPanel.setBorder( 
		BorderFactory.createCompoundBorder( BorderFactory.createEtchedBorder(), 
											BorderFactory.createEmptyBorder( 3,3,3,3) ) );
		// suspend media
		suspendPanel.setLayout( new StackLayout( 1 ) );
		suspendPanel.add( suspendLabel_ , "Top Wide" );
		suspendPanel.add( suspendMedia_ , "Top Left" );
		suspendPanel.add( fromtoPanel , "Top Wide" );
    
		JPanel leftPanel = new JPanel();
		leftPanel.setLayout( new StackLayout( 1 ) );
		leftPanel.add( volumePoolPanel, "Top Fill"  );
		leftPanel.add( suspendPanel, "Top Wide" );
    
		// the following components go into the right panel
		// offsite volume group
		offsiteLabel_ = new MultilineLabel(LocalizedConstants.LBc_OFFSITE_VOLGRP);
		offsiteVolGrp_ = new CommonTextField(  );
		offsiteVolGrp_.setMargin( new Insets( 2,3,2,3 ) );
		// eject modes
        automaticEject_ = new JRadioButton(LocalizedConstants.RB_AUTOMATIC_EJECT);
        automaticEject_.setMargin( new Insets( 0,0,0,0 ) );
        manualEject_ = new JRadioButton(LocalizedConstants.RB_DEFERRED_EJECT);
		manualEject_.setMargin( new Insets( 0,0,0,0 ) );
		
		// put the radiobuttons in a single button group
		// radiobuttons can have only one selection at one time
        buttonGroup_ =  new ButtonGroup();
        buttonGroup_.add( automaticEject_);
        buttonGroup_.add( manualEject_);
    			    
		// create manual label
		manualLabel_ = new MultilineLabel(LocalizedConstants.LB_MANUAL_EJECT_LABEL);
        
		// gridbag layout for eject mode panel
		JPanel ejectModePanel = new JPanel();
		
		ejectModePanel.setBorder( 
		BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder( LocalizedConstants.LBc_EJECT_MODE) , 
										   BorderFactory.createEmptyBorder( 0,3 ,3 ,3 ) ) );
		
		ejectModePanel.setLayout( new GridBagLayout() );
		Insets autoEjectInsets  = new Insets( 7, 0, 5,0 );
		Insets manualEjectInsets  = new Insets( 0, 0, 0,0 );
		Insets manualLabelInsets = new Insets( 0,17,10,0 );
		
		GUIHelper.addTo( ejectModePanel, automaticEject_, 0,0, 
					  GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
					  autoEjectInsets, 0,0);

		GUIHelper.addTo( ejectModePanel, manualEject_, 0,2, 
					  GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
					  manualEjectInsets, 0,0);

		GUIHelper.addTo( ejectModePanel, manualLabel_, 0,3, 
					  GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
					  manualLabelInsets, 1,1);
		
		// This is the right panel with all components listed above    
		JPanel rightPanel= new JPanel();
		rightPanel.setLayout( new StackLayout( 1 ) );
		rightPanel.add( offsiteLabel_ , "Top Wide" );
		rightPanel.add( offsiteVolGrp_ , "Top Wide" );
		rightPanel.add( Box.createVerticalGlue(), "Top Fill" );
        rightPanel.add( ejectModePanel , "Top Wide" );
			
    	
		// One row, two columns with a 5-pixel gap, so the pool/suspend column and the
		// offsite/eject-mode column get equal widths.
		JPanel contentPanel = new JPanel( new GridLayout( 1, 2, 5, 0 ) );
        contentPanel.setBorder( BorderFactory.createEtchedBorder() );
        
        contentPanel.add( leftPanel );
        contentPanel.add( rightPanel );

        setBorder( BorderFactory.createEmptyBorder( 10,10,10,10 ) );
		setLayout( new BorderLayout() );
	
		JPanel ejectPanel = new JPanel( new BorderLayout() );
		// The skip box sits above both columns, outside the area it disables, so it stays usable
		// when everything else is greyed out.
		ejectPanel.add( skipEject_, BorderLayout.WEST  );
		add(ejectPanel, BorderLayout.NORTH);
		add(contentPanel, BorderLayout.CENTER);
		 	 	 
	}
	 
	/**
	 * With no stored info, the day fields get default strings, deferred eject is selected and the
	 * skip state comes from the parent dialog. The suspend box stays unchecked, so enablePanel
	 * leaves the day fields disabled. With stored info, only the exact strings "YES" and "Auto"
	 * count as set. A null or differently cased value therefore falls back to not skipped, manual,
	 * or not suspended.
	 */
	private void initalize() {


		// offsite volume group is not user definable
		setOffsiteVolumeGroup();
				  
		if ( profileEjectInfo_ == null )
		    {
		    from_.setText( LocalizedConstants.ST_FROM_DAYS_DEFAULT );
		    to_.setText( LocalizedConstants.ST_TO_DAYS_DEFAULT );
		    manualEject_.setSelected( true );
		    
		    if ( parentDialog_.getSkipEject() ) 
			{
			skipEject_.setSelected( true );
			enablePanel( false );
			}
		    else {
			skipEject_.setSelected(false);
			enablePanel( true );
		    }
		}
		else {	
		    // Initalize the Eject Panel
		    
		    // Skip Eject 
		    if ( "YES".equals( profileEjectInfo_.getSkip() ) )
			{
			enablePanel( false );
			skipEject_.setSelected( true );
			}
		    else {
			enablePanel( true );
			skipEject_.setSelected( false );
		    }
		    
		    // Eject Mode Panel
		    if ( "Auto".equals( profileEjectInfo_.getEjectMode())) {
			automaticEject_.setSelected( true );
		    }
		    else {
			manualEject_.setSelected( true );
		    }
    	
		    // From and To
		    from_.setText( profileEjectInfo_.getStart() );
		    to_.setText( profileEjectInfo_.getEnd() );
		    
		    // Suspend Media Panel
		    if ( "YES".equals( profileEjectInfo_.getSuspend() )) {
			suspendMedia_.setSelected( true );
			from_.setEnabled( true );
			to_.setEnabled( true  );
		    }
		    else {
			suspendMedia_.setSelected( false );
			from_.setEnabled( false );
			to_.setEnabled( false  );
		    }
		    // Eject Pools Panel
		    String[] pools = profileEjectInfo_.getPools();
		    // A null pool array leaves the list empty and the button labelled Add.
		    if ( pools != null ) {
			for( int i = 0 ; i < pools.length; i++ )
			    {
			    poolListModel_.addElement( pools[i] );
			    }
			// Switches to Change whenever the array is non-null, even if it has no elements.
			changeButton_.setText(LocalizedConstants.BTe_ChangeA);
			return;
		    }
		}	


	}
	
	private void setOffsiteVolumeGroup()  {
		// The cast means any VaultBaseMgmt that is not a VaultProfileMgmt throws
		// ClassCastException while the panel is being built.
		String offsiteVolumeGroup =  ((VaultProfileMgmt)vaultBaseMgmt_).getVaultInfo().getOffsiteVolumeGroup() ;
		offsiteVolGrp_.setText( offsiteVolumeGroup );
		offsiteVolGrp_.setEnabled( false );
	}
	
	
	/**
	 * The day fields need two conditions: the panel enabled and the suspend box checked. For
	 * example, enablePanel(true) with suspend unchecked still leaves them disabled. The offsite
	 * text field is left untouched and stays disabled.
	 */
	private void enablePanel( boolean enabled) {
		
		volumepool_.setEnabled( enabled );
		changeButton_.setEnabled( enabled );
		suspendMedia_.setEnabled( enabled );
		suspendLabel_.setEnabled( enabled );
		if ( enabled && suspendMedia_.isSelected() ) 
		    {
			from_.setEnabled( enabled );
			to_.setEnabled( enabled  );
		    }
		else {
			from_.setEnabled( false );
			to_.setEnabled( false  );
		}
 		automaticEject_.setEnabled( enabled );
		manualEject_.setEnabled( enabled );
		volpoolLabel_.setEnabled( enabled );
		fromLabel_.setEnabled( enabled );
		toLabel_.setEnabled( enabled );
		daysagoLabel_.setEnabled( enabled ); 
		offsiteLabel_.setEnabled( enabled );
		manualLabel_.setEnabled( enabled );
		
	}
	
    /**
     * Builds a new ProfileEjectInfo from the current control states on every call and caches it;
     * no validation happens here.
     */
    ProfileEjectInfo getProfileEjectInfo() {

	String[] attributes = getAttributes();
	String[] pools = getPools();
	profileEjectInfo_  = new ProfileEjectInfo( attributes, pools);
	return profileEjectInfo_;
    }

	// attributes: skip, eject mode, suspend media, start, end
	private String[] getAttributes() {
			    
		// Five fixed slots in the order skip, eject mode, suspend, start, end. A skipped eject
		// sends "YES" with the other four empty, so any mode or day choices are dropped.
		String[] attributes  = new String[5];
		if ( skipEject_.isSelected() ) {
			
	    	attributes[ 0 ] = "YES";
	    	attributes[ 1 ] = "";
	    	attributes[ 2 ] = "";
	    	attributes[ 3 ] = "";
	    	attributes[ 4 ] = "";
	    		    	
		}
		else {
	    	attributes[ 0 ] = "NO";
	    	// Anything other than automatic is stored as "Manual", matching the fallback in
	    	// initalize.
	    	if ( automaticEject_.isSelected() )
				attributes[ 1 ] = "Auto";
	    	else 
				attributes[ 1 ] = "Manual";
    	
			if ( suspendMedia_.isSelected() ) {
				attributes[ 2 ] = "YES";
				// Values are sent as typed. Only isInputValid() rewrites them in canonical form, e.g.
				// "007" becomes "7".
				attributes[ 3 ] = from_.getText();
				attributes[ 4 ] = to_.getText();
			}
			else {
				// Without suspend, the day values are sent empty even though the text fields still
				// hold them.
				attributes[ 2 ] = "NO";
				attributes[ 3 ] = "";
				attributes[ 4 ] = "";
			}

		}
		return attributes;
	}
	private String[] getPools(){
	    // Returns null when eject is skipped. Otherwise it returns the model's names in display
	    // order, which may be an empty array.
	    String[] pools = null;
		if ( ! skipEject_.isSelected() )
		{
			pools = new String[ poolListModel_.size() ];
	    	for ( int i = 0; i < poolListModel_.size(); i++ )
				pools[ i ] = (String)poolListModel_.getElementAt(i);
	    	return pools;
		}
		
		return pools;
	}
	
	

	
	/**
	 * Relies on the parent dialog being a BaseDialog; otherwise the cast throws
	 * ClassCastException.
	 */
	private void showerrormessage( String message) {
		((BaseDialog)parentDialog_).displayErrorMessage( message );
	}

    /**
     * Checks apply only when eject is not skipped. With suspend on, both day fields must be
     * non-empty, parse as int, be non-negative and not both be zero. For example, "0" and "00"
     * parse to 0 and 0 and fail, while "007" and "0" pass. After that, at least one pool must be
     * chosen. The first failure shows its message through the parent dialog and returns false.
     */
    public boolean isInputValid() {


		if ( !skipEject_.isSelected() ) {
			if ( suspendMedia_.isSelected() ) {
				String startStrVal = from_.getText();
				String endStrVal = to_.getText();
				
				if ( "".equals(startStrVal) || "".equals(endStrVal) ) {
					showerrormessage( LocalizedConstants.ST_SPECIFY_FROM_TO_SUSPEND );
					return false;
				}
				
				int startVal = 0, endVal = 0;
				try {
				    startVal = Integer.parseInt(startStrVal);
				    endVal = Integer.parseInt(endStrVal);
				} catch( NumberFormatException ne) {
				    showerrormessage( LocalizedConstants.ST_ERROR_NEGATIVE_VALUES_SUSPEND );
				    return false;
				}
				if ( startVal == 0 && endVal == 0 ) {
					showerrormessage( LocalizedConstants.ST_ERROR_ALL_ZERO_SUSPEND );
					return false;
				}
				if (startVal < 0 || endVal < 0) {
					showerrormessage( LocalizedConstants.ST_ERROR_NEGATIVE_VALUES_SUSPEND );
					return false;
				}
				from_.setText(Integer.toString(startVal));
				to_.setText(Integer.toString(endVal));
			}

			if ( poolListModel_.size()  == 0 ) {
				showerrormessage( LocalizedConstants.ST_SELECT_VOLUME_POOLS_EJECT );
				return false;
			}

	    }
	return true;
    }

    public boolean isSkiped() {
	return skipEject_.isSelected();
    }
	
	 /**
	  * One handler serves the skip and suspend boxes, the pool button and the SelectionDialog it
	  * opens. Each check below is a separate if, so a single event is tested against every branch.
	  */
	 class EventHandler implements ActionListener {

	    public void actionPerformed( ActionEvent e ) {
		
			Object source = e.getSource();
			if ( source ==  changeButton_ ) {
				// The dialog gets poolListModel_ itself and this handler as its listener, so its
				// OK action reaches the label update below.
				SelectionDialog volPoolSelectionDialog = new SelectionDialog( LocalizedConstants.ST_SPECIFY_VOLUME_POOLS, vaultBaseMgmt_, "VOLUME_POOLS", poolListModel_ );
				volPoolSelectionDialog.addActionListener( this );
				volPoolSelectionDialog.setVisible( true );
		    }

			/* listen to the skip eject checkbox......enable/disable the panel 
			 * based on checkbox
			 */
		
			if ( source == skipEject_ ) {
		    	// Re-enabling goes through enablePanel, which restores the day fields only if
		    	// suspend is still checked.
		    	if ( ! skipEject_.isSelected() ) 
		    		enablePanel(true);
		    	if ( skipEject_.isSelected() ) 
		    		enablePanel(false);
				 
			}
			/* listen to the suspend media  checkbox......enable/disable the panel 
			 * based on checkbox
			 */
			if ( source == suspendMedia_ ) {
	    		if ( suspendMedia_.isSelected() ) 
				{ 
					from_.setEnabled(true);
					to_.setEnabled(true);
	    		}
	    		else 
				{
					from_.setEnabled(false);
					to_.setEnabled(false);
	    		}

			}
			
			
			// Listen to the "OK" action from the SelectionDialog (Change Button Action)
			if ( "OK".equals(e.getActionCommand())) {
	    		// Only the button label needs updating here; the JList redraws from the shared
	    		// model on its own.
	    		if ( poolListModel_.size() > 0 )
	    			changeButton_.setText(LocalizedConstants.BTe_ChangeA);
	    		else {
    				changeButton_.setText(vrts.LocalizedConstants.BTe_Add);
	    		}
			}
			
			
		}
        
	}
	
	/**
	 * Returns bDataValid_, which starts as true and is not assigned anywhere else in this class.
	 */
	public boolean isDataValid() {
		return bDataValid_;
	}
}
