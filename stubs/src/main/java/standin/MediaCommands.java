// Stand-in master server (not the real product): the media manager's volume database.
package standin;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Volumes, volume pools and groups, from the state files "volumes" (one line a volume as
 * "vmquery -j" prints it: VOLUME3.2, media id, partner id, media type, barcode, partner, robot
 * host, robot type, robot number, slot, side, volume group, pool, pool number, previous pool,
 * mounts, maximum mounts, cleanings, created, assigned, first mount, last mount, expiration
 * (seconds since 1970, 0 none), status, offsite location, sent, return, offsite slot, session,
 * version, description; "-" for an empty field), "pools" (VOLPOOL lines as vminitlists prints
 * them: name, number, host, user, group, description; a "SCRATCH name" line names the scratch
 * pool), "slots" (what the robots hold: robot type, robot number, slot, barcode), "mailslots" (the
 * media being ejected), "barcode_rules" and "media_id_rules". Volume groups are the groups the
 * volumes name.
 */
class MediaCommands implements StandInServer.Area
{
	static final int ID = 1, PARTNER_ID = 2, TYPE = 3, BARCODE = 4, ROBOT_HOST = 6, ROBOT_TYPE = 7, ROBOT_NUMBER = 8,
			SLOT = 9, SIDE = 10, GROUP = 11, POOL = 12, POOL_NUMBER = 13, PREVIOUS_POOL = 14, MAX_MOUNTS = 16,
			CLEANINGS = 17, CREATED = 18, ASSIGNED = 19, EXPIRATION = 22, DESCRIPTION = 30, FIELDS = 31;
	/** Status of a command naming a volume, group or pool that is not there, or one that already is. */
	static final int NO_SUCH = 35, NOT_UNIQUE = 34;
	/** The media access port slots of a robot. */
	static final int MAILSLOTS = 10;

	public void register(StandInServer server)
	{
		server.program("vmquery", this::vmquery);
		server.program("vmadd", this::vmadd);
		server.program("vmchange", this::vmchange);
		server.program("vmchange -res", c -> c.has("-robot_info") ? robotInfo(c) : residence(c));
		server.program("vmchange -robot_info", this::robotInfo);
		server.program("vmchange -multi_eject", this::multiEject);
		server.program("vmchange -verify_eject", this::verifyEject);
		server.program("vmchange -continue_ie", c -> new String[0]);
		server.program("vmchange -abort_ie", c -> new String[0]);
		server.program("vmdelete", this::vmdelete);
		server.program("vmrule", this::barcodeRules);
		for (String option : new String[] {"-listmediaprefix", "-addmediaprefix", "-removemediaprefix", "-list_media_genrule",
				"-add_media_genrule", "-change_media_genrule", "-remove_media_genrule"})
			server.program("vmquery " + option, this::mediaIDRules);
		server.program("vmpool", this::vmpool);
		server.program("bpgetmedia -backupdb", this::catalogMedia);
	}

	static List<String[]> volumes(State state) throws IOException
	{
		List<String[]> volumes = new ArrayList<String[]>();
		for (String line : state.records("volumes"))
			volumes.add(line.trim().split("\\s+", FIELDS));
		return volumes;
	}

	static void save(State state, List<String[]> volumes) throws IOException
	{
		List<String> lines = new ArrayList<String>();
		for (String[] v : volumes)
			lines.add(String.join(" ", v));
		state.write(state.file("volumes"), lines);
	}

	static String[] volume(List<String[]> volumes, String id)
	{
		for (String[] v : volumes)
			if (v[ID].equals(id))
				return v;
		throw Call.fail(NO_SUCH, "volume does not exist in database: " + id);
	}

	/** The VOLPOOL and VOLGROUP lines of vminitlists. */
	static List<String> lists(State state) throws IOException
	{
		List<String> out = new ArrayList<String>();
		for (String line : state.records("pools"))
			if (line.startsWith("VOLPOOL"))
				out.add(line);
		Map<String, String[]> groups = new LinkedHashMap<String, String[]>();
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (String[] v : volumes(state)) {
			if (v[GROUP].equals("---") || v[GROUP].equals("-"))
				continue;
			groups.putIfAbsent(v[GROUP], v);
			counts.merge(v[GROUP], 1, Integer::sum);
		}
		for (String[] v : groups.values())
			out.add("VOLGROUP " + v[GROUP] + " " + (v[ROBOT_NUMBER].equals("-") ? "-1" : v[ROBOT_NUMBER]) + " " + v[ROBOT_TYPE]
					+ " " + v[ROBOT_HOST] + " " + counts.get(v[GROUP]) + " " + v[TYPE]);
		return out;
	}

