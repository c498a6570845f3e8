/*
 * Builds a confirmation dialog that shows a list of barcode rule names in a read-only scrolling
 * text area, under a prompt label and above a row of dialog buttons. The constructor lays out the
 * components and adds a window listener. initialize must then be called with the rule names to set
 * the title, prompt and text, and to size the window if it is not yet showing. Pressing OK passes
 * the click on through the base class's OK notification.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.GUIHelper;

final class DeleteRuleDialog extends CommonBaseDialog
        implements LocalizedConstants {
    /**
     * Each time this dialog is activated, asks the base class to give focus to the control keyed
     * "OK", so the default button has focus rather than the list.
     */
    class SymWindow extends WindowAdapter {
        public SymWindow() {
        }

        public void windowActivated(WindowEvent windowevent) {
            Object obj = windowevent.getSource();
            if (obj == DeleteRuleDialog.this)
                DeleteRuleDialog.this.requestFocus("OK");
        }
    }

    private JTextArea namesTextArea_ = null;
    private JScrollPane namesScrollPane_ = null;
    private JPanel namesPanel_ = null;
    private JPanel buttonPanel_ = null;
    private JLabel label_ = new JLabel(" ");

    public DeleteRuleDialog(Dialog dialog, ActionListener actionlistener) {
        super(dialog, actionlistener);
        // The anonymous subclass opts the text area out of focus traversal, so Tab moves among the
        // dialog's buttons instead of stopping inside the list.
        namesTextArea_ = new JTextArea("", 5, 30) {
            public boolean isManagingFocus() {
                return false;
            }

            public boolean isFocusCycleRoot() {
                return false;
            }

            public boolean isFocusTraversable() {
                return false;
            }
        };
        boolean enabled = false;
        namesTextArea_.setEditable(enabled);
        namesScrollPane_ = new JScrollPane(namesTextArea_);
        // Gives layouts that honor minimum sizes a floor of 200 by 100 pixels, so the list stays
        // readable when the dialog shrinks.
        namesScrollPane_.setMinimumSize(new Dimension(200, 100));
        enabled = false;
        namesScrollPane_.setRequestFocusEnabled(enabled);
        JComponent jcomponent = namesScrollPane_;
        enabled = true;
        // label_ starts as a single space and gets its prompt text later, in initialize.
        namesPanel_ = GUIHelper.createLabelWidgetPanel(label_, jcomponent, enabled);
        namesPanel_.setBorder(new EmptyBorder(0, 8, 0, 8));
        enabled = false;
        namesPanel_.setRequestFocusEnabled(enabled);
        buttonPanel_ = createButtonPanel(false, false);
        // Reuses the 8-pixel left and right inset of the names panel so the buttons line up with
        // the list.
        buttonPanel_.setBorder(namesPanel_.getBorder());
        JButton okButton = getButton("OK");
        setDefaultButton(okButton);
        JPanel jpanel = new JPanel(new BorderLayout(0, 8));
        jpanel.setBorder(new EmptyBorder(0, 0, 8, 0));
        jpanel.add(namesPanel_, "Center");
        jpanel.add(buttonPanel_, "South");
        setContentPane(jpanel);
        SymWindow symwindow = new SymWindow();
        addWindowListener(symwindow);
    }

    /**
     * Null entries in rules are skipped when the list text is built.
     */
    public void initialize(String rules[]) {
        setTitle(LocalizedConstants.DG_DELETE_BARCODE_RULES);
        label_.setText(LocalizedConstants.STq_Delete_the_following_rules);
        setRuleList(rules);
        // addNotify creates the native peer so pack can compute preferred sizes; this is done only
        // while hidden, so a dialog already on screen keeps its size.
        if (!isVisible()) {
            addNotify();
            pack();
        }
    }

    public void okButton_clicked() {
        fireOkButtonClicked();
    }

    /**
     * Joins the non-null rules with newlines, with no leading or trailing newline. Example: {null,
     * "A", null, "B"} makes the first loop append "A" and stop at i = 1, and the second loop skip
     * index 2 and append "\nB", giving "A\nB". An empty or all-null array gives empty text.
     */
    private void setRuleList(String rules[]) {
        StringBuffer stringbuffer = new StringBuffer("");
        int i;
        // first non-null rule goes in without a leading newline
        for (i = 0; i < rules.length; i++)
            if (rules[i] != null) {
                stringbuffer.append(rules[i]);
                break;
            }

        // Steps past the rule just appended; if none was found, i is already past the end and the
        // second loop does nothing.
        i++;
        for (; i < rules.length; i++)
            if (rules[i] != null) {
                stringbuffer.append("\n");
                stringbuffer.append(rules[i]);
            }

        namesTextArea_.setText(stringbuffer.toString());
        namesPanel_.setVisible(true);
    }

}
