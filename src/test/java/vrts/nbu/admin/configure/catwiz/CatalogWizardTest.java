/*
 * Runs the catalog backup wizard through its Swing windows against a StandInServer started
 * in-process for each test, then checks what it shows and the records the server keeps. Each test
 * posts the wizard's start to the event thread, finds its window through CatalogTest, and steps
 * pages with next, which clicks Next and waits for the page ID. The fields are built by open and
 * torn down by close. The wizard field is set by each test that steps pages, directly or through
 * startPastTheCatalogPaths, before next or waitForPage reads it.
 */
package vrts.nbu.admin.configure.catwiz;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.utils.CatalogTest;

/** The catalog backup wizard as the wizards pane starts it, against the stand-in. */
public class CatalogWizardTest {
	StandInServer server;
	ServerRequest request;
	CommonFrame frame;
	Console console;

	/**
	 * Joins the argument supplier adapter and the launcher interface, so one object can be handed
	 * to NBCatalogConfigWizard.getInstance; open fills in its abstract methods.
	 */
	static abstract class Console extends UIArgumentSupplierAdapter implements NBUApplicationLauncher {
	}

	@Before
	public void open() throws Exception {
		// A fresh server for each test, so records one test writes are gone in the next; close
		// stops it.
		server = StandInServer.startInProcess();
		request = new ServerRequest("admin", "admin", "localhost", server.getPort());
		frame = new CommonFrame();
		// Answers the wizard's questions with this test's frame and request; startApp is left
		// empty, so a request to launch another application is ignored.
		console = new Console() {
			public Frame getFrame() { return frame; }
			public String getServerName() { return "localhost"; }
			public ServerRequest getServerRequest() { return request; }
			public void startApp(String name) { }
		};
		CatalogTest.onEdt(() -> {
			frame.setSize(300, 200);
			frame.setVisible(true);
			return null;
		});
	}

