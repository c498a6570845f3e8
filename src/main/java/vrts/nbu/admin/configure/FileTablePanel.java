/*
 * Builds a panel that pairs an editable file table and a column of three buttons (new, change,
 * delete) with a note area of four multi-line labels placed on the west side. The constructor
 * creates the table, hooks up its action and item events, builds the buttons, then lays the table
 * and buttons out in the center and the note panel to the west. Each button click goes through
 * ButtonAdapter and then calls newAction, changeAction or deleteAction, which start or end editing
 * in the table. The change and delete buttons recompute their enabled state on every table item
 * event, from the table's editable flag and the selection count. The fileTable field is only ever
 * assigned an EditableFileTable, which the many casts below depend on.
 */
package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;

public class FileTablePanel extends JPanel implements NBCatalogConfigConstants,
        NBConfMenuConstants {
    /**
     * Tracks the default-capable setting last applied to all three buttons, so
     * setButtonsDefaultCapable can skip calls that change nothing.
     */
    private boolean buttonsDefaultCapable = true;

    private static final int NUM_BOTTOM_LABELS = 4;

    private static final int TABLE_NOTE_GAP = 15;

    private MultilineLabel bottomNoteLabels[] = new MultilineLabel[NUM_BOTTOM_LABELS];

    private CommonImageButton newButton, changeButton, deleteButton;

    /**
     * When true, an action event on the table whose first selected row is the last row starts a
     * new row at the end.
     */
    private boolean continuousEdit = false;

    private JPanel eastPanel = null;

    private boolean eastPanelAdded = false; // used by setNoteVisible

    /**
     * The last value passed to setEnabled; resetPanel reapplies it after clearing the rows.
     */
    private boolean enabled = true;

    private NBCatalogAbstractFileTable fileTable = null;

    private int prefNoteWidth;

    public FileTablePanel() {
        this(true, 245, false);
    }

    public FileTablePanel(boolean continuousEditMode, int prefNoteWidth,
            boolean border) {
        continuousEdit = continuousEditMode;

        // The same gap separates the table area from the note panel and sets the note panel's
        // internal margin.
        setLayout(new BorderLayout(TABLE_NOTE_GAP, TABLE_NOTE_GAP));

        // Create the fileTable
        fileTable = new EditableFileTable();
        // The action listener drives continuous editing, and the item listener turns a table item
        // event into an edit of the selected row.
        fileTable.addActionListener(createActionListener());
        fileTable.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                processTableSelectionEvent(evt);
            }
        });

        // Create the buttons
        CommonImageButton buttons[] = createButtons(fileTable);

        // Buttons on East and the table on Center
        JPanel centerPanel = new JPanel(new BorderLayout());
        // The cast holds because fileTable was just created as an EditableFileTable.
        addTable(centerPanel, (EditableFileTable) fileTable, buttons);
        add(centerPanel, BorderLayout.CENTER);

        // Note panel on the West side
        add(createEastPanel(prefNoteWidth, border), BorderLayout.WEST);
        // Marks the note panel as present so setNoteVisible neither adds it twice nor removes it
        // when it is absent.
        eastPanelAdded = true;

        // make new, change and delete buttons Default Capable
        buttonsDefaultCapable = true;
        newButton.setDefaultCapable(buttonsDefaultCapable);
        changeButton.setDefaultCapable(buttonsDefaultCapable);
        deleteButton.setDefaultCapable(buttonsDefaultCapable);
    }

    public void setButtonsDefaultCapable(boolean b) {
        if (buttonsDefaultCapable != b) {
            buttonsDefaultCapable = b;
            newButton.setDefaultCapable(buttonsDefaultCapable);
            changeButton.setDefaultCapable(buttonsDefaultCapable);
            deleteButton.setDefaultCapable(buttonsDefaultCapable);
        }
    }

    public void setContinuousEdit(boolean b) {
        continuousEdit = b;
    }

    public void setPreferredSize(Dimension sizes) {
        // Takes the delete button's minimum width off the requested width before passing it to the
        // table, leaving room for the button column; the caller's Dimension object itself is
        // changed.
        sizes.width -= deleteButton.getMinimumSize().width;
        ((EditableFileTable) fileTable).setPreferredSize(sizes);
    }

    /**
     * Reused by every call to the constrain methods; each call resets every field it uses, so no
     * setting carries over from one component to the next.
     */
    GridBagConstraints gbc = new GridBagConstraints();

    void constrain(Container container, Component component, int gridx,
            int gridy, int gridwidth, int gridheight, double weightx,
            double weighty, int anchor, int fill, Insets insets, int ipadx) {
        constrain(container, component, gridx, gridy, gridwidth, gridheight,
                weightx, weighty, anchor, fill, insets, ipadx, 0);
    }

    void constrain(Container container, Component component, int gridx,
            int gridy, int gridwidth, int gridheight, double weightx,
            double weighty, int anchor, int fill, Insets insets, int ipadx,
            int ipady) {
        gbc.anchor = anchor;
        gbc.fill = fill;
        gbc.insets = insets;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.gridwidth = gridwidth;
        gbc.gridheight = gridheight;
        gbc.ipadx = ipadx;
        gbc.ipady = ipady;
        ((GridBagLayout) container.getLayout()).setConstraints(component, gbc);
        container.add(component);
    } // constrain

    /**
     * Puts the component in cell 0,0 with no padding; note that the component comes before the
     * container here, unlike the other overloads.
     */
    void constrain(Component component, Container container, int anchor,
            int fill, Insets insets, double weightx, double weighty,
            int gridwidth, int gridheight) {
        constrain(container, component, 0, 0, gridwidth, gridheight, weightx,
                weighty, anchor, fill, insets, 0, 0);
    }

    private void addTable(Container container, Component fileTable,
            CommonImageButton buttons[]) {

        int y = 0;
        // Only the left inset of 10 applies to the first button; the loop then sets the top inset
        // to 5 for the buttons after it. GridBagLayout stores its own copy of the constraints, so
        // changing this Insets object later does not move buttons already added.
        Insets insets = new Insets(0, 10, 0, 0);

        container.add(BorderLayout.CENTER, fileTable);

        // Add the buttons in a grid bag layout
        JPanel buttonPnl = new JPanel(new GridBagLayout());
        container.add(BorderLayout.EAST, buttonPnl);
        for (int j = 0; j < buttons.length; j++) {
            // Only the last button gets a vertical weight, so it takes all spare height, and with
            // the NORTH anchor the buttons stay packed at the top. With three buttons, j = 2 gets
            // 2.0 and the others get 0.0.
            double weightY = (buttons.length - 1) == j ? 2.0 : 0.0;
            constrain(buttonPnl, buttons[j], 0, y++, 1, 1, 0.0, weightY,
                    GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                    insets, 10, 2);
            insets.top = 5;
        }
    }

    /**
     * This creates a new action listener
     */
    private ActionListener createActionListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (continuousEdit) {
                    debugPrintln(36,
                            "/<<ActionListener>>->actionPerformed(): e = " + e);

                    // Only the first selected row is checked: with 5 rows, a selection starting at
                    // row 4 starts a new edit, while one starting at row 2 does nothing.
                    int[] rows = fileTable.getSelectedRows();
                    // if the trailing row is selected -> start editing a
                    // new row at the end
                    if (rows.length > 0
                            && rows[0] == fileTable.getRowCount() - 1) {
                        newAction();
                    }
                }
            }
        };
    }

    /**
     * <pre>
     *  Create the panel that holds the note beside the file table
     * </pre>
     * 
     * @param prefNoteWidth
     *            The Preferred Note Field Width.
     * 
     * @param border
     *            Place an etched border around the notes panel if true
     * 
     * @return A new JPanel to be embedded in the parent.
     */
    private JPanel createEastPanel(int prefNoteWidth, boolean border) {
        int mlLabelIndex = 0;
        int margin = TABLE_NOTE_GAP;
        int numParts = 2;
        int halfNoteField;

        GridBagConstraints gbcl = new GridBagConstraints();
        gbcl.anchor = GridBagConstraints.NORTHWEST;
        gbcl.fill = GridBagConstraints.HORIZONTAL;
        gbcl.gridx = 0;

        GridBagLayout gbl = new GridBagLayout();
        JPanel cp = new JPanel();
        cp.setLayout(gbl);

        gbcl.insets = new Insets(0, 0, 0, 0);
        // The title spans both note columns and is kept 15 pixels above the two path labels.
        gbcl.insets.bottom = TABLE_NOTE_GAP;
        gbcl.weightx = 0.0;
        gbcl.weighty = 0.0;
        gbcl.gridy = 0;
        gbcl.gridwidth = numParts;

        // Add the title label (doesn't resize horizontally)
        String varStrs[] = { ":/", ":", ":\\" };
        // Fills the placeholders of the localized title text with the three strings in varStrs.
        bottomNoteLabels[mlLabelIndex] = new MultilineLabel(Util.format(
                LocalizedStrings.FMT_Panel_Files_info_text0_DC, varStrs));
        gbl.setConstraints(bottomNoteLabels[mlLabelIndex], gbcl);
        cp.add(bottomNoteLabels[mlLabelIndex++]);

        gbcl.gridwidth = 1;
        gbcl.insets.bottom = 0;
        // Indents both path labels by the margin; the bottom inset is cleared because only the
        // title needs space below it.
        gbcl.insets.left = margin;
        gbcl.weightx = 0.0;
        gbcl.weighty = 0.0;

        // First Multi-line label in the Note Panel ---------------------------
        gbcl.gridy++;
        // The left column holds the localized heading followed by three forward-slash paths, one
        // per line.
        bottomNoteLabels[mlLabelIndex++] = new MultilineLabel(
                (LocalizedStrings.LB_Panel_Files_info_text_Unix_DC
                        + "\n\n" + ".../netbackup/db" + "\n"
                        + ".../volmgr/database" + "\n" + ".../var"));
        gbl.setConstraints(bottomNoteLabels[mlLabelIndex - 1], gbcl);
        cp.add(bottomNoteLabels[mlLabelIndex - 1]);
        // --------------------------------------------------------------------

        // Second multiline label in the Note Panel
        gbcl.gridx++;
        // The column this label sits in takes all spare width, since the first column has zero
        // horizontal weight.
        gbcl.weightx = 1.0;
        // The right column holds the second localized heading followed by three backslash paths.
        bottomNoteLabels[mlLabelIndex++] = new MultilineLabel(
                (LocalizedStrings.LB_Panel_Files_info_text_NT_DC
                        + "\n\n" + "...\\NetBackup\\db" + "\n"
                        + "...\\Volmgr\\database" + "\n" + "...\\NetBackup\\var"));
        gbl.setConstraints(bottomNoteLabels[mlLabelIndex - 1], gbcl);
        cp.add(bottomNoteLabels[mlLabelIndex - 1]);

        // Third multiline label in the Note Panel
        gbcl.gridx = 0;
        // The last label goes back to column 0 on a new row and spans both columns; its vertical
        // weight of 1.0 gives it all spare height, and its top inset is margin / 3, which is 5.
        gbcl.gridy++;
        gbcl.insets.top = margin / 3;
        gbcl.insets.bottom = gbcl.insets.left = gbcl.insets.right = 0;
        gbcl.weightx = 0.0;
        gbcl.weighty = 1.0;
        gbcl.gridwidth = numParts;
        bottomNoteLabels[mlLabelIndex++] = new MultilineLabel(
                LocalizedStrings.LB_Panel_Files_info_text3);
        gbl.setConstraints(bottomNoteLabels[mlLabelIndex - 1], gbcl);
        cp.add(bottomNoteLabels[mlLabelIndex - 1]);

        eastPanel = new JPanel();
        eastPanel.setLayout(new GridBagLayout());
        // Wraps the label panel in eastPanel at cell 0,0; a gridwidth and gridheight of 0 is
        // GridBagConstraints.REMAINDER.
        constrain(cp, eastPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 1.0, 0, 0);

        // Set the label widths
        halfNoteField = (prefNoteWidth - margin * 2) / numParts;

        bottomNoteLabels[0].setSize(prefNoteWidth, 1);
        bottomNoteLabels[1].setSize(halfNoteField, 1);
        bottomNoteLabels[2].setSize(halfNoteField, 1);
        bottomNoteLabels[3].setSize(prefNoteWidth, 1);

        // Etched outer edge with a small empty inner inset of 3 on the left and 2 at the bottom.
        if (border == true) {
            CompoundBorder cborder = new CompoundBorder(new EtchedBorder(
                    EtchedBorder.LOWERED), // outside
                    new EmptyBorder(new Insets(0, 3, 2, 0))); // inside
            eastPanel.setBorder(cborder);
        }
        return eastPanel;
    }

    /**
     * Adds or removes the note panel. Note: this differs from setEnabled of
     * the note panel, which leaves the panel in place.
     */
    public void setNoteVisible(boolean visible) {
        if (visible) {

            // The flag keeps add and remove from being repeated; calling with the current state
            // does nothing.
            if (eastPanelAdded == false) {
                add(eastPanel, BorderLayout.WEST);
                eastPanelAdded = true;
            }
        } else {
            if (eastPanelAdded == true) {
                remove(eastPanel);
                eastPanelAdded = false;
            }
        }
    }

    public NBCatalogAbstractFileTable getFileTable() {
        return fileTable;
    }

    public void resetPanel() {
        // Clears all rows, then restores editability and button states from the last setEnabled
        // value, so a disabled panel stays disabled after a reset.
        fileTable.removeAllRows();
        ((EditableFileTable) fileTable).setEditable(enabled);
        setEnabledButtons(enabled);
    }

    public void cleanupTable() {
        fileTable.removeAllRows();
    }

    public void setEnabled(boolean enabled) {
        // Applies the flag to the table, its editability, the buttons, the note panel and each of
        // the four note labels.
        this.enabled = enabled;

        fileTable.setEnabled(enabled);
        ((EditableFileTable) fileTable).setEditable(enabled);
        setEnabledButtons(enabled);

        eastPanel.setEnabled(enabled);
        for (int i = 0; i < NUM_BOTTOM_LABELS; i++) {
            bottomNoteLabels[i].setEnabled(enabled);
        }
    }

    public String[] getAbsolutePaths() {
        return fileTable.getAbsolutePaths();
    }

    private void processTableSelectionEvent(ItemEvent e) {
        // Only item events whose ID is 702 start editing the first selected row; other IDs are
        // ignored here.
        if (e.getID() == 702) {
            changeAction();
        }
    }

    private void setEnabledButtons(boolean updateEnabled) {
        newButton.setEnabled(updateEnabled);
        // New depends only on the flag; change also needs an editable table with exactly one
        // selected item, and delete needs an editable table with at least one.
        changeButton.setEnabled(updateEnabled
                && shouldEnableChangeButton(fileTable));
        deleteButton.setEnabled(updateEnabled
                && shouldEnableDeleteButton(fileTable));
    }

    private CommonImageButton[] createButtons(
            NBCatalogAbstractFileTable fileTable) {
        // Each handler is wrapped in a ButtonAdapter, so a second click on the same button is
        // dropped while the first is still being handled.
        newButton = createNewButton(fileTable, new ButtonAdapter() {
            public void buttonClicked(ActionEvent e) {
                newAction();
            }
        });
        changeButton = createChangeButton(fileTable, new ButtonAdapter() {
            public void buttonClicked(ActionEvent e) {
                changeAction();
            }
        });
        deleteButton = createDeleteButton(fileTable, new ButtonAdapter() {
            public void buttonClicked(ActionEvent e) {
                deleteAction();
            }
        });
        return new CommonImageButton[] { newButton, changeButton, deleteButton };
    }

    private boolean shouldEnableChangeButton(ItemSelectable fileTable) {
        // The selection is read from the parameter, but the editable flag comes from the field;
        // both refer to the same table in every call shown.
        Object[] selectedPaths = fileTable.getSelectedObjects();
        return ((EditableFileTable) this.fileTable).isEditable()
                && selectedPaths.length == 1;
    }

    private boolean shouldEnableDeleteButton(ItemSelectable fileTable) {
        Object[] selectedPaths = fileTable.getSelectedObjects();
        return ((EditableFileTable) this.fileTable).isEditable()
                && selectedPaths.length >= 1;
    }

    /**
     * Start a new edit session.
     */
    protected void newAction() {
        ((EditableFileTable) fileTable).startNewEditAtEnd();
    } // newAction

    private void changeAction() {
        // Edits only the first selected row and does nothing when no row is selected.
        int selectedRows[] = fileTable.getSelectedRows();
        if (selectedRows.length > 0) {
            ((EditableFileTable) fileTable).startEditing(selectedRows[0]);
        }
    }

    private void deleteAction() {
        // Removes every selected row in one call.
        fileTable.removeRows(fileTable.getSelectedRows());
    }

    private CommonImageButton createButton(String label, ActionListener l) {
        CommonImageButton b = new CommonImageButton(label);
        b.addActionListener(l);
        return b;
    }

    private CommonImageButton createNewButton(ItemSelectable fileTable,
            ActionListener l) {
        // The new button is not tied to the selection, so the table argument goes unused and the
        // button starts enabled.
        return createButton(LocalizedStrings.NEW_BUTTON, l);
    }

    private CommonImageButton createChangeButton(
            final ItemSelectable fileTable, ActionListener l) {
        final CommonImageButton b = createButton(LocalizedStrings.CHANGE_BUTTON, l);
        // Starts disabled, since no row is selected yet; the listener below enables it once
        // exactly one item is selected in an editable table.
        b.setEnabled(false);
        fileTable.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                b.setEnabled(shouldEnableChangeButton(fileTable));
            }
        });
        return b;
    }

    private CommonImageButton createDeleteButton(
            final ItemSelectable fileTable, ActionListener l) {
        final CommonImageButton b = createButton(LocalizedStrings.DELETE_BUTTON, l);
        // Starts disabled and becomes enabled whenever at least one item is selected in an
        // editable table.
        b.setEnabled(false);
        fileTable.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                b.setEnabled(shouldEnableDeleteButton(fileTable));
            }
        });
        return b;
    }

    private void debugPrintln(String inStr) {
        // Writes at level 8 with the class name as a prefix; the overload below lets the caller
        // choose the level.
        Debug.println(8, ("FileTablePanel-> " + inStr), true);
    }

    private void debugPrintln(int pri, String inStr) {
        Debug.println(pri, ("FileTablePanel-> " + inStr), true);
    }

    /**
     * Blocks repeat clicks: each adapter instance keeps its own busy flag, so blocking applies per
     * button rather than across buttons.
     */
    abstract class ButtonAdapter implements ActionListener {
        private boolean busyState = false;

        public void actionPerformed(final ActionEvent e) {
            // setBusy returns the old state, so the click runs only when the flag was clear, and
            // the flag is cleared again once buttonClicked returns.
            if (!setBusy(true)) {
                buttonClicked(e);
                setBusy(false);
            }
        }

        abstract void buttonClicked(ActionEvent e);

        private boolean setBusy(boolean newState) {
            // Reading the old value and storing the new one happen under one lock, so two threads
            // cannot both see the flag as clear.
            synchronized (this) {
                boolean oldState = busyState;
                busyState = newState;
                return oldState;
            }
        }
    }
}
