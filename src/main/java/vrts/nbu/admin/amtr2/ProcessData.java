package vrts.nbu.admin.amtr2;

import vrts.reporter.cell.DataCell;
import vrts.reporter.cell.TextCell;

/**
 * The process data, this contains information about each process.
 */
public class ProcessData implements ProcessConstants, Comparable {

    /** This blank cell is used whenever a getValue() is invoked and no field
     **  is available in our columnValues array.  Rather than return null we
     **  return BLANK_CELL.
     */
    protected static final DataCell BLANK_CELL = new TextCell("");
    /**
     * This is the pid used by the no-argument constructor.
     */
    protected static final Integer DEFAULT_PID = new Integer(-1);

    /** This is the primary key for the object.  It is the process id.
     **  We use this number for processing the sorts/adds/deletes.
     */
    private int pid = -1;


    /** These are our data objects contained in our cell objects.  Without
     ** the cell we would have to perform instance of lookups when operating
     ** on any of these objects but now we can used hasa comparison and possibly
     ** used OO programming with these field objects
     */
    private DataCell[] columnValues = new DataCell[PROCESS_ITEM_COUNT];


    /** Create a ProcessData with default primary key value.
     */
    public ProcessData() {
    	this(DEFAULT_PID);
    }


    /** Create a ProcessData based on the given primary key.
     */
    public ProcessData(int processPid) {
    	this(new Integer(processPid));
    }


    /** Create a ProcessData based on the given primary key.
     */
    public ProcessData(Integer processPid) {
        pid = processPid.intValue();
		// The pid cell always exists after construction, which toString() and equals() rely on.
		columnValues[PROCESS_PID] = new NumberCell(pid);
    }


    /** Set the column value
     */
    public void setColumnValue(int column, DataCell dataCell) {
        if (column > PROCESS_ITEM_COUNT)
            throw new IllegalArgumentException
            ("setFieldValue() field out of range");
        // Setting the PID column also changes the sort key. The cell's object must then be an
        // Integer, or a ClassCastException is thrown.
        if (column == PROCESS_PID)
            pid = ((Integer)dataCell.getObject()).intValue();
		columnValues[column] = dataCell;
    }


    /** Return the specified field's object value.
     */
    public Object getColumnValue(int column) {
        if (column > PROCESS_ITEM_COUNT)
            throw new IllegalArgumentException
            ("getColumnValue() - column out of range");
        DataCell cell = columnValues[column];
        // An empty slot gives BLANK_CELL, so callers never receive null for a stored column.
        return (cell == null) ? BLANK_CELL : cell;
    }


    public int getpid() {
    	return pid;
    }


    /** Update the values of this process with the one passed.  Currently
     ** the entire row is invalidated by assigning a new entire
     ** cell array.
     */
    public void updateData(ProcessData newJob) {

        // The other object's array itself is taken, not a copy, so both objects share it
        // afterwards. The pid field is not changed here.
        DataCell[] newValues = newJob.getColumnValues();

        /* Keep the old value for destruction */
        DataCell[] oldValues = columnValues;

        /* Assign the new value */
        columnValues = newValues;

        /* Destroy the old values */
        for (int i=0;i<PROCESS_ITEM_COUNT;i++) {
            // The old array is cleared, so anyone still holding it through getColumnValues() sees
            // nulls.
            oldValues[i] = null;
        }
    }


    /** Get the value of all the columns.
     */
    protected DataCell[] getColumnValues() {
        return columnValues;
    }


    /**
     * Method to allow comparison to another ProcessData object.  This implimentation
     * mimmicks Integer's compareTo() obviously with two numbers.  We simply
     * compare the pid numbers.
     */
    public int compareTo(ProcessData dataObject) {
        // Processes are ordered by ascending pid, and only the pid is compared.
        int pidb = dataObject.getpid();
        if (pid < pidb)
            return -1;
        else if (pid == pidb)
            return 0;
        return 1;
    }

    public int compareTo(Object obj) {
        // Passing anything other than a ProcessData throws ClassCastException.
        return compareTo((ProcessData)obj);
    }

    /**
     * Return the string value of this object's pid column.
     */
    public String toString() {
        return columnValues[PROCESS_PID].toString();
    }

    public boolean equals(Object other) {
        // Equality compares the pid cell's text with other.toString(), so any object whose string
        // matches the pid counts as equal.
        return columnValues[PROCESS_PID].toString().equals(other.toString());
    }

}
