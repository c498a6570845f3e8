// Replacement written from the program's calls: raised for a regular expression that does not compile.
package com.oroinc.text.regex;

public class MalformedPatternException extends Exception {
	public MalformedPatternException(String message) {
		super(message);
	}
}
