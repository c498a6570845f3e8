// Replacement written from the program's calls: accepts whole numbers within optional limits.
package com.klg.jclass.field.validate;

public class JCIntegerValidator extends JCValidator {
	Integer min, max;

	public void setMin(Integer min) {
		this.min = min;
	}

	public void setMax(Integer max) {
		this.max = max;
	}

	public Object parse(String text) {
		try {
			int v = Integer.parseInt(text.trim());
			if ((min == null || v >= min.intValue()) && (max == null || v <= max.intValue())) {
				return Integer.valueOf(v);
			}
		} catch (NumberFormatException e) {
		}
		return null;
	}
}
