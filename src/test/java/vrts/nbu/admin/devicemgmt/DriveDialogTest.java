package vrts.nbu.admin.devicemgmt;

import static vrts.SwingTestSupport.onEdt;
import static vrts.nbu.admin.devicemgmt.DeviceMgmtTest.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import vrts.common.utilities.CommonNumberSpinner;

/** Adding and changing a drive through the drive dialog of the console's Devices node. */
public class DriveDialogTest {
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
	public void addAStandaloneDrive() throws Exception {
		menuLater(onEdt(() -> console.node.getAppMenuBar()), "new-drive");
		Window dialog = showing(DriveDialog.class);
		onEdt(() -> {
			((JTextComponent) widget(dialog, "Drive name:")).setText("NEW_drive4");
			((JComboBox) widget(dialog, "Drive type:")).setSelectedItem(" 1/2\" Cartridge (hcart)");
			((JTextComponent) widget(dialog, "No rewind device:")).setText("/dev/rmt/5cbn");
			return null;
		});
		press("OK");
		press("No"); // the media daemon is not restarted
		waitFor("drive added", () -> console.server.state.records("devices").stream()
				.anyMatch(d -> d.startsWith("drive localhost NEW_drive4 3 hcart - - - /dev/rmt/5cbn AVR")));
	}

	@Test(timeout = 90000)
	public void moveADriveIntoAnACSRobotWithItsACSOptions() throws Exception {
		List<String> devices = console.server.state.read("devices");
		devices.add("robot localhost 1 acs acsls1 localhost - - -");
		console.server.state.write(console.server.state.file("devices"), devices);
		menuLater(onEdt(() -> console.node.getAppMenuBar()), "refresh");
		tab(console.frame, "Robots");
		waitFor("the ACS robot listed", () -> text(console.frame).contains("acs(1)"));
		tab(console.frame, "Drives");
		console.selectRead("DLT_drive1", "/dev/rmt/1cbn");
		menuLater(onEdt(() -> console.node.getAppMenuBar()), "change");
		Window dialog = showing(DriveDialog.class);
		onEdt(() -> {
			((JComboBox) widget(dialog, "Robotic library:")).setSelectedItem("ACS(1) - localhost");
			return null;
		});
		press("ACS...");
		Window options = showing(ACSOptionsDialog.class);
		onEdt(() -> {
			((CommonNumberSpinner) widget(options, "ACS:")).setCurrentValue(1);
			((CommonNumberSpinner) widget(options, "LSM:")).setCurrentValue(2);
			((CommonNumberSpinner) widget(options, "Panel:")).setCurrentValue(3);
			((CommonNumberSpinner) widget(options, "Drive:")).setCurrentValue(4);
			for (Component b : all(options, AbstractButton.class))
				if ("OK".equals(((AbstractButton) b).getText()))
					SwingUtilities.invokeLater(((AbstractButton) b)::doClick);
			return null;
		});
		waitFor("options closed", () -> !options.isShowing());
		press("OK");
		press("No");
		waitFor("drive in the ACS robot", () -> console.server.state.records("devices").stream()
				.anyMatch(d -> d.startsWith("drive localhost DLT_drive1 1 dlt 1 acs 4 ") && d.endsWith(" 1,2,3 -")));
	}

	/** The input beside the label that starts with the text. */
	static Component widget(Container c, String label) {
		for (Component l : all(c, JLabel.class))
			if (l.isShowing() && ((JLabel) l).getText() != null && ((JLabel) l).getText().startsWith(label))
				return l.getParent().getComponent(1);
		throw new AssertionError("no input labelled " + label);
	}
}
