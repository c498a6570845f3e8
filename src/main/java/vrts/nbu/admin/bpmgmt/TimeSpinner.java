/*
 * Wraps a TimeField in a spinner; every constructor ends in the TimeField one, which builds a
 * field through the overridable createTimeField when given null. Attribute-change listeners are
 * added to the spinner and to the field's text events, and removed from both.
 */
package vrts.nbu.admin.bpmgmt;

//Policy Management

public class TimeSpinner extends EnhancedSpinner {

    public TimeSpinner(TimeResolutionSelector timeResolutionSelector)
    {
	this(timeResolutionSelector, null);
    }

    public TimeSpinner(TimeResolutionSelector timeResolutionSelector, TimeField timeField)
    {
	this(timeField);
	// Runs after this(timeField) has stored the field as the spinner's object, so getTimeField
	// returns it here.
	getTimeField().setTimeResolutionSelector(timeResolutionSelector);
    }

    public TimeSpinner() 
    {
	this((TimeField) null);
    }

    public TimeSpinner(TimeField timeField) 
    {
	if (timeField == null)
		timeField = createTimeField();

	setObject(timeField);
    }

    protected TimeField createTimeField() 
    {
	return new TimeField();
    }

    public TimeField getTimeField()
    {
	return (TimeField) getObject();
    }

    public void addAttributeChangeListener(AttributeChangeListener l) 
    {
	super.addAttributeChangeListener(l);
	getTimeField().addTextListener(l);
    }

    public void removeAttributeChangeListener(AttributeChangeListener l) 
    {
	super.removeAttributeChangeListener(l);
	getTimeField().removeTextListener(l);
    }
}
