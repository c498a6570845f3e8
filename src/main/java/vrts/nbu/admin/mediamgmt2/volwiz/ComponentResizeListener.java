package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.SwingTable;

/**
 * class ComponentResizeListener
 *      Listener to reset column widths when panel is resized.
 *
 */
class ComponentResizeListener extends ComponentAdapter {

    /**
     * Both fields are cast to Component or Container when a resize event is handled, so each must
     * be an AWT component or a ClassCastException follows.
     */
    private final SwingTable table;
    private final PanelCleaning cleaning;


    /**
     * Constructor
     * @param  cleaner  PanelCleaning instance being listened to, so we can get its 
     *                  size
     * @param  table  table whose column widths are being adjusted
     */ 
    ComponentResizeListener(PanelCleaning cleaner, SwingTable table) {
        // save off table and panel
        cleaning = cleaner;
        this.table = table;
    }


    /**
     * Event handler for when panel is resized. 
     * Adjust the table's columns so that it looks nice no matter how the panel is sized.
     * The last column is widened to fill any remaining space.
     *
     * @param  event  event that trigerred this listener
     */
    public void componentResized(ComponentEvent event) {

        //get the size of the panel and make sure it's valid.
        Dimension parentSize = ((Component) cleaning).getSize();
        // Skips sizes too small to lay out, 75 pixels wide or less. It returns before the listener
        // is removed, so nothing is left half done.
        if ((parentSize == null) || (parentSize.width <= 75))
            return;

        //stop listening until we're done with this event
        ((Component) table).removeComponentListener(this);

        //get the sum of all the preferred columns widths...
        int columns = table.getColumnCount();
        int width = 0;

        try {
            for (int i = 0; i < columns; i++)
                width += table.getColumnPreferredWidth(i);

            // Leave 14 pixels for the border on the table and the scrollbar.
            int tableWidth = (parentSize.width - 14);

            //widen the last column if the resizing would make the table non-contiguous
            if (width < tableWidth) {
                // Columns are only ever widened, never shrunk. Example: panel 500 wide gives
                // tableWidth 486; if the columns sum to 400, the last column gains 86.
                int extra = tableWidth - width;
                int index = columns - 1;
                table.setColumnPreferredWidth(index, table.getColumnPreferredWidth(index) + extra);
            }
        } catch (InvalidRowColumnException e) {
            // On a bad column index the remaining widths are left as they were, but the table is
            // still refreshed and laid out below.
            e.printStackTrace(Debug.out);
        }

        // Refresh the table, forcing it to adjust to the new column widths
        table.refresh();

        // Invalidating the table keeps the scrollbar from getting blanked out
        ((Container) table).invalidate();

        // Validating the panel makes sure everything gets updated
        ((Container) cleaning).validate();

    } // end componentResized()
}
