/*
 * Wizard page that collects the file paths to back up in an editable FileTable, with add, insert,
 * change and delete buttons and a checkbox that replaces the list with the single entry
 * ALL_LOCAL_DRIVES. The constructor lays out the labels, checkbox and table and wires the buttons
 * and listeners. initializePage empties the table, initialize enables the checkbox only when the
 * wizard's class type allows the option, and resetPage keeps the rows while that checkbox is
 * checked. While the checkbox is checked the table is read-only and the buttons are off, since
 * every shouldEnable override first requires an editable table.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.ClassTypeStrings;

public class BPMWizFilePage extends BackupPoliciesWizardPage
    implements BPMWizAbstractFileSelector
{
    /**
     * Checking it swaps the table contents for one locked ALL_LOCAL_DRIVES row;
     * processAllLocalDrivesEvent handles both directions.
     */
    private JCheckBox   allLocalDrivesCheckbox = new JCheckBox(LocalizedString.ALL_LOCAL_DRIVES_CHECKBOX_LABEL);
    private FileTable   fileTable = new FileTable();

    /**
     * Assigned in createButtons, which the constructor calls before anything can reach
     * setEnabledButtons; before that these fields are null.
     */
    private CommonImageButton  addButton;
    private CommonImageButton  insertButton;
    private CommonImageButton  changeButton;
    private CommonImageButton  deleteButton;

    public BPMWizFilePage(BackupPoliciesWizard wizard)
    {
        super(3,wizard);

        int     y = 0;
        int     maxWidth = getPreferredTextWidth();

        y = addHeader(LocalizedString.WIZ_FILE_HEADER, LocalizedString.WIZ_FILE_SUB_HEADER);

        // One Insets object is adjusted between addTo calls, so the values set just before each
        // call are the ones meant for that component.
        Insets  labelInsets = new Insets(0,0,0,0);

        labelInsets.top = 10;
        labelInsets.bottom = 0;
        labelInsets.left = 10;
        labelInsets.right = 10;

        MultilineLabel p1 = new MultilineLabel(LocalizedString.WIZ_FILE_P1 );
        // Fixes the label width at the page's preferred text width.
        p1.setSize(maxWidth,1);
        addTo(this,p1,0,y++, 1,1, 0.0,1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, labelInsets,0);

        labelInsets.top = 10;
        labelInsets.bottom = 0;
        MultilineLabel p2 = new MultilineLabel(LocalizedString.WIZ_FILE_P2 );
        p2.setSize(maxWidth,1);
        addTo(this,p2,0,y++, 1,1, 0.0,0.25,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, labelInsets,0);

        addTo(this, allLocalDrivesCheckbox, 0, y++, 1, 1, 0.0, 0.25, 
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets, 0);       

        labelInsets.top = 5;
        labelInsets.bottom = 20;

        // Item events from the table go to processTableSelectionEvent, which reacts only to event
        // ID 702.
        fileTable.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                processTableSelectionEvent(e);
            }});

        // Must run before any setEnabledButtons call because it fills the four button fields.
        CommonImageButton[] buttons = createButtons(fileTable);

        addTo(this, fileTable, buttons, 0, y++, 1,1, 5.0 ,0.1,
            GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, labelInsets);

        // Attached after the table and buttons exist, since processAllLocalDrivesEvent uses both.
        allLocalDrivesCheckbox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                processAllLocalDrivesEvent();
            }});

    }

    /**
     * Both arguments are unused; the page unchecks the checkbox and opens a new edit row at the
     * end of an empty, editable table.
     */
    void initializePage(String classType,ClassCollection classCollection)
    {
        // start with empty table each time
        fileTable.removeAllRows();

        allLocalDrivesCheckbox.setSelected(false);

        fileTable.setEditable(true);

        setEnabledButtons(true);

        fileTable.startNewEditAtEnd();
    }

    /**
     * Any exception from the class-type lookup leaves the option disallowed. If the option is
     * disallowed while checked, the checkbox is cleared and the table reset here, because
     * setSelected does not fire an action event and the locked ALL_LOCAL_DRIVES row would
     * otherwise stay.
     */
    public void initialize(Object object)
    {
        boolean allowAllLocalDrivesSelection = false;
        
        try {
            allowAllLocalDrivesSelection = 
                ClassTypeStrings.allowAllLocalDrivesOption(wizard.getClassType(), false);
        } catch (Exception e) {
            
        }

        allLocalDrivesCheckbox.setEnabled(allowAllLocalDrivesSelection);  
        if((! allowAllLocalDrivesSelection) && allLocalDrivesCheckbox.isSelected()) {
            allLocalDrivesCheckbox.setSelected(false);
            resetFileTable();
        }
    }

    /**
     * Same reset as initializePage except the checkbox keeps its state.
     */
    void resetPage(String classType)
    {
        // Do not reset file rows for allLocalDrives selected
        if(! allLocalDrivesCheckbox.isSelected()) {
            resetFileTable();
        }
    }

    void cleanupPage()
    {
        fileTable.removeAllRows();
    }

    /**
     * setEditable(true) must come before setEnabledButtons, because the shouldEnable checks read
     * fileTable.isEditable().
     */
    private void resetFileTable() {
        fileTable.removeAllRows();

        fileTable.setEditable(true);

        setEnabledButtons(true);

        fileTable.startNewEditAtEnd();
    }

    /**
     * Opens the first selected row for editing, only for events whose ID is 702.
     */
    private void processTableSelectionEvent(ItemEvent  itemEvent) {
        if ( itemEvent.getID() == 702) { 
            changeAction(); 
        }
    }

    /**
     * Checked: clears rows, locks table and buttons, and inserts ALL_LOCAL_DRIVES at row 0.
     * Unchecked: acts only if the table is read-only, then restores an empty editable table with a
     * new edit row; an already editable table keeps its rows.
     */
    private void processAllLocalDrivesEvent() {
        if(allLocalDrivesCheckbox.isSelected()) {
            fileTable.removeAllRows();
            fileTable.setEditable(false);
            setEnabledButtons(false);
            fileTable.insertRow(0,"ALL_LOCAL_DRIVES");
        } else if (fileTable.isEditable() == false) {
            fileTable.setEditable(true);
            setEnabledButtons(true);         
            fileTable.removeAllRows();
            fileTable.startNewEditAtEnd();  
        }
    }

    /**
     * Add follows the flag alone; insert, change and delete also need an editable table and the
     * base page's selection checks. Example: flag true but a read-only table enables only Add.
     */
    private void setEnabledButtons(boolean enableAllButtons) {

        addButton.setEnabled(enableAllButtons);

        insertButton.setEnabled(enableAllButtons && shouldEnableInsertButton(fileTable));

        changeButton.setEnabled(enableAllButtons && shouldEnableChangeButton(fileTable));

        deleteButton.setEnabled(enableAllButtons && shouldEnableDeleteButton(fileTable));
    }

    /**
     * Stores each button in its field for setEnabledButtons and returns them in add, insert,
     * change, delete order for the table layout.
     */
    private CommonImageButton[] createButtons(FileTable onTable) {

        addButton = createAddButton(onTable,
            new ButtonAdapter() {
                public void buttonClicked(ActionEvent e)
                {
                    addAction(); 
                }
            });

        insertButton = createInsertButton(onTable, 
            new ButtonAdapter() {
                public void buttonClicked(ActionEvent e)
                {
                    insertAction();
                }
            });

        changeButton = createChangeButton(onTable, 
            new ButtonAdapter() {
                public void buttonClicked(ActionEvent e)
                {
                    changeAction();
                }
            });

        deleteButton = createDeleteButton(onTable, 
            new ButtonAdapter() {
                public void buttonClicked(ActionEvent e)
                {
                    deleteAction();
                }
            });

        CommonImageButton[] buttons = {
            addButton,
            insertButton,
            changeButton,
            deleteButton,
        };

        return buttons;
    }

    boolean shouldEnableInsertButton(ItemSelectable itemSelectable) {
        // Prohibit insert / change / delete unless the table is editable
        return (fileTable.isEditable() &&  
            super.shouldEnableInsertButton(itemSelectable));
    }

    boolean shouldEnableChangeButton(ItemSelectable itemSelectable) {
        // Prohibit insert / change / delete unless the table is editable
        return (fileTable.isEditable() && 
            super.shouldEnableChangeButton(itemSelectable));
    }

    boolean shouldEnableDeleteButton(ItemSelectable itemSelectable) {
        // Prohibit insert / change / delete unless the table is editable
        return (fileTable.isEditable() && 
            super.shouldEnableDeleteButton(itemSelectable));
    }

    private void addAction() {
        fileTable.startNewEditAtEnd();  
    }

    /**
     * Starts a new edit row before the first selected row; with no selection nothing happens.
     */
    private void insertAction() {
        int[] selectedRows = fileTable.getSelectedRows();
        if (selectedRows.length > 0) {
            fileTable.startNewEditBeforeRow(selectedRows[0]);
        }
    }

    private void changeAction() {
        int[] selectedRows = fileTable.getSelectedRows();
        if (selectedRows.length > 0) {
            fileTable.startEditing(selectedRows[0]);  
        }
    }

    /**
     * Removes every selected row; an empty selection passes an empty array.
     */
    private void deleteAction() {
        int[] selectedRows = fileTable.getSelectedRows();
        fileTable.removeRows(selectedRows);
    }

    /**
     * Always names page 5 as the next one.
     */
    public int getNextPanel()
    {
        return 5;
    }

    /**
     * Implements BPMWizAbstractFileSelector by returning the table's paths.
     */
    public String[] getAbsolutePaths() {
        return fileTable.getAbsolutePaths();
    }
}
