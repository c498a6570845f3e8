// Replacement written from the program's calls: a titled, scrolling table of rows that sorts on a header click and reports selections and clicks.
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.UIResource;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public abstract class CommonTable extends javax.swing.JPanel {
	Vector rows = new Vector();
	private Vector columnNames = new Vector();
	private Map hidden = new HashMap();
	private Model model = new Model();
	private JTable table;
	private JScrollPane scrollPane;
	private JLabel titleBar;
	private boolean sortable = true, autoHighlight, adjusting;
	private int sortColumn = -1;
	private boolean ascending = true;
	private Vector selectionListeners = new Vector(), drillDownListeners = new Vector(),
			rowClickedListeners = new Vector();
	private String persistenceName;

	public static CommonTable getInstance() {
		return new SwingTable();
	}

	protected CommonTable() {
		super(new BorderLayout());
		table = new Inner();
		table.setDefaultRenderer(Object.class, new SwingTableCellRenderer());
		table.setModel(model);
		scrollPane = new JScrollPane(table);
		scrollPane.getViewport().setBackground(table.getBackground());
		add(scrollPane, BorderLayout.CENTER);
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting() && !adjusting)
					fireSelectionChanged();
			}
		});
		table.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int view = table.columnAtPoint(e.getPoint());
				if (!sortable || view < 0 || table.getModel() != model)
					return;
				int column = table.convertColumnIndexToModel(view);
				sortByColumn(column, column == sortColumn ? !ascending : true, false);
			}
		});
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int row = table.rowAtPoint(e.getPoint()), view = table.columnAtPoint(e.getPoint());
				if (row < 0 || view < 0)
					return;
				int column = table.convertColumnIndexToModel(view);
				if (e.getClickCount() == 2) {
					DrillDownEvent event = new DrillDownEvent(CommonTable.this, new Point(column, row));
					for (int i = 0; i < drillDownListeners.size(); i++)
						((DrillDownListener)drillDownListeners.elementAt(i)).processDrillDownEvent(event);
				} else {
					int x = e.getX() - table.getCellRect(row, view, true).x;
					RowClickedEvent event = new RowClickedEvent(CommonTable.this, row, column, x);
					for (int i = 0; i < rowClickedListeners.size(); i++)
						((RowClickedListener)rowClickedListeners.elementAt(i)).processRowClickedEvent(event);
				}
			}
		});
		table.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) { if (autoHighlight) setTableTitleHighlight(true); }
			public void focusLost(FocusEvent e) { if (autoHighlight) setTableTitleHighlight(false); }
		});
	}

	/** The CommonTable showing the given inner table, or null. */
	static CommonTable ownerOf(JTable table) {
		return table instanceof Inner ? ((Inner)table).owner() : null;
	}

	private class Inner extends JTable {
		CommonTable owner() { return CommonTable.this; }

		/** A cell without a column renderer is drawn by the renderer registered for its value's class, if the program registered one. */
		public TableCellRenderer getCellRenderer(int row, int column) {
			Object value = getValueAt(row, column);
			TableCellRenderer registered = value == null ? null : getDefaultRenderer(value.getClass());
			if (registered == null || registered instanceof UIResource || getColumnModel().getColumn(column).getCellRenderer() != null)
				return super.getCellRenderer(row, column);
			return registered;
		}

		/** In JTable's default resize mode the table fills its pane when its columns fit, and otherwise keeps their widths and scrolls sideways. */
		public boolean getScrollableTracksViewportWidth() {
			if (getAutoResizeMode() != AUTO_RESIZE_SUBSEQUENT_COLUMNS || getParent() == null)
				return super.getScrollableTracksViewportWidth();
			return getPreferredSize().width <= getParent().getWidth();
		}

		/** JTable's default width, a few rows high. */
		public Dimension getPreferredScrollableViewportSize() {
			return new Dimension(super.getPreferredScrollableViewportSize().width, 5 * getRowHeight());
		}
	}

	private class Model extends AbstractTableModel {
		public int getRowCount() { return rows.size(); }
		public int getColumnCount() { return columnNames.size(); }
		public String getColumnName(int c) { return (String)columnNames.elementAt(c); }
		public Object getValueAt(int r, int c) { return row(r).get(c); }
		public void setValueAt(Object value, int r, int c) {
			row(r).set(c, value);
			fireTableCellUpdated(r, c);
		}
	}

	private RowHandle row(int r) {
		return (RowHandle)rows.elementAt(r);
	}

	private RowHandle checkedRow(int r) throws InvalidRowColumnException {
		if (r < 0 || r >= rows.size())
			throw new InvalidRowColumnException();
		return row(r);
	}

	private void fireSelectionChanged() {
		Object[] listeners = selectionListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((TableSelectionListener)listeners[i]).selectionChanged();
	}

	public JTable getTable() { return table; }
	public JScrollPane getScrollPane() { return scrollPane; }

	// ---- columns
	public void addColumns(String[] names) {
		for (int i = 0; i < names.length; i++)
			columnNames.addElement(names[i]);
		model.fireTableStructureChanged();
	}

	public void addColumnsRows(String[] names, int rowCount) {
		addColumns(names);
		addRowsLast(rowCount);
	}

	public void removeColumns() {
		columnNames.removeAllElements();
		hidden.clear();
		sortColumn = -1;
		model.fireTableStructureChanged();
	}

	/** The column of the given model index, shown or hidden. */
	private TableColumn column(int modelIndex) throws InvalidRowColumnException {
		TableColumn hiddenColumn = (TableColumn)hidden.get(Integer.valueOf(modelIndex));
		if (hiddenColumn != null)
			return hiddenColumn;
		TableColumnModel columns = table.getColumnModel();
		for (int i = 0; i < columns.getColumnCount(); i++)
			if (columns.getColumn(i).getModelIndex() == modelIndex)
				return columns.getColumn(i);
		throw new InvalidRowColumnException();
	}

	public void hideColumn(int modelIndex, boolean hide) throws InvalidRowColumnException {
		TableColumn column = column(modelIndex);
		Integer key = Integer.valueOf(modelIndex);
		TableColumnModel columns = table.getColumnModel();
		if (hide && !hidden.containsKey(key)) {
			hidden.put(key, column);
			columns.removeColumn(column);
		} else if (!hide && hidden.remove(key) != null) {
			columns.addColumn(column);
			int place = 0;
			while (place < columns.getColumnCount() - 1 && columns.getColumn(place).getModelIndex() < modelIndex)
				place++;
			columns.moveColumn(columns.getColumnCount() - 1, place);
		}
	}

	/** The last argument asks for the table to be laid out again at once. */
	public void hideColumn(int modelIndex, boolean hide, boolean relayout) throws InvalidRowColumnException {
		hideColumn(modelIndex, hide);
		if (relayout)
			refresh();
	}

	public void hideColumns(int[] modelIndexes, boolean hide) throws InvalidRowColumnException {
		for (int i = 0; i < modelIndexes.length; i++)
			hideColumn(modelIndexes[i], hide);
	}

	public void setColumnRenderer(int modelIndex, TableCellRenderer renderer) throws InvalidRowColumnException {
		column(modelIndex).setCellRenderer(renderer);
	}

	public void setColumnWidth(int modelIndex, int width) throws InvalidRowColumnException {
		TableColumn column = column(modelIndex);
		column.setPreferredWidth(width);
		column.setWidth(width);
	}

	public void setColumnWidth(String name, int width) throws InvalidRowColumnException {
		setColumnWidth(columnNames.indexOf(name), width);
	}

	public int getColumnWidth(int modelIndex) throws InvalidRowColumnException {
		return column(modelIndex).getWidth();
	}

	public void setColumnPreferredWidth(int modelIndex, int width) throws InvalidRowColumnException {
		column(modelIndex).setPreferredWidth(width);
	}

	public int getColumnPreferredWidth(int modelIndex) throws InvalidRowColumnException {
		return column(modelIndex).getPreferredWidth();
	}

	public int getStringWidth(String text) {
		return table.getFontMetrics(table.getFont()).stringWidth(text);
	}

	public void fitColumnWidthToHeaderText(int modelIndex) throws InvalidRowColumnException {
		setColumnWidth(modelIndex, headerWidth(column(modelIndex)));
	}

	private int headerWidth(TableColumn column) {
		TableCellRenderer r = column.getHeaderRenderer();
		if (r == null)
			r = table.getTableHeader().getDefaultRenderer();
		return r.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, 0)
				.getPreferredSize().width + 8;
	}

	/** Fits each shown column to its header and its widest cell. */
	public void autoAdjust() {
		TableColumnModel columns = table.getColumnModel();
		for (int c = 0; c < columns.getColumnCount(); c++) {
			TableColumn column = columns.getColumn(c);
			int width = headerWidth(column);
			for (int r = 0; r < table.getRowCount(); r++) {
				Component cell = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
				width = Math.max(width, cell.getPreferredSize().width + table.getIntercellSpacing().width + 4);
			}
			column.setPreferredWidth(width);
			column.setWidth(width);
		}
	}

	public void setAutoResizeOff() { table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); }
	public void setAutoResizeAllColumns() { table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS); }
	public void setReorderingAllowed(boolean allowed) { table.getTableHeader().setReorderingAllowed(allowed); }

	public void redrawColumnHeaders() {
		table.getTableHeader().resizeAndRepaint();
	}

	public void setColumnCenterAligned(int modelIndex) throws InvalidRowColumnException { align(modelIndex, SwingConstants.CENTER); }
	public void setColumnLeftAligned(int modelIndex) throws InvalidRowColumnException { align(modelIndex, SwingConstants.LEFT); }
	public void setColumnRightAligned(int modelIndex) throws InvalidRowColumnException { align(modelIndex, SwingConstants.RIGHT); }

	private void align(int modelIndex, int alignment) throws InvalidRowColumnException {
		TableColumn column = column(modelIndex);
		if (!(column.getCellRenderer() instanceof DefaultTableCellRenderer))
			column.setCellRenderer(new SwingTableCellRenderer());
		((DefaultTableCellRenderer)column.getCellRenderer()).setHorizontalAlignment(alignment);
	}

	/** alignment as in java.awt.Label (0 left, 1 center, 2 right). */
	public void setColumnHeaderAlignment(int modelIndex, int alignment) throws InvalidRowColumnException {
		setColumnHeaderAlignment(modelIndex, alignment, 0);
	}

	/** alignment as in java.awt.Label (0 left, 1 center, 2 right); gap is a margin in pixels on both sides. */
	public void setColumnHeaderAlignment(int modelIndex, int alignment, final int gap) throws InvalidRowColumnException {
		final int swing = alignment == 0 ? SwingConstants.LEFT : alignment == 2 ? SwingConstants.RIGHT : SwingConstants.CENTER;
		column(modelIndex).setHeaderRenderer(new TableCellRenderer() {
			public Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int r, int c) {
				Component comp = t.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(t, v, s, f, r, c);
				if (comp instanceof JLabel) {
					JLabel label = (JLabel)comp;
					label.setHorizontalAlignment(swing);
					if (gap > 0)
						label.setBorder(javax.swing.BorderFactory.createCompoundBorder(label.getBorder(),
								javax.swing.BorderFactory.createEmptyBorder(0, gap, 0, gap)));
				}
				return comp;
			}
		});
	}

	// ---- title bar
	public void addTableTitleBar(String title) {
		if (titleBar == null) {
			titleBar = new JLabel();
			titleBar.setOpaque(true);
			titleBar.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 4, 2, 4));
			add(titleBar, BorderLayout.NORTH);
			setTableTitleHighlight(false);
		}
		titleBar.setText(title);
	}

	public void setTableTitleText(String title) {
		addTableTitleBar(title);
	}

	public void setTableTitleHighlight(boolean highlight) {
		if (titleBar == null)
			return;
		Color bg = UIManager.getColor(highlight ? "activeCaption" : "inactiveCaption");
		Color fg = UIManager.getColor(highlight ? "activeCaptionText" : "inactiveCaptionText");
		titleBar.setBackground(bg != null ? bg : highlight ? Color.darkGray : Color.lightGray);
		titleBar.setForeground(fg != null ? fg : highlight ? Color.white : Color.black);
	}

	public void setTableTitleAutoHighlight(boolean auto) {
		autoHighlight = auto;
	}

	// ---- rows
	private RowHandle insert(int at, Object[] values, Image image, Object rowObject, boolean enabled) {
		RowHandle handle = new RowHandle(this, values, enabled);
		handle.rowObject = rowObject;
		if (image != null)
			handle.setIcon(0, image);
		rows.insertElementAt(handle, at);
		model.fireTableRowsInserted(at, at);
		return handle;
	}

	public RowHandle addRowLast() {
		return addRowLast(new Object[columnNames.size()], true);
	}

	public void addRowsLast(int count) {
		for (int i = 0; i < count; i++)
			addRowLast();
	}

	public RowHandle addRowLast(Object[] values, boolean enabled) {
		return insert(rows.size(), values, null, null, enabled);
	}

	/** imageOrObject is the row's image when it is an Image, otherwise the row's object. */
	public RowHandle addRowLast(Object[] values, Object imageOrObject, boolean enabled) {
		if (imageOrObject instanceof Image)
			return insert(rows.size(), values, (Image)imageOrObject, null, enabled);
		return insert(rows.size(), values, null, imageOrObject, enabled);
	}

	public RowHandle addRowLast(Object[] values, Image image, Object rowObject, boolean enabled) {
		return insert(rows.size(), values, image, rowObject, enabled);
	}

	public RowHandle addRowBefore(int row, Object[] values, boolean enabled) throws InvalidRowColumnException {
		checkedRow(row);
		return insert(row, values, null, null, enabled);
	}

	public RowHandle addRowBefore(int row, Object[] values, Image image, boolean enabled) throws InvalidRowColumnException {
		checkedRow(row);
		return insert(row, values, image, null, enabled);
	}

	public void removeRowAt(int row) throws InvalidRowColumnException {
		checkedRow(row).table = null;
		rows.removeElementAt(row);
		model.fireTableRowsDeleted(row, row);
	}

	public void removeRows() {
		if (rows.isEmpty())
			return;
		int last = rows.size() - 1;
		for (int i = 0; i <= last; i++)
			row(i).table = null;
		rows.removeAllElements();
		model.fireTableRowsDeleted(0, last);
	}

	public Object getRowObject(int row) throws InvalidRowColumnException {
		return checkedRow(row).rowObject;
	}

	public RowHandle setRowObject(int row, Object rowObject) throws InvalidRowColumnException {
		RowHandle handle = checkedRow(row);
		handle.rowObject = rowObject;
		return handle;
	}

	public void setImageAt(Image image, int row, int column) throws InvalidRowColumnException {
		checkedRow(row).setIcon(column, image);
		model.fireTableCellUpdated(row, column);
	}

	ImageIcon iconAt(int row, int column) {
		return row >= 0 && row < rows.size() ? row(row).icon(column) : null;
	}

	public void setEnabled(boolean enabled, int row) throws InvalidRowColumnException {
		checkedRow(row).enabled = enabled;
		model.fireTableRowsUpdated(row, row);
	}

	public boolean isEnabled(int row) throws InvalidRowColumnException {
		return checkedRow(row).enabled;
	}

	/** A row beyond the table's own rows counts as enabled. */
	boolean rowEnabled(int row) {
		return row < 0 || row >= rows.size() || row(row).enabled;
	}

	public void refresh() {
		table.revalidate();
		table.repaint();
	}

	public void refreshCell(int row, int column) throws InvalidRowColumnException {
		checkedRow(row);
		model.fireTableCellUpdated(row, column);
	}
	public void refreshRow(int row) { model.fireTableRowsUpdated(row, row); }

	public void refreshColumn(int column) {
		if (!rows.isEmpty())
			model.fireTableChanged(new javax.swing.event.TableModelEvent(model, 0, rows.size() - 1, column));
	}

	public void moveRow(int start, int end, int to) {
		Vector moved = new Vector(rows.subList(start, end + 1));
		rows.subList(start, end + 1).clear();
		rows.addAll(to, moved);
		model.fireTableDataChanged();
	}

	public void scrollRowToVisible(int row) {
		table.scrollRectToVisible(table.getCellRect(row, 0, true));
	}

	/** The selected rows as tab separated text, one line each. */
	/** The table's title, header and rows (the selected ones, else all) as export text. */
	public Transferable getTransferable() {
		return new vrts.common.utilities.framework.AbstractTableTransferable() {
			public String getTitle() { return titleBar == null ? "" : titleBar.getText(); }
			public int getColumnCount() { return table.getColumnCount(); }
			public String getColumnName(int c) { return table.getColumnName(c); }
			public int getRowCount() { return table.getRowCount(); }
			public String getStringValueAt(int r, int c) { Object v = table.getValueAt(r, c); return v == null ? "" : v.toString(); }
			public int[] getSelectedRows() { return table.getSelectedRows(); }
		};
	}

	/** Names the table's saved layout; nothing is kept for it between runs yet. */
	public void loadPersistence(String name) {
		persistenceName = name;
	}

	public void loadPersistence(String name, long version) {
		loadPersistence(name + "." + version);
	}

	// ---- sorting
	public void setSortable(boolean sortable) { this.sortable = sortable; }
	public int getSortColumnIndex() { return sortColumn; }

	/** 1 ascending, -1 descending. */
	public int getSortOrder() { return ascending ? 1 : -1; }

	public void sortByColumn(int column, int order, boolean toggle) {
		sortByColumn(column, order >= 0, toggle);
	}

	/** With toggle set, a second sort of the current column turns its order round. */
	public void sortByColumn(final int column, boolean ascending, boolean toggle) {
		if (toggle && column == sortColumn)
			ascending = !this.ascending;
		sortColumn = column;
		this.ascending = ascending;
		TableCellRenderer renderer = null;
		try {
			renderer = column(column).getCellRenderer();
		} catch (InvalidRowColumnException e) {
			return;
		}
		final Comparator byRenderer = renderer instanceof Comparator ? (Comparator)renderer : null;
		Comparator order = new Comparator() {
			public int compare(Object a, Object b) {
				RowHandle ra = (RowHandle)a, rb = (RowHandle)b;
				if (ra.rowObject instanceof ComparableRowObject && rb.rowObject != null)
					return ((ComparableRowObject)ra.rowObject).compareTo(rb.rowObject, column);
				if (byRenderer != null)
					return byRenderer.compare(ra.get(column), rb.get(column));
				return compareValues(ra.get(column), rb.get(column));
			}
		};
		if (!ascending)
			order = Collections.reverseOrder(order);
		Vector selected = new Vector();
		int[] rowsSelected = table.getSelectedRows();
		for (int i = 0; i < rowsSelected.length; i++)
			selected.addElement(rows.elementAt(rowsSelected[i]));
		Collections.sort(rows, order);
		adjusting = true;
		try {
			model.fireTableDataChanged();
			for (int i = 0; i < selected.size(); i++) {
				int r = rows.indexOf(selected.elementAt(i));
				table.addRowSelectionInterval(r, r);
			}
		} finally {
			adjusting = false;
		}
		if (!selected.isEmpty())
			fireSelectionChanged();
	}

	/** Empty values sort first; numbers and dates by value; other values by their text, case ignored. */
	static int compareValues(Object a, Object b) {
		if (a == null || b == null)
			return a == null ? (b == null ? 0 : -1) : 1;
		if (a instanceof Number && b instanceof Number)
			return Double.compare(((Number)a).doubleValue(), ((Number)b).doubleValue());
		if (a instanceof Date && b instanceof Date)
			return ((Date)a).compareTo((Date)b);
		if (a instanceof Comparable && a.getClass() == b.getClass() && !(a instanceof String))
			return ((Comparable)a).compareTo(b);
		return a.toString().compareToIgnoreCase(b.toString());
	}

	// ---- listeners
	public void addSelectionListener(TableSelectionListener listener) { selectionListeners.addElement(listener); }
	public void removeSelectionListener(TableSelectionListener listener) { selectionListeners.removeElement(listener); }
	public void addDrillDownListener(DrillDownListener listener) { drillDownListeners.addElement(listener); }
	public void addRowClickedListener(RowClickedListener listener) { rowClickedListeners.addElement(listener); }

	public void addMouseListener(MouseListener listener) {
		if (table != null)
			table.addMouseListener(listener);
		else
			super.addMouseListener(listener);
	}

	public void registerKeyboardAction(ActionListener action, KeyStroke key, int condition) {
		table.registerKeyboardAction(action, key, condition);
	}

	public void registerKeyboardAction(ActionListener action, String command, KeyStroke key, int condition) {
		table.registerKeyboardAction(action, command, key, condition);
	}

	// ---- the inner table's members that the callers use on this one
	public void setMultipleSelectionAllowed(boolean multiple) {
		table.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
	}

	public void setListSelectionMode(int mode) { table.setSelectionMode(mode); }
	public int getRowCount() { return table.getRowCount(); }
	public int getColumnCount() { return table.getColumnCount(); }
	/** The cell's text, or null for an empty cell. */
	public String getValueAt(int row, int column) throws InvalidRowColumnException {
		if (row < 0 || row >= table.getRowCount() || column < 0 || column >= table.getModel().getColumnCount())
			throw new InvalidRowColumnException();
		Object value = table.getModel().getValueAt(row, column);
		return value == null ? null : value.toString();
	}

	/** An array is written into the row's cells from the given column on. */
	public void setValueAt(Object value, int row, int column) throws InvalidRowColumnException {
		if (row < 0 || row >= table.getRowCount())
			throw new InvalidRowColumnException();
		if (value instanceof Object[]) {
			Object[] values = (Object[])value;
			for (int i = 0; i < values.length; i++)
				table.getModel().setValueAt(values[i], row, column + i);
		} else
			table.getModel().setValueAt(value, row, column);
	}

	public int[] getSelectedRows() { return table.getSelectedRows(); }
	public int getSelectedRow() { return table.getSelectedRow(); }
	public int getSelectedRowCount() { return table.getSelectedRowCount(); }
	public boolean isRowSelected(int row) { return table.isRowSelected(row); }
	public void clearSelection() { table.clearSelection(); }
	public void setRowSelectionInterval(int from, int to) { table.setRowSelectionInterval(from, to); }
	public void addRowSelectionInterval(int from, int to) { table.addRowSelectionInterval(from, to); }
	public void removeRowSelectionInterval(int from, int to) { table.removeRowSelectionInterval(from, to); }
	public void setRowSelectionAllowed(boolean allowed) { table.setRowSelectionAllowed(allowed); }
	public boolean getRowSelectionAllowed() { return table.getRowSelectionAllowed(); }
	public void setColumnSelectionAllowed(boolean allowed) { table.setColumnSelectionAllowed(allowed); }
	public void setShowGrid(boolean show) { table.setShowGrid(show); }
	public void setRowHeight(int height) { table.setRowHeight(height); }
	public TableColumnModel getColumnModel() { return table.getColumnModel(); }
	public int convertColumnIndexToView(int modelIndex) { return table.convertColumnIndexToView(modelIndex); }
	public void setDefaultRenderer(Class type, TableCellRenderer renderer) { table.setDefaultRenderer(type, renderer); }
	public void requestFocus() { table.requestFocus(); }

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (table != null)
			table.setEnabled(enabled);
	}

	public void setBackground(Color color) {
		super.setBackground(color);
		if (table != null) {
			table.setBackground(color);
			scrollPane.getViewport().setBackground(color);
		}
	}
}
