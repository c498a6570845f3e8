package vrts.nbu.admin.amtr2;

import java.text.SimpleDateFormat;
import java.util.Date;

import vrts.common.utilities.ResourceTranslator;
import vrts.reporter.cell.AbstractCell;

/** 
 * Data cell with <code>Date</code> data.
 * This is a data cell implementation for displaying date/time data.  It takes
 * a <code>Date</code> containing date/time data and displays it in the local time zone
 * in the local format.
 */
public class DateTimeCell extends AbstractCell {
    /** 
     * Date formatting object for localizing date representations
     */
    protected final static SimpleDateFormat dateFormatter = ResourceTranslator.getDateTimeFormatter();

    /**
     * Date/time display cell constructor.
     * Takes a date object and formats it for date/time display.
     */
    public DateTimeCell( Date start ) {
        // A null date still builds a cell, but its display text is replaced by an empty string.
        super( start, null, 2);
        if ( start == null ) super.displayValue = "";
    }
    
    /**
     * The cast to long comes before the multiply. 2,000,000,000 seconds times 1000 would overflow
     * an int; as a long it gives 2,000,000,000,000 ms.
     */
    public DateTimeCell( int time ) {
        // time_t values are in seconds.  Java likes
        // milliseconds in Date objects, so we multiply by 1000.
        this( new Date( (long)time * 1000 ) );
    }
    
    /**
     * Implementation of <code>DataCell.createDisplayText</code>.
     * @param value <code>Date</code> to use in formatting
     */
    public String createDisplayText( Object value ) {
        // pretty print the date as the display text
       return dateFormatter.format( (Date)value );
    }

   /**
     * Used to compare two cell's objects.  If the object passed in is a
     * <code>DateTimeCell</code> the objects contained by each cell will
     * be compared.  If the object passed in is a <code>Date</code> the
     * object contained by the cell will be compared with the passed in
     * object.
     * @param     object   the object to be compared to.
     * @return   <code>it's <0, 0, or >0 based on comparison.
     */
    public int compareTo( Object object )
    {
        // Only a DateTimeCell or a Date can be compared. Any other argument, null included, ends
        // in a ClassCastException.
        Date inValue = (Date)getObject();
        Date compareValue = null;

        if ( object instanceof DateTimeCell )
            compareValue = (Date)((DateTimeCell)object).getObject();
        else if (object instanceof Date)
             compareValue = (Date)object;

        if ( compareValue != null)
        {
            // Dates are compared to the millisecond, so two cells with equal times sort as equal.
            if (inValue == null)
                return -1;
            else if (inValue.equals(compareValue))
                return 0;
            else if (inValue.after(compareValue))
                 return 1;
            else 
                 return -1;
        }
        else
            throw new ClassCastException( "Cell object not DateTimeCell or Date" );

    }
    
}
