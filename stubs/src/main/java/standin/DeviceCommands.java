// Stand-in master server (not the real product): the device hosts, robots, drives and pending requests.
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Devices live in the state file "devices" (one robot or drive a line), the device hosts in
 * "device_hosts", pending requests in "requests" and what discovery finds beside the configured
 * devices in "discovered". Reads print them as vmglob, vminitlists -devhost, vmoprcmd -xdraw,
 * -clean -L and -autoconfig print; changes edit them.
 */
class DeviceCommands implements StandInServer.Area
{
	// drive record fields
	static final int HOST = 1, NAME = 2, INDEX = 3, TYPE = 4, ROBOT = 5, ROBOT_TYPE = 6, ROBOT_DRIVE = 7, PATH = 8,
			CONTROL = 9, FREQUENCY = 10, MOUNT_HOURS = 11, CLEANED = 12, FLAGS = 13, SERIAL = 14, INQUIRY = 15,
			USER = 16, RVSN = 17, EVSN = 18, REQUEST = 19, STATUS = 20, ACS = 21, COMMENT = 22;

	public void register(StandInServer server)
	{
		server.program("vmglob -listall", this::globalDatabase);
		server.program("vmglob -get_gdbhost", c -> new String[] {hostField(c, host(c), 1)});
		server.program("vmglob -set_gdbhost", c -> setHostField(c, host(c), 1, c.value("-set_gdbhost")));
		server.program("vmglob -delete", this::deleteHost);
		server.program("vmoprcmd -devconfig", this::devconfig);
		server.program("vmoprcmd -xdraw", this::driveStatus);
		for (String action : new String[] {"-up", "-upopr", "-down", "-reset", "-comment"})
			server.program("vmoprcmd " + action, this::driveAction);
		for (String action : new String[] {"-assign", "-deny", "-resubmit", "-xdpa"})
			server.program("vmoprcmd " + action, this::requestAction);
		for (String action : new String[] {"-SSOdisplay", "-SSOupbyname", "-SSOdownbyname"})
			server.program("vmoprcmd " + action, this::sharedDrive);
		server.program("vmoprcmd -clean", this::clean);
		server.program("vmoprcmd -autoconfig", this::autoconfig);
		server.program("vmoprcmd -hosttype", c -> new String[] {"HOSTTYPE = " + ("UP".equals(hostField(c, host(c), 3)) ? 1 : 0)});
		server.program("vmoprcmd -startltid", c -> setHostField(c, host(c), 3, "UP"));
		server.program("vmoprcmd -stopltid", c -> setHostField(c, host(c), 3, "DOWN"));
		server.program("vmdareq", this::allocations);
		server.program("mmcrawl", this::analyze);
		server.program("vmcheckxxx", this::inventory);
		server.program("vmupdate", this::inventory);
		server.program("vmquery -add_host", c -> setHostField(c, c.value("-add_host"), 3, "UP"));
		server.program("vmquery -delete_host", this::deleteDeviceHost);
	}

	static String host(Call c)
	{
		return c.has("-h") ? c.value("-h") : "localhost";
	}

	static List<String[]> devices(Call c) throws IOException
	{
		List<String[]> out = new ArrayList<String[]>();
		for (String line : c.state.records("devices"))
			out.add(line.trim().split("\\s+", COMMENT + 1));
		return out;
	}

	static void write(Call c, List<String[]> devices) throws IOException
	{
		List<String> lines = new ArrayList<String>();
		for (String line : c.state.read("devices"))
			if (line.trim().startsWith("#"))
				lines.add(line);
		for (String[] d : devices)
			lines.add(String.join(" ", d));
		c.state.write(c.state.file("devices"), lines);
	}

	static boolean robot(String[] d)
	{
		return d[0].equals("robot");
	}

	/** vmglob -listall -java: the global device database, one line a device. */
	private String[] globalDatabase(Call c) throws IOException
	{
		List<String> out = new ArrayList<String>();
		for (String[] d : devices(c)) {
			if (robot(d))
				out.add("0 robot " + d[3].toUpperCase() + "(" + d[2] + ") " + d[7] + " " + d[1] + " " + d[5] + " " + d[2] + " -1 "
						+ d[3] + " - 0x0 - -1 " + d[8] + " - - " + d[4] + " -1 -1 -1 -1");
			else
				out.add("0 drive " + d[NAME] + " " + d[SERIAL] + " " + d[HOST] + " " + hostField(c, d[HOST], 2) + " "
						+ dashTo(d[ROBOT], "-1") + " " + dashTo(d[ROBOT_DRIVE], "-1") + " " + dashTo(d[ROBOT_TYPE], "none") + " "
						+ d[TYPE] + " " + d[FLAGS] + " - -1 " + d[INQUIRY] + " - - - "
						+ (d[ACS].equals("-") ? "-1 -1 -1 -1" : d[ACS].replace(',', ' ') + " " + d[ROBOT_DRIVE]));
		}
		return StandInServer.toArray(out);
	}

	private static String dashTo(String value, String other)
	{
		return value.equals("-") ? other : value;
	}

