// Replacement written from the program's calls: the running applet and its parameters.
package vrts.common.utilities;

import java.applet.Applet;

import javax.swing.JApplet;

public class AppContext
{
	private static JApplet applet;

	public static void setApplet(JApplet a)
	{
		applet = a;
	}

	public static Applet getApplet()
	{
		return applet;
	}

	/** The applet's parameter, else the default (also when no applet is registered). */
	public static String getAppletParameter(String name, String def)
	{
		String v = null;
		try {
			v = (applet == null) ? null : applet.getParameter(name);
		} catch (RuntimeException e) {
			// no stub set yet
		}
		return v == null ? def : v;
	}

	public static int getAppletParameter(String name, int def)
	{
		try {
			return Integer.parseInt(getAppletParameter(name, (String) null).trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	public static boolean getAppletParameter(String name, boolean def)
	{
		String v = getAppletParameter(name, (String) null);
		return v == null ? def : "true".equalsIgnoreCase(v.trim());
	}
}
