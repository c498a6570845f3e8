// Replacement written from the program's calls: a titled table panel showing one object a row, which tells its item listeners of selections (event id 701) and double clicks (702).
package vrts.common.utilities.framework;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.datatransfer.Transferable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.DefaultTableCellRenderer;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.DrillDownListener;
import vrts.common.utilities.TableSelectionListener;

public abstract class BaseDisplayerTable extends JPanel implements DataDisplayer, PropertyChangeListener, ItemSelectable {
	private final CommonTable table = CommonTable.getInstance();
	private final Vector itemListeners = new Vector();
	private String dataDisplayerName, title;
	private int[] hiddenColumns = new int[0];

	protected BaseDisplayerTable(String name, String title, int columns, boolean multipleSelection) {
		super(new BorderLayout());
		add(table, BorderLayout.CENTER);
		String[] headers = new String[columns];
		for (int i = 0; i < columns; i++)
			headers[i] = getTableColumnHeader(i);
		table.addColumns(headers);
		table.setMultipleSelectionAllowed(multipleSelection);
		if (name != null)
			table.loadPersistence(name);
		if (title != null)
			setTitle(title);
		table.addSelectionListener(new TableSelectionListener() {
			public void selectionChanged() {
				fireItemEvent(ItemEvent.ITEM_STATE_CHANGED);
			}
		});
		table.addDrillDownListener(new DrillDownListener() {
			public void processDrillDownEvent(DrillDownEvent e) {
				fireItemEvent(ItemEvent.ITEM_STATE_CHANGED + 1);
			}
		});
	}

	public abstract String getTableColumnHeader(int column);

	/** Adds one row for the object, through addLastRow. */
	public abstract void addObject(Object object);

	private void fireItemEvent(int id) {
		Object selected = getSelectedObject();
		ItemEvent e = new ItemEvent(this, id, selected, selected == null ? ItemEvent.DESELECTED : ItemEvent.SELECTED);
		Object[] listeners = itemListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((ItemListener)listeners[i]).itemStateChanged(e);
	}

	public void addItemListener(ItemListener listener) {
		itemListeners.addElement(listener);
	}

	public void removeItemListener(ItemListener listener) {
		itemListeners.removeElement(listener);
	}

	public CommonTable getTable() {
		return table;
	}

	public JPanel getDisplayPanel() {
		return this;
	}

	public String getDataDisplayerName() {
		return dataDisplayerName;
	}

	public void setDataDisplayerName(String name) {
		dataDisplayerName = name;
	}

	public void setTitle(String title) {
		if (this.title == null)
			table.addTableTitleBar(title);
		else
			table.setTableTitleText(title);
		this.title = title;
	}

	public void setMultipleSelectionAllowed(boolean multiple) {
		table.setMultipleSelectionAllowed(multiple);
	}

	public void setObjects(Object[] objects) {
		setObjects(objects, true);
	}

	/**
	 * A row is selected again when its object, or the object that it was added for, equals a selected
	 * one (getSelectedObjects may answer either); autoAdjust false keeps the columns' widths.
	 */
	public void setObjects(Object[] objects, boolean autoAdjust) {
		Object[] shown = getSelectedObjects();
		List selected = Arrays.asList(shown == null ? new Object[0] : shown);
		table.removeRows();
		for (int i = 0; objects != null && i < objects.length; i++) {
			int row = getRowCount();
			addObject(objects[i]);
			for (; row < getRowCount(); row++)
				if (selected.contains(objects[i]) || selected.contains(getObjectAtRow(row)))
					table.addRowSelectionInterval(row, row);
		}
		if (autoAdjust)
			autoAdjust();
	}

