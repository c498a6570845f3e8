// Replacement written from the program's calls: the time zone the user chose for the console.
package vrts.common.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.TimeZone;

/** Reads the key "timezone" from the file ".nbjtimezone" in the user's home. */
public class AdjustTimeZone
{
	private TimeZone zone = TimeZone.getDefault();

	public boolean loadTZFromFile()
	{
		File f = new File(System.getProperty("user.home"), ".nbjtimezone");
		if (!f.isFile())
			return false;
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(f)) {
			p.load(in);
		} catch (java.io.IOException e) {
			return false;
		}
		String id = p.getProperty("timezone");
		if (id == null)
			return false;
		zone = TimeZone.getTimeZone(id.trim());
		return true;
	}

	public TimeZone getTimeZone()
	{
		return zone;
	}
}
