/*
 * Builds a table report from server output in which each IMAGE line is followed by zero or more
 * FRAG lines, producing one table row per FRAG line, or one row for an image without any.
 * executeQuery clears the body and hands a LoadDataWorker to m_LoadReport.startLoad. The worker's
 * loadData calls makeModel, which runs reportsManager.RunReport, parses the lines into column
 * vectors, then installs them as m_DataModel and calls populateBody. interrupted() stops the
 * server report and sets a flag that makes makeModel skip publishing. Status text goes through
 * showAndStoreStatusMessage, which shows it and records it for this report's index.
 */
package vrts.nbu.admin.reports;

import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.reporter.GridGeometry;
import vrts.reporter.ReportProperties;
import vrts.reporter.cell.TextCell;
import vrts.reporter.property.DefaultPropertySet;

public class ReportImagesOnMedia
    extends NBReports
    implements LocalizedConstants

{

	/**
	 * Record versions above this value take the expiration field from the first FRAG line instead
	 * of the IMAGE line; see makeModel and parseMe.
	 */
	int NEW_VERSION = 3;
	
	/**
	 * Resets the title to a single empty 1x1 cell and turns on grid lines for the first body
	 * table; the passed properties are not read.
	 */
	public void settodefaults(ReportProperties defaulter_properties)
    {
    	super.getTitleModel().setGridGeometry(new GridGeometry(1, 1));
        super.getTitleModel().setText(1, "");
        ((DefaultPropertySet) super.bodyModel.getProperties().getTableProperties(0)).setProperty("showGrid", "true");
    }

    protected void createQueryPanel()
    {
        // The query panel is bound to this report's index and to the load manager's run, stop and
        // set buttons.
        super.queryPanel = new QueryPanel(IMAGESONMEDIA_N, super.m_ArgSup, super.m_LoadReport.getRunButton(), super.m_LoadReport.getStopButton(), super.m_LoadReport.getSetButton());
    }

    public static int getReportIndex()
    {
        return IMAGESONMEDIA_N;
    }

    public void showAndStoreStatusMessage(String msg)
    {
        // The message is shown only when checkDisplayManager accepts this report's index, but it
        // is stored for that index in every case.
        if(super.checkDisplayManager(getReportIndex()))
            super.m_ArgSup.showStatus(msg);
        super.storeStatusMessage(msg, getReportIndex());
    }

    public void executeQuery(QueryEvent event)
    {
        // Columns are set up and the query applied before the body is emptied and the worker
        // started.
        this.populateColumns();
        super.setForQuery(event);
        LoadDataWorker worker = new LoadDataWorker();
        super.bodyModel.setBatchUpdate(true);
        super.bodyModel.clear();
        super.bodyModel.setBatchUpdate(false);
        super.m_LoadReport.startLoad(((NBReports)this).reportsManager.m_JNBServer, this, worker, getReportIndex());
    }

    /**
     * Sets up columns and load state without starting a worker, so no server query runs here; it
     * always returns true.
     */
    public boolean loadData()
    {
        this.populateColumns();
        super.setForLoad();
        return true;
    }

    /**
     * Load worker that owns a column-major model: l_DataModel holds one Vector per column, and a
     * row is the same index across all of them, so every record must add exactly one cell to each
     * column to keep rows aligned.
     */
    class LoadDataWorker
        implements LoadInProgressWorker

    {

        /**
         * The string argument is ignored; the object is the report whose column headings size the
         * model.
         */
        public void loadData(String string, Object object)
        {
            m_Report = (NBReports)object;
            result = makeModel();
        }

        public boolean getResult()
        {
            return result;
        }

        public void interrupted()
        {
            // The flag is set before the server report is stopped so makeModel's checks see it;
            // m_Report is dropped so a later makeModel returns early.
            wasInterrupted = true;
            ((NBReports)ReportImagesOnMedia.this).reportsManager.StopReport();
            m_Report = null;
        }

        public void finished()
        {
        }

        /**
         * Copies the last cell of each of the first i columns onto the end of that column, so a
         * further fragment row repeats the image's values; with i = 9 it duplicates the nine image
         * columns of the previous row.
         */
        private void cloneMe(Vector l_DataModel, int i)
        {
            for(int x = 0; x < i; x++)
                ((Vector)l_DataModel.elementAt(x)).add(((Vector)l_DataModel.elementAt(x)).lastElement());

        }

        /**
         * Adds 17 blank cells starting at column i, so an image with no FRAG lines still produces
         * a row.
         */
        private void fillMe(Vector l_DataModel, int i)
        {
            ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
        }

        /**
         * Appends one FRAG line's 17 cells to columns i to i+16. Tokens are read strictly in
         * order, so a field shown blank for some rows still has its token consumed to keep later
         * fields in place. A missing or non-numeric mandatory token throws, and makeModel's
         * per-record catch then trims the partial row.
         */
        private void parseMe(String string, Vector l_DataModel, int i, int version)
        {
            StringTokenizer colInfo = (new StringTokenizer(string));
            // Skips the leading keyword token.
            colInfo.nextToken();
            int v = Integer.parseInt(colInfo.nextToken());
            ((Vector)l_DataModel.elementAt(i++)).add(NBReports.getNumberCell(v));
            int fragmentNumber = Integer.parseInt(colInfo.nextToken());
            // A fragment number of -1 shows the LB_TIR label instead of a number and later ends
            // the row with three blank cells.
            if(fragmentNumber == -1)
            {
                ((Vector)l_DataModel.elementAt(i++)).add(NBReports.getNumberCell(LB_TIR));
            } else
            {
                ((Vector)l_DataModel.elementAt(i++)).add(NBReports.getNumberCell(fragmentNumber));
            }
            ((Vector)l_DataModel.elementAt(i++)).add(NBReports.getNumberCell(colInfo.nextToken()));
            ((Vector)l_DataModel.elementAt(i++)).add(NBReports.getNumberCell(colInfo.nextToken()));
            // v is reused as a flag: 0 gives a Disk row, where the density, the next number and
            // two later numeric columns are blank; any other value gives an RMed row.
            v = Integer.parseInt(colInfo.nextToken());
            if(v == 0)
                ((Vector)l_DataModel.elementAt(i++)).add(DiskTextCell);
            else
                ((Vector)l_DataModel.elementAt(i++)).add(RMedTextCell);
            String tmpString;
            if(v == 0)
            {
                tmpString = colInfo.nextToken();
                ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            } else
            {
                tmpString = colInfo.nextToken();
                int density = Integer.parseInt(tmpString);
                ((Vector)l_DataModel.elementAt(i++)).add(NBReports.getDensity(tmpString));
            }
            if(v == 0)
            {
                tmpString = colInfo.nextToken();
                ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            } else
            {
                ((Vector)l_DataModel.elementAt(i++)).add(NBReports.getNumberCell(colInfo.nextToken()));
            }
            ((Vector)l_DataModel.elementAt(i++)).add(new TextCell(removeQuotes(tmpString = colInfo.nextToken(), colInfo)));
            ((Vector)l_DataModel.elementAt(i++)).add(new TextCell(tmpString = colInfo.nextToken()));
            ((Vector)l_DataModel.elementAt(i++)).add(NBReports.getNumberCell(tmpString = colInfo.nextToken()));
            if(v == 0)
            {
                tmpString = colInfo.nextToken();
                ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            } else
            {
                ((Vector)l_DataModel.elementAt(i++)).add(NBReports.getNumberCell(tmpString = colInfo.nextToken()));
            }
            try
            {
                tmpString = colInfo.nextToken();
                // The token is consumed before parsing, so a non-numeric value leaves a blank
                // without shifting the later fields.
                getPresetCalendar().add(Calendar.SECOND, Integer.parseInt(tmpString));
                ((Vector)l_DataModel.elementAt(i++)).add(new TextCell(getDateFormat().format(getCalendar().getTime())));
            }
            catch(NumberFormatException e)
            {
                ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            }
            if(v  == 0)
            {
                tmpString = colInfo.nextToken();
                ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            } else
            {
                ((Vector)l_DataModel.elementAt(i++)).add(NBReports.getNumberCell(tmpString = colInfo.nextToken()));
            }
            ((Vector)l_DataModel.elementAt(i++)).add(NBReports.getYN(Integer.parseInt(colInfo.nextToken())));
            // This token is read and discarded in every case.
            tmpString = colInfo.nextToken();
            // For fragment -1 the last three columns are blank and the remaining tokens are left
            // unread.
            if(fragmentNumber == -1)
            {
                ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
                ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
                ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
                return;
            }
            // later fragments keep the values read for the first one
            if( fragmentNumber == 1 && ( version > NEW_VERSION) )
                expire = colInfo.nextToken();
            else
            	tmpString = colInfo.nextToken();
            // expire is null when the image version is above NEW_VERSION and no fragment 1 line
            // has been read yet for this image; for example, an image whose first FRAG line is
            // fragment 2 gets a blank here.
            if(expire != null)
                try
                {
                    getPresetCalendar().add(Calendar.SECOND, Integer.parseInt(expire));
                    ((Vector)l_DataModel.elementAt(i++)).add(new TextCell(getDateFormat().format(getCalendar().getTime())));
                }
                catch(NumberFormatException e)
                {
                    ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
                }
            else
                ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            // Only fragment 1 sets mpx and RL; other fragments consume the token and reuse the
            // stored value.
            if( fragmentNumber == 1)
            	mpx = colInfo.nextToken();
            else
            	tmpString = colInfo.nextToken();
            try
            {
                // mpx starts each image as null and Integer.parseInt(null) throws
                // NumberFormatException, so a blank cell results until fragment 1 supplies a
                // value.
                int y = Integer.parseInt(mpx);
                ((Vector)l_DataModel.elementAt(i++)).add(NBReports.getYN(y));
            }
            catch(NumberFormatException e)
            {
                ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
            }
            if( fragmentNumber == 1 )
            	RL = colInfo.nextToken();
            else
            	tmpString = colInfo.nextToken();
            // RL likewise stays null, giving a blank, until fragment 1 sets it.
            if(RL != null)
                ((Vector)l_DataModel.elementAt(i++)).add(NBReports.getRP(RL));
            else
                ((Vector)l_DataModel.elementAt(i++)).add(blankCell);
        }

        /**
         * Rejoins a quoted field that StringTokenizer split on whitespace: if the token starts
         * with a quote, following tokens are appended with single spaces until one ends with a
         * quote, and the outer quotes are dropped. For example, tokens ["Tape] and [A"] give Tape
         * A, and runs of whitespace inside the quotes come back as one space. Running out of
         * tokens throws NoSuchElementException to the caller.
         */
        private String removeQuotes(String string, StringTokenizer colInfo)
        {
            StringBuffer myString = new StringBuffer();
            String restOfString = null;
            if(!string.startsWith("\""))
                return string;
            myString.append(string);
            if(!string.endsWith("\""))
            {
                String nextToken;
                do
                {
                    myString.append(" ");
                    nextToken = colInfo.nextToken();
                    myString.append(nextToken);
                } while(!nextToken.endsWith("\""));
            }
            return myString.toString().substring(1, (myString.length() - 1));
        }

        /**
         * Runs the server report and turns its lines into column vectors, returning true only when
         * the output was parsed, even if no rows resulted. Blank lines are skipped, each IMAGE
         * line consumes the FRAG lines after it, and any other line is appended to resultString,
         * which is shown as the status afterwards.
         */
        private boolean makeModel()
        {
            result = false;
            // interrupted() may already have run and dropped m_Report.
            NBReports report = m_Report;
            // Returning here leaves m_DataModel and the body untouched.
            if(report == null || wasInterrupted)
            {
                showAndStoreStatusMessage(LB_Empty);
                return result;
            }
            String[][] column_info = report.getColumnsHeading();
            int column_size = 0;
            resultString = LB_Empty;
            String l_TempData[] = null;
            try
            {
                l_TempData = ((NBReports)ReportImagesOnMedia.this).reportsManager.RunReport();
                Debug.println(4, "Data length: " + l_TempData.length);
                // Each column gets its own Vector, counted from the first heading row; an existing
                // model is emptied in place.
                if(l_DataModel == null)
                {
                    l_DataModel = new Vector(column_info[0].length);
                    for(int add = 0; add < column_info[0].length; add++)
                        l_DataModel.add(add, new Vector(0));

                } else
                {
                    for(int add = 0; add < column_info[0].length; add++)
                    {
                        Vector zeroIt = (Vector)l_DataModel.elementAt(add);
                        zeroIt.removeAllElements();
                    }

                }
                // Parsing needs non-empty output, no interrupt and a first line other than the
                // no-report marker; otherwise a single-line result is shown as the status.
                if(l_TempData != null && l_TempData.length > 0 && !wasInterrupted && !l_TempData[0].equals(ERROR_No_Report_Available))
                {
                    int j = 0;
                    int last_media_index;
                    // j advances past the last line used: for an IMAGE at 0 with FRAG lines at 1
                    // and 2, last_media_index becomes 2 and the next pass starts at 3.
                    for(j = 0; j < l_TempData.length; j = last_media_index + 1)
                    {
                        int offset = 0;
                        int fragment_count = 0;
                        if(l_TempData[j].length() < 1)
                        {
                            last_media_index = j;
                        } else
                        {
                            last_media_index = j;
                            try
                            {
                                if(l_TempData[j].startsWith("IMAGE"))
                                {
                                    // Counts only the FRAG lines directly after the IMAGE,
                                    // stopping at the first other line or the end of the array.
                                    while((j + fragment_count + 1) < l_TempData.length && l_TempData[j + fragment_count + 1].startsWith("FRAG"))
                                        fragment_count++;
                                    // The first token is the IMAGE keyword and is skipped; the
                                    // rest are read in fixed order.
                                    StringTokenizer colInfo = new StringTokenizer(l_TempData[j]);
                                    colInfo.nextToken();
                                    String t1 = colInfo.nextToken();
                                    // Client, policy and schedule cells come from static caches in
                                    // NBReports, so one TextCell per distinct string is shared
                                    // across rows and loads.
                                    if(!NBReports.clientHash.containsKey(t1))
                                        NBReports.clientHash.put(t1, new TextCell(t1));
                                    ((Vector)l_DataModel.elementAt(offset++)).add(NBReports.clientHash.get(t1));
                                    int version = Integer.parseInt(colInfo.nextToken());
                                    String tmpString = colInfo.nextToken();
                                    ((Vector)l_DataModel.elementAt(offset++)).add(new TextCell(tmpString));
                                    String t5 = colInfo.nextToken();
                                    if(!NBReports.policyHash.containsKey(t5))
                                        NBReports.policyHash.put(t5, new TextCell(t5));
                                    ((Vector)l_DataModel.elementAt(offset++)).add(NBReports.policyHash.get(t5));
                                    try
                                    {
                                        // A non-numeric policy type gives a blank cell; its token
                                        // is still consumed, so later fields keep their positions.
                                        int v = Integer.parseInt(tmpString = colInfo.nextToken());
                                        ((Vector)l_DataModel.elementAt(offset++)).add(NBReports.getPolicyType(v));
                                    }
                                    catch(NumberFormatException e)
                                    {
                                        ((Vector)l_DataModel.elementAt(offset++)).add(blankCell);
                                    }
                                    String t6 = colInfo.nextToken();
                                    if(!NBReports.scheduleHash.containsKey(t6))
                                        NBReports.scheduleHash.put(t6, new TextCell(t6));
                                    ((Vector)l_DataModel.elementAt(offset++)).add(NBReports.scheduleHash.get(t6));
                                    try
                                    {
                                        // The schedule type is handled the same way as the policy
                                        // type.
                                        int v = Integer.parseInt(tmpString = colInfo.nextToken());
                                        ((Vector)l_DataModel.elementAt(offset++)).add(NBReports.getScheduleType(v));
                                    }
                                    catch(NumberFormatException e)
                                    {
                                        ((Vector)l_DataModel.elementAt(offset++)).add(blankCell);
                                    }
                                    // One token is skipped here.
                                    tmpString = colInfo.nextToken();
                                    ((Vector)l_DataModel.elementAt(offset++)).add(new NumberCell(tmpString = colInfo.nextToken()));
                                    // expire is kept in the field for parseMe and is not written
                                    // to a column here.
                                    expire = colInfo.nextToken();
                                    try
                                    {
                                        int w = Integer.parseInt(colInfo.nextToken());
                                        ((Vector)l_DataModel.elementAt(offset++)).add(NBReports.getYN(w));
                                    }
                                    catch(NumberFormatException e)
                                    {
                                        ((Vector)l_DataModel.elementAt(offset++)).add(blankCell);
                                    }
                                    try
                                    {
                                        int x = Integer.parseInt(colInfo.nextToken());
                                        ((Vector)l_DataModel.elementAt(offset++)).add(NBReports.getYN(x));
                                    }
                                    catch(NumberFormatException e)
                                    {
                                        ((Vector)l_DataModel.elementAt(offset++)).add(blankCell);
                                    }
                                    // For newer versions the IMAGE line's expiration is dropped so
                                    // only fragment 1 can supply it; mpx and RL are reset for
                                    // every image so values never carry over from the previous
                                    // image.
                                    if( version > NEW_VERSION )
                                    	expire = null;
                                    mpx = null;
                                    RL = null;
                                    // With no FRAG lines the image still forms one row, with its
                                    // 17 fragment columns blank.
                                    if(fragment_count == 0)
                                        fillMe(l_DataModel, offset);
                                    int mediaIndex;
                                    for(mediaIndex = 0; mediaIndex < fragment_count; mediaIndex++)
                                    {
                                        // Every fragment fills the same columns, starting after
                                        // the nine image columns.
                                        int offsetcopy = offset;
                                        if(mediaIndex == 0)
                                            parseMe(l_TempData[j + 1 + mediaIndex], l_DataModel, offsetcopy, version);
                                        else
                                        {
                                            // The first fragment completes the row the image
                                            // fields started; each later one first copies those
                                            // image fields into a new row, so two FRAG lines give
                                            // two rows with identical image columns.
                                            cloneMe(l_DataModel, offsetcopy);
                                            parseMe(l_TempData[j + 1 + mediaIndex], l_DataModel, offsetcopy, version);
                                        }
                                    }
                                    last_media_index = (j + fragment_count);
                                }
                                else
                                    resultString = resultString + LB_Empty + l_TempData[j];
                            }
                            catch(Exception exception)
                            {
                                Debug.println(4, "Reports: Exception while row addition in the tableModel in Images on Media");
                                exception.printStackTrace();
                                // A record that failed part way leaves some columns one cell
                                // longer; cutting every column to the shortest length drops that
                                // partial row. For example, failing after three image cells in the
                                // fifth record leaves columns 0 to 2 at 5 cells and the rest at 4,
                                // so all become 4. last_media_index still equals j, so that
                                // record's FRAG lines are then met as ordinary lines and appended
                                // to resultString.
                                int rows = ((Vector)l_DataModel.elementAt(0)).size();
                                for(int c = 1; c < l_DataModel.size(); c++)
                                    rows = Math.min(rows, ((Vector)l_DataModel.elementAt(c)).size());
                                for(int c = 0; c < l_DataModel.size(); c++)
                                    ((Vector)l_DataModel.elementAt(c)).setSize(rows);
                            }
                        }
                    }

                    showAndStoreStatusMessage("");
                    result = true;
                }
                else if(l_TempData != null && l_TempData.length < 2)
                    showAndStoreStatusMessage(l_TempData[0]);
                else if(wasInterrupted)
                {
                    showAndStoreStatusMessage("");
                    m_Report = null;
                }
            }
            catch(Exception exception)
            {
                Debug.println(4, "Reports: Exception while updating tableModel in ReportImagesOnMedia");
                exception.printStackTrace();
            }
            // The model is published and the body repopulated only when the load was not
            // interrupted and the columns exist.
            if(!wasInterrupted && l_DataModel != null)
            {
                // The whole column set replaces the report's model before populateBody redraws the
                // table; the collected non-IMAGE text becomes the status unless the output was the
                // no-report marker.
                m_DataModel = l_DataModel;
                populateBody();
                if(l_TempData != null && !l_TempData[0].equals(ERROR_No_Report_Available))
                    showAndStoreStatusMessage(resultString);
            } else
            {
                showAndStoreStatusMessage(LB_Empty);
            }
            return result;
        }

        boolean result;
        /**
         * Declared volatile because interrupted() may write it while makeModel is running on
         * another thread.
         */
        volatile boolean wasInterrupted;
        NBReports m_Report;
        /**
         * One shared blank TextCell is added wherever a field is empty.
         */
        TextCell blankCell;
        Vector l_DataModel;
        String resultString;
        TextCell RMedTextCell;
        TextCell DiskTextCell;
        /**
         * expire, mpx and RL carry values from the IMAGE line or fragment 1 to later fragments of
         * the same image.
         */
        String expire;
        String mpx;
        String RL;

 

        /**
         * The Disk and RMed cells are created once and shared by every row of this load.
         */
        LoadDataWorker()
        {
            wasInterrupted = false;
            blankCell = new TextCell("");
            l_DataModel = null;
            resultString = LB_Empty;
            RMedTextCell = new TextCell("RMed");
            DiskTextCell = new TextCell("Disk");
            expire = new String();
            mpx = new String();
            RL = new String();
        }
    }
}
