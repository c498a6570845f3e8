// Replacement written from the program's calls: the declared type under CommonTextField.
package vrts.common.utilities;

public class DefaultTextField extends JTextFieldFix {

	public DefaultTextField() {
		super();
	}

	public DefaultTextField(String text) {
		super(text);
	}

	public DefaultTextField(int columns) {
		super(columns);
	}

	public DefaultTextField(String text, int columns) {
		super(text, columns);
	}
}
