/*
 * Runs one wizard step that, for a stand-alone drive type, visits each media type the drive
 * accepts in turn, lists the existing stand-alone volumes of that type and adds a chosen number of
 * new ones. initialize takes an SADriveTypeInfo, builds the list of valid media types (drive type
 * lookup, the external_types packet, then filtering) and loads it onto a stack. startExecution
 * fills the table from the volume database host, and nextClicked derives the first new media ID
 * from those table rows before asking the volume agent to add volumes. Two stacks hold the types
 * before and after the current one. advanceArgument and retreatArgument move between them, while
 * getNextPanel and getPreviousPanel return this panel's own ID until an end of the list is
 * reached.
 */
package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.SwingTableCellRenderer;
import vrts.common.utilities.Util;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalTypes;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.VolumeAgent;
import vrts.nbu.admin.icache.VolumeAgentInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;
import vrts.nbu.admin.mediamgmt2.VolumeTable;

/**
 * currentMediaType_ and currentSADriveTypeInfo_ are shared by every method; nextClicked and
 * startExecution do nothing useful until initialize has set them from a non-null SADriveTypeInfo.
 */
class PanelStandalone extends VolumeWizardPanel implements ExecuteWizardPanel, LoopingWizardPanel, MediaManagerConstants
{
    private static final int INSETLEFT = 12;
    private static final int INSETRIGHT = 5;
    private static final int INSETTOP = 20;
    private static final int INSETBOTTOM = 20;
    private static final int MEDIA_ID_COLUMN_WIDTH = 50;

    /** The delimiter used to separate individual messages in a combined
     * set of messages received from the server.
     */
    private static final String CMD_OUTPUT_DELIM = "###EnD";
    
    /**
     * The spinner is created with this value and reset to it on every initialize call, so each
     * media type starts with the same count.
     */
    public static final int INITVAL_NUM_TAPES = 1;

    /**
     * Indices into the header and row arrays; NUM_COLUMNS sizes both arrays and must stay one past
     * the highest index.
     */
    private static final int WIZ_COL_MEDIA_ID = 0;
    private static final int WIZ_COL_ASSIGNED = 1;
    private static final int WIZ_COL_DESCRIPTION = 2;
    private static final int NUM_COLUMNS = 3;

    private CommonLabel howMany_;
    private CommonLabel currentlyDefinedLabel_;
    /**
     * A null value means there is no type to work on: labels show an empty name, nextClicked adds
     * nothing and startExecution returns false.
     */
    private MediaType  currentMediaType_ = null;
    private SADriveTypeInfo currentSADriveTypeInfo_ = null;
    /**
     * Types already visited, the most recent on top; empty means the current type is the first
     * one.
     */
    private Stack previousMediaTypes_;
    /**
     * Types still to visit, the next one on top; empty means the current type is the last one.
     */
    private Stack nextMediaTypes_;
    private CommonNumberSpinner numTapesField_;
    private CommonTable table_;

    private MediaIDColumnRenderer mediaIDColumnRenderer_ = new MediaIDColumnRenderer(this);

    /**
     * Constructor.
     */
    public PanelStandalone( )
    {
        // The subheader and main text given here are replaced by initialize through setSubHeader
        // and setMainText once the real media type and host are known.
        super(5,
              LocalizedConstants.LB_PanelStandalone_Title, 
              LocalizedConstants.FMT_PanelStandalone_SubTitle,
              Util.format(LocalizedConstants.FMT_PanelStandalone_Text_Remote,
                          VolumeConfigWizardConstants.dummySAtextargs),
              6, null, true);

        debugHeader_ = "VOLWIZ.PanelStandalone-> ";
        // This must run before initialize or cleanup, because it creates howMany_,
        // currentlyDefinedLabel_, numTapesField_ and table_, which those methods use.
        setBody(createCenterPanel());

        // Stacks of media types to loop through:
        previousMediaTypes_ = new Stack();
        nextMediaTypes_ = new Stack();
        
    }


    //##############################################################
    // LoopingWizardPanel Methods:
    //##############################################################

    public void advanceArgument( )
    {
        // Stack.pop throws EmptyStackException when nextMediaTypes_ is empty; getNextPanel returns
        // this panel only while that stack has entries.
        previousMediaTypes_.push(currentMediaType_);
        currentMediaType_ = (MediaType)nextMediaTypes_.pop();

        if ( doDebug_ )
        {
            debugPrintln("advanceArgument(): NEW arg is: " + currentMediaType_);
        }

        return;
    }

