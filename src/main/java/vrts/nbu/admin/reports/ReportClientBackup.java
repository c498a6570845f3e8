/*
 * Builds the client backup report table from the lines that the reports manager returns.
 * executeQuery clears the body model and starts a new LoadDataWorker, whose loadData calls
 * makeModel. makeModel turns each line starting with 'IMAGE ' into one row by reading its
 * whitespace-separated tokens in a fixed order. It skips 'FRAG ' and 'HISTO ' lines and keeps
 * every other line for the final status message. A row that fails to parse is removed from all
 * columns, and after interrupted() has run the collected model is not published.
 */
package vrts.nbu.admin.reports;

import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.AdjustTimeZone;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.reporter.GridGeometry;
import vrts.reporter.Report;
import vrts.reporter.ReportProperties;
import vrts.reporter.cell.TextCell;
import vrts.reporter.property.DefaultPropertySet;

/**
 * This class encapsulates all methods unique to the JNB
 * Client Backup dialog.
 *
 * @see NBReports
 */

public class ReportClientBackup extends NBReports implements LocalizedConstants {


    /** Sets the default title layout and table grid for this report.
     *
     */
    
    public
    void settodefaults( ReportProperties rp ) {
        // The title has two cells. Cell 1 is blanked here and later set by makeModel to the time
        // frame text.
        getTitleModel().setGridGeometry( new GridGeometry( 2, 1));

        DefaultPropertySet tableProperties =
            ( DefaultPropertySet ) bodyModel.getProperties()
             .getTableProperties( 0 );

        tableProperties.setProperty( "showGrid", "true");
        getTitleModel().setText(1,"");
    }

    /** This method creates the <B>QueryPanel</B> for this report */

    protected void createQueryPanel() {
        // The panel is keyed by CLIENTBACKUP_N, the same index getReportIndex returns, and shares
        // m_LoadReport's run, stop and set buttons.
        queryPanel = new QueryPanel( CLIENTBACKUP_N, m_ArgSup,
                                     m_LoadReport.getRunButton(),
                                     m_LoadReport.getStopButton(),
                                     m_LoadReport.getSetButton() );
    }

    /**
     *  Returns the index of this panel within a ParameterPanel's RepTab.
     *
     */

    public static int getReportIndex() {
        return CLIENTBACKUP_N;
    }

    /** If the display container for this panel is displayed, show the
        status message. And, indepently of whether the container is on the 
        screen show store the status message. */

    public
    void showAndStoreStatusMessage ( String StatusMessage )
    {
        if (checkDisplayManager(getReportIndex()))
            m_ArgSup.showStatus ( StatusMessage );

        storeStatusMessage ( StatusMessage, getReportIndex());     
    }

    /** Runs the query described by the given event */

    public void executeQuery(QueryEvent inQueryEvent) {

        populateColumns();
        setForQuery (inQueryEvent);

        // A new worker per query means its column vectors, status text and interrupt flag never
        // carry over from an earlier run.
        LoadInProgressWorker worker = new LoadDataWorker();

        // So that model is cleared immediately if user ends load in
        // the middle.  
        bodyModel.setBatchUpdate(true);
        bodyModel.clear();
        bodyModel.setBatchUpdate(false);
        m_LoadReport.startLoad(reportsManager.m_JNBServer, this, worker, getReportIndex());
    }


    /** Prepares the columns for loading */

    public boolean loadData()
    {
        populateColumns();
        setForLoad();
        return(true);
    }
    
    /**
     * Holds the state of one load: loadData runs makeModel, getResult reports its outcome, and
     * interrupted() ends the load early.
     */
    class LoadDataWorker implements LoadInProgressWorker {

        /**
         * Set from loadData's argument and set to null by interrupted(). makeModel copies it once
         * into a local before using it.
         */
        NBReports m_Report;
        boolean   result;
        /**
         * Volatile because interrupted() can set it while makeModel runs. makeModel reads it
         * before and after RunReport and again before publishing.
         */
        volatile boolean   wasInterrupted= false;
        /**
         * Holds one inner Vector of cells per column heading. All inner vectors must stay the same
         * length, and the row rollback relies on this.
         */
        Vector    l_DataModel= null;
        /**
         * Collects output lines that are neither IMAGE, FRAG nor HISTO lines. It is shown as the
         * status when loading ends, unless the first line is ERROR_No_Report_Available.
         */
        String    attDialogData= LB_Empty;


