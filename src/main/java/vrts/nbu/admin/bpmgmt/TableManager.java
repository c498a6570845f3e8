package vrts.nbu.admin.bpmgmt;

import java.awt.AWTEventMulticaster;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.DrillDownListener;
import vrts.common.utilities.ExtendedItemEvent;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.RowHandle;
import vrts.common.utilities.TableSelectionListener;

/**
* Utility class that wraps a data-driven table.
*/

public class TableManager
    extends BackupPolicyObject
    implements ItemSelectable, TableSelectionListener, DrillDownListener, PropertyChangeListener {

//------------------------------------------------------------
// Default Debug level
//------------------------------------------------------------
public static int DEBUG_LEVEL = 16;

//------------------------------------------------------------
// Serialization Version ID
//------------------------------------------------------------
public static final long SERIALIZATION_VERSION = 4L;

// ItemEvent id used for double-click notifications
private static final int DOUBLE_CLICK_EVENT_ID = 702;

// The table
CommonTable table;

// The currently selected items
TableDataObject[] selectedItems = new TableDataObject[0];

// Hashtable of RowHandle objects for the items in the table
Hashtable rowHandles = new Hashtable();

// ItemListener for selection and double-click
private ItemListener itemListener = null;

// Set true while changing table content
private boolean tableChangeBusy = false;

// Set true if selection must be updated after table finished changing
private boolean updateSelectionRequired = false;

// owner-supplied column model
private AbstractColumnModel columnModel = null;
    
/**
* Constructor
*
* @param persistenceName  the name to use for persistence or
*                         null for no persistence
* @param columnNames      array of column names other than row
*                         label column
*/
public TableManager (String persistenceName, 
                     String [] columnNames) 
    throws ClassCastException, InstantiationException,
	   IllegalAccessException, ClassNotFoundException
{
    // The default renderer gets a null column model, and the columnModel field stays null, so
    // getContentColumns is later called with null for tables built from column names.
    this(persistenceName, columnNames, 
	 new TableDataObjectRenderer(null));
}

/**
* Constructor
*
* @param persistenceName the name to use for persistence or
*                        null for no persistence
* @param columnNames     array of column names other than row
*                        label column
* @param renderer        specific renderer to use
*/
public TableManager (String persistenceName, 
		     String [] columnNames,
		     TableDataObjectRenderer renderer) 
    throws ClassCastException, InstantiationException,
    IllegalAccessException, ClassNotFoundException
{
    // create CommonTable and add columns
    table = CommonTable.getInstance ();
    // Columns are added before persistence is loaded and before any renderer or listener is set on
    // the table.
    table.addColumns (columnNames);
    
    // load persistence
    if (persistenceName != null) {
        // The persisted state is loaded with SERIALIZATION_VERSION, so changing that constant
        // changes the version passed with every persisted table.
        table.loadPersistence (persistenceName, SERIALIZATION_VERSION);
    }

    // default settings
    table.setMultipleSelectionAllowed (false);
    // Single-row selection is the default because sendSelectionEvent reports only the first item
    // of the old and new selections.
    table.setRowSelectionAllowed (true);
    table.setColumnSelectionAllowed (false);

    // setup table's column rendering
    table.setDefaultRenderer(renderableObjectClass == null
			     ? (renderableObjectClass =
				classForName("vrts.nbu.admin.bpmgmt.RenderableObject"))
			     : renderableObjectClass, renderer);

    // Listeners are registered last, after all default settings, so selection changes go to
    // selectionChanged and double-clicks to processDrillDownEvent.
    table.addSelectionListener (this);
    table.addDrillDownListener (this);
}

/**
* Constructor with title
*
* @param persistenceName the name to use for persistence or
*                        null for no persistence
* @param columnNames     array of column names other than row
*                        label column
* @param title           table title or null for no title
*/
public TableManager (String persistenceName, 
                     String [] columnNames,
                     String title) 
    throws ClassCastException, InstantiationException,
	   IllegalAccessException, ClassNotFoundException
{
    // This chains through the default-renderer constructor, so the title is added after the table
    // is fully set up.
    this (persistenceName, columnNames);

    // add title if present
    table.addTableTitleBar (title);
}

/**
* Constructor
* 
* @param persistenceName  the name of the persistence file or
*                         null for no persistence
* @param columnModel      custom column model for this data
*/
public TableManager (String persistenceName, 
                     AbstractColumnModel columnModel) 
    throws ClassCastException, InstantiationException,
	   IllegalAccessException, ClassNotFoundException
{
    // Headers and renderer come from the same model, so both agree on the column layout; a null
    // columnModel fails here before any table is created.
    this (persistenceName, columnModel.getColumnHeaders(), 
	  new TableDataObjectRenderer(columnModel));
    // This can only be assigned after this() returns, so it is null throughout the chained
    // constructor; it is kept so that getContentColumns uses the same model as the headers.
    this.columnModel = columnModel;
}

/**
* Constructor with title
*
* @param persistenceName  the name of the persistence file or
*                         null for no persistence
* @param columnModel      custom column model for this data
* @param title            table title or null for no title
*/
public TableManager (String persistenceName, 
                     AbstractColumnModel columnModel,
                     String title) 
    throws ClassCastException, InstantiationException,
	   IllegalAccessException, ClassNotFoundException
{
    this (persistenceName, columnModel);

    // add title
    table.addTableTitleBar (title);
}

/**
* Constructor with no persistence and with option for multiple selection
*
* @param columnNames       array of column names other than row
*                          label column
* @param multipleSelection true if table allows multiple
*                          row selections
*/
public TableManager (String [] columnNames, boolean multipleSelection) 
    throws ClassCastException, InstantiationException,
	   IllegalAccessException, ClassNotFoundException
{
    // The cast marks the null as the persistence name, so no persistence is loaded.
    this ((String) null, columnNames);

    // This must follow this(), which has just set single selection.
    table.setMultipleSelectionAllowed (multipleSelection);
}

/**
* Constructor with no persistence and with option for multiple selection
*
* @param columnModel       custom column model for this data
* @param multipleSelection true if table allows multiple
*                          row selections
*/
public TableManager (AbstractColumnModel columnModel,  
		     boolean multipleSelection) 
    throws ClassCastException, InstantiationException,
	   IllegalAccessException, ClassNotFoundException
{
    this ((String) null, columnModel);

    // This overrides the single-selection default set by the chained constructors.
    table.setMultipleSelectionAllowed (multipleSelection);
}

/**
* Gets the table
*
* @return the CommonTable
*/
public CommonTable getTable () {
    return table;
}
    
/**
* Sets the table title
*
* @param title the table title
* @see CommonTable#setTableTitleText
*/
public void setTableTitle (String title) {
    table.setTableTitleText (title);
}

/**
* Set title auto-highlighted.  Within a container with several TableManager
* instances, only one should be auto-highlighted so that, 
* once the selection is changed the one with the selection is highlighted.
*
* @param autoHighlight true for auto-highlighted title
* @see CommonTable#setTableTitleAutoHighlight
*/
public void setTableTitleAutoHighlight (boolean autoHighlight) {
    table.setTableTitleAutoHighlight (autoHighlight);
}

/**
* Sets the table sortable flag
*
* @see CommonTable#setSortable(boolean)
* @param sortable true if table is to be sortable
*/
public void setSortable (boolean sortable) {
    table.setSortable (sortable);
}

//----------------------------------------------------------------------------
// 		TableSelectionListener Methods
//----------------------------------------------------------------------------

// selection changed in the table
public void selectionChanged () {
    // Every table selection callback goes through updateSelection, so it is deferred while a row
    // change is in progress.
    updateSelection ();
}

// update the selection in response to a selection/deselection event
// from the table
private void updateSelection () {
    if (Debug.doDebug(DEBUG_LEVEL)) {
        debugPrintln(DEBUG_LEVEL, "updateSelection: tableChangeBusy = " +
                     tableChangeBusy);
    }

    // It starts empty so that no selected rows gives listeners an empty selection rather than the
    // old one.
    TableDataObject[] selection = new TableDataObject[0];

    // ensure that operation does not interleave with another one
    synchronized (table) {

        // if a change is in progress, defer processing until the
        // end of the change
        if (tableChangeBusy) {
            // The caller holding tableChangeBusy reruns the update: addLastRow and insertRow check
            // this flag, and removeRow calls updateSelection on its own.
            updateSelectionRequired = true;
            return;
        }

        // now we have the lock, so get the selections
        int[] rows = table.getSelectedRows ();
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "updateSelection(): selected rows count = " +
                         rows.length);
        }
        if (rows != null && rows.length > 0) {
            selection = new TableDataObject[rows.length];
            for (int i = 0; i < rows.length; i++) {
                try {
                    selection[i] = getObjectAtRow (rows[i]);
                    if (Debug.doDebug(DEBUG_LEVEL)) {
                        debugPrintln(DEBUG_LEVEL,
                                     "updateSelection(): selected TableDataObject = " +
                                     selection[i] + ", " +
                                     selection[i].getClass().getName());
                    }
                }
                catch (InvalidRowColumnException e) {
                    debugPrintln(DEBUG_LEVEL, "updateSelection(): " + e);
                    selection = new TableDataObject[0];
                    break;
                }
            }
        }

        // now set the selection and notify any listeners
        changeSelection (selection);
    }   // end sync
}

