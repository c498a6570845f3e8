// Replacement written from the program's calls: picks a host from a list or takes a typed name.
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ChangeMasterServerDialog extends CommonDialog {

	private final JComboBox<String> hosts = new JComboBox<String>();
	private final List<Object> validators = new ArrayList<Object>();
	private final List<String> messages = new ArrayList<String>();
	private int status = 0;

	public ChangeMasterServerDialog(java.awt.Frame owner, boolean modal, String[] hostList) {
		this(owner, modal, hostList,
				ResourceTranslator.translateDefaultBundle("MN_Change_Master_Server", "Change Server"),
				ResourceTranslator.translateDefaultBundle("LB_Select_new_Master_server", "Server name:"));
	}

	public ChangeMasterServerDialog(Component owner, boolean modal, String[] hostList, String title, String label) {
		super(owner, title, modal);
		hosts.setEditable(true);
		setHostList(hostList);
		JPanel center = new JPanel(new BorderLayout(0, 4));
		center.add(new JLabel(label), BorderLayout.NORTH);
		center.add(hosts, BorderLayout.CENTER);
		layOutWithOkCancel(center, e -> okPressed(), e -> setVisible(false));
	}

	public void setVisible(boolean visible) {
		if (visible)
			status = 0;
		super.setVisible(visible);
	}

	/** The typed or chosen name must pass every validator before the dialog closes with status 1. */
	private void okPressed() {
		String choice = getChoice();
		for (int i = 0; i < validators.size(); i++) {
			Object v = validators.get(i);
			boolean ok = v == null ? choice.trim().length() > 0
					: v instanceof HostnameValidator ? ((HostnameValidator) v).isValid(choice.trim())
					: ((InputTextValidator) v).isValid(choice);
			if (!ok) {
				AttentionDialog dialog = new AttentionDialog(this, messages.get(i), getTitle());
				AttentionDialog.resizeDialog(dialog);
				dialog.setVisible(true);
				dialog.dispose();
				return;
			}
		}
		status = 1;
		setVisible(false);
	}

	/** 1 after OK, otherwise 0. */
	public int getStatus() {
		return status;
	}

	public String getChoice() {
		Object item = hosts.getEditor().getItem();
		return item == null ? "" : item.toString();
	}

	public void setChoice(String choice) {
		hosts.setSelectedItem(choice);
	}

	public void setHostList(String[] hostList) {
		Object current = hosts.getEditor().getItem();
		hosts.removeAllItems();
		if (hostList != null)
			for (String h : hostList)
				hosts.addItem(h);
		if (current != null && current.toString().length() > 0)
			hosts.setSelectedItem(current);
	}

	public void addEmptyStringValidator(String message) {
		validators.add(null);
		messages.add(message);
	}

	/** The validator is a HostnameValidator or an InputTextValidator. */
	public void addValidator(Object validator, String message) {
		validators.add(validator);
		messages.add(message);
	}
}
