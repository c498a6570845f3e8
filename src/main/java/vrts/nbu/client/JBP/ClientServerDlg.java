/*
 * A modal dialog edits three lists of machine names, one tab each for servers, source clients and
 * destination clients, each held by a MachinePanel that keeps its own copies of the
 * MachineListEntry objects, a DefaultListModel rebuilt from them, and the index of the current
 * entry. Callers fill the panels with the set...List methods, may pick current entries by index or
 * by name, then show the dialog and read getReturn once it is hidden. OK stores 0 and Cancel
 * stores 1, and both only hide the dialog. The caller's vectors are never modified, so edits reach
 * the caller only when it reads the getters after OK.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonTextField;

/**
 * Specify the backup machines: one tab each for the servers, the source clients (with the client
 * type) and the destination clients. Each tab lists MachineListEntry objects, adds a typed name
 * and makes the selected entry the current one. getReturn() answers 0 after OK, 1 otherwise;
 * the lists handed in are changed only by OK, through the getters.
 */
public class ClientServerDlg extends CommonDialog implements LocalizedConstants
{
	/**
	 * The source and destination panels share the same labels; only the tab titles tell them
	 * apart.
	 */
	private MachinePanel serverPanel = new MachinePanel(LAB_NEW_SERVER_NAMEc, LAB_SERVER_LISTc);
	private MachinePanel sourcePanel = new MachinePanel(LAB_NEW_CLIENT_NAMEc, LAB_CLIENT_LISTc);
	private MachinePanel destinationPanel = new MachinePanel(LAB_NEW_CLIENT_NAMEc, LAB_CLIENT_LISTc);
	private JComboBox clientTypeCB;
	private CommonTabbedPane tabs = new CommonTabbedPane();
	/**
	 * Stays 1 unless OK is pressed, so any other way of hiding the dialog reads as Cancel.
	 */
	private int returnValue = 1;

