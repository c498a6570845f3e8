// Stand-in master server (not the real product): answers the console's requests from a state folder.
package standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import vrts.NbjConfig;
import vrts.common.server.ServerRequest;
import vrts.common.server.VMangle;

/**
 * Listens on a loopback port and answers vrts.common.server.ServerRequest. Each connection first
 * logs on (user and password checked against the state's "accounts" file), then sends requests:
 * an operation name, string arguments and lines; the reply is a status, an error message, an
 * auxiliary value and lines. Commands (execCommand, execInBackground) go to the handler of their
 * program and first option that matches ("bpconfig -l"), else of the program alone.
 *
 * Start: java standin.StandInServer [port [stateFolder]]; without arguments the port is
 * BPJAVA_PORT from nbj.conf and the folder target/standin-state (properties standin.port,
 * standin.state). The sample state (property standin.sample, default stubs/state) is copied
 * there fresh at each start.
 */
public class StandInServer
{
	/** The command areas; each registers its operations and programs. A new area adds its class here. */
	static final Area[] AREAS = { new FileRequests(), new LoginCommands(), new JobCommands(), new ReportCommands(), new ShellCommands(), new ClientCommands(), new DeviceCommands(), new MediaCommands(), new PolicyCommands(), new StorageUnitCommands(), new CatalogCommands(), new HostPropertyCommands(), new VaultCommands() };

	/** Status of a command or operation that the stand-in does not know. */
	public static final int UNKNOWN = 127;
	/** Status of a refused logon; the login dialog sends the user back to the user field. */
	public static final int LOGON_REFUSED = 503;

	public interface Area
	{
		void register(StandInServer server);
	}

	public final State state;
	private final Map<String, Call.Handler> requests = new HashMap<String, Call.Handler>();
	private final Map<String, Call.Handler> programs = new HashMap<String, Call.Handler>();
	private final ServerSocket listener;
	private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
	private final Thread acceptor;