	/** What vminitlists -devhost adds for the host: its devices and database hosts. */
	static List<String> hostLines(Call c, String host) throws IOException
	{
		List<String> out = new ArrayList<String>();
		if (hostField(c, host, 1) == null)
			return out;
		out.add("DEVICEHOST " + host + " - 0");
		out.add("GDBHOST " + hostField(c, host, 1));
		out.add("SAVDBHOST " + hostField(c, host, 2));
		for (String[] d : devices(c)) {
			if (!d[HOST].equalsIgnoreCase(host))
				continue;
			if (robot(d))
				out.add("ROBOT " + d[2] + " " + d[3] + " " + d[4] + " " + d[5] + " " + d[6]);
			else
				out.add("DRIVE " + d[INDEX] + " " + ((Integer.decode(d[FLAGS]) & 0x2000) != 0 ? 1 : 0) + " " + d[NAME] + " "
						+ d[TYPE] + " " + d[ROBOT] + " " + d[ROBOT_TYPE] + " " + d[ROBOT_DRIVE] + " "
						+ (d[ACS].equals("-") ? "- - - -" : d[ACS].replace(',', ' ') + " " + d[ROBOT_DRIVE]) + " " + d[FREQUENCY] + " "
						+ (d[CONTROL].equals("DOWN") ? "DOWN" : "UP") + " " + d[PATH] + " - " + d[COMMENT]);
		}
		return out;
	}

	/** A field of the host's line in device_hosts (1 global database host, 2 volume database host, 3 daemon), or null. */
	static String hostField(Call c, String host, int field) throws IOException
	{
		for (String line : c.state.records("device_hosts")) {
			String[] f = line.trim().split("\\s+");
			if (f[0].equalsIgnoreCase(host))
				return f[field];
		}
		return null;
	}

	/** Sets a field of the host's line, adding the host when it is new. */
	private String[] setHostField(Call c, String host, int field, String value) throws IOException
	{
		List<String> lines = c.state.read("device_hosts");
		boolean found = false;
		for (int i = 0; i < lines.size(); i++) {
			String[] f = lines.get(i).trim().split("\\s+");
			if (!lines.get(i).startsWith("#") && f[0].equalsIgnoreCase(host)) {
				f[field] = value;
				lines.set(i, String.join(" ", f));
				found = true;
			}
		}
		if (!found) {
			if (c.state.hostInfo(host) == null)
				throw Call.fail(68, "host is not known to the server: " + host);
			String[] f = {host, "localhost", host, "UP"};
			f[field] = value;
			lines.add(String.join(" ", f));
		}
		c.state.write(c.state.file("device_hosts"), lines);
		return new String[0];
	}

	/** vmquery -delete_host H: H is no longer a device host of the volume database host. */
	private String[] deleteDeviceHost(Call c) throws IOException
	{
		String host = c.value("-delete_host");
		List<String> lines = c.state.read("device_hosts");
		if (!lines.removeIf(l -> !l.startsWith("#") && l.trim().split("\\s+")[0].equalsIgnoreCase(host)))
			throw Call.fail(35, host + " is not a device host");
		c.state.write(c.state.file("device_hosts"), lines);
		return new String[0];
	}

	/** vmglob -delete -devhost H: the host's devices leave the global device database. */
	private String[] deleteHost(Call c) throws IOException
	{
		String host = c.value("-devhost");
		List<String[]> devices = devices(c);
		if (!devices.removeIf(d -> d[HOST].equalsIgnoreCase(host)))
			throw Call.fail(1, "no devices are defined for " + host);
		write(c, devices);
		return new String[0];
	}

