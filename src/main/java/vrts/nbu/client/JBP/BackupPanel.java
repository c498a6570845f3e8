package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTextField;

public class BackupPanel
	extends
		BaseJBPPanel
{


	public BackupPanel(
		OVConfigurationDialog dlg,
		PropertyChangeSupport propChgSupt)
	{
		super(dlg);
		this.myself			= this;
		super.propChgSupt	= propChgSupt;

		// The layout must be a GridBagLayout, because the splitter step casts getLayout() to it.
		setLayout(new GridBagLayout());

		try
		{
			splitterPane =
				CommonSplitterPane.getInstance(
					0,
					false);
		}
		catch (Exception e)
		{
			splitterPane = null;
		}

		// If no splitter pane can be made, the constructor returns here and none of the components
		// or fields below are created.
		if (splitterPane == null)
			return;
		else
		{
			GridBagConstraints gbc;		// For layout

			// Create the components first
			if (true)
			{
				topPanel			= new JPanel();

				GridBagLayout gbl2	= new GridBagLayout();
				topPanel.setLayout(gbl2);

				// Create the Components
				m_filterLB = new CommonLabel(LocalizedConstants.LAB_FILTER);

				// Label
				gbc = new GridBagConstraints();
				gbc.gridx		= 0;
				gbc.gridy		= 0;
				gbc.weightx		= 1;
				gbc.anchor		= GridBagConstraints.WEST;
				gbc.fill		= GridBagConstraints.NONE;
				gbc.insets		= new Insets(0, 0, 0, 0);
				gbl2.setConstraints(m_filterLB, gbc);
				topPanel.add(m_filterLB);

				m_filterTF		= new CommonTextField("*");

				gbc				= new GridBagConstraints(); // TextField
				gbc.gridx		= 0;
				gbc.gridy		= 1;
				gbc.weightx		= 1;
				gbc.anchor		= GridBagConstraints.WEST;
				gbc.fill		= GridBagConstraints.HORIZONTAL;
				gbc.insets		= new Insets(0, 0, 0, 10);
				gbl2.setConstraints(m_filterTF, gbc);
				topPanel.add(m_filterTF);

				m_updateButton =
					new CommonImageButton(
						vrts.nbu.LocalizedConstants.URL_Gs_Refresh);
				m_updateButton.setBorder(5, 5, 5, 5);
				((JComponent) m_updateButton)
					.setToolTipText(LocalizedConstants.TT_Update_Contents);

				gbc				= new GridBagConstraints(); // Button
				gbc.gridx		= 1;
				gbc.gridy		= 1;
				gbc.anchor		= GridBagConstraints.SOUTHWEST;
				gbc.fill		= GridBagConstraints.NONE;
				gbc.insets		= new Insets(0, 0, 0, 0);
				gbl2.setConstraints(m_updateButton, gbc);
				topPanel.add(m_updateButton);

			} // two rows, right column

			if (true) {
				gbc = new GridBagConstraints();
				gbc.gridx		= 0;
				gbc.gridy		= 1;
				gbc.weightx		= 1.0;
				gbc.weighty		= 1.0;
				gbc.anchor		= GridBagConstraints.NORTHWEST;
				gbc.fill		= GridBagConstraints.BOTH;
				gbc.insets		= new Insets(5, 5, 5, 5);
				((GridBagLayout) getLayout()).setConstraints(splitterPane.getPane(), gbc);
				add(splitterPane.getPane());
			} // The splitter

			// Create the fundamental data structures, before we can create the
			// panes
			if (true)
			{
				// The tree and table must exist before the bottom panel, since the backup button
				// is handed to the tree there. The filter field must already exist for
				// setFilterTF.
				directoryTree = new BackupTree(dlg);
				directoryTree.setPropertyChangeSupport(propChgSupt);
				fileTable = new BackupTable();

				// Establish the relationships
				directoryTree.setTable(fileTable);
				fileTable.setTree(directoryTree);
				fileTable.setFilterTF(m_filterTF);
			}

			// The Bottom panel
			if (true)
			{
				bottomPanel = new JPanel();
				GridBagLayout gbi = new GridBagLayout(); // Inner GBL

				bottomPanel.setLayout(gbi);

				// the backup button, right column
				m_backupButton =
					new CommonImageButton(
						LocalizedConstants.URL_Gs_BACKUP,
						LocalizedConstants.BT_BACKUP);
				m_backupButton.setAlignment(2);
				m_backupButton.setBorder(5, 5, 5, 10);
				directoryTree.setBackupButton(m_backupButton);
				// The button starts disabled; the tree holds a reference to it from here on.
				m_backupButton.setEnabled(false); // initially

				gbc				= new GridBagConstraints();
				gbc.gridx		= 1;
				gbc.gridy		= 0;
				gbc.weightx		= 1;
				gbc.anchor		= GridBagConstraints.EAST;
				gbc.fill		= GridBagConstraints.NONE;
				gbc.insets		= new Insets(0, 0, 0, 0);
				gbi.setConstraints(m_backupButton, gbc);
				bottomPanel.add(m_backupButton);

			}

			// The right pane
			JPanel rightPane = new JPanel();
			rightPane.setLayout(new BorderLayout(0,0));
			rightPane.add(topPanel, BorderLayout.NORTH);
			rightPane.add(fileTable, BorderLayout.CENTER);
			rightPane.add(bottomPanel, BorderLayout.SOUTH);

			// The splitter
			((JSplitPane)splitterPane).setLeftComponent(directoryTree);
			((JSplitPane)splitterPane).setRightComponent(rightPane);

			// Listener
			ButtonAction aL = new ButtonAction();
			((AbstractButton) m_updateButton).addActionListener(aL);
			((AbstractButton) m_backupButton).addActionListener(aL);

			// The Enter key in the filter text field reloads the table
			EnterKeyListener rETFKL = new EnterKeyListener();
			((JTextField) m_filterTF).addActionListener(rETFKL);
		}
	} // End of Constructor


	// Move the components around after constructing them
	boolean			fComponentsAdjusted = false;

	/**
	 * The size is read before super.addNotify, and the insets are added only once because of
	 * fComponentsAdjusted. For example, a 200x100 panel with insets of 5 on every side becomes
	 * 210x110, and each component moves by (5,5).
	 */
	public void addNotify()
	{

		// Record the size of the window prior to calling super.addNotify.
		// This is done because the insets must be determined prior to
		// setting the window size.  The asymetric method of sizing
		// and locating components results in a window with the correct
		// size, but with origin not at (0,0)
		Dimension d	= getSize();
		super.addNotify();
		if (fComponentsAdjusted)
		{
			return;
		}
		// Adjust the size of the window to account for the insets
		Insets insets = getInsets();
		setSize(
			insets.left + insets.right + d.width,
			insets.top + insets.bottom + d.height);

		// Adjust the components from (0,0) to account for the insets
		Component components[]	= getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	// Flags indicating whether we are doing something already
	private boolean m_bDoingUpdate = false;
	private boolean m_bDoingBackup = false;
	JPanel leftPanel;
	BackupTree directoryTree;
	JPanel markPanel;
	CommonImageButton m_filesMarkedButton;

	// The top First part
	JPanel topPanel;
	CommonLabel m_filterLB;
	CommonTextField m_filterTF;
	JPanel filterPanel;
	JPanel updatePanel;
	CommonImageButton m_updateButton;

	// The bottom
	BackupTable fileTable;
	JPanel bottomPanel;

	CommonImageButton m_markAllButton;
	CommonImageButton m_unmarkAllButton;

	// Inside the bottom
	JPanel markAllPanel;
	JPanel unmarkAllPanel;
	CommonImageButton m_backupButton;

	CommonSplitterPane splitterPane;

	/**************** Inner Classes Definition ******************/

	class ButtonAction	implements	java.awt.event.ActionListener
	{

		public void actionPerformed(java.awt.event.ActionEvent ae)
		{
			Object source		= ae.getSource();

			// The flags block nested calls only while doUpdate or doBackup is running on this
			// thread, and they are cleared as soon as the call returns.
			if (source == m_updateButton)
			{
				if (!m_bDoingUpdate)
				{
					m_bDoingUpdate = true;
					directoryTree.doUpdate();
					m_bDoingUpdate = false;
				}
			}
			else if (source == m_markAllButton)
			{
				fileTable.setSelection(true);
			}
			else if (source == m_unmarkAllButton)
			{
				fileTable.setSelection(false);
			}
			else if (source == m_backupButton)
			{
				if (!m_bDoingBackup)
				{
					m_bDoingBackup = true;
					// Fire off the backup
					directoryTree.doBackup();
					m_bDoingBackup = false;
				}
			}		
		}	
	}


	/**
	 * Updates the directory tree unless an update is already running
	 */
	public void refresh()
	{
		// Uses the same flag as the update button, so a refresh and a button update cannot nest.
		if (!m_bDoingUpdate)
		{
			m_bDoingUpdate = true;
			directoryTree.doUpdate();
			m_bDoingUpdate = false;
		}
	}

	public void clearAllSelections()
	{
		directoryTree.clearAllSelections();
	}


	public void markDisplayed(boolean fMark)
	{
		fileTable.setSelection(fMark);
	}


	public String getFilter()
	{
		return((JTextField)m_filterTF).getText();
	}

	public int getDividerLocation()
	{
		return((JSplitPane)splitterPane).getDividerLocation();
	}


	public void setDividerLocation(int iDivider)
	{
		((JSplitPane)splitterPane).setDividerLocation(iDivider);
	}

	public Dimension getPreferredSize()
	{
		return super.getPreferredSize();
	}

	/**
	 * Clears the panel entirely and drops the links between tree and table
	 */
	public void resetPanel()
	{

		// The filter returns to "*", its initial value, and the tree must be reloaded by
		// refreshPanel.
		directoryTree.clearTree();
		fileTable.clearTable();
		((JTextField)m_filterTF).setText("*");
		m_backupButton.setEnabled(false);

		treeLoaded = false;

		// Delete all the links among them all
		directoryTree.setTable(null);
		directoryTree.setBackupButton(null);
		fileTable.setTree(null);


		// From here on the tree and table are null, so every method that uses them needs the panel
		// to be built again.
		directoryTree	= null;
		fileTable		= null;
	}

	public boolean treeLoaded = false;
	BackupPanel myself;

	/**
	 * Loads the directory tree if it has not been loaded yet
	 */
	public void refreshPanel()
	{
		// The tree is loaded only once until resetPanel clears treeLoaded.
		if ( !treeLoaded )
		{
			directoryTree.initTree();
			treeLoaded = true;
		}
	}

	public void refreshDateColumns()
	{
		fileTable.refreshDateColumns();
	}


	public void setDefaultButton()
	{
		// Enter triggers backup when anything in the tree is selected, and update otherwise.
		if ( directoryTree.anySelected() )
			super.config.setDefaultButton(m_backupButton);
		else
			super.config.setDefaultButton(m_updateButton);
	}

	class EnterKeyListener	implements	ActionListener
	{
		/**
		 * Each listener has its own flag, so a reload cannot nest within itself.
		 */
		boolean doingSomething = false;

		public void actionPerformed (ActionEvent e)
		{
			if (!doingSomething)
			{
				doingSomething = true;
				fileTable.reloadTable();
				doingSomething = false;
			}
		}
	}


}
