// Replacement written from the program's calls: an item event whose source need not be an ItemSelectable.
package vrts.common.utilities;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class ExtendedItemEvent extends ItemEvent {

	private static final ItemSelectable NONE = new ItemSelectable() {
		public Object[] getSelectedObjects() {
			return null;
		}

		public void addItemListener(ItemListener l) {
		}

		public void removeItemListener(ItemListener l) {
		}
	};

	public ExtendedItemEvent(Object source, int id, Object item, int stateChange) {
		super(NONE, id, item, stateChange);
		this.source = source;
	}
}
