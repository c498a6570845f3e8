/*
 * A dialog that fetches a list of backup images from a server, preselects the rows whose backup
 * time falls in a start/end date range, and returns the range of the rows the user picks. The
 * caller sets the filters and dates, then shows the dialog. Showing it resets the load guard and
 * the return code. Window activation, moves and resizes then call loadTable, which fetches once
 * per showing through a progress dialog and an ImageWorker and fills ImageTable. When OK is
 * pressed, the selection's earliest and latest backup times are written back as the start and end
 * dates before the dialog hides, and the table is cleared for the next showing.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.ProgressHelper;
import vrts.common.utilities.ProgressProvider;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.TableCellDateRenderer;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

/**
 * Implements ComponentListener so that moves and resizes call loadTable, along with window
 * activation.
 */
public class ImageListDlg extends CommonDialog implements LocalizedConstants, ComponentListener {

    //******************************************************************************************************
    //****************** Data Members **********************************************************************

    public static final int OK = 0;
    public static final int CANCEL = 1;

    /**
     * Passed with the row count to ProgressHelper to get how many rows pass between progress
     * updates and how many percent each update adds, both while parsing and while filling the
     * table.
     */
    private static final int NBR_INCRS = 10;

    /**
     * Set to CANCEL each time the dialog is shown. Only the OK button sets it to OK; closing the
     * window or pressing Cancel leaves it as it is.
     */
    private int iReturn = CANCEL;

    CommonImageButton okBTN;

    CommonImageButton cancelBTN;

    ImageTable imageTable;

    //using backup/archive key to split the restore/browse image list
    boolean m_archive = false;
    //using the true image restore key to split the restore/browse image list
    boolean m_tir = false;
    //using to filter out image with keyword phrase
    String m_keyword = null;

    Date m_startDate;
    Date m_endDate;
    /**
     * Supplies the server and client names, the background server connection and the image list
     * command that loadTable uses.
     */
    OVConfigurationDialog m_ovcd = null;
    /**
     * Load guard: set at the start of loadTable and cleared only by setVisible(true), so the many
     * activation and component events cause at most one fetch per showing.
     */
    boolean tableLoaded = false;

    //******************************************************************************************************
    //****************** Constructor ***********************************************************************

    public ImageListDlg(Frame f, OVConfigurationDialog OVCD) {
        // The 800x460 size set here is the content size; addNotify later enlarges it by the window
        // insets.
        super(f, true);
        m_ovcd = OVCD;

        setLayout(new BorderLayout(10, 10));
        setVisible(false);
        setSize(800, 460);

        imageTable = new ImageTable(this);
        add("Center", imageTable);

        Container c = new JPanel();
        c.setLayout(new GridBagLayout());
        add("South", c);

        okBTN = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
        GridBagConstraints con = new GridBagConstraints();
        con.gridx = 0;
        con.anchor = GridBagConstraints.SOUTHWEST;
        con.fill = GridBagConstraints.NONE;
        con.insets = new Insets(20, 10, 10, 0);
        ((GridBagLayout) c.getLayout()).setConstraints(okBTN, con);
        c.add(okBTN);

        this.setDefaultButton(okBTN);

        // An empty panel in the middle column with weightx 1.0 takes the spare width, which keeps
        // OK at the left edge and Cancel at the right.
        Container fillContainer = new JPanel();
        fillContainer.setLayout(new GridLayout(2, 2, 20, 0));
        con = new GridBagConstraints();
        con.gridx = 1;
        con.weightx = 1.0;
        con.anchor = GridBagConstraints.CENTER;
        con.fill = GridBagConstraints.NONE;
        con.insets = new Insets(0, 0, 10, 0);
        ((GridBagLayout) c.getLayout()).setConstraints(fillContainer, con);
        c.add(fillContainer);

        cancelBTN = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
        con = new GridBagConstraints();
        con.gridx = 2;
        con.anchor = GridBagConstraints.SOUTHEAST;
        con.fill = GridBagConstraints.NONE;
        con.insets = new Insets(20, 0, 10, 10);
        ((GridBagLayout) c.getLayout()).setConstraints(cancelBTN, con);
        c.add(cancelBTN);

        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);

