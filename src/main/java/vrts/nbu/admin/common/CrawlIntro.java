/*
 * First panel of the crawl wizard. It shows a welcome title and a multiline welcome text sized to
 * the panel's preferred width, offers no previous panel, and always leads to the select panel. It
 * keeps the CrawlWizardData given to initialize and hands that same object on as the next panel's
 * argument.
 */
package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Dimension;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.MultilineLabel;

public class CrawlIntro
    extends CrawlWizardPanel
    implements CrawlWizardConstants, LocalizedConstants {

    private CrawlWizardData crawlWizardData_;

    public CrawlIntro(DefaultWizardPanelArgSupplier supplier) {

        super(0,
              supplier,
              LB_Welcome_Wizard,
              "",
              vrts.nbu.LocalizedConstants.LB_To_begin_click_Next,
              true);

        debugHeader_ = "vrts.common.test.CrawlIntro";
    }

    /** 
     * Create the panel that goes below the banner portion of the wizard.
     *
     * @return the panel
     */

    protected Component createMainPanel() {

        MultilineLabel multiLabel = new MultilineLabel(LB_Welcome_Wizard_Text);
        multiLabel.setSize(new Dimension(getPreferredWidth(), 1));

        return multiLabel;
    }

    public int getNextPanel() {
        return CRAWL_WIZARD_PANEL_SELECT;
    }

    public int getPreviousPanel() {
        // Returns -1 instead of a panel constant because this is the first panel.
        return -1;
        
    }

    public void initialize(Object data) {
        // A null argument is only logged; the field is still set to null, so getNextArgument then
        // returns null.
        if (data == null) {
            errorPrintln("initialize(Object): ERROR - object is null");
        }
            
        crawlWizardData_ = (CrawlWizardData)data;
    }

    public boolean isBusy() {

        return false;
    }

    public Object getNextArgument() {
        return crawlWizardData_;
    }
}
