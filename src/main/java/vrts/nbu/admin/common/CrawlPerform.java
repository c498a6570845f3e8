/*
 * Runs the configuration analysis for the hosts checked in the shared CrawlWizardData and shows an
 * animation while it runs. initialize builds a ConfigurationAgent from the data's argument
 * supplier and calls startCrawl, which registers this panel as the agent's SRTListener and passes
 * it the checked host names. Starting clears the shared results and AppendData adds to them. Done
 * stops the animation and, unless stopCrawl set interrupted_, moves the wizard on through the
 * stored supplier. The interrupted_ flag is the state shared between the stop path and these
 * callbacks.
 */
package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.SRTListener;
import vrts.nbu.ServerRequestThread;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.icache.ConfigurationAgent;

public class CrawlPerform extends CrawlWizardPanel
        implements CrawlWizardConstants, LocalizedConstants, SRTListener {
    /**
     * Set by stopCrawl and cleared by startCrawl; while it is true, incoming data and the
     * completion callback no longer change the results or the navigation.
     */
    private boolean interrupted_ = false;
    private CrawlWizardData crawlWizardData_;
    private CommonAnimateImageButton animationButton_;
    /**
     * Each instance keeps the supplier it was created with, and Done advances through that one.
     */
    private CrawlWizardPanelArgSupplier argSupplier_ = null;

    ConfigurationAgent configAgent_ = null;

    public CrawlPerform(CrawlWizardPanelArgSupplier supplier) {
        super(CRAWL_WIZARD_PANEL_PERFORM, supplier, LB_Perform_Page, LB_Wait_for_Analysis, false);
        argSupplier_ = supplier;
        debugHeader_ = "vrts.common.test.CrawlPerform";
    }

    protected Component createMainPanel() {
        Container mainContainer = new JPanel();
        animationButton_ =
                new CommonAnimateImageButton(MMLocalizedConstants.GF_mmcrawler,
                        "",
                        52,
                        52,
                        56,
                        6);
        animationButton_.start();
        Component textComp = new MultilineLabel(LB_Crawl_Performing);
        Dimension d = new Dimension(getPreferredWidth(), 1);
        textComp.setSize(d);
        animationButton_.setSize(d);
        mainContainer.add(animationButton_);
        mainContainer.add(textComp);
        mainContainer.setLayout(new GridBagLayout());
        GUIHelper.addTo(mainContainer, animationButton_, 10, 0,
                new Insets(0, 0, 24, 0), 1.0, 0.0,
                0, 1);
        GUIHelper.addTo(mainContainer, textComp, 10, 0,
                new Insets(INSET2, 0, 0, 24), 1.0, 0.0,
                1, 1);

        return mainContainer;
    }

    /**
     * Get the number of the panel to be traversed to
     * upon clicking "Next".
     */
    public int getNextPanel() {
        return (CRAWL_WIZARD_PANEL_RESULTS);
    }

    /**
     * Get the number of the panel to be traversed to
     * upon clicking "Back".
     */
    public int getPreviousPanel() {
        return (CRAWL_WIZARD_PANEL_SELECT);
    }

    public void onExit() {
        animationButton_.stop();
    }

    @Override
    public void initialize(Object initObject) {
        crawlWizardData_ = (CrawlWizardData) initObject;

        // A new agent is built on each entry, so each visit starts a fresh analysis with the
        // data's current argument supplier.
        configAgent_ = new ConfigurationAgent(crawlWizardData_.getArgumentSupplier());

        // Restarted on every entry because onExit stops the animation when the user leaves this
        // panel.
        animationButton_.start();
        setEnabled(8103, false);
        setEnabled(8102, false);
        startCrawl();
    }

    // This panel is "busy" may be busy performing, or could be busy
    // complete, but it is not fully qualified to go "next" or "previous"
    // until it tells us it's not busy, so always return that we are busy.
    public boolean isBusy() {
        return (true);
    }

    /**
     * Hands the same data object, now holding the results, to the next panel.
     */
    public Object getNextArgument() {
        return (crawlWizardData_);
    }

    public void Starting(ServerRequestThread srt) {
        // Empties the shared buffer so output from an earlier run is not mixed into this one.
        crawlWizardData_.clearResults();
    }

    public void AppendData(ServerRequestThread srt, String data) {

        if (interrupted_) {
            return;
        }

        // Chunks are appended in arrival order; CrawlResults later shows the whole buffer as one
        // string.
        crawlWizardData_.appendResults(data);
    }

    public void Done(ServerRequestThread srt) {
        // The animation stops for both a finished and an interrupted run, but only an
        // uninterrupted run advances, which in CrawlWizard goes through nextButton_clicked.
        animationButton_.stop();
        if (interrupted_) {
            return;
        }
        argSupplier_.doNext();
    }

    public void startCrawl() {
        // Reset so that a run started after a cancelled one is not ignored.
        interrupted_ = false;
        configAgent_.setSRTListener(this);
        Vector tmp = new Vector();
        for (CrawlTableEntry entry :
                (ArrayList<CrawlTableEntry>) crawlWizardData_.getHostArray()) {
            if (entry.isSelected()) {
                tmp.addElement(entry.getHostname());
            }
        }

        // Example: hosts one, two, three with one and three checked give {"one", "three"}, in
        // host-array order; with nothing checked the array is empty.
        String[] hostsToAnalyze = new String[tmp.size()];
        tmp.copyInto(hostsToAnalyze);
        configAgent_.analyzeConfiguration(hostsToAnalyze, null);
    }

    public void stopCrawl() {
        // The flag is set before the agent is stopped, so any callback that still arrives is
        // ignored.
        interrupted_ = true;
        configAgent_.stopAnalyzeConfiguration();
    }

    protected String nullToEmptyString(String s) {
        return (s == null ? "" : s);
    }

    /**
     * Wraps the single argument in an array and turns null into an empty string; for example,
     * format("Host {0}", null) returns "Host ".
     */
    public String format(String message, String string) {
        if (message == null) {
            return "";
        }
        return format(message, new String[]{nullToEmptyString(string)});
    }


    public String format(String message, String strings[]) {
        if (message == null) {
            return "";
        }
        if (strings == null) {
            return message;
        }
        // A pattern that MessageFormat rejects is logged to Debug.out, and the raw message is
        // returned instead of throwing.
        try {
            return MessageFormat.format(message, strings);
        } catch (Exception ex) {
            ex.printStackTrace(Debug.out);
            return message;
        }
    }

}
