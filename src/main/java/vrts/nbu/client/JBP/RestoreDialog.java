/*
 * Collects restore destinations and options in a dialog, then reports them through getters after
 * the dialog hides. The constructor builds a General tab, a Lotus Notes panel and an Exchange
 * panel. The General tab holds three destination radio buttons, a source/destination field pair
 * and a four-column files table; its edit actions are shared by buttons and a popup menu.
 * setClientAndBackupType then installs the right second tab, sets defaults and enablement, and
 * fixes m_PCFormat; loadTable fills the table and default paths afterwards. Radio-button changes
 * set m_renameType, which decides what doRestore validates and what getAltPaths returns. doRestore
 * keeps the dialog open on a bad path; otherwise it sets m_result to STARTRESTORE and hides, while
 * cancel or closing leaves CANCEL.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.BaseMgmt;

/**
 * Implements TableSelectionListener so the files table reports selection changes to
 * selectionChanged; the constant interfaces supply labels, messages and restore-type codes such as
 * RESTORE_BACKUPEXEC.
 */
public class RestoreDialog extends CommonDialog implements LocalizedConstants,
		ClientConstants, TableSelectionListener
{
	/**
	 * Values of m_result read by getResult; m_result starts at CANCEL and only doRestore sets
	 * STARTRESTORE, so closing the window from its frame also yields CANCEL.
	 */
	public static final int STARTRESTORE = 0;
	public static final int CANCEL = 1;
	/**
	 * Rename modes held in m_renameType; RENAME_DIR and RENAME_FILES are also passed as the level
	 * to showRenameDlg, where 0 means change selected rows, RENAME_DIR a global change and any
	 * other value an added destination.
	 */
	private static final int NO_RENAME = 0;
	private static final int RENAME_DIR = 1;
	private static final int RENAME_FILES = 2;
	/**
	 * Prefix getAltPaths puts on both AFS paths when the source contains the vicep* wildcard, in
	 * place of m_AFSBasePath.
	 */
	private static final String AFS = "/AFS";
	private static final String VICEP_STAR_STR = "vicep*";
	/**
	 * Angle brackets mark placeholder segments in the vicep* destinations built by loadTable;
	 * validateClientName and validVicep reject them, so an unedited placeholder fails doRestore.
	 */
	private static final String OPEN_BRACKET = "<";
	private static final String CLOSE_BRACKET = ">";
	/**
	 * Result codes of validatePath, turned into a message by showPathErrDlg and into a highlighted
	 * segment by selectBadText; NO_DEST_CHANGED is never returned by validatePath and only serves
	 * showPathErrDlg callers.
	 */
	public static final int VALID_PATH = 0;
	private static final int INVALID_CLIENT_NAME = 1;
	private static final int INVALID_VICEP = 2;
	private static final int INVALID_VOLUME = 3;
	private static final int DEST_REQUIRED_VICEP_STAR = 4;  
	private static final int INVALID_SRC = 5;  
	private static final int INVALID_DEST = 6;  
	public static final int NO_DEST_CHANGED = 7;  
	/**
	 * Set by SymItem from the destination radio buttons and forced to RENAME_FILES for client type
	 * 22; doRestore, getAltPaths and selectionChanged all branch on it.
	 */
	int m_renameType = NO_RENAME;
	int m_result = CANCEL;
	/**
	 * Separator used to split and join every path in the dialog; setFileSeparator has to run
	 * before loadTable, getCommonPath or validatePath are used.
	 */
	String m_fileSeparator = "";
	RenameDialog renameDlg = null;
	AltPaths[] m_altPaths = null;
	int m_clientType = 0;
	int m_restoreType = 0;
	/**
	 * Prepended to both paths of each client type 22 alternate path in getAltPaths when the source
	 * has no vicep*.
	 */
	String m_AFSBasePath = null;
	/**
	 * Inserted after the leading separator of vicep* rows in loadTable so the wildcard source is
	 * qualified by client.
	 */
	String m_clientName = null;
	CommonPopupMenu popup;
	/**
	 * Tracks whether popup is attached to the table, so armMouse attaches or detaches only on a
	 * real change.
	 */
	boolean m_bMouseArmed = false;
    ActionMenuItem replace = null;
	ActionMenuItem replaceAll = null;
	ActionMenuItem addToList = null;
	ActionMenuItem remove = null;
	ActionImageButton replaceButton = null;
	ActionImageButton replaceAllButton = null;
	ActionImageButton addDestinationButton = null;
	ActionImageButton removeDestinationButton = null;
	String m_defaultSrc = null;
	String m_defaultDest = null;
	/**
	 * Longest volume name validatePath accepts for client type 22; getDefaultAFSRenameFile keeps
	 * names of up to this length within it.
	 */
	private int m_maxAFSLength = 22;
	private boolean m_bOnAPC = false;
	/**
	 * True when paths are shown in PC form; starts from bOnAPC and is recomputed by
	 * setClientAndBackupType. Table text is converted with FileUtil.getPCPath on load and back
	 * with getUnixPath before comparison or output.
	 */
	private boolean	m_PCFormat = false;
	/**
	 * Set by loadTable when any source contains vicep*; doRestore then insists each such row has a
	 * client-qualified destination, and the original-location radio is disabled.
	 */
	private boolean m_vicepStar = false;
	/**
	 * When set, loadTable stamps m_tirStartDate into the m_startDate of each RestoreInfoObject
	 * that is not client type 22.
	 */
	private boolean m_bDoingTIR = false;
	private long  m_tirStartDate=0;
	
	/**
	 * Created on the first error and reused afterwards with new text.
	 */
	AttentionDialog pathErrDlg = null;


/**
 *	Constructors
 */
	public RestoreDialog(Frame parent, boolean modal, boolean bOnAPC) {
		// Panels are built before the tab pane and listeners because both refer to the components
		// they create; the action fields createGeneralPanel uses are already set, being instance
		// initializers that run before this body.
		super(parent, modal);

		setLayout(new GridBagLayout());

		setVisible(false);
		setSize(498, 395);

		// Built once and reused by showRenameDlg; restoreDlg gives it a reference back to this
		// dialog.
		renameDlg = new RenameDialog(parent);
		renameDlg.restoreDlg = this;

		m_bOnAPC = bOnAPC;
		m_PCFormat = bOnAPC;

		createGeneralPanel();
		createNotesPanel();
		createExchangePanel();

		tabPane = new JTabbedPane();
		tabPane.addTab(LAB_GENERAL, generalPanel);
		// The Lotus Notes tab is only a starting second tab; setClientAndBackupType removes
		// whatever second tab exists and adds the one the client type needs.
		tabPane.addTab(LAB_LOTUS_NOTES, notesPnl);
		tabPane.setSelectedIndex(1);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		((GridBagLayout) getLayout()).setConstraints(tabPane, gridBagConstraints);
		add(tabPane);

		// Button row sits below the tabs, right-aligned and not stretched.
		panel2 = new JPanel();
		GridLayout gridLayout1 = new GridLayout(1, 3);
		gridLayout1.setHgap(10);
		panel2.setLayout(gridLayout1);
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.weightx = 1.0D;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.fill = GridBagConstraints.NONE;
		gridBagConstraints1.insets = new Insets(0, 10, 10, 10);
		((GridBagLayout) getLayout()).setConstraints(panel2, gridBagConstraints1);
		add(panel2);

		m_startRestoreButton = new CommonImageButton(BT_STARTRES);
		panel2.add(m_startRestoreButton);

		m_cancelRestoreButton = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
		panel2.add(m_cancelRestoreButton);

		m_helpRestoreButton = new Button();
		m_helpRestoreButton.setLabel(vrts.LocalizedConstants.BT_Help);

		setTitle(LAB_RESTORE_F);

		// SymItem listens only to the three destination radio buttons; the Lotus and Exchange
		// panels register their own listeners.
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		m_cancelRestoreButton.addActionListener(lSymAction);
		m_startRestoreButton.addActionListener(lSymAction);
		SymItem lSymItem = new SymItem();
		m_sameDirFileRB.addItemListener(lSymItem);
		m_altDirRB.addItemListener(lSymItem);
		m_altDirFileRB.addItemListener(lSymItem);

		// pack sizes the dialog to its components' preferred sizes, replacing the earlier setSize.
		pack();

	}

	/**
	 * Builds the General tab: a destination box with three mutually exclusive radio buttons, the
	 * source/destination field pair used for whole-directory renames, the files table used for
	 * per-file renames with its four edit buttons, and an options box of four checkboxes.
	 */
	private void createGeneralPanel()
	{
		generalPanel = new JPanel();
		generalPanel.setLayout(new GridBagLayout());

		JPanel destPanel = new JPanel();
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		TitledBorder borderDest = new TitledBorder(LAB_DESTDIR);
  		destPanel.setBorder(borderDest);
		GridBagLayout gridBagDest = new GridBagLayout();
		destPanel.setLayout(gridBagDest);
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.weightx = 1.0D;
		gridBagConstraints1.weighty = 1.0D;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(10, 10, 10, 10);
		((GridBagLayout) generalPanel.getLayout()).setConstraints(destPanel, gridBagConstraints1);
		generalPanel.add(destPanel);

		m_destCBGroup = new ButtonGroup();
		// Restoring to the original location is the default; the controls below start disabled to
		// match it.
		m_sameDirFileRB = new JRadioButton(LAB_RESTSAME, true);
		m_destCBGroup.add(m_sameDirFileRB);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) destPanel.getLayout()).setConstraints(m_sameDirFileRB, gridBagConstraints);
		destPanel.add(m_sameDirFileRB);

		m_altDirRB = new JRadioButton(LAB_RESTALT, false);
		m_destCBGroup.add(m_altDirRB);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(5, 0, 5, 0);
		((GridBagLayout) destPanel.getLayout()).setConstraints(m_altDirRB, gridBagConstraints);
		destPanel.add(m_altDirRB);

		JPanel altDirPanel = new JPanel();
		altDirPanel.setLayout(new GridBagLayout());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 15, 0, 5);
		((GridBagLayout) destPanel.getLayout()).setConstraints(altDirPanel, gridBagConstraints);
		destPanel.add(altDirPanel);

		// Labels and fields stay disabled and read-only until alternateDirectoryCBChanged enables
		// them for the alternate directory choice.
		m_restoreFromLB = new CommonLabel(LAB_SOURCE);
		m_restoreFromLB.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) altDirPanel.getLayout()).setConstraints(m_restoreFromLB, gridBagConstraints);
		altDirPanel.add(m_restoreFromLB);

		m_restoreToLB = new CommonLabel(LAB_DESTINATION);
		m_restoreToLB.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) altDirPanel.getLayout()).setConstraints(m_restoreToLB, gridBagConstraints);
		altDirPanel.add(m_restoreToLB);

		m_restoreFromTF = new CommonTextField();
		m_restoreFromTF.setEnabled(false);
		m_restoreFromTF.setEditable(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) altDirPanel.getLayout()).setConstraints(m_restoreFromTF, gridBagConstraints);
		altDirPanel.add(m_restoreFromTF);

		m_restoreToTF = new CommonTextField();
		m_restoreToTF.setEnabled(false);
		m_restoreToTF.setEditable(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) altDirPanel.getLayout()).setConstraints(m_restoreToTF, gridBagConstraints);
		altDirPanel.add(m_restoreToTF);

		m_altDirFileRB = new JRadioButton(LAB_RESTDIFF, false);
		m_destCBGroup.add(m_altDirFileRB);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(5, 0, 5, 0);
		((GridBagLayout) destPanel.getLayout()).setConstraints(m_altDirFileRB, gridBagConstraints);
		destPanel.add(m_altDirFileRB);

		try
		{
			// Column order is fixed: 0 original path, 1 new destination, 2 backup date, 3
			// modification date; the rest of the dialog reads and writes cells by these indexes.
			filesTable = CommonTable.getInstance();
			String headers[] = {LAB_ORIGINAL, LAB_NEWDEST, LAB_BDATE_C, LAB_MOD_C};
			filesTable.addColumnsRows(headers, 0);
			filesTable.setColumnRenderer(2, BaseTable.dateRenderer);
			filesTable.setColumnRenderer(3, BaseTable.dateRenderer);
			filesTable.setAutoResizeOff();
			filesTable.setColumnPreferredWidth(0, 175);
			filesTable.setColumnWidth(0, 175);
			filesTable.setColumnPreferredWidth(1, 150);
			filesTable.setColumnWidth(1, 150);
			filesTable.setColumnPreferredWidth(2, 150);
			filesTable.setColumnWidth(2, 150);
			filesTable.setColumnPreferredWidth(3, 150);
			filesTable.setColumnWidth(3, 150);
			// The popup uses the same four actions as the buttons below, so one enabled state
			// drives both; it is built here but only attached to the table by armMouse.
			popup = createPopupMenu();
			// Selection changes come back through selectionChanged.
			filesTable.addSelectionListener(this);

			GridBagConstraints gridBagConstraints53 = new GridBagConstraints();
			gridBagConstraints53.gridx = 0;
			gridBagConstraints53.weightx = 1.0D;
			gridBagConstraints53.weighty = 1.0D;
			// Internal padding of 625 by 160 pixels is added to the table's minimum size.
			gridBagConstraints53.ipadx = 625;
			gridBagConstraints53.ipady = 160;
			gridBagConstraints53.fill = GridBagConstraints.BOTH;
			gridBagConstraints53.insets = new Insets(0, 15, 5, 5);
			((GridBagLayout) destPanel.getLayout()).setConstraints(filesTable, gridBagConstraints53);
			destPanel.add(filesTable);
		}
		catch(Exception e)
		{
		}

		JPanel selFilePanel = new JPanel(new GridLayout(2, 2, 6, 6));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 15, 5, 4);
		((GridBagLayout) destPanel.getLayout()).setConstraints(selFilePanel, gridBagConstraints);
		destPanel.add(selFilePanel);

		// Buttons are bound to action objects rather than listeners, so setEnabled on an action
		// updates its button and its popup item together.
		replaceButton = new ActionImageButton(null, MNe_Change_Destination,changeSelectedAction);
		replaceButton.setBorder(5, 5, 5, 7);
		replaceAllButton = new ActionImageButton(null, MNe_Global_Change_Destination, changeAllAction);
	 	replaceAllButton.setBorder(5, 5, 5, 7);
		addDestinationButton = new ActionImageButton(null, MNe_Add_Destination,addDestinationAction);
		addDestinationButton.setBorder(5, 5, 5, 7);
		removeDestinationButton = new ActionImageButton(null, MN_Remove_Destination,removeDestinationsAction);
		removeDestinationButton.setBorder(5, 5, 5, 7);
	 	selFilePanel.add(replaceButton);
	 	selFilePanel.add(replaceAllButton);
	 	selFilePanel.add(addDestinationButton);
		selFilePanel.add(removeDestinationButton);

		// All four stay disabled until enableTable turns them on for per-file renames.
		changeSelectedAction.setEnabled(false);
		changeAllAction.setEnabled(false);
		addDestinationAction.setEnabled(false);
		removeDestinationsAction.setEnabled(false);

		JPanel optionsPanel = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		TitledBorder borderOpts = new TitledBorder(LAB_OPTIONS);
	 	optionsPanel.setBorder(borderOpts);
		GridBagLayout gridBagOpts = new GridBagLayout();
		optionsPanel.setLayout(gridBagOpts);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 10, 10, 10);
		((GridBagLayout) generalPanel.getLayout()).setConstraints(optionsPanel, gridBagConstraints);
		generalPanel.add(optionsPanel);

		// Read through getOverwriteState, except for client type 16 where the Exchange delete-logs
		// box takes its place.
		m_overwriteCB = new JCheckBox(LAB_OVEREX);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) optionsPanel.getLayout()).setConstraints(m_overwriteCB, gridBagConstraints);
		optionsPanel.add(m_overwriteCB);

		m_renameHardLinksCB = new JCheckBox(LAB_RNHARDLINK);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) optionsPanel.getLayout()).setConstraints(m_renameHardLinksCB, gridBagConstraints);
		optionsPanel.add(m_renameHardLinksCB);

		m_noCrossMountsCB = new JCheckBox(LAB_NCROSSMOUNTS);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) optionsPanel.getLayout()).setConstraints(m_noCrossMountsCB, gridBagConstraints);
		optionsPanel.add(m_noCrossMountsCB);

		m_renameSoftLinksCB = new JCheckBox(LAB_RNSOFTLINK);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) optionsPanel.getLayout()).setConstraints(m_renameSoftLinksCB, gridBagConstraints);
		optionsPanel.add(m_renameSoftLinksCB);
	}

	/**
	 * Builds the Lotus Notes tab: a wait time spinner, then a recovery options box holding the
	 * database identity choice, point-in-time recovery with its date-time spinner,
	 * wait-if-unavailable and an optional partition server; getLotusNotesOptions turns these into
	 * option strings.
	 */
	private void createNotesPanel(){
			notesPnl = new JPanel();
			GridBagLayout notesPnlGB   = new GridBagLayout();
			notesPnl.setLayout(notesPnlGB);
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			int col = 0;
			int row = 0;

			GridBagConstraints gbConstraints = new GridBagConstraints();

			gbConstraints.weighty = 0.0D;
			gbConstraints.anchor = GridBagConstraints.NORTHWEST;
			gbConstraints.fill   = GridBagConstraints.NONE;
			gbConstraints.insets = new Insets(10, 10, 0, 0);
			m_lbWaitTime = new CommonLabel(LAB_WAIT_TIME);
			// this.add is the private eight-argument helper, placing the component at the given
			// column, row, width and height with the shared constraints.
			this.add(notesPnl, m_lbWaitTime, notesPnlGB, gbConstraints, col,
					 row++, 4, 1);

			gbConstraints.insets = new Insets(0, 12, 0, 0);
			// Read by getLotusNotesOptions as the WaitTime option.
			m_nsWaitTime = new AutoNumberSpinner(4, 0, 0, 3600);
			this.add(notesPnl, m_nsWaitTime, notesPnlGB, gbConstraints, col++,
					 row, 1, 1);
			CommonLabel lbSeconds = new CommonLabel(LAB_WAIT_SECONDS);
			gbConstraints.insets = new Insets(0, 5, 0, 0);
			this.add(notesPnl, lbSeconds, notesPnlGB, gbConstraints, col, row++, 1, 1);

			int lotusCol = 0;
			int lotusRow = 0;
			GridBagConstraints gridBagconstraints = new GridBagConstraints();

			JPanel pnl = new JPanel();
			TitledBorder b2browseb = new TitledBorder(LAB_RECOVERY_OPTIONS);
			pnl.setBorder(b2browseb);
			gbConstraints.weightx = 1.0D;
			gbConstraints.insets = new Insets(10, 10, 10, 10);
			gbConstraints.fill = GridBagConstraints.HORIZONTAL;
			this.add(notesPnl, pnl, notesPnlGB, gbConstraints, lotusCol, row++, 4, 1);

			GridBagLayout gb = new GridBagLayout();
			pnl.setLayout(gb);

			gridBagconstraints.weightx = 1.0D;
			gridBagconstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagconstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagconstraints.insets = new Insets(10, 10, 0, 10);

			int dbrecoverCol = 0;

			JPanel panelDatabaseIdentification  = new JPanel();
			panelDatabaseIdentification.setLayout(new BorderLayout(0,0));

			this.add(pnl, panelDatabaseIdentification,
					gb, gridBagconstraints,
					lotusCol, lotusRow++, 4, 1);
			// Later rows of pnl continue from here, so the recovery controls stack under the
			// identity box.
			int dbRecoverRow = lotusRow;

			gridBagconstraints.insets = new Insets(10, 10, 0, 0);

			// Database Id
			JPanel pnlDb = new JPanel();
			TitledBorder b2borderDb =
				new TitledBorder(LAB_DATABASE_IDENTIFICATION);
			pnlDb.setBorder(b2borderDb);
			GridBagLayout gbDb = new GridBagLayout();
			pnlDb.setLayout(gbDb);
			panelDatabaseIdentification.add("Center",pnlDb);

			GridBagConstraints idConstraints = new GridBagConstraints();
			idConstraints.weightx = 1.0D;
			idConstraints.anchor = GridBagConstraints.NORTHWEST;
			idConstraints.fill = GridBagConstraints.NONE;
			idConstraints.insets = new Insets(5, 10, 5, 0);
			int idCol = 0;
			int idRow = 0;
			// One identity choice is always selected; retaining the original id is the default and
			// the only choice that keeps point-in-time recovery disabled.
			m_DB_ID_Group       = new ButtonGroup();
			m_new_DB_ID_RB      =
				new JRadioButton(LAB_NEW_DATABASE_ID, false);
			m_DB_ID_Group.add (m_new_DB_ID_RB);
			this.add(pnlDb, m_new_DB_ID_RB,gbDb,
					idConstraints, idCol, idRow++, 4, 1);

			m_new_Replica_ID_RB =
				new JRadioButton(LAB_NEW_REPLICA_ID, false);
			m_DB_ID_Group.add (m_new_Replica_ID_RB);
			gridBagconstraints.insets = new Insets(10, 10, 0, 0);
			this.add(pnlDb, m_new_Replica_ID_RB,gbDb,
					idConstraints, idCol, idRow++, 4, 1);

			m_retain_original_DB_ID_RB =
				new JRadioButton(LAB_RETAIN_ORIGINAL_ID, true);
			m_DB_ID_Group.add (m_retain_original_DB_ID_RB);
			this.add(pnlDb, m_retain_original_DB_ID_RB, gbDb,
					idConstraints, idCol,
					idRow++, 4, 1);

			// point in time panel
			gridBagconstraints.fill = GridBagConstraints.NONE;
			// Starts disabled because the retained-id default is selected; LotusItem enables it
			// once a new id is chosen.
			m_dbrecover_point_in_timeCB =
				new JCheckBox(LAB_POINT_IN_TIME);
			m_dbrecover_point_in_timeCB.setEnabled(false);
			this.add(pnl, m_dbrecover_point_in_timeCB, gb,
					gridBagconstraints, dbrecoverCol, dbRecoverRow++, 4, 1);

			gridBagconstraints.insets = new Insets(0, 32, 0, 0);
			// Starts at the current time and is enabled only while the point-in-time box is
			// checked.
			m_RecoveryDTS = new DateTimeSpinner(new Date(), false);
			m_RecoveryDTS.setEnabled(false);
			this.add(pnl, m_RecoveryDTS, gb,
					gridBagconstraints, dbrecoverCol, dbRecoverRow++, 2, 1);

			// wait if not available
			m_dbrecover_wait_CB =
				new JCheckBox(LAB_WAIT_AVAILABLE, true);
			gridBagconstraints.insets = new Insets(20, 10, 10, 0);
			this.add(pnl, m_dbrecover_wait_CB, gb,
					gridBagconstraints, dbrecoverCol, dbRecoverRow++, 4, 1);

			// specify partition server
			m_specifyPartitionServer_CB =
				new JCheckBox(LAB_SPEC_PART_SERVER, false);
			gridBagconstraints.insets = new Insets(0, 10, 0, 0);
			this.add(pnl, m_specifyPartitionServer_CB, gb,
					gridBagconstraints, dbrecoverCol, dbRecoverRow++, 4, 1);

			// Enabled only while the partition server box is checked; its trimmed text becomes the
			// NotesIniPath option.
			m_partitionServerTF = new CommonTextField();
			m_partitionServerTF.setEnabled(false);
			gridBagconstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagconstraints.insets = new Insets(0, 10, 10, 10);
			this.add(pnl, m_partitionServerTF, gb,
					gridBagconstraints, dbrecoverCol, dbRecoverRow++, 4, 1);


			//Filler
			JPanel topFiller	= new JPanel();
			gbConstraints.anchor = GridBagConstraints.NORTHWEST;
			gbConstraints.weighty = 1.0D;
			gbConstraints.fill = GridBagConstraints.BOTH;
			this.add(notesPnl, topFiller, notesPnlGB, gbConstraints, lotusCol,
					row++, 4, 1);

			LotusItem lotusItem = new LotusItem();
			m_new_DB_ID_RB.addItemListener(lotusItem);
			m_new_Replica_ID_RB.addItemListener(lotusItem);
			m_retain_original_DB_ID_RB.addItemListener(lotusItem);
			m_dbrecover_point_in_timeCB.addItemListener(lotusItem);
			m_specifyPartitionServer_CB.addItemListener(lotusItem);
	}

	/**
	 * Shared insets; GridBagLayout.setConstraints stores a copy of the constraints, so later
	 * changes to these objects don't move components already placed.
	 */
	Insets inset1 = new Insets(10,10,0,10);
	Insets inset2 = new Insets(0,10,0,10);
	JPanel exchangePanel;
	CommonCheckBox m_deleteLogs;
	CommonLabel    m_tempLogLocLB;
	CommonTextField m_tempLogLocTF;
	CommonCheckBox m_commitCB;
	CommonCheckBox m_mountDBCB;
	/**
	 * Builds the Exchange panel, shown only when setClientAndBackupType gets client type 16: a
	 * delete-logs box, then an Exchange 2000 box with a temporary log location and commit and
	 * mount choices, switched by enableExchange2KPanel and read by getExchangeOptions.
	 */
	private void createExchangePanel()
	{
		exchangePanel = new JPanel();
		GridBagLayout exchangePnlGB   = new GridBagLayout();
		exchangePanel.setLayout(exchangePnlGB);
		GridBagConstraints constraints = new GridBagConstraints();

		int col = 0;
		int row = 0;
		GridBagConstraints gbConstraints = new GridBagConstraints();

		gbConstraints.weightx = 1.0D;
		gbConstraints.weighty = 0.0D;
		gbConstraints.anchor = GridBagConstraints.NORTHWEST;
		gbConstraints.fill   = GridBagConstraints.NONE;
		gbConstraints.insets = inset1;
		//Delete logs
	    m_deleteLogs = new CommonCheckBox (LAB_DEL_TRANS_LOGS);
		add(exchangePanel, m_deleteLogs, exchangePnlGB,	gbConstraints, col, row++, 1, 1);
	
		JPanel exchange2KPnl = new JPanel();
		gbConstraints.weighty = 1.0D;
		gbConstraints.fill   = GridBagConstraints.HORIZONTAL;
		add(exchangePanel, exchange2KPnl, exchangePnlGB,	gbConstraints, col, row++, 1, 1);
	
		GridBagLayout exchange2KGB   = new GridBagLayout();
		exchange2KPnl.setLayout(exchange2KGB);
		TitledBorder ex2kborder =  new TitledBorder(LAB_EXCHANGE_2000);
		exchange2KPnl.setBorder(ex2kborder);
		//Temp log location
		int rowEx2K = 0;
		gbConstraints.weighty = 0.0D;
		m_tempLogLocLB = new CommonLabel(LAB_TEMP_LOG_LOCATION);
		add(exchange2KPnl, m_tempLogLocLB, exchange2KGB,
				gbConstraints, col, rowEx2K++, 1, 1);
		m_tempLogLocTF = new CommonTextField();
		gbConstraints.insets = inset2;
		add(exchange2KPnl, m_tempLogLocTF, exchange2KGB,
				gbConstraints, col, rowEx2K++, 1, 1);
		//Commit after restore
		m_commitCB = new CommonCheckBox (LAB_COMMIT_AFTER_RESTORE);
		gbConstraints.insets = inset1;
		add(exchange2KPnl, m_commitCB, exchange2KGB,
				gbConstraints, col, rowEx2K++, 1, 1);
		m_mountDBCB = new CommonCheckBox (LAB_MOUNT_DB_AFTER_RESTORE);
		gbConstraints.insets = new Insets(0,30,10,10);
		add(exchange2KPnl, m_mountDBCB, exchange2KGB,
				gbConstraints, col, rowEx2K++, 1, 1);
	
		// Only the commit box has a listener, since it controls whether mount can be chosen.
		ExchangeItem exchItem = new ExchangeItem();
		m_commitCB.addItemListener(exchItem);
 	}

	/**
	 * Sets grid position and span on the passed constraints, registers them with gBag and adds the
	 * component; because one constraints object is mutated across calls, insets, fill and weights
	 * a caller set earlier carry into the next component unless changed.
	 */
	private  void add(Container owner, Component aComp, GridBagLayout gBag,
             		 GridBagConstraints gbConstraints,int x, int y, int w, int h)
    {
         gbConstraints.gridx = x;
         gbConstraints.gridy = y;
         gbConstraints.gridwidth = w;
         gbConstraints.gridheight = h;

         gBag.setConstraints(aComp,gbConstraints);
         owner.add(aComp);
    } 

	/**
	 * Runs its adjustment once, after the native peer exists: the earlier size is grown by the
	 * frame insets and every child is moved by the top-left inset, so content keeps its space
	 * inside the border. fComponentsAdjusted stops a second peer creation from shifting the
	 * children again.
	 */
	public void addNotify()
	{
		// Size is read before the peer exists; insets only become available after super.addNotify.
		Dimension d = getSize();
		super.addNotify();
		if( fComponentsAdjusted )
			return;

		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);

		Component components[] = getComponents();
		for(int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}

		fComponentsAdjusted = true;
	}
	boolean fComponentsAdjusted = false;

	JPanel cardPanel;
	CardLayout cardLayout;
	JTabbedPane tabPane;
	JPanel generalPanel;
	JPanel notesPnl;
	JPanel panel1;
	CommonTable filesTable;
	JCheckBox m_overwriteCB;
	JCheckBox m_renameHardLinksCB;
	JCheckBox m_renameSoftLinksCB;
	JCheckBox m_noCrossMountsCB;
	ButtonGroup m_destCBGroup;
	JRadioButton m_sameDirFileRB;
	JRadioButton m_altDirRB;
	JRadioButton m_altDirFileRB;
	CommonLabel m_restoreFromLB;
	CommonTextField m_restoreFromTF;
	CommonLabel m_restoreToLB;
	CommonTextField m_restoreToTF;
	JPanel panel2;
	CommonImageButton m_startRestoreButton;
	CommonImageButton m_cancelRestoreButton;
	Button m_helpRestoreButton;
	CommonLabel m_lbWaitTime;
	AutoNumberSpinner m_nsWaitTime;
	JCheckBox m_dbrecover_wait_CB;
	JRadioButton m_retain_original_DB_ID_RB;
	JCheckBox m_dbrecover_point_in_timeCB;
	DateTimeSpinner m_RecoveryDTS;
	JRadioButton    m_new_Replica_ID_RB ;
	JRadioButton        m_new_DB_ID_RB ;
	ButtonGroup         m_DB_ID_Group  ;
	JCheckBox           m_specifyPartitionServer_CB;
	CommonTextField     m_partitionServerTF; 

	/**
	 * Each time the dialog is shown it is centred on its parent's bounds and the start button
	 * becomes the default button. Example: parent at x 100 with width 800 and a dialog width of
	 * 500 give x = 100 + (800 - 500) / 2 = 250.
	 */
	public void setVisible(boolean b)
	{
		if(b)
		{
			Rectangle bds = getParent().getBounds();
			Rectangle abds = getBounds();
			setLocation(bds.x + (bds.width - abds.width) / 2, bds.y + (bds.height - abds.height) / 2);
			setDefaultButton(m_startRestoreButton);
		}
		super.setVisible(b);
	}

	/**
	 * Closing the window hides it without touching m_result; opening it with an empty table
	 * disables start, overwrite and the alternate directory choice.
	 */
	class SymWindow extends WindowAdapter
	{
		RestoreDialog restoreDialog;
		SymWindow(RestoreDialog adaptee)
		{
			restoreDialog = adaptee;
		}
		public void windowClosing(WindowEvent event)
		{
			if(event.getSource() == restoreDialog)
				restoreDialog.Dialog1_WindowClosing(event);
		}
		public void windowOpened(WindowEvent event)
		{
			// Checked at open time, so loadTable must fill the table before the dialog is shown
			// for the start button to stay enabled.
			if (restoreDialog.filesTable.getRowCount() < 1)
			{
				restoreDialog.m_startRestoreButton.setEnabled(false);
				restoreDialog.m_overwriteCB.setEnabled(false);
				restoreDialog.m_altDirRB.setEnabled(false);
			}
		}
	}
	/**
	 * Created as field initializers, so they exist before the constructor body builds the buttons
	 * and popup that use them.
	 */
	ChangeSelectedAction changeSelectedAction    = new ChangeSelectedAction(this);
	ChangeAllAction      changeAllAction         = new ChangeAllAction(this);
	AddDestinationAction  addDestinationAction   = new AddDestinationAction(this);
	RemoveDestinationsAction removeDestinationsAction     = new RemoveDestinationsAction(this);
	/**
	 * Hides only; m_result keeps CANCEL unless doRestore already set STARTRESTORE.
	 */
	void Dialog1_WindowClosing(WindowEvent event)
	{
		setVisible(false);
	}

	class SymAction implements ActionListener
	{
		/**
		 * Dispatches by source; doCancel and doRestore both hide the dialog and differ only in the
		 * m_result they leave.
		 */
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if(object == m_cancelRestoreButton)
				doCancel();
			else
			if(object == m_startRestoreButton)
				doRestore();
			else
			if(object == m_helpRestoreButton) { }
		}
	}

	void doCancel()
	{
		m_result = CANCEL;
		setVisible(false);
	}

	/**
	 * With a whole-directory rename outside BackupExec, the source must be a valid path that may
	 * contain vicep* and the destination one that may not. With vicep* rows, each of their
	 * destinations must also name a client. On failure an error is shown and the method returns
	 * with the dialog still open.
	 */
	void doRestore()
	{
		String from,  to;

		if( RENAME_DIR == m_renameType && m_restoreType != RESTORE_BACKUPEXEC )
		{
			from = getRestoreFromPath();
			to   = getRestoreToPath();
	    	int errorType = 0;

	    	// For the source, endOK accepts a path ending right after the partition and
	    	// vicepStarOK allows the wildcard.
	    	if( (errorType = validatePath( from, true, true, false )) != VALID_PATH )
    		{
    			showPathErrDlg( errorType );
    			// Focus returns to the bad field and selectBadText highlights the offending
    			// segment so the user can retype it.
    			m_restoreFromTF.requestFocus();
    			selectBadText( m_restoreFromTF, errorType, false );
   				return;
    		}
    		if( (errorType = validatePath( to, true, false, false )) != VALID_PATH )
    		{
    			showPathErrDlg( errorType );
    			m_restoreToTF.requestFocus();
    			selectBadText( m_restoreToTF, errorType, false );
   				return;
    		}
		}
		if( m_vicepStar )
		{
			try
			{
				// Only wildcard rows are checked; a directory source, one ending with the
				// separator, lets its destination end after the partition, and checkClient
				// requires a client segment before the vicep name.
				for( int i = 0; i < filesTable.getRowCount(); i++ )
				{
					String src = (String)filesTable.getValueAt( i, 0 );
					if( src.indexOf( VICEP_STAR_STR ) != -1 )
					{
						int leaf  = validatePath( (String)filesTable.getValueAt( i, 1 ),
												  src.endsWith( m_fileSeparator ),
												  false, true );
						if( leaf != VALID_PATH )
						{
							// Every failure shows the same message, whatever code validatePath
							// returned.
							showPathErrDlg(DEST_REQUIRED_VICEP_STAR);
							return;
						}
					}
				}
			}
			catch( Exception e ) {}
		}

		m_result = STARTRESTORE;
		setVisible(false);
	}

	/**
	 * Takes effect in loadTable, so it has to be set before the table is loaded, as does
	 * m_tirStartDate.
	 */
	public void setDoingTIR(boolean b)
	{
		m_bDoingTIR = b;
	}

	public void setTIRStartDate(long time)
	{
		m_tirStartDate = time;
	}

	/**
	 * Stores "/" whatever argument is passed; paths are kept in Unix form internally and converted
	 * to PC form only for display.
	 */
	public void setFileSeparator(String separator)
	{
		m_fileSeparator = "/"; 
	}

	/**
	 * Configures the dialog for a client and restore type: replaces the second tab, then sets
	 * defaults and enablement of overwrite, no-cross-mounts, link and destination controls, and
	 * recomputes m_PCFormat. Must run before loadTable, which depends on m_clientType and
	 * m_PCFormat.
	 */
	public void setClientAndBackupType(int clientType, int restoreType)
	{
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.weightx = 1.0D;
		gridBagConstraints1.weighty = 1.0D;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		
		// Removing an existing second tab lets this method run again without tabs piling up.
		if (tabPane.getTabCount() == 2) 
			tabPane.removeTabAt(1);
		
		m_clientType  = clientType;
		m_restoreType = restoreType;
		
		// Client type 25 gets the Lotus Notes tab selected; whatever component was selected before
		// is hidden first.
		if (m_clientType == 25) {

			tabPane.addTab(LAB_LOTUS_NOTES, notesPnl); 
            m_specifyPartitionServer_CB.setSelected (false);
			Component generalComp = tabPane.getSelectedComponent();
			if (generalComp != null)
				generalComp.setVisible(false);
			tabPane.setSelectedIndex(1);
			Component lotusComp = tabPane.getComponentAt(1);
			if (lotusComp != null)
				lotusComp.setVisible(true); 
		}
		else if (m_clientType == 16) {

			// Client type 16 gets the Exchange tab with delete logs, a temporary log location,
			// commit and mount all preset.
			tabPane.addTab(LAB_EXCHANGE, exchangePanel); 
			tabPane.setSelectedIndex(1);

			//initially disabled
			m_overwriteCB.setEnabled(false);
			m_noCrossMountsCB.setEnabled(false);
			
			//Default values for Exchange Panel
			m_deleteLogs.setSelected (true);
			m_tempLogLocTF.setText("C:\\temp");
			m_commitCB.setSelected(true);
			m_mountDBCB.setSelected(true);
		}
		else {
			tabPane.setSelectedIndex(0);
		}
		
		// No-cross-mounts is offered except for client type 16 and BackupExec or mixed restores,
		// and is always cleared.
		m_noCrossMountsCB.setEnabled( m_clientType != 16 &&
									m_restoreType != RESTORE_BACKUPEXEC &&
									m_restoreType != RESTORE_NORMAL_AND_BE);
		
		// Client type 22 starts in per-file rename mode with the popup attached; m_bMouseArmed is
		// set directly so a later armMouse(true) does nothing.
		if( m_clientType == 22 )
		{ 
			m_renameType = RENAME_FILES;
			popup.armMouse(filesTable);
			m_bMouseArmed = true;
		}
		m_noCrossMountsCB.setSelected(false);
		filesTable.setRowSelectionAllowed( m_clientType == 22 );

		// For these client types or a raw partition restore overwrite is forced on, and only
		// client type 25 lets the user clear it; other types start with it off.
		if( m_clientType == 12 ||
			m_clientType == 20 ||
			m_clientType == 19 ||
			m_clientType == 25 ||
			m_restoreType == RESTORE_RAW_PARTITION )
		{
			m_overwriteCB.setSelected(true);
			if( m_clientType == 25 )
			{ 
				m_overwriteCB.setEnabled(true);
			}
			else
			{ 
				m_overwriteCB.setEnabled(false);
			}
		}
		else
			m_overwriteCB.setSelected(false);
		m_renameHardLinksCB.setEnabled( m_clientType == 22 );
		m_renameSoftLinksCB.setEnabled( m_clientType == 22 );
		// Selecting a radio that was not already selected fires SymItem, which resets rename type,
		// link boxes, popup and table enablement to match it.
		if( m_clientType == 22 )
			m_altDirFileRB.setSelected(true);
		else
			m_sameDirFileRB.setSelected(true);
		// Alternate directory is refused for client type 3 and mixed restores; per-file
		// destinations for client type 16 and BackupExec or mixed restores.
		m_altDirRB.setEnabled( m_clientType != 3 &&
							   m_restoreType != RESTORE_NORMAL_AND_BE );
		m_altDirFileRB.setEnabled( m_clientType != 16 &&
								   m_restoreType != RESTORE_BACKUPEXEC &&
		   						   m_restoreType != RESTORE_NORMAL_AND_BE );
		
		// Client types 16, 13, 10 and 14 always use PC paths; client type 25 only when running on
		// a PC.
		m_PCFormat = ( m_clientType == 16 ||
					   m_clientType == 13 ||
					   m_clientType == 10 ||
					   m_clientType == 14 ||
					   (m_clientType == 25 && m_bOnAPC) );
	}

	class SymItem implements ItemListener
	{
		/**
		 * A ButtonGroup change fires this twice, first for the button losing selection and then
		 * for the one gaining it; every setting depends only on the source, so the newly selected
		 * button decides the final state.
		 */
		public void itemStateChanged(ItemEvent event)
		{
			Object object = event.getSource();
			// Source and destination fields are live only for the alternate directory choice, link
			// boxes for either alternate choice, and table editing, popup and row selection only
			// for per-file destinations.
			alternateDirectoryCBChanged(object == m_altDirRB);
			setLinksStatus(object != m_sameDirFileRB);
			armMouse(object == m_altDirFileRB);
			filesTable.setRowSelectionAllowed(object == m_altDirFileRB);
			enableTable(object == m_altDirFileRB);
			// Selection is cleared so no rows stay selected across a mode change.
			filesTable.clearSelection();
			
			if( object == m_altDirRB )
				m_renameType = RENAME_DIR;
			else if( object == m_altDirFileRB )
				m_renameType = RENAME_FILES;
			else
				m_renameType = NO_RENAME;
		}
	}

	class LotusItem implements ItemListener
	{
		/**
		 * Checking point in time disables the retain-original choice; choosing a new database or
		 * replica id enables point in time and retaining the original disables it. For radio
		 * buttons the event for the newly selected button arrives last, so it sets the final
		 * enablement.
		 */
		public void itemStateChanged(ItemEvent event)
		{
			 Object object = event.getSource();
			 if (object == m_dbrecover_point_in_timeCB) {
			 	boolean selected = m_dbrecover_point_in_timeCB.isSelected();
				m_RecoveryDTS.setEnabled (selected);
				m_retain_original_DB_ID_RB.setEnabled (!selected);
			 }
			 else if (object == m_specifyPartitionServer_CB) {
				m_partitionServerTF.setEnabled (m_specifyPartitionServer_CB.isSelected());
			 }
			 else {
				m_dbrecover_point_in_timeCB.setEnabled (
						 object != m_retain_original_DB_ID_RB );
			 }
		}
	}
	class ExchangeItem implements ItemListener
	{
		/**
		 * Mount after restore needs commit: unchecking commit disables mount and clears it.
		 */
		public void itemStateChanged(ItemEvent event)
		{
			 boolean selected = m_commitCB.isSelected();
			 m_mountDBCB.setEnabled ( selected );
			 if (!selected)
			 	m_mountDBCB.setSelected ( false );
		}	
	}

	/**
	 * The per-row loop runs only when row 0's enabled state differs from the request, skipping a
	 * pass when nothing changes. Change-selected and remove also need a selection; change-all and
	 * add need only the table to be enabled.
	 */
	private void enableTable(boolean enable)
	{
	 	try	{
			if( filesTable.isEnabled(0) != enable )
			{
				for( int i = 0; i < filesTable.getRowCount(); i++ )
					filesTable.setEnabled( enable, i );
			}
			int rows[] = filesTable.getSelectedRows();
			changeSelectedAction.setEnabled(enable && rows.length > 0);
			removeDestinationsAction.setEnabled(enable && rows.length > 0);
			changeAllAction.setEnabled(enable);
			addDestinationAction.setEnabled(enable);
		}
		catch( InvalidRowColumnException e ) {}
	}

	void armMouse(boolean arm)
	{
		// Attaches or detaches only when the requested state differs from m_bMouseArmed, keeping
		// arm and disarm calls paired.
		if( arm != m_bMouseArmed )
		{
			if( arm )
			{
				popup.armMouse(filesTable);
				m_bMouseArmed = true;
			}
			else
			{
				popup.disarmMouse(filesTable);
				m_bMouseArmed = false;
			}
		}
	}

	/**
	 * The destination field follows flag; the source field also requires a restore type other than
	 * BackupExec, so for BackupExec only the destination can be edited.
	 */
	void alternateDirectoryCBChanged(boolean flag)
	{
		m_restoreFromLB.setEnabled(flag && m_restoreType != RESTORE_BACKUPEXEC );
		m_restoreToLB.setEnabled(flag);

		m_restoreFromTF.setEnabled(flag && m_restoreType != RESTORE_BACKUPEXEC );
		m_restoreFromTF.setEditable(flag && m_restoreType != RESTORE_BACKUPEXEC);
		m_restoreToTF.setEnabled(flag);
		m_restoreToTF.setEditable(flag);
		
		return;
	}

	void setLinksStatus(boolean isAlt)
	{
		// Both boxes are enabled and checked together, so an alternate destination turns both on
		// and the original location clears them; client types 10, 16, 13 and 14 and BackupExec
		// restores never get them.
		boolean result =  isAlt &&
						  m_clientType != 10 &&
						  m_clientType != 16 &&
						  m_clientType != 13 &&
						  m_clientType != 14 &&
						  m_restoreType != RESTORE_BACKUPEXEC;

		m_renameHardLinksCB.setEnabled(result);
		m_renameHardLinksCB.setSelected(result);
		m_renameSoftLinksCB.setEnabled(result);
		m_renameSoftLinksCB.setSelected(result);
	}

	public boolean getHardLinkState()
	{
		return m_renameHardLinksCB.isSelected();
	}

	public boolean getSoftLinkState()
	{
			return m_renameSoftLinksCB.isSelected();
	}

	public boolean getOverwriteState()
	{
		boolean result = false;
		// For client type 16 the overwrite flag is taken from the delete-logs box.
		if( m_clientType == 16 )
			result = m_deleteLogs.isSelected();
		else
			result = m_overwriteCB.isSelected();
		
		return result;
	}

	public boolean getDontCrossMntsState()
	{
		return m_noCrossMountsCB.isSelected();
	}

	public boolean getAlternateDirectoryState()
	{
		return m_altDirRB.isSelected();
	}

	public String getRestoreFromPath()
	{
		// Both path getters return trimmed text, which doRestore and getAltPaths compare and
		// validate.
		return m_restoreFromTF.getText().trim();
	}

	public String getRestoreToPath()
	{
		return m_restoreToTF.getText().trim();
	}

	/**
	 * Returns null when nothing is renamed. Directory mode gives one pair from the two fields if
	 * they differ; per-file mode gives one pair per row whose non-empty destination differs from
	 * its source. Outside BackupExec, paths pass through FileUtil.getUnixPath in PC format before
	 * comparing, and a null result drops the pair.
	 */
	public AltPaths[] getAltPaths()
	{
		AltPaths altPaths[] = null;

		if( NO_RENAME != m_renameType )
		{
			if( RENAME_DIR == m_renameType )
			{
				String from = getRestoreFromPath();
				String to   = getRestoreToPath();
                if( m_restoreType == RESTORE_BACKUPEXEC )
				{
                	// BackupExec paths are compared and returned as typed, without conversion.
                	if( !from.equals(to))
                	{
						altPaths = new AltPaths[1];
						altPaths[0] = new AltPaths( from, to );
					}
				}
				else
				{
					if( m_PCFormat == true )
					{
						from = FileUtil.getUnixPath( from );
						to   = FileUtil.getUnixPath( to );
					}
					if( from != null && to != null && !from.equals(to))
					{
						altPaths = new AltPaths[1];
						altPaths[0] = new AltPaths( from, to );
					}
				}
				
			}
			else
			{
				Vector path1 = new Vector(20);
            	try
            	{
            		for( int i = 0; i < filesTable.getRowCount(); i++ )
            		{
            			String dst = (String)filesTable.getValueAt( i, 1 );
            			if( dst != null && dst.length() != 0 )
            			{
							AltPaths altPath  = null;
	            			String src = (String)filesTable.getValueAt( i, 0 );

							if( m_PCFormat == true )
							{
								src = FileUtil.getUnixPath( src );
								dst = FileUtil.getUnixPath( dst );
							}
           					if( src != null && dst != null && !src.equals(dst))
           					{
 								if( m_clientType == 22 )
 								{
 								    String afsBase = m_AFSBasePath;
 									if( src.indexOf( VICEP_STAR_STR ) != -1 )
 										afsBase = AFS;

 									altPath = new AltPaths( afsBase + src,
 															  afsBase + dst );
 								}
 								else
 								{
									altPath = new AltPaths( src, dst );
 								}
 								// Pairs are inserted in sorted order, so the returned array
 								// follows the sort rather than table order.
 								VectorSorter.addSortedElementByKey( path1, altPath, false, false );
						    }
						}
            		}
            		// The array is sized to the pairs found; with none the result stays null.
            		path1.trimToSize();
            		if( path1.size() > 0 )
            		{
            			altPaths = new AltPaths[path1.size()];
						path1.copyInto( altPaths );
					}
            	}
            	catch( InvalidRowColumnException e ) {}
			}
		}
		return altPaths;
	}

    public RestoreInfoObject[] getSelectedFiles()
    {
    	return null;
    }

	/**
	 * Read after the dialog hides: STARTRESTORE only when doRestore accepted the paths.
	 */
	public int getResult()
	{
		return m_result;
	}

	/**
	 * Both fields get the same path, so getAltPaths sees no rename until the destination is
	 * edited.
	 */
	public void setPaths(String path)
	{
		m_restoreFromTF.setText(path);
		m_restoreToTF.setText(path);
		return;
	}

	/**
	 * level 0 changes selected rows with the source locked, RENAME_DIR is a global change, and any
	 * other level adds a destination. For client type 22 a source outside /vicep without vicep*
	 * becomes an editable /vicep; the destination becomes /vicep too when it isn't under /vicep
	 * and the source has no vicep*.
	 */
	void showRenameDlg( String src, String dst, int level )
	{
		boolean srcEnabled = (level != 0);
		renameDlg.doingAFS = (m_clientType == 22);
		
		if( renameDlg.doingAFS )
		{
			if( !src.startsWith( "/vicep" ) && src.indexOf( VICEP_STAR_STR ) == -1 )
			{
				src = "/vicep";
				srcEnabled = true;
			}
   			if( !dst.startsWith( "/vicep" ) && src.indexOf( VICEP_STAR_STR ) == -1 )
   				dst = "/vicep";
		}
		renameDlg.setSourcePath(src);
   		renameDlg.setSourceEnabled (srcEnabled);
		renameDlg.setDestinationPath(dst);
		renameDlg.setRenameType(level);

		if( level == 0 )
		{
			renameDlg.setTitle( Change_Dest_Title );
		}
		else if( level == RENAME_DIR )
		{
			renameDlg.setTitle( Global_Change_Dest_Title );
		}
        else
            renameDlg.setTitle( Add_Dest_Title );

		renameDlg.setVisible(true);
	}

	/**
	 * Reused buffer for the four cell values of each row loadTable adds.
	 */
	private Object[] rowObjs = new Object[4];
	/**
	 * Replaces the table with one row per RestoreInfoObject, then sets m_defaultSrc, m_defaultDest
	 * and both path fields to the common parent of all rows. Needs m_clientType, m_PCFormat and
	 * m_fileSeparator already set.
	 */
	public void loadTable(java.util.Vector images)
	{
		filesTable.removeRows();
		m_vicepStar = false;
        Vector bases = new Vector(images.size());
		boolean sortList = (m_clientType == 22);

		for (int j = 0; j < images.size(); j++)
		{
			RestoreInfoObject dirObj = (RestoreInfoObject) images.elementAt(j);

			String from = dirObj.m_path;
			// For directory-date objects m_path already names the entry; other objects append
			// their file name.
			if( !(dirObj instanceof DirectoryDateObject) )
				from = from + dirObj.m_fileName;
			
			// Directories end with the separator; doRestore relies on it to tell directory rows
			// from file rows.
			if( dirObj instanceof RestoreDirectoryObject && !from.endsWith( m_fileSeparator ) )
				from = from + m_fileSeparator;
			
			if( m_PCFormat )
			{
				from = FileUtil.getPCPath( from );
			}
			rowObjs[0] = from;
			rowObjs[1] = null;
            String base = dirObj.m_path;
			// Client type 22 rows get a default destination in the same directory, named by
			// getDefaultAFSRenameFile; e.g. /vicepa/vol1 becomes /vicepa/Rvol1.
			if( m_clientType == 22 )
			{
				String renameTo = getDefaultAFSRenameFile(dirObj.m_fileName);
				rowObjs[1] = dirObj.m_path + renameTo;
				// Wildcard rows are prefixed with the client name and given a placeholder
				// destination of bracketed client label, bracketed vicep and the renamed file; the
				// bracketed parts fail validation until the user replaces them.
				if( from.indexOf( VICEP_STAR_STR ) != -1 )
				{
					m_vicepStar = true;
					rowObjs[0] = m_fileSeparator + m_clientName + from;
					rowObjs[1] = m_fileSeparator + OPEN_BRACKET +
								 LAB_CLIENT_NAME + CLOSE_BRACKET +
								 m_fileSeparator +
								 OPEN_BRACKET + "vicep" + CLOSE_BRACKET +
								 m_fileSeparator + renameTo;
					// The base fed to the common path carries the same client prefix as the row.
					base = m_fileSeparator + m_clientName + base;
				}
			}
			else if( m_bDoingTIR )
			{
		 		dirObj.m_startDate = this.m_tirStartDate;
			}
			rowObjs[2] = dirObj.m_rawBackedUp;
			rowObjs[3] = dirObj.m_rawModified;
			filesTable.addRowLast(rowObjs, null, dirObj, sortList);

			if( !base.endsWith( m_fileSeparator ) )
				base += m_fileSeparator;
            bases.addElement( base );
		}
        // Example: bases /a/b/c/ and /a/b/d/ give /a/b/, used as the default source and
        // destination.
        String basePath = getCommonPath( bases );
		// For client type 22, directory renames are only offered when all rows share a /vicep
		// parent.
		if( m_clientType == 22 && !basePath.startsWith( "/vicep" ) )
			m_altDirRB.setEnabled(false);
		
		if( m_PCFormat == true )
		{
			basePath = FileUtil.getPCPath( basePath );
		}
		m_defaultSrc = basePath;
		m_defaultDest = basePath;
		m_restoreFromTF.setText(basePath);
		// BackupExec restores start with an empty destination field.
		if( m_restoreType == RESTORE_BACKUPEXEC )
			m_restoreToTF.setText("");
		else
			m_restoreToTF.setText(basePath);
		// With wildcard sources present the original-location choice is disabled.
		m_sameDirFileRB.setEnabled( !m_vicepStar );

		return;
	}

	public void addAltPath(String src, String dst)
	{
		// Only columns 0 and 1 are set; removeDestinations deletes rows whose column 2 is empty
		// instead of just clearing them.
		try {
			int row = filesTable.getRowCount();
			filesTable.addRowsLast(1);
			filesTable.setValueAt( src, row, 0 );
			filesTable.setValueAt( dst, row, 1 );
		}
		catch( InvalidRowColumnException e ) {}
	}

	/**
	 * Rewrites column 1 of every row (global) or each selected row whose source starts with src,
	 * replacing that prefix with dst, and returns whether any row matched. Example: src /a/, dst
	 * /x/ and source /a/b/f give /x/b/f.
	 */
	public boolean changeDestination( String src, String dst, boolean global )
	{
		boolean changed = false;
	    try
	    {
	    	if( global )
	    	{
		    	for( int i = 0; i < filesTable.getRowCount(); i++ )
		    	{
		    			String oldsrc = filesTable.getValueAt( i, 0 );
		    			if( oldsrc.startsWith( src ) )
		    			{
		    				changed = true;
		    				String newdst = dst + oldsrc.substring( src.length() );
		    				filesTable.setValueAt(newdst, i, 1 );
		    			}
				}
			}
			else
			{
				int rows[] = filesTable.getSelectedRows();
				for( int i = 0; i < rows.length; i++ )
		    	{
		    			String oldsrc = filesTable.getValueAt( rows[i], 0 );
		    			if( oldsrc.startsWith( src ) )
		    			{
		    				changed = true;
		    				String newdst = dst + oldsrc.substring( src.length() );
		    				filesTable.setValueAt(newdst, rows[i], 1 );
		    			}
				}
			}
		}
		catch(InvalidRowColumnException e) {}
		return changed;
	}

	/**
	 * Returns the longest run of whole leading segments shared by all paths, rebuilt with a
	 * leading and trailing separator. Empty input gives an empty string, a single path comes back
	 * unchanged, and paths sharing no segment give just the separator. Example: /a/b/c/ and
	 * /a/b/d/ share a and b, giving /a/b/.
	 */
	String getCommonPath(Vector paths)
	{
		String common = "";
		
		if( paths.size() == 0 )
			return common;

		
		String path1 = (String)paths.elementAt(0);
		if( paths.size() == 1 )
			return path1;
			
	    	
		
		StringTokenizer st = new StringTokenizer( path1, m_fileSeparator );
		int nTokens = st.countTokens(), i = 0, j = 0;
		String path1List[] = new String[nTokens];
	    while( st.hasMoreTokens() )
	        path1List[i++] = st.nextToken();
		
		
		// nTokens shrinks to the matched count after each path, so later paths are compared only
		// with the prefix still shared; a count of zero ends the search early.
		for( i = 1; i < paths.size(); i++ )
		{
			j = 0;

			String path2 = (String)paths.elementAt(i);
			
			
			if( !path1.equals(path2) )
			{
				st = new StringTokenizer( path2, m_fileSeparator );
				int nTokens2 = st.countTokens();
		    	
		    	boolean t1 = true;
		    	while( t1 && j < nTokens && j < nTokens2 )
				{
					t1 = path1List[j].equals( st.nextToken() );
					if( t1 ) j++;
				}
				
				nTokens = j;
				if( j == 0 ) break;
			}
		}
		i = 0;
		path1 = m_fileSeparator;
		while( i < nTokens )
		{
			path1 = path1 + path1List[i++];
			path1 = path1 + m_fileSeparator;
		}
		return path1;
	}

	/**
	 * With checkEmpty and no selection returns m_defaultSrc; otherwise the common Unix-form parent
	 * of the selected sources, which is empty when nothing is selected.
	 */
	String getSourcePath(boolean checkEmpty )
	{
		String source = "";
		int rows[] = filesTable.getSelectedRows();
		if( checkEmpty && rows.length == 0 )
			return m_defaultSrc;

		try
		{
			Vector paths = new Vector(rows.length);
			for( int i = 0; i < rows.length; i++ )
    		{
        		String src = (String)filesTable.getValueAt( rows[i], 0 );
        		if( m_PCFormat == true )
					src = FileUtil.getUnixPath( src );

        		paths.addElement( src );
    		}
    		source = getCommonPath( paths );
		}
		catch(InvalidRowColumnException e) {}
		return source;
	}

    /**
     * Same as getSourcePath for column 1, except that any selected row without a destination makes
     * the result empty, which changeDestinations replaces with the source.
     */
    String getDestPath(boolean checkEmpty )
	{
		String destination = "";
		int rows[] = filesTable.getSelectedRows();
		if( checkEmpty && rows.length == 0 )
			return m_defaultDest;
			
		boolean noDest = false;
		try
		{
			Vector paths = new Vector(rows.length);
			for( int i = 0; i < rows.length; i++ )
    		{
        		String dst = (String)filesTable.getValueAt( rows[i], 1 );
        		if( dst != null && dst.trim().length() > 0 )
        		{
        			if( m_PCFormat == true )
    					dst = FileUtil.getUnixPath( dst );
    			}
        		else
        		{
        			noDest = true;
        			break;
        		}
        		paths.addElement( dst );
    		}
    		if( !noDest )
	    		destination = getCommonPath( paths );
		}
		catch(InvalidRowColumnException e) {}
		return destination;
	}

	/**
	 * Walks the selection from last to first so deleting a row doesn't shift rows still to be
	 * processed. Rows with a value in column 2 keep the row and lose only the destination; rows
	 * without one are deleted.
	 */
	void removeDestinations()
	{
		int rows[] = filesTable.getSelectedRows();
		for(int i = rows.length - 1; i >= 0; i-- )
    	{
	    	try	{
    			String file = (String)filesTable.getValueAt( rows[i], 2 );
    			if( file != null && file.length() != 0)
    			{
		    		filesTable.setValueAt("", rows[i], 1);
		    		filesTable.refreshRow(rows[i]);
				}
				else
					filesTable.removeRowAt(rows[i]);
    		}
    		catch( InvalidRowColumnException e ) {}
    	}
    	// Stays disabled until selectionChanged re-enables it for a later selection.
    	removeDestinationsAction.setEnabled(false);
	}

	/**
	 * Menu items share the button actions, so both show the same enabled state.
	 */
	private CommonPopupMenu createPopupMenu()
    {
        CommonPopupMenu tempPopup = new CommonPopupMenu();
	    tempPopup.setLightWeightPopupEnabled(false);

        replace = BaseMgmt.createMenuItem( MNe_Change_Destination, changeSelectedAction);
        tempPopup.add(replace);
		replaceAll = BaseMgmt.createMenuItem( MNe_Global_Change_Destination, changeAllAction);
		tempPopup.add(replaceAll);
		addToList = BaseMgmt.createMenuItem( MNe_Add_Destination,
								 addDestinationAction );
        tempPopup.add(addToList);
        remove = BaseMgmt.createMenuItem( MN_Remove_Destination, removeDestinationsAction);
		tempPopup.add(remove);

		return tempPopup;
	}

	/**
	 * Names shorter than 22 characters get an R prefix; longer ones have their first character
	 * replaced by R so the length stays the same. Example: vol1 gives Rvol1, and a 22-character
	 * name stays 22 characters, within m_maxAFSLength.
	 */
	private String getDefaultAFSRenameFile(String name)
	{
		String rename = "R";
		String retval;

		if( name.length() < 22 )
		{
			retval = rename + name;
		}
		else
		{
			rename += name.substring(1);
			retval = rename;
		}
		return retval;
	}

	/**
	 * Acts only in per-file mode: change-selected is enabled when the selected sources share a
	 * path of at least one character, two in PC format. Example: /a/x and /b/y share only /,
	 * enabling it on Unix but not in PC format; no selection gives an empty path and disables it.
	 */
	public void selectionChanged()
	{
		if( RENAME_FILES == m_renameType )
		{
			int[] nSelected = filesTable.getSelectedRows();
			String path = getSourcePath(false);
			int nPathLength = 1;
			if (m_PCFormat)
				nPathLength = 2;
			changeSelectedAction.setEnabled (path.length() >= nPathLength);
			updateRemoveButton();
		}
	}

	private void updateRemoveButton() 
	{
		// Remove is enabled when at least one selected row has a non-blank destination.
		int[] selRows = filesTable.getSelectedRows();
		int nSize = selRows.length;
		boolean enabled = false;
		for (int i = 0; i < selRows.length; i++) 
		{
			try 
			{
				String str = (String)filesTable.getValueAt(selRows[i], 1);
				if (str != null && str.trim().length() > 0) 
				{
					enabled = true;
					break;
				}
			}
			catch (Exception e) {}
		}
		removeDestinationsAction.setEnabled (enabled);
	}

	/**
	 * Consumes one token from a delimiter-returning tokenizer and reports whether it was the
	 * separator; an exhausted tokenizer counts as not found.
	 */
	private boolean foundSeparator( StringTokenizer st )
	{
		boolean retval = false;

		if( st.hasMoreTokens() )
			retval = st.nextToken().equals( m_fileSeparator );

		return retval;
	}

	/**
	 * Accepts vicep plus one letter a to z, or two letters where the first is a to h with any
	 * second letter, or i with a second letter a to v: 26 plus 230, 256 names in all. With
	 * vicepStarOK, vicep* passes too. Examples: vicepa and vicepiv pass, vicepiw, vicepja and
	 * vicep*x fail.
	 */
	private boolean validVicep( String vicep, boolean vicepStarOK )
	{
		boolean retval = false;

		if( vicep.startsWith( "vicep" ) )
		{
			int i = 5;
			int vicepLen = 7;
			int strLen = vicep.length();
			// Length must be 6 or 7: vicep plus one or two characters.
			if( i < strLen && strLen <= vicepLen )
			{
				char c = vicep.charAt(i++);
				retval = (c >= 'a' && c <= 'z');
				if( retval )
				{
					if( i < strLen )
					{
						char period = vicep.charAt(i++);
						if( c < 'j' )
						{
							if( c < 'i' )
								retval = (period >= 'a' && period <= 'z');
							else
								retval = (period >= 'a' && period <= 'v');
						}
						else
							retval = false;
					}
				}
				else if( vicepStarOK )
					retval = (c == '*');
				// After the letters are consumed, i must have reached the end of the string.
				if(retval)
					retval = (i >= strLen);
			}
		}
		return retval;
	}

	private boolean validateClientName( String client )
	{
		// A client segment must not be the bare separator, contain angle brackets or spaces, or
		// begin with vicep; the bracket test catches the placeholder loadTable inserts.
		return ( !client.equals( m_fileSeparator ) &&
				 client.indexOf(OPEN_BRACKET) == -1 &&
				 client.indexOf(CLOSE_BRACKET) == -1 &&
				 client.indexOf(" ") == -1 &&
				 !client.startsWith("vicep") );
	}

	/**
	 * For client type 22 the expected form is separator, optional client segment, vicep name, then
	 * an optional volume. The client segment is required only with checkClient, and the volume
	 * holds at most m_maxAFSLength characters with nothing after it. endOK allows a path ending
	 * right after the separator that follows the partition. Other clients need a drive prefix like
	 * C:\ in PC format, or a leading separator otherwise.
	 */
	public int validatePath( String path, boolean endOK, boolean vicepStarOK, boolean checkClient )
	{
		path = path.trim();
		int badPathCode = VALID_PATH;
		boolean valid;
		if( 22 == m_clientType )
		{
			// Returning delimiters makes each separator its own token, so doubled or missing
			// separators are caught.
			StringTokenizer st = new StringTokenizer( path, m_fileSeparator, true );
			String client = null;
			valid = foundSeparator( st );
			if( valid )
			{
				valid = false;
				if( st.hasMoreTokens() )
				{
					client = st.nextToken();	// client or vicep
				    if( checkClient )
				    {
				    	if( !validateClientName(client) )
				    		return INVALID_CLIENT_NAME;
				    	else if( valid = foundSeparator( st ) )
				    	{
				    		if( valid = st.hasMoreTokens() )
				    			client = st.nextToken();	// vicep
						}
					}
					else
						valid = true;
				}
			}
			// Example: /vicepa/vol1 passes with checkClient off; with it on the first segment is
			// taken as the client, so /cl/vicepa/vol1 is needed.
			if( valid )
				valid = validVicep( client, vicepStarOK );

			if( !valid )
				return INVALID_VICEP;

			// A path stopping at the partition name with no separator fails here without a code
			// and is reported as an invalid source or destination.
			if( valid = foundSeparator( st ) )
			{
				if( st.hasMoreTokens() )
				{
					String vol = st.nextToken();
					// Examples: /vicepa//x fails on the doubled separator, /vicepa/a/b on the
					// extra segment and a 23-character volume on length, each giving
					// INVALID_VOLUME.
					if( vol.equals( m_fileSeparator ) )
					{
						valid = false;
					}
					else
					{
						valid = (vol.length() <= m_maxAFSLength);
						if( valid )
							valid = !st.hasMoreTokens();
					}
				}
				else
					valid = endOK;
				if( !valid )
					badPathCode = INVALID_VOLUME;
			}
		}
		else
		{
			if( m_PCFormat )
			{
				// Needs :\ after at least one character and no later colon: C:\temp passes, :\temp
				// and C:\a:b fail.
				int i = path.indexOf( ":\\" );
				valid = (i > 0);
				if( valid )
					valid = (path.indexOf( ":", i + 1 ) == -1);

			}
			else
				valid = path.startsWith( m_fileSeparator );
		}
		// Any other failure becomes INVALID_SRC or INVALID_DEST; doRestore passes vicepStarOK true
		// only when checking the source field.
		if( !valid && VALID_PATH == badPathCode )
		{
			if( vicepStarOK )
				badPathCode = INVALID_SRC;
			else
				badPathCode = INVALID_DEST;
		}
		return badPathCode;
	}

    /**
     * Separator positions are collected, adding position 0 when the path doesn't start with a
     * separator and the last index when it doesn't end with one, so segment k lies between entries
     * k and k+1. Example: /vicepz9/vol with INVALID_VOLUME gives positions 0, 8 and 11 and selects
     * vol.
     */
    public void selectBadText( JTextField tf, int type, boolean vicepStarOK )
	{
		String path = tf.getText();
		if( path.length() == 0 )
			return;

		int start = 1, end = 1;
		Vector separatorDx = new Vector();
		int lastSep = 0;
		if( !path.startsWith( m_fileSeparator ) )
			separatorDx.addElement( new Integer(0) );
		while( (start = path.indexOf( m_fileSeparator, lastSep )) != -1 )
		{
			separatorDx.addElement( new Integer(start) );
			lastSep = start + 1;
		}
		if( !path.endsWith( m_fileSeparator ) )
			separatorDx.addElement( new Integer(path.length() - 1) );
		separatorDx.trimToSize();
        Integer index[] = new Integer[separatorDx.size()];
		separatorDx.copyInto( index );
		start = 0;
		end = 1;
		// Client errors select the first segment; vicep errors select the second with vicepStarOK
		// and the first otherwise; volume errors run from the third or second segment to the end;
		// other codes select the whole path.
		switch( type )
		{
			case INVALID_CLIENT_NAME: break;
			case INVALID_VICEP: 	  if(vicepStarOK)
									  {
										  start = end;
										  end++;
									  }
									  break;
			case INVALID_VOLUME:	  if(vicepStarOK)
									  {
										  start = end + 1;
										  end = index.length - 1;
									  }
									  else
									  {
										  start = end;
										  end = index.length - 1;
									  }
									  break;
			// Unknown codes share the whole-path selection.
			default:
			case VALID_PATH:
				end = index.length - 1;
		}
		int selStart = 0, selEnd = path.length();
		// Out-of-range indexes, as in a path with fewer segments than the code assumes, fall back
		// to selecting all the text.
		if( start <= end && start < index.length && end < index.length )
		{
			selStart = index[start].intValue();
			selEnd = index[end].intValue();
		}
		// The leading separator is left out, and the last character is included when the path has
		// no trailing separator.
		if( path.charAt( selStart ) == m_fileSeparator.charAt(0) )
			selStart++;
		if( selEnd == path.length() - 1 && !path.endsWith( m_fileSeparator ) )
			selEnd++;
		// Setting the caret and then moving it leaves the range selected.
		tf.setCaretPosition( selStart );
		if( selEnd > selStart )
			tf.moveCaretPosition( selEnd );
	}

	/**
	 * VALID_PATH and unknown codes show nothing; otherwise one AttentionDialog is created on first
	 * use and reused with new text, resized for each message.
	 */
	public void showPathErrDlg( int errorType )
	{
		String msg = null;

		switch( errorType )
		{
			case VALID_PATH:			return;
			case INVALID_CLIENT_NAME: 	msg = ERR_CLIENT_NAME_REQUIRED; break;
			case INVALID_VICEP: 		msg = ERR_INVALID_VICEP; break;
			case INVALID_VOLUME:		msg = ERR_INVALID_VOLUME; break;
			case DEST_REQUIRED_VICEP_STAR:	msg = ERR_VICEP_DEST_REQUIRED; break;
			case INVALID_SRC:		msg = ERR_INV_SRC_PATH; break;
			case INVALID_DEST:		msg = ERR_INV_DEST_PATH; break;
			case NO_DEST_CHANGED:		msg = ERR_NO_DEST_CHANGED; break;
			default:			return;
		}

		if(pathErrDlg == null)
			pathErrDlg = new AttentionDialog(Util.getFrame(this), msg, LAB_MSGBOX);
		else
			pathErrDlg.setText(msg);

		AttentionDialog.resizeDialog(pathErrDlg);
		pathErrDlg.setVisible(true);
	}

    /**
     * Capacity of the option buffer: two identity entries, point in time, wait time, recovery wait
     * and an optional partition server.
     */
    private int NumLotusOptions = 6;
	/**
	 * Returns null unless the client type is 25; otherwise five or six strings, each LOTUS_NOTES,
	 * a key and a value. With the other defaults the first two are ZapId NO and ZapReplicaID NO,
	 * then PointInTime 0, WaitTime with the spinner value and RecoveryWait YES.
	 */
	public String[] getLotusNotesOptions()
	{
		String options[] = null;
		String ZAP_ID_OPT      			= "LOTUS_NOTES" + " ZapId ";
		String ZAP_REPLICA_ID_OPT 		= "LOTUS_NOTES" + " ZapReplicaID ";
		String POINT_IN_TIME       		= "LOTUS_NOTES" + " PointInTime ";
		String WAIT_TIME       			= "LOTUS_NOTES" + " WaitTime ";
		String RECOVERY_WAIT  			= "LOTUS_NOTES" + " RecoveryWait ";
		String NOTES_INI_OPT			= "LOTUS_NOTES" + " NotesIniPath ";

		if( m_clientType == 25 ) {
			String tempOptions[] = new String[NumLotusOptions];
			int i = 0;

			/** DB_ID Options */
			if( m_retain_original_DB_ID_RB.isSelected()) {
				// Retaining the original id clears both flags; a new database id sets ZapId, and
				// ZapReplicaID only when the new replica choice is selected.
				tempOptions[i++] = ZAP_ID_OPT + "NO";
				tempOptions[i++] = ZAP_REPLICA_ID_OPT + "NO";
			}
			else {
				tempOptions[i++] = ZAP_ID_OPT + "YES";
				tempOptions[i++] = ZAP_REPLICA_ID_OPT + (m_new_Replica_ID_RB.isSelected() ? "YES" : "NO");
			}

			/** Rollforward/recover to a point in time Options */
			long m_recoverPoint = 0;
			// Point in time is the spinner's UTC time when checked and 0 otherwise.
			if ( m_dbrecover_point_in_timeCB.isSelected() )
				m_recoverPoint = m_RecoveryDTS.getUTCTime();
			tempOptions[i++]= POINT_IN_TIME + String.valueOf(m_recoverPoint);

			/** Options for waiting for a response from the notes server */
			int waitTime = m_nsWaitTime.getCurrentValue();
			tempOptions[i++] = WAIT_TIME + String.valueOf(waitTime);
			tempOptions[i++] = RECOVERY_WAIT + (m_dbrecover_wait_CB.isSelected() ? "YES" : "NO");
            // NotesIniPath is sent only when the box is checked and the text is non-blank.
            if (m_specifyPartitionServer_CB.isSelected())
            {
				String partitionServer = m_partitionServerTF.getText().trim ();
				if (partitionServer.length() > 0)
					tempOptions[i++] = NOTES_INI_OPT + partitionServer;
			}

			if( i > 0 ) {
				options = new String[i];
				System.arraycopy( tempOptions, 0, options, 0, i);
			}
		}
		return options;
	}

	/**
	 * Returns switches for client type 16 while the Exchange 2000 box is enabled, otherwise an
	 * empty string. A non-blank temporary path becomes -td with the quoted path, after a round
	 * trip through FileUtil to PC form. -cm follows when commit is checked, and -md only together
	 * with -cm. Example: a blank path with commit and mount checked gives -cm -md, each preceded
	 * by a space.
	 */
	public String getExchangeOptions()
	{
		if( m_clientType == 16 && m_tempLogLocLB.isEnabled ())
		{
			StringBuffer optionBuff = new StringBuffer(128);
			String strPath = m_tempLogLocTF.getText().trim ();
			if (strPath.length() > 0) {
				strPath =FileUtil.getUnixPath(strPath);
				strPath = FileUtil.getPCPath(strPath);
				optionBuff.append(" -td \"");
				optionBuff.append(strPath);
				optionBuff.append("\"");
			}
			if ( m_commitCB.isSelected() )
			{
					optionBuff.append(" -cm");
					if( m_mountDBCB.isSelected() )
						optionBuff.append(" -md");
			}
			return optionBuff.toString();
		}
		return "";
	}
	
	public void enableExchange2KPanel(boolean isProxy)
	{
			//Enable or disable the Exchange 2000 panel
			m_tempLogLocLB.setEnabled (isProxy);
			m_tempLogLocTF.setEnabled (isProxy);
			m_commitCB.setSelected (isProxy);
			m_commitCB.setEnabled (isProxy);
			m_mountDBCB.setSelected (isProxy);
			m_mountDBCB.setEnabled (isProxy);		
	}
	/**
	 * Source is the common parent of the selected sources and destination that of their
	 * destinations. With no common source the scope becomes global, and when a selected row lacks
	 * a destination the source is offered as the destination. Both are shown in PC form when
	 * m_PCFormat is set.
	 */
	private void changeDestinations(int scope)
	{
		String sourceDir;
		String destDir;

		sourceDir = getSourcePath(false);
		destDir = getDestPath(false);
		if (m_PCFormat) 
			sourceDir = FileUtil.getPCPath(sourceDir);
		
		if (sourceDir.length() == 0)
			scope = RENAME_DIR;
		if( destDir == null || destDir.length() == 0 )
			destDir = sourceDir;
		else
			if (m_PCFormat)
				destDir = FileUtil.getPCPath(destDir);
	
		showRenameDlg(sourceDir, destDir, scope);
	}
	
	//inner classes for Actions
	 
	private static class ChangeSelectedAction extends CommonAbstractAction 
	{
		private final RestoreDialog restoreDialog;

		public ChangeSelectedAction(RestoreDialog dialog)
		{
			restoreDialog = dialog;
		}
			
		public void actionPerformed(ActionEvent ae)
		{
			// Scope 0 changes only the selected rows; remove is rechecked afterwards because
			// destinations may have changed.
			restoreDialog.changeDestinations(0);
			restoreDialog.updateRemoveButton();
		}
	}
	
	private static class ChangeAllAction extends CommonAbstractAction 
	{
		private final RestoreDialog restoreDialog;

		public ChangeAllAction(RestoreDialog dialog)
		{
			restoreDialog = dialog;
		}
	
		public void actionPerformed(ActionEvent ae)
		{
			// Global scope rewrites every row under the chosen source prefix; remove is rechecked
			// afterwards.
			restoreDialog.changeDestinations(RENAME_DIR);
			restoreDialog.updateRemoveButton();
		}
	}

	private static class RemoveDestinationsAction extends CommonAbstractAction 
	{
		private final RestoreDialog restoreDialog;

		public RemoveDestinationsAction(RestoreDialog dialog)
		{
			restoreDialog = dialog;
		}
	
		public void actionPerformed(ActionEvent ae)
		{
			restoreDialog.removeDestinations();
		}
	}

	private static class AddDestinationAction extends CommonAbstractAction 
	{
		private final RestoreDialog restoreDialog;

		public AddDestinationAction(RestoreDialog dialog)
		{
			restoreDialog = dialog;
		}
			
		public void actionPerformed(ActionEvent ae)
		{
			// Adding starts from the root for both paths with an editable source; for client type
			// 22 showRenameDlg turns these into /vicep.
			restoreDialog.showRenameDlg("/", "/", RENAME_FILES);
		}
	}
}
