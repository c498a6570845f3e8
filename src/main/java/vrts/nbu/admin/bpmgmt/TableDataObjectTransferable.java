/*
 * Presents one table row as a property list for data transfer. It pairs column headers with the
 * row's content values under a title built from the prefix and the row label. Content values are
 * fetched fresh on each getTransferData call and cleared afterwards.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.AbstractPropertyListTransferable;

class TableDataObjectTransferable extends AbstractPropertyListTransferable implements LocalizedString {
    private TableDataObject transferableObject;
    private AbstractColumnModel    columnModel;
    private String[] columnHeaders;
    private String titlePrefix;
    private Object[] contentColumns;

    TableDataObjectTransferable (TableDataObject tdo, AbstractColumnModel acm, String titlePrefix) {
        transferableObject = tdo;
        columnModel = acm;
		columnHeaders = columnModel.getColumnHeaders();
        this.titlePrefix = titlePrefix;
    }

    public Object getTransferData(DataFlavor flavor)
    throws UnsupportedFlavorException, IOException {
        // contentColumns is only non-null during this call; getSize and getStringElementAt read
        // it, so they throw NullPointerException outside it.
        contentColumns = transferableObject.getContentColumns(columnModel);
        Object data = super.getTransferData(flavor);
        contentColumns = null;
        return data;
    }

    public String getTitle () {
        return Util.format (TABLE_TITLE_FMT, new String[] {titlePrefix, transferableObject.getRowLabel()});
    }

    public int getSize () {
        return contentColumns.length;
    }

    public String getStringElementAt (int i) {
        Object o = contentColumns[i];
        // A column that holds the row object itself is rendered through its own cell renderer. The
        // index is shifted by one past the label column. Other values use toString.
        if (o.equals (transferableObject)) {
            int modelIndex = columnModel.convertViewIndexToModel(i) + 1;
            return ((RenderableObject) o).getTableCellRenderer (modelIndex).getStringValue (o);
        }
        return o.toString ();
    }

    public String getStringKeyAt (int i) {
        // Header 0 is skipped because content columns leave out the row label column, as
        // TableDataObject describes.
        return columnHeaders[i+1];
    }
}
