/*
 * Shows the job files from a user jobs directory as rows of a three-column table, and the log of
 * one selected job in a list below it, with optional timed reloading of that log. The update
 * button lists the jobs directory through a background server and turns each matching listing line
 * into a ProgressEntry. TaskTable then rebuilds its rows, reading each unfinished job file to
 * learn the job's type and status, and caches the entries by file name in peHash. Selecting a
 * single row loads its log through updateTextArea, and RefreshTimerThread repeats that load on the
 * event thread while auto refresh is on. Delete removes finished job files and their logs with a
 * shell remove command that depends on m_bOnPC.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.ComparableRowObject;
import vrts.common.utilities.SwingTableCellRenderer;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.TimerThread;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

/**
 * The panel is its own ItemListener for both checkboxes, so every change to auto refresh or full
 * contents, whether from the user or from setSelected in code, ends up in itemStateChanged.
 */
public class ProgressPanel extends BaseJBPPanel implements ItemListener {   
    // local variables
    int dividerLocation;
    /**
     * Path prefixes read from the configuration dialog (index 0 for jobs, 1 for logs); file names
     * are appended to them directly, so each must already end with a separator.
     */
    String userJobsDirectory = null;
    String userLogsDirectory = null;
    /**
     * Latest directory listing; it must be set before updateTable runs, because
     * TaskTable.updateTable loops over it.
     */
    ProgressEntry[] peArray = null;
    /**
     * Entries keyed by job file name that outlive each listing, so a status already parsed is
     * reused when the same file appears in the next update instead of the fresh entry that starts
     * at -1.
     */
    Hashtable peHash = new Hashtable(20);
    String [] selectedFileList = null;
    /**
     * Chooses between the erase and rm commands and between the two quoting styles in TaskTable.
     */
    private boolean m_bOnPC = false;
    /**
     * Null until setDividerLocation or the first auto refresh creates one, and set back to null by
     * getDividerLocation and stopAnimation.
     */
    RefreshTimerThread refreshTimer = null;
    private boolean hasBeenVisible = false;
    
    /**
     * Indexed by job status 0, 1 and 2; a status of -1 falls outside the array and the renderer
     * falls back to defaultJobStatusIcon.
     */
    private static ImageIcon[] jobStatusIcons = new ImageIcon[3];
    private static ImageIcon defaultJobStatusIcon = null;
    
    /**
     * Constructor
     */
    public ProgressPanel(OVConfigurationDialog configDialog) {
        super(configDialog);    //JBP super class

        // Read before the components are built so TaskTable and quotePath can rely on it.
        m_bOnPC = configDialog.getPC();

        // layout the main panel
        setLayout( new BorderLayout(5, 5));

        // JBP top panel
        // layout the top panel in the main panel
        topPanel = new JPanel();
        topPanel.setBorder(new EtchedBorder());
        GridBagLayout gridBag = new GridBagLayout();
        topPanel.setLayout(gridBag);
        add(topPanel, BorderLayout.NORTH);

        // layout the results panel in the main panel
        bottomPanel = new JPanel();
        bottomPanel.setBorder(new TitledBorder(
                                LocalizedConstants.LAB_RESULTS));
        bottomPanel.setLayout(new BorderLayout());
        add(bottomPanel, BorderLayout.CENTER);

        // Built with a reference back to this panel; its renderers and actions read the panel's
        // fields directly.
        taskTable = new TaskTable(this);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0; 
        gridBagConstraints.weighty = 1.0; 
        // The extra internal padding gives the task table a taller minimum height in the top
        // panel.
        gridBagConstraints.ipady = 150; 
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL; 
        gridBagConstraints.insets = new Insets( 5, 5, 5, 5 );
        ((GridBagLayout)topPanel.getLayout()).setConstraints( taskTable, gridBagConstraints );
        topPanel.add( taskTable );

        Container updateButtonPanel = new JPanel();
        updateButtonPanel.setLayout(new GridLayout(2,1,0,5));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.fill = GridBagConstraints.NONE; 
        gridBagConstraints.insets = new Insets( 5, 0, 5, 5 );
        ((GridBagLayout)topPanel.getLayout()).setConstraints( 
                       updateButtonPanel, gridBagConstraints );
        topPanel.add( updateButtonPanel );

        updateButton = new CommonImageButton( LocalizedConstants.UPDATE_TL );
        deleteButton = new CommonImageButton( vrts.LocalizedConstants.BT_Delete );
        // Stays disabled until selectionChanged finds a selected job with a final status.
        deleteButton.setEnabled( false );
        deleteButton.setToolTipText(LocalizedConstants.TT_Delete );

        updateButtonPanel.add( updateButton );
        updateButtonPanel.add( deleteButton );

        //  JBP bottom panel
        // layout the panel holding the auto refresh controls.
        panel1 = new JPanel();
        GridBagLayout g = new GridBagLayout();
        panel1.setLayout(g);

        animationBTN = new CommonAnimateImageButton(LocalizedConstants.GF_NOTE_A, "", 35, 38, 3, 2); 
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        // no top and bottom spacing so the panel stays small
        gridBagConstraints.insets = new Insets(0,5,0,5);
        g.setConstraints(animationBTN, gridBagConstraints);                         
        panel1.add(animationBTN);


        // auto refresh checkbox.
        autoFreshCB = new JCheckBox(LocalizedConstants.LAB_AUTO);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0,0,0,0);
        g.setConstraints(autoFreshCB, gridBagConstraints);                          
        panel1.add(autoFreshCB);

