// Stand-in master server (not the real product): what the backup, archive and restore client asks for.
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * User backups, archives and restores of the files under the state's "root". A backup or archive
 * (bpbackup, bparchive) copies the files that its list names into "image_data/<backup id>/",
 * adds an IMAGE line (schedule type 2 user backup, 3 user archive; keyword at field 43) and a FRAG
 * line to "images", and leaves a job file and a progress log under
 * netbackup/logs/user_ops/<user>/; an archive then removes the files. bpclimagelist, bplist and
 * bpimagelist -preview answer from those images; bprestore writes the files back, renamed by the
 * "change <from> to <to>" lines of the -R file. rm and erase remove files (a trailing "*" matches
 * names that start with what precedes it). Times are seconds since 1970.
 */
class ClientCommands implements StandInServer.Area
{
	static final int NO_FILES = 71, NO_ENTITY = 227;
	static final String USER_OPS = State.INSTALL_BASE + "netbackup/logs/user_ops/";
	/** The media that user backups are written to. */
	static final String MEDIA = "A00010", MEDIA_SERVER = "media1";
	private int jobs;

	public void register(StandInServer server)
	{
		server.program("bpbackup", c -> backup(c, false));
		server.program("bparchive", c -> backup(c, true));
		server.program("bpclimagelist", this::imageList);
		server.program("bplist", this::list);
		server.program("bpadmlist", this::list);
		server.program("bpimagelist -preview", this::preview);
		server.program("bprestore", this::restore);
		server.program("bpadmrestore", this::restore);
		server.program("rm", this::remove);
		server.program("erase", this::remove);
	}

	/** The IMAGE lines of the catalog, split into words. */
	private static List<String[]> images(Call c) throws IOException
	{
		List<String[]> out = new ArrayList<String[]>();
		for (String line : c.state.records("images"))
			if (line.startsWith("IMAGE "))
				out.add(line.trim().split("\\s+"));
		return out;
	}

	private static long number(Call c, String option, long otherwise)
	{
		String v = c.value(option);
		return v == null ? otherwise : Long.parseLong(v);
	}

	/**
	 * The images of the client (-client or -C), archives (schedule type 3) or the others, of
	 * the policy type -ct, or -t when it is a number, backed up between -s and -e, with the
	 * keyword when one is given; newest first.
	 */
	private static List<String[]> select(Call c, String client, boolean archives) throws IOException
	{
		long from = number(c, "-s", 0), to = number(c, "-e", Long.MAX_VALUE);
		String type = c.has("-ct") ? c.value("-ct") : c.value("-t"), keyword = c.value("-keyword");
		List<String[]> out = new ArrayList<String[]>();
		for (String[] w : images(c)) {
			long time = Long.parseLong(w[13]);
			String words = String.join(" ", Arrays.copyOfRange(w, 43, w.length));
			if (w[1].equalsIgnoreCase(client) && archives == w[11].equals("3") && time >= from && time <= to
					&& (type == null || !type.matches("\\d+") || type.equals(w[7]))
					&& (keyword == null || keyword.length() == 0 || words.equals(keyword)))
				out.add(0, w);
		}
		return out;
	}

	private String[] backup(Call c, boolean archive) throws IOException
	{
		String client = c.value("-h"), keyword = c.value("-k");
		List<File> files = new ArrayList<File>();
		for (String path : c.state.read(c.serverFile(c.value("-f")))) {
			File f = c.state.serverFile(path.replaceAll("\\\\(.)", "$1"));
			if (f != null && f.exists())
				files.add(f);
		}
		if (files.isEmpty())
			throw Call.fail(NO_FILES, "none of the requested files were backed up");
		long now = System.currentTimeMillis() / 1000;
		while (c.state.file("image_data/" + client + "_" + now).exists())
			now++;
		String id = client + "_" + now;
		File data = c.state.file("image_data/" + id);
		List<String> log = new ArrayList<String>();
		long[] count = new long[2];
		for (File f : files)
			copy(c, f, new File(data, c.state.serverPath(f)), count, log);
		if (archive)
			for (File f : files)
				removeFiles(f);
		String type = c.value("-t") == null ? "0" : c.value("-t");
		String words = keyword == null || keyword.length() == 0 ? "0 *NULL*" : keyword.length() + " " + keyword;
		long kbytes = (count[1] + 1023) / 1024;
		List<String> catalog = c.state.read("images");
		catalog.add("IMAGE " + client + " 2 0 0 " + id + " user_backups " + type + " 0 0 user " + (archive ? 3 : 2)
				+ " 1 " + now + " 1 " + (now + 14 * 24 * 3600) + " 0 0 " + kbytes + " " + count[0]
				+ " 0 0 0 0 0 0 0 1 0 0 0 0 0 0 0 0 0 0 *NULL* 0 0 0 " + words);
		catalog.add("FRAG 1 1 " + kbytes + " 0 2 13 1 " + MEDIA + " " + MEDIA_SERVER + " 65536 1 " + now + " 0 0 0 "
				+ (now + 14 * 24 * 3600) + " 0 1");
		c.state.write(c.state.file("images"), catalog);
		log.add(0, (archive ? "Archive" : "Backup") + " started, backup id " + id);
		return finish(c, archive ? 1 : 0, log);
	}

