// Replacement written from the program's calls: compiles Perl 5 style expressions with java.util.regex.
package com.oroinc.text.regex;

import java.util.regex.PatternSyntaxException;

public class Perl5Compiler implements PatternCompiler {
	static class Compiled implements Pattern {
		final java.util.regex.Pattern regex;

		Compiled(java.util.regex.Pattern regex) {
			this.regex = regex;
		}
	}

	public Pattern compile(String expression) throws MalformedPatternException {
		try {
			return new Compiled(java.util.regex.Pattern.compile(expression));
		} catch (PatternSyntaxException e) {
			throw new MalformedPatternException(e.getMessage());
		}
	}
}
