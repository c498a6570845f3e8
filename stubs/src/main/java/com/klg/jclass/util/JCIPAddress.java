// Replacement written from the program's calls: an IP address of four numbers.
package com.klg.jclass.util;

public class JCIPAddress {
	int[] parts = new int[4];

	/** Reads "a.b.c.d"; anything else raises a NumberFormatException. */
	public JCIPAddress(String address) {
		String[] p = address.trim().split("\\.", -1);
		if (p.length != 4) {
			throw new NumberFormatException("not an IP address: " + address);
		}
		for (int i = 0; i < 4; i++) {
			parts[i] = Integer.parseInt(p[i].trim());
		}
	}

	public String toString() {
		return parts[0] + "." + parts[1] + "." + parts[2] + "." + parts[3];
	}
}
