package vrts.nbu.admin.bpmgmt;

import java.awt.AWTEventMulticaster;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.EditableTable;

/**
 * A <code>FileTable</code> provides a means for viewing and updating
 * a set of file specifications that define a backup group. The file specifications
 * can be specified using file names and relative file paths, directory names,
 * and wild card characters.
 */

public class FileTable extends EditableTable implements ItemSelectable, LocalizedString, ListSelectionListener {
    /** 
     * The listener to send ItemEvent's to. 
     */
    private ItemListener itemListener = null;
    
    /**
     * Constructor for a <code>FileTable</code>.
     *
     */
     
    public FileTable() {
        // let our superclass worry about the UI construction
        super(new String[] { HEADER_ABS_PATH });

        // do the rest of our wiring
        addSelectionListener(this);
    }
    
    /**
     * This method is called when the user selects a row in the
     * file table, this method will fire off ItemEvents
     * for the associated AWT item listener.
     *
     * @param    e  a ListSelectionEvent object, ignored in this method
     * @see      javax.swing.event.ListSelectionEvent
     */

    public void valueChanged(ListSelectionEvent e) {
        // Nothing is sent while no listener is registered. The event carries no item and is always
        // SELECTED, whatever the selection change was.
        if(itemListener != null) {
            itemListener.itemStateChanged(new ItemEvent(this,
                    ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
        }
    }

    /**
     * Adds the specified item listener to receive item events
     * from this file table.
     *
     * @param    l  an ItemListener
     * @see      java.awt.event.ItemListener
     */

    public void addItemListener(ItemListener l) {
        // AWTEventMulticaster accepts null on either side, and remove returns null once the last
        // listener is gone.
        itemListener = AWTEventMulticaster.add(itemListener, l);
    }

    /**
     * Removes the specified item listener to receive item events
     * from this file table.
     *
     * @param    l  an ItemListener
     * @see      java.awt.event.ItemListener
     */

    public void removeItemListener(ItemListener l) {
        itemListener = AWTEventMulticaster.remove(itemListener, l);
    }

    /**
     * Returns an array containing the selected items on this
     * file table.
     *
     * @return     an array of all selected items
     * @see        java.awt.ItemSelectable
     */

    public Object[] getSelectedObjects() {
        return getSelectedRowObjects();
    }
    
    /**
     * Returns an array containing the absolute paths
     * displayed by this file table.
     * 
     * @return an array of all absolute paths
     */
    
    public String[] getAbsolutePaths() {
        String path = null;
        int rowCount = getRowCount();
        Vector paths = new Vector(rowCount);
        for(int i = 0; i < rowCount; i++) {
            getRowObject(i);
            // Null and blank rows are dropped and the rest are trimmed, so the result can be
            // shorter than the row count.
            path = getRowDataValue(i);
            if(path != null){
                path   = path.trim();
                if(path.length() > 0)
                    paths.addElement(path);
            }
        }

        // An empty table gives an empty array, never null.
        String[] temp = new String[paths.size()];
        if(temp.length > 0) {
            paths.copyInto(temp);
        }
        return temp;
    }
}
