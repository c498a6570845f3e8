// Replacement written from the program's calls: supplies the icon of the window that shows it.
package vrts.common.utilities;

import java.awt.Image;

public interface WindowIconProvider {

	Image getWindowIcon();
}
