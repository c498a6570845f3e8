// Replacement written from the program's calls: marks an object held by a tree node.
package vrts.common.utilities;

public interface CommonTreeUserObject {
}
