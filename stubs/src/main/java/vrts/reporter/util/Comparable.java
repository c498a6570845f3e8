// Replacement written from the program's calls: the ordering that report cells give themselves.
package vrts.reporter.util;

public interface Comparable
{
	int compareTo(Object other);
}
