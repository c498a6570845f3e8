// Replacement written from the program's calls: a combo box model base that keeps the selection and reports changes.
package vrts.common.utilities;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public abstract class AbstractSimpleComboBoxModel extends AbstractListModel implements ComboBoxModel {

	private Object selected;

	public AbstractSimpleComboBoxModel() {
	}

	public Object getSelectedItem() {
		return selected;
	}

	public void setSelectedItem(Object item) {
		if (item == null ? selected != null : !item.equals(selected)) {
			selected = item;
			fireContentsChanged(this, -1, -1);
		}
	}

	/** Tells the views that the items from index0 to index1 have changed. */
	public void contentsChanged(int index0, int index1) {
		fireContentsChanged(this, index0, index1);
	}
}
