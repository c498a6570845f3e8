/*
 * Lists the backed-up versions of files and directories in a four-column table (name, backup date,
 * size, modified) and applies the user's mark and unmark actions. Rows come either from a tree
 * node's object array or from an array passed in, and the text in the filter field decides which
 * are shown. Each object can head a chain of versions reached through getFirst and getNext.
 * Marking allows only one version per chain, and in true-image mode it also makes the other
 * versions unselectable. Each change passes through updateRowImage to the tree nodes and directory
 * date objects. setFilterTF and setTree must be called before any load, because reloadTable reads
 * the filter field and updateDDOs reads the tree.
 */
package vrts.nbu.client.JBP;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JTextField;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.Util;

public class RestoreTable extends BaseTable { 
    private RestoreTree restoreTree = null;
    /**
     * When this is non-null, every reload fetches rows from this node. Each loadTable overload
     * nulls the source it does not use.
     */
    private BRTreeNode m_node = null;
    private SelectableTableObject[] stoArray = null;
    private JTextField filterTF;
    private RestorePanel m_restorePanel;
    /**
     * Holds the last DirectoryDateObject seen by a reload. updateDDOs starts its walk along the
     * version chain from here.
     */
    private DirectoryDateObject m_DDO = null;
    private String m_fileSeparator = "/";
    /**
     * When true, only the first object of each version chain is added as a row.
     */
    private boolean m_bMostRecent = true;
    private boolean m_bDoingTrueImageRestore = false;

    // Maintain a list of each rfo or ddo that's changed.
    private Hashtable m_rfoHash = new Hashtable(89);
    /**
     * A set, with each DDO stored as both key and value, of the date objects whose state
     * updateDDOs must recompute. It is cleared at the start of each reload, setSelection and
     * changeRowsStates.
     */
    private Hashtable m_ddoHash = new Hashtable(89);
    
    /**
     * The dialog is created on first use and then reused, with its text replaced each time.
     */
    private AttentionDialog oneSelectionAllowedDlg = null;

    private static final Hashtable dateHash = new Hashtable(89);
    /**
     * The header is static and rebuilt by every constructor, so all tables share the header built
     * last.
     */
    static TableHeader defaultTableHeader = null;
    
    public RestoreTable(RestorePanel restorePanel, String fileSeparator) {
        m_restorePanel = restorePanel;
        m_fileSeparator = fileSeparator;
        // These widths match the ones TableComponentAdapter applies once the table is first shown.
        // Column 2 is left with no renderer set.
        defaultTableHeader = new TableHeader(4);
        defaultTableHeader.headers[0] = LocalizedConstants.LAB_NAME_C;
        defaultTableHeader.headers[1] = LocalizedConstants.LAB_BDATE_C;
        defaultTableHeader.headers[2] = LocalizedConstants.LAB_SIZE_C;
        defaultTableHeader.headers[3] = LocalizedConstants.LAB_MOD_C;
        defaultTableHeader.renderers[0] = selectableColumnRenderer;
        defaultTableHeader.renderers[1] = dateRenderer;
        defaultTableHeader.renderers[3] = dateRenderer;
        defaultTableHeader.preferredSize[0] = 175;
        defaultTableHeader.preferredSize[1] = 150;
        defaultTableHeader.preferredSize[2] = 60;
        defaultTableHeader.preferredSize[3] = 150;

        // If setting the title bar or the headers throws, the exception is swallowed and
        // construction still completes.
        try {
            table.addTableTitleBar( 
                    LocalizedConstants.LAB_FILES );
            changeHeaders(defaultTableHeader);
        } catch (Exception e) {
	}
    }
    
    public void setTree( RestoreTree tree ) {
        restoreTree = tree;
    }
    
    public TableHeader getDefaultTableHeader() {
	return defaultTableHeader;
    }
    
    // Normal loadTable.
    public void loadTable( BRTreeNode n ) {
        m_node = n;
        stoArray = null;
	reloadTable();
    }
    
