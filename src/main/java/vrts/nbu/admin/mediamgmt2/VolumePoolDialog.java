package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.VolumeAgentInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;

/** The class is used to represent miscellaneous information about a volume 
 *pool in the Media Manager Management frame.  
 *<p>
 *Hierarchical description:
 *<ul>
 *<li> {@link vrts.nbu.admin.common.CommonBaseDialog}
 *<ul> 
 *<li> {@link vrts.common.utilities.framework.BaseDialog}
 *</ul>
 *</ul>
 */
final class VolumePoolDialog extends CommonBaseDialog
			     implements ItemListener, LocalizedConstants, VMConstants,
					MediaManagerMgmtConstants {
            
    private MediaManagerPanel mediaManagerPanel_;
    private CommonTextField poolnameTextField_;
    private CommonTextField hostnameTextField_;
    private CommonTextField descriptionTextField_;
    private JCheckBox checkbox_;
    private JLabel hostnameLabel_;
    private JCheckBox scratchPoolCheckbox_;
    private static int TEXT_FIELD_WIDTH = 25;
    private String mode = "new-volume-pool";
    private VolumePoolInfo pool_ = null;
    
    // Input validation for pool name and host name
    private DefaultLabelValidator labelValidator_;
    private HostnameValidator hostnameValidator_;
        
    /** Public constructor for UI creation. 
     *@param parent The parent frame.
     *@param listener The action listener for the button panel.
     */
    public VolumePoolDialog(Frame parent, 
                                ActionListener listener) {
            
        super(parent, listener);
	setTitle(DG_NEW_VOLUME_POOL);
	setHelpTopicInfo("MMPoolNewHelp");

        // Set dialog size
	setSize(getInsets().left + getInsets().right + 420,
		getInsets().top + getInsets().bottom + 360);

	// The main panel must be built before setContentPane, since createMainPanel also creates every
	// field that the initialize methods and getters use.
	JPanel mainPanel = new JPanel(new BorderLayout(0, 8));
	mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
	mainPanel.add(createMainPanel(), BorderLayout.CENTER);
	mainPanel.add(createButtonPanel(), BorderLayout.SOUTH);
	setContentPane(mainPanel);
        
        // Hostname and pool validators
        labelValidator_ = new DefaultLabelValidator();
        hostnameValidator_ = new HostnameValidator();
            
    }

    /**  
     *Method validates input for this dialog.
     */
    private boolean validateInput() {

	String errorMsg = null;

	// Every check runs and a later failure overwrites an earlier message, so only the last failing
	// check is shown; e.g. a bad pool name and an over-long description report only the
	// description error.
	if (!labelValidator_.isValid(getPoolname())) {
	    errorMsg = ERRORMSG_INVALID_VOLUME_POOLNAME;
	}
	// getHostAccess yields "ANYHOST" when the host checkbox is off or the field is blank, so that
	// value is what gets validated then.
	if (!hostnameValidator_.isValid(getHostAccess())) {
	    errorMsg = ERRORMSG_INVALID_HOSTNAME;
	}
	// A blank description is accepted; otherwise more than 30 characters fails, matching the
	// field's maximum length set in createMainPanel.
	if (!Util.isBlank(getDescription()) &&
	    30 < getDescription().length()) {
	    errorMsg = ERRORMSG_INVALID_VOLUME_POOL_DESCRIPTION_LENGTH;
	}

	if (errorMsg != null) {
	    displayErrorMessage(errorMsg);
	    return false;
	} else {
	    return true;
	}
    }

    /** On ok clicked fire an actionPerformed(). First check the validity of
     *input data.
     */
    public void okButton_clicked() {

	// First check the validity of input data
	if (validateInput()) {
	    // Listeners hear about OK only after validation passes; on failure the dialog stays open
	    // with the error shown.
	    fireOkButtonClicked();
	}
    }

    /**
     * Method gets miscellaneous information about a volume pool.
     */
    public VolumeAgentInfo getVolumePoolInfo() {
	// The scratch value may be null, meaning no scratch change is requested (see isScratchPool).
	return new VolumeAgentInfo( getPoolname(), getHostAccess(),
		getDescription(), isScratchPool()
	);
    }
        
   
    /** 
     *Method is used to initialize the Media Manager Pool panel with input
     *data mediaManagerInfo for 'Change Volume Pool'
     *@param mediaManagerInfo The input MediaManagerInfo data.
     *@param poolInfo The input VolumePoolInfo data.
     */
    
    public void initialize(MediaManagerInfo mediaManagerInfo, 
				VolumePoolInfo poolInfo) {

	// mode drives isScratchPool, so it must be set before the dialog is used in change mode.
	mode = "change-volume-pool";
	setTitle(DG_CHANGE_VOLUME_POOL);
	setHelpTopicInfo("MMPoolChangeHelp");

	// Get the volume pool information
	pool_ = poolInfo;

	mediaManagerPanel_.initialize(mediaManagerInfo);
	poolnameTextField_.setText(poolInfo.getVolumePoolName());
	// In change mode the pool name is fixed; only description, host access and scratch state can
	// be edited.
	poolnameTextField_.setEditable( false );
	descriptionTextField_.setText(poolInfo.getDescription());

        // Initialize "scratch pool" field
	if (!poolInfo.isScratchPool()) {

	    // Does the Media Manager already has a scratch pool?
	    VolumePoolInfo[] pools = mediaManagerInfo.getVolumePools();
	    boolean hasScratchPool = false;
	    // Any scratch pool on this Media Manager disables the checkbox below, so the UI never
	    // offers a second scratch pool.
	    for (int i=0; i<pools.length; i++) {
		if (pools[i].isScratchPool()) {
		    hasScratchPool = true;
		}
	    }
            // The Pool which is not Scratch can be made Scratch Pool 
            //provided pool Number is > 1  and DataStore pool
	    //shld not go to scratch pool
	    
	    scratchPoolCheckbox_.setSelected(false);
	    scratchPoolCheckbox_.setEnabled(!hasScratchPool );
	    // Pool numbers of 1 or less and the pool named "DataStore" can never be made scratch, even
	    // when no scratch pool exists.
	    if(poolInfo.getPoolNumber() <= 1 || poolInfo.getVolumePoolName().equals("DataStore") ) {
		scratchPoolCheckbox_.setEnabled(false);
	    }

	} else {
            // The Pool which is already Scratch pool should enable the 
	    // necessary UI so that user has the option of unscratching 
	    //the scratch pool
            scratchPoolCheckbox_.setEnabled(true);
	    // An existing scratch pool stays enabled and checked so the user can clear it;
	    // isScratchPool then reports false.
	    scratchPoolCheckbox_.setSelected(true);
	}

	// Is remote host access allowed?
	ExternalAttributes ea = ExternalAttributes.getDefaults();
	// External attributes are fetched only when the Media Manager status is 0; otherwise, or on
	// EmptyCacheException, the defaults are kept.
	if (mediaManagerInfo != null &&
	    mediaManagerInfo.getStatus() == 0) {
	    try {
		ea = OVMedia.getExternalAttributes(mediaManagerInfo.getHostname());
	    } catch (EmptyCacheException e) {
		debugPrint("initialize(): ERROR - unable to get ExternalAttributes");
	    }
	}
	if (ea != null && ea.allowRemoteHosts) {
	    // setSelected fires itemStateChanged, which re-enables or disables the host field; the
	    // explicit hostfield_setEnabled calls keep the state right even when the selection does
	    // not change.
	    checkbox_.setSelected(false); 
	    checkbox_.setEnabled(true);

	    hostfield_setEnabled(false);
	    // "ANYHOST" means no host restriction, so the checkbox is cleared; any other value, null
	    // included, checks it and shows that host.
	    if (poolInfo.getHost() != null &&
		poolInfo.getHost().equals("ANYHOST")) {
		checkbox_.setSelected(false);
		hostnameTextField_.setText("");
		hostfield_setEnabled(false);
	    } else {
		checkbox_.setSelected(true);
		hostnameTextField_.setText(poolInfo.getHost());
		hostfield_setEnabled(true);
	    }
	} else {
	    checkbox_.setSelected(false); 
	    checkbox_.setEnabled(false);
	    hostnameTextField_.setText("");
	    hostfield_setEnabled(false);
	}
    }

    /** 
     *Method is used to initialize the Media Manager Pool panel with input
     *data mediaManagerInfo for 'New Volume Pool'
     *@param mediaManagerInfo The input MediaManagerInfo data.
     */
    public void initialize(MediaManagerInfo mediaManagerInfo) {

	mode = "new-volume-pool";

	mediaManagerPanel_.initialize(mediaManagerInfo);
	poolnameTextField_.setText("");
	descriptionTextField_.setText("");

	hostnameTextField_.setText("");
	checkbox_.setSelected(false);

	scratchPoolCheckbox_.setSelected(false);
	// Does the Media Manager already has a scratch pool?
	VolumePoolInfo[] pools = mediaManagerInfo.getVolumePools();
	boolean hasScratchPool = false;
	for (int i=0; i<pools.length; i++) {
	    if (pools[i].isScratchPool()) {
		hasScratchPool = true;
	    }
	}
	scratchPoolCheckbox_.setEnabled(!hasScratchPool );

	// Is remote host access allowed?
	ExternalAttributes ea = ExternalAttributes.getDefaults();
	// Unlike the change-mode initialize, mediaManagerInfo is not null-checked here; it is already
	// dereferenced for its pools above.
	if (mediaManagerInfo.getStatus() == 0) {
	    try {
		ea = OVMedia.getExternalAttributes(mediaManagerInfo.getHostname());
	    } catch (EmptyCacheException e) {
		debugPrint("initialize(): ERROR - unable to get ExternalAttributes");
	    }
	}
	if (ea != null && ea.allowRemoteHosts) {
	    checkbox_.setSelected(false); 
	    checkbox_.setEnabled(true);

	    hostfield_setEnabled(false);
	    hostnameTextField_.setText("");
	} else {
	    checkbox_.setSelected(false); 
	    checkbox_.setEnabled(false);
	    hostnameTextField_.setText("");
	    hostfield_setEnabled(false);
	}
    }

    /**
     *The method creates the 'Media Manager Name', 'Volume Pool Name' and
     *'Description' fields present in the panel and
     *returns the main panel comprised of media manager and volume pool 
     *fields.
     *@return Component The main panel comprised of media manager and volume 
     *pool fields.
     */
    private Component createMainPanel() {

	Container mmVpPanel = null;

	/*
	 PANEL LAYOUT:
	 _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _
	 |     MEDIA MANAGER NAME                                     |
         |     VOLUME POOL NAME                                       |
         |     DESCRIPTION                                            |
	 |     PERMIT HOST TO ACCESS VOLUME POOL                      |
	 |     HOSTNAME                                               |
         |     SCRATCH POOL                                           |
	 | _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ |
	*/

	mediaManagerPanel_ = new MediaManagerPanel();

	// Volume Pool Name
	poolnameTextField_ = new CommonTextField(TEXT_FIELD_WIDTH);
	hostnameTextField_ = new CommonTextField(TEXT_FIELD_WIDTH);
	descriptionTextField_ = new CommonTextField(TEXT_FIELD_WIDTH);

	// The label is kept in a field so hostfield_setEnabled can grey it out together with the text
	// field.
	hostnameLabel_ = new JLabel(vrts.nbu.LocalizedConstants.LBc_Host_name);
	checkbox_ = new JCheckBox(LB_Permit_only_host_to_access_pool, false);

	// Default values
	poolnameTextField_.setText("");
	poolnameTextField_.setMaximumLength(20);
	poolnameTextField_.allowLabelCharsOnly(true);

	hostnameTextField_.setText("");
	hostnameTextField_.addValidator(new HostnameValidator());

	descriptionTextField_.setText("");
	descriptionTextField_.setMaximumLength(30);

	// Create "scratch pool" checkbox
	scratchPoolCheckbox_ = new JCheckBox(LB_Scratch_pool, false);

	// Place components
	mmVpPanel = new JPanel();
	mmVpPanel.setLayout(new GridBagLayout());

	GUIHelper.addTo(mmVpPanel, mediaManagerPanel_,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(0,5,0,5), 1, 0, 0, 1);

	GUIHelper.addTo(mmVpPanel, GUIHelper.createLabelWidgetPanel(
	    vrts.nbu.LocalizedConstants.LBc_Pool_name, poolnameTextField_),
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(5,5,0,5), 0, 0, 0, 1);

	GUIHelper.addTo(mmVpPanel, GUIHelper.createLabelWidgetPanel(
	    vrts.nbu.LocalizedConstants.LBc_Description, descriptionTextField_),
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(5,5,0,5), 0, 0, 0, 1);

	GUIHelper.addTo(mmVpPanel, checkbox_,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(5,5,0,5), 0, 0, 0, 1);

	GUIHelper.addTo(mmVpPanel, hostnameLabel_,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(0,6,0,5), 0, 0, 0, 1);

	GUIHelper.addTo(mmVpPanel, hostnameTextField_,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(0,6,0,5), 0, 0, 0, 1);

	GUIHelper.addTo(mmVpPanel, scratchPoolCheckbox_,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(0,6,8,5), 1, 1, 0, 0);

	// The listener is attached last, so the setSelected calls during construction do not reach
	// itemStateChanged; those in initialize do.
	checkbox_.addItemListener(this);
        
	return mmVpPanel;
    }

    /**
     *Method is used for enabling the hostname label and hostname text
     *field when the host access checkbox is selected.
     */
    private void hostfield_setEnabled(boolean s) {
	// Show the 'hostname' related components
	hostnameLabel_.setEnabled(s);
	hostnameTextField_.setEnabled(s);
	// Both enabled and editable are toggled so the field can neither be focused nor typed into
	// while host access is off.
	hostnameTextField_.setEditable(s);
    }

    /**
     *Method is included as part of implementing the ItemListener interface.
     */
    public void itemStateChanged(ItemEvent e) {
	hostfield_setEnabled(checkbox_.isSelected());
    }

    /**
     *Method returns the description of a volume pool.
     *@return String Description of the volume pool.
     */
    private String getDescription() {
        return descriptionTextField_.getText();
    }

    /**
     * Get Scratch Pool
     */
    private Boolean isScratchPool() {

	// mode is only ever assigned the two string literals in this class, so the identity comparison
	// matches the literal.
	if (mode == "new-volume-pool") {
	    // New pool: true only when the box is enabled and checked; otherwise null, leaving the
	    // scratch property unset.
	    if (scratchPoolCheckbox_.isEnabled() &&
		scratchPoolCheckbox_.isSelected()) {
		return new Boolean(true);
	    }
	} else {
	    // Change mode: an already-scratch pool that stays checked gives null (no change) and
	    // unchecked gives false; a non-scratch pool gives true only when checked. A disabled box
	    // always gives null.
	    if (scratchPoolCheckbox_.isEnabled()) {
		// Already a scratch pool?
		if (pool_.isScratchPool()) {
		    // Don't change the scratch property
		    if (scratchPoolCheckbox_.isSelected() == true) {
			return null;
		    } else {
			return new Boolean(scratchPoolCheckbox_.isSelected());
		    }
		} else {
		    // Change the scratch property
		    if (scratchPoolCheckbox_.isSelected()) {
			return new Boolean(scratchPoolCheckbox_.isSelected());
		    }
		}
	    }
	}

	return null;
    }
        
    /**
     *Method returns the hostname from which the client access to the 
     *volume is allowed.
     */
    private String getHostAccess() {

	// A host is returned only when the checkbox is both enabled and checked; blank text falls back
	// to "ANYHOST", so the result is never blank.
	if (checkbox_.isEnabled() && checkbox_.isSelected()) {
	    String hostAccess = hostnameTextField_.getText();
	    if (Util.isBlank(hostAccess)) {
		hostAccess = "ANYHOST";
	    }
	    return hostAccess;
	} else {
	    // anyhost for all hosts
	    return "ANYHOST";
	}
    }

    /**
     *Method returns the name of a volume pool.
     */
    private String getPoolname() {
        return poolnameTextField_.getText();
    }
}
