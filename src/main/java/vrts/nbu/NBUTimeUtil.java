/*
 * Breaks a count of seconds (or minutes) into years, months, weeks, days, hours, minutes and
 * seconds, and renders such counts as text. The secondsToX methods form a chain: each divides by
 * its own unit and passes any positive remainder to the next smaller one, so the returned instance
 * holds a mixed-radix split where only units at or below the starting unit are filled. The string
 * methods call these splitters to choose one unit, then format the count through localized
 * MessageFormat patterns set once in the static initializer. The xToSeconds methods are the plain
 * inverse multiplications.
 */
package vrts.nbu;

import java.text.FieldPosition;
import java.text.MessageFormat;

public class NBUTimeUtil implements NBUConstants, LocalizedConstants
{

  /**
   * Per-unit counts filled by the splitting methods; each result is a fresh instance, and fields
   * above the unit a method starts from stay zero.
   */
  public long seconds;
  public long minutes;
  public long hours;
  public long days;
  public long weeks;
  public long months;
  public long years;
  private static NBUTimeUtil translatorObject;
  public static final String SECOND_FORMAT;
  public static final String MINUTE_FORMAT;
  public static final String HOUR_FORMAT;
  public static final String DAY_FORMAT;
  public static final String WEEK_FORMAT;
  public static final String MONTH_FORMAT;
  public static final String YEAR_FORMAT;

  private NBUTimeUtil()
  {
    seconds = 0L;
    minutes = 0L;
    hours = 0L;
    days = 0L;
    weeks = 0L;
    months = 0L;
    years = 0L;
  }

  /**
   * Picks hours, days or weeks: hours when the week split leaves a nonzero hour part or the value
   * is under one day, days when a day part remains, otherwise whole weeks. Minutes and seconds
   * never affect the choice and are dropped by integer division. For example 90000 gives 25 hours,
   * 172800 gives 2 days and 1209600 gives 2 weeks.
   */
  public static String secondsToHoursDaysOrWeeks(long secs)
  {
    String result = "";
    String formatString = null;
    NBUTimeUtil units = secondsToWeeks(secs);
    long unitCount;
    // Zero takes the hour pattern with a count of 0, the same outcome the next branch would give.
    if(secs == 0L) {
        formatString = HOUR_FORMAT;
        unitCount = secondsToHours(secs).hours;
    } else
    if(units.hours > 0L || units.days == 0L && units.weeks == 0L) {
        formatString = HOUR_FORMAT;
        unitCount = secondsToHours(secs).hours;
    } else
    if(units.days > 0L) {
        formatString = DAY_FORMAT;
        unitCount = secondsToDays(secs).days;
    } else {
        formatString = WEEK_FORMAT;
        unitCount = units.weeks;
    }
    if(formatString != null)
        result = formatTimeString(formatString, unitCount);
    return result;
  }

  /**
   * Chooses the largest unit that divides the value exactly, testing the seconds, minutes and
   * hours parts of the week split first, then year, month, week and day. For example 120 has no
   * seconds part and becomes 2 minutes, and 2678400 splits into 1 month with nothing left, so it
   * becomes 1 month.
   */
  public static String secondsToString(long secs)
  {
    String result = "";
    String formatString = null;
    long unitCount;
    NBUTimeUtil units = secondsToWeeks(secs);
    if(secs == 0L) {
        formatString = SECOND_FORMAT;
        unitCount = secs;
    } else
    if(units.seconds > 0L) {
        formatString = SECOND_FORMAT;
        unitCount = secs;
    } else
    if(units.minutes > 0L) {
        formatString = MINUTE_FORMAT;
        unitCount = secondsToMinutes(secs).minutes;
    } else
    if(units.hours > 0L) {
        formatString = HOUR_FORMAT;
        unitCount = secondsToHours(secs).hours;
    } else {
        // Reached only when the seconds, minutes and hours parts are all zero, so only the year,
        // month, week and day parts remain to test.
        units = secondsToYears(secs);
        if(units.days == 0L && units.weeks == 0L && units.months == 0L) {
            formatString = YEAR_FORMAT;
            unitCount = units.years;
        } else {
            units = secondsToMonths(secs);
            if(units.days == 0L && units.weeks == 0L) {
                formatString = MONTH_FORMAT;
                unitCount = units.months;
            } else {
                units = secondsToWeeks(secs);
                if(units.days > 0L) {
                    formatString = DAY_FORMAT;
                    unitCount = secondsToDays(secs).days;
                } else {
                    formatString = WEEK_FORMAT;
                    unitCount = units.weeks;
                }
            }
        }
    }
    if(formatString != null)
        result = formatTimeString(formatString, unitCount);
    return result;
  }

