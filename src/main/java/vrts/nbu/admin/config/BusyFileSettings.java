/*
 * Builds and runs a configuration page for busy-file handling across one or more hosts, which it
 * reaches through HPD. refreshPanel fills the controls from HPD, showing a value only when every
 * host holds the same one, and parses the tab-separated action list into the shared files vector
 * with parseAction. updateChangedProperties writes the controls back to all hosts, formatting each
 * entry with formatAction. Table selection, the action radio buttons and the retry spinner are
 * kept in step by valueChanged and actionPerformed. The selecting flag stops a new selection from
 * being written back as an edit.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.TriStateCheckBox;

/**
 * UNIX client page for busy files: whether they are processed, the working directory, the
 * operator's address and the action taken on each listed file. The list is stored as the
 * tab-separated BUSY_FILE_ACTION values "file MAIL", "file REPEAT count" or "file IGNORE".
 * Values are shown when all hosts agree and written to all hosts.
 */
class BusyFileSettings extends ConfigObject implements LocalizedConstants, ActionListener,
							  ListSelectionListener
{
    /**
     * These are the action keywords as stored in the list; parseAction matches them ignoring case
     * and keeps them in upper case.
     */
    static final String MAIL = "MAIL";
    static final String REPEAT = "REPEAT";
    static final String IGNORE = "IGNORE";

    private TriStateCheckBox tcbProcess;
    private CommonTextField ctfDirectory, ctfNotify;
    private CommonRadioButton rbMail, rbRetry, rbIgnore;
    private AutoNumberSpinner ansRetry;
    private CommonImageButton cbAdd, cbRemove;
    private JTable fileTable;
    /**
     * Holds FileAction entries in table row order; fileModel reads this vector directly, so each
     * change to it is followed by a fire call on the model.
     */
    private final Vector files = new Vector();
    /**
     * Set by any add, remove or edit of an entry, so that updateChangedProperties writes the list
     * even when the hosts held differing lists.
     */
    private boolean filesChanged = false;
    /**
     * True only while valueChanged pushes a row's count into the spinner, so the spinner's change
     * listener does not treat that as an edit.
     */
    private boolean selecting = false;
    private AbstractTableModel fileModel;
    private InputTextDialog fileDlg = null;
    private JPanel jp;

    String getDisplayName() {
	return SS_Busy_File_Settings;
    }

    ImageIcon getImageIcon() {
	return new ImageIcon(URL_GF_BusyFileSettings);
    }

    protected int getNodeID() {
	return NODE_ID_BUSY_FILE_SETTINGS;
    }

    protected JPanel getMyDisplayComponent() {
	// The panel is built once and cached; later calls return the same components.
	if (jp != null)
	    return jp;
	tcbProcess = new TriStateCheckBox(BT_Process_busy_files);
	tcbProcess.setTriStateBehavior(false);
	((AbstractButton)tcbProcess).addActionListener(this);
	ctfDirectory = new CommonTextField("", 30);
	ctfNotify = new CommonTextField("", 30);
	fileModel = new AbstractTableModel() {
	    public int getRowCount() { return files.size(); }
	    public int getColumnCount() { return 3; }
	    public String getColumnName(int col) {
		return col == 0 ? LB_Files : col == 1 ? SS_File_Action : LB_RetryCount;
	    }
	    public Object getValueAt(int row, int col) {
		FileAction fa = (FileAction)files.elementAt(row);
		if (col == 0)
		    return fa.getFileName();
		if (col == 1)
		    return fa.getActionTaken();
		// The retry column is filled only for REPEAT entries; MAIL and IGNORE rows show a blank.
		return REPEAT.equals(fa.getActionTaken()) ? "" + fa.getRetryCount() : "";
	    }
	};
	fileTable = new JTable(fileModel);
	fileTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	fileTable.getSelectionModel().addListSelectionListener(this);
	cbAdd = new CommonImageButton(BTc_Add);
	((AbstractButton)cbAdd).addActionListener(this);
	cbRemove = new CommonImageButton(BT_Rem);
	((AbstractButton)cbRemove).addActionListener(this);
	rbMail = new CommonRadioButton(BT_Send_email);
	rbRetry = new CommonRadioButton(BT_Retry_backup);
	rbIgnore = new CommonRadioButton(BT_Ignore);
	ButtonGroup group = new ButtonGroup();
	group.add(rbMail);
	group.add(rbRetry);
	group.add(rbIgnore);
	rbMail.setSelected(true);
	ansRetry = new AutoNumberSpinner(5, 1, RANGE_MIN_BusyFileSettings_RetryCount,
					 RANGE_MAX_BusyFileSettings_RetryCount);
	rbMail.addActionListener(this);
	rbRetry.addActionListener(this);
	rbIgnore.addActionListener(this);
	// Spinner changes are routed through actionPerformed as if the spinner were a button, so they
	// rewrite the selected row's count.
	ansRetry.addChangeListener(new javax.swing.event.ChangeListener() {
	    public void stateChanged(javax.swing.event.ChangeEvent e) {
		if (!selecting)
		    actionPerformed(new ActionEvent(ansRetry, ActionEvent.ACTION_PERFORMED, null));
	    }
	});

	// Rows 0 to 4 hold the checkbox and the directory and address fields with their labels, row 5
	// the file table with Add and Remove beside it, and row 6 the action box.
	Insets in = new Insets(5, 5, 5, 5);
	JPanel buttons = new JPanel(new GridLayout(2, 1));
	buttons.add(cbAdd);
	buttons.add(cbRemove);
	JPanel action = new JPanel(new GridBagLayout());
	action.setBorder(new TitledBorder(SS_Action_taken_on_busy_file));
	GUIHelper.addTo(action, rbMail, 0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.NONE, in, 0, 0);
	GUIHelper.addTo(action, rbRetry, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.NONE, in, 0, 0);
	GUIHelper.addTo(action, new CommonLabel(LB_RetryCount), 1, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.NONE, in, 0, 0);
	GUIHelper.addTo(action, ansRetry, 2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.NONE, in, 0, 0);
	GUIHelper.addTo(action, rbIgnore, 0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.NONE, in, 0, 0);

	jp = new JPanel(new GridBagLayout());
	GUIHelper.addTo(jp, tcbProcess, 0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.NONE, in, 0, 0);
	GUIHelper.addTo(jp, new CommonLabel(LB_Working_Directory), 0, 1, 2, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, in, 0, 0);
	GUIHelper.addTo(jp, ctfDirectory, 0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, in, 0, 0);
	GUIHelper.addTo(jp, new CommonLabel(LB_Operator_email_Address), 0, 3, 2, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, in, 0, 0);
	GUIHelper.addTo(jp, ctfNotify, 0, 4, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, in, 0, 0);
	JScrollPane pane = new JScrollPane(fileTable);
	pane.setPreferredSize(new java.awt.Dimension(300, 120));
	// Only the table pane takes vertical weight, so extra height goes to the file list.
	GUIHelper.addTo(jp, pane, 0, 5, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.BOTH, in, 0, 0);
	GUIHelper.addTo(jp, buttons, 1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, in, 0, 0);
	GUIHelper.addTo(jp, action, 0, 6, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, in, 0, 0);
	return jp;
    }

    protected void setBtnsState() {
	btn_reset.setEnabled(true);
	btn_resetAll.setEnabled(true);
	btn_defaults.setEnabled(true);
    }

    protected void refreshPanel(boolean all) {
	// Per-host values are keyed "host.ATTR"; when isPropertySame holds, the first host's value
	// stands for all hosts.
	String hNameDot = HPD.getFirstHostName() + ".";
	// Unless all is set, only the control that last had focus is refreshed. When the hosts differ,
	// the box shows unchecked, the fields blank and the list empty.
	if (all || lastFocus == tcbProcess)
	    tcbProcess.setSelected(HPD.isPropertySame(ATTR_BUSY_FILE_PROCESSING)
		&& "YES".equals(HPD.getProperty(hNameDot + ATTR_BUSY_FILE_PROCESSING)));
	if (all || lastFocus == ctfDirectory)
	    ctfDirectory.setText(HPD.isPropertySame(ATTR_BUSY_FILE_DIRECTORY)
		? HPD.getProperty(hNameDot + ATTR_BUSY_FILE_DIRECTORY) : "");
	if (all || lastFocus == ctfNotify)
	    ctfNotify.setText(HPD.isPropertySame(ATTR_BUSY_FILE_NOTIFY_USER)
		? HPD.getProperty(hNameDot + ATTR_BUSY_FILE_NOTIFY_USER) : "");
	if (all || lastFocus == fileTable) {
	    files.removeAllElements();
	    // The list now matches the hosts again, so a save with no edits leaves lists that differ
	    // between hosts untouched.
	    filesChanged = false;
	    if (HPD.isPropertySame(ATTR_BUSY_FILE_ACTION)) {
		StringTokenizer st = new StringTokenizer(
		    HPD.getProperty(hNameDot + ATTR_BUSY_FILE_ACTION), "\t");
		while (st.hasMoreTokens()) {
		    // Entries that parseAction cannot read are left out of the table, and so out of the
		    // next saved list.
		    FileAction fa = parseAction(st.nextToken().trim());
		    if (fa != null)
			files.addElement(fa);
		}
	    }
	    fileModel.fireTableDataChanged();
	}
	enableFields();
    }

    /**
     * "name MAIL", "name REPEAT 3" or "name IGNORE"; a name may hold blanks. Other values give null.
     */
    static FileAction parseAction(String value) {
	// The action is the last blank-separated word, so names may contain blanks. For "/a b REPEAT
	// 3" the last word is "3" and the name is "/a b REPEAT". The second split below then finds
	// REPEAT and returns file "/a b" with count 3. "x mail" returns ("x", "MAIL", 0). "x" returns
	// null, as does a value whose only blank is at index 0.
	int i = value.lastIndexOf(' ');
	if (i <= 0)
	    return null;
	String last = value.substring(i + 1);
	String name = value.substring(0, i).trim();
	if (MAIL.equalsIgnoreCase(last) || IGNORE.equalsIgnoreCase(last))
	    return new FileAction(name, last.toUpperCase(), 0);
	if (REPEAT.equalsIgnoreCase(last))
	    return new FileAction(name, REPEAT, 1);
	// Otherwise the last word must be the count and the word before it REPEAT; a count that is not
	// a number, as in "f REPEAT x", gives null.
	int j = name.lastIndexOf(' ');
	if (j > 0 && REPEAT.equalsIgnoreCase(name.substring(j + 1))) {
	    try {
		return new FileAction(name.substring(0, j).trim(), REPEAT, Integer.parseInt(last));
	    } catch (NumberFormatException e) {
	    }
	}
	return null;
    }

    static String formatAction(FileAction fa) {
	// This is the inverse of parseAction: ("f", "REPEAT", 3) gives "f REPEAT 3" and ("f", "MAIL",
	// 0) gives "f MAIL"; counts of other actions are not written.
	return fa.getFileName() + " " + fa.getActionTaken()
	    + (REPEAT.equals(fa.getActionTaken()) ? " " + fa.getRetryCount() : "");
    }

    String updateChangedProperties() {
	String dir = ctfDirectory.getText().trim();
	String notify = ctfNotify.getText().trim();
	// A blank field stands for differing values when the hosts disagree, which are then kept.
	if (dir.length() > 0 || HPD.isPropertySame(ATTR_BUSY_FILE_DIRECTORY))
	    HPD.setPropertyForAllHosts(ATTR_BUSY_FILE_DIRECTORY, dir);
	// The address follows the same rule as the directory.
	if (notify.length() > 0 || HPD.isPropertySame(ATTR_BUSY_FILE_NOTIFY_USER))
	    HPD.setPropertyForAllHosts(ATTR_BUSY_FILE_NOTIFY_USER, notify);
	// An unchecked box is written only when the hosts agreed; with differing hosts it shows
	// unchecked and is left alone unless the user checks it.
	if (tcbProcess.isSelected() || HPD.isPropertySame(ATTR_BUSY_FILE_PROCESSING))
	    HPD.setPropertyForAllHosts(ATTR_BUSY_FILE_PROCESSING, getYesNo(tcbProcess.isSelected()));
	// The list is rewritten only if it was edited or the hosts agreed on it; entries are joined
	// with tabs, and an empty list is written as an empty string.
	if (filesChanged || HPD.isPropertySame(ATTR_BUSY_FILE_ACTION)) {
	    StringBuffer sb = new StringBuffer();
	    for (int i = 0; i < files.size(); i++)
		sb.append(i == 0 ? "" : "\t").append(formatAction((FileAction)files.elementAt(i)));
	    HPD.setPropertyForAllHosts(ATTR_BUSY_FILE_ACTION, sb.toString());
	}
	// Returns null in every case.
	return null;
    }

    /**
     * This order must match the component array in resetToSaved, which pairs the two by index.
     */
    private static final String[] PROPS = { ATTR_BUSY_FILE_PROCESSING, ATTR_BUSY_FILE_DIRECTORY,
	ATTR_BUSY_FILE_NOTIFY_USER, ATTR_BUSY_FILE_ACTION };

    protected void resetToSaved() {
	// Only the property behind the control that last had focus is reset; fileTable, fourth in the
	// array, resets ATTR_BUSY_FILE_ACTION.
	Object[] comps = { tcbProcess, ctfDirectory, ctfNotify, fileTable };
	for (int i = 0; i < comps.length; i++)
	    if (lastFocus == comps[i])
		HPD.resetPropertyForAllHosts(PROPS[i]);
    }

    protected void resetAllToSaved() {
	for (int i = 0; i < PROPS.length; i++)
	    HPD.resetPropertyForAllHosts(PROPS[i]);
    }

    protected void resetToDefaults() {
	for (int i = 0; i < PROPS.length; i++)
	    HPD.resetToDefaultForAllHosts(PROPS[i]);
    }

    private void enableFields() {
	// Every field depends on the Process box. Remove and the action controls also need a selected
	// row, and the spinner is enabled only while Retry is chosen.
	boolean on = tcbProcess.isSelected();
	ctfDirectory.setEnabled(on);
	ctfNotify.setEnabled(on);
	fileTable.setEnabled(on);
	cbAdd.setEnabled(on);
	boolean row = on && fileTable.getSelectedRow() >= 0;
	cbRemove.setEnabled(row);
	rbMail.setEnabled(row);
	rbRetry.setEnabled(row);
	rbIgnore.setEnabled(row);
	ansRetry.setEnabled(row && rbRetry.isSelected());
    }

    public void valueChanged(ListSelectionEvent e) {
	int row = fileTable.getSelectedRow();
	if (row >= 0) {
	    // Calling setSelected on a radio button fires no action event, so picking a row only shows
	    // its action and does not rewrite it.
	    FileAction fa = (FileAction)files.elementAt(row);
	    (MAIL.equals(fa.getActionTaken()) ? rbMail
	     : REPEAT.equals(fa.getActionTaken()) ? rbRetry : rbIgnore).setSelected(true);
	    selecting = true;
	    // MAIL and IGNORE entries hold count 0, so the spinner shows at least 1 for them.
	    ansRetry.setCurrentValue(Math.max(1, fa.getRetryCount()));
	    selecting = false;
	}
	enableFields();
    }

    public void actionPerformed(ActionEvent e) {
	Object src = e.getSource();
	int row = fileTable.getSelectedRow();
	if (src == cbAdd) {
	    addClicked();
	} else if (src == cbRemove && row >= 0) {
	    files.removeElementAt(row);
	    filesChanged = true;
	    fileModel.fireTableDataChanged();
	} else if (row >= 0 && src != tcbProcess) {
	    // The action buttons and the retry count change the selected file's action.
	    FileAction fa = (FileAction)files.elementAt(row);
	    // The entry is replaced rather than changed in place. It keeps the file name and takes the
	    // chosen action and the spinner's count, whatever the action; only REPEAT counts reach the
	    // saved list.
	    files.setElementAt(new FileAction(fa.getFileName(), selectedAction(),
					      ansRetry.getCurrentValue()), row);
	    filesChanged = true;
	    fileModel.fireTableRowsUpdated(row, row);
	}
	enableFields();
    }

    private String selectedAction() {
	// Falls back to MAIL when neither Retry nor Ignore is selected.
	return rbRetry.isSelected() ? REPEAT : rbIgnore.isSelected() ? IGNORE : MAIL;
    }

    /**
     * Asks for a file or folder name until a valid one is given or the input is cancelled.
     */
    private void addClicked() {
	if (fileDlg == null) {
	    // The dialog is created on first use and reused after that; its validator rejects empty
	    // input.
	    fileDlg = new InputTextDialog(HPD.getInstance(), DG_AddFile, LBc_EnterFileFolderName, true);
	    fileDlg.addEmptyStringValidator(ERROR_Invalid_Input);
	}
	while (true) {
	    fileDlg.setInputText("");
	    fileDlg.setVisible(true);
	    // Any non-zero result ends the prompt without adding a file.
	    if (fileDlg.getResult() != 0)
		return;
	    String name = fileDlg.getInputText().trim();
	    String error = validateFileName(name);
	    if (error == null) {
		// A new file takes the action and count currently set in the action box.
		files.addElement(new FileAction(name, selectedAction(), ansRetry.getCurrentValue()));
		filesChanged = true;
		fileModel.fireTableDataChanged();
		// Selecting the new last row calls valueChanged, which shows that row's action in the
		// controls.
		fileTable.setRowSelectionInterval(files.size() - 1, files.size() - 1);
		return;
	    }
	    // After an error the prompt opens again with an empty field.
	    AttentionDialog.showMessageDialog(HPD.getInstance(), error, DG_BUSY_FILE);
	}
    }

    /**
     * A name may not hold the list's separators and may not be listed twice. Returns the error or null.
     */
    String validateFileName(String name) {
	// Tab separates entries in the stored list, so a name holding a tab would split into several
	// entries; commas are refused as well.
	if (name.indexOf(',') >= 0 || name.indexOf('\t') >= 0)
	    return ERROR_InvalidFile;
	// Duplicates are found by an exact, case-sensitive comparison with the trimmed name.
	for (int i = 0; i < files.size(); i++)
	    if (((FileAction)files.elementAt(i)).getFileName().equals(name))
		return ERROR_DupFile;
	return null;
    }
}
