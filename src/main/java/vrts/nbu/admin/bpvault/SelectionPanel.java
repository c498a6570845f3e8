/*
 * Builds the selection tab of a vault profile: a queued-time window in days and hours, an opt-in
 * block of advanced filters (backup type and source volume group), and four lists of clients,
 * media servers, policies and schedules. The constructor lays out the widgets, then fills them
 * either with defaults or from a saved ProfileSelectionInfo, and it turns the advanced block on
 * when any saved filter is present. Each list starts with a placeholder entry that means no
 * restriction, and its Change button opens a SelectionDialog that edits that list model directly.
 * getProfileSelectionInfo reads the widgets back into a new ProfileSelectionInfo and drops the
 * advanced values while the checkbox is off, and isInputValid checks and normalizes the four time
 * fields.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.ScheduleTypeStrings;

/**
 * The unqualified label and message constants used below, such as LB_SELECTION_MSG and
 * ST_CLIENTS_DEFAULT, reach this class through the two implemented interfaces.
 */
class SelectionPanel extends JPanel implements LocalizedConstants, VaultConstants
{
    CommonLabel informationLabel_;  
    JCheckBox advancedCriteria_;
    //  Backup Type
    CommonLabel backupTypeLabel_;
    LightComboBox backupType_;
    //  Source Volume Groups
    CommonLabel sourceVolGrpLabel_;
    LightComboBox sourceVolGrp_;
    //  Backup Queued
    CommonLabel betweenLabel_;
    CommonTextField days1_;
    CommonTextField hours1_;
    CommonLabel days1Label_;
    CommonLabel hours1Label_;
    CommonLabel andLabel_;
    CommonTextField days2_;
    CommonTextField hours2_;
    CommonLabel days2Label_;
    CommonLabel hours2Label_;
    CommonLabel msgLabel_;
    //  Clients
    CommonLabel clientsLabel_;
    JList clients_;
    DefaultListModel clientsModel_;
    CommonImageButton changeClientsButton_;
    //  Media Servers
    CommonLabel serversLabel_;
    JList mediaServers_;
    DefaultListModel mediaServersModel_;
    CommonImageButton changeServersButton_;
    //  Backup Policies
    CommonLabel policiesLabel_;
    JList policies_;
    DefaultListModel policiesModel_;
    CommonImageButton changePoliciesButton_;
    //  Schedules
    CommonLabel schedulesLabel_;
    JList schedules_;
    DefaultListModel schedulesModel_;
    CommonImageButton changeSchedulesButton_;

    // states of panel component
    VaultBaseMgmt   vaultBaseMgmt_              = null;
    /**
     * One listener is shared by the advanced checkbox, the four Change buttons and the policies
     * SelectionDialog, and it tells them apart by event source or action command.
     */
    EventHandler    eventHandler_               = null;
    ProfileDialog   parentDialog_               = null;
    
    /**
     * Holds the saved values passed in, or null for a new profile; every call to
     * getProfileSelectionInfo replaces it with a freshly built object.
     */
    ProfileSelectionInfo profileSelectionInfo_ = null;
    String classOptionMode_ = null; // options are: Include, Exclude, All
    /**
     * Holds the most recently opened dialog, and the "OK" handling in EventHandler reads its
     * exclude flag.
     */
    SelectionDialog selectionDialog_ = null;
    /**
     * Cleared only when the volume group lookup in initialize returns nothing, and reported
     * through isDataValid.
     */
    boolean         bDataValid_ = true;
    
    /**
     * Cached by initialize so that getMediaServers can query all servers later.
     */
    VaultDataManager vdm_;
    
    SelectionPanel(ProfileDialog parentDialog, VaultBaseMgmt vaultBaseMgmt,
        ProfileSelectionInfo profileSelectionInfo)
    {
	vaultBaseMgmt_ = vaultBaseMgmt;
	parentDialog_  = parentDialog;

	// Construct an event handler
	eventHandler_       = new EventHandler();
	profileSelectionInfo_ = profileSelectionInfo;

	// addComponents must run first: initialize fills the combo boxes, fields and list models that
	// it creates.
	addComponents();
	initialize();
    }

