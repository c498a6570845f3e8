/*
 * Builds the backup status report table from the text lines that the reports manager returns.
 * executeQuery clears the body model and starts a new LoadDataWorker, whose loadData calls
 * makeModel. makeModel runs the report and groups the output into entries: a header line, an
 * auxiliary line, and status lines up to the next empty line. Each entry becomes one row, one cell
 * per column vector in l_DataModel, and extractC fills the last four cells from the joined status
 * text. interrupted() sets a flag and clears m_Report, and makeModel checks both, so an ended load
 * never publishes its rows.
 */
package vrts.nbu.admin.reports;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.reporter.GridGeometry;
import vrts.reporter.Report;
import vrts.reporter.ReportProperties;
import vrts.reporter.cell.TextCell;
import vrts.reporter.property.DefaultPropertySet;

/**
 * This class encapsulates all methods unique to the JNB
 * Backup Status Report.
 *
 * @see NBReports
 */

public class ReportBackStat extends NBReports implements LocalizedConstants {


    public
    void settodefaults( ReportProperties rp ) {
        // The title has two cells. Cell 1 is blanked here and later set by makeModel to the
        // reports manager's time frame text.
        getTitleModel().setGridGeometry( new GridGeometry( 2, 1));

        DefaultPropertySet tableProperties =
            ( DefaultPropertySet ) bodyModel.getProperties()
                .getTableProperties( 0 );

        tableProperties.setProperty( "showGrid", "true");
        getTitleModel().setText(1,"");
    }


    /** This method creates the <B>QueryPanel</B> for this report */

    protected void createQueryPanel() {
        // The panel is keyed by BACKUPSTAT_N, the same index getReportIndex returns, and shares
        // m_LoadReport's run, stop and set buttons.
        queryPanel = new QueryPanel( BACKUPSTAT_N, m_ArgSup,
                                     m_LoadReport.getRunButton(),
                                     m_LoadReport.getStopButton(),
                                     m_LoadReport.getSetButton() );
    }


    /**
     *  Returns the index of this panel within a ParameterPanel's RepTab.
     *
     */

