/*
 * Collects search criteria in a one-row editable table whose columns copy the headers of the
 * searched table, plus three exclusive match modes and two checkboxes for case matching and moving
 * found rows. The Find button sends the "find-all" command to the listener given to the
 * constructor, and that listener then reads the criteria back through the public getters.
 * stopCellEditing should be called before getColumnValue so text still in an open editor is stored
 * in the row. A blank cell yields null, which the caller treats as no restriction for that column.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.BaseDisplayerTable;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.MediaManagerConstants;

/**
 * This class is a dialog that asks for data to search the
 * media entries.
 */
class SearchDialog extends CommonBaseDialog implements LocalizedConstants, MediaManagerConstants {
	private ButtonGroup checkboxGroup_;
	private JRadioButton startsWithCheckbox_;
	private JRadioButton containsCheckbox_;
	private JRadioButton exactlyCheckbox_;
	private JCheckBox	 matchCaseCheckbox_;
	private JCheckBox    moveAllItemsCheckbox_;

	private CommonImageButton findButton_;

	private JTable sTable_;

	/** Constructor of the object accepting the parent frame */
	public SearchDialog(Frame parent, ActionListener al, BaseDisplayerTable table) {
		super(parent, al);

		// These two values feed both getMinimumSize and getPreferredSize, and addNotify sizes the
		// window to the preferred size, so the dialog opens at 550 by 290.
		minWidth_ = 550;
		minHeight_ = 290;
		setTitle(DG_FIND);

		//Create the buttons
		findButton_ = new CommonImageButton(BT_Find);
		// Name and action command are both "find-all"; the listener tells this button apart by
		// comparing the command string.
		findButton_.setName("find-all");
		findButton_.setActionCommand("find-all");
		findButton_.addActionListener(al);


		//Setup the button panel
		CommonImageButton buttons[] = { findButton_, cancelButton_, helpButton_ };
		JPanel buttonPanel = createButtonPanel(buttons);

		//Create and configure the container
		JPanel container = new JPanel(new BorderLayout(0, 5));
		container.setBorder(new EmptyBorder(0, 5, 5, 5));
		container.add(createMainPanel(table), "Center");
		container.add(buttonPanel, "South");
		setContentPane(container);
	}

	protected void okButton_clicked() {
	}

