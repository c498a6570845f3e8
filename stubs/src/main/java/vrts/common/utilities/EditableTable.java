// Replacement written from the program's calls: a scrolling table of text rows that the user may add to and edit in place.
package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class EditableTable extends javax.swing.JPanel implements ItemSelectable {
	private DefaultTableModel model;
	private JTable table;
	private boolean editable = true;
	private ItemListener itemListener;

	public EditableTable(String[] headers) {
		super(new BorderLayout());
		model = new DefaultTableModel(headers, 0) {
			public boolean isCellEditable(int row, int column) {
				return editable;
			}
		};
		table = new JTable(model) {
			/** As wide as the columns, a few rows high. */
			public Dimension getPreferredScrollableViewportSize() {
				return new Dimension(getPreferredSize().width, 5 * getRowHeight());
			}
		};
		table.setSurrendersFocusOnKeystroke(true);
		add(new JScrollPane(table), BorderLayout.CENTER);
		addSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (itemListener != null && !e.getValueIsAdjusting())
					itemListener.itemStateChanged(new ItemEvent(EditableTable.this, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
			}
		});
	}

	public void addItemListener(ItemListener l) { itemListener = AWTEventMulticaster.add(itemListener, l); }
	public void removeItemListener(ItemListener l) { itemListener = AWTEventMulticaster.remove(itemListener, l); }
	public Object[] getSelectedObjects() { return getSelectedRowObjects(); }

	public void addSelectionListener(ListSelectionListener listener) {
		table.getSelectionModel().addListSelectionListener(listener);
	}

	public boolean isEditable() { return editable; }

	public void setEditable(boolean editable) {
		if (!editable && table.isEditing())
			table.getCellEditor().stopCellEditing();
		this.editable = editable;
	}

	/** Makes the rows tall enough for the text field that edits them. */
	public void initializeRowHeight() {
		table.setRowHeight(Math.max(table.getRowHeight(), new JTextField().getPreferredSize().height));
	}

	public void insertRow(int row, String value) {
		model.insertRow(row, new Object[] { value });
	}

	public Object getRowObject(int row) {
		return model.getValueAt(row, 0);
	}

	public String getRowDataValue(int row) {
		Object value = getRowObject(row);
		return value == null ? null : value.toString();
	}

	public Object[] getSelectedRowObjects() {
		int[] rows = table.getSelectedRows();
		Object[] values = new Object[rows.length];
		for (int i = 0; i < rows.length; i++)
			values[i] = getRowObject(rows[i]);
		return values;
	}

	/** Tells the listener when an edit is committed with Enter, after the table has taken the value. */
	public void addActionListener(final ActionListener l) {
		JTextField field = (JTextField)((DefaultCellEditor)table.getDefaultEditor(Object.class)).getComponent();
		field.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() { l.actionPerformed(new ActionEvent(EditableTable.this, e.getID(), e.getActionCommand())); }
				});
			}
		});
	}

	public void stopEditing() {
		if (table.isEditing())
			table.getCellEditor().stopCellEditing();
	}

	public void removeAllRows() {
		stopEditing();
		model.setRowCount(0);
	}

	public void removeRows(int[] rows) {
		stopEditing();
		int[] sorted = (int[])rows.clone();
		java.util.Arrays.sort(sorted);
		for (int i = sorted.length - 1; i >= 0; i--)
			model.removeRow(sorted[i]);
	}

	public void startEditing(int row) {
		if (!editable || row < 0 || row >= model.getRowCount())
			return;
		table.setRowSelectionInterval(row, row);
		table.scrollRectToVisible(table.getCellRect(row, 0, true));
		if (table.editCellAt(row, 0))
			table.getEditorComponent().requestFocusInWindow();
	}

	public void startNewEditAtEnd() {
		startNewEditBeforeRow(model.getRowCount());
	}

	public void startNewEditBeforeRow(int row) {
		if (!editable)
			return;
		stopEditing();
		insertRow(row, "");
		startEditing(row);
	}

	public int getRowCount() { return table.getRowCount(); }
	public int[] getSelectedRows() { return table.getSelectedRows(); }

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		table.setEnabled(enabled);
	}
}
