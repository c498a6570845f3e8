/*
 * Shows the analysis output collected in CrawlWizardData as scrollable text and ends the wizard.
 * No panel follows it and Finish is allowed here. Back returns to host selection, from which Next
 * runs the analysis again.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.MultilineLabel;

public class CrawlResults extends CrawlWizardPanel
        implements CrawlWizardConstants, LocalizedConstants {
    private CrawlWizardData crawlWizardData_;
    private MultilineLabel textArea_;

    public CrawlResults(DefaultWizardPanelArgSupplier supplier) {
        super(CRAWL_WIZARD_PANEL_RESULTS, supplier, vrts.LocalizedConstants.LB_Results,
                LB_View_analysis_results, vrts.nbu.LocalizedConstants.LB_To_exit_click_Finish, false);
        debugHeader_ = "vrts.common.test.CrawlResults";
    }

    protected Component createMainPanel() {
        JPanel mainContainer = new JPanel(new BorderLayout());
        textArea_ = new MultilineLabel();
        mainContainer.add(new JScrollPane(textArea_), BorderLayout.CENTER);
        EmptyBorder eb = new EmptyBorder(new Insets(0, 0, 10, 0));
        mainContainer.setBorder(eb);

        return mainContainer;
    }

    public void initialize(Object initObject) {
        crawlWizardData_ = (CrawlWizardData) initObject;
        // The text is reloaded on every entry, so the output of a rerun replaces the previous
        // output.
        textArea_.setText(crawlWizardData_.getResults());
    }

    /**
     * Get the number of the panel to be traversed to
     * upon clicking "Next".
     */
    public int getNextPanel() {
        // Returns -1, a number outside the panel range 0 to 3, because this is the last panel.
        return (-1);
    }

    /**
     * Get the number of the panel to be traversed to
     * upon clicking "Back".
     */
    public int getPreviousPanel() {
        return (CRAWL_WIZARD_PANEL_SELECT);
    }

    public boolean canFinishHere() {
        return (true);
    }

}
