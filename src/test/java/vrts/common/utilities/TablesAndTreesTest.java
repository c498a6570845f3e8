/*
 * Checks CommonTable and CommonTree through their public calls, without a visible window. The
 * table test sends synthetic clicks to the column header and checks that sorting moves the rows,
 * their handles and the selection together. A column renderer that is also a Comparator decides
 * the order, and bad row indexes throw. The tree test counts calls to a child loader across expand
 * and collapse, and records the item events sent on expansion and on selection changes.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.JTableHeader;

import org.junit.Test;

public class TablesAndTreesTest {
	/**
	 * Builds one MOUSE_CLICKED event and dispatches it straight to the header. The x is five
	 * pixels inside the left edge of the column's cell rectangle and the y is five pixels from the
	 * top, so the click lands on that column's header.
	 */
	private static void clickHeader(CommonTable table, int viewColumn) {
		JTableHeader header = table.getTable().getTableHeader();
		int x = table.getTable().getCellRect(0, viewColumn, true).x + 5;
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false));
	}

	@Test
	public void headerClickSortsRowsKeepsHandlesAndSelection() throws Exception {
		CommonTable table = CommonTable.getInstance();
		table.addColumns(new String[] { "Name", "Size" });
		// Each row carries a row object ("B", "A", "C"). The handle kept for Alpha shows whether
		// the handle follows its row after a sort.
		table.addRowLast(new Object[] { "beta", Integer.valueOf(10) }, "B", true);
		RowHandle alpha = table.addRowLast(new Object[] { "Alpha", Integer.valueOf(100) }, "A", true);
		table.addRowLast(new Object[] { "gamma", Integer.valueOf(2) }, "C", true);
		final int[] changes = { 0 };
		table.addSelectionListener(new TableSelectionListener() {
			public void selectionChanged() { changes[0]++; }
		});
		// Selecting view row 1, the Alpha row, fires the selection listener once.
		table.setRowSelectionInterval(1, 1);
		assertEquals(1, changes[0]);

		// The first click on Size sorts ascending: 2, 10, 100 gives C, B, A. Alpha's handle now
		// reports row 2, the selection moved with it, and that move fired the listener a second
		// time.
		clickHeader(table, 1);
		assertEquals("C", table.getRowObject(0));
		assertEquals("B", table.getRowObject(1));
		assertEquals(2, alpha.getRow());
		assertEquals(2, table.getSelectedRow());
		assertEquals(2, changes[0]);

		// A second click on the same column reverses the order, so the largest size (A, 100) comes
		// first and the sort order reads -1.
		clickHeader(table, 1);
		assertEquals("A", table.getRowObject(0));
		assertEquals(-1, table.getSortOrder());

		// Sorting by Name gives Alpha, beta, gamma.
		clickHeader(table, 0);
		assertEquals("Alpha", table.getValueAt(0, 0));
		assertEquals("gamma", table.getValueAt(2, 0));

		// With sorting turned off, a click on Size leaves the sort column at Name (0).
		table.setSortable(false);
		clickHeader(table, 1);
		assertEquals(0, table.getSortColumnIndex());
	}

	@Test
	public void columnRendererThatComparesDecidesTheOrderAndBadRowsThrow() throws Exception {
		CommonTable table = CommonTable.getInstance();
		table.addColumns(new String[] { "Name" });
		table.addRowLast(new Object[] { "aa" }, true);
		table.addRowLast(new Object[] { "b" }, true);
		// The renderer set on a column is also used to order it. Here it compares by string
		// length, so "b" (length 1) sorts before "aa" (length 2).
		class ByLength extends SwingTableCellRenderer implements Comparator {
			public int compare(Object a, Object b) { return a.toString().length() - b.toString().length(); }
		}
		table.setColumnRenderer(0, new ByLength());
		table.sortByColumn(0, true, false);
		assertEquals("b", table.getValueAt(0, 0));

		// The value is passed as an array, yet the cell reads back the plain "x".
		table.setValueAt(new Object[] { "x" }, 1, 0);
		assertEquals("x", table.getValueAt(1, 0));
		// Only rows 0 and 1 exist, so index 2 throws InvalidRowColumnException, and so does -1.
		try {
			table.getRowObject(2);
			fail();
		} catch (InvalidRowColumnException expected) {
		}
		try {
			table.removeRowAt(-1);
			fail();
		} catch (InvalidRowColumnException expected) {
		}
		table.removeRows();
		assertEquals(0, table.getRowCount());
	}

	@Test
	public void treeLoadsChildrenOnExpansionAndReportsSelection() {
		final CommonTree tree = CommonTree.getInstance();
		final List events = new ArrayList();
		tree.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) { events.add(e); }
		});
		final int[] loads = { 0 };
		CommonTreeNodeLoader loader = new CommonTreeNodeLoader() {
			public boolean loadChildren(CommonTree t, CommonTreeNode node) {
				loads[0]++;
				CommonTreeNode child = CommonTreeNode.getInstance("child" + loads[0]);
				child.setText("child" + loads[0]);
				t.add(node, child);
				return true;
			}
		};
		CommonTreeNode root = CommonTreeNode.getInstance();
		CommonTreeNode other = CommonTreeNode.getInstance();
		tree.add(root);
		tree.add(other);
		// Registering a loader makes the node expandable but does not call the loader yet.
		root.registerChildNodeLoader(loader, tree);
		assertTrue(root.isExpandable());
		assertEquals(0, loads[0]);
		// Two nodes added at the top both stand as roots. getRoot gives the first one, the second
		// is its sibling, and neither has a parent.
		assertSame(other, tree.getRoot().getNextSibling());
		assertNull(root.getParent());

		// The first expansion calls the loader once. The loader adds one child and sends an
		// EXPANDED CommonTreeItemEvent.
		tree.expandNode(root);
		assertEquals(1, loads[0]);
		assertEquals(1, root.getChildCount());
		ItemEvent expansion = (ItemEvent)events.get(0);
		assertTrue(expansion instanceof CommonTreeItemEvent);
		assertEquals(CommonTreeItemEvent.EXPANDED, expansion.getID());

		((CommonTree)tree).tree.collapseRow(0);
		tree.expandNode(root);
		assertEquals(1, loads[0]);

		// Registering again with the extra true argument makes the next expansion call the loader
		// again, so loads becomes 2.
		root.registerChildNodeLoader(loader, tree, true);
		((CommonTree)tree).tree.collapseRow(0);
		tree.expandNode(root);
		assertEquals(2, loads[0]);

		events.clear();
		CommonTreeNode child = root.getFirstChild();
		// Moving the selection from child to other yields three events: index 1 is child's
		// DESELECTED and index 2 is the SELECTED event.
		tree.selectNode(child);
		tree.selectNode(other);
		assertSame(other, tree.getSelectedNode());
		assertEquals(3, events.size());
		assertEquals(ItemEvent.DESELECTED, ((ItemEvent)events.get(1)).getStateChange());
		assertSame(child, ((ItemEvent)events.get(1)).getItem());
		assertEquals(ItemEvent.SELECTED, ((ItemEvent)events.get(2)).getStateChange());

		// Removing the selected node also clears the selection.
		tree.remove(other);
		assertFalse(tree.exists(other));
		assertNull(tree.getSelectedNode());
	}
}