    /**
     * filteredSomeOut is reset here so that the dialog reports only this load. For example, five
     * objects with no filter match give zero rows while filteredSomeOut is true, so the dialog
     * appears.
     */
    public void loadTable( SelectableTableObject [] stoArray ) {
        this.stoArray = stoArray;
        m_node = null;
        filteredSomeOut = false;
	reloadTable();

        if (stoArray != null
                && stoArray.length > 0
                && table.getRowCount() == 0
                && filteredSomeOut) {
            
            if (filterErrDlg == null) {
                filterErrDlg = new AttentionDialog(
                    Util.getFrame(this),
                    LocalizedConstants.ERR_NONE_MATCH_FILTER, 
		    LocalizedConstants.LAB_MSGBOX,
		    true);
            } else {
                // An open dialog is not shown a second time.
                if (filterErrDlg.isVisible()) {
                    return;
                }
            }
            filterErrDlg.setVisible(true);
        }
    }
    
    // Reloads the table without changing what data it is using.
    public void reloadTable() {
	// Rows are removed first, so with no data source the table ends up empty.
	table.removeRows();

        if (m_node == null && this.stoArray == null) {
	    m_ddoHash.clear();
            return;
        }

	m_ddoHash.clear();

        // The node's array is fetched again on each reload, so the table shows the node's current
        // children.
        SelectableTableObject [] stoArray = (m_node != null)
            ? m_node.getNodeSTOArray() : this.stoArray;
        if (stoArray == null) {
            return;
        }
        
        String filterString = filterTF.getText();
        // Filtering is off when the text is empty or exactly "*"; otherwise each row's toString
        // must pass StringPlus.findString.
        boolean shouldFilter = !filterString.equals("*")
	                        && filterString.length() > 0;
        Vector selectedRows = new Vector (stoArray.length);

        for (int r = 0; r < stoArray.length; r++) {
            // Date objects are recorded in m_DDO and shown only in true-image mode. Because they
            // are skipped before the filter test, they never set filteredSomeOut.
            if (stoArray[r] instanceof DirectoryDateObject) {
		m_DDO = (DirectoryDateObject)stoArray[r];
		if (!m_bDoingTrueImageRestore) {
		    continue;
		}
	    }
            String testText = stoArray[r].toString();
            if (!shouldFilter ||
                    new StringPlus(testText).findString(filterString, true
                    )) {
                addRIOToTable(stoArray[r]);
            } else {
                filteredSomeOut = true;
            }
        }

        // Runs after every row is added, because addRIOToTable may have queued date objects in
        // m_ddoHash.
        updateDDOs();
    }

    /**
     * Adds the version chain that starts at sto, and in doing so sets each version's selectability
     * and may clear extra selections.
     */
    private void addRIOToTable(SelectableTableObject sto) {
	SelectableTableObject cSTO = null;
	SelectableTableObject cSTO1 = null;
	int selCount = 0;
	
	// In true-image mode, the number of marked versions in the chain decides selectability further
	// down.
	if (m_bDoingTrueImageRestore) {
	    cSTO = sto;
	    while (cSTO != null) {
		if (cSTO.getSelectionState() != 0) {
		    selCount++;
		}
		cSTO = cSTO.getNext();
	    }
	} else {
	    cSTO1 = sto;
	    boolean bSelected =
		 (2 == sto.getSelectionState()) ? true : false;

	    // The walk over later versions keeps only the earliest marked version. With A(0), B(2),
	    // C(2), D(1), bSelected turns true at B, then C and D are reset to 0 and their DDOs are
	    // queued.
	    if (!sto.isContainer()) {
		// unselect all versions after the selected one
		cSTO1 = sto.getNext();
		while ( cSTO1 != null) {
		    if (bSelected) {
			// uncheck all the rest.
			if (cSTO1.getSelectionState() != 0) {
			    if (cSTO1 instanceof DDOProvider) {
				DirectoryDateObject tempDDO =
				    ((DDOProvider) cSTO1).getDDO();
				m_ddoHash.put(tempDDO, tempDDO);
			    }
			}
			cSTO1.setSelectionState(0);
		    } else {
			// remember whether this version is selected
			bSelected =
			    (cSTO1.getSelectionState()
			    == 2) ? true : false;
		    }

		    cSTO1 = cSTO1.getNext();
		}
	    }
	}

	cSTO1 = sto;
	while (cSTO1 != null) {
	    Object[] row = cSTO1.getRowObjects(false);
	    int state = cSTO1.getSelectionState();

	    if (m_bDoingTrueImageRestore) {
		// With no marked versions every row is selectable, with exactly one only that version is,
		// and with two or more none are.
		boolean bSelectable = false;
		if (selCount == 0) {
		    bSelectable = true;
		} else if (selCount == 1) {
		    // Only the selected version stays selectable.
		    if (cSTO1.getSelectionState() != 0) {
			bSelectable = true;
		    }
		}
		cSTO1.setSelectable(bSelectable);
	    } else {
		cSTO1.setSelectable(true);
	    }
	    // The row handle is stored so that later code can find and refresh this version's cell.
	    cSTO1.setRowHandle(table.addRowLast(row, cSTO1, true));
	    if (m_bMostRecent) {
		break;
	    }

	    cSTO1 = cSTO1.getNext();
	}
    }
    
