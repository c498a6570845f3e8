/*
 * Panel that lets the user choose whether to run a test backup and which class to use, and shows
 * the chosen class's file list beside it. initialize takes a BackupTester, fills the class list
 * from its testClasses and preselects the first entry. Selecting a class refreshes the file list
 * from the tester. setEnabled drives the checkbox, and the lists are enabled only while the
 * checkbox is checked. runSelectedBackupTest then asks the tester to start the backup for the
 * selected index.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.AbstractListModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.server.ServerException;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.ListNoSelectionModel;
import vrts.nbu.NBUCommandExecutionException;

public class BackupTestSelector extends Container implements LocalizedString {

    /** the number of rows to show in the lists */
    private static final int LIST_ROWS = 10;

    /**
     * Prototype for file-list cells, from which the list takes its fixed cell height.
     */
    private static final String LIST_CELL_PROTOTYPE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private JCheckBox startBackupCheckbox = 
	new JCheckBox(LocalizedString.START_BACKUP_FOR_INSTALL_TEST_LABEL);

    private CommonLabel classListLabel =
	new CommonLabel(LocalizedString.CLASS_TO_USE_FOR_TEST_BACKUP_LABEL);
    private CommonLabel classFileListLabel =
	new CommonLabel(LocalizedString.FILE_LIST_OF_SELECTED_CLASS_LABEL);

    private JList classList = new JList();
    /**
     * Kept out of focus traversal, and given a no-selection model in the constructor, so it only
     * displays file names.
     */
    private JList classFileList = new JList() {
	    public boolean isFocusTraversable() {
		return false;
	    }
	};

    private BackupTester tester = null;

    static class EmptyListModel extends AbstractListModel {
	public int getSize() { return 0; }
	public Object getElementAt(int index) { return null; }
    }

    /**
     * Shared empty model that initialize sets to clear old entries, whether or not new data
     * follows.
     */
    private static EmptyListModel emptyListModel = new EmptyListModel();

    public BackupTestSelector() {
	super();
	
	setLayout(new GridBagLayout());
	
	classListLabel.setLabelFor(classList);
	
	// The prototype sets the fixed cell height used for the scroll panes' preferred height below;
	// initializeListSettings then resets the fixed width to -1 so cells are sized by their
	// content.
	initializeListSettings(classList, "ABCDEFGHIJKLMNOPQRS");
	initializeListSettings(classFileList, 
			       LIST_CELL_PROTOTYPE);
    
	// make the classFileList off limits
	classFileList.setSelectionModel
	    (new ListNoSelectionModel());
	classFileList.setRequestFocusEnabled(false);

	Insets insets = new Insets(0, 0, 0, 0);
	int row = 0;

	// Grid layout: row 0 holds the checkbox across both columns, row 1 the two labels and row 2
	// the two lists, with the insets changed between calls to indent the right column by 15.
	BackupPoliciesGUIHelper.addTo
	    (this, startBackupCheckbox, 
	     0, row, 2, 1, 0.0, 0.1, 
	     GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	     insets, 0);

	row += 1;
	insets.top = 3;

	BackupPoliciesGUIHelper.addTo
	    (this, classListLabel, 
	     0, row, 1, 1, 0.0, 0.1, 
	     GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	     insets, 0);

	insets.left = 15;

	BackupPoliciesGUIHelper.addTo
	    (this, classFileListLabel, 
	     1, row, 1, 1, 0.0, 0.1, 
	     GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	     insets, 0);

	row += 1;
	insets.left = 0;

	JComponent scrollPane = new JScrollPane(classList);
	// A preferred width of 1 leaves the column widths to the 0.33 and 0.67 weights, and the height
	// is LIST_ROWS times the prototype cell height.
	scrollPane.setPreferredSize
	    (new Dimension
	     (1, classList.getFixedCellHeight() * LIST_ROWS));
	BackupPoliciesGUIHelper.addTo
	    (this, scrollPane, 
	     0, row, 1, 1, 0.33, 0.1, 
	     GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
	     insets, 0);

	insets.left = 15;
	insets.right = 5;

	scrollPane = new JScrollPane(classFileList);
	scrollPane.setPreferredSize
	    (new Dimension
	     (1, classFileList.getFixedCellHeight() * LIST_ROWS));
	BackupPoliciesGUIHelper.addTo
	    (this, scrollPane, 
	     1, row, 1, 1, 0.67, 0.1, 
	     GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
	     insets, 0);

	setEnabledLists(false);

	classList.addListSelectionListener(new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent e) {
		    processClassListSelection();
		}});
    }

    public void initialize(BackupTester backupTester) {

	tester = backupTester;

	classList.setModel(emptyListModel);
	classFileList.setModel(emptyListModel);

	// A null tester leaves both lists empty and disables the panel, which also unchecks the box.
	if (backupTester != null) {

	    int classCount = backupTester.testClasses.size();
	    classList.setListData(backupTester.testClasses);

	    // With at least one class, the first is selected, its files are shown and the box is
	    // checked; otherwise the box is cleared, so setEnabled below disables the panel.
	    if (classCount > 0) {
		classList.setSelectionInterval(0, 0);
		changeClassFileList(0);
		startBackupCheckbox.setSelected(true);
	    } else {
		startBackupCheckbox.setSelected(false);
	    }

	    setEnabled(startBackupCheckbox.isSelected());
	} else {
	    setEnabled(false);
	}
    }

    /**
     * A null tester, or one whose testClasses was set to null by dispose, raises
     * NullPointerException here; the catch turns that into false.
     */
    public boolean classesAreAvailableForTest() {
	boolean classesAvailable = false;
	try {
	    if (tester.testClasses.size() > 0) {
		classesAvailable = true;
	    }
	} catch (NullPointerException npe) {
	    // catch and return false
	}
	return classesAvailable;
    }

    /**
     * Does nothing unless the checkbox is both enabled and checked; a missing selection or tester
     * is only reported on standard output.
     */
    public void runSelectedBackupTest() 
	throws ServerException, NBUCommandExecutionException {

	if (startBackupCheckbox.isEnabled() && 
	    startBackupCheckbox.isSelected()) {

	    int selectedIndex = classList.getSelectedIndex();
	    if (selectedIndex >= 0) {
		if (tester != null) {
		    tester.startBackupTest(selectedIndex);
		} else {
		    System.out.println("BackupTestSelector.runSelectedBackupTest(): "+
				       "backup selected, but BackupTester "+
				       "is null");
		}
	    } else {
		System.out.println("BackupTestSelector.runSelectedBackupTest(): "+
				   "backup selected, but nothing selected");
	    }
	}
    }

    /**
     * Disabling also unchecks the box, so a later setEnabled(true) leaves the lists disabled,
     * because they follow the checkbox's selected state.
     */
    public void setEnabled(boolean enabling) {
	if (!enabling) {
	    startBackupCheckbox.setSelected(false);
	}
	startBackupCheckbox.setEnabled(enabling);

	setEnabledLists(startBackupCheckbox.isSelected());
	super.setEnabled(enabling);
    }

    private void setEnabledLists(boolean enabling) {

	classListLabel.setEnabled(enabling);

	// Focus moves on first so that it doesn't stay on a list that is being disabled.
	if (classList.hasFocus()) {
	    classList.transferFocus();
	}
	classList.setEnabled(enabling);
	setListBackground(classList, enabling);

	classFileListLabel.setEnabled(enabling);

	classFileList.setEnabled(enabling);
	setListBackground(classFileList, enabling);
    }

    private void initializeListSettings(JList list, String preferredCellContents) {
	list.setPrototypeCellValue(preferredCellContents);
	list.setFixedCellWidth(-1);
	list.setVisibleRowCount(LIST_ROWS);
    }

    private void setListBackground(JList list, boolean enabling) {
	    list.setBackground(enabling ?
			       Color.white :
			       CommonUIConstants.BACKGROUND_COLOR);
    }

    private void processClassListSelection() {
	changeClassFileList(classList.getSelectedIndex());
    }

    /**
     * An index of -1, as when nothing is selected, or a null tester gives an empty file list.
     */
    private void changeClassFileList(int classIndex) {
	
	String[] fileNames;
	if (tester != null && classIndex >= 0) {
	    fileNames = tester.getFileNames(classIndex);
	} else {
	    fileNames = new String[0];
	}
	classFileList.setListData(fileNames);
    }
}
