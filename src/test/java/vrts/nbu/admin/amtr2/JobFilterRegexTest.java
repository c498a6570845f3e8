/*
 * Builds a JobFilters from a PersistenceHash whose per-column arrays all have one slot per
 * activity column. It then checks that a regular-expression filter on column 0 keeps a row only
 * when the pattern covers the whole cell, and that the Perl5 compiler names an unclosed group in
 * its error message.
 */
package vrts.nbu.admin.amtr2;

import static org.junit.Assert.*;

import com.oroinc.text.regex.MalformedPatternException;
import com.oroinc.text.regex.Perl5Compiler;

import org.junit.Test;

import vrts.common.utilities.PersistenceHash;

/** The activity monitor's regular-expression filter. */
public class JobFilterRegexTest {
	static final int REGEXPR = 5;

	/**
	 * Constraints are filled with empty strings instead of being left null, and every array is
	 * sized to the column count.
	 */
	JobFilters filters() {
		int n = StringLocalizer.getActivityColumnNames().length;
		PersistenceHash h = new PersistenceHash();
		h.put("active", Boolean.FALSE);
		h.put("hiddenColumns", new boolean[n]);
		h.put("filterType", new int[n]);
		String[] constraints = new String[n];
		java.util.Arrays.fill(constraints, "");
		h.put("filterConstraint", constraints);
		h.put("filterObject", new Object[n]);
		return new JobFilters(h);
	}

	@Test
	public void rowsAreKeptOnlyWhenTheWholeCellMatches() {
		JobFilters f = filters();
		JobData job = new JobData(1234);
		f.setFilter(0, REGEXPR, "12\\d+");
		// applyColumnFilter returns false for a row it keeps: 12\d+ covers all of 1234.
		assertFalse(f.applyColumnFilter(job, 0));
		// a pattern that matches only part of the cell removes the row
		f.setFilter(0, REGEXPR, "23");
		assertTrue(f.applyColumnFilter(job, 0));
	}

	@Test
	public void badPatternRaisesTheParsersMessage() {
		try {
			new Perl5Compiler().compile("(unclosed");
			fail("compiled a bad pattern");
		} catch (MalformedPatternException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Unclosed group"));
		}
	}
}
