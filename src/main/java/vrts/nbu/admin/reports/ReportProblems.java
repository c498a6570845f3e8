/*
 * Fills the problems report: executeQuery resets the columns and the body model, then hands a
 * LoadDataWorker to m_LoadReport, whose loadData callback runs makeModel. makeModel fetches the
 * report as text lines from reportsManager.RunReport. It turns each two-line record and its
 * attached lines into one row of cells spread across per-column Vectors, and collects stray single
 * lines as dialog text. Repeated values reuse cells kept in the report's caches such as policyHash
 * and clientHash, so equal strings share one TextCell. When the run was not interrupted, the
 * finished columns become m_DataModel and populateBody shows them; status text always goes through
 * showAndStoreStatusMessage.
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
 ***************************************************************************
 * This concrete class extends NBReports and is responsible for
 * populating the Standard Problems Report data model and initializing
 * the content header and text.
 *
 ***************************************************************************
 */

public class ReportProblems extends NBReports implements LocalizedConstants {
    /**
     **************************************************************************
     * Default Report property sets are set here
     * @param prop        Report Properties
     * @see               ReportProperties
     * @return void
     **************************************************************************
     */

    public void settodefaults( ReportProperties prop )
    {
        // The title is a two-by-one grid and the body's table 0 draws grid lines; the prop
        // argument is not read, the defaults come from fixed values here.
        getTitleModel().setGridGeometry( new GridGeometry( 2, 1 ) );
        ((DefaultPropertySet) bodyModel.getProperties()
                .getTableProperties( 0 ) )
                .setProperty( "showGrid", "true" );

        // Text slot 1 is the one makeModel overwrites with reportsManager.getTimeFrameText at the
        // start of each load, so defaults show no time range.
        getTitleModel().setText( 1, "" );
    }



    /**
     **************************************************************************
     * create query panel
     *
     * @return void
     **************************************************************************
     */
    protected void createQueryPanel(){
        // The panel is built for index PROBLEMSBACKUP_N and given the run, stop and set buttons
        // owned by m_LoadReport.
        queryPanel = new QueryPanel( getReportIndex(), m_ArgSup,
                m_LoadReport.getRunButton(),
                m_LoadReport.getStopButton(),
                m_LoadReport.getSetButton());

    }



    /**
     **************************************************************************
     * returns the index of the report
     *
     * @return int which is constant ReportsConstants.PROBLEMSBACKUP_N
     **************************************************************************
     */
    public static int getReportIndex() {
        // The value 2 matches the position of the problems report in ReportsCatalog's ReportClass
        // and ReportIndex arrays, so status storage and display checks use the same slot as the
        // catalog entry.
        return ReportsConstants.PROBLEMSBACKUP_N;
    }

    /**
     **************************************************************************
     * Update the status text in the Reports Main Status bar and also save a
     * copy in case we need to display it on this manager in the future.
     * <br>
     * The reason we don't just call m_ArgSup.showStatus() directly is so that
     * we can prevent the overwriting of this manager's status text when some
     * other report manager is active.
     *
     * @param status The status text to display
     * @return void
     **************************************************************************
     */
    public void showAndStoreStatusMessage(String status)
    {
        // Both the display check and the stored copy are keyed by getReportIndex, so they refer to
        // the problems report's slot.
        if ( checkDisplayManager( getReportIndex() ) )
            m_ArgSup.showStatus(status);

        storeStatusMessage(status,getReportIndex());
    } //showAndStoreStatusMessage()


    /**
     **************************************************************************
     * run report gets called when user presses run button this runs the report
     *
     * @param queryEvent        information from the query panel
     * @return void
     **************************************************************************
     */
    public void executeQuery( QueryEvent queryEvent ) {
        // Columns are rebuilt first because makeModel sizes its column vectors from
        // getColumnsHeading.
        populateColumns();
        setForQuery(queryEvent);
        // A fresh worker starts with l_DataModel null, so each query builds new column vectors
        // instead of emptying ones m_DataModel may still refer to.
        LoadDataWorker l_LDW = new LoadDataWorker();
        // The body is emptied before the load starts, so the previous run's rows are gone while
        // the new data is fetched.
        bodyModel.setBatchUpdate(true);
        bodyModel.clear();
        bodyModel.setBatchUpdate(false);
        // startLoad gets this report and the worker; the worker's loadData casts its arg to
        // NBReports and runs makeModel, whose outcome is read back through getResult.
        m_LoadReport.startLoad(reportsManager.m_JNBServer, this,l_LDW);
    }


