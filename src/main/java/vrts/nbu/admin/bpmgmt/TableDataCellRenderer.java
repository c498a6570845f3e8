/*
 * Base renderer that doubles as a Comparator. Subclasses supply the cell text and the sort order,
 * and setValue shows that text. Right-aligned cells get a four-pixel right margin, which setBorder
 * adds inside whatever border it is given.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.SwingTableCellRenderer;

public abstract class TableDataCellRenderer
        extends SwingTableCellRenderer
        implements Comparator
{
    public abstract int compare(Object obj1, Object obj2);

    protected abstract String getStringValue(Object value);

    protected void setValue(JTable table, Object value, int row, int viewIndex,
                            int modelIndex)
    {
        setText(getStringValue(value));
    }

    /**
     * Exposes the protected outside and inside borders of CompoundBorder, so one instance can be
     * refilled on each setBorder call instead of being rebuilt.
     */
    static class PaddingBorder extends CompoundBorder {
        private final TableDataCellRenderer renderer;

        PaddingBorder(TableDataCellRenderer renderer) {
            this.renderer = renderer;
        }

        void setOutsideBorder(Border b) {
            outsideBorder = b;
        }

        void setInsideBorder(Border b) {
            insideBorder = b;
        }
    }

    private PaddingBorder paddingBorder = null;
    private EmptyBorder padding = null;

    // right-aligned text gets extra padding on its right edge
    public void setBorder(Border border) {
        if (getHorizontalAlignment() == RIGHT) {
            // Created on the first right-aligned call and reused afterwards.
            if (paddingBorder == null) {
                paddingBorder = new PaddingBorder(this);
                padding = new EmptyBorder(0, 0, 0, 4);
            }
            paddingBorder.setOutsideBorder(border);
            paddingBorder.setInsideBorder(padding);
            super.setBorder(paddingBorder);
        } else {
            super.setBorder(border);
        }
    }
}
