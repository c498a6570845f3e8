/*
 * Asks the user to confirm a catalog backup and pick a server, then opens a progress dialog that
 * runs the bpsyncinfo -doBackup command. The constructor points the command path at the server's
 * admincmd directory, and each doBackup call rebuilds the command from that path. The confirmation
 * dialog is created once and reused.
 */
package vrts.nbu.admin.configure;

import java.applet.Applet;
import java.awt.Frame;

import javax.swing.JPanel;

import vrts.LocalizedConstants;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;

public class NBBackupCatalog implements LocalizedStrings
{
	private BackupCatalogDialog backupQuestionDlg;
	private Frame myFrame;
	private UIArgumentSupplier myArgSup;
	private ServerRequest myServer;
	private String[] myButtonLabels;
	/**
	 * Static, so the path set by the most recently constructed instance is the one every instance
	 * uses.
	 */
	private static String BPSYNCINFO_PATH = "/usr/openv/netbackup/bin/admincmd/bpsyncinfo";
	private static String BPSYNC_CMD;
	BackupProgressDialog progressDlg;


	public NBBackupCatalog(UIArgumentSupplier argSup, Applet frame)
	{
		this(argSup, Util.getFrame(frame));
	}

	public NBBackupCatalog(UIArgumentSupplier argSup, JPanel frame)
	{
		this(argSup, Util.getFrame(frame));
	}

	public NBBackupCatalog(UIArgumentSupplier argSup, Frame frame)
	{
		backupQuestionDlg = null;
		myFrame = argSup.getFrame();
		myArgSup = argSup;
		myServer = myArgSup.getServerRequest();
		myButtonLabels = new String[2];
		myButtonLabels[0] = LocalizedConstants.BT_OK;
		myButtonLabels[1] = LocalizedConstants.BT_Cancel;
		BPSYNCINFO_PATH = (new StringBuffer()).append(myServer.getNBAdmincmdPath()).append("bpsyncinfo").toString();
	}

	public void doBackup()
	{
		// The path is quoted so that a directory containing spaces stays one argument.
		BPSYNC_CMD = (new StringBuffer()).append("\"").append(BPSYNCINFO_PATH).append("\"").append(" -doBackup").toString();
		if(backupQuestionDlg == null)
			backupQuestionDlg = new BackupCatalogDialog(myArgSup, (new StringBuffer()).append(CONF_MSG1).append(CONF_MSG2).append(CONF_QUESTION).toString(), myButtonLabels, 425, 125);
		backupQuestionDlg.setTitle(CONF_QUEST_TITLE);
		backupQuestionDlg.setServerChoice(myArgSup.getServerName());
		backupQuestionDlg.selectItem(0);
		backupQuestionDlg.setVisible(true);
		// Index 0 is the OK button; any other choice ends without running anything.
		if(backupQuestionDlg.getSelectedButtonIndex() == 0)
		{
			String backupServer = backupQuestionDlg.getServerChoice();
			// With no server chosen the command gets no -M option, and the argument supplier's
			// server name is only passed to the progress dialog.
			if(backupServer != null)
				BPSYNC_CMD = (new StringBuffer()).append(BPSYNC_CMD).append(" -M ").append(backupServer).toString();
			else
				backupServer = myArgSup.getServerName();
			progressDlg = new BackupProgressDialog(getFrame(), false, BPSYNC_CMD, backupServer, myServer);
			progressDlg.setVisible(true);
		}
	}

	private Frame getFrame()
	{
		return myFrame;
	}
}