    // Clears the table and what data it is using.
    public void clearTable() {
	// Unlike reloadTable, this leaves m_ddoHash untouched. It disables the mark and unmark menu
	// items until a row is clicked again.
	table.removeRows();
        stoArray = null;
	m_node = null;
        ((JMenuItem)markMI).setEnabled(false);
        ((JMenuItem)unmarkMI).setEnabled(false);
    }

    public void setMostRecent(boolean bMostRecent) {
        m_bMostRecent = bMostRecent;
    }

    public void setDoingTIR(boolean doIt) {
	m_bDoingTrueImageRestore = doIt;
    }
    
    /**
     * Marks every row with state 2 or unmarks it to 0. A row that is unselectable and unmarked is
     * skipped.
     */
    public void setSelection(boolean select) {
	m_ddoHash.clear();
	SelectableTableObject s = null;
        int newState = 0;
	boolean bFound = false;
        
        if (select)
            newState = 2;

        for (int r = 0, state; r < table.getRowCount(); r++) {
            try {
                state = newState;
                s = ((SelectableTableObject)table.getRowObject(r));
		if (s.isSelectable() || (s.getSelectionState() != 0)) {
		    bFound = true;
		} else {
		    continue;
		}

                // When all versions are listed and marking is on, only the first version of each
                // file gets 2 and later versions are set to 0. For example, three listed versions
                // of a file end up as 2, 0, 0.
                if (!s.isContainer() && (newState == 2) && !m_bMostRecent) {
                    if (s != s.getFirst()) {
                        state = 0;
                    }
                }

		// In true-image mode the state is written even when it is unchanged, so that the other
		// versions' selectability is recomputed.
		if (s.getSelectionState() != state || m_bDoingTrueImageRestore) {
		    s.setSelectionState(state);
		    if (m_bDoingTrueImageRestore) {
			updateOtherVersions(s, (state == 2) ? false : true);
		    }
		    if (s instanceof DDOProvider) {
			DirectoryDateObject theDDO =
			     ((DDOProvider)s).getDDO();
			m_ddoHash.put(theDDO, theDDO);
		    } 

		    // Every container is cast to RestoreDirectoryObject, and the new state is pushed down
		    // to its tree node's children.
		    if (s.isContainer()) {
			RestoreDirectoryObject ro = (RestoreDirectoryObject)s;
			((RestoreTreeNode)ro.getTreeNode())
			    .propagateSelectionsDownward(state, ro.m_rawBackedUp);
		    }
		}
            } catch (InvalidRowColumnException e) {
            }
        }

	// Force a refresh.
	table.refreshColumn(0);
	updateDDOs();
    }

    public void unmarkAll() {
        // In true-image mode, selectability is restored before the base unmark so that no version
        // stays locked out.
        if (m_bDoingTrueImageRestore) {
            SelectableTableObject s;

            for (int r = 0; r < table.getRowCount(); r++){
                try {
                    s = ((SelectableTableObject)table.getRowObject(r));
                    s.setSelectable(true);
                } catch (InvalidRowColumnException e) {
                }
            }
        }
	super.unmarkAll();
    }

