/*
 * Swing panel for editing a list of media server alias entries, where each entry may hold several
 * comma-separated names. initialize fills the list from the given array or, if that is null, from
 * the vault data manager. The inner EventHandler serves the Add, Delete and Change buttons and
 * copies the selected entry into the edit field. Before an add or change, validateNames rejects
 * any name that repeats within the typed text or in another entry. getAliases returns the entries
 * in list order, and errors are shown through the parent dialog.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.framework.BaseDialog;

class AltServerNamePanel extends JPanel implements LocalizedConstants {
	MultilineLabel msg1Label_, msg2Label_;
	CommonLabel mediaServerNamesLabel_;
	JList mediaServers_;
	DefaultListModel mediaServersModel_;
	CommonTextField editField_;
	CommonImageButton addButton_, deleteButton_, changeButton_;
	EventHandler eventHandler_ = null;
	VaultPropertiesDialog parentDialog_ = null;
	/**
	 * Tells validateNames whether the selected entry takes part in the duplicate check; CHANGE
	 * skips it because that entry is about to be replaced.
	 */
	private static final int NEW = 0, CHANGE = 1;

	AltServerNamePanel(VaultPropertiesDialog dlg) {
		eventHandler_ = new EventHandler();
		parentDialog_ = dlg;
		addComponents();
	}

	void addComponents() {
		msg1Label_ = new MultilineLabel(LB_ALT_SERVER_MSG1);
		msg2Label_ = new MultilineLabel(LB_ALT_SERVER_MSG2);
		mediaServerNamesLabel_ = new CommonLabel(LBc_MEDIA_SERVER_NAMES);
		((JComponent) mediaServerNamesLabel_)
				.setBorder(BorderFactory.createEtchedBorder());

		mediaServersModel_ = new DefaultListModel();
		mediaServers_ = new JList(mediaServersModel_);
		// Single selection lets getSelectedIndex name the one entry that Delete and Change act on.
		mediaServers_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		mediaServers_.addListSelectionListener(eventHandler_);
		JComponent sp = new JScrollPane(mediaServers_);
		sp.setPreferredSize(new Dimension(400, 200));

		editField_ = new CommonTextField(50);
		((JTextComponent) editField_).setMargin(new Insets(2, 3, 2, 3));

		addButton_ = new CommonImageButton(vrts.LocalizedConstants.BT_Add);
		deleteButton_ = new CommonImageButton(vrts.LocalizedConstants.BT_Delete);
		changeButton_ = new CommonImageButton(BT_ChangeN);
		((AbstractButton) addButton_).addActionListener(eventHandler_);
		((AbstractButton) deleteButton_).addActionListener(eventHandler_);
		((AbstractButton) changeButton_).addActionListener(eventHandler_);
		((JButton) deleteButton_).setDefaultCapable(false);

		Container mediaServerPanel = new JPanel(new BorderLayout());
		mediaServerPanel.add(mediaServerNamesLabel_, BorderLayout.NORTH);
		mediaServerPanel.add(sp, BorderLayout.CENTER);

		Container buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(addButton_);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(deleteButton_);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(changeButton_);

		((JComponent) this).setBorder(BorderFactory.createEmptyBorder(10, 10,
				10, 10));
		this.setLayout(new StackLayout(1));
		this.add(msg1Label_, "Top Wide");
		this.add(msg2Label_, "Top Wide");
		this.add(Box.createRigidArea(new Dimension(1, 3)), "Top");
		this.add(mediaServerPanel, "Top Fill");
		this.add(Box.createRigidArea(new Dimension(1, 3)), "Top");
		this.add(editField_, "Top Wide");
		this.add(buttonPanel, "Top Wide");
	}

	/**
	 * Entries are appended to the model without clearing it first. Selecting index 0 fires
	 * valueChanged, so the first entry also appears in the edit field.
	 */
	void initialize(String[] aliases, VaultBaseMgmt baseMgmt) {
		if (aliases == null) {
			VaultDataManager vdm = baseMgmt.getVaultDataManager();
			aliases = vdm.getMediaServers(false);
		}

		if (aliases != null) {
			for (int i = 0; i < aliases.length; i++) {
				mediaServersModel_.addElement(aliases[i]);
			}
			if (mediaServersModel_.getSize() > 0) {
				mediaServers_.setSelectedIndex(0);
			}
		}
	}
	
	/**
	 * The parent dialog is cast to BaseDialog, which provides the error display.
	 */
	private void showerrormessage(String msg) {
		((BaseDialog)parentDialog_).displayErrorMessage(msg);		
	}

	/**
	 * One handler serves all three buttons and the list; actionPerformed tells them apart by
	 * comparing the event source with each button.
	 */
	class EventHandler implements ActionListener, ListSelectionListener {
		// Invoked when the add/delete/change buttons are clicked.
		public void actionPerformed(ActionEvent event) {

			String s;
			Object src = event.getSource();

			if (src == addButton_) {
				s = ((JTextComponent) editField_).getText().trim();

				// Empty or whitespace-only text adds nothing, but the list still scrolls to the
				// selection and the field still takes focus.
				if (!s.equals("")) {
					// first validate names
					if (!validateNames(s, NEW))
						;
					else {
						mediaServersModel_.addElement(s);
						((JTextComponent) editField_).setText("");
						// Selecting the new last entry fires valueChanged, so the field ends up
						// showing the added text even though it was just cleared.
						mediaServers_
								.setSelectedIndex(mediaServersModel_.getSize() - 1);
					}
				}
				mediaServers_.ensureIndexIsVisible(mediaServers_
						.getSelectedIndex());
				((JComponent) editField_).grabFocus();
			}

			if (src == deleteButton_) {
				int selIndex = mediaServers_.getSelectedIndex();
				if (selIndex != -1) {
					mediaServersModel_.removeElementAt(selIndex);
					((JTextComponent) editField_).setText("");
				}

				// Determine what to select after the delete. Try to keep
				// the element at the current index selected. Otherwise,
				// try the previous one. If neither exists, then no
				// element will be selected.

				if ((selIndex + 1) <= mediaServersModel_.getSize()) {
					mediaServers_.setSelectedIndex(selIndex);
				} else if (selIndex != 0) {
					mediaServers_.setSelectedIndex(selIndex - 1);
				}

			}

			// Change acts only when an entry is selected and overwrites it in place. The selection
			// index does not move, so the cleared field stays empty.
			if (src == changeButton_) {
				int selIndex = mediaServers_.getSelectedIndex();
				if (selIndex != -1) {
					s = ((JTextComponent) editField_).getText().trim();

					if (!s.equals("")) {
						// first validate names
						if (!validateNames(s, CHANGE))
							;
						else {
							mediaServersModel_.setElementAt(s, selIndex);
							((JTextComponent) editField_).setText("");
						}
					}
					((JComponent) editField_).grabFocus();
				}
			}
		}

		/** Invoked when the selected element in the server list changes. */
		public void valueChanged(ListSelectionEvent event) {
			if (event.getSource() == mediaServers_) {
				// When the selection is cleared, getSelectedValue returns null, and that null is
				// passed to the edit field.
				String s = (String) mediaServers_.getSelectedValue();
				((JTextComponent) editField_).setText(s);
			}
		}
	}

	// Return all the media server names contained in the model.
	String[] getAliases() {
		// Builds a new array in model order; an empty list gives a zero-length array.
		String[] mediaServers = new String[mediaServersModel_.getSize()];
		for (int i = 0; i < mediaServersModel_.getSize(); i++) {
			String s = (String) mediaServersModel_.elementAt(i);
			mediaServers[i] = s;
		}
		return mediaServers;
	}

	private boolean validateNames(String s, int state) {
		// First pass: splits the typed text on commas and trims each name. A name seen twice
		// fails, e.g. "a, b ,a" is rejected at the third token.
		StringTokenizer st = new StringTokenizer(s, ",", false);
		int nAliases = st.countTokens();
		Vector vAliases = new Vector(nAliases);
		while (st.hasMoreTokens()) {
			String tmp = st.nextToken().trim();
			if (vAliases.contains(tmp)) {
				showerrormessage(ST_ALIAS_LIST_VALIDATION_ERR);
				return false;
			} else
				vAliases.add(tmp);
		}

		// Second pass: checks each typed name against every name in the other entries. indexOf is
		// only a quick substring filter; the exact token comparison decides, so "srv" does not
		// clash with an entry "srv2". In CHANGE mode the selected entry is skipped, so saving an
		// entry with its own names passes.
		for (int count = 0; count < vAliases.size(); count++) {
			String alias = (String) vAliases.get(count);
			int sz = mediaServersModel_.getSize();
			for (int i = 0; i < sz; i++) {
				if (!(i == mediaServers_.getSelectedIndex() && state == CHANGE)) {
					String token = (String) mediaServersModel_.get(i);
					if (token.indexOf(alias) != -1) {
						StringTokenizer tokens = new StringTokenizer(token,
								",", false);
						while (tokens.hasMoreTokens()) {
							String a = tokens.nextToken().trim();
							if (a.equals(alias)) {
								showerrormessage(ST_ALIAS_LIST_VALIDATION_ERR);
								return false;
							}
						}
					}
				}
			}
		}
		// Reached only when no typed name repeats, either within the input or against any checked
		// entry.
		return true;
	}
}