	@After
	public void close() throws Exception {
		// Every window, including any dialog a failed test left open, is disposed on the event
		// thread before the request's server interface and the server are stopped.
		CatalogTest.onEdt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
			return null;
		});
		request.StopServerIntf();
		server.stop();
	}

	@Test(timeout = 90000)
	public void wizardFitsTheScreenBesideTheConsole() throws Exception {
		// Posted rather than called here, so a modal window the wizard opens cannot block the test
		// thread, which then waits for the window to appear.
		SwingUtilities.invokeLater(() -> NBCatalogConfigWizard.getInstance(console).startChildOperation("localhost", 100));
		// Example: a wizard 900 pixels wide gives 360 + 900 = 1260 and passes; at 921 pixels the
		// sum is 1281 and the failure message shows the width.
		Window w = CatalogTest.window(NBCatalogConfigWizard.class);
		// the console's wizards pane opens it 360 pixels from the left of a 1280 pixel screen
		assertTrue(w.getWidth() + " wide", 360 + w.getWidth() <= 1280);
	}

	/**
	 * Returns the first AbstractButton under c, in CatalogTest.all order, whose text starts with
	 * label; String.valueOf turns null text into "null", so a blank button never throws, and an
	 * AssertionError fails the test when nothing matches.
	 */
	static AbstractButton button(java.awt.Container c, String label) {
		for (java.awt.Component b : CatalogTest.all(c, AbstractButton.class))
			if (String.valueOf(((AbstractButton) b).getText()).startsWith(label))
				return (AbstractButton) b;
		throw new AssertionError("no button " + label);
	}

	@Test(timeout = 90000)
	public void wizardAddsTheMediaServersCatalogAndSavesTheNewDestination() throws Exception {
		// A one-element array so the listener lambda can write into it; -1 remains if no outcome
		// is reported.
		int[] outcome = {-1};
		SwingUtilities.invokeLater(() -> {
			NBCatalogConfigWizard w = NBCatalogConfigWizard.getInstance(console);
			// Added in the same event-thread task, before the operation starts, so no outcome can
			// be reported before it listens.
			w.addChildOperationListener(e -> outcome[0] = e.getOperationOutcome());
			w.startChildOperation("localhost", 100);
		});
		wizard = (NBCatalogConfigWizard) CatalogTest.window(NBCatalogConfigWizard.class);
		// IDs are whatever getID reports; this path reaches 0, 1, 2, 3, 7, 8, 10 and 11, so they
		// need not be consecutive.
		waitForPage(0);
		next(1);
		next(2);
		// Reaching page 2 opens the catalog paths wizard, which must list exactly one server,
		// media1.
		CatalogPathsDialog.CatalogPathsWizard paths = (CatalogPathsDialog.CatalogPathsWizard) CatalogTest.window(CatalogPathsDialog.CatalogPathsWizard.class);
		assertEquals("media1", ((MediaServerCatInfo) paths.servers.get(0)).serverName);
		assertEquals(1, paths.servers.size());
		click(button(paths.getCurrentPanel(), "Next"));
		// Finish is pressed only once canFinishHere, read on the event thread, turns true.
		CatalogTest.waitFor("paths found", () -> CatalogTest.onEdt(() -> paths.getCurrentPanel().canFinishHere()));
		click(button(paths.getCurrentPanel(), "Finish"));
		CatalogTest.waitFor("paths added", () -> CatalogTest.text(wizard).contains("media1:/usr/openv/volmgr/database"));
		next(3);
		next(7);
		// Any text component of the page showing the default destination gets the new one, so the
		// saved record can be told apart from the default.
		CatalogTest.onEdt(() -> {
			for (java.awt.Component f : CatalogTest.all(wizard.getCurrentPanel(), javax.swing.text.JTextComponent.class))
				if ("/backups/catalog".equals(((javax.swing.text.JTextComponent) f).getText()))
					((javax.swing.text.JTextComponent) f).setText("/backups/catalog2");
			return null;
		});
		next(8);
		CatalogTest.onEdt(() -> {
			((PanelAlternate) wizard.getCurrentPanel()).checkboxAlternate.setSelected(false);
			return null;
		});
		next(10);
		next(11);
		click(button(wizard.getCurrentPanel(), "Finish"));
		CatalogTest.waitFor("wizard closed", () -> !wizard.isShowing());
		// 0 is the outcome reported on success; -1 would mean no event arrived.
		assertEquals("a configured catalog backup is the wizard's success", 0, outcome[0]);
		// Record index 1 of catalog_backup must start with the new destination and end with the
		// three media1 paths in this order.
		String sync = server.state.records("catalog_backup").get(1);
		assertTrue(sync, sync.startsWith("SYNCSERV localhost *NULL* \"/backups/catalog2\" 0 "));
		assertTrue(sync, sync.endsWith(" media1:/usr/openv/netbackup/db media1:/usr/openv/volmgr/database media1:/usr/openv/var"));
	}


	@Test(timeout = 90000)
	public void aServerWhoseCatalogCannotBeFoundGetsARowToTypeThePathIn() throws Exception {
		startPastTheCatalogPaths();
		assertFalse(CatalogTest.text(wizard).contains("media1:"));
		CatalogTest.onEdt(() -> {
			((AbstractButton) CatalogTest.all(wizard.getCurrentPanel(), vrts.common.utilities.MultilineCheckBox.class).get(0)).doClick();
			return null;
		});

		// BT_New with its first "|" and everything after it dropped, since button matches by
		// prefix.
		click(button(wizard.getCurrentPanel(), vrts.LocalizedConstants.BT_New.replaceAll("\\|.*", "")));
		java.awt.Window specify = CatalogTest.window(vrts.nbu.admin.configure.OkCancelDialog.class);
		CatalogTest.onEdt(() -> {
			javax.swing.JComboBox box = (javax.swing.JComboBox) CatalogTest.all(specify, javax.swing.JComboBox.class).get(0);
			// A host the server does not know, so adding it brings up an error table naming it.
			box.setSelectedItem("ghost");
			return null;
		});
		CatalogTest.press(specify, "OK");
		java.awt.Window errors = CatalogTest.window(vrts.common.utilities.TableDialog.class);
		assertTrue(CatalogTest.text(errors).contains("ghost"));
		// the message wraps its long paragraph: the box fits the screen, and the reason reads whole
		CatalogTest.waitFor("the box laid out", () -> CatalogTest.onEdt(() -> errors.isShowing() && errors.getWidth() > 0));
		// The box must lie within a 1280 pixel screen, and row 0's rendered column 2 must be no
		// wider than that column.
		assertTrue(errors.getBounds().toString(), CatalogTest.onEdt(() -> errors.getX() >= 0 && errors.getX() + errors.getWidth() <= 1280));
		javax.swing.JTable table = (javax.swing.JTable) CatalogTest.all(errors, javax.swing.JTable.class).get(0);
		assertTrue(CatalogTest.onEdt(() -> table.prepareRenderer(table.getCellRenderer(0, 2), 0, 2).getPreferredSize().width <= table.getColumnModel().getColumn(2).getWidth()));
		CatalogTest.press(errors, "OK");
		CatalogTest.waitFor("row to type in", () -> CatalogTest.text(wizard).contains("ghost:"));
	}

	@Test(timeout = 90000)
	public void removableMediaOffersThePoolsFreeVolumes() throws Exception {
		startPastTheCatalogPaths();
		next(3);
		click(button(wizard.getCurrentPanel(), LocalizedStrings.MEDIA_MANAGER_TEXT));
		next(7);
		vrts.nbu.admin.configure.NBCatMediaIDOptionBox media = (vrts.nbu.admin.configure.NBCatMediaIDOptionBox)
				CatalogTest.all(wizard.getCurrentPanel(), vrts.nbu.admin.configure.NBCatMediaIDOptionBox.class).get(0);
		// the list is filled when it opens
		javax.swing.JComboBox list = (javax.swing.JComboBox) CatalogTest.all(media, javax.swing.JComboBox.class).get(0);
		// Opening the popup fills the list; it is posted so the test thread can poll the item
		// count meanwhile.
		SwingUtilities.invokeLater(() -> list.setPopupVisible(true));
		CatalogTest.waitFor("the free volumes listed", () -> CatalogTest.onEdt(() -> media.getItemCount() == 2));
		assertEquals("S00001", media.getItemArray(0)[0]);
	}

	@Test(timeout = 90000)
	public void specifyingAVolumeShowsItsFieldsWhole() throws Exception {
		startPastTheCatalogPaths();
		next(3);
		click(button(wizard.getCurrentPanel(), LocalizedStrings.MEDIA_MANAGER_TEXT));
		next(7);
		click(button(wizard.getCurrentPanel(), "..."));
		// the volumes that the server could not offer are told first
		CatalogTest.press(CatalogTest.window(vrts.common.utilities.ScrolledMessageDialog.class), "OK");
		// Passes only when the dialog titled DG_Volume_Properties shows exactly two fields,
		// CommonTextField and JComboBox counted together, each at least its preferred height; a
		// shorter field makes this poll false and it retries.
		CatalogTest.waitFor("the Specify a Volume fields shown whole", () -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof javax.swing.JDialog && LocalizedStrings.DG_Volume_Properties.equals(((javax.swing.JDialog) w).getTitle())) {
					java.util.List<java.awt.Component> fields = CatalogTest.all(w, vrts.common.utilities.CommonTextField.class);
					fields.addAll(CatalogTest.all(w, javax.swing.JComboBox.class));
					for (java.awt.Component f : fields)
						if (f.getHeight() < f.getPreferredSize().height)
							return false;
					return fields.size() == 2;
				}
			return false;
		});
	}

	@Test(timeout = 90000)
	public void aMediaServerNamedWithSpacesAroundItIsStillLoaded() throws Exception {
		// A storage unit whose host field is media2 with a space on each side goes first in
		// storage_units before the wizard starts.
		java.util.List<String> units = new java.util.ArrayList<String>(server.state.read("storage_units"));
		units.add(0, "media2-hcart;2; media2 ;0;-1;6;1;1;*NULL*;0;1;0;*NULL*");
		server.state.write(server.state.file("storage_units"), units);
		SwingUtilities.invokeLater(() -> NBCatalogConfigWizard.getInstance(console).startChildOperation("localhost", 100));
		wizard = (NBCatalogConfigWizard) CatalogTest.window(NBCatalogConfigWizard.class);
		waitForPage(0);
		next(1);
		next(2);
		// the stand-in knows no host media2
		Window errors = CatalogTest.window(vrts.common.utilities.TableDialog.class);
		assertTrue(vrts.SwingTestSupport.tableText(errors).contains("media2"));
	}

	NBCatalogConfigWizard wizard;

	/** Starts the wizard and goes to page 2, cancelling the catalog paths dialog that the server's unfound catalog brings up. */
	void startPastTheCatalogPaths() throws Exception {
		SwingUtilities.invokeLater(() -> NBCatalogConfigWizard.getInstance(console).startChildOperation("localhost", 100));
		wizard = (NBCatalogConfigWizard) CatalogTest.window(NBCatalogConfigWizard.class);
		waitForPage(0);
		next(1);
		next(2);
		CatalogPathsDialog.CatalogPathsWizard paths = (CatalogPathsDialog.CatalogPathsWizard) CatalogTest.window(CatalogPathsDialog.CatalogPathsWizard.class);
		click(button(paths.getCurrentPanel(), "Cancel"));
		CatalogTest.waitFor("paths dialog closed", () -> !paths.isShowing());
	}

	/**
	 * Polls until getID, read on the event thread, equals id; CatalogTest.waitFor fails the test
	 * otherwise.
	 */
	void waitForPage(int id) throws Exception {
		CatalogTest.waitFor("page " + id, () -> CatalogTest.onEdt(() -> wizard.getCurrentPanel().getID()) == id);
	}

	void next(int id) throws Exception {
		click(button(wizard.getCurrentPanel(), "Next"));
		waitForPage(id);
	}

	/**
	 * Posted so a modal dialog opened by the click does not block the test thread.
	 */
	static void click(AbstractButton b) {
		SwingUtilities.invokeLater(() -> b.doClick());
	}
}
