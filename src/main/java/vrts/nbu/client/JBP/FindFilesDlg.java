/*
 * A dialog that searches a client's backups for files matching a typed name and lets the user mark
 * found files for restore. Find Now asks the restore panel for a list command and runs it on the
 * configuration's background server inside a load-progress worker. On success the worker turns the
 * reply into chains of RestoreInfoObject versions, and FindTable shows those chains as rows.
 * Earlier selections from m_alreadySelected are indexed by full path plus backup time, so their
 * states carry over to matching rows; while m_bDoingTIR is set, at most one version of a file may
 * be marked. After OK the caller reads getReturn, then getSelectedFiles for marked items and
 * getUnselectedFiles for matched earlier selections that getSelectedFiles did not claim.
 */
package vrts.nbu.client.JBP;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.ServerRequestThread;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

/**
 * OK and CANCEL are the two values getReturn reports; the implemented constant interfaces supply
 * the labels, messages and format strings used unqualified below.
 */
public class FindFilesDlg extends CommonDialog implements LocalizedConstants, ClientConstants {
    public static final int OK = 0;
    public static final int CANCEL = 1;
    /**
     * Search-mode values added together in doFindNow: the mode is 1 alone, or 1 + 2 = 3 when the
     * case-insensitive box is ticked.
     */
    private static final int PATH_INDEPENDENT = 1;
    private static final int CASE_INSENSITIVE = 2;
    private String noFilesFoundText = null;
    /**
     * Set by getErrorMessage when the server or client name is missing; showListErrorDialog then
     * hides the dialog and clears it again.
     */
    private boolean closeWindow = false;
    private AttentionDialog errDial = null;
    /**
     * Reset to CANCEL on every show and set to OK only by the OK button, so Cancel and closing the
     * window both report CANCEL.
     */
    private int retValue = CANCEL;
    private ServerRequestThread m_SRT = null;
    private int X_SIZE = 475;
    private int Y_SIZE = 250;
    private OVConfigurationDialog m_ovcd = null;
    private RestorePanel m_restorePanel = null;
    private FindTable filesTable = null;
    private RFOFactory m_rfoFactory = new RFOFactory();
    private ServerRequest m_SR = null;
    private String m_fileSeparator;
    /**
     * Copied from the restore panel at construction and on every show; when true only the first
     * object of each found chain gets a row and marking works row by row.
     */
    private boolean m_bMostRecent = true;
    /**
     * Scratch map from full path to the version with the latest backup time, cleared and refilled
     * by each bulk mark in all-versions mode.
     */
    private Hashtable m_rfoHash = null;
    private AttentionDialog oneSelectionAllowedDlg = null;
    private String findFile = null;
    /**
     * Public flag set by callers; when true a file may have only one marked version, selectability
     * is set per version and the Mark menu item stays disabled.
     */
    public boolean m_bDoingTIR = false;
    private boolean m_bOnAPC = false;

    /**
     * Earlier selections supplied by the caller; doFindNow reads its size before anything else, so
     * it must be set before Find Now is pressed.
     */
    public Vector m_alreadySelected = null;
    /**
     * Earlier selections that turned up in the current find results; getSelected removes the
     * entries it still finds marked, and getUnselected returns the rest.
     */
    private Hashtable m_selectedHash = null;
    /**
     * Index of m_alreadySelected keyed by String.valueOf(full path) plus String.valueOf(backup
     * time); built once by doFindNow and kept across shows until clearHashTables nulls it.
     */
    private Hashtable m_allSelectionsHash = null;

