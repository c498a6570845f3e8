package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import vrts.LocalizedConstants;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.SRTListener;
import vrts.nbu.ServerRequestThread;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.common.UpdateOptions;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.VolumeInfo;

class PanelRobotInvResults extends VolumeWizardPanel implements
						   ExecuteWizardPanel, SRTListener
{
    /**
     * The panel that displays the status image.
     */
    static class ImagePanel extends JPanel {
	public ImagePanel(PanelRobotInvResults results, String state) {
	    super(new BorderLayout());
	    results_ = results;
	    setState(state);
	}

	/**
	 * Sets the image for the panel
	 *
	 * @param state One of the image names:  "warning", "info", "blank",
	 *		"animation".
	 */
	public void setState(String state) {
	    if (doDebug_) {
		results_.debugPrintln("setState(): setting state to " + state);
	    }
	    removeAll();
	    Component image = results_.getImage(state);
	    if (null != image) {
		add(image, BorderLayout.CENTER);
		repaint();
	    }
	    else {
	        results_.errorPrintln("setState(): ERROR - getImage(" + state
					+ ") returned null");
	    }
	}

	private final PanelRobotInvResults results_;
    }


    private final static int INSETLEFT = 12;
    private final static int INSETRIGHT = 5;
    private final static int BOTTOM_LEFT_INSET = INSETLEFT - 2;

    private static String longestTitle_;
    private static String longestText_;
    private final static Image WARNING_IMAGE = Util.getImage(LocalizedConstants.URL_GF_warning);
    private CommonAnimateImageButton animImage_;
    private VolumeInfo[] allVolumesInRobot_ = null;
    private JPanel blankPanel_ = new JPanel();
    private boolean cleaningMediaMode_ = false;
    private RobotInfo currentRobot_;
    private VolumeInfo[] oldVolumeList_ = null;
    private MediaType defaultMediaType_ = null;
    private ImagePanel imagePanel_;
    private LightImageCanvas infoImageCanvas_;
    private boolean inventoryError_ = false;
    private InventoryWorker inventoryWorker_ = null;
    private boolean isBusy_ = false;
    private MediaManagerInfo mmInfo_;
    private VolumeInfo[] newVolumesInRobot_ = null;
    private MultilineLabel progressLabel_;
    private int nextPanel_ = -1;
    private boolean testing_ = false;
    private JTextArea textArea_;
    private LightImageCanvas warningImageCanvas_;


    static {
	longestTitle_ = vrts.nbu.admin.mediamgmt2.LocalizedConstants.LB_PanelRobotInvResults_Title_Cln;
	try {
	    if (longestTitle_.length()<LB_ROBOT_INVENTORY.length()) {
		longestTitle_ = LB_ROBOT_INVENTORY;
	    }
	    String robotName = "FAKE ROBOT -- ENOUGH ROOM";
	    String mediaType = "QIC - 1/4\" cartridge tape";
	    String guruName = "VOLUMEDBHOST.enoughroom";
	    String[] args = { robotName, mediaType, guruName };
	    longestText_ = new StringBuffer().append(Util.format(vrts.nbu.admin.mediamgmt2.LocalizedConstants.FMT_PanelRobotInvResults_0, args)).append(LocalizedConstants.ST_Done_period).toString();
	}
	catch (Exception ex) {
	    ex.printStackTrace (Debug.out);
	}
    }


    public PanelRobotInvResults() {
	this(false);
    }


    /**
     * Constructor.
     *
     * @param testing Set TRUE if this the "testing" version of this panel.
     */
    private PanelRobotInvResults(boolean testing)
    {
	super(
	    3,
	    longestTitle_,
	    vrts.nbu.admin.mediamgmt2.LocalizedConstants.FMT_PanelRobotInvResults_SubTitle,
	    null,
	    -1,
	    null,
	    vrts.nbu.LocalizedConstants.LB_To_continue_click_Next,
	    false
	);
	testing_ = testing;
	debugHeader_ = "VOLWIZ.PanelRobotInvResults-> ";
	setBody(createCenterPanel());
	longestTitle_ = longestText_ = null;
	/* MULTILINE-FORMATTING ADJUSTMENT */
	// gives MultilineLabel a width to wrap its text against
	progressLabel_.setSize(getPreferredWidth() - 17, 1);
    }


    /**
     * Appends the data.
     *
     * @param reqThread the ServerRequestThread object that sent back the data.
     *
     * @param data the data to append.
     */
    public void AppendData (ServerRequestThread reqThread, String data)
    {
	if (null != reqThread && doDebug_) {
	    debugPrintln ("Error: " + reqThread.m_statusCode + " "
						+ reqThread.m_errorMessage);
	}
	if (doDebug_) {
	    debugPrintln ("AppendData(): " + data);
	}
	textArea_.append (data);
    }


    /**
     * Null reference all the objects.
     */
    public void cleanup() {
	if (null != inventoryWorker_) {
	    debugPrintln("cleanup(): Halting InventoryWorker thread...");
	    inventoryWorker_.interrupt();
	}
	currentRobot_ = null;
	oldVolumeList_ = allVolumesInRobot_ = newVolumesInRobot_ = null;
	defaultMediaType_ = null;
    }


    /**
     * Implementation of the <code>SRTListener</code> interface.
     *
     * @param reqThread the <code>ServerRequestThread</code> object that
     *			sent back the data.
     */
    public void Done (final ServerRequestThread reqThread) {
	isBusy_ = false;
	inventoryError_ = (null == reqThread ? false : reqThread.m_statusCode != 0);
	if (null != reqThread && doDebug_) {
	    debugPrintln("Done(): status: "
					+ reqThread.m_statusCode
	    			+ "  errorMessage: "
				+ reqThread.m_errorMessage);
	}
	debugPrintln ("Done(): before stopping image");
	animImage_.stop();
	debugPrintln ("Done(): after stopping image");
	imagePanel_.repaint();
	if (inventoryError_) {
	    imagePanel_.setState("warning");
	} else {
	    imagePanel_.setState("info");
	}

	Runnable doFinishUp = new Runnable() {
	     public void run() {
		 finishUp();
	     }
	};

	if (CommonUtil.isEventDispatchThread()) {
	    doFinishUp.run();
	}
	else {
	    try {
		CommonUtil.invokeAndWait(doFinishUp);
	    }
	    catch (Exception ex) {
		ex.printStackTrace(Debug.out);
	    }
	}
    }


    /**
     * Implementation of the <code>ExecuteWizardPanel</code> interface.
     * It returns the objects containing the list of volumes in the robot
     * and the list of new volumes added to the robot since the last inventory.
     *
     * @return an array of type <code>VolumeInfo[][]</code>.
     */
    public Object getNextArgument() {
	return new VolumeInfo[][]{allVolumesInRobot_,
                        		   newVolumesInRobot_};
    }


    /**
     * Implementation of the <code>ExecuteWizardPanel</code> interface.
     * It determines which panel to display next if the user clicks
     * [Next].
     *
     * @return the next panel, or -1 if none has been determined.
     *
     * @see #determineNextPanel
     */
    public int getNextPanel() {
	return nextPanel_;
    }


    /**
     * Implementation of the <code>ExecuteWizardPanel</code> interface.
     *
     * @return the previous panel as held by the superclass.
     */
    public int getPreviousPanel()
    {
	return super.getPreviousPanel();
    }


    /**
     * Implementation of the <code>ExecuteWizardPanel</code> interface.
     * Sets up internal variables for performing the inventory.
     *
     * @param initObj the <code>RobotInfo</code> object of the robot.
     */
    public void initialize (Object initObj)
    {
	inventoryError_ = false;
	nextPanel_ = -1;
	oldVolumeList_ = allVolumesInRobot_ = newVolumesInRobot_ = null;
	defaultMediaType_ = null;
	cleaningMediaMode_ = (VOL_WIZ_PANEL_CLEANING == getPreviousPanel());
	if (doDebug_) {
	    debugPrintln(new StringBuffer().append("initialize(): cleaningMediaMode_ = ").append(cleaningMediaMode_).toString());
	}
	setEnabled(8103, false);

	if (null == initObj) {
	    errorPrintln("initialize(): ERROR - initObj is null");
	    currentRobot_ = null;
	    return;
	}
	if (initObj instanceof RobotInfo) {
	    currentRobot_ = (RobotInfo)initObj;
	}
	else {
	    errorPrintln("initialize(): ERROR - non-RobotInfo arg");
	    currentRobot_ = null;
	    return;
	}

	setFooterText("   ");	// 3 spaces
	textArea_.setText("");
	defaultMediaType_ = getMediaType();
	if (null == defaultMediaType_) {
	    errorPrintln("initialize(): ERROR - getMediaType() returned null");
	    return;
	}

	if (cleaningMediaMode_) {
	    setMainHeader(vrts.nbu.admin.mediamgmt2.LocalizedConstants.LB_PanelRobotInvResults_Title_Cln);
	}
	else {
	    setMainHeader (VolumeWizardPanel.LB_ROBOT_INVENTORY);
	}
	progressLabel_.setText("");
	imagePanel_.setState("blank");
	setEnabled (8102, false);
	setEnabled (8101, false);
    }


    /**
     * Returns TRUE if the inventory is still in progress.
     */
    public boolean isBusy() {
	return isBusy_;
    }


    public boolean nextClicked()
    {
	if (nextPanel_ == -1) {
	    determineNextPanel();
	}
	return nextPanel_ != -1;
    }


    /**
     * Does nothing in the "testing" version of this panel.
     *
     * @param id	The ID of the button to set.
     *
     * @param flag	TRUE to set the ID button to enabled; FALSE to
     *			disable it.
     */
    public void setEnabled(int id, boolean flag) {
	if (testing_) {
	    return;
	}
	else {
	    super.setEnabled (id, flag);
	}
    }


    /**
     * Implementation of the <code>ExecuteWizardPanel</code> interface.
     * This method will initiate the update thread.
     *
     * @return true if the inventory was started; false on failure.
     */
    public boolean startExecution()
    {
	if (null == defaultMediaType_) {
	    setEnabled (8101, true);
	    return false;
	}

	// get current member list
	RobotType robotType = currentRobot_.getRobotType();
	if (!cleaningMediaMode_ && !robotType.canDistinguishCleaningVsDataMedia()) {
	    oldVolumeList_ = this.getRoboticVolumes(currentRobot_);
	    if (getDataLoadInterrupted() || getErrorDuringDataLoad()) {
		setEnabled(8101, true);
		return false;
	    }
	}
	mmInfo_ = getMediaManagerInfo(
		((GlobalDeviceInfo)currentRobot_).getVolumeDatabaseHost());
	if (getDataLoadInterrupted() || getErrorDuringDataLoad()) {
	    setEnabled(8101, true);
	    return false;
	}
	if (null == mmInfo_) {
	    errorPrintln("startExecution(): ERROR - null MediaManagerInfo");
	    setEnabled(8101, true);
	    return false;
	}
	String[] args = {
			currentRobot_.getDisplayName(),
			defaultMediaType_.getFullDisplayName(),
			((GlobalDeviceInfo)currentRobot_).getVolumeDatabaseHost()
			};
	progressLabel_.setText (format(vrts.nbu.admin.mediamgmt2.LocalizedConstants.FMT_PanelRobotInvResults_0, args));

	if (null != inventoryWorker_) {
	    inventoryWorker_.interrupt();
	}

	try {
	    if (null == currentRobot_) {
		errorPrintln("startExecution(): ERROR - null robot; cannot inventory.");
		setEnabled(8101, true);
		return false;
	    }
	    setWaitCursor(true);
	    setEnabled(8102, false);
	    setEnabled(8101, false);
	    setDefaultButton(nextButton);
	    imagePanel_.setState("animation");
	    animImage_.start();
	    animImage_.revalidate();
	    imagePanel_.revalidate();
	    animImage_.repaint();
	    imagePanel_.repaint();
	    debugPrintln("startExecution(): Starting update of volume config...");
	    inventoryWorker_ = new InventoryWorker();
	    Thread w = new Thread(inventoryWorker_);
	    isBusy_ = true;
	    w.start();
	}
	catch (Exception ex) {
	    isBusy_ = false;
	    ex.printStackTrace(Debug.out);
	    setEnabled (8101, true);
	    return false;
	}

	return true;
    }


    /**
     * Implementation of the <code>SRTListener</code> interface.
     * This method is called before the execution thread starts.
     */
    public void Starting (ServerRequestThread reqThread) {
    }


    /**
     * @return the <code>JPanel</code> object to display with this panel.
     */
    private JPanel createCenterPanel() {
	infoImageCanvas_ = new LightImageCanvas(
				VolumeConfigWizardConstants.INFO_IMAGE, this);
	warningImageCanvas_ = new LightImageCanvas(WARNING_IMAGE, this);
        blankPanel_.setSize (infoImageCanvas_.getSize());
	animImage_ = new CommonAnimateImageButton(
		vrts.nbu.admin.mediamgmt2.LocalizedConstants.GFl_refresh_anim, "", 32, 34, 7, 6);

	imagePanel_ = new ImagePanel(this, "blank");
	progressLabel_ = new MultilineLabel(longestText_);
	CommonLabel resultsLabel = new CommonLabel(LocalizedConstants.LB_Results);
	textArea_ = new JTextArea("", 10, 20);
	textArea_.setEditable(false);
	JScrollPane js = new JScrollPane(textArea_,
				     JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				     JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	JPanel centerPanel = new JPanel();

	centerPanel.setLayout (new GridBagLayout());

	constrain (imagePanel_, centerPanel,
		GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE,
		new Insets(0, INSETLEFT, 0, INSETRIGHT),
		0, 0, 1, 1);
	constrain (progressLabel_, centerPanel,
		GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL,
		// for Multiline JLabel
		new Insets(0, INSETLEFT, 0, INSETRIGHT),
		0, 0, GridBagConstraints.REMAINDER, 1);
	constrain (resultsLabel, centerPanel,
		GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL,
		new Insets(0, INSETLEFT, 0, INSETRIGHT),
		0, 0, GridBagConstraints.REMAINDER, 1);
	constrain (js, centerPanel,
		GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH,
		new Insets(0, INSETLEFT, 12, INSETRIGHT), 1, 1,
		GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);

	return centerPanel;
    }


    /**
     * Called from both finishUp() and nextClicked() to determine
     * which panel follows this one.
     */
    private void determineNextPanel()
    {
	nextPanel_ = VOL_WIZ_PANEL_END;
        RobotType robotType = currentRobot_.getRobotType();
        if (doDebug_) {
	    debugPrintln(new StringBuffer().append("determineNextPanel(): inventoryError_ = ").append(inventoryError_).append(", can distinguish cleaning vs. data media = ").append(robotType.canDistinguishCleaningVsDataMedia()).toString());
        }
	if (!inventoryError_ && !cleaningMediaMode_
		&& !robotType.canDistinguishCleaningVsDataMedia()) {
	    boolean newVolsAdded = newVolumesAddedToRobot();
	    if (getErrorDuringDataLoad()) {
		// keep the default next panel
	    }
	    else if (getDataLoadInterrupted()) {
		nextPanel_ = -1;
	    }
	    else if (newVolsAdded) {
		nextPanel_ = VOL_WIZ_PANEL_CLEANING;
	    }
	}
	if (doDebug_) {
	    debugPrintln(new StringBuffer().append("determineNextPanel(): next panel is ").append(nextPanel_ == -1 ? "-1" : getPanelIDString(nextPanel_)).toString());
	}
    }


    /**
     * Called by Done() after it determines whether there was an
     * error.
     */
    private void finishUp()
    {
	progressLabel_.setText(new StringBuffer().append(progressLabel_.getText()).append("  ").append(LocalizedConstants.ST_Done_period).toString());
	setFooterText (vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
	setWaitCursor(false);
	determineNextPanel();
	setEnabled (8102, true);
	setEnabled(8101, true);
    }


    /**
     * Returns the default media type to be used for the drive being
     * configured.
     */
    private MediaType getDefaultMediaTypeForDrive() {
	DriveInfo[] drives = currentRobot_.getDriveInfo();
	if (null == drives || 0 == drives.length) {
	    errorPrintln("getDefaultMediaTypeForDrive(): ERROR - currentRobot_.getDriveInfo() null or 0-length");
	    return null;
	}
	DriveType drType = drives[0].getDriveType();
	if (null == drType) {
	    errorPrintln("getDefaultMediaTypeForDrive(): ERROR - drives[0].getDriveType() is null");
	    String msg = Util.format(vrts.nbu.admin.mediamgmt2.LocalizedConstants.ERRORMSG_WIZARD_CAN_NOT_GET_DRIVE_TYPES, currentRobot_.getDisplayName());
	    displayErrorMessage(msg);
	    return null;
	}
        return drType.getDefaultMediaType();
    }


    /**
     * Returns the <code>Component</code> (image) to display for the
     * given state.
     *
     * @param state One of:  "warning", "info", "blank", "animation".
     *
     * @return The component to display, or null if the state value is
     *		not recognized.
     */
    private Component getImage(String state) {
	if (state.equals("info")) {
	    return infoImageCanvas_;
	}
	else if (state.equals("warning")) {
	    return warningImageCanvas_;
	}
	else if (state.equals("blank")) {
	    return blankPanel_;
	}
	else if (state.equals("animation")) {
	    return animImage_;
	}
	return null;
    }


    /**
     * Returns the media type to be used: the cleaning partner of the
     * drive's default media type in "cleaning media" mode, otherwise
     * the default media type itself.
     */
    private MediaType getMediaType()
    {
	MediaType retVal = null;

        try {

	    currentRobot_.getRobotType();
	    MediaType defaultType = getDefaultMediaTypeForDrive();
	    if (null == defaultType) {
		return null;
	    }
	    else if (cleaningMediaMode_) {
		retVal = defaultType.getCleaningPartner();
	    }
	    else {
		retVal = defaultType;
	    }
        }
	catch (Exception ex) {
	    ex.printStackTrace (Debug.out);
	}

	return retVal;
    }


    /**
     * Refreshes the volume info and calls detection method.
     */
    private boolean newVolumesAddedToRobot()
    {
	allVolumesInRobot_ = this.getRoboticVolumes(currentRobot_);
	if (getErrorDuringDataLoad()) {
	    debugPrintln("newVolumesAddedToRobot(): unable to retrieve volume info");
	    if (null == defaultMediaType_) {
		errorPrintln("newVolumesAddedToRobot(): ERROR - defaultMediaType_ is null");
	    }
	    else {
		String[] args = { defaultMediaType_.getCleaningPartner().getDisplayName(), getFormattedServerMsg(getServerPacket(), true), defaultMediaType_.getDisplayName() };
	        displayErrorMessage (Util.format(vrts.nbu.admin.mediamgmt2.LocalizedConstants.FMT_CantConfigClnMedia, args));
	    }
	    return false;
	}
	else if (getDataLoadInterrupted()) {
	    debugPrintln("newVolumesAddedToRobot(): user interrupted during volume info load");
	    return false;
	}
	newVolumesInRobot_ = this.getNewRoboticVolumes(currentRobot_,
						oldVolumeList_, allVolumesInRobot_);
	boolean rval = (null != newVolumesInRobot_
					&& newVolumesInRobot_.length > 0);
	if (doDebug_) {
	    debugPrintln("newVolumesAddedToRobot(): new volumes = " + rval);
	}
	return rval;
    }


    /**
     * Worker thread for inventorying the robot.
     */
    class InventoryWorker implements Runnable {
        boolean interrupted_ = false;

        public void interrupt() {
            interrupted_ = true;
        }

        public void run() {
            if (null == defaultMediaType_) {
                return;
            }

            debugPrintln("InventoryWorker-> run(): Updating volume configuration...");

            UpdateOptions updOptions = new UpdateOptions();
            updOptions.mediaType_ = defaultMediaType_;
            if (doDebug_) {
                debugPrintln(new StringBuffer().append("InventoryWorker/run(): using media type: ").append(defaultMediaType_).toString());
            }

            isBusy_ = true;
            getRobotInventoryAgent().performUpdate(mmInfo_,
                						currentRobot_,
			PanelRobotInvResults.this, updOptions,
			"", 3, 30);
        }
    }
}