/**
 * This runs under the table lock so that the swap of selectedItems and the events it triggers are
 * not interleaved with another change; listeners are called while the lock is held.
 */
private void changeSelection (TableDataObject[] newSelection) {

    synchronized (table) {

        // The old array is kept so that sendSelectionEvent can decide whether a DESELECTED event
        // is due.
        TableDataObject[] oldSelection = selectedItems;
        
        selectedItems = newSelection;
        
        // send the ItemEvent
        sendSelectionEvent (selectedItems, oldSelection);
    }
}

/**
* process a double-click event
* @param drillDownEvent the DrillDownEvent
*/
public void processDrillDownEvent (DrillDownEvent drillDownEvent) {
    // ensure current selection is correct
    updateSelection ();

    // The selection is refreshed first so that listeners handling the double-click read the
    // current getSelectedObjects.
    TableDataObject obj;
    Point[] coordinates = drillDownEvent.getCells ();
    for (int i = 0; i < coordinates.length; i++) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                         "processDrillDownEvent(): column = " +
                         coordinates[i].x + ", " +
                         "row = " + coordinates[i].y);
        }
        try {
            // Only y, the row, is used; each cell in the event sends its own double-click, so two
            // cells in one row notify twice.
            obj = getObjectAtRow (coordinates[i].y);
            
            // Send the double-click ItemEvent
            sendDoubleClickEvent (obj);
        }
        catch (InvalidRowColumnException e) {
            // A cell whose row has no object is skipped, and the remaining cells are still
            // processed.
            debugPrintln(DEBUG_LEVEL,
                         "processDrillDownEvent(): InvalidRowColumnException " +
                         e);
        }
    }
}

