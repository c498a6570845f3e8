/*
 * Presents a details panel whose settings are edited for all selected hosts at once: three
 * tri-state check boxes, two text fields, two spinners, a server-or-client mail choice and an
 * email field. refreshPanel reads each property from HPD, showing the first host's value when HPD
 * reports it the same on every host, and a blank, mixed or hidden-radio state when it is not.
 * updateChangedProperties writes back through setPropertyForAllHosts and skips any control still
 * in that blank or mixed state. The reset methods clear either the property of the control in
 * lastFocus or all of them, and the browse search limit is hidden for host type 3, with every
 * read, write and reset of it checking that visibility first. getMyDisplayComponent must run
 * before refreshPanel, because it creates the widgets that refreshPanel fills.
 */
package vrts.nbu.admin.config;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateCheckBox;

/**
 * Registers itself as the ChangeListener of the browse search limit spinner, so spinner changes
 * reach stateChanged; focusGained calls the ConfigObject handler before adding its own status
 * text.
 */
class UniversalSettings extends ConfigObject implements FocusListener, LocalizedConstants, ChangeListener {

    CommonLabel lb_restoreRetries;
    CommonLabel clDays;
    AutoNumberSpinner sp_restoreRetries;
    
    /**
     * Its value also chooses the text of clDays in stateChanged; -1 and 32767 are the bounds given
     * at construction.
     */
    AutoNumberSpinner ansInitialBrowseSearchLimit;

    /**
     * For these boxes, state 1 is the mixed state that refreshPanel sets when hosts disagree, and
     * updateChangedProperties writes nothing for a box left in it.
     */
    TriStateCheckBox cb_disallowServerFileWrites, 
        cb_allowNonReservedPorts,
        cb_PerformanceData;

    CommonLabel lb_NetworkInterface;
    CommonTextField tf_NetworkInterface;

    CommonLabel lb_PreferredGroup;
    CommonTextField tf_PreferredGroup;

    CommonRadioButton 
        rb_serverSendsMail, rb_clientSendsMail, rb_hidden;
    ButtonGroup btngrp_clientServerSendsMail;

    CommonLabel lb_emailAddr;
    CommonLabel clInitialBrowseSearchLimit;
    CommonTextField tf_emailAddr;

    JPanel displayComponent;

    String title = SS_UniversalSettings; 

    String getDisplayName() {
        return title;
    }

    ImageIcon getImageIcon() {

        return new ImageIcon( URL_GF_UniversalSettings );
    }


    String hName; // "dot" removed
    String hNameDot; // "dot" appended

    /**
     * Answer a display component for the "Details" view.
     */
    protected JPanel getMyDisplayComponent() {

        // clDays is built here rather than in getUpperLeftPanel, which places it in its grid and
        // would otherwise receive null. Fixing preferred, minimum and maximum size to the size of
        // this first text keeps its cell the same size when stateChanged swaps the text later.
        clDays = new CommonLabel( LB_LastFullBackup );
        Dimension dim = clDays.getPreferredSize();
        clDays.setPreferredSize( dim );
        clDays.setMinimumSize( dim );
        clDays.setMaximumSize( dim );

        // The upper panel sits in row 0 with the mail panel below it in row 1, both centred with
        // zero weights, so neither stretches when the window grows.
        JPanel main  = new JPanel( new GridBagLayout());
		GUIHelper.addTo(main, getUpperLeftPanel(), 0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, 0,
						new Insets(4, 2, 2, 2), 0, 0);
		GUIHelper.addTo(main, getLowerLeftPanel(), 0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, 0,
						new Insets(2, 2, 2, 2), 0, 0);

        return main;
    }

