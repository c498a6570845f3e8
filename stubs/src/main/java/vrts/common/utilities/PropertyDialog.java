// Replacement written from the program's calls: a dialog with one tab of an object's properties, more tabs added by the caller, and OK/Cancel.
package vrts.common.utilities;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PropertyDialog extends JDialog {
	private final JTabbedPane tabs_ = new JTabbedPane();
	private final PropertySheet sheet_ = new PropertySheet();
	private PropertyChangeHistory changes_;

	public PropertyDialog(Frame owner) {
		super(owner, true);
		CommonDialog.setContentWithOkCancel(this, tabs_, e -> {
			changes_ = new PropertyChangeHistory();
			sheet_.collectChanges(changes_);
			dispose();
		}, e -> {
			changes_ = null;
			dispose();
		});
	}

	/** The first tab shows the object; the title names it. */
	public void showObject(PropertySheetObject object) {
		setTitle(object.getDisplayName());
		sheet_.showObject(object);
		tabs_.insertTab(object.getPropertySheetTabName(), null, sheet_, null, 0);
		tabs_.setSelectedIndex(0);
	}

	public void addTab(String title, JPanel panel) {
		tabs_.addTab(title, panel);
	}

	public void setVisible(boolean visible) {
		if (visible)
			pack();
		super.setVisible(visible);
	}

	/** True once the user pressed OK having changed a property. */
	public boolean saveChanges() {
		return changes_ != null && !changes_.isEmpty();
	}

	/** The changed properties by number, with their new values; null unless OK was pressed. */
	public PropertyChangeHistory getChangedValues() {
		return changes_;
	}
}
