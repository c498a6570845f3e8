package vrts.nbu.admin.amtr2;

/**
 * Static helpers that turn processor-time strings into seconds, as text or as a Float.
 */
public class Utilities {
  protected static Float oneBillion = new Float(1000000000f);
  protected static Float ZERO_F = new Float(0.0f);

  private Utilities() {}

  /**
   * Parses "[d-][hh:][mm:][ss.]ms" and returns seconds with two decimals, such as "1:02:03.45"
   * giving 3723045 ms, then "3723.04".
   */
  public static String formatWindowsProcessorTime(String time) {

    int index;
    String oldTime = time;
    Integer dayCount = null;
    Integer hourCount = null;
    Integer minuteCount = null;
    Integer secondCount = null;
    long millis = 0;

    // days are separated by "-" from time of hh:mm:ss.ms
    // get it first, if it is there
    dayCount = new Integer(0);
    // The index must be greater than 0, so a separator in the first position is not treated as a
    // field boundary.
    if ((index = oldTime.indexOf('-')) > 0) {
      dayCount = new Integer(oldTime.substring(0, index));
      oldTime = oldTime.substring(index + 1, oldTime.length());
    }

    millis += dayCount.intValue() * 24L * 60 * 60 * 1000;

    // now for hours
    hourCount = new Integer(0);
    if ((index = oldTime.indexOf(':')) > 0) {
      hourCount = new Integer(oldTime.substring(0, index));
      oldTime = oldTime.substring(index + 1, oldTime.length());
    }

    millis += hourCount.intValue() * 60 * 60 * 1000;

    // now for digital clock minutes
    minuteCount = new Integer(0);
    if ((index = oldTime.indexOf(':')) > 0) {
      minuteCount = new Integer(oldTime.substring(0, index));
      oldTime = oldTime.substring(index + 1, oldTime.length());
    }

    millis += minuteCount.intValue() * 60 * 1000;

    // now for digital clock seconds
    secondCount = new Integer(0);
    // Whatever is left after the last separator is parsed below as milliseconds. A non-numeric
    // rest throws NumberFormatException to the caller, because the try only wraps the division.
    if ((index = oldTime.indexOf('.')) > 0) {
      secondCount = new Integer(oldTime.substring(0, index));
      oldTime = oldTime.substring(index + 1, oldTime.length());
    }

    millis += secondCount.intValue() * 1000;

    // this is the millisecond remainder
    Integer extraMillis = new Integer(oldTime);
    millis += extraMillis.intValue();

    // Integer division by 10 drops the last millisecond digit, so the result keeps at most
    // hundredths of a second.
    Float longMillis = new Float(millis / 10);
    Float hundred = new Float("100");
    Float result = new Float(0.0f);

    try {
      // divide by 100 to get the seconds as float output, not int
      // output.
      float divResult = longMillis.floatValue() / hundred.floatValue();

      result = new Float(divResult);
    } catch (NumberFormatException ex) {
    }

    String resultString = result.toString();
    // Pads one-decimal output, so "12.5" becomes "12.50".
    if ((resultString.indexOf(".") == (resultString.length() - 2))) {
      resultString = resultString + "0";
    }

    return resultString;
  }


  /**
   * Uses the same parsing as formatWindowsProcessorTime on trimmed input, but returns the Float,
   * such as "2-00:00:01.50" giving about 172801.05.
   */
  public static Float interpretWindowsProcessorTime(String windowsTime) {
    int index;
    String oldTime = windowsTime.trim();
    Integer dayCount = new Integer(0);
    Integer hourCount = new Integer(0);
    Integer minuteCount = new Integer(0);
    Integer secondCount = new Integer(0);
    long millis = 0;

    // days are separated by "-" from time of hh:mm:ss.ms
    // get it first, if it is there
    if ((index = oldTime.indexOf('-')) > 0) {
      dayCount = new Integer(oldTime.substring(0, index));
      oldTime = oldTime.substring(index + 1, oldTime.length());
    }

    millis += dayCount.intValue() * 24L * 60 * 60 * 1000;

    // now for hours
    if ((index = oldTime.indexOf(':')) > 0) {
      hourCount = new Integer(oldTime.substring(0, index));
      oldTime = oldTime.substring(index + 1, oldTime.length());
    }

    millis += hourCount.intValue() * 60 * 60 * 1000;

    // now for digital clock minutes
    if ((index = oldTime.indexOf(':')) > 0) {
      minuteCount = new Integer(oldTime.substring(0, index));
      oldTime = oldTime.substring(index + 1, oldTime.length());
    }

    millis += minuteCount.intValue() * 60 * 1000;

    // now for digital clock seconds
    if ((index = oldTime.indexOf('.')) > 0) {
      secondCount = new Integer(oldTime.substring(0, index));
      oldTime = oldTime.substring(index + 1, oldTime.length());
    }

    millis += secondCount.intValue() * 1000;

    // this is the millisecond remainder
    Integer extraMillis = new Integer(oldTime);
    millis += extraMillis.intValue();

    Float longMillis = new Float(millis / 10);
    Float hundred = new Float("100");
    Float result = new Float(0.0f);

    try {
      // divide by 100 to get the seconds as float output, not int
      // output.
      float divResult = longMillis.floatValue() / hundred.floatValue();

      result = new Float(divResult);
    } catch (NumberFormatException ex) {}

    return result;
  }


  /**
   * Takes seconds and nanoseconds as strings and returns the total seconds as a float.
   * @param secondsString seconds as string
   * @param nanoseconds nanoseconds as string
   */
  public static Float interpretUnixProcessorTime(String secondsString, String nanoseconds) {
    // 1 second equals 1,000,000,000 nanoseconds
    Long seconds = new Long(secondsString);
    Long nanos = new Long(nanoseconds);
    // Nanoseconds are summed before scaling, so 3 s and 500000000 ns give 3500000000, and dividing
    // by one billion gives 3.5. A float keeps only about seven significant digits.
    Float totalSeconds = new Float(
        (seconds.longValue() * 1000000000) + nanos.longValue());
    Float result = ZERO_F;
    try {
      float divResult = totalSeconds.floatValue() / oneBillion.floatValue();
      result = new Float(divResult);
    } catch (NumberFormatException nfe) {}
    return result;
  }
}