    private JPanel getUpperLeftPanel() {

        cb_disallowServerFileWrites = 
            new TriStateCheckBox( BT_DisallowServer_FileWrites );
        cb_disallowServerFileWrites.addActionListener(
            new ActionListener() {
                // Only a change to state 2 opens the dialog; leaving the box or moving it to
                // another state asks nothing.
                public void actionPerformed( ActionEvent e ) {
                    // confirm before enabling the setting
                    if( ((TriStateCheckBox)e.getSource()).getState() == 2 ) {
                        String[] labels = new String[] { vrts.LocalizedConstants.BT_Yes, vrts.LocalizedConstants.BT_No };
                        AttentionDialog attentionDialog = new AttentionDialog (HPD.getInstance(),
                                                                               SS_SureToChange, 
                                                                               labels,
                                                                               LB_Warning);
						attentionDialog.setVisible(true);
                            
						// Index 1 is the No label in the labels array; it, or -1, unchecks the box
						// again, while any other index keeps it checked. setVisible is expected to
						// block until a button is chosen, since the index is read straight after
						// it.
						int optionchoosed = attentionDialog.getSelectedButtonIndex();
						if(optionchoosed == 1 || optionchoosed == -1)
							cb_disallowServerFileWrites.setSelected(false);
						attentionDialog.dispose();
                    }
                }
            });

        cb_allowNonReservedPorts = 
            new TriStateCheckBox( BT_AllowNon_Reserved_Ports );
        
        cb_PerformanceData = 
            new TriStateCheckBox(BT_PerformanceData);

        lb_NetworkInterface = 
            new CommonLabel( LB_RequiredNetwork_Interface );
        tf_NetworkInterface = new CommonTextField( 30 ); 

        lb_PreferredGroup = 
            new CommonLabel( LB_PreferredGroup ); 
        tf_PreferredGroup = new CommonTextField( 30 );

        lb_restoreRetries = 
            new CommonLabel( LB_RestoreRetries );
        // The last argument caps restore retries at 3 and the third sets its lowest value; the
        // first two are passed as they stand.
        sp_restoreRetries = new AutoNumberSpinner
            (5, 1, 0, 3 /* maximum */);
        
        // initial browse search limit
        clInitialBrowseSearchLimit =
                new CommonLabel(LB_Initialbrowsesearch_limit);
        ansInitialBrowseSearchLimit = new AutoNumberSpinner
            (5, 0,
             -1 /* minimum */, 
             32767 /* maximum */);
        // Cast to ChangeListener to pick the stateChanged interface this class implements, so each
        // value change relabels clDays.
        ansInitialBrowseSearchLimit.addChangeListener( (ChangeListener) this);
        
        JPanel p = new JPanel( new GridBagLayout());
        Insets ins = new Insets(0, 0, 0, 0);

        // the three check boxes share one panel
        JPanel checkBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
        {
            // The inner grid stacks the three boxes left-aligned in one column, and the FlowLayout
            // around it keeps that column at its preferred width.
            JPanel checkBoxGrid = new JPanel( new GridBagLayout());
            
            // line 1
            GUIHelper.addTo(checkBoxGrid, cb_disallowServerFileWrites , 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, 0, ins, 0, 0);
            // line 2
            GUIHelper.addTo(checkBoxGrid, cb_allowNonReservedPorts    , 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, 0, ins, 0, 0);
            // line 3
            GUIHelper.addTo(checkBoxGrid, cb_PerformanceData    , 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, 0, ins, 0, 0);
            
            checkBoxPanel.add(checkBoxGrid);
        }
        // Column 0 fills rows 0 to 4: the check box panel spans all 3 columns in row 0, then the
        // network label and field go in rows 1 and 2 and the preferred group label and field in
        // rows 3 and 4. row stays at 4 after the last call because it uses row, not row++.
        int row = 0;
        GUIHelper.addTo(p, checkBoxPanel, 
                        0, row++, 3, 1, 0, 0, GridBagConstraints.CENTER, 0, new Insets(0, 2, 1, 1), 0, 0);
 
        GUIHelper.addTo(p, lb_NetworkInterface  , 0, row++, 1, 1, 0, 0, GridBagConstraints.WEST, 0, new Insets(3, 2, 0, 1), 0, 0);
        // ipadx of 150 widens the text field beyond its preferred width; tf_PreferredGroup gets
        // the same padding so the two line up.
        GUIHelper.addTo(p, tf_NetworkInterface  , 0, row++, 1, 1, 0, 0, GridBagConstraints.WEST, 0, new Insets(0, 2, 0, 1), 150, 0);
        GUIHelper.addTo(p, lb_PreferredGroup    , 0, row++, 1, 1, 0, 0, GridBagConstraints.WEST, 0, new Insets(3, 2, 0, 1), 0, 0);
        GUIHelper.addTo(p, tf_PreferredGroup    , 0, row, 1, 1, 0, 0, GridBagConstraints.WEST, 0, new Insets(0, 2, 0, 1), 150, 0);
        int widthMinusLeftInset = 10;
        // Restarting at row 1 puts a second column beside the text fields: restore label in row 1,
        // its spinner in row 2, browse label in row 3, and the browse spinner with clDays to its
        // right in row 4, column 2.
        row = 1;
        // Each label spans two columns so its text can run above both the spinner and the clDays
        // cell.
        GUIHelper.addTo(p, lb_restoreRetries    , 1, row++, 2, 1, 0, 0, GridBagConstraints.WEST, 0, new Insets(3, widthMinusLeftInset, 0, 1), 0, 0);
        GUIHelper.addTo(p, sp_restoreRetries  , 1, row++, 1, 1, 0, 0, GridBagConstraints.WEST, 0, new Insets(0, widthMinusLeftInset, 0, 1), 0, 0);
        

        GUIHelper.addTo(p, clInitialBrowseSearchLimit ,1, row++, 2, 1, 0, 0, GridBagConstraints.WEST, 0, new Insets(3, 10, 0, 0), 0, 0);
        GUIHelper.addTo(p, ansInitialBrowseSearchLimit,1, row, 1, 1, 0, 0, GridBagConstraints.WEST, 0, new Insets(0, 10, 0, 1), 0, 0);
        GUIHelper.addTo(p, clDays,2, row, 1, 1, 0, 0, GridBagConstraints.WEST, 0, new Insets(0, 3, 0, 0), 0, 0);
        
        return p;
    }

