package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.LocalizedConstants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;

/**
 * Class which serves as a mediator for validating a class
 * configuration. It relies on providers
 * of the @link{ClassConfigurationValidationProvider} interface
 * which perform actual validation. In case of negative result it
 * pops up an error report and gives user a choice whether
 * to proceed with the operation or to cancel it. In case
 * the operation has been canceled, this class will notify a caller
 * about it by return of its <CODE>validate()</CODE> method.
 *
 * <P>The report can also be closed from the outside
 * of this class by <CODE>dispose()</CODE>.</P>
 */
class ClassConfigurationValidator {

    private Window parentWindow;

    /**
     * Create an instance of the validator.
     *
     * @param parentWindow parent window for the error report dialog
     */
    ClassConfigurationValidator(Window parentWindow) {
        this.parentWindow = parentWindow;
    }

    /**
     * Do the validation. If this method indicates failure,
     * it is the responsibility of the caller to cancel the
     * action. The action can proceed otherwise.
     * A server error is reported to the user and the
     * validation is treated as passed.
     *
     * @param validationProvider class which actually performs
     *                           the validation of the class configuration
     * @param request            used to do validation
     * @param masterServerTOC    primary TOC file
     * @param relativeFile       path to the class
     * @return <CODE>true</CODE>
     *         if the validation revealed that the parameters
     *         are legal or user decided to go ahead with
     *         the operation despite validation errors, <CODE>false</CODE>
     *         otherwise.
     */
    boolean validate(ClassConfigurationValidationProvider validationProvider, ServerRequest request, String masterServerTOC, String relativeFile) {
        try {
            // Any nonzero result from the provider counts as a failed validation. Only then is the
            // report shown, and the user's Yes or No becomes the result.
            if (validationProvider.validate(request, masterServerTOC, relativeFile) != 0) {
                return showErrorReport(validationProvider);
            }
        } catch (ServerException e) {
            // A server error does not block the operation. It is only reported, and control falls
            // through to return true.
            AttentionDialog.showMessageDialog(parentWindow, Util.format(LocalizedString.SERVER_EXCEPTION_DURING_VALIDATION_MSG, e.getErrorMsg()), LocalizedString.DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
        }
        return true;
    }

    /**
     * If there is an error report active, force
     * it to close.
     */
    void dispose() {
        if (privateErrorReport != null) {
            privateErrorReport.dispose();
            // Clearing the field makes the next report build a new dialog through getErrorReport
            // instead of reusing the disposed one.
            privateErrorReport = null;
        }
    }

    /**
     * Fill the error report with the data of the provider and show it.
     *
     * @param validationProvider provider of the validation results
     * @return <CODE>true</CODE> if user decided to proceed,
     *         <CODE>false</CODE> otherwise
     */
    private boolean showErrorReport(ClassConfigurationValidationProvider validationProvider) {
        // The dialog is created once and reused. Each call overwrites the title, headline, message
        // and question left from the previous report.
        ErrorReport errorReport = getErrorReport(parentWindow);

        String title = validationProvider.getErrorReportTitle();
        // A provider that supplies no title gets the default dialog title.
        if (title == null) title = LocalizedString.DIALOG_TITLE;
        errorReport.setTitle(title);
        errorReport.setHeadline(validationProvider.getErrorHeadline());
        errorReport.setMessage(validationProvider.getErrorMessage());
        errorReport.setConfirmationQuestion(validationProvider.getConfirmationQuestion());
        // Pack only after all texts are set, so the size fits the new content. Position after
        // packing, so centering uses the final size.
        errorReport.pack();
        errorReport.setLocationRelativeTo(parentWindow);
        // Returns only after exit() has hidden the dialog.
        return errorReport.showReport();
    }

    private ErrorReport privateErrorReport = null;

    /**
     * Lazy instantiation of the error report object.
     */
    private ErrorReport getErrorReport(Window parent) {
        if (privateErrorReport == null) {
            // Only the parent from the first call is used, because the dialog is cached. A Window
            // that is neither a Dialog nor a Frame fails the Frame cast with a ClassCastException.
            if (parent instanceof java.awt.Dialog) {
                privateErrorReport = new ErrorReport((Dialog) parent);
            } else {
                privateErrorReport = new ErrorReport((Frame) parent);
            }
        }
        return privateErrorReport;
    }

    /**
     * Dialog which presents a report of a list of errors.
     */
    static class ErrorReport extends CommonDialog {


        private static Image WARNING_IMAGE = Util.getImage(LocalizedConstants.URL_GF_warning);

        /**
         * Pixel width given to the headline. Line 245 builds the question's width from it as well.
         */
        private static int HEADLINE_PREFERRED_WIDTH = 350;

        private static int IMAGE_GAP = 10;

        /**
         * Header which presents the type of the error.
         */
        MultilineLabel headline;

        /**
         * Panel which holds the error details.
         */
        JTextArea textArea;

        /**
         * Provides a question as to how the status check
         * failure should be handled.
         */
        MultilineLabel confirmationQuestion;

        /**
         * The YES button. It means that the user accepts
         * to continue by dismissing the dialog.
         */
        CommonImageButton yesButton = new CommonImageButton(LocalizedString.YES_BUTTON);

        /**
         * The NO button.
         */
        CommonImageButton noButton = new CommonImageButton(LocalizedString.NO_BUTTON);

        /**
         * The clicked button.
         */
        CommonImageButton selectedButton = noButton;

        /**
         * Constructor. Create an instance of the error report window.
         *
         * @param parent parent dialog
         */
        ErrorReport(Dialog parent) {
            // showReport reads the clicked button as soon as setVisible(true) returns. That
            // reflects the user's choice only if the dialog blocks until it is closed.
            super(parent, true);
            init();
        }

        /**
         * Constructor. Create an instance of the error report window.
         *
         * @param parent parent frame
         */
        ErrorReport(Frame parent) {
            super(parent, true);
            init();
        }

        /**
         * Common initialization procedures for any warning dialog
         */
        private void init() {
            setLayout(new BorderLayout());

            JPanel northPanel = new JPanel(new BorderLayout(IMAGE_GAP, 0));
            LightImageCanvas imageCanvas = new LightImageCanvas(WARNING_IMAGE, this);
            northPanel.add("West", imageCanvas);

            // The image width is read now so that line 245 can make the question span the image,
            // the gap and the headline.
            int wic = imageCanvas.getSize().width;

            headline = new MultilineLabel("");
            // Only the width matters here. The height of 1 is a placeholder.
            headline.setSize(HEADLINE_PREFERRED_WIDTH, 1);

            northPanel.add("Center", headline);

            northPanel.setBorder(new EmptyBorder(20, 15, 10, 15));
            add("North", northPanel);


            JPanel warningPanel = new JPanel(new BorderLayout(0, 20));
            warningPanel.setBorder(new EmptyBorder(0, 15, 0, 15));

            textArea = new ReadOnlyTextArea(7, 40);
            textArea.setFont(UIManager.getFont("Label.font"));
            textArea.setMargin(new Insets(2, 2, 2, 2));
            JScrollPane scrollPane = new JScrollPane(textArea);

            CompoundBorder loweredBorder = new CompoundBorder(
                    new FocusedLineBorder(getBackground(), textArea, scrollPane),
                    scrollPane.getBorder());

            scrollPane.setBorder(new CompoundBorder(
                    new TitledBorder(new EtchedBorder(), LocalizedString.VALIDATOR_DETAILS_BORDER_TITLE, TitledBorder.LEADING, TitledBorder.TOP),
                    loweredBorder));

            warningPanel.add("Center", scrollPane);

            confirmationQuestion = new MultilineLabel("");
            // Width covers the image, the gap and the headline. For example, a 32-pixel image
            // gives 350 + 10 + 32 = 392.
            confirmationQuestion.setSize(HEADLINE_PREFERRED_WIDTH + IMAGE_GAP + wic, 1);
            confirmationQuestion.setBorder(new CompoundBorder(new EmptyBorder(0, 7, 0, 7),
                    confirmationQuestion.getBorder()));
            warningPanel.add("South", confirmationQuestion);

            add("Center", warningPanel);

            add("South", getButtonPanel());
            // No is the default, so the safe answer is the one preselected.
            setDefaultButton(noButton);

            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent evt) {
                    // Closing the window counts as answering No.
                    exit(noButton);
                }
            });

        }

        /**
         * Create button panel.
         */
        private JPanel getButtonPanel() {

            ButtonAdapter adapter = new ButtonAdapter() {
                void buttonClicked(ActionEvent e) {
                    // Both buttons share this listener, and the event source tells which one was
                    // clicked.
                    exit((CommonImageButton) e.getSource());
                }
            };

            JPanel buttonPanel = new JPanel(new GridBagLayout());
            JPanel panel = new JPanel(new GridLayout(1, 2, 10, 5));
            // This replaces the buttons made by the field initializers. selectedButton still holds
            // the earlier No instance, which never equals yesButton, so a dialog closed without a
            // click still reads as No.
            yesButton = new CommonImageButton(LocalizedString.YES_BUTTON);
            yesButton.addActionListener(adapter);
            noButton = new CommonImageButton(LocalizedString.NO_BUTTON);
            noButton.addActionListener(adapter);
            panel.add(yesButton);
            panel.add(noButton);

            BackupPoliciesGUIHelper.addTo(buttonPanel, panel,
                    0, 0, 1, 1,
                    0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE,
                    new Insets(10, 20, 10, 20),
                    60,
                    0);

            return buttonPanel;
        }


        /**
         * Exit the dialog
         */
        final void exit(CommonImageButton button) {
            // Record the choice before hiding, because hiding releases showReport, which reads it.
            selectedButton = button;
            this.setVisible(false);
        }


        /**
         * Show the dialog.
         *
         * @return <CODE>true</CODE> if user accepted the operation,
         *         <CODE>false</CODE> otherwise
         */
        boolean showReport() {
            selectedButton = noButton;
            this.setVisible(true);
            // Only Yes means proceed. No, the window close and the default all give false.
            return (selectedButton == yesButton);
        }

        /**
         * Set the headline for this dialog.
         *
         * @param headline the headline
         */
        void setHeadline(String headline) {
            this.headline.setText(headline);
            this.headline.invalidate();
            this.validate();
        }

        /**
         * Set and display report messages.
         *
         * @param lines the messages
         */
        void setMessage(String[] lines) {
            // Capacity is each line's length plus one. For example, {"ab", "cde"} gives 3 + 4 = 7
            // for 6 appended characters. Neither the array nor any entry may be null. An empty
            // array yields empty text.
            int l = 0;
            for (int i = 0; i < lines.length; i++) {
                l += lines[i].length() + 1;
            }
            StringBuffer sb = new StringBuffer(l);
            for (int i = 0; i < lines.length; i++) {
                sb.append(lines[i]);
                // Newlines go only between lines, with none after the last.
                if (i + 1 < lines.length) {
                    sb.append("\n");
                }
            }
            textArea.setText(sb.toString());
            // Caret to the start, so the first line is in view and no text is selected.
            textArea.select(0, 0);
            textArea.invalidate();
            this.validate();
        }

        /**
         * Set the confirmatory question
         * for this dialog. A default question
         * is used when none is given.
         *
         * @param question the question string
         */
        void setConfirmationQuestion(String question) {
            // A null question falls back to the default confirmation message.
            if (question == null) question = LocalizedString.VALIDATOR_DEFAULT_CONFIRMATION_MSG;
            this.confirmationQuestion.setText(question);
            this.confirmationQuestion.invalidate();
            this.validate();
        }
    }

}
