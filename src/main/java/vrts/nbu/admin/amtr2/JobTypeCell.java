/*
 * Table cell for a job type number, shown as StringLocalizer's text for that type, or as an empty
 * string when the lookup returns null. Cells compare by their toString text.
 */
package vrts.nbu.admin.amtr2;

import vrts.reporter.cell.AbstractCell;

public class JobTypeCell extends AbstractCell
{
    public JobTypeCell(int value)
    {
        this(Integer.valueOf(value));
    }

    public JobTypeCell(Integer value)
    {
        super(value);
    }

    public String createDisplayText(Object value)
    {
        String sJobType =
            StringLocalizer.localizeJobTypeText
            (((Number)value).intValue());

        return sJobType == null ? "" : sJobType;
    }

    public int compareTo(Object other)
    {
        String s = other.toString();
	return toString().compareTo(s);
    }
}