	/** -a, -rn N or -rt T list volumes; -vubc ids reads the barcodes of the volumes' slots. */
	private String[] vmquery(Call c) throws IOException
	{
		List<String[]> volumes = volumes(c.state);
		List<String> out = new ArrayList<String>();
		if (c.has("-vubc")) {
			for (int i = c.argv.indexOf("-vubc") + 1; i < c.argv.size() && !c.argv.get(i).startsWith("-"); i++) {
				String[] v = volume(volumes, c.argv.get(i));
				if (v[ROBOT_TYPE].equals("NONE")) {
					out.add(v[ID] + ": volume is not in a robot, barcode not read");
					continue;
				}
				String barcode = "-";
				for (String slot : c.state.records("slots")) {
					String[] s = slot.trim().split("\\s+");
					if (s[0].equalsIgnoreCase(v[ROBOT_TYPE]) && s[1].equals(v[ROBOT_NUMBER]) && s[2].equals(v[SLOT]))
						barcode = s[3];
				}
				out.add(v[ID] + ": barcode " + (barcode.equals(v[BARCODE]) ? "unchanged" : "updated to " + barcode));
				v[BARCODE] = barcode;
			}
			save(c.state, volumes);
			return StandInServer.toArray(c.has("-noshowvubc") ? new ArrayList<String>() : out);
		}
		if (!c.has("-a") && !c.has("-rn") && !c.has("-rt"))
			throw Call.fail(StandInServer.UNKNOWN, "stand-in server: unknown vmquery option: " + c.argv);
		for (String[] v : volumes)
			if ((!c.has("-rn") || v[ROBOT_NUMBER].equals(c.value("-rn")))
					&& (!c.has("-rt") || v[ROBOT_TYPE].equalsIgnoreCase(c.value("-rt"))))
				out.add(String.join(" ", v));
		return StandInServer.toArray(out);
	}

	private String[] vmadd(Call c) throws IOException
	{
		List<String[]> volumes = volumes(c.state);
		String id = c.value("-m");
		for (String[] v : volumes)
			if (v[ID].equals(id))
				throw Call.fail(NOT_UNIQUE, "media ID not unique in database: " + id);
		String[] v = new String[FIELDS];
		java.util.Arrays.fill(v, "-");
		v[0] = "VOLUME3.2";
		v[ID] = id;
		v[TYPE] = c.value("-mt");
		if (c.has("-op"))
			v[PARTNER_ID] = c.value("-op");
		setResidence(v, c);
		v[GROUP] = c.has("-v") ? c.value("-v") : v[ROBOT_TYPE].equals("NONE") ? "---" : "000_00000_" + v[ROBOT_TYPE];
		setPool(c.state, v, c.has("-p") ? c.value("-p") : "0");
		v[15] = "0";
		v[MAX_MOUNTS] = c.has("-mm") ? c.value("-mm") : "0";
		v[CLEANINGS] = c.has("-n") ? c.value("-n") : "0";
		v[CREATED] = String.valueOf(System.currentTimeMillis() / 1000);
		for (int i = CREATED + 1; i <= EXPIRATION; i++)
			v[i] = "0";
		v[25] = v[26] = "0";
		v[29] = "1";
		if (c.has("-d"))
			v[DESCRIPTION] = c.value("-d");
		volumes.add(v);
		save(c.state, volumes);
		return new String[] {"Media ID " + id + " added to the volume database"};
	}

