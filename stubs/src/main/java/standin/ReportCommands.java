// Stand-in master server (not the real product): what the reports ask for.
package standin;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The reports, printed from the state files "errors" (the error log: time, severity, type,
 * server, client, job, process, message), "jobs" (the status of finished backups),
 * "troubleshooting" (status codes), "images" (IMAGE lines, each followed by its FRAG lines) and
 * "media" (the media database). Times are seconds since 1970; -d and -e bound the window, the
 * other options filter. A report with nothing to show answers status 227, as the server does.
 */
class ReportCommands implements StandInServer.Area
{
	static final int NO_ENTITY = 227;
	/** Severities and types of the error log, in the order of their codes (4 << i and 1 << i). */
	static final String[] SEVERITIES = {"Info", "Warning", "Error", "Critical"};
	static final String[] TYPES = {"General", "Backup", "Retention", "Media", "Security"};

	public void register(StandInServer server)
	{
		server.program("bperror -L", this::errorLog);
		server.program("bperror -all", this::errorLog);
		server.program("bperror -S", this::statusCode);
		server.program("bpimagelist -g", this::images);
		server.program("bpimagelist -media", this::mediaWritten);
		server.program("bpimmedia -l", this::imagesOnMedia);
		server.program("bpmedialist -ls", this::mediaList);
		server.program("bpmedialist -mcontents", this::mediaContents);
		server.program("bpmedialist -summary", this::mediaSummary);
	}

	private static boolean inWindow(Call c, String time)
	{
		long t = Long.parseLong(time);
		String d = c.value("-d"), e = c.value("-e");
		return (d == null || t >= Long.parseLong(d)) && (e == null || t <= Long.parseLong(e));
	}

	/** True when the option is absent or names the value. */
	private static boolean matches(Call c, String option, String value)
	{
		String v = c.value(option);
		return v == null || v.equalsIgnoreCase(value);
	}

