// Replacement written from the program's calls: a combo box model that shows the items of another list model.
package vrts.common.utilities;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class ListDelegateComboBoxModel extends AbstractSimpleComboBoxModel implements ListDataListener {

	private ListModel list;

	public ListDelegateComboBoxModel() {
	}

	/** Shows the items of this list model and follows its changes; null empties the list. */
	public void changeListModel(ListModel newList) {
		int old = getSize();
		if (list != null)
			list.removeListDataListener(this);
		list = newList;
		if (list != null)
			list.addListDataListener(this);
		contentsChanged(0, Math.max(old, getSize()) - 1);
	}

	public int getSize() {
		return list == null ? 0 : list.getSize();
	}

	public Object getElementAt(int index) {
		return list == null ? null : list.getElementAt(index);
	}

	public void intervalAdded(ListDataEvent e) {
		fireIntervalAdded(this, e.getIndex0(), e.getIndex1());
	}

	public void intervalRemoved(ListDataEvent e) {
		fireIntervalRemoved(this, e.getIndex0(), e.getIndex1());
	}

	public void contentsChanged(ListDataEvent e) {
		fireContentsChanged(this, e.getIndex0(), e.getIndex1());
	}
}