    public FindFilesDlg(Frame frame, boolean flag, OVConfigurationDialog ovcd, RestorePanel rp) {
        super(frame, flag);
        m_ovcd = ovcd;
        int type = m_ovcd.getTypeOfClient();
        // client types whose paths are shown in PC form
	    m_bOnAPC = ((type == 13) ||
		    (type == 16) ||
		    (type == 10) ||
		    (type == 14) ||
		    ((type == 25 ) && m_ovcd.getPC()));
        m_restorePanel = rp;
        m_bMostRecent = m_restorePanel.getMostRecent();
        GridBagLayout gridbaglayout = new GridBagLayout();
        setLayout(gridbaglayout);
        // Base size; addNotify later grows it by the frame insets.
        setSize(530, 475);

        // Left column: the label, search field and case checkbox stacked in rows 0 to 2 of this
        // panel.
        Container c = new JPanel(new GridBagLayout());
        GridBagConstraints g = new GridBagConstraints();

        g.gridx = 0;
        g.weightx = 1.0;
        g.anchor = GridBagConstraints.WEST;
        g.fill = g.HORIZONTAL;
        g.insets = new Insets(10,12,0,0);
        gridbaglayout.setConstraints(c, g);
        add(c);

        // Right column: the Find Now button sits above a padding panel that takes all spare
        // height, which keeps the button at the top.
        Container inner = new JPanel(new GridBagLayout());
        GridBagConstraints ig = new GridBagConstraints();

        ig.gridx = 1;
        ig.weightx = 1.0;
        ig.anchor = GridBagConstraints.NORTHEAST;
        ig.fill = ig.NONE;
        ig.insets = new Insets(10,0,0,12);
        gridbaglayout.setConstraints(inner, ig);
        add(inner);

        namedLabel = new CommonLabel(LAB_NAMED);
        GridBagConstraints g2 = new GridBagConstraints();

        g2.gridx = 0;
        g2.weightx = 1.0;
        g2.anchor = GridBagConstraints.WEST;
        g2.fill = GridBagConstraints.NONE;
        g2.insets = new Insets(0,0,0,0);
        ((GridBagLayout)c.getLayout()).setConstraints(namedLabel, g2);
        c.add(namedLabel);

        fileToFindTF = new CommonTextField(20);
        GridBagConstraints g3 = new GridBagConstraints();

        g3.gridx = 0;
        g3.gridy = 1;
        g3.weightx = 1.0;
        g3.anchor = GridBagConstraints.WEST;
        g3.fill = GridBagConstraints.HORIZONTAL;
        g3.insets = new Insets(0,0,0,0);
        ((GridBagLayout)c.getLayout()).setConstraints(fileToFindTF, g3);
        c.add(fileToFindTF);

        caseInsensitiveCB = new JCheckBox(LAB_CASE_INSEN);
        GridBagConstraints g4 = new GridBagConstraints();

        g4.gridx = 0;
        g4.gridy = 2;
        g4.weightx = 1.0;
        g4.anchor = GridBagConstraints.WEST;
        g4.fill = GridBagConstraints.NONE;
        g4.insets = new Insets(5,0,0,0);
        ((GridBagLayout)c.getLayout()).setConstraints(caseInsensitiveCB, g4);
        c.add(caseInsensitiveCB);

        // Starts disabled; SymTextListener enables it once the field holds non-blank text.
        findBTN = new CommonImageButton(BT_FIND_NOW);
        findBTN.setEnabled(false);
        GridBagConstraints ig2 = new GridBagConstraints();

        ig2.gridx = 0;
        ig2.gridy = 0;
        ig2.anchor = GridBagConstraints.NORTHEAST;
        ig2.fill = GridBagConstraints.HORIZONTAL;
        ig2.insets = new Insets(20,0,10,0);
        ((GridBagLayout)inner.getLayout()).setConstraints(findBTN, ig2);
        inner.add(findBTN);

        JPanel padding = new JPanel();
        GridBagConstraints g5 = new GridBagConstraints();

        g5.gridx = 0;
        g5.gridy = 1;
        g5.weightx = 1.0;
        g5.weighty = 1.0;
        g5.anchor = g5.NORTHEAST;
        g5.fill = g5.BOTH;
        g5.insets = new Insets(0,0,0,0);
        ((GridBagLayout)inner.getLayout()).setConstraints(padding, g5);
        inner.add(padding);

        // The table spans both columns and is the only top-level component with a vertical weight,
        // so it takes all extra height.
        filesTable = new FindTable(this);
        GridBagConstraints g6 = new GridBagConstraints();

        g6.gridx = 0;
        g6.weightx = 1.0;
        g6.weighty = 1.0;
        g6.gridwidth = 2;
        g6.insets = new Insets(5,12,5,12);
        g6.fill = g6.BOTH;
        ((GridBagLayout)getLayout()).setConstraints(filesTable, g6);
        add(filesTable);

	    // OK starts disabled; FindTable enables it only when something is marked here or was
	    // carried over from an earlier selection.
	    okBTN = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
        okBTN.setEnabled(false);
	    GridBagConstraints	gbc14 = new GridBagConstraints();
	    gbc14.gridx = 0;
	    gbc14.anchor = GridBagConstraints.WEST;
        gbc14.fill = GridBagConstraints.NONE;
        gbc14.insets = new Insets(0, 12, 10, 0);
        gridbaglayout.setConstraints(okBTN, gbc14);
        add(okBTN);

	    // Cancel stays the default button until non-blank search text or a marking makes Find Now
	    // or OK the default.
	    cancelBTN = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
        GridBagConstraints	gbc15 = new GridBagConstraints();
	    gbc15.gridy = 2;
	    gbc15.anchor = GridBagConstraints.EAST;
        gbc15.fill = GridBagConstraints.NONE;
        gbc15.insets = new Insets(0, 0, 10, 13);
        gridbaglayout.setConstraints(cancelBTN, gbc15);
        add(cancelBTN);
        setDefaultButton(cancelBTN);

        setTitle(LAB_FIND_TITLE);
        // Closing the window hides the dialog like Cancel does, but it leaves the table rows in
        // place.
        SymWindow symwindow = new SymWindow(this);
        addWindowListener(symwindow);
        SymAction symaction = new SymAction();
        cancelBTN.addActionListener(symaction);
	    okBTN.addActionListener(symaction);
        findBTN.addActionListener(symaction);
        SymTextListener symtextlistener = new SymTextListener();
        fileToFindTF.addTextListener(symtextlistener);


    }

