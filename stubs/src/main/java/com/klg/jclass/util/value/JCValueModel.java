// Replacement written from the program's calls: holds the value of a field (the program names only its subclasses).
package com.klg.jclass.util.value;

public class JCValueModel {
	Object value;

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
