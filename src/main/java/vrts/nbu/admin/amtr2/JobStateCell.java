/*
 * Table cell for a job state number, shown as the JobConstants.JOB_STATE_STRING entry at that
 * index. Any exception, such as an index outside the array, yields an empty string. Cells compare
 * by their toString text.
 */
package vrts.nbu.admin.amtr2;

import vrts.reporter.cell.AbstractCell;

public class JobStateCell extends AbstractCell
{
    public JobStateCell(int num)
    {
        this(Integer.valueOf(num));
    }

    public JobStateCell(Integer num)
    {
        super(num);
    }

    public String createDisplayText(Object num)
    {
        try {
            return JobConstants.JOB_STATE_STRING[((Number)num).intValue()];
        }
        catch(Exception e) {
            return "";
        }
    }

    public int compareTo(Object other)
    {
        String s = other.toString();
	return toString().compareTo(s);
    }

}
