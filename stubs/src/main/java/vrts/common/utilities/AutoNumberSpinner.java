// Replacement written from the program's calls: a number spinner that may be blank and may allow listed values outside its bounds.
package vrts.common.utilities;

import java.text.MessageFormat;

import javax.swing.JOptionPane;

/**
 * A blank field (when blank is allowed) means "no value": isBlank() is true until a number is
 * set or typed. Values listed by setAllowedLongs are accepted even outside minimum..maximum; any
 * other value outside them is brought back to the nearer bound, with a message if asked.
 */
public class AutoNumberSpinner extends CommonNumberSpinner {

	private boolean allowBlank;
	private boolean blank;
	private boolean showErrorMsg;
	private long[] allowedLongs = new long[0];

	/** columns wide, showing value, bounded by minimum and maximum. */
	public AutoNumberSpinner(int columns, int value, int minimum, int maximum) {
		super(value, 1, columns);
		setMaximumValue(maximum);
		setMinimumValue(minimum);
	}

	private boolean isAllowed(long v) {
		for (long a : allowedLongs)
			if (a == v)
				return true;
		return false;
	}

	protected void step(int by) {
		if (blank) {
			blank = false;
			showValue();
			fireChange();
		} else {
			super.step(by);
		}
	}

	protected boolean commitText() {
		String t = field.getText().trim();
		if (t.length() == 0 && allowBlank) {
			if (!blank) {
				blank = true;
				fireChange();
			}
			return false;
		}
		long v;
		try {
			v = Long.parseLong(t);
		} catch (NumberFormatException e) {
			showValue();
			return false;
		}
		int kept = isAllowed(v) ? (int) v : bound(v);
		if (kept != v && showErrorMsg)
			JOptionPane.showMessageDialog(this, MessageFormat.format(ResourceTranslator.translateDefaultBundle(
					"JcuSpinnerRange", "Enter a number from {0} to {1}."), String.valueOf(minimum),
					String.valueOf(maximum)));
		boolean wasBlank = blank;
		blank = false;
		if (wasBlank && kept == value) {
			showValue();
			fireChange();
		} else {
			setValue(kept, true);
		}
		return true;
	}

	protected void showValue() {
		if (blank)
			field.setText("");
		else
			super.showValue();
	}

	public int getValue() {
		return getCurrentValue();
	}

	public boolean isBlank() {
		commitText();
		return blank;
	}

	public void setBlank() {
		if (allowBlank) {
			blank = true;
			showValue();
		}
	}

	public void setAllowBlank(boolean b) {
		allowBlank = b;
		if (!b && blank) {
			blank = false;
			showValue();
		}
	}

	public boolean getAllowBlank() {
		return allowBlank;
	}

	public void setAllowedLongs(long[] values) {
		allowedLongs = values == null ? new long[0] : values;
	}

	public void setShowErrorMsg(boolean b) {
		showErrorMsg = b;
	}

	public void setCurrentValue(int v) {
		blank = false;
		setValue(isAllowed(v) ? v : bound(v), true);
	}

	public void selectAllText() {
		field.selectAll();
	}
}
