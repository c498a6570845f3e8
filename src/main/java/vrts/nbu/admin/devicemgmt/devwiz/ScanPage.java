/*
 * Scans device hosts on a background thread so the wizard page stays responsive. startExecution
 * marks the page busy, disables the controls with IDs 8101 and 8102, and starts a worker that runs
 * scan. scan backs up the databases and then queries each host for devices. Each host's devices
 * are split into drives and robots, matched, and added to the shared device list. Progress lines
 * reach results_ through show on the event thread, and a failed backup is put to the user through
 * a blocking dialog. The volatile scanning_ flag is shared by the worker, the event thread and
 * nextClicked.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.DeviceDiscoveryAgent;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Wizard page 3: backs up the device databases, then auto-discovers the robots and drives of
 * every scan host and hands them, robotic drives matched to their robots, to the later pages.
 * Next stays disabled until the scan has ended.
 */
public class ScanPage extends DeviceWizardPanel implements ExecuteWizardPanel {

	private MultilineLabel label_;
	private MultilineLabel results_;
	/**
	 * Set to true on the calling thread and back to false on the event thread, so volatile keeps
	 * both threads and nextClicked seeing the current value.
	 */
	private volatile boolean scanning_;

	public ScanPage(DefaultWizardPanelArgSupplier argSupplier) {
		super(DEV_WIZARD_PANEL_SCAN, argSupplier, LocalizedConstants.LB_Scanning_Hosts, LocalizedConstants.LB_DevDC_ScanPage_0, true);
		debugHeader_ = "DEVWIZ.ScanPage";
	}

