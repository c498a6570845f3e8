/*
 * Runs the media written report and parses each output line into six table cells: media id, media
 * server, date written, volumes, images and retention period. executeQuery and the LoadDataWorker
 * follow the same sequence as the other reports: prepare columns, empty the body, start a load
 * whose worker builds a per-column Vector model and publishes it through populateBody. Id and
 * server cells come from the shared mediaIdHash and mediaServerHash, so a repeated value reuses
 * one TextCell. Lines with fewer than TOKEN_MEDIA_WRITTEN tokens are collected into attDialogData,
 * which becomes the status text once the model is published.
 */
package vrts.nbu.admin.reports;

import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.LoadInProgressWorker;
import vrts.reporter.GridGeometry;
import vrts.reporter.ReportProperties;
import vrts.reporter.cell.TextCell;
import vrts.reporter.property.DefaultPropertySet;

public class ReportMediaWritten extends NBReports implements LocalizedConstants {
    /**
     * Uses a two-row title; row 1 is emptied here and filled with the time frame text by each
     * makeModel run. The grid is switched on.
     */
    public void settodefaults( ReportProperties properties) {

    	getTitleModel().setGridGeometry(new GridGeometry( 2, 1 ));
    	DefaultPropertySet p=(DefaultPropertySet)bodyModel.getProperties().getTableProperties(0);
        p.setProperty("showGrid","true");
    	getTitleModel().setText(1,"");
}   
    protected void createQueryPanel() {
        queryPanel = new QueryPanel(MEDIAWRITTEN_N,
                                    m_ArgSup, m_LoadReport.getRunButton(),
                                    m_LoadReport.getStopButton(), m_LoadReport.getSetButton());
    }
    
    
    public static int getReportIndex() {
        return MEDIAWRITTEN_N;
    }
    
    // show the status message (if displayed) and store it for this report
    public void showAndStoreStatusMessage(String statusMsg) {
        if( checkDisplayManager(getReportIndex()) ) {
            m_ArgSup.showStatus(statusMsg);
        }
        storeStatusMessage(statusMsg,getReportIndex());
    }
    
    public void executeQuery(QueryEvent qe) {
        populateColumns();
        
        setForQuery(qe);
        LoadDataWorker ldw = new LoadDataWorker();
        
        bodyModel.setBatchUpdate(true);
        bodyModel.clear();
        bodyModel.setBatchUpdate(false);
        m_LoadReport.startLoad(reportsManager.m_JNBServer, this, ldw, getReportIndex());
        
    } // end executeQuery
    
    
    public boolean loadData() {
        
        populateColumns();
        
        setForLoad();
        return true;
    }
    
    
class LoadDataWorker implements LoadInProgressWorker {
    NBReports m_Report;
    boolean result;
    /**
     * Written by interrupted(). It is checked once before the row loop and again before
     * publishing, not per row.
     */
    volatile boolean wasInterrupted = false;
    Vector l_DataModel = null;
    TextCell blankCell = new TextCell( LB_Empty );
    /**
     * Collects short report lines as status text; it is reset at the start of every makeModel
     * call.
     */
    String attDialogData = LB_Empty;
    
    public void loadData(String NBUServer, Object loadDataWorkerObj) {
        m_Report = (NBReports) loadDataWorkerObj;
        result = makeModel();
    } // end loadData
    
    public boolean getResult() {
        return result;
    } // end getResult
    
    public void interrupted() {
        wasInterrupted = true;
        reportsManager.StopReport();
        m_Report = null;
    } // end interrupted
    