    /**
     * Grows the dialog by the frame insets and shifts every child by the left and top insets, once
     * only; the flag stops a later addNotify from adding them again. Example: insets of 4, 30, 4,
     * 4 (left, top, right, bottom) on 530x475 give 538x509.
     */
    public void addNotify() {
        Dimension d = getSize();
        super.addNotify();
        if (fComponentsAdjusted)
            return;
        // Adjust components according to insets
	    Insets insets = getInsets();
        setSize(insets.left + insets.right + d.width,
            insets.top + insets.bottom + d.height);
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(insets.left, insets.top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

    boolean fComponentsAdjusted = false;
    CommonLabel namedLabel;
    CommonTextField fileToFindTF;
    JCheckBox caseInsensitiveCB;
    CommonImageButton findBTN;
    CommonImageButton okBTN;
    CommonImageButton cancelBTN;

    /**
     * Showing centres the dialog on its parent and resets the field, table, checkbox, OK button,
     * return value and per-search maps; hiding only hides. Example: a parent at x 100 with width
     * 800 and a dialog 530 wide give x = 100 + 270 / 2 = 235.
     */
    public void setVisible(boolean flag) {
        if (flag) {
            Rectangle rectangle = getParent().getBounds();
            Rectangle rectangle1 = getBounds();
            setLocation(rectangle.x + (rectangle.width - rectangle1.width) / 2, rectangle.y + (rectangle.height - rectangle1.height) / 2);
            fileToFindTF.setText("");
            fileToFindTF.requestFocus();
            filesTable.removeRows();
            caseInsensitiveCB.setSelected(false);
	        okBTN.setEnabled(false);
            retValue = CANCEL;
            // Re-read on each show so that the path form and the version mode follow the current
            // configuration and restore panel, not those at construction.
            int type = m_ovcd.getTypeOfClient();
	        m_bOnAPC = ((type == 13) ||
		        (type == 16) ||
		        (type == 10) ||
		        (type == 14) ||
		        ((type == 25 ) && m_ovcd.getPC()));
            m_bMostRecent = m_restorePanel.getMostRecent();
            // Fresh maps for each showing; m_allSelectionsHash is not touched here and survives
            // until clearHashTables.
            m_rfoHash = new Hashtable();
            m_selectedHash = new Hashtable();
        }
        super.setVisible(flag);
    }

    /**
     * Static, so it holds the dialog explicitly and forwards only closing events whose source is
     * that dialog.
     */
    static class SymWindow extends WindowAdapter {
        SymWindow(FindFilesDlg finddlg) {
            dialog = finddlg;
        }

        public void windowClosing(WindowEvent windowevent) {
            Object obj = windowevent.getSource();
            if (obj == dialog)
                dialog.Dialog1_WindowClosing(windowevent);
        }

        private FindFilesDlg dialog;
    }

    void Dialog1_WindowClosing(WindowEvent windowevent) {
        setVisible(false);
    }

    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent actionevent) {
            Object obj = actionevent.getSource();
            if (obj == cancelBTN)
                cancelBTN_ActionPerformed();
            else
                if (obj == okBTN)
                    okBTN_ActionPerformed();
            else
                if (obj == findBTN)
                {
                // The button and the field are locked while doFindNow runs and are unlocked after
                // it returns, whatever the outcome.
                findBTN.setEnabled(false);
                fileToFindTF.setEnabled(false);
                ((DefaultTextField)fileToFindTF).setEditable(false);
                doFindNow();
                findBTN.setEnabled(true);
                fileToFindTF.setEnabled(true);
                ((DefaultTextField)fileToFindTF).setEditable(true);
                }
        }
    }

    /**
     * Cancel also empties the table, and removeRows drops the rfo array, so no selection from this
     * find can be read afterwards.
     */
    void cancelBTN_ActionPerformed() {
        retValue = CANCEL;
        setVisible(false);
        filesTable.removeRows();
    }

    /**
     * OK hides the dialog without clearing rows or rfo, so getSelectedFiles can still read the
     * marks afterwards.
     */
    void okBTN_ActionPerformed() {
        retValue = OK;
        setVisible(false);
    }

    /**
     * After this, the next doFindNow rebuilds the index of earlier selections from
     * m_alreadySelected.
     */
    public void clearHashTables ()
    {
        m_allSelectionsHash = null;
        m_selectedHash = null;
        m_rfoHash = null;
    }

    /**
     * Runs one search: builds the selection index if needed, clears the rows, builds the command,
     * runs it through a LoadInProgressMessage and reports failures; FindLoadWorker.finished fills
     * the rows.
     */
    void doFindNow() {
        // Index the files already selected by an earlier find so that their
        // selection state can be carried over to the rows of this find.
        int i;
        RestoreInfoObject rfo;

        // Built only when no index exists yet and there is something to index; with an empty
        // m_alreadySelected the map stays null and no states carry over.
        if ((m_allSelectionsHash == null) && (m_alreadySelected.size() > 0))
        {
            m_allSelectionsHash = new Hashtable(m_alreadySelected.size());
            m_selectedHash = new Hashtable(m_alreadySelected.size());
            for (i = 0; i < m_alreadySelected.size(); i++)
            {
                rfo = (RestoreInfoObject)m_alreadySelected.elementAt(i);
                // Key example: full path /home/a.txt with backup time 1000 gives the key
                // /home/a.txt1000; addRowToTable builds the same key for each found version to
                // look it up.
                m_allSelectionsHash.put(String.valueOf(rfo.getFullPath()) + String.valueOf(rfo.m_rawBackedUp), rfo);
            }
        }

        //Clear all rows from the table.
        filesTable.removeRows();

        LoadInProgressMessage lipm = new LoadInProgressMessage(this, true, true);

        // Stored in a field because getNoFilesMessage later puts it into the no-files text.
        findFile = fileToFindTF.getText().trim();
        int mode = PATH_INDEPENDENT;
        if (caseInsensitiveCB.isSelected())
            mode += CASE_INSENSITIVE;
String	cmd = null;
// The restore panel turns the search name, the mode and its current keyword into the list command
// text.
cmd = m_restorePanel.getRestoreListCommand(findFile,
999,
                            mode,                       // search mode
                            false, m_restorePanel.getKeyword(), false);

	// A null or empty command means no search can run; the dialog is hidden either way, with an
	// error shown only when the configuration has no client name.
	if (cmd == null || cmd.equals(""))
	{
            String client = m_ovcd.getClient();
	    if ((client == null) || (client.trim().equals("")))
	    {
	        showErrorDialog(LocalizedConstants.ERR_SRC_CLNT);
	    }
            setVisible(false);
	    return;
	}
// The worker takes the background server and the client type from config, so config must be set
// before startLoad.
FindLoadWorker	flw = new FindLoadWorker();
    	        flw.config = m_ovcd;

        lipm.setUserLoadMsg(SEARCHING_TITLE);
        lipm.setUserLoadText(Util.format(FIND_FMT, findFile));
        // The worker's flags and results are read as soon as startLoad returns.
        lipm.startLoad(findFile, cmd, flw);

        // An interrupted load reports nothing here; the worker's interrupted() has already asked
        // for the background server connection again.
        if (!flw.loadInterrupted)
        {
            // A non-zero server status is reported ahead of a caught exception; with status 0 and
            // no exception nothing is reported, and the rows come from finished().
            if(flw.filesSRP != null && flw.filesSRP.statusCode != 0)
                showListErrorDialog(flw.filesSRP);
            else if (flw.loadError != null)
            {
                String msg = flw.loadError.getMessage();
                if (msg == null || msg.trim().equals(""))
                    msg = Util.format(LocalizedConstants.BPLIST_ERR, new Object[] {m_ovcd.getClient(), m_ovcd.getServerName()});
                showErrorDialog(msg);
            }
        }
    }
    public int getReturn()
    {
        return retValue;
    }

