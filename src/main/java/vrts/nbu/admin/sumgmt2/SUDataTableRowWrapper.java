package vrts.nbu.admin.sumgmt2;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.RenderableObject;
import vrts.common.utilities.framework.TableRowObject;
import vrts.nbu.admin.icache.StorageUnitDataI;

/**
 * The abstract class to be used for all StorageUnit Data types
 *  (i.e. Storage Units and Storage Unit Groups) that are to be displayed
 *  in table columns of the StorageUnitMgmtPanel.
 */

public abstract class SUDataTableRowWrapper
extends RenderableObject
implements TableRowObject {

/**
 * Debug level for routine tracing from row objects. SUGUIHelper uses the same value 8 for its own
 * tracing.
 */
protected static final int DEFAULT_DEBUG_LEVEL = 8;

/**
 * This header is prefixed to every debug and error line. It is protected and not final, so
 * subclasses may replace it.
 */
protected String debugHeader_ = "SUMGMT2.SUDataTableRowWrapper-> ";

private Image smallImage_;
/**
 * The change support is created with this row as its source, so every listener event names the row
 * itself.
 */
PropertyChangeSupport tableDataChanges_;
StorageUnitDataI suDataItem_;

/**
 * Constructor creates an instance of the class
 * @param suDataItem The storage unit data item represented by this row.
 */

public SUDataTableRowWrapper( StorageUnitDataI suDataItem) {

    suDataItem_ = suDataItem;
    tableDataChanges_ = new PropertyChangeSupport(this);

} // End of SUDataTableRowWrapper constructor.


/**
 * Gets the StorageUnitDataI item that this represents
 * @return Returns the reference to the StorageUnitDataI object associated with
 *    this object. Specific data types (e.g. Storage Units or Storage Unit Groups)
 *    may be extracted from this reference as appropriate.
 */

public StorageUnitDataI getStorageUnitDataItem( ) {

    return suDataItem_;

} // End of getStorageUnitDataItem method.


/*
 * (non-Javadoc)
 * @see vrts.common.utilities.framework.TableRowObject#getContentColumns()
 */

public abstract Object[] getContentColumns();


/*
 * (non-Javadoc)
 * @see vrts.common.utilities.framework.TableRowObject#isEnabled()
 */

public boolean isEnabled() {

	return true;

} // End of isEnabled method.


/*
 * (non-Javadoc)
 * @see vrts.common.utilities.framework.TableRowObject#getRowLabel()
 */

public String getRowLabel() {

	// Unlike getSmallImage, this method has no null check. A row built around a null item throws
	// NullPointerException here.
	return ( suDataItem_.getLabel() );

} // End of getRowLabel method.



/*
 * (non-Javadoc)
 * @see vrts.common.utilities.framework.RenderersItemI#getSmallImage()
 */

public Image getSmallImage() {

	// A row without a data item has no image, and callers receive null.
	if ( suDataItem_ != null )
		return ( suDataItem_.getSmallImage() );
	else
		return( null );

} // End of getSmallImage method.


/*
 * (non-Javadoc)
 * @see vrts.common.utilities.framework.RenderersItemI#getLargeImage()
 */

public Image getLargeImage() {

	// Tables get the same image at both sizes. Overriding getSmallImage therefore changes the
	// large image as well.
	return ( getSmallImage() );

} // End of getLargeImage method.


/*
 *  (non-Javadoc)
 * @see vrts.common.utilities.framework.TableRowObject#addTableDataChangeListener(java.beans.PropertyChangeListener)
 */

public void addTableDataChangeListener(PropertyChangeListener pcl) {

	tableDataChanges_.addPropertyChangeListener( pcl );

}	// End of addTableDataChangeListener method.


/*
 * (non-Javadoc)
 * @see vrts.common.utilities.framework.TableRowObject#removeTableDataChangeListener(java.beans.PropertyChangeListener)
 */

public void removeTableDataChangeListener(PropertyChangeListener pcl) {

	tableDataChanges_.removePropertyChangeListener( pcl );

}	// End of removeTableDataChangeListener method.


/**
 * Debug print method.
 * @param msg
 */

protected void debugPrint ( String msg ) {

	Debug.println( DEFAULT_DEBUG_LEVEL, (debugHeader_ + msg), true );

} // End of debugPrint method.



/**
 * Error print method.
 * @param msg
 */

protected void errorPrint ( String msg ) {

	// Level -1 marks error output, separate from DEFAULT_DEBUG_LEVEL.
	Debug.println( -1, (debugHeader_ + msg), true);

} // End of errorPrint method.


} // End of SUDataTableRowWrapper class.
