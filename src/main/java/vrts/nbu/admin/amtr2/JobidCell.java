/*
 * Numeric cell for a job id, formatted without grouping separators, so 12345 shows without
 * thousands separators.
 */
package vrts.nbu.admin.amtr2;

import vrts.reporter.cell.NumericCell;

public class JobidCell extends NumericCell
{
    public JobidCell(int num)
    {
        this(Integer.valueOf(num));
    }

    public JobidCell(Integer num)
    {
        super(num, null, 4);
        numberFormat.setGroupingUsed(false);
    }
}
