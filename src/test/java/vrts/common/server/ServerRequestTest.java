/*
 * Each test starts a new StandInServer in-process, logs in as admin, and checks what ServerRequest
 * calls answer: status codes, data lines and error messages. The @Before and @After pair gives
 * every test its own server, so files and roles written in one test are not visible in another.
 */
package vrts.common.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

/** The connection library against the stand-in server started in-process with a fresh state. */
public class ServerRequestTest
{
	private StandInServer server;
	private ServerRequest admin;

	@Before
	public void start() throws Exception
	{
		server = StandInServer.startInProcess();
		admin = login("admin", "admin");
	}

	@After
	public void stop()
	{
		admin.StopServerIntf();
		server.stop();
	}

	/**
	 * Builds a request with the given user and password for localhost at the server's port; a
	 * refused login shows up as status 503 from the calls made with it.
	 */
	private ServerRequest login(String user, String password)
	{
		return new ServerRequest(user, password, "localhost", server.getPort());
	}

	private String admincmd(String command) throws ServerException
	{
		// The leading quote opens a quoted path that each command string closes after the command
		// name; for example, admincmd("bpconfig\" -l") gives
		// "/usr/openv/netbackup/bin/admincmd/bpconfig" in quotes, followed by -l.
		return "\"" + admin.getNBAdmincmdPath() + command;
	}

	@Test
	public void loginIsAcceptedOrRefused() throws Exception
	{
		ServerRequestPacket p = admin.Logon();
		assertEquals(0, p.statusCode);
		assertEquals("/usr/openv/", p.dataFromServer[0]);
		assertEquals("false", p.dataFromServer[4]);
		assertEquals("/usr/openv/netbackup/bin/admincmd/", admin.getNBAdmincmdPath());

		// A wrong password is refused on execCommand as well as on Logon.
		ServerRequest wrong = login("admin", "guess");
		assertEquals(503, wrong.Logon().statusCode);
		assertEquals(503, wrong.execCommand(admincmd("bpconfig\" -l"), true).statusCode);
		assertEquals(503, login("nobody", "admin").Logon().statusCode);
	}

	@Test
	public void rolesWrittenWithSetAuthorizeAreListed() throws Exception
	{
		String get = admincmd("bpauthorize\" -M localhost -get_authorize");
		assertEquals(0, admin.execCommand(get, true).dataFromServer.length);
		String[] roles = {"joe:h1:g:local::userok"};
		// writeFile without a path answers the path of the file it wrote, which then becomes the
		// argument of -set_authorize.
		String temp = admin.writeFile(roles).dataFromServer[0];
		assertTrue(temp.indexOf("jbp") >= 0);
		assertEquals(0, admin.execCommand(admincmd("bpauthorize\" -M localhost -set_authorize ") + temp, true).statusCode);
		assertArrayEquals(roles, admin.execCommand(get, true).dataFromServer);
	}

	@Test
	public void writtenFileReadsBack() throws Exception
	{
		String[] lines = {"header", "1700000000000", "line 3"};
		assertEquals(0, admin.writeFile("/tmp/logs/Imp1.log", lines).statusCode);
		assertArrayEquals(lines, admin.readFile("/tmp/logs/Imp1.log").dataFromServer);
		// From the three lines written, the expected result leaves out the middle one.
		assertArrayEquals(new String[] {"header", "line 3"}, admin.readFile("/tmp/logs/Imp1.log", 1, 1).dataFromServer);
		assertEquals(0, admin.writeFile("/tmp/logs/Imp1.log", lines, false).statusCode);
		// A listing entry has six space-separated fields, with the file name last.
		String[] entry = admin.getDirectoryList("/tmp/logs", false).dataFromServer[0].split(" ");
		assertEquals(6, entry.length);
		assertEquals("Imp1.log", entry[5]);
		// Reading a file that does not exist answers status 2.
		assertEquals(2, admin.readFile("/tmp/logs/none.log").statusCode);
		assertEquals(0, admin.readFile("/usr/openv/netbackup/bin/../../java/auth.conf", "localhost").statusCode);
	}

	@Test
	public void unknownCommandFails() throws Exception
	{
		ServerRequestPacket p = admin.execCommand(admincmd("bpnothing\" -x"), true);
		// An unknown command answers 127, and its error message names the command.
		assertEquals(127, p.statusCode);
		assertTrue(p.errorMessage.indexOf("bpnothing") >= 0);
		assertTrue(admin.execCommand(admincmd("bpconfig\" -zz"), true).statusCode != 0);
		// Two commands in one call: each command's output ends with a ###EnD line, giving four
		// lines in all, and the packet carries the 127 of the failing second command.
		p = admin.execCommand(new String[] {admincmd("bpconfig\" -l -M localhost"), admincmd("bpnothing\"")}, true);
		assertEquals(127, p.statusCode);
		assertEquals(4, p.dataFromServer.length);
		assertEquals("###EnD", p.dataFromServer[1]);
		assertEquals("###EnD", p.dataFromServer[3]);
	}
}
