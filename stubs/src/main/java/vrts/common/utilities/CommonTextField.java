// Replacement written from the program's calls: a text field that filters what the user types.
package vrts.common.utilities;

import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Typed and pasted text is checked character by character against the validators and the
 * numeric switch, and as the text will be after the edit against the label switch; it is
 * upper-cased if asked and cut at the maximum length; a refused insert beeps and leaves the text
 * as it was. Text set by the program is taken as given.
 */
public class CommonTextField extends DefaultTextField {

	private final List<InputTextValidator> validators = new ArrayList<InputTextValidator>();
	private final List<TextListener> textListeners = new ArrayList<TextListener>();
	private DefaultLabelValidator labelValidator;
	private boolean numericOnly;
	private boolean upperCase;
	private int maximumLength = -1;
	private boolean programmatic;

	public CommonTextField() {
		super();
		install();
	}

	public CommonTextField(int columns) {
		super(columns);
		install();
	}

	public CommonTextField(String text) {
		super(text);
		install();
	}

	public CommonTextField(String text, int columns) {
		super(text, columns);
		install();
	}

	/**
	 * A column holds one character of the text: the callers size a field by the characters it
	 * takes, so a column is as wide as the font's printable characters on average, not as 'm'.
	 */
	protected int getColumnWidth() {
		FontMetrics metrics = getFontMetrics(getFont());
		int sum = 0;
		for (char c = ' '; c <= '~'; c++)
			sum += metrics.charWidth(c);
		return Math.round(sum / (float) ('~' - ' ' + 1));
	}

	private void install() {
		((AbstractDocument) getDocument()).setDocumentFilter(new Filter());
		getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				fireText();
			}

			public void removeUpdate(DocumentEvent e) {
				fireText();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
	}

	public void setText(String text) {
		programmatic = true;
		try {
			super.setText(text);
		} finally {
			programmatic = false;
		}
	}

	public void addValidator(InputTextValidator validator) {
		validators.add(validator);
	}

	public void allowNumericOnly(boolean b) {
		numericOnly = b;
	}

	public void allowLabelCharsOnly(boolean b) {
		labelValidator = b ? new DefaultLabelValidator() : null;
	}

	public void echoUpperCase(boolean b) {
		upperCase = b;
	}

	/** A negative length means no limit. */
	public void setMaximumLength(int length) {
		maximumLength = length;
	}

	public void addTextListener(TextListener l) {
		textListeners.add(l);
	}

	public void removeTextListener(TextListener l) {
		textListeners.remove(l);
	}

	private void fireText() {
		TextEvent e = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
		for (TextListener l : new ArrayList<TextListener>(textListeners))
			l.textValueChanged(e);
	}

	/** The text to insert at offset in place of removing removed characters, or null if refused. */
	String accept(String s, int offset, int removed) {
		if (programmatic || s == null)
			return s;
		if (upperCase)
			s = s.toUpperCase();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (numericOnly && !Character.isDigit(c))
				return null;
			for (InputTextValidator v : validators)
				if (!v.isValid(c))
					return null;
		}
		String text = getText();
		if (labelValidator != null
				&& !labelValidator.isValid(text.substring(0, offset) + s + text.substring(offset + removed), false))
			return null;
		if (maximumLength >= 0) {
			int room = maximumLength - (getDocument().getLength() - removed);
			if (room < s.length())
				return room > 0 ? s.substring(0, room) : null;
		}
		return s;
	}

	private class Filter extends DocumentFilter {
		public void insertString(FilterBypass fb, int offset, String s, AttributeSet a)
				throws BadLocationException {
			replace(fb, offset, 0, s, a);
		}

		public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a)
				throws BadLocationException {
			String ok = accept(s, offset, length);
			if (ok == null || (s != null && ok.length() < s.length()))
				Toolkit.getDefaultToolkit().beep();
			if (ok != null)
				fb.replace(offset, length, ok, a);
		}
	}
}
