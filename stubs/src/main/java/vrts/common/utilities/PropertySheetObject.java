// Replacement written from the program's calls: an object whose numbered properties a property sheet shows and edits.
package vrts.common.utilities;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

public interface PropertySheetObject {
	String getDisplayName();

	String getPropertySheetTabName();

	int getNumberProperties();

	String getPropertyLabel(int property);

	Object getPropertyValue(int property);

	/** The editor of a property the user may change; null for a read-only one. */
	PropertyEditor getPropertyEditor(int property);

	/** A hidden descriptor keeps the property off the sheet; null shows it. */
	PropertyDescriptor getPropertyDescriptor(int property);
}