/****************************************************************
 * 		ItemSelectable Methods
 ****************************************************************/

private void sendSelectionEvent (TableDataObject[] selectedItems,
                                 TableDataObject[] previousSelectedItems) {

    // if we have a listener, send the event
    if (itemListener != null) {

        // j is declared outside the loop so that j == selectedItems.length afterwards means the
        // old item was not found.
        int j;
        TableDataObject previousItem;

        // if the first previously selected item is no longer part of the
        // new selection, send a deselection event
        if (previousSelectedItems.length > 0) {
            // Only the first old item is checked, in line with single selection; other deselected
            // items get no event.
            previousItem = previousSelectedItems[0];
            for (j = 0; j < selectedItems.length; j++) {
                if (previousItem.equals (selectedItems[j])) {
                    break;
                }
            }
            if (j >= selectedItems.length) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL,
                                 "sendSelectionEvent(): sending DESELECTED");
                }
                // The event carries no item; listeners read getSelectedObjects, which already
                // holds the new selection because selectedItems is assigned before this call.
                itemListener.itemStateChanged (
                    new ExtendedItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
                                          null, ItemEvent.DESELECTED));
            }
        }

        // if there is at least one object in the new selection, send an event
        // for selection.  We assume there is only a single element in the
        // selection list because that is all that this TableManager supports.
        if (selectedItems.length > 0) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL,
                             "sendSelectionEvent(): sending SELECTED");
            }
            // SELECTED is sent even when the selection did not change. For example, A to B sends
            // DESELECTED then SELECTED, while A to A sends only SELECTED.
            itemListener.itemStateChanged (
                new ExtendedItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
                                      null, ItemEvent.SELECTED));
        }
    }
}

