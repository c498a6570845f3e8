package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.common.utilities.VSNValidator;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.RobotFilter;
import vrts.nbu.admin.common.RobotSelectionEvent;
import vrts.nbu.admin.common.RobotSelectionListener;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.VolumeAgentInfo;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;

final class NewVolumeDialog 
    extends CommonBaseDialog 
    implements LocalizedConstants, ItemListener, VMConstants, 
	       MediaManagerMgmtConstants, RobotSelectionListener {

    // ===== Static Fields =====

    static final int NVOLS_INITVAL = 1;
    static final int NVOLS_INCR = 1;
    static final int NVOLS_WIDTH = 10;
    static final int NVOLS_MIN = 1;
    /**
     * 9999 is also the volume limit used when a robot type reports a negative maximum.
     */
    static final int NVOLS_MAX = 9999;

    static final int MAXMOUNTS_INITVAL = 0;
    static final int MAXMOUNTS_INCR = 1;
    static final int MAXMOUNTS_WIDTH = 10;
    static final int MAXMOUNTS_MIN = 0;
    // allow Integer.MAX_VALUE
    static final int MAXMOUNTS_MAX = 2147483647;
    
    static final int FIRSTSLOT_INITVAL = 0;
    static final int FIRSTSLOT_INCR = 1;
    static final int FIRSTSLOT_WIDTH = 10;
    static final int FIRSTSLOT_MIN = 0;
    // allow Integer.MAX_VALUE
    static final int FIRSTSLOT_MAX = 2147483647;
    
    static final int FIRSTMEDIAID_WIDTH = 6;
    static final int DESC_WIDTH = 10;

    // ===== Instance Fields =====

    private MediaManagerPanel mediaManagerPanel;
    private VolumeLocationPanel volumeLocationPanel_;

    private CardLayout mediaIDLabel_;
    private JPanel mediaIDPanel_;
    private JPanel nVolumesPanel_;
    private CardLayout nVolumesLabel_;
    private CommonNumberSpinner nVolumesSpinner_;
    private CommonNumberSpinner firstSlotNumberSpinner_;
    private CommonNumberSpinner maxMountsSpinner_;
    private JLabel mediaIDStyleLabel_;
    private JLabel firstSlotNumberLabel_;
    private JLabel volumeGroupLabel_;
    private JLabel maxMountsLanel_;
    private JLabel partnerMediaIDLabel_;
    private JLabel labelOpticalMediaLabel_;
	           
    private LightComboBox mediaTypeChoice_;
    private LightComboBox mediaIDStyleChoice_;
    private LightComboBox labelOpticalMediaChoice_;
    private LightComboBox volumePoolChoice_;
    private LightComboBox volumeGroupChoice_;
    
    private JCheckBox injectCheckbox_;
    private JLabel injectLabel_;

    private CommonTextField firstMediaIDTextField_;
    private CommonTextField descriptionTextField_;
    private CommonTextField partnerMediaIDTextField_;

    private MediaType[] mediaTypes_ = null;
    private VolumePoolInfo[] volumePools_ = null;
    private VolumeGroupInfo allVolumeGroups_[] = null;  // Must be initialized to null

    private HostInfo hostInfo_[] = null;

    private DeviceMgmtInf deviceMgmtInf_ = null;
    private IEDialog ieDialog_ = null;
    private Frame frame_;
    private ActionListener actionListener_;
    private boolean performInject_ = false;  // true=>show injectDialog


    // ===== Public Methods =====

    public NewVolumeDialog(DeviceMgmtInf deviceMgmtInf, Frame frame, 
                           ActionListener actionListener) {	
        super(frame, actionListener);

        setTitle(LocalizedConstants.DG_NEW_VOLUME);
        deviceMgmtInf_ = deviceMgmtInf;
        frame_ = frame;
        actionListener_ = actionListener;

        setSize((getInsets().left + getInsets().right + 400),
                (getInsets().top + getInsets().bottom + 490));

        setLayout(new BorderLayout(8, 8));
        JPanel p = new JPanel(new BorderLayout(0, 8));
        p.setBorder(new EmptyBorder(8, 8, 8, 8));
        Component mainPanel = createMainPanel();
        p.add(mainPanel, "Center");
        p.add(createButtonPanel(true, true), "South");
        setContentPane(p);

        setHelpTopicInfo("MMVolNewHelp");

        // Listeners are registered only after createMainPanel has built both components.
        volumeLocationPanel_.addRobotSelectionListener(this);
        mediaTypeChoice_.addItemListener(this);

        // Fill volume location picklist with robots compatible with the
        // selected media type:
        RobotFilter filter = new RobotFilter();
        filter.mediaType = getMediaType();
        // The robot filter is applied only once a media type is known. Before that the location
        // panel keeps its current robot list.
        if (filter.mediaType != null)
            volumeLocationPanel_.setRobotFilter(filter);

        setTitle(LocalizedConstants.DG_NEW_VOLUME);
        pack();
    }
    
    /** 
     * Initialize dialog to volume properties selected in the mediaManagerPanel.
     * Call this method after the mediaManagerPanel is updated with a new MM 
     * selection.
     * @param mm MediaManagerInfo object
     * @param hiArray host info array (needed for validation of agents)
     */
    public void initialize(MediaManagerInfo mm, HostInfo[] hiArray) {
	mediaManagerPanel.initialize(mm);
	this.hostInfo_ = hiArray;

        debugPrint("initialize(): " + "Media Manager: " + mm);

        // Initialize user input fields:
        firstMediaIDTextField_.setText("");
        descriptionTextField_.setText("");
        partnerMediaIDTextField_.setText("");
        nVolumesSpinner_.setCurrentValue(NVOLS_INITVAL);
        maxMountsSpinner_.setCurrentValue(MAXMOUNTS_INITVAL);
        nVolumesLabel_.show(nVolumesPanel_, "volumes");
        // Index 0 is the "Yes, but do not overwrite" labeling option.
        labelOpticalMediaChoice_.setSelectedIndex(0);

        performInject_ = false;
        // Dependent fields start disabled. Later media type, robot and volume count changes enable
        // the ones that apply.
        mediaIDStyle_setEnabled(false);
        firstSlotNumber_setEnabled(false);
        partnerMediaID_setEnabled(false);
        labelOpticalMedia_setEnabled(false);
        volumeLocationPanel_.setNonRobotic(true);
        injectCheckbox_.setSelected(false);

	initializeFields();
        
        // The slot spinner starts at 1 (FIRSTSLOT_INITVAL + 1), not at its construction value of
        // 0. It is set after initializeFields.
        firstSlotNumberSpinner_.setCurrentValue(FIRSTSLOT_INITVAL + 1);
    }

    /** Return the VolumeAgentInfo object for the new volume determined by entry 
     * in this dialog box.
     * @return The VolumeAgentInfo object for the new volume determined by entry 
     * in this dialog box.
     */
    public VolumeAgentInfo getNewVolumeInfo() {

	// VolumeAgentInfo takes the negated flag. It is true unless the inject checkbox is both
	// enabled and selected.
	boolean dontPerformInject = true;
        if (injectVolume())
            dontPerformInject = false;  // Inject via mailslot

        return new VolumeAgentInfo(
	    getNumberOfVolumes(), 
	    getFirstSlotNumber(),
            getDescription(), 
	    getVolumeGroup(),
            getFirstMediaID(), 
	    getVolumePoolNumber(),
            getMediaType(), 
	    getPartnerMediaID(),
            getMMountsCCount(), 
	    getRobotInfo(),
	    getMediaIDStyle(), 
	    getLabelOpticalMediaOption(),
	    dontPerformInject);
    }

    
    /** The "OK" button was clicked.
     */
    public void okButton_clicked() {
        // The listeners run before the inject dialog is considered. Through setPerformInject and
        // setText they decide whether it is shown and what text it displays.
        fireOkButtonClicked();
        performInjectDialog();
    }

    /** The "Apply" button was clicked.
     */
    public void applyButton_clicked() {
        fireApplyButtonClicked();
        performInjectDialog();

        // Cleared after Apply, so a later Apply shows the inject dialog only if a listener calls
        // setPerformInject(true) again.
        performInject_ = false;
    }

    /** If inject volume bool is set AND performInject is set, perform inject 
     * dialog. The injectDialog should only be called once; thereafter, just
     * modify the startText (i.e., text that describes the inject).
     */
    private void performInjectDialog() {
        if (injectVolume() && performInject_) {
            // Do not create new Inject obj each time b/c don't want to overwrite
            // previous dialog's seconds setting.
            if (ieDialog_ == null)
                ieDialog_ = new IEDialog(frame_, actionListener_);
            
            VolumeInfo volInfo = new VolumeInfo();
            // Only one VSN entered here:
            volInfo.setMediaID(getFirstMediaID());
            // A single-element array is passed, because inject is enabled only when exactly one
            // volume is being added.
            VolumeInfo[] volumes = { volInfo };
            ieDialog_.initializeInject(volumes, getRobotInfo(), getFirstSlotNumber());
            ((BaseDialog) ieDialog_).setVisible(true);
        }
    }

    /** Use this method to supply text to the inject dialog for display.
     */
    public void setText(String[] text) {
        // Before the first inject dialog exists, the text is dropped.
        if (ieDialog_ != null)
            ieDialog_.updateText(text);
    }

    /** Use this method to obtain the user-selected seconds from inject dialog's
     * "Seconds to wait" textBox.
     */
    public int getSeconds() {
        // The value of 1 is returned until an inject dialog has been created.
        int seconds = 1;  // fixed default val
        if (ieDialog_ != null)
            seconds = ieDialog_.getSeconds();
        return seconds;
    }

    /** If performInject boolean is set, caller should set text with setText() prior to this
     * by calling inject dialog's updateText().
     */
    public void setPerformInject(boolean performInject) {
        performInject_ = performInject;
    }

    public boolean getPerformInject() {
        return performInject_;
    }

    // ===== Local Methods =====

    /** Filters the set of allVolumeGroups, 
     * refreshes the volume group picklist and updates the volume group choice.
     * @param robotInfo Filter: use this robot to filter; exclude groups that use 
     * other robots.
     */
    private void filterVolumeGroups(RobotInfo robotInfo) {

        // The robot is cast to GlobalDeviceInfo to read its number string. The same string is
        // compared with each group's robot number below.
        debugPrint("filterVolumeGroups(): filter robotNumber: " + 
		   ((robotInfo == null) ? "<null>" 
                    : ((GlobalDeviceInfo)robotInfo).getRobotNumberString()));

        int arrayCnt = (allVolumeGroups_ == null) ? 0 : allVolumeGroups_.length;
	MediaType mediaType = getMediaType();
        String mediaTypeBaseName = (mediaType == null) ? "" : 
            mediaType.getBaseIdentifier();

	// With no groups loaded the picklist is left untouched rather than cleared.
	if (arrayCnt > 0) {
            // The filtered array keeps the source length. Rejected and null entries stay null, and
            // setVolumeGroups skips them.
            VolumeGroupInfo[] filteredVolumeGroups = new VolumeGroupInfo[arrayCnt];
	    for (int i = 0; i < arrayCnt; i++) {
                if (allVolumeGroups_[i] == null)
                    continue;  // filteredVolumeGroups[i] already null
                String volGroupMTName = 
                    MediaType.getBaseIdentifier(allVolumeGroups_[i].getMediaType());
                // The group named "---" is accepted regardless of media type or robot.
                if (allVolumeGroups_[i].getVolumeGroupName().equals("---")) {
                    // Always allow the special "none" volume group
                    filteredVolumeGroups[i] = allVolumeGroups_[i];
                    debugPrint("filterVolumeGroups(): accept group " +
                        allVolumeGroups_[i]);
                }
                else if (robotInfo == null) {
		    // With no robot, a group qualifies if its media type is blank or has the same base
		    // identifier as the selected type, and it is not tied to any robot number.
		    if ((Util.isBlank(allVolumeGroups_[i].getMediaType()) ||
                            (volGroupMTName.equals(mediaTypeBaseName))) &&
                        (Util.isBlank(allVolumeGroups_[i].getRobotNumber()))) {
		        filteredVolumeGroups[i] = allVolumeGroups_[i];
                        debugPrint("filterVolumeGroups(): accept group " +
                            allVolumeGroups_[i]);
		    }
		} 
                else {
		    // With a robot, the media type rule is the same, and the group's robot number must
		    // equal the selected robot's number string.
		    if ((Util.isBlank(allVolumeGroups_[i].getMediaType()) || 
                                 (volGroupMTName.equals(mediaTypeBaseName))) &&
			((GlobalDeviceInfo)robotInfo).getRobotNumberString().equals(
			  allVolumeGroups_[i].getRobotNumber())) {
			filteredVolumeGroups[i] = allVolumeGroups_[i];
                    debugPrint("filterVolumeGroups(): accept group " +
                        allVolumeGroups_[i]);
		    }
		}
	    }
	    setVolumeGroups(filteredVolumeGroups);
	}
    }

    /** Sets the volume group picklist with the passed volume group array. 
     * @param vgArray The volume group array.
     */
    private void setVolumeGroups(VolumeGroupInfo[] vgArray) {
        volumeGroupChoice_.removeAllItems();
        // The blank first entry lets the volume group be left unset. The combo is editable, so any
        // typed name is also returned by getVolumeGroup.
        volumeGroupChoice_.addItem("");
        if (vgArray != null) {
            for (int i = 0; i < vgArray.length; i++) {
                if (vgArray[i] != null) {
                    volumeGroupChoice_.addItem(vgArray[i].getVolumeGroupName());
                }
            }
        }
    }
    
    /** Initialize volume pool picklist
      * @param volumePool
      */
    private void volumePoolChoice_init(VolumePoolInfo[] volumePool) {
	volumePoolChoice_.removeAllItems();
	volumePools_ = null;
        if (volumePool != null) {
            int mmPoolsCnt = volumePool.length;
            volumePools_ = new VolumePoolInfo[mmPoolsCnt];
            for (int ix = 0; ix < mmPoolsCnt; ix++) {
                if (volumePool[ix] == null) {
                    volumePools_[ix] = null;
                    // A blank placeholder is added for a null pool so that picklist index ix still
                    // matches volumePools_[ix]. Skipping it would shift every later pool and
                    // getVolumePoolNumber would return the wrong pool number.
                    volumePoolChoice_.addItem("         ");
                } 
                else {
                    volumePools_[ix] = volumePool[ix];
                    volumePoolChoice_.addItem(volumePool[ix].getDisplayName());
                }
            }
	}
	// The pool whose display name is "NetBackup" is preselected after the list is rebuilt.
	volumePoolChoice_.setSelectedItem("NetBackup");
    }

    /** Called by VolumeLocationPanel when the robot picklist changes.
     * @param e RobotSelectionEvent object carrying the newly selected robot.
     */
    public void robotSelectionChanged(RobotSelectionEvent e) {

        RobotInfo robot = e.getRobot();
        RobotType robotType = null;

        // These defaults remain in force when no robot is selected or its type cannot be read.
        // Setting them then restores the spinners' full ranges.
        int minSlot = FIRSTSLOT_MIN;
        int maxSlot = FIRSTSLOT_MAX;
        int maxVols = NVOLS_MAX;  // 9999 = default

	debugPrint("robotSelectionChanged(): New robot:  " + robot);

        if (robot != null) {
            robotType = robot.getRobotType();
            if (robotType != null) {
                minSlot = robotType.getMinSlot();
                // A negative maximum from the robot type means no upper limit, so the slot maximum
                // becomes Integer.MAX_VALUE and the volume maximum falls back to 9999.
                maxSlot = (robotType.getMaxSlot() < 0) ? Integer.MAX_VALUE : robotType.getMaxSlot();
                maxVols = (robotType.getMaxVols() < 0) ? 9999 : robotType.getMaxVols();
            }
            else {
                errorPrint("robotSelectionChanged(): ERROR - unable to " +
                    "retrieve RobotType for robot to determine min/max slot and "+
                    "whether or not First slot number spinner and Inject " +
                    "checkbox should be disabled. Setting defaults...");
            }
        }

	// Update picklist with volume groups compatible with the new robot
	filterVolumeGroups(robot);

        // The slot bounds are applied even when the spinner is about to be disabled. A later robot
        // with slot numbers then starts from its own range.
        firstSlotNumberSpinner_.setMinimumValue(minSlot);
        firstSlotNumberSpinner_.setMaximumValue(maxSlot);

        // Slot numbers only apply to robots that have them:
        firstSlotNumber_setEnabled(
            (robotType == null) ? false : robotType.hasSlotNumbers());

        // Inject applies only to robots whose type reports a mailslot. With no robot or an unknown
        // robot type it stays off.
        boolean hasMailslot = (robotType == null) ? false : robotType.hasMailslot();
        if (hasMailslot) {
            // Change checkbox label description:
            String injectLabel = LocalizedConstants.LB_Inject_volume_into_robot_via_mailslot;
            if (robotType != null) {
                String robotIdentifier = robotType.getIdentifier();
                if (robotIdentifier.equals("tld")) {
                    injectLabel = LocalizedConstants.LB_Inject_volume_into_robot_via_inport;
                }
                else if (robotIdentifier.equals("lmf")) {
                    injectLabel = LocalizedConstants.LB_Inject_volume_into_robot_via_entry_port;
                }
                // ODL robots are treated as having no mailslot.
                if (robotIdentifier.equals("odl"))
                    hasMailslot = false;

                debugPrint("robotSelectionChanged(): RobotType=" +
                    robotType.getIdentifier() + "  Changing checkbox label to: " +
                    "`" + injectLabel + "'");
            }
            injectLabel_.setText(injectLabel);
        }

        // Always update the volume count limit for the new robot.
        nVolumesSpinner_.setMaximumValue(maxVols);

        // Inject is enabled only for exactly one volume, since the dialog accepts a single media
        // ID.
        injectCheckbox_setEnabled(
            (getNumberOfVolumes() == 1 && hasMailslot) ? true : false);
    }

    private void injectCheckbox_setEnabled(boolean state) {
        injectCheckbox_.setEnabled(state);
        injectLabel_.setEnabled(state);  // greyed in if disabled
    }

    /** Determines whether or not inject is allowed.
     * @return boolean Returns true if inject is allowed; false otherwise.
     */
    private boolean allowInject() {

        RobotInfo robot = getRobotInfo();
        RobotType robotType = (robot == null) ? null : robot.getRobotType();       
 
        // Inject is allowed only when exactly 1 volume is selected (only 1 VSN
        // can be entered into the dialog) and the robot has a mailslot.
	return ((getNumberOfVolumes() == 1) && (robotType != null) && 
                (robotType.hasMailslot()) && !"odl".equals(robotType.getIdentifier()));
    }
    
    /** The value for the number of volumes was changed. Enable/disable the
     * inject checkbox based on number of volumes selected.
     */
    public void numberVolumes_changed() {

        int  numberOfVolumes = nVolumesSpinner_.getCurrentValue();
        if (numberOfVolumes == 1) {
            mediaIDLabel_.show(mediaIDPanel_, "oneVolume") ;
            mediaIDStyle_setEnabled(false);
            // A partner ID is offered only for a single optical volume. Multiple volumes disable
            // it below.
            if (mediaTypes_ != null && getMediaType().isOptical()) {
                partnerMediaID_setEnabled(true);
            }	
        } 
        else  if (numberOfVolumes > 1) {
            mediaIDLabel_.show(mediaIDPanel_, "manyVolumes");
            // The style list is rebuilt only when coming from the single-volume state. This keeps
            // the user's style choice while the count changes among values above 1.
            if (!(mediaIDStyleChoice_.isEnabled())) {
                mediaIDStyleChoice_updateChoice();
            }	
            mediaIDStyle_setEnabled(true);
            partnerMediaID_setEnabled(false);
        }	

	injectCheckbox_setEnabled(allowInject());
    }


    /** Returns the selected media type chosen in the dialog box.
     * @return The selected media type chosen in the dialog box. The function
     * returns null if there is not a current selection, for example, if
     * RM has not supplied the contents of the picklist.
     */
    public MediaType getMediaType() {
	int ix = mediaTypeChoice_.getSelectedIndex();
	if (ix < 0) {
	    return null;
	}

        try {
            // The picklist index is used directly as an index into mediaTypes_. If mediaTypes_ is
            // null or shorter than the picklist, the exception is caught and null is returned, the
            // same as when nothing is selected.
            return mediaTypes_[ix];
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            debugPrint("getMediaType: Cannot find media type for selected " + 
                "item in picklist (index=" + ix + ").");
            return null;
        }
    }

    private int getMMountsCCount() {
        return maxMountsSpinner_.getCurrentValue();
    }

    private String getDescription() {
        return descriptionTextField_.getText();
    }

    /** Returns the partner ID chosen in the dialog box.
     * @return The partner ID chosen in the dialog box.
     */
    private String getPartnerMediaID() {
        return partnerMediaIDTextField_.getText();
    }

    private String getFirstMediaID() {
        return firstMediaIDTextField_.getText();
    }

    /** Returns the volume pool number associated with the volume pool
     * selected in the dialog box.
     * @return The volume pool number associated with the volume pool
     * selected in the dialog box.
     */
    private Integer getVolumePoolNumber() {
        int ix = volumePoolChoice_.getSelectedIndex();

        if (ix == -1) {
	    return null;
	}

	try {
	    // The picklist index is used directly as an index into volumePools_, which
	    // volumePoolChoice_init keeps position-aligned with the picklist. A null pool, a null
	    // array or an out-of-range index throws here, and the catch turns that into a null pool
	    // number.
	    VolumePoolInfo pool = volumePools_[ix];
	    return new Integer(pool.getPoolNumber());
	} catch (Exception e) {
	    debugPrint("getVolumePool(): ERROR - no pool object " +
		   "exists for picklist index " + ix);
	    return null;
	}
    }

    /** Returns the volume group chosen in the dialog box.
     * @return The volume group choice chosen in the dialog box.
     */
    private String getVolumeGroup() {
        return (String) volumeGroupChoice_.getSelectedItem();
    }

    /** Returns the first media slot number chosen in the dialog box. This number
     * is required when you are selecting more than one volume because RM assigns
     * consecutive slot numbers to each new volume. Only relevant for
     * robotic (silo) volumes.
     * @return The first media slot number chosen in the dialog box. This number
     * is required when you are selecting more than one volume because RM assigns
     * consecutive slot numbers to each new volume. Only relevant for
     * robotic (silo) volumes.
     */
    private Integer getFirstSlotNumber() {

        // Filter slot number based on whether or not it's enabled/disabled
        if (!firstSlotNumberSpinner_.isEnabled()) {
	    // Null means no slot applies, because the robot type has no slot numbers or no robot is
	    // selected.
	    return null;
	}

	// The user cannot enter letters, etc
	return  new Integer(firstSlotNumberSpinner_.getCurrentValue());
    }

    /** Returns whether or not to inject volume into robot (i.e., if the
     * 'Inject volume into robot...' checkbox is enabled and selected).
     */
    private boolean injectVolume() {
	// A checkbox that is still ticked but disabled, for example after switching to a robot without
	// a mailslot or to more than one volume, counts as no inject.
	return (injectCheckbox_.isEnabled() && injectCheckbox_.isSelected());
    }

    /** Returns the robot chosen in the dialog box.
     * @return The robot chosen in the dialog box.
     */
    public RobotInfo getRobotInfo() {
	return volumeLocationPanel_.getVolumeLocation();
    }

    /**
     * Returns the value chosen for the "Media label" option:
     * 0 if "Yes, but do not overwrite"
     * 1 if "Yes, overwrite as needed"
     * 2 if "No"
     * or -1 if the option is disabled.
     */
    public int getLabelOpticalMediaOption() {
	// Returns -1 whenever the choice is disabled, that is, for non-optical media types.
	if (labelOpticalMediaChoice_.isEnabled()) {
	    return labelOpticalMediaChoice_.getSelectedIndex();
	}
	else {
	    return -1;
	}
    }

    /** 
     * Returns the value chosen for the "Media ID naming style" option:
     * 0 for 0 characters and 6 digits, 1 for 1 character and 5 digits, etc.,
     * or -1 if the option is disabled.
     */
    public int getMediaIDStyle() {
	if (mediaIDStyleChoice_.isEnabled()) {
	    return mediaIDStyleChoice_.getSelectedIndex();
        }
	else {
	    return -1;
        }
    }

    /** Returns the selected number of volumes chosen in the dialog box.
     * @return The selected number of volumes chosen in the dialog box.
     */
    private int getNumberOfVolumes() {
        return nVolumesSpinner_.getCurrentValue();
    }

    public void itemStateChanged(ItemEvent event) {
	// Only SELECTED events are handled. The DESELECTED event of the previous item is ignored so
	// one change runs mediaTypeChoice_changed once.
	if (event.getStateChange() == ItemEvent.SELECTED) {
	    mediaTypeChoice_changed();
	}
    }

    public void initializeFields() {
	volumeLocationPanel_.setNonRobotic(true);
	volumePoolChoice_.removeAllItems();
	volumeGroupChoice_.removeAllItems();
	mediaTypeChoice_.removeAllItems();

        // Always include the null volume group in this dialog:
        volumeGroupChoice_.addItem("");

	// The cached arrays are reset first, so an early return for a null media manager leaves the
	// dialog with empty lists and getMediaType returning null.
	allVolumeGroups_ = null;
	volumePools_ = null;
	mediaTypes_ = null;

        MediaManagerInfo selectedMM = mediaManagerPanel.getSelectedMediaManager();
        if (selectedMM == null) {
            debugPrint("initializeFields(): ERROR - null MM selected.");	
            return;
        }

	debugPrint("mediaManagerChanged():  selected: " + selectedMM);

	// Remove and Reload list of media types:
	MediaType[] mediaTypeArray = null;
	try {
	    mediaTypeArray = OVMedia.getValidMediaTypes(selectedMM.getHostname(), false);
	} catch(EmptyCacheException e) { 
	    debugPrint("WARNING - EmptyCacheException when retrieving media types for " +
		"host: " + selectedMM.getHostname());
        }

	if (mediaTypeArray != null) {
	    // initialize media types array here. Only after initialized is it used
	    // in getMediaType()
	    mediaTypes_ = new MediaType[mediaTypeArray.length];
	    mediaTypeChoice_.removeAllItems();
	    // Null media types are not added to the picklist, and mediaTypes_ holds
	    // only the listed types so picklist indices match it.
	    int listed = 0;
	    for (int ix = 0; ix < mediaTypeArray.length; ix++) {
		if (mediaTypeArray[ix] == null) {
		    // Skip empty entries
		}
		else {
		    mediaTypes_[listed++] = mediaTypeArray[ix];
                    // Use full display name:
		    mediaTypeChoice_.addItem(mediaTypeArray[ix].getFullDisplayName());
		}
	    }
	}
	else {
	    debugPrint("WARNING - Unable to retrieve the list of valid " + 
		   "media types to initialize picklist (EmptyCacheException). " + 
		   "Using previous list instead.");
        }

	// Initialize fields that might change if the MM selection changes:
	volumeLocationPanel_.setNonRobotic(true);
	// The location panel is reset before the volume groups are filtered, so the list matches the
	// non-robotic location.
	volumeLocationPanel_.initialize(selectedMM, hostInfo_);

	allVolumeGroups_ = selectedMM.getVolumeGroups();
	// Null means no robot yet, so only groups not tied to any robot are listed until a robot is
	// chosen.
	filterVolumeGroups(null);  // null-->only groups not tied to a robot

	volumePoolChoice_init(selectedMM.getVolumePools());
    }

    /** This media type has changed. Update fields that might vary based on the
     * new media type.
     */
    public void mediaTypeChoice_changed() {

        debugPrint("mediaTypeChoice_changed(): New media type:  " +
                getMediaType());

        // Update robot list based on selected media type:
	RobotFilter filter = new RobotFilter();
        filter.mediaType = getMediaType();
        // The robot list is filtered and the mounts label updated only when a media type is
        // selected.
        if (filter.mediaType != null) {
            debugPrint("Updating robot picklist with robots compatible with " +
                "media type...");
            volumeLocationPanel_.setRobotFilter(filter);

            // Relabel maximum mounts as maximum cleanings for cleaning media:
            if (filter.mediaType.isCleaningTape())
                maxMountsLanel_.setText(vrts.nbu.LocalizedConstants.LBc_Maximum_cleanings);
            else
                maxMountsLanel_.setText(vrts.nbu.LocalizedConstants.LBc_Maximum_mounts);
        }
	
        // Will have preset choices if multiple volumes selected:
	if (mediaIDStyleChoice_.isEnabled()) {
	    mediaIDStyleChoice_updateChoice();
        }

	MediaType mt = getMediaType();
	// Optical media switch the count label to platters and enable the media label option. Other
	// media types disable both the label option and the partner ID.
	if (mt.isOptical()) {
            // Access count b/f change label:
	    int noOfVols = nVolumesSpinner_.getCurrentValue();
	    nVolumesLabel_.show(nVolumesPanel_, "platters");
	    labelOpticalMedia_setEnabled(true);
	    if (noOfVols == 1) {
		partnerMediaID_setEnabled(true);
            }
	} 
        else {
	    nVolumesLabel_.show(nVolumesPanel_, "volumes");
	    labelOpticalMedia_setEnabled(false);
	    partnerMediaID_setEnabled(false);
        }	

        // Update volume groups since the media type changed:
	filterVolumeGroups(getRobotInfo());
    }

    /** Creates components for the entire dialog.
     * @return A Component object.
     */
    private Component createMainPanel() {

	// Object for MM picklist:
	mediaManagerPanel = new MediaManagerPanel();

	volumeLocationPanel_ = new VolumeLocationPanel(deviceMgmtInf_);
	mediaTypeChoice_ = new LightComboBox();
	mediaTypes_ = null;
        
        nVolumesSpinner_ = new CommonNumberSpinner(NVOLS_INITVAL, NVOLS_INCR, 
                                                   NVOLS_WIDTH);
        nVolumesSpinner_.setMinimumValue(NVOLS_MIN);
        nVolumesSpinner_.setMaximumValue(NVOLS_MAX);
	nVolumesSpinner_.addChangeListener(
            new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    numberVolumes_changed();
                }
            }
        );

	Component mediaIDPanel = createMediaIDPanel();
	Component nVolumesPanel = createNVolumesPanel();
	mediaIDStyleLabel_ = new JLabel(LBc_Media_ID_naming_style, JLabel.LEFT);
	mediaIDStyleChoice_ = new LightComboBox();
	// All ten styles are added at construction so the picklist's preferred size covers the longest
	// entry. mediaIDStyleChoice_updateChoice trims the list to the media type later.
	mediaIDStyleChoice_.addItem(LB_0_characters_and_6_digits);
	mediaIDStyleChoice_.addItem(LB_1_character_and_5_digits);
	mediaIDStyleChoice_.addItem(LB_2_characters_and_4_digits);
	mediaIDStyleChoice_.addItem(LB_3_characters_and_3_digits);
	mediaIDStyleChoice_.addItem(LB_4_characters_and_2_digits);
	mediaIDStyleChoice_.addItem(LB_0_characters_5_digits_platterside);
	mediaIDStyleChoice_.addItem(LB_1_character_4_digits_platterside);
	mediaIDStyleChoice_.addItem(LB_2_characters_3_digits_platterside);
	mediaIDStyleChoice_.addItem(LB_3_characters_2_digits_platterside);
	mediaIDStyleChoice_.addItem(LB_4_characters_1_digit_platterside);
        // Give the naming style choice enough space for its longest entry.
        Dimension dim = mediaIDStyleChoice_.getPreferredSize();
        try {  // FontMetrics may not be defined b/f dialog is made visible
            FontMetrics fm = this.getFontMetrics(this.getFont());
            dim.setSize(fm.stringWidth(LB_0_characters_5_digits_platterside),
                dim.getHeight());
            mediaIDStyleChoice_.setMinimumSize(dim);
        } catch (Exception ex) {}

	firstSlotNumberLabel_ = new JLabel(LBc_First_slot_number, JLabel.LEFT);
        firstSlotNumberSpinner_ = new CommonNumberSpinner(FIRSTSLOT_INITVAL, 
                                                          FIRSTSLOT_INCR, 
                                                          FIRSTSLOT_WIDTH);
        firstSlotNumberSpinner_.setMinimumValue(FIRSTSLOT_MIN);
        firstSlotNumberSpinner_.setMaximumValue(FIRSTSLOT_MAX);
	volumeGroupLabel_ = new JLabel(vrts.nbu.LocalizedConstants.LBc_Volume_group, JLabel.LEFT);
	volumeGroupChoice_ = new LightComboBox();
        volumeGroupChoice_.setEditable(true);
	descriptionTextField_ = new CommonTextField(DESC_WIDTH);
        // The description is limited to 25 characters.
        descriptionTextField_.setMaximumLength(25);
        maxMountsSpinner_ = new CommonNumberSpinner(MAXMOUNTS_INITVAL, 
                                                    MAXMOUNTS_INCR, 
                                                    MAXMOUNTS_WIDTH);
        maxMountsSpinner_.setMinimumValue(MAXMOUNTS_MIN);
        maxMountsSpinner_.setMaximumValue(MAXMOUNTS_MAX);
	maxMountsLanel_ = new JLabel(vrts.nbu.LocalizedConstants.LBc_Maximum_mounts, JLabel.LEFT);
	volumePoolChoice_ = new LightComboBox();
	volumePoolChoice_.setEditable(false);

	injectCheckbox_ = new JCheckBox("", false);
	injectLabel_ = new JLabel(LB_Inject_volume_into_robot_via_mailslot);

	labelOpticalMediaLabel_ = new JLabel(LBc_Label_media, JLabel.LEFT); 
	labelOpticalMediaChoice_ = new LightComboBox();
	labelOpticalMediaChoice_.addItem(
            MMLocalizedConstants.LB_Yes_but_do_not_overwrite);
	labelOpticalMediaChoice_.addItem(
            MMLocalizedConstants.LB_Yes_overwrite_as_needed);
	labelOpticalMediaChoice_.addItem(vrts.LocalizedConstants.LB_No);

	partnerMediaIDLabel_ = new JLabel(LBc_Partner_ID, JLabel.LEFT);
	partnerMediaIDTextField_ = new CommonTextField(DESC_WIDTH);
	// The partner ID uses the same 6-character limit, upper-case echo and VSN validation as the
	// first media ID.
	partnerMediaIDTextField_.setMaximumLength(FIRSTMEDIAID_WIDTH);
        partnerMediaIDTextField_.echoUpperCase(true);
        VSNValidator pid = new VSNValidator();
        partnerMediaIDTextField_.addValidator(pid);
	partnerMediaID_setEnabled(false);

	JPanel main = new JPanel();
	StackLayout mainLayout = new StackLayout(1);
	main.setLayout(mainLayout);
	
	main.add(mediaManagerPanel, "Top Left Wide");
        main.add(GUIHelper.createLabelWidgetPanel(
            vrts.nbu.LocalizedConstants.LBc_Media_type, 
            mediaTypeChoice_), "Top Left Wide");
        main.add(volumeLocationPanel_,  "Top Left Wide");
        JPanel subPanel = new JPanel();
	GridBagLayout gbLayout = new GridBagLayout();
        // Dialog has 5x2 grid:
	subPanel.setLayout(new GridLayout(5, 2, 2, 0));
	subPanel.add(nVolumesPanel);
	subPanel.add(GUIHelper.createLabelWidgetPanel(mediaIDStyleLabel_, mediaIDStyleChoice_));
        subPanel.add(mediaIDPanel);
	subPanel.add(GUIHelper.createLabelWidgetPanel(partnerMediaIDLabel_, partnerMediaIDTextField_));
        subPanel.add(GUIHelper.createLabelWidgetPanel(firstSlotNumberLabel_, firstSlotNumberSpinner_));
	subPanel.add(GUIHelper.createLabelWidgetPanel(maxMountsLanel_, maxMountsSpinner_));
	subPanel.add(GUIHelper.createLabelWidgetPanel(volumeGroupLabel_, volumeGroupChoice_));
	subPanel.add(GUIHelper.createLabelWidgetPanel(vrts.nbu.LocalizedConstants.LBc_Volume_pool, volumePoolChoice_));
        subPanel.add(GUIHelper.createLabelWidgetPanel(MMLocalizedConstants.LBc_Media_Description, descriptionTextField_));
	subPanel.add(GUIHelper.createLabelWidgetPanel(labelOpticalMediaLabel_, labelOpticalMediaChoice_));
	JPanel panel3 = new JPanel();
	panel3.setLayout(new GridBagLayout());
	GUIHelper.addTo(panel3, injectCheckbox_, 
	    GridBagConstraints.NORTHWEST,
	    GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
	    0.0, 0.0, 1, 1);

        // The checkbox keeps its size while the label takes the remaining width.
        GUIHelper.addTo(panel3, injectLabel_, 
	    GridBagConstraints.NORTHWEST, 
	    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
	    1.0, 1.0, 0, 1);
	main.add(subPanel, "Top Left Wide");
	main.add(panel3, "Top Left Wide");
	return main;
    }

    private Component createNVolumesPanel() {
	nVolumesPanel_ = new JPanel();
	nVolumesLabel_ = new CardLayout();
	nVolumesPanel_.setLayout(nVolumesLabel_);
	String text = LBc_Number_of_volumes;
	JLabel label = new JLabel(text, JLabel.LEFT);
	// The card names "volumes" and "platters" must match the names passed to show() elsewhere.
	nVolumesPanel_.add(label, "volumes");
	String text2 = LBc_Number_of_platters;
	label = new JLabel(text2, JLabel.LEFT);
	nVolumesPanel_.add(label, "platters");
	nVolumesLabel_.show(nVolumesPanel_, "volumes");	
	return GUIHelper.createLabelWidgetPanel(nVolumesPanel_, nVolumesSpinner_);
    } 

    private Component createMediaIDPanel() {
	mediaIDPanel_ = new JPanel();
	mediaIDLabel_ = new CardLayout();
	mediaIDPanel_.setLayout(mediaIDLabel_);

	String text = vrts.nbu.LocalizedConstants.LBc_Media_ID;
	JLabel label = new JLabel(text, JLabel.LEFT); 
	// The card names "oneVolume" and "manyVolumes" must match numberVolumes_changed.
	mediaIDPanel_.add(label, "oneVolume");

	String text2 = LBc_First_media_ID;
	label = new JLabel(text2, JLabel.LEFT);
	mediaIDPanel_.add(label, "manyVolumes");
	
	mediaIDLabel_.show(mediaIDPanel_, "oneVolume");
	firstMediaIDTextField_ = new CommonTextField(FIRSTMEDIAID_WIDTH);
	firstMediaIDTextField_.setEnabled(true);
	firstMediaIDTextField_.setMaximumLength(FIRSTMEDIAID_WIDTH);
        firstMediaIDTextField_.echoUpperCase(true);
        VSNValidator dps = new VSNValidator();
        firstMediaIDTextField_.addValidator(dps);

	return GUIHelper.createLabelWidgetPanel(mediaIDPanel_, firstMediaIDTextField_);
    }
	
    private void firstSlotNumber_setEnabled(boolean state) {
        firstSlotNumberSpinner_.setEnabled(state);
        firstSlotNumberLabel_.setEnabled(state);  // greyed in if disabled
    }

    /**
     * The five character/digit styles are always listed, with indices 0-4. Platter-side styles,
     * indices 5-9, are appended only for optical media, so getMediaIDStyle returns 5-9 only for
     * optical types.
     */
    private void mediaIDStyleChoice_updateChoice() {
	mediaIDStyleChoice_.removeAllItems();
	mediaIDStyleChoice_.addItem(LB_0_characters_and_6_digits);
	mediaIDStyleChoice_.addItem(LB_1_character_and_5_digits);
	mediaIDStyleChoice_.addItem(LB_2_characters_and_4_digits);
	mediaIDStyleChoice_.addItem(LB_3_characters_and_3_digits);
	mediaIDStyleChoice_.addItem(LB_4_characters_and_2_digits);

	if (getMediaType() != null && getMediaType().isOptical()) {
	    mediaIDStyleChoice_.addItem(LB_0_characters_5_digits_platterside);
	    mediaIDStyleChoice_.addItem(LB_1_character_4_digits_platterside);
	    mediaIDStyleChoice_.addItem(LB_2_characters_3_digits_platterside);
	    mediaIDStyleChoice_.addItem(LB_3_characters_2_digits_platterside);
	    mediaIDStyleChoice_.addItem(LB_4_characters_1_digit_platterside);
	} 
    }

    private void mediaIDStyle_setEnabled(boolean flag) {
	mediaIDStyleChoice_.setEnabled(flag);
	mediaIDStyleLabel_.setEnabled(flag);
    }

    private void labelOpticalMedia_setEnabled(boolean flag) {
	labelOpticalMediaLabel_.setEnabled(flag);
	labelOpticalMediaChoice_.setEnabled(flag);
    }

    private void partnerMediaID_setEnabled(boolean flag) {
        partnerMediaIDTextField_.setEnabled(flag);
        partnerMediaIDLabel_.setEnabled(flag);
    }

    /**
     * Initializes the volumePool picklist with the volume pool array. 
     * @param volumePools the volume pool array
     */
    private void setVolumePools(VolumePoolInfo[] volumePools) {
	// Unlike volumePoolChoice_init, this stores the caller's array itself and lists pools by
	// getVolumePoolName. A two-space placeholder keeps indices aligned for null pools.
	this.volumePools_ = volumePools;
        volumePoolChoice_.removeAllItems();
	if (volumePools != null) {
	    for (int ix = 0; ix < volumePools.length; ix++) {
		String pool = (volumePools[ix] == null) ? "  " : volumePools[ix].getVolumePoolName();
                volumePoolChoice_.addItem(pool);
	    }
	}
    }
}