    /**
     * With a non-null initObj the loop restarts from the first valid type; with null, the stacks
     * and current type are kept and only the spinner, labels and text are refreshed. A wrong
     * object type clears the current type but leaves the old drive info in place.
     */
    public void initialize(Object initObj) {
        numTapesField_.setCurrentValue(INITVAL_NUM_TAPES);
        if (initObj != null) {
            if (!(initObj instanceof SADriveTypeInfo)) {
                errorPrintln("intialize(): ERROR - initObj not a SADriveTypeInfo object");
                currentMediaType_ = null;
                return;
            }
            currentSADriveTypeInfo_ = (SADriveTypeInfo)initObj;
        
            // Init initial media types:
            debugPrintln( "initialize(): Setting Media Type set..." );
            
            // Clear lists
            previousMediaTypes_.removeAllElements();
            // Both stacks are emptied so types from an earlier drive type cannot leak into this
            // loop.
            nextMediaTypes_.removeAllElements();

            MediaType[] arg = getValidMediaTypes();
            if (arg == null) {
                currentMediaType_ = null;
                return;
            }

            // Put them in reverse order so pop() will come up next one-by-one:
            for ( int i = arg.length - 1; 0 <= i; i-- )
            {
                // Pushing in reverse leaves arg[0] on top; for arg = [A, B, C] the pushes are C,
                // B, A, and the pop below makes A current with B then C remaining.
                nextMediaTypes_.push( arg[i] );
            }

            // Set first one to get started:
            currentMediaType_ = (MediaType)nextMediaTypes_.pop();
        }
        if ( doDebug_ )
        {
            debugPrintln("initialize(): currentSADriveTypeInfo_ = " + currentSADriveTypeInfo_);
        }
        // With no current type, the name stays empty, so the labels are still formatted but
        // without a type name.
        String mtName = "";
        if (currentMediaType_ == null) {
            errorPrintln("initialize(): ERROR - null current media type");
            setSubHeader("");
        }
        else {
            mtName = currentMediaType_.getDisplayName();
            setSubHeader(Util.format(
                             LocalizedConstants.FMT_PanelStandalone_SubTitle,
                             currentMediaType_.getFullDisplayName()));
        }
        howMany_.setText(Util.format(LocalizedConstants.FMT_PanelStandalone_0, mtName));
        currentlyDefinedLabel_.setText(Util.format(LocalizedConstants.FMT_PanelStandalone_1, mtName));
        
        // Set text of panel:
        String[] args;
        String textFmt;
        // Both branches read currentSADriveTypeInfo_, so an earlier call must have passed a
        // non-null initObj. The remote format takes three arguments, including the volume database
        // host; the other takes two.
        if (isAllowedRemoteMediaServers()) {
            args = new String[] {
                     mtName,
                     getVolumeDatabaseHost(),
                     currentSADriveTypeInfo_.getDriveTypeDisplayName()
                   };
            textFmt = LocalizedConstants.FMT_PanelStandalone_Text_Remote;
        } else {
            args = new String[] {
                     mtName,
                     currentSADriveTypeInfo_.getDriveTypeDisplayName()
                   };
            textFmt = LocalizedConstants.FMT_PanelStandalone_Text_No_Remote;
        }
        setMainText(Util.format(textFmt, args));
    }
    
    /**
     * After this, initialize needs a non-null initObj again, because the drive info, current type
     * and both stacks are gone.
     */
    public void cleanup() {
        currentSADriveTypeInfo_ = null;
        currentMediaType_ = null;
        previousMediaTypes_.removeAllElements();
        nextMediaTypes_.removeAllElements();
        table_.removeRows();
    }

    public Object getNextArgument( )
    {
        // This panel passes no argument on to the panel that follows it.
        return null;
    }



    /**
     * Each remaining type brings the wizard back to this panel, where advanceArgument makes it
     * current.
     */
    public int getNextPanel( )
    {
        // If there are any more chosen media types, show this panel again:
        if ( !nextMediaTypes_.empty() )
        {
            debugPrintln( "getNextPanel(): Show this panel again b/c more mtypes" );
            return getID();
        }

        // Otherwise go on to the end panel:
        debugPrintln( "getNextPanel(): Next panel is VOL_WIZ_PANEL_END" );
        return VOL_WIZ_PANEL_END;
    }