  /**
   * Passes the count as both argument 0 and argument 1, so a pattern may refer to either index; a
   * fresh StringBuffer collects the output.
   */
  private static String formatTimeString(String formatString, long unitCount)
  {
    MessageFormat format = new MessageFormat(formatString);
    StringBuffer sbuf = new StringBuffer();
    Object args[] = {
        new Long(unitCount), new Long(unitCount)
    };
    FieldPosition fpos = null;
    return format.format(args, sbuf, fpos).toString();
  }

  /**
   * Lists each nonzero part of the year split, largest first, joined by ", " with fixed English
   * unit words; for example 90061 gives "1 days, 1 hours, 1 minutes, 1 seconds", and zero gives an
   * empty string.
   */
  public static String secondsToFullString(long secs)
  {
    String returnString = "";
    NBUTimeUtil units = secondsToYears(secs);
    if(units.years > 0L)
        returnString = returnString + units.years + " years";
    if(units.months > 0L)
    {
        if(returnString.length() > 0)
            returnString = returnString + ", ";
        returnString = returnString + units.months + " months";
    }
    if(units.weeks > 0L)
    {
        if(returnString.length() > 0)
            returnString = returnString + ", ";
        returnString = returnString + units.weeks + " weeks";
    }
    if(units.days > 0L)
    {
        if(returnString.length() > 0)
            returnString = returnString + ", ";
        returnString = returnString + units.days + " days";
    }
    if(units.hours > 0L)
    {
        if(returnString.length() > 0)
            returnString = returnString + ", ";
        returnString = returnString + units.hours + " hours";
    }
    if(units.minutes > 0L)
    {
        if(returnString.length() > 0)
            returnString = returnString + ", ";
        returnString = returnString + units.minutes + " minutes";
    }
    if(units.seconds > 0L)
    {
        if(returnString.length() > 0)
            returnString = returnString + ", ";
        returnString = returnString + units.seconds + " seconds";
    }
    return returnString;
  }

  /**
   * Takes minutes rather than seconds: whole days of 1440 minutes, then the leftover minutes times
   * 60 are split as seconds; 1500 gives 1 day and 1 hour.
   */
  public static NBUTimeUtil minutesToDays(long mins)
  {
    NBUTimeUtil result = new NBUTimeUtil();
    result.days = mins / 1440L;
    long leftOverMins;
    // Evaluates as (mins % 1440) * 60, since % and * bind equally and run left to right.
    if((leftOverMins = mins % 1440L * 60L) > 0L)
    {
        NBUTimeUtil subHour = secondsToHours(leftOverMins);
        result.hours = subHour.hours;
        result.minutes = subHour.minutes;
        result.seconds = subHour.seconds;
    }
    return result;
  }

  public static NBUTimeUtil secondsToMinutes(long secs)
  {
    NBUTimeUtil result = new NBUTimeUtil();
    result.minutes = secs / 60L;
    result.seconds = secs % 60L;
    return result;
  }

  public static NBUTimeUtil secondsToHours(long secs)
  {
    NBUTimeUtil result = new NBUTimeUtil();
    result.hours = secs / 3600L;
    long leftOverSecs;
    if((leftOverSecs = secs % 3600L) > 0L)
    {
        NBUTimeUtil subHour = secondsToMinutes(leftOverSecs);
        result.minutes = subHour.minutes;
        result.seconds = subHour.seconds;
    }
    return result;
  }