	/** vmoprcmd -h H -devconfig "<-add|-update|-delete|-multiple_delete> -robot|-drive ...". */
	private String[] devconfig(Call c) throws IOException
	{
		String host = host(c);
		List<String> a = new ArrayList<String>();
		for (String word : c.argv.subList(c.argv.indexOf("-devconfig") + 1, c.argv.size()))
			a.addAll(Arrays.asList(word.trim().split("\\s+")));
		String op = a.get(0);
		if (op.equals("-savmhost"))
			return setHostField(c, host, 2, a.get(1));
		boolean isRobot = a.contains("-robot") && !a.contains("-drive");
		List<String[]> devices = devices(c);
		if (op.equals("-multiple_delete")) {
			List<String> ids = Arrays.asList(arg(a, isRobot ? "-robot" : "-drive").split(":"));
			if (!devices.removeIf(d -> d[HOST].equalsIgnoreCase(host) && robot(d) == isRobot && ids.contains(isRobot ? d[2] : d[INDEX])))
				throw Call.fail(35, "no such device on " + host);
			write(c, devices);
			return new String[0];
		}
		String[] found = null;
		for (String[] d : devices) {
			boolean match = d[HOST].equalsIgnoreCase(host) && (isRobot ? robot(d) && d[2].equals(arg(a, "-robot"))
					: !robot(d) && (d[NAME].equals(arg(a, "-asciiname")) || d[INDEX].equals(arg(a, "-index"))));
			if (match)
				found = d;
		}
		if (op.equals("-add") && found != null)
			throw Call.fail(36, (isRobot ? "robot number " + arg(a, "-robot") : "drive name " + arg(a, "-asciiname")) + " is already in use");
		String[] discovered = found == null && !isRobot && op.equals("-update") ? discovered(c, host, arg(a, "-asciiname")) : null;
		if (!op.equals("-add") && found == null && discovered == null)
			throw Call.fail(35, "no such device on " + host);
		if (op.equals("-delete"))
			devices.remove(found);
		else if (isRobot) {
			String[] r = op.equals("-add") ? new String[] {"robot", host, arg(a, "-robot"), "-", "-", host, "-", "-", "-"} : found;
			set(r, 3, arg(a, "-robtype"));
			set(r, 4, arg(a, "-cntlhost"));
			set(r, 5, arg(a, "-vdbhost"));
			set(r, 6, arg(a, "-robpath"));
			if (op.equals("-add"))
				devices.add(r);
		} else {
			String[] d = found;
			if (op.equals("-add") || discovered != null) {
				int index = 0;
				for (String[] o : devices)
					if (!robot(o) && o[HOST].equalsIgnoreCase(host))
						index = Math.max(index, Integer.parseInt(o[INDEX]) + 1);
				d = ("drive " + host + " " + arg(a, "-asciiname") + " " + index
						+ " - - - - - AVR 0 0 - 0x0 - - - - - - 0 - -").split(" ");
				if (discovered != null) {
					d[TYPE] = typeIdentifier(c, "DRIVETYPE", discovered[11]);
					d[ROBOT_TYPE] = typeIdentifier(c, "ROBOTIC", discovered[10]);
					d[ROBOT] = discovered[8];
					d[ROBOT_DRIVE] = discovered[9];
					d[PATH] = discovered[4];
					d[SERIAL] = discovered[15];
					d[INQUIRY] = discovered[3];
					d[FLAGS] = discovered[26];
				}
				devices.add(d);
			}
			set(d, NAME, arg(a, "-newasciiname"));
			set(d, TYPE, arg(a, "-type"));
			set(d, PATH, arg(a, arg(a, "-altname") != null ? "-altname" : "-name"));
			set(d, ROBOT, arg(a, "-robot"));
			set(d, ROBOT_DRIVE, arg(a, "-robdrnum"));
			if (arg(a, "-ACS") != null)
				d[ACS] = arg(a, "-ACS") + "," + arg(a, "-LSM") + "," + arg(a, "-PANEL");
			if (arg(a, "-robtype") != null)
				d[ROBOT_TYPE] = arg(a, "-robtype").equals("none") ? "-" : arg(a, "-robtype");
			if (!d[ROBOT_TYPE].equals("acs"))
				d[ACS] = "-";
			if (d[ROBOT_TYPE].equals("-"))
				d[ROBOT] = d[ROBOT_DRIVE] = "-";
			if (arg(a, "-multihost") != null)
				d[FLAGS] = arg(a, "-multihost").equals("yes") ? "0x2000" : "0x0";
			set(d, CONTROL, a.contains("-disable") ? "DOWN" : a.contains("-enable") ? "AVR" : null);
			if (arg(a, "-drstatus") != null)
				d[CONTROL] = arg(a, "-drstatus").equals("DOWN") ? "DOWN" : d[CONTROL].equals("DOWN") ? "AVR" : d[CONTROL];
			set(d, FREQUENCY, arg(a, "-cleanfreq"));
			set(d, COMMENT, arg(a, "-comment"));
		}
		write(c, devices);
		return new String[0];
	}

	/** Takes the host's drive of the name that discovery found unconfigured out of "discovered", or answers null. */
	private static String[] discovered(Call c, String host, String name) throws IOException
	{
		List<String> lines = c.state.read("discovered");
		for (String line : lines) {
			String[] f = line.trim().split("\\s+");
			if (!line.startsWith("#") && f[0].equalsIgnoreCase(host) && f[2].equals(name) && f[6].equals("1")) {
				lines.remove(line);
				c.state.write(c.state.file("discovered"), lines);
				return f;
			}
		}
		return null;
	}

	private static String arg(List<String> a, String option)
	{
		int i = a.indexOf(option);
		return i >= 0 && i + 1 < a.size() && !a.get(i + 1).startsWith("-") ? a.get(i + 1) : null;
	}

	private static void set(String[] record, int field, String value)
	{
		if (value != null)
			record[field] = value;
	}

	/** vmoprcmd -h H -xdraw: each drive's status on the host, then its pending requests. */
	private String[] driveStatus(Call c) throws IOException
	{
		String host = host(c);
		List<String> out = new ArrayList<String>();
		for (String[] d : devices(c))
			if (!robot(d) && d[HOST].equalsIgnoreCase(host)) {
				int flags = Integer.parseInt(d[STATUS]) | ((Integer.decode(d[FLAGS]) & 0x2000) != 0 ? 128 : 0) | 256;
				out.add("DRIVESTATUS3.2 " + d[INDEX] + " " + d[TYPE] + " " + d[CONTROL] + " " + d[USER] + " " + d[RVSN] + " "
						+ d[EVSN] + " " + d[REQUEST] + " " + d[ROBOT_TYPE] + " " + d[ROBOT] + " " + flags + " " + d[NAME]
						+ " - " + host + " " + cleanedSeconds(d[CLEANED]) + " " + (d[COMMENT].equals("-") ? "(null)" : d[COMMENT]));
			}
		for (String[] r : requests(c))
			if (r[0].equalsIgnoreCase(host))
				out.add(r[1]);
		return StandInServer.toArray(out);
	}

