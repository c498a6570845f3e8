package vrts.nbu.admin.bpmgmt;

import javax.swing.JTable;

import vrts.common.utilities.ComparableTableRowObject;

public abstract class RenderableObject extends BackupPolicyObject
    implements ComparableTableRowObject {

    /**
     * Returns null by default. compareTo calls compare on the result, so sorting a column whose
     * renderer is null throws NullPointerException.
     */
    public TableDataCellRenderer getTableCellRenderer(int column) {
	// By default there's no renderer; subclasses supply one.
	return null;
    }

    public int compareTo(JTable table, Object o, int column) {

	// Use the model column to determine the TableCellRenderer,
	// not the view column, so that comparisons are always done
	// the same way, regardless of column placement.
	TableDataObjectRenderer tdor =
	    (TableDataObjectRenderer) table.getDefaultRenderer(
		(renderableObjectClass == null) ?
		(renderableObjectClass = classForName("vrts.nbu.admin.bpmgmt.RenderableObject")) :
		renderableObjectClass);
	// Without a renderer or column model, the view index is used unchanged.
	int modelColumn = column;
	if (tdor != null) {
	    AbstractColumnModel acm = tdor.getColumnModel();
	    if (acm != null) {
		modelColumn = acm.convertViewIndexToModel(column);
	    }
	}
	return getTableCellRenderer(modelColumn).compare(this, o);
    }

    /**
     * Filled on first use and shared by all instances. A missing class surfaces as
     * NoClassDefFoundError.
     */
    static Class renderableObjectClass = null;
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