    /**
     * Find Now is enabled only for non-blank text, and it then becomes the default button so that
     * Enter runs the search.
     */
    class SymTextListener implements TextListener {
        public void textValueChanged(TextEvent txtevent)
        {
            boolean bEnabled = (((JTextComponent)fileToFindTF).getText().trim().length() > 0);

            findBTN.setEnabled(bEnabled);
            if (bEnabled)
            {
                setDefaultButton(findBTN);
            }
        }
    }

    /**
     * With true only the first object of each chain is checked; with false every version in each
     * chain is.
     */
    public RestoreInfoObject[] getSelectedFiles(boolean getPathSorted)
    {
        return filesTable.getSelected(getPathSorted);
    }

    /**
     * Call after getSelectedFiles, which removes the still-marked earlier selections from the map
     * this one reads.
     */
    public RestoreInfoObject[] getUnselectedFiles()
    {
        return filesTable.getUnselected();
    }

    /**
     * Each element of rfo heads a chain linked through m_olderVersion, and each row object is the
     * RestoreInfoObject itself, so marking a row changes m_selectionState on the shared object.
     */
    static class FindTable extends SimpleTable
    {
	RestoreInfoObject[] rfo = null;
	/**
	 * Rows marked in this dialog; it changes only when a state change is made here.
	 */
	int selectionCount = 0;
	/**
	 * Set once any row inherits a state from an earlier selection; it keeps OK enabled even when
	 * selectionCount is 0.
	 */
	boolean someAlreadySelected = false;
        private final FindFilesDlg dialog;
        /**
         * One buffer refilled for each row: the object, display size, backup time, modification
         * time and path.
         */
        private Object[] rowObjs = new Object[5];

	public FindTable(FindFilesDlg finddialog)
	{
            dialog = finddialog;
            rfo = null;
	    try
	    {
	        String[] colTitles = new String[5];
	        colTitles[0] = LAB_NAME_C;
	        colTitles[1] = LAB_SIZE_C;
	        colTitles[2] = LAB_BDATE_C;
	        colTitles[3] = LAB_MOD_C;
	        colTitles[4] = LAB_PATH_C;
	        table.addTableTitleBar(LAB_FILES_FOUND);
	        table.addColumnsRows(colTitles, 0);
	        table.setColumnRenderer(0, BaseTable.selectableColumnRenderer);
	        table.setColumnRenderer(2, BaseTable.dateRenderer);
	        table.setColumnRenderer(3, BaseTable.dateRenderer);
	        table.setColumnRightAligned(1);
            TableComponentAdapter l = new TableComponentAdapter(this);
            table.addComponentListener(l);
	    }
	    catch (Exception e)
	    {
	    }
	}
	/**
	 * Also drops rfo, resets both counters and disables the Mark and Unmark items until a row is
	 * clicked again.
	 */
	public void removeRows()
	{
	    table.removeRows();
	    rfo = null;
	    selectionCount = 0;
            someAlreadySelected = false;
	    markMI.setEnabled(false);
	    unmarkMI.setEnabled(false);
	}

	public void loadTable(RestoreInfoObject[] rfos)
	{
	    rfo = rfos;
	    reloadTable();
	}
	/**
	 * Adds the rows for each chain in rfo order; it does not remove rows that are already in the
	 * table.
	 */
	public void reloadTable()
	{
	    int	lastNonRawCol = 0;

	    for (int i = 0; i < rfo.length; ++i)
			addRowToTable(rfo[i]);
	}
        /**
         * Makes two passes over one version chain. The first pass copies m_selectionState from any
         * matching earlier selection and records that selection in m_selectedHash. The second pass
         * decides which versions can be marked and adds the rows.
         */
        private void addRowToTable(RestoreInfoObject rfosToAdd)
        {
			RestoreInfoObject next = rfosToAdd;
			int	countedSelected = 0;
            RestoreInfoObject	otherRfo = null;

			// Only in m_bDoingTIR mode are carried-over versions counted, because the count
			// decides selectability below.
			if (dialog.m_bDoingTIR)
			{
				while (next != null)
				{
                    otherRfo = null;
                    if (dialog.m_allSelectionsHash != null)
                        otherRfo = (RestoreInfoObject)dialog.m_allSelectionsHash.get(String.valueOf(next.getFullPath()) + String.valueOf(next.m_rawBackedUp));
                    if (otherRfo != null)
                    {
                        dialog.m_selectedHash.put(String.valueOf(otherRfo.getFullPath()) + String.valueOf(otherRfo.m_rawBackedUp), otherRfo);
                        next.m_selectionState = otherRfo.m_selectionState;
                        someAlreadySelected = true;
				        ++countedSelected;
                    }
					next = next.m_olderVersion;
				}
			}
			else
			{
				while (next != null)
				{
                    otherRfo = null;
                    if (dialog.m_allSelectionsHash != null)
                        otherRfo = (RestoreInfoObject)dialog.m_allSelectionsHash.get(String.valueOf(next.getFullPath()) + String.valueOf(next.m_rawBackedUp));
                    if (otherRfo != null)
                    {
                        dialog.m_selectedHash.put(String.valueOf(otherRfo.getFullPath()) + String.valueOf(otherRfo.m_rawBackedUp), otherRfo);
                        next.m_selectionState = otherRfo.m_selectionState;
                        someAlreadySelected = true;
                    }
					next = next.m_olderVersion;
				}
			}

			// The second pass starts again at the chain head.
			next = rfosToAdd;
            while (next != null)
            {

				if (dialog.m_bDoingTIR)
				{
					boolean	selectable = false;

					// Example: in a chain of three versions where only the second was selected
					// before, countedSelected is 1 and only that second version is selectable.
					// With none carried over all three are selectable; with two carried over none
					// are.
					if ( (countedSelected == 0) || (countedSelected == 1 && next.m_selectionState != 0) )
					    selectable = true;
					next.setSelectable(selectable);
				}
				else
				{
				    // Outside m_bDoingTIR mode every version is selectable; the one-version rule
				    // is checked only when marking.
				    next.setSelectable(true);
				}
                rowObjs[0] = next;
	        	rowObjs[1] = next.m_displayFileSize;
	        	rowObjs[2] = next.m_rawBackedUp;
	        	rowObjs[3] = next.m_rawModified;
			// PC clients see the path converted by FileUtil.getPCPath; Exchange objects then have
			// that path converted again by ExchangeToUnixName.
			if (dialog.m_bOnAPC)
			    rowObjs[4] = FileUtil.getPCPath(next.m_path);
			else
	        	    rowObjs[4] = next.m_path;
			if ( (next instanceof ExchangeDirectoryObject) || (next instanceof ExchangeMessageObject) )
			{
			    rowObjs[4] = FileUtil.ExchangeToUnixName((String)rowObjs[4]);
			}
				// The stored handle lets updateOtherVersions and bulk marking refresh this row
				// later without keeping its index.
				next.m_rowHandle = table.addRowLast(rowObjs, next, true);
                // In most-recent mode the loop stops after the chain head, so only one row is
                // added per chain.
                if (dialog.m_bMostRecent)
                    next = null;
                else
					next = next.m_olderVersion;
            }
        }

