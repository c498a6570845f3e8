// Replacement written from the program's calls: a row object that compares itself with another by column.
package vrts.common.utilities;

public interface ComparableRowObject {
	int compareTo(Object other, int column);
}