        // rate label
        lbRate = new CommonLabel(LocalizedConstants.LAB_RATE);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0,5,0,0);
        g.setConstraints(lbRate, gridBagConstraints);                           
        panel1.add(lbRate);
        // The rate label and the spinner below are enabled only while auto refresh is selected;
        // itemStateChanged toggles both.
        lbRate.setEnabled(false);

        //auto refresh rate
        refreshRateNS = new AutoNumberSpinner(3,10,5,360);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0,0,0,0);
        g.setConstraints(refreshRateNS, gridBagConstraints);                        
        panel1.add(refreshRateNS);
        refreshRateNS.setEnabled(false);

        fullContentsCB = new JCheckBox(LocalizedConstants.LAB_FULL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        // Only this cell takes extra width, which pushes the full contents checkbox to the right
        // edge.
        gridBagConstraints.weightx =1.0f;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0,0,0,0);
        g.setConstraints(fullContentsCB, gridBagConstraints);                           
        panel1.add(fullContentsCB);

        bottomPanel.add(panel1, BorderLayout.NORTH);

        // list area
        resultsTA = new JList(); 
        resultsTA.setBackground(Color.white);
        textScrollPane = new JScrollPane(resultsTA);
        bottomPanel.add( textScrollPane, BorderLayout.CENTER ); 

        // save the directories holding the user jobs and logs
        userJobsDirectory = configDialog.getLogDirectory( 0 );
        userLogsDirectory = configDialog.getLogDirectory( 1 );

        // add listeners
        ButtonAction ba = new ButtonAction();
        updateButton.addActionListener( ba );
        deleteButton.addActionListener( ba ); 
        autoFreshCB.addItemListener(this);
        fullContentsCB.addItemListener(this);
    }

    /**
     * Shifts the components by the panel insets the first time the panel is added.
     */
    public void addNotify() { 
        // The size is read before super.addNotify so the inset growth below starts from the size
        // set before the peer existed.
        Dimension d = getSize();
        super.addNotify();
        // The flag makes the resize and shift happen once; without it each re-add would move the
        // children again by the insets.
        if ( fComponentsAdjusted )
            return;
        // Adjust components according to the insets
        Insets ins = getInsets();
        // Grows the panel by the insets on every side and shifts each child down and right by the
        // top and left insets, so children keep their positions inside the border.
        setSize(ins.left + ins.right + d.width, 
        ins.top + ins.bottom + d.height);
        Component[] c = getComponents();
        for(int i = 0; i < c.length; i++) {
            Point p = c[i].getLocation();
            p.translate(ins.left, ins.top);
            c[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

    boolean fComponentsAdjusted = false;

    // variables...
    JPanel topPanel, bottomPanel;
    JCheckBox autoFreshCB;
    AutoNumberSpinner refreshRateNS;
    CommonImageButton updateButton, deleteButton;
    JCheckBox fullContentsCB;
    JList resultsTA;
    CommonAnimateImageButton animationBTN;
    CommonLabel lbRate ;
    JScrollPane textScrollPane;

    JPanel panel1;

    TaskTable taskTable;
    CommonLabel taskResultsLB;

    /**
     * Stores the divider location (plus one) and creates a new refresh timer.
     * @param loc The location of the divider
     */
    public void setDividerLocation(int loc) {
        // The stored value is one more than the value passed, so getDividerLocation returns loc
        // plus one.
        dividerLocation = loc + 1;
        // A fresh timer object is created but not started here; itemStateChanged starts it when
        // auto refresh is selected.
        refreshTimer = new RefreshTimerThread(this);
    }

    /**
     * Turns off auto refresh, clears the selection and returns the
     * stored divider location.
     * @return The stored divider location
     */
    public int getDividerLocation() {
        // Unselecting the checkbox fires itemStateChanged, which stops the animation and the
        // timer's updates before the reference is dropped.
        autoFreshCB.setSelected(false);
        taskTable.clearSelection();
        refreshTimer = null;
        return dividerLocation;
    }

    /**
     * Stops any running timers due to Auto Refresh that might be active.
     */
    public void stopAnimation() {
        // Turning the checkbox off fires itemStateChanged with DESELECTED, which stops the
        // animation and the timer updates; only then is the reference cleared.
        if ( autoFreshCB.isSelected() ) {
            autoFreshCB.setSelected( false );
            if ( refreshTimer != null ) {
                refreshTimer = null;
            }
        }
    }

    public void okButtonAction() {
    }

    /**
     * Generic method for panel called when dialog opened
     */
    public void refresh() {
    }

    public void clearAllSelections() {
    }

    public void markDisplayed(boolean b) {
    }

    /**
     * Responds to the update and delete buttons
     * and calls the appropriate functions.
     */
    class ButtonAction implements ActionListener {

        /**
         * Sources other than the two buttons are ignored.
         */
        public void actionPerformed(ActionEvent e) {
            Object ob = e.getSource();
            if (ob == updateButton) 
                updateAction();
            else if (ob==deleteButton)
                deleteAction();
        }
    }  // end ButtonAction class.

    /**
     * Update action
     */
    void updateAction() {
        // reload the job list in the background with a progress message
        LoadInProgressMessage m = new LoadInProgressMessage(Util.getFrame(this), true, true);
        class UpdateWorker implements LoadInProgressWorker {

            /**
             * Shared between loadData and finished: loadData fills the packet and flag, and
             * finished reads them once the load ends.
             */
            ServerRequestPacket SRP;
            boolean loadInterrupted = false;
            boolean success = false;

            public void loadData(String host, Object user) {

                // The background server is used for listing; with no server, success stays false
                // and finished changes nothing.
                ServerRequest server = config.getBackgroundServer();

                try {
                    if ( server != null ) {
                        SRP = server.getDirectoryList( userJobsDirectory, false );
                        // A listing counts only when a packet came back with status code 0; a
                        // ServerException also leaves success false.
                        success = ( SRP != null && SRP.statusCode == 0 );
                    }
                } catch (ServerException e) {
                }

            } // loadData

            public void interrupted() {
                loadInterrupted = true;
                // After an interrupted load the background server connection is opened again, so
                // the next update has a server to use.
                config.connectToBackgroundServer();
            }

            public void finished() {
                if (!loadInterrupted && success) { 
                    // The order matters: peArray must hold the new listing before updateTable
                    // iterates over it, and selectionChanged then recomputes the delete button and
                    // reloads the selected log.
                    peArray = createProgressEntryArray( SRP.dataFromServer );
                    updateTable();
                    // force selection change
                    taskTable.selectionChanged();
                }
            }
        }
        UpdateWorker uw = new UpdateWorker();
        // The client name is passed as the host, with no user object.
        m.startLoad(super.config.getClient(), null, uw);

    }

    public void updateTable() {
        taskTable.updateTable();
    }

    /**
     * Reads one job file and returns true only if its type or status differs from what pe held;
     * the fields are updated in place. It is synchronized because table refreshes and timer-driven
     * updates can both call it.
     */
    private synchronized boolean parseJobFile(ProgressEntry pe) {
        ServerRequest server = super.config.getServer();
        boolean changed = false;

        // the STATUS line counts only once JOB_STATE 3 has been seen
        int searchState = 0;
        // Starting from the entry's current values means a failed read, or a file with no matching
        // keys, leaves pe unchanged and returns false.
        int jobType = pe.m_jobType;
        int jobStatus = pe.m_jobStatus;
        try {
            ServerRequestPacket SRP = server.readFile( 
                    userJobsDirectory+pe.m_fileName);

            for ( int z=0; z<SRP.dataFromServer.length; z++ ) {
                // Each line is split at its first space into a key and a value; lines with no
                // space are skipped.
                int index = SRP.dataFromServer[z].indexOf(" ");
                if ( index != -1 ) {
                    String strKey = SRP.dataFromServer[z].substring(0,index);
                    if ( strKey.equals("JOB_STATE") ) {
                        String strState = SRP.dataFromServer[z].substring(index+1);
                        if ( strState.equals("3") )
                            searchState = 1;
                    } else if ( strKey.equals("JOB_TYPE") ) {
                        String strType = SRP.dataFromServer[z].substring(index+1);
                        // Only the values 0, 1 and 2 change the type; any other value keeps the
                        // previous one. These index jobTypeText.
                        if ( strType.equals("1") )
                            jobType = 1;
                        else if ( strType.equals("2") )
                            jobType = 2;
                        else if ( strType.equals("0") )
                            jobType = 0;
                    } else if ( strKey.equals("STATUS") ) {
                        String strStatus = SRP.dataFromServer[z].substring(index+1);
                        if ( searchState == 1 ) {
                            // A value of 0 maps to status 0 and 1 to status 1, while every other
                            // value maps to 2. With the +1 offset in jobStatusText, -1, 0, 1 and 2
                            // show the in-progress, success, partial and failed labels.
                            if ( strStatus.equals("0") )
                                jobStatus = 0;
                            else if ( strStatus.equals("1") )
                                jobStatus = 1;
                            else
                                jobStatus = 2;
                        }  

                    }
                }
            }
        } catch (ServerException e)  {
        }
        // Both fields are compared before they are assigned so the caller can tell whether the
        // table cells need redrawing.
        if ( jobType != pe.m_jobType ) {
            pe.m_jobType = jobType;
            changed = true;
        }
        if ( jobStatus != pe.m_jobStatus ) {
            pe.m_jobStatus = jobStatus;
            changed = true;
        }
        return changed;
    }

    /**
     * Returns null when buf is null. Otherwise it returns only lines that begin with '-' and whose
     * parsed name ends in ".j", ordered by VectorSorter through ProgressEntry.compareTo, which
     * compares dates.
     */
    private ProgressEntry[] createProgressEntryArray( String[] buf) {

        ProgressEntry[] ar=null;
        if (buf!=null) {
            Vector cv = new Vector(buf.length);
            int i;
            for (i=0; i<buf.length; i++) {
                if (buf[i].startsWith("-")) {
                    ProgressEntry pe = new ProgressEntry(buf[i]);
                    // A line that does not split into six tokens leaves the file name null and is
                    // dropped here.
                    if (pe.m_fileName != null && pe.m_fileName.endsWith(".j")) {
                        VectorSorter.addComparableSortedElement(cv, pe, false, true);
                    }
                }
            }
            // Copied into an exact-size array, so an empty listing yields a zero-length array
            // rather than null.
            ar = new ProgressEntry[cv.size()];
            for (i=0; i<cv.size(); i++) {
                ar[i] = (ProgressEntry)cv.elementAt(i);
            }
        }
        return ar;
    }

    private void deleteAction() {
        taskTable.deleteAction();
    }

    void selectFirstRow() {
        taskTable.selectFirstRow();
    }

    /**
     * The lock is this panel, the same one parseJobFile uses, so a timer reload and a user
     * selection do not parse the same entry at the same time.
     */
    synchronized void updateSelected(boolean resetScroll) {
        taskTable.updateSelected(resetScroll);
    }

    public void clearTable() {
        taskTable.removeRows();
    }

    public void refreshDateColumns() {
        taskTable.refreshDateColumns();
    }


    /**
     * A single blank line is what the results list shows when no log is loaded.
     */
    String[] dummyArr = { " " };
    public void resetPanel() {
        // If the checkbox was selected, unselecting it fires itemStateChanged, which reloads the
        // selected log with a reset scroll. Clearing peHash afterwards forces every job file to be
        // parsed again on the next update.
        clearTable();
        resultsTA.setListData(dummyArr);
        // set user full contents to false
        fullContentsCB.setSelected(false);
        peHash.clear();
    }

    /**
     * -1 in these three fields means no saved scroll position; they are kept as fields so the
     * later Runnable can read and adjust them.
     */
    int vertScrollPos = -1;
    int oldMaxValue = -1;
    int oldExtent = -1;

    private void updateTextArea(String selectedFile, boolean resetScroll) {
        ServerRequest server = super.config.getUpdateServer();
        // A null file, which happens when zero or several rows are selected, shows the blank line
        // and keeps the scroll position as it is.
        if ( selectedFile == null ) {
            resultsTA.setListData(dummyArr); 
            return;
        }
        vertScrollPos = -1;
        oldMaxValue = -1;
        oldExtent = -1;
        Util.setFrameWaitCursor(resultsTA);
        // When the scroll position is kept, the current value, maximum and extent are saved so the
        // Runnable below can tell whether the view was scrolled to the bottom.
        if (!resetScroll) {
            try {
                vertScrollPos = textScrollPane.getVerticalScrollBar().getValue();
                oldMaxValue = textScrollPane.getVerticalScrollBar().getMaximum();
                oldExtent = textScrollPane.getVerticalScrollBar().getModel().getExtent();
            }
            catch ( Exception e ) {}
        }
        try {
            ServerRequestPacket SRP = server.readFile(selectedFile);
            try {
                // without full contents show the first 2 and the last 11 lines
                if ( !fullContentsCB.isSelected() && SRP.dataFromServer.length >= 13 ) {
                    String[] firstLines = new String[13];
                    firstLines[0] = SRP.dataFromServer[0];
                    firstLines[1] = SRP.dataFromServer[1];
                    int j = 2;
                    int i = SRP.dataFromServer.length - 11;
                    for ( int k=i; k<SRP.dataFromServer.length && j < 13; k++ )
                        firstLines[j++] = SRP.dataFromServer[k];
                    resultsTA.setListData(firstLines);
                }
                else {
                    resultsTA.setListData(SRP.dataFromServer);
                }
            }
            catch (Error e) {}
        } catch (ServerException e) {
            resultsTA.setListData(dummyArr);
        }

        // Queued on the event thread so the scroll bar reflects the new list before the position
        // is restored and the wait cursor is cleared.
        CommonUtil.invokeLater( new Runnable() {
            public void run() {
                Util.setFrameCursor(Cursor.getPredefinedCursor
                        (Cursor.DEFAULT_CURSOR),resultsTA);
                try {
                    // If the view was at the bottom, for example value 80 plus extent 20 equal to
                    // maximum 100, and not at the top, it follows the new bottom, so a growing log
                    // stays in view.
                    if ( vertScrollPos + oldExtent == oldMaxValue && vertScrollPos != 0 ) {
                        vertScrollPos = textScrollPane.getVerticalScrollBar().getMaximum()
                            - textScrollPane.getVerticalScrollBar().getModel().getExtent();
                    }
                }
                catch ( Exception e ) {}
                // A saved position of 0 leaves the bar where the list put it, and -1, meaning
                // reset, moves it to the top.
                if ( vertScrollPos > 0 )
                    textScrollPane.getVerticalScrollBar().setValue( vertScrollPos );
                else if ( vertScrollPos == -1 )
                    textScrollPane.getVerticalScrollBar().setValue( 0 );
            } });

    }

    public void setDefaultButton() {
        // Makes the update button the dialog's default button.
        super.config.setDefaultButton( updateButton );
    }

    public void itemStateChanged(ItemEvent e) {
        Object src = e.getItem();
        if (src==fullContentsCB) {
            // Switching between full and truncated contents reloads with the scroll reset, because
            // line positions no longer match.
            updateSelected(true);
        } else if (src==autoFreshCB) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                animationBTN.start();
                // The spinner value is in seconds; for example, 10 gives a delay of 10000 ms.
                int loc = refreshRateNS.getCurrentValue();
                if ( refreshTimer == null )
                    refreshTimer = new RefreshTimerThread(this);
                refreshTimer.setDelay(1000*loc);
                refreshTimer.startUpdate();
                // A thread that is already running is interrupted rather than started again, since
                // a Java thread can be started only once.
                if (refreshTimer.isRunning()) {
                    refreshTimer.interrupt();
                } else {
                    refreshTimer.start();
                }
            } else if (e.getStateChange() == ItemEvent.DESELECTED) {
                animationBTN.stop();
                // The timer may not exist yet if auto refresh was never turned on.
                if ( refreshTimer != null )
                    refreshTimer.stopUpdate();
            }
            // The rate controls can be used only while auto refresh is on.
            lbRate.setEnabled(e.getStateChange() == ItemEvent.SELECTED );
            refreshRateNS.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
        }
    }

    public Dimension getPreferredSize() {
        return super.getPreferredSize();
    }

    public void deactivateRefresh() {
        // Unselecting auto refresh stops the timer updates through itemStateChanged before the
        // selection is cleared.
        autoFreshCB.setSelected(false);
        taskTable.clearSelection();
    }

    // JBP inner classes
    class ProgressEntry implements ComparableRowObject,Comparable {

        /**
         * Parses a six-token listing line in the order permissions, links, owner, group, date,
         * name. The date is divided by 1000, and type and status start at -1 until parseJobFile
         * reads the file. Any other token count leaves all fields unset.
         */
        public ProgressEntry(String fs) {
            StringTokenizer st = new StringTokenizer(fs);
            if (st.countTokens()==6) {
                st.nextToken();  // skip permissions
                st.nextToken();  // skip links
                st.nextToken();  // skip owner
                st.nextToken();  // skip group
                // Long.parseLong throws NumberFormatException on a non-numeric date token, and
                // nothing here catches it.
                m_rawDate = new Long(Long.parseLong(st.nextToken()) / 1000L);
                m_fileName = st.nextToken();
                m_jobType = -1;
                m_jobStatus = -1;
            }
        }

        public String toString() {
            return m_fileName;
        }

        /**
         * Sorts column 0 by the job type text and column 2 by the status text. An index out of
         * range, such as type -1, keeps the unknown label, and every other column compares equal,
         * so the date column falls back to the table's own handling.
         */
        public int compareTo(Object ob, int iComumn) {
            ProgressEntry pe = (ProgressEntry)ob;
            String me = LocalizedConstants.LAB_UNKNOWN;
            String him = LocalizedConstants.LAB_UNKNOWN;
            if ( iComumn == 0 ) {
                try {
                    me = jobTypeText[m_jobType];
                    him = jobTypeText[pe.m_jobType];
                } catch (Exception e) {}
            } else if ( iComumn == 2 ) {
                try {
                    // The +1 offset maps status -1 to the in-progress text at index 0.
                    me = jobStatusText[m_jobStatus+1];
                    him = jobStatusText[pe.m_jobStatus+1];
                } catch (Exception e) {}
            }
            return me.compareTo(him);
        }

        /**
         * The natural order is by raw date, oldest first; this is what createProgressEntryArray
         * sorts by.
         */
        public int compareTo(Object ob) {
            ProgressEntry pe = (ProgressEntry)ob;
            if (m_rawDate.equals(pe.m_rawDate))
                return 0;
            else if (m_rawDate < pe.m_rawDate)
                return -1;
            return 1;

        }
        public String m_fileName;
        private Long m_rawDate;
        public int m_jobType;
        public int m_jobStatus;
    }

    /**
     * A static class that holds its panel explicitly; the timer runs independently of the panel's
     * visibility and does work only while doUpdate is true.
     */
    static class RefreshTimerThread extends TimerThread {

        boolean doUpdate;
        final ProgressPanel panel;

        public RefreshTimerThread(ProgressPanel panel) {
            // Starts with a 360-second delay; itemStateChanged replaces it with the spinner rate
            // before starting.
            super(360 * 1000);
            this.panel = panel;
            doUpdate = false;
        }

        public void runMethod() throws InterruptedException {
            // Ticks while updates are off do nothing, so the thread can keep running after auto
            // refresh is turned off.
            if ( doUpdate ) {
                final ProgressPanel p = panel;
                // The reload is posted to the event thread because it touches Swing components;
                // this thread only schedules it.
                CommonUtil.invokeLater( new Runnable() {
                    public void run() {
                p.updateSelected(false);
                    } }
                );
                // Re-reading the spinner on each tick lets a rate change take effect from the next
                // delay without restarting auto refresh.
                int seconds = panel.refreshRateNS.getCurrentValue();
                setDelay(1000 * seconds);
            }
        }   

        public void stopUpdate() {
            doUpdate = false;
        }

        public void startUpdate() {
            doUpdate = true;
        }

    }  // class RefreshTimerThread
    /**
     * Indexed by job type 0, 1 and 2 as set by parseJobFile.
     */
    public static final String[] jobTypeText = {
        LocalizedConstants.LAB_BACKUP,LocalizedConstants.LAB_ARCHIVE,
        LocalizedConstants.LAB_RESTORE
    };

    public static final String defaultText = LocalizedConstants.LAB_UNKNOWN;
    /**
     * Indexed by job status plus one, so -1 through 2 map to indexes 0 through 3.
     */
    public static final String[] jobStatusText = {
        LocalizedConstants.LAB_INPROG,LocalizedConstants.LAB_SUCCESS,
        LocalizedConstants.LAB_PARTIAL,LocalizedConstants.LAB_FAILED
    };

    static {
        // If any icon constructor throws, that slot and the ones after it stay null.
        try {
            jobStatusIcons[0] =
                new ImageIcon(LocalizedConstants.URL_TR_GO);
            jobStatusIcons[1] =
                new ImageIcon(LocalizedConstants.URL_TR_GOSTOP);
            jobStatusIcons[2] =
                new ImageIcon(LocalizedConstants.URL_TR_STOP);
            defaultJobStatusIcon =
                new ImageIcon(LocalizedConstants.URL_TR_WAIT);
        } catch (Exception e) {}
    }

    static class TaskTable extends SimpleTable 
        implements TableSelectionListener {

        /**
         * One array reused for every row; columns 0 and 2 hold the ProgressEntry itself so both
         * renderers can read its fields, and column 1 holds the date.
         */
        Object[] rowObjs = new Object[3];
        private final ProgressPanel panel;

        /**
         * The trailing space separates the command from the quoted path appended to it.
         */
        private String unixRemove = "rm ";
        private String pcRemove = "erase ";
            
	public TaskTable(ProgressPanel panel) {
	    super();
	    this.panel = panel;
	    try {

	        table.addTableTitleBar(LocalizedConstants.LAB_TASKPERF);
	        String[] taskCols = {LocalizedConstants.LAB_TASK_C,
			             LocalizedConstants.LAB_DATE_C,
			             LocalizedConstants.LAB_STAT_C,
				    };

	        table.addColumnsRows(taskCols, 0);

	        table.setColumnWidth( 0, 100 );
	        table.setColumnPreferredWidth( 0, 100 );
	        table.setColumnWidth( 1, 150 );
	        table.setColumnPreferredWidth( 1, 150 );
	        table.setColumnWidth( 2, 100 );
	        table.setColumnPreferredWidth( 2, 100 );
	        // Column 0 shows the type text with a status icon, column 1 uses the inherited date
	        // renderer, and column 2 shows the status text.
	        table.setColumnRenderer(0, new JobTypeRenderer(panel));
	        table.setColumnRenderer(1, dateRenderer);
	        table.setColumnRenderer(2, new JobStatusRenderer(panel));
	        table.addSelectionListener(this);
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}

	public void clearSelection() {
	    table.clearSelection();
	}

	public void refreshDateColumns() {
	    table.refreshColumn(1);
	}

        public void updateTable() {

            // Rows are rebuilt from scratch on each update, in peArray order.
            table.removeRows();

            boolean stillGoing = false;

            for (int i=0; i<panel.peArray.length; i++) {
                boolean newItem = false;                            
                ProgressEntry pe = 
                    (ProgressEntry)panel.peHash.get(panel.peArray[i].m_fileName);
		// A cached entry with the same file name takes the place of the fresh one, so its already
		// parsed status and type are shown.
		if (pe==null) {
		    pe = panel.peArray[i];
		    newItem = true;
		}
                int oldStatus = pe.m_jobStatus;
		// Only entries without a final status (-1) read their job file again; finished jobs are
		// never parsed a second time while they stay cached.
		if ( pe.m_jobStatus < 0 || pe.m_jobStatus > 2 )
		    panel.parseJobFile(pe);
		// The cache is written for new names and for status changes; the cached object is the same
		// one just parsed, so an unchanged status needs no write.
		if (newItem || oldStatus != pe.m_jobStatus) {
                    panel.peHash.put(pe.m_fileName, pe);
		}
                rowObjs[0] = pe;
                rowObjs[1] = pe.m_rawDate;
                rowObjs[2] = pe;
                table.addRowLast(rowObjs, pe, true);
            }
        }

        /**
         * The button is disabled first; it is enabled again only through selectionChanged.
         */
        public void deleteAction() {
            panel.deleteButton.setEnabled(false);
            // don't need to do anything if there are no rows selected
            int[] rowsToDelete = table.getSelectedRows();
            if ( rowsToDelete.length > 0 ) {
                ServerRequest server = panel.config.getServer();
                String sCommand = panel.m_bOnPC?pcRemove:unixRemove;
                // Works from the last selected row to the first so removing a row does not shift
                // the indexes of rows still to be handled.
                for( int i = rowsToDelete.length - 1 ; i >= 0 ; i-- ) {
                    try {
                        ProgressEntry pe = (ProgressEntry)(table.getRowObject(
                                    rowsToDelete[i]));
                        // Jobs still in progress (-1) are skipped and their files left alone.
                        if ( pe.m_jobStatus != -1 ) {
                            String name = pe.m_fileName;
                            // Drops the ".j" suffix; for "job1234.j" this gives "job1234".
                            name = name.substring(0,name.length()-2);
                            // delete the job
                            try {
                                // The table row is removed only when the remove command returns
                                // status 0, so a failed delete leaves the job listed.
                                if ( server.execCommand( sCommand+quotePath(panel.userJobsDirectory+pe.m_fileName), false ).statusCode == 0 ) {
                                    try {
                                        // remove the row from the display
                                        if ( table.getRowCount() == 1 )
                                            table.removeRows();
                                        else
                                            table.removeRowAt( rowsToDelete[ i ] );
                                        // delete the matching logs
                                        name = name.substring(0,name.length()-4);
                                        // On PC the wildcard sits inside the quotes, passed to
                                        // erase as part of the quoted argument; on Unix it sits
                                        // outside the quotes so the shell expands it against the
                                        // quoted prefix. The log remove's result is not checked.
                                        server.execCommand( sCommand+(panel.m_bOnPC ? quotePath(panel.userLogsDirectory+name+"*") : quotePath(panel.userLogsDirectory+name)+"*"), false );
                                    } catch ( vrts.common.utilities.InvalidRowColumnException e ) {
                                        // not possible
                                    }
                                }
                            } catch (ServerException e) {}
                        }
                    } catch ( vrts.common.utilities.InvalidRowColumnException e ) {
                        // not possible
                    }
                }
            }
            // Reloads the log view for whatever selection remains after the deletions, with the
            // scroll reset.
            updateSelected(true);
        }

        /**
         * On PC the path is only wrapped in double quotes. Otherwise each double quote, backslash,
         * dollar sign and backquote, the characters a POSIX shell still treats as special inside
         * double quotes, gets a backslash before it; for example a$b becomes "a\$b".
         */
        private String quotePath(String path) {
            if ( panel.m_bOnPC )
                return "\"" + path + "\"";
            StringBuffer sb = new StringBuffer(path.length() + 2);
            sb.append('"');
            for ( int k = 0; k < path.length(); k++ ) {
                char c = path.charAt(k);
                if ( c == '"' || c == '\\' || c == '$' || c == '`' )
                    sb.append('\\');
                sb.append(c);
            }
            sb.append('"');
            return sb.toString();
        }


        public void selectFirstRow() {
            if (table.getRowCount() > 0) {
                table.setRowSelectionInterval(0,0);
                // Selecting the checkbox fires itemStateChanged, which starts auto refresh for the
                // newly selected row.
                panel.autoFreshCB.setSelected(true);
            }
        }

        public void removeRows() {
            table.removeRows();
        }


        public void updateSelected(boolean resetScroll) {
            int[] rowsSelected = table.getSelectedRows();
            String log = null;
            int status = -1;
            // A log is shown only for exactly one selected row; zero or several rows leave log
            // null and show the blank line.
            if (rowsSelected.length==1) {
                try {
                    int index = rowsSelected[0];
                    ProgressEntry pe = 
                        (ProgressEntry)table.getRowObject(index);
                    String n = pe.m_fileName;
                    int mostNameLen = n.length() - 2;
                    // The log path is the logs directory plus the job file name without its last
                    // two characters, so "job1234.j" gives "job1234".
                    log = panel.userLogsDirectory + n.substring(0, mostNameLen);

                    // Only an entry still at -1 is parsed again; the two cells are redrawn only
                    // when parseJobFile reports a change in type or status.
                    if (
                            (-1 == pe.m_jobStatus) &&
                            panel.parseJobFile(pe)
                       )
                    {
                        table.refreshCell(index, 0);
                        table.refreshCell(index, 2);
                    }
                    status = pe.m_jobStatus;
                } catch (vrts.common.utilities.InvalidRowColumnException e)  {
                    // not possible in this code 
                }
            }   
            panel.updateTextArea(log, resetScroll);
            // stop auto refresh when nothing is selected or the job is done
            if ( log == null || status != -1 ) {
                if ( panel.autoFreshCB.isSelected() ) {
                    panel.autoFreshCB.setSelected(false);
                    panel.animationBTN.stop();
                    panel.refreshTimer.stopUpdate();
                }
            }
        }

        public void selectionChanged() {
            int[] rowsToDelete = table.getSelectedRows();
            boolean status = false;
            // Stops at the first selected row with a final status; delete is enabled when at least
            // one selected job is finished.
            for( int i = rowsToDelete.length - 1 ; i >= 0 ; i-- ) {
                try {
                    status = ((ProgressEntry)(table.getRowObject(
                                    rowsToDelete[i]))).m_jobStatus != -1;
                    if ( status )
                        break;
                } catch ( vrts.common.utilities.InvalidRowColumnException e ) {
                    // not possible
                }
            }
            panel.deleteButton.setEnabled( status );
            // Every selection change also reloads the log view with the scroll reset.
            updateSelected(true);
        }

    }

    static class JobTypeRenderer extends SwingTableCellRenderer {

        private final ProgressPanel panel;

        public JobTypeRenderer(ProgressPanel panel) {
            this.panel = panel;
        }

	/**
	 * Shows the type text with an icon chosen by status. Out-of-range indexes, such as status -1,
	 * keep the unknown text or the wait icon, through the caught exceptions.
	 */
	protected void setValue(JTable table, Object value,
		int row, int column, int col) {
	    String text = defaultText;
	    ImageIcon inconImage = defaultJobStatusIcon;
	    if (value!=null && value instanceof ProgressEntry) {
		ProgressEntry pe = (ProgressEntry)value;
		try {
		    text = jobTypeText[pe.m_jobType];
		} catch (Exception e) {}
		try {
		    inconImage = jobStatusIcons[pe.m_jobStatus];
		} catch (Exception e) {}
	    }
	    setText(text);
	    setIcon(inconImage);
	}
    } // static class JobTypeRenderer

    static class JobStatusRenderer extends SwingTableCellRenderer {

        private final ProgressPanel panel;

        public JobStatusRenderer(ProgressPanel panel) {
            this.panel = panel;
        }

	/**
	 * Shows the status text through the +1 offset; a status outside -1 to 2 keeps the unknown
	 * label.
	 */
	protected void setValue(JTable table, Object value,
		int row, int column, int col) {
	    String text = defaultText;
	    if (value!=null && value instanceof ProgressEntry) {
		ProgressEntry pe = (ProgressEntry)value;
		try {
		    text = jobStatusText[pe.m_jobStatus+1];
		} catch (Exception e) {}
	    }
	    setText(text);
	}
    } // static class JobStatusRenderer


}  // end ProgressPanel class
