// Stand-in master server (not the real product): what the activity monitor asks for.
package standin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Jobs, processes, daemons and the troubleshooting guide, from the state files "jobs" (one line
 * a job as "bpdbjobs -report -all_columns" prints it: id,type,state,status,...,started,elapsed,
 * ended,...), "processes/<host>" (one '|'-ended line a process: user|pid|ppid|priority|bytes|
 * start time|(Windows time)|cpu seconds|cpu nanoseconds|command|) and "troubleshooting" (blocks
 * headed "@ code platform", platform Unx, NTx or *).
 */
class JobCommands implements StandInServer.Area
{
	static final int STATE_DONE = 3, KILLED_STATUS = 150;
	/** Daemon name, its program and what starts or stops it: "start prog [option]" / "stop ...". */
	static final String[][] DAEMONS = {
		{"bpdbm", "netbackup/bin/bpdbm", "start initbpdbm", "stop bpdbm -terminate", "start bpup -d", "stop bpdown -d"},
		{"bprd", "netbackup/bin/bprd", "start initbprd", "stop bprdreq -terminate", "start bpup -n", "stop bpdown -n"},
		{"ltid", "volmgr/bin/ltid", "start ltid", "stop stopltid", "start vmoprcmd -startltid", "stop vmoprcmd -stopltid"},
		{"vmd", "volmgr/bin/vmd", "start vmctrldbm -i", "stop vmctrldbm -t", "start bpup -m", "stop bpdown -m"}};

	/** Each job reader's last view: job id to line. */
	private final Map<String, Map<String, String>> readers = new HashMap<String, Map<String, String>>();
	private int lastReader = 0;

	public void register(StandInServer server)
	{
		server.request("execBpdbjobs", this::bpdbjobs);
		server.request("getProcessStatus", this::processes);
		server.program("bpdbjobs -delete", c -> change(c, "-delete"));
		server.program("bpdbjobs -kill", c -> change(c, "-kill"));
		server.program("bpdbjobs -kill_all", c -> change(c, "-kill_all"));
		server.program("bprsh", this::daemon);
		server.program("bperror -statuscode", this::troubleshooting);
	}

	private Map<String, String> jobs(State state) throws IOException
	{
		Map<String, String> jobs = new LinkedHashMap<String, String>();
		for (String line : state.records("jobs"))
			jobs.put(line.substring(0, line.indexOf(',')), line);
		return jobs;
	}

	/** A reader command answers all jobs and a reader id; "refresh" what changed since, "-id" for a job gone; "exit" ends it. */
	private synchronized String[] bpdbjobs(Call c) throws IOException
	{
		String key = c.state.dir + "#" + c.arg(1);
		List<String> out = new ArrayList<String>();
		if (c.arg(0).equals("exit")) {
			readers.remove(key);
		} else if (c.arg(0).equals("refresh")) {
			Map<String, String> seen = readers.get(key);
			if (seen == null)
				throw Call.fail(1, "no job reader " + c.arg(1));
			Map<String, String> now = jobs(c.state);
			for (Map.Entry<String, String> job : now.entrySet())
				if (!job.getValue().equals(seen.get(job.getKey())))
					out.add(job.getValue());
			for (String id : seen.keySet())
				if (!now.containsKey(id))
					out.add("-" + id);
			readers.put(key, now);
		} else {
			c.parseCommand(c.arg(0));
			if (!c.program.equals("bpdbjobs") || !c.has("-report"))
				throw Call.fail(StandInServer.UNKNOWN, "stand-in server: unknown job reader: " + c.arg(0));
			Map<String, String> now = jobs(c.state);
			c.aux = String.valueOf(++lastReader);
			readers.put(c.state.dir + "#" + c.aux, now);
			out.addAll(now.values());
		}
		return StandInServer.toArray(out);
	}