	/** Copies a file, or a folder with all it holds, keeping the times; counts files and bytes. */
	private static void copy(Call c, File from, File to, long[] count, List<String> log) throws IOException
	{
		to.getParentFile().mkdirs();
		if (from.isDirectory()) {
			to.mkdirs();
			String[] names = from.list();
			for (String name : names)
				copy(c, new File(from, name), new File(to, name), count, log);
		} else {
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			count[1] += from.length();
			log.add(c.state.serverPath(from));
		}
		to.setLastModified(from.lastModified());
		count[0]++;
	}

	private static void removeFiles(File f)
	{
		if (f.isDirectory())
			for (File child : f.listFiles())
				removeFiles(child);
		else
			f.delete();
	}

	/** The job file (type, state, status) and the progress log; the -L log gets the same lines. */
	private String[] finish(Call c, int jobType, List<String> log) throws IOException
	{
		String name = c.program + "." + (++jobs) + "." + System.currentTimeMillis();
		String dir = USER_OPS + c.user + "/";
		log.add("the requested operation was successfully completed");
		c.state.write(c.serverFile(dir + "logs/" + name), log);
		if (c.value("-L") != null)
			c.state.write(c.serverFile(c.value("-L")), log);
		c.state.write(c.serverFile(dir + "jobs/" + name + ".j"), Arrays.asList(
				"JOB_TYPE " + jobType, "JOB_STATE 3", "STATUS 0"));
		return new String[0];
	}

	/** -likelydate: the newest backup time alone; else "time expires files kbytes compressed schedule-type 0 policy keyword". */
	private String[] imageList(Call c) throws IOException
	{
		List<String> out = new ArrayList<String>();
		for (String[] w : select(c, c.value("-client"), "UARC".equals(c.value("-t"))))
			out.add(c.has("-likelydate") ? w[13] : w[13] + " " + w[15] + " " + w[19] + " " + w[18] + " " + w[16]
				+ " " + w[11] + " 0 " + w[6] + ("*NULL*".equals(w[43]) ? "" : " " + String.join(" ", Arrays.copyOfRange(w, 43, w.length))));
		if (out.isEmpty())
			throw Call.fail(NO_ENTITY, "no entity was found");
		return StandInServer.toArray(c.has("-likelydate") ? out.subList(0, 1) : out);
	}

	/**
	 * The entries under the folder named last (the folder itself included, as "path/"), down to
	 * -R levels (one without it), or with -PI those anywhere whose name matches it; one line per
	 * image that holds them: 18 fields (size at 4 and 12, mode at 9, owner, group, backup time
	 * at 13, modified at 15, path length at 17), then the path.
	 */
	private String[] list(Call c) throws IOException
	{
		String path = c.argv.get(c.argv.size() - 1);
		if (!path.startsWith("/"))
			path = "/" + path;
		int depth = (int) number(c, "-R", 1);
		List<String> out = new ArrayList<String>();
		for (String[] w : select(c, c.value("-C"), c.has("-A"))) {
			if (c.has("-PI")) {
				find(c, c.state.file("image_data/" + w[5]), "", path.substring(1), w[13], out);
				continue;
			}
			File dir = new File(c.state.file("image_data/" + w[5]), path);
			if (c.has("-I") && !dir.exists())
				dir = caseless(c.state.file("image_data/" + w[5]), path);
			if (dir != null && dir.exists())
				entries(c, dir, path, depth, w[13], out);
		}
		if (out.isEmpty())
			throw Call.fail(NO_ENTITY, "no entity was found");
		return StandInServer.toArray(out);
	}

	/** -PI: the entries anywhere in the image whose name matches the pattern (* and ?; -I without regard to case). */
	private void find(Call c, File dir, String path, String pattern, String time, List<String> out)
	{
		StringBuilder regex = new StringBuilder();
		for (int i = 0; i < pattern.length(); i++) {
			char ch = pattern.charAt(i);
			if (ch == '\\' && i + 1 < pattern.length())
				regex.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
			else
				regex.append(ch == '*' ? ".*" : ch == '?' ? "." : Pattern.quote(String.valueOf(ch)));
		}
		Pattern names = Pattern.compile(regex.toString(), c.has("-I") ? Pattern.CASE_INSENSITIVE : 0);
		String[] all = dir.list();
		Arrays.sort(all);
		for (String name : all) {
			File f = new File(dir, name);
			if (names.matcher(name).matches())
				entries(c, f, path + "/" + name, 0, time, out);
			if (f.isDirectory())
				find(c, f, path + "/" + name, pattern, time, out);
		}
	}

