/*
 * Panel count and the panel numbers 0 to 3 that the panels pass to their superclass and return
 * from getNextPanel and getPreviousPanel, plus spacing sizes such as INSET2, which CrawlPerform's
 * layout uses.
 */
package vrts.nbu.admin.common;

import vrts.nbu.NBAssistantConstants;

public interface CrawlWizardConstants extends NBAssistantConstants {

    public static final int NUMBER_CRAWL_WIZARDS = 4;

    public static final int CRAWL_WIZARD_PANEL_INTRO = 0;
    public static final int CRAWL_WIZARD_PANEL_SELECT = 1;
    public static final int CRAWL_WIZARD_PANEL_PERFORM = 2;
    public static final int CRAWL_WIZARD_PANEL_RESULTS = 3;

    public static final int INSET1 = 5;
    public static final int INSET2 = 8;
    public static final int INSET3 = 12;
    public static final int INSET4 = 16;
    public static final int INSET5 = 20;
}
