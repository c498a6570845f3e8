package vrts.nbu.admin.amtr2;

import vrts.reporter.cell.AbstractCell;

/**
 * Cell for handling storage of elapsed time data
 */
public class ElapsedTimeCell extends AbstractCell {

    /**
     * Elapsed time in seconds. It is boxed lazily by getObject.
     */
    private int localTime;

    public ElapsedTimeCell (int elapsed) {
        super(null, null, 2);

        setTime(elapsed);
    }

    public Object getObject() {
        if (this.dataObject == null) {
            this.dataObject = new Integer (localTime);
        }
        return this.dataObject;
    }

    /**
     * Sets the elapsed time of the job, in seconds
     * @param elapsed Time in seconds
     */
    public void setTime (int elapsed) {
        localTime = elapsed;
        // Clearing both caches forces the boxed value and display text to be rebuilt from the new
        // time.
        dataObject = null;
        displayValue = null;

    }

    /**
     * Returns the elapsed time of this cell formatted as HH:MM:SS
     * @param object Ignored; the cell's own value is formatted
     */
    public String createDisplayText (Object object) {
        Object obj = getObject();

        if (obj instanceof Number) {
            StringBuffer retval = new StringBuffer(16);
            int val = ((Number) obj).intValue();
            // For example, 3725 seconds gives hours 1, min 2, sec 5, which displays as "01:02:05".
            // Hours are not capped at 24, so 360000 seconds displays as "100:00:00".
            int hours = val/3600;
            int min = (val - hours * 3600) / 60;
            int sec = val % 60;

            if (hours < 10) {
                retval.append("0");
                retval.append(Integer.toString(hours));
            } else {
                retval.append(Integer.toString(hours));
            }

            retval.append(":");
            if (min < 10) {
                retval.append("0");
                retval.append(Integer.toString(min));
            } else {
                retval.append(Integer.toString(min));
            }

            retval.append(":");
            if (sec < 10) {
                retval.append("0");
                retval.append(Integer.toString(sec));
            } else {
                retval.append(Integer.toString (sec));
            }

            return retval.toString();
        } else {
            return null;
        }
    }

    /**
     * Helper method to handle comparisons
     * @param obj Object to compare
     */
    public int compareTo (Object obj) {
        // Compares numerically, and equal values return 0. An argument that is neither an
        // ElapsedTimeCell nor a Number, including null, throws ClassCastException.
        Number localNum  = (Number) getObject();
        Number externNum =  null;

        if (obj instanceof ElapsedTimeCell) {
            externNum = (Number) ((ElapsedTimeCell) obj).getObject();
        } else if (obj instanceof Number) {
            externNum = (Number) obj;
        }

        if (externNum != null) {
            double local = localNum.doubleValue();
            double extern = externNum.doubleValue();
            if (local == extern)
                return 0;

            return local > extern ? 1 : -1;
        } else {
            throw new ClassCastException ("Cell object not TimeCell or Number");
        } 
    }
}
