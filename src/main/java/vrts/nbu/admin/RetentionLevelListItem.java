/*
 * Parses one line of whitespace-separated numbers into a retention level (level, seconds, period,
 * unit code) and builds its localized display strings. A static table maps unit codes 1 to 7 to
 * message formats. toString(units, period) uses that table and falls back to fixed texts for a
 * negative unit or a zero period. RetentionLevelList builds one item per command output line,
 * stores it at index retLevel and sorts by seconds then period, and copyOf hands out independent
 * item objects.
 */
package vrts.nbu.admin;

import java.text.MessageFormat;
import java.util.StringTokenizer;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.NBUTimeUtil;

/**
    Data structure and parser for the retention level entity.
*/

public class RetentionLevelListItem implements NBUConstants, LocalizedConstants
{

    public static final String STRING_INFINITY = 
                    ResourceTranslator.translateDefaultBundle("JjJSSinfinit",
                    "infinity");

    public static final String STRING_EXP_IMMED= 
                    ResourceTranslator.translateDefaultBundle("JjJSS_expimm",
                    "expires immediately");

    /**
     * Indexed by unit code. Slot 0 stays null, so unit 0 with a nonzero period formats as an empty
     * string.
     */
    static String [] unitFormats = new String[8];
    static {
        try {
            for(int i=0; i < unitFormats.length; i++) {
                unitFormats[i] = null;
            }
            unitFormats[5]  = NBUTimeUtil.SECOND_FORMAT;
            unitFormats[6]  = NBUTimeUtil.MINUTE_FORMAT;
            unitFormats[7]  = NBUTimeUtil.HOUR_FORMAT;
            unitFormats[1]  = NBUTimeUtil.DAY_FORMAT;
            unitFormats[2] = NBUTimeUtil.WEEK_FORMAT;
            unitFormats[3]  = NBUTimeUtil.MONTH_FORMAT;
            unitFormats[4]  = NBUTimeUtil.YEAR_FORMAT;
        }
        catch(ArrayIndexOutOfBoundsException aioobe) {
            System.out.println(
               RetentionLevelListItem.class.getName()+                  
                   "-> static initializer: error initializing unitFormats "+
                   "array: "+aioobe);
        }
    }

    public int retLevel;
    public long seconds;
    public int period;
    public int units;
    public String retLevelString;
    public String retLevelNumberString;

    /**
     * Creates an instance with the given field values.
     */
    protected RetentionLevelListItem(int retLevel, long seconds, int period, int units, String retLevelString, String retLevelNumberString) {
        this.retLevel = retLevel;
        this.seconds = seconds;
        this.period = period;
        this.units = units;
        this.retLevelString = retLevelString;
        this.retLevelNumberString = retLevelNumberString;
    }

    /**
     * Expects at least four tokens in the order level, seconds, period, units, and ignores any
     * extra tokens. A missing or non-numeric token throws, which RetentionLevelList wraps as a
     * parsing failure. For example, units 2 and period 3 get the week format applied to 3.
     */
    public RetentionLevelListItem(String bpretlevelLine) {
        StringTokenizer st = new StringTokenizer(bpretlevelLine);
        retLevel = Integer.parseInt(st.nextToken());
        seconds = Long.parseLong(st.nextToken());
        period = Integer.parseInt(st.nextToken());
        units = Integer.parseInt(st.nextToken());
        retLevelString = toString(units, period);
        retLevelNumberString = Util.format(vrts.nbu.LocalizedConstants.FMT_Retention_Level, new Integer(retLevel));
    }

    // Formats the period with the format string for the given units.
    public String toString(int units, int period) {
        String result = "";
        // Codes at or above the table length skip every branch and yield an empty string. Any
        // negative code, not only -1, yields the infinity text.
        if(units < unitFormats.length) {
            if(units < 0) {
                result = STRING_INFINITY;
            }
            else if(period != 0) {
                String format = unitFormats[units];
                if(format != null) {
                    // The period is passed as both argument 0 and argument 1, so a format pattern
                    // may refer to either.
                    Long tmp[] = {new Long(period),new Long(period)};
                    StringBuffer sb = new StringBuffer();
                    MessageFormat mf = new MessageFormat(format);
                    mf.format(tmp,sb,null);
                    result = sb.toString();
                }
            }
            else {
                result = STRING_EXP_IMMED;
            }
        }
        return result;
    }

    public String toString() {
        return retLevelString;
    }

    /**
     * Builds a new item from the same field values, so later changes to the copy's public fields
     * leave the original untouched.
     */
    public RetentionLevelListItem copyOf() {
        return new RetentionLevelListItem(
                                          retLevel, seconds, period, units,
                                          retLevelString, retLevelNumberString);
    }

    /**
     * Converts from the specified time units to seconds.
     * @param fromUnits The units that <I>value</I> is measured in.
     * @param value The value being converted.
     * @return The converted value.
     */
    public long convertToSeconds(int fromUnits, int value) {
        long result = -1;

        // Only -1 is treated as infinite. Other negative codes and code 0 reach the default branch
        // and return -1.
        if(fromUnits == -1) { //Infinite
            result = Integer.MAX_VALUE; // something greater than any possible value.
        }
        else {
            if(fromUnits < unitFormats.length) {
                switch(fromUnits) {
                case 5: // seconds
                    result = value;
                    break;
                case 6: // minutes
                    // Casting before multiplying keeps large counts from overflowing int. For
                    // example, 100 years is 3,153,600,000 seconds, beyond the int range.
                    result = (long) value * 60;
                    break;
                case 7: // hours
                    result = (long) value * 60 * 60;
                    break;
                case 1: // days
                    result = (long) value * 24 * 60 * 60;
                    break;
                case 2: // weeks
                    result = (long) value*7 * (24 * 60 * 60);
                    break;
                case 3: // months
                    // A month counts as 31 days, so 3 months gives 3 * 2,678,400 = 8,035,200
                    // seconds.
                    result = (long) value  * (31 * 24 * 60 * 60);
                    break;
                case 4: // years
                    result = (long) value * (365 * 24 * 60 * 60);
                    break;
                default:
                    result = -1;
                }
            }
        }
        return result;
    }




    /**
     * Loads a class by name and rethrows a missing class as NoClassDefFoundError.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
