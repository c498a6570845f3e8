// Replacement written from the program's calls: a date-time validator for a time of day.
package com.klg.jclass.field.validate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class JCTimeValidator extends JCDateTimeValidator {
	public JCTimeValidator() {
		format = ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.MEDIUM)).toPattern();
	}
}
