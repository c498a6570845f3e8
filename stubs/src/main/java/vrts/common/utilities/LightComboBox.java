// Replacement written from the program's calls: the program's combo box, optionally with a popup as wide as its items.
package vrts.common.utilities;

import java.awt.Rectangle;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

public class LightComboBox extends JComboBox {

	private boolean steppedPopup;

	public LightComboBox() {
		super();
	}

	public LightComboBox(ComboBoxModel model) {
		super(model);
	}

	public LightComboBox(Object[] items) {
		super(items);
	}

	public LightComboBox(java.util.Vector items) {
		super(items);
	}

	public void updateUI() {
		setUI(getDefaultUI());
	}

	/** The UI that updateUI installs; subclasses may hand in their own. */
	protected ComboBoxUI getDefaultUI() {
		return new ComboBoxUI(this);
	}

	/** With a stepped popup the list opens as wide as its widest item, not only as the box. */
	public void setUsingSteppedPopup(boolean b) {
		steppedPopup = b;
	}

	public boolean isUsingSteppedPopup() {
		return steppedPopup;
	}

	public static class ComboBoxUI extends MetalComboBoxUI {

		protected final LightComboBox box;

		public ComboBoxUI(LightComboBox box) {
			this.box = box;
		}

		/** Takes away the focus listener that the UI put on the editor. */
		protected void removeEditorFocusListener() {
			if (editor != null && focusListener != null)
				editor.removeFocusListener(focusListener);
		}

		protected ComboPopup createPopup() {
			return new BasicComboPopup(comboBox) {
				protected Rectangle computePopupBounds(int x, int y, int w, int h) {
					if (box.isUsingSteppedPopup()) {
						int wide = list.getPreferredSize().width;
						if (comboBox.getItemCount() > comboBox.getMaximumRowCount())
							wide += scroller.getVerticalScrollBar().getPreferredSize().width;
						w = Math.max(w, wide + 4);
					}
					return super.computePopupBounds(x, y, w, h);
				}
			};
		}
	}
}