    /**
     * Only the first type goes back to the earlier panel; later types return here so
     * retreatArgument can restore the one before.
     */
    public int getPreviousPanel( )
    {
        // If this is the first media type, go back to the previous panel:
        if ( previousMediaTypes_.empty() )
        {
            return super.getPreviousPanel();
        }

        debugPrintln( "getPreviousPanel(): Returning this panel." );
        return getID();
    }

    /**
     * Returns true on every path, including when nothing is added or the add fails, since the
     * result of addNewVolumes is not checked.
     */
    public boolean nextClicked() {
        // Add the requested number of volumes; nothing is added if the
        // given value is not positive.

        int val = numTapesField_.getCurrentValue();

        // The spinner allows zero, so zero (or less) means add nothing for this media type.
        if ( val < 1 )
        {
            return true;
        }
        
        if (currentMediaType_ == null) {
            errorPrintln("nextClicked(): ERROR - current media type is null");
            return true;
        }
        
        if (currentSADriveTypeInfo_ == null) {
            errorPrintln("nextClicked(): ERROR - current drive type info is null");
            return true;
        }
        
        // The add must run before removeRows, because createFirstMediaID reads existing IDs from
        // the table rows; the table is then emptied for the next type, whose rows startExecution
        // reloads.
        Cursor cursor = showWaitCursor(true);
        addNewVolumes(val);
        table_.removeRows();
        setCursor(cursor);

        return true;
    }


    public void retreatArgument( )
    {
        // Push it on the next media type stack:
        nextMediaTypes_.push( currentMediaType_ );

        // Set the next one, since we are looping backwards:
        currentMediaType_ = ((MediaType)previousMediaTypes_.pop());

        if ( doDebug_ )
        {
            debugPrintln("retreatArgument(): NEW arg is: " + currentMediaType_ );
        }

        return;
    }

    
    /**
     * Returns 0 when num is below 1 or the add succeeds, -1 when the server packet carries an
     * exception, and otherwise the packet's nonzero status code.
     */
    private int addNewVolumes(int num) {
        if (num < 1) {
            return 0;
        }
        VolumeAgent va = getVolumeAgent();
        
        if (doDebug_) {
            debugPrintln("addNewVolumes(): Adding " + num + " " + currentMediaType_.getDisplayName() + " volumes...");
        }
        
        // The starting media ID comes from the rows currently in the table, so it depends on
        // startExecution having loaded them.
        String firstMediaID = createFirstMediaID(currentMediaType_);
        // New volumes go into the pool numbered by VolumePoolInfo.getNetBackupPool(), with the
        // current media type and no robot information.
        VolumeAgentInfo agentInfo = new VolumeAgentInfo(
                num,     // <quantity>
                (Integer)null,    // <idBegin>
                "",      // <idPrefix>
                "",      // <barCodeRule>
                firstMediaID,  // <mediaId>
                new Integer(VolumePoolInfo.getNetBackupPool().getPoolNumber()),   // <poolNum>
                currentMediaType_,      // <mediaType>
                (String)null,    // <pools>
                0,       // <numberOfDevices>
                (RobotInfo)null,    // <robotInfo>,
                3,
                2,
                true
                );
        ServerPacket serverPacket = va.addVolumes(getVolumeDatabaseHost(), agentInfo);
        
        if (doDebug_) {
            debugPrintln("addNewVolumes(): added volumes, status code = " + serverPacket.getStatusCode());
        }
        // Check error code and display informational message:
        if (serverPacket.getStatusCode() == 0 && serverPacket.getException() == null) {
            String[] messages = serverPacket.getMessages();
            if (!VolumeWizardPanel.isEmpty(messages)) {
                // Several messages are shown in a scrollable dialog; a single message goes to
                // displayInfoMessage instead.
                if (messages.length != 1) {
                    ScrolledMessageDialog dialog = new ScrolledMessageDialog(getParentDialog(), LocalizedConstants.LB_Operation_results, 1);
                    dialog.setTitle(LocalizedConstants.DG_NEW_VOLUME);
                    int count = 0;
                    for (int j=0; j < messages.length; j++) {
                        String message = messages[j];
                        // Null, blank and CMD_OUTPUT_DELIM entries are skipped, and the dialog is
                        // shown only when at least one real line was appended.
                        if (message != null && message.trim().length() > 0 && !message.equals(CMD_OUTPUT_DELIM)) {
                            dialog.appendText(messages[j]);
                            dialog.appendText("\n");
                            count++;
                        }
                    }
                    if (count > 0) {
                        dialog.setVisible(true);
                    }
                } else {
                    // Display single message...
                    displayInfoMessage(messages[0]);
                }
            }
            return 0;
        }
        else {
            // The error is always displayed first; an exception then takes priority over the
            // status code in the return value.
            displayErrorMessage(serverPacket);
            if (serverPacket.getException() != null) {
                return -1;
            }
            return serverPacket.getStatusCode();
        }
    }
    
    
    /**
     * This method returns the center panel, which contains the GUI components.
     *
     * @return        The center panel.
     */
    private JPanel createCenterPanel()
    {
        // These texts are only initial contents; initialize sets both labels again using the
        // current media type name.
        howMany_ = new CommonLabel(LocalizedConstants.FMT_PanelStandalone_0 + "         ");
        currentlyDefinedLabel_ = new CommonLabel(Util.format(LocalizedConstants.FMT_PanelStandalone_1, "WORM_OPT"));

        // Any exception while the table is set up is printed to Debug.out, and the panel is still
        // built and returned.
        try {
            table_ = CommonTable.getInstance();
            String[] results = new String[NUM_COLUMNS];
            results[WIZ_COL_MEDIA_ID]           = vrts.nbu.LocalizedConstants.CH_Media_ID;
            results[WIZ_COL_ASSIGNED]           = LocalizedConstants.CH_Time_Assigned;
            results[WIZ_COL_DESCRIPTION]        = vrts.nbu.LocalizedConstants.LB_Description;
            table_.addColumnsRows(results, 0);
            // The column is found by its header text, so this must match the string placed in
            // results[WIZ_COL_MEDIA_ID].
            table_.setColumnWidth(vrts.nbu.LocalizedConstants.CH_Media_ID, MEDIA_ID_COLUMN_WIDTH);
            table_.setShowGrid(false);

            table_.setColumnRenderer(WIZ_COL_MEDIA_ID, mediaIDColumnRenderer_);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }

        // Input fields
        // number to add field:
        numTapesField_ = new CommonNumberSpinner(INITVAL_NUM_TAPES, 1,
                                                  3);
        // Lowering the minimum to 0 lets the user choose zero, which nextClicked treats as add
        // nothing.
        numTapesField_.setMinimumValue(0);

        String[] desc = {"WORM_OPT"};

        // Create the center panel
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        constrain(howMany_, panel,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(INSETTOP, INSETLEFT + 36, INSETBOTTOM, INSETRIGHT),
                        0.0, 0.0, 1, 1);

        constrain(numTapesField_, panel,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(INSETTOP, 0, INSETBOTTOM, 0),
                        1.0, 0.0, 0, 1);

        // INSETTOP/20 is 20/20 = 1, so this label has a one-pixel top inset.
        constrain(currentlyDefinedLabel_, panel,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(INSETTOP/20, INSETLEFT, 0, INSETRIGHT),
                        1.0, 0.0, 0, 1);

        // The table is the only component given GridBagConstraints.BOTH fill.
        constrain(table_, panel,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(0, INSETLEFT, 0, INSETRIGHT),
                        1.0, 1.0, 0, 0);

        return panel;
    }
    
