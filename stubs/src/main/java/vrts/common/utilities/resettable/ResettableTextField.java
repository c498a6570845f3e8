// Replacement written from the program's calls: a text control of a configuration panel.
package vrts.common.utilities.resettable;

import vrts.common.utilities.CommonTextField;

public class ResettableTextField extends CommonTextField implements ResettableControl {

	public ResettableTextField(boolean editable) {
		super();
		setEditable(editable);
	}

	public Object getControlValue() {
		return getText();
	}
}