        /**
         *  Load the data (called on worker thread).
         */

        public void loadData(String text, Object ojb)
        {
            m_Report = (NBReports)ojb;

            // result is true only when the parsing branch of makeModel completes. A missing
            // report, an interruption, an empty output or an exception leaves it false.
            result= makeModel();
        }


        public boolean getResult()
        {
            return(result);
        }


        public void interrupted()
        {
            // The flag is set before StopReport, so a makeModel that checks it after RunReport
            // returns already sees it.
            wasInterrupted= true;

            // This will stop the nbu reports on the server side.

            reportsManager.StopReport();

            // This will prevent makeModel from proceeding ...
            m_Report= null;
        }


        public void finished()
        {
        }

        private boolean makeModel() {

            result= false;

            // interrupted() may already have run and dropped m_Report.
            NBReports report= m_Report;
            if (report == null || wasInterrupted) {
                showAndStoreStatusMessage(LB_Empty);
                return(result);
            }

            String columnHeadings[][] = report.getColumnsHeading();
            // One blank cell shared by every row whose k5typ or client backup command is '*NULL*'.
            TextCell attrBlankCell= new TextCell(LB_Empty);

            int rowsCounter= 0;

            attDialogData = LB_Empty;

            int col;
            java.lang.String[] s=null;

            ((Report)report).getTitleModel().setText(1,
                reportsManager.getTimeFrameText());

            String tempString= LB_Empty;

            try {

                int offset= 0;

                // Each array element is handled as one line of output.
                s= report.reportsManager.RunReport();

                // The column vectors, sized by the first heading row, are created on the first
                // call and emptied on later ones, so no old rows remain.
                if(l_DataModel == null) {
                    l_DataModel = new Vector(columnHeadings[0].length);
                    for(int i = 0; i < columnHeadings[0].length; i++) {
                        l_DataModel.add(i, new  Vector(0));
                    }
                }
                else {
                    for(int i = 0; i < columnHeadings[0].length; i++) {
                        ((Vector)l_DataModel.elementAt(i)).removeAllElements();
                    }
                }

                // Unlike the backup status report, a single IMAGE line is parsed here too. Only
                // null or empty output, an interruption, or a first line equal to
                // ERROR_No_Report_Available skip parsing.
                if(s != null && s.length > 0 && !wasInterrupted
                    && !s[0].equals(ERROR_No_Report_Available) ) {

                    int index= 0;
                    String holding= null;

                    for (int i= 0; i < s.length; i++) {

                        col= 0;
                        index= 0;
                        holding= null;

                        // The prefixes include the trailing space, so a line only matches when
                        // that word is followed by a space.
                        if(!s[i].startsWith("IMAGE ")) {
                            if(s[i].startsWith("FRAG ")) {
                                continue;
                            }
                            if(s[i].startsWith("HISTO ")) {
                                continue;
                            }

                            // Keep any other line for the status message

                            attDialogData +=
                                (LB_Empty + s[i]);

                            continue;
                        }

                        StringTokenizer st= new StringTokenizer(s[i]);
                        int numTokens= 0;
                        // countTokens does not consume tokens, so the tokenizer still starts at
                        // the first token below.
                        if((numTokens =
                            st.countTokens()) != TOKEN_CLIENT_BACKUP) {
                            offset= numTokens - TOKEN_CLIENT_BACKUP;
                        }

                        // The length of column 0 before this line is where every column is cut
                        // back to if the row fails.
                        int rowStart= ((Vector)l_DataModel.elementAt(0)).size();

                        try {

                            String temp= null;

                            // The token is a code identifying a particular
                            // line of information.  An 'id' if you 
                            // will.  

                            temp= st.nextToken();
                            // The first token is read and discarded; the second is the client
                            // name, cached in clientHash so rows for the same client share one
                            // cell.
                            temp= st.nextToken();

                            // client name
                            if(!clientHash.containsKey(temp)) {
                                clientHash.put(temp,
                                    new TextCell(temp));
                            }
                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(clientHash.get(temp));

                            // Skip unused fields
                            st.nextToken();
                            st.nextToken();
                            st.nextToken();

                            // crs
                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(new TextCell(st.nextToken()));

                            // Policy name
                            temp= st.nextToken();
                            // policyHash and scheduleHash keep one cell per name. The policy and
                            // schedule type tokens are parsed with Integer.parseInt, so a
                            // non-numeric token throws and the whole row is dropped.
                            if(!policyHash.containsKey(temp)) {
                                policyHash.put(temp,
                                    new TextCell(temp));
                            }
                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(policyHash.get(temp));

                            // Policy Type
                            index= Integer.parseInt(st.nextToken());
                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(getPolicyType(index));

                            // Skip unused fields
                            st.nextToken();
                            st.nextToken();

                            // Schedule name
                            temp= st.nextToken();
                            if(!scheduleHash.containsKey(temp)) {
                                scheduleHash.put(temp,
                                    new TextCell(temp));
                            }
                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(scheduleHash.get(temp));

                            // Schedule Type
                            index= Integer.parseInt(st.nextToken());
                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(getScheduleType(index));

                            // Retention Priod
                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(getRP(st.nextToken()));

                            // Schedule Start Window Tm
                                new AdjustTimeZone().getTimeZone();

                                // The start window is a count of seconds. A nonzero value is added
                                // to the calendar from getPresetCalendar, and the time from
                                // getCalendar is formatted; for example, 3600 moves the calendar
                                // one hour before formatting. A value of 0 shows SS_NotAv.
                                index= Integer.parseInt(st.nextToken());
                            if(index != 0) {

                                    getPresetCalendar().add(Calendar.SECOND,
                                    index);
                                ((Vector)l_DataModel.elementAt( col++ ))
				    .add(new TextCell(getDateFormat().format(getCalendar().getTime())));
                            }
                            else {
                                ((Vector)l_DataModel.elementAt( col++ ))
                                    .add(new TextCell(SS_NotAv));
                            }
                            
                            // Sch Elapsed time

                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(new TextCell(ResourceTranslator.formatTime(Integer.parseInt(st.nextToken()))));

                            // This field is handled like the start window: a nonzero number of
                            // seconds is added to the preset calendar and formatted, and 0 gives
                            // SS_NotAv.
                            if((index=Integer.parseInt(st.nextToken()))!=0) {
                                getPresetCalendar().add(Calendar.SECOND,index);
                                ((Vector)l_DataModel.elementAt( col++ ))
				    .add(new TextCell(getDateFormat().format(getCalendar().getTime())));
                            }
                            else {
                                ((Vector)l_DataModel.elementAt( col++ ))
                                    .add(new TextCell(SS_NotAv));
                            }

                            // Multiple Attempts Policy (Should be T/F)
                            index= Integer.parseInt(st.nextToken());
                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(getYN(index));

                            // Multiple Data Streams (Should be T/F)
                            index= Integer.parseInt(st.nextToken());
                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(getYN(index));

                            // Max Frag Sz
                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(getNumberCell(st.nextToken()));

                            // BPR
                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(getNumberCell(st.nextToken()));

                            // Keyword
                            for(int j=0; j < 7; j++) {
                                // Seven tokens are skipped, and the next one fills a number cell.
                                st.nextToken();
                            }

                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(getNumberCell(st.nextToken()));

                            // Im Type
                            index= Integer.parseInt(st.nextToken());
                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(getImageType(index));

                            // (Should be T/F)
                            try {
                                // Unlike the earlier flags, a non-numeric token here gives -1
                                // instead of dropping the row. The value is then passed to getYN.
                                index= Integer.parseInt(st.nextToken());
                            }
                            catch(NumberFormatException nfe) {
                                // Allow this, this field may be left blank
                                index= -1;
                            }
                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(getYN(index));

                            // ppol ck
                            st.nextToken();

                            // s xtyp
                            try {
                                index= Integer.parseInt(st.nextToken());
                            }
                            catch(NumberFormatException nfe) {
                                // Allow this, this field may be left blank
                                index= -1;
                            }
                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(getYN(index));

                            // eetyp
                            try {
                                index= Integer.parseInt(st.nextToken());
                            }
                            catch(NumberFormatException nfe) {
                                // Allow this, this field may be left blank
                                index= -1;
                            }
                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(getYN(index));

                            // etimerep
                            try {
                                index= Integer.parseInt(st.nextToken());
                            }
                            catch(NumberFormatException nfe) {
                                // Allow this, this field may be left blank
                                index= -1;
                            }
                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(getYN(index));

                            // edir
                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(getNumberCell(st.nextToken()));

                            // ppol framrcv
                            try {
                                index= Integer.parseInt(st.nextToken());
                            }
                            catch(NumberFormatException nfe) {
                                // Allow this, this field may be left blank
                                index= -1;
                            }
                            ((Vector)l_DataModel.elementAt( col++ ))
                                .add(getYN(index));

                            // Skip unused fields
                            st.nextToken();
                            st.nextToken();

                            // k5typ
                            temp= st.nextToken();
                            // '*NULL*' marks an empty value and gets the shared blank cell.
                            if(temp.equals("*NULL*")) {
                                ((Vector)l_DataModel.elementAt( col++ ))
                                    .add(attrBlankCell);
                            }
                            else {
                                ((Vector)l_DataModel.elementAt( col++ ))
                                    .add(new TextCell(temp));
                            }

                            // bkup_cmd
                            st.nextToken();

                            // arch_cmd
                            st.nextToken();

                            // rest_cmd
                            st.nextToken();

                            // clnt bkup_cmd: length, then the words
                            // joined back until that length is reached
                            index= Integer.parseInt(st.nextToken());
                            // The first token after the length starts the command text. Words are
                            // appended with single spaces until the text reaches that length or
                            // the tokens run out. With length 10 and tokens 'run', 'my', 'cmd',
                            // 'x', the text grows from 'run' to 'run my' to 'run my cmd' and stops
                            // at 10, leaving 'x' unread.
                            holding= st.nextToken();

                            if(!holding.equals("*NULL*")) {

                                while(holding.length() < index && st.hasMoreTokens()) {
                                    holding= holding + " " + st.nextToken();
                                }

                                ((Vector)l_DataModel.elementAt( col++ ))
                                    .add(new TextCell(holding));
                            }
                            else {
                                ((Vector)l_DataModel.elementAt( col++ ))
                                    .add(attrBlankCell);
                            }
                        }
                        catch(Exception ne) {
                            // Running out of tokens or a failed parseInt ends up here. Every
                            // column is cut back to rowStart, so the partial row disappears and
                            // the loop moves on to the next line.
                            ne.printStackTrace();
                            for(int c= 0; c < l_DataModel.size(); c++) {
                                ((Vector)l_DataModel.elementAt(c)).setSize(rowStart);
                            }
                        }
                    }
                    // Reached even when some rows were dropped, so true means the output was
                    // scanned, not that every line parsed.
                    showAndStoreStatusMessage(LB_Empty);
                    result= true;
                }
                else {

                    // A lone line, including ERROR_No_Report_Available, is shown as the status. An
                    // ended load instead clears the status and drops m_Report.
                    if(s != null && s.length < 2 ) {
                        showAndStoreStatusMessage(s[0]);
                    }
                    else {

                        if (wasInterrupted) {
                            showAndStoreStatusMessage(LB_Empty);
                            m_Report= null;
                        }
                    }
                }
            }
            catch(Exception ex) {
                Debug.println(4,"Reports: Exception in makeModel while updating tableModel in ReportClientBackup");
                ex.printStackTrace();
            }

            // Only an uninterrupted load publishes l_DataModel as m_DataModel and redraws the
            // body. attDialogData then replaces the blank status set after parsing.
            if (!wasInterrupted) {
                m_DataModel= l_DataModel;
                populateBody();

                if( s != null ) {
                    if(!s[0].equals(ERROR_No_Report_Available) ) {
                        showAndStoreStatusMessage(attDialogData);
                    }
                }
            }

            else {
                showAndStoreStatusMessage(LB_Empty);
            }

            return(result);
        }

    }

}
