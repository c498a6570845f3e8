// Replacement written from the program's calls: one row of a DataDisplayerTable (label, image and content columns).
package vrts.common.utilities.framework;

import java.awt.Image;
import java.beans.PropertyChangeListener;

public interface TableRowObject {
	String getRowLabel();
	Image getSmallImage();
	Image getLargeImage();
	Object[] getContentColumns();
	boolean isEnabled();
	void addTableDataChangeListener(PropertyChangeListener listener);
	void removeTableDataChangeListener(PropertyChangeListener listener);
}