    private JPanel getLowerLeftPanel() {

        JPanel p = new JPanel( new GridBagLayout() );
        p.setBorder( new TitledBorder(SS_Admin) );
 
        //---------------------------------------------------------------------
        // send mail by the server or client
        rb_serverSendsMail = new CommonRadioButton( BT_ServerSendsMail );
        rb_clientSendsMail = new CommonRadioButton( BT_ClientSendsMail );
        rb_hidden = new CommonRadioButton();
        rb_hidden.setVisible( false );
              
        btngrp_clientServerSendsMail = new ButtonGroup();
        btngrp_clientServerSendsMail.add( rb_serverSendsMail );
        btngrp_clientServerSendsMail.add( rb_clientSendsMail );
        btngrp_clientServerSendsMail.add( rb_hidden );
        
        //---------------------------------------------------------------------
        // admin's email address
        lb_emailAddr = 
            new CommonLabel( LB_Emailaddressfortheadministrator_ofthis_NetBackupclient );
        tf_emailAddr = new CommonTextField( 30 );
        // Pinning the minimum size to the preferred size keeps GridBagLayout from shrinking the
        // field when the panel is squeezed.
        tf_emailAddr.setMinimumSize( tf_emailAddr.getPreferredSize() );

        int row = 0;
        // Both radio buttons span two columns, while the email label and field stay in column 0.
        GUIHelper.addTo(p, rb_serverSendsMail, 0, row++, 2, 1, 0, 0, GridBagConstraints.WEST, 0, new Insets(1, 2, 1, 1), 0, 0);
        GUIHelper.addTo(p, rb_clientSendsMail, 0, row++, 2, 1, 0, 0, GridBagConstraints.WEST, 0, new Insets(1, 2, 1, 1), 0, 0);

        GUIHelper.addTo(p, lb_emailAddr, 0, row++, 1, 1, 0, 0, GridBagConstraints.WEST, 0, new Insets(5, 2, 1, 2), 0, 0);
        GUIHelper.addTo(p, tf_emailAddr, 0, row, 1, 1, 0, 0, GridBagConstraints.WEST, 0, new Insets(1, 2, 1, 2), 0, 0);

        return p;
    }

