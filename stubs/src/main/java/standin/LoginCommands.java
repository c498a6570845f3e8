// Stand-in master server (not the real product): what login and the console's first screen ask for.
package standin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Host information and configuration, authorization, global attributes, the global
 * configuration and the retention levels, printed from the state files "hosts",
 * "hostconf/<host>.conf" (the master's is the installed bp.conf), "java/auth.conf" under the
 * install base, "privileges", "authorize", "globals", "bpconfig" and "retention_levels".
 */
class LoginCommands implements StandInServer.Area
{
	static final String AUTH_CONF = State.INSTALL_BASE + "java/auth.conf";
	/** The port windows ("first last") that a host uses when its configuration does not set them. */
	static final Map<String, String> PORT_WINDOWS = new LinkedHashMap<String, String>();
	static {
		PORT_WINDOWS.put("CLIENT_PORT_WINDOW", "0 0");
		PORT_WINDOWS.put("CLIENT_RESERVED_PORT_WINDOW", "512 1023");
		PORT_WINDOWS.put("SERVER_PORT_WINDOW", "1025 5000");
		PORT_WINDOWS.put("SERVER_RESERVED_PORT_WINDOW", "512 1023");
		PORT_WINDOWS.put("DASHBOARD_PORT_WINDOW", "0 0");
	}

	public void register(StandInServer server)
	{
		server.request("getHostGender", this::hostGender);
		server.request("getHostConfig", this::hostConfig);
		server.request("updateHostConfig", this::updateHostConfig);
		server.request("getAuthorization", this::authorization);
		server.program("bpclvalid -r", c -> records(c, "globals", false));
		server.program("bpclvalid -g", c -> records(c, "globals", true));
		server.program("bpauthorize -get_privileges", this::privileges);
		server.program("bpauthorize -get_authorize", c -> records(c, "authorize", false));
		server.program("bpauthorize -set_authorize", this::setAuthorize);
		server.program("bpconfig -l", c -> records(c, "bpconfig", false));
		server.program("bpretlevel -j", c -> records(c, "retention_levels", false));
	}

	/** The records of a state file; globalsOnly keeps the SEP= and GLOBALS lines. */
	private String[] records(Call c, String name, boolean globalsOnly) throws IOException
	{
		List<String> out = new ArrayList<String>();
		for (String line : c.state.records(name))
			if (!globalsOnly || line.startsWith("SEP=") || line.startsWith("GLOBALS"))
				out.add(line);
		return StandInServer.toArray(out);
	}

	private String[] hostGender(Call c) throws IOException
	{
		String info = c.state.hostInfo(c.arg(0));
		if (info == null)
			throw Call.fail(48, "host is not known to the server: " + c.arg(0));
		return new String[] {info};
	}

	/** The configuration's settings, then the port windows that it does not set, at their defaults. */
	private String[] hostConfig(Call c) throws IOException
	{
		List<String> out = new ArrayList<String>();
		Map<String, String> windows = new LinkedHashMap<String, String>(PORT_WINDOWS);
		for (String line : c.state.read(c.state.hostConfig(c.arg(0))))
			if (line.indexOf('=') > 0 && !line.trim().startsWith("#")) {
				out.add(line);
				windows.remove(line.substring(0, line.indexOf('=')).trim());
			}
		for (Map.Entry<String, String> w : windows.entrySet())
			out.add(w.getKey() + " = " + w.getValue());
		return StandInServer.toArray(out);
	}

	/** Each key given replaces all lines of that key; an empty value removes the key. */
	private String[] updateHostConfig(Call c) throws IOException
	{
		File conf = c.state.hostConfig(c.arg(0));
		Map<String, List<String>> updates = new LinkedHashMap<String, List<String>>();
		for (String line : c.lines) {
			int eq = line.indexOf('=');
			if (eq <= 0)
				throw Call.fail(20, "not a KEY=value setting: " + line);
			String key = line.substring(0, eq).trim(), value = line.substring(eq + 1).trim();
			updates.computeIfAbsent(key, k -> new ArrayList<String>());
			if (value.length() > 0)
				updates.get(key).add(key + " = " + value);
		}
		List<String> lines = new ArrayList<String>();
		for (String line : c.state.read(conf)) {
			int eq = line.indexOf('=');
			if (eq <= 0 || !updates.containsKey(line.substring(0, eq).trim()))
				lines.add(line);
		}
		for (List<String> values : updates.values())
			lines.addAll(values);
		c.state.write(conf, lines);
		return new String[0];
	}

	/**
	 * Allowed when the user's auth.conf line (or the "*" line) holds ROLE=APP+APP... with the
	 * application or ALL, role and application compared without case.
	 */
	private String[] authorization(Call c) throws IOException
	{
		String role = c.arg(0), app = c.arg(1);
		List<String> entries = c.state.read(c.serverFile(AUTH_CONF));
		String[] perms = null, star = null;
		for (String line : entries) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals(c.user)) {
				perms = w;
				break;
			}
			if (w[0].equals("*"))
				star = w;
		}
		if (perms == null)
			perms = star;
		for (int i = 1; perms != null && i < perms.length; i++) {
			int eq = perms[i].indexOf('=');
			if (eq > 0 && perms[i].substring(0, eq).equalsIgnoreCase(role))
				for (StringTokenizer apps = new StringTokenizer(perms[i].substring(eq + 1), "+"); apps.hasMoreTokens(); ) {
					String a = apps.nextToken();
					if (a.equalsIgnoreCase("ALL") || a.equalsIgnoreCase(app))
						return new String[0];
				}
		}
		throw Call.fail(StandInServer.LOGON_REFUSED, "user " + c.user + " is not authorized for " + role + " " + app);
	}

	/** Five flags: server, media server, administrator, operator, role based security configured. */
	private String[] privileges(Call c) throws IOException
	{
		String[] w = c.state.userRecord("privileges", c.user);
		StringBuilder flags = new StringBuilder();
		for (int i = 1; i <= 5; i++)
			flags.append(i > 1 ? " " : "").append(w != null && i < w.length ? w[i] : "0");
		return new String[] {flags.toString()};
	}

	/** Takes the role list from the file named last on the command line. */
	private String[] setAuthorize(Call c) throws IOException
	{
		String path = c.argv.get(c.argv.size() - 1);
		File from = c.serverFile(path);
		if (path.startsWith("-") || !from.isFile())
			throw Call.fail(FileRequests.NO_FILE, "no such file: " + path);
		c.state.write(c.state.file("authorize"), c.state.read(from));
		return new String[0];
	}
}
