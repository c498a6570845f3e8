/*
 * Runs the configuration analysis wizard. It adds the intro, selection, perform and results panels
 * in that order and keeps the CrawlWizardData that every shown panel receives. startChildOperation
 * stores the data and refuses to start when the host list is empty. Next and Back first call
 * onExit on the current panel, and doNext lets CrawlPerform advance itself through the same Next
 * path. Cancel stops a running analysis before closing.
 */
package vrts.nbu.admin.common;

import java.awt.Frame;
import java.awt.Image;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

public final class CrawlWizard extends FormattedWizard
        implements LocalizedConstants, CrawlWizardConstants, CrawlWizardPanelArgSupplier {
    private static int WIZARD_WIDTH = 600;
    private static int WIZARD_HEIGHT = 450;

    private CrawlWizardData crawlWizardData_ = null;

    private Frame parentFrame_;

    public CrawlWizard(Frame parentFrame) {
        super(parentFrame, true, (Image) null, NUMBER_CRAWL_WIZARDS, WIZARD_WIDTH, WIZARD_HEIGHT, true, LB_Configuration_Analyzer);

        parentFrame_ = parentFrame;
        addWizardPanel(new CrawlIntro(this));
        addWizardPanel(new CrawlSelect(this));
        addWizardPanel(new CrawlPerform(this));
        addWizardPanel(new CrawlResults(this));
    }

    /**
     * Always false, so cancelButton_clicked always goes on to its panel checks.
     */
    public boolean isBusy() {
        return (false);
    }

    public void startChildOperation(Object initObject, int panelIndex) {
        if ((initObject != null) && initObject instanceof CrawlWizardData) {
            crawlWizardData_ = (CrawlWizardData) initObject;
            // An empty host list shows an error dialog, and the wizard is not started.
            if (!crawlWizardData_.getHostArray().iterator().hasNext()) {
                AttentionDialog.showMessageDialog(parentFrame_, ERRORMSG_UNABLE_TO_START_CRAWL_WIZARD, LB_Configuration_Analyzer, 0);
                return;
            }

            super.startChildOperation(initObject, panelIndex);
        } else {
            errorPrintln("initialize(Object): ERROR - initObject is invalid");
        }
    }

    public void showWizardPanel(int panelNumber) {
        // Every panel is shown with the data stored by startChildOperation.
        super.showWizardPanel(panelNumber, crawlWizardData_);
    }

    /**
     * Called when the <B>Back</B> button is clicked.
     */
    public void backButton_clicked() {
        // onExit runs before navigation; for CrawlPerform it stops the animation.
        CrawlWizardPanel currentPanel = (CrawlWizardPanel) getCurrentPanel();
        if (currentPanel != null)
            currentPanel.onExit();
        super.backButton_clicked();
    }

    /**
     * Called when the <B>Next</B> button is clicked.
     */
    public void nextButton_clicked() {

        CrawlWizardPanel currentPanel = (CrawlWizardPanel) getCurrentPanel();

        if (currentPanel != null)
            currentPanel.onExit();
        super.nextButton_clicked();
    }

    /**
     * Called when the <B>Finish</B> button is clicked.
     */
    public void finishButton_clicked() {
        setVisible(false);
    }

    /**
     * Called when the <B>Cancel</B> button is clicked.
     */
    public void cancelButton_clicked() {
        if (!isBusy()) {

            FormattedWizardPanel currentPanel = (FormattedWizardPanel) getCurrentPanel();
            // CrawlPerform always reports busy, so it is handled first: stopCrawl marks the run
            // interrupted so that its Done callback will not advance, and cancel proceeds. Any
            // other busy panel blocks cancel.
            if (currentPanel != null && currentPanel instanceof CrawlPerform) {
                ((CrawlPerform) currentPanel).stopCrawl();
            } else if (currentPanel != null && currentPanel.isBusy()) {
                return;
            }
            super.cancelButton_clicked();
        }
    }

    /**
     * Shows the help topic for this wizard.
     */
    public void helpButton_clicked() {
        // The help index depends on MOM.isBS().
        int helpIndex = 3;
        if (MOM.isBS()) helpIndex = 1;
        Util.showHelpTopic(helpIndex, "MMMHDcrlHelp", true, Util.getWindow(this));
    }

    /**
     * Called by CrawlPerform when the analysis ends; it behaves exactly like a Next click,
     * including onExit.
     */
    public void doNext() {
        nextButton_clicked();
    }


    protected void displayLongErrorMessage(String title,
                                           String boldMessage, String longMessage) {
        ScrolledMessageDialog dialog =
                new ScrolledMessageDialog(Util.getFrame(this), boldMessage);
        dialog.setTitle(title);
        dialog.appendText(longMessage);
        dialog.setVisible(true);
    }

    public static void main(String[] args) {
    }
}
