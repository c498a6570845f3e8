/*
 * Builds reports chosen by the integer "report_index" property and gives each one a column view
 * and, on most creation paths, a column order. A column view is a String[][] whose first row holds
 * column headings, second row show or hide flags, and third row (absent for the report page) sort
 * marks; the order view is one int row per report index. createReport then either loads data at
 * once or only prepares columns for a later load, depending on the title property. The remaining
 * methods read or move the sort mark, and updateSortView shifts it onto the first shown column
 * when it is missing or hidden.
 */
package vrts.nbu.admin.reports;

import vrts.reporter.Report;
import vrts.reporter.ReportFactory;
import vrts.reporter.ReportProperties;
import vrts.reporter.property.RestrictedPropertySet;

/**
 * This class is used to create a Report
 */

public class ReportsFactory extends ReportFactory implements LocalizedConstants, ReportsConstants
{

	/**
	 * The casts require a RestrictedPropertySet holding an Integer under "report_index" and a base
	 * report that is an NBReports; the index must be 0..10, or getOrderView throws and
	 * getColumnView yields null.
	 */
	public Report createReport(ReportProperties properties)
	{
		Report report = super.createReport(properties);

		((NBReports)report).setColumnsView(getColumnView(
											((Integer)((RestrictedPropertySet)
											properties).getProperty("report_index")).intValue()));
		((NBReports)report).setOrderView(getOrderView(
										((Integer)((RestrictedPropertySet)
										properties).getProperty("report_index")).intValue()));
		// The title is compared with == against REPORTPAGE_S, so data loads now only when the
		// property holds that very constant object; any other title gets its columns populated and
		// is marked for a later load.
		if ( ((RestrictedPropertySet)properties).getProperty("Title.text") ==
													REPORTPAGE_S)
					report.loadData();
		else
		{
			((NBReports)report).populateColumns();
			((NBReports)report).setForLoad();
		}
		return report;
	}

	/**
	 * Same column and order setup as createReport, but nothing is loaded or populated here.
	 */
	public Report createEmptyReport(ReportProperties properties)
	{
		Report report = super.createReport(properties);
		((NBReports)report).setColumnsView(getColumnView(
										((Integer)((RestrictedPropertySet)
										properties).getProperty("report_index")).intValue()));
		((NBReports)report).setOrderView(getOrderView(
										((Integer)((RestrictedPropertySet)
										properties).getProperty("report_index")).intValue()));
		return report;
	}

	/**
	 * Only the column view is set; unlike the other two creation methods, no order view is
	 * applied.
	 */
	public Report createPrintReport(ReportProperties properties)
	{
		Report report = super.createReport(properties);
		((NBReports)report).setColumnsView(getColumnView(
											((Integer)((RestrictedPropertySet)
											properties).getProperty("report_index")).intValue()));
		return report;
	}


	/**
	 * Report page view: headings and visibility only, with no sort-mark row.
	 */
	private String[][] REPORTPAGE_A = {{CH_ReportName, CH_Description},
										{SS_Show, SS_Show}};

	/**
	 * Each row has one entry per column; only the first column starts with an ascending mark and
	 * the rest are empty.
	 */
	private String[][] BACKUPSTAT_A = {{CH_JobID, CH_Status, CH_DateTime, CH_Server, CH_Client, CH_Policy,
									CH_Schedule, CH_Description},
									{SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show},
									{LB_Ascending, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty,LB_Empty,
									LB_Empty}};

	/**
	 * The first nine columns start shown and the remaining fifteen hidden.
	 */
	private String[][] CLIENTBACKUP_A = {{CH_Client, CH_BackupTime, CH_Policy, CH_NumberofFiles,
									CH_Kilobytes, CH_ScheduleLabel, CH_ScheduleType, CH_ElapsedTime,
									CH_Compressed, CH_BackupID, CH_PolicyType, CH_RetentionLevel, CH_Encrypted,
									CH_PrimaryCopy, CH_ImageType, CH_Keyword, CH_ExtSecurityInfo, CH_FileRestoreRaw,
									CH_ImageDumpLevel, CH_FileSystemOnly, CH_ObjectDescriptor, CH_Multiplexed,
									CH_TIRAvailable, CH_ExpirationTime},
									{SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show,
									SS_Show, SS_Hide, SS_Hide, SS_Hide, SS_Hide, SS_Hide, SS_Hide, SS_Hide,
									SS_Hide, SS_Hide, SS_Hide, SS_Hide, SS_Hide, SS_Hide, SS_Hide, SS_Hide},
									{LB_Ascending, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty,
									LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty,
									LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty,
									LB_Empty, LB_Empty, LB_Empty}};

	private String[][] PROBLEMSBACKUP_A = {{CH_DateTime, CH_Server, CH_Client, CH_Severity, CH_JobID,
											CH_Type, CH_Description, CH_Policy, CH_Schedule, CH_Status,
											CH_Process},
											{SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show,
											SS_Hide, SS_Hide, SS_Hide, SS_Hide},
											{LB_Ascending, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty,
											LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty}};

