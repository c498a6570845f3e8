// Replacement written from the program's calls: a read-only control of a configuration panel.
package vrts.common.utilities.resettable;

import javax.swing.JLabel;

public class ResettableLabel extends JLabel implements ResettableControl {

	public ResettableLabel(String text) {
		super(text);
	}

	public Object getControlValue() {
		return getText();
	}

	public void selectAll() {
	}
}
