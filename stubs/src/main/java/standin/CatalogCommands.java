// Stand-in master server (not the real product): the image catalog and the catalog backup.
package standin;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The catalog from the state file "images" (IMAGE lines, each followed by its FRAG lines; see
 * ReportCommands). bpverify/bpduplicate -PD search it and bpimport -PM searches "imports", the
 * images that phase 1 (bpimport -create_db_info) read from a medium of "import_media"; a search
 * line is "time policy schedule backupid mediaserver mediaid copy primary [more media ids]".
 * Options: -s/-e window (seconds), -class, -client, -st (FULL, INCR, UBAK, UARC, CINC), -id
 * medium, -primary or -cn copy, -Bidfile (a server file of backup ids). The runs (bpverify,
 * bpduplicate, bpimport) write their progress to the -L log. bpexpdate expires a copy,
 * bpduplicate -npc sets the primary copy. bpsyncinfo lists and sets the catalog backup settings
 * of "catalog_backup" (the SYNC and SYNCSERV lines it prints) and runs the backup (-doBackup).
 */
class CatalogCommands implements StandInServer.Area
{
	static final int NO_IMAGES = 190, NO_ENTITY = 227, BAD_ARGUMENT = 20, NOT_CONFIGURED = 1;
	static final List<String> SCHEDULE_TYPES = Arrays.asList("FULL", "INCR", "UBAK", "UARC", "CINC");
	static final List<String> BACKUP_WHEN = Arrays.asList("never", "session", "dbupdate");
	/** IMAGE fields: client, backup id, policy, schedule type, backup time, primary copy. */
	static final int CLIENT = 1, ID = 5, POLICY = 6, SCHEDULE = 10, SCHED_TYPE = 11, TIME = 13, PRIMARY = 27;
	/** FRAG fields: copy, kbytes, media type (0 disk), density, media id, media server, written, expiration, retention level. */
	static final int COPY = 1, KBYTES = 3, MEDIA_TYPE = 5, DENSITY = 6, MEDIA = 8, SERVER = 9, WRITTEN = 12, EXPIRES = 16, RETENTION = 18;
	/** SYNCSERV fields: media server, last id, then for each of the two media id, type, density, written. */
	static final int SYNC_SERVER = 1, LAST_ID = 2, MEDIA1 = 3, MEDIA2 = 10;

	public void register(StandInServer server)
	{
		server.program("bpimport -PM", c -> search(c, "imports"));
		server.program("bpverify -PD", c -> search(c, "images"));
		server.program("bpduplicate -PD", c -> search(c, "images"));
		server.program("bpimport -create_db_info", this::importPhase1);
		server.program("bpimport", this::importPhase2);
		server.program("bpverify", this::verify);
		server.program("bpduplicate", this::duplicate);
		server.program("bpduplicate -npc", this::primaryCopy);
		server.program("bpexpdate", this::expire);
		server.program("bpmedialist -mlist", this::mediaIds);
		server.program("bpsyncinfo -l", this::syncList);
		server.program("bpsyncinfo", this::syncSet);
		server.program("bpsyncinfo -doBackup", this::catalogBackup);
	}

	/** An image: its IMAGE line's words, then its FRAG lines' words. */
	static class Image
	{
		String[] head;
		List<String[]> frags = new ArrayList<String[]>();

		Set<String> copies()
		{
			Set<String> copies = new LinkedHashSet<String>();
			for (String[] f : frags)
				copies.add(f[COPY]);
			return copies;
		}

		List<String[]> copy(String copy)
		{
			List<String[]> out = new ArrayList<String[]>();
			for (String[] f : frags)
				if (f[COPY].equals(copy))
					out.add(f);
			return out;
		}
	}

