/*
 * Table cell for a job operation number, shown as StringLocalizer's text for that operation, or as
 * an empty string when that lookup returns null. Cells compare by their toString text.
 */
package vrts.nbu.admin.amtr2;

import vrts.reporter.cell.AbstractCell;

public class JobOperationCell extends AbstractCell
{
    public JobOperationCell(int num)
    {
        this(Integer.valueOf(num));
    }

    public JobOperationCell(Integer num)
    {
        super(num);
    }

    public String createDisplayText(Object num)
    {
        String sOperation =
            StringLocalizer.localizeJobOperationText
            (((Number)num).intValue());
        
        return sOperation == null ? "" : sOperation;
    }

    public int compareTo(Object other)
    {
        String s = other.toString();
	return toString().compareTo(s);
    }
}
