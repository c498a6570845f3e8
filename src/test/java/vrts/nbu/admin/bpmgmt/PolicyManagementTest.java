/*
 * Drives the Policies node's panel against an in-process server that is started fresh for each
 * test, and checks both the tree model and the server's stored policy records. Setup initialises
 * MOM with a request to that server, shows the node's panel in a frame on the event thread, and
 * waits until the root ClassCollection has loaded. Actions that open a dialog are started with
 * later; the dialog is then found with window and answered with press or button. Results are read
 * back through policyLines and line, which cut the server's policies records into one block per
 * CLASS line.
 */
package vrts.nbu.admin.bpmgmt;

import static org.junit.Assert.*;
import static vrts.SwingTestSupport.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.MOM;
import vrts.nbe.NBEPolicyObject;

/** The policies as the console's Policies node shows them, against the stand-in server. */
public class PolicyManagementTest {
	/**
	 * Set in open and shared by every test and helper; the panel, manager and root all come from
	 * node.
	 */
	StandInServer server;
	ServerRequest request;
	JFrame frame;
	NBEPolicyObject node;
	BackupPoliciesPanel panel;
	BackupPoliciesManager manager;

	@Before
	public void open() throws Exception {
		server = StandInServer.startInProcess();
		request = new ServerRequest("admin", "admin", "localhost", server.getPort());
		MOM.init(request);
		frame = new JFrame();
		// the console's supplier also hears of the panel's state
		class Console extends UIArgumentSupplierAdapter implements PropertyChangeListener {
			public Frame getFrame() { return frame; }
			public String getServerName() { return "localhost"; }
			public ServerRequest getServerRequest() { return request; }
			public void propertyChange(PropertyChangeEvent e) { }
		}
		// The node reads its frame, server name and ServerRequest from this supplier, so they must
		// point at the frame and request built above.
		final UIArgumentSupplier console = new Console();
		onEdt(() -> {
			node = new NBEPolicyObject(console);
			panel = (BackupPoliciesPanel) node.getDisplayComponent();
			frame.add(panel);
			frame.setSize(900, 600);
			frame.setVisible(true);
			return null;
		});
		// The manager is taken after the panel exists, because the panel supplies it.
		manager = panel.getManager();
		// Tests use root() and policy() at once, so setup returns only after the root is loaded.
		waitFor("policies listed", () -> root() != null && root().isLoaded());
	}

	@After
	public void close() throws Exception {
		// The node is closed on the event thread before the request and server are shut down.
		onEdt(node::close);
		closeAll(request, server);
	}

	@Test
	public void listsPoliciesAndRefreshes() throws Exception {
		ClassNode daily = policy("daily_unix");
		assertArrayEquals(new String[] {"localhost", "client1"}, daily.getClients().getClientNames());
		assertEquals(2, daily.getSchedules().getChildVectorRef().size());
		assertEquals("/etc", daily.getFiles().getChildVectorRef().get(1).toString());
		AttributesNode windows = policy("windows_files").getAttributes();
		assertFalse(windows.getActive());
		assertEquals(13, windows.getClassType());
		assertEquals(5, windows.getPriority());
		assertEquals("weekly files", windows.getKeywordPhrase());
		List<String> lines = server.state.read("policies");
		lines.add("CLASS monthly *NULL* 0 0 0 *NULL*");
		lines.addAll(policyLines("windows_files").subList(1, 8));
		server.state.write(server.state.file("policies"), lines);
		// The refresh rereads the server's file, which is how the edited records reach the tree.
		onEdt(() -> { manager.refreshNode(root(), panel); return null; });
		assertNotNull(policy("monthly"));
	}

	@Test
	public void newWindowListsEachPolicyOnce() throws Exception {
		// File > New Window from Here shows a copy of the node, whose panel finds the model filled
		NBEPolicyObject copy = (NBEPolicyObject) node.makeCopy(panel.getUIArgumentSupplier());
		JFrame second = new JFrame();
		onEdt(() -> {
			second.add(copy.getDisplayComponent());
			second.setSize(900, 600);
			second.setVisible(true);
			return null;
		});
		BackupPoliciesPanel other = (BackupPoliciesPanel) copy.getDisplayComponent();
		// The copied node's panel finds the model already filled. Two rows, one per seeded policy,
		// show that it does not list them a second time.
		waitFor("the new window's policies", () -> other.getSelectedTreeNode() == root());
		assertEquals(2, rows(other));
		onEdt(copy::close);
	}

	@Test
	public void policyTreeStandsLeftOfTheTable() throws Exception {
		onEdt(() -> {
			Component tree = all(panel, javax.swing.JTree.class).get(0);
			// The tree's right edge must not pass the table's left edge on screen.
			assertTrue(tree.getLocationOnScreen().x + tree.getWidth() <= table(panel).getLocationOnScreen().x);
		});
	}