	/**
	 * Creates and adds the main panel.
	 */
	private Component createMainPanel(BaseDisplayerTable table) {
		// The group makes the three radio buttons mutually exclusive, and starts-with is selected
		// at creation, so one mode is always selected; callers test starts-with and contains, and
		// exact matching applies when neither is selected.
		checkboxGroup_ = new ButtonGroup();

		//Create the buttons
		startsWithCheckbox_ = new JRadioButton(LB_Starts_with, true);
		checkboxGroup_.add(startsWithCheckbox_);

		containsCheckbox_ = new JRadioButton(LB_Contains, false);
		checkboxGroup_.add(containsCheckbox_);

		exactlyCheckbox_ = new JRadioButton(LB_Is_exactly, false);
		checkboxGroup_.add(exactlyCheckbox_);

		//Create and configure column data criteria panel
		JPanel columnDataPanel = new JPanel();
		columnDataPanel.setBorder(new TitledBorder(new EtchedBorder(), LB_Column_Data));

		Component components[] = { startsWithCheckbox_, containsCheckbox_, exactlyCheckbox_ };
		// With the flag false, the vertical branch builds the panel: a GridLayout with zero rows
		// adds one row per radio button.
		boolean Horizontal_Layout = false;

		if (Horizontal_Layout) {
			//Horizontal layout
			columnDataPanel.setLayout(new GridLayout(1, 3, 5, 5));
			for (int i = 0; i < components.length; i++) {
				Container p = new JPanel();
				p.setLayout(new FlowLayout(FlowLayout.LEFT));
			    p.add(components[i]);
			    columnDataPanel.add(p);
			}

		} else {
			//Vertical layout
			columnDataPanel.setLayout(new GridLayout(0, 1));
			for (int i = 0; i < components.length; i++) {
			    columnDataPanel.add(components[i]);
			}
		}

		//Create and configure Match-case and Move_all panel
		JPanel matchCasePanel = new JPanel();
		matchCasePanel.setLayout(new GridLayout(0, 1));
		matchCaseCheckbox_ = new JCheckBox(LB_Match_case);
		moveAllItemsCheckbox_  = new JCheckBox(LB_Move_all_items_found);
		matchCasePanel.add(matchCaseCheckbox_);
		matchCasePanel.add(moveAllItemsCheckbox_);

		//Create and configure main panel
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));

		//Create and configure body panel
		JPanel lastPanel = new JPanel();
		lastPanel.setLayout(new BorderLayout());
		lastPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

		lastPanel.add(new JLabel(LB_Enter_the_items), "North");
		lastPanel.add(columnDataPanel, "West");
		lastPanel.add(matchCasePanel , "Center");

		// Both arrays are sized by the searched table's column count, so criteria cell n lines up
		// with column n of that table, the index getColumnValue receives.
		String[] columnNames = new String[table.getColumnCount()];
		String[] emptyRow = new String[table.getColumnCount()];

		for (int column=0; column < table.getColumnCount(); column++) {
			columnNames[column] = table.getTableColumnHeader(column);
			// Empty strings give every criteria cell a String value from the start.
			emptyRow[column]="";
		}

		// A single row; row 0 is the only row getColumnValue reads.
		String rowData[][] = {emptyRow};
		sTable_ = new JTable(rowData, columnNames);
		sTable_.setCellSelectionEnabled(true);
		// Automatic resizing is off, so columns keep their widths and the scroll pane scrolls
		// sideways when there are many of them.
		sTable_.setAutoResizeMode(sTable_.AUTO_RESIZE_OFF);
		sTable_.setShowHorizontalLines(false);
		
		JScrollPane tableScrollPane = new JScrollPane(sTable_);
		tableScrollPane.getViewport().setBackground(Color.white);
		sTable_.setBackground(Color.white);
		
		mainPanel.add(tableScrollPane, "Center");
		mainPanel.add(lastPanel, "South");

		return mainPanel;
	}

   public void addNotify() {
        super.addNotify();
        // Runs once the window is made displayable and applies the fixed preferred size.
        setSize(getPreferredSize());
    }


	public void stopCellEditing() {
		try {
			// JTable.getCellEditor returns null when no cell is being edited; the resulting
			// exception is swallowed, so the call does nothing then. Otherwise it commits the text
			// being typed so getValueAt sees it.
			sTable_.getCellEditor().stopCellEditing();
		} catch (Exception e) {}
	}

	public String getColumnValue(int column) {
		String columnValue = (String) sTable_.getValueAt(0, column);
		// For example, " A01 " becomes "A01", while a cell that Util.isBlank reports as blank
		// returns null so that column is skipped.
		if (Util.isBlank(columnValue)) {
			return null;
		} else {
			return columnValue.trim();
		}
	}
	
	public boolean isStartsWithSelected() {
		return startsWithCheckbox_.isSelected();
	}
	
	public boolean isContainsSelected() {
		return containsCheckbox_.isSelected();
	}
	
	public boolean isMatchCaseSelected() {
		return matchCaseCheckbox_.isSelected();
	}
	
	public boolean isMoveAllItemsSelected() {
		return moveAllItemsCheckbox_.isSelected();
	}

	/**
	 * Returns the minimum dimension of the window, depending on the 
	 * values set in BaseDialog
	 */
	 public Dimension getMinimumSize() {
        return new Dimension(minWidth_, minHeight_);
    }

	/**
	 * Returns the preferred dimension of the window, depending on the 
	 * values set in BaseDialog
	 */ 
	public Dimension getPreferredSize() {
		return new Dimension(minWidth_, minHeight_);
	}
}
