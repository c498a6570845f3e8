package vrts.nbu.admin.bpmgmt;

/**
 * This interface communicates the precondition of an object's being able to notify on data changes.
 * An object which implements this interface is capable of having an AttributeChangeListener added to
 * it in order to receive events as data in the object changes (due to direct programmatic setting).
 */
public interface AttributeChange {
	/**
	 * Each implementation decides what a null or duplicate listener does.
	 */
	void addAttributeChangeListener(AttributeChangeListener listener);
}