    /**
     ***************************************************************************
     * This method is called by the main Reports class and basically causes the
     * report to be regenerated in situations where a refresh is needed.
     *
     * @return true
     ***************************************************************************
     */
    public boolean loadData()
    {
        // A refresh rebuilds the headings and calls setForLoad but starts no worker itself, and it
        // returns true in every case.
        populateColumns();
        setForLoad();
        return true;
    }

    //worker that builds the data model from the report results

    class LoadDataWorker implements LoadInProgressWorker{
        /**
         * Taken from the loadData arg; makeModel reads headings, the title model and
         * reportsManager through it, and interrupted sets it to null.
         */
        NBReports m_Report;
        boolean result;
        /**
         * volatile, so a flag set by interrupted on another thread is seen by makeModel's checks,
         * which decide whether the model is published.
         */
        volatile boolean wasInterrupted = false;
        /**
         * Column-major model: one Vector per column, each holding one cell per row; created on
         * this worker's first makeModel call and emptied in place on later ones.
         */
        Vector l_DataModel = null;
        /**
         * Collects the single lines found between records; after a load that was not interrupted
         * it replaces the status text.
         */
        String attDialogData = LB_Empty;
        /**
         * One shared cell placed in every position that has no value.
         */
        TextCell blankCell = new TextCell(LB_Empty);

        public void loadData( String cause, Object arg ){
            m_Report = (NBReports)arg;
            // arg must be an NBReports, or the cast throws ClassCastException before makeModel
            // runs.
            result = makeModel();
        }

        public boolean getResult(){
            return result;
        }

        public void interrupted(){
            // makeModel checks the flag again before publishing, so a run stopped here leaves
            // m_DataModel unchanged and ends with an empty status.
            wasInterrupted = true;
            reportsManager.StopReport();
            m_Report = null;
        }
        public void finished(){
        }

        /**
         * Splits the joined attached text on spaces and commas and fills four columns starting at
         * index: policy, schedule, status and the full text. Every branch adds exactly one cell
         * per column, so rows stay aligned. A keyword that is the last token makes nextToken throw
         * NoSuchElementException, which makeModel's row handler catches before dropping the row.
         * Example: " POLICY p1 SCHED s1, STATUS 7" yields p1, s1, a status-code cell for 7, then
         * the whole text.
         */
        private void extractC(Vector data,
                int index,
                String info){
            int dindex = index;

            StringTokenizer st = new StringTokenizer(info, " ,");
            String policy = null;
            String schedule = null;
            String status = null;

            while (st.hasMoreTokens()) {
                String present = st.nextToken();

                if (present.equals("POLICY")) {

                    // Only the first POLICY value is kept; on later POLICY tokens the following
                    // token is not consumed, so it is read as the next keyword candidate.
                    if (policy == null) {      //1st time
                        policy = st.nextToken();
                    }
                    continue;
                }
                else if (present.equals("SCHED")) {
                    // Unlike POLICY, a later SCHED or STATUS value replaces an earlier one.
                    schedule = st.nextToken();
                    continue;
                }
                else if (present.equals("STATUS") ||
                        present.equals("status")) {
                    status = st.nextToken();
                }
            }

            // A policy value of "within" is shown as blank, the same as a missing policy.
            if (policy != null && !policy.equals("within")) {
                if (!policyHash.containsKey(policy)) {
                    policyHash.put(policy, new TextCell(policy));
                }
                ((Vector) data.elementAt( dindex++ )).add(policyHash.get(policy));
            }
            else{
                ((Vector) data.elementAt( dindex++ )).add(blankCell);
            }
            if (schedule != null) {
                if (!scheduleHash.containsKey(schedule)) {
                    scheduleHash.put(schedule, new TextCell(schedule));
                }
                ((Vector) data.elementAt( dindex++ )).add(scheduleHash.get(schedule));
            }
            else{
                ((Vector) data.elementAt( dindex++ )).add(blankCell);}
            // A status that is not a whole number lands in the catch and gets a blank cell.
            if (status != null) {
                try {
                    Integer s = new Integer(status);

                    // Status cells come from StatusCodeCellFactory and are cached by their Integer
                    // value, so rows with the same code share one cell.
                    if (!statusHash.containsKey(s)) {
                        statusHash.put(s,
                                StatusCodeCellFactory.vendStatusCodeCell(s.intValue()));
                    }

                    ((Vector) data.elementAt( dindex++ )).add(statusHash.get(s));
                }
                catch (NumberFormatException nfe) {
                    ((Vector) data.elementAt( dindex++ )).add(blankCell);
                }
            }
            else{
                ((Vector) data.elementAt( dindex++ )).add(blankCell);
            }
            ((Vector) data.elementAt( dindex++ )).add(new TextCell(info));
        }

