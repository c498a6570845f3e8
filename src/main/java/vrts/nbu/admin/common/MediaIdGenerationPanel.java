/*
 * Shows a host's media ID generation rules in a three-column table (robot number, barcode length,
 * rule), with a description and image above it and New, Change and Delete buttons below it.
 * `initialize` stores the host, puts it into the table heading and hands the rows to `display`,
 * which rebuilds the table. The table calls back `selectionChanged` as rows are picked, so Change
 * and Delete are enabled only while a row is selected. `getSelectedRows` copies the selected rows
 * out as three-string arrays.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Image;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.ImageLoader;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.StopWatch;
import vrts.common.utilities.SwingTable;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;

final class MediaIdGenerationPanel extends JPanel implements vrts.nbu.admin.LocalizedConstants,
		LocalizedConstants, MediaManagerConstants, TableSelectionListener
{
	/**
	 * Each button's action command (`NEW_GENERATION_RULE`, `CHANGE_GENERATION_RULE`,
	 * `DELETE_GENERATION_RULE`) lets one listener tell the three apart.
	 */
	public CommonImageButton addButton_;
	public CommonImageButton changeButton_;
	public CommonImageButton deleteButton_;

	private SwingTable table_;
	private MultilineLabel tableLabel_;
	private String[] columnHeaders_ = 
	{
		vrts.nbu.admin.LocalizedConstants.CH_Robot_number,
		LocalizedConstants.CH_Barcode_length,
		LocalizedConstants.CH_Media_ID_generation_rule
	};
	/**
	 * Never null: `initialize` turns a null host into the empty string.
	 */
	private String mmhost_ = "";
	private ImageLoader imageLoader_ = new ImageLoader();
	/**
	 * Initial width in pixels given to the table heading label.
	 */
	private static int LABEL_WIDTH = 300;

	public MediaIdGenerationPanel()
	{
		setBorder(new EmptyBorder(8,8,8,8));

		StopWatch.start("CONSTRUCTOR-MediaIdGenerationPanel");
		try
		{
			table_ = new SwingTable();
			// Several rows may be selected at once, so `getSelectedRows` can return more than one
			// row, and Change and Delete stay enabled for any selection that is not empty.
			table_.setMultipleSelectionAllowed(true);
			table_.addSelectionListener(this);
			// compute number of columns
			int n = columnHeaders_.length;
			// The table starts with no rows; `display` fills it.
			table_.addColumnsRows(columnHeaders_, 0);
			table_.setShowGrid(false);
			for (int i = 0; i < n; i++)
			{
				table_.fitColumnWidthToHeaderText(i);
			}
		}
		catch (Exception e)
		{
			// Construction errors are printed only when the user-operations debug flag is on, and
			// the rest of the panel is still built.
			if (Debug.doDebug(DEBUG_USER_OPERATIONS))
			{
				e.printStackTrace(Debug.out);
			}
		}

		// create the buttonPanel (on the bottom)
		Container buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(1, 3, 5, 5));
		addButton_ = new CommonImageButton(vrts.LocalizedConstants.BTe_New);
		changeButton_ = new CommonImageButton(vrts.LocalizedConstants.BTe_Change);
		deleteButton_ = new CommonImageButton(vrts.LocalizedConstants.BTe_Delete);
		addButton_.setActionCommand(NEW_GENERATION_RULE);
		changeButton_.setActionCommand(CHANGE_GENERATION_RULE);
		deleteButton_.setActionCommand(DELETE_GENERATION_RULE);
		buttonPanel.add(addButton_);
		buttonPanel.add(changeButton_);
		buttonPanel.add(deleteButton_);

		// create the upper panel (label, table and buttons)
		Container upperPanel = new JPanel();

		upperPanel.setLayout(new BorderLayout(5, 5));
		// Placeholder host text; `initialize` replaces it with the real host name.
		tableLabel_ = new MultilineLabel(getTableHeader("dummy.example"));
		tableLabel_.setSize(LABEL_WIDTH, 1);
		upperPanel.add(tableLabel_, BorderLayout.NORTH);
		upperPanel.add(table_, BorderLayout.CENTER);
		Container tmp = new JPanel();
		tmp.setLayout(new BorderLayout(8, 8));
		tmp.add(buttonPanel, BorderLayout.CENTER);
		upperPanel.add(tmp, BorderLayout.SOUTH);
		
		//create the description panel
		Container infoPanel = new JPanel();
		infoPanel.setLayout(new StackLayout(1, 8));
		Component descriptionPanel = createDescriptionPanel();
		infoPanel.add(descriptionPanel, "Left Wide");
		
		// put it all together
		setLayout(new BorderLayout(0, 0));
		add(infoPanel, BorderLayout.NORTH);
		add(upperPanel, BorderLayout.CENTER);
	}
	/**
	* Create the description panel holding the explanatory text and the barcode rule image.
	*/	
	private Component createDescriptionPanel()
	{
		MultilineLabel descriptionLabel = new MultilineLabel(
			LB_MediaIdGenerationPanel_text);
		LightImageCanvas imageCanvas = new LightImageCanvas(
			getImage(GFl_barcode_rule), this);
		Container rootPanel = new JPanel();

		descriptionLabel.setSize(300,1);

		rootPanel.setLayout(new BorderLayout(8,8));
		rootPanel.add(descriptionLabel, BorderLayout.CENTER);
		rootPanel.add(imageCanvas, BorderLayout.WEST);

		return rootPanel;
	}
	
	/**
	 * Each call passes a fresh `JLabel` to the loader.
	 */
	public synchronized Image getImage(String name)
	{
		return imageLoader_.getImage(name, new JLabel());
	}
	
	public void initialize(String mmhost, String[][] data)
	{
		mmhost_ = (mmhost == null) ? "" : mmhost;
		tableLabel_.setText(getTableHeader(mmhost_));
		display(data);
	}

	public void display(String[][] data)
	{
		// Rows are cleared and Change and Delete are disabled before the new data goes in; only
		// `selectionChanged` turns them back on.
		table_.removeRows();
		changeButton_.setEnabled(false);
		deleteButton_.setEnabled(false);

		try
		{
			// With null data the table stays empty and both buttons stay disabled.
			if (data == null) return;

			for (int i=0; i<data.length; i++)
			{
				// Null rows are skipped, so `data` with 3 entries where one is null shows 2 rows.
				if (data[i] == null) continue;
				table_.addRowLast(data[i], true);
			}
			// Selects the first row so a filled table opens with a selection.
			table_.setRowSelectionInterval(0,0);
		}
		catch (Exception e)
		{
			changeButton_.setEnabled(false);
			deleteButton_.setEnabled(false);

			e.printStackTrace(Debug.out);
			Debug.println("ERROR - Unable to set drive info.");
		}
	}

	private String getTableHeader(String mmhost)
	{
		// Puts the host name into the localized heading format.
		return Util.format(FMT_Media_ID_generation_rules_for_hostarg, mmhost);
	}

	public String[][] getSelectedRows()
	{
		int[] rownums = table_.getSelectedRows();
		// Returns null, not an empty array, when nothing is selected.
		if ((rownums == null) || (rownums.length <= 0))
		{
			return null;
		}

		int n = rownums.length;
		// Always three columns per row, matching `columnHeaders_`.
		String[][] data = new String[n][3];

		for (int i = 0; i < n; i++)
		{
			try
			{
				data[i][0] = table_.getValueAt(rownums[i], 0);
				data[i][1] = table_.getValueAt(rownums[i], 1);
				data[i][2] = table_.getValueAt(rownums[i], 2);
			}
			catch(InvalidRowColumnException e)
			{
			}
		}
		return data;
	}

	public void selectionChanged()
	{
		debugPrint("Selection Event: ");
		int[] rows = table_.getSelectedRows();
		// True for one or more selected rows; a null or empty selection gives false.
		boolean ok = (rows != null) && (rows.length > 0);

		debugPrint(" Row selected? " + ok);
		changeButton_.setEnabled(ok);
		deleteButton_.setEnabled(ok);
	}

	protected void debugPrint(String str)
	{
		// Written at debug level 8, with the class name as a prefix.
		Debug.println(8,
				"MediaIdGenerationPanel-> " + str, true);
	}
};
