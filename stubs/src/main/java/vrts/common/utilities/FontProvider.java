// Replacement written from the program's calls: marks an application that supplies the fonts of its windows.
package vrts.common.utilities;

public interface FontProvider {
}
