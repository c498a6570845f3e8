/*
 * Builds the catalog-backup page of a profile dialog. It has a skip checkbox, media server and
 * volume pool selectors, a retention field, an editable table of catalog file paths and an
 * optional policy selector. The constructor lays out the widgets, then fills the combo boxes from
 * the vault data manager. It then loads either the given profile's catalog settings or defaults
 * for a new profile. A single action handler enables or disables controls and drives the path
 * table's buttons. isInputValid checks the fields, and getProfileCatalogInfo packs the widget
 * values into a six-slot attribute array plus a trimmed path list.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.EditableTable;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.framework.BaseDialog;

/**
 * Also listens to selection changes in the path table, so that valueChanged can switch the Change
 * button.
 */
class CatalogBackupPanel extends JPanel implements LocalizedConstants,
        VaultConstants, ListSelectionListener {

    CommonLabel         topLabel_;
    JCheckBox           skipCatalogBackup_;
    CommonLabel         mediaServerLabel_;
    LightComboBox       mediaServer_;
    CommonLabel         volumePoolLabel_;
    LightComboBox       volumePools_;
    CommonLabel         retentionLabel_;
    CommonTextField     retention_;
    CommonLabel         daysLabel_;
    EditableTable       paths_;
    CommonImageButton   newButton_;
    CommonImageButton   deleteButton_;
    CommonImageButton   changeButton_;
    CommonLabel         note1Label_;
    CommonLabel         note3Label_;
    CommonLabel         note4Label_;
    JCheckBox              cbxBackupPolicy;
    LightComboBox       lcPolicies;

	EventHandler		eventHandler_ = null;
	VaultBaseMgmt       vaultBaseMgmt_ = null;
	ProfileDialog		parentDialog_=null;
	ProfileCatalogInfo	profileCatalogInfo_=null;
    /**
     * Set to false only when initialize gets no volume pools; read through isDataValid.
     */
    boolean bDataValid_ = true;

    CatalogBackupPanel (ProfileDialog parentDialog, 
						 VaultBaseMgmt vaultBaseMgmt,
						 ProfileCatalogInfo profileCatalogInfo){
		super();
		// The handler must exist before addComponents registers it on the buttons and checkboxes;
		// with the null initializer still in place those controls would get no listener.
		this.eventHandler_ = new EventHandler();
        this.vaultBaseMgmt_ = vaultBaseMgmt;
        this.profileCatalogInfo_ = profileCatalogInfo;
		this.parentDialog_ = parentDialog;

        addComponents();
        // initialize fills and selects items in widgets that addComponents has just created, so
        // the two calls cannot be swapped.
        initialize();

    }

    void addComponents () {
        topLabel_ = new CommonLabel(LB_CATALOG_MSG);
        CompoundBorder cb = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(3, 3, 3, 3));
        topLabel_.setBorder(cb);
        ImageIcon icon = new ImageIcon(URL_GF_Vlt_IN);
        topLabel_.setIcon(icon);
        skipCatalogBackup_ = new JCheckBox(CB_SKIP_CATALOG_BACKUP);
        skipCatalogBackup_.addActionListener(eventHandler_);
        mediaServerLabel_ = new CommonLabel(LBc_MEDIA_SERVER);
        mediaServer_ = new LightComboBox();
        // Keeps the combo box's natural height but fixes its width at 200 pixels.
        Dimension d = new Dimension(mediaServer_.getPreferredSize());
        d.width = 200;
        mediaServer_.setPreferredSize(d);
		mediaServer_.setUsingSteppedPopup(true);
        volumePoolLabel_ = new CommonLabel(LBc_VOLUME_POOL);
        volumePools_ = new LightComboBox();
        d = new Dimension(volumePools_.getPreferredSize());
        d.width = 200;
        volumePools_.setPreferredSize(d);
		volumePools_.setUsingSteppedPopup(true);

        retentionLabel_ = new CommonLabel(LBc_RETENTION_PERIOD);
        retention_ = new CommonTextField(9);
        retention_.allowNumericOnly(true);
        retention_.setHorizontalAlignment(JTextField.RIGHT);
        retention_.setMargin(new Insets(2, 3, 2, 3));
        // Pinning the minimum size to the preferred size stops GridBagLayout from shrinking the
        // 9-column field to nothing when the dialog is narrow.
        retention_.setMinimumSize(retention_.getPreferredSize());

        daysLabel_ = new CommonLabel(LB_DAYS);
        JPanel rp = new JPanel(new GridBagLayout());
        Insets mi = new Insets(0, 0, 0, 0);
        GUIHelper.addTo(rp, retention_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, mi, 0.0, 0.0);
        mi.left = 5;
        GUIHelper.addTo(rp, daysLabel_, 1, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, mi, 1.0, 0.0);
        mi.left = 0;
        JPanel lp = new JPanel(new GridBagLayout()); {
            lp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(LBc_ATTRIBUTES), BorderFactory.createEmptyBorder(0, 3, 0, 0)));
            mi.left = 0;
            // The literal 18 is GridBagConstraints.NORTHWEST, 0 is NONE and 2 is HORIZONTAL, so
            // labels keep their size while combo boxes stretch across the column.
            GUIHelper.addTo(lp, mediaServerLabel_, 0, 0, 18, 0, mi, 0.0, 0.0);
            GUIHelper.addTo(lp, mediaServer_, 0, 1, 18, 2, mi, 0.0, 0.0);
            Insets m2 = new Insets(20, 0, 0, 0);
            GUIHelper.addTo(lp, volumePoolLabel_, 0, 2, 18, 0, m2, 0.0, 0.0);
            GUIHelper.addTo(lp, volumePools_, 0, 3, 18, 2, mi, 0.0, 0.0);
            m2 = new Insets(20, 0, 0, 0);
            GUIHelper.addTo(lp, retentionLabel_, 0, 4, 18, 0, m2, 0.0, 0.0);
            GUIHelper.addTo(lp, rp, 0, 5, 18, 2, mi, 1.0, 1.0);
        }

        String[] cs = {ST_CATALOG_FILE_LOCATIONS};
        paths_ = new EditableTable(cs);
		// Registers this panel for selection events so that valueChanged can disable Change when
		// several rows are selected.
		paths_.addSelectionListener(this);
        paths_.setPreferredSize(new Dimension(350, 150));
        newButton_ = new CommonImageButton(vrts.LocalizedConstants.BTe_New);
        newButton_.setDefaultCapable(false);
        newButton_.addActionListener(eventHandler_);
        deleteButton_ = new CommonImageButton(vrts.LocalizedConstants.BT_Delete);
        deleteButton_.setDefaultCapable(false);
        deleteButton_.addActionListener(eventHandler_);
        changeButton_ = new CommonImageButton(BTe_ChangeA);
        changeButton_.setDefaultCapable(false);
        changeButton_.addActionListener(eventHandler_);

        JPanel bp = new JPanel();
        bp.setLayout(new BoxLayout(bp, BoxLayout.X_AXIS));
        bp.add(Box.createHorizontalGlue());
        bp.add(newButton_);
        bp.add(Box.createRigidArea(new Dimension(10, 0)));
        bp.add(deleteButton_);
        bp.add(Box.createRigidArea(new Dimension(10, 0)));
        bp.add(changeButton_);

        note1Label_ = new CommonLabel(LB_CATALOG_NOTE1);
        note3Label_ = new CommonLabel(LB_CATALOG_NOTE3);
        note4Label_ = new CommonLabel(LB_CATALOG_NOTE4);

        JPanel rp2 = new JPanel(new GridBagLayout()); {
            rp2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(LBc_FILES), BorderFactory.createEmptyBorder(0, 3, 0, 0)));
            mi = new Insets(0, 0, 0, 0);
            GUIHelper.addTo(rp2, paths_, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, mi, 1.0, 1.0);
            mi = new Insets(10, 0, 0, 0);
            GUIHelper.addTo(rp2, bp, 0, 1, 18, 2, mi, 0.0, 0.0);
            mi = new Insets(10, 4, 0, 0);
            GUIHelper.addTo(rp2, note1Label_, 0, 2, 18, 2, mi, 0.0, 0.0);
            mi = new Insets(0, 59, 0, 0);
            GUIHelper.addTo(rp2, note3Label_, 0, 3, 18, 2, mi, 0.0, 0.0);
            GUIHelper.addTo(rp2, note4Label_, 0, 4, 18, 2, mi, 0.0, 0.25);
        }

		cbxBackupPolicy = new JCheckBox(LB_MultiTapePolicy);
		cbxBackupPolicy.addActionListener(eventHandler_);
		
		lcPolicies = new LightComboBox();
		lcPolicies.setUsingSteppedPopup(true);
		d = new Dimension(lcPolicies.getPreferredSize());
		d.width = 250;
		lcPolicies.setPreferredSize(d);

        Insets m = new Insets(1, 1, 1, 1);
        
        JPanel panePolicy = new JPanel(new BorderLayout(0,1));
		panePolicy.setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
				BorderFactory.createEmptyBorder(1,5,3,1)));
		// FlowLayout alignment 0 is FlowLayout.LEFT, with no horizontal or vertical gaps.
		Container paneC = new JPanel(new FlowLayout(0,0,0));
		paneC.add(cbxBackupPolicy);
		Container paneL = new JPanel(new FlowLayout(0,0,0));
		paneL.add(lcPolicies);
		panePolicy.add(paneC,BorderLayout.NORTH);
		panePolicy.add(paneL,BorderLayout.SOUTH);

        JPanel mp = new JPanel(new GridBagLayout());
        mp.setBorder(BorderFactory.createEtchedBorder());
        m = new Insets(0, 0, 0, 0);
        // The attributes column has weightx 0 and keeps its preferred width, while the files
        // column has weightx 1 and takes all extra width; the policy panel below spans both
        // columns.
        GUIHelper.addTo(mp, lp, 0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, m, 0, 0);
        GUIHelper.addTo(mp, rp2, 1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, m, 0, 0);
        GUIHelper.addTo(mp, panePolicy, 0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2,2,2,2), 0, 0);

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JPanel tp = new JPanel(new StackLayout(1)); {
            tp.add(topLabel_, "Top Wide");
            tp.add(skipCatalogBackup_, "Top Left");
        }
		this.add(tp, BorderLayout.NORTH);
        this.add(mp, BorderLayout.CENTER);

    }

	private void initialize(){
		vaultBaseMgmt_.getUIArgumentSupplier();
		// The cast requires the management object to be a VaultProfileMgmt; any other subclass
		// throws ClassCastException here.
		VaultProfileMgmt vaultProfileMgmt = (VaultProfileMgmt)vaultBaseMgmt_;
		VaultInfo vaultInfo_ = vaultProfileMgmt.getVaultInfo();
		RobotInfo robotInfo_ = vaultInfo_.getParent();
	
		VaultDataManager vdm = vaultBaseMgmt_.getVaultDataManager();	
		String[] s = vdm.getCatalogMediaServers(false, robotInfo_);	
		// After each load, an interrupted data manager makes initialize return at once, leaving
		// the later combo boxes and the profile values unloaded.
		if (vdm.getLoadInterrupted()) {
			return;
		}
		if (s!= null){
			for (int i = 0; i < s.length; i++){
				mediaServer_.addItem(s[i]);
			}
		}
		
		// Pools are requested for this robot's number passed as a string; a null or empty result
		// clears bDataValid_ and leaves the pool list empty.
		s = vdm.getVolumePools(true, Integer.toString(robotInfo_.getRobotNumber()));	
		if (vdm.getLoadInterrupted()) {
			return;
		}
		if (s != null && s.length != 0){
			for (int i = 0; i < s.length; i++){
				volumePools_.addItem(s[i]);
			}
		} else {
            bDataValid_ = false;
        }

		s = vdm.getPolicies(false);	
		if (vdm.getLoadInterrupted()) {
			return;
		}
		if (s != null){
			for (int i = 0; i < s.length; i++){
				lcPolicies.addItem(s[i]);
			}		
		}
        
		if (profileCatalogInfo_ != null) {
			// Only the exact string "YES" counts as skipped; calling equals on the literal also
			// accepts a null value from getSkip.
			if ("YES".equals(profileCatalogInfo_.getSkip())){
				enablePanel(false);
				skipCatalogBackup_.setSelected(true);
			}
			retention_.setText(profileCatalogInfo_.getRetention());
			// The local array named paths_ hides the table field, so the table has to be reached
			// through this.paths_.
			String[] paths_ = profileCatalogInfo_.getPaths();
			if (paths_ != null){
				for (int i = 0; i < paths_.length; i ++){
					this.paths_.insertRow(i, paths_[i]);
				}
			}
			String mediaServerName_ = profileCatalogInfo_.getMediaServer();
			// Selects the entry equal to the stored name; if several match, the last one stays
			// selected, and with no match the combo keeps its default selection.
			for (int i = 0; i < mediaServer_.getItemCount(); i++){
				if (mediaServerName_.equals((String)mediaServer_.getItemAt(i))) {
					mediaServer_.setSelectedIndex(i);
				}
			}		
			String volumePoolName_ = profileCatalogInfo_.getCatalogVolPool();
			for (int i = 0; i < volumePools_.getItemCount(); i++){
				if (volumePoolName_.equals((String)volumePools_.getItemAt(i))) {
					volumePools_.setSelectedIndex(i);
				}
			}		

			String policyName_ = profileCatalogInfo_.getCatalogPolicy();
			// A null, empty or whitespace-only policy name means no policy, so the checkbox is
			// cleared and the policy combo box is disabled.
			if (null == policyName_ || policyName_.trim().length()==0)
			{
				cbxBackupPolicy.setSelected(false);
				lcPolicies.setEnabled(false);
			}
			else
			{
				cbxBackupPolicy.setSelected(true);
				lcPolicies.setSelectedItem(policyName_);
				lcPolicies.setEnabled(true);
			}
		}else{
			// A new profile starts with a blank pool entry selected, which isInputValid() rejects, so
			// the user must pick a real pool.
			volumePools_.addItem("");
            volumePools_.setSelectedItem("");
			retention_.setText(ST_RETENTION_DEFAULT);
			// For a new profile the initial skip state comes from the parent dialog rather than
			// from stored data.
			if (parentDialog_.getSkipCatalog()){
				enablePanel(false);
				skipCatalogBackup_.setSelected(true);
			}else{
				enablePanel(true);
				skipCatalogBackup_.setSelected(false);
			}
			cbxBackupPolicy.setSelected(false);
			lcPolicies.setEnabled(false);
		}
		
		// Default catalog paths are loaded only when the table is still empty, for example a new
		// profile, or a stored profile whose getPaths returned null or an empty array.
		if (paths_.getRowCount()<=0){
			s = vdm.getCatalogPaths(false);
			if (vdm.getLoadInterrupted()) {
				return;
			}
			if (s != null) {
				for (int i = 0; i < s.length; i++) {
					paths_.insertRow(i, s[i]);
				}
			}
		}
	}



	/**
	 * The skip checkbox itself is never disabled here, so the user can always undo skipping.
	 */
	private void enablePanel(boolean enable){
		mediaServer_.setEnabled(enable);
		volumePools_.setEnabled(enable);
		retention_.setEnabled(enable);
		paths_.setEnabled(enable);
		newButton_.setEnabled(enable);
		deleteButton_.setEnabled(enable);
		changeButton_.setEnabled(enable);
		mediaServerLabel_.setEnabled(enable);
		volumePoolLabel_.setEnabled(enable);
		retentionLabel_.setEnabled(enable);
		daysLabel_.setEnabled(enable);
		note1Label_.setEnabled(enable);
		note3Label_.setEnabled(enable);
		note4Label_.setEnabled(enable);
		cbxBackupPolicy.setEnabled(enable);
		// The policy combo box needs both an enabled panel and a ticked policy checkbox;
		// re-enabling the panel with the checkbox unticked keeps the combo box disabled.
		if (enable&&cbxBackupPolicy.isSelected()){
			lcPolicies.setEnabled(enable);
		}
		else
		{
			lcPolicies.setEnabled(false);
		}
	}
	

	/**
	 * Builds a fresh ProfileCatalogInfo from the current widget values on each call and replaces
	 * the one passed to the constructor.
	 */
	ProfileCatalogInfo getProfileCatalogInfo(){
		String[] attributes = getAttributes();
		String[] paths = getPaths();
		profileCatalogInfo_ = new ProfileCatalogInfo(attributes, paths);		
		return profileCatalogInfo_;
	}

	private String[] getAttributes(){
		// Slot 0 holds the skip flag, slot 1 the media server, slot 2 the pool, slot 3 the
		// retention text, slot 4 a constant "1" and slot 5 the policy name; when skipped, slots 1
		// to 5 are empty strings.
		String[] s = new String[6];
		if (skipCatalogBackup_.isSelected()){
			s[0] = "YES";
			s[1] = "";
			s[2] = "";
			s[3] = "";
			s[4] = "";
			s[5] = "";
		}else{
			s[0] = "NO";
			s[1] = (String)mediaServer_.getSelectedItem();
			s[2] = (String)volumePools_.getSelectedItem();
			s[3] = retention_.getText();
			s[4] = "1";
			
			if (cbxBackupPolicy.isSelected())
			{
				String str = (String)lcPolicies.getSelectedItem(); 
				// A null selection becomes an empty string, so slot 5 is never null.
				s[5] = (null == str) ? "" : str;
			}
			else
			{
				s[5] = "";
			}
		}
		return s;
	}
	
	private String[] getPaths(){
		String[] s ;
		if (skipCatalogBackup_.isSelected()){
			// When skipped, the result is an empty array rather than null, whatever rows the table
			// holds.
			return new String[0];
		}
		// Null and blank rows are dropped and the rest are trimmed; for example, rows " /a ", ""
		// and null give the single entry "/a".
		List list = new ArrayList(paths_.getRowCount());
		for (int i = 0; i < paths_.getRowCount(); i++){
			String t = paths_.getRowDataValue(i);
			if (t != null) {
				t = t.trim();
				if (t.length() > 0)
					list.add(t);
			}
		}
		
		s = new String[list.size()];
		list.toArray(s);
		return s;
	}
	
	private void showerrormessage(String errmsg){
		((BaseDialog)parentDialog_).displayErrorMessage(errmsg);
	}

	/**
	 * Checks run in order, and only the first failing check shows its message; when backup is
	 * skipped, every field is accepted.
	 */
	public boolean isInputValid(){
		if (!skipCatalogBackup_.isSelected()){
			if (paths_.getRowCount() == 0){
				showerrormessage(ST_SPECIFY_FILE_PATHS);
				return false;
			}else if ("".equals(retention_.getText())){
				showerrormessage(ST_SPECIFY_RETENTION_PERIOD);
				return false;
			}else if (mediaServer_.getSelectedItem() == null){
				showerrormessage(ST_SELECT_MEDIA_SERVER_CATALOG);
				return false;
			}else if (volumePools_.getSelectedItem() == null) {
				showerrormessage(ST_SELECT_VOLUME_POOL_CATALOG);
				return false;
			}else if (volumePools_.getSelectedItem().equals("")){
				showerrormessage(ST_SELECT_VOLUME_POOL_CATALOG);
				return false;
			}
			else if (cbxBackupPolicy.isSelected() && lcPolicies.getSelectedItem() == null)
			{
				showerrormessage(ST_SELECT_POLICY_CATALOG);
				return false;
			}
		}
		return true;
	}
	
	class EventHandler implements ActionListener {
		public void actionPerformed (ActionEvent ae){
			// Dispatches by comparing the event source by identity with each control that
			// registered this handler.
			Object source = ae.getSource();
			if (source == newButton_){
				paths_.startNewEditAtEnd();
			}else if (source == deleteButton_){
				paths_.removeRows(paths_.getSelectedRows());
			}else if (source == changeButton_){
				int[] sa = paths_.getSelectedRows();
				if (sa.length > 0) {
					// With several rows selected, only the first selected row is opened for
					// editing.
					paths_.startEditing(sa[0]);
				}
			}else if (source == skipCatalogBackup_){
				if (skipCatalogBackup_.isSelected()){
					enablePanel(false);
				}else{
					enablePanel(true);
				}
			}
			else if (source == cbxBackupPolicy)
			{
				if (cbxBackupPolicy.isSelected())
				{
					lcPolicies.setEnabled(true);
				}
				else
				{
					lcPolicies.setEnabled(false);
				}
			}
		}

	}


	public void valueChanged(ListSelectionEvent ae){
		// Ignores intermediate events while a selection drag is still in progress.
		if (ae.getValueIsAdjusting())
			return;
		// Change is enabled for zero or one selected row and disabled for two or more, since it
		// edits a single row.
		if (paths_.getSelectedRows().length > 1){
			changeButton_.setEnabled(false);
		}else{
			changeButton_.setEnabled(true);
		}
	}

	public boolean isSkiped(){
		return skipCatalogBackup_.isSelected();
	}

    public boolean isDataValid() {
        return bDataValid_;
    }

}