	/** A drive's last cleaning ("MM/dd/yyyy~HH:mm", as -clean -C stores it) in seconds since 1970, 0 for none. */
	private static long cleanedSeconds(String cleaned)
	{
		try {
			return new java.text.SimpleDateFormat("MM/dd/yyyy~HH:mm").parse(cleaned).getTime() / 1000;
		} catch (java.text.ParseException e) {
			return 0;
		}
	}

	/** The drive that -up, -down... name by index on host -h. */
	private static String[] drive(List<String[]> devices, String host, String index)
	{
		for (String[] d : devices)
			if (!robot(d) && d[HOST].equalsIgnoreCase(host) && d[INDEX].equals(index))
				return d;
		throw Call.fail(11, "invalid drive index " + index + " on " + host);
	}

	private String[] driveAction(Call c) throws IOException
	{
		List<String[]> devices = devices(c);
		String action = c.has("-up") ? "-up" : c.has("-upopr") ? "-upopr" : c.has("-down") ? "-down" : c.has("-reset") ? "-reset" : "-comment";
		String[] d = drive(devices, host(c), c.value(action));
		if (action.equals("-comment")) {
			int at = c.argv.indexOf("-comment") + 2;
			String comment = at < c.argv.size() ? String.join(" ", c.argv.subList(at, c.argv.size())).trim() : "";
			d[COMMENT] = comment.isEmpty() ? "-" : comment;
		} else if (action.equals("-reset")) {
			d[USER] = d[RVSN] = d[EVSN] = d[REQUEST] = "-";
			d[STATUS] = "0";
		} else
			d[CONTROL] = action.equals("-up") ? "AVR" : action.equals("-upopr") ? "OPR" : "DOWN";
		write(c, devices);
		return new String[0];
	}

	static List<String[]> requests(Call c) throws IOException
	{
		List<String[]> out = new ArrayList<String[]>();
		for (String line : c.state.records("requests"))
			out.add(line.trim().split("\\s+", 2));
		return out;
	}

	/** -assign drive request, -deny request, -resubmit request, -xdpa request. */
	private String[] requestAction(Call c) throws IOException
	{
		String host = host(c);
		String action = c.has("-assign") ? "-assign" : c.has("-deny") ? "-deny" : c.has("-resubmit") ? "-resubmit" : "-xdpa";
		String id = action.equals("-assign") ? c.argv.get(c.argv.indexOf("-assign") + 2) : c.value(action);
		List<String[]> requests = requests(c);
		String[] request = null;
		for (String[] r : requests)
			if (r[0].equalsIgnoreCase(host) && r[1].split("\\s+")[1].equals(id))
				request = r;
		if (request == null)
			throw Call.fail(33, "request " + id + " is not pending on " + host);
		String[] f = request[1].split("\\s+");
		if (action.equals("-xdpa"))
			return new String[] {"Request " + id + " of " + f[2] + ", volume " + f[3] + ":",
					request[1].startsWith("PENDING_ACTION") ? request[1].split("\\s+", 6)[5] : "Mount the volume in a drive"};
		if (action.equals("-assign")) {
			List<String[]> devices = devices(c);
			String[] d = drive(devices, host, c.value("-assign"));
			if (!d[REQUEST].equals("-"))
				throw Call.fail(9, "drive " + d[NAME] + " is in use");
			d[USER] = f[2];
			d[RVSN] = f[3];
			d[EVSN] = f[4];
			d[REQUEST] = id;
			d[STATUS] = "10";
			write(c, devices);
		}
		if (!action.equals("-resubmit")) {
			List<String> lines = new ArrayList<String>();
			for (String line : c.state.read("requests"))
				if (!line.trim().equals(request[0] + " " + request[1]))
					lines.add(line);
			c.state.write(c.state.file("requests"), lines);
		}
		return new String[0];
	}

	/** A shared drive's instance on each host: -SSOdisplay lists them, the others up or down them all. */
	private String[] sharedDrive(Call c) throws IOException
	{
		String action = c.has("-SSOdisplay") ? "-SSOdisplay" : c.has("-SSOupbyname") ? "-SSOupbyname" : "-SSOdownbyname";
		String name = c.value(action);
		List<String[]> devices = devices(c);
		List<String> out = new ArrayList<String>();
		out.add("Drive Control Host");
		for (String[] d : devices)
			if (!robot(d) && d[NAME].equals(name)) {
				if (!action.equals("-SSOdisplay"))
					d[CONTROL] = action.equals("-SSOupbyname") ? "AVR" : "DOWN";
				out.add(d[NAME] + " " + d[CONTROL] + " " + d[HOST]);
			}
		if (out.size() == 1)
			throw Call.fail(35, "no shared drive named " + name);
		if (!action.equals("-SSOdisplay")) {
			write(c, devices);
			return new String[0];
		}
		return StandInServer.toArray(out);
	}

