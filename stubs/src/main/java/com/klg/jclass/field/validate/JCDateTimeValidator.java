// Replacement written from the program's calls: accepts a date and time in a SimpleDateFormat pattern.
package com.klg.jclass.field.validate;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class JCDateTimeValidator extends JCValidator {
	String format = ((SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM)).toPattern();
	boolean maskInput;

	public void setFormat(String format) {
		this.format = format;
	}

	/** With a mask, typed text must follow the pattern: digits where it has letters, its own characters elsewhere. */
	public void setMaskInput(boolean maskInput) {
		this.maskInput = maskInput;
	}

	public Object parse(String text) {
		SimpleDateFormat f = new SimpleDateFormat(format);
		f.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		Date d = f.parse(text.trim(), pos);
		return pos.getIndex() == text.trim().length() ? d : null;
	}

	public String format(Object value) {
		return value == null ? "" : new SimpleDateFormat(format).format((Date) value);
	}

	public boolean isAllowed(String text) {
		if (!maskInput) {
			return true;
		}
		if (text.length() > format.length()) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			char p = format.charAt(i), c = text.charAt(i);
			if (Character.isLetter(p) ? !Character.isDigit(c) : c != p) {
				return false;
			}
		}
		return true;
	}

	/** Steps the calendar field that the pattern letter at the caret stands for. */
	public Object spin(Object value, int caret, int direction) {
		int i = Math.max(0, Math.min(caret, format.length() - 1));
		while (i > 0 && !Character.isLetter(format.charAt(i))) {
			i--;
		}
		int field = "yMdHhmsS".indexOf(format.charAt(i));
		if (field < 0) {
			return value;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(value == null ? new Date() : (Date) value);
		c.add(new int[] {Calendar.YEAR, Calendar.MONTH, Calendar.DATE, Calendar.HOUR_OF_DAY, Calendar.HOUR, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND}[field], direction);
		return c.getTime();
	}
}
