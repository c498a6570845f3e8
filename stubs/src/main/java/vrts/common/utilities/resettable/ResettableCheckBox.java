// Replacement written from the program's calls: a check box control of a configuration panel.
package vrts.common.utilities.resettable;

import javax.swing.JCheckBox;

public class ResettableCheckBox extends JCheckBox implements ResettableControl {

	public ResettableCheckBox(String text) {
		super(text);
	}

	public Object getControlValue() {
		return Boolean.valueOf(isSelected());
	}

	public void selectAll() {
	}
}
