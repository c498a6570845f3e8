// Replacement written from the program's calls: holds an IP address value.
package com.klg.jclass.util.value;

import com.klg.jclass.util.JCIPAddress;

public class IPAddressValueModel extends JCValueModel {
	public void setValue(Object value) {
		super.setValue(value instanceof String ? new JCIPAddress((String) value) : value);
	}
}
