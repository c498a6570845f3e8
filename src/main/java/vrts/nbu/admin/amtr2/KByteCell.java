/*
 * Numeric cell for a size in kilobytes. The number is formatted without grouping separators and
 * followed by K, and a null value shows as an empty string.
 */
package vrts.nbu.admin.amtr2;

import vrts.reporter.cell.NumericCell;

public class KByteCell extends NumericCell
{
    public KByteCell(int num)
    {
        this(Integer.valueOf(num));
    }

    public KByteCell(Integer num)
    {
        super(num,null,4);
        numberFormat.setGroupingUsed(false);
    }

    public String createDisplayText(Object num)
    {
        String s = num != null ?
            numberFormat.format(num) + "K" : "";

        return s;
    }
}