private void sendDoubleClickEvent (TableDataObject item) {
    // if we have a listener, send the event
    if (itemListener != null) {
        // ItemEvent.ITEM_STATE_CHANGED is 701, so listeners tell a double-click apart by its id of
        // 702; unlike selection events, it carries the row's object.
        itemListener.itemStateChanged (
            new ExtendedItemEvent(this, DOUBLE_CLICK_EVENT_ID,
                                  item, ItemEvent.SELECTED));
    }
}

//----------------------------------------------------------------------------
// 		PropertyChangeListener Methods
//----------------------------------------------------------------------------

/**
 * listen for property change events
 *
 * @param evt the PropertyChangeEvent
 */
public void propertyChange (PropertyChangeEvent evt) {
    if (Debug.doDebug(DEBUG_LEVEL)) {
        debugPrintln(DEBUG_LEVEL, "propertyChange(" + evt + ")");
    }

    // handle event depending upon the name of the changing property
    String propertyName = evt.getPropertyName ();
    // Names must match exactly; any other property change is ignored.
    if (propertyName.equals("rowLabel")) {
        rowLabelChanged (evt);
    }
    else if (propertyName.equals ("contentColumns")) {
        rowContentColumnsChanged (evt);
    }
    else if (propertyName.equals ("image")) {
        imageChanged (evt);
    }
    else if (propertyName.equals ("enabled")) {
        enabledChanged (evt);
    }
}

/**
 * image changed
 *
 * @param evt the PropertyChangeEvent
 */
private void imageChanged (PropertyChangeEvent evt) {
    if (Debug.doDebug(DEBUG_LEVEL)) {
        debugPrintln(DEBUG_LEVEL, "imageChanged(" + evt + ")");
    }
    // The source must be the row's TableDataObject; any other source type throws
    // ClassCastException.
    TableDataObject tdo = (TableDataObject) evt.getSource();
    changeRowImage (tdo);
}

/**
 * enabled flag changed
 *
 * @param evt the PropertyChangeEvent
 */
private void enabledChanged (PropertyChangeEvent evt) {
    if (Debug.doDebug(DEBUG_LEVEL)) {
        debugPrintln(DEBUG_LEVEL, "enabledChanged(" + evt + ")");
    }
    TableDataObject tdo = (TableDataObject) evt.getSource();
    // The new value must be a Boolean; a null value fails in setEnabledRow.
    Boolean enabled = (Boolean) evt.getNewValue();
    setEnabledRow (tdo, enabled);
}

/**
 * row label changed
 *
 * @param evt the PropertyChangeEvent
 */
private void rowLabelChanged (PropertyChangeEvent evt) {
    if (Debug.doDebug(DEBUG_LEVEL)) {
        debugPrintln(DEBUG_LEVEL, "rowLabelChanged(" + evt + ")");
    }
    TableDataObject tdo = (TableDataObject) evt.getSource();
    changeRowLabel (tdo);
}

/**
 * row content changed
 *
 * @param evt the PropertyChangeEvent
 */
