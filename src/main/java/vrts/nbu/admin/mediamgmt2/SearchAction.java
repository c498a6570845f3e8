package vrts.nbu.admin.mediamgmt2;

import java.awt.event.ActionEvent;

import vrts.common.utilities.CommonTable;
import vrts.common.utilities.SwingTable;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseAction;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.BaseDisplayerTable;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.MediaManagerConstants;

/**
 * This class implements the actions of the search dialog
 * for the volume table.
 */
public final class SearchAction extends CommonBaseAction implements MediaManagerConstants {
    /**
     * Created on the first "find-action" and reused afterwards, so the criteria typed in the
     * dialog stay between searches. "find-all" only comes from this dialog's Find button, so the
     * dialog exists by then.
     */
    private SearchDialog searchDialog_ = null;
    private DeviceMgmtInf deviceMgmtInf_ = null;

    private BaseDisplayerTable searchTable_ = null;
    /**
     * Constructor of the object.
     */
    public SearchAction( UIArgumentSupplier argumentSupplier,
							 DeviceMgmtInf deviceMgmtInf,
							 DataDisplayer dataDisplayer ) {
		super( deviceMgmtInf );
		deviceMgmtInf_ = deviceMgmtInf;
		// The matching code later casts this same object to VolumeTable to read a row's cell
		// strings.
		searchTable_ = (BaseDisplayerTable) dataDisplayer;
		debugHeader_ = "SearchAction";
    }
	/**
	 * The displayer is fixed by the constructor; any displayer passed here is ignored.
	 */
	public void addDataDisplayer( DataDisplayer theDataDisplayer ) {
		return;
	}
	/**
	 * Handles the actions fired for different buttons on the Dialog
	 */
	public void actionPerformed(ActionEvent evt) {
		// "find-action" opens the search dialog. "find-all" runs the search and either selects the
		// matching rows or moves them to the top of the table.
		String cmd = evt.getActionCommand();	
		if (cmd.equals( "find-action" ) ) {
			argumentSupplier_.setWaitCursor(true);
			if ( searchDialog_ == null ) {
				searchDialog_ = new SearchDialog(argumentSupplier_.getFrame(), this, searchTable_);
			}
			argumentSupplier_.setWaitCursor(false);
			searchDialog_.setVisible(true);
		} else if (cmd.equals("find-all")) {
			argumentSupplier_.setWaitCursor(true);

			argumentSupplier_.setWaitCursor(false);
			// This commits any criteria cell still being edited. Without it, the text typed last
			// would not yet be in the dialog's table, and getColumnValue would not see it.
			searchDialog_.stopCellEditing();
			searchDialog_.setVisible(false);

			String[] cellValues = null;
			boolean isFirstSelectedRecord = true;
			
			int firstColumn=0;

			CommonTable t = searchTable_.getTable();

			//Clear selection
			t.clearSelection();
			
			
			Object volumeInfo;
			String cellValue; 
			boolean recordQualifies;
			String columnValue;
			boolean matchCase;
			boolean moveAllItems;
			int numberOfItemsMoved = 0;

			//Loop over all the records in the table
			for (int rowNumber = 0; rowNumber < searchTable_.getRowCount(); rowNumber++) {
				// A row starts as a match and is ruled out by the first column whose criterion
				// fails.
				recordQualifies = true;

				try {
					//Get the volume info object in the current row
					volumeInfo = searchTable_.getObjectAtRow(rowNumber);
					cellValues = ( ( VolumeTable ) searchTable_ )
					.getStringColumnValues( volumeInfo );
				} catch (Exception ee) {
					debugPrint("could not get list of column values");
				}

				//Get the other options of the dialog
				matchCase = searchDialog_.isMatchCaseSelected();
				moveAllItems = searchDialog_.isMoveAllItemsSelected();

				//Check the current row against the criteria of every column
				for (int columnNumber = 0; columnNumber < searchTable_.getColumnCount(); columnNumber ++) {
					// The dialog's criteria table has one cell per column of this table, so the
					// same index is used for the criterion and the cell value.
					columnValue = searchDialog_.getColumnValue(columnNumber);
					
					//If the criteria value is null or empty, this column places no restriction
					if (columnValue == null) {
						continue;
					}

					try {
						// This assumes getStringColumnValues returns values in table column order.
						cellValue = cellValues[columnNumber];

						//Case: Starts with selected
						if ( searchDialog_.isStartsWithSelected() ) {
							if ( matchCase ) {
								if ( ! ( cellValue.startsWith( columnValue ) ) ) { recordQualifies = false; break; }
							} else {
								// A case-insensitive match is done by lowercasing both sides.
								if ( ! ( cellValue.toLowerCase().startsWith(columnValue.toLowerCase()) ) ) { recordQualifies = false; break; }
							}

						} else if ( searchDialog_.isContainsSelected() ) { //Case: Contains selected
							if ( ! ( containsString( cellValue, columnValue, matchCase ) ) ) { recordQualifies = false; break; }
						
						} else {  //Case: Exact matching required
							if ( matchCase ) {
								if ( ! ( cellValue.equals( columnValue ) ) ) { recordQualifies = false; break; }
							} else {
								if ( ! ( cellValue.equalsIgnoreCase( columnValue ) ) ) { recordQualifies = false; break; }
							
							}						
						}						
						
					} catch (Exception eee) {
						//Not all rows will contain data, so it is possible to have a null pointer
						//exception on the pattern matching.
						recordQualifies = false;
						debugPrint("could not get column value");
						// Once recordQualifies is false nothing sets it back, so going on to the
						// next column cannot make the row match.
						continue;
					}
					
				}	//for (int columnNumber = 0; columnNumber < searchTable_.getColumnCount(); columnNumber ++)

				//if the record qualifies, add it to the selection set
				if (recordQualifies) {
					// Move row rowNumber up to index numberOfItemsMoved. Only rows above it shift
					// down by one, so rows not yet visited keep their indexes and the loop index
					// stays valid. Example: if rows 1 and 3 match, row 1 goes to 0 and then row 3
					// goes to 1.
					if (moveAllItems) {
						//Move row 'rowNumber' to row 'numberOfItemsMoved' in the table
						( ( SwingTable ) t).moveRow(rowNumber, rowNumber, numberOfItemsMoved);
						numberOfItemsMoved++;
						continue;
					}

					// The first match replaces the selection and later matches are added to it.
					if (isFirstSelectedRecord) {
						//If this is the first filtered record, start a new selection
						t.setRowSelectionInterval(rowNumber, rowNumber);
						isFirstSelectedRecord = false;
						continue;
					}										
					
					//Neither first selection, nor move all records
					t.addRowSelectionInterval(rowNumber, rowNumber);
				
				}	//if (recordQualifies)
				
			}	//for (int rowNumber = 0; rowNumber < searchTable_.getRowCount(); rowNumber++)

			
			// The moved rows form the block 0..n-1. Example: with 3 rows moved, rows 0 to 2 are
			// selected.
			if (numberOfItemsMoved > 0) {
				//select all those that were moved
				t.setRowSelectionInterval(0, numberOfItemsMoved - 1);
				
			} 
		}
	}