	/** -delete ids removes done jobs; -kill ids or -kill_all ends the others with status 150. */
	private String[] change(Call c, String option) throws IOException
	{
		Map<String, String> jobs = jobs(c.state);
		List<String> ids = new ArrayList<String>();
		if (option.equals("-kill_all"))
			ids.addAll(jobs.keySet());
		else if (c.value(option) != null)
			for (String id : c.value(option).split(","))
				ids.add(id.trim());
		List<String> refused = new ArrayList<String>();
		long now = System.currentTimeMillis() / 1000;
		for (String id : ids) {
			String line = jobs.get(id);
			String[] f = line == null ? null : line.split(",", -1);
			boolean done = f != null && f[2].equals(String.valueOf(STATE_DONE));
			if (option.equals("-delete") && done) {
				jobs.remove(id);
			} else if (!option.equals("-delete") && f != null && !done) {
				f[2] = String.valueOf(STATE_DONE);
				f[3] = String.valueOf(KILLED_STATUS);
				long started = f[8].length() > 0 ? Long.parseLong(f[8]) : now;
				f[9] = String.valueOf(now - started);
				f[10] = String.valueOf(now);
				// the last try (pid, storage unit, server, started, elapsed, ended, status, ...) ends too
				int tries = 32 + Integer.parseInt(f[31]), t = tries + 1;
				for (int i = 1; i < Integer.parseInt(f[tries]); i++)
					t += 11 + Integer.parseInt(f[t + 8]);
				if (Integer.parseInt(f[tries]) > 0) {
					f[t + 4] = String.valueOf(now - (f[t + 3].length() > 0 ? Long.parseLong(f[t + 3]) : now));
					f[t + 5] = String.valueOf(now);
					f[t + 6] = String.valueOf(KILLED_STATUS);
				}
				jobs.put(id, String.join(",", f));
			} else if (!option.equals("-kill_all")) {
				refused.add(id);
			}
		}
		c.state.write(c.state.file("jobs"), new ArrayList<String>(jobs.values()));
		if (!refused.isEmpty())
			throw Call.fail(1, "cannot " + option.substring(1) + " job(s) " + String.join(",", refused));
		return new String[0];
	}

	private File processFile(Call c, String host) throws IOException
	{
		if (c.state.hostInfo(host) == null)
			throw Call.fail(48, "host is not known to the server: " + host);
		return c.state.file("processes/" + host);
	}

	/** All processes of the host ("#ALLBP"). */
	private String[] processes(Call c) throws IOException
	{
		return StandInServer.toArray(c.state.read(processFile(c, c.arg(1))));
	}

	/** bprsh host "command": starts or stops a daemon, adding or removing its process line. */
	private String[] daemon(Call c) throws IOException
	{
		if (c.argv.size() < 2)
			throw Call.fail(StandInServer.UNKNOWN, "stand-in server: bprsh needs a host and a command");
		String[] words = String.join(" ", c.argv.subList(1, c.argv.size())).replace("\"", "").trim().split("\\s+");
		String program = words[0].substring(Math.max(words[0].lastIndexOf('/'), words[0].lastIndexOf('\\')) + 1);
		for (String[] d : DAEMONS)
			for (int i = 2; i < d.length; i++) {
				String[] w = d[i].split(" ");
				if (w[1].equals(program) && (w.length < 3 || java.util.Arrays.asList(words).contains(w[2])))
					return startOrStop(c, processFile(c, c.argv.get(0)), d, w[0].equals("start"));
			}
		throw Call.fail(StandInServer.UNKNOWN, "stand-in server: unknown remote command: " + String.join(" ", words));
	}

	private String[] startOrStop(Call c, File file, String[] daemon, boolean start) throws IOException
	{
		List<String> lines = c.state.read(file), kept = new ArrayList<String>();
		int pid = 100;
		for (String line : lines) {
			String[] f = line.split("\\|", -1);
			pid = Math.max(pid, Integer.parseInt(f[1]) + 1);
			if (!f[9].endsWith("/" + daemon[0]))
				kept.add(line);
		}
		if (start == (kept.size() < lines.size()))
			throw Call.fail(1, daemon[0] + (start ? " is already running" : " is not running"));
		if (start)
			kept.add("root|" + pid + "|1|0|2097152|" + System.currentTimeMillis() / 1000 + "||0|0|" + State.INSTALL_BASE + daemon[1] + "|");
		c.state.write(file, kept);
		return new String[0];
	}

	/** The guide's block for the code and platform (-platform Unx or NTx), else the one for "*". */
	private String[] troubleshooting(Call c) throws IOException
	{
		String code = c.value("-statuscode"), platform = c.value("-platform");
		List<String> block = null, any = null, current = null;
		for (String line : c.state.read("troubleshooting")) {
			if (line.startsWith("@ ")) {
				String[] w = line.trim().split("\\s+");
				current = w[1].equals(code) ? new ArrayList<String>() : null;
				if (current != null && w[2].equals(platform))
					block = current;
				else if (current != null && w[2].equals("*"))
					any = current;
			} else if (current != null) {
				current.add(line);
			}
		}
		if (block == null)
			block = any;
		if (block == null)
			throw Call.fail(1, "no troubleshooting information for status code " + code);
		while (!block.isEmpty() && block.get(block.size() - 1).trim().isEmpty())
			block.remove(block.size() - 1);
		return StandInServer.toArray(block);
	}
}
