package vrts.nbu.client.JBP;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.StringTokenizer;

import javax.swing.JMenuItem;
import javax.swing.JTextField;

import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.SelectableTableObject;

public class BackupTable extends BaseTable {
	private BaseTree baseTree = null;
	private BRTreeNode m_node = null; // we need to set this when we open a folder
	private JTextField filterTF;

	private String m_strNormalFilter;

	private String m_strLotusFilter = "*.nsf;*.ntf;*.box";

	private boolean m_bDoingLotus = false;

	/** Default table headers. */
	static TableHeader defaultTableHeader = null; 

	/**
	 ** Class constructor.	 
	 **/
	public BackupTable () {
		// The header is static, so each new instance replaces the one shared by all instances.
		defaultTableHeader = new TableHeader (3);

		// Assign values to the TableHeader object
		defaultTableHeader.headers[0] = LocalizedConstants.LAB_NAME_C;
		defaultTableHeader.headers[1] = LocalizedConstants.LAB_SIZE_C;
		defaultTableHeader.headers[2] = LocalizedConstants.LAB_MOD_C;

		defaultTableHeader.renderers[0] = selectableColumnRenderer;
		defaultTableHeader.renderers[1] = null;
		defaultTableHeader.renderers[2] = dateRenderer;

		defaultTableHeader.preferredSize[0] = 175;
		defaultTableHeader.preferredSize[1] = 60;
		defaultTableHeader.preferredSize[2] = 150;

		// Plug the table headers into the BaseTable
		try {
			table.addTableTitleBar(LocalizedConstants.LAB_FILES);
			changeHeaders(defaultTableHeader);

		} catch (Exception e) {}

	}
	
	public void setTree(BaseTree bt) {
		baseTree = bt;
	}
	
	public void loadTable(BRTreeNode nodeToLoad) {
		markMI.setEnabled(false);
		unmarkMI.setEnabled(false);
		m_node = nodeToLoad;
		reloadTable();
	}

	/**
	 ** Returns the default table headers.
	 *
	 * @return         The DefaultTableHeader value
	 */
	public TableHeader getDefaultTableHeader() {
		return defaultTableHeader;
	}

	/**
	 * Clear out the table
	 */
	public void clearTable() {
		table.removeRows ();
		markMI.setEnabled(false);
		unmarkMI.setEnabled(false);
	}

	/**
	 ** Specialied reload, handles the filter
	 **/
	public void reloadTable () {
		int numberOfLevelFilters = 0;

		// get all the children SelectableTableObjects from the treeNode
		SelectableTableObject childrenSTOArray[] =
			m_node.getNodeSTOArray ();
		// clear out the table
		table.removeRows ();

		// handle the filter
		String strFilter = filterTF.getText();
		StringTokenizer st = new StringTokenizer(strFilter, ";");
		String[] filterArray = null;

		// An empty filter or a lone "*" shows every row. A filter such as ";" holds no tokens, so
		// the pattern loop below never runs and every file is shown.
		boolean isFilterOn = !strFilter.equals("*") && strFilter.length() > 0; 
		if(isFilterOn) {
			numberOfLevelFilters = st.countTokens();
			if(numberOfLevelFilters > 0) {
				filterArray = new String[numberOfLevelFilters];
				for(int i = 0; i < numberOfLevelFilters; i++) {
					filterArray[i] = st.nextToken();
				}
			}
		}

		Object[] rowObjects = new Object[3];
		try {
			// add back the children
			for (int curChild = 0; curChild < childrenSTOArray.length; curChild++) {
				boolean isOkToAdd = true;
				boolean isDir = false;
				// Folders skip the filter entirely, so they stay visible for navigation.
				if(childrenSTOArray[curChild].isContainer()) {
					isDir = true;
				}
				// check against the filter; a filter without any patterns lets everything through
				if(isFilterOn && !isDir) {	
					StringPlus csp = 
						new StringPlus ((String) (childrenSTOArray[curChild].getDisplayName()));
					// A file is shown if any pattern matches. For "*.nsf;*.ntf" and "a.ntf", the
					// first pattern clears isOkToAdd and the second sets it back and stops.
					for(int i = 0 ; i < numberOfLevelFilters; i++) {
						if(csp.findString(filterArray[i], true)) {
							isOkToAdd = true;
							break;
						}
						isOkToAdd = false;
					}
				}
				if(isOkToAdd) {
					table.addRowLast (childrenSTOArray[curChild].getRowObjects(true),
						childrenSTOArray[curChild],
						true);
				}
			}
		} catch (Exception e) {

		}

		markMI.setEnabled(table.getRowCount() > 0);
		unmarkMI.setEnabled(table.getRowCount() > 0);
	}

	/**
	 * Refresh the date columns
	 */
	public void refreshDateColumns() {
		// Column 2 is the modified-date column, drawn by dateRenderer.
		table.refreshColumn (2);
	}

	/**
	 * set everything in the table selected or unselected
	 * @param toSelect - select everything?
	 */
	public void setSelection(boolean toSelect) {

		int state = 0;
		if(toSelect) {
			state = 2;
		}

		SelectableTableObject sto = null;
		for(int i = 0; i < table.getRowCount(); i++) {
			try {
				sto = (SelectableTableObject)table.getRowObject(i);
				if(sto.isSelectable()) {
					sto.setSelectionState(state);
					if(sto.isContainer()) {
						// check to see if we're already like that - if we're not then
						// set the node
						BRTreeNode bt = (BRTreeNode)sto.getTreeNode();
						// Nodes already in the target state are skipped, which avoids redundant
						// downward propagation.
						if(bt.getSelectionState() != state) {
							bt.setNodeImage(state);
							bt.propagateSelectionsDownward();
						}
					}
				}

			} catch (InvalidRowColumnException irce) {
				// yes we're going to eat the exception
			}
		}	
		table.refreshColumn(0);

		// set the node!
		int curSelState = m_node.getCumulativeState();
		m_node.setNodeSelection(curSelState);

		// setTree must have been called before any selection change.
		baseTree.updateButtons();

	}
	