    void addComponents()
    {
	// Informational Label
	informationLabel_ = new CommonLabel(LB_SELECTION_MSG);
        Border outerBorder = BorderFactory.createEtchedBorder();
        Border innerBorder = BorderFactory.createEmptyBorder(3, 3, 3, 3);
        CompoundBorder newBorder = BorderFactory.createCompoundBorder(outerBorder, innerBorder);
	JComponent uicontrol = (JComponent)informationLabel_;
	uicontrol.setBorder(newBorder);

        // Advanced Criteria checkbox
        advancedCriteria_ = new JCheckBox(CB_ENABLE_ADVANCED_CRITERIA);
	advancedCriteria_.addActionListener(eventHandler_);


        //  Backup Types
        backupTypeLabel_ = new CommonLabel(LBc_BACKUP_TYPES);
        backupType_ = new LightComboBox();

        //  Source Volume Groups
        sourceVolGrpLabel_ = new CommonLabel(LBc_SOURCE_VOL_GRP);
        sourceVolGrp_ = new LightComboBox();

	// Backup Criteria Panel
	Container criteriaPanel = new JPanel();
	// Stacks the advanced checkbox above the two labeled combo boxes it controls.
	criteriaPanel.setLayout(new StackLayout(1));
	criteriaPanel.add(advancedCriteria_, "Top Left");
	criteriaPanel.add(backupTypeLabel_, "Top Wide");
	criteriaPanel.add(backupType_, "Top Wide");
	criteriaPanel.add(sourceVolGrpLabel_, "Top Wide");
	criteriaPanel.add(sourceVolGrp_, "Top Wide");


        // Backup Queued  
        JPanel dateRangePanel = new JPanel(new GridBagLayout());

	TitledBorder tb = BorderFactory.createTitledBorder(LBc_BACKUP_QUEUED);
	dateRangePanel.setBorder(tb);
       // row 1
        betweenLabel_ = new CommonLabel(LB_BETWEEN);
        // Each of the four time fields is five columns wide, accepts digits only and is right
        // aligned, and the same setup repeats for hours1_, days2_ and hours2_.
        days1_ = new CommonTextField(5);
	CommonTextField option = days1_;
	option.allowNumericOnly(true);
	JTextField text = (JTextField)days1_;
	text.setHorizontalAlignment(SwingConstants.RIGHT);
        days1Label_ = new CommonLabel(LB_DAYS);
        hours1_ = new CommonTextField(5);
	option = hours1_;
	option.allowNumericOnly(true);
	text = (JTextField)hours1_;
	text.setHorizontalAlignment(SwingConstants.RIGHT);
        hours1Label_ = new CommonLabel(LB_HOURS_AGO);

    // row 2
        andLabel_ = new CommonLabel(LB_AND);
        days2_ = new CommonTextField(5);
	option = days2_;
	option.allowNumericOnly(true);
	text = (JTextField)days2_;
	text.setHorizontalAlignment(SwingConstants.RIGHT);
        days2Label_ = new CommonLabel(LB_DAYS);
        hours2_ = new CommonTextField(5);
	option = hours2_;
	option.allowNumericOnly(true);
	text = (JTextField)hours2_;
	text.setHorizontalAlignment(SwingConstants.RIGHT);
        hours2Label_ = new CommonLabel(LB_HOURS_AGO);

    // row 3
	msgLabel_ = new CommonLabel(ST_TRMSG);

	// Place components in grid bag
	Insets labelInsets = new Insets(0, 0, 5, 0);
	Insets textInsets = new Insets(0, 2, 5, 2);
	int anchor = GridBagConstraints.NORTHWEST;
	int rightAnchor = GridBagConstraints.NORTHEAST;
	int noFill = GridBagConstraints.NONE;
	// The grid forms two rows, "between" and "and", each with a day field, a day label, an hour
	// field and an hour label, and the message label sits on a third row.
	GUIHelper.addTo(dateRangePanel, betweenLabel_, 0, 0, rightAnchor,
	    noFill, labelInsets, 0.0, 0.0);
	GUIHelper.addTo(dateRangePanel, days1_, 1, 0, anchor,
	    noFill, textInsets, 0.0, 0.0);
	GUIHelper.addTo(dateRangePanel, days1Label_, 2, 0, anchor,
	    noFill, labelInsets, 0.0, 0.0);
	GUIHelper.addTo(dateRangePanel, hours1_, 3, 0, anchor,
	    noFill, textInsets, 0.0, 0.0);
	GUIHelper.addTo(dateRangePanel, hours1Label_, 4, 0, anchor,
	    noFill, textInsets, 0.0, 0.0);
	GUIHelper.addTo(dateRangePanel, andLabel_, 0, 1, rightAnchor,
	    noFill, labelInsets, 0.0, 0.0);
	GUIHelper.addTo(dateRangePanel, days2_, 1, 1, anchor,
	    noFill, textInsets, 0.0, 0.0);
	GUIHelper.addTo(dateRangePanel, days2Label_, 2, 1, anchor,
	    noFill, labelInsets, 0.0, 0.0);
	GUIHelper.addTo(dateRangePanel, hours2_, 3, 1, anchor,
	    noFill, textInsets, 0.0, 0.0);
	GUIHelper.addTo(dateRangePanel, hours2Label_, 4, 1, anchor,
	    noFill, textInsets, 0.0, 0.0);
	GUIHelper.addTo(dateRangePanel, msgLabel_, 0, 2, anchor,
	    noFill, textInsets, 0.0, 0.0, 5, 0 ); 


	// Add panels in a GridLayout
	JPanel topRowPanel = new JPanel();
	// The time window and the criteria block sit side by side in a single row, with a 5 pixel gap
	// between them.
	topRowPanel.setLayout(new GridLayout(1, 2, 5, 0));
	topRowPanel.add(dateRangePanel);
	topRowPanel.add(criteriaPanel);

	// Clients 
	JPanel clientsPanel = new JPanel(new GridBagLayout());
	clientsLabel_ = new CommonLabel(LBc_CLIENTS);
	clientsModel_ = new DefaultListModel();
	clients_ = new JList(clientsModel_);
        // A single lowered etched border is shared by all four lists.
        javax.swing.border.EtchedBorder listborder = new EtchedBorder(EtchedBorder.LOWERED);
	clients_.setBorder(listborder);
	JScrollPane scroller1 = new JScrollPane(clients_);
	scroller1.setPreferredSize(new Dimension(150,200));
	changeClientsButton_ = new CommonImageButton(BTe_ChangeE);
	JButton opt1 = (JButton)changeClientsButton_;
	// Keeps the Change button from acting as the root pane's default button; the same is done for
	// the other three buttons.
	opt1.setDefaultCapable(false);
	changeClientsButton_.addActionListener(eventHandler_);

	Insets noInsets = new Insets(0, 0, 0, 0);
	Insets buttonInsets = new Insets(5, 0, 0, 0);
	int fill = GridBagConstraints.BOTH;
	GUIHelper.addTo(clientsPanel, clientsLabel_, 0, 0, anchor,
	    noFill, noInsets, 0.0, 0.0);
	// Only the list scroller gets weight and BOTH fill, so it takes the spare space while the
	// label and the button keep their natural size.
	GUIHelper.addTo(clientsPanel, scroller1, 0, 1, anchor,
	    fill, noInsets, 1.0, 1.0);
	GUIHelper.addTo(clientsPanel, changeClientsButton_, 0, 2, rightAnchor,
	    noFill, buttonInsets, 0.0, 0.0);


	// Media Servers
	JPanel mediaServersPanel = new JPanel(new GridBagLayout());
	serversLabel_ = new CommonLabel(LBc_MEDIA_SERVERS);
	mediaServersModel_ = new DefaultListModel();
	mediaServers_ = new JList(mediaServersModel_);
       	mediaServers_.setBorder(listborder);
	JScrollPane scroller2 = new JScrollPane(mediaServers_);
	scroller2.setPreferredSize(new Dimension(150,200));
	changeServersButton_ = new CommonImageButton(BTe_ChangeA);
	JButton opt2 = (JButton)changeServersButton_;
	opt2.setDefaultCapable(false);
	changeServersButton_.addActionListener(eventHandler_);

	GUIHelper.addTo(mediaServersPanel, serversLabel_, 0, 0, anchor,
	    noFill, noInsets, 0.0, 0.0);
	GUIHelper.addTo(mediaServersPanel, scroller2, 0, 1, anchor,
	    fill, noInsets, 1.0, 1.0);
	GUIHelper.addTo(mediaServersPanel, changeServersButton_, 0, 2, rightAnchor,
	    noFill, buttonInsets, 0.0, 0.0);


	
	// Backup Policies
	JPanel policiesPanel = new JPanel(new GridBagLayout());
	policiesLabel_ = new CommonLabel(LBc_BACKUP_POLICIES);
	policiesModel_ = new DefaultListModel();
	policies_ = new JList(policiesModel_); 
	policies_.setBorder(listborder);
	JScrollPane scroller3 = new JScrollPane(policies_);
	scroller3.setPreferredSize(new Dimension(150,200));
	changePoliciesButton_ = new CommonImageButton(BTe_ChangeN);
	JButton opt3 = (JButton)changePoliciesButton_;
	opt3.setDefaultCapable(false);
	changePoliciesButton_.addActionListener(eventHandler_);


	GUIHelper.addTo(policiesPanel, policiesLabel_, 0, 0, anchor,
	    noFill, noInsets, 0.0, 0.0);
	GUIHelper.addTo(policiesPanel, scroller3, 0, 1, anchor,
	    fill, noInsets, 1.0, 1.0);
	GUIHelper.addTo(policiesPanel, changePoliciesButton_, 0, 2, rightAnchor,
	    noFill, buttonInsets, 0.0, 0.0);

	

	// Schedules
	JPanel schedulesPanel = new JPanel(new GridBagLayout());
	schedulesLabel_ = new CommonLabel(LBc_SCHEDULES);
	schedulesModel_ = new DefaultListModel();
	schedules_ = new JList(schedulesModel_); 
	schedules_.setBorder(listborder);
	JScrollPane scroller4 = new JScrollPane(schedules_);
	scroller4.setPreferredSize(new Dimension(150,200));
	changeSchedulesButton_ = new CommonImageButton(BTe_ChangeG);
	JButton opt4 = (JButton)changeSchedulesButton_;
	opt4.setDefaultCapable(false);
	changeSchedulesButton_.addActionListener(eventHandler_);


	GUIHelper.addTo(schedulesPanel, schedulesLabel_, 0, 0, anchor,
	    noFill, noInsets, 0.0, 0.0);
	GUIHelper.addTo(schedulesPanel, scroller4, 0, 1, anchor,
	    fill, noInsets, 1.0, 1.0);
	GUIHelper.addTo(schedulesPanel, changeSchedulesButton_, 0, 2, rightAnchor,
	    noFill, buttonInsets, 0.0, 0.0);



	JPanel listsPanel = new JPanel();
	// The four list panels share one row in equal-width cells with 5 pixel gaps.
	listsPanel.setLayout(new GridLayout(1, 4, 5, 0));
	listsPanel.setBorder(BorderFactory.createEmptyBorder(5,0,0,0));

	listsPanel.add(clientsPanel);
	listsPanel.add(mediaServersPanel);
	listsPanel.add(policiesPanel);
	listsPanel.add(schedulesPanel);
	

	//  Add the subpanels to SelectionPanel
	setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
	setLayout(new StackLayout(1));
	add(informationLabel_, "Top Wide");
	add(topRowPanel, "Top Wide");
	add(listsPanel, "Top Fill");

	
    }