    /**
     * Builds the three-character prefix for the type, finds the highest numeric suffix among table
     * rows of the same type and prefix, adds one and pads it to three digits. For prefix ABC and
     * rows ABC007 and ABC012, the highest suffix is 12, the new ID is ABC013, and with no matching
     * rows it is ABC001. Suffixes of 1000 and above get no padding.
     */
    private String createFirstMediaID(MediaType mt) {
        if ( mt == null )
        {
            // A null type gets a fixed ID, and the table is not consulted.
            return "AAA000";
        }
        VolumeInfo vol = null;
        StringBuffer sb = new StringBuffer(10);
        String prefix = MediaType.get3CharID( mt.getOrdinal() );
        sb.append(prefix);
        int highestSuffix = 0;
        int numNums = table_.getRowCount();
        for (int i = 0; i < numNums; i++) {
            try {
                vol = (VolumeInfo)(table_.getRowObject(i));
            } catch (InvalidRowColumnException e) {
                e.printStackTrace(Debug.out);
                errorPrintln("createFirstMediaID(): ERROR - ? while getting volume object for row: " + i);
            }
            if (vol == null) {
                errorPrintln("createFirstMediaID(): ERROR - unable to get volume object @ row " + i);
            }
            else {
                String id = vol.getMediaID();
                int mtOrd = -1;
                if (vol.getMediaType() != null) {
                    mtOrd = vol.getMediaType().getOrdinal();
                }
                // Rows of other media types, or with a different prefix, do not affect the result.
                if (mt.getOrdinal() == mtOrd && id.startsWith(prefix)) {
                    try {
                        // The suffix is everything after the three prefix characters; a
                        // non-numeric suffix is logged and ignored.
                        int nval = Integer.parseInt(id.substring(3));
                        highestSuffix = Math.max(highestSuffix, nval);
                    } catch (NumberFormatException e) {
                        errorPrintln("createFirstMediaID(): ERROR - Unable to parse integer from media ID: " + id);
                    }
                }
            }
        }
        highestSuffix++;
        // Pad the numeric part to three digits:
        if (highestSuffix < 10) {
            sb.append("00");
        }
        else if (highestSuffix < 100) {
            sb.append("0");
        }
        sb.append(highestSuffix);
        return sb.toString();
    }
    
