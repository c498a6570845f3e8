// Stand-in master server (not the real product): the host properties and frozen-image client commands.
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Global attribute and retention level changes (state files "bpconfig", "retention_levels" and,
 * for the impact report, "retention_levels_tmp"), client attributes ("client_attributes": name
 * connect_nr_port dynamic free_browse list_restore max_jobs no_callback), frozen-image sources
 * ("frozen_images": client then the source line as "bpclient -FI" prints it), the sources that
 * a client's discovery finds ("client_sources": client fs|raw path) and the frozen-image methods
 * ("frozen_image_methods": os or *, method, id, parameters).
 */
class HostPropertyCommands implements StandInServer.Area
{
	static final int BAD_ARGUMENT = 20, NO_CLIENT = 227;
	/** bpconfig options and the field of the "bpconfig -l" line that each sets. */
	static final String[] CONFIG_OPTIONS = {"-ma", "-wi", "-period", "-mj", "-tries", "-kl", "-mdtm", "-cd", "-to", "", "", "-ha", "-kt", "", "-max_copies"};
	/** Seconds of the retention units 1 days, 2 weeks, 3 months, 4 years. */
	static final long[] UNIT_SECONDS = {0, 86400L, 604800L, 2678400L, 31536000L};
	static final long INFINITY = 2147483647L;

	public void register(StandInServer server)
	{
		server.program("bpconfig", this::setConfig);
		server.program("bpretlevel -jr", c -> setLevels(c, "-jr", "retention_levels"));
		server.program("bpretlevel -js", c -> setLevels(c, "-js", "retention_levels_tmp"));
		server.program("bpretlevel -jx", this::impact);
		server.program("bpretlevel -x", this::impact);
		server.program("bpclient -All", this::listClients);
		server.program("bpclient -add", c -> c.has("-fi") ? addSource(c) : setClient(c, true));
		server.program("bpclient -update", c -> setClient(c, false));
		server.program("bpclient -delete", c -> c.has("-fi") ? deleteSources(c) : deleteClient(c));
		server.program("bpclient -FI", this::listSources);
		server.program("bpclient -fi_install", c -> new String[0]);
		server.program("bpclient -auto_discover", this::discover);
		server.request("getVertexMethods", this::methods);
		server.request("getVertexMethodConf", this::methodConf);
	}

	/** The first record of a state file, split in words, and the file's lines. */
	private static String[] firstRecord(Call c, String name) throws IOException
	{
		List<String> records = c.state.records(name);
		if (records.isEmpty())
			throw Call.fail(BAD_ARGUMENT, "no " + name + " data");
		return records.get(0).trim().split("\\s+");
	}

	/** Writes the records back after the comment lines of the file. */
	private static void writeRecords(Call c, String name, List<String> records) throws IOException
	{
		List<String> lines = new ArrayList<String>();
		if (c.state.file(name).isFile())
			for (String line : c.state.read(name))
				if (line.trim().startsWith("#"))
					lines.add(line);
		lines.addAll(records);
		c.state.write(c.state.file(name), lines);
	}

