/*
 * Wraps an int percentage as a report cell, building its Integer object lazily and rendering it
 * through one shared localized message format.
 */
package vrts.nbu.admin.amtr2;

import java.text.MessageFormat;

import vrts.reporter.cell.AbstractCell;

public class PercentCell extends AbstractCell {

    /**
     * Built once for the class from a localized pattern; createDisplayText passes it a single
     * argument, the Integer from getObject.
     */
    private static MessageFormat percentCompleteFormat =
			new MessageFormat(StringLocalizer.localizeJobInfoString("job-percent-complete-label", null));
    int myNumber;

    public PercentCell( int number ) {
        super(null, null, 4);
        setIntValue(number);
    }
    public PercentCell( Integer number ) {
        super( number, null, 4);
        setIntValue(number.intValue());
    }

    /**
     * Clearing dataObject and displayValue drops any values derived from the previous number, so
     * the next getObject rebuilds the Integer from myNumber.
     */
    public void setIntValue( int number ) {
        myNumber = number;
        super.dataObject = null;
        super.displayValue = null;
    }

    public Object getObject() {
    	if( super.dataObject == null ) {
    	    super.dataObject = new Integer(myNumber);
    	}
    	return super.dataObject;
    }

    // get text to display for a given object of this type
    public String createDisplayText( Object o ) {
        Object[] args = { getObject() };
        return percentCompleteFormat.format(args);
    }


}
