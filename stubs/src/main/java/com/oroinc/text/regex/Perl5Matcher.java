// Replacement written from the program's calls: matches a whole text against a pattern of Perl5Compiler, with java.util.regex.
package com.oroinc.text.regex;

public class Perl5Matcher implements PatternMatcher {
	public boolean matches(String input, Pattern pattern) {
		return ((Perl5Compiler.Compiled) pattern).regex.matcher(input).matches();
	}
}