        /**
         * Returns the part of info before the first sub, or, when after is true, everything from
         * one character past the match. Example: extractS("AB(3)", "(", false) gives "AB". If sub
         * is absent, the after form returns the whole string and the before form throws
         * StringIndexOutOfBoundsException.
         */
        private String extractS(String info, String sub, boolean after) {

            String tmp = info;
            int buf_index = tmp.indexOf(sub);

            if (after) {
                return tmp.substring(buf_index + 1);
            }
            else {
                return tmp.substring(0, buf_index);
            }
        }

        private boolean makeModel() {
            result = false;

            String[][] cols = m_Report.getColumnsHeading();

            //get data for buffer
            String[] api_data_buffer;

            //make string to carry dialog data in

            attDialogData = LB_Empty;
            // Title slot 1 gets the current time-frame text before the data is fetched.
            m_Report.getTitleModel().setText( 1, reportsManager.getTimeFrameText() );
            api_data_buffer = null;
            try {
                //run the report sets up api_data_buffer to hold the records
                api_data_buffer = m_Report.reportsManager.RunReport();

                // The number of column vectors comes from the length of the first heading row.
                if( l_DataModel == null ){
                    l_DataModel = new Vector( cols[0].length );
                    for( int i = 0; i < cols[0].length; i++ )
                        l_DataModel.add( i, new Vector( 0 ) );
                }else{
                    //clean out data and recreate
                    for( int i = 0 ; i < cols[0].length; i++ )
                        ((Vector)l_DataModel.elementAt( i ))
                                .removeAllElements();
                }

                if( api_data_buffer != null &&
                        api_data_buffer.length > 0 &&
                        !wasInterrupted &&
                        !api_data_buffer[0].equals( ERROR_No_Report_Available ) ) {
                    if ( api_data_buffer.length > 1 ){

                        // Each pass consumes a whole record or one stray line and then moves i
                        // past the line that follows it.
                        for (int i = 1; i < api_data_buffer.length; i++) {
                            int dindex = 0;
                            // Row count before this record; the catch cuts every column back to it
                            // so a half-built row is removed.
                            int rowStart = ((Vector) l_DataModel.elementAt( 0 )).size();

                            // A record needs a non-empty line and a non-empty next line: the first
                            // holds date, time, streams, server, client and image ID, the second
                            // holds severity, type and process.
                            if( api_data_buffer[i].length() > 0 &&
                                    i + 1 < api_data_buffer.length &&
                                    api_data_buffer[i+1].length() > 0 ){
                                try {

                                    StringTokenizer st =
                                            new StringTokenizer(api_data_buffer[i]);

                                    //Date.Time
                                    ((Vector) l_DataModel.elementAt( dindex++ ))
                                            .add(new  TextCell(st.nextToken() +
                                            " " +
                                            st.nextToken()));

                                    //Server streams
                                    st.nextToken();   //tossing streams

                                    //Server
                                    String id = st.nextToken().substring(2);

                                    // The first two characters of the server, client and image
                                    // tokens are dropped before use; a token shorter than two
                                    // characters throws and the row is dropped.
                                    if (!mediaServerHash.containsKey(id)) {
                                        mediaServerHash.put(id,
                                                new TextCell(id));
                                    }
                                    ((Vector) l_DataModel.elementAt( dindex++ )).add(mediaServerHash.get(id));

                                    // Client
                                    id = st.nextToken().substring(2);
                                    // A client of "?" (after its prefix is dropped) is shown as a
                                    // blank cell and is not cached.
                                    if( !id.equals( "?" ) ){
                                        if (!clientHash.containsKey(id)) {
                                            clientHash.put(id, new TextCell(id));
                                        }

                                        ((Vector) l_DataModel.elementAt( dindex++ ))
                                                .add(clientHash.get(id));
                                    }
                                    else
                                        ((Vector) l_DataModel.elementAt( dindex++ ))
                                                .add( blankCell );


                                    //Image ID
                                    ((Vector) l_DataModel.elementAt( dindex++ ))
                                            .add(getNumberCell(st.nextToken().substring(2)));

                                    // Information, 1st row contains severity
                                    // type info
                                    if (api_data_buffer[i + 1].length() > 0 ) {
                                        StringTokenizer rec =
                                                new StringTokenizer(api_data_buffer[i+1]);
                                        // Severity and type cells are cached by the full token but
                                        // display only the text before "("; a token with no "("
                                        // makes extractS throw and drops the row.
                                        String s = rec.nextToken();

                                        if (!severityHash.containsKey(s)) {
                                            severityHash.put(s, new TextCell(extractS(s, "(",
                                                    false)));

                                        }
                                        ((Vector)
                                                l_DataModel.elementAt( dindex++ )).add(severityHash.get(s));

                                        s = rec.nextToken();

                                        if (!typeHash.containsKey(s)) {
                                            typeHash.put(s, new TextCell(extractS(s, "(",
                                                    false)));
                                        }
                                        ((Vector) l_DataModel.elementAt( dindex++ )).add(typeHash.get(s));

                                        s = rec.nextToken();

                                        // A process token containing "**" is shown as blank.
                                        if (s.indexOf("**") == -1) {
                                            if (!processHash.containsKey(s)) {
                                                processHash.put(s, new TextCell(s));
                                            }
                                            ((Vector) l_DataModel.elementAt( dindex++ )).add(processHash.get(s));
                                        }
                                        else
                                            ((Vector) l_DataModel.elementAt( dindex++ )).add(blankCell);

                                    }
                                    else{
                                        ((Vector) l_DataModel.elementAt( dindex++ )).add(blankCell);
                                        ((Vector) l_DataModel.elementAt( dindex++ )).add(blankCell);
                                        ((Vector) l_DataModel.elementAt( dindex++ )).add(blankCell);

                                    }
                                    //sets up skipping
                                    int rcount = 2;
                                    //get attached data back in 1 string
                                    String att_data = LB_Empty;

                                    // join the following non-empty lines
                                    while (api_data_buffer.length > i + rcount &&
                                            api_data_buffer[i + rcount].length()>0) {
                                        // Lines after the two record lines are trimmed and joined
                                        // until a blank line or the end of the buffer; each added
                                        // piece is preceded by a space, which extractC's space
                                        // delimiter skips.
                                        att_data += " " + api_data_buffer[i + rcount].trim();
                                        rcount++;
                                    }

                                    // The attached text fills columns 7 to 10, after the seven
                                    // filled above: date, server, client, image ID, severity, type
                                    // and process.
                                    extractC(l_DataModel, dindex, att_data);
                                    i += rcount;
                                }
                                catch (Exception e) {
                                    // A failure while parsing a record drops only that record; the
                                    // rest of the buffer is still read.
                                    Debug.println(4,
                                            "Reports: Exception while "+
                                            "adding row:" +
                                            "ReportProblem");
                                    e.printStackTrace();
                                    // Cutting each column back to rowStart keeps every column at
                                    // the same row count.
                                    for (int c = 0; c < l_DataModel.size(); c++) {
                                        Vector col = (Vector) l_DataModel.elementAt( c );
                                        if (col.size() > rowStart)
                                            col.setSize(rowStart);
                                    }
                                    // Skip to the next blank line; the loop's i++ then moves to
                                    // the line after it.
                                    while (i < api_data_buffer.length &&
                                            api_data_buffer[i].length() > 0)
                                        i++;

                                }
                            }
                            else {
                                // only 1 long length records considered
                                //  dialog information if there is any
                                if (api_data_buffer[i].length() > 0)
                                    attDialogData += LB_Empty +
                                            api_data_buffer[i];

                                // Together with the loop's own i++, this also skips the line after
                                // a single line, whether or not that line is empty.
                                i++;
                            }
                        }
                        // This empty status is replaced further down by the collected dialog text
                        // once the model is published.
                        showAndStoreStatusMessage(LB_Empty);
                        result = true;
                    }
                    else
                        showAndStoreStatusMessage(api_data_buffer[0]);
                }
                else if( api_data_buffer != null && api_data_buffer.length < 2 )
                    showAndStoreStatusMessage(api_data_buffer[0]);
                else if( wasInterrupted ){
                    // An interrupted run clears the status and drops the report reference.
                    showAndStoreStatusMessage(LB_Empty);
                    m_Report = null;
                }
            }
            catch (Exception e) {
                // Rows gathered before the exception are still published below if the run was not
                // interrupted.
                e.printStackTrace();
            }


            if( !wasInterrupted ){
                m_DataModel = l_DataModel;
                populateBody();
                //put to screen
                if( api_data_buffer !=null && !api_data_buffer[0].equals( ERROR_No_Report_Available ) )
                    showAndStoreStatusMessage(attDialogData);

            }else{
                // A stopped run publishes nothing and leaves an empty status.
                showAndStoreStatusMessage(LB_Empty);
            }

            return result;
        }
    }


}
