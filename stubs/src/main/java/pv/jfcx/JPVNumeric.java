// Replacement written from the program's calls: a field for a whole number, kept within its limits.
package pv.jfcx;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public class JPVNumeric extends JPVEdit {
	double minValue, maxValue;
	boolean lowerValidation, upperValidation, validateLimitsOnKey;

	public JPVNumeric(long value) {
		setHorizontalAlignment(RIGHT);
		setLong(value);
		// a number left outside the limits is brought back within them
		addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				setLong(getLong());
			}
		});
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	public void setLowerValidation(boolean lowerValidation) {
		this.lowerValidation = lowerValidation;
	}

	public void setUpperValidation(boolean upperValidation) {
		this.upperValidation = upperValidation;
	}

	/** With this on, an edit that would leave a number outside the limits is refused. */
	public void setValidateLimitsOnKey(boolean validateLimitsOnKey) {
		this.validateLimitsOnKey = validateLimitsOnKey;
	}

	/** The number shown; 0 while the field holds none. */
	public long getLong() {
		try {
			return Long.parseLong(getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void setLong(long value) {
		if (upperValidation && value > maxValue) value = (long) maxValue;
		if (lowerValidation && value < minValue) value = (long) Math.ceil(minValue);
		setText(Long.toString(value));
	}

	protected boolean accept(String text) {
		if (!text.matches("-?[0-9]*")) return false;
		if (!validateLimitsOnKey || text.equals("") || text.equals("-")) return true;
		long v = Long.parseLong(text);
		return !(upperValidation && v > maxValue) && !(lowerValidation && v < minValue);
	}
}