private void rowContentColumnsChanged (PropertyChangeEvent evt) {
    if (Debug.doDebug(DEBUG_LEVEL)) {
        debugPrintln(DEBUG_LEVEL, "rowContentColumnsChanged(" + evt + ")");
    }
    TableDataObject tdo = (TableDataObject) evt.getSource();
    changeRowData (tdo);
}

/**
 * set the table's multiple-selection flag
 * 
 * @param multipleSelectionAllowed true if multiple selection is allowed in
 *                                 the table
 */
public void setMultipleSelectionAllowed (boolean multipleSelectionAllowed) {
    table.setMultipleSelectionAllowed (multipleSelectionAllowed);
}

/**
* Remove all rows from the table
*/
public void removeAllRows () {
    if (Debug.doDebug(DEBUG_LEVEL)) {
        debugPrintln(DEBUG_LEVEL, "removeAllRows()");
    }
    synchronized (table) {
        // clear the selection and send the selection update
        
        boolean isSelectionChanged = selectedItems != null ? true : false;
        // The row count is read once, before any row object is cleared.
        int numRows = table.getRowCount();
        for (int i = 0; i < numRows; i++) {
            try {
                TableDataObject tdo = (TableDataObject) table.getRowObject(i);
                // Each object is detached so that its later changes no longer reach this table.
                tdo.removeTableDataChangeListener(this);
                table.setRowObject (i, null);
            } catch (InvalidRowColumnException irce) {
                // If the row was invalid, we can skip it.
            }
        }
        // The handles are cleared before the rows, so findRow rejects any stale object from here
        // on.
        rowHandles.clear();
        table.removeRows();
        
        if(isSelectionChanged) {
            // Listeners get DESELECTED only if the old selection was non-empty; the new selection
            // is empty, so no SELECTED follows.
            changeSelection(new TableDataObject[0]);
        }
    }
}

/**
* Clear the current selection
*/
public void clearSelection () {
    // This is not done under the table lock, unlike removeAllRows.
    boolean isSelectionChanged = selectedItems != null ? true : false;

    // clear the selection
    table.clearSelection ();
        
    // if something was cleared, then we have work to do.
    if (isSelectionChanged) {
        changeSelection (new TableDataObject[0]);
    }
}

/**
* Remove a row
*
* @param tdo the TableDataObject in the row to be removed
*/
public void removeRow (TableDataObject tdo) {
    synchronized (table) {
        try {
            // This is set before removal so that selection callbacks fired by removeRowAt defer
            // instead of reading a half-updated table.
            tableChangeBusy = true;

            // The lookup comes first, so an unknown object leaves the table untouched and the
            // catch resets the flag.
            int row = findRow (tdo);
            
            table.removeRowAt (row);
            
            // remove change listener for associated rows
            tdo.removeTableDataChangeListener (this);
            
            // remove from row handles
            rowHandles.remove (tdo);

            // allow processing of table changes
            tableChangeBusy = false;
            // Any deferred request is dropped because updateSelection runs right after.
            updateSelectionRequired = false;

            // check for change in selection
            updateSelection ();
        }
        catch (InvalidRowColumnException e) {
            // Nothing was removed, so no selection update is made here.
            tableChangeBusy = false;
            debugPrintln(DEBUG_LEVEL,
                         "removeRow(): InvalidRowColumnException " + e);
        }
    }
}