	@Test
	public void newPolicyIsAddedAndOpened() throws Exception {
		later(() -> root().addNewChild(manager, panel));
		NewClassDialog dialog = window(NewClassDialog.class);
		// The leading space must not let a taken name through: an AttentionDialog comes up and the
		// dialog stays open.
		onEdt(() -> { dialog.setClassName(" daily_unix"); return null; });
		later(() -> button(dialog, "OK").doClick());
		press(window(AttentionDialog.class), null);
		assertTrue("a taken name is refused", dialog.isShowing());
		onEdt(() -> { dialog.setClassName("weekly"); return null; });
		press(dialog, "OK");
		// The new policy opens in EditClassDialog, which is closed through the button whose action
		// command is "button".
		press(window(EditClassDialog.class), "button");
		waitFor("new policy listed", () -> policy("weekly") != null);
		// A policy made with default settings is stored with this exact CLASS line.
		assertEquals("CLASS weekly *NULL* 0 0 0 *NULL*", policyLines("weekly").get(0));
	}

	@Test
	public void wizardMakesThePolicy() throws Exception {
		later(() -> new BackupPoliciesWizardStarter(panel.getUIArgumentSupplier(), false).startChildOperation("wiz", 0));
		BackupPoliciesWizard wizard = window(BackupPoliciesWizard.class);
		// Nine Next presses walk the wizard. On the backup type page the first check box is
		// clicked before moving on, and the test expects a full schedule to come of it.
		for (int page = 0; page < 9; page++)
			onEdt(() -> {
				if (wizard.getCurrentPanel() instanceof BPMWizBackupTypePage)
					((AbstractButton) all(wizard.getCurrentPanel(), javax.swing.JCheckBox.class).get(0)).doClick();
				wizard.nextButton_clicked();
				return null;
			});
		onEdt(() -> { wizard.finishButton_clicked(); return null; });
		waitFor("policy made", () -> policy("wiz") != null);
		assertTrue(line("wiz", "SCHED Full 0 ") != null);
	}

	@Test
	public void attributesChangeOnTheServer() throws Exception {
		later(() -> manager.changeNode(policy("daily_unix").getAttributes(), panel));
		EditAttributesDialog dialog = window(EditAttributesDialog.class);
		// The second spinner of the attributes dialog is the priority one, so 7 must show up in
		// the stored INFO line.
		onEdt(() -> { ((JSpinner) all(dialog, JSpinner.class).get(1)).setValue(new Integer(7)); return null; });
		press(dialog, "OK");
		waitFor("priority saved", () -> policyLines("daily_unix").get(1).startsWith("INFO 0 0 0 7 "));
		assertEquals(7, policy("daily_unix").getAttributes().getPriority());
	}

	@Test
	public void policyColumnsShowTheirValues() throws Exception {
		onEdt(() -> panel.selectNode(root()));
		waitFor("the volume pool shown", () -> {
			// Every cell of every table is rendered and joined with newlines. Wrapping DataStore
			// in newlines demands a whole cell with that text, not a longer one containing it.
			String shown = "";
			for (javax.swing.JTable t : all(panel, javax.swing.JTable.class))
				for (int r = 0; r < t.getRowCount(); r++)
					for (int c = 0; c < t.getColumnCount(); c++)
						shown += ((javax.swing.JLabel) t.prepareRenderer(t.getCellRenderer(r, c), r, c)).getText() + "\n";
			return shown.contains("\nDataStore\n");
		});
	}

	@Test
	public void policyIsCopiedAndDeleted() throws Exception {
		later(() -> manager.copyNode(policy("daily_unix"), panel));
		ClassNameInputDialog copy = window(ClassNameInputDialog.class);
		onEdt(() -> { copy.setInputText("daily_copy", 1); copy.okButton_clicked(); return null; });
		waitFor("copy listed", () -> policy("daily_copy") != null);
		assertEquals(policyLines("daily_unix").subList(1, 5), policyLines("daily_copy").subList(1, 5));
		onEdt(() -> panel.selectNode(policy("daily_copy")));
		later(() -> manager.deleteNode(policy("daily_copy"), panel));
		// The delete confirmation names the policy on its own line, above the localized message.
		assertEquals("daily_copy\n" + LocalizedString.DELETE_MSG, answerAttention());
		waitFor("copy gone", () -> policy("daily_copy") == null);
		assertTrue(policyLines("daily_copy").isEmpty());
		// After the delete, the selection falls back to the root, whose table still lists
		// windows_files but no longer the copy.
		waitFor("the server shown", () -> panel.getSelectedTreeNode() == root() && tableText(panel).contains("windows_files")
			&& !tableText(panel).contains("daily_copy"));
	}

