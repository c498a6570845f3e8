package vrts.nbu.admin.bpmgmt;

import java.util.Date;

import vrts.common.server.ServerRequest;

/**
 * This class implements the command that adds a schedule.
 */
public class AddScheduleCommand extends ChangeClassOrScheduleCommand {

	// The command name.
	public static final String COMMAND = "bpclsched";

	/** The name of this schedule. */
	public String scheduleName = "";
	/**
	 * This corresponds to the type attribute of the tuple.
	 * <p>Its value is an index into an array of schedule type strings.
	 */
	public int scheduleType = 0;
	/**
	 * This corresponds to the retention level attribute of the tuple.
	 * <p>When a copy count is set, it holds one level per copy.
	 */
	public int[] retentionLevels;
	/**
	 * Is calendar backups specified?
	 */
	public boolean calendarSelected = false;

    /**
     * This corresponds to the frequency attribute of the tuple.
     */
	public long frequency;

    /**
     * This corresponds to the mpxmax attribute of the tuple.
     * <p>The initial value is 0.
     */
	public int mpxMax;
	public ClassAttributeRule rule;

	/**
	 * This corresponds to the exclude days attribute of the tuple.
	 */
	Date[] excludeDates = null;
	/**
	 * This corresponds to the include days attribute of the tuple.
	 */
	Date[] includeDates = null;
	/**
	* Days of Month
	*/
	int[] daysOfMonth = null;

	/**
	 * Days Of Week
	 */
	short[] daysOfWeek = null;

	/**
	 * Does retry after run day for calendar backups allowed?
	 */
    boolean retryAfterRundayAllowed = false;

	/**
	 * scheduleType indexes this array, so valid values are 0 to 4.
	 */
	public static final String[] scheduleTypes = {"FULL", "INCR", "UBAK", "UARC", "CINC"};

	AddScheduleCommand(String name) {
		super(name);
	}

	AddScheduleCommand() {
		super(COMMAND);
	}

    public String getCommand(ServerRequest request) {
		StringBuffer retVal = new StringBuffer();
		retVal.append(getFullyQualifiedCommand(request));
		retVal.append(" ");
		retVal.append(className);
		retVal.append(" -add ");
		retVal.append(scheduleName);
		retVal.append(" ");
		retVal.append(getScheduleOptions(request));
		return retVal.toString();
	}

    protected String getScheduleOptions(ServerRequest serverRequest) {
		boolean pc = serverRequest.getPC();
		StringBuffer buf = new StringBuffer();
		// A scheduleType outside 0 to 4 throws ArrayIndexOutOfBoundsException.
		buf.append("-type " + scheduleTypes[scheduleType]);
		appendCopyCountOption(buf);
		appendRetentionLevelOption(buf);
		buf.append(getFrequencyOption());
		appendStorageUnitOption(buf, pc);
		appendVolumePoolOption(buf, pc);
		appendFailOnErrorOption(buf);
		// The multiplexing option is always written, even when mpxMax is 0.
		buf.append(" -mpxmax " + mpxMax);
        buf.append(getCalendarOptions());
		return buf.toString();
	}

	/**
	 * retentionLevels needs at least copyCount entries, or at least one when no copy count is set.
	 * Copy count 2 with {1,3} gives " -rl 1,3", and no copy count with {1} gives " -retlevel 1".
	 */
	private void appendRetentionLevelOption(StringBuffer buf) {
		int copyCount = getCopyCountIntValue();
		if (copyCount != 0) {
			// for multiple copies
			buf.append(" -rl ");
			buf.append(String.valueOf(retentionLevels[0]));
			for (int i = 1; i < copyCount; i++) {
				buf.append(",");
				buf.append(String.valueOf(retentionLevels[i]));
			}
		} else {
			buf.append(" -retlevel " + retentionLevels[0]);
		}
	}

