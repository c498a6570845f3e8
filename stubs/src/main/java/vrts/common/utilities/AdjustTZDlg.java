// Replacement written from the program's calls: lets the user choose the time zone times are shown in.
package vrts.common.utilities;

import java.awt.Frame;
import java.awt.GridLayout;
import java.util.Arrays;
import java.util.TimeZone;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class AdjustTZDlg extends CommonDialog {

	private final AdjustTimeZone adjust = new AdjustTimeZone();
	final JRadioButton useLocal = new JRadioButton(ResourceTranslator.translateDefaultBundle("LB_Use_local_time_zone", "Use the time zone of this computer"));
	final JRadioButton useOther = new JRadioButton(ResourceTranslator.translateDefaultBundle("LB_Use_time_zone", "Use this time zone:"));
	final JComboBox<String> zones;

	public AdjustTZDlg(Frame owner, boolean modal) {
		super(owner, ResourceTranslator.translateDefaultBundle("DG_Adjust_Time_Zone", "Adjust Time Zone"), modal);
		String[] ids = TimeZone.getAvailableIDs();
		Arrays.sort(ids);
		zones = new JComboBox<String>(ids);
		ButtonGroup group = new ButtonGroup();
		group.add(useLocal);
		group.add(useOther);
		boolean kept = adjust.loadTZFromFile();
		(kept ? useOther : useLocal).setSelected(true);
		zones.setSelectedItem(adjust.getTimeZone().getID());
		zones.setEnabled(kept);
		useOther.addItemListener(e -> zones.setEnabled(useOther.isSelected()));
		JPanel center = new JPanel(new GridLayout(0, 1, 0, 4));
		center.add(useLocal);
		center.add(useOther);
		center.add(zones);
		layOutWithOkCancel(center, e -> okPressed(), e -> setVisible(false));
	}

	/** The zone the machine gave at start, which setDefault does not change. */
	static TimeZone machineZone() {
		String id = System.getProperty("user.timezone");
		return TimeZone.getTimeZone(id == null || id.length() == 0 ? "GMT" : id);
	}

	/** Keeps the choice where AdjustTimeZone reads it and makes it the zone the program shows times in from now on. */
	void okPressed() {
		TimeZone chosen = useOther.isSelected() ? TimeZone.getTimeZone((String) zones.getSelectedItem()) : null;
		java.io.File file = new java.io.File(System.getProperty("user.home"), ".nbjtimezone");
		try {
			if (chosen == null) {
				java.nio.file.Files.deleteIfExists(file.toPath());
			} else {
				java.util.Properties kept = new java.util.Properties();
				kept.setProperty("timezone", chosen.getID());
				try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
					kept.store(out, null);
				}
			}
		} catch (java.io.IOException e) {
			AttentionDialog.showMessageDialog(this, e.getMessage(), getTitle(), javax.swing.JOptionPane.ERROR_MESSAGE);
			return;
		}
		TimeZone.setDefault(chosen == null ? machineZone() : chosen);
		setVisible(false);
	}
}
