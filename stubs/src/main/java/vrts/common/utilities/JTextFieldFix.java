// Replacement written from the program's calls: the text field base that the program's own text fields extend.
package vrts.common.utilities;

import javax.swing.JTextField;

public class JTextFieldFix extends JTextField {

	public JTextFieldFix() {
		super();
	}

	public JTextFieldFix(String text) {
		super(text);
	}

	public JTextFieldFix(int columns) {
		super(columns);
	}

	public JTextFieldFix(String text, int columns) {
		super(text, columns);
	}
}