    /**
	Update affected directory date objects.
     */
    private void updateDDOs() {
        // restoreTree must already be set, because it is read even when m_DDO is null.
        RestoreTreeNode node = (RestoreTreeNode)restoreTree.getCurrentNode();
	DirectoryDateObject ddo = m_DDO;
	// Walks the version chain from m_DDO. Only the date objects queued in m_ddoHash are recomputed
	// and pushed to the current tree node.
	while (ddo != null) {
	    if (m_ddoHash.containsKey(ddo)) {
		ddo.updateState();
		node.updateNode(ddo.m_selectionState, ddo.m_rawBackedUp);
	    }
	    ddo = (DirectoryDateObject)ddo.getNext(); 
	}
    }

    /**
     * After the state is applied to the selected rows, the tree's buttons are refreshed to match.
     */
    void setMarked(int state) {
        int [] rows = table.getSelectedRows();
        changeRowsStates(rows, state);
        restoreTree.updateButtons();
    }
    
    public void markRow() {
	int[] rows = table.getSelectedRows();
	// Only the first selected row is toggled.
	if (rows.length > 0) {
	    changeRowSelection(rows[0]);
	}
    }

    public void processRowClickedEvent(RowClickedEvent event) {
        int [] rows = table.getSelectedRows();
        ((JMenuItem)markMI).setEnabled(rows.length > 0 && !m_bDoingTrueImageRestore);
        ((JMenuItem)unmarkMI).setEnabled(rows.length > 0);

	int row = event.getRow();
	int xClicked = event.getX();
	int colClicked = event.getColumn();

	// A click toggles a row only when it lands in column 0 at x from 0 to 16 and exactly one row
	// is selected. For example, a click at x = 20 only updates the menu items.
	if ((rows.length != 1) || (colClicked != 0) || 
		(xClicked < 0) || (xClicked > 16)) {
            return;
        }

        changeRowSelection(row);
    }

    private void changeRowSelection(int row) {
        try {
            SelectableTableObject ss = ((SelectableTableObject)table.getRowObject(row));
            
            // Every row object is cast to RestoreInfoObject. A row whose m_allowChange is false is
            // ignored.
            if (((RestoreInfoObject)ss).m_allowChange == false) {
                return;
            }

	    // Only state 2 toggles to 0; any other state, not just 0, becomes 2.
	    if (ss.getSelectionState() == 2) {
		ss.setSelectionState(0);
	    } else {
		// If another version in the chain is already marked, the row is left unchanged and the
		// dialog shows instead. For example, with B marked, clicking A shows the message and A
		// stays unmarked.
		if (!ss.isContainer() || m_bDoingTrueImageRestore) {
		// make sure other versions are unselected
		    SelectableTableObject cSTO = ss.getFirst();
		    boolean bShowDlg = false;
		    while (bShowDlg == false && cSTO != null) {
			if (cSTO != ss) {
			    bShowDlg =
				(cSTO.getSelectionState() != 0) ? true : false;
			}
			cSTO = cSTO.getNext();
		    }

		    if (bShowDlg) {
			String tmp = ss.toString();
			showSelectionDialog(tmp);
			return;
		    }
		}

		ss.setSelectionState(2);
	    }

	    // updateTree is false for date objects, because their own branch updates the files and
	    // directories they cover.
	    updateRowImage(ss, (ss instanceof DirectoryDateObject)
		? false : true);
	    if (m_bDoingTrueImageRestore) {
		updateDDOImage(ss);
	    }
	    restoreTree.updateButtons();
        } catch (InvalidRowColumnException e4) { }
    }
    
    /**
	Get the DDO state.
     */
    private int getDDOState(SelectableTableObject sto) {
	int ddoState = 0;
	if (sto instanceof DDOProvider) {
	    DirectoryDateObject ddo =
		 ((DDOProvider)sto).getDDO();
	    ddoState = ((RestoreInfoObject)ddo).getSelectionState();
	}

	return ddoState;
    }

