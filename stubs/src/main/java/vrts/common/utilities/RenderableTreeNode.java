// Replacement written from the program's calls: marks a node that a tree view can draw.
package vrts.common.utilities;

public interface RenderableTreeNode {
}
