// Replacement written from the program's calls: a combo box model over an array of strings.
package vrts.common.utilities;

public class DefaultArrayComboBoxModel extends AbstractSimpleComboBoxModel {

	private String[] items = new String[0];

	public DefaultArrayComboBoxModel() {
	}

	public int getSize() {
		return items.length;
	}

	public Object getElementAt(int index) {
		return index >= 0 && index < items.length ? items[index] : null;
	}

	/** Shows these items instead; null empties the list. */
	public void changeModel(String[] newItems) {
		int old = items.length;
		items = newItems == null ? new String[0] : newItems;
		contentsChanged(0, Math.max(old, items.length) - 1);
	}
}
