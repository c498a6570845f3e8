// Stand-in master server (not the real product): the policy commands.
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import vrts.nbu.ClassTypeStrings;

/**
 * Policies are kept in the state file "policies" as "bpcllist -allclasses -l" prints them: per
 * policy a CLASS line, its attribute lines (INFO, KEY, BCMD, RCMD, RES, POOL, FOE), its CLIENT
 * lines (name hardware os), INCLUDE lines (path) and schedules (a SCHED line, optional
 * SCHEDCALENDAR, SCHEDCALIDATES, SCHEDCALDAYOWEEK, SCHEDCALDAYOMONTH and SCHEDCALEDATES lines,
 * then SCHEDWIN, SCHEDRES, SCHEDPOOL, SCHEDRL and SCHEDFOE). "policy_templates", when present, is
 * in the same format. Every change is written back, so the next listing shows it.
 */
class PolicyCommands implements StandInServer.Area
{
	static final int NO_POLICY = 230, EXISTS = 215, NO_SCHEDULE = 231, NO_CLIENT = 227, INACTIVE = 247, BAD_ARGUMENT = 20;
	/** INFO fields: type, follow NFS, compression, priority, encryption, disaster recovery, max jobs... */
	static final int TYPE = 0, NFS = 1, COMPRESS = 2, PRIORITY = 3, ENCRYPT = 5, DISASTER = 6, MAXJOBS = 7,
		CROSSMP = 8, INACTIVE_FLAG = 10, TIR = 11, BLKINCR = 12, IFRFR = 14, CONCURRENT = 15, FI = 16, BC = 17, EFFECTIVE = 18;
	static final String[] SCHEDULE_TYPES = {"FULL", "INCR", "UBAK", "UARC", "CINC"};
	static final String NULLS = " *NULL* *NULL* *NULL* *NULL* *NULL* *NULL* *NULL* *NULL* *NULL*";

	/** One policy: its attribute lines (CLASS first), clients, includes and schedules. */
	static class Policy
	{
		String name;
		List<String> head = new ArrayList<String>();
		List<String> clients = new ArrayList<String>();
		List<String> includes = new ArrayList<String>();
		List<List<String>> schedules = new ArrayList<List<String>>();

		List<String> lines()
		{
			List<String> out = new ArrayList<String>(head);
			out.addAll(clients);
			out.addAll(includes);
			for (List<String> s : schedules)
				out.addAll(s);
			return out;
		}

		/** The line of the head that starts with the key, or -1. */
		int headLine(String key)
		{
			for (int i = 0; i < head.size(); i++)
				if (head.get(i).startsWith(key + " ") || head.get(i).equals(key))
					return i;
			return -1;
		}

		String[] info()
		{
			return head.get(headLine("INFO")).substring(5).trim().split("\\s+");
		}

		void setInfo(int field, String value)
		{
			String[] f = info();
			if (field >= f.length)
				f = Arrays.copyOf(f, field + 1);
			for (int i = 0; i < f.length; i++)
				if (f[i] == null)
					f[i] = "0";
			f[field] = value;
			head.set(headLine("INFO"), "INFO " + String.join(" ", f));
		}

		List<String> schedule(String name)
		{
			for (List<String> s : schedules)
				if (s.get(0).split("\\s+")[1].equals(name))
					return s;
			return null;
		}
	}

	public void register(StandInServer server)
	{
		program(server, "bpcllist", this::listPolicy);
		program(server, "bpcllist -allclasses", this::listAll);
		program(server, "bpcllist -byclient", this::listAll);
		program(server, "bpcllist -hwos", this::hardwareOS);
		program(server, "bpclinfo", this::info);
		program(server, "bpclclients", this::clients);
		program(server, "bpclinclude", this::includes);
		program(server, "bpclsched", this::schedules);
		program(server, "bpclschedrep", this::replaceSchedule);
		program(server, "bpclschedwin", this::windows);
		program(server, "bpclassnew", this::newPolicy);
		program(server, "bpcldelete", this::deletePolicy);
		program(server, "bpclient -validate", c -> new String[0]);
		program(server, "bpadmbackup", this::manualBackup);
		program(server, "install_client_files", this::installClient);
	}

	/** Registers the program; a master server (-M) that the server does not know is refused. */
	static void program(StandInServer server, String key, Call.Handler handler)
	{
		server.program(key, c -> {
			if (c.value("-M") != null)
				c.state.hostConfig(c.value("-M"));
			return handler.handle(c);
		});
	}