    /**
     * Initialize the widgets in the panel to reflect the values of
     * properties.
     *
     * @param all if true, update all properties; if false,
     * only update the property of the component that last had the focus.
     */
    protected void refreshPanel(boolean all) {

        // Host type 3 hides the browse search limit, its label and clDays; any other type shows
        // them again, so switching host selections restores them.
        if (HPD.getHostType() == 3) {
            clInitialBrowseSearchLimit.setVisible(false);
            ansInitialBrowseSearchLimit.setVisible(false);
            clDays.setVisible(false);
        } else { 
            clInitialBrowseSearchLimit.setVisible(true);
            ansInitialBrowseSearchLimit.setVisible(true);
            clDays.setVisible(true);
        }
	// hNameDot prefixes every property key read below; for a first host "alpha" the restore value
	// comes from "alpha.RESTORE_RETRIES". Only the first host is read because each value is shown
	// only after isPropertySame confirms all hosts agree.
	hName = HPD.getFirstHostName();
	hNameDot = hName + ".";

        // Unlike the blocks after it, this one never returns early, so when it is the focused
        // control the later checks all fail and the method ends without the final stateChanged
        // call.
        if (ansInitialBrowseSearchLimit.isVisible() ) {
            if( all || lastFocus == ansInitialBrowseSearchLimit) {
                try {
                    if (HPD.isPropertySame("INITIAL_BROWSE_SEARCH_LIMIT")) {
                        ansInitialBrowseSearchLimit.setAllowBlank(false);
                        ansInitialBrowseSearchLimit.setCurrentValue
                            (Integer.parseInt(HPD.getProperty(hNameDot + "INITIAL_BROWSE_SEARCH_LIMIT")));
                    } else { // is blank: different settings across nodes
                        // Allowing blank before setBlank lets the spinner show an empty value when
                        // hosts differ; updateChangedProperties then skips it.
                        ansInitialBrowseSearchLimit.setAllowBlank(true);
                        ansInitialBrowseSearchLimit.setBlank();
                    }
                } catch (NumberFormatException e) {
                    ansInitialBrowseSearchLimit.setCurrentValue(0);
                }
            }
        }

        if( all || lastFocus == sp_restoreRetries ) {
            try {
                if (HPD.isPropertySame("RESTORE_RETRIES")) {
                    sp_restoreRetries.setAllowBlank(false);
                    sp_restoreRetries.setCurrentValue
                        (Integer.parseInt(HPD.getProperty(hNameDot + "RESTORE_RETRIES")));
                } else { // is blank: different settings across nodes
                    sp_restoreRetries.setAllowBlank(true);
                    sp_restoreRetries.setBlank();
                }
            } catch (NumberFormatException e) {
                try {
                    sp_restoreRetries.setCurrentValue
                        (Integer.parseInt(HPD.getDefaultProperty("RESTORE_RETRIES")));
                } catch (NumberFormatException mpe) {
                    sp_restoreRetries.setCurrentValue(0);
                }
            }
            // With all false only the focused control is refreshed; returning here stops the later
            // blocks, whose checks could not match anyway.
            if (!all) {
                return;
            }
        }

        if( all || lastFocus == tf_PreferredGroup ) {
            if ( HPD.isPropertySame("PREFERRED_GROUP")) {
                tf_PreferredGroup.setText
                    (HPD.getProperty(hNameDot + "PREFERRED_GROUP"));
            } else {
                // Differing values show as an empty field; focusGained later marks it with
                // LB_DIFFERENT status text and updateChangedProperties leaves it unwritten.
                tf_PreferredGroup.setText("");
            }
            if( !all  ) {
                return;
            }
        } 

        if( all || lastFocus == cb_disallowServerFileWrites ) {
            if( HPD.isPropertySame("DISALLOW_SERVER_FILE_WRITES") )  {
                cb_disallowServerFileWrites.setTriStateBehavior(false);
                // Any stored value other than the exact text "YES" unchecks the box, so "yes" or
                // "NO" both read as off.
                cb_disallowServerFileWrites.setSelected(
                    (HPD.getProperty(hNameDot + "DISALLOW_SERVER_FILE_WRITES").equals("YES")));
            } else {
                // Tri-state behaviour is enabled only while hosts disagree, letting the box show
                // state 1; when they agree it is turned off so clicks move only between checked
                // and unchecked.
                cb_disallowServerFileWrites.setTriStateBehavior(true);
                cb_disallowServerFileWrites.setState(1);
            }
            if (!all) {
                return;
            }
        }
            
        if( all || lastFocus == cb_allowNonReservedPorts ) {
            if( HPD.isPropertySame("ALLOW_NON_RESERVED_PORTS") ) {
                cb_allowNonReservedPorts.setTriStateBehavior(false);
                cb_allowNonReservedPorts.setSelected(
                    (HPD.getProperty(hNameDot + "ALLOW_NON_RESERVED_PORTS").equals("YES")));
            } else {
                cb_allowNonReservedPorts.setTriStateBehavior(true);
                cb_allowNonReservedPorts.setState(1);
            }
            if (!all) {
                return;
            }
        }
            
        if(all || lastFocus == cb_PerformanceData) {
            if( HPD.isPropertySame("ENABLE_PERFORMANCE_DATA_COLLECTION") ) {
                cb_PerformanceData.setTriStateBehavior(false);
                cb_PerformanceData.setSelected(
                    (HPD.getProperty(hNameDot + "ENABLE_PERFORMANCE_DATA_COLLECTION").equals("YES")));
            } else {
                cb_PerformanceData.setTriStateBehavior(true);
                cb_PerformanceData.setState(1);
            }
            if(!all)
                return;
        }
        
        if( all || lastFocus == tf_NetworkInterface ) {
            if( HPD.isPropertySame("REQUIRED_INTERFACE") ) {
                tf_NetworkInterface.setText
                    (HPD.getProperty(hNameDot + "REQUIRED_INTERFACE"));
            } else {
                tf_NetworkInterface.setText("");
            }
            if (!all) {
                return;
            }
        }                
           
        // Either radio button counts as focus for this block, as both stand for the one
        // SERVER_SENDS_MAIL property.
        if( all || lastFocus == rb_serverSendsMail || 
            lastFocus == rb_clientSendsMail ) {
            if( HPD.isPropertySame("SERVER_SENDS_MAIL") ) {              
                if( HPD.getProperty(hNameDot + "SERVER_SENDS_MAIL").equals("YES")) {
                    rb_serverSendsMail.setSelected(true);
                } else {
                    rb_clientSendsMail.setSelected(true);
                }                    
            } else {
                // Selecting the invisible button clears both visible ones, so the user sees no
                // choice when hosts disagree.
                rb_hidden.setSelected(true);
            }
            if (!all) {
                return;
            }
        }
            
        if( all || lastFocus == tf_emailAddr ) {
            if( HPD.isPropertySame("USEMAIL") ) {
                tf_emailAddr.setText(
                    HPD.getProperty( hNameDot + "USEMAIL" ));
            } else {
                tf_emailAddr.setText("");
            }
            if (!all) {
                return;
            }
        }
        // Passing the spinner as the event source runs the same relabelling as a user change, so
        // clDays matches the freshly loaded value.
        if (all) { // update the label beside the initial browse search limit
            stateChanged(new ChangeEvent((Object) ansInitialBrowseSearchLimit));
        }
    }