	@Test
	public void policyIsDeactivatedAndActivated() throws Exception {
		onEdt(() -> { manager.deactivateNode(policy("daily_unix"), panel); return null; });
		assertFalse(policy("daily_unix").getAttributes().getActive());
		// Token 11 of the INFO line follows the active state: "1" after deactivating, "0" after
		// activating.
		assertEquals("1", policyLines("daily_unix").get(1).split(" ")[11]);
		onEdt(() -> { manager.activateNode(policy("daily_unix"), panel); return null; });
		assertEquals("0", policyLines("daily_unix").get(1).split(" ")[11]);
	}

	@Test
	public void scheduleWindowIsDuplicatedAndSaved() throws Exception {
		ScheduleNode full = (ScheduleNode) policy("daily_unix").getSchedules().getChildVectorRef().get(0);
		later(() -> manager.changeNode(full, panel));
		EditPanelDialog dialog = window(EditPanelDialog.class);
		ScheduleWindowGraphicPane pane = (ScheduleWindowGraphicPane) all(dialog, ScheduleWindowGraphicPane.class).get(0);
		onEdt(() -> {
			// With the first window selected, duplicating it fills the other days. The saved
			// SCHEDWIN line therefore repeats the same start and duration pair seven times.
			pane.getSelectionModel().setSelectionInterval(0, 0);
			pane.duplicateSelectedWindow();
			return null;
		});
		press(dialog, "OK");
		waitFor("windows saved", () -> line("daily_unix", "SCHEDWIN").equals(
			"SCHEDWIN 64800 28800 64800 28800 64800 28800 64800 28800 64800 28800 64800 28800 64800 28800"));
	}

	@Test
	public void copiedScheduleKeepsTheWindowsOfTheOriginal() throws Exception {
		ScheduleNode full = (ScheduleNode) policy("daily_unix").getSchedules().getChildVectorRef().get(0);
		long start = full.getStartTimes()[0], duration = full.getDurations()[0];
		ScheduleNode copy = new ScheduleNode("Full_copy");
		// The copy's start and duration are changed after copying. The original's arrays must not
		// follow, so the two schedules cannot share them.
		full.copySchedule(copy);
		copy.setStartTime("3600", 0);
		copy.setDuration("7200", 0);
		assertEquals(3600, copy.getStartTimes()[0]);
		assertEquals(start, full.getStartTimes()[0]);
		assertEquals(duration, full.getDurations()[0]);
	}

	@Test
	public void scheduleMultiplexingShowsThirtyTwoWhole() throws Exception {
		ScheduleNode full = (ScheduleNode) policy("daily_unix").getSchedules().getChildVectorRef().get(0);
		later(() -> manager.changeNode(full, panel));
		EditPanelDialog dialog = window(EditPanelDialog.class);
		onEdt(() -> {
			javax.swing.JLabel label = null;
			for (Component c : all(dialog, javax.swing.JLabel.class))
				if (((javax.swing.JLabel) c).getText().startsWith("Media multiplexing"))
					label = (javax.swing.JLabel) c;
			// The spinner is found through the label that names it. Its text field must be wide
			// enough, insets subtracted, to show "32" whole.
			vrts.common.utilities.CommonNumberSpinner mpx = (vrts.common.utilities.CommonNumberSpinner) label.getLabelFor();
			mpx.setCurrentValue(32);
			javax.swing.JTextField field = (javax.swing.JTextField) all(mpx, javax.swing.JTextField.class).get(0);
			java.awt.Insets in = field.getInsets();
			assertEquals("32", field.getText());
			assertTrue(field.getFontMetrics(field.getFont()).stringWidth("32") <= field.getWidth() - in.left - in.right);
		});
	}

	@Test
	public void scheduleWithWindowsPastMidnightEveryDayOpensWithThem() throws Exception {
		// Seven identical start and duration pairs replace the first SCHEDWIN line of daily_unix;
		// the pane must load each of them unchanged.
		String windows = "SCHEDWIN" + " 79200 21600".repeat(7);
		List<String> lines = server.state.read("policies");
		lines.set(lines.indexOf(line("daily_unix", "SCHEDWIN")), windows);
		server.state.write(server.state.file("policies"), lines);
		onEdt(() -> { manager.refreshNode(root(), panel); return null; });
		ScheduleNode full = (ScheduleNode) policy("daily_unix").getSchedules().getChildVectorRef().get(0);
		later(() -> manager.changeNode(full, panel));
		EditPanelDialog dialog = window(EditPanelDialog.class);
		ScheduleWindowGraphicPane pane = all(dialog, ScheduleWindowGraphicPane.class).get(0);
		long[] starts = new long[7], durations = new long[7];
		java.util.Arrays.fill(starts, 79200);
		java.util.Arrays.fill(durations, 21600);
		// The data model is read on the event thread; each of the seven days must keep the stored
		// pair.
		assertArrayEquals(starts, onEdt(pane.dataModel::getWindowStartTimes));
		assertArrayEquals(durations, onEdt(pane.dataModel::getWindowDurations));
	}

