/*
 * Builds report command lines by appending option flags, configured once at construction, to a
 * base command along with per-call values. The first constructor sets one flag per option for the
 * Translate overloads that take dates and filters, and the second sets only the status-code flag
 * used by Translate(int). Any option whose flag is null is left out of the output.
 */
package vrts.nbu.admin.reports;

import java.util.Date;

import vrts.common.utilities.ResourceTranslator;

class ReportsTranslator
{
    /**
     * Each m_T field holds literal flag text, or null when the command has no such option.
     */
    String	m_Tcommand;
    String	m_Tstartdate;
    String	m_Tenddate;
    String	m_Tclient;
    String	m_Tserver;
    String	m_Tmediaid;
    String	m_Tjobid;
    String	m_Tvolumepool;
    String	m_Tverbose;
    String	m_Tmasterserver;
    String	m_Tstatuscode;

    public ReportsTranslator(
	String cmd,
	String sd,
	String ed,
	String cl,
	String se,
	String mi,
	String vp,
	String vb,
	String ji,
	String ms)
    {
	m_Tcommand = cmd;
	m_Tstartdate = sd;
	m_Tenddate = ed;
	m_Tclient = cl;
	m_Tserver = se;
	m_Tmediaid = mi;
	m_Tvolumepool = vp;
	m_Tverbose = vb;
	m_Tjobid = ji;
	m_Tmasterserver = ms;
    }

    public ReportsTranslator(
	String cmd,
	String sc)
    {
	m_Tcommand = cmd;
	m_Tstatuscode = sc;
    }

    /**
     * Joins each date string with its time string via ResourceTranslator.parseDateTime and
     * delegates to the Date overload; on any exception the stack trace is printed and null is
     * returned, so callers must handle null.
     */
    public String Translate(String sd,
	String st,
	String ed,
	String et,
	String cl,
	String se,
	String mi,
	String vp,
	boolean vb,
	String ji,
	String ms)
    {
	try	{
    	    return Translate(
		ResourceTranslator.parseDateTime(sd,st).getTime(),
		ResourceTranslator.parseDateTime(ed,et).getTime(),
		cl,
		se,
		mi,
		vp,
		vb,
		ji,
		ms);
	}catch (Exception e) {
	    e.printStackTrace();
	}
	return null;
    } // end of Translate(String sd, String st, String ed, String ...)

    /**
     * With command C, flag F and sc 5 the result is "C F 5 -recommendation"; a negative sc or an
     * unset flag returns just C.
     */
    public String Translate (int sc) {

	String cmd_str = new String (m_Tcommand);

	if (null != m_Tstatuscode && -1 < sc) {
	    cmd_str = new StringBuffer().append(cmd_str).append(" ").append(m_Tstatuscode).append(" ").append(sc).append(" -recommendation").toString();
	}
	return cmd_str;
	
    }

