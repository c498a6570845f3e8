/*
 * Builds the duplication tab of a vault profile dialog as a Swing panel with two views. The simple
 * view edits one source and destination set, and can hold several copies set through a child
 * dialog. The advanced view is a table of rules, one per backup server. The constructor builds
 * every widget, then initialize fills the combos from the VaultDataManager and copies the incoming
 * ProfileDuplicationInfo into them. The Vector duplicationItems_ is the shared model: the simple
 * view uses element 0 and the table mirrors it row for row. The nested EventHandler keeps the
 * model and widgets in step, and isInputValid and getProfileDuplicationInfo read the result back.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumnModel;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.SwingTable;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.BackupCopyDestinationDialog;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.utils.LocalizedStrings;

/**
 * Also listens to the table's column models so that a change in column width can resize the Source
 * and Destination header labels above the table.
 */
class DuplicationPanel extends JPanel implements LocalizedConstants, VaultConstants, PropertyChangeListener
{
	// UI components
	private JPanel jpHeaderGroup;
	private JPanel jpTable;
	private CommonLabel lbSource;
	private CommonLabel lbDestination;
	/**
	 * One handler instance serves as listener for every button, checkbox, radio button, the
	 * storage-unit combo, the read-drives text field and each destination dialog, so all events
	 * funnel into EventHandler.actionPerformed or textValueChanged.
	 */
	EventHandler eventHandler_=null;
	VaultBaseMgmt vaultBaseMgmt_=null;
	ProfileDialog parentDialog_=null;
	UIArgumentSupplier argumentSupplier_=null;
	/**
	 * Holds the profile passed in at construction, which initialize reads;
	 * getProfileDuplicationInfo later replaces it with a freshly built object.
	 */
	ProfileDuplicationInfo profileDuplicationInfo_=null;
	/**
	 * Action command compared in actionPerformed to recognise confirmation from a
	 * BackupCopyDestinationDialog; this check uses the command rather than the event source, so
	 * mode_ must already be set when such an event arrives.
	 */
	String OK = "OK";
	// Vector containing objects of type DuplicationItemInfo
	// which holds information about all the duplication items except 
	// text fields of the simple view - use that informantion giving preference to 
	// the dulplicationItems_
	Vector duplicationItems_=null;
	/**
	 * Recreated each time New, Change or Configure is pressed; the OK branch of actionPerformed
	 * reads the values of whichever dialog was created last.
	 */
	BackupCopyDestinationDialog destinationDialog_=null;
	/**
	 * Mirrors the two robots-shared checkboxes; when false, every builder below leaves the read
	 * server blank instead of reading the combo or dialog.
	 */
	boolean readServerState_ = false;
	// checkboxes used
	JCheckBox skipDuplication_;
	JCheckBox advancedConfiguration_;
	// Advanced configuration panel components
	MultilineCheckBox robotsShared_;
	SwingTable resourcesTable_;
	CommonImageButton newButton_, deleteButton_,changeButton_;		
	CommonLabel mpxMsg_;
	JCheckBox mpxDuplication_, deleteOriginals_;
	CommonTextField hours_;
	CommonLabel hoursLabel_;


	/**
	 * One of "new", "change" or NEW_SIMPLE, set just before a destination dialog is shown, and
	 * used by the OK branch to choose how the dialog's values are stored. It stays null until the
	 * first dialog opens.
	 */
	private String mode_ = null;
	private final String NEW_SIMPLE = "NEW_SIMPLE"; 
	
	// simple configuration panel components
	MultilineCheckBox robotsSharedSimple_;
	LightComboBox readServer_;
	JRadioButton diskOnlyRB_,removableMediaRB_;
	ButtonGroup buttonGroup_;
	CommonLabel numReadDrivesLabel_;
	CommonTextField numReadDrives_;
	JCheckBox multipleCopies_;
	CommonImageButton configure_;
	CommonLabel storageUnitLabel_;
	LightComboBox storageUnit_;
	CommonLabel writeDrivesLabel_;
	CommonTextField writeDrives_;
	CommonLabel volumePoolLabel_;
	LightComboBox volumePool_;
	CommonLabel retentionLevelLabel_;
	LightComboBox retentionLevel_;	
	JCheckBox primaryCopy_;
	/**
	 * Copy limit from the data manager, or 2 when none is reported. The multiple-copies option is
	 * offered only above 2, and copy counts taken from or given to dialogs are capped by it.
	 */
	private long maxNumBackupCopies;
	/**
	 * Runs parallel to the retentionLevel_ items. Index 0 holds -1 for the leading no-change
	 * entry, and index i+1 holds level i of the list. For example, levels 0 and 3 give {-1, 0, 3},
	 * so combo index 2 stands for level 3.
	 */
	int[] retentionLevelArray_;
	JPanel mainPanelSimple_ = null, mainPanelAdvance_ = null ;
	//used for holding the old values in simple mode	
	String bufferStgUnit_=null, bufferVolPool_=null;
	int bufferRetLevel_=0;
	/**
	 * Cleared when the storage-unit or media-server list comes back null during initalizeSimple;
	 * exposed through isDataValid.
	 */
	boolean bDataValid_ = true;
	/**
	 * These units are appended to the storage-unit combo after the ordinary ones;
	 * isDiskStuSelected matches against this list to treat a selection as a disk unit, which has
	 * no volume pool.
	 */
	private String diskStorageUnits_[] = null;
	private Hashtable hashSUVMPool = new Hashtable();
	private VaultDataManager vdm;

	/**
	 * Order matters: eventHandler_ must exist before addComponents registers it, and parentDialog_
	 * and argumentSupplier_ are set before initialize, which may call
	 * parentDialog_.getSkipDuplication when no profile is given.
	 */
	DuplicationPanel(ProfileDialog parentDialog,VaultBaseMgmt vaultBaseMgmt,ProfileDuplicationInfo profileDuplicationInfo)
	{
		super();
		eventHandler_=new EventHandler();
		vaultBaseMgmt_=vaultBaseMgmt;
		vdm = vaultBaseMgmt_.getVaultDataManager();
		profileDuplicationInfo_=profileDuplicationInfo;
		addComponents();
		parentDialog_=parentDialog;
		argumentSupplier_=vaultBaseMgmt.getUIArgumentSupplier();
		initialize();
	}
	//this method creates the panel used in the simple mode
	private JPanel createSimplePanel()
	{
		// Builds the simple view. A Source box holds the disk-only or removable-media choice with
		// a read-drive count, next to the robots-shared checkbox and read-server combo. A
		// Destination box holds the multiple-copies row, the storage unit, write drives, volume
		// pool and retention fields, and the primary-copy checkbox.
		robotsSharedSimple_  = new MultilineCheckBox(LocalizedConstants.CB_ROBOTS_SHARED);
		robotsSharedSimple_.addActionListener(eventHandler_);
		robotsSharedSimple_.setSize(280,1);
	        readServer_ = new LightComboBox();
		readServer_.setUsingSteppedPopup(true);		
		//used in source group
		diskOnlyRB_ = new JRadioButton(vrts.nbu.admin.LocalizedConstants.RB_Disk_only);
		diskOnlyRB_.addActionListener(eventHandler_);
		// Removable media starts selected, which is why the read-drive field starts enabled with
		// the default count while the write-drive field is locked to follow it.
		removableMediaRB_ = new JRadioButton(vrts.nbu.admin.LocalizedConstants.RB_Removable_media, true);
		removableMediaRB_.addActionListener(eventHandler_);
		//group these two radio buttons
		buttonGroup_ = new ButtonGroup();		
		buttonGroup_.add(diskOnlyRB_);
		buttonGroup_.add(removableMediaRB_);
		//used in source group
		numReadDrivesLabel_ = new CommonLabel(vrts.nbu.admin.LocalizedConstants.LBc_Read_drives);
		numReadDrives_ = new CommonTextField(6);		
		
		// Digits only; textValueChanged copies every non-blank change of this field into
		// writeDrives_, multiplied by the copy count in multiple mode.
		numReadDrives_.allowNumericOnly(true);
		numReadDrives_.setText(ST_NUM_READ_DRIVES_DEFAULT);
		numReadDrives_.setHorizontalAlignment(JTextField.RIGHT);
		numReadDrives_.setMargin(new Insets(2,3,2,3));
		numReadDrives_.addTextListener(eventHandler_);
					
		JPanel jpSourceGroup = new JPanel(new GridBagLayout());
		jpSourceGroup.setBorder(new TitledBorder(new EtchedBorder(), vrts.nbu.admin.LocalizedConstants.LBc_Source_backups));
		Insets insetsRadioNum = new Insets(0,5,2,0);
		GUIHelper.addTo(jpSourceGroup, diskOnlyRB_,    0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insetsRadioNum, 0.0, 0.0);
		GUIHelper.addTo(jpSourceGroup, removableMediaRB_,    0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insetsRadioNum, 0.0, 0.0);
				
		JPanel jpLabelNum = new JPanel(new GridBagLayout());
		Insets insetsNumReadDrives = new Insets(0,20,0,0);
		GUIHelper.addTo(jpLabelNum, numReadDrivesLabel_,    0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsNumReadDrives, 0.0, 0.0);
		Insets insetsNum = new Insets(0,2,0,0);
		GUIHelper.addTo(jpLabelNum, numReadDrives_,    1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsNum, 0.0, 0.0);
		Insets insetsLabelNum = new Insets(0,5,5,0);
		GUIHelper.addTo(jpSourceGroup, jpLabelNum,    0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insetsLabelNum, 0.0, 0.0);

		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new StackLayout(1));
		//used in left panel		
		leftPanel.add(robotsSharedSimple_, "Top Wide");
		leftPanel.add(readServer_, "Top Wide");
		//added source group and left panel to main panel
		JPanel jpSourceGroupAndLeftPanel = new JPanel(new GridLayout(0, 2, 5, 0));
		jpSourceGroupAndLeftPanel.setBorder(new TitledBorder(new EtchedBorder(), vrts.nbu.admin.LocalizedConstants.LBc_Source));
		jpSourceGroupAndLeftPanel.add(jpSourceGroup);
		jpSourceGroupAndLeftPanel.add(leftPanel);
		