	/** The residence options: -rt (none = standalone), -rn, -rh, -rc1 slot, -rc2 side. */
	private static void setResidence(String[] v, Call c)
	{
		boolean robotic = c.has("-rt") && !c.value("-rt").equalsIgnoreCase("none");
		v[ROBOT_TYPE] = robotic ? c.value("-rt").toUpperCase() : "NONE";
		v[ROBOT_NUMBER] = robotic ? c.value("-rn") : "-";
		v[ROBOT_HOST] = robotic && c.has("-rh") ? c.value("-rh") : "-";
		v[SLOT] = robotic && c.has("-rc1") ? c.value("-rc1") : "-";
		v[SIDE] = robotic && c.has("-rc2") ? c.value("-rc2") : "-";
	}

	private static void setPool(State state, String[] v, String number) throws IOException
	{
		for (String line : state.records("pools")) {
			String[] p = line.trim().split("\\s+");
			if (p[0].equals("VOLPOOL") && p[2].equals(number)) {
				if (!v[POOL].equals("-"))
					v[PREVIOUS_POOL] = v[POOL];
				v[POOL] = p[1];
				v[POOL_NUMBER] = number;
				return;
			}
		}
		throw Call.fail(NO_SUCH, "volume pool number does not exist: " + number);
	}

	/** The number of the named pool. */
	static String poolNumber(State state, String name) throws IOException
	{
		for (String line : state.records("pools")) {
			String[] p = line.trim().split("\\s+");
			if (p[0].equals("VOLPOOL") && p[1].equals(name))
				return p[2];
		}
		throw Call.fail(NO_SUCH, "volume pool does not exist: " + name);
	}

	/** -vg_res -v group: a group's residence; -new_v group -m id; -m id with -d, -p, -n, -maxmounts or -exp. */
	private String[] vmchange(Call c) throws IOException
	{
		List<String[]> volumes = volumes(c.state);
		if (c.has("-vg_res")) {
			boolean found = false;
			for (String[] v : volumes)
				if (v[GROUP].equals(c.value("-v"))) {
					setResidence(v, c);
					found = true;
				}
			if (!found)
				throw Call.fail(NO_SUCH, "volume group does not exist: " + c.value("-v"));
		} else {
			String[] v = volume(volumes, c.value("-m"));
			if (c.has("-new_v"))
				v[GROUP] = c.value("-new_v");
			else if (c.has("-d"))
				v[DESCRIPTION] = c.value("-d").length() == 0 ? "-" : c.value("-d");
			else if (c.has("-p"))
				setPool(c.state, v, c.value("-p"));
			else if (c.has("-n"))
				v[CLEANINGS] = c.value("-n");
			else if (c.has("-maxmounts"))
				v[MAX_MOUNTS] = c.value("-maxmounts");
			else if (c.has("-exp"))
				v[EXPIRATION] = c.value("-exp").equals("0") ? "0" : seconds(c.value("-exp"));
			else
				throw Call.fail(StandInServer.UNKNOWN, "stand-in server: unknown vmchange option: " + c.argv);
		}
		save(c.state, volumes);
		return new String[0];
	}

	private static String seconds(String date)
	{
		try {
			return String.valueOf(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(date).getTime() / 1000);
		} catch (ParseException e) {
			throw Call.fail(20, "invalid expiration date: " + date);
		}
	}

	/** -res -m id: moves a volume; with -e it is ejected (standalone), with -i injected into the robot slot. */
	/** A robot's mail slots, as the eject and vault pages read them. */
	private String[] robotInfo(Call c) throws IOException
	{
		return new String[] {"ROBOT_INFO " + c.value("-rt") + " " + c.value("-rn") + " "
				+ c.value("-rh") + " - - " + MAILSLOTS + " " + (MAILSLOTS - c.state.records("mailslots").size()) + " - - - - - -"};
	}