    public String Translate(Date sd,
	Date ed,
	String cl,
	String se,
	String mi,
	String vp,
	boolean vb,
	String ji,
	String ms)
    {
	String cmd_str = new String(m_Tcommand);

	// -X goes before the dates whenever either date flag is set.
	if ((null != m_Tstartdate) || (null != m_Tenddate))
	    cmd_str = new StringBuffer().append(cmd_str).append(" -X").toString();

	if(null != m_Tstartdate)
	{
	    // Dates become whole seconds since the epoch, with earlier times clamped to 0, so 1,500 ms
	    // yields 1; sd must be non-null when the start flag is set.
	    long temp_time = sd.getTime();
	    if(temp_time < 0 )
		temp_time = 0;

	    cmd_str = new StringBuffer().append(cmd_str).append(" ").
		append(m_Tstartdate).
		append(" ").append(temp_time/1000).toString();
	}
	if(null != m_Tenddate)
	{
	    // The end date gets the same conversion; ed must be non-null when the end flag is set.
	    long temp_time = ed.getTime();
	    if(temp_time < 0)
		temp_time = 0;
	    cmd_str = new StringBuffer().append(cmd_str).append(" ").
		append(m_Tenddate).
		append(" ").
		append(temp_time/1000).toString();
	}
	/*
	 * "ALL" and <All Volume pools> are placeholders and are not
	 * passed to the command.
	 */
	if(null != m_Tvolumepool && null !=vp) 
	{
	    // A blank value or any localized all-placeholder omits the option, leaving the report
	    // unfiltered on it.
	    vp = vp.trim();
	    if(!((vp.equals("")) || (vp.equals(LocalizedConstants.LB_ALL))||
		 (vp.equals(LocalizedConstants.LB_All_Volume_Pools)) ||
		 (vp.equals(LocalizedConstants.LB_all))))
		cmd_str = new StringBuffer().
		    append(cmd_str).append(" ").
		    append(m_Tvolumepool).
		    append(" ").
		    append(vp).toString();
	}
	// With a verbose flag configured, exactly one of that flag or -brief is appended; without one,
	// vb is ignored.
	if(null != m_Tverbose && vb == true)
	    cmd_str = new StringBuffer().
		append(cmd_str).append(" ").
		append(m_Tverbose).toString();
	if(null != m_Tverbose && vb == false)
	    cmd_str = new StringBuffer().
		append(cmd_str).
		append(" -brief").toString();
	/*
	 * "ALL" and <All Clients> are placeholders and are not
	 * passed to the command.
	 */
	if(null != m_Tclient && null !=cl) 
	{
	    cl = cl.trim();
	    if(!(cl.equals("") || cl.equals(LocalizedConstants.LB_ALL)||
		 (cl.equals(LocalizedConstants.LB_All_Clients)) ||
		 (cl.equals(LocalizedConstants.LB_all))))
		cmd_str = new StringBuffer().
		    append(cmd_str).append(" ").
		    append(m_Tclient).
		    append(" ").
		    append(cl).toString();
	}
	/*
	 * "ALL" and <All media ids> are placeholders and are not
	 * passed to the command.
	 */
	if(null != m_Tmediaid && null != mi) 
	{
	    mi = mi.trim();
	    if (!(mi.equals("") || mi.equals(LocalizedConstants.LB_ALL)||
		 (mi.equals(LocalizedConstants.LB_All_Media_Ids)) ||
		 (mi.equals(LocalizedConstants.LB_all))))
		cmd_str = new StringBuffer().
		    append(cmd_str).append(" ").
		    append(m_Tmediaid).
		    append(" ").
		    append(mi).toString();
	}

	/*
	 * "ALL" or "All" is not going in the cmd string
	 */
	if(null != m_Tjobid && null != ji) 
	{
	    ji = ji.trim();
	    if(!(ji.equals("") || ji.equals(LocalizedConstants.LB_ALL)||
		 (ji.equals(LocalizedConstants.LB_All)) ||
		 (ji.equals(LocalizedConstants.LB_all))))
		cmd_str = new StringBuffer().
		    append(cmd_str).append(" ").
		    append(m_Tjobid).
		    append(" ").
		    append(ji).toString();
	}
	/*
	 * "ALL" and <All Media servers> are placeholders and are not
	 * passed to the command.
	 */
	if(null != m_Tserver && null != se ) 
	{
	    se = se.trim();
	    if (!(se.equals("") || se.equals(LocalizedConstants.LB_ALL)||
		  (se.equals(LocalizedConstants.LB_All_Media_Servers)) ||
		  (se.equals(LocalizedConstants.LB_all))))
		cmd_str = new StringBuffer().
		    append(cmd_str).append(" ").
		    append(m_Tserver).append(" ").
		    append(se).toString();
	}

	// Unlike the filters above, this value is not checked for placeholders, so a blank value still
	// appends the flag with an empty argument.
	if( null != m_Tmasterserver && null != ms) 
	{
	    ms=ms.trim();
	    cmd_str = new StringBuffer().
		append(cmd_str).append(" ").
		append(m_Tmasterserver).
		append(" ").
		append(ms).toString();
	}

	// Options appear in a fixed order: -X, start, end, volume pool, verbose or brief, client,
	// media id, job id, media server, master server.
	return cmd_str;
    }

    /**
     * These getters return the configured flag text, not the values passed to Translate.
     */
    public String getTextStartdate()
    {   
	return m_Tstartdate;
    }
    public String getTextEnddate()
    {   
	return m_Tenddate;
    }
    public String getTextClient()
    {   
	return m_Tclient;
    }
    public String getTextServer()
    {   
	return m_Tserver;
    }
    public String getTextMediaID()
    {   
	return m_Tmediaid;
    }
    public String getTextJobID()
    {   
	return m_Tjobid;
    }
    public String getTextVolumepool()
    {   
	return m_Tvolumepool;
    }
    public String getTextVerbose()
    {
	return m_Tverbose;
    }
    public String getStatusCode() {
	return m_Tstatuscode;
    }
}