    /**
     * Propagate any changes that have been made to the properties.
     */
    String updateChangedProperties() {        
        String propertyHandleLastFocus = null;

        // A blank spinner means hosts differ and nothing was chosen, so their separate values are
        // kept; a value is written to all hosts as decimal text, for example 2 as "2".
        if( !sp_restoreRetries.isBlank() ) {        
            int value = sp_restoreRetries.getCurrentValue();
            HPD.setPropertyForAllHosts("RESTORE_RETRIES", value + "" );
        }

        String s = tf_NetworkInterface.getText().trim();
        // An empty field clears the property on all hosts only when they already share one value;
        // when they differ, as refreshPanel shows by blanking the field, each host keeps its own.
        // For example, hosts with "eth0" and "eth1" stay unchanged, while two hosts both set to
        // "eth0" are cleared.
        if( s.length() == 0 ) {
            // A blank field only overwrites when all hosts share one value.
            if( HPD.isPropertySame("REQUIRED_INTERFACE") ) {
                HPD.setPropertyForAllHosts("REQUIRED_INTERFACE", s );
            }
        } else {
            HPD.setPropertyForAllHosts("REQUIRED_INTERFACE", s );
        }

        s = tf_PreferredGroup.getText().trim();
        if( s.length() == 0 ) {
            if( HPD.isPropertySame("PREFERRED_GROUP") ) {        
                HPD.setPropertyForAllHosts("PREFERRED_GROUP", s);
            }
        } else {
            HPD.setPropertyForAllHosts("PREFERRED_GROUP", s);
        }

        s = tf_emailAddr.getText().trim();
        if( s.length() == 0 ) {        
            if( HPD.isPropertySame("USEMAIL") ) {
                HPD.setPropertyForAllHosts("USEMAIL", s);
            }
        } else {
            HPD.setPropertyForAllHosts("USEMAIL", s);
        }

        // Both the visibility and blank checks guard this write, so hidden host types and
        // differing hosts are left unchanged.
        if( ansInitialBrowseSearchLimit.isVisible() && !ansInitialBrowseSearchLimit.isBlank() ) {
            int limit = ansInitialBrowseSearchLimit.getCurrentValue();
            HPD.setPropertyForAllHosts("INITIAL_BROWSE_SEARCH_LIMIT", limit + "" );
        }

        // State 1 is the mixed state shown for differing hosts; any other state writes YES or NO
        // from isSelected to every host.
        if( cb_disallowServerFileWrites.getState() != 1 ) {
            HPD.setPropertyForAllHosts(
                "DISALLOW_SERVER_FILE_WRITES",
                ConfigObject.getYesNo(cb_disallowServerFileWrites.isSelected()));
        }
        
        if( cb_allowNonReservedPorts.getState() != 1 )  {
            HPD.setPropertyForAllHosts(
                "ALLOW_NON_RESERVED_PORTS",
                ConfigObject.getYesNo(cb_allowNonReservedPorts.isSelected()));
        }
        
        if( cb_PerformanceData.getState() != 1 )  {
            HPD.setPropertyForAllHosts(
                "ENABLE_PERFORMANCE_DATA_COLLECTION",
                ConfigObject.getYesNo(cb_PerformanceData.isSelected()));
        }
                
        // With rb_hidden selected neither check is true and the property is left alone; otherwise
        // YES means the server sends mail and NO the client.
        if( rb_serverSendsMail.isSelected() || rb_clientSendsMail.isSelected()) {
            HPD.setPropertyForAllHosts(
                "SERVER_SENDS_MAIL",
                ConfigObject.getYesNo(rb_serverSendsMail.isSelected()));
        }
                
        return propertyHandleLastFocus;
    }
        
