// Replacement written from the program's calls: a combo box model over a vector.
package vrts.common.utilities;

import java.util.Vector;

public class DefaultVectorComboBoxModel extends AbstractSimpleComboBoxModel {

	private Vector items = new Vector();

	public DefaultVectorComboBoxModel() {
	}

	public int getSize() {
		return items.size();
	}

	public Object getElementAt(int index) {
		return index >= 0 && index < items.size() ? items.elementAt(index) : null;
	}

	/** Shows the items of this vector instead (the vector itself is used); null empties the list. */
	public void changeModel(Vector newItems) {
		int old = items.size();
		items = newItems == null ? new Vector() : newItems;
		contentsChanged(0, Math.max(old, items.size()) - 1);
	}
}
