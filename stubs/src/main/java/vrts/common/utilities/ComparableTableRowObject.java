// Replacement written from the program's calls: marks a row object that a table can order.
package vrts.common.utilities;

public interface ComparableTableRowObject {
}
