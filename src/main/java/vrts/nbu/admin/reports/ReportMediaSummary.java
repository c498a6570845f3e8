/*
 * Runs the media summary report and shows each returned output line as a fixed-width text cell in
 * the first table column. executeQuery rebuilds the columns, applies the query, empties the body
 * and hands a LoadDataWorker to m_LoadReport.startLoad. The worker's loadData calls makeModel,
 * which fills a Vector holding one Vector per column, then assigns it to m_DataModel and calls
 * populateBody unless the load was interrupted. Status text always goes through
 * showAndStoreStatusMessage, which stores it for this report index and shows it only when
 * checkDisplayManager says the report is displayed.
 */
package vrts.nbu.admin.reports;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.reporter.GridGeometry;
import vrts.reporter.ReportProperties;
import vrts.reporter.body.table.TableProperties;
import vrts.reporter.property.DefaultPropertySet;

public class ReportMediaSummary extends NBReports implements LocalizedConstants {
    
    /**
     * Uses a one-cell title with empty text, hides grid lines, turns off sorting on column 0 and
     * sets NextColumn resizing; the properties argument is not read.
     */
    public void settodefaults(ReportProperties properties) {
        getTitleModel().setGridGeometry(new GridGeometry(1,1));
        getTitleModel().setText(1,LB_Empty);

        TableProperties t=bodyModel.getProperties().getTableProperties(0);
        ((DefaultPropertySet)t).setProperty("showGrid",Boolean.FALSE);
        
    	((DefaultPropertySet)t.getColumnProperties(0)).setProperty("allowSorting", Boolean.FALSE);
        ((DefaultPropertySet)t).setProperty("autoResizeMode","NextColumn");
    }

    protected void createQueryPanel() {
        queryPanel = new QueryPanel(MEDIASUMMARY_N,
            m_ArgSup, m_LoadReport.getRunButton(),
                      m_LoadReport.getStopButton(), m_LoadReport.getSetButton());
    }

    public static int getReportIndex() {
        return MEDIASUMMARY_N;
    }

    // show the status message (if displayed) and store it for this report
    public void showAndStoreStatusMessage(String statusMsg) {
        if( checkDisplayManager(getReportIndex()) ) {
            m_ArgSup.showStatus(statusMsg);
        }
        storeStatusMessage(statusMsg,getReportIndex());
    }

    /**
     * Order matters here: columns and query settings must be in place before startLoad runs the
     * worker, and the body is emptied first so old rows are gone while loading.
     */
    public void executeQuery(QueryEvent qe) {
        populateColumns();
        setForQuery(qe);
        LoadDataWorker ldw = new LoadDataWorker();

        bodyModel.setBatchUpdate(true);
        bodyModel.clear();
        bodyModel.setBatchUpdate(false);

        m_LoadReport.startLoad(reportsManager.m_JNBServer, this, ldw, getReportIndex());
    } // end executeQuery


    /**
     * Only prepares columns and load state and reports success; no report data is fetched on this
     * path.
     */
    public boolean loadData() {

        populateColumns();
        setForLoad();
        return true;
    }

    class LoadDataWorker implements LoadInProgressWorker {
        NBReports m_Report;
        boolean result;
        /**
         * Set by interrupted(); makeModel checks it before each row and again before publishing
         * the model.
         */
        volatile boolean wasInterrupted = false;
        /**
         * Built on the first makeModel call and reused afterwards, with every column Vector
         * emptied at the start of each later run.
         */
        Vector l_DataModel = null;
        
        public void loadData(String NBUServer, Object loadDataWorkerObj) {
            m_Report = (NBReports) loadDataWorkerObj;
            result = makeModel(0);
        } // end loadData

        public boolean getResult() {
            return result;
        } // end getResult

        /**
         * The flag is set before StopReport so the row loop and the publish step both see the
         * interruption.
         */
        public void interrupted() {
            wasInterrupted = true;
            reportsManager.StopReport();
            m_Report = null;
        } // end interrupted

        public void finished() {
        } // end finished
        
        /**
         * Puts each line of the report output into the first column as
         * fixed-width text; lines starting with '<' are skipped.
         */
        private boolean makeModel(int modelNumber) {
            result = false;
            
            String[][] colHeaders = null;
            colHeaders = m_Report.getColumnsHeading();
            
            // One empty Vector per heading of model modelNumber; for example, three headings give
            // three column Vectors, of which only the first gets cells.
            if (l_DataModel == null) {
                l_DataModel = new Vector(colHeaders[modelNumber].length);
                for (int iHdr = 0; iHdr < colHeaders[modelNumber].length; iHdr++) {
                    l_DataModel.add(iHdr, new Vector(0));
                }
            } else {
                for (int iHdr = 0; iHdr < colHeaders[modelNumber].length; iHdr++) {
                    ((Vector) l_DataModel.elementAt(iHdr)).removeAllElements();
                }
            }
            int iCol;
            try {
                // The loop adds nothing when the output is empty, when the first line is the
                // no-report marker, or once wasInterrupted turns true.
                String retValue[] = m_Report.reportsManager.RunReport();
                iCol = 0;
                for (int rowNum = 0;
                     !wasInterrupted
                     && retValue.length > 0
                     && rowNum < retValue.length
                     && ! retValue[0].equals(ERROR_No_Report_Available);
                     rowNum++) {
                    try {
                    	// Lines starting with '<' are skipped. iCol is reset to 0 for every kept
                    	// line, so ["<x>", "A 12"] yields one cell "A 12" in column 0.
                    	if(!(retValue[rowNum].startsWith("<"))) {
                    		iCol = 0;
                    		((Vector) l_DataModel.elementAt(iCol++)).add(new FixedWidthFontTextCell(retValue[rowNum]));
                    	}
                    } catch (Exception e) {
                        Debug.println(4, "Reports: Exception while adding row to tableModel in ReportMediaSumary");
                        e.printStackTrace();
                    }
                }
                //clear status on success
                showAndStoreStatusMessage(LB_Empty);
                // The status is cleared first; the no-report marker then replaces the cleared
                // status, so the user sees why the table is empty.
                if (retValue[0].equals(ERROR_No_Report_Available)) {
                    showAndStoreStatusMessage(retValue[0]);
                }                
            } catch (Exception e) {
               Debug.println(4, "Reports: Exception in makeModel while updating tableMadel Media Summary");
               e.printStackTrace();
            }
            // Publishes whatever was collected unless interrupted, in which case the status is
            // cleared and the table left as it is.
            if (!wasInterrupted) {
            	m_DataModel = l_DataModel;
                populateBody();
            } else {
                showAndStoreStatusMessage(LB_Empty);
            }
            // Returns true on every path, so getResult is true after any load that gets this far.
            return true;
        } // end makeModel

    } // end class LoadDataWorker
}
