/*
 * Edits a single-column table of absolute pathnames and passes each row selection change on to
 * ItemListeners as an ItemEvent. Listeners are chained with AWTEventMulticaster, so any number can
 * register. getAbsolutePaths collects the trimmed, non-empty row values in row order. Row height
 * is set up once, on the first insert made while the table is visible.
 */
package vrts.nbu.admin.configure;

import java.awt.AWTEventMulticaster;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.Debug;
import vrts.common.utilities.EditableTable;

public class EditableFileTable extends EditableTable
        implements NBCatalogConfigConstants, NBConfMenuConstants, ListSelectionListener, NBCatalogAbstractFileTable {
    private boolean initialized = false;
    private ItemListener itemListener = null;

    public EditableFileTable() {
        super(new String[]{LocalizedStrings.ABSOLUTE_PATHNAME});
        this.addSelectionListener(this);
    }

    @Override
    public void valueChanged(final ListSelectionEvent e) {
        debugPrintln(36, "valueChanged(): e = " + e);
        if (itemListener != null) {
            // Each selection change becomes one SELECTED event with a null item, so listeners must
            // read the selection through getSelectedObjects.
            itemListener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
                    null, ItemEvent.SELECTED));
        }
    }

    public void addItemListener(final ItemListener l) {
        // AWTEventMulticaster returns the existing chain unchanged when l is null.
        itemListener = AWTEventMulticaster.add(itemListener, l);
    }

    public void removeItemListener(final ItemListener l) {
        itemListener = AWTEventMulticaster.remove(itemListener, l);
    }

    public Object[] getSelectedObjects() {
        return getSelectedRowObjects();
    }

    /**
     * Skips null and whitespace-only rows; for example, rows " /a ", "", null and "/b" yield
     * {"/a", "/b"}, and an empty table yields a zero-length array.
     */
    public String[] getAbsolutePaths() {
        final int nbRows = this.getRowCount();
        final Vector v = new Vector(nbRows);
        for (int i = 0; i < nbRows; i++) {
            this.getRowObject(i);
            final String s = this.getRowDataValue(i);
            if (s != null) {
                final String trimmed = s.trim();
                if (trimmed.length() > 0) {
                    v.addElement(trimmed);
                }
            }
        }
        final String[] paths = new String[v.size()];
        if (paths.length > 0) {
            v.copyInto(paths);
        }
        return paths;
    }

    public void insertRow(int nbRow, final String rowData) {
        super.insertRow(nbRow, rowData);
        // If the table is not yet visible the flag stays false, so a later insert made while it is
        // visible sets up the row height.
        if (!initialized && this.isVisible()) {
            initializeRowHeight();
            initialized = true;
        }
    }

    public void initializeRowHeight() {
        super.initializeRowHeight();
    }

    private void debugPrintln(final String msg) {
        Debug.println(8, "EditableFileTable-> " + msg, true);
    }

    private void debugPrintln(final int detLvl, final String msg) {
        Debug.println(detLvl, "EditableFileTable-> " + msg, true);
    }
}