	static List<Policy> read(State state, String file) throws IOException
	{
		List<Policy> policies = new ArrayList<Policy>();
		Policy p = null;
		for (String line : state.records(file)) {
			if (line.startsWith("CLASS ")) {
				p = new Policy();
				p.name = line.split("\\s+")[1];
				p.head.add(line);
				policies.add(p);
			} else if (p == null) {
				throw Call.fail(1, "policy file " + file + " does not start with CLASS: " + line);
			} else if (line.startsWith("CLIENT ")) {
				p.clients.add(line);
			} else if (line.startsWith("INCLUDE")) {
				p.includes.add(line);
			} else if (line.startsWith("SCHED ")) {
				p.schedules.add(new ArrayList<String>(Arrays.asList(line)));
			} else if (line.startsWith("SCH") && !p.schedules.isEmpty()) {
				p.schedules.get(p.schedules.size() - 1).add(line);
			} else {
				p.head.add(line);
			}
		}
		return policies;
	}

	static void write(State state, List<Policy> policies) throws IOException
	{
		List<String> out = new ArrayList<String>();
		out.add("# Policies as \"bpcllist -allclasses -l\" prints them.");
		for (Policy p : policies)
			out.addAll(p.lines());
		state.write(state.file("policies"), out);
	}

	static Policy find(List<Policy> policies, String name)
	{
		for (Policy p : policies)
			if (p.name.equals(name))
				return p;
		throw Call.fail(NO_POLICY, "policy " + name + " does not exist in the configuration database");
	}

	/** The first word after the program that is no option nor the master server (-M): the policy name. */
	static String policyName(Call c)
	{
		for (int i = 0; i < c.argv.size(); i++)
			if (c.argv.get(i).equals("-M"))
				i++;
			else if (!c.argv.get(i).startsWith("-"))
				return c.argv.get(i);
		throw Call.fail(BAD_ARGUMENT, "no policy named");
	}

	private String[] listAll(Call c) throws IOException
	{
		String client = c.value("-byclient");
		List<String> out = new ArrayList<String>();
		for (Policy p : read(c.state, c.has("-template") ? "policy_templates" : "policies")) {
			boolean wanted = client == null;
			for (String line : p.clients)
				wanted |= line.split("\\s+")[1].equalsIgnoreCase(client);
			if (wanted)
				out.addAll(p.lines());
		}
		return StandInServer.toArray(out);
	}

	/** bpcllist policy -l; without a policy the names, or with -l all policies. */
	private String[] listPolicy(Call c) throws IOException
	{
		List<Policy> policies = read(c.state, "policies");
		List<String> out = new ArrayList<String>();
		try {
			return StandInServer.toArray(find(policies, policyName(c)).lines());
		} catch (Call.Failure none) {
			if (none.status != BAD_ARGUMENT)
				throw none;
		}
		for (Policy p : policies)
			if (c.has("-l"))
				out.addAll(p.lines());
			else
				out.add(p.name);
		return StandInServer.toArray(out);
	}

	/** Hardware and operating system of the hosts, from the "hardware, OS" field of "hosts". */
	private String[] hardwareOS(Call c) throws IOException
	{
		Set<String> out = new LinkedHashSet<String>();
		for (String line : c.state.records("hosts")) {
			String[] f = line.trim().split("\\s+", 2)[1].split(";");
			String[] hw = f.length > 1 ? f[1].split(",") : new String[0];
			if (hw.length == 2)
				out.add(hw[0].trim() + " " + hw[1].trim());
		}
		return out.toArray(new String[out.size()]);
	}

