// Replacement written from the program's calls: the client side of the connection to the backup server.
package vrts.common.server;

import java.applet.Applet;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * A thin client over one socket: each request sends an operation name, its string arguments and
 * lines, and reads back a status, an error message, an auxiliary value and lines. The connection is
 * opened and logged on at the first request (or by Logon) and kept until StopServerIntf.
 * Strings travel as a length (-1 for null) and UTF-8 bytes; arrays as a count and strings.
 * A serialized copy keeps the server and the user, and connects and logs on again at its first request.
 */
public class ServerRequest implements java.io.Serializable
{
	/** The key that VMangle combines with each connection's own hex key for the logon password. */
	public static final String LOGON_KEY = "vrts.common.server.logon";
	/** Status of a ServerException when the server cannot be reached or the connection breaks. */
	public static final int CONNECT_FAILED = 505;
	private static final String END_BLOCK = "###EnD";

	private final String user, password, host;
	private final int port, options;
	private int debugLevel;
	private boolean dc, bs;
	private transient Socket socket;
	private transient DataInputStream in;
	private transient DataOutputStream out;
	/** Logon reply: install base, user home, file separator, host type, "true" when the server is a PC. */
	private transient String[] logonData;

	public ServerRequest(String user, String password, String host, int port)
	{
		this(null, user, password, host, port, 0);
	}

	public ServerRequest(Applet applet, String user, String password, String host, int port, int options)
	{
		this.user = user;
		this.password = password;
		this.host = host;
		this.port = port;
		this.options = options;
	}

	/** Logs on if not yet done; each call answers a fresh copy of the logon reply. */
	public synchronized ServerRequestPacket Logon() throws ServerException
	{
		if (logonData == null) {
			connect();
			String hexKey = VMangle.newHexKey();
			ServerRequestPacket p = send("logon", new String[] {user, hexKey, VMangle.mangle(LOGON_KEY, hexKey, password)}, null);
			if (p.statusCode != 0) {
				close();
				return p;
			}
			logonData = p.dataFromServer;
		}
		ServerRequestPacket p = new ServerRequestPacket();
		p.dataFromServer = (String[]) logonData.clone();
		return p;
	}

	/** A new request to the same server as the same user, logged on. */
	public ServerRequest cloneMe() throws ServerException
	{
		ServerRequest copy = new ServerRequest(null, user, password, host, port, options);
		copy.debugLevel = debugLevel;
		copy.dc = dc;
		copy.bs = bs;
		ServerRequestPacket p = copy.Logon();
		if (p.statusCode != 0)
			throw new ServerException(p.statusCode, p.errorMessage);
		return copy;
	}

	public void StopServerIntf()
	{
		StopServerIntf(true);
	}

	/** Ends the connection; a later request connects and logs on again. */
	public synchronized void StopServerIntf(boolean disconnect)
	{
		if (out != null) {
			try {
				send("stop", new String[0], null);
			} catch (ServerException e) {
			}
		}
		close();
	}

	public void setDebugLevel(int level) { debugLevel = level; }
	public int getDebugLevel() { return debugLevel; }
	public String getHost() { return host; }
	public String getUser() { return user; }
	public String getPassword() { return password; }
	public int getMSPort() { return port; }
	public int getOptions() { return options; }
	public void setDC(boolean dc) { this.dc = dc; }
	public void setBS(boolean bs) { this.bs = bs; }
	public boolean getDC() { return dc; }
	public boolean getBS() { return bs; }

	public boolean getPC() { return "true".equals(logonField(4, "false")); }
	public String getFileSeparator() { return logonField(2, "/"); }
	/** True when the host logged into is a client (host type 2), not a master or media server. */
	public boolean loggedIntoNBClient() { return "2".equals(logonField(3, "0")); }
	public String getNBBinPath() { return logonField(0, "/usr/openv/") + "netbackup" + getFileSeparator() + "bin" + getFileSeparator(); }
	public String getNBAdmincmdPath() { return getNBBinPath() + "admincmd" + getFileSeparator(); }
	public String getVolmgrBinPath() { return logonField(0, "/usr/openv/") + "volmgr" + getFileSeparator() + "bin" + getFileSeparator(); }

	private String logonField(int index, String otherwise)
	{
		try {
			Logon();
		} catch (ServerException e) {
		}
		String[] data = logonData;
		return (data != null && index < data.length) ? data[index] : otherwise;
	}

	public ServerRequestPacket getAuthorization(String role, String application) throws ServerException
	{
		return request("getAuthorization", new String[] {role, application}, null);
	}