		//panel to add rightPanel4Multiple_  and jpDestinationGroup
		// initialize the check box
		multipleCopies_ = new  JCheckBox(CB_MULTIPLE_COPIES);
		multipleCopies_.addActionListener(eventHandler_);				
		//initialize the configure button
		configure_  = new CommonImageButton(BTe_Configure);				
		// Kept out of the default-button role so Enter in the dialog does not open the copy
		// configuration dialog.
		configure_.setDefaultCapable(false);
		configure_.addActionListener(eventHandler_);
		JPanel rightPanel4Multiple_  = new JPanel();
		rightPanel4Multiple_.setLayout(new StackLayout(0));
		rightPanel4Multiple_.add(multipleCopies_, "Left");
		rightPanel4Multiple_.add(configure_, "Left");
		//create panel to hold a single set of destination data		
		storageUnitLabel_ = new CommonLabel(LocalizedStrings.LBc_Storage_unit);
		// A storage-unit change triggers the storageUnit_ branch of actionPerformed, which refills
		// volumePool_ through getVolumePools.
		storageUnit_ = new LightComboBox();
			((JComboBox)storageUnit_).addActionListener(eventHandler_);
		storageUnit_.setUsingSteppedPopup(true);
		writeDrivesLabel_ = new CommonLabel(vrts.nbu.admin.LocalizedConstants.LBc_Write_drives);
		writeDrives_ = new CommonTextField(9);
		writeDrives_.setMargin(new Insets(2,3,2,3));
		writeDrives_.setHorizontalAlignment(JTextField.RIGHT);		
		writeDrives_.allowNumericOnly(true);
		writeDrives_.setText(ST_NUM_READ_DRIVES_DEFAULT);		
		// GridBagLayout falls back to minimum size when space is short; pinning it to the
		// preferred size keeps the nine-column field from collapsing.
		writeDrives_.setMinimumSize(writeDrives_.getPreferredSize());
		volumePoolLabel_ = new CommonLabel(vrts.nbu.LocalizedConstants.LBc_Volume_pool);
		volumePool_ = new LightComboBox();
		volumePool_.setUsingSteppedPopup(true);
		retentionLevelLabel_ = new CommonLabel(LBc_RETENTION_LEVEL);
		retentionLevel_ = new LightComboBox();
		retentionLevel_.setUsingSteppedPopup(true);
		// added the labels and combos to panel
		JPanel destinationGroup_ = new JPanel(new GridBagLayout());
		Insets ins =new Insets(0,0,0,0);
		GUIHelper.addTo(destinationGroup_, storageUnitLabel_,    0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, ins, 0.0, 0.0);
		GUIHelper.addTo(destinationGroup_, storageUnit_,    0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ins, 3.0, 0.0);
		Insets insetsWriteDrives= new Insets(0,3,0,3);
		GUIHelper.addTo(destinationGroup_, writeDrivesLabel_,    1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insetsWriteDrives, 0.0, 0.0);
		GUIHelper.addTo(destinationGroup_, writeDrives_,    1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insetsWriteDrives, 0.0, 0.0);		
		
		Insets ins3 =new Insets(0,0,0,0);
		GUIHelper.addTo(destinationGroup_, volumePoolLabel_,    2, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, ins3, 0.0, 0.0);
		GUIHelper.addTo(destinationGroup_, volumePool_,    2, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ins3, 3.0, 0.0);
		GUIHelper.addTo(destinationGroup_, retentionLevelLabel_,    3, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, ins3, 0.0, 0.0);
		GUIHelper.addTo(destinationGroup_, retentionLevel_,    3, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ins3, 3.0, 0.0);            
		//make primary copy selector availbale here
		primaryCopy_ = new JCheckBox(CB_COPY_PRIMARY);
		// create the destination panel
		JPanel jpDestinationGroup = new JPanel(new GridBagLayout());
		// Primary copy sits under the destination fields; it is disabled and cleared whenever
		// multiple copies are configured, because each copy then carries its own primary setting
		// in the dialog.
		jpDestinationGroup.setBorder(new TitledBorder(new EtchedBorder(), vrts.nbu.admin.LocalizedConstants.LBc_Destination));
		GUIHelper.addTo(jpDestinationGroup, rightPanel4Multiple_,    0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ins, 1.0, 0.0);
		GUIHelper.addTo(jpDestinationGroup, destinationGroup_,    0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ins, 1.0, 0.0);
		GUIHelper.addTo(jpDestinationGroup, primaryCopy_,    0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, ins, 1.0, 0.0);		
		