    private void initialize()
    {
	// Backup Type
	LightComboBox combobox = backupType_;
	JComboBox jcb = (JComboBox)combobox;
	// The order of these items is a contract. Index 0 is the default, meaning any type, and
	// indices 1 to 6 match the codes FULL, INCR, CINC, UBAK, UARC and NOT_ARCHIVE used by
	// getAttributes and by the load code below.
	jcb.addItem(ST_BACKUP_TYPE_DEFAULT);
        jcb.addItem(ScheduleTypeStrings.FULL_BACKUP); 
        jcb.addItem(ScheduleTypeStrings.DIFFERENTIAL_INCREMENTAL_BACKUP); 
        jcb.addItem(ScheduleTypeStrings.CUMULATIVE_INCREMENTAL_BACKUP); 
        jcb.addItem(ScheduleTypeStrings.USER_BACKUP);
        jcb.addItem(ScheduleTypeStrings.USER_ARCHIVE);
        jcb.addItem(ScheduleTypeStrings.DB_APPLICATION_BACKUP);

	// Source Volume Groups
        combobox = sourceVolGrp_;
	jcb = (JComboBox)combobox;
	// The placeholder stays at index 0, and getAttributes turns it into an empty string.
	jcb.addItem(ST_VOLUME_GROUPS_DEFAULT);

	// Disable other components as Advanced Criteria is not selected
	enablePanel(false);
	boolean daysHoursWithDuplication = false;
	boolean SelectionpanelData = false;
	// "All" is the mode for a new profile; a saved profile overwrites it from getClassOption.
	classOptionMode_ = "All";

	// Initialize source volume groups drop down menu
	VaultInfo vaultInfo = ((VaultProfileMgmt)vaultBaseMgmt_).getVaultInfo();
	String robot = Integer.toString(vaultInfo.getParent().getRobotNumber());
	String offsitevg = vaultInfo.getOffsiteVolumeGroup();
	VaultDataManager vdm = vaultBaseMgmt_.getVaultDataManager();
	vdm_ = vdm;
	String [] volGroup = vdm.getVolumeGroups(daysHoursWithDuplication, robot);
	// When loading is interrupted, the method returns before any defaults or saved values are
	// filled in, so the time fields stay empty, the lists get no placeholder entries, and
	// bDataValid_ stays true.
	if(vdm.getLoadInterrupted())
	{
	    return;
	}
	if(volGroup == null || volGroup.length == 0)
	{
	    ((BaseDialog)parentDialog_).displayErrorMessage(ST_ERROR_NO_VOLUME_GROUPS_FOUND);
	    bDataValid_ = false;
	}
	else
	{
	    for(int i=0;i<volGroup.length;i++)
            {
                // The offsite volume group is left out of the choices. For example, groups {A,
                // OFF, B} with offsite group OFF give the items [default, A, B].
                if(!offsitevg.equals(volGroup[i]))
                {
                    jcb.addItem(volGroup[i]);
                }
            }
	}

	// For a new profile, the day defaults depend on whether the parent dialog skips duplication,
	// and every list gets its placeholder.
	if(profileSelectionInfo_ == null)
	{

	    // Set default values
	    if(parentDialog_.getSkipDuplication())
	    {
		days1_.setText(ST_DAY1_DEFAULT);
		days2_.setText(ST_DAY2_DEFAULT);
	    }
	    else
	    {
		days1_.setText(ST_DAY1_DEFAULT_WITH_DUPLICATION);
		days2_.setText(ST_DAY2_DEFAULT_WITH_DUPLICATION);
	    }
	    hours1_.setText(ST_HOURS1_DEFAULT);
	    hours2_.setText(ST_HOURS2_DEFAULT);

	    clientsModel_.addElement(ST_CLIENTS_DEFAULT);
	    mediaServersModel_.addElement(ST_MEDIA_SERVERS_DEFAULT);
	    policiesModel_.addElement(ST_BACKUP_POLICIES_DEFAULT);
	    schedulesModel_.addElement(ST_SCHEDULES_DEFAULT);
	}
	else
	{
	    // Load the saved values
	    days1_.setText(profileSelectionInfo_.getStartDay());	
	    days2_.setText(profileSelectionInfo_.getEndDay());
	    hours1_.setText(profileSelectionInfo_.getStartHour());
	    hours2_.setText(profileSelectionInfo_.getEndHour()); 

	    // Initialize Backup Type
	    String backupTypeAndValue = profileSelectionInfo_.getBackupType();
	    // The stored format is "<type label>:<code>". For example, "<label>:INCR" gives the text
	    // after the colon, INCR, which selects index 2. With no colon, indexOf returns -1 and the
	    // whole string is compared. An unknown code leaves the default at index 0.
	    if(!backupTypeAndValue.equals(""))
	    {
	      StringBuffer sb = new StringBuffer(backupTypeAndValue);
	      // Any saved advanced value sets this flag, so the checkbox is ticked at the end.
	      SelectionpanelData = true;

              // Get the backup type value
	      int index = backupTypeAndValue.indexOf(":");
	      String value = sb.substring(index + 1);

              // Check for match with backup type value
	      if(value.equals("FULL"))
	      {
	        backupType_.setSelectedIndex(1);
	      }
	      else if(value.equals("INCR"))
	      {
	        backupType_.setSelectedIndex(2);
	      }
	      else if(value.equals("CINC"))
	      {
	        backupType_.setSelectedIndex(3);
	      }
	      else if(value.equals("UBAK"))
	      {
	        backupType_.setSelectedIndex(4);
	      }
	      else if(value.equals("UARC"))
	      {
	        backupType_.setSelectedIndex(5);
	      }
	      else if(value.equals("NOT_ARCHIVE"))
	      {
	        backupType_.setSelectedIndex(6);
	      }
	    }

	    //  Fill Source Volume Group
	    String volgroup = profileSelectionInfo_.getSourceVolGrp();
	    if(volgroup != null)
	    {
		// The saved group is matched against the combo items by equality. If no item matches, the
		// placeholder stays selected and the flag is not set.
		for(int i=0; i<sourceVolGrp_.getItemCount();i++)
		{
		    if(volgroup.equals(sourceVolGrp_.getItemAt(i)))
		    {
			sourceVolGrp_.setSelectedIndex(i);
			SelectionpanelData = true;
		    }
		}
	    }

	    // A null saved list means no restriction, so the placeholder is shown. Otherwise the saved
	    // names are appended to the empty model.
	    if(profileSelectionInfo_.getClients() == null)
	    {
		clientsModel_.addElement(ST_CLIENTS_DEFAULT);
	    }
	    else
	    {
		initializeListModel(clientsModel_, profileSelectionInfo_.getClients());
		SelectionpanelData = true;
	    }

	    if(profileSelectionInfo_.getMediaServers() == null)
	    {
		mediaServersModel_.addElement(ST_MEDIA_SERVERS_DEFAULT);
	    }
	    else
	    {
		initializeListModel(mediaServersModel_, profileSelectionInfo_.getMediaServers());
		SelectionpanelData = true;
	    }

	    if(profileSelectionInfo_.getPolicies() == null)
	    {
		policiesModel_.addElement(ST_BACKUP_POLICIES_DEFAULT);
	    }
	    else
	    {
		initializeListModel(policiesModel_, profileSelectionInfo_.getPolicies()); 
		SelectionpanelData = true;
	    }

	    classOptionMode_ = profileSelectionInfo_.getClassOption();
	    // In Exclude mode the policies label changes so that the list reads as the policies to
	    // leave out.
	    if(classOptionMode_.equals("Exclude"))
	    {
		policiesLabel_.setText(LBc_BACKUP_POLICIES_EXCLUDE);
	    }

	    if(profileSelectionInfo_.getSchedules() == null)
	    {
		schedulesModel_.addElement(ST_SCHEDULES_DEFAULT);
	    }
	    else
	    {
		initializeListModel(schedulesModel_, profileSelectionInfo_.getSchedules()); 
		SelectionpanelData = true;
	    }

	   // The panel is enabled here only when at least one advanced value was actually restored.
	   if(SelectionpanelData)
	   { 
		advancedCriteria_.setSelected(true);
		enablePanel(true);
	   }
        }

    }

