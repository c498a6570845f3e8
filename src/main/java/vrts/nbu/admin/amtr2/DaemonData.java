/*
 * Holds one daemon's display row: a name, a process id and an array of cells indexed by column.
 * The status column is not stored; it is worked out from whether the PID column has text. A row is
 * built either from a bare name, giving a stopped row, or from a ProcessData whose cells are
 * copied into place. updateData later swaps in another row's cells. Rows are ordered by name,
 * while equality depends on the overload chosen: by name for Object, and by pid or name for
 * DaemonData.
 */
package vrts.nbu.admin.amtr2;

import vrts.reporter.cell.DataCell;
import vrts.reporter.cell.TextCell;

/**
 * DaemonData is used as a placeholder from which to pass data to the UI.
 */
 
public class DaemonData implements ProcessConstants, Comparable
{
	/**
	 * Shared cells returned by getColumnValue; their localized texts are looked up once, when the
	 * class loads.
	 */
	protected final static DataCell BLANK_CELL    = new TextCell("");
	protected final static DataCell STOPPED_CELL  = new TextCell(StringLocalizer.localizeMiscellaneousText( "daemon-status-stopped" ));
	protected final static DataCell RUNNING_CELL  = new TextCell( StringLocalizer.localizeMiscellaneousText( "daemon-status-running" ));
	
	/////////////////////////////////////////////////
	
	private String daemonName;
	/**
	 * -1 means no known process. Only the ProcessData constructor sets a real value, and
	 * updateData resets it to -1 when the row is stopped.
	 */
	private int pid = -1;

	private DataCell[] columnValues;
        	
    /////////////////////////////////////////////////
    
    /**
     * Create a daemon by name.
     */
     
    public DaemonData( String daemonName )
    {
        // Only the name column is filled; with no PID cell, isStopped is true.
        columnValues = new DataCell[DAEMON_ITEM_COUNT];
	this.daemonName = daemonName;
	this.columnValues[0] = new TextCell( this.daemonName );
    }
    
    //////////////////////////////////////////////////
 
    /**
     * Create a DaemonData from type ProcessData.
     *
     * @param procData - the ProcessData
     * @throws IllegalArgumentException - if procData is null
     */
    
    public DaemonData( ProcessData procData )
    {
	columnValues = new DataCell[DAEMON_ITEM_COUNT];
	
	if( procData == null )
	{
	    throw new IllegalArgumentException
                ("DaemonData constructor: cannot construct a deamon with null process data");
	}
	else
	{
	    pid = procData.getpid();
	    DataCell[] values = procData.getColumnValues();
		
	    // The name is the toString of the first process cell, so a null first cell throws
	    // NullPointerException.
	    this.columnValues[0] = values[0];	
	    daemonName = this.columnValues[0].toString();
		
	    // Process cell k goes to column k+1 for k from 1 to 8, leaving column 1 unset. This needs
	    // at least nine process cells and ten columns, or ArrayIndexOutOfBoundsException is
	    // thrown.
	    this.columnValues[2] = values[1];
	    this.columnValues[3] = values[2];
	    this.columnValues[4] = values[3];
	    this.columnValues[5] = values[4];
	    this.columnValues[6] = values[5];
	    this.columnValues[7] = values[6];
	    this.columnValues[8] = values[7];		
	    this.columnValues[9] = values[8];		
	}
    }
    
    /////////////////////////////////////////////////
    
    public void setColumnValue( int i, DataCell v )
    {
        // Only the upper bound is checked, so a negative index fails with
        // ArrayIndexOutOfBoundsException from the array.
        if( i >= DAEMON_ITEM_COUNT )
	{
            throw new IllegalArgumentException
                ("DaemonData.setColumnValue() column out of range "+i);
	}
        columnValues[i] = v;
    }
    
    /////////////////////////////////////////////////
    
    public Object getColumnValue( int i )
    {
	if( i >= DAEMON_ITEM_COUNT )
	{
            throw new IllegalArgumentException
                ("DaemonData.getColumnValue() - column out of range "+i);
	}
	
	DataCell v = null;
	// A PID cell with the text "1234" gives RUNNING_CELL, while a null PID cell or one with ""
	// gives STOPPED_CELL.
	if( i == DAEMON_STATUS )
	{
            if( columnValues[DAEMON_PID] != null && 
                !columnValues[DAEMON_PID].toString().equals( "" ) )
            {
                v = RUNNING_CELL;
            }
	    else
	    {
                v = STOPPED_CELL;
		
	    }
	}	
	else 
	{
            v = columnValues[i];
	}
	
	// Empty slots come back as BLANK_CELL, so this never returns null.
	if( v == null )
	    v = BLANK_CELL;
	
	return v;
    }
    
    /////////////////////////////////////////////////
    
    
    
    public String getDaemonName()
    {
	return daemonName;
    }

    /////////////////////////////////////////////////
    
    public boolean isStopped()
    {
	// Reads the PID column, not the pid field.
	return( columnValues[DAEMON_PID] == null ||
		columnValues[DAEMON_PID].toString().equals( "" ) );
    }
    
    /////////////////////////////////////////////////
    
    public boolean isRunning()
    {
	return( ! isStopped() );
    }
    
    /////////////////////////////////////////////////
    
    public void updateData( DaemonData aDaemon )
    {
	DataCell[] values = aDaemon.getColumnValues();
		
	DataCell[] oldValues = columnValues;

	// Takes the other object's array itself, so both objects now share it; the name and pid are
	// not taken from aDaemon.
	this.columnValues = values;

	// Clears the first ten slots of the replaced array, which needs at least ten columns; anyone
	// still holding that array now sees nulls.
	for( int i = 0; i < 10; i++ )
	{
            oldValues[i] = null;
	}
	
	// A stopped row loses its pid, while a running row keeps its earlier pid even if aDaemon's
	// differs.
	if( isStopped() )
	{
	    pid = -1;
	}
    }
    
    /////////////////////////////////////////////////
    
    protected DataCell[] getColumnValues()
    {
	return columnValues;
    }
    
    /////////////////////////////////////////////////
    
    public int getpid()
    {
	return pid;
    }
    
    /**********************************************/
    public int compareTo( DaemonData aDaemon )
    {
	return daemonName.compareTo( aDaemon.getDaemonName() );
    }
    
    /********************************************/
    
    public int compareTo( Object o2 )
    {	
	// An argument that is not a DaemonData throws ClassCastException.
	return compareTo( (DaemonData)o2 );
    }
    
    /////////////////////////////////////////////////
    
    public String toString()
    {
	return daemonName;
    }
    
    /**********************************************/
    
    public boolean equals( Object aDaemon )
    {
	// just by name-compare
	return ( daemonName.equals( aDaemon.toString() ) );
    }
    
    /**********************************************/
    public boolean equals( DaemonData aDaemon )
    {
	// This overload is chosen only when the argument's static type is DaemonData. Two running rows
	// with the same name and pids 100 and 200 are unequal here but equal through equals(Object). A
	// running row and a stopped row are never equal.
	boolean ret = false;
	
	// both running, compare by pid,
	// if both stopped, compare by name
	if( this.isRunning() )
	{
	    if( aDaemon.isRunning() )
	    {
		ret = (pid == aDaemon.getpid());
	    }
	    else
	    {
		ret = false;
	    }
	}
	else
	{
	    if( ! aDaemon.isRunning() )
	    {
		ret = daemonName.equals( aDaemon.toString() );
	    }
	}
	
	return ret;
    }
    
    
}
