/*
 * Abstract base for report tabs: initialize wires each report to a ReportsManager, a LoadReport
 * and the subclass's query panel. Query filters and the time range are kept as report properties;
 * setReportManager copies them into the manager and setQP copies them back into the panel. Row
 * cell arrays become per-column vectors in createDataModel, and populateBody and repopulateBody
 * load the columns flagged Show, in m_order's order, into the first body data set. colProps keeps
 * column properties by original column index so hiding and printing can restore them. Static
 * caches share display cells, lookup tables and status messages across every report instance.
 */
package vrts.nbu.admin.reports;

import java.awt.Cursor;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.DensityType;
import vrts.reporter.PrintingException;
import vrts.reporter.Report;
import vrts.reporter.ReportProperties;
import vrts.reporter.body.table.ColumnProperties;
import vrts.reporter.body.table.TableProperties;
import vrts.reporter.cell.AbstractCell;
import vrts.reporter.cell.TextCell;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;

public abstract class NBReports extends Report
        implements ReportsConstants, LocalizedConstants, VMConstants, QueryListener {

    /**
     * Built anew in each initialize from the "manager" property and holds the dates and filters
     * the query runs with.
     */
    protected ReportsManager reportsManager;

    QueryPanel queryPanel = null;
    Font font15 = new Font("Dialog", Font.PLAIN, 15);

    private boolean isActive = false;

    private int reportType;

    /**
     * Owns the stop menu item and stopping of a running load; the stop methods below only delegate
     * to it.
     */
    LoadReport m_LoadReport;

    UIArgumentSupplier m_ArgSup;

    /**
     * Static, so it holds the argument supplier of whichever report ran initialize last.
     */
    static UIArgumentSupplier m_staticArgSup;

    ReportProperties m_reportProp;

    protected Vector m_DataModel = null;

    /**
     * Row 0 holds the column headings and row 1 holds a Show or Hide flag for the same column;
     * both rows must be the same length.
     */
    protected String[][] m_columns;

    /**
     * For each column, the index of its vector in m_DataModel; indexed in parallel with m_columns.
     */
    protected int[] m_order;

    protected Calendar m_CalendarA;

    protected Calendar m_CalendarB;

    /**
     * Fixed to GMT and shared by getCalendar and getPresetCalendar, so both return this same
     * mutable instance.
     */
    private Calendar m_Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

    static Cursor waitCursor;

    static Cursor defCursor;

    protected static SimpleDateFormat m_DateFormat = null;

    static TextCell yesTextCell = new TextCell(LocalizedConstants.SS_Yes);

    static TextCell noTextCell = new TextCell(LocalizedConstants.SS_No);

    /**
     * These public static tables are shared by every report instance.
     */
    public static Hashtable mediaServerHash = new Hashtable();

    public static Hashtable hostHash = new Hashtable();

    public static Hashtable clientHash = new Hashtable();

    public static Hashtable typeHash = new Hashtable();

    public static Hashtable policyTypeHash = new Hashtable();

    public static Hashtable processHash = new Hashtable();

    public static Hashtable policyHash = new Hashtable();

    public static Hashtable scheduleHash = new Hashtable();

    public static Hashtable scheduleTypeHash = new Hashtable();

    public static Hashtable descriptionHash = new Hashtable();

    public static Hashtable imageTypeHash = new Hashtable();

    public static Hashtable severityHash = new Hashtable();

    public static Hashtable statusHash = new Hashtable();

    public static Hashtable mediaIdHash = new Hashtable();

    public static Hashtable reportStatusMessageHash = new Hashtable();

    /**
     * Holds Integer keys to message strings, written by storeStatusMessage and read by
     * getStatusMessage.
     */
    public static Hashtable reportCursorHash = new Hashtable();

    /**
     * Two separate caches: numberHash is keyed by string and numberCellHash by Integer, so the
     * string "5" and the int 5 yield different cells.
     */
    static Hashtable numberHash = new Hashtable(), numberCellHash = new Hashtable();

    /**
     * Shared, immutable-by-use cells returned by getPolicyType, so every row with the same policy
     * type shows the same cell object.
     */
    static TextCell TC1 = new TextCell(SS_Standard);

    static TextCell TC2 = new TextCell(SS_Apollo);

    static TextCell TC3 = new TextCell(SS_Oracle);

    static TextCell TC4 = new TextCell(SS_Informix);

    static TextCell TC5 = new TextCell(SS_Sybase);

    static TextCell TC6 = new TextCell(SS_NerWare);

    static TextCell TC7 = new TextCell(SS_DataTools);

    static TextCell TC8 = new TextCell(SS_Auspex);

    static TextCell TC9 = new TextCell(SS_WindowsNT);

    static TextCell TC10 = new TextCell(SS_OS2);

    static TextCell TC11 = new TextCell(SS_MSSQL);

    static TextCell TC12 = new TextCell(SS_Exchange);

    static TextCell TC13 = new TextCell(SS_SAP);

    static TextCell TC14 = new TextCell(SS_DB2);

    static TextCell TC15 = new TextCell(SS_NDMP);

    static TextCell TC16 = new TextCell(SS_Flashback);

    static TextCell TC17 = new TextCell(SS_SplitMirror);

    static TextCell TC18 = new TextCell(SS_AFS);

    static TextCell blankCell = new TextCell(LocalizedConstants.LB_Empty);

    static TextCell regTC = new TextCell(LB_Regular);

    static TextCell impTC = new TextCell(LB_Import);

    static TextCell preimpTC = new TextCell(LB_PreImport);

    static TextCell beTC = new TextCell(LB_BackupExec);

    static TextCell ukTC = new TextCell(LB_Unknown);

    static TextCell TC_SS_Full = new TextCell(LocalizedConstants.SS_Full);

    static TextCell TC_SS_DiffIncremental = new TextCell(LocalizedConstants.SS_DiffIncremental);

    static TextCell TC_SS_UserBackup = new TextCell(LocalizedConstants.SS_UserBackup);

    static TextCell TC_SS_UserArchive = new TextCell(LocalizedConstants.SS_UserArchive);

    static TextCell TC_SS_CumIncremental = new TextCell(LocalizedConstants.SS_CumIncremental);

    /**
     * Loaded once for all instances by the first initialize of a report whose type is not 10;
     * until then getRP throws NullPointerException.
     */
    static Hashtable retTable = null;

    private static Font fixedFont = null;

    /**
     * Maps an Integer original column index (position in m_columns) to that column's properties,
     * so a hidden column's properties survive and can be restored.
     */
    Hashtable colProps = new Hashtable();

    /**
     * Ten slots, one per tab index 0 to 9, with -1 as the starting value.
     */
    static int[] errorCodeArray = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};

    protected static String DIALOG_TITLE = LocalizedConstants.DG_APPLICATION_TITLE;

    /**
     * Per-instance message text, separate from the static reportStatusMessageHash.
     */
    private String statusMessage = new String();

    /**
     * Caches density display cells by the key string passed to getDensity.
     */
    static Hashtable densityHash = new Hashtable();

    protected abstract void createQueryPanel();

    public abstract void settodefaults(ReportProperties m_reportProperties);

    public abstract void executeQuery(QueryEvent e);

    /**
     * The order matters: settodefaults runs before createQueryPanel so the panel sees defaults,
     * and the "manager_index" property must be a string holding an int or parseInt throws
     * NumberFormatException.
     */
    public void initialize(ReportProperties reportprop) {

        super.initialize(reportprop);

        m_reportProp = reportprop;

        // The "manager" property must be a UIArgumentSupplier, or the cast throws
        // ClassCastException.
        reportsManager = new ReportsManager((UIArgumentSupplier) ((RestrictedPropertySet) m_reportProp).getProperty("manager"));

        m_ArgSup = reportsManager.m_ArgSup;

        m_staticArgSup = reportsManager.m_ArgSup;

        reportType = Integer.parseInt((String) ((RestrictedPropertySet) m_reportProp).getProperty("manager_index"));

        reportsManager.setReportType(reportType);

        settodefaults(m_reportProp);

        if (retTable == null) {
            // Type 10 skips loading the retention table, so it stays null if only type 10 reports
            // have been initialized.
            if (reportType != 10) {
                retTable = reportsManager.getHashTabelWithRetLevels();
            }
        }

        m_LoadReport = new LoadReport(m_ArgSup);
        // For every type other than 10 the subclass must assign queryPanel here, or the next line
        // throws NullPointerException.
        createQueryPanel();

        if (reportType != 10)
            queryPanel.addQueryListener(this);

        // Both cursors are static, so each initialize overwrites them for all reports; defCursor
        // takes whatever the frame shows at this moment.
        waitCursor = new Cursor(Cursor.WAIT_CURSOR);

        defCursor = m_ArgSup.getFrame().getCursor();

        m_CalendarA = Calendar.getInstance();

        m_CalendarB = Calendar.getInstance();

        // Title row 1 uses the 15-point font; reportPrintAll writes the time-frame text into that
        // same row.
        getTitleModel().setFont(1, font15);
        bodyModel.getProperties().getTableProperties(0);
    }

    /**
     * Builds the font only on the first call, so the first caller's style and size fix the cached
     * font and later arguments do not change it.
     */
    private static void createFixedWidthFont(int style, int size) {
        if (fixedFont == null) {
            fixedFont = new Font("Monospaced", style, size);
        }
        return;
    }

    public static Font getFixedWidthFont(int style, int size) {
        createFixedWidthFont(style, size);
        return fixedFont;
    }

    public void queryRequested(QueryEvent e) {
        // Only events whose type is the Integer 0 run the query; any other type is ignored.
        if (((Integer) e.getType()).intValue() == 0) {
            waitCursor = new Cursor(Cursor.WAIT_CURSOR);
            executeQuery(e);
            defCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        }
    }

    public void rePopulate() {

        // Runs only after a report has been loaded, meaning the display manager, its report and
        // the first data set's X series all exist; otherwise it does nothing.
        if (getDisplayManager() != null) {
            if (getDisplayManager().getReport() != null) {
                if (getDisplayManager().getReport().getBodyModel(0).getDataSet(0).getXSeries() != null) {
                    repopulateColumns();
                    repopulateBody();
                }

            }
        }
    }

    public String[][] getColumnsHeading() {
        return m_columns;
    }

    public int[] getColumnsOrder() {
        return m_order;
    }

    public void setColumnsView(Object Object) {
        m_columns = (String[][]) Object;
    }

    public void setOrderView(Object Object) {
        m_order = (int[]) Object;
    }

    /**
     * Restores saved column properties onto the compacted list of shown columns, then refreshes
     * their headings.
     */
    protected void repopulateColumns() {

        ColumnProperties processor = null;

        TableProperties tp = bodyModel.getProperties().getTableProperties(0);

        String[][] columns = getColumnsHeading();

        getColumnsOrder();

        String key = "Column";

        int cnt = 0;

        // Property keys run "Column", "Column1", "Column2" and so on by shown position; with flags
        // [Show, Hide, Show], "Column" gets colProps of index 0 and "Column1" gets colProps of
        // index 2.
        for (int k = 0; k < columns[0].length; k++) {
            if (columns[1][k].equals(vrts.nbu.admin.reports.LocalizedConstants.SS_Show)) {
                if (colProps.get(new Integer(k)) != null) {
                    if (cnt == 0) {
                        tp.setProperty(key, colProps.get(new Integer(k)));
                    } else {
                        tp.setProperty(key + cnt + "", colProps.get(new Integer(k)));
                    }
                }
                // cnt advances for every shown column, even one with no saved properties, so later
                // shown columns keep their positions.
                cnt++;
            }
        }
        int cnt2 = 0;
        for (int e = 0; e < columns[0].length; e++) {
            if (columns[1][e].equals(vrts.nbu.admin.reports.LocalizedConstants.SS_Show)) {
                // Column properties are read by compacted position, so in the example above
                // position 1 receives the heading of original column 2.
                processor = (ColumnProperties) tp.getColumnProperties(cnt2++);
                processor.setProperty("Heading", columns[0][e]);
            }
        }

    }

    /**
     * Labels every table column, records properties in colProps, then relabels the shown positions
     * so hidden columns do not shift headings.
     */
    protected void populateColumns() {

        ColumnProperties processor = null;

        TableProperties tp = bodyModel.getProperties().getTableProperties(0);

        String[][] columns = getColumnsHeading();

        int cnt = 0;

        for (int j = 0; j < columns[0].length; j++) {
            processor = (ColumnProperties) tp.getColumnProperties(cnt++);
            processor.setProperty("Heading", columns[0][j]);
        }
        for (int k = 0; k < columns[0].length; k++) {

            // A hidden column keeps its first saved properties; a shown column's entry is replaced
            // each time this runs.
            if (columns[1][k].equals(vrts.nbu.admin.reports.LocalizedConstants.SS_Hide)) {
                if (colProps.get(new Integer(k)) == null) {
                    colProps.put(new Integer(k), tp.getColumnProperties(k));
                }
            } else {
                colProps.put(new Integer(k), tp.getColumnProperties(k));
            }
        }
        int cnt2 = 0;
        for (int e = 0; e < columns[0].length; e++) {
            if (columns[1][e].equals(vrts.nbu.admin.reports.LocalizedConstants.SS_Show)) {
                processor = (ColumnProperties) tp.getColumnProperties(cnt2++);
                processor.setProperty("Heading", columns[0][e]);
            }
        }

    }

    /**
     * Rebuilds the data set after a Show or Hide change, without recomputing column properties or
     * the time-frame text.
     */
    protected void repopulateBody() {

        String[][] columns = getColumnsHeading();

        int[] order = getColumnsOrder();

        // Batch mode wraps the clear and the adds so the data set is updated as one change when it
        // is switched off.
        bodyModel.getDataSet(0).setBatchUpdate(true);

        bodyModel.getDataSet(0).clear();

        // The column for order[0] goes in first, ahead of the shown columns, so it is in the data
        // set even if the first column is hidden.
        bodyModel.getDataSet(0).addColumn((Vector) getDataModel().elementAt(order[0]));

        for (int i = 0; i < columns[0].length; i++) {
            if (columns[1][i].equals(vrts.nbu.admin.reports.LocalizedConstants.SS_Show))
                bodyModel.getDataSet(0).addColumn((Vector) getDataModel().elementAt(order[i]));
        }

        bodyModel.getDataSet(0).setBatchUpdate(false);

        ((ReportsMain) getProperty("reportsmain")).reloadDM(this);

        // After the reload the table is sorted ascending by its first column.
        getDisplayManager().getReport().getBodyModel().getTablularModel(0).sortByColumn(0, true);

    }

    /**
     * Full load after a query: headings and colProps first, then the data set, then the saved
     * properties are re-indexed.
     */
    protected void populateBody() {

        populateColumns();

        String[][] columns = getColumnsHeading();

        int[] order = getColumnsOrder();

        bodyModel.getDataSet(0).setBatchUpdate(true);

        bodyModel.getDataSet(0).clear();

        bodyModel.getDataSet(0).addColumn((Vector) getDataModel().elementAt(order[0]));

        // The time-frame text is set only when a display manager exists, and its report's
        // "report_index" property must be an Integer.
        if (getDisplayManager() != null) {
            int r_type = ((Integer) getDisplayManager().getReport().getProperty("report_index")).intValue();

            // Only report indexes 0, 1, 2, 3, 7 and 9 carry a time frame; reportPrintAll uses the
            // same list for its title.
            if (r_type == 0 || r_type == 1 || r_type == 2 || r_type == 3
                    || r_type == 7 || r_type == 9) {
                setProperty("TimeFrameText", reportsManager.getTimeFrameText());
            }
        }

        for (int i = 0; i < columns[0].length; i++) {

            if (columns[1][i].equals(vrts.nbu.admin.reports.LocalizedConstants.SS_Show))
                bodyModel.getDataSet(0).addColumn((Vector) getDataModel().elementAt(order[i]));
        }

        bodyModel.getDataSet(0).setBatchUpdate(false);

        ((ReportsMain) getProperty("reportsmain")).reloadDM(this);

        ((ReportsMain) getProperty("reportsmain")).sortReportColumn();
        // Re-keys colProps after the reload: each shown original index e gets the table's
        // properties at its compacted position cnt2.
        TableProperties tp = bodyModel.getProperties().getTableProperties(0);
        int cnt2 = 0;
        // Any failure is printed and the loop stops, leaving colProps only partly updated.
        try {
            for (int e = 0; e < columns[0].length; e++) {
                if (columns[1][e].equals(vrts.nbu.admin.reports.LocalizedConstants.SS_Show)) {
                    colProps.put(new Integer(e), tp.getColumnProperties(cnt2++));
                }
            }
        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }

    /**
     * Transposes rows into columns: two rows of three cells give three vectors of two cells each,
     * with cell j of row i at index i of vector j.
     */
    protected Vector createDataModel(Vector row_data) {

        // Splits the row data into one vector per column.

        String[][] columns = getColumnsHeading();

        Vector originalDataModel = new Vector(columns[0].length);

        int i = 0, j = 0;

        Vector dm = null;

        // One empty vector per heading, so a row with more cells than headings throws
        // ArrayIndexOutOfBoundsException.
        for (i = 0; i < columns[0].length; i++)

            originalDataModel.add(i, new Vector(0));

        for (i = 0; i < row_data.size(); i++) {

            AbstractCell ac[] = (AbstractCell[]) row_data.elementAt(i);

            for (j = 0; j < ac.length; j++) {

                dm = (Vector) originalDataModel.elementAt(j);

                // add at index i needs each column vector to already hold i cells, so every row
                // must have the same number of cells or a later add throws.
                dm.add(i, ac[j]);

            }
        }

        return originalDataModel;
    }

    /**
     * This and the three filters below keep only entries whose flag is Show, in original order,
     * giving lists indexed by shown position.
     */
    private Vector filterColumnModel(String[][] columns) {

        Vector colVector = new Vector(0);

        int k = 0;

        for (int i = 0; i < columns[0].length; i++) {
            if (columns[1][i].equals(vrts.nbu.admin.reports.LocalizedConstants.SS_Show)) {
                colVector.add(k++, columns[0][i]);
            }
        }
        return colVector;
    }

    /**
     * With flags [Show, Hide, Show] and order_data [2, 0, 1], the result is [2, 1].
     */
    private Vector filterOrderModel(int[] order_data, String[][] columns) {

        Vector orderVector = new Vector(0);

        int k = 0;

        for (int i = 0; i < columns[0].length; i++) {
            if (columns[1][i].equals(vrts.nbu.admin.reports.LocalizedConstants.SS_Show)) {
                orderVector.add(k++, new Integer(order_data[i]));
            }
        }
        return orderVector;
    }

    private Vector filterColPropsModel(String[][] columns, NBReports report) {

        Vector colPVector = new Vector(0);

        int k = 0;

        // The null check is on this report's colProps, while the values are read from the report
        // argument's colProps.
        if (colProps == null)
            return null;

        for (int i = 0; i < columns[0].length; i++) {
            if (columns[1][i].equals(vrts.nbu.admin.reports.LocalizedConstants.SS_Show)) {
                colPVector.add(k++, report.colProps.get(new Integer(i)));
            }
        }
        return colPVector;
    }

    private Vector filterDataModel(Vector dm, String[][] columns) {

        Vector dmVector = new Vector(0);

        int k = 0;

        for (int i = 0; i < columns[0].length; i++) {
            if (columns[1][i].equals(vrts.nbu.admin.reports.LocalizedConstants.SS_Show)) {
                dmVector.add(k++, dm.elementAt(i));
            }
        }
        return dmVector;
    }

    /**
     * bHash holds Integer boundaries into the shown columns, and each adjacent pair [b(k-1), b(k))
     * is printed as its own job; with bHash [0, 4, 7] two jobs print, shown columns 0 to 3 and
     * then 4 to 6.
     */
    public void reportPrintAll(Vector dm, Vector bHash, NBReports report) {

        // assign dataModel & ColProps Model for printing

        String[][] colHeading = getColumnsHeading();

        filterColumnModel(colHeading);

        Vector theDM = dm;

        Vector colPropsModel = filterColPropsModel(colHeading, report);

        Vector orderModel = filterOrderModel(getColumnsOrder(), getColumnsHeading());

        DefaultPropertySet tp = null;

        tp = (DefaultPropertySet) bodyModel.getProperties().getTableProperties(0);

        // The "report_index" property must be an Integer; the time-frame text is read from the
        // report argument's properties.
        int r_type = ((Integer) getDisplayManager().getReport().getProperty("report_index")).intValue();

        RestrictedPropertySet pp = report.getProperties();

        if (r_type == 0 || r_type == 1 || r_type == 2 || r_type == 3
                || r_type == 7 || r_type == 9) {
            this.getTitleModel().setText(1, pp.getProperty("TimeFrameText"));
        }

        int cnt = 0;
        String key = "Column";
        int colCnt = 0;
        // Starts at 1 so each pass can pair boundary k-1 with boundary k; fewer than two
        // boundaries prints nothing.
        for (int k = 1; k < bHash.size(); k++) {
            cnt = 0;
            bodyModel.getDataSet(0).setBatchUpdate(true);
            bodyModel.getDataSet(0).clear();
            // Each job begins with the data vector of the first shown column's order index before
            // its slice of columns.
            bodyModel.addColumn((Vector) theDM.elementAt((Integer) orderModel.get(0)));
            for (int l = ((Integer) bHash.elementAt(k - 1)).intValue(); l < ((Integer) bHash.elementAt(k)).intValue(); l++) {

                if (cnt == 0) {
                    // Column properties are renamed from "Column" upward for each job, so the
                    // slice prints with its own saved widths and formats.
                    tp.setProperty(key, colPropsModel.get(l));
                } else {
                    tp.setProperty(key + cnt + "", colPropsModel.get(l));
                }
                bodyModel.addColumn((Vector) theDM.elementAt((Integer) orderModel.get(l)));
                cnt++;

            }
            bodyModel.getDataSet(0).setBatchUpdate(false);
            try {
                // A printing failure is logged and the loop continues with the next slice.
                getDisplayManager().printReport(false, false, false);
            } catch (PrintingException pe) {
                Debug.println(4, "Reports: Printing exception generated");
                pe.printStackTrace();
            }
        }

    }

    public Calendar getCalendar() {
        return m_Calendar;
    }

    /**
     * Clears every field, including milliseconds, and sets the shared GMT calendar to 1970-01-01
     * 00:00:00, then returns that same instance.
     */
    public Calendar getPresetCalendar() {
        m_Calendar.clear();
        m_Calendar.set(1970, 0, 1, 0, 0, 0);
        return m_Calendar;
    }

    /**
     * The formatter comes from ResourceTranslator, not from the m_DateFormat field.
     */
    public SimpleDateFormat getDateFormat() {
        return ResourceTranslator.getDateTimeFormatter();
    }

    public QueryPanel getQueryPanel() {
        return queryPanel;
    }

    public ReportsManager getReportsManager() {
        return reportsManager;
    }

    public Vector getDataModel() {
        return m_DataModel;
    }

    public CommonMenuItem getStopMenuItem() {
        return m_LoadReport.getStopMenuItem();
    }

    /**
     * Delegates to the LoadReport built in initialize, so it must not be called before initialize.
     */
    public void stopReport() {
        m_LoadReport.stopReport();
        Debug.println(4, "Reports: Stopped the last running report");
    }


    public void setStopMenuItem(CommonMenuItem stopmenuitem) {
        m_LoadReport.setStopMenuItem(stopmenuitem);
    }

    /**
     * Copies the time dialog's choices into report properties and then pushes them into the
     * manager.
     */
    public void setForLoad() {

        ReportsMain reportsmain = (ReportsMain) getProperty("reportsmain");

        // CURRENT_TIME is stored as the literal string "true" or "false", and later code compares
        // it against those literals.
        setProperty("CURRENT_TIME", reportsmain.getTimeDialog().isCurrentTime() ? "true" : "false");

        // END_DATE is stored only when not using the current time; otherwise the earlier value
        // stays.
        if ((String) getProperty("CURRENT_TIME") == "false")
            setProperty("END_DATE", reportsmain.getTimeDialog().getTime());
        setProperty("TIME_SPAN", new Integer(reportsmain.getTimeDialog().getSpan()));

        setProperty("TIME_SPAN_UNIT", reportsmain.getTimeDialog().getSpanUnit());
        setReportManager();

    }


    /**
     * Reads the report properties into the manager; the filter properties, TIME_SPAN and M_VERBOSE
     * must already be set, as setForQuery does.
     */
    public void setReportManager() {
        reportsManager.setReportType((Integer.valueOf((String) ((RestrictedPropertySet) m_reportProp)
                .getProperty("manager_index"))).intValue());

        if (((String) getProperty("CURRENT_TIME") == "true")) {
            Calendar rightnow = Calendar.getInstance();
            rightnow.setTime(new Date());
            reportsManager.setPrintEndDate(rightnow.getTime());
            // The query end date is pushed a year past now so nothing current is cut off, while
            // the printed end date stays at now.
            rightnow.add(Calendar.YEAR, 1);
            reportsManager.setEndDate(rightnow.getTime());
        } else {
            // The panel's check box forces the same now-based dates even when CURRENT_TIME is
            // "false".
            if (queryPanel.getCheckBoxFlag()) {
                Calendar rightnow = Calendar.getInstance();
                rightnow.setTime(new Date());
                reportsManager.setPrintEndDate(rightnow.getTime());
                rightnow.add(Calendar.YEAR, 1);
                reportsManager.setEndDate(rightnow.getTime());
            } else {
                reportsManager.setEndDate((Date) getProperty("END_DATE"));
                reportsManager.setPrintEndDate((Date) getProperty("END_DATE"));
            }
        }

        // A span of 0 means an explicit START_DATE; any other span is measured back from the end
        // date.
        if (((Integer) getProperty("TIME_SPAN")).intValue() == 0) {
            reportsManager.setStartDate((Date) getProperty("START_DATE"));
        }

        else {
            // TIME_SPAN_UNIT "0" to "3" picks which of the four positional arguments receives the
            // span; a span of 2 with unit "1" gives setDefaultTime(end, 0, 2, 0, 0).
            int timeUnit = Integer.parseInt((String) getProperty("TIME_SPAN_UNIT"));
            reportsManager.setDefaultTime(reportsManager.getEndDate(), (timeUnit == 0 ? ((Integer) getProperty("TIME_SPAN")).intValue() : 0), (timeUnit == 1 ? ((Integer) getProperty("TIME_SPAN")).intValue() : 0),
                    (timeUnit == 2 ? ((Integer) getProperty("TIME_SPAN")).intValue() : 0), (timeUnit == 3 ? ((Integer) getProperty("TIME_SPAN")).intValue() : 0));
        }
        // The literal "$" marks an unset filter and is passed to the manager as null.
        if ((String) getProperty("M_SERVER") != "$")
            reportsManager.setServer((String) getProperty("M_SERVER"));
        else
            reportsManager.setServer(null);

        if ((String) getProperty("M_CLIENT") != "$")
            reportsManager.setClient((String) getProperty("M_CLIENT"));
        else
            reportsManager.setClient(null);

        if ((String) getProperty("M_MEDIAID") != "$")
            reportsManager.setMediaID((String) getProperty("M_MEDIAID"));
        else
            reportsManager.setMediaID(null);

        if ((String) getProperty("M_VOLUMEPOOL") != "$")
            reportsManager.setVolumePool((String) getProperty("M_VOLUMEPOOL"));
        else
            reportsManager.setVolumePool(null);

        if ((String) getProperty("M_JOBID") != "$")
            reportsManager.setJobID((String) getProperty("M_JOBID"));
        else
            reportsManager.setJobID(null);

        // M_VERBOSE must hold a Boolean, or the cast throws ClassCastException.
        reportsManager.setVerbose((Boolean) getProperty("M_VERBOSE"));

        // The two working calendars are refreshed only when both dates are set; otherwise they
        // keep earlier values.
        if (reportsManager.getStartDate() != null && reportsManager.getEndDate() != null) {
            m_CalendarA.setTime(reportsManager.getStartDate());
            m_CalendarB.setTime(reportsManager.getEndDate());
        }

    }

    /**
     * Turns a query panel event into properties and applies them; TIME_SPAN 0 and CURRENT_TIME
     * "false" make setReportManager use the event's exact start and end dates, unless the panel's
     * check box is on.
     */
    public void setForQuery(QueryEvent qe) {

        reportsManager.setReportType((Integer.valueOf((String) ((RestrictedPropertySet) m_reportProp)
                .getProperty("manager_index"))).intValue());

        setProperty("M_SERVER", qe.getServer());
        setProperty("M_CLIENT", qe.getClient());
        setProperty("M_MEDIAID", qe.getMediaID());
        setProperty("M_VOLUMEPOOL", qe.getVolumePool());
        setProperty("M_VERBOSE", new Boolean(qe.getVerbose()));
        setProperty("M_JOBID", qe.getJobID());
        setProperty("TIME_SPAN", new Integer(0));
        setProperty("START_DATE", qe.getsDate());

        setProperty("CURRENT_TIME", "false");
        setProperty("END_DATE", qe.geteDate());

        setReportManager();

    }

    /**
     * Reverse of setReportManager: restores the panel's dates and filter widgets from the stored
     * properties, doing nothing if no panel exists.
     */
    public void setQP() {
        if (queryPanel != null) {
            if ((String) getProperty("CURRENT_TIME") == "true") {
                queryPanel.setEndDate(new Date());
                queryPanel.setCheckBoxFlag(true);
            } else {
                queryPanel.setEndDate((Date) getProperty("END_DATE"));
                queryPanel.setCheckBoxFlag(false);
            }

            if (((Integer) getProperty("TIME_SPAN")).intValue() == 0) {
                queryPanel.setStartDate((Date) getProperty("START_DATE"));
            }

            else {
                // The four positional arguments are, as setTimeQP names them, year, month, day and
                // hour; the unit chooses which one carries the span.
                int timeUnit = Integer.parseInt((String) getProperty("TIME_SPAN_UNIT"));
                queryPanel.setTime(queryPanel.getEndDate(), (timeUnit == 0 ? ((Integer) getProperty("TIME_SPAN")).intValue() : 0),
                        (timeUnit == 1 ? ((Integer) getProperty("TIME_SPAN")).intValue() : 0), (timeUnit == 2 ? ((Integer) getProperty("TIME_SPAN")).intValue() : 0),
                        (timeUnit == 3 ? ((Integer) getProperty("TIME_SPAN")).intValue() : 0));
            }

            // The report index picks which widgets hold which filter; an unset "$" filter falls
            // back to the combo box's first item.
            switch ((Integer.valueOf((String) ((RestrictedPropertySet) m_reportProp).getProperty("manager_index")))) {
                case BACKUPSTAT_N:
                case PROBLEMSBACKUP_N:
                case ALLLOGENTRIES_N:
                    if ((String) getProperty("M_SERVER") != "$")
                        queryPanel.cbox1.setSelectedItem((String) getProperty("M_SERVER"));
                    else
                        queryPanel.cbox1.setSelectedItem(queryPanel.cbox1.getItemAt(0));

                    if ((String) getProperty("M_CLIENT") != "$")
                        queryPanel.cbox2.setSelectedItem((String) getProperty("M_CLIENT"));
                    else
                        queryPanel.cbox2.setSelectedItem(queryPanel.cbox2.getItemAt(0));

                    if ((String) getProperty("M_JOBID") != "$")
                        queryPanel.textField.setText((String) getProperty("M_JOBID"));
                    else
                        queryPanel.textField.setText("");
                    break;
                case CLIENTBACKUP_N:
                    if ((String) getProperty("M_CLIENT") != "$")
                        queryPanel.cbox1.setSelectedItem((String) getProperty("M_CLIENT"));
                    else
                        queryPanel.cbox1.setSelectedItem(queryPanel.cbox1.getItemAt(0));
                    break;
                case MEDIALISTS_N:
                    if ((String) getProperty("M_SERVER") != "$")
                        queryPanel.cbox1.setSelectedItem((String) getProperty("M_SERVER"));
                    else
                        queryPanel.cbox1.setSelectedItem(queryPanel.cbox1.getItemAt(0));
                    if ((String) getProperty("M_MEDIAID") != "$")
                        queryPanel.cbox2.setSelectedItem((String) getProperty("M_MEDIAID"));
                    else
                        queryPanel.cbox2.setSelectedItem(queryPanel.cbox2.getItemAt(0));
                    break;
                case MEDIACONTENTS_N:
                    if ((String) getProperty("M_SERVER") != "$")
                        queryPanel.cbox1.setSelectedItem((String) getProperty("M_SERVER"));
                    else
                        queryPanel.cbox1.setSelectedItem(queryPanel.cbox1.getItemAt(0));
                    // Unlike the other cases, an unset media ID leaves the second combo box on its
                    // current selection.
                    if ((String) getProperty("M_MEDIAID") != "$")
                        queryPanel.cbox2.setSelectedItem((String) getProperty("M_MEDIAID"));
                    break;
                case IMAGESONMEDIA_N:
                    if ((String) getProperty("M_CLIENT") != "$")
                        queryPanel.cbox1.setSelectedItem((String) getProperty("M_CLIENT"));
                    else
                        queryPanel.cbox1.setSelectedItem(queryPanel.cbox1.getItemAt(0));
                    if ((String) getProperty("M_MEDIAID") != "$")
                        queryPanel.cbox2.setSelectedItem((String) getProperty("M_MEDIAID"));
                    else
                        queryPanel.cbox2.setSelectedItem(queryPanel.cbox2.getItemAt(0));
                    break;
                case MEDIALOGS_N:
                case MEDIAWRITTEN_N:
                    if ((String) getProperty("M_SERVER") != "$")
                        queryPanel.cbox1.setSelectedItem((String) getProperty("M_SERVER"));
                    else
                        queryPanel.cbox1.setSelectedItem(queryPanel.cbox1.getItemAt(0));
                    break;
                case MEDIASUMMARY_N:
                    if ((String) getProperty("M_SERVER") != "$")
                        queryPanel.cbox1.setSelectedItem((String) getProperty("M_SERVER"));
                    else
                        queryPanel.cbox1.setSelectedItem(queryPanel.cbox1.getItemAt(0));
                    if ((String) getProperty("M_VOLUMEPOOL") != "$")
                        queryPanel.cbox2.setSelectedItem((String) getProperty("M_VOLUMEPOOL"));
                    else
                        queryPanel.cbox2.setSelectedItem(queryPanel.cbox2.getItemAt(0));
                    // Only the media summary report restores the verbose check box, and M_VERBOSE
                    // must be a Boolean.
                    queryPanel.verbose.setSelected((Boolean) getProperty("M_VERBOSE"));
                    break;

            }

        }
    }

    public void setTimeQP(java.util.Date date, int year, int month, int day, int hour) {
        if (queryPanel != null)
            queryPanel.setTime(date, year, month, day, hour);
    }

    public boolean isActive() {
        return isActive;
    }

    public int getReportType() {
        return reportType;
    }

    /**
     * Any policy type code without a case returns the shared blank cell.
     */
    public static TextCell getPolicyType(int ptype) {

        TextCell polTxt = null;

        switch (ptype) {
            case PT_STANDARD_N:
                polTxt = TC1;
                break;
            case PT_APOLLO_N:
                polTxt = TC2;
                break;
            case PT_ORACLE_N:
                polTxt = TC3;
                break;
            case PT_INFORMIX_N:
                polTxt = TC4;
                break;
            case PT_SYBASE_N:
                polTxt = TC5;
                break;
            case PT_NETWARE_N:
                polTxt = TC6;
                break;
            case PT_DATATOOLS_N:
                polTxt = TC7;
                break;
            case PT_AUSPEX_N:
                polTxt = TC8;
                break;
            case PT_WINDOWSNT_N:
                polTxt = TC9;
                break;
            case PT_OS2_N:
                polTxt = TC10;
                break;
            case PT_MSSQL_N:
                polTxt = TC11;
                break;
            case PT_MSEXCHANGE_N:
                polTxt = TC12;
                break;
            case PT_SAP_N:
                polTxt = TC13;
                break;
            case PT_DB2_N:
                polTxt = TC14;
                break;
            case PT_NDMP_N:
                polTxt = TC15;
                break;
            case PT_FLASKBACKUP_N:
                polTxt = TC16;
                break;
            case PT_SPLITMIRROR_N:
                polTxt = TC17;
                break;
            case PT_AFS_N:
                polTxt = TC18;
                break;

            default:
                polTxt = blankCell;
        }
        return polTxt;
    }

    /**
     * True only when a display manager exists and its report's "report_index" equals the given
     * type.
     */
    public boolean checkDisplayManager(int reportType) {
        if (getDisplayManager() != null) {
            if (((Integer) getDisplayManager().getReport().getProperty("report_index")).intValue() == reportType) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Report indexes without a title of their own fall back to the application dialog title.
     */
    private static String getReportTitle(int reportType) {
        switch (reportType) {
            case BACKUPSTAT_N:
                return BACKUPSTAT_S;
            case CLIENTBACKUP_N:
                return CLIENTBACKUP_S;
            case PROBLEMSBACKUP_N:
                return PROBLEMSBACKUP_S;
            case ALLLOGENTRIES_N:
                return ALLLOGENTRIES_S;
            case MEDIALISTS_N:
                return MEDIALISTS_S;
            case MEDIACONTENTS_N:
                return MEDIACONTENTS_S;
            case IMAGESONMEDIA_N:
                return IMAGESONMEDIA_S;
            case MEDIALOGS_N:
                return MEDIALOGS_S;
            case MEDIASUMMARY_N:
                return MEDIASUMMARY_S;
            case MEDIAWRITTEN_N:
                return MEDIAWRITTEN_S;

            default:
                return DIALOG_TITLE;

        }
    }

    /**
     * One message per error code; storing under the same code replaces the previous message.
     */
    public static void storeStatusMessage(String str, int errorCode) {
        Integer key = new Integer(errorCode);
        if (reportStatusMessageHash.containsKey(key)) {
            reportStatusMessageHash.remove(key);
        }
        reportStatusMessageHash.put(key, str);
    }

    /**
     * iTab must be 0 to 9, or the array access throws ArrayIndexOutOfBoundsException.
     */
    public static void setErrorCode(int iTab, int errorCode) {
        errorCodeArray[iTab] = errorCode;
    }

    public static int getErrorCode(int iTab) {
        return errorCodeArray[iTab];
    }

    /**
     * Returns null for a code that has no stored message.
     */
    public static String getStatusMessage(int errorCode) {
        return (String) reportStatusMessageHash.get(new Integer(errorCode));
    }

    /**
     * Returns the same cached cell for equal strings, creating it on the first request.
     */
    public static NumberCell getNumberCell(String numString) {
        if (!numberHash.containsKey(numString)) {
            NumberCell nc = new NumberCell(numString);
            numberHash.put(numString, nc);
        }
        return (NumberCell) numberHash.get(numString);
    }

    public static NumberCell getNumberCell(int num) {
        Integer key = new Integer(num);
        if (!numberCellHash.containsKey(key)) {
            NumberCell nc = new NumberCell(num);
            numberCellHash.put(key, nc);
        }
        return (NumberCell) numberCellHash.get(key);
    }

    /**
     * Maps a schedule type code to its shared cell; unknown codes give the blank cell.
     */
    public static TextCell getScheduleType(int stype) {

        TextCell scheduleType = null;

        switch (stype) {
            case ST_FULL_N:
                scheduleType = TC_SS_Full;
                break;
            case ST_DIFFINCR_N:
                scheduleType = TC_SS_DiffIncremental;
                break;
            case ST_USERBACKUP_N:
                scheduleType = TC_SS_UserBackup;
                break;
            case ST_USERARCHIVE_N:
                scheduleType = TC_SS_UserArchive;
                break;
            case ST_CUMINCR_N:
                scheduleType = TC_SS_CumIncremental;
                break;
            default:
                scheduleType = blankCell;
        }
        return scheduleType;
    }

    /**
     * Any positive value gives the yes cell; zero and negative values give the no cell.
     */
    public static TextCell getYN(int imType) {

        if (0 < imType)
            return yesTextCell;
        else
            return noTextCell;
    }

    /**
     * Returns null for an unknown retention level key.
     */
    public static RetentionCell getRP(String sInd) {
        return (RetentionCell) retTable.get(sInd);
    }

    /**
     * The key must parse as an int, or NumberFormatException is thrown before anything is cached.
     */
    public static TextCell getDensity(String key) {
        if (!densityHash.containsKey(key)) {
            densityHash.put(key, new TextCell(DensityType.getFullDisplayName(Integer.parseInt(key))));
        }
        return (TextCell) (densityHash.get(key));
    }

    /**
     * Codes 0 to 3 map to regTC, preimpTC, impTC and beTC in that order, so 1 is pre-import and 2
     * is import; any other code gives ukTC.
     */
    static TextCell getImageType(int imType) {

        TextCell imagetype = null;

        switch (imType) {
            case 0:
                imagetype = regTC;
                break;
            case 1:
                imagetype = preimpTC;
                break;
            case 2:
                imagetype = impTC;
                break;
            case 3:
                imagetype = beTC;
                break;
            default:
                imagetype = ukTC;
        }
        return imagetype;
    }

}