    /**
     * Builds a new snapshot from the current widgets and also keeps it as the panel's current
     * selection info.
     */
    ProfileSelectionInfo getProfileSelectionInfo()
    {
	String[] ProfOptions = getAttributes();
	String[] clients = getArray(clientsModel_);
	String[] mediaServers = getArray(mediaServersModel_);
	String[] policies = getArray(policiesModel_);
	String[] schedules = getArray(schedulesModel_);

	profileSelectionInfo_ = new ProfileSelectionInfo(ProfOptions, clients,
	    mediaServers, policies, schedules);
	return profileSelectionInfo_;
    }

    /**
     * Slot layout: 0 start days, 1 start hours, 2 end days, 3 end hours, 4 backup type filter, 5
     * policy mode, 6 source volume group. Slots 4 to 6 hold empty strings whenever the advanced
     * checkbox is off.
     */
    private String[] getAttributes()
    {
	String[] attrs = new String[7];

	attrs[0] = days1_.getText();
	attrs[1] = hours1_.getText();
	attrs[2] = days2_.getText();
        attrs[3] = hours2_.getText(); 

        if(advancedCriteria_.isSelected())
	{
	  // Each case writes "<type label>:<code>", the same format that initialize parses. For
	  // example, index 3 yields the cumulative label followed by ":CINC".
	  switch(backupType_.getSelectedIndex())
	  {
            case 0: attrs[4] = ""; 
	            break;
            case 1: StringBuffer filter = new StringBuffer();
		    filter.append(ScheduleTypeStrings.FULL_BACKUP);
                    filter.append(":");
                    filter.append("FULL");
                    attrs[4] = filter.toString();
	            break;
            case 2: StringBuffer filter1 = new StringBuffer();
		    filter1.append(ScheduleTypeStrings.DIFFERENTIAL_INCREMENTAL_BACKUP);
                    filter1.append(":");
                    filter1.append("INCR");
                    attrs[4] = filter1.toString();
                    break;      
            case 3: StringBuffer filter2 = new StringBuffer();
		    filter2.append(ScheduleTypeStrings.CUMULATIVE_INCREMENTAL_BACKUP);
                    filter2.append(":");
                    filter2.append("CINC");
                    attrs[4] = filter2.toString();
                    break;
            case 4: StringBuffer filter3 = new StringBuffer();
		    filter3.append(ScheduleTypeStrings.USER_BACKUP);
                    filter3.append(":");
                    filter3.append("UBAK");
                    attrs[4] = filter3.toString();
                    break;
            case 5: StringBuffer filter4 = new StringBuffer();
		    filter4.append(ScheduleTypeStrings.USER_ARCHIVE);
                    filter4.append(":");
                    filter4.append("UARC");
                    attrs[4] = filter4.toString();
                    break;
            case 6: StringBuffer filter5 = new StringBuffer();
		    filter5.append(ScheduleTypeStrings.DB_APPLICATION_BACKUP);
                    filter5.append(":");
                    filter5.append("NOT_ARCHIVE");
                    attrs[4] = filter5.toString();
                    break;
            default: attrs[4] = "";
                     break;
          }
	    attrs[5] = classOptionMode_;
	    // The placeholder group is saved as an empty string, and any real group is saved by name.
	    if(ST_VOLUME_GROUPS_DEFAULT.equals(sourceVolGrp_.getSelectedItem()))
	    {
	        attrs[6] = "";
            }
	    else
	    {
		attrs[6] = (String)sourceVolGrp_.getSelectedItem();
	    }
        }
	else
	{
	    // Unchecking the box discards the filters on save, even though the widgets still hold
	    // their values.
	    attrs[4] = "";
	    attrs[5] = "";
	    attrs[6] = "";
        }
	return attrs;
    }
         
