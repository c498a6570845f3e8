/*
 * Feeds hand-built policy listing lines through the listing commands and the policy parser, checks
 * which policy names the validator refuses and where, and edits a schedule's start windows through
 * the graphic pane and its undoable data model. The listing tests build each policy from the same
 * sixteen-line template and vary only the INFO line or the schedule block. Parse errors reported
 * to a listener fail the test at once, while warnings are ignored.
 */
package vrts.nbu.admin.bpmgmt;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The policy listing parser, policy name validation and the schedule start windows. */
public class PolicyRulesTest {
	/**
	 * Nine `*NULL*` fields, each led by a blank, appended to the RES, POOL, SCHEDRES and SCHEDPOOL
	 * lines.
	 */
	static final String N = " *NULL* *NULL* *NULL* *NULL* *NULL* *NULL* *NULL* *NULL* *NULL*";

	/**
	 * Returns sixteen lines in listing order, with the caller's INFO line second; indexes 11 to 15
	 * (SCHED through SCHEDPOOL) form the schedule block that the blank-line test copies out.
	 */
	static String[] policy(String name, String info) {
		return new String[] {"CLASS " + name + " *NULL* 0 0 0 *NULL*", info, "KEY weekly files", "BCMD *NULL*",
			"RCMD *NULL*", "RES su1" + N, "POOL DataStore" + N, "FOE 0 0 0 0 0 0 0 0 0 0",
			"CLIENT c1 Linux RedHat2.4", "CLIENT c2 Solaris Solaris9", "INCLUDE /home/a b",
			"SCHED Full 0 1 604800 3 0 0 *NULL* *NULL* 0 0 0 0 0", "SCHEDCALEDATES 1165500000",
			"SCHEDWIN 0 0 3600 7200 0 0 0 0 0 0 0 0 0 0", "SCHEDRES *NULL*" + N, "SCHEDPOOL *NULL*" + N};
	}

	@Test
	public void listingIsReadPolicyByPolicy() throws Exception {
		List<String> data = new ArrayList<String>();
		// p1's INFO has 21 values: 4 in the eighth place is the max jobs, and 1165500000 in the
		// nineteenth is the effective date. p2's INFO has only 16 values, so it yields no
		// effective date.
		data.addAll(java.util.Arrays.asList(policy("p1", "INFO 13 0 1 5 *NULL* 0 0 4 0 0 1 2 0 0 0 0 0 0 1165500000 0 0")));
		data.addAll(java.util.Arrays.asList(policy("p2", "INFO 0 1 0 0 *NULL* 0 0 2147483647 0 0 0 0 0 0 0 0")));
		ListAllClassesCommand list = new ListAllClassesCommand();
		list.result = data.toArray(new String[0]);
		List<Object[]> read = new ArrayList<Object[]>();
		// The callback runs once per policy, in listing order. It passes the name, the attributes
		// node and three commands that still have to parse the policy's schedules, includes and
		// clients.
		list.processResults((name, attributes, schedules, includes, clients) -> {
			List<BackupPolicyEndNode> nodes = new ArrayList<BackupPolicyEndNode>();
			ClassElementsListener collect = new ClassElementsListener() {
				public void nextElement(BackupPolicyEndNode e, BackupPolicyLeafNode parent) { nodes.add(e); }
				public void parseWarning(CommandOutputException e, BackupPolicyLeafNode parent) { }
				// Warnings are ignored, but any parse error fails the test.
				public void parseError(CommandOutputException e, BackupPolicyLeafNode parent) { fail(e.getMessage()); }
			};
			// The three commands are run in this order into one list, so the list reads Full at 0,
			// the include at 1, c1 at 2 and c2 at 3.
			schedules.processResults(collect, null);
			includes.processResults(collect, null);
			clients.processResults(collect, null);
			read.add(new Object[] {name, attributes, nodes});
		});
		assertEquals(2, read.size());
		AttributesNode p1 = (AttributesNode) read.get(0)[1];
		assertEquals("p1", read.get(0)[0]);
		assertEquals(13, p1.getClassType());
		assertFalse(p1.getActive());
		assertTrue(p1.getCompression() && p1.getTIRMoveDetection());
		assertEquals(4, p1.getMaxJobsPerClass());
		assertEquals("weekly files", p1.getKeywordPhrase());
		assertEquals("su1", p1.getStorageUnits()[0]);
		// The effective date in INFO is in seconds: 1165500000 s becomes 1165500000000 ms.
		assertEquals(1165500000000L, p1.getEffectiveDate().getTime());
		List nodes = (List) read.get(0)[2];
		ScheduleNode full = (ScheduleNode) nodes.get(0);
		assertEquals("Full", full.toString());
		// SCHEDWIN holds a start and a duration for each day in turn, so index 1 takes the second
		// pair, 3600 and 7200.
		assertEquals(3600, full.getStartTimes()[1]);
		assertEquals(7200, full.getDurations()[1]);
		// The single SCHEDCALEDATES value gives a single exclude date.
		assertEquals(1, full.getExcludeDates().length);
		assertEquals("/home/a b", nodes.get(1).toString());
		assertEquals("c2", nodes.get(3).toString());
		AttributesNode p2 = (AttributesNode) read.get(1)[1];
		assertTrue(p2.getActive() && p2.getFollowNFSMounts());
		assertNull("too few optional fields for an effective date", p2.getEffectiveDate());
	}

