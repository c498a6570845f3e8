/*
 * Holds the wizard's shared state: one CrawlTableEntry per available host, a checked flag for each
 * host named in selectedHosts, the argument supplier for the analysis, and a text buffer that
 * CrawlPerform fills and CrawlResults reads. getCrawlWizardData keeps one static instance for the
 * callers that use it.
 */
package vrts.nbu.admin.common;

import java.util.ArrayList;
import java.util.Objects;

import vrts.common.utilities.framework.UIArgumentSupplier;

public class CrawlWizardData {
    private ArrayList<CrawlTableEntry> hostArray_;
    private UIArgumentSupplier argumentSupplier_;
    private StringBuffer results_ = new StringBuffer();

    private static CrawlWizardData crawlWizardData_ = null;

    public CrawlWizardData(UIArgumentSupplier argumentSupplier, String[] availableHosts, String[] selectedHosts, boolean useDefaults) {

        argumentSupplier_ = argumentSupplier;

        int nHosts = availableHosts.length;
        hostArray_ = new ArrayList<CrawlTableEntry>(nHosts);
        CrawlTableEntry entry = null;
        for (int i = 0; i < nHosts; i++) {
            entry = new CrawlTableEntry(availableHosts[i]);
            hostArray_.add(i, entry);
        }

        int nSelected;
        // Names are matched exactly with Objects.equals. A name not in availableHosts is ignored,
        // a null selectedHosts leaves every host unchecked, and a name listed twice in
        // availableHosts checks both entries.
        if (selectedHosts != null) {
            nSelected = selectedHosts.length;
            for (int i = 0; i < nSelected; i++) {
                for (CrawlTableEntry element : hostArray_) {
                    if (Objects.equals(element.getHostname(), selectedHosts[i])) {
                        element.setSelected(true);
                    }
                }
            }
        }

    }

    /**
     * Creates the instance on the first call only; later calls return it unchanged, whatever
     * arguments they pass.
     */
    public static synchronized CrawlWizardData getCrawlWizardData(UIArgumentSupplier argumentSupplier, String[] availableHosts, String[] selectedHosts, boolean useDefaults) {
        if (null == crawlWizardData_) {
            crawlWizardData_ = new CrawlWizardData(argumentSupplier, availableHosts, selectedHosts, useDefaults);
        }
        return (crawlWizardData_);
    }

    /**
     * Returns the list itself, so entry changes made by one panel are seen by all of them.
     */
    public ArrayList getHostArray() {
        return hostArray_;
    }

    public UIArgumentSupplier getArgumentSupplier() {
        return argumentSupplier_;
    }

    public void appendResults(String data) {
        results_.append(data);
    }

    public void clearResults() {
        results_.delete(0, results_.length());
    }

    public String getResults() {
        return (results_.toString());
    }


    public static void main(String[] args) {
        System.out.println("CrawlWizardData.main()");
        String[] candidates = {"one", "two", "three"};
        String[] selected = {"one", "three"};

        // Prints one as selected, two as not selected and three as selected.
        CrawlWizardData cwd = new CrawlWizardData(null, candidates, selected, false);
        for (CrawlTableEntry element : (ArrayList<CrawlTableEntry>) cwd.getHostArray()) {
            System.out.println("This is the entry: " + element.getHostname() + "    Selected: " + element.isSelected());
        }
    }
}
