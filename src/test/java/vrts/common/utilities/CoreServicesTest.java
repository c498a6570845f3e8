/*
 * Checks the shared services in isolation: persistence saved at close and restored at the next
 * open, the text|letter form of the shared button and menu constants, hostname checks and
 * same-host matching, the Util and time formatting helpers, and sorted insertion into vectors. The
 * persistence test points user.home at a new temporary directory and restores it in finally, so
 * the saved file cannot mix with a real home or with other tests.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

/** Rules of the shared services that the console's jobs rest on. */
public class CoreServicesTest
{
	/** Window geometry and lists saved at close come back after the next open. */
	@Test
	public void persistenceRoundTrip() throws Exception
	{
		String home = System.getProperty("user.home");
		File dir = Files.createTempDirectory("p1home").toFile();
		System.setProperty("user.home", dir.getPath());
		try {
			PersistenceService.open("test.persistence");
			// The listener asserts that the event type is 0 and supplies a frame element with a
			// width of 640; the reopen below finds it.
			PersistenceService.addPersistenceListener(new PersistenceListener() {
				public void stateChanged(PersistenceEvent e) {
					assertEquals(0, e.getType());
					PersistenceElement frame = PersistenceElementFactory.getInstance("frame");
					PersistenceElement width = PersistenceElementFactory.getInstance("width");
					width.peSetValue(640);
					frame.peAddChild(width);
					PersistenceService.setPersistentData(frame);
				}
			});
			final PersistenceHash options = new PersistenceHash();
			options.put("autoRefreshOn", Boolean.TRUE);
			PersistenceClient client = new PersistenceClient() {
				public PersistenceHash getPersistentObjects() {
					return options;
				}
			};
			PersistenceService.register(client, "Options");
			// On the first open nothing has been saved for the client yet.
			assertNull(PersistenceService.getClientData(client));
			PersistenceService.close();
			// Once the service is closed, its data is no longer readable until it is opened again.
			assertNull(PersistenceService.getPersistentData("frame"));

			PersistenceService.open("test.persistence");
			assertEquals(640, PersistenceService.getPersistentData("frame").peGetChild("width").peGetIntValue());
			PersistenceService.register(client, "Options");
			// The client's hash is saved at close and handed back after it registers again under
			// the same name.
			assertEquals(Boolean.TRUE, PersistenceService.getClientData(client).get("autoRefreshOn"));
			PersistenceService.close();
			// Registering while the service is closed must throw PersistenceStateException.
			try {
				PersistenceService.register(client, "Options");
				fail("register on a closed service");
			} catch (PersistenceStateException expected) {
			}
		} finally {
			System.setProperty("user.home", home);
		}
	}

	/** Every button and menu text of the shared constants carries a mnemonic letter of its own text. */
	@Test
	public void mnemonicConvention() throws Exception
	{
		int checked = 0;
		for (Field f : vrts.LocalizedConstants.class.getFields()) {
			String n = f.getName();
			// Only BT and MN fields are checked; names containing STRINGS are skipped.
			if (!(n.startsWith("BT") || n.startsWith("MN")) || n.contains("STRINGS"))
				continue;
			// The form is text|letter, for example "Close|C": the letter must be one character and
			// appear in the text, ignoring case.
			String[] parts = ((String) f.get(null)).split("\\|");
			assertTrue(n + " has no mnemonic", parts.length >= 2);
			assertEquals(n, 1, parts[1].length());
			assertTrue(n + " mnemonic not in text", parts[0].toLowerCase().indexOf(parts[1].toLowerCase()) >= 0);
			checked++;
		}
		// Guards against the loop passing because it found no fields.
		assertTrue(checked > 50);
		// A string that the bundle does not translate comes back unchanged.
		assertEquals("Close|C", ResourceTranslator.translateDefaultBundle("any", "Close|C"));
	}

	@Test
	public void hostnameValidation()
	{
		assertTrue(HostnameValidator.isValidHost("media-1.example.com"));
		assertTrue(HostnameValidator.isValidHost("10.0.0.1"));
		assertFalse(HostnameValidator.isValidHost(""));
		assertFalse(HostnameValidator.isValidHost("-bad.example.com"));
		assertFalse(HostnameValidator.isValidHost("two words"));
		assertFalse(HostnameValidator.isValidHost("a..b"));
		assertFalse(new HostnameValidator().isValid("x;rm"));
		// A short name matches its fully qualified form, ignoring case; the same short name under
		// different domains does not match.
		assertTrue(HostnameValidator.isSameHost("Mars", "mars.example.com"));
		assertTrue(HostnameValidator.isSameHost("MARS.example.com", "mars.example.com"));
		assertFalse(HostnameValidator.isSameHost("mars.a.com", "mars.b.com"));
		assertFalse(HostnameValidator.isSameHost("mars", null));
	}

	@Test
	public void utilFormatting()
	{
		assertEquals("Drive 3 on mars", Util.format("Drive {0} on {1}", new String[] { "3", "mars" }));
		// In the pattern, a doubled single quote yields one quote around the argument.
		assertEquals("The Master Server 'mars' is now recognized.",
				Util.format("The Master Server ''{0}'' is now recognized.", "mars"));
		assertTrue(Util.isBlank("  ") && Util.isBlank(null) && !Util.isBlank(" a"));
		assertEquals("", Util.nullToEmptyString(null));
		// With false, the string is single-quoted and an inner quote becomes '\'' ; with true, it
		// is wrapped in double quotes; the string form backslash-escapes each listed character.
		assertEquals("'it'\\''s'", Util.getShellSafeString("it's", false));
		assertEquals("\"a b\"", Util.getShellSafeString("a b", true));
		assertEquals("a\\,b\\:c\\;", Util.getShellSafeString("a,b:c;", ",:"));
		assertTrue(Util.isLegalSUBUPath("/disk/stu1") && Util.isLegalSUBUPath("C:\\stu"));
		assertFalse(Util.isLegalSUBUPath("relative/path") || Util.isLegalSUBUPath("/a;rm"));
		// 3661 seconds is 1 h 1 min 1 s, giving "01:01:01"; HourFormat gives 3725 seconds (1 h 2
		// min 5 s) as "1:02:05", with the hour unpadded.
		assertEquals("01:01:01", ResourceTranslator.formatTime(3661));
		assertEquals("1:02:05", HourFormat.getHourInstance().format(3725));
	}

	@Test
	public void sortedInsertKeepsOrderAndUniqueness()
	{
		Vector v = new Vector();
		// With true, true, the inserts come out in case-insensitive order, and "MARS" is dropped
		// as a duplicate of "mars".
		VectorSorter.addSortedElement(v, "mars", true, true);
		VectorSorter.addSortedElement(v, "Apollo", true, true);
		VectorSorter.addSortedElement(v, "MARS", true, true);
		VectorSorter.addSortedElement(v, "zeus", true, true);
		assertEquals("[Apollo, mars, zeus]", v.toString());
		// With false, false, the duplicate "zeus" is added, making four elements.
		VectorSorter.addSortedElement(v, "zeus", false, false);
		assertEquals(4, v.size());
	}
}
