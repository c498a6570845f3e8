// Replacement written from the program's calls: lists the licence keys the server reports and asks the server to add one.
package vrts.common.licensing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;

/** Keys are neither made nor checked here: the server decides, and whatever it refuses is shown as its error. */
public class LicenseKeyDialog extends CommonDialog {

	private final UIArgumentSupplier supplier;
	final DefaultListModel<String> keys = new DefaultListModel<String>();
	final JTextField newKey = new JTextField(30);
	final JLabel status = new JLabel(" ");

	public LicenseKeyDialog(JPanel owner) {
		super(Util.getFrame(owner), ResourceTranslator.translateDefaultBundle("DG_License_Keys", "License Keys"), true);
		supplier = owner instanceof UIArgumentSupplier ? (UIArgumentSupplier) owner : null;
		JButton add = new JButton(ResourceTranslator.translateDefaultBundle("BT_Add", "Add"));
		JButton close = new JButton(ResourceTranslator.translateDefaultBundle("BT_Close", "Close"));
		add.addActionListener(e -> addKey());
		close.addActionListener(e -> setVisible(false));
		JPanel entry = new JPanel(new BorderLayout(4, 0));
		entry.add(new JLabel(ResourceTranslator.translateDefaultBundle("LB_New_license_key", "New license key:")), BorderLayout.WEST);
		entry.add(newKey, BorderLayout.CENTER);
		entry.add(add, BorderLayout.EAST);
		JPanel center = new JPanel(new BorderLayout(0, 6));
		center.setBorder(BorderFactory.createEmptyBorder(10, 10, 6, 10));
		center.add(new JScrollPane(new JList<String>(keys)), BorderLayout.CENTER);
		center.add(entry, BorderLayout.SOUTH);
		JPanel south = new JPanel(new BorderLayout());
		south.add(status, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(close);
		south.add(buttons, BorderLayout.EAST);
		add(center, BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
		setSize(520, 360);
		setLocationRelativeTo(getOwner());
	}

	public void setVisible(boolean visible) {
		if (visible)
			listKeys();
		super.setVisible(visible);
	}

	/** Shows the keys the server reports. */
	void listKeys() {
		keys.clear();
		ServerRequestPacket packet = run("-list");
		if (packet != null && packet.statusCode == 0)
			for (String line : packet.dataFromServer)
				if (line.trim().length() > 0)
					keys.addElement(line.trim());
	}

	/** Hands the typed key to the server; the list shows the server's answer afterwards. */
	void addKey() {
		String key = newKey.getText().trim();
		if (key.length() == 0)
			return;
		ServerRequestPacket packet = run("-add \"" + key.replace("\"", "") + "\"");
		if (packet != null && packet.statusCode == 0) {
			newKey.setText("");
			listKeys();
		} else if (packet != null) {
			AttentionDialog.showMessageDialog(this, packet.errorMessage, getTitle(), javax.swing.JOptionPane.ERROR_MESSAGE);
		}
	}

	private ServerRequestPacket run(String options) {
		ServerRequest request = supplier == null ? null : supplier.getServerRequest();
		if (request == null) {
			status.setText(ResourceTranslator.translateDefaultBundle("LB_Not_connected", "Not connected to a server."));
			return null;
		}
		try {
			ServerRequestPacket packet = request.execCommand(
					"\"" + request.getNBAdmincmdPath() + "get_license_key\" " + options, true);
			status.setText(packet.statusCode == 0 ? " " : packet.errorMessage);
			return packet;
		} catch (ServerException e) {
			status.setText(e.getErrorMsg());
			return null;
		}
	}
}
