/*
 * Text cell that sorts by a numeric retention duration held beside its display string instead of
 * by the text.
 */
package vrts.nbu.admin.reports;

import vrts.reporter.cell.TextCell;

public class RetentionCell extends TextCell
{
    /**
     * Retention duration
     */
    private double retentionDuration;

    public RetentionCell(String s, int retentionDuration)
    {
	super(s);
	this.retentionDuration = retentionDuration;
    }

    public double getRetentionDuration()
    {
	return retentionDuration;
    }

    /**
     * Throws ClassCastException unless o is a RetentionCell whose duration is not -1.
     */
    public int compareTo(Object o)
    {
	double a = getRetentionDuration();

	double b = -1.0D;

	if(o instanceof RetentionCell)
	    b = ((RetentionCell)o).getRetentionDuration();

	if(b == -1.0D)
	    throw new ClassCastException("Cell object not RetentionCell or double");

	return (a == b) ? 0 : ( (a > b) ? 1 : (-1) );
    }
}
