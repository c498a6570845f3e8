// Replacement written from the program's calls: a BaseDisplayerTable of TableRowObject rows (label column, then content columns).
package vrts.common.utilities.framework;

import java.awt.Image;

import javax.swing.SwingConstants;

public abstract class DataDisplayerTable extends BaseDisplayerTable {
	private final int columns;

	public DataDisplayerTable(String name, int columns) throws ClassCastException, InstantiationException, IllegalAccessException, ClassNotFoundException {
		this(name, null, columns);
	}

	public DataDisplayerTable(boolean multipleSelection, int columns) throws ClassCastException, InstantiationException, IllegalAccessException, ClassNotFoundException {
		super(null, null, columns, multipleSelection);
		this.columns = columns;
	}

	public DataDisplayerTable(String name, String title, int columns) throws ClassCastException, InstantiationException, IllegalAccessException, ClassNotFoundException {
		super(name, title, columns, false);
		this.columns = columns;
	}

	/** The row label then the content columns, or the content columns alone when they fill the row. */
	static Object[] cellsOf(TableRowObject row, int columns) {
		Object[] content = row.getContentColumns();
		if (content.length >= columns)
			return content;
		Object[] cells = new Object[content.length + 1];
		cells[0] = row.getRowLabel();
		System.arraycopy(content, 0, cells, 1, content.length);
		return cells;
	}

	public void addLastRow(Object row) {
		addLastRow(row, cellsOf((TableRowObject)row, columns));
	}

	public void removeAllRows() {
		getTable().removeRows();
	}

	public void setColumnAlignment(int alignment) {
		for (int c = 0; c < columns; c++)
			setColumnAlignment(alignment, c);
	}

	public void setColumnAlignment(int alignment, int column) {
		try {
			if (alignment == SwingConstants.RIGHT)
				getTable().setColumnRightAligned(column);
			else if (alignment == SwingConstants.CENTER)
				getTable().setColumnCenterAligned(column);
			else
				getTable().setColumnLeftAligned(column);
		} catch (Exception e) {
		}
	}

	public void setDefaultColumnHeaderAlignment(int alignment) {
		for (int c = 0; c < columns; c++)
			try {
				getTable().setColumnHeaderAlignment(c, alignment);
			} catch (Exception e) {
			}
	}

	public void setImageAt(Image image, int row, int column) throws vrts.common.utilities.InvalidRowColumnException {
		getTable().setImageAt(image, row, column);
	}

	public void sortByColumn(int column, boolean ascending) {
		getTable().sortByColumn(column, ascending, false);
	}

	public int getSortColumnIndex() {
		return getTable().getSortColumnIndex();
	}

	public boolean getSortOrder() {
		return getTable().getSortOrder() > 0;
	}
}
