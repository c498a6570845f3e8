// Replacement written from the program's calls: the console's settings, read from nbj.conf.
package vrts;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Reads "KEY = value" lines from nbj.conf on the class path, or from the file that the system
 * property vrts.nbj.conf names. The file is read again when that property changes.
 */
public class NbjConfig
{
	private static NbjConfig instance;
	private static String source;

	private final Hashtable options = new Hashtable();
	private int nextLocalPort;

	private NbjConfig(String file)
	{
		try {
			InputStream in = (file != null) ? new FileInputStream(file)
					: NbjConfig.class.getClassLoader().getResourceAsStream("nbj.conf");
			if (in != null) {
				BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				for (String line; (line = r.readLine()) != null; ) {
					line = line.trim();
					int eq = line.indexOf('=');
					if (line.startsWith("#") || eq <= 0)
						continue;
					options.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
				}
				r.close();
			}
		} catch (java.io.IOException e) {
			System.err.println("NbjConfig: cannot read " + (file != null ? file : "nbj.conf") + ": " + e);
		}
		nextLocalPort = getStartingLocalPort();
	}

	public static synchronized NbjConfig getInstance()
	{
		String file = System.getProperty("vrts.nbj.conf");
		if (instance == null || (file == null ? source != null : !file.equals(source))) {
			source = file;
			instance = new NbjConfig(file);
		}
		return instance;
	}

	/** The value of a key, or null when the file does not set it. */
	public static String getOptionValue(String key)
	{
		return (String) getInstance().options.get(key);
	}

	private int getInt(String key, int def)
	{
		try {
			return Integer.parseInt(((String) options.get(key)).trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	public int getBpjavaPort()
	{
		return getInt("BPJAVA_PORT", 13722);
	}

	public int getVnetdPort()
	{
		return getInt("VNETD_PORT", 13724);
	}

	public boolean useBpdbjobs()
	{
		return "true".equalsIgnoreCase((String) options.get("USE_BPDBJOBS"));
	}

	/** CLIENT_PORT_WINDOW holds two numbers; "0 0" lets the system pick. */
	private int getWindow(int which)
	{
		String s = (String) options.get("CLIENT_PORT_WINDOW");
		if (s == null)
			return 0;
		StringTokenizer st = new StringTokenizer(s);
		try {
			int start = Integer.parseInt(st.nextToken());
			int end = Integer.parseInt(st.nextToken());
			return which == 0 ? start : end;
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public int getStartingLocalPort()
	{
		return getWindow(0);
	}

	public int getEndingLocalPort()
	{
		return getWindow(1);
	}

	public boolean rangeOfLocalPorts()
	{
		int start = getStartingLocalPort();
		return start > 0 && start <= getEndingLocalPort();
	}

	public synchronized int getNextLocalPort()
	{
		return nextLocalPort;
	}

	public synchronized void setNextLocalPort(int port)
	{
		nextLocalPort = port;
	}
}