	@Test
	public void scheduleAndFileAreDeleted() throws Exception {
		// Schedule 1 of daily_unix is deleted, and the first button of the confirmation is pressed
		// to go ahead.
		later(() -> manager.deleteNode(new BackupPolicyNode[] {
			(BackupPolicyNode) policy("daily_unix").getSchedules().getChildVectorRef().get(1)}, panel));
		press(window(AttentionDialog.class), null);
		waitFor("schedule gone", () -> !policyLines("daily_unix").contains(line("daily_unix", "SCHED Incr")));
		later(() -> manager.deleteNode(new BackupPolicyNode[] {
			(BackupPolicyNode) policy("daily_unix").getFiles().getChildVectorRef().get(0)}, panel));
		press(window(AttentionDialog.class), null);
		waitFor("file gone", () -> !policyLines("daily_unix").contains("INCLUDE /home"));
		// Deleting the /home file leaves only one of the two seeded files.
		assertEquals(1, policy("daily_unix").getFiles().getChildVectorRef().size());
	}

	@Test
	public void clientIsAdded() throws Exception {
		later(() -> manager.addNewChildNode(policy("daily_unix").getClients(), panel));
		EditClientDialog dialog = window(EditClientDialog.class);
		// The name, hardware and OS set here must be stored together as one CLIENT line.
		onEdt(() -> { dialog.setClientName("client2"); dialog.setSelectedHardwareOS("Linux", "RedHat2.4"); return null; });
		press(dialog, "OK");
		waitFor("client added", () -> policyLines("daily_unix").contains("CLIENT client2 Linux RedHat2.4"));
		assertTrue(policy("daily_unix").getClients().clientExists("client2"));
	}

	@Test
	public void clientStaysWhenTheServerRefusesItsNewName() throws Exception {
		// the server refuses the next client addition, once
		server.program("bpclclients -add", c -> {
			// The handler unregisters itself before failing, so only the first bpclclients -add
			// call is refused, with exit status 1.
			server.program("bpclclients -add", null);
			throw standin.Call.fail(1, "refused");
		});
		// Client 1 is renamed to client9. The refused addition must leave client1's line in the
		// file and add nothing named client9.
		BackupPolicyNode client1 = (BackupPolicyNode) policy("daily_unix").getClients().getChildVectorRef().get(1);
		later(() -> manager.changeNode(new BackupPolicyNode[] {client1}, panel));
		EditClientDialog dialog = window(EditClientDialog.class);
		onEdt(() -> dialog.setClientName("client9"));
		later(button(dialog, "OK")::doClick);
		// The server's refusal text reaches the user in an attention dialog.
		assertTrue(answerAttention().contains("refused"));
		waitFor("client1 back", () -> policyLines("daily_unix").contains("CLIENT client1 Linux RedHat2.4"));
		assertFalse(policyLines("daily_unix").toString().contains("client9"));
		press(dialog, "button");
	}

	@Test
	public void manualBackupQueuesJobs() throws Exception {
		// The job count is taken before the backup, so the test can expect exactly two new
		// records.
		int jobs = server.state.records("jobs").size();
		later(() -> root().manualBackup(manager, panel));
		javax.swing.JDialog choose = window(javax.swing.JDialog.class);
		javax.swing.JComboBox policies = all(choose, javax.swing.JComboBox.class).get(0);
		// Started from the root, the backup first asks for a policy, and the combo box lists both
		// seeded policies.
		assertEquals("the server node offers its policies", 2, (int) onEdt(policies::getItemCount));
		onEdt(() -> policies.setSelectedItem(policy("daily_unix")));
		press(choose, "OK");
		press(window(ManualBackupDialog.class), "OK");
		waitFor("jobs queued", () -> server.state.records("jobs").size() == jobs + 2);
		// The second new record must be a Full job of daily_unix for client1, the second of its
		// two clients.
		assertTrue(server.state.records("jobs").get(jobs + 1).contains(",daily_unix,Full,client1,"));
	}

	@Test
	public void manualBackupShowsTheWholePolicyName() throws Exception {
		String name = "quarterly_financial_records_archive_2027";
		List<String> lines = server.state.read("policies");
		lines.add("CLASS " + name + " *NULL* 0 0 0 *NULL*");
		// The long-named policy reuses daily_unix's body after its own CLASS line.
		lines.addAll(policyLines("daily_unix").subList(1, policyLines("daily_unix").size()));
		server.state.write(server.state.file("policies"), lines);
		onEdt(() -> { manager.refreshNode(root(), panel); return null; });
		later(() -> manager.manualBackupNode(policy(name), panel));
		ManualBackupDialog dialog = window(ManualBackupDialog.class);
		javax.swing.JLabel field = onEdt(() -> all(dialog, javax.swing.JLabel.class).stream()
			.filter(l -> name.equals(l.getText())).findFirst().get());
		// The label showing the name must be at least as wide as it asks to be, so no character is
		// cut.
		assertTrue("the name is not cut", onEdt(() -> field.getWidth() >= field.getPreferredSize().width));
		press(dialog, "button");
	}

