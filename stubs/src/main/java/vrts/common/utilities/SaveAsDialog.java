// Replacement written from the program's calls: asks for a file name on a server and whether to overwrite it.
package vrts.common.utilities;

import java.awt.Frame;
import java.awt.GridLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class SaveAsDialog extends CommonDialog {

	private final JLabel serverLabel = new JLabel();
	private final JTextField fileField = new JTextField(30);
	private final JRadioButton overwrite = new JRadioButton(ResourceTranslator.translateDefaultBundle("LB_Overwrite", "Overwrite"), true);
	private boolean accepted;

	public SaveAsDialog(Frame owner, String label) {
		super(owner, ResourceTranslator.translateDefaultBundle("DG_Save_As", "Save As"), true);
		JRadioButton append = new JRadioButton(ResourceTranslator.translateDefaultBundle("LB_Append", "Append"));
		ButtonGroup group = new ButtonGroup();
		group.add(overwrite);
		group.add(append);
		JPanel center = new JPanel(new GridLayout(0, 1, 0, 4));
		center.add(serverLabel);
		center.add(new JLabel(label));
		center.add(fileField);
		center.add(overwrite);
		center.add(append);
		layOutWithOkCancel(center, e -> { accepted = getText().length() > 0; if (accepted) setVisible(false); },
				e -> { accepted = false; setVisible(false); });
	}

	public void setVisible(boolean visible) {
		if (visible)
			accepted = false;
		super.setVisible(visible);
	}

	private String getText() {
		return fileField.getText().trim();
	}

	public void setServerName(String server) {
		serverLabel.setText(server == null ? "" : server);
	}

	public void setFileName(String name) {
		fileField.setText(name == null ? "" : name);
	}

	/** The name typed, or null when the dialog was cancelled. */
	public String getFileName() {
		return accepted ? getText() : null;
	}

	public boolean getOverWriteOption() {
		return overwrite.isSelected();
	}
}
