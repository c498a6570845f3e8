/*
 * Builds the schedule-listing command line for one policy and turns its output into ScheduleNode
 * objects for a ClassElementsListener. processResults walks the lines record by record. A SCHED
 * line opens each record, and the optional calendar lines must follow in a fixed order. SCHEDWIN,
 * SCHEDRES and SCHEDPOOL are required; SCHEDRL and SCHEDFOE are optional. Each optional helper
 * returns whether its line matched, so the caller knows whether to advance the index. The copy
 * count from the SCHED line sizes the per-copy lists on later lines.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.server.ServerRequest;

public class ListSchedulesCommand extends ListClassElementsCommand
{
	public static int DEBUG_LEVEL = 8;

	public static String COMMAND = "bpclsched";

    private static ListSchedulesCommand singleton = new ListSchedulesCommand();

    static ListSchedulesCommand singleton()
    {
        return singleton;
    }

    public ListSchedulesCommand(String optionName)
    {
        super(optionName);
    }

    public ListSchedulesCommand()
    {
        super(COMMAND);
    }

    public String getCommand(ServerRequest request)
    {
        StringBuffer command = new StringBuffer(getFullyQualifiedCommand(request));
        command.append(" ");
        command.append(className);
        command.append(" -l");

        return command.toString();
    }

    /**
     * A CommandOutputException escaping the record loop is caught at the end and reported once
     * through parseError, and it stops parsing of all remaining schedules; schedules already
     * delivered stay delivered.
     */
    public void processResults(ClassElementsListener listener, BackupPolicyLeafNode classNode)
    {
        try
        {
            int resultCount = result.length;
            // For each schedule record, parse the SCHED line and the keyword lines
            // that follow it.  Blank lines and unexpected keywords between records
            // are skipped; unexpected keywords are logged.
            int i = 0;
            // Skip leading blank lines

			while (i < resultCount && "".equals(result[i].trim()))
			{
			    i++;
            }
            while (i < resultCount)
            {
            	ScheduleNode sn = null;
                // i now points at the line after SCHED. Each optional check below reads result[i]
                // and advances i only when it matches, so thisLine always holds the first unused
                // line.
                String thisLine = result[i++];
                try
                {
                    sn = processSCHED(thisLine);
                    // The copy count sizes the per-copy lists on this record's SCHEDRES,
                    // SCHEDPOOL, SCHEDRL and SCHEDFOE lines.
                    int copyCount = sn.getCopyCount();

                    // SCHEDCALENDAR is not output when no calendar parameters exist
                    // If present, it is followed by zero or more of the remaining calendar keywords
					thisLine = result[i];
                    // The optional calendar lines are recognized only in this order. One that
                    // appears out of order is not matched and later fails as a missing SCHEDWIN.
                    if (processSCHEDCALENDAR(thisLine, sn))
                    {
                    	// ++i can run past the end when a calendar line is the last line; the
                    	// ArrayIndexOutOfBoundsException is reported as missing output.
                    	thisLine = result[++i];
                    }

                    // SCHEDCALIDATES is not output when no include dates exist
                    // If present, it is followed by zero or more of the remaining calendar keywords
                    if (processSCHEDCALIDATES(thisLine, sn))
                    {
						thisLine = result[++i];
                    }

                    //SCHEDCALDAYOWEEK is not output when no selected days
                    if (processSCHEDCALDAYOWEEK(thisLine, sn))
                    {
                        thisLine = result[++i];
                    }

                    //SCHEDCALDAYOMONTH is not output when no selected days
                    if (processSCHEDCALDAYOMONTH(thisLine, sn))
                    {
                        thisLine = result[++i];
                    }

                    //SCHEDCALEDATES is not output when there are no exclude dates
                    if (processSCHEDCALEDATES(thisLine, sn))
                    {
                        thisLine = result[++i];
                    }

				    // Reads the first unused line again and moves i past it; SCHEDWIN, SCHEDRES
				    // and SCHEDPOOL must follow one another with no lines between them.
				    thisLine = result[i++];
                    processSCHEDWIN(thisLine, sn);

                    thisLine = result[i++];
                    processSCHEDRES(thisLine, sn, copyCount);

                    thisLine = result[i++];
                    processSCHEDPOOL(thisLine, sn, copyCount);
 		
                    // SCHEDRL and SCHEDFOE may be absent at the very end of the output, so the
                    // index is checked before reading instead of relying on the bounds exception.
                    if (i < resultCount)
                    {
                        thisLine = result[i];
                        if (processSCHEDRL(thisLine, sn, copyCount))
                        {
                        	//
                        	// SCHEDRL is present, so increment index
                        	//
                            i++;
                        }
                    }
                    if (i < resultCount)
                    {
                        thisLine = result[i];
                        if (processSCHEDFOE(thisLine, sn, copyCount))
                        {
                        	//
                        	// SCHEDFOE is present, so increment index
                        	//
                            i++;
                        }
                    }
				}
                catch (ArrayIndexOutOfBoundsException aioobe)
                {
					// Raised when a required line lies beyond the end of the output, for example a
					// record that stops after SCHEDWIN.
					throwCommandOutputException("Missing output in " + COMMAND + " command");
                }
				catch (NoSuchElementException nsee)
				{
					// Too few tokens on a line, such as a SCHEDCALDAYOWEEK line with an odd number
					// of values, land here; thisLine names the line being parsed.
					throwUnexpectedOutputException(thisLine);
				}
				catch (NumberFormatException nfe)
				{
					// A non-numeric value, such as a retention level on the SCHEDRL line, ends up
					// here.
					throwUnexpectedOutputException(thisLine);
				}
				catch (java.lang.NoClassDefFoundError ncdfe)
				{
                    throwCommandOutputException("Can't parse schedule because of NoClassDefFoundError; check if SchedUI jar file is in the CLASSPATH");
				}

				// Each schedule is delivered as soon as its record ends, before the next SCHED
				// line is looked for.
				listener.nextElement(sn, classNode);
				// Throw any excess lines away until we see another schedule
				while (i < resultCount && "".equals(result[i].trim()))
				{
				    i++;
                }
				// Record boundaries are found by SCHED followed by a space, which other keywords
				// such as SCHEDWIN do not match; anything else is logged and dropped.
				while (i < resultCount && !result[i].startsWith("SCHED "))
				{
					errorPrintln("Unexpected keyword in schedule configuration data: " + result[i]);
					i++;
                }
            }
        }
        catch (CommandOutputException coe)
        {
            listener.parseError(coe, classNode);
        }
        finally
        {
            // Clean up after ourselves
            result = null;
        }
    }

    private void throwMissingKeyException(String key, String data) throws CommandOutputException
    {
        throwCommandOutputException("No " + key + " in output of " + COMMAND + " command: " + data);
    }

    private void throwUnexpectedOutputException(String data) throws CommandOutputException
    {
        throw new CommandOutputException("Unexpected output from " + COMMAND + " command: " + data);
    }

    /**
     * Reads name, type, max MPX, frequency, retention, window open time and window duration, skips
     * four tokens, and takes the twelfth token after the keyword as the copy count. Tokens after
     * that are ignored.
     */
    private ScheduleNode processSCHED(String thisLine) throws CommandOutputException
    {
        ScheduleNode sn = null;
        StringTokenizer st = new StringTokenizer(thisLine);
        String thisToken = st.nextToken();
		if ("SCHED".equals(thisToken))
		{
			sn = new ScheduleNode(st.nextToken());
			sn.setScheduleTypeFromIntString(st.nextToken());
			sn.setMaxMPXFromIntString(st.nextToken());
			sn.setFrequencyFromLongString(st.nextToken());
			sn.setRetentionFromIntString(st.nextToken());
			sn.setOpenWindowTimeFromLongString(st.nextToken());
			sn.setWindowDurationFromLongString(st.nextToken());

			// Skip four fields that are not used here
			int i = 4;
			while (i-- > 0)
			{
			   st.nextToken();
			}
			sn.setCopyCountFromIntString(st.nextToken());
		}
		else
		{
			throwMissingKeyException("SCHED", thisLine);
		}
		return sn;
     }

    /**
     * A second token equal to RETRIES allows retries after a run day. Any other token, or none,
     * leaves them off; calendar selection is turned on either way.
     */
    private boolean processSCHEDCALENDAR(String thisLine, ScheduleNode sn) throws CommandOutputException
    {
        boolean calendarFound = false;
		if (thisLine.startsWith("SCHEDCALENDAR"))
		{
		    boolean retryAfterRundayAllowed = false;
			calendarFound = true;
			StringTokenizer st = new StringTokenizer(thisLine);
			st.nextToken(); // skip the keyword
			//was there additional information there?
			if (st.hasMoreTokens())
			{ // check the next token to see if retries after a run day are allowed
			  retryAfterRundayAllowed = (st.nextToken().equals("RETRIES")) ? true : false;
			}

			sn.setCalendarSelected(true);
			sn.setRetryAfterRundayAllowed(retryAfterRundayAllowed);
		}
        return calendarFound;
    }

    /**
     * Starts a fresh include-date list and adds every remaining token as one date; a keyword with
     * no dates still counts as present.
     */
    private boolean processSCHEDCALIDATES(String thisLine, ScheduleNode sn) throws CommandOutputException
    {
        boolean calIncFound = false;
		if (thisLine.startsWith("SCHEDCALIDATES"))
		{
			calIncFound = true;
			sn.initializeIncludeDates();
			StringTokenizer st = new StringTokenizer(thisLine);
			st.nextToken(); // skip the keyword
			while (st.hasMoreTokens())
			{
			    sn.addIncludeDate(st.nextToken());
			}
		}
        return calIncFound;
    }

    /**
     * Splits on spaces, commas and semicolons and passes the values to addDayOfWeek two at a time.
     * For example, SCHEDCALDAYOWEEK 2,1;5,3 gives the pairs (2,1) and (5,3); an odd count throws
     * NoSuchElementException.
     */
    private boolean processSCHEDCALDAYOWEEK(String thisLine, ScheduleNode sn) throws CommandOutputException
    {
        boolean calDaysOfWeekFound = false;
        if (thisLine.startsWith("SCHEDCALDAYOWEEK"))
        {
            calDaysOfWeekFound = true;
            sn.initializeDaysOfWeek();
            StringTokenizer st = new StringTokenizer(thisLine, " ,;");
            st.nextToken(); // skip the keyword
            while (st.hasMoreTokens())
            {
                sn.addDayOfWeek(st.nextToken(), st.nextToken()); // tokens come in pairs
            }
        }
        return calDaysOfWeekFound;
    }

    /**
     * Each whitespace-separated token after the keyword is added as one day-of-month value.
     */
    private boolean processSCHEDCALDAYOMONTH(String thisLine, ScheduleNode sn) throws CommandOutputException
    {
        boolean calDaysOfMonthFound = false;
        if (thisLine.startsWith("SCHEDCALDAYOMONTH"))
        {
            calDaysOfMonthFound = true;
            sn.initializeDaysOfMonth();
            StringTokenizer st = new StringTokenizer(thisLine);
            st.nextToken(); // skip the keyword
            while (st.hasMoreTokens())
            {
                sn.addDayOfMonth(st.nextToken());
            }
        }
        return calDaysOfMonthFound;
    }

    private boolean processSCHEDCALEDATES(String thisLine, ScheduleNode sn) throws CommandOutputException
    {
        boolean calDatesFound = false;
		if (thisLine.startsWith("SCHEDCALEDATES"))
		{
		    calDatesFound = true;
		    sn.initializeExcludeDates();
			StringTokenizer st = new StringTokenizer(thisLine);
			st.nextToken(); // skip the keyword
			while (st.hasMoreTokens())
			{
			    sn.addExcludeDate(st.nextToken());
			}
		}
        return calDatesFound;
    }

    /**
     * Expects fourteen tokens after SCHEDWIN, a start time and then a duration for each index from
     * 0 to 6; fewer throws NoSuchElementException.
     */
    private void processSCHEDWIN(String thisLine, ScheduleNode sn) throws CommandOutputException
    {
        StringTokenizer st = new StringTokenizer(thisLine);
        String thisToken = st.nextToken();
		if ("SCHEDWIN".equals(thisToken))
		{
            // one start time and duration pair per day of the week
            for (int n = 0;n <= 6; n++)
            {
					sn.setStartTime(st.nextToken(), n);
				    sn.setDuration(st.nextToken(), n);
			}
		}
		else
		{
			throwMissingKeyException("SCHEDWIN", thisLine);
		}
    }

    /**
     * Reads one token per copy, and at least one when copyCount is zero or negative, mapping
     * *NULL* to null. With copyCount 2, the tokens su1 *NULL* give {su1, null}.
     */
    private String[] processTapeTwinningOptionList(int copyCount, StringTokenizer st)
    {
        int array_size = (copyCount >= 1 ? copyCount : 1);
        String parameters[] = new String[array_size];

        for (int n = 0; n < array_size; n++)
        {
            String temp_string = st.nextToken();
            if (temp_string.equals("*NULL*"))
            {
                temp_string = null;
            }
            parameters[n] = temp_string;
        }
        return parameters;
    }

    private void processSCHEDRES(String thisLine, ScheduleNode sn, int copyCount)
    throws CommandOutputException
    {
        StringTokenizer st = new StringTokenizer(thisLine);
        String thisToken = st.nextToken();
		if ("SCHEDRES".equals(thisToken))
		{
            sn.setStorageUnits(processTapeTwinningOptionList(copyCount, st));
		}
		else
		{
			throwMissingKeyException("SCHEDRES", thisLine);
		}

    }

    private void processSCHEDPOOL(String thisLine, ScheduleNode sn, int copyCount)
    throws CommandOutputException
    {
        StringTokenizer st = new StringTokenizer(thisLine);
        String thisToken = st.nextToken();
		if ("SCHEDPOOL".equals(thisToken))
		{
            sn.setVolumePools(processTapeTwinningOptionList(copyCount, st));
		}
		else
		{
			throwMissingKeyException("SCHEDPOOL", thisLine);
		}
    }

	/**
	 * With copyCount zero or less the line is still consumed, but no retentions are stored;
	 * otherwise copyCount integers are required.
	 */
	private boolean processSCHEDRL(String thisLine, ScheduleNode sn, int copyCount)
	{
        boolean schedRLFound = false;
		StringTokenizer st = new StringTokenizer(thisLine);
		String thisToken = st.hasMoreTokens() ? st.nextToken() : "";
		if ("SCHEDRL".equals(thisToken))
		{
			schedRLFound = true;
			if (copyCount > 0)
			{
			    int rls[] = new int[copyCount];
				for (int n = 0; n < copyCount; n++ )
				{
					rls[n] = Integer.parseInt(st.nextToken());
				}
				sn.setRetentions(rls);
			}
		}
		return schedRLFound;
	}

	/**
	 * Only the token 1 means true and any other value is false; with copyCount zero an empty array
	 * is stored.
	 */
	private boolean processSCHEDFOE(String thisLine, ScheduleNode sn, int copyCount)
	{
        boolean schedFOEFound = false;
		StringTokenizer st = new StringTokenizer(thisLine);
		String thisToken = st.hasMoreTokens() ? st.nextToken() : "";
		if ("SCHEDFOE".equals(thisToken))
		{
			schedFOEFound = true;
            boolean parameters[] = new boolean[copyCount];
            for (int n = 0; n < copyCount; n++)
            {
                parameters[n] = st.nextToken().equals("1")? true : false;
            }
            sn.setFailOnError(parameters);
		}
		return schedFOEFound;
	}

    /**
     * The prefix SCH covers every schedule keyword this parser reads.
     */
    static public boolean isCommandOutputLine(String s)
    {
    	boolean selectTokenFound = false;
		if (s.startsWith("SCH"))
		{
			selectTokenFound = true;
		}
        return selectTokenFound;
    }
}