    public void finished() {
    } // end finished
    
/**
 * Turns each report line of six or more tokens into a table row;
 * shorter lines are collected as status text.
 */
private boolean makeModel() {
    result = false;
    
    String[][] colHeaders = null;
    colHeaders = m_Report.getColumnsHeading();
    
    int iCol;
    attDialogData=LB_Empty;
    // Sets the time frame title before running the report, so it is updated even when no rows come
    // back.
    m_Report.getTitleModel().setText(1,reportsManager.getTimeFrameText());
    String[] retValue=null;
    try {
        retValue = m_Report.reportsManager.RunReport();
        // The column Vectors are created once, with one per heading of model 0, and emptied on
        // later runs.
        if (l_DataModel == null) {
            l_DataModel = new Vector(colHeaders[0].length);
            for (int iHdr = 0; iHdr < colHeaders[0].length; iHdr++) {
                l_DataModel.add(iHdr, new Vector(0));
            }
        } else {
            for (int iHdr = 0; iHdr < colHeaders[0].length; iHdr++) {
                ((Vector) l_DataModel.elementAt(iHdr)).removeAllElements();
            }
        }
        
        // Rows are parsed only when the output is non-empty, the load is not interrupted and the
        // first line is not the no-report marker.
        if(retValue!=null && retValue.length>0 && !wasInterrupted 
                && !retValue[0].equals(ERROR_No_Report_Available))
        {
            for(int rowNum=0;rowNum<retValue.length;rowNum++) {
                // Empty lines are skipped without touching attDialogData.
                if(retValue[rowNum].length()<1) continue;
                
                StringTokenizer tok = new StringTokenizer(retValue[rowNum]);
                // Lines too short for a row are appended after LB_Empty to attDialogData instead
                // of becoming table rows.
                if ( tok.countTokens() < TOKEN_MEDIA_WRITTEN ) {
                    attDialogData += LB_Empty + retValue[rowNum];
                    continue;
                }
                // Tokens are read in a fixed order, one per column. For the line "A00001 srv1 3600
                // 2 15 1", 3600 seconds are added to the preset calendar and getCalendar's time is
                // formatted as the date. Volumes and images go through getNumberCell, and
                // retention goes through getRP. A non-numeric third token makes parseInt throw,
                // which ends the whole loop in the outer catch.
                iCol=0;
                
                //Volser
                String theId = tok.nextToken();
                // Reuses one cached cell per distinct media id across rows and runs.
                if ( !mediaIdHash.containsKey ( theId )){
                    mediaIdHash.put(theId, new TextCell(theId));
                }
                Object theCell = mediaIdHash.get ( theId );
                ((Vector) l_DataModel.elementAt(iCol++)).add( theCell );
                
                //MediaServer
                theId = tok.nextToken();
                // Same caching for media server names.
                if ( !mediaServerHash.containsKey ( theId )){
                    mediaServerHash.put(theId, new TextCell(theId));
                }
                theCell = mediaServerHash.get ( theId );
                ((Vector) l_DataModel.elementAt(iCol++)).add( theCell );
                
                
                //Date written: add the seconds to the preset calendar and show the resulting date
	      	getPresetCalendar().add(Calendar.SECOND,Integer.parseInt ( tok.nextToken()));
	      	((Vector) l_DataModel.elementAt(iCol++)).add(new TextCell(
                getDateFormat().format(getCalendar().getTime()))
               );        	
                
                //Volumes
                ((Vector) l_DataModel.elementAt(iCol++)).add(
                getNumberCell(tok.nextToken())
               );        	
                
                //Images
               ((Vector) l_DataModel.elementAt(iCol++)).add(
                getNumberCell(tok.nextToken())
               );        	

                //Retention Period
		((Vector) l_DataModel.elementAt(iCol++)).add(
                getRP(tok.nextToken())
               );        			
            }
            // result becomes true only on this path, after every line has been handled.
            showAndStoreStatusMessage(LB_Empty);
            result = true;
        } //end if
	else if( retValue!=null && retValue.length<2)
	      showAndStoreStatusMessage(retValue[0]);
	else if(wasInterrupted) {
	    // After an interruption the status is cleared and the report reference dropped.
	    showAndStoreStatusMessage(LB_Empty);
	    m_Report = null;
	}    	
} catch (Exception e) {
			// An exception from RunReport or from parsing leaves result false, but the rows added
			// so far are still published below unless interrupted.
			e.printStackTrace();
		}
		if(!wasInterrupted) {
		    m_DataModel = l_DataModel;
		    populateBody();
		    // Shows the collected short lines as status after publishing; this replaces the
		    // cleared status only when the output had lines and no marker.
		    if(retValue!=null && retValue.length>0 && !retValue[0].equals(ERROR_No_Report_Available)) {	
		        showAndStoreStatusMessage(attDialogData);
		    }
		}
		else
		    showAndStoreStatusMessage(LB_Empty);
		
		// Returns false when no rows were parsed, when the report was interrupted, or after an
		// exception.
		return result;
	} // end makeModel
	
	/**
	 * Adds up the current sizes of the cell caches listed in order; a cache listed twice
	 * contributes its size twice.
	 */
	public int getprintcount() {
	    int numOfTimesCalled=0;
	    
	    numOfTimesCalled+=mediaServerHash.size();
	    numOfTimesCalled+=hostHash.size();
	    numOfTimesCalled+=clientHash.size();
	    numOfTimesCalled+=clientHash.size();
	    numOfTimesCalled+=typeHash.size();
	    numOfTimesCalled+=policyTypeHash.size();
	    numOfTimesCalled+=processHash.size();
	    numOfTimesCalled+=policyHash.size();
	    numOfTimesCalled+=scheduleHash.size();
	    
	    numOfTimesCalled+=typeHash.size();
	    numOfTimesCalled+=policyTypeHash.size();
	    numOfTimesCalled+=processHash.size();
	    numOfTimesCalled+=policyHash.size();
	    numOfTimesCalled+=scheduleHash.size();
	    numOfTimesCalled+=scheduleTypeHash.size();
	    numOfTimesCalled+=descriptionHash.size();
	    numOfTimesCalled+=imageTypeHash.size();
	    numOfTimesCalled+=severityHash.size();
	    numOfTimesCalled+=statusHash.size();
            numOfTimesCalled+=mediaIdHash.size();
	    numOfTimesCalled+=numberHash.size();
	    
	    return numOfTimesCalled;
	}
    } // end class LoadDataWorker
}
