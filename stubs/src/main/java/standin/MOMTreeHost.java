// The master-server tree host example (not the real product): does a host's part for vrts.nbu.MOMTree.
package standin;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import vrts.NbjConfig;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonTreeNode;
import vrts.nbu.MOM;
import vrts.nbu.MOMServerInfo;
import vrts.nbu.MOMTree;
import vrts.nbu.MOMTreeListener;

/**
 * A frame with the tree of the master servers given, and the tree's listener: selecting or
 * refreshing a server asks the server logged in to about it and marks it connected or
 * unavailable; recognize and ignore switch its node; append adds a server that the server knows.
 *
 * Start: java standin.MOMTreeHost user password [master server ...]; it logs in to the
 * SERVER_HOST and BPJAVA_PORT of the settings.
 */
public class MOMTreeHost implements MOMTreeListener
{
	private final ServerRequest request;
	private final MOMTree tree;
	private final JFrame frame = new JFrame(MOM.getTreeTitle());
	private final JLabel status = new JLabel(" ");

	public MOMTreeHost(ServerRequest request, String[] servers)
	{
		this.request = request;
		tree = new MOMTree(request.getHost(), servers);
		tree.addTreeListener(this);
		frame.add(tree, BorderLayout.CENTER);
		frame.add(status, BorderLayout.SOUTH);
		frame.setSize(400, 400);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setVisible(true);
	}

	public static void main(String[] args)
	{
		String[] servers = new String[Math.max(args.length - 2, 0)];
		System.arraycopy(args, 2, servers, 0, servers.length);
		new MOMTreeHost(new ServerRequest(args[0], args[1], NbjConfig.getOptionValue("SERVER_HOST"),
				NbjConfig.getInstance().getBpjavaPort()), servers);
	}

	/** Asks about the server of the node and shows the answer; true when the server answers. */
	private boolean connect(String server)
	{
		MOMServerInfo info = MOM.getServerInfo(server, request);
		boolean answered = info.m_statusCode == 0;
		tree.setNodeState(server, answered ? MOMTree.CONNECTED : MOMTree.UNAVAILABLE, info.isBackupExec());
		status.setText(answered ? server + ": " + info.getProductName() + " " + info.getReleaseStr() + ", " + info.getPlatform()
				: server + ": " + info.m_errorMessage);
		return answered;
	}

	public void treeNodeSelected(CommonTreeNode node)
	{
		if (node.isEnabled() && !MOMTree.ROOT.equals(node.getUserObject()) && !MOMTree.ALL_SERVERS.equals(node.getUserObject()))
			connect((String)node.getUserObject());
	}

	public void setNodeRecognition(CommonTreeNode node, boolean recognize)
	{
		tree.setNodeEnabled((String)node.getUserObject(), recognize);
	}

	/** Asks again; the all-servers node asks about each recognized server. */
	public void refreshNode(CommonTreeNode node)
	{
		String[] servers = MOMTree.ALL_SERVERS.equals(node.getUserObject()) ? tree.getRecognizedServers()
				: new String[] {(String)node.getUserObject()};
		for (int i = 0; i < servers.length; i++) {
			MOMServerInfo.removeFromServerInfoHash(servers[i]);
			connect(servers[i]);
		}
	}

	public void appendNode()
	{
		String server = JOptionPane.showInputDialog(frame, MOM.getMasterServerCH(), MOM.getAppendText(), JOptionPane.QUESTION_MESSAGE);
		if (server == null || server.trim().length() == 0)
			return;
		server = server.trim();
		if (tree.masterServerExists(server))
			JOptionPane.showMessageDialog(frame, MOM.getMasterServerExistsMsg(server));
		else if (MOM.getServerInfo(server, request).m_statusCode != 0)
			JOptionPane.showMessageDialog(frame, MOM.getMasterServerMissingMsg(server));
		else {
			tree.addMasterServer(server);
			connect(server);
		}
	}
}