    /**
     * Returns null when the checkbox is off or when the first entry is a placeholder. The check
     * covers all four placeholder strings, so this one helper works for every list.
     */
    private String[] getArray(DefaultListModel model)
    {
	String [] strings = null;
	
	if(advancedCriteria_.isSelected())
	{
	    String first = (String)model.elementAt(0);
	    if(first.equals(ST_CLIENTS_DEFAULT)
		||first.equals(ST_MEDIA_SERVERS_DEFAULT)
		||first.equals(ST_BACKUP_POLICIES_DEFAULT)
		||first.equals(ST_SCHEDULES_DEFAULT))
	    {
		return strings;
	    }

	    strings = new String[model.getSize()];

	    for(int i = 0; i < model.getSize(); i++)
	    {
		strings[i] = (String)model.elementAt(i);
	    }
	}
	return strings;
    }

    private void initializeListModel(DefaultListModel model, String[] strings)
    {
	// Appends to the model without clearing it, so callers pass models that are still empty.
	for(int i = 0; i < strings.length; i++)
	{
	    model.addElement(strings[i]);
	}
    }

    // Enable/Disable other components if Advanced Criteria selected
    private void enablePanel(boolean status)
    {
	// SubComponent   
	backupType_.setEnabled(status);
	sourceVolGrp_.setEnabled(status);

	// The time-window fields and the information label are not in this set, so they stay editable
	// whatever the checkbox state.
	clients_.setEnabled(status);
	mediaServers_.setEnabled(status); 
	policies_.setEnabled(status);
	schedules_.setEnabled(status);

	changeClientsButton_.setEnabled(status);
	changeServersButton_.setEnabled(status); 
	changePoliciesButton_.setEnabled(status);
	changeSchedulesButton_.setEnabled(status); 

	// Container Label
	((JComponent)backupTypeLabel_).setEnabled(status);
	((JComponent)sourceVolGrpLabel_).setEnabled(status);
	((JComponent)clientsLabel_).setEnabled(status);
	((JComponent)serversLabel_).setEnabled(status);
	((JComponent)policiesLabel_).setEnabled(status);
	((JComponent)schedulesLabel_).setEnabled(status); 
    }

