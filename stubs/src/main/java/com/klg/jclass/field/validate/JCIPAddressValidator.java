// Replacement written from the program's calls: accepts an IP address whose four parts pass their integer validators.
package com.klg.jclass.field.validate;

import com.klg.jclass.util.JCIPAddress;

public class JCIPAddressValidator extends JCValidator {
	JCIntegerValidator[] ipValidators = new JCIntegerValidator[4];

	public JCIPAddressValidator() {
		JCIntegerValidator octet = new JCIntegerValidator();
		octet.setMin(Integer.valueOf(0));
		octet.setMax(Integer.valueOf(255));
		java.util.Arrays.fill(ipValidators, octet);
	}

	public void setIPValidators(JCIntegerValidator[] validators) {
		ipValidators = validators;
	}

	public Object parse(String text) {
		String[] p = text.trim().split("\\.", -1);
		if (p.length != 4) {
			return null;
		}
		for (int i = 0; i < 4; i++) {
			if (ipValidators[i].parse(p[i]) == null) {
				return null;
			}
		}
		return new JCIPAddress(text);
	}
}