        SymAction aSymAction = new SymAction();
        okBTN.addActionListener(aSymAction);
        cancelBTN.addActionListener(aSymAction);

        addComponentListener(this);
    }

    /**
     * The size is read before super.addNotify because the insets are only known once the peer
     * exists. The dialog is then grown by the insets and each child is shifted by them.
     */
    public void addNotify() {

        Dimension size = getSize();
        super.addNotify();

        if (fComponentsAdjusted)
            return;

        Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);

        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(insets.left, insets.top);
            components[i].setLocation(p);
        }

        // Makes the adjustment happen only once, even if addNotify runs again.
        fComponentsAdjusted = true;
    }

    boolean fComponentsAdjusted = false;

    //******************************************************************************************************
    public void setValues(boolean p_arc, boolean p_etir, String p_key) {
        // These three values feed getImageListCommand in the worker, so they must be set before
        // the dialog is shown.
        m_archive = p_arc;
        m_tir = p_etir;
        m_keyword = p_key;
    }

    public void setVisible(boolean b) {
        if (b) {
            // Centers on the parent, so a parent is required. Example: parent x=100, width 1000
            // and dialog width 800 give x = 100 + (1000 - 800) / 2 = 200.
            Rectangle b1 = getParent().getBounds();
            Rectangle b2 = getBounds();

            setLocation(b1.x + (b1.width - b2.width) / 2, b1.y + (b1.height - b2.height) / 2);

            // Both resets come before super.setVisible, because showing fires the activation and
            // component events that call loadTable and may reach OK.
            tableLoaded = false;
            iReturn = CANCEL;
        }

        super.setVisible(b);
    }

    //******************************************************************************************************
    static class SymWindow extends WindowAdapter {
        SymWindow(ImageListDlg adaptee) {
            this.adaptee = adaptee;
        }

        public void windowClosing(WindowEvent event) {
            Object object = event.getSource();
            if (object == adaptee)
                adaptee.ImageListDlg_WindowClosing(event);
        }

        public void windowActivated(WindowEvent e) {
            // Runs on every activation, including a return from the progress or attention dialogs;
            // the tableLoaded guard makes the repeat calls return at once.
            adaptee.loadTable();
        }

        private final ImageListDlg adaptee;
    }

    //******************************************************************************************************
    void ImageListDlg_WindowClosing(WindowEvent event) {
        // Closing the window leaves iReturn at the CANCEL value set when the dialog was shown.
        this.setVisible(false);
        imageTable.clearTable();
    }

    //******************************************************************************************************
    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            Object o = e.getSource();
            if (o == okBTN) {
                // Writes the selected date range into m_startDate and m_endDate before iReturn
                // becomes OK, so a caller that sees OK can read the range through getStartDate and
                // getEndDate.
                imageTable.selectionChanged();
                iReturn = OK;
                setVisible(false);
            } else if (o == cancelBTN) {
                setVisible(false);
            }
            // Runs for either button; it removes the rows and the selection listener so the next
            // showing starts from an empty table.
            imageTable.clearTable();
        }
    }

    //******************************************************************************************************
    // objects and methods used to return the value of this dialog
    public int getReturn() {
        return iReturn;
    }

    //******************************************************************************************************
    public void setStartDate(Date start) {
        m_startDate = start;
    }

    //******************************************************************************************************
    public void setEndDate(Date endDate) {
        m_endDate = endDate;
    }

    //******************************************************************************************************
    public Date getStartDate() {
        return (m_startDate);
    }

    //******************************************************************************************************
    public Date getEndDate() {
        return (m_endDate);
    }

    //******************************************************************************************************
    private String getErrorMessage(String errMsg, int exitStatus) {

        // A missing server or client name takes precedence over any error text. Otherwise the
        // given message is used, or, if it is blank, BPLIST_ERR filled with the client and server.
        // The result is wrapped with the exit status in ERR_EXIT_STATUS.
        String nbServer, srcClient;

        nbServer = m_ovcd.getServerName();
        srcClient = m_ovcd.getClient();

        if ((nbServer == null) || (nbServer.trim().equals("")))
            return ERR_NBSERVER;

        if ((srcClient == null) || (srcClient.trim().equals("")))
            return ERR_SRC_CLNT;

        String errorMsg;

        if ((errMsg != null) && (!errMsg.trim().equals(""))) {
            errorMsg = errMsg;
        } else {
            String params[] = new String[2];
            params[0] = m_ovcd.getClient();
            params[1] = nbServer;
            errorMsg = Util.format(BPLIST_ERR, params);
        }

        Object params[] = new Object[2];
        params[0] = errorMsg;
        params[1] = new Integer(exitStatus);
        return Util.format(ERR_EXIT_STATUS, params);
    }

    /**
     * Does nothing if this showing has already loaded. Otherwise it runs the fetch and parse
     * through the progress dialog, then reports an exception or a failing status code in an
     * attention dialog.
     */
    public void loadTable() {
        if (tableLoaded)
            return;

        // Set before any work, so events fired while the progress dialog is up do not start a
        // second load.
        tableLoaded = true;

        LoadInProgressMessage inProgressDlg;

        inProgressDlg = new LoadInProgressMessage(this, true, true, true);

        // -----------------------------------------------------------------------
        // Worker Class that will do the loading of the table
        // -----------------------------------------------------------------------
        class ImageWorker implements LoadInProgressWorker {
            /**
             * Holds the server reply, the outcome flags and any exception, so loadTable can
             * inspect them after startLoad returns.
             */
            ServerRequestPacket SRP = null;
            boolean loadInterrupted = false;
            boolean successful = false;
            ServerException loadError = null;


            /**
             * Marks the load as abandoned, so that both finished and loadTable skip all further
             * work, and calls connectToBackgroundServer on the configuration dialog.
             */
            public void interrupted() {
                loadInterrupted = true;
                m_ovcd.connectToBackgroundServer();
            }

            /**
             * Runs only for a reply with status 0. It parses each returned line into an
             * ImageListObject and advances the progress bar, then hands the rows and the progress
             * dialog to ImageTable.loadTable.
             */
            public void finished() {
                // If the load process was interrupted, then nothing goes forward.
                if (loadInterrupted)
                    return;

                if (!successful)
                    return;


                // populate the table with the load data.
                ImageListObject rowObjects[] = new ImageListObject[SRP.dataFromServer.length];
                int rowsToUpdate = ProgressHelper.getUpdateIncrement(rowObjects.length, NBR_INCRS);
                int percentIncrement = ProgressHelper.getPercentPerIncrement(rowObjects.length, NBR_INCRS);
                int percent = 0;
                inProgressDlg.setOperationTitle(LAB_PROC_HIST_DATA);
                for (int i = 0; i < SRP.dataFromServer.length; i++) {
                    rowObjects[i] = new ImageListObject(SRP.dataFromServer[i]);

                    // Skips row 0 and then steps every rowsToUpdate rows. Example: with
                    // rowsToUpdate 5, percent grows at rows 5, 10, 15 and so on.
                    if ((i != 0) && ((i % rowsToUpdate) == 0)) {
                        percent += percentIncrement;
                        inProgressDlg.setPercentComplete(percent);
                    }
                }
                imageTable.loadTable(rowObjects, inProgressDlg);
            }

            public void loadData(String serverType, Object data) {

                ServerRequest server;

                server = m_ovcd.getBackgroundServer();

                // The filters set through setValues pick the command text sent to the server.
                String commandStr = m_ovcd.getImageListCommand(m_archive, m_tir, m_keyword, false);

                // perform the load passing the command line over to the server
                try {
                    // With no server SRP stays null and loadTable returns without any message. A
                    // ServerException is kept in loadError and reported by loadTable.
                    if (server != null) {

                        SRP = server.execCommand(commandStr, true);
                        // Only status 0 counts as success. Any other code, including 227, leaves
                        // the table unfilled, and loadTable decides whether to report it.
                        if (SRP.statusCode == 0) {
                            successful = true; // success
                        }

                    }
                } catch (ServerException se) {
                    loadError = se;
                }
            }
        };

        ImageWorker worker = new ImageWorker();
        inProgressDlg.startLoad(m_ovcd.getServerName(), null, worker);
        // Returns silently after an interruption, or when no server was available, since then
        // neither a reply nor an exception exists.
        if ((worker.loadInterrupted) || (worker.SRP == null && worker.loadError == null)) {
            return;
        }


        // status 227 is not reported as an error
        if ((worker.loadError != null) || ((worker.SRP.statusCode != 0) && (worker.SRP.statusCode != 227))) {
            AttentionDialog oAttentionDialog;

            // An exception's message and error code take precedence over the reply's error text
            // and status.
            String msg = (worker.loadError != null)
                ? getErrorMessage(worker.loadError.getMessage(), worker.loadError.getErrorCode())
                : getErrorMessage(worker.SRP.errorMessage, worker.SRP.statusCode);
            oAttentionDialog = new AttentionDialog(this, msg, null, LAB_MSGBOX, false);

            AttentionDialog.resizeDialog(oAttentionDialog);
            oAttentionDialog.setVisible(true);
        }
    }

    //******************************************************************************************************
    //******************************************************************************************************
    static class ImageTable extends SimpleTable implements TableSelectionListener {


        /**
         * One eight-slot array, reused for every row in column order; indices must match the
         * column titles set in the constructor.
         */
        Object[] rowObjs;

        private final ImageListDlg dialog;

        public ImageTable(ImageListDlg dgl) {
            dialog = dgl;
            rowObjs = new Object[8];

            try {
                // Column order here fixes the index meaning of rowObjs in loadTable: backup date,
                // expire date, files, size, compressed, schedule type, class and keyword phrase.
                String[] columnTitles = new String[8];
                columnTitles[0] = LAB_BDATE_C;
                columnTitles[1] = CH_Expires;
                columnTitles[2] = vrts.nbu.LocalizedConstants.CH_Files;
                columnTitles[3] = CH_Size_KB;
                columnTitles[4] = CH_Compressed;
                columnTitles[5] = CH_Schedule_Type;
                columnTitles[6] = vrts.nbu.LocalizedConstants.CH_Class;
                columnTitles[7] = vrts.nbu.LocalizedConstants.CH_Keyword_Phrase;

                table.addTableTitleBar(LAB_IMAGE_TABLE_TITLE);
                table.addColumnsRows(columnTitles, 0);
                table.setColumnRenderer(0, BaseTable.dateRenderer);

                table.setColumnRenderer(1, new TableCellDateRenderer());

                table.setColumnPreferredWidth(0, 150);
                table.setColumnPreferredWidth(1, 90);
                table.setColumnPreferredWidth(2, 60);
                table.setColumnPreferredWidth(3, 60);
                table.setColumnPreferredWidth(4, 90);
                table.setColumnPreferredWidth(5, 120);
                table.setColumnPreferredWidth(6, 130);
                table.setColumnPreferredWidth(7, 120);

                table.setColumnCenterAligned(4);
                // A single interval matches both the one-interval preselection in loadTable and
                // the min/max scan in selectionChanged.
                table.setListSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
                table.setSortable(false);
            } catch (Exception e) {
            }
        }

        /**
         * Both dates must be set before loading. They are converted from milliseconds to seconds,
         * matching m_rawBackupDate, and every row is added. The first and last rows whose backup
         * time lies inclusively in the range become the preselected interval. Example: backup
         * times 100, 200, 300 and range 150..300 give startIndex 1 and endIndex 2.
         */
        public void loadTable(ImageListObject[] rowObjects, ProgressProvider inProgMsg) {
            long startDate = (dialog.getStartDate().getTime()) / 1000;
            long endDate = (dialog.getEndDate().getTime()) / 1000;
            int startIndex = -1;
            int endIndex = -1;
            inProgMsg.setOperationTitle(LAB_LOADING_TABLE);
            inProgMsg.setPercentComplete(0);

            int rowsToUpdate = ProgressHelper.getUpdateIncrement(rowObjects.length, NBR_INCRS);
            int percentIncrement = ProgressHelper.getPercentPerIncrement(rowObjects.length, NBR_INCRS);
            int percent = 0;

            // add the rows to the table
            for (int i = 0; i < rowObjects.length; i++) {
                if ((startDate <= rowObjects[i].m_rawBackupDate) && (rowObjects[i].m_rawBackupDate <= endDate)) {
                    if (startIndex == -1)
                        startIndex = i;
                    // Rows outside the range that lie between the first and last matching rows are
                    // still inside the selected interval.
                    endIndex = i;
                }

                rowObjs[0] = rowObjects[i].m_rawBackupDate;
                rowObjs[1] = rowObjects[i].m_rawExpireDate;
                rowObjs[2] = rowObjects[i].m_numFiles;
                rowObjs[3] = rowObjects[i].m_sizeInKBs;
                rowObjs[4] = rowObjects[i].m_compressed;
                rowObjs[5] = rowObjects[i].m_schedType;
                rowObjs[6] = rowObjects[i].m_className;
                rowObjs[7] = rowObjects[i].m_keywordPhrase;

                table.addRowLast(rowObjs, rowObjects[i], true);
                if ((i != 0) && ((i % rowsToUpdate) == 0)) {
                    percent += percentIncrement;
                    inProgMsg.setPercentComplete(percent);
                }
            }

            // With no row in range nothing is selected and OK is disabled until the user picks a
            // row.
            if (startIndex != -1) {
                table.setRowSelectionInterval(startIndex, endIndex);
                dialog.okBTN.setEnabled(true);
            } else {
                dialog.okBTN.setEnabled(false);
            }

            // Added only after the rows and the preselection, so selectionChanged sees user
            // changes only; clearTable removes it again.
            table.addSelectionListener(this);
        }

        public void clearTable() {
            table.removeSelectionListener(this);
            table.removeRows();
        }

        public void processRowClickedEvent(RowClickedEvent RCE) {
        }

        public void processDrillDownEvent(DrillDownEvent DDE) {
        }

        public void setMarked(int row) {
        }

        public void setSelection(boolean selected) {
        }

        /**
         * Scans the selected rows for the smallest and largest backup time in seconds and stores
         * them, times 1000, as the dialog's start and end dates. Example: selected times 300 and
         * 200 give start 200000 ms and end 300000 ms. Rows that cannot be read are skipped, and
         * with no selection the dates stay as they were.
         */
        public void selectionChanged() {
            int rows[] = table.getSelectedRows();

            if (rows.length > 0) {
                long startDate = Long.MAX_VALUE;
                long endDate = Long.MIN_VALUE;

                for (int i = 0; i < rows.length; i++) {
                    try {
                        ImageListObject img = (ImageListObject) table.getRowObject(rows[i]);
                        if (img.m_rawBackupDate > endDate)
                            endDate = img.m_rawBackupDate;
                        if (img.m_rawBackupDate < startDate)
                            startDate = img.m_rawBackupDate;
                    } catch (InvalidRowColumnException irce) {
                    }
                }

                dialog.setStartDate(new Date(startDate * 1000));
                dialog.setEndDate(new Date(endDate * 1000));
            }

            // OK is enabled only while at least one row is selected.
            dialog.okBTN.setEnabled(rows.length > 0);
        }
    }

    //******************************************************************************************************
    public void componentHidden(ComponentEvent e) {
    }

    //******************************************************************************************************
    public void componentMoved(ComponentEvent e) {
        // Moving the dialog is one of the triggers for the single per-showing load.
        loadTable();
    }

    //******************************************************************************************************
    public void componentResized(ComponentEvent e) {
        // A resize is handled exactly like a move.
        componentMoved(e);
    }

    //******************************************************************************************************
    public void componentShown(ComponentEvent e) {
    }

    //******************************************************************************************************
}