	private String[][] ALLLOGENTRIES_A = {{CH_DateTime, CH_Server, CH_Client, CH_Severity, CH_JobID, CH_Type,
											CH_Description, CH_Policy, CH_Schedule, CH_Status, CH_Process},
											{SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show,
											SS_Hide, SS_Hide, SS_Hide, SS_Hide},
											{LB_Ascending, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty,
											LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty}};

	private String[][] MEDIALISTS_A = {{CH_MediaID, CH_RetentionLevel, CH_Images, CH_VImages, CH_AllocatedTime,
										CH_ExpirationTime, CH_LastUpdated, CH_LastRead, CH_Density, CH_Kilobytes,
										CH_Restores, CH_Status, CH_PartnerID, CH_VolumePool, CH_HeaderSize,
										CH_SectorSize, CH_LastOffset, CH_MediaServer},
										{SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show,
										SS_Show, SS_Show, SS_Show, SS_Show, SS_Hide, SS_Hide, SS_Hide, SS_Hide,
										SS_Hide, SS_Hide},
										{LB_Ascending, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty,
										LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty,
										LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty}};

	private String[][] MEDIACONTENTS_A = {{CH_MediaID, CH_FileNumber, CH_BackupID, CH_CreationDate,
										CH_ExpirationTime, CH_RetentionLevel, CH_CopyNumber, CH_FragmentNumber,
										CH_BlockSize, CH_AllocatedTime},
										{SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show,
										SS_Show, SS_Show, SS_Hide},
										{LB_Ascending, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty,
										LB_Empty, LB_Empty, LB_Empty, LB_Empty}};

	private String[][] IMAGESONMEDIA_A = {{CH_BackupID, CH_Client, CH_Policy, CH_ScheduleType, CH_RetentionLevel,
										CH_NumberofFiles, CH_Expires, CH_CopyNumber, CH_FragmentNumber,
										CH_Kilobytes, CH_MediaType, CH_Density, CH_FNumber, CH_Host, CH_MediaID,
										CH_Multiplexed, CH_Compressed, CH_Encrypted, CH_Offset, CH_DeviceWrittenOn,
										CH_PolicyType, CH_Schedule, CH_Remainder, CH_BlockSizeK, CH_MediaDateTime,
										CH_Blockmap},
										{SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show,
										SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show,
										SS_Hide, SS_Hide, SS_Hide, SS_Hide, SS_Hide, SS_Hide, SS_Hide, SS_Hide,
										SS_Hide, SS_Hide},
										{LB_Ascending, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty,
										LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty,
										LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty,
										LB_Empty, LB_Empty, LB_Empty, LB_Empty}};

	private String[][] MEDIALOGS_A = {{CH_DateTime, CH_Server, CH_Client, CH_JobID, CH_Severity, CH_Description,
										CH_Policy, CH_Schedule, CH_Status, CH_Process},
										{SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Hide, SS_Hide,
										SS_Hide, SS_Hide},
										{LB_Ascending, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty,
										LB_Empty, LB_Empty, LB_Empty}};

	private String[][] MEDIAWRITTEN_A = {{CH_MediaID, CH_LastWritten, CH_Server, CH_TimesWritten, CH_Kilobytes,
										CH_RetentionLevel},
										{SS_Show, SS_Show, SS_Show, SS_Show, SS_Show, SS_Show},
										{LB_Ascending, LB_Empty, LB_Empty, LB_Empty, LB_Empty, LB_Empty}};

	/**
	 * A single heading column whose sort mark is empty, so findSortNum finds no mark for it.
	 */
	private String[][] MEDIASUMMARY_A = {{CH_MediaSummaryHeading},
										{SS_Show},
										{LB_Empty}};

	/**
	 * Rows follow the same report numbering as getColumnView, and each row has one entry per
	 * column of that report's view, e.g. 8 for backup status and 24 for client backups.
	 */
	private int[][] orderView = {{3, 6, 0, 1, 2, 4, 5, 7},	// backupstatus
 							{0, 7, 2, 13, 12, 4, 5, 8, 10, 1, 3, 6, 11, 14, 15, 23, 18, 19, 20, 21, 22, 17, 16, 9},// clientbackup
 							{0, 1, 2, 4, 3, 5, 10, 7, 8, 9, 6},// problemsbackup
							{0, 1, 2, 4, 3, 5, 10, 7, 8, 9, 6},// alllogentries
 							{0, 10, 8, 9, 3, 5, 4, 6, 2, 7, 12, 13, 1, 11, 14, 15, 16,17 },	// mediastatus
 							{0, 2, 3, 4, 5, 6, 7, 8, 9,1},// mediacontents
 							{1, 0, 2, 5, 25, 6, 23, 9, 10, 11, 13, 14, 15, 17, 16, 24, 7, 8, 19, 21, 3, 4, 12, 18, 20, 22},// imagesonmedia
 							{0, 1, 2, 3, 4, 9, 6, 7, 8, 5},	// medialogs
 							{0},	// mediasummary
 							{0, 2,1, 3, 4, 5},  //mediawritten
 							{0, 1} // report page
 	};