    /**
     * Reads the external_types packet from the media manager host and returns its valid media
     * types. It returns null when the load is interrupted, fails or throws EmptyCacheException,
     * and logs an error in each of those cases except an interrupt.
     */
    private MediaType[] getAllMediaTypes() {
        MediaType[] ret = null;
        ExternalTypes ext = null;
        try {
            ServerPacket sPack = getServerDataPacket(
                                  "external_types",
                                  getMMHost(),
                                  false,
                                  true,
                                  true
                                  );
            if (!getDataLoadInterrupted()) {
                if (!this.getErrorDuringDataLoad()) {
                    ext = (ExternalTypes)sPack.getObjects()[0];
                }
                if (ext != null) {
                    ret = ext.getValidMediaTypes();
                }
                else {
                    errorPrintln("getAllMediaTypes(): ERROR - Unable to retrieve media types on host " + getMMHost());
                }
            }
        }
        catch (EmptyCacheException e) {
            errorPrintln("getAllMediaTypes(): ERROR - EmptyCacheException while retrieving media types.");
        }

        if (ret == null && !getDataLoadInterrupted()) {
            errorPrintln("getAllMediaTypes(): ERROR - Unable to get list of valid media types from OVMedia");
        }
        return ret;
    }

    /**
     * Looks up the drive type for the device host and drive type ID, then keeps the media types
     * that are not cleaning tapes, not optical and valid for that drive. Returns null when the
     * drive info or drive type is missing, the type list cannot be loaded, or no type qualifies.
     */
    private MediaType[] getValidMediaTypes() {
        if (null == currentSADriveTypeInfo_) {
            errorPrintln("getValidMediaTypes(): ERROR - null currentSADriveTypeInfo_");
            return null;
        }
        String devhost = currentSADriveTypeInfo_.getDeviceHostname();
        String dtype = currentSADriveTypeInfo_.getDriveTypeID();
        DriveType driveType = null;
        try {
            driveType = OVMedia.getDriveType(devhost, dtype);
        } catch (EmptyCacheException e) {
            e.printStackTrace(Debug.out);
        }
        if (null == driveType) {
            errorPrintln("getValidMediaTypes(): ERROR - null drive type");
            return null;
        }
        if (doDebug_) {
            debugPrintln("getValidMediaTypes(): drive type = " + driveType);
        }
        MediaType[] mts = getAllMediaTypes();
        if (null == mts) {
            return null;
        }
        int count = mts.length;
        boolean[] isValid = new boolean[count];
        int numValid = 0;
        Vector v = new Vector(10);
        
        // Create boolean array of valid media type ordinals:
        for (int i = 0; i < count; i++) {
            isValid[i] = false;
            MediaType ot = mts[i];
            if (ot != null && !ot.isCleaningTape() && !ot.isOptical()
                && !isValid[i] && ot.isValidDriveType(driveType)) {
                isValid[i] = true;
                numValid++;
                if (doDebug_) {
                    debugPrintln("getValidMediaTypes(): valid media type: " + ot);
                }
            }
        }
        if (numValid < 1) {
            errorPrintln("getValidMediaTypes(): ERROR - no valid media types for drive type: " + driveType);
            return null;
        }
        // Filling ret from its end reverses the order: with valid entries at mts indices 1, 4 and
        // 6, mts[1] goes to ret[2], mts[4] to ret[1] and mts[6] to ret[0]. initialize then visits
        // mts[6] first.
        MediaType[] ret = new MediaType[numValid];
        for (int i = 0; i < count && 0 < numValid; i++) {
            if (isValid[i]) {
                numValid--;
                ret[numValid] = mts[i];
            }
        }
        return ret;
    }
    
