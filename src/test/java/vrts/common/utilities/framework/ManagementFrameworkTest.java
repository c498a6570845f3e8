package vrts.common.utilities.framework;

import static org.junit.Assert.*;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.nio.file.Files;
import java.util.BitSet;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

import org.junit.Test;

import vrts.common.utilities.CommonAbstractAction;

public class ManagementFrameworkTest {
	/** A row as the program's row wrappers give it: label, then content columns. */
	static class Row extends RenderableObject implements TableRowObject {
		final String name; final int size;
		Row(String name, int size) { this.name = name; this.size = size; }
		public String getRowLabel() { return name; }
		public Image getSmallImage() { return null; }
		public Image getLargeImage() { return null; }
		/**
		 * The second column passes -1 through negativeOneToEmptyString, and the expected export
		 * shows it as an empty cell after the last tab.
		 */
		public Object[] getContentColumns() { return new Object[] { new Integer(size), negativeOneToEmptyString(-1) }; }
		public boolean isEnabled() { return true; }
		public void addTableDataChangeListener(PropertyChangeListener l) { }
		public void removeTableDataChangeListener(PropertyChangeListener l) { }
	}

	static class Table extends DataDisplayerTable {
		/**
		 * "Units" appears as the title line in the export, and the three headers follow it
		 * tab-separated.
		 */
		Table() throws Exception { super("test.table", "Units", 3); setMultipleSelectionAllowed(true); }
		public String getTableColumnHeader(int c) { return new String[] { "Name", "Size", "Note" }[c]; }
		public void addObject(Object o) { addLastRow((Row)o); }
	}

	static class Mgmt extends BaseMgmt {
		final Vector events = new Vector(), commands = new Vector();
		final Action delete = new Action(this);
		/**
		 * Mgmt puts the table in dataDisplayer_ and registers itself as the table's item listener,
		 * so row selections land in events.
		 */
		Mgmt(Table table) { super(new UIArgumentSupplierAdapter() { }, null); dataDisplayer_ = table; table.addItemListener(this); }
		/**
		 * Only "delete" has an action object. The test shows "refresh", which has none, reaching
		 * doAction and being recorded in commands.
		 */
		public CommonAbstractAction getActionObject(String command) { return command.equals("delete") ? delete : null; }
		protected void doAction(String command) { commands.add(command); }
		public Object getSelectedObject() { return dataDisplayer_.getSelectedObject(); }
		public Object[] getSelectedObjects() { return dataDisplayer_.getSelectedObjects(); }
		public void refreshDisplay(BitSet bits, boolean user) { commands.add("refreshDisplay"); }
		public void itemStateChanged(ItemEvent e) { events.add(e); }
	}

	static class Action extends BaseAction {
		Object[] handed;
		Action(BaseMgmtInterface mgmt) { super(mgmt); }
		/**
		 * Stores the selection that the management object supplies, then passes a "delete" event
		 * on to the action's own listeners.
		 */
		public void actionPerformed(ActionEvent e) {
			handed = argumentSupplier_.getSelectedObjects();
			actionListeners_.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "delete"));
		}
	}

	@Test
	public void exportWritesTheShownTableThroughExportAction() throws Exception {
		final Table table = new Table();
		table.setObjects(new Object[] { new Row("disk1", 10), new Row("tape2", 20) });
		final Object[] selection = { null };
		// The provider returns selection[0], which starts as null, so export starts disabled.
		class Window extends JPanel implements ExportSelectionProvider {
			public Object getExportSelection() { return selection[0]; }
		}
		final File file = File.createTempFile("export", ".txt");
		ExportAction export = new ExportAction(new Window(), null) {
			// Returning a fixed file replaces the file chooser, so the export runs without a
			// dialog.
			protected File chooseFile() { return file; }
		};
		assertFalse(export.isEnabled());
		selection[0] = new Exportable() {
			public boolean isExportable() { return true; }
			public Transferable getTransferable() { return table.getTransferable(); }
		};
		// The enabled state is re-read only on updateEnabledState. Setting the selection alone
		// does not enable the action.
		export.updateEnabledState();
		assertTrue(export.isEnabled());
		export.actionPerformed(null);
		String text = new String(Files.readAllBytes(file.toPath()));
		// The expected text is a blank line, the title, the headers, then one line per row: the
		// label followed by the content columns, all separated by tabs.
		assertEquals("\nUnits\nName\tSize\tNote\ndisk1\t10\t\ntape2\t20\t\n", text);
		file.delete();

		// The text of "A\n" is followed directly by the table's text, so the null part adds
		// nothing between them.
		Transferable both = new MultiExportTransferable(new Transferable[] { new StringExportTransferable("A\n"), null, table.getTransferable() });
		assertTrue(AbstractExportTransferable.getText(both).startsWith("A\n\nUnits\n"));
	}

	@Test
	public void managementViewHandsSelectionToItsActions() throws Exception {
		Table table = new Table();
		Row disk = new Row("disk1", 10), tape = new Row("tape2", 20);
		table.setObjects(new Object[] { disk, tape });
		Mgmt mgmt = new Mgmt(table);
		JMenuItem delete = mgmt.createMenuItem("delete", "Delete", null), refresh = mgmt.createMenuItem("refresh", "Refresh");

		// Selecting view row 1 sends an ITEM_STATE_CHANGED event whose item is the tape row
		// itself.
		table.getTable().setRowSelectionInterval(1, 1);
		ItemEvent e = (ItemEvent)mgmt.events.lastElement();
		assertEquals(ItemEvent.ITEM_STATE_CHANGED, e.getID());
		assertSame(tape, e.getItem());
		assertSame(tape, table.getSelectedObject());

		delete.doClick();
		assertArrayEquals(new Object[] { tape }, mgmt.delete.handed);
		// Once Mgmt listens to the action, the "delete" event the action sends reaches it, yet
		// commands stays empty, so it is not passed to doAction.
		mgmt.delete.addActionListener(mgmt);
		mgmt.delete.handed = null;
		delete.doClick();
		assertNotNull(mgmt.delete.handed);
		assertTrue(mgmt.commands.isEmpty());

		// Disabling the action also disables its menu item. A "delete" command sent to Mgmt then
		// does not run the action.
		mgmt.delete.setEnabled(false);
		assertFalse(delete.isEnabled());
		mgmt.delete.handed = null;
		mgmt.actionPerformed(new ActionEvent(delete, ActionEvent.ACTION_PERFORMED, "delete"));
		assertNull(mgmt.delete.handed);

		// commands records the refresh click first, then the refreshDisplay call that
		// initializeView makes.
		refresh.doClick();
		mgmt.initializeView();
		assertEquals("[refresh, refreshDisplay]", mgmt.commands.toString());

		// Passing null empties the table and clears its selected object.
		table.setObjects(null);
		assertEquals(0, table.getRowCount());
		assertNull(table.getSelectedObject());
	}
}
