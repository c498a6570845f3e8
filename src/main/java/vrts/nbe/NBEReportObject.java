/*
 * Provides the reports node of the navigation tree. It builds ten fixed report children on demand
 * and lazily creates one shared ReportsMain that supplies the pane, tool bar and menu bar. The
 * first time the pane is shown, the children are handed to that ReportsMain. activate either shows
 * the main report page or, when a report type was given, expands this node and selects the
 * matching child once.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.reports.ReportsConstants;
import vrts.nbu.admin.reports.ReportsMain;
import vrts.reporter.ReportProperties;

public class NBEReportObject extends NBEObject implements ReportsConstants,
        WindowIconProvider, WindowTitleProvider {
    private Component reportPane = null;
    /**
     * Set once the children have been passed to ReportsMain, so getDisplayComponent does that only
     * on its first call.
     */
    private boolean reportObjectsSet = false;
    ReportsMain reportsMain = null;
    ReportProperties reportProps;
    /**
     * Report page for the next activate: REPORTPAGE_N means the main report page, and any other
     * value is a child index.
     */
    int m_RptType = REPORTPAGE_N;

    public NBEReportObject(UIArgumentSupplier parent) {
        super(parent);
    }

    /**
     * rptType picks which child the first activate selects; see runActivate.
     */
    public NBEReportObject(UIArgumentSupplier parent, int rptType) {
        this(parent);
        m_RptType = rptType;
    }

    public boolean hasChildren() {
        return true;
    }

    public UIObject[] getChildren() {
        // Children are built once in a fixed order, and their indexes 0 to 9 are what m_RptType
        // refers to. Each child gets this node as its parent.
        if (children_ == null) {
            children_ = new UIObject[10];
            children_[0] = new NBEBackupStatusObject(argumentSupplier_);
            children_[0].setParent(this);
            children_[1] = new NBEClientBackupObject(argumentSupplier_);
            children_[1].setParent(this);
            children_[2] = new NBEProblemsWithBackupObject(argumentSupplier_);
            children_[2].setParent(this);
            children_[3] = new NBEAllLogEntriesObject(argumentSupplier_);
            children_[3].setParent(this);
            children_[4] = new NBEMediaListsObject(argumentSupplier_);
            children_[4].setParent(this);
            children_[5] = new NBEMediaContentsObject(argumentSupplier_);
            children_[5].setParent(this);
            children_[6] = new NBEImagesOnMediaObject(argumentSupplier_);
            children_[6].setParent(this);
            children_[7] = new NBEMediaLogsObject(argumentSupplier_);
            children_[7].setParent(this);
            children_[8] = new NBEMediaSummaryObject(argumentSupplier_);
            children_[8].setParent(this);
            children_[9] = new NBEMediaWrittenObject(argumentSupplier_);
            children_[9].setParent(this);
        }
        return children_;
    }

    public Component getDisplayComponent() {
        if (!reportObjectsSet) {
            getReportsMain();
            // When no children exist yet, the tree's lazy child loader is unregistered and the
            // children are added to the tree through the argument supplier, so they are in the
            // tree before being passed to ReportsMain.
            if (children_ == null) {
                getTreeNode().unregisterChildNodeLoader();
                argumentSupplier_.addChildrenToTree(this);
            }
            // The count 10 matches the array size built in getChildren.
            reportsMain.setReportObjects(children_, 10);
            reportObjectsSet = true;
        }

        return reportsMain.getdisplayPane();
    }

    public ImageIcon getImageIcon() {
        if (imageIcon_ == null) {
            try {
                // On any failure null is returned and imageIcon_ stays null, so the next call
                // tries again.
                imageIcon_ = new ImageIcon(LocalizedConstants.URL_GF_REPORTSMenuIcon);
            } catch (Exception e) {
                return null;
            }
        }
        return imageIcon_;
    }

    public String getDisplayName() {
        return LocalizedConstants.TR_Reports;
    }

    public UIObject makeCopy(UIArgumentSupplier parent) {
        return new NBEReportObject(parent);
    }

    // Returns the tool bar for report nodes.....
    public JToolBar getAppToolBar() {
        // getReportsMain creates ReportsMain if needed, so the tool bar is available even before
        // the pane is shown.
        return getReportsMain().getTBar();
    }

    // Returns the menu bar for report nodes.....
    public JMenuBar getAppMenuBar() {
        return getReportsMain().getMBar();
    }

    public boolean allowServerChange() {
        return true;
    }

    public boolean allowNewWindow() {
        return true;
    }

    /**
     * Creates ReportsMain on first use; the pane, tool bar and menu bar all come from this one
     * instance.
     */
    public ReportsMain getReportsMain() {
        if (reportsMain == null)
            reportsMain = new ReportsMain(argumentSupplier_);
        return reportsMain;
    }

    public void doAction(int code) {
    }

    public void activate(boolean flag)
    {
        // The flag is ignored; only the stored report type decides what is shown.
        runActivate(m_RptType);
    }

    /**
     * Any value other than REPORTPAGE_N is used as an index into the children, so it must be 0 to 9
     * and getChildren must already have run. After selecting that child the type is reset to
     * REPORTPAGE_N, so later activations show the main report page.
     */
    private void runActivate(int rtype) {
        if (rtype == REPORTPAGE_N)
            getReportsMain().reportPageActivate();
        else {
            argumentSupplier_.getTree().expandNode(getTreeNode());
            argumentSupplier_.getTree().selectNode(
                    children_[rtype].getTreeNode());
            m_RptType = REPORTPAGE_N;
        }
    }

    public void deactivate(boolean flag) {
        // Clears the status line when leaving this node.
        argumentSupplier_.showStatus("");
    }

    public void close() {
        // Children are closed only if they were built.
        if (children_ != null) {
            for (int i = 0; i < children_.length; i++) {
                children_[i].close();
            }
        }
    }

    public boolean isAuthorized() {
        return argumentSupplier_.isAppAuthorized(APP_REPORTS);
    }

    public void showHelpTopic(int locationID, Window parent) {
        Util.showHelpTopic(locationID, "ReportsMainHelp", true,
                parent);
    }

    public boolean supportsHostType(int hostType) {
        // Only host type 0 is supported.
        return (0 == hostType);
    }

    private Image windowIcon = null;

    public Image getWindowIcon() {
        if (windowIcon == null) {
            try {
                // Failures are swallowed, leaving windowIcon null so a later call retries.
                windowIcon = new ImageIcon(vrts.LocalizedConstants.URL_GF_IconREPORTS).getImage();
            } catch (Exception e) {
            }
        }
        return windowIcon;
    }

    private String windowTitle = null;

    public String getWindowTitle() {
        if (windowTitle == null) {
            // Formatted once from the display name, the current server name and the application
            // title, then cached, so a later server change does not alter it. argumentSupplier_
            // must be an NBEMain for the cast to succeed.
            windowTitle = Util.format(LocalizedConstants.FMT_Application_Title, new String[] {
                    getDisplayName(), argumentSupplier_.getServerName(),
                    ((NBEMain) argumentSupplier_).getApplicationTitle(), });
        }
        return windowTitle;
    }
}