	/**
	 * Acts only on the first of the selected rows.
	 */
	public void markRow()
	{
	    int[] selectedRows = table.getSelectedRows();
	    if (selectedRows.length > 0)
	    	changeRowSelection(selectedRows[0]);
	}

	public void processDrillDownEvent(DrillDownEvent ddEvent) { };

	/**
	 * Mark is disabled in m_bDoingTIR mode while Unmark stays available. A click toggles its row
	 * only when exactly one row is selected and the click lands in column 0 at x 0 to 16.
	 */
	public void processRowClickedEvent(RowClickedEvent rcEvent)
	{
		int[] 	selectedRows = table.getSelectedRows();

        markMI.setEnabled((selectedRows.length > 0) && !dialog.m_bDoingTIR);
        unmarkMI.setEnabled(selectedRows.length > 0);

		int rowClicked = rcEvent.getRow();
		int	xPos = rcEvent.getX();
		int colClicked = rcEvent.getColumn();
		if (selectedRows.length == 1 && colClicked == 0 && (xPos >= 0 && xPos <= 16))
		{
			changeRowSelection(rowClicked);
	    }
	}
	/**
	 * Toggles one row between 2 and 0. Before marking a file, or any row in m_bDoingTIR mode, it
	 * scans every version in the chain. If another version is non-zero, it shows the one-version
	 * message and returns without touching the row or OK. Example: with version B of a file
	 * marked, clicking version A is refused.
	 */
	private void changeRowSelection(int row)
	{
	    try
	    {
	        RestoreInfoObject rio = (RestoreInfoObject)table.getRowObject(row);
		if (rio.m_selectionState == 2)
		{
			rio.m_selectionState = 0;
			--selectionCount;
		}
		else
		{
		    if (!(rio instanceof RestoreDirectoryObject) || dialog.m_bDoingTIR)
		    {
			RestoreInfoObject	first = (RestoreInfoObject)rio.getFirst();
			boolean	someSelected = false;

			while (someSelected == false && first != null)
			{
			    if (first != rio)
				someSelected = (first.m_selectionState != 0);
			    first = first.m_olderVersion;
			}

			if (someSelected)
			{
			    dialog.showSelectionDialog(rio.toString());
			    return;
			}
		    }
			rio.m_selectionState = 2;
			++selectionCount;
		}
		// This row is refreshed first, so it shows its new state before the other versions are
		// updated.
		table.refreshCell(row, 0);
		if (dialog.m_bDoingTIR)
		{
		    // Marking makes the other versions unselectable; unmarking makes them selectable
		    // again.
		    boolean	valueToSet = (rio.m_selectionState != 2);
		    updateOtherVersions(rio, valueToSet);
		}
	    }
	    catch (InvalidRowColumnException irce)
	    {
	    }
	    // Also runs after a failed row lookup, so OK always follows the current counts.
	    setOKButtonEnabled(selectionCount > 0 || someAlreadySelected);

	}
        /**
         * Enabling OK also makes it the default button; disabling it leaves the default as it was.
         */
        private void setOKButtonEnabled(boolean bSet)
        {
            dialog.okBTN.setEnabled(bSet);

            if (bSet)
                dialog.setDefaultButton(dialog.okBTN);
        }
	/**
	 * Walks the whole chain from getFirst, skips rio and refreshes only the versions that have a
	 * row.
	 */
	private void updateOtherVersions(RestoreInfoObject rio, boolean set)
	{
	    for (RestoreInfoObject first = (RestoreInfoObject)rio.getFirst(); first != null; first = first.m_olderVersion)
	    {
		if (first != rio)
		{
		    first.setSelectable(set);
		    if (first.m_rowHandle != null)
		    {
			try
			{
			    table.refreshCell(first.m_rowHandle.getRow(), 0);
			}
			catch (InvalidRowColumnException irce)
			{
			}
		    }
		}
	    }
	}
	/**
	 * Applies one state to several selected rows. In most-recent mode the rows are handled one at
	 * a time. In all-versions mode unmarking is per row, while marking first reduces each file to
	 * its latest selected version and then checks the one-version rule.
	 */
	private void changeRowsStates(int[] rows, int state)
	{
		if (dialog.m_bMostRecent == true)
		{
			for (int i = 0; i < rows.length; i++)
			{
				int row = rows[i];
				try
				{
					RestoreInfoObject rio = (RestoreInfoObject)table.getRowObject(row);
					if (rio.m_selectionState != state)
					{
						// In most-recent mode each row is a different file, so states are set
						// directly unless another version of the file is already marked. The
						// count changes only when a row's state actually changes.
						if (2 == state && !(rio instanceof RestoreDirectoryObject))
						{
							boolean someSelected = false;
							for (RestoreInfoObject first = (RestoreInfoObject)rio.getFirst(); !someSelected && first != null; first = first.m_olderVersion)
								if (first != rio)
									someSelected = (first.m_selectionState != 0);
							if (someSelected)
							{
								dialog.showSelectionDialog(rio.toString());
								continue;
							}
						}
						rio.m_selectionState = state;
						if (2 == state)
							selectionCount++;
						else
							selectionCount--;
						table.refreshCell(row, 0);
					}
				}
				catch (InvalidRowColumnException irce) {}
			}
		}
		else
		{
			// Only rows that were non-zero lower the count; in m_bDoingTIR mode valueToSet is
			// always true here, because the state was just set to 0, so the other versions become
			// selectable.
			if (0 == state)
			{
				for (int i = 0; i < rows.length; i++)
				{
					int row = rows[i];
					try
					{
						RestoreInfoObject rio = (RestoreInfoObject)table.getRowObject(row);
						if (0 != rio.m_selectionState)
						{
							--selectionCount;
							rio.m_selectionState = 0;
							table.refreshCell(row, 0);
							if (dialog.m_bDoingTIR)
							{
							    boolean	valueToSet = (rio.m_selectionState != 2);
							    updateOtherVersions(rio, valueToSet);
							}
						}
					}
					catch (InvalidRowColumnException irce) {}
				}
			}
			else
			{
				// Select all but older versions of same file.
				dialog.m_rfoHash.clear();
				// Directories are marked at once; files are reduced to the version with the
				// largest m_rawBackedUp per full path. Example: selected versions of one path with
				// backup times 100 and 200 leave only the 200 version in the map.
				for (int i = 0; i < rows.length; i++)
				{
					int row = rows[i];
					try
					{
						RestoreInfoObject rio = (RestoreInfoObject)table.getRowObject(row);
						if (rio instanceof RestoreDirectoryObject)
						{
							if (rio.m_selectionState != 2)
							{
								rio.m_selectionState = 2;
								++selectionCount;
								table.refreshCell(row, 0);
							}
						}
						else
						{
							RestoreInfoObject rfoOld = (RestoreInfoObject)dialog.m_rfoHash.get(rio.getFullPath());
							if (rfoOld == null)
							{
								dialog.m_rfoHash.put(rio.getFullPath(), rio);
							}
							else
							{
								if (rio.m_rawBackedUp > rfoOld.m_rawBackedUp)
								{
									dialog.m_rfoHash.put(rio.getFullPath(), rio);
								}
							}
						}
					}
					catch (InvalidRowColumnException irce) {}
				}
				// Each surviving version is refused if another version of its file is already
				// non-zero; otherwise it is marked and counted once.
				Enumeration e = dialog.m_rfoHash.elements();
				while (e.hasMoreElements())
				{
				    RestoreInfoObject 	rio = (RestoreInfoObject)e.nextElement();
				    RestoreInfoObject	first = (RestoreInfoObject)rio.getFirst();
				    boolean	someSelected = false;

				    while (someSelected == false && first != null)
				    {
					if (rio != first)
					    someSelected = (first.m_selectionState != 0);
					first = first.m_olderVersion;
				    }

				    if (someSelected)
				    {
					dialog.showSelectionDialog(rio.toString());
					continue;
				    }

					if (rio.m_selectionState != 2)
					{
						rio.m_selectionState = 2;
						// The map does not keep row indexes, so the row handle supplies the row to
						// refresh.
						if (rio.m_rowHandle != null)
						{
							try
							{
								table.refreshCell(rio.m_rowHandle.getRow(), 0);
							}
							catch (InvalidRowColumnException irce) {}
						}
						selectionCount++;
					}
				}
			}

		}
	    	setOKButtonEnabled(selectionCount > 0 || someAlreadySelected);
	}
	/**
	 * Does nothing; marking goes through setMarked, markRow and the click handler.
	 */
	public void setSelection(boolean state) { ; }