	private static int number(String value)
	{
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException | NullPointerException e) {
			throw Call.fail(BAD_ARGUMENT, "not a number: " + value);
		}
	}

	/** bpconfig -M host -ma address -mj n ...: each option sets its field. */
	private String[] setConfig(Call c) throws IOException
	{
		String[] fields = firstRecord(c, "bpconfig");
		for (int i = 0; i < c.argv.size(); i++) {
			String option = c.argv.get(i);
			if (option.equals("-M")) {
				i++;
				continue;
			}
			int field = option.length() > 0 ? java.util.Arrays.asList(CONFIG_OPTIONS).indexOf(option) : -1;
			if (field < 0 || i + 1 >= c.argv.size())
				throw Call.fail(BAD_ARGUMENT, "bpconfig: invalid option " + option);
			String value = c.argv.get(++i);
			if (field == 0)
				fields[0] = value.length() == 0 ? "*NULL*" : value;
			else if (number(value) < 0)
				throw Call.fail(BAD_ARGUMENT, "bpconfig: " + option + " must not be negative");
			else
				fields[field] = value;
		}
		List<String> records = new ArrayList<String>();
		records.add(String.join(" ", fields));
		writeRecords(c, "bpconfig", records);
		return new String[0];
	}

	/** The levels as "level seconds period units" records. */
	private static List<String[]> levels(Call c, String name) throws IOException
	{
		if (!c.state.file(name).isFile())
			name = "retention_levels";
		List<String[]> levels = new ArrayList<String[]>();
		for (String line : c.state.records(name))
			levels.add(line.trim().split("\\s+"));
		return levels;
	}

	/** Each "option level period units" sets a level; -js keeps them apart for the impact report. */
	private String[] setLevels(Call c, String option, String name) throws IOException
	{
		List<String[]> levels = levels(c, option.equals("-js") ? name : "retention_levels");
		for (int i = 0; i < c.argv.size(); i++) {
			if (!c.argv.get(i).equals(option))
				continue;
			if (i + 3 >= c.argv.size())
				throw Call.fail(BAD_ARGUMENT, "bpretlevel: " + option + " needs level, period and units");
			int level = number(c.argv.get(i + 1)), period = number(c.argv.get(i + 2)), units = number(c.argv.get(i + 3));
			if (level < 0 || level >= levels.size() || (period < 0 && units != -1) || !(units == -1 || (units >= 1 && units <= 4)))
				throw Call.fail(BAD_ARGUMENT, "bpretlevel: invalid retention level " + level + " " + period + " " + units);
			long seconds = units == -1 ? INFINITY : Math.min(INFINITY, period * UNIT_SECONDS[units]);
			levels.set(level, new String[] {"" + level, "" + seconds, "" + period, "" + units});
		}
		List<String> records = new ArrayList<String>();
		for (String[] l : levels)
			records.add(String.join(" ", l));
		writeRecords(c, name, records);
		return new String[0];
	}

	/**
	 * The schedules whose retention would change with the levels set by -js: a title line, then
	 * "policy schedule level old-seconds new-seconds" for each; the title alone when none.
	 */
	private String[] impact(Call c) throws IOException
	{
		List<String[]> now = levels(c, "retention_levels"), next = levels(c, "retention_levels_tmp");
		List<String> out = new ArrayList<String>();
		out.add("Schedules whose retention changes:");
		String policy = null;
		for (String line : c.state.records("policies")) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals("CLASS") && w.length > 1)
				policy = w[1];
			else if (w[0].equals("SCHED") && w.length > 5 && policy != null) {
				int level = number(w[5]);
				if (level >= 0 && level < now.size() && level < next.size() && !now.get(level)[1].equals(next.get(level)[1]))
					out.add(policy + " " + w[1] + " " + level + " " + now.get(level)[1] + " " + next.get(level)[1]);
			}
		}
		return StandInServer.toArray(out);
	}

	private static List<String[]> clients(Call c) throws IOException
	{
		List<String[]> clients = new ArrayList<String[]>();
		for (String line : c.state.records("client_attributes"))
			clients.add(line.trim().split("\\s+"));
		return clients;
	}

	private static void writeClients(Call c, List<String[]> clients) throws IOException
	{
		List<String> records = new ArrayList<String>();
		for (String[] w : clients)
			records.add(String.join(" ", w));
		writeRecords(c, "client_attributes", records);
	}

	/** Seven lines a client; the fifth holds the attributes in the order the file keeps them. 227 when none. */
	private String[] listClients(Call c) throws IOException
	{
		List<String> out = new ArrayList<String>();
		List<String[]> clients = clients(c);
		if (clients.isEmpty())
			throw Call.fail(NO_CLIENT, "no entity was found");
		for (String[] w : clients) {
			out.add("Client Name: " + w[0]);
			out.add("  Current Host: " + w[0]);
			out.add("  Dynamic Address: " + (w[2].equals("1") ? "yes" : "no"));
			out.add("  Attributes: connect_nr_port dynamic free_browse list_restore max_jobs no_callback");
			out.add(String.join(" ", java.util.Arrays.copyOfRange(w, 1, 7)));
			out.add("  Maximum Jobs: " + w[5]);
			out.add("");
		}
		return StandInServer.toArray(out);
	}

	/** bpclient -client c -add|-update with -connect_nr_port, -free_browse, -list_restore, -max_jobs, -no_callback. */
	private String[] setClient(Call c, boolean add) throws IOException
	{
		String name = c.value("-client");
		if (name == null)
			throw Call.fail(BAD_ARGUMENT, "bpclient: no client named");
		List<String[]> clients = clients(c);
		String[] client = null;
		for (String[] w : clients)
			if (w[0].equals(name))
				client = w;
		if (add && client != null)
			throw Call.fail(BAD_ARGUMENT, "bpclient: client " + name + " already exists");
		if (!add && client == null)
			throw Call.fail(NO_CLIENT, "client is not in the client database: " + name);
		if (client == null) {
			client = new String[] {name, "0", "0", "0", "0", "1", "0"};
			clients.add(client);
		}
		String[] options = {null, "-connect_nr_port", null, "-free_browse", "-list_restore", "-max_jobs", "-no_callback"};
		for (int i = 1; i < options.length; i++)
			if (options[i] != null && c.value(options[i]) != null)
				client[i] = "" + number(c.value(options[i]));
		writeClients(c, clients);
		return new String[0];
	}

	private String[] deleteClient(Call c) throws IOException
	{
		List<String[]> clients = clients(c);
		if (!clients.removeIf(w -> w[0].equals(c.value("-client"))))
			throw Call.fail(NO_CLIENT, "client is not in the client database: " + c.value("-client"));
		writeClients(c, clients);
		return new String[0];
	}

	/** The client's frozen-image source lines, as "source method key=value,..."; 227 when none. */
	private String[] listSources(Call c) throws IOException
	{
		List<String> out = new ArrayList<String>();
		String prefix = c.value("-client") + " ";
		for (String line : c.state.records("frozen_images"))
			if (line.startsWith(prefix))
				out.add(line.substring(prefix.length()));
		if (out.isEmpty())
			throw Call.fail(NO_CLIENT, "no frozen image configuration for " + c.value("-client"));
		return StandInServer.toArray(out);
	}

	private String[] deleteSources(Call c) throws IOException
	{
		List<String> records = c.state.records("frozen_images");
		if (!records.removeIf(line -> line.startsWith(c.value("-client") + " ")))
			throw Call.fail(NO_CLIENT, "no frozen image configuration for " + c.value("-client"));
		writeRecords(c, "frozen_images", records);
		return new String[0];
	}

	/** -add -fi source:method[:config=k=v,...], with "\:" and "\," kept as escapes. */
	private String[] addSource(Call c) throws IOException
	{
		String spec = c.value("-fi"), client = c.value("-client");
		List<String> parts = new ArrayList<String>();
		int start = 0;
		for (int i = 0; spec != null && i <= spec.length(); i++)
			if (i == spec.length() || (spec.charAt(i) == ':' && (i == 0 || spec.charAt(i - 1) != '\\'))) {
				parts.add(spec.substring(start, i));
				start = i + 1;
			}
		if (client == null || parts.size() < 2 || parts.get(0).length() == 0 || parts.get(1).length() == 0
				|| (parts.size() > 2 && !parts.get(2).startsWith("config=")) || parts.size() > 3)
			throw Call.fail(BAD_ARGUMENT, "bpclient: invalid frozen image source " + spec);
		if (!methodNames(c, null).contains(parts.get(1)))
			throw Call.fail(BAD_ARGUMENT, "bpclient: unknown frozen image method " + parts.get(1));
		List<String> records = c.state.records("frozen_images");
		records.add(client + " " + parts.get(0) + " " + parts.get(1) + (parts.size() > 2 ? " " + parts.get(2).substring(7) : ""));
		writeRecords(c, "frozen_images", records);
		return new String[0];
	}

	/** -auto_discover -fs|-raw: the client's file systems or raw partitions. */
	private String[] discover(Call c) throws IOException
	{
		String kind = c.has("-raw") ? "raw" : "fs";
		List<String> out = new ArrayList<String>();
		for (String line : c.state.records("client_sources")) {
			String[] w = line.trim().split("\\s+", 3);
			if (w.length == 3 && w[0].equals(c.value("-client")) && w[1].equals(kind))
				out.add(w[2]);
		}
		return StandInServer.toArray(out);
	}

	/** The method records for the os (any when null). */
	private static List<String[]> methodRecords(Call c, String os) throws IOException
	{
		List<String[]> out = new ArrayList<String[]>();
		for (String line : c.state.records("frozen_image_methods")) {
			String[] w = line.trim().split("\\s+");
			if (w.length >= 3 && (os == null || w[0].equals("*") || w[0].equalsIgnoreCase(os)))
				out.add(w);
		}
		return out;
	}

	private static List<String> methodNames(Call c, String os) throws IOException
	{
		List<String> names = new ArrayList<String>();
		for (String[] w : methodRecords(c, os))
			names.add(w[1]);
		return names;
	}

	/** Arguments: hardware, os, version, install path, host. */
	private String[] methods(Call c) throws IOException
	{
		return StandInServer.toArray(methodNames(c, c.arg(1)));
	}

	/** Arguments: hardware, os, version, method, install path, host; answers "FIM method id params". */
	private String[] methodConf(Call c) throws IOException
	{
		for (String[] w : methodRecords(c, c.arg(1)))
			if (w[1].equals(c.arg(3)))
				return new String[] {"FIM " + w[1] + " " + w[2] + (w.length > 3 ? " " + w[3] : "")};
		throw Call.fail(BAD_ARGUMENT, "no frozen image method " + c.arg(3) + " for " + c.arg(1));
	}
}