	public ServerRequestPacket execCommand(String command, boolean wantOutput) throws ServerException
	{
		ServerRequestPacket p = request("execCommand", new String[] {command}, null);
		if (!wantOutput && p.statusCode == 0)
			p.dataFromServer = new String[0];
		return p;
	}

	/** Runs each command in turn; each one's lines end with a "###EnD" line. The status is the first failure's. */
	public ServerRequestPacket execCommand(String[] commands, boolean wantOutput) throws ServerException
	{
		ServerRequestPacket all = new ServerRequestPacket();
		java.util.Vector lines = new java.util.Vector();
		for (int i = 0; i < commands.length; i++) {
			ServerRequestPacket p = execCommand(commands[i], wantOutput);
			if (all.statusCode == 0 && p.statusCode != 0) {
				all.statusCode = p.statusCode;
				all.errorMessage = p.errorMessage;
			}
			for (int j = 0; j < p.dataFromServer.length; j++)
				lines.addElement(p.dataFromServer[j]);
			lines.addElement(END_BLOCK);
		}
		all.dataFromServer = new String[lines.size()];
		lines.copyInto(all.dataFromServer);
		return all;
	}

	public ServerRequestPacket execInBackground(String command) throws ServerException
	{
		return request("execInBackground", new String[] {command}, null);
	}

	/** A command starts a job reader whose id comes back in auxData; "refresh" and "exit" address that reader. */
	public ServerRequestPacket execBpdbjobs(String commandOrKeyword, Integer readerId) throws ServerException
	{
		ServerRequestPacket p = request("execBpdbjobs", new String[] {commandOrKeyword, String.valueOf(readerId)}, null);
		try {
			p.auxData = (p.auxData == null) ? readerId : Integer.valueOf((String) p.auxData);
		} catch (NumberFormatException e) {
			p.auxData = readerId;
		}
		return p;
	}

	public ServerRequestPacket getProcessStatus(String which, String server) throws ServerException
	{
		return request("getProcessStatus", new String[] {which, server}, null);
	}

	public ServerRequestPacket readFile(String path) throws ServerException
	{
		return request("readFile", new String[] {path, "", "-1", "0"}, null);
	}

	public ServerRequestPacket readFile(String path, String host) throws ServerException
	{
		return request("readFile", new String[] {path, host, "-1", "0"}, null);
	}

	/** The first head lines and the last tail lines of the file, each line once. */
	public ServerRequestPacket readFile(String path, int head, int tail) throws ServerException
	{
		return request("readFile", new String[] {path, "", String.valueOf(head), String.valueOf(tail)}, null);
	}

	/** Writes the lines to a new temporary file; its path comes back in dataFromServer[0]. */
	public ServerRequestPacket writeFile(String[] lines) throws ServerException
	{
		return request("writeFile", new String[] {"", "true"}, lines);
	}

	public ServerRequestPacket writeFile(String path, String[] lines) throws ServerException
	{
		return writeFile(path, lines, true);
	}

	public ServerRequestPacket writeFile(String path, String[] lines, boolean overwrite) throws ServerException
	{
		return request("writeFile", new String[] {path, String.valueOf(overwrite)}, lines);
	}

	/** One line "flags links owner size mtime_ms name"; a non-zero status when the file is missing. */
	public ServerRequestPacket getFileAttr(String path) throws ServerException
	{
		return request("getFileAttr", new String[] {path}, null);
	}

	public ServerRequestPacket getDirectoryList(String path, boolean all) throws ServerException
	{
		return request("getDirectoryList", new String[] {path, "", String.valueOf(all)}, null);
	}

	public ServerRequestPacket getRemoteDirectoryList(String path, String host, boolean all) throws ServerException
	{
		return request("getDirectoryList", new String[] {path, host, String.valueOf(all)}, null);
	}

	public ServerRequestPacket getRealDirName(String path) throws ServerException
	{
		return request("getRealDirName", new String[] {path}, null);
	}

	public int bpcdWriteFile(Object unused, String host, String path, String[] lines) throws ServerException
	{
		return request("writeFile", new String[] {path, "true", host}, lines).statusCode;
	}

	public int bpcdRenameFile(Object unused, String host, String from, String to) throws ServerException
	{
		return request("renameFile", new String[] {from, to, host}, null).statusCode;
	}

	public ServerRequestPacket getHostConfig(String host) throws ServerException
	{
		return request("getHostConfig", new String[] {host}, null);
	}

	/** Each line "KEY=value" replaces all values of KEY; lines of one key together give several values. */
	public ServerRequestPacket updateHostConfig(String host, String[] settings) throws ServerException
	{
		return request("updateHostConfig", new String[] {host}, settings);
	}

