package vrts.nbu.admin.configure;

import java.awt.ItemSelectable;
import java.awt.event.ActionListener;

/**
 * The table of catalog file paths shown by FileTablePanel. Selection changes are
 * sent to item listeners; an action is sent when an edit is committed.
 */
public interface NBCatalogAbstractFileTable extends ItemSelectable {
    void addActionListener(ActionListener l);
    int[] getSelectedRows();
    int getRowCount();
    void removeAllRows();
    void removeRows(int[] rows);
    void setEnabled(boolean enabled);
    String[] getAbsolutePaths();
    void insertRow(int row, String path);
    void initializeRowHeight();
    void startEditing(int row);
    void stopEditing();
}
