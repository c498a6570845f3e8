package vrts.nbu.admin.dmtr2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LookAndFeel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonUIFactory;

/**
 * 
 * A dialog that shows the text of a pending action with an OK button
 * 
 */
public class PendingActionDialog
        extends CommonDialog
        implements LocalizedConstants, ActionListener {
    // ----------------------------------------------------------------
    // private members

    private CommonImageButton okButton_;
    /**
     * The text is read-only and never takes focus, so Enter reaches the default OK button.
     */
    private JTextArea pendingActionText_;

    // ==============================================================
    // -- Constructors --
    // ==============================================================

    /**
     * A default constructor
     * 
     * @param parent
     *            the parent frame
     * @param message
     *            the pending action message text
     * @param isModal
     *            whether the dialog is modal
     */
    public PendingActionDialog(Frame parent, String message,
            boolean isModal) {
        super(parent, isModal);

        // set the layout
        setLayout(new BorderLayout(0, 0));

        JPanel topPanel = new JPanel(new GridBagLayout());
        add(topPanel, BorderLayout.CENTER);

        pendingActionText_ = new JTextArea(message);
        pendingActionText_.setEditable(false);
        // Without this, clicking the text would move focus off OK.
        pendingActionText_.setRequestFocusEnabled(false);

        // give the text area the colors and font of a label
        LookAndFeel.installColorsAndFont(pendingActionText_,
                "Label.background",
                "Label.foreground",
                "Label.font");

        JScrollPane scrollPane = new JScrollPane(pendingActionText_);
        // pack() uses this preferred size, so the dialog opens at 400 x 500 and longer text
        // scrolls inside it.
        scrollPane.setPreferredSize(new Dimension(400, 500));

        GridBagConstraints gridBag = new GridBagConstraints();
        gridBag.weightx = 1.0;
        gridBag.weighty = 1.0;
        gridBag.anchor = GridBagConstraints.NORTH;
        gridBag.fill = GridBagConstraints.BOTH;
        // This leaves a 10-pixel margin on all sides of the scroll pane.
        gridBag.insets = new Insets(10, 10, 10, 10);
        ((GridBagLayout) topPanel.getLayout()).setConstraints(scrollPane, gridBag);

        topPanel.add(scrollPane);

        // ============================================================
        // An ok button
        // ============================================================
        JPanel bottomPanel = new JPanel(new GridBagLayout());
        add(bottomPanel, BorderLayout.SOUTH);

        okButton_ = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
        // This makes OK the default button, so Enter closes the dialog.
        setDefaultButton(okButton_);
        okButton_.addActionListener(this);

        gridBag = new GridBagConstraints();
        gridBag.weightx = 1.0;
        gridBag.weighty = 1.0;
        gridBag.fill = GridBagConstraints.NONE;
        // There is no top margin, and 10 pixels sit below the button.
        gridBag.insets = new Insets(0, 0, 10, 0);
        // This adds 15 pixels of width and 4 pixels of height to the button's minimum size.
        gridBag.ipadx = 15;
        gridBag.ipady = 4;
        ((GridBagLayout) bottomPanel.getLayout()).setConstraints(okButton_, gridBag);

        bottomPanel.add(okButton_);

        // Closing by the window control only hides the dialog, while OK disposes it. Both leave
        // isVisible() false, so PendingAction reuses the dialog either way.
        setDefaultCloseOperation(HIDE_ON_CLOSE);

        // force the scrollpane to scroll to the beginning of the text
        // instead of the end
        pendingActionText_.setCaretPosition(0);

        // pack() runs last so that the sizes of all components added above are counted.
        this.pack();
    } // end method = constructor

    /**
     * This replaces the text of a reused dialog. It scrolls back to the top as the constructor
     * does and sets OK as the Enter target again.
     */
    public void setMessage(String message) {
        pendingActionText_.setText(message);
        pendingActionText_.setCaretPosition(0);
        setDefaultButton(okButton_);
    }

    /**
     * Additional constructor with a specified title
     * 
     * @param parent
     *            the parent frame
     * @param message
     *            the pending action message text
     * @param title
     *            the title String of the dialog
     */
    public PendingActionDialog(Frame parent, String message,
            String title, boolean isModal) {
        // The title is applied after the base constructor runs and replaces any title set there.
        this(parent, message, isModal);
        this.setTitle(title);
    } // end method = constructor

    /**
     * Implements the interface ActionListener
     * 
     * @param e
     *            the ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton_) {
            // dispose() releases the window, but the object can be shown again, and PendingAction
            // does this on its next call.
            this.dispose();
        }
    } // end method = actionPerformed(ActionEvent)

    // ------------------
    // main used for testing
    // ------------------
    public static void main(String args[]) {
        // This is a test entry point. It builds a modal dialog, so setVisible blocks until the
        // dialog is closed.
        CommonUIFactory.setUIDefaults();
        String msg =
                "User=root RVSN=A00001 EVSN=A00001 TSD(1)\n\n\n\n\n" +
                        " Problem:\n\n The requested tape is in a DLT Tape Stacker\n\n" +
                        " with all drives in a DOWN state.\n\n\n\n Operator options include:\n\n" +
                        " - Deny Request.\n\n - Use Device Control to make the drive(s) available.\n\n" +
                        " - Remove the tape from its current Tape Stacker and\n\n" +
                        " use a standalone drive.\n\n - Remove the tape from its current Tape Stacker and\n\n" +
                        " place it in another robot that supports the same\n\n" +
                        " media type. The Media Manager volume database must also\n\n" +
                        " be updated. Then, Resubmit Request to the robotic daemon.";

        // The parent Frame here is never shown. It only serves as the owner.
        new PendingActionDialog(new Frame(), msg, true).setVisible(true);
    }

    // ----------------------------------------------------------------
} // end class = PendingActionDialog
