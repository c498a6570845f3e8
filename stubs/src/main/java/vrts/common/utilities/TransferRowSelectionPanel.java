// Replacement written from the program's calls: two lists side by side, with buttons that move the selected items between them.
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TransferRowSelectionPanel extends JPanel {
	private CommonTable available = CommonTable.getInstance(), chosen = CommonTable.getInstance();
	private ChangeListener listener;

	/** The listener hears of each change of the chosen items. */
	public TransferRowSelectionPanel(String availableTitle, String chosenTitle, String[] headers,
			ChangeListener listener, boolean multipleSelection) {
		super(new BorderLayout(5, 5));
		this.listener = listener;
		JPanel lists = new JPanel(new GridBagLayout());
		CommonTable[] tables = { available, chosen };
		String[] titles = { availableTitle, chosenTitle };
		for (int i = 0; i < 2; i++) {
			tables[i].addColumns(headers);
			tables[i].addTableTitleBar(titles[i]);
			tables[i].setMultipleSelectionAllowed(multipleSelection);
			// the lists share the width; the buttons between them keep their own
			GUIHelper.addTo(lists, tables[i], i * 2, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, null, 1, 1);
		}
		JPanel buttons = new JPanel(new GridLayout(2, 1, 0, 5));
		buttons.add(button(">>", available, chosen));
		buttons.add(button("<<", chosen, available));
		JPanel middle = new JPanel(new GridBagLayout());
		middle.add(buttons);
		GUIHelper.addTo(lists, middle, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 20, 0, 20), 0, 0);
		add(lists, BorderLayout.CENTER);
	}

	private JButton button(String text, final CommonTable from, final CommonTable to) {
		JButton button = new JButton(text);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int[] rows = from.getSelectedRows();
				try {
					for (int i = 0; i < rows.length; i++)
						to.addRowLast(new Object[] { from.getValueAt(rows[i], 0) }, true);
					for (int i = rows.length - 1; i >= 0; i--)
						from.removeRowAt(rows[i]);
				} catch (InvalidRowColumnException ex) {
				}
				if (rows.length > 0 && listener != null)
					listener.stateChanged(new ChangeEvent(TransferRowSelectionPanel.this));
			}
		});
		return button;
	}

	/** Offers all items, the ones also in chosenItems as chosen. */
	public void setListItems(String[] items, String[] chosenItems) {
		available.removeRows();
		chosen.removeRows();
		Vector picked = new Vector();
		for (int i = 0; chosenItems != null && i < chosenItems.length; i++)
			picked.addElement(chosenItems[i]);
		for (int i = 0; items != null && i < items.length; i++)
			(picked.contains(items[i]) ? chosen : available).addRowLast(new Object[] { items[i] }, true);
	}

	public boolean isItemChosen() { return chosen.getRowCount() > 0; }
	public int getChosenItemsCount() { return chosen.getRowCount(); }

	public Enumeration getChosenItems() {
		Vector items = new Vector();
		try {
			for (int i = 0; i < chosen.getRowCount(); i++)
				items.addElement(chosen.getValueAt(i, 0));
		} catch (InvalidRowColumnException e) {
		}
		return items.elements();
	}
}