    /**
     * Resets only the property of the control that last had focus, so the property list here must
     * match the lastFocus blocks in refreshPanel. The browse search limit is reset only while
     * visible, and a focus on any other control resets nothing.
     */
    protected void resetToSaved() {
        if (lastFocus == sp_restoreRetries) {            
            HPD.resetPropertyForAllHosts("RESTORE_RETRIES");
        } else if (lastFocus == tf_PreferredGroup)  {            
            HPD.resetPropertyForAllHosts("PREFERRED_GROUP");
        } else if (lastFocus == cb_disallowServerFileWrites) {            
            HPD.resetPropertyForAllHosts("DISALLOW_SERVER_FILE_WRITES");
        } else if (lastFocus == cb_allowNonReservedPorts) {            
            HPD.resetPropertyForAllHosts("ALLOW_NON_RESERVED_PORTS");
        } else if (lastFocus == cb_PerformanceData) {
            HPD.resetPropertyForAllHosts("ENABLE_PERFORMANCE_DATA_COLLECTION");           
        } else if (lastFocus == tf_NetworkInterface) {           
            HPD.resetPropertyForAllHosts("REQUIRED_INTERFACE");
        } else if (lastFocus == rb_serverSendsMail || lastFocus == rb_clientSendsMail) {         
            HPD.resetPropertyForAllHosts("SERVER_SENDS_MAIL");
        } else if (lastFocus == tf_emailAddr) {           
            HPD.resetPropertyForAllHosts("USEMAIL");
        } else if (ansInitialBrowseSearchLimit.isVisible() &&
                    lastFocus == ansInitialBrowseSearchLimit) {
           HPD.resetPropertyForAllHosts("INITIAL_BROWSE_SEARCH_LIMIT");
        }
    }

    /**
     * Resets all eight shared properties to their saved values, plus the browse search limit when
     * it is shown for this host type.
     */
    protected void resetAllToSaved() {
        HPD.resetPropertyForAllHosts("RESTORE_RETRIES");
        HPD.resetPropertyForAllHosts("PREFERRED_GROUP");
        HPD.resetPropertyForAllHosts("DISALLOW_SERVER_FILE_WRITES");
        HPD.resetPropertyForAllHosts("ALLOW_NON_RESERVED_PORTS");
        HPD.resetPropertyForAllHosts("ENABLE_PERFORMANCE_DATA_COLLECTION");
        HPD.resetPropertyForAllHosts("REQUIRED_INTERFACE");
        HPD.resetPropertyForAllHosts("SERVER_SENDS_MAIL");
        HPD.resetPropertyForAllHosts("USEMAIL");
        if (ansInitialBrowseSearchLimit.isVisible()) {
            HPD.resetPropertyForAllHosts("INITIAL_BROWSE_SEARCH_LIMIT");
        }
    }
    
