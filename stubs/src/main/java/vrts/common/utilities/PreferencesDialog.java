// Replacement written from the program's calls: a dialog where the user shows or hides the tool bar and picks its icon size.
package vrts.common.utilities;

import java.awt.Frame;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class PreferencesDialog extends JDialog {
	private final Preferences preferences_;
	private final Vector listeners_ = new Vector();
	private final JCheckBox showToolBar_ = new JCheckBox(
			ResourceTranslator.translateDefaultBundle("LB_Show_toolbar", "Show tool bar"));
	private final JRadioButton small_ = new JRadioButton(
			ResourceTranslator.translateDefaultBundle("LB_Small_icons", "Small icons"));
	private final JRadioButton large_ = new JRadioButton(
			ResourceTranslator.translateDefaultBundle("LB_Large_icons", "Large icons"));

	public PreferencesDialog(Frame owner, Preferences preferences) {
		super(owner, ResourceTranslator.translateDefaultBundle("DG_Preferences", "Preferences"), true);
		preferences_ = preferences;
		ButtonGroup sizes = new ButtonGroup();
		sizes.add(small_);
		sizes.add(large_);
		showToolBar_.addItemListener(e -> {
			small_.setEnabled(showToolBar_.isSelected());
			large_.setEnabled(showToolBar_.isSelected());
		});
		JPanel choices = new JPanel(new GridLayout(0, 1));
		choices.add(showToolBar_);
		choices.add(small_);
		choices.add(large_);
		CommonDialog.setContentWithOkCancel(this, choices, e -> {
			apply();
			setVisible(false);
		}, e -> setVisible(false));
	}

	public void addPreferencesListener(PreferencesListener l) {
		listeners_.add(l);
	}

	/** Opens showing the preferences as they are. */
	public void setVisible(boolean visible) {
		if (visible) {
			ToolBarVisibility[] bars = preferences_.getToolBars();
			showToolBar_.setSelected(bars.length == 0 || bars[0].getVisibility());
			(preferences_.getToolSize() != 0 ? large_ : small_).setSelected(true);
			pack();
			setLocationRelativeTo(getOwner());
		}
		super.setVisible(visible);
	}

	/** Stores the choices in the preferences and tells the listeners. */
	void apply() {
		preferences_.setToolBars(new ToolBarVisibility[] { new ToolBarVisibility(showToolBar_.isSelected()) });
		preferences_.setToolSize(large_.isSelected() ? 24 : 0);
		PreferencesEvent e = new PreferencesEvent(this, preferences_);
		Object[] ls = listeners_.toArray();
		for (int i = 0; i < ls.length; i++)
			((PreferencesListener) ls[i]).preferencesChanged(e);
	}
}