    /**
     * Returns the selected item as it stands, placeholder included, and ignores the checkbox,
     * unlike getAttributes.
     */
    public String getSourceVolumeGroup()
    {
	return (String)sourceVolGrp_.getSelectedItem();
    }

    public String[] getMediaServers()
    {
	String[] mediaServers = null;
	// This ignores the advanced checkbox. The chosen servers are returned whenever the first entry
	// is not the placeholder.
	if(!((String)mediaServersModel_.elementAt(0)).equals(ST_MEDIA_SERVERS_DEFAULT))
	{
	    mediaServers = new String[mediaServersModel_.getSize()];
	    for(int i = 0; i < mediaServersModel_.getSize(); i++)
	    {
		mediaServers[i] = (String)mediaServersModel_.elementAt(i);
	    }
	}
	else
	{
	    VaultDataManager vdm = vdm_;
	    boolean daysHoursWithDuplication = false;
    	    // The placeholder means every server, so the full list comes from the data manager.
    	    mediaServers = vdm.getMediaServers(daysHoursWithDuplication);
        }   
	return mediaServers;
    }
   
    private void showerrormessage(String key)
    {
        ((BaseDialog)parentDialog_).displayErrorMessage(key);
    }  

    /**
     * Checks run in this order: empty field, non-numeric or out-of-int-range
     * text, all four zero, negative values, hours above 23. The first failure shows its message
     * and stops.
     */
    public boolean isInputValid()
    {
	String d1 = days1_.getText();
	String d2 = days2_.getText();
	String h1 = hours1_.getText();
	String h2 = hours2_.getText();

        int d1_value = 0, d2_value =0, h1_value = 0, h2_value = 0;
	
	if("".equals(d1) || "".equals(d2) || "".equals(h1) || "".equals(h2))
	{
	    showerrormessage(ST_SELECT_DAYS_HOURS);
	    return false;
	}
        try
        {
	 // Text that parses but is negative, such as "-3", gets through this block and is rejected by
	 // the negative check below.
	 d1_value = (Integer.parseInt(d1));
	 d2_value = (Integer.parseInt(d2));
	 h1_value = (Integer.parseInt(h1));
	 h2_value = (Integer.parseInt(h2));
        }
        catch (NumberFormatException nxe)
        {
            showerrormessage(ST_ERROR_NEGATIVE_VALUES);
            return false;
        }

	// Validate the day and hour values
        if(d1_value == 0 && d2_value == 0 && h1_value == 0 && h2_value == 0)
        {
            showerrormessage(ST_ERROR_ALL_ZERO);
            return false;
        }
	if(!(d1_value >= 0 && d2_value >= 0 && h1_value >= 0 && h2_value >=0))
	{
	    showerrormessage(ST_ERROR_NEGATIVE_VALUES);
	    return false;
	}
	// For example, hours of 24 pass the zero and negative checks and stop here with the
	// invalid-hours message.
	if(!(h1_value <= 23 && h2_value <= 23))
	{
	    showerrormessage(ST_ERROR_INVALID_HOURS);
	    return false;
	}
      	
	// Writes each value back in canonical form, so a field holding "007" becomes "7" before the
	// values are saved.
	days1_.setText(Integer.toString(d1_value));
	days2_.setText(Integer.toString(d2_value));
	hours1_.setText(Integer.toString(h1_value));
	hours2_.setText(Integer.toString(h2_value));
	    
	return true;
    }

