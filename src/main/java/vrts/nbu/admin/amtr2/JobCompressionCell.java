package vrts.nbu.admin.amtr2;

import vrts.reporter.cell.AbstractCell;

/**
 * Cell to display compression information.
 **/
public class JobCompressionCell extends AbstractCell {

    /**
     * Creates a cell for the given compression value.
     * @param i int compression value, 0 meaning no compression
     **/
    public JobCompressionCell(int i) {
        // Boxes the value so that both constructors share one path.
        this(new Integer(i));
    }

    /**
     * Creates a cell for the given compression value.
     * @param n Integer compression value, 0 meaning no compression
     **/
    public JobCompressionCell(Integer n) {
        super(n);
    }

    /**
     * Returns the localized "yes" or "no" text for the value.
     * @param obj Object numeric compression value
     **/
    public String createDisplayText(Object obj) {
        String strDis = null;
        try {
            // 0 shows "no" and any other number, including a negative one, shows "yes". A
            // non-Number or null lands in the catch and displays as an empty string.
            int i = ((Number)obj).intValue();
            if(0 == i) {
                strDis = StringLocalizer.localizeMiscellaneousText("text-no");
            } else {
                strDis = StringLocalizer.localizeMiscellaneousText("text-yes");
            }
        } catch(Exception ex) {
            System.out.println("Attempt to localize non numeric "
            + "compression value");
        }
        return (strDis == null) ? "" : strDis;
    }

    /**
     * Compares the string forms of this cell and the given object.
     * @param obj Object
     **/
    public int compareTo(Object obj) {
        // Treats cell as string
        String externStr = obj.toString();
        // Text comparison gives lexicographic order, so "10" sorts before "9". A null argument
        // throws NullPointerException.
        String localStr = toString();
        return localStr.compareTo(externStr);
    }
}
