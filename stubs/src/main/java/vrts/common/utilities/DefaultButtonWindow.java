// Replacement written from the program's calls: marks a window whose default button follows its state.
package vrts.common.utilities;

public interface DefaultButtonWindow {
}
