package vrts.nbu.admin.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.framework.BaseAction;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.ConfigurationAgent;

/**
 * Performs disk inventory (crawl) on targets specified by the user. Crawl
 * wizard steps user through inventory process.
 */
public final class CrawlAction 
    extends BaseMMAction 
    implements ActionListener, LocalizedConstants {

    private ConfigurationAgent configAgent_ = null;
    private CrawlWizard crawlWizard_ = null;
    private UIArgumentSupplier uiArgSupplier_ = null;
    /**
     * One-shot host list: the next actionPerformed uses it and then clears it.
     */
    private String[] hostList_ = null;

    /**
     * Constructor sets data 
     */
    public CrawlAction(CommonBaseMgmtInf theUI,
                       ConfigurationAgent configAgent,
                       UIArgumentSupplier uiArgSupplier) {

        super(uiArgSupplier, theUI);

        ((BaseAction) this).debugHeader_ = "DMTR.CrawlAction";

        configAgent_ = configAgent;
        uiArgSupplier_ = uiArgSupplier;
    }

    /**
     * This will do nothing, since this action wont be interested in any data at
     * all.
     *
     *@param m manageable object
     */
    public void addDataDisplayer(DataDisplayer m) {
        // do nothing
    }
    
    public void setHostList(String[] hostList) {
        hostList_ = hostList;
    }

    /**
     * Called on action.
     * @param e event
     */
    public void actionPerformed(ActionEvent e) {

        // Use all device hosts if no host list was set
        if (hostList_ == null) {
            
            // With no list set, the wizard covers all device hosts.
            hostList_ = getAllDeviceHosts();
            
        }
        
        CrawlWizardData crawlWizardData = new CrawlWizardData(uiArgSupplier_, hostList_, 
                         null, true);
        
        // Reset the list of hosts to automatically pick up fresh data 
        // by default.
        hostList_ = null;
        
        // One wizard instance is created on first use and reused by later actions.
        if (crawlWizard_ == null) {
            crawlWizard_ = new CrawlWizard(uiArgSupplier_.getFrame());
        }

        crawlWizard_.startChildOperation(crawlWizardData, -1);
    }

}