		//create the final panel
		JPanel mainPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(mainPanel, jpSourceGroupAndLeftPanel,    0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ins, 5.0, 0.0);
		GUIHelper.addTo(mainPanel, jpDestinationGroup,    0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ins, 5.0, 0.0);
		return mainPanel;    		        
	}
	//method to create the panel in the advanced mode
	private JPanel createAdvancedPanel()
	{        		
		// set the components in advance panel mode
		robotsShared_ = new  MultilineCheckBox(CB_ROBOTS_SHARED);
		// Builds the advanced view: the robots-shared checkbox, a six-column rule table with a
		// two-label header above it, and New, Delete and Change buttons aligned right. Single-row
		// selection keeps the row index used by Change and Delete unambiguous.
		robotsShared_.addActionListener(eventHandler_);
		resourcesTable_= new SwingTable();
		resourcesTable_.setMultipleSelectionAllowed(false);
		newButton_  = new CommonImageButton(vrts.LocalizedConstants.BTe_New);				
		newButton_.setDefaultCapable(false);
		newButton_.addActionListener(eventHandler_);
		deleteButton_  = new CommonImageButton(vrts.LocalizedConstants.BT_Delete);				
		deleteButton_.setDefaultCapable(false);
		deleteButton_.addActionListener(eventHandler_);
		changeButton_  = new CommonImageButton(BTe_ChangeA);				
		changeButton_.setDefaultCapable(false);
		changeButton_.addActionListener(eventHandler_);
		String colNames[] = {CH_Backup_Server, CH_Read_Server, CH_Read_Drives, CH_Storage_Unit,CH_Write_Drives, CH_Volume_Pool};
		// The first three columns describe the source and the last three the destination;
		// adjustWidths sizes the header labels to cover exactly these groups.
		resourcesTable_.addColumnsRows(colNames,0);	
		resourcesTable_.setShowGrid(false);
		
		resourcesTable_.setReorderingAllowed(false);

		resourcesTable_. setAutoResizeAllColumns();
		
		
		TableColumnModel columnModel_Resources = resourcesTable_. getColumnModel();
		// TableColumn fires a bound "width" property change whenever auto-resize or the user
		// changes a column, which propertyChange turns into an adjustWidths call.
		for (int i = 0; i < resourcesTable_.getColumnCount(); i++) {
			columnModel_Resources.getColumn(i).addPropertyChangeListener(this);
		}
		//create row button holding box
		JPanel rowButtons = new JPanel();
		rowButtons.setLayout(new BoxLayout(rowButtons, BoxLayout.X_AXIS));
		rowButtons.add(Box.createHorizontalGlue());
		rowButtons.add(newButton_);
		rowButtons.add(Box.createRigidArea(new Dimension(10, 0)));
		rowButtons.add(deleteButton_);
		rowButtons.add(Box.createRigidArea(new Dimension(10, 0)));
		rowButtons.add(changeButton_);
	
		//create the source label
		jpHeaderGroup = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// Zero gaps in the FlowLayout above let the two header labels butt against each other, so
		// their widths line up with the column borders below.
		lbSource=new CommonLabel(CH_Source);
		lbSource.setHorizontalAlignment(SwingConstants.CENTER);
		lbSource.setBorder(BorderFactory.createEtchedBorder());
		lbDestination=new CommonLabel(CH_Destination);
		lbDestination.setHorizontalAlignment(SwingConstants.CENTER);
		lbDestination.setBorder(BorderFactory.createEtchedBorder());
		jpHeaderGroup.add(lbSource);
		jpHeaderGroup.add(lbDestination);
		jpTable=new JPanel(new BorderLayout(0, 0));
		jpTable.setBorder(BorderFactory.createEtchedBorder());
		jpTable.add(jpHeaderGroup, "North");
		jpTable.add(resourcesTable_, "Center");
		//create the final panel
		JPanel mainPanel = new JPanel(new GridBagLayout());
		Insets insetsAdvance= new Insets(0, 0, 0, 0);
		Insets  insetsRigidArea=new Insets(5,0,0,0);
		GUIHelper.addTo(mainPanel, robotsShared_,    0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insetsAdvance, 0.0, 0.0);
		GUIHelper.addTo(mainPanel, jpTable,    0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insetsAdvance, 1.0, 1.0);
		GUIHelper.addTo(mainPanel, rowButtons,    0, 2, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insetsRigidArea, 0.0, 0.0);
		return mainPanel;        		
	
	}

	// sizes the group header labels to span their table columns
	private void adjustWidths() {

		    // Sums the widths of columns 0 to 2 for the Source label and columns 3 to 5 for the
		    // Destination label, adding 1 to each. For example, widths 80, 80 and 60 give a
		    // 221-pixel Source label. If a column lookup throws, both labels get width 0.
		    int window = 0, combined = 0;
	
		    try {
			 window = resourcesTable_.getColumnWidth(0) + resourcesTable_.getColumnWidth(1) + resourcesTable_.getColumnWidth(2)+1;
			 combined = resourcesTable_.getColumnWidth(3) + resourcesTable_.getColumnWidth(4) + resourcesTable_.getColumnWidth(5)+1;
		    } catch( InvalidRowColumnException  e ) {
			 combined = 0;
			 window = 0;
		    }
	
		    Dimension dim;
		    dim = lbSource.getPreferredSize();
		    dim.width = window;
		    lbSource.setPreferredSize(dim);
		    lbSource.setSize( dim );
		    dim = lbDestination.getPreferredSize();
		    dim.width = combined;
		    lbDestination.setPreferredSize(dim);
		    lbDestination.setSize( dim );
		    this.revalidate();
		    this.repaint();
	}
	
	//adds the panels and components
	void addComponents()
	{
		// Assembles the whole panel: the skip and advanced checkboxes across the top, then a
		// bordered middle area holding both views plus the multiplex and delete-originals options,
		// which apply to both views.
		skipDuplication_ = new  JCheckBox(CB_SKIP_DUPLICATION);
		skipDuplication_.addActionListener(eventHandler_);
		advancedConfiguration_ = new  JCheckBox(CB_ADVANCED_CONFIGURATION);
		advancedConfiguration_.addActionListener(eventHandler_);
		//create holding panel with glue
		JPanel northPanel = new JPanel(new GridBagLayout());
		// Both checkboxes get half the spare width, so they spread across the top row instead of
		// bunching at the left.
		Insets ins =new Insets(0,0,0,0);
		// added checkboxes to panel
		GUIHelper.addTo(northPanel, skipDuplication_,    0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0.5, 0.0);
		
		GUIHelper.addTo(northPanel, advancedConfiguration_,    1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0.5, 0.0);
		mainPanelSimple_ = createSimplePanel();		
		// Both views are built up front so that initialize and the view-switch handlers can move
		// data between their widgets at any time.
		mainPanelAdvance_ = createAdvancedPanel();		
		// panel to add mpxDuplication_ and  mpxMsg_
		ImageIcon icon=new ImageIcon(URL_GF_Vlt_IN);
		mpxMsg_=new CommonLabel(LB_MPX_MSG);
		mpxMsg_.setIcon(icon);
		// Has no listener; its state is read only by getAttributes when the profile is rebuilt.
		mpxDuplication_ = new  JCheckBox(CB_MPX_DUPLICATION);
		//create panels for deleteOriginals_ & Hours
		deleteOriginals_ = new  JCheckBox(CB_DELETE_ORIGINALS);
		deleteOriginals_.addActionListener(eventHandler_);    
		// Stays disabled until deleteOriginals_ is checked; unchecking it clears the text again.
		hours_ = new CommonTextField(5);
		hours_.allowNumericOnly(true);
		hours_.setHorizontalAlignment(JTextField.RIGHT);
		hoursLabel_ = new CommonLabel(LB_HOURS);
		// panel to add mpxMsg_ and mpxDuplication_
		JPanel jp_LPRightUp=new JPanel();
		jp_LPRightUp.setLayout(new StackLayout(1));
		mpxMsg_.setBorder(BorderFactory.createEmptyBorder(3,3,0,0));
		jp_LPRightUp.add(mpxMsg_,"Top Left");
		jp_LPRightUp.add(mpxDuplication_,"Top Left");
		jp_LPRightUp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,2,2,2), BorderFactory.createEtchedBorder()));
		//create a holding panel for chk button along with glue
		JPanel jpExpireDuration=new JPanel(new GridBagLayout());
		Insets ins1=new Insets(0,0,5,0);
		Insets ins2=new Insets(0,2,5,0);
		GUIHelper.addTo(jpExpireDuration, deleteOriginals_,    0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, ins1, 0.0, 0.0);
		GUIHelper.addTo(jpExpireDuration, hours_,    1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, ins2, 0.0, 0.0);
		GUIHelper.addTo(jpExpireDuration, hoursLabel_,    2, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ins2, 1.0, 0.0);

		//create the middle pnael
		JPanel middlePanel = new JPanel(new GridBagLayout());
		ins =new Insets(0,0,0,0);
		// Both view panels are added with identical position arguments, so they occupy one cell
		// and showSimpleView decides which is visible.
		GUIHelper.addTo(middlePanel, mainPanelSimple_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, ins, 1.0, 1.0);
		GUIHelper.addTo(middlePanel, mainPanelAdvance_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, ins, 1.0, 1.0);
		GUIHelper.addTo(middlePanel, jp_LPRightUp, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ins, 0.0, 0.0);
		GUIHelper.addTo(middlePanel, jpExpireDuration, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ins, 0.0, 0.0);
		middlePanel.setBorder(BorderFactory.createEtchedBorder());
		this.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		this.setLayout(new GridBagLayout());
		GUIHelper.addTo(this, northPanel,    0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ins, 1.0, 0.0);
		GUIHelper.addTo(this, middlePanel,   0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, ins, 1.0, 1.0);
	}
	/**
	 * Puts the panel in its starting state, loads the combos, then copies the profile in. If
	 * loading is interrupted it returns with defaults: hours blank, read-server column hidden,
	 * Configure off and no items. Otherwise three cases follow: a skipped profile, a stored
	 * profile in simple or advanced form, or no profile at all.
	 */
	private void initialize()
	{


		hours_.setText("");
		hours_.setEnabled(false);
		// Column 1 is the read-server column; it stays hidden until robots are marked shared.
		hideColumn(true);
		readServer_.setEnabled(false);
		configure_.setEnabled(false);

		duplicationItems_=new Vector();

		// Also sets maxNumBackupCopies, which the check below reads; on an interrupted load it
		// returns before that assignment, and the early return below stops initialize as well.
		initalizeSimple();

		if(vdm.getLoadInterrupted()){
			return;
		}

		
		// With a limit of 2 or less, including the fallback of 2 when none is reported, the
		// multiple-copies option and Configure stay disabled.
		if(maxNumBackupCopies <= 2)	{
			
			multipleCopies_.setEnabled(false);
			configure_.setEnabled(false);
		}
		
		if(profileDuplicationInfo_ != null){
			// Only the skip flag is applied here; the other attributes and items are not loaded,
			// so duplicationItems_ stays empty and the panel is greyed out.
			if("YES".equals(profileDuplicationInfo_.getSkip())){
				showSimpleView(true);
				skipDuplication_.setSelected(true);
				enablePanel(false);
			}

			else	{

				// Sets both robots-shared checkboxes and readServerState_ together so the simple
				// view, advanced view and item builders agree.
				if("YES".equals(profileDuplicationInfo_.getSharedRobots()))	{
					
					robotsShared_.setSelected(true);
					robotsSharedSimple_.setSelected(true);
					hideColumn(false);
					readServer_.setEnabled(true);
					readServerState_ = true;

				}
				else	{
					robotsShared_.setSelected(false);
					robotsSharedSimple_.setSelected(false);
					hideColumn(true);
					readServer_.setEnabled(false);
					readServerState_ = false;
				}
				// An empty delete-hours value means "delete originals" is off. Any other value is
				// shown as-is and is checked later in isInputValid.
				if(!"".equals(profileDuplicationInfo_.getDeleteHours()))  {
					
					// The hours value is shown as stored; isInputValid parses it and rewrites it
					// normalised before saving.
					deleteOriginals_.setSelected(true ) ;
					hours_.setEnabled(true);
					hours_.setText(profileDuplicationInfo_.getDeleteHours());
				}
				
				if("YES".equals(profileDuplicationInfo_.getMultiplex()))    {
					
					mpxDuplication_.setSelected(true);
				}
				
				// Advanced profiles add each item to the Vector and to the table at the same
				// index, keeping the row-to-item invariant that Change and Delete rely on.
				DuplicationItemInfo []dupItem = profileDuplicationInfo_.getDuplicationItemInfo();
				if(!profileDuplicationInfo_.isSimple()){
					String buffer [] = new String[6];
					// fill up the table and save until proper rule selected.
					for(int i=0;i < dupItem.length;i++)	{
						
						duplicationItems_.addElement(dupItem[i]);
						
						buffer[0] = dupItem[i].getBackupServer();
						buffer[1] = dupItem[i].getReadServer();
						buffer[2] = dupItem[i].getReadDrives();
						buffer[3] = dupItem[i].getStgUnit();
						// Shows the total write drives, which is the stored per-copy count times
						// the number of copies.
						buffer[4] = getWriteDrivesToShow(dupItem[i]);
						buffer[5] = dupItem[i].getVolPool();
						resourcesTable_.addRowLast(buffer, true);
					}
					advancedConfiguration_.setSelected(true);
					showSimpleView(false);
					
				}
				else	{
					// A simple profile is expected to carry one item in element 0; only that item
					// is kept.
					duplicationItems_.addElement(dupItem[0]);
					String readServer = dupItem[0].getReadServer();
					if(!readServer.equals(""))              
					{
						((JComboBox)readServer_).setSelectedItem(readServer);
					}
					String readDrives = dupItem[0].getReadDrives();
					// An empty read-drive value means the source is disk-only, so the read-drive
					// field is cleared and disabled.
					if(readDrives.equals(""))       {
						
						diskOnlyRB_.setSelected(true);
						removableMediaRB_.setSelected(false);
						numReadDrives_.setText("");
						numReadDrives_.setEnabled(false);
					}
					else	{
						diskOnlyRB_.setSelected(false);
						removableMediaRB_.setSelected(true);
						numReadDrives_.setText(readDrives);
						// With removable media the write-drive field is not edited directly; it
						// follows the read-drive field through textValueChanged.
						writeDrives_.setEnabled(false);
					}
					String writeDrives = dupItem[0].getWriteDrives();
					writeDrives_.setText(writeDrives);
					String stgUnit = dupItem[0].getStgUnit();
					
					// An ST_MULTIPLE storage unit marks an item with several copies. The combos
					// switch to ST_MULTIPLE, and the write-drive field is overwritten with the
					// total across copies instead of the per-copy value set just above.
					if(stgUnit.equals(ST_MULTIPLE))
					{
						setToMultiple();
						writeDrives_.setText(getWriteDrivesToShow(dupItem[0]));
					}
					else	{
						((JComboBox)storageUnit_).setSelectedItem(stgUnit);
						String volPool = dupItem[0].getVolPool();
						((JComboBox)volumePool_).setSelectedItem(volPool);
						// The stored retention is a numeric string; if it matches no loaded level,
						// the combo keeps its current selection.
						setRetentionLevelComboBox(Integer.parseInt(dupItem[0].getRetention()));
						// In simple single-copy mode the primary flag is the string "1" or empty.
						if(dupItem[0].getPrimary().equals("1"))
						{
							primaryCopy_.setSelected(true);
						}
					}
					showSimpleView(true);
				}
			}
			
		}
		else {
			// Without a stored profile the skip choice comes from the parent dialog, and the
			// simple view starts with default values.
			showSimpleView(true);
			if(parentDialog_.getSkipDuplication()){
				skipDuplication_.setSelected(true);
				enablePanel(false);
			}
			else	{
				skipDuplication_.setSelected(false);
				enablePanel(true);
			}
			// Disabled again after enablePanel because removable media is the default source,
			// which locks the write-drive field.
			writeDrives_.setEnabled(false);
		}
	}
	/**
	 * Switches the simple destination fields to the multi-copy state. The current storage unit,
	 * volume pool and retention level are saved into the buffers before ST_MULTIPLE is inserted at
	 * index 0. The retention index is read before the insert, so it still lines up with
	 * retentionLevelArray_. The checkbox and Configure then follow the copy limit.
	 */
	private void setToMultiple()
	{
		bufferStgUnit_ = (String)storageUnit_.getSelectedItem();
		bufferVolPool_ = (String)volumePool_.getSelectedItem();
		int idx = retentionLevel_.getSelectedIndex();
		bufferRetLevel_ = retentionLevelArray_[idx];	
		((JComboBox)storageUnit_).insertItemAt(ST_MULTIPLE,0);
		((JComboBox)storageUnit_).setSelectedIndex(0);
		storageUnit_.setEnabled(false);
		writeDrives_.setEnabled(false);
		((JComboBox)volumePool_).insertItemAt(ST_MULTIPLE,0);
		((JComboBox)volumePool_).setSelectedIndex(0);
		volumePool_.setEnabled(false);
		((JComboBox)retentionLevel_).insertItemAt(ST_MULTIPLE,0);
		((JComboBox)retentionLevel_).setSelectedIndex(0);	
		retentionLevel_.setEnabled(false);
		primaryCopy_.setEnabled(false);
		primaryCopy_.setSelected(false);

		// Above the limit of 2 the checkbox is forced on and Configure enabled; otherwise both are
		// turned off.
		if(maxNumBackupCopies > 2)	{
			multipleCopies_.setEnabled(true);
			multipleCopies_.setSelected(true);
			configure_.setEnabled(true);
		}
		else	{
			multipleCopies_.setEnabled(false);
			multipleCopies_.setSelected(false);
			configure_.setEnabled(false);
		}
	}
	
	/**
	 * Leaves the multi-copy state: removes ST_MULTIPLE from the three combos, re-enables them and
	 * refills them from element 0 if it exists. Element 0 itself is not changed here.
	 */
	private void unSetFromMultiple()	{
		
		((JComboBox)storageUnit_).removeItem(ST_MULTIPLE);
		storageUnit_.setEnabled(true);
		// Write drives are editable only for a disk-only source; with removable media they follow
		// the read-drive field.
		if (diskOnlyRB_.isSelected())   {
			
			writeDrives_.setEnabled(true);
		}
		
		((JComboBox)volumePool_).removeItem(ST_MULTIPLE);
		volumePool_.setEnabled(true);
		((JComboBox)retentionLevel_).removeItem(ST_MULTIPLE);
		retentionLevel_.setEnabled(true);
		primaryCopy_.setEnabled(true);
		configure_.setEnabled(false);
		multipleCopies_.setSelected(false);
		
				
		// A single-copy item restores its own fields; a multi-copy item restores the first copy,
		// so turning multiple copies off keeps copy 0 as the single destination.
		if(duplicationItems_.size() > 0)	{
			
			DuplicationItemInfo dupItem =  (DuplicationItemInfo)duplicationItems_.get(0);
			String writeDrives = dupItem.getWriteDrives();
			// The item stores write drives per copy, so the field shows that per-copy count again.
			writeDrives_.setText(writeDrives);
			String stuName,volPool;
			if(dupItem.getNumCopies() == 1)      {
				stuName = dupItem.getStgUnit();
				(storageUnit_).setSelectedItem(stuName);
				volPool = dupItem.getVolPool();
				((JComboBox)volumePool_).setSelectedItem(volPool);
				setRetentionLevelComboBox(Integer.parseInt(dupItem.getRetention()));
			}
			else	{
				
				CopyInfo  []copyInfo= dupItem.getCopyInfo();
				stuName = copyInfo[0].getStgUnit();
				storageUnit_.setSelectedItem(stuName);
				volPool = copyInfo[0].getVolPool();
				volumePool_.setSelectedItem(volPool);
				
				setRetentionLevelComboBox(Integer.parseInt(copyInfo[0].getRetention()));
			}
			if(dupItem.getPrimary().equals("1"))        {
				primaryCopy_.setSelected(true);
			}
		}
		
    }
	//inits the combos for the simple view
	private void initalizeSimple()
	{        	
			  
		// Fills the simple-view combos in order: storage units, disk storage units, media servers
		// and retention levels, then volume pools for the first unit and the copy limit. Each
		// data-manager call is followed by an interrupted-load check that returns at once, leaving
		// later combos empty and maxNumBackupCopies at 0.
		String[] str = vdm.getStorageUnits(false);		
		
		if(vdm.getLoadInterrupted()){
			return;
		}

		if(str!=null){
			
			for(int i = 0; i < str.length; i++)	{
				((JComboBox)storageUnit_).addItem(str[i]);		
			}	
		}
		else{
			// A null storage-unit list marks the loaded data invalid, but the rest still loads.
			bDataValid_ = false;
		}
		
		// A null disk list is tolerated without marking the data invalid; isDiskStuSelected then
		// answers false for every unit.
		diskStorageUnits_ = vdm.getDiskStorageUnits(false);
		
		if(vdm.getLoadInterrupted()){
			return;
		}

		if(diskStorageUnits_ != null){
			
			for(int i = 0; i < diskStorageUnits_.length; i++)	{
				
				((JComboBox)storageUnit_).addItem(diskStorageUnits_[i]);
			}
		}
		  
		str= vdm.getMediaServers(false);
		
		if(vdm.getLoadInterrupted()){
			return;
		}

		if(str!=null){
			
			for(int i=0;i<str.length;i++){
				
				((JComboBox)readServer_).addItem(str[i]);
			}	
		}
		else{
			bDataValid_ = false;
		}
		
		RetentionLevelList retnLevel = vdm.getRetentionLevelList(false);
		//retention level list
		if(vdm.getLoadInterrupted()){
			return;
		}

		if(retnLevel!=null) {
 			int count=retnLevel.getNumberOfRetentionLevels();
			int idx=0;
			((JComboBox)retentionLevel_).addItem(vrts.nbu.admin.LocalizedConstants.LB_no_change);
			// One slot more than the level count, because the no-change entry added just above
			// takes index 0 with value -1. With three levels the array has four entries.
			retentionLevelArray_=new int [count+1] ;
			retentionLevelArray_[idx++]=-1;
			for(int i=0;i<count;i++) {
				retentionLevelArray_[idx]=retnLevel.getRetentionLevelFromList(i);
				String  INT=Integer.toString(retentionLevelArray_[idx]);
				((JComboBox)retentionLevel_).addItem(retnLevel.getRetentionLevelStringFromList(i)+((Object)Util.format(FMT_RETENTION_LEVEL,INT)));		
				idx++;
			}
		}
		else{
			retentionLevelArray_=new int [0];
		}
		if(vdm.getLoadInterrupted()){
			return;
		}
		
		// A JComboBox selects its first item when filled from empty, so the pools are loaded for
		// the unit already shown.
		String selectedStu = (String)((JComboBox)storageUnit_).getItemAt(0);
		
		if(selectedStu != null){
			
			getVolumePools(selectedStu);
		}
		
		if(vdm.getLoadInterrupted()){
			return;
		}
		
		// A null limit falls back to 2, which keeps the multiple-copies option disabled.
		Integer maxNum = vdm.getMaxCopies(false);
		
		if(maxNum != null){
			maxNumBackupCopies = maxNum.intValue();
		}
		else{
			maxNumBackupCopies = 2;
		}
	}
	// switches from the simple view to the advanced view
	private void setSimpleToAdvance()
	{
		// Switches to the advanced view. In single mode the item built from the widgets becomes
		// element 0, added or replaced. In multiple mode element 0 already came from the Configure
		// dialog. The table is then rebuilt from all items, each updated with the simple view's
		// read drives and read server.
		int size = duplicationItems_.size();
		
		if(!multipleCopies_.isSelected())	{
			DuplicationItemInfo dupItem = getDupItemInfoForSimpleNSingle();
			if(size == 0)   {
				
				duplicationItems_.addElement(dupItem);
			}
			else	{
				
				duplicationItems_.setElementAt(dupItem,0);
			}
		}
	
		// show data on table
		String rowData[] = new String[6];
		DuplicationItemInfo dupItem;
		resourcesTable_.removeRows();
		((JComboBox)storageUnit_).removeItem(ST_MULTIPLE);
		((JComboBox)volumePool_).removeItem(ST_MULTIPLE);
		((JComboBox)retentionLevel_).removeItem(ST_MULTIPLE);
		for(int i=0;i<duplicationItems_.size();i++)     {
			
			dupItem= (DuplicationItemInfo) duplicationItems_.get(i);
			// Disk-only clears read drives. With removable media, read and write drives are both
			// set from the read-drive field, so read 2 with 3 copies stores 2 and shows 6 in the
			// write column.
			if(diskOnlyRB_.isSelected())	{
				
				dupItem.setReadDrives("");
			}
			else	{
				
				dupItem.setReadDrives(numReadDrives_.getText());
				dupItem.setWriteDrives(numReadDrives_.getText());
			}
			String backupServer = dupItem.getBackupServer();
			// A missing backup server is looked up from the media server of the first copy's
			// storage unit.
			if (backupServer == null || backupServer.equals(""))	{
				CopyInfo  []copyInfo= dupItem.getCopyInfo();					
				dupItem.setBackupServer(vdm.getSUMediaServer(false,copyInfo[0].getStgUnit()));
			}
			if(robotsSharedSimple_.isSelected())    {
				
				dupItem.setReadServer((String)((JComboBox)readServer_).getSelectedItem());
			}
			else	{
				
				dupItem.setReadServer("");
			}
			rowData[0] = dupItem.getBackupServer();
			rowData[1] = dupItem.getReadServer();
			rowData[2] = dupItem.getReadDrives();
			rowData[3] = dupItem.getStgUnit();
			rowData[4] = getWriteDrivesToShow(dupItem);
			rowData[5] = dupItem.getVolPool();
			
			resourcesTable_.addRowLast(rowData, true);
		}
		showSimpleView(false);   
	}
	//goes from advance view to the simple view
	private void setAdvanceToSimple()
	{
		// get value from first element of list
		if(duplicationItems_.size()>0)
		{
			// Switches back to the simple view by loading element 0 into the simple widgets; later
			// items stay in the Vector but are used again only in the advanced view. Without items
			// the simple widgets are left as they are.
			DuplicationItemInfo dupItem =  (DuplicationItemInfo)duplicationItems_.get(0);
			String readServer = dupItem.getReadServer();
			if(!readServer.equals(""))              {
				
				((JComboBox)readServer_).setSelectedItem(readServer);
			}
			String readDrives = dupItem.getReadDrives();
			if(readDrives.equals(""))       {
				
				diskOnlyRB_.setSelected(true);
				removableMediaRB_.setSelected(false);
				numReadDrives_.setText("");
				// Disk-only source: write drives become editable and the read-drive field is
				// disabled.
				writeDrives_.setEnabled(true);
				numReadDrives_.setEnabled(false);
			}
			else	{
				diskOnlyRB_.setSelected(false);
				removableMediaRB_.setSelected(true);
				numReadDrives_.setText(readDrives);
				writeDrives_.setEnabled(false);
				numReadDrives_.setEnabled(true);
			}		
			String writeDrives = dupItem.getWriteDrives();
			writeDrives_.setText(writeDrives);
			String stgUnit = dupItem.getStgUnit();
			if(stgUnit.equals(ST_MULTIPLE))
			{
				// A multi-copy item puts the combos into the ST_MULTIPLE state and shows the total
				// write drives.
				setToMultiple();
				writeDrives_.setText(getWriteDrivesToShow(dupItem));
			}
			else	{
				((JComboBox)storageUnit_).setSelectedItem(stgUnit);
				String volPool = dupItem.getVolPool();
				((JComboBox)volumePool_).setSelectedItem(volPool);
				setRetentionLevelComboBox(Integer.parseInt(dupItem.getRetention()));
				if(dupItem.getPrimary().equals("1"))	{
					
					primaryCopy_.setSelected(true);
				}
				// Runs after the selections above; it clears any multi-copy state left from before
				// and reselects the same values from element 0.
				unSetFromMultiple();
			}
		}
	
		showSimpleView(true);
	}

	/**
	 * Checks the storage unit currently selected in the combo.
	 */
	private boolean isDiskStuSelected()	{
		
		return isDiskStuSelected((String)((JComboBox)storageUnit_).getSelectedItem());
	}
	/**
	 * Linear search by equals. A null list or a null name gives false, and ST_MULTIPLE is never in
	 * the disk list.
	 */
	private boolean isDiskStuSelected(String str)	{
				
		if((diskStorageUnits_==null) || (str==null))	{
			
			return false;
		}
		for(int i = 0; i < diskStorageUnits_.length; i++)	{
				
			if(str.equals(diskStorageUnits_[i]))	{
				
				return true;
			}
		}
		return false;
	}
	// fills the volume pool combo for the given storage unit
    private void getVolumePools(String selectedStu) {
		
		// Refills the volume-pool combo for a storage unit. Null or ST_MULTIPLE is ignored. A disk
		// unit empties and disables the combo. Otherwise pools are fetched, the previous choice is
		// kept if still offered, and a blank selection is shown otherwise. The labelled blocks
		// exist only so break can leave them early.
		String [] volPoolList = null;
		
		if( (selectedStu== null) || selectedStu.equals(ST_MULTIPLE))	{
			return;
		}
		
		// Tests the combo's current selection rather than selectedStu; the callers pass that same
		// selection.
		if(isDiskStuSelected())	diskcase: {
				
				((JComboBox)volumePool_).removeAllItems();
				volumePool_.setEnabled(false);
				break diskcase;
		}
		else	removablecase: {
				
				volumePool_.setEnabled(true);
				VaultDataManager vdm = vaultBaseMgmt_.getVaultDataManager();
				
				volPoolList = vdm.getVMPoolsFromSU(true, selectedStu);
				
				// On an interrupted load the combo keeps its old items; the storageUnit_ handler
				// then empties it.
				if(vdm.getLoadInterrupted())	{
					break removablecase;
				}
				
				// Read before removeAllItems, which would lose the current selection.
				String selected = (String)((JComboBox)volumePool_).getSelectedItem();
				
				((JComboBox)volumePool_).removeAllItems();
					
				// Starting at -1 skips the fill loop when the pool list is null.
				int size = -1;
				
				if (volPoolList != null) {
					size = volPoolList.length;
				}
				
				for (int i = 0; i < size; i++) {
					((JComboBox)volumePool_).addItem(volPoolList[i]);
				}
				
				if (selected!=null && isVolumePoolPresent(selected, volPoolList)) {
					
					((JComboBox)volumePool_).setSelectedItem(selected);
				}
				else	{
					
					// A non-editable JComboBox ignores setSelectedItem for a value not in its
					// list. Making it editable for a moment lets the blank be selected, which
					// isInputValid then rejects.
					volumePool_.setEditable(true);
					((JComboBox)volumePool_).setSelectedItem("");
					// Restored right away so the user can still only pick pools from the list.
					volumePool_.setEditable(false);
				}
			}
	}
    
    //method to check if the volume pool is present in the list
	private boolean isVolumePoolPresent(String str, String []volPoolList) {
		
		// A null list counts as not present, which sends getVolumePools to the blank-selection
		// path.
		if (volPoolList == null) {
			return false;
		}
		for (int j = 0; j < volPoolList.length; j++) {
			
			if (str.equals(volPoolList[j])) {
				
				return true;
			}
		}
		return false;
    }
	/**
	 * Selects the first combo index whose array value equals src. For example, with {-1, 0, 3},
	 * src 3 selects index 2 and -1 selects no change. No match leaves the selection unchanged.
	 */
	private void setRetentionLevelComboBox(int src) 
	{
		for(int i=0;i<retentionLevelArray_.length;i++)
		{
			if(retentionLevelArray_[i] == src)
			{
				((JComboBox)retentionLevel_).setSelectedIndex(i);
				return;
			}
		}
	}	
	//method for showing the simple view
	private void showSimpleView(boolean bSimpleMode)
	{
	
		// Both branches hide the outgoing panel before showing the incoming one, so the two panels
		// sharing one cell are never visible together.
		if(bSimpleMode)	{
			
			mainPanelAdvance_.setVisible( !bSimpleMode);
			mainPanelSimple_.setVisible(bSimpleMode);
		}
		else	{
			
			mainPanelSimple_.setVisible(bSimpleMode);
			mainPanelAdvance_.setVisible( !bSimpleMode);
		}
	}
	/**
	 * Shows or hides the read-server column, index 1. Any exception from the table is printed and
	 * ignored, so the column may stay in its old state.
	 */
	private void hideColumn(boolean bHide) 	{
		
		try	{
			
			resourcesTable_.hideColumn(1,bHide,true);
		}	
		catch(Exception e)	{
			
			e.printStackTrace();
		}
	
	}
	/**
	 * Turns every control of both views on or off, as when duplication is skipped or unskipped.
	 * Multiple copies is enabled only when the copy limit is above 2. Fields that depend on other
	 * selections are left to setComponentsState.
	 */
	private void enablePanel(boolean bFlag)
	{
		robotsShared_.setEnabled(bFlag);
		resourcesTable_.setEnabled(bFlag);
		newButton_.setEnabled(bFlag);
		deleteButton_.setEnabled(bFlag);
		changeButton_.setEnabled(bFlag);
		mpxDuplication_.setEnabled(bFlag);
		deleteOriginals_.setEnabled(bFlag);
		advancedConfiguration_.setEnabled(bFlag);
		robotsSharedSimple_.setEnabled(bFlag);
		diskOnlyRB_.setEnabled(bFlag);
		removableMediaRB_.setEnabled(bFlag);
		
		if(bFlag)	{
			
			if(maxNumBackupCopies > 2)	{
				
				multipleCopies_.setEnabled(bFlag);
			}
		}
		else	{
			
			multipleCopies_.setEnabled(bFlag);
		}
		
		mpxMsg_.setEnabled(bFlag);
		hoursLabel_.setEnabled(bFlag);
		
		numReadDrivesLabel_.setEnabled(bFlag);
		storageUnitLabel_.setEnabled(bFlag);
		writeDrivesLabel_.setEnabled(bFlag);
		volumePoolLabel_.setEnabled(bFlag);
		retentionLevelLabel_.setEnabled(bFlag);
		setComponentsState(bFlag);
	
	}
	
    /**
     * Enabling honours dependencies. The read server needs shared robots and read drives need
     * removable media. Multiple copies enables Configure and disables the single-destination
     * fields, while single mode does the reverse, with write drives only for disk-only. Hours need
     * delete originals. Disabling turns all of them off.
     */
    private void setComponentsState(boolean newState)
	{
		if(newState)	{
			
			if(robotsSharedSimple_.isSelected())    {
				
				readServer_.setEnabled(newState);
			}
			if(removableMediaRB_.isSelected())      {
				
				numReadDrives_.setEnabled(newState);
			}
			if(multipleCopies_.isSelected())	{
				
				configure_.setEnabled(newState);
				storageUnit_.setEnabled( !newState);
				writeDrives_.setEnabled( !newState);
				volumePool_.setEnabled( !newState);
				retentionLevel_.setEnabled( !newState);
				primaryCopy_.setEnabled( !newState);
			}
			else	{
				
				storageUnit_.setEnabled(newState);
				if(diskOnlyRB_.isSelected())    {
					
					writeDrives_.setEnabled(newState);
				}
				volumePool_.setEnabled(newState);
				retentionLevel_.setEnabled(newState);
				primaryCopy_.setEnabled(newState);
			}
			if(deleteOriginals_.isSelected())       {
				
				hours_.setEnabled(newState);
			}
		}
		else	{
			
			readServer_.setEnabled(newState);
			numReadDrives_.setEnabled(newState);
			configure_.setEnabled(newState);
			storageUnit_.setEnabled(newState);
			writeDrives_.setEnabled(newState);
			volumePool_.setEnabled(newState);
			retentionLevel_.setEnabled(newState);
			primaryCopy_.setEnabled(newState);
			hours_.setEnabled(newState);
		}
    }

	/**
	 * Builds the item array for the profile. Skipping gives an empty array. The advanced view
	 * gives all items in table order. The simple view gives one item, built from the widgets in
	 * single mode or copied from element 0 in multiple mode.
	 */
	private DuplicationItemInfo[] getDuplicationItemInfo()	{
		
		DuplicationItemInfo[]dupItemInfo = null;
		
		if(skipDuplication_.isSelected())	{
			
			dupItemInfo = new DuplicationItemInfo[0];
		}
		else	{
			dupItemInfo = null;
			
			if(advancedConfiguration_.isSelected())	{
				
				int size = duplicationItems_.size();
				dupItemInfo = new DuplicationItemInfo[size];
				for(int i = 0; i < size; i++)	{
					
					dupItemInfo[i] = (DuplicationItemInfo)duplicationItems_.get(i);
				}
			}
			else	{
				
				dupItemInfo = new DuplicationItemInfo[1];
				if(multipleCopies_.isSelected())	{
					
					dupItemInfo[0] = getDupItemInfoForSimpleNMultiple();
				}
				else	{
					
					dupItemInfo[0] = getDupItemInfoForSimpleNSingle();
				}
			}			
		}
		return dupItemInfo;
	}
	/**
	 * Every call replaces profileDuplicationInfo_ with a new object built from the current widgets
	 * and items, so the result reflects the latest edits.
	 */
	ProfileDuplicationInfo getProfileDuplicationInfo()	{
		
		String [] attrInfo = getAttributes();
		DuplicationItemInfo[]dupItemInfo = getDuplicationItemInfo();
		
		profileDuplicationInfo_ = new ProfileDuplicationInfo(attrInfo,dupItemInfo);
		
		return profileDuplicationInfo_;
	}
	/**
	 * Produces four strings: skip flag, robots shared, multiplex and delete hours. Flags are "YES"
	 * or "NO", and hours are the field text or empty when delete originals is off. A skipped
	 * profile has only "YES" followed by three empty strings; initialize reads back the same
	 * conventions.
	 */
	private String[] getAttributes()	{
		
		String []attrInfo = new String[4];
		
		if(skipDuplication_.isSelected())	{
			
			attrInfo[0] = "YES";
			attrInfo[1] =  attrInfo[2] = attrInfo[3] = "";
		}
		else	{
			
			attrInfo[0] = ("NO");
			
			// Takes the robots-shared flag from the checkbox of the visible view; the handlers
			// keep the two in step anyway.
			if(advancedConfiguration_.isSelected())	{
				
				if(robotsShared_.isSelected())	{
					
					attrInfo[1] = "YES";
				}
				else	{
					
					attrInfo[1] = "NO";
				}
			}
			else	{
				
				if(robotsSharedSimple_.isSelected())	{
					
					attrInfo[1] = "YES";
				}
				else	{
					
					attrInfo[1] = "NO";
				}
			}
			
			if(mpxDuplication_.isSelected())	{
				
				attrInfo[2] = "YES";
			}
			else	{
				
				attrInfo[2] = "NO";
			}
			
			if(deleteOriginals_.isSelected())	{
				
				attrInfo[3] = hours_.getText();
			}
			else	{
				
				attrInfo[3] = "";
			}
		}
		return attrInfo;
	}
	/**
	 * The parent dialog is cast to BaseDialog to show the message.
	 */
	private void showerrormessage(String message){
		((BaseDialog)parentDialog_).displayErrorMessage(message);	
	}
	
 
    /**
     * Builds a one-copy item from the simple widgets. A disk storage unit gets a blank volume
     * pool, and the retention level is looked up by combo index. Backup server is filled only when
     * the advanced checkbox is on, which is the case while setSimpleToAdvance runs, and read
     * server only while robots are shared.
     */
    private DuplicationItemInfo getDupItemInfoForSimpleNSingle()	{
    		
    	DuplicationItemInfo dupItem = null;
    	String stgUnit = "";
		String volPool = "";
		String retLevel = "";
		String fail = "";
        String readDrives = "";
        String readServer = "";
        String writeDrives = "";
    	String backupServer = "";
		String primary = "";
		
		
	
		stgUnit = (String)((JComboBox)storageUnit_).getSelectedItem();
		
		if(isDiskStuSelected())	{
			
			volPool = "";
		}
		else	{
			
			volPool = (String)((JComboBox)volumePool_).getSelectedItem();
		}
		
		int idx = ((JComboBox)retentionLevel_).getSelectedIndex();
		
		// Combo index 0 maps to "-1", the no-change entry; index i maps to
		// retentionLevelArray_[i].
		retLevel = Integer.toString(retentionLevelArray_[idx]);
		
		// Always "YES" for the single copy; the dialog builders write "YES" when
		// continue-on-failure is off, so this matches a copy that does not continue on failure.
		fail = "YES";
		
		CopyInfo []copyInfo = new CopyInfo[1];
		copyInfo[0] 		=  new CopyInfo(stgUnit,volPool,retLevel,fail);
		
		if(advancedConfiguration_.isSelected())	{
			
			backupServer = vdm.getSUMediaServer(false,stgUnit);
		}
		else	{
			
			backupServer = "";
		}
		
		if(readServerState_){
			
			readServer = (String)((JComboBox)readServer_).getSelectedItem();
		}
		else	{
			
			readServer = "";
		}
		
		readDrives = numReadDrives_.getText();		
		writeDrives = writeDrives_.getText();
		
		if(primaryCopy_.isSelected())	{
			
			primary = "1";
		}
		else	{
			
			primary = "";
		}
		dupItem = new DuplicationItemInfo(backupServer,readServer,readDrives,writeDrives,primary,copyInfo);
		
		return dupItem;
    }
	private DuplicationItemInfo getDupItemInfoForSimpleNMultiple()	{
		DuplicationItemInfo dupItem = null;
		String readDrives = "";
		String readServer = "";
		String writeDrives = "";
		String backupServer = "";
		String primary = "";
		
		// Needs item 0. isInputValid rejects the multi-copy simple view without one.
		DuplicationItemInfo dupItemInfo = (DuplicationItemInfo)duplicationItems_.get(0);
		// Each copy is rebuilt as a new CopyInfo, so the returned item does not share copy objects
		// with element 0.
		CopyInfo []copyInfo = dupItemInfo.getCopyInfo();
		int copies = copyInfo.length;
		CopyInfo []newCopyInfo = new CopyInfo[copies];
		
		for(int i = 0; i < copies; i++)	{
			newCopyInfo[i] 		=  new CopyInfo(copyInfo[i].getStgUnit(),copyInfo[i].getVolPool(),copyInfo[i].getRetention(),copyInfo[i].getFail());
		}
		
		if(advancedConfiguration_.isSelected())	{
			backupServer = vdm.getSUMediaServer(false,newCopyInfo[0].getStgUnit());
		}
		else	{
			
			backupServer = "";
		}
		
		if(readServerState_){
			
			readServer = (String)((JComboBox)readServer_).getSelectedItem();
		}
		else	{
			
			readServer = "";
		}
		
		readDrives = numReadDrives_.getText();               
		
		// Converts the total shown in the field back to per copy: 6 with 3 copies stores "2".
		writeDrives	= getWriteDirvesToSave(dupItemInfo);
		
		primary = dupItemInfo.getPrimary();
		
		dupItem = new DuplicationItemInfo(backupServer,readServer,readDrives,writeDrives,primary,newCopyInfo);
		
		return dupItem;
	
	}
	
	/**
	 * Builds element 0 from the Configure dialog. Copies are capped at maxNumBackupCopies,
	 * continue-on-failure is turned into a fail flag, and backup server is left blank. Read drives
	 * come from the simple field, write drives per copy from copy 0, and primary 0 becomes an
	 * empty string.
	 */
	private  DuplicationItemInfo getDupItemInfoFromDialogSimple() {
		
		DuplicationItemInfo duplicationItemInfo = null;
		int numberOfCopies = destinationDialog_.getNumberOfCopies();
		
		if(numberOfCopies > maxNumBackupCopies)	{
			numberOfCopies = (int)maxNumBackupCopies;
		}
		String[] selectedStorageUnits = destinationDialog_.getSelectedStorageUnits();
		String[] selectedVolumePools = destinationDialog_.getSelectedVolumePools();
		int[] selectedRetentionLevels = destinationDialog_.getSelectedRetentionLevels();
		boolean[] bContinue = destinationDialog_.getContinueOnFailure();
		CopyInfo []copyInfo = new CopyInfo[numberOfCopies];
		
		for(int i = 0; i < numberOfCopies; i++)	{
			
			String retLevel = Integer.toString(selectedRetentionLevels[i]);
			String fail;
		
			// Continue-on-failure true is stored as fail "NO", false as "YES".
			if(bContinue[i])	{
				
				fail = "NO";
			}
			else	{
				
				fail = "YES";
			}
			
			copyInfo[i] = new CopyInfo(selectedStorageUnits[i],selectedVolumePools[i],retLevel,fail);
		}
		
		String readServer = "";
		String readDrives = "";
		String writeDrivesPerCopy = "";
		String primary = "";
		
		if(readServerState_){
			readServer = (String)((JComboBox)readServer_).getSelectedItem();
		}
		
		readDrives = numReadDrives_.getText();

		int []writeDrives = destinationDialog_.getNumberOfWriteDrives();
		
		writeDrivesPerCopy = Integer.toString(writeDrives[0]);
		
		
		// Shows the total in the simple field, for example 3 copies with 2 drives each gives 6.
		writeDrives_.setText(Integer.toString((numberOfCopies * writeDrives[0])));
		
		
		int primaryCopy = destinationDialog_.getPrimaryCopy();
		
		if(primaryCopy == 0){
			primary = "";
		}
		else{
			
			primary = Integer.toString(primaryCopy);
		}
		
		duplicationItemInfo = new DuplicationItemInfo("",readServer,readDrives,writeDrivesPerCopy,primary,copyInfo);
		return duplicationItemInfo;
	
	}
	/**
	 * Builds an advanced-view rule from the New or Change dialog, in the same copy and fail-flag
	 * form as the simple builder. The backup server, read drives and read server also come from
	 * the dialog; read server is used only while robots are shared and turns blank when null.
	 */
	private  DuplicationItemInfo getDuplicationItemInfoFromDialog() {
		
		DuplicationItemInfo duplicationItemInfo = null;
		int numberOfCopies = destinationDialog_.getNumberOfCopies();
		
		if(numberOfCopies > maxNumBackupCopies){
			
			numberOfCopies = (int)maxNumBackupCopies;
		}
		
		String[] selectedStorageUnits = destinationDialog_.getSelectedStorageUnits();
		String[] selectedVolumePools = null;
		
		// A single copy on a disk storage unit gets a blank volume pool instead of the dialog's
		// selection.
		if((numberOfCopies == 1)	&& isDiskStuSelected(selectedStorageUnits[0]))	{
			
			selectedVolumePools = new String[1];
			selectedVolumePools[0] = "";
		}
		else	{
			
			selectedVolumePools = destinationDialog_.getSelectedVolumePools();
		}
		
		int[] selectedRetentionLevels = destinationDialog_.getSelectedRetentionLevels();
		boolean[] bContinue = destinationDialog_.getContinueOnFailure();
		CopyInfo []copyInfo = new CopyInfo[numberOfCopies];
		
		for(int i = 0; i < numberOfCopies; i++)	{
			
			String retLevel = Integer.toString(selectedRetentionLevels[i]);
			String fail;
		
			if (bContinue[i])	{
				
				fail = "NO";
			}
			else	{
				
				fail = "YES";
			}

			copyInfo[i] = new CopyInfo(selectedStorageUnits[i],selectedVolumePools[i],retLevel,fail);
		}
		
		String backupServer ;
		String readServer ;
		String readDrives ;
		String writeDrives ;
		String primary ;
		
		backupServer = destinationDialog_.getBackupServer();
		
		if(readServerState_){
			readServer = destinationDialog_.getReadServer();
			if(readServer == null){
				
				readServer = "";
			}
		}
		else	{
			
			readServer = "";
		}
	
		
		// Zero read drives is stored as an empty string, which later means a disk-only source.
		int numReadDrives  = destinationDialog_.getNumberOfReadDrives();
		
		if(numReadDrives == 0){
			readDrives  = "";
		}
		else{
			
			readDrives  = Integer.toString(numReadDrives);
		}
		
		
		int []writeDrivesList  = destinationDialog_.getNumberOfWriteDrives();
		
		// Only the first copy's write-drive count is kept; the item stores one per-copy value for
		// all copies.
		writeDrives = Integer.toString(writeDrivesList[0]);
		
		int primaryCopy = destinationDialog_.getPrimaryCopy();
		
		if(primaryCopy == 0)	{
			
			primary = "";
		}
		else	{
			
			primary = Integer.toString(primaryCopy);
		}
		
		duplicationItemInfo = new DuplicationItemInfo(backupServer,readServer,readDrives,writeDrives,primary,copyInfo);
		
		return duplicationItemInfo;
	
	}
	/**
	 * Prefills the Configure dialog. With element 0 present, its copies fill the dialog, and write
	 * drives per copy are the field total divided by the copy count: 7 over 3 gives 2. Without an
	 * item, two copies are shown and copy 0 comes from the buffers saved by setToMultiple.
	 * Write-drive editing is allowed only for a disk-only source.
	 */
	private void setDestinationDialogSimple()
	{       
		if(duplicationItems_.size()!=0)
		{
			DuplicationItemInfo dupItem = (DuplicationItemInfo)duplicationItems_.get(0);
			CopyInfo []copyInfo = dupItem.getCopyInfo();
			int numberOfCopies = copyInfo.length;
			if(numberOfCopies > maxNumBackupCopies) numberOfCopies = (int)maxNumBackupCopies;
			String[] stgUnits = new String[numberOfCopies];
			String[] volPools = new String[numberOfCopies];
			int[] retnLevels = new int[numberOfCopies];
			// Sized for at least two copies because the dialog is always given at least two.
			boolean[] failOn = new boolean[numberOfCopies > 2? numberOfCopies:2] ;
			int numWriteDrivesPerCopy = Integer.parseInt(writeDrives_.getText()) / numberOfCopies;
			int[] numWriteDrives = new int[numberOfCopies];
			
			for(int i = 0; i < numberOfCopies; i++)	{
				
				stgUnits[i] = copyInfo[i].getStgUnit();
				volPools[i] = copyInfo[i].getVolPool();
				retnLevels[i] = Integer.parseInt(copyInfo[i].getRetention());
				
				// A fail flag of "YES" means continue-on-failure off.
				if("YES".equals(copyInfo[i].getFail()))	{
					
					failOn[i] = false;
				}
				else	{
					
					failOn[i] = true;
				}
				
				numWriteDrives[i] = numWriteDrivesPerCopy;
			}
	
			String primary = dupItem.getPrimary();
			int primaryCopy ;
			if(primary.equals(""))	{
				primaryCopy = 0;
			}

			else	{
				
				primaryCopy = Integer.parseInt(primary);
			}
			if (numberOfCopies < 2)	{
				
				numberOfCopies = 2;
			}

			// Shows at least 2 and at most one fewer than the limit: limit 4 with 3 copies shows
			// 3, and limit 3 with 3 copies shows 2.
			destinationDialog_.setNumberOfCopies((int)Math.min(numberOfCopies,(maxNumBackupCopies - 1)));
			destinationDialog_.setPrimaryCopy(primaryCopy);
			destinationDialog_.setSelectedStorageUnits(stgUnits);
			destinationDialog_.setNumberOfWriteDrives(numWriteDrives);
			// Storage units are set before the pool combos are refreshed, and pools are selected
			// only afterwards, so each pool choice is made against the list for its unit.
			destinationDialog_.refreshVolumePoolcombos();
			destinationDialog_.setSelectedVolumePools(volPools);
			destinationDialog_.setSelectedRetentionLevels(retnLevels);
			destinationDialog_.setContinueOnFailure(failOn);
		}
		else{
			destinationDialog_.setNumberOfCopies(2);
			int priamryCopy = 0;
			
			if(primaryCopy_.isSelected()){
				
				priamryCopy = 1;
			}
			
			String stgUnit = bufferStgUnit_;
			String writeDrives = writeDrives_.getText();
			// Falls back to the default count when the write-drive field is blank.
			int numWriteDrives = Integer.parseInt(ST_NUM_READ_DRIVES_DEFAULT);
			
			if(!writeDrives.equals("")){
				
				numWriteDrives = Integer.parseInt(writeDrives_.getText());
			}
	
			String volPool = bufferVolPool_;
			int retnLevel = bufferRetLevel_;
			destinationDialog_.setPrimaryCopy(priamryCopy);
			destinationDialog_.setSelectedStorageUnit(stgUnit,0);
			destinationDialog_.setNumberOfWriteDrives(numWriteDrives,0);
			destinationDialog_.setSelectedVolumePool(volPool,0);
			destinationDialog_.setSelectedRetentionLevel(retnLevel,0);
			destinationDialog_.setContinueOnFailure(false,0);
			destinationDialog_.setContinueOnFailure(false,1);
		}
		destinationDialog_.setWriteDrivesEditable(diskOnlyRB_.isSelected());
	}

	

	/**
	 * Prefills the Change dialog from one rule. Unlike the simple version, write drives per copy
	 * are taken straight from the item. An empty read-drive value becomes 0, and the read server
	 * is pushed only while robots are shared. Copy count and refresh order follow
	 * setDestinationDialogSimple.
	 */
	private void setDestinationDialog(DuplicationItemInfo dupItem)	{
		
		CopyInfo []copyInfo = dupItem.getCopyInfo();
		int numberOfCopies = copyInfo.length;
	 
		if(numberOfCopies > maxNumBackupCopies){
			
			numberOfCopies = (int)maxNumBackupCopies;
		}
		
		String[] stgUnits = new String[numberOfCopies];
		String[] volPools = new String[numberOfCopies];
		int[] retnLevels = new int[numberOfCopies];
		boolean[] failOn = new boolean[numberOfCopies] ;
		int numWriteDrivesPerCopy = Integer.parseInt(dupItem.getWriteDrives());
		int[] numWriteDrives = new int[numberOfCopies];
		
		for(int i = 0; i < numberOfCopies; i++)	{
			
			stgUnits[i] = copyInfo[i].getStgUnit();
			volPools[i] = copyInfo[i].getVolPool();
			retnLevels[i] = Integer.parseInt(copyInfo[i].getRetention());
			
			if("YES".equals(copyInfo[i].getFail()))	{
				failOn[i] = false;
			}
			else	{
				
				failOn[i] = true;
			}
			
			numWriteDrives[i] = numWriteDrivesPerCopy;
		}
		
		String backupServer = dupItem.getBackupServer();
		String readDrives ;
		int numReadDrives =0 ;
		readDrives = dupItem.getReadDrives();
	
		if("".equals(readDrives)){
			
			numReadDrives = 0;
		}
		else{
			
			numReadDrives = Integer.parseInt(readDrives);
		}
		
		String primary = dupItem.getPrimary();
		int primaryCopy ;
		
		if(primary.equals(""))	{
			primaryCopy = 0;
		}
		else	{
			primaryCopy = Integer.parseInt(primary);
		}
		

		if(readServerState_){
			String readServer = dupItem.getReadServer();
			destinationDialog_.setReadServer(readServer);
		}
	
		destinationDialog_.setNumberOfCopies((int)Math.min(numberOfCopies,(maxNumBackupCopies - 1)));
		destinationDialog_.setPrimaryCopy(primaryCopy);
		destinationDialog_.setBackupServer(backupServer);
		destinationDialog_.setNumberOfReadDrives(numReadDrives);
		destinationDialog_.setSelectedStorageUnits(stgUnits);
		destinationDialog_.setNumberOfWriteDrives(numWriteDrives);
		destinationDialog_.refreshVolumePoolcombos();
		destinationDialog_.setSelectedVolumePools(volPools);
		destinationDialog_.setSelectedRetentionLevels(retnLevels);
		destinationDialog_.setContinueOnFailure(failOn);
	
	}
    // takes the number of write drives per copy from simple view
	private String getWriteDirvesToSave(DuplicationItemInfo dupItem)	{
		
		// Integer division truncates: a total of "7" over 3 copies gives "2".
		return Integer.toString(Integer.parseInt(writeDrives_.getText())/dupItem.getNumCopies());
	}
	// calculates the total number of write drives required
	private String getWriteDrivesToShow(DuplicationItemInfo dupItem)	{
	
		// For example, "2" per copy with 3 copies gives "6".
		return Integer.toString(Integer.parseInt(dupItem.getWriteDrives())*dupItem.getNumCopies());
	}

	// gets the list of media servers excluding the backup server that is being changed.
	private String [] getMediaServersForChange(String backupServer)	{
		
		// Lists the backup servers of all rules except the one being changed, so the dialog's
		// validation does not reject a rule for its own server. Returns null outside the advanced
		// view.
		String []mediaServers = getMediaServers();
		
		String []newListOfMediaServers = null;
		
		if(mediaServers != null)	{
			
			int len = mediaServers.length;
			newListOfMediaServers = new String[len-1];
			int newI = 0;
			for(int i = 0; i < len ; i++)	{
				
				if(!backupServer.equals(mediaServers[i]))	{
					
					newListOfMediaServers[newI++] = mediaServers[i];
				}
			}
		}
		return newListOfMediaServers;
	}
	
	/**
	 * Aliases come from the vault properties and are passed with the server list to the dialog's
	 * validation.
	 */
	private String [] getMediaServersAliases()	{
		
		String [] aliases = null;
		aliases = vaultBaseMgmt_.getVaultInfoAgent().getVaultPropertiesInfo().getAliases();
		
		return aliases;
	}
	/**
	 * Returns the backup server of every rule in table order, or null when the advanced view is
	 * off; the New dialog validates against this list.
	 */
	public String[] getMediaServers(){
		
		String []mediaServers = null;
		
		if(advancedConfiguration_.isSelected()){
			
			int size = duplicationItems_.size();
			mediaServers = new String[size];
			
			for(int i = 0; i < size; i++)	{
				
				String server = ((DuplicationItemInfo)duplicationItems_.get(i)).getBackupServer();
				mediaServers[i] = server;
			}
		}	
		
		return mediaServers;
	}
	/**
	 * Checks the visible view in order and stops at the first failure, showing its message and
	 * returning false. A skipped duplication is always valid. The delete-hours check applies to
	 * both views, and a valid hours value is written back normalised.
	 */
	public boolean isInputValid()	{
		
		if(!skipDuplication_.isSelected())	dupEnabled: {
				
				if(!advancedConfiguration_.isSelected())	simpleView: {
						
						// Removable media needs a positive whole number of read drives; a blank
						// field has its own message.
						if(removableMediaRB_.isSelected())	{
							
							String strtemp = numReadDrives_.getText();
							if ("".equals(strtemp))	{
								
								showerrormessage(ST_SELECT_READ_DRIVES);
								return false;
							}
							
							int numReadDrives;
							
							try	{
								
								numReadDrives = Integer.parseInt(strtemp);
							}
							catch(NumberFormatException nfe)	{
						
								showerrormessage(vrts.nbu.admin.LocalizedConstants.ERR_negative_value_read_drives);	
								return false;
							}
							
							if(numReadDrives <= 0)	{
								
								showerrormessage(vrts.nbu.admin.LocalizedConstants.ERR_negative_value_read_drives);
								return false;
							}
						}
						
						// Single mode needs a positive whole write-drive count and, unless the
						// unit is a disk unit, a non-blank volume pool; the blank comes from
						// getVolumePools when the old pool is no longer offered.
						if(!multipleCopies_.isSelected())	{
							
							String writeDrives = writeDrives_.getText();
							
							if ("".equals(writeDrives))	{
								
								showerrormessage(ST_SELECT_WRITE_DRIVES);
								return false;
							}
							int numWriteDrives;
							try	{
								
								numWriteDrives = Integer.parseInt(writeDrives);
							}
							catch(NumberFormatException nfe)	{
								
								showerrormessage(vrts.nbu.admin.LocalizedConstants.ERR_negative_value_write_drives);
								return false;
							}
							
							if(numWriteDrives <= 0)	{
								
								showerrormessage(vrts.nbu.admin.LocalizedConstants.ERR_negative_value_write_drives);
								return false;
							}
							
							if (!isDiskStuSelected())	{
								
								String currentVolumePoolSelected = (String)volumePool_.getSelectedItem();
								
								if (currentVolumePoolSelected == null)	{
									
									showerrormessage(ST_SELECT_VOLUME_POOL);
									return false;
								}
								
								if(currentVolumePoolSelected.equals(""))	{
									
									showerrormessage(ST_SELECT_VOLUME_POOL);
									return false;
								}
							}
						}
						else	{
							
							// Multiple mode needs element 0 from the Configure dialog with at
							// least two copies; getDupItemInfoForSimpleNMultiple depends on that
							// item.
							if(duplicationItems_.size() == 0)	{
								
								showerrormessage(ST_SPECIFY_DUPLICATION_ITEM);
								return false;
							}
							
							DuplicationItemInfo dupItem =  (DuplicationItemInfo)duplicationItems_.get(0);
							
							int numCopies = dupItem.getNumCopies();
							
							if(numCopies < 2)	{
								
								showerrormessage(ST_MULTIPLE_COPIES_ERROR);
								return false;
							}
						}
					}
				else	advanceView: {
						
						// The advanced view needs at least one rule, and while robots are shared
						// every rule needs a non-blank read server.
						if(duplicationItems_.size() == 0)	{
							
							showerrormessage(ST_SPECIFY_DUPLICATION_ITEM);
							return false;
						}
						
						if(robotsShared_.isSelected())	{
							
							int size = duplicationItems_.size();
							
							for(int i = 0; i < size; i++)	{
								
								String readServer = ((DuplicationItemInfo)duplicationItems_.elementAt(i)).getReadServer();
								
								if(readServer == null || readServer.trim().length() == 0)	{
									
									showerrormessage(ST_ERROR_READ_SERVER_NOT_SPECIFIED);
									return false;
								}
							}
						}
					}
				
				if(deleteOriginals_.isSelected())       {
					
					String strHours = hours_.getText();
					
					if ("".equals(strHours))	{
						
						showerrormessage(ST_SPECIFY_HOURS);
						return false;
					}
					
					int hours;
					try	{
						
						hours = Integer.parseInt(strHours);
					}
					catch(NumberFormatException nfe)	{
						
						showerrormessage(ST_ERROR_NEGATIVE_VALUES_EXPIRE_HOURS);
						return false;
					}
					
					// Zero hours passes; only negative or non-numeric values fail.
					if(hours < 0)	{
						
						showerrormessage(ST_ERROR_NEGATIVE_VALUES_EXPIRE_HOURS);
						return false;
					}
					
					// Writes back the parsed value, so "007" becomes "7" before getAttributes
					// stores it.
					hours_.setText(Integer.toString(hours));
				}
				break dupEnabled;
		}
		return true;
	}
	/**
	 * True when the skip-duplication checkbox is checked.
	 */
	public boolean isSkiped(){
		
		return skipDuplication_.isSelected();
	}
	/**
	 * Dispatches by event source with separate if statements rather than else-if, so each event is
	 * checked against every branch; the OK branch matches the action command instead of the
	 * source.
	 */
	class EventHandler implements ActionListener, TextListener {
	
		//implementing action performed
		public void actionPerformed(ActionEvent e){
			// Each branch below handles one control; the destination-dialog branches also register
			// this handler on the new dialog so its OK comes back here.
			Object source=e.getSource();
			//called when new button is pressed
			if(source==newButton_) {
				//init dialog with localized string
				String title = "";
				
				title=ST_NEW_DUPLICATION_RULE;
				destinationDialog_=new BackupCopyDestinationDialog(parentDialog_, title, true, 3);
				String serverName = argumentSupplier_.getServerName();
				ServerRequest serverRequest = vaultBaseMgmt_.getServerRequest();
				destinationDialog_.init(serverName,serverRequest );
				destinationDialog_.addActionListener(this);   
				destinationDialog_.showReadServer(readServerState_);
				destinationDialog_.setWriteDrivesEditable(false);
				destinationDialog_.setContinueOnFailure(false,0);
				// A new rule is validated against the backup servers of all existing rules.
				destinationDialog_.setMediaServersForValidation(getMediaServers(),getMediaServersAliases());
				// Set before showing the dialog because the OK branch below reads it.
				mode_="new";
				destinationDialog_.setVisible(true);
				
			}    
			if(source==changeButton_) {     
				//set up the dialog for the selected row and show it
				int row=resourcesTable_.getSelectedRow();
				// No selection (-1) does nothing; otherwise the row index selects the matching
				// item because the table and Vector share order.
				if(row!=-1) {            				
					DuplicationItemInfo dupItem =  (DuplicationItemInfo)duplicationItems_.get(row);
					String title = "";
				
					title=ST_CHANGE_DUPLICATION_RULE;
					destinationDialog_ = new BackupCopyDestinationDialog(parentDialog_, title, true, 3);
					String serverName = argumentSupplier_.getServerName();
					ServerRequest serverRequest = vaultBaseMgmt_.getServerRequest();
					destinationDialog_.init(serverName, serverRequest);
					destinationDialog_.addActionListener(this);   
					destinationDialog_.showReadServer(readServerState_);
						
					// The changed rule's own server is left out of the validation list.
					String[] mediaServers = getMediaServersForChange(dupItem.getBackupServer());
					destinationDialog_.setMediaServersForValidation(mediaServers, getMediaServersAliases());
				
					mode_="change";
					setDestinationDialog(dupItem);
					destinationDialog_.setVisible(true);
				}          
			}
			//called when delete button is pressed
			if(source==deleteButton_) {
				int row=resourcesTable_.getSelectedRow();
				if(row!=-1) {            				
					// The item is removed before the row at the same index, keeping both in step;
					// a table error is only printed.
					duplicationItems_.removeElementAt(row) ;
					try {
						resourcesTable_.removeRowAt(row);
	
					}    
					catch(Exception ex) 	{
						ex.printStackTrace();
					}						
				}
			}
			// Opens the multi-copy dialog for the simple view, prefilled from element 0 or the
			// saved buffers.
			if(source == configure_){	            
				destinationDialog_ = new BackupCopyDestinationDialog(parentDialog_, ST_TWINNING_DIALOG_TITLE, true, 4);
				String serverName = argumentSupplier_.getServerName();
				ServerRequest serverRequest = vaultBaseMgmt_.getServerRequest();
				destinationDialog_.init(serverName, serverRequest);
				destinationDialog_.addActionListener(this);  
				setDestinationDialogSimple();
				mode_=NEW_SIMPLE;
				destinationDialog_.setVisible(true);
			}

			//handles the event if ok is pressed in child dialog
			if(OK.equals(e.getActionCommand()))    {
				DuplicationItemInfo dupItem;                	
				// The simple dialog's result always goes into element 0, added if the Vector is
				// empty, and a single copy leaves multiple mode.
				if(mode_.equals(NEW_SIMPLE))	{
					dupItem = getDupItemInfoFromDialogSimple();
					if(duplicationItems_.size() == 0) duplicationItems_.addElement(dupItem);
					else	duplicationItems_.setElementAt(dupItem,0);
					if(dupItem.getNumCopies() == 1)	unSetFromMultiple();
				}
				else	{
					dupItem = getDuplicationItemInfoFromDialog();
				}
				// Row data is built in every mode but used only for new and change rules.
				String rowData[] = new String[6];
				rowData[0] = dupItem.getBackupServer();
				rowData[1] = dupItem.getReadServer();
				rowData[2] = dupItem.getReadDrives();
				rowData[3] = dupItem.getStgUnit();
				rowData[4] = getWriteDrivesToShow(dupItem);
				rowData[5] = dupItem.getVolPool(); 
								
				// A new rule is appended to both the Vector and the table, preserving the shared
				// index.
				if(mode_.equals("new"))	{
					duplicationItems_.addElement(dupItem);
					resourcesTable_.addRowLast(rowData, true);
				}
			
				if(mode_.equals("change"))	{
					//show data on table     	
					int row=resourcesTable_.getSelectedRow();
					if(row!=-1) {            				
						// Replaces the item and row at the still-selected index; a table error is
						// only printed.
						duplicationItems_.setElementAt(dupItem,row);
						try {
							resourcesTable_.setValueAt(rowData,row,0);
						}
						catch(Exception ex) 	{
							ex.printStackTrace();
						
						}						
					}
				}
			}          

			// Skipping greys out both views; unskipping re-enables them with their dependencies.
			if(source==skipDuplication_) {
				
				if(skipDuplication_.isSelected())	{
					
					enablePanel(false);
				}
				else	{
					
					enablePanel(true);
				}
			}
		
			// The checkbox state has already changed when this runs, so selected means switch to
			// advanced.
			if(source==advancedConfiguration_) {
							
				if(advancedConfiguration_.isSelected()) 	{
					
					setSimpleToAdvance();
				}
				else	{
					
					setAdvanceToSimple();
				}
			}
			
			if(source == deleteOriginals_)	{
				
				if(deleteOriginals_.isSelected())       {
					
					hours_.setEnabled(true);
				}
				else	{
					
					// Clearing the text means a later re-check starts blank, which isInputValid
					// rejects until hours are entered.
					hours_.setText("");
					hours_.setEnabled(false);
				}
			}
						
			// The two robots-shared checkboxes mirror each other and set readServerState_, so the
			// read-server column, combo and item builders all agree.
			if(source == robotsShared_)	{
				
				if(robotsShared_.isSelected())  {
					
					hideColumn(false);
					readServerState_ = true;
					robotsSharedSimple_.setSelected(true);
					readServer_.setEnabled(true);
				}
				else	{
					
					hideColumn(true);
					readServerState_ = false;
					robotsSharedSimple_.setSelected(false);
					readServer_.setEnabled(false);
				}
			}
			
			if(source == robotsSharedSimple_)	{
				
				if(robotsSharedSimple_.isSelected())  	{
					
					hideColumn(false);
					readServerState_ = true;
					robotsShared_.setSelected(true);
					readServer_.setEnabled(true);
				}
				else	{
					
					hideColumn(true);
					readServerState_ = false;
					robotsShared_.setSelected(false);
					readServer_.setEnabled(false);
				}
			}
			
			// Disk-only clears and disables read drives; write drives become editable unless
			// multiple copies are configured.
			if(source == diskOnlyRB_)       {
				
				numReadDrives_.setEnabled(false);
				
				if(!multipleCopies_.isSelected())	{
					writeDrives_.setEnabled(true);
				}
				
				numReadDrives_.setText("");
			}
			// Removable media locks write drives and seeds read drives from the current
			// write-drive text.
			if(source == removableMediaRB_)	{
				
				numReadDrives_.setEnabled(true);
				writeDrives_.setEnabled(false);
				String strwritedrives = writeDrives_.getText();
				
				// In multiple mode the field shows a total, so it is divided by the copy count: 6
				// with 3 copies seeds 2 read drives.
				if(multipleCopies_.isSelected() && (duplicationItems_.size() > 0))	{
					
					DuplicationItemInfo dupItem =  (DuplicationItemInfo)duplicationItems_.get(0);
					int numCopies = dupItem.getNumCopies();
					strwritedrives = Integer.toString(Integer.parseInt(strwritedrives)/numCopies);
				}
				
				numReadDrives_.setText(strwritedrives);
			}
			
			// A storage-unit change refills the volume pools.
			if(source == storageUnit_)	{
				
				String selectedStu = (String)((JComboBox)storageUnit_).getSelectedItem();
				
				if(selectedStu != null) {
					
					getVolumePools(selectedStu);
				
					// On an interrupted load the pool list is emptied so no stale pools remain
					// offered.
					if(vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted()){
						((JComboBox)volumePool_).removeAllItems();
						return;
					}
				}
			}
			// Turning multiple copies on saves and locks the single-destination fields and shows
			// the total write drives of element 0 if it exists; turning it off restores the fields
			// from element 0.
			if(source == multipleCopies_)	{
				
				if(multipleCopies_.isSelected())	{
					
					setToMultiple();
					
					if(duplicationItems_.size() > 0)	{
						
						DuplicationItemInfo dupItem =  (DuplicationItemInfo)duplicationItems_.get(0);
					
						writeDrives_.setText(getWriteDrivesToShow(dupItem));
					}
				}
				else	{
				
					unSetFromMultiple();
				}
			}
	    }//end of action listerner
		/**
		 * Mirrors a non-blank read-drive count into the write-drive field, multiplied by the copy
		 * count in multiple mode: 2 read drives with 3 copies shows 6.
		 */
		public void textValueChanged(TextEvent e) {
		
			Object source = e.getSource();
	
			String strwritedrives = numReadDrives_.getText();
				
			if(source == numReadDrives_ && !strwritedrives.equals(""))
			{
				if(multipleCopies_.isSelected() && (duplicationItems_.size() > 0))
				{
					DuplicationItemInfo dupItem =  (DuplicationItemInfo)duplicationItems_.get(0);
					int numCopies = dupItem.getNumCopies();
					strwritedrives = Integer.toString(Integer.parseInt(strwritedrives) * numCopies);
				}
				
				writeDrives_.setText(strwritedrives);
			}
		}
	}//end of inner class 

   	/**
   	 * Only "width" changes from the table columns resize the header labels; other properties are
   	 * ignored.
   	 */
   	public void propertyChange(PropertyChangeEvent event)	{
		
		if (! event.getPropertyName().equals("width")) {
			return;
		}
		adjustWidths();
   	}
	/**
	 * False if the storage-unit or media-server list could not be loaded.
	 */
	public boolean isDataValid() {
		return bDataValid_;
	}
}