	private String[] residence(Call c) throws IOException
	{
		if (!c.has("-m"))
			throw Call.fail(StandInServer.UNKNOWN, "stand-in server: unknown vmchange -res request: " + c.argv);
		List<String[]> volumes = volumes(c.state);
		String[] v = volume(volumes, c.value("-m"));
		List<String> out = new ArrayList<String>();
		if (c.has("-e")) {
			if (v[ROBOT_TYPE].equals("NONE"))
				throw Call.fail(NO_SUCH, "volume is not in a robot: " + v[ID]);
			out.add("Ejecting media ID " + v[ID] + " from " + v[ROBOT_TYPE] + "(" + v[ROBOT_NUMBER] + ") slot " + v[SLOT]);
			setSlot(c.state, v[ROBOT_TYPE], v[ROBOT_NUMBER], v[SLOT], null);
			v[ROBOT_TYPE] = "NONE";
			v[ROBOT_NUMBER] = v[ROBOT_HOST] = v[SLOT] = v[SIDE] = "-";
			out.add("Eject complete; remove the media from the media access port.");
		} else {
			for (String[] other : volumes)
				if (other != v && c.has("-rc1") && other[SLOT].equals(c.value("-rc1"))
						&& other[ROBOT_NUMBER].equals(c.value("-rn")) && other[ROBOT_TYPE].equalsIgnoreCase(c.value("-rt")))
					throw Call.fail(NOT_UNIQUE, "slot " + c.value("-rc1") + " is already used by " + other[ID]);
			setResidence(v, c);
			if (c.has("-i")) {
				setSlot(c.state, v[ROBOT_TYPE], v[ROBOT_NUMBER], v[SLOT], v[BARCODE].equals("-") ? v[ID] : v[BARCODE]);
				out.add("Injected media ID " + v[ID] + " into " + v[ROBOT_TYPE] + "(" + v[ROBOT_NUMBER] + ") slot " + v[SLOT]);
			}
		}
		if (c.has("-v"))
			v[GROUP] = c.value("-v");
		save(c.state, volumes);
		return StandInServer.toArray(out);
	}

	/** -ml id:id...: moves the robot's volumes to its media access port ("mailslots": id, barcode, slot, port slot); they leave the robot. */
	private String[] multiEject(Call c) throws IOException
	{
		List<String[]> volumes = volumes(c.state);
		List<String> ports = c.state.records("mailslots");
		for (String id : c.value("-ml").split(":")) {
			String[] v = volume(volumes, id);
			if (!v[ROBOT_TYPE].equalsIgnoreCase(c.value("-rt")) || !v[ROBOT_NUMBER].equals(c.value("-rn")))
				throw Call.fail(NO_SUCH, "volume is not in robot " + c.value("-rt") + "(" + c.value("-rn") + "): " + id);
			if (ports.size() == MAILSLOTS)
				throw Call.fail(20, "the media access port is full");
			ports.add(id + " " + v[BARCODE] + " " + v[SLOT] + " " + (ports.size() + 1));
			setSlot(c.state, v[ROBOT_TYPE], v[ROBOT_NUMBER], v[SLOT], null);
			v[ROBOT_TYPE] = "NONE";
			v[ROBOT_NUMBER] = v[ROBOT_HOST] = v[SLOT] = v[SIDE] = "-";
		}
		save(c.state, volumes);
		c.state.write(c.state.file("mailslots"), ports);
		return new String[0];
	}

	/** The media in the access port, ejected (status 6); they are then taken out. */
	private String[] verifyEject(Call c) throws IOException
	{
		List<String> out = new ArrayList<String>();
		for (String line : c.state.records("mailslots")) {
			String[] p = line.trim().split("\\s+");
			out.add("MAILSLOT_STATUS " + p[2] + " " + p[0] + " " + p[1] + " " + p[3] + " 1 6");
		}
		c.state.write(c.state.file("mailslots"), new ArrayList<String>());
		return StandInServer.toArray(out);
	}

	/** -listall -b (three heading lines, then tag, media type, pool, mounts, description), -add, -change, -delete tag. */
	private String[] barcodeRules(Call c) throws IOException
	{
		List<String> rules = c.state.records("barcode_rules");
		if (c.has("-listall")) {
			rules.addAll(0, java.util.Arrays.asList("Barcode Tag  Media Type  Pool  Max Mounts/Cleanings  Description",
					"-----------------------------------------------------------------", ""));
			return StandInServer.toArray(rules);
		}
		String option = c.has("-add") ? "-add" : c.has("-change") ? "-change" : "-delete";
		int at = c.argv.indexOf(option);
		String tag = c.value(option);
		boolean found = rules.removeIf(r -> r.trim().split("\\s+")[0].equals(tag));
		if (found == option.equals("-add"))
			throw Call.fail(found ? NOT_UNIQUE : NO_SUCH, "barcode rule " + (found ? "already exists: " : "does not exist: ") + tag);
		if (!option.equals("-delete"))
			rules.add(String.join(" ", c.argv.subList(at + 1, at + 5)) + " " + (c.argv.size() > at + 5 ? c.argv.get(at + 5) : "-"));
		c.state.write(c.state.file("barcode_rules"), rules);
		return new String[0];
	}

