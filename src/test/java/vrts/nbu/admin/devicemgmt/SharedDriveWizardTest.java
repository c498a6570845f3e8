package vrts.nbu.admin.devicemgmt;

import static org.junit.Assert.*;
import static vrts.SwingTestSupport.onEdt;
import static vrts.nbu.admin.devicemgmt.DeviceMgmtTest.*;

import java.awt.Window;

import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import vrts.nbu.admin.devicemgmt.mhdrives.DriveSharingHostDialog;
import vrts.nbu.admin.devicemgmt.mhdrives.MultihostedDriveWizard;
import vrts.nbu.admin.devicemgmt.mhdrives.PanelE;

/** The shared drive wizard as the console's Devices node opens it, against the stand-in server. */
public class SharedDriveWizardTest {
	DeviceMgmtTest console = new DeviceMgmtTest();

	@Before
	public void open() throws Exception {
		console.open();
	}

	@After
	public void close() throws Exception {
		console.close();
	}

	@Test(timeout = 90000)
	public void newSharedDriveOnTwoHosts() throws Exception {
		menuLater(onEdt(() -> console.node.getAppMenuBar()), "new-mh-drive");
		Window wizard = showing(MultihostedDriveWizard.class);
		type(wizard, 0, "SHARED_drive9");
		press("Next >");
		waitFor("volume database host page", () -> onEdt(() -> ((MultihostedDriveWizard) wizard).getCurrentPanel() instanceof PanelE));
		type(wizard, 0, "localhost");
		press("Next >");
		for (String host : new String[] {"localhost", "media1"}) {
			press("Add");
			Window dialog = showing(DriveSharingHostDialog.class);
			type(dialog, 0, host);
			type(dialog, 1, "/dev/rmt/9" + host.charAt(0));
			press("OK");
			waitFor(host + " listed", () -> text(wizard).contains(host));
		}
		press("Next >");
		press("Finish");
		waitFor("drive shared by both hosts", () -> console.server.state.records("devices").stream()
				.filter(d -> d.matches("drive (localhost SHARED_drive9 .* /dev/rmt/9l|media1 SHARED_drive9 .* /dev/rmt/9m) AVR .* 0x2000 .*")).count() == 2);
		showing(Class.forName("vrts.nbu.admin.common.CrawlWizard")); // the analysis that the last page offers
		waitFor("drive listed", () -> text(console.frame).contains("SHARED_drive9 media1"));
	}

	@Test(timeout = 90000)
	public void removeAHostFromTheSharedDrive() throws Exception {
		console.selectRead("SHARED_drive3", "/dev/rmt/3cbn");
		menuLater(onEdt(() -> console.node.getAppMenuBar()), "config-mh-drive");
		Window wizard = showing(MultihostedDriveWizard.class);
		press("Next >");
		waitFor("sharing hosts listed", () -> text(wizard).contains("media1"));
		select(wizard, "media1");
		press("Remove");
		press("Next >");
		press("Finish");
		waitFor("media1 no longer shares the drive", () -> !String.join("\n", console.server.state.records("devices")).contains("media1 SHARED_drive3"));
		assertTrue(String.join("\n", console.server.state.records("devices")).contains("drive localhost SHARED_drive3 2 hcart - - - /dev/rmt/3cbn AVR 0 0 - 0x2000"));
		showing(Class.forName("vrts.nbu.admin.common.CrawlWizard"));
	}

	/** Types the text into the n-th showing text field of the window, as a user does. */
	static void type(Window w, int n, String text) throws Exception {
		onEdt(() -> {
			int i = 0;
			for (Object c : all(w, JTextComponent.class))
				if (((JTextComponent) c).isShowing() && ((JTextComponent) c).isEditable() && i++ == n) {
					JTextComponent field = (JTextComponent) c;
					field.setText(text);
					java.awt.event.KeyEvent key = new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_RELEASED,
							System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_A, 'a');
					for (java.awt.event.KeyListener l : field.getKeyListeners())
						l.keyReleased(key);
				}
			return null;
		});
	}
}
