/*
 * Shows a two-list picker that lets the user move items of a master list between an "other" list
 * on the left and an "include" list on the right, for one of five mode strings: POLICIES, CLIENTS,
 * MEDIA_SERVERS, SCHEDULES or VOLUME_POOLS. The constructor builds the widgets, then initialize
 * fetches the master list for the mode from VaultDataManager and splits it using the caller's list
 * model. EventHandler moves items on arrow-button clicks and double-clicks and keeps the Include
 * All and Exclude check boxes consistent with the panel state. On OK the caller's model is
 * overwritten with either the mode's default marker string or the chosen items, and an "OK" action
 * is fired. If no master list is obtained, the dialog marks itself invalid and refuses to become
 * visible.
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;

public class SelectionDialog extends CommonBaseDialog
		implements VaultConstants, LocalizedConstants {

    JCheckBox includeAll_;
    JCheckBox exclude_;
    CommonLabel list1Label_;
    CommonLabel list2Label_;
    JList list1_;
    DefaultListModel unselectedList_;
    JList list2_;
    DefaultListModel selectedList_;
    CommonImageButton rightDblButton_;
    CommonImageButton rightSlgButton_;
    CommonImageButton leftDblButton_;
    CommonImageButton leftSlgButton_;
    /**
     * Supplies the frame, the data manager and, in VOLUME_POOLS mode, the robot number used to
     * fetch the master list.
     */
    VaultBaseMgmt vaultBaseMgmt_ = null;
    UIArgumentSupplier argumentSupplier_ = null;
    /**
     * One of the five mode strings, compared with equals everywhere; any other value leaves labels
     * blank and the master list null.
     */
    String mode_;
    /**
     * Full set of candidate items for the mode; every entry ends up in exactly one of the two list
     * models.
     */
    String[] masterList_;
    /**
     * The caller's model, read to seed the lists and rewritten in place when OK succeeds.
     */
    DefaultListModel parentListModel_ = null;
    EventHandler eventHandler_ = null;
    /**
     * Cleared when no master list could be loaded, after which setVisible ignores every call.
     */
    boolean isDialogValid = true;


    /**
     * The order of steps matters: mode_ must be set before addComponents because setLabels reads
     * it, eventHandler_ must exist before addComponents registers it as a listener, and initialize
     * must run last because it fills the models and ticks Include All.
     */
    public SelectionDialog(String title, VaultBaseMgmt vaultBaseMgmt, String mode,
                                DefaultListModel listModel) {

		super(vaultBaseMgmt.getFrame(), title);
		vaultBaseMgmt_ = vaultBaseMgmt;
		argumentSupplier_ = vaultBaseMgmt_.getUIArgumentSupplier();
		parentListModel_ = listModel;
        mode_ = mode;
        eventHandler_ = new EventHandler(this);
        addComponents();
        initialize();
   }


    private void addComponents() {

        setLayout(new BorderLayout());
        JPanel buttonPanel = createButtonPanel();
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		JPanel dummyPanel = new JPanel();
		// Adds a 100-by-1 spacer panel as the last child of the button panel.
		dummyPanel.setPreferredSize(new Dimension(100, 1));
		buttonPanel.add(dummyPanel);
		add(buttonPanel, BorderLayout.SOUTH);
		setDefaultButton(getButton("OK"));

	    includeAll_ = new JCheckBox();
	    includeAll_.addActionListener(eventHandler_);

	    exclude_ = new JCheckBox();
	    exclude_.addActionListener(eventHandler_);

	    list1Label_ = new CommonLabel();
	    list2Label_ = new CommonLabel();
	    // Needs mode_ and both check boxes and labels to exist already, since it sets their text
	    // and may hide the check boxes.
	    setLabels();

        // The left list (list1_) shows items not chosen; the right list (list2_, model
        // selectedList_) shows the chosen ones.
        unselectedList_ = new DefaultListModel();
        list1_ = new JList(unselectedList_);
		list1_.addMouseListener(eventHandler_);
        JComponent scrollList1 = new JScrollPane(list1_);
        scrollList1.setPreferredSize(new Dimension(150, 200));

        selectedList_ = new DefaultListModel();
        list2_ = new JList(selectedList_);
        list2_.addMouseListener(eventHandler_);
        JComponent scrollList2 = new JScrollPane(list2_);
        scrollList2.setPreferredSize(new Dimension(150, 200));

       	rightDblButton_ = new CommonImageButton(BT_RightDblArrow);
        rightDblButton_.addActionListener(eventHandler_);

		rightSlgButton_ = new CommonImageButton(BT_RightSglArrow);
        rightSlgButton_.addActionListener(eventHandler_);

		leftDblButton_ = new CommonImageButton(BT_LeftDblArrow);
        leftDblButton_.addActionListener(eventHandler_);

		leftSlgButton_ = new CommonImageButton(BT_LeftSglArrow);
        leftSlgButton_.addActionListener(eventHandler_);

		// Seven equal-height rows: an empty cell on top, the two rightward arrows, a one-pixel
		// rigid area, the two leftward arrows and an empty cell at the bottom.
		JPanel butPanel = new JPanel(new GridLayout(7, 1, 0, 5));
		butPanel.add(Box.createVerticalGlue());
		butPanel.add(rightSlgButton_);
		butPanel.add(rightDblButton_);
		butPanel.add(Box.createRigidArea(new Dimension(0, 1)));
		butPanel.add(leftDblButton_);
		butPanel.add(leftSlgButton_);
		butPanel.add(Box.createVerticalGlue());
		butPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

		JPanel leftPanel = new JPanel(new BorderLayout());
		leftPanel.add(list1Label_, BorderLayout.NORTH);
		leftPanel.add(scrollList1, BorderLayout.CENTER);

		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.add(list2Label_, BorderLayout.NORTH);
		rightPanel.add(scrollList2, BorderLayout.CENTER);

		JPanel contentPanel = new JPanel(new GridBagLayout());
		Insets labelInsets = new Insets(0, 0, 0, 0);
		Insets insets = new Insets(0, 0, 0, 0);
		// Row 0 holds Include All above the left list and Exclude above the right list; row 1
		// holds the left list, the arrow column and the right list, and the two lists share extra
		// width equally through weights of .5.
		GUIHelper.addTo(contentPanel, includeAll_, 0, 0, GridBagConstraints.NORTHWEST,
				 0, labelInsets, 0., 0.);
		GUIHelper.addTo(contentPanel, exclude_, 2, 0, GridBagConstraints.NORTHWEST,
				 0, labelInsets, 0., 0.);
		GUIHelper.addTo(contentPanel, leftPanel, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, insets, .5, 1.);
		GUIHelper.addTo(contentPanel, butPanel, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.VERTICAL, labelInsets, 0., 1.);
		GUIHelper.addTo(contentPanel, rightPanel, 2, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, insets, .5, 1.);
		contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		add(contentPanel, BorderLayout.CENTER);

        pack();
    }


	/**
	 * Only POLICIES keeps Exclude visible; CLIENTS, MEDIA_SERVERS and SCHEDULES hide Exclude, and
	 * VOLUME_POOLS hides both check boxes.
	 */
	private void setLabels(){
		if (mode_.equals("POLICIES")){
    		includeAll_.setText(CB_INCLUDE_BACKUP_POLICIES);
	    	exclude_.setText(CB_EXCLUDE);
	    	list1Label_.setText(LBc_OTHER_BACKUP_POLICIES);
    	    list2Label_.setText(LBc_BACKUP_POLICIES_INCLUDE);
		}
		if (mode_.equals("CLIENTS")){
	    	includeAll_.setText(CB_INCLUDE_CLIENTS);
	    	exclude_.setText("");
	    	exclude_.setVisible(false);
	    	list1Label_.setText(LBc_OTHER_CLIENTS);
    	    list2Label_.setText(LBc_CLIENTS_INCLUDE);
		}
		if (mode_.equals("MEDIA_SERVERS")) {
	    	includeAll_.setText(CB_INCLUDE_MEDIA_SERVERS);
	    	exclude_.setText("");
	    	exclude_.setVisible(false);
	    	list1Label_.setText(LBc_OTHER_MEDIA_SERVERS);
    	    list2Label_.setText(LBc_MEDIA_SERVERS_INCLUDE);
		}
		if (mode_.equals("SCHEDULES")) {
	    	includeAll_.setText(CB_INCLUDE_SCHEDULES);
	    	exclude_.setText("");
	    	exclude_.setVisible(false);
	    	list1Label_.setText(LBc_OTHER_SCHEDULES);
    	    list2Label_.setText(LBc_SCHEDULES_INCLUDE);
		}
        if (mode_.equals("VOLUME_POOLS")) {
            includeAll_.setText("");
            includeAll_.setVisible(false);
            exclude_.setText("");
            exclude_.setVisible(false);
	    	list1Label_.setText(LBc_OTHER_VOLUME_POOLS);
    	    list2Label_.setText(LBc_VOLUME_POOLS_INCLUDE);
        }
	}

    /**
     * In VOLUME_POOLS mode vaultBaseMgmt_ must be a VaultProfileMgmt, because it is cast to reach
     * the robot number of the vault's parent, which is passed as a string.
     */
    private void initialize(){
		VaultDataManager vaultDataManager = vaultBaseMgmt_.getVaultDataManager();

		if (mode_.equals("CLIENTS")){
			masterList_ = vaultDataManager.getClients(false);
    	}else if (mode_.equals("POLICIES")) {
			masterList_ = vaultDataManager.getPolicies(false);
    	}else if (mode_.equals("MEDIA_SERVERS")) {
			masterList_ = vaultDataManager.getMediaServers(false);
    	}else if (mode_.equals("VOLUME_POOLS")) {
            masterList_ = vaultDataManager.getVolumePools(true,
                    Integer.toString(((VaultProfileMgmt)(vaultBaseMgmt_)).getVaultInfo()
                                        .getParent().getRobotNumber()));
    	}else if (mode_.equals("SCHEDULES")) {
 			masterList_ = vaultDataManager.getSchedules(false);
        }

        // A null master list, including the one left by an unknown mode, shows an error and blocks
        // later display instead of populating the lists.
        if ((!isDialogValid)|| (masterList_ == null)) {
            displayErrorMessage(ST_ERROR_NOT_ENOUGH_INFO);
            isDialogValid = false;
        } else {
            initializeLists();
        }
    }

    /**
     * For every mode except VOLUME_POOLS, the parent model must hold at least one element, because
     * firstElement is read; if that element is the mode's default marker, everything starts on the
     * left with Include All ticked, otherwise the items are split by membership.
     */
    private void initializeLists(){

        if (mode_.equals("CLIENTS")) {
            if (((String)parentListModel_.firstElement()).equals(ST_CLIENTS_DEFAULT)) {
                addAllToUnselected();
            } else {
                addToBothLists();
            }
    	} else if (mode_.equals("POLICIES")) {
            if (((String)parentListModel_.firstElement()).equals(ST_BACKUP_POLICIES_DEFAULT)) {
                addAllToUnselected();
            } else {
                addToBothLists();
            }
    	} else if (mode_.equals("MEDIA_SERVERS")) {
            if (((String)parentListModel_.firstElement()).equals(ST_MEDIA_SERVERS_DEFAULT)) {
                addAllToUnselected();
            } else {
                addToBothLists();
            }
    	} else if (mode_.equals("VOLUME_POOLS")) {
            addToBothLists();
    	} else if (mode_.equals("SCHEDULES")) {
            if (((String)parentListModel_.firstElement()).equals(ST_SCHEDULES_DEFAULT)) {
                addAllToUnselected();
            } else {
                addToBothLists();
            }
        }
     }

    /**
     * Items of the master list that are in the parent list
     * go to the selected list, all others go to the
     * unselected list.
     */
    private void addToBothLists(){
        // Membership is tested with equals on the parent model. For example, master {A,B,C} and
        // parent {B,X} give right {B} and left {A,C}; X appears in neither list, so it is dropped
        // when OK rebuilds the parent.
        for (int i = 0; i < masterList_.length; i++) {
            if (parentListModel_.contains(masterList_[i])) {
                selectedList_.addElement(masterList_[i]);
            } else {
                unselectedList_.addElement(masterList_[i]);
            }
        }
    }


    /**
     * Disables the whole panel and then re-enables only the left list, so the left list stays
     * usable while Include All is ticked; a double-click there is handled in mouseClicked, which
     * unticks Include All.
     */
    private void addAllToUnselected(){
    	includeAll_.setSelected(true);
		enablePanel(false);
		list1_.setEnabled(true);
        for (int i = 0; i < masterList_.length; i++) {
            unselectedList_.addElement(masterList_[i]);
        }
	}


    /**
     * Covers both lists and all four arrow buttons; the check boxes are never disabled here.
     */
    private void enablePanel(boolean enable){
    	list1_.setEnabled(enable);
		list2_.setEnabled(enable);
		rightDblButton_.setEnabled(enable);
		rightSlgButton_.setEnabled(enable);
		leftDblButton_.setEnabled(enable);
		leftSlgButton_.setEnabled(enable);
    }

    /**
     * The parent list is cleared, & is populated
     * with the items in selected list depending on
     * what is selected - "Include All' or "Include"
     */
    public void okButton_clicked() {

		// The parent model is cleared and refilled only after validation passes, so a rejected OK
		// leaves the caller's data untouched.
		if (validateDialog()) {
	  		parentListModel_.removeAllElements();

			// A ticked Include All replaces the whole parent contents with the single marker for
			// the mode, whatever the right list holds.
			if (includeAll_.isSelected()){ // Include All check box is selected

	        	if (mode_.equals("POLICIES")) {
            	    parentListModel_.addElement(ST_BACKUP_POLICIES_DEFAULT);
        	    } else if (mode_.equals("CLIENTS")) {
            	    parentListModel_.addElement(ST_CLIENTS_DEFAULT);
	        	} else if (mode_.equals("MEDIA_SERVERS")) {
            	    parentListModel_.addElement(ST_MEDIA_SERVERS_DEFAULT);
	        	} else if (mode_.equals("SCHEDULES")) {
            	    parentListModel_.addElement(ST_SCHEDULES_DEFAULT);
		        }

			} else {
				// Only the items are copied back; the Exclude state is not written into the parent
				// model and is read by callers through isExclude.
				for (int i = 0 ; i < selectedList_.getSize(); i++) { // Add the selected items
					parentListModel_.addElement(selectedList_.getElementAt(i));
				}
			}

			// Listeners of the "OK" action run after the parent model has been rewritten, so they
			// see the new contents.
			setVisible(false);
			fireActionPerformed("OK");

		}

	}


    public void helpButton_clicked() {

		// This key is used only if the mode matches none of the five cases below; every branch
		// also keeps isAbsolute true.
		String helpKey = "HVIDD_NEW_PROFILE";
		boolean isAbsolute = true;

		if (mode_.equals("POLICIES")) {
			helpKey = "HVIDD_VAULT_POLICYLIST";
			isAbsolute = true;
		}

		if (mode_.equals("CLIENTS")) {
			helpKey = "HVIDD_VAULT_CLIENTLIST";
			isAbsolute = true;
		}

		if (mode_.equals("MEDIA_SERVERS")){
			helpKey = "HVIDD_VAULT_MSLIST";
			isAbsolute = true;
		}

		if (mode_.equals("SCHEDULES")){
			helpKey = "HVIDD_VAULT_SCHEDULELIST";
			isAbsolute = true;
		}

        if (mode_.equals("VOLUME_POOLS")){
            helpKey = "HVIDD_VAULT_POOLLIST" ;
            isAbsolute = true;
        }

		Util.showHelpTopic(7, helpKey, isAbsolute, Util.getWindow(this));

    }


    /**
     * Lets EventHandler repack the dialog after a label text change alters the preferred size.
     */
    private void packDialog(){
    	pack();
	}


	/**
	 * Checks that the current selection can be applied;
	 * shows an error message otherwise.
	 */
	private boolean validateDialog() {

		boolean isDlgValid = true;

		if ((exclude_.isSelected()) && (selectedList_.isEmpty())){
            displayErrorMessage(ST_SELECT_POLICIES_EXCLUDE);
			isDlgValid = false;
		}

		if ((!includeAll_.isSelected()) && selectedList_.isEmpty() && (!exclude_.isSelected())){
			if (mode_.equals("POLICIES")){
				displayErrorMessage(ST_SELECT_POLICIES_INCLUDE);
			}
			if (mode_.equals("CLIENTS")){
				displayErrorMessage(ST_SELECT_CLIENTS_INCLUDE);
			}
			if (mode_.equals("MEDIA_SERVERS")){
				displayErrorMessage(ST_SELECT_MEDIA_SERVERS_INCLUDE);
			}
            if (mode_.equals("VOLUME_POOLS")){
                  displayErrorMessage(ST_SELECT_VOLUME_POOLS_INCLUDE);
            }
			if (mode_.equals("SCHEDULES")){
				displayErrorMessage(ST_SELECT_SCHEDULES_INCLUDE);
			}
			isDlgValid = false;
		}

		return isDlgValid;
	}


    /**
     * One instance listens to the four arrow buttons, both check boxes and mouse clicks on both
     * lists, and acts on the dialog's fields directly through the back reference.
     */
    static class EventHandler extends MouseAdapter
					implements ActionListener {

        private final SelectionDialog dialog;


        EventHandler(SelectionDialog dialog ){
            this.dialog = dialog;
        }


    	public void actionPerformed(ActionEvent e) {

    		Object source = e.getSource();
    		if (source == dialog.rightDblButton_){ // Move all the items in LHS to RHS
               // The size is captured before the loop because each remove(0) shrinks the model;
               // items keep their order and are appended to the end of the right list.
               int listSize =  dialog.unselectedList_.getSize();
               for (int j = 0; j < listSize; j++) {
                    dialog.selectedList_.addElement(dialog.unselectedList_.remove(0));
               }
			}

            if (source == dialog.rightSlgButton_) { // Move only selected items in LHS to RHS
                 // getSelectedIndices returns ascending indices, and each earlier removal shifts
                 // later items down by one, hence the minus i. For example, with A..E and
                 // selection [1,3,4], the calls remove 1 (B), then 2 (D), then 2 (E).
                 int [] selectedRow = dialog.list1_.getSelectedIndices();
                 for ( int i = 0; i < selectedRow.length; i++) {
                     dialog.selectedList_.addElement(dialog.unselectedList_.remove(selectedRow[i]-i));
                 }
            }

            if (source == dialog.leftDblButton_) { // Move all the items in RHS to LHS
               int listSize =  dialog.selectedList_.getSize();
               for (int j = 0; j < listSize; j++) {
                    dialog.unselectedList_.addElement(dialog.selectedList_.remove(0));
               }
            }

            if (source == dialog.leftSlgButton_) { // Move only selected items in RHS to LHS
                int [] selectedRow = dialog.list2_.getSelectedIndices();
                for ( int i = 0; i < selectedRow.length; i++) {
                    dialog.unselectedList_.addElement(dialog.selectedList_.remove(selectedRow[i]-i));
                }
           	}

			// Unticking re-enables the panel. Ticking disables it, clears Exclude, restores the
			// include label in POLICIES mode and moves every chosen item back to the left.
			if (source == dialog.includeAll_) {

				if(!dialog.includeAll_.isSelected()){ // "Include All" is deselected
					dialog.enablePanel(true);
				}

				if (dialog.includeAll_.isSelected()){ // "Include All" is selected
					dialog.enablePanel(false);
					dialog.exclude_.setSelected(false);
					if (dialog.mode_.equals("POLICIES")){
						dialog.list2Label_.setText(LBc_BACKUP_POLICIES_INCLUDE);
					}

                    int listSize =  dialog.selectedList_.getSize();
                    for (int j = 0; j <listSize; j++) {
                        dialog.unselectedList_.addElement(dialog.selectedList_.remove(0));
                    }

				}
			}

			// Ticking Exclude relabels the right list as an exclusion list, repacks for the new
			// label width, clears Include All and re-enables the panel; unticking only restores
			// the include label. The list contents are unchanged either way.
			if (source == dialog.exclude_){
				if (dialog.exclude_.isSelected()){	// "Exclude" is selected
					dialog.list2Label_.setText(LBc_BACKUP_POLICIES_EXCLUDE);
					dialog.packDialog();
					dialog.includeAll_.setSelected(false);
	 				dialog.enablePanel(true);
				}

				if (!dialog.exclude_.isSelected()){ // "Exclude" is deselected
					dialog.list2Label_.setText(LBc_BACKUP_POLICIES_INCLUDE);
					dialog.packDialog();
				}
			}
		}


		public void mouseClicked(MouseEvent e) {

			Object source = e.getSource();

			int clicks = e.getClickCount();
			// Only a click count of exactly two acts; single clicks and higher counts are ignored.
			if (clicks == 2){

				// A double-click on the left list moves its selected items right and, if Include
				// All was ticked, unticks it and re-enables the whole panel.
				if (source == dialog.list1_){
					int [] selectedRow = dialog.list1_.getSelectedIndices();
                	for (int i = 0; i < selectedRow.length; i++) {
                    	dialog.selectedList_.addElement(dialog.unselectedList_.remove(selectedRow[i]-i));
               		}
					dialog.list2_.setEnabled(true);
					if (dialog.includeAll_.isSelected()){ // if "Include All" is selected
						dialog.includeAll_.setSelected(false);
						dialog.enablePanel(true);
					}
				}

				// A double-click on the right list moves its selected items back left without
				// changing either check box.
				if (source == dialog.list2_){
					int [] selectedRow = dialog.list2_.getSelectedIndices();
                	for (int i = 0; i < selectedRow.length; i++) {
                    	dialog.unselectedList_.addElement(dialog.selectedList_.remove(selectedRow[i]-i));
               		}
				}
			}
		}
    }

	/**
	 * True only in POLICIES mode, the only mode that leaves Exclude visible.
	 */
	boolean isExclude(){

		boolean exclude = false;

		if (mode_.equals("POLICIES") && exclude_.isSelected()){
			exclude = true;
		}

		return exclude;
	}


	/**
	 * Applies the same state as ticking Exclude by hand, so a caller can restore a saved exclude
	 * setting after construction.
	 */
	void setTOExclude(){
		exclude_.setSelected(true);
	    list2Label_.setText(LBc_BACKUP_POLICIES_EXCLUDE );
		packDialog();
		includeAll_.setSelected(false);
		enablePanel(true);
	}

	/**
	 * An invalid dialog is never shown or hidden through this method.
	 */
	public void setVisible(boolean shouldShow) {
		if (isDialogValid) {
			super.setVisible(shouldShow);
		}
	}

}// End of SelectionDialog
