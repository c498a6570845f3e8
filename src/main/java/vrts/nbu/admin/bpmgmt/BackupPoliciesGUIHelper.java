package vrts.nbu.admin.bpmgmt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JDialog;

import vrts.common.utilities.AttentionDialog;

/**
 * Layout and message dialog helpers used by components of the Backup Policies UI
 */
public class BackupPoliciesGUIHelper extends BackupPolicyObject
    implements LocalizedString {

     /**
      * Short form with no vertical internal padding.
      */
     static void addTo(
            Container panel,                // target container
            Component component,            // object to place into layout
            int  colIndex, int rowIndex,    // column, row index
            int  colSpan,  int   rowSpan,   // number of columns, rows to span
            double horizWt, double vertWt,  // horizontal, vertical weights
            int  anchor,                    // floating anchor
            int  fill,                      // none, horizonal, vertical, both
            Insets borderInsets, int iPadX) // combine with next option
    {
        addTo(panel, component, 
              colIndex, rowIndex, colSpan, rowSpan,
              horizWt, vertWt, 
              anchor, fill, borderInsets, iPadX, 0);
    }
    
    /**
     * The panel must use a GridBagLayout or the cast below throws ClassCastException. The
     * constraints are set before add, so the layout already has them when the component joins.
     */
    static void addTo(
            Container panel,                // target container
            Component component,            // object to place into layout
            int  colIndex, int rowIndex,    // column, row index
            int  colSpan,  int   rowSpan,   // number of columns, rows to span
            double horizWt, double vertWt,  // horizontal, vertical weights
            int  anchor,                    // floating anchor
            int  fill,                      // none, horizonal, vertical, both
            Insets borderInsets, int iPadX, int iPadY) // combine with next option
    {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = colIndex;
        constraints.gridy = rowIndex;
        constraints.gridwidth = colSpan;
        constraints.gridheight = rowSpan;
        constraints.weightx = horizWt;
        constraints.weighty = vertWt;
        constraints.anchor = anchor;
        constraints.fill = fill;
        constraints.insets = borderInsets;
        constraints.ipadx = iPadX;
        constraints.ipady = iPadY;
        
        ((GridBagLayout) panel.getLayout()).setConstraints(component, constraints);
        panel.add(component);
    }

    static void addTo(
            Container panel,                // target container
            Component component,            // object to place into layout
            int  colIndex, int rowIndex,    // column, row index
            Insets borderInsets)            // space around the component
    {
        // Defaults to horizontal fill.
        addTo(panel, component, colIndex, rowIndex, GridBagConstraints.HORIZONTAL, borderInsets);
    }        
    
    static void addTo(
            Container panel,                // target container
            Component component,            // object to place into layout
            int  colIndex, int rowIndex,    // column, row index
            int fill, Insets borderInsets)        
    {
        addTo(panel, component, colIndex, rowIndex, fill, borderInsets, 0);
    }
    
    static void addTo(
            Container panel,                // target container
            Component component,            // object to place into layout
            int  colIndex, int rowIndex,    // column, row index
            int fill, Insets borderInsets, int iPadX)        
    {
        // Defaults: one cell, weights 1.0 in both directions, anchored NORTHWEST.
        addTo(panel, component, colIndex, rowIndex, 
                      1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, fill, 
                      borderInsets, iPadX);
    }
    
    static void showErrorMessage(
            Dialog parent,                  // parent window
            String message)                 // message to show
    {
        // Uses DIALOG_TITLE as the title.
        showErrorMessage(parent, message, DIALOG_TITLE);                
    }
    
    static void showErrorMessage(
            Dialog parent,                  // parent window
            String message,                 // message to show
            String title)                   // dialog title
    {
        try
        {
            AttentionDialog dlg = new AttentionDialog(parent,
                                                      message,
                                                      title);
            
            AttentionDialog.resizeDialog(dlg);
  
            dlg.setVisible(true);
            dlg.dispose();
        }
        catch (OutOfMemoryError e) 
        {
            try
            {
                e.printStackTrace(System.out);
            }
            catch (OutOfMemoryError x) 
            {
            }
        }                
    }

    /**
     * Displays a message with Yes, No buttons
     */
    static boolean showYesNoMessage(
            Dialog parent,                  // parent window
            String message)                 // message to show
    {
        return showYesNoMessage(parent, message, DIALOG_TITLE);                
    }
    
    /**
     * Displays a message with Yes, No buttons.  Returns true if
     * the Yes button is pressed.  False otherwise
     */
    static boolean showYesNoMessage(
            Dialog parent,                  // parent window
            String message,                 // message to show
            String title)                   // dialog title
    {
        // Stays false if the dialog cannot be shown, so a failure counts as No.
        boolean buttonPushed = false;
        try
        {
            String buttonTitles[] = { YES_BUTTON, NO_BUTTON };
            AttentionDialog dlg = 
                new AttentionDialog(parent,
                                    message,
                                    buttonTitles,
                                    title);
            
            JComponent contents = null;
            if (parent instanceof JDialog)
            {
                contents = (JComponent)((JDialog)parent).getContentPane();
            }
                
            AttentionDialog.resizeDialog(dlg);
  
            dlg.setVisible(true);
            // Index 0 is YES_BUTTON, from the order of buttonTitles.
            buttonPushed = dlg.getSelectedButtonIndex() == 0;
            dlg.dispose();
            
            if (contents != null)
            {
                // Repaints the parent's contents at once so the area the dialog covered is redrawn
                // before returning.
                contents.paintImmediately(contents.getBounds());
            }
        }
        catch (OutOfMemoryError e) 
        {
            try
            {
                e.printStackTrace(System.out);
            }
            catch (OutOfMemoryError x) 
            {
            }
        }
        
        return buttonPushed;
    }
}
