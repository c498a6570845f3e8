// Stand-in master server (not the real product): what the console's start and its shell ask for.
package standin;

import java.io.IOException;

/**
 * The media manager's types ("vmoprcmd -extall", from the state file "external_types") and a
 * host's media manager information ("vminitlists -javalist": HOSTTYPE and MMRELVERSION, taken
 * from the host's entry in "hosts"). Licence keys are never listed nor added: the stand-in
 * refuses every "get_license_key" request.
 */
class ShellCommands implements StandInServer.Area
{
	static final int LICENSE_REFUSED = 1;

	public void register(StandInServer server)
	{
		server.program("vmoprcmd -extall", c -> c.state.records("external_types").toArray(new String[0]));
		server.program("vminitlists", this::hostLists);
		server.program("get_license_key", c -> {
			throw Call.fail(LICENSE_REFUSED, "the stand-in server keeps no licence keys: request refused");
		});
	}

	/** HOSTTYPE: 11 Windows, 16 Linux, 2 Solaris, else 99 (unknown); MMRELVERSION: version and release number. */
	private String[] hostLists(Call c) throws IOException
	{
		String host = c.has("-h") ? c.value("-h") : "localhost";
		String info = c.state.hostInfo(host);
		if (info == null)
			throw Call.fail(68, "host is not known to the server: " + host);
		String[] f = info.split(";");
		String os = f.length > 1 ? f[1].toLowerCase() : "";
		int type = os.contains("windows") ? 11 : os.contains("linux") || os.contains("redhat") ? 16 : os.contains("solaris") ? 2 : 99;
		java.util.List<String> out = new java.util.ArrayList<String>(java.util.Arrays.asList("HOSTTYPE " + type, "MMRELVERSION " + (f.length > 5 ? f[2] + " " + f[5] : "4.5 450000")));
		if (c.has("-devhost"))
			out.addAll(DeviceCommands.hostLines(c, c.value("-devhost")));
		out.addAll(MediaCommands.lists(c.state));
		return out.toArray(new String[0]);
	}
}
