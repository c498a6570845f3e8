// Stand-in master server (not the real product): file operations on the server's file system in the state.
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** readFile, writeFile, getFileAttr, getDirectoryList, getRealDirName and renameFile under the state's "root". */
class FileRequests implements StandInServer.Area
{
	static final int NO_FILE = 2;

	public void register(StandInServer server)
	{
		server.request("readFile", this::readFile);
		server.request("writeFile", this::writeFile);
		server.request("getFileAttr", this::fileAttr);
		server.request("getDirectoryList", this::directoryList);
		server.request("getRealDirName", this::realDirName);
		server.request("renameFile", this::renameFile);
	}

	/** Path, host, head (-1 = all), tail: the first head lines and the last tail lines, each line once. */
	private String[] readFile(Call c) throws IOException
	{
		File f = existing(c, c.arg(0));
		List<String> lines = c.state.read(f);
		int head = Integer.parseInt(c.arg(2)), tail = Integer.parseInt(c.arg(3));
		if (head >= 0 && head + tail < lines.size()) {
			List<String> ends = new ArrayList<String>(lines.subList(0, head));
			ends.addAll(lines.subList(lines.size() - tail, lines.size()));
			lines = ends;
		}
		return StandInServer.toArray(lines);
	}

	/** Path ("" = a new temporary file whose name holds "jbp"), overwrite (false: append); answers the file's path. */
	private String[] writeFile(Call c) throws IOException
	{
		File f;
		List<String> lines = new ArrayList<String>();
		if (c.arg(0).length() == 0) {
			File tmp = c.serverFile("/tmp");
			tmp.mkdirs();
			f = File.createTempFile("jbp", "", tmp);
		} else {
			f = c.serverFile(c.arg(0));
			if (!Boolean.parseBoolean(c.arg(1)))
				lines.addAll(c.state.read(f));
		}
		lines.addAll(Arrays.asList(c.lines));
		c.state.write(f, lines);
		return new String[] {c.state.serverPath(f)};
	}

	private String[] fileAttr(Call c) throws IOException
	{
		return new String[] {listing(existing(c, c.arg(0)))};
	}

	/** One listing line per entry, sorted by name; a listing that fails answers its status and error text and no lines. */
	private String[] directoryList(Call c) throws IOException
	{
		File dir;
		String[] names;
		try {
			dir = existing(c, c.arg(0));
			names = dir.list();
			if (names == null)
				throw Call.fail(NO_FILE, "not a directory: " + c.arg(0));
		} catch (Call.Failure f) {
			f.lines = new String[0];
			throw f;
		}
		Arrays.sort(names);
		List<String> lines = new ArrayList<String>();
		for (String name : names)
			lines.add(listing(new File(dir, name)));
		return StandInServer.toArray(lines);
	}

	private String[] realDirName(Call c) throws IOException
	{
		return new String[] {c.state.serverPath(existing(c, c.arg(0)))};
	}

	private String[] renameFile(Call c) throws IOException
	{
		File from = existing(c, c.arg(0));
		File to = c.serverFile(c.arg(1));
		to.getParentFile().mkdirs();
		Files.move(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return new String[0];
	}

	private static File existing(Call c, String path)
	{
		File f = c.serverFile(path);
		if (!f.exists())
			throw Call.fail(NO_FILE, "no such file or directory: " + path);
		return f;
	}

	/** "flags links owner size mtime_ms name"; flags start with "d" for a directory. */
	static String listing(File f)
	{
		return (f.isDirectory() ? "drwxr-xr-x 2 root " : "-rw-r--r-- 1 root ") + f.length() + " " + f.lastModified() + " " + f.getName();
	}
}
