package vrts.nbu.admin.amtr2;

import vrts.LocalizedConstants;
import vrts.nbu.ScheduleTypeStrings;
import vrts.reporter.cell.AbstractCell;

/**
 * A <code> Schedule Type Cell </code> is a cell that holds a backup
 * schedule type code. It displays itself in a String format
 * @see vrts.reporter.cell.AbstractCell
 * @see vrts.reporter.cell.CellInterface
 */

public class ScheduleTypeCell extends AbstractCell { 
    private int cType = -1, sType = -1;
    private String cTypeString = null;
    private String sTypeString = null;
    
    public ScheduleTypeCell(int compatType, int schedType) {
        this(new Integer(compatType), new Integer(schedType));
    }

    public ScheduleTypeCell (Integer compatType, Integer schedType) {
        super(null);
        cType = compatType.intValue();        
        sType = schedType.intValue();        
    }

    /**
     * The strings are parsed only on first use; text that cannot be parsed becomes -1.
     */
    public ScheduleTypeCell (String compatType, String schedType) {
        this.cTypeString = compatType;
        this.sTypeString = schedType;
    }
    
    /**
     * Clearing the string after parsing means it is parsed only once, whether or not parsing
     * succeeds.
     */
    private int getsType() {
        if(sTypeString != null) {
            try {
                sType = Integer.parseInt(sTypeString);
                sTypeString = null;
            }
            catch(Exception e) {
                sTypeString = null;
                sType = -1;
            }
        }
        return sType;
    }
    
    private int getcType() {
        if(cTypeString != null) {
            try {
                cType = Integer.parseInt(cTypeString);
                cTypeString = null;
            }
            catch(Exception e) {
                cTypeString = null;
                cType = -1;
            }
        }
        return cType;
    }

    /**
     * Returns the schedule type as an <code> Integer </code>,
     * creating it on first use.
     */
    public Object getObject() {
        // The Integer is created once and reused on later calls.
        if (super.dataObject == null) {
            // Important: We won't call setObject() but create
            // an Integer directly.
            super.dataObject = new Integer(getsType());
        }        
        return super.dataObject;
    }

    /**
     * The argument is ignored. The "unused" schedule text and null are both shown as an empty
     * string.
     */
    public String createDisplayText(Object frequency) {
        String scheduleText = ScheduleTypeStrings.getScheduleTypeString(getsType(), getcType());
        if(scheduleText != null && scheduleText.equals(LocalizedConstants.ST_unused))
            scheduleText = "";

        scheduleText = (scheduleText == null ? "" : scheduleText);    
        return scheduleText;
     }

    /**
     * Compares by the toString() of both cells, not by the type codes. A null argument throws
     * NullPointerException.
     */
    public int compareTo(final Object obj) {
        String objStr = obj.toString();

        return toString().compareTo(objStr);
    }
}