	/** -clean -L -java lists; -C name cleans, -F name hours sets the frequency, -M name zeroes the mount time. */
	private String[] clean(Call c) throws IOException
	{
		List<String[]> devices = devices(c);
		List<String> a = new ArrayList<String>();
		for (String word : c.argv.subList(c.argv.indexOf("-clean") + 1, c.argv.size()))
			a.addAll(Arrays.asList(word.trim().split("\\s+")));
		List<String> out = new ArrayList<String>();
		boolean changed = false;
		for (String[] d : devices) {
			if (robot(d) || !d[HOST].equalsIgnoreCase(host(c)))
				continue;
			if (a.contains("-L"))
				out.add(d[NAME] + " " + d[TYPE] + " " + d[MOUNT_HOURS] + " " + d[FREQUENCY] + " " + d[CLEANED] + " " + d[COMMENT].replace(' ', '~'));
			else if (d[NAME].equals(arg(a, "-C")) || d[NAME].equals(arg(a, "-M"))) {
				d[MOUNT_HOURS] = "0";
				if (a.contains("-C"))
					d[CLEANED] = new java.text.SimpleDateFormat("MM/dd/yyyy~HH:mm").format(new java.util.Date());
				changed = true;
			} else if (d[NAME].equals(arg(a, "-F"))) {
				d[FREQUENCY] = a.get(a.indexOf("-F") + 2);
				changed = true;
			}
		}
		if (!a.contains("-L") && !changed)
			throw Call.fail(35, "no such drive on " + host(c));
		if (changed)
			write(c, devices);
		return StandInServer.toArray(out);
	}

	/**
	 * -autoconfig: "-a" discovers the host's devices (configured ones with status 0, 1 for a
	 * disabled (DOWN) drive, then the ones in "discovered", which -devconfig -update of one adds
	 * to the devices; robot and drive types as their numbers in external_types), "-java -r" lists
	 * the robots among them as TPAC lines; the database backups, restores and removals succeed for
	 * a known device host, and -sync (one device file serves as the global and the hosts'
	 * databases) for one that shares the master's global database host.
	 */
	private String[] autoconfig(Call c) throws IOException
	{
		String host = host(c);
		if (hostField(c, host, 1) == null)
			throw Call.fail(70, "host " + host + " is not a device host");
		String words = String.join(" ", c.argv);
		if (words.contains("-sync") && !hostField(c, host, 1).equalsIgnoreCase(hostField(c, "localhost", 1)))
			throw Call.fail(5, "the global device database host of " + host + " is not the master's");
		if (!words.contains("-r") && !words.contains(" -a"))
			return new String[0];
		List<String> out = new ArrayList<String>();
		for (String[] d : devices(c)) {
			if (!d[HOST].equalsIgnoreCase(host))
				continue;
			if (robot(d))
				out.add("1 " + d[3].toUpperCase() + "(" + d[2] + ") " + d[8] + " " + d[6] + " 0~0~0~0 0 0 " + d[2] + " - "
						+ typeNumber(c, "ROBOTIC", d[3]) + " - 30 2 1 " + d[7] + " - 3 - 0 " + d[5] + " " + dashTo(d[4], host) + " " + host
						+ " 0 - - 0x0");
			else
				out.add("1 " + d[NAME] + " " + d[INQUIRY] + " " + d[PATH] + " 0~0~" + (d[INDEX]) + "~0 1 " + (d[CONTROL].equals("DOWN") ? 1 : 0) + " " + d[ROBOT] + " "
						+ d[ROBOT_DRIVE] + " " + typeNumber(c, "ROBOTIC", d[ROBOT_TYPE]) + " " + typeNumber(c, "DRIVETYPE", d[TYPE])
						+ " - - - " + d[SERIAL] + " - 3 - "
						+ ((Integer.decode(d[FLAGS]) & 0x2000) != 0 ? 1 : 0) + " " + hostField(c, host, 2) + " - " + host + " 0 - - " + d[FLAGS]);
		}
		for (String line : c.state.records("discovered")) {
			String[] f = line.trim().split("\\s+", 2);
			if (f[0].equalsIgnoreCase(host))
				out.add(f[1]);
		}
		if (Arrays.asList(words.split("\\s+")).contains("-r")) {
			List<String> robots = new ArrayList<String>();
			for (String line : out) {
				String[] f = line.split("\\s+");
				if (f[5].equals("0"))
					robots.add("TPAC " + f[2] + " " + f[14] + " " + f[4].replace('~', ' ') + " " + f[3] + " - -");
			}
			return StandInServer.toArray(robots);
		}
		return StandInServer.toArray(out);
	}

	/** The number that external_types gives a robot type ("ROBOTIC") or drive type ("DRIVETYPE"), "-" for none. */
	static String typeNumber(Call c, String kind, String identifier) throws IOException
	{
		return externalType(c, kind, 2, identifier, 1);
	}

	/** The identifier that external_types gives a robot type ("ROBOTIC") or drive type ("DRIVETYPE") number, "-" for none. */
	static String typeIdentifier(Call c, String kind, String number) throws IOException
	{
		return externalType(c, kind, 1, number, 2);
	}

