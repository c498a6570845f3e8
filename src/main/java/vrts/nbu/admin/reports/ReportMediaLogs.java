/*
 * Loads the media log report, where each entry is a group of consecutive non-empty lines. The
 * first line of a group gives date, time, media server, client and id. The second gives severity
 * and process. All later lines are joined into a message from which extractC takes policy,
 * schedule and status before adding the full text. Non-empty lines outside a group are gathered as
 * status text. The worker follows the same load, interrupt and publish order as the other reports,
 * and row 1 of the title is set to the report's time frame.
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

public class ReportMediaLogs extends NBReports implements LocalizedConstants {
    
    public ReportMediaLogs() {
        super();
    }
    
    //override
    public void settodefaults(ReportProperties rp) {
        // A two-row title; row 1 is cleared here and later filled with the time frame text by
        // makeModel.
        getTitleModel().setGridGeometry(new GridGeometry(2, 1));
        DefaultPropertySet pset = (DefaultPropertySet) bodyModel.getProperties().getTableProperties(0);
        pset.setProperty("showGrid", "true");
        getTitleModel().setText(1, "");
    }
    
    protected void createQueryPanel() {
        // MEDIALOGS_N ties this panel to the report index used for status messages and loading.
        queryPanel = new QueryPanel(MEDIALOGS_N, m_ArgSup, m_LoadReport.getRunButton(), m_LoadReport.getStopButton(), m_LoadReport.getSetButton());
    }
    /**
     * The same index is given to QueryPanel and used for status messages
     * and startLoad.
     */
    public static int getReportIndex() {
        return MEDIALOGS_N;
    }
    
    public void showAndStoreStatusMessage(String status) {
        // The message is shown only when checkDisplayManager accepts the index, but it is always
        // stored.
        if(checkDisplayManager(getReportIndex()))
            m_ArgSup.showStatus(status);
        storeStatusMessage(status, getReportIndex());
    }
    
    public void executeQuery(QueryEvent evt) {
        // Columns must exist before the worker runs, because makeModel sizes l_DataModel from
        // getColumnsHeading.
        populateColumns();
        setForQuery(evt);
        LoadDataWorker loader = new LoadDataWorker();
        // The body is emptied inside a batch update before loading starts.
        bodyModel.setBatchUpdate(true);
        bodyModel.clear();
        bodyModel.setBatchUpdate(false);
        m_LoadReport.startLoad(reportsManager.m_JNBServer, this, loader, getReportIndex());
    }
    
    public boolean loadData() {
        // Sets up columns and load state without querying; always returns true.
        populateColumns();
        setForLoad();
        return true;
    }
    
    class LoadDataWorker implements LoadInProgressWorker {
        NBReports m_Report;
        boolean result;
        /**
         * Declared volatile so that the flag set by interrupted() is visible to the thread running
         * makeModel.
         */
        volatile boolean wasInterrupted = false;
        Vector l_DataModel = null;
        String attDialogData = LB_Empty;
        
        public void loadData(String argSup, Object argSup1) {
            // argSup1 must be an NBReports; the parsed result is what getResult later returns.
            m_Report = (NBReports) argSup1;
            result = makeModel();
        }
        
        public boolean getResult() {
            return result;
        }
        
        public void interrupted() {
            // Setting the flag stops makeModel from publishing rows, and m_Report is cleared.
            wasInterrupted = true;
            reportsManager.StopReport();
            m_Report = null;
        }
        
        public void finished() {
        }
        
        /**
         * Adds the policy, schedule and status found in the message text,
         * followed by the text itself, to the row starting at xl_index
         */
        private void extractC(Vector l_DataModel,int xl_index, String a){
            // Only the first POLICY, SCHED and STATUS (or status) keyword counts, and the token
            // after it is taken. For example, "POLICY p1 SCHED full STATUS 0" yields p1, full and
            // 0. A keyword that is the last token makes nextToken throw, and the caller then drops
            // the whole row.
            String temp = null;
            // A single empty cell is used for every value that is missing from the message.
            TextCell tc = new TextCell(LB_Empty);
            int ndx = xl_index;
            StringTokenizer st = new StringTokenizer(a);
            String theCode = null;
            String sched = null;
            String jobtype = null;
            
            while(st.hasMoreTokens()) {
                temp = st.nextToken();
                
                if(temp.equals("POLICY")) {
                    if(theCode == null) {
                        theCode = st.nextToken();
                    }
                } else if(temp.equals("SCHED")) {
                    if(sched == null) {
                        sched = st.nextToken();
                    }
                } else if(temp.equals("STATUS") || temp.equals("status") ) {
                    if(jobtype == null) {
                        jobtype = st.nextToken();
                    }
                }
            }
            
            if(theCode != null) {
                // Policy and schedule cells are shared between rows through policyHash and
                // scheduleHash.
                if(! policyHash.containsKey(theCode)) {
                    policyHash.put(theCode, new TextCell(theCode));
                }
                ((Vector) l_DataModel.elementAt(ndx++)).add((TextCell) policyHash.get(theCode));
            } else {
                ((Vector) l_DataModel.elementAt(ndx++)).add(tc);
            }
            
            if(sched != null) {
                if(! scheduleHash.containsKey(sched)) {
                    scheduleHash.put(sched, new TextCell(sched));
                }
                ((Vector) l_DataModel.elementAt(ndx++)).add((TextCell) scheduleHash.get(sched));
            } else {
                ((Vector) l_DataModel.elementAt(ndx++)).add(tc);
            }
            
            if(jobtype!=null) {
                // A numeric status is turned into a cell by StatusCodeCellFactory and cached by
                // its Integer value; a non-numeric status gives the empty cell.
                try {
                    Integer theJobType = new Integer(jobtype);
                    
                    if(! statusHash.containsKey(theJobType)) {
                        statusHash.put(theJobType, StatusCodeCellFactory.vendStatusCodeCell(theJobType.intValue()));
                    }
                    
                    ((Vector) l_DataModel.elementAt(ndx++)).add(statusHash.get(theJobType));
                } catch (NumberFormatException nfe) {
                    ((Vector) l_DataModel.elementAt(ndx++)).add(tc);
                }
            } else {
                ((Vector) l_DataModel.elementAt(ndx++)).add(tc);
            }
            
            ((Vector) l_DataModel.elementAt(ndx++)).add(new TextCell(a));
            
        }
        
        
        private String extractS(String a, String start_key, boolean doChop){
            // With doChop, returns the text after the first character of the first start_key
            // match; otherwise returns the text before the match. For example, "6(x" with "(" and
            // false gives "6". If start_key is absent, doChop returns the whole string and the
            // other mode throws StringIndexOutOfBoundsException.
            String temp = a;
            
            int firstIdx = temp.indexOf(start_key);
            if(doChop) {
                temp = temp.substring(firstIdx+1);
            } else {
                temp = temp.substring(0,firstIdx);
            }
            
            return temp;
        }
        
        private boolean makeModel() {
            result = false;
            String [][] xl_array = m_Report.getColumnsHeading();
            int xl_index = 0;
            // One shared empty cell stands in for every missing or hidden value in the rows.
            TextCell tc = new TextCell("");
            attDialogData = LB_Empty;
            ((Report) m_Report).getTitleModel().setText(1, reportsManager.getTimeFrameText());
            String a [] = null;
            try {
                // RunReport returns the report lines, which may be null.
                a = m_Report.reportsManager.RunReport();
                // Tokenize at space boundaries
                if (l_DataModel == null) {
                    // One Vector per heading column, created on the first run and emptied on later
                    // runs, so rows line up by index across columns.
                    l_DataModel = new Vector(xl_array[0].length);
                    for(int i=0; i < xl_array[0].length; i++)
                        l_DataModel.add(i, new Vector(0));
                } else {
                    for(int i=0; i < xl_array[0].length; i++)
                        ((Vector) l_DataModel.elementAt(i)).removeAllElements();
                }
                
                // Groups are parsed only from non-interrupted output whose first line is not the
                // no-report error text.
                if(a != null && a.length > 0 && !wasInterrupted && !a[0].equals(ERROR_No_Report_Available)) {
                    // A single output line is not parsed; it is shown as the status instead.
                    if(a.length > 1) {
                        for(int i = 0; i < a.length; i++) {
                            xl_index = 0;
                            String str = null;
                            
                            // A group starts only at a non-empty line followed by another
                            // non-empty line; any other non-empty line goes to the status text.
                            if(a[i].length() > 0 && i + 1 < a.length && a[i+1].length()>0) {
                                //store a multi line 'group' of the report
                                int rowCount = ((Vector) l_DataModel.elementAt(0)).size();
                                
                                // rowCount is saved before the first cell is added, so a failure
                                // can cut every column back to it.
                                try {
                                    //1st line required
                                    StringTokenizer x = new StringTokenizer(a[i]);
                                    //first two tokens: date and time
                                    str = x.nextToken() +" "+ x.nextToken();
                                    ((Vector) l_DataModel.elementAt(xl_index++)).add(new TextCell(str));
                                    
                                    // The third token of the first line is skipped.
                                    str = x.nextToken(); //WM
                                    
                                    // The first two characters of the next three tokens are
                                    // dropped, for example "xyname" becomes "name".
                                    str = x.nextToken();
                                    str = str.substring(2);
                                    
                                    if(! NBReports.mediaServerHash.containsKey(str)) {
                                        NBReports.mediaServerHash.put(str, new TextCell(str));
                                    }
                                    ((Vector) l_DataModel.elementAt(xl_index++)).add((TextCell) NBReports.mediaServerHash.get(str)); //ms
                                    
                                    str = x.nextToken();
                                    str = str.substring(2);
                                    
                                    // A client of "?" gets the empty cell instead of an entry in
                                    // clientHash.
                                    if(! str.equals("?")) {
                                        if(! NBReports.clientHash.containsKey(str)) {
                                            NBReports.clientHash.put(str, new TextCell(str));
                                        }
                                        ((Vector) l_DataModel.elementAt(xl_index++)).add((TextCell) NBReports.clientHash.get(str));//cl
                                    } else {
                                        ((Vector) l_DataModel.elementAt(xl_index++)).add(tc);//cl
                                    }
                                    
                                    str = x.nextToken();
                                    str = str.substring(2);
                                    ((Vector) l_DataModel.elementAt(xl_index++)).add(NBReports.getNumberCell(str));//id
                                    
                                    //2nd line not necessarily required
                                    String sevIndicator = "";
                                    // The severity is the text before "(" in the first token of
                                    // the second line, and each distinct severity gets one shared
                                    // cell.
                                    if(a[i+1].length()>0) {
                                        x = new StringTokenizer(a[i+1]);
                                        
                                        str = x.nextToken();
                                        sevIndicator = extractS(str,"(",false);//6
                                        
                                        if(! NBReports.severityHash.containsKey(sevIndicator)) {
                                            NBReports.severityHash.put(sevIndicator,new TextCell(sevIndicator));
                                        }
                                        
                                        ((Vector) l_DataModel.elementAt(xl_index++)).add((TextCell) NBReports.severityHash.get(sevIndicator));//sev
                                        // The second token is read only to move past it; its value
                                        // is overwritten right away.
                                        str = extractS(x.nextToken(),"(",false);//9
                                        
                                        str = x.nextToken();
                                        // The process name is cached even when it contains "**",
                                        // but such names are shown as the empty cell.
                                        if(! NBReports.processHash.containsKey(str)) {
                                            NBReports.processHash.put(str,new TextCell(str));
                                        }
                                        
                                        if(str.indexOf("**") == -1) {
                                            ((Vector) l_DataModel.elementAt(xl_index++)).add((TextCell) NBReports.processHash.get(str));//pr
                                            
                                        } else {
                                            ((Vector) l_DataModel.elementAt(xl_index++)).add(tc);
                                        }
                                    } else {
                                        ((Vector) l_DataModel.elementAt(xl_index++)).add(tc);//sev
                                        ((Vector) l_DataModel.elementAt(xl_index++)).add(tc);//9
                                        ((Vector) l_DataModel.elementAt(xl_index++)).add(tc);
                                    }
                                    
                                    // The message is built from the third line of the group
                                    // onwards. For example, if a[i] to a[i+4] are non-empty and
                                    // a[i+5] is blank, totalLines ends at 5, i moves to i+4, and
                                    // the loop's own increment lands on the blank line.
                                    int totalLines = 2;
                                    String currentLine = "";
                                    
                                    //the message is every following non-empty line,
                                    //joined into one
                                    while((a.length > i+totalLines) &&
                                            (a[i+totalLines].length() > 0)) {
                                        currentLine = currentLine + " " + a[i+totalLines].trim();
                                        totalLines++;
                                    }
                                    
                                    extractC(l_DataModel,xl_index,currentLine);
                                    //the loop itself adds the last one
                                    i += totalLines - 1;
                                    
                                } catch (Exception ee) {
                                    // A failing group is logged at level 4, its cells are
                                    // dropped and the loop goes on after its lines.
                                    Debug.println(4, "Reports: Exception while adding row:ReportAllLog");
                                    ee.printStackTrace();
                                    // Every column is cut back to rowCount, so a partly added row
                                    // is removed.
                                    for(int k = 0; k < l_DataModel.size(); k++)
                                        ((Vector) l_DataModel.elementAt(k)).setSize(rowCount);
                                    // Moves i past the remaining non-empty lines of the failed
                                    // group, so parsing resumes after it.
                                    while(i + 1 < a.length && a[i+1].length() > 0)
                                        i++;
                                }
                                
                            } else {
                                //save the low level table string
                                if(a[i].length()>0) {
                                    // Stray non-empty lines are appended to the status text shown
                                    // once loading ends.
                                    attDialogData = attDialogData + LB_Empty + a[i];
                                }
                            }
                        }
                        
                        // The status is cleared here and replaced after publishing by the gathered
                        // stray lines.
                        ReportMediaLogs.this.showAndStoreStatusMessage(LB_Empty);
                        result=true;
                    } else {
                        ReportMediaLogs.this.showAndStoreStatusMessage(a[0]);
                    }
                    
                } else if (a != null && a.length < 2) {
                    // Short output that was not parsed, such as an error line, is shown as the
                    // status.
                    ReportMediaLogs.this.showAndStoreStatusMessage(a[0]);//n
                } else if(wasInterrupted) {
                    // After an interrupt the status is cleared and the report reference dropped.
                    ReportMediaLogs.this.showAndStoreStatusMessage(LB_Empty);
                    m_Report = null;
                }
                
            } catch (Exception e) {
                Debug.println(4, "Reports: Exception while updating tableModel in ReportAllLog");
                e.printStackTrace();
            }
            
            // The model is replaced and the body redrawn only when the load was not interrupted,
            // even when no rows were parsed.
            if (!wasInterrupted) {
                ReportMediaLogs.this.m_DataModel = l_DataModel;
                populateBody();
                
                // The gathered stray lines become the final status unless the output was the
                // no-report error.
                if (a != null && !a[0].equals(ERROR_No_Report_Available)) {
                    ReportMediaLogs.this.showAndStoreStatusMessage(attDialogData);
                }
                
            } else {
                ReportMediaLogs.this.showAndStoreStatusMessage(LB_Empty);
            }
            
            return result;
        }
    }
}
