/*
 * Tests the inventory-cache agents against one in-process server and checks how they parse its
 * answers for host type and release, global attributes, device monitor info, volume lists and
 * robot types. The server, the logged-on request and the argument supplier are static and set up
 * once in logOn, so every test shares them. Changes a test writes to the server's files stay for
 * the tests that run after it, unless the test puts them back. Because of this the host test only
 * adds new host names, and the globals test restores its file in a finally block.
 */
package vrts.nbu.admin.icache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.ExternalTypes;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.RobotType;

/** The agents the console's start runs, parsing the stand-in's answers: host gender, global attributes, external types. */
public class ICacheAgentsTest
{
	/**
	 * Started once for the whole class, so its state files are shared across tests and are not
	 * reset between them.
	 */
	private static StandInServer server;
	private static ServerRequest request;
	private static UIArgumentSupplierAdapter supplier;

	@BeforeClass
	public static void logOn() throws Exception
	{
		server = StandInServer.startInProcess();
		request = new ServerRequest("admin", "admin", "localhost", server.getPort());
		// The logon must succeed before any agent is built, because each agent sends its queries
		// through this request.
		assertEquals(0, request.Logon().statusCode);
		// Every agent gets this supplier, which hands out the logged-on request and names
		// localhost as the server.
		supplier = new UIArgumentSupplierAdapter() {
			public ServerRequest getServerRequest() { return request; }
			public String getServerName() { return "localhost"; }
		};
	}

	@AfterClass
	public static void stop()
	{
		server.stop();
	}

	@Test
	public void hostGenderTellsMasterMediaServerAndClientApartAndRefusesAnUnknownHost()
	{
		HostGenderAgent agent = new HostGenderAgent(supplier);
		// Each slot holds the host type of the host at the same index in hosts.
		int[] types = new int[3];
		String[] hosts = { "localhost", "media1", "client1" };
		for (int i = 0; i < hosts.length; i++) {
			ServerPacket packet = agent.getHostGenderInfo(hosts[i], true);
			assertEquals(hosts[i], 0, packet.getStatusCode());
			HostGenderInfo info = (HostGenderInfo) packet.getObjects()[0];
			assertEquals(450000, info.getReleaseNumber());
			types[i] = info.getHostType();
		}
		assertEquals(0, types[0]);
		assertEquals(1, types[1]);
		assertEquals(2, types[2]);
		// A host the server does not know gives a nonzero status, not a packet holding an empty
		// info.
		assertNotEquals(0, agent.getHostGenderInfo("nosuchhost", true).getStatusCode());
	}

	@Test
	public void hostGenderReadsAFourFieldRecordAndRefusesAShorterOneAsAProtocolError() throws Exception
	{
		List<String> hosts = server.state.read("hosts");
		// After the name and type this record has four semicolon-separated fields, and its version
		// field "3.2" is expected to come back as release 320000.
		hosts.add("oldclient client;Solaris, Solaris9;3.2;Server;");
		// This record has only two fields and must give status 232, not a parsed info.
		hosts.add("badclient client;Solaris;");
		// The records are never removed, so later tests in this class see both extra hosts.
		server.state.write(server.state.file("hosts"), hosts);
		HostGenderAgent agent = new HostGenderAgent(supplier);
		ServerPacket packet = agent.getHostGenderInfo("oldclient", true);
		assertEquals(0, packet.getStatusCode());
		HostGenderInfo info = (HostGenderInfo) packet.getObjects()[0];
		assertEquals(320000, info.getReleaseNumber());
		assertEquals(HostGenderInfo.CLIENT, info.getHostType());
		assertEquals(232, agent.getHostGenderInfo("badclient", true).getStatusCode());
	}

	@Test
	public void globalAttributesComeFromTheServersListing()
	{
		ServerPacket packet = new GlobalAttributesAgent(supplier).getGlobalAttributes(true);
		assertEquals(0, packet.getStatusCode());
		GlobalAttributes globals = (GlobalAttributes) packet.getObjects()[0];
		assertEquals(32, globals.maxMultiplexingPerDrive);
		assertEquals(2000000000L, globals.softwareExpiration);
		assertTrue(globals.allowVault);
	}

	@Test
	public void aListingWithoutGlobalAttributesIsAFailure() throws Exception
	{
		List<String> listing = server.state.read("globals");
		List<String> withoutGlobals = new ArrayList<String>();
		// Drops every line that starts with GLOBALS and keeps the rest of the listing as it was.
		for (String line : listing)
			if (!line.startsWith("GLOBALS"))
				withoutGlobals.add(line);
		server.state.write(server.state.file("globals"), withoutGlobals);
		try {
			ServerPacket packet = new GlobalAttributesAgent(supplier).getGlobalAttributes(true);
			assertNotEquals(0, packet.getStatusCode());
		} finally {
			server.state.write(server.state.file("globals"), listing);
			assertEquals(0, new GlobalAttributesAgent(supplier).getGlobalAttributes(true).getStatusCode());
		}
	}

	@Test
	public void deviceMonitorInfoOfAnotherDeviceHostIsNotTheServersCachedOne()
	{
		DeviceMonitorAgent agent = new DeviceMonitorAgent(supplier);
		// Queries localhost first, so the media1 answer below must not come back as localhost's
		// info.
		assertEquals(0, agent.getDeviceMonitorInfo("localhost", false).getStatusCode());
		ServerPacket packet = agent.getDeviceMonitorInfo("media1", false);
		assertEquals("media1", ((DeviceMonitorInfo) packet.getObjects()[0]).getHostname());
	}

	@Test
	public void aHostsCachedVolumeListStaysWholeAfterAFilteredListAndLosesADeletedVolume()
	{
		// the volume database is on localhost, not on the master, whose name this machine does not resolve
		VolumeAgent agent = new VolumeAgent(new UIArgumentSupplierAdapter() {
			public ServerRequest getServerRequest() { return request; }
			public String getServerName() { return "media1"; }
		});
		// The full count comes from a list call with true; the standalone count must fall strictly
		// between 0 and it, which makes it a real filtered subset.
		int all = agent.getVolumeList("localhost", true).getObjects().length;
		int standalone = agent.getStandaloneVolumeList("localhost").getObjects().length;
		assertTrue(standalone + " of " + all, standalone > 0 && standalone < all);
		// A list call with false after the filtered call must still return all volumes, not the
		// standalone subset.
		VolumeInfo[] volumes = (VolumeInfo[]) agent.getVolumeList("localhost", false).getObjects();
		assertEquals(all, volumes.length);
		assertEquals(0, agent.deleteVolumes("localhost", new VolumeInfo[] { volumes[0] }).getStatusCode());
		// The deletion must reach the list that comes back with false, so it shrinks by exactly
		// one.
		assertEquals(all - 1, agent.getVolumeList("localhost", false).getObjects().length);
	}

	@Test
	public void externalTypesListTheRobotTypesTheServerKnows()
	{
		ExternalTypes types = new ExternalTypes("localhost");
		// Zero is success; the cache is loaded through the logged-on request and the server's
		// volume-manager binary path.
		assertEquals(0, types.loadCache(request, request.getVolmgrBinPath(), false));
		List<String> robots = new ArrayList<String>();
		for (RobotType robot : types.getValidRobotTypes())
			robots.add(robot.getDisplayName());
		assertTrue(robots.toString(), robots.contains("TLD"));
	}
}
