/*
 * Wraps a mutable string with helpers for a backup client's paths and listings: separator-aware
 * path trimming, comma-token extraction, padded formatting, simple wildcard matching and
 * DOS-to-Unix path conversion. Every constructor fixes one shared, static path separator, chosen
 * from SystemStrings, before any path helper runs. stripName is the common trimming step:
 * getToken, specialString and validFilename all pass their text through it with different option
 * bits. The REM_/DONT_REM_ constants are bit flags for stripName's options and can be ORed
 * together.
 */
package vrts.nbu.client.JBP;

import vrts.common.utilities.SystemStrings;

public class StringPlus {
    public final static int REM_TRAIL_BS = 1, REM_DOUBLE_FS = 16, DONT_REM_DOUBLE_FS = 32, DONT_REM_DOUBLE_EFS = 64;

    private String string;
    /**
     * Shared by all instances and set only once: by the first constructor call, while it still
     * holds the empty literal.
     */
    private static String file_separator = "";

    /**
     * Fill modes for format(int,int,int): USE_LEAD_0 pads with "0", and any other value pads with
     * spaces.
     */
    private final static int
	USE_LEAD_SP = 0,
	USE_LEAD_0 = 1;

    /**
     * Any value other than JUST_CENT or JUST_RIGHT gives left justification.
     */
    private final static int
	JUST_LEFT = 0,
	JUST_CENT = 1,
	JUST_RIGHT = 2;

    public StringPlus() { string = new String(); setFileSeparator(); }
    public StringPlus(String s) { string = s; setFileSeparator(); }
    public StringPlus(int i) { string = Integer.toString(i); setFileSeparator(); }
    public StringPlus(long i) { string = Long.toString(i); setFileSeparator(); }
    public StringPlus(float f) { string = Float.toString(f); setFileSeparator(); }

    private void setFileSeparator() {
	if (file_separator == "") {
	    SystemStrings sstr = new SystemStrings(false);
	    // A backslash when SystemStrings reports a PC, and a forward slash otherwise.
	    if (!sstr.getPC()) { file_separator = "/"; }
	    else { file_separator = "\\"; }
	}
    }

    public void set(String s) { string = s; }
    public void set(int i) { string = Integer.toString(i); }
    public void set(long i) { string = Long.toString(i); }
    public void set(float f) { string = Float.toString(f); }

    public int length() { return string.length(); }
    public boolean equals(String s) { return string.equals(s); }
    public boolean regionMatches(boolean ignoreCase, int toffset, String other, int ooffset, int len) {
	return string.regionMatches(ignoreCase, toffset, other, ooffset, len);
    }
    public int indexOf(String str) { return string.indexOf(str); }
    public String substring(int beginIndex) { return string.substring(beginIndex); }
    public String substring(int beginIndex, int endIndex) { return string.substring(beginIndex, endIndex); }

    public String val() { return string; }

    public void setText(String s) { string = s; }

    public String getText() { return string; }

    public String toString() { return string; }

    public String getToken(int pos) { return getToken(pos, ","); }

    /**
     * Only one-character separators can match, because each character is compared to the separator
     * on its own. Example: "a, b,c" at pos 1 collects " b" between the first and second commas,
     * and trimming then gives "b". A pos past the last field gives "".
     */
    public String getToken(int pos, String separator) {
	String token = "";

	// An empty separator cannot split anything, so the whole string comes back.
	if (separator.length() < 1) { return string; }

	int ndx = 0, str_len = string.length(),
	    cur_field = 0;
	boolean found_match = false, start = false;

	if (pos == 0) { start = true; }

	while (!found_match && ndx < str_len) {
	    String cur_sub = string.substring(ndx, ndx+1);
	    if (cur_sub.equals(separator)) {
		if (cur_field == pos) { found_match = true; }
		else if (cur_field == (pos-1)) { start = true; }
		cur_field++;
	    } else {
		if (start) {
		    token = token + cur_sub;
		}
	    }
	    ndx++;
	}
	// only surrounding spaces are trimmed from the token
	token = stripName(REM_TRAIL_BS | DONT_REM_DOUBLE_FS | DONT_REM_DOUBLE_EFS, token);

	return token;
    }

    public String format(int length) {
	return format(length, USE_LEAD_SP, JUST_LEFT);
    }

    public String rFormat(int length) {
	return format(length, USE_LEAD_SP, JUST_RIGHT);
    }

    public String cFormat(int length) {
	return format(length, USE_LEAD_SP, JUST_CENT);
    }