	/** A transport failure comes back as the packet's status and message. */
	public ServerRequestPacket bpcdGetNBHostInfo(String host)
	{
		try {
			return request("getHostGender", new String[] {host}, null);
		} catch (ServerException e) {
			ServerRequestPacket p = new ServerRequestPacket();
			p.statusCode = e.getErrorCode();
			p.errorMessage = e.getErrorMsg();
			return p;
		}
	}

	public ServerRequestPacket getHostGender(String host) throws ServerException
	{
		return request("getHostGender", new String[] {host}, null);
	}

	public ServerRequestPacket getStUnitAndGroupList(String server) throws ServerException
	{
		return request("getStUnitAndGroupList", new String[] {server}, null);
	}

	public ServerRequestPacket getStUnitData(String storageUnit, String server) throws ServerException
	{
		return request("getStUnitData", new String[] {storageUnit, server}, null);
	}

	public ServerRequestPacket getStUnitGroupsWithUnitNames(String server) throws ServerException
	{
		return request("getStUnitGroupsWithUnitNames", new String[] {server}, null);
	}

	public ServerRequestPacket getVmPoolListFromSU(String storageUnit, String server) throws ServerException
	{
		return request("getVmPoolListFromSU", new String[] {storageUnit, server}, null);
	}

	public ServerRequestPacket getVmPoolListFromSU(String server) throws ServerException
	{
		return request("getVmPoolListFromSU", new String[] {null, server}, null);
	}

	public ServerRequestPacket getVertexMethods(String hardware, String os, String version, String nbPath, String host) throws ServerException
	{
		return request("getVertexMethods", new String[] {hardware, os, version, nbPath, host}, null);
	}

	public ServerRequestPacket getVertexMethodConf(String hardware, String os, String version, String method, String nbPath, String host) throws ServerException
	{
		return request("getVertexMethodConf", new String[] {hardware, os, version, method, nbPath, host}, null);
	}

	public ServerRequestPacket getJobdConnectionIPCString(String server) throws ServerException
	{
		return request("getJobdConnectionIPCString", new String[] {server}, null);
	}

	public ServerRequestPacket acknowledgeJobdConnection(String ipc, boolean acknowledged) throws ServerException
	{
		return request("acknowledgeJobdConnection", new String[] {ipc, String.valueOf(acknowledged)}, null);
	}

	/** Logs on when needed; a refused logon answers the logon's packet. */
	private synchronized ServerRequestPacket request(String op, String[] args, String[] lines) throws ServerException
	{
		ServerRequestPacket p = Logon();
		if (p.statusCode != 0)
			return p;
		return send(op, args, lines);
	}

	private void connect() throws ServerException
	{
		if (socket != null)
			return;
		try {
			socket = new Socket();
			socket.connect(new InetSocketAddress(host, port), 30000);
			in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		} catch (IOException e) {
			close();
			throw new ServerException(CONNECT_FAILED, "Cannot connect to " + host + " on port " + port + ": " + e.getMessage());
		}
	}

	private void close()
	{
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
		}
		socket = null;
		in = null;
		out = null;
		logonData = null;
	}

	private ServerRequestPacket send(String op, String[] args, String[] lines) throws ServerException
	{
		if (debugLevel > 0)
			System.out.println("ServerRequest: " + op + (op.equals("logon") ? "" : " " + java.util.Arrays.asList(args)));
		try {
			writeString(op);
			writeStrings(args);
			writeStrings(lines == null ? new String[0] : lines);
			out.flush();
			ServerRequestPacket p = new ServerRequestPacket();
			p.statusCode = in.readInt();
			String error = readString();
			p.errorMessage = error == null ? "" : error;
			p.auxData = readString();
			p.dataFromServer = readStrings();
			return p;
		} catch (IOException e) {
			close();
			throw new ServerException(CONNECT_FAILED, "Connection to " + host + " lost: " + e.getMessage());
		}
	}

	private void writeString(String s) throws IOException
	{
		if (s == null) {
			out.writeInt(-1);
			return;
		}
		byte[] b = s.getBytes("UTF-8");
		out.writeInt(b.length);
		out.write(b);
	}

	private void writeStrings(String[] strings) throws IOException
	{
		out.writeInt(strings.length);
		for (int i = 0; i < strings.length; i++)
			writeString(strings[i]);
	}

	private String readString() throws IOException
	{
		int n = in.readInt();
		if (n < 0)
			return null;
		byte[] b = new byte[n];
		in.readFully(b);
		return new String(b, "UTF-8");
	}

	private String[] readStrings() throws IOException
	{
		String[] s = new String[in.readInt()];
		for (int i = 0; i < s.length; i++) {
			s[i] = readString();
			if (s[i] == null)
				s[i] = "";
		}
		return s;
	}
}