	@Test
	public void clientSoftwareIsInstalled() throws Exception {
		later(() -> manager.installNodeSoftware(new BackupPolicyNode[] {
			(BackupPolicyNode) policy("daily_unix").getClients().getChildVectorRef().get(1)}, panel));
		InstallSoftwareDialog dialog = window(InstallSoftwareDialog.class);
		onEdt(() -> {
			// Every row of every table is selected and added, and then each button whose text
			// starts with Install is clicked.
			for (Component t : all(dialog, javax.swing.JTable.class))
				((javax.swing.JTable) t).selectAll();
			dialog.selectionAddButtonAction(null);
			for (Component b : all(dialog, AbstractButton.class))
				if (String.valueOf(((AbstractButton) b).getText()).startsWith("Install"))
					((AbstractButton) b).doClick();
			return null;
		});
		// Progress is read from the dialog's text; the line for client1 shows that the install has
		// started.
		waitFor("installed", () -> textOf(dialog).contains("Installing the client software on client1"));
	}

	@Test
	public void volumePoolListLoadsInTheAttributes() throws Exception {
		later(() -> manager.changeNode(policy("daily_unix").getAttributes(), panel));
		EditAttributesDialog dialog = window(EditAttributesDialog.class);
		javax.swing.JComboBox pools = all(dialog, vrts.nbu.admin.VolumePoolComboBox.class).get(0);
		onEdt(((vrts.nbu.admin.VolumePoolComboBox) pools)::initializeVolumePoolList);
		// The list holds four pools, with DataStore third.
		assertEquals(4, (int) onEdt(pools::getItemCount));
		assertEquals("DataStore", onEdt(() -> pools.getItemAt(2)));
	}

	@Test
	public void wizardOffersTheRetentionLevelsReadWithThePolicies() throws Exception {
		// as in a console that has not read the levels yet
		java.lang.reflect.Field cache = vrts.nbu.admin.RetentionLevelList.class.getDeclaredField("instanceHash");
		// Emptying the static instanceHash cache forces the retention levels to be read again. The
		// refresh on the next line is where that has to happen.
		cache.setAccessible(true);
		((java.util.Map) cache.get(null)).clear();
		onEdt(() -> manager.refreshNode(root(), panel));
		later(() -> new BackupPoliciesWizardStarter(panel.getUIArgumentSupplier(), false).startChildOperation("wiz", 0));
		BackupPoliciesWizard wizard = window(BackupPoliciesWizard.class);
		// Panel 7 of the wizard holds the retention combo box. It must fill to 25 levels, from "1
		// weeks" to "infinity".
		javax.swing.JComboBox levels = all((BPMWizRotationPage) wizard.getPanel(7), vrts.nbu.admin.RetentionLevelComboBox.class).get(0);
		waitFor("levels listed", () -> levels.getItemCount() == 25);
		assertEquals("1 weeks", onEdt(() -> levels.getItemAt(0).toString()));
		assertEquals("infinity", onEdt(() -> levels.getItemAt(24).toString()));
		onEdt(() -> wizard.cancelButton_clicked());
	}

	@Test
	public void exchangePolicyTakesAWindowsClientAndItsFileList() throws Exception {
		later(() -> manager.changeNode(policy("windows_files").getAttributes(), panel));
		EditAttributesDialog dialog = window(EditAttributesDialog.class);
		onEdt(() -> all(dialog, ClassTypeComboBox.class).get(0).setSelectedItem("MS-Exchange"));
		press(dialog, "OK");
		// Choosing MS-Exchange must be saved as an INFO line starting with 16.
		waitFor("type saved", () -> policyLines("windows_files").get(1).startsWith("INFO 16 "));
		later(() -> manager.addNewChildNode(policy("windows_files").getClients(), panel));
		EditClientDialog client = window(EditClientDialog.class);
		onEdt(() -> { client.setClientName("winclient1"); client.setSelectedHardwareOS("PC", "WindowsNT"); return null; });
		press(client, "OK");
		waitFor("client added", () -> policyLines("windows_files").contains("CLIENT winclient1 PC WindowsNT"));
		later(() -> manager.addNewChildNode(policy("windows_files").getFiles(), panel));
		EditExchangeFileDialog files = window(EditExchangeFileDialog.class);
		assertTrue(text(files).contains("localhost"));
		// Each check box of the file dialog is clicked once. Both Exchange entries must then be
		// stored as INCLUDE lines.
		onEdt(() -> all(files, javax.swing.JCheckBox.class).forEach(AbstractButton::doClick));
		vrts.SwingTestSupport.press(files, "OK");
		waitFor("both stores listed", () -> policyLines("windows_files").contains("INCLUDE " + FileNode.EX_INFORMATION_STORE_FILE)
			&& policyLines("windows_files").contains("INCLUDE " + FileNode.EX_DIRECTORY_FILE));
		later(() -> manager.addNewChildNode(policy("windows_files").getFiles(), panel));
		EditExchangeFileDialog again = window(EditExchangeFileDialog.class);
		// Reopening the dialog must show both entries as already selected.
		assertTrue(onEdt(() -> again.isInformationStoreSelected() && again.isDirectorySelected()));
		// Clearing the second box removes only the directory entry, which leaves two files in the
		// policy.
		onEdt(() -> all(again, javax.swing.JCheckBox.class).get(1).doClick());
		vrts.SwingTestSupport.press(again, "OK");
		assertFalse(policyLines("windows_files").contains("INCLUDE " + FileNode.EX_DIRECTORY_FILE));
		assertEquals(2, policy("windows_files").getFiles().getChildVectorRef().size());
	}

