/*
 * Lays out a dialog that shows a class name and lets the user pick one schedule and any number of
 * clients for a backup. The constructor builds a top panel of six stacked rows inside the main
 * panel, plus a bottom panel that holds an instructions message. Callers fill the dialog through
 * setClassName, setSchedules and setClients, then read the choices back through
 * getSelectedSchedule and getSelectedClients. The help button inherited from the base dialog is
 * removed.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.MultilineLabel;

/**
 * This dialog displays the information of a manual backup and
 * allows the user to select a schedule and the clients for the
 * backup.
 */
public class ManualBackupDialog extends BackupPolicyEditDialog
                                implements BackupPolicyDialogConstants,
                                           LocalizedString {

    /**
     * Fixed size, 325 by 291, reported by getMinimumWidth and getMinimumHeight.
     */
    private int preferredWidth = 325;
    private int preferredHeight = 291;
    /**
     * Both lists show five rows before they scroll.
     */
    private static int LIST_VISIBLE_ROW_COUNT = 5;
    private JPanel bottomPanel;
    private JPanel topPanel;
    private JLabel classNameField;
    private JList schedulesList;
    private JList clientsList;
    private MultilineLabel message;

    public ManualBackupDialog(Frame parent) {

        super(parent, true, 1, 0, "");
        // Takes the inherited help button out of the base dialog's inner button panel.
        super.innerButtonPanel.remove(super.helpButton);
        // BorderLayout lets the top panel, added at Center, take all of the main panel's spare
        // space.
        super.mainPanel.setLayout(new BorderLayout(0, 0));
        Color thisBackground = getBackground();

        //
        // Populate the bottom panel.
        //
        bottomPanel = new JPanel();
        GridBagLayout bottomGridBag = new GridBagLayout();
        bottomPanel.setLayout(bottomGridBag);
        // The bottom panel is added to the dialog itself at South, outside the main panel that
        // holds the top panel.
        add("South", bottomPanel);

        //
        // Populate the top panel.
        //
        topPanel = new JPanel();
        GridBagLayout topGridBag = new GridBagLayout();
        topPanel.setLayout(topGridBag);
        super.mainPanel.add("Center", topPanel);

        // Add the "Class Name:" label.
        CommonLabel classNameLabel = new CommonLabel(CLASS_NAME_LABEL);
        // Rows 0 to 5 of the top panel alternate labels with the field under each: class name,
        // schedules, clients. A weightx of 1.0 stretches every row to the panel's width.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        // Labels get 15 pixels above them to separate the groups, while the component under each
        // label gets only 3.
        c.insets = new Insets(15, 20, 0, 20);

        topGridBag.setConstraints(classNameLabel, c);
        topPanel.add(classNameLabel);

        //
        // Class Name field.
        //
        classNameField = new JLabel("");
        classNameField.setBorder(new CompoundBorder(getBevelBorder(),
                                                    new EmptyBorder(BackupPoliciesConstants.DEFAULT_TEXT_MARGIN)));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(3, 20, 0, 20);

        topGridBag.setConstraints(classNameField, c);
        topPanel.add(classNameField);

        //
        // Schedules label.
        //
        JLabel schedulesLabel = new CommonLabel(SCHEDULES_LABEL);
        // The same constraints object is reused here, but every field set on it is assigned again,
        // so nothing carries over from the previous row.
        c.gridx = 0;
        c.gridy = 2;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(15, 20, 0, 20);

        topGridBag.setConstraints(schedulesLabel, c);
        topPanel.add(schedulesLabel);

        //
        // Schedules list.
        //
        schedulesList = new JList();
        schedulesLabel.setLabelFor(schedulesList);
        schedulesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The prototype value fixes the cell height; setting the fixed width back to -1 afterwards
        // makes the cell width follow the actual entries.
        schedulesList.setPrototypeCellValue("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        schedulesList.setFixedCellWidth(-1);
        schedulesList.setVisibleRowCount(LIST_VISIBLE_ROW_COUNT);
        schedulesList.setBackground(Color.white);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 3;
        c.weightx = 1.0;
        // Both lists get weighty 0.5 and the labels get 0, so extra vertical space is split evenly
        // between the two lists.
        c.weighty = 0.5;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(3, 20, 0, 20);

        JScrollPane scrollPane2 = new JScrollPane(schedulesList);
        // Wraps the scroll pane's own border inside a FocusedLineBorder built from the dialog
        // background, the list and the pane.
        scrollPane2.setBorder(new CompoundBorder(new FocusedLineBorder(thisBackground,
                                                                       schedulesList,
                                                                       scrollPane2),
                                                 scrollPane2.getBorder()));

        topGridBag.setConstraints(scrollPane2, c);
        topPanel.add(scrollPane2);

        //
        // Clients label.
        //
        JLabel clientsLabel = new CommonLabel(CLIENTS_LABEL);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 4;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(15, 20, 0, 20);

        topGridBag.setConstraints(clientsLabel, c);
        topPanel.add(clientsLabel);

        //
        // Add the clients list.
        //
        clientsList = new JList();
        clientsLabel.setLabelFor(clientsList);
        // Unlike the schedules list, the clients list allows several selections, including
        // separate ranges.
        clientsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        clientsList.setPrototypeCellValue("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        clientsList.setFixedCellWidth(-1);
        clientsList.setVisibleRowCount(LIST_VISIBLE_ROW_COUNT);
        clientsList.setBackground(Color.white);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 5;
        c.weightx = 1.0;
        c.weighty = 0.5;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        // A 20-pixel bottom inset closes the last row of the top panel.
        c.insets = new Insets(3, 20, 20, 20);

        JScrollPane scrollPane3 = new JScrollPane(clientsList);
        scrollPane3.setBorder(new CompoundBorder(new FocusedLineBorder(thisBackground,
                                                                       clientsList,
                                                                       scrollPane3),
                                                 scrollPane3.getBorder()));

        topGridBag.setConstraints(scrollPane3, c);
        topPanel.add(scrollPane3);

        //
        // Add the instructions message.
        //
        message = new MultilineLabel(MANUAL_BACKUP_INSTRUCTIONS_MSG);
        message.setSize(241, 20);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        // The message is the only cell of the bottom panel and takes all of its space.
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0, 20, 10, 20);

        bottomGridBag.setConstraints(message, c);
        bottomPanel.add(message);

        setTitle(" ");
        // pack sizes the dialog to the preferred sizes of the panels built above.
        pack();
    }

    public int getMinimumWidth() {
        return preferredWidth;
    }

    public int getMinimumHeight() {
        return preferredHeight;
    }

    public void setClassName(String className) {

        classNameField.setText(className);
        // Invalidating the label and validating the main panel re-lays out the rows for the new
        // text width.
        classNameField.invalidate();
        super.mainPanel.validate();
    }

    private void setList(JList list, String[] vals)
    {
        // setListData replaces the list's model, which clears any earlier selection.
        list.setListData(vals);
    }

    public void setSchedules(String[] vals)
    {
        setList(schedulesList, vals);
    }

    public void setClients(String[] vals)
    {
        setList(clientsList, vals);
    }

    public Object getSelectedSchedule()
    {
        // Returns null when no schedule is selected.
        return schedulesList.getSelectedValue();
    }

    public Object[] getSelectedClients()
    {
        // Returns the selected clients in index order, or an empty array when none is selected.
        return clientsList.getSelectedValues();
    }
}