    /**
     * @return the frequency option, or an empty string when an editable
     * calendar is selected
     */
    String getFrequencyOption() {
		// if an editable calendar is selected then do not print the frequency
		String retStr = "";
		// The frequency is left out only when a calendar is selected and the rule allows calendar
		// editing.
		if (!calendarSelected || rule == null || !rule.calendarEditable) {
			retStr = " -freq " + frequency;
		}
		return retStr;
    }

	/**
	 * This method gives the command options which are needed when creating
	 * or changing a calendar-Backup enabled schedule
	 */
    String getCalendarOptions() {
		StringBuffer buf = new StringBuffer();
		// Nothing is written unless the rule allows calendar editing. The "-cal" value is 2 with
		// retry after the run day, 1 without it, and 0 when no calendar is selected.
		if (rule != null && rule.calendarEditable) {
			buf.append(" -ut");
			buf.append(getCalendarClearOptions());
			if (calendarSelected) {
				buf.append(" -cal ");
				buf.append(retryAfterRundayAllowed? "2":"1");
				if (includeDates != null && includeDates.length > 0) {
					buf.append(" -incl");
					int i = 0;
					int len = includeDates.length;
					for (; i < len; i++) {
						buf.append(" " +
								BackupPoliciesUtil.getUnixTimeStringFromDate(
								includeDates[i]));
					}
				}
			} else {
				buf.append(" -cal 0");
			}

			// Exclude dates are written even when no calendar is selected.
			if (excludeDates != null && excludeDates.length > 0) {
				buf.append(" -excl");

				int i = 0;
				int len = excludeDates.length;
				for (; i < len; i++) {
					buf.append(" " + BackupPoliciesUtil.getUnixTimeStringFromDate(
							excludeDates[i]));
				}
			}
			// Each weekday entry writes two numbers: the day index, then the 1-based week index.
			if (daysOfWeek != null && daysOfWeek.length > 0) {
				buf.append(" -weekday");
				int i = 0;
				int len = daysOfWeek.length;
				for (; i < len; i++) {
					short s = daysOfWeek[i];
					buf.append(getDaysOfWeekDayParameter(s));
					buf.append(getDaysOfWeekWeekParameter(s));
				}
			}
			if (daysOfMonth != null && daysOfMonth.length > 0) {
				buf.append(" -dayomonth");
				for (int i = 0, len = daysOfMonth.length; i < len; i++) {
					buf.append(getDaysOfMonthParameter(daysOfMonth[i]));
				}
			}
		}
		return buf.toString();
	}

    private String getDaysOfWeekDayParameter(short s) {
    	return " " + SigScheduleUI.extractDayIndex(s);
    }

    private String getDaysOfWeekWeekParameter(short s) {
    	return " " + String.valueOf(SigScheduleUI.extractWeekIndex(s)+1);
    }

		// index 31 stands for the last day of the month
		private String getDaysOfMonthParameter(int day) {
			// Day indexes are 0-based and written 1-based, so 0 becomes "1" and 30 becomes "31".
			return " " + (day == 31? "l": String.valueOf(day + 1));
		}

	/**
	 * This method gives the command options which are needed to change the
	 * date values of the calendar-Backup based Schedules.
	 */
    String getCalendarClearOptions() {
		// Always empty here, so "-ut" is followed directly by the calendar flags.
		return "";
    }

    /**
     * Sets the copy count option; a non-positive count clears it.
	 * @param node not used here
     */
    public void setCopyCountOption(ScheduleNode node, int copyCount) {
		setCopyCountOption(copyCount > 0? new Integer(copyCount): null);
    }

	/**
	 * Resets only the calendar state. scheduleName, frequency, mpxMax and retentionLevels keep
	 * their values.
	 */
	public void doCleanup() {
		super.doCleanup();
		calendarSelected = false;
		rule = null;
		excludeDates = null;
		includeDates = null;
		daysOfWeek = null;
		daysOfMonth = null;
		retryAfterRundayAllowed = false;
	}
}
