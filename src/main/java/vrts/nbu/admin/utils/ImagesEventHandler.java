/*
 * Base for the handlers that run commands for the user's actions on images. It keeps the argument
 * supplier and an error handler that subclasses use while running commands. showCommandStatus
 * opens an attention dialog only for failures. showConfirmationDialog picks the texts for a screen
 * id, shows a modal ConfirmationDialog and returns the user's choice once the dialog closes.
 */
package vrts.nbu.admin.utils;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import vrts.LocalizedConstants;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;

/**
 * This is an abstract class for all event handler classes. These
 * classes are responsible for executing commands based on the
 * user's action.
 */
abstract class ImagesEventHandler implements LocalizedStrings {

    CommandArgumentSupplier argSource;
    ErrorHandler   errHandler;
    boolean bSuccess = false;
    public static final int NBR_FILE_ATTRS = 6;
    // index in NBR_FILE_ATTRS of the LAST_UPDATE field which actually
    // comes from the second line of the record in the file
    public static final int LAST_UPDATE_INDEX = 4;

    /**
     * The wrapping width, in pixels, given to the message label in ConfirmationDialog.
     */
    private int width = 400;


    /*
     * Constructor for base class
     */
    ImagesEventHandler(CommandArgumentSupplier argSup) {
        argSource = argSup;
        // The error handler is built and the warning logged even when argSup is null, so
        // subclasses must check argSource again before they use it.
        errHandler = new ErrorHandler(argSup);
        // check for null references here
        if (argSource == null) {
            debugPrint("WARNING: CommandArgumentSupplier is null");
        }
    }


    /*
     * This method is invoked by the command object after executing a command.
     * This method would pop up an Attention dialog displaying the command's
     * status.
     *
     * @param bValid whether the operation succeeded.
     * @param status the operation status.
     */
    void showCommandStatus(boolean bValid, String status) {
        Image img = null;
        AttentionDialog attDialog;
        // Success shows nothing; a failure opens a 425 by 125 attention dialog with no image.
        if(bValid) {
            return;
        }
        attDialog = new  AttentionDialog(argSource.getFrame(), status, img, null, 425, 125);
        attDialog.setTitle(LB_Request_Status_Title);
        attDialog.setVisible(true);
    }


    boolean[] showConfirmationDialog(int which, boolean hasLogFiles) {

        String text =  "";
        String logResultsText =  "";

        String confirmMsg =  "";
        // Only the verify and import screens can offer the log checkbox, and only when hasLogFiles
        // is true. An unknown screen id leaves all three texts empty, so the dialog has an empty
        // message and no checkbox.
        if (which == ImagesConstants.VERIFY_SCREEN) {
            confirmMsg = Util.format(FMT_DG_Confirm_Operation, LB_Verify);
            text =  Util.format(LB_Request_Msg, LB_Verify);
            logResultsText = (hasLogFiles ? LB_Log_all_verified : "");
        } else if (which == ImagesConstants.IMPORT_SCREEN) {
            confirmMsg = Util.format(FMT_DG_Confirm_Operation, LB_Import);
            text =  Util.format(LB_Request_Msg, LB_Import);
            logResultsText = (hasLogFiles ? LB_Log_all_imported : "");
        } else if (which == ImagesConstants.DUPLICATE_SCREEN) {
            confirmMsg = Util.format(FMT_DG_Confirm_Operation, LB_Duplicate);
            text =  Util.format(LB_Request_Msg, LB_Duplicate);
            logResultsText ="";
        } else if (which == ImagesConstants.INITIATE_IMPORT_SCREEN) {
            confirmMsg = Util.format(FMT_DG_Confirm_Operation, LB_Initiate_Import);
            text =  Util.format(LB_Request_Msg, LB_Initiate_Import);
            logResultsText ="";
        }

        ConfirmationDialog condialog= new ConfirmationDialog(this, text, logResultsText, confirmMsg);
        // The dialog is created modal, so this call waits until OK, Cancel or closing the window
        // hides it.
        condialog.setVisible(true);
        // Index 0 is whether OK was pressed and index 1 is the checkbox state. Cancelling with no
        // checkbox gives {false, false}.
        boolean[] retVal  = {condialog.isOK(), condialog.getCheckBoxState()};
        condialog.dispose();
        return retVal;
    }