	/** Field answer of the external_types line of the kind whose field given holds value, "-" for none. */
	private static String externalType(Call c, String kind, int given, String value, int answer) throws IOException
	{
		for (String line : c.state.records("external_types")) {
			String[] f = line.trim().split("\\s+");
			if (f[0].equals(kind) && f[given].equals(value))
				return f[answer];
		}
		return "-";
	}

	static boolean shared(String[] d)
	{
		return !robot(d) && (Integer.decode(d[FLAGS]) & 0x2000) != 0;
	}

	/**
	 * vmdareq -java: each shared drive (DA_DRIVE_1 name, reserved, since) and its hosts (DA_HOST
	 * host, reserving, scan host); with -hostinfo, each device host (DA_HOST_INFO host, available,
	 * can scan, shared drives, reserved ones).
	 */
	private String[] allocations(Call c) throws IOException
	{
		List<String[]> devices = devices(c);
		List<String> out = new ArrayList<String>();
		if (c.has("-hostinfo")) {
			for (String line : c.state.records("device_hosts")) {
				String[] h = line.trim().split("\\s+");
				int registered = 0, reserved = 0;
				for (String[] d : devices)
					if (shared(d) && d[HOST].equalsIgnoreCase(h[0])) {
						registered++;
						reserved += d[REQUEST].equals("-") ? 0 : 1;
					}
				out.add("DA_HOST_INFO " + h[0] + " " + ("UP".equals(h[3]) ? 1 : 0) + " 1 " + registered + " " + reserved);
			}
			return StandInServer.toArray(out);
		}
		List<String> names = new ArrayList<String>();
		for (String[] d : devices)
			if (shared(d) && !names.contains(d[NAME]))
				names.add(d[NAME]);
		for (String name : names) {
			List<String> hosts = new ArrayList<String>();
			boolean reserved = false;
			for (String[] d : devices)
				if (shared(d) && d[NAME].equals(name)) {
					reserved |= !d[REQUEST].equals("-");
					hosts.add("DA_HOST " + d[HOST] + " " + (d[REQUEST].equals("-") ? 0 : 1) + " " + (hosts.isEmpty() ? 1 : 0) + " 0");
				}
			out.add("DA_DRIVE_1 " + name + " " + (reserved ? 1 : 0) + " " + (reserved ? System.currentTimeMillis() / 1000 : 0));
			out.addAll(hosts);
		}
		return StandInServer.toArray(out);
	}

	/** mmcrawl -s hosts | -h host: checks each host's device configuration and reports what is wrong. */
	private String[] analyze(Call c) throws IOException
	{
		String[] hosts = c.has("-s") ? c.value("-s").split(",") : new String[] {host(c)};
		List<String[]> devices = devices(c);
		List<String> out = new ArrayList<String>();
		int problems = 0;
		for (String host : hosts) {
			out.add("Analyzing the device configuration of " + host + ":");
			if (hostField(c, host, 1) == null) {
				out.add("  " + host + " is not a device host.");
				problems++;
				continue;
			}
			for (String[] d : devices) {
				if (!d[HOST].equalsIgnoreCase(host))
					continue;
				String problem = null;
				if (robot(d)) {
					boolean drives = false;
					for (String[] o : devices)
						drives |= !robot(o) && o[ROBOT].equals(d[2]) && o[ROBOT_TYPE].equals(d[3]);
					if (!drives)
						problem = "robot " + d[3].toUpperCase() + "(" + d[2] + ") has no drives";
				} else if (d[CONTROL].equals("DOWN"))
					problem = "drive " + d[NAME] + " is DOWN";
				else if (!d[ROBOT].equals("-")) {
					boolean robot = false;
					for (String[] o : devices)
						robot |= robot(o) && o[2].equals(d[ROBOT]) && o[3].equals(d[ROBOT_TYPE]);
					if (!robot)
						problem = "drive " + d[NAME] + " is in robot " + d[ROBOT_TYPE].toUpperCase() + "(" + d[ROBOT] + "), which is not configured";
				}
				if (problem != null) {
					out.add("  " + problem + ".");
					problems++;
				}
			}
		}
		out.add(problems == 0 ? "No configuration problems were found." : problems + " configuration problem(s) found.");
		return StandInServer.toArray(out);
	}