	protected Component createMainPanel() {
		JPanel mainPanel = new JPanel(new GridBagLayout());
		label_ = new MultilineLabel(LocalizedConstants.LB_DevBS_ScanPage_Preparing);
		results_ = new MultilineLabel("", 8, 40);
		constrain(label_, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 10, 0), 1.0, 0.0, 0, 1);
		constrain(new JScrollPane(results_), mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 1.0, 1.0, 0, 1);
		return mainPanel;
	}

	public void initialize(Object argument) {
		results_.setText("");
		String[] hosts = getScanHosts();
		label_.setText(isBusinesServer() && hosts != null && hosts.length == 1
				? format(LocalizedConstants.FMT_DevBS_ScanPage_1b, hosts[0])
				: LocalizedConstants.LB_DevDC_ScanPage_1b);
	}

	/** Scans in the background; the buttons come back when it ends. */
	public void startExecution() {
		// A second call while a scan is running does nothing, so two workers never run at once.
		if (scanning_)
			return;
		scanning_ = true;
		setEnabled(8101, false);
		setEnabled(8102, false);
		Thread worker = new Thread(new Runnable() {
			public void run() {
				try {
					scan(getScanHosts());
				} finally {
					// Runs in finally, so the flag is cleared and the controls come back even when
					// scan throws or stops early after a declined backup.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							scanning_ = false;
							label_.setText((isBusinesServer() ? LocalizedConstants.LB_DevBS_ScanPage_1c
									: LocalizedConstants.LB_DevDC_ScanPage_1c) + "\n\n" + LocalizedConstants.LB_ScanPage_2);
							setEnabled(8101, true);
							setEnabled(8102, true);
						}
					});
				}
			}
		}, "device scan");
		// A daemon worker does not keep the JVM alive if the application exits in the middle of a
		// scan.
		worker.setDaemon(true);
		worker.start();
	}

	public boolean nextClicked() {
		return !scanning_;
	}

	public int getNextPanel() {
		return DEV_WIZARD_PANEL_REVIEW;
	}

	public int getPreviousPanel() {
		return isBusinesServer() ? DEV_WIZARD_PANEL_INTRO : DEV_WIZARD_PANEL_HOSTS;
	}

	private void scan(String[] hosts) {
		DeviceDiscoveryAgent agent = getDeviceDiscoveryAgent();
		// Each scan starts from an empty device list, so scanning again does not pile up earlier
		// results.
		setDevices(new Vector());
		String gdbHost = getGlobalDBHostname();
		// The global database is backed up at most once, because the flag persists, and only when
		// its host name is not blank; declining after a failed backup ends the whole scan.
		if (!getGlobalDBBackedUp() && !Util.isBlank(gdbHost)) {
			if (!backedUp(gdbHost, agent.backupGlobalDatabase(gdbHost)))
				return;
			setGlobalDBBackedUp(true);
		}
		for (int h = 0; hosts != null && h < hosts.length; h++) {
			String host = hosts[h];
			// Declining here stops the scan at this host, and hosts scanned before it keep their
			// devices.
			if (!backedUp(host, agent.backupLocalDatabase(host)))
				return;
			addBackedUpDBHost(host);
			show(host + ": " + LocalizedConstants.LB_Scanning_for_devices);
			ServerPacket packet = agent.getDevices(host);
			// && binds tighter than ||, so this catches a null packet, or a packet with no objects
			// and status 0. A packet with no objects and a nonzero status goes to the error check
			// below.
			if (packet == null || packet.getObjects() == null && packet.getStatusCode() == 0) {
				show(host + ": " + LocalizedConstants.ERRORMSG_CANT_PARSE_DATA);
				continue;
			}
			if (packet.getStatusCode() != 0 || packet.getException() != null) {
				show(host + ": " + format(LocalizedConstants.FMT_Timeout_during_device_scan, getErrMsg(packet)));
				continue;
			}
			Vector found = (Vector) packet.getObjects()[0];
			Vector drives = new Vector();
			Vector robots = new Vector();
			for (int i = 0; i < found.size(); i++) {
				if (found.elementAt(i) instanceof DriveInfo)
					drives.addElement(found.elementAt(i));
				else if (found.elementAt(i) instanceof RobotInfo)
					robots.addElement(found.elementAt(i));
			}
			// For example, 3 drives and no robots gives the drives-only message with "3".
			String result = drives.isEmpty() && robots.isEmpty() ? LocalizedConstants.LB_No_devices_detected
					: robots.isEmpty() ? format(LocalizedConstants.FMT_Detected_n_drives, "" + drives.size())
					: drives.isEmpty() ? format(LocalizedConstants.FMT_Detected_n_robots, "" + robots.size())
					: format(LocalizedConstants.FMT_Detected_n_drives_and_n_robots,
							new Object[] {"" + drives.size(), "" + robots.size()});
			show(host + ": " + result);
			DriveInfo[] driveArray = new DriveInfo[drives.size()];
			RobotInfo[] robotArray = new RobotInfo[robots.size()];
			drives.copyInto(driveArray);
			robots.copyInto(robotArray);
			// Matching is done per host, so drives are paired only with robots found on the same
			// host.
			addDevices(DeviceDiscoveryAgent.matchRoboticDrives(driveArray, robotArray));
		}
	}

	/** True if the backup worked, or failed and the user chose to go on without it. */
	private boolean backedUp(String host, ServerPacket packet) {
		// A backup counts as successful only with a non-null packet, status 0 and no exception.
		if (packet != null && packet.getStatusCode() == 0 && packet.getException() == null)
			return true;
		String message = format(LocalizedConstants.FMTq_Device_DB_backup_failed_continue,
				new Object[] {host, packet == null ? ERRORMSG_DEFAULT : getErrMsg(packet)});
		// The one-element array carries the answer out of the event-thread Runnable, and
		// invokeAndWait blocks the worker until the user answers.
		boolean[] goOn = new boolean[1];
		invokeAndWait(new Runnable() {
			public void run() {
				goOn[0] = BaseDialog.displayYesNoMessage(ScanPage.this,
						vrts.nbu.LocalizedConstants.DG_Device_Configuration_Wizard, message);
			}
		});
		// The failure is written to the results only when the user stops the scan.
		if (!goOn[0])
			show(host + ": " + message);
		return goOn[0];
	}

	private void show(final String line) {
		// show is called from the worker, so the append is queued onto the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				results_.append(line + "\n");
			}
		});
	}
}