	public void setFilterTF(JTextField tf) {
		filterTF = tf;
	}
	
	public void setLotusFilter() {
		// The normal filter is saved only once, so a second call before resetFilter cannot
		// overwrite it with the Lotus filter. resetFilter does nothing unless a saved filter
		// exists.
		if(m_strNormalFilter == null) {
			m_strNormalFilter = filterTF.getText();
			filterTF.setText(m_strLotusFilter);
			m_bDoingLotus = true;
		}
	}
	
	public void resetFilter() {
		if(m_strNormalFilter != null) {
			filterTF.setText(m_strNormalFilter);
			m_strNormalFilter = null;
			m_bDoingLotus = false;
		}
		
	}

	void setMarked(int newState) {
		changeRowsStates(table.getSelectedRows(), newState);
	}

	public void processRowClickedEvent(RowClickedEvent e) {
		
		int[] selectedRows = table.getSelectedRows();

		// enable/disable mark/unmark buttons
		markMI.setEnabled(selectedRows.length > 0);
		unmarkMI.setEnabled(selectedRows.length > 0);

		//only care about the location when there is a single click
		//double click is OK anywhere in the row

		int rowNumber = e.getRow();
		int x = e.getX();
		int column = e.getColumn();
		// A single click toggles only when it lands in the first 17 pixels (x from 0 to 16) of
		// column 0. Other clicks just select the row.
		if (selectedRows.length == 1 && column == 0 && x >=0 && x <= 16) {
			// toggle
			changeRowsStates(selectedRows, -1);
		} 

	}

	public void markRow() {
		int[] selectedRows = table.getSelectedRows();
		if (selectedRows.length > 0) {
			// Only the first selected row is toggled, even when several are selected.
			int[] srow = new int[1];
			srow[0] = selectedRows[0];
			changeRowsStates(srow, -1);
		}
	}
	

	/**
	 * A newState of -1 toggles each row: state 0 becomes 2, and any other state becomes 0. Other
	 * values are applied as given.
	 */
	private void changeRowsStates(int[] selectedRows, int newState) {
		// change the state
		for (int k = 0; k < selectedRows.length; k++) {
			int rowNumber = selectedRows[k];
			try {
				SelectableTableObject sto     = (SelectableTableObject) table.getRowObject(rowNumber);

				if (sto.isSelectable()) {
					if (newState == -1) {
						int curState = sto.getSelectionState();
						if (curState == 0)
							sto.setSelectionState(2);
						else
							sto.setSelectionState(0);
					} else {
						sto.setSelectionState(newState);
					}
					//refresh the list
					table.refreshCell(rowNumber, 0);

					// propogate up and down
					if (sto.isContainer()) {
						BRTreeNode curNode = (BRTreeNode) (sto.getTreeNode()); 
						// A folder pushes its new state to its own subtree and to its ancestors. A
						// file instead makes the current folder recompute its image from all of
						// its children.
						curNode.setNodeImage(sto.getSelectionState());
						curNode.propagateSelectionsUpward();
						curNode.propagateSelectionsDownward();
					} else {
						// set ourselves to the folder curnode level
						m_node.setNodeImage(m_node.getCumulativeState());
						m_node.propagateSelectionsUpward();
					}
				}
			} catch (InvalidRowColumnException irce) {
			}
		}
		baseTree.updateButtons();
	}

	/**
	 * Process a drill-down on the table.
	 * We get to this method when the user double-clicks
	 * on a folder.
	 * The purpose is to go into the folder
	 * @param de The DrillDownEvent for the double-click
	 */
	public void processDrillDownEvent (DrillDownEvent de) {
		// The first cell's y value is used as the row index.
		Point[] cells = de.getCells ();
		if (cells.length > 0) {
			try {
				SelectableTableObject sto = (SelectableTableObject) table.getRowObject(cells[0].y);
				if(sto.isContainer()) {
					((BackupTree)baseTree).selectNode((BRTreeNode)sto.getTreeNode(), true);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The component adapter is here to resize the table on startup
	 */
	static class TableComponentAdapter extends ComponentAdapter {
		private final BackupTable backupTable;
		TableComponentAdapter(BackupTable obj) {
			backupTable = obj;
		}

		public void componentResized(ComponentEvent e) 	{ 
			Dimension tempD = backupTable.table.getSize();
			
			// The columns are sized only once the table has a real width. componentShown then
			// removes this listener, so the widths are set a single time.
			if(tempD.width > 0) {
				componentShown(e);
			}
		}

		public void componentShown(ComponentEvent e) {
			((Component) e.getSource()).removeComponentListener(this);

			Dimension tableSize = backupTable.table.getSize();
			try {	
				// These widths match the preferred sizes set in the constructor.
				backupTable.table.setColumnWidth(0, 175);
				backupTable.table.setColumnPreferredWidth(0, 175);
				backupTable.table.setColumnWidth(1, 60);
				backupTable.table.setColumnPreferredWidth(1, 60);
				backupTable.table.setColumnWidth(2, 150);
				backupTable.table.setColumnPreferredWidth(2, 150);
			} catch (InvalidRowColumnException irce) {
				// forget it	
			}
		}
	}

}