	public ClientServerDlg(Frame owner, Vector clientTypes)
	{
		super(owner, LAB_SPEC_SERVER_CLIENTS, true);
		// getClientType casts the selection to String, so the vector handed in should hold
		// Strings.
		clientTypeCB = new JComboBox(clientTypes);
		JPanel ctPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		ctPanel.add(new CommonLabel(LAB_CTYPE));
		ctPanel.add(clientTypeCB);
		// The client type row goes in the SOUTH region, which MachinePanel's constructor leaves
		// unused (it fills NORTH, CENTER and EAST).
		sourcePanel.add(ctPanel, BorderLayout.SOUTH);
		// The order of addTab fixes the tab indices 0, 1 and 2 that enableSourcePanel and
		// enableDestinationPanel rely on.
		tabs.addTab(TAB_NBSERVER, serverPanel);
		tabs.addTab(TAB_CLIENT, sourcePanel);
		tabs.addTab(TAB_DEST_CLIENT, destinationPanel);

		CommonImageButton okButton = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
		CommonImageButton cancelButton = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { close(0); }
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { close(1); }
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttons.add(okButton);
		buttons.add(cancelButton);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(tabs, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setDefaultButton(okButton);
		setSize(420, 360);
	}

	/**
	 * The answer is recorded before hiding, because hiding a modal dialog returns control to the
	 * caller, who then reads getReturn.
	 */
	private void close(int ret)
	{
		returnValue = ret;
		setVisible(false);
	}

	public void setVisible(boolean b)
	{
		if (b)
		{
			// Reset on every show so that an OK from an earlier showing does not carry over.
			returnValue = 1;
			setLocationRelativeTo(getOwner());
		}
		super.setVisible(b);
	}

	public int getReturn() { return returnValue; }

	public void setServerList(Vector v) { serverPanel.setList(v); }
	public Vector getServerList() { return serverPanel.getList(); }
	public void setSourceClientList(Vector v) { sourcePanel.setList(v); }
	public Vector getSourceClientList() { return sourcePanel.getList(); }
	public void setDestinationClientList(Vector v) { destinationPanel.setList(v); }
	public Vector getDestinationClientList() { return destinationPanel.getList(); }

	public void setCurrentServerIndex(int i) { serverPanel.makeCurrent(i); }
	/**
	 * Answers -1 when no entry is current.
	 */
	public int getCurrentServerIndex() { return serverPanel.current; }
	public void setCurrentSourceIndex(int i) { sourcePanel.makeCurrent(i); }
	public int getCurrentSourceIndex() { return sourcePanel.current; }
	public void setCurrentDestinationIndex(int i) { destinationPanel.makeCurrent(i); }
	public int getCurrentDestinationIndex() { return destinationPanel.current; }

	/**
	 * A name not yet listed is added first and then made current; null or empty names are ignored.
	 */
	public void selectCurrentServer(String name) { serverPanel.select(name); }
	public void selectSourceClient(String name) { sourcePanel.select(name); }
	public void selectDestinationClient(String name) { destinationPanel.select(name); }

	/**
	 * Answers null when no entry is current.
	 */
	public String getCurrentServer() { return serverPanel.currentName(); }
	public String getSourceClient() { return sourcePanel.currentName(); }
	public String getDestinationClient() { return destinationPanel.currentName(); }

	public void setClientType(String type) { clientTypeCB.setSelectedItem(type); }
	public String getClientType() { return (String)clientTypeCB.getSelectedItem(); }

	public void enableSourcePanel(boolean enable)
	{
		// Tab 1 is the source client tab; the client type combo is switched along with it.
		tabs.setEnabledAt(1, enable);
		clientTypeCB.setEnabled(enable);
	}

	public void enableDestinationPanel(boolean enable)
	{
		tabs.setEnabledAt(2, enable);
	}

	/**
	 * A machine list: a field and Add button for a new name, the list, and Make Current. The
	 * current entry shows as LAB_CURRENT_FMT.
	 */
	class MachinePanel extends JPanel
	{
		/**
		 * The panel's working copy of the list, which getList hands out directly.
		 */
		Vector entries = new Vector();
		DefaultListModel model = new DefaultListModel();
		JList list = new JList(model);
		CommonTextField nameTF = new CommonTextField(20);
		/**
		 * Index into entries of the current entry, or -1 for none.
		 */
		int current = -1;

		MachinePanel(String newLabel, String listLabel)
		{
			super(new BorderLayout(5, 5));
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			CommonImageButton addButton = new CommonImageButton(vrts.LocalizedConstants.BT_Add);
			CommonImageButton currentButton = new CommonImageButton(BT_MAKECURRENT);
			list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			addButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String name = nameTF.getText().trim();
					// The name is trimmed and a blank one is ignored; add answers the index of
					// either the new entry or the existing one, which is then selected.
					if (name.length() > 0)
					{
						list.setSelectedIndex(add(name));
						nameTF.setText("");
					}
				}
			});
			currentButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Make Current does nothing without a selected row.
					if (list.getSelectedIndex() >= 0)
						makeCurrent(list.getSelectedIndex());
				}
			});
			JPanel top = new JPanel(new GridLayout(0, 1));
			top.add(new CommonLabel(newLabel));
			JPanel row = new JPanel(new BorderLayout(5, 0));
			row.add(nameTF, BorderLayout.CENTER);
			row.add(addButton, BorderLayout.EAST);
			top.add(row);
			top.add(new CommonLabel(listLabel));
			JPanel side = new JPanel(new BorderLayout());
			side.add(currentButton, BorderLayout.NORTH);
			add(top, BorderLayout.NORTH);
			add(new JScrollPane(list), BorderLayout.CENTER);
			add(side, BorderLayout.EAST);
		}

		/** Works on a copy, so that Cancel leaves the caller's list as it was. */
		void setList(Vector v)
		{
			// A new vector of new entries, built from each entry's name and current flag, so that
			// edits never touch the caller's objects.
			entries = new Vector();
			for (int i = 0; i < v.size(); i++)
			{
				MachineListEntry e = (MachineListEntry)v.elementAt(i);
				MachineListEntry copy = new MachineListEntry(e.getName());
				copy.setCurrent(e.isCurrent());
				entries.addElement(copy);
			}
			// If several copied entries are flagged current, the last one wins: with flags at 0
			// and 2, current ends as 2, though refresh still shows both entries in the current
			// format.
			current = -1;
			for (int i = 0; i < entries.size(); i++)
				if (((MachineListEntry)entries.elementAt(i)).isCurrent())
					current = i;
			refresh();
		}

		Vector getList()
		{
			return entries;
		}

		/** Index of the named entry, added at the end when it is not listed. */
		int add(String name)
		{
			MachineListEntry e = new MachineListEntry(name);
			// Whether a name counts as already listed rests on MachineListEntry's equals, through
			// indexOf.
			int i = entries.indexOf(e);
			if (i < 0)
			{
				entries.addElement(e);
				i = entries.size() - 1;
				// The view is rebuilt only when an entry was appended.
				refresh();
			}
			return i;
		}

		void select(String name)
		{
			if (name != null && name.length() > 0)
				makeCurrent(add(name));
		}

		void makeCurrent(int index)
		{
			if (index < 0 || index >= entries.size())
				return;
			// Every other entry's flag is cleared, so at most one entry is current afterwards.
			for (int i = 0; i < entries.size(); i++)
				((MachineListEntry)entries.elementAt(i)).setCurrent(i == index);
			current = index;
			// refresh clears the model, which drops the list's selection, so the index is selected
			// again after it.
			refresh();
			list.setSelectedIndex(index);
		}

		String currentName()
		{
			// Answers null when current is -1.
			return current < 0 ? null : ((MachineListEntry)entries.elementAt(current)).getName();
		}

		void refresh()
		{
			model.clear();
			for (int i = 0; i < entries.size(); i++)
			{
				MachineListEntry e = (MachineListEntry)entries.elementAt(i);
				// The current entry's name is the single argument of LAB_CURRENT_FMT; every other
				// entry shows its bare name.
				model.addElement(e.isCurrent()
					? MessageFormat.format(LAB_CURRENT_FMT, new Object[] {e.getName()}) : e.getName());
			}
		}
	}
}
