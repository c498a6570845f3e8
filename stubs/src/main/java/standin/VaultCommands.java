// Stand-in master server (not the real product): vault sessions.
package standin;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

/**
 * The vault configuration is the file db/vault/vault.xml under the install folder in root/, which
 * the console reads and writes through the file requests. Starting a session (bprsh host
 * "<bin>vltrun robot/vault/profile" -FF) checks that vault.xml holds that robot number, vault and
 * profile, and records the session in the state file "vault_sessions": "id robot/vault/profile
 * started_ms".
 */
class VaultCommands implements StandInServer.Area
{
	static final String VAULT_XML = State.INSTALL_BASE + "netbackup/db/vault/vault.xml";
	/** Status of a session whose robot, vault or profile is not in vault.xml. */
	static final int NOT_CONFIGURED = 306;

	public void register(StandInServer server)
	{
		server.program("bprsh -FF", this::session);
	}

	private String[] session(Call c) throws IOException
	{
		String[] words = c.argv.size() > 1 ? c.argv.get(1).trim().split("\\s+") : new String[0];
		if (words.length != 2 || !words[0].matches(".*vltrun(\\.exe)?"))
			throw Call.fail(StandInServer.UNKNOWN, "stand-in server: unknown remote command: " + String.join(" ", c.argv));
		String[] rvp = words[1].split("[/\\\\]");
		if (rvp.length != 3 || !configured(c.serverFile(VAULT_XML).getPath(), rvp))
			throw Call.fail(NOT_CONFIGURED, "vault profile not configured: " + words[1]);
		List<String> sessions = c.state.read("vault_sessions");
		sessions.add((sessions.size() + 1) + " " + words[1] + " " + System.currentTimeMillis());
		c.state.write(c.state.file("vault_sessions"), sessions);
		return new String[0];
	}

	private static boolean configured(String file, String[] rvp) throws IOException
	{
		try {
			String path = "count(/VAULT_MGR/ROBOT[@RobotNumber='" + rvp[0] + "']/VAULT[@Name='" + rvp[1] + "']/PROFILE[@Name='" + rvp[2] + "'])";
			return Double.parseDouble(XPathFactory.newInstance().newXPath().evaluate(path,
					DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file))) > 0;
		} catch (Exception e) {
			throw new IOException("unreadable vault.xml: " + e.getMessage());
		}
	}
}