	@Test
	public void blankLineAfterAScheduleKeepsTheNextOne() {
		List<String> data = new ArrayList<String>();
		for (String name : new String[] {"Full", "Incr"}) {
			// Only indexes 11 to 15, the five schedule lines, are kept, so the empty INFO passed
			// here is never read.
			String[] schedule = java.util.Arrays.copyOfRange(policy("p", ""), 11, 16);
			schedule[0] = schedule[0].replace("Full", name);
			data.addAll(java.util.Arrays.asList(schedule));
			// A blank line follows each schedule; the parser must not let it swallow the next
			// SCHED line.
			data.add("");
		}
		ListSchedulesCommand list = new ListSchedulesCommand();
		list.result = data.toArray(new String[0]);
		List<String> read = new ArrayList<String>();
		list.processResults(new ClassElementsListener() {
			public void nextElement(BackupPolicyEndNode e, BackupPolicyLeafNode parent) { read.add(e.toString()); }
			public void parseWarning(CommandOutputException e, BackupPolicyLeafNode parent) { }
			public void parseError(CommandOutputException e, BackupPolicyLeafNode parent) { fail(e.getMessage()); }
		}, null);
		assertEquals(java.util.Arrays.asList("Full", "Incr"), read);
	}

	@Test
	public void badListingIsRefused() {
		// noInfo has no INFO line; badFlag has 2 as its second INFO value, where the other
		// listings use 0 or 1; badTir has 3 as its twelfth value, where p1 uses 2.
		String[] noInfo = {"CLASS p *NULL* 0 0 0 *NULL*", "KEY *NULL*"};
		String[] badFlag = policy("p", "INFO 0 2 0 0 *NULL* 0 0 4 0 0 0 0 0 0 0 0");
		String[] badTir = policy("p", "INFO 0 0 0 0 *NULL* 0 0 4 0 0 0 3 0 0 0 0");
		for (String[] data : new String[][] {noInfo, badFlag, badTir}) {
			try {
				// Every case must throw CommandOutputException; if parse returns normally, the
				// test fails and names the INFO line it accepted.
				ClassConfigurationParser.parse(data, new ListSchedulesCommand(), new ListIncludesCommand(), new ListClientsCommand());
				fail("accepted " + data[1]);
			} catch (CommandOutputException expected) {
			}
		}
	}

	@Test
	public void policyNamesAreValidated() throws Exception {
		ClassNameValidator validator = new ClassNameValidator();
		validator.validate("daily_2.x");
		String[] bad = {"  ", "-x", ".x", "x. ", "a b", "a*b"};
		// start[i] is the index that NodeNameException must report for bad[i]. A leading blank,
		// hyphen or dot is reported at 0; the others are reported at 1.
		int[] start = {0, 0, 0, 1, 1, 1};
		for (int i = 0; i < bad.length; i++) {
			try {
				validator.validate(bad[i]);
				fail("accepted '" + bad[i] + "'");
			} catch (NodeNameException e) {
				assertEquals(bad[i], start[i], e.invalidCharStart);
				assertNotNull(e.getMessage());
			}
		}
	}

	@Test
	public void startWindowsAreEditedAndUndone() {
		ScheduleWindowGraphicPane pane = new ScheduleWindowGraphicPane();
		// Days are indexed 0 to 6. Day 1 opens at 79200 s for 14400 s, and day 6 opens at 79200 s
		// for two full days.
		long[] starts = {0, 79200, 0, 0, 0, 0, 79200};
		long[] durations = {0, 14400, 0, 0, 0, 0, 2 * 86400};
		pane.dataModel.setWindows(starts, durations);
		assertFalse("nothing selected", pane.isDuplicateAllowed() || pane.isDeleteAllowed());
		// Day 6's window ends 79200 + 172800 = 252000 s after its midnight, which is 165600 s past
		// the next day's midnight. It therefore overruns that day's 3600 start by 162000 s.
		pane.getSelectionModel().setSelectionInterval(6, 6);
		assertFalse("a window longer than a day would overlap its copies", pane.isDuplicateAllowed());
		// Saturday's window runs into Sunday's start at 01:00 by a day plus 21 hours
		assertEquals(86400 + 21 * 3600, ScheduleWindowUtil.getWindowOverlap(pane.dataModel, 6, 0, 3600));
		pane.getSelectionModel().setSelectionInterval(1, 1);
		assertTrue(pane.isDuplicateAllowed());
		// Duplicating copies day 1's window to every day, so all seven starts become 79200.
		pane.duplicateSelectedWindow();
		assertArrayEquals(new long[] {79200, 79200, 79200, 79200, 79200, 79200, 79200}, pane.dataModel.getWindowStartTimes());
		assertTrue(pane.dataModel.canUndo());
		// A single undo brings back the durations exactly as they were set.
		pane.dataModel.undo();
		assertArrayEquals(durations, pane.dataModel.getWindowDurations());
		pane.getSelectionModel().setSelectionInterval(0, 0);
		// Delete needs a window on the selected day; day 0's duration is 0.
		assertFalse("Sunday has no window", pane.isDeleteAllowed());
		pane.clearWindows();
		assertFalse(pane.isClearAllowed());
		// Undoing the clear brings the windows back, so clearing is allowed again.
		pane.dataModel.undo();
		assertTrue(pane.isClearAllowed());
	}
}
