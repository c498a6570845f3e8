// Replacement written from the program's calls: one column of a columnized option box: its title, width and how the user may enter it.
package vrts.common.utilities;

import java.util.Vector;

public class ColumnizedTextHeader {
	final String title;
	final int width;
	/** Whether the user enters this column in the box's input dialog. */
	final boolean input;
	/** The most characters the user may enter; 0 for no limit. */
	final int maxLength;
	/** Where the entry's choices come from; null for a free text entry. */
	final ChoiceSupplier choices;
	final Vector charValidators = new Vector();
	final Vector textValidators = new Vector();
	final Vector textMessages = new Vector();

	public ColumnizedTextHeader(String title) {
		this(title, 100);
	}

	public ColumnizedTextHeader(String title, int width) {
		this(title, width, false, 0, null);
	}

	public ColumnizedTextHeader(String title, int width, boolean input, int maxLength) {
		this(title, width, input, maxLength, null);
	}

	public ColumnizedTextHeader(String title, int width, boolean input, ChoiceSupplier choices) {
		this(title, width, input, 0, choices);
	}

	private ColumnizedTextHeader(String title, int width, boolean input, int maxLength, ChoiceSupplier choices) {
		this.title = title;
		this.width = width;
		this.input = input;
		this.maxLength = maxLength;
		this.choices = choices;
	}

	/** Each typed character of the entry must pass the validator. */
	public void addCharValidator(InputTextValidator validator) {
		charValidators.add(validator);
	}

	/** The whole entry must pass the validator; otherwise message is shown. */
	public void addInputTextValidator(InputTextValidator validator, String message) {
		textValidators.add(validator);
		textMessages.add(message);
	}

	/** The message of the first validator the text fails, or null when it passes them all. */
	String check(String text) {
		for (int i = 0; i < textValidators.size(); i++) {
			if (!((InputTextValidator) textValidators.get(i)).isValid(text))
				return (String) textMessages.get(i);
		}
		return null;
	}
}