	/** Adds a row showing cells, with the row object's image when it is a table row. */
	public void addLastRow(Object rowObject, Object[] cells) {
		Image image = rowObject instanceof TableRowObject ? ((TableRowObject)rowObject).getSmallImage() : null;
		boolean enabled = !(rowObject instanceof TableRowObject) || ((TableRowObject)rowObject).isEnabled();
		table.addRowLast(cells, image, rowObject, enabled);
		for (int c = 0; table.getRowCount() == 1 && c < table.getColumnCount(); c++) {
			try {
				// a row names its columns' renderers (getTableCellRenderer), which serve every row
				Object renderer = rowObject.getClass().getMethod("getTableCellRenderer", new Class[] { int.class })
						.invoke(rowObject, new Object[] { new Integer(c) });
				if (renderer != null)
					table.setColumnRenderer(c, (DefaultTableCellRenderer)renderer);
			} catch (Exception e) {
				break;
			}
		}
	}

	/** Removes the rows whose object equals rowObject. */
	public void removeRow(Object rowObject) {
		for (int i = table.getRowCount() - 1; i >= 0; i--)
			if (rowObject != null && rowObject.equals(getObjectAtRow(i)))
				try {
					table.removeRowAt(i);
				} catch (Exception e) {
				}
	}

	public Object getObjectAtRow(int row) {
		try {
			return table.getRowObject(row);
		} catch (Exception e) {
			return null;
		}
	}

	public Object getSelectedObject() {
		int[] rows = table.getSelectedRows();
		return rows.length == 0 ? null : getObjectAtRow(rows[0]);
	}

	public Object[] getSelectedObjects() {
		int[] rows = table.getSelectedRows();
		Object[] objects = new Object[rows.length];
		for (int i = 0; i < rows.length; i++)
			objects[i] = getObjectAtRow(rows[i]);
		return objects;
	}

	public boolean isObjectSelected() {
		return table.getSelectedRowCount() > 0;
	}

	public void clearSelection() {
		table.clearSelection();
	}

	public int getRowCount() {
		return table.getRowCount();
	}

	public int getColumnCount() {
		return table.getColumnCount();
	}

	public void addPopup(final CommonPopupMenu popup) {
		table.getTable().addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) { show(e); }
			public void mouseReleased(MouseEvent e) { show(e); }
			private void show(MouseEvent e) {
				if (e.isPopupTrigger())
					popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}

	/** The columns that showAllColumns(false) hides. */
	public void setHiddenColumns(int[] columns) {
		hiddenColumns = columns == null ? new int[0] : columns;
		showAllColumns(false);
	}

	public void showAllColumns(boolean all) {
		try {
			table.hideColumns(hiddenColumns, !all);
		} catch (Exception e) {
		}
	}

	/** Sizes each column to its contents, as getPreferredColumnWidth allows. */
	public void autoAdjust() {
		table.autoAdjust();
		for (int c = 0; c < table.getColumnCount(); c++)
			try {
				table.setColumnPreferredWidth(c, getPreferredColumnWidth(c, table.getColumnPreferredWidth(c)));
			} catch (Exception e) {
			}
	}

	/** The width column gets when its contents need width; subclasses set minimums. */
	protected int getPreferredColumnWidth(int column, int width) {
		return width;
	}

	/** A row's data changed: its cells are read again. */
	public void propertyChange(PropertyChangeEvent e) {
		for (int i = 0; i < table.getRowCount(); i++)
			if (getObjectAtRow(i) == e.getSource() && e.getSource() instanceof TableRowObject) {
				Object[] cells = DataDisplayerTable.cellsOf((TableRowObject)e.getSource(), table.getColumnCount());
				for (int c = 0; c < cells.length; c++)
					table.getTable().getModel().setValueAt(cells[c], i, c);
			}
	}

	/** The shown table, all rows, as text. */
	public Transferable getTransferable() {
		return new AbstractTableTransferable() {
			public String getTitle() { return title == null ? "" : title; }
			public int getColumnCount() { return table.getColumnCount(); }
			public String getColumnName(int c) { return table.getTable().getColumnName(c); }
			public int getRowCount() { return table.getRowCount(); }
			public int[] getSelectedRows() { return new int[0]; }
			public String getStringValueAt(int row, int c) {
				Object value = table.getTable().getValueAt(row, c);
				return value == null ? "" : value.toString();
			}
		};
	}
}