	/** The file under the folder whose path matches without regard to case, or null. */
	private static File caseless(File top, String path)
	{
		File f = top;
		for (String part : path.split("/")) {
			if (part.length() == 0)
				continue;
			File next = null;
			for (String name : f.list() == null ? new String[0] : f.list())
				if (name.equalsIgnoreCase(part))
					next = new File(f, name);
			if (next == null)
				return null;
			f = next;
		}
		return f;
	}

	private void entries(Call c, File f, String path, int depth, String time, List<String> out)
	{
		boolean dir = f.isDirectory();
		if (dir && !path.endsWith("/"))
			path += "/";
		long size = dir ? 0 : f.length();
		out.add(path.length() + " 0 0 0 " + size + " 0 0 0 1 " + (dir ? 16877 : 33188) + " " + c.user + " " + c.user + " "
				+ size + " " + time + " " + f.lastModified() / 1000 + " " + f.lastModified() / 1000 + " "
				+ f.lastModified() / 1000 + " " + path.length() + " " + path);
		if (dir && depth > 0) {
			String[] names = f.list();
			Arrays.sort(names);
			for (String name : names)
				entries(c, new File(f, name), path + name, depth - 1, time, out);
		}
	}

	/** The media that the client's images between -d and -e are on. */
	private String[] preview(Call c) throws IOException
	{
		long from = number(c, "-d", 0), to = number(c, "-e", Long.MAX_VALUE);
		List<String> media = new ArrayList<String>();
		String image = null;
		for (String line : c.state.records("images")) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals("IMAGE"))
				image = w[1].equalsIgnoreCase(c.value("-client")) && Long.parseLong(w[13]) >= from
						&& Long.parseLong(w[13]) <= to ? w[5] : null;
			else if (w[0].equals("FRAG") && image != null && !media.contains(w[8]))
				media.add(w[8]);
		}
		if (media.isEmpty())
			throw Call.fail(NO_ENTITY, "no entity was found");
		Collections.sort(media);
		return StandInServer.toArray(media);
	}

	/**
	 * Each line of the -f list ends with the path and two times; the newest image of the
	 * client (-C) that holds the path gives the file back. -K keeps files that exist.
	 */
	private String[] restore(Call c) throws IOException
	{
		List<String[]> changes = new ArrayList<String[]>();
		if (c.value("-R") != null)
			for (String line : c.state.read(c.serverFile(c.value("-R")))) {
				int to = line.indexOf(" to ");
				if (line.startsWith("change ") && to > 0)
					changes.add(new String[] {line.substring(7, to), line.substring(to + 4)});
			}
		List<String> log = new ArrayList<String>();
		long[] count = new long[2];
		List<String[]> images = select(c, c.value("-C"), c.has("-A"));
		for (String line : c.state.read(c.serverFile(c.value("-f")))) {
			String[] w = line.trim().split(" ");
			if (w.length < 13)
				continue;
			String path = String.join(" ", Arrays.copyOfRange(w, 10, w.length - 2)).replaceAll("\\\\(.)", "$1");
			String target = path;
			for (String[] change : changes)
				if (path.startsWith(change[0])) {
					target = change[1] + path.substring(change[0].length());
					break;
				}
			for (String[] image : images) {
				File from = new File(c.state.file("image_data/" + image[5]), path);
				if (from.exists()) {
					restore(c, from, c.serverFile(target), count, log);
					break;
				}
			}
		}
		if (count[0] == 0)
			throw Call.fail(NO_FILES, "none of the requested files were restored");
		log.add(0, "Restore started");
		return finish(c, 2, log);
	}

	private static void restore(Call c, File from, File to, long[] count, List<String> log) throws IOException
	{
		if (from.isDirectory()) {
			to.mkdirs();
			for (String name : from.list())
				restore(c, new File(from, name), new File(to, name), count, log);
		} else if (!(c.has("-K") && to.exists())) {
			to.getParentFile().mkdirs();
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			to.setLastModified(from.lastModified());
			log.add("Restored " + c.state.serverPath(to));
		}
		count[0]++;
	}

	private String[] remove(Call c) throws IOException
	{
		for (String path : c.argv) {
			if (path.startsWith("-"))
				continue;
			File f = c.serverFile(path.endsWith("*") ? path.substring(0, path.length() - 1) : path);
			if (path.endsWith("*")) {
				File[] all = f.getParentFile().listFiles();
				for (File g : all == null ? new File[0] : all)
					if (g.getName().startsWith(f.getName()))
						g.delete();
			} else if (!f.delete())
				throw Call.fail(FileRequests.NO_FILE, "cannot remove " + path);
		}
		return new String[0];
	}
}