	/** -l prints the attributes; -modify sets those given, e.g. -active, -priority 5, -residence su. */
	private String[] info(Call c) throws IOException
	{
		List<Policy> policies = read(c.state, "policies");
		Policy p = find(policies, policyName(c));
		if (!c.has("-modify"))
			return StandInServer.toArray(p.head.subList(1, p.head.size()));
		for (int i = 0; i < c.argv.size(); i++) {
			String o = c.argv.get(i), v = i + 1 < c.argv.size() ? c.argv.get(i + 1) : null;
			switch (o) {
			case "-active": p.setInfo(INACTIVE_FLAG, "0"); break;
			case "-inactive": p.setInfo(INACTIVE_FLAG, "1"); break;
			case "-clienttype": p.setInfo(TYPE, String.valueOf(policyType(v))); break;
			case "-priority": p.setInfo(PRIORITY, number(v)); break;
			case "-classjobs": p.setInfo(MAXJOBS, number(v)); break;
			case "-compress": p.setInfo(COMPRESS, flag(v)); break;
			case "-follownfs": p.setInfo(NFS, flag(v)); break;
			case "-crossmp": p.setInfo(CROSSMP, flag(v)); break;
			case "-encrypt": p.setInfo(ENCRYPT, flag(v)); break;
			case "-disaster": p.setInfo(DISASTER, flag(v)); break;
			case "-blkincr": p.setInfo(BLKINCR, flag(v)); break;
			case "-rfile": p.setInfo(IFRFR, flag(v)); break;
			case "-concurrent_data": p.setInfo(CONCURRENT, flag(v)); break;
			case "-fi": p.setInfo(FI, flag(v)); break;
			case "-bc": p.setInfo(BC, number(v)); break;
			case "-ef": p.setInfo(EFFECTIVE, number(v)); break;
			case "-collect_tir_info":
				if (!v.matches("[012]"))
					throw Call.fail(BAD_ARGUMENT, "invalid -collect_tir_info value " + v);
				p.setInfo(TIR, v);
				break;
			case "-keyword": p.head.set(p.headLine("KEY"), "KEY " + v); break;
			case "-residence": p.head.set(p.headLine("RES"), "RES " + list(v)); break;
			case "-pool": p.head.set(p.headLine("POOL"), "POOL " + list(v)); break;
			default:
			}
		}
		write(c.state, policies);
		return new String[0];
	}

	static int policyType(String name)
	{
		if (name != null && name.matches("\\d+"))
			return Integer.parseInt(name);
		int type = Arrays.asList(ClassTypeStrings.classTypeOptionStrings).indexOf(name);
		if (type < 0)
			throw Call.fail(BAD_ARGUMENT, "unknown policy type " + name);
		return type;
	}

	static String flag(String v)
	{
		if (!"0".equals(v) && !"1".equals(v))
			throw Call.fail(BAD_ARGUMENT, "expected 0 or 1, not " + v);
		return v;
	}

	static String number(String v)
	{
		if (v == null || !v.matches("-?\\d+"))
			throw Call.fail(BAD_ARGUMENT, "expected a number, not " + v);
		return v;
	}