	/**
	 * Returns true if pattern occurs anywhere in string. A blank string or a blank pattern never
	 * matches.
	 */
	private boolean containsString(String string, String pattern, boolean matchCase) {
		if ( ( Util.isBlank( string ) ) || ( Util.isBlank( pattern ) ) ) {
			return false;
		}
		
		if (! matchCase) {
			string = string.toLowerCase();
			pattern = pattern.toLowerCase();
		}

		char[] stringChars = string.toCharArray();
		char[] patternChars = pattern.toCharArray();
		boolean equal;

		for (int i = 0; i < stringChars.length; i++) {
			//If the first element of the pattern matches the source, continue
			if (stringChars[i] == patternChars[0]) {
				equal = true;

				for (int ii = 0; ii < patternChars.length; ii++) {
					// Going past the end means the pattern does not fit from here. Later start
					// positions leave even less room, so returning false at once is correct.
					try {
						if (stringChars[i + ii] != patternChars[ii]) {
							equal = false;
							//Important: Need to break here also
							break;
						}
					} catch (Throwable t) {
						//Index out of bounds, which means the 
						//pattern required goes beyond the length of the source
						return false;
					}
				}

				if (equal) {
					return true;
				}
			} //if (stringChars[i] == patternChars[0])    		
    	} //for (int i = 0; i < stringChars.length; i ++)
    	
    	return false;
    }

}