	@Test
	public void installIsOfferedForTheClientsOfAUnixMaster() throws Exception {
		// Install must be offered for the policy's second client.
		ClientCollection clients = policy("daily_unix").getClients();
		assertTrue(ClientNodeInstallOperation.getSharedInstance().isEnabled(
			new BackupPolicyNode[] {(BackupPolicyNode) clients.getChildVectorRef().get(1)}, clients));
	}

	@Test
	public void changePolicyListsTheStorageUnits() throws Exception {
		later(() -> manager.changeNode(policy("daily_unix"), panel));
		EditClassDialog dialog = window(EditClassDialog.class);
		javax.swing.JComboBox units = all(dialog, EditAttributesPanel.InnerStorageUnitComboBox.class).get(0);
		List<Object> items = onEdt(() -> {
			List<Object> out = new ArrayList<Object>();
			for (int i = 0; i < units.getItemCount(); i++)
				out.add(units.getItemAt(i));
			return out;
		});
		assertTrue(items.toString(), items.contains("media1-hcart"));
		// The empty string stands for any available unit and must be the last item.
		assertEquals("any available comes last", "", items.get(items.size() - 1));
		press(dialog, "button");
	}

	@Test
	public void unreadableEffectiveDateIsRefused() throws Exception {
		later(() -> manager.changeNode(policy("daily_unix"), panel));
		EditClassDialog dialog = window(EditClassDialog.class);
		java.util.Date stored = policy("daily_unix").getAttributes().getEffectiveDate();
		// The effective date field is found by its text, the stored date in the default short date
		// and time format.
		String shown = java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT).format(stored);
		onEdt(() -> all(dialog, javax.swing.JTextField.class).stream().filter(f -> shown.equals(f.getText())).findFirst().get().setText("notadate"));
		assertTrue(onEdt(() -> vrts.SwingTestSupport.button(dialog, "Apply").isEnabled()));
		later(vrts.SwingTestSupport.button(dialog, "OK")::doClick);
		// OK with an unreadable date shows the field's label and the typed text. The dialog stays
		// open and the stored date is unchanged.
		assertEquals(LocalizedString.ACTIVE_EFFECTIVE_LABEL + " notadate", answerAttention());
		assertTrue(onEdt(dialog::isShowing));
		assertEquals(stored, policy("daily_unix").getAttributes().getEffectiveDate());
	}

	@Test
	public void policyNamesAreReadableInTheConsolesNarrowPane() throws Exception {
		// An 800 pixel wide frame is the narrow case; the table must still show both policies.
		onEdt(() -> { frame.setSize(800, 600); frame.validate(); panel.selectNode(root()); });
		waitFor("the policies listed", () -> table(panel).getRowCount() == 2);
		onEdt(() -> {
			javax.swing.JTable t = table(panel);
			javax.swing.JLabel name = (javax.swing.JLabel) t.prepareRenderer(t.getCellRenderer(1, 0), 1, 0);
			assertEquals("windows_files", name.getText());
			assertTrue(name.getPreferredSize().width > 75);
			assertTrue(name.getPreferredSize().width <= t.getColumnModel().getColumn(0).getWidth());
			for (int c = 0; c < t.getColumnCount(); c++) {
				javax.swing.table.TableColumn column = t.getColumnModel().getColumn(c);
				// Each header is rendered with the table's default header renderer, and its
				// preferred width must fit its column.
				Component header = t.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(t, column.getHeaderValue(), false, false, -1, c);
				assertTrue(column.getHeaderValue() + " reads whole", header.getPreferredSize().width <= column.getWidth());
			}
			// The columns keep their widths and the table grows wider than its viewport, so the
			// pane scrolls sideways.
			assertTrue("it scrolls sideways", t.getWidth() > t.getParent().getWidth());
		});
	}

	@Test
	public void longScheduleNameReadsWholeInTheChangePolicyDialog() throws Exception {
		later(() -> manager.changeClass(policy("daily_unix").getSchedules(), panel));
		EditClassDialog dialog = window(EditClassDialog.class);
		// The schedule is added with the policy dialog as the view. Its schedules table must then
		// grow from 2 rows to 3.
		later(() -> manager.addNewChildNode(policy("daily_unix").getSchedules(), dialog));
		EditSchedulePanel schedule = all(window(EditPanelDialog.class), EditSchedulePanel.class).get(0);
		onEdt(() -> schedule.setScheduleName("diff-inc-nightly-long"));
		vrts.SwingTestSupport.press((Window) javax.swing.SwingUtilities.getWindowAncestor(schedule), "OK");
		javax.swing.JTable t = table(all(dialog, EditClassSchedulesPanel.class).get(0));
		waitFor("the schedule listed", () -> t.getRowCount() == 3);
		onEdt(() -> {
			javax.swing.JLabel name = (javax.swing.JLabel) t.prepareRenderer(t.getCellRenderer(2, 0), 2, 0);
			assertEquals("diff-inc-nightly-long", name.getText());
			assertTrue(name.getPreferredSize().width > 90);
			assertTrue(name.getPreferredSize().width <= t.getColumnModel().getColumn(0).getWidth());
			assertTrue("it scrolls sideways", t.getWidth() > t.getParent().getWidth());
		});
		press(dialog, "button");
	}

	@Test
	public void changedFileShowsAtOnceWhereItWas() throws Exception {
		ClassNode daily = policy("daily_unix");
		onEdt(() -> { panel.expandNode(daily); panel.selectNode(daily.getFiles()); });
		changeFirstFile(panel, "/var");
		// The changed path replaces the old one in place, ahead of /etc, and the tree stays on
		// Files.
		assertTrue(tableText(panel).contains("/var\n/etc"));
		assertEquals("Files", onEdt(() -> String.valueOf(all(panel, javax.swing.JTree.class).get(0).getSelectionPath().getLastPathComponent())));
		later(() -> manager.changeClass(daily.getFiles(), panel));
		EditClassDialog dialog = window(EditClassDialog.class);
		changeFirstFile(dialog, "/opt");
		String rows = tableText(dialog);
		// Changing the path from inside the policy dialog must not add a second /etc row.
		assertTrue(rows, rows.contains("/opt") && rows.indexOf("/etc") == rows.lastIndexOf("/etc"));
		press(dialog, "button");
	}

	@Test
	public void blankFileIsNotAdded() throws Exception {
		later(() -> manager.addNewChildNode(policy("daily_unix").getFiles(), panel));
		vrts.SwingTestSupport.press(window(EditFileDialog.class), "OK");
		// OK on an empty file dialog adds nothing: daily_unix keeps its two INCLUDE lines.
		assertEquals(2, policyLines("daily_unix").stream().filter(l -> l.startsWith("INCLUDE")).count());
	}

	void changeFirstFile(BackupPoliciesView view, String path) throws Exception {
		// The first file of daily_unix is changed through whichever view is passed, panel or
		// dialog. The method returns once the new INCLUDE line is stored.
		FileNode file = (FileNode) policy("daily_unix").getFiles().getChildVectorRef().get(0);
		later(() -> manager.changeNode(file, view));
		EditFileDialog dialog = window(EditFileDialog.class);
		onEdt(() -> dialog.setAbsolutePath(path));
		vrts.SwingTestSupport.press(dialog, "OK");
		waitFor(path + " listed", () -> policyLines("daily_unix").contains("INCLUDE " + path));
	}

	@Test
	public void calendarScheduleIsMadeAndChanged() throws Exception {
		later(() -> manager.addNewChildNode(policy("daily_unix").getSchedules(), panel));
		EditSchedulePanel schedule = all(window(EditPanelDialog.class), EditSchedulePanel.class).get(0);
		// The excluded date is formatted from a fixed instant in the default short format. The
		// same text is expected back when the schedule is reopened.
		String excluded = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT).format(new java.util.Date(1170000000000L));
		onEdt(() -> {
			schedule.setScheduleName("cal");
			all(schedule, EditSchedulePanel.ScheduleOptionSelector.class).get(0).calendarRadioButton.doClick();
			List<javax.swing.JCheckBox> days = calendarBoxes(schedule);
			// Box index i stands for day i%7+1 of week i/7+1, stored as "day,week". Index 1 is
			// saved as "2,1", and index 7+3 later adds "4,2".
			days.get(1).doClick();
			// Month boxes start after the 35 week boxes, so index 35+31 is the 32nd month box,
			// which is saved as SCHEDCALDAYOMONTH 32.
			days.get(35 + 31).doClick();
			EditScheduleExcludeDatesPanel exclude = all(schedule, EditScheduleExcludeDatesPanel.class).get(0);
			all(exclude, javax.swing.JTextField.class).get(0).setText(excluded);
			vrts.SwingTestSupport.button(exclude, "Add").doClick();
			return null;
		});
		vrts.SwingTestSupport.press((Window) javax.swing.SwingUtilities.getWindowAncestor(schedule), "OK");
		waitFor("calendar saved", () -> "SCHEDCALDAYOWEEK 2,1".equals(line("daily_unix", "SCHEDCALDAYOWEEK")));
		assertEquals("SCHEDCALDAYOMONTH 32", line("daily_unix", "SCHEDCALDAYOMONTH"));
		BackupPolicyNode cal = (BackupPolicyNode) policy("daily_unix").getSchedules().findChildrenWithName("cal").nextElement();
		later(() -> manager.changeNode(cal, panel));
		EditSchedulePanel change = all(window(EditPanelDialog.class), EditSchedulePanel.class).get(0);
		EditScheduleExcludeDatesPanel exclude = all(change, EditScheduleExcludeDatesPanel.class).get(0);
		onEdt(() -> all(change, javax.swing.JTabbedPane.class).get(0).setSelectedComponent(exclude));
		assertEquals(excluded, text(exclude).trim());
		assertTrue(onEdt(() -> calendarBoxes(change).get(35 + 31).isSelected()));
		// Changing the schedule appends the new week day after the one already stored, separated
		// by a semicolon.
		onEdt(() -> calendarBoxes(change).get(7 + 3).doClick());
		vrts.SwingTestSupport.press((Window) javax.swing.SwingUtilities.getWindowAncestor(change), "OK");
		waitFor("calendar changed", () -> "SCHEDCALDAYOWEEK 2,1;4,2".equals(line("daily_unix", "SCHEDCALDAYOWEEK")));
	}

	@Test
	public void impossibleDatesAreRefused() throws Exception {
		later(() -> manager.addNewChildNode(policy("daily_unix").getSchedules(), panel));
		EditSchedulePanel schedule = all(window(EditPanelDialog.class), EditSchedulePanel.class).get(0);
		onEdt(() -> all(schedule, EditSchedulePanel.ScheduleOptionSelector.class).get(0).calendarRadioButton.doClick());
		// addDate checks that each impossible date stays in its field.
		addDate(all(schedule, EditScheduleExcludeDatesPanel.class).get(0), "13/45/2027");
		addDate(all(schedule, vrts.schedulingservice.schedui.nbu.JCalendarSchedulePanel.class).get(0), "2/30/27");
		// Neither impossible date may end up in the exclude or include list.
		assertEquals(0, (int) onEdt(() -> schedule.getExcludeDates().length + schedule.getIncludeDates().length));
	}

	/** Types the date in the panel's field and presses its Add; a refused date stays in the field. */
	static void addDate(javax.swing.JPanel dates, String date) throws Exception {
		javax.swing.JTextField field = all(dates, javax.swing.JTextField.class).get(0);
		onEdt(() -> { field.setText(date); vrts.SwingTestSupport.button(dates, "Add").doClick(); return null; });
		assertEquals(date, onEdt(() -> field.getText()));
	}

	/** The day boxes of the calendar tab: five weeks of seven days, then the days of the month. */
	static List<javax.swing.JCheckBox> calendarBoxes(EditSchedulePanel schedule) {
		return all(all(schedule, vrts.schedulingservice.schedui.nbu.JCalendarSchedulePanel.class).get(0), javax.swing.JCheckBox.class);
	}

	// ------------------------------------------------------------------ helpers

	ClassCollection root() {
		// The panel's model root is the policy collection that all lookups start from.
		return (ClassCollection) panel.getModel().getRootNode();
	}

	ClassNode policy(String name) {
		// Returns null when no policy has the name, which lets tests wait for a policy to appear
		// or go.
		return root().findClass(name);
	}

	/** The lines of a policy in the server's state. */
	List<String> policyLines(String name) throws Exception {
		// Each CLASS line switches collection on or off. The block runs from the matching CLASS
		// line up to the next CLASS line, and the list is empty if there is no match.
		List<String> out = new ArrayList<String>();
		boolean in = false;
		for (String line : server.state.records("policies")) {
			// The trailing space after the name keeps "daily" from also matching "daily_unix".
			if (line.startsWith("CLASS "))
				in = line.startsWith("CLASS " + name + " ");
			if (in)
				out.add(line);
		}
		return out;
	}

	String line(String policy, String start) throws Exception {
		// Returns the first line of the policy's block with the given start, or null.
		for (String line : policyLines(policy))
			if (line.startsWith(start))
				return line;
		return null;
	}

	/** The button of the action command, or the first button for null. */
	static AbstractButton button(Window w, String command) {
		// Buttons are matched by action command, not by their text.
		for (Component b : all(w, AbstractButton.class))
			if (command == null || command.equals(((AbstractButton) b).getActionCommand()))
				return (AbstractButton) b;
		throw new AssertionError("no button " + command);
	}

	static void press(Window w, String command) throws Exception {
		// The button is looked up and clicked on the event thread; an AssertionError is thrown if
		// no button matches.
		onEdt(() -> { button(w, command).doClick(); return null; });
	}

}
