/*
 * Builds a table report from server output made of one header line followed by fixed nine-line
 * records, one table row per record. executeQuery clears the body and passes a LoadDataWorker to
 * m_LoadReport.startLoad; the worker's loadData runs makeModel, which calls
 * reportsManager.RunReport and fills a column-major model. Unless the worker was interrupted,
 * makeModel installs that model as m_DataModel and calls populateBody. interrupted() stops the
 * server report and flags the worker so the result is not published.
 */
package vrts.nbu.admin.reports;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.LoadInProgressWorker;
import vrts.reporter.GridGeometry;
import vrts.reporter.ReportProperties;
import vrts.reporter.cell.TextCell;
import vrts.reporter.property.DefaultPropertySet;

public class ReportMediaContents extends NBReports
        implements LocalizedConstants
{
	public void settodefaults(ReportProperties defaulter_properties)
    {
    	super.getTitleModel().setGridGeometry(new GridGeometry(1, 1));
        super.getTitleModel().setText(1, LB_Empty);
        ((DefaultPropertySet)super.bodyModel.getProperties().getTableProperties(0)).setProperty("showGrid", "true");
    }

	protected void createQueryPanel()
	{
		queryPanel =
			new QueryPanel(getReportIndex(), m_ArgSup, m_LoadReport.getRunButton(), m_LoadReport.getStopButton(), m_LoadReport.getSetButton());

	}

	class LoadDataWorker implements LoadInProgressWorker
	{
        boolean result;
        volatile boolean wasInterrupted;
		NBReports m_Report;
        Vector l_DataModel;
		TextCell blankCell;
		
		LoadDataWorker()
		{
			this.result = false;
			this.m_Report = null;
			this.l_DataModel = null;
			this.wasInterrupted = false;
			this.blankCell = new TextCell(LB_Empty);
		}
		
		public void loadData(String dummy ,Object report)
		{
			this.m_Report = (NBReports)report;
			result = makeModel();
		}

		public boolean getResult()
		{
			return result;
		}

		public void interrupted()
		{
			// The flag is set before the server report is stopped so makeModel's later checks see
			// it.
			this.wasInterrupted = true;
			((NBReports)ReportMediaContents.this).reportsManager.StopReport();
			this.m_Report = null;
		}

		public void finished()
		{
			;
		}
	
		/**
		 * The header line supplies the first two columns, repeated on every row; each record then
		 * adds eight cells, one for each of its lines after the first, giving ten cells per row.
		 */
		private boolean makeModel()
		{
			result = false;
        	String columns[][] = this.m_Report.getColumnsHeading();
        	int column_size = 0;
            Vector l_TempDataModel = null;
            String l_TempData[] = null;
			try
			{
                l_TempData = this.m_Report.reportsManager.RunReport();
                if( l_DataModel == null )
                {
                	l_DataModel = new Vector(columns[0].length);
                	for( int add =0;add<columns[0].length;add++ )
                		l_DataModel.add(add, new Vector(0));
                }
                else
                {
                	for( int add =0;add<columns[0].length;add++ )
                	{
                		Vector zeroIt = (Vector)l_DataModel.elementAt(add);
                		zeroIt.removeAllElements();
                	}
                }
                // More than 3 lines are required. With 3 or fewer, the first line is shown as
                // status instead.
                if( l_TempData != null && l_TempData.length > 3 && this.wasInterrupted != true && !l_TempData[0].equals(ERROR_No_Report_Available) )
                {
					// The header is split on = and comma; its second and third tokens become the
					// first two values, and the third also has its first ten characters cut off
					// and is trimmed again.
					StringTokenizer colInfo = new StringTokenizer(l_TempData[0], "=,");
                	colInfo.nextToken();
                	String t1 = (colInfo.nextToken()).trim();
					String t2 = (colInfo.nextToken()).trim();
					t2 = t2.substring(10).trim();
					int numElem = 9;
					
					// Integer division drops a trailing partial record: 20 lines give (20 - 1) / 9
					// = 2 records, and the last line is ignored.
					int total_records = (l_TempData.length - 1) / numElem;
					for(int offset,i = 0;i<total_records;i++)
					{
						offset = 0;
						// Media id cells come from a static cache in NBReports shared across
						// loads.
						if( !NBReports.mediaIdHash.contains(t1) )
							NBReports.mediaIdHash.put(t1, new TextCell(t1));
						((Vector)l_DataModel.elementAt(offset++)).add(NBReports.mediaIdHash.get(t1));//1
						((Vector)l_DataModel.elementAt(offset++)).add(new TextCell(t2));//2
						for(int j = 0;j<numElem;j++)
						{
							String t3 = l_TempData[1 + i*numElem + j];
							try
							{
								switch(j)
								{
									case 0:
										// the first line of each record adds no column
										break;
									// Characters before index 11 are dropped and the rest is shown
									// as a number.
									case 1:
										((Vector)l_DataModel.elementAt(offset++)).add(NBReports.getNumberCell((t3.substring(11)).trim()));
										break;
									case 2:
									case 3:
									case 4:
									{
										// Only the text between the first and second = is kept; a
										// line without = gives a blank cell, because its only
										// token is consumed as the key.
										StringTokenizer myTokens = new StringTokenizer(t3, "=");
										String tmpString = null;
										myTokens.nextToken();
										tmpString = myTokens.hasMoreTokens() ? myTokens.nextToken() : null;
										if(tmpString != null)
										{
											((Vector)l_DataModel.elementAt(offset++)).add(new TextCell(tmpString.trim()));
										}
										else
										{
											((Vector)l_DataModel.elementAt(offset++)).add(blankCell);
										}
									}
									break;
		
									// Same extraction, but the value is passed through getRP.
									case 5:
									{
										StringTokenizer myTokens = new StringTokenizer(t3, "=");
										String tmpString = null;
										myTokens.nextToken();
										tmpString = myTokens.hasMoreTokens() ? myTokens.nextToken() : null;
										if(tmpString != null)
										{
											((Vector)l_DataModel.elementAt(offset++)).add(NBReports.getRP(tmpString.trim()));
										}
										else
										{
											((Vector)l_DataModel.elementAt(offset++)).add(blankCell);
										}
									}
									break;
									
									default :
									{
										StringTokenizer myTokens = new StringTokenizer(t3, "=");
										String tmpString = null;
										myTokens.nextToken();
										tmpString = myTokens.hasMoreTokens() ? myTokens.nextToken() : null;
										if(tmpString != null)
										{
											((Vector)l_DataModel.elementAt(offset++)).add(NBReports.getNumberCell(tmpString.trim()));
										}
										else
										{
											((Vector)l_DataModel.elementAt(offset++)).add(blankCell);
										}
									}
								}
							}
							catch(Exception exception)
							{
								// A failing line is printed and the loop moves on to the next line
								// of the record.
								exception.printStackTrace();
							}
						}
					}
                	//for loop over.
                	showAndStoreStatusMessage(LB_Empty);
					result = true;
				}
				else if( l_TempData != null && l_TempData.length <= 3 )
				{
					showAndStoreStatusMessage(l_TempData[0]);
				}
				else if( wasInterrupted )
				{
					showAndStoreStatusMessage(LB_Empty);
					this.m_Report = null;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			// Unless interrupted, the model is installed and the body redrawn even when result is
			// false.
			if(!this.wasInterrupted)
			{
				((NBReports)ReportMediaContents.this).m_DataModel = l_DataModel;
				((NBReports)ReportMediaContents.this).populateBody();
			}
			else
			{	
				showAndStoreStatusMessage(LB_Empty);
			}
			return result;
		}
		

	}
	

	public static int getReportIndex()
	{
		return MEDIACONTENTS_N;
	}

    public void showAndStoreStatusMessage(String s)
    {
        if(checkDisplayManager(getReportIndex()))
            m_ArgSup.showStatus(s);
        storeStatusMessage(s, getReportIndex());
    }
    
    public void executeQuery(QueryEvent event ) 
    {
    	this.populateColumns();
    	setForQuery(event);
    	// Columns are set up and the query applied before the body is cleared and the worker
    	// started.
    	LoadDataWorker l_TempData = new LoadDataWorker();
    	this.bodyModel.setBatchUpdate(true);
    	this.bodyModel.clear();
    	this.bodyModel.setBatchUpdate(false);
    	this.m_LoadReport.startLoad(reportsManager.m_JNBServer, this, l_TempData, getReportIndex());
	}
	
	/**
	 * Applies load state and clears the status line; no worker or server query runs here.
	 */
	public boolean loadData()
	{
		setForLoad();
        this.showAndStoreStatusMessage(LB_Empty);
		return true;
	}
	

}
