package vrts.nbu.admin.amtr2;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * Table model of daemon rows. Every row is a DaemonData, and getColumnCount always reports six
 * columns.
 */
public class DaemonDataModel extends AbstractTableModel implements ProcessConstants, ActivityMonitorConstants
{
	protected Vector dataVector = new Vector();
	protected String[] columnNames;
	
	private boolean batchUpdate = false;
	public DaemonDataModel(String[] columnNames)
	{
		setColumnNames(columnNames);
	}

	public void reset()
	{
		dataVector.clear();
		batchUpdate = false;
		fireTableDataChanged();
	}
	
	public Object getValueAt(int row, int column)
	{
		return ((DaemonData)dataVector.elementAt(row)).getColumnValue(column);
	}

	public DaemonData getDaemon(int row)
	{
	    DaemonData data=null;
	    // Rows at or beyond the count give null; a negative row still throws from elementAt.
	    if (row < getRowCount()) {
		data = (DaemonData)dataVector.elementAt(row);
	    }
	    return data;
	}
	
	public int getRowCount()
	{
		return dataVector.size();
	}

	public void setColumnNames(String[] columnNames)
	{
		// With null, the names become six null entries, sized from getColumnCount.
		if(columnNames == null)
			this.columnNames = new String[getColumnCount()];
		else
			this.columnNames = columnNames;
			
		fireTableStructureChanged();
	}

	public String getColumnName(int column)
	{
		return columnNames[column];
	}

	public int getColumnCount()
	{
		return DAEMON_COLUMN_COUNT;
	}

	/*
	 * Caller passes a Vector of new DaemonData objects -- the entire model is reloaded
	 */
	public void reloadModel(Vector dataVector)
	{
		if (dataVector == null)
		return;

		// Events are swallowed while batch mode is on, so the swap produces a single data-changed
		// event when it ends. The given vector is stored, not copied, and later updates change it
		// in place.
		setBatchUpdate(true);
		this.dataVector = dataVector;
		setBatchUpdate(false);
	}

	/*
	 * Caller passes a Vector of new DaemonData objects -- this routine updates the model,
	 * preserving non-affected DaemonData objects (not a complete reload)
	 */
	public void updateModel(Vector newDataVector)
	{
		if (newDataVector == null)
		return;

		int i, j, k;
		DaemonData data = null;
		Vector addMe = new Vector();

		// Rows already present (matched by DaemonData.equals) are updated in place and reported at
		// their current index. Unmatched ones wait in addMe until removals are done, so those
		// indices stay valid.
		for(int modelPos=0; modelPos < newDataVector.size(); modelPos++)
		{
			boolean updated = false;
			data = (DaemonData)newDataVector.elementAt(modelPos);
			Enumeration enumDD = dataVector.elements();
			for(j=0; j<dataVector.size(); j++)
			{
				// if found, update the old entry in dataVector
				if (data.equals((DaemonData)dataVector.elementAt(j)))
				{
					((DaemonData)dataVector.elementAt(j)).updateData(data);
					fireTableRowsUpdated(j, j);
					updated = true;
					break;
				}
			}

			if(!updated)
			{
				// add new name to vector for appending dataVector (below)
				addMe.addElement(data);
			}
		}

		// ********** for table row REMOVALS
		boolean[] zapMe = new boolean[dataVector.size()];
		// Every old row starts marked for removal; only rows also found in the new vector are
		// kept.
		for(i=0; i<zapMe.length; i++)
		zapMe[i] = true;

		for(i=0; i<dataVector.size(); i++)
		{
			DaemonData oldDaemon = (DaemonData)dataVector.elementAt(i);
			for(j=0; j<newDataVector.size(); j++)
			{
				DaemonData newDaemon = (DaemonData)newDataVector.elementAt(j);
				if(newDaemon.equals(oldDaemon))
				{
					// daemon still running
					zapMe[i] = false;
					break;
				}
			}
		}

		// Start at the end and remove!
		for(i = zapMe.length - 1; i>=0; i--)
		{
			// Walking backward keeps lower indices valid as rows go, so each delete event names
			// the row's position at that moment.
			if(zapMe[i] == true)
			{
				DaemonData removeZap = (DaemonData)dataVector.elementAt(i);
				dataVector.removeElementAt(i);
				fireTableRowsDeleted(i, i);
			}
		}

		Enumeration enumAdd = addMe.elements();
		
		k=0;
		while(enumAdd.hasMoreElements())
		{
			k++;
			DaemonData newOne = (DaemonData)enumAdd.nextElement();
		}
		
		// *******  for table row ADDITIONS
		if(k > 0)
		{
			int addStart, addEnd;
			// Additions are appended after removals. With 4 rows left and 2 new ones, insert
			// events fire for rows 4 and 5.
			addStart = dataVector.size();
			enumAdd = addMe.elements();
			//go through new Vector of DaemonData additions and add them to the existing Vector of DaemonData;
			for(i = 0; i < k; i++)
			{
				data = (DaemonData)enumAdd.nextElement();
				dataVector.addElement(data);
				addEnd = addStart + i;
				fireTableRowsInserted(addEnd, addEnd);
			}
		}
		
		data = null;
		addMe.clear();
		data = null;
		// The caller's vector is emptied once it has been merged.
		newDataVector.clear();
		data = null;
	}

	public void setBatchUpdate(boolean b)
	{
		// The flag is cleared before firing, so the override below lets the data-changed event
		// through.
		if (b==false && batchUpdate)
		{
			//we're done updating, fire a tableDataChanged. This will cause the table to make
			//sure it's allocated the correct number of rows.
			batchUpdate = b;
			fireTableDataChanged();
		}
		batchUpdate = b;
	}

	public boolean batchUpdateInProgress()
	{
		return batchUpdate;
	}

	public void fireTableChanged(TableModelEvent e) {
		// Every table event is dropped while a batch update is in progress.
		if (!batchUpdate) {
			super.fireTableChanged(e);
		}
	}
}
