// Replacement written from the program's calls: base renderer for the cells of editable table columns.
package vrts.common.utilities;

import javax.swing.table.DefaultTableCellRenderer;

public class EditableTableCellRenderer extends DefaultTableCellRenderer {
}
