// Replacement written from the program's calls: compiles regular expressions.
package com.oroinc.text.regex;

public interface PatternCompiler {
	Pattern compile(String expression) throws MalformedPatternException;
}