        /**
         * State 2 marks and 0 unmarks, the two values changeRowsStates distinguishes.
         */
        protected void setMarked(int state)
        {
		changeRowsStates(table.getSelectedRows(), state);
	}
	/**
	 * A marked object whose path, name and backup time match an entry in m_selectedHash is removed
	 * from that map instead of being added to the result. Any other marked object is copied as a
	 * placeholder, set to 2 and inserted into the vector in sorted order.
	 */
	private void addElementToVector(Vector vResultsPathSort, RestoreInfoObject rfo)
	{
	    RestoreInfoObject 	newRfo = null;
	    String	fullFileName =
		(new StringBuffer(String.valueOf(rfo.m_path))).append(String.valueOf(rfo.m_fileName)).append(String.valueOf(rfo.m_rawBackedUp)).toString();

	    if (dialog.m_selectedHash.containsKey(fullFileName))
		dialog.m_selectedHash.remove(fullFileName);
	    else
	    {
		if (rfo instanceof RestoreFileObject)
		    newRfo = ((RestoreFileObject)rfo).makePlaceHolder();
		else
	    	    if (rfo instanceof RestoreDirectoryObject)
		    	newRfo = ((RestoreDirectoryObject)rfo).makePlaceHolder();
		newRfo.m_selectionState = 2;
	    	VectorSorter.addSortedElementByKey(vResultsPathSort, newRfo, false, true);
	    }
	}
	/**
	 * Returns whatever is left in m_selectedHash, in the map's enumeration order.
	 */
	public RestoreInfoObject[] getUnselected()
	{
	    RestoreInfoObject[] rfos = new RestoreInfoObject[dialog.m_selectedHash.size()];
	    Enumeration e = dialog.m_selectedHash.elements();
	    for (int i = 0; i < rfos.length; ++i)
	        rfos[i] = (RestoreInfoObject)e.nextElement();

	    return rfos;
	}
	/**
	 * Collects the marked objects as sorted placeholders. Example: an unmarked chain head with a
	 * marked older version yields that version when getPathSorted is false and nothing when it is
	 * true.
	 */
	public RestoreInfoObject[] getSelected(boolean getPathSorted)
	{
		Vector 	vResultsPathSort = new Vector();
		for (int i = 0; i < rfo.length; ++i)
		{
			RestoreInfoObject rfoOld = null;
			if (getPathSorted == false)
            {
				RestoreInfoObject next = rfo[i];
				while (next != null)
				{
					if (next.m_selectionState == 2)
				    {
						addElementToVector(vResultsPathSort, next);
				    }
						next = next.m_olderVersion;
					}
			}
			else
			{
				if (rfo[i].m_selectionState == 2)
					addElementToVector(vResultsPathSort, rfo[i]);
			}
		}
		RestoreInfoObject[] results = new RestoreInfoObject[vResultsPathSort.size()];
        for (int i = 0; i < results.length; ++i)
            results[i] = (RestoreInfoObject)vResultsPathSort.elementAt(i);
		// rfo is dropped once the result is built, so the table's objects are read once per loaded
		// find.
		rfo = null;
	    return results;
	}

