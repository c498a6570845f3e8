/*
 * Builds report command lines, runs them through a server request and returns the output lines for
 * display. The constructor fills m_ReportTypeSpecs with one ReportsTranslator per report index,
 * each holding a quoted executable path and the option flags that entry uses. RunReport picks the
 * entry for m_ReportType and passes it either the current filters (dates, client, server, media
 * ID, volume pool, verbose, job ID) or the status code. It sends the resulting string through a
 * cached cloned ServerRequest and returns the server's lines or the shared one-element no-report
 * array. A second path, runUtilityCommand feeding getHashTabelWithRetLevels, runs a
 * retention-level listing and turns its lines into a Hashtable of RetentionCell values keyed by
 * each line's first token. Callers set the report type and filters before RunReport; StopReport
 * drops the cached request so the next run clones a fresh one.
 */
package vrts.nbu.admin.reports;

import java.awt.Frame;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.TimeZone;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * Holds one report's settings at a time; the filter fields stay set between runs until a setter or
 * setDefaultTime changes them.
 */
public class ReportsManager
implements LocalizedConstants, ReportsConstants
{

    
    /**
     * Cloned lazily by RunReport and reused by later runs until terminateSR stops and clears it.
     */
    ServerRequest m_ServerReq = null;
    String m_Command;
    int m_ReportType;
    Date m_StartDate;
    Date m_EndDate;
    /**
     * End date shown to the user; m_EndDate, which goes into the query, is set one year past this
     * by both setDefaultTime overloads.
     */
    Date m_PrintEndDate;
    String m_Client;
    String m_Server;
    String m_MediaID;
    String m_JobID;
    String m_VolumePool;
    boolean m_Verbose;
    int m_StatusCode;
    boolean wasInteruptedLIP;
    /**
     * RunReport compares this by identity with Boolean.TRUE, so only the shared Boolean.TRUE and
     * Boolean.FALSE constants should be stored here.
     */
    Boolean m_ReportActive;
    boolean outOfMemory;
    /**
     * Indexes into m_ReportTypeSpecs; NUM_REPORTS sizes that array to 11, so valid indexes run
     * from 0 to 10, with TSW at 10.
     */
    static int BACKUP_STATUS = 0;
    static int CLIENT_BACKUPS = 1;
    static int PROBLEMS = 2;
    static int ALL_LOG_ENTRIES = 3;
    static int MEDIA_LISTS = 4;
    static int MEDIA_CONTENTS = 5;
    static int IMAGES_ON_MEDIA = 6;
    static int MEDIA_LOGS = 7;
    static int MEDIA_SUMMARY = 8;
    static int MEDIA_WRITTEN = 9;
    static int NUM_REPORTS = 11;
    static int TSW = 10;
    static int HELP = 12;
    /**
     * Status codes read from server replies; NO_REPORT marks a run that produced no report rather
     * than a failure.
     */
    public static final int CANNOT_CONNECT_ERR = 25;
    public static final int INVALID_SERVER_ERR = 37;
    public static final int NOT_ALLOWED_ACCESS_ERR = 46;
    public static final int HOST_UNREACHABLE_ERR = 47;
    public static final int NO_REPORT = 227;
    protected static String DIALOG_TITLE = LocalizedConstants.DG_APPLICATION_TITLE;
    /**
     * Selector accepted by runUtilityCommand; no other value builds a command there.
     */
    static final int BPRETLEVEL = 1;
    ReportsTranslator m_ReportTypeSpecs[];
    int m_DebugLevel;
    String m_errMessage;
    String m_JNBServer;
    int m_JNBPort;
    String m_JNBUser;
    String m_JNBPassword;
    int m_JNBOptions;
    boolean m_JNBPC;
    /**
     * Default result of RunReport: the same array instance is returned for NO_REPORT and for an
     * empty reply, so callers must not modify it.
     */
    String err[] = {
        LocalizedConstants.ERROR_No_Report_Available
    };


    /**
     * Prints only when m_DebugLevel exceeds 8; the constructor starts it at 0.
     */
    void DEBUG(String message)
    {
        if(m_DebugLevel > 8)
            Debug.println(4, (new StringBuffer()).append("Reports: ").append(message).toString());
    }

    /**
     * Returns the same request whether or not Logon throws, so the caller cannot tell from the
     * result if logon succeeded.
     */
    private ServerRequest connect(ServerRequest request)
    {
        try
        {
            request.Logon();
        }
        catch(ServerException e)
        {
            return request;
        }
        return request;
    }

    /**
     * Returns null when the user cancels, cloning the request fails, execCommand throws, the
     * packet is null, or a TSW run gets a nonzero status. Returns err for NO_REPORT or an empty
     * reply, and otherwise the server's lines. Other nonzero statuses show a dialog but still
     * return whatever lines came back; for example, status 1 with three lines shows the dialog and
     * then returns those three lines.
     */
    String[] RunReport()
    {
        outOfMemory = false;
        m_errMessage = null;
        ServerRequestPacket packet = null;
        String result[] = err;
        // Media contents report: ask the user to confirm before running it
        if(m_ReportType == MEDIA_CONTENTS)
        {
            String str[] = new String[2];
            str[0] = LocalizedConstants.BT_Ok;
            str[1] = LocalizedConstants.BT_Cancel;
            AttentionDialog attnDlg = new AttentionDialog(m_ArgSup.getFrame(), LocalizedConstants.LB_MediaContentsWarningMessage, str, getDialogTitle(m_ReportType));
            attnDlg.setVisible(true);
            // Only button index 0 (OK) continues; Cancel or closing the dialog any other way
            // aborts with null.
            if(attnDlg.getSelectedButtonIndex() != 0)
            {
                attnDlg.dispose();
                return null;
            }
            attnDlg.dispose();
        }
        // Set before cloning so a clone failure can reset it to FALSE.
        m_ReportActive = Boolean.TRUE;
        // TSW is built from the status code alone; every other report gets the full filter set
        // plus the master server name.
        if(m_ReportType != TSW)
            m_Command = m_ReportTypeSpecs[m_ReportType].Translate(m_StartDate, m_EndDate, m_Client, m_Server, m_MediaID, m_VolumePool, m_Verbose, m_JobID, m_ArgSup.getServerName());
        else
            m_Command = m_ReportTypeSpecs[m_ReportType].Translate(m_StatusCode);
        Debug.println(4, (new StringBuffer()).append("Reports: The Command run:").append(m_Command).toString());
        // TSW runs skip the "working" status message that the other reports show.
        if(m_ReportType != TSW)
        {
            m_ArgSup.showStatus(LocalizedConstants.LB_Working);
            NBReports.storeStatusMessage(LocalizedConstants.LB_Working, m_ReportType);
        }
        // Clones only when nothing is cached, which is the case on the first run and after
        // StopReport.
        if(m_ServerReq == null)
            try
            {
                m_ServerReq = m_ArgSup.getServerRequest().cloneMe();
            }
            catch(ServerException e)
            {
                Debug.println(4, "Reports: auth.conf failed");
                Object argv[] = {
                    e.getErrorMsg(), new Integer(e.getErrorCode())
                };
                m_ReportActive = Boolean.FALSE;
                m_errMessage = Util.format(vrts.nbu.LocalizedConstants.FMT_ErrStat, argv);
                AttentionDialog.showMessageDialog(m_ArgSup.getFrame(), m_errMessage, getDialogTitle(m_ReportType), 0);
                return null;
            }
        m_errMessage = null;
        if(m_ReportActive == Boolean.TRUE)
        {
            try
            {
                packet = m_ServerReq.execCommand(m_Command, true);
            }
            catch(ServerException exe)
            {
                Object argv[] = {
                    exe.getErrorMsg(), new Integer(exe.getErrorCode())
                };
                m_errMessage = Util.format(vrts.nbu.LocalizedConstants.FMT_ErrStat, argv);
                AttentionDialog.showMessageDialog(m_ArgSup.getFrame(), m_errMessage, getDialogTitle(m_ReportType), 0);
                return null;
            }
            // A null packet gives null without any dialog.
            if(packet == null || m_errMessage != null)
                return null;
            // Returns the shared err array rather than a fresh one.
            if(packet.statusCode == NO_REPORT)
            {
                result = err;
                return result;
            }
            // TSW fails silently with null, while the other reports report the error and fall
            // through to the data check below.
            if(packet.statusCode != 0)
            {
                if(m_ReportType == TSW)
                    return null;
                Object argv[] = {
                    packet.errorMessage, new Integer(packet.statusCode)
                };
                if(m_ServerReq != null)
                    AttentionDialog.showMessageDialog(m_ArgSup.getFrame(), Util.format(vrts.nbu.LocalizedConstants.FMT_ErrStat, argv), getDialogTitle(m_ReportType), 0);
            }
            // An empty reply leaves result as err.
            if(packet.dataFromServer.length > 0)
                result = packet.dataFromServer;
        } else
        {
            return null;
        }
        return result;
    }
    /**
     * Maps the ReportsConstants numeric ids to their title strings; any id without a case gets the
     * application title.
     */
    private String getDialogTitle(int reportType)
    {
        switch(reportType) {
        case ReportsConstants.BACKUPSTAT_N:
            return ReportsConstants.BACKUPSTAT_S;
        case ReportsConstants.CLIENTBACKUP_N:
            return ReportsConstants.CLIENTBACKUP_S;
        case ReportsConstants.PROBLEMSBACKUP_N:
            return ReportsConstants.PROBLEMSBACKUP_S;
        case ReportsConstants.ALLLOGENTRIES_N:
            return ReportsConstants.ALLLOGENTRIES_S;
        case ReportsConstants.MEDIALISTS_N:
            return ReportsConstants.MEDIALISTS_S;
        case ReportsConstants.MEDIACONTENTS_N:
            return ReportsConstants.MEDIACONTENTS_S;
        case ReportsConstants.IMAGESONMEDIA_N:
            return ReportsConstants.IMAGESONMEDIA_S;
        case ReportsConstants.MEDIALOGS_N:
            return ReportsConstants.MEDIALOGS_S;
        case ReportsConstants.MEDIASUMMARY_N:
            return ReportsConstants.MEDIASUMMARY_S;
        case ReportsConstants.MEDIAWRITTEN_N:
            return ReportsConstants.MEDIAWRITTEN_S;
         default:
            return DIALOG_TITLE;
        }

    }

    /**
     * Start is now minus one day and the displayed end is now, while the query end is now plus one
     * year; for example, run at 10:00 on a given day, the start is 10:00 the day before.
     */
    private void setDefaultTime()
    {
        Date mDate = new Date();
        Calendar sCal = Calendar.getInstance();
        sCal.setTime(mDate);
        sCal.add(Calendar.DATE, -1);
        Calendar eCal = Calendar.getInstance();
        eCal.setTime(mDate);
        m_StartDate = sCal.getTime();
        m_PrintEndDate = eCal.getTime();
        // The end date used for the query is one year past the displayed end date
        eCal.add(Calendar.YEAR, 1);
        m_EndDate = eCal.getTime();
    }

    /**
     * Subtracts each nonzero amount from endTime in the order hour, day, month, year to get the
     * start. For example, endTime at noon with day 7 and the rest 0 gives a start at noon seven
     * days earlier. A negative argument moves the start later instead of earlier. The displayed
     * end is endTime itself and the query end is endTime plus one year.
     */
    public void setDefaultTime(Date endTime, int hour, int day, int month, int year)
    {
        Calendar date = Calendar.getInstance();
        date.setTime(endTime);
        if(hour != 0)
            date.add(Calendar.HOUR, 0 - hour);
        if(day != 0)
            date.add(Calendar.DATE, 0 - day);
        if(month != 0)
            date.add(Calendar.MONTH, 0 - month);
        if(year != 0)
            date.add(Calendar.YEAR, 0 - year);
        m_EndDate = endTime;
        m_StartDate = date.getTime();
        Calendar eCal = Calendar.getInstance();
        eCal.setTime(endTime);
        m_PrintEndDate = m_EndDate;
        eCal.add(Calendar.YEAR, 1);
        m_EndDate = eCal.getTime();
    }

    /**
     * Stops the cached request's server interface, if any, and clears it so the next RunReport
     * clones a new one.
     */
    public void StopReport()
    {
        terminateSR();
    }

    private void terminateSR()
    {
        if(m_ServerReq != null)
            m_ServerReq.StopServerIntf();
        m_ServerReq = null;
    }

    public String getLastCommand()
    {
        return m_Command;
    }

    public int getReportType()
    {
        return m_ReportType;
    }

    public void setReportType(int m_ReportType)
    {
        this.m_ReportType = m_ReportType;
    }

    /**
     * Normalizes a time string by parsing it to seconds and formatting it back; returns null when
     * parsing fails or throws ClassCastException.
     */
    private String LegalTime(String timeStr)
    {
        try
        {
            return ResourceTranslator.formatTime(ResourceTranslator.parseTimeToSeconds(timeStr, true));
        }
        catch(ClassCastException _ex)
        {
            return null;
        }
        catch(ParseException _ex)
        {
            return null;
        }
    }

    /**
     * Normalizes a date string by parsing and reformatting it; returns null on ParseException or
     * ClassCastException.
     */
    private String LegalDate(String dateStr)
    {
        try
        {
            return ResourceTranslator.formatDate(ResourceTranslator.parseDate(dateStr).getTime());
        }
        catch(ParseException _ex)
        {
            return null;
        }
        catch(ClassCastException _ex)
        {
            return null;
        }
    }

    public Date getStartDate()
    {
        return m_StartDate;
    }

    public void setStartDate(Date m_StartDate)
    {
        this.m_StartDate = m_StartDate;
    }

    public Date getEndDate()
    {
        return m_EndDate;
    }

    /**
     * A null argument is ignored and the previous end is kept; unlike setDefaultTime, this stores
     * the date as given, with no one-year offset, and leaves m_PrintEndDate unchanged.
     */
    public void setEndDate(Date m_EndDate)
    {
        if(m_EndDate == null)
            return;
        this.m_EndDate = m_EndDate;
    }

    /**
     * Affects only the displayed range text, not the query end date.
     */
    public void setPrintEndDate(Date m_EndDate)
    {
        this.m_PrintEndDate = m_EndDate;
    }

    /**
     * Formats both dates without times in the default locale and keeps start first even when it is
     * later, unlike getTimeFrameText.
     */
    public String getTimeString()
    {
        return (new StringBuffer()).append(DateFormat.getDateInstance().format(m_StartDate)).append(LocalizedConstants.LB_Dash).append(DateFormat.getDateInstance().format(m_PrintEndDate)).toString();
    }

    public String getClient()
    {
        return m_Client;
    }

    public void setClient(String m_Client)
    {
        this.m_Client = m_Client;
    }

    public String getServer()
    {
        return m_Server;
    }

    public void setServer(String server)
    {
        m_Server = server;
    }

    public String getMediaID()
    {
        return m_MediaID;
    }

    public void setMediaID(String m_MediaID)
    {
        this.m_MediaID = m_MediaID;
    }

    public String getJobID()
    {
        return m_JobID;
    }

    public void setJobID(String m_JobID)
    {
        this.m_JobID = m_JobID;
    }

    public String getVolumePool()
    {
        return m_VolumePool;
    }

    public void setVolumePool(String m_VolumePool)
    {
        this.m_VolumePool = m_VolumePool;
    }

    public boolean getVerbose()
    {
        return m_Verbose;
    }

    public void setVerbose(boolean m_Verbose)
    {
        this.m_Verbose = m_Verbose;
    }

    /**
     * Feeds the TSW translation; a null argument throws NullPointerException on unboxing.
     */
    public void setStatusCode(Integer sCode)
    {
        m_StatusCode = sCode.intValue();
    }

    public int getStatusCode()
    {
        return m_StatusCode;
    }

    /**
     * Returns the internal array itself, so changes a caller makes to it affect later runs.
     */
    public ReportsTranslator[] getReportTypeSpecs()
    {
        return m_ReportTypeSpecs;
    }

    /**
     * Shows a message with no parent frame under the application title, resized before it is made
     * visible.
     */
    private void showAttentionDialog(String content_message)
    {
        AttentionDialog attnDlg = new AttentionDialog((Frame)null, content_message, DIALOG_TITLE);
        AttentionDialog.resizeDialog(attnDlg);
        attnDlg.setVisible(true);
    }

    /**
     * Puts the earlier of start and displayed end first, so a start later than the end prints as
     * "end - start"; equal times print a single timestamp.
     */
    public String getTimeFrameText()
    {
        String startTime = ResourceTranslator.formatDateTime(m_StartDate, TimeZone.getDefault());
        String endTime = ResourceTranslator.formatDateTime(m_PrintEndDate, TimeZone.getDefault());
        if(m_StartDate.getTime() < m_PrintEndDate.getTime())
            return new String((new StringBuffer()).append(startTime).append(" ").append(LocalizedConstants.LB_Dash).append(" ").append(endTime).toString());
        if(m_StartDate.getTime() > m_PrintEndDate.getTime())
            return new String((new StringBuffer()).append(endTime).append(" ").append(LocalizedConstants.LB_Dash).append(" ").append(startTime).toString());
        else
            return new String(startTime);
    }

    /**
     * Uses its own cloned request, stopped after every call, rather than the cached m_ServerReq.
     * Returns the server lines only when the status is 0 and at least one line came back; every
     * other outcome, including NO_REPORT, a clone failure or an exec exception, yields null.
     */
    public String[] runUtilityCommand(int utility)
    {
        ServerRequestPacket packet = null;
        ServerRequest req = null;
        String command = null;
        String errMessage = null;
        String result[] = null;
        Boolean active = Boolean.TRUE;

        String masterServerName = m_ArgSup.getServerName();

        if (utility == BPRETLEVEL) {
        // The command lists retention levels for the master server named by the argument supplier.
        command = new String("\"/usr/openv/netbackup/bin/admincmd/bpretlevel\"" + 
                         " -l -M "  + masterServerName + " -j");
        }

        Debug.println(4, (new StringBuffer()).append("Reports: The Command run:").append(command).toString());

        if(req == null)
        try
        {
            req = m_ArgSup.getServerRequest().cloneMe();
        }
        catch(ServerException e)
        {
            Debug.println(4, "Reports: auth.conf failed");
            Boolean flag = Boolean.FALSE;
            return result;
        }

        if(active == Boolean.TRUE)
        {
        try 
        {
            packet = req.execCommand(command, true);
        }
        catch(ServerException e)
        {
            Debug.println(4, "Exception in execCommand");
            errMessage = new String(e.getErrorMsg());
        }            
        // The interface is stopped before the packet is inspected, whether execCommand succeeded
        // or threw.
        req.StopServerIntf();
        if(packet == null || errMessage != null) {
        return result;
        }
       

        // Any nonzero status other than NO_REPORT yields null, including the four
        // connection-related codes.
        if((packet.statusCode != 0) && (packet.statusCode != NO_REPORT)) {
            if((packet.statusCode == CANNOT_CONNECT_ERR) || 
               (packet.statusCode == INVALID_SERVER_ERR) || 
               (packet.statusCode == NOT_ALLOWED_ACCESS_ERR) || 
               (packet.statusCode == HOST_UNREACHABLE_ERR)){
            String err1[] = new String[1];
            err1[0] = packet.errorMessage;
            result = null;
            return result;
            }
            return result;
        }

        if((packet.statusCode != NO_REPORT) && 
            ((packet.dataFromServer.length > 0))) {             
            Debug.println(16, "ServerPacket is sent with retention levels");           
            return packet.dataFromServer;
        } 

        } else {
            return null;
        }

        return result;
    }

    /**
     * Each line must hold four whitespace-separated tokens: a key, an integer retention level, a
     * factor and a unit code. The first line for a key wins and later duplicates are ignored. A
     * line with fewer tokens throws NoSuchElementException and a non-numeric field throws
     * NumberFormatException, and neither is caught here. For example, "a 3 2 2" maps "a" to a
     * RetentionCell holding getRetString(2, 2) and level 3. A null command result yields an empty
     * table.
     */
    public Hashtable getHashTabelWithRetLevels() {

        Hashtable hashTable = new Hashtable();

        int BPRET = 1;
        String result[] = runUtilityCommand(BPRET);

        if (result != null) {     
        
        for (int i = 0 ; i< result.length; i++) {
            StringTokenizer st = new StringTokenizer(result[i]);
            String ClientName1 = st.nextToken();

            int RetentionLevel = Integer.parseInt(st.nextToken());
           
            if (!hashTable.containsKey(ClientName1)){
            
            String str = getRetString(Integer.parseInt
                                          (st.nextToken()),
                                          Integer.parseInt
                                          (st.nextToken()));
           
            RetentionCell currRetentionCell = new RetentionCell(str, RetentionLevel);
            hashTable.put(ClientName1,currRetentionCell);

            } else {
            st.nextToken();
            st.nextToken();
            }
        }
        } else {
            vrts.common.utilities.Debug.println(4,
                       "String from server for retention is null ");
        }      

        return hashTable;
    }

    /**
     * Chooses a localized pattern by unit code and fills it with the factor, so (3, 1) formats
     * FMT_days with 3. Code -1 gives the infinity text whatever the factor is, and any code
     * outside -1 and 1 to 7 gives null.
     */
    public String getRetString(int keepForFactor, int keepForUnits) {

        switch(keepForUnits) {
        case -1:             
            return vrts.LocalizedConstants.ST_infinity;
        case 1:    
            return formatTimeString (vrts.LocalizedConstants.FMT_days, 
                                     keepForFactor).trim(); 
        case 2:    
            return formatTimeString (vrts.LocalizedConstants.FMT_weeks, 
                                     keepForFactor ).trim();
        case 3:    
            return formatTimeString (vrts.LocalizedConstants.FMT_months, 
                                     keepForFactor ).trim();
        case 4:    
            return formatTimeString (vrts.LocalizedConstants.FMT_years, 
                                     keepForFactor ).trim();
        case 5:    
            return formatTimeString (vrts.LocalizedConstants.FMT_seconds, 
                                     keepForFactor ).trim();
        case 6:    
            return formatTimeString (vrts.LocalizedConstants.FMT_minutes, 
                                     keepForFactor ).trim();
        case 7:    
            return formatTimeString (vrts.LocalizedConstants.FMT_hours, 
                                     keepForFactor).trim();
        }
        return null;
    }


    /**
     * Passes the value as both argument 0 and argument 1, so a pattern may refer to either index;
     * MessageFormat applies the default locale.
     */
    private String formatTimeString(String pattern, long val) {
        Object vals[] = new Object[2];
        vals[0] = new Long(val);
        vals[1] = vals[0];
        MessageFormat fmt = new MessageFormat(pattern);
        StringBuffer targetString = new StringBuffer();
        FieldPosition fieldPos = null;
        targetString = fmt.format(vals,targetString,fieldPos );
        return targetString.toString();
    }

    /**
     * Assigned only by the single-argument constructor, yet RunReport and runUtilityCommand
     * dereference it.
     */
    UIArgumentSupplier m_ArgSup;

    /**
     * Takes the connection details from the supplier's server request and passes 0 for options.
     */
    public ReportsManager(UIArgumentSupplier argSupplier)
    {
        this(argSupplier.getServerRequest(), 
            argSupplier.getServerName(), 
            argSupplier.getServerRequest().getMSPort(), 
            argSupplier.getServerRequest().getUser(), 
            argSupplier.getServerRequest().getPassword(), 
            0, 
            argSupplier.getServerRequest().getPC(), 
            argSupplier.getServerRequest().getNBAdmincmdPath());
        m_ArgSup = argSupplier;
    }

    /**
     * The report type starts at -1, which is not a valid index into m_ReportTypeSpecs, so
     * setReportType must be called before RunReport. The dates start from setDefaultTime().
     */
    public ReportsManager(ServerRequest requestObject, String server, int port, String user, String password, int options, boolean pc, String binPath)
    {
        m_Command = null;
        m_ReportType = -1;
        setDefaultTime();
        m_StatusCode = -1;
        m_Client = null;
        m_Server = null;
        m_MediaID = null;
        m_JobID = null;
        m_VolumePool = null;
        m_Verbose = false;
        m_DebugLevel = 0;
        m_JNBServer = server;
        m_JNBPort = port;
        m_JNBUser = user;
        m_JNBPassword = password;
        m_JNBOptions = options;
        m_JNBPC = pc;
        wasInteruptedLIP = false;
        m_ReportActive = Boolean.FALSE;
        outOfMemory = false;
        // Each entry's slots follow the order of RunReport's Translate arguments (start, end,
        // client, server, media ID, volume pool, verbose, job ID, master server), with null where
        // that entry supplies no flag. binPath is joined directly to the executable name, so it
        // must end with a path separator.
        m_ReportTypeSpecs = new ReportsTranslator[NUM_REPORTS];
        m_ReportTypeSpecs[BACKUP_STATUS] = new ReportsTranslator((new StringBuffer("\"")).append(binPath).append("bperror").append("\"").append("  -L -backstat -s info").toString(), "-d", "-e", "-client", "-server", null, null, null, "-jobid", "-M");
        m_ReportTypeSpecs[CLIENT_BACKUPS] = new ReportsTranslator((new StringBuffer("\"")).append(binPath).append("bpimagelist").append("\"").append(" -l -g").toString(), "-d", "-e", "-client", null, null, null, null, null, "-M");
        m_ReportTypeSpecs[PROBLEMS] = new ReportsTranslator((new StringBuffer("\"")).append(binPath).append("bperror").append("\"").append(" -L -problems").toString(), "-d", "-e", "-client", "-server", null, null, null, "-jobid", "-M");
        m_ReportTypeSpecs[ALL_LOG_ENTRIES] = new ReportsTranslator((new StringBuffer("\"")).append(binPath).append("bperror").append("\"").append(" -all -L").toString(), "-d", "-e", "-client", "-server", null, null, null, "-jobid", "-M");
        m_ReportTypeSpecs[MEDIA_LISTS] = new ReportsTranslator((new StringBuffer("\"")).append(binPath).append("bpmedialist").append("\"").append(" -ls -q -mlist").toString(), null, null, null, "-h", "-ev", null, null, null, "-M");
        m_ReportTypeSpecs[MEDIA_CONTENTS] = new ReportsTranslator((new StringBuffer("\"")).append(binPath).append("bpmedialist").append("\"").append(" -q -U -mcontents").toString(), null, null, null, "-h", "-ev", null, null, null, "-M");
        m_ReportTypeSpecs[IMAGES_ON_MEDIA] = new ReportsTranslator((new StringBuffer("\"")).append(binPath).append("bpimmedia").append("\"").append(" -l").toString(), null, null, "-client", null, "-mediaid", null, null, null, "-M");
        m_ReportTypeSpecs[MEDIA_LOGS] = new ReportsTranslator((new StringBuffer("\"")).append(binPath).append("bperror").append("\"").append(" -L -media").toString(), "-d", "-e", null, "-server", null, null, null, null, "-M");
        m_ReportTypeSpecs[MEDIA_SUMMARY] = new ReportsTranslator((new StringBuffer("\"")).append(binPath).append("bpmedialist").append("\"").append(" -q -summary").toString(), null, null, null, "-h", null, "-p", "-v", null, "-M");
        m_ReportTypeSpecs[MEDIA_WRITTEN] = new ReportsTranslator((new StringBuffer("\"")).append(binPath).append("bpimagelist").append("\"").append(" -media -l").toString(), "-d", "-e", null, "-server", null, null, null, null, "-M");
        // The two-argument form is translated from m_StatusCode only and carries a single "-S"
        // option.
        m_ReportTypeSpecs[TSW] = new ReportsTranslator((new StringBuffer("\"")).append(binPath).append("bperror").append("\"").toString(), "-S");
    }
}
