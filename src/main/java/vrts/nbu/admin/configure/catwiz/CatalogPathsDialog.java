/*
 * Collects catalog file paths from a set of media servers through a three-page wizard.
 * setVisible(true) gets the server names from the argument supplier and runs a MediaServerWorker
 * to load each server's catalog info. It then lists the servers that failed in a table dialog and
 * builds the wizard over the servers that loaded. The intro page's check boxes decide which
 * servers count. The install-path page is reached only when a chosen server has no known install
 * path, and it writes the typed paths back into those server records. The summary page and Finish
 * both read the chosen servers' catalog paths. Finish stores them in catalogPaths and sets result,
 * which callers read after setVisible returns.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.Util;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.NBConfMenuConstants;
import vrts.nbu.admin.configure.ServerInfo;

/**
 * Locates the catalog files on the media servers named by the argument supplier.
 * The servers' host information is loaded first and the servers that could not
 * be read are listed. A small wizard then lets the user pick the servers, give
 * the install path of servers where it can't be known (Windows), and confirm the
 * catalog paths found.
 * getResult(): 1 = the paths in getCatalogPaths() are to be used, 0 = no server
 * could be read (the caller asks for the path itself), 2 = cancelled.
 */
public class CatalogPathsDialog
    implements CatalogPathsConstants, MediaServerWorkerArgSupplier, NBConfMenuConstants
{
    /**
     * Panel IDs passed to each page's constructor and returned by getNextPanel; showWizardPanel
     * also compares against INSTALL_PATH_PAGE to pick the title.
     */
    private static final int INTRO_PAGE = 0;
    private static final int INSTALL_PATH_PAGE = 1;
    private static final int SUMMARY_PAGE = 2;

    private final CatalogPathsDialogArgSupplier argSupplier;
    private CatalogPathsWizard wizard = null;
    /**
     * Starts at the cancelled value. Only finishButton_clicked sets 1, and only an empty load sets
     * 0.
     */
    private int result = 2;
    private String[] catalogPaths = null;

    public CatalogPathsDialog(CatalogPathsDialogArgSupplier argSupplier) {
        this.argSupplier = argSupplier;
    }

    public ServerInfo getServerInfo() {
        return argSupplier.getServerInfo();
    }

    public Frame getFrame() {
        return argSupplier.getCommonFrame();
    }

    public Dialog getDialog() {
        return argSupplier.getCommonDialog();
    }

    public int getResult() {
        return result;
    }

    public String[] getCatalogPaths() {
        return catalogPaths;
    }

    public boolean isVisible() {
        return null != wizard && wizard.isVisible();
    }

    /**
     * Showing runs the whole dialog: it returns once the user has finished or
     * cancelled the wizard.
     */
    public void setVisible(boolean show) {
        if (!show) {
            if (null != wizard)
                wizard.setVisible(false);
            return;
        }
        // Cleared on every show so a result or path list from an earlier run does not carry over.
        result = 2;
        catalogPaths = null;
        Vector names = argSupplier.getOriginalServerNames();
        // With no names only a message is shown and result stays 2, so the caller sees a cancel,
        // not 0.
        if (null == names || names.isEmpty()) {
            showMessage(LocalizedStrings.LB_CatPathsWiz_Info1);
            return;
        }

        // startLoad runs before the error and server lists are read; the failures are shown before
        // any wizard appears.
        MediaServerWorker worker = new MediaServerWorker(this, names, argSupplier.getHostGenderAgent());
        worker.startLoad();
        showErrors(worker.getErrorData());

        // The Vector keeps the worker's order, and the intro table adds one row per element in
        // that order, so introPage.isChosen(i) refers to servers.elementAt(i).
        Vector servers = new Vector();
        for (Enumeration e = worker.getServerInfoList(); e.hasMoreElements(); )
            servers.addElement(e.nextElement());
        debugPrintln("setVisible(): " + servers.size() + " of " + names.size() + " servers loaded");
        // Every server failed, so no wizard is built and result 0 tells the caller to ask for the
        // path itself.
        if (servers.isEmpty()) {
            result = 0;
            return;
        }
        wizard = new CatalogPathsWizard(servers);
        // Always starts on the intro page with no argument.
        wizard.setVisible(INTRO_PAGE, null);
    }

    private void showErrors(Enumeration errors) {
        if (null == errors || !errors.hasMoreElements())
            return;
        TableDialog dlg = new TableDialog(getDialog() != null ? (Window) getDialog() : getFrame(),
                LocalizedStrings.DG_CatPathsWiz_Dialog_Title_0,
                Util.format(LocalizedStrings.FMT_CatPathsWiz_Error1, argSupplier.getMasterServer()),
                new String[] {LocalizedStrings.CH_CatPathsWiz_Err_Column0,
                    LocalizedStrings.CH_CatPathsWiz_Err_Column1,
                    LocalizedStrings.CH_CatPathsWiz_Err_Column2});
        while (errors.hasMoreElements()) {
            // Each error element is a MediaServerCatInfo, and its first three column values fill
            // the three headed columns.
            MediaServerCatInfo info = (MediaServerCatInfo) errors.nextElement();
            dlg.addRow(new Object[] {info.getTableDialogColumnValue(0),
                info.getTableDialogColumnValue(1), info.getTableDialogColumnValue(2)});
        }
        dlg.setAutoAdjust(true);
        dlg.setVisible(true);
        dlg.dispose();
    }

    private void showMessage(String text) {
        AttentionDialog dlg = new AttentionDialog(getDialog() != null ? (Window) getDialog() : getFrame(),
                text, LocalizedStrings.DG_CatPathsWiz_Dialog_Title_0);
        AttentionDialog.resizeDialog(dlg);
        dlg.setVisible(true);
        dlg.dispose();
    }

    private void debugPrintln(String s) {
        Debug.println(DEBUG_LEVEL_MEDIUM, "CATWIZ.CatalogPathsDialog-> " + s);
    }

    /**
     * The wizard of the dialog: servers, install paths, summary.
     */
    class CatalogPathsWizard extends FormattedWizard {
        final Vector servers;
        final IntroPage introPage;
        final InstallPathPage installPathPage;

        CatalogPathsWizard(Vector servers) {
            super(argSupplier.getCommonFrame(), true, null, 3, 520, 420, false,
                  LocalizedStrings.DG_CatPathsWiz_Dialog_Title_0, true);
            this.servers = servers;
            // Pages are added in intro, install-path, summary order; the first two are kept in
            // fields for the Next check and for getChosenServers.
            addWizardPanel(introPage = new IntroPage());
            addWizardPanel(installPathPage = new InstallPathPage());
            addWizardPanel(new SummaryPage());
        }

        /** The chosen servers; with needingPath, only those whose install path is not known. */
        Vector getChosenServers(boolean needingPath) {
            Vector v = new Vector();
            for (int i = 0; i < servers.size(); i++) {
                MediaServerCatInfo info = (MediaServerCatInfo) servers.elementAt(i);
                // For example, with three servers where rows 0 and 2 are checked and only server 2
                // has a null installPath, false gives servers 0 and 2 and true gives server 2
                // alone.
                if (introPage.isChosen(i) && (!needingPath || null == info.installPath))
                    v.addElement(info);
            }
            return v;
        }

        public void nextButton_clicked() {
            // The check runs only when leaving the install-path page; a blank field shows a
            // message and the page stays, with no server updated.
            if (getCurrentPanel() == installPathPage && !installPathPage.applyInstallPaths()) {
                showMessage(LocalizedStrings.LB_Panel_Files_Must_Specify_Install_Path);
                return;
            }
            super.nextButton_clicked();
        }

        /** The catalog paths of the chosen servers. */
        Vector getChosenPaths() {
            Vector paths = new Vector();
            Vector chosen = getChosenServers(false);
            for (int i = 0; i < chosen.size(); i++) {
                // A server with null catalog paths adds nothing; paths are appended in server
                // order and are not de-duplicated.
                Vector v = ((MediaServerCatInfo) chosen.elementAt(i)).getCatalogPaths();
                if (null != v)
                    paths.addAll(v);
            }
            return paths;
        }

        public void finishButton_clicked() {
            Vector paths = getChosenPaths();
            // The array is filled and result set before the superclass finish runs and the wizard
            // is disposed.
            catalogPaths = new String[paths.size()];
            paths.copyInto(catalogPaths);
            result = 1;
            super.finishButton_clicked();
            dispose();
        }

        public void cancelButton_clicked() {
            // result is not touched here, so it keeps the 2 set when the dialog was shown.
            super.cancelButton_clicked();
            dispose();
        }

        public void showWizardPanel(int panelID, Object arg) {
            // The install-path page gets its own title; the other pages share the first one.
            setTitle(panelID == INSTALL_PATH_PAGE ? LocalizedStrings.DG_CatPathsWiz_Dialog_Title_1
                                                  : LocalizedStrings.DG_CatPathsWiz_Dialog_Title_0);
            super.showWizardPanel(panelID, arg);
        }

        /**
         * Lists the servers, each with a check box; all are checked at first.
         */
        class IntroPage extends FormattedWizardPanel {
            private final DefaultTableModel model;
            private final JTable table;

            IntroPage() {
                super(INTRO_PAGE, null, CatalogPathsWizard.this,
                      LocalizedStrings.LB_CatPathsWiz_MainHeader_Panel0, null,
                      Util.format(LocalizedStrings.FMT_CatPathsWiz_MainText_Panel0, argSupplier.getMasterServer()),
                      Util.format(LocalizedStrings.FMT_CatPathsWiz_Footer_Panel0, argSupplier.getMasterServer()));
                // The Boolean class on column 0 makes the table show check boxes there, and only
                // that column is editable, so server names cannot be changed.
                model = new DefaultTableModel(new String[] {"", LocalizedStrings.CH_CatPathsWiz_Panel0}, 0) {
                    public Class getColumnClass(int c) {
                        return c == 0 ? Boolean.class : String.class;
                    }
                    public boolean isCellEditable(int r, int c) {
                        return c == 0;
                    }
                };
                for (int i = 0; i < servers.size(); i++)
                    model.addRow(new Object[] {Boolean.TRUE, ((MediaServerCatInfo) servers.elementAt(i)).serverName});
                table = new JTable(model);
                table.getColumnModel().getColumn(0).setMaxWidth(30);
                // Space on the focused table toggles the selected rows.
                table.registerKeyboardAction(new ToggleSelectedRowsListener(this),
                        KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), JComponent.WHEN_FOCUSED);
                // Each model change, including the toggles below, enables the control whose id is
                // passed here only while getNextPanel finds a next page, that is while at least
                // one server is checked.
                model.addTableModelListener(e -> setEnabled(8102, getNextPanel() != -1));
                setBody(new JScrollPane(table));
            }

            boolean isChosen(int row) {
                return Boolean.TRUE.equals(model.getValueAt(row, 0));
            }

            /** Checks or unchecks each selected server. */
            void toggleSelectedRows() {
                int[] rows = table.getSelectedRows();
                for (int i = 0; i < rows.length; i++)
                    model.setValueAt(Boolean.valueOf(!isChosen(rows[i])), rows[i], 0);
            }

            public int getNextPanel() {
                // -1 when nothing is checked; the summary page when every checked server already
                // has an install path; otherwise the install-path page.
                if (getChosenServers(false).isEmpty())
                    return -1;
                return getChosenServers(true).isEmpty() ? SUMMARY_PAGE : INSTALL_PATH_PAGE;
            }
        }

        /**
         * Asks for the install path of each chosen server whose path is not known,
         * offering the default path.
         */
        class InstallPathPage extends FormattedWizardPanel {
            private Vector needingPath = new Vector();
            private Vector fields = new Vector();

            InstallPathPage() {
                super(INSTALL_PATH_PAGE, null, CatalogPathsWizard.this,
                      LocalizedStrings.LB_CatPathsWiz_MainHeader_Panel1, null, null, null);
            }

            public void initialize(Object arg) {
                // Rebuilt each time the page is shown, so changes on the intro page are picked up;
                // fields and needingPath stay index-aligned.
                needingPath = getChosenServers(true);
                fields = new Vector();
                StringBuffer names = new StringBuffer();
                JPanel body = new JPanel(new GridBagLayout());
                GridBagConstraints gbc = new GridBagConstraints();
                gbc.insets = new Insets(2, 0, 2, 5);
                gbc.anchor = GridBagConstraints.WEST;
                for (int i = 0; i < needingPath.size(); i++) {
                    MediaServerCatInfo info = (MediaServerCatInfo) needingPath.elementAt(i);
                    // Names are joined with ", ", for example "alpha, beta", and used in the
                    // sub-header and both main-text paragraphs.
                    names.append(i == 0 ? "" : ", ").append(info.serverName);
                    // The field is prefilled with the server's default install path, so Next works
                    // unless the user clears it.
                    JTextField field = new JTextField(info.getDefaultInstallPath(), 25);
                    fields.addElement(field);
                    gbc.gridy = i;
                    gbc.gridx = 0;
                    gbc.weightx = 0.0;
                    gbc.fill = GridBagConstraints.NONE;
                    body.add(new CommonLabel(info.serverName), gbc);
                    gbc.gridx = 1;
                    gbc.weightx = 1.0;
                    gbc.fill = GridBagConstraints.HORIZONTAL;
                    // Column 1 takes all extra width so the text fields stretch while the name
                    // labels keep their size.
                    body.add(field, gbc);
                }
                setSubHeader(Util.format(LocalizedStrings.FMT_CatPathsWiz_SubHeader_Panel1, names.toString()));
                setMainText(Util.format(LocalizedStrings.FMT_CatPathsWiz_MainText_Panel1_1, names.toString())
                            + "\n\n" + Util.format(LocalizedStrings.FMT_CatPathsWiz_MainText_Panel1_2, names.toString()));
                JPanel north = new JPanel(new BorderLayout());
                // Placing the grid at NORTH keeps the rows at the top instead of spread over the
                // page height.
                north.add(body, BorderLayout.NORTH);
                setBody(north);
            }

            /** Gives each server its typed path; false when one is empty. */
            boolean applyInstallPaths() {
                // All fields are checked before any is applied, so a blank second field leaves the
                // first server's path unchanged too.
                for (int i = 0; i < fields.size(); i++)
                    if (((JTextField) fields.elementAt(i)).getText().trim().length() == 0)
                        return false;
                for (int i = 0; i < fields.size(); i++)
                    ((MediaServerCatInfo) needingPath.elementAt(i)).setInstallPath(
                        ((JTextField) fields.elementAt(i)).getText().trim());
                return true;
            }

            public int getNextPanel() {
                return SUMMARY_PAGE;
            }
        }

        /**
         * Shows the catalog paths that Finish adds to the list.
         */
        class SummaryPage extends FormattedWizardPanel {
            private final JList list = new JList();

            SummaryPage() {
                super(SUMMARY_PAGE, null, CatalogPathsWizard.this,
                      LocalizedStrings.LB_CatPathsWiz_MainHeader_Panel2, null,
                      LocalizedStrings.LB_CatPathsWiz_MainText_Panel2,
                      Util.format(LocalizedStrings.FMT_CatPathsWiz_Footer_Panel2, argSupplier.getMasterServer()));
                setBody(new JScrollPane(list));
            }

            public void initialize(Object arg) {
                // Read again on each showing, after Next on the install-path page has applied the
                // typed paths.
                list.setListData(getChosenPaths());
            }

            public int getNextPanel() {
                // -1 means no page follows, so Finish is the only way on from here.
                return -1;
            }

            public boolean canFinishHere() {
                return true;
            }
        }
    }

    /**
     * Action listener that toggles the intro page's selected rows each time an action event fires.
     */
    static class ToggleSelectedRowsListener implements ActionListener {
        /**
         * Holding the page lets this listener be a static class that still reaches the page's
         * table.
         */
        private final CatalogPathsDialog.CatalogPathsWizard.IntroPage introPage;

         ToggleSelectedRowsListener(CatalogPathsDialog.CatalogPathsWizard.IntroPage p) {
            introPage = p;
        }

        public void actionPerformed(ActionEvent e) {
            introPage.toggleSelectedRows();
        }
    }
}