    /**
     * Requires currentSADriveTypeInfo_ to be non-null.
     */
    private String getVolumeDatabaseHost() {
        return currentSADriveTypeInfo_.getVolumeDBHost();
    }
    
    /**
     * Uses the host's cached volume list through the three-argument getVolumeInfo when the agent
     * has one, and otherwise asks getStandaloneVolumes; refresh is passed through either way.
     */
    private VolumeInfo[] getVolumeInfo(boolean refresh) {
        VolumeInfo[] vols;
        String vdbhost = getVolumeDatabaseHost();
        VolumeAgent va = getVolumeAgent();
        if ( va.isVolumeListCached(vdbhost)) {
            vols = getVolumeInfo(vdbhost, false, refresh);
        }
        else {
            vols = getStandaloneVolumes(vdbhost, refresh);
        }
        return vols;
    }
    
    /**
     * Fills the table with the stand-alone volumes of the current media type.
     *
     * @param vols
     */
    private void loadTable(VolumeInfo[] vols) {
        // The table is cleared first, so a null volume array or null media type leaves it empty.
        table_.removeRows();
        int mtordinal = -2;
        if (vols != null && currentMediaType_ != null) {
            mtordinal = currentMediaType_.getOrdinal();
        }
        else {
            return;
        }
        int numvol = vols.length;
        Object[] rowdata = new Object[NUM_COLUMNS];
        for (int i = 0; i < numvol; i++) {
            if (vols[i] == null) {
                continue;
            }
            MediaType vmt = vols[i].getMediaType();
            if (null == vmt) {
                errorPrintln("loadTable(): ERROR - media type null for volume: " + vols[i]);
                continue;
            }
            // Only volumes of the current type that have no robot information are listed, which is
            // also the set createFirstMediaID scans.
            if (mtordinal == vmt.getOrdinal()
                && vols[i].getRobotInfo() == null) // show only stand-alone volumes
                {
                try {
                    rowdata[WIZ_COL_MEDIA_ID] = vols[i].getMediaID();
                    rowdata[WIZ_COL_ASSIGNED] = vols[i].getAssigned();
                    rowdata[WIZ_COL_DESCRIPTION] = vols[i].getDescription();
                    // Each row keeps its VolumeInfo as the row object, which createFirstMediaID
                    // later reads back with getRowObject.
                    table_.addRowLast(rowdata, vols[i], true);
                } catch (Exception e) {
                    e.printStackTrace(Debug.out);
                    errorPrintln("loadTable(): ERROR - while adding volume row.");
                }
            }
        }
    }

    /**
     * Returns false when there is no current type, the database host is blank, or the load is
     * interrupted or fails. The table is loaded only on success, and the wait cursor is cleared on
     * every path.
     */
    public boolean startExecution() {
        setWaitCursor(true);
        if (doDebug_) {
            debugPrintln("startExecution(): currentMediaType_ = " + currentMediaType_);
        }
        boolean success;
        if (currentMediaType_ == null) {
            debugPrintln("startExecution(): currentMediaType_ is null; returning false");
            success = false;
        }
        else {
            String databaseHost = getVolumeDatabaseHost();
            if (!Util.isBlank(databaseHost)) {
                debugPrintln("startExecution(): getting volume list from " + databaseHost );
                VolumeInfo[] vols = getVolumeInfo(true);
                // The returned array is used only if neither the interrupt flag nor the load-error
                // flag was set by the fetch.
                success = !getDataLoadInterrupted() && !getErrorDuringDataLoad();
                if (success) {
                    loadTable(vols);
                }
            }
            else {
                errorPrintln("startExecution(): ERROR - getVolumeDatabaseHost() returned null; currentSADriveTypeInfo_ = " + currentSADriveTypeInfo_);
                success = false;
            }
        }
        debugPrintln("startExecution(): initialized = " + success);
        setWaitCursor(false);
        return success;
    }



    //##############################################################
    // class MediaIDColumnRenderer
    //##############################################################

    /**
     * Renderers for the media-id column.
     */
    static class MediaIDColumnRenderer extends SwingTableCellRenderer {

        private final PanelStandalone panelStandalone_;

        /**
         * Create a renderer for the media id column.
         * 
         * @param panel Panel containing the table.
         */
        public MediaIDColumnRenderer(PanelStandalone panel)
        {
            panelStandalone_ = panel;
            // Every media ID cell drawn by this renderer carries the volume table's image icon.
            setIcon(VolumeTable.IMAGE_ICON);
        } // MediaIDColumnRenderer

    } // class MediaIDColumnRenderer

} // class PanelStandalone
