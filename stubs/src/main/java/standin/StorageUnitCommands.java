// Stand-in master server (not the real product): storage units and storage unit groups.
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Storage units and groups from the state file "storage_units": one line a unit in the 13 ';'
 * fields that getStUnitData prints (label, type, host, robot type, robot number, density, max
 * concurrent drives or jobs, initial multiplexing, path, on demand only, max multiplexing, max
 * fragment size, NDMP host; "*NULL*" for none), then a "__GROUPS__" line and one line a group
 * (label, then the member labels). A group may name units that no longer exist.
 */
class StorageUnitCommands implements StandInServer.Area
{
	static final String GROUPS = "__GROUPS__";
	/** Status of a storage unit or group that is not there, or already is; of a failed -check. */
	static final int BAD_PARAMETER = 20, UNAVAILABLE = 219;
	/** Robot and density identifiers by the ordinal that the unit lines hold. */
	static final List<String> ROBOT_TYPES = Arrays.asList("none", "acs", "ts8", "tc8", "vtl", "odl", "tl8", "tl4", "tld", "tc4",
			"tsd", "tsh", "tlh", "tlm", "tl2", "sl1", "sl2", "lmf", "rsm");
	static final List<String> DENSITIES = Arrays.asList("qscsi", "hc8mm", "800", "1600", "3200", "6250", "hcart", "8mm", "t120",
			"odiskwm", "odiskwo", "8mm", "4mm", "dlt", "hcart2", "dlt2", "8mm", "8mm2", "d2", "dtf", "hcart3", "dlt3", "8mm3");

	public void register(StandInServer server)
	{
		server.request("getStUnitAndGroupList", c -> StandInServer.toArray(c.state.records("storage_units")));
		server.request("getStUnitData", this::unitData);
		server.request("getStUnitGroupsWithUnitNames", c -> {
			List<String> lines = c.state.records("storage_units");
			return StandInServer.toArray(lines.subList(groupsLine(lines), lines.size()));
		});
		server.request("getVmPoolListFromSU", this::pools);
		server.program("bpstulist", this::bpstulist);
		server.program("bpstuadd", this::bpstuadd);
		server.program("bpstudel", this::bpstudel);
	}

	/** The index of the __GROUPS__ line; one is added when the file has none. */
	static int groupsLine(List<String> lines)
	{
		if (!lines.contains(GROUPS))
			lines.add(GROUPS);
		return lines.indexOf(GROUPS);
	}

	static List<String[]> units(State state) throws IOException
	{
		List<String> lines = state.records("storage_units");
		List<String[]> units = new ArrayList<String[]>();
		for (String line : lines.subList(0, groupsLine(lines)))
			units.add(line.split(";", -1));
		return units;
	}

	/** The unit's fields, or null. */
	static String[] unit(State state, String label) throws IOException
	{
		for (String[] u : units(state))
			if (u[0].equals(label))
				return u;
		return null;
	}

	/** All units, or the one that argument 0 names. */
	private String[] unitData(Call c) throws IOException
	{
		List<String> out = new ArrayList<String>();
		for (String[] u : units(c.state))
			if (c.arg(0).length() == 0 || u[0].equals(c.arg(0)))
				out.add(String.join(";", u));
		if (out.isEmpty() && c.arg(0).length() > 0)
			throw Call.fail(BAD_PARAMETER, "no storage unit named " + c.arg(0));
		return StandInServer.toArray(out);
	}

	/**
	 * "server number name host user group description" for each volume pool that the unit's media
	 * server may use (all without a unit); the server is the one named, else the master.
	 */
	private String[] pools(Call c) throws IOException
	{
		String host = null, server = c.arg(1);
		for (String h : c.state.records("hosts"))
			if (server.length() == 0 && State.hostType(h.trim().split("\\s+", 2)[1]).equals("0"))
				server = h.trim().split("\\s+")[0];
		if (c.arg(0).length() > 0) {
			String[] u = unit(c.state, c.arg(0));
			if (u == null)
				throw Call.fail(BAD_PARAMETER, "no storage unit named " + c.arg(0));
			host = u[2];
		}
		List<String> out = new ArrayList<String>();
		for (String line : c.state.records("pools")) {
			String[] p = line.trim().split("\\s+");
			if (p[0].equals("VOLPOOL") && (host == null || p[3].equals("ANYHOST") || p[3].equalsIgnoreCase(host)))
				out.add(server + " " + p[2] + " " + p[1] + " " + String.join(" ", Arrays.copyOfRange(p, 3, p.length)));
		}
		return StandInServer.toArray(out);
	}