    public static int getReportIndex() {
        return BACKUPSTAT_N;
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

        // Each query gets a new worker, so its column vectors, status text and interrupt flag
        // start fresh for every run.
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
         * Set from the object passed to loadData and set to null by interrupted(). makeModel reads
         * it only once, into a local, so a later null does not affect the calls that follow.
         */
        NBReports m_Report;
        boolean   result;
        /**
         * Volatile because interrupted() can set it while makeModel runs. makeModel reads it at
         * the start, after RunReport returns, and before publishing the model.
         */
        volatile boolean   wasInterrupted= false;
        /**
         * Holds one inner Vector per column heading, each with that column's cells in row order.
         * All inner vectors must keep the same length so that rows line up.
         */
        Vector    l_DataModel= null;
        /**
         * Collects output lines that are not parsed into rows. It becomes the final status message
         * unless the first line is ERROR_No_Report_Available.
         */
        String    attDialogData= LB_Empty;
        /**
         * A single cell shared by every row where a policy, schedule or status is missing or a
         * client is '?'.
         */
        TextCell  blankCell= new TextCell(LB_Empty);

        /**
         *  Load the data (called on worker thread).
         */

        public void loadData(String text, Object ojb)
        {
            m_Report = (NBReports)ojb;

            // result is true only when the entry-parsing branch of makeModel completes. Every
            // other path leaves it false for getResult.
            result= makeModel();
        }


        public boolean getResult()
        {
            return(result);
        }


        public void interrupted()
        {
            // The flag is set before StopReport is called, so a makeModel that checks it after
            // RunReport returns already sees the interruption.
            wasInterrupted= true;

            // This will stop the nbu reports on the server side.

            reportsManager.StopReport();

            // This will prevent makeModel from proceeding ...
            m_Report= null;
        }


        public void finished()
        {
        }


        /**
         * Appends four cells starting at column col: policy, schedule, status, and the text
         * between the first '(' and the last ')'. It scans the tokens of statt, separated by
         * whitespace, for the keywords POLICY, SCHED and STATUS and takes the token after each.
         * For example, 'STATUS 0 POLICY pol SCHED sch (done)' gives pol, sch, the status cell for
         * code 0, and done. If a keyword is the last token, nextToken throws
         * NoSuchElementException, which reaches the row handler in makeModel.
         */
        private
        void extractC ( Vector VectModel, int col, String statt ) {
            int colsave= col;
            StringTokenizer st= new StringTokenizer ( statt );
            String s, policy= null, schedule= null, status= null;

            // Loop through until end of tokenized string
            while ( st.hasMoreTokens() ) {
                // Get the next token. 
                s = st.nextToken();

                if ( s.equals ( "POLICY" )) {
                    // Only the first value is taken. When a keyword repeats, its value token is
                    // not consumed here, so it is tested as a keyword on the next pass.
                    if ( policy == null ) policy = st.nextToken();
                }

                else if ( s.equals ( "SCHED" )) {
                    if ( schedule == null ) schedule = st.nextToken();
                }

                else if ( s.equals ( "STATUS" )) {
                    if ( status == null ) status = st.nextToken();
                }
            }

            if ( policy != null ) {
                // policyHash keeps one TextCell per distinct policy, so every row with the same
                // policy shares that cell.
                if ( ! policyHash.containsKey ( policy ) )
                    policyHash.put ( policy, new TextCell ( policy ));

                ((Vector) VectModel.elementAt( col++ ))
                    .add( policyHash.get ( policy ) );
            }

            else {
                ((Vector) VectModel.elementAt( col++ ))
                    .add( blankCell );
            }

            if ( schedule != null ) {
                if ( ! scheduleHash.containsKey ( schedule ) )
                    scheduleHash.put ( schedule, new TextCell ( schedule ));

                ((Vector) VectModel.elementAt( col++ ))
                    .add( new TextCell ( schedule ) );
            }

            else {
                ((Vector) VectModel.elementAt( col++ ))
                    .add( blankCell );
            }

            if ( status != null ) {
                try {
                    // A status token that is not an integer gives the blank cell instead of
                    // failing the row. statusHash holds one cell per code, made by
                    // StatusCodeCellFactory.
                    Integer statusCode = new Integer ( status );
                    if ( ! statusHash.containsKey ( statusCode ) )
                        statusHash.put 
                            ( statusCode, StatusCodeCellFactory.vendStatusCodeCell ( statusCode.intValue() ) );

                    ((Vector) VectModel.elementAt( col++ ))
                        .add( statusHash.get ( statusCode ) );
                }

                catch ( NumberFormatException nfe ) {
                    ((Vector)VectModel.elementAt( col++ ))
                        .add( blankCell );                
                }
            }

            else {
                ((Vector)VectModel.elementAt( col++ ))
                    .add( blankCell );                
            }

            // Assuming status code description is within the parentheses ( ).
            String description , statusString = statt ;
            int indexOfOpenParentheses , indexOfCloseParentheses ;
            indexOfOpenParentheses = statusString.indexOf( "(" );
            indexOfCloseParentheses = statusString.lastIndexOf( ")" );

            // Both parentheses must be present, with the close after the open. Because the first
            // open and the last close are used, 'a (b) c (d)' gives 'b) c (d'.
            description = ( indexOfOpenParentheses >= 0 && indexOfCloseParentheses > indexOfOpenParentheses )
                ? statusString.substring ( indexOfOpenParentheses + 1 , indexOfCloseParentheses ) : LB_Empty ;

            // The description cell is added even when it is empty, so every call appends exactly
            // four cells.
            if ( ! descriptionHash.containsKey( description ) ) {
                descriptionHash.put ( description , new TextCell( description ));
            }
            ((Vector)VectModel.elementAt( col++ )).add( descriptionHash.get( description ) );
        }

        /**
         * Splits input at the first occurrence of delim. With left true it returns the text after
         * delim; with left false it returns the text before it. If delim is absent, both modes
         * return the whole string, since indexOf gives -1 and substring(0) is the full text. For
         * 'abc(def' and '(' the results are 'def' and 'abc'.
         */
        private String extractS ( String input, String delim, boolean left ) {
            String s;
            int index;
            s = input;
            index = s.indexOf ( delim );

            if ( left ) {
                // Remove up to and including index
                return s.substring ( index+1 );
            }
            else {
                // Remove from index to end
                return index < 0 ? s : s.substring ( 0, index );
            }
        }


        private boolean makeModel() {

            result= false;

            // interrupted() may already have run and dropped m_Report.
            NBReports report= m_Report;
            if (report == null || wasInterrupted) {
                showAndStoreStatusMessage(LB_Empty);
                return(result);
            }

            // The first row of headings fixes the column count used to create and empty
            // l_DataModel.
            String columnHeadings[][] = report.getColumnsHeading();

            int rowsCounter= 0;

            attDialogData = LB_Empty;

            int col;
            java.lang.String[] s= null;

            ((Report)report).getTitleModel().setText(1,
                reportsManager.getTimeFrameText());

            try {

                // Each array element is handled below as one line of report output. A null or
                // empty array means no rows.
                s= report.reportsManager.RunReport();

                // The column vectors are created on the first call and emptied on later ones, so
                // no rows from an earlier makeModel remain.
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

                // No rows are parsed when nothing came back, the load was ended, or the server
                // reported no report. A lone line is shown as the status; an ended load clears the
                // status and drops m_Report.
                if (s == null || s.length <= 0 || wasInterrupted
                    || s[0].equals(ERROR_No_Report_Available) ) {

                    if(s != null && s.length < 2 ) {
                        showAndStoreStatusMessage(s[0]);
                    }
                    else {

                        if (wasInterrupted) {
                            showAndStoreStatusMessage("");
                            m_Report= null;
                        }
                    }
                }

                else if (s.length < 2) {
                    // A single line cannot form an entry. It is shown now and also kept in
                    // attDialogData, so the final status repeats it.
                    showAndStoreStatusMessage(s[0]);
                    attDialogData += LB_Empty
                        + s[0];
                }

                else {
                    int i = 0;

                    // One report entry is a header line, an auxiliary
                    // line and the status lines up to the next empty line

                    while(i < s.length) {

                        col= 0;

                        // An entry needs a nonempty header line followed by a nonempty auxiliary
                        // line. Otherwise the line is kept for the status message and the scan
                        // moves on one line; a header on the last index is handled this way.
                        if (s[i].length() <= 0 || i + 1 >= s.length || s[i+1].length()<=0) {

                            // OK, this is the 2nd form of output line
                            // Which we cannot handle.
                            // Add status, continue.

                            if(s[i].length() > 0) {
                                attDialogData += LB_Empty
                                    + s[i];
                            }

                            i++;
                            continue;
                        }

                        try {

                            String ls= null;
                            int iAuxInfo= 0;

                            // The header is read as date and time, one skipped token, then media
                            // server, client and attempts. Each of the last three has its first
                            // two characters removed by substring(2).
                            StringTokenizer st= new StringTokenizer(s[i]);

				    // Form the Date of the 'start' time
				    ((Vector)l_DataModel.elementAt( col++ ))
					.add(new TextCell(st.nextToken() + " " + st.nextToken()));	

				    // Skip unused field
				    st.nextToken();
				                        
				    // Media server name queried (just the name)
				    ls= st.nextToken().substring(2);
				    // mediaServerHash keeps one cell per server name, so rows from the same server
				    // share it.
				    if ( ! mediaServerHash.containsKey ( ls ) ) {
					    mediaServerHash.put 
                            ( ls, new TextCell ( ls ) );
                    }
				    ((Vector)l_DataModel.elementAt( col++ ))
					.add ( mediaServerHash.get ( ls ) );

				    // OK, client name.  OK to be ?, since it is
				    // not a useful retrievable property ..
				    ls= st.nextToken().substring(2);
				    if ( ! clientHash.containsKey ( ls ) )
					    clientHash.put( ls, new TextCell ( ls ) );
				    // A client of '?' gets the blank cell, so nothing is shown for it.
				    if ( ! ls.equals ( "?" ))
					    ((Vector)l_DataModel.elementAt( col++ ))
					    .add( new TextCell ( ls ) );
				    else
					    ((Vector)l_DataModel.elementAt( col++ ))
						.add ( blankCell );

				    // Attempts
				    ((Vector)l_DataModel.elementAt( col++ ))
					.add(new NumberCell(st.nextToken().substring(2)));

				    // col is 4 at this point. The auxiliary line's tokens are read only when there
				    // are at least three, and none of them is added to the model, so the status
				    // cells follow the attempts column directly.
				    if(s[i + 1].length() > 0 && new StringTokenizer(s[i + 1]).countTokens() >= 3) {
					    StringTokenizer st2 = new StringTokenizer(s[i + 1]);
					    String j = st2.nextToken();

					            // Buffer size (ignore)
					    ls = extractS(j, "(", false);

					            // Size (ignore)
					    ls=extractS(st2.nextToken(),"(",false);
                        
					            // Elapsed time
					    ls=st2.nextToken();
				    }
				    
				    ls= LB_Empty;
				    // Status lines start two lines after the header and run until an empty line or
				    // the end of the output. Each is trimmed and joined with a leading space.
				    for(; (s.length > (i + (2 + iAuxInfo))); iAuxInfo++) {

					if ( ( s[i+(2+iAuxInfo)].length() <= 0))
					    break;

					ls= ls + " " + s[i+(2+iAuxInfo)].trim();
				    }
                    
				    // Peel off status, description, schedule, policy
				    extractC ( l_DataModel, col, ls );

				    // With a header at 0, an auxiliary line at 1, status lines at 2 and 3 and an
				    // empty line at 4, iAuxInfo ends at 2 and i becomes 4. The first check then
				    // skips the empty line.
				    i += 2 + iAuxInfo;
				    // Counts only fully added rows. The error handler truncates every column back
				    // to this number.
				    rowsCounter++;
			    }

                        catch(Exception ne) {
                            Debug.println
                                ( 4, "Reports: Exception while adding row:"
                                + "ReportBackStat");
                            ne.printStackTrace();
                            // Cells already added for the failed row are removed again.
                            for (int c = 0; c < columnHeadings[0].length; c++) {
                                ((Vector)l_DataModel.elementAt(c)).setSize(rowsCounter);
                            }
                            // The scan resumes one line after the failed header, so that entry's
                            // auxiliary or status lines may be tried as headers or kept as status
                            // text.
                            i++;
                        }
                    }

                    showAndStoreStatusMessage(LB_Empty);
                    result= true;
                }
            }
            catch (Exception ex) {
                Debug.println(4,"Reports: Exception while updating tableModel in ReportBackStat");
                ex.printStackTrace();
            }

            // Only an uninterrupted load publishes l_DataModel as m_DataModel and redraws the
            // body. attDialogData then replaces the blank status set after parsing.
            if (!wasInterrupted) {
                m_DataModel= l_DataModel;
                populateBody();

                if ( s != null ) {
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