  public static NBUTimeUtil secondsToDays(long secs)
  {
    NBUTimeUtil result = new NBUTimeUtil();
    result.days = secs / 86400L;
    long leftOverSecs;
    if((leftOverSecs = secs % 86400L) > 0L)
    {
        NBUTimeUtil subDay = secondsToHours(leftOverSecs);
        result.hours = subDay.hours;
        result.minutes = subDay.minutes;
        result.seconds = subDay.seconds;
    }
    return result;
  }

  public static NBUTimeUtil secondsToWeeks(long secs)
  {
    NBUTimeUtil result = new NBUTimeUtil();
    // 604800 is 7 × 86400, so this counts whole weeks and hands the remainder to the day split.
    result.weeks = secs / 0x93a80L;
    long leftOverSecs;
    // Remainders are split only when positive, so a negative input leaves every smaller field
    // zero.
    if((leftOverSecs = secs % 0x93a80L) > 0L)
    {
        NBUTimeUtil subWeek = secondsToDays(leftOverSecs);
        result.days = subWeek.days;
        result.hours = subWeek.hours;
        result.minutes = subWeek.minutes;
        result.seconds = subWeek.seconds;
        subWeek = null;
    }
    return result;
  }

  public static NBUTimeUtil secondsToMonths(long secs)
  {
    NBUTimeUtil result = new NBUTimeUtil();
    // 2678400 is 31 × 86400, a fixed 31-day month; 5356800 gives 2 months.
    result.months = secs / 0x28de80L;
    long leftOverSecs;
    if((leftOverSecs = secs % 0x28de80L) > 0L)
    {
        NBUTimeUtil subMonth = secondsToWeeks(leftOverSecs);
        result.weeks = subMonth.weeks;
        result.days = subMonth.days;
        result.hours = subMonth.hours;
        result.minutes = subMonth.minutes;
        result.seconds = subMonth.seconds;
        subMonth = null;
    }
    return result;
  }

  public static NBUTimeUtil secondsToYears(long secs)
  {
    NBUTimeUtil result = new NBUTimeUtil();
    // 31536000 is 365 × 86400, a fixed 365-day year, which the month split alone would give as 11
    // months, 3 weeks and 3 days.
    result.years = secs / 0x1e13380L;
    long leftOverSecs;
    if((leftOverSecs = secs % 0x1e13380L) > 0L)
    {
        NBUTimeUtil subYear = secondsToMonths(leftOverSecs);
        result.months = subYear.months;
        result.weeks = subYear.weeks;
        result.days = subYear.days;
        result.hours = subYear.hours;
        result.minutes = subYear.minutes;
        result.seconds = subYear.seconds;
        subYear = null;
    }
    return result;
  }

  /**
   * Inverses of the splitters using the same fixed unit lengths; long multiplication wraps
   * silently for very large counts.
   */
  public static long minutesToSeconds(long mins)
  {
    return 60L * mins;
  }

  public static long hoursToSeconds(long hours)
  {
    return 60L * 60L * hours;
  }

  public static long daysToSeconds(long days)
  {
    return 86400L * days;
  }

  public static long weeksToSeconds(long weeks)
  {
    return 0x93a80L * weeks;
  }

  public static long monthsToSeconds(long months)
  {
    return 0x28de80L * months;
  }

  public static long yearsToSeconds(long years)
  {
    return 0x1e13380L * years;
  }

  /**
   * Runs at class load, assigning the pattern constants from vrts.LocalizedConstants before any
   * formatting method can use them.
   */
  static 
  {
    translatorObject = new NBUTimeUtil();
    SECOND_FORMAT = vrts.LocalizedConstants.FMT_seconds;
    MINUTE_FORMAT = vrts.LocalizedConstants.FMT_minutes;
    HOUR_FORMAT = vrts.LocalizedConstants.FMT_hours;
    DAY_FORMAT = vrts.LocalizedConstants.FMT_days;
    WEEK_FORMAT = vrts.LocalizedConstants.FMT_weeks;
    MONTH_FORMAT = vrts.LocalizedConstants.FMT_months;
    YEAR_FORMAT = vrts.LocalizedConstants.FMT_years;
  }
}