    public String format(int length, int format_type, int justification) {
	if (format_type == USE_LEAD_0) {
	    return format(length, justification, "0");
	} else {
	    return format(length, justification, " ");
	}
    }

    /**
     * Never truncates: a string already at or over length is returned as is. For centring, odd
     * padding puts the extra fill char on the right. Example: "ab" with length 7 leaves 5 to fill,
     * split 2 and 3, giving "  ab   ".
     */
    public String format(int length, int justification, String fill_with) {
	String fill = "";
	int len = length - string.length(),
	    orig_len = length - string.length();

	if (justification == JUST_CENT) {
	    len = len/2;
	}
	for (int i = 0; i < len; i++) {
	    fill = fill + fill_with;
	}

	String newval = "";
	if (orig_len <= 0) {
	    newval = string;
	} else if (justification == JUST_CENT) {
	    newval = fill + string;
	    if ((len*2) != orig_len) {
		newval = newval + fill_with;
	    }
	    newval = newval + fill;
	} else if (justification == JUST_RIGHT) {
	    newval = fill + string;
	} else {
	    newval = string + fill;
	}
	return newval;
    }

    /**
     * Trailing separators go first, so "/a/b/" gives "b" for action 0 and "/a" for action 1. Any
     * other action, or a path with no separator, returns the stripped string.
     */
    public String specialString(int action) {
	String str = stripName(StringPlus.REM_TRAIL_BS);

	if ((action == 0) || (action == 1)) {
	    int index = str.lastIndexOf(file_separator);
	    if (index != -1) {
		String extra = "";
		if (action == 0) {
		    str = str.substring(index+1, str.length());
		} else {
		    str = str.substring(0, index);
		}
	    }
	}
	return str;
    }

    /**
     * Collapses every run of consecutive separators into one, after stripName has dropped the
     * trailing ones. Example: on Unix, "/a//b/" becomes "/a/b".
     */
    public String validFilename() {
	StringPlus sp = new StringPlus(stripName(StringPlus.REM_TRAIL_BS));
	String filename = "";
	String prev_char = "";

	boolean add_char = true;
	String s = "";
	for (int i = 0; i < sp.length(); i++) {
	    s = sp.substring(i, i+1);
	    add_char = true;
	    
	    if (s.equals(file_separator)) {
		if (s.equals(prev_char)) { add_char = false; }
	    }

	    if (add_char) { filename = filename + s; }
	    prev_char = s;
	}

	return filename;
    }

    public String stripName(int options) {
	return stripName(options, string);
    }

    /**
     * Steps run in a fixed order: trailing spaces, leading spaces, leading separator runs
     * (collapsed to one unless DONT_REM_DOUBLE_FS is set), an early return if DONT_REM_DOUBLE_EFS
     * is set, then trailing separators if REM_TRAIL_BS is set. len is kept equal to new_name's
     * length throughout.
     */
    public String stripName(int options, String s) {
	boolean done = false;
	int len = s.length();
	String new_name = s;

	while (!done && len > 0) {
	    String s2 = new_name.substring(len-1, len);
	    if (s2.equals(" ")) {
		new_name = new_name.substring(0, len-1);
		len--;
	    } else {
		done = true;
	    }
	}

	done = false;
	while (!done && len > 0) {
	    String s2 = new_name.substring(0, 1);
	    if (s2.equals(" ")) {
		new_name = new_name.substring(1, len);
		len--;
	    } else {
		done = true;
	    }
	}

	if ((options & DONT_REM_DOUBLE_FS) != DONT_REM_DOUBLE_FS) {
	    done = false;
	    // Needs at least two characters to look at both the first and the second one.
	    while (!done && len > 1) {
		String s2 = new_name.substring(0, 1);
		if (s2.equals(file_separator)) {
		    String s3 = new_name.substring(1, 2);
		    if (s3.equals(file_separator)) {
			new_name = new_name.substring(1, len);
			len--;
		    } else {
			// network name
			done = true;
		    }
		} else {
		    // this isn't a file separator, so is fine
		    done = true;
		}
	    }
	}

	if ((options & DONT_REM_DOUBLE_EFS) == DONT_REM_DOUBLE_EFS) {
	    return new_name;
	}

	if ((options & REM_TRAIL_BS) == REM_TRAIL_BS) {
	    // remove trailing separators
	    done = false;
	    while (!done && len > 0) {
		String s2 = new_name.substring(len-1, len);
		if (s2.equals(file_separator)) {
		    new_name = new_name.substring(0, len-1);
		    len--;
		} else {
		    done = true;
		}
	    }
	}

	return new_name;
    }

