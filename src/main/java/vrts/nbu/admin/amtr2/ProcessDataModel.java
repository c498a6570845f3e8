/*
 * Table model that keeps ProcessData rows in a Vector, with the column count fixed by
 * PROCESS_COLUMN_COUNT. reloadModel replaces the rows wholesale. updateModel merges new rows: it
 * updates matching rows in place, deletes rows no longer reported and appends new ones, firing one
 * event per row. A batch flag suppresses all table events, and switching it off fires one full
 * data-changed event.
 */
package vrts.nbu.admin.amtr2;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class ProcessDataModel extends AbstractTableModel implements ProcessConstants,
                                                                    ActivityMonitorConstants {

    protected String[] 			columnNames;
    protected Vector   			dataVector = new Vector();
    /**
     * While true, fireTableChanged drops every event.
     */
    private boolean    			batchUpdate = false;

    /**
     * Constructs this model with the given column name list. If the columnNames
     * argument is null, the model will create an empty array of the returned column
     * count size.
     *
     * @param columnNames The column names for this model.
    */
    public ProcessDataModel(String [] columnNames) {
        setColumnNames(columnNames);
    }

    public Object getValueAt(int row, int column) {
        // The row index must be below getRowCount; the column value comes straight from the row's
        // ProcessData.
        return(((ProcessData)dataVector.elementAt(row)).getColumnValue(column));
    }

    public ProcessData getProcess(int row) {
        ProcessData result = null;

        // Rows past the end give null instead of throwing.
        if (row < getRowCount()) {
            result = (ProcessData)dataVector.elementAt(row);
        }

        return(result);
    }

    public void reset() {
        dataVector.clear();
        batchUpdate = false;
        fireTableDataChanged();
    }

    public int getRowCount() { return(dataVector.size()); }

    public void setColumnNames(String [] names) {
        if (names == null) {
            // With null names, the array has the fixed column count but only null entries, so
            // getColumnName returns null.
            columnNames = new String[getColumnCount()];
        } else {
            columnNames = names;
        }
        fireTableStructureChanged();
    }

    public String getColumnName(int columnIndex) { return(columnNames[columnIndex]); }

    public int getColumnCount() { return(PROCESS_COLUMN_COUNT); }

    public void reloadModel(Vector dataVector) {
        // The caller's vector becomes the model's storage without a copy, and the batch toggle
        // fires a single data-changed event. Null input leaves the model unchanged.
        if (dataVector != null) {
            setBatchUpdate(true);
            this.dataVector = dataVector;
            setBatchUpdate(false);
        }

    }

   /**
    * Update the model with the given data vector. Rows already contained herein are
    * updated, rows missing from the given data are removed and new data is appended.
    *
    * @param newDataVector The vector containing potentially new data members.
   */
    public void updateModel(Vector newDataVector) {
        // Matching uses ProcessData.equals; each matched row receives updateData and a row-updated
        // event, and rows without a match are queued for appending.
        if (newDataVector != null) {
            int row = newDataVector.size();
            int currRow = 0;
            int targetRow = 0;
            Vector deltaVector = new Vector();
            Enumeration deltas = null;
            ProcessData nextData = null;
            boolean deltaFound = false;

        while (currRow < row)  {
            nextData = (ProcessData)newDataVector.elementAt(currRow);
            deltaFound = false;
            deltas = dataVector.elements();
            for (int i = 0; i < dataVector.size(); i++)  {
                if (nextData.equals((ProcessData)dataVector.elementAt(i)))  {
                    ((ProcessData)dataVector.elementAt(i)).updateData(nextData);
                    fireTableRowsUpdated(i, i);
                    deltaFound = true;
                    break;
                }
            }
            if (!deltaFound)  {
                deltaVector.addElement(nextData);
            }
            currRow++;
        }
        // Every current row starts marked for removal and is unmarked when some new row equals it.
        boolean[] removeElement = new boolean[dataVector.size()];
        for (int i = 0; i < removeElement.length; i++) {
            removeElement[i] = true;
        }
        for (int i = 0; i < dataVector.size(); i++) {
            ProcessData currElem = (ProcessData)dataVector.elementAt(i);
            for (int j = 0; j < newDataVector.size(); j++) {
                if (((ProcessData)newDataVector.elementAt(j)).equals(currElem)) {
                    removeElement[i] = false;
                    break;
                }
            }
        }
        // Deleting from the end keeps the lower indexes valid for the remaining removals and their
        // events.
        for (int i = removeElement.length - 1; i >= 0; i--)  {
            if (removeElement[i]) {
                ProcessData removal = (ProcessData)dataVector.elementAt(i);
                dataVector.removeElementAt(i);
                fireTableRowsDeleted(i, i);
            }
        }

        deltas = deltaVector.elements();
        int deltaCount = 0;
        // Counts the queued rows. They are appended after the deletions, so insert events start at
        // the size left after removal; for example, 3 remaining rows and 2 new ones give rows 3
        // and 4.
        while (deltas.hasMoreElements()) { deltaCount++; nextData = (ProcessData)deltas.nextElement(); }

        if (deltaCount > 0)  {
            row =   dataVector.size();
            deltas = deltaVector.elements();
            for (int i = 0; i < deltaCount; i++) {
                nextData = (ProcessData)deltas.nextElement();
                dataVector.addElement(nextData);
                fireTableRowsInserted(row+i, row+i);
            }
        }
        nextData = null;
        deltaVector.clear();
        deltaVector = null;
        // Empties the caller's vector, so its contents are gone after this call.
        newDataVector.clear();
        newDataVector = null;
       }
    }

    public void setBatchUpdate(boolean enable) {
        // Turning batch mode off after it was on clears the flag first, so the data-changed event
        // is not suppressed.
        if (!enable && batchUpdate)  {
            batchUpdate = enable;
            fireTableDataChanged();
        }
        batchUpdate = enable;
    }

    public boolean batchUpdateInProgress() { return(batchUpdate); }

        public void fireTableChanged(TableModelEvent e) {
                // Every Swing event, including those from reset and setColumnNames, passes through
                // here.
                if (!batchUpdate) super.fireTableChanged(e);
    }
}