    /**
	Make sure the user doesn't try to select multiple versions.
     */
    private void updateOtherVersions(SelectableTableObject newSTO,
	boolean newState) {
	// newState is the selectability given to every version except newSTO. Only versions that have
	// a row have their cell refreshed.
	SelectableTableObject cSTO = newSTO.getFirst();
	while (cSTO != null) {
	    if(cSTO != newSTO) {
		((RestoreInfoObject)cSTO).setSelectable(newState);
		try {
		    // refresh the selection cell of this version
		    if (((RestoreInfoObject)cSTO).m_rowHandle != null) {
			table.refreshCell(
			    ((RestoreInfoObject)cSTO).m_rowHandle.getRow(),
			    0
			);
		    }
		} catch (InvalidRowColumnException re) { }
	    }
	    cSTO = cSTO.getNext();
	}
    }

    /**
       Update the selectability of the versions belonging to the DDO.
    */
    private void updateDDOImage(SelectableTableObject toggledSTO) {
	// Only directory objects change anything here. For example, if exactly one other version is
	// marked, that version stays selectable (as does the toggled one if it is marked), and every
	// unmarked version is locked.
	if (toggledSTO instanceof RestoreDirectoryObject) {
	    // OK. We need to process the state change.
	    RestoreDirectoryObject ro = (RestoreDirectoryObject) toggledSTO;
	    RestoreInfoObject ddo = ro.getDDO();
	    int count = 0;
	    SelectableTableObject cSTO = ddo.getFirst();
	    while (cSTO != null) {
		if (cSTO != toggledSTO) {
		    if (cSTO.getSelectionState() != 0) {
			count++;
		    }
		}
		cSTO = cSTO.getNext();
	    }

	    // The logic is if there are no other ones selected
	    // Then they are all selectable = true;
	    // Otherwise, if there is only one selected other than this one,
	    // set that one to selectable.
	    // Otherwise all of them are selectable = false.
	    cSTO = ddo.getFirst(); 
	    while (cSTO != null) {
		boolean bSelectable = false;
		if (count==0){
		    bSelectable = true;
		} else if (count ==1 && cSTO.getSelectionState() != 0){
		    bSelectable = true;
		}

		try {
		    cSTO.setSelectable(bSelectable);
		    if (cSTO.getRowHandle() != null) {
			table.refreshCell(cSTO.getRowHandle().getRow(),
			    0);
		    }
		} catch (InvalidRowColumnException e4) { }

		cSTO = cSTO.getNext();
	    }
	}
    }

    /**
       Update the row images.  Send true if wanting to update the tree too.
       It has to do with the way DirectoryDateObjects & RestoreDirectoryObjects
       are handled.  Because if it is a DDO, we need to update the RestoreTreeObjects
       if we are updating the tree,  and if we aren't we should be updating them
       if we are updating the DDO.  If these are out of sync, the tree and the table
       will not agree.
    */
    private void updateRowImage(SelectableTableObject ss) {
	updateRowImage(ss, true);
    }