	/**
	 * vmcheckxxx -rt T -rn N [-list]: the robot's slots ("slots"), or how they compare with the
	 * volume database ("volumes"); vmupdate [-recommend] lists the changes that make the database
	 * match the robot, and without -recommend makes them. A new volume is named by mediaId and
	 * takes -mt, -p, else (-use_barcode_rules) those of its barcode rule, and the group of the
	 * robot's volumes (not "---"), else the robot's default group, as does a volume moved in from
	 * outside; -involgrp names the group of new volumes and of those moved into or within the
	 * robot. A volume of the robot that is in no slot is made non-robotic in
	 * the group that -outvolgrp names, else (or auto-generated) NONROB_ and its media type.
	 */
	private String[] inventory(Call c) throws IOException
	{
		String type = c.value("-rt"), number = c.value("-rn");
		List<String> slots = new ArrayList<String>();
		for (String line : c.state.records("slots")) {
			String[] f = line.trim().split("\\s+");
			if (f[0].equalsIgnoreCase(type) && f[1].equals(number))
				slots.add(f[2] + " " + (f.length > 3 ? f[3] : "-"));
		}
		List<String> out = new ArrayList<String>();
		out.add("Robot Contents of " + type.toUpperCase() + "(" + number + ") on " + c.value("-rh"));
		if (c.has("-list")) {
			out.add("Slot Tape Barcode");
			for (String slot : slots)
				out.add(slot.split(" ")[0] + " Yes " + slot.split(" ")[1]);
			return StandInServer.toArray(out);
		}
		List<String> volumes = c.state.read("volumes");
		List<String> changes = new ArrayList<String>();
		String group = "000_00000_" + type.toUpperCase(), mediaType = "-";
		List<String[]> known = MediaCommands.volumes(c.state);
		java.util.Set<String> ids = new java.util.HashSet<String>();
		for (String[] v : known)
			ids.add(v[MediaCommands.ID]);
		java.util.Map<String, String> matched = new java.util.HashMap<String, String>();
		for (String slot : slots) {
			String[] f = slot.split(" ");
			String[] volume = null;
			for (String line : volumes) {
				String[] v = line.trim().split("\\s+");
				boolean inRobot = v[0].equals("VOLUME3.2") && v[MediaCommands.ROBOT_TYPE].equalsIgnoreCase(type)
						&& v[MediaCommands.ROBOT_NUMBER].equals(number);
				if (v[0].equals("VOLUME3.2") && (f[1].equals("-") ? inRobot && v[MediaCommands.SLOT].equals(f[0])
						: v[MediaCommands.BARCODE].equals(f[1]) || v[MediaCommands.ID].equals(f[1])))
					volume = v;
				if (inRobot) {
					group = v[MediaCommands.GROUP].equals("---") ? group : v[MediaCommands.GROUP];
					mediaType = mediaType.equals("-") ? v[MediaCommands.TYPE] : mediaType;
				}
			}
			if (volume == null)
				changes.add("add " + (c.program.equals("vmupdate") ? mediaId(c, number, f[1], ids) : f[1]) + " " + f[0] + " " + f[1]);
			else if (!volume[MediaCommands.SLOT].equals(f[0]) || !volume[MediaCommands.ROBOT_TYPE].equalsIgnoreCase(type))
				changes.add("move " + volume[MediaCommands.ID] + " " + f[0] + " "
						+ (volume[MediaCommands.ROBOT_TYPE].equalsIgnoreCase(type) && volume[MediaCommands.ROBOT_NUMBER].equals(number)));
			if (volume != null)
				matched.put(f[0], volume[MediaCommands.ID]);
		}
		for (String[] v : known)
			if (v[MediaCommands.ROBOT_TYPE].equalsIgnoreCase(type) && v[MediaCommands.ROBOT_NUMBER].equals(number)
					&& !matched.containsValue(v[MediaCommands.ID]))
				changes.add("remove " + v[MediaCommands.ID] + " " + v[MediaCommands.SLOT] + " " + outGroup(c, v[MediaCommands.TYPE]));
		if (c.program.equals("vmcheckxxx")) {
			out.add("Slot Tape Barcode Media ID Mismatch Detected");
			List<String> rows = new ArrayList<String>();
			for (String slot : slots)
				rows.add(slot.split(" ")[0] + " Yes " + slot.split(" ")[1] + " " + matched.getOrDefault(slot.split(" ")[0], "-"));
			for (String change : changes)
				if (change.startsWith("remove ") && !rows.stream().anyMatch(r -> r.startsWith(change.split(" ")[2] + " ")))
					rows.add(change.split(" ")[2] + " No - " + change.split(" ")[1]);
			for (String row : rows)
				out.add(row + (changes.stream().anyMatch(x -> x.split(" ")[2].equals(row.split(" ")[0])) ? " Yes" : ""));
			return StandInServer.toArray(out);
		}
		if (changes.isEmpty())
			out.add("Volume database is up to date with the robot contents.");
		for (String change : changes) {
			String[] f = change.split(" ");
			out.add(f[0].equals("remove") ? "Remove volume " + f[1] + " from slot " + f[2] + " to volume group " + f[3]
					: (f[0].equals("add") ? "Add volume " : "Move volume ") + f[1] + " to slot " + f[2]);
		}
		if (c.has("-recommend"))
			return StandInServer.toArray(out);
		long now = System.currentTimeMillis() / 1000;
		String in = "**********".equals(c.value("-involgrp")) ? null : c.value("-involgrp");
		group = in != null ? in : group;
		for (String change : changes) {
			String[] f = change.split(" ");
			if (f[0].equals("add")) {
				String[] rule = c.has("-use_barcode_rules") ? barcodeRule(c, f[3]) : null;
				String vtype = c.value("-mt") != null ? c.value("-mt") : rule != null && !rule[1].equals("DEFAULT") ? rule[1] : mediaType;
				String pool = c.value("-p") != null ? c.value("-p") : rule != null ? rule[2] : "None", mounts = rule != null ? rule[3] : "0";
				boolean cleaning = vtype.endsWith("_clean");
				volumes.add(String.join(" ", "VOLUME3.2", f[1], "-", vtype, f[3], "-", c.value("-rh"), type.toUpperCase(), number, f[2],
						"-", group, pool, MediaCommands.poolNumber(c.state, pool), "-", "0", cleaning ? "0" : mounts, cleaning ? mounts : "0",
						"" + now, "0", "0", "0", "0", "-", "-", "0", "0", "-", "-", "1", rule != null && rule.length > 4 ? rule[4] : "-"));
				continue;
			}
			for (int i = 0; i < volumes.size(); i++) {
				String[] v = volumes.get(i).trim().split("\\s+", MediaCommands.FIELDS);
				if (v[0].equals("VOLUME3.2") && v[MediaCommands.ID].equals(f[1]) && f[0].equals("remove")) {
					v[MediaCommands.ROBOT_HOST] = v[MediaCommands.ROBOT_NUMBER] = v[MediaCommands.SLOT] = "-";
					v[MediaCommands.ROBOT_TYPE] = "NONE";
					v[MediaCommands.GROUP] = f[3];
					volumes.set(i, String.join(" ", v));
				} else if (v[0].equals("VOLUME3.2") && v[MediaCommands.ID].equals(f[1])) {
					v[MediaCommands.GROUP] = in != null || f[3].equals("false") ? group : v[MediaCommands.GROUP];
					v[MediaCommands.ROBOT_HOST] = c.value("-rh");
					v[MediaCommands.ROBOT_TYPE] = type.toUpperCase();
					v[MediaCommands.ROBOT_NUMBER] = number;
					v[MediaCommands.SLOT] = f[2];
					volumes.set(i, String.join(" ", v));
				}
			}
		}
		c.state.write(c.state.file("volumes"), volumes);
		out.add("Volume database updated.");
		return StandInServer.toArray(out);
	}

