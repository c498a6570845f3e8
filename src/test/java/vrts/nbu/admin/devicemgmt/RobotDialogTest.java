package vrts.nbu.admin.devicemgmt;

import static vrts.SwingTestSupport.onEdt;
import static vrts.nbu.admin.devicemgmt.DeviceMgmtTest.*;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import vrts.common.utilities.CommonNumberSpinner;

/** Adding and changing a robot through the robot dialog of the console's Devices node, against the stand-in server. */
public class RobotDialogTest {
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
	public void addARobotThatDiscoveryFound() throws Exception {
		java.util.List<String> found = console.server.state.read("discovered");
		found.add("localhost 1 - ADIC~FastStor /dev/sg/c0t5l0 0~0~5~0 0 1 - - tld - 8 1 0 RB00099 - 3 - 0 localhost - localhost 0 - - 0x0");
		console.server.state.write(console.server.state.file("discovered"), found);
		menuLater(onEdt(() -> console.node.getAppMenuBar()), "new-robot");
		Window dialog = showing(RobotDialog.class);
		onEdt(() -> {
			for (Object box : all(dialog, JComboBox.class))
				for (int i = 0; i < ((JComboBox) box).getItemCount(); i++)
					if (String.valueOf(((JComboBox) box).getItemAt(i)).contains("Tape Library DLT"))
						((JComboBox) box).setSelectedIndex(i);
			((CommonNumberSpinner) all(dialog, CommonNumberSpinner.class).get(0)).setCurrentValue(1);
			for (Object box : all(dialog, RobotDeviceOptionBox.class))
				if (((RobotDeviceOptionBox) box).isShowing()) // browse for the robotic device file
					SwingUtilities.invokeLater(((RobotDeviceOptionBox) box).browseButton_::doClick);
			return null;
		});
		Window devices = showing(RobotDeviceOptionBox.OptionDialog.class);
		waitFor("discovered robots listed", () -> text(devices).contains("/dev/sg/c0t5l0 ADIC FastStor RB00099"));
		select(devices, "/dev/sg/c0t5l0");
		click(devices, "OK");
		waitFor("device file chosen", () -> text(dialog).contains("/dev/sg/c0t5l0"));
		click(dialog, "OK");
		press("No"); // the media daemon is not restarted
		waitFor("robot added", () -> console.server.state.records("devices").contains("robot localhost 1 tld - localhost /dev/sg/c0t5l0 - -"));
	}

	@Test(timeout = 90000)
	public void changeTheVolumeDatabaseHostOfARobot() throws Exception {
		tab(console.frame, "Robots");
		console.selectRead("tld(0)", "/dev/sg/c0t0l0");
		menuLater(onEdt(() -> console.node.getAppMenuBar()), "change");
		Window dialog = showing(RobotDialog.class);
		waitFor("robot shown", () -> text(dialog).contains("/dev/sg/c0t0l0"));
		onEdt(() -> {
			for (Object box : all(dialog, JComboBox.class))
				if (((JComboBox) box).isEditable()) {
					((JComboBox) box).getEditor().setItem("media1");
					((JTextField) ((JComboBox) box).getEditor().getEditorComponent()).postActionEvent(); // typed, then Enter
				}
			return null;
		});
		click(dialog, "OK");
		press("No");
		waitFor("robot changed", () -> console.server.state.records("devices").contains("robot localhost 0 tld - media1 /dev/sg/c0t0l0 RB00017 STK~L20"));
	}

	/** Clicks the window's button of the label (two dialogs show at once here). */
	static void click(Window w, String label) throws Exception {
		onEdt(() -> {
			for (Object b : all(w, AbstractButton.class))
				if (label.equals(((AbstractButton) b).getText()) && ((AbstractButton) b).isShowing())
					SwingUtilities.invokeLater(((AbstractButton) b)::doClick);
			return null;
		});
	}
}