    /**
     * Pushes the object's new state to the table cell, to the object's own tree node and to the
     * current tree node.
     */
    private void updateRowImage(SelectableTableObject ss, boolean updateTree) {
	// Save this now, because if you change it here, you won't be able to 
	// change it in the tree code too.
	Long rawBackedUp = ((RestoreInfoObject)ss).m_rawBackedUp;
        // Directories, files, or folder may contain all or part of added files/dir.
        RestoreTreeNode node = (RestoreTreeNode)ss.getTreeNode();
	// The date object's state is copied onto each file and directory it lists, and each of those
	// is updated without touching the tree, so the tree is changed once.
	if (ss instanceof DirectoryDateObject) { // Update the rfo's too.
	    DirectoryDateObject ddo = (DirectoryDateObject)ss;
	    RestoreInfoObject fileDir = null;
	    for (int r = 0; r < ddo.filesDirsBackedUp.size(); r++) {
		fileDir = (RestoreInfoObject)ddo.filesDirsBackedUp.elementAt(r);
		fileDir.m_selectionState = ((RestoreInfoObject)ddo).m_selectionState;
		updateRowImage(fileDir, false);
	    }
	} else if (updateTree) { // Update ddo state if changing the tree
	    if (ss instanceof DDOProvider) {
		((DDOProvider)ss).getDDO().updateState();
	    }
	}

	try {
	    if (ss.getRowHandle()!= null) {
		table.refreshCell(ss.getRowHandle().getRow(),
		    0);
	    }
	    // Only objects that have a tree node push their state downward.
	    if (node != null) {
		// if it is DDO, then we need to updateNode.  If this isn't a DDO,
		// then we need to update the DDO in processSTO and update the
		// node to make sure the counts are still correct.
		node.propagateSelectionsDownward(ss.getSelectionState(),
		    ((RestoreInfoObject)ss).m_rawBackedUp);
	    }
	    // With updateTree the current node is refreshed as a whole. Without it, that node's image,
	    // counts and ancestors are updated for this single object.
	    if (updateTree) {
		// We can do the following with the STO being a directory,
		// because it will do the object's children first, but
		// we need to handle the images for the date objects, so we need to
		// updateNode here.
		((RestoreTreeNode)restoreTree.getCurrentNode())
		    .updateNode(1, rawBackedUp);
	    } else { // Otherwise, the DDO is affected first.
		node = (RestoreTreeNode)restoreTree.getCurrentNode();
		node.setNodeImage(ss, rawBackedUp);
		node.processSTO(ss.getSelectionState(), rawBackedUp);
		node.propagateSelectionsUpward(ss.getSelectionState(), rawBackedUp);
	    }
	    if (m_bDoingTrueImageRestore) {
		// Other selectability
		updateOtherVersions(ss,
		    (ss.getSelectionState() == 2)
		    ? false : true);
	    }
	} catch (InvalidRowColumnException e1) {
	    // A failed cell refresh is printed, and the tree updates after it in the try block are
	    // skipped.
	    e1.printStackTrace();
	}
    }

    /**
     * Unmarking returns early. Marking handles date objects and directories at once, but files
     * first pass a per-name filter before they are marked.
     */
    private void changeRowsStates(int [] rows, int state) { 
	m_ddoHash.clear();
        SelectableTableObject ss = null;
        
	if (state == 0) {
	   for(int i = 0; i < rows.length; i++) {
	       int r = rows[i];
	       try {
		   ss = ((SelectableTableObject)table.getRowObject(r));

		   if (ss.getSelectionState() != 0) {
		       ss.setSelectionState(0);
		       // Date objects skip the tree update, as in changeRowSelection.
		       if (ss instanceof DirectoryDateObject) {
			   updateRowImage(ss, false);
		       } else {
			   updateRowImage(ss);
			   if (m_bDoingTrueImageRestore) {
			       updateDDOImage(ss);
			   }
		       }
		   }
	       } catch (InvalidRowColumnException e4) { }
	   }
	   return;
	}
	
	m_rfoHash.clear();

        for (int i = 0; i < rows.length; i++) {
	   int r = rows[i];
           try {
	       RestoreInfoObject tser = null;
               ss = ((SelectableTableObject)table.getRowObject(r));
               if (ss.isSelectable() == false
		  || ss.getSelectionState() == 2) {
                   continue;
               }
	       // Date objects and directories are marked right away, with no single-version check.
	       if (ss instanceof DirectoryDateObject) {
		   ss.setSelectionState(2);
		   updateRowImage(ss, false);
		   continue;
	       } else if (ss.isContainer() ) { // RestoreDirectoryObject
		    // Directories always go down.
		   ss.setSelectionState(2);
		   updateRowImage(ss);
		   if (m_bDoingTrueImageRestore) {
		       updateDDOImage(ss);
		   }
		   continue;
	       } else {
		   // RestoreFileObjects.
		   String key = ss.getDisplayName();
		   
		   // For each display name, only the selected row with the largest m_rawBackedUp is kept.
		   // For example, rows "a.txt" at 100 and 200 leave only the 200 row.
		   tser = (RestoreInfoObject)m_rfoHash.get(key);
		   if (tser == null) {
		       m_rfoHash.put(key, ss);
		       continue;
		   }

		   if (((RestoreInfoObject)ss).m_rawBackedUp
		       > tser.m_rawBackedUp) {
		       m_rfoHash.put(key, ss);
		   }
               }
           } catch (InvalidRowColumnException e4) {}
            
       }

       // A kept file is marked only if no other version in its chain is marked; otherwise the
       // dialog names it.
       Enumeration e = m_rfoHash.elements();
       while (e.hasMoreElements()) {
	    ss = (SelectableTableObject)e.nextElement();
	    boolean bShowDlg = false;

	    SelectableTableObject cSTO = ss.getFirst();

	    while (bShowDlg == false && cSTO != null) {
		if (ss != cSTO) {
		    bShowDlg =
			(cSTO.getSelectionState() != 0) ? true : false;
		}
		cSTO = cSTO.getNext();
	    }
	    if (bShowDlg) {
		String tmp = ss.getDisplayName();
		showSelectionDialog(tmp);
	    } else {
		ss.setSelectionState(2);
		updateRowImage(ss);
	    }
       }
       
       return;
    }
    