	/** A comma list of names padded with *NULL* to ten entries. */
	static String list(String v)
	{
		String[] names = v == null ? new String[0] : v.split(",");
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < 10; i++)
			b.append(i > 0 ? " " : "").append(i < names.length && names[i].length() > 0 ? names[i] : "*NULL*");
		return b.toString();
	}

	/** The words after an option up to the next option. */
	static List<String> values(Call c, String option)
	{
		List<String> out = new ArrayList<String>();
		int i = c.argv.indexOf(option);
		if (i >= 0)
			for (i++; i < c.argv.size() && !c.argv.get(i).matches("-[a-zA-Z_]+"); i++)
				out.add(c.argv.get(i));
		return out;
	}

	private String[] clients(Call c) throws IOException
	{
		List<Policy> policies = read(c.state, "policies");
		if (c.has("-allunique")) {
			Set<String> out = new LinkedHashSet<String>();
			for (Policy p : policies)
				for (String client : p.clients)
					out.add(client + " *NULL* *NULL* *NULL* *NULL*");
			return out.toArray(new String[out.size()]);
		}
		Policy p = find(policies, policyName(c));
		if (c.has("-add")) {
			List<String> v = values(c, "-add");
			if (v.size() < 3)
				throw Call.fail(BAD_ARGUMENT, "-add needs a client, its hardware and its operating system");
			if (clientIndex(p, v.get(0)) >= 0)
				throw Call.fail(EXISTS, "client " + v.get(0) + " is already in policy " + p.name);
			p.clients.add("CLIENT " + v.get(0) + " " + v.get(1) + " " + v.get(2));
		} else if (c.has("-delete")) {
			for (String name : values(c, "-delete")) {
				int i = clientIndex(p, name);
				if (i < 0)
					throw Call.fail(NO_CLIENT, "client " + name + " is not in policy " + p.name);
				p.clients.remove(i);
			}
		} else if (c.has("-modify")) {
			for (int i = 0; i < c.argv.size(); i++)
				if (c.argv.get(i).equals("-modify")) {
					int at = clientIndex(p, c.argv.get(i + 1));
					if (at < 0)
						throw Call.fail(NO_CLIENT, "client " + c.argv.get(i + 1) + " is not in policy " + p.name);
					String[] w = p.clients.get(at).split("\\s+");
					for (int j = i + 2; j + 1 < c.argv.size() && !c.argv.get(j).equals("-modify"); j += 2)
						w[c.argv.get(j).equals("-hardware") ? 2 : 3] = c.argv.get(j + 1);
					p.clients.set(at, String.join(" ", w));
				}
		} else {
			return StandInServer.toArray(p.clients);
		}
		write(c.state, policies);
		return new String[0];
	}

	static int clientIndex(Policy p, String name)
	{
		for (int i = 0; i < p.clients.size(); i++)
			if (p.clients.get(i).split("\\s+")[1].equalsIgnoreCase(name))
				return i;
		return -1;
	}

	private String[] includes(Call c) throws IOException
	{
		List<Policy> policies = read(c.state, "policies");
		Policy p = find(policies, policyName(c));
		String option = c.has("-add") ? "-add" : c.has("-delete") ? "-delete" : c.has("-delete_instance") ? "-delete_instance" : null;
		if (option == null)
			return StandInServer.toArray(p.includes);
		List<String> paths = c.argv.subList(c.argv.indexOf(option) + 1, c.argv.size());
		for (String path : paths) {
			if (option.equals("-add")) {
				p.includes.add("INCLUDE " + path);
			} else if (!p.includes.remove("INCLUDE " + path)) {
				throw Call.fail(BAD_ARGUMENT, "file " + path + " is not in the file list of policy " + p.name);
			}
		}
		write(c.state, policies);
		return new String[0];
	}

	private String[] schedules(Call c) throws IOException
	{
		List<Policy> policies = read(c.state, "policies");
		Policy p = find(policies, policyName(c));
		if (c.has("-add")) {
			String name = c.value("-add");
			if (p.schedule(name) != null)
				throw Call.fail(EXISTS, "schedule " + name + " already exists in policy " + p.name);
			p.schedules.add(schedule(c, name, null));
		} else if (c.has("-delete")) {
			for (String name : values(c, "-delete")) {
				List<String> s = p.schedule(name);
				if (s == null)
					throw Call.fail(NO_SCHEDULE, "schedule " + name + " is not in policy " + p.name);
				p.schedules.remove(s);
			}
		} else {
			List<String> out = new ArrayList<String>();
			for (List<String> s : p.schedules)
				out.addAll(s);
			return StandInServer.toArray(out);
		}
		write(c.state, policies);
		return new String[0];
	}

	private String[] replaceSchedule(Call c) throws IOException
	{
		List<Policy> policies = read(c.state, "policies");
		Policy p = find(policies, c.argv.get(0));
		List<String> old = p.schedule(c.argv.size() > 1 ? c.argv.get(1) : "");
		if (old == null)
			throw Call.fail(NO_SCHEDULE, "schedule " + (c.argv.size() > 1 ? c.argv.get(1) : "") + " is not in policy " + p.name);
		p.schedules.set(p.schedules.indexOf(old), schedule(c, c.argv.get(1), old));
		write(c.state, policies);
		return new String[0];
	}

	/**
	 * The lines of a schedule made from the options, keeping the windows, and the calendar parts
	 * that the options do not clear, of the old one.
	 */
	static List<String> schedule(Call c, String name, List<String> old)
	{
		String[] sched = old == null ? ("SCHED " + name + " 0 1 604800 1 0 0 *NULL* *NULL* 0 0 0 0 0").split(" ")
			: old.get(0).split("\\s+");
		if (c.value("-type") != null) {
			int type = Arrays.asList(SCHEDULE_TYPES).indexOf(c.value("-type"));
			if (type < 0)
				throw Call.fail(BAD_ARGUMENT, "unknown schedule type " + c.value("-type"));
			sched[2] = String.valueOf(type);
		}
		if (c.value("-mpxmax") != null)
			sched[3] = number(c.value("-mpxmax"));
		if (c.value("-freq") != null)
			sched[4] = number(c.value("-freq"));
		if (c.value("-number_copies") != null)
			sched[12] = number(c.value("-number_copies"));
		String[] levels = c.value("-rl") != null ? c.value("-rl").split(",")
			: c.value("-retlevel") != null ? new String[] {c.value("-retlevel")} : null;
		if (levels != null)
			sched[5] = number(levels[0]);
		int copies = Integer.parseInt(sched[12]);
		List<String> out = new ArrayList<String>();
		out.add(String.join(" ", sched));
		String[] keep = {"SCHEDCALENDAR", "SCHEDCALIDATES", "SCHEDCALDAYOWEEK", "SCHEDCALDAYOMONTH", "SCHEDCALEDATES"};
		String[] clear = {"-cal", "-ci", "-cw", "-cd", "-ce"};
		List<String> monthDays = values(c, "-dayomonth");
		// the last day of the month, given as "l", is listed as day 32
		Collections.replaceAll(monthDays, "l", "32");
		String[] set = {calendar(c), line("SCHEDCALIDATES", values(c, "-incl")), weekdays(values(c, "-weekday")),
			line("SCHEDCALDAYOMONTH", monthDays), line("SCHEDCALEDATES", values(c, "-excl"))};
		for (int i = 0; i < keep.length; i++) {
			String line = set[i] != null ? set[i] : c.has(clear[i]) ? null : oldLine(old, keep[i]);
			if (line != null && line.length() > 0)
				out.add(line);
		}
		String win = oldLine(old, "SCHEDWIN");
		out.add(win != null ? win : "SCHEDWIN 0 0 0 0 0 0 0 0 0 0 0 0 0 0");
		String res = c.value("-residence"), pool = c.value("-pool");
		out.add(res != null ? "SCHEDRES " + list(res) : oldOr(old, "SCHEDRES", "SCHEDRES *NULL*" + NULLS));
		out.add(pool != null ? "SCHEDPOOL " + list(pool) : oldOr(old, "SCHEDPOOL", "SCHEDPOOL *NULL*" + NULLS));
		if (copies > 0) {
			String[] rl = new String[10];
			for (int i = 0; i < 10; i++)
				rl[i] = levels != null && i < levels.length ? levels[i] : (i == 0 ? sched[5] : "0");
			out.add("SCHEDRL " + String.join(" ", rl));
			String foe = c.value("-fail_on_error");
			String[] f = (foe != null ? foe : "0").split(",");
			String[] all = new String[10];
			for (int i = 0; i < 10; i++)
				all[i] = i < f.length ? flag(f[i]) : "0";
			out.add("SCHEDFOE " + String.join(" ", all));
		}
		return out;
	}

	/** -cal 0 ends calendar scheduling, 1 starts it, 2 with retries after the run day. */
	static String calendar(Call c)
	{
		String cal = c.value("-cal");
		if (cal == null)
			return null;
		return cal.equals("0") ? "" : cal.equals("2") ? "SCHEDCALENDAR RETRIES" : "SCHEDCALENDAR";
	}

	static String line(String key, List<String> values)
	{
		return values.isEmpty() ? null : key + " " + String.join(" ", values);
	}

	/** -weekday day week [day week...] (the day an index from 0, the week from 1) as "day,week;day,week", both from 1. */
	static String weekdays(List<String> v)
	{
		if (v.isEmpty())
			return null;
		StringBuilder b = new StringBuilder("SCHEDCALDAYOWEEK ");
		for (int i = 0; i + 1 < v.size(); i += 2)
			b.append(i > 0 ? ";" : "").append(Integer.parseInt(v.get(i)) + 1).append(',').append(v.get(i + 1));
		return b.toString();
	}

	static String oldLine(List<String> old, String key)
	{
		if (old != null)
			for (String line : old)
				if (line.equals(key) || line.startsWith(key + " "))
					return line;
		return null;
	}

	static String oldOr(List<String> old, String key, String otherwise)
	{
		String line = oldLine(old, key);
		return line != null ? line : otherwise;
	}

	/** bpclschedwin policy schedule -0 start duration ... -6 start duration. */
	private String[] windows(Call c) throws IOException
	{
		List<Policy> policies = read(c.state, "policies");
		Policy p = find(policies, c.argv.get(0));
		List<String> s = p.schedule(c.argv.size() > 1 ? c.argv.get(1) : "");
		if (s == null)
			throw Call.fail(NO_SCHEDULE, "schedule is not in policy " + p.name);
		int at = s.indexOf(oldLine(s, "SCHEDWIN"));
		String[] w = s.get(at).split("\\s+");
		for (int day = 0; day < 7; day++) {
			String start = c.value("-" + day);
			if (start != null) {
				int i = c.argv.indexOf("-" + day);
				w[1 + 2 * day] = number(start);
				w[2 + 2 * day] = number(c.argv.get(i + 2));
				if (Long.parseLong(w[2 + 2 * day]) > 7 * 86400L)
					throw Call.fail(BAD_ARGUMENT, "window of day " + day + " is longer than a week");
			}
		}
		s.set(at, String.join(" ", w));
		write(c.state, policies);
		return new String[0];
	}

	/** bpclassnew name [-sameas policy]: a new active standard policy, or a copy. */
	private String[] newPolicy(Call c) throws IOException
	{
		List<Policy> policies = read(c.state, "policies");
		String name = policyName(c);
		for (Policy p : policies)
			if (p.name.equals(name))
				throw Call.fail(EXISTS, "policy " + name + " already exists");
		Policy p = new Policy();
		p.name = name;
		String from = c.value("-sameas");
		if (from != null) {
			Policy q = find(policies, from);
			p.head.addAll(q.head);
			p.head.set(0, q.head.get(0).replaceFirst("^CLASS\\s+\\S+", "CLASS " + name));
			p.clients.addAll(q.clients);
			p.includes.addAll(q.includes);
			for (List<String> s : q.schedules)
				p.schedules.add(new ArrayList<String>(s));
		} else {
			p.head.addAll(Arrays.asList("CLASS " + name + " *NULL* 0 0 0 *NULL*",
				"INFO 0 0 0 0 *NULL* 0 0 2147483647 0 0 0 0 0 0 0 0 0 0 " + System.currentTimeMillis() / 1000 + " 0 0",
				"KEY *NULL*", "BCMD *NULL*", "RCMD *NULL*", "RES *NULL*" + NULLS, "POOL DataStore" + NULLS,
				"FOE 0 0 0 0 0 0 0 0 0 0"));
		}
		policies.add(p);
		write(c.state, policies);
		return new String[0];
	}

	private String[] deletePolicy(Call c) throws IOException
	{
		List<Policy> policies = read(c.state, "policies");
		policies.remove(find(policies, policyName(c)));
		write(c.state, policies);
		return new String[0];
	}

	/**
	 * bpadmbackup -i -c policy [-h client] [-s schedule] [-S server]: queues a backup job of each
	 * client (or the one named) in the jobs state.
	 */
	private String[] manualBackup(Call c) throws IOException
	{
		Policy p = find(read(c.state, "policies"), c.value("-c"));
		if (p.info()[INACTIVE_FLAG].equals("1"))
			throw Call.fail(INACTIVE, "policy " + p.name + " is not active");
		String schedule = c.value("-s");
		if (schedule == null && !p.schedules.isEmpty())
			schedule = p.schedules.get(0).get(0).split("\\s+")[1];
		if (schedule == null || p.schedule(schedule) == null)
			throw Call.fail(NO_SCHEDULE, "schedule " + schedule + " is not in policy " + p.name);
		String client = c.value("-h");
		if (client != null && clientIndex(p, client) < 0)
			throw Call.fail(NO_CLIENT, "client " + client + " is not in policy " + p.name);
		List<String> clients = new ArrayList<String>();
		if (client != null)
			clients.add(client);
		else
			for (String line : p.clients)
				clients.add(line.split("\\s+")[1]);
		if (clients.isEmpty())
			throw Call.fail(NO_CLIENT, "policy " + p.name + " has no clients");
		List<String> jobs = c.state.records("jobs");
		int id = 0;
		for (String job : jobs)
			id = Math.max(id, Integer.parseInt(job.substring(0, job.indexOf(','))));
		String server = c.value("-S") != null ? c.value("-S") : "localhost";
		String scheduleType = p.schedule(schedule).get(0).split("\\s+")[2];
		long now = System.currentTimeMillis() / 1000;
		// Only job records are appended to the jobs state file; no backup runs and no data is read
		// from the clients, unlike the real command, which starts the backups.
		for (String name : clients)
			jobs.add(++id + ",0,0,," + p.name + "," + schedule + "," + name + "," + server + "," + now
				+ ",0,0,,1,,0,0,,0,," + c.user + ",0," + p.info()[TYPE] + "," + scheduleType + ",0,,localhost");
		c.state.write(c.state.file("jobs"), jobs);
		return new String[0];
	}

	/** install_client_files rsh client: the client must be in a policy. */
	private String[] installClient(Call c) throws IOException
	{
		String client = c.argv.size() > 1 ? c.argv.get(1) : "";
		// Install_client_files here only checks that the client is listed in some policy and
		// prints two fixed lines; nothing is copied to the client, unlike the real command, which
		// installs the client software on the named host.
		for (Policy p : read(c.state, "policies"))
			if (clientIndex(p, client) >= 0)
				return new String[] {"Installing the client software on " + client, "Done."};
		throw Call.fail(NO_CLIENT, "client " + client + " is not in any policy");
	}
}
