// Stand-in master server (not the real product): its state, a folder of plain text files.
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * The working state folder. Files at its top hold the server's data (accounts, hosts, global
 * attributes...); the folder "root" stands for the server's file system, with the product
 * installed under INSTALL_BASE.
 */
public class State
{
	public static final String INSTALL_BASE = "/usr/openv/";
	public static final String MASTER_BP_CONF = INSTALL_BASE + "netbackup/bp.conf";

	public final File dir;

	State(File dir)
	{
		this.dir = dir;
	}

	/** Replaces the folder (empty, or a state copied before) with a fresh copy of the sample. */
	static State copyOf(File sample, File dir) throws IOException
	{
		if (!new File(sample, "accounts").isFile())
			throw new IOException("no sample state at " + sample.getAbsolutePath());
		String[] present = dir.list();
		if (present != null && present.length > 0 && !new File(dir, "accounts").isFile())
			throw new IOException("not a state folder, left as it is: " + dir.getAbsolutePath());
		delete(dir.toPath());
		Path from = sample.toPath();
		try (Stream<Path> all = Files.walk(from)) {
			for (Path p : (Iterable<Path>) all::iterator) {
				Path to = dir.toPath().resolve(from.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(to);
				else
					Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		return new State(dir);
	}

	static void delete(Path p) throws IOException
	{
		if (!Files.exists(p))
			return;
		try (Stream<Path> all = Files.walk(p)) {
			Path[] paths = all.toArray(Path[]::new);
			for (int i = paths.length - 1; i >= 0; i--)
				Files.delete(paths[i]);
		}
	}

	public File file(String name)
	{
		return new File(dir, name);
	}

	/** The lines of a file; none when it does not exist. */
	public List<String> read(File f) throws IOException
	{
		return f.isFile() ? new ArrayList<String>(Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) : new ArrayList<String>();
	}

	public List<String> read(String name) throws IOException
	{
		return read(file(name));
	}

	/** The lines that are neither blank nor comments ("#"). */
	public List<String> records(String name) throws IOException
	{
		List<String> out = new ArrayList<String>();
		for (String line : read(name))
			if (line.trim().length() > 0 && !line.trim().startsWith("#"))
				out.add(line);
		return out;
	}

	/** Writes a whole file at once (a new file moved over the old one), so a reader never sees it half written. */
	public void write(File f, List<String> lines) throws IOException
	{
		f.getParentFile().mkdirs();
		Path next = f.toPath().resolveSibling(f.getName() + ".new");
		Files.write(next, lines, StandardCharsets.UTF_8);
		Files.move(next, f.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
	}

	/**
	 * The file that a server path names: "\" counts as "/", a drive letter is dropped, "." and
	 * ".." are resolved. Null when the path climbs above the root.
	 */
	public File serverFile(String path)
	{
		String p = path.replace('\\', '/');
		if (p.length() > 1 && p.charAt(1) == ':')
			p = p.substring(2);
		List<String> parts = new ArrayList<String>();
		for (String part : p.split("/")) {
			if (part.length() == 0 || part.equals("."))
				continue;
			if (part.equals("..")) {
				if (parts.isEmpty())
					return null;
				parts.remove(parts.size() - 1);
			} else
				parts.add(part);
		}
		return new File(file("root"), String.join(File.separator, parts));
	}

	/** The server path of a file under root, with "/" separators. */
	public String serverPath(File f)
	{
		String rel = file("root").toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/');
		return "/" + rel;
	}

	/** The host's fields from "hosts" ("name info" lines, info being the ';' host information), or null. */
	public String hostInfo(String host) throws IOException
	{
		for (String line : records("hosts")) {
			String[] w = line.trim().split("\\s+", 2);
			if (w.length == 2 && w[0].equalsIgnoreCase(host))
				return w[1];
		}
		return null;
	}

	/** The host type field of a host's information: 0 master, 1 media server, 2 client. */
	public static String hostType(String info)
	{
		String[] f = info.split(";");
		return f.length > 8 ? f[8] : "2";
	}

	/** The master's bp.conf is the installed one; other hosts' are hostconf/<host>.conf. */
	public File hostConfig(String host) throws IOException
	{
		String info = hostInfo(host);
		if (info == null)
			throw Call.fail(48, "host is not known to the server: " + host);
		return "0".equals(hostType(info)) ? serverFile(MASTER_BP_CONF) : file("hostconf/" + host + ".conf");
	}

	/** The first record of a file that starts with the word, or with "*", split into words. */
	public String[] userRecord(String name, String user) throws IOException
	{
		String[] star = null;
		for (String line : records(name)) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals(user))
				return w;
			if (star == null && w[0].equals("*"))
				star = w;
		}
		return star;
	}
}
