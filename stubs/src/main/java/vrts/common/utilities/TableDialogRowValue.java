// Replacement written from the program's calls: marks a value shown as a TableDialog row.
package vrts.common.utilities;

public interface TableDialogRowValue {
}