/**
* Add a row at the end of the table
*
* @param tdo the TableDataObject to add at the end of the table
*/
public void addLastRow (TableDataObject tdo) {
    synchronized (table) {
        tableChangeBusy = true;

        // get selection state
        boolean selected = table.isRowSelected (table.getRowCount () - 1);

        // get table row data
        Object[] columns = tdo.getContentColumns (columnModel);
        // Row layout is label first, then content. For example, 3 content columns give an array of
        // 4, with the label at 0 and the columns at 1..3.
        Object[] rowData = new Object[columns.length + 1];
        System.arraycopy (columns, 0, rowData, 1, columns.length);
        rowData[0] = tdo.getRowLabel ();
        
        // add after last row
        table.addRowLast (rowData, tdo.getSmallImage (),
                          tdo.isEnabled ());
        
        // set row object
        try {
            // The new row is the last index after the add. If this throws, no handle is stored and
            // findRow will reject the object, yet the listener below is still added.
            RowHandle rh = table.setRowObject (table.getRowCount () - 1, tdo);
            
            // save row handle in case the data needs to be changed later
            rowHandles.put (tdo, rh);
        }
        catch (InvalidRowColumnException e) {
            // ignore
        }

        // add listener to row
        tdo.addTableDataChangeListener (this);

        // allow processing of table changes
        tableChangeBusy = false;

        // ensure selection consistency
        if (selected || updateSelectionRequired) {
            // The flag is cleared before the call so that the deferred update is not repeated.
            updateSelectionRequired = false;
            updateSelection ();
        }
    }
}

/**
* Insert a row before another row
*
* @param tdo       the TableDataObject to add in the new row
* @param addBefore insert before this row
*/
public void insertRow (TableDataObject tdo, TableDataObject addBefore) {
    synchronized (table) {
        try {
            // The lookup runs before busy is set; if addBefore has no handle, nothing is inserted
            // and no listener is added.
            int row = findRow (addBefore);

            // prevent processing of table changes
            tableChangeBusy = true;

            // get selection state
            int[] rows = table.getSelectedRows ();

            // get table row data
            Object[] columns = tdo.getContentColumns (columnModel);
            Object[] rowData = new Object[columns.length + 1];
            System.arraycopy (columns, 0, rowData, 1, columns.length);
            rowData[0] = tdo.getRowLabel ();
            
            // add 
            table.addRowBefore (row, rowData,
                                tdo.getSmallImage (),
                                tdo.isEnabled ());
            
            // set row object
            try {
                // The inserted row takes the index addBefore had, so the object is attached to the
                // new row.
                RowHandle rh = table.setRowObject (row, tdo);

                // save row handle in case the data needs to be changed later
                rowHandles.put (tdo, rh);
            }
            catch (InvalidRowColumnException e) {
                // ignore
            }

            // add listener to row
            tdo.addTableDataChangeListener (this);
            
            // allow processing of table changes
            tableChangeBusy = false;
            
            // ensure selection consistency
            if (rows.length > 0 || updateSelectionRequired) {
                // Any existing selection is rechecked because inserting a row can shift selected
                // rows.
                updateSelectionRequired = false;
                updateSelection ();
            }
        }
        catch (InvalidRowColumnException e) {
            debugPrintln(DEBUG_LEVEL,
                         "insertRow(): InvalidRowColumnException " + e);
            // allow processing of table changes
            tableChangeBusy = false;

            updateSelectionRequired = false;
        }
    }
}

/**
 * change the row label of a TableDataObject.
 *
 * @param tdo The TableDataObject
 */
private void changeRowLabel (TableDataObject tdo) {

    /* set the value of the label
     * column 0 is the row label column
     */
    if (Debug.doDebug(DEBUG_LEVEL)) {
        debugPrintln(DEBUG_LEVEL, "changeRowLabel(): " + tdo);
    }
    try {
        int row = findRow (tdo);
        String rowLabel = tdo.getRowLabel ();
        table.setValueAt (rowLabel, row, 0);
        table.autoAdjust ();
    }
    catch (InvalidRowColumnException e) {
        debugPrintln(DEBUG_LEVEL,
                     "changeRowLabel(): InvalidRowColumnException " + e);
    }
}

/**
 * Find the row in the table for the specified TableDataObject
 *
 * @param tdo The TableDataObject
 *
 * @return the row number in the table, rows are 0 based
 */
