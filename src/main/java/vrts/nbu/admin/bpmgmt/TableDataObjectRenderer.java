/*
 * Delegates each cell to the renderer that the row's RenderableObject picks for that model column.
 * View positions are mapped through the JTable and then through the optional AbstractColumnModel.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Component;

import javax.swing.JTable;

import vrts.common.utilities.SwingTableCellRenderer;

public class TableDataObjectRenderer extends SwingTableCellRenderer {
    private AbstractColumnModel columnModel;

    public TableDataObjectRenderer (AbstractColumnModel columnModel) {
        this.columnModel = columnModel;
    }

    AbstractColumnModel getColumnModel(){
        return(columnModel);
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object obj, boolean isSelected, boolean hasFocus,
                                                   int row, int viewIndex) { 
        // Every row value must be a RenderableObject, and the renderer it returns must be a
        // SwingTableCellRenderer, or the casts throw.
        RenderableObject ro = (RenderableObject) obj;
        SwingTableCellRenderer r = (SwingTableCellRenderer)
              ro.getTableCellRenderer (getColumn (table, viewIndex));
        return r.getTableCellRendererComponent (table, obj,
        isSelected, hasFocus, row, viewIndex);
    }


    /**
     * Maps the view index in two steps: first the JTable's own column reordering, then the column
     * model's mapping. The second step is skipped when no model was given.
     */
    private int getColumn(JTable table, int viewIndex) {
        int column = table.convertColumnIndexToModel(viewIndex);
        if (columnModel != null) {
            column = columnModel.convertViewIndexToModel(column);
        }
        return column;
    }
}
