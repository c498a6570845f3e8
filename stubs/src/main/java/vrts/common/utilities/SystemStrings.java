// Replacement written from the program's calls: facts about the local system.
package vrts.common.utilities;

public class SystemStrings
{
	/** getOS() answers this for Windows systems, and 0 for others. */
	public static final int WINDOWS = 1;

	public SystemStrings(boolean unused)
	{
	}

	private static String p(String key)
	{
		return System.getProperty(key, "");
	}

	public String getUser()
	{
		return p("user.name");
	}

	public String getFileSeparator()
	{
		return p("file.separator");
	}

	public String getCurrentDirectory()
	{
		return p("user.dir");
	}

	public boolean getPC()
	{
		return "\\".equals(getFileSeparator());
	}

	public int getOS()
	{
		return p("os.name").startsWith("Windows") ? WINDOWS : 0;
	}

	public String getSystemDetails()
	{
		return p("os.name") + " " + p("os.version") + " (" + p("os.arch") + ")";
	}

	public String getVendorDetails()
	{
		return p("java.vendor") + " " + p("java.version");
	}

	public String getJavaSetup()
	{
		return p("java.home");
	}

	public String getUserSetup()
	{
		return getUser() + " " + p("user.home");
	}
}
