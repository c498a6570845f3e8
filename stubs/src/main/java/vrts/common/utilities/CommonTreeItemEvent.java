// Replacement written from the program's calls: an item event sent by the tree itself (702 double click, 703 expansion).
package vrts.common.utilities;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;

public class CommonTreeItemEvent extends ItemEvent {
	public static final int DOUBLE_CLICKED = 702;
	public static final int EXPANDED = 703;

	public CommonTreeItemEvent(ItemSelectable source, int id, Object item, int stateChange) {
		super(source, id, item, stateChange);
	}
}
