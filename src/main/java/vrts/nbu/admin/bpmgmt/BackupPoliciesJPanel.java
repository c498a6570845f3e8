package vrts.nbu.admin.bpmgmt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

/**
 * Panel delegator class
 */
public class BackupPoliciesJPanel extends JPanel
{
    
    /**
     * Forwards to BackupPoliciesGUIHelper; the panel must use a GridBagLayout.
     */
    void addTo(Container panel,                // target container
            Component component,            // object to place into layout
            int  colIndex, int rowIndex,    // column, row index
            int  colSpan,  int   rowSpan,   // number of columns, rows to span
            double horizWt, double vertWt,  // horizontal, vertical weights
            int  anchor,                    // floating anchor
            int  fill,                      // none, horizonal, vertical, both
            Insets borderInsets, int iPadX) // internal horizontal padding
    {
        BackupPoliciesGUIHelper.addTo(
                panel, component,            
                colIndex, rowIndex, colSpan, rowSpan,
                horizWt, vertWt, 
                anchor, fill, borderInsets, iPadX);
    }
    
    void addTo(Container panel,                // target container
            Component component,            // object to place into layout
            int  colIndex, int rowIndex,    // column, row index
            Insets borderInsets)            // space around the component
    {
        // Fills horizontally in one cell with weights 1.0, anchored NORTHWEST.
        BackupPoliciesGUIHelper.addTo(
                panel, component, colIndex, rowIndex, borderInsets);
    }

    /**
     * Notifies registered recipients of the attribute change.
     */
    void fireAttributeChanged(EventListenerList listenersCollection)
    {
        // Delegates to BackupPoliciesUtil.
        BackupPoliciesUtil.fireAttributeChanged(listenersCollection);
    }
}
