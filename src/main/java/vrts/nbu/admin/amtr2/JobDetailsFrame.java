/*
 * Builds and keeps up to date a window that shows one job's details: a header with id and state,
 * an overview tab, a per-try detailed status tab, and a footer with path, percent complete, a
 * progress bar and buttons. The constructor builds the panels in a fixed order, waits for the
 * job's details, fills the file list once, then calls jobChanged and only then registers as a
 * JobData listener. From then on each job change runs updateOverview, updateDetails and
 * setButtonEnablement. The try spinner drives setTryEntry, which turns one try's key/value lines
 * into labels and a status log. dispose unregisters, releases the cached details and closes any
 * troubleshooting window.
 */
package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Debug;
import vrts.common.utilities.StackLayout;

  /**
   * Window for one job that listens both to its JobData, for changes and destruction, and to its
   * own try-number spinner, for try selection.
   */
  class JobDetailsFrame extends CommonFrame implements JobDataListener, ChangeListener,
  			ActivityMonitorConstants {

    /**
     * Localized title without the job id argument; the constructor sets its own title that
     * includes the id.
     */
    static String FRAME_TITLE = StringLocalizer.localizeFrameTitleId (
		"job-details-title");

    /**
     * Read once per frame from Debug.printCmds; when true, updateJobInfoTextArea and setTryEntry
     * print each entry they read to standard output.
     */
    private boolean debug = Debug.printCmds;

    // -- preferred size of frame --------------------------------------
    private static int preferredWidth = 625;
    /**
     * Content size the constructor adds the frame insets to; with insets of 4 on every side the
     * frame becomes 633 by 608.
     */
    private static int preferredHeight = 600;

    /**
     * The job on display; the frame registers itself as its listener and dispose removes that
     * registration and releases its details.
     */
    private JobData job;
    /**
     * Source of job details. dispose invalidates the details for this job id, the refresh button
     * asks it to reload, and setTryEntry uses its time differential.
     */
    private JobDataChannel channel;
	/**
	 * Looked up from RetentionMapperCache by master server name and may be null, in which case the
	 * retention label is left blank.
	 */
	RetentionMapper mapper = null;
	/**
	 * Supplies status descriptions for the overview status list, the try status fallback and the
	 * troubleshooting window.
	 */
	private TroubleShootingGuide troubleShootingGuide;
	/**
	 * Created the first time the troubleshooter button is pressed and reused after that; null
	 * until then.
	 */
	private TroubleShootingDisplay troubleShootingDisplay;

	/**
	 * setButtonEnablement enables exactly one of these two: troubleshooter once the job is done,
	 * refresh while it is not.
	 */
	private CommonImageButton	refreshButton;
	private CommonImageButton	tsButton;
    private CommonImageButton	closeButton;

    // -- overview panel components
	private JPanel jobOverviewPanel = null;
	// controls in the JTabbedPane
	private CommonTabbedPane jobDetailsTabbedPane = null;
    /**
     * The header replaces this label with a new one, and createOverviewPanel later sets that new
     * label's text.
     */
    private JLabel jobId = new JLabel ();
    private JLabel jobState = new JLabel ();
	private JLabel jobType = new JLabel ();
	private JLabel backupType = new JLabel ();
	private JLabel device = new JLabel ();
	private JLabel vault = new JLabel ();
	private JLabel client = new JLabel ();
	private JLabel profile = new JLabel ();
	private JLabel masterServer = new JLabel ();
	private JLabel policy = new JLabel ();
	private JLabel policyType = new JLabel ();
	private JLabel schedule = new JLabel ();
	private JLabel scheduleType = new JLabel ();
	private JLabel priority = new JLabel ();
	private JLabel owner = new JLabel ();
	private JLabel group = new JLabel ();
	private JLabel compression = new JLabel ();
	private JLabel retention = new JLabel ();
    private JLabel jobStarted = new JLabel ();
    private JLabel jobElapsed = new JLabel ();
    private JLabel jobEnded = new JLabel ();
	private JLabel subType = new JLabel ();
	private JLabel percentComplete = new JLabel ();
	private JLabel pathName = new JLabel ();
	private JLabel backupTypeLabel = new JLabel ();
	/**
	 * Read-only, non-focusable text areas: the file list, which is filled once, and the overview
	 * status list, which is rebuilt on each change.
	 */
	private TextArea jobInformation = new TextArea (this);
	private TextArea statusList = new TextArea (this);
	/**
	 * Created in createFooterPanel with range 0 to 100; updateOverview only sets it when the
	 * percent field is present.
	 */
	private JProgressBar percentCompleteProgressBar = null;

    // -- details panel components
	private JLabel tryNumberLabel = new JLabel(
		StringLocalizer.localizeJobDetailsLabel(
			"try-number-label"));
	/**
	 * Starts with minimum 1; updateDetails resets its range to 1..lastTry once tries exist, or to
	 * 0..0 when none exist. Its changes reach stateChanged.
	 */
	private CommonNumberSpinner spnTryNumber = new CommonNumberSpinner();
	/**
	 * Five-column grid holding the per-try labels; each row is a label/value pair, a blank cell,
	 * then a second label/value pair.
	 */
	private JPanel tryAttributeCard = new JPanel ();
    private JLabel tryJobPid = new JLabel ();
    private JLabel tryStarted = new JLabel ();
    private JLabel tryElapsed = new JLabel ();
	private JLabel tryMasterServer = new JLabel ();
	private JLabel tryEnded  = new JLabel ();
	private TextArea tryStatusList = new TextArea (this);
	private JLabel tryKBytesWritten = new JLabel ();
	private JLabel tryKBytesPerSecond = new JLabel ();
	private JLabel tryFilesWritten = new JLabel ();
	private JLabel trySourceMediaServer = new JLabel ();
	private JLabel tryDestinationMediaServer = new JLabel ();
	private JLabel trySourceStorageUnit = new JLabel ();
	private JLabel tryDestinationStorageUnit = new JLabel ();
    private JLabel trySessionId = new JLabel ();
    private JLabel tryMediaToEject = new JLabel ();



    /**
     * Order matters here. The header is built before the overview panel, which sets text on the
     * header's replaced job id label. The overview panel is built before the details panel, which
     * uses tsButton, and before the footer, which selects the overview tab. Listening starts only
     * after the first jobChanged, so no callback runs against half-built labels.
     */
    JobDetailsFrame ( TroubleShootingGuide troubleShootingGuide, JobData initialData,
				JobDataChannel channel) {

		this.troubleShootingGuide = troubleShootingGuide;
        job = initialData;
        this.channel = channel;

		// job id field
		String[] titleArgs = { job.getFieldValue (0) };

        // Closing the window runs the same dispose as the close button, so details are released
        // however the frame goes away.
        addWindowListener (new WindowAdapter () {
	    public void windowClosing (WindowEvent e) {
		dispose ();
	    }
	});

        // Field 0 is passed as the single argument of the localized title.
        this.setTitle (StringLocalizer.localizeFrameTitleId (
								"job-details-title", titleArgs));
        // Size is the preferred content size plus the frame's current insets on each side.
        this.setSize ((getInsets ().left + getInsets ().right + preferredWidth),
            (getInsets ().top + getInsets ().bottom + preferredHeight));

        // Header north, tabs center, footer south, with 2-pixel gaps between the regions.
        setLayout (new BorderLayout (2, 2));

       // setup the mapper
        mapper = RetentionMapperCache.getMap (
			job.getMasterServerName ());

        // "Header"
        add (createHeaderPanel (), BorderLayout.NORTH);

        // tabbed pane containing panels with details
        jobDetailsTabbedPane = new CommonTabbedPane ();
        // Thin empty margin around the tabs.
        jobDetailsTabbedPane.setBorder (new EmptyBorder (2, 2, 2, 2));
        // The tabbed pane is created before either tab panel and before the footer, whose code
        // selects a tab on it.
        add (jobDetailsTabbedPane, BorderLayout.CENTER);

		// add the overview panel
		JPanel overviewPanel = createOverviewPanel ();
        // The overview tab is added first and the detailed status tab second, so they appear in
        // that order.
        jobDetailsTabbedPane.add (StringLocalizer.localizeJobDetailsLabel(
						"tab_-ame-job-overview"), overviewPanel);

        // details panel
		JPanel detailsPanel = createDetailsPanel ();
		jobDetailsTabbedPane.add (StringLocalizer.localizeJobDetailsLabel(
					"tab-name-detailed-status"), detailsPanel);

        // "Footer"
        add (createFooterPanel (), BorderLayout.SOUTH);

		// Clearing the selection first means the next call always makes the overview tab the
		// selected one.
		jobDetailsTabbedPane.setSelectedIndex (-1);
		jobDetailsTabbedPane.setSelectedComponent (overviewPanel);

	// wait until the job details are available
    job.waitForDetails ();

    // update the text area,
    updateJobInfoTextArea ();

    // make sure we then update the update data display
	jobChanged (job);

	// Registering last means jobChanged and jobDestroyed callbacks only ever reach a fully built
	// frame.
	job.addListener (this);
    }

    /**
     * When the job is destroyed the frame closes and releases its listener and details through
     * dispose.
     */
    public void jobDestroyed ( JobData j) {
        dispose ();
    }

    /**
     * Stops following the job and releases the details this frame asked for. The job's cached
     * details are purged only when the channel is a JobdInterface, but the channel is always told
     * to invalidate them for this job id. The close button, window closing and jobDestroyed all
     * end here, and each call repeats these steps.
     */
    public void dispose () {
        if ( job != null ){
            job.removeListener (this);
            if ( channel instanceof JobdInterface ){
                job.purgeJobDetails ();
            }
            channel.invalidateDetails (job.getJobId ());
        }

        // The troubleshooting window exists only if the user opened it, so it is hidden and
        // disposed along with this frame.
        if ( troubleShootingDisplay != null ){
            troubleShootingDisplay.setVisible( false );
            troubleShootingDisplay.dispose();
        }

        // The window itself is released only after the job listener and the details have been
        // dropped.
        super.dispose ();
    }

    /**
     * updateOverview reads the spinner before updateDetails clamps it, so the try labels it
     * refreshes are decided by the spinner value of the previous update.
     */
    public void jobChanged ( JobData j ) {
        updateOverview ();
        updateDetails ();
        setButtonEnablement ();
    }

    /**
     * Re-parses the chosen try only when the spinner is on a real try (1 or more) and the job has
     * recorded at least one try; a value of 0 changes nothing.
     */
    public void stateChanged ( ChangeEvent e ){
        int tryNumber = spnTryNumber.getCurrentValue();
        if ( tryNumber > 0 && job.getRecordedTryCount () > 0){
            setTryEntry( tryNumber );
        }
    }

    /**
     * Refreshes the fields that change while a job runs (state, elapsed, ended, path, percent) and
     * rebuilds the overview status list. Fields set once in createOverviewPanel, such as started
     * and policy, are not touched here.
     */
    private void updateOverview () {
        // state
        jobState.setText (JobDataFormatter.getDisplayString (2,
								job));
        // elapsed
        jobElapsed.setText (job.getFieldValue (9));
        // ended
        jobEnded.setText (job.getFieldValue (10));
        // path name
		pathName.setText (JobDataFormatter.getDisplayString (
						16, job));
		// percent complete
		percentComplete.setText (job.getFieldValue (
								17));
		// Field 17 is read as an Integer for the bar, while its text form goes to the label above;
		// when the object is null the bar keeps its previous value.
		Integer percent = (Integer) job.getFieldObject (
						17);
		if (percent != null) {
			percentCompleteProgressBar.setValue (percent);
		}

        // Cleared on every update but refilled only for a finished job, so an active job shows an
        // empty status list.
        statusList.setText ("");
	
	// add up all try status'
        if ( job.isDone () ){
            // Writes one line per try, numbered from 1; for example, try index 1 with status S
            // becomes a line "2: (S) " followed by the guide's description of S.
            for (int tryCnt = 0; tryCnt < job.getTryStatusCount (); tryCnt++) {
                String status = job.getTryStatus (tryCnt);
                // Tries whose status is null or the literal text "null" are left out, so the
                // numbering in the list can have gaps.
                if ((status != null) && (!status.equals ("null"))) {
                    String desc = troubleShootingGuide.getDescription (status);
                    statusList.append ( (tryCnt+1) + ": (" + status + ") " + desc + "\n");
                }
            }
        }

        // If you are currently examining the most recent try of an active
        // job, update some try information from the job data (this data
        // is newer).

        int displayTryNumber = spnTryNumber.getCurrentValue();
        // The job-level fields are newer than the try store, so when an active job's latest try is
        // on show they overwrite its pid, storage unit, media server, started and elapsed labels.
        if ( job.isActive () && displayTryNumber == job.getRecordedTryCount ()){
            // job pid
            tryJobPid.setText (JobDataFormatter.getDisplayString (
                                    18, job ));
            // storage unit
            tryDestinationStorageUnit.setText (JobDataFormatter.getDisplayString(
                                    11, job) );
            // destination media server
            tryDestinationMediaServer.setText (JobDataFormatter.getDisplayString(
                                    7, job) );
            // started, elapsed
            tryStarted.setText( job.getFieldValue( 8).toString() );
            tryElapsed.setText( job.getFieldValue( 9).toString() );
        }

    }

    /**
     * Fills the file list from the job's file entries. It is called only from the constructor, so
     * the list reflects the details present when the frame opened. Entries are appended one per
     * line in store order.
     */
    private void updateJobInfoTextArea (){
        jobInformation.setText ("");

        int informationCnt = job.getFileEntryCount ();

        if ( debug ){
            if( informationCnt > 0 ){
                System.out.println("JobDetailsFrame.updateJobInfoTextArea - " +
                                    "reading file data for job " + job.getJobId ());
            }else{
                System.out.println("JobDetailsFrame.updateJobInfoTextArea - " +
                                    "empty file data for job " + job.getJobId ());
            }
        }

        // With no entries the area stays empty after being cleared above.
        if ( informationCnt > 0 ){
            Vector files = job.getFileEntries ();

            String file = null;
            for (int fileCnt = 0; fileCnt < informationCnt; fileCnt++) {
                file = files.elementAt (fileCnt).toString();

                // a single entry starting with a NUL character means there
                // are no file details for the job
                if (files.size () == 1  && informationCnt == 1 &&
                                file.charAt (0) == 0){
                    // Returning here leaves the area empty, because it was cleared at the top.
                    return;
                }
                if ( debug ){
                    System.out.println("    " + file);
                }

                // Only the last entry can carry the truncation marker. An entry of "a\nb\n"
                // followed by the marker has the marker's length cut off, leaving "a\nb\n", and
                // then the localized "file-list-truncated" note is appended on its own line.
                if ( fileCnt == (informationCnt - 1) &&
                        file.endsWith ("\n" +
					ActivityMonitorConstants.
					FILES_FILE_KEY_TRUNCATED)) {
                    jobInformation.append (
                        file.substring(0, file.length () -
                        ActivityMonitorConstants.
					FILES_FILE_KEY_TRUNCATED.length ()));
                    jobInformation.append (StringLocalizer.localizeMiscellaneousText (
                                        "file-list-truncated") + "\n");
                } else {
                    jobInformation.append (file + "\n");
                }
            }
        }
    }

	
    /**
     * Clamps the spinner to the recorded tries, shows that try and resets the spinner range. With
     * 3 tries recorded, a spinner at 5 becomes 3, and a spinner at 0 also becomes 3; with no tries
     * the range collapses to 0..0.
     */
    private void updateDetails () {
		int lastTry = job.getRecordedTryCount();
        int tryNumber = spnTryNumber.getCurrentValue();
        if ( tryNumber > lastTry){
			tryNumber = lastTry;
		}
		// A spinner left on 0 moves to the newest try once one has been recorded.
		if ( lastTry > 0 && tryNumber < 1){
			tryNumber = lastTry;
		}
        // job is still running, show the latest job pid from the job data
        if ( job.isActive () && tryNumber == job.getRecordedTryCount ()){
            tryJobPid.setText (JobDataFormatter.getDisplayString (
						18, job ));
        }

        // there should be at least one try, otherwise, set the tryNumber
        // to 0 so the spinner will show a value of 0
		if( lastTry > 0 && tryNumber > 0){
			// The try is shown before the spinner range is updated; the spinner then ends on the
			// clamped try number.
			setTryEntry (tryNumber);
			spnTryNumber.setMaximumValue(lastTry);
			spnTryNumber.setMinimumValue(1);
			spnTryNumber.setCurrentValue(tryNumber);
		}else{
			// No tries yet: a 0..0 range keeps the spinner showing 0 until a try is recorded.
			spnTryNumber.setMaximumValue(0);
			spnTryNumber.setMinimumValue(0);
			spnTryNumber.setCurrentValue(0);
		}
		// Revalidates the layout after labels and spinner bounds change.
		validate();

		// Only a job with two or more tries lets the user step between tries.
		spnTryNumber.setEnabled( lastTry > 1 );
	}


    /**
     * Parses the stored lines of one try, each "KEY value", into the try labels and the try status
     * log. Labels are overwritten only by keys found in this try, so a label whose key is missing
     * keeps what an earlier call set. Start events are held in locals and paired with the matching
     * end event later in the same try to show elapsed time.
     */
    void setTryEntry (int tryNumber) {

        boolean noStatus = true;
        String statusStr = null;

        String operation = null;

        // Timestamps of start events still waiting for their end event; each is checked for null
        // before an end event uses it.
        Long connectStarted = null;
        Long mountStarted = null;
        Long positioningStarted = null;
        Long beginWriting = null;
        Long beginReading = null;
        Long restoreStarted = null;
        Long beginOp = null;
        Long started = null;
        Long ended = null;
        Long upTime = null;

        String timeValStr = null;

        String key = null;
        String value = null;
        StringTokenizer strtok = null;

		// Try numbers shown to the user start at 1 and the store is indexed from 0, so try 1 reads
		// index 0.
		Vector tryInfo = job.getTryStore (tryNumber - 1);
        // An empty store returns before anything is cleared, leaving the previous try's labels and
        // status log on screen.
        if( tryInfo.size() <= 0 ){
			return;
		}

		// The status log is rebuilt from scratch for each try shown.
		this.tryStatusList.setText("");

        if ( debug ){
            if( tryInfo.size () > 0 ){
                System.out.println("JobDetailsFrame.setTryEntry - " +
                                    "parsing data for try " + tryNumber + " of job " +
                                    job.getJobId ());
            }else{
                System.out.println("JobDetailsFrame.setTryEntry - " +
                                    "empty try file for try " + tryNumber + " of job " +
                                    job.getJobId ());
            }
        }


		// Lines are handled in stored order, and that order matters: an end event is matched only
		// to a start event seen earlier.
		for (int ii = 0; ii < tryInfo.size(); ii++) {
            String currently = (String) tryInfo.elementAt (ii);

            // The key runs up to the first space and the value is the rest; "CONNECTING 1000"
            // gives key CONNECTING and value "1000", while "MOUNTING 1000 X" gives value "1000 X".
            int index = currently.indexOf (" ");
            key = currently.substring (0, index);
            value = currently.substring (index + 1);
            if ( debug ){
                System.out.println("    try data [" + ii + "]: " + currently);
            }

            // "ACTIVE_PID"
            if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_ACTIVE_PID)) {
                tryJobPid.setText((value != null) ? value : "");

            // "STARTED"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_STARTED)) {
                if (value != null) {
                    // STARTED also becomes the base for ENDED; a try that is still running shows
                    // elapsed time up to the current time as computed below.
                    started = new Long (value);
                    tryStarted.setText (JobDataFormatter.getTimeDateDisplayString (new Long(started.longValue()) ));
                    Date current = new Date();
                    // Current time in seconds, shifted by the channel's differential so it is on
                    // the same clock as the try timestamps. For example, 1,700,000,000,000 ms with
                    // a differential of 20 gives 1,699,999,980.
                    Long currentLong = new Long(current.getTime()/1000 -
												channel.getJobTimeDifferential());
                    tryElapsed.setText (JobDataFormatter.getTimeElapsedDisplayString (started, currentLong));
                } else {
                    tryStarted.setText ("");
                }

            // "ENDED"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_ENDED)) {
                if (value != null) {
                    // Ended and final elapsed are shown only if STARTED came earlier in this try;
                    // otherwise both labels are blanked.
                    ended = new Long (value);
                    if ( started != null ){
                        tryElapsed.setText (JobDataFormatter.getTimeElapsedDisplayString (started, ended));
                        tryEnded.setText (JobDataFormatter.getTimeDateDisplayString (new Long(ended.longValue())));
                    }else{
                        tryElapsed.setText ("");
                        tryEnded.setText ("");
                    }
                } else {
                    tryEnded.setText ("");
                    tryElapsed.setText ("");
                }

            // "SOURCE_MEDIA_SERVER"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_SOURCE_MEDIA_SERVER)) {
                trySourceMediaServer.setText (value);

            // "DESTINATION_MEDIA_SERVER"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_DESTINATION_MEDIA_SERVER)) {
            tryDestinationMediaServer.setText (value);

            // "SOURCE_STORAGE_UNIT"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_SOURCE_STORAGE_UNIT)) {
                trySourceStorageUnit.setText (value);

            // "DESTINATION_STORAGE_UNIT"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_DESTINATION_STORAGE_UNIT)) {
            tryDestinationStorageUnit.setText (value);

            // "KILOBYTES"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_KILOBYTES)) {
                tryKBytesWritten.setText ((value != null) ? value : "");

            // "FILES"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_FILES)) {
                tryFilesWritten.setText ((value != null) ? value : "");

            // "KBYTES_PER_SECOND"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_KBYTES_PER_SECOND)) {
                tryKBytesPerSecond.setText ((value != null) ? value : "");

            // "STATUS" - Remember this, if no TEXT strings are added
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_STATUS)) {
                // Kept, not shown; used after the loop only if the try has no TEXT lines.
                statusStr = (value != null) ? value : "";

            // "NUMBER_OF_IMAGES_REQUIRED"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_NUMBER_OF_IMAGES_REQUIRED)) {
                if (value != null) {
                    // The first token is a timestamp and the second is the message argument; any
                    // further tokens are ignored.
                    strtok = new StringTokenizer (value);
                    timeValStr = strtok.nextToken();
                    upTime = new Long (timeValStr);
                    String messageArgs[] = new String[2];
                    messageArgs[0] = new String (
                        JobDataFormatter.getTimeDateDisplayString (
                        new Long(upTime.longValue())));
                    messageArgs[1] = new String (strtok.nextToken());
				tryStatusList.append (StringLocalizer.localizeJobDetailsStatusLine (
						"number-of-images-required", messageArgs) + "\n");
                }

            // "MEDIA_ID_NEEDED"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_MEDIA_ID_NEEDED)) {
                if (value != null) {
                    strtok = new StringTokenizer (value);
                    timeValStr = strtok.nextToken();
                    upTime = new Long (timeValStr);
                    String messageArgs[] = new String[2];
                    messageArgs[0] = new String (
                        JobDataFormatter.getTimeDateDisplayString (
                        new Long(upTime.longValue())));
                    messageArgs[1] = new String (strtok.nextToken());
                tryStatusList.append (StringLocalizer.localizeJobDetailsStatusLine (
						"media-id-needed", messageArgs) + "\n");
                }

            // "CONNECTING"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_CONNECTING)) {
                if (value != null) {
                    connectStarted = new Long (value);
                    String messageArgs[] = new String[1];
                    messageArgs[0] = new String (
                          JobDataFormatter.getTimeDateDisplayString (
                        new Long(connectStarted.longValue())));
                tryStatusList.append (StringLocalizer.localizeJobDetailsStatusLine (
						"connecting", messageArgs) + "\n");
                }

            // "CONNECTED"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_CONNECTED)) {
                // Elapsed is measured from the last CONNECTING. connectStarted is not cleared, so
                // a second CONNECTED line is measured from that same start.
                if (connectStarted != null && value != null) {
                    Long connectFinished = new Long (value);
                    String messageArgs[] = new String[2];
                    messageArgs[0] = new String (
                        JobDataFormatter.getTimeDateDisplayString (
                        new Long(connectFinished.longValue())));
                    messageArgs[1] = new String (
                        JobDataFormatter.getTimeElapsedDisplayString (
                        connectStarted, connectFinished));
                tryStatusList.append (StringLocalizer.localizeJobDetailsStatusLine (
						"connected", messageArgs) + "\n");
                }

            // "MOUNTING"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_MOUNTING)) {
                if (value != null) {
                    strtok = new StringTokenizer (value);
                    timeValStr = strtok.nextToken();
                    // Remembered for the next MOUNTED line; a later MOUNTING line replaces it.
                    mountStarted = new Long (timeValStr);
                    String messageArgs[] = new String[2];
                    messageArgs[0] = new String (
                        JobDataFormatter.getTimeDateDisplayString (
                        new Long(mountStarted.longValue())));
                    messageArgs[1] = new String (strtok.nextToken());
                tryStatusList.append (StringLocalizer.localizeJobDetailsStatusLine (
						"mounting", messageArgs) + "\n");
                }

            // "MOUNTED"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_MOUNTED)) {
                if (mountStarted != null && value != null) {
                    String messageArgs[] = new String[2];
                    Long mountFinished = new Long (value);
                    messageArgs[0] = new String (
                        JobDataFormatter.getTimeDateDisplayString (
                        new Long(mountFinished.longValue())));
                    messageArgs[1] = new String (
                        JobDataFormatter.getTimeElapsedDisplayString (
                        mountStarted, mountFinished));
                tryStatusList.append (StringLocalizer.localizeJobDetailsStatusLine (
						"mounted", messageArgs) + "\n");
                    // Cleared so a repeated MOUNTED line without a new MOUNTING line is skipped.
                    mountStarted = null;
                }

            // "POSITIONING"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_POSITIONING)) {
                if (value != null) {
                    strtok = new StringTokenizer (value);
                    timeValStr = strtok.nextToken();
                    // POSITIONING carries a timestamp and two more tokens, which become the second
                    // and third message arguments.
                    positioningStarted = new Long (timeValStr);
                    String messageArgs[] = new String[3];
                    messageArgs[0] = new String (
                        JobDataFormatter.getTimeDateDisplayString (
                        new Long(positioningStarted.longValue())));
                    messageArgs[1] = new String (strtok.nextToken());
                    messageArgs[2] = new String (strtok.nextToken());
                tryStatusList.append (StringLocalizer.localizeJobDetailsStatusLine (
						"positioning", messageArgs) + "\n");
                }

            // "POSITIONED"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_POSITIONED)) {
                if (positioningStarted != null && value != null) {
                    Long positioningFinished = new Long (value);
                    String messageArgs[] = new String[2];
                    messageArgs[0] = new String (
                        JobDataFormatter.getTimeDateDisplayString (
                        new Long(positioningFinished.longValue())));
                    messageArgs[1] = new String (
                        JobDataFormatter.getTimeElapsedDisplayString (
                        positioningStarted, positioningFinished));
                tryStatusList.append (StringLocalizer.localizeJobDetailsStatusLine (
						"positioned", messageArgs) + "\n");
                    // Cleared so each POSITIONED line pairs with its own POSITIONING line.
                    positioningStarted = null;
                }

            // "BEGIN_WRITING"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_BEGIN_WRITING)) {
                if (value != null) {
                    beginWriting = new Long (value);
                    String messageArgs[] = new String[1];
                    messageArgs[0] = new String (
                        JobDataFormatter.getTimeDateDisplayString (
                            new Long(beginWriting.longValue())));
                tryStatusList.append (StringLocalizer.localizeJobDetailsStatusLine (
						"begin-writing", messageArgs) + "\n");
                }

            // "END_WRITING"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_END_WRITING)) {
                if (value != null) {
                    Long endWriting = new Long (value);
					// END_WRITING with no earlier BEGIN_WRITING still logs its time, using the
					// message without an elapsed argument.
					if (beginWriting == null) {
						String messageArgs[] = new String[1];
						messageArgs[0] = new String (
							JobDataFormatter.getTimeDateDisplayString (
								new Long(endWriting.longValue())));
                tryStatusList.append (StringLocalizer.localizeJobDetailsStatusLine (
						"end-writing-no-time", messageArgs) + "\n");
					} else {
						String messageArgs[] = new String[2];
						messageArgs[0] = new String (
							JobDataFormatter.getTimeDateDisplayString (
								new Long(endWriting.longValue())));
						messageArgs[1] = new String (
							JobDataFormatter.getTimeElapsedDisplayString (
								beginWriting, endWriting));
                tryStatusList.append (StringLocalizer.localizeJobDetailsStatusLine (
						"end-writing", messageArgs) + "\n");
						// Cleared so the next write span needs its own BEGIN_WRITING.
						beginWriting = null;
					}
                }

            // "BEGIN_READING"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_BEGIN_READING)) {
                if (value != null) {
                    beginReading = new Long (value);
                    String messageArgs[] = new String[1];
                    messageArgs[0] = new String (
                        JobDataFormatter.getTimeDateDisplayString (
                            new Long(beginReading.longValue())));
                tryStatusList.append (StringLocalizer.localizeJobDetailsStatusLine (
						"begin-reading", messageArgs) + "\n");
                }

            // "END_READING"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_END_READING)) {
                // END_READING is logged only when BEGIN_READING came first; otherwise it is
                // silently skipped.
                if (beginReading != null && value != null) {
                    Long endReading = new Long (value);
                    String messageArgs[] = new String[2];
                    messageArgs[0] = new String (
                        JobDataFormatter.getTimeDateDisplayString (
                            new Long(endReading.longValue())));
                    messageArgs[1] = new String (
                      JobDataFormatter.getTimeElapsedDisplayString (
                        beginReading, endReading));
                tryStatusList.append (StringLocalizer.localizeJobDetailsStatusLine (
						"end-reading", messageArgs) + "\n");
                    beginReading = null;
                }

            // "RESTORING_FROM_IMAGE"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_RESTORING_FROM_IMAGE)) {
                if (value != null) {
                    strtok = new StringTokenizer (value);
                    timeValStr = strtok.nextToken();
                    restoreStarted = new Long (timeValStr);
                    String messageArgs[] = new String[2];
                    messageArgs[0] = new String (
                        JobDataFormatter.getTimeDateDisplayString (
                        new Long(restoreStarted.longValue())));
                    messageArgs[1] = new String (strtok.nextToken());
                tryStatusList.append (StringLocalizer.localizeJobDetailsStatusLine (
						"restoring-from-image", messageArgs) + "\n");
                }

            // "RESTORED_FROM_IMAGE"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_RESTORED_FROM_IMAGE)) {
                if (restoreStarted != null && value != null) {
                    // Only the first token is the finish time; the second becomes the middle
                    // message argument and the elapsed time is the third.
                    strtok = new StringTokenizer (value);
                    timeValStr = strtok.nextToken();
                    Long restoreFinished = new Long (timeValStr);
                    String messageArgs[] = new String[3];
                    messageArgs[0] = new String (
                        JobDataFormatter.getTimeDateDisplayString (
                        new Long(restoreFinished.longValue())));
                    messageArgs[1] = new String (strtok.nextToken());
                    messageArgs[2] = new String (
                        JobDataFormatter.getTimeElapsedDisplayString (
                        restoreStarted, restoreFinished));
                tryStatusList.append (StringLocalizer.localizeJobDetailsStatusLine (
						"restored-from-image", messageArgs) + "\n");
                    restoreStarted = null;
                }

            // "BEGIN_OPERATION"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_BEGIN_OPERATION)) {
                if (value != null) {
                    strtok = new StringTokenizer (value);
                    timeValStr = strtok.nextToken();
                    beginOp = new Long (timeValStr);
                    String messageArgs[] = new String[2];
                    messageArgs[0] = new String (
                        JobDataFormatter.getTimeDateDisplayString (
                        new Long(beginOp.longValue())));

                    // The operation tag is mapped to localized text for the five known tags; the
                    // result is kept for END_OPERATION.
                    String operationTag = strtok.nextToken();
                     if ( operationTag.equals(ActivityMonitorConstants.TRY_FILE_KEY_OPERATION_BACKUPDB) ){
                        operation = StringLocalizer.localizeOperationText ("operation-db-backup");
                    }else if ( operationTag.equals(ActivityMonitorConstants.TRY_FILE_KEY_OPERATION_DUPLICATE) ){
                        operation = StringLocalizer.localizeOperationText ("operation-duplicate");
                    }else if ( operationTag.equals(ActivityMonitorConstants.TRY_FILE_KEY_OPERATION_RESTORE) ){
                        operation = StringLocalizer.localizeOperationText ("operation-restore");
                    }else if ( operationTag.equals(ActivityMonitorConstants.TRY_FILE_KEY_OPERATION_VAULT) ){
                        operation = StringLocalizer.localizeOperationText ("operation-vault");
                    }else if ( operationTag.equals(ActivityMonitorConstants.TRY_FILE_KEY_OPERATION_VERIFY) ){
                        operation = StringLocalizer.localizeOperationText ("operation-verify");
                    }

                    // For a tag outside the five known ones, operation keeps its earlier value,
                    // which is null unless set by an earlier BEGIN_OPERATION in this try.
                    messageArgs[1] = operation;
                tryStatusList.append (StringLocalizer.localizeJobDetailsStatusLine (
						"begin-operation", messageArgs) + "\n");
                }

            // "END_OPERATION"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_END_OPERATION)) {
                // Logs the end time, the operation text from BEGIN_OPERATION and the elapsed span,
                // then clears both so the next operation starts fresh.
                if (beginOp != null && value != null) {
                    Long endOp = new Long (value);
                    String messageArgs[] = new String[3];
                    messageArgs[0] = new String (
                        JobDataFormatter.getTimeDateDisplayString (
                        new Long(endOp.longValue())));
                    messageArgs[1] = operation;
                    messageArgs[2] = new String (
                        JobDataFormatter.getTimeElapsedDisplayString (
                        beginOp, endOp));
                tryStatusList.append (StringLocalizer.localizeJobDetailsStatusLine (
						"end-operation", messageArgs) + "\n");
                    beginOp = null;
                    operation = null;
                }

            // "SESSION_ID"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_SESSION_ID)) {
                // Session id and media-to-eject labels are placed in the grid only for vault jobs,
                // but are set whenever their keys appear.
                trySessionId.setText ((value != null) ? value : "");

            // "NUMBER_OF_TAPES_TO_EJECT"
            } else if (key.equals (ActivityMonitorConstants.TRY_FILE_KEY_NUMBER_OF_TAPES_TO_EJECT)) {
                tryMediaToEject.setText ((value != null) ? value : "");

            // "TEXT..."
            } else if (key.startsWith ("TEXT")) {
                // Any key starting with TEXT adds its value to the log as is; one such line
                // suppresses the STATUS fallback below.
                if (value != null) {
                    noStatus = false;
                    tryStatusList.append (value);
                    tryStatusList.append ("\n");
                }
            }
		} // for loop

        // For a finished try with no TEXT lines, the stored STATUS is shown through the guide's
        // description, as "description (status)"; if the guide has no description nothing is
        // added.
        if ( (job.isDone ()) &&
                    noStatus ) {
            String desc = null;
            if ( statusStr != null ){
                desc = troubleShootingGuide.getDescription (statusStr);
                if ( desc != null ){
                    tryStatusList.append ((desc + " (" + statusStr + ")" ) + "\n");
                }
            }
        }
    }

    /**
     * tsButton and refreshButton are created while the panels are built, so this must run after
     * the constructor has built them, which jobChanged does.
     */
    private void setButtonEnablement () {
        if( job != null ){
            tsButton.setEnabled ( job.isDone () );
            refreshButton.setEnabled (!job.isDone ());
        }
    }

    /**
     * Shows msg in an AttentionDialog owned by this frame, resized explicitly before it becomes
     * visible.
     */
    private void showDialog (String msg) {
        AttentionDialog a = new AttentionDialog (this, msg);
		AttentionDialog.resizeDialog (a); //explicitly call resize
        a.setVisible (true);
        a.getSelectedButtonIndex ();
    }

    // create the details panel
    private JPanel createDetailsPanel () {

        // details card
        JPanel detailsCard = new JPanel ();
        // Laid out as the try attribute grid to the north, the try status log in the center and
        // metrics plus the troubleshooter button to the south.
        detailsCard.setLayout (new BorderLayout (2, 2));
        detailsCard.setBorder (new EmptyBorder (5, 10, 5, 5));

        JPanel detailsCardNorth = new JPanel ();
        detailsCardNorth.setLayout (new BorderLayout (2, 2));
        detailsCard.add (detailsCardNorth, BorderLayout.NORTH);

        // add try attributes to this panel
        JPanel detailsCardCenter = new JPanel ();
        // Cells fill left to right across five columns. Row 1 holds try number, spinner, blank,
        // started label, started; row 2 holds pid label, pid, blank, elapsed label, elapsed; row 3
        // holds session id or storage unit, blank, ended; row 4 holds media to eject or media
        // server, blank, kbytes per second. That makes 20 cells in 4 rows.
        tryAttributeCard.setLayout (new GridLayout (0, 5, 0, 0));
        tryAttributeCard.setBorder (new EmptyBorder (5, 0, 0, 0));
        detailsCardNorth.add (tryAttributeCard, "Center");

		// add the number spinner
		tryNumberLabel.setHorizontalAlignment (SwingConstants.LEFT);
		tryAttributeCard.add (tryNumberLabel);
		tryAttributeCard.add (spnTryNumber);
		// Initial lower bound only; updateDetails sets the real range once the job's tries are
		// known.
		spnTryNumber.setMinimumValue(1);
		// Spinner changes go to stateChanged, which re-parses the chosen try.
		spnTryNumber.addChangeListener (this);
		tryAttributeCard.add (new JLabel());

        // started/jobPid
		JLabel tryStartedLabel = new JLabel (StringLocalizer.localizeJobDetailsLabel (
								"try-started-label"));
        tryStartedLabel.setHorizontalAlignment (SwingConstants.LEFT);
		tryAttributeCard.add (tryStartedLabel);
        tryAttributeCard.add (tryStarted);
		JLabel tryJobPidLabel = new JLabel (StringLocalizer.localizeJobDetailsLabel (
								"try-job-pid-label"));
        tryJobPidLabel.setHorizontalAlignment (SwingConstants.LEFT);
		tryAttributeCard.add (tryJobPidLabel);
        tryAttributeCard.add (tryJobPid);
		tryAttributeCard.add (new JLabel());


        // elapsed/session id (vaults) or storage unit (others)
        JLabel elapsedLabel = new JLabel (StringLocalizer.localizeJobDetailsLabel (
								"try-elapsed-label"));
        elapsedLabel.setHorizontalAlignment (SwingConstants.LEFT);
		tryAttributeCard.add (elapsedLabel);
        tryAttributeCard.add (tryElapsed);
		// Vault jobs show the session id in this slot and others the destination storage unit, so
		// the grid keeps the same shape in both cases.
		if( job.isVault ()) {
			JLabel sessionLabel = new JLabel (StringLocalizer.localizeJobDetailsLabel (
								"try-session-id"));
			sessionLabel.setHorizontalAlignment( SwingConstants.LEFT);
			tryAttributeCard.add( sessionLabel );
			tryAttributeCard.add( trySessionId );
			tryAttributeCard.add (new JLabel());
		}else{
			JLabel destinationStorageUnitLabel = new JLabel (StringLocalizer.localizeJobDetailsLabel (
								"try-storage-unit-label"));
			destinationStorageUnitLabel.setHorizontalAlignment( SwingConstants.LEFT);
			tryAttributeCard.add( destinationStorageUnitLabel );
			tryAttributeCard.add( tryDestinationStorageUnit );
			tryAttributeCard.add (new JLabel());
	
		}

		// ended, then media to eject (vaults) or media server (others)
		JLabel endedLabel = new JLabel (StringLocalizer.localizeJobDetailsLabel (
							"try-ended-label"));
		endedLabel.setHorizontalAlignment( SwingConstants.LEFT);
		tryAttributeCard.add (endedLabel);
		tryAttributeCard.add (tryEnded);

		// Same slot choice for the fourth row: media to eject for vaults, destination media server
		// otherwise.
		if( job.isVault()) {
			JLabel vaultStartedLabel = new JLabel (StringLocalizer.localizeJobDetailsLabel (
								"try-media_to_eject"));
			vaultStartedLabel.setHorizontalAlignment( SwingConstants.LEFT);
			tryAttributeCard.add( vaultStartedLabel );
			tryAttributeCard.add( tryMediaToEject );
			tryAttributeCard.add (new JLabel());

		}else{
			JLabel mediaServerLabel = new JLabel (StringLocalizer.localizeJobDetailsLabel (
							"try-media-server-label"));
			mediaServerLabel.setHorizontalAlignment( SwingConstants.LEFT);
			tryAttributeCard.add (mediaServerLabel);
			tryAttributeCard.add (tryDestinationMediaServer);
			tryAttributeCard.add (new JLabel());
		}

		// kbytes per second
        JLabel kbytesPerSecondLabel = new JLabel (StringLocalizer.localizeJobDetailsLabel (
									"try-kbytes-per-second-label"));
        kbytesPerSecondLabel.setHorizontalAlignment (SwingConstants.LEFT);
		tryAttributeCard.add (kbytesPerSecondLabel);
        tryAttributeCard.add (tryKBytesPerSecond);


        // try status
        JPanel tryStatusPanel = new JPanel ();
        tryStatusPanel.setLayout (new BorderLayout (2, 2));
        detailsCard.add (tryStatusPanel, "Center");

        // status field label
        JLabel tryStatusLabel = new JLabel (StringLocalizer.localizeJobFieldLabel(
                                                3));
        tryStatusPanel.add (tryStatusLabel, "North");

        // setRows(0) lets the preferred height follow the content inside the scroll pane.
        tryStatusList.setEditable (false);
        tryStatusList.setRows (0);
        JScrollPane tryStatusListPane = new JScrollPane (tryStatusList);
        tryStatusListPane.setHorizontalScrollBarPolicy (
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        tryStatusListPane.setVerticalScrollBarPolicy (
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        tryStatusPanel.add (tryStatusListPane);

        // add try metrics to this panel
        JPanel detailsCardSouth = new JPanel ();
        detailsCardSouth.setLayout (new BorderLayout (2, 2));
        detailsCardSouth.setBorder (new EmptyBorder (5, 0, 0, 0));
        // The south strip puts tsButton to the east; that button is created in
        // createOverviewPanel, which is why the overview panel must be built first.
        detailsCard.add (detailsCardSouth, "South");

        // try metrics for backups
        detailsCardSouth.add (tsButton, "East");
        // Kilobytes and files written are only placed for backup jobs, though setTryEntry sets
        // those labels for any job whose try has the keys.
        if (job.isBackup ()) {
            JPanel detailsCardSouthLeft = new JPanel ();
            detailsCardSouthLeft.setLayout (new BorderLayout (2, 2));
            detailsCardSouth.add (detailsCardSouthLeft, "West");
            // This grid replaces the BorderLayout set just above, giving label/value pairs in two
            // columns.
            detailsCardSouthLeft.setLayout (
                new GridLayout (0, 2, 2, 0));

            JLabel kbytesWrittenLabel = new JLabel (StringLocalizer.localizeJobDetailsLabel (
										"try-kbytes-written-label"));
            kbytesWrittenLabel.setHorizontalAlignment (SwingConstants.LEFT);
            detailsCardSouthLeft.add (kbytesWrittenLabel);
            detailsCardSouthLeft.add (tryKBytesWritten);
            JLabel filesWrittenLabel = new JLabel (StringLocalizer.localizeJobDetailsLabel (
									"try-files-written-label"));
            filesWrittenLabel.setHorizontalAlignment (SwingConstants.LEFT);
            detailsCardSouthLeft.add (filesWrittenLabel);
            detailsCardSouthLeft.add (tryFilesWritten);
        }

        return detailsCard;

    }

    // create the footer panel
    private JPanel createFooterPanel () {

        // The footer adds itself to the frame's south region, and the constructor adds it there
        // again, which leaves the same panel in place.
        JPanel footer = new JPanel ();
        footer.setBorder (new EmptyBorder (5, 15, 5, 5));
        add (footer, BorderLayout.SOUTH);
        footer.setLayout (new BorderLayout (2, 2));

        JPanel footer3 = new JPanel ();
        footer3.setLayout (new BorderLayout (2,2) );
        footer.add (footer3, "South");

        JPanel footer2 = new JPanel ();
        // One row with as many columns as there are buttons and 5-pixel gaps, so refresh and close
        // share the space.
        footer2.setLayout (new GridLayout (1, 0, 5, 0));
        footer3.add (footer2, "East");

        refreshButton = new CommonImageButton (
						StringLocalizer.getButtonLabelMapping ("refresh"));
		refreshButton.setActionCommand ("refresh");
        // Asks the channel to reload this job's details and refresh now.
        refreshButton.addActionListener(new ActionListener () {
            public void actionPerformed (ActionEvent e) {
                channel.refreshDetails (job.getJobId ());
                channel.forceRefresh ();
            }
        });
        footer2.add(refreshButton);

        closeButton = new CommonImageButton (
						StringLocalizer.getButtonLabelMapping ("button-close-o"));
        closeButton.setActionCommand ("button-close");
        // Close goes through dispose, the same path as closing the window.
        closeButton.addActionListener( new ActionListener () {
            public void actionPerformed (ActionEvent e) {
                dispose ();
            }
        });
        footer2.add (closeButton);

        // pathName, percentComplete, and percent complete
        JPanel percentPanel = new JPanel ();
        // Two rows, each a label and its value: path name first, then percent complete.
        GridBagLayout gbl = new GridBagLayout ();
        percentPanel.setLayout (gbl);
        GridBagConstraints gbc = new GridBagConstraints ();
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets (0, 0, 0, 0);

		// path name field label
		JLabel lab = new JLabel (StringLocalizer.localizeJobFieldLabel(
						16));
        lab.setHorizontalAlignment (SwingConstants.LEFT);
        gbl.setConstraints (lab, gbc);
        percentPanel.add (lab);
        gbc.gridx++;
        gbc.insets = new Insets (0, 0, 0, 0);
        gbl.setConstraints (pathName, gbc);
        percentPanel.add (pathName);

        gbc.gridx = 0;
        gbc.gridy++;
        gbc.insets = new Insets (5, 0, 0, 0);
        // percent complete field label
        lab = new JLabel (StringLocalizer.localizeJobFieldLabel(
					17));
        lab.setHorizontalAlignment (SwingConstants.LEFT);
        gbl.setConstraints (lab, gbc);
        percentPanel.add (lab);
        gbc.gridx++;
        gbc.insets = new Insets (5, 5, 0, 0);
        gbl.setConstraints (percentComplete, gbc);
        percentPanel.add (percentComplete);

        JPanel progressBarCard = new JPanel ();
        progressBarCard.setLayout (new BorderLayout ());
        progressBarCard.add (percentPanel, "West");
        footer.add (progressBarCard, "North");

        // job percentage progress bar
        try {
			// The 0 to 100 range matches the percent value that updateOverview passes in.
			percentCompleteProgressBar = new JProgressBar ();
			percentCompleteProgressBar.setMinimum (0);
			percentCompleteProgressBar.setMaximum (100);
        } catch (Exception e) {
			// If creation fails the bar stays null and only the error is printed.
			e.printStackTrace ();
			System.err.println ("JobDetailsFrame.jobChanged - " +
				"unable to create progress bar.");
        }

        // progress bar panel
        JPanel folderPanel = new JPanel ();
        GridBagLayout gbl6 = new GridBagLayout ();
        folderPanel.setLayout (gbl6);
        GridBagConstraints gbc6 = new GridBagConstraints ();
        gbc6.gridwidth = 1;
        gbc6.gridheight = 1;
        gbc6.weightx = 1;
        gbc6.weighty = 0;
        gbc6.anchor = GridBagConstraints.NORTHWEST;
        gbc6.fill = GridBagConstraints.NONE;
        gbc6.gridx = 0;
        gbc6.gridy = 0;
        gbc6.insets = new Insets (0, 0, 0, 0);

        gbl6.setConstraints (percentCompleteProgressBar, gbc6);
        folderPanel.add (percentCompleteProgressBar);

        footer3.add (folderPanel, "West");

        // Needs both jobDetailsTabbedPane and jobOverviewPanel, so the footer must be built after
        // the tabs and the overview panel exist.
        jobDetailsTabbedPane.setSelectedIndex (-1);
        jobDetailsTabbedPane.setSelectedComponent (jobOverviewPanel);
        return footer;
    }

    // create the overview panel
	private JPanel createOverviewPanel () {

        // "Job"
		jobOverviewPanel = new JPanel ();
		// A label/value grid to the west and the file list and status list to the center.
		jobOverviewPanel.setLayout (new BorderLayout (2, 2));

        JPanel overviewCardWest = new JPanel ();
		jobOverviewPanel.add (overviewCardWest, BorderLayout.WEST);

		// add this information to a smaller panel within the overviewCardWest
		// panel so these read only fields don't seem to be stretched out by
		// the layout manager
		JPanel fillerPanel = new JPanel ();
		// Nesting the grid keeps its fields at their natural width instead of stretching them.
		overviewCardWest.add (fillerPanel, BorderLayout.NORTH);

        // start of entries we exhibit on the "Job" tab -----------------
        final int topInset = 5;
        // Each row is one label in column 0 and its value in column 1; gridy is increased before
        // every row after the first.
        GridBagLayout gbl2 = new GridBagLayout ();
        fillerPanel.setLayout (gbl2);
        GridBagConstraints gbc2 = new GridBagConstraints ();
        gbc2.gridx = 0;
        gbc2.gridy = 0;
        gbc2.gridwidth = 1;
        gbc2.gridheight = 1;
        gbc2.weightx = 1;
        gbc2.weighty = 0;
        gbc2.anchor = GridBagConstraints.NORTHWEST;
        gbc2.fill = GridBagConstraints.HORIZONTAL;
        // Rows use a top inset of 5; a row that starts a new group uses 15 (topInset+10), and
        // value cells add a left inset of 5.
        gbc2.insets = new Insets (topInset, 0, 0, 0);

        // "Type"
        JLabel typeLabel = new JLabel (StringLocalizer.localizeJobFieldLabel(
                        1));
        typeLabel.setHorizontalAlignment (SwingConstants.LEFT);
        gbl2.setConstraints (typeLabel, gbc2);
        fillerPanel.add (typeLabel);
        gbc2.gridx++;
        gbc2.insets = new Insets (topInset, 5, 0, 0);
        gbl2.setConstraints(jobType, gbc2);
        fillerPanel.add(jobType);

        // Backup jobs get an extra backup type row right after the type row.
        if( job.isBackup()){
            // "BackupType"
            gbc2.gridy++;
            gbc2.gridx = 0;
            gbc2.insets = new Insets (topInset, 0, 0, 0);
            JLabel backupTypeLabel = new JLabel (StringLocalizer.localizeJobFieldLabel(
                        53));
            backupTypeLabel.setHorizontalAlignment (SwingConstants.LEFT);
            gbl2.setConstraints (backupTypeLabel, gbc2);
            fillerPanel.add (backupTypeLabel);
            gbc2.gridx++;
            gbc2.insets = new Insets (topInset, 5, 0, 0);
            gbl2.setConstraints(backupType, gbc2);
            fillerPanel.add(backupType);
        }

        // Vault jobs show device, vault, profile and master server; all other jobs show client and
        // master server instead.
        if( job.isVault() ){
            // "Device"
            gbc2.gridy++;
            gbc2.gridx = 0;
            gbc2.insets = new Insets (topInset+10, 0, 0, 0);
            JLabel deviceLabel = new JLabel (StringLocalizer.localizeJobFieldLabel (
							48));
            deviceLabel.setHorizontalAlignment (SwingConstants.LEFT);
            gbl2.setConstraints (deviceLabel, gbc2);
            fillerPanel.add (deviceLabel);
            gbc2.gridx++;
            gbc2.insets = new Insets (topInset+10, 5, 0, 0);
            gbl2.setConstraints( device, gbc2 );
            fillerPanel.add (device);

            // "Vault"
            gbc2.gridy++;
            gbc2.gridx = 0;
            gbc2.insets = new Insets (topInset, 0, 0, 0);
            JLabel vaultLabel = new JLabel (StringLocalizer.localizeJobFieldLabel(
							49));
            vaultLabel.setHorizontalAlignment (SwingConstants.LEFT);
            gbl2.setConstraints (vaultLabel, gbc2);
            fillerPanel.add (vaultLabel);
            gbc2.gridx++;
            gbc2.insets = new Insets (topInset, 5, 0, 0);
            gbl2.setConstraints(vault, gbc2);
            fillerPanel.add(vault);

            // "Profile"
            gbc2.gridy++;
            gbc2.gridx = 0;
            gbc2.insets = new Insets (topInset, 0, 0, 0);
            JLabel profileLabel = new JLabel (StringLocalizer.localizeJobFieldLabel(
                        50));
            profileLabel.setHorizontalAlignment (SwingConstants.LEFT);
            gbl2.setConstraints (profileLabel, gbc2);
            fillerPanel.add (profileLabel);
            gbc2.gridx++;
            gbc2.insets = new Insets (topInset, 5, 0, 0);
            gbl2.setConstraints(profile, gbc2);
            fillerPanel.add(profile);

            // "Master Server"
            gbc2.gridy++;
            gbc2.gridx = 0;
            gbc2.insets = new Insets (topInset+10, 0, 0, 0);
            JLabel masterServerLabel = new JLabel (StringLocalizer.localizeJobFieldLabel (
								25));
            masterServerLabel.setHorizontalAlignment (SwingConstants.LEFT);
            gbl2.setConstraints (masterServerLabel, gbc2);
            fillerPanel.add (masterServerLabel);
            gbc2.gridx++;
            gbc2.insets = new Insets (topInset+10, 5, 0, 0);
            gbl2.setConstraints( masterServer, gbc2 );
            fillerPanel.add (masterServer);

        } else {
            // "Client"
            gbc2.gridy++;
            gbc2.gridx = 0;
            gbc2.insets = new Insets (topInset+10, 0, 0, 0);
            JLabel clientLabel = new JLabel (StringLocalizer.localizeJobFieldLabel (
							6));
            clientLabel.setHorizontalAlignment (SwingConstants.LEFT);
            gbl2.setConstraints (clientLabel, gbc2);
            fillerPanel.add (clientLabel);
            gbc2.gridx++;
            gbc2.insets = new Insets (topInset+10, 5, 0, 0);
            gbl2.setConstraints (client, gbc2 );
            fillerPanel.add (client);

            // "Master Server"
            gbc2.gridy++;
            gbc2.gridx = 0;
            gbc2.insets = new Insets (topInset, 0, 0, 0);
            JLabel masterServerLabel = new JLabel (StringLocalizer.localizeJobFieldLabel (
								25));
            masterServerLabel.setHorizontalAlignment (SwingConstants.LEFT);
            gbl2.setConstraints (masterServerLabel, gbc2);
            fillerPanel.add (masterServerLabel);
            gbc2.gridx++;
            gbc2.insets = new Insets (topInset, 5, 0, 0);
            gbl2.setConstraints( masterServer, gbc2 );
            fillerPanel.add (masterServer);
        }

        // "Policy"
        gbc2.gridy++;
        gbc2.gridx = 0;
        gbc2.insets = new Insets (topInset+10, 0, 0, 0);
        JLabel policyLabel = new JLabel (StringLocalizer.localizeJobFieldLabel(
						4));
        policyLabel.setHorizontalAlignment (SwingConstants.LEFT);
        gbl2.setConstraints (policyLabel, gbc2);
        fillerPanel.add (policyLabel);
        gbc2.gridx++;
        gbc2.insets = new Insets (topInset+10, 5, 0, 0);
        gbl2.setConstraints(policy, gbc2);
        fillerPanel.add(policy);

        // "Policy Type"
        gbc2.gridy++;
        gbc2.gridx = 0;
        gbc2.insets = new Insets (topInset, 0, 0, 0);
        JLabel policyTypeLabel = new JLabel (StringLocalizer.localizeJobFieldLabel (
					21));
        policyTypeLabel.setHorizontalAlignment (SwingConstants.LEFT);
        gbl2.setConstraints (policyTypeLabel, gbc2);
        fillerPanel.add (policyTypeLabel);
        gbc2.gridx++;
        gbc2.insets = new Insets (topInset, 5, 0, 0);
        gbl2.setConstraints(policyType, gbc2);
        fillerPanel.add(policyType);

        // "Schedule"
        gbc2.gridy++;
        gbc2.gridx = 0;
        gbc2.insets = new Insets (topInset, 0, 0, 0);
        JLabel scheduleLabel = new JLabel (StringLocalizer.localizeJobFieldLabel (
					5));
        scheduleLabel.setHorizontalAlignment (SwingConstants.LEFT);
        gbl2.setConstraints (scheduleLabel, gbc2);
        fillerPanel.add (scheduleLabel);
        gbc2.gridx++;
        gbc2.insets = new Insets (topInset, 5, 0, 0);
        gbl2.setConstraints(schedule, gbc2);
        fillerPanel.add(schedule);

        // "Schedule Type"
        gbc2.gridy++;
        gbc2.gridx = 0;
        gbc2.insets = new Insets (topInset, 0, 0, 0);
        JLabel scheduleTypeLabel = new JLabel (StringLocalizer.localizeJobFieldLabel (
					22));
        scheduleTypeLabel.setHorizontalAlignment (SwingConstants.LEFT);
        gbl2.setConstraints (scheduleTypeLabel, gbc2);
        fillerPanel.add (scheduleTypeLabel);
        gbc2.gridx++;
        gbc2.insets = new Insets (topInset, 5, 0, 0);
        gbl2.setConstraints(scheduleType, gbc2);
        fillerPanel.add(scheduleType);

        // Priority, owner, group and compression rows are only added for jobs that are not vault
        // jobs.
        if ( !job.isVault()){
            // "Priority"
            gbc2.gridy++;
            gbc2.gridx = 0;
            gbc2.insets = new Insets (topInset+10, 0, 0, 0);
            JLabel priorityLabel = new JLabel (StringLocalizer.localizeJobFieldLabel (
							23));
            priorityLabel.setHorizontalAlignment (SwingConstants.LEFT);
            gbl2.setConstraints (priorityLabel, gbc2);
            fillerPanel.add (priorityLabel);
            gbc2.gridx++;
            gbc2.insets = new Insets (topInset+10, 5, 0, 0);
            gbl2.setConstraints(priority, gbc2);
            fillerPanel.add(priority);

            // "ClientOwner"
            gbc2.gridy++;
            gbc2.gridx = 0;
            gbc2.insets = new Insets (topInset, 0, 0, 0);
            JLabel clientOwnerLabel = new JLabel (StringLocalizer.localizeJobFieldLabel (
					19));
            clientOwnerLabel.setHorizontalAlignment (SwingConstants.LEFT);
            gbl2.setConstraints (clientOwnerLabel, gbc2);
            fillerPanel.add (clientOwnerLabel);
            gbc2.gridx++;
            gbc2.insets = new Insets (topInset, 5, 0, 0);
            gbl2.setConstraints(owner, gbc2);
            fillerPanel.add(owner);

            // "ClientGroup"
            gbc2.gridy++;
            gbc2.gridx = 0;
            gbc2.insets = new Insets (topInset, 0, 0, 0);
            JLabel clientGroupLabel = new JLabel (StringLocalizer.localizeJobFieldLabel (
								24));
            clientGroupLabel.setHorizontalAlignment (SwingConstants.LEFT);
            gbl2.setConstraints (clientGroupLabel, gbc2);
            fillerPanel.add (clientGroupLabel);
            gbc2.gridx++;
            gbc2.insets = new Insets (topInset, 5, 0, 0);
            gbl2.setConstraints(group, gbc2);
            fillerPanel.add(group);

            // "Compression"
            gbc2.gridy++;
            gbc2.gridx = 0;
            gbc2.insets = new Insets (topInset, 0, 0, 0);
            JLabel compressionLabel = new JLabel (StringLocalizer.localizeJobFieldLabel (
                                    28));
            compressionLabel.setHorizontalAlignment (SwingConstants.LEFT);
            gbl2.setConstraints (compressionLabel, gbc2);
            fillerPanel.add (compressionLabel);
            gbc2.gridx++;
            gbc2.insets = new Insets (topInset, 5, 0, 0);
            gbl2.setConstraints(compression, gbc2);
            fillerPanel.add(compression);
        }

        // "Started"
        gbc2.gridy++;
        gbc2.gridx = 0;
        gbc2.insets = new Insets (topInset+10, 0, 0, 0);
        JLabel startedLabel = new JLabel (StringLocalizer.localizeJobFieldLabel(
                        8));
        startedLabel.setHorizontalAlignment (SwingConstants.LEFT);
        gbl2.setConstraints (startedLabel, gbc2);
        fillerPanel.add (startedLabel);
        gbc2.gridx++;
        gbc2.insets = new Insets (topInset+10, 5, 0, 0);
        gbl2.setConstraints(jobStarted, gbc2);
        fillerPanel.add(jobStarted);

        // "Elapsed"
        gbc2.gridy++;
        gbc2.gridx = 0;
        gbc2.insets = new Insets (topInset, 0, 0, 0);
        JLabel elapsedLabel = new JLabel (StringLocalizer.localizeJobFieldLabel (
					9));
        elapsedLabel.setHorizontalAlignment (SwingConstants.LEFT);
        gbl2.setConstraints (elapsedLabel, gbc2);
        fillerPanel.add (elapsedLabel);
        gbc2.gridx++;
        gbc2.insets = new Insets (topInset, 5, 0, 0);
        gbl2.setConstraints(jobElapsed, gbc2);
        fillerPanel.add(jobElapsed);

        // "Ended"
        gbc2.gridy++;
        gbc2.gridx = 0;
        gbc2.insets = new Insets (topInset, 0, 0, 0);
        JLabel endedLabel = new JLabel (StringLocalizer.localizeJobFieldLabel(
                        10));
        endedLabel.setHorizontalAlignment (SwingConstants.LEFT);
        gbl2.setConstraints (endedLabel, gbc2);
        fillerPanel.add (endedLabel);
        gbc2.gridx++;
        gbc2.insets = new Insets (topInset, 5, 0, 0);
        gbl2.setConstraints(jobEnded, gbc2);
        fillerPanel.add(jobEnded);

        // "Retention" is not shown for vault jobs
        if( !job.isVault() ){
            // "Retention"
            gbc2.gridy++;
            // The retention row is added for any job that is not a vault job, but it is filled
            // only for backups that have a mapper.
            gbc2.gridx = 0;
            gbc2.insets = new Insets (topInset, 0, 0, 0);
            JLabel retentionLabel = new JLabel (StringLocalizer.localizeJobDetailsLabel (
									"retention-label"));
            retentionLabel.setHorizontalAlignment (SwingConstants.LEFT);
            gbl2.setConstraints (retentionLabel, gbc2);
            fillerPanel.add (retentionLabel);
            gbc2.gridx++;
            gbc2.insets = new Insets (topInset, 5, 0, 0);
            gbl2.setConstraints( retention, gbc2);
            fillerPanel.add (retention);
        }

        // "Files" and "Status" Labels
        JPanel overviewRightCard = new JPanel ();
		// Stacked from top to bottom: files label, file list, status label, overview status list.
		jobOverviewPanel.add (overviewRightCard);
        overviewRightCard.setLayout (new StackLayout (1, 0));

        overviewRightCard.add (new JLabel (StringLocalizer.localizeJobDetailsLabel (
                        "file-list-label")), "Left Bottom Fill*1 Flush");
        JScrollPane filesScrollPane = new JScrollPane (jobInformation);
        filesScrollPane.setHorizontalScrollBarPolicy (
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        filesScrollPane.setVerticalScrollBarPolicy (
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        overviewRightCard.add (filesScrollPane, "Left Center Fill*7 Flush");

        overviewRightCard.add (new JLabel (StringLocalizer.localizeJobFieldLabel (
                        3)), "Left Bottom Fill*1 Flush");
        JScrollPane statusListPane = new JScrollPane (statusList);
        statusListPane.setHorizontalScrollBarPolicy (
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        statusListPane.setVerticalScrollBarPolicy (
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        overviewRightCard.add (statusListPane, "Left Center Fill*4 Flush");
		// tsButton is created here but placed by createDetailsPanel; setButtonEnablement enables
		// it once the job is done.
		tsButton =  new CommonImageButton (
						StringLocalizer.getButtonLabelMapping (
							"troubleshooter"));
        tsButton.addActionListener (new ActionListener () {
                public void actionPerformed (ActionEvent er) {

                    // The troubleshooting window is built on first use and reused; dispose closes
                    // it with this frame.
                    if ( troubleShootingDisplay == null) {
                        troubleShootingDisplay = new TroubleShootingDisplay (
						troubleShootingGuide, job, null);
                    }

                    troubleShootingDisplay.setVisible (true);
                }
            });
        tsButton.setActionCommand ("troubleshooter");
		
		// All value labels get their text even if their rows were not added. This also overwrites
		// the header's job id label, set from getJobId, with field 0.
		jobId.setText (job.getFieldValue( 0));
        jobType.setText (job.getFieldValue( 1));
        backupTypeLabel.setText (JobDataFormatter.getSubTypeLabel (job));
		backupType.setText(job.getFieldValue (20));
        client.setText (job.getFieldValue( 6));
        masterServer.setText (job.getFieldValue( 25));
        policy.setText (job.getFieldValue( 4 ));
        policyType.setText (job.getFieldValue( 21 ));
        schedule.setText (job.getFieldValue( 5 ));
        scheduleType.setText (job.getFieldValue( 22 ));
        priority.setText (job.getFieldValue( 23 ));
        owner.setText (job.getFieldValue( 19 ));
        group.setText (job.getFieldValue( 24 ));
        device.setText (job.getFieldValue( 48 ));
        vault.setText (job.getFieldValue( 49 ));
        profile.setText (job.getFieldValue( 50 ));
        compression.setText (job.getFieldValue (28));
        // Retention text comes from the mapper only for backup jobs with a mapper; in every other
        // case the label is left blank.
        if( job.isBackup() && mapper != null ){
            retention.setText( mapper.getDisplayString (job) );
        }else{
            retention.setText ("");
        }
        // Started is set only here; updateOverview refreshes elapsed and ended but not started.
        jobStarted.setText (job.getFieldValue (8));
        
		return jobOverviewPanel;
    }

    //create the header panel
    private JPanel createHeaderPanel () {

		// The header panel adds itself to the frame's north region, and the constructor adds it
		// there again.
		JPanel headerPanel = new JPanel ();
		headerPanel.setBorder (new EmptyBorder (5, 10, 0, 0));
		add (headerPanel, BorderLayout.NORTH);

		// We'll use the GridBagLayout manager for this panel
		GridBagLayout gbl3 = new GridBagLayout ();
		headerPanel.setLayout (gbl3);
		GridBagConstraints gbc3 = new GridBagConstraints ();
		gbc3.gridwidth = 1;
		gbc3.gridheight = 1;
		gbc3.weightx = 1;
		gbc3.weighty = 1;
		// Cells keep their natural size and sit in the south-west corner, with the spare width
		// shared out by weightx.
		gbc3.anchor = GridBagConstraints.SOUTHWEST;
		gbc3.fill = GridBagConstraints.NONE;
		gbc3.gridx = 0;
		gbc3.gridy = 0;

		// "Job no.
		JLabel label1 = new JLabel (StringLocalizer.localizeJobFieldLabel(
								0));
		label1.setHorizontalAlignment (SwingConstants.LEFT);
		gbl3.setConstraints (label1, gbc3);
		headerPanel.add (label1);
		gbc3.gridx++;
		// The 150-pixel right inset after each value separates the job id pair from the state
		// pair.
		gbc3.insets = new Insets ( 2, 0, 0, 150);
		// The jobId field is replaced by a new label showing getJobId; later calls to
		// jobId.setText act on this new label.
		jobId = new JLabel ((new Integer (job.getJobId ())).toString ());
		gbl3.setConstraints (jobId, gbc3);
		headerPanel.add (jobId);
		gbc3.gridx++;
		gbc3.insets = new Insets (0, 0, 0, 0);
		// "State"
		JLabel label3 = new JLabel (StringLocalizer.localizeJobFieldLabel(
						2));
		label3.setHorizontalAlignment (SwingConstants.LEFT);
		gbl3.setConstraints (label3, gbc3);
		headerPanel.add (label3);
		gbc3.gridx++;
		gbc3.insets = new Insets ( 2, 0, 0, 150);
		gbl3.setConstraints (jobState, gbc3);
		headerPanel.add (jobState);
        // end of entries displayed in the header panel
		return headerPanel;
	}
    /**
     * JTextArea that always reports not editable and not focus traversable, so the file and status
     * lists only display text.
     */
    static class TextArea extends JTextArea {

        private final JobDetailsFrame frame;

        TextArea (JobDetailsFrame frame) {
            super ();
            this.frame = frame;
        }

        /**
         * Always false, whatever setEditable was given.
         */
        public boolean isEditable () {
            return false;
        }

        /**
         * Always false, so keyboard focus skips these areas.
         */
        public boolean isFocusTraversable () {
            return false;
        }
    }

    /**
     * Two frames are equal when their toString values match, which is when their jobs' toString
     * values match.
     */
    public boolean equals (Object obj){
        return this.toString().equals(obj.toString());
    }


    /**
     * Same text as the job's toString, which equals relies on.
     */
    public String toString (){
        return job.toString();
    }

}