    /**
     * Same set and visibility rule as resetAllToSaved, but each property goes back to its default
     * rather than its saved value.
     */
    protected void resetToDefaults() {
        HPD.resetToDefaultForAllHosts("RESTORE_RETRIES");
        HPD.resetToDefaultForAllHosts("PREFERRED_GROUP");
        HPD.resetToDefaultForAllHosts("DISALLOW_SERVER_FILE_WRITES");
        HPD.resetToDefaultForAllHosts("ALLOW_NON_RESERVED_PORTS");
        HPD.resetToDefaultForAllHosts("ENABLE_PERFORMANCE_DATA_COLLECTION");
        HPD.resetToDefaultForAllHosts("REQUIRED_INTERFACE");
        HPD.resetToDefaultForAllHosts("SERVER_SENDS_MAIL");
        HPD.resetToDefaultForAllHosts("USEMAIL");
        if (ansInitialBrowseSearchLimit.isVisible()) {
            HPD.resetToDefaultForAllHosts("INITIAL_BROWSE_SEARCH_LIMIT");
        }
    }
    
    protected int getNodeID() {        
        return 2;        
    }
    
    /**
     * FocusListener, invoked when a component in our Panel gets the focus.
     *
     * @see FocusListener
     */
    public void focusGained( FocusEvent e) {
        super.focusGained( e );

        // Status text is set only when HPD asks for it, and only for text fields and radio
        // buttons; other controls leave it to the inherited handler.
        if( HPD.getShowStatusText() ) { 
            Object comp = e.getSource();

            String status = "";
        
            // An empty text field is marked LB_DIFFERENT only when hosts disagree; an empty field
            // on hosts that share one value gets the empty status. Any other CommonTextField
            // clears the status.
            if( comp instanceof  CommonTextField  ) {
                if( comp == tf_PreferredGroup ) {
                    if( tf_PreferredGroup.getText().trim().length() == 0 && 
                        !HPD.isPropertySame("PREFERRED_GROUP") ) {
                        status = LB_DIFFERENT;
                    }
                } else if( comp == tf_NetworkInterface ) {
                    if( tf_NetworkInterface.getText().trim().length() == 0 && 
                        !HPD.isPropertySame("REQUIRED_INTERFACE") ) {
                        status = LB_DIFFERENT;
                    }
                } else if( comp == tf_emailAddr ) {
                    if( tf_emailAddr.getText().trim().length() == 0 &&
                        !HPD.isPropertySame("USEMAIL") ) {
                        status = LB_DIFFERENT;
                    }
                }
                HPD.setStatusText( status );
                
            } else if( comp instanceof CommonRadioButton) {
                // For the radio buttons a disagreement is marked whatever is selected, since in
                // that case rb_hidden holds the selection.
                if( !HPD.isPropertySame("SERVER_SENDS_MAIL") ) {
                    status = LB_DIFFERENT;                
                }
                HPD.setStatusText( status );            
            }
        }
    }

    /** 
     * ChangeListener, invoked when the value of the
     * auto-number spinner changes.
     *
     * @see ChangeListener
     */
    public void stateChanged(ChangeEvent e) {
        // The cast assumes the event comes from an AutoNumberSpinner, which holds for the spinner
        // registered above and for the event built in refreshPanel.
        AutoNumberSpinner x = (AutoNumberSpinner) e.getSource();
        int value = x.getCurrentValue();
        
        // Value 0 reads as LB_LastFullBackup, -1 as LB_None, and a blank or any other number, for
        // example 7, as LB_Days. Changes from any other spinner, or while this one is hidden,
        // leave clDays as it is.
        if (x == ansInitialBrowseSearchLimit &&
            ansInitialBrowseSearchLimit.isVisible()) {
            if (x.isBlank())  {
                clDays.setText(LB_Days);
            } else if (value == 0) {
                clDays.setText(LB_LastFullBackup);
            } else if (value == -1) {
                clDays.setText(LB_None);
            } else {
                clDays.setText(LB_Days);
            }
        }
    }

}