	/** Media ID prefixes ("MEDIA_ID_PREFIX p" lines) and generation rules ("MEDIA_GENRULE - robot length rule", one for a robot and barcode length) of "media_id_rules". */
	private String[] mediaIDRules(Call c) throws IOException
	{
		List<String> rules = c.state.records("media_id_rules");
		String kind = c.has("-listmediaprefix") || c.has("-addmediaprefix") || c.has("-removemediaprefix") ? "MEDIA_ID_PREFIX" : "MEDIA_GENRULE";
		List<String> out = new ArrayList<String>();
		for (String rule : rules)
			if (rule.startsWith(kind + " "))
				out.add(rule);
		if (c.has("-listmediaprefix") || c.has("-list_media_genrule"))
			return StandInServer.toArray(out);
		String option = c.argv.stream().filter(a -> a.matches("-(add|change|remove)_?media.*")).findFirst().get();
		int at = c.argv.indexOf(option);
		String key = kind.equals("MEDIA_ID_PREFIX") ? kind + " " + c.argv.get(at + 1) : kind + " - " + c.argv.get(at + 1) + " " + c.argv.get(at + 2) + " ";
		boolean found = rules.removeIf(r -> (r + " ").startsWith(key + (kind.equals("MEDIA_ID_PREFIX") ? " " : "")));
		if (found == option.startsWith("-add"))
			throw Call.fail(found ? NOT_UNIQUE : NO_SUCH, "media ID rule " + (found ? "already exists" : "does not exist"));
		if (!option.startsWith("-remove"))
			rules.add(kind.equals("MEDIA_ID_PREFIX") ? key : key + c.argv.get(at + 3));
		c.state.write(c.state.file("media_id_rules"), rules);
		return new String[0];
	}

	/** What a robot's slot holds in "slots": the medium's barcode, or nothing (null). */
	private static void setSlot(State state, String type, String number, String slot, String barcode) throws IOException
	{
		List<String> slots = state.read("slots");
		slots.removeIf(l -> l.trim().toLowerCase().startsWith((type + " " + number + " " + slot + " ").toLowerCase()));
		if (barcode != null)
			slots.add(type.toLowerCase() + " " + number + " " + slot + " " + barcode);
		state.write(state.file("slots"), slots);
	}

	/** -m id deletes a volume, -v group all of a group's volumes. */
	private String[] vmdelete(Call c) throws IOException
	{
		List<String[]> volumes = volumes(c.state);
		if (c.has("-v")) {
			if (!volumes.removeIf(v -> v[GROUP].equals(c.value("-v"))))
				throw Call.fail(NO_SUCH, "volume group does not exist: " + c.value("-v"));
		} else
			volumes.remove(volume(volumes, c.value("-m")));
		save(c.state, volumes);
		return new String[0];
	}

	/**
	 * bpgetmedia -backupdb -p pool -h media server: the pool's volumes that can take a catalog
	 * backup on the media server (no cleaning tape, assigned to no backups, standalone or in a
	 * robot of the server), one a line: media ID, robot type and robot number (-1 none), density
	 * (numbers of external_types). When the pool has others, each is told with its reason, then
	 * the end of stderr line and the media, with status 1.
	 */
	private String[] catalogMedia(Call c) throws IOException
	{
		String pool = c.value("-p"), host = c.value("-h");
		if (pool == null || host == null)
			throw Call.fail(20, "invalid command usage: bpgetmedia " + String.join(" ", c.argv));
		poolNumber(c.state, pool);
		List<String> errors = new ArrayList<String>(), ids = new ArrayList<String>();
		for (String[] v : volumes(c.state)) {
			String why = v[TYPE].endsWith("_clean") ? "is a cleaning tape" : !v[ASSIGNED].equals("0") ? "is assigned to backups"
					: !v[ROBOT_TYPE].equals("NONE") && !v[ROBOT_HOST].equalsIgnoreCase(host) ? "is in a robot of " + v[ROBOT_HOST] : null;
			if (v[POOL].equals(pool))
				(why == null ? ids : errors).add(why != null ? "media ID " + v[ID] + " " + why : v[ID] + " "
						+ DeviceCommands.typeNumber(c, "ROBOTIC", v[ROBOT_TYPE].toLowerCase()) + " "
						+ (v[ROBOT_NUMBER].equals("-") ? "-1" : v[ROBOT_NUMBER]) + " " + density(c, v[TYPE]));
		}
		if (errors.isEmpty())
			return StandInServer.toArray(ids);
		errors.add("~~~~~~~~~~~endofstderr~~~~~~~~~~~");
		errors.addAll(ids);
		throw Call.fail(1, errors.get(0), errors);
	}

