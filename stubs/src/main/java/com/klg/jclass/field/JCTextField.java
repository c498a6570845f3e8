// Replacement written from the program's calls: a text field whose value is checked by a validator.
package com.klg.jclass.field;

import com.klg.jclass.field.validate.JCValidator;
import com.klg.jclass.util.value.JCValueModel;

import javax.swing.JTextField;

public class JCTextField extends JTextField {
	JCValueModel model = new JCValueModel();
	JCValidator validator;

	public JCTextField(String text, int columns) {
		super(text, columns);
	}

	public void setValueModel(Object model) {
		this.model = (JCValueModel) model;
	}

	public void setValidator(Object validator) {
		this.validator = (JCValidator) validator;
	}

	/** The value of the text when it is valid, else the last valid value. */
	public Object getValue() {
		Object v = validator == null ? getText() : validator.parse(getText());
		if (v != null) {
			model.setValue(v);
		}
		return model.getValue();
	}

	public void setValue(Object value) {
		model.setValue(value);
		setText(validator == null ? (value == null ? "" : value.toString()) : validator.format(model.getValue()));
	}
}