	/** The group of a volume taken out of the robot: -outvolgrp, else NONROB_ and its media type. */
	private static String outGroup(Call c, String mediaType)
	{
		String out = c.value("-outvolgrp");
		return out != null && !out.equals("**********") ? out : "NONROB_" + mediaType.toUpperCase();
	}

	/**
	 * The media ID of a new volume: by the media ID generation rule of the robot and the barcode's
	 * length (fields split by ":", "#c" gives c, n the barcode's n-th character), else the
	 * barcode's first six characters; a media ID already taken is refused. Without a barcode,
	 * -use_seed names it by the prefix (-mp, else the last of the list, else "A") and the first free number.
	 */
	private static String mediaId(Call c, String number, String barcode, java.util.Set<String> ids) throws IOException
	{
		List<String> rules = c.state.records("media_id_rules");
		if (barcode.equals("-")) {
			if (!c.has("-use_seed"))
				throw Call.fail(20, "a medium in the robot has no readable barcode, and no media ID prefix is used");
			String prefix = "A";
			for (String rule : rules)
				if (rule.startsWith("MEDIA_ID_PREFIX "))
					prefix = rule.trim().split("\\s+")[1];
			prefix = c.has("-mp") ? c.value("-mp") : prefix;
			for (int n = 0;; n++) {
				String id = prefix + String.format("%0" + Math.max(1, 6 - prefix.length()) + "d", n);
				if (ids.add(id))
					return id;
			}
		}
		String id = barcode.substring(0, Math.min(6, barcode.length()));
		for (String rule : rules) {
			String[] g = rule.trim().split("\\s+");
			if (g[0].equals("MEDIA_GENRULE") && g[2].equals(number) && g[3].equals(String.valueOf(barcode.length()))) {
				StringBuilder generated = new StringBuilder();
				try {
					for (String field : g[4].split(":"))
						generated.append(field.startsWith("#") ? field.substring(1) : barcode.substring(Integer.parseInt(field) - 1, Integer.parseInt(field)));
				} catch (RuntimeException e) {
					throw Call.fail(20, "invalid media ID generation rule for robot " + number + ": " + g[4]);
				}
				id = generated.toString();
				break;
			}
		}
		if (!ids.add(id))
			throw Call.fail(MediaCommands.NOT_UNIQUE, "media ID not unique in database: " + id);
		return id;
	}

	/**
	 * The barcode rule of a new volume: of the rules whose media type is DEFAULT or -mt, the one
	 * with the longest tag that starts the barcode, else "<DEFAULT>" ("<NONE>" without a barcode).
	 */
	private static String[] barcodeRule(Call c, String barcode) throws IOException
	{
		String[] best = null, other = null;
		for (String line : c.state.records("barcode_rules")) {
			String[] r = line.trim().split("\\s+", 5);
			if (c.has("-mt") && !r[1].equals("DEFAULT") && !r[1].equals(c.value("-mt")))
				continue;
			if (r[0].equals(barcode.equals("-") ? "<NONE>" : "<DEFAULT>"))
				other = r;
			else if (!barcode.equals("-") && barcode.startsWith(r[0]) && (best == null || r[0].length() > best[0].length()))
				best = r;
		}
		return best != null ? best : other;
	}
}
