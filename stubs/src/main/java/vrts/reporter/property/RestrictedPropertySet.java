// Replacement written from the program's calls: a readable property set that tells whether a property is set.
package vrts.reporter.property;

public interface RestrictedPropertySet extends PropertySet
{
	/** True when a value is stored under the name. */
	boolean test(String name);
}