	static List<Image> read(State state, String file) throws IOException
	{
		List<Image> images = new ArrayList<Image>();
		for (String line : state.records(file)) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals("IMAGE")) {
				images.add(new Image());
				images.get(images.size() - 1).head = w;
			} else if (!images.isEmpty())
				images.get(images.size() - 1).frags.add(w);
		}
		return images;
	}

	/** Writes the images back below the file's leading comment lines. */
	static void write(State state, String file, List<Image> images) throws IOException
	{
		List<String> out = new ArrayList<String>();
		for (String line : state.read(file))
			if (line.startsWith("#"))
				out.add(line);
			else
				break;
		for (Image image : images) {
			out.add(String.join(" ", image.head));
			for (String[] f : image.frags)
				out.add(String.join(" ", f));
		}
		state.write(state.file(file), out);
	}

	/** The copies of the images that the options select, as {image, copy} pairs. */
	private static List<Object[]> select(Call c, List<Image> images) throws IOException
	{
		String s = c.value("-s"), e = c.value("-e"), st = c.value("-st"), id = c.value("-id");
		List<String> ids = c.value("-Bidfile") == null ? null : c.state.read(c.serverFile(c.value("-Bidfile")));
		List<Object[]> out = new ArrayList<Object[]>();
		for (Image image : images) {
			String[] h = image.head;
			long t = Long.parseLong(h[TIME]);
			if ((s != null && t < Long.parseLong(s)) || (e != null && t > Long.parseLong(e))
					|| !matches(c, "-class", h[POLICY]) || !matches(c, "-client", h[CLIENT])
					|| (st != null && SCHEDULE_TYPES.indexOf(st.toUpperCase()) != Integer.parseInt(h[SCHED_TYPE]))
					|| (ids != null && !ids.contains(h[ID])))
				continue;
			for (String copy : image.copies()) {
				if ((c.has("-primary") && !copy.equals(h[PRIMARY])) || !matches(c, "-cn", copy))
					continue;
				boolean onMedium = id == null;
				for (String[] f : image.copy(copy))
					onMedium |= f[MEDIA].equals(id);
				if (onMedium)
					out.add(new Object[] {image, copy});
			}
		}
		return out;
	}

	private static boolean matches(Call c, String option, String value)
	{
		String v = c.value(option);
		return v == null || v.equalsIgnoreCase(value);
	}

	private String[] search(Call c, String file) throws IOException
	{
		List<String> out = new ArrayList<String>();
		for (Object[] ic : select(c, read(c.state, file))) {
			Image image = (Image) ic[0];
			String copy = (String) ic[1];
			List<String> media = new ArrayList<String>();
			for (String[] f : image.copy(copy))
				if (!media.contains(f[MEDIA]))
					media.add(f[MEDIA]);
			String[] h = image.head;
			out.add(String.join(" ", h[TIME], h[POLICY], h[SCHEDULE], h[ID], image.copy(copy).get(0)[SERVER], media.get(0), copy,
					copy.equals(h[PRIMARY]) ? "1" : "0", String.join(" ", media.subList(1, media.size()))).trim());
		}
		if (out.isEmpty())
			throw Call.fail(NO_IMAGES, "no images were found matching the search criteria");
		return StandInServer.toArray(out);
	}

	/** Appends the lines, each with the time, to the -L log when there is one. */
	private static void log(Call c, List<String> lines) throws IOException
	{
		if (c.value("-L") == null)
			return;
		File f = c.serverFile(c.value("-L"));
		List<String> all = c.state.read(f);
		String now = new SimpleDateFormat("HH:mm:ss").format(new Date());
		for (String line : lines)
			all.add(now + " " + line);
		c.state.write(f, all);
	}

	private static String[] finish(Call c, List<String> log, int status, String what) throws IOException
	{
		log.add(status == 0 ? "INF - " + what + " completed successfully, status 0"
				: "INF - " + what + " ended with status " + status);
		log(c, log);
		if (status != 0)
			throw Call.fail(status, what + " ended with status " + status);
		return StandInServer.toArray(log);
	}

	/** Each selected copy's media must be in the media database (disk copies must exist). */
	private String[] verify(Call c) throws IOException
	{
		List<String> log = new ArrayList<String>();
		Set<String> media = new LinkedHashSet<String>();
		for (String line : c.state.records("media"))
			media.add(line.trim().split("\\s+")[0]);
		int status = 0;
		List<Object[]> selected = select(c, read(c.state, "images"));
		for (Object[] ic : selected) {
			Image image = (Image) ic[0];
			boolean ok = true;
			for (String[] f : image.copy((String) ic[1]))
				ok &= f[MEDIA_TYPE].equals("0") ? c.serverFile(f[MEDIA]).isDirectory() : media.contains(f[MEDIA]);
			log.add((ok ? "INF - Verified " : "ERR - Cannot read the media of ") + image.head[ID] + " copy " + ic[1]
					+ (c.has("-l") ? " (" + image.copy((String) ic[1]).size() + " fragments)" : ""));
			if (!ok)
				status = 85;
		}
		return finish(c, log, selected.isEmpty() ? NO_IMAGES : status, "Verify");
	}

	/** Makes -number_copies new copies of each selected copy, on -dstunit units and -dp pools; -rl -1 keeps the level. */
	private String[] duplicate(Call c) throws IOException
	{
		List<Image> images = read(c.state, "images");
		List<Object[]> selected = select(c, images);
		int n = c.value("-number_copies") == null ? 1 : Integer.parseInt(c.value("-number_copies"));
		String[] units = list(c, "-dstunit", n), pools = list(c, "-dp", n), levels = list(c, "-rl", n);
		List<String> log = new ArrayList<String>();
		int status = 0;
		for (Object[] ic : selected) {
			Image image = (Image) ic[0];
			int next = 0;
			for (String copy : image.copies())
				next = Math.max(next, Integer.parseInt(copy));
			for (int k = 0; k < n; k++) {
				String[] dest = destination(c, units[k], pools[k]);
				if (++next > 10 || dest == null) {
					log.add("ERR - Cannot duplicate " + image.head[ID] + (dest == null ? ": no media in pool " + pools[k] : ": too many copies"));
					status = 1;
					break;
				}
				for (String[] f : image.copy((String) ic[1])) {
					String[] g = f.clone();
					g[COPY] = String.valueOf(next);
					g[MEDIA_TYPE] = dest[0];
					g[MEDIA] = dest[1];
					g[SERVER] = dest[2];
					if (levels[k] != null && !levels[k].equals("-1"))
						g[RETENTION] = levels[k];
					image.frags.add(g);
				}
				if (String.valueOf(k + 1).equals(c.value("-set_primary")))
					image.head[PRIMARY] = String.valueOf(next);
				log.add("INF - Duplicated " + image.head[ID] + " copy " + ic[1] + " to copy " + next + " on " + dest[1]);
			}
		}
		write(c.state, "images", images);
		return finish(c, log, selected.isEmpty() ? NO_IMAGES : status, "Duplicate");
	}

	/** The option's comma list, n values ("*NULL*" and missing ones null). */
	private static String[] list(Call c, String option, int n)
	{
		String[] v = c.value(option) == null ? new String[0] : c.value(option).split(",");
		String[] out = new String[n];
		for (int i = 0; i < n && i < v.length; i++)
			out[i] = v[i].equals("*NULL*") ? null : v[i];
		return out;
	}

	/** Media type, media id and server of a new copy: a disk unit's path, else a volume of the pool. */
	private static String[] destination(Call c, String unit, String pool) throws IOException
	{
		String[] u = unit == null ? null : StorageUnitCommands.unit(c.state, unit);
		if (u != null && u[1].equals("0"))
			return new String[] {"0", u[8], u[2]};
		String server = u != null ? u[2] : "localhost";
		for (String line : c.state.records("volumes")) {
			String[] v = line.trim().split("\\s+");
			if (v[12].equals(pool == null ? "NetBackup" : pool))
				return new String[] {"2", v[1], server};
		}
		return null;
	}

	private String[] primaryCopy(Call c) throws IOException
	{
		List<Image> images = read(c.state, "images");
		String copy = c.value("-npc");
		Image image = find(images, c.value("-backupid"));
		if (!image.copies().contains(copy))
			throw Call.fail(NO_ENTITY, "copy " + copy + " of " + image.head[ID] + " does not exist");
		image.head[PRIMARY] = copy;
		write(c.state, "images", images);
		return new String[0];
	}

	private static Image find(List<Image> images, String id)
	{
		for (Image image : images)
			if (image.head[ID].equals(id))
				return image;
		throw Call.fail(NO_ENTITY, "no entity was found: " + id);
	}

	/** -d 0: the copy expires now; an image without copies leaves the catalog. */
	private String[] expire(Call c) throws IOException
	{
		List<Image> images = read(c.state, "images");
		Image image = find(images, c.value("-backupid"));
		String copy = c.value("-copy");
		if (!image.frags.removeAll(image.copy(copy)) && copy != null)
			throw Call.fail(NO_ENTITY, "copy " + copy + " of " + image.head[ID] + " does not exist");
		if (copy == null || image.frags.isEmpty())
			images.remove(image);
		else if (copy.equals(image.head[PRIMARY]))
			image.head[PRIMARY] = image.copies().iterator().next();
		write(c.state, "images", images);
		return new String[0];
	}

	/**
	 * Reads the images on medium -id of "import_media" that the catalog lacks into "imports", and
	 * lists the medium, as imported, in "media" when it is not there.
	 */
	private String[] importPhase1(Call c) throws IOException
	{
		List<Image> catalog = read(c.state, "images"), pending = read(c.state, "imports");
		List<String> log = new ArrayList<String>();
		List<String[]> onMedium = new ArrayList<String[]>();
		int images = 0;
		for (Image image : read(c.state, "import_media")) {
			boolean found = false;
			for (String[] f : image.frags)
				if (f[MEDIA].equals(c.value("-id")) && onMedium.add(f))
					found = true;
			images += found ? 1 : 0;
			if (!found || contains(catalog, image) || contains(pending, image))
				continue;
			pending.add(image);
			log.add("INF - Found " + image.head[ID] + " on " + c.value("-id"));
		}
		write(c.state, "imports", pending);
		if (!onMedium.isEmpty())
			addMedium(c, onMedium, images);
		return finish(c, log, onMedium.isEmpty() ? NO_IMAGES : 0, "Import phase 1");
	}

	/** Adds a "media" line for medium -id from its fragments (status 0x80, imported) unless it has one. */
	private static void addMedium(Call c, List<String[]> frags, int images) throws IOException
	{
		String id = c.value("-id"), pool = "None";
		for (String line : c.state.records("media"))
			if (line.trim().split("\\s+")[0].equals(id))
				return;
		for (String[] v : MediaCommands.volumes(c.state))
			pool = v[MediaCommands.ID].equals(id) ? v[MediaCommands.POOL] : pool;
		long kbytes = 0, written = 0, expires = 0;
		for (String[] f : frags) {
			kbytes += Long.parseLong(f[KBYTES]);
			written = Math.max(written, Long.parseLong(f[WRITTEN]));
			expires = Math.max(expires, Long.parseLong(f[EXPIRES]));
		}
		String[] f = frags.get(0);
		List<String> media = c.state.read("media");
		media.add(String.join(" ", id, "-", f[MEDIA_TYPE], f[DENSITY], "" + written, "" + written, "" + expires, "0", "" + kbytes, "" + images,
				"" + images, f[RETENTION], pool, "0", "128", "0 0 0 0 0 0 0 0 0 0", f[SERVER]));
		c.state.write(c.state.file("media"), media);
	}

	private static boolean contains(List<Image> images, Image image)
	{
		for (Image i : images)
			if (i.head[ID].equals(image.head[ID]))
				return true;
		return false;
	}

	/** Moves the selected images of "imports" into the catalog. */
	private String[] importPhase2(Call c) throws IOException
	{
		List<Image> catalog = read(c.state, "images"), pending = read(c.state, "imports");
		List<String> log = new ArrayList<String>();
		Set<Image> moved = new LinkedHashSet<Image>();
		for (Object[] ic : select(c, pending))
			moved.add((Image) ic[0]);
		for (Image image : moved) {
			catalog.add(image);
			log.add("INF - Imported " + image.head[ID]);
		}
		pending.removeAll(moved);
		write(c.state, "images", catalog);
		write(c.state, "imports", pending);
		return finish(c, log, moved.isEmpty() ? NO_IMAGES : 0, "Import");
	}

	/** bpmedialist -mlist -l: the media, the first 25 fields of each. */
	private String[] mediaIds(Call c) throws IOException
	{
		List<String> out = new ArrayList<String>();
		for (String line : c.state.records("media")) {
			String[] w = line.trim().split("\\s+");
			out.add(String.join(" ", Arrays.copyOf(w, Math.min(25, w.length))));
		}
		return StandInServer.toArray(out);
	}

	private static String[][] syncInfo(State state) throws IOException
	{
		List<String> lines = state.records("catalog_backup");
		return new String[][] {lines.get(0).trim().split("\\s+"), lines.get(1).trim().split(" ")};
	}

	private static void writeSync(State state, String[][] sync) throws IOException
	{
		List<String> out = new ArrayList<String>();
		for (String line : state.read("catalog_backup"))
			if (line.startsWith("#"))
				out.add(line);
		out.add(String.join(" ", sync[0]));
		out.add(String.join(" ", sync[1]));
		state.write(state.file("catalog_backup"), out);
	}

	private String[] syncList(Call c) throws IOException
	{
		String[][] sync = syncInfo(c.state);
		return new String[] {String.join(" ", sync[0]), String.join(" ", sync[1])};
	}

	/** -delete id, or -id1/-d1, -id2/-d2, -server, -bw and -paths. A path id (disk) is quoted. */
	private String[] syncSet(Call c) throws IOException
	{
		String[][] sync = syncInfo(c.state);
		String[] s = sync[1];
		if (c.has("-delete")) {
			String id = c.value("-delete");
			for (int m : new int[] {MEDIA1, MEDIA2})
				if (unquote(s[m]).equals(id))
					setMedia(s, m, "*NULL*", "-1", "0");
		}
		for (int k = 1; k <= 2; k++) {
			String id = c.value("-id" + k), density = c.value("-d" + k);
			if (id == null)
				continue;
			int d = density == null ? 0 : StorageUnitCommands.DENSITIES.indexOf(density);
			if (d < 0)
				throw Call.fail(BAD_ARGUMENT, "invalid density: " + density);
			setMedia(s, k == 1 ? MEDIA1 : MEDIA2, density == null ? "\"" + id + "\"" : id, density == null ? "0" : "1", String.valueOf(d));
		}
		if (c.value("-server") != null)
			s[SYNC_SERVER] = c.value("-server");
		if (c.value("-bw") != null) {
			if (!BACKUP_WHEN.contains(c.value("-bw")))
				throw Call.fail(BAD_ARGUMENT, "invalid -bw value: " + c.value("-bw"));
			sync[0][2] = String.valueOf(BACKUP_WHEN.indexOf(c.value("-bw")));
		}
		if (c.value("-paths") != null) {
			List<String> fields = new ArrayList<String>(Arrays.asList(s).subList(0, 21));
			for (String p : c.value("-paths").trim().split("\\s+"))
				if (p.length() > 0)
					fields.add(p);
			sync[1] = fields.toArray(new String[fields.size()]);
		}
		writeSync(c.state, sync);
		return new String[0];
	}

	private static void setMedia(String[] s, int m, String id, String type, String density)
	{
		s[m] = id;
		s[m + 1] = type;
		s[m + 2] = density;
		s[m + 3] = "0";
	}

	private static String unquote(String s)
	{
		return s.startsWith("\"") && s.endsWith("\"") && s.length() > 1 ? s.substring(1, s.length() - 1) : s;
	}

	/**
	 * Backs the include paths up to the media not written last time: a disk medium gets a file
	 * listing the files backed up. Success prints nothing.
	 */
	private String[] catalogBackup(Call c) throws IOException
	{
		String[][] sync = syncInfo(c.state);
		String[] s = sync[1];
		int m = s[MEDIA1].equals("*NULL*") || (s[LAST_ID].equals(s[MEDIA1]) && !s[MEDIA2].equals("*NULL*")) ? MEDIA2 : MEDIA1;
		if (s[m].equals("*NULL*"))
			throw Call.fail(NOT_CONFIGURED, "no media are configured for the catalog backup");
		long now = System.currentTimeMillis() / 1000;
		if (s[m + 1].equals("0")) {
			List<String> files = new ArrayList<String>();
			for (int i = 21; i < s.length; i++)
				list(c.state, c.serverFile(s[i].substring(s[i].indexOf(':') + 1)), files);
			c.state.write(new File(c.serverFile(unquote(s[m])), "catalog_backup_" + now), files);
		}
		s[LAST_ID] = s[m];
		s[m + 3] = String.valueOf(now);
		writeSync(c.state, sync);
		return new String[0];
	}

	private static void list(State state, File f, List<String> files)
	{
		if (f.isFile())
			files.add(state.serverPath(f));
		File[] children = f.listFiles();
		if (children != null)
			for (File child : children)
				list(state, child, files);
	}
}
