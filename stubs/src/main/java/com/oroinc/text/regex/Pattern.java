// Replacement written from the program's calls: a compiled regular expression.
package com.oroinc.text.regex;

public interface Pattern {
}
