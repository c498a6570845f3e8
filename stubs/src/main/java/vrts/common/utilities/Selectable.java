// Replacement written from the program's calls: marks the markable kinds of the client.
package vrts.common.utilities;

public interface Selectable {
}
