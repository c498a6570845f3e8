// Replacement written from the program's calls: a text field that reports text changes to AWT text listeners and can refuse edits.
package pv.jfcx;

import java.awt.AWTEventMulticaster;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

public class JPVEdit extends JTextField {
	TextListener textListener;
	boolean textChanged;

	public JPVEdit() {
		getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				textChanged = true;
			}

			public void removeUpdate(DocumentEvent e) {
				textChanged = true;
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
			public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a) throws BadLocationException {
				String t = fb.getDocument().getText(0, fb.getDocument().getLength());
				if (accept(t.substring(0, offset) + (s == null ? "" : s) + t.substring(offset + length))) {
					fb.replace(offset, length, s, a);
				}
			}

			public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException {
				replace(fb, offset, 0, s, a);
			}

			public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
				replace(fb, offset, length, "", null);
			}
		});
	}

	/** A document that tells the text listeners once an edit is done and the document unlocked, so that a listener may set the field again. */
	protected Document createDefaultModel() {
		return new PlainDocument() {
			public void replace(int offset, int length, String s, AttributeSet a) throws BadLocationException {
				super.replace(offset, length, s, a);
				editDone();
			}

			public void insertString(int offset, String s, AttributeSet a) throws BadLocationException {
				super.insertString(offset, s, a);
				editDone();
			}

			public void remove(int offset, int length) throws BadLocationException {
				super.remove(offset, length);
				editDone();
			}
		};
	}

	private void editDone() {
		if (textChanged) {
			textChanged = false;
			fireTextChanged();
		}
	}

	/** Whether the field may hold the text that an edit would leave. */
	protected boolean accept(String text) {
		return true;
	}

	public void addTextListener(TextListener l) {
		textListener = AWTEventMulticaster.add(textListener, l);
	}

	public void removeTextListener(TextListener l) {
		textListener = AWTEventMulticaster.remove(textListener, l);
	}

	void fireTextChanged() {
		if (textListener != null) {
			textListener.textValueChanged(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
		}
	}
}