    public void setFilterTF(JTextField tf) { 
        filterTF = tf;
    }
    
    /**
     * The message is formatted with the file name. If no frame is found on the first call, no
     * dialog is created.
     */
    private void showSelectionDialog(String fileName) {
	String msg = vrts.common.utilities.Util.format(
	    LocalizedConstants.ONLY_ONE_VERSION_MAY_BE_SELECTED, fileName);
	    
	if (oneSelectionAllowedDlg == null) {
	    Frame f = Util.getFrame(this);
	    if (f != null) {
		oneSelectionAllowedDlg = new AttentionDialog(
		    f, msg,
		    LocalizedConstants.LAB_MSGBOX, true);
		AttentionDialog.resizeDialog(
		    oneSelectionAllowedDlg);
	    }
	} else {
	    // While the dialog is showing, any new message is dropped.
	    if (oneSelectionAllowedDlg.isVisible()) {
		return;
	    }
	    oneSelectionAllowedDlg.setText(msg);
	}

	oneSelectionAllowedDlg.setVisible(true);
    }
    
    /**
     * This flag is set by reloadTable whenever the filter hides a row. Only the array form of
     * loadTable resets it.
     */
    boolean filteredSomeOut = false;
    
    /**
     * Applies the fixed column widths once the table has a real size.
     */
    static class TableComponentAdapter extends ComponentAdapter {
        private final RestoreTable restoreTable;
        
        TableComponentAdapter(RestoreTable restoreTable) {
            this.restoreTable = restoreTable;
        }
        
        public void componentResized(ComponentEvent e) {
	    Dimension dim = restoreTable.table.getSize();
            // Resize events while the width is 0 are ignored, so the widths wait until the table
            // has a real size.
            if (dim.width > 0) {
                componentShown(e);
            }
	}
        
        public void componentShown(ComponentEvent e) {
            Component c = (Component)e.getSource();
	    // The listener removes itself first, so the widths are applied only once.
	    c.removeComponentListener(this);

            try {
                restoreTable.table.setColumnPreferredWidth(0, 175);
                restoreTable.table.setColumnWidth(0, 175);
                
		restoreTable.table.setColumnPreferredWidth(1, 150);
                restoreTable.table.setColumnWidth(1, 150);
                
		restoreTable.table.setColumnPreferredWidth(2, 60);
                restoreTable.table.setColumnWidth(2, 60);
                
		restoreTable.table.setColumnPreferredWidth(3, 150);
                restoreTable.table.setColumnWidth(3, 150);
            } catch (vrts.common.utilities.InvalidRowColumnException ex) {}
        }
    }

    public void processDrillDownEvent(DrillDownEvent event) {
	// Only the first chosen cell is used, and its y value gives the row.
	Point[] chosen = event.getCells();
	if (chosen.length > 0) {
	    try {
		SelectableTableObject ss = ((SelectableTableObject)
		   table.getRowObject(chosen[0].y));
		// Only container rows move the tree selection; any exception is swallowed.
		if (ss.isContainer()) {
		    restoreTree.selectNode( (RestoreTreeNode)ss.getTreeNode(),
					    true );
		}
	    } catch (Exception e) {
	    }
	}
    }

    public void refreshDateColumns() {
	// Columns 1 and 3 are the two date columns that use dateRenderer.
	table.refreshColumn(1);
	table.refreshColumn(3);
    }

    public void informDateRenderer() {
	// This only notifies the shared renderer; refreshDateColumns is what redraws the cells.
	dateRenderer.timezoneChanged();
    }
}
