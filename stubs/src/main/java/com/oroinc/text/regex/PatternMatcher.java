// Replacement written from the program's calls: matches text against compiled regular expressions.
package com.oroinc.text.regex;

public interface PatternMatcher {
	boolean matches(String input, Pattern pattern);
}