    /**
     * Supports an optional leading "!" to invert the result and a "*" only at the start and/or end
     * of the pattern. Example: "*.txt" checks the tail, so "a.txt" matches. A value shorter than
     * what remains of the pattern never matches.
     */
    public boolean findString(String s2, boolean ignorecase) {
	String dupstring, compstr, findstr;

	if (s2.equals("*")) { return true; }

	if (s2.length() == 0) { return true; }

	if (ignorecase) {
	    compstr = s2.toUpperCase();
	    dupstring = val().toUpperCase();
	} else {
	    compstr = s2;
	    dupstring = val();
	}

	boolean invert = false;
	if (compstr.regionMatches(0, "!", 0, 1)) {
	    invert = true;
	    compstr = compstr.substring(1);
	}

	boolean found = false, last_char = false, first_char = false;
	int ndx = 0, len = dupstring.length(), comp_len = compstr.length();
	for (int i = 0; i < comp_len; i++) {
	    if (compstr.regionMatches(i, "*", 0, 1)) {
		if (i == 0) { first_char = true; }
		else if (i == (comp_len-1)) { last_char = true; }
		else { return false; } // can't have wildcard in middle
	    }
	}

	if (first_char) {
	    // first character is '*', so remove it
	    compstr = compstr.substring(1);
	    comp_len = compstr.length();
	}
	if (last_char) {
	    compstr = compstr.substring(0, comp_len-1);
	    comp_len = compstr.length();
	}

	// Covers patterns made only of wildcards, such as "**". After a "!" such a pattern becomes
	// false.
	if (comp_len == 0) { found = true; } // nothing left to compare

	while (!found && ndx <= (len-comp_len)) {
	    if (first_char && last_char) {
		if (dupstring.regionMatches(ndx, compstr, 0, comp_len)) {
		    found = true;
		}
	    } else if (first_char) {
		// only the first character is a wildcard, so match the end
		if (dupstring.regionMatches((len-comp_len), compstr, 0, comp_len)) {
		    found = true;
		}
		ndx = len;
	    } else if (last_char) {
		// only here if the only wildcard is the last character
		if (dupstring.regionMatches(0, compstr, 0, comp_len)) {
		    found = true;
		}
		ndx = len;
	    } else {
		// no wildcard, so the whole string must match
		if (dupstring.equals(compstr)) {
		    found = true;
		}
		ndx = len;
	    }
	    ndx++;
	}
	if (invert) { found = !found; }
	return found;
    }

    /**
     * Follows String.compareTo: negative, zero or positive. When ignorecase is set, both strings
     * are upper-cased first.
     */
    public int compare(String s2, boolean ignorecase) {
	int rvalue;
	String s1 = new String(string);
	s2 = new String(s2);
	String str1, str2;

	if (ignorecase) {
	    str1 = string.toUpperCase();
	    str2 = s2.toUpperCase();
	} else {
	    str1 = new String(string);
	    str2 = new String(s2);
	}

	rvalue = str1.compareTo(str2);

	return rvalue;
    }

    /**
     * Example: "C:\dir\f" becomes "\C:\dir\f", the colon just before the second backslash is
     * dropped, and the result is "/C/dir/f". A leading slash is always produced.
     */
    public static String dosToUnix(String filename) {
        String new_filename = "";
        String filename_help = filename;

        if (!filename_help.startsWith("\\")) {
            filename_help = "\\" + filename_help;
        }
        int colon_pos = filename_help.indexOf('\\', 1);
        if (colon_pos > 0) { colon_pos--; }

        try {
            // When there is no second backslash, colon_pos is -1, charAt throws, and the catch
            // leaves the text unchanged.
            char colon = filename_help.charAt(colon_pos);
            if (colon == ':') {
                filename_help = filename_help.substring(0, colon_pos) +
                    filename_help.substring(colon_pos+1);
            }
        } catch (StringIndexOutOfBoundsException e) {
            // swallow the exception
        }

        int index = 0;
        while ((colon_pos = filename_help.indexOf("\\", index)) >= 0) {
            new_filename += filename_help.substring(index, colon_pos) + "/";
            index = colon_pos+1;
        }
        if (index < filename_help.length()) {
            new_filename += filename_help.substring(index);
        }

        return new_filename;
    }
}