    class EventHandler implements ActionListener
    {
	public void actionPerformed(ActionEvent event)
	{
	    Object source = event.getSource();

	    // The source checks are separate ifs, but only one can match a given event.
	    if(source == changeClientsButton_)
	    {
		selectionDialog_ = new SelectionDialog(ST_SPECIFY_CLIENTS, 
		    vaultBaseMgmt_, "CLIENTS", clientsModel_);
		    selectionDialog_.setVisible(true);
	    }

	    if(source == changeServersButton_)
	    {
		selectionDialog_ = new SelectionDialog(ST_SPECIFY_MEDIA_SERVERS,
		    vaultBaseMgmt_, "MEDIA_SERVERS", mediaServersModel_);
		    selectionDialog_.setVisible(true);
	    }

	    if(source == changePoliciesButton_)
	    {
		selectionDialog_ = new SelectionDialog(ST_SPECIFY_BACKUP_POLICIES,
		    vaultBaseMgmt_, "POLICIES", policiesModel_);
		((BaseDialog)selectionDialog_).addActionListener(this);
		// The dialog opens in exclude mode when policies are already excluded, so it shows the
		// current mode.
		if(classOptionMode_.equals("Exclude"))
		{
		    selectionDialog_.setTOExclude();
		}
		selectionDialog_.setVisible(true);
	    }

	    if(source == changeSchedulesButton_)
	    {
		selectionDialog_ = new SelectionDialog(ST_SPECIFY_SCHEDULES,
		    vaultBaseMgmt_, "SCHEDULES", schedulesModel_);
		selectionDialog_.setVisible(true);
	    }

	    if(source == advancedCriteria_)
	    {
		// Ticking or unticking the box only changes which widgets are enabled; their values are
		// kept.
		if(advancedCriteria_.isSelected())
		{
		    enablePanel(true);
		}
		else
		{
		    enablePanel(false);
		}
	    }
	    String command = event.getActionCommand();
	    // "OK" is expected from the policies dialog, the only dialog this handler is added to. An
	    // exclude choice sets Exclude. Otherwise the mode is All when the list is back to its
	    // placeholder and Include when it holds real names.
	    if("OK".equals(command))
	    {
		if(selectionDialog_.isExclude())
		{
		    classOptionMode_ = "Exclude";
		    policiesLabel_.setText(LBc_BACKUP_POLICIES_EXCLUDE);
		}
		else
		{
		    policiesLabel_.setText(LBc_BACKUP_POLICIES);
		    if(((String)policiesModel_.elementAt(0)).equals(ST_BACKUP_POLICIES_DEFAULT))
		    {
			classOptionMode_ = "All";
		    }
		    else
		    {
			classOptionMode_ = "Include";
		    }
		}
	    }
	}
    }

    /**
     * Returns false only when no volume groups were found during initialize.
     */
    public boolean isDataValid()
    {
	return bDataValid_;
    }

}
