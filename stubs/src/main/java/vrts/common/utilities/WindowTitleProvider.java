// Replacement written from the program's calls: supplies the title of the window that shows it.
package vrts.common.utilities;

public interface WindowTitleProvider {

	String getWindowTitle();
}