	/** The number of the first density that external_types gives the media type. */
	private static String density(Call c, String mediaType) throws IOException
	{
		String number = DeviceCommands.typeNumber(c, "MEDIATYPE", mediaType);
		for (String line : c.state.records("external_types")) {
			String[] f = line.trim().split("\\s+");
			if (f[0].equals("DENSITY") && f[4].equals(number))
				return f[1];
		}
		return "-1";
	}

	/** -listscratch, -add name description host uid gid, -change name [-description d] [-host h], -delete, -set_scratch, -unset_scratch. */
	private String[] vmpool(Call c) throws IOException
	{
		List<String> lines = c.state.records("pools");
		String scratch = null;
		int last = 0, index = -1;
		String name = c.value(c.has("-add") ? "-add" : c.has("-change") ? "-change" : c.has("-delete") ? "-delete"
				: c.has("-set_scratch") ? "-set_scratch" : "-unset_scratch");
		for (int i = 0; i < lines.size(); i++) {
			String[] p = lines.get(i).trim().split("\\s+", 7);
			if (p[0].equals("SCRATCH"))
				scratch = p[1];
			else {
				last = Math.max(last, Integer.parseInt(p[2]));
				if (p[1].equals(name))
					index = i;
			}
		}
		if (!c.has("-listscratch") && (name == null || c.has("-add") && c.argv.size() < c.argv.indexOf("-add") + 6))
			throw Call.fail(20, "invalid command usage: vmpool " + String.join(" ", c.argv));
		if (c.has("-listscratch"))
			return scratch == null ? new String[] {"Scratch Pools", "============="}
					: new String[] {"Scratch Pools", "=============", scratch};
		if (c.has("-add")) {
			if (index >= 0)
				throw Call.fail(NOT_UNIQUE, "volume pool already exists: " + name);
			int at = c.argv.indexOf("-add");
			lines.add("VOLPOOL " + name + " " + (last + 1) + " " + c.argv.get(at + 3) + " " + c.argv.get(at + 4) + " "
					+ c.argv.get(at + 5) + " " + (c.argv.get(at + 2).isEmpty() ? "-" : c.argv.get(at + 2)));
		} else {
			if (index < 0)
				throw Call.fail(NO_SUCH, "volume pool does not exist: " + name);
			String[] p = java.util.Arrays.copyOf(lines.get(index).trim().split("\\s+", 7), 7);
			if (p[6] == null)
				p[6] = "";
			if (c.has("-change")) {
				if (c.has("-host"))
					p[3] = c.value("-host");
				if (c.has("-description"))
					p[6] = c.value("-description").isEmpty() ? "-" : c.value("-description");
				lines.set(index, String.join(" ", p).trim());
			} else if (c.has("-delete")) {
				if (Integer.parseInt(p[2]) <= 1)
					throw Call.fail(20, "the volume pool can not be deleted: " + name);
				for (String[] v : volumes(c.state))
					if (v[POOL].equals(name))
						throw Call.fail(20, "the volume pool is in use by volume " + v[ID]);
				lines.remove(index);
			}
			if (c.has("-set_scratch"))
				scratch = name;
			else if (name.equals(scratch) && (c.has("-unset_scratch") || c.has("-delete")))
				scratch = null;
			lines.removeIf(l -> l.startsWith("SCRATCH"));
			if (scratch != null)
				lines.add("SCRATCH " + scratch);
		}
		c.state.write(c.state.file("pools"), lines);
		return new String[0];
	}
}