	/**
	 * Sets fixed column widths once the table first has a real width.
	 */
	static class TableComponentAdapter extends ComponentAdapter
	{
            private final FindTable findTable;

            /**
             * Resizes that arrive before layout are skipped. The first resize after layout sets
             * the widths, widens the dialog by 10 pixels and revalidates it so that the widths are
             * laid out.
             */
            public void componentResized(ComponentEvent e)
            {
		// Test if the component has been laid out yet. If it has a size, we're laid out.
		if (((Component)((BaseTable)findTable).table).getSize().width > 0)
		{
		    componentShown(e);
		    Dimension size = ((Component)findTable.dialog).getSize();

		    ((Component)findTable.dialog).setSize(new Dimension(size.width + 10, size.height));
		    ((Container)findTable.dialog).invalidate();
		    ((Container)findTable.dialog).validate();
		}
	    }

	    /**
	     * Removes itself from the table it listens to, so the widths (685 pixels in all over five
	     * columns) are set only once.
	     */
	    public void componentShown(ComponentEvent ce)
	    {
	        ((Component)ce.getSource()).removeComponentListener(this);

	        try
	        {
	            ((BaseTable)findTable).table.setColumnWidth(0, 150);
	            ((BaseTable)findTable).table.setColumnWidth(1, 60);
	            ((BaseTable)findTable).table.setColumnWidth(2, 150);
	            ((BaseTable)findTable).table.setColumnWidth(3, 150);
	            ((BaseTable)findTable).table.setColumnWidth(4, 175);

	            ((BaseTable)findTable).table.setColumnPreferredWidth(0, 150);
	            ((BaseTable)findTable).table.setColumnPreferredWidth(1, 60);
	            ((BaseTable)findTable).table.setColumnPreferredWidth(2, 150);
	            ((BaseTable)findTable).table.setColumnPreferredWidth(3, 150);
	            ((BaseTable)findTable).table.setColumnPreferredWidth(4, 175);
	        }
	        catch (InvalidRowColumnException irce)
	        {
	        }
	    }

	    TableComponentAdapter(FindTable findtable)
	    {
                findTable = findtable;
	    }
	}
    }

    private AttentionDialog msgBoxDlg = null;
    /**
     * Keeps one message box for the dialog: the first call builds it with the given modality, and
     * later calls only replace its text. As a result errDial and the restore panel's
     * FindErrorDialog can refer to the same box.
     */
    private AttentionDialog createDialog(String message, boolean modal)
    {
        String msgBoxLabel = null;

        if (msgBoxDlg == null)
        {
            msgBoxLabel = LAB_MSGBOX;
            msgBoxDlg = new AttentionDialog(FindFilesDlg.this, message, null, msgBoxLabel, modal);
        }
        else
            msgBoxDlg.setText(message);

        AttentionDialog.resizeDialog(msgBoxDlg);

        return msgBoxDlg;
    }

    /**
     * A missing server or client name takes precedence over the server's message and sets
     * closeWindow. Otherwise the server's message, or BPLIST_ERR with client and server when that
     * message is blank, goes into ERR_EXIT_STATUS together with the status code.
     */
    private String getErrorMessage(String statusMessage, int statusCode)
    {
        String fromServerStr = null;

	    String srvr = m_ovcd.getServerName();
	    String clnt = m_ovcd.getClient();

	    if (srvr == null || srvr.trim().equals(""))
	    {
	        closeWindow = true;
	        return LocalizedConstants.ERR_NBSERVER;
	    }

	    if (clnt == null || clnt.trim().equals(""))
	    {
	        closeWindow = true;
	        return LocalizedConstants.ERR_SRC_CLNT;
	    }

	    if ((statusMessage == null) || (statusMessage.trim().equals("")))
	    {
	        Object objs[] = {m_ovcd.getClient(), m_ovcd.getServerName()};
	        fromServerStr = Util.format(LocalizedConstants.BPLIST_ERR, objs);
	    }
	    else
	    {
	        fromServerStr = statusMessage;
	    }

	    Object[] args = {fromServerStr, new Integer(statusCode)};
            return Util.format(LocalizedConstants.ERR_EXIT_STATUS, args);
    }

