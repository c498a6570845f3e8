// Replacement written from the program's calls: asks whether unsaved changes may be discarded.
package vrts.common.utilities;

import java.awt.Frame;

public class ChangesExistDialog extends AttentionDialog {

	public ChangesExistDialog(Frame owner) {
		super(owner, ResourceTranslator.translateDefaultBundle("LB_Changes_exist",
				"There are unsaved changes. Discard them and continue?"),
				new String[] { ResourceTranslator.translateDefaultBundle("BT_Cancel", "Cancel"),
						ResourceTranslator.translateDefaultBundle("BT_Discard", "Discard changes") },
				ResourceTranslator.translateDefaultBundle("DG_Changes_exist", "Unsaved Changes"));
		resizeDialog(this);
	}

	/** 1 when the user chose to discard the changes, otherwise 0. */
	public int getResult() {
		return getSelectedButtonIndex() == 1 ? 1 : 0;
	}
}
