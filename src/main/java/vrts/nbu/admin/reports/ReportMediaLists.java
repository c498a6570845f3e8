/*
 * Loads the media list report into a table model built as one Vector of cells per column.
 * executeQuery clears the body model and passes a new LoadDataWorker to m_LoadReport.startLoad.
 * The worker's makeModel runs the report through reportsManager and splits each output line at
 * spaces into a fixed sequence of fields, adding one cell to each column per row. Lines with too
 * few tokens are gathered as status text. Unless the load was interrupted, the column vectors
 * become m_DataModel and populateBody is called.
 */
package vrts.nbu.admin.reports;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.LoadInProgressWorker;
import vrts.reporter.GridGeometry;
import vrts.reporter.ReportProperties;
import vrts.reporter.cell.TextCell;
import vrts.reporter.property.DefaultPropertySet;

public class ReportMediaLists extends NBReports implements LocalizedConstants {
    
    public ReportMediaLists() {
        super();
    }
    
    //override
    public void settodefaults(ReportProperties rp) {
        // The title keeps a single 1x1 cell whose text is cleared.
        getTitleModel().setGridGeometry(new GridGeometry(1, 1));
        getTitleModel().setText(1, "");
        // The cast requires table 0's properties to be a DefaultPropertySet, or a
        // ClassCastException is thrown.
        DefaultPropertySet pset = (DefaultPropertySet) bodyModel.getProperties().getTableProperties(0);
        pset.setProperty("showGrid", "true");
    }
    
    protected void createQueryPanel() {
        // MEDIALISTS_N is the same index that getReportIndex returns for status messages and
        // startLoad.
        queryPanel = new QueryPanel(MEDIALISTS_N, m_ArgSup, m_LoadReport.getRunButton(), m_LoadReport.getStopButton(), m_LoadReport.getSetButton());
    }
    public static int getReportIndex() {
        return MEDIALISTS_N;
    }
    
    public void showAndStoreStatusMessage(String status) {
        // The message is shown only when checkDisplayManager accepts this report's index, but it
        // is stored either way.
        if(checkDisplayManager(getReportIndex()))
            m_ArgSup.showStatus(status);
        storeStatusMessage(status, getReportIndex());
    }
    
    public void executeQuery(QueryEvent evt) {
        // The columns are set up before the worker runs, because makeModel sizes its column
        // vectors from getColumnsHeading.
        populateColumns();
        setForQuery(evt);
        LoadDataWorker loader = new LoadDataWorker();
        // The body is emptied inside a batch update, so the table holds no rows while the worker
        // loads.
        bodyModel.setBatchUpdate(true);
        bodyModel.clear();
        bodyModel.setBatchUpdate(false);
        m_LoadReport.startLoad(reportsManager.m_JNBServer, this, loader, getReportIndex());
    }
    
    /**
     * Prepares columns and load state without running a query, and always reports success.
     */
    public boolean loadData() {
        populateColumns();
        setForLoad();
        return true;
    }
    
    /**
     * Each worker keeps its own l_DataModel across makeModel calls, creating the column vectors
     * once and emptying them on later runs.
     */
    class LoadDataWorker implements LoadInProgressWorker {
        NBReports m_Report;
        boolean result;
        /**
         * Declared volatile so that a true value written by interrupted() on another thread is
         * seen by the thread running makeModel.
         */
        volatile boolean wasInterrupted = false;
        /**
         * Collects report lines that are too short to be table rows; it is shown as the status
         * message after parsing.
         */
        String attDialogData = LB_Empty;
        Vector l_DataModel = null;
        
        TextCell blankCell = new TextCell(LB_Empty);
        
        public void loadData(String argSup, Object argSup1) {
            // The second argument must be an NBReports, otherwise the cast throws before any
            // parsing starts.
            m_Report = (NBReports) argSup1;
            result = makeModel();
        }
        
        public boolean getResult() {
            return result;
        }
        
        public void interrupted() {
            // The flag makes makeModel skip parsing and publishing; m_Report is cleared as well,
            // so the worker must not call makeModel again afterwards.
            wasInterrupted = true;
            reportsManager.StopReport();
            m_Report = null;
        }
        
