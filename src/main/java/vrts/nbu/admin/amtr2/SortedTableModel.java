/*
 * Shows a wrapped TableModel's rows in a sorted order without moving the wrapped data: sortMap
 * maps each view row to a model row, and getValueAt, setValueAt, getSourceRow and getSourceColumn
 * translate through it. sortByColumn records the column and direction, makes sure sortMap matches
 * the model's row count, then reorders it with shuttlesort, a merge sort that calls compare on
 * pairs of model row indices. compare ranks by collation value first and then by a type-based
 * comparison of the cell contents, and only the second is flipped for descending order. A listener
 * on the wrapped model re-applies the current sort whenever the model reports a change, and unsort
 * drops the map so rows pass straight through.
 */
package vrts.nbu.admin.amtr2;

import java.util.Date;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import vrts.reporter.cell.Collatable;
import vrts.reporter.cell.DataCell;
import vrts.reporter.util.AbstractTableModelDecorator;

public class SortedTableModel extends AbstractTableModelDecorator
	implements TableModel {
	
	/**
	 * Listener installed on the current wrapped model, kept so setModel can detach it before
	 * switching to another model.
	 */
	TableModelListener listener = null;

    /**
     * View row i shows model row sortMap[i]; null means no sort, so row indices pass through
     * unchanged.
     */
    private int[] sortMap;
    /**
     * Columns compared in order of priority; _sortByColumn always leaves exactly one entry here.
     */
    private Vector sortingColumns = new Vector();
    /**
     * Counts compare calls, reset to zero at the start of each sort.
     */
    private int compares;

    /**
     * -1 means unsorted; isSorted and resort rely on this sentinel.
     */
    private int sortedColumn = - 1;
    
    private boolean ascending = true;

    public SortedTableModel(TableModel newmodel) {
        super();
		setModel(newmodel);
    }
    
    protected void setModel(TableModel newModel) {
		
		// The old listener must come off before the model is replaced, or the previous model would
		// keep triggering resorts on this decorator.
		if (getModel() != null) 
			if (listener != null) 
				getModel().removeTableModelListener(listener);

		super.setModel(newModel);

        // The previous sortMap indexes the old model's rows, so any sort is dropped on a model
        // change.
        _unsort();
		
		listener = new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				if (e.getSource() != this)
					resort();
			}
		};
        newModel.addTableModelListener(listener);
    }
    
    public Object getValueAt(int row, int column) {
        return getModel().getValueAt(getSortedRowIndex(row), column);
    }

    public void setValueAt(Object value, int row, int column) {
        getModel().setValueAt(value, getSortedRowIndex(row), column);
    }

    // These various methods convert a row or column in the view to a row or column in
    // the model.
    
    public int getSourceRow(int aRowIndex, int aColumnIndex) {
        return super.getSourceRow(getSortedRowIndex(aRowIndex), 
            aColumnIndex);
    }
    
    public int getSourceColumn(int aRowIndex, int aColumnIndex) {
        return super.getSourceColumn(getSortedRowIndex(aRowIndex), 
            aColumnIndex);
    }
    
    /**
     * Rows beyond the map, for example rows added after the last sort, map to themselves: with
     * sortMap {2,0,1}, row 0 gives 2 and row 5 gives 5.
     */
    protected int getSortedRowIndex(int aRowIndex) {
        
        if ((sortMap != null) && (aRowIndex < sortMap.length))
            return sortMap[aRowIndex];
        else 
            return aRowIndex;
    }
    
    public void sortByColumn(int column, boolean ascending) {
        // Only negative indices are rejected here; an index past the last column fails later
        // inside the wrapped model's getValueAt.
        if (column < 0)
            throw new IllegalArgumentException("invalid column index");

            _sortByColumn(column, ascending);

		fireTableRowsUpdated(0, getRowCount());
    }
    
    private void _sortByColumn(int column, boolean ascending) {
		
		// ascending is set before sort runs because compare reads it on every comparison.
		this.ascending = ascending;

        sortingColumns.removeAllElements();
        sortingColumns.addElement(new Integer(column));
        sort(this);
		sortedColumn = column;
    }

    public boolean isSorted() {
        return (getSortColumn() != -1);
    }
    public int getSortColumn() {
        return sortedColumn;
    }
	
	public boolean getIsSortAscending() {
		return ascending;
	}

    public void unsort() {
        _unsort();
		fireTableRowsUpdated(0, getRowCount());
    }
    
    /**
     * Runs from the model listener, re-sorting on the same column and direction so changed or
     * added rows take their sorted places.
     */
    private void resort() {
        if (!isSorted()) {
            return;
        }
        
		getSortColumn();
		
		sortByColumn(getSortColumn(), getIsSortAscending());
		
    }

    private void _unsort() {
        sortMap = null;
        sortedColumn = -1;
    }

    // Sort the items in the table.
    
    private void sort(Object sender) {
        compares = 0;
    
        // A map of the wrong length is rebuilt as the identity; one of the right length is
        // re-sorted from its current order, and because the merge is stable, rows that compare
        // equal keep their previous relative order.
        if (sortMap != null) 
            if (sortMap.length != getRowCount())
                sortMap = null;
    
        if (sortMap == null) {
            sortMap = new int[getRowCount()];
            
            for (int i = 0; i < sortMap.length; i++)
                sortMap[i] = i;
            }
            
        // The clone is the source and sortMap the destination, so the sorted order ends up in
        // sortMap itself.
        shuttlesort(sortMap.clone(), sortMap, 0, sortMap.length);
    }
    
    /**
     * Non-Collatable values get the middle value Integer.MAX_VALUE / 2, so a Collatable with
     * collation 3 sorts before a plain value, and two plain values tie at 0 and fall through to
     * compareDataObjects.
     */
    private int compareCollationValues(Object o1, Object o2) {
        int collation1 = Integer.MAX_VALUE / 2;
        int collation2 = Integer.MAX_VALUE / 2;

        if (o1 instanceof Collatable) {
            collation1 = ((Collatable) o1).getCollationValue();
        }
        
        if (o2 instanceof Collatable) {
            collation2 = ((Collatable) o2).getCollationValue();
        }
        
        if (collation1 < collation2) 
            return -1;
        else if (collation1 > collation2)
            return 1;
        else
            return 0;
    }
    
    /**
     * Tries the reporter Comparable first, then unwraps DataCells and orders nulls before any
     * non-null value, so two empty cells compare equal.
     */
    private int compareDataObjects(Object o1, Object o2) {
        if (o1 instanceof vrts.reporter.util.Comparable) {
            // Dynamic cast so that we can fall through to the data object
            // comparisons if the comparison throws a ClassCastException.
            try {
                return ((vrts.reporter.util.Comparable) o1).compareTo(o2);
            } catch (ClassCastException e) {}
        }
                
        if (o1 instanceof DataCell)
            o1 = ((DataCell) o1).getObject();
        if (o2 instanceof DataCell)
            o2 = ((DataCell) o2).getObject();
            
        if ((o1 == null) && (o2 == null))
            return 0;
        else if (o1 == null)
            return -1;
        else if (o2 == null)
            return 1;
        
        return compareObjects(findCommonType(o1, o2), o1, o2);
    }

    /**
     * Climbs c1's superclass chain until one class is assignable from the other: for an Integer
     * and a Double neither matches at first, c1 becomes Number, and Number is assignable from
     * Double, so Number is returned.
     */
    private Class findCommonType(Object o1, Object o2) {
        Class c2 = o2.getClass();
        Class c1 = o1.getClass();

        // Find a common super-type:

        while (true) {
            if (c1.isAssignableFrom(c2)) {
                return c1;
            }
            
            if (c2.isAssignableFrom(c1)) {
                return c2;
            }
            
            c1 = c1.getSuperclass();
        }
    }
    
    /**
     * Turns the checked ClassNotFoundException into an Error so callers need no handling.
     */
    private static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Loaded lazily on first use in compareObjects and then shared by all instances.
     */
    private static Class numberClass;
    private static Class dateClass;
    private static Class stringClass;
    private static Class booleanClass;
    
    /**
     * Numbers compare by double value, Dates by milliseconds, Strings lexically and Booleans with
     * false before true; anything else compares by toString. Every branch reduces the result to
     * -1, 0 or 1.
     */
    private int compareObjects(Class objectClass, Object o1, Object o2) {
        if (numberClass == null)
            numberClass = classForName("java.lang.Number");
        
        if (numberClass.isAssignableFrom(objectClass)) {
            double d1 = ((Number) o1).doubleValue();
            double d2 = ((Number) o2).doubleValue();
            
            if (d1 < d2)
                return -1;
            else if (d1 > d2)
                return 1;
            else
                return 0;
        }
        
        if (dateClass == null)
            dateClass = classForName("java.util.Date");

        if (dateClass.isAssignableFrom(objectClass)) {
            long l1 = ((Date) o1).getTime();
            long l2 = ((Date) o2).getTime();
            
            if (l1 < l2)
                return -1;
            else if (l1 > l2)
                return 1;
            else
                return 0;
        }
        
        if (stringClass == null) 
            stringClass = classForName("java.lang.String");
            
        if (objectClass == stringClass) {
            int result = ((String) o1).compareTo((String) o2);
            
            if (result < 0)
                return -1;
            else if (result > 0)
                return 1;
            else
                return 0;
        }
        
        if (booleanClass == null)
            booleanClass = classForName("java.lang.Boolean");
            
        if (objectClass == booleanClass) {
            boolean b1 = ((Boolean) o1).booleanValue();
            boolean b2 = ((Boolean) o2).booleanValue();
            
            if (b1 == b2)
                return 0;
            else if (b1)
                return 1;
            else
                return -1;
        }
        
        // Fallback for other common types: for example two objects whose toString gives "a10" and
        // "a9" yield -1, since the comparison is by character and not by number.
        int result = o1.toString().compareTo(o2.toString());
        
        if (result < 0)
            return -1;
        else if (result > 0)
            return 1;
        else
            return 0;
    }

    /**
     * Columns are tried in priority order and the first non-zero result wins. The collation result
     * is returned unflipped, so collation groups keep their order even when descending, while the
     * data result is negated for a descending sort.
     */
    private int compare(int index1, int index2) {
        Object obj1;
        Object obj2;
        compares++;

        for (int i = 0; i < sortingColumns.size(); i++) {
            int column = ((Integer) sortingColumns.elementAt(i)).intValue();

            obj1 = getModel().getValueAt(index1, column);
            obj2 = getModel().getValueAt(index2, column);
            
            int collationResult = compareCollationValues(obj1, obj2);

            if (collationResult != 0)
                return collationResult;

            int result = compareDataObjects(obj1, obj2);

            if (result != 0) {
                if (ascending)
                    return result;
                else 
                    return -result;
            }
        }

        return 0;
    }

    /**
     * Sorts from[low, high) into to[low, high). Each level swaps the roles of the two arrays: the
     * halves are first sorted into from, then merged back into to, so both arrays must hold the
     * same indices in the range on entry.
     */
    private void shuttlesort(int from[], int to[], int low, int high) {
        if (high - low < 2)
            return;
            
        // For low 0 and high 5, middle is 2, giving halves [0,2) and [2,5).
        int middle = (low + high) / 2;
        shuttlesort(to, from, low, middle);
        shuttlesort(to, from, middle, high);
        int p = low;
        int q = middle;

        /**
         * This is an optional short-cut; at each recursive call,
         * check to see if the elements in this subset are already
         * ordered.  If so, no further comparisons are needed; the
         * sub-array can just be copied.  The array must be copied rather
         * than assigned otherwise sister calls in the recursion might
         * get out of sync.  When the number of elements is three they
         * are partitioned so that the first set, [low, mid), has one
         * element and and the second, [mid, high), has two. We skip the
         * optimisation when the number of elements is three or less as
         * the first compare in the normal merge will produce the same
         * sequence of steps.  */

        if (high - low >= 4 && 
            compare(from[middle - 1], from[middle]) <= 0) 
        {
            // The left half's last element is no greater than the right half's first, so both
            // halves are already in order and are copied unchanged.
            for (int i = low; i < high; i++)
                to[i] = from[i];
        } else {
            for (int i = low; i < high; i++) {
                // The left element is taken when the right run is used up or on a tie, which keeps
                // equal rows in their prior order.
                if (q >= high || (p < middle &&
                                  compare(from[p], from[q]) <= 0))
                    to[i] = from[p++];
                else
                    to[i] = from[q++];
            }
        }
    }
}
