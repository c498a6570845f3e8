// Replacement written from the program's calls: what the field validators have in common (the program names only its subclasses).
package com.klg.jclass.field.validate;

public abstract class JCValidator {
	/** The value the text stands for, or null when the text is not valid. */
	public abstract Object parse(String text);

	public String format(Object value) {
		return value == null ? "" : value.toString();
	}

	/** Whether the text may stand in the field while it is being typed. */
	public boolean isAllowed(String text) {
		return true;
	}

	/** The value one step up (direction 1) or down (-1) in the part of the text at the caret. */
	public Object spin(Object value, int caret, int direction) {
		return value;
	}
}