	/**
	 * Returns the stored row itself; an index outside 0..10 throws ArrayIndexOutOfBoundsException.
	 */
	public Object getOrderView(int reportIndex)
	{
		return orderView[reportIndex];
	}

	/**
	 * Any index outside 0..10 leaves the result null. The field arrays are returned themselves,
	 * not copied, so edits such as those by updateSortView persist for later reports from this
	 * factory.
	 */
	public Object getColumnView(int index)
	{
		String columnView[][] = null;
		if (index == 0)
			columnView = BACKUPSTAT_A;
		if (index == 1)
			columnView = CLIENTBACKUP_A;
		if (index == 2)
			columnView = PROBLEMSBACKUP_A;
		if (index == 3)
			columnView = ALLLOGENTRIES_A;
		if (index == 4)
			columnView = MEDIALISTS_A;
		if (index == 5)
			columnView = MEDIACONTENTS_A;
		if (index == 6)
			columnView = IMAGESONMEDIA_A;
		if (index == 7)
			columnView = MEDIALOGS_A;
		if (index == 8)
			columnView = MEDIASUMMARY_A;
		if (index == 9)
			columnView = MEDIAWRITTEN_A;
		if (index == 10)
			columnView = REPORTPAGE_A;
		return columnView;
	}

	/**
	 * Edits the sort-mark row of the given view in place.
	 */
	public void updateSortView(String columnView[][])
	{
		String sortV = null;
		int index = 0;
		int asPos = findSortNum(columnView);
		// With no mark, hidden columns are cleared and the first shown column becomes ascending;
		// e.g. visibility {Hide, Show, Show} sets marks to {Empty, Ascending, unchanged}.
		if(asPos == -1)
		{
			// no sort column yet: mark the first shown column ascending
			int asc = 0;
			while(columnView[2].length > index)
			{
				if(columnView[1][index].equals(SS_Hide))
				{
					columnView[2][index++] = LB_Empty;
					continue;
				}
				if(asc == 0)
				{
					columnView[2][index++] = LB_Ascending;
				}
				else
					index++;
				asc = 1;
			}
			return;
		}
		// A mark already on a shown column is left untouched.
		if(!columnView[1][asPos].equals(SS_Hide))
			return; 
		// sort column is hidden: move its sort order to the first shown column
		sortV = columnView[2][asPos];
		columnView[2][asPos] = LB_Empty;

		// Because index is incremented inside the test, the loop stops one past the first shown
		// column; e.g. visibility {Hide, Hide, Show} stops at 3, so index - 1 is 2. If every
		// column is hidden, index ends at the length and the mark lands on the last column.
		while( (columnView[2].length > index) && (columnView[1][index++].equals(SS_Hide))){}
		if (columnView[2].length > index - 1)
			columnView[2][index - 1] = sortV;

	}

	/**
	 * Returns the index of the first ascending or descending mark, or -1 when none exists; any
	 * later marks are ignored.
	 */
	private int findSortNum(String columnView[][])
	{
		int index = 0;
		while((columnView[2].length > index) && (columnView[2][index].equals(LB_Ascending)==false) && 
			(columnView[2][index].equals(LB_Decending) == false))
			 {index++;}
		if (columnView[2].length > index )
			return index;
		else
			return -1;
	}

	/**
	 * Same scan as findSortNum on this factory's stored view, returning the marked column's
	 * heading, or null when no column is marked.
	 */
	public String getSortColumnS(int repIndex)
	{
		String columnView[][] = (String[][])getColumnView(repIndex);
		int index = 0;
		while((columnView[2].length > index) && (columnView[2][index].equals(LB_Ascending)==false) &&
			(columnView[2][index].equals(LB_Decending) == false))
			 {index++;}
		if (columnView[2].length > index)
			return columnView[0][index];
		else
			return null;
	}

	/**
	 * Returns {position of the marked column among shown columns, 1 if descending else 0}, or {-1,
	 * -1} when nothing is marked.
	 */
	public int[] getSortColumnI(int repIndex)
	{
		int index = 0, c =0;
		int value[] = {-1, -1};
		String columnView[][] = (String[][])getColumnView(repIndex);
		while((columnView[2].length > index) && (columnView[2][index].equals(LB_Ascending)==false) &&
			(columnView[2][index].equals(LB_Decending) == false))
		{
			// Only shown columns before the mark are counted; e.g. visibility {Show, Hide, Show}
			// with a descending mark at index 2 gives {1, 1}.
			if (columnView[1][index++].equals(SS_Show))
				c++;
		}
		if (columnView[2].length > index)
		{
			value[0] = c;
			if (columnView[2][index].equals(LB_Decending))
				value[1] = 1;
			else
				value[1] = 0;
		}
		return value;
	}

	}
