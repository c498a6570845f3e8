package vrts.nbu.admin.utils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeListener;

import vrts.LocalizedConstants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.SwingTable;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.TimerThread;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.bpmgmt.IndexedString;

/**
 * This is the JPanel that will be used as the "Results" pane of the
 * JTabbedPane in ImageVerify
 */
public class ImagesResults extends JPanel
	implements ActionListener, TableSelectionListener,
						ImagesConstants, LocalizedStrings
{
    int refreshRate;
    ServerRequest myServer = null;
    ServerRequest updateServer = null;
    static String path = null;
    char separator = '/';
    MyTimerThread timer;
    RefreshTimerThread refreshTimer;
    private boolean stopServer = false;
    SwingTable logTable;
    CommonLabel lb_refreshRate;
    AutoNumberSpinner numberSpinner;
    CommonLabel resultsLabel;
    boolean refreshNeeded = true;
    JTextArea resultsText;
    JScrollPane resultsTextScrollPane;
    public static final int NBR_FILE_ATTRS = 6;
    public static final int LAST_UPDATE_INDEX = 4;
    private static final int PREF_WIDTH = 600;
    private static final int PREF_HEIGHT = 400;
    private static final String IMAGES_LOG_TABLE = "Images_Log_Table";
    
    ChangeListener changeListener = null;
    
    protected HelpTopicInfo helpTopicInfo;

    /**
     * Constructor taking ServerRequest Object as parameter
     */
    public ImagesResults(ServerRequest request) {
	// The wait cursor is put back at the end of the constructor, so every step between runs under
	// it.
	Cursor cursor = Util.setFrameWaitCursor(this);

	// A second connection with the same user, password, host and port; log reading in doRefresh
	// goes through it, while listing, attributes and deletes use the caller's request.
	updateServer = new ServerRequest(request.getUser(),
		request.getPassword(), request.getHost(), request.getMSPort());
	stopServer = true;

	// A failed logon is ignored here, so later reads on updateServer may fail and leave the
	// results text empty.
	try {
	    updateServer.Logon();
	}
	catch (ServerException ex) {
	    // ignore this exception here
	}


	myServer = request;

	setLayout(new BorderLayout());
	JSplitPane sp = new CommonSplitterPane(JSplitPane.VERTICAL_SPLIT,
		createTopPanel(),
		createBottomPanel());
	sp.setDividerLocation(200);
	add(sp);

	//set the helpTopicInfo attribute.
	int helpSet = 2;

	// Help set 0 is used when MOM.isBS() holds, otherwise 2.
	if (MOM.isBS()) {
	    helpSet = 0;
	}

	helpTopicInfo = new HelpTopicInfo(helpSet, "ImageVerifyHelp", true);




	Util.setFrameCursor(cursor, this);
    }

    /**
     * Initialize the Top panel of the JSplitPane, the table
     * @return : the JPanel containing the table
     */
    private JPanel createTopPanel() {
	JPanel tP = new JPanel();
	tP.setLayout(new BorderLayout());

	String[] tableColumnNames;
	int lengthOp = 0;
	int lengthRequested = 0;
	int lengthUpdated = 0;

	try
	{
	    // Column 0 holds the log file name, which doRefresh and doDelete read back as the server
	    // file to open or remove.
	    int columnCount = 3;
            logTable = new SwingTable();

	    tableColumnNames = new String[columnCount];
	    tableColumnNames[0] = LocalizedStrings.CH_Operation;
	    tableColumnNames[1] = LocalizedStrings.CH_Time_Requested;
	    tableColumnNames[2] = LocalizedStrings.CH_Last_Updated;

	    logTable.addColumnsRows(tableColumnNames,0);
						// 2nd parameter is the # of rows
	    
	    // Get the string widths for each string so we can determine how
	    // wide each column needs to be.
	    lengthOp = logTable.getStringWidth(tableColumnNames[0]);
	    lengthRequested = logTable.getStringWidth(tableColumnNames[1]);
	    lengthUpdated = logTable.getStringWidth(tableColumnNames[2]);
	    
	    // Find the widest column header
	    int maxLength = Math.max(Math.max(lengthOp, lengthRequested),
		lengthUpdated);
	    
	    // We'll also take into account how wide the dates can be, and
	    // and add a little padding, too.
	    int maxDateLength = 0;
	    // Column width also has to fit a formatted date, measured on the current time; if that
	    // fails, only the headers count.
	    try
	    {
		String dateString = ResourceTranslator.formatDateTime(new Date());
		maxDateLength = logTable.getStringWidth(dateString);
	    }
	    catch (NumberFormatException nfe)
	    {
		Debug.println("Could not get length of date string");
	    }
	    
	    maxLength = Math.max(maxLength, maxDateLength);

	    // Every column gets the widest of the three headers and the date plus 5; with headers of
	    // 70, 90 and 80 and a date of 120, each column is 125.
	    int columnWidth = maxLength + 5;

	    // Make each column the same width
	    logTable.setColumnPreferredWidth(0, columnWidth);
	    logTable.setColumnPreferredWidth(1, columnWidth);
	    logTable.setColumnPreferredWidth(2, columnWidth);
	    
	    logTable.setColumnCenterAligned(0);
	    logTable.setColumnCenterAligned(1);
	    logTable.setColumnCenterAligned(2);
	    logTable.setShowGrid(true);
	    logTable.setColumnSelectionAllowed(false);

      //Load column widths' persistence
      logTable.loadPersistence(IMAGES_LOG_TABLE);
      
            
            tP.add(logTable);
            logTable.addSelectionListener(this);
	}
	catch(Exception exception)
	{
	    Debug.println("Could not create table");
	}

	return tP;
    }

    /*
     * Initialize the bottom panel of the Split pane containing
     * the Results label, text and the Refresh Rate label and spinner
     * @return : the JPanel with all the fields in it
     */
    private JPanel createBottomPanel() {
	JPanel bP = new JPanel();
	GridBagLayout bGrid = new GridBagLayout();
	bP.setLayout(bGrid);

	resultsLabel = new CommonLabel(LocalizedConstants.BT_Results);
	GridBagConstraints constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.weightx = 1.0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	// gridwidth 0 is GridBagConstraints.REMAINDER, so the label ends its row and the text area
	// goes on the next one.
	constraints.gridwidth = 0;
	constraints.insets = new Insets(0, 0, 0, 0);	//top, left, bottom, right
	bGrid.setConstraints(resultsLabel, constraints);
	bP.add(resultsLabel);

	resultsText = new JTextArea();
	resultsText.setEditable(false);
	resultsTextScrollPane = new JScrollPane(resultsText, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
			ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = GridBagConstraints.RELATIVE;
	constraints.weightx = 1.0;
	constraints.weighty = 1.0;
	constraints.fill = GridBagConstraints.BOTH;
	constraints.insets = new Insets(0, 0, 0, 0);	//top, left, bottom, right
	bGrid.setConstraints(resultsTextScrollPane, constraints);
	bP.add(resultsTextScrollPane);

	// path is static, so the first instance that finds it sets it for every later one; if the
	// lookup fails it stays null and is tried again by the next instance.
	if (path == null) {
		// Get Server Temporary directory by trying to creat a tmp files
 		String []dummyFile = {"Dummy file to find path"};
	    try	{
	    	// The server tells where it put the temporary file; everything before the last "jbp"
	    	// in that name, trailing separator included, becomes the log directory, so path + name
	    	// forms a full file name.
	    	String result = myServer.writeFile(dummyFile).dataFromServer[0];
	    	int index = result.lastIndexOf("jbp");
		    	path = result.substring(0, index);
		    // now delete it
            if(myServer.getPC())
		        myServer.execCommand("erase \"" + result + "\"", false);
            else
                myServer.execCommand("rm " + quoteArg(result), false);
	    }
	    catch(ServerException ex) {
	    }
	}

	Container p = new JPanel();
	p.setLayout(new FlowLayout());

	lb_refreshRate = new CommonLabel(LocalizedStrings.LBc_Refresh_rate);
	p.add(lb_refreshRate);
	numberSpinner = new AutoNumberSpinner(3, 0, 0, 360);
	p.add(numberSpinner);
	constraints = new GridBagConstraints();
	constraints.gridy = GridBagConstraints.RELATIVE;
	constraints.gridx = 0;
	constraints.anchor = GridBagConstraints.WEST;
	constraints.gridwidth = 0;
	constraints.fill = GridBagConstraints.NONE;
	bGrid.setConstraints(p, constraints);
	bP.add(p);
	return bP;
    }

    /**
     * Method called by a superior class to add itself as a listener.
     * @param listener the ChangeListener to be added to this instance;
     */
    public void addChangeListener(ChangeListener listener) {
	changeListener = listener;
    }	
	
    /**
     * public initialize method for the Log
     * @param refreshNeeded If true, the table will be refreshed
     */
    public void initializeView(boolean refreshNeeded) {
	this.refreshNeeded = refreshNeeded;
	initializeView();
    }

    /**
     * Local initialize method for the Log
     */
    public void initializeView() {
	// After a load, refreshNeeded is cleared, so later calls do nothing until initializeView(true)
	// asks again.
	if (refreshNeeded) {
		Cursor cursor = Util.setFrameWaitCursor(getFrame());
		LoadInProgressMessage loadDialog =
						new LoadInProgressMessage(getFrame(), true, true);
		loadDialog.startLoad(updateServer.getHost(), null,
			new LoadInProgressWorker() {
				public void interrupted() {
					// interrupted is not Supported
				}

				public void loadData(String host, Object userData) {
					// Runs inside the progress dialog, which reaches the server once per log for
					// the listing, the first lines and the attributes.
					loadLogTable(getLogs());
				}

				public void finished() {
				}
			}
		);
		loadDialog.dispose();

	    // Select bottom entry since its the one most of interest
	    int lastRow = logTable.getRowCount() - 1;
	    // With no logs nothing is selected and the results text is not read.
	    if (lastRow >= 0) {
		logTable.getTable().setRowSelectionInterval(lastRow, lastRow);
		// A partial read only, so a large log does not hold up the first display.
		doRefresh(false);
	    }

	    Util.setFrameCursor(cursor, getFrame());
		refreshNeeded = false;
		if (null != changeListener)
	    {
	    	changeListener.stateChanged(null);
	    }
	}
    }

    /**
     * Method to stop the refresh and stop time requests
     */
    void stopRefreshing() {
	if (timer != null) {
	    timer.stopTimer();
	}

	if (refreshTimer != null) {
	    refreshTimer.stopTimer();
	    // Interrupting wakes the refresh thread out of its delay instead of waiting up to the full
	    // period.
	    refreshTimer.interrupt();
	}

    }

    /**
     * Method to start the refesh and time requests
     */
    void startRefreshing() {
	// Each call makes new timer threads; stopRefreshing should come first so older ones stop.
	timer = new MyTimerThread(this);
	timer.start();


	refreshTimer = new RefreshTimerThread(this);
	refreshRate = numberSpinner.getCurrentValue();
	// A rate of 0 turns auto refresh off; the thread still runs on a 360000 ms (6 minute) delay
	// without refreshing.
	if (refreshRate == 0) {
	    refreshTimer.setDelay(360000);
	    refreshTimer.stopUpdate();
	}
	else {
	    // The spinner value is in seconds; 30 gives a delay of 30000 ms.
	    refreshTimer.setDelay(refreshRate*1000);
	    refreshTimer.startUpdate();
	}

	refreshTimer.start();

    }

    //////////////////////////////////////////////////////
    //
    //                    BUTTONS
    //
    //////////////////////////////////////////////////////

    /*
     * HELP Button that will display the help topic
     * created in constructor
     */
    void showHelp() {
        Util.showHelpTopic(helpTopicInfo.helpSet, helpTopicInfo.helpTopic, helpTopicInfo.hideContent, Util.getWindow(this));
    }



    //////////////////////////////////////////////////////
    //
    //                    UTILITY
    //
    //////////////////////////////////////////////////////

    /*
     * Method to load information into the Log Table given some
     * specific ResultsInfo[]
     * @param  results : the new files that should be loaded
     */
    void loadLogTable(ResultsInfo[] results) {
        int lastRow = 0;

        if (logTable == null) {
            debugPrint("logTable is null");
            return;
        }

        // A null list keeps the rows already shown instead of clearing them.
        if (results == null) {
            logTable.refresh();
            debugPrint("no logs to display");
            return;
        }

        // Remove existing rows from table
        logTable.removeRows();

        // For each ResultsInfo Object, create a new row, and fill with
        // the correct ResultsInfo data
        for (int i = 0; i < results.length; i++) {
            // Null entries are skipped, and lastRow counts only rows actually added, so the table
            // has no gaps; three results with the middle one null give two rows.
            if (results[i] == null) {
            	debugPrint("ResultsInfo[" + i + "] is null");
                continue;
            }

	        logTable.addRowsLast(1);
	        try {
	            logTable.setValueAt(results[i].operation, lastRow, 0);
	            logTable.setValueAt(results[i].timeRequested, lastRow, 1);
	            logTable.setValueAt(results[i].lastUpdated, lastRow, 2);
	        }
	        catch (InvalidRowColumnException e) {
			    e.printStackTrace();
	        }
	        lastRow++;
        }
    }

    /*
     * Method that returns the selected rows in the Table
     * @return  selectedRows, the row numbers of the selected rows
     */
    int[] getSelected() {
		int selectedRows[] = logTable.getSelectedRows();
		return selectedRows;
    }

    /*
     * Method called to fill in the text area with the contents of the selected log
     * @param  textStrings -- Strings in the selected log
     */
    void loadResultsText(String[] textStrings) {
        // Cleared first, so a null or failed read leaves the area empty rather than showing the
        // previous log.
        resultsText.setText("");
        if (textStrings == null) {
            return;
        }

        // For each valid string in the array, put the string in the resultsText area
        for (int i = 0; i < textStrings.length; i++) {
            if (textStrings[i] == null) {
                continue;
            }

            resultsText.append(textStrings[i]+"\n");
        }
    }

    /*
     * Used to refresh the results panel
     * Invoked only when selection in the Table changes
     */
    public void selectionChanged() {
	boolean fullRead = false;
	doRefresh(fullRead);
    }

    /*
     * Used to refresh the results panel
     * Also used by selectionChanged to refresh the log text
     * After reading the file, loadResultsText is invoked
     * @param fullRead  indicates whether the full log needs to be read
     */
    void doRefresh(boolean fullRead) {
        String[] contents = null;
		int []selected = getSelected();
		// Only a single selection is shown; none or several clear the text.
		if (selected.length == 1) {
			try {
				String name = (String) logTable.getValueAt(selected[0], 0);
				try {
					ServerRequestPacket packet;
					if (fullRead) {
						packet = updateServer.readFile(path+name);
					}
					else {
						// A partial read, used for the automatic and selection-driven refreshes;
						// the full read is only done when fullRead is true.
						packet = updateServer.readFile(path+name, 1, 15);
					}
					debugPrint("Status is " + packet.statusCode + " - " + 
							packet.errorMessage);
					// A non-zero status leaves contents null, which clears the text.
					if (packet.statusCode == 0) {
						contents = packet.dataFromServer;
					}
				}
				catch (ServerException ex) {
					Debug.println("Exception");
				}
			}
			catch (InvalidRowColumnException e) {}
		}

		loadResultsText(contents);
	    
	    if (null != changeListener)
	    {
	    	changeListener.stateChanged(null);
	    }
    }

    /*
     * Used to delete the selected log(s)
     */
    void doDelete() {
		int[] selected = getSelected();
		if (selected != null) {
			// Rows are removed from the highest selected index down, so removing one does not
			// shift the rows still to be removed; with {1, 3}, row 3 goes before row 1.
			for (int i = selected.length-1; i >= 0; i--) {
				try {
					String fName = (String) logTable.getValueAt(selected[i], 0);
					try {
						ServerRequestPacket packet;
                        if(myServer.getPC())
						    packet = myServer.execCommand("erase \"" + path + fName + "\"", false);
                        else
                            packet = myServer.execCommand("rm " + quoteArg(path + fName), false);
						// A row is removed only when the server delete reports status 0; otherwise
						// the log stays listed.
						if (packet.statusCode == 0) {
							try {
								// The last remaining row is removed with removeRows rather than
								// removeRowAt.
								if (logTable.getRowCount() == 1) {
									logTable.removeRows();
								}
								else {
									logTable.removeRowAt(selected[i]);
								}
							}
							catch (InvalidRowColumnException e) {}
						}
					}
					catch (ServerException ex) {}
				}
				catch (InvalidRowColumnException e) {}
			}
		    
		    // Clears the results text after deletion
		    loadResultsText(null);
		}
	    
	    if (null != changeListener)
	    {
	    	changeListener.stateChanged(null);
	    }
    }

	/*
	 * Returns a String array with all the complete path of files
	 * to be displayed on the Results Panel
	 * @return files, list of paths of files to be displayed
	 */
	String[] getFiles() {
		String [] files = null;
		Vector names = null;
		try {
			ServerRequestPacket packet = myServer.getDirectoryList(path,
				false);

			if (packet.statusCode == 0) {
				names = new Vector(packet.dataFromServer.length);
				for (int i = 0; i < packet.dataFromServer.length; i++) {
					String name = packet.dataFromServer[i];
					// Only .log files whose names contain "Dup", "Ver" or "Imp" are listed.
					if (name.endsWith(".log") && ((name.indexOf("Dup") != -1)
						|| (name.indexOf("Ver") != -1)
						|| (name.indexOf("Imp") != -1))) {
						// Each listing line carries other fields before the name; the text after
						// the last space is taken as the file name, and lines without a space are
						// dropped.
						int index = name.lastIndexOf(" ");
						if (index != -1) {
							String fileName = name.substring(index+1);
							names.addElement(path + fileName);
						}
					}
				}

				names.trimToSize();
				  // With no matching file the result is null, not an empty array.
				  if (names.size() > 0) {
						files = new String[names.size()];
						names.copyInto(files);
				  }
			}
		} catch (ServerException ex) {
		}

		return files;
	}

	/**
	 * Given a prescribed full path filename on the server, attempt to
	 * read the first lines, the second of which contains a UNIX timestamp.
	 * Convert it to a long and return the locale date/time
	 * in its string format.
	 *
	 * @param fullFilename - server-based full filename; i.e., fullpath
	 * @return String date/time represented by the filename
	 */
	String getCreationDate(String fullFilename){

    	String creationDate = LB_Unknown;

        int TRY_COUNT = 3;      // returns 3 header + first line
        int OFFSET = 0;         // from where in the file to take the read

        try {

			// Reads the first three lines from the start of the file.
			ServerRequestPacket packet = myServer.readFile(
				fullFilename, TRY_COUNT, OFFSET);

		    if (packet.statusCode == 0) {            // 0==SUCCESS msgnum
                                                     // returns 00Header 01Time 02
                                                     // Time is in UNIX long format
                                                     // representing the date/time
                                                     // of the creation of this file
				if (packet.dataFromServer.length < 3) return creationDate;

                // drop thru if creationDate -> LB_Unknown
                String timeField = packet.dataFromServer[1];

                try {
                    // The second line is parsed as milliseconds since the epoch, the same value
                    // getFileAttr returns at LAST_UPDATE_INDEX when Import1EventHandler writes it.
                    long date = Long.parseLong(timeField);
                    Date d = new Date(date);
                    creationDate = ResourceTranslator.formatDateTime(d);

                // ignore it and drop thru exception creationDate -> LB_Unknown
                } catch (NumberFormatException nfe) {
                }
		    }
		} catch(ServerException ex) {
		    // ignore it
		}

		return creationDate;
	} // end of getCreationDate()


	/**
	 * Given a prescribed full path filename on the server, get its
	 * attributes; then, parse the attributes and return to the caler
	 * the date-time of the last write to this file.
	 *
	 * @param fullFilename - server-based full filename; i.e., fullpath
	 * @return String date/time represented by the most recent write to the file
	 */
	String getLastUpdateTime(String fullFilename){

        String lastUpdateDate = LB_Unknown;

        try {

			ServerRequestPacket packet = myServer.getFileAttr(fullFilename);

		    if (packet.statusCode == 0) {   // 0==SUCCESS
                // first dataFromServer is a string whose elements hold
                // the file attributes; we expect NBR_FILE_ATTRS of them

                // get the attribute elements
                IndexedString attrNVPairs = new IndexedString(packet.dataFromServer[0]);

                // Only an attribute string of exactly NBR_FILE_ATTRS elements is used; any other
                // count leaves the date unknown.
                if (attrNVPairs.getNumberOfElements() == NBR_FILE_ATTRS) {          // we found it
                    lastUpdateDate = attrNVPairs.getStringAtIndex(LAST_UPDATE_INDEX);   // this is a long date
                    // turn it into a date and reformat
                    lastUpdateDate = ResourceTranslator.formatDateTime(new Date(Long.parseLong(lastUpdateDate)));
                }
		    }
		} catch(ServerException ex) {
		    // ignore it
		}

		return lastUpdateDate;
	} // end of getLastUpdateTime()


	/**
	 * Called to get a list of log file names (full path included)
	 * and then call LogFile.getFileName() to make it locale-nice.
	 * Then, transform this list into a ResultsInfo[] that the log table
	 * methods will understand and return it to the caller.
	 */
	ResultsInfo[] getLogs() {
		ResultsInfo[] results = null;
		String[] logFiles = getFiles();

		if (logFiles != null) {
			// The array matches the file list; entries whose name LogFile.getFileName cannot give
			// stay null, and loadLogTable skips them.
			results = new ResultsInfo[logFiles.length];
			for (int i = 0; i < logFiles.length; i++) {
				Debug.println(logFiles[i]);
				String fileName = LogFile.getFileName(logFiles[i]);
				if (fileName != null) {
                    // Get creation date and last update date/time on each file.

                    // get the date-time stamp the file was created; it's
                    // stored at the start of the file
                    String earliestTime = getCreationDate(logFiles[i]);

                    // get the date-time stamp the file was last updated
                    String latestTime = getLastUpdateTime(logFiles[i]);

					results[i] = new ResultsInfo(fileName, earliestTime, latestTime);
				}
			}
		}
		return results;
	}

    //////////////////////////////////////////////////////
    //
    //                    INNER CLASSES
    //
    //////////////////////////////////////////////////////

    private static class RefreshTimerThread extends TimerThread {
    	boolean doUpdate;

		private final ImagesResults owner;

    	public RefreshTimerThread(ImagesResults owner) {
    		// Starts on a 360000 ms delay with updates off until startUpdate is called.
    		super(360000);

    		this.owner = owner;
    		doUpdate = false;
    	}

    	public void runMethod() throws InterruptedException {
    		if (doUpdate) {
    			owner.doRefresh(false);
    		}
    	}

    	public void stopUpdate() {
    		doUpdate = false;
    	}

    	public void startUpdate() {
    		doUpdate = true;
    	}
    }

    private static class MyTimerThread extends TimerThread {

		private final ImagesResults owner;
		int oldRefreshRate;

	public MyTimerThread(ImagesResults owner) {
	    // Checks the spinner once every 1000 ms.
	    super(1000);

		this.owner = owner;
	    oldRefreshRate = 0;
	}

	public void runMethod() throws InterruptedException {
	    int refreshRate;

	    refreshRate = owner.numberSpinner.getCurrentValue();
	    // oldRefreshRate starts at 0, so a spinner already at 0 changes nothing, while any other
	    // value is applied on the first check.
	    if (refreshRate != oldRefreshRate) {
		oldRefreshRate = refreshRate;

		if (refreshRate == 0) {
		    owner.refreshTimer.setDelay(360000);
		    owner.refreshTimer.stopUpdate();
		    // The interrupt wakes the refresh thread so the new delay or the stop takes effect at
		    // once.
		    if (owner.refreshTimer.isRunning()) {
			owner.refreshTimer.interrupt();
		    }
		}
		else {
		    owner.refreshTimer.setDelay(refreshRate*1000);
		    owner.refreshTimer.startUpdate();
		    if (owner.refreshTimer.isRunning()) {
			owner.refreshTimer.interrupt();
		    }
		    else {
			owner.refreshTimer.start();
		    }
		}
	    }
	}
    }

	//////////////////////////////////////////////
	//      PUBLIC METHODS
	//////////////////////////////////////////////


	public Frame getFrame() {
		Frame f = Util.getFrame(this);
		if (f == null) {
			// Inside an applet with no parent frame, the applet's frame is used.
			f = Util.getFrame(Util.getApplet(this));
		}
		return f;
	}

	/**
	 * Can the selected log(s) be deleted?
	 */
	public boolean canDelete() {
		return logTable.getSelectedRowCount() > 0;
	}

	/**
	 * Can the selected log be viewed?
	 */
	public boolean canView() {
		return logTable.getSelectedRowCount() > 0;
	}

	/**
     * Add the desired popup to each item in the table
	 * @param p main popup to add to all table items
	 */
	public void addTablePopup(CommonPopupMenu p) {
		p.armMouse(logTable);
	}
	
	///////////////////////////////////////////////
	//		ACTION LISTENER
	///////////////////////////////////////////////

	public void actionPerformed(ActionEvent e) {
	}

    private void debugPrint(String msg) {
		Debug.println("ImagesResults : " + msg);
    }

    /**
     * Wraps a file name in double quotes so that the server command line
     * treats it as a single literal argument.
     */
    private static String quoteArg(String value) {
		StringBuffer sb = new StringBuffer("\"");
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Inside double quotes a POSIX shell still treats ", $, ` and \ specially, so each
			// gets a backslash; a"b becomes "a\"b".
			if (c == '"' || c == '$' || c == '`' || c == '\\') {
				sb.append('\\');
			}
			sb.append(c);
		}
		sb.append('"');
		return sb.toString();
    }

} // End of ImagesResults.java