	private StandInServer(int port, State state) throws IOException
	{
		this.state = state;
		for (Area area : AREAS)
			area.register(this);
		listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		acceptor = new Thread(this::accept, "stand-in server " + getPort());
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** Registers the handler of a named request. */
	public void request(String op, Call.Handler handler)
	{
		requests.put(op, handler);
	}

	/** Registers the handler of a program ("bpconfig") or of a program and option ("bpconfig -l"). */
	public void program(String key, Call.Handler handler)
	{
		programs.put(key, handler);
	}

	/** Starts on the port (0 = any free one) with a fresh copy of the sample in the folder. */
	public static StandInServer start(int port, File sample, File stateFolder) throws IOException
	{
		return new StandInServer(port, State.copyOf(sample, stateFolder));
	}

	/** For tests: a free loopback port and a fresh copy of the sample in a new temporary folder. */
	public static StandInServer startInProcess() throws IOException
	{
		File folder = Files.createTempDirectory("standin-state").toFile();
		return start(0, new File(System.getProperty("standin.sample", "stubs/state")), folder);
	}

	public int getPort()
	{
		return listener.getLocalPort();
	}

	/** Closes the port and every connection. */
	public void stop()
	{
		try {
			listener.close();
		} catch (IOException e) {
		}
		for (Socket s : clients)
			close(s);
	}

	public static void main(String[] args) throws IOException, InterruptedException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0])
				: Integer.getInteger("standin.port", NbjConfig.getInstance().getBpjavaPort()).intValue();
		File folder = new File(args.length > 1 ? args[1] : System.getProperty("standin.state", "target/standin-state"));
		StandInServer server = start(port, new File(System.getProperty("standin.sample", "stubs/state")), folder);
		System.out.println("Stand-in server on port " + server.getPort() + ", state in " + folder.getAbsolutePath());
		server.acceptor.join();
	}

	private void accept()
	{
		while (!listener.isClosed()) {
			try {
				Socket s = listener.accept();
				clients.add(s);
				Thread t = new Thread(() -> serve(s), "stand-in connection");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	private void serve(Socket socket)
	{
		String user = null;
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			while (true) {
				String op;
				try {
					op = readString(in);
				} catch (EOFException e) {
					break;
				}
				Call call = new Call(op, readStrings(in), readStrings(in), user, state);
				int status = 0;
				String error = "";
				String[] lines;
				try {
					if (op.equals("logon")) {
						user = logon(call);
						lines = logonReply(user);
					} else if (user == null) {
						throw Call.fail(LOGON_REFUSED, "not logged on");
					} else if (op.equals("stop")) {
						lines = new String[0];
					} else {
						synchronized (state) {
							lines = dispatch(call);
						}
					}
				} catch (Call.Failure f) {
					status = f.status;
					error = f.getMessage();
					lines = f.lines != null ? f.lines : new String[] {error};
				} catch (IOException | RuntimeException e) {
					status = 126;
					error = "stand-in server error in " + op + ": " + e;
					lines = new String[] {error};
				}
				out.writeInt(status);
				writeString(out, error);
				writeString(out, call.aux);
				writeStrings(out, lines);
				out.flush();
				if (op.equals("stop"))
					break;
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			clients.remove(socket);
			close(socket);
		}
	}

	private String logon(Call call) throws IOException
	{
		String user = call.arg(0);
		String password = VMangle.unmangle(ServerRequest.LOGON_KEY, call.arg(1), call.arg(2));
		String[] account = state.userRecord("accounts", user);
		if (account == null || account[0].equals("*") || account.length < 2 || !account[1].equals(password))
			throw Call.fail(LOGON_REFUSED, "invalid user name or password");
		return user;
	}

	/** Install base, user home, file separator, the master's host type, whether the server is a PC. */
	private String[] logonReply(String user) throws IOException
	{
		String[] account = state.userRecord("accounts", user);
		String home = account.length > 2 ? account[2] : "/";
		return new String[] {State.INSTALL_BASE, home.endsWith("/") ? home : home + "/", "/", "0", "false"};
	}

	private String[] dispatch(Call call) throws IOException
	{
		if (call.op.equals("execCommand") || call.op.equals("execInBackground")) {
			call.parseCommand(call.arg(0));
			Call.Handler handler = null;
			for (String word : call.argv)
				if (handler == null && word.startsWith("-"))
					handler = programs.get(call.program + " " + word);
			if (handler == null)
				handler = programs.get(call.program);
			if (handler == null)
				throw Call.fail(UNKNOWN, "stand-in server: unknown command: " + call.arg(0));
			String[] lines = handler.handle(call);
			return call.op.equals("execInBackground") ? new String[0] : lines;
		}
		Call.Handler handler = requests.get(call.op);
		if (handler == null)
			throw Call.fail(UNKNOWN, "stand-in server: unknown request: " + call.op);
		return handler.handle(call);
	}

	static String[] toArray(List<String> lines)
	{
		return lines.toArray(new String[lines.size()]);
	}

	private static void close(Socket s)
	{
		try {
			s.close();
		} catch (IOException e) {
		}
	}

	private static String readString(DataInputStream in) throws IOException
	{
		int n = in.readInt();
		if (n < 0)
			return null;
		byte[] b = new byte[n];
		in.readFully(b);
		return new String(b, "UTF-8");
	}

	private static String[] readStrings(DataInputStream in) throws IOException
	{
		String[] s = new String[in.readInt()];
		for (int i = 0; i < s.length; i++)
			s[i] = readString(in);
		return s;
	}

	private static void writeString(DataOutputStream out, String s) throws IOException
	{
		if (s == null) {
			out.writeInt(-1);
			return;
		}
		byte[] b = s.getBytes("UTF-8");
		out.writeInt(b.length);
		out.write(b);
	}

	private static void writeStrings(DataOutputStream out, String[] strings) throws IOException
	{
		out.writeInt(strings.length);
		for (String s : strings)
			writeString(out, s);
	}
}