    /**
     * Declared static, so it reaches the handler's frame and width only through the owner it is
     * given.
     */
    static class ConfirmationDialog  extends  CommonDialog  implements ActionListener {
        MultilineLabel label;
        JCheckBox logCheckBox;
        CommonImageButton okButton;
        CommonImageButton cancelButton;
        boolean okButtonClicked;
        private final ImagesEventHandler owner;

        ConfirmationDialog(ImagesEventHandler parent, String message, String logResults, String title) {
            super(parent.argSource.getFrame(), title, true);
            owner = parent;
            init(message, logResults);
            return;
        }

        private void init(String message, String logResults) {
            int  in = 3;
            JPanel mainPanel = new JPanel(new GridBagLayout());
            mainPanel.setBorder(new EmptyBorder(20, 20, 10, 20));
            GridBagConstraints c = new GridBagConstraints();

            Component  label = new MultilineLabel(message);
            // Fixes the label's width at the owner's width so that the multiline text wraps before
            // pack sizes the dialog.
            label.setSize(owner.width, 1);
            c.gridx = 0;
            c.insets = new Insets(in, in, in, in);
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.fill = GridBagConstraints.BOTH;
            mainPanel.add(label, c);

            // A blank logResults adds no checkbox, which leaves logCheckBox null; getCheckBoxState
            // then returns false.
            if (logResults.trim().length()>0) {
                logCheckBox = new JCheckBox(logResults);
                c = new GridBagConstraints();
                c.gridx = 0;
                c.anchor = GridBagConstraints.WEST;
                c.fill = GridBagConstraints.NONE;
                c.insets = new Insets(in, in, in, in);
                mainPanel.add(logCheckBox, c);
            }

            okButton = new CommonImageButton(LocalizedConstants.BT_OK);
            cancelButton = new CommonImageButton(LocalizedConstants.BT_Cancel);
            JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 5, 5));
            buttonPanel.add(okButton);
            buttonPanel.add(cancelButton);

            setDefaultButton(okButton);
            okButton.addActionListener(this);
            cancelButton.addActionListener(this);

            // Reuses the last constraints object. gridx 0 with the default relative gridy stacks
            // the buttons below the earlier rows. When no checkbox was added, c still carries the
            // label's weights.
            c.gridx = 0;
            c.anchor = GridBagConstraints.CENTER;
            c.insets = new Insets(in, in, in, in);
            c.fill = GridBagConstraints.NONE;
            mainPanel.add(buttonPanel, c);
            add(mainPanel);
            // Closing from the title bar disposes the dialog without setting okButtonClicked, so
            // that case counts as Cancel.
            setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            pack();
        }


        public void setVisible(boolean vis) {
            if(vis) {
                // The dialog is re-centred over its parent each time it is shown.
                setLocationRelativeTo(getParent());
            }
            super.setVisible(vis);
        }


        public void actionPerformed(ActionEvent evt) {
            // Any source other than OK counts as Cancel; hiding the dialog returns control to
            // showConfirmationDialog.
            if (evt.getSource() == okButton) {
                okButtonClicked = true;
            } else {
                okButtonClicked = false;
            }
            setVisible(false);
        }


        private boolean getCheckBoxState() {
            if (logCheckBox == null) {
                return false;
            }
            return logCheckBox.isSelected();
        }

        private boolean isOK() {
            return okButtonClicked;
        }
    }

    /*
     * Sometimes a failure on your part does not mean there was failure in
     * executing the action (e.g. pressing OK, starting up an applet)
     */
    boolean isSuccess() {
        return bSuccess;
    }

    /**
     *  Print a debugging string to the Java console/log
     */
    void debugPrint(String message) {
        // Every subclass logs with this same fixed prefix.
        Debug.println("VerifyEventHandler: " + message);
    }


}
