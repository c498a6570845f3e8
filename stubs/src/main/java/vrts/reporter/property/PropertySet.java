// Replacement written from the program's calls: a set of named properties that can be read.
package vrts.reporter.property;

public interface PropertySet
{
	Object getProperty(String name);
}