    /**
     * Uses the wildcard variant when findFile contains '*'; both formats receive the name, the
     * client and the server, in that order.
     */
    private String getNoFilesMessage()
    {
        String message = null;
        String rawText = null;
        String filePath = findFile;
        char[] fileNameArray = new char[filePath.length()];
        String hostname = null;
        String clientname = null;
        StringBuffer wholeFileName = null;
        boolean usesWildCard = false;

        Object fileNameObjs[] = null;
        Object[] objs = null;

        hostname = m_ovcd.getServerName();
        clientname = m_ovcd.getClient();
        objs = new Object[3];
        objs[0] = filePath;
        objs[1] = clientname;
        objs[2] = hostname;

        filePath.getChars(0,filePath.length(),fileNameArray,0);

        for (int i=0;i<fileNameArray.length;i++)
        {
            if (fileNameArray[i] == '*')
            {
                usesWildCard = true;
                break;
            }
        }
        if (usesWildCard)
            rawText = LocalizedConstants.BPLIST_FIND_NO_FILES_WILD;
        else
            rawText = LocalizedConstants.BPLIST_FIND_NO_FILES;

        message = Util.format(rawText, objs);

        return message;
    }

    /**
     * The restore panel's FindErrorDialog is created through createDialog as modal only when it is
     * still null; after that only its text changes.
     */
    private void showNoFilesDialog()
    {
        noFilesFoundText = getNoFilesMessage();
            if (m_restorePanel.FindErrorDialog == null)
                m_restorePanel.FindErrorDialog = createDialog(noFilesFoundText, true);
            else
                m_restorePanel.FindErrorDialog.setText(noFilesFoundText);

            m_restorePanel.FindErrorDialog.setVisible (true);
        return;

     }

    /**
     * On first use errDial takes the shared box from createDialog; later calls only change its
     * text and show it.
     */
    private void showErrorDialog(String message)
    {
        if (errDial == null)
            errDial = createDialog(message, false);
        else
            errDial.setText(message);
        errDial.setVisible (true);
        return;
    }

    /**
     * Status 227 goes to the no-files dialog. Any other status gets a formatted error, and the
     * dialog is then hidden if getErrorMessage found the server or client name missing.
     */
    private void showListErrorDialog(ServerRequestPacket srp)
    {
        String fromServerStr = null;
	String errMsg = null;

	if(srp.statusCode == 227)
	{
              showNoFilesDialog();
	      return;
         }
        errMsg = getErrorMessage(srp.errorMessage, srp.statusCode);

        showErrorDialog(errMsg);
        if (closeWindow)
        {
            setVisible(false);
            closeWindow = false;
        }
        return;
    }

    /**
     * While the message is showing, later requests are ignored, so several conflicts during one
     * bulk mark do not replace its text.
     */
    private void showSelectionDialog(String versionName)
    {
	String message = Util.format(LocalizedConstants.ONLY_ONE_VERSION_MAY_BE_SELECTED, versionName);

        if (oneSelectionAllowedDlg == null)
        {
            oneSelectionAllowedDlg = new AttentionDialog(FindFilesDlg.this, message, null, LocalizedConstants.LAB_MSGBOX, true);

            AttentionDialog.resizeDialog(oneSelectionAllowedDlg);
        }
        else if (!oneSelectionAllowedDlg.isVisible())
            oneSelectionAllowedDlg.setText(message);
	else return;
	oneSelectionAllowedDlg.setVisible(true);
	return;
    }


    /**
     * Passes the command's outcome back to doFindNow and finished() through its fields.
     */
    class FindLoadWorker implements LoadInProgressWorker
    {
        boolean loadInterrupted = false;
	OVConfigurationDialog config;
	ServerRequestPacket filesSRP = null;
	ServerException loadError = null;

	public FindLoadWorker()
	{
	}
        /**
         * A missing background server or a ServerException leaves filesSRP null. In that case no
         * rows are added; a ServerException is kept in loadError and reported by doFindNow.
         */
        public void loadData(String hostname, Object obj)
        {
		ServerRequest thisSR = config.getBackgroundServer();
            	String command = (String)obj;

            try
            {
		if (thisSR != null)
            		filesSRP = thisSR.execCommand(command, true);

            }
            catch (ServerException se)
            {
                loadError = se;
            }
        }

        //Called when the load is interrupted.
        public void interrupted()
        {
            // The flag is set before reconnecting so that doFindNow skips error reporting and
            // finished() loads no rows.
            loadInterrupted = true;
	    /**
	     * restore server connection here
	     */
            config.connectToBackgroundServer();
        }

        //Called when the loading thread has finished normally.
        public void finished()
        {
            // Only an uninterrupted load with status 0 fills the table; processFileList parses the
            // server's reply into version chains using the client type and the PC flag.
            if (!loadInterrupted && filesSRP != null && filesSRP.statusCode == 0)
            {
                //get an array of RestoreInfoObjects
        		RestoreInfoObject[] rfos = m_rfoFactory.processFileList(filesSRP.dataFromServer, "", config.getTypeOfClient(), m_bOnAPC, -1);
                filesTable.loadTable(rfos);
            }
        }

    }
}
