/*
 * Builds the all-log-entries report. executeQuery clears the body and hands a LoadDataWorker to
 * the shared LoadReport, which runs it with the server name as its label. The worker gets the
 * report lines from reportsManager and parses each multi-line log record into one cell per column,
 * reusing shared TextCells for repeated strings. It then publishes the columns as m_DataModel and
 * calls populateBody. Lines outside a record are gathered and shown as the status message, and an
 * interrupt from the stop button makes the worker discard its results.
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

public class ReportAllLog extends NBReports implements LocalizedConstants 
{

  /**
   * Gives the title a grid of two rows and one column, turns on grid lines for the first body
   * table and blanks title row 1, which makeModel later fills with the time frame.
   */
  public void settodefaults(ReportProperties bodyProps) 
  {  

	Report report = (Report) this;
        report.getTitleModel().setGridGeometry(new GridGeometry(2,1)); 
        ((DefaultPropertySet)report.bodyModel.getProperties().getTableProperties(0)).setProperty("showGrid", "true"); 
        report.getTitleModel().setText(1,"");		 
  }


    /**
     * The query panel shares the LoadReport's run, stop and set-defaults buttons, so LoadReport
     * controls whether they are enabled during a load.
     */
    protected void createQueryPanel() {     
      super.queryPanel=new QueryPanel(getReportIndex(), super.m_ArgSup, 
				      super.m_LoadReport.getRunButton(),super.m_LoadReport.getStopButton(),
				      super.m_LoadReport.getSetButton());      
  }

    public static int getReportIndex()
    {
	return ALLLOGENTRIES_N;
    }

    public void showAndStoreStatusMessage(String stmsg)
    {
	if (checkDisplayManager(getReportIndex()))
	    m_ArgSup.showStatus(stmsg);		
	
	NBReports.storeStatusMessage(stmsg, getReportIndex());
    }
      
    /**
     * Columns and query settings are prepared first, and the body is cleared in batch mode so the
     * old rows are gone before the load starts; m_JNBServer becomes the worker's label.
     */
    public void executeQuery(QueryEvent qe) {
	populateColumns();
	setForQuery(qe);
	LoadDataWorker loader = new LoadDataWorker ();
        //clear previous report
  	Report report = (Report)this;
        report.bodyModel.setBatchUpdate(true);
	report.bodyModel.clear();
        report.bodyModel.setBatchUpdate(false);
	super.m_LoadReport.startLoad(super.reportsManager.m_JNBServer,this,loader,getReportIndex());	
    }

    /**
     * Only prepares the columns and load settings; no data is fetched here, and it always returns
     * true.
     */
    public boolean loadData()
    {
	populateColumns();
	setForLoad();
	return true;
    }
    
    /**
     * Loader created anew by each executeQuery. wasInterrupted is volatile so that a change made
     * by interrupted() is seen by makeModel while it runs.
     */
    class LoadDataWorker implements LoadInProgressWorker 
    {
	NBReports m_Report;
	boolean result;
	volatile boolean wasInterrupted = false;
	Vector l_DataModel = null;
	String attDialogData = LB_Empty;
        TextCell blankCell = new TextCell(LB_Empty);

	public LoadDataWorker()
	{
	}
	    
	public void loadData( String label, Object acceptor) 
	{
	    m_Report = (NBReports) acceptor;		
	    result = makeModel();		
        }
	    
	public boolean getResult()
	{
	    return result;
	}
	    
	/**
	 * Sets the flag that makeModel checks, asks reportsManager to stop the running report, and
	 * drops the report reference so that makeModel's null check fails.
	 */
	public void interrupted()
	{
	    wasInterrupted = true;
	    reportsManager.StopReport(); 
	    m_Report = null;
        }
	
	public void finished(){}
	
	
  /**
   * Appends exactly four cells starting at column index: policy, schedule, status code and message
   * text. Tokens are split on spaces and commas, and only the first value after each POLICY,
   * SCHED, and STATUS or status keyword is kept. A keyword that is the last token makes nextToken
   * throw; makeModel catches this and rolls the row back.
   */
  private void extractC(Vector model, int index, String str)
  {
		int cellno = index;
	StringTokenizer st = new StringTokenizer(str," ,");
	String policy = null;
	String schedule = null;
	String status = null;
	
	while (st.hasMoreTokens())
	{
	    String s=st.nextToken();
	    if(s.equals("POLICY"))
	    {
		if(policy == null)
		    policy = st.nextToken();
	    }
	    else if(s.equals("SCHED"))
	    {
		if(schedule == null)
		    schedule = st.nextToken();
	    }
	    else if(s.equals("STATUS") || s.equals("status"))
	    {
		if(status == null)
		    status = st.nextToken();
	    }
	}
			
	// A missing policy, or the word within in that slot, yields the shared blank cell.
	if(policy == null || policy.equals("within"))
	{
	    ((Vector)model.elementAt(cellno++)).add(blankCell);
	}
	else 
	{
	    if (!policyHash.containsKey(policy))
		policyHash.put(policy,
			       new TextCell(policy));
	    ((Vector)model.elementAt(cellno++)).add(policyHash.get(policy));
	}

	if(schedule != null)
	{
	    if (!scheduleHash.containsKey(schedule))
		scheduleHash.put(schedule, 
				 new TextCell(schedule));
	    ((Vector)model.elementAt(cellno++)).add(scheduleHash.get(schedule));
	}
	else
	{
	    ((Vector)model.elementAt(cellno++)).add(blankCell);
	}

	// Status cells come from StatusCodeCellFactory and are cached by their integer value; a
	// non-numeric status gives a blank cell instead of failing the row.
	if(status != null)
	{
	    try
	    {
              	Integer key = new Integer(status);

                if (!statusHash.containsKey(key))
		    statusHash.put(
			key, 
			vrts.nbu.admin.reports.
			    StatusCodeCellFactory.vendStatusCodeCell(key.intValue()));
                ((Vector)model.elementAt(cellno++)).add(statusHash.get(key));
            }
            catch (NumberFormatException nfe)
            {   
                ((Vector)model.elementAt(cellno++)).add(blankCell);
            }
	}
	else
	{
	    ((Vector)model.elementAt(cellno++)).add(blankCell);
	}

	StringBuffer remain=new StringBuffer();
	// When a policy or schedule was found, the message drops the first nine whitespace-separated
	// tokens of str and keeps the rest, each followed by a space; for example "a b c d e f g h i
	// rest" gives "rest ".
	if(policy != null || schedule != null)
	{
	    st = new StringTokenizer(str);
	    
	    int count = 0;
			  
	    while (st.hasMoreTokens())
	    {
		/* skip the first nine tokens */
		count++;
		st.nextToken();
				      
		if(count == 9)
		    break;
	    }
			  
	    while (st.hasMoreTokens())
	    {
		remain.append(st.nextToken());
		remain.append(" ");
	    }
	}

	// If nothing was collected, because no policy or schedule appeared or str had nine tokens or
	// fewer, the whole text becomes the message.
	if(remain.length() > 0)
	    ((Vector)model.elementAt(cellno++)).add(new TextCell(remain.toString()));
	else
		{
		    ((Vector)model.elementAt(cellno++)).add(new TextCell(str));
		}
    }
    
    /**
     * Finds the first occurrence of patt. With returnAfter true it returns the text from one
     * character past that point; with false it returns the text before it, so "X(Y)" with "("
     * gives "X". When patt is absent, false throws StringIndexOutOfBoundsException and true
     * returns the whole string.
     */
    private String extractS(String str, String patt, boolean returnAfter)
    {	
	String aStr = str;
	String bStr = patt;
	int temp = aStr.indexOf(bStr);

	if (returnAfter) 	    												   
	    return (aStr.substring(temp+1));
	else 
	    return (aStr.substring(0,temp));
    }		
    
	    private boolean makeModel() 
	    {
		result = false;
		// interrupted() may already have run and dropped m_Report.
		NBReports report = m_Report;
		if (report == null || wasInterrupted) {
		    showAndStoreStatusMessage(LB_Empty);
		    return result;
		}

                String[][] columnsHeading = report.getColumnsHeading();
		int numTmp = 0;

	    attDialogData = LB_Empty;
	    
	    //first show the timeframe
	    ((Report)report).getTitleModel().setText(1,reportsManager.getTimeFrameText());
	    String reportLines[] = null;

	try {
	    // RunReport returns the report output as lines; a first line equal to
	    // ERROR_No_Report_Available means that no report exists.
	    reportLines = report.reportsManager.RunReport();
		
                    // Makes one column vector per heading in columnsHeading[0]; a worker that
                    // already built its columns empties them instead.
                    if( l_DataModel == null ) {
					l_DataModel = new Vector( columnsHeading[0].length);
					for( int i=0; i< columnsHeading[0].length; i++) {
						l_DataModel.add( i, new Vector( 0) );
					}
			}
			else {
				for( int i=0; i< columnsHeading[0].length; i++) {
					((Vector)l_DataModel.elementAt(i)).removeAllElements();
				}
			}
			
			if (reportLines != null && reportLines.length >0 && !wasInterrupted 
					&& !reportLines[0].equals(ERROR_No_Report_Available))
			{
				
				// With two lines or fewer no record is parsed, so the first line is shown as the
				// status and result stays false.
				if( reportLines.length > 2) {
		    for (int k=0; k< reportLines.length; k++) {

                    int colIdx = 0;
                    int rowCount = ((Vector)l_DataModel.elementAt(0)).size();
                    // A record starts where this line and the next are both non-empty. rowCount
                    // keeps column 0's length so that a failed record can be rolled back.
                    if( k + 1 < reportLines.length && reportLines[k].length() > 0 && reportLines[k+1].length() > 0) {
                        try {
                            StringTokenizer mediumGroup = new StringTokenizer( reportLines[k]);
                            ((Vector)l_DataModel.elementAt(colIdx++)).add( new TextCell(mediumGroup.nextToken()+" " +
                                                                                        mediumGroup.nextToken()));
			    // The third to fifth tokens each lose their first two characters, so a token
			    // "abhost" gives "host". These fill the server, client and number columns, after
			    // the first two tokens joined with a space.
			    String tmpSvr = mediumGroup.nextToken();
			    String tmpSvr2 = new String(tmpSvr.substring(2));
                            if(!mediaServerHash.containsKey(tmpSvr2))
                            mediaServerHash.put(tmpSvr2,
                                new TextCell(tmpSvr2));
                            ((Vector)l_DataModel.elementAt(colIdx++)).add(mediaServerHash.get(tmpSvr2));
			    String client = mediumGroup.nextToken().substring(2);
			    if( !client.equals("?")) {
	                        if(!clientHash.containsKey(client))
			        {
			            clientHash.put(client,
					   new TextCell(client));
				}
                                ((Vector)l_DataModel.elementAt(colIdx++)).add(clientHash.get(client));
                            }
                            else {
                                ((Vector)l_DataModel.elementAt(colIdx++)).add( blankCell);
                            }

                            ((Vector)l_DataModel.elementAt(colIdx++)).add( vrts.nbu.admin.reports.NBReports.getNumberCell(
                                                                        mediumGroup.nextToken().substring(2)));

                            if( reportLines[k+1].length() > 0) {
                                StringTokenizer secondGroup = new StringTokenizer( reportLines[k+1]);
                                // The next line supplies severity and type, each cut off before
                                // its first "(", and then the process name; a process token
                                // containing ** gives a blank cell.
                                String sev = extractS(secondGroup.nextToken(), "(", false);
                                if(!severityHash.containsKey(sev))
                                    severityHash.put(sev,
					       new TextCell(sev));
                                ((Vector)l_DataModel.elementAt(colIdx++)).add( severityHash.get(sev));
                                String typeC = extractS(secondGroup.nextToken(),"(",false);
                                if(!typeHash.containsKey(typeC))
	                            typeHash.put(typeC, 
					 new TextCell(typeC));
                                ((Vector)l_DataModel.elementAt(colIdx++)).add( typeHash.get( typeC));

                                String process = secondGroup.nextToken();
                                if( process.indexOf("**") == -1 ) {
                                    if( !processHash.containsKey( process))
                                        processHash.put( process,
                                                      new TextCell( process));
                                    ((Vector)l_DataModel.elementAt(colIdx++)).add( processHash.get( process));
                                }
                                else {
                                    ((Vector)l_DataModel.elementAt(colIdx++)).add( blankCell);
                                }
                            }
                            else {
                                ((Vector)l_DataModel.elementAt(colIdx++)).add( blankCell);
                                ((Vector)l_DataModel.elementAt(colIdx++)).add( blankCell);
                                ((Vector)l_DataModel.elementAt(colIdx++)).add( blankCell);
                            }
			    // Each following non-empty line is trimmed and joined with single spaces to form
			    // the message text for extractC; the record ends at the first empty line or at the
			    // end of input.
			    int tmpK = 2;
			    String text=LB_Empty;
			    while(reportLines.length > k + tmpK && reportLines[k + tmpK].length() > 0)                      
                            {                                                                           
				text = new StringBuffer().append(text).append(" ").append(reportLines[k + tmpK].trim()).toString(); 
				tmpK++;                                                                                                      
			    }                                                                                                                
                            extractC(l_DataModel, colIdx, text); 
			    // Moves k to the last line consumed, so the loop's k++ lands on the empty line
			    // that ends the record; that line matches neither branch and is skipped.
			    k = k + tmpK - 1;                                                                                          
                        } catch(Exception exc) {
				//debug messages
				Debug.println(4, "Reports: Exception while adding row:ReportAllLog");
				exc.printStackTrace();
				// Removes any cells added beyond rowCount in every column, so all columns keep the
				// same length after a malformed record.
				for( int i=0; i< l_DataModel.size(); i++) {
					Vector col = (Vector)l_DataModel.elementAt(i);
					while( col.size() > rowCount)
						col.removeElementAt( col.size() - 1);
				}
                        }                  
                    }
		    else if( reportLines[k].length() > 0) {
                        // Non-empty lines that do not start a record are added to the text shown
                        // as the status once the load is published.
                        attDialogData = new StringBuffer().append(attDialogData).append(LB_Empty).append( reportLines[k]).toString();
                    }
		}
					
					showAndStoreStatusMessage(LB_Empty);  
                            result=true;
                        } else {
                            showAndStoreStatusMessage(reportLines[0]);                           
                            
                        }
			} 
			else
			{ 
	                    //we have error msg or no output
	                    if (reportLines != null && reportLines.length<2) 
			    {
				// A one-line reply, such as the no-report error, is shown as the status message.
				showAndStoreStatusMessage(reportLines[0]);               
                    } 
		    //was interrupted
		    else if (wasInterrupted)
		    {
			showAndStoreStatusMessage(LB_Empty);
			m_Report = null;
		    }	
			}	    
	    
        } catch (Exception ex) { 
		//debug messages
		Debug.println(4, "Reports: Exception while updating tableModel in ReportAllLog");
		ex.printStackTrace();
        }
        
	// Rows are published and the body is refilled only when the load was not interrupted and the
	// columns exist. The collected status text is shown unless the no-report error came back.
	if(!wasInterrupted && l_DataModel != null) 
	{
	    // The worker's column vectors themselves become the report's data model, and populateBody
	    // builds the visible table from them.
	    m_DataModel = l_DataModel;                     	 			    
            populateBody();			    
	    if(reportLines != null && !reportLines[0].equals(ERROR_No_Report_Available))  
                showAndStoreStatusMessage(attDialogData);
	}
	else
	{
	    showAndStoreStatusMessage(LB_Empty);
	}
	
                Vector aVec = (l_DataModel == null) ? null : (Vector) l_DataModel.elementAt(0);
                return result;
	    }
    }

}
