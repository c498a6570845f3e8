// Replacement written from the program's calls: a validated field with up and down buttons that step the part at the caret.
package com.klg.jclass.field;

import com.klg.jclass.field.validate.JCValidator;
import com.klg.jclass.util.value.JCValueModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Holds the value in the model and shows it as text the validator formats; a document filter drops
 * each edit whose resulting text the validator rejects. Arrow keys and arrow buttons pass the
 * caret position to the validator's spin and show its result. Because the buttons take no focus, a
 * button click uses the caret saved when focus was lost. Losing focus also reformats the text.
 */
public class JCSpinField extends JPanel {
	JTextField field;
	JPanel buttons;
	JCValueModel model;
	JCValidator validator;
	boolean continuousScroll;
	int caret;

	public JCSpinField(Object model, Object validator) {
		super(new BorderLayout());
		this.model = (JCValueModel) model;
		this.validator = (JCValidator) validator;
		field = new JTextField(this.validator.format(this.model.getValue()));
		((AbstractDocument) field.getDocument()).setDocumentFilter(new DocumentFilter() {
			public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a) throws BadLocationException {
				String t = fb.getDocument().getText(0, fb.getDocument().getLength());
				if (JCSpinField.this.validator.isAllowed(t.substring(0, offset) + (s == null ? "" : s) + t.substring(offset + length))) {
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
		field.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
					spin(e.getKeyCode() == KeyEvent.VK_UP ? 1 : -1);
					e.consume();
				}
			}
		});
		field.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				caret = field.getCaretPosition();
				setValue(getValue());
			}
		});
		buttons = new JPanel(new GridLayout(2, 1));
		buttons.add(button(SwingConstants.NORTH, 1));
		buttons.add(button(SwingConstants.SOUTH, -1));
		add(field);
		add(buttons, BorderLayout.EAST);
	}

	private BasicArrowButton button(int direction, final int step) {
		BasicArrowButton b = new BasicArrowButton(direction);
		b.setFocusable(false);
		// with continuous scroll, holding the button keeps stepping
		final Timer repeat = new Timer(100, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				spin(step);
			}
		});
		repeat.setInitialDelay(400);
		b.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				spin(step);
				if (continuousScroll) repeat.start();
			}

			public void mouseReleased(MouseEvent e) {
				repeat.stop();
			}
		});
		return b;
	}

	void spin(int direction) {
		int at = field.hasFocus() ? field.getCaretPosition() : caret;
		setValue(validator.spin(getValue(), at, direction));
		field.setCaretPosition(Math.min(at, field.getText().length()));
	}

	public void setContinuousScroll(boolean continuousScroll) {
		this.continuousScroll = continuousScroll;
	}

	/** The value of the text when it is valid, else the last valid value. */
	public Object getValue() {
		Object v = validator.parse(field.getText());
		if (v != null) {
			model.setValue(v);
		}
		return model.getValue();
	}

	public void setValue(Object value) {
		model.setValue(value);
		field.setText(validator.format(value));
	}

	/** The size asked for is the text part's; the arrow buttons come beside it. */
	public void setPreferredSize(Dimension size) {
		super.setPreferredSize(new Dimension(size.width + buttons.getPreferredSize().width, size.height));
	}

	public void setBackground(Color color) {
		super.setBackground(color);
		if (field != null) field.setBackground(color);
	}
}
