// Replacement written from the program's calls: a whole-number field with up and down arrows, kept within bounds.
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * The arrows step the value by the increment; typed text is taken as it is typed when it is a
 * whole number within minimum..maximum, else when the field loses focus or Enter is pressed, and
 * a value outside minimum..maximum is brought back to the nearer bound. Change listeners hear of
 * every change of the value. A column of the field is as wide as the widest digit.
 */
public class CommonNumberSpinner extends JPanel {

	protected final CommonTextField field;
	private final List<ChangeListener> changeListeners = new ArrayList<ChangeListener>();
	private final BasicArrowButton up = new BasicArrowButton(SwingConstants.NORTH);
	private final BasicArrowButton down = new BasicArrowButton(SwingConstants.SOUTH);
	protected int minimum;
	protected int maximum = Integer.MAX_VALUE;
	protected int value;
	private int increment = 1;
	private boolean settingText;

	public CommonNumberSpinner() {
		this(0, 1, 4);
	}

	public CommonNumberSpinner(int initialValue, int increment, int columns) {
		super(new BorderLayout());
		this.increment = increment;
		field = new CommonTextField(columns) {
			protected int getColumnWidth() {
				int width = 0;
				for (char c = '0'; c <= '9'; c++)
					width = Math.max(width, getFontMetrics(getFont()).charWidth(c));
				return width;
			}
		};
		field.allowNumericOnly(true);
		field.setHorizontalAlignment(CommonTextField.RIGHT);
		JPanel arrows = new JPanel(new GridLayout(2, 1));
		arrows.add(up);
		arrows.add(down);
		add(field, BorderLayout.CENTER);
		add(arrows, BorderLayout.EAST);
		up.addActionListener(e -> step(this.increment));
		down.addActionListener(e -> step(-this.increment));
		field.addActionListener(e -> commitText());
		field.addTextListener(e -> typed());
		field.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				for (FocusListener l : getFocusListeners())
					l.focusGained(new FocusEvent(CommonNumberSpinner.this, e.getID()));
			}

			public void focusLost(FocusEvent e) {
				commitText();
				for (FocusListener l : getFocusListeners())
					l.focusLost(new FocusEvent(CommonNumberSpinner.this, e.getID()));
			}
		});
		value = bound(initialValue);
		showValue();
	}

	protected void step(int by) {
		commitText();
		setValue(bound((long) value + by), true);
	}

	/** Takes typed text that is a whole number within the bounds, leaving the text as typed. */
	private void typed() {
		long v;
		try {
			v = Long.parseLong(field.getText().trim());
		} catch (NumberFormatException e) {
			return;
		}
		if (settingText || v < minimum || v > maximum)
			return;
		settingText = true;
		try {
			commitText();
		} finally {
			settingText = false;
		}
	}

	/** Reads the typed text into the value; true if the text gave a value. */
	protected boolean commitText() {
		String t = field.getText().trim();
		long v;
		try {
			v = Long.parseLong(t);
		} catch (NumberFormatException e) {
			showValue();
			return false;
		}
		setValue(bound(v), true);
		return true;
	}

	/** The value that v stands for within the bounds. */
	protected int bound(long v) {
		return (int) Math.max(minimum, Math.min(maximum, v));
	}

	protected void setValue(int v, boolean notify) {
		boolean changed = v != value;
		value = v;
		showValue();
		if (changed && notify)
			fireChange();
	}

	protected void showValue() {
		if (settingText)
			return;
		settingText = true;
		try {
			field.setText(String.valueOf(value));
		} finally {
			settingText = false;
		}
	}

	protected void fireChange() {
		ChangeEvent e = new ChangeEvent(this);
		for (ChangeListener l : new ArrayList<ChangeListener>(changeListeners))
			l.stateChanged(e);
	}

	public void addChangeListener(ChangeListener l) {
		changeListeners.add(l);
	}

	public int getCurrentValue() {
		commitText();
		return value;
	}

	public void setCurrentValue(int v) {
		setValue(bound(v), true);
	}

	public void setCurrentValue(Integer v) {
		setCurrentValue(v.intValue());
	}

	public int getMinimumValue() {
		return minimum;
	}

	public void setMinimumValue(int min) {
		minimum = min;
		if (maximum < min)
			maximum = min;
		setValue(bound(value), true);
	}

	public void setMaximumValue(int max) {
		maximum = max;
		if (minimum > max)
			minimum = max;
		setValue(bound(value), true);
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		field.setEnabled(b);
		up.setEnabled(b);
		down.setEnabled(b);
	}

	/** Its preferred size, which shows the value, unless a minimum was set. */
	public Dimension getMinimumSize() {
		return isMinimumSizeSet() ? super.getMinimumSize() : getPreferredSize();
	}

	public void requestFocus() {
		field.requestFocus();
	}
}