        public void finished() {
        }
        
        /**
         * Runs the report, tokenizes its output and then updates the table model
         */
        private boolean makeModel() {
            result = false;
            // The length of the first heading row, xl_array[0].length, gives the number of column
            // vectors.
            String [][] xl_array = m_Report.getColumnsHeading();
            int xl_index = 0;
            String statusText = LB_Empty;
            attDialogData = LB_Empty;
            TextCell reservedCell = new TextCell(LB_Empty);
            TextCell vopmCell = new TextCell(SS_Active);
            TextCell odCell = new TextCell(SS_Frozen);
            TextCell btmCell = new TextCell(SS_Suspended);
            TextCell tfiCell = new TextCell(SS_Full);
            TextCell ubCell = new TextCell(SS_Unreported);
            String media_type = LB_Empty;
            
            BigInteger biPow = new BigInteger("16");
            TextCell tc = null;
            String a [] = null;
            try {
                // RunReport returns the report output as an array of lines, which may be null.
                a = m_Report.reportsManager.RunReport();
                // Tokenize at space boundaries
                if (l_DataModel == null) {
                    // One empty Vector per column; all columns must stay the same length so that
                    // index n across them forms row n.
                    l_DataModel = new Vector(xl_array[0].length);
                    for(int i=0; i < xl_array[0].length; i++)
                        l_DataModel.add(i, new Vector(0));
                } else {
                    for(int i=0; i < xl_array[0].length; i++)
                        ((Vector) l_DataModel.elementAt(i)).removeAllElements();
                }
                
                // Rows are parsed only for non-empty output that was not interrupted and whose
                // first line is not the no-report error text.
                if (a != null && !wasInterrupted && a.length > 0 && !a[0].equals(ERROR_No_Report_Available)) {
                    for(int i = 0; i < a.length; i++) {
                        // Blank lines are skipped entirely and add nothing to the status text.
                        if(a[i].length() < 1) continue;
                        xl_index = 0;
                        StringTokenizer x = new StringTokenizer(a[i], " ");
                        
                        // A line with fewer than TOKEN_MEDIA_LIST tokens is treated as text rather
                        // than a row: the first line is joined with two spaces and later lines
                        // with one.
                        if (x.countTokens() < TOKEN_MEDIA_LIST) {
                            if(i==0)
                                attDialogData = attDialogData+ "  " + a[i];
                            else
                                attDialogData = attDialogData + " " + a[i];
                            continue;
                        }
                        // The row count before this line is saved so a failed parse can cut every
                        // column back to it.
                        int rowCount = ((Vector) l_DataModel.elementAt(0)).size();
                        try {
                            // The first token is the media id; identical ids share one TextCell
                            // through mediaIdHash.
                            String key = x.nextToken();
                            if(! mediaIdHash.containsKey(key)) {
                                tc=new TextCell(key);
                                mediaIdHash.put(key, tc);
                            }
                            ((Vector) l_DataModel.elementAt(xl_index++)).add(mediaIdHash.get(key));
                            
                            ((Vector) l_DataModel.elementAt(xl_index++)).add(new TextCell(x.nextToken())); //ng
                            
                            // The third token is read so that the tokens after it line up; it gets
                            // no column of its own.
                            media_type = x.nextToken();
                            
                            String dens = x.nextToken();
                            ((Vector) l_DataModel.elementAt(xl_index++)).add(NBReports.getDensity(dens));
                            
                            // Each non-zero time token is a number of seconds added through
                            // getPresetCalendar, and getCalendar's time is then formatted; zero
                            // gives SS_NotAv. For example, t = 3600 formats a time one hour after
                            // the calendar's starting value.
                            int t = Integer.parseInt(x.nextToken());
                            if(t!=0) {
                                getPresetCalendar().add(Calendar.SECOND, t);
                                ((Vector) l_DataModel.elementAt(xl_index++)).add(new TextCell(getDateFormat().format(getCalendar().getTime())));
                            } else {
                                ((Vector) l_DataModel.elementAt(xl_index++)).add(new TextCell(SS_NotAv));
                            }
                            
                            t = Integer.parseInt(x.nextToken());
                            if(t!=0) {
                                getPresetCalendar().add(Calendar.SECOND, t);
                                ((Vector) l_DataModel.elementAt(xl_index++)).add(new TextCell(getDateFormat().format(getCalendar().getTime())));
                            } else {
                                ((Vector) l_DataModel.elementAt(xl_index++)).add(new TextCell(SS_NotAv));
                            }
                            
                            // Only this third time field decides expiry: if the computed time is
                            // earlier than now, the medium is marked expired for the status text
                            // below.
                            t = Integer.parseInt(x.nextToken());
                            boolean expired = false;
                            if(t!=0) {
                                getPresetCalendar().add(Calendar.SECOND, t);
                                ((Vector) l_DataModel.elementAt(xl_index++)).add(new TextCell(getDateFormat().format(getCalendar().getTime())));
                                
                                Date today = new Date();
                                if(getCalendar().getTime().getTime() < today.getTime()) {
                                    expired = true;
                                }
                            } else {
                                ((Vector) l_DataModel.elementAt(xl_index++)).add(new TextCell(SS_NotAv));
                            }
                            
                            t = Integer.parseInt(x.nextToken());
                            if(t!=0) {
                                getPresetCalendar().add(Calendar.SECOND, t);
                                ((Vector) l_DataModel.elementAt(xl_index++)).add(new TextCell(getDateFormat().format(getCalendar().getTime())));
                            } else {
                                ((Vector) l_DataModel.elementAt(xl_index++)).add(new TextCell(SS_NotAv));
                            }
                            
                            ((Vector) l_DataModel.elementAt(xl_index++)).add(NBReports.getNumberCell(x.nextToken())); //nm
                            
                            ((Vector) l_DataModel.elementAt(xl_index++)).add(NBReports.getNumberCell(x.nextToken())); //el
                            
                            // ml_index reserves a column for the multiplexed value, which is
                            // filled only after the flag bits have been read.
                            int ml_index=xl_index ++;
                            String is_multiplexed = x.nextToken();
                            
                            ((Vector) l_DataModel.elementAt(xl_index++)).add(NBReports.getRP(x.nextToken())); //mr
                            
                            ((Vector) l_DataModel.elementAt(xl_index++)).add(new TextCell(x.nextToken())); //mum
                            
                            ((Vector) l_DataModel.elementAt(xl_index++)).add(NBReports.getNumberCell(x.nextToken())); //oc
                            
                            tc = new TextCell(LB_Empty);
                            String m_p = SS_No;
                            
                            StringBuffer strBuff = new StringBuffer();
                            
                            try{
                                // The status token is a bitmask, and each set bit adds its label.
                                // For example, FROZE plus MEDIA_FULL gives "LB_Froze LB_Full ".
                                // LB_Active is added only when no earlier label was added, and the
                                // multiplexed label comes after that check, so a medium with only
                                // MPX_MEDIA set shows both active and multiplexed. A non-numeric
                                // token leaves the text empty and m_p at SS_No.
                                int tempN = Integer.parseInt(x.nextToken());
                                
                                if((tempN & FROZE) != 0) {
                                    strBuff.append(LB_Froze).append(" ");
                                }
                                
                                if((tempN & SUSPENDED) != 0) {
                                    strBuff.append(LB_Suspended).append(" ");
                                }
                                
                                if((tempN & MEDIA_FULL) != 0) {
                                    strBuff.append(LB_Full).append(" ");
                                }
                                
                                
                                
                                if((tempN & MULT_RETLEV) != 0) {
                                    strBuff.append(LB_MultRetLevel).append(" ");
                                }
                                
                                if((tempN & IMPORTED) != 0) {
                                    strBuff.append(LB_Imported).append(" ");
                                }
                                
                                if(expired) {
                                    strBuff.append(LB_Expired).append(" ");
                                }
                                
                                if(strBuff.length() == 0) {
                                    strBuff.append(LB_Active).append(" ");
                                }
                                
                                if((tempN & MPX_MEDIA) != 0) {
                                    strBuff.append(LB_Multiplexed).append(" ");
                                    m_p= SS_Yes;
                                }
                                
                            } catch (NumberFormatException nfe) {
                                tc = new TextCell(LB_Empty);
                            }
                            
                            ((Vector) l_DataModel.elementAt(xl_index++)).add(new TextCell(strBuff.toString()));
                            
                            // m_p is set to SS_Yes only when the MPX_MEDIA bit was found; in that
                            // case the reserved column shows "MPX" instead of the raw token.
                            if(m_p==SS_Yes) {
                                ((Vector) l_DataModel.elementAt(ml_index)).add(new TextCell("MPX"));
                            } else {
                                ((Vector) l_DataModel.elementAt(ml_index)).add(NBReports.getNumberCell(is_multiplexed)); // ml
                            }
                            
                            ((Vector) l_DataModel.elementAt(xl_index++)).add(NBReports.getNumberCell(x.nextToken())); //fi
                            
                            ((Vector) l_DataModel.elementAt(xl_index++)).add(NBReports.getNumberCell(x.nextToken())); //ri
                            
                            ((Vector) l_DataModel.elementAt(xl_index++)).add(NBReports.getNumberCell(x.nextToken())); //ji
                            
                            // The seven tokens that follow are read only to skip them, so that the
                            // media server token comes next.
                            String s;
                            
                            //ignore the unknown
                            s = x.nextToken();//do
                            s = x.nextToken();//ip
                            s = x.nextToken();//im
                            s = x.nextToken();//ea
                            s = x.nextToken();//am
                            s = x.nextToken();//tb
                            s = x.nextToken();//rm
                            
                            s = x.nextToken();
                            
                            // Identical server names share one TextCell through mediaServerHash.
                            if(! mediaServerHash.containsKey(s)) {
                                tc=new TextCell(s);
                                mediaServerHash.put(s, tc);
                            }
                            ((Vector) l_DataModel.elementAt(xl_index++)).add((TextCell) mediaServerHash.get(s)); //ms
                            
                        } catch (Exception mex) {
                            // A line that fails to parse is printed, its partial cells are dropped,
                            // and the loop moves on to the next line.
                            mex.printStackTrace();
                            // Any exception in the row, such as too few tokens or a bad number,
                            // shrinks every column back to rowCount, so a partly added row is
                            // removed and the columns stay aligned.
                            for(int j=0; j < l_DataModel.size(); j++)
                                ((Vector) l_DataModel.elementAt(j)).setSize(rowCount);
                        }
                        
                    }
                    
                    // After all lines are parsed, the gathered short lines become the status
                    // message.
                    ReportMediaLists.this.showAndStoreStatusMessage(attDialogData);
                    result=true;
                    
                } else if (a != null && a.length < 2) {
                    // Output of fewer than two lines that was not parsed, such as a single error
                    // line, is shown as the status.
                    ReportMediaLists.this.showAndStoreStatusMessage(a[0]);
                } else if(wasInterrupted) {
                    // After an interrupt the status is cleared and the report reference dropped.
                    ReportMediaLists.this.showAndStoreStatusMessage(LB_Empty);
                    m_Report = null;
                }
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            // The model is replaced only when not interrupted; a null or error-only result still
            // replaces it, with empty columns.
            if (!wasInterrupted) {
                m_DataModel = l_DataModel;
                populateBody();
                
                if (a != null && !a[0].equals(ERROR_No_Report_Available)) {
                    ReportMediaLists.this.showAndStoreStatusMessage(attDialogData);
                }
                
            } else {
                ReportMediaLists.this.showAndStoreStatusMessage(LB_Empty);
            }
            
            return result;
        }
    }
    
    /**
     * Returns the value of the last non-space character minus '0', for example "  12 " gives 2 and
     * "A" gives 17; a blank or empty string throws StringIndexOutOfBoundsException.
     */
    public int getFirstDigit(String s){
        int thisStr = s.length() - 1;
        String temp = s.trim();
        thisStr = temp.charAt(temp.length()-1) - '0';
        return thisStr;
    }
}