	/** -check: every unit of -label a,b (*NULL* = any) exists; else the long list, fields blank-separated, the path quoted. */
	private String[] bpstulist(Call c) throws IOException
	{
		List<String> out = new ArrayList<String>();
		if (c.has("-check")) {
			for (String label : String.valueOf(c.value("-label")).split(","))
				if (!label.equals("*NULL*") && unit(c.state, label) == null)
					throw Call.fail(UNAVAILABLE, "the required storage unit is unavailable: " + label);
			return new String[0];
		}
		for (String[] u : units(c.state)) {
			u[8] = "\"" + u[8] + "\"";
			out.add(String.join(" ", u));
		}
		return StandInServer.toArray(out);
	}

	/** -group G members..., or a unit from -label and its options. */
	private String[] bpstuadd(Call c) throws IOException
	{
		List<String> lines = c.state.records("storage_units");
		int groups = groupsLine(lines);
		String group = c.value("-group");
		if (group != null) {
			for (String line : lines.subList(groups + 1, lines.size()))
				if (line.trim().split("\\s+")[0].equals(group))
					throw Call.fail(BAD_PARAMETER, "storage unit group already exists: " + group);
			List<String> members = c.argv.subList(c.argv.indexOf("-group") + 2, c.argv.size());
			lines.add(group + (members.isEmpty() ? "" : " " + String.join(" ", members)));
		} else {
			String label = c.value("-label");
			if (label == null || unit(c.state, label) != null)
				throw Call.fail(BAD_PARAMETER, "storage unit already exists or has no label: " + label);
			boolean disk = c.has("-path");
			String type = disk ? "0" : c.has("-fastrax") ? "4" : c.has("-nh") ? "3" : "2";
			String[] u = { label, type, or(c.value("-host"), c.value("-M")), "0", "-1", "0", or(c.value("-cj"), "1"), "1",
					or(c.value("-path"), "*NULL*"), or(c.value("-odo"), disk ? "1" : "0"), or(c.value("-maxmpx"), "1"),
					or(c.value("-mfs"), disk ? "2000" : "0"), or(c.value("-nh"), "*NULL*") };
			if (c.has("-rt"))
				u[3] = ordinal(ROBOT_TYPES, c.value("-rt"));
			if (c.has("-rn"))
				u[4] = c.value("-rn");
			if (c.has("-density"))
				u[5] = ordinal(DENSITIES, c.value("-density"));
			lines.add(groups, String.join(";", u));
		}
		c.state.write(c.state.file("storage_units"), lines);
		return new String[0];
	}

	/** -label L deletes a unit (groups keep naming it), -group G a group. */
	private String[] bpstudel(Call c) throws IOException
	{
		List<String> lines = c.state.records("storage_units");
		int groups = groupsLine(lines);
		String label = c.value("-label"), group = c.value("-group");
		boolean removed = false;
		for (int i = lines.size() - 1; i >= 0; i--) {
			String line = lines.get(i);
			if (i < groups ? line.split(";")[0].equals(label) : i > groups && line.trim().split("\\s+")[0].equals(group)) {
				lines.remove(i);
				removed = true;
			}
		}
		if (!removed)
			throw Call.fail(BAD_PARAMETER, "no storage unit " + (label != null ? label : "group " + group));
		c.state.write(c.state.file("storage_units"), lines);
		return new String[0];
	}

	private static String ordinal(List<String> ids, String id)
	{
		int i = ids.indexOf(String.valueOf(id).toLowerCase());
		if (i < 0)
			throw Call.fail(BAD_PARAMETER, "unknown type: " + id);
		return String.valueOf(i);
	}

	private static String or(String value, String otherwise)
	{
		return value != null ? value : otherwise;
	}
}