	private static String date(String seconds)
	{
		return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(Long.parseLong(seconds) * 1000));
	}

	private static String[] answer(List<String> lines)
	{
		if (lines.isEmpty())
			throw Call.fail(NO_ENTITY, "no entity was found");
		return StandInServer.toArray(lines);
	}

	private static int indexOf(String[] names, String name)
	{
		for (int i = 0; i < names.length; i++)
			if (names[i].equals(name))
				return i;
		return 0;
	}

	/**
	 * bperror -L -problems (warnings and worse), -media (media entries), -all, each entry as a
	 * header line (time, with -L a count, S:server C:client J:job), a line with severity, type and
	 * process, the message, and an empty line; -backstat gives the finished backups instead.
	 */
	private String[] errorLog(Call c) throws IOException
	{
		if (c.has("-backstat"))
			return backupStatus(c);
		List<String> out = new ArrayList<String>();
		for (String line : c.state.records("errors")) {
			String[] w = line.trim().split("\\s+", 8);
			int severity = indexOf(SEVERITIES, w[1]), type = indexOf(TYPES, w[2]);
			boolean wanted = c.has("-all") || (c.has("-problems") && severity > 0) || (c.has("-media") && w[2].equals("Media"));
			if (!wanted || !inWindow(c, w[0]) || !matches(c, "-server", w[3]) || !matches(c, "-client", w[4]) || !matches(c, "-jobid", w[5]))
				continue;
			out.add("");
			out.add(date(w[0]) + (c.has("-all") ? "" : " 1") + " S:" + w[3] + " C:" + w[4] + " J:" + w[5]);
			out.add(w[1] + "(" + (4 << severity) + ") " + w[2] + "(" + (1 << type) + ") " + w[6]);
			out.add("  " + w[7]);
		}
		if (!out.isEmpty())
			out.add("");
		return answer(out);
	}

	/** Finished backup and catalog backup jobs ended in the window, with their status's description. */
	private String[] backupStatus(Call c) throws IOException
	{
		List<String> out = new ArrayList<String>();
		for (String line : c.state.records("jobs")) {
			String[] f = line.split(",", -1);
			if (!f[2].equals("3") || !(f[1].equals("0") || f[1].equals("6")) || !inWindow(c, f[10])
					|| !matches(c, "-server", f[7]) || !matches(c, "-client", f[6]) || !matches(c, "-jobid", f[0]))
				continue;
			List<String> guide = guide(c, f[3]);
			out.add("");
			out.add(date(f[10]) + " 1 S:" + f[7] + " C:" + (f[6].length() == 0 ? "?" : f[6]) + " J:" + f[0]);
			out.add(f[14] + "(KB) " + f[15] + "(files) " + f[9]);
			out.add("  " + (f[4].length() == 0 ? "" : "POLICY " + f[4] + " ") + (f[5].length() == 0 ? "" : "SCHED " + f[5] + " ")
					+ "STATUS " + f[3] + " (" + (guide.isEmpty() ? "" : guide.get(0)) + ")");
		}
		if (!out.isEmpty())
			out.add("");
		return answer(out);
	}

	/** bperror -S code: its description, explanation, an empty line and the recommended action. */
	private String[] statusCode(Call c) throws IOException
	{
		return answer(guide(c, c.value("-S")));
	}

	/** The code's first block in "troubleshooting" that is not for Windows servers only. */
	private static List<String> guide(Call c, String code) throws IOException
	{
		List<String> block = new ArrayList<String>();
		boolean in = false;
		for (String line : c.state.read("troubleshooting")) {
			if (line.startsWith("@ ")) {
				String[] w = line.trim().split("\\s+");
				in = block.isEmpty() && w[1].equals(code) && !w[2].equals("NTx");
			} else if (in)
				block.add(line);
		}
		while (!block.isEmpty() && block.get(block.size() - 1).trim().length() == 0)
			block.remove(block.size() - 1);
		return block;
	}

	/** The images: each entry holds the IMAGE line's words, then each FRAG line's words. */
	private static List<List<String[]>> catalog(Call c) throws IOException
	{
		List<List<String[]>> images = new ArrayList<List<String[]>>();
		for (String line : c.state.records("images")) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals("IMAGE"))
				images.add(new ArrayList<String[]>());
			if (!images.isEmpty())
				images.get(images.size() - 1).add(w);
		}
		return images;
	}

	/** bpimagelist -l: the images backed up in the window, of the client if named. */
	private String[] images(Call c) throws IOException
	{
		List<String> out = new ArrayList<String>();
		for (List<String[]> image : catalog(c))
			if (inWindow(c, image.get(0)[13]) && matches(c, "-client", image.get(0)[1]))
				for (String[] w : image)
					out.add(String.join(" ", w));
		return answer(out);
	}

	/** bpimagelist -media: for each medium written in the window, its server, last write, writes, kbytes and retention. */
	private String[] mediaWritten(Call c) throws IOException
	{
		Map<String, long[]> media = new TreeMap<String, long[]>();
		for (List<String[]> image : catalog(c))
			for (String[] f : image.subList(1, image.size()))
				if (inWindow(c, image.get(0)[13]) && matches(c, "-server", f[9])) {
					long[] m = media.computeIfAbsent(f[8] + " " + f[9], k -> new long[4]);
					m[0] = Math.max(m[0], Long.parseLong(f[12]));
					m[1]++;
					m[2] += Long.parseLong(f[3]);
					m[3] = Long.parseLong(f[18]);
				}
		List<String> out = new ArrayList<String>();
		for (Map.Entry<String, long[]> m : media.entrySet())
			out.add(m.getKey() + " " + m.getValue()[0] + " " + m.getValue()[1] + " " + m.getValue()[2] + " " + m.getValue()[3]);
		return answer(out);
	}

	/** bpimmedia -l: the client's images with their fragments, on the named medium only when -mediaid is given. */
	private String[] imagesOnMedia(Call c) throws IOException
	{
		List<String> out = new ArrayList<String>();
		for (List<String[]> image : catalog(c)) {
			String[] w = image.get(0);
			List<String> frags = new ArrayList<String>();
			for (String[] f : image.subList(1, image.size()))
				if (matches(c, "-mediaid", f[8]))
					frags.add(String.join(" ", f));
			if (!matches(c, "-client", w[1]) || (c.value("-mediaid") != null && frags.isEmpty()))
				continue;
			out.add(String.join(" ", "IMAGE", w[1], w[2], w[5], w[6], w[7], w[10], w[11], w[12], w[19], w[15], w[16], w[17]));
			out.addAll(frags);
		}
		return answer(out);
	}

	/** bpmedialist -mlist -ls: the media database, of one medium (-ev) or server (-h) if named. */
	private String[] mediaList(Call c) throws IOException
	{
		List<String> out = new ArrayList<String>();
		for (String line : c.state.records("media")) {
			String[] w = line.trim().split("\\s+");
			if (matches(c, "-ev", w[0]) && matches(c, "-h", w[25]))
				out.add(line.trim());
		}
		return answer(out);
	}

	/** bpmedialist -mcontents -ev id: the medium's allocation, then nine lines for each fragment on it. */
	private String[] mediaContents(Call c) throws IOException
	{
		String id = c.value("-ev");
		List<String> out = new ArrayList<String>();
		for (String line : c.state.records("media")) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals(id) && matches(c, "-h", w[25]))
				out.add("media_id = " + id + ", allocated " + date(w[4]));
		}
		for (List<String[]> image : out.isEmpty() ? new ArrayList<List<String[]>>() : catalog(c))
			for (String[] f : image.subList(1, image.size()))
				if (f[8].equals(id) && matches(c, "-h", f[9])) {
					out.add("  client = " + image.get(0)[1]);
					out.add("file_num = " + f[7]);
					out.add("backup_id = " + image.get(0)[5]);
					out.add("creation = " + date(image.get(0)[13]));
					out.add("expiration = " + date(f[16]));
					out.add("retention = " + f[18]);
					out.add("copy_num = " + f[1]);
					out.add("frag_num = " + f[2]);
					out.add("block_size = " + f[10]);
				}
		return answer(out);
	}

	/** bpmedialist -summary: per media server, the count of media in each state; -v lists them. */
	private String[] mediaSummary(Call c) throws IOException
	{
		String[] states = {"Active", "Full", "Suspended", "Frozen"};
		Map<String, List<String>> servers = new TreeMap<String, List<String>>();
		Map<String, int[]> counts = new TreeMap<String, int[]>();
		for (String line : c.state.records("media")) {
			String[] w = line.trim().split("\\s+");
			if (!matches(c, "-p", w[12]) || !matches(c, "-h", w[25]))
				continue;
			int flags = Integer.parseInt(w[14]);
			int state = (flags & 1) != 0 ? 3 : (flags & 2) != 0 ? 2 : (flags & 8) != 0 ? 1 : 0;
			counts.computeIfAbsent(w[25], k -> new int[4])[state]++;
			servers.computeIfAbsent(w[25], k -> new ArrayList<String>())
				.add("    " + w[0] + "  " + states[state] + "  " + w[8] + " KB  expires " + (w[6].equals("0") ? "-" : date(w[6])));
		}
		List<String> out = new ArrayList<String>();
		for (String server : counts.keySet()) {
			out.add("Server Host = " + server);
			for (int i = 0; i < states.length; i++)
				out.add("  Number of " + states[i] + " Media: " + counts.get(server)[i]);
			if (c.has("-v"))
				out.addAll(servers.get(server));
			out.add("");
		}
		return answer(out);
	}
}
