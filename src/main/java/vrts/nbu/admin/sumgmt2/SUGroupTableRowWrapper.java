package vrts.nbu.admin.sumgmt2;

import java.awt.Image;

import vrts.common.utilities.framework.TableDataCellRenderer;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.StorageUnitGroup;

/**
 * This class encapsulates the data required to display
 * a Storage Unit Group.  The content for this class is displayed
 * within JTableResettable objects
 */

public class SUGroupTableRowWrapper
  extends SUDataTableRowWrapper
  implements StorageUnitConstants, LocalizedConstants {

//	constant values for table implementation

private static final TableDataCellRenderer[]
renderers = new TableDataCellRenderer[3];

// StorageUnitGroup to be represented by this row object.

private StorageUnitGroup suGroup_ = null;

/**
 * Creates an instance of this class to handle Storage Unit Groups
 * @param group
 */

public SUGroupTableRowWrapper( StorageUnitGroup group ) {
    super( group );
    // Both this field and the superclass's suDataItem_ hold the same group. This one keeps the
    // StorageUnitGroup type for the group-specific calls below.
    suGroup_ = group;
} // End of constructor



/*
 * (non-Javadoc)
 * @see vrts.common.utilities.framework.TableRowObject#getSmallImage()
 */

public Image getSmallImage() {
    // There is no null check here, unlike the superclass version, so a null group throws
    // NullPointerException.
    return ( suGroup_.getSmallImage() );
} // End of getSmallImage


/**
 * Gets the StorageUnitGroup object referenced by this object
 * @return Returns Storage Unit Group object.
 */

public StorageUnitGroup getStorageUnitGroup() {
    return ( suGroup_ );
} // End of getStorageUnitGroup




/*
 * (non-Javadoc)
 * @see vrts.common.utilities.framework.TableRowObject#getContentColumns()
 */

public Object[] getContentColumns() {
    // Column 0 (the name) is skipped. values[0] comes from column 1, which is display index 3, and
    // values[1] from column 2, which is display index 1.
    int colCount = 2;
    Object[] values = new Object[colCount];

    for( int index = 0; index < colCount; index++ ) {
        values[index] = getColumnValue( (index + 1) );   // start at column 1 (skip name)
    }

    return ( values );
} // End of getContentColumns




/*
 * (non-Javadoc)
 * @see vrts.common.utilities.framework.TableRowObject#getTableCellRenderer(int)
 */

public TableDataCellRenderer getTableCellRenderer(int columnNumber) {
    // The array has three slots, so columnNumber must be 0 to 2. Any other value throws
    // ArrayIndexOutOfBoundsException.
    return ( renderers[columnNumber] );
} // End of getTableCellRenderer



/**
 * Gets specified column of requested row identified by index
 * @param columnNumber Index into the column of interest.
 * @return Returns the Data contents of the column in numbered row
 */

private Object getColumnValue( int columnNumber ) {
    int displayIndex;

    // maps table column to the group's display value index
    switch ( columnNumber ) {
        // This maps table columns to the group's display indexes: 0 to 0, 1 to 3, 2 to 1.
        // Reordering table columns means changing this mapping.
        case 0 :
            displayIndex = 0;
            break;
        case 1 :
            displayIndex = 3;
            break;
        case 2 :
            displayIndex = 1;
            break;
        default :
            // Any column outside 0 to 2 yields an empty string instead of an exception.
            return ( "" );
    }

    return ( suGroup_.getDisplayValue( displayIndex, false ) );
} // End of getColumnValue method




} // End of SUGroupTableRowWrapper class