private int findRow (TableDataObject tdo) throws InvalidRowColumnException {

    // return the row of the RowHandle associated with this tdo
    int row = -1;

    // Lookup is keyed by the TableDataObject itself, so it depends on that class's equals and
    // hashCode.
    RowHandle rowHandle = (RowHandle) rowHandles.get (tdo);
    if (rowHandle != null) {
        // The row is read from the handle at lookup time rather than kept as a stored index.
        row = rowHandle.getRow ();
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "findRow(): returning " + row);
        }
        return row;
    }
    
    debugPrintln(DEBUG_LEVEL,
                 "findRow: null handle for " + tdo.getRowLabel ());

    // This throws instead of returning -1, so callers never pass a negative row to the table.
    throw new InvalidRowColumnException();
}

/**
 * change the image in the specified row
 *
 * @param tdo The TableDataObject
 */
private void changeRowImage (TableDataObject tdo) {
    try {
        int row = findRow (tdo);
        // The image is set on column 0, the label column; objects without a row are ignored
        // silently.
        table.setImageAt (tdo.getSmallImage (), row, 0);
    }
    catch (InvalidRowColumnException e) {
    }
}

/**
 * change the enabled flag of the specified row
 *
 * @param tdo The TableDataObject
 * @param enabled true if row is enabled
 */
private void setEnabledRow (TableDataObject tdo, Boolean enabled) {
    try {
        int row = findRow (tdo);
        // A null enabled value throws NullPointerException here, which the catch does not handle.
        table.setEnabled (enabled.booleanValue (), row);
    }
    catch (InvalidRowColumnException e) {
    }
}

/** 
 * change the row data
 *
 * @param tdo the TableDataObject
 */
private void changeRowData (TableDataObject tdo) {

    // set the value of the content columns
    // column 0 is the row label column, content starts at column 1
    if (Debug.doDebug(DEBUG_LEVEL)) {
        debugPrintln(DEBUG_LEVEL, "changeRowData(): " + tdo);
    }

    Object[] values = tdo.getContentColumns (columnModel);
    // With no content columns nothing is written, and the label column is untouched.
    if (values.length > 0) {
        try {
            int row = findRow (tdo);
            // The whole array is written starting at column 1, after the label.
            table.setValueAt (values, row, 1);
            table.autoAdjust ();
        }
        catch (InvalidRowColumnException e) {
            debugPrintln(DEBUG_LEVEL,
                         "changeRowData(): InvalidRowColumnException " + e);
        }
    }
}

/**
 * Get the TableDataObject at a row
 *
 * @param row the row number, rows are 0 based
 *
 * @return the TableDataObject
 */
public TableDataObject getObjectAtRow (int row) 
    throws InvalidRowColumnException {

    synchronized (table) {
        TableDataObject tdo = (TableDataObject) table.getRowObject (row);
        
        // A row without an object is reported the same way as a bad row index, so callers handle
        // one exception.
        if (tdo == null) {
            throw new InvalidRowColumnException ();
        }
        
        return tdo;
    }
}

/**
* Add an ItemListener
*
* @param l the ItemListener to add
*/
public void addItemListener (ItemListener l) {
    // The multicaster chains listeners; adding null leaves the chain unchanged.
    itemListener = AWTEventMulticaster.add (itemListener, l);
}

/**
* Remove an ItemListener
*
* @param l the ItemListener to remove
*/
public void removeItemListener (ItemListener l) {
    itemListener = AWTEventMulticaster.remove (itemListener, l);
}

/**
* Get the selected objects in the table
*
* @return the selected objects in the table
*/
public Object[] getSelectedObjects () {
    // This returns the internal array, not a copy, so callers must not modify it.
    return selectedItems;
}

/**
 * A wrapper method on Class.forName(a String)
 *
 * @param className a String holding the class name
 * @return the desired class
 */
static Class classForName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException cnfe) {
        // The checked exception becomes an Error so that the lookup can be used inside the
        // constructor's expression; the result is cached in renderableObjectClass, which is static
        // and unsynchronized.
        throw new NoClassDefFoundError(cnfe.getMessage());
    }
}

// cached RenderableObject class
static Class renderableObjectClass;

} // end class
